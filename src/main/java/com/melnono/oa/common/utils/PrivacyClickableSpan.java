package com.melnono.oa.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.NewOaWebViewNewEhrActivity;

/**
 * 登录页“隐私政策”文字：点击打开隐私政策页（与隐私弹窗打开的页面相同）
 */
public class PrivacyClickableSpan extends ClickableSpan {

    private static final String PRIVACY_URL = "https://newoa.example/ysmzsm.html";
    private final Context context;

    public PrivacyClickableSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
        intent.putExtra("useOtherUrl", true);
        intent.putExtra("useOtherUrlStr", PRIVACY_URL);
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#00C792"));
        ds.setUnderlineText(false);
    }
}
