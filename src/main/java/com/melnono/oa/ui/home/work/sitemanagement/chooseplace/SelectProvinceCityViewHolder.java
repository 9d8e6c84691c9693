/*
 * Looks up the title bar, the current-selection and located-city labels, the relocate controls and
 * the province list of the province-and-city screen. These are exposed as public fields for
 * SelectProvinceCityActivity.
 */
package com.melnono.oa.ui.home.work.sitemanagement.chooseplace;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SelectProvinceCityViewHolder extends BaseViewHolder {
    public ImageView mIvBack,mIvCommonTitleDownWhite,mIvReserverSearch,mIvReseSetting;
    public TextView mTvReserverTitle,mTvNowSelect,mTvLocationSelect,mTvReseSetting;
    public RecyclerView mRecyclerView;
    public SelectProvinceCityViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        mIvBack=    $$(R.id.iv_reserver_back);
        mTvReserverTitle=   $$(R.id.tv_reserver_title);
        mIvCommonTitleDownWhite =   $$(R.id.mIvCommonTitleDownWhite);
        mIvReserverSearch   =   $$(R.id.tv_reserver_search);
        mTvNowSelect    =   $$(R.id.mTvNowSelect);
        // The activity writes location results into this label and reads its text back in its
        // click logic.
        mTvLocationSelect   =   $$(R.id.mTvLocationSelect);
        mTvReseSetting  =   $$(R.id.mTvReseSetting);
        mIvReseSetting  =   $$(R.id.mIvReseSetting);
        // The activity gives this list its layout manager and province adapter.
        mRecyclerView   =   $$(R.id.mRecyclerView);
    }
}
