/*
 * Static helpers that turn a push into either a system notification or a service start.
 * pendingPageForApproval posts a notification whose tap opens HomeActivity with
 * VideoMeetingManageActivity on top of it. startService hands the raw push body and an
 * application-alive flag to PushRooterService.
 */
package com.melnono.oa.manage.oaservice.umeng.pushrooter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.work.videomeetingmanage.VideoMeetingManageActivity;

public class PushRooterHelper {

    //审批流消息中转
    public static void pendingPageForApproval(Context context) {
        // getActivities launches the array in order, so index 0 becomes the root and the last
        // entry is the one shown. Back from the meeting page therefore returns to the home page.
        Intent[] intents = new Intent[2];
        Intent parentIntent = new Intent(context, HomeActivity.class);
        Intent subIntent = new Intent(context, VideoMeetingManageActivity.class);
        subIntent.putExtra("origin_action", true);
        subIntent.putExtra("id", 1116);
        subIntent.putExtra("typeId", 2);
        intents[0] = parentIntent;
        intents[1] = subIntent;
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse the same PendingIntent
        // and replace its extras.
        PendingIntent pendingIntent = PendingIntent.getActivities(context, 0, intents,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(context).setSmallIcon(android.R.drawable.ic_dialog_info).setContentIntent(pendingIntent).build();
        // Auto-cancel removes the notification once it is tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotifyManager.notify((int) System.currentTimeMillis() / 1000, notification);

    }

    /**
     * PushRooterService reads the extras under the keys "body" and "isApplicationLive", so these
     * keys must match there.
     */
    public static void startService(Context context, String msg, boolean isApplicationLive) {
        Intent intent = new Intent(context, PushRooterService.class);
        intent.putExtra("body", msg);
        intent.putExtra("isApplicationLive", isApplicationLive);
        context.startService(intent);
    }

}
