/*
 * Robolectric tests for OptionsActivity. A Receiver registered on the default EventBus records the
 * OptionEntity that the picker posts, and it is unregistered after each test. The first test
 * passes three options, a title and a selected index, clicks one option and checks the name,
 * position and isNeedReceive that were posted. The second starts the activity with no extras and
 * expects the empty notice.
 */
package com.melnono.oa.ui.commonui.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.Ui;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.OptionEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Picking one of a form's options: the tapped text and its position go back, with an empty notice for none. */
@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    /**
     * Keeps only events typed "OPTION_ACTION" and ignores all others; each matching event replaces
     * the earlier one.
     */
    public static class Receiver {
        public OptionEntity picked;

        @Subscribe
        public void on(EventBusEntity event) {
            if ("OPTION_ACTION".equals(event.getTypeStr())) picked = (OptionEntity) event.getObject();
        }
    }

    /**
     * JUnit creates a new test instance for each test, so every test gets a fresh receiver.
     */
    private final Receiver receiver = new Receiver();

    @After
    public void unregister() {
        // EventBus.getDefault is shared by the whole process, so a receiver left registered would
        // keep getting events in later tests. The isRegistered check is there because the
        // empty-list test never registers.
        if (EventBus.getDefault().isRegistered(receiver)) EventBus.getDefault().unregister(receiver);
    }

    @Test
    public void tappingAnOptionHandsItBack() throws Exception {
        server.login();
        // Registered before the activity is built so it is in place when the click posts the
        // event.
        EventBus.getDefault().register(receiver);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptionsActivity.class)
                .putExtra("list", new ArrayList<>(Arrays.asList("交通费", "住宿费", "餐费")))
                .putExtra("title", "费用类型").putExtra("selected", 0).putExtra("isNeedReceive", false);
        OptionsActivity picker = Robolectric.buildActivity(OptionsActivity.class, intent).setup().get();

        assertTrue(Screens.texts(picker).contains("费用类型"));
        Ui.waitForText(picker, "住宿费").performClick();

        assertEquals("住宿费", receiver.picked.name);
        // Position 1 is 住宿费's zero-based index in the list passed in.
        assertEquals(1, receiver.picked.position);
        assertEquals(false, receiver.picked.isNeedReceive);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void withoutOptionsTheEmptyNoticeShows() throws Exception {
        server.login();
        // No extras at all, so there is no list to show.
        OptionsActivity picker = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.empty_notice_rl).getVisibility());
    }
}
