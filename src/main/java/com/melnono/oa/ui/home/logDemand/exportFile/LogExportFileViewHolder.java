/*
 * Binds the export screen's views and holds its two selection states. selectType is 0 for allTv
 * and 1 to 3 for the three report buttons; exportType is 0 for word_tv and 1 for pdf_tv. Each
 * state is changed by a button tap and shown by highlighting through setSelectOrNoSelect. The
 * start and end fields open TimeDialogs, built on first use, that write the chosen date back as
 * text, which the activity reads when exporting. A tap on members_tv is forwarded to the
 * SelectPeopleListener that the activity sets.
 */
package com.melnono.oa.ui.home.logDemand.exportFile;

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

public class LogExportFileViewHolder extends BaseViewHolder{
    private Context context;
    public TextView allTv, ribaoTv, zhoubaoTv, yuebaoTv,tvTitle,jietu_tv,members_tv,pdf_tv,word_tv;
    public TextView startTimeTv, endTimeTv;
    public ImageView ivLeft, ivClose;
    /**
     * Each dialog is built on the first tap and kept, so later taps reopen the same instance.
     */
    private TimeDialog startTimeDialog,endTimeDialog;
    /**
     * The activity reads this directly when exporting. Change it through setSelectType so the
     * highlight stays in step with the value.
     */
    public int selectType = 0;
    /**
     * Starts at 0, which matches word_tv. The constructor does not call setExportType, so the
     * first look of the format buttons comes from the layout.
     */
    public int exportType = 0;
    private SelectPeopleListener selectPeopleListener;
    public LogExportFileViewHolder(View root, Context context) {
        super(root);
        this.context = context;
        initView();
    }
    private void initView(){
        tvTitle = $$(R.id.tv_title);
        ivClose = $$(R.id.iv_close);
        jietu_tv = $$(R.id.jietu_tv);
        // jietu_tv is forced visible because the activity uses it as the export action. ivClose is
        // hidden a few lines below.
        jietu_tv.setVisibility(View.VISIBLE);
        allTv = $$(R.id.all_tv);
        ribaoTv = $$(R.id.ribao_tv);
        zhoubaoTv = $$(R.id.zhoubao_tv);
        yuebaoTv = $$(R.id.yuebao_tv);
        startTimeTv = $$(R.id.start_time_tv);
        endTimeTv = $$(R.id.end_time_tv);
        ivClose.setVisibility(View.GONE);
        ivLeft = $$(R.id.iv_left);
        word_tv = $$(R.id.word_tv);
        pdf_tv = $$(R.id.pdf_tv);
        members_tv = $$(R.id.members_tv);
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
        word_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setExportType(0);
            }
        });
        pdf_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setExportType(1);
            }
        });
        startTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(startTimeDialog == null){
                    startTimeDialog = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String tag) {
                            // Seconds and milliseconds are cleared before formatting with
                            // TimeUtils.timeStampToYMD. The resulting text is what the activity
                            // later sends as startTime.
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date d = calendar.getTime();
                            startTimeTv.setText(TimeUtils.timeStampToYMD(d.getTime()));
                        }
                    }, 0, null, null);
                }
                startTimeDialog.show();
            }
        });
        endTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(endTimeDialog == null){
                    endTimeDialog = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String tag) {
                            // Same handling as the start field. Nothing here compares the two
                            // dates, so an end date before the start date is accepted.
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date d = calendar.getTime();
                            endTimeTv.setText(TimeUtils.timeStampToYMD(d.getTime()));
                        }
                    }, 0, null, null);
                }
                endTimeDialog.show();
            }
        });
        members_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null-checked because the activity only sets the listener after construction.
                if(selectPeopleListener!= null){
                    selectPeopleListener.selectPeople();
                }
            }
        });
    }
    public void setExportType(int type){
        this.exportType = type;
        // A value other than 0 or 1 is stored but changes no highlight.
        switch (type){
            case 0:
                setSelectOrNoSelect(word_tv,true);
                setSelectOrNoSelect(pdf_tv,false);
                break;
            case 1:
                setSelectOrNoSelect(word_tv,false);
                setSelectOrNoSelect(pdf_tv,true);
                break;
        }
    }
    public void setSelectType(int type){
        this.selectType = type;
        // Each case highlights exactly one of the four buttons; for example, setSelectType(2)
        // selects zhoubaoTv and clears the other three. A value outside 0 to 3 is stored without
        // changing any highlight.
        switch (type){
            case 0:
                setSelectOrNoSelect(allTv,true);
                setSelectOrNoSelect(ribaoTv,false);
                setSelectOrNoSelect(zhoubaoTv,false);
                setSelectOrNoSelect(yuebaoTv,false);
                break;
            case 1:
                setSelectOrNoSelect(allTv,false);
                setSelectOrNoSelect(ribaoTv,true);
                setSelectOrNoSelect(zhoubaoTv,false);
                setSelectOrNoSelect(yuebaoTv,false);
                break;
            case 2:
                setSelectOrNoSelect(allTv,false);
                setSelectOrNoSelect(ribaoTv,false);
                setSelectOrNoSelect(zhoubaoTv,true);
                setSelectOrNoSelect(yuebaoTv,false);
                break;
            case 3:
                setSelectOrNoSelect(allTv,false);
                setSelectOrNoSelect(ribaoTv,false);
                setSelectOrNoSelect(zhoubaoTv,false);
                setSelectOrNoSelect(yuebaoTv,true);
                break;
        }
    }
    public void setSelectPeopleListener(SelectPeopleListener selectPeopleListener){
        this.selectPeopleListener = selectPeopleListener;
    }
    /**
     * A selected button gets the salary_btn_background drawable and white text. An unselected one
     * gets the app_background colour and a fixed darker text colour.
     */
    private void setSelectOrNoSelect(TextView textView,boolean isSelect){
        if(isSelect){
            textView.setBackgroundResource(R.drawable.salary_btn_background);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            textView.setBackgroundResource(R.color.app_background);
            textView.setTextColor(Color.parseColor("#373D46"));
        }
    }
    /**
     * Implemented by the activity to open its member picker.
     */
    public interface SelectPeopleListener{
        void selectPeople();
    }
}
