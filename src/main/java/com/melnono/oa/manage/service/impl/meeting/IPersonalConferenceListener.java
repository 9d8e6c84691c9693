package com.melnono.oa.manage.service.impl.meeting;

/**
 * Success carries only a user id, as a long.
 */
public interface IPersonalConferenceListener {

    /**
     * 获取个人中心成功
     * @param userId
     */
    void getPersonalConferenceSuccess(long userId);


    /**
     * 获取个人中心信息失败
     *
     * @param msg
     */
    void getPersonalConferenceFailure(String msg);
}
