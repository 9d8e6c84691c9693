/*
 * Previews the picked photos and videos as one timeline and lets the user apply a single
 * transition style between every clip. It then compiles the result to an .mp4 file and opens
 * EditNextActivity with that file's path. initData reads the media list from the intent, builds
 * the timeline and its video track, appends the clips, installs the transition packages that feed
 * the horizontal list, and picks an output path once storage write access is granted. Tapping a
 * list item sets that transition on every clip and replays the preview. The confirm button
 * compiles the timeline, and the compile callbacks drive the progress view and a half-second timer
 * that opens the next screen. Posting a FinishBean on the default EventBus closes the activity.
 */
package com.example.module_employees_world.shoot;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.bean.FinishBean;
import com.example.module_employees_world.shoot.adapter.SpaceItemDecoration;
import com.example.module_employees_world.shoot.adapter.TransitionRecyclerViewAdapter;
import com.example.module_employees_world.shoot.view.CompileVideo;
import com.example.module_employees_world.shoot.view.DrawRect;
import com.example.module_employees_world.common.Util;
import com.example.module_employees_world.support.PercentLinearLayout;
import com.meicam.sdk.NvsAssetPackageManager;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import select.MediaData;

/**
 * Registers itself as the compile callback in createTimeline and again in onRestart, so compile
 * progress, finish and failure all arrive in the three callback methods of this class.
 */
public class EditTransitionsActivity extends BaseShootActivity implements NvsStreamingContext.CompileCallback {
    /**
     * Matched in onRequestPermissionsResult, where a grant for this code leads to choosing the
     * output path.
     */
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE = 103;
    RecyclerView transitionsStyleList;
    PercentLinearLayout edittransitionsStyleLL;
    PercentLinearLayout subtitleSelectLL;
    NvsLiveWindow liveWindow;
    LinearLayout compilePage;
    ImageView transitionschoose;
    ImageView transitionsfinsh;
    /**
     * Both activity values are read from the launching intent and passed unchanged to
     * EditNextActivity when the compile finishes.
     */
    private boolean is_activity = false;
    private String is_acitivityID = "";
    DrawRect drawRectView;
    CompileVideo compileLinearLayout;
    private CountDownTimer m_countDownTimer;
    /**
     * Media items received through actionStart; dataLoad turns each supported item into a clip on
     * m_videoTrack, in list order.
     */
    private ArrayList<MediaData> m_compilePathList;
    /**
     * Rows of the transition list; index 0 is always the no-transition entry inserted by dataLoad,
     * so adapter positions index straight into this list.
     */
    private ArrayList<FxInfoDescription> m_arrayTransitionFxInfo;
    private NvsStreamingContext mStreamingContext;
    private NvsTimeline m_timeline;
    private NvsVideoTrack m_videoTrack;//预览视频轨道
    private NvsAudioTrack m_audioTrack;//预览音频轨道
    /**
     * Absolute path of the .mp4 output, set by getStorageFilePath, used as the compile target and
     * handed to EditNextActivity; it keeps its previous value if the output folder cannot be
     * created.
     */
    private String m_compilePath_next;
    private TransitionRecyclerViewAdapter m_transitionRecycleAdapter;

    /**
     * Starts this screen for a result, with the media list stored under m_compilePath and isExit
     * stored as come_from; the MediaData list is read back with getSerializableExtra, and
     * come_from is forwarded to EditNextActivity after compiling.
     */
    public static void actionStart(Activity context, int isExit,ArrayList<MediaData> m_compilePath, int requstcode, boolean is_activity,String is_acitivityID)
    {
        Intent intent = new Intent(context, EditTransitionsActivity.class);
        intent.putExtra("m_compilePath",m_compilePath);
        intent.putExtra("is_activity",is_activity);
        intent.putExtra("come_from",isExit);
        intent.putExtra("is_acitivityID",is_acitivityID);
        context.startActivityForResult(intent,requstcode);
    }
    @Override
    protected int getLayoutId() {
        // A window feature has to be requested before any content view is set, so this call must
        // stay ahead of the layout being inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Also initializes the streaming context with the license asset; every later timeline,
        // seek, playback and compile call in this class goes through mStreamingContext.
        mStreamingContext = NvsStreamingContext.init(this, "assets:/1569-72-4dc8ade60bf3c131e8e516d56132bf45.lic"); //激活特效
        return R.layout.activity_edit_transitions;

    }

