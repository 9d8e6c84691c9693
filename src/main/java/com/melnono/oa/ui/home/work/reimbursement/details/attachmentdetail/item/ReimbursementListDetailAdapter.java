/*
 * Binds each expense detail of a reimbursement into a reimbursement_detail_item row. The
 * constructor fixes type, expenseTypeId, applyType and isFromByMe for the whole list, and
 * onBindViewHolder reads them for every row. Type 3 adds a subject row and, unless applyType is
 * "2", withholding rows with tappable links. Expense type 20 adds class, department and
 * business-unit rows, and types 1 and 2 hide two balance rows. Most optional rows are set visible
 * or gone on each bind, so recycled holders show nothing from an earlier item; setData replaces
 * the list and redraws it.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity.ExpenseDetails;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.ReimbursementDetailItemViewholder;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.ReimbursementDetailActivity;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * desc: 中间content内容详情页 报销明细适配器
 */
public class ReimbursementListDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    /**
     * Year and month only, joined by a slash; the day and time of the divide dates are not shown.
     */
    protected SimpleDateFormat formatTime = new SimpleDateFormat("yyyy/MM");
    /**
     * Layout mode: 3 gives the 费用明细 layout with subject and withholding rows, and any other value
     * gives the 报销明细 layout.
     */
    private int type;
    /**
     * Expense type: 20 adds class, department and business-unit rows; 1 and 2 hide the
     * control-subject and matching-subject balance rows.
     */
    private int expenseTypeId;
    /**
     * Compared with "2" only when type is 3; that value hides both withholding rows.
     */
    private String applyType;
    /**
     * Passed on to ReimbursementDetailActivity when a withholding link is opened.
     */
    private boolean isFromByMe;


    // 报销List
    private List<ExpenseDetails> mExpenseList = new ArrayList<>();


    public ReimbursementListDetailAdapter(Context context, int type, int expenseTypeId, String applyType, boolean isFromByMe) {
        this.mContext = context;
        this.type = type;
        this.expenseTypeId = expenseTypeId;
        this.applyType = applyType;
        this.isFromByMe = isFromByMe;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.reimbursement_detail_item, parent, false);
        return new ReimbursementDetailItemViewholder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Null entries are skipped and their holder is not rebound.
        if (mExpenseList != null && mExpenseList.get(position) != null) {
            ExpenseDetails expenseDetails = mExpenseList.get(position);
            // The cast holds because onCreateViewHolder creates only
            // ReimbursementDetailItemViewholder.
            ReimbursementDetailItemViewholder itemViewholder = (ReimbursementDetailItemViewholder) holder;
            if (this.type == 3) {
                // Index is one-based, so position 0 reads 费用明细1.
                itemViewholder.indexTv.setText("费用明细" + (position + 1));
                itemViewholder.reimbursement_amount_title_tv.setText("金额");
                itemViewholder.subject_type_ll.setVisibility(View.VISIBLE);
                itemViewholder.subject_type_tv.setText(String.valueOf(expenseDetails.ledger));


                itemViewholder.withholding_type_ll.setVisibility(View.VISIBLE);
                if ("2".equals(applyType)) {
                    itemViewholder.withholding_type_ll.setVisibility(View.GONE);
                    itemViewholder.withholding_code_ll.setVisibility(View.GONE);
                } else {
                    itemViewholder.withholding_type_ll.setVisibility(View.VISIBLE);
                    itemViewholder.withholding_code_ll.setVisibility(View.VISIBLE);
                    // "1" in isBeforehand shows 是; any other value, null included, shows 否.
                    itemViewholder.withholding_type_tv.setText("1".equals(expenseDetails.isBeforehand) ? "是" : "否");
                    // Cleared first because holders are recycled; without this, links from an
                    // earlier item would stay and the new ones would be added after them.
                    itemViewholder.withholding_code_content.removeAllViews();
                    // One tappable single-line text view per withholding entry; with no entries
                    // the code row is hidden while the 是/否 row stays.
                    if (expenseDetails.beforehandDtoList != null && !expenseDetails.beforehandDtoList.isEmpty()) {
                        itemViewholder.withholding_code_ll.setVisibility(View.VISIBLE);
                        for (ReimbursementDetailEntity.BeforehandDtoListBean beforehandDtoListBean : expenseDetails.beforehandDtoList) {
                            TextView textView = new TextView(mContext);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    //宽度 控制器加入container 后的宽度（这里设置填充父布局）
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    //高度 同宽度
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Margins are given in dp and converted to pixels: 2 dp above and 2 dp
                            // below each link.
                            layoutParams.topMargin = DensityUtil.dip2px(mContext, 2f);
                            layoutParams.bottomMargin = DensityUtil.dip2px(mContext, 2f);
                            textView.setLayoutParams(layoutParams);
                            textView.setSingleLine(true);
                            textView.setText(beforehandDtoListBean.name);
                            textView.setTextColor(Color.parseColor("#00c792"));
                            textView.setTextSize(12f);

                            // Opens ReimbursementDetailActivity with the linked receipt's id and
                            // process instance id, receiptType -6 and the isFromByMe flag; each
                            // listener captures its own bean, so each link opens its own receipt.
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, ReimbursementDetailActivity.class);
                                    intent.putExtra("receiptId", beforehandDtoListBean.id);
                                    intent.putExtra("receiptType", -6);
                                    intent.putExtra("processInstanceId",beforehandDtoListBean.processInstanceId);
                                    intent.putExtra("isFromByMe", isFromByMe);
                                    mContext.startActivity(intent);
                                }
                            });

                            itemViewholder.withholding_code_content.addView(textView);
                        }
                    } else {
                        itemViewholder.withholding_code_ll.setVisibility(View.GONE);
                    }
                }
            } else {
                // Other types use the 报销明细 labels and hide the subject and withholding rows.
                itemViewholder.indexTv.setText("报销明细" + (position + 1));
                itemViewholder.reimbursement_amount_title_tv.setText("报销金额");
                itemViewholder.subject_type_ll.setVisibility(View.GONE);
                itemViewholder.withholding_type_ll.setVisibility(View.GONE);

                itemViewholder.withholding_type_ll.setVisibility(View.GONE);
                itemViewholder.withholding_code_ll.setVisibility(View.GONE);
            }
            // StringUtils.isHaveStringValue decides whether a name counts as present; a unit
            // object without such a name hides the row just as a null unit does.
            if (expenseDetails.firstLevelBudgetUnit != null && StringUtils.isHaveStringValue(expenseDetails.firstLevelBudgetUnit.name)) {
                itemViewholder.fristLevelUnitLl.setVisibility(View.VISIBLE);
                itemViewholder.fristLevelUnitTv.setText(expenseDetails.firstLevelBudgetUnit.name);
            } else {
                itemViewholder.fristLevelUnitLl.setVisibility(View.GONE);
            }

            if (expenseDetails.place != null && StringUtils.isHaveStringValue(expenseDetails.place)) {
                itemViewholder.locationNameLl.setVisibility(View.VISIBLE);
                itemViewholder.locationNameTv.setText(expenseDetails.place);
            } else {
                itemViewholder.locationNameLl.setVisibility(View.GONE);
            }


            if (expenseDetails.secondLevelBudgetUnit != null && StringUtils.isHaveStringValue(expenseDetails.secondLevelBudgetUnit.name)) {
                itemViewholder.secondLevelUnitLl.setVisibility(View.VISIBLE);
                itemViewholder.secondLevelUnitTv.setText(expenseDetails.secondLevelBudgetUnit.name);
            } else {
                itemViewholder.secondLevelUnitLl.setVisibility(View.GONE);
            }

            // 费用类别
            if (!TextUtils.isEmpty(expenseDetails.expenseDetailTypeDesc)) {
                itemViewholder.expenseTypeTv.setText(expenseDetails.expenseDetailTypeDesc);
                itemViewholder.expenseTypeLl.setVisibility(View.VISIBLE);
            } else {
                itemViewholder.expenseTypeTv.setText(expenseDetails.expenseDetailTypeDesc);
                itemViewholder.expenseTypeLl.setVisibility(View.GONE);
            }
            // Only expense type 20 changes the class, department and business-unit rows; for other
            // types they keep the layout's own visibility.
            if (expenseTypeId == 20) {
                if (!TextUtils.isEmpty(expenseDetails.className)) {
                    itemViewholder.ll_bj.setVisibility(View.VISIBLE);
                    itemViewholder.tv_bj.setText(expenseDetails.className);
                } else {
                    itemViewholder.ll_bj.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(expenseDetails.departName)) {
                    itemViewholder.ll_bm.setVisibility(View.VISIBLE);
                    itemViewholder.tv_bm.setText(expenseDetails.departName);
                } else {
                    itemViewholder.ll_bm.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(expenseDetails.businessUnitName)) {
                    itemViewholder.ll_syb.setVisibility(View.VISIBLE);
                    itemViewholder.tv_syb.setText(expenseDetails.businessUnitName);
                } else {
                    itemViewholder.ll_syb.setVisibility(View.GONE);
                }
            }
            // 报销金额
            itemViewholder.reimbursementAmountTv.setText("¥" + DataUtils.dataFormat(expenseDetails.amount + ""));

            // 控制科目余额
            if (expenseDetails.controlSubjectAmount != null) {
                itemViewholder.yskzkmyeLl.setVisibility(View.VISIBLE);
                itemViewholder.yskzkmyeTv.setText("¥" + DataUtils.dataFormat(expenseDetails.controlSubjectAmount + ""));
            } else {
                itemViewholder.yskzkmyeLl.setVisibility(View.GONE);
            }

            // 对应科目余额
            if (expenseDetails.courseSubjectsAmount != null) {
                itemViewholder.ysdykmyeLl.setVisibility(View.VISIBLE);
                itemViewholder.ysdykmyeTv.setText("¥" + DataUtils.dataFormat(expenseDetails.courseSubjectsAmount + ""));
            } else {
                itemViewholder.ysdykmyeLl.setVisibility(View.GONE);
            }

            // 一级预算单位科目余额
            if (expenseDetails.firstCourseSubjectsAmount != null) {
                itemViewholder.yjysdwbkmydzjjhyeLl.setVisibility(View.VISIBLE);
                itemViewholder.yjysdwbkmydzjjhyeTv.setText("¥" + DataUtils.dataFormat(expenseDetails.firstCourseSubjectsAmount + ""));
            } else {
                itemViewholder.yjysdwbkmydzjjhyeLl.setVisibility(View.GONE);
            }
            // 费用类型 1、2 隐藏科目余额
            if (expenseTypeId == 1 || expenseTypeId == 2) {
                itemViewholder.yskzkmyeLl.setVisibility(View.GONE);
                itemViewholder.ysdykmyeLl.setVisibility(View.GONE);
            }
            // 对应科目余额
            if (expenseDetails.courseSubjectsAmount != null && expenseTypeId != 1 && expenseTypeId != 2) {
                itemViewholder.ysdykmyeLl.setVisibility(View.VISIBLE);
                itemViewholder.ysdykmyeTv.setText("¥" + DataUtils.dataFormat(expenseDetails.courseSubjectsAmount + ""));
            } else {
                itemViewholder.ysdykmyeLl.setVisibility(View.GONE);
            }

            // 一级预算单位科目余额
            if (expenseDetails.firstCourseSubjectsAmount != null) {
                itemViewholder.yjysdwbkmydzjjhyeLl.setVisibility(View.VISIBLE);
                itemViewholder.yjysdwbkmydzjjhyeTv.setText("¥" + DataUtils.dataFormat(expenseDetails.firstCourseSubjectsAmount + ""));
            } else {
                itemViewholder.yjysdwbkmydzjjhyeLl.setVisibility(View.GONE);
            }
            //报销日期/发生日期
            StringBuilder dateValue = new StringBuilder();
            if (expenseDetails.divideStartDate != null && expenseDetails.divideEndDate != null) {
                dateValue.append(formatTime.format(expenseDetails.divideStartDate) + " - ");
                dateValue.append(formatTime.format(expenseDetails.divideEndDate));
            } else if (expenseDetails.divideStartDate == null && expenseDetails.divideEndDate != null) {
                dateValue.append(formatTime.format(expenseDetails.divideEndDate));
            } else if (expenseDetails.divideStartDate != null && expenseDetails.divideEndDate == null) {
                dateValue.append(formatTime.format(expenseDetails.divideStartDate));
            }
            // An empty builder means neither date was set, so the date row is hidden.
            if (!TextUtils.isEmpty(dateValue.toString())) {
                itemViewholder.expenseDateTv.setText(dateValue.toString());
                itemViewholder.expenseDateLl.setVisibility(View.VISIBLE);
            } else {
                itemViewholder.expenseDateLl.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        if (mExpenseList != null) {
            return mExpenseList.size();
        }
        return 0;
    }

    /**
     * Keeps the caller's list by reference and redraws all rows; later changes to that list show
     * only after another setData or notify call.
     */
    public void setData(List<ExpenseDetails> mExpenseList) {
        this.mExpenseList = mExpenseList;
        notifyDataSetChanged();
    }
}
