/*
 * Shows friends grouped under letter headers in one flat list and lets the user tick them, either
 * several up to a cap or one at a time. setData flattens the grouped map into position tables that
 * getItemCount, getItemViewType and onBindViewHolder all read. getWhichPosition and the sidebar
 * map translate between positions and header labels. Each tap edits selectResult and hands the
 * whole list to the listener, while setHadSelectData and setResultData replace that list from
 * outside.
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

public class IMSelectFriendForCallRecycleViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    private static final int LETTER_TYPE = 1;//字母
    private static final int CONTNET_TYPE = 2;//内容
    private ISelectFriendResultListener iSelectFriendResultListener;
    /**
     * Positions of header rows, checked by getItemViewType to choose the letter layout.
     */
    private ArrayList<Integer> keyPostitionArray = new ArrayList<>();
    /**
     * Maps a header position to its label; binding also reads it to hide the separator on the last
     * row of a group.
     */
    private LinkedHashMap<Integer, String> keyPostitionHashMap = new LinkedHashMap<>();
    /**
     * Maps a header label to its position, the reverse of keyPostitionHashMap, and is exposed
     * through getKeyPostitionHashMapForSidBar.
     */
    private LinkedHashMap<String, Integer> keyPostitionHashMapForSidBar = new LinkedHashMap<>();
    /**
     * Maps a content row position to its friend; header positions have no entry.
     */
    private LinkedHashMap<Integer, IMFriendEntity> valuePostitionHashMap = new LinkedHashMap<>();
    private LinkedHashMap<String, List<IMFriendEntity>> data = new LinkedHashMap<>();
    /**
     * Currently ticked friends, matched by id; this same list object is passed to the listener on
     * every change.
     */
    private ArrayList<IMFriendEntity> selectResult = new ArrayList<>();
    /**
     * In single-choice mode, holds the tick icon of the last selected row so the next selection
     * can reset it.
     */
    private List<ImageView> hadSelectImageView = new ArrayList();
    private boolean isSingleChoice = false;//是否是单选,单选的话每次出结果移除操作
    /**
     * Next free position while setData runs, and afterwards the total row count returned by
     * getItemCount.
     */
    private int positionTemp = 0;
    /**
     * Maps a header label to the letter holder last bound for it, filled during binding.
     */
    private HashMap<String, IMSelectFriendLetterViewholder> keyViewHolderHashMap = new HashMap<>();
    /**
     * Cap on ticked friends; the constructor always overwrites this default.
     */
    private int enAbleSelectNumber = Integer.MAX_VALUE;//可选择的人员个数,如果不传默认0-2147483647范围

    public IMSelectFriendForCallRecycleViewAdapter(Context mContext, boolean isSingleChoice,
                                                   ISelectFriendResultListener iSelectFriendResultListener,int enAbleSelectNumber) {
        this.mContext = mContext;
        this.isSingleChoice = isSingleChoice;
        this.iSelectFriendResultListener = iSelectFriendResultListener;
        this.enAbleSelectNumber = enAbleSelectNumber;

    }

    public HashMap<String, IMSelectFriendLetterViewholder> getKeyViewHolderHashMap() {
        return keyViewHolderHashMap;
    }

    /**
     * Returns the live map, which each successful setData clears and refills.
     */
    public HashMap<String, Integer> getKeyPostitionHashMapForSidBar() {
        return keyPostitionHashMapForSidBar;
    }

    //设置数据源
    public void setData(LinkedHashMap<String, List<IMFriendEntity>> dataTemp) {
        // A null or empty map is ignored, so the previous rows and count stay shown.
        if (dataTemp == null || dataTemp.size() == 0) {
            return;
        }
        data = dataTemp;
        // Each group takes one header position followed by one position per non-null friend. With
        // {A:[f1,f2], B:[f3]}: A is at 0, f1 at 1, f2 at 2, B at 3 and f3 at 4, and positionTemp
        // ends at 5. A group whose list is null or empty still takes its header row.
        keyPostitionArray = new ArrayList<>();
        keyPostitionHashMap.clear();
        keyPostitionHashMapForSidBar.clear();
        valuePostitionHashMap.clear();
        positionTemp = 0;
        for (Map.Entry<String, List<IMFriendEntity>> entry : data.entrySet()) {
            List<IMFriendEntity> imFriendEntityList = entry.getValue();
            keyPostitionArray.add(positionTemp);
            keyPostitionHashMap.put(positionTemp, entry.getKey());
            keyPostitionHashMapForSidBar.put(entry.getKey(), positionTemp);
            if (imFriendEntityList != null && imFriendEntityList.size() > 0) {
                for (int i = 0; i < imFriendEntityList.size(); i++) {
                    if (imFriendEntityList.get(i) != null) {
                        // Pre-increment puts the first friend right after its header position.
                        valuePostitionHashMap.put(++positionTemp, imFriendEntityList.get(i));
                    }
                }
            }

            // Steps past the group's last row so the next header, or the final count, lands on a
            // free position.
            positionTemp = positionTemp + 1;

        }
        notifyDataSetChanged();
    }

    public void setResultData(ArrayList<IMFriendEntity> selectResultTemp) {
        // Unlike setHadSelectData, null or empty input is ignored, so this cannot clear the
        // selection, and the listener is not told.
        if (selectResultTemp == null || selectResultTemp.size() <= 0) {
            return;
        }
        selectResult = selectResultTemp;
        notifyDataSetChanged();

    }

    /**
     * 获取当前item属于哪个key
     */
    public synchronized String getWhichPosition(int firstVisibleItem) {
        // With a single group the label is always "default", whatever is visible.
        if (keyPostitionHashMap.size() == 1) {
            return "default";
        }
        // Walks header positions in order, keeping the last header at or before firstVisibleItem.
        // With headers A at 0 and B at 3, item 2 returns "A" inside the loop, while item 4 moves
        // past B and returns "B" after the loop.
        int keyPositionTemp = -1;
        for (Map.Entry<Integer, String> entry : keyPostitionHashMap.entrySet()) {
            if (entry == null) {
                continue;
            }
            // The first header only seeds the search; comparison starts from the second.
            if (keyPositionTemp == -1) {
                keyPositionTemp = entry.getKey();
                continue;
            }
            if (firstVisibleItem < keyPositionTemp) {
                return "default";
            } else if (firstVisibleItem >= keyPositionTemp && firstVisibleItem < entry.getKey()) {
                return keyPostitionHashMap.get(keyPositionTemp);
            } else if (firstVisibleItem >= entry.getKey()) {
                keyPositionTemp = entry.getKey();
            }

        }
        // Reached when the item is at or past the last header; with no headers at all, the lookup
        // uses -1 and yields null.
        return keyPostitionHashMap.get(keyPositionTemp);
    }

    //创建holder
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any type other than the two constants leaves the holder null, but getItemViewType only
        // returns those two.
        BaseViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case LETTER_TYPE:
                view = LayoutInflater.from(mContext).inflate(R.layout.imselect_friend_item_letter, viewGroup, false);
                viewHolder = new IMSelectFriendLetterViewholder(view);
                break;
            case CONTNET_TYPE:
                view = LayoutInflater.from(mContext).inflate(R.layout.imselect_friend_item_content, viewGroup, false);
                viewHolder = new IMSelectFriendContentViewholder(view);
                break;
        }

        return viewHolder;
    }

    //绑定holder
    @Override
    public void onBindViewHolder(BaseViewHolder bView, int position) {
        // Holders are kept out of the recycle pool, so the views held in keyViewHolderHashMap and
        // hadSelectImageView stay tied to one row.
        bView.setIsRecyclable(false);
        if (bView instanceof IMSelectFriendLetterViewholder) {
            IMSelectFriendLetterViewholder viewholder = (IMSelectFriendLetterViewholder) bView;
            String tag = keyPostitionHashMap.get(position);
            viewholder.letterTv.setText(tag);
            // A later bind of the same label overwrites the earlier holder.
            keyViewHolderHashMap.put(tag, viewholder);

        } else if (bView instanceof IMSelectFriendContentViewholder) {
            IMSelectFriendContentViewholder contentbView = (IMSelectFriendContentViewholder) bView;
            try {
                // A header at the next position means this row ends its group, so its separator
                // line is hidden.
                if (!TextUtils.isEmpty(keyPostitionHashMap.get(position + 1))) {
                    contentbView.seperateLineView.setVisibility(View.INVISIBLE);
                } else {
                    contentbView.seperateLineView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {

            }
            // Every non-header position below the count has an entry, since setData numbers each
            // friend it stores.
            final IMFriendEntity imFriendEntity = valuePostitionHashMap.get(position);
            contentbView.friendNameTv.setText(imFriendEntity.name);
            GlideUtils.setNetImage(mContext, imFriendEntity.avatar, contentbView.friendAvaterIv,
                    R.drawable.im_default_avater);
            // The listener captures this row's friend and views, and is replaced on each bind.
            contentbView.clickLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Membership is decided by id, not by object identity, so entries from
                    // setHadSelectData match rows built from other objects.
                    if (!isContainData(selectResult, imFriendEntity)) {
                        if (isSingleChoice) {
                            // Single choice discards the old selection for a fresh list and
                            // un-ticks the previously stored icon before remembering this row's
                            // icon.
                            selectResult = new ArrayList<>();
                            notifyDataSetChanged();
                            if (hadSelectImageView != null
                                    && hadSelectImageView.size() > 0
                                    && hadSelectImageView.get(0)!=null) {
                                hadSelectImageView.get(0).setImageResource(R.drawable.unselect_circle);
                            }
                            hadSelectImageView = new ArrayList<>();
                            hadSelectImageView.add(contentbView.selectFriendIv);

                        }
                        // The cap check runs after the single-choice reset; with a cap of 3 and
                        // three ticked, a fourth tap shows the toast and changes nothing.
                        if (selectResult != null && selectResult.size() >= enAbleSelectNumber) {
                            ToastAlert.showShort("最多能勾选" + enAbleSelectNumber + "个人员");
                            return;
                        }
                        selectResult.add(imFriendEntity);
                        contentbView.selectFriendIv.setImageResource(R.drawable.selected_people);
                    } else {
                        // Removes the stored entry with the same id, which may be a different
                        // object than this row's friend.
                        IMFriendEntity imFriendEntityTemp = getContainData(selectResult, imFriendEntity);
                        if (imFriendEntityTemp != null) {
                            selectResult.remove(imFriendEntityTemp);
                        }
                        contentbView.selectFriendIv.setImageResource(R.drawable.unselect_circle);
                    }
                    // The listener gets the live selection list on every toggle, including
                    // deselection.
                    if (iSelectFriendResultListener != null) {
                        iSelectFriendResultListener.result(selectResult);
                    }
                }
            });
            // The tick icon is rebuilt from selectResult on every bind, so notifyDataSetChanged
            // redraws the whole selection.
            if (isContainData(selectResult, imFriendEntity)) {
                contentbView.selectFriendIv.setImageResource(R.drawable.selected_people);
            } else {
                contentbView.selectFriendIv.setImageResource(R.drawable.unselect_circle);
            }
        }
    }


    @Override
    public int getItemCount() {

        // The row total computed by setData; it is 0 before any data is set.
        return positionTemp;
    }


    @Override
    public int getItemViewType(int position) {
        // Header positions come from setData; every other position is a friend row.
        if (keyPostitionArray.contains(position)) {
            return LETTER_TYPE;
        } else {
            return CONTNET_TYPE;
        }


    }

    /**
     * 设置已经选择过的数据,直接传值,否则显示为空
     */
    public void setHadSelectData(ArrayList<IMFriendEntity> hadSelectDataTemp) {
        // Null clears the selection to an empty list; the listener is told and all rows are
        // redrawn.
        if (hadSelectDataTemp == null) {
            hadSelectDataTemp = new ArrayList<>();
        }
        // The caller's list becomes selectResult itself, so later taps add to and remove from it
        // until a single-choice tap swaps in a new list.
        selectResult = hadSelectDataTemp;
        if (iSelectFriendResultListener != null) {
            iSelectFriendResultListener.result(hadSelectDataTemp);
        }

        notifyDataSetChanged();
    }

    /**
     * 判断数据是否存在，如果存在返回true，如果不存在返回false
     */
    private boolean isContainData(ArrayList<IMFriendEntity> hadSelectDataTemp, IMFriendEntity imFriendEntityTemp) {
        // A null or empty list, or a null friend, counts as absent.
        if (hadSelectDataTemp == null || hadSelectDataTemp.size() == 0 || imFriendEntityTemp == null) {
            return false;
        }
        for (int i = 0; i < hadSelectDataTemp.size(); i++) {
            IMFriendEntity imFriendEntity = hadSelectDataTemp.get(i);
            if (imFriendEntity != null && imFriendEntity.id != null && imFriendEntityTemp.id != null) {
                // The casts unbox both ids, so equal values match even when the Long objects
                // differ; entries with a null id never match.
                if ((long) imFriendEntity.id == (long) imFriendEntityTemp.id) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * 判断数据是否存在，如果存在返回IMFriendEntity，如果不存在返回null
     */
    private IMFriendEntity getContainData(ArrayList<IMFriendEntity> hadSelectDataTemp, IMFriendEntity imFriendEntityTemp) {
        // Same id match as isContainData, but returns the stored entry so that remove finds that
        // exact object.
        if (hadSelectDataTemp == null || hadSelectDataTemp.size() == 0 || imFriendEntityTemp == null) {
            return null;
        }
        for (int i = 0; i < hadSelectDataTemp.size(); i++) {
            IMFriendEntity imFriendEntity = hadSelectDataTemp.get(i);
            if (imFriendEntity != null && imFriendEntity.id != null && imFriendEntityTemp.id != null) {
                if ((long) imFriendEntity.id == (long) imFriendEntityTemp.id) {
                    return imFriendEntity;
                }
            }
        }
        return null;

    }


}
