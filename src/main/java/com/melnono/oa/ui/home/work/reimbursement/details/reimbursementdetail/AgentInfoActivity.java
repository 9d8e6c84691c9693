/*
 * Shows the details of one agent, looked up by the "name" string extra of the launching Intent.
 * onCreate reads that extra before super.onCreate and calls initControl after it. initControl
 * wires AgentInfoAdapter into the layout's RecyclerView, sends an AgentInfoRequest whose query is
 * that name through AgentInfoPresenter, and puts the name in the header TextView. The presenter
 * answers through one of two callbacks. queryAgentInfoSuccess hands the response to the adapter,
 * which shows it as a single row. queryAgentInfoFailed dismisses the loading dialog and shows the
 * message in an alert.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.AgentInfoRequest;
import com.melnono.oa.manage.entity.response.AgentInfoDetailResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class AgentInfoActivity extends BaseActivity<IAgentInfoContract.IAgentInfoView, AgentInfoPresenter> implements IAgentInfoContract.IAgentInfoView {
    private AgentInfoViewHolder agentInfoViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    private AgentInfoPresenter agentInfoPresenter;
    private AgentInfoAdapter agentInfoAdapter;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The name is read before super.onCreate, so it is already set when initControl uses it
        // for both the request and the header text.
        this.getIntentData();
        super.onCreate(savedInstanceState);
        // initControl dereferences agentInfoViewHolder and agentInfoPresenter, and only
        // initViewBean and initPresenter assign those, so this call has to stay after
        // super.onCreate.
        this.initControl();
    }//end onCreate


    private void getIntentData() {
        // Null when the launcher put no "name" extra; that null then becomes the request's query.
        this.name = getIntent().getStringExtra("name");
    }//end getIntentData

    private void initControl() {
        // The adapter starts with no data, so getItemCount returns 0 and the list stays empty
        // until queryAgentInfoSuccess supplies a response.
        agentInfoAdapter = new AgentInfoAdapter(this);
        this.agentInfoViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.agentInfoViewHolder.recyclerView.setAdapter(agentInfoAdapter);

        AgentInfoRequest entity = new AgentInfoRequest();
        entity.query = this.name;

        // The result does not come back here; it arrives later through queryAgentInfoSuccess or
        // queryAgentInfoFailed.
        this.agentInfoPresenter.queryAgentInfo(entity);

        this.agentInfoViewHolder.orderTv.setText(this.name);

    }//end initControl

    @Override
    protected AgentInfoPresenter initPresenter() {
        // A typed reference is kept so initControl can call queryAgentInfo without going through
        // the base class's generic presenter.
        this.agentInfoPresenter = new AgentInfoPresenter(this);
        return this.agentInfoPresenter;
    }//end initPresenter

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }//end onActivityResult

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_agent_order_details;
    }//end setLayoutResouceID

    @Override
    protected BaseViewHolder initViewBean(View view) {
        this.agentInfoViewHolder = new AgentInfoViewHolder(view);
        return this.agentInfoViewHolder;
    }//end initViewBean

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        this.headTitleBuilder.setLeftText("返回").setMidtText("代理商信息");
    }//end setHeadTitle


    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }//end handleEventBus

    @Override
    public void queryAgentInfoSuccess(AgentInfoDetailResponse detailResponse) {
        // The adapter replaces whatever response it held, and with non-null data it reports
        // exactly one row.
        this.agentInfoAdapter.setData(detailResponse);
    }//end queryAgentInfoSuccess

    @Override
    public void queryAgentInfoFailed(String errorMessage) {
        // On failure the loading dialog is closed first, then the server message is shown in an
        // alert dialog.
        this.dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, errorMessage);
    }//end queryAgentInfoFailed
}//end class
