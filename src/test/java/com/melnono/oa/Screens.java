/*
 * Reads and taps an activity's views by the text they show. texts and withText walk the window's
 * decor view depth first through collect and find, which both skip a view that is not VISIBLE
 * together with everything under it. click finds the text's view and walks up to the first view
 * with a click listener, or at a list row looks down it for one through listening.
 */
package com.melnono.oa;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** What a screen shows: the texts of its visible text views, in layout order. */
public final class Screens {

    private Screens() {
    }

    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The first visible view showing exactly this text, or null. */
    public static View withText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Taps the view showing this text: the view itself or the nearest ancestor that listens for
     * clicks; in a list row, the row's view that listens for clicks (e.g. the icon above the text).
     */
    public static void click(Activity activity, String text) {
        View view = withText(activity, text);
        if (view == null) throw new AssertionError("no visible \"" + text + "\" in " + texts(activity));
        // Walks up from the text's view until the parent is no longer a View, that is the view
        // root.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            // When v is a row of a RecyclerView or AdapterView and nothing so far listened, the
            // tap goes to the row's first visible listening view found depth first, even one
            // beside the text.
            if (v.getParent() instanceof RecyclerView || v.getParent() instanceof AdapterView) {
                View listening = listening(v);
                if (listening != null) {
                    listening.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("nothing listens for a tap on \"" + text + "\"");
    }

    private static View listening(View view) {
        // A hidden subtree is never searched.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = listening(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The visible texts under a view (also for the parts' test helpers). */
    public static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are left out and the rest trimmed, so padding spaces do not affect
            // matching.
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, so texts come out in the group's child order.
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The first visible view under a view showing exactly this text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Only the view's text is trimmed, so the searched text must be given without surrounding
        // spaces.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
