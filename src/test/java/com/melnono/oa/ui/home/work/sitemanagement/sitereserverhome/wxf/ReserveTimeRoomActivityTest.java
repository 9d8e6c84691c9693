/*
 * Drives booking by time. bookingWithTimes queues the place, equipment and furnishing replies,
 * logs in, stores place 7 (总部) in shared preferences, opens ReserveTimeRoomActivity and picks a
 * start and an end time. The tests press the address row and build SelectPlaceActivity from the
 * recorded intent. They check the place requests it sends, the room it hands back, and that
 * leaving it before its reply arrives does not crash. Place requests are read back from the
 * server's log, decoded, through lastPlacesRequest.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.ui.home.work.Windows;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.List;

/**
 * Booking by time (site booking → 预约会议室, ActionActivity): the times first, then 添加 opens
 * 选择场所 (SelectPlaceActivity) on the place the site list kept (api/v1/site/f_book/place), and the
 * picked room comes back to the booking; the filters there ask for the places again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveTimeRoomActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    @Test
    public void addingAPlacePicksARoomFromThePlaceList() throws Exception {
        ReserveTimeRoomActivity booking = bookingWithTimes();
        booking.findViewById(R.id.llAddr).performClick();
        // Robolectric records the start without running it. The place screen is built from this
        // same intent, which is also what receiveResult is given later.
        Intent toPlaces = shadowOf(booking).getNextStartedActivity();
        assertEquals(SelectPlaceActivity.class.getName(), toPlaces.getComponent().getClassName());
        SelectPlaceActivity places = Robolectric.buildActivity(SelectPlaceActivity.class, toPlaces).setup().get();
        OaServerRule.waitFor(() -> Screens.withText(places, "7号会议室") != null);
        assertEquals("总部", ((TextView) places.findViewById(R.id.tvAddr)).getText().toString());
        // The place request carries address_id=7 from the stored PLACE_ID, and the 总部 header comes
        // from PLACE_NAME.
        assertTrue(server.request("monitor/api/v1/site/f_book/place").contains("address_id=7"));

        // Tapping the first room's llItem finishes the place screen with a result. Robolectric
        // does not deliver that result, so its code and intent are handed to the booking screen by
        // hand.
        Windows.click(Windows.row((RecyclerView) places.findViewById(R.id.rv_datalist), 0).findViewById(R.id.llItem));
        assertTrue(places.isFinishing());
        shadowOf(booking).receiveResult(toPlaces, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("7号会议室", ((TextView) booking.findViewById(R.id.tvSelectAddr)).getText().toString());
    }

    @Test
    public void theDeviceFilterAsksForThePlacesWithTheTickedDevice() throws Exception {
        ReserveTimeRoomActivity booking = bookingWithTimes();
        booking.findViewById(R.id.llAddr).performClick();
        SelectPlaceActivity places = Robolectric.buildActivity(SelectPlaceActivity.class, shadowOf(booking).getNextStartedActivity()).setup().get();
        OaServerRule.waitFor(() -> Screens.withText(places, "7号会议室") != null);

        Windows.click(places.findViewById(R.id.llEuipmen));
        Windows.click("投影");
        Windows.click("确定");
        // Confirming the filter sends a new place request. The wait is on the newest one, which
        // must still carry address_id=7 alongside the equipment name.
        OaServerRule.waitFor(() -> lastPlacesRequest().contains("equip_name=投影"));
        assertTrue(lastPlacesRequest().contains("address_id=7"));
        assertEquals("投影", ((TextView) places.findViewById(R.id.tvEuipment)).getText().toString());
    }

    @Test
    public void leavingThePlacesBeforeTheirListComesKeepsTheAppRunning() throws Exception {
        ReserveTimeRoomActivity booking = bookingWithTimes();
        booking.findViewById(R.id.llAddr).performClick();
        // Only create runs before destroy, so the screen is gone while its place request is still
        // unanswered.
        ActivityController<SelectPlaceActivity> places = Robolectric.buildActivity(SelectPlaceActivity.class, shadowOf(booking).getNextStartedActivity()).create();
        places.destroy();   // back at once, the place list still on its way
        // Waiting for the request and letting the server settle makes the late reply arrive after
        // the destroy. The test has no assertion; it passes if nothing throws.
        server.waitForRequest("monitor/api/v1/site/f_book/place");
        server.settle();
    }

    /** The booking by time with its start and end picked, on the place the site list kept. */
    private ReserveTimeRoomActivity bookingWithTimes() throws Exception {
        // One place (id 31, 7号会议室, 总部) with the 投影 device, plus one equipment entry and one
        // furnishing style. That is enough for the list and both filters.
        server.answer("monitor/api/v1/site/f_book/place.json", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"pages\":1,\"total\":1,\"data\":["
                + "{\"place_id\":\"31\",\"place_name\":\"7号会议室\",\"place_type_id\":40,\"seats\":12,\"address_name\":\"总部\","
                + "\"is_schedule\":0,\"equip_list\":[{\"equip_name\":\"投影\"}]}]}}");
        server.answer("monitor/api/v1/site/f_book/equipment.json", "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"equip_id\":1,\"equip_name\":\"投影\"}]}");
        server.answer("monitor/api/v1/site/f_book/furnishstyle.json", "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"furnish_id\":1,\"furnish_name\":\"简约\"}]}");
        server.login();
        // the place the user chose on the site list, which keeps it
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("PLACE_ID", "7");
        // The place id and name are stored under the keys the place screen is later seen to use:
        // address_id=7 and the 总部 header.
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("PLACE_NAME", "总部");
        Intent entry = new Intent(RuntimeEnvironment.getApplication(), ReserveTimeRoomActivity.class)
                .putExtra("room_type", "会议室").putExtra("isLive", false);
        ReserveTimeRoomActivity booking = Robolectric.buildActivity(ReserveTimeRoomActivity.class, entry).setup().get();
        // Start and end are both set to 00:00 before any place is added.
        Windows.clickId(R.id.tvTimeStart);
        Windows.pickTime(0, 0);
        Windows.clickId(R.id.tvTimeEnd);
        Windows.pickTime(0, 0);
        return booking;
    }

    /** The latest place list request as the server logged it, its query decoded. */
    private String lastPlacesRequest() {
        try {
            List<String> requests = server.requests();
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).contains("\"path\":\"/monitor/api/v1/site/f_book/place\"")) return URLDecoder.decode(requests.get(i), "UTF-8");
            }
            return "";
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
