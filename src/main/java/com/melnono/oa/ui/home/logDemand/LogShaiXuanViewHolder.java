/*
 * Binds the log filter layout: four mutually exclusive type buttons, two time fields filled from
 * date dialogs, and clear and confirm buttons. The chosen type lives in selectType, and the chosen
 * times live only as text in startTimeTv and endTimeTv, which the owning activity reads back.
 * Clear and confirm taps go to a ShaiXuanListener, so saving and closing stay in the activity.
 */
package com.melnono.oa.ui.home.logDemand;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.dialog.TimeDialog;

import java.util.Calendar;
import java.util.Date;

public class LogShaiXuanViewHolder extends BaseViewHolder {

    public TextView allTv;
    public TextView ribaoTv;
    public TextView zhoubaoTv;
    public TextView yuebaoTv;
    public TextView startTimeTv;
    public TextView endTimeTv;
    public TextView qingkongTv;
    public TextView shuaxuanTv;
    public TextView tvTitle;
    public ImageView ivLeft;
    public ImageView ivClose;
    /**
     * Used only to build the two TimeDialogs.
     */
    private Context context;


    /**
     * Values 0 to 3 map to allTv, ribaoTv, zhoubaoTv and yuebaoTv. The field stays -1 until
     * setSelectType is first called.
     */
    public int selectType = -1;
    /**
     * Both dialogs are created on the first tap of their field and reused after that, so a dialog
     * keeps its own state between openings.
     */
    private TimeDialog startTimeDialog;
    private TimeDialog endTimeDialog;

    public LogShaiXuanViewHolder(View mViewByType, Context context) {
        super(mViewByType);
        this.context = context;
        initView();
    }

    private void initView() {
        tvTitle = $$(R.id.tv_title);
        ivClose = $$(R.id.iv_close);
        allTv = $$(R.id.all_tv);
        ribaoTv = $$(R.id.ribao_tv);
        zhoubaoTv = $$(R.id.zhoubao_tv);
        yuebaoTv = $$(R.id.yuebao_tv);
        startTimeTv = $$(R.id.start_time_tv);
        endTimeTv = $$(R.id.end_time_tv);
        qingkongTv = $$(R.id.qingkong_tv);
        shuaxuanTv = $$(R.id.shuaxuan_tv);
        ivLeft = $$(R.id.iv_left);
        // Each type button tap routes through setSelectType, so the stored value and the highlight
        // change together.
        allTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectType(0);
            }
        });
        ribaoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectType(1);
            }
        });
        zhoubaoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectType(2);
            }
        });
        yuebaoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectType(3);
            }
        });
        startTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startTimeDialog == null) {
                    startTimeDialog = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar selectCalendar, String briefTime) {
                            // Seconds and milliseconds are zeroed before taking the stamp. The
                            // formatted text is what the activity later parses as the start bound.
                            selectCalendar.set(Calendar.SECOND, 0);
                            selectCalendar.set(Calendar.MILLISECOND, 0);
                            Date selectTimeData = selectCalendar.getTime();
                            long startTime = selectTimeData.getTime();
                            startTimeTv.setText(TimeUtils.timeStampToYMD(startTime));
                        }
                    }, 0, null, null);
                }
                startTimeDialog.show();
            }
        });
        endTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lazy setup as the start dialog, but the result goes to endTimeTv.
                if (endTimeDialog == null) {
                    endTimeDialog = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar selectCalendar, String briefTime) {
                            selectCalendar.set(Calendar.SECOND, 0);
                            selectCalendar.set(Calendar.MILLISECOND, 0);
                            Date selectTimeData = selectCalendar.getTime();
                            long endTime = selectTimeData.getTime();
                            endTimeTv.setText(TimeUtils.timeStampToYMD(endTime));
                        }
                    }, 0, null, null);
                }
                endTimeDialog.show();
            }
        });
        qingkongTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the views to type 0 and empty times first, then lets the listener clear
                // whatever was stored.
                setSelectType(0);
                startTimeTv.setText("");
                endTimeTv.setText("");
                if (shaiXuanListener != null) {
                    shaiXuanListener.qingKong();
                }
            }
        });
        shuaxuanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a confirm tap does nothing.
                if (shaiXuanListener != null) {
                    shaiXuanListener.shaiXuan();
                }
            }
        });
    }

    private ShaiXuanListener shaiXuanListener;

    public void setShaiXuanListener(ShaiXuanListener shaiXuanListener) {
        this.shaiXuanListener = shaiXuanListener;
    }

    /**
     * qingKong is called after the holder has reset its own views. shaiXuan is called on confirm,
     * and the holder does no checks of its own first.
     */
    public interface ShaiXuanListener {
        void qingKong();

        void shaiXuan();
    }

    /**
     * Stores the value, then gives exactly one button the selected style. For example, 2
     * highlights zhoubaoTv and resets the other three. A value outside 0 to 3 is stored, but every
     * button keeps its current style.
     */
    public void setSelectType(int selectType) {
        this.selectType = selectType;
        switch (selectType) {
            case 0:
                setSelectOrNoSelect(allTv, true);
                setSelectOrNoSelect(ribaoTv, false);
                setSelectOrNoSelect(zhoubaoTv, false);
                setSelectOrNoSelect(yuebaoTv, false);
                break;
            case 1:
                setSelectOrNoSelect(allTv, false);
                setSelectOrNoSelect(ribaoTv, true);
                setSelectOrNoSelect(zhoubaoTv, false);
                setSelectOrNoSelect(yuebaoTv, false);
                break;
            case 2:
                setSelectOrNoSelect(allTv, false);
                setSelectOrNoSelect(ribaoTv, false);
                setSelectOrNoSelect(zhoubaoTv, true);
                setSelectOrNoSelect(yuebaoTv, false);
                break;
            case 3:
                setSelectOrNoSelect(allTv, false);
                setSelectOrNoSelect(ribaoTv, false);
                setSelectOrNoSelect(zhoubaoTv, false);
                setSelectOrNoSelect(yuebaoTv, true);
                break;
        }
    }

    /**
     * Selected buttons get the salary_btn_background drawable and white text. Unselected buttons
     * get the app background color and dark text.
     */
    private void setSelectOrNoSelect(TextView textView, boolean selectOrNo) {
        if (selectOrNo) {
            textView.setBackgroundResource(R.drawable.salary_btn_background);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            textView.setBackgroundResource(R.color.app_background);
            textView.setTextColor(Color.parseColor("#373D46"));
        }
    }
}
