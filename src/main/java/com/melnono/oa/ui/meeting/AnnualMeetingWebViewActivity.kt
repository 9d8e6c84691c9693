/*
 * Opens the URL passed in the "url" extra inside the com.tencent.smtt WebView, with JavaScript,
 * DOM storage and file access on. onCreate colors the status bar, inflates the layout, then runs
 * initView, which configures the settings and clients and loads the URL, followed by initListener,
 * which wires the back button. Both run inside one try, so an exception in initView also skips
 * initListener.
 */
package com.melnono.oa.ui.meeting

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.melnono.oa.R
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.activity_annual_meeting_web_view.*

class AnnualMeetingWebViewActivity : AppCompatActivity() {
    companion object {
        /**
         * Key shared by start and initView; both must use the same name.
         */
        const val EXTAR_URL = "url"
        fun start(context: Activity, url: String) {
            val intent = Intent(context, AnnualMeetingWebViewActivity::class.java)
            intent.putExtra(EXTAR_URL, url)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView. On API 21 and above it colors the status bar; on 19–20 the
        // bar is only made translucent and the color goes unused.
        setStatusLayout(Color.parseColor("#D31937"))
        setContentView(R.layout.activity_annual_meeting_web_view)
        try {
            initView()
            initListener()
        } catch (e: Exception) {
        }
    }

    private fun initListener() {
        ivMeetingBack.setOnClickListener {
            finish()
        }
    }

    private fun initView() {
        // Returns null when the activity is launched without going through start.
        val url = intent.getStringExtra(EXTAR_URL)
        val webSettings = meettingWebView.getSettings()
        webSettings.setJavaScriptEnabled(true)
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setAppCacheEnabled(true)
        // LOAD_NO_CACHE makes each load go to the network instead of reusing cached responses.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        webSettings.setPluginState(WebSettings.PluginState.ON)
        webSettings.setAllowFileAccessFromFileURLs(true)
        webSettings.setDomStorageEnabled(true)
        webSettings.setDomStorageEnabled(true)
        webSettings.setAllowFileAccess(true)
        meettingWebView.setWebChromeClient(object : WebChromeClient() {
            // Confirms every JavaScript alert at once and returns true, so no dialog appears and
            // the page script continues.
            override fun onJsAlert(
                view: WebView?, url: String?,
                message: String?, result: JsResult?
            ): Boolean {
                result?.confirm()
                return true
            }
        }
        )
        meettingWebView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                webView: WebView?,
                url: String?
            ): Boolean {
                // Navigation is kept inside this view by loading the requested URL here.
                webView?.loadUrl(url)
                return false
            }

            override fun onPageFinished(
                view: WebView?,
                url: String?
            ) {
                super.onPageFinished(view, url)
            }
        }
        )
        meettingWebView.loadUrl(url)
    }

    // Below KitKat neither branch applies and the status bar is left as it is.
    private fun setStatusLayout(color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = color
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
        ) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }
}
