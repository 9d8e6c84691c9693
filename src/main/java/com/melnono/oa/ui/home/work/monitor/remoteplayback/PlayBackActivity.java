/*
 * Plays back one camera's recorded video for a chosen day through the EZOpenSDK player. onCreate
 * reads the camera and its permissions from the intent extras and starts an async query for that
 * day's record list. When the query reports files, they are listed in a pinned-header list and the
 * first file starts playing. Player events come back as messages to a main-thread handler, which
 * moves currentPlayStatus among 1, 3 and 5 and so decides whether pause, record and capture act. A
 * one-second timer drives the recording clock, while the date picker, the orientation helper and
 * the stop/resume lifecycle restart the query, resize the view and release the player.
 */
package com.melnono.oa.ui.home.work.monitor.remoteplayback;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.response.LeChengDeviceResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.detail.addressdetail.AddressDetailResponse;
import com.melnono.oa.ui.home.work.monitor.live.AudioPlayUtil;
import com.melnono.oa.ui.home.work.monitor.live.EZUtils;
import com.melnono.oa.ui.home.work.monitor.live.ScreenOrientationHelper;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.InnerException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.resp.CloudPartInfoFile;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.MediaScanner;
import com.videogo.util.SDCardUtil;
import com.videogo.util.Utils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Of the callbacks it implements, only the local-query success, no-data and exception callbacks,
 * the list item click and onClick do any work; the rest have empty bodies.
 */
public class PlayBackActivity extends BaseActivity implements QueryPlayBackListTaskCallback, StandardArrayAdapter.ArrayAdapterChangeListener, SectionListAdapter.OnHikItemClickListener, View.OnClickListener {

    private String TAG = "PlayBackActivity";

    /**
     * Holds the activity only through a WeakReference, so queued player messages do not keep a
     * finished activity reachable. It is built in initData on the main thread, so its UI work runs
     * there, including the 5000 ticks posted from the timer thread.
     */
    private static class PlayBackHandler extends Handler {
        private final WeakReference<PlayBackActivity> mActivty;

        public PlayBackHandler(PlayBackActivity activity) {
            mActivty = new WeakReference<PlayBackActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // playback finished
                case 201:
                    mActivty.get().handlePlayComplete();
                    break;
                // video size changed, obj is "width:height"
                case 134:
                    // Width and height are only logged and never stored; a missing ':' or a
                    // non-numeric part is caught and printed instead of crashing the handler.
                    try {
                        String message = (String) msg.obj;
                        String[] values = message.split(":");
                        int mVideoWidth = Integer.parseInt(values[0]);
                        int mVideoHeight = Integer.parseInt(values[1]);
                        Log.d("PlayBackActivity", "视频画面：mVideoWidth:" + mVideoWidth + ",mVideoHeight:" + mVideoHeight);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // first frame shown
                case 205:
                    mActivty.get().handleFirstFrame(msg);
                    break;
                // playback failed
                case 206:
                    // The failure message must carry an ErrorInfo in obj; the cast fails for any
                    // other type.
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    Log.d("PlayBackActivity", "errorCode:" + errorInfo.errorCode + ",description:" + errorInfo.description);
                    mActivty.get().handlePlayFail(errorInfo);
                    break;
                case 221:
                    mActivty.get().handleStopPlayback();
                    break;
                // tick of the update timer
                case 5000:
                    mActivty.get().updateRecordTime();
                    break;
                default:
                    break;
            }
        }
    }

    private PlayBackViewHolder playBackViewHolder;

