/*
 * Callbacks for the employee icon configuration request: success gets an ArrayList of
 * EmployeesIconBean, and failure gets the NetError.
 */
package com.melnono.oa.manage.service.impl.homeuiconfig;

import com.melnono.oa.common.net.NetError;
import com.alrerio.www.module_main.api.EmployeesIconBean;

import java.util.ArrayList;

/**
 *  员工图标配置
 */

public interface MelnoNoPeopleConfigListener {
    void getMelnoNoPeopleSuccess(ArrayList<EmployeesIconBean> melnoNoPeopleConfigs);
    void getMelnoNoPeopleFailure(NetError error);
}
