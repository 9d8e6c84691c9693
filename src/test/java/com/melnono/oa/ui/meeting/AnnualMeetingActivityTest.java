/*
 * Opens AnnualMeetingActivity with a meeting bean and a year, the extras the annual-meeting login
 * path leads to. The test checks four things: the title is built from the year, the splash goes
 * away while the audio control stays hidden, the icon brings up the title bar, and back finishes
 * the room and starts HomeActivity. The meeting's H5 address is built on the app's configured
 * server url.
 */
package com.melnono.oa.ui.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.Ui;
import com.melnono.oa.ui.home.HomeActivity;
import com.wb.baselib.bean.AnnualMettingBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The annual meeting: its live room (the live-class service can't be reached here, so no stream
 * starts and the player controls stay hidden) with the meeting's H5 page below; back goes home.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnualMeetingActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    @Test
    public void theLiveRoomOpensWithTheMeetingPageAndBackGoesHome() throws Exception {
        server.login();
        // Read from the app's string resource, so the page address follows whatever server the
        // build uses.
        String base = RuntimeEnvironment.getApplication().getString(R.string.oa_server_url);
        AnnualMettingBean meeting = new AnnualMettingBean();
        meeting.liveStartTime = "2020-01-01 18:00:00";
        meeting.liveEndTime = "2020-01-01 22:00:00";
        meeting.liveMeetingH5 = base + "/neixun/annual/index.html";
        meeting.iveInviteCode = "123456";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnnualMeetingActivity.class)
                .putExtra("bean", meeting).putExtra("year", "2024");
        AnnualMeetingActivity room = Robolectric.buildActivity(AnnualMeetingActivity.class, intent).setup().get();

        // The year extra "2024" becomes the title "2024年会现场直播".
        assertNotNull(Screens.withText(room, "2024年会现场直播"));
        // The splash has to be gone before the controls are checked.
        OaServerRule.waitFor(() -> room.findViewById(R.id.mIvSplash).getVisibility() == View.GONE);
        // No stream starts here, so the audio icon must not be visible.
        assertTrue(room.findViewById(R.id.ivAudioIcon).getVisibility() != View.VISIBLE);
        room.findViewById(R.id.ivAnulIcon).performClick();
        // Tapping the icon must show the title bar.
        assertEquals(View.VISIBLE, room.findViewById(R.id.rlTitleRoot).getVisibility());

        // Back must both finish the room and start home, not just close.
        room.onBackPressed();
        assertTrue(room.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }
}
