/*
 * Downloads a new APK and reports the outcome through DialogActivity, keeping progress in
 * DownloadServiceDB so a later start can re-show it. A normal start saves the entity from the
 * intent, subscribes to BGAUpgradeUtil's download and opens dialog 1906 when it begins. On
 * completion it marks sign 10, hashes the file on a worker thread and hands the verdict to
 * mHandler, which opens 1904 on an MD5 match, or opens 1905 and deletes the file on a mismatch. A
 * start with orign 1001 only replays that result while the app is in the foreground. Each outcome
 * sets DialogManager's download flag.
 */
package com.melnono.oa.manage.utils.downloadapk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.AppIsForegroundUtils;
import com.melnono.oa.manage.entity.entity.CheckVersionEntity;
import com.melnono.oa.manage.utils.checkversion.DialogManager;
import com.melnono.oa.manage.utils.downloadapk.manager.update.BGAUpgradeUtil;
import com.melnono.oa.manage.utils.downloadapk.manager.update.MD5Util;
import com.melnono.oa.manage.utils.downloadapk.manager.update.StorageUtil;
import com.melnono.oa.ui.dialogactivity.DialogActivity;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

public class DownLoadService extends Service {

    public static final String TAG = "DownLoadService";

    /**
     * Holds the last MD5 verdict, 1 for a match; starting at 1 means a 1001 replay before any
     * check in this instance reports success.
     */
    private int mMD5Result = 1;
    public static final int MD5_CHECKED = 1;
    private String mNewVersion;
    private Context context;
    /**
     * A no-argument Handler binds to the creating thread's Looper, here the service's main thread,
     * so dialogs start there and not on the hashing thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MD5_CHECKED) {
                // Reads mMD5Result, set by the worker before sending, rather than msg.arg1; both
                // hold the same value.
                if (mMD5Result == 1) {
                    //下载成功状态置为未知
                    DownloadServiceDB.getInstance().setSign(0);
                    // 检验MD5值通过
                    jumpToDialogActivity(1904, DownloadServiceDB.getInstance().getCheckVersionEntity());
                    // Set after the dialog launch so that later update checks stop opening update
                    // dialogs.
                    DialogManager.INSTANCE.setDownloadSuccess(true);
                } else {
                    //下载成功状态置为未知
                    DownloadServiceDB.getInstance().setSign(0);
                    // 检验MD5值失败
                    jumpToDialogActivity(1905, DownloadServiceDB.getInstance().getCheckVersionEntity());
                    //删除安装包
                    try {
                        File apkFile = StorageUtil.getApkFile(mNewVersion);
                        StorageUtil.deleteFile(apkFile);
                        // Replaces the remembered upgrade version with the string NULL once the
                        // mismatching file is removed.
                        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("LAST_UPGRADE_VERSION_NAME","NULL");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DialogManager.INSTANCE.setDownloadSuccess(true);
                }
            }
        }
    };

    @Override
    public void onCreate() {
        this.context = this;
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        // The extra key is spelled orign; a missing extra gives -1 and takes the download path.
        int origin = intent.getIntExtra("orign", -1);

        if (origin == 1001) {

            // Sign 10 is written when a download finishes; clearing it to 0 below keeps a second
            // 1001 start from showing the result again.
            int sign = DownloadServiceDB.getInstance().getSign();
            //安装包已下载完成且App在前台时，弹出下载结果弹窗
            if (sign == 10
                    && AppIsForegroundUtils.getInstance().isForeground()
                    ) {
                //下载成功状态置为未知
                DownloadServiceDB.getInstance().setSign(0);
                // The result dialog is opened 10 ms later through a new Handler on the calling
                // thread instead of inline.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mMD5Result == 1) {
                            jumpToDialogActivity(1904, DownloadServiceDB.getInstance().getCheckVersionEntity());
                            DialogManager.INSTANCE.setDownloadSuccess(true);
                        } else {
                            jumpToDialogActivity(1905, DownloadServiceDB.getInstance().getCheckVersionEntity());
                            DialogManager.INSTANCE.setDownloadSuccess(true);
                        }
                    }
                }, 10);
            }
            return super.onStartCommand(intent, flags, startId);
        }
        String url = intent.getStringExtra("apkurl");

        CheckVersionEntity checkVersionEntity = (CheckVersionEntity) intent.getSerializableExtra("value");
        // Persisted so the entity is available to the completion callback and to later replays
        // after the process restarts.
        DownloadServiceDB.getInstance().setCheckVersionEntity(checkVersionEntity);
        mNewVersion = intent.getStringExtra("version");

        Observable<File> fileObservable = BGAUpgradeUtil.downloadApkFile(url, mNewVersion);

        Subscriber<File> subscriber = new Subscriber<File>() {
            @Override
            public void onCompleted() {
                /**
                 * 下载完成，校验安装包
                 */
                DownloadServiceDB.getInstance().setSign(10);
                // The splash creation time at completion is copied into DownloadServiceDB, which
                // also persists it.
                String splashCreateTime = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("CREATE_SPLASH_ACTIVITY_TIME", null);
                DownloadServiceDB.getInstance().setSplashCreateTime(splashCreateTime);
                // Hashing runs off the main thread; only the Handler message brings the verdict
                // back.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        CheckVersionEntity entity = DownloadServiceDB.getInstance().getCheckVersionEntity();
                        if (entity==null){
                            return;
                        }
                        //校验MD5值
                        File apkFile = StorageUtil.getApkFile(entity.versionName);
                        String downloadMD5 = MD5Util.getFileMD5(apkFile);
                        Log.d(TAG, "download: " + downloadMD5);
                        String netMD5 = entity.md5;
                        Log.d(TAG, "net: " + netMD5);
                        int result = 0;
                        // A null local hash or a missing server md5 both count as a mismatch, e.g.
                        // netMD5 null gives result 0.
                        if (downloadMD5 != null && downloadMD5.equals(netMD5)) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                        Message msg = new Message();
                        msg.what = MD5_CHECKED;
                        msg.arg1 = result;
                        // Assigned before sendMessage so handleMessage sees the new value.
                        mMD5Result = result;
                        mHandler.sendMessage(msg);
                    }
                }).start();
            }

            @Override
            public void onError(Throwable e) {
                // A failed download skips hashing and goes straight to dialog 1905 with the
                // partial file deleted.
                jumpToDialogActivity(1905, DownloadServiceDB.getInstance().getCheckVersionEntity());
                DialogManager.INSTANCE.setDownloadSuccess(true);
                //删除安装包
                try {
                    File apkFile = StorageUtil.getApkFile(mNewVersion);
                    StorageUtil.deleteFile(apkFile);
                    CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("LAST_UPGRADE_VERSION_NAME","NULL");
                } catch (Exception deleteException) {
                    deleteException.printStackTrace();
                }
            }

            @Override
            public void onNext(File file) {

            }

            @Override
            public void onStart() {
                ToastAlert.showShort("开始下载");
                // Dialog 1906 signals the start; like every launch here it is dropped when no
                // entity is saved.
                jumpToDialogActivity(1906, DownloadServiceDB.getInstance().getCheckVersionEntity());
            }
        };

        fileObservable.subscribe(subscriber);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private void jumpToDialogActivity(int sign, CheckVersionEntity checkVersionEntity) {
        // Every dialog needs the entity, so a null one silently skips the launch.
        if (checkVersionEntity == null) {
            return;
        }
        Intent intent = new Intent(this, DialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sign", sign);
        if (checkVersionEntity != null) {
            intent.putExtra("value", checkVersionEntity);
        }
        startActivity(intent);
    }
}
