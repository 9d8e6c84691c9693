/*
 * Tests ApprovalTypeActivity, the grid of approval kinds, each cell showing a count for the chosen
 * list. counts() signs in and answers every count endpoint before each test. open() starts the
 * screen with a list value, a count and isEhr. badge() finds a cell by its title and reads its
 * number_count view, where a hidden badge means "". The tests check the badges for the pending
 * list, navigation to NewApprovalListActivity, and mark-all-read with its success and failure
 * toasts.
 */
package com.melnono.oa.ui.home.work.approvemsg.approvaltype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.ui.home.work.approvemsg.Approvals;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.NewApprovalListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The approval centre: a grid of approval kinds with the count of the chosen list on each. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTypeTest {

    @Rule
    public OaServerRule server = new OaServerRule();
    @Rule
    public Approvals.OpenScreens screens = new Approvals.OpenScreens();

    @Before
    public void counts() throws Exception {
        server.login();
        // The HR amounts are keyed by the strings "0" to "5".
        server.answer("ehr/apply/statistic.json",
                "{\"code\":0,\"data\":{\"amount\":{\"0\":3,\"1\":0,\"2\":5,\"3\":5,\"4\":120,\"5\":0},\"view\":{}}}");
        server.answer("reimburse/wfl/countTask.m.json", "{\"code\":0,\"data\":{\"approvingNum\":2,\"submittingNum\":1}}");
        server.answer("material/apply/num.m.json", "{\"code\":0,\"data\":{\"todoCount\":0,\"submitedCount\":4}}");
        server.answer("newoa/apply/numInMobile.m.json", "{\"code\":0,\"data\":{\"todoNum\":7,\"submitedNum\":1,\"carbonCopyNum\":0}}");
        server.answer("newehr/mobile/apply/myApplyCount.json",
                "{\"code\":0,\"data\":{\"waittingCount\":9,\"origiantorCount\":0,\"copyCount\":0,\"agentCount\":0,\"transmitCount\":0}}");
    }

    private ApprovalTypeActivity open(int value, int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApprovalTypeActivity.class)
                .putExtra("value", value).putExtra("count", count).putExtra("isEhr", true);
        return screens.open(ApprovalTypeActivity.class, intent);
    }

    private static View cell(ApprovalTypeActivity activity, String title) {
        // The cell is the title's direct parent, so badge and icon lookups depend on that layout
        // nesting.
        return (View) Screens.withText(activity, title).getParent();
    }

    private static String badge(ApprovalTypeActivity activity, String title) {
        TextView count = cell(activity, title).findViewById(R.id.number_count);
        // A hidden badge reads as "", which is how the zero count for "物资管理" is asserted.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    @Test
    public void pendingCentreShowsCountsAndOpensTheHrList() throws Exception {
        ApprovalTypeActivity activity = open(2, 5);
        // Waits for all four badges, because each comes from a separate request.
        OaServerRule.waitFor(() -> !badge(activity, "新OA").isEmpty() && !badge(activity, "人事流程审批").isEmpty()
                && !badge(activity, "人事流程新").isEmpty() && !badge(activity, "报销审批").isEmpty());

        assertEquals("5", badge(activity, "人事流程审批"));
        assertEquals("2", badge(activity, "报销审批"));
        assertEquals("", badge(activity, "物资管理"));
        assertEquals("7", badge(activity, "新OA"));
        assertEquals("9", badge(activity, "人事流程新"));
        // The new-HR count request must carry 10001.
        assertTrue(Approvals.body(server.request("newehr/mobile/apply/myApplyCount.json")).contains("10001"));

        // The click goes to the icon, not the title; the next intent must pass on value 2 and
        // isEhr true.
        cell(activity, "人事流程审批").findViewById(R.id.icon_iv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewApprovalListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("value", 0));
        assertTrue(next.getBooleanExtra("isEhr", false));
    }

    @Test
    public void copiedToMeCentreMarksEverythingRead() throws Exception {
        ApprovalTypeActivity activity = open(3, 120);
        OaServerRule.waitFor(() -> !badge(activity, "人事流程审批").isEmpty());
        // A figure of 120 must display as "99+", and "师资入库" is not offered in this list.
        assertEquals("99+", badge(activity, "人事流程审批"));
        assertEquals(null, Screens.withText(activity, "师资入库"));

        Screens.withText(activity, "一键已读").performClick();
        OaServerRule.waitFor(() -> "一键已读消息重置成功".equals(ShadowToast.getTextOfLatestToast()));
        // For value 3, the read-all request must send applyReqType 4.
        assertTrue(Approvals.body(server.request("ehr/apply/markReaded.json")).contains("\"applyReqType\":4"));
    }

    @Test
    public void markReadFailureShowsTheServersMessage() throws Exception {
        // A non-zero code on markReaded must surface the server's msg as the latest toast.
        server.answer("ehr/apply/markReaded.json", "{\"code\":1,\"msg\":\"标记失败，请稍后再试\"}");
        ApprovalTypeActivity activity = open(3, 2);

        Screens.withText(activity, "一键已读").performClick();
        OaServerRule.waitFor(() -> "标记失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
