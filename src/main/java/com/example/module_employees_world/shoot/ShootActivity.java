/*
 * Records video from the camera in segments through the streaming SDK and compiles them into one
 * file. initData sets up beauty, filter and audio-effect pickers, builds a timeline, and asks for
 * camera, audio and storage permissions one at a time before starting preview in the live window.
 * Each transcribe() call either starts a new segment file, appending that segment's speed, beauty,
 * filter and effect to parallel lists, or stops the current segment. While recording, SDK duration
 * callbacks update the timer text and a 10 ms Timer posts to CaptureHandler, which widens the
 * current ProcessView in the progress strip. compileVideo rebuilds the video track from the
 * optional draft clip plus every segment and compiles it; onCompileFinished then opens
 * EditNextActivity after a 50 ms countdown. Concrete actions (beauty, speed, filter, camera switch
 * and others) are left to subclasses through abstract hooks.
 */
package com.example.module_employees_world.shoot;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.module_employees_world.R;
import com.example.module_employees_world.common.DimensUtils;
import com.example.module_employees_world.common.TimeUtil;
import com.example.module_employees_world.common.Util;
import com.example.module_employees_world.shoot.adapter.EffectAdapter;
import com.example.module_employees_world.shoot.adapter.FilterAdapter;
import com.example.module_employees_world.shoot.adapter.OnChooseListener;
import com.example.module_employees_world.shoot.view.CompileVideo;
import com.example.module_employees_world.shoot.view.LiveWindow;
import com.example.module_employees_world.shoot.view.ProcessView;
import com.example.module_employees_world.support.PercentLinearLayout;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsCaptureVideoFx;
import com.meicam.sdk.NvsFxDescription;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import select.SelectResoureActivity;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/**
 * Abstract base for the capture screen. It receives SDK device, compile and recording callbacks
 * itself, and subclasses fill in the abstract hooks that onClick, onProgressChanged and the
 * adapter callbacks invoke.
 */
