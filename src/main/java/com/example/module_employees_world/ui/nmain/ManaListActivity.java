/*
 * Lists items for a chosen type and year, fetched through ManaPresenter, and lets the user pick an
 * item or request a download. The type comes from the launching intent and sets the title. The
 * year starts at the current year and changes through a year popup. The presenter reports back
 * through SuccessData (replace the list), NoData, NoNetWork and ErrorData (status view), and
 * getManaDownLoad (download result). Tapping an item posts its bean on EventBus and closes the
 * screen. The download button opens a dialog that collects a mail name and calls the presenter.
 */
package com.example.module_employees_world.ui.nmain;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.bean.ManaMoreBean;
import com.example.module_employees_world.common.TimeUtil;
import com.example.module_employees_world.contranct.ManaContranct;
import com.example.module_employees_world.presenter.ManaPresenter;
import com.example.module_employees_world.ui.dialog.ManaDownLoadDialog;
import com.example.module_employees_world.ui.dialog.ManaYearPop;
import com.example.module_employees_world.ui.nmain.adapter.ManaListMoreAdapter;
import com.example.module_employees_world.view.HTRefreshHeaderView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.utils.ToastUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ManaListActivity extends MvpActivity<ManaPresenter> implements ManaContranct.View, ManaListMoreAdapter.ItemClickListener, ManaDownLoadDialog.ItemClickListener, ManaYearPop.OnClickListener {

    ImageView ivBack;
    TextView textTitle, textYear;
    MultipleStatusView multipleStatusView;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView mRecyclerView;
    RelativeLayout mane_title;
    LinearLayoutManager mLinearLayoutManager;
    ManaListMoreAdapter moreAdapter;
    //1 为第一种列表，其他为管理优化报
    private int type = 1;
    /**
     * Stays 0 until initView sets it to the current year; every list request after that, including
     * retry and refresh, uses this field.
     */
    private int year = 0;
    //数据全局变量
    List<ManaMoreBean> moreBeanList = new ArrayList<>();
    /**
     * A new dialog is built on each download tap and replaces the previous one; showErrorMsg and
     * getManaDownLoad dismiss it.
     */
    ManaDownLoadDialog manaDownLoadDialog;
    /**
     * Choices handed to ManaYearPop together with the currently selected year.
     */
    String[] yearList = {"2020", "2021", "2022", "2023", "2024", "2025", "2026", "2027", "2028"};

    @Override
    protected ManaPresenter onCreatePresenter() {
        return new ManaPresenter(this);
    }

    /**
     * Views are bound first, then type and year are read, the adapter is attached, the loading
     * view is shown, and the first request is sent with that type and year. Pull-to-refresh is
     * enabled here and load-more is turned off.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtilNeiXun.setStatusLayout(this, Color.parseColor("#007AFF"));
        StatusBarUtilNeiXun.StatusBarDarkMode(ManaListActivity.this, StatusBarUtilNeiXun.StatusBarLightMode(ManaListActivity.this));
        setContentView(R.layout.activity_mana_list);
        ivBack = getViewById(R.id.ivBack);
        textTitle = getViewById(R.id.text_title);
        textYear = getViewById(R.id.text_year);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        smartRefreshLayout = getViewById(R.id.refreshLayout);
        mRecyclerView = getViewById(R.id.mRecyclerView);
        mane_title = getViewById(R.id.mane_title);
        type = getIntent().getIntExtra("type", 1);
        // TimeUtil returns the year as a string, and Integer.valueOf throws NumberFormatException
        // if it is not a plain number.
        year = Integer.valueOf(TimeUtil.getYear(System.currentTimeMillis()));
        // A type of 1 selects the first title; any other value, such as 2, selects the second.
        textTitle.setText(type == 1 ? "华图人" : "管理优化报");
        mLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        moreAdapter = new ManaListMoreAdapter(ManaListActivity.this, this);
        mRecyclerView.setAdapter(moreAdapter);

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        multipleStatusView.showLoading();
        RefreshUtils.getInstance(smartRefreshLayout, getApplicationContext()).ReshfreHeadStyle(new HTRefreshHeaderView(ManaListActivity.this));
        mPresenter.getManaMoreList(type, year);

    }

    /**
     * Retry shows the loading view before requesting again; pull-to-refresh requests again without
     * it. Both use the current type and year fields.
     */
    @Override
    protected void setListener() {
        multipleStatusView.setOnRetryClickListener(v -> {
            multipleStatusView.showLoading();
            mPresenter.getManaMoreList(type, year);
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getManaMoreList(type,year);
        });
        ivBack.setOnClickListener(v -> {
            finish();
        });
        // Each tap builds a new popup anchored under the title bar and switches the arrow to "up".
        // The dismiss listener switches it back to "down".
        textYear.setOnClickListener(v -> {
            Drawable drawable = getResources().getDrawable(R.drawable.mana_year_up);
            textYear.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            ManaYearPop manaYearPop = new ManaYearPop(ManaListActivity.this, yearList, year, this);
            manaYearPop.showAsDropDown(mane_title);
            manaYearPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable = getResources().getDrawable(R.drawable.mana_year_down);
                    textYear.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
            });
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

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

    /**
     * If items are already shown, they stay: both refresh spinners stop and a toast appears. With
     * an empty list, the full-screen error view is shown instead.
     */
    @Override
    public void ErrorData() {
        if (moreBeanList != null && moreBeanList.size() != 0) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
            ToastUtils.showToast(ManaListActivity.this, "网络连接不可用");
        } else {
            multipleStatusView.showError(true);
        }

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        showShortToast(errorMsg);
        manaDownLoadDialog.dismiss();
    }

    @Override
    public void closeLoadV() {
    }

    /**
     * The result replaces the list (clear, then addAll) instead of appending to it. The same list
     * instance goes to the adapter, so positions in onItemClick match the rows. The cast requires
     * a List of ManaMoreBean.
     */
    @Override
    public void SuccessData(Object obj) {
        moreBeanList.clear();
        moreBeanList.addAll((List<ManaMoreBean>) obj);
        moreAdapter.setUpdataBeans(moreBeanList);
        moreAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
    }

    @Override
    public void showLoadV(String flag) {

    }

    @Override
    public void setArticleLike() {

    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getManaDownLoad(String info) {
        showShortToast(info);
        manaDownLoadDialog.dismiss();
    }

    /**
     * Passes the presenter's more-data flag on to the refresh layout helper.
     */
    @Override
    public void isLoadMore(boolean loadMore) {
        RefreshUtils.getInstance(smartRefreshLayout, ManaListActivity.this).isLoadData(loadMore);
    }


    /**
     * Posts the bean at the tapped position on the default EventBus, then closes this screen.
     */
    @Override
    public void onItemClick(View view, int position) {
        EventBus.getDefault().post(moreBeanList.get(position));
        finish();
    }

    /**
     * The item id is stored in the dialog, which returns it with the mail name through
     * onClick(View, String, int).
     */
    @Override
    public void onClickDownLoad(View view, int id) {
        manaDownLoadDialog = new ManaDownLoadDialog(ManaListActivity.this, id, this);
        manaDownLoadDialog.show();
        manaDownLoadDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * The user enters only the local part of the address; a fixed domain suffix is added before
     * the request is sent.
     */
    @Override
    public void onClick(View view, String mail, int id) {
        mPresenter.getManaDownLoad(id, mail+"@company.example");
    }

    /**
     * Fetches the list for the picked year and sets the label, so 2023 shows "2023年". The field is
     * updated last so that later retries and refreshes use the new year.
     */
    @Override
    public void onClick(View view, int year) {
        mPresenter.getManaMoreList(type,year);
        textYear.setText(year + "年");
        this.year=year;
    }
}
