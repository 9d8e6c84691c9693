// Stand-in for the Meishe video-editing SDK (com.meicam.sdk) NvsStreamingContext: the streaming engine that plays,
// records and compiles timelines. The vendor engine (native code, licence file) is not rebuilt here. This plain
// stand-in creates timelines and keeps what is set on them, seeks (keeps the position), keeps the capture effects set
// on it, and grabs video frames. It has no camera (no capture devices), renders no playback (playbackTimeline returns
// false and the engine stays stopped) and compiles nothing: compileTimeline reports onCompileFailed. The licence
// path passed to init is not read.
package com.meicam.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class NvsStreamingContext {
    /** Engine states as the app reads them: 0 stopped, 1 capture preview, 2 recording, 3 playback, 4 seeking. */
    private static final int STREAMING_ENGINE_STATE_STOPPED = 0;
    public static final int STREAMING_ENGINE_STATE_PLAYBACK = 3;

    private static NvsStreamingContext sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final NvsAssetPackageManager mAssetPackageManager = new NvsAssetPackageManager();
    private final List<NvsTimeline> mTimelines = new ArrayList<>();
    private final List<NvsCaptureVideoFx> mCaptureFx = new ArrayList<>();
    private int mEngineState = STREAMING_ENGINE_STATE_STOPPED;
    private boolean mThemeEndingEnabled = true;
    private float mCompileVideoBitrateMultiplier = 1f;
    private float mRecordVideoBitrateMultiplier = 1f;
    private CompileCallback mCompileCallback;
    private PlaybackCallback mPlaybackCallback;
    private PlaybackCallback2 mPlaybackCallback2;
    private StreamingEngineCallback mStreamingEngineCallback;
    private CaptureDeviceCallback mCaptureDeviceCallback;
    private CaptureRecordingDurationCallback mCaptureRecordingDurationCallback;
    private CaptureRecordingStartedCallback mCaptureRecordingStartedCallback;

    private NvsStreamingContext() {
    }

    /** Creates the shared context on first use and returns it. */
    public static synchronized NvsStreamingContext init(Context context, String sdkLicenseFilePath) {
        if (sInstance == null) {
            sInstance = new NvsStreamingContext();
        }
        return sInstance;
    }

    /** The shared context, or null before init. */
    public static synchronized NvsStreamingContext getInstance() {
        return sInstance;
    }

    public interface CompileCallback {
        void onCompileProgress(NvsTimeline timeline, int progress);

        void onCompileFinished(NvsTimeline timeline);

        void onCompileFailed(NvsTimeline timeline);
    }

    public interface PlaybackCallback {
        void onPlaybackPreloadingCompletion(NvsTimeline timeline);

        void onPlaybackStopped(NvsTimeline timeline);

        void onPlaybackEOF(NvsTimeline timeline);
    }

    public interface PlaybackCallback2 {
        void onPlaybackTimelinePosition(NvsTimeline timeline, long position);
    }

    public interface StreamingEngineCallback {
        void onStreamingEngineStateChanged(int state);

        void onFirstVideoFramePresented(NvsTimeline timeline);
    }

    public interface CaptureDeviceCallback {
        void onCaptureDeviceCapsReady(int captureDeviceIndex);

        void onCaptureDevicePreviewResolutionReady(int captureDeviceIndex);

        void onCaptureDevicePreviewStarted(int captureDeviceIndex);

        void onCaptureDeviceError(int captureDeviceIndex, int errorCode);

        void onCaptureDeviceStopped(int captureDeviceIndex);

        void onCaptureDeviceAutoFocusComplete(int captureDeviceIndex, boolean succeeded);

        void onCaptureRecordingFinished(int captureDeviceIndex);

        void onCaptureRecordingError(int captureDeviceIndex);
    }

    public interface CaptureRecordingDurationCallback {
        void onCaptureRecordingDuration(int captureDeviceIndex, long duration);
    }

    public interface CaptureRecordingStartedCallback {
        void onCaptureRecordingStarted(int captureDeviceIndex);
    }

    public void setCompileCallback(CompileCallback callback) {
        mCompileCallback = callback;
    }

    public void setPlaybackCallback(PlaybackCallback callback) {
        mPlaybackCallback = callback;
    }

    public void setPlaybackCallback2(PlaybackCallback2 callback) {
        mPlaybackCallback2 = callback;
    }

    public void setStreamingEngineCallback(StreamingEngineCallback callback) {
        mStreamingEngineCallback = callback;
    }

    public void setCaptureDeviceCallback(CaptureDeviceCallback callback) {
        mCaptureDeviceCallback = callback;
    }

    public void setCaptureRecordingDurationCallback(CaptureRecordingDurationCallback callback) {
        mCaptureRecordingDurationCallback = callback;
    }

    public void setCaptureRecordingStartedCallback(CaptureRecordingStartedCallback callback) {
        mCaptureRecordingStartedCallback = callback;
    }

    // ---- timelines ----

    public NvsTimeline createTimeline(NvsVideoResolution videoEditRes, NvsRational videoFps, NvsAudioResolution audioEditRes) {
        if (videoEditRes == null || videoFps == null || audioEditRes == null) {
            return null;
        }
        NvsTimeline timeline = new NvsTimeline(videoEditRes, videoFps, audioEditRes);
        mTimelines.add(timeline);
        return timeline;
    }

    public boolean removeTimeline(NvsTimeline timeline) {
        return timeline != null && mTimelines.remove(timeline);
    }

    public boolean connectTimelineWithLiveWindow(NvsTimeline timeline, NvsLiveWindow liveWindow) {
        if (timeline == null || liveWindow == null) {
            return false;
        }
        liveWindow.mTimeline = timeline;
        liveWindow.clearVideoFrame();
        return true;
    }

    public void setThemeEndingEnabled(boolean enable) {
        mThemeEndingEnabled = enable;
    }

    public long getTimelineCurrentPosition(NvsTimeline timeline) {
        return timeline == null ? 0 : timeline.mPosition;
    }

    /** Moves the timeline to a position (kept within the timeline); no frame is rendered. */
    public boolean seekTimeline(NvsTimeline timeline, long timestamp, int videoSizeMode, int flags) {
        if (timeline == null) {
            return false;
        }
        timeline.mPosition = Math.max(0, Math.min(timestamp, timeline.getDuration()));
        return true;
    }

    /** Playback needs the vendor renderer: nothing is played, the engine stays stopped and false is returned. */
    public boolean playbackTimeline(NvsTimeline timeline, long startTime, long endTime, int videoSizeMode, boolean preload, int flags) {
        return false;
    }

    /**
     * Compiling needs the vendor encoder: nothing is written, and the compile callback is told the compile failed.
     */
    public boolean compileTimeline(NvsTimeline timeline, long startTime, long endTime, String outputFilePath, int videoResolutionGrade, int videoBitrateGrade, int flags) {
        final CompileCallback callback = mCompileCallback;
        if (callback != null) {
            mMainHandler.post(() -> callback.onCompileFailed(timeline));
        }
        return false;
    }

    public float getCompileVideoBitrateMultiplier() {
        return mCompileVideoBitrateMultiplier;
    }

    public void setRecordVideoBitrateMultiplier(float multiplier) {
        mRecordVideoBitrateMultiplier = multiplier;
    }

    public int getStreamingEngineState() {
        return mEngineState;
    }

    /** Stops playback, recording and capture preview. */
    public void stop() {
        setEngineState(STREAMING_ENGINE_STATE_STOPPED);
    }

    private void setEngineState(int state) {
        if (mEngineState != state) {
            mEngineState = state;
            if (mStreamingEngineCallback != null) {
                mStreamingEngineCallback.onStreamingEngineStateChanged(state);
            }
        }
    }

    /**
     * The body is empty in this stub, so nothing is freed; the SDK's call releases the engine's
     * cached resources.
     */
    public void clearCachedResources(boolean asynchronous) {
    }

    public NvsAssetPackageManager getAssetPackageManager() {
        return mAssetPackageManager;
    }

    public NvsVideoFrameRetriever createVideoFrameRetriever(String videoFilePath) {
        return new NvsVideoFrameRetriever(videoFilePath);
    }

    /** The app only asks for the file information to warm the engine; nothing is read here. */
    public void getAVFileInfo(String avFilePath) {
    }

    public NvsFxDescription getVideoFxDescription(String fxName) {
        return new NvsFxDescription();
    }

    // ---- capture ----

    /** There is no camera behind this stand-in. */
    public int getCaptureDeviceCount() {
        return 0;
    }

    public boolean isCaptureDeviceBackFacing(int captureDeviceIndex) {
        return false;
    }

    public boolean connectCapturePreviewWithLiveWindow(NvsLiveWindow liveWindow) {
        return false;
    }

    public boolean startCapturePreview(int captureDeviceIndex, int videoResGrade, int flags, NvsRational aspectRatio) {
        return false;
    }

    public boolean isFlashOn() {
        return false;
    }

    /**
     * The body is empty in this stub: with no capture device there is no flash, so isFlashOn keeps
     * returning false, unlike the SDK, which switches the camera's flash.
     */
    public void toggleFlash(boolean on) {
    }

    public boolean startRecording(String outputFilePath, int flags, Hashtable<String, Object> recordConfigurations) {
        return false;
    }

    public void stopRecording() {
        stop();
    }

    /** The built-in capture effects the engine offers: the stand-in carries none. */
    public List<String> getAllBuiltinCaptureVideoFxNames() {
        return new ArrayList<>();
    }

    public NvsCaptureVideoFx appendBeautyCaptureVideoFx() {
        NvsCaptureVideoFx fx = new NvsCaptureVideoFx("Beauty");
        mCaptureFx.add(fx);
        return fx;
    }

    public NvsCaptureVideoFx insertBuiltinCaptureVideoFx(String fxName, int captureVideoFxIndex) {
        NvsCaptureVideoFx fx = new NvsCaptureVideoFx(fxName);
        mCaptureFx.add(Math.max(0, Math.min(captureVideoFxIndex, mCaptureFx.size())), fx);
        return fx;
    }

    public int getCaptureVideoFxCount() {
        return mCaptureFx.size();
    }

    public NvsCaptureVideoFx getCaptureVideoFxByIndex(int captureVideoFxIndex) {
        return captureVideoFxIndex >= 0 && captureVideoFxIndex < mCaptureFx.size() ? mCaptureFx.get(captureVideoFxIndex) : null;
    }

    public boolean removeCaptureVideoFx(int captureVideoFxIndex) {
        if (captureVideoFxIndex < 0 || captureVideoFxIndex >= mCaptureFx.size()) {
            return false;
        }
        mCaptureFx.remove(captureVideoFxIndex);
        return true;
    }

    public boolean removeAllCaptureVideoFx() {
        mCaptureFx.clear();
        return true;
    }
}
