/*
 * Shows the items of one training task and lets the user start an item's exam or open its history.
 * The task id and type arrive as extras set by start, and loadData sends them to
 * TaskInfoPresenter. SuccessData copies the returned items into tasks, which the inner adapter
 * reads directly. The exam button asks the presenter for a paper, and the presenter then calls
 * toPaperActivity to open the test screen with that paper and the item's section.
 */
package com.alrerio.www.module_main.task.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.dotesting.ui.CommonTestActivity;
import com.alrerio.www.module_main.task.bean.TaskData;
import com.alrerio.www.module_main.task.bean.TaskInfoListBean;
import com.alrerio.www.module_main.task.bean.ZidongPaperBean;
import com.alrerio.www.module_main.task.mvp.contranct.TaskInfoContranct;
import com.alrerio.www.module_main.task.mvp.presenter.TaskInfoPresenter;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 培训任务详情：任务的各项；“去考试”取试卷后开始答题，“历史记录”看以前的成绩。
 */
public class TaskInfoActivity extends MvpActivity<TaskInfoPresenter> implements TaskInfoContranct.TaskInfoView {

    /**
     * Extra keys shared by start and every read of the intent.
     */
    private static final String EXTRA_TASK_ID = "task_id";
    private static final String EXTRA_TYPE = "type";

    private TopBarView topBarView;
    private MultipleStatusView multipleStatusView;
    /**
     * Backs the adapter. It is cleared and refilled in place on each load, so the adapter always
     * points at the same list.
     */
    private final List<TaskData> tasks = new ArrayList<>();
    private TaskAdapter adapter;

    /**
     * @param taskId 任务 id
     * @param type   4 师资培训，5 员工培训
     */
    public static void start(Context context, String taskId, int type) {
        // taskId is stored as a string and type as an int, matching the getStringExtra and
        // getIntExtra reads. A missing type reads as 0.
        Intent intent = new Intent(context, TaskInfoActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected TaskInfoPresenter onCreatePresenter() {
        return new TaskInfoPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_task_info);
        topBarView = getViewById(R.id.course_tb);
        topBarView.setTitle("任务详情");
        multipleStatusView = getViewById(R.id.multiplestatusview);
        ListView listView = getViewById(R.id.task_infolist_lv);
        adapter = new TaskAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Loads once when the screen is set up; retry calls the same method.
        loadData();
    }

    private void loadData() {
        multipleStatusView.showLoading();
        // The intent is read on every call, so a retry sends the same id and type.
        mPresenter.getTaskInfoList(getIntent().getStringExtra(EXTRA_TASK_ID), getIntent().getIntExtra(EXTRA_TYPE, 0));
    }

    @Override
    public void SuccessData(Object data) {
        TaskInfoListBean bean = (TaskInfoListBean) data;
        // A null title keeps the default heading.
        if (bean.title != null) {
            topBarView.setTitle(bean.title);
        }
        // Replaces the list rather than appending to it. A null list empties the screen and shows
        // the empty view.
        tasks.clear();
        if (bean.list != null) {
            tasks.addAll(bean.list);
        }
        adapter.notifyDataSetChanged();
        if (tasks.isEmpty()) {
            multipleStatusView.showEmpty();
        } else {
            multipleStatusView.showContent();
        }
    }

    @Override
    public void toPaperActivity(TaskData mTaskData, ZidongPaperBean paper) {
        // All extras are passed as strings. testId is the paper id, testType repeats this screen's
        // type, and chapter_id is the item's train_section_id. Example: paper 12 for an item in
        // section 5 under type 4 sends testId 12, testType 4 and chapter_id 5.
        ToActivityUtil.newInsance().toNextActivity(this, CommonTestActivity.class,
                new String[]{"testId", "" + paper.id},
                new String[]{"testName", mTaskData.title},
                new String[]{"testType", "" + getIntent().getIntExtra(EXTRA_TYPE, 0)},
                new String[]{"chapter_id", "" + mTaskData.train_section_id});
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
        // An error after data has loaded keeps the list on screen. Only an empty list turns into
        // the error view.
        if (tasks.isEmpty()) {
            multipleStatusView.showError();
        }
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

    private class TaskAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The adapter reads the activity's list directly, so notifyDataSetChanged must follow
            // every change to it.
            return tasks.size();
        }

        @Override
        public Object getItem(int position) {
            return tasks.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the position as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused. Only a missing row is inflated, and the listeners below are set
            // again for the current item.
            if (convertView == null) {
                convertView = LayoutInflater.from(TaskInfoActivity.this).inflate(R.layout.main_item_task_info, parent, false);
            }
            // Declared final so the click listeners capture this row's item. Reused rows get new
            // listeners, so a click always uses the item now shown.
            final TaskData task = tasks.get(position);
            ((TextView) convertView.findViewById(R.id.tv_task_title)).setText(task.title);
            convertView.findViewById(R.id.tv_task_exam).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The presenter fetches the paper and answers through toPaperActivity with
                    // this item.
                    mPresenter.getPaperId(task);
                }
            });
            convertView.findViewById(R.id.tv_task_history).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // History opens with the item's id and section id, both as strings.
                    ToActivityUtil.newInsance().toNextActivity(TaskInfoActivity.this, ZidongPaperHistoryAcitivity.class,
                            new String[]{"task_id", "" + task.id},
                            new String[]{"train_section_id", "" + task.train_section_id});
                }
            });
            return convertView;
        }
    }
}
