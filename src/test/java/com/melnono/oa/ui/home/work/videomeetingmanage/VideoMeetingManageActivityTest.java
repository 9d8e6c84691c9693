/*
 * Drives the video meeting list, and the screens it opens, against OaServerRule. Each test queues
 * JSON answers for the paths the screens will call, logs in, builds an activity and then waits for
 * an expected text, toast or request. open() is the shared entry: it answers the list and
 * limit-count calls and blocks until the meeting theme is drawn, so later clicks act on a filled
 * list. server.request returns a logged line whose body is a JSON string, which is why quotes
 * appear backslashed there, while bodies() gives decoded bodies. Tests call answer again for a
 * path between steps so that later clicks meet a different reply.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.ShownDialogs;
import com.melnono.oa.Ui;
import com.melnono.oa.ui.commonui.selectstaff.SelectStaffActivity;
import com.melnono.oa.ui.home.work.videomeetingmanage.createvideomeeting.CreateVideoMeetingActivity;
import com.melnono.oa.ui.home.work.videomeetingmanage.immidiatelymeeting.CreateImmediatelyMeetingActivity;
import com.melnono.oa.ui.home.work.videomeetingmanage.newmeetingsearchpage.NewVideoMeetingSearchActivity;
import com.melnono.oa.ui.home.work.videomeetingmanage.playback.BackPlayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Video meetings (work bench appId 6): the user's meetings (/newConference/list.json), a finished
 * meeting's playback, and the checks made before entering a meeting room (/conference/detail.json).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoMeetingManageActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    /**
     * The attendee entry the tests treat as the current user. Replacing it in the mails list is
     * how the no-access case removes the user from the meeting.
     */
    private static final String ME = "{\"cascadeId\":10001,\"name\":\"张三\",\"staffNo\":\"A0001\"}";

    /**
     * Builds one meeting with id 88 and the given status. Start, end and expiry are 0 unless a
     * test replaces "startTime":0. The extra text is spliced in before the closing brace, so it
     * must be empty or begin with a comma, e.g. ",\"playbackUrl\":...".
     */
    private static String meeting(int status, String extra) {
        return "{\"id\":88,\"conferenceType\":1,\"conferenceTheme\":\"季度总结会\",\"status\":" + status + ",\"statusStr\":\"状态" + status + "\","
                + "\"type\":0,\"joinType\":0,\"startTime\":0,\"endTime\":0,\"expiredTime\":0,\"mails\":[" + ME + "],"
                + "\"speakerMail\":{\"id\":5,\"cascadeId\":20002,\"name\":\"李四\",\"staffNo\":\"A0002\"}" + extra + "}";
    }

    private VideoMeetingManageActivity open(String meeting) throws Exception {
        server.answer("ehr/newConference/list.json", "{\"code\":0,\"msg\":\"ok\",\"pageDto\":{\"curPageCount\":1},\"data\":[" + meeting + "]}");
        server.answer("ehr/newConference/getLimitCount.json", "{\"code\":0,\"msg\":\"ok\",\"data\":50}");
        server.login();
        VideoMeetingManageActivity meetings = Robolectric.buildActivity(VideoMeetingManageActivity.class).setup().get();
        // Waiting for the theme means the list request has been answered and bound before the test
        // clicks anything; the two answers above must be queued before login and build for that to
        // happen.
        waitForText(meetings, "季度总结会");
        return meetings;
    }

    @Test
    public void aFinishedMeetingIsReplayed() throws Exception {
        VideoMeetingManageActivity meetings = open(meeting(3, ",\"playbackUrl\":\"http://video.example/88.m3u8\""));
        String list = server.request("ehr/newConference/list.json");
        // The first list request asks for page 1. The backslashes are there because the body sits
        // escaped inside the request line.
        assertTrue(list, list.contains("\\\"pageNum\\\":1"));

        // Status 3 with a playbackUrl makes the replay button start BackPlayActivity, and the URL
        // is handed over unchanged as playUrl.
        meetings.findViewById(R.id.replay_ll).performClick();
        Intent next = shadowOf(meetings).getNextStartedActivity();
        assertEquals(BackPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://video.example/88.m3u8", next.getStringExtra("playUrl"));
    }

    @Test
    public void enteringIsRefusedOutsideTheMeetingTimeAndWithoutAccess() throws Exception {
        VideoMeetingManageActivity meetings = open(meeting(1, ""));
        View enter = meetings.findViewById(R.id.metting_ll);
        // For status 1 the enter button shows. Each later click asks for the detail again, and the
        // toast follows that fresh reply rather than the list row.
        assertEquals(View.VISIBLE, enter.getVisibility());
        long now = System.currentTimeMillis();
        String code = ",\"roomDetail\":{\"teacherCode\":\"t1\"}";

        // Start two hours ahead: 2 * 3,600,000 = 7,200,000 ms from now, well outside the half-hour
        // window, so entry is refused as too early.
        answerDetail(meeting(1, code).replace("\"startTime\":0", "\"startTime\":" + (now + 2 * 3600_000L)));
        enter.performClick();
        OaServerRule.waitFor(() -> "会议开始前半小时才能进入".equals(ShadowToast.getTextOfLatestToast()));
        // The detail request names the row's id, {"id":88}, escaped inside the request line.
        assertTrue(server.request("ehr/conference/detail.json").contains("{\\\"id\\\":88}"));

        // Start one hour ago while endTime stays 0; the expected toast is the one saying the
        // meeting has ended.
        answerDetail(meeting(1, code).replace("\"startTime\":0", "\"startTime\":" + (now - 3600_000L)));
        enter.performClick();
        OaServerRule.waitFor(() -> "会议已经结束".equals(ShadowToast.getTextOfLatestToast()));

        // startTime is back at 0, the room has only a studentCode, and the user's entry is swapped
        // for another staff member, so the expected toast is the one refusing access.
        answerDetail(meeting(1, ",\"roomDetail\":{\"studentCode\":\"s1\"}").replace(ME, "{\"id\":2,\"staffNo\":\"A0002\"}"));
        enter.performClick();
        OaServerRule.waitFor(() -> "您无权参加此次会议".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void answerDetail(String meeting) throws Exception {
        server.answer("ehr/conference/detail.json", "{\"code\":0,\"msg\":\"ok\",\"data\":" + meeting + "}");
    }

    @Test
    public void aFailedListShowsTheEmptyPanel() throws Exception {
        // A code 500 list reply must show the empty panel and hide the list container.
        server.answer("ehr/newConference/list.json", "{\"code\":500,\"msg\":\"服务异常\"}");
        server.login();
        VideoMeetingManageActivity meetings = Robolectric.buildActivity(VideoMeetingManageActivity.class).setup().get();
        OaServerRule.waitFor(() -> meetings.findViewById(R.id.meeting_empty_rl).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, meetings.findViewById(R.id.video_meeting_manage_rl).getVisibility());
    }

    @Test
    public void aNewMeetingWithoutAStartTimeIsNotCreated() throws Exception {
        // Only the theme is filled in; the start time is left empty, so the create screen must
        // refuse before any request.
        Intent create = plus(open(meeting(1, "")), "预约会议", CreateVideoMeetingActivity.class);
        CreateVideoMeetingActivity screen = Robolectric.buildActivity(CreateVideoMeetingActivity.class, create).setup().get();
        ((EditText) screen.findViewById(R.id.meeting_theme_content_tv)).setText("季度总结会");
        screen.findViewById(R.id.next_step_btn).performClick();
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        OaServerRule.waitFor(() -> true);
        // The substring "onference/add.json" matches both conference/add.json and
        // newConference/add.json, so neither kind of create request may appear.
        for (String line : server.requests()) assertTrue(line, !line.contains("onference/add.json"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h900dp")
    public void anInstantMeetingIsSentWithThePickedPeople() throws Exception {
        // All three answers are queued before open(), because open() logs in and builds the list
        // screen.
        server.answer("ehr/organization/newChildren.json", "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"id\":47,\"name\":\"教研三部\",\"totalStaffCount\":2}]}");
        server.answer("ehr/staff/list.json", "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"name\":\"祁若兰\",\"userId\":30417,\"id\":\"417\","
                + "\"workEmail\":\"qiruolan@corp.example\"},{\"name\":\"邬振宇\",\"userId\":30522,\"id\":\"522\",\"workEmail\":\"wuzhenyu@corp.example\"}]}");
        server.answer("ehr/conference/add.json", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"id\":903}}");
        Intent instant = plus(open(meeting(1, "")), "即时会议", CreateImmediatelyMeetingActivity.class);
        CreateImmediatelyMeetingActivity screen = Robolectric.buildActivity(CreateImmediatelyMeetingActivity.class, instant).setup().get();
        ((EditText) screen.findViewById(R.id.immediately_theme_tv)).setText("课表调整碰头");
        screen.findViewById(R.id.next_step_btn).performClick();

        // Next step with a theme opens the staff picker for a result. The test waits for that
        // start instead of clicking further.
        OaServerRule.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        SelectStaffActivity picker = Robolectric.buildActivity(SelectStaffActivity.class, pick).setup().get();
        Ui.tapText(picker, "教研三部");
        Ui.tapText(picker, "祁若兰");
        Ui.tapText(picker, "邬振宇");
        Screens.withText(picker, "确定").performClick();
        // The picker's result is fed back by hand, because separately built Robolectric activities
        // do not pass results to each other.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        OaServerRule.waitFor(() -> "创建即时会议成功，接下来就是进入百家云的直播间".equals(ShadowToast.getTextOfLatestToast()));
        String sent = server.request("ehr/conference/add.json");
        // Both picked people's work emails must be in the add request, together with
        // conferenceType 1.
        assertTrue(sent, sent.contains("qiruolan@corp.example") && sent.contains("wuzhenyu@corp.example") && sent.contains("\\\"conferenceType\\\":1"));
    }

    @Test
    public void anExclusiveMeetingIsFetchedOnlyWithAllSixDigits() throws Exception {
        server.answer("ehr/conference/personal.json", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"id\":615}}");
        VideoMeetingManageActivity meetings = open(meeting(1, ""));
        meetings.findViewById(R.id.common_title_ui_right_imageview).performClick();
        Ui.tapInPopup("专属会议");
        int[] boxes = {R.id.pasword_et_1, R.id.pasword_et_2, R.id.pasword_et_3, R.id.pasword_et_4, R.id.pasword_et_5, R.id.pasword_et_6};
        OaServerRule.waitFor(() -> ShownDialogs.withId(boxes[5]) != null);
        String code = "830647";
        // Only four of the six boxes are filled (8, 3, 0, 6), leaving the code incomplete.
        for (int i = 0; i < 4; i++) ((EditText) ShownDialogs.withId(boxes[i])).setText(code.substring(i, i + 1));
        ShownDialogs.withText("确定").performClick();
        // An incomplete code only prompts for the meeting code. No personal.json request goes out,
        // and the list is still fetched just once, by open().
        com.melnono.oa.ui.home.Ui.waitToast("请输入会议参加码");
        server.settle();
        assertNull(server.request("ehr/conference/personal.json"));
        assertEquals(1, bodies("ehr/newConference/list.json").size());

        // Filling boxes five and six completes 830647. It is sent as {"query":"830647"}, and the
        // success then causes a second list request.
        for (int i = 4; i < 6; i++) ((EditText) ShownDialogs.withId(boxes[i])).setText(code.substring(i, i + 1));
        ShownDialogs.withText("确定").performClick();
        assertEquals("{\"query\":\"830647\"}", server.waitForRequest("ehr/conference/personal.json"));
        com.melnono.oa.ui.home.Ui.waitToast("获取专属会议成功");
        OaServerRule.waitFor(() -> bodies("ehr/newConference/list.json").size() == 2);
    }

    @Test
    public void oneDeleteInAnEmptyCodeBoxClearsOnlyTheBoxBefore() throws Exception {
        VideoMeetingManageActivity meetings = open(meeting(1, ""));
        meetings.findViewById(R.id.common_title_ui_right_imageview).performClick();
        Ui.tapInPopup("专属会议");
        int[] boxes = {R.id.pasword_et_1, R.id.pasword_et_2, R.id.pasword_et_3, R.id.pasword_et_4};
        OaServerRule.waitFor(() -> ShownDialogs.withId(boxes[3]) != null);
        // Boxes one to three get an 8 each; the fourth stays empty.
        for (int i = 0; i < 3; i++) ((EditText) ShownDialogs.withId(boxes[i])).setText("8");
        // the window hands each key to the box that has the focus at that moment
        View window = ShownDialogs.withId(boxes[3]).getRootView();
        // Focus is looked up again for the up event, since the down event may already have moved
        // it. The assertions require the pair to clear box three only, with box two keeping its 8.
        window.findFocus().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        window.findFocus().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals("", ((EditText) ShownDialogs.withId(boxes[2])).getText().toString());
        assertEquals("8", ((EditText) ShownDialogs.withId(boxes[1])).getText().toString());
    }

    @Test
    public void theSearchSendsTheTypedWordsAndShowsTheMatch() throws Exception {
        VideoMeetingManageActivity meetings = open(meeting(1, ""));
        meetings.findViewById(R.id.contact_research_ll).performClick();
        Intent search = com.melnono.oa.ui.home.Ui.next(meetings);
        assertEquals(NewVideoMeetingSearchActivity.class.getName(), search.getComponent().getClassName());
        // The list path is re-answered before the search screen is built, so the search receives a
        // status 2 meeting with id 317 and a different theme.
        server.answer("ehr/newConference/list.json", "{\"code\":0,\"msg\":\"ok\",\"pageDto\":{\"curPageCount\":1},\"data\":["
                + meeting(2, "").replace("\"id\":88", "\"id\":317").replace("季度总结会", "招生复盘会") + "]}");
        NewVideoMeetingSearchActivity screen = Robolectric.buildActivity(NewVideoMeetingSearchActivity.class, search).setup().get();
        ((EditText) screen.findViewById(R.id.contact_research_edittext)).setText("招生");
        waitForText(screen, "招生复盘会");
        List<String> lists = bodies("ehr/newConference/list.json");
        // The last list body belongs to the search, and its query field must hold the typed words.
        String sent = lists.get(lists.size() - 1);
        assertTrue(sent, sent.contains("\"query\":\"招生\""));
    }

    @Test
    public void aFailedNextPageOfTheSearchIsAskedForAgain() throws Exception {
        VideoMeetingManageActivity meetings = open(meeting(1, ""));
        meetings.findViewById(R.id.contact_research_ll).performClick();
        StringBuilder page = new StringBuilder();
        // Twenty rows with ids 300 to 319 make a full first page for the search.
        for (int i = 0; i < 20; i++) page.append(i == 0 ? "" : ",").append(meeting(2, "").replace("\"id\":88", "\"id\":" + (300 + i)));
        server.answer("ehr/newConference/list.json", "{\"code\":0,\"msg\":\"ok\",\"pageDto\":{\"curPageCount\":20},\"data\":[" + page + "]}");
        NewVideoMeetingSearchActivity screen = Robolectric.buildActivity(NewVideoMeetingSearchActivity.class, com.melnono.oa.ui.home.Ui.next(meetings)).setup().get();
        ((EditText) screen.findViewById(R.id.contact_research_edittext)).setText("季度");
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.contact_research_recycleview);
        OaServerRule.waitFor(() -> list.getAdapter().getItemCount() == 20);

        // From here on the list path answers code 500, so the next page will fail.
        server.answer("ehr/newConference/list.json", "{\"code\":500,\"msg\":\"服务异常\"}");
        // Scrolling far down reaches the end of the list before the pull-up.
        list.scrollBy(0, 100000);
        OaServerRule.waitFor(() -> true);
        pullUp(screen.findViewById(R.id.refreshLayout));
        // The third list request is the failed page: open() sent the first and the search sent the
        // second. The expected adapter count is 0 afterwards, and no loading dialog may still be
        // showing.
        OaServerRule.waitFor(() -> bodies("ehr/newConference/list.json").size() == 3 && list.getAdapter().getItemCount() == 0);
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        com.melnono.oa.ui.home.Ui.settle(500);
        pullUp(screen.findViewById(R.id.refreshLayout));
        OaServerRule.waitFor(() -> bodies("ehr/newConference/list.json").size() == 4);
        String again = bodies("ehr/newConference/list.json").get(3);
        // The retry must ask for pageNum 2 again, so the failed page was not counted as loaded.
        assertTrue(again, again.contains("\"pageNum\":2"));
    }

    /**
     * Simulates an upward drag starting 10 px above the layout's bottom edge. It makes ten moves
     * of 60 px at 10 ms steps, then releases 600 px up at 200 ms.
     */
    private static void pullUp(View layout) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 10f;
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    /**
     * Returns the decoded request bodies sent to a path, in order. An IOException is turned into a
     * test failure.
     */
    private List<String> bodies(String path) {
        try {
            return com.melnono.oa.ui.home.Ui.bodies(server, path);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Presses the list's "+", then this button of its pop-up, and returns the screen it opens. */
    private static Intent plus(VideoMeetingManageActivity meetings, String button, Class<?> expected) {
        meetings.findViewById(R.id.common_title_ui_right_imageview).performClick();
        Ui.tapInPopup(button);
        Intent next = com.melnono.oa.ui.home.Ui.next(meetings);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private void waitForText(android.app.Activity screen, String text) throws Exception {
        try {
            OaServerRule.waitFor(() -> Screens.withText(screen, text) != null);
        } catch (AssertionError e) {
            // On timeout, the message lists the texts on screen and the logged requests, to show
            // what was drawn instead.
            throw new AssertionError(text + " not shown: " + Screens.texts(screen) + " " + server.requests());
        }
    }
}
