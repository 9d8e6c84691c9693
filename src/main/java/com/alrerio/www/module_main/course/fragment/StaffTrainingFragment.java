/*
 * Shows a paged list of staff training items that the user can filter by choosing entries from
 * label categories. initView wires the views, asks the presenter for the categories and starts a
 * refresh. A refresh resets the page to 1 and requests the list with the fixed value "2" and the
 * current trainType and endterStatus filters. Results come back through SuccessData and
 * isLoadMore. A category choice updates the filters and the selection map, rebuilds the title
 * chips and refreshes again. The app bar offset turns pull-to-refresh on or off and fades in a
 * toolbar that holds the chips.
 */
package com.alrerio.www.module_main.course.fragment;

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
import com.alrerio.www.module_main.course.mvp.contranct.StaffTrainingContranct;
import com.alrerio.www.module_main.course.mvp.presenter.StaffTrainingPresenter;
import com.alrerio.www.module_main.course.ui.StaffTrainingDetailsActivity;
import com.alrerio.www.module_main.course.view.WrapLinearLayout;
import com.alrerio.www.module_main.course.view.category_view.CategoryToolView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Serves as the presenter's view, reacts to app bar scrolling and receives category selections, so
 * all three paths share the page, filter and selection fields.
 */
public class StaffTrainingFragment extends MvpFragment<StaffTrainingPresenter> implements StaffTrainingContranct.View, AppBarLayout.OnOffsetChangedListener, CategoryToolView.OnSelectListener {


    private TopBarView course_tb;
    private SmartRefreshLayout mRefreshLayout;
    private MultipleStatusView multipleStatusView;
    private RecyclerView mRecyclerView;
    private TeacherTrainingAdapter mTeacherTrainingAdapter;
    /**
     * Starts at 1 and is reset to 1 on refresh and incremented on load-more; SuccessData reads it
     * to decide whether to replace the list or append to it.
     */
    private int page=1;
    /**
     * Filter ids sent with every list request; both stay empty until onSelect picks a child whose
     * type matches.
     */
    private String trainType="";
    private String endterStatus="";
    private WrapLinearLayout mWrapLinearLayout;
    private CategoryToolView mCategoryToolView;
    private AppBarLayout mAppBarLayout;
    private Toolbar mToolbar;

    /**
     * Maps category position to selected child position, kept in ascending key order so the chips
     * appear in category order; child 0 means no selection and removes the key.
     */
    private Map<Integer,Integer> map = new TreeMap<Integer, Integer>(new Comparator<Integer>() {
        public int compare(Integer obj1, Integer obj2){
            return obj1.compareTo(obj2);
        }
    });
    /**
     * Category list that onSelect and setSelectTitle index by position; it only grows, through
     * setTrainingLabelBean.
     */
    private List<TrainingLabelBean> trainingLabelBeans = new ArrayList<>();

