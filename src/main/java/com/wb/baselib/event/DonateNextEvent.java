/*
 * Carries the same donation data as DonateEvent, with identical fields, constructors and
 * accessors, but as a separate class, so instanceof and class checks tell the two apart. Values
 * are stored exactly as given, with no validation. They stay mutable through the setters. Without
 * a no-argument constructor, every instance starts from at least the amount and four strings.
 */
package com.wb.baselib.event;

public class DonateNextEvent {
    private double contributions;

    private String type;

    private String contribute_type;
    private String contribute_count;
    private String anonymous_or_not;

    /**
     * Null unless set by the seven-argument constructor or setSuccess.
     */
    private String success;

    /**
     * Defaults to 0 when the shorter constructor is used.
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
     * Amount and four strings only; success stays null and id stays 0.
     */
    public DonateNextEvent(double contributions, String type, String contribute_type,String contribute_count,String anonymous_or_not) {
        this.contributions = contributions;
        this.type = type;
        this.contribute_type = contribute_type;
        this.contribute_count = contribute_count;
        this.anonymous_or_not = anonymous_or_not;
    }

    /**
     * Full form, filling all seven fields in one call.
     */
    public DonateNextEvent(double contributions, String type, String contribute_type,String contribute_count,String anonymous_or_not,String success,int id) {
        this.contributions = contributions;
        this.type = type;
        this.contribute_type = contribute_type;
        this.contribute_count = contribute_count;
        this.anonymous_or_not = anonymous_or_not;
        this.success = success;
        this.id = id;
    }


    /**
     * Returns the double exactly as stored; no rounding is applied here.
     */
    public double getContributions() {
        return contributions;
    }

    public void setContributions(double contributions) {
        this.contributions = contributions;
    }
}
