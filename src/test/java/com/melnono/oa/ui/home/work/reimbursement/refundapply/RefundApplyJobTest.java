package com.melnono.oa.ui.home.work.reimbursement.refundapply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.response.QueryByStaffIdResponse;
import com.melnono.oa.ui.commonui.selectborrow.SelectBorrowActivity;
import com.melnono.oa.ui.home.work.Windows;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Refund (还款): WB code 227 opens RefundApplyActivity; way, account, the loan paid back, amount, submit. */
@RunWith(RobolectricTestRunner.class)
public class RefundApplyJobTest {

    private static final String SUBMIT = "reimburse/payment/submit.m";

    @Rule
    public OaServerRule server = new OaServerRule();

    private RefundApplyActivity screen;
    private RecyclerView list;

    @Before
    public void openScreen() throws Exception {
        server.login();
        server.answer("reimburse/sys/company/query/currentUserNew.m.json", "{\"code\":0,\"data\":{\"fullName\":\"星辰教育科技有限公司\",\"bankName\":\"招商银行\"}}");
        String loans = "{\"code\":0,\"data\":[{\"id\":77,\"number\":\"JK2024001\",\"amount\":1000,\"leftPaymentAmount\":600,"
                + "\"submittedBy\":10001,\"submittedName\":\"zhangsan\",\"reason\":\"差旅借款\"}]}";
        server.answer("reimburse/loan/queryWithPayment/loanCurrentUser.m.json", loans);
        server.answer("reimburse/loan/queryWithPayment/currentUser.m.json", loans);
        server.answer("reimburse/loan/queryRefundDetails.m.json", "{\"code\":0,\"data\":[]}");
        screen = Robolectric.buildActivity(RefundApplyActivity.class).setup().get();
        list = screen.findViewById(R.id.refund_apply_recycleview);
        OaServerRule.waitFor(() -> Windows.withText("招商银行/星辰教育科技有限公司") != null);
    }

    @Test
    public void aLoanIsPaidBackByTransfer() throws Exception {
        Windows.click(Windows.row(list, 0).findViewById(R.id.refund_type_tv));
        Windows.click("转账");
        Windows.type(Windows.row(list, 0).findViewById(R.id.refund_account_et), "6222020200112233");
        chooseLoanOfAStaff("JK2024001");
        View row = Windows.row(list, 0);
        assertEquals("1000.0", ((TextView) row.findViewById(R.id.borrow_money_tv)).getText().toString());
        assertEquals("600.0", ((TextView) row.findViewById(R.id.wait_refund_money_tv)).getText().toString());
        Windows.type(row.findViewById(R.id.refund_payment_sum_et), "300");
        assertEquals("¥300.00", ((TextView) screen.findViewById(R.id.borrow_apply_footer_sum_money_tv)).getText().toString());
        Windows.clickId(R.id.borrow_apply_footer_commit_tv);

        OaServerRule.waitFor(() -> screen.isFinishing());
        assertEquals("还款申请成功！", ShadowToast.getTextOfLatestToast());
        JSONObject submit = body(SUBMIT);
        JSONObject refund = submit.getJSONArray("paymentDetailDtos").getJSONObject(0);
        assertEquals(2, refund.getInt("paymentType"));
        assertEquals("6222020200112233", refund.getString("accountName"));
        assertEquals(77, refund.getLong("loanHeaderId"));
        assertEquals(300.0, refund.getDouble("amount"), 0);
    }

    @Test
    public void eachRefundNeedsAnAccountALoanAndAnAmount() throws Exception {
        Windows.clickId(R.id.borrow_apply_footer_commit_tv);
        assertEquals("请输入还款1的还款账户", ShadowToast.getTextOfLatestToast());
        Windows.type(Windows.row(list, 0).findViewById(R.id.refund_account_et), "6222020200112233");
        Windows.clickId(R.id.borrow_apply_footer_commit_tv);
        assertEquals("请选择还款1的借款单号", ShadowToast.getTextOfLatestToast());
        chooseLoanOfAStaff("JK2024001");
        Windows.clickId(R.id.borrow_apply_footer_commit_tv);
        assertEquals("请输入还款1的还款金额", ShadowToast.getTextOfLatestToast());
        assertNull(server.request(SUBMIT));
    }

