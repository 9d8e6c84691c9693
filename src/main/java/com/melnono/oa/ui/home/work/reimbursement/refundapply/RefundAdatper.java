/*
 * Runs the editable list of repayment rows on a refund-application form, backed by the
 * refundApplyEntityList inside one RefundApplyRequest that this adapter edits in place, plus a
 * trailing footer row that appends new entries. onBindViewHolder wires each row's views to its
 * RefundApplyEntity, and user edits write straight back into that entity. Choosing a loan number
 * or a borrower posts an EventBus event and records the clicked row in shared fields (mPosition
 * and the cached views). The later public calls setBorrowNum, setRefundPerson and showPicker then
 * act on that recorded row, so they only make sense after such a click.
 */
package com.melnono.oa.ui.home.work.reimbursement.refundapply;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.melnono.oa.manage.entity.entity.RefundApplyEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.request.RefundApplyRequest;
import com.melnono.oa.manage.entity.response.RefundDetailsResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.BorrowApplyPaymentType;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.BorrowNoEntityUtils;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.items.BorrowApplyItemFooterViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.refunddetail.refundDetailsItem.RefundDetailsItemActivity;
import com.melnono.oa.ui.utils.BorrowNoPickerUtils;
import com.melnono.oa.ui.utils.CashierInputUtils;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.utils.GatheringPickerUtils;
import com.melnono.oa.ui.utils.JudgeEditTextInputListenerUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter whose positions 0 to size-1 are repayment rows and whose position size is the footer.
 * The list it reads is the same list the caller gets back from getRefundApplyRequest.
 */
