/*
 * Holds a start index and an end index, both starting at 0.
 */
package com.melnono.oa.ui.home.logDemand.hepler;

public class DateEntity {
    public int startIndex=0;
    public int endIndex=0;
}
