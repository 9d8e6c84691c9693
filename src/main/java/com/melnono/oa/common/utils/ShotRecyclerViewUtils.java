/*
 * Renders views to bitmaps and writes bitmaps as image files into a folder under the shared
 * Pictures directory. getViewBp captures what an already laid-out view shows. shotRecyclerView
 * rebuilds every adapter row off screen, measures it at the list's width and stacks the rows under
 * an optional header into one tall bitmap. saveImageToGallery and saveImageCommon differ only in
 * format and suffix. Both share one save routine, which reports the outcome through the listener
 * on the calling thread.
 */
package com.melnono.oa.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 截图：把控件或整个列表画成图片并保存到相册
 */
public class ShotRecyclerViewUtils {

    /**
     * 保存结果
     */
    public interface SaveImageToGalleryListener {
        void saveSuccess(String filePath);

        void saveFailure();
    }

    /**
     * 控件当前显示的内容，控件还没有尺寸时返回 null
     */
    public static Bitmap getViewBp(View view) {
        // A view that has not been laid out yet has zero size, and createBitmap rejects a zero
        // width or height.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bitmap is filled white first so that transparent parts of the view do not come out
        // black in formats without alpha, such as the JPEG save.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 列表的全部内容（不只是屏幕上显示的部分）接在 headBitmap 下面，headBitmap 可以为 null
     */
    public static Bitmap shotRecyclerView(RecyclerView recyclerView, Bitmap headBitmap) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int width = recyclerView.getWidth();
        if (adapter == null || width <= 0) {
            // With no adapter or an unmeasured list there is nothing to append, so the header is
            // returned as is, possibly null.
            return headBitmap;
        }
        List<Bitmap> items = new ArrayList<>();
        // Running total height of the final image, starting with the header's height.
        int height = headBitmap == null ? 0 : headBitmap.getHeight();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for every position, rather than reusing the
            // list's visible children, which is why rows scrolled off screen are captured too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            View itemView = holder.itemView;
            // Width is forced to the list width and height is left unlimited, so each row takes
            // its natural height; layout then places it at the origin so that draw has bounds.
            itemView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
            if (itemView.getMeasuredHeight() <= 0) {
                // Rows with no height are skipped because createBitmap cannot make a zero-height
                // bitmap.
                continue;
            }
            Bitmap item = Bitmap.createBitmap(itemView.getMeasuredWidth(), itemView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(item);
            canvas.drawColor(Color.WHITE);
            itemView.draw(canvas);
            items.add(item);
            height += item.getHeight();
        }
        if (height <= 0) {
            // Height is zero only when there is no header and the adapter is empty or every row
            // was skipped, so null is returned here.
            return headBitmap;
        }
        // The canvas takes the wider of list and header, e.g. a 1080-pixel list under a 1200-pixel
        // header gives 1200; everything is drawn from the left edge.
        int totalWidth = headBitmap == null ? width : Math.max(width, headBitmap.getWidth());
        Bitmap result = Bitmap.createBitmap(totalWidth, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        if (headBitmap != null) {
            canvas.drawBitmap(headBitmap, 0, 0, null);
            top = headBitmap.getHeight();
        }
        // Rows are stacked from the header's bottom: a 200-pixel header with rows of 100 and 150
        // gives height 450, with rows drawn at y 200 and 300.
        for (Bitmap item : items) {
            canvas.drawBitmap(item, 0, top, null);
            top += item.getHeight();
            // Each row bitmap is freed as soon as it has been copied onto the result, so the
            // separate copies do not stay in memory alongside the tall image.
            item.recycle();
        }
        return result;
    }

    /**
     * 保存为 JPG 到相册（截屏等长图）
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, SaveImageToGalleryListener listener) {
        save(context, bitmap, Bitmap.CompressFormat.JPEG, ".jpg", listener);
    }

    /**
     * 保存为 PNG 到相册（海报、卡片等）
     */
    public static void saveImageCommon(Context context, Bitmap bitmap, SaveImageToGalleryListener listener) {
        save(context, bitmap, Bitmap.CompressFormat.PNG, ".png", listener);
    }

    private static void save(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String suffix,
                             SaveImageToGalleryListener listener) {
        if (bitmap == null) {
            listener.saveFailure();
            return;
        }
        // Files go into a melnono subfolder of the public Pictures directory; if that folder is
        // missing and cannot be created, the listener gets saveFailure.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "melnono");
        if (!dir.exists() && !dir.mkdirs()) {
            listener.saveFailure();
            return;
        }
        // The file name is the current time in milliseconds followed by the format's suffix.
        File file = new File(dir, System.currentTimeMillis() + suffix);
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps full JPEG quality; PNG is lossless and ignores the quality value.
            bitmap.compress(format, 100, out);
        } catch (Exception e) {
            listener.saveFailure();
            return;
        }
        //通知相册
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        // Success is reported as soon as the scan request has been started, not after the scan
        // finishes, since no scan callback is passed.
        listener.saveSuccess(file.getAbsolutePath());
    }
}
