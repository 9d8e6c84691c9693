/*
 * A read-only leaderboard row: rank and points are ints and the name is a string, each exposed
 * only through a getter.
 */
package com.alrerio.www.module_main.commonality.bean;

/**
 * 积分排行的一行：名次、姓名、积分。
 */
public class RankingListBean {
    private int number;
    private String name;
    private int integral;

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public int getIntegral() {
        return integral;
    }
}
