/*
 * Converts between emoji characters and numeric character references. getString writes each emoji
 * code point as its decimal reference before sending. decode turns decimal or hex references back
 * into characters for display. containsEmoji uses the same isEmoji test as getString.
 */
package com.example.module_employees_world.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情的收发：发出去前把表情字符写成 HTML 数字字符引用（如 &#128512;），显示前再还原。
 */
public class EmojiUtils {

    /**
     * Captures the body of references such as &#65; or &#x41;, in decimal or in hex with a
     * lowercase x.
     */
    private static final Pattern CHAR_REF = Pattern.compile("&#(x[0-9a-fA-F]+|[0-9]+);");

    /**
     * 把文字中的字符引用还原成字符；null 返回空串
     */
    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = CHAR_REF.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String ref = matcher.group(1);
            int codePoint;
            try {
                // Numbers beyond int range throw, so they fall into the -1 case and the reference
                // is left as written.
                codePoint = ref.startsWith("x") ? Integer.parseInt(ref.substring(1), 16) : Integer.parseInt(ref);
            } catch (NumberFormatException e) {
                codePoint = -1;
            }
            // Invalid code points keep the original text: &#x41; becomes A, while &#9999999; stays
            // as written.
            String replacement = Character.isValidCodePoint(codePoint) ? new String(Character.toChars(codePoint)) : matcher.group();
            // quoteReplacement stops a decoded $ or backslash from being read as a group
            // reference; for example, &#36; becomes a literal $.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * 把文字中的表情字符写成字符引用，其余不变
     */
    public static String getString(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Walks by code point, not by char, so a surrogate-pair emoji becomes one reference such
        // as &#128512; instead of two.
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (isEmoji(codePoint)) {
                sb.append("&#").append(codePoint).append(';');
            } else {
                sb.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return sb.toString();
    }

    /**
     * 是否含表情字符
     */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmoji(int codePoint) {
        // Every code point from 0x1F000 up counts, plus the listed blocks and single values.
        // Single values such as 0x200D and 0xFE0F are written as references of their own, so a
        // multi-code-point sequence becomes several references in a row.
        return codePoint >= 0x1F000
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0x2190 && codePoint <= 0x21FF)
                || codePoint == 0x200D || codePoint == 0xFE0F || codePoint == 0x20E3
                || codePoint == 0x3030 || codePoint == 0x303D || codePoint == 0x3297 || codePoint == 0x3299
                || codePoint == 0x00A9 || codePoint == 0x00AE || codePoint == 0x2122;
    }
}
