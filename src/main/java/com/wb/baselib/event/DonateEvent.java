/*
 * Mutable value holder for one donation record: a double amount plus four descriptive strings, and
 * optionally a success string and an integer id. Both constructors copy their arguments straight
 * into the fields with no checks, so nulls and any numbers pass through unchanged. Every field can
 * later be replaced through its setter. There is no no-argument constructor, so callers must
 * supply at least the amount and the four core strings.
 */
package com.wb.baselib.event;

public class DonateEvent {
    /**
     * Held as a double, while the count further down is kept as a string.
     */
    private double contributions;

    private String type;

    private String contribute_type;
    private String contribute_count;
    private String anonymous_or_not;

    /**
     * Stays null unless the seven-argument constructor or setSuccess supplies it.
     */
    private String success;

    /**
     * Stays 0 when the five-argument constructor is used.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getContribute_type() {
        return contribute_type;
    }

    public void setContribute_type(String contribute_type) {
        this.contribute_type = contribute_type;
    }

    public String getContribute_count() {
        return contribute_count;
    }

    public void setContribute_count(String contribute_count) {
        this.contribute_count = contribute_count;
    }

    public String getAnonymous_or_not() {
        return anonymous_or_not;
    }

    public void setAnonymous_or_not(String anonymous_or_not) {
        this.anonymous_or_not = anonymous_or_not;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Leaves success null and id 0; use the seven-argument form or the setters to fill them.
     */
    public DonateEvent(double contributions, String type, String contribute_type,String contribute_count,String anonymous_or_not) {
        this.contributions = contributions;
        this.type = type;
        this.contribute_type = contribute_type;
        this.contribute_count = contribute_count;
        this.anonymous_or_not = anonymous_or_not;
    }

    /**
     * Same as the five-argument constructor, but also stores success and id.
     */
    public DonateEvent(double contributions, String type, String contribute_type,String contribute_count,String anonymous_or_not,String success,int id) {
        this.contributions = contributions;
        this.type = type;
        this.contribute_type = contribute_type;
        this.contribute_count = contribute_count;
        this.anonymous_or_not = anonymous_or_not;
        this.success = success;
        this.id = id;
    }



    public double getContributions() {
        return contributions;
    }

    public void setContributions(double contributions) {
        this.contributions = contributions;
    }

}
