/*
 * Shows a course's exam papers in a list. The course id and an optional title come from the
 * launching intent. The presenter is asked for the paper list during setup and again in every
 * onResume, and its callbacks move the status view between loading, empty, error, no-network and
 * content. SuccessData refills the shared examBeans list that the adapter reads. Tapping a row
 * opens either a test screen or a report screen, depending on the row's isPassed value. Without a
 * course id the screen shows the error state and sets no listeners.
 */
package com.alrerio.www.module_main.commonality.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MultipleStatusView;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.commonality.bean.CourseExamBean;
import com.alrerio.www.module_main.commonality.mvp.contranct.CourseExamFragmentContranct;
import com.alrerio.www.module_main.commonality.mvp.presenter.CourseExamFragmentPresenter;
import com.alrerio.www.module_main.dotesting.ui.CommonTestActivity;
import com.alrerio.www.module_main.dotesting.ui.CuntActivity;
import com.alrerio.www.module_main.task.adapter.CourseExamAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CourseExamActivity extends MvpActivity<CourseExamFragmentPresenter> implements CourseExamFragmentContranct.CourseExamFragmentView {
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout smartRefreshLayout;
    private ListView listView;
    private CourseExamAdapter mAdapter;
    private List<CourseExamBean> examBeans;
    private ImageView image_back;
    private TextView text_title;
    private int page = 1;
    private int course_id;
    /**
     * Sent unchanged as the second argument of every paper-list request.
     */
    private int is_show = 1;
    private String title;

    @Override
    protected CourseExamFragmentPresenter onCreatePresenter() {
        return new CourseExamFragmentPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_exam);
        // -1 is the fallback when the intent has no course_id extra; the check below treats it as
        // an error.
        course_id = getIntent().getIntExtra("course_id", -1);
        title = getIntent().getStringExtra("title");
        text_title = getViewById(R.id.text_title);
        // A null or empty title falls back to the fixed default heading.
        if (TextUtils.isEmpty(title)) {
            text_title.setText("课程试卷");
        } else {
            text_title.setText(title);
        }
        multipleStatusView = getViewById(R.id.multiplestatusview);
        smartRefreshLayout = getViewById(R.id.refreshLayout);
        image_back = getViewById(R.id.image_back);
        // Pull-to-refresh and load-more are both off, so the list is reloaded only by retry or by
        // onResume.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        RefreshUtils.getInstance(smartRefreshLayout, this).defaultRefreSh();
        listView = getViewById(R.id.p_lv);
        // Returning here leaves examBeans, the adapter and all listeners unset.
        if (course_id == -1) {
            multipleStatusView.showError();
            return;
        }
        multipleStatusView.showLoading();
        examBeans = new ArrayList<>();
        mPresenter.getPaperListData(course_id, is_show);
        // The adapter gets the same examBeans instance that SuccessData clears and refills, so
        // later results show after notifyDataSetChanged.
        mAdapter = new CourseExamAdapter(examBeans, this);
        listView.setAdapter(mAdapter);
        setListener();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // When isPassed is "0", the test screen opens with the paper id as testId. Any
                // other value opens the report screen with reportId and the course id as testId.
                // For example, a row with isPassed "1" and reportId 42 opens CuntActivity with
                // reportId "42".
                if (examBeans.get(i).isPassed.equals("0")) {
                    ToActivityUtil.newInsance().toNextActivity(CourseExamActivity.this, CommonTestActivity.class, new String[]{"testId", "" + examBeans.get(i).paperId}, new String[]{"basis_id", "" + examBeans.get(i).courseId}, new String[]{"testType", "5"}, new String[]{"testName", ""}, new String[]{"page", "1"}, new String[]{"trainid", "0"}, new String[]{"chapter_id", examBeans.get(i).chapterId});
                } else {
                    ToActivityUtil.newInsance().toNextActivity(CourseExamActivity.this, CuntActivity.class, new String[]{"testType", "5"}, new String[]{"reportId", "" + examBeans.get(i).reportId}, new String[]{"testId", "" + examBeans.get(i).courseId}, new String[]{"taskId", ""},new String[]{"testName", ""+examBeans.get(i).title}, new String[]{"trainid", "0"});
                }
            }
        });
        // Retry shows the loading state first and then repeats the same request as the initial
        // load.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multipleStatusView.showLoading();
                page = 1;
                mPresenter.getPaperListData(course_id, is_show);
            }
        });
    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void loadMore(boolean isLoadMore) {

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
    public void showErrorMsg(String errorMsg) {
        // Error text from the presenter is only toasted; the status view does not change.
        showShortToast(errorMsg);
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
    public void SuccessData(Object data) {
        // Clearing and refilling the existing list keeps the adapter's reference valid. The
        // unchecked cast assumes the presenter delivers a collection of CourseExamBean.
        examBeans.clear();
        examBeans.addAll((Collection<? extends CourseExamBean>) data);
        multipleStatusView.showContent();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after initView on first start and each time the screen returns to the foreground,
        // for example after a test or report screen finishes, so the rows are fetched again.
        mPresenter.getPaperListData(course_id, is_show);
    }
}
