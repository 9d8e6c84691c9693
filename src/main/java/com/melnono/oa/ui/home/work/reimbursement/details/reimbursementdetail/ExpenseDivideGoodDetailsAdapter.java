/*
 * Shows a list of ReimbursementDetailEntity.ExpenseDivideGood rows in a RecyclerView, with one
 * card per row inflated from expense_divide_good_item and held by an ExpenseDivideGoodViewholder.
 * The caller builds the adapter with the Context used for inflation, then hands over the rows
 * through setData, which stores the list and redraws everything. getItemViewType reports 1 for
 * every position, so onCreateViewHolder always inflates a card. onBindViewHolder then fills each
 * labelled line of the card from the row's fields and hides any line whose value is empty or null.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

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

public class ExpenseDivideGoodDetailsAdapter  extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Used only as the inflation context in onCreateViewHolder.
     */
    public Context context;
    /**
     * The rows to show. This stays null until setData is called, and while it is null getItemCount
     * reports 0 and nothing is bound.
     */
    public List<ReimbursementDetailEntity.ExpenseDivideGood> data;

    public ExpenseDivideGoodDetailsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list reference as it is, without making a copy, and redraws every row.
     * Later changes made to the passed list therefore appear only after another notify call.
     */
    public void setData(List<ReimbursementDetailEntity.ExpenseDivideGood> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExpenseDivideGoodViewholder viewholder = null;
        // Only view type 1 inflates a card. getItemViewType returns 1 for every position, so this
        // is the branch that always runs.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(context).inflate(R.layout.expense_divide_good_item, parent, false);
                viewholder = new ExpenseDivideGoodViewholder(view);
                break;
            default:
                break;
        }
        return viewholder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The type check guards the cast, because onCreateViewHolder is declared to return the
        // base type BaseViewHolder.
        if (holder instanceof ExpenseDivideGoodViewholder) {
            ExpenseDivideGoodViewholder viewholder = (ExpenseDivideGoodViewholder) holder;
            if (data != null) {
                final ReimbursementDetailEntity.ExpenseDivideGood divideGood = data.get(position);
                // The heading numbers rows from 1. For example, position 0 shows 明细1 and position
                // 2 shows 明细3.
                viewholder.title_tv.setText("明细" + (position + 1));
                // Every text field follows the same pattern. If StringUtils.isHaveStringValue
                // accepts the value, the text is set and its line is shown; otherwise the line is
                // hidden. Both branches set visibility because recycled holders may still carry
                // the state left by an earlier row.
                if (StringUtils.isHaveStringValue(divideGood.costName)) {
                    viewholder.fymc_tv.setText(divideGood.costName);
                    viewholder.fymc_ll.setVisibility(View.VISIBLE);
                } else {
                    viewholder.fymc_ll.setVisibility(View.GONE);
                }

                if (StringUtils.isHaveStringValue(divideGood.orderNo)) {
                    viewholder.ddbh_tv.setText(divideGood.orderNo);
                    viewholder.ddbh_ll.setVisibility(View.VISIBLE);
                } else {
                    viewholder.ddbh_ll.setVisibility(View.GONE);
                }

                if (StringUtils.isHaveStringValue(divideGood.goodsName)) {
                    viewholder.spmc_tv.setText(divideGood.goodsName);
                    viewholder.spmc_ll.setVisibility(View.VISIBLE);
                } else {
                    viewholder.spmc_ll.setVisibility(View.GONE);
                }

                if (StringUtils.isHaveStringValue(divideGood.goodsNo)) {
                    viewholder.spbh_tv.setText(divideGood.goodsNo);
                    viewholder.spbh_ll.setVisibility(View.VISIBLE);
                } else {
                    viewholder.spbh_ll.setVisibility(View.GONE);
                }

                if (StringUtils.isHaveStringValue(divideGood.org.name)) {
                    viewholder.bm_tv.setText(divideGood.org.name);
                    viewholder.bm_ll.setVisibility(View.VISIBLE);
                } else {
                    viewholder.bm_ll.setVisibility(View.GONE);
                }

                if (StringUtils.isHaveStringValue(divideGood.entryNode.name)) {
                    viewholder.bmfb_tv.setText(divideGood.entryNode.name);
                    viewholder.bmfb_ll.setVisibility(View.VISIBLE);
                } else {
                    viewholder.bmfb_ll.setVisibility(View.GONE);
                }

                if (StringUtils.isHaveStringValue(divideGood.businessUnit.name)) {
                    viewholder.syb_tv.setText(divideGood.businessUnit.name);
                    viewholder.syb_ll.setVisibility(View.VISIBLE);
                } else {
                    viewholder.syb_ll.setVisibility(View.GONE);
                }

                // The numeric duration is joined to an empty string so it can go through the same
                // string check and into setText.
                if (StringUtils.isHaveStringValue(divideGood.duration + "")) {
                    viewholder.rf_tv.setText(divideGood.duration + "");
                    viewholder.rf_ll.setVisibility(View.VISIBLE);
                } else {
                    viewholder.rf_ll.setVisibility(View.GONE);
                }

                if (StringUtils.isHaveStringValue(divideGood.isMealEnum.name)) {
                    viewholder.sfbc_tv.setText(divideGood.isMealEnum.name);
                    viewholder.sfbc_ll.setVisibility(View.VISIBLE);
                } else {
                    viewholder.sfbc_ll.setVisibility(View.GONE);
                }

                if (StringUtils.isHaveStringValue(divideGood.isRoomEnum.name)) {
                    viewholder.sfbzs_tv.setText(divideGood.isRoomEnum.name);
                    viewholder.sfbzs_ll.setVisibility(View.VISIBLE);
                } else {
                    viewholder.sfbzs_ll.setVisibility(View.GONE);
                }

                // cost passes the same string check as the other fields. It is shown after a
                // currency sign and a space, formatted by ForTwoDecimal.formatValue.
                if (StringUtils.isHaveStringValue(divideGood.cost + "")) {
                    viewholder.fycb_tv.setText("￥ " + ForTwoDecimal.formatValue(divideGood.cost));
                    viewholder.fycb_ll.setVisibility(View.VISIBLE);
                } else {
                    viewholder.fycb_ll.setVisibility(View.GONE);
                }
                // The three budget amounts below are checked only for null, not for emptiness.
                // Each is shown as ￥ followed directly by the formatted value, with no space.
                if (null != divideGood.controlSubjectAmount) {
                    viewholder.yskzkmyeLl.setVisibility(View.VISIBLE);
                    viewholder.yskzkmyeTv.setText("￥" + ForTwoDecimal.formatValue(divideGood.controlSubjectAmount));
                } else {
                    viewholder.yskzkmyeLl.setVisibility(View.GONE);
                }

                if (null != divideGood.courseSubjectsAmount) {
                    viewholder.ysdykmyeLl.setVisibility(View.VISIBLE);
                    viewholder.ysdykmyeTv.setText("￥" + ForTwoDecimal.formatValue(divideGood.courseSubjectsAmount));
                } else {
                    viewholder.ysdykmyeLl.setVisibility(View.GONE);
                }

                if (null != divideGood.firstCourseSubjectsAmount) {
                    viewholder.yjysdwbkmydzjjhyeLl.setVisibility(View.VISIBLE);
                    viewholder.yjysdwbkmydzjjhyeTv.setText("￥" + ForTwoDecimal.formatValue(divideGood.firstCourseSubjectsAmount));
                } else {
                    viewholder.yjysdwbkmydzjjhyeLl.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows until setData is called.
        return null == data ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses this one view type, and onCreateViewHolder inflates a card only for the
        // value 1.
        return 1;
    }


}
