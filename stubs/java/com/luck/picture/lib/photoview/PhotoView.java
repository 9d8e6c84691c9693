// Stand-in for PictureSelector 2.x (com.luck.picture.lib): a small working replacement, members the app calls only.
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PictureSelector's zoomable image view: the same view as the PhotoView stand-in (fits its picture,
 * pinch and double tap zoom, moved while zoomed, a single tap is a click).
 */
public class PhotoView extends com.github.chrisbanes.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The style resource is not used: the stand-in has no styles of its own. */
    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }
}
