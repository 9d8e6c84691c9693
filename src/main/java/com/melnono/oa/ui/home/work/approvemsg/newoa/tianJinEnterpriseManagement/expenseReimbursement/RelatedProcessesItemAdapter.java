/*
 * A RecyclerView adapter that lists related process orders with single selection. typeList holds
 * one view type (always 0) per order and is rebuilt whenever the data changes, so getItemCount
 * follows the last list passed to setRelatedOrderDatas and is 0 before any data arrives. Tapping a
 * row's number posts a "VIEW_ORDER_INFO" event. Tapping the row itself marks only that item as
 * selected, posts "RELATED_ORDER_INFO" with it and finishes the hosting activity.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.tianJinEnterpriseManagement.expenseReimbursement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.response.RelatedOrderDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>关联流程条目适配器</p>
 */
public class RelatedProcessesItemAdapter extends BaseApprovalAdapter {
    /**
     * Must be an AppCompatActivity, because a row click casts it to one to finish the screen; any
     * other Context type throws ClassCastException there.
     */
    private Context mContext;
    /**
     * Holds the list reference it was given; selection flags are written straight into these
     * items.
     */
    private List<RelatedOrderDataResponse.RelatedOrderData> relatedOrderDatas;
    /**
     * Parallel to relatedOrderDatas, one entry per item; it drives both the item count and the
     * view type.
     */
    private List<Integer> typeList = new ArrayList<>();

    public RelatedProcessesItemAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        initData();
    }

    /**
     * Null is allowed and gives an empty list, because createTypeList then adds no entries.
     */
    public void setRelatedOrderDatas(List<RelatedOrderDataResponse.RelatedOrderData> relatedOrderDatas){
        this.relatedOrderDatas = relatedOrderDatas;
        createTypeList();
        notifyDataSetChanged();
    }

    private void initData() {
        createTypeList();
    }

    /**
     * Only view type 0 inflates a row; any other type returns null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        View view;
        switch (viewType){
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.relatedprocessses_item,parent,false);
                baseViewHolder = new RelatedProcessesItemViewHolder(view);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof RelatedProcessesItemViewHolder){
            RelatedProcessesItemViewHolder relatedProcessesItemViewHolder = (RelatedProcessesItemViewHolder)holder;
            // Text and the selection mark are set only when data exists; the click listeners below
            // are attached either way.
            if (relatedOrderDatas != null){
                RelatedOrderDataResponse.RelatedOrderData relatedOrderData = relatedOrderDatas.get(position);
                relatedProcessesItemViewHolder.orderNameTv.setText(relatedOrderData.appliTypeName);
                relatedProcessesItemViewHolder.orderNumTv.setText(relatedOrderData.userName + "-" + relatedOrderData.appliCode);
                if (relatedOrderData.isBeSelected){
                    relatedProcessesItemViewHolder.selectIv.setVisibility(View.VISIBLE);
                }else {
                    // INVISIBLE rather than GONE keeps the row width the same whether the mark is
                    // shown or not.
                    relatedProcessesItemViewHolder.selectIv.setVisibility(View.INVISIBLE);
                }
            }

            // The bound position is stored on the view so each click handler reads the position
            // for which the row was last bound.
            relatedProcessesItemViewHolder.orderNumTv.setTag(position);
            relatedProcessesItemViewHolder.orderNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    EventBus.getDefault().post(new EventBusEntity("VIEW_ORDER_INFO",relatedOrderDatas.get(position)));
                }
            });

            relatedProcessesItemViewHolder.totalLl.setTag(position);
            relatedProcessesItemViewHolder.totalLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single selection: for example, with three items and a click on 1, the flags
                    // become false, true, false. After refreshing, the chosen item is posted as
                    // "RELATED_ORDER_INFO" and the activity is finished.
                    int clickPosition = (int) v.getTag();
                    int size = relatedOrderDatas.size();
                    for (int i = 0;i < size; i++){
                        if (i != clickPosition){
                            relatedOrderDatas.get(i).isBeSelected = false;
                        }else {
                            relatedOrderDatas.get(i).isBeSelected = true;
                        }
                    }
                    notifyDataSetChanged();
                    //传递选中的关联流程信息
                    EventBus.getDefault().post(new EventBusEntity("RELATED_ORDER_INFO",relatedOrderDatas.get(clickPosition)));
                    ((AppCompatActivity)mContext).finish();
                }
            });
        }
    }

    /**
     * Replaces the list rather than clearing it, adding one 0 per order.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();

        if (relatedOrderDatas != null){
            for (RelatedOrderDataResponse.RelatedOrderData relatedOrderData : relatedOrderDatas) {
                typeList.add(0);
            }
        }
    }

    /**
     * Always 0 for valid positions, matching the only case onCreateViewHolder inflates.
     */
    @Override
    public int getItemViewType(int position) {
        //判断当前的类型
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
