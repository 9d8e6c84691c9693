/*
 * Drives the teaching-trip reimbursement form against the fake server: lesson type, teaching days,
 * the classes of those days, expense details, the reason, and the payee bank. Setup registers the
 * bank info, classes, expense names and bank list, then waits until the payee name is filled in.
 * teachToday, chooseTheClass and chooseBank each run one step, and the submit test checks the body
 * the server received. The checks test runs commit after each step to show the order of the form's
 * checks.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementapply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.Windows;
import com.melnono.oa.ui.home.work.reimbursement.ExpenseDetails;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.reimbursementclass.ReimbursementClassActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.BankActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * Expense reimbursement (教师差旅, 授课及讲座): WB code 226 opens ReimbursementApplyActivity; lesson type, teaching
 * days, the classes taught, expense details, summary, the payee's bank, submit.
 */
@RunWith(RobolectricTestRunner.class)
public class ReimbursementApplyJobTest {

    private static final String CLASSES = "reimburse/expense/teacherClass.m";
    private static final String SUBMIT = "reimburse/expense/submitTeacherTravel.m";

    @Rule
    public OaServerRule server = new OaServerRule();

    private ReimbursementApplyActivity screen;

    @Before
    public void openScreen() throws Exception {
        server.login();
        // The payee's saved account; its account name filling account_et marks the screen as
        // ready.
        server.answer("reimburse/user/bankInfo.m.json", "{\"code\":0,\"data\":{\"accountCode\":\"6222020200112233\",\"accountName\":\"张三\","
                + "\"bankName\":\"招商银行北京中关村支行\",\"bank\":\"招商银行\"}}");
        server.answer(CLASSES + ".json", "{\"code\":0,\"data\":[{\"csstId\":901,\"className\":\"北京一班\",\"classNo\":\"BJ01\"}]}");
        // Expense name 21 is not a lecture and 22 is; the happy path adds 21.
        server.answer("reimburse/sys/expenseTypeDetail/query.m.json", "{\"code\":0,\"data\":[{\"id\":21,\"name\":\"交通费\",\"expenseTypeId\":2,\"lecture\":false},"
                + "{\"id\":22,\"name\":\"讲课费\",\"expenseTypeId\":2,\"lecture\":true}]}");
        server.answer("reimburse/common/bankName.m.json", "{\"code\":0,\"data\":{\"bankInfoList\":[{\"bankName\":\"招商银行\"},{\"bankName\":\"中国银行\"}]}}");
        screen = Robolectric.buildActivity(ReimbursementApplyActivity.class).setup().get();
        OaServerRule.waitFor(() -> "张三".equals(((TextView) screen.findViewById(R.id.account_et)).getText().toString()));
    }

    @Test
    public void aTeachingTripIsSubmitted() throws Exception {
        // This lesson type makes the submit carry isLecture 0; the checks test picks btn3Ll and
        // sees 1 in the class query.
        Windows.clickId(R.id.btn2Ll);
        teachToday();
        chooseTheClass();
        Windows.clickId(R.id.reimbursement_detail_ll);
        ExpenseDetails.add(server, screen, "交通费", "260");
        ((EditText) screen.findViewById(R.id.comment_input).findViewById(R.id.reason_et)).setText("北京授课差旅");
        chooseBank("招商银行");
        Windows.clickId(R.id.commit_btn);
        // Commit brings up a confirmation step, and only tv_continue sends the bill.
        Windows.clickId(R.id.tv_continue);

        OaServerRule.waitFor(() -> screen.isFinishing());
        assertEquals("报销申请成功！", ShadowToast.getTextOfLatestToast());
        String body = new JSONObject(server.request(SUBMIT)).getString("body");
        JSONObject submit = new JSONObject(body);
        assertEquals(0, submit.getInt("isLecture"));
        // The start day picked in teachToday must arrive as local midnight of today, which is what
        // today() computes.
        assertEquals(today(), submit.getLong("startDate"));
        // csstIds carries the id of the one class ticked in chooseTheClass.
        assertEquals(901, submit.getJSONArray("csstIds").getLong(0));
        assertEquals("北京授课差旅", submit.getString("comment"));
        // The detail is checked as raw text: name id 21 and the amount "260" sent as 260.0.
        assertTrue(body, body.contains("\"expenseTypeDetailId\":21") && body.contains("260.0"));
        assertTrue(body, body.contains("6222020200112233") && body.contains("招商银行"));
    }

