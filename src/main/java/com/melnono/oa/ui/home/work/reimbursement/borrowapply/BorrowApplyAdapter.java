/*
 * Drives a loan-application form in a RecyclerView whose only data source is a LoanApplyRequest:
 * position 0 is a head row (reason, attachments, expense type, expense lines), positions 1 to n
 * show the n entries of loanApplyDetailNodeEntityList, and the last position is a footer that
 * appends an entry. Views write edits straight into the request, so getBorrowApplyEntity returns
 * live form state. Results from other screens return through the public callbacks, which act on
 * the entry, holder and position recorded by the tap that opened that screen. Province and city
 * lists come from a Retrofit call and feed a two-level picker.
 */
package com.melnono.oa.ui.home.work.reimbursement.borrowapply;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.BankAccountFormat;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.BranchBankEntity;
import com.melnono.oa.manage.entity.entity.ExpenseTypeEntity;
import com.melnono.oa.manage.entity.entity.LoanApplyDetailNodeEntity;
import com.melnono.oa.manage.entity.entity.OpeningBankEntity;
import com.melnono.oa.manage.entity.entity.QueryBankEntity;
import com.melnono.oa.manage.entity.entity.QuerySupplierEntity;
import com.melnono.oa.manage.entity.request.LoanApplyRequest;
import com.melnono.oa.manage.entity.request.OpeningBankRequest;
import com.melnono.oa.manage.entity.request.QueryBranchBankRequest;
import com.melnono.oa.manage.entity.response.OpeningBankResponse;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.options.OptionsActivity;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.items.BorrowApplyItemContentViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.items.BorrowApplyItemFooterViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.items.BorrowApplyItemHeadViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.supplier.SupplierActivity;
import com.melnono.oa.ui.home.work.reimbursement.refundapply.RecycleviewItemAnimatorUtils;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.BankActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.BranchBankActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.UrbanApplyPaymentType;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailEntityCollection;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailULogicEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.uploadfile.UploadImageActivity;
import com.melnono.oa.ui.utils.BankCardTextWatcher;
import com.melnono.oa.ui.utils.CashierInputUtils;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.utils.JudgeEditTextInputListenerUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no item list of its own. Row count, row types and row contents are all derived from
 * loanApplyRequest at the moment RecyclerView asks, so changing loanApplyDetailNodeEntityList and
 * then notifying is how rows are added or removed.
 */
