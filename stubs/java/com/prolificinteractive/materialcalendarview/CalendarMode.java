// Stand-in for material-calendarview 1.4.3 (com.prolificinteractive.materialcalendarview): a small working replacement, members the app calls only.
package com.prolificinteractive.materialcalendarview;

/** What one page shows: a whole month. */
public enum CalendarMode {
    /**
     * This stub has only MONTHS, whereas the library also has WEEKS, which shows one week per
     * page.
     */
    MONTHS
}
