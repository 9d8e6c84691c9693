/*
 * Looks through the dialogs recorded as shown, in the order they were shown, skipping any no
 * longer showing or without a window. Each remaining dialog's decor view is searched through
 * Screens for its texts or for a view, or by id, and the first match wins.
 */
package com.melnono.oa;

import android.app.Dialog;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the dialogs on screen show: the texts of the showing dialogs' visible text views. */
public final class ShownDialogs {

    private ShownDialogs() {
    }

    public static List<String> texts() {
        List<String> out = new ArrayList<>();
        // getShownDialogs keeps dialogs after they close, hence the isShowing check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) Screens.collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** The first visible view showing exactly this text in a showing dialog, or null. */
    public static View withText(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing() || dialog.getWindow() == null) continue;
            View found = Screens.find(dialog.getWindow().getDecorView(), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The view with this id in a showing dialog, or null. */
    public static View withId(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing() || dialog.getWindow() == null) continue;
            // findViewById matches regardless of visibility, unlike the text search.
            View found = dialog.getWindow().getDecorView().findViewById(id);
            if (found != null) return found;
        }
        return null;
    }
}