    @Override
    protected BaseViewHolder initViewBean(View view) {

        // Every view access in this class goes through this holder, so it must be set before
        // initView runs in onCreate.
        playBackViewHolder = new PlayBackViewHolder(view);
        return null;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    /**
     * endDate is taken when the activity is built and serves as both the picker's start date and
     * its upper bound, so no day later than that moment can be picked; startDate gets the lower
     * bound in initPickerView.
     */
    private Calendar startDate = Calendar.getInstance();
    private Calendar endDate = Calendar.getInstance();
    /**
     * Stays 0 until the first event, becomes 1 after completion, stop or failure, 3 after pause,
     * and 5 after the first frame or a resume; pause, record and capture all compare it with 5.
     */
    private int currentPlayStatus = 0;
    private StandardArrayAdapter arrayAdapter;
    private SectionListAdapter sectionAdapter;
    private TimePickerView pvTime;
    private QueryPlayBackLocalListAsyncTask queryPlayBackLocalListAsyncTask;
    private EZPlayer mPlayer;
    private LocalInfo localInfo;
    private PlayBackHandler playBackHandler;
    private AudioPlayUtil mAudioPlayUtil;
    /**
     * stopRemotePlayBackRecord returns early unless this is still true, so callers must call it
     * before clearing the flag.
     */
    private boolean bIsRecording = false;
    private Timer mUpdateTimer;
    private TimerTask mUpdateTimerTask;
    /**
     * mRecordTime holds the last OSD time string seen and mRecordSecond counts how often it
     * changed; only mRecordSecond is reset when recording stops.
     */
    private String mRecordTime = null;
    private int mRecordSecond = 0;
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    private ScreenOrientationHelper mScreenOrientationHelper;
    /**
     * 0.5625 is 9/16, passed to Utils.getPlayViewLp together with a default height of screen width
     * × 0.5625.
     */
    private float mRealRatio = 0.5625f;
    private AddressDetailResponse.AddressDetail.PermissionsBean permission;
    private LeChengDeviceResponse.DeviceListData.DataBean cameraBean;
    /**
     * searchDate is the day sent to the query, defaulting to now; format1 gives a zero-padded
     * numeric date for tvPlayBackDate, format2 an unpadded year/month/day form for tvPlayBackTime.
     */
    private Date searchDate = DateTimeUtil.getNow();
    private SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat format2 = new SimpleDateFormat("yyyy年M月d日");


    private EZCloudRecordFile mCloudRecordInfo;
    private EZDeviceRecordFile mDeviceRecordInfo;
    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_play_back;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras() must be non-null and cameraBean must be present, since its sn, channelNo and
        // safetyCode are read without checks; permission may be null, and initView allows for
        // that.
        cameraBean = (LeChengDeviceResponse.DeviceListData.DataBean) getIntent().getExtras().getSerializable("liveplayActivity_to_playbackactivity");
        permission = (AddressDetailResponse.AddressDetail.PermissionsBean) getIntent().getExtras().getSerializable("liveplayActivity_to_playbackactivity_01");

        // initView must run first because it creates mScreenOrientationHelper, which onStart uses;
        // initData then creates localInfo and the handler, which onResume and the player depend
        // on.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the layout and the timer are restored here; a player released in onStop is not
        // recreated until a query succeeds or a list item is clicked.
        setRealPlaySvLayout();
        startUpdateTimer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mScreenOrientationHelper.postOnStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The timer, the running query and the player are all released, and handlePlayComplete
        // also forces portrait and turns off sensor rotation.
        stopUpdateTimer();
        stopQueryTask();
        handlePlayComplete();
        mScreenOrientationHelper.postOnStop();
    }

