/*
 * Shows one staff training's details, loads them on each resume, and runs the sign-up flow.
 * initView binds the views and sets up the WebView that renders the HTML introduction. onResume
 * asks the presenter for the details, and the presenter answers through setTrainingDetailsBean or
 * through the status methods that switch MultipleStatusView between loading, empty, error and
 * no-network. A tap on sign-up fetches training types into getTrainType, whose dialog sends the
 * chosen type to staffJoinTrain, and a successful join reloads the details. The training id from
 * the launching Intent, held in id_2, goes into every presenter request made here.
 */
package com.alrerio.www.module_main.course.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.live.ui.utils.DisplayUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.course.bean.TrainTypeBean;
import com.alrerio.www.module_main.course.bean.TrainingDetailsBean;
import com.alrerio.www.module_main.course.mvp.contranct.StaffTrainingDetailsContranct;
import com.alrerio.www.module_main.course.mvp.presenter.StaffTrainingDetailsPresenter;
import com.alrerio.www.module_main.course.view.ScrollWebView;
import com.alrerio.www.module_main.dialog.SelectTrainTypeDialog;
import com.alrerio.www.module_main.main.ui.ApprovalInfoActivity;
import com.alrerio.www.module_main.task.ui.TaskInfoActivity;
import com.alrerio.www.module_main.utils.GlideUtils;

import java.util.List;

public class StaffTrainingDetailsActivity extends MvpActivity<StaffTrainingDetailsPresenter> implements StaffTrainingDetailsContranct.View {

    private TopBarView course_tb;

    private MultipleStatusView mMultipleStatusView;

    /**
     * Training id read from the "id" extra in initView. It is 0 when the extra is absent, and it
     * is also passed on as "trainId" to the approval screen.
     */
    private int id_2;

    private ImageView mIvCover;
    /**
     * tv_sign_finish is the bottom action used once a sign-up exists (status 4 or 99), while
     * mTvSignUp serves statuses 1 to 3.
     */
    private TextView mTvTrainName, mTvTrainTypeName, mTvTrainType, mTvSignUpTime, mTvTrainTime, mTvEnterNum, tv_sign_finish;
    private ScrollWebView mScrollWebView;


    /**
     * mLinearTeacher is the whole teacher section that gets shown or hidden, and mLlTeacherInfo is
     * the container inside it that receives the inflated teacher card.
     */
    private LinearLayout mLinearTeacher;
    private LinearLayout mLlTeacherInfo;
    private TextView mTvSignUp;


    /**
     * 培训报名类型
     */
    private SelectTrainTypeDialog mSelectTrainTypeDialog;


    @Override
    protected StaffTrainingDetailsPresenter onCreatePresenter() {
        return new StaffTrainingDetailsPresenter(this);
    }
    /**
     * Apart from the file chooser, every override here only defers to the base WebChromeClient.
     */
    private WebChromeClient webChromeClient = new WebChromeClient(){


        @Override
        public void onReceivedTitle(WebView view, String title) {

            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            super.onProgressChanged(view, newProgress);

        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return true;
        }
    };


    @Override
    protected void initView(Bundle savedInstanceState) {
        // getIntExtra falls back to 0, so a launch that bypasses start() without an "id" extra
        // requests training 0.
        id_2 = this.getIntent().getIntExtra("id",0);
        StatusBarUtilNeiXun.StatusBarLightMode(this, StatusBarUtilNeiXun.StatusBarLightMode(this));
        setContentView(R.layout.activity_staff_training_details);
        course_tb = (TopBarView) this.getViewById(R.id.course_tb);

        course_tb.setTitle("培训详情");
        mMultipleStatusView = (MultipleStatusView) this.getViewById(R.id.multiplestatusview);
        // Content is shown first, and onResume switches to loading right after, before any data
        // arrives.
        mMultipleStatusView.showContent();


        mIvCover = (ImageView) this.getViewById(R.id.iv_cover);
        mTvTrainName = (TextView) this.getViewById(R.id.tv_trainName);
        mTvTrainType = (TextView) this.getViewById(R.id.tv_trainType);

        mTvSignUpTime = (TextView) this.getViewById(R.id.tv_sign_up_time);
        mTvTrainTime = (TextView) this.getViewById(R.id.tv_train_time);
        mTvEnterNum = (TextView) this.getViewById(R.id.tv_enterNum);
        mLlTeacherInfo = (LinearLayout) this.getViewById(R.id.ll_teacher_info);
        mTvSignUp = (TextView) this.getViewById(R.id.tv_sign_up);

        mTvTrainTypeName = (TextView) this.getViewById(R.id.mTvTrainTypeName);
        tv_sign_finish = (TextView) this.getViewById(R.id.tv_sign_finish);

        mScrollWebView = (ScrollWebView) this.getViewById(R.id.webView);
        mLinearTeacher = (LinearLayout) this.getViewById(R.id.linear_teacher);
        WebSettings webSetting = mScrollWebView.getSettings();

        // SINGLE_COLUMN fits the introduction text to the view width, and imgReset does the same
        // for images.
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSetting.setSafeBrowsingEnabled(false);
        }

