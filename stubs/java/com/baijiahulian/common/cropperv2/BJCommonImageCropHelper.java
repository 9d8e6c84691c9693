// Stand-in for the BaijiaYun common library (com.baijiahulian.common): a plain stand-in, members the app
// calls only.
// The picker is the phone's own document picker (ACTION_GET_CONTENT, several pictures at once), run from
// a headless fragment; each picked picture is copied to the app's cache so that callers get file paths.
package com.baijiahulian.common.cropperv2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baijiahulian.common.cropperv2.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class BJCommonImageCropHelper {
    private static final String FRAGMENT_TAG = "bj_common_image_picker";
    private static final int REQUEST_PICK = 0x4a21;

    /** The outcome of a pick: the pictures, or why none could be had. Not called when the user cancels. */
    public interface OnHandlerResultCallback {
        void onHandlerSuccess(List<PhotoInfo> photoInfoList);

        void onHandlerFailure(String message);
    }

    /** Lets the user pick up to maxCount pictures. */
    public static void openImageMulti(FragmentActivity activity, int maxCount, ThemeConfig themeConfig,
                                      OnHandlerResultCallback callback) {
        if (maxCount <= 0) {
            callback.onHandlerFailure("已达到可选图片数量上限");
            return;
        }
        PickFragment fragment = new PickFragment();
        fragment.maxCount = maxCount;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        try {
            fragment.startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            fragment.finish();
            callback.onHandlerFailure("没有可以选择图片的应用");
        }
    }

    /** Receives the picker's result for its activity. */
    public static class PickFragment extends Fragment {
        private int maxCount;
        private OnHandlerResultCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK) {
                return;
            }
            final OnHandlerResultCallback callback = this.callback;
            final Context context = requireContext().getApplicationContext();
            finish();
            if (resultCode != Activity.RESULT_OK || data == null || callback == null) {
                return;
            }
            final List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && uris.size() < maxCount; i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<PhotoInfo> photos = new ArrayList<>();
                    String error = null;
                    try {
                        for (Uri uri : uris) {
                            photos.add(new PhotoInfo(copyToCache(context, uri)));
                        }
                    } catch (IOException e) {
                        error = "读取图片失败：" + e.getMessage();
                    }
                    final String failure = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (failure != null) {
                                callback.onHandlerFailure(failure);
                            } else {
                                callback.onHandlerSuccess(photos);
                            }
                        }
                    });
                }
            }).start();
        }

        private void finish() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    private static String copyToCache(Context context, Uri uri) throws IOException {
        File dir = new File(context.getCacheDir(), "picked_images");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = File.createTempFile("img_", ".jpg", dir);
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}
