/*
 * Lays out up to nine child views as equal square cells in a grid. setAdapter rebuilds the
 * children from the adapter and passes each old child back as the convert view for the same index.
 * It gives every cell a click listener that reports its position and records the ImageView cells.
 * onMeasure sizes every cell from one third of the usable width. onLayout places each child by row
 * and column using that measured size. The column count is worked out from the current child count
 * each time it is needed, so it always matches what setAdapter added.
 */
package com.melnono.oa.ui.home.beautyInMelnono.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：最多 9 张，每行 3 张（4 张时排成 2×2），格子为正方形，格间距 4dp
 */
public class NineGridView extends ViewGroup {

    /** 提供格子里的图片 */
    public interface NineGridAdapter<T> {
        int getCount();

        T getItem(int position);

        View getView(int position, View convertView);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View imageView);
    }

    /**
     * Adapter counts above this are cut off in setAdapter, so items from index 9 onward never get
     * a cell.
     */
    private static final int MAX_COUNT = 9;

    private NineGridAdapter<?> adapter;
    private OnImageClickListener onImageClickListener;
    private final List<ImageView> imageViews = new ArrayList<>();
    /**
     * 4dp converted to pixels and rounded to the nearest pixel; for example, at density 3 this
     * gives 12px.
     */
    private final int spacing;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    /** 格子里的图片控件，顺序与数据一致 */
    public List<ImageView> getImageViews() {
        // Returns the live list, not a copy. Only children that are ImageViews are added, so its
        // indexes match data positions only when every cell is an ImageView.
        return imageViews;
    }

    /** 换数据时复用已有的格子 */
    public void setAdapter(NineGridAdapter<?> adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : Math.min(adapter.getCount(), MAX_COUNT);
        // The current children are gathered before removeAllViews so they can be handed back to
        // the adapter as convert views for the same index.
        List<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        removeAllViews();
        imageViews.clear();
        for (int i = 0; i < count; i++) {
            // A null adapter gives count 0, so this loop never calls into it.
            View child = adapter.getView(i, i < old.size() ? old.get(i) : null);
            // Final copy for the listener below, so each click reports the position its cell was
            // built for.
            final int position = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageClick(position, v);
                    }
                }
            });
            if (child instanceof ImageView) {
                ((ImageView) child).setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageViews.add((ImageView) child);
            }
            addView(child, generateDefaultLayoutParams());
        }
        requestLayout();
    }

    private int columns() {
        // Exactly four children give a 2×2 grid; any other count uses three columns.
        return getChildCount() == 4 ? 2 : 3;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        // 格子宽度按每行 3 张计算，4 张时也保持同样大小
        int cell = (width - getPaddingLeft() - getPaddingRight() - 2 * spacing) / 3;
        // Ceiling division: 5 children give (5 + 2) / 3 = 2 rows; 4 children give (4 + 1) / 2 = 2
        // rows.
        int rows = (count + columns() - 1) / columns();
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Width is taken from the spec size whatever its mode. With 2 rows of 352px and a 12px
        // gap, the height is 716px plus vertical padding.
        setMeasuredDimension(width, rows * cell + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Uses each child's measured width, so placement follows the cell size worked out in
            // onMeasure.
            int cell = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % columns) * (cell + spacing);
            int top = getPaddingTop() + (i / columns) * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
