/*
 * Finds, reads and taps views across every window on screen rather than inside one activity, so
 * dialogs and pop-ups in their own windows are reachable. roots() lists the window roots newest
 * first and leaves out those whose activity is finishing. find() walks each tree depth-first past
 * views that are not visible, and every lookup, click and picker is built on it. All taps go
 * through tap(), which climbs to the view holding the click listener and spaces repeated taps on
 * one view on both the looper clock and the real clock, kept in two static maps. The pickers drive
 * the wheel, calendar and option screens the attendance forms open.
 */
package com.melnono.oa.ui.home.work;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.melnono.oa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * What the user sees and touches in every window on screen (the screen, its dialogs and pop-ups),
 * newest window first; and the app's own date/time dialog used by the attendance forms.
 */
public final class Windows {

    private Windows() {
    }

    /** Root views of the windows on screen, newest first; a closing screen's windows are gone. */
    public static List<View> roots() {
        // Roots come from the framework's global window registry, so windows of any activity or
        // dialog are seen.
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        List<View> out = new ArrayList<>();
        String[] names = global.getViewRootNames();
        // Walks the names from the end of the array, so the last one registered comes first in the
        // result.
        for (int i = names.length - 1; i >= 0; i--) {
            View root = global.getRootView(names[i]);
            if (root != null && !closing(root)) out.add(root);
        }
        return out;
    }

    /**
     * True when the window belongs to a finishing activity. A window with no activity in reach of
     * its contexts counts as open.
     */
    private static boolean closing(View root) {
        View content = root.findViewById(android.R.id.content);
        // Falls back to the root itself when there is no content view or it has no children.
        View inner = content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0 ? ((ViewGroup) content).getChildAt(0) : root;
        // Checks the root's context, then that of the first content child, unwrapping each chain
        // of ContextWrappers. The first Activity found decides the answer.
        for (android.content.Context c : new android.content.Context[]{root.getContext(), inner.getContext()}) {
            while (c instanceof android.content.ContextWrapper) {
                if (c instanceof android.app.Activity) return ((android.app.Activity) c).isFinishing();
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
        }
        return false;
    }

    /**
     * Waits, letting the screen draw its frames (the looper's clock moves on), until the condition holds:
     * for screens that build their content on layout, such as view pagers of fragments.
     */
    public static void waitDrawn(java.util.function.BooleanSupplier condition) {
        try {
            // Every visible text is appended to the failure message, so the log shows what was on
            // screen when the wait gave up.
            com.melnono.oa.OaServerRule.waitFor(condition);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ": " + texts());
        }
    }

