/*
 * Renders every refund line inside one RecyclerView item. typeList holds a single type, so
 * getItemCount is 1, and onBindViewHolder inflates a row view per DataEntity into that item's
 * insertViewGroup while recording each row holder in refundDetailItemViewholders. The activity
 * sets the write-off flag, edit flag and TotalMoneyListener, then hands over data with
 * setRefundDetailsResponse, which triggers a rebind. In edit mode each row gets a check toggle and
 * an amount field limited by afterDotTwo. Toggles and text changes report getAllMoney through the
 * listener, and the activity reads the same row list for select-all, totals and confirmation.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.refunddetail.refundDetailsItem;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.manage.entity.response.RefundDetailsResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaInsertViewGroupViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.refunddetail.itemviewholder.RefundDetailItemViewholder;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.utils.ForTwoDecimal;

import java.util.ArrayList;
import java.util.List;

public class RefundDetailsItemAdapter extends BaseApprovalAdapter {

    private List<Integer> typeList = new ArrayList<>();
    /**
     * Lines being shown; null until setRefundDetailsResponse runs, and a bind with null data adds
     * no rows.
     */
    public List<RefundDetailsResponse.DataEntity> data;
    public RefundDetailsResponse refundDetailsResponse;
    private boolean isWriteOff;//是否是核销还款
    /**
     * True gives check boxes and amount fields labelled with expense and business-unit names;
     * false gives fixed amount text labelled with receipt and bussinessName values. It must be set
     * before data arrives.
     */
    public boolean isEdit = true; //是否是编辑状态

    /**
     * The last bound outer holder; row views are added to its insertViewGroup.
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder;
    private Context mContext;


    public RefundDetailsItemAdapter(Context context) {
        super(context);
        mContext = context;
        initData();
    }

    public void setWriteOff(boolean writeOff) {
        isWriteOff = writeOff;
    }

    /**
     * Optional: every place that notifies it checks for null first.
     */
    private TotalMoneyListener totalMoneyListener;

    public void setTotalMoneyListener(TotalMoneyListener totalMoneyListener) {
        this.totalMoneyListener = totalMoneyListener;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    //获取所有还款金额
    public interface TotalMoneyListener {
        void getMoney(double money);


    }

    /**
     * Replaces the data and rebuilds typeList before notifyDataSetChanged, so the next bind
     * recreates all rows from the new entities.
     */
    public void setRefundDetailsResponse(RefundDetailsResponse refundDetailsResponse) {
        this.refundDetailsResponse = refundDetailsResponse;
        data = refundDetailsResponse.data;
        initData();
        notifyDataSetChanged();
    }


    /**
     * Attaches a watcher that limits an amount field's digits before and after the dot. Because it
     * calls setText inside its own callbacks, each correction re-enters the watcher until the text
     * passes every check.
     */
    public void afterDotTwo(final EditText editText) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 限制整数位长度，并删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    int index = s.toString().indexOf(".");
                    // With a dot at an index above 8, only the first 9 characters are kept; for
                    // example, "1234567890.5" (dot at index 10) becomes "123456789". Without a
                    // dot, input is cut to 10 characters.
                    if (index > 8) {//限制小数点前的位数
                        s = s.toString().subSequence(0, 9);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }

                } else {
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0, 10);
                        editText.setText(s);
                        editText.setSelection(10);
                    }
                }

                if (s.toString().contains(".")) {
                    // More than two digits after the dot are dropped: "12.345" becomes "12.34".
                    if ((s.length() - 1 - s.toString().indexOf(".")) > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }

                }


                // 如果第一个数字为0，第二个不为点，就不允许输入
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    // For example, "05" becomes "0", while "0.5" passes because the second
                    // character is the dot.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }


            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 如果输入的为一个点，在前面加0
                Editable editable = editText.getText();
                if (editable != null) {
                    String string = editable.toString().trim();
                    if (string != null && !string.equals("") && string.substring(0, 1).equals(".")) {
                        editText.setText("0" + string);
                        editText.setSelection(2);
                    }
                }

            }
        });
    }

    /**
     * Only rebuilds typeList; it is called from the constructor and on every data change.
     */
    private void initData() {

        createTypeList();
    }

    /**
     * Row holders in creation order; getAllMoney, select-all and confirm all iterate this list.
     * Each bind rebuilds it.
     */
    private List<RefundDetailItemViewholder> refundDetailItemViewholders = new ArrayList<>();

    public List<RefundDetailItemViewholder> getRefundDetailItemViewholders() {
        return refundDetailItemViewholders;
    }

    /**
     * Every item type gets the same outer holder: an empty container that onBindViewHolder fills
     * with row views.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
        return new NewOaInsertViewGroupViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof NewOaInsertViewGroupViewHolder) {
            newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) holder;
            // Old row views are removed together with their holders, so the i-th holder in the
            // list always matches the i-th view shown.
            refundDetailItemViewholders.clear();
            newOaInsertViewGroupViewHolder.insertViewGroup.removeAllViews();
            if (data != null) {
                int length = data.size();
                for (int i = 0; i < length; i++) {

                    RefundDetailItemViewholder refundDetailItemViewholder = getRefundDetailItemViewholder();
                    // A 1-based index used in the row label and in the activity's validation
                    // toasts.
                    refundDetailItemViewholder.index = i + 1;
                    refundDetailItemViewholders.add(refundDetailItemViewholder);
                    RefundDetailsResponse.DataEntity dataEntity = data.get(i);
                    // The decimal watcher is attached before MyTextChangedListener and before any
                    // prefill, so prefilled text passes through the same limits.
                    afterDotTwo(refundDetailItemViewholder.refundMoneyEtEt);

                    refundDetailItemViewholder.indexTv.setText("明细"+(i+1));
                    if (isEdit) {//编辑还款
                        refundDetailItemViewholder.feeTypeTv.setText(dataEntity.expenseTypeName);
                        refundDetailItemViewholder.feeNameTv.setText(dataEntity.expenseTypeDetailName);
                    } else {//显示
                        refundDetailItemViewholder.feeTypeTv.setText(dataEntity.receiptTypeName);
                        refundDetailItemViewholder.feeNameTv.setText(dataEntity.receiptTypeDetailName);
                    }

                    if (dataEntity.firstLevelBudgetUnitName != null) {
                        refundDetailItemViewholder.firstLevelLl.setVisibility(View.VISIBLE);
                        refundDetailItemViewholder.firstLevelTv.setText(dataEntity.firstLevelBudgetUnitName);
                    } else {
                        refundDetailItemViewholder.firstLevelLl.setVisibility(View.GONE);
                    }

                    if (dataEntity.secondLevelBudgetUnitName != null) {
                        refundDetailItemViewholder.secondLeveLl.setVisibility(View.VISIBLE);
                        refundDetailItemViewholder.secondLeveTv.setText(dataEntity.secondLevelBudgetUnitName);
                    } else {
                        refundDetailItemViewholder.secondLeveLl.setVisibility(View.GONE);
                    }

                    if (isEdit) {
                        if (dataEntity.businessUnitName != null) {
                            refundDetailItemViewholder.businessUnitNameLl.setVisibility(View.VISIBLE);
                            refundDetailItemViewholder.businessUnitNameTv.setText(dataEntity.businessUnitName);
                        } else {
                            refundDetailItemViewholder.businessUnitNameLl.setVisibility(View.GONE);
                        }
                    } else {
                        if (dataEntity.bussinessName != null) {
                            refundDetailItemViewholder.businessUnitNameLl.setVisibility(View.VISIBLE);
                            refundDetailItemViewholder.businessUnitNameTv.setText(dataEntity.bussinessName);
                        } else {
                            refundDetailItemViewholder.businessUnitNameLl.setVisibility(View.GONE);
                        }
                    }

                    refundDetailItemViewholder.loadMoneyTv.setText("¥" + DataUtils.dataFormat(dataEntity.loanAmount + ""));
                    // The entity is carried on this view's tag; the activity's confirm reads it
                    // back to write paymentAmount and position.
                    refundDetailItemViewholder.needRefundMoneyTv.setTag(dataEntity);
                    refundDetailItemViewholder.needRefundMoneyTv.setText("¥" + DataUtils.dataFormat(dataEntity.loanBalance + ""));

                    refundDetailItemViewholder.setEditMode(isEdit);
                    if (isEdit) {
                        // The row holder is its own check box's tag, so the click handler can
                        // recover it from the clicked view.
                        refundDetailItemViewholder.checkIv.setTag(refundDetailItemViewholder);
                        refundDetailItemViewholder.checkIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RefundDetailItemViewholder refundDetailItemViewholder = (RefundDetailItemViewholder) v.getTag();
                                refundDetailItemViewholder.setCheckStatus(!refundDetailItemViewholder.isSelect);
                                if (totalMoneyListener != null) {
                                    totalMoneyListener.getMoney(getAllMoney());
                                }
                            }
                        });
                        // A paymentAmount of -1 marks a line with no amount yet. Any other value
                        // pre-checks the row and, once the text listener is attached, pre-fills
                        // the field, which also fires a total refresh.
                        if (dataEntity.paymentAmount != -1) {
                            refundDetailItemViewholder.setCheckStatus(true);

                        }
                        refundDetailItemViewholder.refundMoneyEtEt.addTextChangedListener(new MyTextChangedListener(refundDetailItemViewholder));
                        if (dataEntity.paymentAmount != -1) {
                            refundDetailItemViewholder.refundMoneyEtEt.setText(ForTwoDecimal.formatValue(dataEntity.paymentAmount));
                        }
                    } else {
                        // Read-only rows show the stored paymentAmount as text with no listeners
                        // attached, so nothing here changes the total.
                        refundDetailItemViewholder.refundMoneyTvTv.setText("¥" + DataUtils.dataFormat(dataEntity.paymentAmount + ""));
                    }

                    if (isWriteOff) {
                        refundDetailItemViewholder.refundMoneyTitleTvTv.setText("核销金额");
                        refundDetailItemViewholder.refundMoneyTitleTv.setText("核销金额");
                    }

                    newOaInsertViewGroupViewHolder.insertViewGroup.addView(refundDetailItemViewholder.getView());
                }
            }
        }
    }

    /**
     * 输入金额变化时刷新总金额
     */
    public class MyTextChangedListener implements TextWatcher {
        public BaseViewHolder holder;

        public MyTextChangedListener(RefundDetailItemViewholder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (totalMoneyListener != null) {
                totalMoneyListener.getMoney(getAllMoney());
            }
        }
    }

    /**
     * Inflates a new row view at full width and wrap-content height; every bind makes new rows and
     * reuses none.
     */
    private RefundDetailItemViewholder getRefundDetailItemViewholder() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        View inflate = LayoutInflater.from(context).inflate(R.layout.details_repayment_item, null);
        inflate.setLayoutParams(layoutParams);
        RefundDetailItemViewholder refundDetailItemViewholder = new RefundDetailItemViewholder(inflate);
        return refundDetailItemViewholder;


    }


    //获取所有选中的还款金额
    public double getAllMoney() {
        // Sums only rows that are selected and have text in their field. For example, rows with
        // 100 (checked), 40 (unchecked) and an empty field (checked) give 100.
        double allRepaymentMoney = 0;
        for (RefundDetailItemViewholder refundDetailItemViewholder : refundDetailItemViewholders) {
            if (refundDetailItemViewholder.isSelect() && EditTextUtils.isHaveValueForEditText(refundDetailItemViewholder.refundMoneyEtEt)) {
                allRepaymentMoney += Double.parseDouble(refundDetailItemViewholder.refundMoneyEtEt.getEditableText().toString());
            }
        }

        return allRepaymentMoney;

    }

    private void createTypeList() {
        // Exactly one entry of type 3, so the RecyclerView has a single item even when data is
        // null or empty.
        typeList = new ArrayList<>();


        typeList.add(3);

    }

    @Override
    public int getItemViewType(int position) {
        // The position indexes typeList, where only position 0 exists.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
