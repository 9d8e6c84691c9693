/*
 * Shows a searchable list of related approval processes for the current user, where an entry can
 * be opened as a web page or chosen. On create it reads the launching Intent, then initControl
 * fills an optional header from its extras, wires the type picker and the search button, and runs
 * a first search with the logged-in user's name and staff number. Searches go through
 * NewOaApplyService.getRelatedOrderData and feed RelatedProcessesItemAdapter. The chosen process
 * type and order-view clicks come back through handleEventBus. The chosen type is kept as the tag
 * of typeTv, which the search handler reads.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.tianJinEnterpriseManagement.expenseReimbursement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.response.RelatedOrderDataResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaRelatedOrderDataInitData;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyPresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.IAdministrativePresentationApplyContract;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaSingleAndMultipleSelectActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaWebViewActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>关联流程提交申请界面</p>
 */
public class RelatedProcessItemApplyActivity extends
        BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter>
implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView{

    /**
     * 数据相关viewBean
     */
    private RelatedProcessesViewHolder relatedProcessesViewHolder;
    /**
     * Created in initControl and refilled by every requestList success, so it must exist before
     * the first search runs.
     */
    private RelatedProcessesItemAdapter relatedProcessesItemAdapter;
    /**
     * Kept from setHeadTitle so the header can be set again later.
     */
    private HeadTitleBuilder headTitleBuilder;
    private NewOaApplyService newOaApplyService;

