/*
 * Shows app entries as rows with a title, an optional description and a rounded icon, and switches
 * between a browse mode and an edit mode. In browse mode a row tap opens the entry through
 * ClickToOtherActivityUtils. In edit mode each row shows either an "added" or a "can add" label,
 * chosen by isSeclected, and a tap toggles that flag and reports the change to ActionListener. The
 * list and the mode are set from outside through setHomeUiApplicationEntityList and setEditStatus,
 * and each of these redraws every row.
 */
package com.melnono.oa.ui.home.workbenchFragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationEntity;
import com.melnono.oa.manage.utils.ClickToOtherActivityUtils;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.List;

public class AppItemButtomRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    private List<HomeUiApplicationEntity> homeUiApplicationEntityList;
    /**
     * Read both at bind time and inside the row click listener, so changing it through
     * setEditStatus changes the look and the tap behaviour after the redraw.
     */
    private boolean isEditStatus = false;//true 是编辑状态
    private ActionListener actionListener;


    public AppItemButtomRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.entry_other_item, parent, false);
        EntryOtherItem entryOtherItem = new EntryOtherItem(view);
        return entryOtherItem;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        EntryOtherItem entryItem = (EntryOtherItem) holder;
        if (homeUiApplicationEntityList != null) {
            HomeUiApplicationEntity homeUiApplicationEntity = homeUiApplicationEntityList.get(position);
            entryItem.titleTv.setText(homeUiApplicationEntity.title);
            String des = homeUiApplicationEntity.description;
            // A null or empty description hides the detail line with GONE, so the row shows only
            // the title. The VISIBLE branch is needed because a recycled holder may still carry an
            // earlier GONE.
            if(des!=null && !"".equals(des)){
                entryItem.detailTv.setVisibility(View.VISIBLE);
                entryItem.detailTv.setText(des);
            }else{
                entryItem.detailTv.setVisibility(View.GONE);
            }
            GlideUtils.setNetImageWithCorner(mContext,homeUiApplicationEntity.icon,entryItem.entryCircleview, R.drawable.picture_empty);
            if (isEditStatus) {
                entryItem.nextIv.setVisibility(View.GONE);
                // A null isSeclected counts as not selected and any non-zero value counts as
                // selected. For example, 1 shows the added label, while 0 or null shows the
                // can-add label.
                if (homeUiApplicationEntity.isSeclected != null && homeUiApplicationEntity.isSeclected != 0) {//已经被选用
                    entryItem.addedTv.setVisibility(View.VISIBLE);
                    entryItem.canAddTv.setVisibility(View.GONE);
                } else {
                    entryItem.addedTv.setVisibility(View.GONE);
                    entryItem.canAddTv.setVisibility(View.VISIBLE);
                }
                // The listener reads the index from this tag, which is rewritten on every bind, so
                // it matches the row the holder currently shows.
                entryItem.canAddTv.setTag(R.id.tag,position);
                entryItem.canAddTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag(R.id.tag);
                        HomeUiApplicationEntity homeUiApplicationEntity = homeUiApplicationEntityList.get(position);
                        // Only an unselected entry is marked and reported. Tapping an entry that
                        // is already selected just redraws.
                        if (homeUiApplicationEntity.isSeclected == null || homeUiApplicationEntity.isSeclected == 0) {
                            homeUiApplicationEntity.isSeclected = 1;
                            if(actionListener!=null){
                                actionListener.clickActionAdd(homeUiApplicationEntity);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
                entryItem.addedTv.setTag(R.id.tag,position);
                entryItem.addedTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag(R.id.tag);
                        HomeUiApplicationEntity homeUiApplicationEntity = homeUiApplicationEntityList.get(position);
                          // Removal clears the flag unconditionally, unlike the add path, and then
                          // passes the same entry object to the listener.
                          homeUiApplicationEntity.isSeclected = 0;
                        if(actionListener!=null){
                            actionListener.clickActionRemove(homeUiApplicationEntity);
                        }
                        notifyDataSetChanged();
                    }
                });
            } else {
                entryItem.nextIv.setVisibility(View.VISIBLE);
                entryItem.addedTv.setVisibility(View.GONE);
                entryItem.canAddTv.setVisibility(View.GONE);
            }
            entryItem.fragmentWorkOperateContentLl.setTag(R.id.tag_object,homeUiApplicationEntity);
            entryItem.fragmentWorkOperateContentLl.setTag(R.id.tag,position);
            entryItem.fragmentWorkOperateContentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Binding in edit mode makes only one of the two labels visible, so a row tap
                    // normally fires one performClick and reuses that label's handler.
                    if (isEditStatus) {//进入编辑状态
                        if(entryItem.addedTv.getVisibility() == View.VISIBLE){//添加的使用 ，进行删除
                            entryItem.addedTv.performClick();
                        }
                        if(entryItem.canAddTv.getVisibility() == View.VISIBLE){//没有添加的使用，进行添加
                            entryItem.canAddTv.performClick();
                        }
                    } else {
                        // The entity is taken from the object tag set during bind, not looked up
                        // in the list.
                        HomeUiApplicationEntity item = (HomeUiApplicationEntity)v.getTag(R.id.tag_object);
                        new ClickToOtherActivityUtils(mContext).clickToActivity(item);
                    }
                }
            });
        }
    }

    /**
     * Keeps the caller's list reference, so the isSeclected changes this adapter makes are seen
     * through the same objects. Every row is redrawn.
     */
    public void setHomeUiApplicationEntityList(List<HomeUiApplicationEntity> homeUiApplicationEntityList) {
        this.homeUiApplicationEntityList = homeUiApplicationEntityList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return homeUiApplicationEntityList == null ? 0 : homeUiApplicationEntityList.size();
    }

    /**
     * Switching the mode redraws every row, so the labels, the arrow and the click behaviour all
     * follow the new value.
     */
    public void setEditStatus(boolean b) {
        isEditStatus = b;
        notifyDataSetChanged();
    }

    public void setActionListener(ActionListener actionListener){
        this.actionListener = actionListener;
    }
    /**
     * Both callbacks run after isSeclected has already been changed and before the redraw.
     */
    public interface ActionListener{
        public void clickActionAdd(HomeUiApplicationEntity homeUiApplicationEntity);
        public void clickActionRemove(HomeUiApplicationEntity homeUiApplicationEntity);
    }
}
