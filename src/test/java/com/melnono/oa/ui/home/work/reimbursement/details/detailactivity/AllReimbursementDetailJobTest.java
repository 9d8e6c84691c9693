package com.melnono.oa.ui.home.work.reimbursement.details.detailactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.ReimbursementListContentEntity;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.work.Windows;
import com.melnono.oa.ui.home.work.reimbursement.details.delayreimbursementdetail.DelayReimbursementDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.AgentOrderDetailsActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.ReimbursementDetailActivity;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reimbursement detail and approval: the approval lists open AllReimbursementDetailActivity on a bill; a
 * delayed-reimbursement bill shows its detail, its approver passes or rejects it, its submitter may recall it.
 */
@RunWith(RobolectricTestRunner.class)
public class AllReimbursementDetailJobTest {

    private static final String DETAIL = "reimburse/delay/queryWorkflow.m";
    private static final String APPROVE = "reimburse/wfl/approve/single.m";

    @Rule
    public OaServerRule server = new OaServerRule();

    private static final String BILL = "{\"code\":0,\"data\":{\"id\":5001,\"number\":\"YC2024001\",\"amount\":350.5,\"status\":1,"
            + "\"statusDesc\":\"审批中\",\"reason\":\"发票晚到\",\"taskId\":66,\"expenseTypeId\":3,\"expenseTypeDesc\":\"差旅费\","
            + "\"processAndTask\":\"p1-t66\",\"submittedBy\":20001,\"userInfo\":{\"userName\":\"李四\",\"companyName\":\"星辰教育科技有限公司\",\"orgName\":\"教学部\",\"businessUnitName\":\"北京分校\"},\"delayDetailDtos\":[{\"expenseTypeDetailId\":32,"
            + "\"expenseDetailTypeDesc\":\"住宿费\",\"amount\":350.5,\"expenseDate\":1767229200000}]}}";

    @Before
    public void answers() throws Exception {
        server.login();
        server.answer(DETAIL + ".json", BILL);
    }

