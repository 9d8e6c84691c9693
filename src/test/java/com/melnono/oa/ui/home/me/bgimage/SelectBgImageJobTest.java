/*
 * Checks that tapping a picture on the background picker stores its grid position under
 * ME_PAGE_BG_IMAGE in shared preferences, shows a success toast, and closes the screen after a
 * delay.
 */
package com.melnono.oa.ui.home.me.bgimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.Ui;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Me page background (Me tab > background pop-up): picking one of the pictures. */
@RunWith(RobolectricTestRunner.class)
public class SelectBgImageJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    @Test
    public void thePickedPictureIsKeptAndTheScreenCloses() throws Exception {
        server.login();
        SelectBgImageActivity screen = Ui.start(SelectBgImageActivity.class);
        ViewGroup grid = screen.findViewById(R.id.recyclerview);

        // Child 2 of the grid is tapped first and child 4 right after. The stored value staying 2
        // shows the second tap was not acted on.
        Ui.press(grid.getChildAt(2).findViewById(R.id.select_bg_image_iv));
        Ui.press(grid.getChildAt(4).findViewById(R.id.select_bg_image_iv)); // a second tap is ignored

        Ui.waitToast("已设置成功！");
        // -1 is the default given when nothing was stored, so that value would mean no pick was
        // saved.
        assertEquals(2, (int) CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("ME_PAGE_BG_IMAGE", -1));
        // The screen closes only after a delay, so it is given 900 ms before isFinishing is
        // checked.
        Ui.settle(900);
        assertTrue(screen.isFinishing());
    }
}
