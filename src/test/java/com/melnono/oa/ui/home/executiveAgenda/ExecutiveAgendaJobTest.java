package com.melnono.oa.ui.home.executiveAgenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.work.approvemsg.Approvals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The executive agenda (work bench entry 234): who is in, and marking a past day as leave. */
@RunWith(RobolectricTestRunner.class)
public class ExecutiveAgendaJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    /** Swipes the week strip to the previous week, as the user does. */
    private static void swipeToPreviousWeek(View calendar) {
        long t = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 400, 20, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 700, 20, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 900, 20, 0));
    }

    @Test
    public void aPastDayOnDutyIsChangedToLeaveAfterConfirmation() throws Exception {
        server.answer("redwhite/mobile/staff/getSeniorAttendance.json", "{\"code\":0,\"data\":[{\"userId\":20001,\"name\":\"王总\","
                + "\"workPlace\":\"北京\",\"attendanceStatus\":[{\"attendanceType\":0,\"name\":\"在岗\"}]}]}");
        server.login();
        ExecutiveAgendagerActivity agenda = Ui.start(ExecutiveAgendagerActivity.class);
        Ui.waitText(agenda, "王总");

        swipeToPreviousWeek(agenda.findViewById(R.id.calendar));
        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DAY_OF_MONTH, -7);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(weekAgo.getTime());
        OaServerRule.waitFor(() -> {
            try {
                return server.requests().stream().filter(r -> r.contains("getSeniorAttendance")).count() >= 2;
            } catch (Exception e) {
                return false;
            }
        });
        Ui.press(Ui.waitText(agenda, "在岗"));
        Ui.press(Ui.find(Ui.waitPopup("请假"), "请假"));
        Ui.press(Ui.waitDialog("该操作将会影响考勤状态!").getWindow().getDecorView().findViewById(R.id.tv_commit));

        server.waitForRequest("redwhite/mobile/staff/changeSeniorAttendance.json");
        String change = Ui.body(server, "redwhite/mobile/staff/changeSeniorAttendance.json");
        assertTrue(change, change.contains("\"type\":\"6\"") && change.contains("20001") && change.contains(day));
    }

    @Test
    public void aRowReusedForAnotherDayTakesThatDaysBadge() throws Exception {
        server.answer("redwhite/mobile/staff/getSeniorAttendance.json", "{\"code\":0,\"data\":["
                + "{\"userId\":20001,\"name\":\"王总\",\"attendanceStatus\":[{\"attendanceType\":0,\"name\":\"请假\",\"applyId\":7,\"applyStatusName\":\"审批中\"}]},"
                + "{\"userId\":20002,\"name\":\"李总\",\"attendanceStatus\":[{\"attendanceType\":0,\"name\":\"出差\",\"destinations\":\"上海\"}]}]}");
        server.login();
        ExecutiveAgendagerActivity agenda = Ui.start(ExecutiveAgendagerActivity.class);
        Ui.waitText(agenda, "上海");

        // the week before: 王总 has no status that day, 李总 one of the other kinds
        server.answer("redwhite/mobile/staff/getSeniorAttendance.json", "{\"code\":0,\"data\":["
                + "{\"userId\":20001,\"name\":\"王总\",\"attendanceStatus\":[]},"
                + "{\"userId\":20002,\"name\":\"李总\",\"attendanceStatus\":[{\"attendanceType\":1,\"name\":\"休息\"}]}]}");
        swipeToPreviousWeek(agenda.findViewById(R.id.calendar));
        Ui.waitText(agenda, "休息");
        Ui.settle(100);

        for (String name : new String[]{"王总", "李总"}) {
            View row = Approvals.row(Ui.waitText(agenda, name));
            assertEquals(name, R.drawable.blue_circle_number_bg, shadowOf(row.findViewById(R.id.status_tv).getBackground()).getCreatedFromResId());
        }
        assertEquals(Color.parseColor("#00C792"), ((TextView) Approvals.row(Ui.waitText(agenda, "李总")).findViewById(R.id.status_content_tv)).getCurrentTextColor());
    }
}
