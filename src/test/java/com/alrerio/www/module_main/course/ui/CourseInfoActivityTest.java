package com.alrerio.www.module_main.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

/**
 * Courses: a category's course list, a course's details and chapters; a chapter's replay ends at
 * the live-class stand-in's "can't reach the service"; the course's exams.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseInfoActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    private static final String COURSE = "{\"status\":200,\"msg\":\"ok\",\"data\":{\"id\":101,\"title\":\"企业文化\","
            + "\"teacher\":\"李老师\",\"study_num\":\"12\",\"introduce\":\"<p>介绍</p>\","
            + "\"chapters\":[{\"id\":\"7\",\"title\":\"我们的使命\",\"roomid\":\"880001\"}]}}";

    @Test
    public void aCategorysCoursesOpenTheirDetails() throws Exception {
        server.answer("neixun/api/app/course/list.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"last_page\":1,"
                + "\"data\":[{\"id\":\"101\",\"title\":\"企业文化\",\"study_num\":\"12\",\"course_type\":\"1\"}]}}");
        Intent list = new Intent(RuntimeEnvironment.getApplication(), CourseMainActivity.class).putExtra("course_type_id", "5");
        CourseMainActivity courses = Robolectric.buildActivity(CourseMainActivity.class,
                NeiXunEntry.enter(server, list, "0")).setup().get();

        Ui.tapText(courses, "企业文化");

        Intent next = shadowOf(courses).getNextStartedActivity();
        assertEquals(CourseInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("id"));
        assertTrue(server.request("neixun/api/app/course/list").contains("5"));
    }

    @Test
    public void aChaptersReplayEndsAtTheUnreachableServiceAndTheExamsOpen() throws Exception {
        server.answer("neixun/api/app/course/detail.json", COURSE);
        server.answer("neixun/api/app/course/bjyToken.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"token\":\"bjy-t\"}}");
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), CourseInfoActivity.class).putExtra("id", "101");
        CourseInfoActivity course = Robolectric.buildActivity(CourseInfoActivity.class,
                NeiXunEntry.enter(server, detail, "0")).setup().get();

        Ui.waitForText(course, "企业文化");
        assertNotNull(Screens.withText(course, "主讲人：李老师"));
        assertNotNull(Screens.withText(course, "12人学习"));
        Ui.tapText(course, "1. 我们的使命");
        OaServerRule.waitFor(() -> "回放服务无法连接".equals(ShadowToast.getTextOfLatestToast()));
        String request = server.request("neixun/api/app/course/bjyToken");
        assertTrue(request, request.contains("roomid=880001"));

        course.findViewById(R.id.tv_course_exam).performClick();
        Intent exams = shadowOf(course).getNextStartedActivity();
        assertEquals(CourseExamActivity.class.getName(), exams.getComponent().getClassName());
        assertEquals(101, exams.getIntExtra("course_id", 0));
    }

    @Test
    public void aRefusedReplayTokenShowsTheServersMessage() throws Exception {
        server.answer("neixun/api/app/course/detail.json", COURSE);
        server.answer("neixun/api/app/course/bjyToken.json", "{\"status\":403,\"msg\":\"未报名该课程\"}");
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), CourseInfoActivity.class).putExtra("id", "101");
        CourseInfoActivity course = Robolectric.buildActivity(CourseInfoActivity.class,
                NeiXunEntry.enter(server, detail, "0")).setup().get();

        Ui.tapText(course, "1. 我们的使命");
        OaServerRule.waitFor(() -> "未报名该课程".equals(ShadowToast.getTextOfLatestToast()));
    }
}
