/*
 * Covers the multi-step password screen in its two modes. When changing a password, step 1 checks
 * the old one with checkOldPassWrod, step 2 takes the new one twice and posts modNewPassWrod, and
 * step 3 shows completion. Each step is a layout whose visibility the tests poll. The
 * forgotten-password mode is opened from the login screen with nobody logged in: step 4 checks the
 * identity fields, then the same step 2 applies, and the request names the account by the typed
 * work email prefix. The step 2 button stays disabled for passwords the screen judges too simple
 * or containing part of that prefix.
 */
package com.melnono.oa.ui.home.me.zhanghao_anquan.wangji_mima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Changing the password (Me > settings > account security): old password, new password twice;
 * and the forgotten password (login screen > 忘记密码): identity check, then the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class XiuGaiMiMaJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    /**
     * Logs in, types an old password and presses step 1. Callers wait for step 2 or for the error
     * themselves, so the failure test can use this too.
     */
    private XiuGaiMiMaActivity passOldPassword() throws Exception {
        server.login();
        XiuGaiMiMaActivity screen = Ui.start(XiuGaiMiMaActivity.class);
        ((EditText) screen.findViewById(R.id.login_password)).setText("Old#pass1");
        Ui.press(screen.findViewById(R.id.step_1_btn));
        return screen;
    }

    @Test
    public void thePasswordIsChangedAfterTheOldOneIsChecked() throws Exception {
        XiuGaiMiMaActivity screen = passOldPassword();
        OaServerRule.waitFor(() -> screen.findViewById(R.id.setp2_ll).getVisibility() == View.VISIBLE);
        // The check carries staffId 10001, the id of the logged-in session.
        assertTrue(Ui.body(server, "ehr/staff/checkOldPassWrod.json").contains("\"staffId\":10001"));

        ((EditText) screen.findViewById(R.id.step2_1login_password)).setText("Kx7#Qw9!");
        ((EditText) screen.findViewById(R.id.step2_2login_password)).setText("Kx7#Qw9!");
        assertTrue(screen.findViewById(R.id.step_2_btn).isEnabled());
        Ui.press(screen.findViewById(R.id.step_2_btn));

        // Step 3 becoming visible shows the new password was accepted, so the request body can be
        // read.
        OaServerRule.waitFor(() -> screen.findViewById(R.id.step3_ll).getVisibility() == View.VISIBLE);
        String request = Ui.body(server, "ehr/staff/modNewPassWrod.json");
        assertTrue(request, request.contains("\"staffId\":10001"));
    }

    @Test
    public void aWrongOldPasswordIsShownAndStopsThere() throws Exception {
        // Code 3001 with msg: the screen toasts msg, shows its step 1 error row, and keeps step 2
        // hidden.
        server.answer("ehr/staff/checkOldPassWrod.json", "{\"code\":3001,\"msg\":\"原密码错误\"}");
        XiuGaiMiMaActivity screen = passOldPassword();

        Ui.waitToast("原密码错误");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.step1_error_ll).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.setp2_ll).getVisibility());
    }

    @Test
    public void aTooSimpleNewPasswordCannotBeSubmitted() throws Exception {
        XiuGaiMiMaActivity screen = passOldPassword();
        OaServerRule.waitFor(() -> screen.findViewById(R.id.setp2_ll).getVisibility() == View.VISIBLE);

        ((EditText) screen.findViewById(R.id.step2_1login_password)).setText("abc1234");

        // Seven characters of lowercase letters and digits leave the button disabled, checked
        // before the confirmation is even typed.
        assertFalse(screen.findViewById(R.id.step_2_btn).isEnabled());
    }

    @Test
    public void differingConfirmationIsShownAndNotSent() throws Exception {
        XiuGaiMiMaActivity screen = passOldPassword();
        OaServerRule.waitFor(() -> screen.findViewById(R.id.setp2_ll).getVisibility() == View.VISIBLE);

        ((EditText) screen.findViewById(R.id.step2_1login_password)).setText("Kx7#Qw9!");
        ((EditText) screen.findViewById(R.id.step2_2login_password)).setText("Kx7#Qw9?");
        Ui.press(screen.findViewById(R.id.step_2_btn));

        // The mismatch is caught on the device: the error row shows and no modNewPassWrod request
        // is sent.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_ll).getVisibility());
        assertNull(Ui.body(server, "ehr/staff/modNewPassWrod.json"));
    }

    @Test
    public void aForgottenPasswordIsSetWithoutALoginAndMustNotContainTheTypedPrefix() throws Exception {
        BeanManager.getInstance().setUserInfo(null); // nobody is logged in (an earlier test's user stays in memory)
        // A privacyAgreement preference is stored before the login screen is built, so it starts
        // with that value set.
        new SharePreferenceUtil(RuntimeEnvironment.getApplication()).putString("privacyAgreement", "12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Screens.click presses the link by its text; the intent it starts is then launched with
        // Ui.start.
        Screens.click(login, "忘记密码");
        XiuGaiMiMaActivity screen = Ui.start(Ui.next(login));
        ((EditText) screen.findViewById(R.id.youxiang_qianzhui_et)).setText("qiu.lanxin");
        ((EditText) screen.findViewById(R.id.zhengjianhaoma_et)).setText("51010719880723462X");
        ((EditText) screen.findViewById(R.id.shoujihaoma_et)).setText("15827364910");
        ((EditText) screen.findViewById(R.id.yangzhengma_et)).setText("739206");
        // step_4_btn submits the identity fields, and step 2 showing means they were accepted.
        Ui.press(screen.findViewById(R.id.step_4_btn));
        OaServerRule.waitFor(() -> screen.findViewById(R.id.setp2_ll).getVisibility() == View.VISIBLE);

        ((EditText) screen.findViewById(R.id.step2_1login_password)).setText("Lanxin#2024");
        // The first candidate holds the part of the typed email prefix after its dot, with its
        // first letter capitalised, and the button stays disabled. The second candidate avoids the
        // prefix and is typed into both fields.
        assertFalse(screen.findViewById(R.id.step_2_btn).isEnabled());
        ((EditText) screen.findViewById(R.id.step2_1login_password)).setText("Vq8$mTz3w");
        ((EditText) screen.findViewById(R.id.step2_2login_password)).setText("Vq8$mTz3w");
        Ui.press(screen.findViewById(R.id.step_2_btn));

        OaServerRule.waitFor(() -> screen.findViewById(R.id.step3_ll).getVisibility() == View.VISIBLE);
        String request = Ui.body(server, "ehr/staff/modNewPassWrod.json");
        // With no login, the request names the account by the typed prefix under workEmailPrefix.
        assertTrue(request, request.contains("\"workEmailPrefix\":\"qiu.lanxin\""));
    }
}