    @Override
    public void onBackPressed() {

        // In landscape, Back only rotates to portrait; a second press in portrait finishes the
        // activity.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            mScreenOrientationHelper.portrait();
            return;
        }
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // mOrientation is stored before the relayout because setRealPlaySvLayout reads it to
        // choose the portrait or full-screen branch.
        mOrientation = newConfig.orientation;
        setRealPlaySvLayout();
        super.onConfigurationChanged(newConfig);
    }

    private void initView() {
        playBackViewHolder.ivPlayBackEnable.setOnClickListener(this);
        playBackViewHolder.ivPlayBackVoiceEnable.setOnClickListener(this);
        playBackViewHolder.ivPlayBackRecord.setOnClickListener(this);
        playBackViewHolder.ivPlayBackCaupter.setOnClickListener(this);
        playBackViewHolder.ivPlayBackImageView.setOnClickListener(this);
        playBackViewHolder.tvPlayBackTime.setOnClickListener(this);
        playBackViewHolder.ivPlayBackBack.setOnClickListener(this);

        playBackViewHolder.tvPlayBackDate.setText(format1.format(searchDate));
        playBackViewHolder.tvPlayBackTime.setText(format2.format(searchDate));

        // The same full-screen view is passed as both of the helper's view arguments.
        mScreenOrientationHelper = new ScreenOrientationHelper(this, playBackViewHolder.tvPlayBackFullScreen, playBackViewHolder.tvPlayBackFullScreen);

        // capture and record buttons are only shown when permitted
        if (permission != null) {
            if (permission.screenshot) {
                playBackViewHolder.ivPlayBackCaupter.setVisibility(View.VISIBLE);
            }
            if (permission.video) {
                playBackViewHolder.ivPlayBackRecord.setVisibility(View.VISIBLE);
            }
        }

        // Stopping first ensures that at most one query task is alive and that its callbacks are
        // the only ones updating the list.
        stopQueryTask();
        startQueryTask();

        initPickerView();
    }

    private void initData() {
        localInfo = LocalInfo.getInstance();
        playBackHandler = new PlayBackHandler(this);
        DisplayMetrics metric = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int mScreenWidth = metric.widthPixels;
        int mScreenHeight = metric.heightPixels;
        LocalInfo.getInstance().setScreenWidthHeight(mScreenWidth, mScreenHeight);

        // The bar height is 25 dp converted to pixels and rounded up, for example density 2.75
        // gives 68.75, stored as 69.
        LocalInfo.getInstance().setNavigationBarHeight((int) Math.ceil(25 * getResources().getDisplayMetrics().density));

        // Playback always starts muted; handleFirstFrame applies this flag to each new player.
        localInfo.setSoundOpen(false);
        mAudioPlayUtil = AudioPlayUtil.getInstance(getApplication());
    }

    // queries the record list of the selected day
    private void startQueryTask() {
        // A fresh task is built each time, because an AsyncTask instance can run only once. The
        // spinner is shown and both the list and the empty view are hidden until a query callback
        // switches them.
        queryPlayBackLocalListAsyncTask = new QueryPlayBackLocalListAsyncTask(cameraBean.sn, cameraBean.channelNo, this);
        queryPlayBackLocalListAsyncTask.setQueryDate(searchDate);
        queryPlayBackLocalListAsyncTask.setOnlyHasLocal(false);
        queryPlayBackLocalListAsyncTask.execute(String.valueOf(0));
        playBackViewHolder.pbPlayBackList.setVisibility(View.VISIBLE);
        playBackViewHolder.llNoVideo.setVisibility(View.GONE);
        playBackViewHolder.pinnedHeaderListView.setVisibility(View.GONE);
    }

    private void stopQueryTask() {
        if (queryPlayBackLocalListAsyncTask != null) {
            // The task is both cancelled and flagged to abort, and the field is cleared so later
            // stopQueryTask calls do nothing and startQueryTask builds a new task.
            queryPlayBackLocalListAsyncTask.cancel(true);
            queryPlayBackLocalListAsyncTask.setAbort(true);
            queryPlayBackLocalListAsyncTask = null;
        }
    }

    /**
     * Date picker for choosing the playback day.
     */
    private void initPickerView() {

        // Calendar months start at index 0, so this is the first day of 1980, the earliest
        // selectable day.
        startDate.set(1980, 0, 1);

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A new day restarts the query and releases the player without creating a new one;
                // playback resumes only when queryLocalSucess plays the first file of the new day.
                searchDate=date;
                stopQueryTask();
                startQueryTask();
                initEZPlayer(false);
                playBackViewHolder.tvPlayBackDate.setText(format1.format(date));
                playBackViewHolder.tvPlayBackTime.setText(format2.format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(15)
                .isCyclic(true)
                .setOutSideCancelable(true)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLACK)
                .setLabel("年", "月", "日", "", "", "")
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .build();
    }

    private void setRealPlaySvLayout() {

        int screenWidth = localInfo.getScreenWidth();
        // In portrait the bar height is subtracted, for example 1920 − 69 = 1851; landscape uses
        // the full screen height.
        int realHeight = mOrientation == Configuration.ORIENTATION_PORTRAIT ? localInfo.getScreenHeight() - localInfo.getNavigationBarHeight() : localInfo.getScreenHeight();

        // The default height is cast to int, so a 1080-pixel width gives 607 rather than 607.5.
        RelativeLayout.LayoutParams realPlayParams = Utils.getPlayViewLp(mRealRatio, mOrientation, localInfo.getScreenWidth(), (int) (localInfo.getScreenWidth() * 0.5625f), screenWidth, realHeight);

        // Portrait shows the title bar, hides the landscape back button and gives the root the
        // computed height; landscape hides the title, lets the root fill the parent and sets the
        // window full-screen.
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            playBackViewHolder.rlPlayBackTitle.setVisibility(View.VISIBLE);
            playBackViewHolder.ivPlayBackBack.setVisibility(View.GONE);
            LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, realPlayParams.height);
            playBackViewHolder.rlPlayBackRoot.setLayoutParams(previewParams);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            playBackViewHolder.rlPlayBackTitle.setVisibility(View.GONE);
            playBackViewHolder.ivPlayBackBack.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            playBackViewHolder.rlPlayBackRoot.setLayoutParams(previewParams);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    @Override
    public void queryLocalException() {

        // A query exception shows the same empty state as a day without records.
        playBackViewHolder.pinnedHeaderListView.setVisibility(View.GONE);
        playBackViewHolder.pbPlayBackList.setVisibility(View.GONE);
        playBackViewHolder.llNoVideo.setVisibility(View.VISIBLE);
    }

    @Override
    public void queryCloudSucess(List<CloudPartInfoFileEx> cloudPartInfoFileEx, int queryMLocalStatus, List<CloudPartInfoFile> cloudPartInfoFile) {

    }

    @Override
    public void queryOnlyLocalNoData() {

    }

    @Override
    public void queryLocalSucess(List<CloudPartInfoFileEx> cloudPartInfoFileEx, int position, List<CloudPartInfoFile> cloudPartInfoFile) {

        playBackViewHolder.pinnedHeaderListView.setVisibility(View.VISIBLE);
        playBackViewHolder.pbPlayBackList.setVisibility(View.GONE);
        playBackViewHolder.llNoVideo.setVisibility(View.GONE);

        // Both adapters are rebuilt on every successful query, so the list always reflects the day
        // just queried.
        arrayAdapter = new StandardArrayAdapter(this, R.id.layout, cloudPartInfoFileEx);
        arrayAdapter.setAdapterChangeListener(this);

        sectionAdapter = new SectionListAdapter(this, getLayoutInflater(), arrayAdapter, cameraBean.sn, cameraBean.safetyCode);
        playBackViewHolder.pinnedHeaderListView.setAdapter(sectionAdapter);
        playBackViewHolder.pinnedHeaderListView.setOnScrollListener(sectionAdapter);
        playBackViewHolder.pinnedHeaderListView.setPinnedHeaderView(getLayoutInflater().inflate(R.layout.list_section, playBackViewHolder.pinnedHeaderListView, false));
        playBackViewHolder.pinnedHeaderListView.startAnimation();
        sectionAdapter.setOnHikItemClickListener(this);
        // start playing the first file of the day
        if (cloudPartInfoFile.size() > 0) {
            playRemoteLive(cloudPartInfoFile.get(0));
        }
    }

    @Override
    public void queryLocalNoData() {

        playBackViewHolder.pinnedHeaderListView.setVisibility(View.GONE);
        playBackViewHolder.pbPlayBackList.setVisibility(View.GONE);
        playBackViewHolder.llNoVideo.setVisibility(View.VISIBLE);
    }

    @Override
    public void queryOnlyHasLocalFile() {

    }

    @Override
    public void queryException() {

    }

    @Override
    public void queryHasNoData() {

    }

    @Override
    public void queryTaskOver(int type, int status, int defaultResId, String msg) {

    }

    @Override
    public void onSelectedChangeListener(int selectedNum) {

    }

    @Override
    public void onHikMoreClickListener(boolean iShow) {

    }

    @Override
    public void onDeleteCloudFileCompleteListener(boolean isLocal) {

    }

    @Override
    public void onHikItemClickListener(CloudPartInfoFile cloudFile, ClickedListItem item) {

        // getAndroidOSVersion returns 0 when parsing fails, which also takes the jump path;
        // otherwise the list scrolls smoothly so the row ends 100 pixels from the top after 500
        // ms.
        if (getAndroidOSVersion() < 14) {
            playBackViewHolder.pinnedHeaderListView.setSelection(item.getPosition());
        } else {
            playBackViewHolder.pinnedHeaderListView.smoothScrollToPositionFromTop(item.getPosition(), 100, 500);
        }

        playRemoteLive(cloudFile);
    }

    private void playRemoteLive(CloudPartInfoFile cloudFile) {

        // Each file gets a fresh player, and the old one is released first. sectionAdapter must
        // already be set by queryLocalSucess, or the selection call fails.
        initEZPlayer(true);

        sectionAdapter.setSelection(cloudFile.getPosition());

        mDeviceRecordInfo = new EZDeviceRecordFile();
        convertCloudPartInfoFile2EZDeviceRecordFile(mDeviceRecordInfo, cloudFile);

        // The handler is attached before startPlayback so that the first-frame and failure
        // messages from this playback reach it; the spinner stays up until one of them arrives.
        mPlayer.setHandler(playBackHandler);
        mPlayer.setSurfaceHold(playBackViewHolder.surfaceView.getHolder());
        mPlayer.startPlayback(mDeviceRecordInfo);
        playBackViewHolder.pbPlayBack.setVisibility(View.VISIBLE);
        playBackViewHolder.ivPlayBackEnable.setImageDrawable(getResources().getDrawable(R.drawable.btn_live_unplay));
    }

    // releases the current player and, if asked, creates a new one
    private void initEZPlayer(boolean isStartPlayBack) {

        // Recording is stopped while the flag is still true, since stopRemotePlayBackRecord
        // ignores the call otherwise; only then is the flag cleared.
        if (bIsRecording) {
            stopRemotePlayBackRecord();
            bIsRecording = false;
        }

        if (mPlayer != null) {
            // The handler is detached before stopping, so the released player no longer posts to
            // playBackHandler.
            mPlayer.setHandler(null);
            mPlayer.stopPlayback();
            EZOpenSDK.getInstance().releasePlayer(mPlayer);
            mPlayer = null;
        }

        if (isStartPlayBack) {
            // The new player is bound to the camera's serial and channel and given its safety code
            // as the verify code before any playback starts.
            mPlayer = EZOpenSDK.getInstance().createPlayer(cameraBean.sn, cameraBean.channelNo);
            mPlayer.setPlayVerifyCode(cameraBean.safetyCode);
        }

    }

    /**
     * Copies the cover, download path, file id, key checksum (as the encryption value) and both
     * times, converting the times with Utils.convert14Calender.
     */
    private void convertCloudPartInfoFile2EZCloudRecordFile(EZCloudRecordFile dstFile, CloudPartInfoFile srcFile) {
        dstFile.setCoverPic(srcFile.getPicUrl());
        dstFile.setDownloadPath(srcFile.getDownloadPath());
        dstFile.setFileId(srcFile.getFileId());
        dstFile.setEncryption(srcFile.getKeyCheckSum());
        dstFile.setStartTime(Utils.convert14Calender(srcFile.getStartTime()));
        dstFile.setStopTime(Utils.convert14Calender(srcFile.getEndTime()));
    }

    /**
     * Device playback is started from a time window alone, so only the start and stop times are
     * copied.
     */
    private void convertCloudPartInfoFile2EZDeviceRecordFile(EZDeviceRecordFile dstFile, CloudPartInfoFile srcFile) {
        dstFile.setStartTime(Utils.convert14Calender(srcFile.getStartTime()));
        dstFile.setStopTime(Utils.convert14Calender(srcFile.getEndTime()));
    }


    private void handlePlayComplete() {
        // Releasing the player leaves mPlayer null, so the play, sound, record and capture buttons
        // do nothing until another file starts.
        currentPlayStatus = 1;
        playBackViewHolder.ivPlayBackEnable.setImageDrawable(getResources().getDrawable(R.drawable.btn_live_play));
        initEZPlayer(false);

        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            mScreenOrientationHelper.portrait();
        }
        mScreenOrientationHelper.disableSensorOrientation();
    }

    private void handleFirstFrame(Message msg) {
        // Status 5 is what enables pause, record and capture in onClick; the stored sound flag is
        // applied to the new player here.
        currentPlayStatus = 5;
        playBackViewHolder.pbPlayBack.setVisibility(View.GONE);
        mScreenOrientationHelper.enableSensorOrientation();
        playBackViewHolder.ivPlayBackEnable.setImageDrawable(getResources().getDrawable(R.drawable.btn_live_unplay));
        if (localInfo.isSoundOpen()) {
            mPlayer.openSound();
        } else {
            mPlayer.closeSound();
        }
    }

    /**
     * Only the status and icon change here; unlike completion or failure, the player is not
     * released.
     */
    private void handleStopPlayback() {
        currentPlayStatus = 1;
        playBackViewHolder.ivPlayBackEnable.setImageDrawable(getResources().getDrawable(R.drawable.btn_live_play));
    }

    private void handlePlayFail(ErrorInfo errorInfo) {

        // The player is released and the mapped text is only logged. The three verification-code
        // errors share one message, and unknown codes keep the generic failure text.
        currentPlayStatus = 1;
        playBackViewHolder.pbPlayBack.setVisibility(View.GONE);
        playBackViewHolder.ivPlayBackEnable.setImageDrawable(getResources().getDrawable(R.drawable.btn_live_play));
        mScreenOrientationHelper.disableSensorOrientation();
        initEZPlayer(false);
        String errorNotes = "视频播放失败";
        switch (errorInfo.errorCode) {
            case 400035:
            case 400036:
            case 400902:
                errorNotes = "验证码有误";
                break;
            case 380209:
                errorNotes = "链接服务器失败，请重试";
                break;
            case 2004:
                errorNotes = "播放失败，链接设备异常";
                break;
            case 400003:
                errorNotes = "设备不在线";
                break;
            default:
                break;
        }
        Log.d(TAG, errorNotes);
    }

    /**
     * Only called from onClick with a non-null player and status 5. When recording, the stop runs
     * before the flag is flipped so its guard passes.
     */
    private void onRecordBtnClick() {
        if (bIsRecording) {
            stopRemotePlayBackRecord();
            bIsRecording = !bIsRecording;
        } else {
            if (!SDCardUtil.isSDCardUseable()) {
                ToastAlert.showShort("存储卡不可用");
                return;
            }

            // The threshold is 10485760, that is 10 × 1024 × 1024, in the units returned by
            // getSDCardRemainSize.
            if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
                ToastAlert.showShort("录像中断，存储空间已满");
                return;
            }
            // The flag is set before the player check, so the timer starts counting seconds from
            // its next tick.
            bIsRecording = !bIsRecording;
            mAudioPlayUtil.playAudioFile(AudioPlayUtil.RECORD_SOUND);
            if (mPlayer != null) {
                Date date = new Date();
                // The file is named after the time of day with milliseconds, for example
                // 14:30:05.123 gives 143005123.mp4, in a folder named by the camera serial.
                String strRecord = android.os.Environment.getExternalStorageDirectory().getPath() + "/melnono/Records/" + cameraBean.sn + "/" +
                        String.format("%tH", date) + String.format("%tM", date) + String.format("%tS", date)
                        + String.format("%tL", date);
                strRecord += ".mp4";
                mPlayer.startLocalRecordWithFile(strRecord);
                playBackViewHolder.llPlayBackTimer.setVisibility(View.VISIBLE);
            }

        }
    }

    private void stopRemotePlayBackRecord() {
        if (!bIsRecording) {
            return;
        }
        // Plays the same record sound as starting, tells the user the file was saved, hides the
        // timer row and zeroes the second count for the next recording.
        mAudioPlayUtil.playAudioFile(AudioPlayUtil.RECORD_SOUND);
        ToastAlert.showShort("已保存至本地");
        if (mPlayer != null) {
            mPlayer.stopLocalRecord();
        }
        playBackViewHolder.llPlayBackTimer.setVisibility(View.GONE);
        mRecordSecond = 0;
    }

    private void startUpdateTimer() {
        // Any earlier timer is cancelled first, so repeated onResume calls never leave two timers
        // posting ticks.
        stopUpdateTimer();
        mUpdateTimer = new Timer();
        mUpdateTimerTask = new TimerTask() {
            @Override
            public void run() {
                // counts recorded seconds by watching the OSD time change
                if (bIsRecording) {
                    Calendar time = null;
                    if (mPlayer != null) {
                        time = mPlayer.getOSDTime();
                    }

                    if (time != null) {
                        String osdTime = Utils.OSD2Time(time);
                        if (!osdTime.equals(mRecordTime)) {
                            mRecordSecond++;
                            mRecordTime = osdTime;
                        }
                    }
                }

                // A tick is posted every second even when not recording; updateRecordTime then
                // returns early.
                playBackHandler.sendEmptyMessage(5000);

            }
        };
        // runs immediately, then once per second
        mUpdateTimer.schedule(mUpdateTimerTask, 0, 1000);
    }

    private void stopUpdateTimer() {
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
     * Updates the recording time shown while recording.
     */
    private void updateRecordTime() {
        // Example: 125 seconds gives 125 % 3600 / 60 = 2 and 125 % 60 = 5, shown as 02:05; hours
        // are dropped, so 3725 seconds also shows 02:05.
        if (!bIsRecording) {
            return;
        }

        // blink the recording indicator
        if (playBackViewHolder.ivPlayBackTimerPoint.getVisibility() == View.VISIBLE) {
            playBackViewHolder.ivPlayBackTimerPoint.setVisibility(View.INVISIBLE);
        } else {
            playBackViewHolder.ivPlayBackTimerPoint.setVisibility(View.VISIBLE);
        }

        int min = mRecordSecond % 3600 / 60;
        int sec = mRecordSecond % 3600 % 60;
        String strMin = String.format("%02d", min) + ":" + String.format("%02d", sec);
        playBackViewHolder.tvPlayBackTimer.setText(strMin);
    }

    private void onCapturePicBtnClick() {
        if (!SDCardUtil.isSDCardUseable()) {
            ToastAlert.showShort("存储卡不可用");
            return;
        }
        if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
            ToastAlert.showShort("抓图失败，存储空间已满");
            return;
        }
        // Capturing and saving run on a new thread so the UI thread is not blocked. The toast goes
        // back through runOnUiThread, and the finally block recycles the bitmap whether or not
        // saving threw.
        new Thread() {
            @Override
            public void run() {
                if (mPlayer == null) {
                    return;
                }
                Bitmap mCurrentBitmap = mPlayer.capturePicture();
                try {
                    if (mCurrentBitmap != null) {
                        mAudioPlayUtil.playAudioFile(AudioPlayUtil.CAPTURE_SOUND);
                        Date date = new Date();
                        String strCapture = android.os.Environment.getExternalStorageDirectory().getPath() + "/melnono/CapturePicture/" + cameraBean.sn + "/" +
                                String.format("%tH", date) + String.format("%tM", date) + String.format("%tS", date) + String.format("%tL", date);
                        strCapture += ".jpg";
                        if (TextUtils.isEmpty(strCapture)) {
                            return;
                        }
                        EZUtils.saveCapturePictrue(strCapture, mCurrentBitmap);
                        // The scan registers the saved JPEG with the media store so gallery apps
                        // can list it.
                        new MediaScanner(PlayBackActivity.this).scanFile(strCapture, "jpg");
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                ToastAlert.showShort("已保存至相册");
                            }
                        });
                    }
                } catch (InnerException e) {
                    e.printStackTrace();
                } finally {
                    if (mCurrentBitmap != null) {
                        mCurrentBitmap.recycle();
                    }
                }
                super.run();
            }
        }.start();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_paly_back_enable:

                // At status 5 the button pauses and sets 3; any other status resumes and sets 5,
                // including 3 after a pause.
                if (mPlayer != null) {
                    if (currentPlayStatus == 5) {
                        mPlayer.pausePlayback();
                        currentPlayStatus = 3;
                        playBackViewHolder.ivPlayBackEnable.setImageDrawable(getResources().getDrawable(R.drawable.btn_live_play));
                        playBackViewHolder.ivPlayBackPause.setVisibility(View.VISIBLE);
                    } else {
                        mPlayer.resumePlayback();
                        currentPlayStatus = 5;
                        playBackViewHolder.ivPlayBackEnable.setImageDrawable(getResources().getDrawable(R.drawable.btn_live_unplay));
                        playBackViewHolder.ivPlayBackPause.setVisibility(View.GONE);
                    }
                }

                break;
            case R.id.iv_paly_back_voice_enable:

                if (mPlayer != null) {
                    // The sound flag lives in the LocalInfo singleton, so it is shared with other
                    // code using LocalInfo and is read again by handleFirstFrame.
                    if (localInfo.isSoundOpen()) {
                        localInfo.setSoundOpen(false);
                        mPlayer.closeSound();
                        playBackViewHolder.ivPlayBackVoiceEnable.setImageDrawable(getResources().getDrawable(R.drawable.btn_live_unsound));
                    } else {
                        localInfo.setSoundOpen(true);
                        mPlayer.openSound();
                        playBackViewHolder.ivPlayBackVoiceEnable.setImageDrawable(getResources().getDrawable(R.drawable.btn_live_sound));
                    }
                }

                break;
            case R.id.iv_paly_back_record:

                // Recording and capture act only while a player exists and has shown a frame or
                // resumed, that is at status 5.
                if (mPlayer != null && currentPlayStatus == 5) {
                    onRecordBtnClick();
                }

                break;
            case R.id.iv_paly_back_caupter:
                if (mPlayer != null && currentPlayStatus == 5) {
                    onCapturePicBtnClick();
                }

                break;
            case R.id.iv_back_imageview:
                // onStop is called directly here so the timer, query and player are released
                // before finish().
                onStop();
                finish();
                break;
            case R.id.tv_play_back_time:

                // The picker opens only if it exists and is not already showing.
                if (pvTime != null && !pvTime.isShowing()) {
                    pvTime.show();
                }

                break;

            case R.id.iv_play_back_back:

                // This button is visible only in landscape, per setRealPlaySvLayout; it rotates
                // back to portrait, which triggers the portrait relayout.
                mScreenOrientationHelper.portrait();
                break;

            default:
                break;
        }
    }


    /**
     * Returns the API level of the device, or 0 if it can't be parsed.
     */
    private int getAndroidOSVersion() {
        int osVersion;
        try {
            // Build.VERSION.SDK is a string, so it is parsed here; a parse failure yields 0.
            osVersion = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            osVersion = 0;
        }
        return osVersion;
    }
}
