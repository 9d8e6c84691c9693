package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.ui.commonui.selectborrow.SelectBorrowActivity;
import com.melnono.oa.ui.commonui.shellactivity.ShellActivity;
import com.melnono.oa.ui.home.work.approvemsg.Approvals;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.NewApprovalListTest;
import com.melnono.oa.ui.home.work.Windows;
import com.melnono.oa.ui.home.work.reimbursement.ExpenseDetails;
import com.melnono.oa.ui.home.work.reimbursement.switchSelect.SwitchSelectActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.cancelafterverificationforborrow.CancelAfterverificationForBorrowActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.relatebill.RelateBillActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.ChaiLvActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Local transport (市内交通费, type 6) and staff travel (员工差旅, type 5): WB codes 225/224 open
 * UrbanTransportActivity; expense details, summary, the payee, submit.
 */
@RunWith(RobolectricTestRunner.class)
public class UrbanTransportJobTest {

    private static final String LOCAL_SUBMIT = "reimburse/expense/submitLocalTransport.m";

    @Rule
    public OaServerRule server = new OaServerRule();

    private UrbanTransportActivity screen;
    private RecyclerView list;

    @Before
    public void answers() throws Exception {
        server.login();
        server.answer("reimburse/user/bankInfo.m.json", "{\"code\":0,\"data\":{\"accountCode\":\"6222020200112233\",\"accountName\":\"张三\","
                + "\"bankName\":\"招商银行北京中关村支行\",\"bank\":\"招商银行\"}}");
        server.answer("reimburse/sys/expenseTypeDetail/query.m.json", "{\"code\":0,\"data\":[{\"id\":61,\"name\":\"出租车费\",\"expenseTypeId\":6},"
                + "{\"id\":62,\"name\":\"招待费\",\"expenseTypeId\":6}]}");
        server.answer("reimburse/common/bankName.m.json", "{\"code\":0,\"data\":{\"bankInfoList\":[{\"bankName\":\"招商银行\"},{\"bankName\":\"中国银行\"}]}}");
        server.answer("reimburse/expense/isSenior.m.json", "{\"code\":0,\"data\":{\"isTeacher\":\"0\",\"isSenior\":\"0\"}}");
    }

    @Test
    public void aTaxiFareIsSubmitted() throws Exception {
        open(6);
        Windows.click(Windows.row(list, 0).findViewById(R.id.reimbursement_detail_ll));
        ExpenseDetails.add(server, screen, "出租车费", "120");
        ((EditText) Windows.row(list, 0).findViewById(R.id.comment_input).findViewById(R.id.reason_et)).setText("打车拜访客户");
        chooseBank("招商银行");
        Windows.type(Windows.row(list, 1).findViewById(R.id.transfer_payment_sum_et), "120");
        assertEquals("¥120.00", ((TextView) screen.findViewById(R.id.apply_footer_sum_money_tv)).getText().toString());
        Windows.clickId(R.id.apply_footer_commit_tv);
        // no electronic invoice: the form asks before it goes on
        Windows.clickId(R.id.tv_continue);

        OaServerRule.waitFor(() -> screen.isFinishing());
        assertEquals("报销申请成功！", ShadowToast.getTextOfLatestToast());
        String line = server.request(LOCAL_SUBMIT);
        assertNotNull(line);
        String body = new JSONObject(line).getString("body");
        assertEquals(body, true, body.contains("打车拜访客户") && body.contains("6222020200112233") && body.contains("招商银行"));
        assertEquals(body, true, body.contains("\"expenseTypeDetailId\":61") && body.contains("120.0"));
    }

    @Test
    public void detailsSummaryAndBankAreRequired() throws Exception {
        open(6);
        Windows.clickId(R.id.apply_footer_commit_tv);
        assertEquals("请填写报销明细", ShadowToast.getTextOfLatestToast());
        Windows.click(Windows.row(list, 0).findViewById(R.id.reimbursement_detail_ll));
        ExpenseDetails.add(server, screen, "招待费", "300");
        Windows.clickId(R.id.apply_footer_commit_tv);
        assertEquals("请输入摘要", ShadowToast.getTextOfLatestToast());
        ((EditText) Windows.row(list, 0).findViewById(R.id.comment_input).findViewById(R.id.reason_et)).setText("客户午餐");
        Windows.clickId(R.id.apply_footer_commit_tv);
        assertEquals("收款1,请选择银行名称", ShadowToast.getTextOfLatestToast());
        assertNull(server.request(LOCAL_SUBMIT));
    }

