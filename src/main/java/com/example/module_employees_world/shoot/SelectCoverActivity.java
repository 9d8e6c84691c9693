/*
 * Lets the user pick a cover frame from the video whose path arrives in the "m_compilePath" extra,
 * and returns that frame's time. initData needs the views found in initView. It builds a timeline,
 * shows it in the live window, appends the video, fills the thumbnail strip and seeks to the
 * start. Scrolling the strip seeks the preview and records the time in microseconds, which the
 * finish button returns as "timeStamp". Playback callbacks move the strip with the playhead and
 * set isPlayState, which keeps scroll events from changing the chosen time until the strip is
 * touched again.
 */
package com.example.module_employees_world.shoot;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.module_employees_world.R;
import com.example.module_employees_world.shoot.view.NvsTimelineEditor;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoFrameRetriever;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;
import com.wb.baselib.utils.StatusBarUtilNeiXun;

import java.util.ArrayList;

/**
 * 选择封面
 */
public class SelectCoverActivity extends BaseShootActivity implements
        NvsStreamingContext.PlaybackCallback,
        NvsStreamingContext.PlaybackCallback2,
        NvsStreamingContext.CompileCallback,
        View.OnClickListener {


    /**
     * Preview window found under R.id.sss; createTimeline connects the timeline to it, so seeks
     * and playback render here.
     */
    NvsLiveWindow sss;
    NvsTimelineEditor timelineEditor;
    private NvsMultiThumbnailSequenceView m_multiThumbnailSequenceView = null;//缩略图
    private NvsStreamingContext m_streamingContext;
    private NvsTimeline m_timeline;
    private NvsVideoTrack m_videoTrack;//视频轨道
    private String m_compilePath;//编译视频传递过来的路径
    private NvsVideoFrameRetriever videoFrameRetriever;
    private TextView coverClose;//放弃
    private TextView coverFinsh;//完成
    /**
     * Starts at 0, so pressing finish without ever scrolling returns the first frame.
     */
    private long mTimeStamp;//封面的时间 单位微秒
    private NvsVideoClip curClip;
    /**
     * True while playback drives the strip, false again once the user touches it; while true,
     * scroll events neither seek nor change mTimeStamp.
     */
    private boolean isPlayState = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_cover;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtilNeiXun.transparentStatusBar(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setListener() {
        timelineEditor.setOnScrollListener(new NvsTimelineEditor.OnScrollChangeListener() {
            @Override
            public void onScrollX(long timeStamp) {
                // The strip also scrolls during playback, so those scroll events must not
                // overwrite the user's chosen cover time.
                if (isPlayState) {
                    return;
                }
                mTimeStamp = timeStamp;
                seekTimeline(timeStamp, 2);

            }
        });
        m_multiThumbnailSequenceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isPlayState = false;
                // Returning false leaves the touch unconsumed, so the strip still scrolls normally
                // after the flag is cleared.
                return false;
            }
        });
        coverFinsh.setOnClickListener(this);
        coverClose.setOnClickListener(this);
    }

    /**
     * 定位到timeline的指定时间点，按预览窗口尺寸显示
     */
    private void seekTimeline(long timestamp, int seekShowMode) {
        // Every caller passes 2 as the show mode; the other arguments are fixed here.
        m_streamingContext.seekTimeline(m_timeline, timestamp, 1, seekShowMode);
    }

    @Override
    protected void initData() {
        m_compilePath = getIntent().getStringExtra("m_compilePath");
        m_streamingContext = NvsStreamingContext.getInstance();
        m_streamingContext.setThemeEndingEnabled(false);
        //获取缩略图的引用
        m_multiThumbnailSequenceView = timelineEditor.getMultiThumbnailSequenceView();
        createTimeline();//创建timeline
        // If the timeline or track could not be created, no clip, thumbnails or initial seek are
        // set up.
        if (m_timeline == null || m_videoTrack == null)
            return;
        addVideoClip();//添加视频片段
        initSequenceView(m_compilePath);
        seekTimeline(0, 2);

    }

    @Override
    protected void initView() {

        coverClose = findViewById(R.id.coverClose);
        coverFinsh = findViewById(R.id.coverFinsh);
        timelineEditor = findViewById(R.id.timelineEditor);


        sss = findViewById(R.id.sss);
    }

    /**
     * 创建timeline
     */
    private void createTimeline() {
        NvsVideoResolution videoEditRes = new NvsVideoResolution();
        // The edit format is fixed at portrait 1080x1920 with square pixels at 25 fps and stereo
        // 48 kHz audio, whatever the source video's own format.
        videoEditRes.imageWidth = 1080;
        videoEditRes.imageHeight = 1920;
        videoEditRes.imagePAR = new NvsRational(1, 1);
        NvsRational videoFps = new NvsRational(25, 1);
        NvsAudioResolution audioEditRes = new NvsAudioResolution();
        audioEditRes.sampleRate = 48000;
        audioEditRes.channelCount = 2;
        m_timeline = m_streamingContext.createTimeline(videoEditRes, videoFps, audioEditRes);

        if (m_timeline == null)
            return;
        // Preview and playback callbacks are wired before the track is added, so every later seek
        // renders into sss.
        m_streamingContext.connectTimelineWithLiveWindow(m_timeline, sss);
        //设置编译和播放回调
        m_streamingContext.setCompileCallback(this);
        m_streamingContext.setPlaybackCallback(this);
        m_streamingContext.setPlaybackCallback2(this);
        m_videoTrack = m_timeline.appendVideoTrack();
        if (m_videoTrack == null)
            return;
    }

    private void addVideoClip() {
        NvsVideoClip clip = m_videoTrack.appendClip(m_compilePath);
        videoFrameRetriever = m_streamingContext.createVideoFrameRetriever(m_compilePath);
        if (clip == null) {
            Toast.makeText(this, "视频片段错误" + m_compilePath, Toast.LENGTH_LONG).show();
        }
    }

    private void initSequenceView(String mediaPath) {
        ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> thumbnailSequenceDescArray = new ArrayList<>();
        // Only the first clip is described; copying its trim and in/out points keeps the
        // thumbnails aligned with timeline time.
        curClip = m_videoTrack.getClipByIndex(0);
        if (curClip == null)
            return;
        NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc desc = new NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc();
        desc.mediaFilePath = mediaPath;
        desc.trimIn = curClip.getTrimIn();
        desc.trimOut = curClip.getTrimOut();
        desc.inPoint = curClip.getInPoint();
        desc.outPoint = curClip.getOutPoint();
        desc.stillImageHint = false;
        thumbnailSequenceDescArray.add(desc);
        // The editor spans the whole timeline duration, so a scroll position maps to a time on the
        // same scale as seeks.
        timelineEditor.initTimelineEditor(thumbnailSequenceDescArray, m_timeline.getDuration(), 0);
    }

    /**
     * 三种状态回调
     *
     * @param nvsTimeline
     */
    @Override
    public void onCompileFinished(NvsTimeline nvsTimeline) {

    }

    @Override
    public void onCompileFailed(NvsTimeline nvsTimeline) {

    }

    @Override
    public void onCompileProgress(NvsTimeline nvsTimeline, int i) {

    }

    @Override
    public void onClick(View v) {
        // Finish returns the cover time in microseconds under "timeStamp"; close ends without
        // setResult, so the caller gets the default cancelled result.
        if (v.getId() == R.id.coverFinsh) {
            Intent intent=new Intent();
            intent.putExtra("timeStamp",mTimeStamp);
            setResult(RESULT_OK,intent);
            SelectCoverActivity.this.finish();
        } else if (v.getId() == R.id.coverClose) {
            SelectCoverActivity.this.finish();
        }
    }


    private static final int UPDATE_PLAYSTATE = 2;
    /**
     * Created with no looper argument during field setup, so it runs on the thread that builds the
     * activity, where the strip and preview can be touched.
     */
    private Handler m_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Sent after end of playback: scrolls the strip back to its start and seeks the
            // preview to time 0.
            if (msg.what == UPDATE_PLAYSTATE) {
//                  判断视频播放到了最后一帧
                m_multiThumbnailSequenceView.fullScroll(View.FOCUS_LEFT);// 移动到开始位置
                seekTimeline(0, 2);
            }
        }
    };

    /**
     * 播放停止时从当前位置继续播放到结尾
     *
     * @param nvsTimeline
     */
    @Override
    public void onPlaybackStopped(NvsTimeline nvsTimeline) {
        long currentPos = m_streamingContext.getTimelineCurrentPosition(m_timeline);
        // Playback restarts from wherever it stopped and runs to the end of the timeline.
        m_streamingContext.playbackTimeline(m_timeline, currentPos, m_timeline.getDuration(), 1, true, 0);
    }

    /**
     * 播放到结尾时回到开始位置
     */
    @Override
    public void onPlaybackEOF(NvsTimeline nvsTimeline) {
        // The reset reaches m_handler through a new thread, then a post, then a message, so the
        // scroll and seek run on the handler's thread, not the callback's.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                m_handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = UPDATE_PLAYSTATE;
                        m_handler.sendMessage(msg);
                    }
                });
            }
        });
        thread.start();

    }

    @Override
    public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {

    }

    /**
     * 播放时候滚动条的联动
     *
     * @param nvsTimeline
     * @param timeStamp
     */
    @Override
    public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long timeStamp) {
        if (m_multiThumbnailSequenceView != null) {
            // Set before scrolling so the onScrollX this causes is ignored and mTimeStamp keeps
            // the user's choice.
            isPlayState = true;
            // The position is a fraction of the duration: 2,000,000 µs of an 8,000,000 µs timeline
            // gives 0.25, and with a strip 1200 px wide it scrolls to x = 300.
            float vol = (float) timeStamp / m_timeline.getDuration();
            m_multiThumbnailSequenceView.smoothScrollTo(Math.round(vol * timelineEditor.getSequenceWidth()), 0);
        }
    }
}