public abstract class ShootActivity extends BaseShootActivity implements
        NvsStreamingContext.CaptureDeviceCallback,//设备监听
        View.OnClickListener,
        SeekBar.OnSeekBarChangeListener,//滑动控件相关监听
        OnChooseListener,
        NvsStreamingContext.CompileCallback,//合成监听类
        NvsStreamingContext.CaptureRecordingDurationCallback,//录制监听类
        NvsStreamingContext.CaptureRecordingStartedCallback {

    /**
     * The EDIT_* values are the editType codes used by updateEditLayout. transcribe() passes
     * EDIT_START and EDIT_STOP.
     */
    public static final int EDIT_TYPE_NONE = 0;
    /**
     * EDIT_TYPE_ZOOM and EDIT_TYPE_EXPOSE have cases in updateEditLayout that change nothing, and
     * EDIT_TYPE_SHIFT only toggles the beauty, filter and speed panels.
     */
    public static final int EDIT_TYPE_BEAUTY = 1;
    public static final int EDIT_TYPE_ZOOM = 2;
    public static final int EDIT_TYPE_EXPOSE = 3;
    public static final int EDIT_TYPE_FX = 4;
    public static final int EDIT_TYPE_SHIFT = 5;
    public static final int EDIT_START = 6;
    public static final int EDIT_STOP = 7;
    public static final int EDIT_EFFECT = 8;
    public static final int EDIT_DELETE = 9;
    /**
     * Speed-choice codes 0 through 4. onClick passes the same literal values to choosesSpeed for
     * the five speed buttons, from slowest to fastest.
     */
    public static final int SELECT_HIGHLY_SLOW = 0;
    public static final int SELECT_SLOW = 1;
    public static final int SELECT_NORMAL = 2;
    public static final int SELECT_FAST = 3;
    public static final int SELECT_HIGHLY_FAST = 4;
    private static final int MAX_PHOTO_TIME = 60 * 1000;
    protected static final String TAG = "douyin";
    /**
     * Set to true by checkTimeIsUp once either limit is hit. Nothing in this class sets it back to
     * false.
     */
    private Boolean isTimeUp = false;
    /**
     * MIN_CAPTURE_TIME only feeds m_each_photo_time_count, which becomes 3 * 1000 * 1000 =
     * 3,000,000.
     */
    private static final int MIN_CAPTURE_TIME = 3 * 1000;
    private static final int MAX_CAPTURE_TIME = 15 * 1000;
    /**
     * Request codes for the one-permission-at-a-time chain. onRequestPermissionsResult switches on
     * them to decide which permission to check next.
     */
    private static final int REQUEST_CAMERA_PERMISSION_CODE = 0;
    private static final int REQUEST_RECORD_AUDIO_PERMISSION_CODE = 1;
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE = 2;
    /**
     * Set to 1:1 in initData, and only after a preview window has been connected.
     */
    protected NvsRational m_aspectRatio;
    /**
     * Only results whose request code is REQUEST_MEDIA and which return RESULT_OK are turned into
     * an EditActivity launch in onActivityResult.
     */
    private static final int REQUEST_MEDIA = 100;

    /**
     * The only message code CaptureHandler handles. Each one makes it resize the current progress
     * bar.
     */
    public static final int MESSAGE_REFRESHTHUMB = 1;
    /**
     * Created in getLayoutId. initData, setListener and onResume all dereference it, so
     * getLayoutId must run before them.
     */
    protected NvsStreamingContext m_streamingContext;
    /**
     * The tracks and timeline come from createTimeline. compileVideo replaces m_videoTrack with a
     * fresh track on every compile, and onBackPressed nulls all three.
     */
    private NvsVideoTrack m_videoTrack;
    private NvsAudioTrack m_audioTrack;
    private NvsTimeline m_timeline;
    /**
     * Gates startCapturePreview. It becomes true only when camera, audio and storage are all
     * granted, or when running below API 23.
     */
    protected boolean m_permissionGranted;
    /**
     * Saved beauty values, in the SDK's float range. Sliders show them multiplied by 100, and the
     * beauty cancel button restores the sliders and the fx from these values.
     */
    protected double m_whiteningValue;
    protected double m_reddeningValue;
    protected double m_strengthValue;
    /**
     * Output file for compileTimeline. getStorageFilePath rebuilds it, and the countdown's
     * onFinish forwards it to the next screen.
     */
    private String m_compilePath;
    /**
     * Built during field initialisation, so it binds to the looper of the thread that creates the
     * activity. Timer ticks reach the UI through it.
     */
    public final CaptureHandler m_captureHandler = new CaptureHandler(this);
    /**
     * The current filter name is stored per segment in filterName. It is also re-inserted as a
     * capture fx when beauty editing is cancelled.
     */
    protected String m_currentFxName = "";//滤镜名
    protected String m_currentEffName = "";//特效
    /**
     * The cancel path re-inserts the filter only when this is non-null, and then replaces it with
     * the newly inserted instance.
     */
    protected NvsCaptureVideoFx m_filterFx = null;//滤镜
    protected boolean m_captureDeviceBackFacing = false;//设备后置摄像头
    /**
     * Starts at 1. initData changes it to 0 only when there is exactly one capture device and that
     * device faces back.
     */
    protected int m_currentDeviceIndex = 1; //设备索引
    /**
     * Only read by checkTimeIsUp, which compares it divided by 1000 against MAX_MODE_TIME.
     */
    private long m_capture_time_count_all = 0;//总的时常
    /**
     * Duration of the segment being recorded, already divided by m_speed.
     * onCaptureRecordingStarted resets it to 0, and CaptureHandler divides it by 1000 to size the
     * bar.
     */
    private long m_each_capture_time_count;
    private long m_each_photo_time_count = MIN_CAPTURE_TIME * 1000;
    protected boolean isplaying = false;
    protected double tempStreng = 0;
    protected double tempWhite = 0;
    protected double tempreddening = 0;
    /**
     * When false, transcribe records 0.0 for all three beauty values of the new segment rather
     * than the saved values.
     */
    protected boolean m_useBeauty = true; //美颜 true 开启
    /**
     * When true, EDIT_STOP shows the speed panel again after a segment ends.
     */
    protected boolean isClickSpeed = false; //是否选择了倍速
    /**
     * Copied into Tran_speed for each segment and applied with changeSpeed at compile time.
     * onCaptureRecordingDuration also divides the raw duration by it, so a segment shot at 2.0
     * counts for half its capture time.
     */
    protected float m_speed =1.0f;
    /**
     * Toggled by the countdown button and passed to startTranscribe. true shows the shoot_uncount
     * icon and false shows shoot_count, both here and in initFilter.
     */
    protected boolean is_timer = false;
    ///声音相关
    protected MediaPlayer mp;
    protected List<Filter> effectDataList; //特效数据
    protected List<Filter> filterDataList;//滤镜数据
    protected EffectAdapter mEffectAdapter; //特效适配器
    private FilterAdapter mFilterAdapter; //滤镜适配器
    protected ArrayList<Boolean> beauty; //是否使用了美颜
    protected ArrayList<Double> strengthValue, whiteningValue, reddeningValue;
    /**
     * recordVideoList, Tran_speed, beauty, the three beauty-value lists, effectName and filterName
     * grow together in transcribe, one entry per started segment. compileVideo relies on index i
     * meaning the same segment in recordVideoList and Tran_speed.
     */
    protected ArrayList<String> recordVideoList; //录制视频结果集
    protected ArrayList<String> effectName, filterName;//同录制结果的结果集
    protected ArrayList<Float> Tran_speed;//同录制结果的结果集
    /**
     * Receives the chronometer text each time a segment stops, whether from transcribe or from
     * compileVideo.
     */
    protected ArrayList<String> timerValue;//时间集合
    protected int musicDurtion ; //音频总时间
    protected ArrayList<Long> musicTime, musicOutTime;//音频时间-同上
    protected int outTime;//剩余音频时间
    protected ArrayList<Filter> effectValue;
    protected Filter effect; //特效选择
    /**
     * Read from the "come_from" extra and passed unchanged to every screen this activity starts.
     */
    private int isFromEdit = 0;
    /**
     * Recording length, in milliseconds, that fills the whole progress strip. For example, a
     * 30,000 ms segment on a 1,000 px strip gets 30000 * 1000 / 60000 = 500 px.
     */
    private static int MAX_MODE_TIME = 60 * 1000;//最长档次拍摄视频时间
    ImageView shoorFlicker;
    ImageView shoorCount;
    PercentLinearLayout shootShiftingLL;
    ImageView shootOver;
    ImageView shootStart;
    PercentLinearLayout shootBeautyLL;
    PercentLinearLayout shootSoundLL;
    PercentLinearLayout shootFilterLL;
    PercentLinearLayout shootLocationLL;
    TextView tvCount;
    Button moreSlowSpeed;
    ImageView verySlowIndicator;
    Button slowSpeed;
    ImageView slowIndicator;
    Button normalSpeed;
    ImageView standardIndicator;
    Button fastSpeed;
    ImageView fastIndicator;
    Button moreFastSpeed;
    ImageView veryFastIndicator;
    LinearLayout speed; //速度
    SeekBar textReddeningValue;
    SeekBar textWhiteningValue;
    SeekBar seekBarStrength; //美颜相关
    ImageView shootBfinsh;
    ImageView shootBchoose;
    LinearLayout showBeautyLL; //美颜入选体
    RecyclerView filterList;
    ImageView shootFfinsh;
    ImageView shootFchoose;
    PercentLinearLayout showFilterLL;//滤镜入选体
    Chronometer timerRockon;
    PercentLinearLayout shootDeleteLL; //退格
    PercentLinearLayout shootPreviewLL; //预览
    LiveWindow liveWindowShow;
    ImageView shootFinsh; //摄像返回
    CompileVideo compileLinearLayout; //进度条相关
    LinearLayout compilePage;
    RecyclerView effectList; //音频列表
    ImageView shootSfinsh;
    ImageView shootSchoose;
    PercentLinearLayout showEffectLL;
    ImageView ivEye;
    TextView tvShifting;  //画幅
    ImageView img;  //相册-最近图片
    TextView titleRockon;
    LinearLayout thumbnailView; //进度条
    /**
     * Bar view for the segment currently being recorded. addView replaces it at each start, and
     * setData creates one for the draft clip.
     */
    public ProcessView m_currentThumbView;
    /**
     * Non-null only while a segment records. Both stop paths cancel it and null it.
     */
    Timer m_captureTimer;
    /**
     * The draft clip's length in milliseconds as a string, or "0" when there is no draft.
     * onCaptureRecordingDuration multiplies it by 1000 to add it to the microsecond total.
     */
    String duration = "0";
    /**
     * preTime holds the current segment's speed-adjusted duration. Each stop appends it to
     * preTimeArry, so the sum of the list is the time of all finished segments.
     */
    long preTime = 0;
    List<Long> preTimeArry = new ArrayList<Long>();
    /**
     * Both values come from intent extras and are only forwarded to the next screens.
     */
    private boolean is_activity = false;
    private String is_acitivityID = "";
    /**
     * A single 50 ms countdown started by onCompileFinished. Its onFinish launches the next
     * screen.
     */
    private CountDownTimer m_countDownTimer;//计时
    private long mStartRecordTime; //开始录制时间

    /**
     * Looks up every view by id. All other setup methods use these fields, so this must run before
     * them.
     */
    @Override
    protected void initView() {
        shoorFlicker = (ImageView) findViewById(R.id.shoorFlicker);
        shoorCount = (ImageView) findViewById(R.id.shoorCount);
        shootShiftingLL = (PercentLinearLayout) findViewById(R.id.shootShiftingLL);
        shootOver = (ImageView) findViewById(R.id.shootOver);
        shootStart = (ImageView) findViewById(R.id.shootStart);
        shootBeautyLL = (PercentLinearLayout) findViewById(R.id.shootBeautyLL);
        shootSoundLL = (PercentLinearLayout) findViewById(R.id.shootSoundLL);
        shootFilterLL = (PercentLinearLayout) findViewById(R.id.shootFilterLL);
        shootLocationLL = (PercentLinearLayout) findViewById(R.id.shootLocationLL);
        tvCount = (TextView) findViewById(R.id.tvCount);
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
        textReddeningValue = (SeekBar) findViewById(R.id.textReddeningValue);
        textWhiteningValue = (SeekBar) findViewById(R.id.textWhiteningValue);
        seekBarStrength = (SeekBar) findViewById(R.id.seekBarStrength);
        shootBfinsh = (ImageView) findViewById(R.id.shootBfinsh);
        shootBchoose = (ImageView) findViewById(R.id.shootBchoose);
        showBeautyLL = (LinearLayout) findViewById(R.id.showBeautyLL);
        filterList = (RecyclerView) findViewById(R.id.filterList);
        shootFfinsh = (ImageView) findViewById(R.id.shootFfinsh);
        shootFchoose = (ImageView) findViewById(R.id.shootFchoose);
        showFilterLL = (PercentLinearLayout) findViewById(R.id.showFilterLL);
        timerRockon = (Chronometer) findViewById(R.id.timerRockon);
        shootDeleteLL = (PercentLinearLayout) findViewById(R.id.shootDeleteLL);
        shootPreviewLL = (PercentLinearLayout) findViewById(R.id.shootPreviewLL);
        liveWindowShow = (LiveWindow) findViewById(R.id.liveWindow_show);
        shootFinsh = (ImageView) findViewById(R.id.shootFinsh);
        compileLinearLayout = (CompileVideo) findViewById(R.id.compileLinearLayout);
        compilePage = (LinearLayout) findViewById(R.id.compilePage);
        effectList = (RecyclerView) findViewById(R.id.effectList);
        shootSfinsh = (ImageView) findViewById(R.id.shootSfinsh);
        shootSchoose = (ImageView) findViewById(R.id.shootSchoose);
        showEffectLL = (PercentLinearLayout) findViewById(R.id.showEffectLL);
        ivEye = (ImageView) findViewById(R.id.ivEye);
        tvShifting = (TextView) findViewById(R.id.tvShifting);
        img = (ImageView) findViewById(R.id.img);
        titleRockon = (TextView) findViewById(R.id.titleRockon);
        thumbnailView = (LinearLayout) findViewById(R.id.thumbnail_view);
    }


    /**
     * Routes every clickable control to onClick and every slider to onProgressChanged, then
     * registers the recording and compile callbacks. It uses mFilterAdapter, which initFilter
     * creates in initData, and m_streamingContext, so both must already exist.
     */
    @Override
    protected void setListener() {
        getNearImags();
        ivEye.setSelected(false);
        shootBeautyLL.setOnClickListener(this);
        shootBfinsh.setOnClickListener(this);
        shootBchoose.setOnClickListener(this);
        textReddeningValue.setOnSeekBarChangeListener(this);
        textWhiteningValue.setOnSeekBarChangeListener(this);
        seekBarStrength.setOnSeekBarChangeListener(this);
        shootOver.setOnClickListener(this);
        shoorFlicker.setOnClickListener(this);
        shootFfinsh.setOnClickListener(this);
        shootFchoose.setOnClickListener(this);
        shootStart.setOnClickListener(this);
        shootShiftingLL.setOnClickListener(this);
        shootLocationLL.setOnClickListener(this);
        shootDeleteLL.setOnClickListener(this);
        shootPreviewLL.setOnClickListener(this);
        shootSfinsh.setOnClickListener(this);
        shootSchoose.setOnClickListener(this);
        moreSlowSpeed.setOnClickListener(this);
        slowSpeed.setOnClickListener(this);
        normalSpeed.setOnClickListener(this);
        fastSpeed.setOnClickListener(this);
        moreFastSpeed.setOnClickListener(this);
        shootFilterLL.setOnClickListener(this);
        shootSoundLL.setOnClickListener(this);
        shoorCount.setOnClickListener(this);
        shootFinsh.setOnClickListener(this);
        // Filter taps come back through onChooseItem. The effect adapter's listener is set in
        // initEffect instead, because onClick can recreate that adapter.
        mFilterAdapter.setmOnChooseListener(this);
        //监听
        m_streamingContext.setCompileCallback(this);
        // Without these registrations onCaptureRecordingDuration never runs, so the timer text,
        // the 5-second preview gate and the 60-second auto-compile would all stop working.
        m_streamingContext.setCaptureRecordingDurationCallback(this);
        m_streamingContext.setCaptureRecordingStartedCallback(this);
    }


    /**
     * The order matters. setData must come first because it creates the per-segment lists and the
     * compile countdown, the pickers and timeline come next, and preview starts only after device
     * checks and permission checks pass.
     */
    @Override
    protected void initData() {
        Util.init(getApplicationContext());
        is_activity = getIntent().getBooleanExtra("is_activity", false);
        is_acitivityID = getIntent().getStringExtra("is_acitivityID");
        isFromEdit = getIntent().getIntExtra("come_from", 0);
        // An IOException from setData is printed and setup continues, leaving the lists that
        // setData had not yet created unset.
        try {
            setData();
        } catch (IOException e) {
            e.printStackTrace();
        }
        beautyInit();
        initFilter(); //滤镜
        initEffect(); //特效
        createTimeline();//创建时间线
        if (m_streamingContext == null) {
            return;
        }
        // With more than one device the switch-camera button is enabled. With exactly one it is
        // disabled, and the back-facing case selects index 0.
        if (m_streamingContext.getCaptureDeviceCount() > 1) { //设备是否大于1
            shootOver.setEnabled(true);
        } else if (m_streamingContext.getCaptureDeviceCount() == 1) {
            shootOver.setEnabled(false);
            if (m_streamingContext.isCaptureDeviceBackFacing(0))
                m_currentDeviceIndex = 0;
        }
        m_streamingContext.setCaptureDeviceCallback(this);
        // With no capture device, initData stops before connecting the preview or asking for
        // permissions.
        if (m_streamingContext.getCaptureDeviceCount() == 0) {
            return;
        }
        //连接---预览窗口---
        if (!m_streamingContext.connectCapturePreviewWithLiveWindow(liveWindowShow)) {
            Log.d(TAG, "连接预览窗口失败");
            return;
        }
        m_aspectRatio = new NvsRational(1, 1); //分辨率相关
        //动态权限检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) ==
                        PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED) {
                        m_permissionGranted = true;
                        // Choosing the compile path here means m_compilePath is set before any
                        // compile. compileVideo still regenerates it anyway.
                        getStorageFilePath();
                        if (!startCapturePreview(false))
                            return;
                    } else {
                        //没拿到文件读取权限
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE);
                    }
                } else {
                    //没拿到音频权限
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                            REQUEST_RECORD_AUDIO_PERMISSION_CODE);
                }
            } else {
                //没拿到相机权限
                requestPermissions(new String[]{Manifest.permission.CAMERA},
                        REQUEST_CAMERA_PERMISSION_CODE);
            }
        } else {
            //api<23, 直接开启摄像头
            m_permissionGranted = true;
            // Below API 23 permissions are granted at install time, so preview starts directly. A
            // false result is ignored here.
            getStorageFilePath();
            if (!startCapturePreview(false)) {

            }
        }
    }

    /**
     * Adds a beauty capture fx with the saved values, then reads the SDK's parameter descriptions
     * so each slider's max is floatMaxVal * 100 and its progress is value * 100. For example, a
     * max of 1.0 and a value of 0.5 give max 100 and progress 50.
     */
    private void beautyInit() {
        NvsCaptureVideoFx beautyFx = m_streamingContext.appendBeautyCaptureVideoFx();
        beautyFx.setFloatVal("Strength", m_strengthValue);
        beautyFx.setFloatVal("Whitening", m_whiteningValue);
        beautyFx.setFloatVal("Reddening", m_reddeningValue);
        NvsFxDescription fxDescription = m_streamingContext.getVideoFxDescription("Beauty"); // 移动相关属性获取
        List<NvsFxDescription.ParamInfoObject> infoObjects = fxDescription.getAllParamsInfo();
        for (NvsFxDescription.ParamInfoObject infoObject : infoObjects) {
            String name = infoObject.getString("paramName"); // 参数名称
            if (name.equals("Strength")) {
                double max = infoObject.getFloat("floatMaxVal");
                seekBarStrength.setMax((int) (max * 100));
                seekBarStrength.setProgress((int) (m_strengthValue * 100));
            } else if (name.equals("Whitening")) {
                double max = infoObject.getFloat("floatMaxVal");
                textWhiteningValue.setMax((int) (max * 100));
                textWhiteningValue.setProgress((int) (m_whiteningValue * 100));
            } else if (name.equals("Reddening")) {
                double max = infoObject.getFloat("floatMaxVal");
                textReddeningValue.setMax((int) (max * 100));
                textReddeningValue.setProgress((int) (m_reddeningValue * 100));
            }
        }
    }

    /**
     * When a "draft_path" extra is present, the draft's length is read and drawn as the first
     * progress bar. Either way it creates all per-segment lists, the media player and the compile
     * countdown.
     */
    private void setData() throws IOException {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("draft_path"))) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(getIntent().getStringExtra("draft_path"));
            // extractMetadata returns the duration in milliseconds as a string. It is stored in
            // duration and reused by transcribe and onCaptureRecordingDuration.
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            timerRockon.setBase(TimeUtil.convertStrTimeToLong(duration));
            m_currentThumbView = new ProcessView(this);
            long dura = new Long(duration);
            int width = DimensUtils.getScreenWidth(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The draft bar's width is its share of MAX_MODE_TIME across the screen width. For
            // example, 15,000 ms on a 1,080 px screen gives 15000 * 1080 / 60000 = 270 px.
            layoutParams.width = (int) (dura * width / MAX_MODE_TIME);
            layoutParams.height = DimensUtils.dip2px(ShootActivity.this, 9);
            m_currentThumbView.setLayoutParams(layoutParams);
            resetThumbViewBg(m_currentThumbView);
            thumbnailView.addView(m_currentThumbView);
        } else {
            // Without a draft the chronometer counts from now.
            timerRockon.setBase(SystemClock.elapsedRealtime());
        }

        recordVideoList = new ArrayList<String>();
        mp = new MediaPlayer();
        outTime = musicDurtion = mp.getDuration();
        Tran_speed = new ArrayList<Float>();
        beauty = new ArrayList<Boolean>();
        strengthValue = new ArrayList<Double>();
        whiteningValue = new ArrayList<Double>();
        reddeningValue = new ArrayList<Double>();
        filterName = new ArrayList<String>();
        effectName = new ArrayList<String>();
        timerValue = new ArrayList<String>();
        musicTime = new ArrayList<Long>();
        musicOutTime = new ArrayList<Long>();
        effectValue = new ArrayList<Filter>();

        // onTick does nothing. onFinish fires once, 50 ms after onCompileFinished starts the
        // countdown, and leaves the compile page for the next screen.
        m_countDownTimer = new CountDownTimer(50, 50) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // Hides the compile overlay and resets its progress first, so the page is in its
                // initial state if the user comes back.
                compilePage.setVisibility(View.GONE);
                compileLinearLayout.compileVideoInitState();
                ArrayList<String> videoPathList = new ArrayList<>();
                videoPathList.add(m_compilePath);
                //添加Activity到堆栈
                ActivityManager.addActivity(ShootActivity.this);
                // Passes the compiled file path along with the activity extras that came in, so
                // the next screen continues the same flow.
                Intent intent = new Intent(ShootActivity.this, EditNextActivity.class);
                intent.putExtra("m_compilePath", m_compilePath);
                intent.putExtra("comeFrom", "Shoot");
                intent.putExtra("is_activity", is_activity);
                intent.putExtra("is_acitivityID", is_acitivityID);
                intent.putExtra("come_from",isFromEdit);
                startActivity(intent);
            }
        };
        compileLinearLayout.updateCompileProgress(0); //0
        // getNearImags sorts by _ID descending, so index 0 is the newest matching image and it
        // becomes the album button's thumbnail.
        int nearImaNum = getNearImags().size();
        if (nearImaNum > 0) {
            Glide.with(this).load(getNearImags().get(0)).into(img);
        }
    }

    /**
     * Starts preview only when permissions are granted and either a resolution change forces it or
     * the engine is not already in state 1 (previewing). It returns false only when the SDK start
     * fails, which also disables the record button; a skipped start returns true.
     */
    protected boolean startCapturePreview(boolean captureResolutionGradeChanged) { // 开启采集预览
        // 引擎状态 1：采集预览中
        if (m_permissionGranted && (captureResolutionGradeChanged || getCurrentEngineState() != 1)) {
            if (!m_streamingContext.startCapturePreview(m_currentDeviceIndex,
                    1,
                    4,
                    null)) {

                shootStart.setEnabled(false);
                return false;
            } else {
                shootStart.setEnabled(true);
            }

        }
        return true;
    }

    /**
     * Builds the filter list with "None" at position 0 followed by every built-in capture fx name,
     * so a position in filterDataList matches the same index in m_lstCaptureFx. It also sets the
     * countdown icon from is_timer.
     */
    private void initFilter() {
        if(is_timer){
            shoorCount.setBackgroundResource(R.mipmap.shoot_uncount);
        }else{
            shoorCount.setBackgroundResource(R.mipmap.shoot_count);
        }
        m_lstCaptureFx = new ArrayList();
        m_lstCaptureFx.add("None");
        m_lstCaptureFx.addAll(m_streamingContext.getAllBuiltinCaptureVideoFxNames());
        filterDataList = new ArrayList<>();
        //添加数据
        for (Object f : m_lstCaptureFx) {
            // Every filter entry uses the same filterhead drawable and differs only by name.
            Filter filter = new Filter(String.valueOf(f), R.drawable.filterhead);
            filterDataList.add(filter);
        }
        //创建适配器
        mFilterAdapter = new FilterAdapter(mActivity, filterDataList);
        //添加分割线
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(20);
        filterList.addItemDecoration(itemDecoration);
        //创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(filterList.getContext(), LinearLayoutManager.HORIZONTAL, false);
        filterList.setLayoutManager(layoutManager);
        //设置适配器
        filterList.setAdapter(mFilterAdapter);
    }

    /**
     * Builds nine fixed audio-effect entries in a fixed order, with "None" at position 0.
     * transcribe reads effectDataList at the adapter's selected position, so the order here sets
     * which name each segment stores.
     */
    private void initEffect() {
        effectDataList = new ArrayList<>();
        Filter filter0 = new Filter("None", R.drawable.shoot_none, "无音乐");
        Filter filter1 = new Filter("Audio Echo", R.drawable.shoot_audioecho, "回音");
        Filter filter2 = new Filter("Male Voice", R.drawable.shoot_malevoice, "男声");
        Filter filter3 = new Filter("Female Voice", R.drawable.shoot_femalevoice, "女声");
        Filter filter4 = new Filter("Cartoon Voice", R.drawable.shoot_cartoonvoice, "卡通");
        Filter filter5 = new Filter("Fast Cartoon Voice", R.drawable.shoot_fastcartoonvoice, "极速卡通");
        Filter filter6 = new Filter("Monster Voice", R.drawable.shoot_monstervoice, "怪兽");
        Filter filter7 = new Filter("Audio Reverb", R.drawable.shoot_audioreverb, "混响");
        Filter filter8 = new Filter("Audio Wahwah", R.drawable.shoot_audiowahwah, "电音");
        effectDataList.add(filter0);
        effectDataList.add(filter1);
        effectDataList.add(filter2);
        effectDataList.add(filter3);
        effectDataList.add(filter4);
        effectDataList.add(filter5);
        effectDataList.add(filter6);
        effectDataList.add(filter7);
        effectDataList.add(filter8);
        //创建适配器
        mEffectAdapter = new EffectAdapter(mActivity, effectDataList);
        //当前选择
        this.effect = filter0;
        //添加分割线
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(20);
        effectList.addItemDecoration(itemDecoration);
        //创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(filterList.getContext(), LinearLayoutManager.HORIZONTAL, false);
        effectList.setLayoutManager(layoutManager);
        //设置适配器
        effectList.setAdapter(mEffectAdapter);
        //设置事件
        mEffectAdapter.setmOnChooseListener(this);
    }


    /**
     * Continues the permission chain. Each request asks for one permission, so only
     * grantResults[0] is checked, and a denial ends the chain without starting preview.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                // Camera was just granted, so audio and then storage are checked. Only when both
                // are already granted does preview start.
                case REQUEST_CAMERA_PERMISSION_CODE: {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) ==
                            PackageManager.PERMISSION_GRANTED) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED) {
                            m_permissionGranted = true;
                            startCapturePreview(false);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE);
                        }
                    } else {
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                                REQUEST_RECORD_AUDIO_PERMISSION_CODE);
                    }
                    break;
                }
                case REQUEST_RECORD_AUDIO_PERMISSION_CODE: {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED) {
                        m_permissionGranted = true;
                        startCapturePreview(false);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE);
                    }
                    break;
                }
                // Storage is the last link of the chain. Here, unlike the other two cases, the
                // compile path is also created before preview starts.
                case REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE: {
                    m_permissionGranted = true;
                    getStorageFilePath();
                    startCapturePreview(false);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * The raw SDK engine state. This class treats 1 as previewing and 2 as recording.
     */
    protected int getCurrentEngineState() {
        return m_streamingContext.getStreamingEngineState();
    }

    //生成文件名
    protected String getCharacterAndNumber() {
        String rel = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        rel = formatter.format(curDate);
        return rel;
    }

    /**
     * Creates a 720x1280, 25 fps, 48 kHz stereo timeline with one video track and one audio track.
     * On failure the tracks keep their previous values. onRestart calls it again.
     */
    private void createTimeline() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int display_width = windowManager.getDefaultDisplay().getWidth();
        int display_height = windowManager.getDefaultDisplay().getHeight();
        int remainder_width = display_width % 4;
        int remainder_height= display_height % 2;
        int video_width =720;
        int video_height = 1280;
        NvsVideoResolution videoEditRes = new NvsVideoResolution();
        videoEditRes.imageWidth = video_width;
        videoEditRes.imageHeight = video_height ;
        videoEditRes.imagePAR = new NvsRational(1, 1);
        NvsRational videoFps = new NvsRational(25, 1);
        NvsAudioResolution audioEditRes = new NvsAudioResolution();
        audioEditRes.sampleRate = 48000;
        audioEditRes.channelCount = 2;
        //创建一个 timeline
        m_timeline = m_streamingContext.createTimeline(videoEditRes, videoFps, audioEditRes);
        if (m_timeline == null) {
            Log.d(TAG, "创建timeline失败");
            return;
        }

        //向当前的 timeline 对象中添加视频轨     appendVideoTrack
        m_videoTrack = m_timeline.appendVideoTrack();
        m_audioTrack = m_timeline.appendAudioTrack();
    }

    /**
     * Stops any running segment, rebuilds the video track from the draft clip and every recorded
     * segment, and compiles it to m_compilePath. Progress and result arrive in onCompileProgress,
     * onCompileFinished and onCompileFailed.
     */
    private void compileVideo() {
        getStorageFilePath(); //重新生成路径 -> 获取合成文件地址
        // Parses the "mm:ss" chronometer text into seconds and refuses to compile under 5. For
        // example, "00:04" gives 4 and returns, while "01:02" gives 62.
        if ((Integer.parseInt(timerRockon.getText().toString().split(":")[0]) * 60 + Integer.parseInt(timerRockon.getText().toString().split(":")[1])) < 5) {
            return;
        }
        // A segment still recording is stopped the same way transcribe stops one, so its time is
        // kept in preTimeArry and its file is closed before compiling.
        if (getCurrentEngineState() == 2) { //录制状态中
            if (m_captureTimer != null) {
                m_captureTimer.cancel();
                m_captureTimer = null;
            }
            m_streamingContext.stopRecording();
            preTimeArry.add(preTime);
            updateEditLayout(EDIT_STOP);
            isplaying = false;
            timerValue.add(timerRockon.getText().toString());
        }
        compilePage.setVisibility(View.VISIBLE); //合成页面
        // Dropping and re-appending the video track means repeated compiles never stack clips from
        // earlier attempts.
        m_timeline.removeVideoTrack(0);
        m_videoTrack.removeAllClips();
        m_videoTrack = m_timeline.appendVideoTrack();
        // The draft clip, when present, always comes first, ahead of the segments recorded on this
        // screen.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("draft_path"))) {
            m_videoTrack.appendClip(getIntent().getStringExtra("draft_path"));
        }
        for (int i = 0; i < recordVideoList.size(); i++) {  //录制视频结果集
            String videoFilePath = recordVideoList.get(i);
            NvsVideoClip nvsVideoClip = m_videoTrack.appendClip(videoFilePath);
            // A segment the SDK cannot open is reported in a toast and skipped, and the remaining
            // segments are still appended.
            if (nvsVideoClip == null) {
                Toast.makeText(this, "视频片段错误" + videoFilePath, Toast.LENGTH_LONG).show();
            } else {
                // Applies the speed that was active when segment i was recorded. Tran_speed is
                // indexed in step with recordVideoList.
                nvsVideoClip.changeSpeed(Tran_speed.get(i), true);
            }
        }
        //合成 时间线 对象
        m_streamingContext.compileTimeline(
                m_timeline, //要合成的时间线
                0, //合成的时间线范围
                m_timeline.getDuration(),
                m_compilePath,
                4,
                2,
                0);
    }

    /**
     * Toggles recording. In state 2 it ends the current segment and draws a 4 dp separator in the
     * progress strip. Otherwise it adds a new bar, starts the 10 ms refresh timer and opens a new
     * file, and only after a successful start does it append this segment's settings to every
     * per-segment list.
     */
    protected void transcribe() {
        if (getCurrentEngineState() == 2) {
            if (m_captureTimer != null) {
                m_captureTimer.cancel();
                m_captureTimer = null;
            }
            m_streamingContext.stopRecording();
            // Adding preTime here makes the next segment's timer continue from the total so far
            // rather than restarting.
            preTimeArry.add(preTime);
            updateEditLayout(EDIT_STOP);
            isplaying = false;
            shootStart.setBackgroundResource(R.mipmap.shoot_start);
            // Also records the timer text at this stop in timerValue.
            timerValue.add(timerRockon.getText().toString());
            View tV = new View(this);
            LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(Util.dip2px(4), ViewGroup.LayoutParams.MATCH_PARENT);
            thumbnailView.addView(tV, lpp);
            tV.setBackgroundColor(ContextCompat.getColor(this, R.color.FFF1C923));
            return;
        }
        addView();
        m_captureTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = MESSAGE_REFRESHTHUMB;
                m_captureHandler.sendMessage(msg);
                resetThumbViewBg(m_currentThumbView);
            }
        };
        // Fires immediately and then every 10 ms. Each tick sends MESSAGE_REFRESHTHUMB, and the
        // resizing itself happens in CaptureHandler.handleMessage.
        m_captureTimer.schedule(task, 0, 10);
        shootStart.setBackgroundResource(R.mipmap.shoot_stop);
        updateEditLayout(EDIT_START);
        // The chronometer base is set only for the first segment, so later segments keep counting
        // from the earlier total. A draft shifts the base by its length.
        if (recordVideoList.size() <= 0) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("draft_path"))) {
                timerRockon.setBase(TimeUtil.convertStrTimeToLong(TimeUtil.getFormatHMS(Long.parseLong(duration))));
            } else {
                timerRockon.setBase(SystemClock.elapsedRealtime());
            }
        }
        isplaying = true;
        File newFileDirectory = new File(Environment.getExternalStorageDirectory(), "Douyin" + File.separator + "Compile");
        if (!newFileDirectory.exists() && !newFileDirectory.mkdirs()) { //创建文件夹
            Log.e(TAG, "Failed to make DouYin directory");
            return;
        }
        String videoPath = getCharacterAndNumber() + ".mp4";
        File saveRecordVideoFile = new File(newFileDirectory, videoPath); //获取录制视频文件
        if (saveRecordVideoFile.exists()) {
            saveRecordVideoFile.delete();
        }
        m_streamingContext.getCompileVideoBitrateMultiplier(); //获取合成码率乘数
        // Raises the recording bitrate multiplier to 1.5 before recording starts.
        m_streamingContext.setRecordVideoBitrateMultiplier(1.5f);                 //设置录制码率乘数
        Hashtable<String, Object> recordOptions = new Hashtable<>();
        // Record options passed to startRecording with these two keys.
        recordOptions.put("gopsize", 6);
        recordOptions.put("bitrate", 10000000);
        //开始一个录制
        boolean isStartRecording = m_streamingContext.startRecording(saveRecordVideoFile.getAbsolutePath(), 0, recordOptions);
        // If recording fails to start, nothing is appended, so the per-segment lists stay the same
        // length as recordVideoList.
        if (!isStartRecording) {
            return;
        }
        recordVideoList.add(saveRecordVideoFile.getAbsolutePath()); //录制结果集合
        // If the effect adapter was dropped by the effect cancel button, position 0 ("None") is
        // used.
        effectName.add(effectDataList.get(mEffectAdapter != null ? mEffectAdapter.getSelectedPos() : 0).getName()); //在结果结合后添加
        Tran_speed.add(m_speed); //录制时的速度
        beauty.add(m_useBeauty); // 录制时的是否启用美颜
        // Zeros are recorded when beauty is off, so all three value lists still get one entry per
        // segment.
        if (m_useBeauty) {
            strengthValue.add(m_strengthValue); //强度
            whiteningValue.add(m_whiteningValue); //白皙
            reddeningValue.add(m_reddeningValue); //红润
        } else {
            strengthValue.add(0.0);
            whiteningValue.add(0.0);
            reddeningValue.add(0.0);
        }
        filterName.add(m_currentFxName);
    }


    /**
     * Picks a new timestamped .mp4 path in a compile directory kept apart from the segment
     * recordings. If the directory cannot be made, m_compilePath keeps its old value.
     */
    public void getStorageFilePath() {
        File newFileDirectory = new File(Environment.getExternalStorageDirectory(), "NvStreamingSdk" + File.separator + "Compile");
        if (!newFileDirectory.exists() && !newFileDirectory.mkdirs()) {
            Log.d(TAG, "Failed to make Compile directory");
            return;
        }
        String videoPath = getCharacterAndNumber() + ".mp4";
        File saveAppVideoFile = new File(newFileDirectory, videoPath);
        if (saveAppVideoFile.exists()) {
            saveAppVideoFile.delete();
        }
        m_compilePath = saveAppVideoFile.getAbsolutePath();
    }

    /**
     * Routes by slider id. The subclass receives the raw progress, which is the value times 100 as
     * set in beautyInit.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.textReddeningValue) {
            adjustBeautyReddening(seekBar, progress, fromUser);
        } else if (seekBar.getId() == R.id.textWhiteningValue) {
            adjustBeautyWhitening(seekBar, progress, fromUser);
        } else if (seekBar.getId() == R.id.seekBarStrength) {
            adjustBeautyStrength(seekBar, progress, fromUser);
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /**
     * Called by FilterAdapter with the tapped position, which matches an index in filterDataList.
     */
    @Override
    public void onChooseItem(int pos) {
        //滤镜选择
        filterChoose(pos);
    }

    /**
     * Called by EffectAdapter with the tapped position in effectDataList.
     */
    @Override
    public void onCheckItem(int pos) {
        //特效选择
        effectChoose(pos);
    }

    /**
     * Deletes the file only if it exists. The result of delete() is not checked.
     */
    protected void removeFile(String fileName) {
        File dstFile = new File(fileName);
        if (dstFile.exists()) {
            dstFile.delete();
        }
    }


    /**
     * Dispatches every click by view id. Most actions go to abstract hooks, and the panel cancel
     * and confirm buttons are handled inline.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shootBeautyLL) {  //美颜
            beautyOnorOff();
        } else if (v.getId() == R.id.shootBchoose) {
            setBeauty();
        } else if (v.getId() == R.id.shootBfinsh) {
            // Cancel puts the sliders back to the saved values. It then removes all capture fx and
            // re-adds beauty with those values and the active filter, so slider changes made since
            // the last confirm are discarded.
            textReddeningValue.setProgress((int) (m_reddeningValue * 100));
            textWhiteningValue.setProgress((int) (m_whiteningValue * 100));
            seekBarStrength.setProgress((int) (m_strengthValue * 100));
            m_streamingContext.removeAllCaptureVideoFx();////移除采集视频上的视频特效
            NvsCaptureVideoFx barutyFX = m_streamingContext.appendBeautyCaptureVideoFx();
            barutyFX.setFloatVal("Strength", m_strengthValue);
            barutyFX.setFloatVal("Whitening", m_whiteningValue);
            barutyFX.setFloatVal("Reddening", m_reddeningValue);
            // The filter is inserted at position 1 so it sits after the beauty fx just appended.
            // It is re-added only if a filter was active before removeAllCaptureVideoFx.
            if (m_filterFx != null) {
                m_filterFx = m_streamingContext.insertBuiltinCaptureVideoFx(m_currentFxName, 1);
            }
            beautyOnorOff();
        } else if (v.getId() == R.id.shootOver) {
            overCamera(); //切换方法
        } else if (v.getId() == R.id.shoorFlicker) { // 闪光灯
            flickerOff();
        } else if (v.getId() == R.id.more_slow_speed) {  //超级慢速
            // The literals 0 to 4 equal SELECT_HIGHLY_SLOW through SELECT_HIGHLY_FAST.
            choosesSpeed(0);
        } else if (v.getId() == R.id.slow_speed) { //慢速
            choosesSpeed(1);
        } else if (v.getId() == R.id.normal_speed) { // 正常
            choosesSpeed(2);
        } else if (v.getId() == R.id.fast_speed) { //加速
            choosesSpeed(3);
        } else if (v.getId() == R.id.more_fast_speed) { // 超级快速
            choosesSpeed(4);
        } else if (v.getId() == R.id.shootShiftingLL) { //比例
            shootShift();
        } else if (v.getId() == R.id.shootFilterLL) {// 滤镜
            showFilterLL.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.shootFfinsh) {
            // Filter cancel picks position 0, the "None" entry, and resets the adapter's selection
            // before hiding the panel.
            filterChoose(0);
            mFilterAdapter.setNone();
            showFilterLL.setVisibility(View.GONE);
        } else if (v.getId() == R.id.shootFchoose) {
            showFilterLL.setVisibility(View.GONE);
        } else if (v.getId() == R.id.shootStart) { //开始
            startTranscribe(is_timer);  //拍摄
        } else if (v.getId() == R.id.shootLocationLL) {  //相册
            // The album screen gets the same three extras this activity received.
            startActivity(new Intent(this, SelectResoureActivity.class).putExtra("is_activity",is_activity)
                    .putExtra("come_from",isFromEdit).putExtra("is_acitivityID",is_acitivityID));
        } else if (v.getId() == R.id.shootDeleteLL) {  //退格
            deleteVideo();
        } else if (v.getId() == R.id.shootPreviewLL) {  //预览
            // Preview means compile. compileVideo itself enforces the 5-second minimum.
            compileVideo();
        } else if (v.getId() == R.id.shootSoundLL) {   //声音
            shootSound();
        } else if (v.getId() == R.id.shootSfinsh) {
            // Effect cancel drops the adapter, so transcribe falls back to position 0. The confirm
            // button rebuilds it through initEffect when needed.
            mEffectAdapter = null;
            updateEditLayout(EDIT_TYPE_NONE);
        } else if (v.getId() == R.id.shootSchoose) {
            if (mEffectAdapter == null)
                initEffect();
            updateEditLayout(EDIT_TYPE_NONE);
        } else if (v.getId() == R.id.shoorCount) { //倒计时
            // Flips the countdown flag and swaps the icon. The flag takes effect at the next
            // startTranscribe.
            if(is_timer){
                is_timer = false;
                shoorCount.setBackgroundResource(R.mipmap.shoot_count);
            }else{
                is_timer = true;
                shoorCount.setBackgroundResource(R.mipmap.shoot_uncount);
            }
        } else if (v.getId() == R.id.shootFinsh) {
            quitShoor();
        }
    }

    /**
     * editType
     * 0 默认界面
     * 1 美颜：showBeautyLL.setVisibility( View.VISIBLE )
     * 4 滤镜 ：showFilterLL.setVisibility( View.VISIBLE )
     * 5 设置速度:speed.setVisibility( View.VISIBLE )
     * 6 开始录制
     * 7 暂结
     * 8 音乐：showEffectLL.setVisibility( View.VISIBLE )
     * 9  删除
     **/
    //切换模式
    void updateEditLayout(int editType) {
        // Values outside the listed cases, and the ZOOM and EXPOSE cases, change nothing. Every
        // case sets only the views it names and leaves all others as they were.
        switch (editType) {
            case EDIT_TYPE_NONE:
                showBeautyLL.setVisibility(View.GONE);
                showFilterLL.setVisibility(View.GONE);
                showEffectLL.setVisibility(View.GONE);
                speed.setVisibility(View.GONE);
                shootBeautyLL.setVisibility(View.VISIBLE);
                shootFilterLL.setVisibility(View.VISIBLE);
                shootStart.setVisibility(View.VISIBLE);
                if (("").equals(timerRockon)) {
                    shootPreviewLL.setVisibility(View.VISIBLE);
                    shootDeleteLL.setVisibility(View.VISIBLE);
                } else {
                    shootLocationLL.setVisibility(View.VISIBLE);
                    shootShiftingLL.setVisibility(View.VISIBLE);
                }
                break;
            case EDIT_TYPE_BEAUTY:
                showBeautyLL.setVisibility(View.VISIBLE);  //美颜
                showFilterLL.setVisibility(View.GONE);
                showEffectLL.setVisibility(View.GONE);
                speed.setVisibility(View.GONE);
                shootBeautyLL.setVisibility(View.GONE);
                shootShiftingLL.setVisibility(View.GONE);
                shootFilterLL.setVisibility(View.GONE);
                shootLocationLL.setVisibility(View.GONE);
                shootStart.setVisibility(View.GONE);
                break;
            case EDIT_TYPE_ZOOM:
                break;
            case EDIT_TYPE_EXPOSE:
                break;
            case EDIT_TYPE_FX:
                showBeautyLL.setVisibility(View.GONE);
                showEffectLL.setVisibility(View.GONE);
                showFilterLL.setVisibility(View.VISIBLE);
                speed.setVisibility(View.GONE);
                shootBeautyLL.setVisibility(View.GONE);
                shootShiftingLL.setVisibility(View.GONE);
                shootFilterLL.setVisibility(View.GONE);
                shootLocationLL.setVisibility(View.GONE);
                shootStart.setVisibility(View.GONE);
                shootPreviewLL.setVisibility(View.GONE);
                shootDeleteLL.setVisibility(View.GONE);
                break;
            case EDIT_TYPE_SHIFT:
                showBeautyLL.setVisibility(View.GONE);
                showFilterLL.setVisibility(View.GONE);
                speed.setVisibility(View.VISIBLE);
                break;
            // While recording, all editing controls are hidden or made invisible, and only the
            // record button, timer and preview entry stay in view.
            case EDIT_START:
                showBeautyLL.setVisibility(View.GONE);
                showEffectLL.setVisibility(View.GONE);
                showFilterLL.setVisibility(View.GONE);
                speed.setVisibility(View.GONE); //速度
                shootLocationLL.setVisibility(View.GONE);
                shootFilterLL.setVisibility(View.INVISIBLE);
                shootShiftingLL.setVisibility(View.GONE);
                shootBeautyLL.setVisibility(View.GONE);
                shoorFlicker.setVisibility(View.GONE);
                shoorCount.setVisibility(View.GONE);
                timerRockon.setVisibility(View.VISIBLE);
                shootDeleteLL.setVisibility(View.GONE);
                shootPreviewLL.setVisibility(View.VISIBLE);
                shootStart.setBackgroundResource(R.mipmap.shoot_stop);
                titleRockon.setVisibility(View.GONE);
                break;
            // After a segment stops, the editing, delete and preview controls return, and the
            // speed panel reappears only if a speed was chosen.
            case EDIT_STOP:
                showEffectLL.setVisibility(View.GONE);
                showBeautyLL.setVisibility(View.GONE);
                showFilterLL.setVisibility(View.GONE);
                shootLocationLL.setVisibility(View.GONE);
                shootFilterLL.setVisibility(View.VISIBLE);
                shootShiftingLL.setVisibility(View.GONE);
                shootBeautyLL.setVisibility(View.VISIBLE);
                shoorFlicker.setVisibility(View.VISIBLE);
                shoorCount.setVisibility(View.VISIBLE);
                shootDeleteLL.setVisibility(View.VISIBLE);  //退格
                shootPreviewLL.setVisibility(View.VISIBLE);//预览
                shootStart.setBackgroundResource(R.mipmap.shoot_start);
                if (isClickSpeed) {
                    speed.setVisibility(View.VISIBLE);
                } else {
                    speed.setVisibility(View.GONE);
                }
                // Uses the same 5-second threshold as compileVideo. Under it, the title shows in
                // place of the timer. For example, "00:03" shows the title and "00:07" shows the
                // timer.
                if ((Integer.parseInt(timerRockon.getText().toString().split(":")[0]) * 60 + Integer.parseInt(timerRockon.getText().toString().split(":")[1])) < 5) {
                    titleRockon.setVisibility(View.VISIBLE);
                    timerRockon.setVisibility(View.GONE);
                } else {
                    titleRockon.setVisibility(View.GONE);
                    timerRockon.setVisibility(View.VISIBLE);
                }
                break;
            case EDIT_EFFECT: //特效
                showBeautyLL.setVisibility(View.GONE);
                showFilterLL.setVisibility(View.GONE);
                showEffectLL.setVisibility(View.VISIBLE);
                speed.setVisibility(View.GONE);
                break;
            // Restores the layout shown before any recording: the timer, delete and preview
            // controls are hidden and the setup controls return.
            case EDIT_DELETE: //删除
                showEffectLL.setVisibility(View.GONE);
                showBeautyLL.setVisibility(View.GONE);
                showFilterLL.setVisibility(View.GONE);
                speed.setVisibility(View.GONE);
                shootLocationLL.setVisibility(View.VISIBLE);
                shootFilterLL.setVisibility(View.VISIBLE);
                shootShiftingLL.setVisibility(View.VISIBLE);
                shootBeautyLL.setVisibility(View.VISIBLE);
                shoorFlicker.setVisibility(View.VISIBLE);
                shoorCount.setVisibility(View.VISIBLE);
                timerRockon.setVisibility(View.GONE);
                shootDeleteLL.setVisibility(View.GONE);
                shootPreviewLL.setVisibility(View.GONE);
                shootStart.setBackgroundResource(R.mipmap.shoot_start);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Every selected media item is turned into a file path, and the full list is handed to
        // EditActivity under "videoFilePathArray".
        if (requestCode == REQUEST_MEDIA && resultCode == RESULT_OK) {
            List<MediaItem> lstItems = MediaPickerActivity.getMediaItemSelected(data);
            ArrayList<String> videoPathList = new ArrayList<>();
            for (MediaItem mediaItem : lstItems) {
                videoPathList.add(mediaItem.getPathOrigin(this));
            }
            //添加Activity到堆栈
            ActivityManager.addActivity(this);
            Intent intent = new Intent(this, EditActivity.class);
            intent.putStringArrayListExtra("videoFilePathArray", videoPathList);
            intent.putExtra("is_activity", is_activity);
            intent.putExtra("is_acitivityID", is_acitivityID);
            intent.putExtra("come_from",isFromEdit);
            startActivity(intent);
        }
    }


    /**
     * A segment still recording is ended through transcribe before the engine stops, so its
     * duration and separator are recorded the same way as a manual stop.
     */
    @Override
    protected void onPause() {
        if (getCurrentEngineState() == 2) {
            transcribe();
        }
        if (m_streamingContext != null) {
            m_streamingContext.stop();
        }
        super.onPause();
    }

    /**
     * Restarts preview after the engine was stopped in onPause, and registers the compile callback
     * again.
     */
    @Override
    protected void onResume() {
        if (m_streamingContext.getCaptureDeviceCount() > 1) {
            shootOver.setEnabled(true);
        }
        startCapturePreview(false);
        m_streamingContext.setCompileCallback(this);
        super.onResume();
        shootPreviewLL.setEnabled(true);
    }


    /**
     * Stops the engine, removes the timeline and all capture effects, clears cached resources, and
     * then drops the track and timeline references.
     */
    @Override
    public void onBackPressed() {
        if (m_streamingContext != null) {
            m_streamingContext.stop();
        }

        if (m_timeline != null) {
            m_streamingContext.removeTimeline(m_timeline);
        }
        if (m_streamingContext != null) {
            m_streamingContext.removeAllCaptureVideoFx();//移除采集视频上的视频特效
        }
        m_streamingContext.clearCachedResources(false); //清除缓存资源
        m_videoTrack = null;
        m_audioTrack = null;
        m_timeline = null;
        super.onBackPressed();
    }

    //进度条相关
    protected void addView() {
        m_currentThumbView = new ProcessView(this);
        m_currentThumbView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorshoot));
        LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(0,
                DimensUtils.dip2px(ShootActivity.this, 9));
        thumbnailView.addView(m_currentThumbView, lpp);
    }

    /**
     * Empties the progress strip. When the child count is even the last child is removed
     * separately first. removeAllViewsInLayout does not request a new layout pass.
     */
    protected void removeView() {
        if (thumbnailView != null) {
            if (thumbnailView.getChildCount() % 2 == 0) {
                View tev = thumbnailView.getChildAt(thumbnailView.getChildCount() - 1);
                if (tev != null) {
                    tev.clearAnimation();
                    thumbnailView.removeView(tev);
                }
            }
            thumbnailView.removeAllViewsInLayout();
        }

    }

    /**
     * Returns early for a null argument. Otherwise it paints m_currentThumbView with the recording
     * colour.
     */
    private void resetThumbViewBg(View view) {
        if (view == null)
            return;
        m_currentThumbView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorshoot));
    }

    /**
     * ButterKnife binds after super.onCreate. initView also looks the same views up by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Runs on the looper it was created on, and receives the Timer's refresh messages.
     * handleMessage returns at once if the weakly referenced activity is gone.
     */
    class CaptureHandler extends Handler {

        WeakReference<ShootActivity> mWeakReference;

        public CaptureHandler(ShootActivity activity) {
            mWeakReference = new WeakReference<ShootActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ShootActivity activity = mWeakReference.get();
            if (activity == null)
                return;
            switch (msg.what) {
                case MESSAGE_REFRESHTHUMB:
                    // 录制中按已录时长刷新进度条宽度
                    if (m_currentThumbView != null && getCurrentEngineState() == 2) {
                        long count = m_each_capture_time_count / 1000;
                        int width = thumbnailView.getWidth();
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) m_currentThumbView.getLayoutParams();
                        layoutParams.width = (int) (count * width / MAX_MODE_TIME); //宽度改变
                        layoutParams.height = DimensUtils.dip2px(ShootActivity.this, 9); //高度
                        m_currentThumbView.setLayoutParams(layoutParams);
                        resetThumbViewBg(m_currentThumbView);
                    }

                    // The limit check runs on every refresh tick, whether or not the bar was
                    // resized.
                    if (checkTimeIsUp()) {
                        getCurrentEngineState();
                    }
                    break;
            }
        }
    }

    /**
     * Returns true, and sets isTimeUp, when the running total reaches MAX_MODE_TIME after dividing
     * by 1000, or when the bars and separators together are as wide as the strip. For example,
     * bars of 300, 4 and 700 px fill a 1,000 px strip.
     */
    private boolean checkTimeIsUp() {
        if (m_capture_time_count_all / 1000 >= MAX_MODE_TIME) {
            isTimeUp = true;
            return true;
        }
        int totalWidth = 0;
        for (int n = 0; n < thumbnailView.getChildCount(); n++) {
            totalWidth += thumbnailView.getChildAt(n).getWidth();
        }
        if (totalWidth >= thumbnailView.getWidth()) {
            isTimeUp = true;
            return true;
        }
        return false;
    }


    //合成事件
    @Override
    public void onCompileProgress(NvsTimeline nvsTimeline, int process) {
        //更新进度
        compileLinearLayout.updateCompileProgress(process);
    }

    /**
     * Shows the finished state, then starts the 50 ms countdown whose onFinish opens
     * EditNextActivity.
     */
    @Override
    public void onCompileFinished(NvsTimeline nvsTimeline) {
        compileLinearLayout.compileVideoFinishState();
        m_countDownTimer.start();
    }

    /**
     * On failure the overlay is hidden and reset, and no screen change happens.
     */
    @Override
    public void onCompileFailed(NvsTimeline nvsTimeline) {
        compilePage.setVisibility(View.GONE);
        compileLinearLayout.compileVideoInitState();
    }

    //录制回调  回调出来录制时间 微秒
    @Override
    public void onCaptureRecordingDuration(int index, long captureRecordingDuration) {
        // Builds the whole displayed time in microseconds: finished segments, plus the current
        // speed-adjusted one, plus the draft's milliseconds times 1000. For example, draft
        // "10000", preTimeArry [4,000,000] and 6,000,000 captured at speed 2.0 give 4,000,000 +
        // 3,000,000 + 10,000,000 = 17,000,000, which shows as "00:17".
        preTime = m_each_capture_time_count = (long) (captureRecordingDuration / m_speed);
        Long time = new Long(duration); //原视频
        long time1 = 0;
        for (int i = 0; i < preTimeArry.size(); i++) {
            time1 += preTimeArry.get(i);
        }
        time1 += preTime + time * 1000; //加原视频
        int minute = 0;
        int second = 0;
        time1 = time1 / 1000000;
        minute = (int) (time1 / 60);
        second = (int) (time1 % 60);
        String min = "" + minute;
        String sec = "" + second;
        // Zero-pads minutes and seconds to two digits, so 17 seconds shows as "00:17" and the
        // "mm:ss" parsing elsewhere keeps working.
        if (min.length() < 2) {
            min = "0" + min;
        }
        if (sec.length() < 2) {
            sec = "0" + sec;
        }
        timerRockon.setText(min + ":" + sec); //前端显示
        // Above 5 seconds the preview entry is enabled and the eye icon is selected.
        if ((Integer.parseInt(timerRockon.getText().toString().split(":")[0]) * 60 + Integer.parseInt(timerRockon.getText().toString().split(":")[1])) > 5) {
            ivEye.setSelected(true);
            shootPreviewLL.setEnabled(true);
        }
        // At 60 seconds or more, compileVideo runs on its own, which stops the current recording
        // first.
        if ((Integer.parseInt(timerRockon.getText().toString().split(":")[0]) * 60 + Integer.parseInt(timerRockon.getText().toString().split(":")[1])) >= 60) {
            compileVideo();
        }
    }

    //录制开始
    @Override
    public void onCaptureRecordingStarted(int index) {
        // Resets the current-segment duration, so the new bar starts at zero width, not at the
        // previous segment's length.
        m_each_capture_time_count = 0;
    }

    @Override
    public void onCaptureRecordingFinished(int index) {
    }

    @Override
    public void onCaptureRecordingError(int index) {
    }



    @Override
    public void onCaptureDevicePreviewResolutionReady(int i) {

    }

    @Override
    public void onCaptureDeviceCapsReady(int i) {

    }

    @Override
    public void onCaptureDeviceError(int i, int i1) {

    }

    @Override
    public void onCaptureDevicePreviewStarted(int i) {

    }

    @Override
    public void onCaptureDeviceStopped(int i) {

    }

    @Override
    public void onCaptureDeviceAutoFocusComplete(int i, boolean b) {

    }

    /**
     * Subclass hooks. The three adjust methods receive every slider change along with fromUser,
     * and the others are called from onClick, onChooseItem and onCheckItem with the arguments
     * shown there.
     */
    protected abstract void adjustBeautyReddening(SeekBar seekBar, int progress, boolean fromUser);


    //美颜：白皙
    protected abstract void adjustBeautyWhitening(SeekBar seekBar, int progress, boolean fromUser);

    //美颜：强度
    protected abstract void adjustBeautyStrength(SeekBar seekBar, int progress, boolean fromUser);

    //美颜：开关
    protected abstract void beautyOnorOff();

    //速度选择
    protected abstract void choosesSpeed(int speedType);

    //移动-切换比列
    protected abstract void shootShift();

    //声音
    protected abstract void shootSound();


    //通用-开始
    protected abstract void startTranscribe(boolean isTimer);

    //通用-闪光灯
    protected abstract void flickerOff();

    //通用-倒计时
    protected abstract void shoorCount();

    //通用-撤销
    protected abstract void deleteVideo();

    //通用-退出拍摄
    protected abstract void quitShoor();

    //通用-切换摄像头
    protected abstract void overCamera();

    //通用-美颜确认
    protected abstract void setBeauty();

    //通用滤镜选择
    protected abstract void filterChoose(int chooseType);

    //通用特效选择
    protected abstract void effectChoose(int chooseType);



    //最近图片集合
    private ArrayList<String> getNearImags() {
        // Queries MediaStore for JPEG and PNG images, newest _ID first, and keeps only paths under
        // the camera folders listed below. An empty list means no match, and setData then leaves
        // the album thumbnail unset.
        ArrayList<String> imags = new ArrayList<>();
        //提示：如需检索图片更多信息，请查询 MediaStore.Images.Media
        String path = Environment.getExternalStorageDirectory().toString();
        Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"},
                MediaStore.Images.Media._ID + " DESC");

        while (cursor.moveToNext()) {
            cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            // 获取图片的路径
            String string = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            /**
             * 以下添加图片筛选条件
             */
            if (string.startsWith(path + "/DCIM/100MEDIA") || string.startsWith(path + "/DCIM/Camera/") ||
                    string.startsWith(path + "/DCIM/100Andro")) {
                String image_path = string;
                imags.add(image_path + "");
            } else {
                continue;
            }
        }
        cursor.close();
        return imags;
    }

    /**
     * Adds mSpace pixels on both the left and right of every item, so two neighbours end up 2 *
     * mSpace apart; 20 gives 40 px.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int mSpace;

        public SpaceItemDecoration(int Space) {
            this.mSpace = Space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = mSpace;
            outRect.right = mSpace;
        }
    }

    /**
     * Raw list filled by initFilter: "None" first, then the SDK's built-in capture fx names, in
     * the same order as filterDataList.
     */
    private ArrayList m_lstCaptureFx;

    @Override
    protected void onRestart() {
        // Creates a new timeline and tracks before super.onRestart, because onBackPressed may have
        // nulled them and compileVideo needs them.
        createTimeline();
        super.onRestart();
    }

    @Override
    protected int getLayoutId() {
        // Creates the streaming context as a side effect before returning the layout id, so this
        // must be called before initData and setListener use m_streamingContext.
        m_streamingContext = NvsStreamingContext.init(this, "assets:/LICENSE_PLACEHOLDER.lic");
        return R.layout.activity_shoot; // 摄像功能
    }
}
