/*
 * Draws the rotated, tiled staff watermark over web content, but only when groupType is 1. After
 * WebView draws the page, onDraw builds one square tile with the user's staff number and name and
 * the current time. It then repeats that tile in rows that start from the page's vertical scroll
 * offset, so the watermark follows the part of the page being shown.
 */
package com.example.module_employees_world.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.wb.baselib.utils.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WaterMarkWebView extends WebView {
    private Paint mPaint;
    private int degree = -30;
    private String info_user = SharedPreferencesUtil.getNewIntance().getUser().staffNo + SharedPreferencesUtil.getNewIntance().getUser().userName;
    private float intervalRatio = 0.022f; //两种文本间隔占比
    private float imgRatio = 0.389f; //图片占比
    private float textSizeRation = 0.0389f;    //文本大小占比
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Callers set this to 1 to enable the watermark; setting it does not request a redraw.
     */
    public int groupType;

    public WaterMarkWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WaterMarkWebView(Context context) {
        this(context, null);
    }

    public WaterMarkWebView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#666e7887"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(info_user) && groupType==1) {
            // Measured width drives every size: a 1080-wide view gives 420-pixel tiles and
            // 42-pixel text.
            int measuredw = getMeasuredWidth();
            int measuredh = getMeasuredHeight();
            int wxh = (int) (measuredw * imgRatio);
            mPaint.setTextSize((int) (measuredw * textSizeRation));//参数值需要根据手机分辨率而定
            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            float tempxpos = wxh / 2;
            float tempypos1 = wxh / 2 - fontMetrics.bottom;
            // The two baselines keep wxh × intervalRatio between the tile centre and each line, so
            // the name sits above the middle of the tile and the time below it.
            float tempypos2 = wxh / 2 - fontMetrics.top + wxh * intervalRatio;
            Bitmap tempCanvasBitmap = Bitmap.createBitmap((int) (measuredw * imgRatio), (int) (measuredw * imgRatio), Bitmap.Config.ARGB_8888);
            Canvas tempCanvas = new Canvas(tempCanvasBitmap);
            tempCanvas.rotate(degree, tempCanvasBitmap.getWidth() / 2, tempCanvasBitmap.getHeight() / 2);
            tempCanvas.drawText(info_user, tempxpos, tempypos1 - wxh * intervalRatio, mPaint);
            tempCanvas.drawText(simpleDateFormat.format(new Date()), tempxpos, tempypos2, mPaint);
            //绘制基准线图片
            canvas.drawBitmap(tempCanvasBitmap, 0, 0, mPaint);
            //填充
            int startypos = getScrollY() / wxh * wxh;
            for (int i = 0; (i - 1) * wxh < measuredh; i++) {
                for (int j = 0; (j - 1) * wxh < measuredw; j++) {
                    canvas.drawBitmap(tempCanvasBitmap, j * wxh, startypos + i * wxh, mPaint);
                }
            }
            // A fresh tile is created each draw, so it is released once the rows are painted.
            tempCanvasBitmap.recycle();//不利用时需要回收,防爆
        }
    }
}
