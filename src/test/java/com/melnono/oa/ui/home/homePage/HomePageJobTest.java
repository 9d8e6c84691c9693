/*
 * Robolectric tests for the home page, each following one flow. The flows are the dashboard counts
 * and a quick entry, searching for a function or a person, the remembered search history, blank
 * search text, and the birthday greeting list. Each test first registers canned JSON answers on
 * the OaServerRule for the paths the screen calls, then logs in, then starts the activity through
 * Ui. It then drives the views and asserts on the next started screen or on the request bodies the
 * rule recorded. Answers must be registered before login and before the screen starts, because the
 * screen requests its data as soon as it opens.
 */
package com.melnono.oa.ui.home.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.work.vacation.VacationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home page tab: pending counts, quick entries, search, the birthday list. */
@RunWith(RobolectricTestRunner.class)
public class HomePageJobTest {

    /**
     * Not annotated as a rule itself; it takes effect only as the outer link of the chain below,
     * so it is set up before the failure dump and torn down after it.
     */
    public OaServerRule server = new OaServerRule();
    /**
     * Ui.dumpOnFailure receives this same server, so on a failing test it can report what that
     * server saw.
     */
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    @Test
    public void theDashboardShowsThePendingApprovalsAndOpensAQuickEntry() throws Exception {
        // Only this map carries nonzero figures, 1 under key "0" and 3 under key "2"; every other
        // count endpoint below answers zeros. The wait further down expects exactly "3" on the
        // pending counter and "1" on the applied counter.
        server.answer("ehr/apply/statistic.json",
                "{\"code\":0,\"data\":{\"amount\":{\"0\":1,\"1\":0,\"2\":3,\"3\":0,\"4\":0,\"5\":0},\"view\":{}}}");
        server.answer("reimburse/wfl/countTask.m", "{\"code\":0,\"data\":{\"approvingNum\":0,\"submittingNum\":0}}");
        server.answer("newoa/apply/numInMobile.m", "{\"code\":0,\"data\":{\"todoNum\":0,\"submitedNum\":0,\"carbonCopyNum\":0,\"agentNum\":0}}");
        server.answer("newehr/mobile/apply/myApplyCount.json", "{\"code\":0,\"data\":{\"waittingCount\":0,\"origiantorCount\":0,"
                + "\"copyCount\":0,\"agentCount\":0,\"transmitCount\":0}}");
        server.answer("material/apply/num.m", "{\"code\":0,\"data\":{\"todoCount\":0,\"submitedCount\":0}}");
        // One quick-entry group whose 请假 item has appId 3 and an empty url; pressing it must lead
        // to VacationActivity.
        server.answer("ehr/application/fastList.json", "{\"code\":0,\"data\":[{\"numId\":1,\"head\":\"快捷入口\","
                + "\"applicationDtoList\":[{\"id\":11,\"appId\":3,\"title\":\"请假\",\"url\":\"\"},{\"id\":12,\"appId\":2,\"title\":\"外出\",\"url\":\"\"}]}]}");
        Ui.answerHome(server);
        server.login();

        HomeActivity home = Ui.start(HomeActivity.class);

        TextView pending = home.findViewById(R.id.num1); // 待审批
        TextView applied = home.findViewById(R.id.num4); // 我发起的
        // The counts arrive asynchronously, so this polls until both views show the expected
        // numbers rather than reading them once.
        OaServerRule.waitFor(() -> "3".equals(pending.getText().toString()) && "1".equals(applied.getText().toString()));
        Ui.press(home, "请假");
        // Ui.nextScreen gives the class name of the activity the home screen started, which proves
        // the quick entry opened the leave form.
        assertEquals(VacationActivity.class.getName(), Ui.nextScreen(home));
    }

    @Test
    public void searchingAFunctionByNameListsItAndOpensIt() throws Exception {
        // The function search answers with a single app titled 请假, the same appId 3 as the quick
        // entry.
        server.answer("ehr/application/getByName.json", "{\"code\":0,\"data\":[{\"id\":3,\"appId\":3,\"title\":\"请假\",\"url\":\"\"}]}");
        Ui.answerHome(server);
        server.login();
        HomePageSearchActivity search = Ui.start(HomePageSearchActivity.class);

        Ui.press(search, "功能");
        Intent next = Ui.next(search);
        // The 功能 entry hands status 2 to the research screen; the person-search tests below start
        // it with 0 and 1 instead.
        assertEquals(2, next.getIntExtra("status", -1));
        // Only text is set and no editor action is sent, so the request below must be triggered by
        // the text change alone.
        HomePageResearchActivity research = Ui.start(next);
        ((EditText) research.findViewById(R.id.contact_research_edittext)).setText("请假");

        OaServerRule.waitFor(() -> Ui.find(research.findViewById(R.id.contact_research_recycleview), "请假") != null);
        // The recorded request body must carry the typed keyword, which shows the query came from
        // the edit text.
        assertTrue(Ui.body(server, "ehr/application/getByName.json").contains("请假"));
        Ui.press(Ui.find(research.findViewById(R.id.contact_research_recycleview), "请假"));
        assertEquals(VacationActivity.class.getName(), Ui.nextScreen(research));
    }

