package com.melnono.oa.ui.home.work.travelschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.ui.home.HomeActivity;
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

import java.util.Calendar;

/** Business trip (出差): WB code 1 opens TravelScheduleActivity; dates, total, reason, schedules, post. */
@RunWith(RobolectricTestRunner.class)
public class TravelScheduleJobTest {

    private static final String POST = "overtime/mobile/onBusiness/post.json";

    @Rule
    public OaServerRule server = new OaServerRule();

    private TravelScheduleActivity screen;
    private RecyclerView list;

    @Before
    public void openScreen() {
        server.login();
        screen = Robolectric.buildActivity(TravelScheduleActivity.class).setup().get();
        list = screen.findViewById(R.id.goout_recycleview);
        // the form's rows come with its first frames
        Windows.waitDrawn(() -> Windows.byId(R.id.travelschedule_starttime_tv) != null);
    }

    @Test
    public void aOneDayTripWithItsScheduleIsPosted() throws Exception {
        fillTrip("1");
        fillSchedule(2, "北京", "上海", "飞机");
        Windows.click("提交");
        Windows.clickId(R.id.tv_commit);

        OaServerRule.waitFor(() -> screen.isFinishing());
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JSONObject post = body(POST);
        assertEquals(today(), post.getLong("beginTime"));
        assertEquals(0, post.getInt("beginType"));
        assertEquals(1, post.getInt("endType"));
        assertEquals(1.0, post.getDouble("totalDays"), 0);
        assertEquals("客户培训", post.getString("reason"));
        JSONObject schedule = post.getJSONArray("travelSchedules").getJSONObject(0);
        assertEquals("北京", schedule.getString("source"));
        assertEquals("上海", schedule.getString("destination"));
        assertEquals("飞机", schedule.getString("vehicle"));
        assertEquals(today() + 8 * 3600000L, schedule.getLong("departureTime"));
        assertEquals(today() + 10 * 3600000L + 30 * 60000L, schedule.getLong("arrivalTime"));
    }

    @Test
    public void eachScheduleIsCheckedAndAtMostFiveAreAllowed() throws Exception {
        fillTrip("1.5");
        fillSchedule(2, "北京", "上海", "火车");
        scrollTo(3);
        Windows.click("+  添加多个行程");
        Windows.click("提交");
        assertEquals("请选择行程二的出发地", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++) {
            scrollTo(list.getAdapter().getItemCount() - 1);
            Windows.click("+  添加多个行程");
        }
        assertEquals(8, list.getAdapter().getItemCount());
        scrollTo(7);
        Windows.click("+  添加多个行程");
        assertEquals("不能添加过多行程", ShadowToast.getTextOfLatestToast());
        assertNull(server.request(POST));
    }

    @Test
    public void theTripAndScheduleTimesMustBeInOrder() throws Exception {
        Windows.clickId(R.id.travelschedule_starttime_tv);
        Windows.pickHalfDay(1);
        Windows.clickId(R.id.travelschedule_endtime_tv);
        Windows.pickHalfDay(0);
        assertEquals("开始时间必须小于结束时间，请重新选择", ShadowToast.getTextOfLatestToast());
        Windows.click("提交");
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());

        scrollTo(2);
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        Windows.click(row.findViewById(R.id.travelschedule_stoptime_tv));
        Windows.pickTime(8, 0);
        Windows.click(row.findViewById(R.id.travelschedule_starttime_tv));
        Windows.pickTime(9, 0);
        assertEquals("出发时间必须小于到达时间，请重新选择", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTotalMustBeHalfDaysAndAServerErrorIsShown() throws Exception {
        server.answer(POST, "{\"code\":3001,\"msg\":\"出差日期与请假重叠\"}");
        fillTrip("0.3");
        fillSchedule(2, "北京", "上海", "汽车");
        Windows.click("提交");
        assertEquals("合计天数请输入0.5的倍数", ShadowToast.getTextOfLatestToast());
        scrollTo(0);
        ((EditText) Windows.byId(R.id.travelschedule_total_time_tv)).setText("1");
        Windows.click("提交");
        Windows.clickId(R.id.tv_commit);

        OaServerRule.waitFor(() -> Windows.withText("出差日期与请假重叠") != null);
        assertFalse(screen.isFinishing());
    }

    /** Re-editing a trip whose stored schedule has no arrival time: the schedule is shown, its arrival still to be chosen. */
    @Test
    public void aStoredScheduleWithoutAnArrivalTimeIsShownForEditing() throws Exception {
        ApplyDetailCellEntity stored = new ApplyDetailCellEntity();
        stored.content = "{\"beginTime\":\"2024-05-06 09:00:00\",\"endTime\":\"2024-05-08 18:00:00\",\"beginType\":0,\"endType\":1,"
                + "\"totalDays\":3.0,\"reason\":\"客户培训\",\"travelSchedules\":[{\"source\":\"北京\",\"destination\":\"上海\","
                + "\"vehicle\":\"高铁\",\"departureTime\":\"2024-05-06 09:00:00\"}]}";
        screen = Robolectric.buildActivity(TravelScheduleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TravelScheduleActivity.class).putExtra("value", stored)).setup().get();
        list = screen.findViewById(R.id.goout_recycleview);
        Windows.waitDrawn(() -> list.getChildCount() > 0);
        scrollTo(2);
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("北京", ((TextView) row.findViewById(R.id.travelschedule_originPlace_tv)).getText().toString());
        assertEquals("请选择", ((TextView) row.findViewById(R.id.travelschedule_stoptime_tv)).getText().toString());
    }

    private void fillTrip(String total) {
        Windows.clickId(R.id.travelschedule_starttime_tv);
        Windows.pickHalfDay(0);
        Windows.clickId(R.id.travelschedule_endtime_tv);
        Windows.pickHalfDay(1);
        ((EditText) Windows.byId(R.id.travelschedule_total_time_tv)).setText(total);
        ((EditText) Windows.byId(R.id.travelschedule_reason_et)).setText("客户培训");
    }

    private void fillSchedule(int position, String from, String to, String vehicle) {
        scrollTo(position);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        ((EditText) row.findViewById(R.id.travelschedule_originPlace_tv)).setText(from);
        ((EditText) row.findViewById(R.id.travelschedule_destination_tv)).setText(to);
        Windows.click(row.findViewById(R.id.travelschedule_starttime_tv));
        Windows.pickTime(8, 0);
        Windows.click(row.findViewById(R.id.travelschedule_stoptime_tv));
        Windows.pickTime(10, 30);
        Windows.click(row.findViewById(R.id.travelschedule_vehicle_tv));
        shadowOf(Looper.getMainLooper()).idle();
        Windows.click(vehicle);
    }

    private void scrollTo(int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertNotNull("row " + position + " not shown", list.findViewHolderForAdapterPosition(position));
    }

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
        return new JSONObject(new JSONObject(line).getString("body"));
    }
}
