/*
 * Plays live video from the cameras listed for one site, showing the chosen camera through an
 * EZOpenSDK player drawn on a SurfaceView. The presenter's reply arrives in getDevices, which
 * fills the list and picks the first online camera. setRealPlayValues then copies that camera's
 * serial, verify code and channel into fields that playback, recording, capture, talk and quality
 * changes all read. Player events come through HandlerPlay, which moves the loading percentage,
 * handles success and failure, updates the talk UI, and receives a one-second timer tick that
 * refreshes the data rate and recording clock. Recording, capture and talk first go through
 * AndPermission, whose request code picks the action, and rotation switches between the embedded
 * player and a full-screen layout.
 */
package com.melnono.oa.ui.home.work.monitor.live;

import android.Manifest;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.response.LeChengDeviceResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.adddevice.config.DeviceIntentConfig;
import com.melnono.oa.ui.home.work.monitor.detail.addressdetail.AddressDetailResponse;
import com.melnono.oa.ui.home.work.monitor.live.lechengdevices.LeChengDevicePresenter;
import com.melnono.oa.ui.home.work.monitor.live.lechengdevices.LeChengDevicesContract;
import com.melnono.oa.ui.home.work.monitor.livesplit.LiveSplitScreenActivity;
import com.melnono.oa.ui.home.work.monitor.remoteplayback.PlayBackActivity;
import com.melnono.oa.ui.utils.StatusBarUtil;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.recyclerviewlib.CommonAdapter;
import com.melnono.oa.ui.view.recyclerviewlib.MultiItemTypeAdapter;
import com.melnono.oa.ui.view.recyclerviewlib.ViewHolder;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.exception.InnerException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MediaScanner;
import com.videogo.util.SDCardUtil;
import com.videogo.util.Utils;
import com.videogo.widget.CheckTextButton;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the presenter's device-list view, as the surface callback for the player surface, and
 * as the click listener for every control wired up in initView.
 */
