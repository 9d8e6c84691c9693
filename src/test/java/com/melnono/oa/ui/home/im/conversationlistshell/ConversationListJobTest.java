/*
 * Robolectric tests of the messages tab on HomeActivity. They cover the conversation list and its
 * unread badge, the special OA account, the newest-mail entry, and the colleague search that opens
 * a contact card. Each test logs in, connects the IM client where chats are involved, opens the
 * tab by pressing home_rb_news, and then inserts messages or registers server answers. Rows are
 * clicked through Im.clickRow and the started intents are checked. Answers are registered before
 * login and before the screens that request them.
 */
package com.melnono.oa.ui.home.im.conversationlistshell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.im.Im;
import com.melnono.oa.ui.home.im.conversation.ConversationActivity;
import com.melnono.oa.ui.home.im.messagemerge.MessageMergeActivity;
import com.melnono.oa.ui.view.badgeview.QBadgeView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/** The messages tab: the conversation list. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListJobTest {

    /**
     * Not annotated as a rule itself; it takes effect only as the outer link of the chain below.
     */
    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    @Test
    public void anIncomingMessageIsListedAndOpensItsChat() throws Exception {
        server.login();
        Im.connect(server);
        HomeActivity home = Ui.start(HomeActivity.class);
        Ui.press(home.findViewById(R.id.home_rb_news)); // tab 消息

        // Inserted after the tab is showing, so the list and badge must update live rather than on
        // first load.
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "10002", "10002",
                TextMessage.obtain("下午三点开会"));

        QBadgeView badge = Ui.findByType(home.getWindow().getDecorView(), QBadgeView.class);
        // The badge must be nonzero and equal to the client's unread total over group, private,
        // system and public-service conversations.
        OaServerRule.waitFor(() -> badge.getBadgeNumber() > 0 && badge.getBadgeNumber() == RongIMClient.getInstance().getUnreadCount(
                Conversation.ConversationType.GROUP, Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.SYSTEM, Conversation.ConversationType.APP_PUBLIC_SERVICE));
        ListView list = Im.list(home.findViewById(R.id.conversationlist));
        Im.clickRow(list, "下午三点开会");
        Intent chat = Ui.next(home);
        // The chat intent is implicit, so the target is checked through the package manager rather
        // than a component.
        assertEquals(ConversationActivity.class.getName(),
                home.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        // The conversation is addressed by the intent's URI: targetId is a query parameter and the
        // type is the last path segment.
        assertEquals("10002", chat.getData().getQueryParameter("targetId"));
        assertEquals("private", chat.getData().getLastPathSegment());
    }

    @Test
    public void theOaAccountOpensTheMergedNoticesInsteadOfAChat() throws Exception {
        server.login();
        Im.connect(server);
        HomeActivity home = Ui.start(HomeActivity.class);
        Ui.press(home.findViewById(R.id.home_rb_news));

        // A private conversation from the target id "OA" is routed differently from ordinary
        // chats.
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "OA", "OA",
                TextMessage.obtain("您有一条新的审批"));
        Im.clickRow(Im.list(home.findViewById(R.id.conversationlist)), "您有一条新的审批");

        // Instead of a chat, the row starts MessageMergeActivity with target_fragment "news".
        Intent next = Ui.next(home);
        assertEquals(MessageMergeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("news", next.getStringExtra("target_fragment"));
        // A one-element array lets the callback write a value; -1 marks that the callback has not
        // run yet.
        final int[] unread = {-1};
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, "OA", new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                unread[0] = conversation.getUnreadMessageCount();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // Opening the merged notices must clear the OA conversation's unread count to 0.
        OaServerRule.waitFor(() -> unread[0] == 0);
    }

    @Test
    public void theStartsUserSeesTheirNewestMailOnTheMessagesTab() throws Exception {
        // no answers of the test's own: the start's data (src/test/resources/oa-data) answers
        server.login();
        HomeActivity home = Ui.start(HomeActivity.class);
        Ui.press(home.findViewById(R.id.home_rb_news)); // tab 消息

        // The newest-mail entry shows its subject once the mail request has been answered.
        Ui.waitText(home, "本周例会改到周四上午");
        String sent = Ui.body(server, "ehr/email/getNewestEmail.json");
        // The request must carry the logged-in account's name; the body is the failure message, so
        // a mismatch shows what was sent.
        assertTrue(sent, sent.contains("zhangsan"));
    }

    @Test
    public void theSearchFindsAColleagueByNameAndOpensTheirCard() throws Exception {
        // One colleague with a department node, whose name should appear in the results with the
        // person.
        server.answer("ehr/staff/list.json", "{\"code\":0,\"data\":[{\"userId\":20417,\"name\":\"欧阳静\",\"staffNo\":\"B2417\","
                + "\"node\":{\"id\":52,\"name\":\"财务共享中心\"}}],\"pageDto\":{\"pageNum\":1,\"pageSize\":20,\"count\":1,\"curPageCount\":1}}");
        Ui.answerHome(server);
        server.login();
        HomeActivity home = Ui.start(HomeActivity.class);
        Ui.press(home.findViewById(R.id.home_rb_news)); // tab 消息

        Ui.press(home.findViewById(R.id.home_page_search_iv));
        // The search icon starts ContactResearchActivity, and Ui.waitStarted returns that intent
        // to be started here.
        Intent toSearch = Ui.waitStarted(home, ContactResearchActivity.class);
        ContactResearchActivity search = Ui.start(toSearch);
        Ui.waitText(search, "通讯录");
        EditText text = search.findViewById(R.id.contact_research_edittext);
        // Whitespace-only text must send no staff request once pending work has settled.
        text.setText("   ");
        server.settle();
        assertNull(Ui.body(server, "ehr/staff/list.json"));

        text.setText("欧阳");
        String sent = server.waitForRequest("ehr/staff/list.json");
        // A real keyword is sent as the JSON query field with the text unchanged.
        assertTrue(sent, sent.contains("\"query\":\"欧阳\""));
        Ui.waitText(search, "财务共享中心");
        Ui.press(search, "欧阳静");

        // The contact card gets the picked person as a serialized FollowDataItem, whose userId
        // must be 20417.
        Intent card = Ui.waitStarted(search, PersonInfoActivity.class);
        assertEquals(Long.valueOf(20417L), ((FollowDataResponse.FollowDataItem) card.getSerializableExtra("personInfo")).userId);
    }
}
