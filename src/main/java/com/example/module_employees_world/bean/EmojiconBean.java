/*
 * One emoji keyboard cell: the emoji as a string, two chars for code points above U+FFFF, and the
 * index of its page.
 */
package com.example.module_employees_world.bean;

import java.io.Serializable;

/**
 * 一个 Unicode 表情：emojiChart 为表情字符，type 为所在页。
 */
public class EmojiconBean implements Serializable {
    public String emojiChart;
    public int type;

    public EmojiconBean(String emojiChart, int type) {
        this.emojiChart = emojiChart;
        this.type = type;
    }
}
