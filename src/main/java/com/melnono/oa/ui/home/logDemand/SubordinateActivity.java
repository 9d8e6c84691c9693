/*
 * Shows a user's subordinates in a vertical RecyclerView through SubordinateAdapter. The rows come
 * from 100 default-constructed GiveLikeBean.ListBean objects built in initControl, not from any
 * request. No click listener is registered on the adapter, so tapping a row has no effect.
 */
package com.melnono.oa.ui.home.logDemand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.module_employees_world.bean.GiveLikeBean;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyPresenter;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class SubordinateActivity extends BaseActivity {
    private LogSubordinateViewHolder logSubordinateViewHolder;
    private Intent intent;
    private SubordinateAdapter subordinateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);
        // initControl needs logSubordinateViewHolder, which initViewBean assigns, so it runs after
        // super.onCreate.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
    }

    private void initControl() {
        titleAction();
        List<GiveLikeBean.ListBean> fruitList = new ArrayList<>();
        // Fills exactly 100 rows. Each bean holds only its default field values, so the adapter
        // binds whatever those defaults give.
        for(int i = 0 ;i<100;i++){
            fruitList.add(new  GiveLikeBean.ListBean());
        }

        subordinateAdapter = new SubordinateAdapter(fruitList, mContext);


        // The close icon is hidden but keeps its space. The HomeActivity listener set in
        // titleAction can only fire if the icon is made visible again, because an invisible view
        // takes no clicks.
        logSubordinateViewHolder.ivClose.setVisibility(View.INVISIBLE);
        logSubordinateViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        logSubordinateViewHolder.recyclerView.setAdapter(subordinateAdapter);
    }


    private void titleAction() {
        logSubordinateViewHolder.tvTitle.setText("A下属");
       logSubordinateViewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithOutExtras(HomeActivity.class);
            }
        });
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        logSubordinateViewHolder = new LogSubordinateViewHolder(rootView, this);
        return logSubordinateViewHolder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_subordinate;
    }

    /**
     * The shared header builder is left as it is; the title is set instead on the holder's own
     * view in titleAction.
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {

    }
}