public class RefundAdatper extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private RefundApplyRequest refundApplyRequest;
    private List<QueryLoanUserEntity> queryLoanUserEntityList;
    /**
     * Maps adapter position to the item view last bound there, overwritten on every bind; the
     * delete handler passes it to RecycleviewItemAnimatorUtils to find the views to animate.
     */
    private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();
    /**
     * Used only to smooth-scroll to the new footer after an add; a null value just skips the
     * scroll.
     */
    private RecyclerView recyclerView;

    /**
     * These are the only two values getItemViewType returns, so the switch in onCreateViewHolder
     * always builds a holder.
     */
    private static final int REFUND_CONTENT_LAYOUT = 1;
    private static final int REFUND_FOOTER_LAYOUT = 2;
    /**
     * 外层当前position
     */
    private int mPosition;
    /**
     * The views of the row whose loan-number or borrower view was last clicked, copied together
     * with mPosition. setBorrowNum, setRefundPerson and showPicker write into these, so they stay
     * null until the first such click.
     */
    private TextView borrowAccountNoTv;
    private TextView moneyTv;
    private TextView borrowMoneyTv;
    private EditText refundPaymentSumEt;
    private TextView refundPaymentSumHintTv;
    private TextView waitRefundMoneyTv;
    private TextView mBorrowPersonTv;

    /**
     * Mutates the passed request so its list is non-null and holds at least one entry. The
     * footer-only layout in getItemViewType is therefore never reached right after construction.
     */
    public RefundAdatper(Context context, RefundApplyRequest refundApplyRequest, RecyclerView recyclerView) {
        this.context = context;
        this.refundApplyRequest = refundApplyRequest;
        this.recyclerView = recyclerView;
        if (refundApplyRequest.refundApplyEntityList == null) {
            this.refundApplyRequest.refundApplyEntityList = new ArrayList<RefundApplyEntity>();
        }
        // The default first row is a transfer (paymentType 2), matching how a transfer is labelled
        // in onBindViewHolder and in the type picker.
        if (this.refundApplyRequest.refundApplyEntityList.size() == 0) {
            RefundApplyEntity refundApplyEntity = new RefundApplyEntity();
            refundApplyEntity.paymentType = 2;
            this.refundApplyRequest.refundApplyEntityList.add(refundApplyEntity);
        }
    }

    /**
     * Stores the loan list the loan-number picker offers; null becomes an empty list. The field
     * stays null until this is called.
     */
    public void setLoanUserEntity(List<QueryLoanUserEntity> list) {
        if (list == null) {
            queryLoanUserEntityList = new ArrayList<QueryLoanUserEntity>();
        } else {
            queryLoanUserEntityList = list;
        }
    }

    public HashMap<Integer, View> getViewMap() {
        return viewMap;
    }

    /**
     * Returns the same request object the rows edit, so it reflects every change made through the
     * UI so far.
     */
    public RefundApplyRequest getRefundApplyRequest() {
        return refundApplyRequest;
    }

    /**
     * Inflates the repayment-row layout for REFUND_CONTENT_LAYOUT and the shared borrow-apply
     * footer layout for REFUND_FOOTER_LAYOUT.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case REFUND_CONTENT_LAYOUT:
                view = LayoutInflater.from(context).inflate(
                        R.layout.refund_item_layout, parent, false);
                holder = new RefundItemViewHolder(view);
                break;
            case REFUND_FOOTER_LAYOUT:
                view = LayoutInflater.from(context).inflate(R.layout.borrowapply_item_footer,
                        parent, false);
                holder = new BorrowApplyItemFooterViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Receives each RefundItemViewHolder every time it is bound, so a holder that is bound again
     * is appended again.
     */
    private List<RefundItemViewHolder> refundItemViewHolders = new ArrayList<>();

    public List<RefundItemViewHolder> getRefundItemViewHolders() {
        return refundItemViewHolders;
    }

    /**
     * Binds one position: a repayment row copies its entity's state into the views and installs
     * listeners that write edits back into that same entity; the footer gets the add-row handler.
     * Handlers capture the bind-time position, which is why add and delete trigger rebinds.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Marks the holder as not recyclable, so RecyclerView does not hand these views, with
        // their captured entity and listeners, to another position.
        holder.setIsRecyclable(false);
        // Recorded before the type check, so the footer's view is stored under its position too.
        viewMap.put(position, holder.itemView);
        if (holder instanceof RefundItemViewHolder) {
            final RefundItemViewHolder refundItemViewHolder = (RefundItemViewHolder) holder;
            refundItemViewHolders.add(refundItemViewHolder);
            // Rows are numbered from one: position 0 shows 还款1, position 2 shows 还款3.
            refundItemViewHolder.refundContentIndexTv.setText("还款" + (position + 1));
            RefundApplyEntity refundApplyEntity = refundApplyRequest.refundApplyEntityList.get(position);
            // paymentType 1 shows 现金 (cash) and any other non-null value shows 转账 (transfer); null
            // shows the grey 请选择 placeholder.
            if (refundApplyEntity.paymentType != null) {
                if (refundApplyEntity.paymentType == 1) {
                    refundItemViewHolder.refundTypeTv.setText("现金");
                } else {
                    refundItemViewHolder.refundTypeTv.setText("转账");
                }
                refundItemViewHolder.refundTypeTv.setTextColor(Color.parseColor("#FF5C5E63"));
            } else {
                refundItemViewHolder.refundTypeTv.setText("请选择");
                refundItemViewHolder.refundTypeTv.setTextColor(Color.parseColor("#FFDADADA"));
            }
            double refundSum = 0.0;

            if (refundApplyEntity != null) {
                // isEditMoney picks the amount source. When it is true the typed amount is used
                // and the edit field is shown. Otherwise the amount is the sum of the loan detail
                // lines and only the read-only money label is shown.
                if (refundApplyEntity.isEditMoney) {
                    if (refundApplyEntity.amount != null) {
                        refundSum += refundApplyEntity.amount;
                    }
                    refundItemViewHolder.selectMoneyTv.setVisibility(View.GONE);
                    refundItemViewHolder.refundPaymentSumRl.setVisibility(View.VISIBLE);
                    refundItemViewHolder.unitTv.setVisibility(View.VISIBLE);
                } else {
                    // The detail lines' paymentAmount values are summed and written back into
                    // amount. For example, lines of 100.0 and 50.5 give 150.5, and the label reads
                    // ¥ plus DataUtils.dataFormat("150.5"). With no detail list, the label shows
                    // 0.0 and amount is left as it was.
                    if (refundApplyEntity.paymentLoanDetailDtos != null) {
                        for (RefundDetailsResponse.DataEntity entity : refundApplyEntity.paymentLoanDetailDtos) {
                            refundSum += entity.paymentAmount;
                        }
                        refundApplyEntity.amount = refundSum;
                    }
                    refundItemViewHolder.selectMoneyTv.setVisibility(View.VISIBLE);
                    refundItemViewHolder.refundPaymentSumRl.setVisibility(View.GONE);
                    refundItemViewHolder.unitTv.setVisibility(View.GONE);
                }
            } else {
                refundSum = 0.0;
            }
            refundItemViewHolder.selectMoneyTv.setText("\u00a5" + DataUtils.dataFormat(refundSum + ""));
            // Two tags on one view: the keyed tag holds the row position and the plain tag holds
            // the loan id. setBorrowNum later reads and replaces the plain tag to detect a change
            // of loan.
            refundItemViewHolder.selectMoneyTv.setTag(R.id.tag_object, position);
            refundItemViewHolder.selectMoneyTv.setTag(refundApplyEntity.loanId);
            refundItemViewHolder.selectMoneyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int refundItemPosition = (int) view.getTag(R.id.tag_object);
                    // With no loan id on the tag, a toast asks the user to pick the loan number
                    // for this row first. Otherwise the detail screen opens with the loan id and
                    // the row position.
                    if (view.getTag() != null) {
                        Intent intent = new Intent(context, RefundDetailsItemActivity.class);
                        long loanId = (long) view.getTag();
                        intent.putExtra("loanHeaderId", loanId);
                        intent.putExtra("position", refundItemPosition);
                        RefundApplyEntity refundApplyEntityTemp = refundApplyRequest.refundApplyEntityList.get(refundItemPosition);
                        if (refundApplyEntityTemp.paymentLoanDetailDtos != null) {
                            // Passes the already chosen detail lines as detail id to
                            // paymentAmount, so the detail screen gets this row's current
                            // selections.
                            HashMap hashMap = new HashMap<>();
                            for (RefundDetailsResponse.DataEntity entity : refundApplyEntityTemp.paymentLoanDetailDtos) {
                                hashMap.put(entity.id, entity.paymentAmount);
                            }
                            intent.putExtra("hashMap", hashMap);
                        }
                        context.startActivity(intent);
                    } else {
                        ToastAlert.showShort("请选择" + "还款" + (refundItemPosition + 1) + "的借款单号");
                    }
                }
            });

            // Opens a selector at most once per second. The option list and the type list are
            // built side by side, so the index the selector returns maps straight back to a
            // BorrowApplyPaymentType.
            OnClickSubscribeUtils.clickSubscribe1s(refundItemViewHolder.refundTypeTv,
                    new OnClickSubscribeUtils.OnClickSubscribeListener() {
                        @Override
                        public void onClick(View view) {
                            List<BorrowApplyPaymentType> borrowApplyPaymentTypes = new ArrayList<>();
                            borrowApplyPaymentTypes.add(BorrowApplyPaymentType.TRANSFER);
                            List<String> stringList = new ArrayList<>();
                            stringList.add(BorrowApplyPaymentType.TRANSFER.getMsg());
                            RefundApplyEntity refundApplyEntityTemp = refundApplyRequest.refundApplyEntityList.get(position);
                            SelectBtnUtils.showSelectPage(stringList, context, new SelectBtnUtils.SelectListener() {
                                @Override
                                public void getSelectResult(int position, String result) {
                                    // Index from the selector, looked up in the one-element list
                                    // built above; the inner position parameter shadows the row
                                    // position.
                                    BorrowApplyPaymentType selectBorrowApplyPaymentType = borrowApplyPaymentTypes.get(position);
                                    // Cash fills the account with the logged-in user's name and
                                    // shows it with the clear button.
                                    if (selectBorrowApplyPaymentType == BorrowApplyPaymentType.CRASH) {
                                        refundApplyEntityTemp.paymentType = 1;
                                        refundItemViewHolder.refundTypeTv.setText("现金");
                                        refundApplyEntityTemp.account = BeanManager.getInstance().getUserInfo().userName;
                                        refundItemViewHolder.refundAccountHintTv.setVisibility(View.GONE);
                                        refundItemViewHolder.refundAccountEt.setText(refundApplyEntityTemp.account);
                                        refundItemViewHolder.refundAccountClearIv.setVisibility(View.VISIBLE);
                                    } else {
                                        refundApplyEntityTemp.paymentType = 2;
                                        refundItemViewHolder.refundTypeTv.setText("转账");
                                        // Transfer clears the account only when it equals the
                                        // logged-in user's name, so an account the user typed
                                        // survives switching back from cash.
                                        if (refundApplyEntityTemp.account != null &&
                                                refundApplyEntityTemp.account.equals(BeanManager.getInstance().getUserInfo().userName)) {
                                            refundApplyEntityTemp.account = null;
                                            refundItemViewHolder.refundAccountHintTv.setVisibility(View.VISIBLE);
                                            refundItemViewHolder.refundAccountClearIv.setVisibility(View.GONE);
                                            refundItemViewHolder.refundAccountEt.setText("");
                                        }
                                    }
                                    refundItemViewHolder.refundTypeTv.setTextColor(Color.parseColor("#FF5C5E63"));
                                }
                            });
                        }
                    });

            // Restores the account text and toggles the hint and clear button to match it, because
            // the row's views are rebuilt on every bind.
            if (!TextUtils.isEmpty(refundApplyEntity.account)) {
                refundItemViewHolder.refundAccountHintTv.setVisibility(View.GONE);
                refundItemViewHolder.refundAccountEt.setText(refundApplyEntity.account);
                refundItemViewHolder.refundAccountClearIv.setVisibility(View.VISIBLE);
            } else {
                refundItemViewHolder.refundAccountHintTv.setVisibility(View.VISIBLE);
                refundItemViewHolder.refundAccountClearIv.setVisibility(View.GONE);
                refundItemViewHolder.refundAccountEt.setText("");
            }

            // Each text change is copied into entity.account, and the clear button is shown only
            // while the text is non-empty.
            JudgeEditTextInputListenerUtils.EditInputListener refundAccountEditTextInputListenerUtils =
                    new JudgeEditTextInputListenerUtils.EditInputListener() {
                        @Override
                        public void getText(String s) {
                            refundApplyEntity.account = s;
                            if (TextUtils.isEmpty(refundApplyEntity.account)) {
                                refundItemViewHolder.refundAccountClearIv.setVisibility(View.GONE);
                            } else {
                                refundItemViewHolder.refundAccountClearIv.setVisibility(View.VISIBLE);
                            }
                        }
                    };
            new JudgeEditTextInputListenerUtils(refundAccountEditTextInputListenerUtils,
                    refundItemViewHolder.refundAccountHintTv).setListener(refundItemViewHolder.refundAccountEt, false);
            // Clearing nulls the stored account rather than setting it to an empty string, then
            // resets the field to its hint state.
            refundItemViewHolder.refundAccountClearIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refundApplyEntity.account = null;
                    refundItemViewHolder.refundAccountEt.setText("");
                    refundItemViewHolder.refundAccountHintTv.setVisibility(View.VISIBLE);
                    refundItemViewHolder.refundAccountClearIv.setVisibility(View.GONE);
                }
            });

            // The loan number shows only when the row has a loan with a non-empty number. The
            // borrowed and outstanding amounts show only when the loan's amount is non-null.
            if (refundApplyEntity.queryLoanUserEntity != null && !TextUtils.isEmpty(refundApplyEntity.queryLoanUserEntity.number)) {
                refundItemViewHolder.borrowAccountNoTv.setText(refundApplyEntity.queryLoanUserEntity.number);
                refundItemViewHolder.borrowAccountNoTv.setTextColor(Color.parseColor("#FF5C5E63"));
            } else {
                refundItemViewHolder.borrowAccountNoTv.setText("请选择");
                refundItemViewHolder.borrowAccountNoTv.setTextColor(Color.parseColor("#FFDADADA"));
            }
            if (refundApplyEntity.queryLoanUserEntity != null && refundApplyEntity.queryLoanUserEntity.amount != null) {
                refundItemViewHolder.borrowMoneyTv.setText(String.valueOf(refundApplyEntity.queryLoanUserEntity.amount));
                refundItemViewHolder.waitRefundMoneyTv.setText(String.valueOf(refundApplyEntity.queryLoanUserEntity.paymentAmount));
            } else {
                refundItemViewHolder.borrowMoneyTv.setText("");
                refundItemViewHolder.waitRefundMoneyTv.setText("");
            }
            // Records this row as the target of the next setBorrowNum or showPicker call, then
            // asks another component over EventBus to start loan selection.
            refundItemViewHolder.borrowAccountNoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPosition = position;
                    borrowAccountNoTv = refundItemViewHolder.borrowAccountNoTv;
                    moneyTv = refundItemViewHolder.selectMoneyTv;
                    borrowMoneyTv = refundItemViewHolder.borrowMoneyTv;
                    refundPaymentSumEt = refundItemViewHolder.refundPaymentSumEt;
                    refundPaymentSumHintTv = refundItemViewHolder.refundPaymentSumHintTv;
                    waitRefundMoneyTv = refundItemViewHolder.waitRefundMoneyTv;
                    mBorrowPersonTv = refundItemViewHolder.mBorrowPersonTv;
                    // mode 1 (search by employee) sends the row's borrower id, or null when none
                    // is set. mode 0 (search by number) sends no data, and any other mode posts
                    // nothing.
                    if (refundApplyEntity.mode == 1) {
                        if (refundApplyEntity != null && refundApplyEntity.userId != null) {
                            EventBus.getDefault().post(new EventBusEntity("SELECT_BORROW_NUMBER_BY_PERSON", refundApplyEntity.userId));
                        } else {
                            EventBus.getDefault().post(new EventBusEntity("SELECT_BORROW_NUMBER_BY_PERSON", null));
                        }
                    } else if (refundApplyEntity.mode == 0) {
                        EventBus.getDefault().post(new EventBusEntity("SELECT_BORROW_NUMBER", null));
                    }
                }
            });
            // Only mode 1 gets the arrow on the borrower view, which marks it as tappable; in mode
            // 0 the borrower click handler returns at once.
            if (refundApplyEntity.mode == 0) {
                refundItemViewHolder.mSearchMethod.setText("单号");
                refundItemViewHolder.mBorrowPersonTv.setCompoundDrawables(null, null, null, null);
            } else {
                refundItemViewHolder.mSearchMethod.setText("员工");
                // setCompoundDrawables draws a drawable within its own bounds, so the bounds are
                // set to its minimum size first or it would not appear.
                Drawable drawable = context.getResources().getDrawable(R.drawable.next);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                refundItemViewHolder.mBorrowPersonTv.setCompoundDrawables(null, null, drawable, null);
            }
            new OnClickSubscribeUtils().clickSubscribe(refundItemViewHolder.mSearchMethod, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View view) {
                    // The selected index becomes the mode: 0 for 单号 (by number) and 1 for 员工 (by
                    // employee), the same values the clicks above test.
                    List<String> stringList = Arrays.asList("单号", "员工");
                    SelectBtnUtils.showSelectPage(stringList, context, new SelectBtnUtils.SelectListener() {
                        @Override
                        public void getSelectResult(int position, String result) {
                            refundApplyEntity.mode = position;
                            refundItemViewHolder.mSearchMethod.setText(result);
                            if (refundApplyEntity.mode == 1) {
                                Drawable drawable = context.getResources().getDrawable(R.drawable.next);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                        drawable.getMinimumHeight());
                                refundItemViewHolder.mBorrowPersonTv.setCompoundDrawables(null, null, drawable, null);
                            } else {
                                refundItemViewHolder.mBorrowPersonTv.setCompoundDrawables(null, null, null, null);
                            }
                        }
                    });
                }
            });
            User userInfo = BeanManager.getInstance().getUserInfo();
            // The borrower defaults to the logged-in user until setRefundPerson or setBorrowNum
            // stores a borrower on the entity, which is then shown on every bind.
            boolean hasBorrower = refundApplyEntity.userId != null;
            refundItemViewHolder.mBorrowPersonTv.setText(hasBorrower ? refundApplyEntity.userName : userInfo.userName);
            // The tag carries the row position and the borrower shown on screen, whether that is
            // the default user or the one chosen.
            PersonInfoAndPositionEntity personInfoAndPositionEntity = new PersonInfoAndPositionEntity();
            personInfoAndPositionEntity.position = position;
            personInfoAndPositionEntity.userId = hasBorrower ? refundApplyEntity.userId : userInfo.userId;
            personInfoAndPositionEntity.userName = hasBorrower ? refundApplyEntity.userName : userInfo.userName;
            refundItemViewHolder.mBorrowPersonTv.setTag(personInfoAndPositionEntity);
            new OnClickSubscribeUtils().clickSubscribe(refundItemViewHolder.mBorrowPersonTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View view) {
                    // In search-by-number mode the borrower is taken from the chosen loan in
                    // setBorrowNum, so tapping the borrower does nothing.
                    if (refundApplyEntity.mode == 0) {
                        return;
                    }
                    mPosition = position;
                    borrowAccountNoTv = refundItemViewHolder.borrowAccountNoTv;
                    moneyTv = refundItemViewHolder.selectMoneyTv;
                    borrowMoneyTv = refundItemViewHolder.borrowMoneyTv;
                    refundPaymentSumEt = refundItemViewHolder.refundPaymentSumEt;
                    refundPaymentSumHintTv = refundItemViewHolder.refundPaymentSumHintTv;
                    waitRefundMoneyTv = refundItemViewHolder.waitRefundMoneyTv;
                    mBorrowPersonTv = refundItemViewHolder.mBorrowPersonTv;
                    EventBus.getDefault().post(new EventBusEntity("SELECT_REFUND_PROXY", null));
                }
            });

            // Typed amounts go straight into entity.amount, and BALANCE_SUM_SIGN is posted so
            // listeners can recompute the total.
            CashierInputUtils.handCashierInput(refundItemViewHolder.refundPaymentSumEt,
                    refundItemViewHolder.refundPaymentSumHintTv, new CashierInputUtils.CashierInputUtilsListener() {
                        @Override
                        public void getCash(Double aDouble) {
                            refundApplyEntity.amount = aDouble;
                            EventBus.getDefault().post(new EventBusEntity("BALANCE_SUM_SIGN", null));
                        }
                    });

            // Both null and 0.0 show the empty field with its hint instead of a literal 0.0.
            if (refundApplyEntity.amount != null && refundApplyEntity.amount != 0.0) {
                refundItemViewHolder.refundPaymentSumHintTv.setVisibility(View.GONE);
                refundItemViewHolder.refundPaymentSumEt.setText(String.valueOf(refundApplyEntity.amount));
            } else {
                refundItemViewHolder.refundPaymentSumHintTv.setVisibility(View.VISIBLE);
                refundItemViewHolder.refundPaymentSumEt.setText("");
            }
            // The first row never shows a delete button, so deleting rows from this adapter leaves
            // at least that entry.
            if (position == 0) {
                refundItemViewHolder.refundContentDeleteTv.setVisibility(View.GONE);
            } else {
                refundItemViewHolder.refundContentDeleteTv.setVisibility(View.VISIBLE);
            }
            refundItemViewHolder.refundContentDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the entity first and then animates the row's views. The stop
                    // callback rebinds every row, which renumbers the titles and refreshes the
                    // positions captured in the handlers.
                    if (refundApplyRequest.refundApplyEntityList != null && refundApplyRequest.refundApplyEntityList.contains(refundApplyEntity)) {
                        refundApplyRequest.refundApplyEntityList.remove(refundApplyEntity);
                        List<View> deleteView = RecycleviewItemAnimatorUtils.getViewFromMap(viewMap, position);
                        RecycleviewItemAnimatorUtils.startViewAmin(position, deleteView,
                                new RecycleviewItemAnimatorUtils.ListenerMe() {
                                    @Override
                                    public void start() {

                                    }

                                    @Override
                                    public void stop() {
                                        // A full refresh after the animation rather than
                                        // notifyItemRemoved, so every row is rebound with its new
                                        // index and delete-button visibility.
                                        notifyDataSetChanged();
                                    }
                                });
                    }

                }
            });
        } else if (holder instanceof BorrowApplyItemFooterViewHolder) {
            BorrowApplyItemFooterViewHolder borrowApplyItemFooterViewHolder =
                    (BorrowApplyItemFooterViewHolder) holder;
            TextView footerTipTextView = borrowApplyItemFooterViewHolder.footerLl.
                    findViewById(R.id.footer_refund_tv);
            // The footer is the add-row button and is bound at the index equal to the list size.
            footerTipTextView.setText("添加多个还款");
            borrowApplyItemFooterViewHolder.footerLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (refundApplyRequest.refundApplyEntityList == null) {
                        refundApplyRequest.refundApplyEntityList =
                                new ArrayList<RefundApplyEntity>();
                    }
                    // Adding stops at 100 entries, which together with the footer matches the 101
                    // cap in getItemCount.
                    if (refundApplyRequest.refundApplyEntityList.size() >= 100) {
                        ToastAlert.showShort("添加上限超过100");
                        return;
                    }
                    RefundApplyEntity refundApplyEntity = new RefundApplyEntity();
                    refundApplyEntity.paymentType = 2;
                    refundApplyRequest.refundApplyEntityList.add(refundApplyEntity);
                    // The footer's position equals the old list size, which is exactly the index
                    // of the new entry. The range change rebinds from there to the end so the
                    // footer moves down. For example, with 2 entries the footer sits at 2, the new
                    // entry takes 2, and the footer moves to 3.
                    notifyItemInserted(position);
                    notifyItemRangeChanged(position, getItemCount() - position);
                    if (recyclerView != null) {
                        // position + 1 is where the footer now sits, so the scroll brings the new
                        // row and the add button into view.
                        recyclerView.smoothScrollToPosition(position + 1);
                    }
                }
            });
        }
    }

    /**
     * Builds a picker over queryLoanUserEntityList for the row at position. On selection it stores
     * the loan and its id on that row, shows the borrowed and outstanding amounts, and caps a
     * previously typed refund against what is left on the loan.
     */
    private OptionsPickerView createBorrowNoPickerView(final RefundApplyRequest refundApplyRequest,
                                                       final int position,
                                                       final TextView borrowAccountNoTv,
                                                       final TextView borrowBalanceTv,
                                                       final TextView needRefundBalanceTv,
                                                       final EditText refundBalanceEt,
                                                       final TextView refundBalanceHintTv) {
        final RefundApplyEntity refundApplyEntity = refundApplyRequest.refundApplyEntityList.get(position);
        OptionsPickerView borrowNoPickerView = BorrowNoPickerUtils.initBorrowNoPicker(context,
                queryLoanUserEntityList,
                new BorrowNoPickerUtils.BorrowNoPickerListener() {
                    @Override
                    public void getSelectResult(QueryLoanUserEntity queryLoanUserEntityTemp) {
                        borrowAccountNoTv.setText(queryLoanUserEntityTemp.number);
                        borrowAccountNoTv.setTextColor(Color.parseColor("#FF5C5E63"));
                        refundApplyEntity.queryLoanUserEntity = queryLoanUserEntityTemp;
                        if (queryLoanUserEntityTemp != null) {
                            refundApplyEntity.loanId = queryLoanUserEntityTemp.id;
                        }
                        // A null amount or paymentAmount is shown as 0.0.
                        double balance = queryLoanUserEntityTemp.amount == null ? 0.0 : queryLoanUserEntityTemp.amount;
                        borrowBalanceTv.setText(String.valueOf(balance));
                        double needRefundBalance = queryLoanUserEntityTemp.paymentAmount == null ? 0.0 : queryLoanUserEntityTemp.paymentAmount;
                        needRefundBalanceTv.setText(String.valueOf(needRefundBalance));
                        // The cap applies only once the row already has a positive amount. Its sum
                        // with hadApplySum, as returned by
                        // BorrowNoEntityUtils.getBalanceByBorrowNo for this loan and position, is
                        // compared to the loan's paymentAmount.
                        if (refundApplyEntity.amount != null && refundApplyEntity.amount > 0.0) {
                            Double hadApplySum = BorrowNoEntityUtils.getBalanceByBorrowNo(queryLoanUserEntityTemp,
                                    refundApplyRequest.refundApplyEntityList, position);
                            if (refundApplyEntity.amount != null && queryLoanUserEntityTemp.paymentAmount != null &&
                                    (refundApplyEntity.amount + hadApplySum) > queryLoanUserEntityTemp.paymentAmount) {
                                // For example, with paymentAmount 500, hadApplySum 300 and a typed
                                // 250, the total 550 exceeds 500, so the toast and the edit field
                                // show 200. The figure goes into the edit field, not directly into
                                // entity.amount.
                                Double needRefundSum = queryLoanUserEntityTemp.paymentAmount - hadApplySum;
                                ToastAlert.showShort("该单号剩余应还款：" + needRefundSum);
                                if (refundBalanceEt != null) {
                                    refundBalanceEt.setText(String.valueOf(needRefundSum));
                                }
                                if (refundBalanceHintTv != null) {
                                    refundBalanceHintTv.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
        return borrowNoPickerView;
    }

    /**
     * Builds a transfer-or-cash picker for one row. The selection applies the same account rules
     * as the inline type selector in onBindViewHolder: cash fills in the user's name, and transfer
     * clears it only if it was that name.
     */
    private OptionsPickerView createPaymentTypePickerView(RefundApplyRequest refundApplyRequest,
                                                          int position, final TextView refundTypeTv,
                                                          final RefundItemViewHolder refundItemViewHolder) {
        final RefundApplyEntity refundApplyEntityTemp = refundApplyRequest.refundApplyEntityList.get(position);
        List<BorrowApplyPaymentType> borrowApplyPaymentTypeList = new ArrayList<>();
        borrowApplyPaymentTypeList.add(BorrowApplyPaymentType.TRANSFER);
        borrowApplyPaymentTypeList.add(BorrowApplyPaymentType.CRASH);
        OptionsPickerView pickerView = GatheringPickerUtils.initGatheringPicker(context,
                borrowApplyPaymentTypeList, new GatheringPickerUtils.GatheringPickerListener() {
                    @Override
                    public void getSelectResult(BorrowApplyPaymentType selectBorrowApplyPaymentType) {
                        if (selectBorrowApplyPaymentType == BorrowApplyPaymentType.CRASH) {
                            refundApplyEntityTemp.paymentType = 1;
                            refundTypeTv.setText("现金");
                            refundApplyEntityTemp.account = BeanManager.getInstance().getUserInfo().userName;
                            refundItemViewHolder.refundAccountHintTv.setVisibility(View.GONE);
                            refundItemViewHolder.refundAccountEt.setText(refundApplyEntityTemp.account);
                            refundItemViewHolder.refundAccountClearIv.setVisibility(View.VISIBLE);
                        } else {
                            refundApplyEntityTemp.paymentType = 2;
                            refundTypeTv.setText("转账");
                            if (refundApplyEntityTemp.account != null &&
                                    refundApplyEntityTemp.account.equals(BeanManager.getInstance().getUserInfo().userName)) {
                                refundApplyEntityTemp.account = null;
                                refundItemViewHolder.refundAccountHintTv.setVisibility(View.VISIBLE);
                                refundItemViewHolder.refundAccountClearIv.setVisibility(View.GONE);
                                refundItemViewHolder.refundAccountEt.setText("");
                            }
                        }
                        refundTypeTv.setTextColor(Color.parseColor("#FF5C5E63"));
                    }
                });
        return pickerView;
    }

    /**
     * 是否存在其他现金类型的还款使用相同借款单号
     */
    private synchronized boolean isExistSameNoForCashType(RefundApplyRequest refundApplyRequest,
                                                          int currentPosition) {
        // Reports whether any row other than currentPosition uses the same loan id with
        // paymentType 1 (cash). A null current row or a row without a loan gives false.
        RefundApplyEntity currentRefundApplyEntityObject = refundApplyRequest.refundApplyEntityList.get(currentPosition);
        boolean isExistSameNo = false;
        // The scan always covers the whole list, with no early exit, and the result is true if any
        // row matched.
        for (int position = 0; position < refundApplyRequest.refundApplyEntityList.size(); position++) {
            RefundApplyEntity refundApplyEntityTemp = refundApplyRequest.refundApplyEntityList.get(position);
            if (position != currentPosition && refundApplyEntityTemp != null &&
                    refundApplyEntityTemp.queryLoanUserEntity != null &&
                    currentRefundApplyEntityObject != null &&
                    currentRefundApplyEntityObject.queryLoanUserEntity != null &&
                    (refundApplyEntityTemp.queryLoanUserEntity.id == currentRefundApplyEntityObject.queryLoanUserEntity.id) &&
                    (refundApplyEntityTemp.paymentType == 1)) {
                isExistSameNo = true;
            }
        }
        return isExistSameNo;
    }

    @Override
    public int getItemCount() {
        // One footer plus one item per entry, capped at 101. For example, 3 entries give 4 items
        // with the footer at 3, and 100 entries give 101 with the footer at 100.
        if (refundApplyRequest.refundApplyEntityList == null) {
            return 1;
        }
        return refundApplyRequest.refundApplyEntityList.size() + 1 <= 101 ? refundApplyRequest.refundApplyEntityList.size() + 1 : 101;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list makes every position the footer; getItemCount then returns 1, so a lone
        // footer is shown.
        if (refundApplyRequest.refundApplyEntityList == null || refundApplyRequest.refundApplyEntityList.size() == 0) {
            return REFUND_FOOTER_LAYOUT;
        }
        if (position == refundApplyRequest.refundApplyEntityList.size()) {
            return REFUND_FOOTER_LAYOUT;
        } else {
            return REFUND_CONTENT_LAYOUT;
        }
    }

    /**
     * Sets the borrower on the row recorded by the last click and updates that row's borrower view
     * and tag. Any exception is swallowed. If no row was clicked yet, mBorrowPersonTv is null: the
     * entity is updated but the view is not.
     */
    public void setRefundPerson(Long userId, String userName) {
        try {
            refundApplyRequest.refundApplyEntityList.get(mPosition).userId = userId;
            refundApplyRequest.refundApplyEntityList.get(mPosition).userName = userName;
            PersonInfoAndPositionEntity tag = new PersonInfoAndPositionEntity();
            tag.position = mPosition;
            tag.userId = userId;
            tag.userName = userName;
            mBorrowPersonTv.setTag(tag);
            mBorrowPersonTv.setText(userName);
        } catch (Exception e) {

        }

    }

    public void setNoNo() {

    }

    /**
     * Builds a fresh loan-number picker for the last clicked row, using the views cached by that
     * click, and shows it.
     */
    public void showPicker() {
        BorrowNoPickerUtils.showPicker(createBorrowNoPickerView(refundApplyRequest, mPosition, borrowAccountNoTv, borrowMoneyTv, waitRefundMoneyTv, refundPaymentSumEt, refundPaymentSumHintTv), borrowAccountNoTv);
    }

    /**
     * Applies a chosen loan to the row recorded by the last click. It stores the loan and
     * borrower, refreshes the row's labels, posts GET_MONEY_LISTS, and caps a typed amount against
     * the loan's outstanding balance. Any exception is swallowed, so a failure partway leaves the
     * earlier steps in place.
     */
    public void setBorrowNum(final QueryLoanUserEntity queryLoanUserEntity) {
        try {
            RefundApplyEntity entity = refundApplyRequest.refundApplyEntityList.get(mPosition);
            // A null selection drops the row's loan and loan id, leaving the shared loan object
            // untouched.
            if (queryLoanUserEntity == null) {
                borrowAccountNoTv.setText("请选择");
                borrowAccountNoTv.setTextColor(Color.parseColor("#FFC1C2C5"));
                borrowMoneyTv.setText("");
                waitRefundMoneyTv.setText("");
                entity.queryLoanUserEntity = null;
                entity.loanId = null;
                return;
            }
            // Read before moneyTv's tag is replaced, so it can be compared with the loan id the
            // row held before.
            long loanId = queryLoanUserEntity.id;
            // 选择不同借款单清空还款明细项
            if (moneyTv.getTag() != null && loanId != (long) ((Long) moneyTv.getTag())) {
                entity.paymentLoanDetailDtos = null;
            }
            // Retagging moneyTv lets its click open the detail screen for the new loan.
            moneyTv.setTag(queryLoanUserEntity.id);
            entity.queryLoanUserEntity = queryLoanUserEntity;
            // 设置录入人信息
            setRefundPerson(queryLoanUserEntity.submittedBy, queryLoanUserEntity.submittedName);
            // The loan's submitter becomes the row's borrower through setRefundPerson, overriding
            // any borrower picked earlier.
            entity.loanId = queryLoanUserEntity.id;
            borrowAccountNoTv.setTextColor(Color.parseColor("#FF5C5E63"));
            borrowAccountNoTv.setText(queryLoanUserEntity.number);
            PersonInfoAndPositionEntity personInfoAndPositionEntity = new PersonInfoAndPositionEntity();
            personInfoAndPositionEntity.loanId = queryLoanUserEntity.id;
            personInfoAndPositionEntity.position = mPosition;
            // Asks listeners to load the detail lines for this loan id and row position. The row's
            // money label is not refreshed here.
            EventBus.getDefault().post(new EventBusEntity("GET_MONEY_LISTS", personInfoAndPositionEntity));
            mBorrowPersonTv.setText(queryLoanUserEntity.submittedName);
            double balance = queryLoanUserEntity.amount == null ? 0.0 : queryLoanUserEntity.amount;
            borrowMoneyTv.setText(String.valueOf(balance));
            double needRefundBalance = queryLoanUserEntity.paymentAmount == null ? 0.0 : queryLoanUserEntity.paymentAmount;
            waitRefundMoneyTv.setText(String.valueOf(needRefundBalance));
            // Same cap as the picker path. For example, paymentAmount 1000, hadApplySum 900 and a
            // typed 200 give 1100 > 1000, so the toast and the field show 100.
            if (entity.amount != null && entity.amount > 0.0) {
                Double hadApplySum = BorrowNoEntityUtils.getBalanceByBorrowNo(queryLoanUserEntity,
                        refundApplyRequest.refundApplyEntityList, mPosition);
                if (entity.amount != null && queryLoanUserEntity.paymentAmount != null &&
                        (entity.amount + hadApplySum) > queryLoanUserEntity.paymentAmount) {
                    Double needRefundSum = queryLoanUserEntity.paymentAmount - hadApplySum;
                    ToastAlert.showShort("该单号剩余应还款：" + needRefundSum);
                    if (refundPaymentSumEt != null) {
                        refundPaymentSumEt.setText(String.valueOf(needRefundSum));
                    }
                    if (refundPaymentSumHintTv != null) {
                        refundPaymentSumHintTv.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
