/*
 * Exports senior attendance reports for a chosen period. The view holder collects a start and end
 * time and calls back export. The activity wraps these in an ApplyRequest and calls
 * StaffDataService.exportSeniorAttendance. On success it opens ExportActivity; on failure it
 * toasts the server message. The header's right text opens ExportActivity directly to show export
 * history.
 */
package com.melnono.oa.ui.home.executiveAgenda;

import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.request.ApplyRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.service.impl.follow.IFollowDataListener;
import com.melnono.oa.manage.service.impl.follow.StaffDataService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyPresenter;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

public class ReportExportActivity extends BaseActivity {
    private ReportExportViewHolder reportExportViewHolder;
    private StaffDataService staffDataService;


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_report_export;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void getIntentData() {
        // The service is created before super.onCreate so it exists by the time initControl
        // registers the export callback.
        staffDataService = new StaffDataService();
    }

    private void initControl() {
        // The view holder, built in initViewBean with this activity, supplies the start and end
        // times to export.
        reportExportViewHolder.setExportListener(new ReportExportViewHolder.ExportListener() {
            @Override
            public void export(String startTime, String endTime) {
                ApplyRequest applyRequest = new ApplyRequest();
                applyRequest.start = startTime;
                applyRequest.end = endTime;
                showLoadingDialog();
                staffDataService.exportSeniorAttendance(new IFollowDataListener() {
                    @Override
                    public void success(List<FollowDataResponse.FollowDataItem> followDataItemList, Boolean isEnableLoad) {
                        dismissLoadingDialog();
                        // The returned list is not used on success; the screen just opens
                        // ExportActivity with an empty Bundle.
                        startActivityWithExtras(ExportActivity.class, new Bundle());
                    }

                    @Override
                    public void failure(NetError error) {
                        dismissLoadingDialog();
                        ToastAlert.showShort(error.getmServerMessage());
                    }
                }, applyRequest);
            }
        });
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        reportExportViewHolder = new ReportExportViewHolder(rootView, this);
        return reportExportViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // The left text closes the screen, and the right text opens ExportActivity without
        // exporting.
        headTitleBuilder.setLeftTextViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setMidtText("报表导出").setRightText("导出历史").setRightTextViewViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithExtras(ExportActivity.class, new Bundle());
            }
        });
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        // No presenter is used; requests go through StaffDataService.
        return null;
    }
}
