/*
 * Drives the pushed-notice list against the stub server. Each test registers a canned messagePush
 * list answer, logs in and starts NewsActivity. It then checks what the screen lists, which page
 * or dialog a tapped notice leads to, and what the list request carried. Every test registers its
 * answer before it starts the screen.
 */
package com.melnono.oa.ui.home.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.NewOaWebViewNewEhrActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pushed notices list (the robot account's messages, and the 推送消息 tab of the merged messages). */
@RunWith(RobolectricTestRunner.class)
public class NewsJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    /**
     * The notice's content field is a JSON document held as a string, hence the double escaping.
     * Its inner data id 12 and the given approveTypeId are what the first test expects in the
     * approval page link.
     */
    private void answerOneApprovalNotice(int approveTypeId) throws Exception {
        server.answer("ehr/messagePush/list.json", "{\"code\":0,\"data\":[{\"id\":71,\"title\":\"审批通知\","
                + "\"text\":\"李四的请假申请待您审批\",\"content\":\"{\\\"data\\\":{\\\"id\\\":12,\\\"applyReqType\\\":1,\\\"approveTypeId\\\":" + approveTypeId + "}}\","
                + "\"pushTime\":" + System.currentTimeMillis() + ",\"isReaded\":0,\"type\":{\"value\":1,\"desc\":\"审批\"},"
                + "\"status\":{\"value\":0,\"desc\":\"待审批\"}}],\"pageDto\":{\"pageNum\":1,\"pageSize\":10,\"count\":1}}");
    }

    @Test
    public void aNoticeIsListedAndOpensItsApprovalPage() throws Exception {
        answerOneApprovalNotice(20);
        server.login();

        NewsActivity news = Ui.start(NewsActivity.class);

        Ui.press(news, "审批通知");
        Intent page = Ui.next(news);
        assertEquals(NewOaWebViewNewEhrActivity.class.getName(), page.getComponent().getClassName());
        // The link carries the inner id as applyId and the argument as applyTypeId: id 12 with
        // type 20 gives applyId=12&applyTypeId=20. The URL is also the assertion message, so a
        // failure shows it.
        assertTrue(page.getStringExtra("useOtherUrlStr"), page.getStringExtra("useOtherUrlStr").endsWith("/ehr-app/#/msgIndex?applyId=12&applyTypeId=20"));
        // The list request itself must have asked for msgType SNJ.
        assertTrue(Ui.body(server, "ehr/messagePush/list.json").contains("\"msgType\":\"SNJ\""));
    }

    @Test
    public void aNoticeOfAnUnknownApprovalTypeAsksForAnUpgrade() throws Exception {
        // With approveTypeId 300 the same notice brings up the upgrade dialog instead of opening a
        // page.
        answerOneApprovalNotice(300);
        server.login();

        NewsActivity news = Ui.start(NewsActivity.class);

        Ui.press(news, "审批通知");
        Ui.waitDialog("当前版本暂不支持查看此消息，请先升级APP");
    }

    @Test
    public void aNoticeWithoutATypeIsStillListed() throws Exception {
        // This notice has no content, type or status fields at all, and it must still be listed by
        // its title.
        server.answer("ehr/messagePush/list.json", "{\"code\":0,\"data\":[{\"id\":72,\"title\":\"系统通知\","
                + "\"text\":\"今晚系统维护\",\"pushTime\":" + System.currentTimeMillis() + ",\"isReaded\":0}],"
                + "\"pageDto\":{\"pageNum\":1,\"pageSize\":10,\"count\":1}}");
        server.login();

        NewsActivity news = Ui.start(NewsActivity.class);

        Ui.waitText(news, "系统通知");
    }
}
