/*
 * Checks PictuirePreviewActivity, the full-screen picture viewer. start is called from a plain
 * activity with index 1 and three urls, and the intent it starts is used to build the viewer. The
 * counter shows the one-based position over the total: index 1 shows 2/3, and paging to item 2
 * shows 3/3. Tapping the photo finishes the viewer.
 */
package com.soldetec.www.common_dotest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.baijiayun.playback.ppt.photoview.PhotoView;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Looking at an answer's or a project's pictures full screen: opens at the tapped one, counts, a tap closes. */
@RunWith(RobolectricTestRunner.class)
public class PictuirePreviewActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    @Test
    public void opensAtTheTappedPictureCountsAndATapCloses() throws Exception {
        server.login();
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("file:///a.jpg", "file:///b.jpg", "file:///c.jpg"));
        android.app.Activity project = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        PictuirePreviewActivity.start(project, 1, urls);
        // start only launches the viewer; getNextStartedActivity hands over its intent so
        // Robolectric can build it.
        Intent intent = shadowOf(project).getNextStartedActivity();
        PictuirePreviewActivity preview = Robolectric.buildActivity(PictuirePreviewActivity.class, intent).setup().get();

        Ui.waitForText(preview, "2/3");
        ((ViewPager) preview.findViewById(R.id.preview_vp)).setCurrentItem(2);
        Ui.waitForText(preview, "3/3");

        // Ui.first finds the first PhotoView in the tree, which is the one whose tap closes the
        // viewer.
        Ui.first(preview, PhotoView.class).performClick();
        assertTrue(preview.isFinishing());
    }
}
