/*
 * Saves the cropped head picture as a JPEG in the app cache directory. It then returns the file's
 * Uri to whoever launched the clipping screen through setResult, and closes that screen.
 */
package com.melnono.oa.ui.home.work.urgelearn.clipheadicon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.melnono.oa.common.log.Logger;
import com.melnono.oa.ui.base.BasePresenter;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class ClipHeadIconPresenter extends BasePresenter<IClipHeadIconContract.IClipHeadIconView> implements IClipHeadIconContract.IClipHeadIconPresenter {

    public ClipHeadIconPresenter(final Activity activity) {
        super(activity);
    }

    @Override
    public void clipHeadIcon(final Bitmap zoomedCropBitmap) {

        // A null bitmap only logs and returns, so no result is set and the screen remains open for
        // another try.
        if (zoomedCropBitmap == null) {
            Logger.e("android", "zoomedCropBitmap == null");
            return;
        }

        // The same cache file name is reused on every save, so any earlier picture is deleted
        // before the new one is written.
        final File file = new File(mActivity.getCacheDir(), "htoa_user_headicon.jpg");
        if (file.exists()) {
            file.delete();
        }

        final Uri newUri = Uri.fromFile(new File(mActivity.getCacheDir(), "htoa_user_headicon.jpg"));
        if (newUri != null) {

            OutputStream outputStream = null;
            try {
                outputStream = mActivity.getContentResolver().openOutputStream(newUri);
                if (outputStream != null) {
                    // Writes JPEG at quality 90 out of 100. Nothing is written if the content
                    // resolver returns no stream.
                    zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }

            } catch (IOException ex) {
                Log.e("android", "Cannot open file: " + newUri, ex);

            } finally {

                // The stream is closed in finally, so it is released even when opening or writing
                // ends in an IOException.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The caller reads the saved picture from this Intent's data, which is the same file
            // Uri that was just written.
            final Intent intent = new Intent();
            intent.setData(newUri);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        }
    }
}
