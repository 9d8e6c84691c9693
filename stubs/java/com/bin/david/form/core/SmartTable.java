// Stand-in for SmartTable (com.bin.david.form): a small working replacement, members the app calls only.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.table.MapTableData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Draws a table: an optional title, an optional A/B/C row, the column titles and the rows, with an
 * optional 1/2/3 column. Rows come from objects whose fields carry @SmartColumn (setData) or from
 * maps (setTableData). Drag to scroll; fixed columns stay at the left.
 */
public class SmartTable<T> extends View {

    private final TableConfig config = new TableConfig(this::changed);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Rect rect = new Rect();
    private final float density;

    private String title = "";
    private final List<String> columnNames = new ArrayList<>();
    private final List<Boolean> fixed = new ArrayList<>();
    private final List<Boolean> merge = new ArrayList<>();
    private final List<Integer> minWidths = new ArrayList<>();
    /** cells[row][col] */
    private final List<String[]> cells = new ArrayList<>();
    private final List<Object> rowObjects = new ArrayList<>();

    private int[] colWidths = new int[0];
    private int titleHeight, seqHeight, headHeight, rowHeight, seqWidth;
    private float scrollX, scrollY, lastX, lastY;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(0xffe0e0e0);
        linePaint.setStrokeWidth(1);
    }

    public TableConfig getConfig() {
        return config;
    }

    /** Rows from objects; columns are the fields with @SmartColumn, in id order. */
    public void setData(List<T> data) {
        clear();
        List<Field> fields = new ArrayList<>();
        Class<?> type = data != null && !data.isEmpty() ? data.get(0).getClass() : null;
        if (type != null) {
            com.bin.david.form.annotation.SmartTable table = type.getAnnotation(com.bin.david.form.annotation.SmartTable.class);
            if (table != null) title = table.name();
            for (Field f : type.getDeclaredFields()) {
                if (f.getAnnotation(SmartColumn.class) != null) fields.add(f);
            }
            Collections.sort(fields, (a, b) -> Integer.compare(a.getAnnotation(SmartColumn.class).id(),
                    b.getAnnotation(SmartColumn.class).id()));
        }
        for (Field f : fields) {
            SmartColumn c = f.getAnnotation(SmartColumn.class);
            f.setAccessible(true);
            columnNames.add(c.name().isEmpty() ? f.getName() : c.name());
            fixed.add(c.fixed());
            merge.add(c.autoMerge());
            minWidths.add(c.width() > 0 ? (int) (c.width() * density) : 0);
        }
        if (data != null) {
            for (T row : data) {
                String[] values = new String[fields.size()];
                for (int i = 0; i < fields.size(); i++) {
                    try {
                        Object v = fields.get(i).get(row);
                        values[i] = v == null ? "" : String.valueOf(v);
                    } catch (IllegalAccessException e) {
                        values[i] = "";
                    }
                }
                cells.add(values);
                rowObjects.add(row);
            }
        }
        changed();
    }

    /** Rows from maps; the columns are their keys. */
    public void setTableData(MapTableData data) {
        clear();
        title = data.getTableName() == null ? "" : data.getTableName();
        for (String column : data.getColumns()) {
            columnNames.add(column);
            fixed.add(false);
            merge.add(false);
            minWidths.add(0);
        }
        for (Map<?, ?> row : data.getRows()) {
            String[] values = new String[columnNames.size()];
            for (int i = 0; i < values.length; i++) {
                Object v = row.get(columnNames.get(i));
                values[i] = v == null ? "" : String.valueOf(v);
            }
            cells.add(values);
            rowObjects.add(row);
        }
        changed();
    }

    private void clear() {
        title = "";
        columnNames.clear();
        fixed.clear();
        merge.clear();
        minWidths.clear();
        cells.clear();
        rowObjects.clear();
        scrollX = scrollY = 0;
    }

    private void changed() {
        measureTable();
        requestLayout();
        invalidate();
    }

    private void contentPaint() {
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(0xff333333);
        if (config.contentStyle != null) config.contentStyle.fillPaint(paint);
    }

    private void titlePaint() {
        contentPaint();
        if (config.columnTitleStyle != null) config.columnTitleStyle.fillPaint(paint);
    }

    private int textHeight() {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        return fm.descent - fm.ascent;
    }

    private void measureTable() {
        int pad = (int) (10 * density);
        colWidths = new int[columnNames.size()];
        titlePaint();
        headHeight = textHeight() + 2 * config.columnTitleVerticalPadding;
        for (int c = 0; c < colWidths.length; c++) {
            colWidths[c] = Math.max(minWidths.get(c), (int) paint.measureText(columnNames.get(c)) + 2 * pad);
        }
        contentPaint();
        rowHeight = textHeight() + 2 * config.verticalPadding;
        for (String[] row : cells) {
            for (int c = 0; c < row.length; c++) {
                for (String line : row[c].split("\n")) {
                    colWidths[c] = Math.max(colWidths[c], (int) paint.measureText(line) + 2 * pad);
                }
                rowHeight = Math.max(rowHeight, row[c].split("\n").length * textHeight() + 2 * config.verticalPadding);
            }
        }
        titleHeight = config.showTableTitle && !title.isEmpty() ? textHeight() + 2 * pad : 0;
        seqHeight = config.showXSequence ? textHeight() + pad : 0;
        seqWidth = config.showYSequence ? (int) paint.measureText(String.valueOf(cells.size())) + 2 * pad : 0;
    }

    private int tableWidth() {
        int w = seqWidth;
        for (int cw : colWidths) w += cw;
        return w;
    }

    private int tableHeight() {
        return titleHeight + seqHeight + headHeight + rowHeight * cells.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(tableWidth(), widthMeasureSpec), resolveSize(tableHeight(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            // Each move shifts the table by the finger's travel since the last event, clamped so
            // the table's edges never come inside the view. This stub does not keep scrolling
            // after the finger lifts, unlike the library's SmartTable, which flings.
            case MotionEvent.ACTION_MOVE:
                scrollX = clamp(scrollX + lastX - event.getX(), tableWidth() - getWidth());
                scrollY = clamp(scrollY + lastY - event.getY(), tableHeight() - getHeight());
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private static float clamp(float value, int max) {
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colWidths.length != columnNames.size()) measureTable();
        // Scrolling columns first, then the fixed ones over them.
        drawColumns(canvas, false);
        drawColumns(canvas, true);
        int y = (int) -scrollY;
        if (titleHeight > 0) {
            titlePaint();
            rect.set(0, y, getWidth(), y + titleHeight);
            drawText(canvas, title, rect, paint.getColor());
        }
    }

    private void drawColumns(Canvas canvas, boolean fixedPass) {
        int top = titleHeight - (int) scrollY;
        int x = seqWidth - (int) scrollX;
        int fixedX = seqWidth;
        for (int c = 0; c < colWidths.length; c++) {
            boolean isFixed = fixed.get(c);
            int left = isFixed ? Math.max(x, fixedX) : x;
            if (isFixed) fixedX = left + colWidths[c];
            if (isFixed == fixedPass) drawColumn(canvas, c, left, top);
            x += colWidths[c];
        }
        if (fixedPass && seqWidth > 0) {
            contentPaint();
            int y = top + seqHeight + headHeight;
            for (int r = 0; r < cells.size(); r++, y += rowHeight) {
                rect.set(0, y, seqWidth, y + rowHeight);
                fill(canvas, rect, 0xfff5f5f5);
                drawText(canvas, String.valueOf(r + 1), rect, 0xff999999);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void drawColumn(Canvas canvas, int c, int left, int top) {
        int right = left + colWidths[c];
        int y = top;
        if (seqHeight > 0) {
            contentPaint();
            rect.set(left, y, right, y + seqHeight);
            fill(canvas, rect, 0xfff5f5f5);
            drawText(canvas, sequenceName(c), rect, 0xff999999);
            y += seqHeight;
        }
        titlePaint();
        int titleColor = paint.getColor();
        rect.set(left, y, right, y + headHeight);
        if (config.columnTitleBackground != null) {
            paint.setStyle(Paint.Style.FILL);
            config.columnTitleBackground.drawBackground(canvas, rect, paint);
        } else {
            fill(canvas, rect, 0xffffffff);
        }
        titlePaint();
        drawText(canvas, columnNames.get(c), rect, titleColor);
        y += headHeight;
        contentPaint();
        int textColor = paint.getColor();
        for (int r = 0; r < cells.size(); ) {
            String value = cells.get(r)[c];
            int span = 1;
            if (merge.get(c)) {
                while (r + span < cells.size() && value.equals(cells.get(r + span)[c])) span++;
            }
            rect.set(left, y, right, y + rowHeight * span);
            if (config.contentBackground != null) {
                paint.setStyle(Paint.Style.FILL);
                config.contentBackground.drawBackground(canvas, rect, paint);
            } else {
                fill(canvas, rect, 0xffffffff);
            }
            int color = textColor;
            BaseCellBackgroundFormat format = config.contentCellBackgroundFormat;
            if (format != null) {
                CellInfo info = new CellInfo();
                info.data = rowObjects.get(r);
                info.value = value;
                info.row = r;
                info.col = c;
                info.columnName = columnNames.get(c);
                int bg = format.getBackGroundColor(info);
                if (bg != 0) fill(canvas, rect, bg);
                int fg = format.getTextColor(info);
                if (fg != 0) color = fg;
            }
            contentPaint();
            drawText(canvas, value, rect, color);
            y += rowHeight * span;
            r += span;
        }
    }

    private static String sequenceName(int c) {
        StringBuilder name = new StringBuilder();
        for (int n = c + 1; n > 0; n = (n - 1) / 26) name.insert(0, (char) ('A' + (n - 1) % 26));
        return name.toString();
    }

    private void fill(Canvas canvas, Rect r, int color) {
        int old = paint.getColor();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(r, paint);
        paint.setColor(old);
    }

    /** Centred lines of text in the cell, with the cell's grid lines. */
    private void drawText(Canvas canvas, String text, Rect r, int color) {
        canvas.drawLine(r.left, r.bottom, r.right, r.bottom, linePaint);
        canvas.drawLine(r.right, r.top, r.right, r.bottom, linePaint);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        String[] lines = text.split("\n");
        int h = textHeight();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        float y = r.centerY() - lines.length * h / 2f - fm.ascent;
        for (String line : lines) {
            canvas.drawText(line, r.centerX(), y, paint);
            y += h;
        }
    }
}
