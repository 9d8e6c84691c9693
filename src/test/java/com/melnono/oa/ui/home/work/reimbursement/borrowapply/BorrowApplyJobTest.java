package com.melnono.oa.ui.home.work.reimbursement.borrowapply;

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
import com.melnono.oa.ui.home.work.reimbursement.ExpenseDetails;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Loan (借款): the type hub opens BorrowApplyActivity; type, details, summary, the payee's account, submit. */
@RunWith(RobolectricTestRunner.class)
public class BorrowApplyJobTest {

    private static final String SUBMIT = "reimburse/loan/submit.m";

    @Rule
    public OaServerRule server = new OaServerRule();

    private BorrowApplyActivity screen;
    private RecyclerView list;

    @Before
    public void openScreen() throws Exception {
        server.login();
        server.answer("reimburse/user/bankInfo.m.json", "{\"code\":0,\"data\":{\"accountCode\":\"6222020200112233\",\"accountName\":\"张三\","
                + "\"bankName\":\"招商银行北京中关村支行\",\"bank\":\"招商银行\"}}");
        server.answer("reimburse/sys/expenseType/query.m.json", "{\"code\":0,\"data\":[{\"id\":3,\"name\":\"差旅费\"},{\"id\":5,\"name\":\"办公费\"}]}");
        server.answer("reimburse/sys/expenseTypeDetail/query.m.json", "{\"code\":0,\"data\":[{\"id\":31,\"name\":\"交通费\",\"expenseTypeId\":3},"
                + "{\"id\":32,\"name\":\"住宿费\",\"expenseTypeId\":3}]}");
        server.answer("reimburse/common/area/getAllCity.m.json", "{\"code\":0,\"data\":[{\"privnce\":{\"id\":11,\"name\":\"北京市\"},"
                + "\"cityList\":[{\"id\":1101,\"name\":\"北京市\"}]}]}");
        screen = Robolectric.buildActivity(BorrowApplyActivity.class).setup().get();
        list = screen.findViewById(R.id.borrow_apply_recycleview);
        OaServerRule.waitFor(() -> "张三".equals(text(Windows.row(list, 1), R.id.transfer_account_et)));
        // a type is offered once the types' answer is handled
        server.waitForRequest("reimburse/sys/expenseType/query.m");
        server.settle();
    }

    @Test
    public void aTravelLoanIsSubmittedToTheStaffsOwnAccount() throws Exception {
        fillLoan("800");
        Windows.type(Windows.row(list, 1).findViewById(R.id.transfer_payment_sum_et), "800");
        assertEquals("¥800.00", ((TextView) screen.findViewById(R.id.borrow_apply_footer_sum_money_tv)).getText().toString());
        Windows.clickId(R.id.borrow_apply_footer_commit_tv);

        OaServerRule.waitFor(() -> screen.isFinishing());
        assertEquals("借款申请成功！", ShadowToast.getTextOfLatestToast());
        JSONObject loan = body(SUBMIT);
        assertEquals(800.0, loan.getDouble("amount"), 0);
        assertEquals("出差北京培训", loan.getString("reason"));
        JSONObject detail = loan.getJSONArray("detailList").getJSONObject(0);
        assertEquals(31, detail.getLong("expenseTypeDetailId"));
        JSONObject payee = loan.getJSONArray("loanDetailDtos").getJSONObject(0);
        assertEquals("6222020200112233", payee.getString("accountCode"));
        assertEquals("张三", payee.getString("accountName"));
        assertEquals("招商银行", payee.getString("bank"));
        assertEquals(800.0, payee.getDouble("amount"), 0);
        assertEquals(11, payee.getJSONArray("citys").getInt(0));
        assertEquals(1101, payee.getJSONArray("citys").getInt(1));
    }

