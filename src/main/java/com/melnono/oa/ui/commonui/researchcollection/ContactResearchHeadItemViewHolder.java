/*
 * Binds a header row's title text and background view from its root view when the holder is built.
 */
package com.melnono.oa.ui.commonui.researchcollection;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ContactResearchHeadItemViewHolder  extends BaseViewHolder {
    public TextView titleTv;
    public View appBackgroundView;

    public ContactResearchHeadItemViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        titleTv = $$(R.id.title_tv);
        appBackgroundView = $$(R.id.app_background_view);
    }
}
