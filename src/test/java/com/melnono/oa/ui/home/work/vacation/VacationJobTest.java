/*
 * Drives the leave form. openScreen grants calendar permissions, logs in and starts
 * VacationActivity. Tests pick a type with chooseType, set half days with the Windows pickers and
 * submit. A valid submit opens a confirm dialog whose tv_commit posts to POST, or to MANAGER_POST
 * for 管理假, and the logged body is read back with body. Validation tests follow the toasts one
 * field at a time, and one test reopens the form with an earlier application passed as the value
 * extra.
 */
package com.melnono.oa.ui.home.work.vacation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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

import java.util.Calendar;

/** Leave (请假): WB code 3 opens VacationActivity; type from the options list, half days, total, post. */
@RunWith(RobolectricTestRunner.class)
public class VacationJobTest {

    /**
     * Regular leave is posted here; 管理假 goes to MANAGER_POST instead.
     */
    private static final String POST = "newehr/mobile/staffVacation/post.json";
    private static final String MANAGER_POST = "newehr/mobile/apply/managerVacationApply.json";

    @Rule
    public OaServerRule server = new OaServerRule();

    private VacationActivity screen;

    @Before
    public void openScreen() {
        // Calendar permissions are granted before the screen is built, so it starts with calendar
        // access already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        server.login();
        screen = Robolectric.buildActivity(VacationActivity.class).setup().get();
    }

    @Test
    public void aPersonalLeaveOfOneDayIsPosted() throws Exception {
        // 事假 is posted as type 3.
        chooseType("事假");
        Windows.clickId(R.id.vacation_starttime_tv);
        Windows.pickHalfDay(0);
        Windows.clickId(R.id.vacation_stoptime_tv);
        Windows.pickHalfDay(1);
        // Morning to afternoon of the same day is filled in as 1.0 without typing the total.
        assertEquals("morning to afternoon of one day", "1.0", text(R.id.vacation_total_time_tv));
        ((EditText) screen.findViewById(R.id.leave_reason_et)).setText("家中有事");
        Windows.click("提交");
        Windows.clickId(R.id.tv_commit);

        OaServerRule.waitFor(() -> screen.isFinishing());
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        JSONObject post = body(POST);
        assertEquals(3, post.getInt("type"));
        assertEquals(today(), post.getLong("beginTime"));
        assertEquals(today(), post.getLong("endTime"));
        assertEquals(0, post.getInt("beginType"));
        assertEquals(1, post.getInt("endType"));
        assertEquals(1.0, post.getDouble("totalDays"), 0);
        assertEquals("家中有事", post.getString("reason"));
        // The form has no staff field, so staffId comes from the logged-in user.
        assertEquals(10001, post.getLong("staffId"));
    }

    @Test
    public void aManagersLeaveGoesToItsOwnPathAndAServerErrorIsShown() throws Exception {
        // Only the manager path gets an error reply. The regular path must stay unrequested, which
        // the assertNull below checks.
        server.answer(MANAGER_POST, "{\"code\":2001,\"msg\":\"管理假余额不足\"}");
        chooseType("管理假");
        Windows.clickId(R.id.vacation_starttime_tv);
        Windows.pickHalfDay(1);
        Windows.clickId(R.id.vacation_stoptime_tv);
        Windows.pickHalfDay(1);
        // Afternoon to afternoon of one day counts as half a day.
        assertEquals("one afternoon", "0.5", text(R.id.vacation_total_time_tv));
        ((EditText) screen.findViewById(R.id.leave_reason_et)).setText("外出培训");
        Windows.click("提交");
        Windows.clickId(R.id.tv_commit);

        OaServerRule.waitFor(() -> Windows.withText("管理假余额不足") != null);
        // 管理假 is sent as type 11.
        assertEquals(11, body(MANAGER_POST).getInt("type"));
        assertNull(server.request(POST));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void requiredFieldsAndHalfDayRules() throws Exception {
        // Each submit reports the next missing or invalid field, in order: type, start, end,
        // total, then marriage date.
        Windows.click("提交");
        assertEquals("请选择请假类型", ShadowToast.getTextOfLatestToast());
        chooseType("婚假");
        // 婚假 shows the marriage registration date row, which becomes required.
        assertTrue(screen.findViewById(R.id.registration_date_rl).isShown());
        Windows.click("提交");
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        Windows.clickId(R.id.vacation_starttime_tv);
        Windows.pickHalfDay(1);
        Windows.clickId(R.id.vacation_stoptime_tv);
        Windows.pickHalfDay(0);
        // An end before the start is refused and left empty, so the next submit reports the end as
        // missing.
        assertEquals("结束时间必须晚于开始时间，请重新选择", ShadowToast.getTextOfLatestToast());
        Windows.click("提交");
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        Windows.clickId(R.id.vacation_stoptime_tv);
        Windows.pickHalfDay(1);
        ((EditText) screen.findViewById(R.id.vacation_total_time_tv)).setText("0.7");
        Windows.click("提交");
        assertEquals("合计天数请输入0.5的倍数", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.vacation_total_time_tv)).setText("0.5");
        Windows.click("提交");
        assertEquals("请选择结婚登记日期", ShadowToast.getTextOfLatestToast());
        // Validation failed, so the confirm dialog with tv_commit never opened.
        assertNull(Windows.byId(R.id.tv_commit));
    }

