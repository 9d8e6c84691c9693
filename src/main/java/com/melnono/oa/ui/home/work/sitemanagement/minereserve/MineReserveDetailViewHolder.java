/*
 * Collects the widgets of one detail layout into public fields that callers fill in directly. The
 * constructor hands the root view to BaseViewHolder first and only then calls initView, which
 * assigns every field from $$ with a resource id, so the fields stay null until that call has run.
 */
package com.melnono.oa.ui.home.work.sitemanagement.minereserve;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * Every field is public and non-final: it is set once in initView and then read by whatever code
 * binds data to this screen.
 */
public class MineReserveDetailViewHolder extends BaseViewHolder {
    public TextView mTvTitle;
    public ImageView mIvSearch;
    public TextView tvThemlable;
    public ImageView mIvPic;
    public TextView mTvRoomName;
    public TextView mTvState;
    public TextView mTvLocation;
    public TextView mTvManagerName;
    public TextView mTvTime;
    public TextView mTvTheme;
    public TextView mTvType;
    public TextView mTvContent;
    public TextView mTvContacts;
    public TextView mTvDepartment;
    public TextView mTvParticipant;
    public TextView mTvReserveState;
    public RelativeLayout mLlMeetingState;
    public RelativeLayout mLlMeetingContent;
    public LinearLayout mViewGroup;

    protected MineReserveDetailViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        // The title and search ids are the same ones MineReserveViewHolder uses, so both holders
        // expect a layout that contains that shared header.
        mTvTitle = $$(R.id.tv_reserver_title);
        mIvSearch = $$(R.id.tv_reserver_search);
        tvThemlable = $$(R.id.tvThemlable);
        mIvPic = $$(R.id.mIvPic);
        mTvRoomName = $$(R.id.mTvRoomName);
        mTvState = $$(R.id.mTvState);
        mTvLocation = $$(R.id.mTvLocation);
        mTvManagerName = $$(R.id.mTvManagerName);
        mTvTime = $$(R.id.mTvTime);
        mTvTheme = $$(R.id.mTvTheme);
        mTvType = $$(R.id.mTvType);
        mTvContent = $$(R.id.mTvContent);
        mTvContacts = $$(R.id.mTvContacts);
        mTvDepartment = $$(R.id.mTvDepartment);
        mTvParticipant = $$(R.id.mTvParticipant);
        mTvReserveState = $$(R.id.mTvReserveState);
        mLlMeetingState = $$(R.id.mLlMeetingState);
        mLlMeetingContent = $$(R.id.mLlMeetingContent);
        mViewGroup = $$(R.id.mViewGroup);
    }
}
