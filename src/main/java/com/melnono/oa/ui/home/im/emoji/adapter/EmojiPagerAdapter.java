/*
 * Supplies the emoji panel's two pages, positions 0 and 1. Each page is an EmojiPageFragment whose
 * page number equals its position and which shares the one click listener given here.
 * FragmentPagerAdapter calls getItem only when no fragment exists yet for a position.
 */
package com.melnono.oa.ui.home.im.emoji.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melnono.oa.ui.home.im.emoji.emojiViewPage.EmojiItemClickTutuListener;

/**
 * 表情数据加载
 */
public class EmojiPagerAdapter extends FragmentPagerAdapter {

    EmojiItemClickTutuListener emojiItemClickListener;

    public EmojiPagerAdapter(FragmentManager fm, EmojiItemClickTutuListener emojiItemClickListener) {
        super(fm);
        this.emojiItemClickListener = emojiItemClickListener;
    }

    @Override
    public EmojiPageFragment getItem(int i) {
        return EmojiPageFragment.newInstance(i, emojiItemClickListener);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
