/*
 * Covers two ways to publish: EditPostsActivity for a text post with one picture, and
 * NVideoTopicActivity for a short video whose path sits in EmployeesConfig. Both take channels
 * from EmployeesConfig or the postTabs answer. Both check title and text, then channel, before any
 * network call, and on success finish and start NMainActivity. The video path runs videoUploadUrl,
 * then a multipart upload to the returned URL, then publish with the returned video_id; the test
 * follows these with waitForRequest in that order.
 */
package com.example.module_employees_world.activity.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.alrerio.www.module_main.NeiXunEntry;
import com.example.module_employees_world.R;
import com.example.module_employees_world.config.EmployeesConfig;
import com.example.module_employees_world.ui.nmain.NMainActivity;
import com.example.module_employees_world.ui.nmain.TabBean;
import com.meicam.sdk.NvsStreamingContext;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.net.URLDecoder;
import java.nio.file.Files;

/**
 * Writing a community post: title, text, a channel and a picture; a post needs a title, text and channel.
 * Publishing a short video once the shooting screens compiled it: the clip is uploaded, then posted.
 */
@RunWith(RobolectricTestRunner.class)
public class EditPostsActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private EditPostsActivity open() throws Exception {
        // Two channels, 21 and -4; the picture test picks 21 by name from the popup.
        server.answer("neixun/api/app/discuss/postTabs.json", "{\"status\":200,\"msg\":\"ok\",\"data\":["
                + "{\"id\":21,\"name\":\"员工天地\"},{\"id\":-4,\"name\":\"内刊\"}]}");
        // a fresh start of the module: the channels one may post in are not known yet
        EmployeesConfig.getInstance().setPostTablist(new ArrayList<>());
        Intent write = new Intent(RuntimeEnvironment.getApplication(), EditPostsActivity.class).putExtra("type", 1);
        EditPostsActivity editor = Robolectric.buildActivity(EditPostsActivity.class, NeiXunEntry.enter(server, write, "21")).setup().get();
        // the channels are offered once their answer is handled
        server.waitForRequest("neixun/api/app/discuss/postTabs");
        // waitForRequest only sees the call go out; settle lets its answer reach the editor,
        // without which tapInPopup could find no channel.
        server.settle();
        return editor;
    }

    @Test
    public void writeAPostWithAPictureInAChannel() throws Exception {
        server.answer("neixun/api/app/discuss/uploadImage.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"list\":[{\"url\":\"http://img/1.jpg\"}]}}");
        server.answer("neixun/api/app/discuss/publish.json", "{\"status\":200,\"msg\":\"发布成功\"}");
        EditPostsActivity editor = open();

        ((EditText) editor.findViewById(R.id.mEtTopicTitle)).setText("周末徒步");
        ((EditText) editor.findViewById(R.id.mEtContent)).setText("一起去香山");
        editor.findViewById(R.id.tvSelectGroup).performClick();
        Ui.tapInPopup("员工天地");
        // The picker result points at this file, so the image upload reads it from disk.
        // TemporaryFolder removes it after the test.
        File picture = folder.newFile("walk.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        androidx.recyclerview.widget.RecyclerView images = editor.findViewById(R.id.rvImages);
        // The image strip holds one item before any picture is chosen, and clicking it must open
        // the system content picker.
        OaServerRule.waitFor(() -> images.getChildCount() == 1);
        images.getChildAt(0).performClick();
        Intent pick = shadowOf(editor).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Feeds the file's Uri back as if the picker had returned it; the publish below then
        // expects the uploaded URL in the post.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        com.wb.baselib.view.TopBarView bar = editor.findViewById(R.id.topbarview_edit_post);
        bar.getRightTextView().performClick();

        OaServerRule.waitFor(editor::isFinishing);
        assertEquals(NMainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.request("neixun/api/app/discuss/uploadImage") != null);
        // The publish body is form-encoded, so it is decoded before searching for the non-ASCII
        // title.
        String post = URLDecoder.decode(server.request("neixun/api/app/discuss/publish"), "UTF-8");
        assertTrue(post, post.contains("group_id=21") && post.contains("title=周末徒步"));
        assertTrue(post, post.contains("http://img/1.jpg"));
    }

    @Test
    public void aPostNeedsATitleTextAndAChannel() throws Exception {
        EditPostsActivity editor = open();
        com.wb.baselib.view.TopBarView bar = editor.findViewById(R.id.topbarview_edit_post);

        ((EditText) editor.findViewById(R.id.mEtContent)).setText("一起去香山");
        // Only text is set, so the title-or-text check fails first. Once the title is added, the
        // channel check fails next, which fixes the order of the guards.
        bar.getRightTextView().performClick();
        assertEquals("标题或内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) editor.findViewById(R.id.mEtTopicTitle)).setText("周末徒步");
        bar.getRightTextView().performClick();
        assertEquals("请选择频道", ShadowToast.getTextOfLatestToast());
        // Neither failed attempt sent a publish request.
        assertNull(server.request("neixun/api/app/discuss/publish"));
    }

    @Test
    public void publishACompiledShortVideoInAChannel() throws Exception {
        // the clip the shooting screens compiled (a tiny MP4); the phone's decoder gives its frame at 1 s as the cover
        File clip = folder.newFile("harbour-run.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
        // MediaMetadataRetriever frame times are in microseconds, so 1000 × 1000 registers the 1 s
        // frame. The 32 × 18 bitmap is what the shadow returns for it.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(clip.getAbsolutePath()), 1000 * 1000,
                Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        // the shooting screens started the video engine and kept the compiled clip's path
        NvsStreamingContext.init(RuntimeEnvironment.getApplication(), null);
        EmployeesConfig.getInstance().setVideoPath(clip.getAbsolutePath());
        TabBean running = new TabBean();
        running.id = 35;
        running.name = "跑步俱乐部";
        // The channel list is preset to the single channel 35, the one picked below and sent as
        // group_id.
        EmployeesConfig.getInstance().setPostTablist(new ArrayList<>(Collections.singletonList(running)));
        // The upload URL uses the test server's own address, so the video upload is recorded like
        // any other request.
        String uploadUrl = RuntimeEnvironment.getApplication().getString(com.melnono.oa.R.string.oa_server_url) + "/vod/upload";
        server.answer("neixun/api/app/discuss/videoUploadUrl.json", "{\"status\":200,\"msg\":\"ok\",\"data\":"
                + "{\"video_id\":\"v-7731\",\"upload_url\":\"" + uploadUrl + "\"}}");
        server.answer("neixun/api/app/discuss/publish.json", "{\"status\":200,\"msg\":\"发布成功\"}");
        // as EditNextActivity opens it when the compile has finished
        Intent compiled = new Intent(RuntimeEnvironment.getApplication(), NVideoTopicActivity.class)
                .putExtra("come_from", 0).putExtra("isHaveCover", true);
        NVideoTopicActivity video = Robolectric.buildActivity(NVideoTopicActivity.class, NeiXunEntry.enter(server, compiled, "35")).setup().get();
        com.wb.baselib.view.TopBarView bar = video.findViewById(R.id.edit_videppost_topbarview1);

        ((EditText) video.findViewById(R.id.mEtContent)).setText("江边五公里");
        bar.getRightTextView().performClick();
        assertEquals("标题或内容不能为空", ShadowToast.getTextOfLatestToast());
        // settle lets whatever the click started run, so the null check after it shows that failed
        // validation asked for no upload URL.
        server.settle();
        assertNull(server.request("neixun/api/app/discuss/videoUploadUrl"));

        ((EditText) video.findViewById(R.id.mEtTopicTitle)).setText("晨跑打卡");
        video.findViewById(R.id.tvSelectGroup).performClick();
        Ui.tapInPopup("跑步俱乐部");
        bar.getRightTextView().performClick();

        server.waitForRequest("neixun/api/app/discuss/videoUploadUrl");
        // The multipart upload must name the compiled file and carry its bytes, including the
        // ASCII run written into the clip.
        String upload = server.waitForRequest("vod/upload");
        assertTrue(upload, upload.contains("filename=\"harbour-run.mp4\"") && upload.contains("ftypisom"));
        String post = server.waitForRequest("neixun/api/app/discuss/publish");
        // Each form field is matched as its own multipart part; video_id must be the one the
        // videoUploadUrl answer handed out.
        assertTrue(post, sent(post, "title", "晨跑打卡") && sent(post, "content", "江边五公里"));
        assertTrue(post, sent(post, "group_id", "35") && sent(post, "video_id", "v-7731"));
        OaServerRule.waitFor(video::isFinishing);
        assertEquals(NMainActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }

    /** Whether the multipart body has the part of this name with this value. */
    private static boolean sent(String body, String name, String value) {
        // Matches name="X", then any further header lines (each non-empty and ending in CRLF), a
        // blank line, the exact value quoted literally, and CRLF. For example,
        // `name="title"\r\nContent-Type: text/plain\r\n\r\n晨跑打卡\r\n` matches, with the header
        // group taken once. For `name="group_id"\r\n\r\n35\r\n` the group is taken zero times.
        return java.util.regex.Pattern.compile("name=\"" + name + "\"\r\n(?:[^\r]+\r\n)*\r\n"
                + java.util.regex.Pattern.quote(value) + "\r\n").matcher(body).find();
    }
}
