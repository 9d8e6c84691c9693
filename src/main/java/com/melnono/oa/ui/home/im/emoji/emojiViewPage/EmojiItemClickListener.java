/*
 * Callback contract with two events: a tapped EmojiEntity and a no-argument delete event.
 */
package com.melnono.oa.ui.home.im.emoji.emojiViewPage;

import com.melnono.oa.ui.home.im.emoji.entity.EmojiEntity;

public interface EmojiItemClickListener {
    void onItemClick(EmojiEntity emotionBean);

    void onDeleteClick();
}
