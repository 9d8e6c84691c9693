/*
 * Shows two donation rankings, all-time and monthly, in two lists of which only one is visible at
 * a time, switched by the tv_total and tv_month tabs. initView asks the presenter for both
 * rankings, and getSuccessData fills the list named by its data_type argument. type_change
 * remembers the visible tab, so pull-to-refresh and the reload after a like or unlike fetch only
 * that ranking. Rows call back through the adapter listener to send likes or open the flower list.
 */
package com.alrerio.www.module_main.love.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wangbo.smartrefresh.layout.api.RefreshLayout;
import com.wangbo.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.love.adapter.LoveRecyclerAdapter;
import com.alrerio.www.module_main.love.bean.LoveDonateRankData;
import com.alrerio.www.module_main.love.bean.LoveLikeCountData;
import com.alrerio.www.module_main.love.mvp.contranct.LoveListContranct;
import com.alrerio.www.module_main.love.mvp.presenter.LoveListPresenter;

import java.util.ArrayList;
import java.util.List;

public class LoveListActivity extends MvpActivity<LoveListPresenter> implements LoveListContranct.LoveDonateView {

    private ListView rv;
    private ImageView iv_finsh;
    private LoveRecyclerAdapter mLoveRecyclerAdapter,mLoveRecycler_month_Adapter;
    /**
     * The adapters are built on these exact lists, so getSuccessData refills them in place rather
     * than replacing them.
     */
    private List<LoveDonateRankData> mData = new ArrayList<>();
    private List<LoveDonateRankData> mData_month = new ArrayList<>();
    private View mFooter;
    private TextView tv_nodata,tv_total,tv_month;
    private MultipleStatusView multipleStatusView;
    private RecyclerView rcv_total,rcv_month;
    private SmartRefreshLayout refreshLayout;
    /**
     * Holds "all" or "month"; only the tab clicks change it.
     */
    private String type_change="all";//当前选择排行榜全部还是月
    @Override
    protected LoveListPresenter onCreatePresenter() {
        return  new LoveListPresenter(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Window window = getWindow();
        // Clearing the translucent flag and enabling system bar backgrounds lets setStatusBarColor
        // take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.test_red));
        setContentView(R.layout.activity_love_list);
        iv_finsh = findViewById(R.id.iv_finsh);
        refreshLayout=findViewById(R.id.refreshLayout);
        rv = findViewById(R.id.rv);
        rcv_total=findViewById(R.id.rcv_total);
        rcv_month=findViewById(R.id.rcv_month);
        tv_total=findViewById(R.id.tv_total);
        tv_month=findViewById(R.id.tv_month);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        // Ends in the loading state; getSuccessData switches to content once a ranking arrives.
        multipleStatusView.showLoading();

        // Both rankings are requested before the adapters below exist. getSuccessData uses those
        // adapters, so results must come in after initView returns.
        mPresenter.getDonateRank("all");
        mPresenter.getDonateRank("month");
        RefreshUtils.getInstance(refreshLayout,this).defaultRefreSh();
        // Only pull-to-refresh is used, with no paging.
        refreshLayout.setEnableLoadMore(false);
        mLoveRecyclerAdapter = new LoveRecyclerAdapter(mData, this, new LoveRecyclerAdapter.onListener() {
            @Override
            public void OnItemListener(int position, int staff_id,boolean isselect) {
                // staff_id goes out as a string. "add" likes the row and the unbg callback sends
                // "sub" to undo, with position and isselect passed along to donateLike.
                mPresenter.getDonateLike("" + staff_id,"add",position,isselect);
            }

            @Override
            public void OnItemunbgListener(int position, int staff_id,boolean isselect) {
                mPresenter.getDonateLike("" + staff_id,"sub",position,isselect);
            }

            @Override
            public void OnItemShowListener(int postion) {
                // Opens the flower list only for rows whose user_list has entries; an empty list
                // does nothing.
                if(mData.get(postion).getUser_list().size()>0){
                    SendFlowerListActivity.start(LoveListActivity.this,mData.get(postion).getAvatar(),mData.get(postion).getName(),mData.get(postion).getStaff_no());
                }
            }
        });

        // Same callbacks as the all-time adapter, but row details are read from mData_month.
        mLoveRecycler_month_Adapter = new LoveRecyclerAdapter(mData_month, this, new LoveRecyclerAdapter.onListener() {
            @Override
            public void OnItemListener(int position, int staff_id,boolean isselect) {
                mPresenter.getDonateLike("" + staff_id,"add",position,isselect);
            }

            @Override
            public void OnItemunbgListener(int position, int staff_id,boolean isselect) {
                mPresenter.getDonateLike("" + staff_id,"sub",position,isselect);
            }

            @Override
            public void OnItemShowListener(int postion) {
                if(mData_month.get(postion).getUser_list().size()>0){
                    SendFlowerListActivity.start(LoveListActivity.this,mData_month.get(postion).getAvatar(),mData_month.get(postion).getName(),mData_month.get(postion).getStaff_no());
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcv_total.setLayoutManager(linearLayoutManager);
        rcv_total.setAdapter(mLoveRecyclerAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        rcv_month.setLayoutManager(linearLayoutManager1);
        rcv_month.setAdapter(mLoveRecycler_month_Adapter);
    }

    @Override protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshLayout) {
                // Refreshes only the ranking on the visible tab; the hidden one keeps its last
                // data.
                if("all".equals(type_change)){
                    mPresenter.getDonateRank("all");
                }else{
                    mPresenter.getDonateRank("month");
                }
            }
        });
        iv_finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tabs only swap colors and visibility without fetching, since both rankings were
                // requested in initView. The new type_change decides what later refreshes reload.
                type_change="all";
                tv_total.setTextColor(getResources().getColor(R.color.titlecolor1));
                tv_month.setTextColor(getResources().getColor(R.color.hintcolor));
                rcv_month.setVisibility(View.GONE);
                rcv_total.setVisibility(View.VISIBLE);
            }
        });
        tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type_change="month";
                tv_total.setTextColor(getResources().getColor(R.color.hintcolor));
                tv_month.setTextColor(getResources().getColor(R.color.titlecolor1));
                rcv_month.setVisibility(View.VISIBLE);
                rcv_total.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    /**
     * Nothing happens for these callbacks, so the status view keeps the state set by the last
     * handled call.
     */
    @Override
    public void closeLoadV() {

    }

