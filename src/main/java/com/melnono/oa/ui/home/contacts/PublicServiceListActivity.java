/*
 * Screen that lists public service entries by reusing the administrative-presentation layout,
 * presenter and CommonViewHolder, and filling the list with eight default CustomMessageEntity
 * objects through PublicServiceAdapter. onCreate stores the launching intent, runs super.onCreate,
 * then calls initControl. initControl reads commonViewHolder, which only initViewBean assigns, so
 * initViewBean must have run inside super.onCreate before initControl is reached.
 */
package com.melnono.oa.ui.home.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.provider.entity.CustomMessageEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyPresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.IAdministrativePresentationApplyContract;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonactivityviewhold.CommonViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class PublicServiceListActivity
        extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter>
        implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {

    private CommonViewHolder commonViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    private Intent intent;
    private PublicServiceAdapter publicServiceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //首先存储传递过来的intent值
        getIntentData();
        // The intent is stored before this call, so it is already available to any callback the
        // base class makes during super.onCreate.
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, since commonViewHolder stays null until initViewBean has
        // run.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
    }

    //初始化控制器
    private void initControl() {
        publicServiceAdapter = new PublicServiceAdapter(this);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        commonViewHolder.recyclerView.setAdapter(publicServiceAdapter);
        // Eight default-constructed entities give the list eight rows; the adapter only fetches
        // each one during binding.
        List<CustomMessageEntity> entityList = new ArrayList<>();
        entityList.add(new CustomMessageEntity());
        entityList.add(new CustomMessageEntity());
        entityList.add(new CustomMessageEntity());
        entityList.add(new CustomMessageEntity());
        entityList.add(new CustomMessageEntity());
        entityList.add(new CustomMessageEntity());
        entityList.add(new CustomMessageEntity());
        entityList.add(new CustomMessageEntity());
        publicServiceAdapter.setCustomMessageEntities(entityList);
    }

    /**
     * The layout must contain the ids CommonViewHolder looks up, including the RecyclerView used
     * by initControl.
     */
    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    /**
     * The presenter is built with this activity, which implements the view interface it expects.
     */
    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        commonViewHolder = new CommonViewHolder(contentView);
        return commonViewHolder;
    }

    /**
     * Keeps the builder in a field; the setters can be chained because each one returns the
     * builder.
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder titleBuilder) {
        this.headTitleBuilder = titleBuilder;
        headTitleBuilder.setLeftText("返回").setMidtText("公众号");
    }

    /**
     * This screen ignores every event-bus message.
     */
    @Override
    protected void handleEventBus(EventBusEntity entity) {

    }
}
