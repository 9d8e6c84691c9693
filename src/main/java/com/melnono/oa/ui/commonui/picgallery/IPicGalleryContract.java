/*
 * Empty view and presenter contracts linking PicGalleryActivity with PicGalleryPresenter.
 */
package com.melnono.oa.ui.commonui.picgallery;

public interface IPicGalleryContract {
    public interface IPicGalleryView{

    }

    public interface IPicGalleryPresenter{
    }
}
