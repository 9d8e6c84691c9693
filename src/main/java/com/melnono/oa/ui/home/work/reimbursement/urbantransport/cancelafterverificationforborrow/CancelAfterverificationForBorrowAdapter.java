/*
 * Drives a RecyclerView of loan write-off rows followed by one footer row that appends a new blank
 * row, up to 100 rows. Each row is backed by the CancelAfterverificationForBorrowUiLogicEntity at
 * the same index, and binding reads that entity to fill the loan number, amounts, borrower and
 * write-off sum. Choices that need outside data are not made here. Clicking a row stores its index
 * in mPosition and its views in fields, then posts an EventBus message, so later calls to
 * setBorrowNum, setRefundPerson or showPicker write into that remembered row. Amount edits and
 * deletions post URBANTRANSFORM_SUM_AMOUNT_ACTION so the total can be recomputed elsewhere.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.cancelafterverificationforborrow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;
import com.melnono.oa.manage.entity.response.RefundDetailsResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.BorrowNoEntityUtils;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.items.BorrowApplyItemFooterViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.refunddetail.refundDetailsItem.RefundDetailsItemActivity;
import com.melnono.oa.ui.home.work.reimbursement.refundapply.PersonInfoAndPositionEntity;
import com.melnono.oa.ui.utils.BorrowNoPickerUtils;
import com.melnono.oa.ui.utils.CashierInputUtils;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.utils.ForTwoDecimal;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 核销借款列表 adapter
 */
public class CancelAfterverificationForBorrowAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Used to inflate rows, load the next-arrow drawable and start the details activity.
     */
    private Context mContext;
    /**
     * 借款单list
     */
    private List<QueryLoanUserEntity> queryLoanUserEntityList;
    /**
     * 当前点击条目的借款单号、金额及借款人控件
     */
    private TextView borrowAccountNoTv, borrowMoneyTv, waitRefundMoneyTv, mBorrowPersonTv;
    /**
     * Editable write-off amount of the row last clicked; the picker and setBorrowNum write the
     * capped remaining amount into it.
     */
    private EditText refundPaymentSumEt;
    /**
     * Hint of that same row, hidden whenever a capped amount is written into refundPaymentSumEt.
     */
    private TextView refundPaymentSumHintTv;
    /**
     * One entity per write-off row, where index i backs adapter position i and the footer sits at
     * index size(). The constructor seeds it with one blank entity, setData replaces it wholesale,
     * and the getter returns it by reference.
     */
    private List<CancelAfterverificationForBorrowUiLogicEntity> cancelAfterverificationForBorrowUiLogicEntities = new ArrayList<>();
    /**
     * Appended on each bind of a row holder, so it grows with every rebind rather than matching
     * the visible rows one to one.
     */
    private List<CancelAfterverificationForBorrowItemViewholder> cancelAfterverificationForBorrowItemViewholders = new ArrayList<>();
    /**
     * Maps an adapter position to the last itemView bound there; a rebind at the same position
     * replaces the entry.
     */
    private HashMap<Integer, View> viewMap = new HashMap<>();
    /**
     * 记住点击的位置
     */
    private int mPosition;
    private static final String TAG = CancelAfterverificationForBorrowAdapter.class.getSimpleName();
    /**
     * May be null, in which case the footer click adds the row without scrolling.
     */
    private RecyclerView recyclerView;//添加条目后用于滚动

    /**
     * Starts with one blank row so the list never shows only the footer.
     */
    public CancelAfterverificationForBorrowAdapter(Context context, RecyclerView recyclerView) {
        this.mContext = context;
        this.recyclerView = recyclerView;
        cancelAfterverificationForBorrowUiLogicEntities.add(new CancelAfterverificationForBorrowUiLogicEntity());
    }

    /**
     * Returns the live list, not a copy, so callers read and change the same entities the rows
     * bind from.
     */
    public List<CancelAfterverificationForBorrowUiLogicEntity> getCancelAfterverificationForBorrowUiLogicEntities() {
        return cancelAfterverificationForBorrowUiLogicEntities;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        // viewType comes from getItemViewType: 0 for a write-off row and 1 for the footer.
        switch (viewType) {
            case 0:
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.cancelafterverificationforborrow_item, parent, false);
                baseViewHolder = new CancelAfterverificationForBorrowItemViewholder(itemView);
                break;
            case 1:
                View borrowApplyItemFooterView = LayoutInflater.from(mContext).inflate(R.layout.borrowapply_item_footer, parent, false);
                baseViewHolder = new BorrowApplyItemFooterViewHolder(borrowApplyItemFooterView);
                break;
        }
        return baseViewHolder;
    }

    /**
     * Live list of every row holder bound so far, including repeats from rebinding.
     */
    public List<CancelAfterverificationForBorrowItemViewholder> getCancelAfterverificationForBorrowItemViewholders() {
        return cancelAfterverificationForBorrowItemViewholders;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Stored before the type check, so footer views are recorded too.
        viewMap.put(position, holder.itemView);
        if (holder instanceof CancelAfterverificationForBorrowItemViewholder) {
            // The listeners set below capture this position and entity, so turning off reuse keeps
            // them from staying on a view that is later shown for another row.
            holder.setIsRecyclable(false);//不复用该条目
            //处理核销借款item
            final CancelAfterverificationForBorrowItemViewholder cancelAfterverificationForBorrowItemViewholder = ((CancelAfterverificationForBorrowItemViewholder) holder);
            this.cancelAfterverificationForBorrowItemViewholders.add(cancelAfterverificationForBorrowItemViewholder);
            final CancelAfterverificationForBorrowUiLogicEntity cancelAfterverificationForBorrowUiLogicEntity = cancelAfterverificationForBorrowUiLogicEntities.get(position);
            // Row titles are 1-based: position 0 shows 核销借款1.
            cancelAfterverificationForBorrowItemViewholder.indexTv.setText("核销借款" + (position + 1));
            cancelAfterverificationForBorrowItemViewholder.deleteTv.setVisibility(View.VISIBLE);
            cancelAfterverificationForBorrowItemViewholder.deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the captured entity rather than the bound position, so the right row
                    // is still found after rows before it were added or deleted. The full refresh
                    // renumbers the titles, and the event lets the total be recomputed.
                    if (cancelAfterverificationForBorrowUiLogicEntities != null && cancelAfterverificationForBorrowUiLogicEntities.contains(cancelAfterverificationForBorrowUiLogicEntity)) {
                        cancelAfterverificationForBorrowUiLogicEntities.remove(cancelAfterverificationForBorrowUiLogicEntity);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SUM_AMOUNT_ACTION", null));
                    }
                }
            });
            // A loan number is shown in dark text; otherwise the placeholder 请选择 is shown in light
            // grey.
            if (cancelAfterverificationForBorrowUiLogicEntity.queryLoanUserEntity != null && !TextUtils.isEmpty(cancelAfterverificationForBorrowUiLogicEntity.queryLoanUserEntity.number)) {
                cancelAfterverificationForBorrowItemViewholder.borrowNoTv.setText(cancelAfterverificationForBorrowUiLogicEntity.queryLoanUserEntity.number);
                cancelAfterverificationForBorrowItemViewholder.borrowNoTv.setTextColor(Color.parseColor("#FF5C5E63"));
            } else {
                cancelAfterverificationForBorrowItemViewholder.borrowNoTv.setText("请选择");
                cancelAfterverificationForBorrowItemViewholder.borrowNoTv.setTextColor(Color.parseColor("#FFDADADA"));
            }
            // The outstanding amount is shown only together with the loan amount; with no loan
            // both fields are cleared.
            if (cancelAfterverificationForBorrowUiLogicEntity.queryLoanUserEntity != null && cancelAfterverificationForBorrowUiLogicEntity.queryLoanUserEntity.amount != null) {
                cancelAfterverificationForBorrowItemViewholder.borrowMoneyTv.setText(String.valueOf(cancelAfterverificationForBorrowUiLogicEntity.queryLoanUserEntity.amount) );
                cancelAfterverificationForBorrowItemViewholder.waitRefundMoneyTv.setText(String.valueOf(cancelAfterverificationForBorrowUiLogicEntity.queryLoanUserEntity.paymentAmount));
            } else {
                cancelAfterverificationForBorrowItemViewholder.borrowMoneyTv.setText("");
                cancelAfterverificationForBorrowItemViewholder.waitRefundMoneyTv.setText("");
            }
            cancelAfterverificationForBorrowItemViewholder.borrowNoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks this row as the target for the reply to the event below by storing
                    // mPosition and this row's number, amount, sum, hint, outstanding and borrower
                    // views.
                    mPosition = position;
                    borrowAccountNoTv = cancelAfterverificationForBorrowItemViewholder.borrowNoTv;
                    borrowMoneyTv = cancelAfterverificationForBorrowItemViewholder.borrowMoneyTv;
                    refundPaymentSumEt = cancelAfterverificationForBorrowItemViewholder.borrowSumEt;
                    refundPaymentSumHintTv = cancelAfterverificationForBorrowItemViewholder.borrowSumHintTv;
                    waitRefundMoneyTv = cancelAfterverificationForBorrowItemViewholder.waitRefundMoneyTv;
                    mBorrowPersonTv = cancelAfterverificationForBorrowItemViewholder.mBorrowPersonTv;
                    // Mode 1 (员工) asks for loans filtered by the chosen borrower id, or by null
                    // when none is set yet. Mode 0 (单号) asks for plain loan-number selection, and
                    // any other mode posts nothing.
                    if (cancelAfterverificationForBorrowUiLogicEntity.mode == 1) {
                        if (cancelAfterverificationForBorrowUiLogicEntity != null && cancelAfterverificationForBorrowUiLogicEntity.queryLoanUserEntity != null && cancelAfterverificationForBorrowUiLogicEntity.queryLoanUserEntity.submittedBy != null) {
                            EventBus.getDefault().post(new EventBusEntity("SELECT_BORROW_NUMBER_BY_PERSON", cancelAfterverificationForBorrowUiLogicEntity.queryLoanUserEntity.submittedBy));
                        } else {
                            EventBus.getDefault().post(new EventBusEntity("SELECT_BORROW_NUMBER_BY_PERSON", null));
                        }
                    } else if (cancelAfterverificationForBorrowUiLogicEntity.mode == 0){
                        EventBus.getDefault().post(new EventBusEntity("SELECT_BORROW_NUMBER", null));
                    }
                }
            });
            //选择的当前方式
            if (cancelAfterverificationForBorrowUiLogicEntity.mode == 0) {
                // Mode 0 shows 单号 with no arrow on the borrower view, because the borrower can't
                // be picked then; any other mode shows 员工 with the next arrow.
                cancelAfterverificationForBorrowItemViewholder.mSearchMethod.setText("单号");
                cancelAfterverificationForBorrowItemViewholder.mBorrowPersonTv.setCompoundDrawables(null, null, null, null);
            } else {
                cancelAfterverificationForBorrowItemViewholder.mSearchMethod.setText("员工");
                // Bounds are set first because setCompoundDrawables draws a drawable only within
                // bounds already set on it.
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.next);
                drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                cancelAfterverificationForBorrowItemViewholder.mBorrowPersonTv.setCompoundDrawables(null, null, drawable, null);
            }
            //查询方式点击事件
            new OnClickSubscribeUtils().clickSubscribe(cancelAfterverificationForBorrowItemViewholder.mSearchMethod,
                    new OnClickSubscribeUtils.OnClickSubscribeListener() {
                        @Override
                        public void onClick(View view) {
                            // The option order fixes the mode values: index 0 is 单号 and index 1 is
                            // 员工, and the chosen index is stored directly as mode.
                            List<String> cancelAfterverificationSearchMethods = Arrays.asList("单号", "员工");
                            SelectBtnUtils.showSelectPage(cancelAfterverificationSearchMethods, mContext, new SelectBtnUtils.SelectListener() {
                                @Override
                                public void getSelectResult(int i, String selectStr) {
                                    // Only the mode, label and arrow change; the loan already
                                    // chosen for this row is kept.
                                    cancelAfterverificationForBorrowUiLogicEntity.mode = i;
                                    cancelAfterverificationForBorrowItemViewholder.mSearchMethod.setText(selectStr);
                                    if (cancelAfterverificationForBorrowUiLogicEntity.mode == 1) {
                                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.next);
                                        drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        cancelAfterverificationForBorrowItemViewholder.mBorrowPersonTv.setCompoundDrawables(null, null, drawable, null);
                                    } else {
                                        cancelAfterverificationForBorrowItemViewholder.mBorrowPersonTv.setCompoundDrawables(null, null, null, null);
                                    }
                                }
                            });
                        }
                    });
            //处理金额元素
            Double expendDouble = 0.0;
            // expendDouble becomes the row's write-off sum. With isEditMoney the stored amount is
            // used, or 0 when it is null, and the typed field is shown. Otherwise the
            // paymentAmount of each selected detail is summed, written back into amount and shown
            // read-only in selectMoneyTv; details of 100.0 and 50.5 give amount 150.5. With
            // neither case, the sum stays 0 and visibility is left unchanged.
            if (cancelAfterverificationForBorrowUiLogicEntity != null) {
                if (cancelAfterverificationForBorrowUiLogicEntity.isEditMoney) {
                    if (cancelAfterverificationForBorrowUiLogicEntity.amount != null) {
                        expendDouble += (cancelAfterverificationForBorrowUiLogicEntity.amount);
                    }
                    cancelAfterverificationForBorrowItemViewholder.selectMoneyTv.setVisibility(View.GONE);
                    cancelAfterverificationForBorrowItemViewholder.hexiaoSumRl.setVisibility(View.VISIBLE);
                    cancelAfterverificationForBorrowItemViewholder.unitTv.setVisibility(View.VISIBLE);
                } else if (cancelAfterverificationForBorrowUiLogicEntity.paymentLoanDetailDtos != null) {
                    for (RefundDetailsResponse.DataEntity paymentLoanDetailDto : cancelAfterverificationForBorrowUiLogicEntity.paymentLoanDetailDtos) {
                        expendDouble += (paymentLoanDetailDto.paymentAmount);
                    }
                    cancelAfterverificationForBorrowUiLogicEntity.amount = expendDouble;
                    cancelAfterverificationForBorrowItemViewholder.selectMoneyTv.setVisibility(View.VISIBLE);
                    cancelAfterverificationForBorrowItemViewholder.hexiaoSumRl.setVisibility(View.GONE);
                    cancelAfterverificationForBorrowItemViewholder.unitTv.setVisibility(View.GONE);
                }
            }
            // selectMoneyTv gets the formatted sum with a ¥ prefix; the text set on borrowSumEt
            // here is replaced again further down.
            cancelAfterverificationForBorrowItemViewholder.selectMoneyTv.setText("¥" + DataUtils.dataFormat(expendDouble + ""));
            cancelAfterverificationForBorrowItemViewholder.borrowSumEt.setText(ForTwoDecimal.formatValue(expendDouble));
            // The position goes under the tag_object key and the entity under the plain tag, and
            // the click handler reads both back from the clicked view.
            cancelAfterverificationForBorrowItemViewholder.selectMoneyTv.setTag(R.id.tag_object, position);
            cancelAfterverificationForBorrowItemViewholder.selectMoneyTv.setTag(cancelAfterverificationForBorrowUiLogicEntity);
            cancelAfterverificationForBorrowItemViewholder.selectMoneyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag(R.id.tag_object);
                    CancelAfterverificationForBorrowUiLogicEntity cancelAfterverificationForBorrowUiLogicEntity = (CancelAfterverificationForBorrowUiLogicEntity) v.getTag();
                    // Details can be opened only after a loan is chosen; otherwise a toast names
                    // the 1-based row that still needs a loan number.
                    if (cancelAfterverificationForBorrowUiLogicEntity.queryLoanUserEntity != null) {
                        Intent intent = new Intent(mContext, RefundDetailsItemActivity.class);
                        intent.putExtra("loanHeaderId", cancelAfterverificationForBorrowUiLogicEntity.queryLoanUserEntity.id);
                        intent.putExtra("position", position);
                        intent.putExtra("isWriteOff", true);
                        // The entity is looked up again by the tagged position to collect its
                        // chosen details.
                        CancelAfterverificationForBorrowUiLogicEntity cancelAfterverificationForBorrowUiLogicEntity_inner = cancelAfterverificationForBorrowUiLogicEntities.get(position);
                        if (cancelAfterverificationForBorrowUiLogicEntity_inner.paymentLoanDetailDtos != null) {
                            // Maps each already selected detail id to its amount so the details
                            // screen receives the current choices; the extra is left out when the
                            // row has no details.
                            HashMap hashMap = new HashMap<>();
                            for (RefundDetailsResponse.DataEntity paymentLoanDetailDto : cancelAfterverificationForBorrowUiLogicEntity_inner.paymentLoanDetailDtos) {
                                hashMap.put(paymentLoanDetailDto.id, paymentLoanDetailDto.paymentAmount);
                            }
                            intent.putExtra("hashMap", hashMap);
                        }
                        mContext.startActivity(intent);
                    } else {
                        ToastAlert.showShort("请选择核销借款" + (position + 1) + "的借款单号");
                    }
                }
            });
            /*-------处理借款人---------*/
            if (cancelAfterverificationForBorrowUiLogicEntity.queryLoanUserEntity != null && !TextUtils.isEmpty(cancelAfterverificationForBorrowUiLogicEntity.queryLoanUserEntity.submittedName)) {
                // Without a borrower name on the loan, the userName from BeanManager's user info
                // is shown instead, in the same dark colour.
                cancelAfterverificationForBorrowItemViewholder.mBorrowPersonTv.setText(cancelAfterverificationForBorrowUiLogicEntity.queryLoanUserEntity.submittedName);
                cancelAfterverificationForBorrowItemViewholder.mBorrowPersonTv.setTextColor(Color.parseColor("#FF5C5E63"));
            } else {
                cancelAfterverificationForBorrowItemViewholder.mBorrowPersonTv.setText(BeanManager.getInstance().getUserInfo().userName);
                cancelAfterverificationForBorrowItemViewholder.mBorrowPersonTv.setTextColor(Color.parseColor("#FF5C5E63"));
            }
            //借款人的点击事件
            new OnClickSubscribeUtils().clickSubscribe(cancelAfterverificationForBorrowItemViewholder.mBorrowPersonTv,
                    new OnClickSubscribeUtils.OnClickSubscribeListener() {
                        @Override
                        public void onClick(View view) {
                            // A borrower can be picked only in 员工 mode; in 单号 mode the tap does
                            // nothing.
                            if (cancelAfterverificationForBorrowUiLogicEntity.mode == 0) {
                                return;
                            }
                            // Same row capture as the loan-number click, so setRefundPerson writes
                            // into this row when the proxy choice comes back.
                            mPosition = position;
                            borrowAccountNoTv = cancelAfterverificationForBorrowItemViewholder.borrowNoTv;
                            borrowMoneyTv = cancelAfterverificationForBorrowItemViewholder.borrowMoneyTv;
                            refundPaymentSumEt = cancelAfterverificationForBorrowItemViewholder.borrowSumEt;
                            refundPaymentSumHintTv = cancelAfterverificationForBorrowItemViewholder.borrowSumHintTv;
                            waitRefundMoneyTv = cancelAfterverificationForBorrowItemViewholder.waitRefundMoneyTv;
                            mBorrowPersonTv = cancelAfterverificationForBorrowItemViewholder.mBorrowPersonTv;
                            EventBus.getDefault().post(new EventBusEntity("SELECT_REFUND_PROXY", null));
                        }
                    });
            /*输入金额时候的统一处理*/
            CashierInputUtils.handCashierInput(cancelAfterverificationForBorrowItemViewholder.borrowSumEt,
                    cancelAfterverificationForBorrowItemViewholder.borrowSumHintTv,
                    new CashierInputUtils.CashierInputUtilsListener() {
                        @Override
                        public void getCash(Double cash) {
                            // Each typed amount is stored on the entity, and the event asks for
                            // the total to be recomputed.
                            cancelAfterverificationForBorrowUiLogicEntity.amount = cash;
                            EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SUM_AMOUNT_ACTION", null));
                        }
                    });
            // Sets the final text of the typed field. A null or zero amount leaves it empty with
            // the hint visible. Otherwise the Double's own text is shown, so 12.0 appears as 12.0,
            // and this replaces the text set earlier in the bind.
            if (cancelAfterverificationForBorrowUiLogicEntity.amount == null || cancelAfterverificationForBorrowUiLogicEntity.amount == 0d) {
                cancelAfterverificationForBorrowItemViewholder.borrowSumHintTv.setVisibility(View.VISIBLE);
                cancelAfterverificationForBorrowItemViewholder.borrowSumEt.setText("");
            } else {
                cancelAfterverificationForBorrowItemViewholder.borrowSumHintTv.setVisibility(View.GONE);
                cancelAfterverificationForBorrowItemViewholder.borrowSumEt.setText(cancelAfterverificationForBorrowUiLogicEntity.amount + "");
            }
        } else if (holder instanceof BorrowApplyItemFooterViewHolder) {
            BorrowApplyItemFooterViewHolder borrowApplyItemFooterViewHolder = ((BorrowApplyItemFooterViewHolder) holder);
            // The footer layout is shared with the borrow-apply screen, so its label is set here
            // to 添加核销借款.
            TextView footerRefundTv = borrowApplyItemFooterViewHolder.footerLl.findViewById(R.id.footer_refund_tv);
            footerRefundTv.setText("添加核销借款");
            borrowApplyItemFooterViewHolder.footerLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //先处理设置限制条件
                    if (cancelAfterverificationForBorrowUiLogicEntities == null) {
                        cancelAfterverificationForBorrowUiLogicEntities = new ArrayList<>();
                    }
                    // At 100 rows no row is added and a toast is shown instead.
                    if(cancelAfterverificationForBorrowUiLogicEntities.size() >= 100) {
                        ToastAlert.showShort("添加上限超过100");
                        return;
                    }
                    CancelAfterverificationForBorrowUiLogicEntity cancelAfterverificationForBorrowUiLogicEntity = new CancelAfterverificationForBorrowUiLogicEntity();
                    cancelAfterverificationForBorrowUiLogicEntities.add(cancelAfterverificationForBorrowUiLogicEntity);
                    // The footer's position equals the old row count, which is the index the new
                    // entity was just added at. The range update rebinds from there to the end, so
                    // the footer that moved down is bound again. For example, with 2 rows the
                    // footer is at 2, the new row takes 2, and the footer moves to 3, which is the
                    // scroll target.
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
     * 条目数, 末尾多一个footer
     */
    @Override
    public int getItemCount() {
        // One extra slot holds the footer, so an empty list still yields a count of 1.
        return cancelAfterverificationForBorrowUiLogicEntities.size() + 1;
    }

    /**
     * 返回条目类型, 最后一项为footer
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Only the slot right after the last entity is the footer.
        if (position == cancelAfterverificationForBorrowUiLogicEntities.size()) {
            return 1;
        }
        return 0;
    }

    /**
     * Stores the loans the picker offers; null becomes an empty list.
     */
    public void setLoanUserEntity(List<QueryLoanUserEntity> loanUserEntity) {
        this.queryLoanUserEntityList = loanUserEntity == null ? new ArrayList<>() : loanUserEntity;
    }

    /*===================================

     * 借款单号选择器
     * ###################################*/

    public void showPicker() {
        // Builds the picker for the remembered row and anchors it on that row's number view. Any
        // exception is caught and dropped, so nothing appears when, for example, mPosition is
        // outside the list.
        try {
            BorrowNoPickerUtils.showPicker(createBorrowNoPickerView(cancelAfterverificationForBorrowUiLogicEntities.get(mPosition),
                    mPosition, borrowAccountNoTv, borrowMoneyTv, waitRefundMoneyTv, refundPaymentSumEt, refundPaymentSumHintTv), borrowAccountNoTv);
        } catch (Exception e) {

        }
    }

    private OptionsPickerView createBorrowNoPickerView(final CancelAfterverificationForBorrowUiLogicEntity cancelAfterverificationForBorrowUiLogicEntity, final int position,
                                                       final TextView borrowAccountNoTv, final TextView borrowBlanaceTv, final TextView needRefundBlanaceTv,
                                                       final EditText refundPaymentSumEt, final TextView refundPaymentSumHintTv) {
        // The picker lists queryLoanUserEntityList, and a selection writes into the entity and
        // views passed in. These are fixed when the picker is built, so a later click on another
        // row does not change where this picker writes.
        return BorrowNoPickerUtils.initBorrowNoPicker(mContext, queryLoanUserEntityList, new BorrowNoPickerUtils.BorrowNoPickerListener() {
            private List<CancelAfterverificationForBorrowUiLogicEntity> data;
            @Override
            public void getSelectResult(final QueryLoanUserEntity borrowNoEntity) {
                borrowAccountNoTv.setText(borrowNoEntity.number);
                borrowAccountNoTv.setTextColor(Color.parseColor("#FF5C5E63"));
                cancelAfterverificationForBorrowUiLogicEntity.queryLoanUserEntity = borrowNoEntity;
                // Null amounts on the chosen loan are shown as 0.0.
                borrowBlanaceTv.setText(String.valueOf(borrowNoEntity.amount == null ? 0d : borrowNoEntity.amount) );
                needRefundBlanaceTv.setText(String.valueOf(borrowNoEntity.paymentAmount == null ? 0d : borrowNoEntity.paymentAmount));

                // The cap check runs only when the row already holds a positive amount. If this
                // amount plus what other rows write off against the same loan exceeds
                // paymentAmount, the field is set to paymentAmount minus the other rows' part. For
                // example, paymentAmount 1000, other rows 700 and this row 500 give 1200 > 1000,
                // so 300.0 is shown. Only the views change here; entity.amount is not assigned.
                if (cancelAfterverificationForBorrowUiLogicEntity.amount != null && cancelAfterverificationForBorrowUiLogicEntity.amount > 0d) {
                    //其他条目对该单号的核销金额
                    Double balanceByBorrowNo = BorrowNoEntityUtils.getBalanceByBorrowNoForHexiao(borrowNoEntity, cancelAfterverificationForBorrowUiLogicEntities, position);
                    //判断今次还款+其他单号已还 是否大于应还
                    if(cancelAfterverificationForBorrowUiLogicEntity.amount != null && borrowNoEntity.paymentAmount != null) {
                        if (cancelAfterverificationForBorrowUiLogicEntity.amount + balanceByBorrowNo > borrowNoEntity.paymentAmount) {
                            Double unusedPaymentMoney = borrowNoEntity.paymentAmount - balanceByBorrowNo;
                            ToastAlert.showShort("该单号剩余应还款：" + unusedPaymentMoney);
                            if (refundPaymentSumEt != null) {
                                refundPaymentSumEt.setText(String.valueOf(unusedPaymentMoney));
                            }
                            if (refundPaymentSumHintTv != null) {
                                refundPaymentSumHintTv.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Keeps the given list itself as the backing list; null or empty input is replaced by one
     * blank row.
     */
    public void setData(List<CancelAfterverificationForBorrowUiLogicEntity> input) {
        cancelAfterverificationForBorrowUiLogicEntities = input;
        if (input == null || input.size() == 0) {
            cancelAfterverificationForBorrowUiLogicEntities = new ArrayList<>();
            cancelAfterverificationForBorrowUiLogicEntities.add(new CancelAfterverificationForBorrowUiLogicEntity());
        }
        //处理isEditMoney
        for (CancelAfterverificationForBorrowUiLogicEntity uiLogicEntity : cancelAfterverificationForBorrowUiLogicEntities) {
            // Rows without selected details get a typed amount, and rows with details get a
            // read-only amount summed during bind.
            if (uiLogicEntity.paymentLoanDetailDtos == null || uiLogicEntity.paymentLoanDetailDtos.size() == 0) {
                uiLogicEntity.isEditMoney = true;
            } else {
                uiLogicEntity.isEditMoney = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置借款人的信息
     */
    public void setRefundPerson(Long billRepresentativeId, String billRepresentativeName) {
        // Writes the borrower into the entity at mPosition, creating its loan object when missing,
        // then updates the remembered borrower view. The entity is changed before the view, so if
        // the view is still null the data is already set and the exception is swallowed.
        try {
            // Guarantees that index 0 exists; a larger mPosition can still throw, and that
            // exception is ignored.
            if (cancelAfterverificationForBorrowUiLogicEntities == null || cancelAfterverificationForBorrowUiLogicEntities.size() == 0) {
                cancelAfterverificationForBorrowUiLogicEntities = new ArrayList<>();
                cancelAfterverificationForBorrowUiLogicEntities.add(new CancelAfterverificationForBorrowUiLogicEntity());
            }
            if (cancelAfterverificationForBorrowUiLogicEntities.get(mPosition).queryLoanUserEntity == null) {
                cancelAfterverificationForBorrowUiLogicEntities.get(mPosition).queryLoanUserEntity = new QueryLoanUserEntity();
            }
            cancelAfterverificationForBorrowUiLogicEntities.get(mPosition).queryLoanUserEntity.submittedBy = billRepresentativeId;
            cancelAfterverificationForBorrowUiLogicEntities.get(mPosition).queryLoanUserEntity.submittedName = billRepresentativeName;
            mBorrowPersonTv.setText(billRepresentativeName);
        } catch (Exception e) {

        }
    }

    /**
     * Applies a loan chosen for the remembered row, using the views captured at the last row
     * click.
     */
    public void setBorrowNum(QueryLoanUserEntity queryLoanUserEntity) {
        try {
            CancelAfterverificationForBorrowUiLogicEntity cancelAfterverificationForBorrowUiLogicEntity = cancelAfterverificationForBorrowUiLogicEntities.get(mPosition);
            // A null loan resets the row to 请选择 in grey and empties the loan's fields while
            // keeping the loan object itself, with id set to 0. If the row has no loan object yet,
            // this throws and the exception is logged.
            if (queryLoanUserEntity == null) {
                borrowAccountNoTv.setText("请选择");
                borrowAccountNoTv.setTextColor(0xFFC1C2C5);
                borrowMoneyTv.setText("");
                waitRefundMoneyTv.setText("");
                cancelAfterverificationForBorrowUiLogicEntity.queryLoanUserEntity.number = null;
                cancelAfterverificationForBorrowUiLogicEntity.queryLoanUserEntity.amount = null;
                cancelAfterverificationForBorrowUiLogicEntity.queryLoanUserEntity.paymentAmount = null;
                cancelAfterverificationForBorrowUiLogicEntity.queryLoanUserEntity.id = 0L;
            } else {
                //请求该id对应的加载loan中的paymentdetail
                PersonInfoAndPositionEntity personInfoAndPositionEntity = new PersonInfoAndPositionEntity();
                // Posts the loan id together with this row's index so the payment details for that
                // loan can be loaded into this row.
                personInfoAndPositionEntity.loanId = queryLoanUserEntity.id;
                personInfoAndPositionEntity.position = mPosition;
                EventBus.getDefault().post(new EventBusEntity("GET_MONEY_LISTS", personInfoAndPositionEntity));
                // The chosen loan replaces the row's loan first, so setRefundPerson then copies
                // its submitter into that same object and into the borrower view.
                cancelAfterverificationForBorrowUiLogicEntity.queryLoanUserEntity = queryLoanUserEntity;
                //查询 把借款人信息设置
                setRefundPerson(queryLoanUserEntity.submittedBy, queryLoanUserEntity.submittedName);
                //更新ui logic
                borrowAccountNoTv.setTextColor(Color.parseColor("#FF5C5E63"));
                borrowAccountNoTv.setText(queryLoanUserEntity.number);
                mBorrowPersonTv.setText(queryLoanUserEntity.submittedName);
                borrowMoneyTv.setText(String.valueOf(queryLoanUserEntity.amount == null ? 0d : queryLoanUserEntity.amount) );
                waitRefundMoneyTv.setText(String.valueOf(queryLoanUserEntity.paymentAmount == null ? 0d : queryLoanUserEntity.paymentAmount));

                // Same cap as in the picker: when this row's amount plus the other rows' write-off
                // against this loan would exceed paymentAmount, the typed field is lowered to the
                // remainder.
                if (cancelAfterverificationForBorrowUiLogicEntity.amount != null && cancelAfterverificationForBorrowUiLogicEntity.amount > 0d) {
                    //其他条目对该单号的核销金额
                    Double balanceByBorrowNo = BorrowNoEntityUtils.getBalanceByBorrowNoForHexiao(queryLoanUserEntity, cancelAfterverificationForBorrowUiLogicEntities, mPosition);
                    //判断今次还款+其他单号已还 是否大于应还
                    if(cancelAfterverificationForBorrowUiLogicEntity.amount != null && queryLoanUserEntity.paymentAmount != null) {
                        if (cancelAfterverificationForBorrowUiLogicEntity.amount + balanceByBorrowNo > queryLoanUserEntity.paymentAmount) {
                            Double unusedPaymentMoney = queryLoanUserEntity.paymentAmount - balanceByBorrowNo;
                            ToastAlert.showShort("该单号剩余应还款：" + unusedPaymentMoney);
                            if (refundPaymentSumEt != null) {
                                refundPaymentSumEt.setText(String.valueOf(unusedPaymentMoney));
                            }
                            if (refundPaymentSumHintTv != null) {
                                refundPaymentSumHintTv.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a captured view that is still null, is logged under TAG, and
            // the row keeps whatever was applied before the failure.
            Log.e(TAG, e.getMessage());
        }
    }
}
