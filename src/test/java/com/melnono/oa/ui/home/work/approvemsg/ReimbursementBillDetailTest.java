package com.melnono.oa.ui.home.work.approvemsg;

import static com.melnono.oa.OaServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.work.approvemsg.requestfunds.GetFundsDetailActivity;
import com.melnono.oa.ui.home.work.approvemsg.requestfunds.RequestFundsDetailActivity;
import com.melnono.oa.ui.home.work.approvemsg.settlement.SettlementInOrOutDetailActivity;
import com.melnono.oa.ui.home.work.approvemsg.supplier.SupplierDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.detailactivity.AllReimbursementDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;


/**
 * The bills of the reimbursement approvals (request funds, internal settlement, supplier, delayed
 * repayment): each type's detail from its own service path, its lines, and the approval.
 */
@RunWith(RobolectricTestRunner.class)
public class ReimbursementBillDetailTest {

    @Rule
    public OaServerRule server = new OaServerRule();
    @Rule
    public Approvals.OpenScreens screens = new Approvals.OpenScreens();

    /** A bill as the reimbursement server sends it: pending, the task (9) is mine, 李四 submitted it. */
    private static String bill(int id, String lines) {
        return "{\"code\":0,\"data\":{\"isReply\":0,\"status\":1,\"taskId\":9,\"processAndTask\":\"p" + id + "-t1\","
                + "\"submittedBy\":20002,\"number\":\"NO" + id + "\",\"reason\":\"讲师课酬\",\"applySchoolName\":\"北京分校\","
                + "\"applyCompanyName\":\"北京公司\",\"userInfo\":{\"userName\":\"李四\",\"companyName\":\"北京公司\",\"orgName\":\"财务部\","
                + "\"businessUnitName\":\"教育事业部\"}" + lines + "}}";
    }

    @Before
    public void login() {
        server.login();
    }

    private AllReimbursementDetailActivity open(String path, int receiptType, int id, String typeDesc, String lines) throws Exception {
        server.answer(path, bill(id, lines));
        AllReimbursementDetailActivity activity = screens.open(AllReimbursementDetailActivity.class,
                Approvals.billIntent(receiptType, id, typeDesc));
        waitFor(() -> Screens.withText(activity, "讲师课酬") != null || Screens.withText(activity, "北京分校") != null);
        assertTrue(server.waitForRequest(path).contains("\"receiptId\":" + id));
        return activity;
    }

    @Test
    public void requestFundsCollectionAccountOpensItsDetail() throws Exception {
        AllReimbursementDetailActivity activity = open("reimburse/applymoney/queryWorkflow.m", -1, 77, "请款",
                ",\"applymoneyCollections\":[{\"amount\":1200.5,\"accountName\":\"北京分校\",\"accountCode\":\"6222000011112222\","
                        + "\"bank\":\"工商银行\",\"bankName\":\"海淀支行\",\"cityNames\":\"北京\"}]");
        activity.findViewById(R.id.receivables_tv).performClick();

        Intent account = shadowOf(activity).getNextStartedActivity();
        assertEquals(GetFundsDetailActivity.class.getName(), account.getComponent().getClassName());
        GetFundsDetailActivity detail = screens.open(GetFundsDetailActivity.class, account);
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).contains("6222000011112222")
                && Screens.texts(detail).contains("工商银行"));
    }

    @Test
    public void settlementTransferOutLinesOpenTheirList() throws Exception {
        AllReimbursementDetailActivity activity = open("reimburse/settleaccount/queryWorkflow.m", -2, 78, "内部结算",
                ",\"settleaccountExpenseType\":1,\"rollOutDetails\":[{\"amount\":600.0,\"expenseDetailTypeDesc\":\"课酬分摊\"}],"
                        + "\"rollInDetails\":[{\"amount\":600.0,\"expenseDetailTypeDesc\":\"课酬分摊\"}]");
        activity.findViewById(R.id.out_detail_tv).performClick();

        Intent lines = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettlementInOrOutDetailActivity.class.getName(), lines.getComponent().getClassName());
        SettlementInOrOutDetailActivity out = screens.open(SettlementInOrOutDetailActivity.class, lines);
        waitFor(() -> Screens.withText(out, "结算转出明细1") != null);
        assertTrue(Screens.texts(out).toString(), Screens.texts(out).contains("课酬分摊"));
    }

    @Test
    public void settlementWithOnlyTransferInLinesShowsItsTotals() throws Exception {
        AllReimbursementDetailActivity activity = open("reimburse/settleaccount/queryWorkflow.m", -2, 80, "内部结算",
                ",\"settleaccountExpenseType\":1,\"rollInDetails\":[{\"amount\":600.0,\"expenseDetailTypeDesc\":\"课酬分摊\"}]");
        waitFor(() -> Screens.withText(activity, "￥ 600.00") != null);
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains("￥ 0.00"));
    }

    @Test
    public void supplierLinesOpenTheirList() throws Exception {
        AllReimbursementDetailActivity activity = open("reimburse/sys/supplier/queryWorkflow.m", -3, 79, "供应商",
                ",\"supplierDetailList\":[{\"name\":\"京华图书公司\",\"bank\":\"建设银行\",\"accountName\":\"京华图书公司\","
                        + "\"accountCode\":\"6217000022223333\",\"supplierType\":1}]");
        activity.findViewById(R.id.supplier_details_tv).performClick();

        Intent lines = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupplierDetailActivity.class.getName(), lines.getComponent().getClassName());
        SupplierDetailActivity suppliers = screens.open(SupplierDetailActivity.class, lines);
        waitFor(() -> Screens.withText(suppliers, "6217000022223333") != null);
        assertTrue(Screens.texts(suppliers).toString(), Screens.texts(suppliers).contains("京华图书公司"));
    }

    @Test
    public void approverPassesADelayedRepaymentBill() throws Exception {
        AllReimbursementDetailActivity activity = open("reimburse/deplayPayment/queryWorkflow.m", -4, 80, "延迟还款", "");

        Screens.withText(activity, "同意").performClick();
        waitFor(() -> Approvals.dialog(activity, R.id.approval_agree_info_et) != null);
        View dialog = Approvals.dialog(activity, R.id.approval_agree_info_et);
        ((EditText) dialog.findViewById(R.id.approval_agree_info_et)).setText("同意支付");
        dialog.findViewById(R.id.comfire_pass_Tv).performClick();

        String approve = server.waitForRequest("reimburse/wfl/approve/single.m");
        assertTrue(approve, approve.contains("同意支付") && approve.contains("80") && approve.contains("9"));
    }

    @Test
    public void anOpenRequestFundsDetailLoadsTheReceiptOfANewIntent() throws Exception {
        String path = "reimburse/applymoney/queryWorkflow.m";
        server.answer(path, bill(77, ""));
        ActivityController<RequestFundsDetailActivity> detail = screens.start(RequestFundsDetailActivity.class,
                new Intent().putExtra("receiptId", 77).putExtra("processInstanceId", "p77"));
        server.waitForRequest(path);
        server.settle();

        detail.newIntent(new Intent().putExtra("receiptId", 81).putExtra("processInstanceId", "p81"));
        server.settle();
        List<String> asked = Ui.bodies(server, path);
        String body = asked.get(asked.size() - 1);
        assertTrue(body, asked.size() == 2 && body.contains("\"receiptId\":81") && body.contains("p81"));
    }
}
