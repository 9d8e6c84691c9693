/*
 * Drives a loan application form, either blank or prefilled from an existing loan record passed in
 * the intent, and submits it through the presenter. On creation it builds a LoanApplyRequest,
 * copies any existing record into it and hands that same request object to BorrowApplyAdapter,
 * which edits it in place. Selection screens report back through EventBus messages, which
 * handleEventBus routes into the adapter or into the attachment lists. Submitting validates the
 * adapter's request, merges image paths and the other attachment lists into one attachment list,
 * then calls commitApply. Presenter callbacks close the loading dialog and either show the result
 * or broadcast close and refresh events and finish.
 */
package com.melnono.oa.ui.home.work.reimbursement.borrowapply;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.BranchBankEntity;
import com.melnono.oa.manage.entity.entity.ExpenseDetailNameEntity;
import com.melnono.oa.manage.entity.entity.ExpenseTypeEntity;
import com.melnono.oa.manage.entity.entity.LoanApplyDetailNodeEntity;
import com.melnono.oa.manage.entity.entity.LoanDetailEntity;
import com.melnono.oa.manage.entity.entity.OptionEntity;
import com.melnono.oa.manage.entity.entity.QueryBankEntity;
import com.melnono.oa.manage.entity.entity.QuerySupplierEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementApplyUserDataEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementAttachmentPicEntity;
import com.melnono.oa.manage.entity.request.LoanApplyRequest;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.ApplyLinearLayoutManager;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailEntityCollection;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailULogicEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.uploadfile.UpImageFileEntity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 借款申请
 */

public class BorrowApplyActivity extends BaseActivity<IBorrowApplyContract.IBorrowApplyView, BorrowApplyPresener> implements IBorrowApplyContract.IBorrowApplyView {

    private BorrowApplyViewHolder borrowApplyViewHolder;
    private ApplyLinearLayoutManager linearLayoutManager;
    private BorrowApplyAdapter borrowApplyAdapter;
    /**
     * Created in initControl and shared with the adapter, so edits made in the list rows land in
     * this same object.
     */
    private LoanApplyRequest loanApplyRequest; //借款申请请求参数
    private LoanDetailEntity mLoanDetailEntity;
    private BorrowApplyPresener borrowApplyPresener;

    private int mProvinceId;
    private int mCityId;
    private List<String> accountNoList = new ArrayList<>();
    private int[] arr = {};

