/*
 * Builds a screen for exporting work logs. On start it loads the member list through
 * LogService.leaderListAll and restores the report-type and date filters from static fields. It
 * then lets the user open a member picker or start the export. The member list lives in
 * logFristDataObjectResponses and is replaced when an EventBus "SELECT_MAN" message arrives, while
 * idLists keeps the ids from the load and is handed to the picker. Tapping the export text builds
 * a LogExportApply from the view holder's selectType, exportType and date fields plus the current
 * members, and sends it through LogService.exportWeekly with a dialog for the wait and another for
 * the result.
 */
package com.melnono.oa.ui.home.logDemand.exportFile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.logDemand.LogPersonEntity;
import com.melnono.oa.ui.home.logDemand.services.ILogFristArrayListener;
import com.melnono.oa.ui.home.logDemand.services.LogExportApply;
import com.melnono.oa.ui.home.logDemand.services.LogFristApply;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataObjectResponse;
import com.melnono.oa.ui.home.logDemand.services.LogService;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyPresenter;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.utils.StatusBarUtilNeiXun;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LogExportFileActivity extends BaseActivity{
    private LogExportFileViewHolder logExportFileViewHolder;
    /**
     * Taken from the "staffNo" intent extra and may be null when the extra is absent, so each use
     * checks it with StringUtils.isHaveStringValue before copying it into a request.
     */
    private String staffNo = "";
    /**
     * Ids of the members returned by the load. The member picker only opens when this is
     * non-empty, and it is passed to the picker as the "idLists" extra.
     */
    private List<Long> idLists = new ArrayList<>();
    private LogService logService;
    /**
     * Members the export is for: first the loaded list, later the picker's selection. It stays
     * null until the load succeeds.
     */
    private List<LogFristDataObjectResponse> logFristDataObjectResponses;
    // 时间筛选类型 -1 默认 0 全部 1日报 2周报 3月报
    public static int myShaiXuanType = -1;
    /**
     * These are static, so the filter values outlive the activity and are read back on each
     * creation; this class only reads them.
     */
    public static String myShaiXuanStartTime = "";
    public static String myShaiXuanEndTime = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // staffNo is read before super.onCreate, so it is already set before anything the base
        // class runs during creation.
        getIntentData();
        super.onCreate(savedInstanceState);
        // 设置沉浸式
        StatusBarUtilNeiXun.setStatusLayout(this, Color.parseColor("#FFFFFF"));
        // initControl uses logExportFileViewHolder, which is only assigned in initViewBean, so it
        // has to run after that has been called.
        initControl();
    }
    private void getIntentData(){
        staffNo = getIntent().getStringExtra("staffNo");
    }
    private void initControl(){
        logService = new LogService();
        // Starts the asynchronous member load first. The listeners below are attached while the
        // load is still running, so the member picker stays closed until idLists has been filled.
        subordinateList();
        logExportFileViewHolder.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleAction();
        // -1 means no saved filter and maps to 0 (all types). Any other saved value is applied as
        // is; for example, 2 highlights zhoubaoTv.
        if(myShaiXuanType == -1){
            logExportFileViewHolder.setSelectType(0);
        }else{
            logExportFileViewHolder.setSelectType(myShaiXuanType);
        }
        if(StringUtils.isHaveStringValue(myShaiXuanStartTime)){
            logExportFileViewHolder.startTimeTv.setText(myShaiXuanStartTime);
        }
        if(StringUtils.isHaveStringValue(myShaiXuanEndTime)){
            logExportFileViewHolder.endTimeTv.setText(myShaiXuanEndTime);
        }
        logExportFileViewHolder.setSelectPeopleListener(new LogExportFileViewHolder.SelectPeopleListener() {
            @Override
            public void selectPeople() {
                if(idLists!=null && idLists.size()>0){
                    Intent intent = new Intent(LogExportFileActivity.this,SelectPeopleForExportLogActivity.class);
                    intent.putExtra("titleName","选择成员");
                    // The member list and ids are cast to Serializable to travel as extras, and
                    // the picker starts with request code 1. The chosen members reach this class
                    // through handleEventBus.
                    intent.putExtra("list",(Serializable) logFristDataObjectResponses);
                    intent.putExtra("idLists",(Serializable) idLists);
                    startActivityForResult(intent,1);
                }
            }
        });
    }
    /**
     * Requests the member list, limited to staffNo when one was passed. On success it stores the
     * list and collects its ids. On failure it only hides the loading dialog, which leaves the
     * list null and the picker unreachable.
     */
    private void subordinateList(){
        showLoadingDialog();
        LogFristApply logFristApply = new LogFristApply(mContext,false);
        if(StringUtils.isHaveStringValue(staffNo)){
            logFristApply.staffNo = staffNo;
        }
        dismissLoadingDialog();
        showLoadingDialog();
        logService.leaderListAll(new ILogFristArrayListener() {
            @Override
            public void getLogFristDataArraySuccess(List<LogFristDataObjectResponse> modellist) {
                dismissLoadingDialog();
                logFristDataObjectResponses = modellist;
                // Ids are appended rather than replaced, so idLists grows by one entry per
                // returned member each time this callback runs.
                for(LogFristDataObjectResponse logFristDataObjectResponse : logFristDataObjectResponses){
                    idLists.add(logFristDataObjectResponse.id);
                }
            }
            @Override
            public void getLogFristDataArrayFailure(String msg) {
                dismissLoadingDialog();
            }
        },logFristApply);
    }
    private void titleAction(){
        logExportFileViewHolder.jietu_tv.setText("导出");
        logExportFileViewHolder.tvTitle.setText("导出文件");

        logExportFileViewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to HomeActivity. The view holder hides ivClose, so this only matters if the
                // button is made visible.
                startActivityWithOutExtras(HomeActivity.class);
            }
        });
        logExportFileViewHolder.jietu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogExportApply logExportApply = new LogExportApply(LogExportFileActivity.this);
                if(StringUtils.isHaveStringValue(staffNo)){
                    logExportApply.leaderCodes = staffNo;
                }
                // selectType 0 sends a null type, so no report-type filter is applied; 1, 2 and 3
                // pass through unchanged. Any other value leaves type untouched.
                switch (logExportFileViewHolder.selectType){
                    case 0:
                        logExportApply.type = null;
                        break;
                    case 1:
                        logExportApply.type = logExportFileViewHolder.selectType;
                        break;
                    case 2:
                        logExportApply.type = logExportFileViewHolder.selectType;
                        break;
                    case 3:
                        logExportApply.type = logExportFileViewHolder.selectType;
                        break;
                }
                // Both dates are required. A missing start or end shows the same toast and returns
                // before the request is finished or sent.
                if(TextViewUtil.isHaveValueForTextView(logExportFileViewHolder.startTimeTv)){
                    logExportApply.startTime = logExportFileViewHolder.startTimeTv.getText().toString();
                }else{
                    ToastAlert.showShort("请选择时间范围");
                    return;
                }
                if(TextViewUtil.isHaveValueForTextView(logExportFileViewHolder.endTimeTv)){
                    logExportApply.endTime = logExportFileViewHolder.endTimeTv.getText().toString();
                }else{
                    ToastAlert.showShort("请选择时间范围");
                    return;
                }
                // The button index maps to a different request status: exportType 0 (word_tv)
                // sends 2, and 1 (pdf_tv) sends 1.
                switch(logExportFileViewHolder.exportType){
                    case 0:
                        logExportApply.status = 2;
                        break;
                    case 1:
                        logExportApply.status = 1;
                        break;
                }
                // This check runs after the date checks, so with no dates and no members the user
                // sees the date toast first.
                if(logFristDataObjectResponses == null || logFristDataObjectResponses.size() == 0){
                    ToastAlert.showShort("导出名单不能为空!");
                    return;
                }
                // The request carries staff numbers, not the ids kept in idLists. For a selection
                // from the picker, these are each LogPersonEntity's code.
                List<String> userCodes = new ArrayList<>();
                for(LogFristDataObjectResponse logFristDataObjectResponse : logFristDataObjectResponses){
                    userCodes.add(logFristDataObjectResponse.staffNo);
                }
                logExportApply.userCode = userCodes;
                // The dialog built with 0 stays up while the request runs. Either callback
                // dismisses it and opens a new one, built with 1 on success or 2 on failure; the
                // success callback ignores modellist.
                final TDialog tDialog = CommonSelectDialog.alertShowDialogExport(LogExportFileActivity.this,0);
                logService.exportWeekly(new ILogFristArrayListener() {
                    @Override
                    public void getLogFristDataArraySuccess(List<LogFristDataObjectResponse> modellist) {
                        tDialog.dismiss();
                        CommonSelectDialog.alertShowDialogExport(LogExportFileActivity.this,1);
                    }

                    @Override
                    public void getLogFristDataArrayFailure(String msg) {
                        tDialog.dismiss();
                        CommonSelectDialog.alertShowDialogExport(LogExportFileActivity.this,2);
                    }
                },logExportApply);
            }
        });

    }

    //处理EventBus消息 选择成员后用所选人员替换导出名单
    @Override
    protected void handleEventBus(EventBusEntity ebe) {
        // Other event types are ignored. The list is rebuilt from scratch, so picking members
        // replaces the export list instead of extending it, and idLists keeps the loaded ids.
        if ("SELECT_MAN".equals(ebe.getTypeStr())) {
            logFristDataObjectResponses = new ArrayList<>();
            List<LogPersonEntity> list = (List<LogPersonEntity>) ebe.getObject();
            for(LogPersonEntity logPersonEntity : list){
                LogFristDataObjectResponse logFristDataObjectResponse = new LogFristDataObjectResponse();
                logFristDataObjectResponse.id = logPersonEntity.id;
                logFristDataObjectResponse.staffNo = logPersonEntity.code;
                logFristDataObjectResponse.avatar = logPersonEntity.icon;
                logFristDataObjectResponse.chineseName = logPersonEntity.name;
                logFristDataObjectResponses.add(logFristDataObjectResponse);
            }
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        logExportFileViewHolder = new LogExportFileViewHolder(rootView,this);
        return logExportFileViewHolder;
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        // No presenter is used; requests go through logService directly.
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_log_export_file;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder htb) {

    }
}
