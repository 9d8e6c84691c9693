/*
 * Builds and submits a reimbursement form. On create it does one of two things: it loads an
 * existing reimbursement passed as the "data" extra and converts each part into UI lists, or it
 * asks the presenter for default payee data for a new form. The parts are expense details,
 * attachments, related bills, cost shares, over-standard rows, loan write-offs, invoices and payee
 * rows. The lists live in fields of this activity and are handed to UrbanTransportAdapter, and
 * handleEventBus swaps a field and pushes it to the adapter again whenever another screen posts an
 * edit. The footer commit button checks the lists in a fixed order, stops at the first failing
 * rule with a toast, and copies everything into one shared UrbanTransportRequest before
 * committing, directly or after an invoice reminder dialog. The presenter reports results through
 * the view callbacks; on success the activity broadcasts close and refresh events and finishes.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.AcctachForUrbanTransportEntity;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.BranchBankEntity;
import com.melnono.oa.manage.entity.entity.ExpenseCollectionEntity;
import com.melnono.oa.manage.entity.entity.ExpenseDetailForUrbanTransportEntity;
import com.melnono.oa.manage.entity.entity.ExpenseDetailNameEntity;
import com.melnono.oa.manage.entity.entity.ExpenseDivideListEntity;
import com.melnono.oa.manage.entity.entity.ExpenseInvoiceListEntity;
import com.melnono.oa.manage.entity.entity.ExpenseLoanWriteOffsEntity;
import com.melnono.oa.manage.entity.entity.IPlaceEntity;
import com.melnono.oa.manage.entity.entity.QueryBankEntity;
import com.melnono.oa.manage.entity.entity.QueryBussinessUnitEntity;
import com.melnono.oa.manage.entity.entity.QueryDepartmentEntity;
import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;
import com.melnono.oa.manage.entity.entity.QuerySupplierEntity;
import com.melnono.oa.manage.entity.entity.QuryCompanyEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementApplyUserDataEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.manage.entity.entity.RelatedTravelApplyEntity;
import com.melnono.oa.manage.entity.request.LoanDetailRequest;
import com.melnono.oa.manage.entity.request.UrbanTransportRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.QueryByStaffIdResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.urbantransport.queryexpenseimage.IPlaceInfoListener;
import com.melnono.oa.manage.service.impl.urbantransport.queryexpenseimage.QueryexpenseimageService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.BorrowApplyPaymentType;
import com.melnono.oa.ui.home.work.reimbursement.switchSelect.SwitchSelectActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.cancelafterverificationforborrow.CancelAfterverificationForBorrowUiLogicCollectionEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.cancelafterverificationforborrow.CancelAfterverificationForBorrowUiLogicEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.electronicinvoice.ElectronicInvoiceActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.electronicinvoice.ElectronicInvoiceUiLogicCollectionEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.electronicinvoice.ElectronicInvoiceUiLogicEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailEntityCollection;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailULogicEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense.OverExpenseUiLogicCollectionsEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense.OverExpenseUiLogicEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.relatebill.RelateBillCollectionEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.shareexpense.ShareExpenseUILogicEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.shareexpense.ShareExpenseUiLogicCollectEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.uploadfile.UpImageFileEntity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Acts as both the screen and the view side of the presenter contract. The presenter calls back
 * getSuccess, getFailure and the commit and default-data callbacks here, while the activity owns
 * every list the form shows and the one request object filled on submit.
 */
public class UrbanTransportActivity extends BaseActivity<IUrbanTransportContract.IUrbanTransportView, UrbanTransportPresenter> implements IUrbanTransportContract.IUrbanTransportView {
    /**
     * Summary text from a loaded reimbursement, handed to the adapter in the delayed setup block;
     * it stays null for a new form.
     */
    private String                                                               mComment;
    /**
     * Company and second-level budget unit sent with the commit. It is built from the loaded
     * reimbursement's user info, replaced by the SWICTH_COMPANY event, and passed to the switch
     * screen from the header button.
     */
    private QueryByStaffIdResponse.SecondaryUnit secondaryUnit;
    /**
     * Assigned only in initViewBean; initControl, showBalanceValue and the commit button all
     * dereference it.
     */
    private UrbanTransportViewholder                                             mUrbanTransportViewholder;
    /**
     * Assigned only in initPresenter; it fetches expense standards and default payee data and
     * sends the finished request.
     */
    private UrbanTransportPresenter                                              mTourismPresenter;
    /**
     * Created in initControl with urbanTransportEntityListTemp as its payee rows. Submit reads the
     * payee rows, travel lists, total, summary and invoices back from it rather than from the
     * activity fields.
     */
    private UrbanTransportAdapter mUrbanTransportAdapter;
    /**
     * 图片上传到服务器后的路径列表
     */
    private ArrayList<String> imageFileList = new ArrayList<>();
    /**
     * Image URLs for the ChuChai section. It is filled from the loaded achievementList by
     * seperateDataForChuChai and replaced by the REIMBURSEMENT_FILE_TRANSPORT_CHUCHAI event;
     * submit needs it non-empty when the adapter reports needEditChuchaiUpload.
     */
    private ArrayList<String> imageFileListChuChai = new ArrayList<>();
    /**
     * Expense detail rows. Submit refuses to go on while this is empty, sums its amounts for the
     * type 5 total check and converts each row into the request's detail list. The
     * EXPENSE_DETAIL_ACTION event replaces it and prunes shares and over-standard rows to match.
     */
    private ArrayList<ExpenseDetailULogicEntity> expenseDetailULogicEntities = new ArrayList<>();

    /**
     * Cost-share rows, loaded from expenseShareForDetailEntities or replaced by
     * URBANTRANSFORM_SHARE_ACTION; a share is dropped when its expense name no longer appears
     * among the details.
     */
    private List<ShareExpenseUILogicEntity> shareExpenseUILogicEntityList = new ArrayList<>();

    /**
     * Invoice rows, loaded from the reimbursement or replaced by
     * URBANTRANSFORM_ELECTRONIC_INVOICE_ACTION, and converted into the request's invoice list on
     * submit.
     */
    private List<ElectronicInvoiceUiLogicEntity> electronicInvoiceUiLogicEntityList = new ArrayList<>();

    /**
     * Over-standard rows. When this list is non-empty on submit, every row must pass the name,
     * comment and amount checks and the request gets isPass 1; an empty or null list sends isPass
     * 0.
     */
    private List<OverExpenseUiLogicEntity> overExpenseUiLogicEntityList = new ArrayList<>();

    /**
     * Loan write-off rows; SWICTH_COMPANY resets this to an empty list when the company id differs
     * from the current one.
     */
    private List<CancelAfterverificationForBorrowUiLogicEntity> cancelAfterverificationForBorrowUiLogicEntityList = new ArrayList<>();

    /**
     * Related bills tagged by billTypeOAOrDelay: loading sets 1 for entries whose delay flag is
     * true and 2 for the rest. Submit splits the ids into delayIdList and applyIdList by that tag.
     */
    private List<RelatedTravelApplyEntity> oaRelateBill = new ArrayList<>();
    /**
     * Newer related-bill entries copied from newOaApplyInfoList or replaced by
     * URBANTRANSFORM_NEW_OA_APPLY_ACTION; only their ids reach the request.
     */
    private List<ReimbursementDetailEntity.ApplyIdListForOa> oaNewRelateBill = new ArrayList<>();

    /**
     * Expense type. It is read from the "type" extra with 5 as the default and overwritten by
     * expenseTypeId when a reimbursement is loaded. Type 5 turns on the ChuChai query and the
     * total-amount check, and types 5 and 6 get a switch button in the header.
     */
    private int                                                                  type                         = 0;
    /**
     * One request object reused by every tap of the commit button, so a field set on one tap stays
     * set on later taps unless that tap overwrites it.
     */
    private UrbanTransportRequest                                                mUrbanTransportRequest       = new UrbanTransportRequest();
    /**
     * Loaded attachments whose names match none of the known extensions; submit appends them,
     * before mFileList, to the request's attachment list.
     */
    private List<AttachmentDtos>                                                 otherAttachFile              =
        new ArrayList<>();
    /**
     * Payee rows given to the adapter constructor. getDefaultDataSuccess appends its default row
     * to this same list and hands the list to the adapter again.
     */
    private List<UrbanTransportEntity>                                           urbanTransportEntityListTemp =
        new ArrayList<>();

    /**
     * Typed non-image attachments (archive, spreadsheet, document, pdf). It is created in onCreate
     * before initControl because seperateData adds to it, and replaced by the
     * REIMBURSEMENT_FILE_TRANSPORT event.
     */
    private List<AttachmentDtos> mFileList;
    /**
     * 是否是出差明细
     */
    private boolean travelDetails;
    private Long id;
    private String bankOpeningCity;

    /**
     * Free text for the ChuChai section. It is loaded from a name-less achievement entry or set by
     * the REIMBURSEMENT_FILE_TRANSPORT_CHUCHAI event, and sent on submit as an extra achievement
     * entry.
     */
    String editContent = "";

