package com.alrerio.www.module_main.task.config;

/**
 * 任务地址和参数地址类
 */
public interface TaskHttpConfig {

    /**
     * 详情地址
     */
    String TASKINFO_URL = "api/app/task/index/id={id}";

    /**
     * 三正地址
     */
    String TASKINFO_URLSZ = "api/app/task/trainshow/id={id}";

    /**
     * 获取试题
     */
    String TASKINFO_GET_PAPERID = "api/app/automatic/questions";

    /**
     * 获取历史
     */
    String TASKINFO_GET_REPORTS = "api/app/automatic/history/reports";

}
