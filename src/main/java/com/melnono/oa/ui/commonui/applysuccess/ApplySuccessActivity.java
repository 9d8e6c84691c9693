/*
 * Shows a confirmation screen whose header title comes from the "type" extra and whose single
 * button closes the screen. The base activity drives setup: initViewBean creates the view holder
 * and setHeadTitle fills the header, then onCreate wires the button.
 */
package com.melnono.oa.ui.commonui.applysuccess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class ApplySuccessActivity extends BaseActivity<IApplySuccessContacts.IApplySuccessView, ApplySuccessPresenter> implements IApplySuccessContacts.IApplySuccessView{

    private ApplySuccessViewHolder applySuccessViewHolder;
    /**
     * Header title. It stays empty when the intent has no extras, and becomes null when extras
     * exist but hold no "type" key.
     */
    private String type = "";
    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText("返回").setMidtText(type);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // type is read before super.onCreate so it is already set for any header setup that runs
        // inside the base onCreate.
        Intent intent = getIntent();
        if(intent != null && intent.getExtras()!= null){
            type = intent.getExtras().getString("type");
        }
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which is where initViewBean is expected to have assigned
        // applySuccessViewHolder.
        initControl();
    }

    private void initControl() {
        applySuccessViewHolder.nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected ApplySuccessPresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_applysuccess;
    }
    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        applySuccessViewHolder = new ApplySuccessViewHolder(rootView);
        return applySuccessViewHolder;
    }
}
