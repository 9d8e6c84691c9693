package com.melnono.oa.ui.home.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.me.setting.avatar.AvatarActivity;
import com.melnono.oa.ui.home.me.setting.clipheadicon.ClipHeadIconActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The profile (Me tab > avatar): the server's details and the personal signature. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    @Test
    public void theProfileShowsTheServersDetailsAndTheSignatureIsChanged() throws Exception {
        server.answer("ehr/staff/info.json", "{\"code\":0,\"data\":{\"userId\":10001,\"name\":\"张三\",\"staffNo\":\"A0001\","
                + "\"mobile\":\"13900000001\",\"email\":\"zhangsan@example.com\",\"buName\":\"研发中心\",\"workPlace\":\"北京\",\"personalSignature\":\"认真工作\"}}");
        server.login();
        SettingActivity profile = Ui.start(SettingActivity.class);

        Ui.waitText(profile, "13900000001");
        Ui.waitText(profile, "A0001");
        Ui.waitText(profile, "北京");
        Ui.waitText(profile, "认真工作");
        Ui.press(profile.findViewById(R.id.click_personal_sig_iv));
        PersonalSignatureActivty signature = Ui.start(Ui.next(profile));
        EditText text = signature.findViewById(R.id.personal_signature_et);
        assertEquals("认真工作", text.getText().toString());
        text.setText("认真工作，快乐生活");
        Ui.press(signature.findViewById(R.id.sumit_tv));

        OaServerRule.waitFor(signature::isFinishing);
        assertTrue(Ui.body(server, "ehr/staff/updatStaff.json").contains("认真工作，快乐生活"));
    }

    @Test
    public void theProfileIsRefreshedWithHalfADayOfOvertimeLeft() throws Exception {
        server.answer("ehr/staff/info.json", "{\"code\":0,\"data\":{\"userId\":10001,\"name\":\"张三\",\"staffNo\":\"A0001\","
                + "\"mobile\":\"13900000002\",\"workDays\":0.5}}");
        server.login();
        SettingActivity profile = Ui.start(SettingActivity.class);

        Ui.waitText(profile, "13900000002");
    }

    @Test
    public void theSignatureShowsWhenNoAddressIsKept() throws Exception {
        server.answer("ehr/staff/info.json", "{\"code\":0,\"data\":{\"userId\":10001,\"name\":\"张三\",\"staffNo\":\"A0001\","
                + "\"personalSignature\":\"认真工作\"}}");
        server.login();
        SettingActivity profile = Ui.start(SettingActivity.class);

        Ui.waitText(profile, "认真工作");
    }

    @Test
    public void aSignatureWithAnEmojiIsRefused() throws Exception {
        server.login();
        PersonalSignatureActivty signature = Ui.start(PersonalSignatureActivty.class);

        ((EditText) signature.findViewById(R.id.personal_signature_et)).setText("开心\uD83D\uDE00");
        Ui.press(signature.findViewById(R.id.sumit_tv));

        Ui.waitToast("个性签名不支持表情符");
        assertNull(Ui.body(server, "ehr/staff/updatStaff.json"));
    }

    @Test
    public void theAvatarIsChosenAgainFromTheAlbumCroppedAndSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.answer("ehr/upload/commonUpload.json", "{\"code\":0,\"data\":{\"url\":\"http://files.local/head.jpg\",\"fileName\":\"head.jpg\"}}");
        server.login();
        SettingActivity profile = Ui.start(SettingActivity.class);
        Ui.press(profile.findViewById(R.id.setting_head_icon_circleview));
        AvatarActivity avatar = Ui.start(Ui.next(profile));

        Ui.press(avatar, "重新选择");
        Ui.press(Ui.find(Ui.waitPopup("从相册中选择"), "从相册中选择"));
        ShadowActivity.IntentForResult album = shadowOf(avatar).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, album.intent.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(avatar).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        ShadowActivity.IntentForResult toCrop = shadowOf(avatar).getNextStartedActivityForResult();
        assertEquals(ClipHeadIconActivity.class.getName(), toCrop.intent.getComponent().getClassName());
        // the crop screen hands back the Uri of the cropped picture it saved
        shadowOf(avatar).receiveResult(toCrop.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        OaServerRule.waitFor(avatar::isFinishing);
        String sent = server.waitForRequest("ehr/staff/avatar/mod.json");
        assertTrue(sent, sent.contains("http://files.local/head.jpg"));
    }
}
