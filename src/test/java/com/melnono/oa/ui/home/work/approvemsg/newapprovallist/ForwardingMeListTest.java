package com.melnono.oa.ui.home.work.approvemsg.newapprovallist;

import static com.melnono.oa.OaServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.work.approvemsg.Approvals;
import com.melnono.oa.ui.home.work.approvemsg.approvalactivity.ApprovalDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Approvals colleagues forwarded to me for an opinion. */
@RunWith(RobolectricTestRunner.class)
public class ForwardingMeListTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    @Rule
    public Approvals.OpenScreens screens = new Approvals.OpenScreens();

    private ForwardingMeListActivity activity;

    @Before
    public void open() throws Exception {
        server.login();
        server.answer("ehr/apply/list.json", Approvals.list(Approvals.row(501, 10, Approvals.VACATION, 20002,
                "\"forwardId\":901,\"forwardType\":\"1\",\"dealed\":0,\"forwarder\":{\"id\":30003,\"name\":\"王五\"}")));
        activity = screens.open(ForwardingMeListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ForwardingMeListActivity.class));
        waitFor(() -> Screens.withText(activity, "王五转发给我的李四-请假申请") != null);
    }

    @Test
    public void forwardedApprovalsOpenTheirDetail() throws Exception {
        assertTrue(Approvals.body(server.request("ehr/apply/list.json")).contains("\"applyReqType\":6"));
        assertTrue(Screens.texts(activity).contains("回家探亲"));

        Approvals.row(Screens.withText(activity, "王五转发给我的李四-请假申请")).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApprovalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(501L, detail.getLongExtra("id", 0));
        assertEquals("forward", detail.getStringExtra("forward"));
        assertEquals(901L, detail.getLongExtra("forwardId", 0));
    }

    @Test
    public void addingAnOpinionRepliesToTheForward() throws Exception {
        server.answer("ehr/applyForward/detail.json", "{\"code\":0,\"data\":{\"id\":901,\"dealed\":0,\"remark\":\"请帮忙看一下\","
                + "\"forwarder\":{\"id\":30003,\"name\":\"王五\"}}}");

        Screens.withText(activity, "添加意见").performClick();
        waitFor(() -> Approvals.dialog(activity, R.id.approval_agree_info_et) != null);
        assertTrue(Approvals.dialogTexts(activity).toString(), Approvals.dialogTexts(activity).toString().contains("请帮忙看一下"));
        View dialog = Approvals.dialog(activity, R.id.approval_agree_info_et);
        ((EditText) dialog.findViewById(R.id.approval_agree_info_et)).setText("没问题");
        dialog.findViewById(R.id.comfire_pass_Tv).performClick();

        waitFor(() -> "添加意见成功".equals(Approvals.toast()));
        String reply = Approvals.body(server.request("ehr/applyForward/reply.json"));
        assertTrue(reply, reply.contains("\"id\":901") && reply.contains("没问题"));
        assertTrue(Approvals.body(server.request("ehr/applyForward/detail.json")).contains("\"id\":901"));
    }

    @Test
    public void aReplyStatusLeftWithTheBackButtonIsNotSent() throws Exception {
        server.settle();
        activity.findViewById(R.id.tv_need_reply).performClick();
        activity.findViewById(R.id.botton_ll_back_tv).performClick();
        activity.findViewById(R.id.botton_ll_comfirm_tv).performClick();
        server.settle();

        List<String> lists = new ArrayList<>();
        for (String line : server.requests()) {
            if (line.contains("\"path\":\"/ehr/apply/list.json\"")) lists.add(line);
        }
        assertEquals(2, lists.size());
        String again = Approvals.body(lists.get(1));
        assertFalse(again, again.contains("\"dealed\""));
    }

    @Test
    public void aReplyStatusLeftWithTheBackButtonIsNoLongerHighlighted() throws Exception {
        activity.findViewById(R.id.right_icon_iv).performClick();
        activity.findViewById(R.id.tv_need_reply).performClick();
        activity.findViewById(R.id.botton_ll_back_tv).performClick();

        assertEquals(Color.parseColor("#FF373D46"), ((TextView) activity.findViewById(R.id.tv_need_reply)).getCurrentTextColor());
        assertEquals(Color.parseColor("#FF00C792"), ((TextView) activity.findViewById(R.id.tv_all)).getCurrentTextColor());
    }

    @Test
    public void theConfirmedFilterIsShownAgainAfterTheBackButton() throws Exception {
        server.settle();
        activity.findViewById(R.id.right_icon_iv).performClick();
        activity.findViewById(R.id.tv_need_reply).performClick();
        activity.findViewById(R.id.tv_forward_ta_bixu_yijian).performClick();
        activity.findViewById(R.id.botton_ll_comfirm_tv).performClick();
        server.settle();
        activity.findViewById(R.id.right_icon_iv).performClick();
        activity.findViewById(R.id.botton_ll_back_tv).performClick();

        int pressed = Color.parseColor("#FF00C792");
        assertEquals(pressed, ((TextView) activity.findViewById(R.id.tv_need_reply)).getCurrentTextColor());
        assertEquals(pressed, ((TextView) activity.findViewById(R.id.tv_forward_ta_bixu_yijian)).getCurrentTextColor());
        assertEquals(Color.parseColor("#FF373D46"), ((TextView) activity.findViewById(R.id.tv_all)).getCurrentTextColor());
        assertEquals(Color.parseColor("#FF373D46"), ((TextView) activity.findViewById(R.id.tv_forward_all)).getCurrentTextColor());

        activity.findViewById(R.id.botton_ll_comfirm_tv).performClick();
        server.settle();
        List<String> lists = Ui.bodies(server, "ehr/apply/list.json");
        String last = lists.get(lists.size() - 1);
        assertTrue(last, last.contains("\"dealed\":0") && last.contains("\"forwardType\":\"2\""));
    }
}
