/*
 * Report returned either by a report request or by submitting a paper. After a submit, report_id
 * is used to open the report.
 */
package com.alrerio.www.module_main.dotesting.bean;

import java.util.List;

/**
 * 答题报告：得分、答对题数、总题数、用时（秒）和答题卡。
 */
public class CountBean {
    public int report_id;
    public String score;
    public int right_count;
    public int total_count;
    public long use_time;
    public List<CuntQuesData> list;
}
