package com.melnono.oa.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.ui.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    @Test
    public void loginWithTheServersUserOpensHome() throws Exception {
        new SharePreferenceUtil(RuntimeEnvironment.getApplication()).putString("privacyAgreement", "12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        ((EditText) login.findViewById(R.id.login_username)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret");
        ((CheckBox) login.findViewById(R.id.login_cb_privacy)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();

        OaServerRule.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10001L, BeanManager.getInstance().getUserInfo().userId);
        String request = server.request("ehr/login.json");
        assertNotNull(request);
        assertTrue(request, request.contains("zhangsan") && !request.contains("secret"));
        assertNotNull(server.request("ehr/application/isShowAll.json"));
    }
}
