/*
 * Shows a filterable, paged list of staff training courses and opens a detail screen when an item
 * is tapped. The presenter first delivers category labels, which feed the category view. Each
 * selection there updates the filter ids, rebuilds the row of selected-title chips and triggers a
 * refresh. Pull-to-refresh requests page 1 and adapter load-more requests the next page, both with
 * the same filter ids. SuccessData and isLoadMore then update the list and its paging state. The
 * app bar offset decides whether pull-to-refresh is allowed and how visible the compact toolbar
 * is.
 */
package com.alrerio.www.module_main.course.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wangbo.smartrefresh.layout.api.RefreshLayout;
import com.wangbo.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.course.adapter.TeacherTrainingAdapter;
import com.alrerio.www.module_main.course.bean.TrainingChildLabelBean;
import com.alrerio.www.module_main.course.bean.TrainingLabelBean;
import com.alrerio.www.module_main.course.bean.TrainingListBean;
import com.alrerio.www.module_main.course.mvp.contranct.StaffTrainingContranct;
import com.alrerio.www.module_main.course.mvp.presenter.StaffTrainingPresenter;
import com.alrerio.www.module_main.course.view.WrapLinearLayout;
import com.alrerio.www.module_main.course.view.category_view.CategoryToolView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * <p>
 * 员工培训
 * </p>
 */

public class StaffTrainingActivity extends MvpActivity<StaffTrainingPresenter> implements StaffTrainingContranct.View, AppBarLayout.OnOffsetChangedListener, CategoryToolView.OnSelectListener {
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout mRefreshLayout;
    private WrapLinearLayout mWrapLinearLayout;
    private CategoryToolView mCategoryToolView;
    private AppBarLayout mAppBarLayout;
    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    private TopBarView course_tb;

    private TeacherTrainingAdapter mTeacherTrainingAdapter;
    /**
     * One-based page counter shared by refresh, load-more and SuccessData; SuccessData replaces
     * the list when it is 1 and appends otherwise.
     */
    private int page = 1;
    /**
     * Filter ids sent with every list request; empty until a child of the matching type is
     * selected in onSelect.
     */
    private String trainType = "";
    private String endterStatus = "";

    /**
     * Maps a category (parent) position to the selected child index; ascending key order makes the
     * chips follow the category order, and onSelect never stores child index 0.
     */
    private Map<Integer, Integer> map = new TreeMap<>(new Comparator<Integer>() {
        @Override
        public int compare(Integer o1, Integer o2) {
            return o1.compareTo(o2);
        }
    });
    /**
     * Category labels in the order the presenter delivered them; onSelect and setSelectTitle index
     * into it with the positions reported by the category view.
     */
    private List<TrainingLabelBean> trainingLabelBeans = new ArrayList<>();

