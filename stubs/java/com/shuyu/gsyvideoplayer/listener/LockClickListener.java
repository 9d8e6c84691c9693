// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): a small working replacement on Android's MediaPlayer, members the app calls only.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/** The lock button was tapped; lock tells the new state. */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
