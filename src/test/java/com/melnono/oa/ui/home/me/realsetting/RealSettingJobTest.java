/*
 * Exercises the settings screen's logout and one of its switches. Logout goes through the server's
 * logout endpoint. On success the chat session is ended and the login screen started; on a refused
 * answer the server's message is toasted and the screen stays. The last test opens a second screen
 * to read a switch's state afresh.
 */
package com.melnono.oa.ui.home.me.realsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.CompoundButton;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.im.Im;
import com.melnono.oa.ui.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imlib.RongIMClient;

/** Settings (Me tab): logging out. */
@RunWith(RobolectricTestRunner.class)
public class RealSettingJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    @Test
    public void loggingOutEndsTheChatSessionAndReturnsToTheLoginScreen() throws Exception {
        server.login();
        // Connects a chat user so the null user id checked after logout shows that the session was
        // ended.
        Im.connect(server);
        RealSettingActivity settings = Ui.start(RealSettingActivity.class);

        Ui.press(settings, "退出登录");

        assertEquals(LoginActivity.class.getName(), Ui.nextScreen(settings));
        assertNotNull(Ui.body(server, "ehr/logout.json"));
        assertNull(RongIMClient.getInstance().getCurrentUserId());
    }

    @Test
    public void aRefusedLogoutKeepsTheUserIn() throws Exception {
        // A non-zero code with a message makes the screen toast msg and keep the user logged in.
        server.answer("ehr/logout.json", "{\"code\":500,\"msg\":\"退出失败，请稍后再试\"}");
        server.login();
        RealSettingActivity settings = Ui.start(RealSettingActivity.class);

        Ui.press(settings, "退出登录");

        Ui.waitToast("退出失败，请稍后再试");
        assertFalse(settings.isFinishing());
    }

    @Test
    public void turningOnMailNoticesLeavesThePushSwitchAsItWas() throws Exception {
        server.login();
        RealSettingActivity settings = Ui.start(RealSettingActivity.class);

        // Turning on mail notices sends emailSwitch. Waiting for that request and settling lets
        // the screen store its state before a fresh screen reads it.
        settings.findViewById(R.id.email_notify_switchbutton).performClick();
        server.waitForRequest("ehr/staffCustomize/emailSwitch.json");
        server.settle();

        // A new instance reads the saved state, so the push switch being unchecked shows that the
        // mail switch left it alone.
        RealSettingActivity again = Ui.start(RealSettingActivity.class);
        assertFalse(((CompoundButton) again.findViewById(R.id.switchbutton_custom)).isChecked());
    }
}
