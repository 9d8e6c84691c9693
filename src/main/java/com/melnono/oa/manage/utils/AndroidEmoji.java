/*
 * Marks emoji in chat text so they draw larger, and turns image emoji back into text. ensure walks
 * the text by code point and puts a RelativeSizeSpan on each code point inside the emoji ranges.
 * replaceEmojiWithText swaps the text under each ImageSpan for that span's source string. Both
 * edit the given builder in place and return it, so no setup call is needed first.
 */
package com.melnono.oa.manage.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;

/**
 * 聊天文字里的表情：表情字符按系统字体显示，放大到与图片表情相同的大小；
 * 发送或复制前把图片表情换回它代表的文字
 */
public class AndroidEmoji {

    /** 表情相对正文的大小 */
    private static final float EMOJI_SCALE = 1.2f;

    /**
     * 表情由系统字体显示，没有要预先加载的表情图片
     */
    public static void init(Context context) {
    }

    public static CharSequence ensure(String text) {
        // Null becomes an empty builder, so callers always get a non-null result.
        return ensure(new SpannableStringBuilder(text == null ? "" : text));
    }

    /**
     * 给文字里的每个表情字符加上放大样式
     */
    public static SpannableStringBuilder ensure(SpannableStringBuilder builder) {
        for (int i = 0; i < builder.length(); ) {
            // Walking by code point keeps surrogate pairs whole: 0x1F600 takes two chars, so count
            // is 2 and the span covers both.
            int codePoint = Character.codePointAt(builder, i);
            int count = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                builder.setSpan(new RelativeSizeSpan(EMOJI_SCALE), i, i + count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += count;
        }
        return builder;
    }

    /**
     * 把图片表情换回它代表的文字（ImageSpan 的来源文字）
     */
    public static SpannableStringBuilder replaceEmojiWithText(SpannableStringBuilder builder) {
        ImageSpan[] spans = builder.getSpans(0, builder.length(), ImageSpan.class);
        for (ImageSpan span : spans) {
            // Start and end are read before removeSpan, because a detached span no longer has a
            // position.
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            builder.removeSpan(span);
            // A span without a source is only removed, and the characters it covered stay as they
            // are.
            if (span.getSource() != null) {
                builder.replace(start, end, span.getSource());
            }
        }
        return builder;
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F300 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x1F000 && codePoint <= 0x1F2FF);
    }
}
