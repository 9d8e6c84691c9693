/*
 * Starts HomeActivity under Robolectric against the fake server and checks the home screen's own
 * rules: an account limited to the Me page, the overtime entry, a push parked before start, and
 * links in the mail web view. Each test answers the staff-detail and newest-mail paths through
 * Ui.answerHome, logs in, and starts the screen with Ui.start. Results are read from the views,
 * from the requests the server recorded, and from the intents the screen started, since
 * Robolectric records those instead of launching them.
 */
package com.melnono.oa.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.config.PushConfig;
import com.melnono.oa.manage.provider.NewOaWebViewForEmailActivity;
import com.melnono.oa.ui.eventbus.PushForApplicationLiveEntity;
import com.melnono.oa.ui.home.im.messagemerge.MessageMergeActivity;
import com.melnono.oa.manage.utils.ClickToOtherActivityUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The home screen's own rules (the start with four tabs is AppStartTest's). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    @Test
    public void anAccountLimitedToMeSeesOnlyTheMePage() throws Exception {
        Ui.answerHome(server);
        server.login();
        // what the login screen stores when /application/isShowAll.json answers a number > 0
        new SharedPreferencesUtil().saveString("justShowMy", "1");

        HomeActivity home = Ui.start(HomeActivity.class);

        // With justShowMy set, the tab bar is hidden and the Me page shows the staff number from
        // the answered detail, A0001.
        assertEquals(View.GONE, home.findViewById(R.id.home_tab_rl).getVisibility());
        Ui.waitText(home, "工号: A0001");
    }

    @Test
    public void theOvertimeEntryOpensTheSelfServiceFormWhenTheServerAllowsIt() throws Exception {
        server.answer("newehr/mobile/staffWorkOvertime/overtimeType.json",
                "{\"code\":0,\"data\":{\"userId\":10001,\"canApplyYourself\":true}}");
        Ui.answerHome(server);
        server.login();
        HomeActivity home = Ui.start(HomeActivity.class);

        // Index 4 of the click utility. The overtimeType answer above, with canApplyYourself true,
        // is what the test expects to lead to the NewWorkOverTimeActivity form.
        new ClickToOtherActivityUtils(home).clickToActivity(4); // the entry 加班

        // (the home screen may open its guide first, once its answer comes)
        Ui.waitStarted(home, com.melnono.oa.ui.home.work.newworkovertime.NewWorkOverTimeActivity.class);
        // Ui.body returns null when no request reached that path, so the null check tells a
        // missing request apart from one lacking the user id 10001.
        String request = Ui.body(server, "newehr/mobile/staffWorkOvertime/overtimeType.json");
        assertNotNull(request);
        assertTrue(request, request.contains("10001"));
    }

    @Test
    public void aPushThatCameBeforeTheStartIsOpenedOnceWithTheMessagesTab() throws Exception {
        Ui.answerHome(server);
        server.login();
        // what the push service parks when the app is not running
        PushForApplicationLiveEntity push = new PushForApplicationLiveEntity();
        push.targetClass = MessageMergeActivity.class;
        push.bundle = new Bundle();
        push.bundle.putString("target_fragment", "news");
        PushConfig.getInstance().setPushForApplicationLiveEntity(push);
        // Marks the parked push as not yet used so the home screen takes it on start. Afterwards
        // it must be flagged used and cleared, so it opens only once.
        PushConfig.getInstance().setUsed(false);

        HomeActivity home = Ui.start(HomeActivity.class);

        Intent opened = Ui.waitStarted(home, MessageMergeActivity.class);
        assertEquals("news", opened.getStringExtra("target_fragment"));
        assertTrue(PushConfig.getInstance().isUsed());
        assertNull(PushConfig.getInstance().getPushForApplicationLiveEntity());
        // The messages tab must end up showing, meaning its conversation list exists and is
        // visible.
        OaServerRule.waitFor(() -> home.findViewById(R.id.conversationlist) != null && home.findViewById(R.id.conversationlist).isShown());
    }

    @Test
    public void aLinkInTheMailViewToAnotherSiteOpensOutsideTheApp() throws Exception {
        Ui.answerHome(server);
        server.login();
        HomeActivity home = Ui.start(HomeActivity.class);
        // what the mail login posts once it has the cookies
        EventBus.getDefault().post(new EventBusEntity("GET_COOKIES", new ArrayList<String>()));
        WebView mail = home.findViewById(R.id.email_wv);

        // The client is called directly with the URL, as if the page had navigated there, so no
        // page has to load.
        shadowOf(mail).getWebViewClient().shouldOverrideUrlLoading(mail, "http://other.example/offer.html");
        List<String> started = new ArrayList<>();
        for (Intent i = shadowOf(home).getNextStartedActivity(); i != null; i = shadowOf(home).getNextStartedActivity()) {
            started.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getDataString());
        }
        assertTrue(started.toString(), started.contains(Intent.ACTION_VIEW + " http://other.example/offer.html"));
        // a page on the app's own server still opens in the app
        shadowOf(mail).getWebViewClient().shouldOverrideUrlLoading(mail, BaseConfig.INSTANCE.getmNewOaUrl() + "/index.html");
        // waitStarted keeps draining until a NewOaWebViewForEmailActivity intent appears among
        // those started.
        Ui.waitStarted(home, NewOaWebViewForEmailActivity.class);
    }
}
