/*
 * Shows a list of agent orders, one card per entry, with a single view type. setData swaps the
 * list and redraws everything. Each bind sets a numbered heading, hides any optional row whose
 * value is missing, and rebuilds one inflated sub-view per goods entry. Tapping a goods sub-view
 * opens AgentOrderItemDetailsActivity with that goods entry as a Serializable extra.
 */
package com.melnono.oa.ui.home.work.approvemsg.settlement;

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
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.AgentOrderItemDetailsActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.AgentOrderItemViewHolder;
import com.melnono.oa.ui.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class ReimbursementDetailsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public Context context;

    public ReimbursementDetailsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null until setData is called; getItemCount then reports 0, so onBindViewHolder is never
     * reached with a null list.
     */
    public List<AgentOrderInfoDetailResponse.AgentOrderInfoDetailItemEntity> data;

    /**
     * Keeps the caller's list itself, not a copy, and redraws every item, because no finer change
     * information is known.
     */
    public void setData(List<AgentOrderInfoDetailResponse.AgentOrderInfoDetailItemEntity> list) {
        data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only one layout is used, so every position gets type 1, the only case that
        // onCreateViewHolder builds.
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
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof AgentOrderItemViewHolder) {
            AgentOrderItemViewHolder viewHolder = (AgentOrderItemViewHolder) holder;
            if (data != null) {
                AgentOrderInfoDetailResponse.AgentOrderInfoDetailItemEntity entity = data.get(position);
                // Numbering starts at one: position 0 shows 明细1 and position 2 shows 明细3.
                viewHolder.title_tv.setText("明细" + (position + 1));
                if (StringUtils.isHaveStringValue(entity.orderNo)) {
                    viewHolder.ddbh_tv.setText(entity.orderNo);
                    viewHolder.ddbh_ll.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ddbh_ll.setVisibility(View.GONE);
                }
                // Holders are recycled, so goods views from an earlier bind must be cleared;
                // otherwise they would pile up under the wrong order.
                viewHolder.insert_ll.removeAllViews();
                if (entity.orderGoodsRespDtos != null) {
                    int goodsNum = entity.orderGoodsRespDtos.size();
                    int index = 0;
                    int vtag_insert = R.layout.agent_goods_num_item;
                    for (AgentOrderInfoDetailResponse.OrderGoodsRespDtos o : entity.orderGoodsRespDtos) {
                        index = index + 1;
                        // Copies two order-level values onto each goods entry, because the detail
                        // screen receives only the goods entry; this changes the objects inside
                        // the shared data list.
                        o.isPayback = entity.isPayback;
                        o.entryNodeName = entity.entryNodeName;
                        LinearLayout v_insert = (LinearLayout) LayoutInflater.from(context).inflate(vtag_insert, null);
                        // The goods entry is stored as the view's tag, and the click handler reads
                        // it back from the clicked view rather than from the loop variable.
                        v_insert.setTag(o);
                        TextView title = v_insert.findViewById(R.id.title_tv);
                        // A single goods entry gets an unnumbered title; with three entries the
                        // titles run 商品编号序列1, 商品编号序列2 and 商品编号序列3.
                        if (goodsNum == 1) {
                            title.setText("商品编号序列");
                        } else {
                            title.setText("商品编号序列" + index);
                        }
                        TextView textView = v_insert.findViewById(R.id.spbhxl1_tv);
                        textView.setText(o.goodsSeq);
                        viewHolder.insert_ll.addView(v_insert);
                        v_insert.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, AgentOrderItemDetailsActivity.class);
                                // The extra key "OrderGoodsRespDtos" is what the receiving screen
                                // must read; the tag is cast because putExtra needs a
                                // Serializable.
                                intent.putExtra("OrderGoodsRespDtos", (Serializable) v.getTag());
                                context.startActivity(intent);
                            }
                        });
                    }
                }
                if (StringUtils.isHaveStringValue(entity.orderSourceStr)) {
                    viewHolder.bmfs_tv.setText(entity.orderSourceStr);
                    viewHolder.bmfs_ll.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.bmfs_ll.setVisibility(View.GONE);
                }

                if (StringUtils.isHaveStringValue(entity.studentName)) {
                    viewHolder.xm_tv.setText(entity.studentName);
                    viewHolder.xm_ll.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.xm_ll.setVisibility(View.GONE);
                }

                if (StringUtils.isHaveStringValue(entity.mobile)) {
                    viewHolder.sjh_tv.setText(entity.mobile);
                    viewHolder.sjh_ll.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.sjh_ll.setVisibility(View.GONE);
                }
                // The amount is joined with "" so that it can go through the same string check as
                // the text fields; the shown value gets a ￥ prefix after conversion by
                // getHaoToYuan.
                if (StringUtils.isHaveStringValue(entity.realPay + "")) {
                    viewHolder.skje_tv.setText("￥" + StringUtils.getHaoToYuan(entity.realPay));
                    viewHolder.skje_ll.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.skje_ll.setVisibility(View.GONE);
                }
                // The creation timestamp is checked the same way and shown as a date via
                // TimeUtils.timeStampToYMD.
                if (StringUtils.isHaveStringValue(entity.createTime + "")) {
                    viewHolder.cjsj_tv.setText(TimeUtils.timeStampToYMD(entity.createTime));
                    viewHolder.cjsj_ll.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.cjsj_ll.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface IAgentListener {
        void clickAgentInfo();

        void clickAgentOrders();
    }
}