    /**
     * Holds the last payee entry checked by the submit validation loop.
     */
    private LoanApplyDetailNodeEntity loanApplyDetailNodeEntity;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_borrowapply;
    }

    /**
     * Non-image attachments whose names end in a known archive, spreadsheet, Word or PDF suffix;
     * replaced wholesale when an upload result event arrives.
     */
    private List<AttachmentDtos> mFileList = new ArrayList<>();
    /**
     * URLs of image attachments, also replaced by upload result events; turned into attachment
     * entities only at submit time.
     */
    private ArrayList<String> imageFileList = new ArrayList<>();
    //其他类型的附件
    private List<AttachmentDtos> otherAttachFile = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The record is read first so it is already set when initControl converts it after the
        // base setup.
        mLoanDetailEntity = (LoanDetailEntity) getIntent().getSerializableExtra("data");
        super.onCreate(savedInstanceState);

        // Must run after super.onCreate, because it uses borrowApplyViewHolder and
        // borrowApplyPresener, which are assigned in initViewBean and initPresenter.
        initControl();
    }

    //如果是详情过来的 进行数据转换
    private void convertData(LoanDetailEntity mLoanDetailEntity) {
        if (mLoanDetailEntity != null) {
            // Both totals take the record's single amount, so an edited loan starts with expected
            // and loan amounts equal.
            loanApplyRequest.loanAmount = mLoanDetailEntity.amount;  //借款总金额
            loanApplyRequest.expectAmount = mLoanDetailEntity.amount; //预期总金额  和借款金额是一样的
            loanApplyRequest.reason = mLoanDetailEntity.reason; //摘要
            loanApplyRequest.expenseTypeId = mLoanDetailEntity.expenseTypeId;//费用类别id
            loanApplyRequest.expenseTypeName = mLoanDetailEntity.expenseTypeName;//费用类别名称
            for (int i = 0; i < mLoanDetailEntity.loanDetailsList.size(); i++) {
                LoanApplyDetailNodeEntity nodeEntity = new LoanApplyDetailNodeEntity();
                nodeEntity.accountCode = mLoanDetailEntity.loanDetailsList.get(i).accountCode;
                nodeEntity.accountName = mLoanDetailEntity.loanDetailsList.get(i).accountName;
                nodeEntity.amount = mLoanDetailEntity.loanDetailsList.get(i).amount;
                nodeEntity.bankName = mLoanDetailEntity.loanDetailsList.get(i).bankName;
                nodeEntity.bank = mLoanDetailEntity.loanDetailsList.get(i).bank;
                nodeEntity.paymentType = mLoanDetailEntity.loanDetailsList.get(i).paymentType;
                nodeEntity.supplierId = mLoanDetailEntity.loanDetailsList.get(i).supplierId;
                nodeEntity.supplierName = mLoanDetailEntity.loanDetailsList.get(i).supplierName;
                // The record's cityNames text becomes the node's bankOpeningCity, which the submit
                // check requires for transfer payments.
                nodeEntity.bankOpeningCity = mLoanDetailEntity.loanDetailsList.get(i).cityNames;
                nodeEntity.citys = mLoanDetailEntity.loanDetailsList.get(i).citys;
                nodeEntity.payType = mLoanDetailEntity.loanDetailsList.get(i).payType; //付款方式
                loanApplyRequest.loanApplyDetailNodeEntityList.add(nodeEntity); //收款信息
            }
            for (int i = 0; i < mLoanDetailEntity.loanDetailDTOList.size(); i++) {
                LoanDetailEntity.LoanDetailDTOEntity entity = mLoanDetailEntity.loanDetailDTOList.get(i);
                LoanApplyRequest.LoanTypeDetailEntity requestEntity = new LoanApplyRequest.LoanTypeDetailEntity();
                requestEntity.expenseTypeId = entity.expenseTypeId;
                requestEntity.expenseTypeDetailId = entity.expenseTypeDetailId;
                requestEntity.expenseDetailTypeDesc = entity.expenseTypeDetailName;
                requestEntity.amount = entity.amount;
                loanApplyRequest.detailList.add(requestEntity); // 借款明细
            }
            //分离附件
            seperateData(mLoanDetailEntity, imageFileList);
        }
        if (loanApplyRequest.loanApplyDetailNodeEntityList == null) {
            loanApplyRequest.loanApplyDetailNodeEntityList = new ArrayList<>();
        }
        // Keeps at least one payee row on screen; a new form starts with a single transfer-type
        // entry (paymentType 2) that has no amount yet.
        if (loanApplyRequest.loanApplyDetailNodeEntityList.size() == 0) {
            LoanApplyDetailNodeEntity entity = new LoanApplyDetailNodeEntity();
            entity.paymentType = 2; //默认是转账
            loanApplyRequest.loanApplyDetailNodeEntityList.add(entity);
        }
        // A new application asks the presenter for the user's default account, which
        // getDefaultDataSuccess later writes into this first row.
        if (mLoanDetailEntity == null) {
            showLoadingDialog();
            borrowApplyPresener.getDefaultData(); //获取账户默认信息
        } else {
            // An existing record is sent back with its id and receiptEditType 1, so the request
            // refers to that record rather than a new one.
            loanApplyRequest.receiptEditType = 1;
            loanApplyRequest.id = mLoanDetailEntity.id;
        }
    }

    // 借款明细格式转换
    private ArrayList<ExpenseDetailULogicEntity> getBorrowDetailList(List<LoanApplyRequest.LoanTypeDetailEntity> detailList) {
        // Maps request detail lines into the rows the adapter shows; a null or empty input gives
        // an empty list, not null.
        ArrayList<ExpenseDetailULogicEntity> list = new ArrayList<>();
        if (detailList != null && detailList.size() > 0) {
            for (int i = 0; i < detailList.size(); i++) {
                LoanApplyRequest.LoanTypeDetailEntity entity = detailList.get(i);
                ExpenseDetailULogicEntity eULogicEntity = new ExpenseDetailULogicEntity();
                eULogicEntity.amount = entity.amount;
                ExpenseDetailNameEntity detailNameEntity = new ExpenseDetailNameEntity();
                detailNameEntity.id = entity.expenseTypeDetailId;
                detailNameEntity.name = entity.expenseDetailTypeDesc;
                detailNameEntity.expenseTypeId = entity.expenseTypeId;

                eULogicEntity.expenseDetailNameEntity = detailNameEntity;
                list.add(eULogicEntity);
            }
        }
        return list;
    }

    private void initControl() {
        // Both lists are created before convertData runs, because it appends to them rather than
        // replacing them.
        loanApplyRequest = new LoanApplyRequest();
        loanApplyRequest.loanApplyDetailNodeEntityList = new ArrayList<>();
        loanApplyRequest.detailList = new ArrayList<>();
        convertData(mLoanDetailEntity);

        linearLayoutManager = new ApplyLinearLayoutManager(this);
        borrowApplyAdapter = new BorrowApplyAdapter(this, loanApplyRequest, borrowApplyViewHolder.recyclerView);
        borrowApplyViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        borrowApplyViewHolder.recyclerView.setAdapter(borrowApplyAdapter);
        // Shows the starting total at once, for example the amounts copied from an existing record
        // or ¥0.00 for a new form.
        showBalanceValue(loanApplyRequest);
        showLoadingDialog();
        borrowApplyPresener.getExpenseTypeData(); // 获取费用类别数据

        borrowApplyViewHolder.commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交
                LoanApplyRequest applyRequest = borrowApplyAdapter.getBorrowApplyEntity();
                if (applyRequest == null) return;
                // A null amount and an amount of exactly 0.0 both count as missing.
                if (applyRequest.expectAmount == null || applyRequest.expectAmount == 0.0) {
                    ToastAlert.showShort("请输入借款金额");
                    return;
                }
                if (TextUtils.isEmpty(applyRequest.reason)) {
                    ToastAlert.showShort("请输入摘要");
                    return;
                }
                if (applyRequest.loanApplyDetailNodeEntityList == null || applyRequest.loanApplyDetailNodeEntityList.size() == 0) {
                    ToastAlert.showShort("借款不能为空");
                    return;
                }
                accountNoList = new ArrayList<String>();
                boolean isRepeat = false;
                for (int i = 0; i < applyRequest.loanApplyDetailNodeEntityList.size(); i++) {
                    loanApplyDetailNodeEntity = applyRequest.loanApplyDetailNodeEntityList.get(i);
                    // Null rows are skipped without a message; each other row must have both a
                    // receipt type and a pay type.
                    if (loanApplyDetailNodeEntity != null) {
                        if (loanApplyDetailNodeEntity.paymentType == null) {
                            ToastAlert.showShort("借款" + (i + 1) + "未选择收款方式！");
                            return;
                        }
                        if (loanApplyDetailNodeEntity.payType == null) {
                            ToastAlert.showShort("借款" + (i + 1) + "未选择付款方式！");
                            return;
                        }
                        // Only transfer rows (paymentType 2) need bank, opening city, account name
                        // and account number; the messages number rows from 1.
                        if (loanApplyDetailNodeEntity.paymentType == 2) {
                            if (TextUtils.isEmpty(loanApplyDetailNodeEntity.bank)) {
                                ToastAlert.showShort("请输入收款" + (i + 1) + "的银行名称");
                                return;
                            }
                            if (TextUtils.isEmpty(loanApplyDetailNodeEntity.bankOpeningCity)) {
                                ToastAlert.showShort("请输入收款" + (i + 1) + "的银行卡开户城市");
                                return;
                            }
                            if (TextUtils.isEmpty(loanApplyDetailNodeEntity.accountName)) {
                                ToastAlert.showShort("请输入收款" + (i + 1) + "的账户！");
                                return;
                            }
                            if (TextUtils.isEmpty(loanApplyDetailNodeEntity.accountCode)) {
                                ToastAlert.showShort("请输入收款" + (i + 1) + "的账号！");
                                return;
                            }
                            //取到城市ID
                            borrowApplyAdapter.setOnclickLinsenter(new BorrowApplyAdapter.OnClicklistener() {
                                @Override
                                public void onClick(LoanApplyDetailNodeEntity mEntity, int mProvinceId, int mCityId) {
                                    mEntity.citys = new Integer[]{mProvinceId, mCityId};
                                }
                            });

                            //判断账号是否重复
                            if (!isRepeat) {
                                for (int j = 0; j < accountNoList.size(); j++) {
                                    if (accountNoList.get(j).equals(loanApplyDetailNodeEntity.accountCode)) {
                                        isRepeat = true;
                                        break;
                                    }
                                }
                            }
                            accountNoList.add(loanApplyDetailNodeEntity.accountCode);
                        }
                        // Every non-null row, whatever its payment type, needs an amount greater
                        // than zero.
                        if (loanApplyDetailNodeEntity.amount == null || loanApplyDetailNodeEntity.amount <= 0) {
                            ToastAlert.showShort("请输入收款" + (i + 1) + "的收款金额");
                            return;
                        }
                    }
                }

                try {
                    // A new list is built on each submit, so submitting again after a failure does
                    // not repeat attachments.
                    List<ReimbursementAttachmentPicEntity> reimbursementAttachmentPicEntityList = new ArrayList<>();
                    if (imageFileList != null && imageFileList.size() > 0) {
                        for (int i = 0; i < imageFileList.size(); i++) {
                            ReimbursementAttachmentPicEntity picEntity = new ReimbursementAttachmentPicEntity();
                            picEntity.urlPath = imageFileList.get(i);
                            String str = imageFileList.get(i);
                            String[] attachmentNameArray = str.split("/");
                            // The file name is the text after the last slash, e.g.
                            // "upload/2/a.jpg" gives "a.jpg"; a path with no slash is used whole.
                            picEntity.name = attachmentNameArray[attachmentNameArray.length - 1];
                            //处理附件
                            reimbursementAttachmentPicEntityList.add(picEntity);
                        }
                    }
                    applyRequest.reimbursementAttachmentPicEntityList = reimbursementAttachmentPicEntityList;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //附件
                List<AttachmentDtos> allAttachFile = new ArrayList<>(otherAttachFile);
                allAttachFile.addAll(mFileList);
                for (int i = 0; i < allAttachFile.size(); i++) {
                    //处理附件
                    try {
                        ReimbursementAttachmentPicEntity picEntity = new ReimbursementAttachmentPicEntity();
                        picEntity.name = allAttachFile.get(i).name;
                        picEntity.urlPath = allAttachFile.get(i).url;

                        applyRequest.reimbursementAttachmentPicEntityList.add(picEntity);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // The amount sent as the loan total is always the expected amount entered on the
                // form.
                applyRequest.loanAmount = applyRequest.expectAmount;
                showLoadingDialog();
                borrowApplyPresener.commitApply(applyRequest);
            }
        });

        //延迟刷新借款明细与附件
        Handler handler = new Handler();
        // Runs on the main thread 100 ms after setup and pushes the converted detail lines and
        // attachment lists into the adapter.
        handler.postDelayed(new Runnable() {

            public void run() {
                borrowApplyAdapter.setExpenseData(getBorrowDetailList(loanApplyRequest.detailList));
                borrowApplyAdapter.setImageFileList(imageFileList, mFileList);
            }
        }, 100L);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        //处理eventbus 广播
        if (eventBusMsg.getTypeStr().equals("BALANCE_SUM_SIGN")) { // 刷新汇总金额
            // Totals are recomputed from the adapter's current request, so changes made in the
            // rows are included.
            showBalanceValue(borrowApplyAdapter.getBorrowApplyEntity());
        } else if (eventBusMsg.getTypeStr().equals("SELECTED_SUPPLIER_FOR_BORROW")) { //供应商回调
            QuerySupplierEntity entity = (QuerySupplierEntity) eventBusMsg.getObject();
            borrowApplyAdapter.callBackSupplier(entity);
        } else if ("REIMBURSEMENT_FILE_TRANSPORT".equals(eventBusMsg.getTypeStr())) { //上传的图片
            UpImageFileEntity fileEntity = (UpImageFileEntity) eventBusMsg.getObject();
            // The upload screen's lists replace the current ones, so the next submit sends these,
            // while otherAttachFile is kept as it was.
            imageFileList = fileEntity.filePathList;
            mFileList = fileEntity.fileList;
            borrowApplyAdapter.setImageFileList(imageFileList, mFileList);
        } else if (eventBusMsg.getTypeStr().equals("SELECTED_BANK_FOR_BORROW")) {
            QueryBankEntity.BankInfo bankInfo = (QueryBankEntity.BankInfo) eventBusMsg.getObject();
            borrowApplyAdapter.callBackBank(bankInfo);  //银行回调
        } else if ("EXPENSE_DETAIL_ACTION".equals(eventBusMsg.getTypeStr())) { //费用明细项回调
            ExpenseDetailEntityCollection expenseDetailEntityCollection = (ExpenseDetailEntityCollection) eventBusMsg.getObject();
            borrowApplyAdapter.setExpenseData(expenseDetailEntityCollection.expenseDetailULogicEntities);
        } else if (eventBusMsg.getTypeStr().equals("OPTION_ACTION")) { // 选择收款方式 付款方式监听
            OptionEntity entity = (OptionEntity) eventBusMsg.getObject();
            int mPosition = entity.position;
            // Only a receipt-method choice changes the adapter; a pay-method choice is ignored
            // here.
            if (entity.isNeedReceive) { //是收款方式
                borrowApplyAdapter.setSelection(mPosition);
            }
        } else if (eventBusMsg.getTypeStr().equals("SELECTED_BRANCH_BANK_FOR_BORROW")) { // 支行选择
            BranchBankEntity entity = (BranchBankEntity) eventBusMsg.getObject();
            borrowApplyAdapter.setBranchBankEntity(entity);
        }
    }

    @Override
    protected BorrowApplyPresener initPresenter() {
        borrowApplyPresener = new BorrowApplyPresener(this);
        return borrowApplyPresener;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        borrowApplyViewHolder = new BorrowApplyViewHolder(contentView);
        return borrowApplyViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText("返回").setMidtText("借款");
    }

    //统计收款金额
    private void showBalanceValue(LoanApplyRequest applyRequest) {
        // A null request, a null list or an empty list all show ¥0.00.
        if (applyRequest == null || applyRequest.loanApplyDetailNodeEntityList == null || applyRequest.loanApplyDetailNodeEntityList.size() == 0) {
            borrowApplyViewHolder.sumMoneyTv.setText("¥0.00");
            return;
        }
        Double sum = 0.0;
        for (int i = 0; i < applyRequest.loanApplyDetailNodeEntityList.size(); i++) {
            // Rows or amounts that are null are left out; e.g. 100.5, 20 and null give 120.5,
            // passed as the string "120.5" to DataUtils.dataFormat.
            if (applyRequest.loanApplyDetailNodeEntityList.get(i) != null && applyRequest.loanApplyDetailNodeEntityList.get(i).amount != null)
                sum += applyRequest.loanApplyDetailNodeEntityList.get(i).amount;
        }
        borrowApplyViewHolder.sumMoneyTv.setText("¥" + DataUtils.dataFormat("" + sum)); // 格式化数据

    }

    @Override
    public void success() {
        // The presenter may call back off the main thread, so the dialog, toast and finish run
        // through runOnUiThread.
        runOnUiThread(new Runnable() { //UI线程处理
            @Override
            public void run() {
                dismissLoadingDialog();
                ToastAlert.showShort("借款申请成功！");
                // Events go out to close the detail, apply-list, reimbursement and loan-detail
                // screens and to refresh the list, and then this screen finishes.
                EventBus.getDefault().post(new EventBusEntity("CLOSE_DETAIL_FOR_REIMBURSEMENT", null)); //通知关闭详情页面
                EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_APPLY_SUCCESS", null)); //报销申请成功 关闭申请列表页

                EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_PAGE_CLOSE_ACTION", null)); //通知关闭报销页面

                //关闭借款申请页面&& eventbus通知刷新借款列表
                EventBus.getDefault().post(new EventBusEntity("CLOSE_LOANDETAIL_PAGE_ACTION", null)); //关闭借款详情界面
                EventBus.getDefault().post(new EventBusEntity("REFRESH_REIMBURSEMENT_LIST", null)); //通知刷新借款列表

                finish();
            }
        });
    }

    @Override
    public void failure(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                // The presenter's error text is shown in a dialog, and the form stays open for
                // correction.
                AlertDialogUtils.showAlertDialog(BorrowApplyActivity.this, msg); //弹窗提示
            }
        });
    }

    @Override
    public void getDefaultDataSuccess(ReimbursementApplyUserDataEntity entity) {
        // Unlike success and failure, this callback calls the UI directly, without runOnUiThread.
        dismissLoadingDialog();
        try {
            // The defaults go into the first payee row only, the one convertData always guarantees
            // exists.
            LoanApplyDetailNodeEntity nodeEntity = loanApplyRequest.loanApplyDetailNodeEntityList.get(0);
            nodeEntity.accountCode = entity.accountCode;
            nodeEntity.accountName = entity.accountName;
            nodeEntity.bankName = entity.bankName;
            nodeEntity.bank = entity.bank;
            borrowApplyAdapter.setFristGetInfo(true);
            borrowApplyAdapter.notifyDataSetChanged();
        } catch (
                Exception e)

        {

        }
    }

    @Override
    public void getDefaultDataFailure(String errMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errMsg);
    }

    // 分离文件与图片数据
    private void seperateData(LoanDetailEntity mLoanDetailEntity, ArrayList<String> imageFileList) {
        // Takes the field imageFileList as its list argument, while file entries go straight into
        // the mFileList and otherAttachFile fields.
        if (mLoanDetailEntity.attachmentDtosList == null) return;
        for (int i = 0; i < mLoanDetailEntity.attachmentDtosList.size(); i++) {
            AttachmentDtos entity = mLoanDetailEntity.attachmentDtosList.get(i);
            // Attachments with a null name are dropped completely and are not sent again on
            // submit.
            if (entity.name != null) {
                String str = entity.name;
                // 图片 jpg png jpeg webp
                if (str.endsWith(".jpg") || str.endsWith(".png") || str.endsWith(".jpeg") || str.endsWith(".webp") || str.endsWith(".JPG") || str.endsWith(".PNG") || str.endsWith(".JPEG") || str.endsWith(".WEBP")) {
                    entity.type = "picture";
                    // Only the URL of an image is kept; its name is taken from the URL again at
                    // submit time.
                    imageFileList.add(entity.url); //图片集合
                }
                // 压缩包 zip rar
                else if (str.endsWith(".zip") || str.endsWith(".rar")) {
                    entity.type = "archive";
                    mFileList.add(entity);
                    // 表格
                } else if (str.endsWith(".xls") || str.endsWith(".xlsx")) {
                    entity.type = "xls";
                    mFileList.add(entity); //文件列表
                } else if (str.endsWith(".doc") || str.endsWith(".docx")) {
                    entity.type = "word";
                    mFileList.add(entity); //文件列表
                } else if (str.endsWith(".pdf")) {
                    entity.type = "pdf";
                    mFileList.add(entity); //文件列表
                } else {
                    // Unrecognised types keep their type field as it was and are sent before the
                    // classified files on submit.
                    otherAttachFile.add(entity); //其他类型的附件
                }
            }
        }
    }

    @Override
    public void getExpenseTypeDataFailure(String msg) {
        // A failed load of expense types only closes the loading dialog; the message is not shown.
        dismissLoadingDialog();
    }

    @Override
    public void getExpenseTypeDataSuccess(List<ExpenseTypeEntity> expenseTypeEntityList) {
        dismissLoadingDialog();
        // The loaded expense types are handed to the adapter for the form to use.
        borrowApplyAdapter.setExpenseTypeEntityData(expenseTypeEntityList);
    }
}
