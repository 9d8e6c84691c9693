/*
 * Lets the user preview, trim and re-speed a set of recorded video files, then compile them into
 * one MP4 and pass its path to EditNextActivity. On start, initData reads the paths from the
 * intent, builds a 720x1280 timeline with one video track, appends every file, and sets up the
 * thumbnail strip with a draggable span limited to 5 to 60 seconds. Dragging the span changes the
 * first clip's trim points and replays that range, while the speed buttons change every clip's
 * speed and rebuild the strip. The shared streaming context sends playback and compile callbacks
 * here, and once compiling finishes the duration is checked before the next screen opens.
 */
package com.example.module_employees_world.shoot;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.module_employees_world.R;
import com.example.module_employees_world.bean.FinishBean;
import com.example.module_employees_world.common.DensityUtil;
import com.example.module_employees_world.shoot.view.CompileVideo;
import com.example.module_employees_world.shoot.view.LiveWindow;
import com.example.module_employees_world.shoot.view.NvsTimelineEditor;
import com.example.module_employees_world.shoot.view.NvsTimelineTimeSpan;
import com.example.module_employees_world.common.Util;
import com.example.module_employees_world.support.PercentRelativeLayout;
import com.meicam.sdk.NvsAudioResolution;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditActivity extends BaseShootActivity implements NvsStreamingContext.PlaybackCallback, NvsStreamingContext.PlaybackCallback2, NvsStreamingContext.CompileCallback, View.OnClickListener {

    private static final int REQUEST_MEDIA = 100;
    /**
     * Request code checked in onRequestPermissionsResult, so only the answer to the storage
     * request leads to building the output path.
     */
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE = 103;
    private PowerManager pManager;
    private PowerManager.WakeLock mWakeLock;
    LiveWindow mLiveWindow;
    ImageButton ibBack;
    TextView shootNext;
    ImageView slowIndicator;
    Button normalSpeed;

    Button fastSpeed;
    Button moreSlowSpeed;
    Button moreFastSpeed;
    LinearLayout speed;
    NvsTimelineEditor timelineEditor;
    TextView durationTv;
    ImageView verySlowIndicator;
    ImageView standardIndicator;
    ImageView fastIndicator;
    ImageView veryFastIndicator;
    Button slowSpeed;
    PercentRelativeLayout timelineEditorll;
    CompileVideo compileLinearLayout;
    LinearLayout compilePage;
    /* Timeline */
    private NvsStreamingContext m_streamingContext;
    private NvsVideoTrack m_videoTrack;
    /**
     * End of the selected range in microseconds. updateSequenceView sets it to the timeline
     * duration capped at 60000000, the span's out listener moves it, and playVideo plays m_trimOut
     * minus m_trimIn microseconds.
     */
    private long m_trimOut;
    /**
     * Start of the selected range in microseconds. updateSequenceView resets it to 0 and the
     * span's in listener moves it.
     */
    private long m_trimIn;
    private NvsTimeline m_timeline;
    private NvsMultiThumbnailSequenceView m_multiThumbnailSequenceView = null;
    private NvsTimelineTimeSpan m_timelineTimeSpan;

    private long m_currentIn;
    private long m_currentOut;
    private double m_minPerMicroSecond;
    private int m_defaultTotalClipCount = 0;
    /**
     * Absolute path of the MP4 that compileTimeline writes, set by getStorageFilePath. It stays
     * null until that method succeeds once.
     */
    private String m_compilePath;
    /**
     * Built in initData and started only by onCompileFinished, so the finished state stays on
     * screen for 500 ms before moving on.
     */
    private CountDownTimer m_countDownTimer;
    /**
     * While true, scrolling the timeline editor doesn't seek the preview. A touch on the thumbnail
     * strip sets it to false.
     */
    private boolean isPlayState = false;
    /**
     * Message code the handler treats as end of playback, meaning rewind and play again.
     */
    private static final int UPDATE_PLAYSTATE = 2;
    private ArrayList<String> m_arrayPathList;
    private boolean is_activity = false;
    private String draft_id;
    private String is_acitivityID = "";
    private int isFromEdit = 0;

    /**
     * Runs on the thread that created the activity. For UPDATE_PLAYSTATE it scrolls the strip back
     * to the left, seeks to 0 and replays, which makes the preview loop.
     */
    private Handler m_handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case UPDATE_PLAYSTATE: {
                    m_multiThumbnailSequenceView.fullScroll(View.FOCUS_LEFT);
                    seekTimeline(0, 2);
                    playVideo();
                    break;
                }
            }
        }
    };

    /**
     * Packs the launch arguments under the keys that initData reads back. isEdit travels as
     * "come_from" and is later forwarded unchanged to EditNextActivity.
     */
    public static void actionStart(Context context, int isEdit, ArrayList<String> arrayPathList, String draft_id, String is_acitivityID, boolean is_activity) {
        Intent intent = new Intent(context, EditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("videoFilePathArray", arrayPathList);
        bundle.putString("draft_id", draft_id);
        bundle.putString("is_acitivityID", is_acitivityID);
        bundle.putInt("come_from", isEdit);
        bundle.putBoolean("is_activity", is_activity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this sets the window to fullscreen and initializes the
        // streaming context from a licence asset. initData relies on getInstance returning the
        // context created here.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        m_streamingContext = NvsStreamingContext.init(this, "assets:/1569-72-4dc8ade60bf3c131e8e516d56132bf45.lic");
        return R.layout.activity_edit;
    }

    @Override
    protected void setListener() {
        // Scrolling the strip seeks the preview to the scrolled timestamp x, in microseconds, and
        // shows it as the current time, unless isPlayState is set.
        timelineEditor.setOnScrollListener(new NvsTimelineEditor.OnScrollChangeListener() {
            @Override
            public void onScrollX(long x) {
                if (isPlayState) return;
                seekTimeline(x, 2);
                updateCurPlayTime((int) x);
            }
        });
        moreSlowSpeed.setOnClickListener(this);
        slowSpeed.setOnClickListener(this);
        normalSpeed.setOnClickListener(this);
        fastSpeed.setOnClickListener(this);
        moreFastSpeed.setOnClickListener(this);
        ibBack.setOnClickListener(this);
        shootNext.setOnClickListener(this);
        // Returns false so the strip still handles the touch and scrolls. The listener only clears
        // isPlayState.
        m_multiThumbnailSequenceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isPlayState = false;
                return false;
            }
        });
    }

    @Override
    protected void onRestart() {
        // Registers this activity again for compile and playback callbacks on the shared streaming
        // context before the delayed replay.
        m_streamingContext.setCompileCallback(this);
        m_streamingContext.setPlaybackCallback(this);
        m_streamingContext.setPlaybackCallback2(this);
        m_handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Playback restarts on the UI thread after a one-second delay.
                if (m_streamingContext != null) {
                    playVideo();
                }
            }
        }, 1000);

        super.onRestart();
    }

    @Override
    protected void initData() {
        // Reads the extras written by actionStart, then builds the timeline and clips.
        // createTimeline must run before addVideoClip because addVideoClip appends to
        // m_videoTrack. The output path is built only once the storage permission is known.
        Intent intent = getIntent();
        draft_id = intent.getStringExtra("draft_id");
        m_streamingContext = NvsStreamingContext.getInstance();
        m_arrayPathList = intent.getStringArrayListExtra("videoFilePathArray");
        isFromEdit = getIntent().getIntExtra("come_from", 0);
        this.is_activity = intent.getBooleanExtra("is_activity", false);
        is_acitivityID = intent.getStringExtra("is_acitivityID");
        m_streamingContext.setThemeEndingEnabled(false);
        m_multiThumbnailSequenceView = timelineEditor.getMultiThumbnailSequenceView();
        // Runs one 500 ms interval: onTick does nothing and onFinish fires once, after
        // onCompileFinished has shown the finished state.
        m_countDownTimer = new CountDownTimer(500, 500) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                compilePage.setVisibility(View.GONE);
                compileLinearLayout.compileVideoInitState();
                ActivityManager.addActivity(EditActivity.this);
                // Durations are in microseconds, so the compiled timeline must last from 5 to 60
                // seconds inclusive. For example, 4,900,000 fails and shows the toast, while
                // 60,000,000 passes. The extras forward the output path and the draft and activity
                // values received from actionStart.
                if (m_timeline.getDuration() <= 60000000 && m_timeline.getDuration() >= 5000000) {
                    startActivity(new Intent(EditActivity.this, EditNextActivity.class)
                            .putExtra("m_compilePath", m_compilePath)
                            .putExtra("draft_id", draft_id)
                            .putExtra("is_activity", is_activity)
                            .putExtra("is_acitivityID", is_acitivityID)
                            .putExtra("come_from", isFromEdit)
                    );
                } else {
                    // The toast says the video must be longer than 5 seconds and shorter than 60
                    // seconds, and the user stays on this screen.
                    Toast.makeText(EditActivity.this, "视频需大于5秒，小于60秒", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Starts the compile view at 0 before any compile runs.
        compileLinearLayout.updateCompileProgress(0);
        createTimeline();
        addVideoClip();
        // Below Android M the permission is granted at install time, so the path is built at once.
        // On M and later, a missing grant defers it to onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                getStorageFilePath();
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE);
            }
        } else {
            getStorageFilePath();
        }
    }

    @Override
    protected void initView() {
        mLiveWindow = (LiveWindow) findViewById(R.id.mLiveWindow);
        ibBack = (ImageButton) findViewById(R.id.ib_back);
        shootNext = (TextView) findViewById(R.id.shoot_next);
        moreSlowSpeed = (Button) findViewById(R.id.more_slow_speed);
        verySlowIndicator = (ImageView) findViewById(R.id.very_slow_indicator);
        slowSpeed = (Button) findViewById(R.id.slow_speed);
        slowIndicator = (ImageView) findViewById(R.id.slow_indicator);
        normalSpeed = (Button) findViewById(R.id.normal_speed);
        standardIndicator = (ImageView) findViewById(R.id.standard_indicator);
        fastSpeed = (Button) findViewById(R.id.fast_speed);
        fastIndicator = (ImageView) findViewById(R.id.fast_indicator);
        moreFastSpeed = (Button) findViewById(R.id.more_fast_speed);
        veryFastIndicator = (ImageView) findViewById(R.id.very_fast_indicator);
        speed = (LinearLayout) findViewById(R.id.speed);
        durationTv = (TextView) findViewById(R.id.durationTv);
        timelineEditor = (NvsTimelineEditor) findViewById(R.id.timelineEditor);
        timelineEditorll = (PercentRelativeLayout) findViewById(R.id.timelineEditorll);
        compileLinearLayout = (CompileVideo) findViewById(R.id.compileLinearLayout);
        compilePage = (LinearLayout) findViewById(R.id.compilePage);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;

        // Only a granted first result for the storage request builds the path. A denial leaves
        // m_compilePath as it was, though compileVideo calls getStorageFilePath again anyway.
        if (grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                requestCode == REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE) {
            getStorageFilePath();
        }
    }

    /**
     * Passes the timestamp in microseconds and the show mode straight to the streaming context.
     * Every caller here passes mode 2.
     */
    private void seekTimeline(long timestamp, int seekShowMode) {
        m_streamingContext.seekTimeline(m_timeline, timestamp, 1, seekShowMode);
    }

    private void createTimeline() {
        // Set the editing resolution
        NvsVideoResolution videoEditRes = new NvsVideoResolution();
        // Portrait 720x1280 frames with square pixels, 25 fps and 48 kHz stereo audio form the
        // editing format. The live preview and the compile both use this timeline.
        videoEditRes.imageWidth = 720;
        videoEditRes.imageHeight = 1280;
        videoEditRes.imagePAR = new NvsRational(1, 1);
        // Set the editing frame rate
        NvsRational videoFps = new NvsRational(25, 1);
        NvsAudioResolution audioEditRes = new NvsAudioResolution();
        audioEditRes.sampleRate = 48000;
        audioEditRes.channelCount = 2;
        //Create timeline
        m_timeline = m_streamingContext.createTimeline(videoEditRes, videoFps, audioEditRes);
        // If the timeline can't be created, nothing is connected and m_videoTrack stays null.
        if (m_timeline == null)
            return;
        // Binds the preview view to this timeline, so seeks and playback render there.
        m_streamingContext.connectTimelineWithLiveWindow(m_timeline, mLiveWindow);

        m_streamingContext.setCompileCallback(this);
        m_streamingContext.setPlaybackCallback(this);
        m_streamingContext.setPlaybackCallback2(this);
        // The single video track that addVideoClip fills and changeSpeed walks.
        m_videoTrack = m_timeline.appendVideoTrack();
        if (m_videoTrack == null) {
            return;
        }
    }

    /**
     * Appends each path in list order to the one track, so the clips play back to back. A file
     * that can't be appended shows a toast with its path and is skipped. The duration and the
     * strip then reflect only the clips that were added.
     */
    private void addVideoClip() {
        //add video clip

        for (int i = 0; i < m_arrayPathList.size(); i++) {
            String fileName = m_arrayPathList.get(i);
            NvsVideoClip clip = m_videoTrack.appendClip(fileName);
            if (clip == null) {
                Toast.makeText(this, "视频片段错误" + fileName, Toast.LENGTH_LONG).show();
            }
        }
        updateTotalDuration();
        updateSequenceView();
    }

    private void updateTotalDuration() {
        long duration = m_timeline.getDuration();
        // Shows the whole timeline length, rounded to whole seconds by formatTimeStrWithUs. For
        // example, 12,600,000 µs becomes 13.1, so 13 seconds, shown as "00:13".
        durationTv.setText("已选择" + formatTimeStrWithUs((int) duration) + "s");
    }

    private void updateCurPlayTime(int curTime) {
        durationTv.setText("已选择" + formatTimeStrWithUs(curTime) + "s");
    }

    NvsVideoClip videoClip;

    /**
     * Resets the selection to the whole timeline and rebuilds the thumbnail strip and the
     * draggable span. It is called once after the clips are added and again after each speed
     * change. It returns false when the first clip is missing, and true otherwise.
     */
    private boolean updateSequenceView() {
        m_currentIn = m_trimIn = 0;
        if (m_timeline == null && m_videoTrack == null)
            return false;

        m_trimOut = m_timeline.getDuration();

        ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> thumbnailSequenceDescArray = new ArrayList<>();
        // Only the first clip and the first path feed the strip and the trim listeners, so trims
        // act on that clip.
        videoClip = m_videoTrack.getClipByIndex(0);
        if (videoClip == null)
            return false;

        NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc demo = new NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc();
        demo.mediaFilePath = m_arrayPathList.get(0);

        long clipTrimIn = m_trimIn;
        long clipTrimOut = m_trimOut;
        long clipInPoint = videoClip.getInPoint();
        long clipOutPoint = videoClip.getOutPoint();

        demo.trimIn = clipTrimIn;
        demo.trimOut = clipTrimOut;
        demo.inPoint = clipInPoint;
        demo.outPoint = clipOutPoint;
        demo.stillImageHint = false;
        thumbnailSequenceDescArray.add(demo);

        // The span can't exceed 60 s. A 90,000,000 µs timeline gives m_trimOut = 60,000,000, so
        // the first selection is the first minute.
        long maxTimeSpanDurationUs = 60000000;
        if (m_trimOut > maxTimeSpanDurationUs)
            m_trimOut = maxTimeSpanDurationUs;
        m_currentOut = m_trimOut;

        Util.dip2px(this, 15.0F);
        // The strip width is the screen width minus a 16 dp margin on each side. On a 1080 px
        // screen with 48 px margins it is 984 px. For m_trimOut = 30,000,000 µs that gives 984 /
        // 30,000,000 ≈ 0.0000328 px per µs, so the selected range fills the strip.
        int totalDistanceWidth = Util.getScreenWidth(this) - DensityUtil.dip2px(this, 16) * 2;
        int quileTotalClipCount = 3;
        // A third of the strip width, so m_minPerMicroSecond is the scale at which one third of
        // the strip covers the selected range.
        double quileSize = totalDistanceWidth / (double) quileTotalClipCount;
        m_minPerMicroSecond = quileSize / m_trimOut;
        timelineEditor.setPixelPerMicrosecond((double) totalDistanceWidth / (double) m_trimOut);
        timelineEditor.initTimelineEditor(thumbnailSequenceDescArray, m_timeline.getDuration());
        // The span starts out covering m_trimIn to m_trimOut, and drags are limited to between 5 s
        // and 60 s by the two setters below.
        m_timelineTimeSpan = timelineEditor.addTimeSpan(m_timeline.getDuration(), m_trimIn, m_trimOut, false);
        long minTimeSpanDurationUs = 5000000; //5s
        m_timelineTimeSpan.setMinDraggedTimeSpanDuration(minTimeSpanDurationUs);
        m_timelineTimeSpan.setMaxDraggedTimeSpanDuration(maxTimeSpanDurationUs);
        m_defaultTotalClipCount = m_videoTrack.getClipCount();

        // Moving the left edge updates the label from the new start and the current end before
        // storing the start. It then applies both trim points to the first clip and replays.
        m_timelineTimeSpan.setOnChangeListener(new NvsTimelineTimeSpan.OnTrimInChangeListener() {
            @Override
            public void onChange(long timeStamp, boolean isDragEnded) {
                updateTrimDuration(timeStamp, m_trimOut);
                m_trimIn = timeStamp;
                videoClip.changeTrimInPoint(m_trimIn, false);
                videoClip.changeTrimOutPoint(m_trimOut, false);
                playVideo();
            }
        });
        // The right edge works the same way: the label uses the stored start and the new end, then
        // the clip is trimmed and replayed.
        m_timelineTimeSpan.setOnChangeListener(new NvsTimelineTimeSpan.OnTrimOutChangeListener() {
            @Override
            public void onChange(long timeStamp, boolean isDragEnded) {
                updateTrimDuration(m_trimIn, timeStamp);
                m_trimOut = timeStamp;
                videoClip.changeTrimInPoint(m_trimIn, false);
                videoClip.changeTrimOutPoint(m_trimOut, false);
                playVideo();
            }
        });
        return true;
    }

    /**
     * Shows the span length as end minus start. For example, 35,000,000 − 5,000,000 = 30,000,000
     * µs, shown as "00:30".
     */
    private void updateTrimDuration(long trimInDuration, long trimOutDuration) {
        long duration = trimOutDuration - trimInDuration;
        durationTv.setText("已选择" + formatTimeStrWithUs(duration) + "s");
    }

    private void playVideo() {
        // Plays only the current trim range, so a drag is previewed at once. The drag listeners have
        // already trimmed the clip, so that range starts at 0 on the timeline.
        m_streamingContext.playbackTimeline(m_timeline, 0, m_trimOut - m_trimIn, 1, true, 0);
    }

    //获取存储路径
    public void getStorageFilePath() {
        // The output folder sits under external storage. If it neither exists nor can be created,
        // the method returns and m_compilePath keeps its previous value.
        File dirFile = new File(Environment.getExternalStorageDirectory(), "Douyin" +
                File.separator + "Compile");
        if (!dirFile.exists() && !dirFile.mkdirs()) {
            return;
        }

        // The file name is the current time formatted as yyyyMMddHHmmss plus .mp4. Two calls
        // within the same second therefore get the same name, and an existing file with that name
        // is deleted first.
        String captureFilePath = getCharacterAndNumber() + ".mp4";
        File m_captureFile = new File(dirFile, captureFilePath);
        if (m_captureFile.exists()) {
            m_captureFile.delete();
        }
        m_compilePath = m_captureFile.getAbsolutePath();
    }

    private String formatTimeStrWithUs(long us) {
        // Adding 0.5 before truncating rounds to the nearest second. 65,400,000 µs gives 65.9, so
        // 65 s, shown as "01:05". 3,725,000,000 µs gives 3725 s, which is 1 h 2 min 5 s, shown as
        // "01:02:05". Hours appear only from one whole hour upward.
        int second = (int) (us / 1000000.0 + 0.5);
        int hour = second / 3600;
        int minute = second % 3600 / 60;
        second = second % 60;

        int signum = Long.signum(us);
        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            return String.format("%02d:%02d", minute, second);
        }
    }

    @Override
    protected void onResume() {
        // Resumes the preview of the selected range each time the activity returns to the
        // foreground.
        playVideo();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The null check matters because destroy_2 clears the context on back press, before the
        // activity pauses.
        if (m_streamingContext != null) {
            m_streamingContext.stop();
        }
        super.onPause();
    }

    @Override
    public void onPlaybackEOF(NvsTimeline nvsTimeline) {
        // End of playback is handed to a new thread, which posts to m_handler, which then sends
        // UPDATE_PLAYSTATE. The replay itself therefore runs on the handler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                m_handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Message m = new Message();
                        m.what = UPDATE_PLAYSTATE;
                        m_handler.sendMessage(m);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onPlaybackStopped(NvsTimeline nvsTimeline) {

    }

    private void resetUIState() {
        seekTimeline(0, 2);
    }

    /**
     * Builds a fresh output path, shows the compile page, stops any running playback, then
     * compiles the whole timeline into that path with the trims and speeds already applied to its
     * clips. Progress, success and failure arrive through the compile callbacks below.
     */
    private void compileVideo() {
        getStorageFilePath();
        compilePage.setVisibility(View.VISIBLE);
        int videoResolutionGrade = 4;
        int videoBitrateGrade = 2;
        // The engine is stopped only when it is in the playback state.
        if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
            stopEngine();
        }
        m_streamingContext.compileTimeline(m_timeline, 0, m_timeline.getDuration(), m_compilePath,
                videoResolutionGrade, videoBitrateGrade, 0);
    }

    private void stopEngine() {
        if (m_streamingContext != null)
            m_streamingContext.stop();
    }

    private int getCurrentEngineState() {
        return m_streamingContext.getStreamingEngineState();
    }

    @Override
    public void onBackPressed() {
        // Removes the timeline from the shared context and drops the reference before leaving.
        // onPause and the onRestart runnable check for null for this reason.
        destroy_2();
        super.onBackPressed();
    }

    private void destroy_2() {
        m_streamingContext.removeTimeline(m_timeline);
        m_streamingContext = null;
    }

    @Override
    public void onCompileProgress(NvsTimeline nvsTimeline, int progress) {
        compileLinearLayout.updateCompileProgress(progress);
    }

    @Override
    public void onCompileFinished(NvsTimeline nvsTimeline) {
        // Shows the finished state. The 500 ms timer then hides the page and opens the next
        // screen.
        compileLinearLayout.compileVideoFinishState();
        m_countDownTimer.start();
    }

    @Override
    public void onCompileFailed(NvsTimeline nvsTimeline) {
        // On failure the compile page is hidden and the view reset, so the user can tap next
        // again.
        compilePage.setVisibility(View.GONE);
        compileLinearLayout.compileVideoInitState();
    }

    @Override
    public void onClick(View v) {
        // Next applies the current trim points to the first clip with true before compiling, while
        // the drag listeners pass false.
        if (v.getId() == R.id.shoot_next) {
            videoClip.changeTrimInPoint(m_trimIn, true);
            videoClip.changeTrimOutPoint(m_trimOut, true);
            compileVideo();
        } else if (v.getId() == R.id.ib_back) {
            finish();
        } else if (v.getId() == R.id.more_fast_speed) {
            moreSlowSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
            slowSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
            normalSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
            fastSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
            moreFastSpeed.setTextColor(getResources().getColor(R.color.FF696969));
            verySlowIndicator.setVisibility(View.INVISIBLE);
            slowIndicator.setVisibility(View.INVISIBLE);
            standardIndicator.setVisibility(View.INVISIBLE);
            fastIndicator.setVisibility(View.INVISIBLE);
            veryFastIndicator.setVisibility(View.VISIBLE);
            changeSpeed(1.5);
        } else if (v.getId() == R.id.fast_speed) {
            moreSlowSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
            slowSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
            normalSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
            fastSpeed.setTextColor(getResources().getColor(R.color.FF696969));
            moreFastSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
            verySlowIndicator.setVisibility(View.INVISIBLE);
            slowIndicator.setVisibility(View.INVISIBLE);
            standardIndicator.setVisibility(View.INVISIBLE);
            fastIndicator.setVisibility(View.VISIBLE);
            veryFastIndicator.setVisibility(View.INVISIBLE);
            changeSpeed(1.25);
        } else if (v.getId() == R.id.normal_speed) {
            moreSlowSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
            slowSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
            normalSpeed.setTextColor(getResources().getColor(R.color.FF696969));
            fastSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
            moreFastSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
            verySlowIndicator.setVisibility(View.INVISIBLE);
            slowIndicator.setVisibility(View.INVISIBLE);
            standardIndicator.setVisibility(View.VISIBLE);
            fastIndicator.setVisibility(View.INVISIBLE);
            veryFastIndicator.setVisibility(View.INVISIBLE);
            changeSpeed(1);
        } else if (v.getId() == R.id.slow_speed) {
            moreSlowSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
            slowSpeed.setTextColor(getResources().getColor(R.color.FF696969));
            normalSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
            fastSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
            moreFastSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
            verySlowIndicator.setVisibility(View.INVISIBLE);
            slowIndicator.setVisibility(View.VISIBLE);
            standardIndicator.setVisibility(View.INVISIBLE);
            fastIndicator.setVisibility(View.INVISIBLE);
            veryFastIndicator.setVisibility(View.INVISIBLE);
            changeSpeed(0.75);
        } else if (v.getId() == R.id.more_slow_speed) {
            moreSlowSpeed.setTextColor(getResources().getColor(R.color.FF696969));
            slowSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
            normalSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
            fastSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
            moreFastSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
            verySlowIndicator.setVisibility(View.VISIBLE);
            slowIndicator.setVisibility(View.INVISIBLE);
            standardIndicator.setVisibility(View.INVISIBLE);
            fastIndicator.setVisibility(View.INVISIBLE);
            veryFastIndicator.setVisibility(View.INVISIBLE);
            changeSpeed(0.5);
        }
    }

    /**
     * Applies the playback speed to every clip and restarts playback.
     *
     * @param speed speed factor, 1 is normal speed
     */
    public void changeSpeed(double speed) {
        for (int i = 0; i < m_videoTrack.getClipCount(); i++) {
            NvsVideoClip clip = m_videoTrack.getClipByIndex(i);
            clip.changeSpeed(speed, true);
        }
        // Rewinds to 0, then plays from the position read back after that seek to the end of the
        // re-timed timeline. The label and the strip are then rebuilt, which also resets the
        // selection to start at 0 and end at the new duration capped at 60 s.
        resetUIState();
        long position = m_streamingContext.getTimelineCurrentPosition(m_timeline);
        m_streamingContext.playbackTimeline(m_timeline, position, m_timeline.getDuration(), 1, true, 0);
        updateTotalDuration();
        updateSequenceView();
    }

    @Override
    public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long l) {

    }

    @Override
    public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {

    }

    /**
     * Timestamp string that getStorageFilePath uses as the file name, formatted in the device's
     * default time zone.
     */
    protected String getCharacterAndNumber() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String nowTime = formatter.format(date);
        return nowTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers with EventBus here and unregisters in onDestroy, so closeActivity receives
        // events only while the activity exists.
        super.onCreate(savedInstanceState);
        //注册
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //订阅方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(FinishBean finishBean) {
        // Any FinishBean posted on the default bus closes this screen, delivered on the main
        // thread.
        EditActivity.this.finish();
    }
}
