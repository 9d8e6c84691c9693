/*
 * Walks from the contacts screen through the organisation screens to a person's card. The fake
 * server answers one department, an empty follow list and one staff member. Robolectric records
 * started intents instead of opening screens, so each step takes the intent with Ui.next and
 * starts it with Ui.start before pressing on.
 */
package com.melnono.oa.ui.home.contacts.neworaganazition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.home.MailListActivity;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.contacts.organizationstructure.OrganizationStructureActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The contacts (通讯录, from the Me tab and the home page): browsing the organisation down to a person. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    @Test
    public void theOrganisationIsBrowsedDownToAPersonsCard() throws Exception {
        // Department id 7 is what the staff list request must name as its nodeId once 研发中心 is
        // pressed.
        server.answer("ehr/organization/newChildren.json", "{\"code\":0,\"data\":[{\"id\":7,\"name\":\"研发中心\",\"totalStaffCount\":1,\"directStaffCount\":1}]}");
        server.answer("ehr/follow/list.json", "{\"code\":0,\"data\":[]}");
        server.answer("ehr/staff/list.json", "{\"code\":0,\"data\":[{\"userId\":10002,\"name\":\"李四\",\"staffNo\":\"A0002\"}],"
                + "\"pageDto\":{\"pageNum\":1,\"pageSize\":20,\"count\":1,\"curPageCount\":1}}");
        server.login();
        MailListActivity contacts = Ui.start(MailListActivity.class);

        Ui.press(contacts, "组织架构");
        NewOraganazitionActivity organisation = Ui.start(Ui.next(contacts));
        Ui.press(organisation, "按组织架构选择");
        OrganizationStructureActivity department = Ui.start(Ui.next(organisation));
        Ui.press(department, "研发中心");
        // Waits until a staff list request for department 7 has been sent, so 李四 is pressed in
        // that department's list. A failed read of the requests counts as not yet.
        OaServerRule.waitFor(() -> {
            try {
                return Ui.bodies(server, "ehr/staff/list.json").stream().anyMatch(b -> b.contains("\"nodeId\":7"));
            } catch (Exception e) {
                return false;
            }
        });
        Ui.press(department, "李四");

        Intent card = Ui.next(department);
        assertEquals(PersonInfoActivity.class.getName(), card.getComponent().getClassName());
        // The card receives the pressed person as a FollowDataItem whose userId is the answered
        // 10002.
        assertEquals(Long.valueOf(10002L), ((FollowDataResponse.FollowDataItem) card.getSerializableExtra("personInfo")).userId);
    }
}
