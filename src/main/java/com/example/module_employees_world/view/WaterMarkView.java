/*
 * Paints the same tiled staff watermark over an image view, but only while the public type field
 * is 1. After the image is drawn, onDraw writes the user's staff number and name and the current
 * time onto one rotated square tile, then repeats that tile across the view, with sizes taken from
 * the view's width.
 */
package com.example.module_employees_world.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.wb.baselib.utils.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WaterMarkView extends AppCompatImageView {
    private Paint mPaint;
    /**
     * Callers set this to 1 to turn the watermark on; assigning it does not redraw the view, so
     * the change shows only on the next draw.
     */
    public int type;
    private int degree = -30;
    /**
     * Captured once at construction from the stored user.
     */
    private String info_user = SharedPreferencesUtil.getNewIntance().getUser().staffNo + SharedPreferencesUtil.getNewIntance().getUser().userName;
    private float intervalRatio = 0.022f; //两种文本间隔占比
    private float imgRatio = 0.389f; //图片占比
    private float textSizeRation = 0.0389f;    //文本大小占比
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public WaterMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WaterMarkView(Context context) {
        this(context, null);
    }

    public WaterMarkView(Context context, AttributeSet attrs) {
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
        if (!TextUtils.isEmpty(info_user) && type==1) {
            int measuredw = getWidth();
            int measuredh = getHeight();
            // For a 720-wide view, this gives (int)(720 × 0.389) = 280-pixel tiles and (int)(720 ×
            // 0.0389) = 28-pixel text.
            int wxh = (int) (measuredw * imgRatio);
            mPaint.setTextSize((int) (measuredw * textSizeRation));//参数值需要根据手机分辨率而定
            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            float tempxpos = wxh / 2;
            // Text is centre-aligned at x = wxh / 2; the name is drawn above the centre and the
            // time below it, each kept wxh × intervalRatio clear of it (about 6.2 px at 280).
            float tempypos1 = wxh / 2 - fontMetrics.bottom;
            float tempypos2 = wxh / 2 - fontMetrics.top + wxh * intervalRatio;
            Bitmap tempCanvasBitmap = Bitmap.createBitmap((int) (measuredw * imgRatio), (int) (measuredw * imgRatio), Bitmap.Config.ARGB_8888);
            Canvas tempCanvas = new Canvas(tempCanvasBitmap);
            // Rotating the tile canvas about its centre tilts both lines by the same -30 degrees.
            tempCanvas.rotate(degree, tempCanvasBitmap.getWidth() / 2, tempCanvasBitmap.getHeight() / 2);
            tempCanvas.drawText(info_user, tempxpos, tempypos1 - wxh * intervalRatio, mPaint);
            tempCanvas.drawText(simpleDateFormat.format(new Date()), tempxpos, tempypos2, mPaint);
            //绘制基准线图片
            canvas.drawBitmap(tempCanvasBitmap, 0, 0, mPaint);
            //填充
            for (int i = 0; (i - 1) * wxh < measuredh; i++) {
                for (int j = 0; (j - 1) * wxh < measuredw; j++) {
                    canvas.drawBitmap(tempCanvasBitmap, j * wxh, i * wxh, mPaint);
                }
            }
            // The tile is rebuilt on every draw, so it is freed as soon as the grid is painted.
            tempCanvasBitmap.recycle();//不利用时需要回收,防爆
        }
    }

}