    @Test
    public void aServerErrorIsShownAndTheFormStays() throws Exception {
        server.answer(SUBMIT + ".json", "{\"code\":6001,\"msg\":\"借款单已还清\"}");
        Windows.type(Windows.row(list, 0).findViewById(R.id.refund_account_et), "6222020200112233");
        chooseLoanOfAStaff("JK2024001");
        Windows.type(Windows.row(list, 0).findViewById(R.id.refund_payment_sum_et), "100");
        Windows.clickId(R.id.borrow_apply_footer_commit_tv);

        OaServerRule.waitFor(() -> Windows.withText("借款单已还清") != null);
        assertFalse(screen.isFinishing());
    }

    /**
     * A company switch drops each row's loan, so a row that had loan 77 no longer counts against
     * it: another row then picks 77 and keeps its own amount.
     */
    @Test
    public void aCompanySwitchDropsTheLoansTheRowsHad() throws Exception {
        String loans = "{\"code\":0,\"data\":["
                + "{\"id\":77,\"number\":\"JK2024001\",\"amount\":1000,\"leftPaymentAmount\":600,\"submittedBy\":10001,\"submittedName\":\"zhangsan\"},"
                + "{\"id\":88,\"number\":\"JK2024002\",\"amount\":1000,\"leftPaymentAmount\":600,\"submittedBy\":10001,\"submittedName\":\"zhangsan\"}]}";
        server.answer("reimburse/loan/queryWithPayment/loanCurrentUser.m.json", loans);
        server.answer("reimburse/loan/queryWithPayment/currentUser.m.json", loans);
        chooseLoanOfAStaff(0, "JK2024002");
        Windows.type(Windows.row(list, 0).findViewById(R.id.refund_payment_sum_et), "400");
        Windows.click(Windows.row(list, 1).findViewById(R.id.footer_ll)); // 添加多个还款
        chooseLoanOfAStaff(1, "JK2024001");
        Windows.type(Windows.row(list, 1).findViewById(R.id.refund_payment_sum_et), "500");
        QueryByStaffIdResponse.SecondaryUnit company = new QueryByStaffIdResponse.SecondaryUnit();
        company.companyId = 2L;
        EventBus.getDefault().post(new EventBusEntity("SWICTH_COMPANY", company));

        chooseLoanOfAStaff(0, "JK2024001");
        assertEquals("400.0", ((TextView) Windows.row(list, 0).findViewById(R.id.refund_payment_sum_et)).getText().toString());
    }

    /** Confirming the same company again, as with another budget unit of it, keeps the loans the rows have. */
    @Test
    public void theSameCompanyAgainKeepsTheLoans() throws Exception {
        QueryByStaffIdResponse.SecondaryUnit company = new QueryByStaffIdResponse.SecondaryUnit();
        company.companyId = 2001L;
        EventBus.getDefault().post(new EventBusEntity("SWICTH_COMPANY", company));
        chooseLoanOfAStaff("JK2024001");
        QueryByStaffIdResponse.SecondaryUnit again = new QueryByStaffIdResponse.SecondaryUnit();
        again.companyId = 2001L;
        again.id = 5;
        EventBus.getDefault().post(new EventBusEntity("SWICTH_COMPANY", again));

        assertEquals("JK2024001", ((TextView) Windows.row(list, 0).findViewById(R.id.borrow_accountno_tv)).getText().toString());
    }

    /** Searches loans by staff (员工), opens the staff's loans and picks one. */
    private void chooseLoanOfAStaff(String number) {
        chooseLoanOfAStaff(0, number);
    }

    /** As chooseLoanOfAStaff(number), for the refund row at this position. */
    private void chooseLoanOfAStaff(int row, String number) {
        Windows.click(Windows.row(list, row).findViewById(R.id.search_method_tv));
        Windows.click("员工");
        Windows.click(Windows.row(list, row).findViewById(R.id.borrow_accountno_tv));
        OaServerRule.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent loans = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectBorrowActivity.class.getName(), loans.getComponent().getClassName());
        SelectBorrowActivity picker = Robolectric.buildActivity(SelectBorrowActivity.class, loans).setup().get();
        // row 0 is the list's header; the loan rows follow
        Windows.row(picker.findViewById(R.id.contact_research_recycleview), 1);
        Windows.click(number);
        OaServerRule.waitFor(() -> number.equals(((TextView) Windows.row(list, row).findViewById(R.id.borrow_accountno_tv)).getText().toString()));
        // the loan has no detail lines (queryRefundDetails): its amount is typed
        OaServerRule.waitFor(() -> Windows.row(list, row).findViewById(R.id.refund_payment_sum_rl).getVisibility() == View.VISIBLE);
        assertNotNull(picker);
    }

    private JSONObject body(String path) throws Exception {
        String line = server.request(path);
        assertNotNull(path + " not requested", line);
        return new JSONObject(new JSONObject(line).getString("body"));
    }
}
