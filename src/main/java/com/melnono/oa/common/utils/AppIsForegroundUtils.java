/*
 * Holds an app-wide foreground flag in one eagerly created instance. Marking the app as foreground
 * also decides whether to resume an APK download. That needs a splash-creation time in shared
 * preferences, a splash time in DownloadServiceDB and a stored version check. If any of these is
 * missing, the download state is reset; otherwise DownLoadService is started. Marking the app as
 * background only stores the flag.
 */
package com.melnono.oa.common.utils;

import android.content.Intent;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.manage.entity.entity.CheckVersionEntity;
import com.melnono.oa.manage.utils.downloadapk.DownLoadService;
import com.melnono.oa.manage.utils.downloadapk.DownloadServiceDB;

public class AppIsForegroundUtils {

    private AppIsForegroundUtils(){}

    private static volatile  AppIsForegroundUtils instance = new AppIsForegroundUtils();

    public static AppIsForegroundUtils getInstance(){
        return instance;
    }
    private boolean isForeground = false;

    public boolean isForeground() {
        return isForeground;
    }

    public void setForeground(boolean foreground) {
        isForeground = foreground;

        if(isForeground){

            String time = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("CREATE_SPLASH_ACTIVITY_TIME", null );
            String time2 = DownloadServiceDB.getInstance().getSplashCreateTime();

            CheckVersionEntity versionEntity = DownloadServiceDB.getInstance().getCheckVersionEntity();
            // All three must be present; a single null is enough to reset DownloadServiceDB and
            // skip starting the service.
            if( time == null || time2 == null || versionEntity == null){
                DownloadServiceDB.getInstance().reset();
                return;
            }
            // Exceptions from starting the service are swallowed, so the flag stays set even when
            // no download resumes.
            try {
                Intent intent = new Intent(HTOAApplication.getContext(), DownLoadService.class);
                intent.putExtra("orign", 1001);
                HTOAApplication.getContext().startService(intent);
            }catch (Exception e){

            }
        }
    }
}
