// Stand-in for the Lechange Open SDK (com.lechange.opensdk): a plain stand-in, members the app calls only.
package com.lechange.opensdk.listener;

/** Events of a play window; the app overrides the ones it needs. */
public abstract class LCOpenSDK_EventListener {

    /** Direction of a long press on the window (the stand-in reports no window gestures). */
    public enum Direction {
    }

    /** The outcome of a play request; type 0 is the RTSP stream, code "4" means it plays. */
    public void onPlayerResult(int windowId, String code, int type) {
    }

    public void onPlayBegan(int windowId) {
    }

    public void onPlayFinished(int windowId) {
    }

    public void onReceiveData(int windowId, int dataCount) {
    }

    public void onStreamCallback(int windowId, byte[] data, int size) {
    }

    public void onWindowLongPressBegin(int windowId, Direction direction, float x, float y) {
    }

    public void onWindowLongPressEnd(int windowId) {
    }
}
