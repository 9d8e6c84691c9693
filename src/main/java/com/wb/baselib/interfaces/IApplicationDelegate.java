/*
 * Application-style lifecycle and memory callbacks for a delegate to implement.
 */
package com.wb.baselib.interfaces;

public interface IApplicationDelegate {

    void onCreate();

    void onTerminate();

    void onLowMemory();

    void onTrimMemory(int level);
}
