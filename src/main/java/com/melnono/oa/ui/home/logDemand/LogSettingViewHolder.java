/*
 * Gives the log settings screen typed access to its title bar (left and close icons, title text)
 * and to two row layouts. Each view is filled once from its id when the holder is constructed.
 */
package com.melnono.oa.ui.home.logDemand;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class LogSettingViewHolder extends com.melnono.oa.ui.base.BaseViewHolder {

    public ImageView ivleft;
    public ImageView ivClose;
    public TextView tvTitle;
    public RelativeLayout showTypeRl;
    public LogSettingViewHolder(View mViewByType) {
        super(mViewByType);
        initView();
    }

    private void initView() {
        ivleft = $$(R.id.iv_left);
        ivClose = $$(R.id.iv_close);
        tvTitle = $$(R.id.tv_title);
        settingRl = $$(R.id.setting_rl);
        showTypeRl = $$(R.id.show_type_rl);
    }

    /**
     * Assigned in initView like the other views; since it has no initializer, its place below the
     * methods does not change when it gets its value.
     */
    public RelativeLayout settingRl;


}
