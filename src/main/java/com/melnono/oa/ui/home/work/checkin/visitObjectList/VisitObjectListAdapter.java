/*
 * Flattens a map from letter to visit objects into one row list: position 0 is a head row, and
 * each group then adds a letter row followed by one row per object. setData builds the position
 * maps that getItemViewType, onBindViewHolder and getWhichPosition read, and positionTemp holds
 * the total row count. Letter row holders are recorded during binding so the activity can recolor
 * them. Row taps and confirmed deletes are reported through DeleteDataListener, while edit opens
 * the add screen in edit mode.
 */
package com.melnono.oa.ui.home.work.checkin.visitObjectList;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;
import com.melnono.oa.ui.home.im.imselectfriend.itemviewholder.IMSelectFriendLetterViewholder;
import com.melnono.oa.ui.home.work.checkin.Entity.VisitObjectEntity;
import com.melnono.oa.ui.home.work.checkin.addObject.AddObjectCheckInActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 拜访对象列表适配器
 */

public class VisitObjectListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private LinkedHashMap<String, List<VisitObjectEntity>> data = new LinkedHashMap<>();
    private Context mContext, acContext;
    /**
     * Adapter positions of the letter rows, checked by getItemViewType.
     */
    private ArrayList<Integer> keyPostitionArray = new ArrayList<>();
    /**
     * Letter row position mapped to its letter, in group order; getWhichPosition depends on this
     * insertion order being ascending by position.
     */
    private LinkedHashMap<Integer, String> keyPostitionHashMap = new LinkedHashMap<>();
    /**
     * Letter mapped to its letter row position, used by the side bar to scroll.
     */
    private LinkedHashMap<String, Integer> keyPostitionHashMapForSidBar = new LinkedHashMap<>();
    /**
     * Letter mapped to the holder that last bound that letter row, filled only while binding.
     */
    private LinkedHashMap<String, IMSelectFriendLetterViewholder> imSelectFriendLetterViewholderHashMap = new LinkedHashMap<>();
    /**
     * Content row position mapped to its entity.
     */
    private LinkedHashMap<Integer, VisitObjectEntity> valuePostitionHashMap = new LinkedHashMap<>();
    /**
     * Total number of rows, head included; getItemCount returns it directly.
     */
    private int positionTemp = 0;
    private static final int HEAD_TYPE = 1;
    private static final int LETTER_TYPE = 2;
    private static final int CONTENT_TYPE = 3;
    private DeleteDataListener deleteDataListener;
    private Long visitObjectId;
    /**
     * 500 ms 短时间内快速点击判断标志数
     */
    private static final int FAST_CLICK_DELAY_TIME = 500;
    //(上一次点击控件的时间戳
    private long lastClickTime = 0;

    /**
     * Returns the live map, so callers see holders added by later binding.
     */
    public LinkedHashMap<String, IMSelectFriendLetterViewholder> getImSelectFriendLetterViewholderHashMap() {
        return imSelectFriendLetterViewholderHashMap;
    }

    public LinkedHashMap<String, Integer> getKeyPostitionHashMapValue() {
        return keyPostitionHashMapForSidBar;
    }

    /**
     * mContext is used to inflate rows and start activities; acContext must be an
     * AppCompatActivity because the delete dialog casts it to one.
     */
    public VisitObjectListAdapter(Context mContext, Context acContext) {
        this.acContext = acContext;
        this.mContext = mContext;
    }

    /**
     * Shows only the head row; the position maps are left unchanged.
     */
    public void resetData() {
        positionTemp = 1;
        notifyDataSetChanged();
    }

    public void setVisitObjectId(Long visitObjectId) {
        this.visitObjectId = visitObjectId;
    }

    public void setDeleteDataListener(DeleteDataListener deleteDataListener) {
        this.deleteDataListener = deleteDataListener;
    }

    /**
     * getItemViewType only returns these three types, so one of the cases always runs.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case HEAD_TYPE:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_head_visitlist_layout, parent, false);
                baseViewHolder = new HeadItemViewholder(view);
                break;
            case LETTER_TYPE:
                view = LayoutInflater.from(mContext).inflate(R.layout.imselect_friend_item_letter, parent, false);
                baseViewHolder = new IMSelectFriendLetterViewholder(view);
                break;
            case CONTENT_TYPE:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_visit_object, parent, false);
                baseViewHolder = new ContentItemViewholder(view);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positio) {
        // Holders are never reused, so a holder stored in the letter map keeps showing its own
        // letter while it is bound.
        holder.setIsRecyclable(false);
        if (holder instanceof HeadItemViewholder) {
            HeadItemViewholder headItemViewholder = (HeadItemViewholder) holder;
            headItemViewholder.searchLl.setVisibility(View.GONE);
            headItemViewholder.searchLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ContactResearchActivity.class);
                    intent.putExtra("parentpage", "OrganizationStructure");
                    intent.putExtra("title", "通讯录");
                    mContext.startActivity(intent);
                }
            });

        } else if (holder instanceof IMSelectFriendLetterViewholder) {
            IMSelectFriendLetterViewholder imSelectFriendLetterViewholder = (IMSelectFriendLetterViewholder) holder;
            // The letter row position must be a key set by setData, otherwise p is null.
            String p = keyPostitionHashMap.get(positio);
            imSelectFriendLetterViewholder.letterTv.setText(p.toUpperCase());
            imSelectFriendLetterViewholderHashMap.put(p, imSelectFriendLetterViewholder);

        } else if (holder instanceof ContentItemViewholder) {
            final ContentItemViewholder contentItemViewholder = (ContentItemViewholder) holder;
            VisitObjectEntity visitObjectEntity = valuePostitionHashMap.get(positio);
            contentItemViewholder.company.setText(visitObjectEntity.companyName);
            contentItemViewholder.name.setText(visitObjectEntity.name);
            contentItemViewholder.phone.setText(visitObjectEntity.phoneNumber);
            // The id and entity are kept as view tags so the click handlers read the values for
            // this row.
            contentItemViewholder.btnDelete.setTag(visitObjectEntity.id);
            contentItemViewholder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialogUtils.showAlertTwoBTDialog((AppCompatActivity) acContext, "确认删除?", new AlertDialogUtils.AlerDialogListener() {
                        @Override
                        public void pressCommit() {
                            long id = (long)v.getTag();
                            if(deleteDataListener!=null){
                                // The adapter only reports the id; removing the row is left to the
                                // listener's reload.
                                deleteDataListener.deleteData(id);
                            }
                            contentItemViewholder.totalLl.smoothClose();
                        }
                        @Override
                        public void pressCancel() {
                            contentItemViewholder.totalLl.smoothClose();

                        }
                    });
                }
            });


            contentItemViewholder.btnEdit.setTag(visitObjectEntity);
            contentItemViewholder.btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contentItemViewholder.totalLl.smoothClose();
                    VisitObjectEntity visitObjectEntity = (VisitObjectEntity)v.getTag();
                    Intent intent = new Intent(mContext, AddObjectCheckInActivity.class);
                    // Edit mode gets the full entity plus the id the list was opened with.
                    intent.putExtra("edit",true);
                    intent.putExtra("visitObjectId",visitObjectId);
                    intent.putExtra("visitObjectEntity",visitObjectEntity);
                    mContext.startActivity(intent);
                }
            });

            contentItemViewholder.contentLl.setTag(visitObjectEntity);
            contentItemViewholder.contentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(deleteDataListener!=null){
                        VisitObjectEntity visitObjectEntity = (VisitObjectEntity)v.getTag();
                        // A tap on the row body reports the id and name for selection.
                        deleteDataListener.getData(visitObjectEntity.id,visitObjectEntity.name);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        try {
            return positionTemp;
        } catch (Exception e) {
            return 0;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Head first, then letter positions from setData; every other position is a content row.
        if (position == 0) {
            return HEAD_TYPE;
        }
        if (keyPostitionArray.contains(position)) {
            return LETTER_TYPE;
        }
        return CONTENT_TYPE;
    }

    /**
     * A null map is ignored. Otherwise the position maps are rebuilt: with A holding 2 objects and
     * B holding 1, A sits at 1, its objects at 2 and 3, B at 4 and its object at 5, and
     * positionTemp ends at 6.
     */
    public void setData(LinkedHashMap<String, List<VisitObjectEntity>> newData) {
        if (newData == null) {
            return;
        }
        data = new LinkedHashMap<>();
        keyPostitionHashMap = new LinkedHashMap<>();
        valuePostitionHashMap = new LinkedHashMap<>();
        data = newData;
        keyPostitionArray = new ArrayList<>();
        positionTemp = 1;
        for (Map.Entry entry : data.entrySet()) {
            List<VisitObjectEntity> ll = (List<VisitObjectEntity>) entry.getValue();
            keyPostitionArray.add(positionTemp);
            keyPostitionHashMap.put(positionTemp, (String) entry.getKey());
            keyPostitionHashMapForSidBar.put((String) entry.getKey(), positionTemp);
            if (ll != null && ll.size() > 0) {
                for (int i = 0; i < ll.size(); i++) {
                    if (ll.get(i) != null) {
                        // The pre-increment gives each non-null entity the position after the
                        // previous row; null entries take no position.
                        valuePostitionHashMap.put(++positionTemp, ll.get(i));
                    }
                }
            }
            // Moves past the last row of the group, so the next letter row starts there.
            positionTemp++;
        }

        notifyDataSetChanged();
    }


    /**
     * Scans the letter rows in order for the group that contains position. For letters at 1 and 4,
     * position 0 returns "default", positions 1 to 3 return A, and 5 returns B.
     */
    public synchronized String getWhichPosition(int position) {
        //只有一个分组时返回默认
        if (keyPostitionHashMap.size() == 1) {
            return "default";
        } else {
            int lastPosition = -1;
            for (Map.Entry<Integer, String> entry : keyPostitionHashMap.entrySet()) {
                if (entry != null) {
                    if (lastPosition == -1) {
                        lastPosition = entry.getKey();
                    } else if (position < lastPosition) {
                        return "default";
                    } else if (position >= lastPosition && position < entry.getKey()) {
                        return keyPostitionHashMap.get(lastPosition);
                    } else if (position >= entry.getKey()) {
                        lastPosition = entry.getKey();
                    }
                }
            }
            // The position is at or after the last letter row, so it belongs to the last group.
            return keyPostitionHashMap.get(lastPosition);
        }
    }

    /**
     * deleteData runs after the user confirms a delete; getData runs when a row body is tapped.
     */
    public interface DeleteDataListener{
        public void deleteData(long id);
        public void getData(long id,String name);
    }

}
