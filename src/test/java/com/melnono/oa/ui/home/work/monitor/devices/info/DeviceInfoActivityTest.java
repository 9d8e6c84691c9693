/*
 * Checks the camera detail and edit screens against canned answers from the fake server. open()
 * logs in and starts the detail screen for camera 5 with delete and rename allowed. The tests then
 * wait on the rendered text or dialog and act on it. Whether the right DELETE or PUT was sent is
 * proven from the server's recorded request lines, each a JSON object holding method, path and
 * query. find() searches dialog windows, which are not part of the activity's own views.
 */
package com.melnono.oa.ui.home.work.monitor.devices.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.ui.home.work.monitor.detail.addressdetail.AddressDetailResponse;
import com.melnono.oa.ui.home.work.monitor.adddevice.config.DeviceIntentConfig;
import com.melnono.oa.ui.home.work.monitor.devices.edit.DeviceEditActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;

/**
 * Monitor device management: a camera's details (GET api/v1/open/monitor/camera/{id}) and deleting
 * it (DELETE api/v1/open/monitor/camera/{id}) or renaming it (PUT api/v1/open/monitor/camera/{id}?name=) for a
 * user allowed to.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {

    /**
     * Fresh fake server per test; each test registers its camera answer before open() triggers the
     * GET.
     */
    @Rule
    public OaServerRule server = new OaServerRule();

    /**
     * Shared start for the detail tests: signs in, then opens the camera the way the device list
     * does, with a permissions bean parsed by Gson from JSON that allows both deleting and
     * renaming.
     */
    private DeviceInfoActivity open() throws Exception {
        server.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceInfoActivity.class);
        intent.putExtra(DeviceIntentConfig.DEVICE_ID, "5");   // as the device list opens a camera
        intent.putExtra(DeviceIntentConfig.DEVICE_DEL_PERMISSION, new Gson().fromJson(
                "{\"device_del\":true,\"device_update_name\":true}", AddressDetailResponse.AddressDetail.PermissionsBean.class));
        return Robolectric.buildActivity(DeviceInfoActivity.class, intent).setup().get();
    }

    /**
     * Depth-first, children in order, so it returns the first TextView in pre-order whose whole
     * text equals the given text. Partial matches don't count. It returns null when no view in the
     * tree matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aCameraIsShownAndDeleted() throws Exception {
        // Answers are keyed by the request path plus ".json"; this one gives the camera both a
        // name and a firmware version to display.
        server.answer("monitor/api/v1/open/monitor/camera/5.json", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"id\":5,\"sn\":\"E123\","
                + "\"name\":\"前门摄像头\",\"version\":{\"currentVersion\":\"V5.2\"}}}");
        DeviceInfoActivity device = open();
        OaServerRule.waitFor(() -> Screens.withText(device, "前门摄像头") != null);
        assertNotNull(Screens.withText(device, "V5.2"));

        // The right title action asks for confirmation before anything is deleted.
        device.findViewById(R.id.common_title_ui_right_title).performClick();
        OaServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(find(confirm.getWindow().getDecorView(), "是否删除该设备"));
        confirm.getWindow().getDecorView().findViewById(R.id.tv_commit).performClick();
        // The screen finishing after the commit is the sign that the delete round trip completed.
        OaServerRule.waitFor(device::isFinishing);

        // Scans every recorded line; the or-assignment keeps the flag true once any line matches
        // both method and path.
        boolean deleted = false;
        for (String line : server.requests()) {
            deleted |= line.contains("\"method\":\"DELETE\"") && line.contains("\"path\":\"/monitor/api/v1/open/monitor/camera/5\"");
        }
        assertTrue(server.requests().toString(), deleted);
    }

    @Test
    public void aCameraTheServerDoesNotKnowIsReported() throws Exception {
        // A success code with no data object at all: the screen must treat the camera as unknown
        // and say so in a dialog.
        server.answer("monitor/api/v1/open/monitor/camera/5.json", "{\"code\":0,\"msg\":\"ok\"}");
        DeviceInfoActivity device = open();
        OaServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设备异常，请检查设备状态") != null);
    }

    @Test
    public void aCameraIsRenamedFromItsNameRow() throws Exception {
        server.answer("monitor/api/v1/open/monitor/camera/5.json", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"id\":5,\"sn\":\"K7Q90\","
                + "\"name\":\"Lab-West cam\",\"version\":{\"currentVersion\":\"2.0.1b\"}}}");
        DeviceInfoActivity device = open();
        OaServerRule.waitFor(() -> Screens.withText(device, "Lab-West cam") != null);
        // Clicking the shown name opens the edit screen with type 1; the default of 0 in
        // getIntExtra makes a missing extra fail the check.
        Screens.click(device, "Lab-West cam");
        Intent toEdit = shadowOf(device).getNextStartedActivity();
        assertEquals(DeviceEditActivity.class.getName(), toEdit.getComponent().getClassName());
        assertEquals(1, toEdit.getIntExtra("type", 0));

        DeviceEditActivity edit = Robolectric.buildActivity(DeviceEditActivity.class, toEdit).setup().get();
        EditText name = edit.findViewById(R.id.device_name);
        // Waits until the field holds the current name before replacing it, so a late fill cannot
        // overwrite the new text.
        OaServerRule.waitFor(() -> "Lab-West cam".equals(name.getText().toString()));
        name.setText("实验楼西侧 #2");
        Screens.click(edit, "保存");
        OaServerRule.waitFor(edit::isFinishing);

        String put = null;
        // If several PUTs to this path were sent, the last one is kept.
        for (String line : server.requests()) {
            if (line.contains("\"method\":\"PUT\"") && line.contains("\"path\":\"/monitor/api/v1/open/monitor/camera/5\"")) put = line;
        }
        assertNotNull(server.requests().toString(), put);
        // The name travels URL-encoded in the query; decoding must give it back exactly, including
        // the Chinese text, the space and the '#'.
        String query = new JSONObject(put).getString("query");
        assertEquals("name=实验楼西侧 #2", URLDecoder.decode(query, "UTF-8"));
    }

    @Test
    public void aCameraWithoutANameOpensForRenaming() throws Exception {
        // The answer has an id and serial but no name; the edit screen must then show its naming
        // hint.
        server.answer("monitor/api/v1/open/monitor/camera/5.json", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"id\":5,\"sn\":\"K7Q90\"}}");
        server.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceEditActivity.class);
        intent.putExtra(DeviceIntentConfig.DEVICE_ID, "5");
        intent.putExtra("type", 1);
        DeviceEditActivity edit = Robolectric.buildActivity(DeviceEditActivity.class, intent).setup().get();
        OaServerRule.waitFor(() -> Screens.withText(edit, "可由中英文、数字、符号等组成") != null);
    }
}