    @Override
    protected StaffTrainingPresenter onCreatePresenter() {
        return new StaffTrainingPresenter(this);
    }


    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.activity_staff_training);
        initView();
    }

    @Override
    public void initView() {
        course_tb=getViewById(R.id.course_tb);
        course_tb.setTitle("员工培训");
        multipleStatusView=(MultipleStatusView)getViewById(R.id.mFilterContentView);
        multipleStatusView.showContent();
        // Loading is what stays visible until SuccessData switches the view to its content.
        multipleStatusView.showLoading();
        mRefreshLayout=getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(mRefreshLayout, getActivity()).defaultRefreSh();
        mWrapLinearLayout = getViewById(R.id.ll_select_title);
        mCategoryToolView = getViewById(R.id.toolsview);
        mAppBarLayout = getViewById(R.id.appbar);
        mAppBarLayout.addOnOffsetChangedListener(this);
        mToolbar = getViewById(R.id.tb_title);
        mRecyclerView=getViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTeacherTrainingAdapter=new TeacherTrainingAdapter(R.layout.item_teacher_training);
        // Paging is done by the adapter's end-of-list load-more, and the refresh layout's own
        // load-more is turned off so that only one mechanism asks for the next page.
        mTeacherTrainingAdapter.setEnableLoadMore(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setAdapter(mTeacherTrainingAdapter);
        // Categories are requested separately from the list and arrive later in
        // setTrainingLabelBean.
        mPresenter.getTrainingLabelBean();

        mRefreshLayout.autoRefresh();
        setListener();
    }

    @Override
    public void setListener() {
        course_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON){
                    getActivity().finish();
                }
            }
        });
        mTeacherTrainingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped item by its id.
                TrainingListBean.DataBean dataBean = mTeacherTrainingAdapter.getItem(position);
                int id = dataBean.id;
                StaffTrainingDetailsActivity.start(getActivity(),id);
            }
        });
        mTeacherTrainingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page is advanced before the request, so the request asks for the next page under
                // the current filters.
                page++;
                mPresenter.getTrainingList("2",trainType,endterStatus,page);
            }
        },mRecyclerView);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                // Load-more is paused while page 1 reloads so that an append cannot interleave
                // with it; SuccessData turns it back on.
                mTeacherTrainingAdapter.setEnableLoadMore(false);
                mPresenter.getTrainingList("2",trainType,endterStatus,page);
            }
        });
    }

    /**
     * 更换title
     */
    private void setSelectTitle(){
        // Rebuilds every chip from scratch from the map on each call.
        mWrapLinearLayout.removeAllViews();
        int index = 0;
        // index counts every key, so the chip for the highest category key gets gray text and no
        // arrow, and earlier chips get blue text with an arrow.
        for (Integer integer : map.keySet()) {
            index++;
            // onSelect never stores 0, so in practice this guard passes for every key.
            if (map.get(integer) !=0) {
                View inflate =  View.inflate(getActivity(), R.layout.layout_select_title, null);
                TextView viewById = inflate.findViewById(R.id.tv_title);
                if (index == map.keySet().size()) {
                    viewById.setTextColor(getResources().getColor(R.color.main_5C5E63));
                    viewById.setCompoundDrawables(null,null,null,null);
                } else {
                    viewById.setTextColor(getResources().getColor(R.color.blue_4A88FB));
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_select_title_arrow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewById.setCompoundDrawables(null,null,drawable,null);
                }
                // Example: with the map {0→2, 1→1}, the first chip shows child 2 of category 0 in
                // blue with an arrow, and the second shows child 1 of category 1 in gray.
                viewById.setText(trainingLabelBeans.get(integer).getItem().get(map.get(integer)).getName());
                mWrapLinearLayout.addView(inflate);
            }
        }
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
        TrainingListBean listBean= (TrainingListBean) data;
        // On page 1 the list is replaced, and load-more is disabled if the items do not fill the
        // screen; later pages are appended.
        if (page == 1){
            mTeacherTrainingAdapter.setNewData(listBean.data);
            mTeacherTrainingAdapter.disableLoadMoreIfNotFullPage();
        }else {
            mTeacherTrainingAdapter.addData(listBean.data);
        }
        multipleStatusView.showContent();
        mTeacherTrainingAdapter.setEnableLoadMore(true);
    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offsets are 0 when the bar is fully expanded and negative while it collapses, so
        // pull-to-refresh only works at the top.
        if(verticalOffset >= 0){
            mRefreshLayout.setEnabled(true);
        }else{
            mRefreshLayout.setEnabled(false);
        }
        if (verticalOffset == 0) {
            setToolbarVisibility(View.GONE);

            mToolbar.setAlpha(0f);
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (mWrapLinearLayout.getChildCount() > 0) {
                setToolbarVisibility(View.VISIBLE);
                mToolbar.setAlpha(1);
            } else {
                setToolbarVisibility(View.GONE);
            }

        } else {
            if (mWrapLinearLayout.getChildCount() > 0) {
                setToolbarVisibility(View.VISIBLE);
                // Fade follows the scroll, e.g. an offset of -200 gives an alpha of 0.5; offsets
                // smaller than 20 in size give under 0.05 and are snapped to 0.
                float alpha = Math.abs(verticalOffset) / 400f;
                if (alpha < 0.05) {
                    alpha = 0;
                }
                mToolbar.setAlpha(alpha);
            } else {
                setToolbarVisibility(View.GONE);
            }
        }
    }
    private void setToolbarVisibility(int visibility) {
        // Skips setVisibility when the state is unchanged, because this runs on every scroll
        // frame.
        if (mToolbar.getVisibility() != visibility) {
            mToolbar.setVisibility(visibility);
        }
    }


    @Override
    public void setTrainingLabelBean(List<TrainingLabelBean> trainingLabelBeanList) {
        // Appends rather than replaces, so a second delivery would duplicate the categories.
        trainingLabelBeans.addAll(trainingLabelBeanList);
        mCategoryToolView.setData(trainingLabelBeans);
        mCategoryToolView.setOnSelectListener(this);
    }

    @Override
    public void isLoadMore(boolean load) {
        // Ends the refresh spinner on every result; true means more pages may follow and false
        // marks the end of the list.
        mRefreshLayout.finishRefresh();
        if (load){
            mTeacherTrainingAdapter.loadMoreComplete();
        }else{
            mTeacherTrainingAdapter.loadMoreEnd();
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

    @Override
    public void onSelect(int parentPosition, int childPosition) {
        // Child 0 clears that category's chip, and any other child records the choice.
        if (childPosition == 0) {
            if (map.containsKey(parentPosition)) {
                map.remove(parentPosition);
            }
        } else {
            map.put(parentPosition, childPosition);
        }
        String type=trainingLabelBeans.get(parentPosition).getItem().get(childPosition).getType();
        // An empty type returns before the chips are rebuilt or a refresh is started, even though
        // the map was already changed.
        if (TextUtils.isEmpty(type)){
            return;
        }else{
         String id=trainingLabelBeans.get(parentPosition).getItem().get(childPosition).getId();
         // Example: a child with type "trainType" and id "5" sets trainType to "5"; any other type
         // changes neither filter but still rebuilds the chips and refreshes.
         switch (type){
             case "trainType":
                 trainType=id;
                 break;
             case "endterStatus":
                 endterStatus=id;
                 break;
         }
        }
        setSelectTitle();
        mRefreshLayout.autoRefresh();
    }

    @Override
    public boolean isLazyFragment() {
        // Returning false makes the base fragment build the view eagerly rather than on first
        // show.
        return false;
    }
}
