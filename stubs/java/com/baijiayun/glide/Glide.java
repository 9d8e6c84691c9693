// Stand-in for the Glide copy repackaged in the BaijiaYun SDK (com.baijiayun.glide): hands every call on to
// the real Glide 4 (com.bumptech.glide), members the app calls only.
package com.baijiayun.glide;

import android.content.Context;

import com.bumptech.glide.RequestManager;

public class Glide {

    public static RequestManager with(Context context) {
        return com.bumptech.glide.Glide.with(context);
    }
}
