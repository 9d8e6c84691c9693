/*
 * Opens the picture-selector library to take photos, record video, pick images or videos from the
 * gallery, or preview chosen media, and keeps the chosen media per tag so several pickers on one
 * screen can share one instance. takePicture is the entry point: it resolves the tag, sets the
 * mode, image/video and single/multiple flags and the limit, then hands off to selectPicture or
 * takePhoto, or to takeVideo after a permission check. selectPicture and takePhoto launch the
 * picker for a result under PictureConfig.CHOOSE_REQUEST. Every public method that takes a tag
 * also updates currentTag, so getCurrentSelectEntity returns the entity for whichever tag was
 * touched last.
 */
package com.melnono.oa.ui.home.work.workorder

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.melnono.oa.R
import com.melnono.oa.common.permission.PermissionManager
import com.melnono.oa.common.permission.RequestPermissionCallback
import com.melnono.oa.manage.entity.entity.SelectPictureEntity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.wb.baselib.utils.ToastUtils

class SelectPictureUtils {

    /**
     * Upper limit handed to the picker, overwritten by each takePicture call from its pictureNumb
     * argument.
     */
    private var maxSelectNum = 9

    private var isImage = true

    var TAG = "SelectPictureUtils"

    private var themeId = R.style.picture_black_style
    private var isMultiple = true
    /**
     * true opens the gallery and false the camera; takePicture sets it before selectPicture or
     * takePhoto reads it together with isImage and isMultiple.
     */
    private var mode = true

    /**
     * One SelectPictureEntity per tag; takePicture creates the entry on first use of a tag, and
     * the delete and clear methods change it in place.
     */
    var selectMap: MutableMap<String, SelectPictureEntity> = mutableMapOf()//保存选择的数据

    /*
        * tag 选择器标签，主要是集合使用，
        * */
    private var mainTag = "mainData"//默认标签
    /**
     * Tag of the latest tag-taking call; until one happens, getCurrentSelectEntity looks up the
     * empty key.
     */
    private var currentTag = ""

    //选择器类型 1：拍照  2：录制视频  3：图片选择 4：视频选择 ,
    //5:图片外部预览,pictureNumb 为预览位置
    //6:视频外部预览,pictureNumb 为视频下标
    fun takePicture(
        activity: AppCompatActivity,
        style: Int,
        pictureNumb: Int,
        tag: String?
    ) {
        if (selectMap.isEmpty()) {
            selectMap = mutableMapOf()
        }

        // A null or empty tag falls back to mainTag; in both branches the tag gets an empty
        // SelectPictureEntity if it has none, so the later selectMap[currentTag] lookups find an
        // entry.
        if (tag.isNullOrEmpty()) {
            currentTag = mainTag
            if (!selectMap.containsKey(currentTag))
                selectMap[currentTag] = SelectPictureEntity()
        } else {
            currentTag = tag
            if (!selectMap.containsKey(currentTag))
                selectMap[currentTag] = SelectPictureEntity()
        }

        // Set for every style. For styles 5 and 6 the number is a preview index, and the method
        // returns before the limit is read. For example, style 3 with pictureNumb 9 opens the
        // gallery in multiple mode with up to 9 images.
        maxSelectNum = pictureNumb
        when (style) {
            1 -> {//拍照
                mode = false
                isImage = true
                isMultiple = true
            }
            2 -> {//录制视频
                // With a limit of one, the tag's existing video list is emptied before recording;
                // takeVideo itself writes nothing to selectMap.
                if (pictureNumb == 1) selectMap[currentTag]?.selectVidList?.clear()
                mode = false
                isImage = false
                isMultiple = false
                takeVideo(activity)
                return
            }
            3 -> {//图片选择
                mode = true
                isImage = true
                isMultiple = true
            }
            4 -> {//视频选择
                // Same single-video clearing as style 2, so the gallery opens with no video
                // preselected for this tag.
                if (pictureNumb == 1) selectMap[currentTag]?.selectVidList?.clear()
                mode = true
                isImage = false
                isMultiple = false
            }
            5 -> {//图片外部预览
                // Previews the tag's picture list starting at position pictureNumb; no result
                // comes back, and the flags are left unchanged.
                PictureSelector.create(activity)
                    .themeStyle(themeId)
                    .openExternalPreview(pictureNumb, selectMap[currentTag]?.selectPicList)
                return
            }
            6 -> {//视频外部预览
                // Plays the video at index pictureNumb, so the index must lie inside the tag's
                // video list.
                PictureSelector.create(activity)
                    .externalPictureVideo(selectMap[currentTag]?.selectVidList?.get(pictureNumb)?.path)
                return
            }
            else -> {//图片选择器模式
                // Unknown style values behave like style 3.
                mode = true
                isImage = true
                isMultiple = true
            }
        }

        if (mode) {
            selectPicture(activity, currentTag)//图片选择器
        } else {
            takePhoto(activity, currentTag) //拍照
        }

    }

