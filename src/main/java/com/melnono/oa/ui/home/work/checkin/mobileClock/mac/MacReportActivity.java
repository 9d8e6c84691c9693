/*
 * Screen for reporting MAC addresses. onCreate reads the "title" extra, builds the views through
 * the base activity, then wires the screen. The back icon finishes the screen, the title is fixed,
 * the close icon is hidden, and the action label opens ReportRecordActivity. A MacReportAdapter in
 * edit mode fills a vertical list, with pull-to-refresh and load-more turned off. The submit row
 * passes the action to the adapter, and the adapter's submitData callback sends the request
 * through StaffDataService. A loading dialog shows during the request, which closes the screen on
 * success or shows the server's message on failure.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock.mac;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.request.ClockMacCenterRequest;
import com.melnono.oa.manage.service.impl.IObjectRequestListener;
import com.melnono.oa.manage.service.impl.follow.StaffDataService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyPresenter;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class MacReportActivity extends BaseActivity {
    private MacEditViewHolder macEditViewHolder;
    /**
     * Passed to the adapter when it is built. Nothing in this activity assigns it, so the adapter
     * gets 0.
     */
    private int type;
    private Intent intent;
    private StaffDataService staffDataService;
    private MacReportAdapter macReportAdapter;
    /**
     * Filled from the "title" extra; null if that extra is absent. The header shows fixed text
     * rather than this value.
     */
    private String title = "";

    @Override
    protected BaseViewHolder initViewBean(View view) {
        macEditViewHolder = new MacEditViewHolder(view);
        return macEditViewHolder;
    }

    @Override
    protected void handleEventBus(EventBusEntity clientMsg) {
        clientMsg.getTypeStr();
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return null;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder HeadTitleBuilder) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_mac_address_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the intent before super.onCreate, so title is already set when the base class
        // runs.
        getIntentData();
        super.onCreate(savedInstanceState);
        // initControl uses macEditViewHolder, which is only assigned in initViewBean, so it must
        // run after that has been called.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        title = intent.getStringExtra("title");
    }

    private void initControl() {
        // Created before the adapter, whose submit callback uses it.
        staffDataService = new StaffDataService();
        macEditViewHolder.ivleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleAction();
        macReportAdapter = new MacReportAdapter(this, type);
        macReportAdapter.setSubmitListener(new MacReportAdapter.SubmitListener() {
            @Override
            public void addItem() {
                // When the adapter reports an added item, focus moves to the text input.
                macEditViewHolder.input_et.requestFocus();
            }

            @Override
            public void submitData(ClockMacCenterRequest clockMacCenterRequest) {
                // The dialog appears before the request, and both callbacks dismiss it, so it does
                // not stay open after a reply.
                showLoadingDialog();
                staffDataService.clockMacCenterSaveOrMod(new IObjectRequestListener() {
                    @Override
                    public void requestSuccess(Object data) {
                        dismissLoadingDialog();
                        // On success the screen closes, returning to whatever opened it.
                        finish();
                    }

                    @Override
                    public void requestFailure(NetError error) {
                        dismissLoadingDialog();
                        // The failure text comes from the server's message on NetError and is
                        // shown as a short toast.
                        ToastAlert.showShort(error.getmServerMessage());
                    }
                }, clockMacCenterRequest);
            }
        });
        // Edit mode is set before the adapter is attached to the list.
        macReportAdapter.setForEdit(true);
        // The list is a form, not a feed, so both refresh gestures are turned off.
        macEditViewHolder.refreshLayout.setEnableRefresh(false);
        macEditViewHolder.refreshLayout.setEnableLoadMore(false);
        macEditViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        macEditViewHolder.recyclerView.setAdapter(macReportAdapter);
    }

    private void titleAction() {
        macEditViewHolder.tvTitle.setText("MAC地址上报");
        // The close icon is hidden below, so this handler only runs if the icon is made visible
        // again.
        macEditViewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithOutExtras(HomeActivity.class);
            }
        });

        macEditViewHolder.jietu_tv.setVisibility(View.VISIBLE);
        macEditViewHolder.ivClose.setVisibility(View.GONE);
        macEditViewHolder.jietu_tv.setText("上报记录");
        macEditViewHolder.jietu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithOutExtras(ReportRecordActivity.class);
            }
        });
        macEditViewHolder.update_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission is passed to the adapter. A request built there reaches submitData
                // above, which sends it.
                macReportAdapter.clickSubmit();
            }
        });
    }
}
