/*
 * Checks the pre-scheduled attendance day screen against stubbed answers. The query returns a
 * morning plan and one lesson, and the afternoon it leaves out shows as not filled in. Tapping the
 * afternoon row must open the picker with that title and current value. The picker is never
 * started: the test posts the event the picker sends on confirm, then expects a success toast and
 * a save request carrying only the afternoon.
 */
package com.melnono.oa.ui.home.preScheduledCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.preScheduledCourse.select.PaikeSelectActivity;
import com.melnono.oa.ui.home.preScheduledCourse.select.PaikeSelectEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pre-scheduled course attendance (work bench entry 241): the day's plan and lessons, changing a half day. */
@RunWith(RobolectricTestRunner.class)
public class PreAttendanceJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    @Test
    public void theDayIsShownAndTheAfternoonIsSetThroughThePicker() throws Exception {
        // One timestamp serves as the lesson start, and 5400000 ms later is its end, matching the
        // 90 given as duration.
        long nine = System.currentTimeMillis();
        // An empty list of lesson dates.
        server.answer("paike/oa/preAttend/haveLessonDate.m", "{\"code\":0,\"data\":[]}");
        server.answer("paike/oa/preAttend/queryPreAttendAndPaike.m", "{\"code\":0,\"data\":{"
                + "\"morning\":{\"id\":5,\"applyType\":\"上课\",\"status\":1,\"needApprove\":0},"
                + "\"paike\":[{\"className\":\"一班\",\"place\":\"301教室\",\"subjectName\":\"数学\",\"stuCount\":30,"
                + "\"startTime\":" + nine + ",\"endTime\":" + (nine + 5400000) + ",\"duration\":90}]}}");
        server.login();
        PreAttendanceActivity day = Ui.start(PreAttendanceActivity.class);

        Ui.waitText(day, "上课");
        // The answer holds no afternoon entry, so that half day shows 未填写.
        Ui.waitText(day, "未填写");
        Ui.waitText(day, "数学");
        Ui.waitText(day, "30人");

        Ui.press(day.findViewById(R.id.xiawu_iv_ll));
        Intent picker = Ui.next(day);
        assertEquals(PaikeSelectActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("下午", picker.getStringExtra("titleName"));
        // selectedValue passes what the row shows, which is 未填写 here since no afternoon was
        // answered.
        assertEquals("未填写", picker.getStringExtra("selectedValue"));
        // what the picker sends back once the user confirms 备课
        PaikeSelectEntity chosen = new PaikeSelectEntity();
        chosen.value = "备课";
        chosen.needApprove = 0;
        // Posted on the default bus under PAIKE_VALUE2 with the chosen value and needApprove 0,
        // which the screen then saves as the afternoon's new value.
        EventBus.getDefault().post(new EventBusEntity("PAIKE_VALUE2", chosen));

        Ui.waitToast("修改成功");
        String save = Ui.body(server, "paike/oa/preAttend/save.m");
        // Only the changed half day is saved: the body names afternoon with the chosen value and
        // has no morning key. The body is the assertion message.
        assertTrue(save, save.contains("\"afternoon\"") && save.contains("备课") && !save.contains("\"morning\""));
    }
}
