package com.melnono.oa.common.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.request.RecordEventRequest;
import com.melnono.oa.manage.entity.request.RecordEventRequestCollections;
import com.melnono.oa.manage.entity.response.UploadImageResponse;
import com.melnono.oa.manage.service.impl.imgupload.IImageUploadService;
import com.melnono.oa.manage.service.impl.imgupload.ImgUploadService;
import com.melnono.oa.manage.service.impl.recordevent.RecordEventService;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天页截屏监听：发现新截图后上传并记录截屏事件；上传失败的截图保存下来，
 * 由 ScreenShotManager 之后重传（同一个保存键）
 */
public class ScreenShotHelper {

    private static final String FAILURE_RELOAD_KEY = "SCREEN_SHOT_PIC_FAILURE_RELOAD";
    //只处理最近这么多秒内新增的图片
    private static final long MAX_AGE_SECONDS = 10;
    private static final ScreenShotHelper instance = new ScreenShotHelper();

    private Context context;
    private ContentObserver observer;
    private String lastPath;

    private ScreenShotHelper() {
    }

    public static ScreenShotHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startListener() {
        if (observer != null) {
            return;
        }
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkNewScreenShot();
            }
        };
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListener() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void checkNewScreenShot() {
        String path = null;
        long dateAdded = 0;
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
                dateAdded = cursor.getLong(1);
            }
        } catch (Exception e) {
            return;
        }
        if (path == null || path.equals(lastPath)
                || System.currentTimeMillis() / 1000 - dateAdded > MAX_AGE_SECONDS) {
            return;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.contains("screenshot") || lower.contains("screen_shot") || path.contains("截屏")) {
            lastPath = path;
            upload(path);
        }
    }

    private void upload(final String path) {
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        new ImgUploadService(context).uploadImage(list, new IImageUploadService() {
            @Override
            public void uploadSuccess(UploadImageResponse.UploadImageItem item) {
                RecordEventRequest request = new RecordEventRequest();
                request.eventType = 1;
                request.picUrl = item.url;
                request.msg = BeanManager.getInstance().getUserInfo().staffNo + "," + BeanManager.getInstance().getUserInfo().userName
                        + "," + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
                new RecordEventService().recordEvent(request, null);
            }

            @Override
            public void uploadFailure() {
                RecordEventRequestCollections collections = CCRUD.getStorage(StorageType.SHAREPREFERENCE)
                        .get(FAILURE_RELOAD_KEY, RecordEventRequestCollections.class, null);
                if (collections == null) {
                    collections = new RecordEventRequestCollections();
                }
                if (collections.recordEventRequestList == null) {
                    collections.recordEventRequestList = new ArrayList<>();
                }
                RecordEventRequest request = new RecordEventRequest();
                request.localPath = path;
                collections.recordEventRequestList.add(request);
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save(FAILURE_RELOAD_KEY, collections);
            }
        });
    }
}
