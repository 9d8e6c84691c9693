package com.alrerio.www.module_main.dotesting.api;

/**
 * 做题模块接口地址
 */
public interface DoTestHttpConfig {

    /** 答题报告 */
    String REPORT_INFO = "api/app/report/id={id}";

    /** 试卷最近一次报告 */
    String PAPER_REPORT = "api/app/paper/report";

    /** 问卷统计 */
    String WJ_COUNT = "api/app/questionnaire/count/id={id}";

    /** 试卷试题 */
    String PAPER_QUESTIONS = "api/app/paper/questions/id={id}";

    /** 交卷 */
    String PAPER_SUBMIT = "api/app/paper/submit";
}
