/*
 * Hosts the contacts page: one screen whose only content is a NewsContactFragment put into
 * R.id.container on creation. It hides the shared title bar, has no presenter and ignores
 * event-bus messages, so all behaviour lives in the fragment.
 */
package com.melnono.oa.ui.home;

import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.newcontractfragment.NewsContactFragment;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

/**
 * 通讯录：承载通讯录页面（搜索、组织架构、群组、公众号、联系人），标题栏由页面自己显示
 */
public class MailListActivity extends BaseActivity<Object, BasePresenter<Object>> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added after super.onCreate. replace empties the container first, and
        // commitAllowingStateLoss avoids an exception if state was already saved, at the cost of
        // possibly losing this transaction on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new NewsContactFragment())
                .commitAllowingStateLoss();
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_mail_list;
    }

    @Override
    protected BasePresenter<Object> initPresenter() {
        // No presenter; callers of the base class must tolerate null here.
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // The title bar is hidden because the contacts fragment shows its own heading.
        headTitleBuilder.setHeadLayoutInVisible();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
    }
}
