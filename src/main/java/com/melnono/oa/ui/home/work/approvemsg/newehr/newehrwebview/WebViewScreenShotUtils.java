/*
 * Renders a WebView's whole page into a bitmap and hands it to ShotRecyclerViewUtils to store in
 * the gallery, reporting whether the save listener signalled success.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.webkit.WebView;

import com.melnono.oa.common.utils.ShotRecyclerViewUtils;

/**
 * H5 页面截屏：把 WebView 的整页内容（调用方已开启 WebView.enableSlowWholeDocumentDraw）存进相册
 */
public class WebViewScreenShotUtils {

    /**
     * 截取 webView 的整页内容并保存到相册，保存成功返回 true
     */
    public static boolean ActionScreenshot(Activity activity, WebView webView) {
        int width = webView.getWidth();
        // Uses the taller of the visible height and the scaled content height. A 1200 px view with
        // contentHeight 3000 and scale 2.0 gives 6000 px, about 26 MB at 4 bytes per pixel for a
        // 1080 px width.
        int height = Math.max(webView.getHeight(), (int) (webView.getContentHeight() * webView.getScale()));
        if (width <= 0 || height <= 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled white first so that areas the page leaves transparent come out white in the
        // image.
        canvas.drawColor(Color.WHITE);
        webView.draw(canvas);
        // A one-element array lets the anonymous listener write the result; the method returns
        // whatever it holds when saveImageToGallery returns.
        final boolean[] saved = {false};
        ShotRecyclerViewUtils.saveImageToGallery(activity, bitmap, new ShotRecyclerViewUtils.SaveImageToGalleryListener() {
            @Override
            public void saveSuccess(String filePath) {
                saved[0] = true;
            }

            @Override
            public void saveFailure() {
                saved[0] = false;
            }
        });
        return saved[0];
    }
}
