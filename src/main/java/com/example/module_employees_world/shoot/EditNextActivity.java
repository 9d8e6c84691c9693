/*
 * Lets the user edit one recorded video before publishing it. The file at m_compilePath is placed
 * on an NvsStreamingContext timeline with one video track and one audio track. The LiveWindow
 * previews it in a loop, and a thumbnail strip carries a draggable trim span. Bottom-bar panels
 * apply a built-in video filter at video-clip fx slot 1, apply a voice effect through a re-added
 * audio clip, or trim the clip; each panel has confirm and cancel. The subtitle and dubbing
 * screens return a new path, which rebuilds the timeline from scratch. Next compiles the timeline
 * with a watermark to a timestamped mp4, registers it with the media store, and after a 500 ms
 * timer either finishes or opens the topic screen.
 */
package com.example.module_employees_world.shoot;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.module_employees_world.R;
import com.example.module_employees_world.activity.send.NVideoTopicActivity;
import com.example.module_employees_world.bean.FinishBean;
import com.example.module_employees_world.common.DensityUtil;
import com.example.module_employees_world.config.EmployeesConfig;
import com.example.module_employees_world.shoot.adapter.EffectAdapter;
import com.example.module_employees_world.shoot.adapter.FilterAdapter;
import com.example.module_employees_world.shoot.adapter.OnChooseListener;
import com.example.module_employees_world.shoot.record.EditRecordActivity;
import com.example.module_employees_world.shoot.view.CompileVideo;
import com.example.module_employees_world.shoot.view.LiveWindow;
import com.example.module_employees_world.shoot.view.MultiSequenceViewPlus;
import com.example.module_employees_world.shoot.view.NvsTimelineEditor;
import com.example.module_employees_world.shoot.view.NvsTimelineTimeSpan;
import com.example.module_employees_world.common.Util;
import com.example.module_employees_world.support.PercentLinearLayout;
import com.meicam.sdk.NvsAudioClip;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsCaptureVideoFx;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;
import com.wb.baselib.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the engine's playback and compile callbacks itself; createTimeline and onRestart
 * register this instance with the streaming context, and onClick and onChooseItem/onCheckItem
 * serve all buttons and both lists.
 */
