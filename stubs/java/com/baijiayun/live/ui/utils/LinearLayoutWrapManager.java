// Stand-in for the BaijiaYun live room UI (com.baijiayun.live.ui): a plain stand-in, members the app calls
// only.
package com.baijiayun.live.ui.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** A vertical list layout that sizes itself to its items (wrap_content). */
public class LinearLayoutWrapManager extends LinearLayoutManager {

    public LinearLayoutWrapManager(Context context) {
        super(context);
    }
}
