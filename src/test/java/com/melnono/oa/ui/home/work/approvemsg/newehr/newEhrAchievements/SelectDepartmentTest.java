/*
 * Checks SelectDepartmentActivity from end to end. First-level departments come from
 * firstLevelDep, tapping one requests its children from organizationByPid, and confirming finishes
 * the screen and posts an EventBus event. The nested Receiver subscribes on the default bus and
 * keeps the message of the DEPTMENT_SELECT_JSON type. It is registered before the screen opens and
 * unregistered after every test, so it does not outlive the test on the shared bus.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements;

import static com.melnono.oa.OaServerRule.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.Approvals;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Picking the clock-in department through the three organisation levels. */
@RunWith(RobolectricTestRunner.class)
public class SelectDepartmentTest {

    @Rule
    public OaServerRule server = new OaServerRule();
    @Rule
    public Approvals.OpenScreens screens = new Approvals.OpenScreens();

    /** Receives what the picker hands back to the clock-point form. */
    public static class Receiver {
        /**
         * Holds the last matching message; it stays null until an event of that type arrives, and
         * other types are ignored.
         */
        String json;

        @Subscribe
        public void on(EventBusEntity event) {
            if ("DEPTMENT_SELECT_JSON".equals(event.getTypeStr())) json = event.getMsgInfo();
        }
    }

    private final Receiver receiver = new Receiver();

    @After
    public void stopReceiving() {
        // The isRegistered check skips unregistering when a test failed before registering the
        // receiver.
        if (EventBus.getDefault().isRegistered(receiver)) EventBus.getDefault().unregister(receiver);
    }

    /**
     * Climbs from the name text through its parents to the total_rl row and clicks that row. The
     * loop assumes such an ancestor exists.
     */
    private static void tap(View name) {
        View row = name;
        while (row.getId() != R.id.total_rl) row = (View) row.getParent();
        row.performClick();
    }

    @Test
    public void pickedDepartmentsGoBackToTheClockPointForm() throws Exception {
        server.login();
        // Registered before the screen opens, so no event posted during the test is missed.
        EventBus.getDefault().register(receiver);
        server.answer("ehr/organization/firstLevelDep.json", "{\"code\":0,\"data\":[{\"id\":1,\"name\":\"研发中心\",\"topId\":0},"
                + "{\"id\":2,\"name\":\"教学中心\",\"topId\":0}]}");
        // as the clock-point form opens it
        SelectDepartmentActivity activity = screens.open(SelectDepartmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectDepartmentActivity.class));
        waitFor(() -> Screens.withText(activity, "研发中心") != null);
        assertTrue(Screens.texts(activity).contains("所有部门"));

        server.answer("ehr/organization/organizationByPid.json", "{\"code\":0,\"data\":[{\"id\":11,\"name\":\"移动组\",\"topId\":1}]}");
        tap(Screens.withText(activity, "研发中心"));
        waitFor(() -> Screens.withText(activity, "移动组") != null);
        // Only checks that the body contains "1", the id of the tapped first-level department.
        assertTrue(Approvals.body(server.request("ehr/organization/organizationByPid.json")).contains("1"));

        Screens.withText(activity, "确定").performClick();
        // No wait is used: finishing and posting the event are expected to happen within the click
        // itself, so the receiver already holds the JSON.
        assertTrue(activity.isFinishing());
        assertTrue(String.valueOf(receiver.json), receiver.json != null && receiver.json.contains("研发中心"));
    }
}
