package com.melnono.oa.ui.home.im.readreceiptdetail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.im.manager.RongCloudInstance;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for one grid of members. Tapping a cell opens that member's profile.
 */
public class ReadReceiptCellAdapter extends RecyclerView.Adapter<ReadReceiptCellViewholder> {
    public List<IMFriendEntity> imFriendEntityList = new ArrayList<>();
    public Context mContext;


    public ReadReceiptCellAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list by reference. A null list becomes an empty one, so getItemCount
     * always has a list to size.
     */
    public void setData(List<IMFriendEntity> ims) {
        imFriendEntityList = ims;

        if (imFriendEntityList == null) {
            imFriendEntityList = new ArrayList<>();
        }

        notifyDataSetChanged();
    }

    @Override
    public ReadReceiptCellViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.im_group_detail_grideview_item, parent, false);
        ReadReceiptCellViewholder readReceiptCellViewholder = new ReadReceiptCellViewholder(view);
        return readReceiptCellViewholder;
    }

    @Override
    public void onBindViewHolder(ReadReceiptCellViewholder holder, int position) {

        final IMFriendEntity imFriendEntityTmep = imFriendEntityList.get(position);

            if (imFriendEntityTmep != null && !TextUtils.isEmpty(imFriendEntityTmep.name)) {
                holder.userNameTv.setText(imFriendEntityTmep.name);
            } else {
                holder.userNameTv.setText(imFriendEntityTmep.name);
            }
            // The avatar loads with the same display options used for the header in
            // ReadMessageDetailActivity.
            ImageLoader.getInstance().displayImage(imFriendEntityTmep.avatar, holder.selectableRoundedImageView, RongCloudInstance.getInstance().getOptions());

            // The listener is set again on every bind and captures the entity at this position, so
            // a recycled holder opens the member now shown in it.
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If building or starting the intent throws, the exception is printed and the
                    // tap does nothing.
                    try {
                        Intent intent1 = new Intent(mContext, PersonInfoActivity.class);
                        FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                        // Only userId is filled in; PersonInfoActivity receives it under the
                        // "personInfo" extra.
                        followDataItem.userId = imFriendEntityTmep.id;
                        intent1.putExtra("personInfo", followDataItem);
                        mContext.startActivity(intent1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


    }

    @Override
    public int getItemCount() {
        return imFriendEntityList.size();
    }


}
