/*
 * Drives the app-update dialog screen under Robolectric. open builds DialogActivity from an intent
 * that carries a sign and, when given, a CheckVersionEntity, and runs the screen to resumed. It
 * then gives the main looper 50 ms before the tests read the shown dialogs through ShownDialogs
 * and check whether the screen is finishing. DialogManager's singleton flag outlives a single
 * test, so the forced case clears it both before opening and at its end. The @After hook tears
 * down whatever controller a test left.
 */
package com.melnono.oa.ui.dialogactivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.ShownDialogs;
import com.melnono.oa.manage.entity.entity.CheckVersionEntity;
import com.melnono.oa.manage.utils.checkversion.DialogManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The app-update dialogs: a forced update can't be dismissed, an optional one can, no version closes. */
@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    /**
     * Set by open and kept so that close can pause, stop and destroy the screen. It stays null in
     * a test that never opened one, which is why close checks it.
     */
    private ActivityController<DialogActivity> controller;

    /** A dialog screen left open would be brought back over every screen that resumes later. */
    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private DialogActivity open(int sign, CheckVersionEntity version) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class).putExtra("sign", sign);
        // Without a version the value extra is left out entirely. That is the case
        // withoutAVersionTheScreenCloses depends on.
        if (version != null) intent.putExtra("value", version);
        controller = Robolectric.buildActivity(DialogActivity.class, intent).setup();
        // Runs 50 ms of main looper time so that anything posted while the screen started has run
        // before the test reads the dialogs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return controller.get();
    }

    private static CheckVersionEntity version(boolean forced) {
        CheckVersionEntity version = new CheckVersionEntity();
        version.versionName = "4.0.0";
        version.isEnforceUpdate = forced;
        return version;
    }

    @Test
    public void aForcedUpdateShowsTheNewVersionWithoutALaterButtonAndBackStays() throws Exception {
        server.login();
        DialogManager.INSTANCE.setDialogShowing(false);
        DialogActivity activity = open(DialogActivity.FORCUS_SIGN, version(true));

        // The expected text pairs the app's own version, 3.9.0 here, with the entity's versionName
        // 4.0.0. The whole list of shown texts serves as the failure message.
        assertTrue(ShownDialogs.texts().toString(), ShownDialogs.texts().contains("当前版本 3.9.0，最新版本 4.0.0"));
        assertNull(ShownDialogs.withText("以后再说"));
        // Back is pressed directly on the activity, and a forced update must leave the screen not
        // finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        DialogManager.INSTANCE.setDialogShowing(false);
    }

    @Test
    public void anOptionalUpdateCanBePutOff() throws Exception {
        server.login();
        DialogActivity activity = open(DialogActivity.COMMON_SIGN, version(false));

        ShownDialogs.withText("以后再说").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAVersionTheScreenCloses() throws Exception {
        server.login();
        DialogActivity activity = open(DialogActivity.FORCUS_SIGN, null);
        assertTrue(activity.isFinishing());
    }
}
