// Stand-in for material-calendarview 1.4.3 (com.prolificinteractive.materialcalendarview): a small working replacement, members the app calls only.
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

/** What a decorator may do to a day: add spans over its number. */
public class DayViewFacade {

    final List<Object> spans = new ArrayList<>();

    /**
     * This stub can only add spans, whereas the library's facade can also set background and
     * selection drawables and disable days.
     */
    public void addSpan(Object span) {
        if (span != null) spans.add(span);
    }
}
