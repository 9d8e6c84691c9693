package com.melnono.oa.ui.home.work.approvemsg.newapprovallist;

import static com.melnono.oa.OaServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalDetailEntity;
import com.melnono.oa.ui.home.work.approvemsg.Approvals;
import com.melnono.oa.ui.home.work.approvemsg.approvalactivity.ApprovalDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.detailactivity.AllReimbursementDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The approval lists of the approval centre: HR (pending, applied, copied) and reimbursement. */
@RunWith(RobolectricTestRunner.class)
public class NewApprovalListTest {

    @Rule
    public OaServerRule server = new OaServerRule();
    @Rule
    public Approvals.OpenScreens screens = new Approvals.OpenScreens();

    private static final String PENDING_ROW = Approvals.row(501, 10, Approvals.VACATION, 20002,
            "\"approveStaffIds\":[10001],\"readed\":0");

    @Before
    public void login() {
        server.login();
    }

    private NewApprovalListActivity open(int value, boolean isEhr) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewApprovalListActivity.class)
                .putExtra("value", value).putExtra("isEhr", isEhr);
        return screens.open(NewApprovalListActivity.class, intent);
    }

    private NewApprovalListActivity openPending() throws Exception {
        server.answer("ehr/apply/list.json", Approvals.list(PENDING_ROW));
        NewApprovalListActivity activity = open(2, true);
        waitFor(() -> Screens.withText(activity, "李四-请假申请") != null);
        return activity;
    }

    private int listRequests() throws Exception {
        int n = 0;
        for (String line : server.requests()) if (line.contains("\"path\":\"/ehr/apply/list.json\"")) n++;
        return n;
    }

    @Test
    public void pendingListShowsMyApprovalsAndOpensTheDetail() throws Exception {
        NewApprovalListActivity activity = openPending();

        String request = Approvals.body(server.request("ehr/apply/list.json"));
        assertTrue(request, request.contains("\"applyReqType\":2") && request.contains("\"needContent\":1")
                && request.contains("\"pageNum\":1") && request.contains("\"pageSize\":20"));
        List<String> texts = Screens.texts(activity);
        assertTrue(texts.toString(), texts.contains("年假") && texts.contains("回家探亲") && texts.contains("2024-05-06    上午"));
        assertNotNull(Screens.withText(activity, "同意"));
        assertNotNull(Screens.withText(activity, "驳回"));

        Approvals.row(Screens.withText(activity, "李四-请假申请")).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApprovalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(501L, detail.getLongExtra("id", 0));
        assertEquals("approveByMeFragment", detail.getStringExtra("pagekey"));
        ApprovalDetailEntity all = (ApprovalDetailEntity) detail.getSerializableExtra("approvalDetailEntity");
        assertEquals(10, all.approvalListEntityList.get(0).approvalType);
    }

    @Test
    public void passFromTheListSendsTheCommentAndReloads() throws Exception {
        NewApprovalListActivity activity = openPending();
        server.answer("ehr/applyForward/replyCheck.json", "{\"code\":0,\"data\":1}");

        Screens.withText(activity, "同意").performClick();
        waitFor(() -> Approvals.dialog(activity, R.id.approval_agree_info_et) != null);
        View dialog = Approvals.dialog(activity, R.id.approval_agree_info_et);
        ((EditText) dialog.findViewById(R.id.approval_agree_info_et)).setText("同意，辛苦了");
        dialog.findViewById(R.id.comfire_pass_Tv).performClick();

        waitFor(() -> {
            try {
                return listRequests() >= 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(Approvals.body(server.request("ehr/applyForward/replyCheck.json")).contains("\"applyId\":501"));
        String approve = Approvals.body(server.request("ehr/apply/approve.json"));
        assertTrue(approve, approve.contains("\"ids\":[501]") && approve.contains("\"op\":0")
                && approve.contains("同意，辛苦了"));
        assertEquals("通过成功", Approvals.toast());
    }

    @Test
    public void rejectFromTheListNeedsAnOpinion() throws Exception {
        NewApprovalListActivity activity = openPending();
        server.answer("ehr/applyForward/replyCheck.json", "{\"code\":0,\"data\":1}");

        Screens.withText(activity, "驳回").performClick();
        waitFor(() -> Approvals.dialog(activity, R.id.approval_reject_info_et) != null);
        View dialog = Approvals.dialog(activity, R.id.approval_reject_info_et);
        dialog.findViewById(R.id.comfire_pass_Tv).performClick();
        waitFor(() -> true);
        assertEquals("请输入驳回意见", Approvals.toast());
        assertNull(server.request("ehr/apply/approve.json"));

        ((EditText) dialog.findViewById(R.id.approval_reject_info_et)).setText("材料不全");
        dialog.findViewById(R.id.comfire_pass_Tv).performClick();
        waitFor(() -> {
            try {
                return server.request("ehr/apply/approve.json") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        String approve = Approvals.body(server.request("ehr/apply/approve.json"));
        assertTrue(approve, approve.contains("\"op\":1") && approve.contains("材料不全"));
    }

    @Test
    public void unansweredForwardsAreConfirmedBeforePassing() throws Exception {
        NewApprovalListActivity activity = openPending();
        server.answer("ehr/applyForward/replyCheck.json", "{\"code\":0,\"data\":0}");

        Screens.withText(activity, "同意").performClick();
        waitFor(() -> Approvals.dialog(activity, R.id.tv_commit) != null);
        assertTrue(Approvals.dialogTexts(activity).contains("还有被转发人未回复,是否继续审批"));
        Approvals.dialog(activity, R.id.tv_commit).findViewById(R.id.tv_commit).performClick();
        waitFor(() -> Approvals.dialog(activity, R.id.approval_agree_info_et) != null);
    }

    @Test
    public void filterShowsWhatIHaveAlreadyHandled() throws Exception {
        NewApprovalListActivity activity = openPending();

        activity.findViewById(R.id.right_icon_iv).performClick();
        activity.findViewById(R.id.handle_status_for_ehr_had_handle).performClick();
        activity.findViewById(R.id.botton_ll_comfirm_tv).performClick();
        waitFor(() -> {
            try {
                return listRequests() >= 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        List<String> all = server.requests();
        assertTrue(Approvals.body(all.get(all.size() - 1)).contains("\"applyReqType\":1"));
    }

    @Test
    public void appliedListShowsMyApplicationsWithoutActions() throws Exception {
        server.answer("ehr/apply/list.json", Approvals.list(Approvals.row(601, 10, Approvals.VACATION, 10001, "")));
        NewApprovalListActivity activity = open(1, true);
        waitFor(() -> Screens.withText(activity, "回家探亲") != null);

        assertTrue(Approvals.body(server.request("ehr/apply/list.json")).contains("\"applyReqType\":0"));
        assertNotNull(Screens.withText(activity, "我的-请假申请"));
        assertNull(Screens.withText(activity, "同意"));
    }

    @Test
    public void emptyCopiedToMeListShowsTheEmptyView() throws Exception {
        server.answer("ehr/apply/list.json", Approvals.list());
        NewApprovalListActivity activity = open(3, true);
        waitFor(() -> activity.findViewById(R.id.approval_empty_layout_rl) != null
                && activity.findViewById(R.id.approval_empty_layout_rl).getVisibility() == View.VISIBLE);

        assertTrue(Approvals.body(server.request("ehr/apply/list.json")).contains("\"applyReqType\":4"));
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void serverErrorShowsItsMessage() throws Exception {
        server.answer("ehr/apply/list.json", "{\"code\":3001,\"msg\":\"审批列表暂不可用\"}");
        NewApprovalListActivity activity = open(2, true);
        waitFor(() -> Approvals.dialogTexts(activity).contains("审批列表暂不可用"));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.approval_empty_layout_rl).getVisibility());
    }

    @Test
    public void pullingUpLoadsTheNextPage() throws Exception {
        List<String> rows = new ArrayList<>();
        for (int i = 1; i <= 20; i++) rows.add(Approvals.row(700 + i, 10, Approvals.VACATION, 20002, ""));
        server.answer("ehr/apply/list.json", Approvals.list(rows.toArray(new String[0])));
        NewApprovalListActivity activity = open(2, true);
        waitFor(() -> activity.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 20);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        server.answer("ehr/apply/list.json", Approvals.list(Approvals.row(800, 10, Approvals.VACATION, 20002, "")));

        list.scrollToPosition(19);
        waitFor(() -> true);
        pullUp(activity.findViewById(R.id.refreshLayout));
        waitFor(() -> list.getAdapter().getItemCount() == 21);

        List<String> all = server.requests();
        assertTrue(Approvals.body(all.get(all.size() - 1)).contains("\"pageNum\":2"));
    }

    public static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 10f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    @Test
    public void reimbursementPendingListOpensTheBillDetail() throws Exception {
        server.answer("reimburse/wfl/query/multiConditionList.m", "{\"code\":0,\"data\":[{\"receiptId\":77,\"receiptType\":-1,"
                + "\"receiptTypeDesc\":\"请款\",\"submittedName\":\"李四\",\"number\":\"QK2024001\",\"amount\":1200.5,"
                + "\"processInstanceId\":\"p77\",\"processAndTask\":\"p77-t1\",\"taskId\":9,\"currentNode\":\"财务审核\","
                + "\"receiptStatus\":1,\"receiptStatusDesc\":\"审批中\",\"startedDate\":1714960000000,\"submittedBy\":20002,\"isReply\":0}]}");
        NewApprovalListActivity activity = open(2, false);
        waitFor(() -> Screens.withText(activity, "李四-请款") != null);

        String request = Approvals.body(server.request("reimburse/wfl/query/multiConditionList.m"));
        assertTrue(request, request.contains("\"approveType\":2") && request.contains("\"dealStatus\":1"));
        assertNotNull(Screens.withText(activity, "QK2024001"));

        Approvals.row(Screens.withText(activity, "李四-请款")).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllReimbursementDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void theBillDetailIsOpenedForTheSignedInUser() throws Exception {
        server.answer("reimburse/wfl/query/multiConditionList.m", "{\"code\":0,\"data\":[{\"receiptId\":77,\"receiptType\":-1,"
                + "\"receiptTypeDesc\":\"请款\",\"submittedName\":\"李四\",\"number\":\"QK2024001\",\"receiptStatus\":1,\"submittedBy\":20002}]}");
        NewApprovalListActivity activity = open(2, false);
        waitFor(() -> Screens.withText(activity, "李四-请款") != null);

        Approvals.row(Screens.withText(activity, "李四-请款")).performClick();
        assertEquals(10001L, shadowOf(activity).getNextStartedActivity().getLongExtra("userId", 0));
    }
}