    /*
    * 清空数据
    * */
    fun clearData(tag: String?) {
        // Also switches currentTag, which changes what getCurrentSelectEntity returns.
        currentTag = if (tag.isNullOrEmpty()) mainTag else tag

        selectMap[currentTag]?.clearData()
    }

    /*
    * 删除图片数据对应的
    * */
    fun deletePicture(index: Int, tag: String?) {
        // Any exception from the entity's deletion is logged and swallowed, so the caller gets no
        // failure signal; currentTag has already switched by then.
        try {
            currentTag = if (tag.isNullOrEmpty()) mainTag else tag

            selectMap[currentTag]?.deletePictureData(index)
        } catch (e: Exception) {
            Log.e(TAG, "删除图片失败" + e)
        }
    }

    /*
    * 删除视频数据对应的
    * */
    fun deleteVideo(index: Int, tag: String?) {
        // Same tag switching and exception handling as deletePicture, applied to the video list.
        try {
            currentTag = if (tag.isNullOrEmpty()) mainTag else tag

            selectMap[currentTag]?.deleteVideoData(index)
        } catch (e: Exception) {
            Log.e(TAG, "删除视频失败" + e)
        }
    }


    /**
     * 获取当前标签的选择数据
     */
    fun getCurrentSelectEntity(): SelectPictureEntity? {
        // Depends on currentTag, so call it after the takePicture, clear or delete call for the
        // wanted tag.
        return selectMap[currentTag]
    }

    /**
     * 拍照
     */
    fun takePhoto(activity: Activity, tag: String) {
        //录视频或者拍照
        PictureSelector.create(activity)
            .openCamera(if (isImage) PictureMimeType.ofImage() else PictureMimeType.ofVideo())
            .theme(themeId)
            .maxSelectNum(maxSelectNum) //最大选择数量
            .minSelectNum(1)// 最小选择数量
            .selectionMode(if (isMultiple) PictureConfig.MULTIPLE else PictureConfig.SINGLE)//多选 or 单选
            .previewImage(true)// 是否可预览图片
            .previewVideo(true)// 是否可预览视频
            .enablePreviewAudio(false) // 是否可播放音频
            .isCamera(false)   //是否显示拍照按钮
            .enableCrop(false)   //是否裁剪
            .compress(true)// 是否压缩
            .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
            .withAspectRatio(0, 0)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
            .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
            .isGif(false)// 是否显示gif图片
            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
            .circleDimmedLayer(false)// 是否圆形裁剪
            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .openClickSound(false)// 是否开启点击声音
            .selectionMedia(if (isImage) selectMap[tag]?.selectPicList else selectMap[tag]?.selectVidList)
            .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .videoQuality(0)// 视频录制质量 0 or 1
            .videoMaxSecond(30)// 显示多少秒以内的视频or音频也可适用
            .recordVideoSecond(30)// 录制视频秒数
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * 选择器
     */
    fun selectPicture(activity: Activity, tag: String) {
        //从相册选择图片或视频
        PictureSelector.create(activity)
            .openGallery(if (isImage) PictureMimeType.ofImage() else PictureMimeType.ofVideo())
            .theme(themeId)
            .maxSelectNum(maxSelectNum) //最大选择数量
            .minSelectNum(1)// 最小选择数量
            .imageSpanCount(4) //每行显示个数
            .selectionMode(if (isMultiple) PictureConfig.MULTIPLE else PictureConfig.SINGLE)//多选 or 单选
            .previewImage(true)// 是否可预览图片
            .previewVideo(true)// 是否可预览视频
            .enablePreviewAudio(false) // 是否可播放音频
            .isCamera(false)   //是否显示拍照按钮
            .isZoomAnim(true)  //动画
            .enableCrop(false)   //是否裁剪
            .compress(true)// 是否压缩
            .synOrAsy(true)//同步true或异步false 压缩
            .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
            .withAspectRatio(0, 0)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
            .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
            .isGif(false)// 是否显示gif图片
            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
            .circleDimmedLayer(false)// 是否圆形裁剪
            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .openClickSound(false)// 是否开启点击声音
            .selectionMedia(if (isImage) selectMap[tag]?.selectPicList else selectMap[tag]?.selectVidList)
            .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .videoQuality(0)// 视频录制质量 0 or 1
            .videoMaxSecond(30)// 显示多少秒以内的视频or音频也可适用
            .recordVideoSecond(30)// 录制视频秒数
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * Records video through CameraShootActivity rather than the picker, and only once camera,
     * audio and storage permissions are granted. The activity is started without a result, so the
     * recording is not added to selectMap here. A denial shows a toast, and the prohibited case
     * does nothing.
     */
    fun takeVideo(activity: AppCompatActivity) {
        PermissionManager.performWithPermission(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .doOnProhibited { /* 权限被禁止时不做处理 */ }
            .perform(activity, object : RequestPermissionCallback {
                override fun onGranted() {
                    activity.startActivity(Intent(activity, CameraShootActivity::class.java))
                }

                override fun onDenied() {
                    ToastUtils.showToast(activity, "请开启拍照权限")
                }
            })
    }

}
