/*
 * Supplies the pages of an emoji picker, always exactly five. Each page is a fragment created with
 * its index and the one click listener given at construction, so every page reports taps to the
 * same handler. FragmentPagerAdapter calls getItem only for a page whose fragment the
 * FragmentManager does not already hold.
 */
package com.example.module_employees_world.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.module_employees_world.ui.emoji.EmojiItemClickListener;
import com.example.module_employees_world.ui.emoji.EmojiPageFragment;

public class EmojiPagerAdapter extends FragmentPagerAdapter {

    EmojiItemClickListener emojiItemClickListener;

    public EmojiPagerAdapter(@NonNull FragmentManager fm, EmojiItemClickListener emojiItemClickListener) {
        super(fm);
        this.emojiItemClickListener = emojiItemClickListener;
    }

    @NonNull
    @Override
    public EmojiPageFragment getItem(int pos) {
        return EmojiPageFragment.newInstance(pos, emojiItemClickListener);
    }

    @Override
    public int getCount() {
        // Fixed page count. getItem is asked for indexes 0 to 4 only.
        return 5;
    }
}