    @Test
    public void staffTravelMustMatchItsTravelDetails() throws Exception {
        open(5);
        Windows.click(Windows.row(list, 0).findViewById(R.id.reimbursement_detail_ll));
        ExpenseDetails.add(server, screen, "出租车费", "120");
        Windows.clickId(R.id.apply_footer_commit_tv);
        assertEquals("差旅总金额需要与报销总金额一致，请重新填写。", ShadowToast.getTextOfLatestToast());
    }

    /** Subsidies of 0.1 and 0.2 and one detail of 0.3: the totals match, though their doubles differ. */
    @Test
    public void staffTravelTotalsMatchToTheCent() throws Exception {
        open(5);
        Windows.click(Windows.row(list, 0).findViewById(R.id.btmx_ll));
        Activity chaiLv = Robolectric.buildActivity(ChaiLvActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView subsidies = chaiLv.findViewById(R.id.recycleview);
        Windows.click(Windows.row(subsidies, 1).findViewById(R.id.footer_ll));
        for (int i = 0; i < 2; i++) {
            Windows.type(Windows.row(subsidies, i).findViewById(R.id.ccts_et), "1");
            Windows.type(Windows.row(subsidies, i).findViewById(R.id.btbz_et), i == 0 ? "0.1" : "0.2");
        }
        Windows.clickId(R.id.common_title_ui_right_title);
        OaServerRule.waitFor(chaiLv::isFinishing);
        Windows.click(Windows.row(list, 0).findViewById(R.id.reimbursement_detail_ll));
        ExpenseDetails.add(server, screen, "出租车费", "0.3");
        Windows.clickId(R.id.apply_footer_commit_tv);
        assertEquals("请输入摘要", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Staff travel: the rank answer handled before the list lays out its header (here always: the
     * screen is not shown yet) is kept; with the header there, a senior executive's five subsidy
     * days ask for the trip's results (出差成果).
     */
    @Test
    public void staffTravelKeepsARankAnsweredBeforeItsHeader() throws Exception {
        server.answer("reimburse/expense/isSenior.m.json", "{\"code\":0,\"data\":{\"isTeacher\":\"0\",\"isSenior\":\"1\"}}");
        ActivityController<UrbanTransportActivity> controller = Robolectric.buildActivity(UrbanTransportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UrbanTransportActivity.class).putExtra("type", 5).putExtra("travelDetails", true));
        screen = controller.create().get();
        list = screen.findViewById(R.id.urbantransport_recycleview);
        server.waitForRequest("reimburse/expense/isSenior.m");
        server.settle();
        assertEquals("the header is not laid out yet", 0, list.getChildCount());

        controller.start().resume().visible();
        View header = Windows.row(list, 0);
        assertEquals(View.GONE, header.findViewById(R.id.chuchai_upload_file_ll).getVisibility());
        Windows.click(header.findViewById(R.id.btmx_ll));
        Intent subsidies = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChaiLvActivity.class.getName(), subsidies.getComponent().getClassName());
        // the system hands the next screen a copy of the intent's lists, as on a phone
        android.os.Parcel parcel = android.os.Parcel.obtain();
        subsidies.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Activity chaiLv = Robolectric.buildActivity(ChaiLvActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        View subsidy = Windows.row(chaiLv.findViewById(R.id.recycleview), 0);
        Windows.type(subsidy.findViewById(R.id.ccts_et), "5");
        Windows.type(subsidy.findViewById(R.id.btbz_et), "180");
        Windows.clickId(R.id.common_title_ui_right_title);
        OaServerRule.waitFor(chaiLv::isFinishing);
        assertTrue(Windows.row(list, 0).findViewById(R.id.chuchai_upload_file_ll).isShown());
    }

    /** Three subsidies of 1×100, 2×200 and 3×300, the first deleted: the other two keep their own days and standards. */
    @Test
    public void subsidiesKeepTheirOwnValuesWhenOneIsDeleted() throws Exception {
        open(5);
        assertEquals("¥1,300.00", deleteTheFirstOfThree(details(R.id.btmx_ll), R.id.ccts_et, R.id.btbz_et));
    }

    /** The same with three lodgings. */
    @Test
    public void lodgingsKeepTheirOwnValuesWhenOneIsDeleted() throws Exception {
        open(5);
        assertEquals("¥1,300.00", deleteTheFirstOfThree(details(R.id.zsmx_ll), R.id.zsts_et, R.id.zsdj_et));
    }

    /** A subsidy, then a lodging, of 2 days at 100 comes to ¥200.00; with the standard cleared again the total is ¥0.00. */
    @Test
    public void clearingAStandardTakesItsAmountOutOfTheTotal() throws Exception {
        open(5);
        for (int[] ids : new int[][]{{R.id.btmx_ll, R.id.ccts_et, R.id.btbz_et}, {R.id.zsmx_ll, R.id.zsts_et, R.id.zsdj_et}}) {
            Activity chaiLv = details(ids[0]);
            View row = Windows.row(chaiLv.findViewById(R.id.recycleview), 0);
            Windows.type(row.findViewById(ids[1]), "2");
            Windows.type(row.findViewById(ids[2]), "100");
            assertEquals("¥200.00", total(chaiLv));
            Windows.type(row.findViewById(ids[2]), "");
            assertEquals("¥0.00", total(chaiLv));
            chaiLv.onBackPressed();
        }
    }

    /** Of two subsidies (then lodgings) the filled first one is deleted: the blank one moving up shows none of its values. */
    @Test
    public void aBlankRowMovingUpShowsNoneOfTheDeletedRowsValues() throws Exception {
        open(5);
        for (int[] ids : new int[][]{{R.id.btmx_ll, R.id.ccts_et, R.id.btbz_et, R.id.btje_tv}, {R.id.zsmx_ll, R.id.zsts_et, R.id.zsdj_et, R.id.zsje_tv}}) {
            Activity chaiLv = details(ids[0]);
            RecyclerView rows = chaiLv.findViewById(R.id.recycleview);
            Windows.click(Windows.row(rows, 1).findViewById(R.id.footer_ll));
            Windows.type(Windows.row(rows, 0).findViewById(ids[1]), "3");
            Windows.type(Windows.row(rows, 0).findViewById(ids[2]), "200");
            Windows.click(Windows.row(rows, 0).findViewById(R.id.delete_tv));
            View blank = Windows.row(rows, 0);
            for (int i = 1; i < 4; i++) assertEquals("", ((TextView) blank.findViewById(ids[i])).getText().toString());
            chaiLv.onBackPressed();
        }
    }

    /** A subsidy's (then a lodging's) days cleared to be typed again stay empty, at ¥0.00, when a row below is deleted. */
    @Test
    public void clearedDaysStayEmptyWhenTheRowsAreDrawnAgain() throws Exception {
        open(5);
        for (int[] ids : new int[][]{{R.id.btmx_ll, R.id.ccts_et, R.id.btbz_et, R.id.btje_tv}, {R.id.zsmx_ll, R.id.zsts_et, R.id.zsdj_et, R.id.zsje_tv}}) {
            Activity chaiLv = details(ids[0]);
            RecyclerView rows = chaiLv.findViewById(R.id.recycleview);
            Windows.click(Windows.row(rows, 1).findViewById(R.id.footer_ll));
            Windows.type(Windows.row(rows, 0).findViewById(ids[1]), "3");
            Windows.type(Windows.row(rows, 0).findViewById(ids[2]), "200");
            Windows.type(Windows.row(rows, 0).findViewById(ids[1]), "");
            Windows.click(Windows.row(rows, 1).findViewById(R.id.delete_tv));
            View row = Windows.row(rows, 0);
            assertEquals("", ((TextView) row.findViewById(ids[1])).getText().toString());
            assertEquals("¥0.00", ((TextView) row.findViewById(ids[3])).getText().toString());
            chaiLv.onBackPressed();
        }
    }

    /** A loan written off under company 2001, then the same company confirmed again in 切换: the write-off stays. */
    @Test
    public void theSameCompanyAgainKeepsTheLoanWriteOff() throws Exception {
        server.answer("reimburse/common/expUserInfo/currentUser/queryByStaffId.m.json", "{\"code\":0,\"data\":{"
                + "\"companyList\":[{\"id\":2001,\"name\":\"星辰华东分公司\"}],\"secondaryUnitList\":[{\"id\":11,\"name\":\"华东区\"}]}}");
        server.answer("reimburse/loan/queryWithPayment/loanCurrentUser.m.json", "{\"code\":0,\"data\":[{\"id\":77,\"number\":\"JK2024001\","
                + "\"amount\":1000,\"leftPaymentAmount\":600,\"submittedBy\":10001,\"submittedName\":\"zhangsan\"}]}");
        server.answer("reimburse/loan/queryRefundDetails.m.json", "{\"code\":0,\"data\":[]}");
        open(6);
        switchCompany();
        Windows.click(Windows.row(list, 0).findViewById(R.id.cancel_after_verification_for_borrow_ll));
        Activity writeOffs = Robolectric.buildActivity(CancelAfterverificationForBorrowActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView rows = writeOffs.findViewById(R.id.recycleview);
        Windows.click(Windows.row(rows, 0).findViewById(R.id.search_method_tv));
        Windows.click("员工");
        Windows.click(Windows.row(rows, 0).findViewById(R.id.borrow_no_tv));
        OaServerRule.waitFor(() -> shadowOf(writeOffs).peekNextStartedActivity() != null);
        Activity loans = Robolectric.buildActivity(SelectBorrowActivity.class, shadowOf(writeOffs).getNextStartedActivity()).setup().get();
        Windows.row(loans.findViewById(R.id.contact_research_recycleview), 1);
        Windows.click("JK2024001");
        OaServerRule.waitFor(() -> Windows.row(rows, 0).findViewById(R.id.hexiao_sum_rl).getVisibility() == View.VISIBLE);
        Windows.type(Windows.row(rows, 0).findViewById(R.id.hexiao_sum_et), "300");
        Windows.clickId(R.id.common_title_ui_right_title); // 确定
        assertEquals("¥300.00", writeOff());

        switchCompany();
        assertEquals("¥300.00", writeOff());
    }

    /** 切换, then 确定 on the company and unit it shows. */
    private void switchCompany() {
        Windows.clickId(R.id.common_title_ui_right_title);
        Intent toSwitch = shadowOf(screen).getNextStartedActivity();
        assertEquals(SwitchSelectActivity.class.getName(), toSwitch.getComponent().getClassName());
        Activity switcher = Robolectric.buildActivity(SwitchSelectActivity.class, toSwitch).setup().get();
        OaServerRule.waitFor(() -> "星辰华东分公司".equals(((TextView) switcher.findViewById(R.id.company_tv)).getText().toString()));
        Windows.clickId(R.id.common_title_ui_right_title);
        assertTrue(switcher.isFinishing());
    }

    private String writeOff() {
        return ((TextView) Windows.row(list, 0).findViewById(R.id.cancel_after_verification_for_borrow_tv)).getText().toString();
    }

    @Test
    public void aLinkedTripOpensWithEachLegUnderItsOwnLabel() throws Exception {
        server.answer("reimburse/delay/relatedDelayApply.m.json", "{\"code\":0,\"data\":[]}");
        server.answer("reimburse/expense/relatedEhrApply.m.json", "{\"code\":0,\"data\":[{\"id\":7301,\"approveType\":{\"id\":9,"
                + "\"name\":\"出差申请\"},\"reason\":\"华东区巡店\",\"beginTime\":1714957200000,\"beginType\":0,\"endTime\":1715130000000,\"endType\":1}]}");
        server.answer("ehr/apply/detail.json", Approvals.detail(7301, 9, "{\"basicInfo\":{\"id\":10001,\"chineseName\":\"张三\",\"staffNo\":\"A0001\","
                + "\"node\":{\"id\":5,\"name\":\"研发部\"}},\"beginTime\":\"2024-05-06 09:00:00\",\"endTime\":\"2024-05-08 18:00:00\","
                + "\"beginType\":0,\"endType\":1,\"totalDays\":3.0,\"reason\":\"华东区巡店\",\"travelSchedules\":[{\"source\":\"杭州\","
                + "\"destination\":\"苏州\",\"vehicle\":\"高铁\",\"departureTime\":\"2024-05-06 09:00:00\",\"arrivalTime\":\"2024-05-06 11:30:00\"}]}",
                10001, 1, Approvals.MINE));
        open(5);
        Windows.click(Windows.row(list, 0).findViewById(R.id.relevance_receipt_ll)); // 关联单据
        Intent toBills = shadowOf(screen).getNextStartedActivity();
        assertEquals(RelateBillActivity.class.getName(), toBills.getComponent().getClassName());
        Activity bills = Robolectric.buildActivity(RelateBillActivity.class, toBills).setup().get();
        OaServerRule.waitFor(() -> Screens.withText(bills, "华东区巡店") != null);
        Windows.click(bills.findViewById(R.id.oadetail_tv)); // 详情
        Intent toTrip = shadowOf(bills).getNextStartedActivity();
        assertEquals(ShellActivity.class.getName(), toTrip.getComponent().getClassName());
        Activity trip = Robolectric.buildActivity(ShellActivity.class, toTrip).setup().get();

        OaServerRule.waitFor(() -> com.melnono.oa.Ui.first(trip, RecyclerView.class) != null
                && com.melnono.oa.Ui.first(trip, RecyclerView.class).getAdapter().getItemCount() > 3);
        View leg = Windows.row(com.melnono.oa.Ui.first(trip, RecyclerView.class), 3); // the trip's first leg
        assertEquals("出发地", label(Screens.find(leg, "杭州")));
        assertEquals("目的地", label(Screens.find(leg, "苏州")));
        assertEquals("出发时间", label(Screens.find(leg, "2024-05-06 09:00")));
        assertEquals("到达时间", label(Screens.find(leg, "2024-05-06 11:30")));
        assertEquals("交通工具", label(Screens.find(leg, "高铁")));
        assertTrue(Approvals.body(server.request("ehr/apply/detail.json")).contains("7301"));
    }

    /** A full page of banks lets the list be pulled up for the next page, which is appended. */
    @Test
    public void pullingUpTheBanksLoadsTheNextPage() throws Exception {
        StringBuilder banks = new StringBuilder();
        for (int i = 1; i <= BankPresenter.MAX_PAGE_SIZE; i++) {
            banks.append(i == 1 ? "" : ",").append("{\"bankName\":\"银行" + i + "\"}");
        }
        server.answer("reimburse/common/bankName.m.json", "{\"code\":0,\"data\":{\"bankInfoList\":[" + banks + "]}}");
        BankActivity picker = Robolectric.buildActivity(BankActivity.class).setup().get();
        RecyclerView banksList = picker.findViewById(R.id.recycleview);
        OaServerRule.waitFor(() -> banksList.getAdapter().getItemCount() == BankPresenter.MAX_PAGE_SIZE);
        server.answer("reimburse/common/bankName.m.json", "{\"code\":0,\"data\":{\"bankInfoList\":[{\"bankName\":\"第二页银行\"}]}}");

        banksList.scrollToPosition(BankPresenter.MAX_PAGE_SIZE - 1);
        OaServerRule.waitFor(() -> true);
        NewApprovalListTest.pullUp(picker.findViewById(R.id.refreshLayout));
        OaServerRule.waitFor(() -> banksList.getAdapter().getItemCount() == BankPresenter.MAX_PAGE_SIZE + 1);
        banksList.scrollToPosition(BankPresenter.MAX_PAGE_SIZE);
        OaServerRule.waitFor(() -> Screens.withText(picker, "第二页银行") != null);

        java.util.List<String> all = server.requests();
        assertTrue(Approvals.body(all.get(all.size() - 1)).contains("\"pageNum\":2"));
    }

    /** The staff travel's subsidy, lodging or trip details, opened from the header. */
    private Activity details(int header) {
        Windows.click(Windows.row(list, 0).findViewById(header));
        return Robolectric.buildActivity(ChaiLvActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    private static String total(Activity details) {
        return ((TextView) details.findViewById(R.id.sum_amount_tv)).getText().toString();
    }

    /** Fills three rows (i+1 days at (i+1)×100), deletes the first, lets the list draw again; the total shown. */
    private static String deleteTheFirstOfThree(Activity details, int days, int price) {
        RecyclerView rows = details.findViewById(R.id.recycleview);
        for (int i = 0; i < 3; i++) {
            if (i > 0) Windows.click(Windows.row(rows, i).findViewById(R.id.footer_ll));
            Windows.type(Windows.row(rows, i).findViewById(days), "" + (i + 1));
            Windows.type(Windows.row(rows, i).findViewById(price), "" + (i + 1) * 100);
        }
        Windows.click(Windows.row(rows, 0).findViewById(R.id.delete_tv));
        Windows.row(rows, 1);
        Windows.row(rows, 0);
        return total(details);
    }

    /** The label in front of a value in its row. */
    private static String label(View value) {
        return ((TextView) ((android.view.ViewGroup) value.getParent()).getChildAt(0)).getText().toString();
    }

    private void open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UrbanTransportActivity.class).putExtra("type", type);
        if (type == 5) intent.putExtra("travelDetails", true);
        screen = Robolectric.buildActivity(UrbanTransportActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.urbantransport_recycleview);
        OaServerRule.waitFor(() -> list.getAdapter().getItemCount() > 2
                && "张三".equals(((TextView) Windows.row(list, 1).findViewById(R.id.transfer_account_et)).getText().toString()));
    }

    private void chooseBank(String bank) {
        View payee = Windows.row(list, 1);
        Windows.click(payee.findViewById(R.id.transfer_bank_hint_tv));
        Intent banks = shadowOf(screen).getNextStartedActivity();
        assertEquals(BankActivity.class.getName(), banks.getComponent().getClassName());
        BankActivity picker = Robolectric.buildActivity(BankActivity.class, banks).setup().get();
        OaServerRule.waitFor(() -> Windows.withText(bank) != null);
        Windows.click(bank);
        assertEquals(true, picker.isFinishing());
        assertEquals(bank, ((TextView) Windows.row(list, 1).findViewById(R.id.transfer_bank_hint_tv)).getText().toString());
    }
}
