/*
 * Same two-event callback shape, but taps report an EmojiIconBean, as EmojiPageFragment's grid
 * does.
 */
package com.melnono.oa.ui.home.im.emoji.emojiViewPage;

import com.melnono.oa.ui.home.im.emoji.entity.EmojiIconBean;

public interface EmojiItemClickTutuListener {
    void onItemClick(EmojiIconBean emotionBean);

    void onDeleteClick();
}
