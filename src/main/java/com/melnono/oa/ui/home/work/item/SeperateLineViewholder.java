/*
 * Holder that only wraps its item view; initView looks up nothing, so it keeps no child fields.
 */
package com.melnono.oa.ui.home.work.item;

import android.view.View;

import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * Description:分割线
 */

public class SeperateLineViewholder extends BaseViewHolder {

    public SeperateLineViewholder(View v) {
        super(v);
        initView();
    }

    private void initView() {

    }
}
