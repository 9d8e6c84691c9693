/*
 * Tests the executive agenda screen. The server answers one executive on duty, and the week strip
 * is swiped back one week. The status is then changed to leave through a pop-up and a confirmation
 * dialog. Finally the change request is checked for the user and for the date a week ago.
 */
package com.melnono.oa.ui.home.executiveAgenda;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.Ui;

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
        // Builds a rightward drag at y 20, from x 100 through 400 and 700 to 900 over 30 ms, with
        // every event sharing the same down time.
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
        // Today minus seven days in yyyy-MM-dd form: the same weekday in the previous week, which
        // the swipe brings into view.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(weekAgo.getTime());
        // A second attendance request marks the reload for the previous week. Pressing before it
        // arrives would act on the current week's list.
        OaServerRule.waitFor(() -> {
            try {
                return server.requests().stream().filter(r -> r.contains("getSeniorAttendance")).count() >= 2;
            } catch (Exception e) {
                return false;
            }
        });
        Ui.press(Ui.waitText(agenda, "在岗"));
        // The pop-up's content is searched for 请假, so the press lands on that option inside the
        // pop-up.
        Ui.press(Ui.find(Ui.waitPopup("请假"), "请假"));
        Ui.press(Ui.waitDialog("该操作将会影响考勤状态!").getWindow().getDecorView().findViewById(R.id.tv_commit));

        server.waitForRequest("redwhite/mobile/staff/changeSeniorAttendance.json");
        String change = Ui.body(server, "redwhite/mobile/staff/changeSeniorAttendance.json");
        // The body must hold type "6", user 20001 and the day a week back.
        assertTrue(change, change.contains("\"type\":\"6\"") && change.contains("20001") && change.contains(day));
    }
}
