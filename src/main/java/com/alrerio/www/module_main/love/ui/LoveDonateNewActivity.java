/*
 * A variant of the donation screen that shows the total as a row of per-character views and the
 * entries in a RecyclerView. initView inflates activity_love_donate, requests the list once and
 * binds DonateRecyclerAdapter to dateArrayList. SuccessData then starts the count-up through
 * initData and appends the entries through addView. Each count-up step calls divisionNum, which
 * writes the grouped number into unit and spreads its characters over views inflated into unitll,
 * adding views whenever the number gets longer. No refresh listener or onRestart is set up, so the
 * list loads only when the screen is created.
 */
package com.alrerio.www.module_main.love.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.view.MultipleStatusView;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.love.adapter.DonateRecyclerAdapter;
import com.alrerio.www.module_main.love.adapter.LoveDonateAdapter;
import com.alrerio.www.module_main.love.adapter.LoveDonateListAdapter;
import com.alrerio.www.module_main.love.bean.LoveDonateDate;
import com.alrerio.www.module_main.love.bean.LoveDonateList;
import com.alrerio.www.module_main.love.mvp.contranct.LoveDonateContranct;
import com.alrerio.www.module_main.love.mvp.presenter.LoveDonatePresenter;
import com.alrerio.www.module_main.task.bean.TaskData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LoveDonateNewActivity extends MvpActivity<LoveDonatePresenter> implements LoveDonateContranct.LoveDonateView {

    private LoveDonateAdapter mAdapter;

    private TextView hundredthousands;
    private TextView myriabit;
    private TextView kilobit;
    private TextView hundreds;
    private TextView decade;

    private LoveDonateList mLoveDonateList;

    private LinearLayoutForListView llflv_act;

    private Handler handlerOne = new Handler();

    /**
     * Current count-up value, shared by both runnables and reset to 0 when a count finishes.
     */
    private long one = 0;

    private long aggregate_amount = 0;

    private LayoutInflater layoutInflater;

    private LinearLayout itemView;

    private LinearLayout ll_act;

    private MultipleStatusView multiplestatusview;

    private LinearLayout ll_love_num;

    private LinearLayout ll_lovelist;

    private ChangeTextViewSpace unit;

    private TextView danwei ;

    private RecyclerView rv_data;

    private List<String> flipNumbers = new ArrayList<>();

    /**
     * Holds the inflated character views in the same order as unitll's children; divisionNum reads
     * entry i for child i.
     */
    private List<View> flipNumbersView = new ArrayList<>();

    private LoveDonateListAdapter mLoveDonateListAdapter;

    private List<LoveDonateDate> dateArrayList = new ArrayList<>();
    private DonateRecyclerAdapter mDonateRecyclerAdapter;

    private int donation_type = 0;

    private TextView end_time_tv;
    private TextView task_pross_tv;
    private TextView task_status_tv;

    private List<TaskData> taskDataLists;
    private Runnable runnableOne;
    /**
     * Container that receives one inflated item view per character of the formatted total.
     */
    private LinearLayout unitll;

    @Override
    protected LoveDonatePresenter onCreatePresenter() {
        return new LoveDonatePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtilNeiXun.StatusBarLightMode(this,StatusBarUtilNeiXun.StatusBarLightMode(this));
        setContentView(R.layout.activity_love_donate);

        multiplestatusview = getViewById(R.id.multiplestatusview);
        multiplestatusview.showContent();
        multiplestatusview.showLoading();

        // With no refresh handler or onRestart here, this is the only list request.
        mPresenter.getLoveDonateList("1", "1000", donation_type);
        end_time_tv = getViewById(R.id.end_time_tv);
        task_pross_tv = getViewById(R.id.task_pross_tv);
        task_status_tv = getViewById(R.id.task_status_tv);
        ll_act = getViewById(R.id.ll_act);
        llflv_act = getViewById(R.id.llflv_act);
        unitll = getViewById(R.id.unitll);
        unit = findViewById(R.id.unit);
        danwei = findViewById(R.id.danwei);
        rv_data = findViewById(R.id.rv_data);
        // Scrolling is left to the enclosing layout, so the RecyclerView moves with the rest of
        // the page.
        rv_data.setNestedScrollingEnabled(false);

        unit.setSpacing(5);

        mDonateRecyclerAdapter = new DonateRecyclerAdapter(dateArrayList, this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        rv_data.setLayoutManager(mLinearLayoutManager);
        rv_data.setAdapter(mDonateRecyclerAdapter);


    }



    /**
     * Uses the same count-up as the older screen, but faster. Totals up to 500 still rise by 1
     * every 100 ms. Larger totals rise by aggregate_amount / 300 every 5 ms, so 3000 rises by 10
     * per step and finishes after 300 steps, about 1.5 seconds. For totals from 501 to 599 the
     * step is 1, so 599 takes 599 steps of 5 ms.
     */
    private void initData(final long aggregate_amount) {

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
                    one = one + aggregate_amount / 300;
                    // When a step overshoots the target, the final frame shows aggregate_amount
                    // exactly rather than the counter.
                    if (one >= aggregate_amount) {
                        handlerOne.removeCallbacks(runnableOne);
                        divisionNum(aggregate_amount);
                        one = 0;
                    } else {
                        divisionNum(one);
                        handlerOne.postDelayed(this, 5);
                    }
                }
            };
        }
        handlerOne.postDelayed(runnableOne, 0);
    }

    /**
     * Grouping separators count as characters, so 12,345 needs six views and the comma gets a view
     * of its own.
     */
    private void divisionNum(long num) {
        DecimalFormat df = new DecimalFormat("###,###,###,###,###");
        String number = df.format(num);
        unit.setText(number);

        if(number.length()>unitll.getChildCount()){
            // one digit view per character of the formatted amount
            int missing = number.length() - unitll.getChildCount();
            for(int i=0;i<missing;i++){
                View view = View.inflate(LoveDonateNewActivity.this, R.layout.main_lovedonatelist_unit_item, null);
                flipNumbersView.add(view);
                unitll.addView(view);
            }
        }

        // Writes character i of the formatted number into the tv of view i, so the row reads left
        // to right as the number.
        for(int i = 0 ; i<unitll.getChildCount();i++){
            TextView textview = flipNumbersView.get(i).findViewById(R.id.tv);
            textview.setText(number.charAt(i)+"");
        }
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
                // position indexes the list from the last SuccessData, the same entries addView
                // passed to the adapter.
                LoveDonateInfonewActivity.start(LoveDonateNewActivity.this,mLoveDonateList.getList().get(position).getId());
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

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
        // No finishRefresh call is needed here, since this screen sets up no refresh listener.
        mLoveDonateList = (LoveDonateList) data;
        aggregate_amount = mLoveDonateList.getTotal_money();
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
        Intent intent = new Intent(context, LoveDonateNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Appends the entries to the list the adapter was built over, then asks the adapter to rebind
     * all rows.
     */
    private void addView(List<LoveDonateDate> mList) {
        dateArrayList.addAll(mList);
        mDonateRecyclerAdapter.notifyDataSetChanged();
    }

}
