/*
 * Lists the members under one staff number, taken from the launching Intent along with a name
 * shown as the title. On creation it requests the list once through LogService.leaderListAll. It
 * maps each response into a GiveLikeBean.ListBean and hands the result to SubordinateAdapter, or
 * shows an empty message if nothing comes back. The title bar can go back, jump to HomeActivity,
 * or open the log filter screen.
 */
package com.melnono.oa.ui.home.logDemand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.module_employees_world.bean.GiveLikeBean;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.logDemand.services.ILogFristArrayListener;
import com.melnono.oa.ui.home.logDemand.services.LogFristApply;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataObjectResponse;
import com.melnono.oa.ui.home.logDemand.services.LogService;
import com.melnono.oa.ui.home.work.WorkPresenter;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class LogSubordinateActivity extends BaseActivity {
    private LogService logService;
    private SubordinateAdapter subordinateAdapter;
    private LogSubordinateViewHolder logSubordinateViewHolder;
    /**
     * Read from the "staffNo" Intent extra and sent as the request's staffNo.
     */
    private String staffNo;
    private String staffName;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.actovity_team_log;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {
        Intent intent = getIntent();
        staffNo = intent.getStringExtra("staffNo");
        staffName = intent.getStringExtra("staffName");
        logSubordinateViewHolder.tvTitle.setText(staffName);
        logService = new LogService();
        logSubordinateViewHolder.ivleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        logSubordinateViewHolder.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithOutExtras(HomeActivity.class);
            }
        });
        // Pull to refresh and load more are both turned off, so the list comes only from the
        // single request in getMyLog.
        logSubordinateViewHolder.smartRefreshLayout.setEnableRefresh(false);
        logSubordinateViewHolder.smartRefreshLayout.setEnableLoadMore(false);
        // The adapter starts with an empty list so the RecyclerView can be attached before any
        // data arrives.
        subordinateAdapter = new SubordinateAdapter(new ArrayList<GiveLikeBean.ListBean>(), mContext);
        logSubordinateViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        logSubordinateViewHolder.recyclerView.setAdapter(subordinateAdapter);
        logSubordinateViewHolder.filterIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter screen opens without extras, and its choice is kept in
                // LogShaiXuanActivity's static fields.
                startActivityWithOutExtras(LogShaiXuanActivity.class);
            }
        });
        getMyLog();
    }

    private void getMyLog() {
        showLoadingDialog();
        LogFristApply logFristApply = new LogFristApply(mContext, false);
        logFristApply.staffNo = staffNo;
        // The dialog is dismissed and shown again right before the request, so it stays up until
        // one of the callbacks dismisses it.
        dismissLoadingDialog();
        showLoadingDialog();
        logService.leaderListAll(new ILogFristArrayListener() {
            @Override
            public void getLogFristDataArraySuccess(List<LogFristDataObjectResponse> logFristDataObjectResponses) {
                dismissLoadingDialog();
                // Both a null list and an empty list show the empty layout with the "暂无成员"
                // message.
                if (logFristDataObjectResponses == null || logFristDataObjectResponses.size() <= 0) {
                    logSubordinateViewHolder.approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                    logSubordinateViewHolder.msgIdTv.setText("暂无成员");
                } else {
                    logSubordinateViewHolder.approvalEmptyLayoutRl.setVisibility(View.GONE);
                    List<GiveLikeBean.ListBean> memberList = new ArrayList<>();
                    // Only avatar, name and staff number are copied into each bean, in response
                    // order.
                    for (LogFristDataObjectResponse response : logFristDataObjectResponses) {
                        GiveLikeBean.ListBean memberBean = new GiveLikeBean.ListBean();
                        memberBean.setAvatar(response.avatar);
                        memberBean.setName(response.chineseName);
                        memberBean.setStaffNo(response.staffNo);
                        memberList.add(memberBean);
                    }
                    subordinateAdapter.setmFruitList(memberList);
                }
            }

            @Override
            public void getLogFristDataArrayFailure(String errorCode) {
                // The error code is not used. The empty layout is hidden, and the adapter keeps
                // whatever list it already had.
                logSubordinateViewHolder.approvalEmptyLayoutRl.setVisibility(View.GONE);
                dismissLoadingDialog();
            }
        }, logFristApply);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        eventBusEntity.getTypeStr();
    }

    @Override
    protected WorkPresenter initPresenter() {
        return null;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // The activity is passed as the holder's Context along with the inflated view.
        logSubordinateViewHolder = new LogSubordinateViewHolder(view, this);
        return logSubordinateViewHolder;
    }
}
