/*
 * Shows the details of one goods item, received as a serializable extra from
 * AgentOrderDetailsAdapter. The item is read before the base class builds the screen. The base
 * class then obtains its view holder through initViewBean, and initControl fills each labelled
 * field, hiding the fields that have no value. The screen uses no presenter and ignores event bus
 * messages.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.response.AgentOrderInfoDetailResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class AgentOrderItemDetailsActivity extends BaseActivity {
    private AgentOrderDetailsItemViewHolder agentOrderDetailsItemViewHolder;
    private AgentOrderInfoDetailResponse.OrderGoodsRespDtos orderGoodsRespDtos;
    private HeadTitleBuilder headTitleBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is read before super.onCreate, so the goods item is already stored when the
        // base setup runs.
        getIntentData();
        super.onCreate(savedInstanceState);
        // The holder is assigned only in initViewBean, so this call must come after super.onCreate
        // has produced it.
        initControl();
    }

    private void getIntentData() {
        // The key matches the one AgentOrderDetailsAdapter uses. initControl dereferences the
        // result without a check, so the activity expects to be started with this extra.
        orderGoodsRespDtos = (AgentOrderInfoDetailResponse.OrderGoodsRespDtos) getIntent().getSerializableExtra("OrderGoodsRespDtos");
    }

    private void initControl() {
        if (StringUtils.isHaveStringValue(orderGoodsRespDtos.goodsNum)) {
            agentOrderDetailsItemViewHolder.spbh_tv.setText(orderGoodsRespDtos.goodsNum);
            agentOrderDetailsItemViewHolder.spbh_ll.setVisibility(View.VISIBLE);
        }else{
            agentOrderDetailsItemViewHolder.spbh_ll.setVisibility(View.GONE);
        }
        // Prices are turned into strings only for the presence check. The displayed value is the
        // getHaoToYuan form behind a yuan sign, and discountPrice below follows the same rule.
        if (StringUtils.isHaveStringValue(orderGoodsRespDtos.goodsPrices+"")) {
            agentOrderDetailsItemViewHolder.spje_tv.setText("￥"+StringUtils.getHaoToYuan(orderGoodsRespDtos.goodsPrices));
            agentOrderDetailsItemViewHolder.spje_ll.setVisibility(View.VISIBLE);
        }else{
            agentOrderDetailsItemViewHolder.spje_ll.setVisibility(View.GONE);
        }
        if (StringUtils.isHaveStringValue(orderGoodsRespDtos.discountPrice+"")) {
            agentOrderDetailsItemViewHolder.yhje_tv.setText("￥"+StringUtils.getHaoToYuan(orderGoodsRespDtos.discountPrice));
            agentOrderDetailsItemViewHolder.yhje_ll.setVisibility(View.VISIBLE);
        }else{
            agentOrderDetailsItemViewHolder.yhje_ll.setVisibility(View.GONE);
        }
        if (StringUtils.isHaveStringValue(orderGoodsRespDtos.protocolTypeStr)) {
            agentOrderDetailsItemViewHolder.xylx_tv.setText(orderGoodsRespDtos.protocolTypeStr);
            agentOrderDetailsItemViewHolder.xylx_ll.setVisibility(View.VISIBLE);
        }else{
            agentOrderDetailsItemViewHolder.xylx_ll.setVisibility(View.GONE);
        }
        if (StringUtils.isHaveStringValue(orderGoodsRespDtos.protocolTypeStr)) {
            agentOrderDetailsItemViewHolder.xylx_tv.setText(orderGoodsRespDtos.protocolTypeStr);
            agentOrderDetailsItemViewHolder.xylx_ll.setVisibility(View.VISIBLE);
        }else{
            agentOrderDetailsItemViewHolder.xylx_ll.setVisibility(View.GONE);
        }
        if (StringUtils.isHaveStringValue(orderGoodsRespDtos.statusStr)) {
            agentOrderDetailsItemViewHolder.ywzt_tv.setText(orderGoodsRespDtos.statusStr);
            agentOrderDetailsItemViewHolder.ywzt_ll.setVisibility(View.VISIBLE);
        }else{
            agentOrderDetailsItemViewHolder.ywzt_ll.setVisibility(View.GONE);
        }
        if (StringUtils.isHaveStringValue(orderGoodsRespDtos.refundStatusStr)) {
            agentOrderDetailsItemViewHolder.tfzt_tv.setText(orderGoodsRespDtos.refundStatusStr);
            agentOrderDetailsItemViewHolder.tfzt_ll.setVisibility(View.VISIBLE);
        }else{
            agentOrderDetailsItemViewHolder.tfzt_ll.setVisibility(View.GONE);
        }
        if (StringUtils.isHaveStringValue(orderGoodsRespDtos.refundStatusStr)) {
            agentOrderDetailsItemViewHolder.tfzt_tv.setText(orderGoodsRespDtos.refundStatusStr);
            agentOrderDetailsItemViewHolder.tfzt_ll.setVisibility(View.VISIBLE);
        }else{
            agentOrderDetailsItemViewHolder.tfzt_ll.setVisibility(View.GONE);
        }
        // isPayback was copied from the parent entry by the adapter. A value of 0 shows "未回款", and
        // any other value shows "已回款".
        if (StringUtils.isHaveStringValue(orderGoodsRespDtos.isPayback+"")) {
            if (orderGoodsRespDtos.isPayback ==0) {
                agentOrderDetailsItemViewHolder.sfhk_tv.setText("未回款");
            }else{
                agentOrderDetailsItemViewHolder.sfhk_tv.setText("已回款");
            }
            agentOrderDetailsItemViewHolder.sfhk_ll.setVisibility(View.VISIBLE);
        }else{
            agentOrderDetailsItemViewHolder.sfhk_ll.setVisibility(View.GONE);
        }
        // entryNodeName also comes from the parent entry, copied on by the adapter. goodsNodeName,
        // by contrast, belongs to the goods item itself.
        if (StringUtils.isHaveStringValue(orderGoodsRespDtos.entryNodeName)) {
            agentOrderDetailsItemViewHolder.bmfb_tv.setText(orderGoodsRespDtos.entryNodeName);
            agentOrderDetailsItemViewHolder.bmfb_ll.setVisibility(View.VISIBLE);
        }else{
            agentOrderDetailsItemViewHolder.bmfb_ll.setVisibility(View.GONE);
        }
        if (StringUtils.isHaveStringValue(orderGoodsRespDtos.goodsNodeName)) {
            agentOrderDetailsItemViewHolder.spfb_tv.setText(orderGoodsRespDtos.goodsNodeName);
            agentOrderDetailsItemViewHolder.spfb_ll.setVisibility(View.VISIBLE);
        }else{
            agentOrderDetailsItemViewHolder.spfb_ll.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // The same object is stored in the field and returned, so the base class and initControl
        // work on one holder.
        return agentOrderDetailsItemViewHolder = new AgentOrderDetailsItemViewHolder(view);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Only the back label and the screen title are set on the shared header.
        headTitleBuilder.setLeftText("返回").setMidtText("商品详情");
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is created, since the data arrives complete in the intent.
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        // The goods_details layout must contain every id that AgentOrderDetailsItemViewHolder
        // looks up.
        return R.layout.goods_details;
    }
}
