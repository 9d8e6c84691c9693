/*
 * Robolectric tests for NewsFunctionGuideActivity, opened with type 3 and a HomeCardEntity whose
 * image and url sit under the app's configured server URL. open logs in through the rule, builds
 * the card and runs the activity through setup. One test clicks the card and checks the intent
 * that was started. The other clicks close, destroys the activity and reads the card name back
 * from shared-preferences storage.
 */
package com.melnono.oa.ui.commonui.newfunctionguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.HomeCardEntity;
import com.melnono.oa.ui.home.work.video.VideoListActivity;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home screen's activity card: tapping it opens its page; closing it remembers the card shown. */
@RunWith(RobolectricTestRunner.class)
public class NewsFunctionGuideActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    /**
     * server.login runs before the activity is built, so the activity starts with a session
     * already in place.
     */
    private ActivityController<NewsFunctionGuideActivity> open() throws Exception {
        server.login();
        String base = RuntimeEnvironment.getApplication().getString(R.string.oa_server_url);
        HomeCardEntity card = new HomeCardEntity();
        card.image = base + "/file/card.png";
        card.url = base + "/file/activity.html";
        card.name = "读书月";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsFunctionGuideActivity.class)
                .putExtra("type", 3).putExtra("value", card);
        return Robolectric.buildActivity(NewsFunctionGuideActivity.class, intent).setup();
    }

    @Test
    public void tappingTheCardOpensItsPage() throws Exception {
        NewsFunctionGuideActivity guide = open().get();

        // Clicking src_one should start VideoListActivity with the card's url and pageSign 30, and
        // should finish the guide.
        guide.findViewById(R.id.src_one).performClick();

        Intent page = shadowOf(guide).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/file/activity.html"));
        assertEquals(30, page.getIntExtra("pageSign", 0));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void closingRemembersTheCardShown() throws Exception {
        ActivityController<NewsFunctionGuideActivity> guide = open();

        guide.get().findViewById(R.id.close_icon_iv).performClick();
        // The lifecycle is driven all the way to destroy before the check, so the test requires
        // the card name to be in storage once the activity is gone.
        guide.pause().stop().destroy();

        assertEquals("读书月", CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("showDialogTipsName10001", ""));
    }
}
