/*
 * Shows a static explanation page for a missing network connection. The layout carries the
 * content, the title bar gets a back label and a fixed heading, and there is no presenter and no
 * event handling.
 */
package com.melnono.oa.ui.home;

import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

/**
 * 无网络提示页：点击“网络不可用”提示条后打开，说明如何检查网络设置
 */
public class NoNetNoticeActivity extends BaseActivity<Object, BasePresenter<Object>> {

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_no_net_notice;
    }

    @Override
    protected BasePresenter<Object> initPresenter() {
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // The left label comes from resources, while the middle title is a fixed string.
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("网络连接不可用");
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
    }
}
