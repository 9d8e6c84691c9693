/*
 * Hosts a web page in an embedded web view and connects it to native image picking and uploading.
 * The page URL and token are stored by start before launch, and the token is pushed into the page
 * through setUserInfo each time a same-origin page finishes loading. An event bus message opens a
 * camera-or-album choice. The picked or captured image goes through ClipHeadIconActivity, the
 * clipped file is uploaded as multipart, and the returned list is handed back to the page through
 * getImgList. The back key walks the page history before the activity closes.
 */
package com.melnono.oa.ui.home.work.urgelearn

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.View

import androidx.core.content.FileProvider

import com.google.gson.Gson
import com.melnono.oa.R
import com.melnono.oa.common.eventbus.EventBusEntity
import com.melnono.oa.common.net.NetError
import com.melnono.oa.common.utils.FileUtil
import com.melnono.oa.manage.entity.base.BaseResponse
import com.melnono.oa.manage.entity.entity.User
import com.melnono.oa.manage.entity.response.CustomResponse
import com.melnono.oa.manage.service.IOAServiceListener
import com.melnono.oa.manage.service.ServiceFactory
import com.melnono.oa.ui.base.BaseActivity
import com.melnono.oa.ui.base.BaseViewHolder
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity
import com.melnono.oa.ui.home.work.urgelearn.clipheadicon.ClipHeadIconActivity
import com.melnono.oa.ui.home.work.video.IVideoListContract
import com.melnono.oa.ui.home.work.video.VideoListPresenter
import com.melnono.oa.ui.view.headview.HeadTitleBuilder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebViewClient
import com.wb.baselib.utils.ToastUtils

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call

/**
 * Plays the view role of the video list contract, so the presenter can call back into openCamera
 * and openPhotoAlbum.
 */
class UrgeBiddingActivity : BaseActivity<IVideoListContract.IVideoListView, VideoListPresenter>(), IVideoListContract.IVideoListView {

    /**
     * Assigned in initPresenter and used by the popup callbacks to pass on the camera or album
     * choice.
     */
    var mLocalPresenter: VideoListPresenter? = null
    private var viewHolder: UrgeLearnViewHolder? = null
    /**
     * Camera output file, created in openCamera and read back when the REQUEST_CAMERA_CODE result
     * arrives; it stays null until openCamera has run.
     */
    private var tempFile: File? = null
    val TAG = this.javaClass.simpleName
    private val REQUEST_CAMERA_CODE = 1001
    /**
     * Album selection limit, 9 by default, replaced by the sign of the choose event before the
     * picker opens.
     */
    private var maxSize = 9
    private val REQUEST_CROP_PHOTO = 102

    override fun setHeadTitle(headTitleBuilder: HeadTitleBuilder?) {
    }

    companion object {

        const val TAG_URL = "TAG_URL"
        const val TAG_TOKEN = "TAG_TOKEN"
        /**
         * These are shared by every instance, and the latest start call wins; TAG_URL and
         * TAG_TOKEN are not read anywhere here.
         */
        var url: String = ""
        var token: String = ""

        /**
         * Stores url and token before starting the activity, so they must be set here, since
         * initView and onPageFinished read only these fields.
         */
        fun start(context: Context, url: String, token: String) {
            this.url = url
            this.token = token
            context.startActivity(Intent(context, UrgeBiddingActivity::class.java))
        }
    }

