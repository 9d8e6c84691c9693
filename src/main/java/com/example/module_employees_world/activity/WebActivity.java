/*
 * Opens a URL in a watermarked WebView, with a progress bar that tracks loading. Word, Excel,
 * PowerPoint and PDF links are spotted by a substring of their extension and loaded through an
 * online preview prefix. The prefix is chosen by an environment marker in the URL, and all other
 * URLs load directly. All setup happens in onCreate, which calls setListener itself at the end.
 * The PDF path loader and its script bridge object share the fileName field.
 */
package com.example.module_employees_world.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.example.module_employees_world.R;
import com.example.module_employees_world.view.WaterMarkWebView;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.view.TopBarView;

/**
 * 通过WebView加载在线预览文本
 * 如pdf，word，ppt，excel
 */
public class WebActivity extends BaseActivity {

    public static final String GROUPTYPE = "GroupType";
    public static final String URL = "URL";

    private WaterMarkWebView webView;
    private WebSettings webSettings;
    private ProgressBar progressBar;
    private TopBarView topBarView;

    private String url = "";
    private int groupType;
    private String MicrosoftOnlinePreviewUrl = "https://view.officeapps.live.com/op/view.aspx?src=";
    /**
     * Bundled pdf.js viewer page inside the app assets, loaded by loadFromFile on older API
     * levels.
     */
    private String PDFAssertUrl = "file:///android_asset/pdfjs/web/viewer.html";
    private APDFJSInterface apdfjsInterface = new APDFJSInterface();
    /**
     * The document URL is appended unencoded after furl=, so the preview service receives it as
     * that query value.
     */
    private static final String PREFIX_BATE = "http://ow365.cn/?i=OW365_BETA_ID&furl=";
    private static final String PREFIX_PEIXUN = "http://ow365.cn/?i=OW365_PROD_ID&furl=";
    private static final String PREFIX_TEXT = "http://ow365.cn/?i=OW365_TEST_ID&furl=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        StatusBarUtilNeiXun.setStatusLayout(this, Color.parseColor("#007AFF"));
        StatusBarUtilNeiXun.StatusBarDarkMode(this, StatusBarUtilNeiXun.StatusBarLightMode(this));
        progressBar = findViewById(R.id.progressBar_live);

        url = getIntent().getStringExtra(URL);
        groupType = getIntent().getIntExtra(GROUPTYPE, 0);

        webView = findViewById(R.id.webView);
        topBarView = findViewById(R.id.topbarview_web);
        // groupType is handed to the watermark view before any page loads.
        webView.groupType = groupType;
        webSettings = webView.getSettings();
        initWebSettings();

        topBarView.getCenterTextView().setText("员工天地");

        int imageType = 0;
        // The checks run in order, so a URL such as ".../a.docx" becomes 2 and ".../b.pdf" becomes
        // 1. Cases 1 and 2 are handled identically below.
        if(url.contains(".doc") || url.contains(".xls") || url.contains(".ppt")){
            imageType = 2;
        }else if(url.contains(".pdf")){
            imageType = 1;
        }

        webView.setWebViewClient(new WebViewClient() {

            // Keeps every followed link inside this WebView. Returning true tells the WebView the
            // load was handled here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and feeds the bar directly.
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title is not shown, so the top bar keeps its fixed text.
                super.onReceivedTitle(view, title);
            }

        });
        switch(imageType){
            case 1:
            case 2:
                // Markers are tested in order: beta-px, then test-px, then peixun. A document URL
                // containing none of them loads nothing, and the WebView stays blank.
                if(url.contains("beta-px")){//线上地址
                    webView.loadUrl(PREFIX_BATE+url);
                }
                else if(url.contains("test-px")){//测试地址
                    webView.loadUrl(PREFIX_TEXT+url);
                }
                else if(url.contains("peixun")){//生产地址
                    webView.loadUrl(PREFIX_PEIXUN+url);
                }
                break;
            default:
                webView.loadUrl(url);
                break;
        }

        // Must run after topBarView is assigned above, since it sets a click listener on its left
        // button.
        setListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        topBarView.getLeftImageButton().setOnClickListener(view -> finish());
    }

    //文件全路径转成webview的file协议格式内容
    private void loadFromFile(String pdfFilePath) {
        // On API 19 and above the path goes in the viewer's file query, percent-encoded, e.g.
        // "/sdcard/a b.pdf" becomes "%2Fsdcard%2Fa%20b.pdf". Older versions store it in
        // apdfjsInterface for the page script to fetch through getFileName.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=file://"
                    + Uri.encode(pdfFilePath, "UTF-8"));
        } else {
            apdfjsInterface.fileName = "file://" + pdfFilePath;
            webView.loadUrl(PDFAssertUrl);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    private void initWebSettings() {
        // JavaScript is needed by the pdf.js viewer and the preview pages.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        // Pages loaded from file URLs cannot read other files or other origins. General file
        // access stays on so the asset viewer page can load.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.setAllowFileAccess(true);//是否可访问本地文件

        webSettings.setDatabaseEnabled(true);

        // getDir creates the app-private "database" folder if it is missing, and the WebView
        // stores its databases there.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);

        webSettings.setGeolocationEnabled(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets secure pages load plain-HTTP resources, such as the http preview prefixes, on
            // Lollipop and later.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * @param from   上下文参数
     * @param url    加载的Web链接地址
     */
    public static void start(Context from, String url, int groupType) {
        // The receiver reads groupType with a default of 0 and reads URL as a String.
        Intent intent = new Intent(from, WebActivity.class);
        intent.putExtra(GROUPTYPE, groupType);
        intent.putExtra(URL, url);
        from.startActivity(intent);
    }

    public class APDFJSInterface {
        String fileName = "";

        @JavascriptInterface
        public String getFileName() {
            return fileName;
        }
    }
}