    @Test
    public void lessonTypeDaysClassesAndDetailsComeFirst() throws Exception {
        Windows.clickId(R.id.commit_btn);
        // The checks run in order (lesson type, start day, classes, details) and each commit shows
        // only the first failure.
        assertEquals("请先选择上课类型", ShadowToast.getTextOfLatestToast());
        Windows.clickId(R.id.btn3Ll);
        Windows.clickId(R.id.commit_btn);
        assertEquals("请选择授课开始时间", ShadowToast.getTextOfLatestToast());
        teachToday();
        // Picking the days sends the class query with the lesson type chosen on the form.
        assertEquals("the classes of those days are fetched", 1, new JSONObject(new JSONObject(server.request(CLASSES)).getString("body")).getInt("isLecture"));
        Windows.clickId(R.id.commit_btn);
        assertEquals("请选择报销班级", ShadowToast.getTextOfLatestToast());
        chooseTheClass();
        Windows.clickId(R.id.commit_btn);
        assertEquals("请先填写报销明细", ShadowToast.getTextOfLatestToast());
        // None of the rejected commits may reach the submit endpoint.
        assertNull(server.request(SUBMIT));
    }

    @Test
    public void aSecondDecimalPastedIntoAnAmountIsLeftOut() {
        EditText amount = screen.findViewById(R.id.traffic_expense_et);
        amount.setText("1.5");
        amount.getText().append("2.5");
        // Appending "2.5" to "1.5" would make "1.52.5" with two decimal points, so the whole
        // append is refused and the text stays "1.5".
        assertEquals("1.5", amount.getText().toString());
    }

    private void teachToday() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        Windows.clickId(R.id.teach_begin_time_tv);
        Windows.pickDay(today);
        Windows.clickId(R.id.teach_end_time_tv);
        Windows.pickDay(today);
        // the classes of those days come back and are listed on the form (a header row, then the classes)
        OaServerRule.waitFor(() -> ((RecyclerView) screen.findViewById(R.id.apply_recycleview)).getAdapter().getItemCount() == 2);
    }

    private void chooseTheClass() {
        Windows.clickId(R.id.goto_select_class_tv);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReimbursementClassActivity.class.getName(), open.getComponent().getClassName());
        ReimbursementClassActivity classes = Robolectric.buildActivity(ReimbursementClassActivity.class, open).setup().get();
        RecyclerView list = classes.findViewById(R.id.reimbursement_rv);
        // Ticks the only class; row 0 of the picker is that class.
        Windows.click(Windows.row(list, 0).findViewById(R.id.select_class_iv));
        Windows.click("保存");
        // Saving closes the picker and shows the count on the form: one ticked class gives
        // "已选择1个班级".
        assertTrue(classes.isFinishing());
        assertEquals("已选择1个班级", ((TextView) screen.findViewById(R.id.goto_select_class_tv)).getText().toString());
    }

    private void chooseBank(String bank) throws Exception {
        Windows.clickId(R.id.transfer_bank_hint_tv);
        Intent banks = shadowOf(screen).getNextStartedActivity();
        assertEquals(BankActivity.class.getName(), banks.getComponent().getClassName());
        Robolectric.buildActivity(BankActivity.class, banks).setup();
        // Waits until the bank list reply has been drawn before clicking a bank by its name.
        OaServerRule.waitFor(() -> Windows.withText(bank) != null);
        Windows.click(bank);
        // Confirms the bank list really came from the server, not only from the payee's saved
        // bank.
        assertNotNull(server.request("reimburse/common/bankName.m"));
    }

    private static long today() {
        // Today's date in the default time zone with the time cleared; for example, 09:05:30.250
        // becomes 00:00:00.000 of the same day.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
