/*
 * Screen for an approval whose type is not recognised: it only inflates a fixed layout, returns
 * null for both the view holder and the presenter, and ignores every EventBus message.
 */
package com.melnono.oa.ui.home.work.approvemsg.unknowntype;

import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;

//未知类型
public class UnknownTypeFragment extends BaseFragment {



    @Override
    protected int initLayout() {
        return R.layout.unknown_apply_type;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        return null;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {

    }

}
