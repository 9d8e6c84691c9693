/*
 * Robolectric tests for VedioActivity, opened with a HomeCardEntity whose image is an mp4 under
 * the server URL. open logs in and builds the card with an optional page url and an isVertical
 * flag, then runs setup. The tests click the action or close views and check the started intent,
 * finishing and which layout is visible. One test also runs the started page and waits on the
 * server before checking the page's title bar.
 */
package com.melnono.oa.ui.commonui.newfunctionguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.HomeCardEntity;
import com.melnono.oa.ui.commonui.newfunctionguide.gsyVedio.VedioActivity;
import com.melnono.oa.ui.home.work.video.VideoList1Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen's guide video: plays the card's video, leads to its page, closes. */
@RunWith(RobolectricTestRunner.class)
public class VedioActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    private VedioActivity open(String pageUrl, int vertical) throws Exception {
        server.login();
        String base = RuntimeEnvironment.getApplication().getString(R.string.oa_server_url);
        HomeCardEntity card = new HomeCardEntity();
        card.image = base + "/file/guide.mp4";
        // A null pageUrl leaves card.url null, which is the case with no page to lead to.
        card.url = pageUrl == null ? null : base + pageUrl;
        card.isVertical = vertical;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VedioActivity.class).putExtra("value", card);
        return Robolectric.buildActivity(VedioActivity.class, intent).setup().get();
    }

    @Test
    public void theActionButtonOpensTheCardsPage() throws Exception {
        VedioActivity video = open("/file/activity.html", 0);
        // With isVertical 0 the full-screen layout stays GONE.
        assertEquals(View.GONE, video.findViewById(R.id.full_screen_rl).getVisibility());

        video.findViewById(R.id.into_action_tv).performClick();

        Intent next = shadowOf(video).getNextStartedActivity();
        assertEquals(VideoList1Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("/file/activity.html"));
        // The action button opens VideoList1Activity with pageSign 30 and the card's url, and
        // finishes the video.
        assertEquals(30, next.getIntExtra("pageSign", 0));
        assertTrue(video.isFinishing());
    }

    @Test
    public void theCardsPageWithoutATitleOpens() throws Exception {
        // Serves an HTML page whose head is empty, so the page has no title element.
        server.answer("file/untitled.html", "<html><head></head><body>活动</body></html>");
        VedioActivity video = open("/file/untitled.html", 0);
        video.findViewById(R.id.into_action_tv).performClick();
        // The started intent is run as its own activity so the page itself can be checked.
        VideoList1Activity page = Robolectric.buildActivity(VideoList1Activity.class, shadowOf(video).getNextStartedActivity()).setup().get();
        server.waitForRequest("file/untitled.html");
        // The page must have made its request, and pending work must have settled, before the
        // title bar's visibility is checked.
        server.settle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.common_title_ui_rl).getVisibility());
    }

    @Test
    public void aVerticalVideoWithoutAPagePlaysFullScreenWithoutActionAndCloses() throws Exception {
        // No page url and isVertical 1: the full-screen layout is VISIBLE, and its action button
        // is INVISIBLE rather than GONE.
        VedioActivity video = open(null, 1);
        assertEquals(View.VISIBLE, video.findViewById(R.id.full_screen_rl).getVisibility());
        assertEquals(View.INVISIBLE, video.findViewById(R.id.full_into_action_tv).getVisibility());

        video.findViewById(R.id.full_close).performClick();
        assertTrue(video.isFinishing());
    }
}
