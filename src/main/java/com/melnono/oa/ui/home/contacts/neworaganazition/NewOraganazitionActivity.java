/*
 * Hosts a ContactFragment inside the activity_addfriends layout, placing it in the container view
 * when the activity is created. The view holder is built from the root view through initViewBean,
 * while the event bus and head title hooks take no action on this page.
 */
package com.melnono.oa.ui.home.contacts.neworaganazition;

import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.ContactFragment;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class NewOraganazitionActivity extends BaseActivity<INewOraganazitionsContracts.IAddFriendsView,NewOraganazitionPresenter> implements INewOraganazitionsContracts.IAddFriendsView {
    private NewOraganazitionViewHolder addFriendViewBean;
    private ContactFragment contactFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }
    private void initControl() {
        // A new fragment is created on every onCreate, and replace removes whatever fragment
        // already sits in the container before adding it.
        contactFragment = new ContactFragment();
        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, at the cost of the change not being kept in that saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,contactFragment).commitAllowingStateLoss();
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_addfriends;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        addFriendViewBean = new NewOraganazitionViewHolder(rootView);
        return addFriendViewBean;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected NewOraganazitionPresenter initPresenter() {
        return null;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }


}
