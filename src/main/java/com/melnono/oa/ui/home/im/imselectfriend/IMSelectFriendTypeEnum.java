/*
 * Kinds of friend-selection action, each with a Chinese description kept in remarkMsg, which this
 * enum never reads back.
 */
package com.melnono.oa.ui.home.im.imselectfriend;

public enum IMSelectFriendTypeEnum {
    CREATE_GRUOP_ACTION("创建群组事件"),//创建群组事件
    CREATE_CHAT_ACTION("创建单聊事件"),//创建单聊事件
    GRUOP_ADD_FRIEND_ACTION("群组添加好友事件"),//群组添加好友事件
    GRUOP_DELE_FRIEND_ACTION("群组删除好友事件"),//群组删除好友事件
    INDEX_PERSON("聊天群组里面@某个人的事件"),//聊天群组里面@某个人的事件
    GROUP_BAN_ACTION("选择禁言成员"),//选择禁言成员
    GROUP_MANAGER_ACTION("选择群管理员");//选择群管理员
    private String remarkMsg;

    IMSelectFriendTypeEnum(String remarkMsg) {
        this.remarkMsg = remarkMsg;
    }
}
