// Stand-in for Banner 1.4 (com.youth.banner): a small working replacement, members the app calls only.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Loads one banner image (path as given to setImages) into the page's ImageView. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
