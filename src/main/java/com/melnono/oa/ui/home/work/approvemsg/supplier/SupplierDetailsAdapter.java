/*
 * Renders a list of supplier details as numbered cards, one per SupplierDetail, using
 * SupplierItemViewholder. setData swaps in a new list and redraws everything. In onBindViewHolder,
 * each field's row is shown only when StringUtils.isHaveStringValue accepts the field, and
 * otherwise the row is hidden. Every position reports view type 1, which is the only type
 * onCreateViewHolder inflates.
 */
package com.melnono.oa.ui.home.work.approvemsg.supplier;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.StringUtils;

import java.util.List;

public class SupplierDetailsAdapter extends RecyclerView.Adapter<BaseViewHolder>{

    public Context context;
    public List<ReimbursementDetailEntity.SupplierDetail> data;
    public SupplierDetailsAdapter(Context context) {
        this.context=context;
    }
    /**
     * Keeps the caller's list reference rather than a copy. null is accepted and shows an empty
     * list.
     */
    public void setData(List<ReimbursementDetailEntity.SupplierDetail> detailDatas){
        this.data = detailDatas;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        // Only type 1 builds a holder, and any other type returns null. getItemViewType always
        // returns 1, so the null path is never reached.
        switch (viewType){
            case 1:
                View view = LayoutInflater.from(context).inflate(R.layout.supplier_details_item,parent,false);
                baseViewHolder = new SupplierItemViewholder(view);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if(holder instanceof SupplierItemViewholder){
            SupplierItemViewholder itemViewholder= (SupplierItemViewholder) holder;
            // With a null list getItemCount is 0, so this guard matters only if bind is called
            // anyway.
            if(null != data){
                ReimbursementDetailEntity.SupplierDetail detailData = data.get(position);
                // Titles are numbered from 1, so position 0 shows "供应商明细1" and position 2 shows
                // "供应商明细3".
                itemViewholder.title_tv.setText("供应商明细"+(position+1));
                if(StringUtils.isHaveStringValue(detailData.name)){
                    itemViewholder.gysmc_tv.setText(detailData.name);
                    itemViewholder.gysmc_ll.setVisibility(View.VISIBLE);
                }else{
                    itemViewholder.gysmc_ll.setVisibility(View.GONE);
                }
                // supplierType is numeric, so it is turned into text before the check. Value 1 is
                // labelled as a personal account and 2 as a corporate account; other values set no
                // text but still show the row.
                if(StringUtils.isHaveStringValue(detailData.supplierType+"")){
                    switch (detailData.supplierType){
                        case 1:
                            itemViewholder.fkfs_tv.setText("个人账户");
                            break;
                        case 2:
                            itemViewholder.fkfs_tv.setText("对公账户");
                            break;
                    }
                    itemViewholder.fkfs_ll.setVisibility(View.VISIBLE);
                }else{
                    itemViewholder.fkfs_ll.setVisibility(View.GONE);
                }
                // Each visibility is set explicitly in both branches, so a recycled holder never
                // keeps a row from an earlier item.
                if(StringUtils.isHaveStringValue(detailData.bank)){
                    itemViewholder.yhmc_tv.setText(detailData.bank);
                    itemViewholder.yhmc_ll.setVisibility(View.VISIBLE);
                }else{
                    itemViewholder.yhmc_ll.setVisibility(View.GONE);
                }
                if(StringUtils.isHaveStringValue(detailData.cityNames)){
                    itemViewholder.yhkkhcs_tv.setText(detailData.cityNames);
                    itemViewholder.yhkkhcs_ll.setVisibility(View.VISIBLE);
                }else{
                    itemViewholder.yhkkhcs_ll.setVisibility(View.GONE);
                }
                if(StringUtils.isHaveStringValue(detailData.place)){
                    itemViewholder.gysxz_tv.setText(detailData.place);
                    itemViewholder.gysxz_ll.setVisibility(View.VISIBLE);
                }else{
                    itemViewholder.gysxz_ll.setVisibility(View.GONE);
                }
                if(StringUtils.isHaveStringValue(detailData.branchBank)){
                    itemViewholder.zhmc_tv.setText(detailData.branchBank);
                    itemViewholder.zhmc_ll.setVisibility(View.VISIBLE);
                }else{
                    itemViewholder.zhmc_ll.setVisibility(View.GONE);
                }
                if(StringUtils.isHaveStringValue(detailData.accountName)){
                    itemViewholder.zh_tv.setText(detailData.accountName);
                    itemViewholder.zh_ll.setVisibility(View.VISIBLE);
                }else{
                    itemViewholder.zh_ll.setVisibility(View.GONE);
                }
                if(StringUtils.isHaveStringValue(detailData.accountCode)){
                    itemViewholder.zhao_tv.setText(detailData.accountCode);
                    itemViewholder.zhao_ll.setVisibility(View.VISIBLE);
                }else{
                    itemViewholder.zhao_ll.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which keeps RecyclerView from binding any position before
        // setData is called.
        return data==null?0:data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

}
