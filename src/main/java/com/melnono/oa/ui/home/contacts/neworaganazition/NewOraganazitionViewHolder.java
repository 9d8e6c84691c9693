/*
 * Holds the view references for the new-organization page, keeping a FrameLayout field for the
 * container id that NewOraganazitionActivity fills with a ContactFragment.
 */
package com.melnono.oa.ui.home.contacts.neworaganazition;

import android.view.View;
import android.widget.FrameLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOraganazitionViewHolder extends BaseViewHolder {
    private FrameLayout frameLayout;
    public NewOraganazitionViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        frameLayout = $$(R.id.container);
    }


}
