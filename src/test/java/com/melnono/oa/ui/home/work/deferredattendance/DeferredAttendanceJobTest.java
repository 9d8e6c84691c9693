/*
 * Tests the attendance-repair form under Robolectric against scripted OaServerRule answers. Setup
 * logs in, scripts the type list and a passing pre-check, opens DeferredAttendanceActivity and
 * leaves the type picker open. Each test fills the type, time, optional leave fields and reason,
 * then submits. Submitting sends the verify request first; post follows only when verify passes or
 * the warning is overridden. Request bodies are read back through body and logged, so each step's
 * payload can be checked.
 */
package com.melnono.oa.ui.home.work.deferredattendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.ui.home.work.Windows;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Deferred clock-in (考勤修复): WB code 5 opens DeferredAttendanceActivity; pre-check, then post. */
@RunWith(RobolectricTestRunner.class)
public class DeferredAttendanceJobTest {

    private static final String TYPES = "newehr/mobile/staffDailyAttendanceRepair/typeList.json";
    private static final String VERIFY = "newehr/mobile/staffDailyAttendanceRepair/verify.json";
    private static final String POST = "newehr/mobile/staffDailyAttendanceRepair/post.json";

    @Rule
    public OaServerRule server = new OaServerRule();

    private DeferredAttendanceActivity screen;

    @Before
    public void openScreen() throws Exception {
        server.login();
        // Type 3 has isDel 1 and must not appear in the picker; types 1 and 2 drive the clock-in
        // and leave branches.
        server.answer(TYPES, "{\"code\":0,\"data\":[{\"id\":1,\"isDel\":0,\"name\":\"忘记打卡\",\"sort\":1},"
                + "{\"id\":2,\"isDel\":0,\"name\":\"忘提请假\",\"sort\":2},{\"id\":3,\"isDel\":1,\"name\":\"忘提出差\",\"sort\":3}]}");
        // isPass 1 lets a submit go straight from verify to post without a warning.
        server.answer(VERIFY, "{\"code\":0,\"data\":{\"isPass\":1}}");
        screen = Robolectric.buildActivity(DeferredAttendanceActivity.class).setup().get();
        OaServerRule.waitFor(() -> logged(TYPES));
        // The type field is tapped again until the picker lists 忘记打卡, because the list only
        // appears once the types answer has arrived; the picker is left open for the tests.
        OaServerRule.waitFor(() -> {
            Windows.clickId(R.id.budakai_type_tv);
            return Windows.withText("忘记打卡") != null;
        });
    }

    @Test
    public void forgottenClockInIsCheckedThenPosted() throws Exception {
        assertNull("a deleted type is not offered", Windows.withText("忘提出差"));
        Windows.click("忘记打卡");
        Windows.clickId(R.id.deferredattendance_time_tv);
        // pickTime(0, 0) chooses midnight today, so signTime must equal today at 00:00:00.000
        // local time.
        Windows.pickTime(0, 0);
        ((EditText) screen.findViewById(R.id.deferredattend_et)).setText("地铁故障");
        Windows.click("提交");

        OaServerRule.waitFor(() -> screen.isFinishing());
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        JSONObject verify = body(VERIFY);
        JSONObject post = body(POST);
        assertEquals(1, post.getInt("deferredAttendanceType"));
        assertEquals("地铁故障", post.getString("reason"));
        assertEquals(10001, post.getLong("staffId"));
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        assertEquals(today.getTimeInMillis(), post.getLong("signTime"));
        // The verify and post requests must carry the same signTime.
        assertEquals(verify.getLong("signTime"), post.getLong("signTime"));
    }

    @Test
    public void requiredFieldsAreAskedForInOrder() throws Exception {
        // Setup left the type picker open, so it is cancelled before the first submit.
        Windows.clickId(R.id.btn_camera_pop_cancel);
        Windows.click("提交");
        assertEquals("请选择考勤修复类型", ShadowToast.getTextOfLatestToast());
        Windows.clickId(R.id.budakai_type_tv);
        Windows.click("忘提请假");
        Windows.click("提交");
        assertEquals("请选择考勤修复时间", ShadowToast.getTextOfLatestToast());
        Windows.clickId(R.id.deferredattendance_time_tv);
        // pickHalfDay(1) is what later shows up as dateType 1 in the post.
        Windows.pickHalfDay(1);
        Windows.click("提交");
        assertEquals("请选择请假类型", ShadowToast.getTextOfLatestToast());
        Windows.clickId(R.id.qingjia_type_tv);
        Windows.click("调休");
        Windows.click("提交");
        assertEquals("请填写考勤修复说明", ShadowToast.getTextOfLatestToast());
        // A submit that fails validation never reaches the pre-check.
        assertFalse(logged(VERIFY));
    }

