/*
 * Shows a full-screen booking popup over a blurred copy of the caller's screen, offering a
 * live-room booking or a meeting-room booking. Callers go through intentActionActivity, which
 * stores the background view in a static field before starting the activity. onCreate then binds
 * the views, fills in today's day, month/year and weekday, and hands that stored view to the
 * blurring view. Every exit path, including back, finishes with the same animation pair; the two
 * booking paths first start ReserveTimeRoomActivity with a room type label and an isLive flag.
 */
package com.melnono.oa.ui.home.work.sitemanagement.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util.blurring.BlurringView;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf.ReserveTimeRoomActivity;

import java.util.Calendar;

/**
 * 预订弹窗
 *
 * @detail : 高斯模糊
 */
public class ActionActivity extends AppCompatActivity {
    Context mContext;
    /**
     * Static so it carries over from intentActionActivity into the new instance; it must be set
     * before onCreate runs, because initView reads it.
     */
    static View mBlurredView;  //要被模糊的对象
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tvWeek)
    TextView tvWeek;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.bvBlurringView)
    BlurringView bvBlurringView;  //高斯模糊
    @BindView(R.id.llBookLive)
    LinearLayout llBookLive;
    @BindView(R.id.llBookMeeting)
    LinearLayout llBookMeeting;
    @BindView(R.id.rlBacView)
    RelativeLayout rlBacView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        //当前时间
        Calendar instance = Calendar.getInstance();
        // Appending an empty string passes text, since an int given to setText would be taken as a
        // string resource id.
        tvDay.setText(instance.get(Calendar.DAY_OF_MONTH) + "");
        // 注：月份是从0开始的
        tvMonth.setText(instance.get(Calendar.MONTH) + 1 + "/" + instance.get(Calendar.YEAR));
        tvWeek.setText(getWeekString(instance.get(Calendar.DAY_OF_WEEK)) + "");
        bvBlurringView.blurredView(mBlurredView);
    }

    @OnClick({R.id.ivClose, R.id.llBookLive, R.id.llBookMeeting, R.id.rlBacView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose://关闭
            case R.id.rlBacView:
                finish();
                overridePendingTransition(R.anim.action_activity_int, R.anim.action_activity_out);
                break;
            case R.id.llBookLive://直播
                // The booking screen gets the room type label and isLive true, and the popup then
                // finishes so it does not stay beneath that screen.
                mContext.startActivity(new Intent(mContext, ReserveTimeRoomActivity.class).putExtra("room_type", "直播间").putExtra("isLive", true));
                finish();
                overridePendingTransition(R.anim.action_activity_int, R.anim.action_activity_out);
                break;
            case R.id.llBookMeeting://预订会议
                mContext.startActivity(new Intent(mContext, ReserveTimeRoomActivity.class).putExtra("room_type", "会议室").putExtra("isLive", false));
                finish();
                overridePendingTransition(R.anim.action_activity_int, R.anim.action_activity_out);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.action_activity_int, R.anim.action_activity_out);
    }

    //传递要被模糊的背景View
    public static void intentActionActivity(Activity context, View blurredView) {
        // Stored before startActivity so the view is in place when the new activity's initView
        // reads it.
        mBlurredView = blurredView;
        context.startActivity(new Intent(context, ActionActivity.class));
        context.overridePendingTransition(R.anim.action_activity_int, R.anim.action_activity_out);
    }


    /**
     * 判断日期是周几的方法
     */

    private String getWeekString(int pTime) {
        String mWeek = "";
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so subtracting 1 gives 0..6; Wednesday (4)
        // becomes case 3, 星期三, and any value outside that range returns the empty string.
        switch (pTime - 1) {
            case 0:
                mWeek = "星期日";
                break;
            case 1:
                mWeek = "星期一";
                break;
            case 2:
                mWeek = "星期二";
                break;
            case 3:
                mWeek = "星期三";
                break;
            case 4:
                mWeek = "星期四";
                break;
            case 5:
                mWeek = "星期五";
                break;
            case 6:
                mWeek = "星期六";
                break;
        }
        return mWeek;
    }

}
