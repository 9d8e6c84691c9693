/*
 * Lists the staff shown as not checked in, one row per StaffSimpleInfo. setStaffSimpleInfos swaps
 * the backing list and rebinds every row, onCreateViewHolder inflates a MyTeamNoCheckItemHolder
 * row, and onBindViewHolder fills in the avatar, the name and a sign-type tag. Tapping an avatar
 * opens PersonInfoActivity for that staff member's id, which reaches the click handler through a
 * view tag.
 */
package com.melnono.oa.ui.home.work.checkin.myteam;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.checkin.response.MyCheckInResponse;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class NoHaveCheckInAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;

    /**
     * Starts empty, so the list shows zero rows before data arrives; it must stay non-null because
     * getItemCount calls size() on it.
     */
    private List<MyCheckInResponse.StaffSimpleInfo> staffSimpleInfos = new ArrayList<>();

    public NoHaveCheckInAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns 1 for every position, so case 1 is the only branch reached; any
        // other type would return null.
        MyTeamNoCheckItemHolder baseViewHolder = null;
        switch (viewType) {
            case  1:
                View contentView = LayoutInflater.from(context).inflate(R.layout.item_myteam_nocheckin, parent, false);
                baseViewHolder = new MyTeamNoCheckItemHolder(contentView);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof MyTeamNoCheckItemHolder) {
            MyTeamNoCheckItemHolder   itemHolder = (MyTeamNoCheckItemHolder) holder;
            MyCheckInResponse.StaffSimpleInfo staffSimpleInfo = staffSimpleInfos.get(position);
            GlideUtils.setNetImage(context, staffSimpleInfo.avatar, itemHolder.circleview);
            itemHolder.name.setText(staffSimpleInfo.chineseName);
            // A value of 11 shows an orange-red 外勤 tag and 12 shows a blue 加班 tag; every other
            // value hides the tag with GONE, which also clears a tag left on a recycled row.
            if(staffSimpleInfo.signType == 11) {
                itemHolder.statusTv.setVisibility(View.VISIBLE);
                itemHolder.statusTv.setText("外勤");
                itemHolder.statusTv.setBackgroundResource(R.drawable.cornor_oragle_red_1);
            }else if(staffSimpleInfo.signType == 12) {
                itemHolder.statusTv.setVisibility(View.VISIBLE);
                itemHolder.statusTv.setText("加班");
                itemHolder.statusTv.setBackgroundResource(R.drawable.cornor_blue_1);
            }else {
                itemHolder.statusTv.setVisibility(View.GONE);
            }
            // The primitive long id is boxed to Long when it is tagged, and the cast in onClick
            // relies on that; reading the tag at click time gives the id of whatever item the row
            // currently shows.
            itemHolder.circleview.setTag(R.id.tagging_tv, staffSimpleInfo.id);
            itemHolder.circleview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Long id = (Long) view.getTag(R.id.tagging_tv);
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem personInfo = new FollowDataResponse.FollowDataItem();
                    personInfo.userId = id;
                    intent.putExtra("personInfo", personInfo);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Keeps the caller's list by reference without copying it, then rebinds all rows.
     */
    public void  setStaffSimpleInfos( List<MyCheckInResponse.StaffSimpleInfo> staffSimpleInfos) {
        this.staffSimpleInfos = staffSimpleInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return staffSimpleInfos.size();
    }
}
