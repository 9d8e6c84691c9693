/*
 * Drives the field sign-in flow end to end under Robolectric, against answers scripted on
 * OaServerRule. Setup grants location, storage and camera permissions, logs in and scripts the
 * time, monthly list, sign types and upload answers. It then opens MyCheckInActivity and waits
 * until the list has loaded. Each sign-in test calls openSignIn first, which taps the first list
 * row and builds MainCheckInActivity into the sign field; position and takePhoto both act on that
 * field. Sent requests are read back through body, which unwraps the recorded line's "body" string
 * into JSON.
 */
package com.melnono.oa.ui.home.work.checkin.myCheckIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.ui.home.work.Windows;
import com.melnono.oa.ui.home.work.checkin.mainCheckIn.MainCheckInActivity;
import com.melnono.oa.ui.home.work.checkin.switchTeam.SwitchTeamActivity;
import com.melnono.oa.ui.home.work.checkin.visitObjectList.VisitObjectListActivity;
import com.melnono.oa.ui.home.work.checkin.visitObjectSearch.SearchVisitObjectActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Field sign-in (外勤签到): WB code 26 opens MyCheckInActivity (this month's sign-ins); 签到 opens
 * MainCheckInActivity: position, type, visit object, photo, sign.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCheckInJobTest {

    /**
     * These paths are used both to script answers and to look up recorded requests. The nodeId and
     * leaderId from the LIST answer must come back unchanged in the sign request.
     */
    private static final String LIST = "checkin/daliySign/listDaliySign.json";
    /**
     * Type id 1 is listed first, and openSignIn waits until its name is shown as the chosen type,
     * so a sign request carries legworkType 1.
     */
    private static final String TYPES = "checkin/daliySign/listStaffLegworkType.json";
    /**
     * SIGN is scripted only by the tests that need a particular answer.
     */
    private static final String SIGN = "checkin/daliySign/addDaliySign.json";
    /**
     * The url in this answer is the value the sign request must carry as picUrl, which ties the
     * posted sign to the finished upload.
     */
    private static final String UPLOAD = "ehr/upload/commonUpload.json";

    /**
     * JUnit builds a new test instance, and so a new rule, for every test, so scripted answers and
     * the request log do not carry over between tests.
     */
    @Rule
    public OaServerRule server = new OaServerRule();

    /**
     * The mine field is set in setup, but sign is set only by openSignIn, so position and
     * takePhoto must run after openSignIn.
     */
    private MyCheckInActivity mine;
    private MainCheckInActivity sign;

    @Before
    public void openMySignIns() throws Exception {
        // Permissions are granted before any activity is built, so the location and camera paths
        // are not blocked by a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        server.login();
        // The server time is the real current time, so the year and month the screen derives from
        // it match the Calendar values asserted in the first test.
        server.answer("checkin/daliySign/getCurTime.json", "{\"code\":0,\"data\":" + System.currentTimeMillis() + "}");
        server.answer(LIST, "{\"code\":0,\"data\":{\"leader\":true,\"admin\":0,\"nodeId\":12,\"leaderId\":8,\"staffDaliySignInfos\":[]}}");
        server.answer(TYPES, "{\"code\":0,\"data\":[{\"id\":1,\"name\":\"拜访客户\"},{\"id\":2,\"name\":\"外出办事\"}]}");
        server.answer(UPLOAD, "{\"code\":0,\"data\":{\"url\":\"http://files.local/sign.jpg\",\"fileName\":\"sign.jpg\"}}");
        // setup() runs create, start and resume; the wait then blocks until the list answer has
        // been applied to the screen.
        mine = Robolectric.buildActivity(MyCheckInActivity.class).setup().get();
        OaServerRule.waitFor(() -> Windows.withText("我的团队") != null);
    }

    @Test
    public void aCustomerVisitIsSignedWithPositionAndPhoto() throws Exception {
        // The list request carries the logged-in staff id 10001 and the current year and month.
        // Calendar.MONTH is zero-based, so March is 2 + 1 = 3, formatted with %02d as "03".
        JSONObject list = body(LIST);
        assertEquals(10001, list.getLong("staffId"));
        Calendar now = Calendar.getInstance();
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), list.getString("year"));
        assertEquals(String.format("%02d", now.get(Calendar.MONTH) + 1), list.getString("month"));

        openSignIn();
        position("北京市海淀区中关村大街1号");
        ((EditText) sign.findViewById(R.id.visit_obj_et)).setText("星辰科技");
        ((EditText) sign.findViewById(R.id.remark_et)).setText("演示产品");
        takePhoto();
        Windows.clickId(R.id.checkin_btn);

        // Finishing is the only sign that the sign answer has been handled, so the request body is
        // read only after this wait.
        OaServerRule.waitFor(() -> sign.isFinishing());
        JSONObject signed = body(SIGN);
        assertEquals(10001, signed.getLong("staffId"));
        assertEquals(12, signed.getLong("nodeId"));
        assertEquals(8, signed.getLong("leaderId"));
        assertEquals(1, signed.getInt("legworkType"));
        assertEquals("北京市海淀区中关村大街1号", signed.getString("signLocation"));
        assertEquals("星辰科技", signed.getString("visitName"));
        assertEquals("演示产品", signed.getString("remark"));
        assertEquals("http://files.local/sign.jpg", signed.getString("picUrl"));
        // The upload request must have been made as well, not only the sign post that reuses its
        // url.
        assertNotNull(server.request(UPLOAD));
    }

    /**
     * After a failed sign, clearing the remark and signing again must leave the remark out of the
     * retry instead of resending the earlier text.
     */
    @Test
    public void aRemarkClearedAfterAFailedSignIsNotSentAgain() throws Exception {
        // A non-zero code makes the screen show the server's msg as a toast and stay open.
        server.answer(SIGN, "{\"code\":1,\"msg\":\"签到失败\"}");
        openSignIn();
        position("北京市海淀区中关村大街1号");
        ((EditText) sign.findViewById(R.id.visit_obj_et)).setText("星辰科技");
        ((EditText) sign.findViewById(R.id.remark_et)).setText("演示产品");
        takePhoto();
        Windows.clickId(R.id.checkin_btn);
        OaServerRule.waitFor(() -> "签到失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // Success is scripted before the second tap, so the retry is the request that ends the
        // screen.
        server.answer(SIGN, "{\"code\":0}");
        ((EditText) sign.findViewById(R.id.remark_et)).setText("");
        Windows.clickId(R.id.checkin_btn);
        OaServerRule.waitFor(() -> sign.isFinishing());
        // The loop keeps the last line whose path matches, so second holds the retry and not the
        // failed first attempt.
        String second = null;
        for (String line : server.requests()) {
            if (line.contains("\"path\":\"/" + SIGN + "\"")) second = line;
        }
        // isNull is true for a missing key and for a JSON null, so either form passes.
        assertTrue(new JSONObject(new JSONObject(second).getString("body")).isNull("remark"));
    }

    /**
     * Each tap on the sign button is refused with a toast for the first missing item, in the order
     * address, visit object, photo, and nothing is posted.
     */
    @Test
    public void aSignInNeedsAnAddressAVisitObjectAndAPhoto() throws Exception {
        openSignIn();
        Windows.clickId(R.id.checkin_btn);
        assertEquals("未获取到签到地址", ShadowToast.getTextOfLatestToast());
        position("北京市海淀区中关村大街1号");
        Windows.clickId(R.id.checkin_btn);
        assertEquals("请选择或者输入拜访对象", ShadowToast.getTextOfLatestToast());
        ((EditText) sign.findViewById(R.id.visit_obj_et)).setText("星辰科技");
        Windows.clickId(R.id.checkin_btn);
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        assertNull(server.request(SIGN));
    }

    @Test
    public void theVisitObjectsAreListedByLetterAndSearchedByName() throws Exception {
        // The two objects belong to different organisations, so both must show in the grouped list
        // and in the unfiltered search list.
        server.answer("checkin/daliySign/listVisObj.json", "{\"code\":0,\"data\":[{\"id\":31,\"name\":\"王强\",\"mobile\":\"13900000031\","
                + "\"comOrOrg\":\"星辰科技\"},{\"id\":32,\"name\":\"李明\",\"mobile\":\"13900000032\",\"comOrOrg\":\"海淀实验学校\"}]}");
        openSignIn();
        Windows.clickId(R.id.visit_object_iv);
        // getNextStartedActivity removes the intent it returns, and building from that intent
        // passes its extras on to the next screen.
        Intent toList = shadowOf(sign).getNextStartedActivity();
        assertEquals(VisitObjectListActivity.class.getName(), toList.getComponent().getClassName());
        VisitObjectListActivity objects = Robolectric.buildActivity(VisitObjectListActivity.class, toList).setup().get();
        OaServerRule.waitFor(() -> Windows.withText("海淀实验学校") != null && Windows.withText("星辰科技") != null);
        assertTrue(objects.findViewById(R.id.dis_sidrbar).isShown()); // the letter bar: L, W

        Windows.clickId(R.id.search_ll);
        Intent toSearch = shadowOf(objects).getNextStartedActivity();
        assertEquals(SearchVisitObjectActivity.class.getName(), toSearch.getComponent().getClassName());
        SearchVisitObjectActivity search = Robolectric.buildActivity(SearchVisitObjectActivity.class, toSearch).setup().get();
        OaServerRule.waitFor(() -> Screens.withText(search, "海淀实验学校") != null); // all objects before a search
        // No name contains 赵, so the empty message appears and the earlier rows are gone.
        Windows.type(search.findViewById(R.id.contact_research_edittext), "赵");
        OaServerRule.waitFor(() -> Screens.withText(search, "没有名字包含“赵”的拜访对象") != null);
        assertNull(Screens.withText(search, "海淀实验学校"));
    }

    /**
     * Once the only visit object is deleted and the reload comes back empty, tapping search must
     * not start the search screen.
     */
    @Test
    public void searchOffersNoVisitObjectAfterTheLastIsDeleted() throws Exception {
        server.answer("checkin/daliySign/listVisObj.json", "{\"code\":0,\"data\":[{\"id\":31,\"name\":\"王强\",\"mobile\":\"13900000031\","
                + "\"comOrOrg\":\"星辰科技\"}]}");
        openSignIn();
        Windows.clickId(R.id.visit_object_iv);
        VisitObjectListActivity objects = Robolectric.buildActivity(VisitObjectListActivity.class, shadowOf(sign).getNextStartedActivity()).setup().get();
        OaServerRule.waitFor(() -> Windows.withText("星辰科技") != null);

        // The empty answer is scripted before the delete, so the reload after the delete sees no
        // objects.
        server.answer("checkin/daliySign/listVisObj.json", "{\"code\":0,\"data\":[]}");
        Windows.click(objects.findViewById(R.id.btnDelete));
        Windows.click("确定");
        // settle lets the delete and reload requests finish before search is tapped.
        server.settle();
        Windows.clickId(R.id.search_ll);
        assertNull(shadowOf(objects).getNextStartedActivity());
    }

    @Test
    public void aTeamWithoutALeaderIsListedAmongTheTeamsToSwitchTo() throws Exception {
        // The second team has no leaderId at all, which is the case being checked; it must still
        // appear in the switch list.
        server.answer("checkin/daliySign/teamChange.json", "{\"code\":0,\"data\":[{\"leaderId\":8,\"nodeId\":12,\"teamName\":\"华北组\"},"
                + "{\"nodeId\":13,\"teamName\":\"华南组\"}]}");
        // as 我的团队 (MyTeamActivity) opens it for the team in view
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SwitchTeamActivity.class)
                .putExtra("teamName", "华北组").putExtra("leaderId", 8L).putExtra("nodeId", 12L);
        SwitchTeamActivity teams = Robolectric.buildActivity(SwitchTeamActivity.class, open).setup().get();
        OaServerRule.waitFor(() -> Screens.withText(teams, "华南组") != null);
    }

    private void openSignIn() throws Exception {
        RecyclerView list = mine.findViewById(R.id.apply_rc);
        // Row 0 of the sign-in list holds the check_in_ll button that starts MainCheckInActivity.
        Windows.click(Windows.row(list, 0).findViewById(R.id.check_in_ll));
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(MainCheckInActivity.class.getName(), next.getComponent().getClassName());
        sign = Robolectric.buildActivity(MainCheckInActivity.class, next).setup().get();
        // The type field shows 拜访客户 only after the TYPES answer has arrived, so every later step
        // can count on the types being loaded.
        OaServerRule.waitFor(() -> "拜访客户".equals(((TextView) sign.findViewById(R.id.wq_type_tv)).getText().toString()));
    }

    /** A position fix as the location SDK reports it to the screen, on the map's location layer. */
    private void position(String address) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.98);
        fix.setLongitude(116.31);
        fix.setAddress(address);
        // Error code 0 marks the fix as successful in AMapLocation, so the screen takes its
        // address.
        fix.setErrorCode(0);
        // activate is called before onLocationChanged, with a listener that does nothing.
        sign.activate(location -> { });
        sign.onLocationChanged(fix);
        // Idling runs the posted UI updates before the address text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(address, ((TextView) sign.findViewById(R.id.address_tv)).getText().toString());
    }

    /** Taps the add-photo cell; the camera returns a picture. */
    private void takePhoto() throws Exception {
        RecyclerView pictures = sign.findViewById(R.id.recycleview);
        Windows.click(Windows.row(pictures, 0).findViewById(R.id.leave_pic_iv));
        // Idling lets the click start the camera before the result intent is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(sign).getNextStartedActivityForResult();
        assertNotNull("the camera was not opened", camera);
        // A real JPEG is written to the cache dir (40×30 ARGB_8888 at quality 90), so the upload
        // has a readable file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sign.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        ArrayList<LocalMedia> taken = new ArrayList<>();
        taken.add(media);
        shadowOf(sign).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, taken));
        // Waiting 200 ms runs delayed main-thread work, so the photo is in the grid before the
        // sign button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Fails with the path in the message when nothing was sent to that path; otherwise it parses
     * the line and then its body string.
     */
    private JSONObject body(String path) throws Exception {
        String line = server.request(path);
        assertNotNull(path + " not requested", line);
        return new JSONObject(new JSONObject(line).getString("body"));
    }
}
