/*
 * Callback pair reporting a failed or successful fetch of the channel list.
 */
package com.alrerio.www.module_main.call;

import com.alrerio.www.module_main.api.EmployeesIconBean;

import java.util.ArrayList;

public interface GetYuanGongIconListener {
    void getError(String msg, int code);

    void getSuccess(ArrayList<EmployeesIconBean> employeesIconBeans);
}
