/*
 * Shows friends grouped under index letters in one flat RecyclerView list and keeps track of which
 * friends are picked. setData flattens each letter and its friends into row positions. Those
 * positions drive getItemViewType, binding and the section lookups used by a side bar. The
 * selection lives in selectResult, which can be replaced by setResultData or setHadSelectData and
 * changes on each row click. After each click, or a setHadSelectData call, that same list is
 * passed to the ISelectFriendResultListener.
 */
package com.melnono.oa.ui.home.im.imselectfriend;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.imselectfriend.itemviewholder.IMSelectFriendContentViewholder;
import com.melnono.oa.ui.home.im.imselectfriend.itemviewholder.IMSelectFriendLetterViewholder;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IMSelectFriendRecycleViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;

    //相关排序、遍历操作
    private static final int LETTER_TYPE = 1;//字母
    private static final int CONTNET_TYPE = 2;//内容
    /**
     * Row positions of letter headers, checked by getItemViewType with a linear contains.
     */
    private ArrayList<Integer> keyPostitionArray = new ArrayList<>();//字母的位置
    private LinkedHashMap<Integer, String> keyPostitionHashMap = new LinkedHashMap<>();//字母的位置、集合
    /**
     * Reverse of keyPostitionHashMap (letter to row), exposed for jumping to a section from the
     * side bar.
     */
    private LinkedHashMap<String, Integer> keyPostitionHashMapForSidBar = new LinkedHashMap<>();//字母的位置、集合(sidbar去使用)
    private LinkedHashMap<Integer, IMFriendEntity> valuePostitionHashMap = new LinkedHashMap<>();//内容的位置、集合
    private LinkedHashMap<String, List<IMFriendEntity>> data = new LinkedHashMap<>();//需要展示在recycleview中的各种内容
    private ArrayList<IMFriendEntity> selectResult = new ArrayList<>();//最终已经选择的结果
    /**
     * In single-choice mode, holds the icon of the friend last picked by a click, so the next pick
     * can reset it to unselected.
     */
    private List<ImageView> hadSelectImageView = new ArrayList<>();//记录已经选择的图片
    private boolean isSingleChoice = false;//是否是单选
    /**
     * Running position counter during setData; once the loop ends it equals the total row count
     * returned by getItemCount.
     */
    private int positionTemp = 0;//用于排序的一个位置
    private ISelectFriendResultListener iSelectFriendResultListener;//结果返回监听
    /**
     * Filled while binding letter rows; a letter appears only after its header has been bound
     * once.
     */
    private HashMap<String, IMSelectFriendLetterViewholder> keyViewHolderHashMap = new HashMap<>();//字母-字母的viewholder
    private int enAbleSelectNumber = Integer.MAX_VALUE;//能弄选择的个数

    public HashMap<String, IMSelectFriendLetterViewholder> getKeyViewHolderHashMap() {
        return keyViewHolderHashMap;
    }

    public HashMap<String, Integer> getKeyPostitionHashMapForSidBar() {
        return keyPostitionHashMapForSidBar;
    }

    //绘制数据
    public void setData(LinkedHashMap<String, List<IMFriendEntity>> dataMap) {
        if (dataMap != null && dataMap.size() != 0) {
            data = dataMap;
            keyPostitionArray = new ArrayList<>();
            keyPostitionHashMap.clear();
            keyPostitionHashMapForSidBar.clear();
            valuePostitionHashMap.clear();
            positionTemp = 0;
            for (Map.Entry<String, List<IMFriendEntity>> entry : data.entrySet()) {
                List<IMFriendEntity> list = entry.getValue();
                keyPostitionArray.add(positionTemp);//收集字母的位置信息
                keyPostitionHashMap.put(positionTemp, entry.getKey());//key代表的是字母的位置、value代表的是字母值
                keyPostitionHashMapForSidBar.put(entry.getKey(), positionTemp);//记录字母的位置-sidbar使用
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // Null friends get no row, so positions stay contiguous; a letter with an
                        // empty list still gets its header row.
                        if (list.get(i) != null) {
                            ++positionTemp;
                            valuePostitionHashMap.put(positionTemp, list.get(i));//key代表的是内容的位置、value代表的内容
                        }
                    }
                }
                // Moves past the last friend so the next letter header gets the following
                // position.
                ++positionTemp;
            }
            notifyDataSetChanged();
        }
    }

    //展示已经有结果的数据
    public void setResultData(ArrayList<IMFriendEntity> selectResultTemp) {
        if (selectResultTemp != null && selectResultTemp.size() > 0) {
            selectResult = selectResultTemp;
            notifyDataSetChanged();
        }
    }

    //根据位置判断所属的字母
    public synchronized String getWhichPosition(int first) {
        if (keyPostitionHashMap.size() == 1) {
            return "default";
        }
        int i = -1;
        for (Map.Entry<Integer, String> entry : keyPostitionHashMap.entrySet()) {
            if (entry != null) {
                if (i == -1) {
                    i = entry.getKey();
                    continue;
                }
                // Only reached when the row lies before the first header, which cannot happen
                // while the first header is at 0.
                if (first < i) {
                    return "default";
                } else if (first >= i && first < entry.getKey().intValue()) {
                    return keyPostitionHashMap.get(i);
                } else if (first >= entry.getKey().intValue()) {
                    i = entry.getKey().intValue();
                }
            }
        }
        // Past the last header, so the row belongs to the final section.
        return keyPostitionHashMap.get(i);
    }

    public IMSelectFriendRecycleViewAdapter(Context context, boolean isSingleChoice, ISelectFriendResultListener iSelectFriendResultListener, int enAbleSelectNumber) {
        this.mContext = context;
        this.isSingleChoice = isSingleChoice;//是否是单选的
        this.iSelectFriendResultListener = iSelectFriendResultListener;
        this.enAbleSelectNumber = enAbleSelectNumber;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // getItemViewType yields only these two types, so the null fallback is not reached.
        switch (viewType) {
            case LETTER_TYPE:
                View view_letter = LayoutInflater.from(mContext).inflate(R.layout.imselect_friend_item_letter, parent, false);
                holder = new IMSelectFriendLetterViewholder(view_letter);
                break;
            case CONTNET_TYPE:
                View view_content = LayoutInflater.from(mContext).inflate(R.layout.imselect_friend_item_content, parent, false);
                holder = new IMSelectFriendContentViewholder(view_content);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Holders are never reused for other positions, so each click listener and each icon stays
        // tied to one row.
        holder.setIsRecyclable(false);
        if (holder instanceof IMSelectFriendLetterViewholder) {
            IMSelectFriendLetterViewholder viewholder = (IMSelectFriendLetterViewholder) holder;
            String text = keyPostitionHashMap.get(position);
            viewholder.letterTv.setText(text);
            //记录位置,用于sidrbar调用这个viewholder
            keyViewHolderHashMap.put(text, viewholder);//用于记录key-value的位置，整体性作用
        } else if (holder instanceof IMSelectFriendContentViewholder) {
            IMSelectFriendContentViewholder imSelectFriendContentViewholder = (IMSelectFriendContentViewholder) holder;
            try {//拿到字母的位置，如果下面紧挨着就是字母跟字母之间没有内容展示，因此要隐藏横着的分割线
                // A header directly below means this is the last friend of its section, so its
                // divider is hidden. After the very last row the lookup returns null and the
                // divider stays visible.
                if (!TextUtils.isEmpty(keyPostitionHashMap.get(position + 1))) {
                    imSelectFriendContentViewholder.seperateLineView.setVisibility(View.INVISIBLE);
                } else {
                    imSelectFriendContentViewholder.seperateLineView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
            final IMFriendEntity imFriendEntity = valuePostitionHashMap.get(position);
            imSelectFriendContentViewholder.friendNameTv.setText(imFriendEntity.name);
            GlideUtils.setNetImage(mContext, imFriendEntity.avatar, imSelectFriendContentViewholder.friendAvaterIv, R.drawable.im_default_avater);
            imSelectFriendContentViewholder.clickLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//点击完之后的目的最终是要传递到最上面那一排
                    if (!isContainData(selectResult, imFriendEntity)) {
                        if (isSingleChoice) {//如果是单选
                            // Single choice starts a fresh list, so the limit check below only
                            // blocks when enAbleSelectNumber is 0 or less.
                            selectResult = new ArrayList<IMFriendEntity>();//每次进来之后都新来
                            if (hadSelectImageView != null && hadSelectImageView.size() > 0 && hadSelectImageView.get(0) != null) {//唯一的那个要关掉
                                hadSelectImageView.get(0).setImageResource(R.drawable.unselect_circle);
                            }
                            //新的先记录在集合中，重置的操作就是上面几个操作
                            hadSelectImageView = new ArrayList<>();
                            hadSelectImageView.add(imSelectFriendContentViewholder.selectFriendIv);
                        }
                        // Checked before adding, so with a limit of 3 the fourth pick shows the
                        // toast and leaves the icon and the listener untouched.
                        if (selectResult != null && selectResult.size() >= enAbleSelectNumber) {//增加限制的个数
                            ToastAlert.showShort("最多能勾选" + enAbleSelectNumber + "个人员");
                            return;
                        } else {//加入集合中
                            selectResult.add(imFriendEntity);
                        }
                        imSelectFriendContentViewholder.selectFriendIv.setImageResource(R.drawable.selected_people);
                    } else {//点击取消
                        // Matches by id and removes the stored instance, because the clicked
                        // entity may be a different object with the same id.
                        IMFriendEntity entity = getContainData(selectResult, imFriendEntity);
                        if (entity != null) {
                            selectResult.remove(entity);
                        }
                        imSelectFriendContentViewholder.selectFriendIv.setImageResource(R.drawable.unselect_circle);
                    }
                    if (iSelectFriendResultListener != null) {
                        // Passes the adapter's own list, not a copy, so later clicks change what
                        // the listener is holding.
                        iSelectFriendResultListener.result(selectResult);//点击的时候返回到上层
                    }
                }
            });
            // Sets the icon from the current selection each time the row is bound, so selections
            // loaded through setResultData or setHadSelectData show up.
            if (isContainData(selectResult, imFriendEntity)) {//这里处理如果有的则选中
                imSelectFriendContentViewholder.selectFriendIv.setImageResource(R.drawable.selected_people);
            } else {
                imSelectFriendContentViewholder.selectFriendIv.setImageResource(R.drawable.unselect_circle);
            }
        }
    }

    @Override
    public int getItemCount() {
        return positionTemp;
    }

    @Override
    public int getItemViewType(int position) {
        if (keyPostitionArray.contains(position)) {
            return LETTER_TYPE;
        }
        return CONTNET_TYPE;
    }


    /**
     * Null becomes an empty list, so this also clears the selection; the listener is told right
     * away, and the rows are then redrawn.
     */
    public void setHadSelectData(ArrayList<IMFriendEntity> hadSelectData) {
        if (hadSelectData == null) {
            hadSelectData = new ArrayList<>();
        }
        this.selectResult = hadSelectData;
        if (iSelectFriendResultListener != null) {
            iSelectFriendResultListener.result(hadSelectData);
        }
        notifyDataSetChanged();
    }

    /**
     * Two friends match only when both ids are non-null and share the same long value; entries
     * with null ids never match.
     */
    private boolean isContainData(ArrayList<IMFriendEntity> hadSelectDataTemp, IMFriendEntity imFriendEntity) {
        if (hadSelectDataTemp == null || hadSelectDataTemp.size() == 0 || imFriendEntity == null) {
            return false;
        }
        for (int i = 0; i < hadSelectDataTemp.size(); i++) {
            IMFriendEntity entity = hadSelectDataTemp.get(i);
            if (entity != null && entity.id != null && imFriendEntity.id != null) {
                if (entity.id.longValue() == imFriendEntity.id.longValue()) {//找到了这个人
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same id matching as isContainData, but returns the stored element, or null when nothing
     * matches.
     */
    private IMFriendEntity getContainData(ArrayList<IMFriendEntity> hadSelectDataTemp, IMFriendEntity imFriendEntity) {
        if (hadSelectDataTemp == null || hadSelectDataTemp.size() == 0 || imFriendEntity == null) {
            return null;
        }
        for (int i = 0; i < hadSelectDataTemp.size(); i++) {
            IMFriendEntity entity = hadSelectDataTemp.get(i);
            if (entity != null && entity.id != null && imFriendEntity.id != null) {
                if (entity.id.longValue() == imFriendEntity.id.longValue()) {//找到了这个人
                    return entity;
                }
            }
        }
        return null;
    }
}
