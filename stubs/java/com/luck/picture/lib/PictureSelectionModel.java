// Stand-in for PictureSelector 2.x (com.luck.picture.lib): a small working replacement, members the app calls only.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's settings. This picker has no cropper, no sounds and no zoom effects, so the
 * crop, sound, zoom and thumbnail-size settings are accepted and have no effect.
 */
public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    private final boolean camera;
    private int theme;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private int imageSpanCount = 4;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean previewImage = true;
    private boolean previewVideo = true;
    private boolean compress;
    private int minimumCompressSize = 100;
    private int videoQuality = 1;
    private int videoMaxSecond;
    private int recordVideoSecond = 60;
    private boolean isGif;
    private ArrayList<LocalMedia> selected = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
        this.theme = selector.themeStyle;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        theme = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    /** Done is refused until at least this many are chosen. */
    public PictureSelectionModel minSelectNum(int min) {
        minSelectNum = min;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        imageSpanCount = count;
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    /** A long press on a picture in the grid shows it full size. */
    public PictureSelectionModel previewImage(boolean enable) {
        previewImage = enable;
        return this;
    }

    /** A long press on a video in the grid plays it. */
    public PictureSelectionModel previewVideo(boolean enable) {
        previewVideo = enable;
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    /** The grid has no camera cell here; openCamera shoots. */
    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean enable) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    /** Pictures also get a compressed JPEG copy (LocalMedia.getCompressPath). */
    public PictureSelectionModel compress(boolean enable) {
        compress = enable;
        return this;
    }

    /** Compressing is always done off the main thread here. */
    public PictureSelectionModel synOrAsy(boolean sync) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    /** Whether GIF pictures are listed. */
    public PictureSelectionModel isGif(boolean enable) {
        isGif = enable;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean enable) {
        return this;
    }

    /** Items shown as already chosen. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> list) {
        selected = list == null ? new ArrayList<LocalMedia>() : new ArrayList<>(list);
        return this;
    }

    public PictureSelectionModel previewEggs(boolean enable) {
        return this;
    }

    /** Pictures of at most this many KB are not compressed (their compress path is the file itself). */
    public PictureSelectionModel minimumCompressSize(int kb) {
        minimumCompressSize = kb;
        return this;
    }

    /** Recording quality: 0 low, 1 high. */
    public PictureSelectionModel videoQuality(int quality) {
        videoQuality = quality;
        return this;
    }

    /** Only videos up to this many seconds are listed (0: all). */
    public PictureSelectionModel videoMaxSecond(int seconds) {
        videoMaxSecond = seconds;
        return this;
    }

    /** Longest recording, in seconds. */
    public PictureSelectionModel recordVideoSecond(int seconds) {
        recordVideoSecond = seconds;
        return this;
    }

    /** Opens the picker; the result comes to onActivityResult with this request code. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(selector.activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MODE, camera ? PictureSelectorActivity.MODE_CAMERA : PictureSelectorActivity.MODE_GALLERY)
                .putExtra(PictureSelectorActivity.EXTRA_THEME, theme)
                .putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mimeType)
                .putExtra(PictureSelectorActivity.EXTRA_MAX, selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum)
                .putExtra(PictureSelectorActivity.EXTRA_MIN, minSelectNum)
                .putExtra(PictureSelectorActivity.EXTRA_SPAN, imageSpanCount)
                .putExtra(PictureSelectorActivity.EXTRA_SINGLE, selectionMode == PictureConfig.SINGLE)
                .putExtra(PictureSelectorActivity.EXTRA_PREVIEW, mimeType == PictureConfig.TYPE_VIDEO ? previewVideo : previewImage)
                .putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress)
                .putExtra(PictureSelectorActivity.EXTRA_MIN_COMPRESS_KB, minimumCompressSize)
                .putExtra(PictureSelectorActivity.EXTRA_VIDEO_QUALITY, videoQuality)
                .putExtra(PictureSelectorActivity.EXTRA_VIDEO_MAX_SECOND, videoMaxSecond)
                .putExtra(PictureSelectorActivity.EXTRA_RECORD_SECOND, recordVideoSecond)
                .putExtra(PictureSelectorActivity.EXTRA_GIF, isGif)
                .putParcelableArrayListExtra(PictureSelectorActivity.EXTRA_MEDIAS, selected);
        selector.activity.startActivityForResult(intent, requestCode);
    }
}
