/*
 * Shows a paged, filterable list of teacher training entries and opens a detail screen when an
 * entry is tapped. The presenter first supplies the filter rows for CategoryToolView. Each pick in
 * onSelect updates one filter string and the row-to-choice map, redraws the chips for the current
 * picks and starts a refresh. A refresh resets page to 1 and requests the list with every filter
 * string; SuccessData then replaces or appends items based on page, and isLoadMore ends the
 * refresh and load-more state. Row 4 is where a department's subject rows are inserted or removed,
 * so map keys from 4 upward are shifted to keep matching their rows.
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
import com.alrerio.www.module_main.course.mvp.contranct.TeacherTrainingContranct;
import com.alrerio.www.module_main.course.mvp.presenter.TeacherTrainingPresenter;
import com.alrerio.www.module_main.course.view.WrapLinearLayout;
import com.alrerio.www.module_main.course.view.category_view.CategoryToolView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TeacherTrainingActivity extends MvpActivity<TeacherTrainingPresenter> implements TeacherTrainingContranct.TeacherTrainingView, AppBarLayout.OnOffsetChangedListener, CategoryToolView.OnSelectListener {
    /**
     * Page of the latest request; 1 means the result replaces the list, and higher values mean it
     * is appended.
     */
    private int page = 1;
    private TopBarView course_tb;
    private RecyclerView mRecyclerView;
    private MultipleStatusView multipleStatusView;
    private TeacherTrainingAdapter mTeacherTrainingAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private AppBarLayout mAppBarLayout;
    private WrapLinearLayout mWrapLinearLayout;
    private Toolbar mToolbar;
    private CategoryToolView mCategoryToolView;
    /**
     * Filter values sent with every list request; an empty string leaves that filter unset.
     */
    private String trainType = "", year = "", role = "", departmentId = "", groupId = "", kemu = "", endterStatus = "";
    /**
     * Maps a filter row index to the chosen child index in that row; a row missing from the map
     * has child 0 chosen. Keys iterate in ascending order, so the chips follow the row order.
     */
    private Map<Integer, Integer> map = new TreeMap<Integer, Integer>(
            new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    return o1.compareTo(o2);
                }
            });
    /**
     * Filter rows in the same order as the rows of mCategoryToolView; indexes here must stay
     * aligned with those rows and with the keys of map.
     */
    private List<TrainingLabelBean> trainingLabelBeans = new ArrayList<>();

    @Override
    protected TeacherTrainingPresenter onCreatePresenter() {
        return new TeacherTrainingPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtilNeiXun.StatusBarLightMode(this, StatusBarUtilNeiXun.StatusBarLightMode(this));
        setContentView(R.layout.activity_teacher_training);
        course_tb = getViewById(R.id.course_tb);
        course_tb.setTitle("师资培训");
        multipleStatusView = getViewById(R.id.mFilterContentView);
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        mRefreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(mRefreshLayout, this).defaultRefreSh();
        mWrapLinearLayout = getViewById(R.id.ll_select_title);
        mCategoryToolView = getViewById(R.id.toolsview);
        mAppBarLayout = getViewById(R.id.appbar);
        mAppBarLayout.addOnOffsetChangedListener(this);
        mToolbar = getViewById(R.id.tb_title);
        mRecyclerView = getViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTeacherTrainingAdapter = new TeacherTrainingAdapter(R.layout.item_teacher_training);
        // Paging is driven by the adapter's load-more footer, while the refresh layout only
        // handles pull-to-refresh.
        mTeacherTrainingAdapter.setEnableLoadMore(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setAdapter(mTeacherTrainingAdapter);
    }

    @Override
    protected void setListener() {
        course_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // The left button closes the screen. Other actions are ignored.
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        mTeacherTrainingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TrainingListBean.DataBean dataBean = mTeacherTrainingAdapter.getItem(position);
                int id = dataBean.id;
                TeacherTrainingDetailsActivity.start(TeacherTrainingActivity.this, id);
            }
        });
        mTeacherTrainingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request so that SuccessData sees a page above 1
                // and appends.
                page++;
                mPresenter.getTrainingList("1", trainType, year, role, departmentId, groupId, kemu, endterStatus, page);
            }
        }, mRecyclerView);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Load-more is switched off while page 1 is fetched, so a scroll cannot request
                // the next page at the same time; SuccessData switches it back on.
                mTeacherTrainingAdapter.setEnableLoadMore(false);
                mPresenter.getTrainingList("1", trainType, year, role, departmentId, groupId, kemu, endterStatus, page);
            }
        });
    }

    /**
     * Rebuilds the chips for the current picks. Rows whose stored choice is 0 are skipped. The
     * chip for the last key in map is grey with no arrow, and the others are blue with an arrow.
     * index counts every key, including skipped ones, so the grey style is applied only when the
     * last key itself is shown.
     */
    private void setSelectTitle() {
        mWrapLinearLayout.removeAllViews();
        int index = 0;
        for (Integer i : map.keySet()) {
            index++;
            if (map.get(i) == 0)
                continue;
            View view = View.inflate(this, R.layout.layout_select_title, null);
            TextView tv_title = view.findViewById(R.id.tv_title);
            if (index == map.keySet().size()) {
                tv_title.setTextColor(getResources().getColor(R.color.main_5C5E63));
                tv_title.setCompoundDrawables(null, null, null, null);
            } else {
                tv_title.setTextColor(getResources().getColor(R.color.blue_4A88FB));
                Drawable rightImage = getResources().getDrawable(R.drawable.icon_select_title_arrow);
                rightImage.setBounds(0, 0, rightImage.getMinimumWidth(), rightImage.getMinimumHeight());
                tv_title.setCompoundDrawables(null, null, rightImage, null);
            }
            // The label is the name of the chosen child in that row, so map keys and values must
            // be valid indexes into trainingLabelBeans.
            tv_title.setText(trainingLabelBeans.get(i).getItem().get(map.get(i)).getName());
            mWrapLinearLayout.addView(view);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The filter rows and the first page are requested together; autoRefresh fires the refresh
        // listener, which fetches page 1.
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
    public void SuccessData(Object object) {
        TrainingListBean trainingListBean = (TrainingListBean) object;
        if (page == 1) {
            mTeacherTrainingAdapter.setNewData(trainingListBean.data);
            mTeacherTrainingAdapter.disableLoadMoreIfNotFullPage();
        } else {
            mTeacherTrainingAdapter.addData(trainingListBean.data);
        }
        multipleStatusView.showContent();
        mTeacherTrainingAdapter.setEnableLoadMore(true);
    }

    @Override
    public LifecycleTransformer binLifecycle() {
        // Gives the presenter an RxLifecycle transformer bound to this activity.
        return bindToLifecycle();
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset >= 0) {
            mRefreshLayout.setEnabled(true);//启用刷新
        } else {
            mRefreshLayout.setEnabled(false);//禁止刷新
        }
        if (verticalOffset == 0) {
            setToolbarVisibility(View.GONE);
            mToolbar.setAlpha(0);
        } else if (Math.abs(verticalOffset) >= (appBarLayout.getTotalScrollRange())) {
            if (mWrapLinearLayout.getChildCount() > 0){
                setToolbarVisibility(View.VISIBLE);
                mToolbar.setAlpha(1);
            }else {
                setToolbarVisibility(View.GONE);
            }
        } else {
            if (mWrapLinearLayout.getChildCount() > 0) {
                setToolbarVisibility(View.VISIBLE);
                // Alpha grows linearly over the first 400 pixels of collapse, e.g. offset -100
                // gives 0.25. Offsets -1 to -19 give less than 0.05 and are forced to 0, so the
                // toolbar stays transparent near the top.
                float alpha1 = Math.abs(verticalOffset) / 400f;
                if (alpha1 < 0.05) {
                    alpha1 = 0;
                }
                mToolbar.setAlpha(alpha1);
            } else {
                setToolbarVisibility(View.GONE);
            }

        }
    }

    private void setToolbarVisibility(int visibility) {
        // Changes visibility only when it differs, since this runs on every offset change.
        if (mToolbar.getVisibility() != visibility) {
            mToolbar.setVisibility(visibility);
        }
    }


    @Override
    public void setTrainingLabelBean(List<TrainingLabelBean> list) {
        // Rows are appended to the existing list. The listener is attached only after the rows
        // exist, so onSelect always indexes into filled data.
        trainingLabelBeans.addAll(list);
        mCategoryToolView.setData(trainingLabelBeans);
        mCategoryToolView.setOnSelectListener(this);
    }

    @Override
    public void isLoadMore(boolean isLoadMore) {
        mRefreshLayout.finishRefresh();
        if (isLoadMore) {
            mTeacherTrainingAdapter.loadMoreComplete();
        } else {
            mTeacherTrainingAdapter.loadMoreEnd();
        }
    }

    @Override
    public void setSubjectByDepartment(List<TrainingLabelBean> list) {
        int shift = list.size();
        if (isHaveKeMu()) {
            trainingLabelBeans.remove(4);
            mCategoryToolView.removeViewAt(4);
            shift--;
        }
        trainingLabelBeans.addAll(4, list);
        mCategoryToolView.addData(4, list);
        if (shift != 0) {
            shiftKeysFromSubjectRow(shift);
        }
    }

    /**
     * Rebuilds map from a copy because keys can't be changed in place; keys below 4 stay, and keys
     * from 4 upward move by the given amount.
     */
    private void shiftKeysFromSubjectRow(int by) {
        Map<Integer, Integer> old = new TreeMap<Integer, Integer>(map);
        map.clear();
        for (Map.Entry<Integer, Integer> e : old.entrySet()) {
            map.put(e.getKey() >= 4 ? e.getKey() + by : e.getKey(), e.getValue());
        }
    }

    @Override
    public void showLoadDiaLog() {
        showLoadDiaLog("加载中...");
    }

    @Override
    public void hideLoadDiaLog() {
        hidLoadDiaLog();
    }

    /**
     * True when a row at index 4 exists and any of its children has type kemu, meaning a subject
     * row is shown there.
     */
    private boolean isHaveKeMu() {
        if (trainingLabelBeans != null && trainingLabelBeans.size() > 4) {
            List<TrainingChildLabelBean> list = trainingLabelBeans.get(4).getItem();
            for (TrainingChildLabelBean item : list) {
                if ("kemu".equals(item.getType()))
                    return true;
            }
        }
        return false;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, TeacherTrainingActivity.class));
    }

    @Override
    public void onSelect(int firstPos, int childPos) {
        if (childPos == 0) {
            if (map.containsKey(firstPos))
                map.remove(firstPos);
        } else
            map.put(firstPos, childPos);

        String type = trainingLabelBeans.get(firstPos).getItem().get(childPos).getType();
        // A child with no type leaves the filter strings unchanged and returns before the chips
        // and the list are refreshed, though map has already been updated.
        if (TextUtils.isEmpty(type))
            return;
        String typeId = trainingLabelBeans.get(firstPos).getItem().get(childPos).getId();
        switch (type) {
            case "year":
                year = typeId;
                break;
            case "role":
                role = typeId;
                break;
            case "trainType":
                trainType = typeId;
                break;
            case "department":
                departmentId = typeId;
                // Changing department clears the subject filter and its stored pick, because the
                // subject rows are about to be replaced or removed.
                kemu = "";
                if (isHaveKeMu() && map.containsKey(4)) {
                    this.map.remove(4);
                }
                if (!TextUtils.isEmpty(departmentId)) {
                    mPresenter.getSubjectByDepartment(departmentId);
                } else if (isHaveKeMu()) {
                    trainingLabelBeans.remove(4);
                    mCategoryToolView.removeViewAt(4);
                    if (map.containsKey(5))
                        map.put(4, map.get(5));
                    map.remove(5);
                }
                break;
            case "kemu":
                kemu = typeId;
                break;
            case "endterStatus":
                endterStatus = typeId;
                break;
        }
        setSelectTitle();
        // autoRefresh fires onRefresh, which resets page to 1 and requests the list with the
        // updated filters.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void closeLoadV() {
    }

    @Override
    public void showLoadV(String msg) {
    }
}
