/*
 * Shows the details of one training, identified by the int "id" extra, and lets the user act on it
 * through a single sign-up button. Each onResume shows the loading state and asks the presenter
 * for the details. The presenter answers through the view methods here: setTrainingDetailsBean
 * fills the header, loads the introduction HTML into a WebView, picks the button's look and click
 * target from status and mark_status, and rebuilds two lists from content. A successful
 * teacherJoin reloads the details, and the WebView client resizes images after each page load.
 */
package com.alrerio.www.module_main.course.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.alrerio.www.module_main.course.bean.TrainingDetailsBean;
import com.alrerio.www.module_main.course.mvp.contranct.TeacherTrainingDetailsContranct;
import com.alrerio.www.module_main.course.mvp.presenter.TeacherTrainingDetailsPresenter;
import com.alrerio.www.module_main.course.view.ScrollWebView;
import com.alrerio.www.module_main.main.ui.ApplyInfoActivity;
import com.alrerio.www.module_main.main.ui.ApprovalInfoActivity;
import com.alrerio.www.module_main.task.ui.TaskInfoActivity;
import com.alrerio.www.module_main.utils.GlideUtils;

import java.util.List;

/**
 * Serves as the view side of the contract; MvpActivity obtains the presenter from
 * onCreatePresenter, and the presenter reports back through the overridden callbacks below.
 */
