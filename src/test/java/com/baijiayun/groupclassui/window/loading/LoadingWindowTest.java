/*
 * Builds a LoadingWindow inside a bare Robolectric activity, enters a room by join code and name,
 * and records what the listener reports. errors collects every loading error in arrival order, and
 * complete is set only if loading finishes.
 */
package com.baijiayun.groupclassui.window.loading;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPError;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Entering a live class through its loading window by join code: the live-class service can't be
 * reached here, so it ends with the loading error, never complete.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingWindowTest {

    /**
     * Filled by onLoadingError; the test waits until it holds at least one entry.
     */
    private final List<LPError> errors = new ArrayList<>();
    private boolean complete;

    private final OnLoadingCompleteListener listener = new OnLoadingCompleteListener() {
        @Override
        public void onLoadingSteps(int currentStep, int totalSteps) {
        }

        @Override
        public void onLoadingError(LPError error) {
            errors.add(error);
        }

        @Override
        public void onLoadingComplete() {
            complete = true;
        }
    };

    private LoadingWindow window() {
        Activity classroom = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingWindow window = new LoadingWindow(classroom, true);
        // The window's view becomes the activity's content before entering, so it is attached when
        // loading starts.
        classroom.setContentView(window.getView());
        return window;
    }

    @Test
    public void enteringByJoinCodeEndsAtTheUnreachableService() {
        Bundle extras = new Bundle();
        extras.putString("code", "stu-123456");
        extras.putString("name", "张三");

        assertNotNull(window().enterRoom(extras, listener));

        OaServerRule.waitFor(() -> !errors.isEmpty());
        // Only the first error is checked; its text goes into the failure message so an unexpected
        // error can be read.
        assertTrue(errors.get(0).toString(), errors.get(0).toString().contains("cannot be reached"));
        assertTrue(!complete);
        // A static SDK flag, checked to be set once enterRoom has run.
        assertTrue(LiveSDK.checkTeacherUnique);
    }
}
