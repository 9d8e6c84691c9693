// Stand-in for MediaPicker (vn.tungdx.mediapicker): a small working replacement, members the app calls only.
package vn.tungdx.mediapicker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

/** One picked photo or video, by its Uri. */
public class MediaItem implements Parcelable {

    private final Uri uriOrigin;

    public MediaItem(Uri uriOrigin) {
        this.uriOrigin = uriOrigin;
    }

    /** The file path of the picked item (a file Uri's path, or MediaStore's path of a content Uri). */
    public String getPathOrigin(Context context) {
        if (uriOrigin == null) return null;
        if ("file".equals(uriOrigin.getScheme())) return uriOrigin.getPath();
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uriOrigin, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (RuntimeException e) {
            // Not a MediaStore Uri: fall back to its path.
        }
        return uriOrigin.getPath();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uriOrigin, flags);
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in.<Uri>readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
