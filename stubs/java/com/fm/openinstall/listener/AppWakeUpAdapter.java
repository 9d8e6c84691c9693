// Stand-in for the OpenInstall SDK (com.fm.openinstall): a plain stand-in, members the app calls only.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

/** Receives the data bound to the link that opened the app. */
public abstract class AppWakeUpAdapter {

    public abstract void onWakeUp(AppData appData);
}