    @Test
    public void theApproverPassesADelayedReimbursement() throws Exception {
        AllReimbursementDetailActivity screen = open(false);
        Windows.waitDrawn(() -> Windows.withText("发票晚到") != null);
        Windows.clickId(R.id.approval_detail_form_pass_tv);
        ((EditText) Windows.byId(R.id.approval_agree_info_et)).setText("同意");
        Windows.clickId(R.id.comfire_pass_Tv);

        OaServerRule.waitFor(() -> {
            try {
                return server.request(APPROVE) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JSONObject approve = new JSONObject(new JSONObject(server.request(APPROVE)).getString("body"));
        assertTrue(approve.getBoolean("approved"));
        assertEquals("5001", approve.getString("receiptId"));
        assertEquals("66", approve.getString("taskId"));
        assertEquals(4, approve.getInt("receiptType"));
        assertEquals("同意", approve.getString("comment"));
        assertTrue(screen.findViewById(R.id.approval_detail_form_ll).isShown());
    }

    @Test
    public void aViewerWithoutATaskIsNotOfferedTheApproval() throws Exception {
        server.answer(DETAIL + ".json", BILL.replace("\"taskId\":66,", ""));
        AllReimbursementDetailActivity screen = open(false);
        Windows.waitDrawn(() -> Windows.withText("发票晚到") != null);
        assertTrue(!screen.findViewById(R.id.approval_detail_form_pass_tv).isShown());
    }

    @Test
    public void aRejectionNeedsAReason() throws Exception {
        open(false);
        Windows.waitDrawn(() -> Windows.withText("发票晚到") != null);
        Windows.clickId(R.id.approval_detail_form_reject_tv);
        Windows.clickId(R.id.comfire_pass_Tv);
        assertEquals("请输入驳回意见", ShadowToast.getTextOfLatestToast());
        assertNull(server.request(APPROVE));
    }

    @Test
    public void theSubmitterMayOnlyRecallItWhileItIsBeingApproved() throws Exception {
        AllReimbursementDetailActivity screen = open(true);
        Windows.waitDrawn(() -> Windows.withText("发票晚到") != null);
        assertTrue(screen.findViewById(R.id.approval_detail_form_recall_ll).isShown());
        assertTrue(!screen.findViewById(R.id.approval_detail_form_pass_tv).isShown());
    }

    @Test
    public void aPushedDelayedReimbursementIsAskedForOnce() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DelayReimbursementDetailActivity.class)
                .putExtra("receiptType", 4).putExtra("receiptId", 5001L).putExtra("processInstanceId", "p1");
        Robolectric.buildActivity(DelayReimbursementDetailActivity.class, intent).setup();
        Windows.waitDrawn(() -> Windows.withText("发票晚到") != null);
        server.settle();

        long asked = server.requests().stream().filter(line -> line.contains("\"path\":\"/" + DETAIL + "\"")).count();
        assertEquals(1, asked);
    }

    @Test
    public void anOpenReimbursementDetailLoadsTheReceiptOfANewIntent() throws Exception {
        String path = "reimburse/expense/queryWorkflow.m";
        server.answer(path + ".json", BILL);
        ActivityController<ReimbursementDetailActivity> detail = Robolectric.buildActivity(ReimbursementDetailActivity.class,
                new Intent().putExtra("receiptId", 5001).putExtra("receiptType", 1).putExtra("processInstanceId", "p1")).setup();
        server.waitForRequest(path);
        server.settle();

        detail.newIntent(new Intent().putExtra("receiptId", 5002).putExtra("receiptType", 1).putExtra("processInstanceId", "p2"));
        server.settle();
        List<String> asked = Ui.bodies(server, path);
        String body = asked.get(asked.size() - 1);
        assertTrue(body, asked.size() == 2 && body.contains("\"receiptId\":5002") && body.contains("p2"));
    }

    @Test
    public void anAgentRecommendedOrderSaysYes() throws Exception {
        server.answer("reimburse/expense/queryOrderInfoByOrderIds.m.json", "{\"code\":0,\"data\":[{\"id\":7,\"orderNo\":\"DD7001\","
                + "\"realPay\":150000,\"refundPrice\":0,\"createTime\":1767229200000,\"isAgentOrder\":true}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentOrderDetailsActivity.class)
                .putExtra("lists", new ArrayList<>(Arrays.asList(7))).putExtra("name", "代理商订单");
        AgentOrderDetailsActivity screen = Robolectric.buildActivity(AgentOrderDetailsActivity.class, intent).setup().get();
        Windows.waitDrawn(() -> Windows.withText("DD7001") != null);
        assertEquals("是", ((TextView) screen.findViewById(R.id.sfdlstj_tv)).getText().toString());
    }

    /** Scrolling down a long list: an order without goods shows none, not those of an order scrolled past. */
    @Test
    public void anAgentOrderWithoutGoodsShowsNone() throws Exception {
        StringBuilder orders = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            orders.append(i == 1 ? "" : ",").append("{\"id\":").append(i).append(",\"orderNo\":\"DD700").append(i).append("\",\"realPay\":1000,\"refundPrice\":0,\"createTime\":1767229200000")
                    .append(i <= 5 ? ",\"orderGoodsRespDtos\":[{\"goodsSeq\":\"SP00" + i + "\"}]" : "").append("}");
        }
        server.answer("reimburse/expense/queryOrderInfoByOrderIds.m.json", "{\"code\":0,\"data\":[" + orders + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentOrderDetailsActivity.class)
                .putExtra("lists", new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10))).putExtra("name", "代理商订单");
        AgentOrderDetailsActivity screen = Robolectric.buildActivity(AgentOrderDetailsActivity.class, intent).setup().get();
        Windows.waitDrawn(() -> Windows.withText("SP001") != null);
        RecyclerView list = screen.findViewById(R.id.recycleview);
        for (int i = 0; i < 10; i++) Windows.row(list, i);
        ViewGroup goods = Windows.row(list, 9).findViewById(R.id.insert_ll);
        assertEquals("goods shown for DD70010", 0, goods.getChildCount());
    }

    /** As the approval lists open a bill: the bill, the list it belongs to, and whether it is the user's own. */
    private static AllReimbursementDetailActivity open(boolean mine) {
        ReimbursementListContentEntity bill = new ReimbursementListContentEntity();
        bill.receiptId = 5001;
        bill.receiptType = 4;
        bill.processInstanceId = "p1";
        bill.taskId = 66L;
        bill.processAndTask = "p1-t66";
        bill.submittedBy = 20001L;
        ArrayList<ReimbursementListContentEntity> bills = new ArrayList<>();
        bills.add(bill);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllReimbursementDetailActivity.class)
                .putExtra("currentvalue", bill).putExtra("value", bills).putExtra("pageNo", 2).putExtra("isFromByMe", mine);
        return Robolectric.buildActivity(AllReimbursementDetailActivity.class, intent).setup().get();
    }
}