    /** Visible texts of all windows, newest window first. */
    public static List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) collect(root, out);
        return out;
    }

    /** The first visible view showing exactly this text, newest window first, or null. */
    public static View withText(String text) {
        for (View root : roots()) {
            // The text is trimmed and then compared exactly, so a partial match does not count.
            View found = find(root, v -> v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim()));
            if (found != null) return found;
        }
        return null;
    }

    /** The first visible view with this id, newest window first, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T byId(int id) {
        for (View root : roots()) {
            View found = find(root, v -> v.getId() == id);
            // The cast is unchecked: asking for the wrong view type fails with ClassCastException
            // where the caller uses the result.
            if (found != null) return (T) found;
        }
        return null;
    }

    /** Clicks the view showing this text, as the user taps it. */
    public static void click(String text) {
        View view = withText(text);
        assertNotNull("nothing on screen shows " + text + ": " + texts(), view);
        tap(view);
    }

    /** Clicks the view (a row's field, say), as the user taps it. */
    public static void click(View view) {
        assertNotNull(view);
        tap(view);
    }

    /** Clicks the view with this id. */
    public static void clickId(int id) {
        View view = byId(id);
        assertNotNull("no view " + id + " on screen", view);
        tap(view);
    }

    /**
     * Uptime of the last tap on each target. Weak keys let views of finished screens drop out of
     * this static map.
     */
    private static final java.util.Map<View, Long> LAST_TAP = new java.util.WeakHashMap<>();
    /**
     * The same record on System.nanoTime, for the throttle that reads the real clock.
     */
    private static final java.util.Map<View, Long> LAST_TAP_REAL = new java.util.WeakHashMap<>();

    private static void tap(View view) {
        // a tap reaches the nearest clickable view the touch falls in
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
        // When no view up the chain has a listener, the original view is clicked anyway.
        if (!target.hasOnClickListeners()) target = view;
        // the app drops a second tap on the same view within a second (OnClickSubscribeUtils): the user waits
        Long last = LAST_TAP.get(target);
        // Example: a tap 400 ms after the last one on the same target idles the looper 700 ms
        // first, so it lands 1100 ms after the previous tap. A first tap has no entry and waits
        // nothing.
        long since = last == null ? Long.MAX_VALUE : android.os.SystemClock.uptimeMillis() - last;
        if (since < 1100) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100 - since));
        // rx's throttle (OnClickSubscribeUtils) counts on the real clock, not the looper's
        Long lastReal = LAST_TAP_REAL.get(target);
        long sinceReal = lastReal == null ? Long.MAX_VALUE : (System.nanoTime() - lastReal) / 1000000;
        // The same gap on the real clock is an actual sleep of the test thread, so quick repeated
        // taps on one view slow the test down.
        if (sinceReal < 1100) sleep(1100 - sinceReal);
        // Both times are recorded after the waits, just before the click.
        LAST_TAP.put(target, android.os.SystemClock.uptimeMillis());
        LAST_TAP_REAL.put(target, System.nanoTime());
        target.performClick();
        // the app's answer to a tap may come a moment later (a frame, a throttled click)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** In the open time dialog: the day chosen (today unless picked), at hour:minute, then OK. */
    public static void pickTime(int hour, int minute) {
        // Runs pending main-thread work first so a dialog just requested is on screen.
        shadowOf(Looper.getMainLooper()).idle();
        // a dialog that opens on the clock shows no pane switch
        View clock = byId(R.id.icon_clock);
        // Tapping the clock icon switches a date-and-time dialog to its time pane.
        if (clock != null) tap(clock);
        // Hour and minute are used as item indexes: hour 9 selects the wheel's tenth item.
        scroll(byId(R.id.options2), hour);
        scroll(byId(R.id.options3), minute);
        clickId(R.id.btn_ok);
    }

    /** In the open half-day dialog: 0 上午, 1 下午, 2 全天, then OK. */
    public static void pickHalfDay(int index) {
        // Unlike pickTime, this requires the clock icon: clickId fails when it is absent.
        clickId(R.id.icon_clock);
        scroll(byId(R.id.options1), index);
        clickId(R.id.btn_ok);
    }

    /** Scrolls a wheel to the item: it settles there and tells its listener, as after a fling. */
    public static void scroll(WheelView wheel, int index) {
        assertNotNull("no wheel on screen: " + java.util.Arrays.toString(WindowManagerGlobal.getInstance().getViewRootNames()) + " " + texts(), wheel);
        // The listener is then called by hand with the item the wheel reports. It is read from the
        // private field onItemSelectedListener, so if the library renames that field the call
        // turns into an AssertionError.
        wheel.setCurrentItem(index);
        try {
            java.lang.reflect.Field field = WheelView.class.getDeclaredField("onItemSelectedListener");
            field.setAccessible(true);
            com.contrarywind.listener.OnItemSelectedListener listener =
                    (com.contrarywind.listener.OnItemSelectedListener) field.get(wheel);
            if (listener != null) listener.onItemSelected(wheel.getCurrentItem());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Lets the app's reaction to the selection run before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the open calendar: the day of the month shown. */
    public static void pickDay(int day) {
        for (View root : roots()) {
            // A day cell is an enabled TextView whose grandparent is the MaterialCalendarView,
            // whose text is exactly the day number and whose current text color is exactly
            // 0xff333333. Cells failing any of these are passed over.
            View cell = find(root, v -> v instanceof TextView && v.isEnabled() && v.getParent() != null
                    && ((View) v.getParent()).getParent() instanceof com.prolificinteractive.materialcalendarview.MaterialCalendarView
                    && String.valueOf(day).equals(String.valueOf(((TextView) v).getText()))
                    && ((TextView) v).getCurrentTextColor() == 0xff333333);
            if (cell != null) {
                tap(cell);
                return;
            }
        }
        // Reached when no open window has such a cell.
        throw new AssertionError("no day " + day + " in an open calendar");
    }

    /** Scrolls the list to the row, as the user does, and returns its view. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        // scrollToPosition only requests the scroll. The frame, then the forced measure and layout
        // at the list's current size, make the row's holder exist before it is looked up.
        list.scrollToPosition(position);
        // a frame: the list lays out its rows
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    /** Types into a field and lets the app's delayed input checks run. */
    public static void type(android.widget.EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        // Three seconds of looper time let delayed input checks run; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    /** In the open option picker: the item at this index of its (first) wheel, then 确定. */
    public static void pickOption(int index) {
        WheelView wheel = null;
        for (View root : roots()) {
            // Takes the first WheelView of the newest window that has one. If there is none,
            // scroll fails and reports the window names and texts.
            wheel = (WheelView) find(root, v -> v instanceof WheelView);
            if (wheel != null) break;
        }
        scroll(wheel, index);
        click("确定");
    }

    /**
     * The option list (OptionsActivity) the screen just opened, once it has: opens it as the system would
     * and taps the entry; the list tells the screen and closes.
     */
    public static void chooseOption(android.app.Activity from, String name) {
        // Robolectric only records the started intent, so the option screen is built here from
        // that intent.
        android.content.Intent options = com.melnono.oa.ui.home.Ui.next(from);
        org.junit.Assert.assertEquals(com.melnono.oa.ui.commonui.options.OptionsActivity.class.getName(), options.getComponent().getClassName());
        android.app.Activity list = org.robolectric.Robolectric.buildActivity(
                com.melnono.oa.ui.commonui.options.OptionsActivity.class, options).setup().get();
        // The entry is located with equals in the list extra. Its position is scrolled into view
        // before its text is clicked.
        int index = ((List<?>) options.getSerializableExtra("list")).indexOf(name);
        org.junit.Assert.assertTrue(name + " not offered", index >= 0);
        row(list.findViewById(R.id.contact_research_recycleview), index);
        click(name);
        // Choosing an entry must close the option screen.
        org.junit.Assert.assertTrue(list.isFinishing());
    }

    private interface Test {
        boolean matches(View view);
    }

    private static View find(View view, Test test) {
        // A view that is not VISIBLE hides its whole subtree. A matching parent is returned before
        // its children are looked at.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (test.matches(view)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        com.melnono.oa.Screens.collect(view, out);
    }
}
