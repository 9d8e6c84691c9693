/*
 * Opens a person's card with only a user id, lets the fake server answer the details, and checks
 * dialling, chat, following and the subordinates list. answerPerson sets the detail answer with a
 * given mobile number and also answers the relation check. Outgoing actions are read as the
 * intents the card started.
 */
package com.melnono.oa.ui.home.contacts.personinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.im.imstafflist.IMStaffListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A person's card: details from the server, call, chat, follow. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    private PersonInfoActivity open(long userId) {
        // Only the user id is set here; the test expects the card to request the rest from
        // ehr/staff/detail.json with that id.
        FollowDataResponse.FollowDataItem person = new FollowDataResponse.FollowDataItem();
        person.userId = userId;
        return Ui.start(Ui.intent(PersonInfoActivity.class).putExtra("personInfo", person));
    }

    private void answerPerson(String mobile) throws Exception {
        server.answer("ehr/staff/detail.json", "{\"code\":0,\"data\":{\"userId\":10007,\"name\":\"周九\",\"staffNo\":\"A0007\","
                + "\"mobile\":\"" + mobile + "\",\"workEmail\":\"zhoujiu@example.com\",\"followed\":0}}");
        server.answer("im/user/friends/checkRelation.m", "{\"code\":0,\"data\":1}");
    }

    @Test
    public void theCardShowsThePersonAndOffersCallAndChat() throws Exception {
        answerPerson("13800000000");
        server.login();
        PersonInfoActivity card = open(10007L);

        Ui.waitText(card, "周九");
        Ui.waitText(card, "13800000000");
        Ui.press(card.findViewById(R.id.phone_icon_iv));
        Intent dial = Ui.next(card);
        // The dial intent carries the number as a tel: URI, for example tel:13800000000.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());

        Ui.waitText(card, "聊天");
        Ui.press(card.findViewById(R.id.detail_page_add_friend_icon_iv));
        Intent chat = Ui.next(card);
        // The chat opens through a URI whose query holds targetId and title, here 10007 and 周九.
        assertEquals("10007", chat.getData().getQueryParameter("targetId"));
        assertEquals("周九", chat.getData().getQueryParameter("title"));
        assertTrue(Ui.body(server, "ehr/staff/detail.json").contains("10007"));
    }

    @Test
    public void aMaskedNumberCannotBeDialled() throws Exception {
        // A number containing asterisks must start no dial intent.
        answerPerson("138****0000");
        server.login();
        PersonInfoActivity card = open(10007L);
        Ui.waitText(card, "周九");

        Ui.press(card.findViewById(R.id.phone_icon_iv));
        // Gives the press 200 ms of looper time to start something before checking that nothing
        // was started.
        Ui.settle(200);

        assertNull(shadowOf(card).getNextStartedActivity());
    }

    @Test
    public void followingAPersonIsConfirmedByTheServer() throws Exception {
        answerPerson("13800000000");
        server.login();
        PersonInfoActivity card = open(10007L);
        Ui.waitText(card, "+ 关注");

        Ui.press(card, "+ 关注");

        // The label must turn to 已关注, and the follow request body must name user 10007.
        Ui.waitText(card, "已关注");
        assertTrue(Ui.body(server, "ehr/follow/follow.json").contains("10007"));
    }

    @Test
    public void aLeaderWithTwoSubordinatesShowsThemAndOpensTheirList() throws Exception {
        server.answer("ehr/staff/detail.json", "{\"code\":0,\"data\":{\"userId\":10007,\"name\":\"周九\",\"staffNo\":\"A0007\",\"followed\":0,"
                + "\"juniors\":[{\"userId\":10021,\"name\":\"吴十\"},{\"userId\":10022,\"name\":\"郑十一\"}]}}");
        server.login();
        PersonInfoActivity card = open(10007L);

        // Two juniors in the answer give the count 2人 next to their faces.
        Ui.waitText(card, "2人"); // drawn beside the two faces
        // Extra looper time before checking that the second face is shown.
        Ui.settle(200);
        assertTrue(card.findViewById(R.id.person_subordinates_circleview_2).isShown());
        Ui.press(card.findViewById(R.id.inferior_rl)); // 下属
        Intent staff = Ui.waitStarted(card, IMStaffListActivity.class);
        // The staff list receives the card's own person, 10007, not one of the subordinates.
        assertEquals(Long.valueOf(10007L), ((FollowDataResponse.FollowDataItem) staff.getSerializableExtra("personInfo")).userId);
    }
}
