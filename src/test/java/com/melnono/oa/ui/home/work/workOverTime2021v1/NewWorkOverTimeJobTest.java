/*
 * Tests the overtime form for subordinates. open() logs in, answers the juniors call, builds the
 * screen, waits until that call is made and idles the main looper for 600 ms. The form is a
 * RecyclerView: row 0 holds the staff picker and the day range, each chosen day adds a row, and
 * the row after the days holds totals and the task. Windows helpers click views and pick from the
 * pickers shown over the screen. Posted values are read back from post.json's body and compared
 * with today's local midnight plus the picked times.
 */
package com.melnono.oa.ui.home.work.workOverTime2021v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.work.Windows;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Overtime for subordinates (加班, 2021 form): WB code 4 → HomeActivity.overtimeType() → this screen when the
 * staff may not apply for themselves; staff, days, one row per day, task, post.
 */
@RunWith(RobolectricTestRunner.class)
public class NewWorkOverTimeJobTest {

    private static final String JUNIORS = "newehr/mobile/staffWorkOvertime/juniors.json";
    /**
     * The post goes to a different path prefix from the juniors request.
     */
    private static final String POST = "overtime/mobile/staffWorkOvertime/post.json";

    @Rule
    public OaServerRule server = new OaServerRule();

    private NewWorkOverTimeActivity screen;
    private RecyclerView list;