    /**
     * Reads the extras before super.onCreate so type and travelDetails already hold their values
     * during the base setup. mFileList is created here because seperateData, reached from
     * initControl, adds to it. initControl runs last because it dereferences the view holder and
     * presenter that only initViewBean and initPresenter assign.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mFileList = new ArrayList<>();
        Intent intent = getIntent();
        // Without a "type" extra the screen behaves as type 5, with the ChuChai query and the
        // total-amount check.
        type = intent.getIntExtra("type", 5);
        travelDetails = intent.getBooleanExtra("travelDetails", false);
        super.onCreate(savedInstanceState);
        initControl();
    }

    /**
     * Sets up the whole screen in one pass. It starts the staff query, converts a loaded
     * reimbursement into the UI lists, creates the adapter and asks for expense standards, and for
     * type 5 asks whether the ChuChai upload applies. It then schedules default payee data for a
     * new form, wires the commit button, and 100 ms later pushes every list into the adapter.
     */
    private void initControl() {
        queryByStaffId();
        // A non-null "data" extra means an existing reimbursement is being edited; null means a
        // new, empty form.
        ReimbursementDetailEntity reimbursementDetailEntity = (ReimbursementDetailEntity) getIntent().getSerializableExtra("data");
        if (reimbursementDetailEntity != null) {
            // The secondary unit is rebuilt from the stored user info, so commit sends the same
            // company and second-level unit unless the user switches.
            secondaryUnit = new QueryByStaffIdResponse.SecondaryUnit();
            secondaryUnit.id = reimbursementDetailEntity.userInfo.secondLevelBudgetUnitId;
            secondaryUnit.companyId = reimbursementDetailEntity.userInfo.companyId;
            mComment = reimbursementDetailEntity.comment;
            type = reimbursementDetailEntity.expenseTypeId;
            // Edit mode: the request carries the existing reimbursement id and receiptEditType 1.
            // A new form leaves both unset.
            mUrbanTransportRequest.id = (long) reimbursementDetailEntity.reimbursementId.intValue();
            mUrbanTransportRequest.receiptEditType = 1;
            // 报销明细
            if (reimbursementDetailEntity.expenseDetailsList != null) {
                for (int i = 0; i < reimbursementDetailEntity.expenseDetailsList.size(); i++) {
                    // Each detail is converted inside its own try, so a malformed entry is skipped
                    // with a stack trace instead of stopping the remaining rows; the later loops
                    // follow the same pattern.
                    try {
                        ExpenseDetailULogicEntity eEntity = new ExpenseDetailULogicEntity();
                        eEntity.amount = reimbursementDetailEntity.expenseDetailsList.get(i).amount;
                        ExpenseDetailNameEntity entity = new ExpenseDetailNameEntity();
                        entity.id = reimbursementDetailEntity.expenseDetailsList.get(i).expenseTypeDetailId;
                        entity.name = reimbursementDetailEntity.expenseDetailsList.get(i).expenseDetailTypeDesc;
                        eEntity.expenseDetailNameEntity = entity;
                        // The special-permit flag is kept on every loaded row, but submit sends it
                        // back only for detail ids 51 and 52.
                        eEntity.mSpecialPermit = reimbursementDetailEntity.expenseDetailsList.get(i).isSpecialPermitExpense;
                        expenseDetailULogicEntities.add(eEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // 附件列表
            seperateData(reimbursementDetailEntity, imageFileList);
            // Attachments go through seperateData into imageFileList, mFileList and
            // otherAttachFile. Achievement entries go through seperateDataForChuChai into
            // imageFileListChuChai and possibly editContent.
            seperateDataForChuChai(reimbursementDetailEntity, imageFileListChuChai);
            try {
                if (reimbursementDetailEntity.applyInfoList != null) {
                    for (int i = 0; i < reimbursementDetailEntity.applyInfoList.size(); i++) {
                        ReimbursementDetailEntity.ApplyIdListForOa item = reimbursementDetailEntity.applyInfoList.get(i);
                        RelatedTravelApplyEntity relatedTravelApplyEntity = new RelatedTravelApplyEntity();
                        // A null delay counts as not delayed, so the entry gets tag 2; null
                        // entries are skipped entirely.
                        if (item != null && item.delay != null && item.delay) {
                            relatedTravelApplyEntity.id = item.id;
                            relatedTravelApplyEntity.billTypeOAOrDelay = 1;
                            oaRelateBill.add(relatedTravelApplyEntity);
                        } else if (item != null) {
                            relatedTravelApplyEntity.id = item.id;
                            relatedTravelApplyEntity.billTypeOAOrDelay = 2;
                            oaRelateBill.add(relatedTravelApplyEntity);
                        }

                    }
                }
                // The newer related-bill list is kept as loaded, without conversion, and the whole
                // block shares one try, so an exception here drops the remaining related bills.
                if (reimbursementDetailEntity.newOaApplyInfoList != null && !reimbursementDetailEntity.newOaApplyInfoList.isEmpty()) {
                    oaNewRelateBill.addAll(reimbursementDetailEntity.newOaApplyInfoList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 费用分摊
            if (reimbursementDetailEntity.expenseShareForDetailEntities != null) {
                for (int i = 0; i < reimbursementDetailEntity.expenseShareForDetailEntities.size(); i++) {
                    try {
                        ShareExpenseUILogicEntity shareExpenseUILogicEntity = new ShareExpenseUILogicEntity();
                        ReimbursementDetailEntity.ExpenseShareForDetailEntity item = reimbursementDetailEntity.expenseShareForDetailEntities.get(i);
                        shareExpenseUILogicEntity.amount = item.amount;
                        ExpenseDetailNameEntity expenseDetailNameEntity = new ExpenseDetailNameEntity();
                        expenseDetailNameEntity.id = item.expenseTypeDetailId;
                        expenseDetailNameEntity.name = item.expenseDetailTypeDesc;
                        shareExpenseUILogicEntity.expenseDetailNameEntity = expenseDetailNameEntity;

                        // businessUnitId is read without a null check, so a share without a
                        // business unit throws and the catch skips that row. Company, budget
                        // units, department and divideDepartment are each optional.
                        QueryBussinessUnitEntity queryBussinessUnitEntity = new QueryBussinessUnitEntity();
                        queryBussinessUnitEntity.id = item.businessUnitId.id;
                        queryBussinessUnitEntity.name = item.businessUnitId.name;
                        shareExpenseUILogicEntity.queryBussinessUnitEntity = queryBussinessUnitEntity;
                        if (item.company != null) {
                            QuryCompanyEntity quryCompanyEntity = new QuryCompanyEntity();
                            quryCompanyEntity.id = item.company.id;
                            quryCompanyEntity.fullName = item.company.name;
                            shareExpenseUILogicEntity.quryCompanyEntity = quryCompanyEntity;
                        }
                        if (item.secondLevelBudgetUnit != null) {
                            shareExpenseUILogicEntity.secondLevelBudgetUnitId = item.secondLevelBudgetUnit.id;
                            shareExpenseUILogicEntity.secondLevelBudgetUnitName = item.secondLevelBudgetUnit.name;
                        }
                        if (item.firstLevelBudgetUnit != null) {
                            shareExpenseUILogicEntity.firstLevelBudgetUnitId = item.firstLevelBudgetUnit.id;
                            shareExpenseUILogicEntity.firstLevelBudgetUnitName = item.firstLevelBudgetUnit.name;
                        }
                        if (item.department != null) {
                            QueryDepartmentEntity queryDepartmentEntity = new QueryDepartmentEntity();
                            queryDepartmentEntity.id = item.department.id;
                            queryDepartmentEntity.name = item.department.name;
                            shareExpenseUILogicEntity.queryDepartmentEntity = queryDepartmentEntity;
                        }
                        if (item.divideDepartment != null) {
                            // The divideDepartment id is stored as the FollowDataItem userId;
                            // submit sends it back as joinId.
                            FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                            followDataItem.userId = item.divideDepartment.id;
                            followDataItem.name = item.divideDepartment.name;
                            shareExpenseUILogicEntity.followDataItem = followDataItem;
                        }
                        // The labour flag is kept on the UI row, but the request built on submit
                        // does not carry it.
                        shareExpenseUILogicEntity.isLabour = item.isLabour;
                        shareExpenseUILogicEntityList.add(shareExpenseUILogicEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // 超标明细
            if (reimbursementDetailEntity.isPass == 1) {
                // Over-standard rows are taken only when isPass is 1, and the loaded list object
                // is assigned directly rather than copied.
                overExpenseUiLogicEntityList = reimbursementDetailEntity.passDetailList;

            }
            // 核销列表
            if (reimbursementDetailEntity.expenseLoanWriteOffsList != null) {
                for (int i = 0; i < reimbursementDetailEntity.expenseLoanWriteOffsList.size(); i++) {
                    try {
                        // Each write-off gets a QueryLoanUserEntity holding the loan header id,
                        // loan amount, number, repaid amount and submitter. Submit later sends
                        // back only the header id, the amount and paymentLoanDetailDtos.
                        CancelAfterverificationForBorrowUiLogicEntity cancelAfterVerificationForBorrowUiLogic = new CancelAfterverificationForBorrowUiLogicEntity();
                        cancelAfterVerificationForBorrowUiLogic.amount = reimbursementDetailEntity.expenseLoanWriteOffsList.get(i).amount;
                        cancelAfterVerificationForBorrowUiLogic.paymentLoanDetailDtos = reimbursementDetailEntity.expenseLoanWriteOffsList.get(i).paymentLoanDetailDtos;
                        QueryLoanUserEntity queryLoanUser = new QueryLoanUserEntity();
                        queryLoanUser.id = reimbursementDetailEntity.expenseLoanWriteOffsList.get(i).loanHeaderId;
                        queryLoanUser.amount = reimbursementDetailEntity.expenseLoanWriteOffsList.get(i).amountOfLoan;
                        queryLoanUser.number = reimbursementDetailEntity.expenseLoanWriteOffsList.get(i).number;
                        queryLoanUser.paymentAmount = reimbursementDetailEntity.expenseLoanWriteOffsList.get(i).amountOfRepay;
                        queryLoanUser.submittedBy = reimbursementDetailEntity.expenseLoanWriteOffsList.get(i).submittedBy;
                        queryLoanUser.submittedName = reimbursementDetailEntity.expenseLoanWriteOffsList.get(i).submittedName;
                        cancelAfterVerificationForBorrowUiLogic.queryLoanUserEntity = queryLoanUser;
                        cancelAfterverificationForBorrowUiLogicEntityList.add(cancelAfterVerificationForBorrowUiLogic);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // 电子发票
            if (reimbursementDetailEntity.expenseInvoiceListEntityList != null) {
                for (int i = 0; i < reimbursementDetailEntity.expenseInvoiceListEntityList.size(); i++) {
                    try {
                        ElectronicInvoiceUiLogicEntity electronicInvoiceUiLogicEntity =
                            new ElectronicInvoiceUiLogicEntity();
                        ExpenseInvoiceListEntity mExpenseInvoiceListEntity =
                            reimbursementDetailEntity.expenseInvoiceListEntityList.get(i);
                        electronicInvoiceUiLogicEntity.type = mExpenseInvoiceListEntity.type;
                        electronicInvoiceUiLogicEntity.invoiceCode = mExpenseInvoiceListEntity.invoiceCode;
                        electronicInvoiceUiLogicEntity.invoiceNo = mExpenseInvoiceListEntity.invoiceNo;
                        electronicInvoiceUiLogicEntity.invoiceAttachments = mExpenseInvoiceListEntity.invoiceAttachments;
                        electronicInvoiceUiLogicEntityList.add(electronicInvoiceUiLogicEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // 收款列表
            if (reimbursementDetailEntity.expenseCollectionsList != null) {
                // A fresh list replaces the initial one before the adapter is created below, so
                // the adapter starts with the converted payee rows.
                urbanTransportEntityListTemp = new ArrayList<UrbanTransportEntity>();
                for (int i = 0; i < reimbursementDetailEntity.expenseCollectionsList.size(); i++) {
                    try {
                        UrbanTransportEntity urbanTransportEntity = new UrbanTransportEntity();
                        // Payment codes map as 1 to CRASH, 2 to TRANSFER, 4 to CURRENT_UNIT, 5 to
                        // DEPOSIT and 6 to WITHHOLDING_TAX. Any other code, such as 3, leaves
                        // paymentType null, and the commit check then asks the user to choose a
                        // payment method.
                        if (reimbursementDetailEntity.expenseCollectionsList.get(i).paymentType == 1) {
                            urbanTransportEntity.paymentType = BorrowApplyPaymentType.CRASH;
                        } else if (reimbursementDetailEntity.expenseCollectionsList.get(i).paymentType == 2) {
                            urbanTransportEntity.paymentType = BorrowApplyPaymentType.TRANSFER;
                        } else if (reimbursementDetailEntity.expenseCollectionsList.get(i).paymentType == 4) {
                            urbanTransportEntity.paymentType = BorrowApplyPaymentType.CURRENT_UNIT;
                        } else if (reimbursementDetailEntity.expenseCollectionsList.get(i).paymentType == 5) {
                            urbanTransportEntity.paymentType = BorrowApplyPaymentType.DEPOSIT;
                        } else if (reimbursementDetailEntity.expenseCollectionsList.get(i).paymentType == 6) {
                            urbanTransportEntity.paymentType = BorrowApplyPaymentType.WITHHOLDING_TAX;
                        }
                        // payType 2 means public transfer; every other value is treated as a
                        // private transfer.
                        if (reimbursementDetailEntity.expenseCollectionsList.get(i).payType == 2) {
                            urbanTransportEntity.urbanApplyPaymentType = UrbanApplyPaymentType.PUBLIC_TRANSFER;
                        } else {
                            urbanTransportEntity.urbanApplyPaymentType = UrbanApplyPaymentType.PRIVATE_TRANSFER;
                        }
                        urbanTransportEntity.bank = reimbursementDetailEntity.expenseCollectionsList.get(i).bank;
                        urbanTransportEntity.bankName = reimbursementDetailEntity.expenseCollectionsList.get(i).bankName;
                        // The loaded cityNames fills bankOpeningCity while citys is copied
                        // separately; submit sends both fields back.
                        urbanTransportEntity.bankOpeningCity = reimbursementDetailEntity.expenseCollectionsList.get(i).cityNames;
                        urbanTransportEntity.account = reimbursementDetailEntity.expenseCollectionsList.get(i).accountName;
                        urbanTransportEntity.accountNo = reimbursementDetailEntity.expenseCollectionsList.get(i).accountCode;
                        urbanTransportEntity.amount = reimbursementDetailEntity.expenseCollectionsList.get(i).amount;
                        urbanTransportEntity.supplierId = reimbursementDetailEntity.expenseCollectionsList.get(i).supplierId;
                        urbanTransportEntity.supplierName = reimbursementDetailEntity.expenseCollectionsList.get(i).supplierName;
                        urbanTransportEntity.citys = reimbursementDetailEntity.expenseCollectionsList.get(i).citys;
                        urbanTransportEntityListTemp.add(urbanTransportEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Set after a loaded expenseTypeId may have replaced the intent value, so an edited
        // reimbursement keeps its stored type.
        mUrbanTransportRequest.expenseTypeId = type;

        // The adapter gets the type and the current payee list at construction; travelDetails is
        // passed before the RecyclerView is given its layout manager and adapter.
        mUrbanTransportAdapter = new UrbanTransportAdapter(this, mUrbanTransportViewholder.urbantransportRecycleview,
            type, urbanTransportEntityListTemp);
        mUrbanTransportViewholder.setIsRecyclable(false);
        mUrbanTransportAdapter.setTravelDetails(travelDetails);
        mUrbanTransportViewholder.urbantransportRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mUrbanTransportViewholder.urbantransportRecycleview.setAdapter(mUrbanTransportAdapter);
        // Expense standards arrive asynchronously in getSuccess, which forwards them to the
        // adapter.
        mTourismPresenter.getExpenseImageData(type);

        //region 是否需要上传出差成果的判断逻辑
        if (type == 5) {
            QueryexpenseimageService mQueryexpenseimageService = new QueryexpenseimageService();
            showLoadingDialog();
            mQueryexpenseimageService.isSenior(new IPlaceInfoListener() {

                @Override
                public void getSuccess(final IPlaceEntity mPlaceEntity) {
                    dismissLoadingDialog();
                    // 注意 返回的是 isTeacher 为0  不是老师  是员工
                    if ("0".equals(mPlaceEntity.isTeacher) && ((imageFileListChuChai != null && imageFileListChuChai.size() > 0)
                        || StringUtils.isHaveStringValue(editContent))) {
                        // Existing text and images go to the adapter before showUpLoadAction so
                        // the section opens with them. The second argument is true whenever
                        // isTeacher is anything but "0", and the third only when isSenior is "1".
                        if (StringUtils.isHaveStringValue(editContent)) {
                            mUrbanTransportAdapter.setEditContent(editContent);
                        }
                        if (imageFileListChuChai != null && imageFileListChuChai.size() > 0) {
                            mUrbanTransportAdapter.setImageFileListForChuChai(imageFileListChuChai);
                        }
                        mUrbanTransportAdapter.showUpLoadAction(true, !"0".equals(mPlaceEntity.isTeacher), "1".equals(mPlaceEntity.isSenior));
                    } else {
                        mUrbanTransportAdapter.showUpLoadAction(false, !"0".equals(mPlaceEntity.isTeacher), "1".equals(mPlaceEntity.isSenior));
                    }
                }

                @Override
                public void getFailure(String errorMessage) {
                    dismissLoadingDialog();
                    // On failure only a toast appears; the adapter's upload section is left as it
                    // was.
                    ToastAlert.showShort(errorMessage.toString());
                }
            });

        }
        //endregion

        if (reimbursementDetailEntity == null) {
            // Only a new form gets default payee data, requested 200 ms later on the main thread.
            // The reply is handled in getDefaultDataSuccess or getDefaultDataFailure, and both
            // dismiss the loading dialog shown here.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLoadingDialog();
                    mTourismPresenter.getDefaultData();
                }
            }, 200);
        }


        //region 按钮
        // 控制底部
        mUrbanTransportViewholder.applyFooterCommitTv.setOnClickListener(new View.OnClickListener() {
            // Submit runs a chain of checks and stops at the first failure with a toast; the order
            // matters because some checks also clear payee fields. Only when all checks pass does
            // it convert every list into the request and then commit, or show the invoice
            // reminder.
            @Override
            public void onClick(View v) {
                // 报销明细
                if (expenseDetailULogicEntities == null || expenseDetailULogicEntities.size() == 0) {
                    ToastAlert.showShort("请填写报销明细");
                    return;
                }
                // Travel, subsidy and stay lists from the adapter are copied only when non-empty;
                // an empty one leaves whatever the request already held.
                if (mUrbanTransportAdapter.getXingChengMingXiEntities().size() > 0) {
                    mUrbanTransportRequest.travelDetailList = mUrbanTransportAdapter.getXingChengMingXiEntities();
                }
                if (mUrbanTransportAdapter.getBuTieMingXiEntityList().size() > 0) {
                    mUrbanTransportRequest.subsidyDetailList = mUrbanTransportAdapter.getBuTieMingXiEntityList();
                }
                if (mUrbanTransportAdapter.getZhuSuMingXiEntityList().size() > 0) {
                    mUrbanTransportRequest.stayDetailList = mUrbanTransportAdapter.getZhuSuMingXiEntityList();
                }
                //region 判断总金额
                Double msum = 0d;
                // Amounts are compared in whole cents, and only type 5 requires them to match. For
                // example, an adapter total of 100.1 and a detail sum of 100.10000000000001 both
                // round to 10010, so floating-point noise does not block the submit.
                for (ExpenseDetailULogicEntity mExpenseDetailULogicEntity : expenseDetailULogicEntities) {
                    msum = msum + mExpenseDetailULogicEntity.amount;
                }
                if (type == 5 && Math.round(mUrbanTransportAdapter.getZongJine() * 100) != Math.round(msum * 100)) {
                    ToastAlert.showLong(UrbanTransportActivity.this, "差旅总金额需要与报销总金额一致，请重新填写。");
                    return;
                }
                //endregion
                // 是否有超标明细
                if (overExpenseUiLogicEntityList != null && overExpenseUiLogicEntityList.size() > 0) {
                    // 超标明细不为空，需要判断标准金额
                    int overCount = overExpenseUiLogicEntityList.size();
                    // Rows are checked in list order and messages use 1-based numbers, so a
                    // missing comment on the second row reports row 2. The checks run in order:
                    // expense name, comment, standard amount present, standard amount above zero,
                    // and passAmount above zero.
                    for (int i = 0; i < overCount; i++) {
                        OverExpenseUiLogicEntity overExpenseEntity = overExpenseUiLogicEntityList.get(i);
                        if (null != overExpenseEntity && overExpenseEntity.expenseDetailTypeDesc == null) {
                            ToastAlert.showShort("超标明细" + (i + 1) + "未选择费用名称");
                            return;
                        }
                        if (TextUtils.isEmpty(overExpenseEntity.passComment)) {
                            ToastAlert.showShort("超标明细" + (i + 1) + "未输入超标费用说明");
                            return;
                        }
                        if (overExpenseEntity.standardAmount == null) {
                            ToastAlert.showShort("超标明细" + (i + 1) + "未填写标准金额");
                            return;
                        }
                        if (overExpenseEntity.standardAmount <= 0) {
                            ToastAlert.showShort("超标明细" + (i + 1) + "标准金额必须大于0");
                            return;
                        }
                        // A row whose passAmount is zero or less is rejected as not over the
                        // standard, and the message names its expense description.
                        if (overExpenseEntity.passAmount <= 0) {
                            ToastAlert.showShort("超标明细" + (i + 1) + "(" + overExpenseEntity.expenseDetailTypeDesc
                                + ")未超标,无需开启费用超标");
                            return;
                        }
                    }
                    // isPass 1 goes out together with the checked list.
                    mUrbanTransportRequest.isPass = 1;
                    mUrbanTransportRequest.passDetailList = overExpenseUiLogicEntityList;
                } else {
                    mUrbanTransportRequest.isPass = 0;
                }
                // 填写摘要
                String comment = mUrbanTransportAdapter.getComment();
                // The blank check also rejects whitespace-only text such as "   ", which
                // TextUtils.isEmpty alone would let through.
                if (TextUtils.isEmpty(comment) || org.apache.commons.lang3.StringUtils.isBlank(comment)) {
                    ToastAlert.showShort("请输入摘要");
                    return;
                }
                // The adapter's payee rows are checked in place. The clearing of bankName,
                // bankOpeningCity, citys and bank below changes those row objects directly, so the
                // changes remain even if a later check stops the submit.
                List<UrbanTransportEntity> urbanTransportEntityList = mUrbanTransportAdapter.getUrbanTransportEntityList();
                // 收款列表
                if (urbanTransportEntityList == null || urbanTransportEntityList.size() == 0) {
                    ToastAlert.showShort("请填写收款信息");
                    return;
                }
                for (int i = 0; i < urbanTransportEntityList.size(); i++) {
                    // 收款方式
                    UrbanTransportEntity urbanEntity = urbanTransportEntityList.get(i);
                    // Null rows are skipped here and again when the rows are converted further
                    // down.
                    if (urbanEntity != null) {
                        // 对公付款判断对应供应商是否为空
                        if (urbanEntity.urbanApplyPaymentType == UrbanApplyPaymentType.PUBLIC_TRANSFER &&
                            (urbanEntity.supplierName == null || "".equals(urbanEntity.supplierName))) {
                            // A public transfer needs a supplier name even before the payment type
                            // is checked.
                            ToastAlert.showShort("收款" + (i + 1) + ",请选择供应商");
                            return;
                        }
                        // 收款方式必填
                        if (urbanEntity.paymentType == null) {
                            ToastAlert.showShort("收款" + (i + 1) + ",请选择收款方式");
                            return;
                        }
                        // Only TRANSFER rows need bank details; every other payment type drops its
                        // bank name instead. For a private transfer the branch name is dropped,
                        // and the opening city is dropped too unless the bank name contains the
                        // fixed bank literal checked below.
                        if (urbanEntity.paymentType == BorrowApplyPaymentType.TRANSFER) {
                            //如果为私人付款
                            if (urbanEntity.urbanApplyPaymentType == UrbanApplyPaymentType.PRIVATE_TRANSFER) {
                                //同时把对公付款所选择的支行名称清除掉
                                if (urbanEntity.bankName != null) {
                                    urbanEntity.bankName = null;
                                }
                                if (urbanEntity.bank != null && !urbanEntity.bank.contains("中国工商银行")) {
                                    urbanEntity.bankOpeningCity = null;
                                    urbanEntity.citys=null;
                                }
                            }
                            // 银行名称
                            if (TextUtils.isEmpty(urbanEntity.bank)) {
                                ToastAlert.showShort("收款" + (i + 1) + ",请选择银行名称");
                                return;
                            }
                            // 对私工商银行或对公付款需选择开户城市
                            if ((urbanEntity.urbanApplyPaymentType == UrbanApplyPaymentType.PRIVATE_TRANSFER && urbanEntity.bank != null && urbanEntity.bank.contains("中国工商银行"))
                                || (urbanEntity.urbanApplyPaymentType == UrbanApplyPaymentType.PUBLIC_TRANSFER)
                                || urbanEntity.bank == null) {
                                // The opening city is required for public transfers and for
                                // private transfers to the bank matched by that literal; other
                                // private transfers had it cleared above.
                                if (TextUtils.isEmpty(urbanEntity.bankOpeningCity)) {
                                    ToastAlert.showShort("收款" + (i + 1) + ",请选择银行卡开户城市");
                                    return;
                                }
                            }

                            // 支行名称
                            if (UrbanApplyPaymentType.PUBLIC_TRANSFER == urbanEntity.urbanApplyPaymentType
                                && TextUtils.isEmpty(urbanEntity.bankName)) {
                                ToastAlert.showShort("收款" + (i + 1) + ",请选择支行名称");
                                return;
                            }
                            // 账户
                            if (TextUtils.isEmpty(urbanEntity.account)) {
                                ToastAlert.showShort("收款" + (i + 1) + ",请输入账户");
                                return;
                            }

                            // 账号
                            if (TextUtils.isEmpty(urbanEntity.accountNo)) {
                                ToastAlert.showShort("收款" + (i + 1) + ",请输入账号");
                                return;
                            }
                        } else {
                            // 非转账方式不保留银行名称
                            urbanEntity.bank = null;
                        }

                        // 收款金额
                        if (urbanEntity.amount == null || urbanEntity.amount < 0) {
                            // An amount of zero passes; only a null or negative amount stops the
                            // submit.
                            ToastAlert.showShort("收款" + (i + 1) + ",请输入收款金额");
                            return;
                        }
                    }
                }
                // 添加报销明细
                List<ExpenseDetailForUrbanTransportEntity> list = new ArrayList<>();
                // Each detail becomes a request entry. isSpecialPermitExpense is copied only for
                // expenseTypeDetailId 51 or 52 and stays unset for every other id.
                for (ExpenseDetailULogicEntity mExpenseDetailULogicEntity : expenseDetailULogicEntities) {
                    ExpenseDetailForUrbanTransportEntity mExpenseDetailForUrbanTransportEntity =
                        new ExpenseDetailForUrbanTransportEntity();
                    mExpenseDetailForUrbanTransportEntity.amount = mExpenseDetailULogicEntity.amount;
                    mExpenseDetailForUrbanTransportEntity.expenseTypeDetailId =
                        mExpenseDetailULogicEntity.expenseDetailNameEntity.id;
                    if (mExpenseDetailForUrbanTransportEntity.expenseTypeDetailId != null
                        && (mExpenseDetailForUrbanTransportEntity.expenseTypeDetailId == 51
                        || (mExpenseDetailForUrbanTransportEntity.expenseTypeDetailId == 52))) {
                        mExpenseDetailForUrbanTransportEntity.isSpecialPermitExpense =
                            mExpenseDetailULogicEntity.mSpecialPermit;
                    }
                    list.add(mExpenseDetailForUrbanTransportEntity);
                }
                // The detail list is rebuilt from scratch on every tap, replacing the previous
                // one.
                mUrbanTransportRequest.expenseDetailForUrbanTransportEntityList = list;
                // 附件上传
                try {
                    // 保存图片文件
                    List<AcctachForUrbanTransportEntity> mAcctachForUrbanTransportEntityList = new ArrayList<>();
                    // Each image URL becomes an attachment named after its last path segment, so
                    // "dir/sub/a.jpg" gives "a.jpg". This step replaces the request's attachment
                    // list, and the other attachments are appended to it further down.
                    if (imageFileList != null && imageFileList.size() > 0) {
                        for (int i = 0; i < imageFileList.size(); i++) {
                            AcctachForUrbanTransportEntity mAcctachForUrbanTransportEntity =
                                new AcctachForUrbanTransportEntity();
                            mAcctachForUrbanTransportEntity.url = imageFileList.get(i);
                            String itemStr = imageFileList.get(i);
                            String[] items = itemStr.split("/");
                            String fileName = items[items.length - 1];
                            mAcctachForUrbanTransportEntity.name = fileName;
                            mAcctachForUrbanTransportEntityList.add(mAcctachForUrbanTransportEntity);
                        }
                    }
                    mUrbanTransportRequest.acctachForUrbanTransportEntityList = mAcctachForUrbanTransportEntityList;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 附件上传(出差成果)
                try {
                    // When the adapter says the ChuChai upload is required, at least one image is
                    // needed. The return inside this try leaves onClick entirely, not only this
                    // block.
                    if (mUrbanTransportAdapter.needEditChuchaiUpload()) {
                        if (imageFileListChuChai == null || imageFileListChuChai.size() == 0) {
                            ToastAlert.showShort("请先上传出差成果");
                            return;
                        }
                        // 保存图片文件
                        List<AcctachForUrbanTransportEntity> mAcctachForUrbanTransportEntityList = new ArrayList<>();

                        if (imageFileListChuChai != null && imageFileListChuChai.size() > 0) {
                            for (int i = 0; i < imageFileListChuChai.size(); i++) {
                                AcctachForUrbanTransportEntity mAcctachForUrbanTransportEntity =
                                    new AcctachForUrbanTransportEntity();
                                mAcctachForUrbanTransportEntity.url = imageFileListChuChai.get(i);
                                String itemStr = imageFileListChuChai.get(i);
                                String[] items = itemStr.split("/");
                                String fileName = items[items.length - 1];
                                mAcctachForUrbanTransportEntity.name = fileName;
                                mAcctachForUrbanTransportEntityList.add(mAcctachForUrbanTransportEntity);
                            }
                        }
                        // Text typed for the ChuChai section is sent as an extra entry with an
                        // empty name and url and the text in word. On load, seperateDataForChuChai
                        // reads word only from entries whose name is null.
                        if (!io.rong.imkit.io.rong.extend.common.StringUtils.isEmpty(editContent)) {
                            AcctachForUrbanTransportEntity mAcctachForUrbanTransportEntity =
                                new AcctachForUrbanTransportEntity();
                            mAcctachForUrbanTransportEntity.name = "";
                            mAcctachForUrbanTransportEntity.url = "";
                            mAcctachForUrbanTransportEntity.word = editContent;
                            mAcctachForUrbanTransportEntityList.add(mAcctachForUrbanTransportEntity);
                        }
                        // achievementList is set only when the upload is required; otherwise the
                        // request keeps any value from an earlier tap.
                        mUrbanTransportRequest.achievementList = mAcctachForUrbanTransportEntityList;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Related bills are split by tag: tag 1 ids go to delayIdList and tag 2 ids to
                // applyIdList. Entries with a null id or any other tag are left out.
                List<Long> newOaIds = new ArrayList<>();
                List<Long> delayIds = new ArrayList<>();
                if (oaRelateBill != null && oaRelateBill.size() > 0) {
                    for (int i = 0; i < oaRelateBill.size(); i++) {
                        if (oaRelateBill.get(i) != null && oaRelateBill.get(i).billTypeOAOrDelay == 1 && oaRelateBill.get(i).id != null) {
                            delayIds.add(oaRelateBill.get(i).id);
                        } else if (oaRelateBill.get(i) != null && oaRelateBill.get(i).billTypeOAOrDelay == 2 && oaRelateBill.get(i).id != null) {
                            newOaIds.add(oaRelateBill.get(i).id);
                        }
                    }
                }
                // Both id lists are assigned on every submit that gets this far, so an empty
                // selection sends empty lists rather than the previous ones.
                mUrbanTransportRequest.applyIdList = newOaIds;
                mUrbanTransportRequest.delayIdList = delayIds;

                List<Long> newOAids = new ArrayList<>();
                //拿到全部已关联的事前申请的oa关联单据号集合
                if (oaNewRelateBill != null && oaNewRelateBill.size() > 0) {
                    for (int j = 0; j < oaNewRelateBill.size(); j++) {
                        newOAids.add(oaNewRelateBill.get(j).id);
                    }
                }
                // Ids are copied as they are, so a null id in the newer list is sent as null.
                mUrbanTransportRequest.newOaApplyIdList = newOAids;


                // Write-offs reach the request only when present; the loan header id stays null
                // for a row without a selected loan.
                if (cancelAfterverificationForBorrowUiLogicEntityList != null &&
                    cancelAfterverificationForBorrowUiLogicEntityList.size() > 0) {
                    List<ExpenseLoanWriteOffsEntity> expenseLoanWriteOffsEntityList = new ArrayList<>();
                    for (CancelAfterverificationForBorrowUiLogicEntity entity :
                        cancelAfterverificationForBorrowUiLogicEntityList) {
                        if (entity != null) {
                            ExpenseLoanWriteOffsEntity expenseLoanWriteOffsEntity = new ExpenseLoanWriteOffsEntity();
                            if (entity.queryLoanUserEntity != null) {
                                expenseLoanWriteOffsEntity.loanHeaderId = entity.queryLoanUserEntity.id;
                            }
                            expenseLoanWriteOffsEntity.amount = entity.amount;
                            expenseLoanWriteOffsEntity.paymentLoanDetailDtos = entity.paymentLoanDetailDtos;
                            expenseLoanWriteOffsEntityList.add(expenseLoanWriteOffsEntity);
                        }
                    }
                    // With no write-offs this field is not touched and keeps any earlier value.
                    mUrbanTransportRequest.expenseLoanWriteOffsEntityList = expenseLoanWriteOffsEntityList;
                }
                // 收款
                List<UrbanTransportEntity> payeeEntityList =
                    mUrbanTransportAdapter.getUrbanTransportEntityList();
                // Payee rows go out with numeric codes produced by the two getTypeIndex calls.
                // Only supplierId is sent; the supplier name used in the check above is not.
                if (payeeEntityList != null && payeeEntityList.size() > 0) {
                    List<ExpenseCollectionEntity> expenseCollectionEntities = new ArrayList<>();
                    for (UrbanTransportEntity urbanEntity : payeeEntityList) {
                        if (urbanEntity != null) {
                            ExpenseCollectionEntity expenseCollectionEntity = new ExpenseCollectionEntity();
                            expenseCollectionEntity.amount = urbanEntity.amount;
                            expenseCollectionEntity.accountName = urbanEntity.account;
                            expenseCollectionEntity.accountCode = urbanEntity.accountNo;
                            expenseCollectionEntity.bankName = urbanEntity.bankName;
                            expenseCollectionEntity.bank = urbanEntity.bank;
                            expenseCollectionEntity.bankOpeningCity = urbanEntity.bankOpeningCity;
                            expenseCollectionEntity.citys = urbanEntity.citys;
                            expenseCollectionEntity.paymentType =
                                BorrowApplyPaymentType.getTypeIndex(urbanEntity.paymentType);
                            expenseCollectionEntity.payType =
                                UrbanApplyPaymentType.getTypeIndex(urbanEntity.urbanApplyPaymentType);
                            expenseCollectionEntity.supplierId = urbanEntity.supplierId;
                            expenseCollectionEntities.add(expenseCollectionEntity);
                        }
                    }
                    // The list is assigned only when there are payee rows, which the check above
                    // already guarantees at this point.
                    mUrbanTransportRequest.expenseCollectionEntities = expenseCollectionEntities;
                }
                //电子发票
                if (electronicInvoiceUiLogicEntityList != null && electronicInvoiceUiLogicEntityList.size() > 0) {
                    List<ExpenseInvoiceListEntity> expenseInvoiceListEntityList = new ArrayList<>();
                    for (ElectronicInvoiceUiLogicEntity electronicInvoiceUiLogicEntity : electronicInvoiceUiLogicEntityList) {
                        if (electronicInvoiceUiLogicEntity != null) {
                            ExpenseInvoiceListEntity expenseInvoiceListEntity = new ExpenseInvoiceListEntity();
                            expenseInvoiceListEntity.type = electronicInvoiceUiLogicEntity.type;
                            expenseInvoiceListEntity.invoiceCode = electronicInvoiceUiLogicEntity.invoiceCode;
                            expenseInvoiceListEntity.invoiceNo = electronicInvoiceUiLogicEntity.invoiceNo;
                            expenseInvoiceListEntity.invoiceAttachments = electronicInvoiceUiLogicEntity.invoiceAttachments;
                            expenseInvoiceListEntityList.add(expenseInvoiceListEntity);
                        }
                    }

                    mUrbanTransportRequest.expenseInvoiceListEntityList = expenseInvoiceListEntityList;
                }

                //费用分摊
                if (shareExpenseUILogicEntityList != null && shareExpenseUILogicEntityList.size() > 0) {
                    List<ExpenseDivideListEntity> expenseDivideListEntities = new ArrayList<>();
                    // Each share sends its business unit id, budget unit ids and names, and joinId
                    // from the FollowDataItem userId that loading filled from divideDepartment.
                    for (ShareExpenseUILogicEntity item : shareExpenseUILogicEntityList) {
                        if (item != null) {
                            ExpenseDivideListEntity expenseDivideListEntity = new ExpenseDivideListEntity();
                            expenseDivideListEntity.amount = item.amount;
                            expenseDivideListEntity.businessUnitId = item.queryBussinessUnitEntity.id;
                            if (item.followDataItem != null) {
                                expenseDivideListEntity.joinId = item.followDataItem.userId;
                            }
                            expenseDivideListEntity.expenseDetailTypeDesc = item.expenseDetailNameEntity.description;
                            expenseDivideListEntity.expenseTypeDetailId = item.expenseDetailNameEntity.id;
                            expenseDivideListEntity.firstLevelBudgetUnitId = item.firstLevelBudgetUnitId;
                            expenseDivideListEntity.secondLevelBudgetUnitId = item.secondLevelBudgetUnitId;
                            expenseDivideListEntity.firstLevelBudgetUnitName = item.firstLevelBudgetUnitName;
                            expenseDivideListEntity.secondLevelBudgetUnitName = item.secondLevelBudgetUnitName;
                            expenseDivideListEntities.add(expenseDivideListEntity);
                        }
                    }

                    mUrbanTransportRequest.expenseDivideListEntities = expenseDivideListEntities;
                }

                // otherAttachFile comes first, then mFileList. Both are appended to the list that
                // already holds the image entries, so the request order is images, other files,
                // then typed files.
                List<AttachmentDtos> allAttachFile = new ArrayList<>(otherAttachFile);
                allAttachFile.addAll(mFileList);
                for (int i = 0; i < allAttachFile.size(); i++) {
                    try {
                        AcctachForUrbanTransportEntity mAcctachForUrbanTransportEntity =
                            new AcctachForUrbanTransportEntity();
                        mAcctachForUrbanTransportEntity.name = allAttachFile.get(i).name;
                        mAcctachForUrbanTransportEntity.url = allAttachFile.get(i).url;
                        // Each entry is appended inside its own try, so one bad entry is skipped
                        // and the rest are still added.
                        mUrbanTransportRequest.acctachForUrbanTransportEntityList.add(mAcctachForUrbanTransportEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The summary is read from the adapter again here, after the earlier blank check.
                mUrbanTransportRequest.comment = mUrbanTransportAdapter.getComment();
                // With at least one invoice the request is sent right away; otherwise the reminder
                // dialog lets the user continue or go add invoices.
                if (mUrbanTransportAdapter.getElectronicInvoiceUiLogicData() != null &&
                    mUrbanTransportAdapter.getElectronicInvoiceUiLogicData().size() != 0) {
                    commit();
                } else {
                    //弹出提示框
                    alertShowDialog();
                }


            }
        });
        // Runs 100 ms after initControl returns and pushes images, over-standard rows, details,
        // shares, invoices, write-offs, related bills and the summary into the adapter. For a
        // loaded reimbursement, setZongJine recomputes the travel total after the three travel
        // lists are set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mUrbanTransportAdapter.setImageFileList(imageFileList, mFileList);
                mUrbanTransportAdapter.setOverExpenseData(overExpenseUiLogicEntityList);
                if (reimbursementDetailEntity != null) {
                    mUrbanTransportAdapter.setXingChengData(reimbursementDetailEntity.travleDetailList);
                    mUrbanTransportAdapter.setBuTieData(reimbursementDetailEntity.subsidyDetailList);
                    mUrbanTransportAdapter.setZhuSuMingXiEntityList(reimbursementDetailEntity.stayList);
                    mUrbanTransportAdapter.setZongJine();
                }
                mUrbanTransportAdapter.setExpenseData(expenseDetailULogicEntities);
                mUrbanTransportAdapter.setShareExpenseUILogicEntityList(shareExpenseUILogicEntityList);
                mUrbanTransportAdapter.setElectronicInvoiceUiLogicData(electronicInvoiceUiLogicEntityList);
                mUrbanTransportAdapter.setCancelAfterVerificationForBorrowUiLogic(cancelAfterverificationForBorrowUiLogicEntityList);
                mUrbanTransportAdapter.setOARelateBillData(oaRelateBill);
                mUrbanTransportAdapter.setNewOARelateBillData(oaNewRelateBill);
                mUrbanTransportAdapter.setComment(mComment);
            }
        }, 100);
        //endregion
    }


    //发票
    public void alertShowDialog() {
        // Shows a centred reminder dialog 295 dp wide that can be closed with back or an outside
        // tap; closing it that way sends nothing. tv_continue commits as is, while tv_upload opens
        // ElectronicInvoiceActivity with the adapter's current invoices under the "value" extra;
        // both buttons close the dialog.
        new TDialog.Builder(getSupportFragmentManager())
            .setLayoutRes(R.layout.alert_dialog_commit)
            .setWidth(DensityUtil.dp2px(295))
            .setGravity(Gravity.CENTER)
            .setTag("DialogTest")
            .setDimAmount(0.6f)
            .setCancelableOutside(true)
            .setCancelable(true)
            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            })
            .setOnBindViewListener(new OnBindViewListener() {
                @Override
                public void bindView(BindViewHolder viewHolder) {
                }
            })

            .addOnClickListener(R.id.tv_continue, R.id.tv_upload)
            .setOnViewClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                    switch (view.getId()) {
                        case R.id.tv_continue:
                            commit();
                            tDialog.dismiss();
                            break;
                        case R.id.tv_upload:
                            Intent intent = new Intent(mContext, ElectronicInvoiceActivity.class);
                            ElectronicInvoiceUiLogicCollectionEntity electronicInvoiceUiLogicCollectionEntity = new ElectronicInvoiceUiLogicCollectionEntity();
                            electronicInvoiceUiLogicCollectionEntity.electronicInvoiceUiLogicEntityList = mUrbanTransportAdapter.getElectronicInvoiceUiLogicData();
                            intent.putExtra("value", electronicInvoiceUiLogicCollectionEntity);
                            mContext.startActivity(intent);
                            tDialog.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            })
            .create()
            .show();

    }

    /**
     * Adds the selected company and second-level unit when secondaryUnit is known, then hands the
     * request to the presenter. The loading dialog shown here is dismissed in
     * commitReimbursementApplySuccess or commitReimbursementApplyFailure.
     */
    public void commit() {
        showLoadingDialog();
        if (secondaryUnit != null) {
            mUrbanTransportRequest.selectCompanyId = secondaryUnit.companyId;
            mUrbanTransportRequest.selectSecondUnitId = secondaryUnit.id;
        }
        // The type goes along with the request, so the presenter gets both the loaded or intent
        // type and the request's own expenseTypeId.
        mTourismPresenter.commitReimbursementApply(type, mUrbanTransportRequest);
    }

    /**
     * Dispatches EventBus messages by type string. Each branch casts the event object without a
     * check, replaces the matching field and pushes it to the adapter, so the screen and the later
     * submit see the same data.
     */
    @Override
    protected void handleEventBus(EventBusEntity pEvent) {
        // region 车票等影像上传、编辑的回调
        if ("REIMBURSEMENT_FILE_TRANSPORT_CHUCHAI".equals(pEvent.getTypeStr())) {
            UpImageFileEntity mUpImageFileEntity =
                (UpImageFileEntity) pEvent.getObject();
            // Replacing the list also replaces the reference the submit check reads for ChuChai
            // images.
            imageFileListChuChai = mUpImageFileEntity.filePathList;
            editContent = mUpImageFileEntity.editContent;
            mUrbanTransportAdapter.setEditContent(editContent);
            mUrbanTransportAdapter.setImageFileListForChuChai(imageFileListChuChai);
        }else if ("REIMBURSEMENT_FILE_TRANSPORT".equals(pEvent.getTypeStr())) {
            UpImageFileEntity mUpImageFileEntity =
                (UpImageFileEntity) pEvent.getObject();
            // Both the image URLs and the typed file list are replaced together and passed to the
            // adapter as a pair.
            imageFileList = mUpImageFileEntity.filePathList;
            mFileList = mUpImageFileEntity.fileList;
            mUrbanTransportAdapter.setImageFileList(imageFileList, mFileList);
            // endregion 附件编辑的回调
        } else if ("EXPENSE_DETAIL_ACTION".equals(pEvent.getTypeStr())) {
            // 报销明细的回调
            ExpenseDetailEntityCollection mExpenseDetailEntityCollection =
                (ExpenseDetailEntityCollection) pEvent.getObject();
            // New details arrive as a whole list. If the list is empty, shares and over-standard
            // rows are reset to empty lists; otherwise both are filtered down to the details that
            // remain.
            expenseDetailULogicEntities = mExpenseDetailEntityCollection.expenseDetailULogicEntities;
            // region
            mUrbanTransportAdapter.setExpenseData(expenseDetailULogicEntities);

            // 操作其他数据
            if (expenseDetailULogicEntities == null || expenseDetailULogicEntities.size() == 0) {
                shareExpenseUILogicEntityList = new ArrayList<ShareExpenseUILogicEntity>();
                mUrbanTransportAdapter.setShareExpenseUILogicEntityList(shareExpenseUILogicEntityList);
                // 超标明细
                overExpenseUiLogicEntityList = new ArrayList<OverExpenseUiLogicEntity>();
                mUrbanTransportAdapter.setOverExpenseData(overExpenseUiLogicEntityList);


            } else {
                // A share is kept only when its expense name id matches a detail id. For example,
                // shares for ids 3 and 8 with details for 3 and 5 keep only the share for 3.
                int shareItemCountTemp = shareExpenseUILogicEntityList.size();
                List<ShareExpenseUILogicEntity> shareExpenseUILogicEntityListTemp = new ArrayList<>();
                if (shareExpenseUILogicEntityList != null && shareExpenseUILogicEntityList.size() > 0) {
                    for (int i = 0; i < shareItemCountTemp; i++) {
                        if (shareExpenseUILogicEntityList.get(i) != null
                            && shareExpenseUILogicEntityList.get(i).expenseDetailNameEntity != null
                            && isContainExpenseName(expenseDetailULogicEntities,
                            shareExpenseUILogicEntityList.get(i).expenseDetailNameEntity)) {
                            shareExpenseUILogicEntityListTemp.add(shareExpenseUILogicEntityList.get(i));
                        }
                    }
                }
                shareExpenseUILogicEntityList = shareExpenseUILogicEntityListTemp;
                mUrbanTransportAdapter.setShareExpenseUILogicEntityList(shareExpenseUILogicEntityList);
                // 超标明细
                int overItemCountTemp = overExpenseUiLogicEntityList.size();
                List<OverExpenseUiLogicEntity> overExpenseUiLogicEntityListTemp = new ArrayList<>();
                if (overExpenseUiLogicEntityList != null && overExpenseUiLogicEntityList.size() > 0) {
                    int expenseDetailItemsSize = expenseDetailULogicEntities.size();
                    for (int i = 0; i < overItemCountTemp; i++) {
                        OverExpenseUiLogicEntity overItemEntity = overExpenseUiLogicEntityList.get(i);
                        if (overItemEntity != null && overItemEntity.expenseDetailTypeDesc != null) {
                            for (int j = 0; j < expenseDetailItemsSize; j++) {
                                ExpenseDetailULogicEntity expenseItem = expenseDetailULogicEntities.get(j);
                                if (expenseItem.expenseDetailNameEntity.id.longValue() == overItemEntity.expenseTypeDetailId.longValue()) {
                                    overItemEntity.amount = expenseItem.amount;
                                    overExpenseUiLogicEntityListTemp.add(overItemEntity);
                                }
                            }
                        }
                    }
                }
                overExpenseUiLogicEntityList = overExpenseUiLogicEntityListTemp;
                mUrbanTransportAdapter.setOverExpenseData(overExpenseUiLogicEntityList);

            }

            // endregion

        } else if ("URBANTRANSFORM_SHARE_ACTION".equals(pEvent.getTypeStr())) {
            ShareExpenseUiLogicCollectEntity mShareExpenseUiLogicCollect =
                (ShareExpenseUiLogicCollectEntity) pEvent.getObject();
            // Shares, invoices, write-offs, over-standard rows and related bills from their edit
            // screens replace the activity fields wholesale, and the next submit reads these
            // fields.
            shareExpenseUILogicEntityList = mShareExpenseUiLogicCollect.shareExpenseUILogicEntityList;
            mUrbanTransportAdapter.setShareExpenseUILogicEntityList(shareExpenseUILogicEntityList);
        } else if ("URBANTRANSFORM_ELECTRONIC_INVOICE_ACTION".equals(pEvent.getTypeStr())) {
            ElectronicInvoiceUiLogicCollectionEntity electronicInvoice =
                (ElectronicInvoiceUiLogicCollectionEntity) pEvent.getObject();
            electronicInvoiceUiLogicEntityList = electronicInvoice.electronicInvoiceUiLogicEntityList;
            mUrbanTransportAdapter.setElectronicInvoiceUiLogicData(electronicInvoiceUiLogicEntityList);
        } else if ("URBANTRANSFORM_HEXIAO_ACTION".equals(pEvent.getTypeStr())) {
            CancelAfterverificationForBorrowUiLogicCollectionEntity cancelAfterverification =
                (CancelAfterverificationForBorrowUiLogicCollectionEntity) pEvent.getObject();
            cancelAfterverificationForBorrowUiLogicEntityList = cancelAfterverification.data;
            mUrbanTransportAdapter.setCancelAfterVerificationForBorrowUiLogic(cancelAfterverificationForBorrowUiLogicEntityList);
        } else if ("URBANTRANSFORM_OVER_EXPENDS_ACTION".equals(pEvent.getTypeStr())) {
            OverExpenseUiLogicCollectionsEntity entity = (OverExpenseUiLogicCollectionsEntity) pEvent.getObject();
            overExpenseUiLogicEntityList = entity.overExpenseUiLogicEntityList;
            mUrbanTransportAdapter.setOverExpenseData(overExpenseUiLogicEntityList);
        } else if ("URBANTRANSFORM_OA_APPLY_ACTION".equals(pEvent.getTypeStr())) {

            RelateBillCollectionEntity billCollectionEntity = (RelateBillCollectionEntity) pEvent.getObject();
            oaRelateBill = billCollectionEntity.relatedTravelApplyEntityList;
            mUrbanTransportAdapter.setOARelateBillData(oaRelateBill);
        } else if ("URBANTRANSFORM_NEW_OA_APPLY_ACTION".equals(pEvent.getTypeStr())) {
            //关联新的报销单的事前申请oa单 在adapter中更新oa单最新的已关联集合
            List<ReimbursementDetailEntity.ApplyIdListForOa> relatedOaBillList = (List<ReimbursementDetailEntity.ApplyIdListForOa>) pEvent.getObject();
            oaNewRelateBill = relatedOaBillList;
            mUrbanTransportAdapter.setNewOARelateBillData(oaNewRelateBill);
        } else if (pEvent.getTypeStr().equals("BALANCE_SUM_SIGN")) {
            //设置当前全部收款金额汇总
            showBalanceValue(mUrbanTransportAdapter.getUrbanTransportEntityList());
        } else if (pEvent.getTypeStr().equals("SELECTED_SUPPLIER_FOR_BORROW")) {
            // Supplier, bank and branch choices are forwarded to the adapter without being stored
            // in this activity.
            QuerySupplierEntity mQuerySupplierEntity = (QuerySupplierEntity) pEvent.getObject();
            mUrbanTransportAdapter.callBackSupplier(mQuerySupplierEntity);
        } else if (pEvent.getTypeStr().equals("SELECTED_BANK_FOR_BORROW")) {
            QueryBankEntity.BankInfo mBankInfo = (QueryBankEntity.BankInfo) pEvent.getObject();
            mUrbanTransportAdapter.callBackBank(mBankInfo);
        } else if (pEvent.getTypeStr().equals("SELECTED_BRANCH_BANK_FOR_BORROW")) {
            BranchBankEntity branchBankEntity = (BranchBankEntity) pEvent.getObject();
            mUrbanTransportAdapter.setBranchBankEntity(branchBankEntity);
        }
        //出差明细的回调
        else if (pEvent.getTypeStr().equals("XINGCHENG_MINGXI")) {
            // Each travel-list event resets the adapter's list and then recomputes the total with
            // setZongJine; that total is compared with the detail sum on submit.
            List xingChengEntityList = (List) pEvent.getObject();
            mUrbanTransportAdapter.setXingChengData(xingChengEntityList);
            mUrbanTransportAdapter.setZongJine();
        } else if (pEvent.getTypeStr().equals("BUTIE_MINGXI")) {
            List buTieEntityList = (List) pEvent.getObject();
            mUrbanTransportAdapter.setBuTieData(buTieEntityList);
            mUrbanTransportAdapter.setZongJine();
        } else if (pEvent.getTypeStr().equals("ZHUSU_MINGXI")) {
            List zhuSuEntityList = (List) pEvent.getObject();
            mUrbanTransportAdapter.setZhuSuMingXiEntityList(zhuSuEntityList);
            mUrbanTransportAdapter.setZongJine();
        } else if (pEvent.getTypeStr().equals("SWICTH_COMPANY")) {
            QueryByStaffIdResponse.SecondaryUnit secondaryUnitnew =
                (QueryByStaffIdResponse.SecondaryUnit) pEvent.getObject();
            // Write-offs are cleared when there was no unit before or the company id changes; a
            // switch within the same company keeps them. The new unit is then stored for commit
            // and passed to the adapter.
            if (null == secondaryUnit || !secondaryUnitnew.companyId.equals(secondaryUnit.companyId)) {
                cancelAfterverificationForBorrowUiLogicEntityList = new ArrayList<>();
                mUrbanTransportAdapter.setCancelAfterVerificationForBorrowUiLogic(cancelAfterverificationForBorrowUiLogicEntityList);
            }
            secondaryUnit = (QueryByStaffIdResponse.SecondaryUnit) pEvent.getObject();
            mUrbanTransportAdapter.setSecondaryUnit(secondaryUnit);
        }
    }

    /**
     * Creates the presenter with this view and keeps it in a field for the calls in initControl
     * and commit.
     */
    @Override
    protected UrbanTransportPresenter initPresenter() {
        mTourismPresenter = new UrbanTransportPresenter(this);
        return mTourismPresenter;
    }

    /**
     * Creates the view holder for the inflated root and keeps it for initControl, showBalanceValue
     * and the commit button.
     */
    @Override
    protected BaseViewHolder initViewBean(View pRootView) {
        mUrbanTransportViewholder = new UrbanTransportViewholder(pRootView);
        return mUrbanTransportViewholder;
    }

    /**
     * Types 5 and 6 get their own title and a right-hand button that opens SwitchSelectActivity,
     * passing the current secondaryUnit when there is one. Any other type gets a generic title
     * without the button.
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder pHeadBuilder) {
        pHeadBuilder.setLeftText("返回");
        if (type == 5) {
            // 员工差旅
            pHeadBuilder.setMidtText("员工差旅").setRightText("切换")
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(UrbanTransportActivity.this, SwitchSelectActivity.class);
                        if (null != secondaryUnit) {
                            intent.putExtra("secondaryUnit", secondaryUnit);
                        }
                        intent.putExtra("title", "报销切换");
                        startActivity(intent);
                    }
                });
        } else if (type == 6) {
            // 市内交通费、车杂及招待费
            pHeadBuilder.setMidtText("市内交通费、车杂及招待费").setRightText("切换")
                .setRightTextViewViewListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(UrbanTransportActivity.this, SwitchSelectActivity.class);
                        if (null != secondaryUnit) {
                            intent.putExtra("secondaryUnit", secondaryUnit);
                        }
                        intent.putExtra("title", "报销切换");
                        startActivity(intent);
                    }
                });
        } else {
            pHeadBuilder.setMidtText("报销");
        }
    }

    /**
     * Receives the expense standards asked for by getExpenseImageData and hands them to the
     * adapter.
     */
    @Override
    public void getSuccess(final List<String> data) {
        mUrbanTransportAdapter.setExpenseStandard(data);
    }

    /**
     * Failures of that request are shown in an alert dialog rather than a toast.
     */
    @Override
    public void getFailure(String errorMsg) {
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }

    @Override
    public void commitReimbursementApplySuccess() {
        // Switches to the UI thread before touching the dialog and finishing. It posts the
        // success, close and refresh events for other screens, then finishes this activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                ToastAlert.showShort("报销申请成功！");
                EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_APPLY_SUCCESS", null));
                //发送清除掉全部借款详情的sign
                EventBus.getDefault().post(new EventBusEntity("CLOSE_LOANDETAIL_PAGE_ACTION", null));
                EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_PAGE_CLOSE_ACTION", null));
                EventBus.getDefault().post(new EventBusEntity("REFRESH_REIMBURSEMENT_LIST", null));
                // 通知报销详情页面关闭
                EventBus.getDefault().post(new EventBusEntity("CLOSE_DETAIL_FOR_REIMBURSEMENT", null));
                finish();
            }
        });
    }

    /**
     * Leaves the form and request unchanged so the user can fix the input and submit again.
     */
    @Override
    public void commitReimbursementApplyFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }

    /**
     * Adds one default TRANSFER payee row filled with the user's branch name, account name and
     * account code; the bank itself stays unset. setFristGetInfo(true) is called before the rows
     * go to the adapter, and any exception is ignored.
     */
    @Override
    public void getDefaultDataSuccess(ReimbursementApplyUserDataEntity data) {
        dismissLoadingDialog();
        try {
            UrbanTransportEntity urbanTransportEntity = new UrbanTransportEntity();
            urbanTransportEntity.paymentType = BorrowApplyPaymentType.TRANSFER;
            urbanTransportEntity.bankName = data.bankName;
            urbanTransportEntity.account = data.accountName;
            urbanTransportEntity.accountNo = data.accountCode;
            urbanTransportEntityListTemp.add(urbanTransportEntity);
            mUrbanTransportAdapter.setFristGetInfo(true);
            mUrbanTransportAdapter.setUrbanTransportEntityData(urbanTransportEntityListTemp);
        } catch (Exception e) {
        }
    }

    /**
     * On failure the payee list stays as it was and only a toast is shown.
     */
    @Override
    public void getDefaultDataFailure(String errorMessage) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMessage);
    }

    /**
     * 显示收款金额合计
     *
     * @param urbanTransportEntityUi
     */
    private void showBalanceValue(List<UrbanTransportEntity> urbanTransportEntityUi) {

        // Sums the amounts that are not null. For example, 12.5, a null amount and 7.25 give
        // 19.75, which DataUtils.dataFormat formats after the currency sign; with no rows the
        // footer shows 0.00.
        if (urbanTransportEntityUi == null || urbanTransportEntityUi.size() == 0) {
            mUrbanTransportViewholder.applyFooterSumMoneyTv.setText("¥0.00");
        } else {
            Double sumMoneyValue = 0d;
            for (int i = 0; i < urbanTransportEntityUi.size(); i++) {
                if (urbanTransportEntityUi.get(i) != null && urbanTransportEntityUi.get(i).amount != null) {
                    sumMoneyValue = sumMoneyValue + urbanTransportEntityUi.get(i).amount;
                }
            }

            mUrbanTransportViewholder.applyFooterSumMoneyTv.setText("¥" + DataUtils.dataFormat("" + sumMoneyValue));
        }
    }

    /**
     * 检测费用是否在报销明细中
     *
     * @param eEntity
     * @param expenseDetailNameEntity
     * @return
     */
    private boolean isContainExpenseName(ArrayList<ExpenseDetailULogicEntity> eEntity,
                                         ExpenseDetailNameEntity expenseDetailNameEntity) {
        // Matches by expense name id. A null or empty list returns false, and so does a null id
        // anywhere, because it throws inside the try.
        try {
            if (eEntity != null && eEntity.size() != 0 && expenseDetailNameEntity != null) {
                for (int i = 0; i < eEntity.size(); i++) {
                    if (eEntity.get(i).expenseDetailNameEntity.id.longValue() == expenseDetailNameEntity.id.longValue()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 分离出差成果文件
     *
     * @param mReimbursementDetailEntity
     * @param fileListImgChuChai         出差图片
     */
    private void seperateDataForChuChai(ReimbursementDetailEntity mReimbursementDetailEntity, ArrayList<String> fileListImgChuChai) {
        // Entries with a null name are treated as text: a non-empty word becomes editContent, and
        // the last such entry wins. A name ending in an all-lower or all-upper image extension
        // adds its URL to the list, while mixed case such as ".Jpg" and other files are ignored.
        if (mReimbursementDetailEntity.achievementList == null) {
            return;
        }
        for (int i = 0; i < mReimbursementDetailEntity.achievementList.size(); i++) {
            ReimbursementDetailEntity.Attachment mAttachment =
                mReimbursementDetailEntity.achievementList.get(i);
            AttachmentDtos entity = new AttachmentDtos();
            String fileName = mAttachment.name;
            entity.name = mAttachment.name;
            entity.url = mAttachment.url;
            if (fileName == null) {
                if (StringUtils.isHaveStringValue(mAttachment.word)) {
                    editContent = mAttachment.word;
                }
            } else if (fileName.endsWith(".jpg") || fileName.endsWith(".png") || fileName.endsWith(".jpeg") ||
                fileName.endsWith(".webp") || fileName.endsWith(".JPG") || fileName.endsWith(".PNG") ||
                fileName.endsWith(".JPEG") || fileName.endsWith(".WEBP")) {
                entity.type = "picture";
                fileListImgChuChai.add(entity.url);

            }
        }
    }

    /**
     * 分离附件文件
     *
     * @param mReimbursementDetailEntity
     * @param fileListImg                图片
     */
    private void seperateData(ReimbursementDetailEntity mReimbursementDetailEntity, ArrayList<String> fileListImg) {
        // Sorts attachments by extension. Images add their URL to fileListImg; archives,
        // spreadsheets, documents and pdfs go into mFileList with a type; everything else goes
        // into otherAttachFile. Entries with a null name are dropped, and non-image extensions are
        // matched only in lower case, so "A.PDF" ends up in otherAttachFile.
        if (mReimbursementDetailEntity.attachmentList == null) {
            return;
        }
        // 分离文件列表
        for (int i = 0; i < mReimbursementDetailEntity.attachmentList.size(); i++) {
            ReimbursementDetailEntity.Attachment mAttachment =
                mReimbursementDetailEntity.attachmentList.get(i);
            AttachmentDtos entity = new AttachmentDtos();
            String fileName = mAttachment.name;
            entity.name = mAttachment.name;
            entity.url = mAttachment.url;
            if (fileName != null) {
                if (fileName.endsWith(".jpg") || fileName.endsWith(".png") || fileName.endsWith(".jpeg") ||
                    fileName.endsWith(".webp") || fileName.endsWith(".JPG") || fileName.endsWith(".PNG") ||
                    fileName.endsWith(".JPEG") || fileName.endsWith(".WEBP")) {// 图片
                    entity.type = "picture";
                    fileListImg.add(entity.url);
                } else if (fileName.endsWith(".zip") || fileName.endsWith(".rar")) {// 压缩文件
                    entity.type = "archive";
                    mFileList.add(entity);
                } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {// Excel
                    entity.type = "xls";
                    mFileList.add(entity);
                } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {// Word
                    entity.type = "word";
                    mFileList.add(entity);
                } else if (fileName.endsWith(".pdf")) {// pdf
                    entity.type = "pdf";
                    mFileList.add(entity);
                } else {
                    otherAttachFile.add(entity);
                }
            }
        }
    }

    /**
     * Asks the reimburse service for the current user's staff data, using the user id from
     * BeanManager. On success the response is cast to QueryByStaffIdResponse and its data read
     * into a local; on failure the server message is shown.
     */
    public void queryByStaffId() {
        LoanDetailRequest loanDetailRequest = new LoanDetailRequest();
        loanDetailRequest.staffId = BeanManager.getInstance().getUserInfo().userId;
        showLoadingDialog();
        Call call = ServiceFactory.getInstance().getiReimburseService().queryByStaffId(loanDetailRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                dismissLoadingDialog();
                QueryByStaffIdResponse.DataEntity dataEntity = ((QueryByStaffIdResponse) response).data;
            }

            @Override
            public void onFailure(NetError error, Call call) {
                //错误弹出
                dismissLoadingDialog();
                ToastAlert.showShortForNewOa(error.getmServerMessage());
            }
        });

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_urbantransport;
    }

}
