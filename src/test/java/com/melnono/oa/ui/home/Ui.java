/*
 * Shared steps for Robolectric screen tests. It starts an activity from an intent and runs the
 * main looper so network answers arrive. It waits for texts, dialogs, pop-ups, toasts and started
 * intents, presses views, and reads the request bodies the fake server recorded. Every activity
 * started here goes into STARTED, which the dumpOnFailure watcher clears when a test begins and
 * prints when it fails, together with the latest dialog, the latest toast and the server's
 * requests. Waiting hands a condition to OaServerRule.waitFor, and text lookups go through
 * Screens.
 */
package com.melnono.oa.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.Screens;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.rules.TestRule;
import org.junit.rules.TestWatcher;
import org.junit.runner.Description;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the tests of the home, IM, contacts and me screens do as the user: start, press, read. */
public final class Ui {

    private Ui() {
    }

    /**
     * Static, so it lasts across tests. Only the watcher's starting hook empties it, so a test
     * class without dumpOnFailure keeps adding to it.
     */
    private static final List<Activity> STARTED = new ArrayList<>();

    /** On a failure, prints what the started screens showed and the requests the server got. */
    public static TestRule dumpOnFailure(OaServerRule server) {
        return new TestWatcher() {
            @Override
            protected void starting(Description description) {
                STARTED.clear();
            }

            @Override
            protected void failed(Throwable e, Description description) {
                System.out.println("FAILED " + description.getMethodName());
                for (Activity a : STARTED) {
                    List<String> texts = new ArrayList<>();
                    collect(a.getWindow().getDecorView(), texts);
                    System.out.println("  screen " + a.getClass().getSimpleName() + ": " + texts);
                }
                // Only the most recent dialog is dumped, and only if it still has a window.
                if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().getWindow() != null) {
                    List<String> texts = new ArrayList<>();
                    collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
                    System.out.println("  dialog: " + texts);
                }
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
                // The dump is best effort: a failure while reading the requests is swallowed, so
                // the test's own failure is what gets reported.
                try {
                    for (String r : server.requests()) System.out.println("  request " + r);
                } catch (Exception ignored) {
                }
            }
        };
    }

    /**
     * The answers the home screen needs whatever a test does there: a staff member's details (the
     * chat asks for each user it shows, and the chat store keeps its users from test to test) and
     * the newest mail (shown on the messages tab).
     */
    public static void answerHome(OaServerRule server) throws IOException {
        server.answer("ehr/staff/detail.json", "{\"code\":0,\"data\":{\"userId\":10001,\"name\":\"张三\",\"staffNo\":\"A0001\"}}");
        // dateTimeReceived is the current time in milliseconds, so the mail reads as just received
        // whenever the test runs.
        server.answer("ehr/email/getNewestEmail.json", "{\"code\":0,\"data\":{\"subject\":\"周会纪要\",\"dateTimeReceived\":"
                + System.currentTimeMillis() + "}}");
    }

    public static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Starts the screen of the intent (its component) and lets it settle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The class comes from the intent's component, so the intent must be explicit. An
            // implicit one has no component, and getComponent() is then null.
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(screen, intent).setup().get();
            STARTED.add(activity);
            settle(300);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(intent(screen));
    }

    /** Runs the main looper for this many milliseconds of its clock, letting network answers arrive. */
    public static void settle(long millis) {
        // Advances the looper clock in 50 ms steps and sleeps 10 ms of real time between them so
        // background threads can deliver answers. Steps round up: settle(300) makes six steps, and
        // settle(1) still makes one.
        for (long done = 0; done < millis; done += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs whatever became due during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The body of the first request to /path (e.g. "ehr/login.json"), or null. */
    public static String body(OaServerRule server, String path) throws IOException {
        String line = server.request(path);
        // A path with no recorded request gives null, which tests use to assert that a request was
        // never sent.
        return line == null ? null : bodyOf(line);
    }

    /** The bodies of all requests to /path. */
    public static List<String> bodies(OaServerRule server, String path) throws IOException {
        List<String> out = new ArrayList<>();
        for (String line : server.requests()) {
            // Matches the JSON text of the request line exactly, with no spaces around the colon.
            // The path is therefore passed without its leading slash, as in
            // "newoa/post/comment.m".
            if (line.contains("\"path\":\"/" + path + "\"")) out.add(bodyOf(line));
        }
        return out;
    }

    private static String bodyOf(String line) {
        try {
            // A line without a body field gives an empty string rather than null.
            return new JSONObject(line).optString("body", "");
        } catch (JSONException e) {
            throw new AssertionError(line, e);
        }
    }

    /** The next screen the activity starts, waiting for it. */
    public static Intent next(Activity activity) {
        // Peeking leaves the intent queued, and the next line then takes it off the queue, so
        // successive calls return successive started intents.
        OaServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The screen of this class that the activity starts, waiting for it among all it starts. */
    public static Intent waitStarted(Activity activity, Class<? extends Activity> screen) {
        final List<Intent> started = new ArrayList<>();
        OaServerRule.waitFor(() -> {
            // Each poll empties the queue into started, because getNextStartedActivity removes
            // what it returns. Earlier intents, such as a guide screen, are kept and searched as
            // well.
            for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
                started.add(i);
            }
            return started.stream().anyMatch(i -> i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName()));
        });
        // The intents drained here are gone from the shadow's queue, so later calls to next or
        // waitStarted cannot see them.
        return started.stream().filter(i -> i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())).findFirst().get();
    }

    /** The class name of the next screen the activity starts. */
    public static String nextScreen(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    /** Waits until the activity shows this text. */
    public static View waitText(Activity activity, String text) {
        OaServerRule.waitFor(() -> find(activity.getWindow().getDecorView(), text) != null);
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Presses the view showing this text, or the nearest parent that takes clicks. */
    public static void press(Activity activity, String text) {
        press(waitText(activity, text));
    }

    public static void press(View view) {
        View v = view;
        // Climbs from the view to the first ancestor with a click listener, so pressing a label
        // inside a clickable row clicks the row.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) throw new AssertionError("nothing takes the click on " + view);
        v.performClick();
        // Lets 100 ms of looper time pass so the click's requests and screen changes can follow.
        settle(100);
    }

    /** The dialog showing this text, waiting for it. */
    public static Dialog waitDialog(String text) {
        OaServerRule.waitFor(() -> dialogWith(text) != null);
        return dialogWith(text);
    }

    private static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only showing dialogs with a window are searched, and the first one whose views hold
            // the text is returned.
            if (d.isShowing() && d.getWindow() != null && find(d.getWindow().getDecorView(), text) != null) return d;
        }
        return null;
    }

    /** The content of the pop-up window showing this text, waiting for it. */
    public static View waitPopup(String text) {
        OaServerRule.waitFor(() -> popupWith(text) != null);
        return popupWith(text);
    }

    private static View popupWith(String text) {
        // Only the latest pop-up window is checked, so an older one that is still showing is not
        // found.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && find(popup.getContentView(), text) != null ? popup.getContentView() : null;
    }

    /** Whether a dialog showing now shows this text. */
    public static boolean dialogShows(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && find(d.getWindow().getDecorView(), text) != null) return true;
        }
        return false;
    }

    /** Waits until a toast has shown this text. */
    public static void waitToast(String text) {
        // showedToast looks at every toast shown so far, not only the latest.
        OaServerRule.waitFor(() -> ShadowToast.showedToast(text));
    }

    /** The first view of this class under the view, or null. */
    public static <T extends View> T findByType(View view, Class<T> type) {
        // Searches depth first in child order, checking the view itself first; the first match
        // ends the search.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findByType(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static View find(View view, String text) {
        return Screens.find(view, text);
    }

    private static void collect(View view, List<String> out) {
        Screens.collect(view, out);
    }
}
