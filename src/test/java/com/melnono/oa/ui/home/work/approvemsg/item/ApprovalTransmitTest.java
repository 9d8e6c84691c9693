/*
 * Drives ApprovalTransmitActivity under Robolectric against the OaServerRule fake server, opening
 * it with the extras a leave detail passes. Each test logs in and opens the screen, then uses the
 * helpers in order: choose answers the staff-picker start, send fills the remark and taps send,
 * and dispatch reads the request recorded at the dispatch path. The screen checks the remark
 * before the recipients, and it posts only when both are present, so the tests call the helpers in
 * that order.
 */
package com.melnono.oa.ui.home.work.approvemsg.item;

import static com.melnono.oa.OaServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.work.approvemsg.Approvals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;

/** Forwarding an approval to colleagues for their opinion. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTransmitTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    @Rule
    public Approvals.OpenScreens screens = new Approvals.OpenScreens();

    private ApprovalTransmitActivity activity;

    @Before
    public void open() {
        server.login();
        // as the leave detail's 转发 opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApprovalTransmitActivity.class)
                .putExtra("type", 10).putExtra("id", 501L).putExtra("approval_type", "李四-请假申请")
                .putExtra("time", "2024-05-06").putExtra("ksrq", "年假").putExtra("jsrq", "2024-05-06    上午")
                .putExtra("jbzsc", "2024-05-07    下午").putExtra("jbzcb", "回家探亲").putExtra("jbrw", "待我处理");
        // The title and reason asserted in the first test come only from these extras, since no
        // list or detail answer is registered for this screen.
        activity = screens.open(ApprovalTransmitActivity.class, intent);
    }

    /**
     * Stands in for the staff picker. Tapping the choose view must start NewSelectStaffActivity,
     * and that exact intent is answered with RESULT_OK and a one-item list under "result", the key
     * the screen reads the selection from.
     */
    private void choose(long userId, String name) {
        activity.findViewById(R.id.tv_choose).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewSelectStaffActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<FollowDataResponse.FollowDataItem> chosen = new ArrayList<>();
        FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
        item.userId = userId;
        item.name = name;
        chosen.add(item);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result", chosen));
        waitFor(() -> true);
    }

    /**
     * send never touches the recipient list, so calling it without choose exercises the
     * missing-recipient check.
     */
    private void send(String remark) {
        ((EditText) activity.findViewById(R.id.et_transmit_content)).setText(remark);
        activity.findViewById(R.id.tv_transmit).performClick();
    }

    /**
     * Polls until the fake server has a dispatch request recorded, then fetches it again to return
     * its body. IOException is rethrown as AssertionError so neither the lambda nor the callers
     * have to declare it.
     */
    private String dispatch() {
        waitFor(() -> {
            try {
                return server.request("ehr/applyForward/dispatch.json") != null;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        try {
            return Approvals.body(server.request("ehr/applyForward/dispatch.json"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void forwardsTheApplicationToTheChosenColleague() {
        assertTrue(Screens.texts(activity).contains("李四-请假申请"));
        assertTrue(Screens.texts(activity).contains("回家探亲"));
        choose(30003, "王五");

        send("请帮忙看一下");
        String request = dispatch();
        // Matches the body by substring: applyId is the "id" extra 501, replyIds holds the picked
        // user 30003, and the remark text is carried as typed.
        assertTrue(request, request.contains("\"applyId\":501") && request.contains("\"replyIds\":[30003]")
                && request.contains("请帮忙看一下"));
        // Waiting for the screen to finish first means the success response has been handled
        // before the toast is read.
        waitFor(activity::isFinishing);
        assertEquals("转发成功", Approvals.toast());
    }

    @Test
    public void forwardNeedsATextAndSomeone() throws Exception {
        send("");
        assertEquals("请填写发送内容", Approvals.toast());
        send("请帮忙看一下");
        assertEquals("请选择被转发人", Approvals.toast());
        // request returns null when nothing was recorded at that path, so this proves neither
        // failed check reached the network.
        assertNull(server.request("ehr/applyForward/dispatch.json"));
    }

    @Test
    public void refusedForwardShowsTheServersMessage() throws Exception {
        // A non-zero code answer: the screen must show the server's msg in a dialog and stay open,
        // unlike the success path.
        server.answer("ehr/applyForward/dispatch.json", "{\"code\":5002,\"msg\":\"不能转发给自己\"}");
        choose(10001, "张三");
        send("请帮忙看一下");
        dispatch();
        waitFor(() -> Approvals.dialogTexts(activity).contains("不能转发给自己"));
        assertTrue(!activity.isFinishing());
    }
}