public class EditNextActivity extends BaseShootActivity implements NvsStreamingContext.PlaybackCallback, NvsStreamingContext.PlaybackCallback2,
        NvsStreamingContext.CompileCallback,View.OnClickListener, OnChooseListener {
    LiveWindow mLiveWindow;
    ImageButton ibBack;
    TextView idTitle;
    TextView shootNext;
    PercentLinearLayout shootSoundLL;
    PercentLinearLayout shootTailorLL;
    PercentLinearLayout shootFilterLL;
    RecyclerView filterList;
    ImageView shootFfinsh;
    ImageView shootFchoose;
    PercentLinearLayout showFilterLL;
    TextView clipEditTotalDuaration;
    NvsTimelineEditor timelineEditor;
    ImageView shootFfinshTailor;
    ImageView shootFchooseTailor;
    PercentLinearLayout showTailorLL;
    RecyclerView effectList;
    ImageView shootSfinsh;
    ImageView shootSchoose;
    PercentLinearLayout showEffectLL;
    CompileVideo compileLinearLayout;
    LinearLayout compilePage;
    TextView idTitleMy;
    TextView shootNextMy;
    PercentLinearLayout shootSubtitlesLL;
    PercentLinearLayout shootdubLL;
    /**
     * Message code that EditHandler maps to playVideo; onPlaybackEOF posts it so the trimmed range
     * loops.
     */
    private static final int MESSAGE_UPDATEPLAYSTATE = 1;
    /**
     * Shared request code for both the subtitle and dubbing screens, so onActivityResult treats a
     * result from either the same way: it rebuilds the timeline from the returned path.
     */
    private static final int REQUESTCAPTIONSTYLE = 0x67;

    /**
     * Holds the activity through a WeakReference so that pending loop messages do not keep a
     * destroyed activity alive.
     */
    private EditHandler m_handler = new EditHandler(this);
    private NvsStreamingContext m_streamingContext;
    private NvsTimeline m_timeline;
    private NvsVideoTrack m_videoTrack;
    private NvsAudioTrack m_audioTrack;
    /**
     * Both are derived in initSequenceView from the usable screen width divided by the clip's
     * trim-out length; the first is one third of the second.
     */
    private double m_minPerMicroSecond, mPixelPerMicrosecond;
    /**
     * m_compilePath is the source being edited and is replaced after subtitle or dubbing returns;
     * m_compilePath_next is the export target built by getStorageFilePath.
     */
    private String m_compilePath,m_compilePath_next;
    private PowerManager.WakeLock mWakeLock;
    private PowerManager pManager;
    private FilterAdapter mFilterAdapter;
    private EffectAdapter mEffectAdapter;
    private NvsTimelineTimeSpan m_timelineTimeSpan;
    NvsClip curClip;
    private ArrayList<Filter> filterDataList;
    private ArrayList<Filter> effectDataList;
    /**
     * Names of the applied filter and voice effect; filterChoose and onCheckItem return early when
     * the same name is chosen again, so repeated taps do not rebuild fx or restart playback.
     */
    private String m_currentFxName = "None";
    private String m_currentEfName = "None";
    protected NvsCaptureVideoFx m_filterFx = null;
    private long m_trimIn = 0;
    /**
     * tempIn/tempOut hold the range being dragged. m_trimIn/m_trimOut hold the last confirmed
     * range, restored on cancel.
     */
    private long m_currentIn, m_currentOut,tempIn=0,tempOut, m_trimOut;
    private MultiSequenceViewPlus m_multiThumbnailSequenceView = null;
    /**
     * Set when Next is pressed and cleared in the post-compile timer's onFinish.
     */
    private boolean isnext = false;
    private String comeFrom="";
    /**
     * Adapter position saved when the filter panel is confirmed; cancelling resets to position 0
     * instead of this value.
     */
    private int lastFilterChoose=0;
    @Override
    protected int getLayoutId() {
        // Goes fullscreen and initialises the streaming context with a licence file from assets
        // before the layout id is returned, so m_streamingContext exists before initData builds a
        // timeline.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        m_streamingContext = NvsStreamingContext.init(this, "assets:/1569-72-4dc8ade60bf3c131e8e516d56132bf45.lic");
        return R.layout.activity_edit_next;
    }

    @Override
    protected void setListener() {
        // mFilterAdapter is created in initFilter, so this needs initData to have run already; a
        // null adapter would throw here.
        mFilterAdapter.setmOnChooseListener(this);
        shootFilterLL.setOnClickListener(this);
        shootFchoose.setOnClickListener(this);
        shootFfinsh.setOnClickListener(this);
        shootFchooseTailor.setOnClickListener(this);
        shootTailorLL.setOnClickListener(this);
        shootNext.setOnClickListener(this);
        shootSoundLL.setOnClickListener(this);
        shootSfinsh.setOnClickListener(this);
        showEffectLL.setOnClickListener(this);
        shootFfinshTailor.setOnClickListener(this);
        shootSchoose.setOnClickListener(this);
        ibBack.setOnClickListener(this);
        shootdubLL.setOnClickListener(this);
        shootSubtitlesLL.setOnClickListener(this);
        // Returning false leaves every touch on the thumbnail strip to the view's own handling,
        // including trim-span dragging and scrolling.
        m_multiThumbnailSequenceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        idTitleMy.setOnClickListener(this);
        shootNextMy.setOnClickListener(this);
    }

    /**
     * Launch extras: draft id and activity flags are forwarded to the subtitle, dubbing and info
     * screens; isFromEdit == 1 makes a finished export simply finish instead of opening the topic
     * screen.
     */
    private String draft_id;
    private boolean is_activity =false;
    private String is_acitivityID="";
    private int isFromEdit=0;
    @Override
    protected void initData() {
        Intent intent = getIntent();
        m_streamingContext.setThemeEndingEnabled(false);
        m_streamingContext.removeTimeline(m_timeline);
        m_compilePath = intent.getStringExtra("m_compilePath");
        draft_id = intent.getStringExtra("draft_id");
        comeFrom = intent.getStringExtra("comeFrom");
        isFromEdit = getIntent().getIntExtra("come_from",0);
        is_activity = intent.getBooleanExtra("is_activity",false);
        is_acitivityID = intent.getStringExtra("is_acitivityID");
        this.m_multiThumbnailSequenceView = timelineEditor.getMultiThumbnailSequenceView();
        String isMy = intent.getStringExtra("comeACt");
        // comeACt == "my" swaps in the alternate title and Next views; both Next ids reach the
        // same compile branch in onClick.
        if("my".equals(isMy)){
            idTitleMy.setVisibility(View.VISIBLE);
            shootNextMy.setVisibility(View.VISIBLE);
            idTitle.setVisibility(View.GONE);
            shootNext.setVisibility(View.GONE);
        }else {
            idTitleMy.setVisibility(View.GONE);
            shootNextMy.setVisibility(View.GONE);
            idTitle.setVisibility(View.VISIBLE);
            shootNext.setVisibility(View.VISIBLE);
        }

        getStorageFilePath();
        initFilter();
        initEffect();
        try {
            createTimeline();
        } catch (IOException e) {
            e.printStackTrace();
        }
        addVideoClip();
        initSequenceView(m_compilePath);
        updateSequenceView();
        // The label starts with the full timeline length; updateTrimDuration rewrites it while the
        // span is dragged.
        clipEditTotalDuaration.setText("已选择"+formatTimeStrWithUs(m_timeline.getDuration())+"s");
    }

    @Override
    protected void initView() {
        mLiveWindow = (LiveWindow) findViewById(R.id.mLiveWindow);
        ibBack = (ImageButton) findViewById(R.id.ib_back);
        idTitle = (TextView) findViewById(R.id.id_title);
        shootNext = (TextView) findViewById(R.id.shoot_next);
        shootSoundLL = (PercentLinearLayout) findViewById(R.id.shootSoundLL);
        shootTailorLL = (PercentLinearLayout) findViewById(R.id.shootTailorLL);
        shootFilterLL = (PercentLinearLayout) findViewById(R.id.shootFilterLL);
        filterList = (RecyclerView) findViewById(R.id.filterList);
        shootFfinsh = (ImageView) findViewById(R.id.shootFfinsh);
        shootFchoose = (ImageView) findViewById(R.id.shootFchoose);
        showFilterLL = (PercentLinearLayout) findViewById(R.id.showFilterLL);
        clipEditTotalDuaration = (TextView) findViewById(R.id.clipEdit_totalDuaration);
        timelineEditor = (NvsTimelineEditor) findViewById(R.id.timelineEditor);
        shootFfinshTailor = (ImageView) findViewById(R.id.shootFfinshTailor);
        shootFchooseTailor = (ImageView) findViewById(R.id.shootFchooseTailor);
        showTailorLL = (PercentLinearLayout) findViewById(R.id.showTailorLL);
        effectList = (RecyclerView) findViewById(R.id.effectList);
        shootSfinsh = (ImageView) findViewById(R.id.shootSfinsh);
        shootSchoose = (ImageView) findViewById(R.id.shootSchoose);
        showEffectLL = (PercentLinearLayout) findViewById(R.id.showEffectLL);//音效栏的选择框
        compileLinearLayout = (CompileVideo) findViewById(R.id.compileLinearLayout);
        compilePage = (LinearLayout) findViewById(R.id.compilePage);
        idTitleMy = (TextView) findViewById(R.id.id_title_my);
        shootNextMy = (TextView) findViewById(R.id.shoot_next_my);
        shootSubtitlesLL = (PercentLinearLayout) findViewById(R.id.shootSubtitlesLL);
        shootdubLL = (PercentLinearLayout) findViewById(R.id.shootdubLL);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void createTimeline() throws IOException {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The returned file info is not kept; the output size comes only from the fixed values or
        // the screen width chosen below.
        m_streamingContext.getAVFileInfo(m_compilePath);

        NvsVideoResolution vra = new NvsVideoResolution();
        // Default output is 720x1280. For type "harmony" the width follows the screen and the
        // height keeps the 9:16 ratio: a 1080 px wide screen gives 1080x1920.
        if (!"harmony".equals(getIntent().getStringExtra("type"))) {
            vra.imageWidth = 720;
            vra.imageHeight = 1280;
        } else {
            vra.imageWidth = dm.widthPixels;
            vra.imageHeight = dm.widthPixels * 1280 / 720;
        }
        vra.imagePAR = new NvsRational(1, 1);

        // 25 fps video with 48 kHz stereo audio.
        NvsRational vfr = new NvsRational(25, 1);
        NvsAudioResolution nAr = new NvsAudioResolution();
        nAr.sampleRate = 48000;
        nAr.channelCount = 2;
        m_timeline = m_streamingContext.createTimeline(vra, vfr, nAr);
        // If the engine refuses the timeline, tracks and callbacks are never set up; later calls
        // that use m_videoTrack would then fail.
        if (m_timeline == null)
            return;
        mLiveWindow.clearVideoFrame();
        // Callbacks are registered only once a timeline exists, so compile and playback events
        // report against this timeline.
        m_streamingContext.connectTimelineWithLiveWindow(m_timeline, mLiveWindow);
        m_streamingContext.setCompileCallback(this);
        m_streamingContext.setPlaybackCallback(this);
        m_streamingContext.setPlaybackCallback2(this);
        m_videoTrack = m_timeline.appendVideoTrack();
        m_audioTrack = m_timeline.appendAudioTrack();
        if (m_videoTrack == null)
            return;
    }

    private void addVideoClip() {
        // Appends the whole source file as the only video clip; on failure a toast shows the path
        // and m_videoTrack stays empty.
        NvsVideoClip mvideoClip = m_videoTrack.appendClip(m_compilePath);
        if (mvideoClip == null) {
            Toast.makeText(this, "视频片段错误" + m_compilePath, Toast.LENGTH_LONG).show();
            return;
        }
    }

    private void initSequenceView(String path) {
        // Builds one thumbnail descriptor that mirrors clip 0's trim and timeline range, so the
        // strip covers exactly the loaded clip.
        ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> thumbnailSequenceDescArray = new ArrayList<>();
        curClip = m_videoTrack.getClipByIndex(0);
        NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc desc = new NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc();
        desc.mediaFilePath = path;
        desc.trimIn = curClip.getTrimIn();
        desc.trimOut = curClip.getTrimOut();
        desc.inPoint = curClip.getInPoint();
        desc.outPoint = curClip.getOutPoint();
        desc.stillImageHint = false;
        thumbnailSequenceDescArray.add(desc);
        // The dragged range starts as the clip's full trim range, and m_trimOut is reset to the
        // timeline length, so cancelling a trim before any confirm restores the full clip.
        tempIn = curClip.getTrimIn();
        tempOut = tempOut = curClip.getTrimOut();
        m_trimOut = m_timeline.getDuration();
        int screenWidth = Util.getScreenWidth(this);
        int padding = DensityUtil.dip2px(this, 16);
        // Pixel scale maps the full clip onto the screen width minus 16 dp on each side. For
        // example, a 1080 px screen at 3x density leaves 1080 − 96 = 984 px; a 15,000,000 µs clip
        // then gives 984 / 15e6 ≈ 6.56e-5 px per µs, and the first value is a third of that.
        m_minPerMicroSecond = (double) 1 / 3 * (screenWidth - 2 * padding) / tempOut;
        //每微秒占多少像素
        mPixelPerMicrosecond = (screenWidth - 2 * padding) / (double) tempOut;
        timelineEditor.setPixelPerMicrosecond(mPixelPerMicrosecond);
        //初始化timelineEditor
        timelineEditor.initTimelineEditor(thumbnailSequenceDescArray, m_timeline.getDuration());
        //添加TimeSpan
        m_timelineTimeSpan = timelineEditor.addTimeSpan(m_timeline.getDuration(), tempIn, tempOut, false);

        // Span limits are in microseconds: the selection cannot be dragged shorter than 5 s or
        // longer than 60 s, which keeps the 61 s check on Next reachable after trimming.
        m_timelineTimeSpan.setMinDraggedTimeSpanDuration(5000000);
        m_timelineTimeSpan.setMaxDraggedTimeSpanDuration(60000000);
    }

    /**
     * Attaches the trim-in and trim-out drag listeners. Each one updates the duration label,
     * stores the new edge in tempIn/tempOut, and retrims the clip without confirming. While
     * dragging it seeks the preview to the moving edge; on release it plays the selected range. It
     * always returns true.
     */
    private boolean updateSequenceView() {
        m_timelineTimeSpan.setOnChangeListener((NvsTimelineTimeSpan.OnTrimInChangeListener) (currentPoint, endChanged) -> {
            long dur = currentPoint;
            // The label is updated before tempIn is assigned, so it already shows the new length,
            // e.g. dragging in to 3,000,000 with tempOut 18,000,000 shows 15 s.
            updateTrimDuration(dur, tempOut);
            tempIn = dur;
            // Both edges are re-applied so the clip always matches the full tempIn..tempOut pair,
            // whichever side moved.
            curClip.changeTrimInPoint(tempIn, false);
            curClip.changeTrimOutPoint(tempOut, false);
            if (endChanged) {
                resetUIState(tempIn, tempOut);
            } else {
                seekTimeline(dur, 2);
            }
        });

        m_timelineTimeSpan.setOnChangeListener(new NvsTimelineTimeSpan.OnTrimOutChangeListener() {

            @Override
            public void onChange(long currentPoint, boolean dragEnd) {
                updateTrimDuration(tempIn, currentPoint);
                tempOut = currentPoint;
                curClip.changeTrimInPoint(tempIn, false);
                curClip.changeTrimOutPoint(tempOut, false);
                if (dragEnd) {
                    resetUIState(tempIn, tempOut);
                } else {
                    seekTimeline(currentPoint, 2);
                }
            }
        });
        return true;
    }
    /**
     * Plays the clip's timeline range, from its in point to its out point; EditHandler calls this
     * at each EOF, so the preview loops.
     */
    private void playVideo() {
        m_streamingContext.playbackTimeline(m_timeline, curClip.getInPoint(), curClip.getOutPoint(), 1, true,0);
    }
    @Override
    public void onClick(View v) {
        //滤镜
        if (v.getId() == R.id.shootFilterLL) {
            // The filter button toggles the panel, hiding the title, Next and back while it is
            // open; the adapter is recreated only if it is null.
            if (showFilterLL.getVisibility() == View.GONE) {
                if (mFilterAdapter == null) {
                    mFilterAdapter = new FilterAdapter(mActivity, filterDataList);
                    filterList.setAdapter(mFilterAdapter);
                }
                showFilterLL.setVisibility(View.VISIBLE);
                shootNext.setVisibility(View.GONE);
                idTitle.setVisibility(View.GONE);
                ibBack.setVisibility(View.GONE);
            } else {
                showFilterLL.setVisibility(View.GONE);
                shootNext.setVisibility(View.VISIBLE);
                idTitle.setVisibility(View.VISIBLE);
                ibBack.setVisibility(View.VISIBLE);
            }

        }//滤镜确认
        else if (v.getId() == R.id.shootFchoose) {
            // Confirming keeps the filter already applied by onChooseItem and records its
            // position.
            lastFilterChoose = mFilterAdapter.getmSelectedPos();
            showFilterLL.setVisibility(View.GONE);
            shootNext.setVisibility(View.VISIBLE);
            idTitle.setVisibility(View.VISIBLE);
            ibBack.setVisibility(View.VISIBLE);
        }//滤镜取消
        else if (v.getId() == R.id.shootFfinsh) {
            // Cancel removes any filter by applying the "None" entry, which initFilter always puts
            // at position 0, and clears the adapter's selection to match.
            filterChoose(0);
            mFilterAdapter.setNone();

            showFilterLL.setVisibility(View.GONE);
            shootNext.setVisibility(View.VISIBLE);
            idTitle.setVisibility(View.VISIBLE);
            ibBack.setVisibility(View.VISIBLE);
        }//剪切确认
        else if (v.getId() == R.id.shootFchooseTailor) {
            // Confirming the trim copies the dragged range into m_trimIn/m_trimOut, which cancel
            // restores; playback uses the clip's timeline range.
            curClip.changeTrimInPoint(tempIn, true);
            // The second argument is true here, unlike the drag listeners, so the trim is
            // committed.
            curClip.changeTrimOutPoint(tempOut, true);
            m_trimIn = tempIn;
            m_trimOut = tempOut;
            resetUIState(curClip.getInPoint(), curClip.getOutPoint());
            showTailorLL.setVisibility(View.GONE);
            shootSoundLL.setVisibility(View.VISIBLE);
            shootTailorLL.setVisibility(View.VISIBLE);
            shootFilterLL.setVisibility(View.VISIBLE);
            shootSubtitlesLL.setVisibility(View.VISIBLE);
            shootdubLL.setVisibility(View.VISIBLE);
        }//剪切取消
        else if (v.getId() == R.id.shootFfinshTailor) {
            // Cancel restores the last confirmed range into both the clip and the label, then
            // replays it. For example, a 30 s clip dragged to 5–20 s and cancelled before any
            // confirm returns to 0–30 s.
            tempIn = m_trimIn;
            tempOut = m_trimOut;
            curClip.changeTrimInPoint(tempIn, true);
            curClip.changeTrimOutPoint(tempOut, true);
            updateTrimDuration(tempIn, tempOut);
            resetUIState(curClip.getInPoint(), curClip.getOutPoint());
            showTailorLL.setVisibility(View.GONE);
            shootSoundLL.setVisibility(View.VISIBLE);
            shootTailorLL.setVisibility(View.VISIBLE);
            shootFilterLL.setVisibility(View.VISIBLE);
            shootSubtitlesLL.setVisibility(View.VISIBLE);
            shootdubLL.setVisibility(View.VISIBLE);
        }//剪切
        else if (v.getId() == R.id.shootTailorLL) {
            // Opening the trim panel hides every other bottom-bar entry; only confirm or cancel
            // brings them back.
            showTailorLL.setVisibility(View.VISIBLE);
            shootSoundLL.setVisibility(View.GONE);
            shootTailorLL.setVisibility(View.GONE);
            shootFilterLL.setVisibility(View.GONE);
            shootSubtitlesLL.setVisibility(View.GONE);
            shootdubLL.setVisibility(View.GONE);
        }//下一步
        else if (v.getId() == R.id.shoot_next||v.getId() == R.id.shoot_next_my) {
            isnext = true;
            // The limit is 61,000,000 µs, so a timeline of up to about 61 s is exported; anything
            // longer only shows a toast asking the user to trim first.
            if (m_timeline.getDuration() < 61000000) {
                compileVideo();
            } else {
                ToastUtils.showToast(this, "视频长度大于60s，请裁剪后在发布");
            }
        }
        //视频信息
        else if(v.getId() == R.id.id_title_my){
            // Opens the info screen with the current source path and the forwarded activity and
            // origin flags.
            startActivity(new Intent(this, ShootInfoActivity.class)
                    .putExtra("draft_path", m_compilePath).putExtra("is_acitivityID",is_acitivityID)
                    .putExtra("is_activity",is_activity).putExtra("is_activity",is_activity).putExtra("come_from",isFromEdit));
        }//音效
        else if (v.getId() == R.id.shootSoundLL) {
            // The effect adapter is recreated whenever it is null; effect cancel nulls it so the
            // next opening starts with a fresh selection.
            if (mEffectAdapter == null) {
                mEffectAdapter = new EffectAdapter(mActivity, effectDataList);
                effectList.setAdapter(mEffectAdapter);
                mEffectAdapter.setmOnChooseListener(this);
            }
            showEffectLL.setVisibility(View.VISIBLE);
            shootNext.setVisibility(View.GONE);
            idTitle.setVisibility(View.GONE);
            ibBack.setVisibility(View.GONE);

            //跳转字幕
        } else if (v.getId() == R.id.shootSubtitlesLL) {
            // Both screens receive the current source and draft id; a result path from either
            // comes back through onActivityResult.
            EditSubtitlesActivity.actionStart(this, m_compilePath, draft_id, REQUESTCAPTIONSTYLE);
            //跳转配音
        } else if (v.getId() == R.id.shootdubLL) {
            EditRecordActivity.actionStart(this, m_compilePath, draft_id, REQUESTCAPTIONSTYLE);
        }//音效取消
        else if (v.getId() == R.id.shootSfinsh) {
            // Dropping the adapter and applying position 0 ("None") undoes the chosen voice
            // effect.
            mEffectAdapter = null;
            onCheckItem(0);
            showEffectLL.setVisibility(View.GONE);
            shootNext.setVisibility(View.VISIBLE);
            idTitle.setVisibility(View.VISIBLE);
            ibBack.setVisibility(View.VISIBLE);
        }//音效确认
        else if (v.getId() == R.id.shootSchoose) {
            // Confirm only closes the panel; the effect was already applied when the item was
            // checked.
            showEffectLL.setVisibility(View.GONE);
            shootNext.setVisibility(View.VISIBLE);
            idTitle.setVisibility(View.VISIBLE);
            ibBack.setVisibility(View.VISIBLE);
        }//返回
        else if (v.getId() == R.id.ib_back) {
            finish();
        }
    }



    /**
     * Raw list of filter names: "None" first, then the engine's built-in capture fx names in the
     * order the engine returns them.
     */
    private ArrayList m_lstCaptureFx;

    /**
     * Builds the filter choices and the horizontal list, and also creates the post-compile timer.
     * This method runs again after subtitle or dubbing returns, so each call adds another item
     * decoration to filterList.
     */
    private void initFilter() {
        m_lstCaptureFx = new ArrayList();
        m_lstCaptureFx.add("None");
        List<String> builtinCaptureFxList = m_streamingContext.getAllBuiltinCaptureVideoFxNames();

        m_lstCaptureFx.addAll(builtinCaptureFxList);
        filterDataList = new ArrayList<>();
        for (Object obj : m_lstCaptureFx) {
            // Every filter shares the same preview drawable; only the name differs.
            Filter filter = new Filter(String.valueOf(obj), R.drawable.filterhead );
            filterDataList.add(filter);
        }
        mFilterAdapter = new FilterAdapter(mActivity, filterDataList);
        SpaceItemDecoration decoration = new SpaceItemDecoration(20);
        filterList.addItemDecoration(decoration);
        filterList.setLayoutManager(new LinearLayoutManager(filterList.getContext(), LinearLayoutManager.HORIZONTAL, false));
        filterList.setAdapter(mFilterAdapter);
        // One-shot 500 ms delay that onCompileFinished starts; onFinish resets the compile
        // overlay, publishes the exported path through EmployeesConfig, then either finishes
        // (isFromEdit == 1) or opens the topic screen with a cover flag, and in both cases posts a
        // FinishBean event.
        m_countDownTimer = new CountDownTimer(500, 500) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                isnext = false;
                compilePage.setVisibility(View.GONE);
                compileLinearLayout.compileVideoInitState();
                ActivityManager.addActivity(EditNextActivity.this);
                EmployeesConfig.getInstance().setVideoPath(m_compilePath_next);
                if(isFromEdit==1){
                    finish();
                }else {
                    startActivity(new Intent(EditNextActivity.this, NVideoTopicActivity.class).putExtra("come_from",isFromEdit).putExtra("isHaveCover", true));
                    finish();
                }
                EventBus.getDefault().post(new FinishBean());
            }
        };
        compileLinearLayout.updateCompileProgress(0);
    }

    private CountDownTimer m_countDownTimer;

    /**
     * Fixed list of nine voice effects; the engine fx name is the first argument and the label
     * shown to the user is the third. "None" must stay at index 0 because onCheckItem treats
     * position 0 as no effect.
     */
    private void initEffect() {
        effectDataList = new ArrayList<>();
        Filter filterDataList_4 = new Filter("None", R.drawable.shoot_none, "无音乐");
        Filter filterDataList_5 = new Filter("Audio Echo", R.drawable.shoot_audioecho, "回音");
        Filter filterDataList_6 = new Filter("Male Voice", R.drawable.shoot_malevoice, "男声");
        Filter filterDataList_7 = new Filter("Female Voice", R.drawable.shoot_femalevoice, "女声");
        Filter filterDataList_8 = new Filter("Cartoon Voice", R.drawable.shoot_cartoonvoice, "卡通");
        Filter filterDataList_9 = new Filter("Fast Cartoon Voice", R.drawable.shoot_fastcartoonvoice, "极速卡通");
        Filter filterDataList_10 = new Filter("Monster Voice", R.drawable.shoot_monstervoice, "怪兽");
        Filter filterDataList_11 = new Filter("Audio Reverb", R.drawable.shoot_audioreverb, "混响");
        Filter filterDataList_12 = new Filter("Audio Wahwah", R.drawable.shoot_audiowahwah, "电音");
        effectDataList.add(filterDataList_4);
        effectDataList.add(filterDataList_5);
        effectDataList.add(filterDataList_6);
        effectDataList.add(filterDataList_7);
        effectDataList.add(filterDataList_8);
        effectDataList.add(filterDataList_9);
        effectDataList.add(filterDataList_10);
        effectDataList.add(filterDataList_11);
        effectDataList.add(filterDataList_12);
        mEffectAdapter = new EffectAdapter(mActivity, effectDataList);
        SpaceItemDecoration decoration = new SpaceItemDecoration(20);
        effectList.addItemDecoration(decoration);
        effectList.setLayoutManager(new LinearLayoutManager(filterList.getContext(), LinearLayoutManager.HORIZONTAL, false));
        effectList.setAdapter(mEffectAdapter);
        mEffectAdapter.setmOnChooseListener(this);
    }

    /**
     * Seeks the preview to timestamp in microseconds; every caller here passes show mode 2.
     */
    private void seekTimeline(long timestamp, int seekShowMode) {
        m_streamingContext.seekTimeline(m_timeline, timestamp, 1, seekShowMode);
    }

    /**
     * Plays the given timeline range once from clipIn to clipOut; the looping comes from the EOF
     * handler, not from this call.
     */
    private void resetUIState(long clipIn, long clipOut) {
        long time = m_streamingContext.getTimelineCurrentPosition(m_timeline);
        //指定开始时间和结束时间播放。
        m_streamingContext.playbackTimeline(m_timeline, clipIn, clipOut, 1, true, 0);

    }

    /**
     * 视频导出编译
     */
    private void compileVideo() {
        // The progress overlay is shown first, and playback is stopped, before the compile starts.
        compilePage.setVisibility(View.VISIBLE);
        // 引擎正在播放
        if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
            stopEngine();
        }
        try {
            // Adds a watermark image from assets to the timeline before export; a failure here is
            // only logged, so the compile still runs.
            this.m_timeline.addWatermark("assets:/doufen_water.png", 0, 0, 1.0F, 0, 10, 50);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Exports the whole timeline to the timestamped path from getStorageFilePath; progress and
        // the result arrive through the compile callbacks below.
        m_streamingContext.compileTimeline(m_timeline, 0,
                m_timeline.getDuration(),
                m_compilePath_next,
                4,
                2,
                0);
    }

    //添加视频到本地相册
    public void insertLocalPhoto() {
        // Inserts a media-store row for the exported file with the current time as taken, modified
        // and added dates and the file's size and absolute path, then broadcasts a scan request
        // for the returned URI so galleries pick it up.
        ContentValues values = new ContentValues();
        long value = System.currentTimeMillis();
        File videoPath = new File(m_compilePath_next);
        String fileName = videoPath.getName();
        values.put(MediaStore.Video.VideoColumns.TITLE, fileName);
        values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, value);
        //修改视频的最后修改时间
        values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, value);
        //修改视频的添加时间
        values.put(MediaStore.Video.VideoColumns.DATE_ADDED, value);
        values.put(MediaStore.Video.Media.DATA, videoPath.getAbsolutePath());
        values.put(MediaStore.Video.VideoColumns.SIZE, videoPath.length());
        //通过URI 告知媒体库更新
        Uri uri = null;
        ContentResolver contentResolver = getContentResolver();
        uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        //发送广播,通过媒体库进行扫描刷新相册
        EditNextActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    /**
     * Creates the export folder under external storage and names the file by the current second
     * (yyyyMMddHHmmss.mp4), deleting any file already there with that name. If the folder cannot
     * be created it returns early and m_compilePath_next keeps its earlier value, which is null on
     * first use.
     */
    public void getStorageFilePath() {
        //创建导出目录
        File file = new File(Environment.getExternalStorageDirectory(), "Douyin" + File.separator + "Achieve");

        if (!file.exists()) {
            if (!file.mkdirs()) {
                return;
            }
        }
        String info = getCharacterAndNumber() + ".mp4";
        File fileWaterMask = new File(file, info);
        if (fileWaterMask.exists()) {
            fileWaterMask.delete();
        }
        m_compilePath_next = fileWaterMask.getAbsolutePath();
    }

    private int getCurrentEngineState() {
        return m_streamingContext.getStreamingEngineState();
    }

    /**
     * 编译回调
     */
    @Override
    public void onCompileProgress(NvsTimeline nvsTimeline, int progress) {
        // Forwards engine progress to the overlay widget.
        compileLinearLayout.updateCompileProgress(progress);
    }

    @Override
    public void onCompileFinished(NvsTimeline nvsTimeline) {
        // Order matters: the media-store insert needs the finished file, and the timer then leaves
        // this screen after 500 ms.
        compileLinearLayout.compileVideoFinishState();
        insertLocalPhoto();
        m_countDownTimer.start();
    }

    @Override
    public void onCompileFailed(NvsTimeline nvsTimeline) {
        // A failed compile only hides and resets the overlay, so the user stays on the edit screen
        // and can retry.
        compilePage.setVisibility(View.GONE);
        compileLinearLayout.compileVideoInitState();
    }

    /**
     * 播放回调
     *
     * @param nvsTimeline
     */
    @Override
    public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {

    }

    @Override
    public void onPlaybackStopped(NvsTimeline nvsTimeline) {

    }

    @Override
    public void onPlaybackEOF(NvsTimeline nvsTimeline) {
        // The EOF callback does not restart playback itself; it posts a message so EditHandler
        // calls playVideo from its handleMessage.
        m_handler.sendEmptyMessage(MESSAGE_UPDATEPLAYSTATE);
    }

    @Override
    public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long l) {

    }

    static class EditHandler extends Handler {
        WeakReference<EditNextActivity> mWeakReference;

        public EditHandler(EditNextActivity bulletActivity) {
            mWeakReference = new WeakReference<>(bulletActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has been collected, the message is dropped.
            EditNextActivity activity = mWeakReference.get();
            if (activity == null) return;
            switch (msg.what) {
                case MESSAGE_UPDATEPLAYSTATE:
                    activity.playVideo();
                    break;
            }
        }
    }

    @Override
    public void onChooseItem(int position) {
        filterChoose(position);
    }

    @Override
    public void onCheckItem(int position) {
        String fxName = effectDataList.get(position).getName();
        if (fxName.equals(m_currentEfName)) {
            return;
        }
        m_currentEfName = fxName;


        for (int i = 0; i < m_videoTrack.getClipCount(); i++) {
            NvsVideoClip clip = m_videoTrack.getClipByIndex(i);
            m_audioTrack.removeAllClips();
            NvsAudioClip mAudioClip = m_audioTrack.appendClip(m_compilePath);
            // Copying the video clip's trim keeps the new audio in step with the picture, e.g. a
            // clip trimmed to 5–20 s gets audio from 5–20 s of the source.
            mAudioClip.changeTrimInPoint(clip.getTrimIn(), true);
            mAudioClip.changeTrimOutPoint(clip.getTrimOut(), true);


            mAudioClip.removeFx(0);
            if (position != 0) {
                //原视频静音，由音频轨道播放带音效的声音
                clip.setVolumeGain(0, 0);
                mAudioClip.insertFx(effectDataList.get(position).getName(), 0);
            }
        }

        // Seeks to the current position, stops the engine, then plays from 0; the same sequence
        // follows a filter change.
        long time = m_streamingContext.getTimelineCurrentPosition(m_timeline);
        seekTimeline(time, 2);
        stopEngine();
        m_streamingContext.playbackTimeline(m_timeline, 0, m_timeline.getDuration(), 1, true, 0);
    }


    /**
     * Applies the filter at fx slot 1 of the single video clip; position 0 ("None") only removes
     * what is there. Choosing the name already applied returns early.
     */
    private void filterChoose(int position) {  //滤镜效果
        NvsVideoClip clip = m_videoTrack.getClipByIndex(0);
        String fxName = filterDataList.get(position).getName();
        if (fxName.equals(m_currentFxName)) {
            return;
        }
        m_currentFxName = fxName;
        clip.removeFx(1);

        if (position != 0) {
            clip.insertBuiltinFx(fxName, 1);
        }
        long time = m_streamingContext.getTimelineCurrentPosition(m_timeline);
        seekTimeline(time, 2);
        stopEngine();
        m_streamingContext.playbackTimeline(m_timeline, 0, m_timeline.getDuration(), 1, true, 0);
    }

    private void stopEngine() {
        if (m_streamingContext != null) {
            m_streamingContext.stop();
        }
    }

    /**
     * Puts mSpace pixels on both sides of each list item, so neighbouring items sit 2 × 20 = 40 px
     * apart.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int mSpace;

        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = mSpace;
            outRect.right = mSpace;

        }
    }

    /**
     * 生命周期
     */
    @Override
    protected void onRestart() {
        // Registers this activity again as the compile and playback callback, so events reach it
        // after returning from another screen.
        m_streamingContext.setCompileCallback(this);
        m_streamingContext.setPlaybackCallback(this);
        m_streamingContext.setPlaybackCallback2(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // Playback resumes from the clip's start on the timeline.
        m_streamingContext.playbackTimeline(m_timeline, curClip.getInPoint(), -1, 1, true, 0);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stops preview playback while the screen is not visible; onResume starts it again.
        if (m_streamingContext != null) {
            m_streamingContext.stop();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The timeline is released and the context reference cleared only when the screen was not
        // opened with comeFrom "Shoot".
        if (!"Shoot".equals(comeFrom)) {
            destroy_2();
        }
        super.onDestroy();
    }
    private void destroy_2(){
        m_streamingContext.removeTimeline(m_timeline);
        m_streamingContext = null;
    }
    /**
     * Label shows out minus in, rounded to whole seconds by formatTimeStrWithUs.
     */
    private void updateTrimDuration(long inPoint, long outPoint) {
        long trimDuration = (outPoint - inPoint);
        clipEditTotalDuaration.setText("已选择"+formatTimeStrWithUs(trimDuration)+"s");
    }

    //时间格式
    private String formatTimeStrWithUs(long us) {
        // Rounds microseconds to the nearest second before splitting. For example, 61,600,000 µs
        // becomes 62 s and shows as "01:02", and 3,725,000,000 µs becomes 3725 s and shows as
        // "01:02:05"; hours appear only when they are nonzero.
        int second = (int) ((double) us / 1000000 + 0.5);
        int hour = second / 3600;
        int minute = second % 3600 / 60;
        second = second % 3600 % 60;

        int sign = 0;   //符号
        if (us < 0) {
            sign = -1;
        } else if (us == 0) {
            sign = 0;
        } else {
            sign = 1;
        }

        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        }
        return String.format("%02d:%02d", minute, second);
    }

    protected String getCharacterAndNumber() {
        // Second-resolution timestamp used as the export file name, so two exports in the same
        // second share a name and the older file is deleted.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data, for example when the user backs out, leaves the current timeline
        // as it is.
        if (data == null) {
            return;
        }
        // Repeats the initData build sequence against the path returned by subtitle or dubbing,
        // registering the filter listener again because initFilter made a new adapter, then seeks
        // and starts the looped playback.
        if (requestCode == REQUESTCAPTIONSTYLE) {
            m_compilePath = data.getStringExtra("m_compilePath_next");
            m_streamingContext.removeTimeline(m_timeline);
            initFilter();
            mFilterAdapter.setmOnChooseListener(this);
            initEffect();
            try {
                createTimeline();
            } catch (IOException e) {
                e.printStackTrace();
            }
            addVideoClip();
            initSequenceView(m_compilePath);
            updateSequenceView();
            clipEditTotalDuaration.setText("已选择"+formatTimeStrWithUs(m_timeline.getDuration())+"s");
            seekTimeline(m_streamingContext.getTimelineCurrentPosition(m_timeline), 2);
            playVideo();
        }
    }


}
