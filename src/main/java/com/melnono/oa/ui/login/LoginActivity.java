/*
 * Runs the login screen for two kinds of account, regular staff and part-time, switching between
 * two input forms with tabs and passing the typed credentials to LoginPresenter, which answers
 * through the ILoginView callbacks such as jumpToHomePage, jumpToPartTimeManagerPage and the error
 * methods. Nothing is wired up until a privacyAgreement value exists in shared preferences; until
 * then a consent dialog is shown and initControl returns early. Every onResume logs out of the IM
 * session and clears the analytics user id. A soft-keyboard listener slides the form up and
 * shrinks the logo, and saved-credential keys in shared preferences drive the remember-me state.
 */
package com.melnono.oa.ui.login;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengHandle;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.utils.KeybordUtils;
import com.melnono.oa.common.utils.PrivacyClickableSpan;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.common.utils.baiduConfig.TuDingFaceDetectActivity;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.im.response.ForwardListResponse;
import com.melnono.oa.manage.rongcloud.IMTokenProvider;
import com.melnono.oa.manage.rongcloud.RongCloudHelper;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalForwardRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataResponse;
import com.melnono.oa.ui.meeting.AnnualMeetingActivity;
import com.melnono.oa.ui.parttime.PartTimeManagerActivity;
import com.melnono.oa.ui.toolspage.ToolChangeActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.utils.ListenerClickEvent;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.customeview.KeyboardWatcher;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity<ILoginContract.ILoginView, LoginPresenter>
        implements ILoginContract.ILoginView, View.OnClickListener, KeyboardWatcher.SoftKeyboardStateListener {

    private static final String TAG = "LoginActivity";
    /**
     * Assigned only in initViewBean, and dereferenced by almost every method here, so initViewBean
     * must have run before initControl and any listener fires.
     */
    private LoginViewHolder loginViewBean;
    /**
     * The same instance that initPresenter hands to the base class; the tab listeners and the
     * login button read and change its normal/part-time mode.
     */
    private LoginPresenter loginPresenter;
    /**
     * 键盘监听类
     */
    private KeyboardWatcher keyboardWatcher;
    /**
     * Stays 0 until the runnable posted in initControl runs; if the keyboard opens before that,
     * marginBottom in onSoftKeyboardOpened comes out negative and the form is shifted further.
     */
    private int screenHeight = 0; //屏幕高度
    /**
     * Shared by zoomIn and zoomOut, so the shrink on keyboard open and the restore on close use
     * the same factor.
     */
    private float scale = 0.8f; //logo缩放比例
    private ListenerClickEvent listenerClickEvent;
    /**
     * One-shot flag: only the first username edit that differs from the saved name clears the
     * saved-credentials flag.
     */
    private boolean firstView = true;
    /**
     * Read only in onCreate, so a later intent delivered through onNewIntent does not change it.
     */
    private boolean isToActivity = false; //登录后是否跳转年会页面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the value is already set when the base class starts
        // building the screen.
        isToActivity = getIntent().getBooleanExtra("isToActivity",false);
        super.onCreate(savedInstanceState);
        initControl();
        // Wake-up data is checked for the launching intent here and for later intents in
        // onNewIntent, so both cold starts and re-launches are covered.
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }
    /**
     * Built as a field initializer, so it exists before onCreate uses it; each wake-up overwrites
     * the previous OTHER_LINK_INFO value in shared preferences.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            Log.d("OpenInstall", "getWakeUp : wakeupData = " + appData.toString() );
            //保存唤醒携带的数据
            String data = appData.getData();
            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("OTHER_LINK_INFO",data);
        }
    };

    private void initControl() {
        // The privacyAgreement check comes first because an empty value means consent was never
        // given; returning here leaves every listener and watcher unset.
        SharePreferenceUtil util = new SharePreferenceUtil(HTOAApplication.getContext());
        if(!StringUtils.isHaveStringValue(util.getStringValue("privacyAgreement",""))){
            CommonSelectDialog.alertShowDialogForYinSi(LoginActivity.this);
            return;
        }
        //初始化所有控件
        loginViewBean.ivLogo.setOnClickListener(this);
        //隐藏人脸登录
        loginViewBean.faceLoginLl.setVisibility(View.INVISIBLE);
        // The counter calls clickOne or clickSixe depending on how many logo taps it has seen;
        // clickThree does nothing.
        listenerClickEvent = new ListenerClickEvent(new ListenerClickEvent.ListenerClickCount() {
            @Override
            public void clickOne() {
                AlertDialogUtils.showAlertDialog(LoginActivity.this, "请前往eHR系统修改密码");
            }

            @Override
            public void clickThree() {

            }
            @Override
            public void clickSixe() {
                LoginActivity.this.mContext.startActivity(new Intent(LoginActivity.this.mContext, ToolChangeActivity.class));
            }
        });
        // Watches the content root so keyboard open and close reach onSoftKeyboardOpened and
        // onSoftKeyboardClosed; the listener is removed again in onDestroy.
        keyboardWatcher = new KeyboardWatcher(findViewById(android.R.id.content));
        keyboardWatcher.addSoftKeyboardStateListener(this);
        // Normal tab: sets the presenter mode and saves IS_NORMAL_USER_LOGIN as true, shows the
        // staff form and the remember-me row, and hides the part-time form. The part-time listener
        // below is its mirror image.
        loginViewBean.normalSelectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏人脸登录
                loginViewBean.faceLoginLl.setVisibility(View.INVISIBLE);
                loginPresenter.setNormalLogin(true);
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("IS_NORMAL_USER_LOGIN",true);
                hideInput();
                loginViewBean.normalSelectTv.setTextColor(getResources().getColor(R.color.blue_00C792));
                loginViewBean.normalView.setBackgroundResource(R.color.blue_00C792);
                loginViewBean.parTimeSelectTv.setTextColor(getResources().getColor(R.color.FF333333));
                loginViewBean.partTimeView.setVisibility(View.INVISIBLE);
                loginViewBean.normalView.setVisibility(View.VISIBLE);
                loginViewBean.formalLl.setVisibility(View.VISIBLE);
                loginViewBean.partTimeLl.setVisibility(View.GONE);
                loginViewBean.rembermeMeLl.setVisibility(View.VISIBLE);
            }
        });
        loginViewBean.partTimeSelectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏人脸登录
                loginViewBean.faceLoginLl.setVisibility(View.INVISIBLE);
                // Part-time mode also hides the remember-me row, since showRemberMe and
                // setRembermeShow only apply to the staff form.
                loginPresenter.setNormalLogin(false);
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("IS_NORMAL_USER_LOGIN",false);
                hideInput();
                loginViewBean.parTimeSelectTv.setTextColor(getResources().getColor(R.color.blue_00C792));
                loginViewBean.partTimeView.setBackgroundResource(R.color.blue_00C792);
                loginViewBean.normalSelectTv.setTextColor(getResources().getColor(R.color.FF333333));
                loginViewBean.normalView.setVisibility(View.INVISIBLE);
                loginViewBean.partTimeView.setVisibility(View.VISIBLE);
                loginViewBean.formalLl.setVisibility(View.GONE);
                loginViewBean.partTimeLl.setVisibility(View.VISIBLE);
                loginViewBean.rembermeMeLl.setVisibility(View.INVISIBLE);
            }
        });
        //获取屏幕的高度
        loginViewBean.loginUserNameEt.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, so the screen height is available for the keyboard offset
                // calculation.
                screenHeight = getResources().getDisplayMetrics().heightPixels;
            }
        });
        //设置点击事件
        loginViewBean.loginPasswordCleanIv.setOnClickListener(this);
        loginViewBean.loginNameDeleteIconIv.setOnClickListener(this);

        //登录事件
        loginViewBean.loginBtn.setOnClickListener(this);
        //查看密码
        loginViewBean.loginPasswordShowIv.setOnClickListener(this);

        //人脸登录
        loginViewBean.faceLoginLl.setOnClickListener(this);

        //兼职模块
        loginViewBean.ptLoginPasswordCleanIv.setOnClickListener(this);
        loginViewBean.ptLoginNameDeleteIconIv.setOnClickListener(this);
        loginViewBean.ptLoginPasswordShowIv.setOnClickListener(this);
        loginViewBean.rembermeMeIv.setOnClickListener(this);
        /**
         * 邮箱输入变化监听事件*/
        loginViewBean.loginUserNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Warns on every edit for as long as the trimmed name still contains "@", so the
                // toast repeats while the user keeps typing.
                if(loginViewBean.loginUserNameEt.getText().toString().trim().contains("@")){
                    ToastAlert.showLong(LoginActivity.this, "输入邮箱前缀即可，@之后无需输入");
                }
                // The clear icon is shown only on the transition from GONE and hidden as soon as
                // the text is empty.
                if (!TextUtils.isEmpty(s) && loginViewBean.loginNameDeleteIconIv.getVisibility() == View.GONE) {
                    loginViewBean.loginNameDeleteIconIv.setVisibility(View.VISIBLE);
                }else if (TextUtils.isEmpty(s)){
                    loginViewBean.loginNameDeleteIconIv.setVisibility(View.GONE);
                }
                String english = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("OA_USER_NAME_KEY", "");
                // When showRemberMe fills in the saved name, the text equals OA_USER_NAME_KEY and
                // nothing happens; the first edit that makes it differ saves USER_INFO_IS_SAVE_KEY
                // as false and reruns showRemberMe, which then shows the unchecked icon.
                if(firstView && !s.toString().equals(english)){
                    firstView = false;
                    CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("USER_INFO_IS_SAVE_KEY", false);
                    showRemberMe();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        /**
         * 用户输入变化监听事件*/
        loginViewBean.ptLoginUserNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && loginViewBean.ptLoginNameDeleteIconIv.getVisibility() == View.GONE) {
                    loginViewBean.ptLoginNameDeleteIconIv.setVisibility(View.VISIBLE);
                }else if (TextUtils.isEmpty(s)){
                    loginViewBean.ptLoginNameDeleteIconIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        /**
         * 密码输入变化监听事件*/
        loginViewBean.loginPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the password always re-enables the show-password icon.
                if(s.toString().length() == 0){
                    loginViewBean.loginPasswordShowIv.setEnabled(true);
                }
                if (!TextUtils.isEmpty(s) && loginViewBean.loginPasswordCleanIv.getVisibility() == View.GONE) {
                    loginViewBean.loginPasswordCleanIv.setVisibility(View.VISIBLE);
                }else if (TextUtils.isEmpty(s)){
                    loginViewBean.loginPasswordCleanIv.setVisibility(View.GONE);
                }
                if(s.toString().isEmpty()){

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        /**
         * 密码输入变化监听事件*/
        loginViewBean.ptLoginPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length() == 0){
                    loginViewBean.ptLoginPasswordShowIv.setEnabled(true);
                }
                if (!TextUtils.isEmpty(s) && loginViewBean.ptLoginPasswordCleanIv.getVisibility() == View.GONE) {
                    loginViewBean.ptLoginPasswordCleanIv.setVisibility(View.VISIBLE);
                }else if (TextUtils.isEmpty(s)){
                    loginViewBean.ptLoginPasswordCleanIv.setVisibility(View.GONE);
                }
                if(s.toString().isEmpty()){

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        //清空内训token
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("SAVE_NEIXUN_TOKEN_KEY","");
        // Called after the watchers are registered, so filling in the saved name goes through the
        // username watcher with firstView still true.
        showRemberMe();
        loginViewBean.loginTvReadRules.setText(getPrivacyString());
        // LinkMovementMethod is what lets the clickable span in getPrivacyString receive taps;
        // without it the span text would not react.
        loginViewBean.loginTvReadRules.setMovementMethod(LinkMovementMethod.getInstance());
    }
    protected SpannableStringBuilder getPrivacyString() {
        // The span covers characters 7 to 12 (the end index 13 is exclusive), so the login_privacy
        // string must be at least 13 characters long, or setSpan throws IndexOutOfBoundsException.
        SpannableStringBuilder str = new SpannableStringBuilder(getString(R.string.login_privacy));
        //设置可点击的隐私协议文字
        str.setSpan(new PrivacyClickableSpan(this), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }
    /**
     * 是否显示人脸登录
     */
    private void isViewFaceLogin() {
        // Asks the server for the faceHidden setting; only the first entry of the returned list is
        // read, and a null body or an empty list leaves the face-login row as it is.
        ApprovalForwardRequest request = new ApprovalForwardRequest();
        request.name = "faceHidden";
        Call<ForwardListResponse> call = ServiceFactory.getInstance().dispatch().oaConfList(request);
        call.enqueue(new Callback<ForwardListResponse>() {
            @Override
            public void onResponse(Call<ForwardListResponse> call, Response<ForwardListResponse> response) {
                ForwardListResponse forwardListResponse = response.body();
                if (null != forwardListResponse) {
                    List<ForwardListResponse.ForwardTypeEntity> conf = forwardListResponse.forwardTypeEntities;
                    if (conf != null && conf.size() > 0) {
                        if ("0".equals(conf.get(0).value)) { //关闭
                            loginViewBean.faceLoginLl.setVisibility(View.INVISIBLE);
                        } else {
                            loginViewBean.faceLoginLl.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<ForwardListResponse> call, Throwable t) {
                // A failed request only shows a toast; the row's visibility is not changed.
                ToastAlert.showShort("请求失败了~");
            }
        });
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // The constant is on the left, so an event with a null type string is ignored instead of
        // throwing.
        if ("FINISH_LOGIN".equals(eventBusMsg.getTypeStr())) {
            finish();
        }
    }

    @Override
    protected LoginPresenter initPresenter() {
        loginPresenter = new LoginPresenter(this);
        return loginPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        loginViewBean = new LoginViewHolder(rootView, this);
        return loginViewBean;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_login;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected void jumpToLoginPageIfUserEqualNull() {
        //这里什么都不做
    }

    /**
     * One dispatcher for every view registered with setOnClickListener(this) in initControl, keyed
     * by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.face_login_ll:
                // The face screen opens only once the camera permission is granted; both a refusal
                // and a permanent block show the same toast.
                PermissionManager.performWithPermission(Manifest.permission.CAMERA)
                        .doOnProhibited(new PermissionProhibitedListener() {
                            @Override
                            public void onProhibited(String permissions) {
                                ToastAlert.showShort("权限被禁止，请前往设置打开相关权限！");
                            }
                        })
                        .perform(this, new RequestPermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(LoginActivity.this, TuDingFaceDetectActivity.class);
                                startActivity(intent);
                            }
                            @Override
                            public void onDenied() {
                                ToastAlert.showShort("权限被禁止，请前往设置打开相关权限！");
                            }
                        });
                break;
            case R.id.login_btn:
                // The privacy checkbox must be ticked before any login request; otherwise the
                // keyboard is closed and the method returns before the analytics event.
                if (!loginViewBean.loginCbPrivacy.isChecked()) {
                    KeybordUtils.closeKeybord(loginViewBean.loginUserNameEt, LoginActivity.this);
                    ToastAlert.showShortForNewOa("请勾选同意后再进行登录");
                    return;
                }
                //清空内训token
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("SAVE_NEIXUN_TOKEN_KEY","");
                // Staff login checks the stored privacyAgreement a second time and shows the
                // consent dialog if it is missing; part-time login skips that check. In both
                // branches the loading dialog is shown before the presenter call, and every result
                // callback dismisses it.
                if (loginPresenter.isNormalLogin()){
                    SharePreferenceUtil util = new SharePreferenceUtil(HTOAApplication.getContext());
                    if(StringUtils.isHaveStringValue(util.getStringValue("privacyAgreement",""))){
                        showLoadingDialog();
                        loginPresenter.login(loginViewBean.loginUserNameEt.getText().toString(), loginViewBean.loginPasswordEt.getText().toString());
                    }else {
                        CommonSelectDialog.alertShowDialogForYinSi(LoginActivity.this);
                    }
                }else {
                    showLoadingDialog();
                    loginPresenter.login(loginViewBean.ptLoginUserNameEt.getText().toString(), loginViewBean.ptLoginPasswordEt.getText().toString());
                }
                // Logged for both account kinds once a login has been attempted or the consent
                // dialog shown.
                UmengTrack.onEvent("user_login_click");
                break;
            case R.id.login_logo_iv:
                // Logo taps go to the click counter under the forget_password_tv id, not the
                // logo's own id.
                listenerClickEvent.myClickEvent(R.id.forget_password_tv);
                break;
            case R.id.login_password__clean:
                loginViewBean.loginPasswordEt.setText(null);
                break;
            case R.id.login_show_password:
                hideInput();
                // Visible mode is detected by comparing the whole input type with
                // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, which is also the exact value set on the
                // next line, so the check toggles between the two values set here.
                if (loginViewBean.loginPasswordEt.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {    //show your password
                    loginViewBean.loginPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    loginViewBean.loginPasswordShowIv.setImageResource(R.drawable.eye_open);
                    // 缓存中有密码，查看密码时清空输入框
                    String password = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("USER_PASSWORD_KEY", "");
                    if(password.equals(loginViewBean.loginPasswordEt.getText().toString().trim())){
                        loginViewBean.loginPasswordEt.setText("");
                    }
                } else {                        //hide your password
                    loginViewBean.loginPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    loginViewBean.loginPasswordShowIv.setImageResource(R.drawable.eye_close);
                }
                // Changing the input type resets the cursor, so it is moved back to the end of any
                // remaining text.
                String password = loginViewBean.loginPasswordEt.getText().toString();
                if (!TextUtils.isEmpty(password)) {
                    loginViewBean.loginPasswordEt.setSelection(password.length());
                }
                break;
            case R.id.part_time_login_password__clean:
                loginViewBean.ptLoginPasswordEt.setText(null);
                break;
            case R.id.login_username_clean_clean_iv:
                loginViewBean.loginUserNameEt.setText(null);
                break;
            case R.id.part_time_login_username_clean_clean_iv:
                loginViewBean.ptLoginUserNameEt.setText(null);
                break;
            case R.id.part_time_login_show_password:
                hideInput();
                // Same toggle as the staff field, except that nothing is cleared here when the
                // password is revealed.
                if (loginViewBean.ptLoginPasswordEt.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {    //show your password
                    loginViewBean.ptLoginPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    loginViewBean.ptLoginPasswordShowIv.setImageResource(R.drawable.eye_open);
                } else {                        //hide your password
                    loginViewBean.ptLoginPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    loginViewBean.ptLoginPasswordShowIv.setImageResource(R.drawable.eye_close);
                }
                String ptpassword = loginViewBean.ptLoginPasswordEt.getText().toString();
                if (!TextUtils.isEmpty(ptpassword)) {
                    loginViewBean.ptLoginPasswordEt.setSelection(ptpassword.length());
                }
                break;
            case R.id.remberme_me_iv:
                // Part-time mode hides this row, so the toggle is reachable only on the staff
                // form.
                setRembermeShow();
                break;
            default:
                break;
        }
    }
    // 隐藏键盘
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet, and then hiding is
        // skipped.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        int[] location = new int[2];
        // The on-screen position of the form is needed to find how much space lies below it.
        loginViewBean.loginBodyLl.getLocationOnScreen(location);

        int x = location[0];
        int y = location[1];

        //判断下边距和键盘高度大小，如果下边距小于键盘高度，才进行上移操作
        int marginBottom = screenHeight - (y + loginViewBean.loginBodyLl.getHeight());
        // Example: screenHeight 2000, y 900 and form height 800 give marginBottom 300; an 800 px
        // keyboard is larger, so the form slides up by 500 px. A keyboard of 300 px or less leaves
        // the form where it is.
        if (keyboardHeightInPx > marginBottom) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(loginViewBean.loginBodyLl, "translationY", 0, -(keyboardHeightInPx - marginBottom));
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();

            // The logo moves by the same 500 px as the form and shrinks to the scale factor at the
            // same time.
            zoomIn(loginViewBean.loginLogoIv, keyboardHeightInPx - marginBottom);
        }
    }

    @Override
    public void onSoftKeyboardClosed() {
        // Starts from the current translation, so the form returns to 0 smoothly even while the
        // opening animation is still running.
        ObjectAnimator animator = ObjectAnimator.ofFloat(loginViewBean.loginBodyLl, "translationY", loginViewBean.loginBodyLl.getTranslationY(), 0);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        // zoomOut does nothing if the logo was never moved up.
        zoomOut(loginViewBean.loginLogoIv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 未同意隐私协议时控件未初始化
        if (keyboardWatcher != null) {
            keyboardWatcher.removeSoftKeyboardStateListener(this);
        }
        if (listenerClickEvent != null) {
            listenerClickEvent.destoryListener();
        }
    }

    /**
     * 键盘弹出过程View动画
     *
     * @param view
     * @param distances
     */
    public void zoomIn(final View view, float distances) {
        // The pivot is the bottom centre, so the logo shrinks towards its bottom edge instead of
        // towards its middle.
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(view, "translationY", 0, -distances);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, scale);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, scale);
        // All three animators run together for 300 ms, the same duration as the form's slide.
        mAnimatorSet.play(animator5).with(animator2).with(animator3);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }

    /**
     * 键盘隐藏过程View动画
     *
     * @param view
     */
    public void zoomOut(final View view) {
        // A translation of 0 means zoomIn never ran or the logo is already restored, so there is
        // nothing to undo.
        if (view.getTranslationY() == 0){
            return;
        }
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleX", scale, 1.0f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "scaleY", scale, 1.0f);
        // Animates from the current offset, not from a stored distance, so a partly finished
        // zoomIn is undone correctly.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0);
        mAnimatorSet.play(animator).with(animator2).with(animator3);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }



    @Override
    protected void onResume() {
        super.onResume();
        //退出登录
        RongCloudHelper.logout();
        IMTokenProvider.getInstance().resetToken();
        try {
            // getUserInfo may hold no user at this point; any exception is caught and only
            // printed, so onResume carries on.
            UmengHandle.getInstance().clearUserId(String.valueOf(BeanManager.getInstance().getUserInfo().userId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //清空焦点
        loginViewBean.loginBodyLl.setFocusable(true);
        loginViewBean.loginBodyLl.setFocusableInTouchMode(true);

        // The face-login setting is requested again on every resume.
        isViewFaceLogin();
    }

    /**
     * 跳转到首页
     */
    @Override
    public void jumpToHomePage() {
        dismissLoadingDialog();
        // The staff username field is reported as the analytics account id, even after a part-time
        // login.
        MobclickAgent.onProfileSignIn(loginViewBean.loginUserNameEt.getText().toString());
        // When the screen was opened with isToActivity, login leads to the annual-meeting screen
        // and skips the isShowAll request.
        if(isToActivity){
            AnnualMeetingActivity.Companion.start(this);
            finish();
        }else {
            toAction();
        }
    }

    /**
     * 跳转到首页
     */
    private void toAction() {
        // A second loading dialog is shown while the visibility flag is fetched; the user id in
        // the request comes from BeanManager, which is filled in by the time the presenter calls
        // jumpToHomePage.
        showLoadingDialog();
        ApprovalForwardRequest request = new ApprovalForwardRequest();
        request.id = BeanManager.getInstance().getUserInfo().userId;
        Call<ObjectDataResponse> call = ServiceFactory.getInstance().dispatch().isShowAll(request);
        call.enqueue(new Callback<ObjectDataResponse>() {
            @Override
            public void onResponse(Call<ObjectDataResponse> call, Response<ObjectDataResponse> response) {
                dismissLoadingDialog();
                SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil();
                try {
                    ObjectDataResponse objectDataResponse = response.body();
                    // data is cast to Double; a null body, null data or another type throws and
                    // lands in the catch. Example: data 1.0 saves "1", while 0.0 or any failure
                    // saves "0".
                    Double isShowAll = Double.valueOf((Double) objectDataResponse.data);
                    if (isShowAll > 0) {
                        sharedPreferencesUtil.saveString("justShowMy", "1");
                    } else {
                        sharedPreferencesUtil.saveString("justShowMy", "0");
                    }
                } catch (Exception e) {
                    sharedPreferencesUtil.saveString("justShowMy", "0");
                }
                // The home page opens whatever the response, and the login screen finishes so Back
                // does not return to it.
                startActivityWithOutExtras(HomeActivity.class);
                LoginActivity.this.finish();
            }

            @Override
            public void onFailure(Call<ObjectDataResponse> call, Throwable t) {
                // On network failure the flag falls back to "0" and navigation goes ahead anyway.
                dismissLoadingDialog();
                new SharedPreferencesUtil().saveString("justShowMy", "0");
                startActivityWithOutExtras(HomeActivity.class);
                LoginActivity.this.finish();
            }
        });
    }

    @Override
    public void showErrorDialog(NetError error) {
        dismissLoadingDialog();
        // The server's message is shown as is in an alert, after the loading dialog is dismissed.
        AlertDialogUtils.showAlertDialog(this, error.getmServerMessage());
    }

    @Override
    public void jumpToPartTimeManagerPage() {
        // Part-time accounts go to their own manager screen instead of the home page.
        dismissLoadingDialog();
        startActivityWithOutExtras(PartTimeManagerActivity.class);
        finish();
    }

    @Override
    public void showUserNameEmptyError() {
        // The empty-field callbacks dismiss the loading dialog that onClick showed before calling
        // the presenter.
        dismissLoadingDialog();
        ToastAlert.showLong(this,"邮箱不能为空");
    }

    @Override
    public void showPasswordEmptyError() {
        dismissLoadingDialog();
        ToastAlert.showLong(this,"密码不能为空");
    }
    /**
     * 点击两次退出
     * */
    private boolean isExit = false;
    @Override
    public void onBackPressed() {
        // Back never simply closes this screen; it always goes through the two-press exit.
        exitBy2Click();
    }

    private void exitBy2Click() {
        // The first press sets isExit and shows a toast; a second press within 2000 ms finishes
        // every activity in the task and ends the process.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "双击退出", Toast.LENGTH_SHORT).show();
            // The timer thread clears isExit after 2000 ms, so a slower second press counts as a
            // first press again.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            //退出代码
            try {
                finishAffinity();
                System.exit(0);
            }catch (Exception e){

            }
        }
    }

    /**
     * The tag holds the displayed state as a string. When it is null or "true", the else branch
     * runs, so the first tap after launch reports false to the presenter and sets the tag to
     * "false"; only a "false" tag turns remember-me on.
     */
    private void setRembermeShow() {
        if (loginViewBean.rembermeMeIv.getTag() != null && loginViewBean.rembermeMeIv.getTag().equals("false")){
            loginPresenter.remberme(true);
            loginViewBean.rembermeMeIv.setTag("true");
            loginViewBean.rembermeMeIv.setImageResource(R.drawable.icon_privacy_select);
        }else {
            loginPresenter.remberme(false);
            loginViewBean.rembermeMeIv.setTag("false");
            loginViewBean.rembermeMeIv.setImageResource(R.drawable.icon_privacy_not_select);
        }
    }
    private void showRemberMe() {
        // USER_INFO_IS_SAVE_KEY decides whether the saved name and password are filled into the
        // staff form. Filling the name fires the username watcher with a matching value, so the
        // saved flag stays as it is.
        Boolean isSavePassword = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("USER_INFO_IS_SAVE_KEY", false);
        if (isSavePassword) {
            // Both branches enable the show-password icon; only the prefill and the remember-me
            // icon differ.
            loginViewBean.loginPasswordShowIv.setEnabled(true);
            String username = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("OA_USER_NAME_KEY", "");
            loginViewBean.loginUserNameEt.setText(username);
            String password = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("USER_PASSWORD_KEY", "");
            loginViewBean.loginPasswordEt.setText(password);
            loginViewBean.rembermeMeIv.setImageResource(R.drawable.icon_privacy_select);
        } else {
            loginViewBean.rembermeMeIv.setImageResource(R.drawable.icon_privacy_not_select);
            loginViewBean.loginPasswordShowIv.setEnabled(true);
        }
    }
}
