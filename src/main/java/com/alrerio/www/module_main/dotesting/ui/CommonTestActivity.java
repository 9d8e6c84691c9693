/*
 * Loads a paper's questions, builds one answer control per question and submits all answers
 * together. loadQuestions fetches by the testId extra, and showQuestions fills two parallel lists,
 * questions and answerViews, whose indices must stay aligned because answerOf and submit walk both
 * by the same index. submit refuses while any answer is blank and sends a JSON array plus the
 * seconds elapsed since the questions appeared. On success it opens CuntActivity with the new
 * report id and finishes. Both requests register their Disposable with one CompositeDisposable
 * that onDestroy disposes.
 */
package com.alrerio.www.module_main.dotesting.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.dotesting.api.DoTestServiceApi;
import com.alrerio.www.module_main.dotesting.bean.CountBean;
import com.alrerio.www.module_main.dotesting.bean.TestQuestionBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 做一份试卷：列出试题，作答后交卷，交卷成功打开答题报告。
 * extras（字符串）：testId 试卷 id，basis_id 课程 id，chapter_id 小节 id，testType 试卷类型，
 * testName 标题，trainid 培训 id。
 */
public class CommonTestActivity extends BaseActivity {

    /**
     * Letters for options 0 to 7. From the ninth option on, letter() falls back to the 1-based
     * number.
     */
    private static final String[] OPTION_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H"};

