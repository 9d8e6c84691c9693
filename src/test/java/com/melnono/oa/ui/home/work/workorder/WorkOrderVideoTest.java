/*
 * Drives the work-order video path under Robolectric: the H5 page's htoa bridge asks for a
 * recording, CameraShootActivity records with a shadowed back camera and a 480p profile, and
 * ShowCameraActivity's confirm hands a file back over EventBus. Each step builds the next activity
 * from the Intent the previous screen started, so the flow follows the real navigation order. The
 * camera info and profile are registered before the camera screen is built. WorkOrderPage
 * subscribes in place of the page, and web() finds the system WebView so the page's JavaScript
 * interface can be called directly.
 */
package com.melnono.oa.ui.home.work.workorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.home.work.video.JavaScriptinterface;
import com.melnono.oa.ui.home.work.video.VideoListForDataStatisticsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/**
 * A video for a work order (work bench entry 19, the work-order H5 page): the page asks for a
 * recording (htoa.openPictureOrVideoAction type 2), CameraShootActivity records it, and 确定 on the
 * recorded clip (ShowCameraActivity) compresses it with the ffmpeg program shipped in the assets and
 * hands the new file back to the page (GONGDAN_VIDEO_RETURN).
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderVideoTest {

    /**
     * JUnit makes a new test instance per test method, so each test gets its own rule and its own
     * login and canned answers.
     */
    @Rule
    public OaServerRule server = new OaServerRule();

    @Test
    public void theWorkOrderPageRecordsAVideo() throws Exception {
        server.login();
        // All three permissions are granted up front so the camera screen opens without a prompt;
        // the second test leaves storage out to exercise that prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the phone's back camera, recording at 480p
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is the back camera, and the profile below is registered for the same id 0.
        ShadowCamera.addCameraInfo(0, back);
        // The 720 by 480 frame at 30 frames per second matches QUALITY_480P, the quality the
        // profile is filed under.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(
                30, CamcorderProfile.QUALITY_480P, 2, 2, 1500000, 30, 720, 480, 3, 96000, 44100, 1));

        // the work bench's entry 19 (ClickToOtherActivityUtils)
        Intent toPage = new Intent(RuntimeEnvironment.getApplication(), VideoListForDataStatisticsActivity.class)
                .putExtra("pageSign", 19).putExtra("url", "http://tickets.example/h5?userId=10001&ver=1.1.2")
                .putExtra("title", "工单");
        // setup() runs the activity through create, start and resume, so the WebView and its
        // JavaScript interface exist before the lookup.
        Activity page = Robolectric.buildActivity(VideoListForDataStatisticsActivity.class, toPage).setup().get();
        // The interface is taken from the shadow of the inner system WebView that web() returns,
        // under the name the page script uses.
        JavaScriptinterface htoa = (JavaScriptinterface) shadowOf(web(page.findViewById(R.id.webview))).getJavascriptInterface("htoa");
        // The call is made as the page's script would make it; its effect is observed only as the
        // activity the page starts next.
        htoa.openPictureOrVideoAction("2", "1");
        OaServerRule.waitFor(() -> true);

        // getNextStartedActivity pops the oldest intent the page started, which must be the camera
        // screen.
        Intent toCamera = shadowOf(page).getNextStartedActivity();
        assertEquals(CameraShootActivity.class.getName(), toCamera.getComponent().getClassName());
        // The camera is built from that same intent, so any extras the page set reach it.
        CameraShootActivity camera = Robolectric.buildActivity(CameraShootActivity.class, toCamera).setup().get();
        // The first tap starts recording and the second stops it; the wait between them lets the
        // start take effect before the stop.
        camera.findViewById(R.id.record_control).performClick();
        OaServerRule.waitFor(() -> true);
        camera.findViewById(R.id.record_control).performClick();

        Intent toClip = shadowOf(camera).getNextStartedActivity();
        assertEquals(ShowCameraActivity.class.getName(), toClip.getComponent().getClassName());
        // The clip path is fixed: Video.mp4 at the root of external storage, the same file the
        // third test writes.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Video.mp4").getAbsolutePath(),
                toClip.getStringExtra("outputVideoPath"));
    }

    @Test
    public void grantingStorageWhenAskedLetsTheCameraRecord() throws Exception {
        server.login();
        // camera and microphone were granted before; storage is asked for on opening
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(
                30, CamcorderProfile.QUALITY_480P, 2, 2, 1500000, 30, 720, 480, 3, 96000, 44100, 1));
        // Built with no intent; on opening it requests the one permission still missing, so the
        // first requested permission must be storage.
        CameraShootActivity camera = Robolectric.buildActivity(CameraShootActivity.class).setup().get();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(camera).getLastRequestedPermission().requestedPermissions[0]);

        // Granting on the application before calling back keeps later permission checks in line
        // with the GRANTED result passed in; the request code is echoed from the request the
        // activity made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        camera.onRequestPermissionsResult(shadowOf(camera).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        camera.findViewById(R.id.record_control).performClick();
        OaServerRule.waitFor(() -> true);
        camera.findViewById(R.id.record_control).performClick();
        // The test passes only if the clip screen starts, showing the granted storage was enough
        // to record.
        com.melnono.oa.ui.home.Ui.waitStarted(camera, ShowCameraActivity.class);
    }

    @Test
    public void confirmingTheRecordedClipHandsItsFileBack() throws Exception {
        // the clip the camera recorded, where CameraShootActivity records it
        File clip = new File(Environment.getExternalStorageDirectory(), "Video.mp4");
        // 4096 random bytes from a fixed seed give the same clip content on every run, so the
        // final byte-for-byte check is repeatable.
        byte[] recorded = new byte[4096];
        new java.util.Random(32).nextBytes(recorded);
        Files.write(clip.toPath(), recorded);
        // The media player shadow learns the file lasts 5000 ms and prepares with no delay, so the
        // clip screen can load it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        WorkOrderPage workOrderPage = new WorkOrderPage();
        // Registered before the confirm tap so the event posted on confirm is received.
        EventBus.getDefault().register(workOrderPage);

        Intent toClip = new Intent(RuntimeEnvironment.getApplication(), ShowCameraActivity.class)
                .putExtra("outputVideoPath", clip.getAbsolutePath());
        ShowCameraActivity show = Robolectric.buildActivity(ShowCameraActivity.class, toClip).setup().get();
        show.findViewById(R.id.tv_ensure).performClick();
        // The wait ends only when WorkOrderPage has seen a video return event.
        OaServerRule.waitFor(() -> workOrderPage.answered);

        assertNotNull(workOrderPage.video);
        assertTrue(show.isFinishing());
        File compressed = new File(workOrderPage.video.getPath());
        // The returned file must sit directly in ShowCameraActivity.PATH and end in .mp4; the
        // message shows the actual path on failure.
        assertTrue(compressed.getAbsolutePath(), compressed.getParent().equals(ShowCameraActivity.PATH) && compressed.getName().endsWith(".mp4"));
        // Equality with the written bytes shows the handed-back file carries the recorded content
        // unchanged in this environment.
        assertArrayEquals(recorded, Files.readAllBytes(compressed.toPath()));
    }

    /** Takes what the work-order page takes: the video handed back to it. */
    public static class WorkOrderPage {
        boolean answered;
        Uri video;

        @Subscribe
        public void on(EventBusEntity event) {
            // Events of any other type are ignored, so only the video return sets answered, the
            // flag the third test waits on.
            if (!"GONGDAN_VIDEO_RETURN".equals(event.getTypeStr())) return;
            answered = true;
            // The event's object is cast to Uri; the test then reads its path as a file path.
            video = (Uri) event.getObject();
        }
    }

    /** The system web view inside the page's X5 web view. */
    private static WebView web(View view) {
        // Depth-first search: the view itself if it is a WebView, otherwise each child in order,
        // returning the first match and null when the tree holds none.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = web(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
