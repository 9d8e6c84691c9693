/*
 * Shows a list of image sources as zoomable pages, and tapping any page that is added to the
 * container closes the host activity. A source beginning "data:image" is decoded from base64.
 * Other sources are treated as network URLs. With groupType 0 they load directly; otherwise each
 * is downloaded as a file, downscaled, and covered with a tiled, rotated watermark before display.
 * The watermark holds the user's staff number and name plus the current time. The shared Paint and
 * the ratio fields size the text, tile and spacing in proportion to each bitmap's width.
 */
package com.example.module_employees_world.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.module_employees_world.R;
import com.luck.picture.lib.photoview.PhotoView;
import com.wb.baselib.utils.SharedPreferencesUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyImageAdapter extends PagerAdapter {
    public static final String TAG = "MyImageAdapter";
    private List<String> imageUrls;

    private AppCompatActivity activity;

    private Paint mPaint;

    /**
     * 文字
     */
    private String info_user = SharedPreferencesUtil.getNewIntance().getUser().staffNo + SharedPreferencesUtil.getNewIntance().getUser().userName;//描述的文字
    /**
     * 文字旋转的角度
     */
    private int degree = -30;
    /**
     * 间隙 0.022f
     */
    private float intervalRatio = 0.022f;  //间隙-用于文字行距，通过 水印边长*intervalRatio
    /**
     * 水印斜切图片边长对原图宽度的比
     */
    private float imgRatio = 0.389f;
    /**
     * 字体大小 0.0389f
     */
    private float textSizeRation = 0.0389f;
    /**
     * Gives the watermark's second line, precise to the minute.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * 0:不加水印
     * 其他:加水印
     */
    private int groupType;

    public MyImageAdapter(List<String> imageUrls, AppCompatActivity activity, int groupType) {
        this.imageUrls = imageUrls;
        this.activity = activity;
        this.groupType = groupType;
        // Anti-aliasing and bitmap filtering smooth the rotated text and the tiles drawn with this
        // paint.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Centre alignment makes the x passed to drawText the middle of each line.
        mPaint.setTextAlign(Paint.Align.CENTER);
        // An eight-digit colour is parsed as alpha first, so the text is translucent over the
        // image.
        mPaint.setColor(Color.parseColor("#666e7887"));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final PhotoView photoView = new PhotoView(activity);
        if (imageUrls == null) return photoView;
        String url = imageUrls.get(position);
        //处理非网络图片
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("data:image")) {
                try {
                    // The data URI prefix up to the first comma is stripped. Malformed base64 throws
                    // IllegalArgumentException, which is logged and leaves the page blank.
                    byte[] decode = Base64.decode(url.substring(url.indexOf(',') + 1), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.course_image)
                            .error(R.drawable.course_image);
                    // Routing the bitmap through Glide applies the placeholder and error drawables
                    // set above.
                    Glide.with(activity).asBitmap().load(bitmap).apply(requestOptions).into(photoView);

                } catch (IllegalArgumentException e) {
                    Log.e("htjy", "base64转换图片异常");
                }
            } else {
                //处理网络图片
                if (groupType == 0)
                    Glide.with(activity).load(url).into(photoView);
                else {
                    //非0：加载为文件并添加水印
                    Glide.with(activity)
                            .asFile().load(url)
                            .into(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inJustDecodeBounds = true;
                                    // This first pass reads only the dimensions into options; no
                                    // pixels are allocated.
                                    BitmapFactory.decodeFile(resource.getAbsolutePath(), options);
                                    int width = options.outWidth;
                                    int height = options.outHeight;
                                    //目标最大宽度
                                    float maxWidth = 720;
                                    if (activity != null) {
                                        // The target width is 95% of the display width. The 720
                                        // default is used only when activity is null.
                                        maxWidth = (float) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.95);
                                    }
                                    //测量比例（如果不进行测量，若是遇到长图，宽高过大会导致OOM或者程序崩溃，当然你也可以在下面的代码将大图进行裁剪，最后回收原来的大图）
                                    options.inSampleSize = width > maxWidth ? (int) (width / maxWidth) : 1;
                                    // The sample size set above is the integer part of
                                    // width/maxWidth. For example, 3000 wide with maxWidth 1026
                                    // gives 2, so the image decodes at about 1500 wide. This
                                    // second pass must load pixels, so bounds-only mode is
                                    // switched off.
                                    options.inJustDecodeBounds = false;
                                    // RGB_565 uses two bytes per pixel instead of four and has no
                                    // alpha channel.
                                    options.inPreferredConfig = Bitmap.Config.RGB_565;//防止OOM
                                    //原图
                                    Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath(), options);
                                    //原图bitmap宽高
                                    int bitmapWidth = bitmap.getWidth();
                                    // All watermark sizes below derive from the decoded width, not
                                    // from the file's original width.
                                    int bitmapHeight = bitmap.getHeight();
                                    //新建画布Bitmap
                                    Bitmap mBitmap = bitmap.copy(bitmap.getConfig(), true);
                                    bitmap.recycle();  //回收bitmap
                                    Canvas canvas = new Canvas(mBitmap);
                                    // With empty user text, the copy is shown without any
                                    // watermark.
                                    if (!TextUtils.isEmpty(info_user)) {
                                        // len is the side of the square tile. For example, a width
                                        // of 1000 gives len 389 and a text size of 38.
                                        int len = (int) (imgRatio * bitmapWidth);
                                        mPaint.setTextSize((int) (textSizeRation * bitmapWidth));
                                        Paint.FontMetrics font = mPaint.getFontMetrics();
                                        //根据f (imgRatio * bitmapWidth)动态设置Y
                                        float baselineY_1 = len / 2 - font.bottom;
                                        baselineY_1 = baselineY_1 - (intervalRatio * len);
                                        float baselineY_2 = len / 2 - font.top + intervalRatio * len;
                                        //初始化watermark
                                        Bitmap watermarkBitmap = Bitmap.createBitmap((int) (imgRatio * bitmapWidth), (int) (imgRatio * bitmapWidth), Bitmap.Config.ARGB_8888);
                                        //旋转
                                        Canvas canvasTemp = new Canvas(watermarkBitmap);

                                        // Rotating by -30 degrees about the tile centre tilts the
                                        // text so it rises to the right, and it stays within the
                                        // square.
                                        canvasTemp.rotate(degree, watermarkBitmap.getWidth() / 2, watermarkBitmap.getHeight() / 2);
                                        //中心点
                                        canvasTemp.drawText(info_user, len / 2, baselineY_1, mPaint);   //在中间位置绘制文字
                                        // The date is taken when the file is ready, so each load
                                        // shows its own time.
                                        canvasTemp.drawText(simpleDateFormat.format(new Date()), len / 2, baselineY_2, mPaint);   //在中间位置绘制文字
                                        //绘制watermark
                                        canvas.drawBitmap(watermarkBitmap, 0, 0, mPaint);

                                        //绘制水印
                                        int x, y;
                                        // Rows and columns start one tile back in the loop test,
                                        // so coverage reaches past the far edge. With len 389 and
                                        // height 1000, rows are drawn at y 0, 389, 778 and 1167,
                                        // and the last one is clipped.
                                        int n = 0;
                                        //从左上角开始平铺watermarkBitmap（watermarkBitmap中又有文字），形成重复水印背景
                                        while ((n - 1) * len < bitmapHeight) {
                                            y = n++ * len;
                                            int m = 0;
                                            while ((m - 1) * len < bitmapWidth) {
                                                x = m++ * len;
                                                canvas.drawBitmap(watermarkBitmap, x, y, mPaint);
                                            }
                                        }
                                        // The tile's pixels are already copied onto mBitmap, so it
                                        // can be freed.
                                        watermarkBitmap.recycle();
                                    }
                                    // The watermarked copy replaces whatever the PhotoView showed
                                    // while the file downloaded.
                                    Glide.with(activity).load(mBitmap).into(photoView);
                                }
                            });
                }
            }
        }
        // The view must be added here, because destroyItem removes the same object that is
        // returned.
        container.addView(photoView);
        /**
         * 点击图片退出
         */
        photoView.setOnClickListener(view -> activity.finish());
        return photoView;
    }

    @Override
    public int getCount() {
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the PhotoView returned by instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and re-create every page on notifyDataSetChanged,
        // so pages always match the current list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own keys, so the view and the key object are the same.
        return view == object;
    }


}
