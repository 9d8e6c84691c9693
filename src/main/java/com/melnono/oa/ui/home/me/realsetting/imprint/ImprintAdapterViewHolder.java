/*
 * Binds one version row's title, date and the LinearLayout that ImprintAdapter clears and refills
 * on every bind, all set through $$ in the constructor.
 */
package com.melnono.oa.ui.home.me.realsetting.imprint;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ImprintAdapterViewHolder extends BaseViewHolder {
    public TextView versionTitleTv;
    public TextView versiontTimeTv;
    public LinearLayout linearLayout;

    public ImprintAdapterViewHolder(View contentView) {
        super(contentView);
        initView();
    }

    private void initView() {
        versionTitleTv = $$(R.id.version_title_tv);
        versiontTimeTv = $$(R.id.version_time_tv);
        linearLayout = $$(R.id.contentvalue_ll);
    }
}
