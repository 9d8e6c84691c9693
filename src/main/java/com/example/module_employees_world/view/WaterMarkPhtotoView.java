/*
 * Draws a tiled, rotated watermark over a zoomable photo. After PhotoView draws the image, onDraw
 * writes the user's staff number and name and the current time onto one square tile, then repeats
 * that tile in a grid across the view. Every size is a fraction of the view's width, so the
 * pattern scales with the view.
 */
package com.example.module_employees_world.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.luck.picture.lib.photoview.PhotoView;
import com.wb.baselib.utils.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WaterMarkPhtotoView extends PhotoView {
    private Paint mPaint;
    private int degree = -30;
    /**
     * Read once, when the view is constructed, so a later change of the stored user is not seen by
     * an existing view; onDraw skips the watermark only when this string is empty.
     */
    private String info_user = SharedPreferencesUtil.getNewIntance().getUser().staffNo + SharedPreferencesUtil.getNewIntance().getUser().userName;
    private float intervalRatio = 0.022f; //两种文本间隔占比
    private float imgRatio = 0.389f; //图片占比
    private float textSizeRation = 0.0389f;    //文本大小占比
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public WaterMarkPhtotoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public WaterMarkPhtotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public WaterMarkPhtotoView(Context context) {
        this(context, null);
    }

    public WaterMarkPhtotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#666e7887"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(info_user)) {
            int measuredw = getWidth();
            int measuredh = getHeight();
            // Tile side in pixels, truncated: a 1080-wide view gives (int)(1080 × 0.389) = 420,
            // and the text size becomes (int)(1080 × 0.0389) = 42.
            int wxh = (int) (measuredw * imgRatio);
            mPaint.setTextSize((int) (measuredw * textSizeRation));//参数值需要根据手机分辨率而定
            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            float tempxpos = wxh / 2;
            // The paint centres text, so x is the tile centre; the name's baseline is later lifted
            // by wxh × intervalRatio and the time's baseline is pushed down by the same amount
            // (about 9.24 px for a 420 tile), leaving a gap on each side of the centre.
            float tempypos1 = wxh / 2 - fontMetrics.bottom;
            float tempypos2 = wxh / 2 - fontMetrics.top + wxh * intervalRatio;
            Bitmap tempCanvasBitmap = Bitmap.createBitmap((int) (measuredw * imgRatio), (int) (measuredw * imgRatio), Bitmap.Config.ARGB_8888);
            Canvas tempCanvas = new Canvas(tempCanvasBitmap);
            // Rotating about the tile's centre tilts both lines together and keeps them on the
            // tile.
            tempCanvas.rotate(degree, tempCanvasBitmap.getWidth() / 2, tempCanvasBitmap.getHeight() / 2);
            tempCanvas.drawText(info_user, tempxpos, tempypos1 - wxh * intervalRatio, mPaint);
            // Formatted on each draw to the minute, so the time shown is that of the latest
            // redraw.
            tempCanvas.drawText(simpleDateFormat.format(new Date()), tempxpos, tempypos2, mPaint);
            //绘制基准线图片
            canvas.drawBitmap(tempCanvasBitmap, 0, 0, mPaint);
            //填充
            for (int i = 0; (i - 1) * wxh < measuredh; i++) {
                for (int j = 0; (j - 1) * wxh < measuredw; j++) {
                    canvas.drawBitmap(tempCanvasBitmap, j * wxh, i * wxh, mPaint);
                }
            }
            // A new tile is built on every onDraw, so each one is freed right after it is drawn.
            tempCanvasBitmap.recycle();//不利用时需要回收,防爆
        }
    }
}
