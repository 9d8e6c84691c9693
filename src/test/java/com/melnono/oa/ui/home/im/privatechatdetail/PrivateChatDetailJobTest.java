/*
 * Tests the private chat settings screen, which is opened with the conversation type and a
 * TargetId extra. staff/detail.json supplies the other person's name. The top and notification
 * switches are toggled directly, and the outcome is read back from RongIMClient's stored
 * conversation and notification status. Clearing the history needs the dialog's OK before the
 * local messages go. Each RongIMClient callback result is caught by filling a one-element array,
 * which is then polled with OaServerRule.waitFor.
 */
package com.melnono.oa.ui.home.im.privatechatdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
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

/** The settings of a private chat (title bar of the chat): pin, mute, clear the history. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatDetailJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    /**
     * The extra keys match what the settings screen is started with: conversationType as the enum,
     * and TargetId with a capital T.
     */
    private PrivateChatDetailActivity open(String targetId) {
        // as ConversationActivity.enterSettingActivity starts it
        Intent intent = Ui.intent(PrivateChatDetailActivity.class)
                .putExtra("conversationType", Conversation.ConversationType.PRIVATE)
                .putExtra("TargetId", targetId);
        return Ui.start(intent);
    }

    /**
     * Fetches the stored conversation through the callback API. onError leaves the slot empty, so
     * a failed lookup never satisfies the wait.
     */
    private static Conversation conversation(String targetId) {
        // A one-element array lets the anonymous callback hand its result back, since captured
        // locals must be effectively final.
        final Conversation[] out = new Conversation[1];
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                out[0] = conversation;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        OaServerRule.waitFor(() -> out[0] != null);
        return out[0];
    }

    @Test
    public void theChatIsPinnedAndMutedFromItsSettings() throws Exception {
        server.login();
        Im.connect(server);
        // The staff answer only has to be in place before the settings screen opens and requests
        // it.
        server.answer("ehr/staff/detail.json", "{\"code\":0,\"data\":{\"userId\":10005,\"name\":\"钱七\",\"staffNo\":\"A0005\"}}");
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "10005", "10005", TextMessage.obtain("在吗"));

        PrivateChatDetailActivity settings = open("10005");
        Ui.waitText(settings, "钱七");
        ((CompoundButton) settings.findViewById(R.id.sw_freind_top)).setChecked(true);
        ((CompoundButton) settings.findViewById(R.id.sw_friend_notfaction)).setChecked(true);

        // Both switch changes are confirmed by the same toast; the test waits for it once, then
        // checks each effect in the client's store.
        Ui.waitToast("设置成功");
        // conversation() runs again on every poll, so a fresh top flag is read each time.
        OaServerRule.waitFor(() -> conversation("10005").isTop());
        final Conversation.ConversationNotificationStatus[] status = new Conversation.ConversationNotificationStatus[1];
        RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, "10005",
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus s) {
                        status[0] = s;
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        // Muting is expected to show up as DO_NOT_DISTURB in the client, polled the same way as
        // the top flag.
        OaServerRule.waitFor(() -> status[0] == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
        assertTrue(Ui.body(server, "ehr/staff/detail.json").contains("10005"));
    }

    @Test
    public void clearingTheHistoryAsksFirstThenEmptiesTheChat() throws Exception {
        server.login();
        Im.connect(server);
        server.answer("ehr/staff/detail.json", "{\"code\":0,\"data\":{\"userId\":10006,\"name\":\"孙八\",\"staffNo\":\"A0006\"}}");
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "10006", "10006", TextMessage.obtain("周报发你了"));

        PrivateChatDetailActivity settings = open("10006");
        Ui.press(settings.findViewById(R.id.clean_friend));
        // Pressing clean only opens the dialog, so the one inserted message is still stored before
        // OK is pressed.
        assertEquals(1, RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "10006", -1, 10).size());
        // The dialog is found by the clean_private_chat_history string and confirmed with
        // popup_dialog_button_ok.
        Ui.press(Ui.waitDialog(settings.getString(R.string.clean_private_chat_history)).getWindow().getDecorView().findViewById(R.id.popup_dialog_button_ok));

        OaServerRule.waitFor(() -> RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "10006", -1, 10).isEmpty());
    }

    @Test
    public void aChatWithNoMessagesYetIsPinnedFromItsSettings() throws Exception {
        server.login();
        Im.connect(server);
        server.answer("ehr/staff/detail.json", "{\"code\":0,\"data\":{\"userId\":10007,\"name\":\"周九\",\"staffNo\":\"A0007\"}}");

        // No message was inserted for 10007, so pinning has to work for a chat that holds no
        // history yet.
        PrivateChatDetailActivity settings = open("10007");
        Ui.waitText(settings, "周九");
        ((CompoundButton) settings.findViewById(R.id.sw_freind_top)).setChecked(true);

        OaServerRule.waitFor(() -> conversation("10007").isTop());
    }
}
