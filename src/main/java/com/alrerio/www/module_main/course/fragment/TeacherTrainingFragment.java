/*
 * Shows a filterable, paged list of teacher training courses inside a collapsing layout, and opens
 * a detail screen when an item is tapped. The presenter first supplies the filter categories,
 * which feed the category tool view. Each pick arrives in onSelect, which updates one filter
 * string and the map of chosen categories, redraws the chip row and starts a refresh. A refresh
 * resets page to 1 and requests the list with every current filter, while the adapter's load-more
 * requests the next page. Choosing a department can insert, replace or drop the subject category
 * at index 4, and the map keys are shifted to match.
 */
package com.alrerio.www.module_main.course.fragment;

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
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.course.adapter.TeacherTrainingAdapter;
import com.alrerio.www.module_main.course.bean.TrainingChildLabelBean;
import com.alrerio.www.module_main.course.bean.TrainingLabelBean;
import com.alrerio.www.module_main.course.bean.TrainingListBean;
import com.alrerio.www.module_main.course.mvp.contranct.TeacherTrainingContranct;
import com.alrerio.www.module_main.course.mvp.presenter.TeacherTrainingPresenter;
import com.alrerio.www.module_main.course.ui.TeacherTrainingActivity;
import com.alrerio.www.module_main.course.ui.TeacherTrainingDetailsActivity;
import com.alrerio.www.module_main.course.view.WrapLinearLayout;
import com.alrerio.www.module_main.course.view.category_view.CategoryToolView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TeacherTrainingFragment extends MvpFragment<TeacherTrainingPresenter> implements TeacherTrainingContranct.TeacherTrainingView, AppBarLayout.OnOffsetChangedListener, CategoryToolView.OnSelectListener {
    private TopBarView course_tb;
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout mRefreshLayout;
    private WrapLinearLayout mWrapLinearLayout;
    private Toolbar mToolbar;
    private RecyclerView recyclerView;
    private AppBarLayout mAppBarLayout;
    private TeacherTrainingAdapter mTeacherTrainingAdapter;
    private int page = 1;
    private CategoryToolView mCategoryToolView;
    /**
     * These filters start empty and are passed unchanged to every list request; onSelect
     * overwrites one of them with the id of the child chosen in a category of matching type.
     */
    private String trainType = "", year = "", role = "", departmentId = "", groupId = "", kemu = "", endterStatus = "";
    /**
     * Maps a category index to the chosen child index, and holds only non-zero children because
     * picking child 0 removes the key. Ascending key order makes the chip row follow the on-screen
     * category order.
     */
    private Map<Integer, Integer> map = new TreeMap<>(new Comparator<Integer>() {
        @Override
        public int compare(Integer o1, Integer o2) {
            return o1.compareTo(o2);
        }
    });


    /**
     * Category list in display order. Index 4 is treated as the slot for the department-dependent
     * subject category.
     */
    private List<TrainingLabelBean> trainingLabelBeans = new ArrayList<>();

    @Override
    protected TeacherTrainingPresenter onCreatePresenter() {
        return new TeacherTrainingPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.activity_teacher_training);
        initView();
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        course_tb = getViewById(R.id.course_tb);
        course_tb.setTitle("师资培训");
        multipleStatusView = getViewById(R.id.mFilterContentView);
        multipleStatusView.showContent();
        // Calling showLoading after showContent leaves the loading state visible until the first
        // result or error arrives.
        multipleStatusView.showLoading();

        mRefreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(mRefreshLayout, getActivity()).defaultRefreSh();
        mWrapLinearLayout = getViewById(R.id.ll_select_title);
        mCategoryToolView = getViewById(R.id.toolsview);

        mAppBarLayout = getViewById(R.id.appbar);
        mAppBarLayout.addOnOffsetChangedListener(this);

        mToolbar = getViewById(R.id.tb_title);
        recyclerView = getViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTeacherTrainingAdapter = new TeacherTrainingAdapter(R.layout.item_teacher_training);
        mTeacherTrainingAdapter.setEnableLoadMore(true);
        // Paging is driven by the adapter's load-more, not by the refresh layout, so the layout
        // only handles pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(false);
        recyclerView.setAdapter(mTeacherTrainingAdapter);
        mPresenter.getTrainingLabelBean();
        // Triggers the refresh listener, which sends the first page request while the labels are
        // fetched separately.
        mRefreshLayout.autoRefresh();
        setListener();
    }

    /**
     * 初始监听
     */
    @Override
    public void setListener() {
        course_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                if (action == TopBarView.ACTION_LEFT_BUTTON)
                    getActivity().finish();
            }
        });

        mTeacherTrainingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int id = mTeacherTrainingAdapter.getItem(position).id;
                TeacherTrainingDetailsActivity.start(getActivity(), id);
            }
        });
        mTeacherTrainingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request is sent; SuccessData then sees page
                // greater than 1 and appends instead of replacing.
                page++;
                mPresenter.getTrainingList("1", trainType, year, role, departmentId, groupId, kemu, endterStatus, page);
            }
        }, recyclerView);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Load-more is switched off during a refresh so a page-2 request cannot interleave
                // with the reload; SuccessData turns it back on.
                mTeacherTrainingAdapter.setEnableLoadMore(false);
                mPresenter.getTrainingList("1", trainType, year, role, departmentId, groupId, kemu, endterStatus, page);
            }
        });
    }

    /**
     * Rebuilds the row of selected-filter chips from map. The last key gets grey text and no
     * arrow, and earlier keys get blue text with an arrow. For example, with entries {0→2, 3→1},
     * key 0 shows its second child in blue and key 3 shows its first child in grey.
     */
    private void setSelectTitle() {
        mWrapLinearLayout.removeAllViews();
        int count = 0;
        for (Integer key : map.keySet()) {
            count++;
            // This guard skips zero-valued entries. Count still includes every key, so the last
            // chip styling refers to the last key in the map.
            if (map.get(key) != 0) {
                View mView = View.inflate(getActivity(), R.layout.layout_select_title, null);
                TextView tv = mView.findViewById(R.id.tv_title);
                tv.setText(trainingLabelBeans.get(key).getItem().get(map.get(key)).getName());
                if (count == map.keySet().size()) {
                    tv.setTextColor(getResources().getColor(R.color.main_5C5E63));
                    tv.setCompoundDrawables(null, null, null, null);
                } else {
                    tv.setTextColor(getResources().getColor(R.color.blue_4A88FB));
                    Drawable nav_up = getResources().getDrawable(R.drawable.icon_select_title_arrow);
                    // setCompoundDrawables draws nothing without bounds, so the arrow is sized to
                    // its intrinsic minimum dimensions.
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tv.setCompoundDrawables(null, null, nav_up, null);
                }

                mWrapLinearLayout.addView(mView);
            }
        }
    }

    /**
     * 显示Loading
     */
    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }


    /**
     * 没有网络
     */
    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    /**
     * 暂无数据
     */
    @Override
    public void NoData() {
        multipleStatusView.showEmpty();
    }

    /**
     * 请求数据失败
     */
    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    /**
     * 错误描述
     */
    @Override
    public void showErrorMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void SuccessData(Object obj) {
        TrainingListBean trainingListBean = ((TrainingListBean) obj);
        // Page 1 comes from a refresh, so the list is replaced. If the rows do not fill the
        // screen, load-more is disabled, because scrolling could never trigger it.
        if (page == 1) {
            mTeacherTrainingAdapter.setNewData(trainingListBean.data);
            mTeacherTrainingAdapter.disableLoadMoreIfNotFullPage();
        } else {
            mTeacherTrainingAdapter.addData(trainingListBean.data);
        }
        multipleStatusView.showContent();
        // This re-enables load-more, which the refresh listener disabled, after any successful
        // result.
        mTeacherTrainingAdapter.setEnableLoadMore(true);
    }

    /**
     * rx 的transformer
     */
    @Override
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when the app bar is fully expanded and negative as it collapses.
        // Pull-to-refresh is therefore allowed only at full expansion, so it does not compete with
        // collapsing.
        if (verticalOffset >= 0) {
            mRefreshLayout.setEnabled(true);
        } else {
            mRefreshLayout.setEnabled(false);
        }
        if (verticalOffset == 0) {
            setToolbarVisibility(View.GONE);
            mToolbar.setAlpha(0f);
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (mWrapLinearLayout.getChildCount() > 0) {
                setToolbarVisibility(View.VISIBLE);
                mToolbar.setAlpha(1f);
            } else {
                setToolbarVisibility(View.GONE);
            }

        } else {
            if (mWrapLinearLayout.getChildCount() > 0) {
                setToolbarVisibility(View.VISIBLE);
                // The toolbar fades in over the first 400 pixels of scroll. For example, an offset
                // of -100 gives 0.25, and -10 gives 0.025, which is forced to 0 by the threshold
                // below.
                float alpha = Math.abs(verticalOffset) / 400f;
                if (alpha < 0.05) {

                    alpha = 0f;
                }
                mToolbar.setAlpha(alpha);
            } else {
                setToolbarVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置显示隐藏
     */
    private void setToolbarVisibility(int visibility) {
        // Visibility is only set when it changes, because this runs on every offset callback.
        if (mToolbar.getVisibility() != visibility) {
            mToolbar.setVisibility(visibility);
        }
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void setTrainingLabelBean(List<TrainingLabelBean> bean) {
        // Categories are appended, and the selection listener is attached only after the view has
        // data to report positions against.
        trainingLabelBeans.addAll(bean);
        mCategoryToolView.setData(trainingLabelBeans);
        mCategoryToolView.setOnSelectListener(this);
    }

    @Override
    public void isLoadMore(boolean isLoadMore) {
        // Ends the pull-to-refresh animation for both first-page and next-page responses. The flag
        // then decides whether more pages can be requested.
        mRefreshLayout.finishRefresh();
        if (isLoadMore) {
            mTeacherTrainingAdapter.loadMoreComplete();
        } else {
            mTeacherTrainingAdapter.loadMoreEnd();
        }
    }

    /**
     * Puts the subject categories for a department at index 4, replacing any existing subject
     * category. Map keys at 4 or above move by the net change in category count. For example,
     * inserting one category with no previous subject gives shift 1, so keys 4 and 5 become 5 and
     * 6. Replacing one with one gives shift 0, so the keys are left as they are.
     */
    @Override
    public void setSubjectByDepartment(List<TrainingLabelBean> bean) {
        int shift = bean.size();
        if (isHaveKeMu()) {
            trainingLabelBeans.remove(4);
            mCategoryToolView.removeViewAt(4);
            shift--;
        }

        trainingLabelBeans.addAll(4, bean);

        mCategoryToolView.addData(4, bean);
        if (shift != 0) {
            // A new map is built because changing keys while iterating over map's entries is not
            // allowed.
            Map<Integer, Integer> shifted = new TreeMap<>();
            for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                int key = entry.getKey();
                shifted.put(key >= 4 ? key + shift : key, entry.getValue());
            }
            map.clear();
            map.putAll(shifted);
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

    private boolean isHaveKeMu() {
        // The subject category is recognised by content: a category at index 4 counts as subjects
        // only if one of its children has type "kemu".
        if (trainingLabelBeans != null && trainingLabelBeans.size() > 4) {
            for (TrainingChildLabelBean trainingChildLabelBean : trainingLabelBeans.get(4).getItem()) {
                if ("kemu".equals(trainingChildLabelBean.getType())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, TeacherTrainingActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onSelect(int parentPosition, int childPosition) {
        // Child 0 clears the selection for that category, so no chip is shown for it.
        if (childPosition == 0) {
            if (map.containsKey(parentPosition)) {
                map.remove(parentPosition);
            }
        } else {
            map.put(parentPosition, childPosition);
        }
        String type = trainingLabelBeans.get(parentPosition).getItem().get(childPosition).getType();
        // The map is already updated at this point, but an item with an empty type leaves the
        // filters alone and returns without redrawing chips or refreshing.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        String value = trainingLabelBeans.get(parentPosition).getItem().get(childPosition).getId();
        switch (type) {
            case "trainType":
                trainType = value;
                break;
            case "year":
                year = value;
                break;
            case "role":
                role = value;
                break;
            case "department":
                departmentId = value;
                // A new department invalidates any chosen subject, so both the subject filter and
                // its map entry at 4 are cleared.
                kemu = "";
                if (isHaveKeMu() && map.containsKey(4)) {
                    map.remove(4);
                }
                // A department id leads to a request for that department's subjects, which arrive
                // through setSubjectByDepartment. An empty id means no department, so the subject
                // category is removed directly.
                if (!TextUtils.isEmpty(departmentId))
                    mPresenter.getSubjectByDepartment(departmentId);
                else {
                    if (isHaveKeMu()) {
                        //可能有科目数据所以先移除
                        trainingLabelBeans.remove(4);
                        mCategoryToolView.removeViewAt(4);
                        // Removing index 4 moves the following category down one place, so its
                        // selection at key 5 is moved to key 4.
                        if (map.containsKey(5)) {
                            map.put(4, map.get(5));
                            map.remove(5);
                        }
                    }
                }
                break;
            case "kemu":
                kemu = value;
                break;
            case "endterStatus":
                endterStatus = value;
                break;
        }
        // Every handled selection redraws the chips and reloads from page 1 with the updated
        // filters.
        setSelectTitle();
        mRefreshLayout.autoRefresh();
    }

}
