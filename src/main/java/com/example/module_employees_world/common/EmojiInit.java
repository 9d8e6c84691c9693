/*
 * Builds the emoji keyboard pages by walking fixed code point ranges, one EmojiconBean per code
 * point, each tagged with its page. A new list is built on every call.
 */
package com.example.module_employees_world.common;

import com.example.module_employees_world.bean.EmojiconBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情键盘的 Unicode 表情，分 5 页：笑脸、表情与手势、人物、动植物与食物、活动与物品。
 */
public class EmojiInit {

    /** 每页的码点区间（含两端） */
    private static final int[][] PAGES = {
            {0x1F600, 0x1F62F},
            {0x1F630, 0x1F64F},
            {0x1F446, 0x1F47F},
            {0x1F330, 0x1F37F},
            {0x1F380, 0x1F3CA},
    };

    /**
     * 第 type 页（0-4）的表情；超出范围返回空表
     */
    public static List<EmojiconBean> getByType(int type) {
        List<EmojiconBean> list = new ArrayList<>();
        if (type < 0 || type >= PAGES.length) {
            return list;
        }
        // The ranges are inclusive, so the first page has 0x1F62F − 0x1F600 + 1 = 48 entries.
        for (int codePoint = PAGES[type][0]; codePoint <= PAGES[type][1]; codePoint++) {
            // These code points lie above U+FFFF, so toChars returns a surrogate pair and each
            // string is two chars long.
            list.add(new EmojiconBean(new String(Character.toChars(codePoint)), type));
        }
        return list;
    }
}
