/*
 * Tests the hidden developer page ToolChangeActivity. Its data field and button write to the
 * DataStatistics singleton, which outlives a single test. For that reason the second test sets a
 * known address first and resets it to null at the end. Toggling the environment switch must show
 * a toast saying the release build cannot switch.
 */
package com.melnono.oa.ui.toolspage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The hidden developer page: the data-statistics address and the locked environment switch. */
@RunWith(RobolectricTestRunner.class)
public class ToolChangeActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    @Test
    public void anEnteredAddressBecomesTheDataStatisticsAddress() throws Exception {
        server.login();
        ToolChangeActivity page = Robolectric.buildActivity(ToolChangeActivity.class).setup().get();
        // The page title proves the developer page opened.
        assertTrue(Screens.texts(page).contains("开发者界面"));

        ((EditText) page.findViewById(R.id.data_et)).setText("http://127.0.0.1/stat.html");
        page.findViewById(R.id.data_btn).performClick();

        // The address is stored exactly as typed.
        assertEquals("http://127.0.0.1/stat.html", DataStatistics.getInstance().getDataUrl());
        assertEquals("修改数据统计的url地址成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyAddressKeepsTheOldOneAndTheEnvironmentCannotBeSwitched() throws Exception {
        server.login();
        DataStatistics.getInstance().setDataUrl("http://127.0.0.1/old.html");
        ToolChangeActivity page = Robolectric.buildActivity(ToolChangeActivity.class).setup().get();

        // Clicked with the field left empty; the stored address must stay the same.
        page.findViewById(R.id.data_btn).performClick();
        assertEquals("http://127.0.0.1/old.html", DataStatistics.getInstance().getDataUrl());

        CompoundButton envSwitch = page.findViewById(R.id.switchbutton_custom);
        // Flips from whatever the starting state is, so the test does not depend on the default.
        envSwitch.setChecked(!envSwitch.isChecked());
        assertEquals("正式包不可以切换测试环境", ShadowToast.getTextOfLatestToast());
        // Clears the singleton so later tests don't inherit the address.
        DataStatistics.getInstance().setDataUrl(null);
    }
}
