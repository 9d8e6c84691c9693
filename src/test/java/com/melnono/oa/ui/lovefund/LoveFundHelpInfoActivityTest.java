/*
 * Checks that LoveFundHelpInfoActivity shows the fund totals and the help records grouped by
 * month. The config answer supplies the total and the people count. The help-log answer supplies
 * one month holding one record. Both are registered before the activity is built.
 */
package com.melnono.oa.ui.lovefund;

import static org.junit.Assert.assertNotNull;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.Screens;
import com.melnono.oa.Ui;
import com.melnono.oa.ui.lovefund.ui.LoveFundHelpInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Who the love fund helped: totals and the help records by month. */
@RunWith(RobolectricTestRunner.class)
public class LoveFundHelpInfoActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    @Test
    public void theHelpRecordsAreListedByMonth() throws Exception {
        server.login();
        server.answer("neixun/api/front/donation/get_config_info.json",
                "{\"status\":200,\"msg\":\"ok\",\"data\":{\"donation_pay\":\"25000\",\"donation_people_count\":\"88\"}}");
        // Unlike the config call, this endpoint's answer uses code rather than status.
        server.answer("neixun/api/front/donation/get_help_log.json", "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"time\":\"2024年5月\","
                + "\"list\":[{\"id\":1,\"name\":\"王五\",\"department\":\"华北分校\",\"assisted_person\":\"本人\","
                + "\"assisted_type\":\"大病救助\",\"assisted_money\":\"5000\"}]}]}");
        LoveFundHelpInfoActivity help = Robolectric.buildActivity(LoveFundHelpInfoActivity.class).setup().get();

        // Waits on the month header, then checks the record's name, the amount with 元 appended by
        // the screen, and donation_pay 25000 shown as 25,000.
        Ui.waitForText(help, "2024年5月");
        assertNotNull(Screens.withText(help, "王五"));
        assertNotNull(Screens.withText(help, "5000元"));
        assertNotNull(Screens.withText(help, "25,000"));
    }
}
