/*
 * Holder that looks up a Banner with id work_banner when constructed; the field is private and no
 * accessor exposes it.
 */
package com.melnono.oa.ui.home.work.item;

import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.banner.Banner;

/**
 * Description:新闻标题
 */

public class NewsTitleItem extends BaseViewHolder {
    private Banner banner;

    public NewsTitleItem(View v) {
        super(v);
        initView();
    }

    private void initView() {
        banner = $$(R.id.work_banner);
    }

}
