package com.alrerio.www.module_main.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;

import com.alrerio.www.module_main.NeiXunEntry;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.course.ui.CourseInfoActivity;
import com.alrerio.www.module_main.course.fragment.TeacherTrainingFragment;
import com.alrerio.www.module_main.course.ui.CourseMainActivity;
import com.alrerio.www.module_main.course.ui.TeacherTrainingActivity;
import com.alrerio.www.module_main.course.ui.TeacherTrainingDetailsActivity;
import com.alrerio.www.module_main.library.ui.LibraryShowActivity;
import com.alrerio.www.module_main.sys.CustomCaptureActivity;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.Screens;
import com.melnono.oa.Ui;
import com.wb.baselib.view.TopBarView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The learning hub: the home tab's courses and library, the course-and-task tab, and a refused home. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    private static final String HOME = "{\"status\":200,\"msg\":\"ok\",\"data\":{\"banner\":[],"
            + "\"coureType\":[{\"id\":\"5\",\"title\":\"新员工必修\",\"courses\":[{\"id\":\"101\",\"title\":\"企业文化\","
            + "\"study_num\":\"12\",\"course_type\":\"1\",\"is_recommend\":\"1\",\"cover\":\"\"}]}],"
            + "\"librarys\":[{\"id\":\"9\",\"name\":\"员工手册\",\"ext\":\"pdf\",\"img\":\"\"}]}}";

    private MainActivity open(String comeFrom) throws Exception {
        Intent target = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class);
        if (comeFrom != null) target.putExtra("come_from", comeFrom);
        Intent started = NeiXunEntry.enter(server, target, "0");
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, started).setup().get();
    }

    private static String next(MainActivity hub) {
        OaServerRule.waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        return shadowOf(hub).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theHomeTabShowsCoursesAndTheLibraryAndOpensThem() throws Exception {
        server.answer("neixun/api/app/home/index.json", HOME);
        server.answer("neixun/api/app/library/detail.json",
                "{\"status\":200,\"msg\":\"ok\",\"data\":{\"list\":{\"file_name\":\"员工手册.pdf\",\"file_path\":\"http://127.0.0.1/f.pdf\"}}}");
        MainActivity hub = open(null);

        Ui.waitForText(hub, "企业文化");
        assertNotNull(Screens.withText(hub, "新员工必修"));
        assertNotNull(Screens.withText(hub, "12人学习"));
        assertNotNull(Screens.withText(hub, "[PDF]文件"));
        String request = server.request("neixun/api/app/home/index");
        assertTrue(request, request.contains("bearer r-10001"));

        Ui.tapText(hub, "企业文化");
        Intent course = shadowOf(hub).getNextStartedActivity();
        assertEquals(CourseInfoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("101", course.getStringExtra("id"));

        Ui.tapText(hub, "新员工必修");
        assertEquals(CourseMainActivity.class.getName(), next(hub));

        Ui.tapText(hub, "员工手册");
        assertEquals(LibraryShowActivity.class.getName(), next(hub));
        assertTrue(server.request("neixun/api/app/library/detail").contains("id=9"));
    }

    /** A tap on the right half of the home tab's scan button opens the scanner. */
    @Test
    public void theWholeScanButtonOpensTheScanner() throws Exception {
        server.answer("neixun/api/app/home/index.json", HOME);
        MainActivity hub = open(null);
        shadowOf(hub.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TopBarView bar = hub.findViewById(R.id.topbarview);
        OaServerRule.waitFor(() -> bar.getWidth() > 0);

        float x = bar.getWidth() - 4, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(CustomCaptureActivity.class.getName(), next(hub));
    }

    @Test
    public void fromMyTasksTheTaskTabListsTheTeacherTrainingsIJoined() throws Exception {
        server.answer("neixun/api/app/train/list.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"last_page\":1,"
                + "\"data\":[{\"id\":31,\"trainName\":\"新教师岗前培训\",\"trainType\":\"师资\",\"enter_num\":\"8\","
                + "\"start_time\":1700000000,\"end_time\":1700086400,\"enter_start\":1690000000,\"enter_end\":1890000000,\"content\":[]}]}}");
        MainActivity hub = open("TASK");

        OaServerRule.waitFor(() -> hub.findViewById(R.id.training_vp) != null);
        ((androidx.viewpager.widget.ViewPager) hub.findViewById(R.id.training_vp)).setCurrentItem(1);
        Ui.tapText(hub, "新教师岗前培训");

        assertEquals(TeacherTrainingDetailsActivity.class.getName(), next(hub));
        String request = server.request("neixun/api/app/train/list");
        assertTrue(request, request.contains("type=1") && request.contains("is_join=1"));
    }

    @Test
    public void theTeacherTrainingListsStartOpensTheTeacherTrainingScreen() throws Exception {
        MainActivity hub = open("TASK");
        TeacherTrainingFragment.start(hub);
        assertEquals(TeacherTrainingActivity.class.getName(), next(hub));
    }

    @Test
    public void aRefusedHomeShowsTheServersMessage() throws Exception {
        server.answer("neixun/api/app/home/index.json", "{\"status\":401,\"msg\":\"登录已过期\"}");
        open(null);
        OaServerRule.waitFor(() -> "登录已过期".equals(ShadowToast.getTextOfLatestToast()));
    }
}
