package com.melnono.oa.common.eventbus;

/**
 * EventBus 传递的消息：typeStr 区分消息类型，其余字段携带数据
 */
public class EventBusEntity {

    //消息类型
    public String typeStr;
    //携带的对象
    public Object object;
    //携带的文字
    public String msgInfo;
    //携带的整数
    public int sign;
    //携带的长整数，-1 表示未携带（数值在 object 中）
    public long signLong = -1;

    public EventBusEntity(String typeStr, Object object) {
        this.typeStr = typeStr;
        this.object = object;
    }

    public EventBusEntity(String typeStr, String msgInfo) {
        this.typeStr = typeStr;
        this.msgInfo = msgInfo;
    }

    public EventBusEntity(String typeStr, long signLong) {
        this.typeStr = typeStr;
        this.signLong = signLong;
    }

    public EventBusEntity(String typeStr, int sign) {
        this.typeStr = typeStr;
        this.sign = sign;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public Object getObject() {
        return object;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public int getSign() {
        return sign;
    }

    /**
     * 与 getSign 相同，都是整数构造参数
     */
    public int getSmgTypeSign() {
        return sign;
    }

    public long getSignLong() {
        return signLong;
    }

    public void setSignLong(long signLong) {
        this.signLong = signLong;
    }
}
