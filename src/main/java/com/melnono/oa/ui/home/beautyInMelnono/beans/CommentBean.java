/*
 * Holds one comment on a post and turns it into styled display text. Callers fill it through the
 * setters, then call build, which picks the reply or plain format by commentType and stores the
 * result for getCommentContentSpan. The CommentsData from the server travels with it so a click
 * handler can recover the original.
 */
package com.melnono.oa.ui.home.beautyInMelnono.beans;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoDataObjectResponse;
import com.melnono.oa.ui.home.beautyInMelnono.utils.SpanUtils;

/**
 * 一条评论：评论人（parent）、被回复的人（child）、内容，以及拼好的显示文字。
 * commentType 0 为直接评论，1 为回复
 */
public class CommentBean {
    /**
     * 0 (the default) means a plain comment and 1 a reply. Any other value is shown as a plain
     * comment.
     */
    private int commentType;
    private int parentUserId;
    private String parentUserName;
    private int childUserId;
    private String childUserName;
    private String commentContent;
    /**
     * Stays null until build runs, and is not rebuilt when the setters change fields later.
     */
    private SpannableStringBuilder commentContentSpan;
    private BeautyInMelnoNoDataObjectResponse.CommentsData commentBean;

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setParentUserId(int parentUserId) {
        this.parentUserId = parentUserId;
    }

    public void setParentUserName(String parentUserName) {
        this.parentUserName = parentUserName;
    }

    public void setChildUserId(int childUserId) {
        this.childUserId = childUserId;
    }

    public void setChildUserName(String childUserName) {
        this.childUserName = childUserName;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public SpannableStringBuilder getCommentContentSpan() {
        return commentContentSpan;
    }

    public void setCommentContentSpan(SpannableStringBuilder commentContentSpan) {
        this.commentContentSpan = commentContentSpan;
    }

    /** 接口返回的评论，点评论时从 View 的 tag 取回 */
    public BeautyInMelnoNoDataObjectResponse.CommentsData getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(BeautyInMelnoNoDataObjectResponse.CommentsData commentBean) {
        this.commentBean = commentBean;
    }

    /**
     * 拼出显示文字：回复为 "评论人 回复 被回复人：内容"，直接评论为 "评论人：内容"
     */
    public void build(Context context) {
        // build must come after the names and content are set. With parent "A", child "B" and
        // content "ok", type 1 gives "A 回复 B：ok".
        if (commentType == 1) {
            commentContentSpan = SpanUtils.makeReplyCommentSpan(context, parentUserName, childUserName, commentContent);
        } else {
            // A plain comment shows the parent name and falls back to the child name only when the
            // parent is null.
            String userName = parentUserName != null ? parentUserName : childUserName;
            commentContentSpan = SpanUtils.makeSingleCommentSpan(context, userName, commentContent);
        }
    }
}
