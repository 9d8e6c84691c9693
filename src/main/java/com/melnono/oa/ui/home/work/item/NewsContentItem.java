/*
 * Holder that finds the Banner with id work_banner at construction but keeps it private, so no
 * outside code can reach it.
 */
package com.melnono.oa.ui.home.work.item;

import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.banner.Banner;

public class NewsContentItem extends BaseViewHolder {
    private Banner banner;

    public NewsContentItem(View v) {
        super(v);
        initView();
    }

    private void initView() {
        banner = $$(R.id.work_banner);
    }

}
