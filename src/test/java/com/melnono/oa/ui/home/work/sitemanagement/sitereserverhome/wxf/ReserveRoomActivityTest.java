package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.bigpicture.PhotoViewActivity;
import com.melnono.oa.ui.home.work.sitemanagement.selectparticipant.SelectParticipantActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Booking a meeting room (work bench appId 15, a room of the site list): the room
 * (api/v1/site/f_book/placeinfo), its free times (placeschedule), the participants (contacts) and
 * the booking (reserve), which the server refuses with 130004 when the time is taken meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveRoomActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes the screens the test opened: they leave EventBus, where they would answer the next test's events. */
    @After
    public void close() {
        for (ActivityController<?> screen : opened) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Opens room 12 as the site list does, for 2030-05-06. */
    private ReserveRoomActivity openRoom() throws Exception {
        return openRoom("[]");
    }

    /** Opens room 12 with these pictures (a JSON array of addresses), as the site list does. */
    private ReserveRoomActivity openRoom(String pictures) throws Exception {
        return openRoom(pictures, -1);
    }

    /** Opens room 12 with these pictures, the slot of that index (if any) not bookable (status 3). */
    private ReserveRoomActivity openRoom(String pictures, int unbookable) throws Exception {
        server.answer("monitor/api/v1/site/f_book/placeinfo/12.json", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"place_id\":\"12\","
                + "\"place_name\":\"3号会议室\",\"seats\":\"10\",\"floors\":\"5\",\"class_no\":\"501\",\"address_name\":\"总部\","
                + "\"contacts\":\"王老师\",\"address_phone\":\"010-1\",\"book_room_email\":\"room3@example.com\","
                + "\"conferen_type\":[{\"id\":\"1\",\"name\":\"例会\"}],\"equip_list\":[\"投影\"],\"monitor_img_arr\":" + pictures + "}}");
        StringBuilder slots = new StringBuilder();
        for (int i = 0; i < 144; i++) {
            slots.append(i == 0 ? "" : ",").append(String.format("{\"status\":" + (i == unbookable ? 3 : 1) + ",\"start_time\":\"%02d:%02d\",\"end_time\":\"%02d:%02d\"}",
                    i / 6, i % 6 * 10, (i + 1) / 6, (i + 1) % 6 * 10));
        }
        server.answer("monitor/api/v1/site/f_book/placeschedule.json", "{\"code\":0,\"msg\":\"ok\",\"data\":[" + slots + "]}");
        server.answer("monitor/api/v1/site/f_book/contacts.json", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"nodes\":[],"
                + "\"staffs\":[{\"id\":20002,\"name\":\"李四\",\"staff_no\":\"A0002\",\"email\":\"lisi@example.com\"}]}}");
        server.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReserveRoomActivity.class);
        intent.putExtra("room_id", "12");
        intent.putExtra("isLive", false);
        intent.putExtra("date", "2030-05-06");
        intent.putExtra("room_type", "40");
        ReserveRoomActivity room = open(ReserveRoomActivity.class, intent);
        OaServerRule.waitFor(() -> Screens.withText(room, "3号会议室") != null);
        return room;
    }

    /** Fills a booking for 00:00-00:10 with 李四, as the user does. */
    private ReserveRoomActivity fillBooking() throws Exception {
        ReserveRoomActivity room = openRoom();
        RecyclerView times = room.findViewById(R.id.rcvTime);
        OaServerRule.waitFor(() -> times.findViewHolderForAdapterPosition(1) != null);

        room.findViewById(R.id.llMeetType).performClick();
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        OaServerRule.waitFor(() -> find(types.getContentView(), "例会") != null);
        find(types.getContentView(), "例会").performClick();
        ((EditText) room.findViewById(R.id.et_meeting_title)).setText("周例会");
        times.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivShape).performClick();   // 00:00-00:10
        assertNotNull(Screens.withText(room, "00:00~00:10"));

        room.findViewById(R.id.tv_meeting_participants).performClick();
        Intent toParticipants = shadowOf(room).getNextStartedActivity();
        assertEquals(SelectParticipantActivity.class.getName(), toParticipants.getComponent().getClassName());
        SelectParticipantActivity participants = open(SelectParticipantActivity.class, toParticipants);
        OaServerRule.waitFor(() -> Screens.withText(participants, "李四") != null);
        View staff = Screens.withText(participants, "李四");
        while (!staff.hasOnClickListeners()) staff = (View) staff.getParent();
        staff.performClick();
        Screens.withText(participants, "确定").performClick();
        OaServerRule.waitFor(() -> Screens.withText(room, "李四") != null);
        return room;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private String request(String path) {
        try {
            return server.request(path);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void bookAMeetingRoomForAMeeting() throws Exception {
        ReserveRoomActivity room = fillBooking();
        server.answer("monitor/api/v1/site/f_book/reserve.json", "{\"code\":0,\"msg\":\"预订成功\"}");
        room.findViewById(R.id.tv_appointment).performClick();
        OaServerRule.waitFor(() -> request("monitor/api/v1/site/f_book/reserve") != null);
        OaServerRule.waitFor(() -> "预订成功".equals(ShadowToast.getTextOfLatestToast()));

        String booking = URLDecoder.decode(request("monitor/api/v1/site/f_book/reserve"), "UTF-8");
        assertTrue(booking, booking.contains("choice_date=2030-05-06") && booking.contains("start_time=00:00")
                && booking.contains("end_time=00:10") && booking.contains("conference_topic=周例会")
                && booking.contains("conference_type=1") && booking.contains("李四"));
        assertTrue(request("monitor/api/v1/site/f_book/placeschedule").contains("room3@example.com"));
        assertTrue(request("monitor/api/v1/site/f_book/placeinfo/12").contains("place_type_id=40"));
    }

    @Test
    public void aTimeTakenMeanwhileShowsTheConflict() throws Exception {
        ReserveRoomActivity room = fillBooking();
        server.answer("monitor/api/v1/site/f_book/reserve.json", "{\"code\":130004,\"msg\":\"该时段已被他人预订\"}");
        room.findViewById(R.id.tv_appointment).performClick();
        OaServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该时段已被他人预订") != null);
        assertTrue(!room.isFinishing());
    }

    @Test
    public void theChatReminderTurnedOffAfterARefusalIsNotSent() throws Exception {
        ReserveRoomActivity room = fillBooking();
        server.answer("monitor/api/v1/site/f_book/reserve.json", "{\"code\":130004,\"msg\":\"该时段已被他人预订\"}");
        room.findViewById(R.id.ivMessage).performClick();   // chat reminder on
        room.findViewById(R.id.tv_appointment).performClick();
        OaServerRule.waitFor(() -> request("monitor/api/v1/site/f_book/reserve") != null);
        server.settle();

        room.findViewById(R.id.ivMessage).performClick();   // and off again
        server.answer("monitor/api/v1/site/f_book/reserve.json", "{\"code\":0,\"msg\":\"预订成功\"}");
        room.findViewById(R.id.tv_appointment).performClick();
        OaServerRule.waitFor(() -> "预订成功".equals(ShadowToast.getTextOfLatestToast()));
        List<String> requests = server.requests();
        String again = URLDecoder.decode(requests.get(requests.size() - 1), "UTF-8");
        assertTrue(again, again.contains("/f_book/reserve") && again.contains("book_message_typestr=1,4,&"));
    }

    @Test
    public void aParticipantListTheServerFailsSaysSo() throws Exception {
        ReserveRoomActivity room = openRoom();
        server.answer("monitor/api/v1/site/f_book/contacts.json", "{\"code\":500,\"msg\":\"服务器异常\"}");
        RecyclerView times = room.findViewById(R.id.rcvTime);
        OaServerRule.waitFor(() -> times.findViewHolderForAdapterPosition(1) != null);
        times.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivShape).performClick();   // 00:00-00:10
        room.findViewById(R.id.tv_meeting_participants).performClick();
        open(SelectParticipantActivity.class, shadowOf(room).getNextStartedActivity());
        OaServerRule.waitFor(() -> "获取人员失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theRoomsPicturesOpenWithTheirPageCounter() throws Exception {
        ReserveRoomActivity room = openRoom("[\"http://127.0.0.1:8290/files/room12-a.png\",\"http://127.0.0.1:8290/files/room12-b.png\"]");
        room.findViewById(R.id.iv_room_picture).performClick();
        Intent toPictures = shadowOf(room).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), toPictures.getComponent().getClassName());
        PhotoViewActivity pictures = open(PhotoViewActivity.class, toPictures);
        TextView page = pictures.findViewById(R.id.tvPage);
        assertEquals("1/2", page.getText().toString());
        ((ViewPager) pictures.findViewById(R.id.vpViewPager)).setCurrentItem(1, false);
        assertEquals("2/2", page.getText().toString());
    }

    @Test
    public void aBookingWithoutAMeetingTypeIsNotSent() throws Exception {
        ReserveRoomActivity room = openRoom();
        room.findViewById(R.id.tv_appointment).performClick();
        assertEquals("请选择会议类型", ShadowToast.getTextOfLatestToast());
        OaServerRule.waitFor(() -> true);
        assertNull(request("monitor/api/v1/site/f_book/reserve"));
    }

    @Test
    public void aSelectionStopsBeforeAnUnbookableSlot() throws Exception {
        ReserveRoomActivity room = openRoom("[]", 1);   // 00:10-00:20 cannot be booked
        RecyclerView times = room.findViewById(R.id.rcvTime);
        OaServerRule.waitFor(() -> times.findViewHolderForAdapterPosition(1) != null);
        times.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivShape).performClick();   // 00:00
        OaServerRule.waitFor(() -> times.findViewHolderForAdapterPosition(3) != null);
        times.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ivShape).performClick();   // 00:20
        assertNotNull(Screens.texts(room).toString(), Screens.withText(room, "00:00~00:10"));
    }
}
