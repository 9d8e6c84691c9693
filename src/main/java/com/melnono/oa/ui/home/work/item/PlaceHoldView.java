/*
 * Holder that only wraps its item view and looks up no child views.
 */
package com.melnono.oa.ui.home.work.item;

import android.view.View;

import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * Description:占位置符
 */

public class PlaceHoldView extends BaseViewHolder {

    public PlaceHoldView(View v) {
        super(v);
    }
}
