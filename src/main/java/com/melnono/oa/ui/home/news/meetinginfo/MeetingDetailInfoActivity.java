/*
 * Meeting notice screen built on BaseActivity's hooks. It supplies the layout resource, builds the
 * view holder over the root view it is given, and sets a header with a back label on the left and
 * the title 会议通知. Event-bus messages are received but ignored.
 */
package com.melnono.oa.ui.home.news.meetinginfo;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class MeetingDetailInfoActivity extends BaseActivity<IMeetingDetailInfoContract.IMeetingInfoView, MeetingDetailInfoPresenter> implements IMeetingDetailInfoContract.IMeetingInfoView {
    /**
     * Kept so the screen can later reach the address, code and copy-button views.
     */
    private MeetingDetailInfoViewHolder meetingDetailInfoViewBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_meetingdetailinfo;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // Stored in the field and also returned, so BaseActivity and this class share the same
        // holder.
        meetingDetailInfoViewBean = new MeetingDetailInfoViewHolder(rootView);
        return meetingDetailInfoViewBean;
    }

    @Override
    protected MeetingDetailInfoPresenter initPresenter() {
        return null;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder mHeadTitleBuilder) {
        // Each setter returns the builder, which lets the left text and middle title be set in one
        // chain.
        mHeadTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("会议通知");
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }


}