        // JavaScript must be on for the javascript: URL in imgReset to run.
        webSetting.setJavaScriptEnabled(true);

        mScrollWebView.setWebViewClient(new MyWebViewClient());
        mScrollWebView.setWebChromeClient(webChromeClient);


    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after each finished page, so images in the introduction, or in any page loaded
            // from a tapped link, are resized once the document exists.
            imgReset();
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Tapped links load inside this same WebView rather than leaving the app, and
            // returning true marks the URL as handled here.
            view.loadUrl(url);
            return true;
        }

    }

    /**
     * 处理图片大小自适应
     */
    private void imgReset() {
        // The script walks every img element and sets max width to 100% and height to auto. For
        // example, a 1200-pixel-wide picture in a 360-pixel-wide view shrinks to 360 wide and
        // keeps its aspect ratio.
        mScrollWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "var img = objs[i];       "
                + "img.style.maxWidth = '100%'; img.style.height = 'auto';  "
                + "}" +
                "})()");
    }

    /**
     * Left empty because loading happens in onResume, which also covers the first start.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        course_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left button closes the screen. Other actions from the top bar are ignored.
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    StaffTrainingDetailsActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The details reload on each resume, so coming back from the approval or task screen shows
        // the current status.
        mMultipleStatusView.showLoading();
        mPresenter.getTrainingDetailsBean("2", id_2);
    }

    @Override
    public void ShowLoadView() {
        mMultipleStatusView.showLoading();
    }

    /**
     * Left empty, because this screen reports progress through MultipleStatusView and the load
     * dialog instead.
     */
    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void SuccessData(Object data) {

    }

    @Override
    public void NoNetWork() {
        mMultipleStatusView.showNoNetwork();
    }

    @Override
    public void NoData() {
        mMultipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        mMultipleStatusView.showError();
    }

    @Override
    public void showErrorMsg(String msg) {
        showLongToast(msg);
    }

    /**
     * Gives the presenter a transformer bound to this activity's lifecycle, so its streams end
     * with the activity.
     */
    @Override
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void setTrainingDetailsBean(final TrainingDetailsBean detailsBean) {
        // The default image is the placeholder shown while the cover loads or when it fails.
        GlideUtils.showImage(this, detailsBean.cover, R.drawable.ic_default_image, mIvCover);
        mTvTrainName.setText(detailsBean.trainName);
        mTvTrainType.setText(detailsBean.trainType);
        // Both ranges join start and end with a dash, for example enterStart "09:00" and enterEnd
        // "18:00" give "09:00-18:00".
        mTvSignUpTime.setText(detailsBean.enterStart + "-" + detailsBean.enterEnd);
        mTvTrainTime.setText(detailsBean.startTime + "-" + detailsBean.endTime);
        // enterNum 12 shows as "12人".
        mTvEnterNum.setText(detailsBean.enterNum + "人");
        // An empty or null introduction loads a placeholder body, so a reload never leaves the
        // previous text in place.
        if (TextUtils.isEmpty(detailsBean.introduce)) {
            mScrollWebView.loadDataWithBaseURL(null, "<body>暂无介绍！</body>", "text/html", "utf-8", null);
        } else {
            mScrollWebView.loadDataWithBaseURL(null, detailsBean.introduce, "text/html", "utf-8", null);
        }

        // status decides the bottom buttons. A value outside 1, 2, 3, 4 and 99 matches no case and
        // leaves the buttons as a previous load set them.
        switch (detailsBean.status) {
            // Status 1 shows the sign-up text but greyed and disabled.
            case 1:
                mTvSignUp.setEnabled(false);
                mTvSignUp.setText("立即报名");
                mTvSignUp.setBackgroundColor(Color.parseColor("#E6E6E6"));
                mTvSignUp.setTextColor(Color.parseColor("#666666"));


                break;
            // Only status 2 enables the sign-up button.
            case 2:

                mTvSignUp.setEnabled(true);
                mTvSignUp.setText("立即报名");
                mTvSignUp.setBackgroundColor(Color.parseColor("#4A88FB"));
                mTvSignUp.setTextColor(Color.parseColor("#FFFFFF"));
                // The click listener is set only here. The cases for statuses 1, 3 and 4 disable
                // the button and case 99 hides it, so none of them removes the listener.
                mTvSignUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first tap asks the presenter for the types, which arrive in
                        // getTrainType. Once a dialog exists, taps reuse it without fetching
                        // again.
                        if (mSelectTrainTypeDialog != null) {
                            mSelectTrainTypeDialog.show();
                        } else {
                            mPresenter.getTrainType(id_2);
                        }

                    }
                });
                break;
            // Status 3 shows the no-eligibility text, greyed and disabled.
            case 3:
                mTvSignUp.setEnabled(false);
                mTvSignUp.setText("无报名资格");
                mTvSignUp.setBackgroundColor(Color.parseColor("#E6E6E6"));
                mTvSignUp.setTextColor(Color.parseColor("#666666"));

                break;
            case 4:
                // Status 4 means a sign-up exists, so actions move to tv_sign_finish.
                mTvSignUp.setEnabled(false);
                // mark_status 2 opens the task screen with taskId and the fixed value 5. Every
                // other mark_status opens the approval record, with markId as "processId".
                if (detailsBean.mark_status == 2) {
                    tv_sign_finish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TaskInfoActivity.start(StaffTrainingDetailsActivity.this,
                                    "" + detailsBean.taskId, 5);
                        }
                    });
                } else {
                    tv_sign_finish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(StaffTrainingDetailsActivity.this, ApprovalInfoActivity.class);
                            intent.putExtra("processId", "" + detailsBean.markId);
                            intent.putExtra("trainId", id_2);
                            startActivity(intent);
                        }
                    });
                }

                /*
                   1:审批中
                   2:查看培训环节
                   3,4:审批驳回
                   5:已取消
                 */
                switch (detailsBean.mark_status) {
                    // Each handled mark_status hides the sign-up button and shows the chosen post
                    // type name. A value outside 1 to 5 changes neither, though tv_sign_finish
                    // already received a listener above.
                    case 1:
                        mTvSignUp.setVisibility(View.GONE);
                        mTvTrainTypeName.setText(detailsBean.train_post_type_name);
                        tv_sign_finish.setText("审批中！点击查看审批记录");
                        tv_sign_finish.setBackgroundResource(R.drawable.icon_train_bottom_examine_ing);
                        tv_sign_finish.setTextColor(Color.parseColor("#FFFFFF"));
                        break;
                    case 2:
                        mTvSignUp.setVisibility(View.GONE);
                        mTvTrainTypeName.setText(detailsBean.train_post_type_name);
                        tv_sign_finish.setText("查看培训环节");

                        tv_sign_finish.setBackgroundResource(R.drawable.icon_train_bottom_examine_ing);
                        tv_sign_finish.setTextColor(Color.parseColor("#FFFFFF"));
                        break;
                    // Values 3 and 4 share the same red rejected look.
                    case 3: //驳回
                    case 4:
                        mTvSignUp.setVisibility(View.GONE);
                        mTvTrainTypeName.setText(detailsBean.train_post_type_name);
                        tv_sign_finish.setText("已驳回！点击查看审批记录");
                        tv_sign_finish.setBackgroundResource(R.drawable.icon_train_bottom_examine_bohui);
                        tv_sign_finish.setTextColor(Color.parseColor("#F16164"));
                        break;
                    case 5:
                        mTvSignUp.setVisibility(View.GONE);
                        mTvTrainTypeName.setText(detailsBean.train_post_type_name);

                        tv_sign_finish.setText("已取消！点击查看审批记录");
                        tv_sign_finish.setBackgroundResource(R.drawable.icon_train_bottom_examine_cancel);
                        tv_sign_finish.setTextColor(Color.parseColor("#8F9296"));
                        break;
                }
                break;
            // Status 99 hides sign-up and opens the approval record on tap, like case 4 with a
            // mark_status other than 2.
            case 99:
                //审批失效
                mTvSignUp.setVisibility(View.GONE);
                mTvSignUp.setEnabled(false);
                tv_sign_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(StaffTrainingDetailsActivity.this, ApprovalInfoActivity.class);
                        intent.putExtra("processId", "" + detailsBean.markId);
                        intent.putExtra("trainId", id_2);
                        startActivity(intent);
                    }
                });
                mTvTrainTypeName.setText(detailsBean.train_post_type_name);
                tv_sign_finish.setText("审批失效！点击查看审批记录");
                tv_sign_finish.setBackgroundResource(R.drawable.icon_train_bottom_examine_cancel);
                tv_sign_finish.setTextColor(Color.parseColor("#F16164"));
                break;

        }

        // The container is cleared first, because each resume and each successful join calls this
        // method again and would otherwise stack teacher cards.
        mLlTeacherInfo.removeAllViews();
        if (detailsBean.teacherInfo != null) {
            View teacher = View.inflate(this, R.layout.layout_training_teacher_introduce, null);


            ImageView mUserTxImg = teacher.findViewById(R.id.usertx_img);
            GlideUtils.showCircleImage(this, detailsBean.teacherInfo.avatar, R.drawable.user_head, mUserTxImg);

            TextView mTvTeacherName = teacher.findViewById(R.id.tv_teacher_name);
            TextView mTvTeacherInfo = teacher.findViewById(R.id.tv_teacher_info);

            mTvTeacherName.setText(detailsBean.teacherInfo.name);
            mTvTeacherInfo.setText(detailsBean.teacherInfo.teacher_info);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 15 dp left margin is converted to pixels for the current screen density.
            layoutParams.leftMargin = DisplayUtils.dip2px(this, 15);
            mLlTeacherInfo.addView(teacher, layoutParams);
            mLinearTeacher.setVisibility(View.VISIBLE);
        } else {
            // Without teacher info, the whole teacher section is hidden rather than left empty.
            mLinearTeacher.setVisibility(View.GONE);
        }
        // Content is shown only after every view is filled, replacing the loading state set by
        // onResume or staffJoinTrain.
        mMultipleStatusView.showContent();

    }

    @Override
    public void staffJoinTrain(boolean isSuccess) {
        // A failed join leaves the screen unchanged.
        if (isSuccess) {
            showShortToast("报名成功");
            mMultipleStatusView.showLoading();

            // Reloading makes the server's new status, normally 4, drive the buttons.
            mPresenter.getTrainingDetailsBean("2", id_2);

        }
    }

    @Override
    public void showLoadDiaLog() {
        // Forwards to the base class overload with a fixed loading text.
        showLoadDiaLog("加载中...");
    }

    @Override
    public void hideLoadDiaLog() {
        hidLoadDiaLog();
    }

    @Override
    public void getTrainType(List<TrainTypeBean> mTrainTypeBeans) {
        // An empty list does nothing and leaves the dialog null, so the next tap fetches the types
        // again.
        if (!mTrainTypeBeans.isEmpty()) {

            if (mSelectTrainTypeDialog == null) {
                // The dialog is built once from the first non-empty list and kept, so later taps
                // reuse it and show the same types.
                mSelectTrainTypeDialog = new SelectTrainTypeDialog(this, mTrainTypeBeans);

                mSelectTrainTypeDialog.setOnClickListenter(new SelectTrainTypeDialog.SelectTrainTypeClickListener() {
                    @Override
                    public void onTrainClick(TrainTypeBean bean) {
                        // Sends the training id and the chosen type's id, and the presenter
                        // reports the result back through staffJoinTrain.
                        mPresenter.staffJoinTrain(id_2, bean.id);
                    }

                });
            } else {
                mSelectTrainTypeDialog.show();
            }
        }
    }

    /**
     * Launch helper that stores the id under the "id" key, which initView reads back.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, StaffTrainingDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void closeLoadV() {
    }


}
