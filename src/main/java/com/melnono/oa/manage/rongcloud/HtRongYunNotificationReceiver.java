/*
 * Receives notification callbacks from the RongCloud push SDK and decides, per push channel,
 * whether a tapped notification is handled here. Arriving notifications are not intercepted. On
 * click, the Xiaomi and Meizu channels reopen the app through its launcher intent. Huawei, vivo,
 * OPPO and FCM are claimed as handled without any action, and RONG or any other type falls through
 * to false, leaving the SDK's default behaviour. Two helpers check whether this is the main
 * process and start a package's launcher activity by explicit component.
 */
package com.melnono.oa.manage.rongcloud;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.melnono.oa.HTOAApplication;
import com.thefinestartist.utils.content.ContextUtil;

import java.util.List;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/*
 * 融云通知接收
 */
public class HtRongYunNotificationReceiver extends PushMessageReceiver {


    public HtRongYunNotificationReceiver() {
    }

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // Returning false leaves the display of every arriving notification to the SDK.
        return false;
    }

    /**
     * 通知被点击时的处理，返回 true 表示已自行处理跳转。
     *
     * @param context
     * @param pushType 推送服务渠道类型
     * @param pushNotificationMessage
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // Returning true stops the SDK's own click handling. The channels that return true without
        // starting anything therefore open nothing from this method.
        if (pushType == PushType.XIAOMI) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // Clearing the package leaves the intent addressed only by the component that
            // getLaunchIntentForPackage set.
            launchIntent.setPackage(null);
            // getLaunchIntentForPackage already adds FLAG_ACTIVITY_NEW_TASK, which startActivity
            // needs when the receiver's context is not an activity.
            context.startActivity(launchIntent);
            return true;
        } else if (pushType == PushType.HUAWEI) {
            return true;
        } else if (pushType == PushType.MEIZU) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            launchIntent.setPackage(null);
            context.startActivity(launchIntent);
            return true;
        } else if (pushType == PushType.VIVO) {
            return true;
        } else if (pushType == PushType.OPPO) {
            return true;
        } else if (pushType == PushType.GOOGLE_FCM) {
            return true;
        } else if (pushType == PushType.RONG) {
        }
        // Reached for RONG and for any channel not listed, handing the click back to the SDK.
        return false;
    }

    /**
     * 判断是否主进程
     *
     * @return
     */
    public boolean isMainProcess() {
        // Finds this process among the running app processes by pid and compares its name with the
        // package name. The main process is named after the package, while processes declared with
        // android:process get other names.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) HTOAApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == pid) {
                return ContextUtil.getApplicationInfo().packageName.equals(info.processName);
            }
        }
        // Also false when this pid does not appear in the list from getRunningAppProcesses.
        return false;
    }

    /**
     * Looks up the package, queries the activities in it that match MAIN plus LAUNCHER, and starts
     * the first match by explicit component. Returns without doing anything when the package is
     * not installed.
     */
    private void doStartApplicationWithPackageName(Context context, String packagename) {

        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            packageinfo = ContextUtil.getPackageManager()
                    .getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            return;
        }

        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);

        // 通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveinfoList = ContextUtil.getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        // Only the first matching activity is used, and next() requires the query to have returned
        // at least one entry.
        ResolveInfo resolveinfo = resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            // packagename = 参数packname
            String packageName = resolveinfo.activityInfo.packageName;
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            String className = resolveinfo.activityInfo.name;
            // LAUNCHER Intent
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            // 设置ComponentName参数1:packagename参数2:MainActivity路径
            ComponentName cn = new ComponentName(packageName, className);

            // An explicit component pins the launch to this one activity even when several match.
            intent.setComponent(cn);
            context.startActivity(intent);
        }
    }

}
