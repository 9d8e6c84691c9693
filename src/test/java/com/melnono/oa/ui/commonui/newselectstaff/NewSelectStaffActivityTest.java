/*
 * Robolectric tests for NewSelectStaffActivity. open logs in and stubs three server answers: one
 * department with id 11, an empty followed list, and two staff members. It then starts the picker
 * with a title, a multiple-choice flag and a people limit. The tests switch to the organization
 * view, open the department, tap people and check either the result intent or a toast. One test
 * also checks the request sent for the department's staff.
 */
package com.melnono.oa.ui.commonui.newselectstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.Ui;
import com.melnono.oa.manage.entity.response.FollowDataResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The forms' staff picker: a department's staff, picking one for the form; the people limit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class NewSelectStaffActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    /**
     * people is passed as the "people" extra and multiple as "is_multiple_choice"; the two staff
     * rows are 李四 (userId 10002) and 王五 (userId 10003).
     */
    private NewSelectStaffActivity open(boolean multiple, int people) throws Exception {
        server.login();
        server.answer("ehr/organization/newChildren.json",
                "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"id\":11,\"name\":\"研发中心\",\"totalStaffCount\":2}]}");
        server.answer("ehr/follow/list.json", "{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
        server.answer("ehr/staff/list.json", "{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"name\":\"李四\",\"userId\":10002,\"id\":\"2\",\"staffNo\":\"A0002\"},"
                + "{\"name\":\"王五\",\"userId\":10003,\"id\":\"3\",\"staffNo\":\"A0003\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSelectStaffActivity.class)
                .putExtra("head_title", "选择代理人").putExtra("is_multiple_choice", multiple).putExtra("people", people);
        return Robolectric.buildActivity(NewSelectStaffActivity.class, intent).setup().get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pickSomeoneFromADepartmentForTheForm() throws Exception {
        // Single choice with people -1.
        NewSelectStaffActivity picker = open(false, -1);
        assertNotNull(Screens.withText(picker, "选择代理人"));

        // This first tap switches the picker to the organization view before the department row
        // can be tapped.
        Ui.tapText(picker, "按组织架构选择");
        Ui.tapText(picker, "研发中心");
        Ui.tapText(picker, "李四");
        // determine_tv is the confirm button; it sets RESULT_OK and puts the picked list under
        // "result".
        picker.findViewById(R.id.determine_tv).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<FollowDataResponse.FollowDataItem> picked = (List<FollowDataResponse.FollowDataItem>)
                shadowOf(picker).getResultIntent().getSerializableExtra("result");
        assertEquals(1, picked.size());
        assertEquals(Long.valueOf(10002), picked.get(0).userId);
        // The recorded request body carries escaped JSON, so the literal matches \"nodeId\":11.
        // This means the department's id from the newChildren answer was sent as nodeId when its
        // staff were loaded.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/ehr/staff/list.json") && r.contains("\\\"nodeId\\\":11")));
    }

    @Test
    public void confirmingTheExpenseSharePickerWithNobodyStillCloses() throws Exception {
        server.login();
        // Only the followed list is stubbed; this picker is opened from the expense-share page
        // with splitType 1 and no title or limit.
        server.answer("ehr/follow/list.json", "{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSelectStaffActivity.class)
                .putExtra("parentpage", "ShareExpenseActivity").putExtra("splitType", 1);
        NewSelectStaffActivity picker = Robolectric.buildActivity(NewSelectStaffActivity.class, intent).setup().get();

        // Confirming with nobody picked still returns RESULT_OK and finishes.
        picker.findViewById(R.id.determine_tv).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void noMoreThanTheFormAllows() throws Exception {
        // Multiple choice with a limit of 1: the second person tapped gets the toast 最多选择1人
        // instead of being added.
        NewSelectStaffActivity picker = open(true, 1);

        Ui.tapText(picker, "按组织架构选择");
        Ui.tapText(picker, "研发中心");
        Ui.tapText(picker, "李四");
        Ui.tapText(picker, "王五");

        assertEquals("最多选择1人", ShadowToast.getTextOfLatestToast());
    }
}
