/*
 * Drives the camera-adding flow in Robolectric against the fake server that OaServerRule provides.
 * The first test starts the hotspot set-up with the extras the confirm step passes on. It follows
 * the intent that set-up starts into the Wi-Fi set-up, types a code into the dialog that opens,
 * and checks that the intent to the Wi-Fi check carries both the code and the serial. The second
 * test opens a place's device list, stops it as if later screens covered it, and renames the
 * camera. It then replays how Android handles the returned CLEAR_TOP intent and checks that the
 * list loads again with the new name. Nothing is really launched, so every next activity is built
 * by hand from the intent the previous one started.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.ui.home.work.Windows;
import com.melnono.oa.ui.home.work.monitor.adddevice.DevcieRename.DeviceRenameActivity;
import com.melnono.oa.ui.home.work.monitor.adddevice.config.DeviceIntentConfig;
import com.melnono.oa.ui.home.work.monitor.adddevice.deviceconfirm.ConfirmDeviceActivity;
import com.melnono.oa.ui.home.work.monitor.adddevice.devicehotmodelconfig.HotModelConfigActivity;
import com.melnono.oa.ui.home.work.monitor.adddevice.devicewificheck.DeviceWifiCheckActivity;
import com.melnono.oa.ui.home.work.monitor.adddevice.devicewificonfig.WifiConfigActivity;
import com.melnono.oa.ui.home.work.monitor.detail.addressdetail.AddressDetailResponse;
import com.melnono.oa.ui.home.work.monitor.devices.manager.DeviceManagerNewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Setting up a camera of a place (site monitoring → a place → 设备管理 → 添加摄像头): the hotspot
 * set-up asks for the camera's verification code when the scan gave none, and naming the added camera
 * goes back to the place's device list.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSetUpTest {

    /**
     * Gives each test its own fake server; logins, canned answers and the record of requests all
     * go through it.
     */
    @Rule
    public OaServerRule server = new OaServerRule();

    @Test
    public void theHotspotSetUpTakesTheVerificationCodeTypedInItsDialog() throws Exception {
        // Logs in before any screen is built, so every screen starts as a signed-in user.
        server.login();
        // Makes the shadowed ConnectivityManager report a connected Wi-Fi network, so any screen
        // that asks for the active network finds Wi-Fi up.
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // what ConfirmDeviceActivity hands on for a camera set up through its hotspot, scanned without its code
        Intent fromConfirm = new Intent(RuntimeEnvironment.getApplication(), HotModelConfigActivity.class)
                .putExtra(DeviceIntentConfig.DEVICE_SERIAL, "E12345678")
                .putExtra(DeviceIntentConfig.DEVICE_TYPE, "CS-C6C")
                .putExtra(DeviceIntentConfig.PLACE_ID, "501")
                .putExtra(DeviceIntentConfig.CONFIG_WIFI_METHOD, ConfirmDeviceActivity.CONFIG_NET_AP)
                .putExtra(DeviceIntentConfig.DEVICE_NAME, "E12345678");
        // setup() runs create, start and resume, so the views exist before the click.
        HotModelConfigActivity hotspot = Robolectric.buildActivity(HotModelConfigActivity.class, fromConfirm).setup().get();
        hotspot.findViewById(R.id.device_confirm).performClick();
        // Pops the intent the click started; the Wi-Fi screen is then built from that intent, so
        // it gets exactly the extras the hotspot screen passed on.
        Intent toWifi = shadowOf(hotspot).getNextStartedActivity();
        WifiConfigActivity wifi = Robolectric.buildActivity(WifiConfigActivity.class, toWifi).setup().get();

        // The confirm opens a dialog in its own window, which is why the code field is looked up
        // through Windows and not through wifi's views, and why the test polls until that window
        // is drawn.
        wifi.findViewById(R.id.device_confirm).performClick();
        Windows.waitDrawn(() -> Windows.byId(R.id.device_edit) != null);
        ((EditText) Windows.byId(R.id.device_edit)).setText("ABCDEF");
        Windows.clickId(R.id.confirm);

        // The Wi-Fi check must receive the typed code and still carry the serial that came from
        // the confirm step.
        Intent next = shadowOf(wifi).getNextStartedActivity();
        assertEquals(DeviceWifiCheckActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ABCDEF", next.getStringExtra(DeviceIntentConfig.DEVICE_VERY_CODE));
        assertEquals("E12345678", next.getStringExtra(DeviceIntentConfig.DEVICE_SERIAL));
    }

    @Test
    public void namingTheAddedCameraGoesBackToThePlacesDeviceList() throws Exception {
        // A format template whose %s is the camera's name, so the same list shape serves before
        // the rename (the serial) and after it ("前门").
        String list = "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"name\":\"一号教室\",\"devices\":[{\"sn\":\"E12345678\",\"id\":88,"
                + "\"name\":\"%s\",\"device_status\":1,\"device_status_name\":\"在线\"}]}]}";
        // Registered before login and before the list is built, because the list requests its
        // devices during setup.
        server.answer("monitor/api/v2/open/place/device.json", String.format(list, "E12345678"));
        server.login();
        // as the place's page (AddressDetailActivity) opens the device list
        AddressDetailResponse.AddressDetail.PermissionsBean permissions = new AddressDetailResponse.AddressDetail.PermissionsBean();
        // Both flags are set so the list offers its management functions; the last assertion
        // checks that tv_function is still visible after the return.
        permissions.deviceManagement = true;
        permissions.deviceAdd = true;
        Intent fromPlace = new Intent(RuntimeEnvironment.getApplication(), DeviceManagerNewActivity.class)
                .putExtra(DeviceIntentConfig.PLACE_ID, "501").putExtra(DeviceIntentConfig.DEVICE_ADD_PERMISSION, permissions);
        ActivityController<DeviceManagerNewActivity> devices = Robolectric.buildActivity(DeviceManagerNewActivity.class, fromPlace).setup();
        // Waiting for the serial proves the first load has finished before the later count of list
        // requests.
        OaServerRule.waitFor(() -> Screens.withText(devices.get(), "E12345678") != null);
        // 添加摄像头 → scan → set-up → the camera is added (SuccessConnectActivity): the list stays under them
        devices.pause().stop();

        Intent fromSuccess = new Intent(RuntimeEnvironment.getApplication(), DeviceRenameActivity.class)
                .putExtra(DeviceIntentConfig.DEVICE_ID, "88");
        DeviceRenameActivity rename = Robolectric.buildActivity(DeviceRenameActivity.class, fromSuccess).setup().get();
        ((EditText) rename.findViewById(R.id.device_name)).setText("前门");
        // Swapped in before the click, so whichever reload follows the rename receives the new
        // name.
        server.answer("monitor/api/v2/open/place/device.json", String.format(list, "前门"));
        rename.findViewById(R.id.device_confirm).performClick();
        // The rename answer arrives asynchronously; peek waits without consuming the intent, and
        // get then takes it.
        OaServerRule.waitFor(() -> shadowOf(rename).peekNextStartedActivity() != null);
        Intent back = shadowOf(rename).getNextStartedActivity();
        assertEquals(DeviceManagerNewActivity.class.getName(), back.getComponent().getClassName());

        // What Android does with a CLEAR_TOP intent for an activity already in the task: one declared
        // with another launch mode than standard (or a SINGLE_TOP intent) takes the intent itself and
        // comes back; a standard one is finished and started anew from the intent.
        int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode;
        // The return must clear the screens above the list, otherwise a second list would be
        // stacked on top.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        DeviceManagerNewActivity shown;
        // For example, a standard launch mode with no SINGLE_TOP flag takes the else branch: the
        // stopped list is destroyed and a new one is built from the intent. Any other case
        // delivers the intent to the existing list, which is restarted and resumed.
        if (mode != ActivityInfo.LAUNCH_MULTIPLE || (back.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            shown = devices.newIntent(back).restart().resume().get();
        } else {
            devices.destroy();
            shown = Robolectric.buildActivity(DeviceManagerNewActivity.class, back).setup().get();
        }
        OaServerRule.waitFor(() -> Screens.withText(shown, "前门") != null);
        // Keeps only the requests to the device-list path, whatever their query or body.
        java.util.List<String> loads = new java.util.ArrayList<>();
        for (String request : server.requests()) {
            if (request.contains("\"path\":\"/monitor/api/v2/open/place/device\"")) loads.add(request);
        }
        // Exactly two loads are expected, one from the first opening and one after the return, so
        // the return reloaded the list once and only once.
        assertEquals(2, loads.size());
        // The recorded line holds the request body as an escaped JSON string, hence the
        // backslashes; the reload must still ask for place 501.
        assertTrue(loads.get(1), loads.get(1).contains("\\\"place_id\\\":\\\"501\\\""));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.tv_function).getVisibility());
    }
}
