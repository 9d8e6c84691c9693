// Stand-in for the OpenInstall SDK (com.fm.openinstall): a plain stand-in, members the app calls only.
// The wake-up data of a link is kept by the OpenInstall service, which is not present here, so no
// wake-up is ever reported to the adapter.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;

import com.fm.openinstall.listener.AppWakeUpAdapter;

public class OpenInstall {

    /** Sets the SDK up; with no OpenInstall service there is nothing to connect to. */
    public static void init(Context context) {
    }

    /**
     * Returns whether the intent was opened from a link (it carries a data URI). The data bound to
     * the link can only come from the OpenInstall service, so the adapter is not called.
     */
    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        return intent != null && intent.getData() != null;
    }
}
