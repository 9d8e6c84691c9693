/*
 * Exercises the work bench tab against the canned server in OaServerRule. openHome answers the
 * home tab's count requests and logs in, openWorkbench switches to the bench and waits for its
 * grid, and entryIcon walks up from an entry's title to the icon a tap acts on. Tests override
 * /application/listNew.json with their own groups before opening, then drive 管理 edit mode, the
 * per-entry badges and 确定 or 取消, and check the screen texts, the latest toast or the request body
 * the server recorded. countRequests counts recorded requests by path so a test can see a reload
 * happen.
 */
package com.melnono.oa.ui.home.workbenchFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.work.travelschedule.TravelScheduleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The work bench tab: the server's groups (/application/listNew.json), editing the quick entries
 * (/application/addFast.json) and opening an entry.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchFragmentTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    /** Logs in, opens the home screen as the login screen does and selects the work bench tab. */
    static HomeActivity openWorkbench(OaServerRule server) throws Exception {
        HomeActivity home = openHome(server);
        // The wait ends when 出差 shows, meaning the groups list arrived and was drawn.
        home.findViewById(R.id.home_rb_contacts).performClick();
        OaServerRule.waitFor(() -> Screens.withText(home, "出差") != null);
        // the tab may ask for its groups again: every answer handled
        server.settle();
        return home;
    }

    /** Logs in and opens the home screen as the login screen does (with the counts its home tab reads). */
    public static HomeActivity openHome(OaServerRule server) throws Exception {
        // Both count answers are set before login and before HomeActivity is built, with every
        // count zero, so the requests made while the home screen opens find them.
        server.answer("ehr/apply/statistic.json",
                "{\"code\":0,\"msg\":\"ok\",\"data\":{\"amount\":{\"0\":0,\"1\":0,\"2\":0,\"3\":0,\"4\":0,\"5\":0},\"view\":{}}}");
        server.answer("newoa/apply/numInMobile.m",
                "{\"code\":0,\"msg\":\"ok\",\"data\":{\"todoNum\":0,\"submitedNum\":0,\"carbonCopyNum\":0}}");
        server.login();
        // setup() creates, starts and resumes the home screen in one call.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        OaServerRule.waitFor(() -> true);
        return home;
    }

    /** The icon of the first visible entry with this title (the view a tap opens). */
    static View entryIcon(HomeActivity home, String title, int iconId) {
        View name = Screens.withText(home, title);
        // On failure the message lists every text on screen, which shows what the list drew
        // instead.
        assertNotNull(title + " not shown: " + Screens.texts(home), name);
        // findViewById searches descendants, so the loop stops at the nearest ancestor holding the
        // icon id, which pairs a title with the icon of its own cell.
        View cell = (View) name.getParent();
        while (cell.findViewById(iconId) == null) cell = (View) cell.getParent();
        return cell.findViewById(iconId);
    }

    @Test
    public void addAnEntryToTheQuickEntriesAndSave() throws Exception {
        HomeActivity home = openWorkbench(server);
        // The default list answer from the rule holds a 考勤 group with 出差, the entry added below.
        assertNotNull(server.request("ehr/application/listNew.json"));
        assertTrue(Screens.texts(home).contains("考勤"));

        // 管理 switches the bench into edit mode, whose header reads 编辑快捷入口.
        Screens.withText(home, "管理").performClick();
        OaServerRule.waitFor(() -> Screens.withText(home, "编辑快捷入口") != null);
        entryIcon(home, "出差", R.id.entry_circleview).performClick();   // in the 考勤 group: add
        OaServerRule.waitFor(() -> true);
        Screens.withText(home, "确定").performClick();
        // The wait ends when 管理 is back, meaning the save answer was handled and edit mode closed.
        OaServerRule.waitFor(() -> Screens.withText(home, "管理") != null);

        String save = server.request("ehr/application/addFast.json");
        assertNotNull(save);
        // The ids travel as a JSON string nested inside the recorded request, so the quotes in the
        // match are escaped, and the order 3 then 1 must match exactly.
        assertTrue(save, save.contains("{\\\"ids\\\":[3,1]}"));
    }

    @Test
    public void aTapOnAnEntryOpensItsScreen() throws Exception {
        HomeActivity home = openWorkbench(server);
        // Outside edit mode a tap on the circle icon opens the entry, so the started intent names
        // its screen.
        entryIcon(home, "出差", R.id.entry_circleview).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TravelScheduleActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void quickEntriesKeepAtLeastFour() throws Exception {
        // The quick group 常用应用 holds exactly four entries, so removing any one would go below the
        // minimum.
        server.answer("ehr/application/listNew.json", "{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"numId\":1,\"head\":\"常用应用\",\"appGroupId\":1,\"applicationDtoList\":["
                + "{\"id\":1,\"appId\":3,\"title\":\"请假\"},{\"id\":2,\"appId\":2,\"title\":\"外出\"},"
                + "{\"id\":3,\"appId\":1,\"title\":\"出差\"},{\"id\":4,\"appId\":5,\"title\":\"延时打卡\"}]},"
                + "{\"numId\":2,\"head\":\"考勤\",\"appGroupId\":2,\"applicationDtoList\":["
                + "{\"id\":5,\"appId\":1,\"title\":\"出差\"}]}]}");
        HomeActivity home = openWorkbench(server);
        Screens.withText(home, "管理").performClick();
        OaServerRule.waitFor(() -> Screens.withText(home, "编辑快捷入口") != null);
        // caozuo_iv is the badge shown in edit mode; with four quick entries the tap is refused
        // with a toast and 请假 stays.
        entryIcon(home, "请假", R.id.caozuo_iv).performClick();
        assertEquals("快捷入口不能少于4个", ShadowToast.getTextOfLatestToast());
        assertNotNull(Screens.withText(home, "请假"));
    }

    @Test
    public void aDraggedQuickEntryIsTheOneItsBadgeRemoves() throws Exception {
        // Five quick entries, so one removal is allowed and leaves four.
        server.answer("ehr/application/listNew.json", "{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"numId\":1,\"head\":\"常用应用\",\"appGroupId\":1,\"applicationDtoList\":["
                + "{\"id\":1,\"appId\":3,\"title\":\"请假\"},{\"id\":2,\"appId\":2,\"title\":\"外出\"},"
                + "{\"id\":3,\"appId\":1,\"title\":\"出差\"},{\"id\":4,\"appId\":5,\"title\":\"延时打卡\"},"
                + "{\"id\":5,\"appId\":4,\"title\":\"加班\"}]}]}");
        HomeActivity home = openWorkbench(server);
        Screens.withText(home, "管理").performClick();
        OaServerRule.waitFor(() -> Screens.withText(home, "编辑快捷入口") != null);
        // recycler_view is the quick-entry list whose adapter takes drag moves.
        RecyclerView quick = home.findViewById(R.id.recycler_view);
        ((AppItemRecyclerViewAdapter) quick.getAdapter()).onItemMove(0, 1);   // 请假 dragged past 外出
        OaServerRule.waitFor(() -> true);
        // After the move, the badge found next to 请假 must remove 请假 itself, not the entry that now
        // holds its old position.
        entryIcon(home, "请假", R.id.caozuo_iv).performClick();
        OaServerRule.waitFor(() -> true);
        assertNull(Screens.withText(home, "请假"));
        assertNotNull(Screens.withText(home, "外出"));
    }

    @Test
    public void aSecondBadgeTapBeforeTheRowsAreLaidOutAgainRemovesNothing() throws Exception {
        // Six quick entries, so even two removals would leave four; whatever stops the second tap,
        // it is not the minimum.
        server.answer("ehr/application/listNew.json", "{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"numId\":1,\"head\":\"常用应用\",\"appGroupId\":1,\"applicationDtoList\":["
                + "{\"id\":1,\"appId\":3,\"title\":\"请假\"},{\"id\":2,\"appId\":2,\"title\":\"外出\"},"
                + "{\"id\":3,\"appId\":1,\"title\":\"出差\"},{\"id\":4,\"appId\":5,\"title\":\"延时打卡\"},"
                + "{\"id\":5,\"appId\":4,\"title\":\"加班\"},{\"id\":6,\"appId\":6,\"title\":\"补卡\"}]}]}");
        HomeActivity home = openWorkbench(server);
        Screens.withText(home, "管理").performClick();
        OaServerRule.waitFor(() -> Screens.withText(home, "编辑快捷入口") != null);
        // Both badges are looked up before either tap, so the second reference is the view drawn
        // for 外出 before the list changes.
        View first = entryIcon(home, "请假", R.id.caozuo_iv);
        View second = entryIcon(home, "外出", R.id.caozuo_iv);
        first.performClick();
        second.performClick();   // before the list is laid out again
        OaServerRule.waitFor(() -> true);
        // Only 请假 is gone and 外出 stays, so the second tap removed nothing.
        assertNull(Screens.withText(home, "请假"));
        assertNotNull(Screens.withText(home, "外出"));
    }

    @Test
    public void withoutAQuickEntryGroupAnAddAndASaveChangeNothing() throws Exception {
        // Only a 考勤 group is served, so there is no quick-entry group to add to.
        server.answer("ehr/application/listNew.json", "{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"numId\":2,\"head\":\"考勤\",\"appGroupId\":2,\"applicationDtoList\":["
                + "{\"id\":5,\"appId\":1,\"title\":\"出差\"}]}]}");
        HomeActivity home = openWorkbench(server);
        Screens.withText(home, "管理").performClick();
        OaServerRule.waitFor(() -> Screens.withText(home, "编辑快捷入口") != null);
        // Two badge taps on 出差, each given time to be handled; the test name holds that they
        // change nothing, so the save below finds no quick entries.
        entryIcon(home, "出差", R.id.caozuo_iv).performClick();
        OaServerRule.waitFor(() -> true);
        entryIcon(home, "出差", R.id.caozuo_iv).performClick();
        OaServerRule.waitFor(() -> true);
        Screens.withText(home, "确定").performClick();
        // The empty save is refused with a toast before any request, so no addFast request is
        // recorded.
        assertEquals("快捷入口数量不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.request("ehr/application/addFast.json"));
    }

    @Test
    public void aRefusedSaveShowsTheServersMessageAndCancelReloads() throws Exception {
        // Every save gets code 5001, and its msg is what the toast must show.
        server.answer("ehr/application/addFast.json", "{\"code\":5001,\"msg\":\"保存失败\"}");
        HomeActivity home = openWorkbench(server);
        Screens.withText(home, "管理").performClick();
        OaServerRule.waitFor(() -> true);
        Screens.withText(home, "确定").performClick();
        OaServerRule.waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused save, edit mode stays open.
        assertNotNull(Screens.withText(home, "编辑快捷入口"));

        // The count before 取消 is the baseline; the cancel must send a fresh list request, seen as
        // the count growing.
        int lists = countRequests("ehr/application/listNew.json");
        Screens.withText(home, "取消").performClick();
        OaServerRule.waitFor(() -> countRequests("ehr/application/listNew.json") > lists);
        assertNull(Screens.withText(home, "编辑快捷入口"));
    }

    @Test
    public void aFailedListShowsTheServersMessage() throws Exception {
        // The tab is opened by hand rather than through openWorkbench, since that helper waits for
        // 出差, which a failed list never shows.
        server.answer("ehr/application/listNew.json", "{\"code\":500,\"msg\":\"应用列表获取失败\"}");
        HomeActivity home = openHome(server);
        home.findViewById(R.id.home_rb_contacts).performClick();
        OaServerRule.waitFor(() -> "应用列表获取失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    private int countRequests(String path) {
        try {
            int n = 0;
            // The match includes the leading slash and the closing quote, so only that exact path
            // counts, not a longer path containing it.
            for (String line : server.requests()) if (line.contains("\"path\":\"/" + path + "\"")) n++;
            return n;
        } catch (Exception e) {
            // requests() may throw a checked exception; wrapping it in AssertionError lets the
            // helper be called inside waitFor lambdas such as the one in the cancel test.
            throw new AssertionError(e);
        }
    }
}
