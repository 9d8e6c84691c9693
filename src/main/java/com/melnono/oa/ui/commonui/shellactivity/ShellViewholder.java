/*
 * Wraps the shell activity's root view for the base activity. Its initView is empty, so it binds
 * no child views.
 */
package com.melnono.oa.ui.commonui.shellactivity;

import android.view.View;

import com.melnono.oa.ui.base.BaseViewHolder;

public class ShellViewholder extends BaseViewHolder {


    public ShellViewholder(View view) {
        super(view);
        initView();
    }

    private void initView() {

    }


}
