/*
 * Callback whose success hands over a UserInfoDto and whose failure a NetError.
 */
package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;

/*
* 获取用户信息
* */
public interface INewOaUserInfo {

    void success(UserInfoDto userInfoDto);

    void failure(NetError netError);
}
