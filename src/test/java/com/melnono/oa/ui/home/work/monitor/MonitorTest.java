/*
 * Walks the monitoring screens under Robolectric with answers scripted on OaServerRule. It goes
 * from the guide, through the room and site lists, to a room's detail and its live view, and
 * checks the map place row through its adapter alone. Answers are scripted before login and before
 * each activity is built, so the first request of each screen already has them. Intents are taken
 * from each screen and used to build the next one, and the test checks the extras they carry. The
 * last test checks that the token fetched while opening home is sent on later monitor requests.
 */
package com.melnono.oa.ui.home.work.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.MapDataEntity;
import com.melnono.oa.ui.home.work.monitor.detail.addressdetail.AddressDetailActivity;
import com.melnono.oa.ui.home.work.monitor.live.LivePlayActivity;
import com.melnono.oa.ui.home.work.monitor.map.MapActivity;
import com.melnono.oa.ui.home.work.monitor.map.MapPlaceAdapter;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.FirstActivity;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.MainMonitorActivity;
import com.melnono.oa.ui.home.workbenchFragment.WorkbenchFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Site video monitoring (work bench appId 8): the guide, the list of monitored rooms
 * (api/v2/open/place), a room's detail (api/v2/open/place/show) and its cameras
 * (api/v1/open/monitor/camera), which answer "offline" through the camera SDK stand-in; all sent
 * with the monitor token the home screen fetches (api/v1/open/token).
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest {

    /**
     * JUnit builds a new rule for every test, so no answers or recorded requests carry over
     * between tests.
     */
    @Rule
    public OaServerRule server = new OaServerRule();

    @Test
    public void theGuideLeadsToTheRoomListAndARoomOpensItsDetail() throws Exception {
        server.answer("monitor/api/v2/open/place.json", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"pages\":1,\"total\":1,"
                + "\"statistics\":{\"seats\":\"30\",\"camera_count\":1,\"camera_online_count\":0,\"camera_offline_count\":1,\"place_count\":\"1\"},"
                + "\"data\":[{\"id\":\"501\",\"name\":\"一号教室\",\"floors\":\"5\",\"class_no\":\"501\",\"address_name\":\"总部\","
                + "\"seats\":30,\"camera_count\":1,\"camera_online_count\":0,\"camera_offline_count\":1}]}}");
        server.answer("monitor/api/v1/open/statistics/yesterday.json", "{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
        server.login();
        FirstActivity guide = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The two guide images are tapped in order; the second starts MainMonitorActivity and
        // finishes the guide.
        guide.findViewById(R.id.ivOne).performClick();
        guide.findViewById(R.id.ivTwo).performClick();
        Intent toMain = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainMonitorActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        MainMonitorActivity main = Robolectric.buildActivity(MainMonitorActivity.class, toMain).setup().get();
        main.findViewById(R.id.llPlace).performClick();
        // On a timeout, the error is rethrown with every text on the screen and the request log,
        // to show what loaded instead.
        try {
            OaServerRule.waitFor(() -> Screens.withText(main, "一号教室") != null);
        } catch (AssertionError e) {
            throw new AssertionError(Screens.texts(main) + " " + server.requests());
        }
        assertNotNull(server.request("monitor/api/v2/open/place"));

        View room = Screens.withText(main, "一号教室");
        while (!room.hasOnClickListeners()) room = (View) room.getParent();
        room.performClick();
        Intent toRoom = shadowOf(main).getNextStartedActivity();
        assertEquals(AddressDetailActivity.class.getName(), toRoom.getComponent().getClassName());
        // The room id travels as the string "501" in the addressId extra.
        assertEquals("501", toRoom.getStringExtra("addressId"));
    }

    @Test
    public void aRoomsCameraAnswersOffline() throws Exception {
        server.answer("monitor/api/v2/open/place/show.json", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"id\":501,\"address_id\":9,"
                + "\"name\":\"一号教室\",\"place_type\":\"教室\",\"address_name\":\"总部\",\"ys7\":1,\"lechange\":0,"
                + "\"camera_offline_count\":1,\"imgs\":[],\"permissions\":{\"look_camera\":true}}}");
        server.answer("monitor/api/v1/open/monitor/camera.json", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"pages\":1,\"total\":1,\"data\":["
                + "{\"id\":1,\"sn\":\"E123\",\"name\":\"前门\",\"safety_code\":\"ABC\",\"device_status\":\"离线\",\"channel_no\":1}]}}");
        server.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressDetailActivity.class);
        intent.putExtra("addressId", "501");
        // These extras match the ones the room list's intent carries.
        intent.putExtra("activityType", "RoomAdapter");
        AddressDetailActivity room = Robolectric.buildActivity(AddressDetailActivity.class, intent).setup().get();
        OaServerRule.waitFor(() -> Screens.withText(room, "场所名称：一号教室") != null);
        // The detail request must name room 501.
        assertTrue(server.request("monitor/api/v2/open/place/show").contains("501"));

        room.findViewById(R.id.ll_into_live).performClick();
        Intent toLive = shadowOf(room).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), toLive.getComponent().getClassName());
        LivePlayActivity live = Robolectric.buildActivity(LivePlayActivity.class, toLive).setup().get();
        OaServerRule.waitFor(() -> "设备不在线".equals(ShadowToast.getTextOfLatestToast()));
        String cameras = server.request("monitor/api/v1/open/monitor/camera");
        // The camera list is asked for with place_id=501, and the camera's name is still listed
        // after the offline toast.
        assertTrue(cameras, cameras.contains("place_id=501"));
        assertNotNull(Screens.withText(live, "前门"));
    }

    @Test
    public void aRoomWithoutImagesStillShowsItsDetail() throws Exception {
        // The answer has no imgs or permissions keys, and the detail must still render its name.
        server.answer("monitor/api/v2/open/place/show.json", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"id\":501,\"address_id\":9,"
                + "\"name\":\"一号教室\",\"place_type\":\"教室\",\"address_name\":\"总部\"}}");
        server.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressDetailActivity.class);
        intent.putExtra("addressId", "501");
        intent.putExtra("activityType", "RoomAdapter");
        AddressDetailActivity room = Robolectric.buildActivity(AddressDetailActivity.class, intent).setup().get();
        OaServerRule.waitFor(() -> Screens.withText(room, "场所名称：一号教室") != null);
    }

    @Test
    public void theSiteListShowsAWholeNumberArea() throws Exception {
        // The area arrives as the string "1200"; the site list must still render with it.
        server.answer("monitor/api/v2/open/address.json", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"pages\":1,\"total\":1,"
                + "\"statistics\":{\"address_count\":\"1\",\"area\":\"1200\",\"camera_count\":\"1\",\"camera_online_count\":1,\"camera_offline_count\":0},"
                + "\"data\":[{\"id\":\"9\",\"name\":\"总部\",\"address_info\":\"中山路1号\",\"place_count\":\"3\",\"area\":\"1200\","
                + "\"distance\":\"1.2km\",\"camera_count\":1,\"camera_online_count\":1,\"camera_offline_count\":0}]}}");
        server.login();
        MainMonitorActivity main = Robolectric.buildActivity(MainMonitorActivity.class).setup().get();
        main.findViewById(R.id.llRoom).performClick();
        OaServerRule.waitFor(() -> Screens.withText(main, "总部") != null);
    }

    @Test
    public void aMapPlaceRowShowsItsCameras() {
        MapDataEntity place = new MapDataEntity();
        // style is both the row's data type and the view type passed to createViewHolder, so it
        // picks the place layout.
        place.style = MapActivity.ITEM_TYPE_PLACE;
        place.name = "总部";
        place.cameraCount = 5;
        place.offlineCount = 2;
        MapPlaceAdapter adapter = new MapPlaceAdapter(RuntimeEnvironment.getApplication());
        adapter.setDatas(Collections.singletonList(place));
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), place.style);
        adapter.bindViewHolder(row, 0);
        List<String> texts = new ArrayList<>();
        Screens.collect(row.itemView, texts);
        // The camera text is offline count over total, here 2 and 5, giving 异常设备：2/5.
        assertTrue(texts.toString(), texts.contains("异常设备：2/5"));
    }

    @Test
    public void monitorRequestsCarryTheTokenFetchedByTheHomeScreen() throws Exception {
        WorkbenchFragmentTest.openHome(server);
        String token = server.request("monitor/api/v1/open/token");
        // The token request line carries its body as an escaped JSON string, hence the
        // backslash-quoted key; it must also contain app_key.
        assertTrue(token, token.contains("\\\"user_name\\\":\\\"zhangsan\\\"") && token.contains("app_key"));
        // The home screen stores the fetched token in BeanManager, and later monitor requests read
        // it from there.
        OaServerRule.waitFor(() -> "m-10001".equals(BeanManager.getInstance().getMonitorToken()));

        Robolectric.buildActivity(MainMonitorActivity.class).setup();
        OaServerRule.waitFor(() -> request("monitor/api/v1/open/category/province") != null);
        // The province request sent when MainMonitorActivity opens must carry the stored token.
        assertTrue(request("monitor/api/v1/open/category/province"), request("monitor/api/v1/open/category/province").contains("m-10001"));
    }

    /**
     * Turns the checked exception from server.request into an AssertionError, so this lookup can
     * be used inside waitFor lambdas.
     */
    private String request(String path) {
        try {
            return server.request(path);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
