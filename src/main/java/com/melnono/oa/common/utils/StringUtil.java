/*
 * Two text helpers: one puts a line break after every fixed number of characters, and the other
 * finds the longest common substrings of two strings with a dynamic-programming table.
 */
package com.melnono.oa.common.utils;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {

    /**
     * 每 length 个字换一行
     */
    public static String autoSplitText(String text, int length) {
        // A null text or a length of zero or less returns the input unchanged.
        if (text == null || length <= 0) {
            return text;
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // A break goes before every index that is a multiple of length except the first, e.g.
            // "abcdefg" with length 3 becomes "abc", "def" and "g" on three lines.
            if (i > 0 && i % length == 0) {
                result.append('\n');
            }
            result.append(text.charAt(i));
        }
        return result.toString();
    }

    /**
     * 两段文字最长的公共片段（可能有多个，长度相同），没有公共字符时返回空数组
     */
    public static String[] getSameString(String first, String second) {
        List<String> result = new ArrayList<>();
        if (first == null || second == null) {
            return new String[0];
        }
        int max = 0;
        // lengths[i][j] is the length of the common run ending at first[i-1] and second[j-1]; row
        // and column zero stay 0, so the i-1 and j-1 lookups need no bounds checks.
        int[][] lengths = new int[first.length() + 1][second.length() + 1];
        for (int i = 1; i <= first.length(); i++) {
            for (int j = 1; j <= second.length(); j++) {
                if (first.charAt(i - 1) == second.charAt(j - 1)) {
                    lengths[i][j] = lengths[i - 1][j - 1] + 1;
                    if (lengths[i][j] > max) {
                        max = lengths[i][j];
                        result.clear();
                    }
                    if (lengths[i][j] == max) {
                        // The run ends at index i in first, so it starts at i - max, and repeats
                        // are dropped; for "abcxbc" and "bcab" the result is "ab" then "bc".
                        String same = first.substring(i - max, i);
                        if (!result.contains(same)) {
                            result.add(same);
                        }
                    }
                }
            }
        }
        return result.toArray(new String[0]);
    }
}
