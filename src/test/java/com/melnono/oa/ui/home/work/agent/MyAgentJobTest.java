/*
 * Opens MyAgentActivity after login with both count answers stubbed, then waits until each entry's
 * badge shows its agent count. It checks that the count request carried the logged-in staff id.
 * Then it taps each entry's icon and checks the web page intent that starts. The helpers find an
 * entry by its title text and climb its parents until the subtree holds the badge or icon view.
 */
package com.melnono.oa.ui.home.work.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.Windows;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaWebViewActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Approvals as an agent (代理): the home page opens MyAgentActivity; counts of both systems, then their H5 lists. */
@RunWith(RobolectricTestRunner.class)
public class MyAgentJobTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    @Test
    public void theAgentCountsShowAndOpenTheProxyLists() throws Exception {
        server.login();
        server.answer("newehr/mobile/apply/myApplyCount.json", "{\"code\":0,\"data\":{\"waittingCount\":1,\"origiantorCount\":2,"
                + "\"copyCount\":3,\"agentCount\":4,\"transmitCount\":5}}");
        server.answer("newoa/apply/numInMobile.m.json", "{\"code\":0,\"data\":{\"agentNum\":120}}");
        MyAgentActivity screen = Robolectric.buildActivity(MyAgentActivity.class).setup().get();

        // The agentCount of 4 shows as is, while the agentNum of 120 shows as 99+. The wait
        // retries until both badges hold these.
        OaServerRule.waitFor(() -> "4".equals(count(screen, "人事流程新")) && "99+".equals(count(screen, "新OA")));
        // The logged request is JSON whose body is itself a JSON string, so it is parsed twice.
        // 10001 is the id Approvals treats as the logged-in user.
        assertEquals(10001, new JSONObject(new JSONObject(server.request("newehr/mobile/apply/myApplyCount.json")).getString("body")).getLong("staffId"));

        Windows.click(icon(screen, "新OA"));
        // getNextStartedActivity takes the intent off the queue, so the call after the second tap
        // sees only that tap's intent.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewOaWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The full URL is the assertion message when it does not end as expected.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith("/newoa/app/dist/index.html#proxyList"));
        Windows.click(icon(screen, "人事流程新"));
        next = shadowOf(screen).getNextStartedActivity();
        assertTrue(next.getStringExtra("useOtherUrlStr").endsWith("/newehr/ehr-app/#/proxy?listType=5"));
    }

    /** The badge of the entry titled so, or null while hidden. */
    private static String count(MyAgentActivity screen, String title) {
        // Climbs from the title's text view until an ancestor contains number_count, so the badge
        // belongs to that entry's item; null means the badge is not visible yet.
        View item = Windows.withText(title);
        while (item.findViewById(R.id.number_count) == null) item = (View) item.getParent();
        TextView badge = item.findViewById(R.id.number_count);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    /**
     * Same climb for the entry's icon_iv, the part that is clicked here; fails first if the title
     * is not on screen.
     */
    private static View icon(MyAgentActivity screen, String title) {
        View item = Windows.withText(title);
        assertNotNull(title, item);
        while (item.findViewById(R.id.icon_iv) == null) item = (View) item.getParent();
        return item.findViewById(R.id.icon_iv);
    }
}
