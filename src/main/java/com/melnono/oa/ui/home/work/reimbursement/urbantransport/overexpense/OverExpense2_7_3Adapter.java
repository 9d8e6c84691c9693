/*
 * Shows an editable list of over-standard expense rows followed by one footer row that appends a
 * new row, backed by overExpenseUiLogicEntityList, so the item count is always the list size plus
 * one. Each row binds one entity's standard amount, budget unit, expense name and comment, writes
 * edits straight back into that entity, and posts "URBANTRANSFORM_SUM_AMOUNT_ACTION" when amounts
 * change or a row is removed. Tapping the budget unit or expense name records that row's holder
 * and entity in the current* fields and opens another activity; the host later passes the chosen
 * value to setFirstUnit or setSelection, which write into the remembered row.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.ExpenseDetailNameEntity;
import com.melnono.oa.manage.entity.entity.QuryCompanyEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.options.OptionsActivity;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.items.BorrowApplyItemFooterViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailULogicEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.shareexpense.ShareExpenseActivity;
import com.melnono.oa.ui.utils.CashierInputUtils;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.utils.ExpenseNamePickerUtils;
import com.melnono.oa.ui.utils.JudgeEditTextInputListenerUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OverExpense2_7_3Adapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Maps each adapter position to the item view last bound there; it is overwritten on every
     * bind, including the footer's.
     */
    private HashMap<Integer, View> viewMap = new HashMap<>();
    private Context mContext;
    private RecyclerView recyclerView;
    private List<OverExpenseUiLogicEntity> overExpenseUiLogicEntityList = new ArrayList<>();
    /**
     * The holder and entity of the row whose unit or name field was tapped last; click handlers
     * set them and setFirstUnit and setSelection read them, so a result always lands in the most
     * recently tapped row.
     */
    private OverExpense2_7_3ItemViewholder currentOverExpense2_7_3ItemViewholder;
    private OverExpenseUiLogicEntity currentOverExpenseUiLogicEntity;
    /**
     * Options for the expense-name field; while this is null or empty, tapping that field does
     * nothing.
     */
    private List<ExpenseDetailNameEntity> expenseDetailNameEntityData;


    /**
     * Starts with one blank row so the screen opens with one editable row above the footer.
     */
    public OverExpense2_7_3Adapter(Context context, RecyclerView recyclerView) {
        this.mContext = context;
        this.recyclerView = recyclerView;
        overExpenseUiLogicEntityList.add(new OverExpenseUiLogicEntity());
    }

    public List<OverExpenseUiLogicEntity> getOverExpenseUiLogicEntityList() {
        return overExpenseUiLogicEntityList;
    }

    /**
     * View type 0 is a row and 1 is the footer, as chosen by getItemViewType; any other type
     * leaves the holder null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;

        switch (viewType) {
            case 0://item
                View v0 = LayoutInflater.from(mContext).inflate(R.layout.overexpense2_7_3_item, parent, false);
                viewHolder = new OverExpense2_7_3ItemViewholder(v0);
                break;
            case 1://footer
                View view = LayoutInflater.from(mContext).inflate(R.layout.borrowapply_item_footer, parent, false);
                viewHolder = new BorrowApplyItemFooterViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        viewMap.put(position, holder.itemView);
        if (holder instanceof OverExpense2_7_3ItemViewholder) {
            // Row holders are kept out of the recycle pool, so the listeners and watchers attached
            // below stay with this row's views and are not carried to another position.
            holder.setIsRecyclable(false);
            final OverExpense2_7_3ItemViewholder overExpenseItemViewholder = (OverExpense2_7_3ItemViewholder) holder;
            // Captured as final so every listener created below writes into this row's entity
            // rather than into whatever occupies the position later.
            final OverExpenseUiLogicEntity overExpenseUiLogicEntity = overExpenseUiLogicEntityList.get(position);
            overExpenseItemViewholder.indexTv.setText("费用超标" + (position + 1));
            overExpenseItemViewholder.deleteTv.setVisibility(View.VISIBLE);
            overExpenseItemViewholder.deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal is by object, not by the captured position, which may be stale after
                    // earlier deletions; the contains check makes a second tap harmless.
                    // notifyDataSetChanged rebinds every row, so the numbered labels close the
                    // gap.
                    if (overExpenseUiLogicEntityList != null && overExpenseUiLogicEntityList.contains(overExpenseUiLogicEntity)) {
                        overExpenseUiLogicEntityList.remove(overExpenseUiLogicEntity);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SUM_AMOUNT_ACTION", null));

                    }
                }
            });

            // A null or zero standard amount leaves the field empty instead of showing a zero
            // amount.
            if (null != overExpenseUiLogicEntity.standardAmount && overExpenseUiLogicEntity.standardAmount != 0) {
                overExpenseItemViewholder.paymentSumEt.setText("￥" + ShareExpenseActivity.df.format(overExpenseUiLogicEntity.standardAmount));

            } else {
                overExpenseItemViewholder.paymentSumEt.setText(null);
            }

            if (overExpenseUiLogicEntity.firstLevelBudgetUnit != null) {
                overExpenseItemViewholder.fristLevelUnitTv.setText(overExpenseUiLogicEntity.firstLevelBudgetUnit.name);
                overExpenseItemViewholder.fristLevelUnitTv.setTextColor(Color.parseColor("#FF5C5E63"));
            } else {
                overExpenseItemViewholder.fristLevelUnitTv.setText("请选择");
                overExpenseItemViewholder.fristLevelUnitTv.setTextColor(Color.parseColor("#FFDADADA"));
            }
            // The default tag holds the holder and new_oa_tag_position holds the entity, so the
            // click handler reads the tapped row from the view itself.
            overExpenseItemViewholder.fristLevelUnitTv.setTag(overExpenseItemViewholder);
            overExpenseItemViewholder.fristLevelUnitTv.setTag(R.id.new_oa_tag_position, overExpenseUiLogicEntity);
            overExpenseItemViewholder.fristLevelUnitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    currentOverExpense2_7_3ItemViewholder = (OverExpense2_7_3ItemViewholder) v.getTag();
                    currentOverExpenseUiLogicEntity = (OverExpenseUiLogicEntity) v.getTag(R.id.new_oa_tag_position);
                    // The unit picker is told it was opened from ShareExpenseActivity with
                    // splitType 4; its result is applied through setFirstUnit to the row
                    // remembered just above.
                    Intent intent = new Intent(mContext, ContactResearchActivity.class);
                    intent.putExtra("parentpage", "ShareExpenseActivity");
                    intent.putExtra("splitType", 4);
                    mContext.startActivity(intent);

                }
            });

            // Each reported cash value is stored as the standard amount, and the over-standard
            // amount is recomputed as amount minus standard, with null counting as 0. For example,
            // amount 120.5 and standard 100 give 20.5, and clearing the standard gives the full
            // 120.5; a null amount is saved back into the entity as 0.0.
            CashierInputUtils.handCashierInput(overExpenseItemViewholder.paymentSumEt, null, new CashierInputUtils.CashierInputUtilsListener() {
                @Override
                public void getCash(Double cash) {
                    overExpenseUiLogicEntity.standardAmount = cash;
                    if (overExpenseUiLogicEntity.amount == null) {
                        overExpenseUiLogicEntity.amount = 0.0;
                    }
                    if (cash == null) {
                        cash = 0.0;
                    }
                    overExpenseUiLogicEntity.passAmount = overExpenseUiLogicEntity.amount - cash;
                    overExpenseItemViewholder.cbjeTv.setText("￥" + ShareExpenseActivity.df.format(overExpenseUiLogicEntity.passAmount));
                    EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SUM_AMOUNT_ACTION", null));


                }
            });


            // Only non-null values are written; otherwise these fields keep the text from the
            // layout.
            if (null != overExpenseUiLogicEntity.amount) {
                overExpenseItemViewholder.bxjeTv.setText("￥" + ShareExpenseActivity.df.format(overExpenseUiLogicEntity.amount));
            }
            if (null != overExpenseUiLogicEntity.passAmount) {
                overExpenseItemViewholder.cbjeTv.setText("￥" + ShareExpenseActivity.df.format(overExpenseUiLogicEntity.passAmount));
            }

            // A null or empty description shows the grey placeholder; a set one is shown in dark
            // text.
            if (overExpenseUiLogicEntity == null || overExpenseUiLogicEntity.expenseDetailTypeDesc == null || "".equals(overExpenseUiLogicEntity.expenseDetailTypeDesc)) {
                overExpenseItemViewholder.expenseNameTv.setText("请选择");
                overExpenseItemViewholder.expenseNameTv.setTextColor(Color.parseColor("#FFDADADA"));
            } else {
                overExpenseItemViewholder.expenseNameTv.setText(overExpenseUiLogicEntity.expenseDetailTypeDesc);
                overExpenseItemViewholder.expenseNameTv.setTextColor(Color.parseColor("#FF5C5E63"));

            }
            overExpenseItemViewholder.expenseNameTv.setTag(overExpenseItemViewholder);
            overExpenseItemViewholder.expenseNameTv.setTag(R.id.new_oa_tag_position, overExpenseUiLogicEntity);
            overExpenseItemViewholder.expenseNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Returning before the current* fields are set keeps an ignored tap from
                    // changing which row a later result goes to.
                    if (null == expenseDetailNameEntityData || expenseDetailNameEntityData.size() == 0) {
                        return;
                    }


                    currentOverExpense2_7_3ItemViewholder = (OverExpense2_7_3ItemViewholder) v.getTag();
                    currentOverExpenseUiLogicEntity = (OverExpenseUiLogicEntity) v.getTag(R.id.new_oa_tag_position);

                    // The names keep the order of expenseDetailNameEntityData. The choice comes
                    // back through setSelection as an ExpenseDetailULogicEntity.
                    List<String> contentList = new ArrayList<>();
                    for (ExpenseDetailNameEntity data : expenseDetailNameEntityData) {
                        contentList.add(data.name);
                    }

                    Intent intent = new Intent(mContext, OptionsActivity.class);
                    intent.putExtra("list", (Serializable) contentList);
                    intent.putExtra("title", "费用名称");
                    intent.putExtra("selected", false);
                    mContext.startActivity(intent);

                }
            });



            // The counter watcher and the LengthFilter share the limit of 40 characters, so the
            // count shown matches the longest text the field accepts.
            TextWatcherUtils.setListener(overExpenseItemViewholder.overExpenseReasonEt, 40, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder ssb, String result) {
                    overExpenseItemViewholder.wordsAmountTv.setText(ssb);
                }
            });
            overExpenseItemViewholder.overExpenseReasonEt.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter,
                    new InputFilter.LengthFilter(40)
            });

            // An empty comment sets the field to an empty string so that text from an earlier bind
            // does not remain.
            if (TextUtils.isEmpty(overExpenseUiLogicEntity.passComment)) {
                overExpenseItemViewholder.overExpenseReasonEt.setText("");
            } else {
                overExpenseItemViewholder.overExpenseReasonEt.setText(overExpenseUiLogicEntity.passComment);
            }


            // Each text that JudgeEditTextInputListenerUtils reports is saved as this row's
            // passComment.
            new JudgeEditTextInputListenerUtils(new JudgeEditTextInputListenerUtils.EditInputListener() {
                @Override
                public void getText(String content) {
                    overExpenseUiLogicEntity.passComment = content;
                }
            }, null).setListener(overExpenseItemViewholder.overExpenseReasonEt, false);

        } else if (holder instanceof BorrowApplyItemFooterViewHolder) {
            BorrowApplyItemFooterViewHolder borrowApplyItemFooterViewHolder = (BorrowApplyItemFooterViewHolder) holder;
            TextView refundTv = borrowApplyItemFooterViewHolder.footerLl.findViewById(R.id.footer_refund_tv);
            refundTv.setText("添加费用超标");
            borrowApplyItemFooterViewHolder.footerLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击添加按钮，加一行
                    if (overExpenseUiLogicEntityList == null) {
                        overExpenseUiLogicEntityList = new ArrayList<>();
                    }
                    //限制最大条数
                    if (overExpenseUiLogicEntityList.size() >= 100) {
                        ToastAlert.showShort("添加上限超过100");
                        return;
                    }

                    // The new row's index equals the footer's captured position. Inserting there
                    // and rebinding from there to the end gives the footer, now one step down, a
                    // listener with its new position. For example, with 2 rows the footer is at 2;
                    // after a tap there are 3 rows, the range 2 to 3 is rebound, and the list
                    // scrolls to the new footer at 3.
                    OverExpenseUiLogicEntity addItem = new OverExpenseUiLogicEntity();
                    overExpenseUiLogicEntityList.add(addItem);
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
     * Does nothing until a unit field has been tapped. The chosen company's id and full name are
     * stored twice, in the nested id-and-name object and in the flat fields, and the remembered
     * row's text is updated in place without a rebind.
     */
    public void setFirstUnit(QuryCompanyEntity quryCompanyEntity) {
        if (currentOverExpense2_7_3ItemViewholder != null) {
            currentOverExpenseUiLogicEntity.firstLevelBudgetUnit = new OverExpenseUiLogicEntity.JustIdAndName();
            currentOverExpenseUiLogicEntity.firstLevelBudgetUnit.id = quryCompanyEntity.id;
            currentOverExpenseUiLogicEntity.firstLevelBudgetUnit.name = quryCompanyEntity.fullName;
            currentOverExpenseUiLogicEntity.firstLevelBudgetUnitId = quryCompanyEntity.id;
            currentOverExpenseUiLogicEntity.firstLevelBudgetUnitName = quryCompanyEntity.fullName;
            currentOverExpense2_7_3ItemViewholder.fristLevelUnitTv.setText(quryCompanyEntity.fullName);
            currentOverExpense2_7_3ItemViewholder.fristLevelUnitTv.setTextColor(Color.parseColor("#FF5C5E63"));
        }
    }

    /**
     * Rejects a name whose detail id equals expenseTypeDetailId on any row, including the tapped
     * row itself. A row without a chosen id throws inside the try block, and that exception is
     * swallowed, so the check moves on to the next row.
     */
    public void setSelection(ExpenseDetailULogicEntity expenseDetailULogicEntity) {
        for (OverExpenseUiLogicEntity overExpenseUiLogicEntity : overExpenseUiLogicEntityList) {
            try {
                if (expenseDetailULogicEntity.expenseDetailNameEntity.id.longValue() == overExpenseUiLogicEntity.expenseTypeDetailId.longValue()) {
                    ToastAlert.showShortForNewOa("同一费用名称不能重复");
                    return;
                }
            } catch (Exception e) {
            }
        }


        if (currentOverExpense2_7_3ItemViewholder != null) {
            currentOverExpense2_7_3ItemViewholder.expenseNameTv.setText(expenseDetailULogicEntity.expenseDetailNameEntity.name);
            currentOverExpense2_7_3ItemViewholder.expenseNameTv.setTextColor(Color.parseColor("#FF5C5E63"));

            // Choosing a name sets both the reimbursed and over-standard text to the detail's
            // amount; the over-standard text is lowered below when a standard is already entered.
            currentOverExpense2_7_3ItemViewholder.bxjeTv.setText("\u00A5" + DataUtils.dataFormat("" + expenseDetailULogicEntity.amount));
            currentOverExpense2_7_3ItemViewholder.cbjeTv.setText("\u00A5" + DataUtils.dataFormat("" + expenseDetailULogicEntity.amount));

        }
        if (currentOverExpenseUiLogicEntity != null) {
            currentOverExpenseUiLogicEntity.expenseTypeDetailId = expenseDetailULogicEntity.expenseDetailNameEntity.id;
            currentOverExpenseUiLogicEntity.amount = expenseDetailULogicEntity.amount;
            // Starts equal to the amount less any standard already entered; the standard-amount
            // listener recomputes it when the standard changes.
            currentOverExpenseUiLogicEntity.passAmount = expenseDetailULogicEntity.amount;
            // For example, amount 300 with standard 250 gives 50. With no standard entered,
            // passAmount stays at the full amount set above.
            if (currentOverExpenseUiLogicEntity.amount != null && currentOverExpenseUiLogicEntity.standardAmount != null) {
                currentOverExpenseUiLogicEntity.passAmount = currentOverExpenseUiLogicEntity.amount - currentOverExpenseUiLogicEntity.standardAmount;
                if (currentOverExpense2_7_3ItemViewholder != null) {
                    currentOverExpense2_7_3ItemViewholder.cbjeTv.setText("￥" + ShareExpenseActivity.df.format(currentOverExpenseUiLogicEntity.passAmount));
                }
            }
            currentOverExpenseUiLogicEntity.expenseDetailTypeDesc = expenseDetailULogicEntity.expenseDetailNameEntity.name;
            // Posted after the amounts are stored so that listeners can recompute totals from the
            // updated entities.
            EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SUM_AMOUNT_ACTION", null));

        }
    }


    @Override
    public int getItemViewType(int position) {
        // The footer sits at the index equal to the list size, which is always the last position.
        if (position == overExpenseUiLogicEntityList.size()) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // The extra item is the footer, so the count is at least 1 even with an empty list.
        return overExpenseUiLogicEntityList.size() + 1;
    }

    public void setExpenseDetailNameEntityData(List<ExpenseDetailNameEntity> expenseDetailNameEntityData) {
        this.expenseDetailNameEntityData = expenseDetailNameEntityData;
    }

    /**
     * Builds a picker over expenseDetailNameEntityData. Choosing an entry stores that entity on
     * the given row and shows its name in dark text on the given view.
     */
    private OptionsPickerView createPaymentTypePickerView(OverExpenseUiLogicEntity overExpenseUiLogicEntity, TextView textView) {
        return ExpenseNamePickerUtils.initExpenseNamePicker(mContext, expenseDetailNameEntityData, new ExpenseNamePickerUtils.ExpenseNamePickerListener() {
            @Override
            public void getSelectResult(ExpenseDetailNameEntity expenseNameEntity) {
                overExpenseUiLogicEntity.expenseDetailNameEntity = expenseNameEntity;
                textView.setText(expenseNameEntity.name);
                textView.setTextColor(Color.parseColor("#FF5C5E63"));

            }
        });
    }

    /**
     * Adopts the caller's list object itself, so later row edits, additions and deletions change
     * that list. A null list is replaced by a new one, and an empty list gets one blank row, which
     * is added to the caller's list.
     */
    public void setData(List<OverExpenseUiLogicEntity> overExpenseUiLogicEntityList) {
        this.overExpenseUiLogicEntityList = overExpenseUiLogicEntityList;
        if (overExpenseUiLogicEntityList == null) {
            this.overExpenseUiLogicEntityList = new ArrayList<>();
        }
        if (this.overExpenseUiLogicEntityList.size() == 0) {
            this.overExpenseUiLogicEntityList.add(new OverExpenseUiLogicEntity());
        }
        notifyDataSetChanged();
    }
}
