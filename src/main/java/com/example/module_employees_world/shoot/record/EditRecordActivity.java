/*
 * Plays a video on an editing timeline and lets the user record voice-over segments onto a second
 * audio track at the playhead, adjust each segment's gain and built-in audio effect, and compile
 * the result to a new MP4. A recording is started through RecordManager. Its start callback plays
 * the timeline from the current position, and its end callback stops playback and inserts the
 * recorded file as a clip, trimming or removing the clips it overlaps. Each segment lives both as
 * a clip on the record track and as a RecordAudioInfo in a map keyed by in-point, and both are
 * found by exact in-point equality. Playback position callbacks move the scroll bar and time
 * label, and drags on the scroll bar seek the timeline.
 */
package com.example.module_employees_world.shoot.record;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.common.AppManager;
import com.example.module_employees_world.shoot.BaseShootActivity;
import com.example.module_employees_world.shoot.EditNextActivity;
import com.example.module_employees_world.shoot.Filter;
import com.example.module_employees_world.shoot.adapter.EffectAdapter;
import com.example.module_employees_world.shoot.adapter.OnChooseListener;
import com.example.module_employees_world.shoot.view.CompileVideo;
import com.example.module_employees_world.shoot.view.VerticalSeekBar;
import com.example.module_employees_world.support.PercentLinearLayout;
import com.meicam.sdk.NvsAudioClip;
import com.meicam.sdk.NvsAudioFx;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;


/**
 * 录音编辑
 *
 * */

public class EditRecordActivity extends BaseShootActivity {

    RelativeLayout bottomLayout;
    CompileVideo compileLinearLayout;
    LinearLayout compilePage;
    RelativeLayout controlLayout;
    RecyclerView effectList;
    NvsLiveWindow liveWindow;
    Button playBtn;
    RelativeLayout playBtnLayout;
    TextView playCurTime;
    Button recordBeginBtn;
    RelativeLayout recordBtnLayout;
    Button recordDelBtn;
    Button recordFxButton;
    ImageView recordSchoose;
    ImageView recordSfinsh;
    Button recordStopBtn;
    VerticalSeekBar recordVolumeSeekBar;
    ImageView shootSchoose;
    ImageView shootSfinsh;
    PercentLinearLayout showEffectLL;
    SqLayout sqView;
    PercentLinearLayout subtitleSelectLL;
    RelativeLayout timelineEditLayout;
    RelativeLayout zoomInBtn;
    RelativeLayout zoomOutBtn;

    private long m_curPositon;
    private NvsStreamingContext mStreamingContext;
    private RecordManager m_recordManager;
    private NvsTimeline m_timeline;
    private NvsVideoTrack m_videoTrack;
    private NvsAudioTrack m_audioTrack;
    private NvsAudioTrack m_recordAudioTrack;
    private SqView m_sequenceView;
    private NvsMultiThumbnailSequenceView m_multiThumbnailSequenceView;
    /**
     * Request code for the microphone permission; the same code is used by the begin button and by
     * initData.
     */
    private final int REQUEST_RECORD_AUDIO_PERMISSION_CODE = 100;
    private String m_compilePath = "";
    private String draft_id = "";
    private String m_compilePath_next = "";//编译后的路径
    private boolean m_haveRecordPermission = false;
    private NvsVideoClip curClip;

    /**
     * Recorded segments keyed by their timeline inPoint in microseconds. Lookups elsewhere use
     * exact equality, so a key must match the clip's getInPoint() exactly.
     */
    private Map<Long,RecordAudioInfo> m_audioInfoList = new HashMap<>();
    /**
     * Reused holder for the recording in progress: filled in doOnRecordStart, completed with an
     * outPoint in doOnRecordEnd, and stored as a clone so the next recording can clear it.
     */
    private RecordAudioInfo m_recordAudioInfo;
    private NotificationManager m_notificationManager;//通知管理类


    //滚动条时间线滚动类型
    private final int SEEK_TYPE_NULL = 0;
    /**
     * The scroll listener seeks only in DRAG mode. onStreamingEngineStateChanged moves the value
     * back to PLAY or NULL whenever the engine state changes.
     */
    private final int SEEK_TYPE_DRAG= 1;
    private final int SEEK_TYPE_PLAY = 2;
    /**
     * Starts in PLAY, so scroll events before any drag update the record buttons but do not seek.
     */
    private int m_seekTimeline = SEEK_TYPE_PLAY;


    //Fx  start------------
    private boolean mRecording = false; // 是否正在录音
    private EffectAdapter mEffectAdapter;
    private ArrayList<Filter> effectDataList; //特效集合
    //Fx  end-------------------

    private long m_minRecordDuration = 1000000;//最小录制时长 1秒
    private boolean m_isSelectFx = false; //是否选择了特效


    private static final int REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE = 103;
    private CountDownTimer m_countDownTimer;//倒计时
    private long m_curRecordInPoint;//当前录音clip刚添加的inPoint

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before a content view is set, so this call comes
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//除去系统自带标题栏

