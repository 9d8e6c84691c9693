/*
 * Callback for the like and comment buttons of a list row, each given the row's position.
 */
package com.melnono.oa.ui.home.beautyInMelnono.interfaces;

public interface OnPraiseOrCommentClickListener {
    /**
     * 点赞
     */
    void onPraiseClick(int position);

    /**
     * 评论
     */
    void onCommentClick(int position);
}
