/*
 * Drives ApprovalDetailActivity for an HR leave application of type 10 through approve, reject,
 * recall, re-edit, forward, a refused approval, a load error with retry, a push bundle and paging
 * while swiping. login() signs in and answers replyCheck before any screen opens. Most tests then
 * use open(), which answers ehr/apply/detail.json for application 501 and waits for the reason
 * "回家探亲" to be drawn. Outcomes are read from recorded request bodies, toasts, dialog texts or the
 * next started intent. The dialog buttons are reached through Approvals.dialog once the wait has
 * seen the dialog's field.
 */
package com.melnono.oa.ui.home.work.approvemsg.approvalactivity;

import static com.melnono.oa.OaServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalDetailEntity;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalListEntity;
import com.melnono.oa.ui.home.work.approvemsg.Approvals;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalTransmitActivity;
import com.melnono.oa.ui.home.work.vacation.VacationActivity;
import com.melnono.oa.ui.view.viewpage.CustomViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The approval detail: approve, reject, recall, re-edit and forward an HR application (a leave here). */
@RunWith(RobolectricTestRunner.class)
public class ApprovalDetailTest {

    @Rule
    public OaServerRule server = new OaServerRule();
    @Rule
    public Approvals.OpenScreens screens = new Approvals.OpenScreens();

    @Before
    public void login() throws Exception {
        server.login();
        // Answered once for every test, before the screen can ask for it.
        server.answer("ehr/applyForward/replyCheck.json", "{\"code\":0,\"data\":1}");
    }

    /**
     * The applicant id chooses the viewer's role. With 10001 the screen shows the application as
     * "我的请假申请" and hides "同意"; with 20002 it is 李四's and the approve bar shows. The status is
     * passed straight into the detail body.
     */
    private ApprovalDetailActivity open(long applicant, int status, String nodes) throws Exception {
        server.answer("ehr/apply/detail.json", Approvals.detail(501, 10, Approvals.VACATION, applicant, status, nodes));
        ApprovalDetailActivity activity = screens.open(ApprovalDetailActivity.class,
                Approvals.detailIntent(501, 10, 3, "approveByMeFragment"));
        // The wait ends only once the detail answer has been drawn, so callers can read texts and
        // click at once.
        waitFor(() -> Screens.withText(activity, "回家探亲") != null);
        return activity;
    }

    @Test
    public void approverPassesTheApplication() throws Exception {
        ApprovalDetailActivity activity = open(20002, 1, Approvals.WAITING_FOR_ME);
        // The detail request must name application 501 and the applyReqType 3 taken from the
        // intent.
        String detail = Approvals.body(server.request("ehr/apply/detail.json"));
        assertTrue(detail, detail.contains("\"id\":501") && detail.contains("\"applyReqType\":3"));
        List<String> texts = Screens.texts(activity);
        assertTrue(texts.toString(), texts.contains("李四的请假申请") && texts.contains("年假") && texts.contains("研发部"));

        Screens.withText(activity, "同意").performClick();
        waitFor(() -> Approvals.dialog(activity, R.id.approval_agree_info_et) != null);
        View dialog = Approvals.dialog(activity, R.id.approval_agree_info_et);
        ((EditText) dialog.findViewById(R.id.approval_agree_info_et)).setText("同意");
        dialog.findViewById(R.id.comfire_pass_Tv).performClick();

        String approve = server.waitForRequest("ehr/apply/approve.json");
        // Passing sends op 0 with ids as a one-element array, and success is then reported by the
        // toast "通过成功".
        assertTrue(approve, approve.contains("\"ids\":[501]") && approve.contains("\"op\":0"));
        waitFor(() -> "通过成功".equals(Approvals.toast()));
    }

    @Test
    public void rejectNeedsAnOpinion() throws Exception {
        ApprovalDetailActivity activity = open(20002, 1, Approvals.WAITING_FOR_ME);

        Screens.withText(activity, "驳回").performClick();
        waitFor(() -> Approvals.dialog(activity, R.id.approval_reject_info_et) != null);
        View dialog = Approvals.dialog(activity, R.id.approval_reject_info_et);
        // Confirming with an empty opinion must only toast "请输入驳回意见"; the assertNull proves no
        // approve request was recorded.
        dialog.findViewById(R.id.comfire_pass_Tv).performClick();
        assertEquals("请输入驳回意见", Approvals.toast());
        assertNull(server.request("ehr/apply/approve.json"));

        ((EditText) dialog.findViewById(R.id.approval_reject_info_et)).setText("日期有误");
        dialog.findViewById(R.id.comfire_pass_Tv).performClick();
        String approve = server.waitForRequest("ehr/apply/approve.json");
        // Once an opinion is typed, the same button sends op 1 with that opinion.
        assertTrue(approve, approve.contains("\"op\":1") && approve.contains("日期有误"));
    }

