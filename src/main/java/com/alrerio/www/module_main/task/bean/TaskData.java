/*
 * Task item whose public fields are read directly by the task screens.
 */
package com.alrerio.www.module_main.task.bean;

/**
 * 任务里的一项（一次自动转正考试等）：所属小节 train_section_id。
 */
public class TaskData {
    public int id;
    public int train_section_id;
    public String title;

    public int getId() {
        return id;
    }
}
