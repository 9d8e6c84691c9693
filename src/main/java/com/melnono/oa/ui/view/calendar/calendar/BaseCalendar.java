package com.melnono.oa.ui.view.calendar.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melnono.oa.ui.view.calendar.enumeration.DateChangeBehavior;
import com.melnono.oa.ui.view.calendar.listener.OnCalendarChangedListener;
import com.melnono.oa.ui.view.calendar.painter.Inner1Painter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历：按周或按月显示一页日期（每周从周日开始），点击选中日期，左右滑动翻页。
 * 可选日期范围外的日期不能选。
 */
public class BaseCalendar extends View {

    private static final int THEME_COLOR = Color.parseColor("#FF00C792");
    private static final int TEXT_COLOR = Color.parseColor("#FF3D3E43");
    private static final int OTHER_MONTH_COLOR = Color.parseColor("#FFC6CACF");
    private static final int DISABLED_COLOR = Color.parseColor("#FFE5E5E5");

    protected final float density;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final float rowHeight;

    /**
     * true 一页显示一周，false 一页显示一个月
     */
    private boolean isWeekMode = false;
    private LocalDate selectedDate = new LocalDate();
    private LocalDate startDate;
    private LocalDate endDate;
    private Inner1Painter calendarPainter;
    private OnCalendarChangedListener onCalendarChangedListener;
    private boolean isInitialized = false;

