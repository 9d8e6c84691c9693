/*
 * Pairs an empty view interface with the presenter call that receives the clipped bitmap.
 */
package com.melnono.oa.ui.home.work.urgelearn.clipheadicon;

import android.graphics.Bitmap;

public interface IClipHeadIconContract {

    interface IClipHeadIconView {
    }

    interface IClipHeadIconPresenter {
        void clipHeadIcon(Bitmap zoomedCropBitmap);
    }
}
