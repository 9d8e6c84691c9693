/*
 * Looks up, once from the root view passed in, the header, personal info and list widgets of the
 * participant conflict details screen and keeps them as public fields.
 */
package com.melnono.oa.ui.home.work.sitemanagement.selectparticipant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 参与人日程冲突详情页的控件
 */
public class ParticipantConflictDetailsViewHolder extends BaseViewHolder {
    public ImageView mIvBack;
    public ImageView mIvSearch;
    public TextView mTvTitle;
    /**
     * Fields are public so the owning screen sets images and text on them directly.
     */
    public CircleImageView mCircleImageView;
    public TextView mTvPersonalName;
    public TextView mTvPersonalId;
    public RecyclerView mRecyclerView;

    public ParticipantConflictDetailsViewHolder(View rootView) {
        super(rootView);
        mIvBack = $$(R.id.iv_reserver_back);
        mIvSearch = $$(R.id.tv_reserver_search);
        mTvTitle = $$(R.id.tv_reserver_title);
        mCircleImageView = $$(R.id.mCircleImageView);
        mTvPersonalName = $$(R.id.mTvPersonalName);
        mTvPersonalId = $$(R.id.mTvPersonalId);
        mRecyclerView = $$(R.id.mRecyclerView);
    }
}
