package com.melnono.oa.ui.home.im.groupdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.im.Im;
import com.melnono.oa.ui.home.im.conversation.ConversationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/** A group chat's settings, opened from the chat's title bar: the group, its members, leaving it. */
@RunWith(RobolectricTestRunner.class)
public class IMGroupDetailJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    @Test
    public void theGroupIsShownAndLeavingItAsksFirstThenTellsTheServer() throws Exception {
        server.answer("im/group/getInfo.m", "{\"code\":0,\"data\":{\"groupId\":502,\"groupName\":\"项目组\","
                + "\"portrait\":\"http://127.0.0.1/g.png\",\"creatorId\":10002,\"memberNum\":3}}");
        server.answer("im/group/getIdentity.m", "{\"code\":0,\"data\":{\"id\":3,\"name\":\"成员\"}}");
        server.answer("im/group/getGroupUserList.m", "{\"code\":0,\"data\":["
                + "{\"id\":10001,\"name\":\"张三\"},{\"id\":10002,\"name\":\"李四\"},{\"id\":10003,\"name\":\"王五\"}],"
                + "\"pageDto\":{\"pageNum\":1,\"pageSize\":100,\"count\":3}}");
        server.login();
        Im.connect(server);
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.GROUP, "502", "10002", TextMessage.obtain("大家好"));

        ConversationActivity chat = Im.openChat(Conversation.ConversationType.GROUP, "502", "项目组");
        // the settings button is set up with the title, once the group's answer has come
        Ui.waitText(chat, "项目组(3)");
        Ui.press(chat.findViewById(R.id.common_title_ui_right_imageview));
        Intent intent = Ui.next(chat);
        assertEquals(IMGroupDetailActivity.class.getName(), intent.getComponent().getClassName());

        IMGroupDetailActivity detail = Ui.start(intent);
        Ui.waitText(detail, "群组信息(3)");
        Ui.waitText(detail, "李四");
        Ui.press(detail, "删除并退出");
        Ui.press(Ui.waitDialog("确定退出群组？").getWindow().getDecorView().findViewById(R.id.tv_commit));

        OaServerRule.waitFor(detail::isFinishing);
        assertTrue(Ui.body(server, "im/group/quit.m").contains("502"));
        OaServerRule.waitFor(() -> RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, "502", -1, 10).isEmpty());
    }

    @Test
    public void aGroupWithoutAPictureIsShownWithItsMembers() throws Exception {
        server.answer("im/group/getInfo.m", "{\"code\":0,\"data\":{\"groupId\":502,\"groupName\":\"项目组\","
                + "\"creatorId\":10002,\"memberNum\":3}}");
        server.answer("im/group/getIdentity.m", "{\"code\":0,\"data\":{\"id\":3,\"name\":\"成员\"}}");
        server.answer("im/group/getGroupUserList.m", "{\"code\":0,\"data\":["
                + "{\"id\":10001,\"name\":\"张三\"},{\"id\":10002,\"name\":\"李四\"},{\"id\":10003,\"name\":\"王五\"}],"
                + "\"pageDto\":{\"pageNum\":1,\"pageSize\":100,\"count\":3}}");
        server.login();
        Im.connect(server);

        ConversationActivity chat = Im.openChat(Conversation.ConversationType.GROUP, "502", "项目组");
        Ui.waitText(chat, "项目组(3)");
        Ui.press(chat.findViewById(R.id.common_title_ui_right_imageview));
        IMGroupDetailActivity detail = Ui.start(Ui.next(chat));

        Ui.waitText(detail, "群组信息(3)");
        Ui.waitText(detail, "李四");
    }

    @Test
    public void theOwnerDissolvesTheGroup() throws Exception {
        server.answer("im/group/getInfo.m", "{\"code\":0,\"data\":{\"groupId\":502,\"groupName\":\"项目组\","
                + "\"creatorId\":10001,\"memberNum\":3}}");
        server.answer("im/group/getIdentity.m", "{\"code\":0,\"data\":{\"id\":1,\"name\":\"群主\"}}");
        server.answer("im/group/getGroupUserList.m", "{\"code\":0,\"data\":["
                + "{\"id\":10001,\"name\":\"张三\"},{\"id\":10002,\"name\":\"李四\"},{\"id\":10003,\"name\":\"王五\"}],"
                + "\"pageDto\":{\"pageNum\":1,\"pageSize\":100,\"count\":3}}");
        server.login();
        Im.connect(server);

        ConversationActivity chat = Im.openChat(Conversation.ConversationType.GROUP, "502", "项目组");
        Ui.waitText(chat, "项目组(3)");
        Ui.press(chat.findViewById(R.id.common_title_ui_right_imageview));
        IMGroupDetailActivity detail = Ui.start(Ui.next(chat));
        Ui.waitText(detail, "李四");
        Ui.press(detail, "删除并退出");
        Ui.press(Ui.waitDialog("确定退出群组？").getWindow().getDecorView().findViewById(R.id.tv_commit));

        OaServerRule.waitFor(detail::isFinishing);
        assertTrue(Ui.body(server, "im/group/dismiss.m").contains("502"));
        assertNull(server.request("im/group/quit.m"));
    }
}
