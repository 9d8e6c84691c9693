package com.melnono.oa.ui.home.work.approvemsg.supplier;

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

/** Supplier bills in the reimbursement approvals: the detail and its supplier lines. */
@RunWith(RobolectricTestRunner.class)
public class SupplierDetailTest {

    @Rule
    public OaServerRule server = new OaServerRule();
    @Rule
    public Approvals.OpenScreens screens = new Approvals.OpenScreens();

    /** The bill as the reimbursement server sends it: pending, the task (9) is mine, 李四 submitted it. */
    private static final String BILL = "{\"code\":0,\"data\":{\"isReply\":0,\"status\":1,\"taskId\":9,\"processAndTask\":\"p79-t1\","
            + "\"submittedBy\":20002,\"number\":\"NO79\",\"reason\":\"讲师课酬\",\"applySchoolName\":\"北京分校\","
            + "\"applyCompanyName\":\"北京公司\",\"userInfo\":{\"userName\":\"李四\",\"companyName\":\"北京公司\",\"orgName\":\"财务部\","
            + "\"businessUnitName\":\"教育事业部\"},\"supplierDetailList\":[{\"name\":\"京华图书公司\",\"bank\":\"建设银行\","
            + "\"accountName\":\"京华图书公司\",\"accountCode\":\"6217000022223333\",\"supplierType\":1}]}}";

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
        server.answer("reimburse/sys/supplier/queryWorkflow.m", BILL);
        AllReimbursementDetailActivity activity = screens.open(AllReimbursementDetailActivity.class,
                Approvals.billIntent(-3, 79, "供应商"));
        waitFor(() -> Screens.withText(activity, "北京分校") != null);
        assertTrue(waitForRequest("reimburse/sys/supplier/queryWorkflow.m").contains("\"receiptId\":79"));
        return activity;
    }

    @Test
    public void supplierLinesOpenTheirList() throws Exception {
        AllReimbursementDetailActivity activity = open();
        activity.findViewById(R.id.supplier_details_tv).performClick();

        Intent lines = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupplierDetailActivity.class.getName(), lines.getComponent().getClassName());
        SupplierDetailActivity suppliers = screens.open(SupplierDetailActivity.class, lines);
        waitFor(() -> Screens.withText(suppliers, "6217000022223333") != null);
        assertTrue(Screens.texts(suppliers).toString(), Screens.texts(suppliers).contains("京华图书公司"));
    }
}
