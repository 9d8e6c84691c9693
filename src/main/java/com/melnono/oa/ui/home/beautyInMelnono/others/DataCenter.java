/*
 * Builds random sample data: image lists, like lists and comment lists filled from the Constants
 * arrays. Each method picks random indexes with Math.random, and the comment builder also fills
 * CommentBean objects and calls build on each.
 */
package com.melnono.oa.ui.home.beautyInMelnono.others;

import android.content.Context;

import com.melnono.oa.ui.home.beautyInMelnono.Constants;
import com.melnono.oa.ui.home.beautyInMelnono.beans.CommentBean;
import com.melnono.oa.ui.home.beautyInMelnono.beans.PraiseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 模拟数据
 */
public class DataCenter {

    private static List<String> makeImages() {
        List<String> stringList = new ArrayList<>();
        // Math.random() * 5 truncates to an index from 0 to 4, so IMAGE_URL needs at least five
        // entries.
        int index = (int) (Math.random() * 5);
        stringList.add(Constants.IMAGE_URL[index]);
        return stringList;
    }

    /**
     * 生成点赞信息
     */
    private static List<PraiseBean> makePraiseBeans() {
        List<PraiseBean> praiseBeanList = new ArrayList<>();
        // sum runs from 0 to 19, so the returned list may be empty.
        int sum = (int) (Math.random() * 20);
        for (int i = 0; i < sum; i++) {
            PraiseBean bean = new PraiseBean();
            // The index runs from 0 to 29, so USER_NAME needs at least thirty names.
            bean.setPraiseUserName(Constants.USER_NAME[(int) (Math.random() * 30)]);
            praiseBeanList.add(bean);
        }
        return praiseBeanList;
    }


    /**
     * 生成评论信息
     */
    private static List<CommentBean> makeCommentBeans(Context context) {
        List<CommentBean> commentBeanList = new ArrayList<>();
        int sum = (int) (Math.random() * 20);
        for (int i = 0; i < sum; i++) {
            CommentBean commentBean = new CommentBean();
            // Each comment has an even chance of being type 0 or type 1: for example, type 42 is
            // even and gives a comment with only a child name, while 43 gives a comment with both
            // child and parent names.
            int type = (int) (Math.random() * 100);
            if (type % 2 == 0) {
                commentBean.setCommentType(0);
                commentBean.setChildUserName(Constants.USER_NAME[(int) (Math.random() * 30)]);
            } else {
                commentBean.setCommentType(1);
                commentBean.setChildUserName(Constants.USER_NAME[(int) (Math.random() * 30)]);
                commentBean.setParentUserName(Constants.USER_NAME[(int) (Math.random() * 30)]);
            }
            // The index runs from 0 to 29, so COMMENT_CONTENT needs at least thirty entries.
            commentBean.setCommentContent(Constants.COMMENT_CONTENT[(int) (Math.random() * 30)]);
            //构建评论拼接spannable
            commentBean.build(context);
            commentBeanList.add(commentBean);
        }
        return commentBeanList;
    }

}
