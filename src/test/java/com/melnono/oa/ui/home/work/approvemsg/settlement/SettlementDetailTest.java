package com.melnono.oa.ui.home.work.approvemsg.settlement;

import static com.melnono.oa.OaServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.ui.home.work.approvemsg.Approvals;
import com.melnono.oa.ui.home.work.reimbursement.details.detailactivity.AllReimbursementDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** Internal settlement bills in the reimbursement approvals: the detail and its transfer lines. */
@RunWith(RobolectricTestRunner.class)
public class SettlementDetailTest {

    @Rule
    public OaServerRule server = new OaServerRule();
    @Rule
    public Approvals.OpenScreens screens = new Approvals.OpenScreens();

    /** The bill as the reimbursement server sends it: pending, the task (9) is mine, 李四 submitted it. */
    private static final String BILL = "{\"code\":0,\"data\":{\"isReply\":0,\"status\":1,\"taskId\":9,\"processAndTask\":\"p78-t1\","
            + "\"submittedBy\":20002,\"number\":\"NO78\",\"reason\":\"讲师课酬\",\"applySchoolName\":\"北京分校\","
            + "\"applyCompanyName\":\"北京公司\",\"userInfo\":{\"userName\":\"李四\",\"companyName\":\"北京公司\",\"orgName\":\"财务部\","
            + "\"businessUnitName\":\"教育事业部\"},\"settleaccountExpenseType\":1,\"rollOutDetails\":[{\"amount\":600.0,\"expenseDetailTypeDesc\":\"课酬分摊\"}],\"rollInDetails\":[{\"amount\":600.0,\"expenseDetailTypeDesc\":\"课酬分摊\"}]}}";

    @Before
    public void login() {
        server.login();
    }

    private String waitForRequest(String path) {
        waitFor(() -> {
            try {
                return server.request(path) != null;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        try {
            return Approvals.body(server.request(path));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private AllReimbursementDetailActivity open() throws Exception {
        server.answer("reimburse/settleaccount/queryWorkflow.m", BILL);
        AllReimbursementDetailActivity activity = screens.open(AllReimbursementDetailActivity.class,
                Approvals.billIntent(-2, 78, "内部结算"));
        waitFor(() -> Screens.withText(activity, "讲师课酬") != null);
        assertTrue(waitForRequest("reimburse/settleaccount/queryWorkflow.m").contains("\"receiptId\":78"));
        return activity;
    }

    @Test
    public void transferOutLinesOpenTheirList() throws Exception {
        AllReimbursementDetailActivity activity = open();
        activity.findViewById(R.id.out_detail_tv).performClick();

        Intent lines = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettlementInOrOutDetailActivity.class.getName(), lines.getComponent().getClassName());
        SettlementInOrOutDetailActivity out = screens.open(SettlementInOrOutDetailActivity.class, lines);
        waitFor(() -> Screens.withText(out, "结算转出明细1") != null);
        assertTrue(Screens.texts(out).toString(), Screens.texts(out).contains("课酬分摊"));
    }
}
