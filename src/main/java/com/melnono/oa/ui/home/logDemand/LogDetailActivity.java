/*
 * Shows one daily, weekly or monthly log report loaded by the id passed in the Intent, lists its
 * comments, and lets the user post comments or replies with emoji and @mentions, or save a long
 * screenshot. onCreate reads the Intent extras, then initControl wires the listeners and calls
 * details(), which loads the report into LogDetailAdapter. Every successful send or delete calls
 * details() again to reload. Mentions are kept in three places that must stay in step: LDSpan
 * objects in the EditText, personMap keyed by user id, and selectedPersions from the staff picker.
 * resetSpan rebuilds the map and prunes the selection from the spans that are still present. The
 * keyboard listener and the isClickEmoji and isClickView flags decide whether the input bar stays
 * expanded or collapses.
 */
package com.melnono.oa.ui.home.logDemand;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.adapter.EmojiGridForTuDingAdapter;
import com.example.module_employees_world.bean.EmojiconBean;
import com.example.module_employees_world.common.EmojiInit;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.ShotRecyclerViewUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.logDemand.atAction.LDSpan;
import com.melnono.oa.ui.home.logDemand.atAction.Person;
import com.melnono.oa.ui.home.logDemand.services.ILogFristArrayListener;
import com.melnono.oa.ui.home.logDemand.services.ILogFristNumberListener;
import com.melnono.oa.ui.home.logDemand.services.ILogFristObjectListener;
import com.melnono.oa.ui.home.logDemand.services.LogFristApply;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataNumberResponse;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataObjectResponse;
import com.melnono.oa.ui.home.logDemand.services.LogService;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyPresenter;
import com.melnono.oa.ui.utils.SoftKeyBoardListener;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.utils.StatusBarUtilNeiXun;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * initControl and every listener dereference logSubordinateViewHolder, which is assigned only in
 * initViewBean, so it must be set before initControl runs.
 */
public class LogDetailActivity extends BaseActivity {


    private HeadTitleBuilder headTitleBuilder;
    private LogSubordinateViewHolder logSubordinateViewHolder;
    private String id;
    private LogDetailAdapter logDetailAdapter;
    private LogService logService;
    /**
     * When non-null, sendData posts a reply to this comment instead of a new top-level comment.
     * cleanAtDate clears it, and so does a keyboard hide that follows a tap on clickView.
     */
    private LogFristApply.CommentData replyCommentData;
    private Intent intent;
    private boolean clickEmoji = false;
    /**
     * The value "1" marks that the keyboard is being hidden only to make room for the emoji panel.
     * keyBoardHide reads the flag once, keeps the input bar expanded, and resets it to "".
     */
    private String isClickEmoji = "";//是否点击的表情
    /**
     * Holds the people picked in NewSelectStaffActivity and is sent back as its preselection.
     * resetSpan drops any entry whose mention text no longer has an LDSpan.
     */
    private List<FollowDataResponse.FollowDataItem> selectedPersions = new ArrayList<>();
    /**
     * Holds the type reported by clickSelectPerson. A value of 2 makes onActivityResult reopen the
     * keyboard when the picker returns.
     */
    private int atType = 0;

    /**
     * Set in onGranted and cleared only by the success or failure save callbacks, which also
     * restore the screenshot button.
     */
    private volatile boolean isScreenShoting = false;//是否是屏幕快照中,防止快速连续截屏

    /**
     * Set by a tap on clickView. The next keyBoardHide uses it to decide whether to discard a
     * reply draft, and always resets it to false.
     */
    private boolean isClickView = false;//软件盘未弹出，是否点击了下面的空白位置

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_log_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent extras are read before super.onCreate so that id, msg_id and fromMsg are already
        // set when base setup and initControl run.
        getIntentData();
        super.onCreate(savedInstanceState);

