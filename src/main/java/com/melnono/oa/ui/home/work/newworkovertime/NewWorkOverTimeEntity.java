/*
 * Wraps any row object with an int view type so that one list can mix kinds of row.
 */
package com.melnono.oa.ui.home.work.newworkovertime;

public class NewWorkOverTimeEntity {

    public int viewType;

    public Object object;

    public NewWorkOverTimeEntity(int viewType, Object object) {
        this.viewType = viewType;
        this.object = object;
    }
}
