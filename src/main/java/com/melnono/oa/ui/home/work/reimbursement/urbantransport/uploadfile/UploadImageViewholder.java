/*
 * Binds four views from a root view: the picture counter text, the picture grid, the swipe-delete
 * attachment list and the attachment header. It lacks the description box and counter that
 * UploadImageViewForChuChaiholder adds, and its fields are public for the owning screen to read.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.uploadfile;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuRecyclerView;

/**
 * 上传图片ViewHolder
 */
public class UploadImageViewholder extends BaseViewHolder {
    public TextView picInfoTv;
    public RecyclerView recyclerView;
    public SwipeMenuRecyclerView swipeMenuRecyclerView;
    public View uploadImageView;

    public UploadImageViewholder(View mRootView) {
        super(mRootView);
        initView();
    }

    private void initView() {
        picInfoTv = (TextView) $$(R.id.leave_pic_info_tv);
        recyclerView = (RecyclerView) $$(R.id.recycleview);
        swipeMenuRecyclerView = (SwipeMenuRecyclerView) $$(R.id.attach_file_recycleview);
        uploadImageView = $$(R.id.uploadimage_view);
    }
}