    @Test
    public void forgottenLeaveSendsTheDayTheHalfAndTheServersLeaveCode() throws Exception {
        Windows.click("忘提请假");
        Windows.clickId(R.id.deferredattendance_time_tv);
        Windows.pickHalfDay(1);
        Windows.clickId(R.id.qingjia_type_tv);
        Windows.click("调休");
        ((EditText) screen.findViewById(R.id.deferredattend_et)).setText("忘了请假");
        Windows.click("提交");

        OaServerRule.waitFor(() -> screen.isFinishing());
        JSONObject post = body(POST);
        assertEquals(2, post.getInt("deferredAttendanceType"));
        assertEquals(1, post.getInt("dateType"));
        assertEquals("调休 is the picker's 4th entry but the server's code 4", 4, post.getInt("vacationType"));
    }

    /**
     * With isPass 0 the server's msg is shown and nothing is posted until 直接提交 is tapped. A post
     * that then fails shows its msg and keeps the form open.
     */
    @Test
    public void aPreCheckWarningCanBeOverriddenAndAServerErrorIsShown() throws Exception {
        server.answer(VERIFY, "{\"code\":0,\"data\":{\"isPass\":0,\"msg\":\"当天已有打卡记录\"}}");
        server.answer(POST, "{\"code\":500,\"msg\":\"考勤已封账\"}");
        Windows.click("忘记打卡");
        Windows.clickId(R.id.deferredattendance_time_tv);
        Windows.pickTime(0, 0);
        ((EditText) screen.findViewById(R.id.deferredattend_et)).setText("地铁故障");
        Windows.click("提交");

        OaServerRule.waitFor(() -> Windows.withText("当天已有打卡记录") != null);
        assertFalse(logged(POST));
        Windows.click("直接提交");
        OaServerRule.waitFor(() -> Windows.withText("考勤已封账") != null);
        assertNotNull(body(POST));
        assertFalse(screen.isFinishing());
    }

    /**
     * A verify answer with no data must still close the loading dialog, and it must not post.
     */
    @Test
    public void aPreCheckAnswerWithoutDataEndsTheWaitAndPostsNothing() throws Exception {
        server.answer(VERIFY, "{\"code\":0,\"msg\":\"ok\"}");
        Windows.click("忘记打卡");
        Windows.clickId(R.id.deferredattendance_time_tv);
        Windows.pickTime(0, 0);
        ((EditText) screen.findViewById(R.id.deferredattend_et)).setText("地铁故障");
        Windows.click("提交");

        OaServerRule.waitFor(() -> logged(VERIFY));
        server.settle();
        // R.id.imageview is looked up as the loading dialog's view; null means the dialog was
        // closed.
        assertNull("the loading dialog is still up", Windows.byId(R.id.imageview));
        assertFalse(logged(POST));
    }

    @Test
    public void aForgottenClockInLaterThanNowIsRefused() throws Exception {
        Windows.click("忘记打卡");
        Windows.clickId(R.id.deferredattendance_time_tv);
        Windows.pickTime(23, 59);
        ((EditText) screen.findViewById(R.id.deferredattend_et)).setText("地铁故障");
        Calendar now = Calendar.getInstance();
        // The test is skipped at 23:59, when a 23:59 clock-in would not be later than now.
        org.junit.Assume.assumeTrue(now.get(Calendar.HOUR_OF_DAY) < 23 || now.get(Calendar.MINUTE) < 59);
        Windows.click("提交");

        assertEquals("忘记打卡的考勤修复时间不能晚于当前时间", ShadowToast.getTextOfLatestToast());
        // The form is still shown after the refusal.
        assertTrue(Screens.texts(screen).contains("考勤修复"));
    }

    /**
     * Turns the checked exception from server.request into an AssertionError, so this check can be
     * used inside waitFor lambdas.
     */
    private boolean logged(String path) {
        try {
            return server.request(path) != null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Fails with the path in the message when nothing was sent to that path; otherwise it parses
     * the line and then its body string.
     */
    private JSONObject body(String path) throws Exception {
        String line = server.request(path);
        assertNotNull(path + " not requested", line);
        return new JSONObject(new JSONObject(line).getString("body"));
    }
}
