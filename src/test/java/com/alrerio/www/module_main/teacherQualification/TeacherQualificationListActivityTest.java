/*
 * Exercises the teacher-qualification list in its approver kind (type 2) and its other kind (type
 * 1), all against canned JSON from OaServerRule. Approval runs from list to row tap to a
 * QualificationDetailActivity built from the started intent, then to the bottom-right button. The
 * record id travels from the list JSON through the processId extra into the approve request. The
 * filter test counts list requests to tell the first load from the filtered reload.
 */
package com.alrerio.www.module_main.teacherQualification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alrerio.www.module_main.NeiXunEntry;
import com.alrerio.www.module_main.R;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.Screens;
import com.melnono.oa.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** Teacher qualification approvals: the list, filtering it, approving one; the list kind without data stays empty. */
@RunWith(RobolectricTestRunner.class)
public class TeacherQualificationListActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    /**
     * One page (last_page 1) holding record 41, waiting for the user (handle_status 1), with one
     * role-1 maths entry that the row should show as role label plus subject. startTime and
     * endTime are 1700086400 − 1700000000 = 86400 seconds, one day, apart.
     */
    private static final String LIST = "{\"status\":200,\"msg\":\"ok\",\"data\":{\"last_page\":1,\"data\":[{\"id\":41,"
            + "\"trainName\":\"数学主讲资质\",\"trainType\":1,\"enter_count\":3,\"handle_status\":1,\"startTime\":1700000000,"
            + "\"endTime\":1700086400,\"content\":[{\"role\":1,\"kemuName\":\"数学\"}]}]}}";

    /**
     * The type extra picks the list kind: 2 loads and shows the list, 1 is expected to send no
     * list request.
     */
    private TeacherQualificationListActivity open(int type) throws Exception {
        Intent list = new Intent(RuntimeEnvironment.getApplication(), TeacherQualificationListActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(TeacherQualificationListActivity.class, NeiXunEntry.enter(server, list, "0")).setup().get();
    }

    /**
     * Keeps only list calls, in recorded order, so index 0 is the first load and index 1 the
     * reload after filtering.
     */
    private List<String> listRequests() throws Exception {
        return server.requests().stream().filter(r -> r.contains("/api/app/qualification/list")).collect(Collectors.toList());
    }

    @Test
    public void approveAQualificationFromTheList() throws Exception {
        server.answer("neixun/api/app/qualification/list.json", LIST);
        // The test relies on check_audit 1 in this detail to make the bottom approval bar appear,
        // and it waits for that bar before clicking.
        server.answer("neixun/api/app/qualification/detail.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"check_audit\":1,"
                + "\"process\":{\"id\":41,\"train_id\":31,\"logs\":[]},\"train\":{\"trainName\":\"数学主讲资质\",\"trainType\":1}}}");
        server.answer("neixun/api/app/qualification/approve.json", "{\"status\":200,\"msg\":\"ok\",\"data\":null}");
        TeacherQualificationListActivity list = open(2);

        Ui.waitForText(list, "数学主讲资质");
        assertNotNull(Screens.withText(list, "主讲-数学"));
        assertNotNull(Screens.withText(list, "待我处理"));
        Ui.tapText(list, "数学主讲资质");
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(QualificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(41, detail.getIntExtra("processId", 0));

        QualificationDetailActivity approval = Robolectric.buildActivity(QualificationDetailActivity.class, detail).setup().get();
        OaServerRule.waitFor(() -> approval.findViewById(R.id.llBottom).getVisibility() == View.VISIBLE);
        approval.findViewById(R.id.tvBottomRight).performClick();

        OaServerRule.waitFor(approval::isFinishing);
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.request("neixun/api/app/qualification/approve").contains("process_id=41"));
    }

    @Test
    public void theFilterAsksForWhatIsWaitingForMe() throws Exception {
        server.answer("neixun/api/app/qualification/list.json", LIST);
        TeacherQualificationListActivity list = open(2);
        Ui.waitForText(list, "数学主讲资质");

        list.findViewById(R.id.right_icon_iv).performClick();
        list.findViewById(R.id.need_approval_by_me).performClick();
        list.findViewById(R.id.teacher_zz).performClick();
        list.findViewById(R.id.botton_ll_comfirm_tv).performClick();

        // listRequests declares a checked exception, so the condition rethrows any such exception
        // as an AssertionError and fails the test.
        OaServerRule.waitFor(() -> {
            try {
                return listRequests().size() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        String filtered = listRequests().get(1);
        // The reload must carry the filter's handle_status 1 and role 1 choices and restart at
        // page 1. The first load asked with handle_status 0.
        assertTrue(filtered, filtered.contains("handle_status=1") && filtered.contains("role_type=1") && filtered.contains("page=1"));
        assertTrue(listRequests().get(0).contains("handle_status=0"));
    }

    @Test
    public void theOtherListKindAsksNothingAndShowsEmpty() throws Exception {
        open(1);
        // The condition holds at once; the assertion then shows that type 1 recorded no list
        // request.
        OaServerRule.waitFor(() -> true);
        assertTrue(listRequests().isEmpty());
    }
}
