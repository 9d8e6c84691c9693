/*
 * Drives the mail password screen under Robolectric against the OaServerRule fake server. Each
 * test logs in, starts InputEmailPasswordActivity, presses the login button, and checks both the
 * toast and what reached email/auth.owa. The rule chain makes the server the outer rule, so
 * Ui.dumpOnFailure runs inside it and can still read the server when a test fails.
 */
package com.melnono.oa.ui.home.im.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The web mail login (messages tab > mail): the mail password is posted to the mail server's form login. */
@RunWith(RobolectricTestRunner.class)
public class InputEmailPasswordJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    @Test
    public void aLoginTheMailServerDoesNotAcceptAsksForThePasswordAgain() throws Exception {
        server.login();
        InputEmailPasswordActivity mail = Ui.start(InputEmailPasswordActivity.class);

        ((EditText) mail.findViewById(R.id.email_password_et)).setText("mail-secret");
        Ui.press(mail.findViewById(R.id.login_btn));

        Ui.waitToast("邮箱密码错误,请重新输入");
        String request = Ui.body(server, "email/auth.owa");
        // The posted form carries the logged-in user's name together with the typed password.
        assertTrue(request, request.contains("username=zhangsan") && request.contains("password=mail-secret"));
        // The refused login leaves the activity open so the password can be entered again.
        assertFalse(mail.isFinishing());
    }

    @Test
    public void anEmptyPasswordIsNotSent() throws Exception {
        server.login();
        InputEmailPasswordActivity mail = Ui.start(InputEmailPasswordActivity.class);

        Ui.press(mail.findViewById(R.id.login_btn));

        Ui.waitToast("请输入邮箱密码");
        // A null body means no request reached email/auth.owa at all, so the empty-field check
        // stops before any network call.
        assertNull(Ui.body(server, "email/auth.owa"));
    }
}
