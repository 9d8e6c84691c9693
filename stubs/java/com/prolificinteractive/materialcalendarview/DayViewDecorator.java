// Stand-in for material-calendarview 1.4.3 (com.prolificinteractive.materialcalendarview): a small working replacement, members the app calls only.
package com.prolificinteractive.materialcalendarview;

/** Changes how some days look: decorate() is applied to every day shouldDecorate() accepts. */
public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