    @Test
    public void applicantRecallsAPendingApplication() throws Exception {
        ApprovalDetailActivity activity = open(10001, 1, Approvals.MINE);
        assertNotNull(Screens.withText(activity, "我的请假申请"));
        assertNull(Screens.withText(activity, "同意"));

        // Recall is reached by its layout id; confirming "确定撤回？" through tv_commit sends op 2.
        activity.findViewById(R.id.approval_detail_form_recall_ll).performClick();
        waitFor(() -> Approvals.dialogTexts(activity).contains("确定撤回？"));
        Approvals.dialog(activity, R.id.tv_commit).findViewById(R.id.tv_commit).performClick();

        String approve = server.waitForRequest("ehr/apply/approve.json");
        assertTrue(approve, approve.contains("\"op\":2"));
    }

    @Test
    public void applicantReeditsARejectedApplication() throws Exception {
        // Status 5 with the viewer's own application is the case tested for re-edit.
        ApprovalDetailActivity activity = open(10001, 5, Approvals.MINE);

        activity.findViewById(R.id.approval_detail_form_reedit_ll).performClick();
        waitFor(() -> Approvals.dialogTexts(activity).contains("确定重新编辑？"));
        Approvals.dialog(activity, R.id.tv_commit).findViewById(R.id.tv_commit).performClick();

        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(VacationActivity.class.getName(), edit.getComponent().getClassName());
        // Confirming opens VacationActivity with the application as the serializable "value",
        // whose id must be 501.
        assertEquals(501L, ((ApplyDetailCellEntity) edit.getSerializableExtra("value")).id);
    }

