/*
 * Holds the start-time, end-time and export views of a report-export row and checks a time range
 * before handing it on. Tapping either time view opens a date dialog, built on the first tap and
 * reused after that, and the chosen date is written as text into that view. Tapping export checks
 * that both texts are filled, then parses them back into timestamps. It stops with a short toast
 * if either parse throws or the start is later than the end. Only then does it pass both texts to
 * the listener set through setExportListener.
 */
package com.melnono.oa.ui.home.executiveAgenda;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.sitemanagement.DateTimeUtil;
import com.melnono.oa.ui.view.dialog.TimeDialogForExport;

import java.util.Calendar;
import java.util.Date;

public class ReportExportViewHolder extends BaseViewHolder {

    public TextView startTimeTv;
    public TextView endTimeTv;
    public TextView exportTv;
    /**
     * Optional; when it is null, a click that passes every check simply does nothing.
     */
    public ExportListener exportListener;
    private Context context;
    /**
     * Each dialog is created on the first tap of its view and kept, so later taps show the same
     * instance again.
     */
    private TimeDialogForExport startTimeDialog;
    private TimeDialogForExport endTimeDialog;

    public ReportExportViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        initView();
    }

    private void initView() {
        startTimeTv = ($$(R.id.start_time_tv));
        endTimeTv = ($$(R.id.end_time_tv));
        exportTv = ($$(R.id.export_tv));
        exportTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextViewUtil.isHaveValueForTextView(startTimeTv)) {
                    ToastAlert.showShort("请选择开始时间");
                    return;
                }
                if (!TextViewUtil.isHaveValueForTextView(endTimeTv)) {
                    ToastAlert.showShort("请选择结束时间");
                    return;
                }
                // The texts were produced by TimeUtils.timeStampToYMD in the dialog callbacks, so
                // dateToStamp has to read that format back; any exception here ends the click with
                // the format-error toast.
                try {
                    long startTime = TimeUtils.dateToStamp(startTimeTv.getText().toString());
                    long endTime = TimeUtils.dateToStamp(endTimeTv.getText().toString());
                    // Only a strictly later start is rejected, so an equal start and end go
                    // through.
                    if (startTime > endTime) {
                        ToastAlert.showShort("开始时间不能大于结束时间");
                        return;
                    }

                } catch (Exception e) {
                    ToastAlert.showShort("数据格式转化出错,请退出重试");
                    return;
                }
                if (exportListener != null) {
                    // The listener gets the display texts, not the parsed timestamps.
                    exportListener.export(startTimeTv.getText().toString(), endTimeTv.getText().toString());
                }

            }
        });
        startTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (startTimeDialog == null)
                    startTimeDialog = new TimeDialogForExport(context, new TimeDialogForExport.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String s) {
                            // Seconds and milliseconds are cleared before the time is turned into
                            // a timestamp, so leftovers in the calendar never reach the formatted
                            // text.
                            calendar.set(Calendar.SECOND,0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date d = calendar.getTime();

                            startTimeTv.setText(TimeUtils.timeStampToYMD(d.getTime()));
                        }
                    }, 0, DateTimeUtil.getPreOneDay(), null);
                startTimeDialog.show();
            }
        });

        endTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built lazily like the start dialog, but as a separate instance with its own
                // callback writing into endTimeTv.
                if (endTimeDialog == null)
                    endTimeDialog = new TimeDialogForExport(context, new TimeDialogForExport.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String s) {
                            calendar.set(Calendar.SECOND,0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date d = calendar.getTime();
                            endTimeTv.setText(TimeUtils.timeStampToYMD(d.getTime()));
                        }
                    }, 0, DateTimeUtil.getPreOneDay(), null);
                endTimeDialog.show();
            }
        });
    }

    public void setExportListener(ExportListener exportListener) {
        this.exportListener = exportListener;
    }

    public interface ExportListener {
        void export(String startTime, String endTime);
    }
}
