package com.melnono.oa.ui.home.logDemand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The work log (work bench entry 240): writing a daily log for the leader. */
@RunWith(RobolectricTestRunner.class)
public class LogJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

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
        Ui.settle(100);
        // the first shown entry "1." is 今日完成情况's (every section row holds a hidden input too)
        View entry = (View) Ui.waitText(daily, "1.").getParent();
        ((EditText) entry.findViewById(R.id.srnr_et)).setText("完成接口联调");
        Ui.press(daily.findViewById(R.id.submit_tv));
        Ui.press(Ui.waitDialog("确认提交?").getWindow().getDecorView().findViewById(R.id.tv_commit));

        Ui.waitToast("提交成功");
        OaServerRule.waitFor(daily::isFinishing);
        String request = Ui.body(server, "newoa/weekly/add.m");
        assertTrue(request, request.contains("完成接口联调") && request.contains("A0002") && request.contains("10002"));
    }

    @Test
    public void aDailyLogWithoutContentIsNotSubmitted() throws Exception {
        WriteLogActivity daily = openDailyLog();

        Ui.press(daily.findViewById(R.id.submit_tv));

        Ui.waitToast("今日完成情况-序号1：请输入内容");
        assertNull(Ui.body(server, "newoa/weekly/add.m"));
    }
}