    private MultipleStatusView multipleStatusView;
    private LinearLayout questionContainer;
    /**
     * Parallel to answerViews: entry i is the question whose control is answerViews entry i.
     */
    private final List<TestQuestionBean> questions = new ArrayList<>();
    /** 每题的作答控件：RadioGroup、CheckBox 行（LinearLayout）或 EditText */
    private final List<View> answerViews = new ArrayList<>();
    /**
     * Holds both request subscriptions so that onDestroy can cancel any that are still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * elapsedRealtime at the moment the questions were shown. It stays zero until then, and submit
     * is blocked in that state because questions is still empty.
     */
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: setListener uses multipleStatusView, which initView assigns, and
        // processLogic's first load shows its states on that view.
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common_test);
        TopBarView topBarView = getViewById(R.id.course_tb);
        String testName = getIntent().getStringExtra("testName");
        // Falls back to a default title when the testName extra is missing or empty.
        topBarView.setTitle(TextUtils.isEmpty(testName) ? "答题" : testName);
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left button reacts, and it closes the screen without submitting.
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        multipleStatusView = getViewById(R.id.multiplestatusview);
        questionContainer = getViewById(R.id.ll_questions);
    }

    @Override
    protected void setListener() {
        getViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Retrying from the error state refetches and rebuilds every question, which discards the
        // answers and restarts the timer.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadQuestions();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        loadQuestions();
    }

    private void loadQuestions() {
        multipleStatusView.showLoading();
        HttpManager.newInstance().commonRequest(
                HttpManager.newInstance().getService(DoTestServiceApi.class).getPaperQuestions(getIntent().getStringExtra("testId")),
                new BaseObserver<Result<List<TestQuestionBean>>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<List<TestQuestionBean>> result) {
                        // Any status other than 200 counts as a failure even though the request
                        // itself succeeded, and the server's message is shown.
                        if (result.getStatus() != 200) {
                            multipleStatusView.showError();
                            showShortToast(result.getMsg());
                        } else if (result.getData() == null || result.getData().isEmpty()) {
                            // Reached for null or empty data, and no questions are built.
                            multipleStatusView.showEmpty();
                        } else {
                            showQuestions(result.getData());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        multipleStatusView.showError();
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {
                    }
                }, bindToLifecycle());
    }

    private void showQuestions(List<TestQuestionBean> data) {
        // Replaces any earlier questions and controls, so repeated loads never duplicate entries.
        // answerViews is rebuilt alongside questions so that index i in both lists refers to the
        // same question.
        questions.clear();
        questions.addAll(data);
        answerViews.clear();
        questionContainer.removeAllViews();
        // 12dp in pixels, truncated. It is used as the top padding of each title, with half of it
        // as the bottom padding.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < questions.size(); i++) {
            TestQuestionBean question = questions.get(i);
            TextView title = new TextView(this);
            // Questions are numbered from 1 in display order, not by their id.
            title.setText((i + 1) + ". " + question.title);
            title.setTextSize(15);
            title.setPadding(0, padding, 0, padding / 2);
            questionContainer.addView(title);
            View answerView;
            // A missing options list is treated as empty. A choice question then gets no buttons,
            // its answer stays empty, and submit stops on it.
            List<String> options = question.options == null ? new ArrayList<String>() : question.options;
            // Type "5" gets free text, "2" gets one CheckBox per option, and every other type,
            // including "1" and "3", gets a RadioGroup that allows a single choice.
            if ("5".equals(question.ques_type)) {
                EditText editText = new EditText(this);
                editText.setHint("请输入答案");
                answerView = editText;
            } else if ("2".equals(question.ques_type)) {
                LinearLayout boxes = new LinearLayout(this);
                boxes.setOrientation(LinearLayout.VERTICAL);
                for (int j = 0; j < options.size(); j++) {
                    CheckBox box = new CheckBox(this);
                    box.setText(letter(j) + ". " + options.get(j));
                    boxes.addView(box);
                }
                answerView = boxes;
            } else {
                RadioGroup group = new RadioGroup(this);
                for (int j = 0; j < options.size(); j++) {
                    RadioButton button = new RadioButton(this);
                    // RadioGroup tracks its checked button by id, so each button needs a unique id
                    // for single choice to work.
                    button.setId(View.generateViewId());
                    button.setText(letter(j) + ". " + options.get(j));
                    group.addView(button);
                }
                answerView = group;
            }
            questionContainer.addView(answerView);
            answerViews.add(answerView);
        }
        multipleStatusView.showContent();
        // The timer starts only once the content is shown, so loading time is not counted as
        // answering time.
        startTime = SystemClock.elapsedRealtime();
    }

    private static String letter(int index) {
        // Example: index 2 gives "C", and index 8 gives "9".
        return index < OPTION_LETTERS.length ? OPTION_LETTERS[index] : String.valueOf(index + 1);
    }

    /** 这一题的答案：选项字母（多选连写，如 "AC"）或主观题文字 */
    private String answerOf(int index) {
        View view = answerViews.get(index);
        // Subjective answers are trimmed, so input made only of whitespace counts as unanswered.
        if (view instanceof EditText) {
            return ((EditText) view).getText().toString().trim();
        }
        StringBuilder answer = new StringBuilder();
        // RadioGroup and the CheckBox container are both LinearLayouts, so one loop covers single
        // and multiple choice. Checked children append their letters in order; for example, B and
        // D checked gives "BD".
        LinearLayout choices = (LinearLayout) view;
        for (int j = 0; j < choices.getChildCount(); j++) {
            if (((CompoundButton) choices.getChildAt(j)).isChecked()) {
                answer.append(letter(j));
            }
        }
        return answer.toString();
    }

    private void submit() {
        // Nothing is sent before the questions have loaded.
        if (questions.isEmpty()) {
            return;
        }
        JsonArray answers = new JsonArray();
        for (int i = 0; i < questions.size(); i++) {
            String answer = answerOf(i);
            // Stops at the first blank answer and names it by its 1-based number. Nothing is sent
            // until every question has an answer.
            if (answer.isEmpty()) {
                showShortToast("第" + (i + 1) + "题还没有作答");
                return;
            }
            JsonObject item = new JsonObject();
            // Each entry pairs the question's server id with its answer string.
            item.addProperty("ques_id", questions.get(i).id);
            item.addProperty("answer", answer);
            answers.add(item);
        }
        // Whole seconds since the questions were shown, truncated. Example: 95,400 ms gives 95.
        long useTime = (SystemClock.elapsedRealtime() - startTime) / 1000;
        showLoadDiaLog("交卷中...");
        HttpManager.newInstance().commonRequest(
                HttpManager.newInstance().getService(DoTestServiceApi.class).submitPaper(getIntent().getStringExtra("testId"),
                        getIntent().getStringExtra("basis_id"), getIntent().getStringExtra("chapter_id"),
                        getIntent().getStringExtra("testType"), getIntent().getStringExtra("trainid"), useTime, answers.toString()),
                new BaseObserver<Result<CountBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<CountBean> result) {
                        // Hidden first in both callbacks, so the loading dialog never stays up
                        // after the request has finished.
                        hidLoadDiaLog();
                        // Needs status 200 and a report. report_id is passed as a string extra,
                        // together with testId and testName, so the report screen can load it.
                        if (result.getStatus() == 200 && result.getData() != null) {
                            ToActivityUtil.newInsance().toNextActivity(CommonTestActivity.this, CuntActivity.class,
                                    new String[]{"reportId", "" + result.getData().report_id},
                                    new String[]{"testId", getIntent().getStringExtra("testId")},
                                    new String[]{"testName", getIntent().getStringExtra("testName")});
                            // Closes the paper, so going back from the report does not return to
                            // the answered questions.
                            finish();
                        } else {
                            showShortToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        hidLoadDiaLog();
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {
                    }
                }, bindToLifecycle());
    }

    @Override
    protected void onDestroy() {
        // Disposes any request still in flight, so no callback reaches this screen's views after
        // it is destroyed. This runs before super.onDestroy.
        disposables.dispose();
        super.onDestroy();
    }
}
