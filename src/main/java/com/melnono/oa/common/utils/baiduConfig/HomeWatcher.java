/*
 * Listens for the system-dialog-close broadcast while started, and finishes the host activity when
 * the reason extra says the Home or recent-apps key was pressed. startWatch and stopWatch are
 * meant to be paired on the same object. The watching flag keeps the receiver registered at most
 * once and unregisters it only if it was registered, so repeated calls to either method do nothing
 * extra.
 */
package com.melnono.oa.common.utils.baiduConfig;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 人脸识别页监听 Home 键：按下 Home 或最近任务键离开时结束该页面，相机不在后台继续占用
 */
public class HomeWatcher {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    private final Context context;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other reason, or a missing extra, leaves the page open.
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // The stored context must be an Activity for finish to run; with any other context the
            // broadcast is ignored.
            if ((SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason) || SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason))
                    && HomeWatcher.this.context instanceof Activity) {
                ((Activity) HomeWatcher.this.context).finish();
            }
        }
    };
    private boolean watching;

    public HomeWatcher(Context context) {
        this.context = context;
    }

    public void startWatch() {
        if (!watching) {
            // The receiver is registered on the context given to the constructor, so stopWatch
            // must run on this object before that context goes away.
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            watching = true;
        }
    }

    public void stopWatch() {
        if (watching) {
            context.unregisterReceiver(receiver);
            watching = false;
        }
    }
}
