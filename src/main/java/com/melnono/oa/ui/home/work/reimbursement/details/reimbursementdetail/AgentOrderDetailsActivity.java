/*
 * Shows the agent orders chosen on the previous screen. It reads their integer ids from the
 * "lists" extra and a label from the "name" extra, then asks AgentOrderDetailPresenter for their
 * details. On success it reveals a summary row with the entry count and the summed realPay, then
 * hands the entries to AgentOrderDetailsAdapter. On failure it shows the server message in an
 * alert. The ordering constraint in onCreate is the same as in AgentInfoActivity: intent data is
 * read before super.onCreate, and initControl runs after it because it uses the holder and
 * presenter fields set by initViewBean and initPresenter.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.AgentOrderRequest;
import com.melnono.oa.manage.entity.response.AgentOrderInfoDetailResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class AgentOrderDetailsActivity extends BaseActivity<IAgentOrderDetailsContract.IAgentOrderDetailsView, AgentOrderDetailPresenter> implements IAgentOrderDetailsContract.IAgentOrderDetailsView {
    private AgentOrderDetailsViewHolder agentOrderDetailsViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    private AgentOrderDetailPresenter agentOrderDetailPresenter;
    private AgentOrderDetailsAdapter agentOrderDetailsAdapter;
    /**
     * Order ids from the "lists" extra, passed unchanged as the request's ids.
     */
    private List<Integer> mData;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.getIntentData();
        super.onCreate(savedInstanceState);
        this.initControl();
    }//end onCreate


    private void getIntentData() {
        Intent intent = this.getIntent();
        // getSerializableExtra returns null when the extra is missing, which leaves mData and
        // request.ids null; a value that is not an ArrayList throws ClassCastException at this
        // cast.
        this.mData = (ArrayList<Integer>) intent.getSerializableExtra("lists");
        this.name = intent.getStringExtra("name");
    }//end getIntentData

    private void initControl() {
        this.agentOrderDetailsAdapter = new AgentOrderDetailsAdapter(this);
        this.agentOrderDetailsViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.agentOrderDetailsViewHolder.recyclerView.setAdapter(agentOrderDetailsAdapter);

        AgentOrderRequest request = new AgentOrderRequest();
        request.ids = this.mData;

        // The answer arrives later through queryOrderInfoByOrderIdsSuccess or
        // queryOrderInfoByOrderIdsFailed.
        this.agentOrderDetailPresenter.queryOrderInfoByOrderIds(request);

        this.agentOrderDetailsViewHolder.orderTv.setText(this.name);
    }//end initControl

    @Override
    protected AgentOrderDetailPresenter initPresenter() {
        this.agentOrderDetailPresenter = new AgentOrderDetailPresenter(this);
        return this.agentOrderDetailPresenter;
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
        this.agentOrderDetailsViewHolder = new AgentOrderDetailsViewHolder(view);
        return this.agentOrderDetailsViewHolder;
    }//end initViewBean

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        this.headTitleBuilder.setLeftText("返回").setMidtText("代理商订单");
    }//end setHeadTitle


    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }//end handleEventBus

    @Override
    public void queryOrderInfoByOrderIdsSuccess(AgentOrderInfoDetailResponse orderDetailResponse) {
        // The loading dialog is closed first, even when the response turns out to have no data.
        this.dismissLoadingDialog();

        // With a null response or a null list, nothing is shown: titleLll is only made visible
        // inside this branch and the adapter keeps its previous data.
        if (orderDetailResponse != null && orderDetailResponse.data != null) {
            Long amountCount = 0L;
            List<AgentOrderInfoDetailResponse.AgentOrderInfoDetailItemEntity> datas = orderDetailResponse.data;
            // The count comes from the returned entries, not from mData, so the header reflects
            // what the server sent back.
            int count = datas.size();
            for (AgentOrderInfoDetailResponse.AgentOrderInfoDetailItemEntity data: datas){
                // The running total sums realPay across all entries; for example, entries of 1500
                // and 250 give 1750, which StringUtils.getHaoToYuan then formats after the "￥"
                // prefix.
                amountCount = amountCount+data.realPay;
            }//end for

            this.agentOrderDetailsViewHolder.titleLll.setVisibility(View.VISIBLE);
            // For example, three returned entries produce "您共选择了3条代理商订单明细，总金额", followed by the
            // amount in jeTitleTv.
            this.agentOrderDetailsViewHolder.mxTitleTv.setText("您共选择了"+count+"条代理商订单明细，总金额");
            this.agentOrderDetailsViewHolder.jeTitleTv.setText("￥"+StringUtils.getHaoToYuan(amountCount));

            // The adapter receives the same list that was just counted and summed, so the header
            // and the rows match.
            this.agentOrderDetailsAdapter.setData(orderDetailResponse.data);
        }//end if

    }//end queryOrderInfoByOrderIdsSuccess

    @Override
    public void queryOrderInfoByOrderIdsFailed(String errorMessage) {
        // On failure the loading dialog is closed and the server message is shown in an alert; the
        // summary row is left untouched.
        this.dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, errorMessage);
    }//end queryOrderInfoByOrderIdsFailed
}//end class
