/*
 * Binds each training entry to a recycled list row by loading the cover image, showing the name
 * and training period, choosing an enrollment status badge and rebuilding a row of small label
 * views. Timestamp fields on the entry are in seconds and are scaled to milliseconds before
 * formatting or comparing. The remaining-days badge depends on getTimeDistance receiving
 * local-midnight stamps, and every label view comes fresh from getLabelTextView.
 */
package com.alrerio.www.module_main.course.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baijiayun.playback.util.DisplayUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.course.bean.TrainingListBean;
import com.alrerio.www.module_main.course.view.WrapLinearLayout;
import com.alrerio.www.module_main.utils.GlideUtils;
import com.alrerio.www.module_main.utils.TimeUtil;

import java.text.DecimalFormat;
import java.util.Calendar;

public class TeacherTrainingAdapter extends BaseQuickAdapter<TrainingListBean.DataBean, BaseViewHolder> {

    private DecimalFormat df = new DecimalFormat("0.00");

    public TeacherTrainingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainingListBean.DataBean item) {
        GlideUtils.showImage(mContext, item.cover, R.drawable.ic_default_image, (ImageView) helper.getView(R.id.iv_cover));
        // start_time and end_time are seconds; multiplying by the long 1000L gives milliseconds
        // without int overflow.
        String beginDate = TimeUtil.formatTime("yyyy.MM.dd", item.start_time * 1000L);
        String endDate = TimeUtil.formatTime("yyyy.MM.dd", item.end_time * 1000L);

        helper.setText(R.id.tv_trainName, item.trainName)
                .setText(R.id.tv_px_time, beginDate + "-" + endDate + " 期间培训");

        long time = System.currentTimeMillis();
        // Three states in order: before enter_start, up to and including enter_end, and after it,
        // with both window bounds in seconds.
        if (time < item.enter_start * 1000L) {
            helper.setText(R.id.tv_status, "待报名");
            helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_tv_time_bg);
        } else if (time <= item.enter_end * 1000L) {
            // Formatting now as a date string and parsing it back truncates it to local midnight,
            // so both ends of the day count are whole-day stamps.
            long currentDate = TimeUtil.getFormatStampTime("yyyy年MM月dd日", TimeUtil.formatTime("yyyy年MM月dd日", time));
            long endData = TimeUtil.getFormatStampTime("yyyy年MM月dd日", item.enterEnd);

            int distance = getTimeDistance(currentDate, endData);
            int newDistance;
            // endData is the close date's midnight, so a close moment later that day counts as one
            // more remaining day; for example, 2 days between midnights plus an 18:00 close shows
            // 3.
            if (item.enter_end * 1000L - endData > 0) {
                newDistance = distance + 1;
            } else {
                newDistance = distance;
            }
            helper.setText(R.id.tv_status, "剩" + newDistance + "天");
            helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_tv_time1_bg);
        } else {
            helper.setText(R.id.tv_status, "已过期");
            helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_tv_time2_bg);
        }
        WrapLinearLayout groupLayout = helper.getView(R.id.ll_label);
        // Rows are recycled, so labels from an earlier bind must be cleared here or they would
        // pile up.
        groupLayout.removeAllViews();

        TextView textView = getLabelTextView();
        textView.setText(item.enter_num + "人");

        groupLayout.addView(textView);

        TextView type = getLabelTextView();
        type.setText(item.trainType);
        groupLayout.addView(type);

        if (item.content != null && item.content.size() > 0) {
            // At most the first two content entries become labels.
            int length = item.content.size() > 2 ? 2 : item.content.size();
            for (int i = 0; i < length; i++) {
                TextView kemu = getLabelTextView();
                kemu.setText(item.content.get(i).role + "-" + item.content.get(i).kemuName);
                groupLayout.addView(kemu);
            }
        }
    }

    /**
     * Returns whole days from beginTime to endTime by flooring the millisecond gap by 86,400,000,
     * then adding one when that floor dropped a partial day.
     */
    private int getTimeDistance(long beginTime, long endTime) {

        // 获取开始日期时间对应的日历对象
        Calendar beginDate = Calendar.getInstance();
        beginDate.setTimeInMillis(beginTime);

        // 获取结束日期时间对应的日历对象
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(endTime);

        // 获取毫秒数差异(相差的天数是使用毫秒数差异除以1000(毫秒数)再除以60(秒)再除以60(分钟)再除以24(小时))
        long diffMs = endDate.getTime().getTime() - beginDate.getTime().getTime();
        long diffDate = diffMs / (1000 * 60 * 60 * 24);

        // 通过add()方法向日历属性中减去差异天数
        endDate.add(Calendar.DATE, -(int) diffDate);

        // 将天数再减一天
        endDate.add(Calendar.DATE, -1);

        // 若减后恰为开始日期的同一天, 则多算一天
        int diffHour = 0;
        // Only the day of month is compared; for midnights 71 hours apart diffDate is 2, moving
        // end back 2 days and then 1 more lands on begin's day, so the result is 3.
        if (beginDate.get(Calendar.DATE) == endDate.get(Calendar.DATE)) {
            diffHour = 1;
        }
        // 返回差异天数
        return (int) diffDate + diffHour;
    }

    /**
     * Builds a fresh single-line label 17dp tall and wrap-content wide, with 6dp top and 5dp right
     * margin, 4dp side padding and centered 11sp text.
     */
    private TextView getLabelTextView() {
        TextView textView = new TextView(mContext);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DisplayUtils.dip2px(mContext, 6), DisplayUtils.dip2px(mContext, 5), 0);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = DisplayUtils.dip2px(mContext, 17);
        textView.setLayoutParams(params);
        textView.setPadding(DisplayUtils.dip2px(mContext, 4), 0, DisplayUtils.dip2px(mContext, 4), 0);
        textView.setTextColor(Color.parseColor("#4A88FB"));
        textView.setTextSize(11);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.bg_teacher_training_label);
        return textView;
    }
}
