/*
 * Runs up to four live camera streams side by side in one screen, one EZPlayer per tile, and
 * applies the hosting activity's toolbar actions (play, sound, quality, snapshot, recording, voice
 * talk) to whichever tile is selected. On the first load it copies the camera list from the
 * activity and creates a player per camera, binding it to the matching surface and a HandlerPlay
 * that carries the tile index. Events the players report, and the fragment's own deferred
 * messages, go through that handler back into per-tile state maps and the toolbar icons. Every
 * list and map is indexed by tile position, and the shared field current picks the tile the
 * actions use. Single taps select a tile, double taps toggle full screen for it, stopLoad stops
 * the streams, and onDestroyView releases all players and clears every collection.
 */
package com.melnono.oa.ui.home.work.monitor.livesplit;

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
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.response.LeChengDeviceResponse;
import com.melnono.oa.ui.home.work.monitor.live.AudioPlayUtil;
import com.melnono.oa.ui.home.work.monitor.live.EZUtils;
import com.melnono.oa.ui.home.work.monitor.live.SelectQualityModePopw;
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
import com.zhy.autolayout.AutoLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @describe 分屏直播
 */
public class SplitLiveFragment extends MyFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "SplitLiveFragment";

    private int fragmentPoint;

    /**
     * Last on-screen time string seen by the recording timer, and the number of distinct values
     * seen since recording started; the count is the recording length in seconds shown under the
     * tile.
     */
    private String mRecordTime = null;
    private int mRecordSecond = 0;
    /**
     * Posted once a second by the recording timer task so the elapsed-time text is updated on the
     * main thread.
     */
    public static final int MSG_PLAY_UI_UPDATE = 200;
    /**
     * Posted with a 500 ms delay after a player is set up or reloaded; the handler then calls
     * progressAndStartRealPlay for its tile.
     */
    private static final int MSG_PLAY_START = 201; //加载视频监控
    /**
     * Values stored in realPlayStatusMap; UNKNOW marks a tile whose start was requested but not
     * yet confirmed, and anything other than START counts as not playing.
     */
    private static final int TAG_CURRENT_STATUS_START = 202;//播放
    private static final int TAG_CURRENT_STATUS_STOP = 203;//停止
    private static final int TAG_CURRENT_STATUS_UNKNOW = 204;//未知
    /**
     * Values stored in soundStatusMap; they record the user's choice for the tile, which can stay
     * OPEN while the tile is actually muted because another tile is selected.
     */
    private static final int TAG_CURRENT_SOUND_STATUS_OPEN = 205;//音频打开
    private static final int TAG_CURRENT_SOUND_STATUS_CLOSE = 206;//音频关闭
    /**
     * Tile indices; each one is also the position in every per-tile list and the key in every
     * per-tile map, and updateSelectBg maps them to left-top, right-top, left-bottom and
     * right-bottom.
     */
    private final int TAG_LIVE_01 = 0;
    private final int TAG_LIVE_02 = 1;
    private final int TAG_LIVE_03 = 2;
    private final int TAG_LIVE_04 = 3;
    /**
     * Index of the selected tile; all toolbar actions read it, so it must stay below
     * ezPlayerList.size() whenever one of them runs.
     */
    private int current = TAG_LIVE_01;
    // ezplayer 的集合
    private ArrayList<EZPlayer> ezPlayerList = new ArrayList<>();
    // 在视图层定义几个变量  surfaceviewlist     timerviewlist
    private ArrayList<SurfaceView> surfaceViewList = new ArrayList<>();
    /**
     * Per-tile view lists filled in initView in tile order, so index i in each list belongs to
     * camera i in cameraList.
     */
    private ArrayList<AutoLinearLayout> timerViewList = new ArrayList<>();
    private ArrayList<TextView> tvTitleList = new ArrayList<>();
    private ArrayList<TextView> timerTvList = new ArrayList<>();
    private ArrayList<ProgressBar> progressBarList = new ArrayList<>();
    /**
     * One handler per created player, in the same order as ezPlayerList; kept so reloads and
     * quality changes can post to a tile without creating new handlers.
     */
    private ArrayList<HandlerPlay> handlerList = new ArrayList<>();
    /**
     * Chosen quality per tile, set to BALANCED when the player is created; setVideoLevel turns the
     * entry for current into the toolbar label.
     */
    private HashMap<Integer, EZConstants.EZVideoLevel> videoLevelsMap = new HashMap<>();//流畅、均衡、高清、超清
    /**
     * Keyed by tile index; status and sound entries are written for every created player in
     * startAllRealPlay, and code that compares them unboxes the value, so an entry must exist
     * before it is read.
     */
    public HashMap<Integer, Integer> realPlayStatusMap = new HashMap<>();
    public HashMap<Integer, Integer> soundStatusMap = new HashMap<>();
    /**
     * Each entry holds the object LocalInfo.getInstance() returned when the tile was created;
     * controlSoundChange writes its sound flag and reads it straight back.
     */
    public HashMap<Integer, LocalInfo> mLocalInfoMap = new HashMap<>();
    private List<LeChengDeviceResponse.DeviceListData.DataBean> cameraList = new ArrayList<>();

    /**
     * Timer and task driving the recording clock; both are non-null only while a recording clock
     * runs and stopRealPlayRecord cancels and nulls them.
     */
    private Timer mUpdateTimer;
    private TimerTask mUpdateTimerTask;

    /**
     * True between a successful startLocalRecordWithFile and stopRealPlayRecord; only one
     * recording, on tile current, is tracked at a time.
     */
    boolean mIsRecording = false;//判读是否录制成功
    boolean isFullScreen = false;// 是否是全屏

    /**
     * svLp is the full-screen size computed in initView; layoutParams1 is the left-top tile's
     * params captured before any resize, used to put a tile back into the grid.
     */
    private LinearLayout.LayoutParams svLp;
    private ViewGroup.LayoutParams layoutParams1;

    private AudioPlayUtil mAudioPlayUtil;
    private LiveSplitScreenActivity activity;
    private SelectQualityModePopw selectQualityModePopw;


    /**
     * Stores the given int under ARG_PARAM2, which onCreate reads back.
     */
    public static SplitLiveFragment newInstance(int param1) {
        SplitLiveFragment fragment = new SplitLiveFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM2, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public SplitLiveFragment() {
        // Required empty public constructor
    }

    /**
     * The cast requires the hosting activity to be a LiveSplitScreenActivity, otherwise a
     * ClassCastException is thrown here; most later methods read the toolbar views from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            fragmentPoint = getArguments().getInt(ARG_PARAM2);
        }
        activity = (LiveSplitScreenActivity) getActivity();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_split_live;
    }

    // startLoad()  ==> 拿到activity 传过来的数据，获取ezplayer 视频播放
    @Override
    protected void startLoad() {
        // An empty cameraList means first load (or a load after destroyFragment cleared it): copy
        // the cameras and create players. If the activity supplies nothing, startAllRealPlay loops
        // zero times, the list stays empty, and the next load tries again. Otherwise the existing
        // players are refreshed and restarted.
        if (cameraList.size() == 0) {
            LeChengDeviceResponse.DeviceListData infoToFragment = activity.getInfoToFragment();
            if (infoToFragment != null&&infoToFragment.data!=null&&infoToFragment.data.size()>0) {
                cameraList.clear();
                cameraList.addAll(infoToFragment.data);
            }
            //数据获取完成，视频播放开始
            startAllRealPlay();
        } else {
            updateClickUI();
            reStartAllRealPlay();
        }
    }

    @Override
    protected void stopLoad() {
        // Players are only stopped, not released, so reStartAllRealPlay can reuse them with their
        // handlers on the next load.
        stopAllRealPlay();
    }

    @Override
    protected void initData() {
        // The sound helper is needed before any snapshot or recording, which play its capture and
        // record sounds.
        mAudioPlayUtil = AudioPlayUtil.getInstance(activity.getApplication());
    }


    /**
     * The views must be added in tile order because startAllRealPlay and every action look them up
     * by camera index; the lists hold four entries, so cameraList is assumed to have at most four
     * cameras.
     */
    @Override
    public void initView() {
        //surfaceViewList, timerViewList	tvTitleList timerTvList  ==>播放布局里面的id
        surfaceViewList.add(mSvRealPlay1);
        surfaceViewList.add(mSvRealPlay2);
        surfaceViewList.add(mSvRealPlay3);
        surfaceViewList.add(mSvRealPlay4);
        timerViewList.add(realplayRecordLy1);
        timerViewList.add(realplayRecordLy2);
        timerViewList.add(realplayRecordLy3);
        timerViewList.add(realplayRecordLy4);
        timerTvList.add(tvRealplayRecordTv1);
        timerTvList.add(tvRealplayRecordTv2);
        timerTvList.add(tvRealplayRecordTv3);
        timerTvList.add(tvRealplayRecordTv4);
        progressBarList.add(realplayPb1);
        progressBarList.add(realplayPb2);
        progressBarList.add(realplayPb3);
        progressBarList.add(realplayPb4);
        tvTitleList.add(tvRealplay1);
        tvTitleList.add(tvRealplay2);
        tvTitleList.add(tvRealplay3);
        tvTitleList.add(tvRealplay4);
        // 布局
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Converts 25 dp to pixels, rounded up: at density 3.0 this is 75, so the full-screen size
        // is screen width + 75 by screen height.
        int dipValue = (int) Math.ceil(25 * getResources().getDisplayMetrics().density);
        svLp = new LinearLayout.LayoutParams(dm.widthPixels + dipValue, dm.heightPixels);

        // Captured before any full-screen switch, because switchFullScreenOrNot replaces a tile's
        // params with svLp and needs these to restore it; the same object is handed back to
        // whichever tile leaves full screen.
        layoutParams1 = llRealplayLeftTop.getLayoutParams();
        // Double taps on any tile go to the shared listener, which maps the view id to a tile
        // index.
        llRealplayLeftTop.setOnTouchListener(doubleClickListener);
        llRealplayRightTop.setOnTouchListener(doubleClickListener);
        llRealplayLeftBottom.setOnTouchListener(doubleClickListener);
        llRealplayRightBottom.setOnTouchListener(doubleClickListener);
    }


    /**
     * 开启所有视频播放，摄像机列表按顺序与播放视图一一对应
     */
    private void startAllRealPlay() {
        // For camera i this creates a player, attaches tile i's surface and a handler carrying
        // index i, sets the camera's verify code, schedules the start, and fills the status,
        // sound, local-info and quality entries for i that the actions later read.
        for (int i = 0; i < cameraList.size(); i++) {
            LeChengDeviceResponse.DeviceListData.DataBean data = cameraList.get(i);
            SurfaceView surfaceView = surfaceViewList.get(i);
            EZPlayer ezPlayer = EZOpenSDK.getInstance().createPlayer(data.sn, data.channelNo);
            ezPlayerList.add(ezPlayer);
            surfaceView.setVisibility(View.VISIBLE);
            HandlerPlay handlerPlay = new HandlerPlay(this, i);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            // The callback re-attaches the player when the surface is created again and detaches
            // it when the surface is destroyed, so the player tracks the surface's lifetime.
            surfaceHolder.addCallback(new SurfaceCallBack(ezPlayer, surfaceHolder));
            //EZPlayer通过绑定的EZSurfaceView关联，一个EZSurfaceView承载一个EZPlayer的视频显示
            //如果需要切换关联的EZSurfaceView，请在stopRealPlay成功后，释放切换播放
            ezPlayer.setHandler(handlerPlay);
            ezPlayer.setSurfaceHold(surfaceHolder);
            //如果设备已经添加到当前账号下，可以不用传入设备验证码，否则播放需要验证码
            ezPlayer.setPlayVerifyCode(data.safetyCode);
            // The start goes through the handler, so it runs on the main thread 500 ms later;
            // until the player reports success the tile stays UNKNOW.
            handlerPlay.sendEmptyMessageDelayed(MSG_PLAY_START, 500);
            realPlayStatusMap.put(i, TAG_CURRENT_STATUS_UNKNOW);
            handlerList.add(handlerPlay);
            TextView tvTitle = tvTitleList.get(i);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(data.name);
            LocalInfo localInfo = LocalInfo.getInstance();
            // Every tile starts muted and soundStatusMap agrees with that.
            localInfo.setSoundOpen(false);
            mLocalInfoMap.put(i, localInfo);
            soundStatusMap.put(i, TAG_CURRENT_SOUND_STATUS_CLOSE);
            videoLevelsMap.put(i, EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED);
        }
        // With no cameras nothing is highlighted; otherwise the tile at current, initially 0, is
        // selected.
        if (ezPlayerList.size() > 0) {
            updateSelectBg(current, true);
        }
    }

    /**
     * 如果已经停止播放，从start或者resume的时候重新开辟视频播放
     */
    private void reStartAllRealPlay() {
        // Reuses each tile's handler to schedule the start again 500 ms later and marks the tile
        // UNKNOW until success is reported; the selection highlight is re-applied for current.
        for (int i = 0; i < ezPlayerList.size(); i++) {
            HandlerPlay handlerPlay = handlerList.get(i);
            handlerPlay.sendEmptyMessageDelayed(MSG_PLAY_START, 500);
            realPlayStatusMap.put(i, TAG_CURRENT_STATUS_UNKNOW);
            updateSelectBg(current, true);
        }
    }

    /**
     * 停止所有视频播放
     */
    private void stopAllRealPlay() {
        // Status entries are not touched here; the handler's case for what 133 is what writes
        // STOP.
        for (int i = 0; i < ezPlayerList.size(); i++) {
            EZPlayer ezPlayer = ezPlayerList.get(i);
            ezPlayer.stopRealPlay();
        }
    }

    /**
     * 点击按钮，开始视频播放和停止视频播放的开关
     */
    public void switchStartOrStopRealPlay() {
        // Without a network nothing changes and a toast is shown.
        if (!ConnectionDetector.isNetworkAvailable(activity)) {
            ToastAlert.showShort("视频播放失败，请检查您的网络");
            return;
        }
        EZPlayer ezPlayer = ezPlayerList.get(current);
        Integer integer = realPlayStatusMap.get(current);
        // Only START stops the tile; STOP and UNKNOW both start it. Stopping writes STOP
        // immediately, while starting leaves the status as it was until the handler receives 102
        // or 103.
        if (integer == TAG_CURRENT_STATUS_START) {
            if (ezPlayer != null) {
                ezPlayer.stopRealPlay();
                activity.ivLivePalyEnable.setImageResource(R.drawable.btn_live_play);
                realPlayStatusMap.put(current, TAG_CURRENT_STATUS_STOP);
            }
        } else {
            if (ezPlayer != null) {
                progressAndStartRealPlay(current);
                activity.ivLivePalyEnable.setImageResource(R.drawable.btn_live_unplay);
            }
        }
    }


    /**
     * 关闭其他画面的声音，并按当前画面的状态开启或关闭声音
     */
    public void switchOpenOrCloseRealPlaySound() {
        if (ezPlayerList.size() == 0 || mLocalInfoMap.size() == 0) {
            return;
        }
        // Loops over as many indices as mLocalInfoMap has entries, which match ezPlayerList
        // because both are filled in the same loop. Playing tiles whose flag is OPEN are muted,
        // but the flag is kept, so the user's choice survives a change of selection.
        for (int i = 0; i < mLocalInfoMap.size(); i++) {
            EZPlayer ezPlayer = ezPlayerList.get(i);
            if (soundStatusMap.get(i) == TAG_CURRENT_SOUND_STATUS_OPEN) {
                ezPlayer.closeSound();
            }
        }
        EZPlayer ezPlayer = ezPlayerList.get(current);
        Integer integer = soundStatusMap.get(current);
        Integer realPlayStatus = realPlayStatusMap.get(current);
        // Sound is reopened only for the selected tile and only while it is playing. Example: tile
        // 0 open, tap tile 1 (closed) and tile 0 goes silent; tap tile 0 again and its kept OPEN
        // flag turns its sound back on.
        if (integer == TAG_CURRENT_SOUND_STATUS_OPEN && realPlayStatus == TAG_CURRENT_STATUS_START) {
            ezPlayer.openSound();
            activity.ivLiveVoiceEnable.setImageResource(R.drawable.btn_live_sound);
        } else {
            ezPlayer.closeSound();
            activity.ivLiveVoiceEnable.setImageResource(R.drawable.btn_live_unsound);
        }

    }

    /**
     * 切换当前视频播放声音的开关，开关状态记录在soundStatusMap中
     */
    public void controlSoundChange() {
        if (ezPlayerList.size() == 0 || mLocalInfoMap.size() == 0) {
            return;
        }
        EZPlayer ezPlayer = ezPlayerList.get(current);
        LocalInfo localInfo = mLocalInfoMap.get(current);
        // Flips the stored choice through LocalInfo and then reads it back to decide; the sound
        // map and icon change only when a player exists.
        if (soundStatusMap.get(current) == TAG_CURRENT_SOUND_STATUS_OPEN) {
            localInfo.setSoundOpen(false);
        } else {
            localInfo.setSoundOpen(true);
        }
        if (ezPlayer != null) {
            if (localInfo.isSoundOpen()) {
                ezPlayer.openSound();
                soundStatusMap.put(current, TAG_CURRENT_SOUND_STATUS_OPEN);
                activity.ivLiveVoiceEnable.setImageResource(R.drawable.btn_live_sound);
            } else {
                ezPlayer.closeSound();
                soundStatusMap.put(current, TAG_CURRENT_SOUND_STATUS_CLOSE);
                activity.ivLiveVoiceEnable.setImageResource(R.drawable.btn_live_unsound);
            }
        }
    }


    /**
     * Shows the state of the current tile, which may differ from the tile that triggered the
     * refresh, as in realplayFail. This requires status, sound and level entries for current.
     */
    private void updateClickUI() {
        Integer integer = realPlayStatusMap.get(current);
        if (integer == TAG_CURRENT_STATUS_START) {
            activity.ivLivePalyEnable.setImageResource(R.drawable.btn_live_unplay);
        } else {
            activity.ivLivePalyEnable.setImageResource(R.drawable.btn_live_play);
        }
        if (soundStatusMap.get(current) == TAG_CURRENT_SOUND_STATUS_OPEN) {
            activity.ivLiveVoiceEnable.setImageResource(R.drawable.btn_live_sound);
        } else {
            activity.ivLiveVoiceEnable.setImageResource(R.drawable.btn_live_unsound);
        }

        // Needs a videoLevelsMap entry for current, which startAllRealPlay creates.
        setVideoLevel();
    }


    /**
     * 清晰度模式选择流畅、均衡、高清、超清
     */
    public void showQualityModePopw() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The popup receives the tile's current level so it can show it as chosen; the reference
        // is kept so the listener and destroyFragment can dismiss it.
        selectQualityModePopw = new SelectQualityModePopw(activity, videoLevelsMap.get(current), lp, mOnPopWndClickListener);
        selectQualityModePopw.show(0);
    }

    /**
     * Maps each quality button to its level, starts the change, then closes the popup; other ids
     * do nothing.
     */
    private View.OnClickListener mOnPopWndClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.quality_balanced_btn:
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED);
                    selectQualityModePopw.myDismiss();
                    break;
                case R.id.quality_hd_btn:
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_HD);
                    selectQualityModePopw.myDismiss();
                    break;
                case R.id.quality_flunet_btn:
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET);
                    selectQualityModePopw.myDismiss();
                    break;
                case R.id.quality_super_hd_btn:
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR);
                    selectQualityModePopw.myDismiss();
                    break;
                default:
                    break;
            }
        }
    };

    private void setQualityMode(final EZConstants.EZVideoLevel mode) {
        if (!ConnectionDetector.isNetworkAvailable(activity)) {
            ToastAlert.showShort("设置失败，请检查网络");
            return;
        }
        final EZPlayer ezPlayer = ezPlayerList.get(current);
        final LeChengDeviceResponse.DeviceListData.DataBean cameraInfo = cameraList.get(current);
        final HandlerPlay handlerPlay = handlerList.get(current);
        EZConstants.EZVideoLevel ezVideoLevel = videoLevelsMap.get(current);
        // Any missing piece for the selected tile ends the call silently, before the in-progress
        // toast.
        if (ezPlayer == null || cameraInfo == null || handlerPlay == null || ezVideoLevel == null) {
            return;
        }
        ToastAlert.showShort("正在设置画面质量");
        // The SDK call runs on a new thread; the outcome returns as what 105 or 106 through the
        // tile's own handler, so the follow-up UI work happens in handleMessage on the main
        // thread.
        new Thread() {
            public void run() {
                try {
                    EZOpenSDK.getInstance().setVideoLevel(cameraInfo.sn, cameraInfo.channelNo, mode.getVideoLevel());
                    // The entry is written with the value current has when the call returns, on
                    // this worker thread.
                    videoLevelsMap.put(current, mode);
                    Message msg = Message.obtain();
                    msg.what = 105;// 画质设置成功
                    handlerPlay.sendMessage(msg);
                    LogUtil.i(TAG, "setQualityMode success");
                } catch (BaseException e) {
                    // On failure the map records FLUNET for the tile rather than keeping its
                    // earlier level, and the label shows that after handleSetVedioModeFail.
                    videoLevelsMap.put(current, EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET);
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 106;// 画质设置失败
                    handlerPlay.sendMessage(msg);
                    LogUtil.i(TAG, "setQualityMode fail");
                }
            }

            ;
        }.start();
    }

    /**
     * Runs for the tile whose handler got 105: stops and restarts its stream, then waits 500 ms on
     * the calling thread and re-applies the tile's stored sound choice. The label is refreshed
     * from current, not from point.
     */
    private void handleSetVedioModeSuccess(int point) {
        setVideoLevel();
        EZPlayer ezPlayer = ezPlayerList.get(point);
        Integer integer = soundStatusMap.get(point);
        if (ezPlayer != null) {
            ezPlayer.stopRealPlay();
            progressAndStartRealPlay(point);
            SystemClock.sleep(500);
            if (integer == TAG_CURRENT_SOUND_STATUS_OPEN) {
                ezPlayer.openSound();
                activity.ivLiveVoiceEnable.setImageResource(R.drawable.btn_live_sound);
            } else {
                ezPlayer.closeSound();
                activity.ivLiveVoiceEnable.setImageResource(R.drawable.btn_live_unsound);
            }
        }
    }

    private void handleSetVedioModeFail(int errorCode) {
        setVideoLevel();
        ToastAlert.showShort("视频质量切换失败:" + errorCode);
    }

    /**
     * Compares the numeric level of the current tile's entry against the four known levels; a
     * value matching none leaves the label unchanged, and a missing entry throws when unboxed.
     */
    private void setVideoLevel() {
        if (videoLevelsMap.get(current).getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel()) {
            activity.ivLiveDpi.setText("流畅");

        } else if (videoLevelsMap.get(current).getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel()) {
            activity.ivLiveDpi.setText("均衡");
        } else if (videoLevelsMap.get(current).getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel()) {
            activity.ivLiveDpi.setText("高清");
        } else if (videoLevelsMap.get(current).getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR.getVideoLevel()) {
            activity.ivLiveDpi.setText("超清");
        }
    }


    /**
     * 抓拍当前画面并保存至相册
     */
    public void onCapturePicBtnClick() {

        // Snapshots need usable external storage with at least 10485760 bytes (10 × 1024 × 1024)
        // free; otherwise a toast is shown and nothing is captured.
        if (!SDCardUtil.isSDCardUseable()) {
            Utils.showToast(activity, "存储卡不可用");
            return;
        }

        // 剩余空间不足10MB
        if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
            Utils.showToast(activity, "抓拍失败，内存空间已满");
            return;
        }

        // The player is read on the main thread, but the capture and file write run on a new
        // thread.
        final EZPlayer ezPlayer = ezPlayerList.get(current);
        if (ezPlayer != null) {
            new Thread() {
                public void run() {
                    Bitmap bmp = ezPlayer.capturePicture();
                    Log.d(TAG, "抓拍图：" + bmp);
                    if (bmp != null) {
                        try {
                            mAudioPlayUtil.playAudioFile(AudioPlayUtil.CAPTURE_SOUND);
                            Date date = new Date();
                            // The camera is looked up with the value current has when the capture
                            // finishes, on the worker thread.
                            LeChengDeviceResponse.DeviceListData.DataBean dataBean = cameraList.get(current);
                            // Path is external storage root, then a folder named by the camera
                            // serial, then hour, minute, second and millisecond; a capture at
                            // 14:05:09.123 becomes 140509123.jpg.
                            final String path = Environment.getExternalStorageDirectory().getPath() + "/melnono/CapturePicture/" + dataBean.sn + "/" + String.format("%tH", date) + String.format("%tM", date) + String.format("%tS", date) + String.format("%tL", date) + ".jpg";
                            if (TextUtils.isEmpty(path)) {
                                return;
                            }
                            // The file is saved and then scanned so it can appear in the media
                            // library; the toast is posted to the UI thread because Toast needs
                            // it.
                            EZUtils.saveCapturePictrue(path, bmp);
                            new MediaScanner(activity).scanFile(path, "jpg");
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "已保存至相册：" + path, Toast.LENGTH_SHORT).show();
                                }
                            });
                        } catch (InnerException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs whether the save succeeded or threw InnerException, so the
                            // captured bitmap's memory is freed in both cases.
                            if (bmp != null) {
                                bmp.recycle();
                            }
                        }
                    }
                    super.run();
                }
            }.start();
        }
    }

    /**
     * A back action leaves full screen first; current is the enlarged tile, so passing it toggles
     * that tile back into the grid.
     */
    public void finishActivityOrFullScreen() {
        if (isFullScreen) {
            switchFullScreenOrNot(current);
        } else {
            activity.finish();
        }

    }


    private void handleVoiceTalkFailed(ErrorInfo errorInfo) {
        // Groups known error codes into a few toasts; any other code gets the generic message.
        switch (errorInfo.errorCode) {
            case 360001:
            case 360002:
            case 361001:
            case 361002:
                ToastAlert.showShort("请求超时，对讲已关闭");
                break;
            case 360010:
            case 400904:
                ToastAlert.showShort("设备正在对讲哦，请稍后重试");
                break;

            case 382101:
            case 382102:
            case 382103:
                ToastAlert.showShort("网络异常，对讲已关闭");
                break;
            case 400901:
                ToastAlert.showShort("设备不在线");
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


    // 播放失败处理
    private void realplayFail(ErrorInfo errorinfo, int point) {
        // The failing tile is marked STOP and its spinner hidden, then the toolbar is redrawn for
        // the selected tile before the error toast.
        int errorCode = errorinfo.errorCode;
        Log.d(TAG, "第" + point + "个播放失败：code：" + errorCode + ",codeStr:" + errorinfo.moduleCode + ",description:" + errorinfo.description + ",solution:" + errorinfo.sulution);
        realPlayStatusMap.put(point, TAG_CURRENT_STATUS_STOP);
        progressBarList.get(point).setVisibility(View.GONE);
        updateClickUI();
        // Only the listed codes get specific toasts; every other code shows the generic playback
        // failure message.
        switch (errorCode) {
            case 110001:
                ToastAlert.showShort("deviceSerial不合法");
                break;
            case 390001:
                ToastAlert.showShort("私有流媒体取流通用错误");
                break;
            case 395405:
                ToastAlert.showShort("流媒体请求超时");
                break;
            case 400901:
                ToastAlert.showShort("设备不在线");
                break;
            default:
                ToastAlert.showShort("视频播放失败");
                break;
        }
    }


    /**
     * All four tiles are cleared first, so at most one is highlighted; flag false or a point
     * outside 0..3 leaves none. The selected tile gets 6 px padding on each side, the others 0.
     */
    private void updateSelectBg(int point, boolean flag) {
        llRealplayLeftTop.setSelected(false);
        llRealplayRightTop.setSelected(false);
        llRealplayLeftBottom.setSelected(false);
        llRealplayRightBottom.setSelected(false);
        llRealplayLeftTop.setPadding(0, 0, 0, 0);
        llRealplayRightTop.setPadding(0, 0, 0, 0);
        llRealplayLeftBottom.setPadding(0, 0, 0, 0);
        llRealplayRightBottom.setPadding(0, 0, 0, 0);
        if (flag) {
            switch (point) {
                case TAG_LIVE_01:
                    llRealplayLeftTop.setSelected(true);
                    llRealplayLeftTop.setPadding(6, 6, 6, 6);
                    break;
                case TAG_LIVE_02:
                    llRealplayRightTop.setSelected(true);
                    llRealplayRightTop.setPadding(6, 6, 6, 6);
                    break;
                case TAG_LIVE_03:
                    llRealplayLeftBottom.setSelected(true);
                    llRealplayLeftBottom.setPadding(6, 6, 6, 6);
                    break;
                case TAG_LIVE_04:
                    llRealplayRightBottom.setSelected(true);
                    llRealplayRightBottom.setPadding(6, 6, 6, 6);
                    break;
            }
        }
    }


    /**
     * 对讲切换为设备端讲话
     */
    public void soundFromDevice() {
        // Tells the selected player that the device side is talking; soundFromCustomer passes true
        // for the opposite direction.
        EZPlayer ezPlayer = ezPlayerList.get(current);
        if (ezPlayer != null) {
            ezPlayer.setVoiceTalkStatus(false);
        }
    }

    /**
     * Counterpart of soundFromDevice, passing true for the selected tile's player.
     */
    public void soundFromCustomer() {
        EZPlayer ezPlayer = ezPlayerList.get(current);
        if (ezPlayer != null) {
            ezPlayer.setVoiceTalkStatus(true);
        }
    }


    public void startVoiceTalk() {
        // Live sound is closed before talking starts; the verify code is set again for the talk
        // session, and the outcome returns through the tile's handler as what 113 or 114.
        final EZPlayer ezPlayer = ezPlayerList.get(current);
        LeChengDeviceResponse.DeviceListData.DataBean dataBean = cameraList.get(current);
        if (ezPlayer != null && dataBean != null) {
            ezPlayer.closeSound();
            //如果设备已经添加到当前账号下，可以不用传入设备验证码，否则对讲需要验证码
            ezPlayer.setPlayVerifyCode(dataBean.safetyCode);
            ezPlayer.startVoiceTalk();
        } else {
            LogUtil.d(TAG, "EZPlaer is null");
        }

    }

    /**
     * 停止对讲
     */
    public void stopVoiceTalk() {
        // After talk stops, the tile's sound returns to the stored choice in soundStatusMap.
        EZPlayer ezPlayer = ezPlayerList.get(current);
        LocalInfo localInfo = mLocalInfoMap.get(current);
        ezPlayer.stopVoiceTalk();
        if (ezPlayer != null || localInfo != null) {
            if (soundStatusMap.get(current) == TAG_CURRENT_SOUND_STATUS_OPEN) {
                ezPlayer.openSound();
            } else {
                ezPlayer.closeSound();
            }
        }
    }

    /**
     * Shows the tile's spinner and starts streaming; the handler hides the spinner on 102 or 103.
     * Called from the delayed MSG_PLAY_START, the play button and a successful quality change.
     */
    public void progressAndStartRealPlay(int point) {
        final EZPlayer ezPlayer = ezPlayerList.get(point);
        ProgressBar progressBar = progressBarList.get(point);
        if (ezPlayer != null && progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            ezPlayer.startRealPlay();
        }
    }

    /**
     * Maps a double-tapped tile to its index; switchFullScreenOrNot ignores tiles that have no
     * player.
     */
    private OnDoubleClickListener doubleClickListener = new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
        public void onDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.ll_realplay_left_top:
                    switchFullScreenOrNot(TAG_LIVE_01);
                    break;
                case R.id.ll_realplay_right_top:
                    switchFullScreenOrNot(TAG_LIVE_02);
                    break;
                case R.id.ll_realplay_left_bottom:
                    switchFullScreenOrNot(TAG_LIVE_03);
                    break;
                case R.id.ll_realplay_right_bottom:
                    switchFullScreenOrNot(TAG_LIVE_04);
                    break;
            }
        }

    });


    @OnClick({R.id.ll_realplay_left_bottom, R.id.ll_realplay_left_top, R.id.ll_realplay_right_bottom, R.id.ll_realplay_right_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_realplay_left_bottom:
                stopRealPlayRecord();
                if (ezPlayerList.size() >= 3 && !isFullScreen) {
                    // stopRealPlayRecord reads current, so it has to run before current is changed
                    // to stop the tile that was recording.
                    current = 2;
                    updateClickUI();
                    switchOpenOrCloseRealPlaySound();
                    updateSelectBg(current, true);
                }
                break;
            case R.id.ll_realplay_left_top:
                stopRealPlayRecord();
                if (ezPlayerList.size() >= 1 && !isFullScreen) {
                    current = 0;
                    updateClickUI();
                    switchOpenOrCloseRealPlaySound();
                    updateSelectBg(current, true);
                }
                break;
            case R.id.ll_realplay_right_bottom:
                stopRealPlayRecord();
                if (ezPlayerList.size() >= 4 && !isFullScreen) {
                    current = 3;
                    updateClickUI();
                    switchOpenOrCloseRealPlaySound();
                    updateSelectBg(current, true);
                }
                break;
            case R.id.ll_realplay_right_top:
                stopRealPlayRecord();
                if (ezPlayerList.size() >= 2 && !isFullScreen) {
                    current = 1;
                    updateClickUI();
                    switchOpenOrCloseRealPlaySound();
                    updateSelectBg(current, true);
                }
                break;
        }
    }

    /**
     * Toggles full screen for the given tile if it has a player, and makes it current. Entering
     * hides the other three surfaces and tiles plus one row container and gives the tile svLp
     * without highlight; leaving shows them again and restores layoutParams1 with highlight.
     */
    private void switchFullScreenOrNot(int point) {

        switch (point) {
            // Tiles 0 and 1 hide llRealplayBottom when enlarged; tiles 2 and 3 hide llRealplayTop
            // instead.
            case 0:
                if (ezPlayerList.size() >= 1) {
                    current = 0;
                    if (isFullScreen) {
                        isFullScreen = false;
                        mSvRealPlay2.setVisibility(View.VISIBLE);
                        mSvRealPlay3.setVisibility(View.VISIBLE);
                        mSvRealPlay4.setVisibility(View.VISIBLE);
                        llRealplayRightTop.setVisibility(View.VISIBLE);
                        llRealplayLeftBottom.setVisibility(View.VISIBLE);
                        llRealplayRightBottom.setVisibility(View.VISIBLE);
                        llRealplayBottom.setVisibility(View.VISIBLE);
                        llRealplayLeftTop.setSelected(true);
                        llRealplayLeftTop.setPadding(6, 6, 6, 6);
                        llRealplayLeftTop.setLayoutParams(layoutParams1);
                    } else {
                        isFullScreen = true;
                        mSvRealPlay2.setVisibility(View.GONE);
                        mSvRealPlay3.setVisibility(View.GONE);
                        mSvRealPlay4.setVisibility(View.GONE);
                        llRealplayRightTop.setVisibility(View.GONE);
                        llRealplayLeftBottom.setVisibility(View.GONE);
                        llRealplayRightBottom.setVisibility(View.GONE);
                        llRealplayBottom.setVisibility(View.GONE);
                        llRealplayLeftTop.setSelected(false);
                        llRealplayLeftTop.setPadding(0, 0, 0, 0);
                        llRealplayLeftTop.setLayoutParams(svLp);
                    }
                }
                break;
            case 1:
                if (ezPlayerList.size() >= 2) {
                    current = 1;
                    if (isFullScreen) {
                        isFullScreen = false;
                        mSvRealPlay1.setVisibility(View.VISIBLE);
                        mSvRealPlay3.setVisibility(View.VISIBLE);
                        mSvRealPlay4.setVisibility(View.VISIBLE);
                        llRealplayLeftTop.setVisibility(View.VISIBLE);
                        llRealplayLeftBottom.setVisibility(View.VISIBLE);
                        llRealplayRightBottom.setVisibility(View.VISIBLE);
                        llRealplayBottom.setVisibility(View.VISIBLE);
                        llRealplayRightTop.setSelected(true);
                        llRealplayRightTop.setPadding(6, 6, 6, 6);
                        llRealplayRightTop.setLayoutParams(layoutParams1);
                    } else {
                        isFullScreen = true;
                        mSvRealPlay1.setVisibility(View.GONE);
                        mSvRealPlay3.setVisibility(View.GONE);
                        mSvRealPlay4.setVisibility(View.GONE);
                        llRealplayLeftTop.setVisibility(View.GONE);
                        llRealplayLeftBottom.setVisibility(View.GONE);
                        llRealplayRightBottom.setVisibility(View.GONE);
                        llRealplayBottom.setVisibility(View.GONE);
                        llRealplayRightTop.setSelected(false);
                        llRealplayRightTop.setPadding(0, 0, 0, 0);
                        llRealplayRightTop.setLayoutParams(svLp);
                    }
                }
                break;
            case 2:
                if (ezPlayerList.size() >= 3) {
                    current = 2;
                    if (isFullScreen) {
                        isFullScreen = false;
                        mSvRealPlay1.setVisibility(View.VISIBLE);
                        mSvRealPlay2.setVisibility(View.VISIBLE);
                        mSvRealPlay4.setVisibility(View.VISIBLE);
                        llRealplayLeftTop.setVisibility(View.VISIBLE);
                        llRealplayRightTop.setVisibility(View.VISIBLE);
                        llRealplayRightBottom.setVisibility(View.VISIBLE);
                        llRealplayTop.setVisibility(View.VISIBLE);
                        llRealplayLeftBottom.setSelected(true);
                        llRealplayLeftBottom.setPadding(6, 6, 6, 6);
                        llRealplayLeftBottom.setLayoutParams(layoutParams1);
                    } else {
                        isFullScreen = true;
                        mSvRealPlay1.setVisibility(View.GONE);
                        mSvRealPlay2.setVisibility(View.GONE);
                        mSvRealPlay4.setVisibility(View.GONE);
                        llRealplayLeftTop.setVisibility(View.GONE);
                        llRealplayRightTop.setVisibility(View.GONE);
                        llRealplayRightBottom.setVisibility(View.GONE);
                        llRealplayTop.setVisibility(View.GONE);
                        llRealplayLeftBottom.setSelected(false);
                        llRealplayLeftBottom.setPadding(0, 0, 0, 0);
                        llRealplayLeftBottom.setLayoutParams(svLp);
                    }
                }
                break;
            case 3:
                if (ezPlayerList.size() >= 4) {
                    current = 3;
                    if (isFullScreen) {
                        isFullScreen = false;
                        mSvRealPlay1.setVisibility(View.VISIBLE);
                        mSvRealPlay2.setVisibility(View.VISIBLE);
                        mSvRealPlay3.setVisibility(View.VISIBLE);
                        llRealplayLeftTop.setVisibility(View.VISIBLE);
                        llRealplayRightTop.setVisibility(View.VISIBLE);
                        llRealplayLeftBottom.setVisibility(View.VISIBLE);
                        llRealplayTop.setVisibility(View.VISIBLE);
                        llRealplayRightBottom.setSelected(true);
                        llRealplayRightBottom.setPadding(6, 6, 6, 6);
                        llRealplayRightBottom.setLayoutParams(layoutParams1);
                    } else {
                        isFullScreen = true;
                        mSvRealPlay1.setVisibility(View.GONE);
                        mSvRealPlay2.setVisibility(View.GONE);
                        mSvRealPlay3.setVisibility(View.GONE);
                        llRealplayLeftTop.setVisibility(View.GONE);
                        llRealplayRightTop.setVisibility(View.GONE);
                        llRealplayLeftBottom.setVisibility(View.GONE);
                        llRealplayTop.setVisibility(View.GONE);
                        llRealplayRightBottom.setSelected(false);
                        llRealplayRightBottom.setPadding(0, 0, 0, 0);
                        llRealplayRightBottom.setLayoutParams(svLp);
                    }
                }
                break;
        }
    }

    /**
     * 录制部分
     */
    public void onRecordBtnClick() {
        // Toggles recording on the selected tile; a second press stops it through
        // stopRealPlayRecord.
        if (mIsRecording) {
            stopRealPlayRecord();
        } else {
            // 检测SD卡是否可用
            if (!SDCardUtil.isSDCardUseable()) {
                ToastAlert.showShort("储值卡不可用");
                return;
            }
            // 检测SD卡空间，不足10MB
            if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
                ToastAlert.showShort("录制中断，存储时间已满");
                return;
            }
            EZPlayer ezPlayer = ezPlayerList.get(current);
            LeChengDeviceResponse.DeviceListData.DataBean dataBean = cameraList.get(current);
            if (ezPlayer != null && dataBean != null) {
                // The record sound plays before the attempt, so it also plays when starting fails.
                mAudioPlayUtil.playAudioFile(AudioPlayUtil.RECORD_SOUND);
                Date date = new Date();
                // Same naming scheme as snapshots under a separate folder, with an .mp4 extension.
                String path = Environment.getExternalStorageDirectory().getPath() + "/melnono/Records/" + dataBean.sn + "/" + String.format("%tH", date) + String.format("%tM", date) + String.format("%tS", date) + String.format("%tL", date) + ".mp4";
                if (ezPlayer.startLocalRecordWithFile(path)) {
                    Log.d(TAG, "录像成功：" + path);
                    mIsRecording = true;
                    startTimer();
                } else {
                    // On failure mIsRecording is still false, so this only cancels any timer left
                    // over and shows no toast.
                    stopRealPlayRecord();
                }
            }
        }
    }


    /**
     * 停止录制部分
     */
    private void stopRealPlayRecord() {
        // The timer goes first so no further clock updates are posted once recording stops.
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
        if (mUpdateTimerTask != null) {
            mUpdateTimerTask.cancel();
            mUpdateTimerTask = null;
        }
        // Bounds check because this runs on every tile tap and on destroy, even when no player
        // exists yet or players were cleared.
        final EZPlayer ezPlayer = current < ezPlayerList.size() ? ezPlayerList.get(current) : null;
        if (ezPlayer == null) {
            return;
        }
        // Only an active recording gets the toast, hidden clock, sound and stopLocalRecord;
        // otherwise the call just cancels timers.
        if (mIsRecording) {
            ToastAlert.showShort("已保存至相册");
            AutoLinearLayout autoLinearLayout = timerViewList.get(current);
            autoLinearLayout.setVisibility(View.GONE);
            mAudioPlayUtil.playAudioFile(AudioPlayUtil.RECORD_SOUND);
            ezPlayer.stopLocalRecord();
            mIsRecording = false;
        }
    }


    private void startTimer() {
        // The clock is tied to the tile selected now; the task keeps this player and posts through
        // handlerList at current.
        final EZPlayer ezPlayer = ezPlayerList.get(current);
        AutoLinearLayout autoLinearLayout = timerViewList.get(current);
        autoLinearLayout.setVisibility(View.VISIBLE);
        TextView textView = timerTvList.get(current);
        textView.setText("00:00");
        mRecordSecond = 0;
        mUpdateTimer = new Timer();
        mUpdateTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's thread and adds a second only when the player's on-screen
                // time string changes, so a stream that stops updating does not advance the count.
                if (ezPlayer != null && mIsRecording) {
                    Calendar osdTime = ezPlayer.getOSDTime();
                    if (osdTime != null) {
                        String timeStr = Utils.OSD2Time(osdTime);
                        if (!TextUtils.equals(timeStr, mRecordTime)) {
                            mRecordSecond++;
                            mRecordTime = timeStr;
                        }
                    }
                }
                // The count is only changed here; the text itself is set on the main thread via
                // MSG_PLAY_UI_UPDATE.
                HandlerPlay handlerPlay = handlerList.get(current);
                if (handlerPlay != null) {
                    handlerPlay.sendEmptyMessage(MSG_PLAY_UI_UPDATE);
                }
            }
        };
        // First run at once, then every 1000 ms until stopRealPlayRecord cancels it.
        mUpdateTimer.schedule(mUpdateTimerTask, 0, 1000);
    }

    private void updateRealPlayUI() {
        // Drops whole hours and shows minutes and seconds: 3725 seconds leaves 125, shown as
        // "02:05".
        int realRecordSecond = mRecordSecond % 3600;
        int minute = realRecordSecond / 60;
        int second = realRecordSecond % 60;
        String text = String.format("%02d:%02d", minute, second);
        TextView textView = timerTvList.get(current);
        textView.setText(text);

    }



    /**
     * 播放消息处理
     */
    static class HandlerPlay extends Handler {
        /**
         * Holds the fragment weakly so messages waiting in the queue do not keep it reachable.
         */
        private final WeakReference<SplitLiveFragment> mActivty;
        /**
         * Tile index fixed at creation; every status change and callback from this handler is for
         * this tile.
         */
        private int point;
        private ProgressBar progressBar;

        public HandlerPlay(SplitLiveFragment activity, int point) {
            this.mActivty = new WeakReference<>(activity);
            this.point = point;
            // Reads the tile's spinner, so progressBarList must already be filled by initView when
            // the handler is built.
            this.progressBar = mActivty.get().progressBarList.get(point);
        }


        @Override
        public void handleMessage(Message msg) {
            // MSG_PLAY_START, MSG_PLAY_UI_UPDATE, 105 and 106 are posted by this fragment; the
            // other codes come from the player the handler was attached to with setHandler.
            switch (msg.what) {
                case MSG_PLAY_START:
                    mActivty.get().progressAndStartRealPlay(point);
                    break;
                case 102://播放成功
                    // 102 hides the spinner, marks the tile START, re-applies the sound rules
                    // across tiles and redraws the toolbar for current.
                    progressBar.setVisibility(View.GONE);
                    mActivty.get().realPlayStatusMap.put(point, TAG_CURRENT_STATUS_START);
                    mActivty.get().switchOpenOrCloseRealPlaySound();
                    mActivty.get().updateClickUI();
                    break;
                case MSG_PLAY_UI_UPDATE://修改状态
                    mActivty.get().updateRealPlayUI();
                    break;
                case 103://播放失败
                    // msg.obj is expected to carry an ErrorInfo for this code.
                    ErrorInfo obj = (ErrorInfo) msg.obj;
                    mActivty.get().realplayFail(obj, point);
                    break;
                case 113://对讲成功
                    Log.d(TAG, "对讲成功");
                    break;
                case 114://对讲失败
                    Log.d(TAG, "对讲失败");
                    // A failed talk hides the activity's talking indicator before the error toast.
                    mActivty.get().activity.ivSplitScreenTalking.setVisibility(View.INVISIBLE);
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    mActivty.get().handleVoiceTalkFailed(errorInfo);
                    break;
                case 115://对讲停止
                    Log.d(TAG, "对讲取消");
                    break;
                case 125:
                    Log.d(TAG, "MSG_REALPLAY_PLAY_START/;" + point);
                    break;
                case 126:
                    Log.d(TAG, "MSG_REALPLAY_CONNECTION_START/;" + point);
                    break;
                case 127:
                    Log.d(TAG, "MSG_REALPLAY_CONNECTION_SUCCESS/;" + point);
                    break;
                case 100:
                    Log.d(TAG, "MSG_GET_CAMERA_INFO_SUCCESS/;" + point);
                    break;
                case 133://播放停止
                    // The only place a stop reported by the player is written into the status map.
                    mActivty.get().realPlayStatusMap.put(point, TAG_CURRENT_STATUS_STOP);
                    break;
                case 105:// 画质设置成功
                    mActivty.get().handleSetVedioModeSuccess(point);
                    break;
                case 106://画质设置失败
                    // arg1 is passed on as the error code shown in the toast.
                    mActivty.get().handleSetVedioModeFail(msg.arg1);
                    break;
                case 134:// 解析 "通道号:录像类型"
                    try {
                        String result = (String) msg.obj;
                        String[] split = result.split(":");
                        int channel = Integer.parseInt(split[0]);
                        int recType = Integer.parseInt(split[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Players and views are released together with the fragment's view.
        super.onDestroyView();
        destroyFragment();
    }


    public void destroyFragment() {
        // Recording is stopped while ezPlayerList still holds the players, since
        // stopRealPlayRecord needs the player at current.
        stopRealPlayRecord();
        if (selectQualityModePopw != null) {
            selectQualityModePopw.myDismiss();
            selectQualityModePopw = null;
        }
        // Pending messages are removed before the players are released, so a queued MSG_PLAY_START
        // cannot start a released player.
        for (int i = 0; i < handlerList.size(); i++) {
            HandlerPlay handlerPlay = handlerList.get(i);
            handlerPlay.removeCallbacksAndMessages(null);
        }
        handlerList.clear();

        for (int i = 0; i < ezPlayerList.size(); i++) {
            EZPlayer ezPlayer = ezPlayerList.get(i);
            ezPlayer.release();
        }
        // Clearing cameraList makes the next startLoad take the first-load path and create new
        // players; all other per-tile lists and maps are emptied with it.
        ezPlayerList.clear();
        surfaceViewList.clear();
        timerViewList.clear();
        tvTitleList.clear();
        timerTvList.clear();
        progressBarList.clear();
        videoLevelsMap.clear();
        cameraList.clear();
        realPlayStatusMap.clear();
        mLocalInfoMap.clear();
        soundStatusMap.clear();
    }

    static class SurfaceCallBack implements SurfaceHolder.Callback {
        /**
         * The player and holder for one tile, passed in by startAllRealPlay; the holder field is
         * updated on surface create and destroy.
         */
        private EZPlayer player;
        private SurfaceHolder surfaceHolder;

        public SurfaceCallBack(EZPlayer player, SurfaceHolder surfaceHolder) {
            this.player = player;
            this.surfaceHolder = surfaceHolder;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Re-attaches the player to the new surface so video resumes on it.
            if (player != null) {
                player.setSurfaceHold(holder);
            }
            this.surfaceHolder = holder;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Detaches the player from the surface before it is destroyed.
            if (player != null) {
                player.setSurfaceHold(null);
            }
            this.surfaceHolder = null;
        }
    }

}
