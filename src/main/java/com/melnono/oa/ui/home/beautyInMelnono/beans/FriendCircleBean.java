/*
 * Holds one row of the post list, built from a server FieldData and read by the list adapter.
 * Setting the content also decides whether to offer an expand toggle. The rest is mostly plain
 * state: images, author, source and time, comments, likes, counts and the translation stage.
 * Comment and image lists default to empty lists. The like list is created on first read, so
 * callers can add to it without a null check.
 */
package com.melnono.oa.ui.home.beautyInMelnono.beans;

import android.text.SpannableStringBuilder;

import com.melnono.oa.ui.home.beautyInMelnono.enums.TranslationState;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoDataObjectResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子列表的一行。viewType：0 纯文字，1 文字加图片，2 底部留白行。
 * 正文超过 5 行（按换行数或字数估算）时显示“展开/收起”
 */
public class FriendCircleBean {

    /** 收起时显示的行数与每行大约的字数 */
    private static final int COLLAPSED_LINES = 5;
    /**
     * Together these set the fold limit at 5 lines, or 5 × 20 = 100 characters.
     */
    private static final int CHARS_PER_LINE = 20;

    private int viewType;
    private Long postId;
    private SpannableStringBuilder contentSpan;
    private boolean showCheckAll;
    private boolean expanded;
    private List<String> imageUrls = new ArrayList<>();
    private UserBean userBean;
    private OtherInfoBean otherInfoBean;
    private List<CommentBean> commentBeans = new ArrayList<>();
    private List<BeautyInMelnoNoDataObjectResponse.LikesData> praiseBeans;
    private SpannableStringBuilder praiseSpan;
    private boolean showPraise;
    private boolean iLike;
    private int zanCount;
    private int pinglunCount;
    private TranslationState translationState = TranslationState.START;
    /**
     * The server object this row came from, kept so click handlers can act on it.
     */
    private BeautyInMelnoNoDataObjectResponse.FieldData originalData;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    /** 正文 */
    public void setContent(String content) {
        // Null content leaves contentSpan null and the toggle off. split drops trailing empty
        // strings, so "a\n\n\n\n\n\n" counts as one line. Six real lines, or a single line of 101
        // characters, turn the toggle on.
        contentSpan = content == null ? null : new SpannableStringBuilder(content);
        showCheckAll = content != null && (content.split("\n").length > COLLAPSED_LINES
                || content.length() > COLLAPSED_LINES * CHARS_PER_LINE);
    }

    public SpannableStringBuilder getContentSpan() {
        return contentSpan;
    }

    public boolean isShowCheckAll() {
        return showCheckAll;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        // This can replace the default empty list with null, so readers of getImageUrls should
        // check for null.
        this.imageUrls = imageUrls;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public OtherInfoBean getOtherInfoBean() {
        return otherInfoBean;
    }

    public void setOtherInfoBean(OtherInfoBean otherInfoBean) {
        this.otherInfoBean = otherInfoBean;
    }

    public List<CommentBean> getCommentBeans() {
        return commentBeans;
    }

    public void setCommentBeans(List<CommentBean> commentBeans) {
        this.commentBeans = commentBeans;
    }

    /** 有评论时显示评论列表 */
    public boolean isShowComment() {
        // Also false when setCommentBeans was given null.
        return commentBeans != null && !commentBeans.isEmpty();
    }

    /** 没有点赞时给出空列表，点赞后可直接加入 */
    public List<BeautyInMelnoNoDataObjectResponse.LikesData> getPraiseBeans() {
        // Lazy creation means a later setPraiseBeans(null) is undone on the next read.
        if (praiseBeans == null) praiseBeans = new ArrayList<>();
        return praiseBeans;
    }

    public void setPraiseBeans(List<BeautyInMelnoNoDataObjectResponse.LikesData> praiseBeans) {
        this.praiseBeans = praiseBeans;
    }

    public SpannableStringBuilder getPraiseSpan() {
        return praiseSpan;
    }

    public void setPraiseSpan(SpannableStringBuilder praiseSpan) {
        this.praiseSpan = praiseSpan;
    }

    public boolean isShowPraise() {
        return showPraise;
    }

    public void setShowPraise(boolean showPraise) {
        this.showPraise = showPraise;
    }

    /** 当前用户是否点过赞 */
    public boolean getILike() {
        return iLike;
    }

    public void setILike(boolean iLike) {
        this.iLike = iLike;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        // Kept apart from the like list, so the count and the list's size can disagree.
        this.zanCount = zanCount;
    }

    public int getPinglunCount() {
        return pinglunCount;
    }

    public void setPinglunCount(int pinglunCount) {
        this.pinglunCount = pinglunCount;
    }

    public TranslationState getTranslationState() {
        return translationState;
    }

    public void setTranslationState(TranslationState translationState) {
        this.translationState = translationState;
    }

    /** 接口返回的帖子，点“评论”时从 View 的 tag 取回 */
    public BeautyInMelnoNoDataObjectResponse.FieldData getOriginalData() {
        return originalData;
    }

    public void setOriginalData(BeautyInMelnoNoDataObjectResponse.FieldData originalData) {
        this.originalData = originalData;
    }
}
