/*
 * Carries the salary group id and year for the Excel download event.
 */
package com.melnono.oa.ui.home.work.approvemsg.bonus;

public class BonusApplyEventEntity {
    public long salaryGroupId;
    public String year;
}
