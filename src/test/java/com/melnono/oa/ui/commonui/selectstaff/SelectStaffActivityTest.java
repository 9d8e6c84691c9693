/*
 * Robolectric tests for SelectStaffActivity in multiple-choice mode. open logs in and stubs one
 * department (研发中心, id 11), one followed contact (王五) and one staff member (李四). result asserts
 * RESULT_OK and reads the list returned under "result". The tests pick people from departments and
 * from followed contacts, then confirm with the 确定 button. Some tests replace the stubs partway
 * through, so the next department opened gets different children or staff.
 */
package com.melnono.oa.ui.commonui.selectstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melnono.oa.OaServerRule;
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

import java.util.List;

/** Picking meeting participants: the organization, a department's staff, the followed contacts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class SelectStaffActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    private SelectStaffActivity open() throws Exception {
        server.login();
        server.answer("ehr/organization/newChildren.json",
                "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"id\":11,\"name\":\"研发中心\",\"totalStaffCount\":2}]}");
        server.answer("ehr/follow/list.json",
                "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"name\":\"王五\",\"userId\":10003,\"id\":\"3\"}]}");
        server.answer("ehr/staff/list.json",
                "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"name\":\"李四\",\"userId\":10002,\"id\":\"2\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectStaffActivity.class)
                .putExtra("head_title", "会议参加者").putExtra("is_multiple_choice", true);
        // The "head_title" extra appears on screen with 选择 in front of it, so the title reads
        // 选择会议参加者.
        return Robolectric.buildActivity(SelectStaffActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static List<FollowDataResponse.FollowDataItem> result(Activity activity) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (List<FollowDataResponse.FollowDataItem>) shadowOf(activity).getResultIntent().getSerializableExtra("result");
    }

    @Test
    public void pickSomeoneFromADepartment() throws Exception {
        SelectStaffActivity picker = open();
        assertTrue(Screens.texts(picker).contains("选择会议参加者"));

        Ui.tapText(picker, "研发中心");
        Ui.tapText(picker, "李四");
        Screens.withText(picker, "确定").performClick();

        List<FollowDataResponse.FollowDataItem> picked = result(picker);
        assertEquals(1, picked.size());
        assertEquals(Long.valueOf(10002), picked.get(0).userId);
        String request = server.request("ehr/staff/list.json");
        assertNotNull(request);
        // The request text is also the failure message, so a failed run shows the body that was
        // sent; nodeId 11 is the id of the department that was tapped.
        assertTrue(request, request.contains("\\\"nodeId\\\":11"));
        // The followed list is also expected to have been requested when the picker opened.
        assertNotNull(server.request("ehr/follow/list.json"));
    }

    @Test
    public void followedContactsOpenUnderTheirHeadingAndAddToTheChoice() throws Exception {
        SelectStaffActivity picker = open();
        Ui.waitForText(picker, "研发中心");
        Ui.waitForText(picker, "常用联系人");

        // The contacts heading icon is clicked before 王五 can be tapped.
        picker.findViewById(com.melnono.oa.R.id.select_staff_contacts_title_iv).performClick();
        Ui.tapText(picker, "王五");
        Ui.tapText(picker, "研发中心");
        Ui.tapText(picker, "李四");
        Screens.withText(picker, "确定").performClick();

        // A pick from the followed contacts and a pick from a department add up to 2 people in one
        // result.
        assertEquals(2, result(picker).size());
    }

    @Test
    public void aPersonTappedAfterMovingToAnotherDepartmentIsAddedToTheChoice() throws Exception {
        SelectStaffActivity picker = open();
        Ui.waitForText(picker, "研发中心");
        // The stub is replaced after the first load, so opening 研发中心 shows a subdepartment 前端组
        // with totalStaffCount 1.
        server.answer("ehr/organization/newChildren.json",
                "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"id\":12,\"name\":\"前端组\",\"totalStaffCount\":1}]}");
        Ui.tapText(picker, "研发中心");
        Ui.tapText(picker, "李四");

        // Before 前端组 is entered, it is given no subdepartments and a staff list holding 赵六.
        server.answer("ehr/organization/newChildren.json", "{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
        server.answer("ehr/staff/list.json",
                "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"name\":\"赵六\",\"userId\":10004,\"id\":\"4\"}]}");
        // The department row reads the name followed by its staff count in brackets, here
        // "前端组(1)".
        Ui.tapText(picker, "前端组(1)");
        Ui.tapText(picker, "赵六");
        Screens.withText(picker, "确定").performClick();

        List<FollowDataResponse.FollowDataItem> picked = result(picker);
        assertEquals(2, picked.size());
        // People are kept in the order they were tapped: 李四 first, then 赵六 at index 1.
        assertEquals(Long.valueOf(10004), picked.get(1).userId);
    }

    @Test
    public void goingBackUpByTheTitleShowsTheDepartmentsStaffOnce() throws Exception {
        SelectStaffActivity picker = open();
        Ui.waitForText(picker, "研发中心");
        server.answer("ehr/organization/newChildren.json",
                "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"id\":12,\"name\":\"前端组\",\"totalStaffCount\":1}]}");
        Ui.tapText(picker, "研发中心");
        Ui.waitForText(picker, "李四");
        Ui.tapText(picker, "前端组(1)");
        // Lets the requests and updates started by the tap finish before going back up.
        server.settle();

        // This taps 研发中心 in the title path to go back up to that department.
        Ui.tapText(picker, "研发中心");
        server.settle();

        // Exactly one 李四 after going back up, so the department's staff are shown once and not
        // added again.
        assertEquals(1, Screens.texts(picker).stream().filter("李四"::equals).count());
    }
}
