/*
 * Tests the out-of-office form under Robolectric against OaServerRule. fill sets the start and end
 * times, total and reason. 提交 validates the form and opens a confirm dialog, and only tv_commit
 * sends the post. Afterwards the screen either finishes and starts HomeActivity, or shows the
 * server's msg and stays open. A returned application passed in the "value" extra prefills the
 * form and is resent under its id.
 */
package com.melnono.oa.ui.home.work.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.HomeActivity;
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

/** Out-of-office (外出): WB code 2 opens LeaveActivity; times, total hours, reason, confirm, post. */
@RunWith(RobolectricTestRunner.class)
public class LeaveJobTest {

    private static final String POST = "overtime/mobile/outdoor/post.json";

    @Rule
    public OaServerRule server = new OaServerRule();

    private LeaveActivity screen;

    /**
     * No answers are scripted here; tests that need a failure script their own.
     */
    @Before
    public void openScreen() {
        server.login();
        screen = Robolectric.buildActivity(LeaveActivity.class).setup().get();
    }

    @Test
    public void outOfOfficeIsConfirmedAndPosted() throws Exception {
        fill(9, 18, "8.5", "拜访客户");
        Windows.click("提交");
        // 提交 only opens the confirm dialog, and tv_commit is what sends the post.
        Windows.clickId(R.id.tv_commit);

        OaServerRule.waitFor(() -> screen.isFinishing());
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        JSONObject post = body(POST);
        // Times are sent as epoch millis for today at the picked hour, which is the value at()
        // builds.
        assertEquals(at(9), post.getLong("beginTime"));
        assertEquals(at(18), post.getLong("endTime"));
        assertEquals(8.5, post.getDouble("totalTime"), 0);
        assertEquals("拜访客户", post.getString("reason"));
        assertEquals(10001, post.getLong("staffId"));
    }

    @Test
    public void requiredFieldsAreAskedForInOrder() throws Exception {
        Windows.click("提交");
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        Windows.clickId(R.id.leave_starttime_tv);
        Windows.pickTime(9, 0);
        Windows.click("提交");
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        Windows.clickId(R.id.leave_stoptime_tv);
        Windows.pickTime(10, 0);
        Windows.click("提交");
        assertEquals("请填写合计时间", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.leave_total_time_tv)).setText("1");
        ((EditText) screen.findViewById(R.id.leave_reason_et)).setText("   ");
        Windows.click("提交");
        assertEquals("请填写外出事由", ShadowToast.getTextOfLatestToast());
        // The confirm dialog never opened, so no post can happen.
        assertNull(Windows.byId(R.id.tv_commit));
    }

    @Test
    public void theTotalMustBeAMultipleOfHalfAnHour() {
        // 1.2 / 0.5 = 2.4 is not a whole number, so the total is refused and the field is cleared.
        fill(9, 10, "1.2", "拜访客户");
        Windows.click("提交");
        assertEquals("合计时间请输入0.5的倍数", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) screen.findViewById(R.id.leave_total_time_tv)).getText().toString());
        assertNull(Windows.byId(R.id.tv_commit));
    }

    /**
     * The end time is checked as soon as it is picked. An end equal to the start is refused and
     * the end field goes back to 请选择.
     */
    @Test
    public void anEndNotAfterTheStartIsRefused() {
        Windows.clickId(R.id.leave_starttime_tv);
        Windows.pickTime(14, 0);
        Windows.clickId(R.id.leave_stoptime_tv);
        Windows.pickTime(14, 0);
        assertEquals("结束时间必须晚于开始时间，请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals("请选择", ((TextView) screen.findViewById(R.id.leave_stoptime_tv)).getText().toString());
    }

    @Test
    public void aServerErrorIsShownAndTheFormStays() throws Exception {
        server.answer(POST, "{\"code\":1001,\"msg\":\"外出时间与请假重叠\"}");
        fill(9, 18, "8", "拜访客户");
        Windows.click("提交");
        Windows.clickId(R.id.tv_commit);

        OaServerRule.waitFor(() -> Windows.withText("外出时间与请假重叠") != null);
        assertFalse(screen.isFinishing());
        assertNotNull(server.request(POST));
    }

    /**
     * The earlier application's content JSON prefills the form, with times shown to the minute.
     * Resending must post applyId 3001 from earlier.id, along with the edited reason.
     */
    @Test
    public void aReturnedApplicationIsEditedAndResentUnderItsId() throws Exception {
        com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity earlier = new com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity();
        earlier.id = 3001;
        earlier.content = "{\"orderId\":\"3001\",\"beginTime\":\"2026-03-02 09:00:00\",\"endTime\":\"2026-03-02 12:00:00\","
                + "\"totalTime\":3.0,\"reason\":\"拜访客户\"}";
        screen = Robolectric.buildActivity(LeaveActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LeaveActivity.class).putExtra("value", earlier)).setup().get();
        assertEquals("2026-03-02 09:00", ((TextView) screen.findViewById(R.id.leave_starttime_tv)).getText().toString());
        assertEquals("3.0", ((TextView) screen.findViewById(R.id.leave_total_time_tv)).getText().toString());
        ((EditText) screen.findViewById(R.id.leave_reason_et)).setText("拜访客户并签约");
        Windows.click("提交");
        Windows.clickId(R.id.tv_commit);

        OaServerRule.waitFor(() -> screen.isFinishing());
        JSONObject post = body(POST);
        assertEquals(3001, post.getLong("applyId"));
        assertEquals("拜访客户并签约", post.getString("reason"));
        assertEquals(3.0, post.getDouble("totalTime"), 0);
    }

    /**
     * Both times are picked on today's date at the full hour, which is why at() can rebuild them
     * for the assertions.
     */
    private void fill(int fromHour, int toHour, String total, String reason) {
        Windows.clickId(R.id.leave_starttime_tv);
        Windows.pickTime(fromHour, 0);
        Windows.clickId(R.id.leave_stoptime_tv);
        Windows.pickTime(toHour, 0);
        ((EditText) screen.findViewById(R.id.leave_total_time_tv)).setText(total);
        ((EditText) screen.findViewById(R.id.leave_reason_et)).setText(reason);
    }

    /**
     * Builds today's date at hour:00:00.000 local time; at(9), for example, is today at
     * 09:00:00.000.
     */
    private static long at(int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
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