public class BorrowApplyAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Used to inflate rows, to build the city picker, to reach the input-method service and to
     * launch each follow-up activity with startActivity.
     */
    private Context context;
    /**
     * Holds the request the whole form edits. The constructor makes it non-null, but its lists
     * (loanApplyDetailNodeEntityList, detailList) can still be null and are checked where they are
     * read.
     */
    private LoanApplyRequest loanApplyRequest;
    /**
     * Five payment types in a fixed order. The payment menu's callback only checks this list for
     * emptiness and as an upper bound for the chosen index; the menu's contents come from
     * selectPayment.
     */
    public List<BorrowApplyPaymentType> borrowApplyPaymentTypes;
    /**
     * Largest amount one entry accepts. A larger value typed into an amount field is replaced by 0
     * and a toast is shown.
     */
    public static final double MAX_AMOUNT_VALUE = 99999999.99D;
    /**
     * Provinces from the latest province query; the first level of the city picker, indexed by the
     * picker's first option.
     */
    private List<OpeningBankEntity> options1Items = new ArrayList<>();
    /**
     * One list of city names per province, added in the same order as options1Items, giving the
     * second level of the city picker.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Head-row holder captured when position 0 is bound. setSelection, setExpenseData,
     * setImageFileList and the reason watcher write into it, so they need row 0 to have been bound
     * first.
     */
    private BorrowApplyItemHeadViewHolder borrowApplyItemHeadViewHolder;
    private BorrowApplyItemContentViewHolder borrowApplyItemContentViewHolder;
    /**
     * Used only to scroll to the footer after a new entry is added; it may be null, and then no
     * scroll happens.
     */
    private RecyclerView recyclerView;
    /**
     * Province and city names of each entry, as [province, city], for the branch-bank query.
     */
    private IdentityHashMap<LoanApplyDetailNodeEntity, String[]> entityCityMap = new IdentityHashMap<>();
    /**
     * Holder of the content row whose supplier, bank or branch field was tapped last.
     */
    private BorrowApplyItemContentViewHolder currentContentViewHolder;
    /**
     * Expense types offered in the head row's type menu; selected indexes into this list.
     * setExpenseTypeEntityData stores an empty list in place of null.
     */
    private List<ExpenseTypeEntity> expenseTypeEntityList;
    /**
     * Entry whose supplier or bank screen was opened last, so callBackSupplier and callBackBank
     * know which entry to update. setBranchBankEntity replaces it with the entry at index - 1.
     */
    private LoanApplyDetailNodeEntity currentLoanApplyDetailNodeEntity;
    /**
     * Maps an adapter position to the item view it was last bound to. The delete button reads it
     * to find the row view to animate; a rebind of the same position overwrites the older view.
     */
    private HashMap<Integer, View> viewMap = new HashMap<>();
    /**
     * Local image paths for the attachment screen. Together with attachFileData, their combined
     * size gives the attachment count shown in the head row.
     */
    private ArrayList<String> imageFileList = new ArrayList<>();
    /**
     * Attachment records passed to UploadImageActivity as a Serializable extra and counted with
     * imageFileList for the head-row label.
     */
    private List<AttachmentDtos> attachFileData = new ArrayList<>();
    /**
     * Index into expenseTypeEntityList of the type picked here, or -1 when none has been picked.
     * With -1, the head row falls back to loanApplyRequest.expenseTypeName.
     */
    private int selected = -1;
    /**
     * Expense lines chosen on the expense-detail screen. It is handed back to that screen on the
     * next open, and setExpenseData turns it into loanApplyRequest.detailList and expectAmount.
     */
    private ArrayList<ExpenseDetailULogicEntity> expenseData = new ArrayList<>();

    //    顶部布局类型
    private static final int HEAD_LAYOUT = 0x00;

    //    中部布局类型
    private static final int CONTENT_LAYOUT = 0x01;

    //    底部布局类型
    private static final int BOTTOM_LAYOUT = 0x02;

    //    领款人信息的下标
    private int index = 1;


    //首次加载时，在绑定收款项时清空支行名称
    private boolean isFristGetInfo = false;


    /**
     * The request may be null, in which case an empty one is created. The payment-type list is
     * filled in menu order: TRANSFER, CRASH, CURRENT_UNIT, DEPOSIT, WITHHOLDING_TAX.
     */
    public BorrowApplyAdapter(Context context, LoanApplyRequest loanApplyRequest, RecyclerView
            recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        // Replacing null here is what lets the rest of the class dereference loanApplyRequest
        // without checking it.
        this.loanApplyRequest = loanApplyRequest == null ? new LoanApplyRequest() : loanApplyRequest;
        borrowApplyPaymentTypes = new ArrayList<>();
        borrowApplyPaymentTypes.add(BorrowApplyPaymentType.TRANSFER);
        borrowApplyPaymentTypes.add(BorrowApplyPaymentType.CRASH);
        borrowApplyPaymentTypes.add(BorrowApplyPaymentType.CURRENT_UNIT);
        borrowApplyPaymentTypes.add(BorrowApplyPaymentType.DEPOSIT);
        borrowApplyPaymentTypes.add(BorrowApplyPaymentType.WITHHOLDING_TAX);
    }


    /**
     * Arms a one-shot flag. The next content row bound clears its entry's bankName and shows the
     * branch placeholder, then the flag drops back to false, so only one entry is affected per
     * call.
     */
    public void setFristGetInfo(boolean fristGetInfo) {
        isFristGetInfo = fristGetInfo;
    }


    /**
     * Null is stored as an empty list, so the type menu's click handler sees size 0 and returns
     * without opening the options screen.
     */
    public void setExpenseTypeEntityData(List<ExpenseTypeEntity> expenseTypeEntityList) {
        this.expenseTypeEntityList = expenseTypeEntityList;
        if (this.expenseTypeEntityList == null) {
            this.expenseTypeEntityList = new ArrayList<>();
        }
    }

    /**
     * Takes an index into expenseTypeEntityList. It needs index below the list size and the head
     * row to be bound, since it writes to borrowApplyItemHeadViewHolder directly. Changing the
     * type discards the current expense lines, because setExpenseData stamps each detail entry
     * with the selected type's id.
     */
    public void setSelection(int index) {
        if (expenseTypeEntityList != null && index < expenseTypeEntityList.size()) {
            selected = index;
            final ExpenseTypeEntity expenseTypeEntity = expenseTypeEntityList.get(index);
            if (expenseTypeEntity != null) {
                borrowApplyItemHeadViewHolder.expenseTypeTv.setText(expenseTypeEntity.name);
                borrowApplyItemHeadViewHolder.expenseTypeTv.setTextColor(Color.parseColor("#FF5C5E63"));
                // Rebinds every row, so the head row reads selected again and shows the new type.
                notifyDataSetChanged();
            }
            // The old lines are cleared here because setExpenseData(null) below only resets the
            // label and returns early, leaving both this.expenseData and detailList as they were.
            if (loanApplyRequest.detailList != null) {
                loanApplyRequest.detailList.clear();
            }
            if (expenseData != null) {
                expenseData.clear();
            }
            setExpenseData(null);

        }
    }

    /**
     * Returns the same request object the views write into, not a copy, so a caller sees every
     * edit made so far.
     */
    public LoanApplyRequest getBorrowApplyEntity() {
        return loanApplyRequest;
    }

    /**
     * Applies the supplier chosen on the supplier screen to the entry recorded by the last
     * supplier tap; a null result clears supplierId and supplierName. Needs that tap to have
     * happened, because currentLoanApplyDetailNodeEntity and currentContentViewHolder are both
     * dereferenced on the else paths.
     */
    public void callBackSupplier(QuerySupplierEntity entity) {

        if (currentLoanApplyDetailNodeEntity != null && entity != null) {
            currentLoanApplyDetailNodeEntity.supplierId = entity.id;
            currentLoanApplyDetailNodeEntity.supplierName = entity.name;
        } else {
            currentLoanApplyDetailNodeEntity.supplierId = null;
            currentLoanApplyDetailNodeEntity.supplierName = null;

        }

        // The row shows the chosen name in dark text, or the grey placeholder when the name is
        // null.
        if (currentContentViewHolder != null && currentLoanApplyDetailNodeEntity.supplierName != null) {
            currentContentViewHolder.supplierTv.setText(currentLoanApplyDetailNodeEntity.supplierName);
            currentContentViewHolder.supplierTv.setTextColor(Color.parseColor("#FF5C5E63"));
        } else {
            currentContentViewHolder.supplierTv.setText("请选择");
            currentContentViewHolder.supplierTv.setTextColor(Color.parseColor("#FFDADADA"));

        }
    }

    /**
     * Picks a layout by view type. getItemViewType only returns HEAD_LAYOUT, CONTENT_LAYOUT or
     * BOTTOM_LAYOUT, so each call gets one of the three holders.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case HEAD_LAYOUT:
                View view1 = LayoutInflater.from(context).inflate(R.layout.borrowapply_item_head,
                        parent, false);
                baseViewHolder = new BorrowApplyItemHeadViewHolder(view1);
                break;
            case CONTENT_LAYOUT:
                View view2 = LayoutInflater.from(context).inflate(R.layout
                        .borrowapply_item_content, parent, false);
                baseViewHolder = new BorrowApplyItemContentViewHolder(view2);
                break;

            case BOTTOM_LAYOUT:
                View view3 = LayoutInflater.from(context).inflate(R.layout
                        .borrowapply_item_footer, parent, false);
                baseViewHolder = new BorrowApplyItemFooterViewHolder(view3);
                break;
        }

        return baseViewHolder;
    }


    /**
     * Binds one row from the request. Each content row's listeners capture that row's entry and
     * holder as final locals and write edits straight into the entry.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Keeps a holder from being handed to another position while listeners set in this bind
        // still point at this row's entry.
        holder.setIsRecyclable(false);
        // Records the view so the delete animation can find the row by position later.
        viewMap.put(position, holder.itemView);
        switch (holder.getItemViewType()) {
            case HEAD_LAYOUT:
                final BorrowApplyItemHeadViewHolder headViewHolder = (BorrowApplyItemHeadViewHolder)
                        holder;
                // Captured so later callbacks (expense type, expense lines, attachments, reason
                // counter) can update the head row without a rebind.
                this.borrowApplyItemHeadViewHolder = headViewHolder;
                // Restores the saved reason and its counter text, which TextWatcherUtils.afterTask
                // computes from the current text; an empty reason shows the hint and the counter
                // for "".
                if (!TextUtils.isEmpty(loanApplyRequest.reason)) {
                    headViewHolder.borrowPurposeEt.setText(loanApplyRequest.reason);
                    headViewHolder.borrowPurposeAmountTv.setText(TextWatcherUtils.afterTask
                            (loanApplyRequest.reason));
                } else {
                    headViewHolder.borrowPurposeEt.setText("");
                    headViewHolder.borrowPurposeEt.setHint("请在此处输入摘要");
                    headViewHolder.borrowPurposeAmountTv.setText(TextWatcherUtils.afterTask(""));
                }
                // Re-applies the current attachment lists so the count label is set on this new
                // head holder.
                setImageFileList(imageFileList, attachFileData);
                // Opens the attachment screen with both the path list and the attachment records.
                headViewHolder.uploadFileLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, UploadImageActivity.class);
                        intent.putStringArrayListExtra("value", imageFileList);
                        intent.putExtra("fileList", (Serializable) attachFileData);
                        context.startActivity(intent);
                    }
                });

                // Each edit goes back into loanApplyRequest.reason, and the counter span is shown
                // on the head holder.
                TextWatcherUtils.setListener(headViewHolder.borrowPurposeEt, 40, new TextWatcherUtils
                        .ITextWatcherListener() {
                    @Override
                    public void listenerEdit(SpannableStringBuilder s, String resultStr) {
                        borrowApplyItemHeadViewHolder.borrowPurposeAmountTv.setText(s);
                        loanApplyRequest.reason = resultStr;
                    }
                });
                // Limits the reason to 40 characters and applies TextWatcherUtils.inputFilter,
                // matching the 40 given to the watcher.
                headViewHolder.borrowPurposeEt.setFilters(new InputFilter[]{TextWatcherUtils
                        .inputFilter, new InputFilter.LengthFilter(40)});
                // Label precedence: a type picked here first, then the type name already on the
                // request, else the grey placeholder.
                if (selected != -1 && expenseTypeEntityList != null && expenseTypeEntityList
                        .get(selected) != null) {
                    headViewHolder.expenseTypeTv.setText(expenseTypeEntityList.get(selected).name);
                    headViewHolder.expenseTypeTv.setTextColor(Color.parseColor("#FF5C5E63"));
                } else if (!TextUtils.isEmpty(loanApplyRequest.expenseTypeName)) {
                    headViewHolder.expenseTypeTv.setText(loanApplyRequest.expenseTypeName);
                    headViewHolder.expenseTypeTv.setTextColor(Color.parseColor("#FF5C5E63"));
                } else {
                    headViewHolder.expenseTypeTv.setText("请选择");
                    headViewHolder.expenseTypeTv.setTextColor(Color.parseColor("#FFDADADA"));
                }
                // Builds the menu from type names and looks up the previously chosen type by id,
                // moving selected to the index of the matching id. With the same list order,
                // selected keeps its value; with a reordered list it follows the id.
                OnClickSubscribeUtils.clickSubscribe1s(headViewHolder.expenseTypeTv, new
                        OnClickSubscribeUtils.OnClickSubscribeListener() {
                            @Override
                            public void onClick(View view) {
                                // No menu opens while no expense types are loaded.
                                if (expenseTypeEntityList == null || expenseTypeEntityList.size() == 0) {
                                    return;
                                }
                                ExpenseTypeEntity expenseTypeEntity = null;
                                if (selected != -1 && expenseTypeEntityList != null) {
                                    expenseTypeEntity = expenseTypeEntityList.get(selected);
                                }

                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < expenseTypeEntityList.size(); i++) {
                                    ExpenseTypeEntity entity = expenseTypeEntityList.get(i);
                                    list.add(entity.name);
                                    if (expenseTypeEntity != null) {
                                        if (entity.id.equals(expenseTypeEntity.id)) {//按id查找选中项
                                            selected = i;
                                        }
                                    }
                                }
                                // Opens the options screen with the title, the names and the
                                // current index; setSelection takes an index into this same list.
                                Intent intent = new Intent(context, OptionsActivity.class);
                                intent.putExtra("title", "借款类型");
                                intent.putExtra("list", (Serializable) list);
                                intent.putExtra("selected", selected);
                                context.startActivity(intent);
                            }
                        });


                // Recomputes the detail entries, the expected amount and the label from the held
                // lines; an empty list shows the placeholder.
                setExpenseData(expenseData);
                // Opens the expense-detail screen with the current lines. The "type" extra holds
                // the picked type's id when one is picked, or the request's expenseTypeName string
                // otherwise; with neither, the tap does nothing.
                headViewHolder.borrowDetailLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (selected != -1 && expenseTypeEntityList != null &&
                                expenseTypeEntityList.get(selected) != null) {
                            Intent intent = new Intent(context, ExpenseDetailActivity.class);
                            ExpenseDetailEntityCollection expenseDetailEntityCollection = new
                                    ExpenseDetailEntityCollection();
                            expenseDetailEntityCollection.expenseDetailULogicEntities =
                                    expenseData;
                            intent.putExtra("value", expenseDetailEntityCollection);
                            intent.putExtra("type", expenseTypeEntityList.get(selected).id);
                            intent.putExtra("isBorrow", true);
                            context.startActivity(intent);
                        }else if(!TextUtils.isEmpty(loanApplyRequest.expenseTypeName)){

                            Intent intent = new Intent(context, ExpenseDetailActivity.class);
                            ExpenseDetailEntityCollection expenseDetailEntityCollection = new
                                    ExpenseDetailEntityCollection();
                            expenseDetailEntityCollection.expenseDetailULogicEntities =
                                    expenseData;
                            intent.putExtra("value", expenseDetailEntityCollection);
                            intent.putExtra("type", loanApplyRequest.expenseTypeName);
                            intent.putExtra("isBorrow", true);
                            context.startActivity(intent);
                        }
                    }
                });
                break;
            // Row 0 is the head, so the entry for position p is at list index p - 1; position 1
            // shows the first entry.
            case CONTENT_LAYOUT:
                final LoanApplyDetailNodeEntity loanApplyDetailNodeEntity = loanApplyRequest
                        .loanApplyDetailNodeEntityList.get(position - 1);
                // This field always points at the holder of the content row bound most recently.
                // The bank, supplier and branch callbacks write into the holder of the row tapped
                // last.
                borrowApplyItemContentViewHolder = (BorrowApplyItemContentViewHolder) holder;
                // This final copy stays bound to this row's holder in the listeners below, unlike
                // the field, which moves to whichever content row is bound next.
                final BorrowApplyItemContentViewHolder contentViewHolder = borrowApplyItemContentViewHolder;
                // The menu comes from selectPayment, which drops each non-transfer type another
                // entry already uses.
                OnClickSubscribeUtils.clickSubscribe1s(borrowApplyItemContentViewHolder
                        .transferPaymentTypeTv, new OnClickSubscribeUtils.OnClickSubscribeListener()
                {
                    @Override
                    public void onClick(View v) {
                        if (borrowApplyPaymentTypes == null || borrowApplyPaymentTypes.size() ==
                                0) {
                            return;
                        }
                        SelectBtnUtils.showSelectPage(selectPayment(), context, new SelectBtnUtils
                                .SelectListener() {
                            @Override
                            public void getSelectResult(int index, String msg) {
                                // Rejects an index outside the five-entry type list.
                                if (borrowApplyPaymentTypes == null || borrowApplyPaymentTypes
                                        .size() <= index) {
                                    return;
                                }
                                // Any message that is not one of the four non-transfer types
                                // counts as a transfer: the transfer section is shown and
                                // paymentType is set to 2, the code the bind branches below
                                // display as TRANSFER.
                                if (!BorrowApplyPaymentType.CRASH.getMsg().equals(msg) &&
                                        !BorrowApplyPaymentType.CURRENT_UNIT.getMsg().equals(msg) &&
                                        !BorrowApplyPaymentType.DEPOSIT.getMsg().equals(msg) &&
                                        !BorrowApplyPaymentType.WITHHOLDING_TAX.getMsg().equals
                                                (msg)) {
                                    contentViewHolder.borrowItemTransferLl
                                            .setVisibility(View.VISIBLE);
                                    contentViewHolder.transferPaymentTypeTv.setText
                                            (BorrowApplyPaymentType.TRANSFER.getMsg());
                                    contentViewHolder.transferPaymentTypeTv
                                            .setTextColor(Color.parseColor("#FF5C5E63"));

                                    loanApplyDetailNodeEntity.paymentType =
                                            2;

                                } else {
                                    // Non-transfer types hide the bank section, show the chosen
                                    // text and store the code from
                                    // BorrowApplyPaymentType.getTypeIndex.
                                    contentViewHolder.borrowItemTransferLl
                                            .setVisibility(View.GONE);
                                    contentViewHolder.transferPaymentTypeTv
                                            .setText(msg);
                                    contentViewHolder.transferPaymentTypeTv
                                            .setTextColor(Color.parseColor("#FF5C5E63"));
                                    if (BorrowApplyPaymentType.CRASH.getMsg().equals(msg)) {
                                        loanApplyDetailNodeEntity.paymentType =
                                                (BorrowApplyPaymentType.getTypeIndex
                                                        (BorrowApplyPaymentType.CRASH));

                                    } else if (BorrowApplyPaymentType.CURRENT_UNIT.getMsg().equals
                                            (msg)) {
                                        loanApplyDetailNodeEntity.paymentType =
                                                (BorrowApplyPaymentType.getTypeIndex
                                                        (BorrowApplyPaymentType.CURRENT_UNIT));
                                    }
                                    else if(BorrowApplyPaymentType.DEPOSIT.getMsg().equals
                                            (msg)){
                                        loanApplyDetailNodeEntity.paymentType =
                                                (BorrowApplyPaymentType.getTypeIndex
                                                        (BorrowApplyPaymentType.DEPOSIT));
                                    }
                                    else if(BorrowApplyPaymentType.WITHHOLDING_TAX.getMsg().equals
                                            (msg)){
                                        loanApplyDetailNodeEntity.paymentType =
                                                (BorrowApplyPaymentType.getTypeIndex
                                                        (BorrowApplyPaymentType.WITHHOLDING_TAX));
                                    }
                                    selectPayment();

                                }

                            }
                        });
                    }
                });

                // Restores the payment display from the stored code: 1, 4, 5 and 6 hide the bank
                // section and show CRASH, CURRENT_UNIT, DEPOSIT or WITHHOLDING_TAX, and 2 shows
                // TRANSFER with the section visible. Null or any other code leaves the section
                // visible with grey text and the label unset.
                if (loanApplyDetailNodeEntity.paymentType != null && 1 == (loanApplyDetailNodeEntity.paymentType)) {
                    borrowApplyItemContentViewHolder.borrowItemTransferLl.setVisibility(View.GONE);
                    borrowApplyItemContentViewHolder.transferPaymentTypeTv.setText
                            (BorrowApplyPaymentType.CRASH.getMsg());
                    borrowApplyItemContentViewHolder.transferPaymentTypeTv.setTextColor(Color
                            .parseColor("#FF5C5E63"));
                } else if (loanApplyDetailNodeEntity.paymentType != null && 2 == (loanApplyDetailNodeEntity.paymentType)) {
                    borrowApplyItemContentViewHolder.borrowItemTransferLl.setVisibility(View
                            .VISIBLE);
                    borrowApplyItemContentViewHolder.transferPaymentTypeTv.setText
                            (BorrowApplyPaymentType.TRANSFER.getMsg());
                    borrowApplyItemContentViewHolder.transferPaymentTypeTv.setTextColor(Color
                            .parseColor("#FF5C5E63"));
                } else if(loanApplyDetailNodeEntity.paymentType != null && 4 == (loanApplyDetailNodeEntity.paymentType)){
                    borrowApplyItemContentViewHolder.borrowItemTransferLl.setVisibility(View.GONE);
                    borrowApplyItemContentViewHolder.transferPaymentTypeTv.setText
                            (BorrowApplyPaymentType.CURRENT_UNIT.getMsg());
                    borrowApplyItemContentViewHolder.transferPaymentTypeTv.setTextColor(Color
                            .parseColor("#FF5C5E63"));
                }
                else if (loanApplyDetailNodeEntity.paymentType != null && 5 == (loanApplyDetailNodeEntity.paymentType)) {//押金
                    borrowApplyItemContentViewHolder.borrowItemTransferLl.setVisibility(View.GONE);
                    borrowApplyItemContentViewHolder.transferPaymentTypeTv.setText
                            (BorrowApplyPaymentType.DEPOSIT.getMsg());
                    borrowApplyItemContentViewHolder.transferPaymentTypeTv.setTextColor(Color
                            .parseColor("#FF5C5E63"));

                }
                else if(loanApplyDetailNodeEntity.paymentType != null && 6 == (loanApplyDetailNodeEntity.paymentType)){//代扣税金
                    borrowApplyItemContentViewHolder.borrowItemTransferLl.setVisibility(View.GONE);
                    borrowApplyItemContentViewHolder.transferPaymentTypeTv.setText
                            (BorrowApplyPaymentType.WITHHOLDING_TAX.getMsg());
                    borrowApplyItemContentViewHolder.transferPaymentTypeTv.setTextColor(Color
                            .parseColor("#FF5C5E63"));

                }
                else {
                    //默认转账
                    borrowApplyItemContentViewHolder.borrowItemTransferLl.setVisibility(View
                            .VISIBLE);
                    borrowApplyItemContentViewHolder.transferPaymentTypeTv.setTextColor(Color
                            .parseColor("#FFDADADA"));
                }
                // The label counts entries from 1 because position 1 holds the first entry.
                borrowApplyItemContentViewHolder.borrowIndexTv.setText("收款" + position);

                // A null supplierName shows the grey placeholder; otherwise the saved name in dark
                // text.
                if (loanApplyDetailNodeEntity.supplierName == null) {
                    borrowApplyItemContentViewHolder.supplierTv.setText("请选择");
                    borrowApplyItemContentViewHolder.supplierTv.setTextColor(Color.parseColor
                            ("#FFDADADA"));
                } else {
                    borrowApplyItemContentViewHolder.supplierTv.setText(loanApplyDetailNodeEntity
                            .supplierName);
                    borrowApplyItemContentViewHolder.supplierTv.setTextColor(Color.parseColor
                            ("#FF5C5E63"));
                }

                // Records this row's entry and holder before opening the supplier screen, so
                // callBackSupplier updates this row. The current supplierId is passed as
                // preSelectValue when one is set.
                borrowApplyItemContentViewHolder.supplierTv.setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, SupplierActivity.class);
                        if (loanApplyDetailNodeEntity.supplierId != null) {
                            intent.putExtra("preSelectValue", loanApplyDetailNodeEntity.supplierId);
                        }
                        currentLoanApplyDetailNodeEntity = loanApplyDetailNodeEntity;
                        currentContentViewHolder = contentViewHolder;
                        context.startActivity(intent);
                    }
                });
                // Menu order matters: the pay-method callback maps index 1 to private transfer and
                // any other index to public.
                final List<String> payList= new ArrayList<>();
                payList.add(UrbanApplyPaymentType.PUBLIC_TRANSFER.getMsg());
                payList.add(UrbanApplyPaymentType.PRIVATE_TRANSFER.getMsg());
                // Normalises payType during bind: a stored 2 is shown as public transfer, and
                // anything else, null included, is shown as private transfer and rewritten to its
                // getTypeIndex code. A fresh entry with null payType leaves this bind set to
                // private transfer.
                if (loanApplyDetailNodeEntity.payType != null && loanApplyDetailNodeEntity.payType
                        .intValue() == 2) {//PUBLIC_TRANSFER
                              borrowApplyItemContentViewHolder.payment_type_tv.setText(
                                      UrbanApplyPaymentType.PUBLIC_TRANSFER.getMsg()
                            );
                    loanApplyDetailNodeEntity.payType = UrbanApplyPaymentType.getTypeIndex(UrbanApplyPaymentType.PUBLIC_TRANSFER);


                } else {//PRIVATE_TRANSFER
                                    borrowApplyItemContentViewHolder.payment_type_tv.setText(
                                            UrbanApplyPaymentType.PRIVATE_TRANSFER.getMsg()
                            );
                    loanApplyDetailNodeEntity.payType = UrbanApplyPaymentType.getTypeIndex(UrbanApplyPaymentType.PRIVATE_TRANSFER);
                  }
                                    borrowApplyItemContentViewHolder.payment_type_tv.setTextColor
                            (Color.parseColor("#FF5C5E63"));
                // Shows the two-option pay-method menu; the result is written to the label and to
                // this row's entry's payType.
                OnClickSubscribeUtils.clickSubscribe1s(borrowApplyItemContentViewHolder.payment_type_tv,
                        new OnClickSubscribeUtils.OnClickSubscribeListener() {
                    @Override
                    public void onClick(View v) {
                                SelectBtnUtils.showSelectPage
                                        (payList, context, new SelectBtnUtils.SelectListener() {
                                            @Override
                                            public void getSelectResult(int index, String msg) {
                                                if (index == 1) {
                                                    borrowApplyItemContentViewHolder.payment_type_tv
                                                            .setText(UrbanApplyPaymentType
                                                                    .PRIVATE_TRANSFER.getMsg());
                                                    borrowApplyItemContentViewHolder.payment_type_tv
                                                            .setTextColor(
                                                            Color.parseColor("#FF5C5E63"));
                                                    loanApplyDetailNodeEntity.payType =
                                                            UrbanApplyPaymentType
                                                                    .getTypeIndex
                                                                            (UrbanApplyPaymentType
                                                                                    .PRIVATE_TRANSFER);
                                                } else {
                                                    borrowApplyItemContentViewHolder.payment_type_tv
                                                            .setText(UrbanApplyPaymentType
                                                                    .PUBLIC_TRANSFER.getMsg());
                                                    borrowApplyItemContentViewHolder.payment_type_tv
                                                            .setTextColor(
                                                            Color.parseColor("#FF5C5E63"));
                                                    loanApplyDetailNodeEntity.payType =
                                                            UrbanApplyPaymentType
                                                                    .getTypeIndex
                                                                            (UrbanApplyPaymentType
                                                                                    .PUBLIC_TRANSFER);
                            }
                        }
                    });
                    }
                });

                // A null bankOpeningCity shows the grey placeholder; otherwise the saved text in
                // dark.
                if (loanApplyDetailNodeEntity.bankOpeningCity == null) {
                    borrowApplyItemContentViewHolder.tv_bank_card_city.setText("请选择");
                    borrowApplyItemContentViewHolder.tv_bank_card_city.setTextColor(Color
                            .parseColor("#FFDADADA"));
                } else {
                    borrowApplyItemContentViewHolder.tv_bank_card_city.setText
                            (loanApplyDetailNodeEntity.bankOpeningCity);
                    borrowApplyItemContentViewHolder.tv_bank_card_city.setTextColor(Color
                            .parseColor("#FF5C5E63"));

                    // bankOpeningCity is split as "province/city" only when it contains "/".
                    // Otherwise the entry keeps the province and city it has in entityCityMap.
                    if (!TextUtils.isEmpty(loanApplyDetailNodeEntity.bankOpeningCity) &&
                            loanApplyDetailNodeEntity.bankOpeningCity.contains("/")) {
                        String[] split = loanApplyDetailNodeEntity.bankOpeningCity.split("/");
                        // Each entry's own province and city are kept in entityCityMap for the
                        // branch-bank query.
                        entityCityMap.put(loanApplyDetailNodeEntity, new String[]{split[0], split[1]});
                    }
                }
                // Hides the soft keyboard, then fetches the province list and opens the two-level
                // picker for this row's entry and label.
                borrowApplyItemContentViewHolder.tv_bank_card_city.setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InputMethodManager manager = ((InputMethodManager) context
                                .getSystemService(Context.INPUT_METHOD_SERVICE));
                        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        Call<OpeningBankResponse> call = ServiceFactory.getInstance().getCitys()
                                .queryProvinceData(new OpeningBankRequest());
                        call.enqueue(new Callback<OpeningBankResponse>() {
                            @Override
                            public void onResponse(Call<OpeningBankResponse> call, Response<OpeningBankResponse> response) {
                                // A response with no body opens no picker.
                                if (response.body() != null) {
                                    List<OpeningBankEntity> openingBankEntityList = response.body().openingBankEntityList;
                                    options1Items = openingBankEntityList;
                                    // Each province adds one list of its city names to
                                    // options2Items, the second-level shape the picker expects.
                                    for (int i = 0; i < openingBankEntityList.size(); i++) {
                                        ArrayList<String> citiesList = new ArrayList<>();
                                        if (openingBankEntityList.get(i).getCityList().size() == 1){
                                            citiesList.add(openingBankEntityList.get(i).getCityList().get(0).getName());
                                        } else {
                                            for (int j = 0; j < openingBankEntityList.get(i).getCityList().size(); j++) {
                                                citiesList.add(openingBankEntityList.get(i).getCityList().get(j).getName());
                                            }
                                        }
                                        options2Items.add(citiesList);
                                    }
                                    jumpCityChoose((ArrayList<OpeningBankEntity>) options1Items, options2Items,
                                            loanApplyDetailNodeEntity, contentViewHolder.tv_bank_card_city);
                                }

                            }

                            // A failed request is ignored: the field keeps its value and no picker
                            // opens.
                            @Override
                            public void onFailure(Call<OpeningBankResponse> call, Throwable t) {

                            }
                        });

                    }
                });
                // Shows the saved bank name in dark text, or the grey placeholder when none is
                // set.
                if (loanApplyDetailNodeEntity.bank == null) {
                    borrowApplyItemContentViewHolder.transfer_bank.setText("请选择");
                    borrowApplyItemContentViewHolder.transfer_bank.setTextColor(Color.parseColor
                            ("#FFDADADA"));
                } else {
                    borrowApplyItemContentViewHolder.transfer_bank.setText(loanApplyDetailNodeEntity
                            .bank);
                    borrowApplyItemContentViewHolder.transfer_bank.setTextColor(Color.parseColor
                            ("#FF5C5E63"));
                }
                // Records this row's entry and holder before opening the bank screen, so
                // callBackBank fills this row.
                borrowApplyItemContentViewHolder.transfer_bank.setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, BankActivity.class);
                        currentLoanApplyDetailNodeEntity = loanApplyDetailNodeEntity;
                        currentContentViewHolder = contentViewHolder;
                        context.startActivity(intent);
                    }
                });
                // While the one-shot first-load flag is set, this entry's branch name is dropped
                // and the placeholder shown; the flag is reset here, so only the first content row
                // bound after setFristGetInfo(true) is affected.
                if (isFristGetInfo) {
                    loanApplyDetailNodeEntity.bankName = null;
                    isFristGetInfo = false;
                    noTransferBank(borrowApplyItemContentViewHolder);
                } else {
                    if (loanApplyDetailNodeEntity.bankName == null) {
                        noTransferBank(borrowApplyItemContentViewHolder);
                    } else {
                        borrowApplyItemContentViewHolder.transferBankHintTv.setText
                                (loanApplyDetailNodeEntity.bankName);
                        borrowApplyItemContentViewHolder.transferBankHintTv.setTextColor(Color
                                .parseColor("#FF5C5E63"));
                    }
                }


                // Records this row's position in index and its holder, so setBranchBankEntity
                // later updates entry index - 1. The branch query needs the bank name plus the
                // province and city stored for this entry in entityCityMap; each missing piece
                // stops with its own toast.
                borrowApplyItemContentViewHolder.transferBankHintTv.setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        index = position;
                        currentContentViewHolder = contentViewHolder;
                        if (TextUtils.isEmpty(loanApplyDetailNodeEntity.bank)) {
                            ToastAlert.showShort("请选择银行名称");
                            return;
                        }
                        String[] entityCity = entityCityMap.get(loanApplyDetailNodeEntity);
                        if (entityCity == null || TextUtils.isEmpty(entityCity[0])) {
                            ToastAlert.showShort("请先选择省份");
                            return;
                        }
                        if (TextUtils.isEmpty(entityCity[1])) {
                            ToastAlert.showShort("请先选择城市");
                            return;
                        }
                        // subBranchName is sent as "" so the query starts without a name filter;
                        // bank, province and city come from this entry.
                        QueryBranchBankRequest queryBranchBankRequest = new QueryBranchBankRequest();
                        queryBranchBankRequest.bank = loanApplyDetailNodeEntity.bank;
                        queryBranchBankRequest.province = entityCity[0];
                        queryBranchBankRequest.city = entityCity[1];
                        queryBranchBankRequest.subBranchName = "";
                        Intent intent = new Intent(context, BranchBankActivity.class);
                        intent.putExtra("queryBranchBankRequest", queryBranchBankRequest);
                        context.startActivity(intent);
                    }
                });
                // An empty account name shows the hint and hides the clear icon; otherwise the
                // name is shown with the clear icon visible.
                if (TextUtils.isEmpty(loanApplyDetailNodeEntity.accountName)) {
                    borrowApplyItemContentViewHolder.transferAccountHintTv.setVisibility(View
                            .VISIBLE);
                    borrowApplyItemContentViewHolder.transferAccountClearIv.setVisibility(View.GONE);
                    borrowApplyItemContentViewHolder.transferAccountEt.setText("");
                } else {
                    borrowApplyItemContentViewHolder.transferAccountHintTv.setVisibility(View.GONE);
                    borrowApplyItemContentViewHolder.transferAccountEt.setText(loanApplyDetailNodeEntity.accountName);
                    borrowApplyItemContentViewHolder.transferAccountClearIv.setVisibility
                            (View.VISIBLE);
                }
                // Each change to the account-name field is written to the entry; the clear icon
                // shows only while the name is non-empty.
                new JudgeEditTextInputListenerUtils(new JudgeEditTextInputListenerUtils
                        .EditInputListener() {
                    @Override
                    public void getText(String info) {
                        loanApplyDetailNodeEntity.accountName = info;
                        if (TextUtils.isEmpty(loanApplyDetailNodeEntity.accountName)) {
                            borrowApplyItemContentViewHolder.transferAccountClearIv.setVisibility
                                    (View.GONE);
                        } else {
                            borrowApplyItemContentViewHolder.transferAccountClearIv.setVisibility
                                    (View.VISIBLE);
                        }

                    }
                }, borrowApplyItemContentViewHolder.transferAccountHintTv).setListener
                        (borrowApplyItemContentViewHolder.transferAccountEt, false);

                // Clearing sets accountName to null and resets this row's field, hint and icon.
                borrowApplyItemContentViewHolder.transferAccountClearIv.setOnClickListener(new
                                                                                                   View.OnClickListener() {
                                                                                               @Override
                                                                                               public void onClick
                                                                                                       (View view) {
                                                                                                   loanApplyDetailNodeEntity.accountName = null;
                                                                                                   contentViewHolder.transferAccountEt.setText("");
                                                                                                   contentViewHolder.transferAccountHintTv
                                                                                                           .setVisibility(View
                                                                                                                   .VISIBLE);
                                                                                                   contentViewHolder.transferAccountClearIv
                                                                                                           .setVisibility(View
                                                                                                                   .GONE);
                                                                                               }
                                                                                           }
                );

                // A saved account number is shown through BankAccountFormat.format; an empty one
                // shows the hint and hides the clear icon.
                if (TextUtils.isEmpty(loanApplyDetailNodeEntity.accountCode)) {
                    borrowApplyItemContentViewHolder.transferAccountNumberHintTv.setVisibility
                            (View.VISIBLE);
                    borrowApplyItemContentViewHolder.transferAccountNumberClearIv.setVisibility
                            (View.GONE);
                    borrowApplyItemContentViewHolder.transferAccountNumberEt.setText("");
                } else {
                    borrowApplyItemContentViewHolder.transferAccountNumberHintTv.setVisibility
                            (View.GONE);
                    borrowApplyItemContentViewHolder.transferAccountNumberEt.setText
                            (BankAccountFormat.format(loanApplyDetailNodeEntity
                                    .accountCode));
                    borrowApplyItemContentViewHolder.transferAccountNumberClearIv.setVisibility
                            (View.VISIBLE);
                }
                // BankCardTextWatcher reports the field's value, which is stored as accountCode;
                // the clear icon shows only while it is non-empty.
                BankCardTextWatcher.bind(borrowApplyItemContentViewHolder.transferAccountNumberEt,
                        new BankCardTextWatcher.BankCardTextWatcherListener() {
                            @Override
                            public void getListener(String info) {
                                loanApplyDetailNodeEntity.accountCode = info;
                                if (TextUtils.isEmpty(loanApplyDetailNodeEntity.accountCode)) {
                                    borrowApplyItemContentViewHolder.transferAccountNumberClearIv
                                            .setVisibility(
                                                    View.GONE);
                                } else {
                                    borrowApplyItemContentViewHolder.transferAccountNumberClearIv
                                            .setVisibility
                                                    (View.VISIBLE);
                                }

                            }
                        }, borrowApplyItemContentViewHolder.transferAccountNumberHintTv);

                // Clearing sets accountCode to null, empties the field and restores the hint.
                borrowApplyItemContentViewHolder.transferAccountNumberClearIv.setOnClickListener(
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                                loanApplyDetailNodeEntity.accountCode = null;
                                borrowApplyItemContentViewHolder.transferAccountNumberEt
                                        .setText("");
                                borrowApplyItemContentViewHolder.transferAccountNumberHintTv
                                        .setVisibility(View.VISIBLE);
                                borrowApplyItemContentViewHolder.transferAccountNumberClearIv
                                        .setVisibility
                                                (View.GONE);
                    }
                });


                // Stores each parsed amount on the entry. A value above MAX_AMOUNT_VALUE becomes 0
                // with field text "0", so 100000000 is stored as 0 and 99999999.99 is kept. A
                // BALANCE_SUM_SIGN event is posted on EventBus after every change, null included.
                CashierInputUtils.handCashierInput(borrowApplyItemContentViewHolder
                        .transferPaymentSumEt, borrowApplyItemContentViewHolder
                        .transferPaymentSumHintTv, new CashierInputUtils.CashierInputUtilsListener
                        () {
                    @Override
                    public void getCash(Double cash) {
                        if (cash != null && cash > MAX_AMOUNT_VALUE) {
                            loanApplyDetailNodeEntity.amount = 0D;
                            borrowApplyItemContentViewHolder.transferPaymentSumEt.setText("0");
                            ToastAlert.showShort("金额不能大于99999999.99");
                        } else {
                            loanApplyDetailNodeEntity.amount = cash;
                        }
                        EventBus.getDefault().post(new EventBusEntity("BALANCE_SUM_SIGN", null));
                    }
                });
                // Null or 0 shows the hint with an empty field; any other amount is shown through
                // String.valueOf, so 12.5 appears as "12.5".
                if (loanApplyDetailNodeEntity.amount != null && (loanApplyDetailNodeEntity.amount) != 0D) {
                    borrowApplyItemContentViewHolder.transferPaymentSumHintTv.setVisibility(View.GONE);
                    borrowApplyItemContentViewHolder.transferPaymentSumEt.setText(String.valueOf(loanApplyDetailNodeEntity.amount));

                } else {
                    borrowApplyItemContentViewHolder.transferPaymentSumHintTv.setVisibility(View
                            .VISIBLE);
                    borrowApplyItemContentViewHolder.transferPaymentSumEt.setText("");
                }


                // Removes this row's entry and animates the row view recorded in viewMap; the full
                // refresh runs when the animation stops, so the rows renumber only after it ends.
                borrowApplyItemContentViewHolder.deleteContentTv.setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (loanApplyRequest.loanApplyDetailNodeEntityList.contains
                                (loanApplyDetailNodeEntity)) {
                            loanApplyRequest.loanApplyDetailNodeEntityList.remove
                                    (loanApplyDetailNodeEntity);
                            RecycleviewItemAnimatorUtils.startViewAmin(position,
                                    RecycleviewItemAnimatorUtils.getViewFromMap(viewMap, position), new
                                            RecycleviewItemAnimatorUtils.ListenerMe() {
                                                @Override
                                                public void stop() {
                                                    notifyDataSetChanged();
                                                }

                                                @Override
                                                public void start() {

                                                }
                                            });
                        }

                    }
                });
                // The first entry has no delete button, so the last remaining entry cannot be
                // removed from the form.
                if (position == 1) {
                    borrowApplyItemContentViewHolder.deleteContentTv.setVisibility(View.GONE);
                } else {
                    borrowApplyItemContentViewHolder.deleteContentTv.setVisibility(View.VISIBLE);
                }
                break;

            // The footer appends a new transfer entry, paymentType 2, at the footer's own
            // position.
            case BOTTOM_LAYOUT:
                ((BorrowApplyItemFooterViewHolder) holder).footerLl.setOnClickListener(new
                                                                                               View.OnClickListener() {
                                                                                           @Override
                                                                                           public
                                                                                           void onClick(View view) {
                                                                                               // Creates the list on first use so an empty request
                                                                                               // can take entries.
                                                                                               if
                                                                                                       (loanApplyRequest.loanApplyDetailNodeEntityList == null) {
                                                                                                   loanApplyRequest.loanApplyDetailNodeEntityList =
                                                                                                           new ArrayList<>();
                                                                                               }
                                                                                               // At most 100 entries, matching getItemCount's cap
                                                                                               // of 102 rows (100 entries plus head and footer).
                                                                                               if (loanApplyRequest.loanApplyDetailNodeEntityList.size() >= 100) {
                                                                                                   ToastAlert.showShort("添加上限超过100");
                                                                                                   return;
                                                                                               }
                                                                                               LoanApplyDetailNodeEntity loanApplyDetailNodeEntity =
                                                                                                       new LoanApplyDetailNodeEntity();
                                                                                               loanApplyDetailNodeEntity.paymentType =
                                                                                                       2;
                                                                                               loanApplyRequest.loanApplyDetailNodeEntityList.add(loanApplyDetailNodeEntity);
                                                                                               // With n entries the footer sits at n + 1, so the
                                                                                               // new entry takes that position and the footer moves
                                                                                               // to n + 2. With n = 2: the insert is at 3,
                                                                                               // positions 3 and 4 are rebound (5 - 3 = 2 rows),
                                                                                               // and the view scrolls to 4.
                                                                                               notifyItemInserted(position);
                                                                                               notifyItemRangeChanged(position,
                                                                                                       getItemCount() - position);
                                                                                               if (recyclerView != null) {
                                                                                                   recyclerView.smoothScrollToPosition(position + 1);
                                                                                               }
                                                                                           }
                                                                                       }
                );
                break;
        }
    }

    /**
     * Shows the branch placeholder on the given content holder.
     */
    private void noTransferBank(BorrowApplyItemContentViewHolder holder) {
        holder.transferBankHintTv.setText("请选择");
        holder.transferBankHintTv.setTextColor(Color.parseColor
                ("#FFDADADA"));
    }

    /**
     * A null or empty list sets the grey placeholder and returns without storing it. Otherwise it
     * stores the list, rebuilds detailList with one entry per line and writes the sum to
     * expectAmount. Lines of 12.5 and 7.5 give expectAmount 20.0 and a label of "¥" plus
     * DataUtils.dataFormat("20.0"). Any exception stops the update where it occurs and is only
     * printed.
     */
    public void setExpenseData(ArrayList<ExpenseDetailULogicEntity> expenseData) {
        try {
            if (expenseData == null || expenseData.size() == 0) {
                borrowApplyItemHeadViewHolder.borrowDetailTv.setText("请选择");
                borrowApplyItemHeadViewHolder.borrowDetailTv.setTextColor(Color.parseColor
                        ("#FF999999"));
                return;
            }
            this.expenseData = expenseData;
            Double sumValue = 0D;
            // detailList is rebuilt from scratch, so calling again with the same lines gives the
            // same result.
            if (loanApplyRequest.detailList == null) {
                loanApplyRequest.detailList = new ArrayList<>();
            } else {
                loanApplyRequest.detailList.clear();
            }
            for (ExpenseDetailULogicEntity entity : expenseData) {
                LoanApplyRequest.LoanTypeDetailEntity loanTypeEntity = new LoanApplyRequest
                        .LoanTypeDetailEntity();
                sumValue += entity.amount;
                loanTypeEntity.amount = entity.amount;
                // Uses the type picked here when there is one; otherwise each line's own
                // expenseTypeId, which is left unset when null.
                if (selected != -1) {
                    loanTypeEntity.expenseTypeId = expenseTypeEntityList.get(selected).id.longValue();
                } else {
                    if (entity.expenseDetailNameEntity.expenseTypeId != null) {
                        loanTypeEntity.expenseTypeId = entity.expenseDetailNameEntity
                                .expenseTypeId;
                    }
                }

                loanTypeEntity.expenseTypeDetailId = entity.expenseDetailNameEntity.id;
                loanTypeEntity.expenseDetailTypeDesc = entity.expenseDetailNameEntity.name;
                loanApplyRequest.detailList.add(loanTypeEntity);
            }
            // expectAmount is the plain sum of the line amounts, with no rounding applied here.
            loanApplyRequest.expectAmount = sumValue;
            DecimalFormat df = new DecimalFormat("0.00");
            borrowApplyItemHeadViewHolder.borrowDetailTv.setText("¥" + DataUtils.dataFormat("" +
                    sumValue));
            borrowApplyItemHeadViewHolder.borrowDetailTv.setTextColor(Color.parseColor("#F16164"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the province/city picker for one entry. On a pick it stores the province and city
     * names for the branch query, the province and city ids in citys, and the display text; it
     * then notifies listener.
     */
    private void jumpCityChoose(final ArrayList<OpeningBankEntity> options1Items, final ArrayList<ArrayList<String>> options2Items, final LoanApplyDetailNodeEntity loanApplyDetailNodeEntity, final TextView tv_bank_card_city) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Names come from the picked province and its city list, at the same indexes the
                // picker reports.
                String provinceName = options1Items.get(options1).getPrivnce().getName();
                String cityName = options1Items.get(options1).getCityList().get(option2).getName();
                entityCityMap.put(loanApplyDetailNodeEntity, new String[]{provinceName, cityName});
                // The display text joins the province and city with no "/", so a rebind does not
                // split it and the names stored in entityCityMap stay in use.
                String barCity = options1Items.get(options1).getPickerViewText() + options2Items.get(options1).get(option2);
                // citys holds the province id, then the city id; listener receives them in that
                // order.
                loanApplyDetailNodeEntity.citys = new Integer[]{options1Items.get(options1).getPrivnce().getId(),
                        options1Items.get(options1).getCityList().get(option2).getId()};
                if (listener != null) {
                    listener.onClick(loanApplyDetailNodeEntity, loanApplyDetailNodeEntity.citys[0], loanApplyDetailNodeEntity.citys[1]);
                }
                tv_bank_card_city.setText(barCity);
                tv_bank_card_city.setTextColor(Color.parseColor("#FF5C5E63"));
                loanApplyDetailNodeEntity.bankOpeningCity = barCity;
            }
        }).build();

        // Two levels: provinces, and for each province the city names at the same index.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * Applies the branch chosen on the branch screen to entry index - 1 (position 3 maps to list
     * index 2); null clears bankName. The label of the holder recorded at the branch tap shows the
     * name, or the placeholder when empty. An exception, such as an index outside the list, is
     * printed and the update skipped.
     */
    public void setBranchBankEntity(BranchBankEntity branchBankEntity) {
        try {
            currentLoanApplyDetailNodeEntity = loanApplyRequest.loanApplyDetailNodeEntityList.get(index - 1);
            if (currentLoanApplyDetailNodeEntity != null) {
                if (branchBankEntity != null) {
                    currentLoanApplyDetailNodeEntity.bankName = branchBankEntity.subBranchName;
                } else {
                    currentLoanApplyDetailNodeEntity.bankName = null;
                }

                if (currentContentViewHolder != null) {

                    if (!TextUtils.isEmpty(currentLoanApplyDetailNodeEntity.bankName)) {
                        currentContentViewHolder.transferBankHintTv.setText
                                (currentLoanApplyDetailNodeEntity.bankName);
                        currentContentViewHolder.transferBankHintTv.setTextColor(Color
                                .parseColor("#FF5C5E63"));
                    } else {
                        noTransferBank(currentContentViewHolder);
                    }


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the payment menu. TRANSFER stays listed, and each of the four other types is removed
     * once any entry's paymentType equals its getTypeIndex code, the row being edited included.
     * Each entry needs a non-null paymentType here, because the value is unboxed to int. Entries
     * coded 2 and getTypeIndex(DEPOSIT) give a menu without DEPOSIT.
     */
    public List<String> selectPayment(){
        List<String> list = new ArrayList<>();
        list.add(BorrowApplyPaymentType.TRANSFER.getMsg());
        list.add(BorrowApplyPaymentType.CRASH.getMsg());
        list.add(BorrowApplyPaymentType.CURRENT_UNIT.getMsg());
        list.add(BorrowApplyPaymentType.DEPOSIT.getMsg());
        list.add(BorrowApplyPaymentType.WITHHOLDING_TAX.getMsg());
        if(loanApplyRequest.loanApplyDetailNodeEntityList.size() >= 1) {
            for (int i = 0; i < loanApplyRequest.loanApplyDetailNodeEntityList.size(); i++) {
                int paymentType = (int) loanApplyRequest.loanApplyDetailNodeEntityList.get(i).paymentType;
                if (BorrowApplyPaymentType.getTypeIndex(BorrowApplyPaymentType.CRASH) == paymentType) {
                    list.remove(BorrowApplyPaymentType.CRASH.getMsg());
                }
                if (BorrowApplyPaymentType.getTypeIndex(BorrowApplyPaymentType.CURRENT_UNIT) == paymentType ) {
                    list.remove(BorrowApplyPaymentType.CURRENT_UNIT.getMsg());
                }
                if (BorrowApplyPaymentType.getTypeIndex(BorrowApplyPaymentType.DEPOSIT) == paymentType ) {
                    list.remove(BorrowApplyPaymentType.DEPOSIT.getMsg());
                }
                if (BorrowApplyPaymentType.getTypeIndex(BorrowApplyPaymentType.WITHHOLDING_TAX) == paymentType ) {
                    list.remove(BorrowApplyPaymentType.WITHHOLDING_TAX.getMsg());
                }

            }
        }
        return list;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the head row.
        if (position == 0) return HEAD_LAYOUT;

        // With no entries, every position after the head is the footer; getItemCount gives 2 then.
        if (loanApplyRequest.loanApplyDetailNodeEntityList == null || loanApplyRequest
                .loanApplyDetailNodeEntityList.size() == 0) {
            return BOTTOM_LAYOUT;
        }
        // Positions 1 to size are entries and the rest is the footer: with 3 entries, 0 is head,
        // 1–3 are content and 4 is footer.
        if (position > 0 && position <= loanApplyRequest.loanApplyDetailNodeEntityList.size()) {
            return CONTENT_LAYOUT;
        } else {
            return BOTTOM_LAYOUT;
        }

    }

    @Override
    public int getItemCount() {
        if (loanApplyRequest.loanApplyDetailNodeEntityList != null) {
            // Entries plus head and footer, capped at 102; a null list counts as 2 rows.
            return loanApplyRequest.loanApplyDetailNodeEntityList.size() + 2 <= 102 ?
                    loanApplyRequest.loanApplyDetailNodeEntityList.size() + 2 : 102;
        } else {
            return 2;
        }
    }

    /**
     * The default listener does nothing, so picking a city works before setOnclickLinsenter is
     * called; jumpCityChoose also skips a null listener.
     */
    private OnClicklistener listener = new OnClicklistener() {
        @Override
        public void onClick(LoanApplyDetailNodeEntity expenseDetailEntity, int city, int area) {

        }
    };

    /**
     * Replaces the city-pick listener; null is accepted, and then no callback runs.
     */
    public void setOnclickLinsenter(OnClicklistener linsenter) {
        this.listener = linsenter;
    }

    /**
     * Called after a city pick with the entry, then its province id as city and its city id as
     * area.
     */
    public interface OnClicklistener {
        void onClick(LoanApplyDetailNodeEntity expenseDetailEntity, int city, int area);
    }

    /**
     * True when any non-null entry has paymentType 1; false for a null or empty list.
     */
    private boolean isExistCrashType() {
        if (loanApplyRequest.loanApplyDetailNodeEntityList == null || loanApplyRequest
                .loanApplyDetailNodeEntityList.size() == 0) {
            return false;
        }
        for (LoanApplyDetailNodeEntity entity : loanApplyRequest.loanApplyDetailNodeEntityList) {
            if (entity != null && entity.paymentType != null && (entity.paymentType) == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores both lists as given, using empty lists for null, and shows "去上传" when both are empty
     * or the combined count otherwise. With 2 paths and 1 record the label is "3个附件". Exceptions,
     * such as an unbound head row, are printed and the label is not updated.
     */
    public void setImageFileList(ArrayList<String> imageFileList, List<AttachmentDtos> attachFileData) {
        try {
            this.imageFileList = imageFileList;
            this.attachFileData = attachFileData;
            if (imageFileList == null) {
                this.imageFileList = new ArrayList<>();
            }
            if (attachFileData == null) {
                this.attachFileData = new ArrayList<>();
            }
            // The count is the sum of both lists, with no check for an attachment appearing in
            // both.
            int size = this.attachFileData.size() + this.imageFileList.size();
            if (size == 0) {
                borrowApplyItemHeadViewHolder.extraFileTv.setText("去上传");
            } else {
                borrowApplyItemHeadViewHolder.extraFileTv.setText(String.valueOf(size) + "个附件");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies the bank chosen on the bank screen to the entry recorded by the last bank tap,
     * setting bankAbbr and bank; a null result clears both. Needs that tap to have happened,
     * because the recorded entry and holder are dereferenced on the else paths.
     */
    public void callBackBank(QueryBankEntity.BankInfo entity) {

        if (currentLoanApplyDetailNodeEntity != null && entity != null) {
            currentLoanApplyDetailNodeEntity.bankAbbr = entity.bankAbbr;
            currentLoanApplyDetailNodeEntity.bank = entity.bankName;
        } else {
            currentLoanApplyDetailNodeEntity.bankAbbr = null;
            currentLoanApplyDetailNodeEntity.bank = null;

        }

        // The bank label gets the entry's bank in dark text; after a null result, bank is null, so
        // the label gets null text.
        if (currentContentViewHolder != null) {
            currentContentViewHolder.transfer_bank.setText(currentLoanApplyDetailNodeEntity.bank);
            currentContentViewHolder.transfer_bank.setTextColor(Color.parseColor("#FF5C5E63"));
        } else {
            currentContentViewHolder.transfer_bank.setText("请选择");
            currentContentViewHolder.transfer_bank.setTextColor(Color.parseColor("#FFDADADA"));

        }
    }
}
