/*
 * Drives the work log screens against the fake server. LogMainActivity lists logs from list.m, and
 * WriteLogActivity writes a daily log whose default report object comes from leader.m.
 * LogDetailActivity loads detail.m and sends comments to addComment.m or replies to addReply.m.
 * LogExportFileActivity exports team logs through exportWeekly.m. Answers are set before login so
 * the screens get them on first load; where a later answer must differ, it is swapped in only
 * after the first request has been awaited.
 */
package com.melnono.oa.ui.home.logDemand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.logDemand.exportFile.LogExportFileActivity;
import com.melnono.oa.ui.home.work.Windows;

import java.util.Calendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The work log (work bench entry 240): writing a daily log for the leader, commenting on one's own
 * logs and on a subordinate's.
 */
@RunWith(RobolectricTestRunner.class)
public class LogJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    /**
     * Shared start for the daily log tests. It answers leader.m, opens the 日报 entry, and checks
     * that the intent's type extra is 1. It then scrolls the form down so the report object row is
     * bound; the leader's name followed by the staff number in brackets shows that leader.m was
     * applied.
     */
    private WriteLogActivity openDailyLog() throws Exception {
        server.answer("newoa/weekly/leader.m", "{\"code\":0,\"data\":{\"id\":10002,\"staffNo\":\"A0002\",\"chineseName\":\"李四\"}}");
        server.login();
        LogMainActivity logs = Ui.start(LogMainActivity.class);
        Ui.press(logs.findViewById(R.id.ribao_ll)); // 日报
        Intent write = Ui.next(logs);
        assertEquals(1, write.getIntExtra("type", -1));
        WriteLogActivity daily = Ui.start(write);
        ((RecyclerView) daily.findViewById(R.id.contact_research_recycleview)).scrollToPosition(2); // down to 汇报对象
        Ui.waitText(daily, "李四(A0002)"); // the leader is the default report object
        return daily;
    }

    @Test
    public void aDailyLogIsSubmittedToTheLeader() throws Exception {
        server.answer("newoa/weekly/add.m", "{\"code\":0,\"data\":1}");
        WriteLogActivity daily = openDailyLog();

        ((RecyclerView) daily.findViewById(R.id.contact_research_recycleview)).scrollToPosition(0);
        // Scrolling back up needs a layout pass before the first section's rows exist, hence the
        // short settle.
        Ui.settle(100);
        // the first shown entry "1." is 今日完成情况's (every section row holds a hidden input too)
        View entry = (View) Ui.waitText(daily, "1.").getParent();
        ((EditText) entry.findViewById(R.id.srnr_et)).setText("完成接口联调");
        // Submitting asks for confirmation first; only the dialog's tv_commit sends add.m.
        Ui.press(daily.findViewById(R.id.submit_tv));
        Ui.press(Ui.waitDialog("确认提交?").getWindow().getDecorView().findViewById(R.id.tv_commit));

        Ui.waitToast("提交成功");
        OaServerRule.waitFor(daily::isFinishing);
        String request = Ui.body(server, "newoa/weekly/add.m");
        // The request must carry the entry text and both the leader's staff number and id from
        // leader.m.
        assertTrue(request, request.contains("完成接口联调") && request.contains("A0002") && request.contains("10002"));
    }

    @Test
    public void aDailyLogWithoutContentIsNotSubmitted() throws Exception {
        WriteLogActivity daily = openDailyLog();

        Ui.press(daily.findViewById(R.id.submit_tv));

        // Validation names the section and the row, 今日完成情况 row 1, and stops before any add.m
        // request is made.
        Ui.waitToast("今日完成情况-序号1：请输入内容");
        assertNull(Ui.body(server, "newoa/weekly/add.m"));
    }

    /**
     * Opens the log of the list that shows this entry, waits for its detail, and comments on it
     * from there; returns the detail once the comment has been taken (input emptied).
     */
    private LogDetailActivity commentOn(LogMainActivity logs, String entry, long logId, String title, String comment) throws Exception {
        // Climbs from the matched text up to the RecyclerView's direct child, which is the row, so
        // that the row's own report_to_ll can be pressed.
        View row = Ui.waitText(logs, entry);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        Ui.press(row.findViewById(R.id.report_to_ll));
        Intent open = Ui.next(logs);
        // The detail screen is opened with the log id as a string extra, so the given number is
        // compared as text.
        assertEquals(String.valueOf(logId), open.getStringExtra("id"));
        LogDetailActivity detail = Ui.start(open);
        Ui.waitText(detail, title);
        Ui.waitText(detail, entry);
        // waitForRequest returns the detail request's body, which must name the same id.
        assertTrue(server.waitForRequest("newoa/weekly/detail.m").contains("\"id\":" + logId));

        EditText say = detail.findViewById(R.id.main_say_et);
        say.setText(comment);
        Ui.press(detail.findViewById(R.id.send1_btn));
        String sent = server.waitForRequest("newoa/weekly/addComment.m");
        // The comment carries the log id as weeklyId, the typed text as content, and the logged-in
        // user's code A0001.
        assertTrue(sent, sent.contains("\"weeklyId\":" + logId) && sent.contains("\"content\":\"" + comment + "\"") && sent.contains("A0001"));
        // A taken comment empties the input and restores the default hint; the helper uses this as
        // its sign that sending finished.
        OaServerRule.waitFor(() -> say.length() == 0 && "请输入评论...".contentEquals(say.getHint()));
        return detail;
    }

    @Test
    public void myLogIsCommentedAndACommentOnItAnswered() throws Exception {
        server.answer("newoa/weekly/leader.m", "{\"code\":0,\"data\":{\"id\":10002,\"staffNo\":\"A0002\",\"chineseName\":\"李四\"}}");
        server.answer("newoa/weekly/list.m", "{\"code\":0,\"data\":[{\"id\":5512,\"type\":\"1\",\"userName\":\"张三\",\"userCode\":\"A0001\","
                + "\"updateTime\":\"1719883800000\",\"weeklyTime\":\"1719849600000\",\"weeklyPlanList\":[{\"content\":\"核对七月考勤\"}]}]}");
        server.answer("newoa/weekly/detail.m", "{\"code\":0,\"data\":{\"id\":5512,\"type\":\"1\",\"userName\":\"张三\",\"userCode\":\"A0001\","
                + "\"updateTime\":\"1719883800000\",\"weeklyPlanList\":[{\"content\":\"核对七月考勤\"}],\"weeklyComments\":[{\"id\":\"880\","
                + "\"userName\":\"王五\",\"userCode\":\"B0203\",\"content\":\"加班时长请再核一遍\",\"updateTime\":\"1719887400000\"}]}}");
        server.login();
        LogMainActivity logs = Ui.start(LogMainActivity.class);
        Ui.press(logs, "我的日志");

        LogDetailActivity detail = commentOn(logs, "1.核对七月考勤", 5512, "张三-日报", "已补上周六的加班");
        // Sending again with the emptied input must make no second request: after settle, exactly
        // one addComment.m body exists.
        Ui.press(detail.findViewById(R.id.send1_btn)); // the emptied input is not sent again
        server.settle();
        assertEquals(1, Ui.bodies(server, "newoa/weekly/addComment.m").size());

        View comment = (View) Ui.waitText(detail, "加班时长请再核一遍").getParent();
        // A reply targets the pressed comment. The hint switches to 回复 followed by the comment's
        // author, and the reply then carries that comment's id as commentId and the author's code
        // as replyCode.
        Ui.press(comment.findViewById(R.id.click_reply_ll));
        EditText say = detail.findViewById(R.id.main_say_et);
        OaServerRule.waitFor(() -> "回复 王五:".contentEquals(say.getHint()));
        say.setText("核过了，共12小时");
        Ui.press(detail.findViewById(R.id.send1_btn));

        String reply = server.waitForRequest("newoa/weekly/addReply.m");
        assertTrue(reply, reply.contains("\"commentId\":\"880\"") && reply.contains("\"replyCode\":\"B0203\"")
                && reply.contains("\"content\":\"核过了，共12小时\"") && reply.contains("\"weeklyId\":5512"));
        // After the reply the hint falls back to the comment prompt, so the next send is a plain
        // comment again.
        OaServerRule.waitFor(() -> say.length() == 0 && "请输入评论...".contentEquals(say.getHint()));
    }

    @Test
    public void aCommentIsSentFromTheInputBarOverTheKeyboard() throws Exception {
        server.answer("newoa/weekly/leader.m", "{\"code\":0,\"data\":{\"id\":10002,\"staffNo\":\"A0002\",\"chineseName\":\"李四\"}}");
        server.answer("newoa/weekly/list.m", "{\"code\":0,\"data\":[{\"id\":5512,\"type\":\"1\",\"userName\":\"张三\",\"userCode\":\"A0001\","
                + "\"updateTime\":\"1719883800000\",\"weeklyTime\":\"1719849600000\",\"weeklyPlanList\":[{\"content\":\"核对七月考勤\"}]}]}");
        server.answer("newoa/weekly/detail.m", "{\"code\":0,\"data\":{\"id\":5512,\"type\":\"1\",\"userName\":\"张三\",\"userCode\":\"A0001\","
                + "\"updateTime\":\"1719883800000\",\"weeklyPlanList\":[{\"content\":\"核对七月考勤\"}]}}");
        server.login();
        LogMainActivity logs = Ui.start(LogMainActivity.class);
        Ui.press(logs, "我的日志");
        View row = Ui.waitText(logs, "1.核对七月考勤");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        Ui.press(row.findViewById(R.id.report_to_ll));
        LogDetailActivity detail = Ui.start(Ui.next(logs));
        Ui.waitText(detail, "张三-日报");

        ((EditText) detail.findViewById(R.id.main_say_et)).setText("考勤已核对");
        Ui.press(detail.findViewById(R.id.send_btn)); // 发送 of the bar the keyboard brings up

        // The keyboard bar's button leads to the same addComment.m request, with weeklyId and
        // content.
        String sent = server.waitForRequest("newoa/weekly/addComment.m");
        assertTrue(sent, sent.contains("\"weeklyId\":5512") && sent.contains("\"content\":\"考勤已核对\""));
    }

    @Test
    public void aSubordinatesLogIsFoundAndCommented() throws Exception {
        server.answer("newoa/weekly/leader.m", "{\"code\":0,\"data\":{\"id\":10009,\"staffNo\":\"A0009\",\"chineseName\":\"孙七\"}}");
        server.answer("newoa/weekly/getSubordinate.m", "{\"code\":0,\"data\":[{\"chineseName\":\"赵六\",\"staffNo\":\"B0315\"}]}");
        server.answer("newoa/weekly/detail.m", "{\"code\":0,\"data\":{\"id\":7730,\"type\":\"2\",\"userName\":\"赵六\",\"userCode\":\"B0315\","
                + "\"updateTime\":\"1720166400000\",\"weeklyPlanList\":[{\"content\":\"完成华东区巡店\"}]}}");
        server.login();
        LogMainActivity logs = Ui.start(LogMainActivity.class);
        Ui.press(logs, "团队日志");
        Ui.press(logs.findViewById(R.id.tipe1_iv)); // the first open shows two tips before the search
        Ui.press(logs.findViewById(R.id.tipe2_iv));
        server.waitForRequest("newoa/weekly/list.m"); // the whole team's logs (none here)
        server.settle();

        ((EditText) logs.findViewById(R.id.contact_research_edittext)).setText("赵");
        // Typing in the search field queries getSubordinate.m with the typed text. The list answer
        // is swapped only now, after the team request has already been answered.
        assertTrue(server.waitForRequest("newoa/weekly/getSubordinate.m").contains("\"query\":\"赵\""));
        server.answer("newoa/weekly/list.m", "{\"code\":0,\"data\":[{\"id\":7730,\"type\":\"2\",\"userName\":\"赵六\",\"userCode\":\"B0315\","
                + "\"updateTime\":\"1720166400000\",\"weeklyBegin\":\"1719763200000\",\"weeklyEnd\":\"1720281600000\","
                + "\"weeklyPlanList\":[{\"content\":\"完成华东区巡店\"}]}]}");
        View subordinate = (View) Ui.waitText(logs, "赵六(B0315)").getParent();
        Ui.press(subordinate.findViewById(R.id.people_ll));

        Ui.waitText(logs, "1.完成华东区巡店"); // the list reloaded with the subordinate's logs
        List<String> lists = Ui.bodies(server, "newoa/weekly/list.m");
        String picked = lists.get(lists.size() - 1);
        // Exactly two list.m requests are expected: the team list on opening, then one for the
        // picked subordinate, carrying that userCode and the user's own code as leaderCode.
        assertTrue(picked, lists.size() == 2 && picked.contains("\"userCode\":\"B0315\"") && picked.contains("\"leaderCode\":\"A0001\""));
        // This log's type is 2, and its detail title is expected to read 周报 rather than 日报.
        commentOn(logs, "1.完成华东区巡店", 7730, "赵六-周报", "巡店记录很完整");
    }

    @Test
    public void theTeamsLogsAreExportedToTheMailbox() throws Exception {
        server.answer("newoa/weekly/leaderListAll.m", "{\"code\":0,\"data\":[{\"id\":10005,\"staffNo\":\"B0315\",\"chineseName\":\"赵六\"}]}");
        server.answer("newoa/weekly/exportWeekly.m", "{\"code\":0,\"data\":1}");
        server.login();
        LogMainActivity logs = Ui.start(LogMainActivity.class);
        Ui.press(logs, "团队日志");
        Ui.press(logs.findViewById(R.id.tipe1_iv));
        Ui.press(logs.findViewById(R.id.tipe2_iv));
        Windows.clickId(R.id.setting_iv); // ⚙, as shown
        Ui.press(Ui.find(Ui.waitPopup("导出"), "导出"));
        // Waits for the logs screen to start the export activity, then builds that activity from
        // the intent.
        LogExportFileActivity export = Ui.start(Ui.waitStarted(logs, LogExportFileActivity.class));
        server.waitForRequest("newoa/weekly/leaderListAll.m"); // the members to export
        server.settle();
        // Both ends of the range are set to the calendar's current day of the month, giving a
        // one-day range that exists in any month.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        Windows.clickId(R.id.start_time_tv);
        Windows.pickDay(today);
        Windows.clickId(R.id.end_time_tv);
        Windows.pickDay(today);

        Ui.press(export.findViewById(R.id.jietu_tv)); // 导出
        String sent = server.waitForRequest("newoa/weekly/exportWeekly.m");
        // The export must name the member's staff number from leaderListAll.m and include both
        // range fields.
        assertTrue(sent, sent.contains("B0315") && sent.contains("startTime") && sent.contains("endTime"));
        Ui.press(Ui.find(Ui.waitDialog("导出成功").getWindow().getDecorView(), "我知道了"));
        // Pressing 我知道了 must close the success dialog.
        assertFalse(Ui.dialogShows("导出成功"));
    }
}
