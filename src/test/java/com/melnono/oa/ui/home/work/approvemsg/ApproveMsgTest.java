/*
 * Opens each older approval list screen directly with the intent its caller sends, after the
 * server answers ehr/apply/list.json with one row. Each test waits for the row text, then checks
 * what the list request asked for and what the screen shows. Login runs before every test, and
 * OpenScreens destroys the opened screens afterwards so their subscribers do not outlive the test.
 */
package com.melnono.oa.ui.home.work.approvemsg;

import static com.melnono.oa.OaServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.Screens;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.home.me.approvalhistory.ApprovalHistoryActivity;
import com.melnono.oa.ui.home.work.approvemsg.approvalactivity.ApprovalDetailActivity;
import com.melnono.oa.ui.home.work.approvemsg.item.approvalsearchresult.ApprovalSearchResultActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older approval lists still in use: the approval-proxy record, the search result by colleague
 * and the approval history.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveMsgTest {

    @Rule
    public OaServerRule server = new OaServerRule();
    @Rule
    public Approvals.OpenScreens screens = new Approvals.OpenScreens();

    @Before
    public void login() {
        server.login();
    }

    @Test
    public void proxyRecordListsWhatIApprovedForOthers() throws Exception {
        // The extra principle field names the person the approval was done for. The row shows that
        // name with the staff number in brackets.
        server.answer("ehr/apply/list.json", Approvals.list(Approvals.row(501, 10, Approvals.VACATION, 20002,
                "\"principle\":{\"id\":30003,\"name\":\"王五\",\"staffNo\":\"A0003\"}")));
        // as the approval proxy screen's record button opens it
        ApproveMsgActivity activity = screens.open(ApproveMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApproveMsgActivity.class).putExtra("value", "proxyFragment"));
        // Waits until the answered row has been drawn.
        waitFor(() -> Screens.withText(activity, "王五 (A0003)") != null);

        // The record list asks with applyReqType 5.
        assertTrue(Approvals.body(server.request("ehr/apply/list.json")).contains("\"applyReqType\":5"));
        assertNotNull(Screens.withText(activity, "审批代理记录"));
        assertTrue(Screens.texts(activity).contains("回家探亲"));

        // Clicks the whole row holding the reason text, reached by climbing to the RecyclerView's
        // child.
        Approvals.row(Screens.withText(activity, "回家探亲")).performClick();
        // The detail can open a moment later, so the test waits for an intent to be queued before
        // taking it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApprovalDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The value extra the screen was opened with is passed on as isProxy.
        assertEquals("proxyFragment", detail.getStringExtra("isProxy"));
    }

    @Test
    public void searchResultListsTheColleaguesApplications() throws Exception {
        // approveStaffIds lists 10001, the logged-in id, and the test then expects 同意 on the row.
        server.answer("ehr/apply/list.json", Approvals.list(Approvals.row(501, 10, Approvals.VACATION, 20002,
                "\"approveStaffIds\":[10001]")));
        FollowDataResponse.FollowDataItem person = new FollowDataResponse.FollowDataItem();
        person.userId = 20002L;
        person.name = "李四";
        // as the colleague search opens it from the pending list
        ApprovalSearchResultActivity activity = screens.open(ApprovalSearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApprovalSearchResultActivity.class)
                        .putExtra("personInfo", person).putExtra("value", "approveByMeFragment"));
        // The row title joins the applicant's name and the leave label with a dash.
        waitFor(() -> Screens.withText(activity, "李四-请假申请") != null);

        String request = Approvals.body(server.request("ehr/apply/list.json"));
        // The request carries the colleague's id 20002 and applyReqType 3.
        assertTrue(request, request.contains("20002") && request.contains("\"applyReqType\":3"));
        assertNotNull(Screens.withText(activity, "审批列表"));
        assertNotNull(Screens.withText(activity, "同意"));
    }

    @Test
    public void approvalHistoryListsWhatCameToMeAsApprover() throws Exception {
        // A half-day content written out in place. Its applicant id lies outside name()'s pair, so
        // the row is built inline, with status 2, rather than through Approvals.row.
        String trip = "{\"staffId\":30007,\"basicInfo\":{\"chineseName\":\"钱七\",\"node\":{\"name\":\"市场部\"}},"
                + "\"type\":2,\"beginTime\":\"2023-11-20 08:30:00\",\"endTime\":\"2023-11-20 12:00:00\",\"beginType\":0,\"endType\":0,"
                + "\"totalDays\":0.5,\"reason\":\"陪同客户验收\"}";
        server.answer("ehr/apply/list.json", Approvals.list("{\"id\":8812,\"approveType\":{\"id\":10},\"content\":" + Approvals.quote(trip)
                + ",\"operated\":{\"id\":30007,\"name\":\"钱七\"},\"statusEnum\":{\"value\":2,\"desc\":\"已通过\"},\"createTime\":1700441400000}"));
        ApprovalHistoryActivity activity = screens.open(ApprovalHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApprovalHistoryActivity.class));
        waitFor(() -> Screens.withText(activity, "陪同客户验收") != null);

        // History asks with applyReqType 3, the same as the colleague search.
        String request = Approvals.body(server.request("ehr/apply/list.json"));
        assertTrue(request, request.contains("\"applyReqType\":3"));
    }
}
