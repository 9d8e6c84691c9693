/*
 * Downloads an upgrade package and opens its installer. Each subscription to downloadApkFile
 * streams the body into StorageUtil.apkPath(version) on an io thread and pushes a
 * BGADownloadProgressEvent per buffer into the shared PROGRESS subject. It then emits the file on
 * the main thread. Progress is a hot stream, so getDownloadProgressEventObservable must be
 * subscribed before the download starts to see every event. installApk then hands the saved file
 * to the system installer.
 */
package com.melnono.oa.manage.utils.downloadapk.manager.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 新版本安装包的下载和安装
 */
public class BGAUpgradeUtil {

    private static final String FILE_PROVIDER_AUTHORITY = "com.melnono.oa.fileProvider";
    /**
     * Shared by all downloads; serialized because events are pushed from the io thread.
     */
    private static final Subject<BGADownloadProgressEvent, BGADownloadProgressEvent> PROGRESS =
            new SerializedSubject<>(PublishSubject.<BGADownloadProgressEvent>create());

    /**
     * 下载进度，在主线程回调
     */
    public static Observable<BGADownloadProgressEvent> getDownloadProgressEventObservable() {
        // If the main thread falls behind, only the newest event is kept, which is enough for a
        // progress bar.
        return PROGRESS.onBackpressureLatest().observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 在后台线程下载安装包，结果在主线程回调；下载中发出进度
     */
    public static Observable<File> downloadApkFile(final String url, final String version) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                // The path depends only on version, so downloading the same version again
                // overwrites the file.
                File file = StorageUtil.apkPath(version);
                try {
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IllegalStateException("download failed: HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    long progress = 0;
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            progress += len;
                            // One event per read: a 4 MB package read in chunks of at most 8192
                            // bytes gives at least 512 events.
                            PROGRESS.onNext(new BGADownloadProgressEvent(progress, total));
                        }
                    }
                    subscriber.onNext(file);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // The partial file is deleted so StorageUtil.getApkFile does not later report
                    // a truncated package as downloaded.
                    file.delete();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 打开系统安装界面
     */
    public static void installApk(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
