/*
 * Behaves like the round-avatar adapter for picked staff, but each row inflates a rectangular item
 * layout and loads the avatar with rounded corners. setData replaces the list and redraws, getData
 * returns that same list object, and tapping a row posts a cancel-select event carrying its item
 * while leaving the list untouched.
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
import com.melnono.oa.ui.commonui.selectstaff.item.SelectStaffHadSelectIRectangletemViewHolder;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HadSelectStaffRvRectangleAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Empty until setData, so the item count is zero instead of a null dereference.
     */
    private List<FollowDataResponse.FollowDataItem> followDataItemList = new ArrayList<>();
    private Context context ;

    private boolean isHindName =false ;//是否隐藏名字

    public HadSelectStaffRvRectangleAdapter(Context context) {
        this.context = context ;
    }

    public void setData(List<FollowDataResponse.FollowDataItem> followDataItemList) {
        // Null becomes a fresh empty list; otherwise the caller's list object is kept as is, so
        // later changes made by the caller show up only after a notify.
        this.followDataItemList = (followDataItemList == null ? new ArrayList<FollowDataResponse.FollowDataItem>() : followDataItemList);
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list; the flag is read in onBindViewHolder, so it applies only to rows
     * bound after the change.
     */
    public void setHindName(boolean hindName) {
        isHindName = hindName;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_staff_had_rectangle_selected_item,
                parent, false);
        return new SelectStaffHadSelectIRectangletemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof SelectStaffHadSelectIRectangletemViewHolder){
            SelectStaffHadSelectIRectangletemViewHolder holder1 = (SelectStaffHadSelectIRectangletemViewHolder) holder;
            final FollowDataResponse.FollowDataItem  followDataItem = followDataItemList.get(position);
            try{

                // Loads the avatar through the corner-image helper with the picture_empty drawable
                // as an extra argument; any exception is printed and swallowed, so the name and
                // the click handler below still get bound.
                GlideUtils.setNetImageWithCorner(context,followDataItem.avatar,holder1.imageView, R.drawable.picture_empty);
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

                    // The event key matches the round-avatar adapter, so a receiver handles taps
                    // from either layout the same way.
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
