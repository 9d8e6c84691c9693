/*
 * Drives a RecyclerView reimbursement form. Position 0 is a header summarising several detail
 * lists, positions 1 to n are payee rows backed by urbanTransportEntityList, and the last position
 * is a footer that appends a row. The host feeds data through the set methods; those that update
 * the header store their list first, so data set before the header exists is reapplied when the
 * header is bound. Tapping supplier, bank or branch on a row records that row's entity and holder
 * and opens a picker screen. The result returns through callBackSupplier, callBackBank or
 * setBranchBankEntity into the recorded row, so the tap must come first.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.BankAccountFormat;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.BranchBankEntity;
import com.melnono.oa.manage.entity.entity.OpeningBankEntity;
import com.melnono.oa.manage.entity.entity.QueryBankEntity;
import com.melnono.oa.manage.entity.entity.QuerySupplierEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.manage.entity.entity.RelatedTravelApplyEntity;
import com.melnono.oa.manage.entity.request.OpeningBankRequest;
import com.melnono.oa.manage.entity.request.QueryBranchBankRequest;
import com.melnono.oa.manage.entity.response.OpeningBankResponse;
import com.melnono.oa.manage.entity.response.QueryByStaffIdResponse;
import com.melnono.oa.manage.entity.response.SubsidyTypeResponse;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.picgallery.PicGalleryActivity;
import com.melnono.oa.ui.home.work.approvemsg.ApplyDetailHelper;
import com.melnono.oa.ui.home.work.reimbursement.OpeningBankPresenter;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.BorrowApplyPaymentType;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.items.BorrowApplyItemFooterViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.supplier.SupplierActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.cancelafterverificationforborrow.CancelAfterverificationForBorrowActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.cancelafterverificationforborrow.CancelAfterverificationForBorrowUiLogicCollectionEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.cancelafterverificationforborrow.CancelAfterverificationForBorrowUiLogicEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.electronicinvoice.ElectronicInvoiceActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.electronicinvoice.ElectronicInvoiceUiLogicCollectionEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.electronicinvoice.ElectronicInvoiceUiLogicEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailEntityCollection;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailULogicEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.itemview.UrbantransportContentViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.itemview.UrbantransportHeadViewholder;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense.OverExpense2_7_3Activity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense.OverExpenseUiLogicCollectionsEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense.OverExpenseUiLogicEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.relatebill.RelateBillActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.relatebill.RelateBillCollectionEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.shareexpense.ShareExpenseActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.shareexpense.ShareExpenseUILogicEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.shareexpense.ShareExpenseUiLogicCollectEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.ChaiLvActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.butiemingxi.BuTieMingXiEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.xingchengmingxi.XingChengMingXiEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.zhusumingxi.ZhuSuMingXiEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.uploadfile.UploadImageActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.uploadfile.UploadImageForChuChaiActivity;
import com.melnono.oa.ui.utils.BankCardTextWatcher;
import com.melnono.oa.ui.utils.CashierInputUtils;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.utils.JudgeEditTextInputListenerUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The item count is the payee list size plus two: the header sits at position 0 and the footer at
 * size plus 1. Besides the row list, the adapter keeps every header-section list so the host can
 * read them back through the getters. It also keeps the row and holder last targeted by a picker,
 * so results that arrive later from another screen can be written to the right row.
 */
