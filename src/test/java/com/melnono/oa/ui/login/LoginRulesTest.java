package com.melnono.oa.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ShownDialogs;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.ui.meeting.AnnualMeetingActivity;
import com.melnono.oa.ui.parttime.PartTimeManagerActivity;
import com.melnono.oa.ui.toolspage.ToolChangeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The login screen's rules: required fields, privacy consent, server errors, part-time accounts, entries. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    private LoginActivity open(Intent intent) {
        new SharePreferenceUtil(RuntimeEnvironment.getApplication()).putString("privacyAgreement", "12345");
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private void fill(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.login_username)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.login_cb_privacy)).setChecked(true);
    }

    @Test
    public void emptyUserNameStopsTheLogin() throws Exception {
        LoginActivity login = open(null);
        fill(login, "", "secret");
        login.findViewById(R.id.login_btn).performClick();
        OaServerRule.waitFor(() -> true);

        assertEquals("邮箱不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.request("ehr/login.json"));
    }

    @Test
    public void emptyPasswordStopsTheLogin() throws Exception {
        LoginActivity login = open(null);
        fill(login, "zhangsan", "");
        login.findViewById(R.id.login_btn).performClick();
        OaServerRule.waitFor(() -> true);

        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.request("ehr/login.json"));
    }

    @Test
    public void untickedPrivacyBoxStopsTheLogin() throws Exception {
        LoginActivity login = open(null);
        fill(login, "zhangsan", "secret");
        ((CheckBox) login.findViewById(R.id.login_cb_privacy)).setChecked(false);
        login.findViewById(R.id.login_btn).performClick();
        OaServerRule.waitFor(() -> true);

        assertEquals("请勾选同意后再进行登录", ShadowToast.getTextOfLatestToast());
        assertNull(server.request("ehr/login.json"));
    }

    @Test
    public void serverErrorIsShownAndTheScreenStays() throws Exception {
        server.answer("ehr/login.json", "{\"code\":1001,\"msg\":\"用户名或密码错误\"}");
        LoginActivity login = open(null);
        fill(login, "zhangsan", "wrong");
        login.findViewById(R.id.login_btn).performClick();

        OaServerRule.waitFor(() -> ShownDialogs.withText("用户名或密码错误") != null);
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void aRememberedPasswordLeavesTheSavedMailPassword() throws Exception {
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("USER_INFO_IS_SAVE_KEY", true);
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("OA_USER_NAME_KEY", "zhangsan");
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("USER_PASSWORD_KEY", "c2VjcmV0IGVuY3J5cHRlZA==");
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("EMAIL_PASSWORD_KEY", "secret");
        LoginActivity login = open(null);
        ((CheckBox) login.findViewById(R.id.login_cb_privacy)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();

        OaServerRule.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("secret", CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("EMAIL_PASSWORD_KEY", ""));
    }

    @Test
    public void partTimeAccountOpensThePartTimeHome() throws Exception {
        LoginActivity login = open(null);
        login.findViewById(R.id.part_time_select_ll).performClick();
        ((EditText) login.findViewById(R.id.part_time_login_username)).setText("lisi");
        ((EditText) login.findViewById(R.id.part_time_login_password)).setText("secret");
        ((CheckBox) login.findViewById(R.id.login_cb_privacy)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();

        OaServerRule.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(PartTimeManagerActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        String request = server.request("ehr/login.json");
        assertTrue(request, request.contains("lisi") && request.contains("\\\"accountType\\\":2"));
        assertNull("no monitor token for part-time staff", server.request("monitor/api/v1/open/token"));
    }

    @Test
    public void withoutConsentThePrivacyDialogShowsAndAgreeingIsRemembered() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        OaServerRule.waitFor(() -> ShownDialogs.withText("同意") != null);
        login.findViewById(R.id.login_btn).performClick();

        ShownDialogs.withText("同意").performClick();
        OaServerRule.waitFor(() -> true);
        assertEquals("12345", new SharePreferenceUtil(RuntimeEnvironment.getApplication())
                .getStringValue("privacyAgreement", ""));
        assertNull(server.request("ehr/login.json"));
    }

    @Test
    public void loginForTheAnnualMeetingOpensTheMeetingInsteadOfHome() throws Exception {
        LoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("isToActivity", true));
        fill(login, "zhangsan", "secret");
        login.findViewById(R.id.login_btn).performClick();

        OaServerRule.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(AnnualMeetingActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(server.request("ehr/login.json"));
        assertNull(server.request("ehr/application/isShowAll.json"));
    }

    @Test
    public void sixTapsOnTheLogoOpenTheDeveloperPageAndOneTapTellsWhereToChangeThePassword() throws Exception {
        LoginActivity login = open(null);
        for (int i = 0; i < 6; i++) login.findViewById(R.id.login_logo_iv).performClick();
        OaServerRule.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(ToolChangeActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        login.findViewById(R.id.login_logo_iv).performClick();
        OaServerRule.waitFor(() -> ShownDialogs.withText("请前往eHR系统修改密码") != null);
    }
}
