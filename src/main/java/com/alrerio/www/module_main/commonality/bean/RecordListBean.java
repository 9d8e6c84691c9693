/*
 * A read-only points-history entry exposed through getters; created_at stays a string, so any date
 * formatting or ordering is left to whoever displays it, and is_increase is an int flag next to
 * the integral amount.
 */
package com.alrerio.www.module_main.commonality.bean;

/**
 * 积分记录的一条：完成的事项、时间、积分，is_increase 为 0 表示加分，否则减分。
 */
public class RecordListBean {
    private String name;
    private String created_at;
    private int integral;
    private int is_increase;

    public String getName() {
        return name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getIntegral() {
        return integral;
    }

    public int getIs_increase() {
        return is_increase;
    }
}
