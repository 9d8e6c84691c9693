/*
 * Hosts one message-list fragment: onCreate builds a NewsFragment whose "type" argument is the
 * SHEN_LONG_JIA_USER_ID constant and places it in R.id.container. The base class supplies the
 * layout, header and view holder through the overrides below.
 */
package com.melnono.oa.ui.home.news;

import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.config.SystemUserConfig;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

/**
 * 神龙甲机器人的消息列表：会话列表里点击该会话、推送或唤醒时打开，页面内容为消息列表页
 */
public class NewsActivity extends BaseActivity<Object, BasePresenter<Object>> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on every creation, including recreation after a configuration change, so any
        // fragment the manager restored into the container is replaced by a fresh one.
        NewsFragment newsFragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", SystemUserConfig.SHEN_LONG_JIA_USER_ID);
        newsFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, newsFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_news;
    }

    @Override
    protected BasePresenter<Object> initPresenter() {
        // No presenter is returned; this screen has no presenter logic of its own.
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText(getResources().getString(R.string.home_msg));
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
    }
}