    @Test
    public void aPersonSearchThatFindsNoOneShowsTheEmptyPage() throws Exception {
        // An empty data array with count 0 is the no-result case the empty page should cover.
        server.answer("ehr/staff/list.json", "{\"code\":0,\"data\":[],\"pageDto\":{\"pageNum\":1,\"pageSize\":20,\"count\":0}}");
        Ui.answerHome(server);
        server.login();
        Intent intent = Ui.intent(HomePageResearchActivity.class).putExtra("parentpage", "OrganizationStructure").putExtra("status", 1);
        // Started directly with parentpage OrganizationStructure and status 1, the person-search
        // mode, bypassing the search entry screen.
        HomePageResearchActivity research = Ui.start(intent);

        ((EditText) research.findViewById(R.id.contact_research_edittext)).setText("无此人");

        // Polls until the empty layout becomes visible; the result layout must then be GONE rather
        // than just empty.
        OaServerRule.waitFor(() -> research.findViewById(R.id.search_empty_fragmentlayout).getVisibility() == View.VISIBLE);
        assertTrue(Ui.body(server, "ehr/staff/list.json").contains("无此人"));
        assertEquals(View.GONE, research.findViewById(R.id.search_fragmentlayout).getVisibility());
    }

    @Test
    public void aSearchIsRememberedAndOfferedAgain() throws Exception {
        // No answers are registered because this flow only needs the locally kept history, not
        // search results.
        server.login();
        Intent intent = Ui.intent(HomePageResearchActivity.class).putExtra("parentpage", "OrganizationStructure").putExtra("status", 0);
        HomePageResearchActivity research = Ui.start(intent);
        EditText text = research.findViewById(R.id.contact_research_edittext);
        text.setText("报销");
        // The IME search action, not the text change, is what commits 报销 to the recent-search list
        // read back below.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // A fresh search screen must read the saved history back and show it under 最近搜索.
        HomePageSearchActivity search = Ui.start(HomePageSearchActivity.class);
        Ui.waitText(search, "最近搜索");
        Ui.press(search, "报销");

        Intent again = Ui.next(search);
        // Pressing the remembered entry reopens the search with the same keyword and the status it
        // was first made with, 0.
        assertEquals("报销", again.getStringExtra("keyWord"));
        assertEquals(0, again.getIntExtra("status", -1));
    }

    @Test
    public void blankSearchTextSendsNoRequest() throws Exception {
        Ui.answerHome(server);
        server.login();
        Intent intent = Ui.intent(HomePageResearchActivity.class).putExtra("parentpage", "OrganizationStructure").putExtra("status", 0);
        HomePageResearchActivity research = Ui.start(intent);

        ((EditText) research.findViewById(R.id.contact_research_edittext)).setText("   ");
        // The search text is three spaces. Waiting 800 ms lets any delayed search fire before the
        // checks, so a null body really means neither endpoint was called.
        Ui.settle(800);

        assertNull(Ui.body(server, "ehr/staff/list.json"));
        assertNull(Ui.body(server, "ehr/application/getByName.json"));
    }

    @Test
    public void aBirthdayGreetingIsConfirmedOnceAndThenCannotBeSentAgain() throws Exception {
        // One colleague who has not yet been greeted (isClick 0, countClick 0), so the page header
        // should read one birthday today.
        server.answer("ehr/remind/birthdayNew.json", "{\"code\":0,\"data\":["
                + "{\"chineseName\":\"李四\",\"isClick\":0,\"countClick\":0,\"userId\":\"10002\",\"staffNo\":\"A0002\",\"organization\":\"研发中心\",\"sameOrg\":\"0\"}],"
                + "\"pageDto\":{\"pageNum\":1,\"pageSize\":20,\"count\":1}}");
        Ui.answerHome(server);
        server.login();
        // Started with type 1, the list mode this test expects to show today's birthdays.
        GiftListNewActivity gifts = Ui.start(Ui.intent(GiftListNewActivity.class).putExtra("type", 1));

        Ui.waitText(gifts, "今日1位同事过生日哦～");
        Ui.waitText(gifts, "李四");
        // Greeting takes two presses, the send button and then the confirmation, and nothing is
        // sent on the first press alone.
        Ui.press(gifts, "送出祝福");
        Ui.press(gifts, "确认送出");

        // Lets the confirmation's effects settle before checking that both buttons are gone from
        // the row, so it cannot be greeted twice.
        Ui.settle(300);
        assertNull(Ui.find(gifts.findViewById(R.id.contact_research_recycleview1), "送出祝福"));
        assertNull(Ui.find(gifts.findViewById(R.id.contact_research_recycleview1), "确认送出"));
        // Only shows that the birthday list endpoint was requested; the greeting itself is checked
        // through the vanished buttons.
        assertNotNull(Ui.body(server, "ehr/remind/birthdayNew.json"));
    }
}
