package com.melnono.oa.ui.home.im.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.im.Im;
import com.melnono.oa.ui.home.im.readreceiptdetail.ReadMessageDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import io.rong.imkit.RongExtension;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.GIFMessage;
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

    @Test
    public void aGroupMessagesReadStateOpensWhoHasAndHasNotReadIt() throws Exception {
        server.answer("im/group/getInfo.m", "{\"code\":0,\"data\":{\"groupId\":503,\"groupName\":\"采购组\",\"creatorId\":10001,\"memberNum\":4,"
                + "\"memberInfoList\":[{\"id\":10001,\"name\":\"张三\"},{\"id\":10021,\"name\":\"钱十一\"},"
                + "{\"id\":10022,\"name\":\"郑十二\"},{\"id\":10023,\"name\":\"冯十三\"}]}}");
        server.login();
        Im.connect(server);
        ConversationActivity chat = Im.openChat(Conversation.ConversationType.GROUP, "503", "采购组");
        OaServerRule.waitFor(() -> chat.findViewById(R.id.rc_extension) != null);
        ((RongExtension) chat.findViewById(R.id.rc_extension)).getInputEditText().setText("周五前交报价单");
        Ui.press(chat, "发送");
        ListView list = chat.findViewById(R.id.rc_list);
        OaServerRule.waitFor(() -> Ui.find(list, "0人已读") != null);
        server.settle();

        // the IM server's read receipt from 钱十一 (the one-device store has no other member to read it)
        UIMessage sent = ((MessageListAdapter) list.getAdapter()).getItem(list.getCount() - 1);
        sent.getMessage().getReadReceiptInfo().getRespondUserIdList().put("10021", System.currentTimeMillis());
        ((MessageListAdapter) list.getAdapter()).notifyDataSetChanged();
        Ui.press(Ui.waitText(chat, "1人已读"));

        Intent intent = Ui.next(chat);
        assertEquals(ReadMessageDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(503L, intent.getLongExtra("groupId", -1));
        ReadMessageDetailActivity detail = Ui.start(intent);
        Ui.waitText(detail, "2人未读");
        assertTrue(server.waitForRequest("im/group/getInfo.m").contains("503"));
        Ui.waitText(detail, "周五前交报价单");
        ViewPager pages = Ui.findByType(detail.getWindow().getDecorView(), ViewPager.class);
        View read = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView();
        View unread = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView();
        OaServerRule.waitFor(() -> Ui.find(read, "钱十一") != null && Ui.find(unread, "郑十二") != null && Ui.find(unread, "冯十三") != null);
        assertNull(Ui.find(read, "郑十二"));
        assertNull(Ui.find(unread, "钱十一"));
        assertNull(Ui.find(unread, "张三"));
        Ui.waitText(detail, "1人已读");
    }

    @Test
    @Config(qualifiers = "w360dp-h900dp") // the picker's list shows both colleagues
    public void aMessageIsForwardedToTheColleaguesPicked() throws Exception {
        server.answer("ehr/organization/newChildren.json", "{\"code\":0,\"data\":[{\"id\":14,\"name\":\"财务部\",\"totalStaffCount\":2}]}");
        server.answer("ehr/follow/list.json", "{\"code\":0,\"data\":[]}");
        server.answer("ehr/staff/list.json", "{\"code\":0,\"data\":["
                + "{\"name\":\"卫十五\",\"userId\":10031,\"id\":\"31\",\"staffNo\":\"B0031\"},"
                + "{\"name\":\"蒋十六\",\"userId\":10032,\"id\":\"32\",\"staffNo\":\"B0032\"}]}");
        server.login();
        Im.connect(server);
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "10024", "10024", TextMessage.obtain("报销单下周一截止"));
        ConversationActivity chat = Im.openChat(Conversation.ConversationType.PRIVATE, "10024", "褚十四");
        View list = chat.findViewById(R.id.rc_list);
        OaServerRule.waitFor(() -> Ui.find(list, "报销单下周一截止") != null);

        View bubble = Ui.find(list, "报销单下周一截止");
        while (!bubble.isLongClickable()) bubble = (View) bubble.getParent();
        bubble.performLongClick();
        Ui.press(Ui.find(Ui.waitPopup("转发"), "转发"));
        Intent intent = Ui.next(chat);
        assertEquals(NewSelectStaffActivity.class.getName(), intent.getComponent().getClassName());
        NewSelectStaffActivity picker = Ui.start(intent);

        Ui.press(picker.findViewById(R.id.determine_tv));
        Ui.waitToast("请选择被转发人");
        Ui.press(picker, "按组织架构选择");
        Ui.press(picker, "财务部");
        Ui.press(picker, "卫十五");
        Ui.press(picker, "蒋十六");
        Ui.press(picker.findViewById(R.id.determine_tv));

        Ui.waitToast("转发成功");
        for (String colleague : new String[]{"10031", "10032"}) {
            List<Message> stored = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, colleague, -1, 10);
            assertEquals(1, stored.size());
            assertEquals(Message.MessageDirection.SEND, stored.get(0).getMessageDirection());
            assertEquals("报销单下周一截止", ((TextMessage) stored.get(0).getContent()).getContent());
        }
        assertTrue(picker.isFinishing());
    }

    @Test
    public void releasingALongPressedLinkOpensNothing() throws Exception {
        server.login();
        Im.connect(server);
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "10025", "10025", TextMessage.obtain("http://oa.melnono.com/notice.html"));
        ConversationActivity chat = Im.openChat(Conversation.ConversationType.PRIVATE, "10025", "陈十七");
        View list = chat.findViewById(R.id.rc_list);
        OaServerRule.waitFor(() -> Ui.find(list, "http://oa.melnono.com/notice.html") != null);

        TextView bubble = (TextView) Ui.find(list, "http://oa.melnono.com/notice.html");
        float x = bubble.getTotalPaddingLeft() + 4, y = bubble.getTotalPaddingTop() + 4;
        long t = SystemClock.uptimeMillis();
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Ui.waitPopup("转发");
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y, 0));

        assertNull(shadowOf(chat).peekNextStartedActivity());
    }

    @Test
    public void aFavouriteTheServerRefusesIsNotReportedAsSaved() throws Exception {
        server.answer("ehr/expressionTheme/addDefault.json", "{\"code\":1,\"msg\":\"收藏的表情已满\"}");
        server.login();
        Im.connect(server);
        GIFMessage gif = GIFMessage.obtain(null);
        gif.setRemoteUri(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.oa_server_url) + "/file/smile.gif"));
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "10026", "10026", gif);
        ConversationActivity chat = Im.openChat(Conversation.ConversationType.PRIVATE, "10026", "沈十八");
        View list = chat.findViewById(R.id.rc_list);
        OaServerRule.waitFor(() -> Ui.findByType(list, FrameLayout.class) != null);

        Ui.findByType(list, FrameLayout.class).performLongClick();
        Ui.press(Ui.find(Ui.waitPopup("收藏"), "收藏"));

        Ui.waitToast("收藏的表情已满");
        assertFalse(ShadowToast.showedToast("收藏成功"));
    }
}