    @Override
    protected void setListener() {
        transitionsfinsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             finish();
            }
        });

        transitionschoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              compileVideo();
            }
        });
    }
    /**
     * 播放视频
     */
    private void playVideo() {
        mStreamingContext.playbackTimeline(m_timeline, 0, m_timeline.getDuration(), 1, true, 0);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Stops the streaming engine whenever the screen is paused, so playback, and any compile
        // in progress, does not continue in the background.
        mStreamingContext.stop();
    }
    @Override
    protected void initData() {
        // Disables the theme ending, so nothing is appended after the last clip in the preview or
        // the compiled file.
        mStreamingContext.setThemeEndingEnabled(false);
        Intent intent = getIntent();
        is_activity = intent.getBooleanExtra("is_activity", false);
        is_acitivityID = intent.getStringExtra("is_acitivityID");
        // The three steps below must keep their order: createTimeline creates m_videoTrack,
        // dataLoad appends clips to it and fills m_arrayTransitionFxInfo, and
        // initTransitionRecycleAdapter hands that list to the adapter.
        m_compilePathList = (ArrayList<MediaData>) intent.getSerializableExtra("m_compilePath");
        //创建时间线
        createTimeline();
        //使用原始数据填充时间线
        dataLoad(m_compilePathList);
        //初始化转场列表
        initTransitionRecycleAdapter();
        // From API 23 write access is a runtime permission; when it is missing, the output path is
        // chosen only after the user grants it in onRequestPermissionsResult, and compileVideo
        // also picks a path before each compile.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查当前是否已经有了指定权限：如果有返回PERMISSION_GRANTED，如果没有则返回PERMISSION_DENIED
            int write_storage_permission_check = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (write_storage_permission_check == PackageManager.PERMISSION_GRANTED) {
                //有权限执行下一步操作
                getStorageFilePath();
            } else {
                //申请存储权限
                this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE);
            }
        } else {
            //低于6.0不需要动态权限
            getStorageFilePath();
        }
        // One-shot 500 ms timer started by onCompileFinished, so the finished state stays visible
        // for half a second before the compile page is hidden, the progress view is reset and
        // EditNextActivity is opened.
        m_countDownTimer = new CountDownTimer(500, 500) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                compilePage.setVisibility(View.GONE);
                compileLinearLayout.compileVideoInitState();
                // come_from falls back to 0 when the launching intent did not carry it.
                startActivity(new Intent(EditTransitionsActivity.this, EditNextActivity.class).putExtra("m_compilePath",m_compilePath_next)
                        .putExtra("is_activity", is_activity)
                        .putExtra("come_from", getIntent().getIntExtra("come_from",0))
                        .putExtra("is_acitivityID", is_acitivityID));
            }
        };
        // Seeks to the start, so the live window shows a frame before anything has been played.
        seekTimeline(0, 2);
    }

    @Override
    protected void initView() {
        liveWindow = (NvsLiveWindow) findViewById(R.id.live_window);
        drawRectView = (DrawRect) findViewById(R.id.draw_rect_view);
        transitionsStyleList=(RecyclerView) findViewById(R.id.transitionsStyleList);
        transitionsfinsh=(ImageView) findViewById(R.id.transitionsfinsh);
        transitionschoose=(ImageView) findViewById(R.id.transitionschoose);
        edittransitionsStyleLL=(PercentLinearLayout) findViewById(R.id.edittransitionsStyleLL);
        subtitleSelectLL=(PercentLinearLayout) findViewById(R.id.subtitleSelectLL);
        compileLinearLayout = (CompileVideo) findViewById(R.id.compileLinearLayout);
        compilePage = (LinearLayout) findViewById(R.id.compilePage);
    }

    @Override
    public void onCompileProgress(NvsTimeline nvsTimeline, int i) {
        // The progress value from the engine is passed straight to the progress view.
        compileLinearLayout.updateCompileProgress(i);
    }

    @Override
    public void onCompileFinished(NvsTimeline nvsTimeline) {
        compileLinearLayout.compileVideoFinishState();
        // Navigation happens only after the timer fires, not directly in this callback.
        m_countDownTimer.start();
    }

    @Override
    public void onCompileFailed(NvsTimeline nvsTimeline) {
        // On failure the page is reset and no navigation happens, so the user stays here and can
        // tap confirm again.
        compilePage.setVisibility(View.GONE);
        compileLinearLayout.compileVideoInitState();
    }
    @Override
    protected void onRestart() {
        //设置录制视频监听
        mStreamingContext.setCompileCallback(this);
        super.onRestart();
    }
    /**
     * 创建时间线
     */
    private void createTimeline() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mStreamingContext.getAVFileInfo(m_compilePath_next);
        String stringExtra = getIntent().getStringExtra("type");
        NvsVideoResolution videoEditRes = new NvsVideoResolution();
        // Any type extra other than harmony, including none at all, gives a fixed 720x1280 edit
        // size.
        if(!"harmony".equals(stringExtra)){
            videoEditRes.imageWidth  = 720;
            videoEditRes.imageHeight = 1280;
        }else{
         //获取预览画面的尺寸
            videoEditRes.imageWidth  = dm.widthPixels;
            // Keeps the 720:1280 ratio at screen width, e.g. a 1080-pixel-wide screen gives 1080 *
            // 1280 / 720 = 1920; multiplying before dividing avoids losing precision to early
            // integer truncation.
            videoEditRes.imageHeight = dm.widthPixels * 1280/ 720;
        }
        // Square pixels, plus a 25/1 frame rate for still images, a 48000 Hz sample rate and two
        // audio channels for the timeline.
        videoEditRes.imagePAR = new NvsRational(1, 1);
        NvsRational stillImageFrameRate = new NvsRational(25, 1);
        NvsAudioResolution audioEditRes = new NvsAudioResolution();
        audioEditRes.sampleRate = 48000;
        audioEditRes.channelCount = 2;
        m_timeline = mStreamingContext.createTimeline(videoEditRes, stillImageFrameRate, audioEditRes);
        // If the timeline cannot be created, the live window is never connected and both tracks
        // stay null.
        if (m_timeline == null) {
            return;
        }
        liveWindow.clearVideoFrame();
        // Connecting the timeline to liveWindow is what makes seekTimeline and playbackTimeline
        // render into the preview view.
        mStreamingContext.connectTimelineWithLiveWindow(m_timeline, liveWindow);
        mStreamingContext.setCompileCallback(this);//录制结果回调设置
        // All clips go on this single video track, which is what setPackagedTransition is applied
        // to for each clip index.
        m_videoTrack = m_timeline.appendVideoTrack();
        m_audioTrack = m_timeline.appendAudioTrack();
        if (m_videoTrack == null) {
        }
    }
    private void dataLoad(ArrayList<MediaData> mediaPath){
        for (int i = 0; i < mediaPath.size(); i++) {
            // Type 2 items get a fixed 3000000 trim-out point; type 1 items use their own
            // duration; items of any other type are skipped.
            if(2 == mediaPath.get(i).getType()){
                String path = mediaPath.get(i).getPath();
                m_videoTrack.appendClip(path, 0, 3000000);
            }else if(1 == mediaPath.get(i).getType()){
                String path = mediaPath.get(i).getPath();
                // getDuration is multiplied by 1000L, so a value of 4500 becomes a trim-out point
                // of 4500000, computed in long arithmetic so large durations do not overflow int.
                m_videoTrack.appendClip(path, 0, mediaPath.get(i).getDuration()*1000L);
            }
        }
        // Looks for icons named transition/<packageId>.png for the installed packages.
        m_arrayTransitionFxInfo = installPackage("transition", 1, ".videotransition", ".png");
        FxInfoDescription transitionFxInfoNone = createFxInfo("无","", "transition_none.png");
        // The no-transition entry has an empty package ID and goes first, so adapter position 0
        // means clearing every transition.
        m_arrayTransitionFxInfo.add(0, transitionFxInfoNone);
    }
    private void initTransitionRecycleAdapter() {
        LinearLayoutManager recycleViewLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        transitionsStyleList.setLayoutManager(recycleViewLayoutManager);
        m_transitionRecycleAdapter = new TransitionRecyclerViewAdapter(this, m_arrayTransitionFxInfo);
        transitionsStyleList.setAdapter(m_transitionRecycleAdapter);
        transitionsStyleList.addItemDecoration(new SpaceItemDecoration(40, 16));
        m_transitionRecycleAdapter.setOnItemClickListener(new TransitionRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Applies the chosen style to every clip index, so one tap sets a single
                // transition style for the whole sequence; position 0 clears them with an empty
                // ID.
                int transitionItemNum = m_videoTrack.getClipCount();
                for (int i = 0; i < transitionItemNum; ++i) {
                    if (position == 0){
                        m_videoTrack.setPackagedTransition(i,"");
                    } else {
                        m_videoTrack.setPackagedTransition(i, m_arrayTransitionFxInfo.get(position).mFxPackageId);
                    }
                }

                long currentPosition = mStreamingContext.getTimelineCurrentPosition(m_timeline);
                // Refreshes the preview at the current position before playVideo replays the
                // timeline from the start.
                seekTimeline(currentPosition, 2);
                playVideo();
            }
        });
    }
    /**
     * 安装转场资源
     */
    private ArrayList<FxInfoDescription> installPackage(String folderName, int packageType, String filterName, String webpName) {

        // assetPath, assetLicPath and fxName are parallel arrays: entry i of each describes the
        // same transition package.
        String[] assetPath = {
                "assets:/transition/1BB21E6B-0E13-428A-9992-E04775757420.videotransition",
                "assets:/transition/3DEFF9D6-C2A4-4A1E-A817-BA90565D1AD4.videotransition",
                "assets:/transition/4ADE56C8-EF00-4ECE-8022-6135CF69BF7D.videotransition",
                "assets:/transition/8298527D-C479-4A14-B363-BE0528397E2E.videotransition",
                "assets:/transition/AD6E4F93-3E86-463E-BF65-C613215BCC6A.videotransition",
                "assets:/transition/C1F29FBB-BE2C-4DB7-9C81-45F1227CB898.videotransition"
        };

        String[] assetLicPath = {
                "assets:/1BB21E6B-0E13-428A-9992-E04775757420.lic",
                "assets:/3DEFF9D6-C2A4-4A1E-A817-BA90565D1AD4.lic",
                "assets:/4ADE56C8-EF00-4ECE-8022-6135CF69BF7D.lic",
                "assets:/8298527D-C479-4A14-B363-BE0528397E2E.lic",
                "assets:/AD6E4F93-3E86-463E-BF65-C613215BCC6A.lic",
                "assets:/C1F29FBB-BE2C-4DB7-9C81-45F1227CB898.lic"
        };

        String[] fxName = {"百叶窗", "纵向擦除", "逐次翻转", "翻页", "斜向拉开", "向左推拉"};
        NvsAssetPackageManager packageManager = mStreamingContext.getAssetPackageManager();
        ArrayList<FxInfoDescription> fxInfoDescriptionArray = new ArrayList<>();
        // Any exception, such as a missing asset or list file, jumps to the catch and returns only
        // the entries built so far.
        try {
            String[] fileNames = this.getAssets().list(folderName);
            StringBuilder sb = new StringBuilder();
            int result;
            for (int i = 0; i < assetPath.length; i++) {
                FxInfoDescription fxInfoDescription = new FxInfoDescription();
                // installAssetPackage writes the package ID into sb, and that ID is used both as
                // the entry's mFxPackageId and as its icon file name.
                result = packageManager.installAssetPackage(assetPath[i], assetLicPath[i], packageType, true, sb);
                // 0：安装成功，2：已安装
                if (result == 0 || result == 2) {
                    fxInfoDescription.mFxPackageId = sb.toString();
                    String assetImagePath = folderName + "/" + sb.toString() + webpName;
                    Bitmap image = BitmapFactory.decodeStream(this.getAssets().open(assetImagePath));
                    fxInfoDescription.mFxImage = image;
                    fxInfoDescription.mFxName = fxName[i];
                    fxInfoDescriptionArray.add(fxInfoDescription);
                } else {
                    // A package that fails to install is logged and left out, so the list can hold
                    // fewer than six transitions.
                    Log.d("zhuanchang", "Failed to install theme package!" + sb.toString());
                }
            }
            List<String> list = new ArrayList<>();
            for (int i = 0; i < fileNames.length; i++) {
                if (fileNames[i].endsWith(filterName)) {
                    list.add(fileNames[i]);
                }
            }
            //读取nameList.txt文件
            String nameList = folderName + "/nameList.txt";
            InputStream inputStream = this.getAssets().open(nameList);
            // nameList.txt is decoded as GBK, and each line is split on commas so that its first
            // field can be compared with the installed package IDs.
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "GBK");
            BufferedReader bufReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufReader.readLine()) != null) {
                String[] items = line.split(",");
                for (int i = 0; i < fxInfoDescriptionArray.size(); i++) {
                    if (fxInfoDescriptionArray.get(i).mFxPackageId.compareTo(items[0]) == 0) {
                        break;
                    }
                }
            }
            bufReader.close();
            return fxInfoDescriptionArray;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fxInfoDescriptionArray;
    }
    private void seekTimeline(long timeStamp, int showPoster) {
        mStreamingContext.seekTimeline(m_timeline, timeStamp, 1, showPoster);
    }

    /**
     * Builds the output path in a fixed two-level folder on external storage, creating the folder
     * if it is missing.
     */
    public void getStorageFilePath() {
        File videoPath = new File(Environment.getExternalStorageDirectory(), "Douyin" + File.separator + "Achieve");
        if (!videoPath.exists() && !videoPath.mkdirs()) {
            return;
        }
        // Util.getCharacterAndNumber supplies the file name; an existing file with that name is
        // deleted, so the compile always writes a new file.
        String videoName = Util.getCharacterAndNumber() + ".mp4";
        File videoFile;
        videoFile = new File(videoPath, videoName);
        if (videoFile.exists()) {
            videoFile.delete();
        }
        m_compilePath_next = videoFile.getAbsolutePath();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //低于6.0不需要动态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        //回调方法
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE:
                    getStorageFilePath();
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * The image is null when the asset cannot be opened or decoded, because readImageBitmap
     * catches the error.
     */
    private FxInfoDescription createFxInfo(String fxName, String fxPackageId, String assetImagePath) {
        FxInfoDescription fxInfo = new FxInfoDescription();
        fxInfo.mFxName = fxName;
        fxInfo.mFxPackageId = fxPackageId;
        fxInfo.mFxImage = readImageBitmap(assetImagePath);
        return fxInfo;
    }
    private Bitmap readImageBitmap(String imageFilePath) {
        Bitmap image = null;
        try {
            InputStream inputStream = getAssets().open(imageFilePath);
            image = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return image;
    }
    /**
     * One row of the transition list: a display name, an icon and the package ID passed to
     * setPackagedTransition, which is empty for the no-transition row.
     */
    public static class FxInfoDescription {
        public String mFxName;
        public Bitmap mFxImage;
        public String mFxPackageId;
    }
    private void compileVideo() {
        // A fresh output path is chosen for every compile, so a repeated compile does not
        // overwrite the previous output file.
        getStorageFilePath();
        compilePage.setVisibility(View.VISIBLE);
        // 正在播放
        if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
            stopEngine();
        }
        // videoBitrate 视频码率 码率越小视频质量越低
        mStreamingContext.compileTimeline(m_timeline, 0, m_timeline.getDuration(), m_compilePath_next, 4, 2, 0);
    }
    private int getCurrentEngineState() {
        return mStreamingContext.getStreamingEngineState();
    }

    /**
     * 停止StreamingEngine，所有的录制和播放等都将停止
     */
    private void stopEngine() {
        if (mStreamingContext != null) {
            mStreamingContext.stop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so FinishBean events reach
        // only a live instance.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(FinishBean finishBean){
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
