/*
 * Feeds a RecyclerView with staff that are already picked, one row layout and one holder type per
 * item. Each row shows only the person's avatar, loaded from the item's avatar field through
 * GlideUtils. setData swaps in the whole list and redraws it.
 */
package com.melnono.oa.ui.commonui.selectstaff;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.selectstaff.item.SelectStaffHadSelectItemViewHolder;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员选择（横向)RecycleView适配器
 */
public class HadSelectStaffAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<FollowDataResponse.FollowDataItem> followDataItemList;

    public HadSelectStaffAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FollowDataResponse.FollowDataItem> followDataItemList){
        // A null list becomes an empty one, so getItemCount returns 0. A non-null list is stored
        // as given, not copied, so later changes to it show on the next redraw.
        this.followDataItemList = followDataItemList != null ? followDataItemList : new ArrayList<>();
        // There is no diff between the old and new lists, so every row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         View view = LayoutInflater.from(context).inflate(R.layout.select_staff_had_selected_item,parent,false);
        return new SelectStaffHadSelectItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Only holders built by onCreateViewHolder are bound; any other BaseViewHolder is left as
        // is.
        if (holder instanceof  SelectStaffHadSelectItemViewHolder) {
            SelectStaffHadSelectItemViewHolder selectStaffHadSelectItemViewHolder = (SelectStaffHadSelectItemViewHolder)holder;
            FollowDataResponse.FollowDataItem item = followDataItemList.get(position);
            // Only the avatar is drawn; the item's other fields are not shown.
            GlideUtils.setNetImage(context,item.avatar,selectStaffHadSelectItemViewHolder.circleImageView);
        }
    }

    @Override
    public int getItemCount() {
        return followDataItemList.size();
    }
}
