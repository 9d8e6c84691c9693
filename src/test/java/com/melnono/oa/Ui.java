/*
 * Test helpers that act on Robolectric screens: they find views by text or by class and click
 * them. waitForText hands the wait to OaServerRule.waitFor, passing a Screens.withText lookup as
 * the condition. tap walks from a view up its parents to the first one with a click listener, so
 * tapText and tapInPopup can point at a label and still click the row that owns it. All members
 * are static and keep no state between calls.
 */
package com.melnono.oa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;

/** Acting on screens: waiting for a text (OaServerRule.waitFor) and tapping list rows. */
public final class Ui {

    /**
     * Only static helpers live here, so the private constructor keeps anyone from creating an
     * instance.
     */
    private Ui() {
    }

    /** Waits until the activity shows this text and returns its view. */
    public static View waitForText(Activity activity, String text) {
        OaServerRule.waitFor(() -> Screens.withText(activity, text) != null);
        // The lambda's result is not kept, so the view is looked up again once the wait ends; if
        // the text is gone by then, this returns null.
        return Screens.withText(activity, text);
    }

    /** Taps the nearest view from this one up that has a click listener (a list row around its text). */
    public static void tap(View view) {
        View v = view;
        // Stops at the first view that has a click listener, which may be the starting view
        // itself.
        while (v != null && !v.hasOnClickListeners()) {
            ViewParent parent = v.getParent();
            // At the top of the hierarchy getParent returns a parent that is not a View, and that
            // ends the walk with null.
            v = parent instanceof View ? (View) parent : null;
        }
        if (v == null) throw new AssertionError("nothing to tap around " + view);
        v.performClick();
    }

    /** The first visible view of this class on the activity's screen, or null. */
    public static <T extends View> T first(Activity activity, Class<T> type) {
        return first(activity.getWindow().getDecorView(), type);
    }

    private static <T extends View> T first(View view, Class<T> type) {
        // A view that is INVISIBLE or GONE is skipped along with all its children, so a match
        // inside a hidden parent is never returned.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth-first in child index order, so "first" means the first match in document
                // order.
                T found = first(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing this text in the latest popup window (laying its content out first). */
    public static void tapInPopup(String text) {
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) throw new AssertionError("no popup window showing");
        View content = popup.getContentView();
        // A width of 0 means the popup content has not been laid out yet. It is measured exactly
        // 1080 wide and at most 1920 tall, then laid out at that size so its children have sizes
        // before the search.
        if (content.getWidth() == 0) {
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
        View found = findText(content, text);
        if (found == null) throw new AssertionError("no \"" + text + "\" in the popup");
        tap(found);
    }

    private static View findText(View view, String text) {
        // The text must match exactly after trimming, so " 确定 " matches "确定" but a partial text
        // does not; unlike first, this search ignores visibility.
        if (view instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) view).getText()).trim())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row showing this text. */
    public static void tapText(Activity activity, String text) {
        // Waits for the text, then clicks its nearest clickable ancestor, usually the list row.
        tap(waitForText(activity, text));
    }
}
