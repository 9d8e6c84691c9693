/*
 * Gives each leave type its display text and numeric code, and provides lookups from a code to the
 * text or to the constant.
 */
package com.melnono.oa.ui.home.work.vacation;

/**
 * 请假-枚举
 *
 */
public enum VacationEnum {

    /**
     * Declaration order differs from code order. EXCHANGE_TIME has code 4 but is declared after
     * code 10, so ordinal() and values() order do not follow vacationCode.
     */
    ANNUAL_LEAVES("年假", 1),                        //年假
    SICK_LEAVES("病假", 2),                            //病假
    PERSONAL_LEAVES("事假", 3), 				   //事假
    MATERNITY_LEAVES("产假", 5),                  //产假
    PREGNANCY_TEST_LEAVES("产检假", 6),      //产检假
    PATERNITY_LEAVES("陪产假", 7),                //陪产假
    MARRIAGE_LEAVES("婚假", 8),                    //婚假
    BEREAVEMENT_LEAVES("丧假", 9),              //丧假
    WORK_RELATED_INJURY_LEAVE("工伤假", 10),  //工伤
    EXCHANGE_TIME("调休", 4),   //调休
    MANAGER_LEAVES("管理假", 11),
    LACTATION("哺乳假", 12);

    /**
     * msg is the display text and vacationCode is the number both static lookups switch on. Both
     * are set only by the constructor.
     */
    private String msg;
    private int vacationCode;


    public int getVacationCode() {
        return vacationCode;
    }


    public String getMsg() {
        return msg;
    }

    VacationEnum(String msg, int vacationCode) {
        this.msg = msg;
        this.vacationCode = vacationCode;
    }


    /**
     * The lookup uses explicit cases rather than scanning values(), so a new constant also needs a
     * case added here.
     */
    public static String getVacationValue(int vacationCode) {
        switch (vacationCode) {
            case 1:
                return ANNUAL_LEAVES.getMsg();
            case 2:
                return SICK_LEAVES.getMsg();
            case 3:
                return PERSONAL_LEAVES.getMsg();
            case 4:
                return EXCHANGE_TIME.getMsg();
            case 5:
                return MATERNITY_LEAVES.getMsg();
            case 6:
                return PREGNANCY_TEST_LEAVES.getMsg();
            case 7:
                return PATERNITY_LEAVES.getMsg();
            case 8:
                return MARRIAGE_LEAVES.getMsg();
            case 9:
                return BEREAVEMENT_LEAVES.getMsg();
            case 10:
                return WORK_RELATED_INJURY_LEAVE.getMsg();
            case 11:
                return MANAGER_LEAVES.getMsg();
            case 12:
                return LACTATION.getMsg();

            // Any code outside 1 to 12, such as 0 or 13, falls back to the PERSONAL_LEAVES text
            // instead of failing.
            default:
                return PERSONAL_LEAVES.getMsg();
        }

    }

    /**
     * Uses the same mapping as getVacationValue but returns the constant itself, so the two
     * switches have to be kept in step.
     */
    public static VacationEnum getVacationEnum(int vacationCode) {
        switch (vacationCode) {
            case 1:
                return ANNUAL_LEAVES;
            case 2:
                return SICK_LEAVES;
            case 3:
                return PERSONAL_LEAVES;
            case 4:
                return EXCHANGE_TIME;
            case 5:
                return MATERNITY_LEAVES;
            case 6:
                return PREGNANCY_TEST_LEAVES;
            case 7:
                return PATERNITY_LEAVES;
            case 8:
                return MARRIAGE_LEAVES;
            case 9:
                return BEREAVEMENT_LEAVES;
            case 10:
                return WORK_RELATED_INJURY_LEAVE;
            case 11:
                return MANAGER_LEAVES;

            case 12:
                return LACTATION;

            // Unknown codes also map to PERSONAL_LEAVES, so the result alone cannot tell an
            // unknown code apart from a real code 3.
            default:
                return PERSONAL_LEAVES;

        }

    }

}
