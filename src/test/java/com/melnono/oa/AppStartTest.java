/*
 * Walks the app from its Application through login to the home screen and the work bench, using
 * the server's canned answers. It fills in the login form, clicks login and reads the home intent
 * the login screen starts, then checks that the user was kept in BeanManager and that the logged
 * login request holds the user name but not the typed password. The home activity is built from
 * that intent, its work bench tab is clicked, and the 外出 entry must start LeaveActivity. Each
 * screen's visible texts are printed along the way.
 */
package com.melnono.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.work.leave.LeaveActivity;
import com.melnono.oa.ui.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the Application starts, the login screen shows, a login against the server
 * stand-in (the user is kept, the password is not sent as typed) opens the home screen with its
 * four tabs, and the work bench shows the server's entries, each opening its screen. Prints what
 * each screen shows (README: "Start").
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    @Test
    public void startLoginHomeAndWorkBench() throws Exception {
        // The runner builds the manifest's Application before the test, so its start code has
        // already run.
        assertTrue(RuntimeEnvironment.getApplication() instanceof HTOAApplication);
        // The privacyAgreement value is stored before the login screen is built, so it is in place
        // while that screen starts.
        new SharePreferenceUtil(RuntimeEnvironment.getApplication()).putString("privacyAgreement", "12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("Login screen: " + Screens.texts(login));

        ((EditText) login.findViewById(R.id.login_username)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret");
        ((CheckBox) login.findViewById(R.id.login_cb_privacy)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        // The login answer arrives on another thread; the wait runs the main looper until the
        // login screen has recorded an activity start.
        OaServerRule.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toHome = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        // The user id from the login answer must be kept in BeanManager.
        assertEquals(10001L, BeanManager.getInstance().getUserInfo().userId);
        String loginRequest = server.request("ehr/login.json");
        assertNotNull(loginRequest);
        // The request line must hold the user name but not the password as typed.
        assertTrue(loginRequest, loginRequest.contains("zhangsan") && !loginRequest.contains("secret"));
        // The isShowAll request must also have been made by the time home is started.
        assertNotNull(server.request("ehr/application/isShowAll.json"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        // The looper is run until the work bench tab label is laid out.
        OaServerRule.waitFor(() -> Screens.withText(home, "工作台") != null);
        System.out.println("Home screen: " + Screens.texts(home));
        assertTrue(Screens.texts(home).containsAll(java.util.Arrays.asList("首页", "消息", "工作台", "我的")));
        // The work bench is the radio button with id home_rb_contacts.
        View bench = home.findViewById(R.id.home_rb_contacts);
        assertNotNull(bench);
        bench.performClick();
        // Both the all-apps heading and an entry from the server's answer must show before the
        // entry is clicked.
        OaServerRule.waitFor(() -> Screens.withText(home, "全部应用") != null && Screens.withText(home, "外出") != null);
        System.out.println("Work bench: " + Screens.texts(home));

        // Earlier recorded starts are dropped so the next one read is the entry's.
        shadowOf(home).clearNextStartedActivities();
        Screens.click(home, "外出");
        OaServerRule.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent entry = shadowOf(home).getNextStartedActivity();
        System.out.println("Entry 外出 opens " + entry.getComponent().getClassName());
        assertEquals(LeaveActivity.class.getName(), entry.getComponent().getClassName());
    }
}
