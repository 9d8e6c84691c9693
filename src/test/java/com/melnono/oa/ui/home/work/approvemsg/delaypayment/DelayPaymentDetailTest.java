package com.melnono.oa.ui.home.work.approvemsg.delaypayment;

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
import com.melnono.oa.ui.home.work.approvemsg.Approvals;
import com.melnono.oa.ui.home.work.reimbursement.details.detailactivity.AllReimbursementDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** Delayed repayment bills in the reimbursement approvals: the detail and the approval. */
@RunWith(RobolectricTestRunner.class)
public class DelayPaymentDetailTest {

    @Rule
    public OaServerRule server = new OaServerRule();
    @Rule
    public Approvals.OpenScreens screens = new Approvals.OpenScreens();

    /** The bill as the reimbursement server sends it: pending, the task (9) is mine, 李四 submitted it. */
    private static final String BILL = "{\"code\":0,\"data\":{\"isReply\":0,\"status\":1,\"taskId\":9,\"processAndTask\":\"p80-t1\","
            + "\"submittedBy\":20002,\"number\":\"NO80\",\"reason\":\"讲师课酬\",\"applySchoolName\":\"北京分校\","
            + "\"applyCompanyName\":\"北京公司\",\"userInfo\":{\"userName\":\"李四\",\"companyName\":\"北京公司\",\"orgName\":\"财务部\","
            + "\"businessUnitName\":\"教育事业部\"}}}";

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
        server.answer("reimburse/deplayPayment/queryWorkflow.m", BILL);
        AllReimbursementDetailActivity activity = screens.open(AllReimbursementDetailActivity.class,
                Approvals.billIntent(-4, 80, "延迟还款"));
        waitFor(() -> Screens.withText(activity, "讲师课酬") != null);
        assertTrue(waitForRequest("reimburse/deplayPayment/queryWorkflow.m").contains("\"receiptId\":80"));
        return activity;
    }

    @Test
    public void approverPassesTheBill() throws Exception {
        AllReimbursementDetailActivity activity = open();

        Screens.withText(activity, "同意").performClick();
        waitFor(() -> Approvals.dialog(activity, R.id.approval_agree_info_et) != null);
        View dialog = Approvals.dialog(activity, R.id.approval_agree_info_et);
        ((EditText) dialog.findViewById(R.id.approval_agree_info_et)).setText("同意支付");
        dialog.findViewById(R.id.comfire_pass_Tv).performClick();

        String approve = waitForRequest("reimburse/wfl/approve/single.m");
        assertTrue(approve, approve.contains("同意支付") && approve.contains("80") && approve.contains("9"));
    }
}