    @Test
    public void forwardOpensTheTransmitScreenWithTheSummary() throws Exception {
        ApprovalDetailActivity activity = open(20002, 1, Approvals.WAITING_FOR_ME);

        // No dialog is involved, so the forward intent is checked directly.
        Screens.withText(activity, "转发").performClick();
        Intent forward = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApprovalTransmitActivity.class.getName(), forward.getComponent().getClassName());
        // The expected extras are id 501, type 10, approval_type built as "李四-请假申请", and jbzcb
        // carrying the reason.
        assertEquals(501L, forward.getLongExtra("id", 0));
        assertEquals(10, forward.getIntExtra("type", 0));
        assertEquals("李四-请假申请", forward.getStringExtra("approval_type"));
        assertEquals("回家探亲", forward.getStringExtra("jbzcb"));
    }

    @Test
    public void refusedApprovalShowsTheServersMessage() throws Exception {
        ApprovalDetailActivity activity = open(20002, 1, Approvals.WAITING_FOR_ME);
        // Answered after the load, so only the approve call gets code 2001, and its msg must
        // appear in a dialog.
        server.answer("ehr/apply/approve.json", "{\"code\":2001,\"msg\":\"该审批已被处理\"}");

        Screens.withText(activity, "同意").performClick();
        waitFor(() -> Approvals.dialog(activity, R.id.approval_agree_info_et) != null);
        // The agree dialog is confirmed with no opinion typed, unlike reject, which refuses that.
        Approvals.dialog(activity, R.id.approval_agree_info_et).findViewById(R.id.comfire_pass_Tv).performClick();

        waitFor(() -> Approvals.dialogTexts(activity).contains("该审批已被处理"));
    }

    @Test
    public void detailLoadErrorShowsTheMessageAndRetries() throws Exception {
        // The first detail answer is an error, and its msg must show in a dialog.
        server.answer("ehr/apply/detail.json", "{\"code\":4001,\"msg\":\"申请不存在\"}");
        ApprovalDetailActivity activity = screens.open(ApprovalDetailActivity.class,
                Approvals.detailIntent(501, 10, 3, "approveByMeFragment"));
        waitFor(() -> Approvals.dialogTexts(activity).contains("申请不存在"));

        // The answer is replaced before "重新加载" is clicked, so the retry must send a new detail
        // request and draw the content.
        server.answer("ehr/apply/detail.json", Approvals.detail(501, 10, Approvals.VACATION, 20002, 1, Approvals.WAITING_FOR_ME));
        Screens.withText(activity, "重新加载").performClick();
        waitFor(() -> Screens.withText(activity, "回家探亲") != null);
    }

    @Test
    public void pushedApprovalShowsOnlyThatApplication() throws Exception {
        server.answer("ehr/apply/detail.json", Approvals.detail(502, 10, Approvals.VACATION, 20002, 1, Approvals.WAITING_FOR_ME));
        Bundle push = new Bundle();
        // A push supplies the ids in a Bundle under "bundle" with origin_action true, in place of
        // an approvalDetailEntity.
        push.putBoolean("origin_action", true);
        push.putInt("id", 502);
        push.putInt("approveTypeId", 10);
        push.putInt("applyReqType", 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApprovalDetailActivity.class).putExtra("bundle", push);
        ApprovalDetailActivity activity = screens.open(ApprovalDetailActivity.class, intent);

        waitFor(() -> Screens.withText(activity, "李四的请假申请") != null);
        // The request must name 502 from the bundle, and the approve bar must still be offered.
        assertTrue(Approvals.body(server.request("ehr/apply/detail.json")).contains("\"id\":502"));
        assertNotNull(Screens.withText(activity, "同意"));
    }

    @Test
    public void forwardingAContractRenewalWhoseDatesComeAsMillisecondsDoesNotCrash() throws Exception {
        // Type 6 content where contractBeginTime is a number of milliseconds, not a date string as
        // in EhrApplyDetailTypesTest.
        server.answer("ehr/apply/detail.json", Approvals.detail(503, 6, "{\"basicInfo\":{\"chineseName\":\"李四\"},"
                + "\"contractBeginTime\":1722441600000,\"reason\":\"表现优秀\"}", 20002, 1, Approvals.WAITING_FOR_ME));
        ApprovalDetailActivity activity = screens.open(ApprovalDetailActivity.class,
                Approvals.detailIntent(503, 6, 3, "approveByMeFragment"));
        // Waits for "转发" rather than the reason, because this content has no leave text.
        waitFor(() -> Screens.withText(activity, "转发") != null);

        Screens.withText(activity, "转发").performClick();
        // The click must not crash; with this content it starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pagesLoadedWhileSwipingAskWithTheListsRequestType() throws Exception {
        server.answer("ehr/apply/detail.json", Approvals.detail(501, 10, Approvals.VACATION, 20002, 1, Approvals.WAITING_FOR_ME));
        server.answer("ehr/apply/list.json", Approvals.list(Approvals.row(2001, 10, Approvals.VACATION, 20002, "\"isNormalApply\":0")));
        Intent intent = Approvals.detailIntent(1020, 10, 3, "approveByMeFragment");
        ApprovalDetailEntity all = (ApprovalDetailEntity) intent.getSerializableExtra("approvalDetailEntity");
        // Inserts approvals 1001 to 1019 ahead of the list's last element, so 1020 stays at the
        // end.
        for (int i = 1001; i < 1020; i++) {
            ApprovalListEntity entity = new ApprovalListEntity();
            entity.approvalId = i;
            entity.approvalType = 10;
            all.approvalListEntityList.add(all.approvalListEntityList.size() - 1, entity);
        }
        ApprovalDetailActivity activity = screens.open(ApprovalDetailActivity.class, intent.putExtra("approvalDetailEntity", all));
        // Opening this long list must fetch ehr/apply/list.json, whose single row 2001 is added as
        // one more page.
        server.waitForRequest("ehr/apply/list.json");
        CustomViewPager pager = activity.findViewById(R.id.viewpage);
        // The pager must grow to 21 pages, the last being row 2001.
        waitFor(() -> pager.getAdapter().getCount() == 21);

        // Moving to page 20 must load 2001's detail using the applyReqType 3 of the original
        // intent.
        pager.setCurrentItem(20);
        waitFor(() -> detailOf(2001) != null);
        assertTrue(detailOf(2001), detailOf(2001).contains("\"applyReqType\":3"));
    }

    /**
     * Scans every recorded request for a call to /ehr/apply/detail.json whose body names the id,
     * and returns the first such body or null so waitFor can poll it. IOException from
     * Approvals.body becomes an AssertionError, so the lambdas that call this need no checked
     * exception.
     */
    private String detailOf(long id) {
        try {
            for (String line : server.requests()) {
                String body = Approvals.body(line);
                if (line.contains("\"path\":\"/ehr/apply/detail.json\"") && body.contains("\"id\":" + id)) return body;
            }
            return null;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
