// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit.emoticon;

import android.view.View;

/** The "+" at the start of the emoticon tab bar was clicked. */
public interface IEmoticonClickListener {
    void onAddClick(View v);
}
