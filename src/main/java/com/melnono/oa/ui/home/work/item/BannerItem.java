/*
 * Row holder that finds the Banner with id work_banner in its item view at construction and
 * exposes it in a public field.
 */
package com.melnono.oa.ui.home.work.item;

import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.banner.Banner;

/**
 * Description:banner
 */

public class BannerItem extends BaseViewHolder {

    public Banner banner;

    public BannerItem(View v) {
        super(v);
        initView();
    }

    private void initView() {
        banner = (Banner) $$(R.id.work_banner);
    }
}
