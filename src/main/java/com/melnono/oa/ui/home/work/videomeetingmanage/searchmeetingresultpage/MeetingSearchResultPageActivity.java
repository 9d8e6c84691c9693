/*
 * Shows a single meeting passed in as the value extra: its theme, start and end times, and join
 * type. For a meeting with status 1 it also shows a live countdown to the start. onCreate stores
 * the MeetingEntity, then initControl fills the views held by MeetingSearchResultPageViewHolder
 * and wires the modify and meeting-code icons to open other screens. The countdown runs on a
 * CountDownTimer kept in timmer, which rewrites the status text every second and switches to an
 * in-progress look when it ends; onDestroy cancels it.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.searchmeetingresultpage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.videomeetingmanage.createvideomeeting.CreateVideoMeetingActivity;
import com.melnono.oa.ui.home.work.videomeetingmanage.meetingmsg.MeetingMsgActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.text.SimpleDateFormat;

public class MeetingSearchResultPageActivity extends BaseActivity<IMeetingSearchResultPageContract.IMeetingSearchResultPageView, MeetingSearchResultPagePresenter> implements IMeetingSearchResultPageContract.IMeetingSearchResultPageView {
    private MeetingSearchResultPageViewHolder meetingSearchResultPageViewHolder;
    /**
     * Read from the intent before super.onCreate; initControl dereferences it with no null check,
     * so the caller must pass a MeetingEntity under the value key.
     */
    private MeetingEntity meetingEntity = null;
    /**
     * Created only for status 1 and null otherwise, which is why onDestroy checks it before
     * cancelling.
     */
    private CountDownTimer timmer = null;
    /**
     * Formats start and end times to the minute; SimpleDateFormat.format accepts the numeric times
     * and treats them as epoch milliseconds.
     */
    protected SimpleDateFormat formatTime2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_meetingsearchresultpage;
    }

    @Override
    protected MeetingSearchResultPagePresenter initPresenter() {
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        meetingSearchResultPageViewHolder = new MeetingSearchResultPageViewHolder(view);
        return meetingSearchResultPageViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("搜索结果");
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        meetingEntity = (MeetingEntity) getIntent().getSerializableExtra("value");
        super.onCreate(savedInstanceState);
        initControl();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from updating the views of a destroyed
        // activity.
        if (timmer != null) {
            timmer.cancel();
            timmer = null;
        }
        super.onDestroy();
    }

    private void initControl() {
        meetingSearchResultPageViewHolder.meetingVideoItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        meetingSearchResultPageViewHolder.videoMeetingModifyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CreateVideoMeetingActivity.class);
                // The create screen gets the whole entity plus a flag marking the visit as an edit
                // of an existing meeting.
                intent.putExtra("isModifyAction",true);
                intent.putExtra("meetingEntity",meetingEntity);
                mContext.startActivity(intent);
            }
        });

        meetingSearchResultPageViewHolder.commonMeetingCodeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //会议码
                Intent intent = new Intent(mContext, MeetingMsgActivity.class);
                // Opens the meeting-code screen with no extras, so nothing about this meeting is
                // passed on.
                mContext.startActivity(intent);
            }
        });

        meetingSearchResultPageViewHolder.commonMeetingThemeTv.setText(meetingEntity.conferenceTheme);
        meetingSearchResultPageViewHolder.meetingStartTime.setText(formatTime2.format(meetingEntity.startTime));
        meetingSearchResultPageViewHolder.meetingEndTime.setText(formatTime2.format(meetingEntity.endTime));
        meetingSearchResultPageViewHolder.joinTypeTv.setText(meetingEntity.joinTypeStr);
        // Only status 1 gets the countdown; any other status leaves the countdown text and status
        // icon as the layout sets them.
        switch (meetingEntity.status){
            case 1:

                meetingSearchResultPageViewHolder.commonMeetingCountDown.setTextColor(Color.parseColor("#FFFFBA6D"));
                meetingSearchResultPageViewHolder.commonMeetingStatusIconIv.setImageResource(R.drawable.countdown);
                meetingSearchResultPageViewHolder.commonMeetingStatusIconIv.setVisibility(View.VISIBLE);
                // Milliseconds left until the start. If the start has already passed, the value is
                // zero or negative, and CountDownTimer.start calls onFinish at once, so the
                // meeting shows as in progress.
                long time = meetingEntity.startTime - System.currentTimeMillis();
                timmer = new CountDownTimer(time ,1000 ) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        String clock;
                        // Converts to whole seconds, then splits them into hours and leftover
                        // minutes, dropping the remaining seconds. For example, 5,430,000 ms is
                        // 5430 s, which gives 1 hour and 1830 / 60 = 30 minutes, shown as
                        // 1小时30分后开始.
                        millisUntilFinished /= 1000;
                        long hoursLeft = millisUntilFinished / 3600;
                        long minutesLeft = millisUntilFinished % 3600 / 60;
                        StringBuilder sb = new StringBuilder();
                        if(hoursLeft != 0 && minutesLeft != 0){
                            sb.append( String.valueOf(hoursLeft)) ;
                            sb.append("小时");
                            sb.append(String.valueOf(minutesLeft));
                            sb.append("分后开始");
                        }else if(hoursLeft== 0 && minutesLeft != 0){
                            sb.append(String.valueOf(minutesLeft));
                            sb .append("分后开始");
                        }else if(hoursLeft != 0 && minutesLeft == 0){
                            sb.append(String.valueOf(hoursLeft));
                            sb.append("小时");
                            sb.append( "后开始");
                        }else{
                            // Reached only when both hours and minutes are zero, so the raw
                            // seconds are shown; for example, 45 s gives 会议即将在45秒后开始.
                            sb.append("会议即将在"+millisUntilFinished+"秒后开始");
                        }
                        clock =sb.toString();
                        meetingSearchResultPageViewHolder.commonMeetingStatusIconIv.setVisibility(View.VISIBLE);
                        meetingSearchResultPageViewHolder.commonMeetingStatusIconIv.setImageResource(R.drawable.countdown);
                        meetingSearchResultPageViewHolder.commonMeetingCountDown.setText(clock);
                    }

                    @Override
                    public void onFinish() {
                        // Called once when the countdown reaches zero; it swaps in the in-progress
                        // icon, text and colour, and the timer does not restart.
                        meetingSearchResultPageViewHolder.commonMeetingStatusIconIv.setImageResource(R.drawable.video_going);
                        meetingSearchResultPageViewHolder.commonMeetingCountDown.setText("正在进行");
                        meetingSearchResultPageViewHolder.commonMeetingStatusIconIv.setVisibility(View.VISIBLE);
                        meetingSearchResultPageViewHolder.commonMeetingCountDown.setTextColor(Color.parseColor("#FF4A88FB"));
                    }
                };
                timmer.start();
                break;
        }

    }
}
