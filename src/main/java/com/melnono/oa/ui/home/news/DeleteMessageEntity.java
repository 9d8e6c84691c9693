/*
 * Pairs a message to delete with its list position, so the two travel together as one object.
 */
package com.melnono.oa.ui.home.news;

import com.melnono.oa.manage.entity.entity.PushListEntity;

/**
 * 长按删除消息时随事件传递：要删除的消息及其在列表中的位置
 */
public class DeleteMessageEntity {
    public PushListEntity pushListEntity;
    public int position;
}
