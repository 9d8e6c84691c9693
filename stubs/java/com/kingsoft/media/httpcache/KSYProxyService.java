// Stand-in for the KSY HTTP cache (com.kingsoft.media.httpcache): a small working replacement, members the app calls only.
package com.kingsoft.media.httpcache;

import android.content.Context;

/**
 * The local caching proxy for media URLs. The app makes one (HTOAApplication.getProxy) and shuts
 * it down when its music service ends, but never asks it for a proxied URL: it plays the original
 * URLs with MediaPlayer. So no server is started here, and shutting down has nothing to stop.
 */
public class KSYProxyService {

    public KSYProxyService(Context context) {
    }

    public void shutDownServer() {
        // No server runs (see above).
    }
}
