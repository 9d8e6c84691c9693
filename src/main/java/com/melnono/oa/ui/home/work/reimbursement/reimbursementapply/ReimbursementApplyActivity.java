/*
 * Runs the teacher travel reimbursement form for teaching and lecture trips. The screen gathers
 * class type, teaching dates, selected classes, expense details, over-standard items, invoices,
 * related bills, attachments, supplier and bank account data, and sends them as one
 * ReimbursementApplyRequest through the presenter. initControl draws every row from the request's
 * first ExpenseDetailCollectionsEntity and attaches the handlers; it runs in onCreate and again
 * after getDefaultDataSuccess has filled the account defaults. Sub-screens are opened with
 * startActivity and return their results as EventBus messages, which handleEventBus writes into
 * the shared fields that the commit handler later checks and copies into the request. Presenter
 * callbacks close the loading dialog that the calling step opened.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementapply;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.BranchBankEntity;
import com.melnono.oa.manage.entity.entity.ClassDataEntity;
import com.melnono.oa.manage.entity.entity.ExpenseInvoiceListEntity;
import com.melnono.oa.manage.entity.entity.OpeningBankEntity;
import com.melnono.oa.manage.entity.entity.QueryBankEntity;
import com.melnono.oa.manage.entity.entity.QuerySupplierEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementApplyUserDataEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.manage.entity.entity.RelatedTravelApplyEntity;
import com.melnono.oa.manage.entity.request.OpeningBankRequest;
import com.melnono.oa.manage.entity.request.QueryBranchBankRequest;
import com.melnono.oa.manage.entity.request.ReimbursementApplyRequest;
import com.melnono.oa.manage.entity.response.OpeningBankResponse;
import com.melnono.oa.manage.entity.response.QueryByStaffIdResponse;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.picgallery.PicGalleryActivity;
import com.melnono.oa.ui.home.work.approvemsg.ApplyDetailHelper;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.supplier.SupplierActivity;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.reimbursementclass.ReimbursementClassActivity;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.reimbursementclass.ReimbursementSearchClassActivity;
import com.melnono.oa.ui.home.work.reimbursement.switchSelect.SwitchSelectActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.BankActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.BranchBankActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.UrbanApplyPaymentType;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.UrbanTransportQueryActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.electronicinvoice.ElectronicInvoiceActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.electronicinvoice.ElectronicInvoiceUiLogicCollectionEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.electronicinvoice.ElectronicInvoiceUiLogicEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailEntityCollection;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailULogicEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense.OverExpense2_7_3Activity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense.OverExpenseUiLogicCollectionsEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense.OverExpenseUiLogicEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.relatebill.RelateBillActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.relatebill.RelateBillCollectionEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.uploadfile.UpImageFileEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.uploadfile.UploadImageActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.BankCardTextWatcher;
import com.melnono.oa.ui.utils.CashierInputUtils;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.utils.JudgeEditTextInputListenerUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the view for IReimbursementApplyContract. onCreate calls initControl right after
 * super.onCreate, and initControl reads reimbursementApplyViewHolder and
 * reimbursementApplyPresenter at once, so the base class must already have called initViewBean and
 * initPresenter to assign them.
 */
public class ReimbursementApplyActivity extends BaseActivity<IReimbursementApplyContract.IReimbursementApplyView, ReimbursementApplyPresenter> implements IReimbursementApplyContract.IReimbursementApplyView {


    private ReimbursementApplyViewHolder reimbursementApplyViewHolder;
    /**
     * The request being built. It is created only when null, so the second initControl pass reuses
     * it and keeps any dates, class type and class ids already entered before the defaults
     * arrived.
     */
    private ReimbursementApplyRequest reimbursementApplyRequest;
    private ReimBursementApplyAdapter reimBursementApplyAdapter;
    /**
     * First entry of expenseDetailsEntityList, given type id 1 in initControl. The amount
     * listeners write into it, but the commit handler replaces the whole list with entries built
     * from expenseDetailULogicEntities, so this entry only matters until then.
     */
    private ReimbursementApplyRequest.ExpenseDetailsEntity expenseDetailsEntity;
    private LinearLayoutManager linearLayoutManager;
    private ReimbursementApplyPresenter reimbursementApplyPresenter;
    /**
     * Image paths for the expense standard gallery, set by getExpenseImageSuccess. Until that
     * callback arrives the field is null, and tapping the standard link shows a toast instead of
     * opening the gallery.
     */
    private List<String> expenseStandard;
    /**
     * The single payee entry the screen edits. Supplier, pay type, bank, bank city, branch name,
     * account name and account code all live here, and every picker callback, text listener and
     * supplier step writes straight into it.
     */
    private ReimbursementApplyRequest.ExpenseDetailCollectionsEntity expenseDetailCollectionsEntity;
    /**
     * Account name and code copied from the default data in getDefaultDataSuccess and kept so
     * setEmptySupplier can put them back after a supplier is cleared. Both stay null if the
     * defaults never load.
     */
    private String zhanghu;
    private String zhanghao;
    /**
     * Province and city picked in jumpCityChoose or taken from a supplier. The names feed the
     * branch-bank query; the ids are packed into citys at commit and stay 0 when neither source
     * has set them.
     */
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;
    /**
     * Provinces from queryProvinceData. options2Items holds, at the same index, the city names of
     * that province, which is the two-level shape the options picker expects in setPicker.
     */
    private List<OpeningBankEntity> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    /**
     * Over-standard entries returned by the over-expense screen. The amount listeners copy the
     * current total into the first entry, and setOverExpenseData recomputes every passAmount as
     * amount minus standardAmount.
     */
    private List<OverExpenseUiLogicEntity> overExpenseUiLogicEntityList = new ArrayList<>();
    /**
     * Invoice entries from the invoice screen. When this is null or empty, the commit handler
     * routes through alertShowDialog before sending instead of sending at once.
     */
    private List<ElectronicInvoiceUiLogicEntity> electronicInvoiceUiLogicData;
    /**
     * Formats picked dates with the year-month-day pattern in the default time zone;
     * showTimeFormat is its only user.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_reimbursementapply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initControl needs the holder and presenter that super.onCreate sets
        // up, and the loading dialog opened next is closed by getDefaultDataSuccess or
        // getDefaultDataFailure.
        super.onCreate(savedInstanceState);
        initControl();
        showLoadingDialog();
        // On success the presenter calls getDefaultDataSuccess, which fills the account fields and
        // runs initControl a second time.
        reimbursementApplyPresenter.getDefaultData();

    }

    /**
     * Company unit picked on the switch screen, delivered by the SWICTH_COMPANY event. When set,
     * commit copies its companyId and id into the request, and the header's switch button passes
     * it back as the preselection.
     */
    private QueryByStaffIdResponse.SecondaryUnit secondaryUnit;
    //是否是重置
    private boolean isFristGet =false;

    /**
     * Maps a type value to the payment rows: null or 1 selects private transfer, any other value
     * public transfer. From the pay-type sheet, index 0 (public) takes the public branch and index
     * 1 (private) the private one, matching payList order; from a supplier, supplierType 1 gives
     * private and 2 gives public.
     */
    private void selectPayType(Integer type) {
        if (type != null && type != 1) {
            reimbursementApplyViewHolder.payment_type_tv.setText(UrbanApplyPaymentType.PUBLIC_TRANSFER.getMsg());
            reimbursementApplyViewHolder.payment_type_tv.setTextColor(Color.parseColor("#FF5C5E63"));
            expenseDetailCollectionsEntity.payType = UrbanApplyPaymentType.getTypeIndex(UrbanApplyPaymentType.PUBLIC_TRANSFER);

            // Public transfer shows the branch row and the city row and sets isNeedSelectCity, so
            // both the branch picker and the commit handler require a city.
            reimbursementApplyViewHolder.brachNameLl.setVisibility(View.VISIBLE);
            reimbursementApplyViewHolder.brachNameView.setVisibility(View.VISIBLE);

            reimbursementApplyViewHolder.cityLl.setVisibility(View.VISIBLE);
            reimbursementApplyViewHolder.cityView.setVisibility(View.VISIBLE);
            isNeedSelectCity = true;

            reimbursementApplyViewHolder.supplier_redstar_tv.setVisibility(View.VISIBLE);
        } else {
            reimbursementApplyViewHolder.payment_type_tv.setText(UrbanApplyPaymentType.PRIVATE_TRANSFER.getMsg());
            reimbursementApplyViewHolder.payment_type_tv.setTextColor(Color.parseColor("#FF5C5E63"));
            expenseDetailCollectionsEntity.payType = UrbanApplyPaymentType.getTypeIndex(UrbanApplyPaymentType.PRIVATE_TRANSFER);

            // Private transfer hides the branch row; the city row depends on the bank. When no
            // bank is chosen yet, city visibility and isNeedSelectCity keep whatever they were
            // before.
            reimbursementApplyViewHolder.brachNameLl.setVisibility(View.GONE);
            reimbursementApplyViewHolder.brachNameView.setVisibility(View.GONE);
            if (expenseDetailCollectionsEntity.bank != null) {
                // Only a bank name containing this exact text needs a city under private transfer;
                // any other bank hides the city row and drops the city requirement.
                if (expenseDetailCollectionsEntity.bank.contains("中国工商银行")) {
                    reimbursementApplyViewHolder.cityLl.setVisibility(View.VISIBLE);
                    reimbursementApplyViewHolder.cityView.setVisibility(View.VISIBLE);
                    isNeedSelectCity = true;
                } else {
                    reimbursementApplyViewHolder.cityLl.setVisibility(View.GONE);
                    reimbursementApplyViewHolder.cityView.setVisibility(View.GONE);
                    isNeedSelectCity = false;
                }
            }
            reimbursementApplyViewHolder.supplier_redstar_tv.setVisibility(View.GONE);

        }

    }

