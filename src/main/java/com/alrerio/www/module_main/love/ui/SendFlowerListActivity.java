/*
 * Shows, for one staff member, a paged list of the users who sent flowers, under a header with
 * that member's avatar and name. start() packs the avatar URL, name and staff number into the
 * Intent, and initView reads them back. initView requests page 1 with a page size of 20 through
 * the presenter, while the refresh and load-more listeners request further pages. Every response
 * arrives in getSuccessData, which replaces or extends the shared list, advances the page counter,
 * shows the total flower count and ends whichever refresh animation is running.
 */
package com.alrerio.www.module_main.love.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wangbo.smartrefresh.layout.api.RefreshLayout;
import com.wangbo.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wangbo.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.love.adapter.SendFlowersAdapter;
import com.alrerio.www.module_main.love.bean.DonateLikeBean;
import com.alrerio.www.module_main.love.mvp.contranct.SendFlowerContranct;
import com.alrerio.www.module_main.love.mvp.presenter.SendFlowerPresenter;
import com.alrerio.www.module_main.utils.GlideUtils;
import com.alrerio.www.module_main.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SendFlowerListActivity extends MvpActivity<SendFlowerPresenter> implements SendFlowerContranct.SendFlowerView {
    private TopBarView course_tb;
    private MultipleStatusView multipleStatusView;
    private ImageView iv_head;
    private TextView tv_name, tv_flowers;

    private SendFlowersAdapter mSendFlowersAdapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rcv_total;
    /**
     * The adapter is built on this same list, so it is changed in place and then followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<DonateLikeBean.UserListBean> mData = new ArrayList<>();
    /**
     * Holds the next page to request; it advances only when a response brings at least one row.
     */
    private int page = 1;

    @Override
    protected SendFlowerPresenter onCreatePresenter() {
        return new SendFlowerPresenter(this);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sendflowers);
        multipleStatusView = (MultipleStatusView) this.getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        // The loading state stays until getSuccessData switches to content or a status callback
        // shows no network, empty or error.
        multipleStatusView.showLoading();
        course_tb = (TopBarView) getViewById(R.id.course_tb);
        course_tb.setTitle("爱心榜");
        iv_head = (ImageView) getViewById(R.id.iv_head);
        tv_name = (TextView) getViewById(R.id.tv_name);
        tv_flowers = (TextView) getViewById(R.id.tv_flowers);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        rcv_total = (RecyclerView) getViewById(R.id.rcv_total);
        RefreshUtils.getInstance(refreshLayout, this).defaultRefreSh();
        refreshLayout.setEnableLoadMore(true);

        mSendFlowersAdapter = new SendFlowersAdapter(mData, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcv_total.setLayoutManager(manager);
        rcv_total.setAdapter(mSendFlowersAdapter);
        GlideUtils.showCircleImage(this, getIntent().getStringExtra("heard"), R.drawable.love_user_head, iv_head);
        tv_name.setText(getIntent().getStringExtra("name"));
        // The page size is always "20"; a missing staff_no extra falls back to 0.
        mPresenter.getdonationLikeUserlist(String.valueOf(page), String.valueOf(20),String.valueOf(getIntent().getIntExtra("staff_no",0)));
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes getSuccessData replace the list instead of appending to it.
                page = 1;
                mPresenter.getdonationLikeUserlist(String.valueOf(page), String.valueOf(20),String.valueOf(getIntent().getIntExtra("staff_no",0)));
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No increment here: getSuccessData has already moved page past the last page that
                // returned rows.
                mPresenter.getdonationLikeUserlist(String.valueOf(page), String.valueOf(20),String.valueOf(getIntent().getIntExtra("staff_no",0)));
            }
        });


    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        course_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    // The top bar's left button closes the screen.
                    case TopBarView.ACTION_LEFT_BUTTON:
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * This callback and the next two do nothing; loading and failures are shown through the status
     * view methods below.
     */
    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showErrorMsg(String msg) {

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

    /**
     * Left empty; list data reaches this screen only through getSuccessData.
     */
    @Override
    public void SuccessData(Object data) {

    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return null;
    }


    /**
     * The extra keys must match those read in initView and the refresh listeners, and staff_no is
     * stored as an int.
     */
    public static void start(Context context, String heard_url, String name,int staff_no) {
        Intent intent = new Intent(context, SendFlowerListActivity.class);
        intent.putExtra("heard", heard_url);
        intent.putExtra("name", name);
        intent.putExtra("staff_no", staff_no);
        context.startActivity(intent);
    }

    @Override
    public void getSuccessData(DonateLikeBean data) {
        // Trace: page 1 returns 20 rows, so the list is replaced and page becomes 2; load more
        // returns 5, which are appended, and page becomes 3; the next load returns 0 rows, so the
        // "no more data" toast shows and page stays 3. An empty first page leaves the old rows and
        // page untouched.
        if (page == 1) {
            if (data.getList().size() > 0) {
                mData.clear();
                mData.addAll(data.getList());
                mSendFlowersAdapter.setmBottomCount(0);
                mSendFlowersAdapter.notifyDataSetChanged();
                page++;
            }
        } else {
            if (data.getList().size() > 0) {
                mData.addAll(data.getList());
                mSendFlowersAdapter.setmBottomCount(0);

                mSendFlowersAdapter.notifyDataSetChanged();
                page++;
            } else {
                ToastUtils.INSTANCE.reToast("没有更多数据了",this);
                // The bottom count is 1 only after an empty later page; every non-empty response
                // sets it back to 0.
                mSendFlowersAdapter.setmBottomCount(1);
                mSendFlowersAdapter.notifyDataSetChanged();

            }
        }
        // The total comes from the response itself, so it is refreshed on every page, not summed
        // from the list.
        String s = "共收到 <font color=\"#FD092B\">" + data.getLike_count() + "</font> 朵花花";
        tv_flowers.setText(Html.fromHtml(s));

        // Both are finished because either the refresh or the load-more gesture may have started
        // the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        multipleStatusView.showContent();
    }
}
