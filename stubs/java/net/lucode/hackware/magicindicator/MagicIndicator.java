// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a small working replacement, members the app calls only.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame that holds a pager's tab strip. The app only finds it in its layout; whoever binds it
 * to the pager (IndicatorUtils) puts the tabs into it.
 */
public class MagicIndicator extends FrameLayout {

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
