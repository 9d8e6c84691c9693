/*
 * Fills and submits the self-service overtime form in Robolectric, then reads the posted JSON from
 * the fake server's record. The form's list keeps a header row (start and stop dates) at index 0,
 * one row per day from index 1, and the task row after the days. fillOneDay() picks today as both
 * start and stop, so there is exactly one day row and the task row sits at index 2. Dialogs and
 * pickers open in separate windows, so they are driven through Windows. The body() helper unwraps
 * the recorded request.
 */
package com.melnono.oa.ui.home.work.newworkovertime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.ui.home.work.Windows;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Self-service overtime (自助加班): WB code 4 → HomeActivity.overtimeType() → this screen when the staff may
 * apply for themselves; days, one row per day, task, post (to the EHR service's /overtime/apply.json).
 */
@RunWith(RobolectricTestRunner.class)
public class SelfServiceOverTimeJobTest {

    /**
     * One key for both the canned error answer and the lookup of the recorded post.
     */
    private static final String POST = "ehr/overtime/apply.json";

    @Rule
    public OaServerRule server = new OaServerRule();

    private NewWorkOverTimeActivity screen;
    private RecyclerView list;

    /**
     * Every test starts signed in, with a fresh form and its list; the re-edit test replaces this
     * screen.
     */
    @Before
    public void openScreen() {
        server.login();
        screen = Robolectric.buildActivity(NewWorkOverTimeActivity.class).setup().get();
        list = screen.findViewById(R.id.recycleview);
    }

    @Test
    public void aHolidayOvertimeIsPosted() throws Exception {
        fillOneDay();
        Windows.click("提交");
        // Submitting first shows a confirmation dialog; tv_commit confirms it, and only then is
        // the post sent.
        Windows.clickId(R.id.tv_commit);

        OaServerRule.waitFor(() -> screen.isFinishing());
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        JSONObject post = body(POST);
        // The top-level start is today at local midnight, from the picked day, not the 9:00 row
        // start.
        assertEquals(today(), post.getLong("beginTime"));
        assertEquals(3.0, post.getDouble("totalTime"), 0);
        assertEquals(2, post.getInt("mealCount"));
        assertEquals("机房巡检", post.getString("workTask"));
        JSONObject cell = post.getJSONArray("more").getJSONObject(0);
        // Choosing option 1 in the type picker must post type 2.
        assertEquals("法定节假日加班", 2, cell.getInt("type"));
        assertEquals(3.0, cell.getDouble("totalTime"), 0);
    }

    @Test
    public void theTaskIsRequiredAndAServerErrorIsShown() throws Exception {
        // Registered before the form is filled, so the eventual post gets the error code and
        // message back.
        server.answer(POST, "{\"code\":4001,\"msg\":\"当天已有加班申请\"}");
        fillOneDay();
        ((EditText) Windows.row(list, 2).findViewById(R.id.workover_task_et)).setText("");
        Windows.click("提交");
        // An empty task is rejected with a toast before any dialog opens or any post is sent.
        assertEquals("请输入加班任务", ShadowToast.getTextOfLatestToast());
        ((EditText) Windows.row(list, 2).findViewById(R.id.workover_task_et)).setText("机房巡检");
        Windows.click("提交");
        Windows.clickId(R.id.tv_commit);

        OaServerRule.waitFor(() -> Windows.withText("当天已有加班申请") != null);
        // After a server error the message is shown and the form stays open for another try.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anEndOnTheNextDayIsKeptWhenItsPickerIsClosed() throws Exception {
        fillOneDay();
        View day = Windows.row(list, 1);
        // Picking 02:00 as the end of a day that starts at 09:00 makes the end fall on the next
        // day.
        Windows.click(day.findViewById(R.id.workover_endtime_tv));
        Windows.pickTime(2, 0);
        Windows.click(day.findViewById(R.id.workover_endtime_tv));
        // Reopening the end picker and cancelling must not reset the chosen value.
        Windows.clickId(R.id.icon_cancel);
        Windows.click("提交");
        Windows.clickId(R.id.tv_commit);

        OaServerRule.waitFor(() -> screen.isFinishing());
        JSONObject cell = body(POST).getJSONArray("more").getJSONObject(0);
        // Today at midnight plus 26 hours (93,600,000 ms) is 02:00 on the following day.
        assertEquals(today() + 26 * 3600000L, cell.getLong("endTime"));
    }

    @Test
    public void aReEditedApplicationWithoutAnEndTimeEndsWithItsLatestRow() throws Exception {
        // A previously submitted application as the form receives it for editing: its content has
        // no top-level endTime, and its two rows end on different days.
        ApplyDetailCellEntity earlier = new ApplyDetailCellEntity();
        earlier.id = 7;
        earlier.content = "{\"beginTime\":\"2026-03-02 00:00:00\",\"totalTime\":4,\"mealCount\":0,\"workTask\":\"机房巡检\",\"more\":["
                + "{\"beginTime\":\"2026-03-02 09:00:00\",\"endTime\":\"2026-03-02 11:00:00\",\"type\":1,\"totalTime\":2,\"mealCount\":0},"
                + "{\"beginTime\":\"2026-03-03 13:00:00\",\"endTime\":\"2026-03-03 15:00:00\",\"type\":1,\"totalTime\":2,\"mealCount\":0}]}";
        // Replaces the screen opened in @Before with one started from the earlier application.
        screen.finish();
        screen = Robolectric.buildActivity(NewWorkOverTimeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewWorkOverTimeActivity.class).putExtra("value", earlier)).setup().get();
        Windows.click("提交");
        Windows.clickId(R.id.tv_commit);

        OaServerRule.waitFor(() -> screen.isFinishing());
        // Parsed in the default time zone; the posted top-level end must equal the end of the
        // later of the two rows.
        long latestEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-03-03 15:00:00").getTime();
        assertEquals(latestEnd, body(POST).getLong("endTime"));
    }

    /**
     * Fills a one-day application: today as start and stop day, the type at option 1, 9:00 to
     * 12:00, 3 hours, 2 meals, and the task text.
     */
    private void fillOneDay() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        View head = Windows.row(list, 0);
        Windows.click(head.findViewById(R.id.workover_starttime_tv));
        Windows.pickDay(today);
        Windows.click(head.findViewById(R.id.workover_stoptime_tv));
        Windows.pickDay(today);
        View day = Windows.row(list, 1);
        Windows.click(day.findViewById(R.id.workover_time_type_tv));
        Windows.pickOption(1);
        Windows.click(day.findViewById(R.id.workover_starttime_tv));
        Windows.pickTime(9, 0);
        Windows.click(day.findViewById(R.id.workover_endtime_tv));
        Windows.pickTime(12, 0);
        Windows.type(day.findViewById(R.id.workover_total_time_tv), "3");
        Windows.type(day.findViewById(R.id.workover_meal_allowance_amount_tv), "2");
        ((EditText) Windows.row(list, 2).findViewById(R.id.workover_task_et)).setText("机房巡检");
    }

    /**
     * Today at 00:00:00.000 in the default time zone, in epoch milliseconds.
     */
    private static long today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * The recorded line is JSON whose "body" field holds the posted JSON as a string, so it is
     * parsed twice; a missing request fails with the path named.
     */
    private JSONObject body(String path) throws Exception {
        String line = server.request(path);
        assertNotNull(path + " not requested", line);
        return new JSONObject(new JSONObject(line).getString("body"));
    }
}
