/*
 * Shows no layout of its own. On creation it requests a login ticket. On success it builds the
 * ticket's /login URL, opens NewOaWebViewForRongYunActivity with that URL in the "url" extra and
 * closes itself. On failure it toasts the server message and closes. Both callback branches call
 * finish(), so the activity only lives while the ticket request is pending.
 */
package com.melnono.oa.manage.ctrip;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.response.CtripLoginResponse;
import com.melnono.oa.manage.provider.NewOaWebViewForRongYunActivity;
import com.melnono.oa.manage.service.impl.newoa.ICtripLoginData;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;

/**
 * 携程购票：取得登录票据后，带着票据打开购票页面
 */
public class CtripLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new NewOaApplyService().getCtripTicket(new ICtripLoginData() {
            @Override
            public void success(CtripLoginResponse.CtripLoginInfo ctripLoginInfo) {
                String url = Uri.parse(BaseConfig.INSTANCE.getCtripUrl() + "/login").buildUpon()
                        .appendQueryParameter("appid", ctripLoginInfo.appid)
                        .appendQueryParameter("accessUserId", ctripLoginInfo.accessUserId)
                        .appendQueryParameter("signature", ctripLoginInfo.signature)
                        .appendQueryParameter("token", ctripLoginInfo.token)
                        .build().toString();
                Intent intent = new Intent(CtripLoginActivity.this, NewOaWebViewForRongYunActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                // Calling finish() after startActivity removes this blank screen from the back
                // stack, so Back from the web page returns to whatever started it.
                finish();
            }

            @Override
            public void failure(NetError netError) {
                ToastAlert.showShort(netError.getmServerMessage());
                // Finishes on failure as well, because there is nothing for this activity to show.
                finish();
            }
        });
    }
}
