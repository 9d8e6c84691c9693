/*
 * Runs an update check when started and routes its result to update dialogs. onStartCommand reads
 * the demander and isShowDialog extras. Demander 2 opens the forced-update dialog straight from an
 * entity carried in the intent, and any other value asks CheckVersionService for the latest
 * version. The listener stores the reported version code, posts GET_VERSION_CODE, and opens an
 * optional or forced dialog through DialogActivity when the code exceeds 102. On every outcome it
 * clears SplashActivity.IS_GET_UPDATE and posts UPDATE_ONRESUME. Dialogs are skipped once
 * DialogManager records a download result.
 */
package com.melnono.oa.manage.utils.checkversion;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.CheckVersionEntity;
import com.melnono.oa.manage.service.impl.checkversion.CheckVersionService;
import com.melnono.oa.manage.service.impl.checkversion.ICheckVersionListener;
import com.melnono.oa.ui.dialogactivity.DialogActivity;
import com.melnono.oa.ui.splash.SplashActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 版本更新服务
 */

public class MyCheckVersionService extends Service{

    public static final int SIGN_COMEFROM_SETTING = 10011;

    /**
     * Set from each start intent, defaulting to false; it only gates the optional-update dialog,
     * not the forced one.
     */
    public  boolean isShowDialog = false; //是否展示弹窗

    private CheckVersionService checkVersionService;

    @Override
    public void onCreate() {
        super.onCreate();
        checkVersionService = new CheckVersionService();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        int demander = 0; //需求方

        if (intent != null) {
            // A missing extra gives 0, which takes the same remote-check path as 1.
            demander = intent.getIntExtra("demander", 0);
            isShowDialog = intent.getBooleanExtra("isShowDialog",false);
        }

        checkVersion(intent, demander);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 检查版本的相关流程
     */
    private void checkVersion(Intent intent, int demander) {
        if (demander == 1) {
            checkVersionServiceReal(demander);
        } else if (demander == 2){
            // Only this branch reads the intent, which is non-null here because a null intent
            // leaves demander at 0.
            CheckVersionEntity forcusEntity = (CheckVersionEntity) intent.getSerializableExtra("forcusEntity");
            if (forcusEntity != null) {
                if (forcusEntity != null) {
                    //版本强制更新弹窗
                    if (!DialogManager.INSTANCE.getDownloadSuccess()) {
                        jumpToDialogActivity(1901, forcusEntity,demander);
                    }
                }
            }
        } else {
            checkVersionServiceReal(demander);
        }
    }

    //判断当前时间和设置的切入点时间的间隔有没有超过24小时
    private boolean isInterval24Hours(long checkVersionTime) {
        long currentTime = System.currentTimeMillis();
        // Strict comparison against 86,400,000 ms, so a timestamp exactly 24 hours old still
        // returns false.
        if (currentTime - checkVersionTime > 24 * 60 * 60 * 1000) {
            return true;
        } else {
            return false;
        }
    }

    private void jumpToDialogActivity(int sign, CheckVersionEntity checkVersionEntity,int demander) {
        Intent intent = new Intent(this, DialogActivity.class);
        // Required because the activity is started from a Service context, which has no task of
        // its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sign", sign);
        intent.putExtra("origin",demander);
        if (checkVersionEntity != null) {
            intent.putExtra("value", checkVersionEntity);
        }
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 检查版本的真实逻辑
     */
    private void checkVersionServiceReal(int demander) {
        checkVersionService.checkVersion(new ICheckVersionListener() {
            @Override
            public void checkVersionSuccess(CheckVersionEntity checkVersionEntity) {
                //记录当前最新的版本号
                if (checkVersionEntity != null) {
                    // Written before GET_VERSION_CODE is posted; a null entity skips the save but
                    // the event is still posted.
                    CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("VERSION_CODE", checkVersionEntity.versionCode);
                }
                //发布版本更新的事件
                EventBus.getDefault().post(new EventBusEntity("GET_VERSION_CODE", null));
                //当前的版本!
                if (checkVersionEntity != null && !checkVersionEntity.isEnforceUpdate && 102 < checkVersionEntity.versionCode) {

                    //版本可选择更新弹窗
                    if (!DialogManager.INSTANCE.getDownloadSuccess() && isShowDialog) {
                        // Sign 1902 marks the optional dialog; the original demander is passed on
                        // as origin.
                        jumpToDialogActivity(1902, checkVersionEntity,demander);
                    }

                    SplashActivity.IS_GET_UPDATE = false;
                    //版本更新完成之后回到resume页面!
                    EventBus.getDefault().post(new EventBusEntity("UPDATE_ONRESUME", null));

                    // Only the optional path records the check time under CHECK_VERSION; forced
                    // and no-update outcomes leave it unchanged.
                    CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("CHECK_VERSION",System.currentTimeMillis());
                } else if (checkVersionEntity != null && checkVersionEntity.isEnforceUpdate && 102 < checkVersionEntity.versionCode) {

                    //版本强制更新弹窗
                    if (!DialogManager.INSTANCE.getDownloadSuccess()) {
                        // Origin is always 2 here regardless of the demander, matching the forced
                        // branch in checkVersion.
                        jumpToDialogActivity(1901, checkVersionEntity, 2);
                    }

                    SplashActivity.IS_GET_UPDATE = false;
                    //版本更新完成之后回到resume页面!
                    EventBus.getDefault().post(new EventBusEntity("UPDATE_ONRESUME", null));
                } else {
                    SplashActivity.IS_GET_UPDATE = false;
                    //版本更新完成之后回到resume页面!
                    EventBus.getDefault().post(new EventBusEntity("UPDATE_ONRESUME", null));
                }
            }

            @Override
            public void checkVersionFailure(String errorMsg) {
                // A failed check ends the same way as a no-update result, so waiting screens are
                // released either way.
                SplashActivity.IS_GET_UPDATE = false;
                //版本更新完成之后回到resume页面!
                EventBus.getDefault().post(new EventBusEntity("UPDATE_ONRESUME", null));
            }
        });

    }


}
