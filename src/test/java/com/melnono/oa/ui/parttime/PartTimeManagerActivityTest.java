/*
 * Tests PartTimeManagerActivity, the home screen for part-time accounts. Before opening its
 * screen, each entry asks neixun/api/app/getAppToken for a token, sending the logged-in uid and
 * token. The screen is then started with an extra that tells it which view to show. When the token
 * call is refused, the server's msg is toasted and nothing starts. Log out calls ehr/logout.json,
 * finishes the home and opens LoginActivity.
 */
package com.melnono.oa.ui.parttime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrerio.www.module_main.examine.ui.ExamineActivity;
import com.alrerio.www.module_main.main.ui.MainActivity;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The part-time staff home: its entries log in to the learning service and open its screens; log out. */
@RunWith(RobolectricTestRunner.class)
public class PartTimeManagerActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    @Test
    public void myTasksLogsInToTheLearningServiceAndOpensItsTaskTab() throws Exception {
        server.login();
        // The token answer has to be in place before an entry is tapped.
        server.answer("neixun/api/app/getAppToken.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"remember_token\":\"r-10001\"}}");
        PartTimeManagerActivity home = Robolectric.buildActivity(PartTimeManagerActivity.class).setup().get();

        home.findViewById(R.id.mine_task).performClick();

        OaServerRule.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // come_from "TASK" tells MainActivity to show its task tab.
        assertEquals("TASK", next.getStringExtra("come_from"));
        String request = server.request("neixun/api/app/getAppToken");
        // The test never passes uid 10001 or token t-10001, so they come from the login set up by
        // server.login().
        assertTrue(request, request.contains("uid=10001") && request.contains("token=t-10001"));
    }

    @Test
    public void myApprovalsOpensTheExamineListAndARefusedLoginShowsTheServersMessage() throws Exception {
        server.login();
        server.answer("neixun/api/app/getAppToken.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"remember_token\":\"r-10001\"}}");
        PartTimeManagerActivity home = Robolectric.buildActivity(PartTimeManagerActivity.class).setup().get();
        home.findViewById(R.id.shenpi_tv).performClick();
        OaServerRule.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ExamineActivity.class.getName(), next.getComponent().getClassName());
        // The approvals entry passes type 1 to ExamineActivity.
        assertEquals(1, next.getIntExtra("type", 0));

        // Replaces the earlier answer with a 401, so the next entry's token call fails.
        server.answer("neixun/api/app/getAppToken.json", "{\"status\":401,\"msg\":\"账号未开通\"}");
        home.findViewById(R.id.add_tv).performClick();
        // The toast must carry the server's msg unchanged.
        OaServerRule.waitFor(() -> "账号未开通".equals(ShadowToast.getTextOfLatestToast()));
        // The approvals intent was already consumed above, so null here means the add entry
        // started nothing.
        assertNull(shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void logOutReturnsToTheLoginScreen() throws Exception {
        server.login();
        PartTimeManagerActivity home = Robolectric.buildActivity(PartTimeManagerActivity.class).setup().get();

        home.findViewById(R.id.out_ll).performClick();

        // Finishing is the sign that logout has run.
        OaServerRule.waitFor(() -> home.isFinishing());
        // The logout request must actually have been sent.
        assertNotNull(server.request("ehr/logout.json"));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
