/*
 * Tests the love fund home and the auction web page it leads to. open logs in through
 * OaServerRule, registers fixed answers for the home, config, user-centre and app-token endpoints,
 * and then builds LoveFundActivity, so every test that uses it sees the same figures. next waits
 * for the next started activity and consumes it, returning its class name. The banner test needs
 * no server: it checks that CarouselView keeps a single timer in the CompositeDisposable it is
 * given.
 */
package com.melnono.oa.ui.lovefund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alrerio.www.module_main.love.ui.LoveFundDonateActivity;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.Ui;
import com.melnono.oa.ui.home.work.urgelearn.UrgeBiddingActivity;
import com.melnono.oa.ui.lovefund.banner.CarouselView;
import com.melnono.oa.ui.lovefund.ui.LoveFundActivity;
import com.melnono.oa.ui.lovefund.ui.LoveFundHelpInfoActivity;
import com.melnono.oa.ui.lovefund.ui.LovePdfActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import io.reactivex.disposables.CompositeDisposable;

/** The love fund home: totals, my level, articles, and the ways on to donating, the auction, rules and help. */
@RunWith(RobolectricTestRunner.class)
public class LoveFundActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    /**
     * The answers are registered before the activity is built, so the requests it sends on
     * creation already find them.
     */
    private LoveFundActivity open() throws Exception {
        server.login();
        server.answer("neixun/api/front/donation/home.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"total_money\":\"5000\","
                + "\"articles\":[{\"id\":12,\"title\":\"山区助学纪实\",\"image\":\"\"}],\"promote_activities\":[]}}");
        server.answer("neixun/api/front/donation/get_config_info.json",
                "{\"status\":200,\"msg\":\"ok\",\"data\":{\"donation_pay\":\"1234567\",\"donation_people_count\":\"321\"}}");
        server.answer("neixun/api/front/donation/user_center.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{"
                + "\"user_info\":{\"name\":\"张三\",\"avatar\":\"\",\"id\":1},"
                + "\"growth_value\":{\"level\":\"3\",\"bar\":\"爱心大使\",\"percentage\":40}}}");
        server.answer("neixun/api/app/getAppToken.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"remember_token\":\"r-10001\"}}");
        return Robolectric.buildActivity(LoveFundActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity consumes the intent, so a second call returns the activity started
     * after it.
     */
    private static String next(Activity activity) {
        OaServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theHomeShowsTheFundAndLeadsToDonatingAndTheAuction() throws Exception {
        LoveFundActivity fund = open();

        Ui.waitForText(fund, "张三");
        // donation_pay 1234567 from the config answer is shown with thousands separators, as
        // 1,234,567.
        Ui.waitForText(fund, "1,234,567");
        Ui.waitForText(fund, "山区助学纪实");
        // Level "3" and the bar title are joined as "LV.3", two spaces, then the title.
        assertNotNull(Screens.withText(fund, "LV.3  爱心大使"));
        assertNotNull(Screens.withText(fund, "321"));
        // open never sends a staff number, so the staff_no=A0001 on this request must come from
        // the login set up by server.login().
        assertTrue(server.request("neixun/api/front/donation/user_center").contains("staff_no=A0001"));

        fund.findViewById(R.id.linear_love_juankuan).performClick();
        // Donating starts its screen at once, so no wait is needed; the donate button passes
        // donation_type 1.
        Intent donate = shadowOf(fund).getNextStartedActivity();
        assertEquals(LoveFundDonateActivity.class.getName(), donate.getComponent().getClassName());
        assertEquals(1, donate.getIntExtra("donation_type", 0));

        fund.findViewById(R.id.linear_love_shiji).performClick();
        // The auction entry first fetches an app token, so it goes through next's wait, and the
        // token request must have been made.
        assertEquals(UrgeBiddingActivity.class.getName(), next(fund));
        assertNotNull(server.request("neixun/api/app/getAppToken"));
    }

    @Test
    public void theAuctionPageGetsTheTokenOnlyOnItsOwnSite() throws Exception {
        server.login();
        String url = "http://h5.example/auction/#/my-sold-list?from=tuding";
        // Sets the static url and token directly, so the activity can be built without going
        // through start.
        UrgeBiddingActivity.Companion.setUrl(url);   // as Companion.start(context, url, token) does
        UrgeBiddingActivity.Companion.setToken("bearer r-10001");
        UrgeBiddingActivity auction = Robolectric.buildActivity(UrgeBiddingActivity.class).setup().get();
        WebView page = Ui.first(auction, WebView.class);
        ShadowWebView shadow = shadowOf(page);

        // A page that finishes on another host must get no script at all.
        shadow.getWebViewClient().onPageFinished(page, "http://other.example/ad.html");
        assertNull(shadow.getLastEvaluatedJavascript());
        // Only the configured url gets a script, and the script must carry the bearer token.
        shadow.getWebViewClient().onPageFinished(page, url);
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains("bearer r-10001"));
    }

    @Test
    public void hidingAndShowingTheBannerKeepsOneTimerInTheComposite() {
        // A plain Activity is enough as the view's context.
        CarouselView banner = new CarouselView(Robolectric.buildActivity(Activity.class).setup().get());
        CompositeDisposable timers = new CompositeDisposable();
        banner.setCompositeDisposable(timers);
        // Three hide-and-show cycles: if a show added a timer without the hide disposing the old
        // one, the composite would end up holding more than one.
        for (int i = 0; i < 3; i++) {
            banner.dispatchWindowVisibilityChanged(View.GONE);
            banner.dispatchWindowVisibilityChanged(View.VISIBLE);
        }
        assertEquals(1, timers.size());
    }

    @Test
    public void myTabShowsMyOwnTotals() throws Exception {
        LoveFundActivity fund = open();
        Ui.waitForText(fund, "张三");
        // Replaced after the first load, so the My tab's own request returns different data from
        // the home.
        server.answer("neixun/api/front/donation/user_center.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{"
                + "\"user_info\":{\"name\":\"李晓梅\",\"avatar\":\"\",\"id\":4},\"total_money\":\"2680.5\","
                + "\"total_count\":\"17\",\"total_donation_count\":\"23\"}}");

        fund.findViewById(R.id.rb_my).performClick();

        Ui.waitForText(fund, "2680.5");
        assertNotNull(Screens.withText(fund, "李晓梅"));
        assertNotNull(Screens.withText(fund, "17"));
        // Picks the user-centre call with show_level=0 out of every recorded request. The quote
        // after the path matches only calls to exactly that path.
        String mine = server.requests().stream().filter(r -> r.contains("/api/front/donation/user_center\"")
                && r.contains("show_level=0")).findFirst().orElse(null);
        // String.valueOf turns a missing match into a readable failure message.
        assertTrue(String.valueOf(mine), mine != null && mine.contains("staff_no=A0001"));
    }

    @Test
    public void theRulesAndTheHelpRecordsOpenTheirPages() throws Exception {
        LoveFundActivity fund = open();
        Ui.waitForText(fund, "张三");

        // The rules image opens the PDF page; the help text opens the help records.
        fund.findViewById(R.id.image_rule).performClick();
        assertEquals(LovePdfActivity.class.getName(), next(fund));
        fund.findViewById(R.id.text_helpinfo).performClick();
        assertEquals(LoveFundHelpInfoActivity.class.getName(), next(fund));
    }
}
