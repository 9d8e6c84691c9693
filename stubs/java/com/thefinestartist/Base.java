// Stand-in for FinestWebView and its utils (com.thefinestartist): a small working replacement, members the app calls only.
package com.thefinestartist;

import android.content.Context;
import android.content.res.Resources;

/** Holds the application context; the Application calls initialize(this) first thing. */
public class Base {

    private static Context context;

    public static void initialize(Context context) {
        Base.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (context == null) throw new IllegalStateException("Base.initialize(context) was not called");
        return context;
    }

    public static Resources getResources() {
        return getContext().getResources();
    }
}