public class TeacherTrainingDetailsActivity extends MvpActivity<TeacherTrainingDetailsPresenter> implements TeacherTrainingDetailsContranct.TeacherTrainingDetailsView {
    private ImageView mIvCover;
    private TextView mTvTrainName;
    private TextView mTvTrainType;
    private TextView mTvSignUpTime;
    private TextView mTvTrainTime;
    private TextView mTvEnterNum;
    private LinearLayout mLlTrainContent;
    private LinearLayout mLlTeacherInfo;
    private TextView mTvSignUp;
    /**
     * Read once in initView and reused for every request and passed on to the screens the button
     * opens; it is 0 when the launching intent carries no "id" extra.
     */
    private int trainingId;
    private TopBarView course_tb;
    private ScrollWebView mScrollWebView;
    private MultipleStatusView mMultipleStatusView;
    @Override
    protected TeacherTrainingDetailsPresenter onCreatePresenter() {
        return new TeacherTrainingDetailsPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The "id" key must match the one written by start().
        trainingId = getIntent().getIntExtra("id", 0);
        StatusBarUtilNeiXun.StatusBarLightMode(this, StatusBarUtilNeiXun.StatusBarLightMode(this));
        setContentView(R.layout.activity_teacher_training_details);
        course_tb = (TopBarView) getViewById(R.id.course_tb);
        course_tb.setTitle("培训详情");
        mMultipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // Content is shown at first; onResume switches to the loading state before the first
        // request.
        mMultipleStatusView.showContent();
        mIvCover = (ImageView) getViewById(R.id.iv_cover);
        mTvTrainName = (TextView) getViewById(R.id.tv_trainName);
        mTvTrainType = (TextView) getViewById(R.id.tv_trainType);
        mTvSignUpTime = (TextView) getViewById(R.id.tv_sign_up_time);
        mTvTrainTime = (TextView) getViewById(R.id.tv_train_time);
        mTvEnterNum = (TextView) getViewById(R.id.tv_enterNum);
        mLlTrainContent = (LinearLayout) getViewById(R.id.ll_train_content);
        mLlTeacherInfo = (LinearLayout) getViewById(R.id.ll_teacher_info);
        mTvSignUp = (TextView) getViewById(R.id.tv_sign_up);
        mScrollWebView = (ScrollWebView) getViewById(R.id.webView);
        WebSettings mWebSettings = mScrollWebView.getSettings();
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWebSettings.setSafeBrowsingEnabled(false);           //关闭安全浏览检查
        }
        // JavaScript must be on for the javascript: URL in imgReset to run.
        mWebSettings.setJavaScriptEnabled(true);
        mScrollWebView.setWebViewClient(new MyWebViewClient());
        mScrollWebView.setWebChromeClient(webChromeClient);
    }

    /**
     * Injects a script through a javascript: URL that caps every img at the page width and lets
     * its height follow, so wide images in the introduction don't overflow; it only has an effect
     * once the DOM exists, which is why it runs from onPageFinished.
     */
    private void imgReset() {
        mScrollWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];   " +
                "    " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");

    }

    /**
     * Loading is done in onResume rather than here, so it also repeats when the user comes back to
     * this screen.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        course_tb.setListener(new TopBarView.OnTitleBarListener() {

            @Override
            public void onClicked(View v, int action, String tip) {
                //返回
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, returning from the apply, approval or task screens
        // refetches the details and the button reflects any new status.
        mMultipleStatusView.showLoading();
        mPresenter.getTrainingDetailsBean("1", trainingId);
    }

    /**
     * Left empty; the details arrive through setTrainingDetailsBean instead.
     */
    @Override
    public void SuccessData(Object object) {

    }

    @Override
    public void ShowLoadView() {
        mMultipleStatusView.showLoading();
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
    public void showLoadV(String msg) {
    }

    @Override
    public void closeLoadV() {
    }

    @Override
    public void showErrorMsg(String msg) {
        showLongToast(msg);
    }

    /**
     * Hands the presenter an RxLifecycle transformer so its streams can be bound to this
     * activity's lifecycle.
     */
    @Override
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Renders one details response; it can run several times on the same views, so every part it
     * changes is either overwritten or cleared first.
     */
    @Override
    public void setTrainingDetailsBean(final TrainingDetailsBean detailsBean) {
        GlideUtils.showImage(this, detailsBean.cover, R.drawable.ic_default_image, mIvCover);
        mTvTrainName.setText(detailsBean.trainName);
        mTvTrainType.setText(detailsBean.trainType);
        // Plain string concatenation, so a null start or end prints as "null" in the range.
        mTvSignUpTime.setText(detailsBean.enterStart + "-" + detailsBean.enterEnd);
        mTvTrainTime.setText(detailsBean.startTime + "-" + detailsBean.endTime);
        mTvEnterNum.setText(detailsBean.enterNum + "人");
         // A null or empty introduction is replaced by a short placeholder body, so the WebView
         // never stays blank.
         if (TextUtils.isEmpty(detailsBean.introduce)) {
             mScrollWebView.loadDataWithBaseURL(null, "<body>"+"暂无介绍！"+"</body>", "text/html", "utf-8", null);
         } else {
             mScrollWebView.loadDataWithBaseURL(null, detailsBean.introduce, "text/html", "utf-8", null);
         }
        // The button's text, colours, enabled state and listener depend on status; a status other
        // than 1, 2, 3, 4 or 99 leaves them as they were from the layout or the previous load.
        if (detailsBean.status == 1) {
            // Status 1 shows the sign-up text but greyed and disabled, so taps do nothing.
            mTvSignUp.setEnabled(false);
            mTvSignUp.setText("立即报名");
            mTvSignUp.setBackgroundColor(Color.parseColor("#E6E6E6"));
            mTvSignUp.setTextColor(Color.parseColor("#666666"));
        } else if (detailsBean.status == 2) {
            mTvSignUp.setEnabled(true);
            mTvSignUp.setText("立即报名");
            mTvSignUp.setBackgroundColor(Color.parseColor("#4A88FB"));
            mTvSignUp.setTextColor(Color.parseColor("#FFFFFF"));
            // When is_teacher is 1, tapping signs up directly through the presenter, and the
            // outcome returns via teacherJoin.
            if (detailsBean.is_teacher == 1) {//老师直接报名
                mTvSignUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.teacherJoin(trainingId);
                    }
                });
            } else {
                // Everyone else goes to the application form; trainId is passed as a String and
                // processId is empty.
                mTvSignUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(TeacherTrainingDetailsActivity.this, ApplyInfoActivity.class);
                        intent.putExtra("come_from", ApplyInfoActivity.FromType.SHIZI_DETAIL.name());
                        intent.putExtra("trainId", trainingId + "");
                        intent.putExtra("processId", "");
                        TeacherTrainingDetailsActivity.this.startActivity(intent);
                    }
                });
            }
        } else if (detailsBean.status == 3) {
            mTvSignUp.setEnabled(false);
            mTvSignUp.setText("无报名资格");
            mTvSignUp.setBackgroundColor(Color.parseColor("#E6E6E6"));
            mTvSignUp.setTextColor(Color.parseColor("#666666"));
        } else if (detailsBean.status == 4) {
            // For status 4 the click target is chosen first (mark_status 2 opens the task screen
            // with taskId and mode 4, any other value opens the approval record), then the switch
            // below sets the matching label and colours.
            mTvSignUp.setEnabled(true);
            if (detailsBean.mark_status == 2) {
                mTvSignUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TaskInfoActivity.start(TeacherTrainingDetailsActivity.this, detailsBean.taskId + "", 4);
                    }
                });
            } else {
                mTvSignUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TeacherTrainingDetailsActivity.this, ApprovalInfoActivity.class);
                        intent.putExtra("processId", detailsBean.markId + "");
                        // Here trainId is put as an int, while the application form above receives
                        // it as a String, so each receiving screen must read the type it is given.
                        intent.putExtra("trainId", trainingId);
                        TeacherTrainingDetailsActivity.this.startActivity(intent);
                    }
                });
            }
            // Values 3 and 4 share one label and colour set; an unlisted mark_status leaves the
            // text and colours unchanged while the listener above is still attached.
            switch (detailsBean.mark_status) {
                case 1:
                    mTvSignUp.setText("审批中，点击查看审批记录");
                    mTvSignUp.setBackgroundColor(Color.parseColor("#4A88FB"));
                    mTvSignUp.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
                case 2:
                    mTvSignUp.setText("查看培训环节");
                    mTvSignUp.setBackgroundColor(Color.parseColor("#4A88FB"));
                    mTvSignUp.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
                case 3:
                case 4:
                    mTvSignUp.setText("已驳回，点击查看审批记录");
                    mTvSignUp.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    mTvSignUp.setTextColor(Color.parseColor("#F16164"));
                    break;
                case 5:
                    mTvSignUp.setText("已取消，点击查看审批记录");
                    mTvSignUp.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    mTvSignUp.setTextColor(Color.parseColor("#8F9296"));
                    break;
                default:
                    break;
            }
        } else if (detailsBean.status == 99) {
            //审批失效，点击查看审批记录
            mTvSignUp.setEnabled(true);
            // Status 99 opens the same approval record as the non-2 branch of status 4.
            mTvSignUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TeacherTrainingDetailsActivity.this, ApprovalInfoActivity.class);
                    intent.putExtra("processId", detailsBean.markId + "");
                    intent.putExtra("trainId", trainingId);
                    TeacherTrainingDetailsActivity.this.startActivity(intent);
                }
            });
            mTvSignUp.setText("审批失效，点击查看审批记录");
            mTvSignUp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvSignUp.setTextColor(Color.parseColor("#F16164"));
        }
        // Both containers are emptied first; without this, every reload from onResume or
        // teacherJoin would append a second copy of the rows.
        mLlTrainContent.removeAllViews();
        mLlTeacherInfo.removeAllViews();
        // A null or empty content list leaves both sections empty.
        if (detailsBean.content != null && detailsBean.content.size() > 0) {
            // Every content entry gets its own row here, duplicates included.
            for (TrainingDetailsBean.ContentBean bean : detailsBean.content) {
                View view = View.inflate(this, R.layout.layout_training_contents, null);
                TextView tv_teach_type = (TextView) view.findViewById(R.id.tv_teach_type);
                TextView tv_departName = (TextView) view.findViewById(R.id.tv_departName);
                TextView tv_groupName = (TextView) view.findViewById(R.id.tv_groupName);
                TextView tv_kemuName = (TextView) view.findViewById(R.id.tv_kemuName);
                TextView tv_role = (TextView) view.findViewById(R.id.tv_role);
                tv_teach_type.setText(bean.teach_type);
                tv_departName.setText(bean.departName);
                tv_groupName.setText(bean.groupName);
                tv_kemuName.setText(bean.kemuName);
                tv_role.setText(bean.role);
                mLlTrainContent.addView(view);
            }
            // Teacher cards are deduplicated by mainTeacherStaffNo. removeDuplicate edits the list
            // in place, so detailsBean.content is shorter afterwards; the content rows above have
            // already been built from the full list.
            for (TrainingDetailsBean.ContentBean bean : removeDuplicate(detailsBean.content)) {
                View view = View.inflate(this, R.layout.layout_training_teacher_introduce, null);
                ImageView usertx_img = (ImageView) view.findViewById(R.id.usertx_img);
                GlideUtils.showCircleImage(this, bean.teacher_avatar, R.drawable.user_head, usertx_img);
                TextView tv_teacher_name = (TextView) view.findViewById(R.id.tv_teacher_name);
                TextView tv_teacher_info = (TextView) view.findViewById(R.id.tv_teacher_info);
                tv_teacher_name.setText(bean.teacher_name);
                tv_teacher_info.setText(bean.teacher_info);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 15dp left margin is converted to pixels for the current screen density.
                params.leftMargin = DisplayUtils.dip2px(this, 15);
                mLlTeacherInfo.addView(view, params);
            }
        }
        // Shown only after all views are filled, replacing the loading state set in onResume.
        mMultipleStatusView.showContent();
    }

    /**
     * Keeps the first entry for each mainTeacherStaffNo, preserving order, and returns the same
     * list object. For each i it scans j from the end down to i + 1, so removing index j never
     * shifts an index still to be checked. With staff numbers [A, B, A, C, B]: i = 0 removes index
     * 2, giving [A, B, C, B]; i = 1 removes index 3, giving [A, B, C]. TextUtils.equals treats two
     * nulls as equal, so entries without a staff number collapse to one.
     */
    private List<TrainingDetailsBean.ContentBean> removeDuplicate(List<TrainingDetailsBean.ContentBean> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (TextUtils.equals(list.get(j).mainTeacherStaffNo, list.get(i).mainTeacherStaffNo)) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    @Override
    public void teacherJoin(boolean isSuccess) {
        // Only success is handled; on failure nothing happens here and the button stays as it was.
        if (isSuccess) {
            showShortToast("报名成功");
            mMultipleStatusView.showLoading();
            // Refetching makes the server's new status redraw the button, rather than changing it
            // locally.
            mPresenter.getTrainingDetailsBean("1", trainingId);
        }
    }

    @Override
    public void showLoadDiaLog() {
        showLoadDiaLog("加载中...");
    }

    @Override
    public void hideLoadDiaLog() {
        hidLoadDiaLog();
    }

    /**
     * Launch helper that stores the id under the key initView reads.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, TeacherTrainingDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
    /**
     * The title and progress callbacks only defer to the default behaviour.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        /*for file choose*/
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView this client handles the file-chooser request; no
            // chooser is opened here.
            return true;
        }
    };
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
            // Runs after every finished load, including the introduction loaded through
            // loadDataWithBaseURL and any link followed afterwards.
            imgReset();
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in this same view and returning true keeps link navigation inside
            // the WebView instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
