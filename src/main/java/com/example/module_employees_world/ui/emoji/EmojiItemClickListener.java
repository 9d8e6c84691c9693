/*
 * Callbacks the emoji keyboard pages invoke: one pair handles EmojiIconBean picks and their delete
 * key, the other handles EmojiconBean picks and theirs.
 */
package com.example.module_employees_world.ui.emoji;

import com.example.module_employees_world.bean.EmojiconBean;
import com.melnono.oa.ui.home.im.emoji.entity.EmojiIconBean;

/**
 * 表情键盘的点击：Unicode 表情、图图表情，以及各自的删除键。
 */
public interface EmojiItemClickListener {
    void onItemClick(EmojiIconBean tutuIconBean);

    void onDeleteTutuClick();

    void onItemClick(EmojiconBean emojicon);

    void onDeleteClick();
}
