/*
 * Mutable holder for a mentioned person's id, display name and position in the input text. LDSpan
 * reads only the name.
 */
package com.melnono.oa.ui.home.logDemand.atAction;

/**
 * 评论里 @ 的人：id、显示的 "@姓名 "，以及它在输入框文字中的起止位置（结束位置含末尾空格）
 */
public class Person {
    private String id;
    private String name;
    /**
     * The indices are plain ints that default to 0. Nothing here keeps them ordered or in step
     * with edits to the text.
     */
    private int startIndex;
    private int endIndex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }
}
