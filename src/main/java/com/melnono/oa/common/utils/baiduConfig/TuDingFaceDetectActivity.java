/*
 * Runs a face-then-SMS-code login screen: it opens the front camera, shows its preview in a scaled
 * SurfaceView, and feeds each preview frame to the face SDK's detection strategy until it reports
 * a completed capture. On success the highest-ranked cropped image is kept and the preview is
 * stopped. A worker thread clears the surface and posts GET_BASE_64 to InnerHandler, which sends
 * the image to loginByAvatar. A successful avatar login reveals four one-digit code boxes and a
 * 60-second resend countdown; filling the last box, or pasting a code from the clipboard, calls
 * the presenter's loginByCode, whose view callbacks open the next screen or show the error.
 * Lifecycle order matters: surfaceChanged starts the first preview, onPause releases the camera
 * and removes the surface callback, and onResume or the retry button restarts detection through
 * the shared flags mIsCompletion, isFrist and mDetectStoped.
 */
package com.melnono.oa.common.utils.baiduConfig;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.IDetectStrategy;
import com.baidu.idl.face.platform.IDetectStrategyCallback;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.stat.Ast;
import com.baidu.idl.face.platform.ui.FaceSDKResSettings;
import com.baidu.idl.face.platform.ui.utils.BrightnessUtils;
import com.baidu.idl.face.platform.ui.utils.CameraPreviewUtils;
import com.baidu.idl.face.platform.ui.utils.CameraUtils;
import com.baidu.idl.face.platform.ui.utils.VolumeUtils;
import com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView;
import com.baidu.idl.face.platform.utils.APIUtils;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.response.LoginResponse;
import com.melnono.oa.manage.service.impl.ICustomRequestListenerNew;
import com.melnono.oa.manage.service.impl.login.LoginService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.login.ILoginContract;
import com.melnono.oa.ui.login.LoginPresenter;
import com.melnono.oa.ui.parttime.PartTimeManagerActivity;
import com.melnono.oa.ui.view.customeview.KeyboardWatcher;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class TuDingFaceDetectActivity extends BaseActivity<ILoginContract.ILoginView,LoginPresenter> implements ILoginContract.ILoginView
        ,View.OnClickListener, KeyboardWatcher.SoftKeyboardStateListener
        , SurfaceHolder.Callback, Camera.PreviewCallback, Camera.ErrorCallback,
        VolumeUtils.VolumeCallback, IDetectStrategyCallback {
    /**
     * Preview bounds handed to the detection strategy; startPreview sets it with the preview width
     * and height swapped.
     */
    private Rect mPreviewRect = new Rect();
    /**
     * Written by surfaceChanged with the surface's current pixel size.
     */
    protected int mSurfaceWidth = 0;
    protected int mSurfaceHeight = 0;

    /**
     * Emptied on each onResume.
     */
    protected HashMap<String, String> mBase64ImageMap = new HashMap<>();
    protected boolean mIsCreateSurface = false;
    /**
     * Once true, onPreviewFrame and onDetectCompletion return at once, so no further frames are
     * analysed; onPause, onResume, gotoRenZheng and the timeout branch set it back to false.
     * Volatile so a write is seen by any thread that reads it.
     */
    protected volatile boolean mIsCompletion = false;

    /**
     * 屏幕宽高
     */
    protected int mDisplayWidth = 0;
    protected int mDisplayHeight = 0;

    // 画面旋转角度
    protected int mPreviewDegree;
    // 相机对象
    protected Camera mCamera;
    // 相机参数
    protected Camera.Parameters mCameraParam;
    // 相机宽
    protected int mPreviewWidth;
    // 相机高
    protected int mPreviewHight;
    // 相机编号
    protected int mCameraId;
    // 人脸其他检测策略类
    protected IDetectStrategy mIDetectStrategy;
    protected View mRootView;

    /**
     * 提示信息图标
     */
    protected Drawable mTipsIcon;

    /**
     * Started in onCreate and stopped in onDestroy.
     */
    private HomeWatcher mHomeWatcher; // 监听home键用的
    private TDialog initDataDialog;
    public static final String TAG = "TuDingFaceDetectActivity";
    private static final int MSG_INITVIEW = 1001;
    /**
     * Message code that showFrame's worker thread sends so InnerHandler starts the avatar login.
     */
    private static final int GET_BASE_64 = 1002;
    private TextView gotologinTv;
    private TDialog loadingDialog;
    private LoginPresenter loginPresenter;
    protected SurfaceHolder mSurfaceHolder;
    private LoginService loginService;

    /**
     * Runs when the presenter's login finishes on another component: the loading dialog is swapped
     * for the init-data dialog, which jumpToHomePage or jumpToPartTimeManagerPage later dismisses.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        String typeStr = eventBusMsg.getTypeStr();
        if ("IS_LOGIN_OK".equals(typeStr)) {
            dismissLoadingDialog();
            showDataDialog();
        }
    }

    /**
     * Builds the init-data dialog on the first call and shows the same instance again on later
     * calls; returns null if building or showing throws.
     */
    private TDialog showDataDialog() {
        TDialog tDialog = null;
        try {
            if (initDataDialog == null) {
                tDialog = new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.dialog_init_data)
                        .setHeight(getResources().getDimensionPixelOffset(R.dimen.loading_size2))
                        .setWidth(getResources().getDimensionPixelOffset(R.dimen.loading_size1))
                        .setGravity(Gravity.CENTER)
                        .setTag("DialogTest").setDimAmount(0f)
                        .setCancelableOutside(false)
                        .setCancelable(true)
                        .create()
                        .show();
                initDataDialog = tDialog;
            } else {
                tDialog = initDataDialog;
                tDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            tDialog = null;
        }
        return tDialog;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        return null;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {

    }

    @Override
    protected LoginPresenter initPresenter() {
        // Kept in a field as well, because goToLogin calls loginByCode on it directly.
        loginPresenter = new LoginPresenter(this);
        return loginPresenter;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_tuding_face_detect;
    }
    /**
     * Failure panel shown by switchLoad when an error message is given; isLoadLlView tracks its
     * visibility so that clicks on peopleErrorLl are ignored while it is showing.
     */
    private LinearLayout loadLl; // 加载界面
    private TextView errorCodeTv;//失败错误码
    private TextView errorResonBtn;//失败原因列表
    private TextView reauthenticationBtn;//重新认证
    private RelativeLayout surfaceRl;
    private Button loginBtn;
    private LinearLayout shortMessageLl;
    private TextView shortMessageErrorInfoTv;
    private ImageView circleIv;
    private EditText num1Et;
    private EditText num2Et;
    private EditText num3Et;
    private EditText num4Et;
    private TextView timeTv;
    private TextView resendtv;
    private TextView numTv;
    private LinearLayout getInfoLl;
    private ObjectAnimator objectAnimator;
    private LinearLayout peopleErrorLl;
    /**
     * Filled from the avatar login response and sent with sendMobileCode and loginByCode.
     */
    private Long userId;
    private LinearLayout backLl;
    private int dip202;
    private ImageView successIv;
    private ImageView closeDialogIv;
    private RelativeLayout viewRl;
    protected FrameLayout mFrameLayout;
    protected SurfaceView mSurfaceView;
    /**
     * Overlay made visible by showFrame once a face is captured; while it shows, onResume does not
     * restart detection.
     */
    private RelativeLayout mengbanRl;
    /**
     * Set by showFrame after it stops the camera preview; gotoRenZheng does nothing unless it is
     * true.
     */
    private boolean mDetectStoped = false;
    private boolean isLoadLlView = false;
    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Raises brightness before the layout is built, so the face is lit for the front camera.
        setScreenBright();
        // 设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 获取屏幕宽高
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Pixel size of 202dp, used both as the width of the preview view and as the side of the
        // square detection region.
        dip202 = DensityUtil.dip2px(this,202);
        DensityUtil.dip2px(this,230);

        mDisplayWidth = outMetrics.widthPixels;
        mDisplayHeight = outMetrics.heightPixels;
        // 初始化sdk资源文件
        FaceSDKResSettings.initializeResId();
        mRootView = findViewById(R.id.root_view);
        surfaceRl = (RelativeLayout) findViewById(R.id.surface_rl);
        viewRl = mRootView.findViewById(R.id.view_rl);
        mFrameLayout = (FrameLayout) mRootView.findViewById(R.id.detect_surface_layout);
        // The layout's container is emptied so that the only child is the SurfaceView created
        // below.
        surfaceRl.removeAllViews();

        mSurfaceView = new SurfaceView(this);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.setSizeFromLayout();
        // Registering the callback makes the first surfaceChanged start the camera preview.
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
        // Scale factor that makes the view dip202 wide while keeping the screen's aspect ratio;
        // e.g. a 1080x2160 screen with dip202 = 606 gives 0.561, so the view is 606x1212, centred.
        double mRotate = (double)dip202 /(double)mDisplayWidth;
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams((int)(mDisplayWidth*mRotate), (int) (mDisplayHeight * mRotate), Gravity.CENTER);
        mSurfaceView.setLayoutParams(layoutparams);
        surfaceRl.addView(mSurfaceView);
        successIv = (ImageView) findViewById(R.id.success_iv);
        loadLl = (LinearLayout) findViewById(R.id.load_ll);
        closeDialogIv = (ImageView) findViewById(R.id.close_dialog_iv);
        closeDialogIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gotologinTv = (TextView) findViewById(R.id.gotologin_tv);
        gotologinTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        errorResonBtn = findViewById(R.id.error_reson_btn);
        errorResonBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TuDingFaceDetectActivity.this, PeopleQuestionListActivity.class);
                startActivity(intent);
            }
        });
        reauthenticationBtn = findViewById(R.id.reauthentication_btn);
        reauthenticationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the failure panel, lets peopleErrorLl respond again, restarts
                // detection through gotoRenZheng and hides the capture overlay so the live preview
                // shows.
                loadLl.setVisibility(View.GONE);
                isLoadLlView = false;
                gotoRenZheng();
                mengbanRl.setVisibility(View.INVISIBLE);
            }
        });
        backLl = (LinearLayout) findViewById(R.id.back_ll);
        loginBtn = findViewById(R.id.login_btn);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLogin();
            }
        });
        shortMessageLl = findViewById(R.id.short_message_ll);
        shortMessageErrorInfoTv = findViewById(R.id.short_message_error_info_tv);

        circleIv = (ImageView) findViewById(R.id.circle_iv);
        num1Et = (EditText) findViewById(R.id.num_1_et);
        num2Et = (EditText) findViewById(R.id.num_2_et);
        num3Et = (EditText) findViewById(R.id.num_3_et);
        num4Et = (EditText) findViewById(R.id.num_4_et);
        getInfoLl = (LinearLayout) findViewById(R.id.get_info_ll);
        mengbanRl = (RelativeLayout) findViewById(R.id.mengban_rl);
        // Wires the four code boxes so that focus moves forward as digits are typed and back as
        // they are deleted.
        editTextInputAction();


        timeTv = findViewById(R.id.time_tv);
        resendtv = findViewById(R.id.resend_tv);
        numTv = findViewById(R.id.num_tv);
        peopleErrorLl = (LinearLayout) findViewById(R.id.people_error_ll);
        peopleErrorLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLoadLlView){
                    Intent intent = new Intent(TuDingFaceDetectActivity.this, PeopleQuestionListActivity.class);
                    startActivity(intent);
                }
            }
        });

        errorCodeTv = findViewById(R.id.error_code_tv);
        // Only builds the spinner animation; it starts in surfaceChanged, onResume or gotoRenZheng
        // and is paused in showFrame.
        objectAnimator = startAni();
        resendtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend cancels any running countdown, hides itself, starts a new 60 s countdown
                // that ticks each second, and asks the server for a new code for the stored phone
                // number and userId.
                clearTimer();
                v.setVisibility(View.GONE);
                myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000);
                myCountDownTimer.start();
                showLoadingDialog();
                loginService.sendMobileCode(true, phoneNumStr, userId, new ICustomRequestListenerNew() {
                    @Override
                    public void requestSuccess(LoginResponse loginResponse) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void requestFailure(NetError netError) {
                        dismissLoadingDialog();
                        ToastAlert.showShort(netError.getmServerMessage().toString());
                    }
                });
            }
        });
        backLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created before any click or handler message can use it; every caller of loginService
        // runs after onCreate returns.
        loginService = new LoginService();
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.startWatch();
        // Created on the main thread, so messages sent from showFrame's worker thread are handled
        // on the main thread, where the views can be touched.
        mHandler = new InnerHandler(this);
        // Opens the camera early; startPreview reuses this instance while it is open and opens a
        // new one after stopPreview has released it.
        if (mCamera == null) {
            try {
                mCamera = open();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One full turn every 3000 ms with an accelerating curve, restarting from 0° forever until
     * paused.
     */
    private ObjectAnimator startAni() {
            // 第1个参数是目标对象，第2个参数是需要执行动画的属性，后面是任意数量的参数变化值
        ObjectAnimator animator = ObjectAnimator.ofFloat(circleIv,"rotation",0f,360f);

        animator.setDuration(3000);
        animator.setInterpolator(new AccelerateInterpolator());// 设置插值器
        animator.setRepeatCount(Animation.INFINITE);// 无限循环
        animator.setRepeatMode(ObjectAnimator.RESTART);//每次从头开始执行

        return animator;

    }
    /**
     * The boxes behave as one four-digit field: a digit in box n makes boxes 1..n unfocusable and
     * moves focus to box n+1, delete clears the current box and moves focus back, and a digit in
     * box 4 submits the code.
     */
    private void editTextInputAction() {

        num1Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The box that just received a digit is locked too, so a tap cannot put a second
                // character in it.
                if (num1Et.getText().toString().length()>=1){
                    isEdit(false, num1Et);
                    isEdit(true, num2Et);
                    isEdit(true, num3Et);
                    isEdit(true, num4Et);
                    num2Et.requestFocus();
                }
            }
        });
        num1Et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of a delete is handled and consumed; the key-up is left
                // to the default handling.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        isEdit(true, num1Et);
                        isEdit(true, num2Et);
                        isEdit(true, num3Et);
                        isEdit(true, num4Et);
                        // Box 1 has no previous box, so focus stays here after clearing.
                        num1Et.setText("");
                        return true;
                    }
                }
                return false;
            }
        });
        num2Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (num2Et.getText().toString().length()>=1){
                    isEdit(false, num1Et);
                    isEdit(false, num2Et);
                    isEdit(true, num3Et);
                    isEdit(true, num4Et);
                    num3Et.requestFocus();
                }
            }
        });
        num2Et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        isEdit(true, num1Et);
                        isEdit(true, num2Et);
                        isEdit(true, num3Et);
                        isEdit(true, num4Et);
                        num2Et.setText("");
                        num1Et.requestFocus();
                        return true;
                    }
                }
                return false;
            }
        });
        num3Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (num3Et.getText().toString().length()>=1){
                    isEdit(false, num1Et);
                    isEdit(false, num2Et);
                    isEdit(false, num3Et);
                    isEdit(true, num4Et);
                    num4Et.requestFocus();
                }
            }
        });
        num3Et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Box 1 stays locked because its digit is kept when box 3 is cleared.
                        isEdit(false, num1Et);
                        isEdit(true, num2Et);
                        isEdit(true, num3Et);
                        isEdit(true, num4Et);
                        num3Et.setText("");
                        num2Et.requestFocus();
                        return true;
                    }
                }
                return false;
            }
        });
        num4Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character in the last box submits; goToLogin itself checks that all four
                // boxes are filled.
                if (num4Et.getText().toString().length()>=1){
                    num4Et.requestFocus();
                    goToLogin();
                }
            }
        });
        num4Et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        isEdit(false, num1Et);
                        isEdit(false, num2Et);
                        isEdit(true, num3Et);
                        isEdit(true, num4Et);
                        num4Et.setText("");
                        num3Et.requestFocus();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Joins the four box values in order, e.g. "4","7","0","2" gives "4702", and sends it with the
     * phone number and userId from the avatar login; if any box is empty only a prompt toast is
     * shown.
     */
    private void goToLogin() {
        if(EditTextUtils.isHaveValueForEditText(num1Et)&&EditTextUtils.isHaveValueForEditText(num2Et)&&EditTextUtils.isHaveValueForEditText(num3Et)&&EditTextUtils.isHaveValueForEditText(num4Et)){
            loginPresenter.setNormalLogin(true);
            showLoadingDialog();
            String msgCode = EditTextUtils.getHaveValueForEditText(num1Et).value + EditTextUtils.getHaveValueForEditText(num2Et).value + EditTextUtils.getHaveValueForEditText(num3Et).value + EditTextUtils.getHaveValueForEditText(num4Et).value;
            loginPresenter.loginByCode(phoneNumStr, msgCode, userId);
        }else {
            ToastAlert.showShort("请输入验证码");
        }
    }

    /**
     * Restarts detection only after showFrame has stopped it: stopPreview releases the camera and
     * drops the strategy, then startPreview opens the camera again and the next frame builds a
     * fresh strategy. Exceptions are swallowed, leaving the screen as it was.
     */
    private void gotoRenZheng() {
        try {
            if (mDetectStoped) {
                objectAnimator.start();
                mIsCompletion = false;
                stopPreview();
                startPreview();
                mDetectStoped = false;
            }
        } catch (Exception e) {

        }
    }

    /**
     * With isLoad true a new loading dialog replaces any current one. With false the dialog is
     * dismissed, and a non-null errorMsg also opens the failure panel showing the message in
     * parentheses. The avatar-login success path passes null, so only the dismiss happens.
     */
    private void switchLoad(boolean isLoad, String errorMsg, int errorCode) {
        if (isLoad) {
            loadingDialog();
        } else {
            loadingDialog.dismiss();
            if (errorMsg != null) {
                errorCodeTv.setText("(" + errorMsg + ")");
                loadLl.setVisibility(View.VISIBLE);
                isLoadLlView = true;
                // 连续失败3次及以上时显示返回登录入口
                if (errorCount >= 3) {
                    gotologinTv.setVisibility(View.VISIBLE);
                } else {
                    gotologinTv.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showUserNameEmptyError() {

    }

    @Override
    public void showPasswordEmptyError() {

    }

    /**
     * Closes the init-data dialog, records the sign-in under the current user name, finishes this
     * screen, tells other listeners through FINISH_LOGIN that login ended, and opens the home
     * screen.
     */
    @Override
    public void jumpToHomePage() {
        if(initDataDialog!=null){
            initDataDialog.dismiss();
        }
        MobclickAgent.onProfileSignIn(BeanManager.getInstance().getUserInfo().userName);
        finish();
        EventBus.getDefault().post(new EventBusEntity("FINISH_LOGIN", null));
        startActivityWithOutExtras(HomeActivity.class);
    }

    /**
     * Shows the server's message in the error bar, then after one second hides it, empties and
     * unlocks all four boxes and puts focus and the keyboard on the first one. Emptying the boxes
     * fires their watchers, but with length 0 those do nothing.
     */
    @Override
    public void showErrorDialog(NetError netError) {
        dismissLoadingDialog();
        shortMessageLl.setVisibility(View.VISIBLE);
        shortMessageErrorInfoTv.setText(netError.getmServerMessage());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                shortMessageLl.setVisibility(View.GONE);
                num1Et.setText("");
                num2Et.setText("");
                num3Et.setText("");
                num4Et.setText("");
                isEdit(true, num1Et);
                isEdit(true, num2Et);
                isEdit(true, num3Et);
                isEdit(true, num4Et);
                num1Et.requestFocus();
                showInput(num1Et);
            }
        }, 1000);
    }

    @Override
    public void jumpToPartTimeManagerPage() {
        // Same as jumpToHomePage, but opens the part-time manager screen and skips the sign-in
        // record and the FINISH_LOGIN event.
        if(initDataDialog!=null){
            initDataDialog.dismiss();
        }
        startActivityWithOutExtras(PartTimeManagerActivity.class);
        finish();
    }

    /**
     * Drives the resend countdown text; onFinish replaces it with the resend action.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Integer division shows whole seconds left, e.g. 59500 ms shows 59.
            timeTv.setText(l / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            timeTv.setText("未收到验证码");
            resendtv.setVisibility(View.VISIBLE);
            resendtv.setText("重新发送");
        }
    }

    private MyCountDownTimer myCountDownTimer;

    /**
     * Cancelling before dropping the reference stops an old timer from continuing to write to
     * timeTv alongside a new one.
     */
    private void clearTimer() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }

    /**
     * Set by showFrame's worker thread just before it sends GET_BASE_64, and read by InnerHandler
     * when it handles that message.
     */
    private String toServiceBase64 = "";
    /**
     * Filled from the avatar login response; used for code login, resend and the last-four-digits
     * label.
     */
    private String phoneNumStr = "";
    /**
     * Raised on every avatar login failure and compared with 3 in switchLoad.
     */
    private int errorCount = 0;

    /**
     * Holds the activity only weakly, so a message that is still queued does nothing once the
     * activity has been collected.
     */
    private class InnerHandler extends
            Handler {
        private WeakReference<TuDingFaceDetectActivity> mWeakReference;

        public InnerHandler(TuDingFaceDetectActivity outer) {
            mWeakReference = new WeakReference<TuDingFaceDetectActivity>(outer);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWeakReference == null || mWeakReference.get() == null) {
                return;
            }
            final TuDingFaceDetectActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }

            if (msg == null) {
                return;
            }
            // GET_BASE_64 is the only message code acted on; any other is ignored.
            if (msg.what == GET_BASE_64) {
                // Cancels any countdown still running from an earlier attempt, because a
                // successful login starts a new one.
                clearTimer();

                loginService.loginByAvatar(true, toServiceBase64, new ICustomRequestListenerNew() {
                    @Override
                    public void requestSuccess(LoginResponse loginResponse) {
                        // Success shows the check mark, the code-entry panel and the last four
                        // phone digits, starts a fresh 60 s countdown, closes the loading dialog,
                        // unlocks the boxes and opens the keyboard on the first box one second
                        // later.
                        successIv.setVisibility(View.VISIBLE);//设置通过认证图标
                        userId = loginResponse.user.userId;
                        getInfoLl.setVisibility(View.VISIBLE);
                        phoneNumStr = loginResponse.user.userMobile;
                        if(!TextUtils.isEmpty(phoneNumStr)){
                            // Numbers shorter than four characters leave the label unchanged; e.g.
                            // length 11 shows substring(7, 11).
                            if (phoneNumStr.length()>=4){
                                int length = phoneNumStr.length();
                                numTv.setText(phoneNumStr.substring(length-4,length));
                            }
                        }

                        timeTv.setVisibility(View.VISIBLE);
                        resendtv.setVisibility(View.GONE);
                        myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000);
                        myCountDownTimer.start();

                        switchLoad(false, null, 0);


                        isEdit(true, num1Et);
                        isEdit(true, num2Et);
                        isEdit(true, num3Et);
                        isEdit(true, num4Et);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showInput(num1Et);
                            }
                        },1000);

                    }

                    @Override
                    public void requestFailure(NetError netError) {
                        errorCount++;
                        switchLoad(false, netError.getmServerMessage(), netError.getmErrorCode());
                    }
                });
            }
        }
    }



    /**
     * Focus is requested first because the soft keyboard is only shown for the focused view.
     */
    public void showInput(final EditText et) {
        et.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Unfocusable boxes cannot be tapped into, which is how typed digits are locked in place.
     */
    private void isEdit(boolean is, EditText et) {
        if (is) {
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
        } else {
            et.setFocusable(false);
            et.setFocusableInTouchMode(false);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {

    }

    @Override
    public void onSoftKeyboardClosed() {

    }

    /**
     * Dismisses the current loading dialog through dismissLoadingDialog before creating a new one,
     * and stores the new one for switchLoad to dismiss. Returns null if creation throws.
     */
    private TDialog loadingDialog() {
        TDialog tDialog = null;
        try {
            dismissLoadingDialog();
            tDialog = new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_loading)
                    .setHeight(getResources().getDimensionPixelOffset(R.dimen.loading_size2))
                    .setWidth(getResources().getDimensionPixelOffset(R.dimen.loading_size1))
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest").setDimAmount(0f)
                    .setCancelableOutside(false)
                    .setCancelable(true)
                    .create()
                    .show();
            loadingDialog = tDialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tDialog;
    }

    /**
     * Gates the one-time preview start in surfaceChanged; onResume sets it back to true and clears
     * it when it starts the preview itself.
     */
    private boolean isFrist = true;
    /**
     * The first onResume comes before the surface exists, so starting the preview there is left to
     * surfaceChanged.
     */
    private boolean isFristOnresume = true;

    private void setScreenBright() {
        int screenBright = BrightnessUtils.getScreenBrightness(this);
        // Adds a fixed 100 to the current brightness level read from the system.
        int setBrightness = screenBright + 100;
        BrightnessUtils.setBrightness(this, setBrightness);
    }

    @Override
    protected void onDestroy() {
        if (mHomeWatcher != null) {
            mHomeWatcher.stopWatch();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBase64ImageMap != null) {
            mBase64ImageMap.clear();
        }
        // Detection state is reset only when the result overlay is not showing and this is not the
        // first resume. The surface callback that onPause removed is added again: a surface that
        // is still valid restarts the preview here, otherwise the next surfaceChanged does.
        if (mengbanRl.getVisibility() != View.VISIBLE) {
            if (!isFristOnresume) {
                try {
                    objectAnimator.start();
                    mIsCompletion = false;
                    isFrist = true;
                    mDetectStoped = false;
                    mSurfaceHolder.addCallback(this);
                    if (mSurfaceHolder.getSurface() != null && mSurfaceHolder.getSurface().isValid()) {
                        isFrist = false;
                        startPreview();
                    }
                } catch (Exception e) {

                }
            }
            isFristOnresume = false;
        }
        // While the code panel is visible, each return to the screen tries to fill the boxes from
        // the clipboard.
        if (getInfoLl.getVisibility()==View.VISIBLE){
            getPasteString();
        }

    }

    /**
     * The detection strategy is reset before the camera is released, and stopPreview also removes
     * the surface callback, which onResume adds back.
     */
    @Override
    public void onPause() {
        if (mIDetectStrategy != null) {
            mIDetectStrategy.reset();
        }
        super.onPause();
        // 界面不可见，恢复成未检测完成的状态
        mIsCompletion = false;
        stopPreview();
    }

    /**
     * Reads only the first clip item; its digits fill the boxes when there are at least four, e.g.
     * "code 5821, valid 5 min" gives 5,8,2,1 and the trailing 5 is ignored. Each setText fires
     * that box's watcher, so filling box 4 submits through goToLogin.
     */
    private void getPasteString() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData data = cmb.getPrimaryClip();
                    if (data!=null){
                        if (data.getItemCount()>0){
                            ClipData.Item item = data.getItemAt(0);
                            CharSequence text = item.getText();
                            if (text != null) {
                                String pasteContent = text.toString();
                                if (pasteContent!=null){
                                    List<String> numbers = getNumber(pasteContent);
                                    if (numbers != null) {
                                        if (numbers.size()>=4){
                                            num1Et.setText(numbers.get(0));
                                            num2Et.setText(numbers.get(1));
                                            num3Et.setText(numbers.get(2));
                                            num4Et.setText(numbers.get(3));
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes every non-digit, then splits what is left into one-character strings; input with no
     * digits gives an empty list, never null.
     */
    private List<String> getNumber(String str) {
        List<String> str1 = new ArrayList<String>();
        String str2 ="";
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(str);
        str2 = m.replaceAll("");
        for (int i = 0; i < str2.length(); i++) {
            str1.add(str2.substring(i, i + 1));
        }
        return str1;
    }

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * 打开前置相机
     *
     * @return 相机对象
     */
    private Camera open() {
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            return null;
        }
        int index = 0;
        while (index < numCameras) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(index, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                break;
            }
            index++;
        }
        Camera camera;
        if (index < numCameras) {
            camera = Camera.open(index);
            mCameraId = index;
        } else {
            camera = Camera.open(0);
            mCameraId = 0;
        }

        return camera;
    }

    /**
     * The surface callback is registered again because stopPreview and stopPreviewForRefresh
     * remove it. If no camera can be opened the method returns quietly. On any failure while
     * starting, the camera is released and set to null so the next call opens a new one.
     */
    protected void startPreview() {
        if (mSurfaceView != null) {
            if (mSurfaceView.getHolder() != null) {
                mSurfaceHolder = mSurfaceView.getHolder();
                mSurfaceHolder.addCallback(this);
            }
        }
        if (mCamera == null) {
            try {
                mCamera = open();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (null == mCamera) {
            return;
        }

        // 获取分辨率
        if (mCameraParam == null) {
            mCameraParam = mCamera.getParameters();
        }
        mCameraParam.setPictureFormat(ImageFormat.JPEG);
        int angle = displayOrientation(this);
        mCamera.setDisplayOrientation(angle);
        mCameraParam.set("rotation", angle);
        mPreviewDegree = angle;
        if (mIDetectStrategy != null) {
            mIDetectStrategy.setPreviewDegree(mPreviewDegree);
        }
        // Picks a supported preview size judged against the display size; the strategy, not the
        // view, consumes these frames.
        Point point = CameraPreviewUtils.getBestPreview(mCameraParam,
                new Point(mDisplayWidth, mDisplayHeight));
        mPreviewWidth = point.x;
        mPreviewHight = point.y;
        // Width and height are swapped for the portrait detection rect, e.g. a 1280x720 preview
        // gives a 720x1280 rect.
        mPreviewRect.set(0, 0, mPreviewHight, mPreviewWidth);
        mCameraParam.setPreviewSize(mPreviewWidth, mPreviewHight);
        mCamera.setParameters(mCameraParam);
        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);
            // The preview is stopped before the callbacks are installed, so the start that follows
            // always uses the new surface and parameters.
            mCamera.stopPreview();
            mCamera.setErrorCallback(this);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (RuntimeException e) {
            e.printStackTrace();
            CameraUtils.releaseCamera(mCamera);
            mCamera = null;
        } catch (Exception e) {
            e.printStackTrace();
            CameraUtils.releaseCamera(mCamera);
            mCamera = null;
        }

    }

    /**
     * 移除预览回调并重置检测策略，相机保持打开
     */
    protected void stopPreviewForRefresh() {
        if (mSurfaceHolder != null) {
            mSurfaceHolder.removeCallback(this);
        }
        if (mIDetectStrategy != null) {
            mIDetectStrategy.reset();
            mIDetectStrategy = null;
        }
    }

    protected void stopPreview() {
        if (mCamera != null) {
            try {
                // Callbacks are cleared before stopping so that no frame or error arrives while
                // the camera is being released; the finally block releases it even when stopping
                // throws.
                mCamera.setErrorCallback(null);
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CameraUtils.releaseCamera(mCamera);
                mCamera = null;
            }
        }
        if (mSurfaceHolder != null) {
            mSurfaceHolder.removeCallback(this);
        }
        if (mIDetectStrategy != null) {
            mIDetectStrategy.reset();
            mIDetectStrategy = null;
        }
    }

    /**
     * 获得显示角度
     *
     * @param activity 上下文
     * @return 角度
     */
    private int displayOrientation(Context activity) {

        int rotation = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();

        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        // Used only when the per-camera info API is unavailable.
        int result = (0 - degrees + 360) % 360;
        if (APIUtils.hasGingerbread()) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(mCameraId, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360; // compensate the mirror
            } else {
                result = (info.orientation - degrees + 360) % 360;
            }
        }
        return result;
    }

    @Override
    public void volumeChanged() {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        mIsCreateSurface = true;
    }

    /**
     * i1 and i2 are the new surface width and height. The preview is started here only on the
     * first change after creation or after onResume has reset isFrist.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        mSurfaceWidth = i1;
        mSurfaceHeight = i2;
        if (surfaceHolder.getSurface() == null) {
            return;
        }

        if (isFrist) {
            isFrist = false;
            objectAnimator.start();
            startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        mIsCreateSurface = false;
    }

    /**
     * Frames are ignored after a completed capture. The strategy is built lazily on the first
     * frame with the current rotation, sound off and the preview and detection rects, so whenever
     * it has been set to null the next frame sets it up again.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mIsCompletion) {
            return;
        }
        if (mIDetectStrategy == null) {
            mIDetectStrategy = FaceSDKManager.getInstance().getDetectStrategyModule();
            mIDetectStrategy.setPreviewDegree(mPreviewDegree);
            mIDetectStrategy.setDetectStrategySoundEnable(false);

            int surfaceLeft = viewRl.getLeft();//在父布局的左侧距离
            int surfaceTop = viewRl.getTop();//在父布局的上侧距离

            int surfaceLeftRl = surfaceRl.getLeft();
            int surfaceTopRl = surfaceRl.getTop();
            int surfaceRightRl = surfaceRl.getRight();
            int surfaceBottomRl = surfaceRl.getBottom();
            Rect rect = FaceDetectRoundView.getPreviewDetectRect(mDisplayWidth, mPreviewHight, mPreviewWidth);
            // The rect computed by the round view is replaced with a dip202-sided square at the
            // origin, which becomes the detection region.
            rect.set(0,0, dip202,dip202);
            mIDetectStrategy.setDetectStrategyConfig(mPreviewRect, rect, this);
        }
        if (mIDetectStrategy != null) {
            mIDetectStrategy.detectStrategy(data);
        }
    }

    @Override
    public void onError(int i, Camera camera) {

    }

    /**
     * An OK result latches completion and hands the cropped images on. A timeout drops the
     * strategy so the next frame starts a fresh one, and completion stays false so detection
     * continues. Any other status is only logged. The hit counter runs on every call that gets
     * past the guard.
     */
    @Override
    public void onDetectCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageCropMap, HashMap<String, ImageInfo> base64ImageSrcMap) {
        if (mIsCompletion) {
            return;
        }
        Log.i("tuding_msg", status.toString()+message);
        if (status == FaceStatusNewEnum.OK) {
            mIsCompletion = true;
            getPicOkAction(base64ImageCropMap);
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            // 检测超时，重置检测策略
            stopPreviewForRefresh();
            mIsCompletion = false;
        }
        Ast.getInstance().faceHit("detect");
    }

    /**
     * The decoded bytes are turned into a bitmap; BitmapFactory returns null when they are not a
     * decodable image.
     */
    private static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64Utils.decode(base64Data, 2);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
    /**
     * Sorts the crops by the third underscore-separated part of each key, read as a float and
     * largest first, and shows the top one. For example, keys ending in _0.91 and _0.73 put the
     * 0.91 image first. A null or empty map does nothing, and completion stays latched.
     */
    private void getPicOkAction(HashMap<String, ImageInfo> base64ImageCropMap) {
        if (base64ImageCropMap != null && base64ImageCropMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> infoIds = new ArrayList<Map.Entry<String, ImageInfo>>(base64ImageCropMap.entrySet());
            Collections.sort(infoIds, new Comparator<Map.Entry<String, ImageInfo>>() {
                @Override
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    String[] frontArray = o1.getKey().split("_");
                    String front = frontArray[2];
                    String[] behindArray = o2.getKey().split("_");
                    String behind = behindArray[2];
                    return Float.valueOf(behind).compareTo(Float.valueOf(front));
                }

            });
            ImageInfo imageInfo = infoIds.get(0).getValue();
            showFrame(imageInfo.getBase64());
        }
    }

    /**
     * Freezes the screen for upload: it shows the overlay and loading dialog, pauses the spinner
     * and stops the preview, but keeps the camera open. mDetectStoped lets the retry button
     * restart detection later.
     */
    private void showFrame(final String picBase64) {
                mengbanRl.setVisibility(View.VISIBLE);
                successIv.setVisibility(View.INVISIBLE);
                switchLoad(true, null, 0);
                objectAnimator.pause();
                mCamera.stopPreview();
                mDetectStoped = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 清空预览画面
                        Canvas canvas = mSurfaceHolder.lockCanvas();
                        if(canvas!=null){
                            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                            mSurfaceHolder.unlockCanvasAndPost(canvas);
                        }
                        toServiceBase64 = picBase64;
                        // The handler runs the network call and the view updates on the main
                        // thread, not on this worker.
                        mHandler.sendEmptyMessage(GET_BASE_64);


                    }
                }).start();


    }
}
