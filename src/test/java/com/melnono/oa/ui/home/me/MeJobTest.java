/*
 * Drives the home screen's Me tab under Robolectric against the stubbed server of OaServerRule.
 * Each test answers the requests it needs, logs in, starts HomeActivity, switches to the tab, and
 * waits for the staff number before pressing anything, because the tab fills in only after the
 * server answers. Navigation is checked by the class name of the next screen started.
 */
package com.melnono.oa.ui.home.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.me.approvalproxy.ApprovalProxyActivity;
import com.melnono.oa.ui.home.me.bgimage.SelectBgImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Me tab: who is logged in, the server's summary rows, the entries, the background's pop-up. */
@RunWith(RobolectricTestRunner.class)
public class MeJobTest {

    public OaServerRule server = new OaServerRule();
    /**
     * The server rule is outermost, so it is up before the failure dump runs and still up while
     * the dump reads it.
     */
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    @Test
    public void theMeTabShowsTheUserAndTheServersRowsAndOpensAnEntry() throws Exception {
        // Two summary rows. The test checks that the desc and value of the first row and the desc
        // of the second appear as text on the tab.
        server.answer("ehr/application/person/display.json",
                "{\"code\":0,\"data\":[{\"value\":\"5天\",\"desc\":\"剩余年假\"},{\"value\":\"2天\",\"desc\":\"本月调休\"}]}");
        Ui.answerHome(server);
        server.login();
        HomeActivity home = Ui.start(HomeActivity.class);

        Ui.press(home.findViewById(R.id.home_rb_me));

        // The staff number line marks the tab as filled with the logged-in user before the
        // server's rows are awaited.
        Ui.waitText(home, "工号: A0001");
        Ui.waitText(home, "剩余年假");
        Ui.waitText(home, "5天");
        Ui.waitText(home, "本月调休");
        Ui.press(home.findViewById(R.id.me_approve_proxy_ll));
        // nextScreen gives the class name of the screen the entry started, without launching it.
        assertEquals(ApprovalProxyActivity.class.getName(), Ui.nextScreen(home));
    }

    @Test
    public void theBackgroundOpensItsPopUpWhoseFirstButtonOpensThePictures() throws Exception {
        Ui.answerHome(server);
        server.login();
        HomeActivity home = Ui.start(HomeActivity.class);
        Ui.press(home.findViewById(R.id.home_rb_me));
        Ui.waitText(home, "工号: A0001");

        Ui.press(home.findViewById(R.id.bg_iv));
        View popup = Ui.waitPopup("更换背景");
        // The pop-up must hold only its own buttons, so no view with the confirm text may be found
        // in it.
        assertNull("the pop-up shows only its own buttons", Ui.find(popup, "确定"));
        // The first button of the pop-up leads to the picture picker checked below.
        Ui.press(Ui.find(popup, "更换背景"));

        assertEquals(SelectBgImageActivity.class.getName(), Ui.nextScreen(home));
    }
}
