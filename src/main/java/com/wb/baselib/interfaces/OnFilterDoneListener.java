/*
 * Single-method callback receiving a position plus title, id, education and industry strings.
 */
package com.wb.baselib.interfaces;

public interface OnFilterDoneListener {

    void onFilterDone(int pos, String positionTitle, String id, String educationName, String industry);

}
