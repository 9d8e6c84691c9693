/*
 * Drives New-OA form screens under Robolectric the way a user would, and checks what reached the
 * local test server. As a JUnit rule it logs in through the server rule, pre-answers the user-info
 * requests every form sends first, starts recording EventBus posts and makes each new activity lay
 * itself out right after onCreate. After the test it tears down every screen it opened and undoes
 * the recording and the callback. Tests open a form with open or next, act on views found by their
 * shown text or id, then read request bodies with body or submitted. Most actions idle the main
 * looper so that clicks and answers take effect before the next step.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaSingleAndMultipleSelectActivity;

import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.android.controller.ActivityController;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * What a user does on a New-OA form, for the form tests: open it, type into the field a label names,
 * pick a day in the date dialog, press the title bar's button; and what the server got.
 * Tests run on a tall screen (@Config qualifiers) so that every row of a form is bound.
 */
public final class Forms extends ExternalResource {

    /** The user info every form loads first (/useSealBusinessApply/initPage.m, /common/applyInit.m …). */
    public static final String USER_INFO = "{\"avatar\":\"\",\"chineseName\":\"张三\",\"deptCode\":\"D1\",\"deptName\":\"研发部\","
            + "\"firstDeptId\":\"11\",\"firstDeptName\":\"研发中心\",\"mobile\":\"13800000000\",\"staffNo\":\"A0001\","
            + "\"workEmail\":\"zhangsan@example.com\",\"isHead\":0,\"secondNodeId\":\"12\",\"secondNodeName\":\"平台部\","
            + "\"position\":{\"id\":\"P1\",\"name\":\"工程师\"}}";

    /** The tall screen of the form tests. */
    public static final String TALL = "w411dp-h4000dp";

    /**
     * Shared with the test, which must declare it as a rule that runs before this one so that
     * login and answer already work in before().
     */
    private final OaServerRule server;
    /**
     * Every controller started through open or next, in start order, so after() can pause, stop
     * and destroy each and they leave EventBus.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Replaced by a fresh recorder in each before(), so a test only sees posts made during its own
     * run.
     */
    public Events events;

    /** Use after the server rule: {@code @Rule(order = 1) public Forms forms = new Forms(server);} */
    public Forms(OaServerRule server) {
        this.server = server;
    }

    /** Logs in, answers the user info every form loads first, and records the EventBus posts. */
    @Override
    protected void before() throws Throwable {
        // Runs before any screen exists; the answers below must be registered before open() starts
        // a form, whose onCreate sends these requests.
        server.login();
        // initPage.m nests the user under data.userInfoDto, while the two common endpoints below
        // return the user directly as data.
        String data = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"userInfoDto\":" + USER_INFO + "}}";
        server.answer("newoa/useSealBusinessApply/initPage.m.json", data);
        // /common/applyInit.m and /common/getUserInfo.m answer the user itself
        String user = "{\"code\":0,\"msg\":\"ok\",\"data\":" + USER_INFO + "}";
        server.answer("newoa/common/applyInit.m.json", user);
        server.answer("newoa/common/getUserInfo.m.json", user);
        // A new recorder registers itself on the default EventBus when constructed; after()
        // unregisters it.
        events = new Events();
        // Registered on the application so it applies to every activity, including screens a form
        // starts and next() then opens.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(firstFrame);
    }

    /**
     * On a phone a screen is laid out (its list rows bound) in the first frame after onCreate, long
     * before the answers to the requests onCreate sends; here the local server may answer first, so
     * every screen gets that first layout right after onCreate.
     */
    private final android.app.Application.ActivityLifecycleCallbacks firstFrame = new android.app.Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityPostCreated(Activity activity, android.os.Bundle state) {
            // onActivityPostCreated runs right after the activity's onCreate returns (an Android
            // 10 and later callback), before onStart.
            View decor = activity.getWindow().getDecorView();
            android.util.DisplayMetrics screen = activity.getResources().getDisplayMetrics();
            // Measures the whole window at exactly the display size; with the TALL qualifier
            // (4000dp high) the height fits every row of a form, so lists bind all their items in
            // this single pass.
            decor.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
            // layout() after measure() is what binds list rows; without it an answer handled
            // before the first frame could find rows not yet created.
            decor.layout(0, 0, screen.widthPixels, screen.heightPixels);
        }

