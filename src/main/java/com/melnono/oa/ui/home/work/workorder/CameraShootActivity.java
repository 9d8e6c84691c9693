/*
 * Records a short video through CameraUtils, then opens ShowCameraActivity with the recorded
 * file's path. onCreate walks the camera, microphone and storage permissions in that order and
 * asks for the first one missing; only once all three are held does initView set up the preview
 * surface, the CameraUtils instance and the click listeners. A record tap starts recording, a
 * Chronometer, and a 10 ms Timer whose messages widen a thin progress bar. A second tap, the
 * 30-second limit, onPause or onDestroy stops it. An EventBus event of type GONGDAN_VIDEO_RETURN
 * closes the screen.
 */
package com.melnono.oa.ui.home.work.workorder;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.utils.AlertDialogUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CameraShootActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Message code that the capture timer posts to CaptureHandler on each progress tick.
     */
    public static final int MESSAGE_REFRESHTHUMB = 1;
    /**
     * File returned by the last stopRecord call; its absolute path is passed as outputVideoPath to
     * ShowCameraActivity.
     */
    File recordName;
    private CameraUtils cameraUtils;

    private SurfaceHolder mSurfaceHolder;
    private Integer videoGotation;
    private Integer videoWidth;
    private Integer videoHeight;
    private String currentOutputVideoPath;
    @BindView(R.id.iv_overfilp)
    ImageView ivOverfilp;
    @BindView(R.id.record_surfaceView)
    SurfaceView recordSurfaceView;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.record_control)
    ImageView recordControl;
    @BindView(R.id.record_time)
    Chronometer recordTime;
    /**
     * True from the tap that starts recording until a stop tap, the time limit or onPause; it
     * decides which branch onClick takes.
     */
    private boolean isRecording;

    private String path;
    private String name;    //视频文件名
    private final static int REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE = 1;   //存储权限
    private final static int REQUEST_RECORD_AUDIO_PERMISSION_CODE = 2;      //麦克风权限
    private final static int REQUEST_CAMERA_PERMISSION_CODE = 3;            //相机权限
    /**
     * Divisor for the progress width: with one step per 10 ms tick, 3000 steps fill the bar, which
     * takes 30 seconds.
     */
    private static int MAX_MODE_TIME = 3 * 1000;
    Timer m_captureTimer;
    TimerTask m_captureTimerTask;
    public ProcessView m_currentThumbView;
    /**
     * Built while the activity is constructed, so its messages are handled on the main thread,
     * where the progress view may be resized.
     */
    public final CaptureHandler m_captureHandler = new CaptureHandler(this);
    /**
     * Grows by 1000 per handler message and is divided by 1000 there, so it works as a step
     * counter starting at step 0; stopClick puts it back to 10.
     */
    private long m_each_capture_time_count = 10;// 每次捕获视频的时间
    /**
     * Set while the time-limit dialog is showing, so later ticks do not open a second one.
     */
    private boolean isShowDialog=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Below API 23, permissions are granted at install, so the preview is set up at once.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            // The nested checks ask for only the first missing permission;
            // onRequestPermissionsResult carries the chain on from the one just granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        initView();
                    } else {
                        requestPermissions(new String[]{Manifest.permission
                                .WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE);
                    }
                } else {
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO_PERMISSION_CODE);
                }
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION_CODE);
            }
        } else {
            initView();
        }

    }

    /**
     * Runs only once all three permissions are held. Until it runs, cameraUtils is null and the
     * record button has no listener, which is why onPause and onDestroy check for null.
     */
    private void initView() {
        mSurfaceHolder = recordSurfaceView.getHolder();
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Asks the surface for a fixed 640 by 480 buffer, whatever the view's size.
        mSurfaceHolder.setFixedSize(640, 480);
        mSurfaceHolder.setKeepScreenOn(true);
        cameraUtils = new CameraUtils();
        //创建
        cameraUtils.create(recordSurfaceView, CameraShootActivity.this);
        recordControl.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        recordTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Ticks come about once a second, so recording ends on the first tick past 30500
                // ms, that is, 30.5 seconds after btnClick reset the base.
                if (SystemClock.elapsedRealtime() - recordTime.getBase() > 30*1000+500) {    //如果计时器正常结束，则执行录制结束操作
                    stopClick();
                    // The stopped file is kept in recordName so that the dialog's confirm button
                    // can open it later.
                    recordName = cameraUtils.stopRecord();
                    isRecording = false;
                    if (m_captureTimerTask != null) {
                        m_captureTimerTask.cancel();
                        m_captureTimerTask = null;
                    }
                    if (m_captureTimer != null) {
                        m_captureTimer.cancel();
                        m_captureTimer = null;
                    }
                    if(!isShowDialog){
                        AlertDialogUtils.showAlertDialog(CameraShootActivity.this, "您最多能录制30秒视频", new AlertDialogUtils.AlerDialogListener() {
                            @Override
                            public void pressCommit() {
                                isShowDialog=false;
                                // Only the confirm button opens the preview; cancel leaves the
                                // user on this screen with the recording already stopped.
                                startActivity(new Intent(CameraShootActivity.this, ShowCameraActivity.class)
                                        .putExtra("outputVideoPath",
                                                recordName.getAbsolutePath()));
                            }

                            @Override
                            public void pressCancel() {
                                isShowDialog=false;

                            }
                        });
                        isShowDialog=true;
                    }



                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int clickId = view.getId();
        if (clickId == R.id.record_control) {
            // Not recording: start a new recording, restart the Chronometer at zero and add a
            // fresh progress bar.
            if (!isRecording) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath();
                name = "Video";
                // Passes the external storage root and the fixed name Video to CameraUtils for
                // every recording.
                cameraUtils.startRecord(path, name);
                isRecording = true;
                btnClick();
                addView();
                // Any timer left from an earlier run is cancelled first, so an old timer stops
                // posting ticks.
                if (m_captureTimer != null) {
                    m_captureTimer.cancel();
                    m_captureTimer = null;
                }
                m_captureTimer = new Timer();
                // Runs on the Timer's own thread, so it only posts a message and leaves the layout
                // change to CaptureHandler.
                m_captureTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = MESSAGE_REFRESHTHUMB;
                        m_captureHandler.sendMessage(message);
                    }
                };
                // First run at once, then every 10 ms; how fast the bar grows depends on this
                // period together with MAX_MODE_TIME.
                m_captureTimer.schedule(m_captureTimerTask, 0, 10);
                recordControl.setBackgroundResource(R.mipmap.gd_stop);
            } else {
                // Stop branch: recordName must be set before the Intent reads its absolute path.
                recordName = cameraUtils.stopRecord();
                stopClick();
                isRecording = false;
                startActivity(new Intent(CameraShootActivity.this, ShowCameraActivity.class)
                        .putExtra("outputVideoPath",
                                recordName.getAbsolutePath()));
            }
        } else if (clickId == R.id.tv_cancel) {
            finish();
        }
    }

    /**
     * Adds a bar of zero width and 2 dp height to llProgress; CaptureHandler widens it on each
     * tick and stopClick removes it.
     */
    protected void addView() {
        m_currentThumbView = new ProcessView(this);
        m_currentThumbView.setBackgroundColor(ContextCompat.getColor(CameraShootActivity.this, R.color.colorshoott));
        LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(0, DimensUtils.dip2px(CameraShootActivity.this, 2));
        llProgress.addView(m_currentThumbView, ps);
    }


    /**
     * Holds the activity through a WeakReference and drops messages once the activity is gone or
     * once stopClick has cleared m_currentThumbView.
     */
    class CaptureHandler extends Handler {
        WeakReference<CameraShootActivity> mWeakReference;

        public CaptureHandler(CameraShootActivity cameraShootActivity) {
            mWeakReference = new WeakReference<CameraShootActivity>(cameraShootActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            CameraShootActivity cameraShootActivity = mWeakReference.get();
            if (cameraShootActivity == null) {
                return;
            }

            switch (msg.what) {
                case MESSAGE_REFRESHTHUMB:

                    if (cameraShootActivity.m_currentThumbView == null) {
                        return;
                    }

                    //当前的时间戳
                    long ss = cameraShootActivity.m_each_capture_time_count / 1000;

                    //进度条宽度
                    int llWidth = cameraShootActivity.llProgress.getWidth();
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) cameraShootActivity.m_currentThumbView.getLayoutParams();
                    // Computed in long because ss is long, then cast. Example: llProgress is 1080
                    // px wide and the 100th tick (about 1 s) gives ss 99, so the width is
                    // 1080*99/3000 = 35 px; at step 3000 the bar reaches full width.
                    linearParams.width = (int) (llWidth * ss / (MAX_MODE_TIME));
                    linearParams.height =  DimensUtils.dip2px(CameraShootActivity.this, 2);
                    //设置宽度
                    cameraShootActivity.m_currentThumbView.setLayoutParams(linearParams);
                    // The next message uses one more step.
                    cameraShootActivity.m_each_capture_time_count += 1000;
                    Log.d("time", "ss" + ss);

                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (cameraUtils != null) {
            cameraUtils.destroy();
        }

        if (m_captureTimerTask != null) {
            m_captureTimerTask.cancel();
            m_captureTimerTask = null;
        }
        if (m_captureTimer != null) {
            m_captureTimer.cancel();
            m_captureTimer = null;
        }
    }

    /**
     * Resets the Chronometer to zero. The elapsed minutes are 0 right after that reset, so the
     * format becomes 00:%s and the display reads like 00:00:05.
     */
    public void btnClick() {
        recordTime.setBase(SystemClock.elapsedRealtime());//计时器清零
        int hour = (int) ((SystemClock.elapsedRealtime() - recordTime.getBase()) / 1000 / 60);
        recordTime.setFormat("0" + String.valueOf(hour) + ":%s");
        recordTime.start();

    }

    /**
     * Returns the screen to its idle state: shoot icon, empty progress row, counter back to 10,
     * Chronometer stopped and rebased, timers cancelled. Callers set isRecording to false
     * themselves.
     */
    public void stopClick() {
        recordControl.setBackgroundResource(R.mipmap.gd_shoot);
        llProgress.removeAllViews();
        m_each_capture_time_count = 10;
        recordTime.stop();
        recordTime.setBase(SystemClock.elapsedRealtime());
        // With the thumb view nulled, any message still queued returns early in CaptureHandler.
        m_currentThumbView = null;
        if (m_captureTimerTask != null) {
            m_captureTimerTask.cancel();
            m_captureTimerTask = null;
        }
        if (m_captureTimer != null) {
            m_captureTimer.cancel();
            m_captureTimer = null;
        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (android.os.Build.VERSION.SDK_INT < 23) {
            return;
        }
        // A denial or an empty result ends the chain without setting up the preview.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                // Camera granted: check the other two permissions in the same order as onCreate.
                case REQUEST_CAMERA_PERMISSION_CODE:
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            initView();
                        } else {
                            requestPermissions(new String[]{Manifest.permission
                                    .WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE);
                        }
                    } else {
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO_PERMISSION_CODE);
                    }
                    break;
                case REQUEST_RECORD_AUDIO_PERMISSION_CODE:
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        initView();
                    } else {
                        requestPermissions(new String[]{Manifest.permission
                                .WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE);
                    }
                    break;
                // Storage is asked for last in the chain, so the other two permissions are already
                // held here.
                case REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE:
                    initView();
                    break;
            }
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; only the GONGDAN_VIDEO_RETURN type
     * closes this screen, and other types are ignored.
     */
    @Subscribe
    public void onEventBusMsg(EventBusEntity eventBusEntity) {
        String typeStr = eventBusEntity.getTypeStr();
        if ("GONGDAN_VIDEO_RETURN".equals(typeStr)) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraUtils != null) {
            recordName = cameraUtils.stopRecord();
        }
        stopClick();
        isRecording = false;

    }
}
