/*
 * Checks the site booking home and the place picker against scripted answers. Each test answers
 * the equipment, furnish-style and token requests the home sends on start, then logs in and builds
 * the screen. Taps go through Windows or performClick, and the checks read both the screen and the
 * recorded requests. The token answer has code 404, so the home starts without a preset place.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.ui.home.work.Windows;
import com.melnono.oa.ui.home.work.sitemanagement.chooseplace.SelectPlaceAllActivity;
import com.melnono.oa.ui.home.work.sitemanagement.minereserve.MineReserveDetailActivity;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.fragment.SiteReserveListFragment;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The site booking home (work bench appId 15): its "my bookings" tab lists the user's bookings
 * (api/v1/site/f_book/bookrecorder) and opens one; its place list (api/v1/site/f_book/place) is
 * asked again with the filter picked.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteReserverHomeActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    @Test
    public void myBookingsListsTheUsersBookingsAndOpensOne() throws Exception {
        server.answer("monitor/api/v1/site/f_book/equipment.json", "{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
        server.answer("monitor/api/v1/site/f_book/furnishstyle.json", "{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
        server.answer("monitor/api/v1/site/f_book/token.json", "{\"code\":404,\"msg\":\"未设置常驻场地\"}");
        server.answer("monitor/api/v1/site/f_book/bookrecorder.json", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"pages\":1,\"total\":1,\"data\":["
                + "{\"id\":7,\"date_group\":\"2030-05-06\",\"book_room_name\":\"3号会议室\",\"conference_topic\":\"周例会\",\"date_text\":\"05月06日\",\"week_text\":\"周一\","
                + "\"start_text\":\"09:00\",\"end_text\":\"10:00\",\"status_text\":\"待开始\",\"status_value\":\"1\",\"room_type\":40}]}}");
        server.login();
        SiteReserverHomeActivity home = Robolectric.buildActivity(SiteReserverHomeActivity.class).setup().get();
        // Lets the start-up requests and their answers run before the tab is switched.
        OaServerRule.waitFor(() -> true);

        home.findViewById(R.id.tv_tab_mine).performClick();
        OaServerRule.waitFor(() -> Screens.withText(home, "周例会") != null);
        String request = server.request("monitor/api/v1/site/f_book/bookrecorder");
        // The bookings are asked for with the creator id of the logged-in user.
        assertTrue(request, request.contains("creator_id=10001"));

        // The click listener is on an ancestor of the topic text, so the loop below climbs to it.
        View booking = Screens.withText(home, "周例会");
        while (!booking.hasOnClickListeners()) booking = (View) booking.getParent();
        booking.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MineReserveDetailActivity.class.getName(), next.getComponent().getClassName());
        // The booking id travels as the string "7" under detail_id, the same key
        // MineReserveDetailActivity reads.
        assertEquals("7", next.getStringExtra("detail_id"));
    }

    @Test
    public void theCapacityFilterAsksForThePlacesAgainWithTheSeats() throws Exception {
        server.answer("monitor/api/v1/site/f_book/equipment.json", "{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
        server.answer("monitor/api/v1/site/f_book/furnishstyle.json", "{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
        server.answer("monitor/api/v1/site/f_book/token.json", "{\"code\":404,\"msg\":\"未设置常驻场地\"}");
        // An empty place page, so only the request matters here.
        server.answer("monitor/api/v1/site/f_book/place.json", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"pages\":1,\"total\":0,\"data\":[]}}");
        server.login();
        SiteReserverHomeActivity home = Robolectric.buildActivity(SiteReserverHomeActivity.class).setup().get();
        server.settle();

        Windows.click(home.findViewById(R.id.tv_reserve_volume_number));
        // The option "11-20" is sent as seats=2, not as a head count.
        Windows.click("11-20");
        server.waitForRequest("monitor/api/v1/site/f_book/place");
        String asked = server.request("monitor/api/v1/site/f_book/place");
        assertTrue(asked, asked.contains("seats=2"));
        // The filter button then shows the picked range.
        assertEquals("11-20", ((TextView) home.findViewById(R.id.tv_reserve_volume_number)).getText().toString());
    }

    @Test
    public void thePlacePickerOpensOnACityWithoutBranches() throws Exception {
        // A city whose branch list is empty.
        server.answer("monitor/api/v1/site/f_book/address.json", "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"province\":\"北京\",\"branch\":[]}]}");
        server.login();
        // The picker reads the kept city from shared preferences. With no branches it must still
        // open on that city and not finish.
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("PLACE_CITY", "北京");   // the city the site list kept
        SelectPlaceAllActivity picker = Robolectric.buildActivity(SelectPlaceAllActivity.class).setup().get();
        server.waitForRequest("monitor/api/v1/site/f_book/address");
        server.settle();
        assertFalse(picker.isFinishing());
        assertEquals("北京", ((TextView) picker.findViewById(R.id.tv_reserver_title)).getText().toString());
    }

    @Test
    public void aFailedLoadMoreKeepsThePlacesAndAsksForThatPageAgain() throws Exception {
        server.answer("monitor/api/v1/site/f_book/equipment.json", "{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
        server.answer("monitor/api/v1/site/f_book/furnishstyle.json", "{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
        server.answer("monitor/api/v1/site/f_book/token.json", "{\"code\":404,\"msg\":\"未设置常驻场地\"}");
        // places() says there are two pages, so loading more stays possible after the first.
        server.answer("monitor/api/v1/site/f_book/place.json", places("7号会议室"));
        server.login();
        SiteReserverHomeActivity home = Robolectric.buildActivity(SiteReserverHomeActivity.class).setup().get();
        server.settle();
        Windows.click(home.findViewById(R.id.tv_reserve_volume_number));
        Windows.click("11-20");
        OaServerRule.waitFor(() -> Screens.withText(home, "7号会议室") != null);

        // page 2 fails once (a brief network error), then comes
        server.answer("monitor/api/v1/site/f_book/place.json", "{\"code\":500,\"msg\":\"服务器繁忙\"}");
        // onLoadMore is called directly with the fragment's refresh layout.
        home.siteReserveListFragment.onLoadMore(home.findViewById(R.id.srlRefresh));
        server.settle();
        // The failed page-2 answer leaves the first page's place on screen.
        assertNotNull(Screens.withText(home, "7号会议室"));
        server.answer("monitor/api/v1/site/f_book/place.json", places("8号会议室"));
        home.siteReserveListFragment.onLoadMore(home.findViewById(R.id.srlRefresh));
        OaServerRule.waitFor(() -> Screens.withText(home, "8号会议室") != null);
        // Page 2 is appended after page 1, not put in its place.
        assertNotNull(Screens.withText(home, "7号会议室"));
        List<String> all = server.requests();
        // The retry asks for page 2 again, so the failure did not advance the page. The trailing &
        // stops page=20 from matching.
        assertTrue(all.get(all.size() - 1), all.get(all.size() - 1).contains("page=2&"));
    }

    @Test
    public void afterARecreateTheMyBookingsTabHidesThePlaceList() throws Exception {
        server.answer("monitor/api/v1/site/f_book/equipment.json", "{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
        server.answer("monitor/api/v1/site/f_book/furnishstyle.json", "{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
        server.answer("monitor/api/v1/site/f_book/token.json", "{\"code\":404,\"msg\":\"未设置常驻场地\"}");
        server.login();
        ActivityController<SiteReserverHomeActivity> first = Robolectric.buildActivity(SiteReserverHomeActivity.class).setup();
        server.settle();
        Bundle state = new Bundle();
        // Saves the state after stop, as the system does, then destroys the first instance.
        first.pause().stop().saveInstanceState(state).destroy();
        // built again from its saved state, as after a rotation or a process restore
        SiteReserverHomeActivity home = Robolectric.buildActivity(SiteReserverHomeActivity.class).setup(state).get();
        // The recreated home may hold fragments restored from the saved state as well as new ones.
        server.settle();

        home.findViewById(R.id.tv_tab_mine).performClick();
        server.settle();
        // Every SiteReserveListFragment, restored or new, must be hidden once the my-bookings tab
        // is shown.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            assertTrue(fragment + " still shown", !(fragment instanceof SiteReserveListFragment) || fragment.isHidden());
        }
    }

    private static String places(String name) {
        // One place per page, with pages and total both 2, so one further page can be asked for.
        return "{\"code\":0,\"msg\":\"ok\",\"data\":{\"pages\":2,\"total\":2,\"data\":[{\"place_id\":\"31\",\"place_name\":\"" + name
                + "\",\"place_type_id\":40,\"seats\":12,\"address_name\":\"总部\",\"is_schedule\":0}]}}";
    }
}
