/*
 * Builds comment display text as a SpannableStringBuilder with the names coloured. Plain comments
 * read name, full-width colon, content. Replies add " 回复 " and a second coloured name before the
 * colon. Only the names carry spans; the separators and content keep the default colour.
 */
package com.melnono.oa.ui.home.beautyInMelnono.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 评论的显示文字：人名为深蓝色
 */
public class SpanUtils {

    private static final int NAME_COLOR = Color.parseColor("#576B95");

    /** "评论人：内容" */
    public static SpannableStringBuilder makeSingleCommentSpan(Context context, String userName, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendName(builder, userName);
        // Null content becomes an empty string, so the text still ends in the colon.
        builder.append("：").append(content == null ? "" : content);
        return builder;
    }

    /** "评论人 回复 被回复人：内容" */
    public static SpannableStringBuilder makeReplyCommentSpan(Context context, String userName, String replyUserName, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendName(builder, userName);
        builder.append(" 回复 ");
        appendName(builder, replyUserName);
        builder.append("：").append(content == null ? "" : content);
        return builder;
    }

    private static void appendName(SpannableStringBuilder builder, String name) {
        // The span runs from the length before appending to the length after, so it covers exactly
        // the new name. For "A：" then "B", B's span is [2,3).
        int start = builder.length();
        builder.append(name == null ? "" : name);
        builder.setSpan(new ForegroundColorSpan(NAME_COLOR), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
