// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The message list of the conversation screen. The whole history is loaded at once, so it never pages. */
public class AutoRefreshListView extends ListView {

    /**
     * Unlike IMKit's AutoRefreshListView, this one has no pull-to-refresh.
     */
    public AutoRefreshListView(Context context) {
        super(context);
    }

    public AutoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