    /**
     * Draws every form row from reimbursementApplyRequest and expenseDetailCollectionsEntity and
     * attaches the handlers. It runs from onCreate and again from getDefaultDataSuccess, so the
     * null and size checks below reuse the request objects from the first pass rather than
     * replacing them, which keeps earlier input on the second pass.
     */
    private void initControl() {
        reimbursementApplyViewHolder.reimbursementDetailLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // whitchBeSelected2 of -1 means no class type has been picked yet; the detail
                // screen needs it to send isLecture, 0 for the first choice and 1 for any other.
                if (reimbursementApplyViewHolder.whitchBeSelected2 == -1) {
                    ToastAlert.showShortForNewOa("请先选择上课类型");
                    return;
                }
                Intent intent = new Intent(ReimbursementApplyActivity.this, ExpenseDetailActivity.class);
                ExpenseDetailEntityCollection expenseDetailEntityCollection = new ExpenseDetailEntityCollection();
                // The current details are handed over so the detail screen opens pre-filled; its
                // result comes back through EXPENSE_DETAIL_ACTION in handleEventBus.
                expenseDetailEntityCollection.expenseDetailULogicEntities = expenseDetailULogicEntities;
                intent.putExtra("value", expenseDetailEntityCollection);
                intent.putExtra("type", 2);
                if (reimbursementApplyViewHolder.whitchBeSelected2 == 0) {
                    intent.putExtra("isLecture", 0);

                } else {
                    intent.putExtra("isLecture", 1);
                }
                startActivity(intent);
            }
        });

        reimbursementApplyViewHolder.setSelectClickListener(new ReimbursementApplyViewHolder.SelectClickListener() {
            @Override
            public void justClick(int index) {
                // Copies both selector values into the request on every tap, then clears what
                // depends on the changed selector. Cleared data must be picked again, because the
                // commit handler rejects missing dates, classes or details.
                if (reimbursementApplyRequest == null) {
                    reimbursementApplyRequest = new ReimbursementApplyRequest();
                }
                reimbursementApplyRequest.isPartTime = reimbursementApplyViewHolder.whitchBeSelected1;
                reimbursementApplyRequest.isLecture = reimbursementApplyViewHolder.whitchBeSelected2;
                switch (index) {
                    case 1: {
                        // Index 1 drops both teaching dates and the chosen classes and resets
                        // their labels to the placeholder, since the class list was loaded for the
                        // old dates and type.
                        reimbursementApplyRequest.beginTime = null;
                        reimbursementApplyRequest.endTime = null;
                        reimbursementApplyRequest.classIds = null;
                        classDataEntityList = null;
                        reimbursementApplyViewHolder.teachBeginTimeTv.setText("请选择");
                        reimbursementApplyViewHolder.teachEndTimeTv.setText("请选择");
                        reimbursementApplyViewHolder.gotoSelectClassTv.setText("请选择");
                        reimbursementApplyViewHolder.teachBeginTimeTv.setTextColor(Color.parseColor("#FF999999"));
                        reimbursementApplyViewHolder.teachEndTimeTv.setTextColor(Color.parseColor("#FF999999"));
                        reimbursementApplyViewHolder.gotoSelectClassTv.setTextColor(Color.parseColor("#FF999999"));
                        break;
                    }
                    case 2: {
                        // Index 2 drops the expense details and the chosen classes; the payable
                        // total is shown as zero because the details that fed it are gone.
                        expenseDetailULogicEntities = null;
                        reimbursementApplyViewHolder.expenseDetailTv.setText("去填写");
                        reimbursementApplyViewHolder.expenseDetailTv.setTextColor(Color.parseColor("#FF999999"));
                        reimbursementApplyRequest.classIds = null;
                        classDataEntityList = null;
                        reimbursementApplyViewHolder.gotoSelectClassTv.setText("请选择");
                        reimbursementApplyViewHolder.gotoSelectClassTv.setTextColor(Color.parseColor("#FF999999"));
                        reimbursementApplyViewHolder.reimbursementPayContentTv.setText("¥" + DataUtils.dataFormat("0.0"));
                        break;
                    }
                }


            }
        });

        // Only the first pass creates these objects; the second pass finds them already present.
        if (reimbursementApplyRequest == null) {
            reimbursementApplyRequest = new ReimbursementApplyRequest();
        }

        if (reimbursementApplyRequest.expenseDetailsEntityList == null) {
            reimbursementApplyRequest.expenseDetailsEntityList = new ArrayList<>();
        }

        // A placeholder detail with type id 1 keeps expenseDetailsEntity non-null for the cashier
        // listener below; on the second pass the same entry is reused and its type id set again.
        if (reimbursementApplyRequest.expenseDetailsEntityList.size() == 0) {
            expenseDetailsEntity = new ReimbursementApplyRequest.ExpenseDetailsEntity();
            expenseDetailsEntity.expenseTypeDetailId = 1l;
            reimbursementApplyRequest.expenseDetailsEntityList.add(expenseDetailsEntity);
        } else {
            expenseDetailsEntity = reimbursementApplyRequest.expenseDetailsEntityList.get(0);
            expenseDetailsEntity.expenseTypeDetailId = 1l;
        }

        if (reimbursementApplyRequest.expenseDetailCollectionsEntityList == null) {
            reimbursementApplyRequest.expenseDetailCollectionsEntityList = new ArrayList<>();
        }
        // The first collections entry is the only one the screen edits. Reusing it on the second
        // pass keeps supplier and bank values already set, while the account fields written by
        // getDefaultDataSuccess land in this same object.
        if (reimbursementApplyRequest.expenseDetailCollectionsEntityList.size() == 0) {

            expenseDetailCollectionsEntity = new ReimbursementApplyRequest.ExpenseDetailCollectionsEntity();

            reimbursementApplyRequest.expenseDetailCollectionsEntityList.add(expenseDetailCollectionsEntity);
        } else {
            expenseDetailCollectionsEntity = reimbursementApplyRequest.expenseDetailCollectionsEntityList.get(0);
        }
        reimbursementApplyViewHolder.gotoUpdateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(ReimbursementApplyActivity.this, UploadImageActivity.class);
                // imageFileList is passed as it stands; the upload screen returns its result
                // through REIMBURSEMENT_FILE_TRANSPORT, which refills this same list object.
                intent1.putStringArrayListExtra("value", imageFileList);
                intent1.putExtra("isFromTeacher", true);
                startActivity(intent1);
            }
        });


        linearLayoutManager = new LinearLayoutManager(this);
        reimBursementApplyAdapter = new ReimBursementApplyAdapter(this);
        // The adapter shows the classes loaded by getClassSuccess or returned by the class
        // screens.
        reimbursementApplyViewHolder.classListRV.setLayoutManager(linearLayoutManager);
        reimbursementApplyViewHolder.classListRV.setAdapter(reimBursementApplyAdapter);

        // Each parsed amount updates the placeholder detail and, when over-standard entries exist,
        // the first entry's amount and passAmount. For example an input of 500 against a standard
        // of 300 gives passAmount 200; a cleared input arrives as null and counts as 0 there,
        // giving -300, while the total label shows the null amount text.
        CashierInputUtils.handCashierInput(reimbursementApplyViewHolder.trafficExpenseEt, reimbursementApplyViewHolder.trafficExpenseHintTv
                , new CashierInputUtils.CashierInputUtilsListener() {
                    @Override
                    public void getCash(Double amount1) {
                        expenseDetailsEntity.amount = amount1;
                        if (overExpenseUiLogicEntityList != null && overExpenseUiLogicEntityList.size() > 0) {
                            OverExpenseUiLogicEntity overExpenseUiLogicEntity = overExpenseUiLogicEntityList.get(0);
                            overExpenseUiLogicEntity.amount = amount1 == null ? 0 : amount1;
                            overExpenseUiLogicEntity.passAmount = overExpenseUiLogicEntity.amount - overExpenseUiLogicEntity.standardAmount;
                            setOverExpenseData(overExpenseUiLogicEntityList);
                        }
                        reimbursementApplyViewHolder.reimbursementPayContentTv.setText("¥" + DataUtils.dataFormat(expenseDetailsEntity.amount + ""));
                    }
                });

        // Restores the typed amount on the second pass; a null amount keeps the hint visible and
        // leaves the field empty.
        if (expenseDetailsEntity.amount == null) {
            reimbursementApplyViewHolder.trafficExpenseHintTv.setVisibility(View.VISIBLE);
        } else {
            reimbursementApplyViewHolder.trafficExpenseHintTv.setVisibility(View.GONE);
            reimbursementApplyViewHolder.trafficExpenseEt.setText(expenseDetailsEntity.amount + "");
            reimbursementApplyViewHolder.reimbursementPayContentTv.setText("¥" + DataUtils.dataFormat(expenseDetailsEntity.amount + ""));
        }

        // A null supplier name shows the placeholder in light grey; a stored name uses the darker
        // filled-text color.
        if (expenseDetailCollectionsEntity.supplierName == null) {
            reimbursementApplyViewHolder.supplierTv.setText("请选择");
            reimbursementApplyViewHolder.supplierTv.setTextColor(Color.parseColor("#FFDADADA"));
        } else {
            reimbursementApplyViewHolder.supplierTv.setText(expenseDetailCollectionsEntity.supplierName);

            reimbursementApplyViewHolder.supplierTv.setTextColor(Color.parseColor("#FF5C5E63"));
        }

        reimbursementApplyViewHolder.mCommentInputView.init();
        EditText editText = reimbursementApplyViewHolder.mCommentInputView.getEditText();
        // Consumes only key events whose code is Enter, so the Enter key cannot add a line; IME
        // actions that arrive without a KeyEvent return false and are not consumed.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null) {
                    return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                }
                return false;
            }
        });
        // Chains the box's first existing filter with mInputFilter, so the comment view must
        // already carry at least one filter or getFilters()[0] throws. Together with the
        // editor-action listener, newlines can neither be typed nor pasted.
        editText.setFilters(new InputFilter[]{editText.getFilters()[0], mInputFilter});

        reimbursementApplyViewHolder.mCommentInputView.setListener();
        // Passes supplierId as the preselection only when a supplier name is set; the chosen
        // supplier comes back through SELECTED_SUPPLIER_FOR_BORROW and callBackSupplier.
        reimbursementApplyViewHolder.supplierTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReimbursementApplyActivity.this, SupplierActivity.class);
                if (expenseDetailCollectionsEntity.supplierName != null) {
                    intent.putExtra("preSelectValue", expenseDetailCollectionsEntity.supplierId);
                }
                startActivity(intent);
            }
        });

        // The order of this list fixes the index handed to selectPayType: position 0 is public
        // transfer and position 1 private, and selectPayType treats any value other than 1 as
        // public.
        List<String> payList = new ArrayList<>();
        payList.add(UrbanApplyPaymentType.PUBLIC_TRANSFER.getMsg());
        payList.add(UrbanApplyPaymentType.PRIVATE_TRANSFER.getMsg());
        // Unlike selectPayType, this initial draw leaves the city row and isNeedSelectCity
        // untouched; they keep the layout default and the field's initial true.
        if (expenseDetailCollectionsEntity.payType == 2) {//默认为私
            reimbursementApplyViewHolder.payment_type_tv.setText(UrbanApplyPaymentType.PUBLIC_TRANSFER.getMsg());
            expenseDetailCollectionsEntity.payType = UrbanApplyPaymentType.getTypeIndex(UrbanApplyPaymentType.PUBLIC_TRANSFER);
            reimbursementApplyViewHolder.brachNameLl.setVisibility(View.VISIBLE);
            reimbursementApplyViewHolder.brachNameView.setVisibility(View.VISIBLE);
            reimbursementApplyViewHolder.supplier_redstar_tv.setVisibility(View.VISIBLE);
        } else {
            reimbursementApplyViewHolder.payment_type_tv.setText(UrbanApplyPaymentType.PRIVATE_TRANSFER.getMsg());
            expenseDetailCollectionsEntity.payType = UrbanApplyPaymentType.getTypeIndex(UrbanApplyPaymentType.PRIVATE_TRANSFER);
            reimbursementApplyViewHolder.brachNameLl.setVisibility(View.GONE);
            reimbursementApplyViewHolder.brachNameView.setVisibility(View.GONE);
            reimbursementApplyViewHolder.supplier_redstar_tv.setVisibility(View.GONE);
        }
        reimbursementApplyViewHolder.payment_type_tv.setTextColor(Color.parseColor("#FF5C5E63"));
        OnClickSubscribeUtils.clickSubscribe1s(reimbursementApplyViewHolder.payment_type_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View view) {
                SelectBtnUtils.showSelectPage(payList, ReimbursementApplyActivity.this, new SelectBtnUtils.SelectListener() {
                    @Override
                    public void getSelectResult(int index, String value) {
                        // The sheet's index goes straight to selectPayType, which updates payType,
                        // the branch and city rows and isNeedSelectCity together.
                        selectPayType(index);
                    }
                });
            }
        });

        // An empty bankCity shows the placeholder; a stored value is shown as is.
        if (TextUtils.isEmpty(expenseDetailCollectionsEntity.bankCity)) {
            reimbursementApplyViewHolder.tv_bank_card_city.setText("请选择");
            reimbursementApplyViewHolder.tv_bank_card_city.setTextColor(Color.parseColor("#FFDADADA"));
        } else {
            reimbursementApplyViewHolder.tv_bank_card_city.setText(expenseDetailCollectionsEntity.bankCity);
            reimbursementApplyViewHolder.tv_bank_card_city.setTextColor(Color.parseColor("#FF5C5E63"));
            // bankCity is written as province/city by the picker and by callBackSupplier, so
            // splitting on the slash restores provinceName and cityName for the branch query after
            // a re-run; the ids are not restored here.
            if(!TextUtils.isEmpty(expenseDetailCollectionsEntity.bankCity)&&expenseDetailCollectionsEntity.bankCity.contains("/")){
                String[] ss= expenseDetailCollectionsEntity.bankCity.split("/");
                provinceName=ss[0];
                cityName=ss[1];
            }
        }
        reimbursementApplyViewHolder.tv_bank_card_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard and loads the provinces before showing the picker.
                // jumpCityChoose closes the loading dialog once the lists are built, while a null
                // body or a network failure closes it here and shows nothing.
                showLoadingDialog();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                ServiceFactory.getInstance().getCitys().queryProvinceData(new OpeningBankRequest()).enqueue(new Callback<OpeningBankResponse>() {
                    @Override
                    public void onResponse(Call<OpeningBankResponse> call, Response<OpeningBankResponse> response) {

                        if (response.body() != null) {
                            List<OpeningBankEntity> bankInfos = response.body().openingBankEntityList;
                            options1Items = bankInfos;
                            // Builds one list of city names per province in province order, so
                            // options2Items.get(i) belongs to options1Items.get(i); a one-city
                            // province gets a one-element list either way.
                            for (int i = 0; i < bankInfos.size(); i++) {
                                ArrayList<String> cityNames = new ArrayList<>();
                                if (bankInfos.get(i).getCityList().size() == 1) {
                                    cityNames.add(bankInfos.get(i).getCityList().get(0).getName());
                                } else {
                                    for (int j = 0; j < bankInfos.get(i).getCityList().size(); j++) {
                                        cityNames.add(bankInfos.get(i).getCityList().get(j).getName());
                                    }
                                }
                                options2Items.add(cityNames);
                            }

                            jumpCityChoose((ArrayList<OpeningBankEntity>) options1Items, options2Items,
                                    expenseDetailCollectionsEntity,
                                    reimbursementApplyViewHolder.tv_bank_card_city);

                        } else {
                            dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<OpeningBankResponse> call, Throwable t) {
                        dismissLoadingDialog();
                    }
                });
            }
        });

        // An empty bank name shows the placeholder; otherwise the stored bank name is shown in the
        // filled-text color.
        if (TextUtils.isEmpty(expenseDetailCollectionsEntity.bank)) {
            reimbursementApplyViewHolder.transfer_bank_hint_tv.setText("请选择");
            reimbursementApplyViewHolder.transfer_bank_hint_tv.setTextColor(Color.parseColor("#FFDADADA"));
        } else {
            reimbursementApplyViewHolder.transfer_bank_hint_tv.setText(expenseDetailCollectionsEntity.bank);
            reimbursementApplyViewHolder.transfer_bank_hint_tv.setTextColor(Color.parseColor("#FF5C5E63"));
        }
        reimbursementApplyViewHolder.transfer_bank_hint_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen bank comes back through SELECTED_BANK_FOR_BORROW and callBackBank.
                Intent intent = new Intent(ReimbursementApplyActivity.this, BankActivity.class);
                startActivity(intent);
            }
        });

        // On the re-run from getDefaultDataSuccess isFristGet is true: the branch name just copied
        // from the defaults is cleared and the row shows the placeholder. The flag is reset at
        // once so it does not stay set.
        if (isFristGet) {
            isFristGet=false;
            expenseDetailCollectionsEntity.bankName = null;
            noBranchBank();

        } else {
            if (TextUtils.isEmpty(expenseDetailCollectionsEntity.bankName)) {
                noBranchBank();
            } else {
                reimbursementApplyViewHolder.tv_bank_branch.setText(expenseDetailCollectionsEntity.bankName);
                reimbursementApplyViewHolder.tv_bank_branch.setTextColor(Color.parseColor("#FF5C5E63"));
            }
        }

        reimbursementApplyViewHolder.tv_bank_branch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A branch can be picked only after a bank; when isNeedSelectCity is set, the
                // province and city names from the picker or supplier must also be present.
                if (TextUtils.isEmpty(expenseDetailCollectionsEntity.bank)) {
                    ToastAlert.showShort("请选择银行名称");
                    return;
                }
                if (isNeedSelectCity) {
                    if (TextUtils.isEmpty(provinceName)) {
                        ToastAlert.showShort("请先选择省份");
                        return;
                    }
                    if (TextUtils.isEmpty(cityName)) {
                        ToastAlert.showShort("请先选择城市");
                        return;
                    }
                }
                // Builds the query from the chosen bank and location with an empty branch-name
                // filter; the picked branch returns through SELECTED_BRANCH_BANK_FOR_BORROW and
                // callBackBranchBank.
                QueryBranchBankRequest queryBranchBankRequest = new QueryBranchBankRequest();
                queryBranchBankRequest.bank = expenseDetailCollectionsEntity.bank;
                queryBranchBankRequest.province = provinceName;
                queryBranchBankRequest.city = cityName;
                queryBranchBankRequest.subBranchName = "";
                Intent intent = new Intent(ReimbursementApplyActivity.this, BranchBankActivity.class);
                intent.putExtra("queryBranchBankRequest", queryBranchBankRequest);
                startActivity(intent);
            }
        });

        // bankEt edits the same bankName as the branch picker row, so typing here and picking a
        // branch overwrite each other. Because the second pass cleared bankName, this block shows
        // the hint at that point.
        if (TextUtils.isEmpty(expenseDetailCollectionsEntity.bankName)) {
            reimbursementApplyViewHolder.bankHintTv.setVisibility(View.VISIBLE);
            reimbursementApplyViewHolder.bankDeleteIv.setVisibility(View.GONE);
        } else {
            reimbursementApplyViewHolder.bankHintTv.setVisibility(View.GONE);
            reimbursementApplyViewHolder.bankDeleteIv.setVisibility(View.VISIBLE);
            reimbursementApplyViewHolder.bankEt.setText(expenseDetailCollectionsEntity.bankName);
        }
        new JudgeEditTextInputListenerUtils(new JudgeEditTextInputListenerUtils.EditInputListener() {
            @Override
            public void getText(String editText) {
                // Every change writes bankName straight into the payee entry; an empty text hides
                // the delete icon.
                expenseDetailCollectionsEntity.bankName = editText;
                if (TextUtils.isEmpty(expenseDetailCollectionsEntity.bankName)) {
                    reimbursementApplyViewHolder.bankDeleteIv.setVisibility(View.GONE);
                } else {
                    reimbursementApplyViewHolder.bankDeleteIv.setVisibility(View.VISIBLE);
                }
            }
        }, reimbursementApplyViewHolder.bankHintTv).setListener(reimbursementApplyViewHolder.bankEt, false);
        reimbursementApplyViewHolder.bankDeleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing sets bankName to null rather than an empty string, and the text
                // listener then reports the emptied box as well.
                expenseDetailCollectionsEntity.bankName = null;
                reimbursementApplyViewHolder.bankEt.setText("");
                reimbursementApplyViewHolder.bankHintTv.setVisibility(View.VISIBLE);
                reimbursementApplyViewHolder.bankDeleteIv.setVisibility(View.GONE);
            }
        });

        // Shows the stored account name, including the default filled by getDefaultDataSuccess on
        // the second pass, or the hint when none is stored.
        if (TextUtils.isEmpty(expenseDetailCollectionsEntity.accountName)) {
            reimbursementApplyViewHolder.accountHintTv.setVisibility(View.VISIBLE);
            reimbursementApplyViewHolder.accountDeleteIv.setVisibility(View.GONE);
        } else {
            reimbursementApplyViewHolder.accountHintTv.setVisibility(View.GONE);

            reimbursementApplyViewHolder.accountEt.setText(expenseDetailCollectionsEntity.accountName);
            reimbursementApplyViewHolder.accountDeleteIv.setVisibility(View.VISIBLE);
        }
        new JudgeEditTextInputListenerUtils(new JudgeEditTextInputListenerUtils.EditInputListener() {
            @Override
            public void getText(String editText) {

                // Account name edits write accountName; the delete icon stays hidden while a
                // supplier is selected, because the supplier fills this field and
                // setSupplierAboutWidght disables it.
                expenseDetailCollectionsEntity.accountName = editText;
                if (TextUtils.isEmpty(expenseDetailCollectionsEntity.accountName)) {
                    reimbursementApplyViewHolder.accountDeleteIv.setVisibility(View.GONE);
                } else {
                    reimbursementApplyViewHolder.accountDeleteIv.setVisibility(View.VISIBLE);
                    if (expenseDetailCollectionsEntity.supplierName != null && !"".equals(expenseDetailCollectionsEntity.supplierName)) {
                        reimbursementApplyViewHolder.accountDeleteIv.setVisibility(View.GONE);
                    }
                }
            }
        }, reimbursementApplyViewHolder.accountHintTv).setListener(reimbursementApplyViewHolder.accountEt, false);
        reimbursementApplyViewHolder.accountEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On leaving the account name field, a value longer than six characters, under
                // private transfer and with no supplier (blank after trim), brings up a dialog
                // asking to confirm it is a private account. Both buttons do nothing, so it only
                // warns: a seven-character name shows it, a six-character one does not.
                if (!hasFocus) {
                    EditText editText = (EditText) v;
                    if (EditTextUtils.isHaveValueForEditText(editText)) {
                        if (EditTextUtils.getHaveValueForEditText(editText).value.length() > 6) {
                            if (expenseDetailCollectionsEntity.payType == UrbanApplyPaymentType.getTypeIndex(UrbanApplyPaymentType.PRIVATE_TRANSFER)
                                    && (expenseDetailCollectionsEntity.supplierName == null || "".equals(expenseDetailCollectionsEntity.supplierName.trim()))) {
                                ApplyDetailHelper.showAlertDialog(
                                        ReimbursementApplyActivity.this,
                                        "请确认是否是“对私账户”,如填写错误将无法进行打款", new ApplyDetailHelper.IAlertDialogListener() {
                                            @Override
                                            public void clickComfirm(TDialog alertDialog) {

                                            }

                                            @Override
                                            public void clickCancel(TDialog alertDialog) {

                                            }
                                        });
                            }
                        }
                    }
                }

            }
        });
        reimbursementApplyViewHolder.accountDeleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expenseDetailCollectionsEntity.accountName = null;
                reimbursementApplyViewHolder.accountEt.setText("");
                reimbursementApplyViewHolder.accountHintTv.setVisibility(View.VISIBLE);
                reimbursementApplyViewHolder.accountDeleteIv.setVisibility(View.GONE);
            }
        });


        // Same pattern for the account number: the stored code is shown, or the hint when empty.
        if (TextUtils.isEmpty(expenseDetailCollectionsEntity.accountCode)) {
            reimbursementApplyViewHolder.accountNoHintTv.setVisibility(View.VISIBLE);
            reimbursementApplyViewHolder.accountNoDeleteIv.setVisibility(View.GONE);
        } else {
            reimbursementApplyViewHolder.accountNoHintTv.setVisibility(View.GONE);
            reimbursementApplyViewHolder.accountNoEt.setText(expenseDetailCollectionsEntity.accountCode);
            reimbursementApplyViewHolder.accountNoDeleteIv.setVisibility(View.VISIBLE);
        }

        BankCardTextWatcher.bind(reimbursementApplyViewHolder.accountNoEt, new BankCardTextWatcher.BankCardTextWatcherListener() {
            @Override
            public void getListener(String s) {
                // The value reported by BankCardTextWatcher is stored unchanged as accountCode;
                // the delete icon follows the same supplier rule as the account name.
                expenseDetailCollectionsEntity.accountCode = s;
                if (TextUtils.isEmpty(expenseDetailCollectionsEntity.accountCode)) {
                    reimbursementApplyViewHolder.accountNoDeleteIv.setVisibility(View.GONE);
                } else {
                    reimbursementApplyViewHolder.accountNoDeleteIv.setVisibility(View.VISIBLE);
                    if (expenseDetailCollectionsEntity.supplierName != null && !"".equals(expenseDetailCollectionsEntity.supplierName)) {
                        reimbursementApplyViewHolder.accountNoDeleteIv.setVisibility(View.GONE);
                    }

                }
            }
        }, reimbursementApplyViewHolder.accountNoHintTv);
        reimbursementApplyViewHolder.accountNoDeleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expenseDetailCollectionsEntity.accountCode = null;
                reimbursementApplyViewHolder.accountNoEt.setText("");
                reimbursementApplyViewHolder.accountNoHintTv.setVisibility(View.VISIBLE);
                reimbursementApplyViewHolder.accountNoDeleteIv.setVisibility(View.GONE);
            }
        });


        // Checks in a fixed order and stops at the first failure with a toast: class type, begin
        // and end time, classes, expense details, over-standard entries, summary, supplier for
        // payType 2, bank, city when required, branch for payType 2, account name and number.
        // Attachments are rebuilt before any check, so even a rejected tap updates attachmentList.
        reimbursementApplyViewHolder.commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Attachments are rebuilt only when files exist. With no files, attachmentList is
                // cleared to null.
                if (imageFileList.size() > 0) {
                    reimbursementApplyRequest.attachmentList = new ArrayList<>();
                    for (String s : imageFileList) {
                        AttachmentDtos attachmentDtos = new AttachmentDtos();
                        attachmentDtos.name = s;
                        reimbursementApplyRequest.attachmentList.add(attachmentDtos);
                    }
                } else {
                    reimbursementApplyRequest.attachmentList = null;
                }
                // isLecture is set only by justClick and the class picker, so it stays null until
                // one of the selectors has been tapped.
                if (reimbursementApplyRequest.isLecture == null) {
                    ToastAlert.showShort("请先选择上课类型");
                    return;
                }

                if (reimbursementApplyRequest.beginTime == null) {
                    ToastAlert.showShort("请选择授课开始时间");
                    return;
                }

                if (reimbursementApplyRequest.endTime == null) {
                    ToastAlert.showShort("请选择授课结束时间");
                    return;
                }

                // Besides the list, the row label is checked, because justClick clears both
                // together. Only entries marked isSelect with a non-null csstId become classIds,
                // so a loaded list with nothing selected gives an empty classIds.
                if (classDataEntityList == null || classDataEntityList.size() == 0 || reimbursementApplyViewHolder.gotoSelectClassTv.getText().toString().contains("请选择")) {
                    ToastAlert.showShort("请选择报销班级");
                    return;
                } else {
                    List<Long> classIds = new ArrayList<>();
                    for (int i = 0; i < classDataEntityList.size(); i++) {
                        if (classDataEntityList.get(i) != null && classDataEntityList.get(i).isSelect == true && classDataEntityList.get(i).csstId != null) {
                            classIds.add(classDataEntityList.get(i).csstId);
                        }
                    }
                    reimbursementApplyRequest.classIds = classIds;
                }

                if (expenseDetailULogicEntities == null || expenseDetailULogicEntities.size() == 0) {
                    ToastAlert.showShort("请先填写报销明细");
                    return;
                } else {
                    // Replaces the placeholder detail list with one entry per expense detail and
                    // sums them into the payee amount; for example details of 120.5 and 79.5 give
                    // 200.0.
                    List<ReimbursementApplyRequest.ExpenseDetailsEntity> expenseDetailsEntities = new ArrayList<>();
                    double allAmount = 0;
                    for (ExpenseDetailULogicEntity expenseDetailULogicEntity : expenseDetailULogicEntities) {
                        ReimbursementApplyRequest.ExpenseDetailsEntity expenseDetailsEntity1 = new ReimbursementApplyRequest.ExpenseDetailsEntity();
                        expenseDetailsEntity1.amount = expenseDetailULogicEntity.amount;
                        expenseDetailsEntity1.expenseTypeDetailId = expenseDetailULogicEntity.expenseDetailNameEntity.id;
                        expenseDetailsEntities.add(expenseDetailsEntity1);
                        allAmount += expenseDetailULogicEntity.amount;
                    }
                    reimbursementApplyRequest.expenseDetailsEntityList = expenseDetailsEntities;
                    expenseDetailCollectionsEntity.amount = allAmount;
                    // Over-standard entries are checked in order and the toast numbers them from
                    // 1. An entry passes only with a fee name, a comment, a standard amount above
                    // 0 and a positive passAmount as last stored; amount 300 against standard 300
                    // gives passAmount 0 and is rejected as not over. isPass becomes 1 with the
                    // list attached, or 0 when there are no entries.
                    if (overExpenseUiLogicEntityList != null && overExpenseUiLogicEntityList.size() > 0) {
                        int length = overExpenseUiLogicEntityList.size();
                        for (int i = 0; i < length; i++) {
                            OverExpenseUiLogicEntity overExpenseUiLogicEntity = overExpenseUiLogicEntityList.get(i);
                            if (overExpenseUiLogicEntity != null && overExpenseUiLogicEntity.expenseDetailTypeDesc == null) {
                                ToastAlert.showShort("超标明细" + (i + 1) + "未选择费用名称");
                                return;
                            }
                            if (TextUtils.isEmpty(overExpenseUiLogicEntity.passComment)) {
                                ToastAlert.showShort("超标明细" + (i + 1) + "未输入超标费用说明");
                                return;
                            }
                            if (overExpenseUiLogicEntity.standardAmount == null) {
                                ToastAlert.showShort("超标明细" + (i + 1) + "未填写标准金额");
                                return;
                            }
                            if (overExpenseUiLogicEntity.standardAmount <= 0) {
                                ToastAlert.showShort("超标明细" + (i + 1) + "标准金额必须大于0");
                                return;
                            }
                            if (overExpenseUiLogicEntity.passAmount <= 0) {
                                ToastAlert.showShort("超标明细" + (i + 1) + "(" + overExpenseUiLogicEntity.expenseDetailTypeDesc + ")未超标,无需开启费用超标");
                                return;
                            }
                        }
                        reimbursementApplyRequest.isPass = 1;
                        reimbursementApplyRequest.passDetailList = overExpenseUiLogicEntityList;
                    } else {
                        reimbursementApplyRequest.isPass = 0;
                    }
                }

                String commentEdit = reimbursementApplyViewHolder.mCommentInputView.getContent();
                // isBlank also rejects a summary made only of spaces, which isEmpty alone would
                // accept.
                if (TextUtils.isEmpty(commentEdit) || StringUtils.isBlank(commentEdit)) {
                    ToastAlert.showShort("请输入摘要");
                    return;
                }

                // payType 2 needs a supplier here and a branch name further down; payType 1 needs
                // neither.
                if (expenseDetailCollectionsEntity.payType == 2) {
                    if (TextUtils.isEmpty(expenseDetailCollectionsEntity.supplierName)) {
                        ToastAlert.showShort("请选择供应商");
                        return;
                    }
                }

                if (TextUtils.isEmpty(expenseDetailCollectionsEntity.bank)) {
                    ToastAlert.showShort("请输入银行名称");
                    return;
                }
                // The city is required only when isNeedSelectCity is set, that is for public
                // transfer or for private transfer to the bank name selectPayType and callBackBank
                // test for.
                if (isNeedSelectCity) {
                    if (TextUtils.isEmpty(expenseDetailCollectionsEntity.bankCity)) {
                        ToastAlert.showShort("请选择银行卡开户城市");
                        return;
                    }
                }


                if (expenseDetailCollectionsEntity.payType == 2) {
                    if (TextUtils.isEmpty(expenseDetailCollectionsEntity.bankName)) {
                        ToastAlert.showShort("请输入支行名称");
                        return;
                    }
                }

                if (TextUtils.isEmpty(expenseDetailCollectionsEntity.accountName)) {
                    ToastAlert.showShort("请输入账户");
                    return;
                }

                if (TextUtils.isEmpty(expenseDetailCollectionsEntity.accountCode)) {
                    ToastAlert.showShort("请输入账号");
                    return;
                }

                List<Long> attachmentIds = new ArrayList<>();
                List<Long> delayIds = new ArrayList<>();
                // Related bills are split by billTypeOAOrDelay: type 1 ids go to delayIdList and
                // type 2 ids to applyOaList; null entries, null ids and other types are dropped.
                // Both lists are set on every commit, possibly empty.
                if (OARelateBillData != null && OARelateBillData.size() > 0) {
                    for (int i = 0; i < OARelateBillData.size(); i++) {
                        if (OARelateBillData.get(i) != null && OARelateBillData.get(i).billTypeOAOrDelay == 1 && OARelateBillData.get(i).id != null) {
                            delayIds.add(OARelateBillData.get(i).id);
                        } else if (OARelateBillData.get(i) != null && OARelateBillData.get(i).billTypeOAOrDelay == 2 && OARelateBillData.get(i).id != null) {
                            attachmentIds.add(OARelateBillData.get(i).id);
                        }
                    }
                }
                reimbursementApplyRequest.applyOaList = attachmentIds;
                reimbursementApplyRequest.delayIdList = delayIds;
                List<Long> listForOas = new ArrayList<>();
                // Ids of the newer related bills from URBANTRANSFORM_NEW_OA_APPLY_ACTION; a null
                // or empty selection sends an empty list.
                if (oaNewRelateBill != null && oaNewRelateBill.size() > 0) {
                    for (int i = 0; i < oaNewRelateBill.size(); i++) {
                        listForOas.add(oaNewRelateBill.get(i).id);
                    }

                }
                reimbursementApplyRequest.newOaApplyIdList = listForOas;
                // Null invoice entries are skipped; when there are no invoices,
                // expenseInvoiceListEntityList keeps whatever value it already had.
                if (electronicInvoiceUiLogicData != null && electronicInvoiceUiLogicData.size() > 0) {
                    List<ExpenseInvoiceListEntity> expenseInvoiceListEntities = new ArrayList<>();
                    for (ElectronicInvoiceUiLogicEntity electronicInvoiceUiLogicEntity : electronicInvoiceUiLogicData) {
                        if (electronicInvoiceUiLogicEntity != null) {
                            ExpenseInvoiceListEntity expenseInvoiceListEntity = new ExpenseInvoiceListEntity();
                            expenseInvoiceListEntity.type = electronicInvoiceUiLogicEntity.type;
                            expenseInvoiceListEntity.invoiceCode = electronicInvoiceUiLogicEntity.invoiceCode;
                            expenseInvoiceListEntity.invoiceNo = electronicInvoiceUiLogicEntity.invoiceNo;
                            expenseInvoiceListEntity.invoiceAttachments = electronicInvoiceUiLogicEntity.invoiceAttachments;
                            expenseInvoiceListEntities.add(expenseInvoiceListEntity);

                        }
                    }
                    reimbursementApplyRequest.expenseInvoiceListEntityList = expenseInvoiceListEntities;
                }
                reimbursementApplyRequest.comment = commentEdit;
                // Packs the stored ids; if no city was ever picked or copied from a supplier, this
                // sends 0 and 0.
                expenseDetailCollectionsEntity.citys = new Integer[]{provinceId, cityId};

                // For payType 1 the branch name is never sent, and city data is dropped unless the
                // bank name contains the tested bank name; a null bank keeps the city. Any other
                // payType is set to the public value and its rows shown again before sending.
                if (expenseDetailCollectionsEntity.payType == 1) {
                    expenseDetailCollectionsEntity.bankName = null;
                    if (expenseDetailCollectionsEntity.bank != null && !expenseDetailCollectionsEntity.bank.contains("中国工商银行")) {
                        expenseDetailCollectionsEntity.bankCity = null;
                        expenseDetailCollectionsEntity.citys=null;
                    }
                } else {
                    reimbursementApplyViewHolder.payment_type_tv.setText(UrbanApplyPaymentType.PUBLIC_TRANSFER.getMsg());
                    reimbursementApplyViewHolder.payment_type_tv.setTextColor(Color.parseColor("#FF5C5E63"));
                    expenseDetailCollectionsEntity.payType = UrbanApplyPaymentType.getTypeIndex(UrbanApplyPaymentType.PUBLIC_TRANSFER);
                    reimbursementApplyViewHolder.brachNameLl.setVisibility(View.VISIBLE);
                    reimbursementApplyViewHolder.brachNameView.setVisibility(View.VISIBLE);
                    reimbursementApplyViewHolder.cityLl.setVisibility(View.VISIBLE);
                    reimbursementApplyViewHolder.cityView.setVisibility(View.VISIBLE);
                    isNeedSelectCity = true;
                }

                // Without invoices the user confirms through alertShowDialog, whose continue
                // button calls commit; with invoices the request is sent at once.
                if (electronicInvoiceUiLogicData == null || electronicInvoiceUiLogicData.size() == 0) {
                    alertShowDialog();
                } else {
                    commit();
                }

            }
        });

        new OnClickSubscribeUtils().clickSubscribe(reimbursementApplyViewHolder.teachBeginTimeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View view) {
                // The begin date needs a class type first, since the class query sends isLecture.
                if (reimbursementApplyViewHolder.whitchBeSelected2 == -1) {
                    ToastAlert.showShortForNewOa("请先选择上课类型");
                    return;
                }
                TimeDialog timeDialog = new TimeDialog(ReimbursementApplyActivity.this, new TimeDialog.Callback() {
                    @Override
                    public void timeChosen(Calendar calendar, String s) {
                        // Zeroes the time of day so the two dates compare by day alone; picking
                        // the same day for both passes, because only an end strictly before the
                        // begin is rejected.
                        calendar.set(Calendar.HOUR_OF_DAY, 00);
                        calendar.set(Calendar.MINUTE, 00);
                        calendar.set(Calendar.SECOND, 00);
                        calendar.set(Calendar.MILLISECOND, 00);
                        long time = calendar.getTimeInMillis();
                        // A begin after the current end clears beginTime instead of keeping the
                        // old value, so the label falls back to the placeholder and the class
                        // query is skipped.
                        if (reimbursementApplyRequest.endTime != null && reimbursementApplyRequest.endTime < time) {
                            reimbursementApplyRequest.beginTime = null;
                            ToastAlert.showShort("开课日期应该早于结课日期");
                        } else {
                            reimbursementApplyRequest.beginTime = time;
                        }
                        // Classes are reloaded once both dates are set and non-zero; this picker
                        // does not look at isPartTime, while the end-time picker reloads only when
                        // isPartTime is 0.
                        if (reimbursementApplyRequest.endTime != null && reimbursementApplyRequest.endTime != 0
                                && reimbursementApplyRequest.beginTime != null && reimbursementApplyRequest.beginTime != 0
                        ) {
                            showLoadingDialog();
                            reimbursementApplyPresenter.getClass(reimbursementApplyRequest.beginTime, reimbursementApplyRequest.endTime
                                    , reimbursementApplyRequest.isLecture, reimbursementApplyRequest.isPartTime);
                        }
                        showTimeFormat(reimbursementApplyRequest.beginTime, reimbursementApplyViewHolder.teachBeginTimeTv);
                    }
                }, 0, reimbursementApplyRequest.beginTime, null);
                timeDialog.show();
            }
        });
        // Draws the stored begin date on each pass, so a date picked before the second pass stays
        // visible.
        showTimeFormat(reimbursementApplyRequest.beginTime, reimbursementApplyViewHolder.teachBeginTimeTv);
        new OnClickSubscribeUtils().clickSubscribe(reimbursementApplyViewHolder.teachEndTimeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View view) {
                // The end date can be picked only after a begin date; otherwise a toast asks for
                // the begin date first.
                if (reimbursementApplyRequest.beginTime != null) {
                    TimeDialog timeDialog = new TimeDialog(ReimbursementApplyActivity.this, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String s) {
                            calendar.set(Calendar.HOUR_OF_DAY, 00);
                            calendar.set(Calendar.MINUTE, 00);
                            calendar.set(Calendar.SECOND, 00);
                            calendar.set(Calendar.MILLISECOND, 00);
                            long time = calendar.getTimeInMillis();
                            // An end before the begin clears endTime, which also blocks the class
                            // query below.
                            if (reimbursementApplyRequest.beginTime != null && reimbursementApplyRequest.beginTime > time
                            ) {
                                reimbursementApplyRequest.endTime = null;
                                ToastAlert.showShort("开课日期应该早于结课日期");
                            } else {
                                reimbursementApplyRequest.endTime = time;
                            }


                            if (reimbursementApplyRequest.endTime != null && reimbursementApplyRequest.endTime != 0
                                    && reimbursementApplyRequest.beginTime != null && reimbursementApplyRequest.beginTime != 0
                                    && reimbursementApplyRequest.isPartTime == 0) {
                                showLoadingDialog();
                                reimbursementApplyPresenter.getClass(reimbursementApplyRequest.beginTime, reimbursementApplyRequest.endTime,
                                        reimbursementApplyRequest.isLecture, reimbursementApplyRequest.isPartTime);
                            }
                            showTimeFormat(reimbursementApplyRequest.endTime, reimbursementApplyViewHolder.teachEndTimeTv);
                        }
                    }, 0, reimbursementApplyRequest.endTime, null);
                    timeDialog.show();
                } else {
                    ToastAlert.showShortForNewOa("请先选择授课开始时间");
                    return;
                }
            }
        });
        // Needs both dates, refreshes isPartTime and isLecture from the selectors, then opens the
        // class list screen for isPartTime 0 or the search screen otherwise. Both get the current
        // classes and the request, and the selection returns through
        // SELECT_CLASSINFO_OF_REIMBURSEMENT.
        new OnClickSubscribeUtils().clickSubscribe(reimbursementApplyViewHolder.gotoSelectClassTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View view) {
                if (reimbursementApplyRequest.beginTime == null) {
                    ToastAlert.showShortForNewOa("请先选择授课开始时间");
                    return;
                }
                if (reimbursementApplyRequest.endTime == null) {
                    ToastAlert.showShortForNewOa("请先选择授课结束时间");
                    return;
                }
                reimbursementApplyRequest.isPartTime = reimbursementApplyViewHolder.whitchBeSelected1;
                reimbursementApplyRequest.isLecture = reimbursementApplyViewHolder.whitchBeSelected2;
                if (reimbursementApplyRequest.isPartTime == 0) {
                    Intent intent = new Intent(ReimbursementApplyActivity.this, ReimbursementClassActivity.class);
                    intent.putExtra("value", (Serializable) classDataEntityList);
                    intent.putExtra("reimbursementApplyRequest", reimbursementApplyRequest);
                    intent.putExtra("enableSelect", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ReimbursementApplyActivity.this, ReimbursementSearchClassActivity.class);
                    intent.putExtra("value", (Serializable) classDataEntityList);
                    intent.putExtra("reimbursementApplyRequest", reimbursementApplyRequest);
                    intent.putExtra("enableSelect", true);
                    startActivity(intent);
                }
            }
        });
        showTimeFormat(reimbursementApplyRequest.endTime, reimbursementApplyViewHolder.teachEndTimeTv);

        reimbursementApplyViewHolder.relevanceReceiptLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current related bills with type 2; the screen answers with
                // URBANTRANSFORM_OA_APPLY_ACTION.
                Intent intent = new Intent(mContext, RelateBillActivity.class);
                RelateBillCollectionEntity relateBillCollectionEntity = new RelateBillCollectionEntity();
                relateBillCollectionEntity.relatedTravelApplyEntityList = OARelateBillData;
                intent.putExtra("value", relateBillCollectionEntity);
                intent.putExtra("type", 2);
                mContext.startActivity(intent);
            }
        });
        reimbursementApplyViewHolder.relevanceReceiptNewLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current newer related bills as the preselection; the result comes
                // back through URBANTRANSFORM_NEW_OA_APPLY_ACTION.
                Intent intent = new Intent(mContext, UrbanTransportQueryActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("chooseList", (Serializable) oaNewRelateBill);
                mContext.startActivity(intent);
            }
        });

        // Loads the standard images with argument 2; the result lands in getExpenseImageSuccess
        // and is read only when the standard link is tapped.
        reimbursementApplyPresenter.getExpenseImageData(2);
        reimbursementApplyViewHolder.expenseStandardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expenseStandard != null && expenseStandard.size() != 0) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, PicGalleryActivity.class);
                    Bundle bundle = new Bundle();
                    // Copies the image paths into an array because the gallery reads them from the
                    // bundle key "image".
                    String[] expenseStandardStr = new String[expenseStandard.size()];
                    for (int i = 0; i < expenseStandard.size(); i++) {
                        expenseStandardStr[i] = expenseStandard.get(i);
                    }
                    bundle.putStringArray("image", expenseStandardStr);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    ToastAlert.showShort("未获取有关到费用标准的数据");
                }
            }
        });

        // Shows the invoice count for data kept from the first pass, or a blank label when there
        // is none.
        setElectronicInvoiceUiLogicData(electronicInvoiceUiLogicData);

        reimbursementApplyViewHolder.electronicInvoiceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invoice screen gets the current list and returns its edits through
                // URBANTRANSFORM_ELECTRONIC_INVOICE_ACTION.
                Intent intent = new Intent(mContext, ElectronicInvoiceActivity.class);
                ElectronicInvoiceUiLogicCollectionEntity electronicInvoiceUiLogicCollectionEntity = new ElectronicInvoiceUiLogicCollectionEntity();
                electronicInvoiceUiLogicCollectionEntity.electronicInvoiceUiLogicEntityList = electronicInvoiceUiLogicData;
                intent.putExtra("value", electronicInvoiceUiLogicCollectionEntity);
                mContext.startActivity(intent);
            }
        });


        reimbursementApplyViewHolder.expenseOverLl.setVisibility(View.GONE);


        // Recomputes and shows the over-standard total from the list kept across passes.
        setOverExpenseData(overExpenseUiLogicEntityList);
        reimbursementApplyViewHolder.expenseOverLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Over-standard entries need expense details first, because the fee names offered
                // on that screen come from them; the result returns through
                // URBANTRANSFORM_OVER_EXPENDS_ACTION.
                if (expenseDetailULogicEntities == null || expenseDetailULogicEntities.size() == 0) {
                    ToastAlert.showShort("请先填写报销明细");
                } else {
                    Intent intent = new Intent(mContext, OverExpense2_7_3Activity.class);
                    OverExpenseUiLogicCollectionsEntity overExpenseUiLogicCollectionsEntity = new OverExpenseUiLogicCollectionsEntity();
                    overExpenseUiLogicCollectionsEntity.overExpenseUiLogicEntityList = overExpenseUiLogicEntityList;
                    intent.putExtra("value", overExpenseUiLogicCollectionsEntity);
                    ExpenseDetailEntityCollection expenseDetailEntityCollection = new ExpenseDetailEntityCollection();
                    expenseDetailEntityCollection.expenseDetailULogicEntities = expenseDetailULogicEntities;
                    intent.putExtra("expensenamedata", expenseDetailEntityCollection);
                    mContext.startActivity(intent);
                }
            }
        });


    }

    /**
     * Sends the request prepared by the commit handler. A selected company unit overrides the
     * company and unit ids only when one was chosen; the loading dialog is closed by
     * commitApplySuccess or commitApplyFailure.
     */
    public void commit() {
        showLoadingDialog();
        if (secondaryUnit != null) {
            reimbursementApplyRequest.selectCompanyId = secondaryUnit.companyId;
            reimbursementApplyRequest.selectSecondUnitId = secondaryUnit.id;
        }
        reimbursementApplyPresenter.commitApply(reimbursementApplyRequest);
    }

    /**
     * Shows the branch placeholder in light grey without touching bankName.
     */
    private void noBranchBank() {
        reimbursementApplyViewHolder.tv_bank_branch.setText("请选择");
        reimbursementApplyViewHolder.tv_bank_branch.setTextColor(Color.parseColor("#FFDADADA"));
    }


    /**
     * Returning a string replaces the whole inserted range, so pasting a line break between two
     * words inserts them joined; deletions pass an empty source and stay empty.
     */
    InputFilter mInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return source.toString().replace("\n", "");
        }
    };



    /**
     * Whether the bank-card city must be chosen: true for public transfer and for private transfer
     * to the tested bank, false for other private banks. It gates the city check in the branch
     * picker and in the commit handler.
     */
    private boolean isNeedSelectCity = true;

    /**
     * Shows the province and city picker over the loaded lists and closes the loading dialog
     * opened by the city click. On selection it stores names and ids in the fields used by the
     * branch query and in the payee entry.
     */
    private void jumpCityChoose(final ArrayList<OpeningBankEntity> options1Items,
                                final ArrayList<ArrayList<String>> options2Items,
                                final ReimbursementApplyRequest.ExpenseDetailCollectionsEntity expenseDetailCollectionsEntity,
                                final TextView tv_bank_card_city) {
        dismissLoadingDialog();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ReimbursementApplyActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The label is written as province, slash, city, the format that initControl and
                // callBackSupplier split again on the slash.
                String city = options1Items.get(options1).getPickerViewText() + "/"
                        + options2Items.get(options1).get(options2);
                provinceId = options1Items.get(options1).getPrivnce().getId();
                provinceName = options1Items.get(options1).getPrivnce().getName();
                cityId = options1Items.get(options1).getCityList().get(options2).getId();
                cityName = options1Items.get(options1).getCityList().get(options2).getName();
                expenseDetailCollectionsEntity.citys = new Integer[]{options1Items.get(options1).getPrivnce().getId(),
                        options1Items.get(options1).getCityList().get(options2).getId()};
                tv_bank_card_city.setText(city);
                tv_bank_card_city.setTextColor(Color.parseColor("#FF5C5E63"));
                expenseDetailCollectionsEntity.bankCity = city;
            }
        })
                .setSubmitColor(0xFF00C792)//确定按钮文字颜色
                .setCancelColor(0xFF00C792)//取消按钮文字颜色
                .build();
        // Both levels must line up by index, as built in the city click response.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    /**
     * Asks before sending without invoices: continue calls commit, upload opens the invoice screen
     * with the current null or empty list, and either button dismisses the dialog. Tapping outside
     * only closes it and sends nothing.
     */
    public void alertShowDialog() {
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
                                electronicInvoiceUiLogicCollectionEntity.electronicInvoiceUiLogicEntityList = electronicInvoiceUiLogicData;
                                intent.putExtra("value", electronicInvoiceUiLogicCollectionEntity);
                                mContext.startActivity(intent);
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();


    }

    /**
     * 选中的班级信息
     */
    private List<ClassDataEntity> classDataEntityList = new ArrayList<>();
    /**
     * Related bills from URBANTRANSFORM_OA_APPLY_ACTION; each entry's billTypeOAOrDelay decides
     * which id list it joins at commit.
     */
    public List<RelatedTravelApplyEntity> OARelateBillData = new ArrayList<>();
    private List<ReimbursementDetailEntity.ApplyIdListForOa> oaNewRelateBill = new ArrayList<>();
    /**
     * Expense details from EXPENSE_DETAIL_ACTION; null until first filled and reset to null when
     * justClick handles index 2.
     */
    private ArrayList<ExpenseDetailULogicEntity> expenseDetailULogicEntities;
    private List<AttachmentDtos> mFileList = new ArrayList<>();
    /**
     * Attachment names; refilled in place by REIMBURSEMENT_FILE_TRANSPORT, so the same list object
     * is handed to the upload screen and read at commit.
     */
    private ArrayList<String> imageFileList = new ArrayList<>();

    /**
     * Routes results from the sub-screens by type string and writes them into the fields the
     * commit handler reads. getTypeStr must be non-null, because the first comparison calls equals
     * on it; unknown types are ignored.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        String typeString = eventBusMsg.getTypeStr();
        if (typeString.equals("SELECT_CLASSINFO_OF_REIMBURSEMENT")) {
            // The returned list replaces the current one and is shown in the adapter; the label
            // counts only entries marked isSelect, so five classes with three selected show a
            // count of three.
            classDataEntityList = (List<ClassDataEntity>) eventBusMsg.getObject();
            reimBursementApplyAdapter.setData(classDataEntityList);
            int number = 0;
            for (ClassDataEntity classDataEntity : classDataEntityList) {
                if (classDataEntity.isSelect) {
                    number++;
                }
            }
            reimbursementApplyViewHolder.gotoSelectClassTv.setText("已选择" + number + "个班级");
        } else if ("URBANTRANSFORM_OA_APPLY_ACTION".equals(typeString)) {
            RelateBillCollectionEntity value = (RelateBillCollectionEntity) eventBusMsg.getObject();
            // The list is stored even when empty; the label then returns to the prompt for
            // choosing bills.
            OARelateBillData = value.relatedTravelApplyEntityList;
            try {
                if (OARelateBillData != null && OARelateBillData.size() != 0) {
                    reimbursementApplyViewHolder.relevanceReceiptTv.setText(String.valueOf(OARelateBillData.size()) + "个关联申请单");
                    reimbursementApplyViewHolder.relevanceReceiptTv.setTextColor(Color.parseColor("#FF999999"));
                } else {
                    reimbursementApplyViewHolder.relevanceReceiptTv.setText("选择要关联的单据");
                    reimbursementApplyViewHolder.relevanceReceiptTv.setTextColor(Color.parseColor("#FF999999"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if ("URBANTRANSFORM_NEW_OA_APPLY_ACTION".equals(typeString)) {
            oaNewRelateBill = (List<ReimbursementDetailEntity.ApplyIdListForOa>) eventBusMsg.getObject();
            try {
                if (oaNewRelateBill != null && oaNewRelateBill.size() != 0) {
                    reimbursementApplyViewHolder.relevanceReceiptNewTv.setText(oaNewRelateBill.size() + "个");

                } else {
                    reimbursementApplyViewHolder.relevanceReceiptNewTv.setText("选择要关联的单据");

                }
                reimbursementApplyViewHolder.relevanceReceiptNewTv.setTextColor(Color.parseColor("#FF999999"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("URBANTRANSFORM_OVER_EXPENDS_ACTION".equals(typeString)) {
            OverExpenseUiLogicCollectionsEntity overExpenseUiLogicCollectionsEntity = (OverExpenseUiLogicCollectionsEntity) eventBusMsg.getObject();
            // Setting the list through setOverExpenseData recomputes each passAmount before the
            // total is shown.
            overExpenseUiLogicEntityList = overExpenseUiLogicCollectionsEntity.overExpenseUiLogicEntityList;
            setOverExpenseData(overExpenseUiLogicEntityList);
        } else if ("URBANTRANSFORM_ELECTRONIC_INVOICE_ACTION".equals(typeString)) {
            ElectronicInvoiceUiLogicCollectionEntity electronicInvoiceUiLogicCollectionEntity = (ElectronicInvoiceUiLogicCollectionEntity) eventBusMsg.getObject();
            // Stored through setElectronicInvoiceUiLogicData, which also refreshes the count
            // label.
            electronicInvoiceUiLogicData = electronicInvoiceUiLogicCollectionEntity.electronicInvoiceUiLogicEntityList;
            setElectronicInvoiceUiLogicData(electronicInvoiceUiLogicData);
        } else if (typeString.equals("SELECTED_SUPPLIER_FOR_BORROW")) {
            QuerySupplierEntity querySupplierEntity = (QuerySupplierEntity) eventBusMsg.getObject();
            callBackSupplier(querySupplierEntity);
        } else if (typeString.equals("SELECTED_BANK_FOR_BORROW")) {

            QueryBankEntity.BankInfo bankInfo = (QueryBankEntity.BankInfo) eventBusMsg.getObject();
            callBackBank(bankInfo);
        } else if (typeString.equals("SELECTED_BRANCH_BANK_FOR_BORROW")) {

            BranchBankEntity branchBankEntity = (BranchBankEntity) eventBusMsg.getObject();
            callBackBranchBank(branchBankEntity);
        } else if (typeString.equals("REIMBURSEMENT_FILE_TRANSPORT")) {
            UpImageFileEntity upImageFileEntity = (UpImageFileEntity) eventBusMsg.getObject();
            // Clear and addAll keep the same list object instead of assigning a new one.
            imageFileList.clear();
            imageFileList.addAll(upImageFileEntity.forTeacherList);
            if (imageFileList.size() > 0) {
                reimbursementApplyViewHolder.gotoUpdateTv.setText(imageFileList.size() + "个附件");
            } else {
                reimbursementApplyViewHolder.gotoUpdateTv.setText("去上传");
            }
        } else if (typeString.equals("EXPENSE_DETAIL_ACTION")) {

            // Sums the detail amounts, for example 120.5 and 79.5 give 200.0, shown on the detail
            // row and as the payable total and written to the payee amount. The placeholder detail
            // amount is updated only when over-standard entries exist, where the first entry also
            // takes the sum as its amount.
            ExpenseDetailEntityCollection value = (ExpenseDetailEntityCollection) eventBusMsg.getObject();
            expenseDetailULogicEntities = value.expenseDetailULogicEntities;
            try {
                if (expenseDetailULogicEntities != null && expenseDetailULogicEntities.size() != 0) {
                    Double aDouble = 0d;
                    for (ExpenseDetailULogicEntity expenseDetailLogicEntity : expenseDetailULogicEntities) {
                        aDouble += expenseDetailLogicEntity.amount;
                    }
                    DecimalFormat df = new DecimalFormat("0.00");
                    reimbursementApplyViewHolder.expenseDetailTv.setText("¥" + DataUtils.dataFormat(aDouble + ""));
                    reimbursementApplyViewHolder.expenseDetailTv.setTextColor(Color.parseColor("#F16164"));
                    if (overExpenseUiLogicEntityList != null && overExpenseUiLogicEntityList.size() > 0) {
                        OverExpenseUiLogicEntity overExpenseUiLogicEntity = overExpenseUiLogicEntityList.get(0);
                        aDouble = aDouble == null ? 0 : aDouble;
                        expenseDetailsEntity.amount = aDouble;
                        overExpenseUiLogicEntity.amount = aDouble;
                        overExpenseUiLogicEntity.passAmount = overExpenseUiLogicEntity.amount - overExpenseUiLogicEntity.standardAmount;
                        setOverExpenseData(overExpenseUiLogicEntityList);
                    }


                    reimbursementApplyRequest.expenseDetailCollectionsEntityList.get(0).amount = aDouble;


                    reimbursementApplyViewHolder.reimbursementPayContentTv.setText("¥" + DataUtils.dataFormat(aDouble + ""));
                } else {
                    reimbursementApplyViewHolder.expenseDetailTv.setText("去填写");
                    reimbursementApplyViewHolder.expenseDetailTv.setTextColor(Color.parseColor("#FF999999"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (eventBusMsg.getTypeStr().equals("SWICTH_COMPANY")) {
            // Stored only; commit and the header's switch button read it later.
            QueryByStaffIdResponse.SecondaryUnit secondaryUnit = (QueryByStaffIdResponse.SecondaryUnit) eventBusMsg.getObject();
            this.secondaryUnit = secondaryUnit;
        }
    }


    /**
     * A non-null supplier first resets the payee fields and locks the bank and account inputs,
     * then copies city, bank, branch and account data in that order and applies its pay type last.
     * Each optional step sits in its own try, so a null cityNames, for example, skips only the
     * city copy. A null supplier resets the fields and unlocks the inputs.
     */
    public void callBackSupplier(QuerySupplierEntity querySupplierEntity) {
        if (querySupplierEntity != null) {

            //reset
            setEmptySupplier();
            setSupplierAboutWidght(false, reimbursementApplyViewHolder);


            if (expenseDetailCollectionsEntity == null || querySupplierEntity == null) {
                expenseDetailCollectionsEntity.supplierId = null;
                expenseDetailCollectionsEntity.supplierName = null;
            } else {
                expenseDetailCollectionsEntity.supplierId = querySupplierEntity.id;
                expenseDetailCollectionsEntity.supplierName = querySupplierEntity.name;
            }

            if (reimbursementApplyViewHolder != null && expenseDetailCollectionsEntity.supplierName != null) {
                reimbursementApplyViewHolder.supplierTv.setText(expenseDetailCollectionsEntity.supplierName);
                reimbursementApplyViewHolder.supplierTv.setTextColor(Color.parseColor("#FF5C5E63"));

                QueryBankEntity.BankInfo bankInfo = new QueryBankEntity.BankInfo();
                bankInfo.bankName = querySupplierEntity.bank;
                try {
                    // cityNames must look like province/city with at least two parts; citys
                    // supplies the matching ids in the same order.
                    String[] ss = querySupplierEntity.cityNames.split("/");
                    if (ss != null && ss.length > 1) {
                        provinceName = ss[0];
                        cityName = ss[1];
                        provinceId = querySupplierEntity.citys[0];
                        cityId = querySupplierEntity.citys[1];
                        String cityName = querySupplierEntity.cityNames;
                        expenseDetailCollectionsEntity.citys = querySupplierEntity.citys;
                        reimbursementApplyViewHolder.tv_bank_card_city.setText(cityName);
                        reimbursementApplyViewHolder.tv_bank_card_city.setTextColor(Color.parseColor("#FF5C5E63"));
                        expenseDetailCollectionsEntity.bankCity = cityName;
                        expenseDetailCollectionsEntity.cityNames = cityName;
                    }
                } catch (Exception e) {

                }

                // callBackBank runs while payType still holds the private value set by
                // setEmptySupplier, so its city rule is the private one; selectPayType below
                // decides the rows again from supplierType.
                try {
                    callBackBank(bankInfo);
                } catch (Exception e) {
                }

                try {
                    // The supplier's branch goes through the same path as a branch picked by hand,
                    // so the row and bankName update together.
                    BranchBankEntity branchBankEntity = new BranchBankEntity();
                    branchBankEntity.subBranchName = querySupplierEntity.branchBank;
                    callBackBranchBank(branchBankEntity);
                } catch (Exception e) {
                }

                // Setting the text also fires the account listeners, and the stored values are
                // then written directly as well.
                reimbursementApplyViewHolder.accountEt.setText(querySupplierEntity.accountName);
                expenseDetailCollectionsEntity.accountName = querySupplierEntity.accountName;
                reimbursementApplyViewHolder.accountNoEt.setText(querySupplierEntity.accountCode);
                expenseDetailCollectionsEntity.accountCode = querySupplierEntity.accountCode;


                try {
                    // Applied last so the supplier's pay type decides the final rows and
                    // isNeedSelectCity after bank and city are in place.
                    selectPayType(querySupplierEntity.supplierType);
                } catch (Exception e) {

                }
            } else {
                // Reached when the supplier has no name; the inputs stay locked by the earlier
                // setSupplierAboutWidght call.
                reimbursementApplyViewHolder.supplierTv.setText("请选择");
                reimbursementApplyViewHolder.supplierTv.setTextColor(Color.parseColor("#FFDADADA"));
            }


        } else {
            setEmptySupplier();
            setSupplierAboutWidght(true, reimbursementApplyViewHolder);
        }
    }

    /**
     * Puts the payee entry back to private transfer with no supplier, city, bank or branch, and
     * restores the account name and code cached from the default data (null if those never
     * arrived). It does not change isNeedSelectCity or the city row visibility.
     */
    private void setEmptySupplier() {
        expenseDetailCollectionsEntity.supplierId = null;
        expenseDetailCollectionsEntity.supplierName = null;
        expenseDetailCollectionsEntity.payType = UrbanApplyPaymentType.getTypeIndex(UrbanApplyPaymentType.PRIVATE_TRANSFER);
        expenseDetailCollectionsEntity.citys = null;
        expenseDetailCollectionsEntity.bankCity = null;
        expenseDetailCollectionsEntity.bank = null;
        expenseDetailCollectionsEntity.bankName = null;
        expenseDetailCollectionsEntity.accountName = zhanghu;
        expenseDetailCollectionsEntity.accountCode = zhanghao;


        reimbursementApplyViewHolder.supplierTv.setText(null);
        reimbursementApplyViewHolder.tv_bank_card_city.setText("请选择");
        reimbursementApplyViewHolder.tv_bank_card_city.setTextColor(Color.parseColor("#FFDADADA"));

        reimbursementApplyViewHolder.transfer_bank_hint_tv.setText("请选择");
        reimbursementApplyViewHolder.transfer_bank_hint_tv.setTextColor(Color.parseColor("#FFDADADA"));

        reimbursementApplyViewHolder.accountEt.setText(zhanghu);
        reimbursementApplyViewHolder.accountNoEt.setText(zhanghao);

        reimbursementApplyViewHolder.payment_type_tv.setText(UrbanApplyPaymentType.PRIVATE_TRANSFER.getMsg());
        reimbursementApplyViewHolder.supplier_redstar_tv.setVisibility(View.GONE);
        reimbursementApplyViewHolder.brachNameLl.setVisibility(View.GONE);

        reimbursementApplyViewHolder.tv_bank_branch.setText(null);
        reimbursementApplyViewHolder.brachNameView.setVisibility(View.GONE);


    }

    /**
     * false locks the city, bank, branch and pay-type rows and both account inputs while a
     * supplier provides them; true unlocks them and shows both delete icons even when the fields
     * are empty.
     */
    private void setSupplierAboutWidght(boolean isCanWrite, ReimbursementApplyViewHolder tb) {
        if (!isCanWrite) {
            tb.tv_bank_card_city.setClickable(false);
            tb.transfer_bank_hint_tv.setClickable(false);
            tb.tv_bank_branch.setClickable(false);
            tb.accountEt.setEnabled(false);
            tb.accountNoEt.setEnabled(false);
            tb.accountDeleteIv.setVisibility(View.GONE);
            tb.accountNoDeleteIv.setVisibility(View.GONE);
            tb.payment_type_tv.setClickable(false);

        } else {
            tb.tv_bank_card_city.setClickable(true);
            tb.transfer_bank_hint_tv.setClickable(true);
            tb.tv_bank_branch.setClickable(true);
            tb.accountEt.setEnabled(true);
            tb.accountNoEt.setEnabled(true);
            tb.accountDeleteIv.setVisibility(View.VISIBLE);
            tb.accountNoDeleteIv.setVisibility(View.VISIBLE);
            tb.payment_type_tv.setClickable(true);
        }
    }

    /**
     * Stores the chosen bank name and decides whether a city is needed: under payType 1 only a
     * name containing the tested bank needs it, any other payType always does. A missing name
     * restores the placeholder.
     */
    public void callBackBank(QueryBankEntity.BankInfo bankInfo) {
        if (expenseDetailCollectionsEntity == null || bankInfo == null) {
            expenseDetailCollectionsEntity.bank = null;
        } else {
            expenseDetailCollectionsEntity.bank = bankInfo.bankName;
        }
        if (reimbursementApplyViewHolder != null && expenseDetailCollectionsEntity.bank != null) {
            reimbursementApplyViewHolder.transfer_bank_hint_tv.setText(this.expenseDetailCollectionsEntity.bank);
            if (expenseDetailCollectionsEntity.payType == 1) {
                if (!bankInfo.bankName.contains("中国工商银行")) {
                    reimbursementApplyViewHolder.cityView.setVisibility(View.GONE);
                    reimbursementApplyViewHolder.cityLl.setVisibility(View.GONE);
                    isNeedSelectCity = false;
                } else {
                    reimbursementApplyViewHolder.cityView.setVisibility(View.VISIBLE);
                    reimbursementApplyViewHolder.cityLl.setVisibility(View.VISIBLE);
                    isNeedSelectCity = true;
                }

            } else {
                reimbursementApplyViewHolder.cityView.setVisibility(View.VISIBLE);
                reimbursementApplyViewHolder.cityLl.setVisibility(View.VISIBLE);
                isNeedSelectCity = true;
            }
            reimbursementApplyViewHolder.transfer_bank_hint_tv.setTextColor(Color.parseColor("#FF5C5E63"));
        } else {
            reimbursementApplyViewHolder.transfer_bank_hint_tv.setText("请选择");
            reimbursementApplyViewHolder.transfer_bank_hint_tv.setTextColor(Color.parseColor("#FFDADADA"));
        }
    }

    /**
     * A null entity or an empty name clears the branch row to the placeholder; bankName is also
     * the value bankEt edits.
     */
    public void callBackBranchBank(BranchBankEntity branchBankEntity) {
        if (expenseDetailCollectionsEntity != null) {
            if (branchBankEntity == null) {
                expenseDetailCollectionsEntity.bankName = null;
            } else {
                expenseDetailCollectionsEntity.bankName = branchBankEntity.subBranchName;
            }
            if (reimbursementApplyViewHolder != null) {
                if (!TextUtils.isEmpty(expenseDetailCollectionsEntity.bankName)) {
                    reimbursementApplyViewHolder.tv_bank_branch.setText(expenseDetailCollectionsEntity.bankName);
                    reimbursementApplyViewHolder.tv_bank_branch.setTextColor(Color.parseColor("#FF5C5E63"));
                } else {
                    reimbursementApplyViewHolder.tv_bank_branch.setText("请选择");
                    reimbursementApplyViewHolder.tv_bank_branch.setTextColor(Color.parseColor("#FFDADADA"));
                }
            }
        }
    }


    @Override
    protected ReimbursementApplyPresenter initPresenter() {
        // Kept in a field because initControl and the date pickers call the presenter directly.
        reimbursementApplyPresenter = new ReimbursementApplyPresenter(this);
        return reimbursementApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        // Kept in a field because every handler in this class reads its views.
        reimbursementApplyViewHolder = new ReimbursementApplyViewHolder(contentView);
        return reimbursementApplyViewHolder;
    }

    @Override
    public void failure(String errorMsg) {

    }

    @Override
    public void success(List<String> netPath) {

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // The right-hand button opens the switch screen, which reports the chosen unit back
        // through SWICTH_COMPANY.
        headTitleBuilder.setLeftText("返回")
                .setMidtText("教师差旅(授课及讲座)")
                .setRightText("切换")
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ReimbursementApplyActivity.this, SwitchSelectActivity.class);
                        if (secondaryUnit != null) {
                            intent.putExtra("secondaryUnit", secondaryUnit);
                        }
                        intent.putExtra("title", "报销切换");
                        startActivity(intent);
                    }
                })
        ;
    }

    /**
     * Null shows the placeholder in grey; a timestamp is formatted with the year-month-day pattern
     * in the default time zone, matching the midnight the pickers store.
     */
    private void showTimeFormat(Long timeData, TextView teachBeginTimeTv) {
        if (timeData != null) {
            teachBeginTimeTv.setText(format.format(timeData));
            teachBeginTimeTv.setTextColor(Color.parseColor("#FF5C5E63"));
        } else {
            teachBeginTimeTv.setText("请选择");
            teachBeginTimeTv.setTextColor(Color.parseColor("#FFC1C2C5"));
        }
    }



    @Override
    public void getDefaultDataSuccess(ReimbursementApplyUserDataEntity reimbursementApplyUserDataEntity) {
        dismissLoadingDialog();
        expenseDetailCollectionsEntity.accountCode = reimbursementApplyUserDataEntity.accountCode;
        expenseDetailCollectionsEntity.accountName = reimbursementApplyUserDataEntity.accountName;
        zhanghu = reimbursementApplyUserDataEntity.accountName;
        zhanghao = reimbursementApplyUserDataEntity.accountCode;
        expenseDetailCollectionsEntity.bankName = reimbursementApplyUserDataEntity.bankName;
        expenseDetailCollectionsEntity.supplierId = reimbursementApplyUserDataEntity.supplierId;

        isFristGet = true;


        initControl();
    }

    @Override
    public void getDefaultDataFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void getClassSuccess(List<ClassDataEntity> classDataEntityList) {
        dismissLoadingDialog();
        this.classDataEntityList = classDataEntityList == null ? new ArrayList<>() : classDataEntityList;
        reimBursementApplyAdapter.setData(classDataEntityList);
    }

    @Override
    public void getClassFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(ReimbursementApplyActivity.this, errorMsg);
    }

    @Override
    public void commitApplySuccess() {
        dismissLoadingDialog();
        ToastAlert.showShort("报销申请成功！");
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_APPLY_SUCCESS", null));
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_PAGE_CLOSE_ACTION", null));
        EventBus.getDefault().post(new EventBusEntity("REFRESH_REIMBURSEMENT_LIST", null));
        EventBus.getDefault().post(new EventBusEntity("CLOSE_DETAIL_FOR_REIMBURSEMENT", null));
        finish();

    }

    @Override
    public void commitApplyFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(ReimbursementApplyActivity.this, errorMsg);
    }

    @Override
    public void getExpenseImageSuccess(List<String> imageData) {
        expenseStandard = imageData;
    }

    @Override
    public void getExpenseImageFailure(String errorMsg) {
        AlertDialogUtils.showAlertDialog(ReimbursementApplyActivity.this, errorMsg);
    }

    /**
     * Recomputes passAmount for every entry and shows the sum: entries of 500 over 300 and 200
     * over 150 give 200 + 50 = 250. A null or empty list blanks the row. An exception, such as a
     * null standardAmount in the subtraction, is printed and leaves the entries already updated
     * and the label unchanged.
     */
    public void setOverExpenseData(List<OverExpenseUiLogicEntity> overExpenseUiLogicEntityList) {
        this.overExpenseUiLogicEntityList = overExpenseUiLogicEntityList;
        try {
            if (overExpenseUiLogicEntityList != null && overExpenseUiLogicEntityList.size() != 0) {
                double allPassAmount = 0;
                for (OverExpenseUiLogicEntity overExpenseUiLogicEntity : overExpenseUiLogicEntityList) {
                    overExpenseUiLogicEntity.passAmount = overExpenseUiLogicEntity.amount - overExpenseUiLogicEntity.standardAmount;
                    allPassAmount = allPassAmount + overExpenseUiLogicEntity.passAmount;
                }
                DecimalFormat df = new DecimalFormat("0.00");
                reimbursementApplyViewHolder.expenseOverTv.setText("¥" + DataUtils.dataFormat(allPassAmount + ""));
                reimbursementApplyViewHolder.expenseOverTv.setTextColor(Color.parseColor("#F16164"));
            } else {
                reimbursementApplyViewHolder.expenseOverTv.setText("");
                reimbursementApplyViewHolder.expenseOverTv.setTextColor(Color.parseColor("#FF999999"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps the list for the commit handler and alertShowDialog and shows its size with the 张
     * suffix, or a blank label when it is null or empty.
     */
    public void setElectronicInvoiceUiLogicData(List<ElectronicInvoiceUiLogicEntity> electronicInvoiceUiLogicData) {
        this.electronicInvoiceUiLogicData = electronicInvoiceUiLogicData;
        try {
            reimbursementApplyViewHolder.electronicInvoiceTv.setText(electronicInvoiceUiLogicData == null || electronicInvoiceUiLogicData.size() == 0 ? "" : String.valueOf(electronicInvoiceUiLogicData.size()) + "张");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