public class UrbanTransportAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * getItemViewType returns these three values and onCreateViewHolder switches on them to choose
     * the layout and holder class.
     */
    private static final int VIEWHOLDER_HEADER = 0;
    private static final int VIEWHOLDER_CONTENT = 1;
    private static final int VIEWHOLDER_FOOTER = 2;
    private RecyclerView recyclerView;
    private Context context;
    /**
     * Payee rows. The row bound at content position p is element p − 1. The constructor and
     * setUrbanTransportEntityData replace a null argument with an empty list, so the field is not
     * null after either of them.
     */
    private List<UrbanTransportEntity> urbanTransportEntityList = new ArrayList<>();
    /**
     * Province entries from the last province query, and, index for index, the city-name lists
     * built from them. jumpCityChoose hands both lists to the two-level picker.
     */
    private List<OpeningBankEntity> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Last province and city split out of a picker choice, a supplier's cityNames or a bound row's
     * bankOpeningCity, always from a value of the form province/city.
     */
    private String provinceName;
    private String cityName;
    /**
     * zhanghu and zhanghao keep the first row's account and accountNo as passed to
     * setUrbanTransportEntityData. callBackSupplier writes them back into the row when a supplier
     * is cleared.
     */
    private String zhanghu;
    private String zhanghao;
    /**
     * Target of the supplier, bank and branch pickers. It is set when one of those fields is
     * tapped, and it stays on that row until another such tap replaces it. callBackSupplier,
     * callBackBank and setBranchBankEntity all write into this entity.
     */
    private UrbanTransportEntity mUrbanTransportEntity; // 选择供应商/银行名称
    private UrbantransportContentViewHolder mUrbantransportContentViewHolder; // 选择供应商/银行名称
    /**
     * Updated by the account-name watcher with the row and holder that were last typed into.
     */
    private UrbanTransportEntity currentUrbanTransportEntity; // 正在编辑户名的条目
    private UrbantransportContentViewHolder currentUrbantransportContentViewHolder; // 正在编辑户名的条目
    /**
     * Null until the header is first bound. The list setters dereference it inside a try block, so
     * a call made earlier still stores its data while the exception is printed and swallowed.
     */
    private UrbantransportHeadViewholder urbantransportHeadViewholder;
    /**
     * Filled by setSubsidyTypeList and passed to the subsidy-detail screen as the
     * subsidyTypeResponse extra.
     */
    private List<SubsidyTypeResponse.DataBean> subsidyTypeList = new ArrayList<>();
    private String token;
    /**
     * Maps each bound position to its item view. Each bind overwrites the entry for its position.
     */
    private HashMap<Integer, View> viewMap = new HashMap<>();
    /**
     * Form type supplied by the caller. It is forwarded as the type extra to the expense-detail,
     * related-bill and query screens, and the value 5 turns on the travel-day rule in
     * setBuTieData.
     */
    private int type;
    /**
     * Paths handed to the two upload screens. The first list's size plus attachFileData's size
     * gives the header's attachment count; the second list's size alone gives the business-trip
     * count.
     */
    private ArrayList<String> imageFileList = new ArrayList<>();
    private ArrayList<String> imageFileListForChuChai = new ArrayList<>();
    /**
     * Expense detail rows. This list must be non-empty before the share-expense or over-expense
     * screen can be opened.
     */
    private ArrayList<ExpenseDetailULogicEntity> expenseDetailULogicEntities = new ArrayList<>();
    private List<OverExpenseUiLogicEntity> overExpenseData = new ArrayList<>();
    /**
     * These three lists start null. Their setters and the header text treat null the same way as
     * an empty list.
     */
    private List<ShareExpenseUILogicEntity> shareExpenseUILogicEntityList;
    private List<CancelAfterverificationForBorrowUiLogicEntity> cancelAfterVerificationForBorrowUiLogic;
    private List<ElectronicInvoiceUiLogicEntity> electronicInvoiceUiLogicData;
    private List<XingChengMingXiEntity> xingChengMingXiEntities = new ArrayList<>();
    private List<BuTieMingXiEntity> buTieMingXiEntityList = new ArrayList<>();
    private List<ZhuSuMingXiEntity> zhuSuMingXiEntityList = new ArrayList<>();
    public List<BorrowApplyPaymentType> borrowApplyPaymentTypes = new ArrayList<>();
    /**
     * Sum of the stay, subsidy and transport amounts. setZongJine recomputes it and getZongJine
     * returns it.
     */
    private Double totalPaymentAmount;
    /**
     * Related documents in two forms. Each form is shown as a count in the header and is handed to
     * its own picker screen.
     */
    public List<RelatedTravelApplyEntity> OARelateBillData = new ArrayList<>();
    public List<ReimbursementDetailEntity.ApplyIdListForOa> OANewRelateBillData = new ArrayList<>();
    private List<AttachmentDtos> attachFileData = new ArrayList<>();
    /**
     * Image references shown in the gallery when the expense-standard link is tapped. A null or
     * empty list shows a toast instead.
     */
    private List<String> expenseStandard;
    /**
     * Receives the tapped position when a branch field is clicked.
     */
    private int index = 1;
    /**
     * Supplies the company id passed to the borrow write-off screen, when both it and its
     * companyId are set.
     */
    private QueryByStaffIdResponse.SecondaryUnit secondaryUnit;
    /**
     * When true, the next payee row bound has its branch cleared. The flag then drops back to
     * false, so only that one row is affected.
     */
    private boolean isFristGetInfo = false;
    public void setFristGetInfo(boolean fristGetInfo) {
        isFristGetInfo = fristGetInfo;
    }
    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }
    /**
     * Passed as the word extra to the business-trip upload screen.
     */
    private String editContent = "";
    public void setTravelDetails(boolean travelDetails) {
        this.travelDetails = travelDetails;
    }
    /**
     * True shows the travel-detail block in the header and binds its three entries; false hides
     * the block.
     */
    private boolean travelDetails = false;
    public List<XingChengMingXiEntity> getXingChengMingXiEntities() {
        return xingChengMingXiEntities;
    }
    private OpeningBankPresenter openingBankPresenter;
    public List<BuTieMingXiEntity> getBuTieMingXiEntityList() {
        return buTieMingXiEntityList;
    }
    public List<ZhuSuMingXiEntity> getZhuSuMingXiEntityList() {
        return zhuSuMingXiEntityList;
    }
    public Double getZongJine() {
        return totalPaymentAmount;
    }
    public void setZhuSuMingXiEntityList( List<ZhuSuMingXiEntity> zhuSuMingXiEntityList) {
        // The stay list is stored before the try, and null is replaced with an empty list so
        // setZongJine can iterate it. An empty list shows the placeholder text. Otherwise the
        // stayAmount values are summed: for example 200.0 and 150.5 give 350.5, which is passed to
        // setMoneyTextView as "350.5".
        this.zhuSuMingXiEntityList = zhuSuMingXiEntityList;
        try {
            if (zhuSuMingXiEntityList == null || zhuSuMingXiEntityList.size() == 0) {
                this.zhuSuMingXiEntityList = new ArrayList<>();
                urbantransportHeadViewholder.zsmxTv.setText("去填写");
                urbantransportHeadViewholder.zsmxTv.setTextColor(Color.parseColor("#FF999999"));
            } else {
                Double zongJine = 0D;
                for (ZhuSuMingXiEntity entity : this.zhuSuMingXiEntityList) {
                    zongJine += entity.stayAmount;
                }
                setMoneyTextView("" + zongJine, urbantransportHeadViewholder.zsmxTv);
                urbantransportHeadViewholder.zsmxTv.setTextColor(Color.parseColor("#F16164"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Keeps both lists and turns null into empty ones, so the upload click handler and later
     * counts can use them. It then shows the combined count: for example two stored attachments
     * and three new paths show 5 followed by the count suffix.
     */
    public void setImageFileList(final ArrayList<String> imageFileList , List<AttachmentDtos> list) {
        try {
            this.imageFileList = imageFileList;
            this.attachFileData = list;
            if (imageFileList == null) {
                this.imageFileList = new ArrayList<>();
            }
            if (this.attachFileData == null) {
                this.attachFileData = new ArrayList<>();
            }
            int fileCount = this.attachFileData.size() + this.imageFileList.size();
            if (fileCount == 0) {
                urbantransportHeadViewholder.extraFileTv.setText("去上传");
            } else {
                urbantransportHeadViewholder.extraFileTv.setText(String.valueOf(fileCount) + "个附件");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same pattern for the business-trip list alone. An empty or null list shows the upload
     * placeholder; otherwise the list size is shown.
     */
    public void setImageFileListForChuChai(final ArrayList<String> imageFileListForChuChai) {
        try {
            this.imageFileListForChuChai = imageFileListForChuChai;
            if (imageFileListForChuChai == null) {
                this.imageFileListForChuChai = new ArrayList<>();
            }
            int fileCount = this.imageFileListForChuChai.size();
            if (fileCount == 0) {
                urbantransportHeadViewholder.chuchai_file_tv.setText("去上传");
            } else {
                urbantransportHeadViewholder.chuchai_file_tv.setText(String.valueOf(fileCount) + "个附件");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setUrbanTransportEntityData(List<UrbanTransportEntity> urbanTransportEntityList) {
        // The first row's account and number are captured before the list is adopted, so
        // callBackSupplier can restore them later when a supplier is cleared.
        if (urbanTransportEntityList != null && urbanTransportEntityList.size() > 0) {
             zhanghu = urbanTransportEntityList.get(0).account;
            zhanghao = urbanTransportEntityList.get(0).accountNo;
        }
        // A null or empty input still yields one TRANSFER row. The form therefore always has row
        // 1, and row 1 has no delete button.
        if (urbanTransportEntityList == null) {
            this.urbanTransportEntityList = new ArrayList<>();
        } else {
            this.urbanTransportEntityList = urbanTransportEntityList;
        }
        if (this.urbanTransportEntityList.size() == 0) {
            UrbanTransportEntity urbanTransportEntity = new UrbanTransportEntity();
            urbanTransportEntity.paymentType = BorrowApplyPaymentType.TRANSFER;
            this.urbanTransportEntityList.add(urbanTransportEntity);
        }
        // A full rebind redraws the header as well as every row, and in doing so reapplies all the
        // stored header lists.
        notifyDataSetChanged();
    }
    public List<UrbanTransportEntity> getUrbanTransportEntityList() {
        return urbanTransportEntityList;
    }
    // 回调供应商
    public void callBackSupplier(QuerySupplierEntity querySupplierEntity) {
        // A null supplier clears the supplier and bank details from the row, restores the captured
        // first-row account and number, unlocks the fields and rebinds everything. A non-null
        // supplier first wipes the row with setSupplierEmpty, so nothing from an earlier supplier
        // survives, then copies in the new supplier's details. mUrbanTransportEntity must already
        // have been set by a tap on the supplier field.
        if (querySupplierEntity != null) {
            setSupplierEmpty(mUrbanTransportEntity);
            mUrbanTransportEntity.supplierId = querySupplierEntity.id;
            mUrbanTransportEntity.supplierName = querySupplierEntity.name;
            // Views and bank fields are filled only when a holder was recorded and the supplier
            // has a name. Otherwise the row keeps only the new supplier id and name on top of the
            // wiped values.
            if (mUrbantransportContentViewHolder != null && mUrbanTransportEntity.supplierName != null) {
                mUrbantransportContentViewHolder.supplierTv.setText(mUrbanTransportEntity.supplierName);
                mUrbantransportContentViewHolder.supplierTv.setTextColor(Color.parseColor("#FF5C5E63"));
                setSupplierAboutWidght(false,mUrbantransportContentViewHolder);
                // Only the bank name is carried over. bankAbbr stays null in the BankInfo passed
                // to callBackBank.
                QueryBankEntity.BankInfo bankInfo = new QueryBankEntity.BankInfo();
                bankInfo.bankName = querySupplierEntity.bank;
                // 开户行城市
                try {
                    // cityNames is read as province/city. For "A/B", provinceName becomes A and
                    // cityName becomes B, and the local cityName, which shadows the field, holds
                    // the whole "A/B" that becomes bankOpeningCity. With fewer than two parts the
                    // city stays cleared. A null cityNames throws, and the catch empties the city
                    // label.
                    String[] split = querySupplierEntity.cityNames.split("/");
                    if (split != null && split.length > 1) {
                        provinceName = split[0];
                        cityName = split[1];
                        String cityName = querySupplierEntity.cityNames;
                        mUrbanTransportEntity.citys = querySupplierEntity.citys;
                        mUrbantransportContentViewHolder.tv_bank_card_city.setText(cityName);
                        mUrbantransportContentViewHolder.tv_bank_card_city.setTextColor(Color.parseColor("#FF5C5E63"));
                        mUrbanTransportEntity.bankOpeningCity = cityName;
                    }
                } catch (Exception e) {
                    mUrbantransportContentViewHolder.tv_bank_card_city.setText(null);
                }
                // 银行名称
                try {
                    // At this point urbanApplyPaymentType is still the PRIVATE_TRANSFER left by
                    // setSupplierEmpty, so the visibility chosen inside callBackBank is
                    // provisional. selectPayType further down applies the supplier's real type and
                    // runs selectBankAndPayTye again.
                    callBackBank(bankInfo);
                } catch (Exception e) {
                }
                // 支行名称
                try {
                    BranchBankEntity branchBankEntity = new BranchBankEntity();
                    branchBankEntity.subBranchName = querySupplierEntity.branchBank;
                    // Goes through the same path as a branch picker result, so the branch name
                    // lands on mUrbanTransportEntity and its label.
                    setBranchBankEntity(branchBankEntity);
                } catch (Exception e) {
                }
                // 转账户名
                mUrbantransportContentViewHolder.transferAccountEt.setText(querySupplierEntity.accountName);
                mUrbanTransportEntity.account = querySupplierEntity.accountName;
                // 转账卡号
                mUrbantransportContentViewHolder.transferAccountNumberEt.setText(querySupplierEntity.accountCode);
                mUrbanTransportEntity.accountNo = querySupplierEntity.accountCode;
                // 转账类型0值为对公，1则为对私
                try {
                    // A supplierType of 1 gives a private transfer. Any other non-null value gives
                    // a public one, and null falls back to private.
                    selectPayType(querySupplierEntity.supplierType, mUrbantransportContentViewHolder, mUrbanTransportEntity);
                } catch (Exception e) {
                }
            } else {
                mUrbantransportContentViewHolder.supplierTv.setText("请选择");
                mUrbantransportContentViewHolder.supplierTv.setTextColor(Color.parseColor("#FFDADADA"));
            }
        } else {
            mUrbanTransportEntity.supplierId = null;
            mUrbanTransportEntity.supplierName = null;
            mUrbanTransportEntity.citys = null;
            mUrbanTransportEntity.bankOpeningCity = null;
            mUrbanTransportEntity.bankAbbr = null;
            mUrbanTransportEntity.bank = null;
            mUrbanTransportEntity.bankName = null;
            // The account name and number are not left empty. They are restored from the first-row
            // values captured in setUrbanTransportEntityData.
            mUrbanTransportEntity.account = zhanghu;
            mUrbanTransportEntity.accountNo = zhanghao;
            mUrbanTransportEntity.urbanApplyPaymentType = UrbanApplyPaymentType.PRIVATE_TRANSFER;
            // The fields on the recorded holder are unlocked first; the full rebind then redraws
            // the row from the cleared entity.
            setSupplierAboutWidght(true,mUrbantransportContentViewHolder);
            notifyDataSetChanged();
        }
    }

    public void setSecondaryUnit(QueryByStaffIdResponse.SecondaryUnit secondaryUnit) {
        this.secondaryUnit = secondaryUnit;
    }

    // 供应商标志置空
    private void setSupplierEmpty(UrbanTransportEntity entity) {
        // Resets every supplier-derived field, including the account name and number. The row
        // returns to PRIVATE_TRANSFER, the same type the row bind uses whenever the stored type is
        // not PUBLIC_TRANSFER.
        entity.supplierId = null;
        entity.supplierName = null;
        entity.citys = null;
        entity.bankOpeningCity = null;
        entity.bankAbbr = null;
        entity.bank = null;
        entity.bankName = null;
        entity.account = null;
        entity.accountNo = null;
        entity.urbanApplyPaymentType = UrbanApplyPaymentType.PRIVATE_TRANSFER;
    }

    private void setSupplierAboutWidght(boolean isCanClick,UrbantransportContentViewHolder holder) {
        // False locks the city, bank, branch and payment-type pickers and both account fields, and
        // hides their clear buttons, so values taken from a chosen supplier cannot be edited. True
        // restores them. The row bind passes false exactly when the row has a non-empty supplier
        // name.
        if (!isCanClick) {
            holder.tv_bank_card_city.setClickable(false);
            holder.transferBankHintTv.setClickable(false);
            holder.tv_bank_branch.setClickable(false);
            holder.transferAccountEt.setEnabled(false);
            holder.transferAccountNumberEt.setEnabled(false);
            holder.transferAccountClearIv.setVisibility(View.GONE);
            holder.transferAccountNumberClearIv.setVisibility(View.GONE);
            holder.payment_type_tv.setClickable(false);
        } else {
            holder.tv_bank_card_city.setClickable(true);
            holder.transferBankHintTv.setClickable(true);
            holder.tv_bank_branch.setClickable(true);
            holder.transferAccountEt.setEnabled(true);
            holder.transferAccountNumberEt.setEnabled(true);
            holder.transferAccountClearIv.setVisibility(View.VISIBLE);
            holder.transferAccountNumberClearIv.setVisibility(View.VISIBLE);
            holder.payment_type_tv.setClickable(true);
        }
    }


    // 回调银行
    public void callBackBank(QueryBankEntity.BankInfo bankInfo) {
        // Writes the picked bank onto the recorded row, or clears it when either the row or the
        // result is null. It then reapplies branch and city visibility for the new bank before
        // showing the bank's name.
        if (mUrbanTransportEntity != null && bankInfo!= null) {
            mUrbanTransportEntity.bankAbbr = bankInfo.bankAbbr;
            mUrbanTransportEntity.bank = bankInfo.bankName;
        } else {
            mUrbanTransportEntity.bankAbbr = null;
            mUrbanTransportEntity.bank = null;
        }
        if (mUrbantransportContentViewHolder != null){
            selectBankAndPayTye(mUrbanTransportEntity,mUrbantransportContentViewHolder);
            mUrbantransportContentViewHolder.transferBankHintTv.setText(mUrbanTransportEntity.bank);
            mUrbantransportContentViewHolder.transferBankHintTv.setTextColor(Color.parseColor("#FF5C5E63"));
        } else {
            mUrbantransportContentViewHolder.transferBankHintTv.setText("请选择");
            mUrbantransportContentViewHolder.transferBankHintTv.setTextColor(Color.parseColor("#FFDADADA"));
            }
        }
        /**
         * With no bank chosen, nothing changes. For a private transfer the branch row is always
         * hidden, and the city row shows only when the bank contains the one bank name checked
         * below. For a public transfer both branch and city rows show, whatever the bank. Types
         * other than these two leave visibility as it was.
         */
        private void  selectBankAndPayTye(UrbanTransportEntity urbanTransportEntity, UrbantransportContentViewHolder holder) {

            if (urbanTransportEntity.bank != null) {
                if (urbanTransportEntity.urbanApplyPaymentType == UrbanApplyPaymentType.PRIVATE_TRANSFER) {
                    if (urbanTransportEntity.bank.contains("中国工商银行")) {
                        holder.bankBranchLl.setVisibility(View.GONE);
                        holder.bankBranchLine.setVisibility(View.GONE);
                        holder.bankCardCityLl.setVisibility(View.VISIBLE);
                        holder.bankCardCityLine.setVisibility(View.VISIBLE);
                    }else {
                        holder.bankBranchLl.setVisibility(View.GONE);
                        holder.bankBranchLine.setVisibility(View.GONE);
                        holder.bankCardCityLl.setVisibility(View.GONE);
                        holder.bankCardCityLine.setVisibility(View.GONE);
                    }
                } else if (urbanTransportEntity.urbanApplyPaymentType == UrbanApplyPaymentType.PUBLIC_TRANSFER) {
                    holder.bankBranchLl.setVisibility(View.VISIBLE);
                    holder.bankBranchLine.setVisibility(View.VISIBLE);
                    holder.bankCardCityLl.setVisibility(View.VISIBLE);
                    holder.bankCardCityLine.setVisibility(View.VISIBLE);
                }
            }
        }
    /**
     * Stores the context, list and form type. A null list becomes empty, which leaves only the
     * header and footer positions. borrowApplyPaymentTypes is then filled with five types in a
     * fixed order.
     */
    public UrbanTransportAdapter(final Context context, RecyclerView recyclerView,int type,
                                 final List<UrbanTransportEntity> urbanTransportEntityList) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.type = type;
        if (urbanTransportEntityList == null) {
            this.urbanTransportEntityList = new ArrayList<>();
        } else {
            this.urbanTransportEntityList = urbanTransportEntityList;
        }
        borrowApplyPaymentTypes.add(BorrowApplyPaymentType.TRANSFER);
        borrowApplyPaymentTypes.add(BorrowApplyPaymentType.CRASH);
        borrowApplyPaymentTypes.add(BorrowApplyPaymentType.CURRENT_UNIT);
        borrowApplyPaymentTypes.add(BorrowApplyPaymentType.DEPOSIT);
        borrowApplyPaymentTypes.add(BorrowApplyPaymentType.WITHHOLDING_TAX);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        //按类型加载不同的布局，新建不同的holder
        BaseViewHolder holder = null;
        // Any viewType other than the three constants returns a null holder. getItemViewType only
        // ever yields those three.
        switch (viewType) {
            case VIEWHOLDER_HEADER:
                View receipt_header = LayoutInflater.from(context).inflate(R.layout.urbantransport_header_content, parent, false);//加载布局
                holder = new UrbantransportHeadViewholder(receipt_header);
                break;
            case VIEWHOLDER_CONTENT:
                View receipt_content = LayoutInflater.from(context).inflate(R.layout.urbantransport_receipt_item, parent, false);//加载布局
                holder = new UrbantransportContentViewHolder(receipt_content);
                break;
            case VIEWHOLDER_FOOTER:
                View item_footer = LayoutInflater.from(context).inflate(R.layout.borrowapply_item_footer, parent, false);
                holder = new BorrowApplyItemFooterViewHolder(item_footer);
                break;
            default:
                break;
        }
        return holder;
    }
    // 支付类型选择
    private void selectPayType(Integer supplierType, UrbantransportContentViewHolder holder, UrbanTransportEntity entity) {
        // Serves both a supplier's type and a picker index. The picker lists PUBLIC_TRANSFER at
        // index 0 and PRIVATE_TRANSFER at index 1, so index 0 selects public and index 1 private.
        // Public also shows supplierRedstarTv; private hides it. Both branches rerun
        // selectBankAndPayTye so the bank rows follow the new type.
        if (supplierType != null && supplierType.intValue() != 1) {
            holder.payment_type_tv.setText(UrbanApplyPaymentType.PUBLIC_TRANSFER.getMsg());
            holder.payment_type_tv.setTextColor(Color.parseColor("#FF5C5E63"));
            entity.urbanApplyPaymentType = UrbanApplyPaymentType.PUBLIC_TRANSFER;
            selectBankAndPayTye(entity,holder);
            holder.supplierRedstarTv.setVisibility(View.VISIBLE);
        } else {
            holder.payment_type_tv.setText(UrbanApplyPaymentType.PRIVATE_TRANSFER.getMsg());
            holder.payment_type_tv.setTextColor(Color.parseColor("#FF5C5E63"));
            entity.urbanApplyPaymentType = UrbanApplyPaymentType.PRIVATE_TRANSFER;
            selectBankAndPayTye(entity,holder);
            holder.supplierRedstarTv.setVisibility(View.GONE);
        }
    }
    /**
     * The business-trip upload row is shown only when requested and the user is not a teacher. The
     * two flags are stored for setBuTieData's upload rule. Before the header is bound the request
     * is kept, and the header's bind applies it.
     */
    public  void  showUpLoadAction(boolean showUpLoadAction,boolean isTeacher, boolean isSeniorExecutive) {
        if (urbantransportHeadViewholder == null) {
            upLoadActionToShow = showUpLoadAction;
        } else if (showUpLoadAction && !isTeacher) {
            urbantransportHeadViewholder.chuchai_upload_file_ll.setVisibility(View.VISIBLE);
        }else {
            urbantransportHeadViewholder.chuchai_upload_file_ll.setVisibility(View.GONE);
        }
        this.isSeniorExecutive = isSeniorExecutive;
        this.isTeacher = isTeacher;
    }
    /**
     * Before the header is bound there is no flag to read, so false is returned.
     */
    public boolean needEditChuchaiUpload() {
        if (urbantransportHeadViewholder != null) {
            return urbantransportHeadViewholder.needEditChuchaiUpload();
        }
        return false;
    }
    /**
     * Both flags keep these defaults until showUpLoadAction is called. setBuTieData reads them.
     */
    private boolean isSeniorExecutive = false;
    private boolean isTeacher = false;
    /**
     * Null means no upload-row request is waiting for the header to be bound.
     */
    private Boolean upLoadActionToShow;
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        viewMap.put(position,holder.itemView);
        // Marking the holder non-recyclable keeps it from being handed to another position along
        // with the listeners and watchers attached here.
        holder.setIsRecyclable(false);//禁止复用该ViewHolder
        if (holder instanceof UrbantransportHeadViewholder) {
            // 头部
            UrbantransportHeadViewholder categoryHolder = (UrbantransportHeadViewholder) holder;
            // The list setters below need this reference, so it is stored before the stored lists
            // are reapplied through them.
            urbantransportHeadViewholder = categoryHolder;

            // Each travel screen receives its current list and a distinct type extra. The subsidy
            // screen also receives subsidyTypeList.
            if (travelDetails) {
                // 差旅明细
                categoryHolder.clmxLl.setVisibility(View.VISIBLE);
                setXingChengData(xingChengMingXiEntities);
                urbantransportHeadViewholder.xcmxLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,ChaiLvActivity.class);
                        intent.putExtra("xingChengMingXiEntityList", (Serializable) xingChengMingXiEntities);
                        intent.putExtra("type", 111);
                        context.startActivity(intent);
                    }
                });
                // 补贴明细
                setBuTieData(buTieMingXiEntityList);
                urbantransportHeadViewholder.btmxLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,ChaiLvActivity.class);
                        intent.putExtra("buTieMingXiEntityList", (Serializable) buTieMingXiEntityList);
                        intent.putExtra("type", 222);
                        intent.putExtra("subsidyTypeResponse", (Serializable) subsidyTypeList);
                        context.startActivity(intent);
                    }
                });
                //住宿明细
                setZhuSuData(zhuSuMingXiEntityList);
                urbantransportHeadViewholder.zsmxLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,ChaiLvActivity.class);
                        intent.putExtra("zhuSuMingXiEntityList", (Serializable) zhuSuMingXiEntityList);
                        intent.putExtra("type", 333);
                        context.startActivity(intent);
                    }
                });
            } else {
                categoryHolder.clmxLl.setVisibility(View.GONE);
            }
            // Runs after the three travel setters, which turn null lists into empty ones, and adds
            // up all three lists into totalPaymentAmount and the header total.
            setZongJine();
            // 报销明细
            urbantransportHeadViewholder.expenseOverLl.setVisibility(View.GONE);
            setExpenseData(expenseDetailULogicEntities);
            categoryHolder.reimbursementDetailLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ExpenseDetailActivity.class);
                    ExpenseDetailEntityCollection entity = new ExpenseDetailEntityCollection();
                    entity.expenseDetailULogicEntities = expenseDetailULogicEntities;
                    intent.putExtra("value", entity);
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                }
            });
            // 图片
            setImageFileList(imageFileList,attachFileData);
            categoryHolder.urbantransportUploadFileLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,UploadImageActivity.class);
                    intent.putStringArrayListExtra("value",imageFileList);
                    intent.putExtra("fileList", (Serializable) attachFileData);
                    context.startActivity(intent);
                }
            });
            // 出差图片
            setImageFileListForChuChai(imageFileListForChuChai);
            // An upload-row request that arrived before the header existed is applied once here.
            // It is then set to null, so later binds do not apply it again.
            if (upLoadActionToShow != null) {
                showUpLoadAction(upLoadActionToShow, isTeacher, isSeniorExecutive);
                upLoadActionToShow = null;
            }
            categoryHolder.chuchai_upload_file_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, UploadImageForChuChaiActivity.class);
                    intent.putStringArrayListExtra("value",imageFileListForChuChai);
                    intent.putExtra("word",editContent);
                    context.startActivity(intent);
                }
            });
            // 查看费用标准
            urbantransportHeadViewholder.expenseStandardTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expenseStandard == null || expenseStandard.size() == 0) {
                        ToastAlert.showShort("未获取有关到费用标准的数据");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(context, PicGalleryActivity.class);
                    Bundle b = new Bundle();
                    // The references are copied into an array for the gallery bundle. index is
                    // this binding's position, which for the header is always 0, so the gallery
                    // opens at the first image.
                    String[] images = new String[expenseStandard.size()];
                    for (int i = 0; i < expenseStandard.size(); i++) {
                        images[i] = expenseStandard.get(i);
                    }
                    b.putStringArray("image", images);
                    b.putInt("index", position);
                    intent.putExtras(b);
                    context.startActivity(intent);
                }
            });
            //关联单据
            setOARelateBillData(OARelateBillData);
            setNewOARelateBillData(OANewRelateBillData);
            categoryHolder.relevanceReceiptLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RelateBillActivity.class);
                    RelateBillCollectionEntity entity = new RelateBillCollectionEntity();
                    entity.relatedTravelApplyEntityList = OARelateBillData;
                    intent.putExtra("value", entity);
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                }
            });
            categoryHolder.relevanceReceiptNewLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, UrbanTransportQueryActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("chooseList", (Serializable) OANewRelateBillData);
                    context.startActivity(intent);
                }
            });

            //公摊费用
            setShareExpenseUILogicEntityList(shareExpenseUILogicEntityList);
            urbantransportHeadViewholder.openShareLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share screen needs the expense detail names, so it cannot open until at
                    // least one expense detail exists. It receives both the share list and the
                    // detail list.
                    if (expenseDetailULogicEntities == null || expenseDetailULogicEntities.size() == 0) {
                        ToastAlert.showShort("请先填写报销明细");
                        return;
                    }
                    Intent intent = new Intent(context, ShareExpenseActivity.class);
                    ShareExpenseUiLogicCollectEntity entity = new ShareExpenseUiLogicCollectEntity();
                    entity.shareExpenseUILogicEntityList = shareExpenseUILogicEntityList;
                    intent.putExtra("value", entity);
                    ExpenseDetailEntityCollection entity2 = new ExpenseDetailEntityCollection();
                    entity2.expenseDetailULogicEntities = expenseDetailULogicEntities;
                    intent.putExtra("expensenamedata", entity2);
                    context.startActivity(intent);
                }
            });
            //超额报销
            setOverExpenseData(overExpenseData);
            urbantransportHeadViewholder.expenseOverLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same requirement as the share screen. The over-expense list and the detail
                    // list are both passed along.
                    if (expenseDetailULogicEntities == null || expenseDetailULogicEntities.size() == 0) {
                        ToastAlert.showShort("请先填写报销明细");
                        return;
                    }
                    Intent intent = new Intent(context, OverExpense2_7_3Activity.class);
                    OverExpenseUiLogicCollectionsEntity entity = new OverExpenseUiLogicCollectionsEntity();
                    entity.overExpenseUiLogicEntityList = overExpenseData;
                    intent.putExtra("value", entity);
                    ExpenseDetailEntityCollection entity2 = new ExpenseDetailEntityCollection();
                    entity2.expenseDetailULogicEntities = expenseDetailULogicEntities;
                    intent.putExtra("expensenamedata", entity2);
                    context.startActivity(intent);
                }
            });
            //借款核销
            setCancelAfterVerificationForBorrowUiLogic(cancelAfterVerificationForBorrowUiLogic);
            urbantransportHeadViewholder.cancelAfterVerificationForBorrowLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CancelAfterverificationForBorrowActivity.class);
                    CancelAfterverificationForBorrowUiLogicCollectionEntity entity = new CancelAfterverificationForBorrowUiLogicCollectionEntity();
                    entity.data = cancelAfterVerificationForBorrowUiLogic;
                    intent.putExtra("value", entity);
                    // The company id is added only when the secondary unit and its companyId are
                    // both set.
                    if(secondaryUnit!=null&&secondaryUnit.companyId!=null){
                        intent.putExtra("selectedCompanyId", secondaryUnit.companyId);
                    }
                    context.startActivity(intent);
                }
            });
            //电子发票
            setElectronicInvoiceUiLogicData(electronicInvoiceUiLogicData);
            urbantransportHeadViewholder.electronicInvoiceLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ElectronicInvoiceActivity.class);
                    ElectronicInvoiceUiLogicCollectionEntity electronicInvoiceUiLogicCollectionEntity =
                            new ElectronicInvoiceUiLogicCollectionEntity();
                    electronicInvoiceUiLogicCollectionEntity.electronicInvoiceUiLogicEntityList =
                            electronicInvoiceUiLogicData;
                    intent.putExtra("value", electronicInvoiceUiLogicCollectionEntity);
                    context.startActivity(intent);
                }
            });

            urbantransportHeadViewholder.mCommentInputView.init();
            final EditText editText = urbantransportHeadViewholder.mCommentInputView.getEditText();
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The enter key is consumed here so it cannot insert a line break. Other
                    // editor actions fall through to default handling.
                    if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        //拦截回车
                        return true;
                    }
                    return false;
                }
            });
            //过滤\n
            editText.setFilters(new InputFilter[]{editText.getFilters()[0], mInputFilter});

            urbantransportHeadViewholder.mCommentInputView.setListener();
            EditText reason = (EditText) urbantransportHeadViewholder.mCommentInputView. findViewById(R.id.reason_et);
            // Each change reported by TextWatcherUtils, set up with a limit argument of 40, is
            // copied into mComment so the text can be put back after the header is rebound.
            TextWatcherUtils.setListener(reason, 40, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String s) {
                    mComment = s;
                }
            });
            // Restores the comment kept from before a rebind, for example after
            // notifyDataSetChanged.
            if (!TextUtils.isEmpty(mComment)) {
                setComment(mComment);
            }
        } else if (holder instanceof UrbantransportContentViewHolder) {
            // 收款条目
            final UrbantransportContentViewHolder contentHolder = (UrbantransportContentViewHolder) holder;
            // Content position p maps to list index p − 1. For example, position 2 shows element 1
            // and its label ends in 2.
            final UrbanTransportEntity urbanTransportEntity = urbanTransportEntityList.get(position - 1);
            contentHolder.receiptIndexTv.setText("收款" + (position));
            // Row 1 never gets a delete button, so this control can never remove the last
            // remaining row.
            if (position == 1) {
                contentHolder.deleteContentTv.setVisibility(View.GONE);
            } else {
                contentHolder.deleteContentTv.setVisibility(View.VISIBLE);
            }
            // The handlers read their entity and holder from view tags that are set on every bind,
            // not from the locals captured here.
            contentHolder.deleteContentTv.setTag(R.id.new_oa_tag_entity, urbanTransportEntity);
            contentHolder.deleteContentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrbanTransportEntity entity = (UrbanTransportEntity) v.getTag(R.id.new_oa_tag_entity);
                    // Removal is by object. The contains check skips a row that has already been
                    // removed, and the full rebind renumbers the remaining rows.
                    if (entity != null && urbanTransportEntityList.contains(entity)) {
                        urbanTransportEntityList.remove(entity);
                        notifyDataSetChanged();
                    }
                }
            });

            // 付款类型
            contentHolder.transferPaymentTypeTv.setTag(contentHolder);
            contentHolder.transferPaymentTypeTv.setTag(R.id.new_oa_tag_entity, urbanTransportEntity);
            OnClickSubscribeUtils.clickSubscribe1s(contentHolder.transferPaymentTypeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View view) {
                    final UrbantransportContentViewHolder contentViewHolder = (UrbantransportContentViewHolder) view.getTag();
                    final UrbanTransportEntity urbanTransportEntity1 = (UrbanTransportEntity) view.getTag(R.id.new_oa_tag_entity);
                    // The choices come from selectPayment, which leaves out any of CURRENT_UNIT,
                    // DEPOSIT and WITHHOLDING_TAX already used by a row.
                    SelectBtnUtils.showSelectPageNoIndex(UrbanTransportAdapter.this.selectPayment(), UrbanTransportAdapter.this.context, new SelectBtnUtils.Listener() {
                        @Override
                        public void getSelectResult(String selectResult) {
                            // Any result other than the four non-transfer labels is treated as
                            // TRANSFER, which shows every bank field. A non-transfer choice hides
                            // those fields and stores the matching type.
                            if (!BorrowApplyPaymentType.CRASH.getMsg().equals(selectResult)&&
                                    !BorrowApplyPaymentType.CURRENT_UNIT.getMsg().equals(selectResult)&&
                                    !BorrowApplyPaymentType.DEPOSIT.getMsg().equals(selectResult)&&
                                    !BorrowApplyPaymentType.WITHHOLDING_TAX.getMsg().equals(selectResult)) {
                                contentViewHolder.bankNameLl.setVisibility(View.VISIBLE);
                                contentViewHolder.bankBranchNameLl.setVisibility(View.VISIBLE);
                                contentViewHolder.bankNameNameLl.setVisibility(View.VISIBLE);
                                contentViewHolder.bankNumberNameLl.setVisibility(View.VISIBLE);
                                contentViewHolder.paymentNameLl.setVisibility(View.VISIBLE);
                                contentViewHolder.bankCityLl.setVisibility(View.VISIBLE);
                                contentViewHolder.bankCardCityLine.setVisibility(View.VISIBLE);
                                contentViewHolder.transferPaymentTypeTv.setText(BorrowApplyPaymentType.TRANSFER.getMsg());
                                contentViewHolder.transferPaymentTypeTv.setTextColor(Color.parseColor("#FF5C5E63"));
                                urbanTransportEntity1.paymentType = BorrowApplyPaymentType.TRANSFER;
                            }else {
                                contentViewHolder.bankNameLl.setVisibility(View.GONE);
                                contentViewHolder.bankBranchNameLl.setVisibility(View.GONE);
                                contentViewHolder.bankNameNameLl.setVisibility(View.GONE);
                                contentViewHolder.bankNumberNameLl.setVisibility(View.GONE);
                                contentViewHolder.paymentNameLl.setVisibility(View.GONE);
                                contentViewHolder.bankCityLl.setVisibility(View.GONE);
                                contentViewHolder.transferPaymentTypeTv.setText(selectResult);
                                contentViewHolder.transferPaymentTypeTv.setTextColor(Color.parseColor("#FF5C5E63"));
                                if (BorrowApplyPaymentType.CRASH.getMsg().equals(selectResult)){
                                    urbanTransportEntity1.paymentType = BorrowApplyPaymentType.CRASH;
                                } else if (BorrowApplyPaymentType.CURRENT_UNIT.getMsg().equals(selectResult)){
                                    urbanTransportEntity1.paymentType = BorrowApplyPaymentType.CURRENT_UNIT;
                                } else if (BorrowApplyPaymentType.DEPOSIT.getMsg().equals(selectResult)){
                                    urbanTransportEntity1.paymentType = BorrowApplyPaymentType.DEPOSIT;
                                }else if (BorrowApplyPaymentType.WITHHOLDING_TAX.getMsg().equals(selectResult)){
                                    urbanTransportEntity1.paymentType = BorrowApplyPaymentType.WITHHOLDING_TAX;
                                }
                                selectPayment();
                            }
                        }
                    });
                }
            });



            // 选择公司付款/个人付款
            final List<String> payList = new ArrayList<>();
            // The order of this list matters: selectPayType reads index 0 as public and index 1 as
            // private.
            payList.add(UrbanApplyPaymentType.PUBLIC_TRANSFER.getMsg());
            payList.add(UrbanApplyPaymentType.PRIVATE_TRANSFER.getMsg());
            //对公/对私
            if (urbanTransportEntity.urbanApplyPaymentType == UrbanApplyPaymentType.PUBLIC_TRANSFER) {
                // A null or private type is set to PRIVATE_TRANSFER here, so the switch on
                // urbanApplyPaymentType further down never receives null.
                contentHolder.payment_type_tv.setText(UrbanApplyPaymentType.PUBLIC_TRANSFER.getMsg());
                urbanTransportEntity.urbanApplyPaymentType = UrbanApplyPaymentType.PUBLIC_TRANSFER;
            } else {
                contentHolder.payment_type_tv.setText(UrbanApplyPaymentType.PRIVATE_TRANSFER.getMsg());
                urbanTransportEntity.urbanApplyPaymentType = UrbanApplyPaymentType.PRIVATE_TRANSFER;
            }
            contentHolder.payment_type_tv.setTextColor(Color.parseColor("#FF5C5E63"));
            contentHolder.payment_type_tv.setTag(contentHolder);
            contentHolder.payment_type_tv.setTag(R.id.new_oa_tag_entity, urbanTransportEntity);
            OnClickSubscribeUtils.clickSubscribe1s(contentHolder.payment_type_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View view) {
                    final UrbantransportContentViewHolder contentViewHolder = (UrbantransportContentViewHolder) view.getTag();
                    final UrbanTransportEntity urbanTransportEntity1 = (UrbanTransportEntity) view.getTag(R.id.new_oa_tag_entity);

                    SelectBtnUtils.showSelectPage(payList, context, new SelectBtnUtils.SelectListener() {
                        @Override
                        public void getSelectResult(int index, String selectResult) {
                            // The picked index goes straight into selectPayType, which updates the
                            // label, the stored type, the supplier star and the bank row
                            // visibility.
                            selectPayType(index,contentViewHolder,urbanTransportEntity1);
                        }
                    });

                }
            });
            //银行卡信息展示
            selectBankAndPayTye(urbanTransportEntity,contentHolder);
            // The payment type decides whether the bank fields show. TRANSFER and a null type show
            // them; CRASH, CURRENT_UNIT, DEPOSIT and WITHHOLDING_TAX hide them. With a null type
            // the label text is left as is and only its colour is set to the placeholder colour.
            if (urbanTransportEntity.paymentType != null && urbanTransportEntity.paymentType == BorrowApplyPaymentType.CRASH) {
                contentHolder.bankNameLl.setVisibility(View.GONE);
                contentHolder.bankBranchNameLl.setVisibility(View.GONE);
                contentHolder.bankNameNameLl.setVisibility(View.GONE);
                contentHolder.bankNumberNameLl.setVisibility(View.GONE);
                contentHolder.paymentNameLl.setVisibility(View.GONE);
                contentHolder.bankCityLl.setVisibility(View.GONE);
                contentHolder.transferPaymentTypeTv.setText(BorrowApplyPaymentType.CRASH.getMsg());
                contentHolder.transferPaymentTypeTv.setTextColor(Color.parseColor("#FF5C5E63"));
            } else if (urbanTransportEntity.paymentType != null && BorrowApplyPaymentType.TRANSFER == urbanTransportEntity.paymentType) {
                contentHolder.bankNameLl.setVisibility(View.VISIBLE);
                contentHolder.bankBranchNameLl.setVisibility(View.VISIBLE);
                contentHolder.bankNameNameLl.setVisibility(View.VISIBLE);
                contentHolder.bankNumberNameLl.setVisibility(View.VISIBLE);
                contentHolder.paymentNameLl.setVisibility(View.VISIBLE);
                contentHolder.bankCityLl.setVisibility(View.VISIBLE);
                contentHolder.transferPaymentTypeTv.setText(BorrowApplyPaymentType.TRANSFER.getMsg());
                contentHolder.transferPaymentTypeTv.setTextColor(Color.parseColor("#FF5C5E63"));
            } else  if (urbanTransportEntity.paymentType != null && BorrowApplyPaymentType.CURRENT_UNIT == urbanTransportEntity.paymentType){
                contentHolder.bankNameLl.setVisibility(View.GONE);
                contentHolder.bankBranchNameLl.setVisibility(View.GONE);
                contentHolder.bankNameNameLl.setVisibility(View.GONE);
                contentHolder.bankNumberNameLl.setVisibility(View.GONE);
                contentHolder.paymentNameLl.setVisibility(View.GONE);
                contentHolder.bankCityLl.setVisibility(View.GONE);
                contentHolder.transferPaymentTypeTv.setText(BorrowApplyPaymentType.CURRENT_UNIT.getMsg());
                contentHolder.transferPaymentTypeTv.setTextColor(Color.parseColor("#FF5C5E63"));
            } else  if (urbanTransportEntity.paymentType != null && BorrowApplyPaymentType.DEPOSIT == urbanTransportEntity.paymentType){
                contentHolder.bankNameLl.setVisibility(View.GONE);
                contentHolder.bankBranchNameLl.setVisibility(View.GONE);
                contentHolder.bankNameNameLl.setVisibility(View.GONE);
                contentHolder.bankNumberNameLl.setVisibility(View.GONE);
                contentHolder.paymentNameLl.setVisibility(View.GONE);
                contentHolder.bankCityLl.setVisibility(View.GONE);
                contentHolder.transferPaymentTypeTv.setText(BorrowApplyPaymentType.DEPOSIT.getMsg());
                contentHolder.transferPaymentTypeTv.setTextColor(Color.parseColor("#FF5C5E63"));
            } else  if (urbanTransportEntity.paymentType != null && BorrowApplyPaymentType.WITHHOLDING_TAX == urbanTransportEntity.paymentType){
                contentHolder.bankNameLl.setVisibility(View.GONE);
                contentHolder.bankBranchNameLl.setVisibility(View.GONE);
                contentHolder.bankNameNameLl.setVisibility(View.GONE);
                contentHolder.bankNumberNameLl.setVisibility(View.GONE);
                contentHolder.paymentNameLl.setVisibility(View.GONE);
                contentHolder.bankCityLl.setVisibility(View.GONE);
                contentHolder.transferPaymentTypeTv.setText(BorrowApplyPaymentType.WITHHOLDING_TAX.getMsg());
                contentHolder.transferPaymentTypeTv.setTextColor(Color.parseColor("#FF5C5E63"));
            } else {
                contentHolder.bankNameLl.setVisibility(View.VISIBLE);
                contentHolder.bankBranchNameLl.setVisibility(View.VISIBLE);
                contentHolder.bankNameNameLl.setVisibility(View.VISIBLE);
                contentHolder.bankNumberNameLl.setVisibility(View.VISIBLE);
                contentHolder.paymentNameLl.setVisibility(View.VISIBLE);
                contentHolder.bankCityLl.setVisibility(View.VISIBLE);
                contentHolder.transferPaymentTypeTv.setTextColor(Color.parseColor("#FFDADADA"));
            }

            // 开户城市
            if (urbanTransportEntity.bankOpeningCity == null) {
                // A null city shows the placeholder. An empty but non-null value is set as the
                // label with the filled colour.
                contentHolder.tv_bank_card_city.setText("请选择");
                contentHolder.tv_bank_card_city.setTextColor(Color.parseColor("#FFDADADA"));
            } else {
                contentHolder.tv_bank_card_city.setText(urbanTransportEntity.bankOpeningCity);
                contentHolder.tv_bank_card_city.setTextColor(Color.parseColor("#FF5C5E63"));
                // Only a value that contains a slash is split. For example "A/B" sets provinceName
                // to A and cityName to B; a value without a slash only sets the label.
                if (!TextUtils.isEmpty(urbanTransportEntity.bankOpeningCity) && urbanTransportEntity.bankOpeningCity.contains("/")) {
                    String[] split = urbanTransportEntity.bankOpeningCity.split("/");
                    provinceName = split[0];
                    cityName = split[1];
                }
            }
            contentHolder.tv_bank_card_city.setTag(contentHolder);
            contentHolder.tv_bank_card_city.setTag(R.id.new_oa_tag_entity, urbanTransportEntity);
            contentHolder.tv_bank_card_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity)context).showLoadingDialog();
                    // The context must be a BaseActivity for the loading dialog. The dialog is
                    // dismissed on both response and failure.
                    final UrbantransportContentViewHolder holder = (UrbantransportContentViewHolder) v.getTag();
                    final UrbanTransportEntity entity = (UrbanTransportEntity) v.getTag(R.id.new_oa_tag_entity);
                    // The soft keyboard is hidden before the request, so it does not cover the
                    // picker that opens afterwards.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Provinces are fetched again on every tap. A response with no body dismisses
                    // the dialog but never opens the picker.
                    ServiceFactory.getInstance().getCitys().queryProvinceData(new OpeningBankRequest()).enqueue(new Callback<OpeningBankResponse>() {
                        @Override
                        public void onResponse(Call<OpeningBankResponse> call, Response<OpeningBankResponse> response) {
                            ((BaseActivity)context).dismissLoadingDialog();
                            if (response.body() != null) {
                                List<OpeningBankEntity> openingBankEntityList = response.body().openingBankEntityList;
                                // For each province, its city names are gathered in order into one
                                // list, which is appended to options2Items as the picker's second
                                // column.
                                UrbanTransportAdapter.this.options1Items = openingBankEntityList;
                                for (int i = 0; i < openingBankEntityList.size(); i++) {
                                    ArrayList<String> options2Items_01 = new ArrayList<>();
                                    if (openingBankEntityList.get(i).getCityList().size() == 1){
                                        options2Items_01.add(openingBankEntityList.get(i).getCityList().get(0).getName());
                                    } else {
                                        for (int c = 0; c < openingBankEntityList.get(i).getCityList().size(); c++) {
                                            options2Items_01.add(openingBankEntityList.get(i).getCityList().get(c).getName());
                                        }
                                    }

                                    UrbanTransportAdapter.this.options2Items.add(options2Items_01);
                                }
                                // The picker result is written to the row that was tapped, read
                                // from the view tag, and to that row's city label.
                                jumpCityChoose((ArrayList<OpeningBankEntity>)options1Items,options2Items,entity,holder.tv_bank_card_city);
                            }
                        }

                        @Override
                        public void onFailure(Call<OpeningBankResponse> call, Throwable t) {
                            ((BaseActivity)context).dismissLoadingDialog();
                        }
                    });

                }
            });

            // 供应商名称
            if (urbanTransportEntity.supplierName == null) {
                // A null supplier name shows the placeholder in the placeholder colour; otherwise
                // the name is shown in the filled colour.
                contentHolder.supplierTv.setText("请选择");
                contentHolder.supplierTv.setTextColor(Color.parseColor("#FFDADADA"));
            } else {
                contentHolder.supplierTv.setText(urbanTransportEntity.supplierName);
                contentHolder.supplierTv.setTextColor(Color.parseColor("#FF5C5E63"));
            }
            contentHolder.supplierTv.setTag(contentHolder);
            contentHolder.supplierTv.setTag(R.id.new_oa_tag_entity, urbanTransportEntity);
            contentHolder.supplierTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final UrbantransportContentViewHolder holder = (UrbantransportContentViewHolder) v.getTag();
                    final UrbanTransportEntity entity = (UrbanTransportEntity) v.getTag(R.id.new_oa_tag_entity);
                    // Records this row and holder as the picker target before opening the supplier
                    // screen. An existing supplierId is passed as preSelectValue.
                    Intent intent = new Intent(context, SupplierActivity.class);
                    if (entity.supplierId != null) {
                        intent.putExtra("preSelectValue",entity.supplierId);
                    }
                    mUrbanTransportEntity = entity;
                    mUrbantransportContentViewHolder = holder;
                    context.startActivity(intent);
                }
            });

            // 银行名称
            if (urbanTransportEntity.bank == null) {
                // Same null-to-placeholder display rule as the supplier name, applied to the row's
                // bank.
                contentHolder.transferBankHintTv.setText("请选择");
                contentHolder.transferBankHintTv.setTextColor(Color.parseColor("#FFDADADA"));
            } else {
                contentHolder.transferBankHintTv.setText(urbanTransportEntity.bank);
                contentHolder.transferBankHintTv.setTextColor(Color.parseColor("#FF5C5E63"));
            }
            contentHolder.transferBankHintTv.setTag(contentHolder);
            contentHolder.transferBankHintTv.setTag(R.id.new_oa_tag_entity, urbanTransportEntity);
            contentHolder.transferBankHintTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final UrbantransportContentViewHolder holder = (UrbantransportContentViewHolder) v.getTag();
                    final UrbanTransportEntity entity = (UrbanTransportEntity) v.getTag(R.id.new_oa_tag_entity);
                    // Records the target row and holder; the bank picked on the bank screen
                    // returns through callBackBank.
                    Intent intent = new Intent(context, BankActivity.class);
                    mUrbanTransportEntity = entity;
                    mUrbantransportContentViewHolder = holder;
                    context.startActivity(intent);
                }
            });

            // 支行
            if (isFristGetInfo) {
                // Only the first row bound after setFristGetInfo(true) loses its branch, because
                // the flag is reset here before any other row is bound.
                isFristGetInfo = false;
                urbanTransportEntity.bankName = null;
                noTransferBank(contentHolder);
            } else {
                // A row with no branch shows the placeholder; otherwise the stored branch name is
                // shown.
                if (urbanTransportEntity.bankName == null) {
                    noTransferBank(contentHolder);
                } else {
                    contentHolder.tv_bank_branch.setText(urbanTransportEntity.bankName);
                    contentHolder.tv_bank_branch.setTextColor(Color.parseColor("#FF5C5E63"));
                }
            }
            contentHolder.tv_bank_branch.setTag(contentHolder);
            contentHolder.tv_bank_branch.setTag(R.id.new_oa_tag_entity, urbanTransportEntity);
            contentHolder.tv_bank_branch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrbantransportContentViewHolder holder = (UrbantransportContentViewHolder) v.getTag();
                    UrbanTransportEntity entity = (UrbanTransportEntity) v.getTag(R.id.new_oa_tag_entity);
                    // The tapped row and holder are recorded here. setBranchBankEntity writes the
                    // branch into mUrbanTransportEntity.
                    index = position;
                    mUrbanTransportEntity = entity;
                    mUrbantransportContentViewHolder = holder;
                    // The branch screen needs a bank and a province/city pair. Without a bank, or
                    // without a slash in bankOpeningCity, a toast is shown and no screen opens.
                    // For "A/B" the request carries province A, city B, the row's bank and an
                    // empty branch name.
                    if (TextUtils.isEmpty(entity.bank)) {
                        ToastAlert.showShort("请选择银行名称");
                    } else {
                        if (TextUtils.isEmpty(entity.bankOpeningCity)||!entity.bankOpeningCity.contains("/")) {
                            ToastAlert.showShort("请先选择开户城市");
                        } else {
                            String[] split = entity.bankOpeningCity.split("/");
                            String queryBranchBankRequestProvinceName = split[0];
                            String queryBranchBankRequestCityName = split[1];
                            // 参数
                            QueryBranchBankRequest queryBranchBankRequest = new QueryBranchBankRequest();
                            queryBranchBankRequest.bank = entity.bank;
                            queryBranchBankRequest.province = queryBranchBankRequestProvinceName;
                            queryBranchBankRequest.city = queryBranchBankRequestCityName;
                            queryBranchBankRequest.subBranchName = "";
                            // 前往支行
                            Intent intent = new Intent(context, BranchBankActivity.class);
                            intent.putExtra("queryBranchBankRequest",queryBranchBankRequest);
                            context.startActivity(intent);
                        }
                    }
                }
            });

            // 转账户名
            if (TextUtils.isEmpty(urbanTransportEntity.account)) {
                contentHolder.transferAccountHintTv.setVisibility(View.VISIBLE);
                contentHolder.transferAccountClearIv.setVisibility(View.GONE);
                contentHolder.transferAccountEt.setText("");
            } else {
                contentHolder.transferAccountHintTv.setVisibility(View.GONE);
                contentHolder.transferAccountEt.setText(urbanTransportEntity.account);
                contentHolder.transferAccountClearIv.setVisibility(View.VISIBLE);
            }

            // Each edit writes the text straight into the row's account and records this row as
            // the current one. The clear button shows only when there is text and no supplier is
            // set, because supplier rows keep these fields locked.
            JudgeEditTextInputListenerUtils listenerUtils = new JudgeEditTextInputListenerUtils(new JudgeEditTextInputListenerUtils.EditInputListener() {
                @Override
                public void getText(String str) {
                    urbanTransportEntity.account = str;
                    currentUrbanTransportEntity = urbanTransportEntity;
                    currentUrbantransportContentViewHolder = contentHolder;

                    if (TextUtils.isEmpty(urbanTransportEntity.account)) {
                        contentHolder.transferAccountClearIv.setVisibility(View.GONE);
                    } else {
                        contentHolder.transferAccountClearIv.setVisibility(View.VISIBLE);
                        if (urbanTransportEntity.supplierName != null && !"".equals(urbanTransportEntity.supplierName)) {
                            contentHolder.transferAccountClearIv.setVisibility(View.GONE);
                        } else {
                            contentHolder.transferAccountClearIv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, contentHolder.transferAccountHintTv);
            listenerUtils.setListener(contentHolder.transferAccountEt, false);
            contentHolder.transferAccountEt.setTag(R.id.new_oa_tag_stamp_reson, urbanTransportEntity);
            // On losing focus, a name longer than 6 characters on a private-transfer row with no
            // supplier brings up a confirmation dialog. Both of its button handlers are empty.
            contentHolder.transferAccountEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    UrbanTransportEntity entity = (UrbanTransportEntity) v.getTag(R.id.new_oa_tag_stamp_reson);
                    if (!hasFocus) {
                        EditText editText = (EditText) v;
                        if (EditTextUtils.isHaveValueForEditText(editText)) {
                            if (EditTextUtils.getHaveValueForEditText(editText).value.length() > 6) {
                                if (entity.urbanApplyPaymentType == UrbanApplyPaymentType.PRIVATE_TRANSFER) {
                                    if (entity.supplierName == null || "".equals(entity.supplierName.trim())) {
                                        ApplyDetailHelper.showAlertDialog((AppCompatActivity) context, "请确认是否是“对私账户”,如填写错误将无法进行打款", new ApplyDetailHelper.IAlertDialogListener() {
                                            @Override
                                            public void clickCancel(TDialog tDialog) {
                                            }

                                            @Override
                                            public void clickComfirm(TDialog tDialog) {

                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                }
            });
            contentHolder.transferAccountClearIv.setTag(contentHolder);
            contentHolder.transferAccountClearIv.setTag(R.id.new_oa_tag_entity, urbanTransportEntity);
            // Clearing empties both the entity value and the field and shows the hint again.
            contentHolder.transferAccountClearIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrbantransportContentViewHolder holder = (UrbantransportContentViewHolder) v.getTag();
                    UrbanTransportEntity entity = (UrbanTransportEntity) v.getTag(R.id.new_oa_tag_entity);
                    entity.account = null;
                    holder.transferAccountEt.setText("");
                    holder.transferAccountHintTv.setVisibility(View.VISIBLE);
                    holder.transferAccountClearIv.setVisibility(View.GONE);
                }
            });

            // 转账卡号
            if (TextUtils.isEmpty(urbanTransportEntity.accountNo)) {
                contentHolder.transferAccountNumberHintTv.setVisibility(View.VISIBLE);
                contentHolder.transferAccountNumberClearIv.setVisibility(View.GONE);
                contentHolder.transferAccountNumberEt.setText("");
            } else {
                contentHolder.transferAccountNumberHintTv.setVisibility(View.GONE);
                // The stored number is displayed through BankAccountFormat. The watcher bound
                // below writes whatever it reports back into accountNo.
                String text = BankAccountFormat.format(urbanTransportEntity.accountNo);
                contentHolder.transferAccountNumberEt.setText(text);
                contentHolder.transferAccountNumberClearIv.setVisibility(View.VISIBLE);
            }
            BankCardTextWatcher.bind(contentHolder.transferAccountNumberEt, new BankCardTextWatcher.BankCardTextWatcherListener() {
                @Override
                public void getListener(String str) {
                    urbanTransportEntity.accountNo = str;
                    if (TextUtils.isEmpty(urbanTransportEntity.accountNo)) {
                        contentHolder.transferAccountNumberClearIv.setVisibility(View.GONE);
                    } else {
                        contentHolder.transferAccountNumberClearIv.setVisibility(View.VISIBLE);
                        // Rows with a supplier keep the number's clear button hidden, matching the
                        // locked field.
                        if (urbanTransportEntity.supplierName != null && !"".equals(urbanTransportEntity.supplierName)) {
                            contentHolder.transferAccountNumberClearIv.setVisibility(View.GONE);
                        }
                    }
                }
            }, contentHolder.transferAccountNumberHintTv);

            contentHolder.transferAccountNumberClearIv.setTag(contentHolder);
            contentHolder.transferAccountNumberClearIv.setTag(R.id.new_oa_tag_entity, urbanTransportEntity);
            // Same clearing steps as the account name, applied to the number.
            contentHolder.transferAccountNumberClearIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrbantransportContentViewHolder holder = (UrbantransportContentViewHolder) v.getTag();
                    UrbanTransportEntity entity = (UrbanTransportEntity) v.getTag(R.id.new_oa_tag_entity);
                    entity.accountNo = null;
                    holder.transferAccountNumberEt.setText("");
                    holder.transferAccountNumberHintTv.setVisibility(View.VISIBLE);
                    holder.transferAccountNumberClearIv.setVisibility(View.GONE);
                }
            });

            // 支付金额
            CashierInputUtils.handCashierInput(contentHolder.transferPaymentSumEt, contentHolder.transferPaymentSumHintTv, new CashierInputUtils.CashierInputUtilsListener() {
                @Override
                public void getCash(Double money) {
                    // Values above 99999999.99 reset the amount to 0 and the field to "0". For
                    // example, 100000000 becomes 0 and a toast is shown. Every change, capped or
                    // not, posts BALANCE_SUM_SIGN on the default EventBus.
                    if (money != null && money > 99999999.99) {
                        // 超出上限时金额清零
                        urbanTransportEntity.amount = 0D;
                        contentHolder.transferPaymentSumEt.setText("0");
                        ToastAlert.showShort("金额不能大于99999999.99");
                    } else {
                        urbanTransportEntity.amount = money;
                    }
                    EventBusEntity eventBusEntity = new EventBusEntity("BALANCE_SUM_SIGN", null);
                    EventBus.getDefault().post(eventBusEntity);
                }
            });

            // A null amount leaves the field empty and shows the hint. Otherwise String.valueOf
            // shows the Double as is, for example 12.5 as "12.5".
            if (urbanTransportEntity.amount == null) {
                contentHolder.transferPaymentSumHintTv.setVisibility(View.VISIBLE);
                contentHolder.transferPaymentSumEt.setText("");
            } else {
                contentHolder.transferPaymentSumHintTv.setVisibility(View.GONE);
                contentHolder.transferPaymentSumEt.setText(String.valueOf(urbanTransportEntity.amount));
            }
            // Public transfers show supplierRedstarTv and private transfers hide it. The type was
            // already normalised above, so the default branch is not reached.
            switch (urbanTransportEntity.urbanApplyPaymentType) {
                // 公账转账
                case PUBLIC_TRANSFER:
                    contentHolder.supplierRedstarTv.setVisibility(View.VISIBLE);
                    break;
                // 私账转账
                case PRIVATE_TRANSFER:
                    contentHolder.supplierRedstarTv.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            // 判断供应商是否已选择
            if (urbanTransportEntity.supplierName == null || "".equals(urbanTransportEntity.supplierName)) {
                // Rows without a supplier name are editable; rows with one are locked, and this is
                // reapplied on every bind.
                setSupplierAboutWidght(true,contentHolder);
            } else {
                setSupplierAboutWidght(false,contentHolder);
            }

        } else if (holder instanceof BorrowApplyItemFooterViewHolder) {
            // 收款footer
            BorrowApplyItemFooterViewHolder footerHolder = (BorrowApplyItemFooterViewHolder) holder;
            // The footer is relabelled on every bind, and its click appends a row.
            TextView refundTv = footerHolder.footerLl.findViewById(R.id.footer_refund_tv);
            refundTv.setText("添加收款");
            footerHolder.footerLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == urbanTransportEntityList) {
                        urbanTransportEntityList = new ArrayList<>();
                    }
                    // At most 200 rows can be added. At 200 a toast is shown and nothing changes.
                    if (urbanTransportEntityList.size() >= 200) {
                        ToastAlert.showShort("添加上限超过200");
                        return;
                    }
                    // New rows start as TRANSFER, so selectPayment and the row bind always find a
                    // payment type on them.
                    UrbanTransportEntity urbanTransportEntity = new UrbanTransportEntity();
                    urbanTransportEntity.paymentType = BorrowApplyPaymentType.TRANSFER;
                    urbanTransportEntityList.add(urbanTransportEntity);
                    // The footer's bound position equals the old row count plus one, which is
                    // where the new row now sits. For example, with 2 rows the footer was at 3:
                    // the new row takes 3, positions 3 and 4 are refreshed, and the list scrolls
                    // to the footer at 4.
                    notifyItemInserted(position);
                    notifyItemRangeChanged(position, getItemCount() - position);
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(position + 1);
                    }
                }
            });
        }
    }
    // 回调支行
    public void setBranchBankEntity(BranchBankEntity branchBankEntity) {
        try {
            // Writes the branch onto the row recorded by the last tap, or clears it when the
            // result is null, then refreshes that row's branch label. An empty name shows the
            // placeholder. Exceptions are printed and swallowed.
            if (mUrbanTransportEntity != null ) {
                if (branchBankEntity != null) mUrbanTransportEntity.bankName = branchBankEntity.subBranchName;
                else mUrbanTransportEntity.bankName = null;
                if (mUrbantransportContentViewHolder != null ){
                    if (!TextUtils.isEmpty(mUrbanTransportEntity.bankName)) {
                        mUrbantransportContentViewHolder.tv_bank_branch.setText(mUrbanTransportEntity.bankName);
                        mUrbantransportContentViewHolder.tv_bank_branch.setTextColor(Color.parseColor("#FF5C5E63"));
                    } else {
                        mUrbantransportContentViewHolder.tv_bank_branch.setText("请选择");
                        mUrbantransportContentViewHolder.tv_bank_branch.setTextColor(Color.parseColor("#FFDADADA"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Shows the branch placeholder in the placeholder colour without touching the entity.
     */
    private void noTransferBank(UrbantransportContentViewHolder contentHolder) {
        contentHolder.tv_bank_branch.setText("请选择");
        contentHolder.tv_bank_branch.setTextColor(Color.parseColor("#FFDADADA"));
    }

    // 选择城市完成后回调
    public interface OnClicklistener {
        /**
         * Receives the row and the province and city ids right after a city is picked, before the
         * label and bankOpeningCity are updated.
         */
        void onClick(UrbanTransportEntity entity, int provinceId, int cityId);
    }

    /**
     * Starts as a no-op, so the null check before the call matters only if null is passed to
     * setOnclickLinsenter.
     */
    private OnClicklistener listener = new OnClicklistener() {
        @Override
        public void onClick(UrbanTransportEntity entity, int provinceId, int cityId) {
        }
    };

    public void setOnclickLinsenter(OnClicklistener listener) {
        this.listener = listener;
    }
    // 选择开户城市
    private void jumpCityChoose(final ArrayList<OpeningBankEntity> options1Items,
                                final ArrayList<ArrayList<String>> options2Items,
                                final UrbanTransportEntity entity,
                                final TextView tv_bank_card_city) {
        // The picker indexes pick province options1 and its city option2 from the parallel lists.
        // The label is the province's picker text, a slash and the city name, for example "A/B".
        // That string becomes bankOpeningCity, the format the branch click and the row bind split
        // on, while citys holds the two ids in the same order.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                provinceName = options1Items.get(options1).getPrivnce().getName();
                cityName = options1Items.get(options1).getCityList().get(option2).getName();
                String tx = options1Items.get(options1).getPickerViewText()
                        + "/" + options2Items.get(options1).get(option2);
                entity.citys = new Integer[] {options1Items.get(options1).getPrivnce().getId(),options1Items.get(options1).getCityList().get(option2).getId()};
                if (listener != null) {
                    listener.onClick(entity, entity.citys[0], entity.citys[1]);
                }
                tv_bank_card_city.setText(tx);
                tv_bank_card_city.setTextColor(Color.parseColor("#FF5C5E63"));
                entity.bankOpeningCity = tx;
            }
        })
                .build();
        pvOptions.setPicker(options1Items, options2Items);//省、市二级选择器
        pvOptions.show();
    }
    /**
     * Starts with TRANSFER, CURRENT_UNIT, DEPOSIT and WITHHOLDING_TAX, then removes each
     * non-transfer label already used by any row, including the row being edited. For example,
     * with rows TRANSFER and DEPOSIT the result is TRANSFER, CURRENT_UNIT, WITHHOLDING_TAX. Every
     * row must have a non-null paymentType, because its label is read for each row.
     */
    public List<String> selectPayment() {
        List<String> selectPayment = new ArrayList<>();
        selectPayment.add(BorrowApplyPaymentType.TRANSFER.getMsg());
        selectPayment.add(BorrowApplyPaymentType.CURRENT_UNIT.getMsg());
        selectPayment.add(BorrowApplyPaymentType.DEPOSIT.getMsg());
        selectPayment.add(BorrowApplyPaymentType.WITHHOLDING_TAX.getMsg());
        if (urbanTransportEntityList.size() >= 1) {
            for (int  a=0; a<urbanTransportEntityList.size();a++) {
                String msg = urbanTransportEntityList.get(a).paymentType.getMsg();
                if (BorrowApplyPaymentType.CRASH.getMsg().equals(msg)) {
                    selectPayment.remove(BorrowApplyPaymentType.CRASH.getMsg());
                }
                if (BorrowApplyPaymentType.CURRENT_UNIT.getMsg().equals(msg)) {
                    selectPayment.remove(BorrowApplyPaymentType.CURRENT_UNIT.getMsg());
                }
                if (BorrowApplyPaymentType.DEPOSIT.getMsg().equals(msg)) {
                    selectPayment.remove(BorrowApplyPaymentType.DEPOSIT.getMsg());
                }
                if (BorrowApplyPaymentType.WITHHOLDING_TAX.getMsg().equals(msg)) {
                    selectPayment.remove(BorrowApplyPaymentType.WITHHOLDING_TAX.getMsg());
                }
            }
        }
        return selectPayment;
    }
    @Override
    public int getItemViewType(int position) {
        //根据position的位置判断当前应该显示哪种ViewHolder
        if (position == 0) {
            // With 3 rows there are 5 positions: 0 is the header, 1 to 3 are content, and 4 is the
            // footer.
            return VIEWHOLDER_HEADER;
        } else if (position == urbanTransportEntityList.size() + 1) {
            return VIEWHOLDER_FOOTER;
        }
        return VIEWHOLDER_CONTENT;
    }

    @Override
    public int getItemCount() {
        return urbanTransportEntityList.size() + 2;
    }


    // 报销明细设置
    public void setExpenseData(ArrayList<ExpenseDetailULogicEntity> expenseDetailULogicEntities) {
        // The list is stored before the try, so a call made before the header is bound still takes
        // effect when the header bind reapplies it. Amounts are summed as Double and shown with a
        // ¥ prefix through DataUtils.dataFormat.
        this.expenseDetailULogicEntities = expenseDetailULogicEntities;
        try {
            if (expenseDetailULogicEntities == null || expenseDetailULogicEntities.size() == 0) {
                urbantransportHeadViewholder.expenseDetailTv.setText("去填写");
                urbantransportHeadViewholder.expenseDetailTv.setTextColor(Color.parseColor("#FF999999"));
            } else {
                Double allSum = 0D;
                for (ExpenseDetailULogicEntity entity : expenseDetailULogicEntities) {
                    allSum += entity.amount;
                }
                DecimalFormat myformat = new DecimalFormat("0.00");
                urbantransportHeadViewholder.expenseDetailTv.setText("¥" + DataUtils.dataFormat("" + allSum));
                urbantransportHeadViewholder.expenseDetailTv.setTextColor(Color.parseColor("#F16164"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same store-first pattern. An empty or null list shows blank text; otherwise the summed
     * amounts are shown with a ¥ prefix.
     */
    public void setShareExpenseUILogicEntityList(List<ShareExpenseUILogicEntity> shareExpenseUILogicEntityList) {
        this.shareExpenseUILogicEntityList = shareExpenseUILogicEntityList;
        try {
            if (shareExpenseUILogicEntityList == null || shareExpenseUILogicEntityList.size() == 0) {
                urbantransportHeadViewholder.openShareTv.setText("");
                urbantransportHeadViewholder.openShareTv.setTextColor(Color.parseColor("#FF999999"));
            } else {
                Double allSum = 0D;
                for (ShareExpenseUILogicEntity entity : shareExpenseUILogicEntityList) {
                    allSum += entity.amount;
                }
                DecimalFormat myformat = new DecimalFormat("0.00");
                urbantransportHeadViewholder.openShareTv.setText("¥" + DataUtils.dataFormat("" + allSum));
                urbantransportHeadViewholder.openShareTv.setTextColor(Color.parseColor("#F16164"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public List<ElectronicInvoiceUiLogicEntity> getElectronicInvoiceUiLogicData(){

        return electronicInvoiceUiLogicData;
    }
    /**
     * Shows the number of invoices with its suffix, or blank text for a null or empty list.
     */
    public void setElectronicInvoiceUiLogicData(List<ElectronicInvoiceUiLogicEntity> electronicInvoiceUiLogicData) {
        this.electronicInvoiceUiLogicData = electronicInvoiceUiLogicData;
        try {
            urbantransportHeadViewholder.electronicInvoiceTv.setText(electronicInvoiceUiLogicData == null || electronicInvoiceUiLogicData.size()==0 ? "" :String.valueOf(electronicInvoiceUiLogicData.size()) + "张");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same store-first pattern as the other header setters. The amounts are summed and shown with
     * a ¥ prefix, or blank text when there are none.
     */
    public void setCancelAfterVerificationForBorrowUiLogic(List<CancelAfterverificationForBorrowUiLogicEntity> cancelAfterVerificationForBorrowUiLogic) {
        this.cancelAfterVerificationForBorrowUiLogic = cancelAfterVerificationForBorrowUiLogic;
        try {
            if (cancelAfterVerificationForBorrowUiLogic == null || cancelAfterVerificationForBorrowUiLogic.size() == 0) {
                urbantransportHeadViewholder.cancelAfterVerificationForBorrowTv.setText("");
                urbantransportHeadViewholder.cancelAfterVerificationForBorrowTv.setTextColor(Color.parseColor("#FF999999"));
            } else {
                Double allSum = 0D;
                for (CancelAfterverificationForBorrowUiLogicEntity entity : cancelAfterVerificationForBorrowUiLogic) {
                    allSum += entity.amount;
                }
                DecimalFormat myformat = new DecimalFormat("0.00");
                urbantransportHeadViewholder.cancelAfterVerificationForBorrowTv.setText("¥" + DataUtils.dataFormat("" + allSum));
                urbantransportHeadViewholder.cancelAfterVerificationForBorrowTv.setTextColor(Color.parseColor("#F16164"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setOverExpenseData(List<OverExpenseUiLogicEntity> overExpenseData) {
        this.overExpenseData = overExpenseData;
        try {
            if (overExpenseData == null || overExpenseData.size() == 0) {
                urbantransportHeadViewholder.expenseOverTv.setText("");
                urbantransportHeadViewholder.expenseOverTv.setTextColor(Color.parseColor("#FF999999"));
            } else {
                Double allSum = 0D;
                for (OverExpenseUiLogicEntity entity : overExpenseData) {
                    // passAmount is recomputed on each entity as amount minus standardAmount
                    // before summing, so the objects passed in are changed. For example, an amount
                    // of 150 against a standard of 100 adds 50.
                    entity.passAmount = entity.amount - entity.standardAmount;
                    allSum += entity.passAmount;
                }
                DecimalFormat myformat = new DecimalFormat("0.00");
                urbantransportHeadViewholder.expenseOverTv.setText("¥" + DataUtils.dataFormat("" + allSum));
                urbantransportHeadViewholder.expenseOverTv.setTextColor(Color.parseColor("#F16164"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 行程明细设置
    public void setXingChengData(List<XingChengMingXiEntity> XingChengData) {
        // Null becomes an empty list. A total of zero shows the fixed text "¥ 0.00" instead of a
        // formatted value.
        xingChengMingXiEntities = XingChengData;
            try {
                if (xingChengMingXiEntities == null || xingChengMingXiEntities.size() == 0) {
                    xingChengMingXiEntities = new ArrayList<>();
                    urbantransportHeadViewholder.xcmxTv.setText("去填写");
                    urbantransportHeadViewholder.xcmxTv.setTextColor(Color.parseColor("#FF999999"));
                } else {
                    Double allSum = 0D;
                    for (XingChengMingXiEntity entity : xingChengMingXiEntities) {
                        allSum += entity.transportAmount;
                    }
                    DecimalFormat myformat = new DecimalFormat("0.00");
                    if (allSum != 0) {
                        urbantransportHeadViewholder.xcmxTv.setText("¥" + DataUtils.dataFormat("" + allSum));
                    } else {
                        urbantransportHeadViewholder.xcmxTv.setText("¥ 0.00");
                    }

                    urbantransportHeadViewholder.xcmxTv.setTextColor(Color.parseColor("#F16164"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    // 补贴明细设置
    public void setBuTieData(List<BuTieMingXiEntity> buTieData) {
        // Null becomes an empty list. Subsidy amounts and travel days are summed in the same pass.
        buTieMingXiEntityList = buTieData;
        try {
            if (buTieMingXiEntityList == null || buTieMingXiEntityList.size() == 0) {
                buTieMingXiEntityList = new ArrayList<>();
                urbantransportHeadViewholder.btmxTv.setText("去填写");
                urbantransportHeadViewholder.btmxTv.setTextColor(Color.parseColor("#FF999999"));
            } else {
                Double allSum = 0D;
                    Double days = 0D;
                for (BuTieMingXiEntity entity : buTieMingXiEntityList) {
                    allSum += entity.subsidyAmount;
                    days += entity.travelDay;
                }
                    if (type == 5 && !isTeacher) {
                        // Applies only when type is 5 and the user is not a teacher. Senior
                        // executives need at least 5 summed travel days and everyone else at least
                        // 3 to set the header's upload flag to true. For example, a non-senior
                        // with 2 + 1 days gets true, and a senior with 4 days gets false. The &&
                        // binds before the ||.
                        if (isSeniorExecutive && days >= 5 || !isSeniorExecutive && days >= 3){
                            if (urbantransportHeadViewholder != null)
                                urbantransportHeadViewholder.setEditChuchaiUpload(true);
                        }else {
                            if (urbantransportHeadViewholder != null)
                                urbantransportHeadViewholder.setEditChuchaiUpload(false);
                        }
                        }
                setMoneyTextView("" + allSum, urbantransportHeadViewholder.btmxTv);
                urbantransportHeadViewholder.btmxTv.setTextColor(Color.parseColor("#F16164"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show up here.
     */
    public void setSubsidyTypeList(List<SubsidyTypeResponse.DataBean> subsidyTypeList) {
        this.subsidyTypeList.clear();
        this.subsidyTypeList.addAll(subsidyTypeList);

    }

    // 住宿明细设置
    public void setZhuSuData(List<ZhuSuMingXiEntity> zhuSuData) {
        // Same handling as setZhuSuMingXiEntityList: null becomes empty, and the stay total is
        // shown through setMoneyTextView.
        zhuSuMingXiEntityList = zhuSuData;
        try {
            if (zhuSuMingXiEntityList == null || zhuSuMingXiEntityList.size() == 0) {
                zhuSuMingXiEntityList = new ArrayList<>();
                urbantransportHeadViewholder.zsmxTv.setText("去填写");
                urbantransportHeadViewholder.zsmxTv.setTextColor(Color.parseColor("#FF999999"));
            } else {
                Double allSum = 0D;
                for (ZhuSuMingXiEntity entity : zhuSuMingXiEntityList) {
                    allSum += entity.stayAmount;
                }
                setMoneyTextView("" + allSum, urbantransportHeadViewholder.zsmxTv);
                urbantransportHeadViewholder.zsmxTv.setTextColor(Color.parseColor("#F16164"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void setZongJine() {
        // Adds every stay, subsidy and transport amount, for example 300 + 120 + 80 = 500.0. The
        // total is stored for getZongJine and shown through setMoneyTextView. All three lists must
        // be non-null here.
        Double zongJine = 0D;
        for (ZhuSuMingXiEntity entity : zhuSuMingXiEntityList) {
            zongJine += entity.stayAmount;
        }
        for (BuTieMingXiEntity entity : buTieMingXiEntityList) {
            zongJine += entity.subsidyAmount;
        }
        for (XingChengMingXiEntity entity : xingChengMingXiEntities) {
            zongJine += entity.transportAmount;
        }
        totalPaymentAmount = zongJine;
        setMoneyTextView("" + totalPaymentAmount, urbantransportHeadViewholder.clzjeTv);
    }

    public void setMoneyTextView(String money, TextView textView) {
        if (money != null && money.length() > 0) {
            try {
                // Concatenating a Double can produce scientific text such as "1.0E7", which
                // toPlainString turns into "10000000". A single trailing zero fraction is then
                // dropped, so "12.0" becomes "12", while "12.50" is kept. Null, empty or
                // unparsable input leaves the view unchanged.
                BigDecimal dec = new BigDecimal(money);
                money = dec.toPlainString();
                if (money != null && money.contains(".")) {
                    String[] moneySpl = money.split("\\.");
                    if (moneySpl != null && moneySpl.length > 1 && "0".equals(moneySpl[1])) {
                        money = moneySpl[0];
                    }
                }
                textView.setText("¥" + DataUtils.dataFormat(money));
            } catch (Exception e) {
            }
        }
    }
    /**
     * An empty or null list shows the prompt text; otherwise the count with its suffix is shown.
     * Both cases use the same colour.
     */
    public void setOARelateBillData(List<RelatedTravelApplyEntity> OARelateBillData) {
        this.OARelateBillData = OARelateBillData;
        try {
            if (OARelateBillData == null || OARelateBillData.size() == 0) {
                urbantransportHeadViewholder.relevanceReceiptTv.setText("选择要关联的单据");
                urbantransportHeadViewholder.relevanceReceiptTv.setTextColor(Color.parseColor("#FF999999"));
            } else {
                urbantransportHeadViewholder.relevanceReceiptTv.setText(String.valueOf(OARelateBillData.size()) + "个关联申请单");
                urbantransportHeadViewholder.relevanceReceiptTv.setTextColor(Color.parseColor("#FF999999"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as setOARelateBillData, but for the second form of related documents, with a shorter
     * count suffix.
     */
    public void setNewOARelateBillData(List<ReimbursementDetailEntity.ApplyIdListForOa> OANewRelateBillData) {
        this.OANewRelateBillData = OANewRelateBillData;
        try {
            if (OANewRelateBillData == null || OANewRelateBillData.size() == 0) {
                urbantransportHeadViewholder.relevanceReceiptNewTv.setText("选择要关联的单据");
                urbantransportHeadViewholder.relevanceReceiptNewTv.setTextColor(Color.parseColor("#FF999999"));
            } else {
                urbantransportHeadViewholder.relevanceReceiptNewTv.setText(String.valueOf(OANewRelateBillData.size()) + "个");
                urbantransportHeadViewholder.relevanceReceiptNewTv.setTextColor(Color.parseColor("#FF999999"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only stored; the expense-standard click reads it when tapped.
     */
    public void setExpenseStandard(List<String> expenseStandard) {
        this.expenseStandard = expenseStandard;

    }

    /**
     * Mirror of the comment text kept by the watcher, used to restore the text after the header is
     * rebound.
     */
    private String mComment;

    public String getComment() {
        // Returns null before the header is bound. After that it reads the live text from the
        // comment view, not from mComment.
        if (null == urbantransportHeadViewholder) {
            return null;
        }
        return urbantransportHeadViewholder.mCommentInputView.getContent();
    }

    public void setComment(String comment){
        // Does nothing until the header and its comment view exist, so mComment carries the text
        // until then.
        if (null != urbantransportHeadViewholder&& null != urbantransportHeadViewholder.mCommentInputView) {
            urbantransportHeadViewholder.mCommentInputView.setComment(comment);
        }
    }

    InputFilter mInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returns the inserted text with every line break removed. For example, a pasted
            // "a\nb" is inserted as "ab".
            String speChat = "\n";
            return source.toString().replace(speChat, "");
        }
    };
}
