/*
 * Checks the merged system message screen opened from the conversation list's system row. Messages
 * are inserted into the SYSTEM conversation with targetId IM. Those whose extra is JSON with type
 * 1 are shown under the 群组消息 heading, and the rest are left out. Opening the screen marks SYSTEM
 * conversations read and requests the push list with msgType OA. A non-JSON extra must not stop
 * the screen from showing the others.
 */
package com.melnono.oa.ui.home.im.messagemerge;

import static org.junit.Assert.assertTrue;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.im.Im;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/** The merged system messages (the system row of the conversation list). */
@RunWith(RobolectricTestRunner.class)
public class MessageMergeJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    @Test
    public void aGroupNoticeFromTheSystemIsShownAndCountsAsRead() throws Exception {
        server.login();
        Im.connect(server);
        TextMessage notice = TextMessage.obtain("你已被移出群组「项目组」");
        // The extra {"type":1} places this notice among the group messages; the next message has
        // no extra and must not be listed.
        notice.setExtra("{\"type\":1}");
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.SYSTEM, "IM", "IM", notice);
        TextMessage other = TextMessage.obtain("不属于系统消息的一条");
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.SYSTEM, "IM", "IM", other);

        // as the aggregated system row of the conversation list opens it
        MessageMergeActivity merged = Ui.start(MessageMergeActivity.class);

        Ui.waitText(merged, "你已被移出群组「项目组」");
        Ui.waitText(merged, "群组消息");
        assertTrue(Ui.find(merged.getWindow().getDecorView(), "不属于系统消息的一条") == null);
        // The unread count across SYSTEM conversations must reach zero after opening; the wait
        // covers the asynchronous clear.
        OaServerRule.waitFor(() -> RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.SYSTEM) == 0);
        assertTrue(Ui.body(server, "ehr/messagePush/list.json").contains("\"msgType\":\"OA\""));
    }

    @Test
    public void aSystemMessageWhoseExtraIsNotJsonStillOpensTheMergedMessages() throws Exception {
        server.login();
        Im.connect(server);
        TextMessage notice = TextMessage.obtain("你已被移出群组「项目组」");
        notice.setExtra("{\"type\":1}");
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.SYSTEM, "IM", "IM", notice);
        TextMessage plain = TextMessage.obtain("今晚系统升级");
        // This extra cannot be parsed as JSON, yet the typed notice inserted before it must still
        // be shown.
        plain.setExtra("系统升级");
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.SYSTEM, "IM", "IM", plain);

        MessageMergeActivity merged = Ui.start(MessageMergeActivity.class);

        Ui.waitText(merged, "你已被移出群组「项目组」");
    }
}
