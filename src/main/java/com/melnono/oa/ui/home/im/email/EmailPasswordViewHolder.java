/*
 * Holds the three views of the email-password screen, looked up by id through the inherited $$
 * method as soon as the holder is constructed.
 */
package com.melnono.oa.ui.home.im.email;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class EmailPasswordViewHolder extends BaseViewHolder {

    public TextView nameTv;
    public EditText emailPasswordEt;
    public Button loginBtn;

    public EmailPasswordViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        nameTv = $$(R.id.name_tv);
        emailPasswordEt = $$(R.id.email_password_et);
        loginBtn = $$(R.id.login_btn);
    }

}
