/*
 * Walks the user through re-binding this device in three stages shown by stepActionOk: a face
 * capture sent to the server, a liveness check of three shuffled actions, then a four-digit SMS
 * code that is sent with the device's ANDROID_ID to rebindDevice. One camera (mCamera) feeds
 * onPreviewFrame, which hands each frame to a detect strategy or, once isNowLiveVerification is
 * true, to a liveness strategy; their completion callbacks move the flow to the next stage. The
 * flags mIsCompletion, mDetectStoped and isFrist are shared by the surface callbacks, the
 * lifecycle methods and the network replies, and decide when frames are ignored and when preview
 * restarts. startPreview or startPreviewForLive must run before any frame arrives, and stopPreview
 * releases the camera and drops the current strategy, so a later start rebuilds both.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock.verification;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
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
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.IDetectStrategy;
import com.baidu.idl.face.platform.IDetectStrategyCallback;
import com.baidu.idl.face.platform.ILivenessStrategy;
import com.baidu.idl.face.platform.ILivenessStrategyCallback;
import com.baidu.idl.face.platform.ILivenessViewCallback;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.model.FaceExtInfo;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceSDKResSettings;
import com.baidu.idl.face.platform.ui.utils.BrightnessUtils;
import com.baidu.idl.face.platform.ui.utils.CameraPreviewUtils;
import com.baidu.idl.face.platform.ui.utils.CameraUtils;
import com.baidu.idl.face.platform.ui.utils.VolumeUtils;
import com.baidu.idl.face.platform.utils.APIUtils;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.baiduConfig.HomeWatcher;
import com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.request.LoginRequest;
import com.melnono.oa.manage.entity.response.LoginResponse;
import com.melnono.oa.manage.service.impl.ICustomRequestListenerNew;
import com.melnono.oa.manage.service.impl.IObjectRequestListener;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own camera, surface, detection and liveness callback, so every listener registered
 * in this class routes back into the fields of this one instance.
 */
