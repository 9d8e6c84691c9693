/*
 * Lets the user pick one BU (shown as a region) from a two-column grid and confirm it. Extras read
 * before setup decide the preselected name and what confirming does. getBuList fetches one page
 * through BuService and builds or refreshes BuSettingAdapter, which shares its entity list with
 * this screen. The title's confirm button reads the entry whose isClick is set and either posts a
 * SETTING_BU event or saves it through BuService.fixBuData. A name chosen on the keyword search
 * screen arrives through handleEventBus and is posted the same way.
 */
package com.melnono.oa.ui.home.im.imNewDemand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.entity.NewOaFirstLevelDepartmentEntity;
import com.melnono.oa.manage.entity.entity.newoa.NewOaCompanyReApply;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchForNewOaSchoolActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaBranchSchoolListPresenter;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：地区设置
 */
public class BuSettingActivity extends BaseActivity {
    private List<NewOaFirstLevelDepartmentEntity> newOaSealCase;
    private String selectedBuName;
    private List<ApproveNewOaCompanyListResponse.NewOaCompanyInfo> newOaCompanyInfos;
    /**
     * Assigned only in initViewBean and read by every other method, so it must exist before
     * initControl runs.
     */
    public BuSettingViewHolder buSettingViewHolder;
    private RefreshLayout refreshLayout;
    private RefreshLayout loadmoreRefresh;
    private Intent intent;
    /**
     * Stays null until the first successful load; the search and confirm handlers test for null
     * before using it.
     */
    public BuSettingAdapter buSettingAdapter;
    private BuService buService;
    /**
     * One-based page index: load-more raises it, refresh resets it to 1, and an empty or failed
     * later page rolls it back.
     */
    private int currentPageNum = 1;
    /**
     * One request asks for up to 1000 entries, so with paging gestures disabled a single call
     * fills the grid.
     */
    private static final int PAGE_SIZE = 1000;
    /**
     * When true, a successful load builds a new adapter and layout manager; when false, it updates
     * the existing adapter's list in place.
     */
    private boolean isFristGetData = true;
    /**
     * Chooses what confirming does: false posts the choice as an event, true sends it to the
     * server first.
     */
    private boolean isFromSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate so that selectedBuName and isFromSetting are already set
        // during base setup.
        getValueIntent();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it dereferences buSettingViewHolder, which only
        // initViewBean assigns.
        initControl();
    }

    private void getValueIntent() {
        intent = this.getIntent();
        // Null when the extra is absent; equals(null) is then false for every entry, so nothing is
        // preselected.
        selectedBuName = intent.getStringExtra("selectedBuName");
        isFromSetting = intent.getBooleanExtra("isFromSetting", false);
    }

    private void initControl() {
        buService = new BuService();
        buSettingViewHolder.researchTipTv.setText("请输入关键字搜索");
        buSettingViewHolder.researchTipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the search list from the entries loaded so far; before the first load, or
                // after an empty one, the tap does nothing.
                List<BuService.BuEntity> buEntities = buSettingAdapter == null ? null : buSettingAdapter.getBuEntities();
                if(buEntities == null || buEntities.size() == 0) return;
                ArrayList<String> strings = new ArrayList<>();
                for (BuService.BuEntity buEntity : buEntities) {
                    strings.add(buEntity.name);
                }
                Intent researchIntent = new Intent(BuSettingActivity.this, ContactResearchForNewOaSchoolActivity.class);
                researchIntent.putExtra("parentpage", "BranchSchoolListActivity");
                researchIntent.putStringArrayListExtra("BranchSchoolList", strings);
                researchIntent.putExtra("title", "地区设置");
                researchIntent.putExtra("isSchool", true);
                startActivity(researchIntent);
            }
        });
        buSettingViewHolder.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadmoreRefresh = refreshLayout;
                // The 60000 ms delay only caps the spinner; the finishLoadMore() call in the
                // response callback closes it as soon as the reply arrives.
                refreshLayout.finishLoadMore(60000);
                showLoadingDialog();
                currentPageNum++;

                getBuList();
            }

            @Override
            public void onRefresh(RefreshLayout refresh) {
                refreshLayout = refresh;
                refresh.finishRefresh(60000);
                showLoadingDialog();
                // A refresh always restarts at page 1, so the success path replaces the list
                // instead of appending to it.
                currentPageNum = 1;
                getBuList();
            }
        });
        // With both gestures off neither listener fires from a swipe, and the call below is the
        // only load.
        buSettingViewHolder.smartRefreshLayout.setEnableLoadMore(false);
        buSettingViewHolder.smartRefreshLayout.setEnableRefresh(false);
        getBuList();
    }

    private void getBuList() {
        showLoadingDialog();
        NewOaCompanyReApply newOaCompanyReApply = new NewOaCompanyReApply();
        newOaCompanyReApply.companyName = "";
        newOaCompanyReApply.pageDto.pageNum = currentPageNum;
        newOaCompanyReApply.pageDto.pageSize = PAGE_SIZE;
        buService.getBuListData(newOaCompanyReApply, new BuService.IBuListListener() {
            @Override
            public void getDataSuccess(List<BuService.BuEntity> result) {
                buSettingViewHolder.smartRefreshLayout.finishLoadMore();
                buSettingViewHolder.smartRefreshLayout.finishRefresh();
                dismissLoadingDialog();
                // A null result, or an empty page past the first, undoes the increment: after a
                // load-more from page 1 to 2 that returns nothing, currentPageNum goes back to 1.
                // An empty first page is not rejected and yields an empty grid.
                if(result == null || (result.size() == 0 && currentPageNum > 1)){
                    currentPageNum --;
                    return;
                }
                if (isFristGetData) {
                    buSettingAdapter = new BuSettingAdapter(BuSettingActivity.this, result);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(BuSettingActivity.this, 2);
                    for (BuService.BuEntity buEntity : buSettingAdapter.getBuEntities()) {
                        // Only the first entry whose name equals the passed-in name is marked,
                        // matching the single selection the adapter keeps.
                        if (buEntity.name.equals(selectedBuName)) {
                            buEntity.isClick = true;
                            break;
                        }
                    }
                    buSettingViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
                    buSettingViewHolder.recyclerView.setAdapter(buSettingAdapter);
                } else {
                    if (currentPageNum == 1) {
                        // Clears the adapter's current list, then swaps in the new result list as
                        // its backing list.
                        buSettingAdapter.getBuEntities().clear();
                        buSettingAdapter.setBuEntities(result);
                    } else {
                        // Later pages are appended to the same list the adapter displays, so the
                        // grid keeps earlier entries.
                        buSettingAdapter.getBuEntities().addAll(result);
                    }

                    for (BuService.BuEntity buEntity : buSettingAdapter.getBuEntities()) {
                        if (buEntity.name.equals(selectedBuName)) {
                            buEntity.isClick = true;
                            break;
                        }
                    }
                    // Needed because the list was changed directly rather than through adapter
                    // calls.
                    buSettingAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void getDataFailure(NetError error) {
                buSettingViewHolder.smartRefreshLayout.finishLoadMore();
                buSettingViewHolder.smartRefreshLayout.finishRefresh();
                dismissLoadingDialog();
                // Decrements only above page 1, so the index never drops below 1; a first-page
                // failure keeps it at 1.
                if (currentPageNum > 1) {
                    currentPageNum--;
                }
                ToastAlert.showShort(error.getmServerMessage());
            }
        });
    }


    @Override
    protected void setHeadTitle(HeadTitleBuilder mHeadTitleBuilder) {
        mHeadTitleBuilder.setLeftText("返回").setMidtText("地区设置").setRightText("确定")
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without loaded entries there is nothing to confirm, so the same prompt
                        // is shown as for no selection.
                        List<BuService.BuEntity> buEntities = buSettingAdapter == null ? null : buSettingAdapter.getBuEntities();
                        if(buEntities == null || buEntities.size() == 0) {
                            ToastAlert.showShort("请先选择BU");
                            return;
                        }
                        boolean isSelected = false;
                        // Scans for the first entry with isClick set; the break below stops at it.
                        for (BuService.BuEntity buEntity : buEntities) {
                            if (buEntity.isClick) {
                                isSelected = true;
                                if (!isFromSetting) {
                                    // The payload joins id and name with "&&": id 7 and name
                                    // "East" give "7&&East".
                                    EventBus.getDefault().post(new EventBusEntity("SETTING_BU", buEntity.id + "&&" + buEntity.name));
                                    finish();
                                } else {
                                    showLoadingDialog();
                                    NewOaCompanyReApply newOaCompanyReApply = new NewOaCompanyReApply();
                                    newOaCompanyReApply.buId = buEntity.id + "";
                                    newOaCompanyReApply.BuName = buEntity.name;
                                    // officialAccountId depends on BaseConfig's production flag;
                                    // the rest of the request carries the chosen entry and the
                                    // current user's id.
                                    if (BaseConfig.INSTANCE.getIsProduceUrl()) {
                                        newOaCompanyReApply.officialAccountId = "123456782";
                                    } else {
                                        newOaCompanyReApply.officialAccountId = "1234567";
                                    }
                                    newOaCompanyReApply.staffId = BeanManager.getInstance().getUserInfo().userId;
                                    // The screen closes only after the server confirms; on failure
                                    // it stays open with a toast so the user can press confirm
                                    // again.
                                    buService.fixBuData(newOaCompanyReApply, new BuService.IBuListListener() {
                                        @Override
                                        public void getDataSuccess(List<BuService.BuEntity> result) {
                                            dismissLoadingDialog();
                                            finish();
                                        }

                                        @Override
                                        public void getDataFailure(NetError error) {
                                            dismissLoadingDialog();
                                            ToastAlert.showShort("设置地区失败,请点击重新设置");
                                        }
                                    });
                                }
                                break;
                            }

                        }
                        // Reached when loaded entries exist but none has isClick set.
                        if (!isSelected) {
                            ToastAlert.showShort("请先选择BU");
                        }
                    }
                });
    }

    @Override
    protected NewOaBranchSchoolListPresenter initPresenter() {
        // No presenter is used; data comes straight from BuService.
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
            // Handles a name sent with this event type, such as one chosen on the keyword search
            // screen: a matching loaded entry is posted as SETTING_BU in the same "id&&name" form,
            // with no server request even when isFromSetting is true.
            case "SELECT_SCHOOL_NAME":
                String buName = eventBusEntity.getMsgInfo();
                if (buSettingAdapter != null && buSettingAdapter.getBuEntities() != null) {
                    List<BuService.BuEntity> buEntities = buSettingAdapter.getBuEntities();
                    for (BuService.BuEntity buEntity : buEntities) {
                        if (buEntity.name.equals(buName)) {
                            hideSoftKeyword();
                            EventBus.getDefault().post(new EventBusEntity("SETTING_BU", buEntity.id + "&&" + buEntity.name));
                            break;
                        }
                    }
                }
                // Closes the screen even when no loaded entry matched the received name, in which
                // case nothing is posted.
                finish();
                break;
        }
    }
}