        super.onCreate(savedInstanceState);

    }


    /**
     * 启动录音编辑界面
     * */
    public static void actionStart(Activity context, String path, String draft_id, int REQUEST_EDIT_RECORD) {
        // The extra keys "m_compilePath" and "draft_id" are the ones initData reads back. The
        // result arrives in the caller's onActivityResult under the given request code.
        Intent intent = new Intent(context, EditRecordActivity.class);

        intent.putExtra("m_compilePath", path);
        intent.putExtra("draft_id", draft_id);

        context.startActivityForResult(intent, REQUEST_EDIT_RECORD );
    }

    @Override
    protected int getLayoutId() {
        // The streaming context is created as a side effect of supplying the layout. Every later
        // timeline and playback call goes through mStreamingContext, so it must be non-null first.
        mStreamingContext = NvsStreamingContext.init(this, "assets:/YOUR_LICENSE_FILE.lic");
        return R.layout.activity_edit_record;
    }

    @Override
    protected void setListener() {


        // Toggles between playing from the current position and stopping the engine.
        playBtn.setOnClickListener(v -> {
            playVideo();
        });

        recordSfinsh.setOnClickListener(v -> {
            // A recording in progress is ended through the record manager before the screen
            // closes, so its end callback can run.
            if (m_isRecording) {
                m_recordManager.release();
            }
            finish();
        });

        recordSchoose.setOnClickListener(v -> {

            // The stop button is visible only while recording (see setRecordState), so this ends
            // the current recording before compiling. On Android 7.0+ without notification-policy
            // access, the handler opens the settings page and returns without compiling.
            if (recordStopBtn.getVisibility() == View.VISIBLE) {
                m_notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                //若Android版本 >= 7.0 检查SDK接口：
                int sdkVersion = Build.VERSION.SDK_INT;
                if (sdkVersion >= Build.VERSION_CODES.N && m_notificationManager != null){
                    // 检查是否开启了静音权限，如果没有开启跳转设置界面
                    if (!m_notificationManager.isNotificationPolicyAccessGranted()){
                        Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        startActivity(intent);
                        return;
                    }
                }

                m_recordManager.release();
            }

            compileVideo();

        });


        // cur_audio_inpoint is the inPoint of the recorded area under the playhead, or -1 when the
        // playhead is outside every area.
        sqView.setHorizontalScrollListener(new SqLayout.HorizontalScrollListener() {
            @Override
            public void horizontalScrollChanged(long inPoint, boolean isDragging, long cur_audio_inpoint) {

                // Once a drag is seen, the mode stays DRAG until the engine changes state, so
                // later non-drag scroll events also seek.
                if (isDragging) {
                    m_seekTimeline = SEEK_TYPE_DRAG;
                }

                // Button visibility is left alone while recording, because setRecordState owns it
                // then.
                if ((m_seekTimeline == SEEK_TYPE_DRAG || m_seekTimeline == SEEK_TYPE_PLAY) && (!m_isRecording)) {
                    if (cur_audio_inpoint != -1) {//如果当前滚动条在区间内,
                        haveRecordArea(cur_audio_inpoint);//判定高亮区域，滚动条是否高亮
                    } else {
                        recordBeginBtn.setVisibility(View.VISIBLE);
                        recordDelBtn.setVisibility(View.GONE);
                        recordStopBtn.setVisibility(View.GONE);
                        recordFxButton.setVisibility(View.GONE);
                        recordVolumeSeekBar.setVisibility(View.GONE);
                    }
                }



                // Seeking only in DRAG mode means scrolling while the mode is PLAY or NULL never
                // moves the playhead.
                if (m_seekTimeline == SEEK_TYPE_DRAG) {
                    seekTimeline(inPoint,0);
                    updatePlaytimeText(inPoint);//更新时间
                }

            }
            @Override
            public void horizontalScrollStoped() {
            }


        });


        // Ringer-mode changes need notification-policy access on Android 7.0+. Without it, the
        // handler opens the settings page and returns before any recording starts.
        recordBeginBtn.setOnClickListener(view -> {
            m_notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            //若Android版本 >= 7.0 检查SDK接口：
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion >= Build.VERSION_CODES.N && m_notificationManager != null){
                // 检查是否开启了静音权限，如果没有开启跳转设置界面
                if (!m_notificationManager.isNotificationPolicyAccessGranted()){
                    Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    startActivity(intent);
                    return;
                }
            }

            //判断是否有录音权限

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // When permission has to be requested, the click returns and the user must press
                // again after granting it. The grant result for this code is not handled in
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO }, REQUEST_RECORD_AUDIO_PERMISSION_CODE);
                    return;
                } else {
                    m_haveRecordPermission = true;
                }
            } else {
                m_haveRecordPermission = true;
            }



            if (m_haveRecordPermission) {
                // prepareAudio starts recording to a new file path. The record-start callback,
                // registered below, then drives playback and UI state.
                m_recordManager.prepareAudio(PathUtils.getAudioRecordFilePath());
            }
        });


        // Stopping goes through release(); the recorder's end callback (doOnRecordEnd) then stops
        // playback and stores the clip.
        recordStopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                m_notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                //若Android版本 >= 7.0 检查SDK接口：
                int sdkVersion = Build.VERSION.SDK_INT;
                if (sdkVersion >= Build.VERSION_CODES.N && m_notificationManager != null){
                    // 检查是否开启了静音权限，如果没有开启跳转设置界面
                    if (!m_notificationManager.isNotificationPolicyAccessGranted()){
                        Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        startActivity(intent);
                        return;
                    }
                }

                m_recordManager.release();

            }
        });

        recordDelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The buttons are reset first, then the selected segment is removed by the inPoint
                // last set in haveRecordArea or doOnRecordStart.
                recordBeginBtn.setVisibility(View.VISIBLE);
                recordDelBtn.setVisibility(View.GONE);
                recordStopBtn.setVisibility(View.GONE);
                recordFxButton.setVisibility(View.GONE);
                recordVolumeSeekBar.setVisibility(View.GONE);

                deleteAudioClip(m_curRecordInPoint);

            }
        });


        recordFxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the effect panel in place of the bottom layout, then reads the first
                // effect on the record clip that starts at m_curRecordInPoint.
                m_curPositon = mStreamingContext.getTimelineCurrentPosition(m_timeline);//currentPosition

                showEffectLL.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);

                if (m_recordAudioTrack != null) {
                    for (int i = 0; i < m_recordAudioTrack.getClipCount(); i++) {
                        NvsAudioClip clip = m_recordAudioTrack.getClipByIndex(i);
                        if (clip == null) {
                            continue;
                        }

                        if (clip.getInPoint() == m_curRecordInPoint) {

                            String fxName = "";
                            NvsAudioFx fx = clip.getFxByIndex(0);
                            if (fx != null && fx.getBuiltinAudioFxName() != null) {
                                fxName = fx.getBuiltinAudioFxName();
                                if (!fxName.isEmpty()) {
                                }
                            }
                            return;
                        }
                    }
                }

            }
        });

        // Connects the recorder's start and end events to the methods that update the timeline,
        // the scroll bar and the button states.
        m_recordManager.setOnRecordStart(new RecordManager.OnRecordStartListener() {
            @Override
            public void onRecordStart(Long timestamp, String path) {
                doOnRecordStart(timestamp,path);
            }

            @Override
            public void onRecordEnd() {
                doOnRecordEnd();
            }
        });


        //增益曲线
        recordVolumeSeekBar.setOnSlideChangeListener(new VerticalSeekBar.SlideChangeListener() {
            @Override
            public void onStart(VerticalSeekBar slideView, int progress) {

            }

            @Override
            public void onProgress(VerticalSeekBar slideView, int progress) {

                float result = progress / 100f * 3; //最小0 ――》 3 0 -》 100
                Log.e("===>", "record volume: "+result );
                // The 0-100 slider maps linearly to gain 0-3; progress 50 gives 1.5, and the same
                // gain is applied to both channels.
                setAudioClipVolume(m_curRecordInPoint, result);

            }

            @Override
            public void onStop(VerticalSeekBar slideView, int progress) {

            }
        });

    }

    @Override
    protected void initData() {

        // Order matters here: the timeline and its tracks must exist before the video clip is
        // appended, and the clip must be on the track before updateSequenceView builds thumbnails
        // from it.
        mStreamingContext.setThemeEndingEnabled(false);

        Intent intent = getIntent();
        m_compilePath = intent.getStringExtra("m_compilePath");
        draft_id = intent.getStringExtra("draft_id");


        // 创建时间线
        createTimeline();
        //添加视频clip
        addVideoClip();

        updateSequenceView();//添加Sqview

        //初始化录音
        m_recordManager = RecordManager.getInstance();

        //更新时间
        updatePlaytimeText(0);

        //初始化特效
        initEffect();

        // The output path is prepared now when storage permission is already granted. Otherwise
        // onRequestPermissionsResult prepares it once the user grants it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                getStorageFilePath();
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE);
            }
        } else {
            getStorageFilePath();
        }

        //页面一开始判断静音权限

        m_notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //若Android版本 >= 7.0 检查SDK接口：
        int sdkVersion = Build.VERSION.SDK_INT;
        // Unlike the click handlers, this check only opens the settings page and lets setup
        // continue.
        if (sdkVersion >= Build.VERSION_CODES.N && m_notificationManager != null){
            // 检查是否开启了静音权限，如果没有开启跳转设置界面
            if (!m_notificationManager.isNotificationPolicyAccessGranted()){
                Intent intent1 = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                startActivity(intent1);
            }
        }



        //判断是否有录音权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                m_haveRecordPermission = true;
            } else {
                requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO }, REQUEST_RECORD_AUDIO_PERMISSION_CODE);
            }
        } else {
            m_haveRecordPermission = true;
        }

        //去第0位
        seekTimeline(0, SEEK_TYPE_PLAY);

        // A single 500 ms delay that fires once, started from onCompileFinished so the finished
        // state is visible briefly before the screen closes.
        m_countDownTimer = new CountDownTimer(500,500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                //停止打开的其他页面（编辑界面）
                AppManager.getInstance().finishActivity(EditNextActivity.class);

                // Hides the compile page, resets its state and returns the compiled file path to
                // the caller under result code 103.
                compilePage.setVisibility(View.GONE);
                compileLinearLayout.compileVideoInitState();
                Intent intent = new Intent();
                intent.putExtra("m_compilePath_next",m_compilePath_next);
                setResult(103, intent);
                finish();
            }
        };
    }

    @Override
    protected void initView() {


        // Binds every view field used by the listeners. Any view missing from the layout would
        // leave its field null.
        recordVolumeSeekBar             =findViewById(R.id.record_volume_seekBar);
        liveWindow = (NvsLiveWindow) findViewById(R.id.live_window);
        zoomOutBtn = (RelativeLayout) findViewById(R.id.zoom_out_btn);
        playCurTime = (TextView) findViewById(R.id.play_cur_time);
        zoomInBtn = (RelativeLayout) findViewById(R.id.zoom_in_btn);
        recordFxButton = (Button) findViewById(R.id.recordFxButton);
        controlLayout = (RelativeLayout) findViewById(R.id.control_layout);
        sqView = (SqLayout) findViewById(R.id.sq_view);
        playBtn = (Button) findViewById(R.id.play_btn);
        playBtnLayout = (RelativeLayout) findViewById(R.id.play_btn_layout);
        timelineEditLayout = (RelativeLayout) findViewById(R.id.timeline_edit_layout);
        recordBeginBtn = (Button) findViewById(R.id.record_begin_btn);
        recordStopBtn = (Button) findViewById(R.id.record_stop_btn);
        recordDelBtn = (Button) findViewById(R.id.record_del_btn);
        recordBtnLayout = (RelativeLayout) findViewById(R.id.record_btn_layout);
        shootSfinsh = (ImageView) findViewById(R.id.shootSfinsh);
        shootSchoose = (ImageView) findViewById(R.id.shootSchoose);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);

        effectList = (RecyclerView) findViewById(R.id.effectList);
        showEffectLL = (PercentLinearLayout) findViewById(R.id.showEffectLL); //音效切换
        subtitleSelectLL = (PercentLinearLayout) findViewById(R.id.subtitleSelectLL);//字幕样式

        //编译
        compileLinearLayout = findViewById(R.id.compileLinearLayout);
        compilePage = (LinearLayout) findViewById(R.id.compilePage);

        //底部
        recordSfinsh = (ImageView) findViewById(R.id.recordSfinsh);
        recordSchoose = (ImageView) findViewById(R.id.recordSchoose);

    }


    // 创建时间线
    private void createTimeline() {
        // Portrait 720x1280 video with square pixels at 25 fps, and 48 kHz stereo audio.
        NvsVideoResolution videoEditRes = new NvsVideoResolution();
        videoEditRes.imageWidth = 720; //视频比例
        videoEditRes.imageHeight = 1280;
        videoEditRes.imagePAR = new NvsRational(1, 1);
        NvsRational videoFps = new NvsRational(25, 1);
        NvsAudioResolution audioEditRes = new NvsAudioResolution();
        audioEditRes.sampleRate = 48000;
        audioEditRes.channelCount = 2;
        m_timeline = mStreamingContext.createTimeline(videoEditRes, videoFps, audioEditRes);//时间线创建
        // If creation fails, the method returns before any callbacks or tracks are set up, so
        // m_videoTrack and m_recordAudioTrack stay null.
        if (m_timeline == null) {
            return;
        }
        liveWindow.clearVideoFrame();
        mStreamingContext.connectTimelineWithLiveWindow(m_timeline, liveWindow);//连接时间线和livewindow
        // Compile progress, success and failure are reported here for compileVideo; on failure the
        // compile page is hidden and reset without leaving the screen.
        mStreamingContext.setCompileCallback(new NvsStreamingContext.CompileCallback() {
            @Override
            public void onCompileProgress(NvsTimeline nvsTimeline, int i) {
                compileLinearLayout.updateCompileProgress(i);
            }

            @Override
            public void onCompileFinished(NvsTimeline nvsTimeline) {

                // 编译完成
                compileLinearLayout.compileVideoFinishState();
                // The countdown timer created in initData finishes the screen after 500 ms.
                m_countDownTimer.start();

            }


            @Override
            public void onCompileFailed(NvsTimeline nvsTimeline) {
                compilePage.setVisibility(View.GONE);
                compileLinearLayout.compileVideoInitState();
            }
        });
        mStreamingContext.setPlaybackCallback(new NvsStreamingContext.PlaybackCallback() {
            @Override
            public void onPlaybackStopped(NvsTimeline nvsTimeline) {

            }

            @Override
            public void onPlaybackEOF(NvsTimeline nvsTimeline) {

                // Reaching the end of the timeline ends a recording in progress, which triggers
                // doOnRecordEnd.
                if (m_isRecording)
                {
                    m_recordManager.release();
                }

                // After the end of the timeline, a recorded clip that starts at 0, if present,
                // becomes the selected segment.
                for (int i = 0; i < m_recordAudioTrack.getClipCount(); i++) {
                    NvsAudioClip  clip = m_recordAudioTrack.getClipByIndex(i);
                    if (clip == null) {
                        continue;
                    }

                    if (clip.getInPoint() == 0) {
                        haveRecordArea(0);
                        break;
                    }

                }

            }

            @Override
            public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {

            }
        });


        mStreamingContext.setPlaybackCallback2(new NvsStreamingContext.PlaybackCallback2() {
            @Override
            public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long l) {


                updatePlaytimeText(l);//更新时间

                if (m_sequenceView != null) {
                    // Maps the position to a pixel offset in proportion to the timeline; for
                    // example, at 5 s of a 20 s timeline with a 2000 px sequence, posX is 500.
                    int posX = Math.round(l * 1.0f / m_timeline.getDuration() * m_sequenceView.getSequenceWidth());
                    m_sequenceView.smoothScrollTo(posX, 0);
                }

                if (m_isRecording) {
                    sqView.updateRecordView(m_curRecordInPoint,l);

                    // The stop button stays disabled until the recording is at least
                    // m_minRecordDuration (1 s) long; for example, with an inPoint of 2,000,000 µs
                    // it is enabled at 3,000,000 µs.
                    if ((l - m_curRecordInPoint) >= m_minRecordDuration) {
                        recordStopBtn.setEnabled(true);
                    }
                }

            }
        });
        mStreamingContext.setStreamingEngineCallback(new NvsStreamingContext.StreamingEngineCallback() {
            @Override
            public void onFirstVideoFramePresented(NvsTimeline nvsTimeline) {

            }

            @Override
            public void onStreamingEngineStateChanged(int state) {
                // Each engine state change also resets the scroll mode, so a drag ends once
                // playback starts or stops.
                if (state == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
                    m_seekTimeline = SEEK_TYPE_PLAY;
                    playBtn.setBackgroundResource(R.mipmap.icon_edit_pause);
                } else {
                    m_seekTimeline = SEEK_TYPE_NULL;
                    playBtn.setBackgroundResource(R.mipmap.icon_edit_play);
                }
            }
        });

        // Track layout: one video track, audio track 0 for the main audio, and audio track 1 for
        // recordings, which m_recordAudioTrack holds.
        m_videoTrack = m_timeline.appendVideoTrack();//添加视频轨道
        m_timeline.appendAudioTrack();//0 为主音轨
        m_timeline.appendAudioTrack();//1

        m_recordAudioTrack = m_timeline.getAudioTrackByIndex(1);
        m_timeline.audioTrackCount();

        if (m_videoTrack == null) {
        }


    }

    // 添加视频轨道
    private void addVideoClip() {
        // The input video is appended as the single clip of the video track. On failure only a
        // toast is shown and setup continues with an empty track.
        NvsVideoClip clip1 = m_videoTrack.appendClip(m_compilePath); //Clip 添加到轨道
        if (clip1 == null) {
            Toast.makeText(this, "视频片段错误"+ m_compilePath, Toast.LENGTH_LONG).show();
        }
    }








    /**
     * 创建文件 获取路径
     * */
    public void getStorageFilePath() {
        // The output directory is created on demand under external storage. If mkdirs fails, the
        // method returns and m_compilePath_next keeps its previous value.
        String videoDir = Environment.getExternalStorageDirectory() + File.separator + "Douyin" +
                File.separator + "Achieve";

        File dir = new File(videoDir);

        if (!dir.exists()) {
            boolean mkdirState = dir.mkdirs();
            if (mkdirState == false) {

                return;

            }
        }
        // Names are timestamps to the second, so two calls within the same second give the same
        // name, and the existing file is deleted so compilation writes a fresh one.
        String fileName = getCharacterAndNumber() + ".mp4";

        File file = new File(dir, fileName);
        if (file.exists()) {
            //如果文件存在，删除它

            file.delete();
        }
        //保持路径
        m_compilePath_next = file.getAbsolutePath();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request is handled. A grant leads to the output path being prepared,
        // the same as the already-granted branch in initData.
        if (requestCode == REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getStorageFilePath();
        }
    }

    @SuppressLint("SimpleDateFormat")
    protected String getCharacterAndNumber() {
        //用当前日期、时间做为文件名称

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        // Produces 14 digits (year through second) used as the output file base name.
        return format.format(new Date(System.currentTimeMillis()));
    }

    //seek到到滚动条上
    private void seekTimeline(long pos, int seekShowMode) {
        // seekShowMode is forwarded unchanged as the streaming context's seek flags argument.
        mStreamingContext.seekTimeline(m_timeline,pos,1, seekShowMode);
    }

    // 更新选中SQ
    private void updateSequenceView() {
        // Builds one thumbnail descriptor per video clip from its file, trim and timeline range,
        // then gives the scroll bar the timeline duration and the descriptors.
        if (null == m_timeline) {
            return;
        }

        m_sequenceView = sqView.getSqView();
        ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> descArray = new ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc>();

        NvsVideoTrack videoTrack = m_timeline.getVideoTrackByIndex(0);
        if (null == videoTrack) {
            return;
        }

        int videoTrackCount = videoTrack.getClipCount();

        for (int i = 0; i < videoTrackCount; i++) {
            NvsVideoClip clip = videoTrack.getClipByIndex(i);
            if (null == clip) {
                continue;
            }

            NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc desc = new NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc();
            desc.mediaFilePath = clip.getFilePath();//路径
            desc.trimIn = clip.getTrimIn();//视频剪切起始点
            desc.trimOut = clip.getTrimOut();//视频剪切结束点
            desc.inPoint = clip.getInPoint();
            desc.outPoint = clip.getOutPoint();
            desc.stillImageHint = false;
            descArray.add(desc);
        }
        double duration = m_timeline.getDuration();


        //起始padding需要减去playBtn的宽度
        int width = ScreenUtils.getScreenWidth(this) / 2;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) playBtnLayout.getLayoutParams();
        // Half the screen width is used as padding so time 0 and the end line up with the centre;
        // for example, screen 1080 gives 540, and with a button layout 100 wide with 10 px margins
        // each side, the start padding is 420.
        int startPadding = width - (lp.width + lp.leftMargin + lp.rightMargin);

        m_sequenceView.setStartPadding(startPadding);
        m_sequenceView.setEndPadding(width);
        //更新滚动条
        sqView.initData((long)duration, descArray);

    }


    //更新时间播放
    private void updatePlaytimeText(long timeStamp) {
        // Shows "current/total", both converted from microseconds by the formatter.
        String totalDuration = TimeFormatUtil.formatUsToString1(m_timeline.getDuration());//转换成xx:xx的显示
        String currentPosition = TimeFormatUtil.formatUsToString1(timeStamp);
        String timeStr = currentPosition + "/" + totalDuration;
        playCurTime.setText(timeStr);
    }

    // 录音开始通知回调
    public void doOnRecordStart(Long timestamp, String path) {
        //开始录制，音量直接静音
        AudioManager mAlramManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The ringer is silenced for the length of the recording and restored in doOnRecordEnd;
        // this needs the notification-policy access the click handlers check for.
        if (mAlramManager != null) {
            mAlramManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            mAlramManager.getStreamVolume(AudioManager.STREAM_RING);
            Log.e("===>", "已被静音");
        }
        m_isRecording = true;

        // The recording is anchored at the current playhead, and this value becomes both the
        // segment's inPoint and m_curRecordInPoint.
        long curInPoint = mStreamingContext.getTimelineCurrentPosition(m_timeline);

        m_curRecordInPoint = curInPoint;
        long totalDuration = m_timeline.getDuration();
        // Playback runs from the anchor to the end of the timeline, so the video plays while the
        // user records and the position callback can grow the recorded area.
        playVideo(curInPoint,totalDuration);


        // Starts a zero-length area that onPlaybackTimelinePosition extends as playback advances.
        sqView.addRecordView(m_curRecordInPoint, 0);
        setRecordState(true);

        if (m_recordAudioInfo == null) {
            m_recordAudioInfo = new RecordAudioInfo();
        }
        // The holder is cleared before reuse, so no values from the previous recording carry over.
        m_recordAudioInfo.clear();
        m_recordAudioInfo.setId(timestamp);
        m_recordAudioInfo.setPath(path);
        m_recordAudioInfo.setInPoint(curInPoint);
    }

    // 录音结束通知回调
    public void doOnRecordEnd() {
        //结束录制，恢复声音
        AudioManager mAlramManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (mAlramManager != null) {
            mAlramManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            mAlramManager.getStreamVolume(AudioManager.STREAM_RING);
            Log.e("===>", "取消静音");
        }
        // Playback is stopped before the position is read, so the outPoint is where the recording
        // ended.
        if(mStreamingContext != null) {
            mStreamingContext.stop();
        }
        m_isRecording = false;
        setRecordState(false);
        //录音结束，把完成的列表添加录音列表

        if (m_recordAudioInfo != null) {
            long curPoint = mStreamingContext.getTimelineCurrentPosition(m_timeline);
            m_recordAudioInfo.setOutPoint(curPoint);
        }
        // The completed segment is merged into the track and map, and the scroll bar areas are
        // redrawn.
        addAudioClip(m_recordAudioInfo);

    }

    /**
     * True between the record start and end callbacks; it blocks scroll-driven button changes and
     * makes the position callback update the recorded area.
     */
    private boolean m_isRecording = false;



    /**
     * Only existing clips whose inPoint is at or after rr's inPoint and before rr's outPoint are
     * affected. Clips ending by rr's outPoint are removed after the scan. Clips ending later are
     * cut so they start at rr's outPoint, keeping their file, gain and first effect.
     */
    private void addAudioClip(RecordAudioInfo rr) {
        if (rr == null) {
            return;
        }
        if (m_recordAudioTrack == null) {
            return;
        }

        List<NvsAudioClip> removeRange = new ArrayList();

        for (int i = 0; i < m_recordAudioTrack.getClipCount(); i++) {
            NvsAudioClip clip = m_recordAudioTrack.getClipByIndex(i);
            if (clip == null) {
                continue;
            }
            Log.e("===>", "clip in: " + clip.getInPoint() + " rr in: " + rr.getInPoint() + " rr out: " + rr.getOutPoint());
            //入点在rr范围内
            if (clip.getInPoint() < rr.getOutPoint() && clip.getInPoint() >= rr.getInPoint()) {
                //出点也在rr内
                if (clip.getOutPoint() <= rr.getOutPoint()) {
                    // Removal is deferred until after the scan; deleteAudioClip also removes the
                    // map entry and the scroll bar area.
                    removeRange.add(clip);
                    Log.e("===>", "remove: " + clip.getFilePath() + " " + clip.getInPoint());
                } else {//出点是越界
                    Log.e("===>", "change trimIn: " + clip.getFilePath() + " " + clip.getInPoint());
                    RecordAudioInfo ri = deleteAudioInfoData(clip.getInPoint());
                    // Example: a clip with in 2 s, trimIn 0 and out 5 s, recorded over by 1 s to 3
                    // s, gets newTrimIn 0 + 3 - 2 = 1 s and is re-added at 3 s, keeping only the
                    // part that played from 3 s to 5 s.
                    long newTrimIn = clip.getTrimIn() + rr.getOutPoint() - clip.getInPoint();
                    ri.setInPoint(rr.getOutPoint());
                    ri.setTrimIn(newTrimIn);
                    m_audioInfoList.put(ri.getInPoint(), ri);
                    String oldPath = clip.getFilePath();
                    long oldTrimOut = clip.getTrimOut();
                    float leftVolume = clip.getVolumeGain().leftVolume;
                    float rightVolume = clip.getVolumeGain().rightVolume;
                    NvsAudioFx oldFx = clip.getFxByIndex(0);
                    String oldFxName = oldFx != null ? oldFx.getBuiltinAudioFxName() : null;
                    // Gain and effect name are read before removal because they are copied onto
                    // the re-added clip.
                    m_recordAudioTrack.removeClip(i, true);
                    NvsAudioClip trimmed = m_recordAudioTrack.addClip(oldPath, rr.getOutPoint(), newTrimIn, oldTrimOut);
                    if (trimmed != null) {
                        trimmed.setVolumeGain(leftVolume, rightVolume);
                        if (oldFxName != null && !oldFxName.isEmpty()) {
                            trimmed.appendFx(oldFxName);
                        }
                    }
                    // Makes the trimmed remainder the selected segment, so m_curRecordInPoint
                    // points to its new inPoint.
                    haveRecordArea(rr.getOutPoint());
                }
            }
        }

        if (removeRange.size() > 0) {
            for (int i = 0; i < removeRange.size(); i++) {
                deleteAudioClip(removeRange.get(i).getInPoint());
            }
        }

        // The map is keyed by inPoint. The entry is stored after the overlap scan, so an older
        // entry at the same inPoint has already been removed or re-keyed. A clone is stored
        // because m_recordAudioInfo is reused for the next recording.
        m_audioInfoList.put(rr.getInPoint(), rr.clone());

        //重新渲染
        sqView.clearAllAreas();

        Iterator<Map.Entry<Long, RecordAudioInfo>> iterator = m_audioInfoList.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, RecordAudioInfo> itemMap = iterator.next();
            RecordAudioInfo ri = itemMap.getValue();
            if (ri == null) {
                continue;
            }
            sqView.addRecordView(ri.getInPoint(), ri.getOutPoint());
        }

        // The recorded file begins at 0, so the trim runs from 0 to the segment's length; for
        // example, in 2 s and out 6 s give a trimOut of 4 s.
        m_recordAudioTrack.addClip(rr.getPath(), rr.getInPoint(), 0, rr.getOutPoint() - rr.getInPoint());


    }

    /**
     * Removes the map entry whose key equals inPoint and returns a clone of it, or null when no
     * key matches.
     */
    private RecordAudioInfo deleteAudioInfoData(long inPoint) {
        Iterator<Map.Entry<Long, RecordAudioInfo>> iterator = m_audioInfoList.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, RecordAudioInfo> itemMap = iterator.next();
            long key = itemMap.getKey().longValue();
            if (inPoint == key) {
                RecordAudioInfo ri = itemMap.getValue().clone();
                iterator.remove();
                return ri;
            }
        }

        return null;
    }

    /**
     * Removes the scroll bar area, the map entry and the first record-track clip starting at
     * inPoint; later clips are left unchanged.
     */
    private void deleteAudioClip(long inPoint) {
        if (m_recordAudioTrack == null) {
            return;
        }

        sqView.deleteRecordView(inPoint);

        deleteAudioInfoData(inPoint);

        for (int i = 0; i < m_recordAudioTrack.getClipCount(); i++) {
            NvsAudioClip clip = m_recordAudioTrack.getClipByIndex(i);
            if (clip == null) {
                continue;
            }
            if (clip.getInPoint() == inPoint) {
                m_recordAudioTrack.removeClip(i, true);

                break;
            }
        }
    }

    //生成滚动区域
    private void haveRecordArea(long inPont) {
        // Makes inPont the selected segment: the delete button replaces the begin and stop
        // buttons, and the slider shows the clip's gain.
        m_curRecordInPoint = inPont;
        //滚动条能否高亮
        recordDelBtn.setVisibility(View.VISIBLE);
        recordBeginBtn.setVisibility(View.GONE);
        recordStopBtn.setVisibility(View.GONE);

        //可以高亮，直接获得对应clip音量
        float result = getAudioClipVolume(m_curRecordInPoint);

        // -1 means no record clip starts at this inPoint, so the slider stays hidden.
        if (result != -1) {

            //音量转换成滚动条progress 加显示
            int progress = (int) (result /3f * 100);
            // Inverse of the slider mapping; gain 1.5 gives progress 50.
            recordVolumeSeekBar.setProgress(progress);
            recordVolumeSeekBar.setVisibility(View.VISIBLE);
            recordFxButton.setVisibility(View.VISIBLE);

        } else {
           recordVolumeSeekBar.setVisibility(View.GONE);
        }



    }


    /**
     * Returns the left-channel gain of the first record clip starting at inPoint, or -1 when none
     * matches; setAudioClipVolume sets both channels to the same value.
     */
    private float getAudioClipVolume(long inPoint) {
        //获取inPoint 对应的clip 获取音量
        if (m_recordAudioTrack != null) {
            for (int j = 0; j < m_recordAudioTrack.getClipCount(); j++) {
                NvsAudioClip timelineAudioClip = m_recordAudioTrack.getClipByIndex(j);
                if (timelineAudioClip == null) {
                    continue;
                }
                if (timelineAudioClip.getInPoint() == inPoint) {
                    return timelineAudioClip.getVolumeGain().leftVolume;
                }
            }
        }
        return -1;
    }

    /**
     * 播放/暂停
     * */
    private void playVideo() {
        // Any state other than playback starts playback from the current position to the end of
        // the timeline.
        if (getCurrentEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
            long duration = m_timeline.getDuration();
            playVideo(mStreamingContext.getTimelineCurrentPosition(m_timeline), duration);
        } else {
            stopEngine();
        }

    }


    // 播放视频
    public void playVideo(long startTime, long endTime) {
        // The range is given in timeline microseconds; playback callbacks registered in
        // createTimeline report progress and the end.
        mStreamingContext.playbackTimeline(m_timeline, startTime, endTime, 1, true, 0);
    }

    //获取流引擎的状态
    private int getCurrentEngineState() {
        return mStreamingContext.getStreamingEngineState();
    }

    //停止引擎
    public void stopEngine() {
        if (mStreamingContext != null) {
            mStreamingContext.stop();
        }
    }


    /**
     * The gain is changed only when both a map entry and a record clip exist for inPoint; the
     * map's volume is updated together with the clip.
     */
    private void setAudioClipVolume(long inPoint, float result) {
        if (m_recordAudioTrack == null) {
            return;
        }

        RecordAudioInfo recordAudioInfo = m_audioInfoList.get(inPoint);
        for (int i = 0; i < m_recordAudioTrack.getClipCount(); i++) {
            NvsAudioClip clip = m_recordAudioTrack.getClipByIndex(i);
            if (clip == null) {
                continue;
            }

            if (clip.getInPoint() == inPoint  && recordAudioInfo != null && clip != null){
                clip.setVolumeGain(result, result);
                recordAudioInfo.setVolume(result);
                break;
            }
        }
    }

    //设置录音开始按钮状态
    private void setRecordState(boolean begin) {
        // While recording, the stop button is the only record control shown, and it starts
        // disabled until the position callback sees the minimum duration.
        if (begin) {
            recordBeginBtn.setVisibility(View.GONE);
            recordDelBtn.setVisibility(View.GONE);
            recordStopBtn.setVisibility(View.VISIBLE);
            recordFxButton.setVisibility(View.GONE);
            // 到达最小录音时长后可点击
            recordStopBtn.setEnabled(false);
        } else {
            recordBeginBtn.setVisibility(View.VISIBLE);
            recordDelBtn.setVisibility(View.GONE);
            recordStopBtn.setVisibility(View.GONE);
            recordFxButton.setVisibility(View.GONE);
        }


        // Play and effect buttons are disabled while recording so the running playback and the
        // selected segment are not changed underneath it.
        playBtn.setEnabled(!begin);

        recordFxButton.setEnabled(!begin);


        sqView.setEnabled(begin);


        mRecording = begin;

    }




    // 音频特效 start -----------------------------------

    /**
     * 初始化特效Data
     * */
    private void initEffect() {
        // Each Filter name is passed to appendFx as a built-in audio effect name, except "None",
        // which only removes the current effect.
        effectDataList = new ArrayList<>();

        Filter filterNone = new Filter("None",R.drawable.shoot_none,"无音乐");

        Filter filterAudioEcho = new Filter("Audio Echo",R.drawable.shoot_audioecho,"回音");

        Filter filterMaleVoice = new Filter("Male Voice",R.drawable.shoot_malevoice,"男声");

        Filter filterFemaleVoice = new Filter("Female Voice",R.drawable.shoot_femalevoice,"女声");

        Filter filterCartoonVoice = new Filter("Cartoon Voice",R.drawable.shoot_cartoonvoice,"卡通");

        Filter filterFastCartoonVoice = new Filter("Fast Cartoon Voice",R.drawable.shoot_fastcartoonvoice,"极速卡通");

        Filter filterMonsterVoice = new Filter("Monster Voice",R.drawable.shoot_monstervoice,"怪兽");

        Filter filterAudioReverb = new Filter("Audio Reverb",R.drawable.shoot_audioreverb,"混响");

        Filter filterAudioWahwah = new Filter("Audio Wahwah",R.drawable.shoot_audiowahwah,"电音");



        effectDataList.add(filterNone);
        effectDataList.add(filterAudioEcho);
        effectDataList.add(filterMaleVoice);
        effectDataList.add(filterFemaleVoice);
        effectDataList.add(filterCartoonVoice);
        effectDataList.add(filterFastCartoonVoice);
        effectDataList.add(filterMonsterVoice);
        effectDataList.add(filterAudioReverb);
        effectDataList.add(filterAudioWahwah);


        // Items are laid out in a horizontal list with 20 px of space on each side of every item.
        mEffectAdapter = new EffectAdapter(mActivity,effectDataList);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(20);
        effectList.addItemDecoration(itemDecoration);
        effectList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        effectList.setAdapter(mEffectAdapter);

        mEffectAdapter.setmOnChooseListener(new OnChooseListener() {
            @Override
            public void onChooseItem(int position) {

            }

            @Override
            public void onCheckItem(int position) {
                // The effect applies to the selected segment, found in the map by
                // m_curRecordInPoint.
                Filter bean = effectDataList.get(position);
                RecordAudioInfo recordAudioInfo = m_audioInfoList.get(m_curRecordInPoint);

                if (recordAudioInfo == null) {
                    return;
                }

                if (m_recordAudioTrack == null) {
                    return;
                }
                NvsAudioClip curClip = null;

                for (int i = 0; i < m_recordAudioTrack.getClipCount(); i++) {
                    curClip = m_recordAudioTrack.getClipByIndex(i);
                    if (curClip == null) {
                        continue;
                    }

                    if (curClip.getInPoint() == recordAudioInfo.getInPoint()) {
                        break;
                    }
                }

                if (curClip == null) {
                    return;
                }

                // The current effect at index 0 is removed first, so a clip holds at most the one
                // effect chosen here.
                boolean result = curClip.removeFx(0);

                recordAudioInfo.setFxID(bean.getName());

                // The chosen name is stored in the segment's info even for "None", but only real
                // effects are appended to the clip.
                if (!bean.getName().equals("None")) {
                    curClip.appendFx(bean.getName());
                }

                m_isSelectFx = true;

                // Plays just the segment's range so the effect can be heard at once.
                playVideo(recordAudioInfo.getInPoint(), recordAudioInfo.getOutPoint());

            }
        });

    }

    // 音频特效 end -----------------------------------


    //视屏合成
    private void compileVideo() {
        // 合成页面开始可见
        compilePage.setVisibility(View.VISIBLE);
        // 开始合成前停止播放
        if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
            // Playback is stopped before compiling; the whole timeline from 0 to its duration is
            // written to m_compilePath_next.
            stopEngine();
        }
        //开始合成
        mStreamingContext.compileTimeline(m_timeline, 0, m_timeline.getDuration(), m_compilePath_next,
                4, 2, 0);

    }

    /**
     * RecyclerView样式修饰
     * */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int mSpace;

        public SpaceItemDecoration(int space) {
            mSpace = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Each item gets mSpace on both sides, so neighbouring items sit 2 × mSpace apart (40
            // px with the value used in initEffect).
            outRect.left = mSpace;
            outRect.right = mSpace;
        }
    }

}
