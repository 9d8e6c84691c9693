package com.melnono.oa.ui.home.me.zhanghao_anquan.wangji_mima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Changing the password (Me > settings > account security): old password, new password twice. */
@RunWith(RobolectricTestRunner.class)
public class XiuGaiMiMaJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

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
        assertTrue(Ui.body(server, "ehr/staff/checkOldPassWrod.json").contains("\"staffId\":10001"));

        ((EditText) screen.findViewById(R.id.step2_1login_password)).setText("Kx7#Qw9!");
        ((EditText) screen.findViewById(R.id.step2_2login_password)).setText("Kx7#Qw9!");
        assertTrue(screen.findViewById(R.id.step_2_btn).isEnabled());
        Ui.press(screen.findViewById(R.id.step_2_btn));

        OaServerRule.waitFor(() -> screen.findViewById(R.id.step3_ll).getVisibility() == View.VISIBLE);
        String request = Ui.body(server, "ehr/staff/modNewPassWrod.json");
        assertTrue(request, request.contains("\"staffId\":10001"));
    }

    @Test
    public void aWrongOldPasswordIsShownAndStopsThere() throws Exception {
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

        assertFalse(screen.findViewById(R.id.step_2_btn).isEnabled());
    }

    @Test
    public void differingConfirmationIsShownAndNotSent() throws Exception {
        XiuGaiMiMaActivity screen = passOldPassword();
        OaServerRule.waitFor(() -> screen.findViewById(R.id.setp2_ll).getVisibility() == View.VISIBLE);

        ((EditText) screen.findViewById(R.id.step2_1login_password)).setText("Kx7#Qw9!");
        ((EditText) screen.findViewById(R.id.step2_2login_password)).setText("Kx7#Qw9?");
        Ui.press(screen.findViewById(R.id.step_2_btn));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_ll).getVisibility());
        assertNull(Ui.body(server, "ehr/staff/modNewPassWrod.json"));
    }
}
