/*
 * Shows a list of agent order entries, one row per entry, from the list handed to setData. Each
 * row fills its optional fields and hides the ones with no value. It also inflates one sub-row per
 * goods item into the row's insert_ll container. Before a goods item is shown, its parent entry's
 * isPayback and entryNodeName are copied onto it. Tapping a goods sub-row opens
 * AgentOrderItemDetailsActivity and passes it that goods object.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.entity.response.AgentOrderInfoDetailResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.StringUtils;

import java.util.List;

public class AgentOrderDetailsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Used both to inflate layouts and to start the goods detail activity, so it must be a Context
     * that can start activities.
     */
    public Context context;
    /**
     * Stays null until setData is called; getItemCount then reports zero and onBindViewHolder
     * skips all binding.
     */
    public List<AgentOrderInfoDetailResponse.AgentOrderInfoDetailItemEntity> data;

    public AgentOrderDetailsAdapter(Context c) {
        this.context = c;
    }

    /**
     * Keeps the caller's list rather than a copy and redraws every row, so later changes to that
     * list show only after another refresh.
     */
    public void setData(List<AgentOrderInfoDetailResponse.AgentOrderInfoDetailItemEntity> datas) {
        this.data = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 1, which is the only case onCreateViewHolder builds a holder
        // for.
        return 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(context).inflate(R.layout.agent_order_item, parent, false);
                holder = new AgentOrderItemViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof AgentOrderItemViewHolder) {
            AgentOrderItemViewHolder itemHolder = (AgentOrderItemViewHolder) holder;
            if (data != null) {
                // Indexes the list directly, which stays in range because getItemCount returns
                // data.size().
                AgentOrderInfoDetailResponse.AgentOrderInfoDetailItemEntity entity = data.get(position);
                // The heading is one-based, so position 0 shows "明细1".
                itemHolder.title_tv.setText("明细"+(position+1));
                // Each optional field sets its text and shows its container when
                // StringUtils.isHaveStringValue accepts the value, and hides the container
                // otherwise. Both branches are needed because a recycled row may keep the
                // visibility from its last entry.
                if (StringUtils.isHaveStringValue(entity.orderNo)) {
                    itemHolder.ddbh_tv.setText(entity.orderNo);
                    itemHolder.ddbh_ll.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.ddbh_ll.setVisibility(View.GONE);
                }
                List<AgentOrderInfoDetailResponse.OrderGoodsRespDtos> orderGoodsRespDtos = entity.orderGoodsRespDtos;
                // Rows are recycled, so the container is emptied before refilling, also for an entry
                // without goods. Otherwise a reused row would keep the previous entry's goods views.
                itemHolder.insert_ll.removeAllViews();
                if (orderGoodsRespDtos != null) {
                    int size = orderGoodsRespDtos.size();
                    int i=0;
                    for (AgentOrderInfoDetailResponse.OrderGoodsRespDtos dtos : orderGoodsRespDtos) {
                        // The detail screen receives only the goods object, so the parent's
                        // repayment flag and node name are written onto it here. This changes the
                        // goods objects inside the shared list.
                        dtos.isPayback=entity.isPayback;
                        dtos.entryNodeName=entity.entryNodeName;
                        // Inflated with a null parent, so layout parameters from the item layout's
                        // root are not applied when it is added to insert_ll.
                        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.agent_goods_num_item, null);
                        // The tag carries the goods item so the click listener can read it back
                        // from the clicked view.
                        layout.setTag(dtos);
                        TextView view = layout.findViewById(R.id.title_tv);
                        ++i;
                        // A single goods item gets an unnumbered label. With three items the
                        // labels end in 1, 2 and 3, from the counter raised just above.
                        if(size==1){
                            view.setText("商品编号序列");
                        }else{
                            view.setText("商品编号序列"+i);
                        }
                        TextView view1 = layout.findViewById(R.id.spbhxl1_tv);
                        view1.setText(dtos.goodsSeq);
                        itemHolder.insert_ll.addView(layout);
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent =new Intent(context, AgentOrderItemDetailsActivity.class);
                                AgentOrderInfoDetailResponse.OrderGoodsRespDtos item = (AgentOrderInfoDetailResponse.OrderGoodsRespDtos) v.getTag();
                                // The extra key must match the key AgentOrderItemDetailsActivity
                                // reads back with getSerializableExtra.
                                intent.putExtra("OrderGoodsRespDtos", item);
                                context.startActivity(intent);
                            }
                        });
                    }
                }
                if (StringUtils.isHaveStringValue(entity.orderSourceStr)) {
                    itemHolder.bmfs_tv.setText(entity.orderSourceStr);
                    itemHolder.bmfs_ll.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.bmfs_ll.setVisibility(View.GONE);
                }
                if (StringUtils.isHaveStringValue(entity.studentName)) {
                    itemHolder.xm_tv.setText(entity.studentName);
                    itemHolder.xm_ll.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.xm_ll.setVisibility(View.GONE);
                }
                if (StringUtils.isHaveStringValue(entity.mobile)) {
                    itemHolder.sjh_tv.setText(entity.mobile);
                    itemHolder.sjh_ll.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.sjh_ll.setVisibility(View.GONE);
                }
                // The amount is turned into a string only for the presence check. The shown text
                // is its getHaoToYuan form behind a yuan sign, and the same applies to refundPrice
                // below.
                if (StringUtils.isHaveStringValue(entity.realPay+"")) {
                    itemHolder.skje_tv.setText("￥"+StringUtils.getHaoToYuan(entity.realPay));
                    itemHolder.skje_ll.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.skje_ll.setVisibility(View.GONE);
                }
                if (StringUtils.isHaveStringValue(entity.refundPrice+"")) {
                    itemHolder.ytje_tv.setText("￥"+StringUtils.getHaoToYuan(entity.refundPrice));
                    itemHolder.ytje_ll.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.ytje_ll.setVisibility(View.GONE);
                }
                if (StringUtils.isHaveStringValue(entity.createTime+"")) {
                    itemHolder.cjsj_tv.setText(TimeUtils.timeStampToYMD(entity.createTime));
                    itemHolder.cjsj_ll.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.cjsj_ll.setVisibility(View.GONE);
                }
                // isAgentOrder is a Boolean object with three states. Null hides the row, and true
                // or false show "是" or "否".
                if (entity.isAgentOrder != null) {
                    if (entity.isAgentOrder) {
                        itemHolder.sfdlstj_tv.setText("是");
                    } else {
                        itemHolder.sfdlstj_tv.setText("否");
                    }
                    itemHolder.sfdlstj_ll.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.sfdlstj_ll.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface IAgentListener {
        void clickAgentOrders();

        void clickAgentInfo();

    }

}