    private void open(String juniors) throws Exception {
        server.login();
        server.answer(JUNIORS, "{\"code\":0,\"data\":" + juniors + "}");
        screen = Robolectric.buildActivity(NewWorkOverTimeActivity.class).setup().get();
        list = screen.findViewById(R.id.recycleview);
        // Waits until the screen has actually requested the juniors, so the answer has been used
        // before any row is touched.
        OaServerRule.waitFor(() -> {
            try {
                return server.request(JUNIORS) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Advances the main looper's clock by 600 ms, so that work posted with a delay during
        // startup has run before rows are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    @Test
    public void anEveningOfOvertimeForASubordinateIsPosted() throws Exception {
        open("[{\"userId\":20001,\"name\":\"李四\"}]");
        chooseStaff(20001L, "李四");
        chooseDays();
        View day = Windows.row(list, 1);
        Windows.click(day.findViewById(R.id.workover_time_type_tv));
        // The first option of the type picker is posted as type 1.
        Windows.pickOption(0);
        Windows.click(day.findViewById(R.id.workover_starttime_tv));
        Windows.pickTime(19, 0);
        Windows.click(day.findViewById(R.id.workover_endtime_tv));
        Windows.pickTime(21, 30);
        Windows.type(day.findViewById(R.id.workover_total_time_tv), "2.5");
        Windows.type(day.findViewById(R.id.workover_meal_allowance_amount_tv), "1");
        // Totals typed in the day row are mirrored into the bottom row, which the test checks
        // before filling in the task there.
        View bottom = Windows.row(list, 2);
        assertEquals("2.5", ((TextView) bottom.findViewById(R.id.workover_total_time_tv)).getText().toString());
        assertEquals("1", ((TextView) bottom.findViewById(R.id.workover_meal_allowance_amount_tv)).getText().toString());
        ((EditText) bottom.findViewById(R.id.workover_task_et)).setText("版本上线");
        // Submitting opens a confirmation, and its tv_commit button sends the post.
        Windows.click("提交");
        Windows.clickId(R.id.tv_commit);

        OaServerRule.waitFor(() -> screen.isFinishing());
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JSONObject post = body(POST);
        assertEquals(20001, post.getJSONArray("staffIds").getLong(0));
        // staffId 10001 is not set anywhere in this test, so it comes with the login; staffIds
        // lists the chosen subordinate.
        assertEquals(10001, post.getLong("staffId"));
        // With a single day chosen, the range begins and ends at today's local midnight.
        assertEquals(today(), post.getLong("beginTime"));
        assertEquals(today(), post.getLong("endTime"));
        assertEquals(2.5, post.getDouble("totalTime"), 0);
        assertEquals(1, post.getInt("mealCount"));
        assertEquals("版本上线", post.getString("workTask"));
        JSONObject cell = post.getJSONArray("more").getJSONObject(0);
        assertEquals(1, cell.getInt("type"));
        // Seconds and milliseconds are dropped with % 60000 before comparing, so 19:00:42.5 counts
        // as 19:00, which is 19 * 3,600,000 = 68,400,000 ms after midnight.
        assertEquals(today() + 19 * 3600000L, cell.getLong("beginTime") - cell.getLong("beginTime") % 60000);
        // 21:30 is 75,600,000 + 1,800,000 = 77,400,000 ms after midnight.
        assertEquals(today() + 21 * 3600000L + 30 * 60000L, cell.getLong("endTime") - cell.getLong("endTime") % 60000);
    }

    @Test
    public void withoutSubordinatesTheScreenExplainsAndCloses() throws Exception {
        open("[]");
        // With no subordinates the screen shows an explanation, and its tv_commit button closes
        // the screen.
        OaServerRule.waitFor(() -> Windows.texts().stream().anyMatch(t -> t.contains("只能由您的直属领导提报")));
        Windows.clickId(R.id.tv_commit);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDayRowIsCheckedAndAnEndBeforeFiveIsTheNextDay() throws Exception {
        open("[{\"userId\":20001,\"name\":\"李四\"}]");
        // Submitting checks fields in order: staff first, then the start of the range, then each
        // day's type, named by the row's title.
        Windows.click("提交");
        assertEquals("请选择加班人", ShadowToast.getTextOfLatestToast());
        chooseStaff(20001L, "李四");
        Windows.click("提交");
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        chooseDays();
        View day = Windows.row(list, 1);
        String title = ((TextView) day.findViewById(R.id.workovertime_time_tv)).getText().toString();
        Windows.click("提交");
        assertEquals("请选择" + title + "的加班类型", ShadowToast.getTextOfLatestToast());

        Windows.click(day.findViewById(R.id.workover_starttime_tv));
        Windows.pickTime(20, 0);
        Windows.click(day.findViewById(R.id.workover_endtime_tv));
        // An end of 18:00 after a 20:00 start is refused with a toast, and the field reverts to
        // its label.
        Windows.pickTime(18, 0);
        assertEquals("开始时间段必须小于结束时间段，请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals("结束时间", ((TextView) day.findViewById(R.id.workover_endtime_tv)).getText().toString());
        Windows.click(day.findViewById(R.id.workover_endtime_tv));
        // 02:00 after a 20:00 start is accepted and shown, while 18:00 was not.
        Windows.pickTime(2, 0);
        assertEquals("02:00", ((TextView) day.findViewById(R.id.workover_endtime_tv)).getText().toString());

        // 1.2 is not a multiple of 0.5, so it is refused and the field is cleared; nothing has
        // been posted.
        Windows.type(day.findViewById(R.id.workover_total_time_tv), "1.2");
        assertEquals("合计时间请输入0.5的倍数", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) day.findViewById(R.id.workover_total_time_tv)).getText().toString());
        assertNull(server.request(POST));
    }

    @Test
    public void deletingTheOnlyDayClearsTheShownRange() throws Exception {
        open("[{\"userId\":20001,\"name\":\"李四\"}]");
        chooseDays();
        // Deleting the only day row resets both ends of the range in the head row to their prompt.
        Windows.click(Windows.row(list, 1).findViewById(R.id.workovertime_delete_tv));
        View head = Windows.row(list, 0);
        assertEquals("请选择", ((TextView) head.findViewById(R.id.workover_starttime_tv)).getText().toString());
        assertEquals("请选择", ((TextView) head.findViewById(R.id.workover_stoptime_tv)).getText().toString());
    }

    private void chooseStaff(long userId, String name) {
        Windows.click(Windows.row(list, 0).findViewById(R.id.add_person_ll));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SelectOverTimeStaffActivity.class.getName(), pick.getComponent().getClassName());
        FollowDataResponse.FollowDataItem staff = new FollowDataResponse.FollowDataItem();
        staff.userId = userId;
        staff.name = name;
        ArrayList<FollowDataResponse.FollowDataItem> chosen = new ArrayList<>();
        chosen.add(staff);
        // The picker is never run: a RESULT_OK intent carrying a one-item list under "result" is
        // fed straight back.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result", chosen));
    }

    /** Today as both the first and the last day. */
    private void chooseDays() {
        // Today's day of month is used for both the start and the stop picker, making a one-day
        // range.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        View head = Windows.row(list, 0);
        Windows.click(head.findViewById(R.id.workover_starttime_tv));
        Windows.pickDay(today);
        Windows.click(head.findViewById(R.id.workover_stoptime_tv));
        Windows.pickDay(today);
    }

    /**
     * Local midnight of today in the default time zone, the base that posted times are measured
     * from.
     */
    private static long today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private JSONObject body(String path) throws Exception {
        String line = server.request(path);
        assertNotNull(path + " not requested", line);
        // The request line is JSON whose "body" field is itself JSON text, so it is parsed twice.
        return new JSONObject(new JSONObject(line).getString("body"));
    }
}
