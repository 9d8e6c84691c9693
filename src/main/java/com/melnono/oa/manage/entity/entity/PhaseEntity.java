/*
 * Pairs a time string with a count of minutes, both given to the constructor.
 */
package com.melnono.oa.manage.entity.entity;

public class PhaseEntity {
    public String time;
    public int countMinutes;

    public PhaseEntity(String time, int countMinutes) {
        this.time = time;
        this.countMinutes = countMinutes;
    }
}