    public BaseCalendar(Context context) {
        this(context, null);
    }

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        rowHeight = 48 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
        selectedPaint.setColor(THEME_COLOR);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onClickCell(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dx) > Math.abs(dy)) {
                    toPage(dx < 0 ? 1 : -1);
                } else {
                    onVerticalFling(dy);
                }
                return true;
            }
        });
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener) {
        this.onCalendarChangedListener = onCalendarChangedListener;
    }

    public void setCalendarPainter(Inner1Painter calendarPainter) {
        this.calendarPainter = calendarPainter;
        invalidate();
    }

    /**
     * 重画日历（例如标记点数据变化后）
     */
    public void notifyCalendar() {
        invalidate();
    }

    /**
     * 可选日期范围，格式 yyyy-MM-dd，两端都可选
     */
    public void setDateInterval(String startFormatDate, String endFormatDate) {
        startDate = new LocalDate(startFormatDate);
        endDate = new LocalDate(endFormatDate);
        LocalDate clamped = clamp(selectedDate);
        if (!clamped.equals(selectedDate)) {
            selectedDate = clamped;
            if (isInitialized) {
                notifyDateChanged(DateChangeBehavior.PAGE);
            }
        }
        invalidate();
    }

    /**
     * 当前页显示的全部日期
     */
    public List<LocalDate> getCurrPagerDateList() {
        List<LocalDate> dates = new ArrayList<>();
        LocalDate first = pageFirstDate();
        int count = rowCount() * 7;
        for (int i = 0; i < count; i++) {
            dates.add(first.plusDays(i));
        }
        return dates;
    }

    protected boolean isWeekMode() {
        return isWeekMode;
    }

    /**
     * 切换周、月显示，选中日期不变
     */
    protected void setWeekMode(boolean weekMode) {
        if (isWeekMode != weekMode) {
            isWeekMode = weekMode;
            requestLayout();
            invalidate();
        }
    }

    /**
     * 竖直方向的快速滑动，由子类处理
     */
    protected void onVerticalFling(float dy) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInitialized) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (!isInitialized) {
                        isInitialized = true;
                        notifyDateChanged(DateChangeBehavior.INITIALIZE);
                    }
                }
            });
        }
    }

    private static LocalDate weekStart(LocalDate date) {
        // joda 的周一为 1、周日为 7，这里每周从周日开始
        return date.minusDays(date.getDayOfWeek() % 7);
    }

    private LocalDate pageFirstDate() {
        return isWeekMode ? weekStart(selectedDate) : weekStart(selectedDate.withDayOfMonth(1));
    }

    private int rowCount() {
        if (isWeekMode) {
            return 1;
        }
        LocalDate firstOfMonth = selectedDate.withDayOfMonth(1);
        int offset = firstOfMonth.getDayOfWeek() % 7;
        int days = firstOfMonth.dayOfMonth().getMaximumValue();
        return (offset + days + 6) / 7;
    }

    private boolean isEnabled(LocalDate date) {
        return (startDate == null || !date.isBefore(startDate)) && (endDate == null || !date.isAfter(endDate));
    }

    private LocalDate clamp(LocalDate date) {
        if (startDate != null && date.isBefore(startDate)) {
            return startDate;
        }
        if (endDate != null && date.isAfter(endDate)) {
            return endDate;
        }
        return date;
    }

    private void onClickCell(float x, float y) {
        int column = (int) (x / (getWidth() / 7f));
        int row = (int) (y / rowHeight);
        if (column < 0 || column > 6 || row < 0 || row >= rowCount()) {
            return;
        }
        LocalDate date = pageFirstDate().plusDays(row * 7 + column);
        if (!isEnabled(date)) {
            return;
        }
        selectedDate = date;
        // 月视图点到相邻月的日期时，页面随之切到那个月
        requestLayout();
        invalidate();
        notifyDateChanged(DateChangeBehavior.CLICK);
    }

    /**
     * 翻到下一页（1）或上一页（-1）：周视图选中相邻一周的同一天，月视图选中相邻月的 1 号
     */
    private void toPage(int direction) {
        LocalDate target = isWeekMode
                ? selectedDate.plusWeeks(direction)
                : selectedDate.withDayOfMonth(1).plusMonths(direction);
        target = clamp(target);
        LocalDate oldFirst = pageFirstDate();
        LocalDate oldSelected = selectedDate;
        selectedDate = target;
        if (pageFirstDate().equals(oldFirst)) {
            // 已到可选范围的尽头
            selectedDate = oldSelected;
            return;
        }
        requestLayout();
        invalidate();
        notifyDateChanged(DateChangeBehavior.PAGE);
    }

    private void notifyDateChanged(DateChangeBehavior behavior) {
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(this, selectedDate.getYear(),
                    selectedDate.getMonthOfYear(), selectedDate, behavior);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (rowCount() * rowHeight);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        LocalDate first = pageFirstDate();
        LocalDate today = new LocalDate();
        int month = selectedDate.getMonthOfYear();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float radius = Math.min(cellWidth, rowHeight) / 2 - 6 * density;
        RectF cell = new RectF();
        for (int row = 0; row < rowCount(); row++) {
            for (int column = 0; column < 7; column++) {
                LocalDate date = first.plusDays(row * 7 + column);
                cell.set(column * cellWidth, row * rowHeight, (column + 1) * cellWidth, (row + 1) * rowHeight);
                boolean isSelected = date.equals(selectedDate);
                if (isSelected) {
                    canvas.drawCircle(cell.centerX(), cell.centerY(), radius, selectedPaint);
                }
                int color;
                if (isSelected) {
                    color = Color.WHITE;
                } else if (!isEnabled(date)) {
                    color = DISABLED_COLOR;
                } else if (!isWeekMode && date.getMonthOfYear() != month) {
                    color = OTHER_MONTH_COLOR;
                } else if (date.equals(today)) {
                    color = THEME_COLOR;
                } else {
                    color = TEXT_COLOR;
                }
                textPaint.setColor(color);
                float baseline = cell.centerY() - (metrics.ascent + metrics.descent) / 2f;
                canvas.drawText(String.valueOf(date.getDayOfMonth()), cell.centerX(), baseline, textPaint);
                if (calendarPainter != null) {
                    calendarPainter.onDrawPoint(canvas, cell, date, isSelected);
                }
            }
        }
    }
}