    override fun setLayoutResouceID(): Int {
        return R.layout.activity_urge_to_learn_serves
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * Chains three results: an album pick or camera capture leads to clipping, and the clipped
     * result leads to upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PictureConfig.CHOOSE_REQUEST -> {
                val list = PictureSelector.obtainMultipleResult(data)
                // Only the first selected image is clipped, even when up to maxSize were picked;
                // its compressPath is used because the picker runs with compress(true).
                if (list.size > 0) {
                    val media = list[0]
                    val path = media.compressPath
                    val uri = Uri.fromFile(File(path))
                    if (uri == null) return
                    gotoClipActivity(uri)
                }
            }
            REQUEST_CAMERA_CODE -> {
                if (resultCode != RESULT_OK) return
                // Without the file created in openCamera there is nothing to clip, so the result
                // is dropped.
                tempFile ?: return
                val uri = Uri.fromFile(tempFile)
                if (uri == null) return
                gotoClipActivity(uri)
            }
            REQUEST_CROP_PHOTO -> {
                intent ?: return
                if (data != null) {
                    // Turns the clipped image Uri returned by ClipHeadIconActivity into a file
                    // path for the multipart part.
                    val selectPath = FileUtil.getRealFilePathFromUri(applicationContext, data.data)
                    val requestBodyBuilder = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                    // The form carries a "folder" field of "auction", and the file goes under
                    // "file[]" with its full path as the file name.
                    requestBodyBuilder.addFormDataPart("folder", "auction")

                    val file = File(selectPath)
                    requestBodyBuilder.addFormDataPart("file[]", selectPath, RequestBody.create(MediaType.parse("multipart/form-data"), file))
                    val requestBody = requestBodyBuilder.build()
                    // Only the parts are passed on, because uploadPicFile takes a part list rather
                    // than a built body.
                    val partList = requestBody.parts()
                    uploadPic(partList)
                }
            }
        }
    }

    /**
     * Sends the image Uri as intent data to ClipHeadIconActivity; its result comes back under
     * REQUEST_CROP_PHOTO.
     */
    fun gotoClipActivity(uri: Uri?) {
        if (uri == null) {
            return
        }
        val intent = Intent()
        intent.setClass(this@UrgeBiddingActivity, ClipHeadIconActivity::class.java)
        intent.data = uri
        startActivityForResult(intent, REQUEST_CROP_PHOTO)
    }

    /**
     * onKeyDown consumes the back key while the page has history, so closing happens here only
     * after that.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Every step uses safe calls, so nothing is configured or loaded if viewHolder is still null
     * when onCreate calls this.
     */
    fun initView() {
        // Exposes JavaToJsInterface to page scripts under the name "htoa".
        val jtji = viewHolder?.let { JavaToJsInterface(it.webView, mContext) }
        viewHolder?.webView?.settings?.domStorageEnabled = true
        viewHolder?.webView?.addJavascriptInterface(jtji, "htoa")
        // History, form data and cache are cleared so each opening starts from a fresh page state.
        viewHolder?.webView?.clearHistory()
        viewHolder?.webView?.clearFormData()
        viewHolder?.webView?.clearCache(true)
        val settings = viewHolder?.webView?.settings
        // Mixed content is blocked only from API 22 upward, because the check is strictly greater
        // than 21.
        if (Build.VERSION.SDK_INT > 21) {
            settings?.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        settings?.javaScriptEnabled = true
        settings?.setRenderPriority(WebSettings.RenderPriority.HIGH)
        settings?.setLoadWithOverviewMode(true)
        settings?.setAppCacheEnabled(false)
        settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        // On Jelly Bean and later, this block turns the app cache back on in cacheDir, overriding
        // the earlier setAppCacheEnabled(false).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings?.setPluginState(WebSettings.PluginState.ON)
            settings?.setAllowFileAccessFromFileURLs(true)
            settings?.domStorageEnabled = true
            settings?.allowFileAccess = true
            settings?.setAppCacheEnabled(true)
            val appCacheDir: String = this.cacheDir.absolutePath
            settings?.setAppCachePath(appCacheDir)
        }
        // 设置可以支持缩放
        settings?.setSupportZoom(true)
        settings?.setBuiltInZoomControls(true)
        viewHolder?.webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(web: com.tencent.smtt.sdk.WebView?, p1: Int) {
                // Progress of 100 or more resets and hides the bar; for example, 40 sets the bar
                // to 40 and shows it.
                if (p1 >= 100) {
                    viewHolder?.urgeProgressBar?.progress = 0
                    viewHolder?.urgeProgressBar?.visibility = View.GONE
                } else {
                    viewHolder?.urgeProgressBar?.progress = p1
                    viewHolder?.urgeProgressBar?.visibility = View.VISIBLE
                }
            }

            // Copies page console output into logcat at error level, together with its source and
            // line number.
            override fun onConsoleMessage(p0: ConsoleMessage?): Boolean {
                Log.e(TAG, "js打印日志message：" + p0?.message())
                Log.e(TAG, "js打印日志sourceId：" + p0?.sourceId())
                Log.e(TAG, "js打印日志lineNumber：" + p0?.lineNumber())
                return super.onConsoleMessage(p0)
            }
        }
        viewHolder?.webView?.webViewClient = object : WebViewClient() {
            var running = 0
            // Loads every navigation inside this same web view instead of handing it to another
            // app.
            override fun shouldOverrideUrlLoading(view: com.tencent.smtt.sdk.WebView?, url: String?): Boolean {
                view?.loadUrl(url)
                running++
                return false
            }

            override fun onPageStarted(p0: com.tencent.smtt.sdk.WebView?, p1: String?, p2: Bitmap?) {
                super.onPageStarted(p0, p1, p2)
                running = Math.max(running, 1)
            }

            override fun onPageFinished(p0: com.tencent.smtt.sdk.WebView?, p1: String?) {
                super.onPageFinished(p0, p1)
                if (!isSameOrigin(p1, UrgeBiddingActivity.url)) return
                val entity = NewOaH5Entity()
                val user = User()
                user.token = token
                entity.user = user
                // The token is wrapped as user.token of NewOaH5Entity, turned into JSON, and
                // embedded in single quotes as the argument of setUserInfo.
                val entityJson = Gson().toJson(entity)
                val temp = "setUserInfo('$entityJson')"
                // evaluateJavascript exists from KitKat on; older versions run the same call
                // through a javascript: URL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    viewHolder?.webView?.evaluateJavascript(temp, ValueCallback {
                        //此处为 js 返回的结果
                    })
                } else {
                    viewHolder?.webView?.loadUrl("javascript:$temp")
                }
            }
        }
        // Loads the URL that start stored in the companion.
        viewHolder?.webView?.loadUrl(url)
    }

    /**
     * Either message can arrive off the main thread, so finishing and showing the popup are posted
     * to the UI thread.
     */
    override fun handleEventBus(eventBusMsg: EventBusEntity?) {
        if (eventBusMsg?.typeStr == "URGE_LEARN_FINISH_ACTIVITY") {
            runOnUiThread {
                finish()
            }
        } else if (eventBusMsg?.typeStr == "URGE_LEARN_CHOOSE_CAMERA_OR_ALBUM") {
            // sign becomes the album limit that openPhotoAlbum reads later.
            maxSize = eventBusMsg.sign
            runOnUiThread {
                CommontPopw(this@UrgeBiddingActivity, object : CommontPopw.ChoseCallBack {
                    override fun cameraClick() {
                        mLocalPresenter?.iconFromCamera()
                    }

                    override fun albumClick() {
                        mLocalPresenter?.iconFromPhoto()
                    }
                })
            }
        }
    }

    /**
     * Keeps the presenter so the popup callbacks in handleEventBus can reach it.
     */
    override fun initPresenter(): VideoListPresenter {
        mLocalPresenter = VideoListPresenter(this)
        return mLocalPresenter!!
    }

    /**
     * Keeps the holder, because every web view and progress bar access goes through it.
     */
    override fun initViewBean(v: View?): BaseViewHolder {
        viewHolder = UrgeLearnViewHolder(v)
        return viewHolder!!
    }

    /**
     * Allows a multiple selection of 1 to maxSize images, compressed, with cropping turned off
     * because ClipHeadIconActivity does the clipping; the result returns under CHOOSE_REQUEST.
     */
    override fun openPhotoAlbum() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()) //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_yuangong_style)
                .maxSelectNum(maxSize)
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)//PictureConfig.MULTIPLE 多选，PictureConfig.SINGLE 单选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(false)//同步true或异步false 压缩
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(0, 0)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoQuality(0)// 视频录制质量 0 or 1 int
                .videoMaxSecond(30)// 显示多少秒以内的视频or音频也可适用 int
                .recordVideoSecond(30)//视频秒数录制 int
                .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
    }

    override fun openCamera() {
        // Names the file by the current time in milliseconds inside an image folder at the root of
        // external storage.
        tempFile = File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().path + "/image/"), System.currentTimeMillis().toString() + ".jpg")
        val intent = Intent()
        intent.action = MediaStore.ACTION_IMAGE_CAPTURE
        // From Android N onward, the camera app gets a FileProvider content Uri with temporary
        // write permission; older versions get a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            val uri: Uri? = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile ?: throw NullPointerException())
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile))
        }
        this.startActivityForResult(intent, REQUEST_CAMERA_CODE)
    }

    private fun isSameOrigin(a: String?, b: String?): Boolean {
        val ua = Uri.parse(a ?: return false)
        val ub = Uri.parse(b ?: return false)
        return ua.scheme == ub.scheme && ua.host != null && ua.host == ub.host && ua.port == ub.port
    }

    private fun uploadPic(partList: MutableList<MultipartBody.Part>) {
        showLoadingDialog()
        val call = ServiceFactory.getInstance().getNeiXunService().uploadPicFile(partList)
        ServiceFactory.getInstance().httpNeiXunRequest(call, object : IOAServiceListener {
            override fun <T : BaseResponse?> onSuccess(t: T, apiCall: Call<*>?) {
                // The list's text form "[a, b]" is reduced to "a,b" by removing brackets and
                // spaces, which also strips any such characters inside the values.
                val dataList = (t as CustomResponse).data as MutableList<String>
                val distKey = dataList.toString().replace("[", "").replace("]", "").replace(" ", "")
                // Always uses a javascript: URL here, whatever the SDK version.
                viewHolder?.webView?.loadUrl("javascript:getImgList('$distKey')")
                dismissLoadingDialog()
            }

            override fun onFailure(netError: NetError?, apiCall: Call<*>?) {
                dismissLoadingDialog()
                // The toast shows the NetError's text form after the failure message.
                ToastUtils.showToast(this@UrgeBiddingActivity, "图片上传失败：$netError")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the web view when the activity ends.
        if (viewHolder?.webView != null) {
            viewHolder?.webView?.destroy()
        }
    }

    /**
     * While the page has history, the page is first told through onClickLeft, then goes back one
     * step, and the key is consumed; otherwise onBackPressed closes the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((viewHolder?.webView
                            ?: throw NullPointerException()).canGoBack()) {
                viewHolder?.webView?.loadUrl("javascript:onClickLeft()")
                (viewHolder?.webView ?: throw NullPointerException()).goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
