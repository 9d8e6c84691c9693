/*
 * Shows one material application and its items. onCreate reads the application and header ids from
 * the launching intent. initControl then shows a loading dialog and asks the presenter for the
 * details. The presenter answers through getMaterialDetailDataSuccess or
 * getMaterialDetailDataFailure, and each of them dismisses the dialog. On success the application
 * type name picks the adapter's display type, the adapter gets the response, and the heading, item
 * count and summed total come from the first data entry.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.materialapplydetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.response.MaterialDetailsResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.text.DecimalFormat;
import java.util.List;

public class MaterialDetailActivity extends BaseActivity<IMaterialDetailContract.IMaterialDetailContractView, MaterialDetailPresenter> implements IMaterialDetailContract.IMaterialDetailContractView {

    private MateriaDetailsViewHolder materiaDetailsViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    private MaterialDetailAdapter materialDetailAdapter;
    /**
     * Stays -1 when the intent carries no applicationId, and the request is then sent with -1.
     */
    private Long applicationId = -1L;
    /**
     * Sent to the server as expCode, not under its own name.
     */
    private Long headerId = -1L;
    /**
     * Assigned in initPresenter; initControl relies on it being set.
     */
    private MaterialDetailPresenter materialDetailPresenter;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_material_apply_details;
    }

    @Override
    protected MaterialDetailPresenter initPresenter() {
        // The assignment keeps a typed reference for initControl and also returns the presenter to
        // the base class.
        return materialDetailPresenter = new MaterialDetailPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        return materiaDetailsViewHolder = new MateriaDetailsViewHolder(rootView);
    }

    @Override
    protected void handleEventBus(EventBusEntity busMsg) {

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder aBuilder) {
        headTitleBuilder = aBuilder;
        headTitleBuilder.setLeftText("返回")
                .setMidtText("物资申请单");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ids are read first so the request that initControl builds carries them.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs last because it uses materialDetailPresenter, which is assigned only in
        // initPresenter.
        initControl();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        applicationId = intent.getLongExtra("applicationId", -1L);
        headerId = intent.getLongExtra("headerId", -1L);
    }

    private void initControl() {
        showLoadingDialog();
        MaterialDetailApplyReq materialDetailApplyReq = new MaterialDetailApplyReq();
        materialDetailApplyReq.applicationId = applicationId;
        materialDetailApplyReq.expCode = headerId;
        materialDetailPresenter.getMaterialDetailData(materialDetailApplyReq);

    }

    @Override
    public void getMaterialDetailDataSuccess(MaterialDetailsResponse materialDetailsResponse) {
        // The dialog is dismissed before any check, so it closes even when the response has no
        // data.
        dismissLoadingDialog();
        materialDetailAdapter = new MaterialDetailAdapter(MaterialDetailActivity.this);
        // A null or empty data list leaves the screen without a heading or items.
        if (materialDetailsResponse.data != null && !materialDetailsResponse.data.isEmpty()) {
            // Only the first data entry is used, and the adapter reads the same entry.
            MaterialDetailsResponse.DataDetail dataDetail = materialDetailsResponse.data.get(0);
            MaterialDetailsResponse.AppliDetail appliDetail = dataDetail.appliDetail;
            String appliTypeName = appliDetail.appliTypeName;
            // The type name picks the adapter's display type: material purchase flows map to 1,
            // intangible assets to 2 and services to 3. A name that matches none leaves the type
            // at 0, so the cards show only the common rows.
            if (appliTypeName.equals("总部集采物资-采购流程") || appliTypeName.equals("自行采购物资-审批与采购流程")  || appliTypeName.equals("其他物资-总部采购-采购流程")  || appliTypeName.equals("其他物资-自行采购-采购流程")) {
                //物资信息
                materialDetailAdapter.setData(1);
            } else if (appliTypeName.equals("无形资产-总部采购-采购流程") || appliTypeName.equals("无形资产-自行采购-采购流程")) {
                //无形资产信息
                materialDetailAdapter.setData(2);
            } else if (appliTypeName.equals("服务-总部采购-采购流程") || appliTypeName.equals("服务-自行采购-采购流程")) {
                //服务信息
                materialDetailAdapter.setData(3);
            }
            // Called after setData and before setAdapter, so the adapter already has its type and
            // list when it is attached.
            materialDetailAdapter.setMaterialDetailsResponse(materialDetailsResponse);
            materiaDetailsViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(MaterialDetailActivity.this, LinearLayoutManager.VERTICAL, false));
            try {
                materiaDetailsViewHolder.recyclerView.setAdapter(materialDetailAdapter);
                // Joins user name, type name and application code with hyphens, e.g.
                // "user-type-code".
                String orderStr = appliDetail.username + "-" + appliDetail.appliTypeName + "-" + appliDetail.appliCode;
                materiaDetailsViewHolder.orderTv.setText(orderStr);
                List<MaterialDetailsResponse.MaterialDetails> list = null;
                // Makes the same choice as the adapter (expDetail when present, else
                // expServiceDetailList), so the count here equals the number of cards.
                if (dataDetail.expDetail != null) {
                    list = dataDetail.expDetail;
                } else {
                    list = dataDetail.expServiceDetailList;
                }

                // When neither list is present, the count and total texts keep what the layout
                // set.
                if (list != null) {
                    int size = list.size();
                    String s = String.format("您共选择了%s条物资明细， 总金额", size);
                    materiaDetailsViewHolder.mxTitleTv.setText(s);
                    // Despite its name this holds the summed totalPrice, and items with a null
                    // totalPrice add nothing: 12.5, null and 7.25 give 19.75.
                    double totalSize = 0;
                    for (MaterialDetailsResponse.MaterialDetails item : list) {
                        if (item.totalPrice != null) {
                            totalSize = totalSize + item.totalPrice;
                        }
                    }
                    // "0.00" always keeps two decimals, so 19.75 shows as "¥ 19.75" and 3 as "¥
                    // 3.00".
                    DecimalFormat df = new DecimalFormat("0.00");//设置保留位数
                    String temp = df.format(totalSize);
                    materiaDetailsViewHolder.jeTitleTv.setText("¥ " + temp);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void getMaterialDetailDataFailure(String message) {
        dismissLoadingDialog();
        // Shows the server message handed over by the presenter as a short toast.
        ToastAlert.showShort(message);
    }
}
