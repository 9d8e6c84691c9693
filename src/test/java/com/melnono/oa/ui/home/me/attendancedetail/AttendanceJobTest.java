/*
 * Checks the attendance calendar screen's congratulation dialog. The dialog appears only when the
 * screen is started with the isHaveDialog extra and the month the server returns has no faults.
 * answerMonth fixes a one-day month with a single state value plus today's hours. shownMonth
 * recomputes which month the screen should ask for, so the request body can be checked.
 */
package com.melnono.oa.ui.home.me.attendancedetail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.ui.home.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The attendance calendar (Me tab, home page, the monthly attendance notice). */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    /**
     * The tests use state 1 for the month that is congratulated and 3 for the one that is not. Day
     * 3 carries the only entry.
     */
    private void answerMonth(int state) throws Exception {
        server.answer("ehr/attendance/calendar.json", "{\"code\":0,\"data\":{\"daysOff\":\"\",\"list\":["
                + "{\"date\":3,\"states\":[{\"value\":" + state + ",\"desc\":\"考勤\"}],\"totalTime\":9.0}]}}");
        server.answer("ehr/attendance/today.json", "{\"code\":0,\"data\":{\"totalTime\":8.5}}");
    }

    /** The month the calendar opens on: the current one, the previous one on the 1st and before 05:00 on the 2nd. */
    private static int shownMonth() {
        Calendar c = Calendar.getInstance();
        // On the 1st, going back one day lands in the previous month. Before 05:00 on the 2nd,
        // going back 29 hours lands on the previous month's last day; for example, 04:00 on the
        // 2nd minus 29 hours is 23:00 on that last day.
        if (c.get(Calendar.DAY_OF_MONTH) == 1) c.add(Calendar.DAY_OF_MONTH, -1);
        else if (c.get(Calendar.DAY_OF_MONTH) == 2 && c.get(Calendar.HOUR_OF_DAY) < 5) c.add(Calendar.HOUR_OF_DAY, -29);
        // Calendar.MONTH counts from 0, so a February yields year*100 + 2.
        return c.get(Calendar.YEAR) * 100 + c.get(Calendar.MONTH) + 1;
    }

    @Test
    public void aMonthWithoutFaultsIsCongratulatedWhenOpenedFromTheNotice() throws Exception {
        answerMonth(1);
        server.login();

        // as the monthly attendance message in the chat opens it
        Ui.start(Ui.intent(AttendanceActivity.class).putExtra("isHaveDialog", true));

        Ui.waitDialog("恭喜你，本月全勤");
        assertTrue(Ui.body(server, "ehr/attendance/calendar.json").contains(String.valueOf(shownMonth())));
    }

    @Test
    public void aMonthWithALateArrivalIsNotCongratulated() throws Exception {
        answerMonth(3);
        server.login();

        Ui.start(Ui.intent(AttendanceActivity.class).putExtra("isHaveDialog", true));
        // An absent dialog cannot be awaited, so the test waits for the calendar request and gives
        // the screen 500 ms to react before checking.
        server.waitForRequest("ehr/attendance/calendar.json");
        Ui.settle(500);

        assertFalse(Ui.dialogShows("恭喜你，本月全勤"));
    }
}
