/*
 * Shows the total donated amount as a count-up animation, plus a list of donation entries supplied
 * by LoveDonatePresenter. initView inflates the layout, asks the presenter for the list and binds
 * the list adapter. The presenter answers through the view callbacks: SuccessData stores the
 * result, starts the counter through initData and refills dateArrayList through addView. initData
 * runs a Handler loop that keeps calling divisionNum, which writes the grouped number into unit.
 * Pull-to-refresh and onRestart request the list again with the same arguments, and the click
 * listeners open other screens.
 */
package com.alrerio.www.module_main.love.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wangbo.smartrefresh.layout.api.RefreshLayout;
import com.wangbo.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.SharedPreferencesUtil;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.view.MultipleStatusView;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.love.adapter.LoveDonateAdapter;
import com.alrerio.www.module_main.love.adapter.LoveDonateListAdapter;
import com.alrerio.www.module_main.love.bean.LoveDonateDate;
import com.alrerio.www.module_main.love.bean.LoveDonateList;
import com.alrerio.www.module_main.love.mvp.contranct.LoveDonateContranct;
import com.alrerio.www.module_main.love.mvp.presenter.LoveDonatePresenter;
import com.alrerio.www.module_main.task.bean.TaskData;
import com.alrerio.www.module_main.utils.GlideUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LoveDonateActivity extends MvpActivity<LoveDonatePresenter> implements LoveDonateContranct.LoveDonateView {

    private LoveDonateAdapter mAdapter;

    private TextView hundredthousands;
    private TextView myriabit;
    private TextView kilobit;
    private TextView hundreds;
    private TextView decade;

    /**
     * Last result from SuccessData; the item click handler looks up ids in its list by row
     * position.
     */
    private LoveDonateList mLoveDonateList;

    private LinearLayoutForListView llflv_act;

    /**
     * Created with the no-argument constructor, so it posts the count-up steps to the thread that
     * built the activity, where divisionNum can update views.
     */
    private Handler handlerOne = new Handler();

    /**
     * Current value of the count-up, shared by both runnables; it is reset to 0 before each run
     * and again when a run reaches its target.
     */
    private long one = 0;

    private long aggregate_amount = 0;

    private LayoutInflater layoutInflater;

    private LinearLayout itemView;

    private LinearLayout ll_act;

    private MultipleStatusView multiplestatusview;

    private SmartRefreshLayout refreshLayout;

    private LinearLayout ll_love_num;

    private ImageButton imgbtn_love;

    private ImageView iv_header;

    private LinearLayout ll_lovelist;

    private ImageView iv_finsh;

    private ChangeTextViewSpace unit;

    private TextView danwei ;

    private List<String> flipNumbers = new ArrayList<>();

    private List<TextView> nNumbersView = new ArrayList<>();

    private LoveDonateListAdapter mLoveDonateListAdapter;

    private List<LoveDonateDate> dateArrayList = new ArrayList<>();

    /**
     * Passed as the third argument on every list request and never changed here, so every load
     * uses 0.
     */
    private int donation_type = 0;

    private TextView end_time_tv;
    private TextView task_pross_tv;
    private TextView task_status_tv;

    private List<TaskData> taskDataLists;
    /**
     * Kept so initData can remove a still-pending step before it starts a new count.
     */
    private Runnable runnableOne;

    @Override
    protected LoveDonatePresenter onCreatePresenter() {
        return new LoveDonatePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtilNeiXun.StatusBarLightMode(this,StatusBarUtilNeiXun.StatusBarLightMode(this));
        setContentView(R.layout.activity_love_donate);

        mPresenter.getDonateCount("write");

        multiplestatusview = getViewById(R.id.multiplestatusview);
        // Calling showContent then showLoading leaves the loading state on screen until a
        // presenter callback such as SuccessData, NoData, NoNetWork or ErrorData switches it.
        multiplestatusview.showContent();
        multiplestatusview.showLoading();

        refreshLayout = findViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(refreshLayout, this).defaultRefreSh();
        // Only pull-down refresh is used; each request uses the same arguments and addView
        // replaces the rows.
        refreshLayout.setEnableLoadMore(false);
        // onRefresh and onRestart pass these same arguments, so every reload repeats this request.
        mPresenter.getLoveDonateList("1", "1000", donation_type);
        end_time_tv = getViewById(R.id.end_time_tv);
        task_pross_tv = getViewById(R.id.task_pross_tv);
        task_status_tv = getViewById(R.id.task_status_tv);
        ll_act = getViewById(R.id.ll_act);
        llflv_act = getViewById(R.id.llflv_act);
        iv_finsh = getViewById(R.id.iv_finsh);
        imgbtn_love = getViewById(R.id.imgbtn_love);
        iv_header = getViewById(R.id.iv_header);
        ll_lovelist = getViewById(R.id.ll_lovelist);
        unit = (ChangeTextViewSpace) findViewById(R.id.unit);
        danwei = (TextView) findViewById(R.id.danwei);

        unit.setSpacing(5);

        // The adapter is built over dateArrayList; addView later refills that list and calls
        // notifyDataSetChanged instead of creating a new adapter.
        mLoveDonateListAdapter = new LoveDonateListAdapter(this, dateArrayList);
        llflv_act.setAdapter(mLoveDonateListAdapter);

        nNumbersView.add(hundredthousands);
                nNumbersView.add(myriabit);
                nNumbersView.add(kilobit);
                nNumbersView.add(hundreds);
                nNumbersView.add(decade);
        nNumbersView.add(unit);

        // Loads the stored user's avatar into iv_header as a circular image through GlideUtils.
        GlideUtils.showCircleImage(this, SharedPreferencesUtil.getNewIntance().getUser().userAvatar, R.drawable.love_user_head, iv_header);
    }

    /**
     * Animates unit from 0 up to aggregate_amount, one step every 100 ms. Any pending step is
     * removed first, so a refresh restarts the count instead of running two loops on the shared
     * counter. Totals up to 500 rise by 1 per step, so 500 takes about 50 seconds. Larger totals
     * rise by aggregate_amount / 20, so 1000 rises by 50 and ends after 20 steps, about 2 seconds.
     */
    private void initData(final long aggregate_amount) {
        if (runnableOne != null) {
            handlerOne.removeCallbacks(runnableOne);
        }
        one = 0;

        if (aggregate_amount <= 500) {
            runnableOne = new Runnable() {
                @Override
                public void run() {
                    one = one + 1;
                    if (one >= aggregate_amount) {
                        handlerOne.removeCallbacks(runnableOne);
                        divisionNum(aggregate_amount);
                        one = 0;
                    } else {
                        divisionNum(one);
                        handlerOne.postDelayed(this, 100);
                    }
                }
            };
        } else {
            runnableOne = new Runnable() {
                @Override
                public void run() {
                    one = one + aggregate_amount / 20;
                    // Integer division can make the last step overshoot: 510 / 20 = 25, so the
                    // count reaches 525 on step 21. The final frame therefore writes
                    // aggregate_amount itself rather than one.
                    if (one >= aggregate_amount) {
                        handlerOne.removeCallbacks(runnableOne);
                        divisionNum(aggregate_amount);
                        one = 0;
                    } else {
                        divisionNum(one);
                        handlerOne.postDelayed(this, 100);
                    }
                }
            };
        }
        // The first step runs at once; each later step reposts itself with a 100 ms delay until
        // the target is reached.
        handlerOne.postDelayed(runnableOne, 0);
    }

    /**
     * Formats num with a grouping separator every three digits from the default locale, so 1234567
     * shows as 1,234,567 in an English locale.
     */
    private void divisionNum(long num) {
        DecimalFormat df = new DecimalFormat("###,###,###,###,###");
        String number = df.format(num);
        unit.setText(number);
    }

    @Override
    protected void setListener() {
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        llflv_act.setOnItemClickListener(new LinearLayoutForListView.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, Object data, int position) {
                // position indexes mLoveDonateList's list, the same list addView copied into the
                // adapter's data, so each row opens its own entry's id.
                LoveDonateInfonewActivity.start(LoveDonateActivity.this,mLoveDonateList.getList().get(position).getId());
            }
        });
        iv_finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The result of a refresh arrives in SuccessData, which calls finishRefresh to stop the
        // indicator.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getLoveDonateList("1", "1000", donation_type);
            }
        });

        imgbtn_love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoveListActivity.start(LoveDonateActivity.this);
            }
        });

        ll_lovelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoveListActivity.start(LoveDonateActivity.this);
            }
        });

        iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoveUserCenterActivity.Companion.start(LoveDonateActivity.this);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the user returns to this screen, for example from the detail, list or
        // user centre screens opened by the listeners, so the total and list are fetched again.
        mPresenter.getLoveDonateList("1", "1000", donation_type);
    }

    @Override
    public void ShowLoadView() {
        multiplestatusview.showLoading();
    }

    @Override
    public void NoNetWork() {
        multiplestatusview.showNoNetwork();
    }

    @Override
    public void NoData() {
        multiplestatusview.showEmpty();
    }

    @Override
    public void ErrorData() {
        multiplestatusview.showError();
    }

    @Override
    public void showErrorMsg(String message) {
        showShortToast(message);
    }

    @Override
    public void SuccessData(Object data) {
        // Stops the pull-to-refresh indicator after the first load as well as after later
        // refreshes.
        refreshLayout.finishRefresh();
        mLoveDonateList = (LoveDonateList) data;
        aggregate_amount = mLoveDonateList.getTotal_money();
        // Only a positive total is animated. A total of 0 or below is written straight away,
        // because the loop would have nothing to count up to.
        if (aggregate_amount > 0) {
            initData(aggregate_amount);
        } else {
            divisionNum(aggregate_amount);
        }
        addView(mLoveDonateList.getList());
        multiplestatusview.showContent();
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

    public static void start(Context context) {
        Intent intent = new Intent(context, LoveDonateActivity.class);
        context.startActivity(intent);
    }

    private void addView(List<LoveDonateDate> mList) {
        // Clears the list before adding, so each load replaces the rows instead of appending them
        // a second time.
        dateArrayList.clear();
        dateArrayList.addAll(mList);
        mLoveDonateListAdapter.notifyDataSetChanged();
    }

}
