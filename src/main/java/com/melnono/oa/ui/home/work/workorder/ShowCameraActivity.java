/*
 * Plays back a recorded clip and, on confirmation, compresses it into the OA_VIDEO folder. The
 * input path comes from the "outputVideoPath" extra. Tapping the video pauses it, and the pause
 * icon resumes it. Confirming shows a non-cancelable loading dialog, builds a compression command
 * through Compressor and runs it. The result is broadcast as a GONGDAN_VIDEO_RETURN EventBus
 * event, which the recording screen listens for.
 */
package com.melnono.oa.ui.home.work.workorder;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.view.dialog.TDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class ShowCameraActivity extends AppCompatActivity   {
    @BindView(R.id.vv_play)
    CustomVideoView vvPlay;
    Uri mUri;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.iv_gd_pause)
    ImageView ivGdPause;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.ll)
    LinearLayout ll;
    private SurfaceHolder mSurfaceHolder;

    /**
     * Computed once when the class loads; every compressed output goes into this folder.
     */
    public static final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "OA_VIDEO";
    private Compressor mCompressor;//视频压缩工具类
    private String inputVideoPath;
    private String outputVideoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showcamera);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The raw file path is parsed straight into a Uri for the video view.
        inputVideoPath = getIntent().getStringExtra("outputVideoPath");
        mUri = Uri.parse(inputVideoPath);
        vvPlay.setVideoURI(mUri);
        // Playback starts right away, so the pause icon is hidden until the user pauses or
        // playback completes.
        ivGdPause.setVisibility(View.GONE);
        vvPlay.start();
        ivGdPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vvPlay.start();
                ivGdPause.setVisibility(View.GONE);
            }
        });

        // A tap on the video pauses it and shows the icon that resumes playback.
        vvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivGdPause.setVisibility(View.VISIBLE);
                vvPlay.pause();
            }
        });

        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    //加载视频处理的资源文件
                    mCompressor = new Compressor(ShowCameraActivity.this);
                    // Both load callbacks are empty, so the command below is built and run
                    // whatever the load outcome.
                    mCompressor.loadBinary(new InitListener() {
                        @Override
                        public void onLoadSuccess() {

                        }
                        @Override
                        public void onLoadFail(String why) {

                        }
                    });
                   showLoadingDialog();
                vvPlay.pause();

                // The same date is formatted twice, giving the same 14-digit stamp. So
                // outputVideoPath names exactly the file that startCompress is told to write in
                // PATH.
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");

                outputVideoPath = PATH+File.separator+"video_"+format.format(date)+".mp4";
                String cmd = mCompressor.startCompress(inputVideoPath, PATH,"video_" + format.format(date));
                execCommand(cmd,outputVideoPath);

            }
        });

        vvPlay.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ivGdPause.setVisibility(View.VISIBLE);
            }
        });

    }


    /**
     * Any existing file at the output path is removed first, so the command writes a new file.
     */
    private void execCommand(final String cmd, final String outputVideoPath){
        File file = new File(outputVideoPath);

        if(file.exists()){
            file.delete();
        }
        mCompressor.execCommand(cmd, new CompressListener() {
            @Override
            public void onExecSuccess(String message) {
                dismissLoadingDialog();

                Uri mUri = Uri.parse(outputVideoPath);
                // The event carries the output Uri. The recording screen also finishes on it, so
                // both screens close.
                EventBus.getDefault().post(new EventBusEntity("GONGDAN_VIDEO_RETURN",mUri));
                finish();
            }

            @Override
            public void onExecFail(String reason) {
                dismissLoadingDialog();
                // A failure posts a null Uri but does not finish, so this screen stays open with
                // the confirm button still active.
                EventBus.getDefault().post(new EventBusEntity("GONGDAN_VIDEO_RETURN",null));
            }

            @Override
            public void onExecProgress(String message) {

            }
        });
    }

    private TDialog tDialog;
    /**
     * Any exception from dismiss is printed and swallowed, so callers never see it.
     */
    public void dismissLoadingDialog() {
        try {
            if (tDialog != null) {
                tDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TDialog showLoadingDialog() {
        try {
            // Dismisses any earlier dialog first, so repeated confirms leave only one loading
            // dialog referenced.
            dismissLoadingDialog();
            // Neither back nor an outside tap closes it; only dismissLoadingDialog does.
            tDialog = new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.loading_alert_camera)
                    .setHeight(getResources().getDimensionPixelOffset(R.dimen.loading_size))
                    .setWidth(getResources().getDimensionPixelOffset(R.dimen.loading_size))
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest")
                    .setDimAmount(0f)
                    .setCancelableOutside(false)
                    .setCancelable(false)
                    .create()
                    .show();
            return tDialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when building or showing the dialog threw.
        return null;
    }

}
