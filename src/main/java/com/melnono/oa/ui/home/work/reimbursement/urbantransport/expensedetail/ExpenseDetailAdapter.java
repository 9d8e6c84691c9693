/*
 * RecyclerView adapter for a list of expense detail rows, with one extra footer row at the end
 * that appends a blank row. Each row edits one ExpenseDetailULogicEntity in data: the amount comes
 * from CashierInputUtils, the expense name comes from OptionsActivity, and some name ids add a
 * yes/no special-permit flag. Amount edits and deletions post an EventBus event so a listener can
 * recompute the total. Picking a name takes two steps: the row's click stores the row entity and
 * holder in fields and starts OptionsActivity, and a later setExpenseName(index) call applies the
 * choice to that stored row.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.melnono.oa.ui.commonui.options.OptionsActivity;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.items.BorrowApplyItemFooterViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.itemviewholder.ExpenseDetailItemViewholder;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.shareexpense.ShareExpenseActivity;
import com.melnono.oa.ui.utils.CashierInputUtils;
import com.melnono.oa.ui.utils.ExpenseNamePickerUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Positions 0..data.size()-1 are content rows and position data.size() is the footer, so
 * getItemCount is always data.size()+1.
 */
public class ExpenseDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int EXPENSE_DETAIL_CONTENT = 0;//正常内容显示，
    public static final int EXPENSE_DETAIL_FOOTER = 1;//添加明细，
    // expenseDetail数据集合
    private ArrayList<ExpenseDetailULogicEntity> data = new ArrayList<>();

    private List<ExpenseDetailNameEntity> expenseDetailEntityList = new ArrayList<>();//费用类型 数据源
    /**
     * Holds the itemView last bound at each adapter position; a rebind overwrites the entry and no
     * entry is removed.
     */
    private HashMap<Integer, View> viewMap = new HashMap<>();
    /**
     * These two fields link a launched picker to the row that opened it: the name and
     * special-permit clicks set them, and setExpenseName and the yes/no callback read them.
     */
    private ExpenseDetailItemViewholder mSelectedViewHolder;//当前操作holder
    private ExpenseDetailULogicEntity mExpenseDetailULogicEntity;
    private Context mContext;
    /**
     * Prefix for row labels, the amount title and the footer text. The constructor sets 借款 for
     * borrow pages and setRequestFunds(true) sets 请款, so the later of those calls decides the
     * text.
     */
    private String pubText = "报销";
    /**
     * Used only to scroll after a row is added; may be null, and then no scroll happens.
     */
    private RecyclerView recyclerView;
    private boolean isReadOnly;
    private boolean isRequestFunds = false;//请款时显示 “费用名称” “费用类型”
    private boolean isBorrow = false;//借款申请属性

    /**
     * Returns the live list, not a copy, so changes a caller makes also change what the adapter
     * shows.
     */
    public ArrayList<ExpenseDetailULogicEntity> getData() {
        return data;
    }

    /**
     * 是不是请款
     */
    public void setRequestFunds(boolean requestFunds) {
        // Passing false does not restore the previous pubText; it only stops the request-funds
        // titles from being applied.
        isRequestFunds = requestFunds;
        if (isRequestFunds) {
            pubText = "请款";
        }
    }

    public ExpenseDetailAdapter(Context context, RecyclerView recyclerView, boolean isBorrowPage, boolean isReadOnly) {
        mContext = context;
        this.recyclerView = recyclerView;
        this.isReadOnly = isReadOnly;
        this.isBorrow = isBorrowPage;
        if (isBorrowPage) {
            pubText = "借款";
        }
        // Seeds one blank row so a new list shows one editable detail above the footer instead of
        // only the footer.
        data.add(new ExpenseDetailULogicEntity());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than the two constants.
        BaseViewHolder holder = null;
        switch (viewType) {
            case EXPENSE_DETAIL_CONTENT://报销明细内容
                View expenseDetailView = LayoutInflater.from(mContext).inflate(R.layout.expense_detail_item, parent, false);
                holder = new ExpenseDetailItemViewholder(expenseDetailView);
                break;
            case EXPENSE_DETAIL_FOOTER://添加
                View footerView = LayoutInflater.from(mContext).inflate(R.layout.borrowapply_item_footer, parent, false);
                holder = new BorrowApplyItemFooterViewHolder(footerView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        viewMap.put(position, holder.itemView);
        if (holder instanceof ExpenseDetailItemViewholder) {
            // The holder is kept from being recycled because each bind attaches listeners that
            // write into this row's entity. A reused holder would still carry listeners for an
            // earlier row.
            holder.setIsRecyclable(false);
            final ExpenseDetailItemViewholder expenseDetailItemViewholder = (ExpenseDetailItemViewholder) holder;

            final ExpenseDetailULogicEntity expenseDetailULogicEntity = data.get(position);
            // Numbering starts at 1, so position 0 on a reimbursement page reads 报销明细1.
            expenseDetailItemViewholder.indexTv.setText(pubText + "明细" + (position + 1));
            expenseDetailItemViewholder.index1Tv.setText(pubText + "明细" + (position + 1));
            expenseDetailItemViewholder.paymentSumTv.setText(pubText + "金额");

            if (isRequestFunds) {//请款
                expenseDetailItemViewholder.feeTextTitleTv.setText("费用名称");
                expenseDetailItemViewholder.borrowMoneyTitleTypeTv.setText("费用类型");
            }
            if (isBorrow) {
                expenseDetailItemViewholder.borrowMoneyTitleTypeTv.setText("费用类型");
            }

            // Hiding delete on row 0 means at least one row always stays; read-only mode hides
            // delete on every row.
            if (position == 0 || isReadOnly) {//第一个item不能删除
                expenseDetailItemViewholder.deleteTv.setVisibility(View.GONE);
            } else {
                expenseDetailItemViewholder.deleteTv.setVisibility(View.VISIBLE);
            }

            expenseDetailItemViewholder.deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//删除按钮
                    // The row is removed by its entity rather than by its bind-time position,
                    // which can be stale after an earlier delete. The contains check makes a
                    // repeated click a no-op.
                    if (data != null && data.contains(expenseDetailULogicEntity)) {
                        data.remove(expenseDetailULogicEntity);
                        // A full refresh renumbers the labels and recomputes delete visibility for
                        // the rows that shift up.
                        notifyDataSetChanged();
                        //更新报销金额合计
                        EventBusEntity eventBusEntity = new EventBusEntity("URBANTRANSFORM_SUM_AMOUNT_ACTION", null);
                        EventBus.getDefault().post(eventBusEntity);
                    }
                }
            });


            CashierInputUtils.handCashierInput(expenseDetailItemViewholder.paymentSumEt, expenseDetailItemViewholder.paymentSumHintTv, new CashierInputUtils.CashierInputUtilsListener() {
                @Override
                public void getCash(Double cash) {
                    // The callback writes straight into the row entity captured at bind time, then
                    // posts the sum event so the total follows each edit.
                    expenseDetailULogicEntity.amount = cash;//获取金额
                    //更新报销金额合计
                    EventBusEntity eventBusEntity = new EventBusEntity("URBANTRANSFORM_SUM_AMOUNT_ACTION", null);
                    EventBus.getDefault().post(eventBusEntity);
                }
            });
            // A null or zero amount shows an empty field with the hint, so 0.0 shows as blank
            // rather than 0.00.
            if (expenseDetailULogicEntity.amount == null || expenseDetailULogicEntity.amount == 0) {//0 显示 空
                expenseDetailItemViewholder.paymentSumHintTv.setVisibility(View.VISIBLE);
                expenseDetailItemViewholder.paymentSumEt.setText("");
            } else {
                expenseDetailItemViewholder.paymentSumHintTv.setVisibility(View.GONE);
                expenseDetailItemViewholder.paymentSumEt.setText(ShareExpenseActivity.df.format(expenseDetailULogicEntity.amount));
            }


            //费用名称 设置
            if (expenseDetailULogicEntity != null && expenseDetailULogicEntity.expenseDetailNameEntity != null) {
                if (expenseDetailULogicEntity.expenseDetailNameEntity.name != null) {
                    expenseDetailItemViewholder.expenseNameTv.setText(expenseDetailULogicEntity.expenseDetailNameEntity.name);
                    expenseDetailItemViewholder.expenseNameTv.setTextColor(Color.parseColor("#FF5C5E63"));
                    expenseDetailItemViewholder.feeNameView.setVisibility(View.VISIBLE);
                    expenseDetailItemViewholder.feeNameLl.setVisibility(View.VISIBLE);
                } else {//费用名称为空的时候不显示 费用名称 二级标题
                    expenseDetailItemViewholder.feeNameView.setVisibility(View.GONE);
                    expenseDetailItemViewholder.feeNameLl.setVisibility(View.GONE);
                }

            } else {//默认请选择
                expenseDetailItemViewholder.feeNameView.setVisibility(View.VISIBLE);
                expenseDetailItemViewholder.feeNameLl.setVisibility(View.VISIBLE);
                expenseDetailItemViewholder.expenseNameTv.setText("请选择");
                expenseDetailItemViewholder.expenseNameTv.setTextColor(Color.parseColor("#FFDADADA"));
            }


            if (isReadOnly) {
                //显示科目余额
                if (expenseDetailULogicEntity != null && expenseDetailULogicEntity.expenseDetailNameEntity != null) {
                    if (expenseDetailULogicEntity.expenseDetailNameEntity.controlSubjectAmount != null) {
                        expenseDetailItemViewholder.yskzkmyeLl.setVisibility(View.VISIBLE);
                        expenseDetailItemViewholder.yskzkmyeTv.setText("￥" + ShareExpenseActivity.df.format(expenseDetailULogicEntity.expenseDetailNameEntity.controlSubjectAmount));
                    } else {
                        expenseDetailItemViewholder.yskzkmyeLl.setVisibility(View.GONE);
                    }

                    if (expenseDetailULogicEntity.expenseDetailNameEntity.courseSubjectsAmount != null) {
                        expenseDetailItemViewholder.ysdykmyeLl.setVisibility(View.VISIBLE);
                        expenseDetailItemViewholder.ysdykmyeTv.setText("￥" + ShareExpenseActivity.df.format(expenseDetailULogicEntity.expenseDetailNameEntity.courseSubjectsAmount));
                    } else {
                        expenseDetailItemViewholder.ysdykmyeLl.setVisibility(View.GONE);
                    }

                    if (expenseDetailULogicEntity.expenseDetailNameEntity.firstCourseSubjectsAmount != null) {
                        expenseDetailItemViewholder.yjysdwbkmydzjjhyeLl.setVisibility(View.VISIBLE);
                        expenseDetailItemViewholder.yjysdwbkmydzjjhyeTv.setText("￥" + ShareExpenseActivity.df.format(expenseDetailULogicEntity.expenseDetailNameEntity.firstCourseSubjectsAmount));
                    } else {
                        expenseDetailItemViewholder.yjysdwbkmydzjjhyeLl.setVisibility(View.GONE);
                    }
                }

                //查看状态
                expenseDetailItemViewholder.paymentSumEt.setEnabled(false);
                // INVISIBLE keeps the editor's space in the layout while the amount is shown
                // read-only in moneyUnitTv.
                expenseDetailItemViewholder.paymentSumEt.setVisibility(View.INVISIBLE);
                expenseDetailItemViewholder.bigIntervalView.setVisibility(View.VISIBLE);

                //借款申请中的 Type
                expenseDetailItemViewholder.borrowMoneyTypeLl.setVisibility(View.VISIBLE);
                // With no name entity the type text is set to null, which shows an empty label.
                expenseDetailItemViewholder.borrowMoneyTypeTv.setText(expenseDetailULogicEntity.expenseDetailNameEntity != null ? expenseDetailULogicEntity.expenseDetailNameEntity.expenseTypeName : null);
                expenseDetailItemViewholder.feeMoneyTv.setVisibility(View.GONE);
                expenseDetailItemViewholder.feeNameTv.setVisibility(View.GONE);
                // A null amount is shown as a formatted 0.
                expenseDetailItemViewholder.moneyUnitTv.setText("￥" + ShareExpenseActivity.df.format(expenseDetailULogicEntity.amount == null ? 0d : expenseDetailULogicEntity.amount));
                expenseDetailItemViewholder.moneyUnitTv.setTextColor(Color.parseColor("#F16164"));
                //是否显示index 与 index1
                expenseDetailItemViewholder.indexLl.setVisibility(View.GONE);
                expenseDetailItemViewholder.index1Ll.setVisibility(View.VISIBLE);
            } else {
                // In editable mode the editor is shown and enabled again, and the read-only-only
                // views are hidden.
                expenseDetailItemViewholder.paymentSumEt.setVisibility(View.VISIBLE);
                expenseDetailItemViewholder.bigIntervalView.setVisibility(View.GONE);

                expenseDetailItemViewholder.paymentSumEt.setEnabled(true);
                expenseDetailItemViewholder.borrowMoneyTypeLl.setVisibility(View.GONE);
                expenseDetailItemViewholder.feeMoneyTv.setVisibility(View.VISIBLE);
                expenseDetailItemViewholder.feeNameTv.setVisibility(View.VISIBLE);
                //是否显示index 与 index1
                expenseDetailItemViewholder.indexLl.setVisibility(View.VISIBLE);
                expenseDetailItemViewholder.index1Ll.setVisibility(View.GONE);
                //应收款余额这些只是可读属性 不显示
                expenseDetailItemViewholder.yskzkmyeLl.setVisibility(View.GONE);
                expenseDetailItemViewholder.ysdykmyeLl.setVisibility(View.GONE);
            }


            if (!isReadOnly) {//不是查看状态才能选择
                //请选择费用名称
                OnClickSubscribeUtils.clickSubscribe1s(expenseDetailItemViewholder.expenseNameTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                    @Override
                    public void onClick(View v) {

                        // With no name list loaded, the click does nothing and no picker opens.
                        if (expenseDetailEntityList == null || expenseDetailEntityList.size() == 0) {
                            return;
                        }
                        int selectedIndex = -1;
                        List<String> names = new ArrayList<>();

                        // The row is looked up by its bind-time position and stored with its
                        // holder, so setExpenseName later changes this row.
                        mExpenseDetailULogicEntity = data.get(position);//记录holder
                        mSelectedViewHolder = expenseDetailItemViewholder;
                        for (int i = 0; i < expenseDetailEntityList.size(); i++) {
                            ExpenseDetailNameEntity expenseNameEntity = expenseDetailEntityList.get(i);
                            names.add(expenseNameEntity.name);
                            // selectedIndex is the list index whose id equals the row's current
                            // name id, or -1 when none matches. For example, list ids [3, 7, 9]
                            // and row id 7 give 1.
                            if (expenseDetailULogicEntity != null && expenseDetailULogicEntity.expenseDetailNameEntity != null && expenseNameEntity.id.equals(expenseDetailULogicEntity.expenseDetailNameEntity.id)) {
                                selectedIndex = i;
                            }
                        }
                        // The picker's result does not come back here; the chosen index has to be
                        // passed to setExpenseName.
                        Intent intent = new Intent(mContext, OptionsActivity.class);
                        intent.putExtra("title", "费用名称");
                        intent.putExtra("list", (Serializable) names);
                        intent.putExtra("selected", selectedIndex);
                        intent.putExtra("isNeedReceive", false);
                        mContext.startActivity(intent);
                    }
                });

            } else {//查看状态下不显示名称的图标
                // Removes the text's compound drawables so a read-only name does not look
                // tappable.
                expenseDetailItemViewholder.expenseNameTv.setCompoundDrawables(null, null, null, null);
            }

            // Only rows whose name id is 51 or 52 get the special-permit selector; every other row
            // hides it.
            if (expenseDetailULogicEntity != null && expenseDetailULogicEntity.expenseDetailNameEntity != null && expenseDetailULogicEntity.expenseDetailNameEntity.id != null && (expenseDetailULogicEntity.expenseDetailNameEntity.id == 51 || expenseDetailULogicEntity.expenseDetailNameEntity.id == 52)) {
                //展示特殊流程审批
                OnClickSubscribeUtils.clickSubscribe1s(expenseDetailItemViewholder.mSpecialPermitTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                    @Override
                    public void onClick(View v) {
                        // The fields are set before the dialog opens so its callback writes to
                        // this row, not the row clicked last.
                        mExpenseDetailULogicEntity = data.get(position);
                        mSelectedViewHolder = expenseDetailItemViewholder;
                        SelectBtnUtils.showSelectPage(Arrays.asList("是", "否"), mContext, new SelectBtnUtils.SelectListener() {
                            @Override
                            public void getSelectResult(int index, String name) {
                                // The first option, 是, stores 1 and the second, 否, stores 0; any
                                // other index leaves the flag unchanged.
                                if (index == 0) {
                                    mExpenseDetailULogicEntity.mSpecialPermit = 1;
                                } else if (index == 1) {
                                    mExpenseDetailULogicEntity.mSpecialPermit = 0;
                                }
                                expenseDetailItemViewholder.mSpecialPermitTv.setText(name);

                            }
                        });
                    }
                });
                // Any non-null, non-zero flag shows 是, and null shows 否.
                if (expenseDetailULogicEntity.mSpecialPermit != null && expenseDetailULogicEntity.mSpecialPermit != 0) {
                    expenseDetailItemViewholder.mSpecialPermitTv.setText("是");
                } else {
                    expenseDetailItemViewholder.mSpecialPermitTv.setText("否");
                }
            } else {
                expenseDetailItemViewholder.mSpecialPermitLl.setVisibility(View.GONE);
            }

        } else if (holder instanceof BorrowApplyItemFooterViewHolder) {
            BorrowApplyItemFooterViewHolder borrowApplyItemFooterViewHolder = (BorrowApplyItemFooterViewHolder) holder;
            // Read-only mode hides the footer, so no rows can be added.
            if (isReadOnly) {
                borrowApplyItemFooterViewHolder.footerLl.setVisibility(View.GONE);
            }
            //设置添加TextView
            TextView refundTv = (TextView) borrowApplyItemFooterViewHolder.footerLl.findViewById(R.id.footer_refund_tv);
            refundTv.setText("添加" + pubText + "明细");

            //footer添加一行数据按钮
            borrowApplyItemFooterViewHolder.footerLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data == null) {
                        data = new ArrayList<>();
                    }

                    //设置上限
                    if (data.size() >= 100) {
                        ToastAlert.showShort("添加上限超过100");
                        return;
                    }

                    // position is the footer's bind-time index, which equals the old data.size(),
                    // so the new row takes that index and the footer moves down one. For example,
                    // with 3 rows the footer is at 3; after the add, row 3 is new and the footer
                    // is at 4.
                    data.add(new ExpenseDetailULogicEntity());
                    notifyItemInserted(position);
                    // Rebinding from the insert point to the end refreshes the shifted footer and
                    // its captured position.
                    notifyItemRangeChanged(position, getItemCount() - position);
                    //自动动画滚动到最底部
                    if (recyclerView != null) {
                        // position+1 is the footer's new index, so the list scrolls to the bottom.
                        recyclerView.smoothScrollToPosition(position + 1);
                    }


                }
            });

        }

    }

    @Override
    public int getItemViewType(int position) {
        // Index data.size() is one past the last row, which is the footer.
        if (position == data.size()) {
            return EXPENSE_DETAIL_FOOTER;
        }
        return EXPENSE_DETAIL_CONTENT;
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    /**
     * Keeps the caller's list itself, not a copy. A null list becomes a new list, and an empty
     * list gets one blank row added, so a passed empty list gains that row too.
     */
    public void setData(ArrayList<ExpenseDetailULogicEntity> data) {
        this.data = data;
        if (data == null) {
            this.data = new ArrayList<>();
        }
        if (this.data.size() == 0) {
            this.data.add(new ExpenseDetailULogicEntity());
        }
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the view; the name list is read each time a name is clicked, so a null list
     * there just leaves clicks doing nothing.
     */
    public void setExpenseNameData(List<ExpenseDetailNameEntity> expenseDetailEntityList) {
        this.expenseDetailEntityList = expenseDetailEntityList;
        if (expenseDetailEntityList == null) {
            this.expenseDetailEntityList = new ArrayList<>();
        }

    }

    /**
     * 费用名称
     */
    private OptionsPickerView createPaymentTypePickerView(final int position, final TextView textView,
                                                          final ExpenseDetailItemViewholder expenseDetailItemViewholder) {

        // Builds a name picker tied to the row at position. A chosen name that already appears in
        // a row is rejected, and the row is reset to the 请选择 placeholder.
        final ExpenseDetailULogicEntity expenseDetailULogicEntity = data.get(position);

        return ExpenseNamePickerUtils.initExpenseNamePicker(mContext, expenseDetailEntityList, new ExpenseNamePickerUtils.ExpenseNamePickerListener() {
            @Override
            public void getSelectResult(ExpenseDetailNameEntity expenseNameEntity) {
                if (!isExistSameData(expenseNameEntity)) {
                    expenseDetailULogicEntity.expenseDetailNameEntity = expenseNameEntity;
                    expenseDetailItemViewholder.expenseNameTv.setText(expenseNameEntity.name);
                    textView.setTextColor(Color.parseColor("#FF5C5E63"));
                } else {
                    ToastAlert.showShort("同一种费用类型不能重复");
                    expenseDetailULogicEntity.expenseDetailNameEntity = null;
                    expenseDetailItemViewholder.expenseNameTv.setText("请选择");
                    expenseDetailItemViewholder.expenseNameTv.setTextColor(Color.parseColor("#FFDADADA"));
                }
            }
        });

    }

    /**
     * 判断是否已存在相同费用名称的数据
     */
    public boolean isExistSameData(ExpenseDetailNameEntity expenseDetailNameEntity) {
        // Names are compared by name, not id, and the check includes the row being edited. For
        // example, with rows named A and B, choosing B for either row returns true.
        if (expenseDetailNameEntity == null) {
            return true;//给true 外面就会去修改
        }
        for (int i = 0; i < data.size(); i++) {
            ExpenseDetailULogicEntity entity = data.get(i);
            if (entity.expenseDetailNameEntity != null && expenseDetailNameEntity.name.equals(entity.expenseDetailNameEntity.name)) {
                return true;
            }
        }
        return false;
    }


    public void setExpenseName(int position) {
        // position is an index into the name list from the picker; an index at or past its end is
        // ignored.
        if (expenseDetailEntityList != null && position < expenseDetailEntityList.size()) {
            // Depends on the fields stored by the latest name click; calling this before any name
            // click leaves them unset.
            final ExpenseDetailItemViewholder viewholder = mSelectedViewHolder;
            final ExpenseDetailNameEntity expenseNameEntity = expenseDetailEntityList.get(position);
            if (!isExistSameData(expenseNameEntity)) {
                mExpenseDetailULogicEntity.expenseDetailNameEntity = expenseNameEntity;
                viewholder.expenseNameTv.setText(expenseNameEntity.name);
                viewholder.expenseNameTv.setTextColor(Color.parseColor("#FF5C5E63"));

                // Rows with id 51 or 52 show the permit row and default a null flag to 0, so the
                // stored value matches the 否 that is shown.
                if (expenseNameEntity.id != null && (expenseNameEntity.id == 51 || expenseNameEntity.id == 52)) {
                    viewholder.mSpecialPermitLl.setVisibility(View.VISIBLE);
                    if (mExpenseDetailULogicEntity.mSpecialPermit == null) {
                        mExpenseDetailULogicEntity.mSpecialPermit = 0;
                    }
                    // 记下这一行的数据，点击时恢复，避免改到别的行
                    final ExpenseDetailULogicEntity selectedEntity = mExpenseDetailULogicEntity;
                    // The click handler is attached here because this row's permit row only became
                    // visible now, without a rebind.
                    OnClickSubscribeUtils.clickSubscribe1s(viewholder.mSpecialPermitTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                        @Override
                        public void onClick(View v) {
                            mExpenseDetailULogicEntity = selectedEntity;
                            mSelectedViewHolder = viewholder;
                            SelectBtnUtils.showSelectPage(Arrays.asList("是", "否"), mContext, new SelectBtnUtils.SelectListener() {
                                @Override
                                public void getSelectResult(int index, String name) {
                                    if (index == 0) {
                                        mExpenseDetailULogicEntity.mSpecialPermit = 1;
                                    } else if (index == 1) {
                                        mExpenseDetailULogicEntity.mSpecialPermit = 0;
                                    }
                                    viewholder.mSpecialPermitTv.setText(name);

                                }
                            });
                        }
                    });

                } else {
                    viewholder.mSpecialPermitLl.setVisibility(View.GONE);
                }

            } else {
                ToastAlert.showShort("同一种费用类型不能重复");
                // A rejected duplicate clears the row's name so the same name is not kept on two
                // rows.
                mExpenseDetailULogicEntity.expenseDetailNameEntity = null;
                viewholder.expenseNameTv.setText("请选择");
                viewholder.expenseNameTv.setTextColor(Color.parseColor("#FFDADADA"));
            }

        }
    }
}
