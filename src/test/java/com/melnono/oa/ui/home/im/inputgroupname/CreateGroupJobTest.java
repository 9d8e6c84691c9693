/*
 * Covers naming a new group once its members are chosen. The activity is started with an ArrayList
 * of IMFriendEntity under the extra "value" and posts the name and member ids to create.m. On
 * success it opens the group chat with the returned groupId and finishes itself. A one-character
 * name hides the confirm action, and a refusal code shows the server's msg in a dialog.
 */
package com.melnono.oa.ui.home.im.inputgroupname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.ui.home.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Creating a group chat: after the members are picked (NewSelectStaffActivity) the group is named. */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    /**
     * Builds two picked members; their numeric ids, 10002 and 10003, are what the create request
     * is expected to contain.
     */
    private IMInputGroupNameActivity openWithMembers() {
        ArrayList<IMFriendEntity> members = new ArrayList<>();
        members.add(new IMFriendEntity(10002L, "A0002", "李四", "", ""));
        members.add(new IMFriendEntity(10003L, "A0003", "王五", "", ""));
        // as NewSelectStaffActivity starts it for up to 50 members
        return Ui.start(Ui.intent(IMInputGroupNameActivity.class).putExtra("value", members));
    }

    @Test
    public void aNamedGroupIsCreatedWithThePickedMembersAndItsChatOpens() throws Exception {
        server.answer("im/group/create.m", "{\"code\":0,\"data\":{\"groupId\":501,\"portrait\":\"http://127.0.0.1/p.png\"}}");
        server.login();
        IMInputGroupNameActivity naming = openWithMembers();

        ((EditText) naming.findViewById(R.id.group_name_et)).setText("项目组");
        Ui.press(naming, "确定");

        Intent chat = Ui.next(naming);
        // The chat URI takes its targetId from the answer's groupId 501, its last path segment
        // from the group type, and its title from the typed name.
        assertEquals("501", chat.getData().getQueryParameter("targetId"));
        assertEquals("group", chat.getData().getLastPathSegment());
        assertEquals("项目组", chat.getData().getQueryParameter("title"));
        String request = Ui.body(server, "im/group/create.m");
        assertTrue(request, request.contains("项目组") && request.contains("10002") && request.contains("10003"));
        // After opening the chat the naming screen finishes, so going back skips it.
        assertTrue(naming.isFinishing());
    }

    @Test
    public void aOneCharacterNameCannotBeConfirmed() throws Exception {
        server.login();
        IMInputGroupNameActivity naming = openWithMembers();

        ((EditText) naming.findViewById(R.id.group_name_et)).setText("组");
        // Gives the screen time to react to the changed text before the window is searched.
        Ui.settle(100);

        // With a one-character name the 确定 label is found nowhere in the window, so it cannot be
        // pressed.
        assertNull(Ui.find(naming.getWindow().getDecorView(), "确定"));
    }

    @Test
    public void theServersRefusalIsShown() throws Exception {
        // Code 1001 comes with a msg, and that msg is the text the dialog is expected to show.
        server.answer("im/group/create.m", "{\"code\":1001,\"msg\":\"群成员不能少于3人\"}");
        server.login();
        IMInputGroupNameActivity naming = openWithMembers();

        ((EditText) naming.findViewById(R.id.group_name_et)).setText("项目组");
        Ui.press(naming, "确定");

        Ui.waitDialog("群成员不能少于3人");
    }
}
