/*
 * Hosts a live-stream page: a native player (liveView) sits above a WebView that loads the
 * meeting's H5 page, and both are driven by the AnnualMettingBean passed in the start intent.
 * onCreate reads the bean and shows a splash image for three seconds. It wires the controls
 * through initView and initListener, and loads the WebView one second later. onResume decides once
 * whether to enter the room now or to wait on a one-second countdown. Orientation changes reach
 * switchScreenOrientation, which swaps the title bar, the top overlay and the player's layout
 * params. onPause and onResume stop and restart the stream, and onDestroy releases the room, the
 * timer, the receiver and the EventBus registration.
 */
package com.melnono.oa.ui.meeting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.melnono.oa.R
import com.melnono.oa.common.activitylifecyclecallback.ActivityInstance
import com.melnono.oa.common.eventbus.EventBusEntity
import com.melnono.oa.manage.bean.BeanManager
import com.melnono.oa.ui.home.HomeActivity
import com.melnono.oa.ui.home.work.monitor.live.ScreenOrientationHelper
import com.melnono.oa.ui.home.work.video.JavaScriptinterface
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.wb.baselib.bean.AnnualMettingBean
import com.wb.baselib.phone.PhoneUtils
import com.wb.baselib.utils.GlideUtils
import com.wb.baselib.utils.TimeUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_annual_meeting.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AnnualMeetingActivity : AppCompatActivity() {
    /**
     * Set both by the ivAnulIcon click and by switchScreenOrientation, so the toggle stays in step
     * when the sensor rotates the screen.
     */
    private var isLandscape: Boolean = false
    //视频界面布局
    private var liveViewLayoutParams: ViewGroup.LayoutParams? = null
    private var mAnnualMettingBean: AnnualMettingBean? = null
    private var mDisposable: Disposable? = null
    private var mScreenOrientationHelper: ScreenOrientationHelper? = null

    /**
     * Meeting page address; it is also the base that isMeetingPage compares against, so it must be
     * set before initWebView runs.
     */
    private var H5_URL :String = ""

    private var code :String=""

    /**
     * Guards the one-time token injection in onPageFinished; it is separate from isFirstLoad,
     * which guards the start-time check in onResume.
     */
    private var isFristLoad :Boolean = true

    private var isFirstLoad: Boolean = true

    /**
     * True while the sound-on icon is shown; the icon click flips it, and so does
     * PlayingChangeListener.audio.
     */
    private var isAudioing :Boolean = true

    companion object {
        fun start(context: Context){
            context.startActivity(Intent(context, AnnualMeetingActivity::class.java))

        }

        /**
         * onCreate reads both extras back under the keys "year" and "bean"; the bean travels as a
         * Serializable extra.
         */
        fun start(context: Context,mAnnualMettingBean: AnnualMettingBean,year:String){
            val intent = Intent(context, AnnualMeetingActivity::class.java)
            intent.putExtra("year", year)
            intent.putExtra("bean",mAnnualMettingBean)
            context.startActivity(intent)

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusLayout(Color.parseColor("#9E2527"))
        setContentView(R.layout.activity_annual_meeting)
        ActivityInstance.getInstance().addActivity(this)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The nullable cast yields null rather than throwing when the "bean" extra is absent.
        mAnnualMettingBean=intent.getSerializableExtra("bean") as AnnualMettingBean?
        var year =intent.getStringExtra("year")
        // If the bean or the field is null, Kotlin's toString() gives the text "null", not an
        // empty string.
        H5_URL=mAnnualMettingBean?.liveMeetingH5.toString()
        code=mAnnualMettingBean?.iveInviteCode.toString()

        mTvTitle.text=year+"年会现场直播"
        GlideUtils.showImage(this,mAnnualMettingBean?.livePlaceholderEnter,0,mIvSplash)
        // The splash hides after 3000 ms, but the WebView setup below is posted at 1000 ms, so the
        // page starts loading under the splash.
        mIvSplash.postDelayed({ mIvSplash.visibility= View.GONE }, 3000)

        // Runs synchronously, so mScreenOrientationHelper exists before onResume and onPause
        // dereference it with !!.
        initView()
        mIvSplash.postDelayed({
            initWebView()
        }, 1000)
        initListener()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The layout is swapped before the framework handles the new configuration.
        switchScreenOrientation(newConfig.orientation)
        super.onConfigurationChanged(newConfig)
    }


    override fun onStart() {
        super.onStart()
        mScreenOrientationHelper?.postOnStart()
    }

    override fun onResume() {
        super.onResume()
        // Never null here, because initView created it in onCreate.
        mScreenOrientationHelper!!.enableSensorOrientation()
        if (isFirstLoad) {
            isFirstLoad = false
            val nowTime = TimeUtils.newInsantce().getNewTime("yyyy-MM-dd HH:mm:ss")
            val distanceTimeLong =
                    TimeUtils.newInsantce().getTimeDiff(nowTime, mAnnualMettingBean?.liveStartTime.toString(), "yyyy-MM-dd HH:mm:ss")
            // Zero or less enters the room at once. A positive difference, for example 90, starts
            // a countdown of 90 one-second ticks and shows the empty-state cover meanwhile.
            if (distanceTimeLong <= 0) {
                liveView.setData(mAnnualMettingBean!!)
                liveView.enterRoom(this,code,BeanManager.getInstance().userInfo?.userName!!)
            } else {
                /**
                 * 如果没到时间 加载静态图片
                 */
                var distance: Long = Math.abs(distanceTimeLong)
                interval(distance)
                liveView.setCoverdefault(mAnnualMettingBean?.livePlaceholderEmpty.toString())

            }
        } else {
            // Later resumes restart the stream that onPause stopped.
            val mediaModel = liveView.currentMediaModel
            if (mediaModel != null) {
                liveView.startStreaming(mediaModel)
            }
        }
    }

    /**
     * Observable.interval emits 0, 1, 2… once per second, and accept runs on the main thread. With
     * num = 5, ticks 0 to 4 do nothing and tick 5 enters the room. mDisposable is assigned when
     * subscribe returns, which is before the first tick a second later.
     */
    fun interval(num :Long) {
        mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Consumer<Long>{
                    override fun accept(t: Long?) {
                        if (num<=t!!){
                            //时间到了
                            try {
                                // Disposing first stops later ticks from entering the room again;
                                // any exception from entering is swallowed.
                                mDisposable?.dispose()
                                liveView.setData(mAnnualMettingBean!!)
                                liveView.enterRoom(this@AnnualMeetingActivity,code,BeanManager.getInstance().userInfo?.userName!!)
                            }catch (e :Exception){

                            }
                        }
                    }
                })
    }

    override fun onPause() {
        super.onPause()
        val mediaModel = liveView.currentMediaModel
        if (mediaModel != null) {
            // Pairs with startStreaming in onResume, so playback halts while the activity is not
            // in the foreground.
            liveView.stopStreaming(mediaModel)
        }
        mScreenOrientationHelper!!.disableSensorOrientation()
    }

    override fun onStop() {
        super.onStop()
        mScreenOrientationHelper?.postOnStop()
    }

    override fun onBackPressed() {
        // In landscape, back returns to portrait instead of leaving; in portrait it finishes this
        // screen and opens HomeActivity.
        if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            mScreenOrientationHelper!!.portrait()
        } else {
            finish()
            startActivity(Intent(this, HomeActivity::class.java))
        }
    }

    private fun initListener() {
        ivMeetingBack.setOnClickListener {
            finish()
            startActivity(Intent(this, HomeActivity::class.java))
        }
        ivlandload_MeetingBack.setOnClickListener {
            if (mScreenOrientationHelper != null) {
                mScreenOrientationHelper?.portrait()
            }
        }
        // Ignored unless liveView.isLiving. It flips isAudioing, swaps the icon and passes the new
        // state to setAudio.
        ivAudioIcon.setOnClickListener {
            if (!liveView.isLiving) {

                return@setOnClickListener
            }
            if (isAudioing) {
                isAudioing = false
                ivAudioIcon.setImageResource(R.drawable.annual_meeting_sound_close_icon)
            } else {
                isAudioing = true
                ivAudioIcon.setImageResource(R.drawable.annual_meeting_sound_icon)
            }
            liveView.setAudio(isAudioing)
        }

        // Also ignored until the stream is live; isLandscape decides the direction of the switch.
        ivAnulIcon.setOnClickListener {
            if (!liveView.isLiving) {
                return@setOnClickListener
            }
            if (isLandscape) {
                isLandscape = false
                mScreenOrientationHelper?.portrait()
            } else {
                isLandscape = true
                mScreenOrientationHelper?.landscape()
            }
        }
    }

    /**
     * 初始化年会视图 设置播放状态监听
     */
    private fun initView() {
        // The helper is bound to ivAnulIcon.
        mScreenOrientationHelper = ScreenOrientationHelper(this,ivAnulIcon)

        //注册本地时间广播
        var intentFilter = IntentFilter()
        // ACTION_TIME_TICK arrives once a minute, so the clock refreshes per minute; the line
        // below fills it right away rather than waiting up to a minute.
        intentFilter.addAction(Intent.ACTION_TIME_TICK)
        registerReceiver(receiver, intentFilter)
        tvLivingTime.text=getSystemTime()

        liveView.addPlayigChangeListener(object : LiveView.PlayingChangeListener{
            override fun audio(isAudio: Boolean) {
                // The mapping is inverted: audio(true) shows the muted icon and sets isAudioing to
                // false.
                if (isAudio){
                    isAudioing = false
                    ivAudioIcon.setImageResource(R.drawable.annual_meeting_sound_close_icon)

                }else{
                    isAudioing = true
                    ivAudioIcon.setImageResource(R.drawable.annual_meeting_sound_icon)
                }
            }
        })

        liveView.addVisibilityViewEven(object : LiveView.VisibilityViewEven{
            override fun visibilityView(isView: Boolean) {
               // Shows the sound and fullscreen controls only while liveView reports its view as
               // visible.
               if (isView){
                   ivAudioIcon.visibility=View.VISIBLE
                   ivAnulIcon.visibility=View.VISIBLE

               }else{
                   ivAudioIcon.visibility=View.GONE
                   ivAnulIcon.visibility=View.GONE
               }
            }
        })
    }

    /**
     * A property initializer, so it exists before onCreate calls initView and registers it;
     * onDestroy unregisters it.
     */
    private val receiver=object :BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action.equals(Intent.ACTION_TIME_TICK)){
                tvLivingTime.text=getSystemTime()
            }
        }

    }

    fun getSystemTime(): String {
        // 24-hour hours and minutes in the default locale, for example "14:05".
        val formatter = SimpleDateFormat("HH:mm")
        val curDate =  Date(System.currentTimeMillis())
        return formatter.format(curDate)
    }

    fun initWebView() {
        // Saves the portrait layout params of rlLiveViewRoot so that switchScreenOrientation can
        // restore them when leaving landscape.
        liveViewLayoutParams = rlLiveViewRoot.getLayoutParams()
        var javaScriptinterface = JavaScriptinterface(this, meettingWebView)
        // Page scripts reach JavaScriptinterface under the global name "htoa".
        meettingWebView.addJavascriptInterface(javaScriptinterface, "htoa")
        //设置支持js
        meettingWebView.getSettings().setJavaScriptEnabled(true)
        meettingWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH) //优先级

        meettingWebView.getSettings().setLoadWithOverviewMode(true)
        //设置应用缓存可用
        meettingWebView.getSettings().setAppCacheEnabled(true)
        //不使用缓存
        meettingWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
        meettingWebView.getSettings().setPluginState(WebSettings.PluginState.ON)

        meettingWebView.getSettings().setAllowFileAccessFromFileURLs(true)


        meettingWebView.getSettings().setDomStorageEnabled(true)
        meettingWebView.getSettings().setDomStorageEnabled(true)


        meettingWebView.getSettings().setAllowFileAccess(true)

        meettingWebView.setWebChromeClient(object :WebChromeClient(){
            // Alerts are confirmed at once without a dialog; returning true tells the WebView the
            // alert was handled.
            override fun onJsAlert(
                    p0: WebView?,
                    p1: String?,
                    p2: String?,
                    p3: JsResult?
            ): Boolean {
                p3?.confirm()
                return true
            }
        })

        meettingWebView.setWebViewClient(object :WebViewClient(){
            // Links outside the meeting page's origin are handed to another app through
            // ACTION_VIEW. A failure, such as no app to handle the link, is ignored, and returning
            // true keeps them out of this WebView; same-origin links load here.
            override fun shouldOverrideUrlLoading(p0: WebView?, p1: String?): Boolean {
                if (!isMeetingPage(p1)) {
                    val url = p1 ?: return true
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Exception) {
                    }
                    return true
                }
                p0?.loadUrl(p1)
                return false
            }

            override fun onPageFinished(p0: WebView?, p1: String?) {
                super.onPageFinished(p0, p1)
                // After the first same-origin page finishes, it calls the page function
                // getNewOATokenInfo with the login token inside single quotes. It does this only
                // once.
                if (isFristLoad && isMeetingPage(p1)) {
                    isFristLoad = false
                    val data = "getNewOATokenInfo('${BeanManager.getInstance().token}')"   //android中调用的方法
                    // evaluateJavascript needs API 19; older versions run the same call through a
                    // javascript: URL.
                    if (Build.VERSION.SDK_INT >= 19) {
                        meettingWebView.evaluateJavascript(data, object : ValueCallback<String> {
                            override fun onReceiveValue(value: String?) {
                                //此处为 js 返回的结果
                            }
                        })
                    } else {
                        meettingWebView.loadUrl("javascript:$data")
                    }
                }
            }
        })
       meettingWebView.loadUrl(H5_URL)
    }

    /**
     * True only when the scheme, the host (both compared case-insensitively) and the port match
     * H5_URL. Uri.getPort returns -1 when no port is written, so an explicit default port does not
     * match an omitted one.
     */
    private fun isMeetingPage(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val base = Uri.parse(H5_URL)
        val target = Uri.parse(url)
        // If H5_URL has no host, for example the text "null", every URL fails this check and opens
        // outside the WebView.
        return base.host != null &&
                target.scheme.equals(base.scheme, ignoreCase = true) &&
                target.host.equals(base.host, ignoreCase = true) &&
                target.port == base.port
    }

    private fun switchScreenOrientation(orientation: Int) {
        PhoneUtils.newInstance().getPhoneWidth(this)
        PhoneUtils.newInstance().getPhoneHeight(this)
        // Portrait shows the title bar, hides the top overlay, restores the saved params and
        // leaves fullscreen. Landscape hides the title, shows the overlay only while the stream is
        // live, fills the parent and enters fullscreen.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false
            rlTitleRoot.visibility=View.VISIBLE
            rlLivingTopView.visibility=View.GONE
            rlLiveViewRoot.layoutParams=liveViewLayoutParams

            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        } else {
            isLandscape = true
            rlTitleRoot.visibility=View.GONE
            rlLivingTopView.visibility=if (!liveView.isLiving) View.GONE else  View.VISIBLE
            val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT)
            rlLiveViewRoot.layoutParams=params
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        }

    }

    /**
     * EventBus接收信息Msg
     * @param eventBusMsg
     */
    @Subscribe
    fun onEventBusMsg(eventBusMsg: EventBusEntity?) {
        // The match is exact and case-sensitive; msgInfo is passed to
        // AnnualMeetingWebViewActivity.
        if (eventBusMsg?.typeStr.equals("JUMP_TO_ANNUAL_MEETTING_WEBVIEW", ignoreCase = false)) {
            AnnualMeetingWebViewActivity.start(this,eventBusMsg?.msgInfo!!)
        }
    }


    // 沉浸式状态栏
    private fun setStatusLayout(colcolorIdr : Int) {
        //获取当前窗口对象
        //android 5.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Called before setContentView. From LOLLIPOP on, the status bar is tinted; on KITKAT
            // it is only made translucent; older versions are left unchanged.
            val window = window
            //设置状态栏颜色
            window.setStatusBarColor(colcolorIdr)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

    }

    /**
     * Tears down in order: EventBus, then the stream, the room, the countdown if it is still
     * running, the time receiver and finally the ActivityInstance registry entry.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        val mediaModel = liveView.currentMediaModel
        if (mediaModel != null) {
            liveView.stopStreaming(mediaModel)
        }
        liveView.quitRoom()
        if (mDisposable!=null&&!mDisposable!!.isDisposed){
            mDisposable?.dispose()
        }
        unregisterReceiver(receiver)
        ActivityInstance.getInstance().removeActivity(this)

    }

}
