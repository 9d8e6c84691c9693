// Stand-in for MediaPicker (vn.tungdx.mediapicker): a small working replacement, members the app calls only.
package vn.tungdx.mediapicker.activities;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;

/**
 * The picker's result: the app only reads it (it opens no picker of this library), so only the
 * reader is here. The items travel as a Parcelable list under EXTRA_MEDIA_SELECTED.
 */
public class MediaPickerActivity {

    public static final String EXTRA_MEDIA_SELECTED = "extra_media_selected";

    public static List<MediaItem> getMediaItemSelected(Intent intent) {
        ArrayList<MediaItem> items = intent == null ? null : intent.<MediaItem>getParcelableArrayListExtra(EXTRA_MEDIA_SELECTED);
        return items == null ? new ArrayList<MediaItem>() : items;
    }
}
