/*
 * Robolectric tests for SelectCityActivity. open logs in, stubs the city list with one frequently
 * used city and three cities with pinyin, and starts the picker with a title and a current city.
 * The tests pick a city from the list, pick one through the ContactResearchActivity search the
 * picker starts, and check what happens on a server error. In the search case the result is read
 * from the picker, so the search hands the choice back through it.
 */
package com.melnono.oa.ui.commonui.selectcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.Ui;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Picking a city for a business trip: from the lettered list, by search, and when the list can't load. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    private SelectCityActivity open() throws Exception {
        server.login();
        server.answer("ehr/area/cities.json", "{\"code\":0,\"msg\":\"ok\",\"data\":{"
                + "\"freqUsedList\":[{\"name\":\"北京\",\"pinyin\":\"beijing\"}],"
                + "\"queryList\":[{\"name\":\"上海\",\"pinyin\":\"shanghai\"},{\"name\":\"北京\",\"pinyin\":\"beijing\"},"
                + "{\"name\":\"成都\",\"pinyin\":\"chengdu\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class)
                .putExtra("value", "选择目的地").putExtra("city", "北京");
        return Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
    }

    @Test
    public void pickACityFromTheLetteredList() throws Exception {
        SelectCityActivity picker = open();
        assertTrue(Screens.texts(picker).contains("选择目的地"));
        // Waiting for the 常用城市 heading makes sure the list has loaded before anything is tapped.
        Ui.waitForText(picker, "常用城市");

        Ui.tapText(picker, "成都");

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Picking returns RESULT_OK with the city name under "result".
        assertEquals("成都", shadowOf(picker).getResultIntent().getStringExtra("result"));
        assertNotNull(server.request("ehr/area/cities.json"));
    }

    @Test
    public void searchingByPinyinFindsTheCityAndPicksIt() throws Exception {
        SelectCityActivity picker = open();
        Ui.waitForText(picker, "成都");
        // contact_research_ll starts the search screen, which is then built from the intent that
        // was started.
        picker.findViewById(R.id.contact_research_ll).performClick();
        Intent toSearch = shadowOf(picker).getNextStartedActivity();
        assertEquals(ContactResearchActivity.class.getName(), toSearch.getComponent().getClassName());

        ContactResearchActivity search = Robolectric.buildActivity(ContactResearchActivity.class, toSearch).setup().get();
        ((EditText) search.findViewById(R.id.contact_research_edittext)).setText("shang");
        Ui.tapText(search, "上海");

        assertEquals("上海", shadowOf(picker).getResultIntent().getStringExtra("result"));
        // The search pick lands on the picker's own result and finishes the picker.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aServerErrorIsToldAndNothingIsListed() throws Exception {
        server.login();
        // A non-zero code with a msg: the msg is expected as a toast.
        server.answer("ehr/area/cities.json", "{\"code\":500,\"msg\":\"城市数据维护中\"}");
        SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class).setup().get();

        OaServerRule.waitFor(() -> "城市数据维护中".equals(ShadowToast.getTextOfLatestToast()));
        // With no "value" extra the default title 选择城市 is shown, and no list heading appears.
        assertTrue(Screens.texts(picker).contains("选择城市"));
        assertEquals(null, Screens.withText(picker, "常用城市"));
    }
}
