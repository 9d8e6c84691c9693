/*
 * Lists the three translation states of a comment's text.
 */
package com.melnono.oa.ui.home.beautyInMelnono.enums;

/**
 * @des 评论文字翻译状态
 */
public enum TranslationState {
    /**
     * Declaration order gives START, CENTER, END ordinals 0, 1, 2.
     */
    START, CENTER, END
}
