/*
 * Lets the user pick applications to attach to an urban transport reimbursement and hands the
 * picks back through EventBus. It starts from the list and type passed in the intent, loads the
 * type options through the presenter on first use and caches them in typeEntities, keeps the
 * chosen type in selectNewOaType for the code dialog, and renders chooseList through
 * UrbanTransportQueryAdapter. chooseList is one list object shared with the adapter and changed
 * only in place, so deletions in the adapter and picks from the code dialog both show up in what
 * the confirm button posts.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.QueryNewOaAppliTypeEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.manage.entity.request.QueryNewOaAppliTypeRequest;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UrbanTransportQueryActivity extends BaseActivity<IUrbanTransportQueryContract.IUrbanTransportView, UrbanTransportQueryPresenter> implements IUrbanTransportQueryContract.IUrbanTransportView {

    private UrbanTransportQueryAdapter queryAdapter;
    /**
     * Overwritten in onCreate from the "type" extra, which gives 0 when the extra is absent; it is
     * sent as a string both as the type request's relatedTypes and to the code dialog.
     */
    private int type = 5;
    private UrbanTransportQueryViewholder urbanTransportViewHolder;
    /**
     * Null until the user taps a row in the type dialog; passed as-is to the code dialog.
     */
    private String selectNewOaType;
    /**
     * Never reassigned because the adapter holds this same object; every change goes through
     * clear, addAll or remove so both sides keep seeing the same rows.
     */
    private List<ReimbursementDetailEntity.ApplyIdListForOa> chooseList = new ArrayList<>();
    /**
     * Cache of type options; empty means either not loaded yet or the last load returned nothing,
     * and both cases make the next tap on the type label query again.
     */
    private List<QueryNewOaAppliTypeEntity> typeEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        // The extra is cast unchecked; a missing extra leaves chooseList empty.
        List<ReimbursementDetailEntity.ApplyIdListForOa> list = (List<ReimbursementDetailEntity.ApplyIdListForOa>) getIntent().getSerializableExtra("chooseList");
        if (list != null){
            chooseList.addAll(list);
        }
        // Relies on initViewBean having already set urbanTransportViewHolder, since every step in
        // initControl dereferences it.
        initControl();
    }

    private void initControl() {
        urbanTransportViewHolder.tvSelectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeEntities.isEmpty()){
                    QueryNewOaAppliTypeRequest request = new QueryNewOaAppliTypeRequest();
                    request.relatedTypes = String.valueOf(type);
                    mPresenter.getQueryTypeData(request);
                } else {
                    alertTypeShowDialog();
                }
            }
        });

        urbanTransportViewHolder.tvQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertCodeShowDialog();
            }
        });

        urbanTransportViewHolder.urbantransportRecycleview.setLayoutManager(new LinearLayoutManager(this));
        queryAdapter = new UrbanTransportQueryAdapter(this, chooseList);
        urbanTransportViewHolder.urbantransportRecycleview.setAdapter(queryAdapter);
        // The selected-codes label is hidden whenever nothing is chosen; the same rule is
        // reapplied after each pick from the code dialog.
        urbanTransportViewHolder.tvSelectCode.setVisibility(chooseList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected UrbanTransportQueryPresenter initPresenter() {
        return new UrbanTransportQueryPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        urbanTransportViewHolder = new UrbanTransportQueryViewholder(contentView);
        return urbanTransportViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_urbantransport_query;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder mHeadTitleBuilder) {
        mHeadTitleBuilder.setLeftText("返回");
        mHeadTitleBuilder.setMidtText("选择单据")
                .setRightText("确定")
                .setRightTextViewViewListener(v -> {
                    // Posts the shared list itself, so rows removed through the adapter's delete
                    // controls are already gone from it.
                    EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_NEW_OA_APPLY_ACTION", chooseList));
                    finish();
                });
    }

    @Override
    public void getQuerySuccess() {

    }

    @Override
    public void getQueryFailure(String msg) {

    }

    @Override
    public void getQueryTypeSuccess(ArrayList<QueryNewOaAppliTypeEntity> result) {
        // A non-empty result gets a leading "全部" entry marked selected, so row 0 of the dialog is
        // that entry and the server's items follow it; for example, a result of two types becomes
        // three rows.
        if (result != null && !result.isEmpty()){
            QueryNewOaAppliTypeEntity type = new QueryNewOaAppliTypeEntity();
            type.newOaAppliTypeName = "全部";
            type.isSelect =true;
            result.add(0,type);
            typeEntities.addAll(result);
        }
        // Shown even for a null or empty result, in which case the dialog list is empty and
        // typeEntities stays empty.
        alertTypeShowDialog();
    }

    @Override
    public void getQueryTypeFailure(String msg) {

    }

    /**
     * 显示城市交通费类型
     */
    public void alertTypeShowDialog() {
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.alert_dialog_select_urban_type)
                .setScreenWidthAspect(this, 1.0f)
                .setGravity(Gravity.BOTTOM)
                .setTag("DialogTest")
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .setCancelable(true)
                .setOnDismissListener(dialog -> {

                })
                .setOnBindViewListener(viewHolder -> {
                    RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.rv_list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(UrbanTransportQueryActivity.this));
                    UrbanQueryTypeDialogAdapter adapter = new UrbanQueryTypeDialogAdapter(UrbanTransportQueryActivity.this, typeEntities);
                    recyclerView.setAdapter(adapter);
                    adapter.setItemClickListener(position -> {
                        // Single selection: every flag is cleared before the tapped one is set, so
                        // exactly one entry carries isSelect afterwards.
                        for (QueryNewOaAppliTypeEntity entity : typeEntities) {
                            entity.isSelect = false;
                        }
                        typeEntities.get(position).isSelect = true;
                        // For the "全部" entry this stores whatever newOaAppliType that locally
                        // built entity holds, since only its name and flag are set in
                        // getQueryTypeSuccess.
                        selectNewOaType = typeEntities.get(position).newOaAppliType;
                        urbanTransportViewHolder.tvSelectType.setText(typeEntities.get(position).newOaAppliTypeName);
                        viewHolder.getDialog().dismiss();
                    });
                })
                .addOnClickListener(R.id.iv_close)
                .setOnViewClickListener((viewHolder, view, tDialog) -> {
                    switch (view.getId()) {
                        case R.id.iv_close:
                            tDialog.dismiss();
                            break;
                    }
                })
                .create()
                .show();
    }

    /**
     * code弹窗
     */
    public void alertCodeShowDialog() {
        // The code dialog receives the current picks, the type as a string and the selected type,
        // which is still null if no type has been chosen.
        UrbanTransportCodeDialog dialog = UrbanTransportCodeDialog.newInstance(chooseList, String.valueOf(type),selectNewOaType);
        dialog.show(getSupportFragmentManager(), "urbanTransportCodeDialog");
        dialog.setOnChooseListener(new UrbanTransportCodeDialog.OnChooseListener() {
            @Override
            public void choose(List<ReimbursementDetailEntity.ApplyIdListForOa> list) {
                // Refilled in place rather than reassigned so the adapter, which shares this list,
                // sees the new rows before the refresh.
                chooseList.clear();
                chooseList.addAll(list);
                queryAdapter.notifyDataSetChanged();
                urbanTransportViewHolder.tvSelectCode.setVisibility(chooseList.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }
}
