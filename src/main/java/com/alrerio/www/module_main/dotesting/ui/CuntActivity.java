/*
 * Shows one answer report. On start and on retry it asks the presenter for the report, either by
 * report id or by the test, course and section ids. The presenter answers through the view
 * callbacks: SuccessData fills the score, right-count and time texts and refills the answer-card
 * grid. The other callbacks only switch the status view or the loading dialog.
 */
package com.alrerio.www.module_main.dotesting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.dotesting.adapter.QuestAdapter;
import com.alrerio.www.module_main.dotesting.bean.CountBean;
import com.alrerio.www.module_main.dotesting.bean.CuntQuesData;
import com.alrerio.www.module_main.dotesting.mvp.contranct.CuntContranct;
import com.alrerio.www.module_main.dotesting.mvp.presenter.CuntPresenter;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题报告：得分、答对题数、用时和答题卡。extras（字符串）：reportId 报告 id；没有报告 id 时按
 * testId（试卷）、basis_id（课程）、chapter_id（小节）取最近一次报告；testName 为标题。
 */
public class CuntActivity extends MvpActivity<CuntPresenter> implements CuntContranct.CuntView {

    /**
     * Wraps the report content. loadReport switches it to loading, and the callbacks switch it to
     * content, empty, error or no-network.
     */
    private MultipleStatusView multipleStatusView;
    private TextView scoreTv;
    private TextView rightTv;
    private TextView useTimeTv;
    private QuestAdapter questAdapter;
    /**
     * Owned here and shared by reference with questAdapter, so it is only cleared and refilled in
     * place before the adapter is notified.
     */
    private final List<CuntQuesData> questList = new ArrayList<>();

    @Override
    protected CuntPresenter onCreatePresenter() {
        return new CuntPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cunt);
        TopBarView topBarView = getViewById(R.id.course_tb);
        String testName = getIntent().getStringExtra("testName");
        // A missing or empty testName falls back to the fixed title.
        topBarView.setTitle(TextUtils.isEmpty(testName) ? "答题报告" : testName);
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        multipleStatusView = getViewById(R.id.multiplestatusview);
        scoreTv = getViewById(R.id.tv_score);
        rightTv = getViewById(R.id.tv_right_count);
        useTimeTv = getViewById(R.id.tv_use_time);
        GridView gridView = getViewById(R.id.gv_answer_card);
        questAdapter = new QuestAdapter(questList, this);
        gridView.setAdapter(questAdapter);
    }

    @Override
    protected void setListener() {
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadReport();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        loadReport();
    }

    /**
     * The retry button also calls this, so it reads the extras again each time and always shows
     * loading before the request goes out.
     */
    private void loadReport() {
        multipleStatusView.showLoading();
        String reportId = getIntent().getStringExtra("reportId");
        // An empty reportId or the literal "0" counts as no report id, so reportId "0" with testId
        // "12" takes the second branch.
        if (!TextUtils.isEmpty(reportId) && !"0".equals(reportId)) {
            mPresenter.getCuntData(reportId);
        } else {
            // Any of these extras may be null when the caller did not put it; they are passed to
            // the presenter unchanged.
            mPresenter.getPaperReportData(getIntent().getStringExtra("testId"),
                    getIntent().getStringExtra("basis_id"), getIntent().getStringExtra("chapter_id"));
        }
    }

    @Override
    public void SuccessData(Object data) {
        // Both presenter requests must deliver a CountBean here; any other type fails this cast.
        CountBean bean = (CountBean) data;
        multipleStatusView.showContent();
        scoreTv.setText(bean.score + "分");
        rightTv.setText("答对 " + bean.right_count + " 题，共 " + bean.total_count + " 题");
        // use_time is split into minutes and seconds: an integer value of 125 gives 125 / 60 = 2
        // and 125 % 60 = 5, shown as 用时 2分5秒.
        useTimeTv.setText("用时 " + bean.use_time / 60 + "分" + bean.use_time % 60 + "秒");
        questList.clear();
        // A null list leaves the grid empty instead of failing in addAll.
        if (bean.list != null) {
            questList.addAll(bean.list);
        }
        questAdapter.notifyDataSetChanged();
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
        showShortToast(msg);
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
}