    @Test
    public void aNursingLeaveRunsAYearAndNeedsAnAttendanceGroup() throws Exception {
        chooseType("哺乳假");
        // 哺乳假 fixes the total at 365 and disables the field.
        assertEquals("365", text(R.id.vacation_total_time_tv));
        assertFalse(screen.findViewById(R.id.vacation_total_time_tv).isEnabled());
        Windows.clickId(R.id.vacation_starttime_tv);
        Windows.pickHalfDay(0);
        // Choosing only the start fills in the end, on an afternoon.
        assertTrue(text(R.id.vacation_stoptime_tv), text(R.id.vacation_stoptime_tv).endsWith(" 下午"));
        ((EditText) screen.findViewById(R.id.leave_reason_et)).setText("哺乳");
        Windows.click("提交");
        // With everything else set, the missing attendance group stops the submit.
        assertEquals("请选择考勤组", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReEditedLeaveWithAnEmptyPictureEntryIsPosted() throws Exception {
        // An earlier application as the value extra: an id and its JSON content, whose picUrls has
        // an empty entry between two commas.
        ApplyDetailCellEntity earlier = new ApplyDetailCellEntity();
        earlier.id = 8;
        earlier.content = "{\"type\":3,\"beginTime\":\"2026-03-02 00:00:00\",\"endTime\":\"2026-03-02 00:00:00\",\"beginType\":0,"
                + "\"endType\":1,\"totalDays\":1.0,\"reason\":\"家中有事\",\"picUrls\":\"http://h5.example/a.jpg,,http://h5.example/b.jpg\"}";
        // The screen from openScreen is finished before the re-edit screen is built with the
        // extra.
        screen.finish();
        screen = Robolectric.buildActivity(VacationActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VacationActivity.class).putExtra("value", earlier)).setup().get();
        // Nothing is changed; the form is submitted as prefilled from content.
        Windows.click("提交");
        Windows.clickId(R.id.tv_commit);

        OaServerRule.waitFor(() -> screen.isFinishing());
        // The empty entry is dropped: a.jpg,,b.jpg goes out as a.jpg,b.jpg.
        assertEquals("http://h5.example/a.jpg,http://h5.example/b.jpg", body(POST).getString("picUrls"));
    }

    /**
     * Opens the type list, picks the option by name, and checks that the label then shows it.
     */
    private void chooseType(String name) {
        Windows.clickId(R.id.vacation_type_tv);
        Windows.chooseOption(screen, name);
        assertEquals(name, text(R.id.vacation_type_tv));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Local midnight today. A one-day leave picked today has it as both beginTime and endTime.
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
     * The logged line is JSON whose body field holds the request body as a JSON string, hence the
     * double parse. Fails naming the path if nothing was logged.
     */
    private JSONObject body(String path) throws Exception {
        String line = server.request(path);
        assertNotNull(path + " not requested", line);
        return new JSONObject(new JSONObject(line).getString("body"));
    }
}
