package com.melnono.oa.ui.home.im.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.im.Im;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.rong.imkit.RongExtension;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;

/** A chat: opened as the IM kit opens it, a typed message is sent and stored, a reply shows. */
@RunWith(RobolectricTestRunner.class)
public class ConversationJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    @Test
    public void aTypedMessageIsSentAndTheReplyShows() throws Exception {
        server.answer("ehr/staff/getPersonalSignatureByStaffId.json", "{\"code\":0,\"data\":\"今天也要加油\"}");
        server.login();
        Im.connect(server);

        ConversationActivity chat = Im.openChat(Conversation.ConversationType.PRIVATE, "10003", "王五");
        Ui.waitText(chat, "王五");
        OaServerRule.waitFor(() -> chat.findViewById(R.id.rc_extension) != null);
        RongExtension input = chat.findViewById(R.id.rc_extension);
        input.getInputEditText().setText("收到，马上到");
        Ui.press(chat, "发送");

        List<Message> stored = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "10003", -1, 1);
        assertEquals(Message.MessageDirection.SEND, stored.get(0).getMessageDirection());
        assertEquals("收到，马上到", ((TextMessage) stored.get(0).getContent()).getContent());
        View list = chat.findViewById(R.id.rc_list);
        OaServerRule.waitFor(() -> Ui.find(list, "收到，马上到") != null);

        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "10003", "10003", TextMessage.obtain("好的"));
        OaServerRule.waitFor(() -> Ui.find(list, "好的") != null);
        assertTrue(Ui.body(server, "ehr/staff/getPersonalSignatureByStaffId.json").contains("10003"));
    }

    @Test
    public void thePartnersSignatureShowsAboveThePrivateChat() throws Exception {
        server.answer("ehr/staff/getPersonalSignatureByStaffId.json", "{\"code\":0,\"data\":\"今天也要加油\"}");
        server.login();
        Im.connect(server);

        ConversationActivity chat = Im.openChat(Conversation.ConversationType.PRIVATE, "10004", "赵六");

        OaServerRule.waitFor(() -> chat.findViewById(R.id.personal_sigh_rl).getVisibility() == View.VISIBLE);
        Ui.waitText(chat, "今天也要加油");
    }

    @Test
    public void aRecalledMessageShowsTheRecallNoticeInTheChatAndTheList() throws Exception {
        server.login();
        Im.connect(server);
        ConversationActivity chat = Im.openChat(Conversation.ConversationType.PRIVATE, "10007", "孙九");
        OaServerRule.waitFor(() -> chat.findViewById(R.id.rc_extension) != null);
        ((RongExtension) chat.findViewById(R.id.rc_extension)).getInputEditText().setText("季度盘点表已上传");
        Ui.press(chat, "发送");
        View list = chat.findViewById(R.id.rc_list);
        OaServerRule.waitFor(() -> Ui.find(list, "季度盘点表已上传") != null);

        View bubble = Ui.find(list, "季度盘点表已上传");
        while (!bubble.isLongClickable()) bubble = (View) bubble.getParent();
        bubble.performLongClick();
        Ui.press(Ui.find(Ui.waitPopup("撤回"), "撤回"));

        OaServerRule.waitFor(() -> RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "10007", -1, 1)
                .get(0).getContent() instanceof RecallNotificationMessage);
        OaServerRule.waitFor(() -> Ui.find(list, "你撤回了一条消息") != null);
        HomeActivity home = Ui.start(HomeActivity.class);
        Ui.press(home.findViewById(R.id.home_rb_news)); // tab 消息
        Im.clickRow(Im.list(home.findViewById(R.id.conversationlist)), "你撤回了一条消息");
    }
}
