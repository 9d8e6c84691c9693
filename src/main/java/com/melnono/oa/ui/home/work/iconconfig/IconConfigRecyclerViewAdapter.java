/*
 * Adapter that shows and reorders the applications of a single group chosen from a list of group
 * configurations. The constructor scans the groups for the one whose appGroupId equals the given
 * id and keeps both that group and its application list. Binding, item count and moves all use
 * that list. A move swaps neighbours step by step, so the dragged item lands at the target while
 * the items between shift by one.
 */
package com.melnono.oa.ui.home.work.iconconfig;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationEntity;
import com.melnono.oa.manage.entity.entity.HomeUiConfigEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.item.FunctionItem;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IconConfigRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder>
        implements ItemMoveListener {
    private Context mContext;
    private boolean mIsSelected = false;//是否处于复选框出现状态
    private List<HomeUiConfigEntity> mHomeUiConfigEntityList = new ArrayList<>();
    private List<HomeUiApplicationEntity> mApplicationList = new ArrayList<>();
    /**
     * The matched group; its application list is the same object as mApplicationList, so
     * reordering changes it too.
     */
    private HomeUiConfigEntity mHomeUiConfigEntity;

    public IconConfigRecyclerViewAdapter(Context mContext, List<HomeUiConfigEntity> homeUiConfigEntityList, int appGroupId) {
        this.mContext = mContext;
        mHomeUiConfigEntityList = homeUiConfigEntityList;
        if (mHomeUiConfigEntityList != null) {
            // The loop does not stop at a match, so if several groups share the id the last one
            // wins. With no match the list stays empty and the group stays null.
            for (HomeUiConfigEntity homeUiConfigEntity : mHomeUiConfigEntityList) {
                // Skipping null ids avoids a NullPointerException when the id is unboxed for the
                // comparison below.
                if (homeUiConfigEntity.appGroupId != null) {
                    if (appGroupId == (homeUiConfigEntity.appGroupId)) {
                        mApplicationList = homeUiConfigEntity.homeUiApplicationEntityList;
                        mHomeUiConfigEntity = homeUiConfigEntity;
                    }
                }
            }
        }
    }

    /**
     * Replaces only the group list; the shown application list and the chosen group stay as set in
     * the constructor, and no redraw is requested.
     */
    public void setData(List<HomeUiConfigEntity> homeUiConfigEntityList) {
        mHomeUiConfigEntityList = homeUiConfigEntityList;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_work_operate_content, parent, false);
        // Every cell uses FunctionItem, which onBindViewHolder relies on when it casts the holder.
        return new FunctionItem(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        HomeUiApplicationEntity homeUiApplicationEntity = mApplicationList.get(position);
        if (homeUiApplicationEntity != null) {
            FunctionItem functionItem = (FunctionItem) holder;
            functionItem.functionName.setText(homeUiApplicationEntity.title);
            GlideUtils.setNetImage(mContext, homeUiApplicationEntity.icon, functionItem.functionIcon, false);
            // Fully transparent background on the content area.
            functionItem.functionContentRl.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    @Override
    public int getItemCount() {
        return mApplicationList.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Example: moving 1 to 3 swaps (1,2) then (2,3), turning [A,B,C,D] into [A,C,D,B]; moving
        // 3 to 1 swaps (3,2) then (2,1), giving [A,D,B,C]. Equal positions swap nothing.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mApplicationList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mApplicationList, i, i - 1);
            }
        }
        // One moved notification matches the single item that shifted; returning true accepts
        // every drag step.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
        notifyDataSetChanged();
    }

    /**
     * Returns the constructor's matched group, or null if none matched.
     */
    public HomeUiConfigEntity getHomeUiConfigEntity() {
        return mHomeUiConfigEntity;
    }

    public HomeUiConfigEntity getListHomeUiConfigEntity() {
        return mHomeUiConfigEntity;
    }

}
