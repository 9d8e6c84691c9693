/*
 * Robolectric tests of the clock-in reminder screen, for saving a change and for refusing a period
 * that starts in the past. open registers one stored reminder whose start and end dates come from
 * dayFromToday. It also answers an empty duty-day list, grants calendar permissions, logs in, and
 * waits for the stored clock-in time to show. Each test then flips the clock-in switch and presses
 * 保存, and checks whether a save request was sent.
 */
package com.melnono.oa.ui.home.im.daka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.CompoundButton;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** Clock-in reminders (settings > message notice > 打卡提醒). */
@RunWith(RobolectricTestRunner.class)
public class DaKaNoticeJobTest {

    /**
     * Not annotated as a rule itself; it takes effect only as the outer link of the chain below.
     */
    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    /**
     * Local midnight today moved by the given number of days, in epoch milliseconds. For example,
     * -2 gives midnight two days ago, and adding days rolls over month ends.
     */
    private static long dayFromToday(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    /**
     * The stored reminder has both reminders off (0) at 08:50 and 18:00 for staff 10001, so
     * switching one on is the only change. Seeing 08:50 shows the history has loaded.
     */
    private DaKaNoticeActivity open(long start, long end) throws Exception {
        server.answer("ehr/attendanceReminder/showHistory.json", "{\"code\":0,\"data\":[{\"id\":1,\"remindPeriod\":0,"
                + "\"startDate\":" + start + ",\"endDate\":" + end + ",\"clockInTime\":\"08:50\",\"clockOutTime\":\"18:00\","
                + "\"clockInRemind\":0,\"clockOutRemind\":0,\"staffId\":10001}]}");
        server.answer("ehr/attendanceReminder/dutyDaysList.json", "{\"code\":0,\"data\":[]}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        server.login();
        DaKaNoticeActivity screen = Ui.start(DaKaNoticeActivity.class);
        Ui.waitText(screen, "08:50");
        return screen;
    }

    @Test
    public void switchingOnTheClockInReminderIsSavedAfterConfirmation() throws Exception {
        // Starting tomorrow keeps the period valid, so saving should pass the date check.
        DaKaNoticeActivity screen = open(dayFromToday(1), dayFromToday(30));
        // Save stays disabled while nothing differs from the stored reminder.
        assertFalse(Ui.waitText(screen, "保存").isEnabled());

        ((CompoundButton) screen.findViewById(R.id.s1)).setChecked(true);
        // Turning on switch s1 changes the clock-in reminder, which enables saving.
        assertTrue(Ui.waitText(screen, "保存").isEnabled());
        Ui.press(screen, "保存");
        // Saving asks for confirmation first, and only the dialog's commit button sends the
        // request.
        Ui.press(Ui.waitDialog("确定要更新打卡提醒吗?").getWindow().getDecorView().findViewById(R.id.tv_commit));

        // Waits until the save request arrives before reading its body.
        server.waitForRequest("ehr/attendanceReminder/save.json");
        String request = Ui.body(server, "ehr/attendanceReminder/save.json");
        // The request keeps the loaded time and staff id and carries clockInRemind set to 1.
        assertTrue(request, request.contains("\"clockInRemind\":1") && request.contains("\"clockInTime\":\"08:50\"")
                && request.contains("\"staffId\":10001"));
    }

    @Test
    public void aReminderPeriodStartingInThePastIsRefused() throws Exception {
        // A start date two days back must be refused on save.
        DaKaNoticeActivity screen = open(dayFromToday(-2), dayFromToday(30));

        ((CompoundButton) screen.findViewById(R.id.s1)).setChecked(true);
        // The switch is flipped first so saving is enabled and the date check is what rejects it.
        Ui.press(screen, "保存");

        Ui.waitToast("开始日期不得早于当前日期");
        // A null body means the save endpoint was never called.
        assertNull(Ui.body(server, "ehr/attendanceReminder/save.json"));
    }
}
