/*
 * Covers the exam flow: the sit helper opens a course's paper list, taps the only paper and builds
 * the exam screen from the intent that tap started, so each test begins with two questions loaded.
 * Tests then tick options by their on-screen labels and press submit. One test checks the encoded
 * answers in the submit request and the report screen opened from its report_id, and another
 * checks that an unanswered question blocks submission. The last opens the report screen directly
 * with a canned score.
 */
package com.alrerio.www.module_main.dotesting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.alrerio.www.module_main.NeiXunEntry;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.commonality.ui.CourseExamActivity;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.Screens;
import com.melnono.oa.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Exams: a course's papers, sitting one (every question must be answered), and the report. */
@RunWith(RobolectricTestRunner.class)
public class CommonTestActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    /**
     * The paper list and paper 55's questions are both answered before anything is built, because
     * the list loads during setup and the exam screen loads its questions the same way. Question 2
     * takes several options, as the AC answer below shows.
     */
    private CommonTestActivity sit() throws Exception {
        server.answer("neixun/api/app/course/papers.json", "{\"status\":200,\"msg\":\"ok\",\"data\":["
                + "{\"paperId\":55,\"courseId\":101,\"chapterId\":\"0\",\"paper_title\":\"企业文化考试\",\"passRate\":\"80%\",\"isPassed\":\"0\"}]}");
        server.answer("neixun/api/app/paper/questions/id=55.json", "{\"status\":200,\"msg\":\"ok\",\"data\":["
                + "{\"id\":1,\"ques_type\":\"1\",\"title\":\"公司成立于哪一年\",\"options\":[\"2001\",\"2011\"]},"
                + "{\"id\":2,\"ques_type\":\"2\",\"title\":\"哪些是公司价值观\",\"options\":[\"诚信\",\"懒惰\",\"创新\"]}]}");
        Intent list = new Intent(RuntimeEnvironment.getApplication(), CourseExamActivity.class)
                .putExtra("course_id", 101).putExtra("title", "企业文化");
        CourseExamActivity papers = Robolectric.buildActivity(CourseExamActivity.class,
                NeiXunEntry.enter(server, list, "0")).setup().get();
        Ui.waitForText(papers, "企业文化考试");
        assertNotNull(Screens.withText(papers, "合格率：80%"));
        android.widget.ListView listView = papers.findViewById(R.id.p_lv);
        // performItemClick needs a laid-out child, and index 0 is the only paper in the reply. The
        // tap then starts the exam screen, whose intent is built into the activity returned.
        listView.performItemClick(listView.getChildAt(0), 0, 0);
        Intent toTest = shadowOf(papers).getNextStartedActivity();
        assertEquals(CommonTestActivity.class.getName(), toTest.getComponent().getClassName());
        return Robolectric.buildActivity(CommonTestActivity.class, toTest).setup().get();
    }

    /**
     * Options are found by their displayed text, which is a letter prefix plus the option.
     * setChecked on a CompoundButton fires its checked-change listener, so selection goes through
     * the same path as a tap.
     */
    private static void choose(Activity activity, String option) {
        ((CompoundButton) Ui.waitForText(activity, option)).setChecked(true);
    }

    @Test
    public void answerEveryQuestionAndHandInForTheReport() throws Exception {
        server.answer("neixun/api/app/paper/submit.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"report_id\":901}}");
        CommonTestActivity test = sit();

        // Letters follow option order. 2011 is the second option of question 1, giving B; the two
        // choices for question 2 are its first and third options, giving A and C.
        choose(test, "B. 2011");
        choose(test, "A. 诚信");
        choose(test, "C. 创新");
        test.findViewById(R.id.tv_submit).performClick();

        OaServerRule.waitFor(() -> shadowOf(test).peekNextStartedActivity() != null);
        Intent report = shadowOf(test).getNextStartedActivity();
        assertEquals(CuntActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("901", report.getStringExtra("reportId"));
        String request = server.request("neixun/api/app/paper/submit");
        assertTrue(request, request.contains("paper_id=55") && request.contains("basis_id=101"));
        // The answers travel as URL-encoded JSON: %22answer%22%3A%22B%22 decodes to "answer":"B",
        // and the multiple-choice answer is the letters joined as AC.
        assertTrue(request, request.contains("%22answer%22%3A%22B%22") && request.contains("%22answer%22%3A%22AC%22"));
    }

    @Test
    public void anUnansweredQuestionStopsTheHandIn() throws Exception {
        CommonTestActivity test = sit();
        choose(test, "A. 2001");

        test.findViewById(R.id.tv_submit).performClick();

        // Only question 1 is answered, so validation stops at question 2 and names it, and no
        // submit request is recorded.
        assertEquals("第2题还没有作答", ShadowToast.getTextOfLatestToast());
        assertNull(server.request("neixun/api/app/paper/submit"));
    }

    @Test
    public void theReportShowsTheScore() throws Exception {
        server.answer("neixun/api/app/report/id=901.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"report_id\":901,"
                + "\"score\":\"90\",\"right_count\":9,\"total_count\":10,\"use_time\":125,\"list\":[]}}");
        // The report screen is opened directly with reportId as a string. The reply's use_time of
        // 125 seconds is expected to render as 2 minutes 5 seconds, next to 9 right out of 10 and
        // the server's score of 90.
        Intent report = new Intent(RuntimeEnvironment.getApplication(), CuntActivity.class)
                .putExtra("reportId", "901").putExtra("testName", "企业文化考试");
        CuntActivity result = Robolectric.buildActivity(CuntActivity.class, NeiXunEntry.enter(server, report, "0")).setup().get();

        Ui.waitForText(result, "90分");
        assertNotNull(Screens.withText(result, "答对 9 题，共 10 题"));
        assertNotNull(Screens.withText(result, "用时 2分5秒"));
    }
}
