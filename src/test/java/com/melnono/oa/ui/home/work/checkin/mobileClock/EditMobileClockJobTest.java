/*
 * Runs EditMobileClockActivity in both of its modes and checks the JSON each posts. Adding a new
 * point takes the search extras; editing an existing point takes a JSON extra. Before every test,
 * location is granted, the user is logged in, and the distance options and two department levels
 * are answered. save() drives the department picker and then the exception-staff picker, names the
 * place, saves, and returns the posted body. A third test empties the distance options to show
 * that saving is refused before any request.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.work.Windows;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements.SelectDepartmentActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Clock-point collection (移动考勤 → 更多 → 点位收集): a new place found by the search, or a point
 * already on the map, is saved with its 适用部门 and its 例外打卡 people.
 */
@RunWith(RobolectricTestRunner.class)
public class EditMobileClockJobTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    @Before
    public void answers() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server.login();
        // Two distance options are offered; the third test replaces this with an empty list to get
        // the 请选择打卡距离 toast.
        server.answer("ehr/oaConf/list.json", "{\"code\":0,\"data\":[{\"code\":\"300\"},{\"code\":\"500\"}]}");
        // 研发中心 has id 1 and its only group is 移动组 with id 11, which save() relies on when it
        // expects fullNodeIds 1.
        server.answer("ehr/organization/firstLevelDep.json", "{\"code\":0,\"data\":[{\"id\":1,\"name\":\"研发中心\",\"topId\":0}]}");
        server.answer("ehr/organization/organizationByPid.json", "{\"code\":0,\"data\":[{\"id\":11,\"name\":\"移动组\",\"topId\":1}]}");
    }

    @Test
    public void aNewPlaceIsAddedForADepartmentWithItsExceptions() throws Exception {
        // as the place search (MobileClockResearchActivity) opens a place that is no point yet
        Intent add = new Intent(RuntimeEnvironment.getApplication(), EditMobileClockActivity.class)
                .putExtra("lat", 39.98).putExtra("lot", 116.31).putExtra("address", "中关村大街1号")
                .putExtra("provinceName", "北京市").putExtra("isAddData", true);
        // New points go to addClockInPoints, and the address extra is sent unchanged.
        JSONObject sent = save(add, "ehr/clockIn/addClockInPoints.json");
        assertEquals("中关村大街1号", sent.getString("address"));
    }

    @Test
    public void aPointOnTheMapIsChangedForADepartmentWithItsExceptions() throws Exception {
        // as the point's window on the map (MainMobileClockActivity) opens it
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditMobileClockActivity.class)
                .putExtra("pointsResponseItem", "{\"id\":\"p7\",\"pointsName\":\"总部\",\"latitude\":\"39.98\",\"longitude\":\"116.31\","
                        + "\"address\":\"中关村大街1号\",\"provinceName\":\"北京市\",\"distance\":\"300\"}")
                .putExtra("isAddData", false);
        // Editing takes the id p7 from the pointsResponseItem JSON and posts to editClockInPoints.
        JSONObject sent = save(edit, "ehr/clockIn/editClockInPoints.json");
        assertEquals("p7", sent.getString("id"));
    }

    @Test
    public void savingWhileNoDistanceIsOfferedSendsNothing() throws Exception {
        // Overrides the answer set in answers(), so the screen has no distance to offer.
        server.answer("ehr/oaConf/list.json", "{\"code\":0,\"data\":[]}");
        Intent add = new Intent(RuntimeEnvironment.getApplication(), EditMobileClockActivity.class)
                .putExtra("lat", 39.98).putExtra("lot", 116.31).putExtra("address", "中关村大街1号")
                .putExtra("provinceName", "北京市").putExtra("isAddData", true);
        EditMobileClockActivity form = Robolectric.buildActivity(EditMobileClockActivity.class, add).setup().get();
        // The test waits for the options request and lets its answer land, so the toast comes from
        // the empty list and not from a screen still loading.
        server.waitForRequest("ehr/oaConf/list.json");
        server.settle();
        ((EditText) form.findViewById(R.id.cdmc_et)).setText("总部");
        Windows.click(form.findViewById(R.id.checkin_btn));
        assertEquals("请选择打卡距离", ShadowToast.getTextOfLatestToast());
        // A null from server.request means no add request was recorded at all.
        assertNull(server.request("ehr/clockIn/addClockInPoints.json"));
    }

    /** Picks 研发中心 and one exception person, names the place and saves; returns what was sent. */
    private JSONObject save(Intent open, String path) throws Exception {
        // The answer is registered before the screen is built, so the save request finds it.
        server.answer(path, "{\"code\":0,\"data\":\"ok\"}");
        EditMobileClockActivity form = Robolectric.buildActivity(EditMobileClockActivity.class, open).setup().get();
        server.waitForRequest("ehr/oaConf/list.json");
        server.settle();

        Windows.click(form.findViewById(R.id.deptment_rv)); // 适用部门
        // Started screens are not run automatically: the department intent is taken and built by
        // hand, while the staff picker is answered through receiveResult.
        Intent toDepartments = shadowOf(form).getNextStartedActivity();
        assertEquals(SelectDepartmentActivity.class.getName(), toDepartments.getComponent().getClassName());
        SelectDepartmentActivity departments = Robolectric.buildActivity(SelectDepartmentActivity.class, toDepartments).setup().get();
        OaServerRule.waitFor(() -> Screens.withText(departments, "研发中心") != null);
        // The tap goes to the whole row, found by row(), not to the text view that holds the name.
        Windows.click(row(Screens.withText(departments, "研发中心")));
        OaServerRule.waitFor(() -> Screens.withText(departments, "移动组") != null); // its groups: 全部 stays picked
        Windows.click(Screens.withText(departments, "确定"));
        // Waiting until 研发中心 shows on the form confirms the pick came back before the staff step.
        OaServerRule.waitFor(() -> Screens.withText(form, "研发中心") != null);

        Windows.click(form.findViewById(R.id.liwai_daka_rl)); // 例外打卡
        Intent toStaff = shadowOf(form).getNextStartedActivity();
        assertEquals(NewSelectStaffActivity.class.getName(), toStaff.getComponent().getClassName());
        ArrayList<FollowDataResponse.FollowDataItem> chosen = new ArrayList<>();
        FollowDataResponse.FollowDataItem person = new FollowDataResponse.FollowDataItem();
        person.userId = 10002L;
        person.name = "李四";
        chosen.add(person);
        // Delivers the chosen list under result with RESULT_OK, as if NewSelectStaffActivity had
        // finished.
        shadowOf(form).receiveResult(toStaff, Activity.RESULT_OK, new Intent().putExtra("result", chosen));

        ((EditText) form.findViewById(R.id.cdmc_et)).setText("总部");
        Windows.click(form.findViewById(R.id.checkin_btn));
        JSONObject sent = new JSONObject(server.waitForRequest(path));
        // Only 1, the department id, is sent; group 11 is not listed while 全部 stays picked.
        assertEquals("1", sent.getString("fullNodeIds"));
        JSONArray people = sent.getJSONArray("clockInPointPeopleList");
        assertEquals(1, people.length());
        // The long userId 10002 is sent as the string staffId.
        assertEquals("10002", people.getJSONObject(0).getString("staffId"));
        assertEquals("李四", people.getJSONObject(0).getString("staffName"));
        // saved: back to the clock-in screen
        OaServerRule.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        // A successful save starts MobileClockActivity; the test waits for that start before
        // returning the body.
        assertEquals(MobileClockActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        return sent;
    }

    /**
     * Climbs from a text view to its total_rl ancestor. The loop has no stop, so the text must sit
     * inside such a row.
     */
    private static View row(View name) {
        View row = name;
        while (row.getId() != R.id.total_rl) row = (View) row.getParent();
        return row;
    }
}
