/*
 * Shows a list of settlement-in detail records in a RecyclerView, one card per
 * ReimbursementDetailEntity.SettlementDetails. The owner calls setData to install the list, which
 * refreshes the whole view, and setType to choose which pair of unit-title labels every card uses.
 * getItemViewType always returns 1, so onCreateViewHolder always inflates
 * settlement_in_details_item into a SettlementInItemViewholder. onBindViewHolder then fills that
 * holder field by field and hides each label-and-value row whose source value is absent.
 */
package com.melnono.oa.ui.home.work.approvemsg.settlement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.ForTwoDecimal;
import com.melnono.oa.ui.utils.StringUtils;

import java.util.List;

public class SettlementInAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Used only to get a LayoutInflater in onCreateViewHolder.
     */
    public Context context;
    /**
     * Backing list, held by reference rather than copied; it stays null until setData is called,
     * and while null getItemCount reports 0 so nothing is bound.
     */
    public List<ReimbursementDetailEntity.SettlementDetails> data;
    /**
     * Read on every bind: 1 selects the first pair of level titles, and any other value, including
     * the default 0, selects the second pair.
     */
    public int type;

    public SettlementInAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the type without notifying the adapter, so cards already bound keep their old titles
     * until they are rebound.
     */
    public void setType(int type){
        this.type = type;
    }

    public void setData(List<ReimbursementDetailEntity.SettlementDetails> data) {
        this.data = data;
        // notifyDataSetChanged rebinds every visible card because no per-item difference is
        // computed; passing null empties the list.
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        // Only view type 1 is handled, which matches the constant from getItemViewType, so every
        // position gets the in-detail layout; inflating against parent with attachToRoot false
        // applies the parent's layout params but leaves attaching the view to the RecyclerView.
        switch (viewType) {
            case 1:
                View view1 = LayoutInflater.from(context).inflate(R.layout.settlement_in_details_item, parent, false);
                baseViewHolder = new SettlementInItemViewholder(view1);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof SettlementInItemViewholder) {
            SettlementInItemViewholder viewholder = (SettlementInItemViewholder) holder;
            if (data != null) {
                // This local shadows the data field: from here on, data is the element at position
                // and this.data is the list.
                ReimbursementDetailEntity.SettlementDetails data = this.data.get(position);
                // Cards are numbered from 1, so position 0 shows the fixed prefix followed by 1
                // and position 4 shows it followed by 5.
                viewholder.title_tv.setText("结算转入明细" + (position + 1));
                // Every optional row sets its visibility in both branches because holders are
                // recycled. Without that, a row hidden for one record would stay hidden, or a
                // stale value would stay visible, when the holder is reused for another record.
                if (StringUtils.isHaveStringValue(data.expenseTypeName)) {
                    viewholder.fylx_tv.setText(data.expenseTypeName);
                    viewholder.fylx_ll.setVisibility(View.VISIBLE);
                } else {
                    viewholder.fylx_ll.setVisibility(View.GONE);
                }
                // Both unit-title labels are rewritten on each bind from the adapter-wide type, so
                // all cards in the list share the same wording.
                if(type == 1){
                    viewholder.frist_level_title_tv.setText("分摊费用归属一级预算单位");
                    viewholder.second_level_title_tv.setText("分摊费用归属二级预算单位");
                }else{
                    viewholder.frist_level_title_tv.setText("分摊收入归属一级预算单位");
                    viewholder.second_level_title_tv.setText("分摊收入归属二级预算单位");
                }
                if (StringUtils.isHaveStringValue(data.expenseDetailTypeDesc)) {
                    viewholder.fymc_tv.setText(data.expenseDetailTypeDesc);
                    viewholder.fymc_ll.setVisibility(View.VISIBLE);
                } else {
                    viewholder.fymc_ll.setVisibility(View.GONE);
                }
                // The nested object is null-checked before name is read, and the row shows only
                // when the object exists and its name passes isHaveStringValue.
                if (data.firstLevelBudgetUnit!=null&&StringUtils.isHaveStringValue(data.firstLevelBudgetUnit.name)) {
                    viewholder.fristLevelUnitLl.setVisibility(View.VISIBLE);
                    viewholder.fristLevelUnitTv.setText(data.firstLevelBudgetUnit.name);
                } else {
                    viewholder.fristLevelUnitLl.setVisibility(View.GONE);
                }
                if (data.secondLevelBudgetUnit!=null&&StringUtils.isHaveStringValue(data.secondLevelBudgetUnit.name)) {
                    viewholder.secondLevelUnitLl.setVisibility(View.VISIBLE);
                    viewholder.secondLevelUnitTv.setText(data.secondLevelBudgetUnit.name);
                } else {
                    viewholder.secondLevelUnitLl.setVisibility(View.GONE);
                }
                if (data.divideCompany!=null&&StringUtils.isHaveStringValue(data.divideCompany.name)) {
                    viewholder.ftgs_tv.setText(data.divideCompany.name);
                    viewholder.ftgs_ll.setVisibility(View.VISIBLE);
                } else {
                    viewholder.ftgs_ll.setVisibility(View.GONE);
                }
                if (StringUtils.isHaveStringValue(data.divideJoinName)) {
                    viewholder.ftgsdjr_tv.setText(data.divideJoinName);
                    viewholder.ftgsdjr_ll.setVisibility(View.VISIBLE);
                } else {
                    viewholder.ftgsdjr_ll.setVisibility(View.GONE);
                }
                if (data.divideDepartment!=null&&StringUtils.isHaveStringValue(data.divideDepartment.name)) {
                    viewholder.ftbm_tv.setText(data.divideDepartment.name);
                    viewholder.ftbm_ll.setVisibility(View.VISIBLE);
                } else {
                    viewholder.ftbm_ll.setVisibility(View.GONE);
                }
                if (data.divideBusinessUnit!=null&&StringUtils.isHaveStringValue(data.divideBusinessUnit.name)) {
                    viewholder.syb_tv.setText(data.divideBusinessUnit.name);
                    viewholder.syb_ll.setVisibility(View.VISIBLE);
                } else {
                    viewholder.syb_ll.setVisibility(View.GONE);
                }
                if (StringUtils.isHaveStringValue(data.divideClassNo)) {
                    viewholder.zrbh_tv.setText(data.divideClassNo);
                    viewholder.zrbh_ll.setVisibility(View.VISIBLE);
                } else {
                    viewholder.zrbh_ll.setVisibility(View.GONE);
                }
                // amount is concatenated with an empty string before the check, so the test runs
                // on its string form; the displayed text is ￥ followed by
                // ForTwoDecimal.formatValue of the raw amount.
                if (StringUtils.isHaveStringValue(data.amount + "")) {
                    viewholder.ftje_tv.setText("￥" + ForTwoDecimal.formatValue(data.amount));
                    viewholder.ftje_ll.setVisibility(View.VISIBLE);
                } else {
                    viewholder.ftje_ll.setVisibility(View.GONE);
                }
                // The three balance rows use a plain null check instead of isHaveStringValue, so a
                // zero balance is still shown, formatted like the amount.
                if (data.controlSubjectAmount!=null) {
                    viewholder.yskzkmyeLl.setVisibility(View.VISIBLE);
                    viewholder.yskzkmyeTv.setText("￥" + ForTwoDecimal.formatValue(data.controlSubjectAmount));
                } else {
                    viewholder.yskzkmyeLl.setVisibility(View.GONE);
                }
                if (data.courseSubjectsAmount!=null) {
                    viewholder.ysdykmyeLl.setVisibility(View.VISIBLE);
                    viewholder.ysdykmyeTv.setText("￥" + ForTwoDecimal.formatValue(data.courseSubjectsAmount));
                } else {
                    viewholder.ysdykmyeLl.setVisibility(View.GONE);
                }
                if (data.firstCourseSubjectsAmount!=null) {
                    viewholder.yjysdwbkmydzjjhyeLl.setVisibility(View.VISIBLE);
                    viewholder.yjysdwbkmydzjjhyeTv.setText("￥" + ForTwoDecimal.formatValue(data.firstCourseSubjectsAmount));
                } else {
                    viewholder.yjysdwbkmydzjjhyeLl.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is not asked for any position before
        // setData supplies data.
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    /**
     * Every position uses view type 1, the only type onCreateViewHolder builds.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

}
