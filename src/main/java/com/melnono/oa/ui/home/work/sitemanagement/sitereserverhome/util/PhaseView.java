/*
 * Draws a one-line timeline bar of reserved slots. Styled attributes or defaults set the bar
 * thickness and colours, init prepares the paints, and setData replaces the list of schedule
 * entries and redraws. onDraw clips to a rounded bar, paints the background, overlays one filled
 * segment per entry, and writes an idle label when the list is empty.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.ReserveEntity;
import com.melnono.oa.ui.home.work.sitemanagement.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhaseView extends View {
 
    float strokeWidth = 1;
    float textSize = 20;
    int bacColor = Color.parseColor("#E0EBFF");
    int fullColor = Color.parseColor("#AAC8FF");

    public PhaseView(Context context) {
        super(context);
        init();
    }

    public PhaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PhaseView);
        strokeWidth = array.getDimension(3, 5);
        bacColor = array.getColor(0, Color.parseColor("#E0EBFF"));
        fullColor = array.getColor(1, Color.parseColor("#AAC8FF"));
        // Text size is three quarters of the bar thickness, e.g. 20 pixels gives 15.
        textSize = (float) (strokeWidth / 4.0 * 3.0);
        init();
    }

    private void init() {
        paintBac = new Paint();
        paintBac.setColor(bacColor);
        paintBac.setStyle(Paint.Style.FILL);
        paintBac.setAntiAlias(true);
        paintFull = new Paint();
        paintFull.setStyle(Paint.Style.FILL);
        paintFull.setColor(fullColor);
        paintFull.setAntiAlias(true);
        paintText = new Paint();
        paintText.setColor(Color.parseColor("#95B9FD"));
        paintText.setAntiAlias(true);
        paintText.setTextSize(textSize);
        // Drawing goes through a software layer, where the rounded clipPath in onDraw is applied.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        list = new ArrayList<>();
    }

    Paint paintBac;
    Paint paintFull;
    Paint paintText;

    List<ReserveEntity.DataBean.ScheduleListBean> list;

    public void setData(List<ReserveEntity.DataBean.ScheduleListBean> list) {
        // A null list is ignored and the previous entries stay drawn; otherwise the entries are
        // copied into the view's own list.
        if (list == null) {
            return;
        }
        this.list.clear();
        this.list.addAll(list);
        invalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        getHeight();
        paintBac.setStrokeWidth(strokeWidth);
        paintFull.setStrokeWidth(strokeWidth);
        Path path = new Path();
        // The rounded clip is as tall as the stroke, so the line drawn at half-stroke height fills
        // the whole bar with rounded ends.
        path.addRoundRect(0, 0, width, strokeWidth, 8, 8, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.drawLine(0, strokeWidth / 2, width, strokeWidth / 2, paintBac);
        for (ReserveEntity.DataBean.ScheduleListBean bean : list) {
            //8:00开始
            Date startDate = DateTimeUtil.parseDate(bean.startTime);
            // Slot index in ten-minute steps, with a partial slot rounded up; end adds the
            // duration in slots, also rounded up. For 9:15 lasting 25 minutes: start 6+1+1=8 and
            // end 8+2+1=11; on an 840 pixel bar d is 10, so the segment spans 80 to 110.
            int start = (startDate.getHours() - 8) * 6 + startDate.getMinutes() / 10 + (startDate.getMinutes() % 10 == 0 ? 0 : 1);
            int end = start + bean.minute / 10 + (bean.minute %10 == 0?0:1);
            // the bar is split into 84 ten-minute slots
            double d = width / 84.0;
            canvas.drawLine((float) (start * d), strokeWidth / 2, (float) (end * d), strokeWidth / 2, paintFull);
        }
        if (list.size() == 0) {
            canvas.drawText("空闲", strokeWidth / 2, textSize, paintText);
        }
    }
}
