// Stand-in for PictureSelector 2.x (com.luck.picture.lib): a small working replacement, members the app calls only.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * PictureSelector.create(activity).openGallery(type) / openCamera(type) ... forResult(code) opens
 * the picker (PictureSelectorActivity); obtainMultipleResult reads what came back.
 */
public final class PictureSelector {

    final Activity activity;
    int themeStyle;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Pick from the phone's pictures (PictureMimeType.ofImage) or videos (ofVideo). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    /** Shoot a picture or record a video. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    public PictureSelector themeStyle(int themeStyleId) {
        this.themeStyle = themeStyleId;
        return this;
    }

    /** Shows the pictures full screen, starting at position. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MODE, PictureSelectorActivity.MODE_PREVIEW)
                .putExtra(PictureSelectorActivity.EXTRA_THEME, themeStyle)
                .putExtra(PictureSelectorActivity.EXTRA_POSITION, position)
                .putParcelableArrayListExtra(PictureSelectorActivity.EXTRA_MEDIAS,
                        medias == null ? new ArrayList<LocalMedia>() : new ArrayList<>(medias));
        activity.startActivity(intent);
    }

    /** Plays the video file. */
    public void externalPictureVideo(String path) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MODE, PictureSelectorActivity.MODE_PLAY_VIDEO)
                .putExtra(PictureSelectorActivity.EXTRA_VIDEO_PATH, path);
        activity.startActivity(intent);
    }

    /** The chosen items of a picker result; empty when there are none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        ArrayList<LocalMedia> result = data == null ? null
                : data.<LocalMedia>getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return result == null ? new ArrayList<LocalMedia>() : result;
    }
}
