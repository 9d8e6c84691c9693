/*
 * Callback taking a Drawable plus a string id, a view and another string.
 */
package com.melnono.oa.ui.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface GlideGetImgDrawableListener {
    void getImgDrawable(Drawable imgDrawable, String id, View view, String giftImg);
}
