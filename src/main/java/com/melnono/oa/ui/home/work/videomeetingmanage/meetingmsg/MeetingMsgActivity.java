/*
 * Shows meeting details on a screen titled 视频会议, with the back label on the left. The layout is
 * bound through MeetingMsgViewHolder, which is created in initViewBean. onCreate then wires the
 * copy control, whose click reports a tracking event through UmengTrack. Event bus messages are
 * ignored.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.meetingmsg;

import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

/**
 * meeting message
 */
public class MeetingMsgActivity extends BaseActivity<IMeetingMsgContract.IMeetingMsgView, MeetingMsgPresenter> {

    private MeetingMsgViewHolder meetingMsgViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate: it reads meetingMsgViewHolder, which is only assigned in
        // initViewBean.
        initControl();
    }

    private void initControl() {

        meetingMsgViewHolder.copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengTrack.onEvent("video_copy_code");
            }
        });
    }

    @Override
    protected MeetingMsgPresenter initPresenter() {
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        // Kept in a field as well as returned, so initControl can reach copyTv.
        meetingMsgViewHolder = new MeetingMsgViewHolder(contentView);
        return meetingMsgViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_meetingmsg;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("视频会议");
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }
}
