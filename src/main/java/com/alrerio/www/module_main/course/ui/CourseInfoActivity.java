/*
 * Shows one course in detail: the cover, title, presenter, study count, HTML introduction and a
 * numbered chapter list. loadCourseInfo fetches the detail by the id passed in the intent.
 * showCourseInfo stores the result in courseInfo and rebuilds the chapter rows. Tapping a chapter
 * requests a playback token, then enters the replay room. The exam button reads the stored
 * courseInfo, so it does nothing until the detail has loaded. Every request is added to one
 * CompositeDisposable, which is disposed in onDestroy.
 */
package com.alrerio.www.module_main.course.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.commonality.ui.CourseExamActivity;
import com.alrerio.www.module_main.course.api.CourseServiceApi;
import com.alrerio.www.module_main.course.bean.BjyTokenBean;
import com.alrerio.www.module_main.course.bean.CourseChildBean;
import com.alrerio.www.module_main.course.bean.CourseInfoBean;
import com.alrerio.www.module_main.course.mvp.model.BjyTokenModel;
import com.alrerio.www.module_main.course.view.ScrollWebView;
import com.alrerio.www.module_main.utils.GlideUtils;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 课程详情：封面、讲师、介绍和章节；点章节取进房令牌后进入回放，“课程试卷”打开这门课的试卷。
 * 培训类的课程（isTrain）直接打开培训详情。
 */
public class CourseInfoActivity extends BaseActivity {

    /**
     * Intent key for the course id, stored and read as a string.
     */
    private static final String EXTRA_ID = "id";

    private MultipleStatusView multipleStatusView;
    private ImageView coverIv;
    private TextView titleTv;
    private TextView teacherTv;
    private TextView studyNumTv;
    private ScrollWebView introduceWv;
    private LinearLayout chaptersLl;
    /**
     * Null until the first successful load; the exam button checks it before opening the paper
     * list.
     */
    private CourseInfoBean courseInfo;
    /**
     * Collects the detail and token subscriptions so onDestroy can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * @param isTrain 是培训（打开培训详情）还是课程
     * @param id      课程或培训 id
     */
    public static void start(Context context, boolean isTrain, String id) {
        // Training items never reach this screen; the string id is parsed to an int for the
        // training screen, and Integer.parseInt throws NumberFormatException for a non-numeric id.
        if (isTrain) {
            StaffTrainingDetailsActivity.start(context, Integer.parseInt(id));
            return;
        }
        Intent intent = new Intent(context, CourseInfoActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first, because setListener and processLogic use the views it looks up.
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_info);
        TopBarView topBarView = getViewById(R.id.course_tb);
        topBarView.setTitle("课程详情");
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        multipleStatusView = getViewById(R.id.multiplestatusview);
        coverIv = getViewById(R.id.iv_cover);
        titleTv = getViewById(R.id.tv_title);
        teacherTv = getViewById(R.id.tv_teacher);
        studyNumTv = getViewById(R.id.tv_study_num);
        introduceWv = getViewById(R.id.webView);
        chaptersLl = getViewById(R.id.ll_chapters);
    }

    @Override
    protected void setListener() {
        getViewById(R.id.tv_course_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until the detail has loaded, because the course id and title come
                // from courseInfo.
                if (courseInfo == null) {
                    return;
                }
                Intent intent = new Intent(CourseInfoActivity.this, CourseExamActivity.class);
                // The course id is passed as an int extra and the title as a string.
                intent.putExtra("course_id", courseInfo.id);
                intent.putExtra("title", courseInfo.title);
                startActivity(intent);
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry simply reruns the load, which shows the loading view itself.
                loadCourseInfo();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        loadCourseInfo();
    }

    private void loadCourseInfo() {
        multipleStatusView.showLoading();
        // The id comes from the EXTRA_ID string extra set by start.
        HttpManager.newInstance().commonRequest(
                HttpManager.newInstance().getService(CourseServiceApi.class).getCourseInfo(getIntent().getStringExtra(EXTRA_ID)),
                new BaseObserver<Result<CourseInfoBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<CourseInfoBean> result) {
                        // Only a 200 status with data is rendered; anything else shows the error
                        // view, from which retry reloads.
                        if (result.getStatus() == 200 && result.getData() != null) {
                            showCourseInfo(result.getData());
                        } else {
                            multipleStatusView.showError();
                            showShortToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        multipleStatusView.showError();
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The same container also receives subscriptions from chapter token
                        // requests.
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {
                    }
                }, bindToLifecycle());
    }

    private void showCourseInfo(CourseInfoBean info) {
        // Stored before rendering so the exam button works as soon as content is visible.
        courseInfo = info;
        multipleStatusView.showContent();
        GlideUtils.showImage(this, info.cover, R.drawable.course_image, coverIv);
        titleTv.setText(info.title);
        // A null presenter leaves just the label prefix.
        teacherTv.setText("主讲人：" + (info.teacher == null ? "" : info.teacher));
        // A null study count is shown as 0; for example, "0人学习".
        studyNumTv.setText((info.study_num == null ? "0" : info.study_num) + "人学习");
        // An empty or null introduction is replaced by a short placeholder page; the HTML is
        // loaded with no base URL, as UTF-8 text.
        introduceWv.loadDataWithBaseURL(null, TextUtils.isEmpty(info.introduce) ? "<body>暂无介绍！</body>" : info.introduce,
                "text/html", "utf-8", null);
        // Clears old rows first, so a retry or reload does not duplicate chapters.
        chaptersLl.removeAllViews();
        if (info.chapters == null) {
            return;
        }
        for (int i = 0; i < info.chapters.size(); i++) {
            // final so the click listener below can capture this chapter.
            final CourseChildBean chapter = info.chapters.get(i);
            View item = getLayoutInflater().inflate(R.layout.main_item_course_chapter, chaptersLl, false);
            ((TextView) item.findViewById(R.id.tv_chapter_title)).setText((i + 1) + ". " + chapter.title);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playChapter(chapter);
                }
            });
            chaptersLl.addView(item);
        }
    }

    /**
     * 取这个章节的进房令牌，再进入回放教室
     */
    private void playChapter(final CourseChildBean chapter) {
        // The dialog is hidden on both success and failure before any message or room entry.
        showLoadDiaLog("加载中...");
        HttpManager.newInstance().commonRequest(new BjyTokenModel().getBjyToken(chapter.roomid, chapter.id),
                new BaseObserver<Result<BjyTokenBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<BjyTokenBean> result) {
                        hidLoadDiaLog();
                        if (result.getStatus() == 200 && result.getData() != null) {
                            // Enters the replay room with the chapter's roomid and the token just
                            // fetched; room-entry failures are shown as a toast.
                            PBRoomUI.enterPBRoom(CourseInfoActivity.this, chapter.roomid, result.getData().token, "-1", "", 0,
                                    new PBRoomUI.OnEnterPBRoomFailedListener() {
                                        @Override
                                        public void onEnterPBRoomFailed(String msg) {
                                            showShortToast(msg);
                                        }
                                    });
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
        // Disposes any pending requests before the base class finishes destroying the activity.
        disposables.dispose();
        super.onDestroy();
    }
}