    @Override
    public void showLoadV(String msg) {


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

    }

    @Override
    public void SuccessData(Object o) {

    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Adds no intent flags, so c is expected to be an Activity context.
     */
    public static  void start(Context c){
        c.startActivity(new Intent(c,LoveListActivity.class));
    }

    @Override
    public void donateLike(int postion, boolean isselect,LoveLikeCountData datas) {
        // Ignores postion, isselect and datas and reloads the whole visible ranking, so the row's
        // like state comes from the server's fresh list.
        if("all".equals(type_change)){
            mPresenter.getDonateRank("all");
        }else{
            mPresenter.getDonateRank("month");
        }
    }

    @Override
    public void getSuccessData(String data_type, List<LoveDonateRankData> datas) {
        // Both the refresh and load-more indicators are stopped, whichever ranking arrived.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Any data_type other than "all" fills the monthly list.
        if("all".equals(data_type)){
            mData.clear();
            mData.addAll(datas);
            for(int i=0;mData.size()>i;i++){
                // Each row's is_chlic starts from the server's is_like and both repetition flags
                // are cleared, so earlier taps leave no state behind after a reload.
                mData.get(i).setIs_chlic(mData.get(i).isIs_like());
                mData.get(i).setIsrepetition(false);
                mData.get(i).setIsrepetition_un(false);
            }
            mLoveRecyclerAdapter.notifyDataSetChanged();
        }else{
            mData_month.clear();
            mData_month.addAll(datas);
            for(int i=0;mData_month.size()>i;i++){
                mData_month.get(i).setIs_chlic(mData_month.get(i).isIs_like());
                mData_month.get(i).setIsrepetition(false);
                mData_month.get(i).setIsrepetition_un(false);
            }
            mLoveRecycler_month_Adapter.notifyDataSetChanged();
        }

        multipleStatusView.showContent();
    }
}
