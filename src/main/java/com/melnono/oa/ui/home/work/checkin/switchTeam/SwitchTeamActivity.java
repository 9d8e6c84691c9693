/*
 * Shows the current user's teams and lets the user pick one. The intent extras carry the currently
 * active team, which the adapter marks with a check icon. On creation the activity asks the
 * presenter for the team list, keyed only by the user's staff id, and shows a loading dialog until
 * the success or failure callback arrives. Tapping a row posts the chosen team record on the
 * default EventBus under "SWITCH_TEAM" and closes the screen. If the failure is a network error, a
 * retry panel appears that calls the same loading path again.
 */
package com.melnono.oa.ui.home.work.checkin.switchTeam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.checkin.request.MyCheckInApply;
import com.melnono.oa.ui.home.work.checkin.response.MyCheckInResponse;
import com.melnono.oa.ui.home.work.checkin.response.MyTeamResponse;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * 切换团队
 */
public class SwitchTeamActivity extends BaseActivity<ISwitchTeam.ISwitchTeamView, SwitchTeamPresenter> implements ISwitchTeam.ISwitchTeamView {
    /**
     * Assigned inside initPresenter, so it is available once super.onCreate has run.
     */
    private SwitchTeamPresenter switchTeamPresenter;
    private HeadTitleBuilder headTitleBuilder;
    private SwitchTeamAdapter switchTeamAdapter;
    private SwitchTeamViewHolder switchTeamViewHolder;
    /**
     * These are boxed from primitive extras; when the extra is missing they hold -1, which matches
     * no team id.
     */
    private Long leaderId;
    private Long nodeId;
    /**
     * getStringExtra can replace this "" default with null when the "teamName" extra is absent.
     */
    private String teamName = "";
    /**
     * Stays null until the first successful load, which is why row taps are ignored before then.
     */
    private MyTeamResponse myTeamResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read first so they are ready when initControl hands them to the adapter.
        // initControl must run after super.onCreate because it uses switchTeamViewHolder, which
        // initViewBean assigns.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void getIntentData() {
        teamName = getIntent().getStringExtra("teamName");
        leaderId = getIntent().getLongExtra("leaderId",-1);
        nodeId = getIntent().getLongExtra("nodeId",-1);
    }

    private void initControl() {
        switchTeamAdapter = new SwitchTeamAdapter(this);
        switchTeamAdapter.setTeamName(teamName);
        switchTeamAdapter.setLeaderId(leaderId);
        switchTeamAdapter.setNodeId(nodeId);
        switchTeamAdapter.setSelectListener(new SwitchTeamAdapter.SelectListener() {
            @Override
            public void beSelected(int index) {
                // The index is a position in the same data list the adapter is showing, so it
                // indexes myTeamResponse.data directly.
                if (myTeamResponse != null) {
                    final MyCheckInResponse myCheckInResponse = myTeamResponse.data.get(index);
                    // The whole selected record goes to subscribers of "SWITCH_TEAM", and the
                    // activity then finishes without returning a result intent.
                    EventBus.getDefault().post(new EventBusEntity("SWITCH_TEAM", myCheckInResponse));
                    finish();
                }

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SwitchTeamActivity.this);
        switchTeamViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        switchTeamViewHolder.recyclerView.setAdapter(switchTeamAdapter);

        getData();
    }

    /**
     * 获取页面数据信息
     */
    private void getData() {
        // Both presenter callbacks dismiss this dialog.
        showLoadingDialog();
        MyCheckInApply myCheckInApply = new MyCheckInApply();
        // Only staffId is filled in; the request carries no other fields from this screen.
        myCheckInApply.staffId = BeanManager.getInstance().getUserInfo().userId;
        switchTeamPresenter.teamChange( myCheckInApply);
    }

    @Override
    protected SwitchTeamPresenter initPresenter() {
        // The assignment keeps a typed reference for getData while also returning it to the base
        // class.
        return switchTeamPresenter = new SwitchTeamPresenter(this);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_switch_team;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Events delivered through the base class are ignored on this screen.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected BaseViewHolder initViewBean(View parentView) {
        return switchTeamViewHolder = new SwitchTeamViewHolder(parentView);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        headTitleBuilder.setLeftText("返回").setMidtText("切换团队");
    }

    @Override
    public void teamChangeSuccess(MyTeamResponse myTeamResponse) {
        dismissLoadingDialog();
        // A successful load hides the network error panel, which matters after a retry from that
        // panel.
        switchTeamViewHolder.netErrorFragment.setVisibility(View.GONE);
        switchTeamViewHolder.recyclerView.setVisibility(View.VISIBLE);
        this.myTeamResponse = myTeamResponse;
        switchTeamAdapter.setMyTeamResponse(myTeamResponse);
    }

    @Override
    public void teamChangeFailure(String errorMsg) {
        dismissLoadingDialog();

        // Only a message containing the network-unconnected text swaps the list for the retry
        // panel. Every failure, including that one, still shows a toast.
        if (errorMsg.contains("网络未连接")) {
            switchTeamViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            switchTeamViewHolder.recyclerView.setVisibility(View.GONE);
            // The listener is set again on each failure; each tap starts a new request and a new
            // loading dialog.
            switchTeamViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });
        }
        ToastAlert.showShortForNewOa(errorMsg);

    }
}
