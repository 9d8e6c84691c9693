/*
 * Placeholder presenter for the gallery screen; it only hands the activity to BasePresenter and
 * defines nothing else.
 */
package com.melnono.oa.ui.commonui.picgallery;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class PicGalleryPresenter extends BasePresenter<IPicGalleryContract.IPicGalleryView> implements IPicGalleryContract.IPicGalleryPresenter {
    public PicGalleryPresenter(Activity context) {
        super(context);

        }

}
