/*
 * Drives the red-and-white gift allowance form in Robolectric against a stubbed server. @Before
 * logs in, stubs the config call, opens the activity and waits until the seniority field shows the
 * stubbed value, so every test starts from a loaded form. The helpers pick a type through the
 * select screen, tap day 15 in the date dialog and link a leave through the related-documents
 * screen. Each test chains these in the order the form validates them, then checks the request
 * bodies the server rule recorded, the toast shown and whether the form finished.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRedAndWhiteGifts;

import static com.melnono.oa.OaServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.work.approvemsg.Approvals;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaSingleAndMultipleSelectActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The red-and-white gift (wedding / funeral) allowance application. */
@RunWith(RobolectricTestRunner.class)
public class RedAndWhiteGiftsTest {

    @Rule
    public OaServerRule server = new OaServerRule();
    @Rule
    public Approvals.OpenScreens screens = new Approvals.OpenScreens();

    private RedAndWhiteGiftsActivity activity;

    @Before
    public void open() throws Exception {
        server.login();
        // seniority in tenths of a year: 2.5 years falls in the 1-3 band (wedding 1000, funeral 800)
        server.answer("redwhite/api/apply/getRedAndWhiteConfig.json", "{\"code\":0,\"seniority\":25,\"contractBeginTime\":\"2021-09-01\","
                + "\"config\":[[\"司龄(年)\",\"0-1\",\"1-3\"],[\"结婚礼金\",\"500\",\"1000\"],[\"抚恤金\",\"300\",\"800\"],[\"区间\",\"0-1\",\"1-3\"]]}");
        // as the work bench entry opens it
        activity = screens.open(RedAndWhiteGiftsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RedAndWhiteGiftsActivity.class));
        // Window focus is delivered by hand here. The wait after it holds every test until the
        // config answer has reached the seniority field.
        activity.onWindowFocusChanged(true);
        waitFor(() -> "2.5".equals(text(R.id.work_time_tv)));
    }

    /**
     * Turns a TextView's text into a String so that equals, isEmpty and endsWith can be used on
     * it.
     */
    private String text(int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    /**
     * Tapping the type field starts the select screen. That intent is opened as its own screen,
     * the option is tapped, and the wait holds until the choice is back in the type field.
     * Choosing a type also refills the amount field from the config band, as the 800 and 1000
     * asserts below show.
     */
    private void chooseType(String type) {
        activity.findViewById(R.id.apply_type_tv).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        NewOaSingleAndMultipleSelectActivity select = screens.open(NewOaSingleAndMultipleSelectActivity.class, pick);
        waitFor(() -> Screens.withText(select, type) != null);
        Approvals.tap(Screens.withText(select, type), R.id.select_rl);
        waitFor(() -> type.equals(text(R.id.apply_type_tv)));
    }

    /** Taps day 15 of the shown month in the date dialog. */
    private void chooseDate() {
        activity.findViewById(R.id.vacation_starttime_tv).performClick();
        waitFor(() -> Approvals.dialog(activity, R.id.calendarView) != null);
        // Every TextView reading 15 is collected. The loop clicks them in tree order but only
        // while the date field is still empty, so the first click that sets a date wins and any
        // later match is left alone.
        List<View> days = new ArrayList<>();
        collectDays(Approvals.dialog(activity, R.id.calendarView).findViewById(R.id.calendarView), days);
        for (View day : days) {
            if (text(R.id.vacation_starttime_tv).isEmpty()) day.performClick();
        }
        // The field must end with -15, which proves the tapped view was a day cell and not some
        // other text reading 15.
        assertTrue(text(R.id.vacation_starttime_tv), text(R.id.vacation_starttime_tv).endsWith("-15"));
    }

    /**
     * Depth-first walk of the view tree. A TextView whose text is exactly 15 is added, and any
     * ViewGroup is descended into, child by child.
     */
    private static void collectDays(View view, List<View> out) {
        if (view instanceof TextView && "15".equals(String.valueOf(((TextView) view).getText()))) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectDays(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Links the funeral leave 4001 through the related-applications screen. */
    private void linkLeave() throws Exception {
        // The stubbed list holds one leave whose content is itself a JSON string, hence the quote
        // helper. Its reason text is what the test later finds on the picker and taps.
        server.answer("redwhite/redAndWhiteGifts/getAllRelatedApplys.json", "{\"code\":0,\"data\":[{\"id\":4001,\"approveTypeId\":10,"
                + "\"content\":" + Approvals.quote("{\"typeEnum\":{\"value\":9,\"desc\":\"丧假\"},\"beginTime\":\"2024-05-06 09:00:00\","
                + "\"endTime\":\"2024-05-08 18:00:00\",\"beginType\":0,\"endType\":1,\"reason\":\"家中老人去世\"}")
                + ",\"createTime\":1714960000000,\"status\":4}]}");
        activity.findViewById(R.id.vacation_type_tv).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        // giftTypeId 2 is what the funeral type passes to the picker. The same value must then
        // appear in the related-applications request body, as checked below.
        assertEquals(2, link.getIntExtra("giftTypeId", 0));
        AssociatedDocumentsSelectActivity documents = screens.open(AssociatedDocumentsSelectActivity.class, link);
        waitFor(() -> Screens.withText(documents, "家中老人去世") != null);
        assertTrue(Approvals.body(server.request("redwhite/redAndWhiteGifts/getAllRelatedApplys.json")).contains("\"giftTypeId\":\"2\""));
        // Tapping the row hands the choice back and finishes the picker, after which the form
        // shows the leave id 4001.
        Approvals.row(Screens.withText(documents, "家中老人去世")).performClick();
        assertTrue(documents.isFinishing());
    }

    private void submit() {
        Screens.withText(activity, "提交").performClick();
        waitFor(() -> true);
    }

    @Test
    public void funeralAllowanceIsAppliedWithItsLeave() throws Exception {
        // The config request carries the user id 10001, the same id the apply body must later send
        // as staffId.
        assertTrue(Approvals.body(server.request("redwhite/api/apply/getRedAndWhiteConfig.json")).contains("10001"));
        assertEquals("2021-09-01", text(R.id.start_time_tv));
        chooseType("抚恤金");
        // Worked case: seniority 25 is 2.5 years, which lies in the 1-3 column. The funeral row in
        // that column gives 800, and the wedding row gives 1000.
        assertEquals("800", text(R.id.money_et));
        chooseDate();

        linkLeave();
        assertEquals("4001", text(R.id.vacation_type_tv));

        submit();
        waitFor(() -> "提交成功".equals(Approvals.toast()));
        String apply = Approvals.body(server.request("redwhite/redAndWhiteGifts/applyGifts.json"));
        // The apply body must carry the funeral type 2, the 800 amount from the config band, the
        // linked leave 4001 and the staff id.
        assertTrue(apply, apply.contains("\"giftTypeId\":\"2\"") && apply.contains("\"amount\":\"800\"")
                && apply.contains("\"applyID\":\"4001\"") && apply.contains("\"staffId\":10001"));
        // On success the form finishes and starts HomeActivity as the next screen.
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void requiredFieldsStopTheSubmit() throws Exception {
        // Each submit stops at the next missing field in order: type, then date, then linked
        // approval. After switching to the wedding type, with still no leave linked, the marriage
        // certificate message is what shows, and the amount changes to the wedding band's 1000.
        submit();
        assertEquals("请选择申请类型", Approvals.toast());
        chooseType("抚恤金");
        submit();
        assertEquals("请选择登记/请假日期", Approvals.toast());
        chooseDate();
        submit();
        assertEquals("请选择关联婚/丧审批单", Approvals.toast());
        chooseType("结婚礼金");
        assertEquals("1000", text(R.id.money_et));
        submit();
        assertEquals("点选结婚礼金请上传结婚证！", Approvals.toast());
        // None of the refused submits may have reached the apply endpoint.
        assertNull(server.request("redwhite/redAndWhiteGifts/applyGifts.json"));
    }

    @Test
    public void refusedApplicationShowsTheServersMessage() throws Exception {
        // A non-zero code must make the form show the server's msg as the toast and stay open
        // rather than finish.
        server.answer("redwhite/redAndWhiteGifts/applyGifts.json", "{\"code\":6001,\"msg\":\"该假期已申请过礼金\"}");
        chooseType("抚恤金");
        chooseDate();
        linkLeave();
        submit();
        waitFor(() -> "该假期已申请过礼金".equals(Approvals.toast()));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aMissingContractStartStillSendsTheRegistrationDate() throws Exception {
        // The form from @Before was opened with the first config answer. So the answer with a
        // blank contract start is stubbed here, and a fresh activity is opened and brought to the
        // same loaded state.
        server.answer("redwhite/api/apply/getRedAndWhiteConfig.json", "{\"code\":0,\"seniority\":25,\"contractBeginTime\":\"\","
                + "\"config\":[[\"司龄(年)\",\"0-1\",\"1-3\"],[\"结婚礼金\",\"500\",\"1000\"],[\"抚恤金\",\"300\",\"800\"],[\"区间\",\"0-1\",\"1-3\"]]}");
        activity = screens.open(RedAndWhiteGiftsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RedAndWhiteGiftsActivity.class));
        activity.onWindowFocusChanged(true);
        waitFor(() -> "2.5".equals(text(R.id.work_time_tv)));
        chooseType("抚恤金");
        chooseDate();
        linkLeave();
        submit();
        waitFor(() -> "提交成功".equals(Approvals.toast()));
        String apply = Approvals.body(server.request("redwhite/redAndWhiteGifts/applyGifts.json"));
        // registerDate must equal the chosen date text converted by TimeUtils.dateToStamp, so a
        // blank contract start does not keep the registration date out of the body.
        assertEquals(apply, TimeUtils.dateToStamp(text(R.id.vacation_starttime_tv)), new JSONObject(apply).getLong("registerDate"));
    }
}
