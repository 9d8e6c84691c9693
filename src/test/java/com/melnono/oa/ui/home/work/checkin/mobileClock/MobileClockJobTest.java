/*
 * Opens MobileClockActivity with answers for the server time, the collect flag and the nearby
 * points. It then feeds the screen Wi-Fi state and a location, and checks the clock-in it posts.
 * openScreen waits until the time is shown, so every test starts after the time request.
 * position() must run before a point can be chosen, and onCompanyWifi before clock-in is allowed.
 * The signed test rebuilds the sign from the raw posted body and compares MD5 hashes.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.Windows;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.security.MessageDigest;
import java.time.Duration;

/** Mobile clock-in (移动打卡): WB code 230 opens MobileClockActivity; server time, position, point, Wi-Fi, clock in. */
@RunWith(RobolectricTestRunner.class)
public class MobileClockJobTest {

    private static final String TIME = "checkin/daliySign/getCurTime.json";
    private static final String MATCH = "ehr/clockIn/matchClockInPoints.json";
    private static final String CLOCK_IN = "ehr/clockIn/clockIn.json";
    /**
     * Server time in epoch milliseconds; the posted timestamp must lie within 60000 ms of it, so
     * the device clock is not what is sent.
     */
    private static final long SERVER_TIME = 1767229200000L;

    @Rule
    public OaServerRule server = new OaServerRule();

    private MobileClockActivity screen;

