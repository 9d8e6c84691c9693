/*
 * Follows contacts > 公众号 into the service account list filled from getImOfficialAccount.json. It
 * then checks that tapping an account starts a chat whose URI ends in app_public_service and
 * carries the account's code as targetId and its name as title. The code, not the numeric id 3, is
 * what the chat targets.
 */
package com.melnono.oa.ui.home.im.imstafflist;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.ui.home.MailListActivity;
import com.melnono.oa.ui.home.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service accounts (contacts > 公众号): the server's accounts, each opening its chat. */
@RunWith(RobolectricTestRunner.class)
public class MyImPublicServicesJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    @Test
    public void anAccountIsListedAndOpensItsChat() throws Exception {
        server.answer("ehr/IM/getImOfficialAccount.json", "{\"code\":0,\"data\":[{\"code\":\"1234567\",\"name\":\"人力服务\",\"id\":3,\"des\":\"人事问题找我\"}]}");
        server.login();
        MailListActivity contacts = Ui.start(MailListActivity.class);

        Ui.press(contacts, "公众号");
        // Ui.next captures the intent the contacts screen started, and Ui.start builds the list
        // activity from it as the app would.
        MyImPublicServicesActivity accounts = Ui.start(Ui.next(contacts));
        Ui.press(accounts, "人力服务");

        Intent chat = Ui.next(accounts);
        assertEquals("app_public_service", chat.getData().getLastPathSegment());
        assertEquals("1234567", chat.getData().getQueryParameter("targetId"));
        assertEquals("人力服务", chat.getData().getQueryParameter("title"));
    }
}
