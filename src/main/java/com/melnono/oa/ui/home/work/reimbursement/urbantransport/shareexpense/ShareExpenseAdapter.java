/*
 * Drives a RecyclerView of expense-share rows followed by one footer row that adds a new share.
 * Each row is bound from a ShareExpenseUILogicEntity in shareExpenseUILogicEntityList. Before a
 * field click starts its picker activity, it records the row's entity in
 * shareExpenseUILogicEntityParam, and usually the row holder too. The hosting screen can then read
 * them through getShareExpenseUILogicEntity and getCurrentShareExpenseItemViewHolder, or apply an
 * expense-name index through setPosition. Amount edits and row deletions post the same sum-amount
 * event on the default EventBus. The entity list is shared by reference with callers of setData
 * and getShareExpenseUILogicEntityList.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.shareexpense;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.ExpenseDetailNameEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.commonui.options.OptionsActivity;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.items.BorrowApplyItemFooterViewHolder;
import com.melnono.oa.ui.utils.CashierInputUtils;
import com.melnono.oa.ui.utils.ExpenseNamePickerUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareExpenseAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewSelectStaffActivity.onListener{
    private Context mContext;
    private RecyclerView recyclerView;
    /**
     * Expense-name choices for the name picker; setPosition indexes into this same list, so both
     * must see it in the same order. When it is null or empty, the expense-name click does
     * nothing.
     */
    private List<ExpenseDetailNameEntity> expenseDetailNameData = new ArrayList<>();
    /**
     * 当前点击的项
     */
    private ShareExpenseItemViewHolder currentShareExpenseItemViewHolder;
    public String personName;

    /**
     * Expense-name text view of the row whose name picker was opened last; only the expense-name
     * click sets it, and setPosition writes the chosen name into it.
     */
    private TextView mSelectedTextView;
    /**
     * Starts with one blank entity so a new screen shows one share row above the footer;
     * recyclerView is kept only for scrolling after a row is added.
     */
    public ShareExpenseAdapter(Context mContext, RecyclerView recyclerView) {
        shareExpenseUILogicEntityList = new ArrayList<>();
        this.mContext = mContext;
        this.recyclerView = recyclerView;
        shareExpenseUILogicEntityList.add(new ShareExpenseUILogicEntity());
    }

    public ShareExpenseItemViewHolder getCurrentShareExpenseItemViewHolder() {
        return currentShareExpenseItemViewHolder;
    }

    /**
     * Backing rows, one entity per share row; the footer has no entry here, which is why
     * getItemCount adds one.
     */
    private List<ShareExpenseUILogicEntity> shareExpenseUILogicEntityList;

    /**
     * Returns the live list, not a copy, so the caller sees the amounts and selections that the
     * bound rows write into it.
     */
    public List<ShareExpenseUILogicEntity> getShareExpenseUILogicEntityList(){
        return  shareExpenseUILogicEntityList;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates a share row and type 1 the footer layout shared with the borrow-apply
        // screen; getItemViewType yields only these two, so the null default is not reached from
        // this adapter.
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 0: {
                View inflateView = LayoutInflater.from(mContext).inflate(R.layout.shareexpense_item, parent, false);
                baseViewHolder = new ShareExpenseItemViewHolder(inflateView);
                break;
            }
            case 1: {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.borrowapply_item_footer, parent, false);
                baseViewHolder = new BorrowApplyItemFooterViewHolder(inflate);
            }
        }
        return baseViewHolder;
    }

    /**
     * Entity of the row whose picker was opened last. Every field click sets it before starting
     * its activity, and setPosition and getShareExpenseUILogicEntity read it afterwards, so a
     * result must be applied before another row's field is tapped.
     */
    private ShareExpenseUILogicEntity shareExpenseUILogicEntityParam;

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        if (holder instanceof ShareExpenseItemViewHolder) {
            // Stops RecyclerView from reusing this holder for other positions, so the listeners
            // and input handler attached below stay with the row they were bound for.
            holder.setIsRecyclable(false);
            final ShareExpenseItemViewHolder shareExpenseItemViewHolder = (ShareExpenseItemViewHolder) holder;
            final ShareExpenseUILogicEntity shareExpenseUILogicEntity = shareExpenseUILogicEntityList.get(position);
            // Rows are numbered from one, e.g. position 0 shows 分摊1; the tag keeps the zero-based
            // position for the second-level-unit warning, which adds one back.
            shareExpenseItemViewHolder.indexTv.setText("分摊" +(position + 1));
            shareExpenseItemViewHolder.indexTv.setTag(position);

                shareExpenseItemViewHolder.deleteTv.setVisibility(View.VISIBLE);
                shareExpenseItemViewHolder.deleteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the entity captured at bind time rather than the one at a
                        // position, so the click still hits its own row after others were deleted.
                        // The full refresh renumbers the remaining rows, and the event lets
                        // listeners recompute the total. Deleting the last row leaves only the
                        // footer.
                        if (shareExpenseUILogicEntityList != null && shareExpenseUILogicEntityList.contains(shareExpenseUILogicEntity)) {
                            shareExpenseUILogicEntityList.remove(shareExpenseUILogicEntity);
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SUM_AMOUNT_ACTION", null));
                        }

                    }
                });


            //费用名称
            if (shareExpenseUILogicEntity.expenseDetailNameEntity == null) {
                // An unset field shows 请选择 in the placeholder color, and a set one shows the
                // chosen value in the value color; each field below repeats this pattern.
                shareExpenseItemViewHolder.expenseNameTv.setText("请选择");
                shareExpenseItemViewHolder.expenseNameTv.setTextColor(Color.parseColor("#DADADA"));
            }else {
                shareExpenseItemViewHolder.expenseNameTv.setText(shareExpenseUILogicEntity.expenseDetailNameEntity.name);
                shareExpenseItemViewHolder.expenseNameTv.setTextColor(Color.parseColor("#FF232E44"));
            }

                // The throttled click opens OptionsActivity with all expense names and the index
                // of the current choice. For example, names from entries with ids 7 and 9 and a
                // row already holding id 9 give selected 1; no match, or no choice yet, leaves -1.
                // The click also records the text view and entity that setPosition will update.
                OnClickSubscribeUtils.clickSubscribe1s(shareExpenseItemViewHolder.expenseNameTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                    @Override
                    public void onClick(View v) {
                        if (expenseDetailNameData == null || expenseDetailNameData.size() == 0) {
                            return;
                        }
                        int cashierSelected =-1;
                        List<String> paymentTypeList = new ArrayList<>();
                        mSelectedTextView = shareExpenseItemViewHolder.expenseNameTv;
                        shareExpenseUILogicEntityParam = shareExpenseUILogicEntity;
                        for (int i =0 ;i<expenseDetailNameData.size();i++){

                            ExpenseDetailNameEntity expenseDetailNameEntity =expenseDetailNameData.get(i);
                            paymentTypeList.add(expenseDetailNameEntity.name);
                            // Compares ids with equals rather than comparing references; if
                            // several entries share the id, the last one's index is used.
                            if(shareExpenseUILogicEntity!=null &&shareExpenseUILogicEntity.expenseDetailNameEntity!=null&&expenseDetailNameEntity.id.equals(shareExpenseUILogicEntity.expenseDetailNameEntity.id)){
                                cashierSelected =i;
                            }
                        }
                        Intent intent = new Intent(mContext, OptionsActivity.class);
                        intent.putExtra("title", "费用名称");
                        intent.putExtra("list", (Serializable) paymentTypeList);
                        intent.putExtra("selected", cashierSelected);
                        mContext.startActivity(intent);
                    }
                });


            //分摊公司
            if (shareExpenseUILogicEntity.quryCompanyEntity == null) {
                shareExpenseItemViewHolder.shareExpenseCompanyTv.setText("请选择");
                shareExpenseItemViewHolder.shareExpenseCompanyTv.setTextColor(Color.parseColor("#DADADA"));
            } else {
                shareExpenseItemViewHolder.shareExpenseCompanyTv.setText(shareExpenseUILogicEntity.quryCompanyEntity.fullName);
                shareExpenseItemViewHolder.shareExpenseCompanyTv.setTextColor(Color.parseColor("#FF232E44"));
            }
            // The company, budget-unit, department and business-unit clicks all open
            // ContactResearchActivity, and only the splitType extra tells that screen which list
            // to show; here it is 1.
            shareExpenseItemViewHolder.shareExpenseCompanyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both the holder and the entity are recorded, so the picked company can be
                    // shown in this row and stored on its entity.
                    currentShareExpenseItemViewHolder = shareExpenseItemViewHolder;
                    shareExpenseUILogicEntityParam = shareExpenseUILogicEntity;
                    Intent intentShareExpenseCompany = new Intent(mContext, ContactResearchActivity.class);
                    intentShareExpenseCompany.putExtra("parentpage", "ShareExpenseActivity");
                    intentShareExpenseCompany.putExtra("splitType", 1);
                    mContext.startActivity(intentShareExpenseCompany);
                }
            });

            //一级预算单位
            if (shareExpenseUILogicEntity.firstLevelBudgetUnitId == null) {
                shareExpenseItemViewHolder.fristLevelUnitTv.setText("请选择");
                shareExpenseItemViewHolder.fristLevelUnitTv.setTextColor(Color.parseColor("#DADADA"));
            } else {
                shareExpenseItemViewHolder.fristLevelUnitTv.setText(shareExpenseUILogicEntity.firstLevelBudgetUnitName);
                shareExpenseItemViewHolder.fristLevelUnitTv.setTextColor(Color.parseColor("#FF232E44"));
            }
            // First-level unit uses splitType 4; the second-level picker below depends on the id
            // chosen here.
            shareExpenseItemViewHolder.fristLevelUnitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentShareExpenseItemViewHolder = shareExpenseItemViewHolder;
                    shareExpenseUILogicEntityParam = shareExpenseUILogicEntity;
                    Intent intentShareExpenseDepartment = new Intent(mContext, ContactResearchActivity.class);
                    intentShareExpenseDepartment.putExtra("parentpage", "ShareExpenseActivity");
                    intentShareExpenseDepartment.putExtra("splitType", 4);
                    mContext.startActivity(intentShareExpenseDepartment);
                }
            });

            //二级预算单位
            if (shareExpenseUILogicEntity.secondLevelBudgetUnitId == null) {
                shareExpenseItemViewHolder.secondLevelUnitTv.setText("请选择");
                shareExpenseItemViewHolder.secondLevelUnitTv.setTextColor(Color.parseColor("#DADADA"));
            } else {
                shareExpenseItemViewHolder.secondLevelUnitTv.setText(shareExpenseUILogicEntity.secondLevelBudgetUnitName);
                shareExpenseItemViewHolder.secondLevelUnitTv.setTextColor(Color.parseColor("#FF232E44"));
            }
            shareExpenseItemViewHolder.secondLevelUnitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentShareExpenseItemViewHolder = shareExpenseItemViewHolder;
                    shareExpenseUILogicEntityParam = shareExpenseUILogicEntity;
                    // The second-level list is filtered by the first-level id passed as an extra,
                    // so it opens only once a first-level unit is chosen. Otherwise a toast names
                    // the row, e.g. tag 2 gives 分摊3.
                    if(shareExpenseUILogicEntityParam.firstLevelBudgetUnitId != null){
                    Intent intentShareExpenseDepartment = new Intent(mContext, ContactResearchActivity.class);
                    intentShareExpenseDepartment.putExtra("parentpage", "ShareExpenseActivity");
                    intentShareExpenseDepartment.putExtra("splitType", 5);
                    intentShareExpenseDepartment.putExtra("firstLevelBudgetUnitId",shareExpenseUILogicEntityParam.firstLevelBudgetUnitId);
                    mContext.startActivity(intentShareExpenseDepartment);
                    }else{
                        ToastAlert.showShortForNewOa("分摊"+ (((Integer)currentShareExpenseItemViewHolder.indexTv.getTag()).intValue()+1) +"未选择分摊费用归属一级预算单位");
                    }
                }
            });
            //分摊人员
            shareExpenseItemViewHolder.ll_share_expense_person.setVisibility(View.VISIBLE);
            shareExpenseItemViewHolder.view_share_expense_person_line.setVisibility(View.VISIBLE);
            // A labour person gets the (劳务) suffix after the name; isLabour is only read when a
            // person is set.
            if(shareExpenseUILogicEntity.followDataItem==null){
                shareExpenseItemViewHolder.share_expense_person_tv.setText("请选择");
                shareExpenseItemViewHolder.share_expense_person_tv.setTextColor(Color.parseColor("#DADADA"));
            }else {
                if(shareExpenseUILogicEntity.isLabour){
                    shareExpenseItemViewHolder.share_expense_person_tv.setText(shareExpenseUILogicEntity.followDataItem.name+"(劳务)");
                }else {
                    shareExpenseItemViewHolder.share_expense_person_tv.setText(shareExpenseUILogicEntity.followDataItem.name);
                }
                shareExpenseItemViewHolder.share_expense_person_tv.setTextColor(Color.parseColor("#FF232E44"));
            }
            // Opens NewSelectStaffActivity with the same parentpage as the other pickers and
            // splitType 1, after recording this row as the target.
            shareExpenseItemViewHolder.share_expense_person_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentShareExpenseItemViewHolder = shareExpenseItemViewHolder;
                    shareExpenseUILogicEntityParam = shareExpenseUILogicEntity;
                    //跳转到人员选择界面
                    Intent staffIntent = new Intent(mContext, NewSelectStaffActivity.class);
                    staffIntent.putExtra("parentpage", "ShareExpenseActivity");
                    staffIntent.putExtra("splitType", 1);
                    mContext.startActivity(staffIntent);
                }
            });

            //业务分摊部门
            if (shareExpenseUILogicEntity.queryDepartmentEntity == null) {
                shareExpenseItemViewHolder.shareExpenseDepartmentTv.setText("请选择");
                shareExpenseItemViewHolder.shareExpenseDepartmentTv.setTextColor(Color.parseColor("#DADADA"));
            } else {
                shareExpenseItemViewHolder.shareExpenseDepartmentTv.setText(shareExpenseUILogicEntity.queryDepartmentEntity.name);
                shareExpenseItemViewHolder.shareExpenseDepartmentTv.setTextColor(Color.parseColor("#FF232E44"));
            }
            // splitType 2 selects departments here, and splitType 3 below selects business units.
            shareExpenseItemViewHolder.shareExpenseDepartmentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentShareExpenseItemViewHolder = shareExpenseItemViewHolder;
                    shareExpenseUILogicEntityParam = shareExpenseUILogicEntity;
                    Intent intentShareExpenseDepartment = new Intent(mContext, ContactResearchActivity.class);
                    intentShareExpenseDepartment.putExtra("parentpage", "ShareExpenseActivity");
                    intentShareExpenseDepartment.putExtra("splitType", 2);
                    mContext.startActivity(intentShareExpenseDepartment);
                }
            });

            //业务分摊事业部
            if (shareExpenseUILogicEntity.queryBussinessUnitEntity == null) {
                shareExpenseItemViewHolder.businessDivisionDepartmentTv.setText("请选择");
                shareExpenseItemViewHolder.businessDivisionDepartmentTv.setTextColor(Color.parseColor("#DADADA"));
            } else {
                shareExpenseItemViewHolder.businessDivisionDepartmentTv.setText(shareExpenseUILogicEntity.queryBussinessUnitEntity.name);
                shareExpenseItemViewHolder.businessDivisionDepartmentTv.setTextColor(Color.parseColor("#FF232E44"));
            }
            shareExpenseItemViewHolder.businessDivisionDepartmentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentShareExpenseItemViewHolder = shareExpenseItemViewHolder;
                    shareExpenseUILogicEntityParam = shareExpenseUILogicEntity;
                    Intent intentShareExpenseDepartment = new Intent(mContext, ContactResearchActivity.class);
                    intentShareExpenseDepartment.putExtra("parentpage", "ShareExpenseActivity");
                    intentShareExpenseDepartment.putExtra("splitType", 3);
                    mContext.startActivity(intentShareExpenseDepartment);
                }
            });

            //支付金额
            CashierInputUtils.handCashierInput(shareExpenseItemViewHolder.paymentSumEt, shareExpenseItemViewHolder.paymentSumHintTv, new CashierInputUtils.CashierInputUtilsListener() {
                @Override
                public void getCash(Double cashierInputDigitNumber) {
                    // Each amount the input helper reports is stored on this row's entity and the
                    // sum event is posted, so totals can be recomputed from the list.
                    shareExpenseUILogicEntity.amount = cashierInputDigitNumber;
                    EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SUM_AMOUNT_ACTION", null));
                }
            });
            // Null and zero both count as empty: the hint shows and the edit text is cleared. Any
            // other amount is formatted with ShareExpenseActivity.df.
            if (shareExpenseUILogicEntity.amount == null || shareExpenseUILogicEntity.amount == 0) {
                shareExpenseItemViewHolder.paymentSumHintTv.setVisibility(View.VISIBLE);
                shareExpenseItemViewHolder.paymentSumEt.setText("");
            } else {
                shareExpenseItemViewHolder.paymentSumHintTv.setVisibility(View.GONE);
                shareExpenseItemViewHolder.paymentSumEt.setText(ShareExpenseActivity.df.format(shareExpenseUILogicEntity.amount));
            }

        } else if (holder instanceof BorrowApplyItemFooterViewHolder) {
            BorrowApplyItemFooterViewHolder viewHolder = (BorrowApplyItemFooterViewHolder) holder;
            TextView footerTipTv = (TextView) viewHolder.footerLl.findViewById(R.id.footer_refund_tv);
            // The footer layout is shared with the borrow-apply screen, so its label is
            // overwritten here.
            footerTipTv.setText("添加分摊");
            viewHolder.footerLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appends a blank entity. The size check stops footer additions at 100 rows,
                    // but setData does not cap a list it is given.
                    if (shareExpenseUILogicEntityList == null) shareExpenseUILogicEntityList = new ArrayList<>();
                    if (shareExpenseUILogicEntityList.size() >=100){
                        ToastAlert.showShort("添加上限超过100");
                        return;
                    }
                    ShareExpenseUILogicEntity shareExpenseUILogicEntity = new ShareExpenseUILogicEntity();
                    shareExpenseUILogicEntityList.add(shareExpenseUILogicEntity);
                    // position is the footer's index, which equals the old row count, so the new
                    // row takes that index. The range change rebinds it and the footer, so the
                    // footer's listener captures its new position. Example: with two rows the
                    // footer is at 2; the new row lands at 2, items 2 and 3 are refreshed, and the
                    // scroll goes to 3, the moved footer.
                    notifyItemInserted(position);
                    notifyItemRangeChanged(position, getItemCount() - position);
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(position + 1);
                    }
                }
            });
        }
    }

    /**
     * Entity targeted by the last field click, or null if no field has been clicked since the
     * adapter was created.
     */
    public ShareExpenseUILogicEntity getShareExpenseUILogicEntity(){
        return shareExpenseUILogicEntityParam;
    }

    /**
     * The footer sits at index size, one past the last row; e.g. three rows give type 0 at
     * positions 0 to 2 and type 1 at position 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == shareExpenseUILogicEntityList.size()) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        //多出的一项为底部的添加分摊按钮
        return shareExpenseUILogicEntityList.size() + 1;
    }

    /**
     * Stored by reference; replacing it after a name picker was opened changes what the index
     * later passed to setPosition refers to.
     */
    public void setExpenseDetailNameData(List<ExpenseDetailNameEntity> expenseDetailNameData) {
        this.expenseDetailNameData = expenseDetailNameData;
    }

    private OptionsPickerView createPaymentTypePickerView(final ShareExpenseUILogicEntity shareExpenseUILogicEntity, final TextView textView) {

        return ExpenseNamePickerUtils.initExpenseNamePicker(mContext, expenseDetailNameData, new ExpenseNamePickerUtils.ExpenseNamePickerListener() {
            @Override
            public void getSelectResult(ExpenseDetailNameEntity expenseNameEntity1) {
                    shareExpenseUILogicEntity.expenseDetailNameEntity = expenseNameEntity1;
                    textView.setText(expenseNameEntity1.name);
                    textView.setTextColor(Color.parseColor("#FF232E44"));
            }
        });

    }

    /**
     * Null becomes a new list, and an empty list gets one blank entity, so at least one row shows.
     * A non-null list is kept rather than copied, and may gain that blank entity.
     */
    public void setData(List<ShareExpenseUILogicEntity> shareExpenseUILogicEntityList) {
        this.shareExpenseUILogicEntityList = shareExpenseUILogicEntityList == null ? new ArrayList<>() : shareExpenseUILogicEntityList;
        if (this.shareExpenseUILogicEntityList.size() == 0) {
            this.shareExpenseUILogicEntityList.add(new ShareExpenseUILogicEntity());
        }
        notifyDataSetChanged();
    }

    /**
     * Applies an index from the expense-name options result to the entity and text view recorded
     * by the last expense-name click; an index outside expenseDetailNameData is ignored. It needs
     * an expense-name click first, since mSelectedTextView is set only there.
     */
    public void setPosition(int position) {
        if(shareExpenseUILogicEntityParam!=null){
            if(expenseDetailNameData!=null&&expenseDetailNameData.size()>position){
                ExpenseDetailNameEntity expenseDetailNameEntity = expenseDetailNameData.get(position);
                shareExpenseUILogicEntityParam.expenseDetailNameEntity = expenseDetailNameEntity;
                mSelectedTextView.setText(expenseDetailNameEntity.name);
                mSelectedTextView.setTextColor(Color.parseColor("#FF232E44"));
            }
        }
    }
    /**
     * Callback for NewSelectStaffActivity.onListener; it only stores the name in personName.
     */
    @Override
    public void onListener(String name) {
        personName = name;
    }
}