public class LivePlayActivity extends BaseActivity<LeChengDevicesContract.LeChengGetDeviceView,LeChengDevicePresenter> implements
        LeChengDevicesContract.LeChengGetDeviceView,SurfaceHolder.Callback, View.OnClickListener{

    /**
     * These codes are posted by this class itself: the two video-mode codes by the setQualityMode
     * worker thread, and MSG_PLAY_UI_UPDATE by the one-second timer. HandlerPlay handles them
     * alongside the player's own message codes.
     */
    public static final int MSG_SET_VEDIOMODE_SUCCESS = 105;
    public static final int MSG_SET_VEDIOMODE_FAIL = 106;
    public static final int MSG_PLAY_UI_UPDATE = 200;
    private static final String TAG = "LivePlayActivity";

    /**
     * Serial, verify code and channel of the camera being shown. setRealPlayValues overwrites all
     * three together; startRealPlay, recording, capture and the playback hand-off read them.
     */
    private String DEVICE_SERIAL = "UNKNOW";
    private String VERIFY_CODE = "";   // 视频加密密码
    private int CAMERA_NO = 0;  // 视频通道号

    private LivePlayViewHolder livePlayViewHolder;

    private LocalInfo mLocalInfo = null;

    public EZPlayer ezPlayer;
    private SurfaceHolder mSvRealPlayHolder;
    private HandlerPlay handlerPlay;
    private ScreenOrientationHelper mScreenOrientationHelper; //横竖屏管理类

    //播放状态  0 未播放 1 开始播放 2 已停止 3 播放成功
    private int mStatus = 0;
    /**
     * Byte count returned by getStreamFlow at the previous tick. checkRealPlayFlow subtracts it to
     * get the amount for one tick, and stopRealPlay resets it to zero.
     */
    private long mStreamFlow = 0L;//流量统计
    private Timer mUpdateTimer;
    private TimerTask mUpdateTimerTask;
    private HeadTitleBuilder headTitleBuilder;
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Height-to-width ratio passed to Utils.getPlayViewLp; 0.5625 is 9/16, the same value
     * realplaySuccess assigns again.
     */
    private float mRealRatio = 0.5625f;
    /**
     * Layout params last applied to the player container; SelectQualityModePopw also receives them
     * when the quality picker opens.
     */
    private LinearLayout.LayoutParams realPlayPlayRlLp;

    /**
     * setVideoLevel reads this to choose the quality label. setQualityMode replaces it from its
     * worker thread, on success and on failure alike.
     */
    private EZConstants.EZVideoLevel mCurrentQulityMode = EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED;

    // 录像模式相关参数
    private boolean mIsRecording = false;
    /**
     * Last on-screen-display time string seen by the timer task. Only a change in this string
     * advances mRecordSecond.
     */
    private String mRecordTime = null;
    private static final String brandAlias="ys7";

    @Override
    protected LeChengDevicePresenter initPresenter() {
        return new LeChengDevicePresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View mContentView) {
        livePlayViewHolder = new LivePlayViewHolder(mContentView);
        return livePlayViewHolder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_live_play;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initData starts the device request, because getDevices passes this bean to
        // livePlayViewHolder.setData and the split-screen and playback launches forward it.
        permission = (AddressDetailResponse.AddressDetail.PermissionsBean) getIntent().getSerializableExtra(DeviceIntentConfig.DEVICE_ADD_PERMISSION);
        initView();
        initData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Stored before relayout, because setRealPlaySvLayout picks the portrait or full-screen
        // layout from mOrientation.
        mOrientation = newConfig.orientation;
        //重新设置大小以适应屏幕
        setRealPlaySvLayout();

        // A running talk is ended on rotation. A talk start shows a popup in portrait but only the
        // talking icon in landscape, so the old talk UI would not match the new layout.
        if (voiceTalkStatus) {
            stopVoiceTalk();
            if (talkIntoPopw != null) {
                talkIntoPopw.myDismiss();
            }
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Playback resumes here only when no permission prompt is pending and both serial and
        // verify code are non-empty. That means a resume before getDevices has picked a camera
        // does not start a player.
        if (!isPermissionPopwShow) {
            if (!TextUtils.isEmpty(DEVICE_SERIAL) && !TextUtils.isEmpty(VERIFY_CODE)) {
                setRealPlaySvLayout();
                startRealPlay(DEVICE_SERIAL, VERIFY_CODE, CAMERA_NO);
            }
        } else {
            // A system permission prompt pauses and resumes the activity, so the flag set by
            // checkPermission suppresses one restart. If the rationale dialog was shown, the flag
            // is kept for the resume that follows that dialog, and isPermissionDialog is cleared
            // for the next round.
            if (!isPermissionDialog) {
                isPermissionPopwShow = false;
            }
            isPermissionDialog = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops the stream, the timer and any recording; onResume starts
        // playback again when a camera is already chosen.
        stopRealPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ezPlayer != null) {
            ezPlayer.release();
        }
        if (selectQualityModePopw != null) {
            selectQualityModePopw.myDismiss();
            selectQualityModePopw = null;
        }
        // The handler is cleared of queued work and then nulled. The timer task and the quality
        // thread check handlerPlay for null before posting, so they stop delivering messages after
        // this.
        if (handlerPlay != null) {
            handlerPlay.removeMessages(MSG_PLAY_UI_UPDATE);
            handlerPlay.removeMessages(MSG_SET_VEDIOMODE_SUCCESS);
            handlerPlay.removeMessages(MSG_SET_VEDIOMODE_FAIL);
            handlerPlay.removeCallbacksAndMessages(null);
            handlerPlay = null;
        }
        if (mScreenOrientationHelper != null) {
            //强制切换为竖屏
            mScreenOrientationHelper.disableSensorOrientation(true);
            mScreenOrientationHelper = null;
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait instead of closing; the tv_live_back button
        // follows the same rule.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            mScreenOrientationHelper.portrait();
        } else {
            this.finish();
        }
    }

    private LeChengDeviceResponse.DeviceListData playInfo;

    @Override
    public void getDevices(LeChengDeviceResponse response) {
        dismissLoadingDialog();
        playInfo = response.data;
        cameraList.clear();
        cameraList.addAll(response.data.data);
        commonAdapter.notifyDataSetChanged();

        if (response.data.data.size() > 0) {
            for (int i = 0; i < response.data.data.size(); i++) {
                if ("在线".equals(response.data.data.get(i).deviceStatus)) {
                    currentRealPlayPoint = i;
                    setRealPlayValues(response.data.data.get(i));
                    hasOnlineDevice = true;
                    break;
                }
            }

            // setData is reached only when the reply has at least one device.
            livePlayViewHolder.setData(permission);

            if (!hasOnlineDevice) {
                currentRealPlayPoint = 0;
                setRealPlayValues(response.data.data.get(0));
            }
        }

        // Layout is applied before starting so the surface already has its portrait or full-screen
        // size when the player attaches.
        setRealPlaySvLayout();
        startRealPlay(DEVICE_SERIAL, VERIFY_CODE, CAMERA_NO);
    }

    @Override
    public void getFailure(NetError netError) {
        dismissLoadingDialog();
    }

    private void initData() {
        // LocalInfo is a shared singleton that holds the screen size, bar height and sound flag;
        // setRealPlaySvLayout and the sound methods read them later.
        mLocalInfo = LocalInfo.getInstance();
        mAudioPlayUtil = AudioPlayUtil.getInstance(this.getApplication());

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mLocalInfo.setScreenWidthHeight(dm.widthPixels, dm.heightPixels);
        // 状态栏高度
        mLocalInfo.setNavigationBarHeight((int) Math.ceil(25 * getResources().getDisplayMetrics().density));
        // Sound starts off. switchOpenOrCloseRealPlaySound(true), called after a successful start,
        // applies this stored choice rather than toggling it.
        mLocalInfo.setSoundOpen(false);
        setVideoLevel();

        // getExtras() is dereferenced directly, so the screen must be launched with an extras
        // bundle. The key string and brandAlias go to the presenter, and its reply reaches
        // getDevices or getFailure, each of which closes the loading dialog shown next.
        String placeActivity_to_lechengliveactivity = getIntent().getExtras().getString("placeActivity_to_lechengliveactivity", "");
        mPresenter.getDevices(placeActivity_to_lechengliveactivity,brandAlias,1,100);
        showLoadingDialog();
    }

    private void initView() {
        livePlayViewHolder.tvLiveBack.setOnClickListener(this);
        livePlayViewHolder.ivLivePalyEnable.setOnClickListener(this);
        livePlayViewHolder.ivLiveVoiceEnable.setOnClickListener(this);
        livePlayViewHolder.ivLiveDpi.setOnClickListener(this);
        livePlayViewHolder.ivLiveFullScreen.setOnClickListener(this);
        livePlayViewHolder.mllCall.setOnClickListener(this);
        livePlayViewHolder.mllCaupter.setOnClickListener(this);
        livePlayViewHolder.mllRecord.setOnClickListener(this);

        livePlayViewHolder.mIvScreenCaupter.setOnClickListener(this);
        livePlayViewHolder.mIvScreenRecord.setOnClickListener(this);
        livePlayViewHolder.mIvLivePlayAll.setOnClickListener(this);
        livePlayViewHolder.rlRealPlayHistory.setOnClickListener(this);
        livePlayViewHolder.ivFullScreenTalk.setOnClickListener(this);
        livePlayViewHolder.ivFullScreenTalking.setOnClickListener(this);

        // Created before any player exists so startRealPlay can hand it to the SDK; it stays
        // non-null until onDestroy.
        handlerPlay = new HandlerPlay(this);

        mFullScreenTitleBarBackBtn = new CheckTextButton(this);
        mFullScreenTitleBarBackBtn.setBackground(getResources().getDrawable(R.drawable.common_title_back_selector));


        // The full-screen button is passed for both view arguments. Sensor rotation is enabled
        // here and turned off again in onDestroy.
        mScreenOrientationHelper = new ScreenOrientationHelper(this, livePlayViewHolder.ivLiveFullScreen, livePlayViewHolder.ivLiveFullScreen);
        mScreenOrientationHelper.enableSensorOrientation();


        commonAdapter = new CommonAdapter<LeChengDeviceResponse.DeviceListData.DataBean>(LivePlayActivity.this,
                                                                                         R.layout.item_real_play_device_list,
                                                                                         cameraList) {
            @Override
            protected void convert(ViewHolder holder, LeChengDeviceResponse.DeviceListData.DataBean cameraBean, int position) {
                holder.setText(R.id.tv_device_name_item, cameraBean.name);
                holder.setText(R.id.tv_device_status_item, cameraBean.deviceStatus);

                // Binding only paints the current row blue. Other rows keep whatever color their
                // view already has, and the click handler below repaints the rows it has recorded.
                if (position == currentRealPlayPoint) {
                    holder.setTextColor(R.id.tv_device_name_item, getResources().getColor(R.color.blue_55A2F4));
                    holder.setTextColor(R.id.tv_device_status_item, getResources().getColor(R.color.blue_55A2F4));
                }

                // Each bound row view is stored by position so the click handler can recolor rows
                // directly, without rebinding the adapter.
                viewItemList.put(position, holder.itemView);
            }
        };

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Switching rows restarts playback. The new camera's values are copied in, the old
                // stream is stopped (which also ends the timer and any recording), and a fresh
                // player is started.
                currentRealPlayPoint = position;

                LeChengDeviceResponse.DeviceListData.DataBean cameraBean = cameraList.get(position);
                if (cameraBean != null) {
                    setRealPlayValues(cameraBean);
                    stopRealPlay();
                    startRealPlay(DEVICE_SERIAL, VERIFY_CODE, CAMERA_NO);
                }

                // Every stored row is reset to black by looking up keys 0 to size-1, then the
                // clicked row is set blue.
                for (int i = 0; i < viewItemList.size(); i++) {
                    ((TextView)viewItemList.get(i).findViewById(R.id.tv_device_name_item)).setTextColor(getResources().getColor(R.color.black_3D3E43));
                    ((TextView)viewItemList.get(i).findViewById(R.id.tv_device_status_item)).setTextColor(getResources().getColor(R.color.black_3D3E43));
                }
                ((TextView)viewItemList.get(position).findViewById(R.id.tv_device_name_item)).setTextColor(getResources().getColor(R.color.blue_55A2F4));
                ((TextView)viewItemList.get(position).findViewById(R.id.tv_device_status_item)).setTextColor(getResources().getColor(R.color.blue_55A2F4));
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        livePlayViewHolder.mRvLivePlay.setLayoutManager(new LinearLayoutManager(this));
        livePlayViewHolder.mRvLivePlay.setAdapter(commonAdapter);
    }

    /**
     * Also sets the title text to the camera name, so headTitleBuilder must already have been
     * supplied through setHeadTitle.
     */
    private void setRealPlayValues(LeChengDeviceResponse.DeviceListData.DataBean cameraBean){
        DEVICE_SERIAL = cameraBean.sn;
        VERIFY_CODE = cameraBean.safetyCode;
        CAMERA_NO = cameraBean.channelNo;
        headTitleBuilder.setMidtText(cameraBean.name);
    }

    private void startRealPlay(String deviceSerial, String verifyCode, int cameraNo) {
        // Without a network, a toast is shown and nothing else changes: mStatus, the loading text
        // and the existing player stay as they were.
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            Toast.makeText(this, "视频播放失败，请检查您的网络", Toast.LENGTH_SHORT).show();
            return;
        }
        livePlayViewHolder.mRealPlayPlayLoading.setVisibility(View.VISIBLE);
        livePlayViewHolder.tvLiveFlow.setVisibility(View.VISIBLE);
        livePlayViewHolder.ivLivePalyEnable.setImageResource(R.drawable.btn_live_unplay);

        // The callback is added so that surfaceCreated and surfaceDestroyed can later attach the
        // player to the surface or detach it.
        mSvRealPlayHolder = livePlayViewHolder.mSvRealPlay.getHolder();
        mSvRealPlayHolder.addCallback(this);
        // Status 1 counts as playing for the play button, which stops on any status other than 2.
        mStatus = 1;

        // Any earlier player is released before a new one is created for this serial and channel,
        // so only one player draws to the surface at a time.
        if (ezPlayer != null) {
            ezPlayer.release();
        }
        ezPlayer = EZOpenSDK.getInstance().createPlayer(deviceSerial, cameraNo);
        if (ezPlayer == null) {
            return;
        }
        // The SDK reports progress, success and failure to this handler. The verify code is set
        // before startRealPlay because the stream needs it to play.
        ezPlayer.setHandler(handlerPlay);
        ezPlayer.setSurfaceHold(mSvRealPlayHolder);
        ezPlayer.setPlayVerifyCode(verifyCode);
        ezPlayer.startRealPlay();
        // The loading text starts at 0%; HandlerPlay raises it as the SDK's progress messages
        // arrive.
        updateLoadingProgress(0);
    }

    /**
     * Sets mStatus to 2, which the play button treats as stopped. Recording is ended before the
     * player stops, and the flow baseline goes back to zero so the next start measures from a
     * fresh count.
     */
    private void stopRealPlay() {
        livePlayViewHolder.tvLiveFlow.setVisibility(View.INVISIBLE);
        livePlayViewHolder.ivLivePalyEnable.setImageResource(R.drawable.btn_live_play);
        mStatus = 2;
        stopUpdateTimer();
        stopRealPlayRecord();
        if (ezPlayer != null) {
            ezPlayer.stopRealPlay();
        }
        mStreamFlow = 0L;
    }


    /**
     * Created on the main thread, so messages are handled there. It holds the activity through a
     * WeakReference so queued player messages do not keep a finished activity reachable. Codes
     * 100, 125, 126 and 127 set the loading text to 20, 40, 60 and 80 percent; 102 and 103 go to
     * the success and failure handlers; 113 to 115 update the talk UI.
     */
    static class HandlerPlay extends Handler {

        private final WeakReference<LivePlayActivity> mActivty;

        public HandlerPlay(LivePlayActivity activity) {
            mActivty = new WeakReference<LivePlayActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PLAY_UI_UPDATE: {// 视频播放时界面update消息
                    mActivty.get().updateRealPlayUI();
                    break;
                }
                case 102:
                    mActivty.get().realplaySuccess();
                    break;
                case 103:
                    ErrorInfo error = (ErrorInfo) msg.obj;
                    mActivty.get().realplayFail(error);
                    break;
                case MSG_SET_VEDIOMODE_SUCCESS:
                    mActivty.get().handleSetVedioModeSuccess();
                    break;
                case MSG_SET_VEDIOMODE_FAIL:
                    mActivty.get().handleSetVedioModeFail(msg.arg1);
                    break;
                case 134:
                    String vSize = (String) msg.obj;
                    try {
                        String[] s = vSize.split(":");
                        Integer.parseInt(s[0]);
                        Integer.parseInt(s[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Portrait opens the talk popup; landscape only reveals the full-screen talking
                // icon.
                case 113:
                    Log.d(TAG, "对讲成功");
                    if (mActivty.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        mActivty.get().showTalkPopw();
                    } else {
                        mActivty.get().livePlayViewHolder.ivFullScreenTalking.setVisibility(View.VISIBLE);
                    }
                    break;
                case 114:
                    Log.d(TAG, "对讲失败");
                    // voiceTalkStatus is cleared before the error toast so the talk button can
                    // start a new talk.
                    mActivty.get().voiceTalkStatus = false;
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    mActivty.get().handleVoiceTalkFailed(mActivty, errorInfo);
                    break;
                case 115:
                    Log.d(TAG, "对讲取消");
                    mActivty.get().livePlayViewHolder.ivFullScreenTalking.setVisibility(View.INVISIBLE);
                    break;
                case 100:
                    mActivty.get().updateLoadingProgress(20);
                    break;
                case 125:
                    mActivty.get().updateLoadingProgress(40);
                    break;
                case 126:
                    mActivty.get().updateLoadingProgress(60);
                    break;
                case 127:
                    mActivty.get().updateLoadingProgress(80);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Marks playing as status 3, which handleSetVedioModeSuccess checks before restarting. It also
     * starts the tick timer, sets the flow baseline and applies the stored sound choice.
     */
    private void realplaySuccess() {
        livePlayViewHolder.mRealPlayPlayLoading.setVisibility(View.GONE);
        livePlayViewHolder.ivLivePalyEnable.setImageResource(R.drawable.btn_live_unplay);
        mStatus = 3;
        mRealRatio = 9.0f / 16.0f;

        mUpdateTimer = new Timer();
        mUpdateTimerTask = new TimerTask() {
            @Override
            public void run() {
                // mRecordSecond advances only when the OSD time string changes, so the recording
                // clock follows the device's timestamps. Two ticks that see the same OSD second
                // add one; a second skipped between ticks is not counted.
                if (ezPlayer != null && mIsRecording) {
                    Calendar c = ezPlayer.getOSDTime();
                    if (c != null) {
                        String time = Utils.OSD2Time(c);
                        if (!TextUtils.equals(time, mRecordTime)) {
                            mRecordSecond++;
                            mRecordTime = time;
                        }

                    }
                }
                // The timer task runs on the Timer's own thread, so UI work is posted to
                // handlerPlay instead of being done here.
                if (handlerPlay != null) {
                    handlerPlay.sendEmptyMessage(MSG_PLAY_UI_UPDATE);
                }
            }
        };
        // First run immediately, then every 1000 ms until stopUpdateTimer cancels it.
        mUpdateTimer.schedule(mUpdateTimerTask, 0, 1000);
        if (ezPlayer != null) {
            // Baseline taken now so the first tick shows only what arrives after success.
            mStreamFlow = ezPlayer.getStreamFlow();
        }
        switchOpenOrCloseRealPlaySound(true);
    }

    /**
     * Stops the stream in the same way as stopRealPlay, hides the loading text and shows a toast
     * chosen by error code; codes not listed get a generic failure message.
     */
    private void realplayFail(ErrorInfo errorinfo) {
        int errorCode = errorinfo.errorCode;
        Log.d(TAG, "播放失败：code：" + errorCode + ",codeStr:" + errorinfo.moduleCode+ ",description:" + errorinfo.description+ ",solution:" + errorinfo.sulution);

        stopRealPlay();
        mStatus = 2;
        livePlayViewHolder.mRealPlayPlayLoading.setVisibility(View.GONE);
        livePlayViewHolder.tvLiveFlow.setVisibility(View.INVISIBLE);
        livePlayViewHolder.ivLivePalyEnable.setImageResource(R.drawable.btn_live_play);

        switch (errorCode) {
            case 400901:
                ToastAlert.showShort("设备不在线");
                break;
            case 390001:
                ToastAlert.showShort("私有流媒体取流通用错误");
                break;
            case 110001:
                ToastAlert.showShort("deviceSerial不合法");
                break;
            case 395405:
                ToastAlert.showShort("流媒体请求超时");
                break;
            default:
                ToastAlert.showShort("视频播放失败");
                break;
        }
    }

    private void stopUpdateTimer() {
        // Pending UI-update messages are removed as well, so no tick queued before cancellation
        // refreshes the views after a stop.
        if (handlerPlay != null) {
            handlerPlay.removeMessages(MSG_PLAY_UI_UPDATE);
        }

        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
        if (mUpdateTimerTask != null) {
            mUpdateTimerTask.cancel();
            mUpdateTimerTask = null;
        }
    }

    /**
     * Toggles recording. To start, a usable storage card with at least 10 * 1024 * 1024 =
     * 10,485,760 bytes free and an existing player are needed.
     */
    private void onRecordBtnClick(){
        if (mIsRecording) {
            stopRealPlayRecord();
        } else {
            if (!SDCardUtil.isSDCardUseable()) {
                ToastAlert.showShort("储值卡不可用");
                return;
            }

            if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
                ToastAlert.showShort("录制中断，存储时间已满");
                return;
            }

            if (ezPlayer != null){
                mAudioPlayUtil.playAudioFile(AudioPlayUtil.RECORD_SOUND);
                Date date = new Date();
                // File name is hour, minute, second and milliseconds, under a per-serial Records
                // folder; 14:05:09.123 gives 140509123.mp4.
                String recordFilePath = Environment.getExternalStorageDirectory().getPath() + "/melnono/Records/" + DEVICE_SERIAL + "/" +
                        String.format("%tH", date) + String.format("%tM", date) + String.format("%tS", date) + String.format("%tL", date) + ".mp4";
                // Recording is marked as on only when startLocalRecordWithFile returns true;
                // otherwise handleRecordFail shows an error.
                if (ezPlayer.startLocalRecordWithFile(recordFilePath)){
                    Log.d(TAG,"录像成功：" + recordFilePath);
                    handleRecordSuccess(recordFilePath);
                }else{
                    handleRecordFail();
                }
            }
        }
    }

    private void stopRealPlayRecord() {
        // Does nothing unless a recording is running, so stopRealPlay and onStop can call it at
        // any time.
        if (ezPlayer != null && mIsRecording) {
            Toast.makeText(LivePlayActivity.this, "已保存至相册", Toast.LENGTH_SHORT).show();
            mAudioPlayUtil.playAudioFile(AudioPlayUtil.RECORD_SOUND);
            ezPlayer.stopLocalRecord();
            livePlayViewHolder.mRealPlayRecordLy.setVisibility(View.GONE);
            mIsRecording = false;
        }
    }

    /**
     * Seconds recorded so far; handleRecordSuccess resets it to 0 and the timer task increments
     * it.
     */
    private int mRecordSecond = 0;

    /**
     * Runs on the main thread once per timer tick through MSG_PLAY_UI_UPDATE.
     */
    private void updateRealPlayUI() {
        checkRealPlayFlow();
        if (mIsRecording) {
            updateRecordTime();// 更新录像时间
        }
    }

    /**
     * The record icon flips between visible and invisible on each tick, so it blinks once every
     * two seconds.
     */
    private void updateRecordTime() {
        if (livePlayViewHolder.mRealPlayRecordIv.getVisibility() == View.VISIBLE){
            livePlayViewHolder.mRealPlayRecordIv.setVisibility(View.INVISIBLE);
        }else{
            livePlayViewHolder.mRealPlayRecordIv.setVisibility(View.VISIBLE);
        }

        // Hours are dropped; for example, 125 gives 02:05, and 3725 also gives 02:05 because 3725
        // % 3600 = 125.
        int minute = (mRecordSecond % 3600) / 60;
        int second = (mRecordSecond % 3600) % 60;
        String sTime = String.format("%02d:%02d", minute, second);
        livePlayViewHolder.mRealPlayRecordTv.setText(sTime);
    }

    /**
     * Only updates while the flow label is visible, which is from startRealPlay until a stop.
     */
    private void checkRealPlayFlow() {
        if(ezPlayer != null){
            if (livePlayViewHolder.tvLiveFlow.getVisibility() == View.VISIBLE){
                long flow = ezPlayer.getStreamFlow();
                // Amount received since the previous tick; for example, 3,145,728 now minus
                // 3,100,000 before is 45,728 bytes, and 45,728 / 1024 gives "44.66 k/s ".
                long tempFlow = flow - mStreamFlow;
                // A count lower than the baseline, such as from a newly created player, shows 0
                // instead of a negative rate.
                if (tempFlow < 0) {
                    tempFlow = 0;
                }
                float flow_K = (float) tempFlow / 1024;

                String flowStr = String.format("%.2f k/s ", flow_K);
                livePlayViewHolder.tvLiveFlow.setText(flowStr);
                mStreamFlow = flow;
            }
        }
    }

    /**
     * Reattaches the player whenever the surface is created again, for example after the activity
     * returns to the foreground.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG,"surfaceCreated:" + ezPlayer);
        if (ezPlayer != null) {
            ezPlayer.setSurfaceHold(holder);
        }
        mSvRealPlayHolder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player is detached before the surface goes away so it does not draw to a destroyed
        // surface.
        if (ezPlayer != null) {
            ezPlayer.setSurfaceHold(null);
        }
        mSvRealPlayHolder = null;
    }

    /**
     * The exact value is stored in the view's tag. After 500 ms, if the tag still holds the same
     * value, the text jumps by a random 0 to 19. Because progress + rand.nextInt(20) is an int sum
     * evaluated before the string concatenation, 40 with a draw of 7 shows "47%".
     */
    private void updateLoadingProgress(final int progress) {
        livePlayViewHolder.mRealPlayPlayLoading.setTag(progress);
        livePlayViewHolder.mRealPlayPlayLoading.setText(progress + "%");

        handlerPlay.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (livePlayViewHolder.mRealPlayPlayLoading != null) {
                    Integer tag = (Integer) livePlayViewHolder.mRealPlayPlayLoading.getTag();
                    if (tag != null && tag == progress) {
                        Random rand = new Random();
                        livePlayViewHolder.mRealPlayPlayLoading.setText(progress + rand.nextInt(20) + "%");
                    }
                }
            }
        }, 500);
    }

    private void setQualityMode(final EZConstants.EZVideoLevel mode){
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            ToastAlert.showShort("设置失败，请检查网络");
            return;
        }

        // The SDK call runs on a new thread, and its result comes back to the main thread as
        // MSG_SET_VEDIOMODE_SUCCESS or MSG_SET_VEDIOMODE_FAIL.
        if (ezPlayer != null) {
            ToastAlert.showShort("正在设置画面质量");
            new Thread() {
                @Override
                public void run() {

                    try {
                        EZOpenSDK.getInstance().setVideoLevel(DEVICE_SERIAL, CAMERA_NO, mode.getVideoLevel());
                        // Stored only after setVideoLevel returns without throwing.
                        mCurrentQulityMode = mode;
                        Message msg = Message.obtain();
                        msg.what = MSG_SET_VEDIOMODE_SUCCESS;
                        // The field is read once into a local so the null check and the send use
                        // the same reference, even if onDestroy nulls the field meanwhile.
                        HandlerPlay handler = handlerPlay;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                        LogUtil.i(TAG, "setQualityMode success");
                    } catch (BaseException e) {
                        // On failure the stored mode becomes the fluent level, so the label
                        // refreshed by handleSetVedioModeFail shows that level.
                        mCurrentQulityMode = EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET;
                        e.printStackTrace();
                        Message msg = Message.obtain();
                        msg.what = MSG_SET_VEDIOMODE_FAIL;
                        HandlerPlay handler = handlerPlay;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                        LogUtil.i(TAG, "setQualityMode fail");
                    }
                }
            }.start();
        }
    }

    private void handleRecordSuccess(String recordFilePath) {
        // Sets the recording flag that the timer task and stopRealPlayRecord test, shows the
        // indicator at 00:00 and resets the second counter.
        mIsRecording = true;
        livePlayViewHolder.mRealPlayRecordLy.setVisibility(View.VISIBLE);
        livePlayViewHolder.mRealPlayRecordTv.setText("00:00");
        mRecordSecond = 0;
    }

    private void handleRecordFail() {
        ToastAlert.showShort("录像失败");
        if (mIsRecording) {
            stopRealPlayRecord();
        }

    }

    /**
     * Refreshes the label. If the stream is playing (status 3), it is stopped and started again so
     * the new level applies to the stream.
     */
    private void handleSetVedioModeSuccess() {
        setVideoLevel();
        if (mStatus == 3) {
            stopRealPlay();
            // This pauses the main thread for 500 ms between the stop and the restart.
            SystemClock.sleep(500);
            startRealPlay(DEVICE_SERIAL, VERIFY_CODE, CAMERA_NO);
        }
    }

    private void handleSetVedioModeFail(int errorCode) {
        setVideoLevel();
    }

    private void setVideoLevel() {
        // Modes are compared by their numeric level. A level outside these four leaves the label
        // text unchanged.
        if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel()) {
            livePlayViewHolder.ivLiveDpi.setText("流畅");
        } else if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel()) {
            livePlayViewHolder.ivLiveDpi.setText("均衡");
        } else if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel()) {
            livePlayViewHolder.ivLiveDpi.setText("高清");
        } else if (mCurrentQulityMode.getVideoLevel() ==EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR.getVideoLevel()) {
            livePlayViewHolder.ivLiveDpi.setText("超清");
        }
    }

    /**
     * The request code decides what the granted callback does: 301 starts a talk, 302 toggles
     * recording and 303 captures a picture. Setting isPermissionPopwShow keeps onResume from
     * restarting the stream when the prompt closes.
     */
    private void checkPermission(int code, String... permission) {
        isPermissionPopwShow = true;
        AndPermission.with(LivePlayActivity.this)
                .requestCode(code)
                .permission(permission)
                .rationale(rationaleListener)
                .callback(listener).start();
    }

    private CheckTextButton mFullScreenTitleBarBackBtn;
    private TalkIntoPopw talkIntoPopw;
    /**
     * True while push-to-talk is set to speaking; the landscape talking icon and the portrait talk
     * popup both flip it.
     */
    boolean switchTalking;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_live_back:
                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    mScreenOrientationHelper.portrait();
                } else {
                    this.finish();
                }
                break;
            case R.id.iv_live_paly_enable:
                // Any status except 2 counts as playing here, including 0 before the first start
                // and 1 while loading.
                if (mStatus != 2) {//如果播放正在播放就停止播放
                    stopRealPlay();
                } else {
                    startRealPlay(DEVICE_SERIAL, VERIFY_CODE, CAMERA_NO);
                }
                break;
            case R.id.iv_live_voice_enable:
                switchOpenOrCloseRealPlaySound(false);
                break;
            case R.id.iv_live_dpi:
                // The picker is placed below the title bar plus the status bar, using the heights
                // measured at click time.
                selectQualityModePopw = new SelectQualityModePopw(this, mCurrentQulityMode, realPlayPlayRlLp, mOnPopWndClickListener);
                int nubarHeight = livePlayViewHolder.common_title_ui_rl.getHeight();
                int stateBarHeiht = StatusBarUtil.getStateBar(this);
                selectQualityModePopw.show(nubarHeight + stateBarHeiht);
                break;
            case R.id.ll_call:
                // Talk needs both microphone and storage permission before request 301 runs.
                checkPermission(301,Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.ll_caupter:
            case R.id.iv_full_screen_caupter:
                checkPermission(303,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.ll_record:
            case R.id.iv_full_screen_record:
                checkPermission(302,Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.iv_live_play_all:
                // Opens split-screen only when the device list has been received and is non-empty,
                // passing the whole list response and the permission bean.
                if (playInfo != null && cameraList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("liveplayActivity_to_livesplitactivity", playInfo);
                    bundle.putSerializable("liveplayActivity_to_playbackactivity_01", permission);
                    startActivityWithExtras(LiveSplitScreenActivity.class, bundle);
                } else {
                    ToastAlert.showShort("该场地暂无监控点位");
                }
                break;
            case R.id.rl_real_play_history:
                if (cameraList.size() > 0) {
                    // Playback gets a fresh bean that holds only the current channel, serial and
                    // verify code, not the full list entry.
                    LeChengDeviceResponse.DeviceListData.DataBean cameraBean = new LeChengDeviceResponse.DeviceListData.DataBean();
                    cameraBean.channelNo = CAMERA_NO;
                    cameraBean.sn = DEVICE_SERIAL;
                    cameraBean.safetyCode = VERIFY_CODE;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("liveplayActivity_to_playbackactivity", cameraBean);
                    bundle.putSerializable("liveplayActivity_to_playbackactivity_01", permission);
                    startActivityWithExtras(PlayBackActivity.class, bundle);
                } else {
                    ToastAlert.showShort("该场地暂无监控点位");
                }

                break;
            case R.id.iv_full_screen_talk:
                // The full-screen talk button toggles: it asks permission to start a talk, or
                // stops the talk already running.
                if (!voiceTalkStatus) {
                    checkPermission(301,Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    stopVoiceTalk();
                }
                break;
            case R.id.iv_full_screen_talking:
                if (switchTalking) {
                    switchTalking = false;
                    // Flips the SDK talk direction directly, the same way the portrait popup's
                    // button does.
                    ezPlayer.setVoiceTalkStatus(false);
                } else {
                    switchTalking = true;
                    ezPlayer.setVoiceTalkStatus(true);
                }

                break;
        }
    }

/**
 * Set by getDevices when an online entry is found; while true, the fallback to entry 0 is skipped.
 */
private boolean hasOnlineDevice;

    //设置播放视频布局
    private void setRealPlaySvLayout() {
        int screenWidth = mLocalInfo.getScreenWidth();
        // In portrait the stored bar height is taken off the usable height.
        int screenHeight = mOrientation == Configuration.ORIENTATION_PORTRAIT ? mLocalInfo.getScreenHeight() - mLocalInfo.getNavigationBarHeight() : mLocalInfo.getScreenHeight();
        // The last two sizes give the space available, and the default height is width × 9/16; a
        // width of 1080 gives 607 px.
        RelativeLayout.LayoutParams svPreviewPlayRlLp = Utils.getPlayViewLp(mRealRatio, mOrientation, mLocalInfo.getScreenWidth(),
                (int) (mLocalInfo.getScreenWidth() * (9.0f / 16.0f)), screenWidth, screenHeight);// 设置播放窗口大小
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait keeps the player at the computed height inside the page, with the normal
            // title bar and no full-screen window flag.
            realPlayPlayRlLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, svPreviewPlayRlLp.height);
            livePlayViewHolder.mRlRealPlayRoot.setLayoutParams(realPlayPlayRlLp);

            livePlayViewHolder.mllFullScreen.setVisibility(View.GONE);
            livePlayViewHolder.rl_live_play_title.setVisibility(View.GONE);
            headTitleBuilder.getRelativeLayout().setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            livePlayViewHolder.tvLiveBack.setText("    ");
        } else {
            // Landscape fills the window, shows the full-screen controls and title, and puts the
            // current camera's name in the back button text.
            realPlayPlayRlLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            livePlayViewHolder.mRlRealPlayRoot.setLayoutParams(realPlayPlayRlLp);

            livePlayViewHolder.mllFullScreen.setVisibility(View.VISIBLE);
            livePlayViewHolder.rl_live_play_title.setVisibility(View.VISIBLE);
            headTitleBuilder.getRelativeLayout().setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Guards the lookup so an empty list or a stale index leaves the old text in place.
            if (cameraList != null && currentRealPlayPoint < cameraList.size()) {
                livePlayViewHolder.tvLiveBack.setText(cameraList.get(currentRealPlayPoint).name);
            }
        }
    }


    RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            // Marks that a rationale dialog was shown, so the onResume after it keeps the
            // permission flag set. Cancelling clears the flag, because no system prompt will
            // follow.
            isPermissionDialog = true;
            AndPermission.rationaleDialog(LivePlayActivity.this, rationale)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isPermissionPopwShow = false;
                        }
                    }).show();
        }
    };

    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 准许权限
            if (requestCode == 301) {
                // 开对讲
                Log.d(TAG, "开启对讲");
                startVoiceTalk();
            } else if (requestCode == 302) {
                onRecordBtnClick();
            } else if (requestCode == 303) {
                onCapturePicBtnClick();
            }
        }

        // Denial is only logged; the action does not run, and the flag set by checkPermission is
        // cleared by the next onResume.
        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {

            // 拒绝权限
            Log.d(TAG, "权限申请失败");
        }
    };

    private boolean isPermissionDialog; // 判断是否为拒绝后出现dialog
    private boolean isPermissionPopwShow; // 判断是popwindow是否被隐藏

    /**
     * Each popup starts in the not-speaking state. The first button stops the talk and closes the
     * popup; the second flips the SDK talk direction and swaps the icon to match.
     */
    private void showTalkPopw() {
        switchTalking = false;
        talkIntoPopw = new TalkIntoPopw(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopVoiceTalk();
                talkIntoPopw.myDismiss();
                switchTalking = false;
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchTalking) {
                    switchTalking = false;
                    ezPlayer.setVoiceTalkStatus(false);
                    talkIntoPopw.ivTalkIcon.setImageDrawable(getResources().getDrawable(R.drawable.btn_talk_touch_up));
                } else {
                    switchTalking = true;
                    ezPlayer.setVoiceTalkStatus(true);
                    talkIntoPopw.ivTalkIcon.setImageDrawable(getResources().getDrawable(R.drawable.btn_talk_touch));
                }
            }
        });
        talkIntoPopw.show();
    }

    /**
     * True from startVoiceTalk until a stop or a talk failure, which guards against starting a
     * second talk.
     */
    private boolean voiceTalkStatus;

    private void startVoiceTalk() {
        if (ezPlayer == null) {
            LogUtil.d(TAG, "EZPlaer is null");
            return;
        }
        if (!voiceTalkStatus) {
            voiceTalkStatus = true;
            // Playback sound is closed before talking starts; stopVoiceTalk later restores it from
            // the stored sound flag.
            ezPlayer.closeSound();
            // The verify code is set again on this player before the talk starts.
            ezPlayer.setPlayVerifyCode(VERIFY_CODE);
            ezPlayer.startVoiceTalk();
        }
    }

    /**
     * After ending the talk, playback sound goes back to the user's stored on or off choice.
     */
    private void stopVoiceTalk() {
        ezPlayer.stopVoiceTalk();
        voiceTalkStatus = false;
        if (ezPlayer != null) {
            if (mLocalInfo.isSoundOpen()) {
                ezPlayer.openSound();
            } else {
                ezPlayer.closeSound();
            }
        }
    }

    /**
     * Maps talk error codes to toasts, with several codes sharing one message; any code not listed
     * gets a general talk-error message.
     */
    private void handleVoiceTalkFailed(WeakReference<LivePlayActivity> mActivty, ErrorInfo errorInfo) {
        LogUtil.d(TAG, "Talkback failed. " + errorInfo.toString());
        switch (errorInfo.errorCode) {
            case 360001:
            case 360002:
            case 361001:
            case 361002:
                ToastAlert.showShort("请求超时，对讲已关闭");
                break;

            case 382101:
            case 382102:
            case 382103:
                ToastAlert.showShort("网络异常，对讲已关闭");
                break;

            case 400901:
                ToastAlert.showShort("设备不在线");
                break;

            case 360010:
            case 400904:
                ToastAlert.showShort("设备正在对讲哦，请稍后重试");
                break;
            case 400905:
                ToastAlert.showShort("隐私保护模式下无法对讲");
                break;
            case 400025:
                ToastAlert.showShort("设备不支持对讲");
                break;
            default:
                ToastAlert.showShort("对讲异常，稍后重试");
                break;
        }
    }

    private CommonAdapter<LeChengDeviceResponse.DeviceListData.DataBean> commonAdapter;

    /**
     * Rows shown in the list, in the order of the last reply; currentRealPlayPoint indexes into
     * it.
     */
    private List<LeChengDeviceResponse.DeviceListData.DataBean> cameraList = new ArrayList<>();
    /**
     * Row view per adapter position, filled as rows are bound.
     */
    private Map<Integer, View> viewItemList = new HashMap<>();
    private AudioPlayUtil mAudioPlayUtil;
    private int currentRealPlayPoint;
    private AddressDetailResponse.AddressDetail.PermissionsBean permission;

    private SelectQualityModePopw selectQualityModePopw;
    /**
     * Each choice starts the quality change and then dismisses the picker; the result arrives
     * later through HandlerPlay.
     */
    private View.OnClickListener mOnPopWndClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.quality_super_hd_btn:
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR);
                    selectQualityModePopw.myDismiss();
                    break;
                case R.id.quality_hd_btn:
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_HD);
                    selectQualityModePopw.myDismiss();
                    break;
                case R.id.quality_balanced_btn:
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED);
                    selectQualityModePopw.myDismiss();
                    break;
                case R.id.quality_flunet_btn:
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET);
                    selectQualityModePopw.myDismiss();
                    break;

            }
        }
    };

    /**
     * With false, the stored sound flag is flipped first, which is what the sound button does.
     * With true, the flag stays as it is. Either way the flag is then applied to the player and
     * the icon, and nothing is applied while there is no player.
     */
    private void switchOpenOrCloseRealPlaySound(boolean s) {
        if (!s){
            if (mLocalInfo.isSoundOpen()) {
                mLocalInfo.setSoundOpen(false);
            } else {
                mLocalInfo.setSoundOpen(true);
            }
        }

        if (ezPlayer != null) {
            if (mLocalInfo.isSoundOpen()) {
                ezPlayer.openSound();
                livePlayViewHolder.ivLiveVoiceEnable.setImageResource(R.drawable.btn_live_sound);
            } else {
                ezPlayer.closeSound();
                livePlayViewHolder.ivLiveVoiceEnable.setImageResource(R.drawable.btn_live_unsound);
            }
        }
    }

    /**
     * Needs a usable card with at least 10,485,760 bytes free and a player. The capture, save and
     * media scan run on a new thread, and only the toast is posted to the UI thread.
     */
    private void onCapturePicBtnClick() {

        if ( !SDCardUtil.isSDCardUseable()){
            ToastAlert.showShort("存储卡不可用");
            return;
        }

        if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
            ToastAlert.showShort("抓拍失败，内存空间已满");
            return;
        }
        if (ezPlayer != null) {

            new Thread() {
                @Override
                public void run() {
                    Bitmap bmp = ezPlayer.capturePicture();
                    Log.d(TAG, "抓拍图：" + bmp);
                    if (bmp != null) {
                        try {
                            mAudioPlayUtil.playAudioFile(AudioPlayUtil.CAPTURE_SOUND);
                            Date date = new Date();
                            // Named like recordings, from hour, minute, second and milliseconds;
                            // 14:05:09.123 gives 140509123.jpg under a per-serial CapturePicture
                            // folder.
                            final String picPath = Environment.getExternalStorageDirectory().getPath() + "/melnono/CapturePicture/" + DEVICE_SERIAL
                                    + "/" + String.format("%tH", date) + String.format("%tM", date) + String.format("%tS", date) + String.format
                                    ("%tL", date) + ".jpg";
                            if (TextUtils.isEmpty(picPath)) {
                                return;
                            }
                            EZUtils.saveCapturePictrue(picPath, bmp);
                            // The media scan registers the saved file so gallery apps can list it.
                            MediaScanner mediaScanner = new MediaScanner(LivePlayActivity.this);
                            mediaScanner.scanFile(picPath, "jpg");

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(LivePlayActivity.this, "已保存至相册：" + picPath, Toast.LENGTH_SHORT)
                                            .show();
                                }
                            });
                        } catch (InnerException e) {
                            e.printStackTrace();
                        } finally {
                            // The bitmap is recycled on every path once capture returned one,
                            // including after a save error.
                            if (bmp != null) {
                                bmp.recycle();
                                bmp = null;
                            }
                        }
                    }
                    super.run();
                }
            }.start();
        }
    }
}
