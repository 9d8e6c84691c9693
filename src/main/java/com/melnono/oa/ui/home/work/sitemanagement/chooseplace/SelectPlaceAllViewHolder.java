/*
 * Looks up the views of the place-selection screen and exposes them as public fields for its
 * screen: title-bar icons and title, the current and resident selection labels, the settings
 * controls, and two lists for areas and places.
 */
package com.melnono.oa.ui.home.work.sitemanagement.chooseplace;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SelectPlaceAllViewHolder  extends BaseViewHolder{
    public ImageView mIvBack,mIvCommonTitleDownWhite,mIvReserverSearch,mIvReseSetting;
    public TextView mTvReserverTitle,mTvNowSelect,mTvResidentSelect,mTvReseSetting,mTvAllArea,mTvAllPlace;
    public RecyclerView mRecyclerViewArea,mRecyclerViewPlace;
    /**
     * Protected, so only this package or subclasses can build it; initView runs right after the
     * base constructor, so every field is set before the holder is returned.
     */
    protected SelectPlaceAllViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        mIvBack=    $$(R.id.iv_reserver_back);
        mTvReserverTitle=   $$(R.id.tv_reserver_title);
        mIvCommonTitleDownWhite =   $$(R.id.mIvCommonTitleDownWhite);
        mIvReserverSearch   =   $$(R.id.tv_reserver_search);
        mRecyclerViewArea   =   $$(R.id.mRecyclerViewArea);
        mRecyclerViewPlace  =   $$(R.id.mRecyclerViewPlace);
        mTvNowSelect    =   $$(R.id.mTvNowSelect);
        mTvResidentSelect   =   $$(R.id.mTvResidentSelect);
        mTvReseSetting  =   $$(R.id.mTvReseSetting);
        mIvReseSetting  =   $$(R.id.mIvReseSetting);
        mTvAllArea  =   $$(R.id.mTvAllArea);
        mTvAllPlace =   $$(R.id.mTvAllPlace);
    }
}