    /**
     * The Intent that launched this screen, read before any view setup so initControl can use its
     * extras; the click handlers declare their own local intent variables that hide this field.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The field must be set before initControl reads its extras.
        getIntentData();
        super.onCreate(savedInstanceState);
        // initControl uses relatedProcessesViewHolder, which is assigned only in initViewBean, so
        // it has to run after super.onCreate.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
    }

    /**
     * 控件信息
     */
    private void initControl() {
        // A missing "userName" extra means no current related process was passed in, so the header
        // row is hidden; otherwise it shows that name and the order type name.
        if (intent.getStringExtra("userName") == null){
            relatedProcessesViewHolder.relateProcessLl.setVisibility(View.GONE);
        }else {
            relatedProcessesViewHolder.relateProcessLl.setVisibility(View.VISIBLE);
            relatedProcessesViewHolder.orderNumTv.setText(intent.getStringExtra("userName"));
            relatedProcessesViewHolder.orderNameTv.setText(intent.getStringExtra("orderTypeName"));
            relatedProcessesViewHolder.orderNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the already-related process in the web view, using the "id",
                    // "appliCode" and "orderType" extras of the launching Intent.
                    finishToh5(intent.getStringExtra("id"),
                            intent.getStringExtra("appliCode"),intent.getStringExtra("orderType"));
                }
            });
        }
        newOaApplyService = new NewOaApplyService();
        relatedProcessesItemAdapter = new RelatedProcessesItemAdapter(RelatedProcessItemApplyActivity.this);

        relatedProcessesViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(RelatedProcessItemApplyActivity.this, LinearLayoutManager.VERTICAL, false));
        relatedProcessesViewHolder.recyclerView.setAdapter(relatedProcessesItemAdapter);

        // Offers the four fixed process types from getNewOaSealCaseEntity (1 to 4) in the shared
        // single/multiple select screen, starting with item 0 preselected; the choice is expected
        // back as a "SHIYEBU_HUOQU" event.
        relatedProcessesViewHolder.typeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RelatedProcessItemApplyActivity.this,NewOaSingleAndMultipleSelectActivity.class);
                Bundle bundle = new Bundle();
                NewOaSealCase newOaSealCase = new NewOaSealCase();
                newOaSealCase.list = new ArrayList<>();
                for (int i = 1;i <= 4;i++){
                    newOaSealCase.list.add(getNewOaSealCaseEntity(i));
                }
                bundle.putSerializable("newOaSealCase",newOaSealCase);
                intent.putExtras(bundle);
                intent.putExtra("whitchBeSelected",0);
                intent.putExtra("title","流程类型");
                startActivity(intent);
            }
        });


        // First search on open: no type key and no application code, filtered by the logged-in
        // user's name and staff number.
        NewOaCommon01ApplyRequest request = new NewOaCommon01ApplyRequest();
        request.key = null;
        request.appliCode = null;
        request.username = BeanManager.getInstance().getUserInfo().userName;
        request.usercode = BeanManager.getInstance().getUserInfo().staffNo;
        // Prefills the applicant field so the search button reuses the same user name unless it is
        // edited.
        relatedProcessesViewHolder.applyEt.setText(request.username);
        requestList(request);


        relatedProcessesViewHolder.searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each search builds a new request and sets only key, appliCode and username, so
                // fields left empty in the form stay unset instead of reusing earlier values.
                NewOaCommon01ApplyRequest request = new NewOaCommon01ApplyRequest();
                if (relatedProcessesViewHolder.typeTv.getTag() != null){
                    NewOaSealCase.NewOaSealCaseEntity entity = (NewOaSealCase.NewOaSealCaseEntity) relatedProcessesViewHolder.typeTv.getTag();
                    // The "all types" entry has an empty valuekey; it and an unset tag both mean
                    // no type filter (key null).
                    if ("".equals(entity.valuekey)){
                        request.key = null;
                    }else {
                        request.key = entity.valuekey;
                    }
                }else {
                    request.key = null;
                }

                // Blank fields are skipped, so an empty application number or applicant name does
                // not narrow the search.
                if (EditTextUtils.isHaveValueForEditText(relatedProcessesViewHolder.numberEt)){
                    request.appliCode = relatedProcessesViewHolder.numberEt.getEditableText().toString();
                }

                if (EditTextUtils.isHaveValueForEditText(relatedProcessesViewHolder.applyEt)){
                    request.username = relatedProcessesViewHolder.applyEt.getEditableText().toString();
                }
                requestList(request);
            }
        });
    }

    /**
     * Shows the loading dialog and dismisses it in both callbacks. On success the whole adapter
     * list is replaced by the response; on failure the server message is shown as a toast and the
     * list stays as it was.
     */
    public void requestList(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        showLoadingDialog();
        newOaApplyService.getRelatedOrderData(new INewOaRelatedOrderDataInitData() {
            @Override
            public void success(List<RelatedOrderDataResponse.RelatedOrderData> relatedOrderDataResponse) {
                dismissLoadingDialog();
                relatedProcessesItemAdapter.setRelatedOrderDatas(relatedOrderDataResponse);
            }

            @Override
            public void failure(NetError netError) {
                dismissLoadingDialog();
                ToastAlert.showShortForNewOa(netError.getmServerMessage());
            }
        },newOaCommon01ApplyRequest);
    }


    /**
     * Maps a picker position to its process type, with index equal to i. For example, i = 3 gives
     * "branches_site_decoration". Any value outside 1 to 4 matches no case and returns an entity
     * with its fields left at their defaults.
     */
    private NewOaSealCase.NewOaSealCaseEntity getNewOaSealCaseEntity(int i) {
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
        switch (i){
            case 1:
                newOaSealCaseEntity.valueshow = "全部类型";
                newOaSealCaseEntity.valuekey = "";
                newOaSealCaseEntity.index = 1;
                break;
            case 2:
                newOaSealCaseEntity.valueshow = "分子公司-其他合同审批流程";
                newOaSealCaseEntity.valuekey = "subsidiary_other";
                newOaSealCaseEntity.index = 2;
                break;
            case 3:
                newOaSealCaseEntity.valueshow = "分支机构场地装修流程";
                newOaSealCaseEntity.valuekey = "branches_site_decoration";
                newOaSealCaseEntity.index = 3;
                break;
            case 4:
                newOaSealCaseEntity.valueshow = "天津企管-业务借款及备用金申请";
                newOaSealCaseEntity.valuekey = "tianjin_borrow_money";
                newOaSealCaseEntity.index = 4;
                break;
        }
        return newOaSealCaseEntity;
    }

    /**
     * 处理eventbus发来的数据
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Event types other than the two below are ignored.
        String typeStr = eventBusMsg.getTypeStr();
        switch (typeStr){
            case "SHIYEBU_HUOQU":
                // The picker reports a zero-based position, so +1 turns it into the one-based case
                // number. For example, sign 0 selects "all types" and sign 3 selects
                // "tianjin_borrow_money".
                NewOaSealCase.NewOaSealCaseEntity entity = getNewOaSealCaseEntity(eventBusMsg.getSmgTypeSign() + 1);
                // The tag carries the chosen entity for the search button to read; the text only
                // shows its label.
                relatedProcessesViewHolder.typeTv.setTag(entity);
                relatedProcessesViewHolder.typeTv.setText(entity.valueshow);
                break;
            case "VIEW_ORDER_INFO":
                // Posted by the adapter when a row's order number is tapped, with that row's
                // RelatedOrderData as the payload.
                RelatedOrderDataResponse.RelatedOrderData relatedOrderData = (RelatedOrderDataResponse.RelatedOrderData) eventBusMsg.getObject();
                finishToh5(relatedOrderData.id, relatedOrderData.appliCode,relatedOrderData.appliType);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is handled here beyond the superclass behaviour.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts NewOaWebViewActivity on the configured new-OA base URL plus "/app/dist/index.html",
     * passing the process id, code and type and marking it as coming from a create page with
     * returnToFinish set. This activity itself stays open.
     */
    private void finishToh5(String applicationId, String appliCode,String appliType) {
        Intent intent = new Intent(this, NewOaWebViewActivity.class);
        intent.putExtra("IS_FROM_WHERE","IS_FROM_CREATE_PAGE");
        intent.putExtra("url",BaseConfig.INSTANCE.getmNewOaUrl()+"/app/dist/index.html");
        intent.putExtra("version","v1");
        intent.putExtra("appliType",appliType);
        intent.putExtra("appliCode", appliCode);
        intent.putExtra("applicationId", applicationId);
        intent.putExtra("returnToFinish",true);

        startActivity(intent);
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    private void errorPage(String errorTipsstring) {
        relatedProcessesViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        relatedProcessesViewHolder.approvalNeterrorTipsIv.setText(errorTipsstring);
        relatedProcessesViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        relatedProcessesViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回").setMidtText("关联相关流程").setRightTextInVisibility();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // Assigns the field and returns the same holder, so later code reaches the views through
        // relatedProcessesViewHolder.
        return relatedProcessesViewHolder = new RelatedProcessesViewHolder(rootView);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Stored for later title updates before the header text is set.
        this.headTitleBuilder = headTitleBuilder;
        headTitleBuilder.setLeftText("返回").setMidtText("关联相关流程").setRightTextInVisibility();
    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_related_processes;
    }
}
