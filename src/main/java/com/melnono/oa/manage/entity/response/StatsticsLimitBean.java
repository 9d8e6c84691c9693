/*
 * Plain mutable holder for one limit flag, set in the constructor and changeable later; it has no
 * Gson mapping annotations.
 */
package com.melnono.oa.manage.entity.response;

public class StatsticsLimitBean {
    private boolean limit;

    public StatsticsLimitBean(boolean limit) {
        this.limit = limit;
    }

    public boolean isLimit() {
        return limit;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
    }
}
