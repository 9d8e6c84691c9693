/*
 * Shows a single-column list of department names passed in by the caller and highlights the name
 * passed as the current value. No network request is made; the names come from the "dept_name_s"
 * extra and feed both the list and the keyword search screen. A name received as a
 * SELECT_SCHOOL_NAME event is re-posted as SETTING_DEPTMENT and the screen closes. Unlike the BU
 * screen, the title has no confirm button, so this event is the only way a choice is reported
 * back.
 */
package com.melnono.oa.ui.home.im.imNewDemand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.NewOaFirstLevelDepartmentEntity;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchForNewOaSchoolActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.BranchSchoolAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaBranchSchoolListPresenter;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：选择部门名称
 */
public class PersonnelDeptmentActivity extends BaseActivity {

    private List<NewOaFirstLevelDepartmentEntity> newOaSealCase;
    private String selectedDeptmentName;
    private List<ApproveNewOaCompanyListResponse.NewOaCompanyInfo> newOaCompanyInfos;
    public BuSettingViewHolder buSettingViewHolder;
    private RefreshLayout refreshLayout;
    private RefreshLayout loadmoreRefresh;
    private Intent intent;
    public BranchSchoolAdapter deptmentSettingAdapter;
    private BuService buService;
    private int currentPageNum = 1;
    private static final int PAGE_SIZE = 1000;
    private boolean isFristGetData = true;
    /**
     * Names from the "dept_name_s" extra; the same list object backs the adapter and the search
     * screen's "BranchSchoolList" extra.
     */
    private ArrayList<String> deptNameS;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Extras are read before super.onCreate so selectedDeptmentName and deptNameS exist before
        // initControl builds the list.
        getValueIntent();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void getValueIntent() {
        intent = this.getIntent();
        // The preselected name comes from the "dept_name_tv" extra and is handed to the adapter
        // below.
        selectedDeptmentName = intent.getStringExtra("dept_name_tv");
        deptNameS = getIntent().getStringArrayListExtra("dept_name_s");
    }

    private void initControl() {
        buService = new BuService();
        buSettingViewHolder.researchTipTv.setText("请输入部门名称关键字搜索");
        buSettingViewHolder.researchTipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the BU screen there is no empty check; the full name list is passed as
                // is.
                Intent researchIntent = new Intent(PersonnelDeptmentActivity.this, ContactResearchForNewOaSchoolActivity.class);
                researchIntent.putExtra("parentpage", "BranchSchoolListActivity");
                researchIntent.putStringArrayListExtra("BranchSchoolList", deptNameS);
                researchIntent.putExtra("title", "部门名称");
                researchIntent.putExtra("isSchool", true);
                startActivity(researchIntent);
            }
        });
        // Both gestures are disabled because the list is complete from the intent and never paged.
        buSettingViewHolder.smartRefreshLayout.setEnableLoadMore(false);
        buSettingViewHolder.smartRefreshLayout.setEnableRefresh(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Reuses the shared layout's RecyclerView with a vertical list; the adapter gets the name
        // list and the preselected name before it is attached.
        deptmentSettingAdapter = new BranchSchoolAdapter(this, deptNameS);
        buSettingViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        deptmentSettingAdapter.setNeedValue(true);
        deptmentSettingAdapter.setSelectedBranchSchoolName(selectedDeptmentName);
        buSettingViewHolder.recyclerView.setAdapter(deptmentSettingAdapter);
    }



    @Override
    protected void setHeadTitle(HeadTitleBuilder mHeadTitleBuilder) {
        // Only a back label and title, so choices are reported solely through handleEventBus.
        mHeadTitleBuilder.setLeftText("返回").setMidtText("部门名称");
    }

    @Override
    protected NewOaBranchSchoolListPresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_bu_setting;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        buSettingViewHolder = new BuSettingViewHolder(rootView);
        return buSettingViewHolder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        String type = eventBusEntity.getTypeStr();
        switch (type) {
            // The name is forwarded as received, with no check that it appears in deptNameS, and
            // the screen closes.
            case "SELECT_SCHOOL_NAME":
                String departMentName = eventBusEntity.getMsgInfo();
                EventBus.getDefault().post(new EventBusEntity("SETTING_DEPTMENT", departMentName));
                finish();
                break;
        }
    }
}