        initControl();
    }

    /**
     * When true, onDestroy posts an IS_FROM_MSG event on the default EventBus.
     */
    private boolean fromMsg;
    private String msg_id;//消息中心消息的id

    /**
     * 修改已读状态
     *
     * @param msg_id
     */
    private void setRead(String msg_id) {
        // msg_id is null unless the screen was opened with that extra, and then nothing is marked
        // read. A non-numeric value makes Long.parseLong throw NumberFormatException.
        if (msg_id != null) {
            LogFristApply logFristApply = new LogFristApply(mContext);
            logFristApply.id = Long.parseLong(msg_id);
            showLoadingDialog();
            // Both callbacks only dismiss the loading dialog, so a failure to mark the message
            // read is not shown to the user.
            logService.updateWeeklyInfo(new ILogFristNumberListener() {
                @Override
                public void getLogFristDataNumberSuccess(LogFristDataNumberResponse logFristApplyObjectV3List) {
                    dismissLoadingDialog();
                }

                @Override
                public void getLogFristDataObjectFailure(String msg) {
                    dismissLoadingDialog();
                }
            }, logFristApply);
        }
    }

    private void getIntentData() {
        intent = getIntent();
        // id is required: details and sendData both pass it through Long.parseLong, so a missing
        // or non-numeric extra throws.
        id = intent.getStringExtra("id");
        msg_id = intent.getStringExtra("msg_id");
        fromMsg = intent.getBooleanExtra("fromMsg", false);
    }

    private void initControl() {
        StatusBarUtilNeiXun.setStatusLayout(this, Color.parseColor("#FFFFFF"));
        logService = new LogService();
        titleAction();
        // setRead uses logService, so it must stay after the LogService is created two lines
        // above.
        setRead(msg_id);
        logDetailAdapter = new LogDetailAdapter(mContext);
        // A delete calls delComment and then reloads the whole report with details(). A reply only
        // stores its target and changes the hint; the actual post happens in sendData.
        logDetailAdapter.setCommentListener(new LogDetailAdapter.CommentListener() {
            @Override
            public void deleteComment(String weeklyId, String commentId) {
                LogFristApply params = new LogFristApply(LogDetailActivity.this, false);
                // commentId arrives as a String and is parsed to a long, so it must be numeric.
                params.id = Long.parseLong(commentId);
                params.postId = weeklyId;
                showLoadingDialog();
                logService.delComment(new ILogFristArrayListener() {
                    @Override
                    public void getLogFristDataArraySuccess(List<LogFristDataObjectResponse> advertisementDatasResponses) {
                        dismissLoadingDialog();
                        details();
                    }

                    @Override
                    public void getLogFristDataArrayFailure(String msg) {
                        dismissLoadingDialog();
                        ToastAlert.showShort(msg);
                    }
                }, params);
            }

            @Override
            public void replyComment(LogFristApply.CommentData commentData) {
                // Storing the comment here switches the next sendData into the addReply branch.
                replyCommentData = commentData;
                logSubordinateViewHolder.mainSayEt.setHint("回复 " + commentData.userName + ":");
                // A new Handler() posts to the main looper. This 80 ms delay before showing the
                // keyboard or emoji panel is the same one used throughout the class.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        showSoftInputFromWindow(logSubordinateViewHolder.mainSayEt);
                    }
                }, 80);
            }
        });
        // Opens the staff picker with request code 222, which onActivityResult matches.
        // selectedPersions is an ArrayList, so the Serializable cast holds and it is passed as the
        // current selection.
        logSubordinateViewHolder.setClickListener(new LogSubordinateViewHolder.ClickListener() {
            @Override
            public void clickSelectPerson(int type) {
                atType = type;
                Intent intent = new Intent(LogDetailActivity.this, NewSelectStaffActivity.class);
                intent.putExtra("head_title", "选择提醒的人");
                intent.putExtra("is_multiple_choice", true);
                intent.putExtra("selected", (Serializable) selectedPersions);
                startActivityForResult(intent, 222);

            }
        });
        // Pull-to-refresh and load-more are turned off; the list only changes when details()
        // reloads it.
        logSubordinateViewHolder.smartRefreshLayout.setEnableLoadMore(false);
        logSubordinateViewHolder.smartRefreshLayout.setEnableRefresh(false);
        logSubordinateViewHolder.ivClose.setVisibility(View.GONE);
        logSubordinateViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        logSubordinateViewHolder.recyclerView.setAdapter(logDetailAdapter);
        details();
        // All three send buttons run sendData. The sendBtn listener set here is replaced in
        // editTextInputAction by one that also calls sendData.
        logSubordinateViewHolder.send1Btn.setOnClickListener(view -> {
            sendData();
        });
        logSubordinateViewHolder.send2Btn.setOnClickListener(view -> {
            sendData();
        });
        logSubordinateViewHolder.sendBtn.setOnClickListener(view -> {
            sendData();
        });
        logSubordinateViewHolder.jietu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header view and the RecyclerView are passed together so the header bitmap
                // can be combined with the list capture.
                showShotContorl(logSubordinateViewHolder.common_title_ui_ll, logSubordinateViewHolder.recyclerView);
            }
        });
        initEmoji();
        setSoftKeyBoardListener();
        editTextInputAction();
        logSubordinateViewHolder.emojiIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the emoji panel is showing, it is hidden and the keyboard comes back after 80
                // ms. Otherwise isClickEmoji is set first, so the keyboard hide that follows keeps
                // the input bar expanded, and the panel appears 80 ms after the keyboard is asked
                // to close.
                clickEmoji = true;
                if (logSubordinateViewHolder.mViewEmoji.getVisibility() == View.VISIBLE) {
                    logSubordinateViewHolder.mViewEmoji.setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            showSoftInputFromWindow(logSubordinateViewHolder.mainSayEt);
                        }
                    }, 80);
                } else {
                    isClickEmoji = "1";
                    hideSoftInputKeyBoard();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            logSubordinateViewHolder.mViewEmoji.setVisibility(View.VISIBLE);
                        }
                    }, 80);
                }
            }
        });
    }

    /**
     * Fetches the report by id, sets the title by report type, and hands the response to the
     * adapter. It runs on first load, after a comment is deleted, and after each successful send.
     */
    private void details() {
        LogFristApply params = new LogFristApply(this, false);
        params.id = Long.parseLong(id);
        showLoadingDialog();
        logService.detail(new ILogFristObjectListener() {

            @Override
            public void getLogFristDataObjectSuccess(LogFristDataObjectResponse data) {
                // The input bar ends up visible whether or not the report's userCode matches the
                // signed-in user's staffNo.
                if (data.userCode.equals(BeanManager.getInstance().getUserInfo().staffNo)) {
                    logSubordinateViewHolder.viewHideSoftLl.setVisibility(View.VISIBLE);
                } else {
                    logSubordinateViewHolder.viewHideSoftLl.setVisibility(View.VISIBLE);
                }
                // Type "1", "2" and "3" add the daily, weekly and monthly suffix to the author
                // name. Any other value leaves the title as it was.
                switch (data.type) {
                    case "1":
                        logSubordinateViewHolder.tvTitle.setText(data.userName + "-日报");
                        break;
                    case "2":
                        logSubordinateViewHolder.tvTitle.setText(data.userName + "-周报");
                        break;
                    case "3":
                        logSubordinateViewHolder.tvTitle.setText(data.userName + "-月报");
                        break;
                }
                logDetailAdapter.setLogFristDataObjectResponses(data);
                dismissLoadingDialog();
                // The keyboard is hidden 80 ms after the data arrives, so a reload after sending
                // also closes the keyboard.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        hideSoftInputKeyBoard();
                    }
                }, 80);
            }

            @Override
            public void getLogFristDataObjectFailure(String msg) {
                // A failed load only dismisses the dialog; no message is shown and the adapter
                // keeps its previous data.
                dismissLoadingDialog();
            }
        }, params);
    }
    private void sendData() {
        // If the EditText fails EditTextUtils.isHaveValueForEditText, nothing is sent and no
        // dialog is shown.
        if (!EditTextUtils.isHaveValueForEditText(logSubordinateViewHolder.mainSayEt))
            return;
        if (replyCommentData != null) {
            LogFristApply params = new LogFristApply(this, false);
            // The report id becomes weeklyId in both the reply and the comment requests.
            params.weeklyId = Long.parseLong(id);
            params.commentId = replyCommentData.id;
            params.content = logSubordinateViewHolder.mainSayEt.getEditableText().toString();
            // replyCode is the author code of the comment being answered, taken from the stored
            // replyCommentData.
            params.replyCode = replyCommentData.userCode;

            //获得所有的被@的人
            params.mentionId = getmentionIds();
            showLoadingDialog();
            logService.addReply(new ILogFristArrayListener() {
                @Override
                public void getLogFristDataArraySuccess(List<LogFristDataObjectResponse> advertisementDatasResponses) {
                    dismissLoadingDialog();
                    // On success the input bar returns to its collapsed state: send1Btn and at_tv
                    // shown, showRl and clickView hidden, and the emoji panel closed.
                    logSubordinateViewHolder.send1Btn.setVisibility(View.VISIBLE);
                    logSubordinateViewHolder.showRl.setVisibility(View.GONE);
                    logSubordinateViewHolder.at_tv.setVisibility(View.VISIBLE);
                    logSubordinateViewHolder.clickView.setVisibility(View.GONE);
                    if (logSubordinateViewHolder.mViewEmoji.getVisibility() == View.VISIBLE) {
                        logSubordinateViewHolder.mViewEmoji.setVisibility(View.GONE);
                    }
                    // setText("") shortens the text while isListenerDelete is true, so
                    // afterTextChanged runs resetSpan on the empty text. That empties personMap
                    // and prunes every entry from selectedPersions before cleanAtDate runs.
                    logSubordinateViewHolder.mainSayEt.setText("");
                    logSubordinateViewHolder.mainSayEt.setHint("请输入评论...");
                    cleanAtDate();
                    details();
                }

                @Override
                public void getLogFristDataArrayFailure(String msg) {
                    dismissLoadingDialog();
                    ToastAlert.showShort(msg);
                }
            }, params);

        } else {
            // A top-level comment also carries the signed-in user's name, staff code, avatar and
            // userId; userId is turned into a String by concatenating it with "".
            LogFristApply params = new LogFristApply(this, false);
            params.weeklyId = Long.parseLong(id);
            params.content = logSubordinateViewHolder.mainSayEt.getEditableText().toString();
            User userInfo = BeanManager.getInstance().getUserInfo();
            params.userName = userInfo.userName;
            params.userCode = userInfo.staffNo;
            params.userId = userInfo.userId + "";
            params.userImg = userInfo.userAvatar;
            params.mentionId = getmentionIds();
            showLoadingDialog();
            logService.addComment(new ILogFristArrayListener() {
                @Override
                public void getLogFristDataArraySuccess(List<LogFristDataObjectResponse> advertisementDatasResponses) {
                    dismissLoadingDialog();
                    logSubordinateViewHolder.send1Btn.setVisibility(View.VISIBLE);
                    logSubordinateViewHolder.showRl.setVisibility(View.GONE);
                    logSubordinateViewHolder.at_tv.setVisibility(View.VISIBLE);
                    logSubordinateViewHolder.clickView.setVisibility(View.GONE);
                    if (logSubordinateViewHolder.mViewEmoji.getVisibility() == View.VISIBLE) {
                        logSubordinateViewHolder.mViewEmoji.setVisibility(View.GONE);
                    }
                    // The success handling is the same as in the reply branch: collapse the bar,
                    // clear the text and mentions, then reload.
                    logSubordinateViewHolder.mainSayEt.setText("");
                    logSubordinateViewHolder.mainSayEt.setHint("请输入评论...");
                    cleanAtDate();
                    details();
                }

                @Override
                public void getLogFristDataArrayFailure(String msg) {
                    dismissLoadingDialog();
                    ToastAlert.showShort(msg);
                }
            }, params);
        }
    }

    /**
     * 评论有关
     */
    private void cleanAtDate() {
        // Drops the reply target and the mention bookkeeping. selectedPersions is not touched
        // here; the preceding setText("") has already pruned it through resetSpan.
        replyCommentData = null;
        personMap.clear();
        spans.clear();
    }

    private void titleAction() {
        // The screenshot button is made visible at startup and is hidden only while a capture is
        // in progress.
        logSubordinateViewHolder.jietu_tv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        logSubordinateViewHolder = new LogSubordinateViewHolder(rootView, this);
        return logSubordinateViewHolder;
    }

    /**
     * Returns null: this screen calls LogService directly and has no presenter.
     */
    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return null;
    }

    /**
     * 截屏
     *
     * @param recyclerView 可滑动的控件
     */
    @Override
    protected void showShotContorl(final View upView, final RecyclerView recyclerView) {
        // A second tap while a capture is still saving shows a toast and returns, so captures
        // never overlap.
        if (isScreenShoting){
            ToastAlert.showShort("正在截屏，请稍等片刻");
            return;
        }
        PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)//先检测是否有写入sd卡的权限
                .doOnProhibited(new PermissionProhibitedListener() {// 权限被禁止的情况下执行这个代码段
                    @Override
                    public void onProhibited(String permission) {
                        ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                    }
                })
                .perform(this, new RequestPermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The button is hidden and the busy flag is set before capture; only the
                        // save callbacks undo both.
                        logSubordinateViewHolder.jietu_tv.setVisibility(View.INVISIBLE);
                        isScreenShoting = true;
                        Bitmap upBm = null;
                        // The header bitmap is passed into shotRecyclerView together with the
                        // list, and stays null when no header view is given.
                        if (upView != null) {
                            upBm = ShotRecyclerViewUtils.getViewBp(upView);
                        }
                        Bitmap bitmap = null;
                        if (recyclerView != null) {
                            bitmap = ShotRecyclerViewUtils.shotRecyclerView(recyclerView, upBm);
                        }
                        BaseFragment.SaveImageToGalleryListenerImp saveImageToGalleryListenerImp = new BaseFragment.SaveImageToGalleryListenerImp(new BaseFragment.SaveImageToGalleryListenerImpListener() {
                            @Override
                            public void success() {
                                isScreenShoting = false;
                                logSubordinateViewHolder.jietu_tv.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void failure() {
                                isScreenShoting = false;
                                logSubordinateViewHolder.jietu_tv.setVisibility(View.VISIBLE);
                            }
                        });
                        // Saving happens only when a RecyclerView was given, and the save
                        // callbacks are the only place that clears isScreenShoting and shows the
                        // button again.
                        if (recyclerView != null)
                            ShotRecyclerViewUtils.saveImageCommon(mContext, bitmap, saveImageToGalleryListenerImp);
                    }

                    @Override
                    public void onDenied() {
                        ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                    }
                });
    }
    private void setSoftKeyBoardListener() {
        SoftKeyBoardListener keyBoardListener = new SoftKeyBoardListener(this);
        //注册监听器
        keyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                logSubordinateViewHolder.showRl.setVisibility(View.VISIBLE);
                logSubordinateViewHolder.at_tv.setVisibility(View.GONE);
                logSubordinateViewHolder.send1Btn.setVisibility(View.GONE);
                android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) logSubordinateViewHolder.mViewEmoji.getLayoutParams();
                lp.height = height;
                logSubordinateViewHolder.mViewEmoji.setLayoutParams(lp);
                logSubordinateViewHolder.clickView.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                // A reply draft is discarded only when the keyboard closes because of a tap on
                // clickView. A hide for the emoji panel, or any other hide, keeps replyCommentData
                // and the text.
                if (replyCommentData != null&&isClickView){
                    replyCommentData = null;
                    logSubordinateViewHolder.mainSayEt.setText("");
                    logSubordinateViewHolder.mainSayEt.setHint("请输入评论...");
                    personMap.clear();
                    spans.clear();
                }
                isClickView = false;
                // With no emoji flag the bar collapses. With the flag "1" the bar stays expanded
                // because the emoji panel is about to take the keyboard's place, and the flag is
                // reset so it applies to one hide only.
                if (!StringUtils.isHaveStringValue(isClickEmoji)) {
                    logSubordinateViewHolder.send1Btn.setVisibility(View.VISIBLE);
                    logSubordinateViewHolder.showRl.setVisibility(View.GONE);
                    logSubordinateViewHolder.at_tv.setVisibility(View.VISIBLE);
                    logSubordinateViewHolder.clickView.setVisibility(View.GONE);

                } else {
                    isClickEmoji = "";
                    logSubordinateViewHolder.send1Btn.setVisibility(View.GONE);
                    logSubordinateViewHolder.showRl.setVisibility(View.VISIBLE);
                    logSubordinateViewHolder.at_tv.setVisibility(View.GONE);
                    logSubordinateViewHolder.clickView.setVisibility(View.VISIBLE);
                }
            }
        });
        logSubordinateViewHolder.ivleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // clickView is visible only while the bar is expanded. Tapping it collapses the bar at
        // once, without waiting for the keyboard callback, and sets isClickView for keyBoardHide.
        logSubordinateViewHolder.clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickView = true;
                hideSoftInputKeyBoard();
                logSubordinateViewHolder.send1Btn.setVisibility(View.VISIBLE);
                logSubordinateViewHolder.showRl.setVisibility(View.GONE);
                logSubordinateViewHolder.at_tv.setVisibility(View.VISIBLE);
                logSubordinateViewHolder.clickView.setVisibility(View.GONE);
                if (logSubordinateViewHolder.mViewEmoji.getVisibility() == View.VISIBLE) {
                    logSubordinateViewHolder.mViewEmoji.setVisibility(View.GONE);
                }
            }
        });
        // Tapping the text field closes the emoji panel so the keyboard can take its place.
        logSubordinateViewHolder.mainSayEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (logSubordinateViewHolder.mViewEmoji.getVisibility() == View.VISIBLE) {
                    logSubordinateViewHolder.mViewEmoji.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Focus is requested first because showSoftInput acts on the focused view; SHOW_FORCED asks
     * for the keyboard even when the system would not show it by itself.
     */
    public void showSoftInputFromWindow(EditText editText) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void onDestroy() {
        // The event is posted before super.onDestroy, and only when the screen was opened with
        // fromMsg set to true.
        if (fromMsg) {
            EventBus.getDefault().post(new EventBusEntity("IS_FROM_MSG", null));
        }
        super.onDestroy();
    }

    /**
     * 隐藏输入法
     */
    public void hideSoftInputKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        // When no view has focus, a new View is used so there is always a view to call
        // getWindowToken on.
        if (view == null)
            view = new View(this);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//隐藏软键盘
    }

    private void initEmoji() {
        List<EmojiconBean> emojiconBeanList = new ArrayList<>();
        // Emoji types 0 through 4 are concatenated into one list, in type order, for a single
        // grid.
        for (int i = 0; i < 5; i++) {//表情包的数目
            List<EmojiconBean> tempList = EmojiInit.getByType(i);
            emojiconBeanList.addAll(tempList);
        }
        EmojiGridForTuDingAdapter emojiGridForTuDingAdapter = new EmojiGridForTuDingAdapter(this, emojiconBeanList);
        logSubordinateViewHolder.myGridView.setAdapter(emojiGridForTuDingAdapter);
        emojiGridForTuDingAdapter.setEmojiListener(new EmojiGridForTuDingAdapter.EmojiListener() {
            @Override
            public void clickEmoji(String name) {
                // The emoji name is inserted as text at the cursor; the insertion triggers
                // afterTextChanged, which updates the button styling.
                logSubordinateViewHolder.mainSayEt.getText().insert(logSubordinateViewHolder.mainSayEt.getSelectionEnd(), name);//在光标所在处插入表情
            }
        });
        logSubordinateViewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending only a DEL key-down event to the EditText removes one character before
                // the cursor, just as the keyboard's delete key does.
                KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                logSubordinateViewHolder.mainSayEt.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);//删除
            }
        });
    }

    /**
     * 用户文本输入框
     */
    private String currentStr = "";

    private void editTextInputAction() {
        logSubordinateViewHolder.mainSayEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable charSequence) {
                // A shorter text means characters were removed. For example, going from "@Ann hi"
                // (7 chars) to "@Ann h" (6 chars) calls resetSpan, which rebuilds personMap from
                // whichever LDSpans are still attached. isListenerDelete is false while
                // onActivityResult removes mentions itself.
                if (currentStr.length() > charSequence.toString().length() && isListenerDelete) {
                    resetSpan(logSubordinateViewHolder.mainSayEt.getEditableText());
                }
                currentStr = charSequence.toString();
                try {
                    // Non-empty text gives the active delete and send styling and removes the
                    // pencil icon. Empty text restores the icon, sized 14 dp wide and to the
                    // drawable's minimum height, and greys both buttons.
                    if (logSubordinateViewHolder.mainSayEt.getText().toString().length() >= 1) {
                        logSubordinateViewHolder.deleteBtn.setBackgroundResource(R.drawable.htjy_topic_keyboard_moji_delete_normal);
                        logSubordinateViewHolder.sendBtn.setBackgroundResource(R.drawable.cornor8_bg_blue);
                        logSubordinateViewHolder.mainSayEt.setCompoundDrawables(null, null, null, null);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.drawable.log_writing);
                        int px = DensityUtil.dip2px(LogDetailActivity.this, 14f);
                        drawable.setBounds(0, 0, DensityUtil.dip2px(LogDetailActivity.this, 14), drawable.getMinimumHeight());
                        logSubordinateViewHolder.mainSayEt.setCompoundDrawables(drawable, null, null, null);
                        logSubordinateViewHolder.deleteBtn.setBackgroundResource(R.drawable.htjy_topic_keyboard_moji_delete_no_select);
                        logSubordinateViewHolder.sendBtn.setBackgroundResource(R.drawable.cornor8_bg_gray);
                    }
                } catch (Exception e) {
                    // If restyling throws, both buttons fall back to the inactive look.
                    logSubordinateViewHolder.deleteBtn.setBackgroundResource(R.drawable.htjy_topic_keyboard_moji_delete_no_select);
                    logSubordinateViewHolder.sendBtn.setBackgroundResource(R.drawable.cornor8_bg_gray);
                }
            }
        });
        // Replaces the sendBtn listener set in initControl; both call sendData, so the behaviour
        // is the same.
        logSubordinateViewHolder.sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 222 matches the request code used in clickSelectPerson.
        if (requestCode == 222 && data != null) {
            if (resultCode == RESULT_OK) {
                List<FollowDataResponse.FollowDataItem> result = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
                // If the picker returned no people and left no static selection, the method
                // returns at once. The current selection is kept, and the atType keyboard reopen
                // below is skipped as well.
                if (NewSelectStaffActivity.BE_SELECTED_PERSON_INFO == null && (result == null || result.size() == 0)) {
                    return;
                }
                // The selection is rebuilt from scratch: the returned list when it is non-empty,
                // otherwise the static NewSelectStaffActivity.BE_SELECTED_PERSON_INFO list.
                if (selectedPersions.size() > 0)
                    selectedPersions.clear();
                if ((result == null || result.size() == 0) && NewSelectStaffActivity.BE_SELECTED_PERSON_INFO != null)
                    selectedPersions.addAll(NewSelectStaffActivity.BE_SELECTED_PERSON_INFO);
                if (result != null && result.size() > 0)
                    selectedPersions.addAll(result);
                Map<String, Integer> selectMap = new HashMap<>();
                // editTextAction skips ids already in personMap, so only people newly picked get
                // "@name " text. selectMap records every id that is still selected.
                for (FollowDataResponse.FollowDataItem followDataItem : selectedPersions) {
                    editTextAction(followDataItem);
                    selectMap.put(followDataItem.userId + "", 1);
                }

                // Automatic resetSpan in afterTextChanged is switched off while mentions are
                // removed here; resetSpan is called explicitly instead and re-enabled below.
                isListenerDelete = false;
                // Mentions whose id is no longer selected are collected into a separate list
                // first, because the removal loop calls resetSpan, which clears and refills
                // personMap.
                Iterator iterator = personMap.keySet().iterator();
                List<Person> deletePeson = new ArrayList<>();
                while (iterator.hasNext()) {
                    String id = (String) iterator.next();
                    if (selectMap.get(id) == null) {
                        Person person = personMap.get(id);
                        deletePeson.add(person);
                    }
                }
                for (Person person : deletePeson) {
                    LDSpan[] spans = logSubordinateViewHolder.mainSayEt.getText().getSpans(0, logSubordinateViewHolder.mainSayEt.getText().length(), LDSpan.class);
                    for (LDSpan ldSpan : spans) {
                        Log.i("LHD resetSpan ", "  start = " + logSubordinateViewHolder.mainSayEt.getText().getSpanStart(ldSpan) + "  end = " + logSubordinateViewHolder.mainSayEt.getText().getSpanEnd(ldSpan));
                        Person person2 = ldSpan.getPerson();
                        if (person.getId().equals(person2.getId())) {
                            Person curPerson = personMap.get(person.getId());
                            logSubordinateViewHolder.mainSayEt.getText().removeSpan(ldSpan);

                            // endIndex is inclusive, so replacing up to endIndex + 1 removes the
                            // whole mention. For example, "@Ann " at index 0 has start 0 and end
                            // 4, so replace(0, 5) removes all five characters.
                            logSubordinateViewHolder.mainSayEt.getText().replace(curPerson.getStartIndex(), curPerson.getEndIndex() + 1, "");
                            resetSpan(logSubordinateViewHolder.mainSayEt.getText());
                        }
                    }
                    resetSpan(logSubordinateViewHolder.mainSayEt.getText());

                }
                isListenerDelete = true;
                // The static selection is cleared once used, so a later result cannot fall back to
                // it.
                NewSelectStaffActivity.BE_SELECTED_PERSON_INFO = null;
            }
            // This runs for any result code, as long as data is non-null.
            if (atType == 2) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        showSoftInputFromWindow(logSubordinateViewHolder.mainSayEt);
                    }
                }, 80);
            }
        }
    }

    /**
     * Every LDSpan created in editTextAction is added here; the list is emptied together with
     * personMap.
     */
    private List<DynamicDrawableSpan> spans = new ArrayList<>();
    private Map<String, Person> personMap = new LinkedHashMap<>();

    private void editTextAction(FollowDataResponse.FollowDataItem followDataItem) {
        if (personMap.get(followDataItem.userId + "") != null)
            return;
        String name = followDataItem.name + " ";
        String id = followDataItem.userId + "";
        int start = logSubordinateViewHolder.mainSayEt.getSelectionStart();
        int end = start + name.length();
        Person person = new Person();
        person.setId(id);
        person.setName("@" + name);
        person.setStartIndex(start);
        person.setEndIndex(end);
        personMap.put(id, person);
        logSubordinateViewHolder.mainSayEt.getText().insert(start, "@" + name);
        Editable editable = logSubordinateViewHolder.mainSayEt.getText();
        // The new Person was put into personMap before its span exists. This loop corrects the
        // indices of earlier mentions from their live span positions, since the insertion may have
        // shifted them.
        for (LDSpan attached : editable.getSpans(0, editable.length(), LDSpan.class)) {
            attached.getPerson().setStartIndex(editable.getSpanStart(attached));
            attached.getPerson().setEndIndex(editable.getSpanEnd(attached) - 1);
        }

        // The SpannableString is built from plain text, so all old spans are dropped and one new
        // LDSpan per personMap entry replaces them. setTextKeepState then keeps the cursor where
        // it was.
        SpannableString spannableString = new SpannableString(logSubordinateViewHolder.mainSayEt.getText().toString());

        for (Person value : personMap.values()) {
            Log.i("LHD", "==========每一个人的位置" + " start = " + value.getStartIndex() + "  end = " + value.getEndIndex() + "  id = " + value.getId() + "  name = " + value.getName() + "  edittext.tostring = " + logSubordinateViewHolder.mainSayEt.getText().toString());
            LDSpan ldSpan = new LDSpan(mContext, value);
            spans.add(ldSpan);
            // setSpan's end is exclusive, so the inclusive endIndex gets 1 added.
            spannableString.setSpan(ldSpan, value.getStartIndex(), value.getEndIndex() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        logSubordinateViewHolder.mainSayEt.setTextKeepState(spannableString);
    }

    /**
     * When false, afterTextChanged skips resetSpan. Only onActivityResult turns it off, and only
     * for the duration of its removal loop.
     */
    private boolean isListenerDelete = true;

    /**
     * Rebuilds personMap from the LDSpans still present, refreshing each Person's indices (end
     * inclusive), then removes from selectedPersions anyone with no remaining span. A null
     * Editable is ignored.
     */
    private void resetSpan(final Editable s) {
        if (s == null) return;
        LDSpan[] spans = s.getSpans(0, logSubordinateViewHolder.mainSayEt.getText().length(), LDSpan.class);
        personMap.clear();
        for (LDSpan ldSpan : spans) {
            Log.i("LHD resetSpan ", "  start = " + logSubordinateViewHolder.mainSayEt.getText().getSpanStart(ldSpan) + "  end = " + logSubordinateViewHolder.mainSayEt.getText().getSpanEnd(ldSpan));
            Person person = ldSpan.getPerson();
            person.setStartIndex(s.getSpanStart(ldSpan));
            person.setEndIndex(s.getSpanEnd(ldSpan) - 1);
            personMap.put(ldSpan.getPerson().getId(), ldSpan.getPerson());
        }
        Iterator<FollowDataResponse.FollowDataItem> iterator = selectedPersions.iterator();
        while (iterator.hasNext()) {
            FollowDataResponse.FollowDataItem item = iterator.next();
            if (personMap.get(item.userId + "") == null) {
                iterator.remove();
            }
        }
        Log.i("LHD resetSpan ", "spans.length = " + spans.length + "  " + personMap.size());
    }

    /**
     * Returns the Person ids of the LDSpans currently in the text. personMap is cleared here and
     * not refilled; the next resetSpan rebuilds it from the spans.
     */
    private List<String> getmentionIds() {
        List<String> ids = new ArrayList<>();
        LDSpan[] spans = logSubordinateViewHolder.mainSayEt.getText().getSpans(0, logSubordinateViewHolder.mainSayEt.getText().length(), LDSpan.class);
        personMap.clear();
        for (LDSpan ldSpan : spans) {
            Log.i("LHD resetSpan ", "  start = " + logSubordinateViewHolder.mainSayEt.getText().getSpanStart(ldSpan) + "  end = " + logSubordinateViewHolder.mainSayEt.getText().getSpanEnd(ldSpan));
            Person person = ldSpan.getPerson();
            ids.add(person.getId());
        }
        return ids;
    }

}
