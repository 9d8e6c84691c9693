/*
 * Applies the bundled DIN bold font from the assets to a TextView, loading it fresh on every call
 * and doing nothing if the view or context is null.
 */
package com.melnono.oa.ui.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class TextTypefaceUtils {

    public static void setTypefaceNameDina(TextView view, Context context) {
        if (view != null && context != null) {
            Typeface typefaceNameDina = Typeface.createFromAsset(context.getAssets(), "fonts/din-bold_.otf");
            view.setTypeface(typefaceNameDina);
        }
    }

}
