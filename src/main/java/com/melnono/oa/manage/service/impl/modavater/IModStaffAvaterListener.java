/*
 * Result callback with no success payload and an error text on failure.
 */
package com.melnono.oa.manage.service.impl.modavater;

/**
 * Description : 修改用户头像监听
 */

public interface IModStaffAvaterListener {

	void modSuccess();

	void modFailure(String errMsg);
}
