/*
 * Shows a non-refreshable list of the article entries passed in at construction, titled with their
 * count, and opens the detail screen for a tapped entry. onCreate sets the layout, then initView
 * finds the views and initData fills in the title, the list and the status view, so the list must
 * be non-null before the dialog is shown. The dialog also serves as a ManaContranct.View. Of those
 * callbacks, ShowLoadView, NoNetWork and NoData switch the status view, and most of the others
 * have empty bodies.
 */
package com.example.module_employees_world.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.bean.ManaArticleListBean;
import com.example.module_employees_world.contranct.ManaContranct;
import com.example.module_employees_world.ui.nmain.ArticleDetailActivity;
import com.example.module_employees_world.ui.nmain.adapter.ManaListDialogAdapter;
import com.example.module_employees_world.utils.RxBusMessageBean;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wb.baselib.view.MultipleStatusView;

import java.util.List;

public class ManaListDialog extends Dialog implements ManaListDialogAdapter.ItemClickListener, ManaContranct.View {
    ImageView imageClose;
    RecyclerView mRecyclerView;
    TextView textTitle;
    LinearLayoutManager mLinearLayoutManager;
    ManaListDialogAdapter mManaListDialogAdapter;
    List<ManaArticleListBean.ArticleListBean> mlist;
    Context context;
    MultipleStatusView multipleStatusView;
    SmartRefreshLayout smartRefreshLayout;

    public ManaListDialog(Context context, List<ManaArticleListBean.ArticleListBean> mlist) {
        super(context, R.style.dialog_style);
        this.mlist = mlist;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_mana_list);
        initView();
        initData();

    }

    public void initView() {
        imageClose = (ImageView) findViewById(R.id.image_close);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        textTitle = (TextView) findViewById(R.id.text_title);
        multipleStatusView = (MultipleStatusView) findViewById(R.id.multiplestatusview);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        imageClose.setOnClickListener(view -> {
            dismiss();
        });
    }

    public void initData() {
        // For three entries the title reads 目录（3）, with full-width parentheses around the count.
        textTitle.setText("目录" + "（" + mlist.size() + "）");
        mLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mManaListDialogAdapter = new ManaListDialogAdapter(context, mlist, this);
        mRecyclerView.setAdapter(mManaListDialogAdapter);
        // The content is shown first and is replaced by the empty state only when the list has no
        // entries.
        multipleStatusView.showContent();
        if (mlist.size() <= 0) {
            multipleStatusView.showEmpty();
        }
        // Both pull-to-refresh and load-more are turned off, because the whole list is supplied up
        // front and no handlers are attached.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
    }


    @Override
    public void ErrorData() {

    }

    @Override
    public void SuccessData(Object o) {

    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showLoadV(String msg) {


    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void isLoadMore(boolean Size) {

    }

    @Override
    public void getManaDownLoad(String msg) {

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
    public void setArticleLike() {

    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps on an empty list are ignored. Otherwise the tapped position is written to the
        // static RxBusMessageBean.POSITION, where it stays after this dialog closes, and the
        // detail screen opens with that entry.
        if (mlist != null && mlist.size() > 0) {
            RxBusMessageBean.POSITION = position;
            ManaArticleListBean.ArticleListBean bean = mlist.get(position);
            ArticleDetailActivity.Companion.start(context, bean);
            dismiss();
        }
    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return null;
    }
}
