/*
 * Builds a camera screen that records short clips for a work order, and closes once the next
 * screen reports that the clip was compressed. onCreate asks for camera, microphone and storage
 * permission one at a time, and initView runs only when all three are granted. initView sets up
 * the preview surface and creates the CameraUtils recorder. A CaptureHandler fed
 * MESSAGE_REFRESHTHUMB messages widens a progress segment in llProgress. When the limit is reached
 * it stops the recording and offers to open ShowCameraActivity. That screen's GONGDAN_VIDEO_RETURN
 * event comes back over EventBus and finishes this activity.
 */
package com.melnono.oa.ui.home.work.workorder;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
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

public class PhotographActivity extends AppCompatActivity implements View.OnClickListener {



    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_overfilp)
    ImageView ivOverfilp;
    @BindView(R.id.record_surfaceView)
    SurfaceView recordSurfaceView;
    @BindView(R.id.record_control)
    ImageView recordControl;
    @BindView(R.id.record_time)
    Chronometer recordTime;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    /**
     * Stays null until initView runs, which is why onDestroy checks it before calling destroy().
     */
    private CameraUtils cameraUtils;
    private boolean isRecording;
    private String path;
    private String name;

    /**
     * Each request asks for exactly one permission, so onRequestPermissionsResult can tell from
     * the code alone which step of the chain answered.
     */
    private final static int REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE = 1;
    private final static int REQUEST_RECORD_AUDIO_PERMISSION_CODE = 2;
    private final static int REQUEST_CAMERA_PERMISSION_CODE = 3;
    /**
     * The handler compares this against elapsed seconds, not against milliseconds.
     */
    private static int MAX_MODE_TIME = 3 * 1000;

    private SurfaceHolder mSurfaceHolder;
    public final static int MESSAGE_REFRESHTHUMB = 0x1;
    /**
     * Starts at 10, grows by 1000 on each refresh message, and stopClick resets it to 10.
     */
    private long m_each_capture_time_count = 10;
    /**
     * Created when the activity is constructed, so it uses the main thread's looper and its
     * messages run on the UI thread.
     */
    public final PhotographActivity.CaptureHandler m_captureHandler =  new PhotographActivity.CaptureHandler(this);
    /**
     * The handler only resizes while this is non-null, so clearing it in stopClick stops progress
     * updates.
     */
    public ProcessView m_currentThumbView;

    @Override


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        // Must be paired with the unregister in onDestroy, or EventBus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().register(this);

        // On API 23 and above, permissions are checked in the order camera, audio, storage. Only
        // the first missing one is requested, and onRequestPermissionsResult continues the chain
        // from there.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        initView();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE);
                    }
                } else {
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO_PERMISSION_CODE);
                }
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION_CODE);

            }
        }else {
            // Below API 23 permissions are granted at install time, so the view is set up
            // directly.
            initView();
        }
    }

    /**
     * Set while the limit dialog is showing, so later refresh messages cannot open a second one.
     */
    private boolean isShowDialog =false;
    private void initView() {

        mSurfaceHolder = recordSurfaceView.getHolder();
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The surface buffer is fixed at 640x480 whatever size the view is laid out at.
        mSurfaceHolder.setFixedSize(640, 480);
        mSurfaceHolder.setKeepScreenOn(true);

        // The recorder is created only after the holder is configured, since it is given the same
        // SurfaceView.
        cameraUtils = new CameraUtils();
        cameraUtils.create(recordSurfaceView,PhotographActivity.this);
        recordControl.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    File recordName;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_control:

                if (isRecording==false) {

                    // While not recording, this only stores the external storage root path;
                    // nothing else happens on this click.
                    path = Environment.getExternalStorageDirectory().getAbsolutePath();
                }
                break;

            case R.id.tv_cancel:

                finish();
                break;


        }
    }

    Timer m_captureTimer;
    TimerTask m_captureTimerTask;

    /**
     * Appends a 2 dp tall segment with zero width; the handler later sets its width from the
     * elapsed time.
     */
    protected void addView() {
        m_currentThumbView = new ProcessView(PhotographActivity.this);
        m_currentThumbView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorshoott));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, DimensUtils.dip2px(this, 2));
        llProgress.addView(m_currentThumbView, params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // initView never ran when a permission was denied
        if (cameraUtils != null) {
            cameraUtils.destroy();
        }

        // The task is cancelled before the timer, so no further refresh messages are scheduled
        // after destroy.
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
     * The base is set to now, so hour is always 0 here and the format becomes "00:%s". An elapsed
     * "00:05" therefore shows as "00:00:05".
     */
    public void btnClick() {
        recordTime.setBase(SystemClock.elapsedRealtime());
        int hour = (int) ((SystemClock.elapsedRealtime() - recordTime.getBase()) / 1000 / 60);
        recordTime.setFormat("0" + String.valueOf(hour) + ":%s");
        recordTime.start();
    }

    /**
     * Returns the screen to its idle state: button image, empty progress bar, count back to 10,
     * chronometer zeroed. The thumb view and timer are also released.
     */
    public void stopClick(){
        recordControl.setBackgroundResource(R.mipmap.gd_shoot);
        llProgress.removeAllViews();
        m_each_capture_time_count=10;
        recordTime.stop();
        recordTime.setBase(SystemClock.elapsedRealtime());
        m_currentThumbView  = null;
        if (m_captureTimerTask != null) {
            m_captureTimerTask.cancel();
            m_captureTimerTask = null;
        }
        if (m_captureTimer != null) {
            m_captureTimer.cancel();
            m_captureTimer = null;
        }
    }

    //Handler消息发送
    class CaptureHandler extends Handler {

        /**
         * Lets handleMessage return early once the activity has been garbage-collected.
         */
        WeakReference<PhotographActivity> mWeakReference;

        public CaptureHandler(PhotographActivity  activity) {
            mWeakReference = new WeakReference<PhotographActivity >(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            PhotographActivity  thiz = mWeakReference.get();
            if (thiz == null) {
                return;
            }
            if(msg.what == MESSAGE_REFRESHTHUMB&&thiz.m_currentThumbView!=null)
            {
                //进度条宽度按已录制时间占最大时间的比例计算
                long ss = thiz.m_each_capture_time_count/1000;
                int zpos =thiz.llProgress.getWidth();
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)thiz.m_currentThumbView.getLayoutParams();
                // ss * zpos is computed as a long before dividing. With count 1010, ss is 1, and
                // on a 1080 px bar 1 * 1080 / 3000 gives 0 in integer math.
                param.width = (int)(ss*zpos/MAX_MODE_TIME);
                param.height = DimensUtils.dip2px(PhotographActivity.this,2);
                thiz.m_currentThumbView.setLayoutParams(param);

                // Incremented after the width is set, so each width reflects the count from before
                // this message.
                thiz.m_each_capture_time_count += 1000;
                Log.d("time","ss" + ss );
                // Holds once ss reaches MAX_MODE_TIME (3000), that is, once the count is at least
                // 3,000,000 before this step's increment.
                if(ss/MAX_MODE_TIME>=1)
                {
                    if (m_captureTimerTask != null) {
                        m_captureTimerTask.cancel();
                        m_captureTimerTask = null;
                    }
                    if (m_captureTimer != null) {
                        m_captureTimer.cancel();
                        m_captureTimer = null;
                    }
                    stopClick();
                    // The returned file is kept in recordName for the dialog's commit callback.
                    recordName =  cameraUtils.stopRecord();

                    if (!isShowDialog) {
                        AlertDialogUtils.showAlertDialog(PhotographActivity.this, "您最多能录制到30秒视频", new AlertDialogUtils.AlerDialogListener() {

                            @Override
                            public void pressCommit() {
                                isShowDialog = false;
                                // The key "outputVideoPath" is the one ShowCameraActivity reads as
                                // its input video.
                                startActivity(new Intent(PhotographActivity.this,ShowCameraActivity.class).putExtra("outputVideoPath",recordName.getAbsolutePath()));

                            }

                            @Override
                            public void pressCancel() {

                                isShowDialog = false;
                            }
                        });
                        isShowDialog = true;
                    }

                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        // Only the first result is read, because every request asks for one permission. A denial
        // does nothing further, so initView never runs.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE:
                    initView();
                    break;

                // Audio was just granted, so only storage remains to check.
                case REQUEST_RECORD_AUDIO_PERMISSION_CODE:
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        initView();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE);
                    }
                    break;
                // Camera was just granted, so the chain continues with audio and then storage.
                case REQUEST_CAMERA_PERMISSION_CODE:
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            initView();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE);
                        }
                    } else {
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO_PERMISSION_CODE);
                    }
                    break;

            }
        }
    }

    /**
     * ShowCameraActivity posts this type on both compression success and failure, so either
     * outcome closes this screen.
     */
    @Subscribe
    public void onEventBusMsg(EventBusEntity entity){
        if("GONGDAN_VIDEO_RETURN".equals(entity.getTypeStr())){
            finish();
        }
    }
}
