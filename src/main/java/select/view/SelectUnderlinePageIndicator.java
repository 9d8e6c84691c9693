/*
 * A LinearLayout of tabs that draws a rounded, gradient-filled bar under the current tab and fades
 * the first two tabs' text while a pager scrolls. onMeasure splits the width evenly among the
 * visible children and adds the bar height to the measured height. Callers pass page position and
 * offset to scroll, which places the bar and stores them. dispose turns that into a rectangle and
 * requests a redraw, and onDraw paints the bar and sets the tab alphas.
 */
package select.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module_employees_world.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 自定义头部的指示标签
 */

public class SelectUnderlinePageIndicator extends LinearLayout {
    private Paint mPaint;
    private int mHeight = 6;//指示标高度
    private int mWidth;  //每个tab的宽度
    private int mColor_start;//指示标渐变色起始色
    private int mColor_end;//指示标渐变色结束色
    private int mTop;
    private int mLeft;
    private int mChildCount;
    private View firstView;//头部滑动第一视图
    private View secondView;//头部滑动第二视图
    private int leftOffset;//指示标在tab内的左右缩进
    /**
     * For a 410px tab, the inset is (1 - 0.5731707) / 2 of it, so leftOffset is 87 and the bar is
     * about 236px wide.
     */
    public static final float WIDTHPERCENT = 0.5731707f;//指示标宽度占tab宽度的比例

    int position = 0;//第几页
    private float offset;//当前页偏移量
    public static final String TAG = "Indicator";

    public SelectUnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        mHeight = DensityUtil.dp2px(3);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Indicator, 0, 0);
        mColor_start = array.getColor(R.styleable.Indicator_color_start, 255);
        mColor_end = array.getColor(R.styleable.Indicator_color_end, 255);
        array.recycle();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        linearLayout = this;

    }

    LinearLayout linearLayout;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This is only a first value; onMeasure counts again on every pass.
        mChildCount = getVisibleChildCount();
    }

    // 只统计可见的子视图
    private int getVisibleChildCount() {
        int total = super.getChildCount();
        int count = total;
        for (int i = 0; i < total; i++) {
            if (getChildAt(i).getVisibility() != VISIBLE) {
                count--;
            }

        }
        return count;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mTop = getMeasuredHeight();
        int width = getMeasuredWidth();
        int height = mTop + mHeight;

        // 每个tab的宽度

        int chileCount = getVisibleChildCount();
        mChildCount = chileCount;
        // At least one child must be visible, or this integer division throws ArithmeticException.
        mWidth = getMeasuredWidth() / chileCount;

        leftOffset = (int) ((width / chileCount) * (1 - WIDTHPERCENT) / 2);

        // The extra mHeight rows are added below the height the children report.
        setMeasuredDimension(width, height);
    }

    public void scroll(int position, float offset) {
        // At position 1 with offset 0.5 and 300px tabs, the bar's left edge is at 450px.
        mLeft = (int) ((position + offset) * mWidth);
        if (firstView == null) {
            // The first two children must be ViewGroups; their first children are cached once and
            // used for fading.
            firstView = ((ViewGroup) getChildAt(0)).getChildAt(0);
            secondView = ((ViewGroup) getChildAt(1)).getChildAt(0);
        }
        this.position = position;
        this.offset = offset;

        dispose();
    }

    int disposeLeft = 0;
    int disposeTop = 0;
    int disposeRight = 0;
    int disposeBottom = 0;

    public void dispose() {

        disposeLeft = mLeft + leftOffset;
        // The bar starts at 73% of the children's height plus 8dp. With mTop 100 and 8dp at 24px,
        // the top is at 97.
        disposeTop = (int) (mTop * 0.73) + DensityUtil.dp2px(8);
        disposeRight = mLeft + mWidth - leftOffset;
        disposeBottom = (int) (mTop * 0.73) + mHeight + DensityUtil.dp2px(8);
        invalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The shader is rebuilt on each draw so the gradient spans only the bar's current
        // horizontal extent.
        LinearGradient mShader = new LinearGradient(disposeLeft, 0, disposeRight, 0, new int[]{mColor_start, mColor_end}, null, Shader.TileMode.CLAMP);
        mPaint.setShader(mShader);

        // 一层含有圆角的背景
        canvas.drawRoundRect(
                new RectF(disposeLeft, disposeTop, disposeRight, disposeBottom),
                30, 30, mPaint);



        if (position == 0) {
            if (firstView instanceof TextView) {
                // At offset 0.5 both tabs get alpha 0.7. At offset 1 the first tab is at 0.4 and
                // the second at 1.0.
                float alpha = 1.0f - (offset * 0.6f);
                firstView.setAlpha(alpha);
            }
            if (secondView instanceof TextView) {
                float alpha = 0.4f + (offset * 0.6f);
                secondView.setAlpha(alpha);
            }
        } else if (position == 1) {

            if (firstView instanceof TextView) {
                // On page 1 the first tab stays dimmed. Pages above 1 leave both alphas as they
                // were last set.
                firstView.setAlpha(0.4f);
            }
            if (secondView instanceof TextView) {
                float alpha = 1.0f - (offset * 0.6f);
                secondView.setAlpha(alpha);
            }

        }
        // The bar is painted before the layout's own drawing.
        super.onDraw(canvas);
    }

}
