/*
 * Runs the monitor search screen: a keyword box, a paged result list with pull-to-refresh and
 * load-more, and a list of past searches. On creation it asks the presenter for the history.
 * Pressing the keyboard's search key sends a page-1 query, and the presenter answers through the
 * MonitorSeekView callbacks below. These callbacks switch between the history, result and empty
 * panels and advance the shared page counter. A tap on either list records the click through the
 * presenter, then opens an address or place detail screen based on the item's type.
 */
package com.melnono.oa.ui.home.work.monitor.seek;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.AccountManage;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.MonitorSeekEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.detail.addressdetail.AddressDetailActivity;
import com.melnono.oa.ui.home.work.monitor.detail.placedetail.PlaceDetailActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MonitorSeek extends BaseActivity<MonitorSeekContract.MonitorSeekView,
        MonitorSeekPresenter> implements MonitorSeekContract.MonitorSeekView {
    private MonitorSeekViewHolder mMonitorSeekViewHolder;
    private RefreshLayout refreshLayout, loadmoreRefresh;
    /**
     * The next page to request. It starts at 0, is set to 1 by a new search or a refresh, and goes
     * up by one only after a non-empty result.
     */
    private int page;
    /*每页条数*/
    private String size = "15";
    /**
     * The last submitted keyword. Load-more and refresh reuse it, so they page through the same
     * query even if the box has been edited since.
     */
    private String wd = "";

    /**
     * Mirrors the result adapter's data in the same order, so a click position can be resolved to
     * an entity.
     */
    List<MonitorSeekEntity> dataSeek = new ArrayList<>();
    List<MonitorSeekEntity> dataSeekrecorder = new ArrayList<>();
    /**
     * The coordinates are read once when the activity is built and are sent with every search and
     * history request.
     */
    private String lon = AccountManage.getLongitude();
    private String lat = AccountManage.getLatitude();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_search;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected MonitorSeekPresenter initPresenter() {
        return new MonitorSeekPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        mMonitorSeekViewHolder = new MonitorSeekViewHolder(view, this);
        return mMonitorSeekViewHolder;
    }

    private void initView() {
        // The history request is sent before any search, so the history panel shows first when it
        // is non-empty.
        mPresenter.searchrecorder(lon, lat);//搜索历史记录搜索
//                     搜索框     监听搜索框内容的变化
        mMonitorSeekViewHolder.etSearch.addTextChangedListener(new TextWatcher() {
            // Shows the clear icon only while the box holds text. Tapping the icon sets the text
            // to "", which fires this again and hides the icon.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //   文本改变的时候  对于文本不能为空的判断
                if (!TextUtils.isEmpty(mMonitorSeekViewHolder.etSearch.getText().toString())) {
                    //                    判断ivempty 是否显示
                    mMonitorSeekViewHolder.ivEmpty.setVisibility(View.VISIBLE);

                } else {
                    mMonitorSeekViewHolder.ivEmpty.setVisibility(View.GONE);

                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int
                    count, int after) {

            }
        });

        mMonitorSeekViewHolder.ivEmpty.setOnClickListener(v ->
                mMonitorSeekViewHolder.etSearch.setText(""));

//                      搜索点击键盘的确定  触发事件

        mMonitorSeekViewHolder.etSearch.setOnEditorActionListener((v, actionId, event) -> {

//                判断是否点击键盘的搜索键
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A new search always restarts at page 1, so searchSuccess replaces the list
                // instead of appending to it.
                page = 1;
//                         点击键盘的搜索     调取网络请求
                wd = mMonitorSeekViewHolder.etSearch.getText().toString();
                mPresenter.searchMonitor(wd, String.valueOf(page), size, lon, lat);

//                        自动隐藏并关闭键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                // Returning true consumes the search action. Other editor actions return false and
                // keep their default handling.
                return true;
            }
            return false;
        });


//                         点击取消 结束当前页面
        mMonitorSeekViewHolder.tvTopCancel.setOnClickListener(v -> {
            finish();
        });

        //        下拉刷新 上拉加载更多
        mMonitorSeekViewHolder.ll_search_list.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Kept so refrshstate can end the load-more spinner when a response arrives.
                loadmoreRefresh = refreshlayout;
//                        加载超时时长
                refreshlayout.finishLoadMore(100000);
//                   请求下一页，page 在成功后递增
                mPresenter.searchMonitor(wd, String.valueOf(page), size, lon, lat);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshLayout = refreshlayout;

                refreshlayout.finishRefresh(100000);

                // Resetting to 1 makes the reply replace the whole list rather than append to it.
                page = 1;
                mPresenter.searchMonitor(wd, String.valueOf(page), size, lon, lat);


            }
        });



        // Records the click first, then opens details. Type 2 opens AddressDetailActivity with
        // addressId, type 1 opens PlaceDetailActivity with placeId, and any other type is only
        // recorded.
        mMonitorSeekViewHolder.mMonitorNewListItem.setmMonitorLisCallBack(position -> {
//                   记录点击并进入详情页
            mPresenter.recordMonitor(String.valueOf(BeanManager.getInstance().getUserInfo().userId), dataSeek.get(position).id, String.valueOf(dataSeek.get(position).type));
            if (dataSeek.get(position).type == 2) {

                startActivity(new Intent(MonitorSeek.this,
                        AddressDetailActivity.class).
                        putExtra("addressId", dataSeek.get(position).id).
                        putExtra("activityType", "MonitorSeek"));
            } else if
            (dataSeek.get(position).type == 1) {
                startActivity(new Intent(MonitorSeek.this,
                        PlaceDetailActivity.class).
                        putExtra("placeId", dataSeek.get(position).id).
                        putExtra("activityType", "AttentionFragmentS"));
            }
        });
        /**搜索的历史记录*/
        mMonitorSeekViewHolder.recorderListItem.setmMonitorLisCallBack(position -> {
            // Same flow as the result list, but positions index dataSeekrecorder, which
            // searchrecorderSuccess keeps in step with the history adapter.
            mPresenter.recordMonitor(String.valueOf((BeanManager.getInstance().getUserInfo().userId)),

                    dataSeekrecorder.get(position).id,

                    String.valueOf(dataSeekrecorder.get(position).type));
            if (dataSeekrecorder.get(position).type == 2) {

                startActivity(new Intent(MonitorSeek.this,
                        AddressDetailActivity.class).
                        putExtra("addressId", dataSeekrecorder.get(position).id).
                        putExtra("activityType", "MonitorSeek"));
            } else if
            (dataSeekrecorder.get(position).type == 1) {
                startActivity(new Intent(MonitorSeek.this,
                        PlaceDetailActivity.class).
                        putExtra("placeId", dataSeekrecorder.get(position).id).
                        putExtra("activityType", "AttentionFragmentS"));
            }
        });
    }

    @Override
    public void searchSuccess(List<MonitorSeekEntity> data) {
        // Stops whichever spinner started the request before the lists change.
        refrshstate();

        // page is still 1 here for a fresh search or a refresh. This branch swaps the history
        // panel for the result list and replaces both the adapter data and dataSeek.
        if (page == 1) {
            mMonitorSeekViewHolder.searchEmptyFragmentlayout.setVisibility(View.GONE);
            mMonitorSeekViewHolder.ll_search_list.setVisibility(View.VISIBLE);
            mMonitorSeekViewHolder.llHistory.setVisibility(View.GONE);

            mMonitorSeekViewHolder.mMonitorNewListItem.setmData(data);
            dataSeek.clear();
            dataSeek.addAll(data);
        } else {
            mMonitorSeekViewHolder.mMonitorNewListItem.addmData(data);
            dataSeek.addAll(data);
        }
        // Example: a search sets page to 1; its success makes it 2; load-more requests "2"; that
        // success makes it 3. An empty reply leaves page unchanged, so the next load-more asks for
        // the same page again.
        page++;

    }

    /**
     * 没有数据
     */
    @Override
    public void searchEmpty(String page) {
        refrshstate();

        // page is the page_index string the presenter echoes from the request. A first-page miss
        // shows the empty panel, and a later miss only shows a toast.
        if ("1".equals(page)) {
            mMonitorSeekViewHolder.searchEmptyFragmentlayout.setVisibility(View.VISIBLE);
            mMonitorSeekViewHolder.ll_search_list.setVisibility(View.GONE);
            mMonitorSeekViewHolder.llHistory.setVisibility(View.GONE);
        } else {
            ToastAlert.showShort("没有更多数据");
        }

    }

    /**
     * 请求失败
     */
    @Override
    public void searchFailure(String errorMsg) {
        refrshstate();
        ToastAlert.showShort(errorMsg);
    }


    /**
     * 点击失败
     */
    @Override
    public void recordFailure(String errorMsg) {
        ToastAlert.showShort(errorMsg);
    }


    /**
     * 历史记录
     */
    @Override
    public void searchrecorderSuccess(List<MonitorSeekEntity> data) {
        // Shows the history panel and hides the results and the empty panel.
        mMonitorSeekViewHolder.llHistory.setVisibility(View.VISIBLE);
        mMonitorSeekViewHolder.searchEmptyFragmentlayout.setVisibility(View.GONE);
        mMonitorSeekViewHolder.ll_search_list.setVisibility(View.GONE);


        mMonitorSeekViewHolder.recorderListItem.setmData(data);
        dataSeekrecorder.clear();
        dataSeekrecorder.addAll(data);
    }

    /**
     * 历史记录搜索为空
     */
    @Override
    public void searchrecorderEmpty() {
        // With no history, all three panels are hidden and only the search bar stays visible.
        mMonitorSeekViewHolder.llHistory.setVisibility(View.GONE);
        mMonitorSeekViewHolder.searchEmptyFragmentlayout.setVisibility(View.GONE);
        mMonitorSeekViewHolder.ll_search_list.setVisibility(View.GONE);
    }

    /**
     * 终止刷新  loading状态
     */
    private void refrshstate() {
        // Each layout is stored only after its first pull, so it may still be null when a typed
        // search returns.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (loadmoreRefresh != null) {
            loadmoreRefresh.finishLoadMore();

        }
    }
}
