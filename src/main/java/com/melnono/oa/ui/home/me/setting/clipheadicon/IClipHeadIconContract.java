/*
 * Pairs the crop screen's one presenter operation, which takes the clipped bitmap, with an empty
 * view interface that the activity implements.
 */
package com.melnono.oa.ui.home.me.setting.clipheadicon;

import android.graphics.Bitmap;

public interface IClipHeadIconContract {

    public interface IClipHeadIconPresenter {

        void clipHeadIcon(Bitmap zoomedCropBitmap);
    }

    public interface IClipHeadIconView {

    }
}
