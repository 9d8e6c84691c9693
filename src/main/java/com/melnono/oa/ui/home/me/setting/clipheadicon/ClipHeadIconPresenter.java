/*
 * Writes a cropped bitmap as a JPEG to a fixed file name in the app cache directory. It then
 * returns that file's URI to the calling activity as a RESULT_OK intent and finishes the activity.
 * Each call overwrites the same file, so only the latest crop is kept.
 */
package com.melnono.oa.ui.home.me.setting.clipheadicon;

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

public class ClipHeadIconPresenter extends
		BasePresenter<IClipHeadIconContract.IClipHeadIconView> implements IClipHeadIconContract.IClipHeadIconPresenter {

	public ClipHeadIconPresenter(Activity activity) {
		super(activity);
	}

	/**
	 * 保存bitmap到应用缓存目录中
	 *
	 * @param zoomedCropBitmap
	 */
	@Override
	public void clipHeadIcon(Bitmap zoomedCropBitmap) {
		// A null bitmap is only logged: no file is written, no result is set and the activity is
		// not finished.
		if (null == zoomedCropBitmap) {
			Logger.e("android", "zoomedCropBitmap == null");
			return;
		}

		// 默认这个目录在/data/data里面,这个目录为应用程序的私有目录,只有本应用才可以访问,其他应用无法访问
		File file = new File(mActivity.getCacheDir(), "htoa_user_headicon.jpg");

		// 如果已经存在,先删除
		if (file.exists()) {
			// The delete's return value is ignored; the write below opens the same path again
			// either way.
			file.delete();
		}

		// Built from the same cache path and name as the file above, so the URI points at the file
		// just deleted.
		Uri saveUri = Uri.fromFile(new File(mActivity.getCacheDir(), "htoa_user_headicon.jpg"));
		if (saveUri != null) {
			OutputStream outputStream = null;
			try {
				outputStream = mActivity.getContentResolver()
						.openOutputStream(saveUri);
				if (outputStream != null) {
					// Quality 90 on the 0 to 100 JPEG scale.
					zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG,90, outputStream);
				}
			} catch (IOException ex) {
				Log.e("android", "Cannot open file: " + saveUri, ex);
			} finally {
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			// Reached whether or not opening or writing the stream succeeded, so the caller
			// receives the URI in both cases.
			Intent intent = new Intent();
			intent.setData(saveUri);
			mActivity.setResult(Activity.RESULT_OK, intent);
			mActivity.finish();
		}
	}
}
