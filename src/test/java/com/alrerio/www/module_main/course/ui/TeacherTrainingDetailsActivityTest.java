/*
 * Drives the teacher-training detail screen against canned server replies, and checks either the
 * request a click sends or the screen it starts. The open helper splices its state argument into
 * the detail payload, so each test picks the sign-up branch only through those fields. The last
 * test follows control further, from the detail screen to the task list and from a task to its
 * exam. It registers each endpoint's reply before the screen that calls it is built.
 */
package com.alrerio.www.module_main.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrerio.www.module_main.NeiXunEntry;
import com.alrerio.www.module_main.dotesting.ui.CommonTestActivity;
import com.alrerio.www.module_main.main.ui.ApplyInfoActivity;
import com.alrerio.www.module_main.task.ui.TaskInfoActivity;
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

/**
 * Teacher training: signing up (teachers join at once, others fill the application), and once
 * admitted, the training's tasks and their exams.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherTrainingDetailsActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    /**
     * The state text is inserted raw just before the closing braces, so it must be comma-separated
     * JSON members with no leading or trailing comma. The id 31 in the extra matches the id in the
     * payload, and later assertions look for 31 in outgoing requests.
     */
    private TeacherTrainingDetailsActivity open(String state) throws Exception {
        server.answer("neixun/api/app/train/detail.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"id\":31,"
                + "\"trainName\":\"新教师岗前培训\",\"trainType\":\"师资\",\"enterNum\":\"8\"," + state + "}}");
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), TeacherTrainingDetailsActivity.class).putExtra("id", 31);
        // setup() carries the activity through create, start and resume, and the detail request is
        // issued during that, so the answer above must be registered first.
        return Robolectric.buildActivity(TeacherTrainingDetailsActivity.class, NeiXunEntry.enter(server, detail, "0")).setup().get();
    }

    @Test
    public void aTeacherSignsUpAtOnce() throws Exception {
        server.answer("neixun/api/app/train/teacherJoin.json", "{\"status\":200,\"msg\":\"ok\"}");
        TeacherTrainingDetailsActivity training = open("\"status\":2,\"is_teacher\":1");
        Ui.waitForText(training, "新教师岗前培训");
        assertNotNull(Screens.withText(training, "8人"));

        Ui.waitForText(training, "立即报名").performClick();

        // The join call completes asynchronously, so the test polls for the success toast instead
        // of checking it right after the click.
        OaServerRule.waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        String request = server.request("neixun/api/app/train/teacherJoin");
        assertTrue(request, request.contains("courseId=31"));
    }

    @Test
    public void aTeacherOfTwoSubjectsHasOneCard() throws Exception {
        String subject = "{\"teach_type\":\"主讲\",\"kemuName\":\"%s\",\"mainTeacherStaffNo\":\"%s\",\"teacher_name\":\"%s\"}";
        // There are three subject entries: the first two share one staff number and teacher name,
        // and the third belongs to another teacher.
        TeacherTrainingDetailsActivity training = open("\"status\":2,\"content\":[" + String.format(subject, "地理", "HX-7730", "庞雪岚")
                + "," + String.format(subject, "历史", "HX-7730", "庞雪岚") + "," + String.format(subject, "生物", "HX-9104", "韦劲松") + "]");
        // Waiting for the third teacher ensures the list has rendered before counting. A frequency
        // of 1 means the two subjects of the shared teacher collapsed into one card.
        Ui.waitForText(training, "韦劲松");
        assertEquals(1, java.util.Collections.frequency(Screens.texts(training), "庞雪岚"));
    }

    @Test
    public void othersSignUpThroughTheApplicationForm() throws Exception {
        // The same open status with is_teacher 0 is expected to send the sign-up button to the
        // application form rather than the join endpoint.
        TeacherTrainingDetailsActivity training = open("\"status\":2,\"is_teacher\":0");
        Ui.waitForText(training, "立即报名").performClick();

        Intent apply = shadowOf(training).getNextStartedActivity();
        assertEquals(ApplyInfoActivity.class.getName(), apply.getComponent().getClassName());
        // The detail intent carried the id as an int, but the form receives it as the string "31".
        assertEquals("31", apply.getStringExtra("trainId"));
    }

    @Test
    public void anAdmittedTeacherOpensTheTasksAndSitsATasksExam() throws Exception {
        // Status 4 with mark_status 2 is expected to show the tasks entry, and taskId 77 is the id
        // the task list later requests.
        TeacherTrainingDetailsActivity training = open("\"status\":4,\"mark_status\":2,\"taskId\":77");
        Ui.waitForText(training, "查看培训环节").performClick();
        Intent toTasks = shadowOf(training).getNextStartedActivity();
        assertEquals(TaskInfoActivity.class.getName(), toTasks.getComponent().getClassName());

        // The task-list path embeds id=77, matching the taskId from the detail payload. The list
        // item's train_section_id 12 is the value the exam lookup must send.
        server.answer("neixun/api/app/task/index/id=77.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"title\":\"岗前任务\","
                + "\"list\":[{\"id\":5,\"train_section_id\":12,\"title\":\"教学规范测验\"}]}}");
        server.answer("neixun/api/app/automatic/questions.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"id\":66}}");
        TaskInfoActivity tasks = Robolectric.buildActivity(TaskInfoActivity.class, toTasks).setup().get();
        Ui.waitForText(tasks, "教学规范测验");
        Screens.withText(tasks, "去考试").performClick();

        // The exam lookup finishes after a server reply, so the started activity is peeked until
        // it appears. The 66 from the questions reply becomes the testId extra.
        OaServerRule.waitFor(() -> shadowOf(tasks).peekNextStartedActivity() != null);
        Intent exam = shadowOf(tasks).getNextStartedActivity();
        assertEquals(CommonTestActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("66", exam.getStringExtra("testId"));
        assertTrue(server.request("neixun/api/app/automatic/questions").contains("train_section_id=12"));
        assertTrue(server.request("neixun/api/app/task/index/id=77").contains("type=4"));
    }
}
