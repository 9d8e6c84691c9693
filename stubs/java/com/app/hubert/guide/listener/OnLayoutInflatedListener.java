// Stand-in for NewbieGuide (com.app.hubert.guide): a small working replacement, members the app calls only.
package com.app.hubert.guide.listener;

import android.view.View;

public interface OnLayoutInflatedListener {
    /** view: the page's inflated layout. */
    void onLayoutInflated(View view);
}
