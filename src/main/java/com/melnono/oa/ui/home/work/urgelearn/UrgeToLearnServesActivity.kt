/*
 * Shows a web page in an X5 WebView at the address that `start` stores in the companion `url`, and
 * links that page to native code. When a load settles with no pending pages, and the page has the
 * same origin as the start address, the logged-in user's info is sent as JSON to the page function
 * setUserInfo. Event-bus messages either close the activity or open a camera/album chooser. The
 * chosen path ends in openCamera or openPhotoAlbum, whose results come back in onActivityResult.
 * There they are packed as multipart parts, uploaded, and the returned address list is passed to
 * the page's getImgList.
 */
package com.melnono.oa.ui.home.work.urgelearn

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View

import androidx.core.content.FileProvider

import com.google.gson.Gson
import com.melnono.oa.R
import com.melnono.oa.common.eventbus.EventBusEntity
import com.melnono.oa.common.net.NetError
import com.melnono.oa.common.utils.FileUtil
import com.melnono.oa.manage.bean.BeanManager
import com.melnono.oa.manage.entity.base.BaseResponse
import com.melnono.oa.manage.entity.response.CustomResponse
import com.melnono.oa.manage.service.IOAServiceListener
import com.melnono.oa.manage.service.ServiceFactory
import com.melnono.oa.ui.base.BaseActivity
import com.melnono.oa.ui.base.BaseViewHolder
import com.melnono.oa.ui.home.work.video.IVideoListContract
import com.melnono.oa.ui.home.work.video.VideoListPresenter
import com.melnono.oa.ui.view.headview.HeadTitleBuilder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.wb.baselib.utils.ToastUtils

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call

//催学服务
class UrgeToLearnServesActivity : BaseActivity<IVideoListContract.IVideoListView, VideoListPresenter>(), IVideoListContract.IVideoListView {

