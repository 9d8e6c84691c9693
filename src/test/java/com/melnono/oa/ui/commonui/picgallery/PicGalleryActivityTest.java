/*
 * Robolectric test for PicGalleryActivity: three image URLs and a start index go in, and the test
 * follows the "current/total" counter while paging, then closes.
 */
package com.melnono.oa.ui.commonui.picgallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Looking at a form's attached pictures full screen: opens at the tapped one, counts, swipes, closes. */
@RunWith(RobolectricTestRunner.class)
public class PicGalleryActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    @Test
    public void opensAtTheTappedPictureAndCountsThem() throws Exception {
        server.login();
        String base = RuntimeEnvironment.getApplication().getString(R.string.oa_server_url);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicGalleryActivity.class)
                .putExtra("image", new String[]{base + "/file/a.jpg", base + "/file/b.jpg", base + "/file/c.jpg"})
                .putExtra("index", 1);
        PicGalleryActivity gallery = Robolectric.buildActivity(PicGalleryActivity.class, intent).setup().get();

        Ui.waitForText(gallery, "2/3");
        ViewPager pager = gallery.findViewById(R.id.viewpage);
        // Moves to the third picture without animation, so the counter updates to "3/3" with no
        // scroll to wait for.
        pager.setCurrentItem(2, false);
        Ui.waitForText(gallery, "3/3");

        gallery.findViewById(R.id.close_gallery_page_icon_iv).performClick();
        assertTrue(gallery.isFinishing());
        assertEquals(3, pager.getAdapter().getCount());
    }
}
