/*
 * Shows the staff members already picked as a list of round avatars with optional names, where
 * tapping one posts a cancel-select event rather than changing the list itself. setData swaps in
 * the list and redraws, getData hands back that same list object, and setHindName switches names
 * off for rows bound afterwards.
 */
package com.melnono.oa.ui.commonui.newselectstaff;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.selectstaff.item.SelectStaffHadSelectItemViewHolder;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HadSelectStaffRvAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Starts empty so getItemCount works before any setData call; after setData it is the caller's
     * own list object, not a copy.
     */
    private List<FollowDataResponse.FollowDataItem> followDataItemList = new ArrayList<>();
    private Context context ;

    private boolean isHindName =false ;//是否隐藏名字


    public HadSelectStaffRvAdapter(Context context) {
        this.context = context ;
    }

    public void setData(List<FollowDataResponse.FollowDataItem> followDataItemList) {
        // A null argument becomes an empty list, so the adapter shows zero rows instead of failing
        // in getItemCount.
        this.followDataItemList = (followDataItemList == null ? new ArrayList<FollowDataResponse.FollowDataItem>() : followDataItemList);
        notifyDataSetChanged();
    }

    /**
     * Calls no notify method, so rows already on screen keep their name state until they are
     * rebound; call it before setData for the change to reach every row.
     */
    public void setHindName(boolean hindName) {
        isHindName = hindName;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_staff_had_selected_item,
                parent, false);
        return new SelectStaffHadSelectItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof SelectStaffHadSelectItemViewHolder){
            SelectStaffHadSelectItemViewHolder holder1 = (SelectStaffHadSelectItemViewHolder) holder;
            final FollowDataResponse.FollowDataItem  followDataItem = followDataItemList.get(position);
            try{
                // Any exception from loading the avatar is printed and swallowed, so the name and
                // the click handler below are still bound for this row.
                GlideUtils.setNetImage(context,followDataItem.avatar,holder1.circleImageView);
            }catch (Exception e){
                e.printStackTrace();
            }
            if (isHindName){
                holder1.userNameTv.setVisibility(View.GONE);
            }else {
                holder1.userNameTv.setText(followDataItem.name);
                holder1.userNameTv.setVisibility(View.VISIBLE);
            }

            holder1.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only announces the tapped item with its data; this adapter never removes it,
                    // and the shown list changes only through setData.
                    EventBus.getDefault().post(new EventBusEntity ("IM_SERACH_PAGE_CANCEL_SELECT_ACTION",
                             followDataItem));
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return followDataItemList.size();
    }

    public List<FollowDataResponse.FollowDataItem> getData(){
        return followDataItemList ;
    }
}
