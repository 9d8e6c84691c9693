/*
 * Hosts one ApproveMsgFragment in the activity_approvalhistory_content frame and sets its page key
 * to APPROVEBYME_FRAGMENT. No presenter or view holder is created, the header is left as the base
 * class builds it, and event bus messages are ignored.
 */
package com.melnono.oa.ui.home.me.approvalhistory;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.ApproveMsgActivity;
import com.melnono.oa.ui.home.work.approvemsg.item.ApproveMsgFragment;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

/**
 * 审批历史记录
 */

public class ApprovalHistoryActivity extends BaseActivity<IApprovalHistoryContracts.IApprovalHistoryView, ApprovalHistoryPresenter> {
    private FragmentTransaction mFragmentTransaction;
    private ApproveMsgFragment approveMsgFragment;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_approvalhistory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {
        approveMsgFragment = new ApproveMsgFragment();
        Bundle bundle = new Bundle();
        // The "key_page" argument tells the shared fragment which list to show. It has to be set
        // before the fragment is added, because arguments cannot be changed once the fragment is
        // attached and its state saved.
        bundle.putString("key_page", ApproveMsgActivity.APPROVEBYME_FRAGMENT);
        approveMsgFragment.setArguments(bundle);
        // Outside a ViewPager nothing else marks the fragment visible, which its first load waits for.
        approveMsgFragment.setUserVisibleHint(true);
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the add go through even after state has been saved. If the
        // activity is then restored, this transaction can be lost.
        mFragmentTransaction.add(R.id.activity_approvalhistory_content, approveMsgFragment).commitAllowingStateLoss();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected ApprovalHistoryPresenter initPresenter() {
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        return null;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }
}
