/*
 * Checks where ClickToOtherActivityUtils sends each work bench entry. click() parses entry JSON
 * into HomeUiApplicationEntity, empties the home screen's queue of started intents, clicks, and
 * returns the first started screen that is not the function guide. Each result is read as a
 * component class plus extras, or as null with a toast when nothing opens. Some routes depend on
 * answers set on OaServerRule before the click: the child app list, the monitor token's permission
 * flag and the booking ticket. Every test starts from the logged-in HomeActivity that
 * WorkbenchFragmentTest.openHome gives.
 */
package com.melnono.oa.ui.home.workbenchFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.manage.ctrip.CtripLoginActivity;
import com.melnono.oa.manage.provider.NewOaWebViewForRongYunActivity;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationEntity;
import com.melnono.oa.manage.utils.ClickToOtherActivityUtils;
import com.melnono.oa.ui.commonui.newfunctionguide.NewsFunctionGuideNewActivity;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.executiveAgenda.ExecutiveAgendagerActivity;
import com.melnono.oa.ui.home.logDemand.LogMainActivity;
import com.melnono.oa.ui.home.preScheduledCourse.PreAttendanceActivity;
import com.melnono.oa.ui.home.work.approvemsg.approvaltype.ApprovalTypeActivity;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.ForwardingMeListActivity;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRedAndWhiteGifts.RedAndWhiteGiftsActivity;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.NewOaWebViewNewEhrActivity;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.NewOaWebViewNewEhrJiaSuActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidyapply.NewOaComputerSubsidyApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaWebViewActivity;
import com.melnono.oa.ui.home.work.checkin.mobileClock.MobileClockActivity;
import com.melnono.oa.ui.home.work.checkin.myCheckIn.MyCheckInActivity;
import com.melnono.oa.ui.home.work.deferredattendance.DeferredAttendanceActivity;
import com.melnono.oa.ui.home.work.leave.LeaveActivity;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.FirstActivity;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.InLimitActivity;
import com.melnono.oa.ui.home.work.other.OtherEhrActivity;
import com.melnono.oa.ui.home.work.reimbursement.delayreimbursement.DelayReimbursementApplyActivity;
import com.melnono.oa.ui.home.work.reimbursement.refundapply.RefundApplyActivity;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.ReimbursementApplyActivity;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementtype.ReimbursementTypeActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.UrbanTransportActivity;
import com.melnono.oa.ui.home.work.shennongjia.ShennongjiaSelectionActivity;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.SiteReserverHomeActivity;
import com.melnono.oa.ui.home.work.travelschedule.TravelScheduleActivity;
import com.melnono.oa.ui.home.work.urgelearn.UrgeToLearnServesActivity;
import com.melnono.oa.ui.home.work.vacation.VacationActivity;
import com.melnono.oa.ui.home.work.video.VideoListActivity;
import com.melnono.oa.ui.home.work.video.VideoListForDataStatisticsActivity;
import com.melnono.oa.ui.home.work.videomeetingmanage.VideoMeetingManageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * What a work bench entry opens, by the entry's appId and url (ClickToOtherActivityUtils, as the
 * bench's grids call it from the home screen).
 */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchRoutingTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    /**
     * Clicks an entry given as the server sends it in /application/listNew.json; returns the screen
     * it starts (not the home screen's own pop-up guide, which its theme answer may start meanwhile).
     */
    private static Intent click(HomeActivity home, String entryJson) {
        // Gson fills the fields as listNew.json sends them; fields absent from the JSON keep their
        // defaults.
        HomeUiApplicationEntity entry = new Gson().fromJson(entryJson, HomeUiApplicationEntity.class);
        while (shadowOf(home).getNextStartedActivity() != null) ;
        new ClickToOtherActivityUtils(home).clickToActivity(entry);
        OaServerRule.waitFor(() -> true);
        // The wait lets any server answer the route needs arrive before the started intents are
        // read.
        return nextScreen(home);
    }

    private static Intent nextScreen(HomeActivity home) {
        // Skips any number of guide intents and returns null when only guides or nothing were
        // started.
        Intent next;
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (next != null && NewsFunctionGuideNewActivity.class.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    private static Intent click(HomeActivity home, int appId) {
        // The url is empty, so routes that need a url see none; for example, click(home, 10)
        // parses {"appId":10,"title":"应用","url":""}.
        return click(home, "{\"appId\":" + appId + ",\"title\":\"应用\",\"url\":\"\"}");
    }

    @Test
    public void nativeEntriesOpenTheirScreens() throws Exception {
        HomeActivity home = WorkbenchFragmentTest.openHome(server);
        // Each row pairs an appId with the screen class it must open; the assertion message
        // carries the appId so a failing row is named.
        Object[][] table = {
                {1, TravelScheduleActivity.class}, {2, LeaveActivity.class}, {3, VacationActivity.class},
                {5, DeferredAttendanceActivity.class}, {6, VideoMeetingManageActivity.class},
                {7, ReimbursementTypeActivity.class}, {15, SiteReserverHomeActivity.class},
                {16, DelayReimbursementApplyActivity.class}, {26, MyCheckInActivity.class},
                {38, ForwardingMeListActivity.class}, {207, OtherEhrActivity.class},
                {213, RedAndWhiteGiftsActivity.class}, {226, ReimbursementApplyActivity.class},
                {227, RefundApplyActivity.class}, {230, MobileClockActivity.class},
                {234, ExecutiveAgendagerActivity.class}, {240, LogMainActivity.class},
                {241, PreAttendanceActivity.class},
        };
        for (Object[] row : table) {
            Intent next = click(home, (Integer) row[0]);
            assertNotNull("appId " + row[0], next);
            assertEquals("appId " + row[0], ((Class<?>) row[1]).getName(), next.getComponent().getClassName());
        }
        // appIds 35, 36 and 37 all open ApprovalTypeActivity, with the value extra equal to appId
        // minus 34, that is 1, 2 and 3.
        for (int value = 1; value <= 3; value++) {
            Intent next = click(home, 34 + value);
            assertEquals(ApprovalTypeActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(value, next.getIntExtra("value", 0));
        }
        // 224 and 225 share a route and are told apart by the type extra, 5 and 6.
        Intent travel = click(home, 224);
        assertEquals(UrbanTransportActivity.class.getName(), travel.getComponent().getClassName());
        assertEquals(5, travel.getIntExtra("type", 0));
        assertEquals(6, click(home, 225).getIntExtra("type", 0));
        Intent newOa = click(home, 219);
        assertEquals(NewOaWebViewActivity.class.getName(), newOa.getComponent().getClassName());
        // Only the suffix is checked; the server base in front is not part of the test.
        assertTrue(newOa.getStringExtra("url"), newOa.getStringExtra("url").endsWith("/newoa/app/dist/index.html"));
        Intent proxy = click(home, 39);
        assertEquals(NewOaWebViewNewEhrActivity.class.getName(), proxy.getComponent().getClassName());
        assertTrue(proxy.getStringExtra("useOtherUrlStr").endsWith("/newehr/ehr-app/#/proxy?listType=5"));
    }

    @Test
    public void webEntriesCarryTheUserOrToken() throws Exception {
        HomeActivity home = WorkbenchFragmentTest.openHome(server);

        // With a url, appId 17 opens VideoListActivity and the url gains userId=10001 as its only
        // query.
        Intent schedule = click(home, "{\"appId\":17,\"title\":\"日程\",\"url\":\"http://h5.example/schedule\"}");
        assertEquals(VideoListActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals("http://h5.example/schedule?userId=10001", schedule.getStringExtra("url"));

        Intent statistics = click(home, "{\"appId\":201,\"title\":\"统计\",\"url\":\"http://h5.example/stat?a=1\"}");
        assertEquals(VideoListForDataStatisticsActivity.class.getName(), statistics.getComponent().getClassName());
        // A url that already has a query gets token and timeStamp appended with &; only the prefix
        // is compared because the time changes per call.
        assertTrue(statistics.getStringExtra("url"), statistics.getStringExtra("url").startsWith("http://h5.example/stat?a=1&token=t-10001&timeStamp="));

        Intent data = click(home, "{\"appId\":10,\"title\":\"数据\",\"url\":\"http://h5.example/data\"}");
        assertEquals(VideoListForDataStatisticsActivity.class.getName(), data.getComponent().getClassName());
        // Besides the url, appId 10 passes its own id as pageSign, the value the work-order page
        // reads.
        assertEquals(10, data.getIntExtra("pageSign", 0));
        // The same appId with an empty url starts nothing.
        assertNull("appId 10 without a url opens nothing", click(home, 10));

        // appId 201 with an empty url starts nothing and shows a toast; the expected text keeps
        // its leading space exactly.
        assertNull(click(home, 201));
        assertEquals(" 正在开发中，敬请期待!", ShadowToast.getTextOfLatestToast());

        Intent duXue = click(home, 211);
        assertEquals(UrgeToLearnServesActivity.class.getName(), duXue.getComponent().getClassName());
        // The route keeps its url in UrgeToLearnServesActivity's companion, not in the intent; the
        // check covers staffNo, userId and the mobile parameter name, not the mobile value.
        assertTrue(UrgeToLearnServesActivity.Companion.getUrl(),
                UrgeToLearnServesActivity.Companion.getUrl().contains("/duxue/index.html?staffNo=A0001&userId=10001&mobile="));
    }

    @Test
    public void unknownAppIdsOpenTheirLinkOrSayUnsupported() throws Exception {
        HomeActivity home = WorkbenchFragmentTest.openHome(server);
        // An appId the router does not know, given a url, opens the web view with that url passed
        // through unchanged.
        Intent web = click(home, "{\"appId\":999,\"title\":\"外链\",\"url\":\"http://h5.example/other\"}");
        assertEquals(NewOaWebViewNewEhrJiaSuActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h5.example/other", web.getStringExtra("useOtherUrlStr"));

        // The same unknown appId without a url starts nothing and shows the unsupported toast.
        assertNull(click(home, 999));
        assertEquals("当前版本不支持", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNonLinkUrlNamesTheNewOaFormToOpen() throws Exception {
        HomeActivity home = WorkbenchFragmentTest.openHome(server);
        // A url that is not a link names a form: PcApply with appId 0 opens the computer subsidy
        // form.
        Intent form = click(home, "{\"appId\":0,\"title\":\"电脑补贴\",\"url\":\"PcApply\"}");
        assertEquals(NewOaComputerSubsidyApplyActivity.class.getName(), form.getComponent().getClassName());
    }

    @Test
    public void groupEntryListsItsChildApps() throws Exception {
        server.answer("ehr/application/childList.json", "{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"id\":31,\"appId\":201,\"title\":\"子应用\",\"url\":\"http://h5.example/child\"}]}");
        HomeActivity home = WorkbenchFragmentTest.openHome(server);
        OaServerRule.waitFor(() -> true);
        while (shadowOf(home).getNextStartedActivity() != null) ;
        // The int overload takes only the group's appId and routes from the child list the server
        // returns.
        new ClickToOtherActivityUtils(home).clickToActivity(20);
        Intent[] started = new Intent[1];
        // The one-cell array keeps the intent found inside the lambda, because nextScreen pops
        // intents and a second call would miss it.
        OaServerRule.waitFor(() -> (started[0] = nextScreen(home)) != null);
        Intent next = started[0];
        assertEquals(ShennongjiaSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ((List<?>) next.getSerializableExtra("list")).size());
        String request = server.request("ehr/application/childList.json");
        // The childList request body carries the group's appId as a nested JSON string, hence the
        // escaped quotes.
        assertTrue(request, request.contains("{\\\"appId\\\":20}"));

        // A refused child list shows the server's msg as a toast and opens nothing.
        server.answer("ehr/application/childList.json", "{\"code\":40001,\"msg\":\"无权访问\"}");
        new ClickToOtherActivityUtils(home).clickToActivity(20);
        OaServerRule.waitFor(() -> "无权访问".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextScreen(home));
    }

    @Test
    public void monitorEntryFollowsThePermissionInTheMonitorToken() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The stored flag is set true first, so the wait below can see it turn false, proving the
        // token answer was handled rather than a default read.
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("SAVE_MONITOR_STATISTICS", true);
        HomeActivity home = WorkbenchFragmentTest.openHome(server);   // token: is_permission 0
        OaServerRule.waitFor(() -> !CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("SAVE_MONITOR_STATISTICS", true));
        // With the flag false, appId 8 opens InLimitActivity.
        assertEquals(InLimitActivity.class.getName(), click(home, 8).getComponent().getClassName());

        server.answer("monitor/api/v1/open/token.json", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"token\":\"m-10001\",\"is_permission\":1}}");
        // A new home screen fetches the token again; the wait sees the stored flag turn true from
        // is_permission 1.
        HomeActivity again = org.robolectric.Robolectric.buildActivity(HomeActivity.class).setup().get();
        OaServerRule.waitFor(() -> CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("SAVE_MONITOR_STATISTICS", false));
        assertEquals(FirstActivity.class.getName(), click(again, 8).getComponent().getClassName());
    }

    @Test
    public void theCtripEntryOpensTheBookingPageWithTheServersTicket() throws Exception {
        server.answer("newoa/ctrip/ticket.m", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"appid\":\"ht-travel-07\","
                + "\"accessUserId\":\"u38815\",\"signature\":\"9f3c+a/b=\",\"token\":\"tk-5512\"}}");
        HomeActivity home = WorkbenchFragmentTest.openHome(server);

        Intent login = click(home, 232);
        assertEquals(CtripLoginActivity.class.getName(), login.getComponent().getClassName());
        // The booking login screen is started from the click's intent and, once the ticket
        // arrives, starts the web page itself.
        CtripLoginActivity ctrip = Ui.start(login);
        Intent web = Ui.waitStarted(ctrip, NewOaWebViewForRongYunActivity.class);
        assertNotNull(server.request("newoa/ctrip/ticket.m"));
        Uri url = Uri.parse(web.getStringExtra("url"));
        // The page url is the oa_server_url resource plus /ctrip/login, with each ticket field
        // from the answer as its own query parameter.
        assertTrue(url.toString(), url.toString().startsWith(RuntimeEnvironment.getApplication().getString(R.string.oa_server_url) + "/ctrip/login?"));
        assertEquals("ht-travel-07", url.getQueryParameter("appid"));
        assertEquals("u38815", url.getQueryParameter("accessUserId"));
        assertEquals("9f3c+a/b=", url.getQueryParameter("signature"));
        assertEquals("tk-5512", url.getQueryParameter("token"));
        // The login screen finishes once it has handed off to the web page.
        assertTrue(ctrip.isFinishing());

        server.answer("newoa/ctrip/ticket.m", "{\"code\":40003,\"msg\":\"未开通商旅\"}");
        // A refused ticket shows the server's msg and finishes the login screen; home starts
        // nothing further, so nextScreen finds null.
        CtripLoginActivity refused = Ui.start(click(home, 232));
        Ui.waitToast("未开通商旅");
        OaServerRule.waitFor(refused::isFinishing);
        assertNull(nextScreen(home));
    }
}
