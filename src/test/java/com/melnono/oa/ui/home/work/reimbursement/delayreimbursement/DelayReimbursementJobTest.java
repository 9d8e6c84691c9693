/*
 * Drives the delayed-reimbursement form end to end against the fake server rule: a valid bill is
 * submitted, the form's checks are run in order, and a server refusal is shown. Setup logs in and
 * registers the expense-type and expense-name replies before the activity is built, because
 * building it sends those queries. It then keeps tapping the type field until the picker is
 * offered both types. The tests fill rows through fillDetail and read the recorded submit request
 * back through body. count, body and today all read the same request log, or the same clock, that
 * the assertions check.
 */
package com.melnono.oa.ui.home.work.reimbursement.delayreimbursement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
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

/** Delayed reimbursement (延迟报销): WB code 16 opens DelayReimbursementApplyActivity; type, reason, details, submit. */
@RunWith(RobolectricTestRunner.class)
public class DelayReimbursementJobTest {

    /**
     * Server paths without the ".json" suffix; answers are registered as path + ".json", and the
     * log lines are matched on "/" + path.
     */
    private static final String TYPES = "reimburse/sys/expenseType/query.m";
    private static final String NAMES = "reimburse/sys/expenseTypeDetail/query.m";
    private static final String SUBMIT = "reimburse/delay/submit.m";

    @Rule
    public OaServerRule server = new OaServerRule();

    private DelayReimbursementApplyActivity screen;
    private RecyclerView list;

    @Before
    public void openScreen() throws Exception {
        server.login();
        // Two expense types, ids 3 and 5; the happy path expects id 3 to be sent as expenseTypeId.
        server.answer(TYPES + ".json", "{\"code\":0,\"data\":[{\"id\":3,\"name\":\"差旅费\"},{\"id\":5,\"name\":\"办公费\"}]}");
        // Both names belong to type 3; name id 32 is the one the happy path expects in the detail.
        server.answer(NAMES + ".json", "{\"code\":0,\"data\":[{\"id\":31,\"name\":\"交通费\",\"expenseTypeId\":3},{\"id\":32,\"name\":\"住宿费\",\"expenseTypeId\":3}]}");
        screen = Robolectric.buildActivity(DelayReimbursementApplyActivity.class).setup().get();
        list = screen.findViewById(R.id.recycleview);
        // Waits until the name endpoint has been asked twice. It then idles the main looper for
        // 500 ms so the queued replies reach the screen before the type field is tapped.
        OaServerRule.waitFor(() -> count(NAMES) == 2);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // a type is offered once its names have come: tap again until both are
        OaServerRule.waitFor(() -> {
            // Throws away any intent already started, so the peek below sees only the one started
            // by this tap.
            org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
            Windows.click(Windows.row(list, 0).findViewById(R.id.expense_type_tv));
            android.content.Intent types = org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity();
            // Passes only when the picker intent's "list" extra holds both types; the intent is
            // left pending for the tests' chooseOption.
            return types != null && ((java.util.List<?>) types.getSerializableExtra("list")).size() == 2;
        });
    }

    @Test
    public void aDelayedHotelBillIsSubmitted() throws Exception {
        Windows.chooseOption(screen, "差旅费");
        ((EditText) Windows.row(list, 0).findViewById(R.id.delay_reason_et)).setText("发票晚到");
        fillDetail(1, "住宿费", "350.5");
        // The footer total is the detail amounts with two decimals: "350.5" is shown as "¥350.50".
        assertEquals("¥350.50", ((TextView) screen.findViewById(R.id.apply_footer_sum_money_tv)).getText().toString());
        Windows.clickId(R.id.apply_footer_commit_tv);

        // A successful submit finishes the activity, so the toast and the request are checked only
        // after that.
        OaServerRule.waitFor(() -> screen.isFinishing());
        assertEquals("延迟报销申请成功！", ShadowToast.getTextOfLatestToast());
        JSONObject submit = body(SUBMIT);
        assertEquals(3, submit.getInt("expenseTypeId"));
        assertEquals("发票晚到", submit.getString("reason"));
        assertEquals(350.5, submit.getDouble("amount"), 0);
        JSONObject detail = submit.getJSONArray("delayDetailDtos").getJSONObject(0);
        assertEquals(32, detail.getLong("expenseTypeDetailId"));
        assertEquals(350.5, detail.getDouble("amount"), 0);
        // The day picked in fillDetail must reach the server as local midnight of today, which is
        // what today() computes.
        assertEquals(today(), detail.getLong("expenseDate"));
    }

