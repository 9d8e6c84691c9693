/*
 * Binds and exposes the login screen's views for two account modes. The normal form and the
 * part-time form each have their own user name and password fields, with clear icons and
 * show-password icons, and there is a pair of tab rows with indicator views for choosing between
 * the two forms. Apart from binding views, the holder adds one behaviour: the forgot-password
 * link, which opens XiuGaiMiMaActivity in forget mode using the Context passed to the constructor.
 */
package com.melnono.oa.ui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.me.zhanghao_anquan.wangji_mima.XiuGaiMiMaActivity;

public class LoginViewHolder extends BaseViewHolder {
    public ScrollView rootSv;
    public ImageView loginPasswordShowIv;
    public EditText loginUserNameEt;
    public EditText loginPasswordEt;
    public ImageView loginNameDeleteIconIv;
    /**
     * Used only to start the forgot-password screen. Starting an activity from a non-Activity
     * Context without FLAG_ACTIVITY_NEW_TASK throws, so callers should pass an Activity here.
     */
    private Context context;
    public Button loginBtn;
    public ImageView loginLogoIv;
    public LinearLayout loginBodyLl;
    public LinearLayout rembermeMeLl;
    public TextView rembermeMeTv;
    public ImageView rembermeMeIv;
    public ImageView loginPasswordCleanIv;
    public ImageView ivLogo;
    public LinearLayout normalSelectLl;
    public LinearLayout partTimeSelectLl;
    public TextView normalSelectTv;
    public TextView parTimeSelectTv;
    public View normalView;
    public View partTimeView;
    public LinearLayout faceLoginLl, formalLl,partTimeLl;
    /**
     * These part-time form fields mirror the normal login inputs, including their own clean and
     * show-password icons.
     */
    public EditText ptLoginUserNameEt;
    public EditText ptLoginPasswordEt;
    public  ImageView ptLoginPasswordCleanIv;
    public  ImageView ptLoginPasswordShowIv;
    public  ImageView ptLoginNameDeleteIconIv;
    public CheckBox loginCbPrivacy;
    public TextView loginTvReadRules, forget_tv;

    /**
     * context is assigned before initView runs, so the forgot-password listener never sees it
     * unset. Every public field is bound once the constructor returns.
     */
    public LoginViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        initView();
    }

    private void initView() {
        ivLogo = $$(R.id.login_logo_iv);
        normalSelectLl = $$(R.id.normal_select_ll);
        partTimeSelectLl = $$(R.id.part_time_select_ll);
        normalSelectTv = $$(R.id.normal_select_tv);
        parTimeSelectTv = $$(R.id.part_time_select_tv);
        normalView = $$(R.id.normal_view);
        partTimeView = $$(R.id.part_time_view);
        faceLoginLl = $$(R.id.face_login_ll);
        rembermeMeLl = $$(R.id.remberme_me_ll);
        loginUserNameEt = $$(R.id.login_username);
        loginPasswordEt = $$(R.id.login_password);
        loginPasswordCleanIv = $$(R.id.login_password__clean);
        loginPasswordShowIv = $$(R.id.login_show_password);
        loginNameDeleteIconIv = $$(R.id.login_username_clean_clean_iv);
        loginBtn = $$(R.id.login_btn);
        loginBodyLl = $$(R.id.login_body);
        rembermeMeTv = $$(R.id.remberme_me_tv);
        rembermeMeIv = $$(R.id.remberme_me_iv);
        // Bound to the same login_logo_iv id as ivLogo, so both fields refer to one view.
        loginLogoIv = $$(R.id.login_logo_iv);
        formalLl=$$(R.id.formal_ll);
        partTimeLl=$$(R.id.part_time_ll);
        ptLoginUserNameEt=$$(R.id.part_time_login_username);
        ptLoginPasswordEt=$$(R.id.part_time_login_password);
        ptLoginPasswordCleanIv=$$(R.id.part_time_login_password__clean);
        ptLoginPasswordShowIv= $$(R.id.part_time_login_show_password);
        ptLoginNameDeleteIconIv=$$(R.id.part_time_login_username_clean_clean_iv);

        loginCbPrivacy = $$(R.id.login_cb_privacy);
        loginTvReadRules = $$(R.id.login_tv_ReadRules);
        forget_tv=$$(R.id.forget_tv);
        // Clicking the forgot text opens the password screen directly, without going through the
        // presenter.
        forget_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,  XiuGaiMiMaActivity.class);
                // The isForget extra set to true marks this launch as the forgot-password case for
                // XiuGaiMiMaActivity.
                intent.putExtra("isForget",true);
                context.startActivity(intent);
            }
        });

    }
}
