/*
 * Exercises the approval list and one approval. The list screen opens with type 1 and is switched
 * to the tab of applications waiting for the user, and tapping an item opens the approval detail,
 * which is then approved. Replies for list, detail and pass are all registered up front because
 * the list, the detail screen and the pass click each fetch on their own.
 */
package com.alrerio.www.module_main.examine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrerio.www.module_main.NeiXunEntry;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.main.ui.ApprovalInfoActivity;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Training approvals: my applications and those waiting for me; approving an application. */
@RunWith(RobolectricTestRunner.class)
public class ExamineActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    @Test
    public void approveAnApplicationWaitingForMe() throws Exception {
        // The same list reply serves both tabs. The item's process_id 900, not its id 7, is what
        // the detail screen receives.
        server.answer("neixun/api/app/approval/list.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"last_page\":1,\"data\":[{\"id\":7,"
                + "\"process_id\":900,\"train_id\":31,\"type\":1,\"name\":\"李四\",\"trainName\":\"新教师岗前培训\",\"trainType\":1,"
                + "\"status\":1,\"handle_status\":1,\"startTime\":1700000000,\"endTime\":1700086400,\"content\":[]}]}}");
        server.answer("neixun/api/app/approval/detail.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"id\":900,\"is_teacher\":1,"
                + "\"same_user\":0,\"check_audit\":1,\"user_info\":{\"name\":\"李四\"},\"train\":{\"type\":2,\"trainName\":\"新教师岗前培训\","
                + "\"trainType\":\"1\",\"train_post_type_name\":\"讲师\",\"startTime\":1700000000,\"endTime\":1700086400,\"content\":[]},"
                + "\"process\":{\"type\":1,\"status\":1,\"logs\":[]}}}");
        server.answer("neixun/api/app/approval/pass.json", "{\"status\":200,\"msg\":\"ok\"}");
        Intent list = new Intent(RuntimeEnvironment.getApplication(), ExamineActivity.class).putExtra("type", 1);
        ExamineActivity examine = Robolectric.buildActivity(ExamineActivity.class, NeiXunEntry.enter(server, list, "0")).setup().get();

        // Switching tabs issues a second list request with type=2, and the wait looks for that
        // request specifically rather than any list request.
        examine.findViewById(R.id.rb_my_approval).performClick();
        // the two list requests run on their own threads, so they may reach the server in either order
        OaServerRule.waitFor(() -> {
            try {
                // requests() throws a checked exception, which the lambda cannot pass on, so the
                // exception is rethrown as an AssertionError to fail the wait.
                return server.requests().stream().anyMatch(r -> r.contains("/api/app/approval/list") && r.contains("type=2"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Ui.tapText(examine, "新教师岗前培训");
        Intent detail = shadowOf(examine).getNextStartedActivity();
        assertEquals(ApprovalInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("900", detail.getStringExtra("processId"));

        ApprovalInfoActivity approval = Robolectric.buildActivity(ApprovalInfoActivity.class, detail).setup().get();
        // The title joins the applicant name from user_info with a fixed suffix, so seeing it
        // confirms the detail reply was applied before approving.
        Ui.waitForText(approval, "李四的报名申请");
        Ui.waitForText(approval, "通过").performClick();

        OaServerRule.waitFor(() -> ShadowToast.showedToast("审批成功"));
        // The pass request carries process_id=900, tying the approval back to the list item's
        // process id.
        assertTrue(server.request("neixun/api/app/approval/pass").contains("process_id=900"));
    }
}
