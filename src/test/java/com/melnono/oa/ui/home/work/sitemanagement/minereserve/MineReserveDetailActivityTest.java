package com.melnono.oa.ui.home.work.sitemanagement.minereserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf.ReserveTimeRoomActivity;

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

/**
 * My site reservations: the detail of one booking (api/v1/site/f_book/bookdetail) and what its
 * creator can do with it — cancel or edit a pending booking (delbook, bookedit), extend one in
 * use (changetime), where the server refuses an extension that runs into the next booking (code
 * 130004).
 */
@RunWith(RobolectricTestRunner.class)
public class MineReserveDetailActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    private ActivityController<MineReserveDetailActivity> screen;

    /** Closes the screen: it leaves EventBus, where it would reload on the next test's events. */
    @After
    public void close() {
        try {
            screen.pause().stop().destroy();
        } catch (RuntimeException ignored) {
            // already gone
        }
    }

    private MineReserveDetailActivity open(String statusValue) throws Exception {
        return open(statusValue, "");
    }

    /** {@code more} adds fields to the booking detail, each followed by a comma. */
    private MineReserveDetailActivity open(String statusValue, String more) throws Exception {
        server.answer("monitor/api/v1/site/f_book/bookdetail.json", "{\"code\":0,\"msg\":\"ok\",\"data\":{" + more
                + "\"id\":7,\"creator_id\":10001,\"creator\":\"张三\",\"mobile\":\"13800000000\",\"room_type\":40,"
                + "\"place_name\":\"3号会议室\",\"address_name\":\"总部\",\"floors\":\"5\",\"class_no\":\"501\","
                + "\"date\":\"2030-05-06\",\"start_time\":\"09:00\",\"end_time\":\"10:00\","
                + "\"conference_topic\":\"周例会\",\"conference_type_name\":\"例会\",\"status_value\":\"" + statusValue + "\","
                + "\"status_text\":\"使用中\",\"attendee_json\":[{\"id\":20002,\"name\":\"李四\"},{\"id\":20003,\"name\":\"王五\"}]}}");
        server.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineReserveDetailActivity.class);
        intent.putExtra("detail_id", "7");   // as MineReserveFragment opens a booking of the list
        screen = Robolectric.buildActivity(MineReserveDetailActivity.class, intent).setup();
        MineReserveDetailActivity detail = screen.get();
        waitForText(detail, "周例会");
        return detail;
    }

    /** Clicks the text in the dialog shown last. */
    private static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text + " not in the dialog", view);
        view.performClick();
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

    @Test
    public void theCreatorCancelsAPendingBooking() throws Exception {
        MineReserveDetailActivity detail = open("1");
        assertTrue(server.request("monitor/api/v1/site/f_book/bookdetail").contains("id=7"));
        assertNotNull(Screens.withText(detail, "3号会议室"));
        assertNotNull(Screens.withText(detail, "李四、王五"));
        server.answer("monitor/api/v1/site/f_book/delbook.json", "{\"code\":0,\"msg\":\"已取消预订\"}");

        detail.findViewById(R.id.tv_reserver_search).performClick();
        tapInDialog("取消预订");
        OaServerRule.waitFor(detail::isFinishing);

        String request = server.request("monitor/api/v1/site/f_book/delbook");
        assertTrue(request, request.contains("\"method\":\"DELETE\"") && request.contains("id=7"));
        assertEquals("已取消预订", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExtensionIntoTheNextBookingShowsTheConflict() throws Exception {
        MineReserveDetailActivity detail = open("2");
        server.answer("monitor/api/v1/site/f_book/changetime.json", "{\"code\":130004,\"msg\":\"时间冲突\",\"data\":"
                + "{\"book_date\":\"2030-05-06 10:00~11:00\",\"conference_topic\":\"产品评审\",\"conference_type\":\"评审会\","
                + "\"creator\":\"赵六\",\"mobile\":\"13900000000\"}}");

        detail.findViewById(R.id.tv_reserver_search).performClick();
        tapInDialog("延长使用时间");
        tapInDialog("30分钟");
        OaServerRule.waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "产品评审") != null);

        String request = server.request("monitor/api/v1/site/f_book/changetime");
        assertTrue(request, request.contains("\"method\":\"PUT\"") && request.contains("id=7&flag=1&delaytime=30"));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2030-05-06 10:00~11:00"));
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void savingAnEditKeepsTheChatReminderTheBookingHad() throws Exception {
        MineReserveDetailActivity detail = open("1", "\"book_date\":\"2030-05-06\",\"book_message_typestr\":\"1,4,2\",\"book_notice_typestr\":\"1,4,\",");
        server.answer("monitor/api/v1/site/f_book/bookedit.json", "{\"code\":0,\"msg\":\"已保存\"}");

        detail.findViewById(R.id.tv_reserver_search).performClick();
        tapInDialog("编辑预订");
        Intent toEdit = shadowOf(detail).getNextStartedActivity();
        ReserveTimeRoomActivity edit = Robolectric.buildActivity(ReserveTimeRoomActivity.class, toEdit).setup().get();
        edit.findViewById(R.id.tv_appointment).performClick();   // 保存, the reminders untouched

        server.waitForRequest("monitor/api/v1/site/f_book/bookedit");
        String request = URLDecoder.decode(server.request("monitor/api/v1/site/f_book/bookedit"), "UTF-8");
        assertTrue(request, request.contains("book_message_typestr=1,4,2&"));
        assertTrue(edit.findViewById(R.id.ivMessage).isSelected() && !edit.findViewById(R.id.ivMessagedown).isSelected());
    }

    private void waitForText(android.app.Activity screen, String text) throws Exception {
        try {
            OaServerRule.waitFor(() -> Screens.withText(screen, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError(text + " not shown: " + Screens.texts(screen) + " " + server.requests());
        }
    }
}
