package select;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从媒体库读出本机的图片和视频（新的在前），在后台线程查询，结果回到界面线程。
 */
public class MediaUtils {

    public interface LocalMediaCallback {
        void onLocalMediaCallback(List<MediaData> allMediaTemp);
    }

    public static void getAllPhotoInfo(final Activity activity, final LocalMediaCallback callback) {
        new Thread(() -> {
            List<MediaData> list = new ArrayList<>();
            String[] projection = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null && new File(path).exists()) {
                        list.add(new MediaData(2, path, path, 0));
                    }
                }
            }
            activity.runOnUiThread(() -> callback.onLocalMediaCallback(list));
        }).start();
    }

    public static void getAllVideoInfos(final Activity activity, final LocalMediaCallback callback) {
        new Thread(() -> {
            List<MediaData> list = new ArrayList<>();
            String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
            try (Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    long duration = cursor.getLong(1);
                    // 视频的缩略图直接取自视频文件本身
                    if (path != null && new File(path).exists()) {
                        list.add(new MediaData(1, path, path, duration));
                    }
                }
            }
            activity.runOnUiThread(() -> callback.onLocalMediaCallback(list));
        }).start();
    }
}
