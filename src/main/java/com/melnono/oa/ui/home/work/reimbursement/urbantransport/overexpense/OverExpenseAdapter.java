/*
 * Adapter that shows one editable card per over-expense row, followed by a single footer that adds
 * rows. The row list is the state shared with the activity: it starts as one blank row, setData
 * swaps in the caller's list by reference, and getOverExpenseUiLogicEntityList hands that live
 * list back. Each bind writes edits straight into the row's entity through listeners on the name
 * picker, the amount input and the reason input. Amount changes and deletions post the sum event
 * on the default EventBus so the activity can recompute the total.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense;

import android.content.Context;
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
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.items.BorrowApplyItemFooterViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.shareexpense.ShareExpenseActivity;
import com.melnono.oa.ui.utils.CashierInputUtils;
import com.melnono.oa.ui.utils.ExpenseNamePickerUtils;
import com.melnono.oa.ui.utils.GatheringPickerUtils;
import com.melnono.oa.ui.utils.JudgeEditTextInputListenerUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OverExpenseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    /**
     * Non-null after construction and after setData; position i maps to element i, and position
     * size is the footer.
     */
    private List<OverExpenseUiLogicEntity> overExpenseUiLogicEntityList = new ArrayList<>();
    /**
     * Names offered by each row's picker; when null or empty, tapping a row's name does nothing.
     */
    private List<ExpenseDetailNameEntity> expenseDetailNameEntityData;
    /**
     * Used only by the footer to scroll to a newly added row; when null, no scrolling happens.
     */
    private RecyclerView recyclerView;

    /**
     * Records the last view bound at each position.
     */
    private HashMap<Integer, View> viewMap = new HashMap<>();

    public OverExpenseAdapter(Context context,RecyclerView recyclerView) {
        mContext = context;
        // Seeds one blank row so an editable card shows before setData is called.
        overExpenseUiLogicEntityList.add(new OverExpenseUiLogicEntity());
        this.recyclerView=recyclerView;
    }

    public List<OverExpenseUiLogicEntity> getOverExpenseUiLogicEntityList() {
        return overExpenseUiLogicEntityList;
    }


    /**
     * View type 0 is a row card and 1 is the footer, as returned by getItemViewType; any other
     * type yields null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BaseViewHolder baseViewHolder;
        switch (i) {
            case 0://item view
                View view = LayoutInflater.from(mContext).inflate(R.layout.overexpense_item, viewGroup, false);
                baseViewHolder = new OverExpenseItemViewholder(view);
                break;
            case 1://脚部视图
                View footerView = LayoutInflater.from(mContext).inflate(R.layout.borrowapply_item_footer, viewGroup, false);
                baseViewHolder = new BorrowApplyItemFooterViewHolder(footerView);
                break;
            default:
                baseViewHolder = null;
                break;
        }
        return baseViewHolder;
    }
    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        viewMap.put(i, baseViewHolder.itemView);//将所有的view添加到集合中
        if (baseViewHolder instanceof OverExpenseItemViewholder) {//item
            // Row holders are kept out of the recycled pool, so the views and the listeners
            // attached below are not reused for another row.
            baseViewHolder.setIsRecyclable(false);
            final OverExpenseItemViewholder overExpenseItemViewholder = (OverExpenseItemViewholder) baseViewHolder;
            // The listeners below capture this entity and write to the object, not to a position,
            // so they keep working after other rows are added or removed.
            final OverExpenseUiLogicEntity overExpenseUiLogicEntity = overExpenseUiLogicEntityList.get(i);
            overExpenseItemViewholder.indexTv.setText("费用超标"+(i+1));
            overExpenseItemViewholder.deleteTv.setVisibility(View.VISIBLE);
            overExpenseItemViewholder.deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal is by the captured entity, so a second tap on a card whose row is
                    // already gone does nothing. Deleting may leave zero rows, showing only the
                    // footer; notifyDataSetChanged rebinds every card so the row labels are
                    // renumbered.
                    if (overExpenseUiLogicEntityList != null && overExpenseUiLogicEntityList.contains(overExpenseUiLogicEntity)) {
                        overExpenseUiLogicEntityList.remove(overExpenseUiLogicEntity);
                        //刷新列表
                        notifyDataSetChanged();
                        //刷新金额
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SUM_AMOUNT_ACTION",null));
                    }
                }
            });
            //总金额
            CashierInputUtils.handCashierInput(overExpenseItemViewholder.paymentSumEt, overExpenseItemViewholder.paymentSumHintTv, new CashierInputUtils.CashierInputUtilsListener() {
                @Override
                public void getCash(Double result) {
                    overExpenseUiLogicEntity.amount = result;
                    EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SUM_AMOUNT_ACTION",null));
                }
            });
            // An amount of 0 shows the same as none: the hint appears and the field is blank,
            // matching the confirm check that rejects 0.
            if (overExpenseUiLogicEntity.amount != null && overExpenseUiLogicEntity.amount != 0) {
                overExpenseItemViewholder.paymentSumHintTv.setVisibility(View.GONE);
                overExpenseItemViewholder.paymentSumEt.setText(ShareExpenseActivity.df.format(overExpenseUiLogicEntity.amount));
            } else {
                overExpenseItemViewholder.paymentSumHintTv.setVisibility(View.VISIBLE);
                overExpenseItemViewholder.paymentSumEt.setText("");
            }

            //费用名称
            if (overExpenseUiLogicEntity != null && overExpenseUiLogicEntity.expenseDetailNameEntity != null) {
                overExpenseItemViewholder.expenseNameTv.setText(overExpenseUiLogicEntity.expenseDetailNameEntity.name);
                overExpenseItemViewholder.expenseNameTv.setTextColor(Color.parseColor("#FF5C5E63"));
            } else {
                overExpenseItemViewholder.expenseNameTv.setText("请选择");
                overExpenseItemViewholder.expenseNameTv.setTextColor(Color.parseColor("#FFDADADA"));
            }
            overExpenseItemViewholder.expenseNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens only when names were supplied; otherwise the tap has no
                    // effect.
                    if(expenseDetailNameEntityData!=null&&expenseDetailNameEntityData.size()!=0){
                        GatheringPickerUtils.showPicker(createPaymentTypePickerView(overExpenseUiLogicEntity, overExpenseItemViewholder.expenseNameTv), overExpenseItemViewholder.expenseNameTv);
                    }


                }
            });
            //超标费用说明
            TextWatcherUtils.setListener(overExpenseItemViewholder.overExpenseReasonEt, 50, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String wordStr) {
                    //监听文本
                    overExpenseItemViewholder.wordsAmountTv.setText(spannableStringBuilder);
                }
            });
            // setFilters replaces the field's filter array, so the shared filter and the
            // 50-character limit are set together here; the limit matches the 50 given to the
            // counter listener above.
            overExpenseItemViewholder.overExpenseReasonEt.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(50)});
            // Restores the saved reason; a null or empty reason clears the field.
            if (TextUtils.isEmpty(overExpenseUiLogicEntity.reason)) {
                overExpenseItemViewholder.overExpenseReasonEt.setText("");
            } else {
                overExpenseItemViewholder.overExpenseReasonEt.setText(overExpenseUiLogicEntity.reason);
            }
            // Copies each edit of the reason back into the entity, which the confirm check reads.
            JudgeEditTextInputListenerUtils judgeEditTextInputUtils=new JudgeEditTextInputListenerUtils(new JudgeEditTextInputListenerUtils.EditInputListener() {
                @Override
                public void getText(String text) {
                    overExpenseUiLogicEntity.reason=text;
                }
            },null);
            judgeEditTextInputUtils.setListener(overExpenseItemViewholder.overExpenseReasonEt,false);//注意使用场景！

        } else if (baseViewHolder instanceof BorrowApplyItemFooterViewHolder) {//脚部视图
            BorrowApplyItemFooterViewHolder borrowApplyItemFooterViewHolder = (BorrowApplyItemFooterViewHolder) baseViewHolder;
            TextView footer_refund_tv = borrowApplyItemFooterViewHolder.footerLl.findViewById(R.id.footer_refund_tv);
            footer_refund_tv.setText("添加费用超标");
            borrowApplyItemFooterViewHolder.footerLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (overExpenseUiLogicEntityList == null) {
                        overExpenseUiLogicEntityList = new ArrayList<>();
                    }
                    // Caps the list at 100 rows; an add beyond that shows a toast and changes
                    // nothing.
                    if(overExpenseUiLogicEntityList.size()>=100){
                        ToastAlert.showShort("添加上限超过100");
                        return;
                    }
                    OverExpenseUiLogicEntity newOverExpenseUiLogicEntity = new OverExpenseUiLogicEntity();
                    // Here i is the footer's position at bind time, which equals the old row count
                    // and so the index of the new row. With 2 rows the footer is at 2, the new row
                    // takes index 2, and positions 2 and 3 (the moved footer) are refreshed. The
                    // list then scrolls to 3.
                    overExpenseUiLogicEntityList.add(newOverExpenseUiLogicEntity);
                    //刷新插入的item
                    notifyItemInserted(i);
                    //刷新下面的所有item
                    notifyItemRangeChanged(i, getItemCount() - i);

                    if(recyclerView!=null){
                        recyclerView.smoothScrollToPosition(i+1);
                    }
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to the row count is the footer; with 3 rows, positions 0 to 2
        // are type 0 and position 3 is type 1.
        return position == overExpenseUiLogicEntityList.size() ? 1 : 0;
    }


    @Override
    public int getItemCount() {
        // One extra slot for the footer, so even an empty row list shows the add button.
        return overExpenseUiLogicEntityList.size() + 1;
    }

    /**
     * Stored by reference; the activity sets it before handing over the rows.
     */
    public void setExpenseDetailNameEntityData(List<ExpenseDetailNameEntity> expenseDetailNameEntityData) {
        this.expenseDetailNameEntityData = expenseDetailNameEntityData;
    }

    /**
     * Builds a picker over the current names; a selection sets the row's name entity and updates
     * the label in place without rebinding.
     */
    private OptionsPickerView createPaymentTypePickerView(final OverExpenseUiLogicEntity overExpenseUiLogicEntity, final TextView textView) {
        return ExpenseNamePickerUtils.initExpenseNamePicker(mContext, expenseDetailNameEntityData, new ExpenseNamePickerUtils.ExpenseNamePickerListener() {
            @Override
            public void getSelectResult(ExpenseDetailNameEntity expenseDetailNameEntity) {
                overExpenseUiLogicEntity.expenseDetailNameEntity=expenseDetailNameEntity;
                textView.setText(expenseDetailNameEntity.name);
                textView.setTextColor(Color.parseColor("#FF5C5E63"));
            }
        });
    }

    /**
     * Adopts the given list itself, not a copy, so later edits change the caller's objects. A null
     * list is replaced by a new one and an empty list gets one blank row, so at least one card
     * exists right after this call.
     */
    public void setData(List<OverExpenseUiLogicEntity>dataList){
        this.overExpenseUiLogicEntityList=dataList;

        if(overExpenseUiLogicEntityList==null){
            overExpenseUiLogicEntityList=new ArrayList<>();
        }
        if(overExpenseUiLogicEntityList.size()==0){
            OverExpenseUiLogicEntity overExpenseUiLogicEntity=new OverExpenseUiLogicEntity();
            overExpenseUiLogicEntityList.add(overExpenseUiLogicEntity);
        }
        notifyDataSetChanged();
    }

}
