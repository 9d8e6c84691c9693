/*
 * Checks the child-app selection screen as a work bench group entry opens it: with a Serializable
 * list of HomeUiApplicationEntity under "list". The screen lays out each child by its title.
 * Tapping one starts VideoListForDataStatisticsActivity with the child's url, plus the session
 * token and a timestamp as query parameters.
 */
package com.melnono.oa.ui.home.work.shennongjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.Screens;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationEntity;
import com.melnono.oa.ui.home.work.video.VideoListForDataStatisticsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;

/** The child apps of a work bench group entry (appId 20, /application/childList.json). */
@RunWith(RobolectricTestRunner.class)
public class ShennongjiaSelectionActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    @Test
    public void aChildAppOpensItsPageWithTheToken() throws Exception {
        server.login();
        // Gson builds the entity list from JSON. The TypeToken keeps the element type, which a
        // plain ArrayList class would lose.
        ArrayList<HomeUiApplicationEntity> children = new Gson().fromJson(
                "[{\"id\":31,\"appId\":201,\"title\":\"销售看板\",\"url\":\"http://h5.example/board\"}]",
                new TypeToken<ArrayList<HomeUiApplicationEntity>>() { }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShennongjiaSelectionActivity.class);
        // The cast selects the Serializable overload of putExtra, which ArrayList satisfies.
        intent.putExtra("list", (Serializable) children);   // as the group entry opens it
        ShennongjiaSelectionActivity selection = Robolectric.buildActivity(ShennongjiaSelectionActivity.class, intent).setup().get();

        OaServerRule.waitFor(() -> Screens.withText(selection, "销售看板") != null);   // the grid lays out on a frame
        View child = Screens.withText(selection, "销售看板");
        while (!child.hasOnClickListeners()) child = (View) child.getParent();
        child.performClick();
        Intent next = shadowOf(selection).getNextStartedActivity();
        assertEquals(VideoListForDataStatisticsActivity.class.getName(), next.getComponent().getClassName());
        // The timestamp differs on every run, so only the prefix up to timeStamp= is compared. The
        // message shows the actual url on failure.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").startsWith("http://h5.example/board?token=t-10001&timeStamp="));
    }
}
