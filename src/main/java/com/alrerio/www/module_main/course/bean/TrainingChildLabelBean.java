/*
 * A mutable filter option with getters and setters; all three fields are strings, so ids pass
 * straight into string query parameters such as departmentId.
 */
package com.alrerio.www.module_main.course.bean;

import java.io.Serializable;

/**
 * 培训筛选的一个选项：id、显示名，type 表示所属筛选项（year、role、trainType、department、kemu 等）。
 */
public class TrainingChildLabelBean implements Serializable {
    private String id;
    private String name;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
