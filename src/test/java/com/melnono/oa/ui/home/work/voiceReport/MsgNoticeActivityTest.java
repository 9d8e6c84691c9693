/*
 * Checks the voice broadcast setting on the message reminder screen. open() answers the voice list
 * and the reminder history call, logs in and builds MsgNoticeActivity, which shows its mode from
 * the list reply. One test changes the mode through VoiceFunctionSettingActivity and checks the
 * update request. The other checks that a reply of voiceId 0 and voiceType 0 makes the screen
 * upload its own setting and show manual play.
 */
package com.melnono.oa.ui.home.work.voiceReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Voice broadcast settings (Me > settings > message reminders): the mode kept on the server
 * (/voice/list.json) and the user's choice sent back (/voice/update.json).
 */
@RunWith(RobolectricTestRunner.class)
public class MsgNoticeActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    private MsgNoticeActivity open(String voiceList) throws Exception {
        // Both answers are queued before login and build, so the screen's startup calls find them.
        server.answer("ehr/voice/list.json", voiceList);
        server.answer("ehr/attendanceReminder/showHistory.json", "{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
        server.login();
        return Robolectric.buildActivity(MsgNoticeActivity.class).setup().get();
    }

    @Test
    public void theUserTurnsTheVoiceBroadcastOff() throws Exception {
        MsgNoticeActivity notice = open("{\"code\":0,\"msg\":\"ok\",\"data\":[{\"voiceId\":\"3\",\"voiceType\":\"1\"}]}");
        TextView mode = notice.findViewById(R.id.select_voice_tv);
        // voiceId 3 with voiceType 1 must be shown as automatic play.
        OaServerRule.waitFor(() -> "自动播放".equals(mode.getText().toString()));

        notice.findViewById(R.id.select_rl).performClick();
        Intent next = shadowOf(notice).getNextStartedActivity();
        assertEquals(VoiceFunctionSettingActivity.class.getName(), next.getComponent().getClassName());
        VoiceFunctionSettingActivity setting = Robolectric.buildActivity(VoiceFunctionSettingActivity.class, next).setup().get();
        OaServerRule.waitFor(() -> Screens.withText(setting, "关闭") != null);
        View off = Screens.withText(setting, "关闭");
        while (!off.hasOnClickListeners()) off = (View) off.getParent();
        off.performClick();

        OaServerRule.waitFor(() -> request("ehr/voice/update.json") != null);
        String update = request("ehr/voice/update.json");
        // The update keeps voiceId 3 and sets voiceType 0. Both numbers are unquoted in the
        // update, although the list reply gave them as strings.
        assertTrue(update, update.contains("\\\"voiceId\\\":3") && update.contains("\\\"voiceType\\\":0"));
    }

    @Test
    public void withNothingOnTheServerTheLocalSettingIsUploaded() throws Exception {
        MsgNoticeActivity notice = open("{\"code\":0,\"msg\":\"ok\",\"data\":[{\"voiceId\":\"0\",\"voiceType\":\"0\"}]}");
        TextView mode = notice.findViewById(R.id.select_voice_tv);
        OaServerRule.waitFor(() -> request("ehr/voice/update.json") != null);
        String update = request("ehr/voice/update.json");
        // After a 0/0 reply the screen sends voiceId 5 and voiceType 2, and its label reads manual
        // play.
        assertTrue(update, update.contains("\\\"voiceId\\\":5") && update.contains("\\\"voiceType\\\":2"));
        assertEquals("手动播放", mode.getText().toString());
    }

    /**
     * Wraps server.request so it can be called inside waitFor lambdas; any exception fails the
     * test.
     */
    private String request(String path) {
        try {
            return server.request(path);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