        // The remaining callbacks are required by the interface and do nothing.
        @Override public void onActivityCreated(Activity activity, android.os.Bundle state) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    };

    /** Closes the screens the test opened (they leave EventBus) and stops recording. */
    @Override
    protected void after() {
        // Tears down in start order; destroying a screen lets it leave EventBus before the
        // recorder itself is removed.
        for (ActivityController<?> c : opened) {
            // A RuntimeException from one screen is swallowed so the others are still torn down
            // and the recorder still unregistered.
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself may refuse a second stop
            }
        }
        // Unregisters so this recorder stops receiving posts made on the default bus after this
        // test.
        events.stop();
        // Removed so the callback does not outlive the test it was registered for.
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(firstFrame);
    }

    /** Answers /newoa/<path> (e.g. "publicApply/getDetail.m"). */
    public void answer(String path, String json) throws Exception {
        // Keys answers as before() does: "publicApply/getDetail.m" becomes
        // "newoa/publicApply/getDetail.m.json".
        server.answer("newoa/" + path + ".json", json);
    }

    /** Answers a submit at /newoa/<path> as the server does: the new application's id and code. */
    public void answerSubmit(String path) throws Exception {
        // The 55 and "AC-55" here are the values submittedWithoutToast later expects in the
        // message request and in the H5 event.
        answer(path, "{\"code\":0,\"msg\":\"ok\",\"data\":{\"applicationId\":55,\"id\":55,\"appliCode\":\"AC-55\"}}");
    }

    /** Starts the activity with the intent its caller builds, and waits until its requests are answered. */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass makes the intent explicit for this type, overwriting any component the caller
        // set, so callers only add extras.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // Recorded before setup, so after() still tears the screen down when setup throws part
        // way.
        opened.add(controller);
        // setup() runs create, start, postCreate and resume and makes the window visible;
        // firstFrame lays the screen out during this call.
        T activity = controller.setup().get();
        // Waits for the requests onCreate sent to be answered and delivered before the activity is
        // handed back.
        settle();
        return activity;
    }

    /** Presses 提交 and waits for the answers. */
    public void submit(Activity form) {
        // pressSubmit only clicks and idles 50 ms; settle then waits for the submit and any
        // uploads to be answered.
        pressSubmit(form);
        settle();
    }

    /**
     * The body the server got at /newoa/<path>, after checking what the screen does on success:
     * "提交成功", a message to the approvers for application 55, the H5 page of the new application
     * (AC-55 / 55; STAMP_APPLY_GOTO_H5, or the event the substitute invoice posts for it), the form closed.
     */
    public JSONObject submitted(Activity form, String path) throws Exception {
        // Checks the request and the success effects first, then the toast.
        JSONObject body = submittedWithoutToast(form, path);
        // a toast of a library (e.g. the analytics SDK) may come after it
        assertTrue("no toast 提交成功; last toast: " + toast(), ShadowToast.showedToast("提交成功"));
        return body;
    }

    /** As submitted, for the forms that show no toast on success (the seal engraving forms). */
    public JSONObject submittedWithoutToast(Activity form, String path) throws Exception {
        // Fails here if the form never sent the submit request.
        JSONObject body = body("newoa/" + path);
        // getString turns a numeric applicationId 55 into "55", so the message request may carry
        // it as a number or as a string.
        assertEquals("55", body("newoa/message/send.m").getString("applicationId"));
        // The latest post of that type wins; an H5 page opened earlier in the test is ignored.
        EventBusEntity h5 = events.last("STAMP_APPLY_GOTO_H5");
        if (h5 == null) h5 = events.last("APPLICATION_FOR_ALTERNATIVE_INVOICES_GOTO_H5");  // the substitute invoice's name for it
        assertNotNull("the H5 page of the application is not opened", h5);
        // The event's object is cast, so an event of this type carrying another kind of object
        // fails with ClassCastException.
        NewOaH5Entity page = (NewOaH5Entity) h5.getObject();
        assertTrue("the H5 page is not of the new application",
                "AC-55".equals(page.appliCode) || "55".equals(page.applicationId));
        // The form must have called finish() on success.
        assertTrue(form.isFinishing());
        return body;
    }

    public <T extends Activity> T open(Class<T> type) {
        // An empty intent: the form starts without extras.
        return open(type, new Intent());
    }

    /** Runs the main looper until no new request reached the server for a while (answers delivered). */
    public void settle() {
        // Delegates fully to the server rule, which owns the request log and the looper runs.
        server.settle();
    }

    /** The body of the first request to /path (e.g. "newoa/branchUseCar/sumbitOfSaveDarft.m"), or fails. */
    public JSONObject body(String path) throws Exception {
        // Returns the first matching recorded request; later requests to the same path are not
        // seen here.
        String line = server.request(path);
        assertNotNull("no request to " + path + "; last toast: " + toast() + "; requests: " + server.requests(), line);
        // Each recorded line is a JSON object whose "body" field holds the request body as a
        // string, so it is parsed twice; a body that is not a JSON object throws JSONException.
        return new JSONObject(new JSONObject(line).getString("body"));
    }

    /** The first value under this key anywhere in the JSON (depth first), or null. */
    public static Object value(Object json, String key) {
        // A key on an object wins over any nested one; otherwise its values are searched in key
        // order and the first non-null result is returned. Example: in {"a":{"id":1},"id":2}, the
        // key "id" gives 2.
        if (json instanceof JSONObject) {
            JSONObject o = (JSONObject) json;
            // opt gives JSONObject.NULL, not null, for a key set to null, so such a key still
            // counts as found.
            if (o.has(key)) return o.opt(key);
            for (java.util.Iterator<String> it = o.keys(); it.hasNext(); ) {
                Object found = value(o.opt(it.next()), key);
                if (found != null) return found;
            }
        } else if (json instanceof org.json.JSONArray) {
            org.json.JSONArray a = (org.json.JSONArray) json;
            // Array items are searched in index order.
            for (int i = 0; i < a.length(); i++) {
                Object found = value(a.opt(i), key);
                if (found != null) return found;
            }
        }
        // Null for a key absent everywhere, and for any value that is neither an object nor an
        // array.
        return null;
    }

    /** The latest toast's text. */
    public static String toast() {
        // String.valueOf turns a null latest text into "null", so failure messages can always
        // include it.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ the user's actions

    /** Types text into the field of the row labelled so (the first edit box after the label). */
    public static EditText type(Activity activity, String label, String text) {
        // Fails with an AssertionError when the label, or an edit box after it, is absent.
        EditText edit = editOf(activity, label);
        // setText fires the box's TextWatchers as typing would, so forms that copy input on change
        // see the text.
        edit.setText(text);
        return edit;
    }

    /** Types into the edit box with this id (where a row has no label of its own). */
    public static EditText type(Activity activity, int id, String text) {
        // findViewById searches the whole window, so with duplicate ids the first in tree order is
        // used.
        EditText edit = activity.findViewById(id);
        assertNotNull("no edit box " + id, edit);
        edit.setText(text);
        return edit;
    }

    public static EditText editOf(Activity activity, String label) {
        // Climbs from the label one ancestor at a time; in each, the first visible EditText that
        // follows the label in depth-first order is the answer. A box in the label's own row
        // therefore wins over boxes of later rows, and a box placed before the label is never
        // chosen. Example: a row [TextView, EditText] holds the box itself and returns it.
        View labelView = label(activity, label);
        View at = labelView;
        // Stops at the top view, whose parent is not a ViewGroup.
        while (at.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) at.getParent();
            List<View> found = new ArrayList<>();
            collect(parent, EditText.class, found);
            EditText after = null;
            for (View v : found) {
                // VISIBLE is checked on the box itself; candidates come in the depth-first order
                // collect produced.
                if (v.getVisibility() == View.VISIBLE && isAfter(parent, labelView, v)) {
                    after = (EditText) v;
                    break;
                }
            }
            if (after != null) return after;
            // No box after the label here: try the next ancestor, which also holds later rows.
            at = parent;
        }
        // Reached when even the top view has no visible box after the label.
        throw new AssertionError("no edit box after \"" + label + "\"");
    }

    /** Clicks the row labelled so (its nearest clickable view). */
    public static void click(Activity activity, String label) {
        // label() asserts the text is shown before any click is tried.
        View v = label(activity, label);
        // Labels are usually plain text views inside a clickable row, so this climbs to the first
        // clickable ancestor; if none exists it ends at the top view and the assertion below
        // fails.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        // performClick returns true only when a click listener ran, so a row without a listener
        // fails here.
        assertTrue("\"" + label + "\" is not clickable", v.performClick());
        // idleFor runs the main looper and advances its clock 50 ms, so tasks the click posted,
        // short delays included, run before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    public static void click(Activity activity, int id) {
        // Unlike the label version, there is no climb: the id must be on the clickable view
        // itself.
        View v = activity.findViewById(id);
        assertNotNull("no view " + id, v);
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    /**
     * Clicks the view with this id in the same row as the labelled view (the nearest enclosing
     * layout that has one), where several rows use the same ids (e.g. the choice buttons btn0Ll).
     */
    public static void clickNear(Activity activity, String label, int id) {
        // label() finds the anchor text; the climb below picks the nearest row around it.
        clickNear(label(activity, label), id);
    }

    public static void clickNear(Activity activity, int anchorId, int id) {
        View anchor = activity.findViewById(anchorId);
        assertNotNull("no view " + anchorId, anchor);
        clickNear(anchor, id);
    }

    private static void clickNear(View anchor, int id) {
        View at = anchor;
        while (at.getParent() instanceof ViewGroup) {
            // ViewGroup.findViewById checks the group and all its descendants, so the first
            // ancestor containing the id is the nearest row. Example: two rows each with btn0Ll
            // and the anchor in the second: the second row's layout holds its own btn0Ll and is
            // reached before the list holding both.
            View target = ((ViewGroup) at.getParent()).findViewById(id);
            if (target != null) {
                assertTrue(target.performClick());
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                return;
            }
            at = (View) at.getParent();
        }
        // No ancestor up to the top view holds the id.
        throw new AssertionError("no view " + id + " near " + anchor);
    }

    /** Clicks the first visible view of a dialog that shows this text. */
    public static void clickInDialog(String text) {
        // Looks only in the most recent dialog Robolectric recorded, which must be the one on top.
        View root = dialogRoot();
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" in the dialog", v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // idle() runs the tasks already due without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the entry showing this text in the popup menu just opened (e.g. SelectBtnUtils' list). */
    public static void pickInPopup(String text) {
        // The popup is taken from the application shadow's record of the last popup shown, not
        // from an activity.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup menu", popup);
        View entry = find(popup.getContentView(), text);
        assertNotNull("no \"" + text + "\" in the popup menu", entry);
        // The entry itself is clicked, without climbing to a clickable parent.
        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the title bar's right button (提交). */
    public static void pressSubmit(Activity activity) {
        // Every form's title bar uses this id for its right button.
        click(activity, R.id.common_title_ui_right_title);
    }

    /**
     * Picks the 15th of next month (a day after today, whenever the test runs) in the open date
     * dialog (TimeDialog), then its OK button when the dialog asks for a time too.
     */
    public static void pickDay(Activity activity) {
        // Example: run on the 28th, the 15th of next month still lies ahead; any day of next month
        // is after today.
        pickDay(activity, 15);
    }

    /** Picks this day of next month in the open date dialog. */
    public static void pickDay(Activity activity, int dayOfMonth) {
        // The "›" arrow moves the calendar one month forward.
        pickDay(activity, dayOfMonth, "\u203a");
    }

    /** Clicks the date field with this id and picks the 15th of last month (a day before today). */
    public static void pastDate(Activity activity, int id) {
        // The "‹" arrow moves back a month, so the 15th of last month always lies before today.
        click(activity, id);
        pickDay(activity, 15, "\u2039");
    }

    private static void pickDay(Activity activity, int dayOfMonth, String monthArrow) {
        // Idles first so a dialog shown by a posted task exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialogRoot();
        // Only the latest dialog's window is searched; the date dialog must be that one.
        View calendar = root.findViewById(R.id.calendarView);
        assertNotNull("no date dialog open", calendar);
        // The month moves before the day is looked up, so the number is matched in the new month's
        // grid.
        find(calendar, monthArrow).performClick();
        // find returns the first visible text view showing that number, in depth-first order.
        View day = find(calendar, String.valueOf(dayOfMonth));
        assertNotNull(day);
        day.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up in the same window after the day was tapped; a date-only dialog may already
        // have closed on the tap.
        View ok = root.findViewById(R.id.btn_ok);
        // OK is pressed only if it is shown and a dialog or dialog fragment is still showing, so a
        // dialog that closed on the day tap is left alone.
        if (ok != null && ok.isShown() && dialogOpen(activity)) {
            ok.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks the date row labelled so and picks the 15th. */
    public static void date(Activity activity, String label) {
        // Date rows open the dialog through their own click listener.
        click(activity, label);
        pickDay(activity);
    }

    public static void date(Activity activity, int id) {
        click(activity, id);
        pickDay(activity);
    }

    /** Clicks the date field with this id and picks this day of next month. */
    public static void date(Activity activity, int id, int dayOfMonth) {
        click(activity, id);
        pickDay(activity, dayOfMonth);
    }

    private static boolean dialogOpen(Activity activity) {
        // && binds tighter than ||: true if a dialog fragment is showing, or if the latest plain
        // dialog exists and is showing.
        return topDialogFragment(activity) != null || ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing();
    }

    private static DialogFragment topDialogFragment(Activity activity) {
        // Plain activities have no support fragment manager, so no dialog fragment can be found.
        if (!(activity instanceof FragmentActivity)) return null;
        DialogFragment top = null;
        // Goes through all fragments and keeps the last one in the manager's list whose dialog is
        // showing.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) top = (DialogFragment) f;
        }
        return top;
    }

    private static View dialogRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog open", dialog);
        // The decor view of the dialog's window holds all its views, title and buttons included.
        return dialog.getWindow().getDecorView();
    }

    /**
     * Answers the staff picker the form just opened (NewSelectStaffActivity, for a result) with one
     * person, as the picker returns its choice ("result": a list of FollowDataItem).
     */
    public static void pickPerson(Activity activity, long userId, String name, String staffNo) {
        // waitFor polls until the form has started an activity for result; peek leaves that start
        // in the queue.
        OaServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();  // the latest one
        // The shadow hands back and removes the latest start; this loop removes the rest, so later
        // calls see only starts made after this point.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // older ones were handled already
        }
        assertNotNull("no picker opened", started);
        // Fails unless the form started the staff picker.
        assertEquals(NewSelectStaffActivity.class.getName(), started.intent.getComponent().getClassName());
        FollowDataResponse.FollowDataItem person = new FollowDataResponse.FollowDataItem();
        person.userId = userId;
        person.name = name;
        person.staffNo = staffNo;
        // A fixed mobile number, since the picker's item carries one.
        person.mobile = "13900000000";
        ArrayList<FollowDataResponse.FollowDataItem> result = new ArrayList<>();
        result.add(person);
        // receiveResult delivers to the form's onActivityResult with the request code the form
        // used for this intent, and the one-person list under "result" as the picker returns it.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("result", result));
        // Lets the form handle the result before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the screen the form just started (e.g. the option list NewOaSingleAndMultipleSelectActivity)
     * from the form's own intent, and returns it.
     */
    public Activity next(Activity form) {
        // Same waiting as pickPerson, for starts without a result.
        OaServerRule.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent started = shadowOf(form).getNextStartedActivity();  // the latest one
        // As in pickPerson, drains the older starts.
        while (shadowOf(form).getNextStartedActivity() != null) {
            // older ones were handled already
        }
        assertNotNull("no screen opened", started);
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) Class.forName(started.getComponent().getClassName());
            // Built with the form's own intent so the new screen reads the extras the form passed.
            ActivityController<Activity> controller = Robolectric.buildActivity(type, started);
            // Tracked so after() tears this screen down too.
            opened.add(controller);
            Activity screen = controller.setup().get();
            // its first layout (a list binds its rows) runs on the next frames
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return screen;
        } catch (ClassNotFoundException e) {
            // A started class missing from the test classpath fails the test.
            throw new AssertionError(e);
        }
    }

    /** In the option list the form just opened, taps this option (a single choice closes the list). */
    public void choose(Activity form, String option) {
        Activity list = next(form);
        // Fails when the started screen is another activity.
        assertTrue("not an option list: " + list, list instanceof NewOaSingleAndMultipleSelectActivity);
        click(list, option);
        // A single choice finishes the list on the tap; a list still open is a multiple choice,
        // confirmed with its title button.
        if (!list.isFinishing()) pressSubmit(list);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a photo to the picture grid of the row labelled so. */
    public void addPicture(Activity form, String rowLabel) throws Exception {
        // Climbs from the label until the parent holds a picture tile, so this row's grid is used
        // and not another row's.
        View at = label(form, rowLabel);
        while (at.getParent() instanceof ViewGroup && ((View) at.getParent()).findViewById(R.id.leave_pic_iv) == null) {
            at = (View) at.getParent();
        }
        // The ancestor holding the tile becomes the root searched for the "+" tile.
        addPicture(form, (View) at.getParent());
    }

    /**
     * Adds a photo to a form's picture grid as the user does: taps the grid's "+" tile under the
     * given view (the first on the screen for null), picks "从手机相册选择" and returns a small JPEG
     * from the album. The upload at submit is answered with http://files.example.com/<n>.jpg.
     */
    public void addPicture(Activity form, View under) throws Exception {
        // Every upload gets this same answer, registered now so it is ready when submit uploads.
        server.answer("ehr/upload/commonUpload.json",
                "{\"code\":0,\"msg\":\"ok\",\"data\":{\"url\":\"http://files.example.com/1.jpg\",\"storageId\":1}}");
        // Granted up front so the tap goes straight to the photo-source menu without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        List<View> tiles = new ArrayList<>();
        // With null the whole window is searched, so the first grid on the screen is used.
        collect(under == null ? form.getWindow().getDecorView() : under, View.class, tiles);
        View plus = null;
        for (View tile : tiles) {
            // A tile with a visible clear icon already holds a photo; the "+" tile is the first
            // shown tile without one.
            if (tile.getId() == R.id.leave_pic_iv && tile.isShown()
                    && ((View) tile.getParent()).findViewById(R.id.clear_pic_icon_iv).getVisibility() != View.VISIBLE) {
                plus = tile;
                break;
            }
        }
        assertNotNull("no \"+\" tile of a picture grid", plus);
        plus.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no photo source menu", popup);
        // The third button of the photo-source menu takes the photo from the album.
        popup.getContentView().findViewById(R.id.popwindow_3_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OaServerRule.waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult album = shadowOf(form).getNextStartedActivityForResult();  // the latest one
        while (shadowOf(form).getNextStartedActivityForResult() != null) {
            // older ones were handled already
        }
        assertNotNull("the album was not opened", album);
        // nanoTime keeps file names distinct when a test adds several photos.
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(),
                "photo" + System.nanoTime() + ".jpg");
        // A real 16×16 image written through javax.imageio, so code that decodes the file finds a
        // valid JPEG.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The album answers with the file's Uri as its data, as a gallery picker returns it.
        shadowOf(form).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        // Lets the form handle the photo before the test continues.
        settle();
    }

    /**
     * In the company search the form just opened (ContactResearchForNewOaActivity), types the name,
     * and taps the company the server finds (/basicCompanyDetail/queryListLikeName.m).
     */
    public void searchCompany(Activity form, String name, String code) throws Exception {
        // Registered before typing, so the search the typing triggers gets this one-company list.
        answer("basicCompanyDetail/queryListLikeName.m", "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"id\":1,\"companyName\":\""
                + name + "\",\"companyCode\":\"" + code + "\"}]}");
        Activity search = next(form);
        List<View> boxes = new ArrayList<>();
        collect(search.getWindow().getDecorView(), EditText.class, boxes);
        assertTrue("no search box", boxes.size() > 0);
        ((EditText) boxes.get(0)).setText(name.substring(0, 2));
        // Waits for the query and its answer so the result list is shown.
        settle();
        // find skips edit boxes, so the typed text cannot match; the tap goes to the result row
        // showing the full name.
        click(search, name);
        settle();
    }

    // ------------------------------------------------------------------ finding views

    /** The visible text view showing this text (a leading "*" of a required field is ignored). */
    public static View label(Activity activity, String text) {
        // Searches the whole window from the decor view.
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on the screen", v);
        return v;
    }

    public static View find(View view, String text) {
        // An invisible or gone view hides its whole subtree, so hidden rows are skipped.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Edit boxes are skipped so typed text is never mistaken for a label.
        if (view instanceof TextView && !(view instanceof EditText)) {
            String shown = String.valueOf(((TextView) view).getText()).trim();
            // Example: a shown "* Reason " is trimmed to "* Reason", the star and its spaces are
            // removed, and "Reason" matches.
            if (text.equals(shown) || text.equals(shown.replaceFirst("^\\*\\s*", ""))) return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth first, so the earliest match in layout order wins.
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, Class<?> type, List<View> out) {
        // Pre-order: a parent is added before its children, and the root itself counts.
        if (type.isInstance(view)) out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, out);
        }
    }

    /** Whether b comes after a in the depth-first order of root. */
    private static boolean isAfter(ViewGroup root, View a, View b) {
        List<View> all = new ArrayList<>();
        collect(root, View.class, all);
        // indexOf gives -1 for a view not under root; the label is always under it here, since
        // editOf only asks about the label's own ancestors.
        return all.indexOf(b) > all.indexOf(a);
    }

    // ------------------------------------------------------------------ events

    /** Records the EventBus posts (e.g. STAMP_APPLY_GOTO_H5, which opens the H5 page of the application). */
    public static class Events {
        public final List<EventBusEntity> posted = new ArrayList<>();

        public Events() {
            // Registering in the constructor means every post from now on is recorded; this
            // instance stays subscribed until stop().
            EventBus.getDefault().register(this);
        }

        /**
         * In EventBus's default thread mode the event is recorded on the posting thread, during
         * post().
         */
        @Subscribe
        public void on(EventBusEntity event) {
            posted.add(event);
        }

        /**
         * Scans all posts and keeps the last match, so the most recent post of this type is
         * returned, or null if none.
         */
        public EventBusEntity last(String type) {
            EventBusEntity found = null;
            for (EventBusEntity e : posted) if (type.equals(e.getTypeStr())) found = e;
            return found;
        }

        public void stop() {
            EventBus.getDefault().unregister(this);
        }
    }
}
