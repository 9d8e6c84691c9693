/*
 * Opens the "other EHR applications" page signed in, finds the row that reads "红白礼金申请", and clicks
 * it. It then checks that the gift application is the activity started. The click listener may sit
 * on a container and not on the label, so the test climbs from the label's view through its
 * parents to the first view that has a listener.
 */
package com.melnono.oa.ui.home.work.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.Screens;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRedAndWhiteGifts.RedAndWhiteGiftsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "other EHR applications" page (work bench appId 207). */
@RunWith(RobolectricTestRunner.class)
public class OtherEhrActivityTest {

    /**
     * Fresh fake server for the test; the page is built only after login.
     */
    @Rule
    public OaServerRule server = new OaServerRule();

    @Test
    public void theGiftRowOpensTheGiftApplication() throws Exception {
        server.login();
        OtherEhrActivity other = Robolectric.buildActivity(OtherEhrActivity.class).setup().get();
        View row = Screens.withText(other, "红白礼金申请");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Nothing is launched under Robolectric; the started intent is popped and only its target
        // class is compared.
        Intent next = shadowOf(other).getNextStartedActivity();
        assertEquals(RedAndWhiteGiftsActivity.class.getName(), next.getComponent().getClassName());
    }
}
