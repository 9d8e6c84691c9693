// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imageloader.core.display;

/** Fades a loaded picture in over the given milliseconds. */
public class FadeInBitmapDisplayer {
    private final int durationMillis;

    public FadeInBitmapDisplayer(int durationMillis) {
        this.durationMillis = durationMillis;
    }

    public int getDurationMillis() {
        return durationMillis;
    }
}
