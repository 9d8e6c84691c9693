/*
 * Gson target for a like toggle, telling which way the toggle went.
 */
package com.example.module_employees_world.bean;

import java.io.Serializable;

/**
 * 点赞结果：resultType 1 取消点赞，2 点赞。
 */
public class CommentLikeBean implements Serializable {
    public int resultType;
}
