/*
 * Immutable holder of a clicked row's flat position in the sectioned playback list, where header
 * rows count toward the index.
 */
package com.melnono.oa.ui.home.work.monitor.remoteplayback;

/**
 * 被点击的回放列表项在列表中的位置（含分组标题行）
 */
public class ClickedListItem {
    private final int position;

    public ClickedListItem(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
