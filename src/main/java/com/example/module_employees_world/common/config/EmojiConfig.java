package com.example.module_employees_world.common.config;

import com.example.module_employees_world.R;

/**
 * 表情配置类
 */

public class EmojiConfig {

    /**
     * 每行显示的列数
     */
    public static final int COLUMNS = 9;
    /**
     * 5组
     */
    public static final int TYPES = 5;
    /**
     * tab高度是3行
     */
    public static final int TAB_ROWS = 3;
    /**
     * 删除图标
     */
    public static final int RESID_DELETE_ICON = R.drawable.htjy_topic_keyboard_moji_delete_normal;

    /**
     * 表情每页最多显示的数量
     */
    public static final int EMOJI_PER_PAGE_MAX_COUNT = 26;

}