public class ReBindingActivity extends BaseActivity<ILoginContract.ILoginView, LoginPresenter>
        implements ILoginContract.ILoginView, View.OnClickListener, KeyboardWatcher.SoftKeyboardStateListener, SurfaceHolder.Callback, Camera.PreviewCallback, Camera.ErrorCallback, VolumeUtils.VolumeCallback, IDetectStrategyCallback, ILivenessStrategyCallback, ILivenessViewCallback {
  public static final String TAG = "ReBindingActivity";
  /**
   * Holds the same presenter instance that initPresenter hands to the base class.
   */
  private LoginPresenter loginPresenter;
  private TDialog initDataDialog;
  private int dip202;
  private RelativeLayout surfaceRl, viewRl;
  private ImageView circleIv;
  /**
   * Endless rotation of circleIv; it is started when preview starts, and paused while a captured
   * face is being checked or after liveness succeeds.
   */
  private ObjectAnimator objectAnimator;
  private RelativeLayout setp1Rl;
  private TextView resendTv;
  private TextView numTv;
  private LinearLayout step2Ll;
  private LinearLayout step3Ll;
  private View vi2View;
  private View vi1View;
  private ImageView im1Iv;
  private ImageView im2Iv;
  private ImageView im3Iv;
  private LinearLayout shortMessageLl;
  private Button goBackBt;

  /**
   * At most one countdown should drive resendTv; clearTimer cancels and nulls it before the resend
   * button starts a new one.
   */
  private MyCountDownTimer myCountDownTimer;

  @Override
  protected LoginPresenter initPresenter() {
    loginPresenter = new LoginPresenter(this);
    return loginPresenter;
  }

  @Override
  protected void setHeadTitle(HeadTitleBuilder headTitle) {
    headTitle.setLeftText("返回").setMidtText("设备重新绑定");
  }

  @Override
  protected int setLayoutResouceID() {
    return R.layout.activity_rebinding;
  }

  @Override
  protected BaseViewHolder initViewBean(View view) {
    return null;
  }

  @Override
  public void showUserNameEmptyError() {

  }

  @Override
  public void showPasswordEmptyError() {

  }

  /**
   * Opened lazily by startPreview or startPreviewForLive and set back to null whenever it is
   * released, so null means no camera is held.
   */
  protected Camera mCamera;
  /**
   * 当前相机ID
   */
  protected int mCameraId;
  /**
   * 相机参数
   */
  protected Camera.Parameters mCameraParam;
  /**
   * SurfaceRect
   */
  private Rect mPreviewRect = new Rect();
  /**
   * SurfaceView宽度
   */
  protected int mSurfaceWidth = 0;
  /**
   * SurfaceView高度
   */
  protected int mSurfaceHeight = 0;
  /**
   * SurfaceView预览角度，用于图像检测
   */
  protected int mPreviewDegree;
  /**
   * SurfaceWidth预览宽度，用于图像检测
   */
  protected int mPreviewWidth;
  /**
   * SurfaceHight预览高度，用于图像检测
   */
  protected int mPreviewHight;
  /**
   * 配置文件
   */
  protected FaceConfig mFaceConfig;
  /**
   * 人脸检测代理类
   */
  protected IDetectStrategy mIDetectStrategy;
  /**
   * 绑定surface
   */
  protected SurfaceHolder mSurfaceHolder;
  /**
   * Recreated on every onResume and added to surfaceRl; its holder reports surfaceCreated and
   * surfaceChanged back to this activity.
   */
  protected SurfaceView mSurfaceView;
  protected FrameLayout mFrameLayout;
  protected View mRootView;
  /**
   * base64集合
   */
  protected HashMap<String, String> mBase64ImageMap = new HashMap<>();
  /**
   * true：已加载surface
   */
  protected boolean mIsCreateSurface = false;
  /**
   * 布尔值，是否完成
   */
  protected volatile boolean mIsCompletion = false;
  /**
   * verification1Tv is shown at start and hidden once a face is captured; verification2Tv carries
   * the prompts written by onRefreshView.
   */
  private TextView verification1Tv;
  private TextView verification2Tv;
  /**
   * Screen size in pixels, read in onCreate; it sizes the surface in onResume, picks the best
   * preview size and shapes the detection rectangle.
   */
  protected int mDisplayWidth = 0;
  protected int mDisplayHeight = 0;

  @Override
  public void jumpToHomePage() {
    // The dialog may never have been built, because showDataDialog only runs after an IS_LOGIN_OK
    // event, hence the null check.
    if (initDataDialog != null) {
      initDataDialog.dismiss();
    }
    MobclickAgent.onProfileSignIn(BeanManager.getInstance().getUserInfo().userName);
    finish();
    // Broadcasts FINISH_LOGIN on the default bus after this screen has been finished, then opens
    // the home screen.
    EventBus.getDefault().post(new EventBusEntity("FINISH_LOGIN", null));
    startActivityWithOutExtras(HomeActivity.class);
  }


  @Override
  public void showErrorDialog(NetError loginErrorBean) {
    dismissLoadingDialog();

  }

  @Override
  public void viewReset() {

  }

  @Override
  public void jumpToPartTimeManagerPage() {
    if (initDataDialog != null) {
      initDataDialog.dismiss();
    }
    startActivityWithOutExtras(PartTimeManagerActivity.class);
    finish();
  }

  @Override
  protected void handleEventBus(EventBusEntity eventBusMsg) {
    // Only IS_LOGIN_OK is handled here; every other event type is ignored.
    if ("IS_LOGIN_OK".equals(eventBusMsg.getTypeStr())) {
      dismissLoadingDialog();
      showDataDialog();
    }
  }

  @Override
  public void onSoftKeyboardOpened(int keyboardHeightInPx) {

  }

  @Override
  public void onSoftKeyboardClosed() {

  }


  /**
   * Builds the dialog on the first call and reshows the same instance afterwards; it returns null
   * if building or showing throws.
   */
  private TDialog showDataDialog() {
    try {
      if (initDataDialog == null) {
        // The dialog cannot be dismissed by touching outside it, but it can be cancelled with
        // back.
        initDataDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_init_data)
                .setHeight(getResources().getDimensionPixelOffset(R.dimen.loading_size2))
                .setWidth(getResources().getDimensionPixelOffset(R.dimen.loading_size1))
                .setGravity(Gravity.CENTER)
                .setTag("DialogTest")
                .setDimAmount(0)
                .setCancelableOutside(false)
                .setCancelable(true)
                .create()
                .show();
      } else {
        initDataDialog.show();
      }
      return initDataDialog;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private LoginService loginService;
  private EditText num1Et;
  private EditText num2Et;
  private EditText num3Et;
  private EditText num4Et;

  @Override
  protected void onDestroy() {
    // Stops the watcher started in onCreate before the base class tears down.
    if (mHomeWatcher != null) {
      mHomeWatcher.stopWatch();
    }
    super.onDestroy();
  }

  private HomeWatcher mHomeWatcher;

  @Override
  public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                   HashMap<String, ImageInfo> base64ImageCropMap, HashMap<String, ImageInfo> base64ImageSrcMap,
                                   int currentLivenessCount) {
    // The prompt is refreshed for every status, including the final OK, before the status is acted
    // on.
    onRefreshView(status, message);
    Log.i("tuding_msg", status.toString() + message);
    // OK ends liveness: the prompt is hidden, stopPreview releases the camera and the liveness
    // strategy, and step 1 shows the SMS panel and sends the code.
    if (status == FaceStatusNewEnum.OK) {
      verification2Tv.setVisibility(View.INVISIBLE);
      objectAnimator.pause();
      stopPreview();
      stepActionOk(1);
    } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
      stopPreviewForRefresh();
      mIsCompletion = false;
    }


  }

  /**
   * Only the listed distance, framing, action and pose statuses show the SDK's message; any other
   * status clears the prompt. The three groups set the text the same way.
   */
  private void onRefreshView(FaceStatusNewEnum status, String message) {
    switch (status) {
      case FaceLivenessActionComplete:
      case DetectRemindCodeTooClose:
      case DetectRemindCodeTooFar:
      case DetectRemindCodeBeyondPreviewFrame:
      case DetectRemindCodeNoFaceDetected:
        verification2Tv.setText(message);
        break;
      case FaceLivenessActionTypeLiveEye:
      case FaceLivenessActionTypeLiveMouth:
      case FaceLivenessActionTypeLivePitchUp:
      case FaceLivenessActionTypeLivePitchDown:
      case FaceLivenessActionTypeLiveYawLeft:
      case FaceLivenessActionTypeLiveYawRight:
      case FaceLivenessActionTypeLiveYaw:
        verification2Tv.setText(message);
        break;
      case DetectRemindCodePitchOutofUpRange:
      case DetectRemindCodePitchOutofDownRange:
      case DetectRemindCodeYawOutofLeftRange:
      case DetectRemindCodeYawOutofRightRange:
        verification2Tv.setText(message);
        break;
      default:
        verification2Tv.setText("");

        break;
    }
  }

  /**
   * SurfaceView初始化完成
   */
  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    // Only records that a surface exists; preview is started from surfaceChanged, which carries
    // the size.
    mIsCreateSurface = true;
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    // The size is stored even when the holder has no surface yet.
    mSurfaceWidth = width;
    mSurfaceHeight = height;
    if (holder.getSurface() == null) {
      return;
    }
    // isFrist limits preview start to the first size change after each resume, so later changes do
    // not reopen the camera.
    if (isFrist) {
      // 设置参数并开始预览
      isFrist = false;
      objectAnimator.start();
      startPreview();
    }
  }


  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    mIsCreateSurface = false;

  }

  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {
    // Frames that arrive after a result was accepted are dropped until mIsCompletion is cleared by
    // a retry, a resume or a pause.
    if (mIsCompletion) {
      return;
    }
    if (isNowLiveVerification) {
      // Strategies are built from the first frame so they pick up the current mPreviewDegree and
      // preview size; stopPreview and stopPreviewForRefresh null them to force a rebuild.
      if (mILivenessStrategy == null) {
        mILivenessStrategy = FaceSDKManager.getInstance().getLivenessStrategyModule(this);
        mILivenessStrategy.setPreviewDegree(mPreviewDegree);
        mILivenessStrategy.setLivenessStrategySoundEnable(false);
        // The detection area comes from the screen width and the preview size with height and
        // width swapped, the same swap used for mPreviewRect.
        Rect previewDetectRect = FaceDetectRoundView
                .getPreviewDetectRect(mDisplayWidth, mPreviewHight, mPreviewWidth);
        mILivenessStrategy.setLivenessStrategyConfig(actionList, mPreviewRect, previewDetectRect,
                this);
      }
      mILivenessStrategy.livenessStrategy(data);
    } else {
      if (mIDetectStrategy == null) {
        mIDetectStrategy = FaceSDKManager.getInstance().getDetectStrategyModule();
        mIDetectStrategy.setPreviewDegree(mPreviewDegree);
        // 关闭提示音
        mIDetectStrategy.setDetectStrategySoundEnable(false);
        Rect detectRect = FaceDetectRoundView.
                getPreviewDetectRect(mDisplayWidth, mPreviewHight, mPreviewWidth);
        mIDetectStrategy.setDetectStrategyConfig(mPreviewRect, detectRect, this);

      }
      if (mIDetectStrategy != null) {
        mIDetectStrategy.detectStrategy(data);
      }
    }
  }

  @Override
  public void onDetectCompletion(FaceStatusNewEnum status, String message,
                                 final HashMap<String, ImageInfo> base64ImageCropMap, HashMap<String, ImageInfo> mBase64ImageSrcMap) {
    // Ignores a second result that arrives before the first one's upload has finished.
    if (mIsCompletion) {
      return;
    }

    Log.i("tuding_msg", status.toString() + message);
    if (status == FaceStatusNewEnum.OK) {
      // Set first so onPreviewFrame stops feeding the detector while the image is picked and
      // uploaded.
      mIsCompletion = true;
      verification1Tv.setVisibility(View.INVISIBLE);
      verification2Tv.setVisibility(View.INVISIBLE);
      mengbanRl.setVisibility(View.VISIBLE);
      verification2Tv.setVisibility(View.VISIBLE);
      // Sorting the crops runs off the UI thread; getPicOkAction posts back to it to call
      // showFrame.
      new Thread(new Runnable() {
        @Override
        public void run() {
          getPicOkAction(base64ImageCropMap);
        }
      }).start();

    } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
      stopPreviewForRefresh();
      mIsCompletion = false;
    }

  }

  /**
   * A null or empty map returns without calling showFrame, so mIsCompletion stays true and frames
   * keep being ignored.
   */
  private void getPicOkAction(final HashMap<String, ImageInfo> base64ImageCropMap) {
    if (base64ImageCropMap == null || base64ImageCropMap.size() <= 0) {
      return;
    }
    List<Map.Entry<String, ImageInfo>> list1 = new ArrayList<Map.Entry<String, ImageInfo>>(base64ImageCropMap.entrySet());
    // Orders entries by the number after the second underscore of each key, largest first: keys
    // "a_b_0.92" and "a_b_0.71" sort as 0.92 then 0.71, and the first entry is used. Every key
    // needs at least three underscore-separated parts with a number third.
    Collections.sort(list1, new Comparator<Map.Entry<String, ImageInfo>>() {
      @Override
      public int compare(Map.Entry<String, ImageInfo> t0, Map.Entry<String, ImageInfo> t1) {
        String t0str = t0.getKey();
        String t1str = t1.getKey();
        t0str = t0str.split("_")[2];
        t1str = t1str.split("_")[2];
        return Float.valueOf(t1str).compareTo(Float.valueOf(t0str));
      }
    });
    ImageInfo info = list1.get(0).getValue();
    final String picBase64 = info.getBase64();
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        showFrame(picBase64);
      }
    });
  }

  /**
   * 暂停预览，调用接口进行头像验证
   *
   * @param picBase64 人脸图片的base64
   */
  private void showFrame(String picBase64) {
    // Unlike stopPreview, this keeps the camera open and the strategy in place; mDetectStoped
    // marks that a restart is pending for the reply below.
    objectAnimator.pause();
    if (mCamera != null) {
      mCamera.stopPreview();
    }
    mDetectStoped = true;
    showLoadingDialog();
    // Success moves on to liveness through gotoRenZheng; failure shows the notice and restarts
    // face detection from scratch.
    loginService.verificationByAvatar(picBase64, new IObjectRequestListener() {
      @Override
      public void requestSuccess(Object data) {
        dismissLoadingDialog();
        gotoRenZheng();
      }

      @Override
      public void requestFailure(NetError netError) {
        dismissLoadingDialog();
        shortMessageLl.setVisibility(View.VISIBLE);
        try {
          // Restarts only if the pause set by showFrame is still pending, so one pause is never
          // resumed twice.
          if (mDetectStoped) {
            mengbanRl.setVisibility(View.GONE);
            objectAnimator.start();
            mIsCompletion = false;
            // Switched back to detect mode before stopPreview, so stopPreview drops the detect
            // strategy and the first new frame builds a fresh one.
            isNowLiveVerification = false;
            stopPreview();
            startPreview();
            mDetectStoped = false;
          }
        } catch (Exception e) {

        }
        // Hides the failure notice one second later.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            shortMessageLl.setVisibility(View.GONE);
          }
        }, 1000);
      }

    });
  }

  protected ILivenessStrategy mILivenessStrategy;
  /**
   * True from showFrame pausing the preview until the server reply restarts it.
   */
  private boolean mDetectStoped = false;
  /**
   * Chooses which strategy onPreviewFrame, both start methods, onPause and both stop methods act
   * on: false for face detection, true for liveness.
   */
  private boolean isNowLiveVerification = false;
  /**
   * Lets surfaceChanged start preview once per resume; onResume sets it again after the first
   * resume.
   */
  private boolean isFrist = true;
  /**
   * Separates the first onResume, which needs no reset, from later ones, which must undo what
   * onPause did.
   */
  private boolean isFristOnresume = true;
  /**
   * Filled and shuffled in onCreate, so the three actions come in a random order each time the
   * screen is created.
   */
  private List<LivenessTypeEnum> actionList;
  private RelativeLayout mengbanRl;

  /**
   * The flag is switched to liveness before the camera is released, so startPreviewForLive passes
   * the degree to the liveness strategy; stopPreviewWillActionLive keeps both strategies, and the
   * liveness one is built on the first new frame.
   */
  private void gotoRenZheng() {
    try {
      if (mDetectStoped) {
        mengbanRl.setVisibility(View.GONE);
        objectAnimator.start();
        mIsCompletion = false;
        isNowLiveVerification = true;
        stopPreviewWillActionLive();
        startPreviewForLive();
        mDetectStoped = false;
      }
    } catch (Exception e) {

    }
  }

  private void clearTimer() {
    if (myCountDownTimer != null) {
      myCountDownTimer.cancel();
      myCountDownTimer = null;
    }
  }

  /**
   * The 60-second lockout starts before the request, so resendTv stays disabled even if sending
   * fails. Both replies dismiss the loading dialog.
   */
  private void startCountdownAndSendCode(User userInfo) {
    myCountDownTimer = new MyCountDownTimer(60000, 1000);
    myCountDownTimer.start();
    // 发短信
    loginService.sendMobileCode(true, userInfo.userMobile, userInfo.userId, new ICustomRequestListenerNew() {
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

  //在当前亮度基础上调高屏幕亮度
  private void setScreenBright() {
    // Passes the current brightness plus 100, so 80 becomes 180.
    int bright = BrightnessUtils.getScreenBrightness(this);
    BrightnessUtils.setBrightness(this, 100 + bright);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setScreenBright();
    // Keeps the screen on through capture and code entry.
    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    DisplayMetrics metric = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metric);
    dip202 = DensityUtil.dip2px(this, 202);

    mDisplayWidth = metric.widthPixels;
    mDisplayHeight = metric.heightPixels;
    // 初始化SDK资源ID
    FaceSDKResSettings.initializeResId();
    mRootView = findViewById(R.id.root_view);
    surfaceRl = findViewById(R.id.surface_rl);
    viewRl = mRootView.findViewById(R.id.view_rl);
    mFrameLayout = mRootView.findViewById(R.id.detect_surface_layout);
    verification1Tv = (TextView) mRootView.findViewById(R.id.verification1_tv);
    verification2Tv = (TextView) mRootView.findViewById(R.id.verification2_tv);
    vi1View = mRootView.findViewById(R.id.vi_1_view);
    vi2View = mRootView.findViewById(R.id.vi_2_view);
    im1Iv = (ImageView) mRootView.findViewById(R.id.im_1_iv);
    im2Iv = (ImageView) mRootView.findViewById(R.id.im_2_iv);
    im3Iv = (ImageView) mRootView.findViewById(R.id.im_3_iv);
    verification1Tv.setVisibility(View.VISIBLE);
    verification2Tv.setVisibility(View.INVISIBLE);
    mengbanRl = mRootView.findViewById(R.id.mengban_rl);
    mFaceConfig = FaceSDKManager.getInstance().getFaceConfig();
    // Started here and stopped in onDestroy.
    mHomeWatcher = new HomeWatcher(this);
    mHomeWatcher.startWatch();
    numTv = (TextView) mRootView.findViewById(R.id.num_tv);

    // Three actions are required, in shuffled order.
    actionList = new ArrayList<>();
    actionList.add(LivenessTypeEnum.Mouth);

    actionList.add(LivenessTypeEnum.HeadLeft);
    actionList.add(LivenessTypeEnum.HeadRight);
    Collections.shuffle(actionList);
    setp1Rl = (RelativeLayout) mRootView.findViewById(R.id.setp1_rl);
    step2Ll = (LinearLayout) mRootView.findViewById(R.id.step2_ll);
    step3Ll = (LinearLayout) mRootView.findViewById(R.id.step3_ll);
    num1Et = (EditText) findViewById(R.id.num_1_et);
    num2Et = (EditText) findViewById(R.id.num_2_et);
    num3Et = (EditText) findViewById(R.id.num_3_et);
    num4Et = (EditText) findViewById(R.id.num_4_et);
    shortMessageLl = (LinearLayout) mRootView.findViewById(R.id.short_message_ll);
    okBtn = (Button) mRootView.findViewById(R.id.ok_btn);
    // Joins the four single-digit fields into the code, adds the stored mobile number and the
    // device identifier, and on success shows the final step.
    okBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showLoadingDialog();
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.mobileCode = EditTextUtils.getHaveValueForEditText(num1Et).value + EditTextUtils.getHaveValueForEditText(num2Et).value + EditTextUtils.getHaveValueForEditText(num3Et).value + EditTextUtils.getHaveValueForEditText(num4Et).value;
        loginRequest.mobile = BeanManager.getInstance().getUserInfo().userMobile;
        // The identifier sent is Settings.Secure.ANDROID_ID.
        loginRequest.mobileMacAddress = Settings.Secure.getString(ReBindingActivity.this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        loginService.rebindDevice(loginRequest, new IObjectRequestListener() {
          @Override
          public void requestSuccess(Object data) {
            dismissLoadingDialog();
            stepActionOk(2);
          }

          @Override
          public void requestFailure(NetError netError) {
            dismissLoadingDialog();
            ToastAlert.showShort(netError.getmServerMessage());
          }
        });
      }
    });
    resendTv = (TextView) mRootView.findViewById(R.id.resend_tv);
    // Resend cancels any running countdown first, so two timers never update resendTv together.
    resendTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clearTimer();
        startCountdownAndSendCode(BeanManager.getInstance().getUserInfo());

      }
    });
    goBackBt = (Button) mRootView.findViewById(R.id.go_back_btn);
    goBackBt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ReBindingActivity.this.finish();
      }
    });


    // initView creates objectAnimator, which surfaceChanged starts once the surface is sized.
    initView();
    loginService = new LoginService();
    editTextInputAction();
    // Shows the face step only; the SMS panel and its code request wait for stepActionOk(1).
    stepActionOk(0);
  }

  /**
   * Chains the four code fields: typing a digit locks the fields before it and moves focus
   * forward, while delete clears the current field and moves focus back one. Locking goes through
   * isEdit, which changes focusability only.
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
        // First field filled: it can no longer take focus, and focus jumps to the second.
        if (num1Et.getText().toString().length() >= 1) {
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
      public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Handles only the key-down of delete and consumes it, so the field is cleared even when
        // empty; other keys pass through.
        if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
          isEdit(true, num1Et);
          isEdit(true, num2Et);
          isEdit(true, num3Et);
          isEdit(true, num4Et);
          num1Et.setText("");
          return true;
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
        // Second field filled: the first two are locked and focus moves to the third.
        if (num2Et.getText().toString().length() >= 1) {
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
      public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
          isEdit(true, num1Et);
          isEdit(true, num2Et);
          isEdit(true, num3Et);
          isEdit(true, num4Et);
          num2Et.setText("");
          // Focus returns to the first field, which was unlocked just above.
          num1Et.requestFocus();

          return true;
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
        // Third field filled: only the fourth stays focusable.
        if (num3Et.getText().toString().length() >= 1) {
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
      public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
          // Deleting in the third field leaves the first field locked and reopens the rest.
          isEdit(false, num1Et);
          isEdit(true, num2Et);
          isEdit(true, num3Et);
          isEdit(true, num4Et);
          num3Et.setText("");
          num2Et.requestFocus();
          return true;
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
        // The last field keeps focus when filled; submission waits for okBtn.
        if (num4Et.getText().toString().length() >= 1) {
          num4Et.requestFocus();


        }
      }
    });
    num4Et.setOnKeyListener(new View.OnKeyListener() {

      @Override
      public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
          // Deleting in the fourth field leaves the first two locked.
          isEdit(false, num1Et);
          isEdit(false, num2Et);
          isEdit(true, num3Et);
          isEdit(true, num4Et);
          num4Et.setText("");
          num3Et.requestFocus();
          return true;
        }
        return false;
      }
    });
  }

  /**
   * Moves the progress marks and panels: 0 shows only face capture; 1 marks face as done, shows
   * the SMS panel, opens the keyboard on the first field and sends the code; 2 marks SMS as done
   * and shows the final panel. Other values do nothing.
   */
  private void stepActionOk(int step) {
    switch (step) {
      case 0:
        setp1Rl.setVisibility(View.VISIBLE);
        step2Ll.setVisibility(View.GONE);
        step3Ll.setVisibility(View.GONE);
        break;
      case 1:
        im1Iv.setBackgroundResource(R.drawable.step_success);
        vi1View.setBackgroundColor(Color.parseColor("#4B89FC"));
        im2Iv.setBackgroundResource(R.drawable.sms_selected);
        setp1Rl.setVisibility(View.GONE);
        step2Ll.setVisibility(View.VISIBLE);
        showInput(num1Et);
        step3Ll.setVisibility(View.GONE);
        // Masks the stored mobile number for display and sends the code to it.
        User userInfo = BeanManager.getInstance().getUserInfo();
        numTv.setText(getStarMobile(userInfo.userMobile));
        startCountdownAndSendCode(userInfo);
        break;
      case 2:
        im2Iv.setBackgroundResource(R.drawable.step_success);
        vi2View.setBackgroundColor(Color.parseColor("#4B89FC"));
        im3Iv.setBackgroundResource(R.drawable.bind_selected);
        setp1Rl.setVisibility(View.GONE);
        step2Ll.setVisibility(View.GONE);
        step3Ll.setVisibility(View.VISIBLE);

        break;
    }

  }

  // 手机号中间四位用*遮挡
  public static String getStarMobile(String mobile) {
    // Null or empty gives an empty string, and numbers shorter than 11 characters come back
    // unmasked. For "12345678901" the result is "123****8901": characters 3 to 6 are replaced and
    // the rest kept.
    if (TextUtils.isEmpty(mobile)) {
      return "";
    }
    String starSms = mobile;
    if (mobile.length() >= 11) {
      starSms = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
    }
    return starSms;
  }


  private void initView() {
    circleIv = (ImageView) ReBindingActivity.this.findViewById(R.id.circle_iv);
    objectAnimator = startAni();
  }

  /**
   * Turns circleIv through 360 degrees every 3000 ms at constant speed, 120 degrees per second,
   * and repeats without end.
   */
  private ObjectAnimator startAni() {
    ObjectAnimator object = ObjectAnimator.ofFloat(circleIv, "rotation", 0f, 360f);
    object.setDuration(3000);
    LinearInterpolator ln = new LinearInterpolator();
    object.setInterpolator(ln);
    object.setRepeatCount(ValueAnimator.INFINITE);//设置动画重复次数
    object.setRepeatMode(ValueAnimator.RESTART);
    return object;
  }


  @Override
  public void onClick(View v) {

  }


  @Override
  public void onResume() {
    super.onResume();
    // A fresh SurfaceView is made for each resume, with this activity registered on its holder;
    // its surfaceChanged starts the preview.
    mSurfaceView = new SurfaceView(this);
    mSurfaceHolder = mSurfaceView.getHolder();
    mSurfaceHolder.setSizeFromLayout();
    // 设置Surface生命周期回调
    mSurfaceHolder.addCallback(this);
    mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
    if (mBase64ImageMap != null) {
      mBase64ImageMap.clear();
    }
    // The surface takes 55% of the screen in each direction, so 1080 x 1920 gives 594 x 1056.
    int faceWith = (int) (mDisplayWidth * 0.55);
    int faceHight = (int) (mDisplayHeight * 0.55);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(faceWith, faceHight, Gravity.CENTER);
    mSurfaceView.setLayoutParams(params);
    surfaceRl.addView(mSurfaceView);
    // On later resumes, clears the completion and pause flags and re-arms isFrist so
    // surfaceChanged reopens the camera that onPause released.
    if (!isFristOnresume) {
      try {
        objectAnimator.start();
        mIsCompletion = false;
        isFrist = true;
        mDetectStoped = false;
      } catch (Exception e) {

      }
    }
    isFristOnresume = false;
    // Only the SMS step tries to fill the code from the clipboard.
    if (step2Ll.getVisibility() == View.VISIBLE) {
      getPasteString();
    }
  }

  @Override
  public void onPause() {
    // Resets the active strategy before stopPreview releases the camera and drops it.
    if (!isNowLiveVerification) {
      if (mIDetectStrategy != null) {
        mIDetectStrategy.reset();
      }
    } else {
      if (mILivenessStrategy != null) {
        mILivenessStrategy.reset();
      }
    }
    super.onPause();
    // Cleared so frames are accepted again after the next resume.
    mIsCompletion = false;
    stopPreview();

  }

  /**
   * Reads the first clipboard item, keeps its digits and, when there are at least four, writes the
   * first four into the code fields; each setText fires that field's watcher, which moves focus
   * along.
   */
  private void getPasteString() {
    try {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          ClipboardManager clipboard = (ClipboardManager)
                  getSystemService(CLIPBOARD_SERVICE);
          ClipData p = clipboard.getPrimaryClip();
          if (p != null) {
            if (p != null && p.getItemCount() > 0 && p.getItemCount() > 0) {
              CharSequence charSequence = p.getItemAt(0).getText();
              if (charSequence != null) {
                String action = charSequence.toString();
                if (action != null) {
                  List<String> listNumber = getNumber(action);
                  if (listNumber != null && listNumber.size() >= 4) {
                    num1Et.setText(listNumber.get(0));
                    num2Et.setText(listNumber.get(1));
                    num3Et.setText(listNumber.get(2));
                    num4Et.setText(listNumber.get(3));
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
   * Deletes every non-digit and splits the rest into one-character strings: "ab12c34" gives
   * ["1","2","3","4"], and text with no digits gives an empty list.
   */
  private List<String> getNumber(String str) {
    String regEx = "[^0-9]";
    Pattern p = Pattern.compile(regEx);
    Matcher m = p.matcher(str);

    String result = m.replaceAll("").trim();
    List<String> list = new ArrayList<String>();
    for (int i = 0, len = result.length(); i < len; i++) {
      list.add(result.substring(i, i + 1));
    }
    return list;
  }

  @Override
  public void finish() {
    super.finish();
  }

  /**
   * 优先返回前置摄像头，没有前置时返回0号摄像头，没有摄像头时返回null
   *
   * @return null|Camera
   */
  private Camera open() {
    // Picks the first front-facing camera, or camera 0 if none faces front, and returns null when
    // the device has none. mCameraId records the choice for displayOrientation.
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
   * 打开相机并开始活体检测所用的预览
   */
  protected void startPreviewForLive() {
    // Registers this activity again on the current holder, because stopPreviewWillActionLive
    // removed it.
    if (mSurfaceView != null && mSurfaceView.getHolder() != null) {
      mSurfaceHolder = mSurfaceView.getHolder();
      mSurfaceHolder.addCallback(this);

    }
    // Open failures are printed and leave mCamera null, which makes the method return without
    // preview.
    if (mCamera == null) {
      try {
        mCamera = open();
      } catch (RuntimeException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (mCamera == null) {
      return;
    }

    // Parameters are read once from the first camera opened and reused on every later reopen.
    if (mCameraParam == null) {
      mCameraParam = mCamera.getParameters();
    }
    // 设置拍照格式为JPEG
    mCameraParam.setPictureFormat(ImageFormat.JPEG);
    // The orientation depends on mCameraId, so open() must have run first; the same degree goes to
    // the display, the picture rotation and the active strategy.
    int displayOrientation = displayOrientation(this);
    mCamera.setDisplayOrientation(displayOrientation);
    mCameraParam.set("rotation", displayOrientation);
    // 旋转角度，参数传递给算法
    mPreviewDegree = displayOrientation;
    if (!isNowLiveVerification) {
      if (mIDetectStrategy != null) {
        mIDetectStrategy.setPreviewDegree(displayOrientation);
      }
    } else {
      if (mILivenessStrategy != null) {
        mILivenessStrategy.setPreviewDegree(displayOrientation);
      }
    }
    Point screenResolution = new Point(mDisplayWidth, mDisplayHeight);
    // The preview size is the best supported one for the screen; mPreviewRect swaps it, so a 1280
    // x 720 preview gives a 720 x 1280 rectangle.
    Point bestPreview = CameraPreviewUtils.getBestPreview(mCameraParam, screenResolution);
    mPreviewWidth = bestPreview.x;
    mPreviewHight = bestPreview.y;
    // 兼容图像检测的方向
    mPreviewRect.set(0, 0, mPreviewHight, mPreviewWidth);
    mCameraParam.setPreviewSize(mPreviewWidth, mPreviewHight);
    mCamera.setParameters(mCameraParam);
    // Preview is stopped before the callbacks are set and then restarted, so onPreviewFrame only
    // sees frames of this setup. Any failure releases the camera and nulls it.
    try {
      // 相机画面显示在Surface上
      mCamera.setPreviewDisplay(mSurfaceHolder);
      mCamera.stopPreview();
      // 设置错误回调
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
   * 打开相机并开始人脸检测所用的预览
   */
  protected void startPreview() {
    // Same setup as startPreviewForLive, used when starting or restarting face detection.
    if (mSurfaceView != null && mSurfaceView.getHolder() != null) {
      mSurfaceHolder = mSurfaceView.getHolder();
      mSurfaceHolder.addCallback(this);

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
    if (mCamera == null) {
      return;
    }
    if (mCameraParam == null) {
      mCameraParam = mCamera.getParameters();
    }
    // 设置拍照格式为JPEG
    mCameraParam.setPictureFormat(ImageFormat.JPEG);
    int displayOrientation = displayOrientation(this);
    mCamera.setDisplayOrientation(displayOrientation);
    mCameraParam.set("rotation", displayOrientation);
    // 旋转角度，参数传递给算法
    mPreviewDegree = displayOrientation;
    if (!isNowLiveVerification) {
      if (mIDetectStrategy != null) {
        mIDetectStrategy.setPreviewDegree(displayOrientation);
      }
    } else {
      if (mILivenessStrategy != null) {
        mILivenessStrategy.setPreviewDegree(displayOrientation);
      }
    }
    Point screenResolution = new Point(mDisplayWidth, mDisplayHeight);
    Point bestPreview = CameraPreviewUtils.getBestPreview(mCameraParam, screenResolution);
    mPreviewWidth = bestPreview.x;
    mPreviewHight = bestPreview.y;
    // 兼容图像检测的方向
    mPreviewRect.set(0, 0, mPreviewHight, mPreviewWidth);
    mCameraParam.setPreviewSize(mPreviewWidth, mPreviewHight);
    mCamera.setParameters(mCameraParam);
    mCameraParam.setPreviewSize(mPreviewWidth, mPreviewHight);
    mCamera.setParameters(mCameraParam);

    try {
      // 相机画面显示在Surface上
      mCamera.setPreviewDisplay(mSurfaceHolder);
      mCamera.stopPreview();
      // 设置错误回调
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
   * Drops the current mode's strategy and unregisters the surface callbacks, but leaves the camera
   * and its preview callback running, so the next frame builds a new strategy.
   */
  protected void stopPreviewForRefresh() {

    if (mSurfaceHolder != null) {
      mSurfaceHolder.removeCallback(this);
    }

    if (!isNowLiveVerification) {
      if (mIDetectStrategy != null) {
        mIDetectStrategy.reset();
        mIDetectStrategy = null;
      }
    } else {
      if (mILivenessStrategy != null) {
        mILivenessStrategy.reset();
        mILivenessStrategy = null;
      }
    }
  }

  /**
   * 释放相机
   */
  protected void stopPreviewWillActionLive() {
    // Releases the camera and unregisters the surface callbacks but keeps both strategies, unlike
    // stopPreview.
    if (mCamera != null) {
      try {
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
  }

  /**
   * 释放相机
   */
  protected void stopPreview() {
    // Clears the camera callbacks before stopping, so no frame arrives during release, then
    // releases and nulls the camera and resets and nulls the strategy of the current mode only.
    if (mCamera != null) {
      try {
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

    if (!isNowLiveVerification) {
      if (mIDetectStrategy != null) {
        mIDetectStrategy.reset();
        mIDetectStrategy = null;
      }
    } else {
      if (mILivenessStrategy != null) {
        mILivenessStrategy.reset();
        mILivenessStrategy = null;
      }
    }

  }

  /**
   * Turns the display rotation into the camera's display orientation. A front camera mounted at
   * 270 with no rotation gives (270 + 0) % 360 = 270, mirrored to (360 - 270) % 360 = 90; a back
   * camera at 90 gives (90 - 0 + 360) % 360 = 90.
   */
  private int displayOrientation(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    int rotation = wm.getDefaultDisplay().getRotation();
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

    // Used as is when the version check fails; the camera's mounting angle is then ignored.
    int result = (0 - degrees + 360) % 360;
    if (APIUtils.hasGingerbread()) {
      android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
      android.hardware.Camera.getCameraInfo(mCameraId, info);
      if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        result = (info.orientation + degrees) % 360;
        result = (360 - result) % 360;
      } else {
        result = (info.orientation - degrees + 360) % 360;
      }
    }
    return result;
  }

  @Override
  public void onError(int error, Camera camera) {

  }

  @Override
  public void volumeChanged() {

  }

  @Override
  public void animStop() {

  }



  @Override
  public void setFaceInfo(FaceExtInfo faceExtInfo) {

  }

  @Override
  public void setCurrentLiveType(LivenessTypeEnum currentLiveType) {

  }

  /**
   * Focuses the field and asks for the keyboard; with SHOW_IMPLICIT the system may decline.
   */
  public void showInput(final EditText et){
    et.requestFocus();
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
  }

  private Button okBtn;
  /**
   * Locks or unlocks a field for focus only; its text and enabled state are untouched.
   */
  private void isEdit(boolean enable, EditText editText) {
    if (enable) {
      editText.setFocusable(true);
      editText.setFocusableInTouchMode(true);
    } else {
      editText.setFocusable(false);
      editText.setFocusableInTouchMode(false);
    }
  }
  /**
   * Drives the resend label: disabled and counting down each second, then enabled again when time
   * runs out.
   */
  private class MyCountDownTimer extends CountDownTimer {

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      resendTv.setTextColor(Color.parseColor("#8F9296"));
      resendTv.setClickable(false);
      // Shows whole seconds left, truncated, so 59500 ms shows 59.
      resendTv.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
      resendTv.setClickable(true);
      resendTv.setTextColor(Color.parseColor("#4B89FC"));
      resendTv.setText("重新获取");

    }


  }
}
