/*
 * Lists the user's comments in a paged list with pull-to-refresh. The page field is the shared
 * cursor: refresh, retry and an EventBus message with code 203 reset it to 1, and load-more reuses
 * its current value. SuccessData clears the list when page is 1, appends the result and then
 * increments page. The status callbacks switch MultipleStatusView between loading, empty,
 * no-network, error and content, and isLoadMore stops both refresh animations. Tapping an item
 * opens CommentDetailctivity, and tapping a video opens MelnoNoShowActivity.
 */
package com.example.module_employees_world.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.bean.MineCommentListBean;
import com.example.module_employees_world.contranct.MineCommentContranct;
import com.example.module_employees_world.melnono_show.MelnoNoShowActivity;
import com.example.module_employees_world.presenter.MineCommentPresenter;
import com.example.module_employees_world.ui.CommentDetailctivity;
import com.example.module_employees_world.ui.nmain.adapter.MineCommentdapter;
import com.example.module_employees_world.utils.RxBusMessageBean;
import com.example.module_employees_world.view.HTRefreshHeaderView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.utils.ToastUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineCommentActivity extends MvpActivity<MineCommentPresenter> implements MineCommentContranct.View, MineCommentdapter.ItemClickListener {
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mRecyclerView;
    private MineCommentdapter mineCommentdapter;
    /**
     * Backing list handed to the adapter; SuccessData changes it in place and passes it back to
     * the adapter.
     */
    private List<MineCommentListBean.ListBean> discussListBeans;
    private View ivBack;
    /**
     * The page to request next; after a successful load it already points at the following page.
     */
    private int page = 1;

    @Override
    protected MineCommentPresenter onCreatePresenter() {
        return new MineCommentPresenter(this, this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void showLoadV(String isLoad) {

    }

    @Override
    public void showErrorMsg(String msg) {

    }


    @Override
    public void closeLoadV() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtilNeiXun.setStatusLayout(this, Color.parseColor("#007AFF"));
        StatusBarUtilNeiXun.StatusBarDarkMode(this, StatusBarUtilNeiXun.StatusBarLightMode(this));
        setContentView(R.layout.nfragment_mine_comment);
        // Paired with the unregister in onDestroy; without it, onMessageEventComment never
        // receives messages.
        EventBus.getDefault().register(this);

        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        smartRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) getViewById(R.id.mRecyclerView);
        ivBack = getViewById(R.id.ivBack);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setHasFixedSize(true);
        discussListBeans = new ArrayList<>();
        mineCommentdapter = new MineCommentdapter(this, discussListBeans, this);
        mRecyclerView.setAdapter(mineCommentdapter);
        RefreshUtils.getInstance(smartRefreshLayout, this).defaultRefreSh();
        RefreshUtils.getInstance(smartRefreshLayout, this.getApplicationContext()).ReshfreHeadStyle(new HTRefreshHeaderView(this));//设置下拉头
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        multipleStatusView.showLoading();
        // This reload handler requests the current page without resetting it, unlike the retry
        // listener in setListener, which goes back to page 1.
        multipleStatusView.onRelaodClickListener = v -> {
            multipleStatusView.showLoading();
            mPresenter.getMineComment(page);
        };
        setListener();

        // The first request uses page 1, so SuccessData replaces the list instead of appending to
        // it.
        mPresenter.getMineComment(page);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        multipleStatusView.setOnRetryClickListener(v -> {
            multipleStatusView.showLoading();
            page = 1;
            mPresenter.getMineComment(page);
        });
        // A pull-down reset to page 1 makes the next SuccessData clear the old items before adding
        // new ones.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            mPresenter.getMineComment(page);
        });
        // No reset is needed here, because SuccessData has already advanced page past the last
        // loaded one.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMineComment(page));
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
        // With nothing on screen, shows the full-screen error. With items already shown, keeps
        // them, stops both spinners and shows a toast.
        if (discussListBeans == null || discussListBeans.size() == 0) {
            multipleStatusView.showError(true);
        } else {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
            ToastUtils.showToast(this, "网络连接不可用");
        }
    }


    @Override
    public void SuccessData(Object result) {
        // For example, after pages 1 and 2 load, page is 3. A refresh sets it to 1, the reply
        // replaces the list, and page becomes 2.
        if (page == 1) {
            discussListBeans.clear();
        }
        // result must be a collection of ListBean; the cast is unchecked.
        discussListBeans.addAll((Collection<? extends MineCommentListBean.ListBean>) result);
        mineCommentdapter.setUpdataBeans(discussListBeans);
        mineCommentdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
        // page advances only on success, so a failed load-more asks for the same page again.
        page++;
    }

    @Override
    public LifecycleTransformer binLifecycle() {
        // Returns RxLifecycle's transformer tied to this activity, unlike the other screens here,
        // which return null.
        return bindToLifecycle();
    }

    @Override
    public void isLoadMore(boolean isNull) {
        // Stops both animations because this callback can follow either a refresh or a load-more.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onClick(View view, MineCommentListBean.ListBean listBean, int position) {
        Intent intent = new Intent(this, CommentDetailctivity.class);
        // The comment id is passed as a string, together with ComeFrom set to 2.
        intent.putExtra("CommentDetailctivity", listBean.id + "");
        intent.putExtra("ComeFrom", 2);
        startActivity(intent);
    }

    @Override
    public void onClickVideo(View view, MineCommentListBean.ListBean listBean, int position) {
        // Only items with a non-empty videoCover respond; taps on other items are ignored.
        if (listBean.videoCover != null && !"".equals(listBean.videoCover)) {
            Intent intent = new Intent(this, MelnoNoShowActivity.class);
            // Here the id goes in unconverted, unlike the string extra in onClick.
            intent.putExtra("typeId", listBean.id);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        // ivBack is the only view registered with this listener, through setListener.
        if (view.getId() == R.id.ivBack) finish();
    }

    /**
     * 监听消息的接收
     * 进行相关的操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventComment(RxBusMessageBean rxMessageBean) {
        // Only message code 203 triggers a reload from page 1; any other code is ignored.
        if (rxMessageBean.getMessageCode() == 203) {
            page = 1;
            mPresenter.getMineComment(page);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initView, so the bus no longer calls this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
