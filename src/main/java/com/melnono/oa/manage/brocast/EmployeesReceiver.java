/*
 * Reacts to a broadcast by opening a page through ClickToOtherActivityUtils when its gongdan extra
 * equals 1.
 */
package com.melnono.oa.manage.brocast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melnono.oa.manage.utils.ClickToOtherActivityUtils;

/**
 * 员工天地的广播（action com.example.module_employees_world.ui.nmain）：点击"工单"时（extra gongdan = 1）
 * 打开工单页面，与工作台入口 19 相同
 */
public class EmployeesReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as 0, so such broadcasts do nothing.
        if (intent.getIntExtra("gongdan", 0) == 1) {
            new ClickToOtherActivityUtils(context).clickToActivity(19);
        }
    }
}
