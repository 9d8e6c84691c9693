/*
 * Callback for a tapped current-month day, given its day of month and its number view.
 */
package com.melnono.oa.ui.home.me.attendancedetail.calendarfragment;

import android.widget.TextView;

public interface CalendarClickListener {
    public void clickCell(int date,TextView selectTextView);
}