    @Override
    protected StaffTrainingPresenter onCreatePresenter() {
        return new StaffTrainingPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtilNeiXun.StatusBarLightMode(this, StatusBarUtilNeiXun.StatusBarLightMode(this));
        setContentView(R.layout.activity_staff_training);
        course_tb = (TopBarView) getViewById(R.id.course_tb);
        course_tb.setTitle("员工培训");
        multipleStatusView = (MultipleStatusView) getViewById(R.id.mFilterContentView);
        multipleStatusView.showContent();
        // Loading is the state left on screen until SuccessData or one of the error callbacks
        // replaces it.
        multipleStatusView.showLoading();
        mRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(mRefreshLayout, this).defaultRefreSh();
        mWrapLinearLayout = (WrapLinearLayout) getViewById(R.id.ll_select_title);
        mCategoryToolView = (CategoryToolView) getViewById(R.id.toolsview);
        mAppBarLayout = (AppBarLayout) getViewById(R.id.appbar);
        mAppBarLayout.addOnOffsetChangedListener(this);
        mToolbar = (Toolbar) getViewById(R.id.tb_title);
        mRecyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTeacherTrainingAdapter = new TeacherTrainingAdapter(R.layout.item_teacher_training);
        // Paging is driven by the adapter's load-more, so the refresh layout's own load-more is
        // switched off and only handles pull-to-refresh.
        mTeacherTrainingAdapter.setEnableLoadMore(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setAdapter(mTeacherTrainingAdapter);


    }

    @Override
    protected void setListener() {
        course_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left button closes the screen. Other title bar actions are ignored.
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        mTeacherTrainingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's id is the only data passed to the detail screen.
                int id = mTeacherTrainingAdapter.getItem(position).id;
                StaffTrainingDetailsActivity.start(StaffTrainingActivity.this, id);
            }
        });


        mTeacherTrainingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so SuccessData sees page > 1 and
                // appends instead of replacing.
                page++;
                mPresenter.getTrainingList("2", trainType, endterStatus, page);
            }
        }, mRecyclerView);


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Load-more is paused while page 1 loads so a scroll cannot request a later page
                // with stale data; SuccessData turns it back on.
                mTeacherTrainingAdapter.setEnableLoadMore(false);
                mPresenter.getTrainingList("2", trainType, endterStatus, page);
            }
        });

    }


    /**
     * Rebuilds the chip row from the selection map: the last entry is grey with no arrow, earlier
     * ones are blue with an arrow. For map {0→2, 2→1}, the chip for category 0 shows its child 2
     * in blue with an arrow, and the chip for category 2 shows its child 1 in grey.
     */
    private void setSelectTitle() {
        mWrapLinearLayout.removeAllViews();
        int i = 0;
        for (int position : map.keySet()) {
            i++;
            int select = map.get(position);
            if (select != 0) {
                View selectView = View.inflate(this, R.layout.layout_select_title, null);
                TextView tv_title = selectView.findViewById(R.id.tv_title);
                if (i == map.keySet().size()) {
                    tv_title.setTextColor(getResources().getColor(R.color.main_5C5E63));
                    tv_title.setCompoundDrawables(null, null, null, null);
                } else {
                    tv_title.setTextColor(getResources().getColor(R.color.blue_4A88FB));
                    Drawable drawableRight = getResources().getDrawable(R.drawable.icon_select_title_arrow);
                    // setCompoundDrawables uses the drawable's bounds as given, so they must be
                    // set here or the arrow would not be drawn at a visible size.
                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                    tv_title.setCompoundDrawables(null, null, drawableRight, null);
                }
                // Chip text is the name of the selected child inside the label at that parent
                // position.
                tv_title.setText(trainingLabelBeans.get(position).getItem().get(select).getName());
                mWrapLinearLayout.addView(selectView);
            }

        }
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Labels and the first list page are requested together; autoRefresh fires onRefresh,
        // which resets to page 1.
        mPresenter.getTrainingLabelBean();
        mRefreshLayout.autoRefresh();
    }


    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void NoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void showErrorMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void SuccessData(Object data) {
        TrainingListBean trainingListBean = (TrainingListBean) data;
        // On a first page, disableLoadMoreIfNotFullPage stops load-more when the items do not fill
        // the screen, so a short list does not ask for more pages.
        if (page == 1) {
            mTeacherTrainingAdapter.setNewData(trainingListBean.data);
            mTeacherTrainingAdapter.disableLoadMoreIfNotFullPage();
        } else {
            mTeacherTrainingAdapter.addData(trainingListBean.data);
        }
        multipleStatusView.showContent();
        // Re-enables the load-more that the refresh listener paused.
        mTeacherTrainingAdapter.setEnableLoadMore(true);
    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }






    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when the app bar is fully expanded and negative once it collapses, so
        // pull-to-refresh only works at the top.
        if (verticalOffset >= 0) {
            mRefreshLayout.setEnabled(true);
        } else {
            mRefreshLayout.setEnabled(false);
        }
        // The toolbar is hidden when expanded, fully opaque when fully collapsed, and in between
        // fades in by |offset| / 400. For example, -100 gives 0.25, while -10 gives 0.025, which
        // is snapped to 0. It only shows at all when there are chips to display.
        if (verticalOffset == 0) {
            setToolbarVisibility(View.GONE);
            mToolbar.setAlpha(0.0f);
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (mWrapLinearLayout.getChildCount() > 0) {
                setToolbarVisibility(View.VISIBLE);
                mToolbar.setAlpha(1.0f);
            } else {
                setToolbarVisibility(View.GONE);
            }
        } else {
            if (mWrapLinearLayout.getChildCount() > 0) {
                setToolbarVisibility(View.VISIBLE);
                // Values under 0.05 are treated as fully transparent so tiny scrolls do not show a
                // faint toolbar.
                float alpha = Math.abs(verticalOffset) / 400.0f;
                if (alpha < 0.05) {
                    alpha = 0.0f;
                }
                mToolbar.setAlpha(alpha);
            } else {
                setToolbarVisibility(View.GONE);
            }
        }


    }

    private void setToolbarVisibility(int view) {
        // Only changes visibility when it differs, since this is called on every offset change.
        if (mToolbar.getVisibility() != view) {
            mToolbar.setVisibility(view);
        }
    }

    @Override
    public void setTrainingLabelBean(List<TrainingLabelBean> trainingLabelBeans) {
        // Labels are appended to the field list, and the selection listener is set only after the
        // view has its data.
        this.trainingLabelBeans.addAll(trainingLabelBeans);
        mCategoryToolView.setData(this.trainingLabelBeans);
        mCategoryToolView.setOnSelectListener(this);
    }

    @Override
    public void isLoadMore(boolean isLoadMore) {
        // The pull-to-refresh indicator is stopped on every result. The adapter either allows
        // another load-more or marks the end of the list.
        mRefreshLayout.finishRefresh();
        if (isLoadMore) {
            mTeacherTrainingAdapter.loadMoreComplete();
        } else {
            mTeacherTrainingAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showLoadDiaLog() {
        // Uses a fixed loading message for the dialog.
        showLoadDiaLog("加载中...");
    }

    @Override
    public void hideLoadDiaLog() {
        hidLoadDiaLog();
    }

    /**
     * Starts the screen with no extras; it loads everything it needs itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, StaffTrainingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onSelect(int parentPosition, int childPosition) {

        // Child 0 clears that category's selection, so its chip disappears; any other child
        // records or replaces the selection.
        if (childPosition == 0) {
            if (map.containsKey(parentPosition)) {
                map.remove(parentPosition);
            }
        } else {
            map.put(parentPosition, childPosition);
        }

        // The map is already updated at this point. An empty type returns early, so neither the
        // chips nor the list are refreshed for that selection.
        String type = trainingLabelBeans.get(parentPosition).getItem().get(childPosition).getType();
        if (TextUtils.isEmpty(type)) return;
        String id = trainingLabelBeans.get(parentPosition).getItem().get(childPosition).getId();
        // Only these two types change a filter. Any other type keeps the current filter ids but
        // still rebuilds the chips and refreshes.
        switch (type) {
            case "trainType":
                trainType = id;
                break;

            case "endterStatus":
                endterStatus = id;
                break;


        }
        setSelectTitle();
        // Refreshing goes back to page 1 with the updated filter ids.
        mRefreshLayout.autoRefresh();
    }
}
