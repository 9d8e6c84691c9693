/*
 * Shows the applications that can be linked to a reimbursement and lets the user pick some of
 * them. On start it reads the reimbursement type and any earlier picks from the intent, hands both
 * to the adapter, and asks the presenter for the candidate list. The presenter answers through the
 * success or failure callback, and either one closes the loading dialog. The confirm button posts
 * the adapter's current picks on the event bus and closes the screen.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.relatebill;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.RelatedTravelApplyEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 关联单据
 */
public class RelateBillActivity extends BaseActivity<IRelateBillContract.IRelateBillView, RelateBillPresenter> implements
        IRelateBillContract.IRelateBillView {
    public RelateBillViewholder relateBillViewholder;
    public RelateBillAdapter relateBillAdapter;
    public RelateBillPresenter relateBillPresenter;
    /**
     * 报销类型
     */
    private int reimbursementType;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_relatebill;
    }

    @Override
    protected RelateBillPresenter initPresenter() {
        // Kept in a field because initControl calls the presenter directly.
        this.relateBillPresenter = new RelateBillPresenter(this);
        return relateBillPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        relateBillViewholder = new RelateBillViewholder(view);
        return relateBillViewholder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("关联单据")
                .setRightText("确定").setRightTextViewViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picks are wrapped in the same holder type that initControl reads from the
                // "value" extra.
                RelateBillCollectionEntity collectionEntity = new RelateBillCollectionEntity();
                collectionEntity.relatedTravelApplyEntityList = relateBillAdapter.getLongList();
                EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_OA_APPLY_ACTION", collectionEntity));
                finish();
            }
        });
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {
        // A missing "type" extra falls back to 5, one of the types the adapter formats with
        // half-day markers.
        reimbursementType = getIntent().getIntExtra("type", 5);
        // Earlier picks become the adapter's selection before any data arrives, so setData can
        // later drop those that are not in the fetched list.
        RelateBillCollectionEntity collectionEntity = (RelateBillCollectionEntity) getIntent().getSerializableExtra("value");
        relateBillAdapter = new RelateBillAdapter(this, reimbursementType);
        relateBillAdapter.setOaData(collectionEntity.relatedTravelApplyEntityList);
        relateBillViewholder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        relateBillViewholder.recyclerView.setAdapter(relateBillAdapter);
        //10毫秒后请求数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The loading dialog is shown just before the request and closed by whichever
                // callback answers.
                showLoadingDialog();
                relateBillPresenter.getRelateBillData(reimbursementType);
            }
        }, 10);
    }

    @Override
    public void getRelateBillDataSuccess(List<RelatedTravelApplyEntity> relatedTravelApplyEntityList) {
        dismissLoadingDialog();
        // Replacing the data also prunes the current picks down to the fetched rows.
        relateBillAdapter.setData(relatedTravelApplyEntityList);
    }

    @Override
    public void getRelateBillDataFailure(String error) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, error);
    }
}