    val TAG = UrgeToLearnServesActivity::class.java.simpleName
    /**
     * Set in initViewBean. initView does nothing while this is null, and the WebView callbacks use
     * `!!` on it, so it must be set before initView runs and stay set.
     */
    private var viewHolder: UrgeLearnViewHolder? = null
    /**
     * 本地操作对象
     */
    var mLocalPresenter: VideoListPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }
    /**
     * 加载WebView
     */
    fun initView() {
        viewHolder?.webView?.let {
            // Page scripts reach this bridge object under the name "htoa".
            val java2js = JavaToJsInterface(it, mContext)
            it.settings?.setDomStorageEnabled(true)
            it.addJavascriptInterface(java2js , "htoa")
            // Each launch starts without history, form data or cached files from earlier sessions.
            it.clearHistory()
            it.clearFormData()
            it.clearCache(true)
            val settings = it.settings
            // With mixed content never allowed, an https page cannot load http sub-resources. The
            // constant comes from android.webkit but is passed to the X5 settings.
            if (Build.VERSION.SDK_INT > 21 && settings != null) {
                settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW)
            }
            //支持网页内部javascript交互
            settings?.javaScriptEnabled = true
            //提高网页的渲染优先级
            settings?.setRenderPriority(WebSettings.RenderPriority.HIGH)
            settings?.loadWithOverviewMode=true
            // 关闭缓存机制
            settings?.setAppCacheEnabled(false)
            // 关闭cache
            settings?.cacheMode = WebSettings.LOAD_NO_CACHE
            // This block runs after the earlier cache settings, so on these versions the app cache
            // ends up enabled, with its files under cacheDir. File access and DOM storage are also
            // turned on here.
            if (Build.VERSION.SDK_INT >= 16) {
                settings?.pluginState = WebSettings.PluginState.ON
                settings?.setAllowFileAccessFromFileURLs(true)
                settings?.domStorageEnabled = true
                settings?.allowFileAccess = true
                settings?.setAppCacheEnabled(true)
                val appCachePath = cacheDir.absolutePath
                settings?.setAppCachePath(appCachePath)
            }
            //支持缩放，默认为true是setBuiltInZoomControls的前提
            settings?.setSupportZoom(true)

            //设置内嵌的缩放控制
            settings?.setBuiltInZoomControls(true)
            it.setWebChromeClient(object : WebChromeClient() {
                //获得网页的加载进度（如果网页加载成功，progress的值为100）
                override fun onProgressChanged(view: com.tencent.smtt.sdk.WebView?, newProgress: Int) {
                    // Progress below 100 shows the bar at that value, for example 45. Reaching 100
                    // hides the bar and resets it to 0, so the next load starts from empty.
                    if (newProgress >= 100) {
                        viewHolder!!.urgeProgressBar.progress = 0
                        viewHolder!!.urgeProgressBar.visibility = View.GONE
                    } else {
                        viewHolder!!.urgeProgressBar.progress = newProgress
                        viewHolder!!.urgeProgressBar.visibility = View.VISIBLE
                    }
                }

                // Page console output goes to logcat at error level. The super result is returned,
                // so default console handling is unchanged.
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    Log.e(TAG, "js打印日志message：${consoleMessage?.message()}")
                    Log.e(TAG, "js打印日志sourceId：${consoleMessage?.sourceId()}")
                    Log.e(TAG, "js打印日志lineNumber：${consoleMessage?.lineNumber()}")
                    return super.onConsoleMessage(consoleMessage)
                }
            })
            it.setWebViewClient(object : WebViewClient() {

                // 尚未加载完成的页面数
                var running = 0

                // Loads the address itself, counts it as one more pending page, and returns false.
                override fun shouldOverrideUrlLoading(view: com.tencent.smtt.sdk.WebView?, url: String?): Boolean {
                    view?.loadUrl(url)
                    running += 1
                    return false
                }

                //开始加载页面
                override fun onPageStarted(webView: WebView?, s: String?, bitmap: Bitmap?) {
                    super.onPageStarted(webView, s, bitmap)
                    // The first `loadUrl` never passes through shouldOverrideUrlLoading, so
                    // running is still 0 here. Raising it to at least 1 means that page's
                    // onPageFinished brings it back to 0, which triggers the injection.
                    running = Math.max(running, 1)
                }

                //页面加载完成
                override fun onPageFinished(p0: com.tencent.smtt.sdk.WebView?, p1: String?) {
                    super.onPageFinished(p0, p1)
                    // For example, a link click sets running to 1, onPageStarted keeps it at 1,
                    // and this line drops it to 0.
                    running = running - 1
                    // User info is only pushed when no pages are pending and the finished page
                    // shares the start address's scheme, host and port.
                    if (running == 0 && isSameOriginAsStartUrl(p1)) {
                        val userInfoBean = BeanManager.getInstance().userInfo
                        val json = Gson().toJson(userInfoBean).toString()

                        // 给JavaScript传递参数
                        viewHolder!!.webView.loadUrl("javascript:setUserInfo('" + json + "')")
                    }
                }
            })
            // Reads the static `url`, so `start` must have set it before this activity was
            // created.
            it.loadUrl(url)
        }
    }

    /**
     * 判断页面地址是否与启动地址同源
     */
    private fun isSameOriginAsStartUrl(pageUrl: String?): Boolean {
        // A null or empty address never matches.
        if (pageUrl.isNullOrEmpty()) return false
        val page = Uri.parse(pageUrl)
        val base = Uri.parse(url)
        // Scheme and host are compared case-insensitively, and two null values count as equal. Uri
        // returns -1 for a port that is not written, so an explicit 443 against an implicit one
        // gives 443 vs -1 and no match.
        return page.scheme.equals(base.scheme, true) &&
                page.host.equals(base.host, true) &&
                page.port == base.port
    }

    /**
     * Both branches post their work to the UI thread, so finish and the popup run there whatever
     * thread delivers the event.
     */
    override fun handleEventBus(eventBusMsg: EventBusEntity?) {
        if(eventBusMsg?.typeStr == "URGE_LEARN_FINISH_ACTIVITY"){
            runOnUiThread(Runnable {
                finish()
            })
        }else if(eventBusMsg?.typeStr == "URGE_LEARN_CHOOSE_CAMERA_OR_ALBUM"){
            // The event's sign becomes the album picker's maximum, so it must arrive before
            // openPhotoAlbum runs.
            maxSize = eventBusMsg!!.sign
            runOnUiThread(Runnable {
                // The popup choice goes to the presenter; this activity's openCamera and
                // openPhotoAlbum are the view callbacks it works with.
                CommontPopw(this@UrgeToLearnServesActivity, object : CommontPopw.ChoseCallBack{
                    override fun cameraClick(){
                        mLocalPresenter?.iconFromCamera()
                    }
                    override fun albumClick(){
                        mLocalPresenter?.iconFromPhoto()
                    }
                })
            })
        }
    }

    /**
     * No header title is configured.
     */
    override fun setHeadTitle(headTitleBuilder: HeadTitleBuilder?) {
    }

    /**
     * Keeps the holder so initView and the callbacks can reach the WebView and progress bar.
     */
    override fun initViewBean(mCurrentView: View): BaseViewHolder {
        viewHolder = UrgeLearnViewHolder(mCurrentView)
        return viewHolder!!
    }

    //新建变量
    private val REQUEST_CAMERA_CODE = 1001//摄像头请求码
    /**
     * Holds the capture target between openCamera and the REQUEST_CAMERA_CODE result.
     */
    private var tempFile: File? = null//拍照文件
    /**
     * Album selection limit; stays 9 until an event sets it.
     */
    private var maxSize = 9
    override fun initPresenter(): VideoListPresenter {
        // The same presenter instance is kept so the event handler can call it.
        mLocalPresenter = VideoListPresenter(this)
        return mLocalPresenter!!
    }
    /**
     * 打开相机
     */
    override fun openCamera() {
        // The photo is written under an "image" folder in external storage, named by a millisecond
        // timestamp with ".jpg".
        val rootDir = FileUtil.checkDirPath(Environment.getExternalStorageDirectory().path + "/image/")
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        tempFile = File(rootDir, fileName)
        val intent = Intent()
        intent.action = MediaStore.ACTION_IMAGE_CAPTURE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            val contentUri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile!!)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri)
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile))
        }
        startActivityForResult(intent, REQUEST_CAMERA_CODE)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Album results and camera results are told apart by request code.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            val multipartBodyParts: List<MultipartBody.Part>
            // 图片、视频、音频选择结果回调
            val selectList = PictureSelector.obtainMultipleResult(data)
            // An empty selection uploads nothing. Each file is read from compressPath because the
            // picker is set to compress.
            if (selectList.size > 0) {
                val fileBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                for (i in selectList.indices) {
                    val file = File(selectList[i].compressPath)
                    val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
                    // Every image goes under the same field name "file[]". The body is built only
                    // so its parts can be taken out.
                    fileBuilder.addFormDataPart("file[]", file.name, requestFile)
                }
                multipartBodyParts = fileBuilder.build().parts()
                //上传图片
                uploadPic(multipartBodyParts)
            }
        } else if (requestCode == REQUEST_CAMERA_CODE) {
            //返回结果
            if (resultCode == Activity.RESULT_OK) {
                //拿到返回文件
                if (tempFile != null) {
                    val fileBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), tempFile!!)
                    fileBuilder.addFormDataPart("file[]", tempFile?.name, requestFile)
                    val multipartBodyParts = fileBuilder.build().parts()
                    uploadPic(multipartBodyParts)
                }
            }
        }

    }
    /**
     * 打开图库
     */
    override fun openPhotoAlbum() {
        // Opens the gallery for images only, allowing between 1 and maxSize selections with async
        // compression. The result returns under PictureConfig.CHOOSE_REQUEST, which
        // onActivityResult matches.
        PictureSelector
                .create(this)
                .openGallery(PictureMimeType.ofImage())
                // 主题样式
                .theme(R.style.picture_yuangong_style)
                // 最大选择数量
                .maxSelectNum(maxSize)
                // 最小选择数量
                .minSelectNum(1)
                // 每行显示个数
                .imageSpanCount(4)
                // 多选 or 单选
                .selectionMode(PictureConfig.MULTIPLE)
                // 是否可预览图片
                .previewImage(true)
                // 是否可预览视频
                .previewVideo(false)
                // 是否可播放音频
                .enablePreviewAudio(false)
                // 是否显示拍照按钮
                .isCamera(false)
                // 图片列表点击 缩放效果
                .isZoomAnim(true)
                // 是否裁剪
                .enableCrop(false)
                // 是否压缩
                .compress(true)
                // 同步true或异步false 压缩
                .synOrAsy(false)
                // glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .glideOverride(160, 160)
                // 裁剪宽高比，设置如果大于图片本身宽高则无效
                .withAspectRatio(0, 0)
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片，默认不显示
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                // 是否圆形裁剪
                .circleDimmedLayer(false)
                // 是否显示裁剪矩形边框
                .showCropFrame(false)
                // 是否显示裁剪矩形网格
                .showCropGrid(false)
                // 是否开启点击声音
                .openClickSound(false)
                // 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .previewEggs(true)
                // 小于100kb的图片不压缩
                .minimumCompressSize(100)
                // 视频录制质量
                .videoQuality(0)
                // 显示多少秒以内的视频
                .videoMaxSecond(30)
                // 录制视频秒数
                .recordVideoSecond(30)
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * A loading dialog is shown first and dismissed on both success and failure.
     */
    private fun uploadPic(parts: List<MultipartBody.Part>){
        showLoadingDialog()
        val call = ServiceFactory.getInstance().urgeToLearnService.uploadPicFile(parts)
        ServiceFactory.getInstance().httpUrgeToLearnRequest(call,object :IOAServiceListener{
            override fun <T : BaseResponse?> onSuccess(t: T?, apiCall: Call<*>?) {
                //上传成功
                val list = (t as CustomResponse).data as MutableList<String>
                // Turns the list into a comma-joined string, for example [a, b] becomes "a,b",
                // before passing it to getImgList.
                val selectUrlStr = list.toString().replace("[", "").replace("]", "").replace(" ", "")
                viewHolder?.webView?.loadUrl("javascript:getImgList('${selectUrlStr}')")
                dismissLoadingDialog()
            }
            override fun onFailure(netError: NetError?, apiCall: Call<*>?) {
                //上传失败
                dismissLoadingDialog()
                ToastUtils.showToast(this@UrgeToLearnServesActivity, "图片上传失败：${netError}")
            }
        })
    }
    /**
     * `url` is one static value shared by every instance. `start` writes it before launching, and
     * initView and the origin check both read it.
     */
    companion object {
        var url: String = ""
        const val TAG_URL = "TAG_URL"
        public fun start(context: Context, url: String) {
            this.url = url
            val it = Intent(context, UrgeToLearnServesActivity::class.java)
            context.startActivity(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after super.onDestroy so it is released with the activity.
        viewHolder?.webView?.destroy()
    }

    override fun setLayoutResouceID(): Int {
        return R.layout.activity_urge_to_learn_serves
    }

    /**
     * Back always closes the activity, even when the page has history it could return to.
     */
    override fun onBackPressed() {
        finish()
    }
}
