/*
 * Tests the training application form in two modes chosen by the come_from extra. OTHERS loads an
 * existing application by its process and resubmits it through the edit endpoint. SHIZI_DETAIL
 * starts a new application from the user's profile and refuses to submit while required details
 * are missing.
 */
package com.alrerio.www.module_main.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

import java.net.URLDecoder;

/** The teacher-training application: resubmitting a returned one, and a new one missing its details is refused. */
@RunWith(RobolectricTestRunner.class)
public class ApplyInfoActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    @Test
    public void aReturnedApplicationIsShownAgainAndResubmitted() throws Exception {
        // firstDegree is a JSON object stored as a string, escaped twice here: once for the Java
        // literal and once inside the outer JSON. The form is expected to parse it into the
        // university shown. The empty heightDegree covers the case of no higher degree.
        server.answer("neixun/api/app/train/apply/info.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"id\":61,\"name\":\"张三\","
                + "\"mobile\":\"13800000000\",\"idNo\":\"110101199001011234\",\"sex\":\"1\",\"teachUnit\":\"3\",\"unitName\":\"北京分校\","
                + "\"departmentId\":\"8\",\"departName\":\"教学部\",\"user_type\":\"1\",\"part_type\":\"1\","
                + "\"firstDegree\":\"{\\\"education\\\":\\\"本科\\\",\\\"university\\\":\\\"北京大学\\\",\\\"major\\\":\\\"数学\\\",\\\"graduation_time\\\":\\\"2012-07-01\\\"}\","
                + "\"heightDegree\":\"\"}}");
        server.answer("neixun/api/app/train/apply/edit.json", "{\"status\":200,\"msg\":\"ok\"}");
        // The come_from extra is the enum constant's name, so renaming the constant changes what
        // the screen receives.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), ApplyInfoActivity.class)
                .putExtra("come_from", ApplyInfoActivity.FromType.OTHERS.name()).putExtra("trainId", "31")
                .putExtra("processId", "900").putExtra("user_id", "10001");
        ApplyInfoActivity apply = Robolectric.buildActivity(ApplyInfoActivity.class, NeiXunEntry.enter(server, edit, "0")).setup().get();

        Ui.waitForText(apply, "北京分校");
        assertNotNull(Screens.withText(apply, "北京大学"));
        // The test expects user_type 1 with part_type 1 to show the full-time lecturer label.
        assertNotNull(Screens.withText(apply, "专职讲师"));
        Ui.waitForText(apply, "重新提交报名申请").performClick();

        // The result code 2001 and the toast are only set once the edit call has succeeded.
        // Waiting on isFinishing keeps the assertions from running before the reply.
        OaServerRule.waitFor(apply::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2001, shadowOf(apply).getResultCode());
        // The body is URL-decoded so that plain-text checks can match, including the Chinese
        // university name taken from the parsed degree.
        String sent = URLDecoder.decode(server.request("neixun/api/app/train/apply/edit"), "UTF-8");
        // id 61 comes from the info reply, while processId and trainId come from the intent
        // extras.
        assertTrue(sent, sent.contains("id=61") && sent.contains("processId=900") && sent.contains("trainId=31"));
        assertTrue(sent, sent.contains("北京大学"));
    }

    @Test
    public void aNewApplicationWithoutItsDetailsIsRefused() throws Exception {
        server.answer("neixun/api/app/user/info.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"name\":\"张三\","
                + "\"mobile\":\"13800000000\",\"idNo\":\"110101199001011234\",\"sex\":\"男\",\"userType\":\"1\",\"is_partUser\":\"0\"}}");
        Intent apply = new Intent(RuntimeEnvironment.getApplication(), ApplyInfoActivity.class)
                .putExtra("come_from", ApplyInfoActivity.FromType.SHIZI_DETAIL.name()).putExtra("trainId", "31")
                .putExtra("processId", "");
        ApplyInfoActivity form = Robolectric.buildActivity(ApplyInfoActivity.class, NeiXunEntry.enter(server, apply, "0")).setup().get();

        // The test expects userType 1 with is_partUser 0 to show the staff lecturer label. Waiting
        // for it ensures the profile has loaded before submitting.
        Ui.waitForText(form, "员工讲师");
        form.findViewById(R.id.tv_bottom).performClick();

        // The profile reply has no degree details, so submission is refused locally before any
        // apply request goes out.
        assertEquals("请完善个人信息", ShadowToast.getTextOfLatestToast());
        assertNull(server.request("neixun/api/app/train/apply"));
    }
}
