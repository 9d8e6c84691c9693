package io.rong.imkit.io.rong.extend.tuding;

/**
 * 公众号（ESB 机器人）的未读消息：fromuser 为该公众号的会话id
 */
public class UnReadMsgEntity {
    public String fromuser;
}
