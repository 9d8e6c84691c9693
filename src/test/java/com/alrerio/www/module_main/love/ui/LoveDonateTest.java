package com.alrerio.www.module_main.love.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alrerio.www.module_main.NeiXunEntry;
import com.alrerio.www.module_main.R;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.Screens;
import com.melnono.oa.ShownDialogs;
import com.melnono.oa.Ui;
import com.wb.baselib.view.TopBarView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** Donating to a love-fund project: the projects, a project's page, choosing an amount, confirming. */
@RunWith(RobolectricTestRunner.class)
public class LoveDonateTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    private List<String> donations() throws Exception {
        return server.requests().stream().filter(r -> r.contains("/api/front/donation/donation\"")).collect(Collectors.toList());
    }

    private LoveImportActivity amountScreen() throws Exception {
        return amountScreen(0);
    }

    /** The amount screen with a 650 limit; typeShow 0 is single only, 2 has the single and monthly tabs. */
    private LoveImportActivity amountScreen(int typeShow) throws Exception {
        server.answer("neixun/api/front/donation/donation.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"id\":5001,\"total_money\":\"350\"}}");
        Intent amount = new Intent(RuntimeEnvironment.getApplication(), LoveImportActivity.class)
                .putExtra("type_limit", "limit").putExtra("limitAmount", 650.0).putExtra("type_show", typeShow)
                .putExtra("max_contribute_count", "12").putExtra("title", "山区助学").putExtra("donateid", "77");
        return Robolectric.buildActivity(LoveImportActivity.class, NeiXunEntry.enter(server, amount, "1")).setup().get();
    }

    @Test
    public void aProjectFromTheListOpensItsPageAndDonatingAsksForTheAmountLeft() throws Exception {
        server.answer("neixun/api/front/donation/list.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"total\":1,"
                + "\"list\":[{\"id\":\"77\",\"title\":\"山区助学\",\"image\":\"\",\"subPersonCount\":\"36\",\"status\":\"1\"}]}}");
        server.answer("neixun/api/front/donation/detail.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"total_money\":\"350\","
                + "\"person_count\":\"36\",\"target_amount\":\"1000\",\"donation_finish\":0,\"donation_progress\":35,"
                + "\"info\":{\"title\":\"山区助学\",\"image\":\"" + RuntimeEnvironment.getApplication().getString(com.melnono.oa.R.string.oa_server_url) + "/file/p.jpg\",\"status\":1,\"time_status\":2,\"description\":\"<p>为山区孩子</p>\","
                + "\"mode\":\"single\",\"max_contribute_count\":\"12\"},\"me\":{},\"user_list\":[],\"user_rank_list\":[]}}");
        server.answer("neixun/api/front/donation/donation.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"total_money\":\"350\"}}");
        Intent list = new Intent(RuntimeEnvironment.getApplication(), LoveFundDonateActivity.class).putExtra("donation_type", 1);
        LoveFundDonateActivity projects = Robolectric.buildActivity(LoveFundDonateActivity.class,
                NeiXunEntry.enter(server, list, "1")).setup().get();

        Ui.tapText(projects, "山区助学");
        Intent page = shadowOf(projects).getNextStartedActivity();
        assertEquals(LoveDonateInfonewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(server.request("neixun/api/front/donation/list").contains("donation_type=1"));

        LoveDonateInfonewActivity project = Robolectric.buildActivity(LoveDonateInfonewActivity.class, page).setup().get();
        Ui.waitForText(project, "山区助学");
        assertNotNull(Screens.withText(project, "1000"));
        project.findViewById(R.id.image_idonation).performClick();

        Intent amount = com.melnono.oa.ui.home.Ui.next(project);
        assertEquals(LoveImportActivity.class.getName(), amount.getComponent().getClassName());
        assertEquals(650.0, amount.getDoubleExtra("limitAmount", 0), 0.001);
        String check = donations().get(0);
        assertTrue(check, check.contains("id=77") && check.contains("op=check") && check.contains("amount=0"));
    }

    @Test
    public void chooseAnAmountConfirmAndTheDonationIsMade() throws Exception {
        LoveImportActivity donate = amountScreen();

        donate.findViewById(R.id.tv_hundred).performClick();
        donate.findViewById(R.id.image_idonation).performClick();
        OaServerRule.waitFor(() -> ShownDialogs.withId(R.id.tvConfirm) != null);
        ShownDialogs.withId(R.id.tvConfirm).performClick();

        OaServerRule.waitFor(donate::isFinishing);
        List<String> sent = donations();
        assertEquals(2, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("amount=100") && sent.get(0).contains("op=check"));
        assertTrue(sent.get(1), sent.get(1).contains("amount=100") && sent.get(1).contains("op=&"));
    }

    @Test
    public void afterADonationTheProjectPageShowsItsCertificate() throws Exception {
        server.answer("neixun/api/front/donation/detail.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"total_money\":\"800\","
                + "\"person_count\":\"9\",\"target_amount\":\"2000\",\"donation_finish\":0,\"donation_progress\":40,"
                + "\"info\":{\"title\":\"敬老助餐\",\"image\":\"" + RuntimeEnvironment.getApplication().getString(com.melnono.oa.R.string.oa_server_url) + "/file/meal.jpg\",\"status\":1,\"time_status\":2,\"description\":\"<p>为社区老人</p>\","
                + "\"mode\":\"single\",\"max_contribute_count\":\"6\"},\"me\":{},\"user_list\":[],\"user_rank_list\":[]}}");
        server.answer("neixun/api/front/donation/donation.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"id\":6023,\"total_money\":\"800\"}}");
        server.answer("neixun/api/front/donation/certificate_info.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"donation_name\":\"敬老助餐\","
                + "\"username\":\"李晓梅\",\"money\":\"260\",\"created_at\":\"2024-06-03 15:20\",\"avatar\":\"\",\"staff_no\":\"A0001\"}}");
        Intent page = new Intent(RuntimeEnvironment.getApplication(), LoveDonateInfonewActivity.class).putExtra("DONATEID", "91");
        LoveDonateInfonewActivity project = Robolectric.buildActivity(LoveDonateInfonewActivity.class,
                NeiXunEntry.enter(server, page, "1")).setup().get();
        Ui.waitForText(project, "敬老助餐");
        project.findViewById(R.id.image_idonation).performClick();
        LoveImportActivity donate = Robolectric.buildActivity(LoveImportActivity.class,
                com.melnono.oa.ui.home.Ui.next(project)).setup().get();

        ((EditText) donate.findViewById(R.id.et_other)).setText("260");
        donate.findViewById(R.id.image_idonation).performClick();
        OaServerRule.waitFor(() -> ShownDialogs.withId(R.id.tvConfirm) != null);
        ShownDialogs.withId(R.id.tvConfirm).performClick();

        OaServerRule.waitFor(() -> ShownDialogs.withText("亲爱的李晓梅") != null);
        assertTrue(donate.isFinishing());
        assertTrue(server.request("neixun/api/front/donation/certificate_info").contains("id=6023"));
        String info = ShownDialogs.texts().stream().filter(t -> t.startsWith("已收到")).findFirst().orElse("");
        assertTrue(info, info.contains("「敬老助餐」") && info.contains("260 元"));
        assertNotNull(project.getSupportFragmentManager().findFragmentByTag("DownloadCertificateFragment"));
    }

    @Test
    public void aPresetLeftForTheEmptyFieldIsNotDonated() throws Exception {
        LoveImportActivity donate = amountScreen();

        donate.findViewById(R.id.tv_hundred).performClick();
        donate.findViewById(R.id.et_other).requestFocus();
        donate.findViewById(R.id.image_idonation).performClick();

        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertTrue(donations().isEmpty());
    }

    @Test
    public void sharingBeforeTheProjectHasLoadedClosesTheShareSheet() throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), LoveDonateInfonewActivity.class).putExtra("DONATEID", "91");
        LoveDonateInfonewActivity project = Robolectric.buildActivity(LoveDonateInfonewActivity.class,
                NeiXunEntry.enter(server, page, "1")).setup().get();

        ((TopBarView) project.findViewById(R.id.course_tb)).getRightCustomView().performClick();
        ShownDialogs.withId(R.id.mTvWeChat).performClick();

        assertNull(ShownDialogs.withId(R.id.mTvWeChat));
    }

    @Test
    public void anAmountChosenOnTheSingleTabIsGivenMonthlyForTwoMonths() throws Exception {
        LoveImportActivity donate = amountScreen(2);

        donate.findViewById(R.id.tv_fifty).performClick();
        donate.findViewById(R.id.ll_monthly_donation).performClick();
        donate.findViewById(R.id.image_idonation).performClick();

        server.waitForRequest("neixun/api/front/donation/donation");
        String check = donations().get(0);
        assertTrue(check, check.contains("amount=50") && check.contains("contribute_type=month") && check.contains("contribute_count=2"));
    }

    @Test
    public void anAmountTypedOnTheMonthlyTabIsGivenOnceOnTheSingleTab() throws Exception {
        LoveImportActivity donate = amountScreen(2);

        // two months of 400 are over the 650 left, one is not
        donate.findViewById(R.id.ll_monthly_donation).performClick();
        ((EditText) donate.findViewById(R.id.et_other)).setText("400");
        donate.findViewById(R.id.ll_single_donor).performClick();
        donate.findViewById(R.id.image_idonation).performClick();

        server.waitForRequest("neixun/api/front/donation/donation");
        String check = donations().get(0);
        assertTrue(check, check.contains("amount=400") && check.contains("contribute_type=single"));
    }

    @Test
    public void moreThanTheProjectStillNeedsIsRefused() throws Exception {
        LoveImportActivity donate = amountScreen();

        ((EditText) donate.findViewById(R.id.et_other)).setText("1000");
        donate.findViewById(R.id.image_idonation).performClick();

        assertEquals("本次捐赠金额不超650元", ShadowToast.getTextOfLatestToast());
        assertTrue(donations().isEmpty());
    }
}
