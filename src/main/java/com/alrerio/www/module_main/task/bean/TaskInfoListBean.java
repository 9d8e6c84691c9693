/*
 * Task detail data. Either field may be null, and the reader checks both.
 */
package com.alrerio.www.module_main.task.bean;

import java.util.List;

/**
 * 任务详情：任务名称和它的各项。
 */
public class TaskInfoListBean {
    public String title;
    public List<TaskData> list;
}
