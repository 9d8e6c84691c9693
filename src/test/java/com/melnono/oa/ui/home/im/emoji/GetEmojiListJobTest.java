/*
 * Exercises the sticker set screen against canned answers from OaServerRule. getAllThemeList.json
 * feeds the list, add.json receives the chosen set, and after success the row shows its remove
 * control. The list answer is set before the activity starts because the list is requested as soon
 * as the screen opens.
 */
package com.melnono.oa.ui.home.im.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sticker sets (the chat's emoji panel "+"): adding a set. */
@RunWith(RobolectricTestRunner.class)
public class GetEmojiListJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    @Test
    public void aStickerSetIsAddedAndThenOffersRemoval() throws Exception {
        server.answer("ehr/expressionTheme/getAllThemeList.json", "{\"code\":0,\"data\":[{\"id\":8,\"name\":\"小熊\",\"describle\":\"可爱的小熊\",\"status\":0}]}");
        server.login();
        GetEmojiListActivity stickers = Ui.start(GetEmojiListActivity.class);
        Ui.waitText(stickers, "小熊");

        Ui.press(stickers.findViewById(R.id.add_ll));

        Ui.waitToast("添加成功");
        // The id 8 from the list answer is what the add request carries as themeId.
        assertTrue(Ui.body(server, "ehr/expressionTheme/add.json").contains("\"themeId\":8"));
        // The remove control appears asynchronously after the add answer, so this is polled rather
        // than asserted.
        OaServerRule.waitFor(() -> stickers.findViewById(R.id.remove_ll).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anAnswerWithoutAListLeavesTheScreenOpen() throws Exception {
        server.answer("ehr/expressionTheme/getAllThemeList.json", "{\"code\":0}");
        server.login();
        GetEmojiListActivity stickers = Ui.start(GetEmojiListActivity.class);
        // With no list there is no text to wait for, so the test waits for the request itself. The
        // settle call then lets the answer be handled before checking that the screen stayed open.
        server.waitForRequest("ehr/expressionTheme/getAllThemeList.json");
        server.settle();

        assertFalse(stickers.isFinishing());
    }
}