    @Test
    public void requiredFieldsAndOneNamePerDetail() throws Exception {
        // Drops the picker intent that setup left pending, so the first commit runs with no type
        // chosen.
        org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        Windows.clickId(R.id.apply_footer_commit_tv);
        // The checks run in order (type, then reason, then each detail's name), and each commit
        // shows only the first failure.
        assertEquals("请选择费用类型", ShadowToast.getTextOfLatestToast());
        Windows.click(Windows.row(list, 0).findViewById(R.id.expense_type_tv));
        Windows.chooseOption(screen, "差旅费");
        Windows.clickId(R.id.apply_footer_commit_tv);
        assertEquals("请填写延迟原因", ShadowToast.getTextOfLatestToast());
        ((EditText) Windows.row(list, 0).findViewById(R.id.delay_reason_et)).setText("发票晚到");
        Windows.clickId(R.id.apply_footer_commit_tv);
        assertEquals("延迟明细1请选择费用名称", ShadowToast.getTextOfLatestToast());

        fillDetail(1, "交通费", "20");
        // Row 0 is the type and reason block and row 1 is detail 1, so the add button sits at row
        // 2. Clicking it puts detail 2 in that row.
        Windows.click(Windows.row(list, 2).findViewById(R.id.footer_ll));
        Windows.click(Windows.row(list, 2).findViewById(R.id.expense_name_tv));
        Windows.chooseOption(screen, "交通费");
        // A second detail may not take a name already used, so detail 2 is left without a name and
        // the next commit reports it.
        assertEquals("同一种费用类型不能重复", ShadowToast.getTextOfLatestToast());
        Windows.clickId(R.id.apply_footer_commit_tv);
        assertEquals("延迟明细2请选择费用名称", ShadowToast.getTextOfLatestToast());
        // None of the rejected commits may reach the submit endpoint.
        assertNull(server.request(SUBMIT));
    }

    @Test
    public void aServerErrorIsShownAndTheFormStays() throws Exception {
        // A non-zero code makes the submit fail; its msg must appear on screen while the activity
        // stays open.
        server.answer(SUBMIT + ".json", "{\"code\":5001,\"msg\":\"该费用类型不允许延迟报销\"}");
        Windows.chooseOption(screen, "差旅费");
        ((EditText) Windows.row(list, 0).findViewById(R.id.delay_reason_et)).setText("发票晚到");
        fillDetail(1, "住宿费", "100");
        Windows.clickId(R.id.apply_footer_commit_tv);

        OaServerRule.waitFor(() -> Windows.withText("该费用类型不允许延迟报销") != null);
        assertFalse(screen.isFinishing());
    }

    /**
     * Fills detail row `position`: its name from the picker, today's day in the date picker, and
     * the amount. The row is looked up again after each step, because a choice can rebind the list
     * and replace the earlier view.
     */
    private void fillDetail(int position, String name, String amount) {
        View row = Windows.row(list, position);
        Windows.click(row.findViewById(R.id.expense_name_tv));
        Windows.chooseOption(screen, name);
        row = Windows.row(list, position);
        Windows.click(row.findViewById(R.id.expense_time_tv));
        Windows.pickDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        Windows.type(Windows.row(list, position).findViewById(R.id.payment_sum_et), amount);
    }

    private int count(String path) {
        try {
            // Counts logged requests whose JSON line contains "path":"/" + path; for example, two
            // name queries give 2.
            return (int) server.requests().stream().filter(l -> l.contains("\"path\":\"/" + path + "\"")).count();
        } catch (Exception e) {
            // Any failure reading the log is rethrown as an AssertionError, so callers need no
            // throws clause and the test still fails.
            throw new AssertionError(e);
        }
    }

    private static long today() {
        // Today's date in the default time zone with the time cleared; for example, 14:37:12.345
        // becomes 00:00:00.000 of the same day.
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
        // Each log line is JSON whose "body" field holds the request body as a string, so it is
        // parsed a second time.
        return new JSONObject(new JSONObject(line).getString("body"));
    }
}