    @Test
    public void theAmountSummaryCityAndPaymentAreRequired() throws Exception {
        Windows.clickId(R.id.borrow_apply_footer_commit_tv);
        assertEquals("请输入借款金额", ShadowToast.getTextOfLatestToast());
        Windows.click(Windows.row(list, 0).findViewById(R.id.expense_type_tv));
        Windows.chooseOption(screen, "差旅费");
        Windows.click(Windows.row(list, 0).findViewById(R.id.borrow_detail_ll));
        ExpenseDetails.add(server, screen, "交通费", "800");
        Windows.clickId(R.id.borrow_apply_footer_commit_tv);
        assertEquals("请输入摘要", ShadowToast.getTextOfLatestToast());
        ((EditText) Windows.row(list, 0).findViewById(R.id.borrow_purpose_et)).setText("出差北京培训");
        Windows.clickId(R.id.borrow_apply_footer_commit_tv);
        assertEquals("请输入收款1的银行卡开户城市", ShadowToast.getTextOfLatestToast());
        chooseCity();
        Windows.clickId(R.id.borrow_apply_footer_commit_tv);
        assertEquals("请输入收款1的收款金额", ShadowToast.getTextOfLatestToast());
        assertNull(server.request(SUBMIT));
    }

    @Test
    public void aServerErrorIsShownAndTheFormStays() throws Exception {
        server.answer(SUBMIT + ".json", "{\"code\":7001,\"msg\":\"存在未还清的借款\"}");
        fillLoan("500");
        Windows.type(Windows.row(list, 1).findViewById(R.id.transfer_payment_sum_et), "500");
        Windows.clickId(R.id.borrow_apply_footer_commit_tv);

        OaServerRule.waitFor(() -> Windows.withText("存在未还清的借款") != null);
        assertFalse(screen.isFinishing());
    }

    /**
     * After a submit that stops on the first payee's amount, a city picked for a second payee is that
     * payee's own: the first payee is sent with the city ids it showed.
     */
    @Test
    public void aCityPickedAfterASubmitGoesToItsOwnPayee() throws Exception {
        server.answer("reimburse/common/area/getAllCity.m.json", "{\"code\":0,\"data\":["
                + "{\"privnce\":{\"id\":11,\"name\":\"北京市\"},\"cityList\":[{\"id\":1101,\"name\":\"北京市\"}]},"
                + "{\"privnce\":{\"id\":31,\"name\":\"上海市\"},\"cityList\":[{\"id\":3101,\"name\":\"上海市\"}]}]}");
        fillLoan("800");
        Windows.clickId(R.id.borrow_apply_footer_commit_tv);
        assertEquals("请输入收款1的收款金额", ShadowToast.getTextOfLatestToast());
        Windows.click(Windows.row(list, 2).findViewById(R.id.footer_ll)); // a second payee
        Windows.click(Windows.row(list, 2).findViewById(R.id.tv_bank_card_city));
        OaServerRule.waitFor(() -> Windows.withText("确定") != null);
        Windows.pickOption(1);
        assertEquals("上海市上海市", text(Windows.row(list, 2), R.id.tv_bank_card_city));
        Windows.click(Windows.row(list, 2).findViewById(R.id.transfer_payment_type_tv));
        Windows.click("现金");
        Windows.type(Windows.row(list, 1).findViewById(R.id.transfer_payment_sum_et), "500");
        Windows.type(Windows.row(list, 2).findViewById(R.id.transfer_payment_sum_et), "300");
        Windows.clickId(R.id.borrow_apply_footer_commit_tv);

        OaServerRule.waitFor(() -> screen.isFinishing());
        JSONObject payee = body(SUBMIT).getJSONArray("loanDetailDtos").getJSONObject(0);
        assertEquals(11, payee.getJSONArray("citys").getInt(0));
        assertEquals(1101, payee.getJSONArray("citys").getInt(1));
    }

    private void fillLoan(String amount) throws Exception {
        Windows.click(Windows.row(list, 0).findViewById(R.id.expense_type_tv));
        Windows.chooseOption(screen, "差旅费");
        Windows.click(Windows.row(list, 0).findViewById(R.id.borrow_detail_ll));
        ExpenseDetails.add(server, screen, "交通费", amount);
        ((EditText) Windows.row(list, 0).findViewById(R.id.borrow_purpose_et)).setText("出差北京培训");
        chooseCity();
    }

    private void chooseCity() {
        Windows.click(Windows.row(list, 1).findViewById(R.id.tv_bank_card_city));
        OaServerRule.waitFor(() -> Windows.withText("确定") != null);
        Windows.pickOption(0);
        assertEquals("北京市北京市", text(Windows.row(list, 1), R.id.tv_bank_card_city));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private JSONObject body(String path) throws Exception {
        String line = server.request(path);
        assertNotNull(path + " not requested", line);
        return new JSONObject(new JSONObject(line).getString("body"));
    }
}