    @Before
    public void openScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server.login();
        server.answer(TIME, "{\"code\":0,\"data\":" + SERVER_TIME + "}");
        server.answer("ehr/clockIn/isViewCollect.json", "{\"code\":0,\"data\":\"0\"}");
        // Two matched points. The first, p7, is the one clock-in sends, and its address is what
        // tests wait for to know matching finished.
        server.answer(MATCH, "{\"code\":0,\"data\":[{\"id\":\"p7\",\"pointsName\":\"总部\",\"address\":\"北京市海淀区中关村大街1号\"},"
                + "{\"id\":\"p8\",\"pointsName\":\"分部\",\"address\":\"北京市海淀区学院路2号\"}]}");
        screen = Robolectric.buildActivity(MobileClockActivity.class).setup().get();
        // now_time_tv fills only once the time request is answered, so every test starts after it.
        OaServerRule.waitFor(() -> !text(R.id.now_time_tv).isEmpty());
    }

    @Test
    public void atAMatchedPointOnTheCompanyWifiTheClockInIsSigned() throws Exception {
        onCompanyWifi();
        position(39.98, 116.31);
        OaServerRule.waitFor(() -> Windows.withText("北京市海淀区中关村大街1号") != null);
        JSONObject match = body(MATCH);
        // The match request carries the latitude given to position() and the province set on the
        // location there.
        assertEquals(39.98, match.getDouble("latitude"), 1e-9);
        assertEquals("北京市", match.getString("provinceName"));
        assertTrue(screen.findViewById(R.id.near_more_address_tv).isShown());

        Windows.clickId(R.id.daka_ll);
        // Success finishes the screen, and waiting on isFinishing keeps the toast from being read
        // too early.
        OaServerRule.waitFor(() -> screen.isFinishing());
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        JSONObject clockIn = body(CLOCK_IN);
        assertEquals("p7", clockIn.getString("pointId"));
        // contains allows for the SSID being reported with surrounding quotes.
        assertTrue(clockIn.getString("wifiName").contains("oa-office"));
        assertEquals("a0:b1:c2:d3:e4:f5", clockIn.getString("macAddress"));
        long at = Long.parseLong(clockIn.getString("timestamp"));
        assertTrue("server time is used", Math.abs(at - SERVER_TIME) < 60000);
        // Latitude and longitude are taken from the raw body text, so the digits match what was
        // signed; reading them as doubles could print them differently.
        String raw = new JSONObject(server.request(CLOCK_IN)).getString("body");
        // The sign input is '#', pointId, timestamp, latitude, MAC, longitude, '#' joined with no
        // separators, for example #p7, then the timestamp, 39.98, a0:b1:c2:d3:e4:f5, 116.31, #.
        String signed = "#p7" + clockIn.getString("timestamp") + number(raw, "latitude") + "a0:b1:c2:d3:e4:f5" + number(raw, "longitude") + "#";
        // Lowercased because md5() returns lowercase hex.
        assertEquals(md5(signed), clockIn.getString("sign").toLowerCase());
    }

    @Test
    public void aRefusedClockInShowsTheServersMessageAndStays() throws Exception {
        // Overrides the success answer with code 3; the screen shows msg as a toast and stays
        // open.
        server.answer(CLOCK_IN, "{\"code\":3,\"msg\":\"不在考勤时间段内\"}");
        onCompanyWifi();
        position(39.98, 116.31);
        OaServerRule.waitFor(() -> Windows.withText("北京市海淀区中关村大街1号") != null);
        Windows.clickId(R.id.daka_ll);
        OaServerRule.waitFor(() -> "不在考勤时间段内".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void withoutTheCompanyWifiNothingIsSent() throws Exception {
        // Wi-Fi is checked before the point. With neither, only the Wi-Fi toast appears; once
        // Wi-Fi is set, the missing point is reported instead.
        Windows.clickId(R.id.daka_ll);
        assertEquals("小钉温馨提示，您未接入公司WiFi，请连接后重试！", ShadowToast.getTextOfLatestToast());
        onCompanyWifi();
        Windows.clickId(R.id.daka_ll);
        assertEquals("with no position there is no point", "未选择打卡点,请退出重试", ShadowToast.getTextOfLatestToast());
        assertNull(server.request(CLOCK_IN));
    }

    @Test
    public void noPointNearbyIsExplainedAndClosesTheScreen() throws Exception {
        // An error code for matching: the screen shows msg in error_tv and hides the list.
        server.answer(MATCH, "{\"code\":2000000800,\"msg\":\"附近没有打卡点\"}");
        position(39.98, 116.31);
        OaServerRule.waitFor(() -> Windows.withText("附近没有打卡点") != null);
        assertTrue(screen.findViewById(R.id.error_tv).isShown());
        assertFalse(screen.findViewById(R.id.near_address_rv).isShown());
        Windows.click("我知道了");
        // Because isViewCollect was answered "0" in openScreen, 我知道了 finishes the screen.
        assertTrue("one who does not collect points leaves", screen.isFinishing());
    }

    private void onCompanyWifi() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the active network as connected Wi-Fi; the SSID and BSSID set below are what the
        // screen then reads and sends.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("oa-office");
        shadowOf(info).setBSSID("a0:b1:c2:d3:e4:f5");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** A position fix as the location SDK reports it to the screen, on the map's location layer. */
    private void position(double latitude, double longitude) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setProvince("北京市");
        fix.setErrorCode(0);
        // The screen first gets a no-op listener through activate, as the map would give it, and
        // only then receives the location.
        screen.activate(location -> { });
        screen.onLocationChanged(fix);
        // Three seconds of looper time let the match request go out and its answer be drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String number(String json, String name) {
        // Captures the literal number after "name": with its sign, decimal point and exponent;
        // assertTrue fails the test if the field is missing.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + name + "\":([-0-9.Ee]+)").matcher(json);
        assertTrue(name, m.find());
        return m.group(1);
    }

    private static String md5(String s) throws Exception {
        StringBuilder out = new StringBuilder();
        // Each digest byte becomes two lowercase hex digits, giving 32 characters.
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) out.append(String.format("%02x", b));
        return out.toString();
    }

    private JSONObject body(String path) throws Exception {
        String line = server.request(path);
        assertNotNull(path + " not requested", line);
        // The recorded line is a JSON object whose body field holds the request body as a string,
        // so it is parsed twice.
        return new JSONObject(new JSONObject(line).getString("body"));
    }
}
