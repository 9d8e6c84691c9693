/*
 * Shows a paged list of the people who liked a question or a comment. initView reads the intent
 * extras, asks the presenter for page 1, and binds an adapter to dateArrayList. The presenter
 * answers through commentChildrenList, which stops the refresh and load-more spinners, sets the
 * title from the total, then replaces or extends the list and advances page. Pull-to-refresh and
 * load-more use the same two fields, page and dateArrayList, and type_name decides which presenter
 * method every request uses.
 */
package com.example.module_employees_world.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.adapter.GiveLikePeopleAdapter;
import com.example.module_employees_world.bean.GiveLikeBean;
import com.example.module_employees_world.contranct.GiveLikePeopleContranct;
import com.example.module_employees_world.presenter.GiveLikePeoplePersenter;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wangbo.smartrefresh.layout.api.RefreshLayout;
import com.wangbo.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wangbo.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.utils.ToastUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class GiveLikePeopleActivity extends MvpActivity<GiveLikePeoplePersenter> implements GiveLikePeopleContranct.GiveLikePeopleView {
    private MultipleStatusView multipleStatusView;
    private TopBarView topbarview_post_detail;
    private RecyclerView rcv;
    private SmartRefreshLayout refreshLayout;
    /**
     * page is the 1-based number of the next page to request. It only moves past 1 after a
     * non-empty response, so load-more stays idle until a first page has arrived.
     */
    private int question_id = 0, page = 1;
    private GiveLikePeopleAdapter mGiveLikePeopleAdapter;
    private String comeFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtilNeiXun.setStatusLayout(this, Color.parseColor("#007AFF"));
        StatusBarUtilNeiXun.StatusBarDarkMode(this, StatusBarUtilNeiXun.StatusBarLightMode(this));
    }

    @Override
    public void commentChildrenList(GiveLikeBean childrenBeans) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Builds the title from the name extra and the total likes, e.g. name "Li" with total 5
        // gives "Li获得了5个赞". It is set on every response, including empty ones.
        topbarview_post_detail.setTitle(getIntent().getStringExtra("name")+"获得了"+childrenBeans.getTotal()+"个赞");
        // With page 1 a non-empty result replaces the list and page becomes 2. With page 2 it is
        // appended and page becomes 3. An empty result leaves page unchanged, and it only shows
        // the "no more data" toast once at least one page has loaded.
        if (childrenBeans.getList().size() > 0) {
            if (page == 1) {
                dateArrayList.clear();
            }
            dateArrayList.addAll(childrenBeans.getList());
            page++;
        } else {
            if (page > 1) {
                ToastUtils.showToast(this, "没有更多数据");
            }
        }
        // The adapter holds this same list instance, so rows are redrawn from the in-place
        // changes. showContent also ends the loading state set in initView.
        mGiveLikePeopleAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
    }


    /**
     * Backing list shared with the adapter. It is only cleared and appended, never reassigned,
     * because a new instance would leave the adapter reading the old one.
     */
    private List<GiveLikeBean.ListBean> dateArrayList = new ArrayList<>();


    @Override
    protected GiveLikePeoplePersenter onCreatePresenter() {
        return new GiveLikePeoplePersenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_givelike);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        topbarview_post_detail = getViewById(R.id.topbarview_post_detail);
        multipleStatusView.showContent();
        // The loading view stays up until the first response or error callback replaces it.
        multipleStatusView.showLoading();
        refreshLayout = findViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(refreshLayout, this).defaultRefreSh();
        refreshLayout.setEnableLoadMore(true);
        rcv = findViewById(R.id.rcv);
        // question_id falls back to 0 when the extra is absent. The value "comment" in type_name
        // selects the comment-like request, and any other value selects the question-like request.
        // Each request asks for 20 items.
        question_id = getIntent().getIntExtra("question_id", 0);
        type_name = getIntent().getStringExtra("type_name");
        comeFrom = getIntent().getStringExtra("comeFrom");
        if (type_name.equals("comment"))//这是评论点赞
            mPresenter.giveLikeListComments(question_id, page, 20, this,comeFrom);
        else
            mPresenter.giveLikeList(question_id, page, 20, this,comeFrom);

        // The adapter must exist before commentChildrenList runs, because that callback notifies
        // it.
        mGiveLikePeopleAdapter = new GiveLikePeopleAdapter(dateArrayList, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcv.setLayoutManager(manager);
        rcv.setAdapter(mGiveLikePeopleAdapter);
    }

    /**
     * Placeholder until initView overwrites it with the type_name extra.
     */
    private String type_name = "";

    /**
     * Packs the four extras that initView and commentChildrenList read back, so the keys here must
     * match theirs exactly.
     */
    public static void start(Context context, int question_id, String name, String comeFrom, String type_name) {
        Intent intent = new Intent(context, GiveLikePeopleActivity.class);
        intent.putExtra("question_id", question_id);
        intent.putExtra("comeFrom", comeFrom);
        intent.putExtra("name", name);
        intent.putExtra("type_name", type_name);
        context.startActivity(intent);

    }
    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 makes the next non-empty response clear the list before
                // adding items.
                page = 1;
                if (type_name.equals("comment"))//这是评论点赞
                    mPresenter.giveLikeListComments(question_id, page, 20, GiveLikePeopleActivity.this,comeFrom);
                else
                    mPresenter.giveLikeList(question_id, page, 20, GiveLikePeopleActivity.this,comeFrom);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Skips the request until a first non-empty page has set page above 1.
                if (page > 1) {
                    if (type_name.equals("comment"))//这是评论点赞
                        mPresenter.giveLikeListComments(question_id, page, 20, GiveLikePeopleActivity.this,comeFrom);
                    else
                        mPresenter.giveLikeList(question_id, page, 20, GiveLikePeopleActivity.this,comeFrom);
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        topbarview_post_detail.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (TopBarView.ACTION_LEFT_BUTTON == action) {
                    finish();
                }
            }
        });
    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void isLoadData(boolean is) {

    }

    @Override
    public void SuccessData(Object o) {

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
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }

    /**
     *
     * 前一个页面来的枚举
     *
     */
    public enum ComeFrom {
        /**
         * comeFrom travels as a String extra and is passed unchanged to the presenter.
         */
        RULES_MANAGERMENT,
        OTHER
    }
}
