/*
 * Shows a web page in an embedded Tencent WebView and bends the header, token hand-off and back
 * handling to the integer extra pageSign (10, 19, 20, 30, 40). The page reaches native code
 * through a JavaScript interface registered as "htoa". Native code reaches the page through
 * handleEventBus, which plays video URLs, warns about mobile data, sets the title, shares to
 * WeChat, dials numbers and drives picture or video picking. A WebView file-input callback is
 * parked in mUploadMessage or mUploadMessageForAndroid5 and later completed in onActivityResult.
 * For a compressed video it is completed instead by a posted GONGDAN_VIDEO_RETURN event. onDestroy
 * tears down the WebView, the network receiver and cached files.
 */
package com.melnono.oa.ui.home.work.video;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.ShotRecyclerViewUtils;
import com.melnono.oa.common.utils.WebUrlTitleUtile;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.WXShareEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.picgallery.PicGalleryActivity;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.home.work.videomeetingmanage.meetingguide.PdfViewActivity;
import com.melnono.oa.ui.home.work.workorder.CompressListener;
import com.melnono.oa.ui.home.work.workorder.Compressor;
import com.melnono.oa.ui.home.work.workorder.InitListener;
import com.melnono.oa.ui.home.work.workorder.SelectPictureUtils;
import com.melnono.oa.ui.home.work.workorder.ShowCameraActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.popwindow.CustomPopWindow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.dialog.PictureDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Activity in the base MVP scheme. Its openCamera and openPhotoAlbum overrides start the camera or
 * gallery that feed the page's pending file input.
 */
public class VideoListActivity extends BaseActivity<IVideoListContract.IVideoListView, VideoListPresenter> implements IVideoListContract.IVideoListView {

    private static final String TAG = "VideoListActivity";
    /**
     * Registered only after a CLICK_PLAYVIDEO_BTN event. onDestroy unregisters it only when
     * isOpenNetReceive shows it was registered.
     */
    private NetWorkStateReceiver netWorkStateReceiver;
    /**
     * Bridge object handed the WebView and exposed to page scripts under the name "htoa".
     */
    private JavaScriptinterface javaScriptinterface;
    /**
     * Taken from the "url" extra. It decides the image or pdf redirect in initControl, and its
     * host gates every token hand-off in onPageFinished.
     */
    private String urlPath;
    private String titleContent; // 标题
    private VideoListViewHolder videoListViewHolder;
    /**
     * Refreshed in initControl and onConfigurationChanged. handleEventBus reads it to go
     * fullscreen when a video URL is loaded while the screen is sideways.
     */
    private boolean isLandscape = false; // 判断是否为横屏
    /**
     * Cleared in onCreate and set when the WebView reports a load error.
     */
    private boolean mIsWebViewError = false;
    /**
     * Page kind from the "pageSign" extra, -1 when absent. Pages 10, 19 and 20 hide the header.
     * Only 19 gets the file-chooser client. Pages 10 and 19 receive setToken(...), and 30 and 40
     * receive getNewOATokenInfo(...).
     */
    private int pageSign = -1;
    /**
     * Volatile flag that keeps the receiver from being registered twice and tells onDestroy
     * whether an unregister is needed.
     */
    private volatile boolean isOpenNetReceive = false;
    /**
     * From the "isObtainTitle" extra, default false. When true, each finished page URL is passed
     * to isContaiUrlTitle to look up a header title.
     */
    private boolean isObtainTitle = false;
    /**
     * Request codes 1001 and 1004 complete the single-Uri callback; 1002 and 1005 complete the
     * Uri[] callback. The chooser methods copy the matching pair into current_result_code and
     * current_result_code_camera.
     */
    public static final int FILECHOOSER_RESULTCODE = 1001;
    public static final int FILECHOOSER_RESULTCOD_ADNROID5 = 1002;
    public static final int FILECHOOSER_RESULTCOD_CAMERA = 1004;
    public static final int FILECHOOSER_RESULTCOD_CAMERA_ADNROID5 = 1005;
    // 文件选择回调
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Uri[] callback stored by onShowFileChooser. Each completing path nulls it afterwards, so one
     * chooser gets one answer.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Request code used by openPhotoAlbum and by videoCallBackAction to choose the callback. It is
     * 0 until a chooser has opened on page 19.
     */
    private int current_result_code = 0;
    /**
     * Request code used by openCamera, 1004 or 1005 once a chooser has opened, else 0.
     */
    private int current_result_code_camera = 0;
    /**
     * Holds the sign of the last GONGDAN event, including the delete codes 100, 200 and 300. Only
     * the value 2 switches the popup label and openCamera to video; every other value means photo.
     */
    private int currentPickImageOrVideo = 1; //1 是图片   2是视频

    // 微信分享
    private IWXAPI api;
    /**
     * Created on the main thread in onCreate. Used to run GONGDAN_VIDEO_RETURN handling 50 ms
     * after the event.
     */
    private Handler mHandler;
    /**
     * Base name of the compressed video, rebuilt from the current time for each compression.
     */
    private String fileName = "";
    private Compressor mCompressor;
    /**
     * Full path of the compressed .mp4 that comPressVideo hands to execCommand.
     */
    private String outputVideoPath;
    /**
     * Read from the same "isObtainTitle" extra as isObtainTitle but with default true. With the
     * extra absent, the header stays visible while title lookup stays off.
     */
    private boolean showTitle = true;
    /**
     * From the "isToMainActivity" extra. When set, back and the header's left text open
     * HomeActivity instead of going back.
     */
    private boolean isToMainActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so that pageSign and titleContent are already set
        // if the base class calls setHeadTitle or initViewBean during its own onCreate.
        urlPath = getIntent().getStringExtra("url");
        titleContent = getIntent().getStringExtra("title");
        pageSign = getIntent().getIntExtra("pageSign", -1);
        isObtainTitle = getIntent().getBooleanExtra("isObtainTitle", false);
        showTitle = getIntent().getBooleanExtra("isObtainTitle", true);
        isToMainActivity = getIntent().getBooleanExtra("isToMainActivity", false);
        mHandler = new Handler();

        mIsWebViewError = false;

        // Pages 10, 19 and 20 clear the inherited isSetOrientation flag before the base onCreate
        // runs, so the change is in place for it.
        if (pageSign == 19 || pageSign == 10 || pageSign == 20) {
            isSetOrientation = false;
        }
        super.onCreate(savedInstanceState);
        netWorkStateReceiver = new NetWorkStateReceiver();
        // Created after super.onCreate. GONGDAN events and the picture-selector result in
        // onActivityResult depend on it, so none of them may arrive earlier.
        selectPictureUtils = new SelectPictureUtils();

        // Pages 30 and 40 opened without a title fetch one from the page HTML in the background.
        // Page 30 later overwrites it with the WebView's own title in onPageFinished.
        if (pageSign == 40 || pageSign == 30) {
            if (titleContent == null || "".equals(titleContent)) {
                setWebTitle();
            }
        }
        // Runs after super.onCreate because it uses videoListViewHolder and mHeadTitleBuilder,
        // which initViewBean and setHeadTitle fill in.
        initControl();
    }

    /**
     * Downloads urlPath with Jsoup on a new thread, since network access is not allowed on the
     * main thread. It takes the title elements of the first head element and posts the header
     * change to the UI thread. Any exception, such as a failed request or a document with no head
     * element making get(0) throw, is swallowed and the header stays as it was.
     */
    public void setWebTitle() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    final Document www = Jsoup.connect(urlPath).get();
                    final Elements titlelinks = www.select("head").get(0).select("title");
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (showTitle) {
                                // With no title element, titleContent becomes null and the mid
                                // text is left unchanged, but the header is still shown.
                                titleContent = titlelinks.isEmpty() ? null : titlelinks.get(0).text();
                                if (!TextUtils.isEmpty(titleContent)) {
                                    mHeadTitleBuilder.setLeftText("返回").setMidtText(titleContent);
                                }
                                mHeadTitleBuilder.getRootView().setVisibility(View.VISIBLE);
                            } else {
                                mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
                            }

                        }
                    });
                } catch (Exception e) {

                }
            }
        }).start();
    }


    private void initControl() {
        // The same page set as in setHeadlayoutBg, so the header stays hidden for these pages
        // before and after any rotation.
        if (pageSign == 19 || pageSign == 10 || pageSign == 20 || !showTitle) {
            mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
        }

        // Needs videoListViewHolder, which initViewBean sets during super.onCreate.
        javaScriptinterface = new JavaScriptinterface(VideoListActivity.this, videoListViewHolder.webView);
        // Only page 19 installs this chrome client, so only it can capture file inputs and
        // auto-confirm alerts; other pages keep the default client.
        if (pageSign == 19) {
            videoListViewHolder.webView.setWebChromeClient(new WebChromeClient() {
                // Confirms every alert at once without showing a dialog. Returning true tells the
                // WebView the alert has been handled.
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    result.confirm();
                    return true;
                }

                // The three openFileChooser overloads serve the single-Uri file-input callback.
                // Each stores it and selects codes 1001 and 1004. Nothing is launched here; the
                // stored callback waits for a later camera, gallery or video result.
                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                    Log.e("cjw", "openFileChooser 111 acceptType == " + acceptType);
                    openFileChooserImpl(uploadMsg);
                    current_result_code = FILECHOOSER_RESULTCODE;
                    current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA;
                }

                public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                    Log.e("cjw", "openFileChooser 222 ");
                    openFileChooserImpl(uploadMsg);
                    current_result_code = FILECHOOSER_RESULTCODE;
                    current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA;
                }

                public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                            String acceptType, String capture) {
                    Log.e("cjw", "openFileChooser 333 acceptType = " + acceptType + " , capture == " + capture);
                    openFileChooserImpl(uploadMsg);
                    current_result_code = FILECHOOSER_RESULTCODE;
                    current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA;
                }

                @Override
                public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                    Log.e("cjw", "openFileChooser 444 acceptType = " + fileChooserParams.getFilenameHint());
                    onenFileChooseImpleForAndroid(filePathCallback);
                    current_result_code = FILECHOOSER_RESULTCOD_ADNROID5;
                    current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA_ADNROID5;
                    return true;
                }
            });
        }

        videoListViewHolder.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                // Looks up a title for every finished URL, including in-page navigations, so the
                // header follows the page being shown.
                if (isObtainTitle) {
                    isContaiUrlTitle(s);
                }

                if (pageSign == 10 || pageSign == 19) {
                    // Builds setToken("<token>") with the token in double quotes, so the page
                    // receives it as a JavaScript string argument.
                    final String jsString = "setToken(" + "\"" + BeanManager.getInstance().getToken() + "\"" + ")";
                    try {
                        // onDestroy nulls the WebView field, so a finish callback arriving
                        // afterwards returns here without touching the page.
                        if (videoListViewHolder == null || videoListViewHolder.webView == null) {
                            return;
                        }
                        // 添加Token（仅限与初始页面同一主机的页面）
                        final boolean sameHost = TextUtils.equals(Uri.parse(s).getHost(), Uri.parse(urlPath).getHost());
                        // From KitKat the call goes through evaluateJavascript, whose callback
                        // logs the script's result. Older versions run it as a javascript: URL and
                        // get no result. For example, after a redirect to another host, sameHost
                        // is false and neither path runs.
                        if (sameHost && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            videoListViewHolder.webView.evaluateJavascript(jsString, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    if (!TextUtils.isEmpty(s)) {
                                        Log.i("oa", "responseJson ==" + s);
                                    }
                                }
                            });
                        } else if (sameHost) {
                            videoListViewHolder.webView.loadUrl("javascript:" + jsString);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Each finished load on pages 10 and 19 hides the in-page title bar and the
                    // network-error layout, so a later load that succeeds clears an error view
                    // shown earlier.
                    videoListViewHolder.mTitleBar.setVisibility(View.GONE);
                    videoListViewHolder.mNetErrorLl.setVisibility(View.GONE);
                } else if (pageSign == 20) {
                    videoListViewHolder.mTitleBar.setVisibility(View.GONE);
                } else if (pageSign == 30) {
                    // Page 30 takes its header text from the loaded document's title, replacing
                    // any title passed in the intent.
                    titleContent = webView.getTitle();
                    mHeadTitleBuilder.setLeftText("返回").setMidtText(titleContent);
                    // Pages 30 and 40 get the token JSON only while on the same host as urlPath,
                    // the same host check used for pages 10 and 19.
                    if (TextUtils.equals(Uri.parse(s).getHost(), Uri.parse(urlPath).getHost())) {
                        sendJs();
                    }
                } else if (pageSign == 40 && TextUtils.equals(Uri.parse(s).getHost(), Uri.parse(urlPath).getHost())) {
                    sendJs();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                mIsWebViewError = true;
                if (pageSign == 20) {
                    ToastAlert.showShort(i + s);
                    videoListViewHolder.mTitleBar.setVisibility(View.VISIBLE);
                } else if (pageSign == 10) {
                    videoListViewHolder.webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoListViewHolder.mNetErrorLl.setVisibility(View.VISIBLE);
                            videoListViewHolder.mTitleBar.setVisibility(View.VISIBLE);
                        }
                    }, 700);
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }

            @Override
            public void onDetectedBlankScreen(String s, int i) {
                if (pageSign == 20) {
                    videoListViewHolder.mTitleBar.setVisibility(View.VISIBLE);
                } else if (pageSign == 10) {
                    videoListViewHolder.webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoListViewHolder.mNetErrorLl.setVisibility(View.VISIBLE);
                        }
                    }, 700);

                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return false;
            }
        });

        //长按点击事件
        videoListViewHolder.webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Every non-null hit result returns true, so a long press on text or links is
                // consumed as well. Only image hits get the save dialog.
                final WebView.HitTestResult result = videoListViewHolder.webView.getHitTestResult();
                if (result == null) {
                    return false;
                }
                //如果是图片类型或者是带有图片链接的类型
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    //弹出保存图片的对话框
                    AlertDialogUtils.showAlertTwoBTDialog(VideoListActivity.this, "保存图片到本地?", new AlertDialogUtils.AlerDialogListener() {
                        @Override
                        public void pressCommit() {
                            // getExtra gives the image's source URL. It is kept in picUrl and
                            // downloaded on a worker thread, since url2bitmap does network and
                            // decoding work.
                            picUrl = result.getExtra();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    url2bitmap(picUrl);
                                }
                            }).start();
                        }

                        @Override
                        public void pressCancel() {

                        }
                    });
                }
                return true;
            }
        });

        // Turns on DOM storage and exposes the bridge before JavaScript is enabled and the first
        // URL is loaded further down.
        videoListViewHolder.webView.getSettings().setDomStorageEnabled(true);
        videoListViewHolder.webView.addJavascriptInterface(javaScriptinterface, "htoa");
        WebSettings mWebSettings = videoListViewHolder.webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setBlockNetworkImage(false);
        mWebSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // 兼容模式加载混合内容
        // The app cache is off and the cache mode is LOAD_NO_CACHE, so every load of a page goes
        // to the network.
        mWebSettings.setAppCacheEnabled(false);

        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // From Jelly Bean, plugins and file-URL access are turned on for this WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mWebSettings.setPluginState(WebSettings.PluginState.ON);
            mWebSettings.setAllowFileAccessFromFileURLs(true);
            mWebSettings.setDomStorageEnabled(true);
            mWebSettings.setDomStorageEnabled(true);
            mWebSettings.setAllowFileAccess(true);
        }
        // Hands each download URL to another app via ACTION_VIEW with the browsable category; the
        // user agent, disposition, mime type and length are ignored. Without a matching app,
        // startActivity throws ActivityNotFoundException.
        videoListViewHolder.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);

        // The floating back icon is visible only in the sideways layout set by setHeadlayoutBg. It
        // steps back in WebView history and leaves fullscreen, or finishes when there is no
        // history.
        videoListViewHolder.backVideoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoListViewHolder.webView.canGoBack()) {
                    videoListViewHolder.webView.goBack();
                    setHeadlayoutBg(false);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    finish();
                }
            }
        });

        if (this.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }
        // Creates the WeChat API once and registers the app with it; shareUrl and shareText send
        // through this instance.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        //将appid注册到微信
        api.registerApp("YOUR_WX_APP_ID");

        // 接收的url是图片类型
        if (urlPath.endsWith(".jpg") || urlPath.endsWith(".png") || urlPath.endsWith(".jpeg")
                || urlPath.endsWith(".webp")
                || urlPath.endsWith(".JPG") || urlPath.endsWith(".PNG") || urlPath.endsWith(".JPEG")
                || urlPath.endsWith(".WEBP")) {
            //跳转到看大图界面
            String[] urls = new String[1];
            // Reached only for the listed suffixes in all-lowercase or all-uppercase form. A URL
            // ending in ".Png", or one such as "a.jpg?x=1", fails every test and loads in the
            // WebView. Matches open the gallery with a one-element array and then close this
            // activity.
            urls[0] = urlPath;
            Intent intent = new Intent();
            intent.setClass(VideoListActivity.this, PicGalleryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putStringArray("image", urls);
            bundle.putInt("index", 0);
            bundle.putBoolean("isForBanner", true);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (urlPath.endsWith(".pdf")) {
            //跳转到pdf界面
            Intent intent = new Intent(mContext, PdfViewActivity.class);
            // Only a lowercase ".pdf" suffix opens the pdf viewer, with a fixed title, before this
            // activity finishes. The WebView never loads in either redirect case.
            intent.putExtra("url", urlPath);
            intent.putExtra("title", "pdf文件");
            mContext.startActivity(intent);
            finish();
        } else {
            videoListViewHolder.webView.loadUrl(urlPath);
        }
    }

    /**
     * Serializes an entity holding the token and the WebView's measured height in pixels to JSON
     * with Gson. It passes the JSON to getNewOATokenInfo as a single-quoted string, so the page
     * receives text it must parse. The height is 0 if the view has not yet been measured.
     */
    private void sendJs() {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.user = new User();
        newOaH5Entity.user.token = BeanManager.getInstance().getToken();
        newOaH5Entity.user.webViewHeight = videoListViewHolder.webView.getMeasuredHeight();
        Gson gson = new Gson();
        final String entity = gson.toJson(newOaH5Entity);
        final String authInfo = "getNewOATokenInfo(" + "\'" + entity + "\'" + ")";
        try {
            if (videoListViewHolder != null) {
                if (videoListViewHolder.webView != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        videoListViewHolder.webView.evaluateJavascript(authInfo, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                if (!TextUtils.isEmpty(s)) {
                                    Log.i("oa", "responseJson ==" + s);
                                }
                            }
                        });
                    } else {
                        videoListViewHolder.webView.loadUrl("javascript:" + authInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier pending single-Uri callback without answering it.
     */
    public void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Log.d("SelectPicture", "初始化赋值：uploadMsg = " + uploadMsg);
    }

    /**
     * Replaces any earlier pending Uri[] callback without answering it.
     */
    public void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback) {
        mUploadMessageForAndroid5 = filePathCallback;
        Log.d("SelectPicture", "初始化赋值：mUploadMessageForAndroid5 = " + mUploadMessageForAndroid5);
    }


    @Override
    protected void handleEventBus(final EventBusEntity eventBusMsg) {
        if ("VIDEO_LIST_PALY_VIDEO_MSG".equals(eventBusMsg.getTypeStr())) {
            // Loads the event's URL through a post on the WebView. In sideways layout it then
            // hides the header, shows the floating back icon and goes fullscreen.
            if (videoListViewHolder.webView != null) {
                videoListViewHolder.webView.post(new Runnable() {
                    @Override
                    public void run() {
                        videoListViewHolder.webView.loadUrl(eventBusMsg.getMsgInfo());
                        if (isLandscape) {
                            setHeadlayoutBg(true);
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        }
                    }
                });
            }
        } else if ("VIDEO_LIST_NET_CHANGE".equals(eventBusMsg.getTypeStr())) {
            // The mobile-data warning appears only when the WebView has history. The dialog is 64%
            // of screen width and 18% of height. Cancel steps back and leaves fullscreen; commit
            // only closes the dialog.
            if (videoListViewHolder.webView.canGoBack()) {
                new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.alert_dialog_dialog).setScreenWidthAspect(this, 0.64f)
                        .setScreenHeightAspect(this, 0.18f).setGravity(Gravity.CENTER).setTag("DialogTest")
                        .setDimAmount(0.6f) //调整灰色背景透明度[0-1]
                        .setCancelableOutside(true)
                        .setCancelable(true)
                        //dialog消失的监听
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                            }
                        })
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder bindViewHolder) {
                                TextView textView = (TextView) bindViewHolder.getView(R.id.tv_title);
                                textView.setText("当前非wifi环境，将使用移动流量播放，是否继续？");
                            }
                        }).addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                switch (view.getId()) {
                                    case R.id.tv_cancel:
                                        tDialog.dismiss();
                                        if (videoListViewHolder.webView.canGoBack()) {
                                            videoListViewHolder.webView.goBack();
                                            setHeadlayoutBg(false);
                                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                        }
                                        break;
                                    case R.id.tv_commit:
                                        tDialog.dismiss();
                                        break;
                                }
                            }
                        }).create().show();
            }
        } else if ("JS_EDIT_TITLE_ACTION".equals(eventBusMsg.getTypeStr())) {
            // A page sets its title from the JavaBridge thread, so the text is set on the UI thread.
            mHeadTitleBuilder.getMidTextView().post(new Runnable() {
                @Override
                public void run() {
                    mHeadTitleBuilder.getMidTextView().setText(eventBusMsg.getMsgInfo());
                }
            });
        } else if ("CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST".equals(eventBusMsg.getTypeStr())) {
            finish();
        } else if ("CLICK_PLAYVIDEO_BTN".equals(eventBusMsg.getTypeStr())) {
            try {
                // Registers for connectivity changes once; the flag stops a second registration
                // and lets onDestroy avoid unregistering a receiver that was never registered.
                if (!isOpenNetReceive) {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    registerReceiver(netWorkStateReceiver, filter);
                    isOpenNetReceive = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("WX_SHARE".equals(eventBusMsg.getTypeStr())) {
            // The event object must be a WXShareEntity. shareUrl then downloads the thumbnail on
            // the thread that delivered this event.
            WXShareEntity wxShareEntity = (WXShareEntity) eventBusMsg.getObject();
            shareUrl(wxShareEntity.title, wxShareEntity.descreption, wxShareEntity.url, wxShareEntity.imageUrl);
        } else if ("GONGDAN_IMAGE_OR_VIDEO_ACTION".equals(eventBusMsg.getTypeStr())) {
            // 工单
            currentPickImageOrVideo = eventBusMsg.getSign();
            int type = currentPickImageOrVideo;
            if (type == 100) {
                selectPictureUtils.deletePicture((int) eventBusMsg.getSignLong(), eventBusMsg.getMsgInfo());
            } else if (type == 200) {
                selectPictureUtils.deleteVideo((int) eventBusMsg.getSignLong(), eventBusMsg.getMsgInfo());
            } else if (type == 300) {
                selectPictureUtils.clearData(eventBusMsg.getMsgInfo());
            } else {
                selectPictureUtils.takePicture(this, type, (int) eventBusMsg.getSignLong(), eventBusMsg.getMsgInfo());
            }

            Log.e("cjw", "EventBusConstant.GONGDAN_IMAGE_OR_VIDEO_ACTION  currentPickImageOrVideo == " + currentPickImageOrVideo);

        } else if ("GONGDAN_VIDEO_RETURN".equals(eventBusMsg.getTypeStr())) {

            // Completion of a compressed video runs 50 ms after the event arrives, on the
            // main-thread handler.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoCallBackAction(eventBusMsg);
                }
            }, 50);
        } else if ("PHONE_CALL".equals(eventBusMsg.getTypeStr())) {
            // 拨打电话
            String phone = eventBusMsg.getMsgInfo();
            if (!TextUtils.isEmpty(phone) && !phone.contains("*")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) return;
            // A cancelled pick or a missing intent answers null; otherwise it answers the picked
            // item's Uri.
            Uri result = data == null || resultCode != RESULT_OK ? null
                    : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCOD_ADNROID5) {
            if (null == mUploadMessageForAndroid5) return;
            // On cancel the Uri[] callback gets an empty array rather than null.
            Uri result = data == null || resultCode != RESULT_OK ? null
                    : data.getData();
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(
                        new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (requestCode == FILECHOOSER_RESULTCOD_CAMERA_ADNROID5) {
            if (null == mUploadMessageForAndroid5) return;
            // The camera paths rebuild the Uri from tempFile set in openCamera. When the camera is
            // cancelled they return early and leave the callback pending.
            Uri result = resultCode == RESULT_OK ? Uri.fromFile(tempFile) : null;
            if (result == null) return;
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(
                        new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (requestCode == FILECHOOSER_RESULTCOD_CAMERA) {
            if (null == mUploadMessage) return;
            Uri result = resultCode == RESULT_OK ? Uri.fromFile(tempFile) : null;
            if (result == null) return;
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (null == mUploadMessageForAndroid5) return;
            // Cancelling the selector answers null and drops the callback.
            if (resultCode != RESULT_OK) {
                if (mUploadMessageForAndroid5 != null) {
                    mUploadMessageForAndroid5.onReceiveValue(null);
                    mUploadMessageForAndroid5 = null;
                }
            } else if (selectList == null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                mUploadMessageForAndroid5 = null;
            } else {
                Uri[] resultUris = new Uri[selectList.size()];

                // The first item's type decides for the whole list: images return their compressed
                // paths and anything else its original path. For example, three images return
                // three compressed Uris.
                int pictureType = -1;
                if (selectList.size() != 0) {
                    pictureType = selectList.get(0).getMimeType();
                }
                for (int i = 0; i < resultUris.length; i++) {
                    LocalMedia media = selectList.get(i);
                    if (pictureType == PictureConfig.TYPE_IMAGE) {
                        resultUris[i] = Uri.parse(media.getCompressPath());
                    } else {
                        resultUris[i] = Uri.parse(media.getPath());
                    }
                }
                if (pictureType == PictureConfig.TYPE_IMAGE) {
                    // 1.缓存数据区域
                    ArrayList<LocalMedia> cacheSelectUris = selectPictureUtils.getCurrentSelectEntity().selectPicList;
                    cacheSelectUris.clear();
                    cacheSelectUris.addAll(selectList);

                    // 返回成功
                    mUploadMessageForAndroid5.onReceiveValue(resultUris);
                    mUploadMessageForAndroid5 = null;
                }

                // For a video the callback is not answered here. comPressVideo posts
                // GONGDAN_VIDEO_RETURN and videoCallBackAction answers it once compression ends,
                // whether it succeeds or fails.
                if (pictureType == PictureConfig.TYPE_VIDEO) {
                    comPressVideo(resultUris[0].getPath());
                }
            }
        }
    }

    private SelectPictureUtils selectPictureUtils;

    /**
     * Answers the pending callback with the video Uri from the event, chosen by
     * current_result_code, which the chooser methods set to 1001 or 1002. A non-null Uri is then
     * recorded in the current select entity as video data, with the same path as both compressed
     * and original path.
     */
    private void videoCallBackAction(final EventBusEntity eventBusMsg) {
        Uri result = (Uri) eventBusMsg.getObject();
        Log.d("SelectPicture", "视频回调处理：Uri = " + result + "  callBack:mUploadMessage = " + mUploadMessage
                + "  mUploadMessageForAndroid5 = " + mUploadMessageForAndroid5);
        if (current_result_code == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) return;
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (current_result_code == FILECHOOSER_RESULTCOD_ADNROID5) {
            if (null == mUploadMessageForAndroid5) return;
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(
                        new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (current_result_code == FILECHOOSER_RESULTCOD_CAMERA_ADNROID5) {
            if (null == mUploadMessageForAndroid5) return;
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(
                        new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (current_result_code == FILECHOOSER_RESULTCOD_CAMERA) {
            if (null == mUploadMessage) return;
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
        if (result != null) {
            Log.d("SelectPicture", "视频上传完成：Uri = " + result.getPath());
            LocalMedia media = new LocalMedia();
            media.setCompressPath(result.getPath());
            media.setPath(result.getPath());
            media.setMimeType(PictureConfig.TYPE_VIDEO);
            selectPictureUtils.getCurrentSelectEntity().addVideoData(media);
        }
    }

    PictureDialog dialog;

    /**
     * Shows a progress dialog and names the output "video_<millis>", so millis 123 gives
     * video_123.mp4 under ShowCameraActivity.PATH. It loads the compressor binary, builds the
     * command from the source path, folder and name, and runs it. The dialog is dismissed only by
     * the execCommand listener.
     */
    private void comPressVideo(String path) {
        dialog = new PictureDialog(VideoListActivity.this);
        dialog.show();
        fileName = "video_" + System.currentTimeMillis();
        outputVideoPath = ShowCameraActivity.PATH + File.separator + fileName + ".mp4";
        mCompressor = new Compressor(this);
        mCompressor.loadBinary(new InitListener() {
            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onLoadFail(String reason) {

            }
        });

        // startCompress gets the folder and base name, while execCommand gets the full .mp4 path
        // built above for deleting and reporting.
        String cmd = mCompressor.startCompress(path, ShowCameraActivity.PATH, fileName);
        execCommand(cmd, path, outputVideoPath);
    }


    /**
     * On success posts GONGDAN_VIDEO_RETURN with the compressed file's Uri. On failure posts the
     * source path instead, so the page still receives the uncompressed video. The progress dialog
     * is dismissed in both cases.
     */
    private void execCommand(final String cmd,String videoFromFile,String videoToFile) {
        final String outputVideoPath = videoToFile;
        // 每次执行需要先删除原有的文件
        File file = new File(outputVideoPath);
        if (file.exists()) {
            file.delete();
        }
        mCompressor.execCommand(cmd, new CompressListener() {
            @Override
            public void onExecSuccess(String message) {
                VideoListActivity.this.dialog.dismiss();
                Uri uri = Uri.parse(outputVideoPath);
                EventBusEntity entity = new EventBusEntity("GONGDAN_VIDEO_RETURN", uri);
                EventBus.getDefault().post(entity);
            }

            @Override
            public void onExecFail(String reason) {
                VideoListActivity.this.dialog.dismiss();
                // 如果压缩失败默认返回原来的路径
                Uri uri = Uri.parse(videoFromFile);
                EventBusEntity entity = new EventBusEntity("GONGDAN_VIDEO_RETURN", uri);
                EventBus.getDefault().post(entity);
            }

            @Override
            public void onExecProgress(String message) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_videolist;
    }

    private VideoListPresenter videoListPresenter;

    @Override
    protected VideoListPresenter initPresenter() {
        return videoListPresenter = new VideoListPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        return videoListViewHolder = new VideoListViewHolder(contentView);
    }


    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.mHeadTitleBuilder = headTitleBuilder;
        if (!TextUtils.isEmpty(titleContent)) {
            mHeadTitleBuilder.setLeftText("返回").setMidtText(titleContent);
        }

        if (pageSign == 10) {
            mHeadTitleBuilder.setLeftText("关闭");
        }
        mHeadTitleBuilder.setLeftTextViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isToMainActivity) {
                    toMain();
                } else {
                    handleBackAction();
                }
            }
        });
        mHeadTitleBuilder.setBackImageViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackAction();
            }
        });
    }
    /**
     * Builds a plain text message and sends it to the WeChat chat scene with a "text"-prefixed
     * transaction id.
     */
    private void shareText() {
        WXTextObject textObj = new WXTextObject();
        textObj.text = "test";
        //用 WXTextObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = "test";
        //构造一个 Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text"); //transaction 字段用于唯一标识一个请求
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用 api 接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * Sends a web-page card with the given title, description and URL to the WeChat chat scene. A
     * thumbnail is attached only when imageUrl is non-empty and the download decodes. The download
     * runs on the calling thread.
     */
    private void shareUrl(String title, String descreption, String url, String imageUrl) {
        Log.d(TAG, "shareUrl()");
        WXWebpageObject webpage = new WXWebpageObject();
        // The empty values set here are replaced by the arguments a few lines below.
        webpage.webpageUrl = "";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "";
        msg.description = "";
        webpage.webpageUrl = url;
        msg.title = title;
        msg.description = descreption;
        if (!TextUtils.isEmpty(imageUrl)) {
            Bitmap bitmap = getInternetBitmap(imageUrl);
            if (bitmap != null) {
                msg.thumbData = bmpToByteArray(bitmap, true);
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage"); //transaction 字段用于唯一标识一个请求
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用 api 接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * 获取网络图片
     *
     * @param src 图片地址
     * @return bitmap
     */
    private Bitmap getInternetBitmap(String src) {
        // Downloads and decodes the image, then scales each axis separately to exactly 200 x 200
        // pixels, so the aspect ratio is not kept. For example, 800 x 400 gives factors 0.25 and
        // 0.5. An IOException or an undecodable stream returns null.
        try {
            //创建一个url对象
            URL url = new URL(src);
            //打开url连接
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            //设置输入流
            conn.setDoInput(true);
            //使用网络连接
            conn.connect();
            //得到网络返回的输入流
            InputStream is = conn.getInputStream();
            //将输入流解码为bitmap
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            if (bitmap == null) {
                return null;
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            int newWidth = 200;
            int newHeight = 200;

            // 计算缩放比例
            float scaleWidth = ((float) newWidth) / w;
            float scaleHeight = ((float) newHeight) / h;
            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // 得到新的图片
            Bitmap newmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
            //返回bitmap对象
            return newmap;
        } catch (IOException e) {
        }
        return null;
    }


    /**
     * bitmap转为PNG字节数组
     */

    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        // Encodes the bitmap as PNG; PNG is lossless, so the quality value 100 has no effect on
        // the bytes.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, so "webpage" at 123 ms gives
        // "webpage123". A null type gives the time alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    @Override
    public void onBackPressed() {
        if (isToMainActivity) {
            toMain();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Re-checks the flag, then starts HomeActivity without extras and closes this screen.
     */
    private void toMain() {
        if (isToMainActivity) {
            startActivityWithOutExtras(HomeActivity.class);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoListViewHolder.webView != null) {
            videoListViewHolder.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            videoListViewHolder.webView.clearHistory();
            try {
                clearWebViewCache();
            } catch (Exception e) {
            }
            ((ViewGroup) videoListViewHolder.webView.getParent()).removeView(videoListViewHolder.webView);
            videoListViewHolder.webView.destroy();
            videoListViewHolder.webView = null;
        }

        try {
            if (isOpenNetReceive) {
                unregisterReceiver(netWorkStateReceiver);
            }
            deleteFile(ShowCameraActivity.PATH);
            PictureFileUtils.deleteCacheDirFile(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (pageSign == 10 && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            if ((videoListViewHolder.webView.canGoBack()) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                videoListViewHolder.webView.goBack();
                setHeadlayoutBg(false);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (this.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            if (videoListViewHolder.webView.canGoBack()) {
                setHeadlayoutBg(true);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (videoListViewHolder.webView.canGoBack()) {
                setHeadlayoutBg(false);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        super.onConfigurationChanged(newConfig);
    }


    /**
     * 设置横竖屏标题栏是否显示
     */
    private void setHeadlayoutBg(Boolean isLandscape) {
        if (isLandscape) {
            mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
            videoListViewHolder.backVideoIv.setVisibility(View.VISIBLE);
        } else {
            if (pageSign == 20 || pageSign == 19 || pageSign == 10 || !showTitle) {
                mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
            } else {
                mHeadTitleBuilder.getRootView().setVisibility(View.VISIBLE);
            }

            videoListViewHolder.backVideoIv.setVisibility(View.GONE);
        }
    }

    /**
     * 处理返回事件
     */
    private void handleBackAction() {
        if (pageSign == 10) {
            finish();
        } else {
            if (videoListViewHolder.webView.canGoBack()) {
                videoListViewHolder.webView.goBack();
                setHeadlayoutBg(false);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                finish();
            }
        }
    }

    /**
     * Skips an empty URL, and ignores empty titles so the header keeps its previous text. The
     * listener's update is posted to the UI thread because the header may only change there.
     */
    public void isContaiUrlTitle(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }

        WebUrlTitleUtile.getWebTitle(s, new WebUrlTitleUtile.WebUrlTitleUtileListener() {
            @Override
            public void getTitle(String title) {
                if (TextUtils.isEmpty(title)) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mHeadTitleBuilder.setMidtText(title);
                    }
                });
            }
        });
    }


    /**
     * 选择图片显示
     */
    private CustomPopWindow customPopWindow;

    /**
     * Hides the second button and labels the first for video capture when currentPickImageOrVideo
     * is 2, or for a photo otherwise. It shows the popup at the bottom, then wires the clicks.
     */
    private void showPicSelect() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_select_head_icon, null, false);
        ((Button) view.findViewById(R.id.popwindow_2_btn)).setVisibility(View.GONE);
        Button popwindow_1_btn = (Button) view.findViewById(R.id.popwindow_1_btn);
        if (currentPickImageOrVideo == 2) {
            popwindow_1_btn.setText("录像上传");
        } else {
            popwindow_1_btn.setText("拍照上传");
        }

        ((Button) view.findViewById(R.id.popwindow_3_btn)).setText("从相册中选择");
        // 创建PopupWindow
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(VideoListActivity.this)
                .setView(view)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .setOutsideTouchable(true)//点击外面popwindow消失
                .create();
        customPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10000);
        handlePopWindow(view);
    }

    /**
     * Each click first dismisses the popup. The first button and the third reach the camera and
     * album through the presenter; cancel answers the pending callback empty.
     */
    private void handlePopWindow(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.popwindow_1_btn:
                        videoListPresenter.iconFromCamera();
                        break;
                    case R.id.popwindow_3_btn:
                        videoListPresenter.iconFromPhoto();
                        break;
                    case R.id.btn_camera_pop_cancel:
                        clickCancelBtn();
                        break;
                }
            }
        };

        contentView.findViewById(R.id.popwindow_1_btn).setOnClickListener(listener);
        contentView.findViewById(R.id.popwindow_3_btn).setOnClickListener(listener);
        contentView.findViewById(R.id.btn_camera_pop_cancel).setOnClickListener(listener);
    }

    // 相机
    private File tempFile;

    @Override
    public void openCamera() {
        if (currentPickImageOrVideo == 2) {
            tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".flv");
        } else {
            tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        }
        // 启动相机程序
        Intent intent = new Intent();
        if (currentPickImageOrVideo == 2) {
            intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        // 区分Android7.0
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri photoUri = FileProvider.getUriForFile(VideoListActivity.this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, current_result_code_camera);
    }

    @Override
    public void openPhotoAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent wrapperIntent = Intent.createChooser(intent, "请选择图片");
        startActivityForResult(wrapperIntent, current_result_code);
    }


    /**
     * Answers whichever callback is pending with no file, null for the single-Uri form or an empty
     * array for Uri[], so the WebView's file input is released. The fields are left set.
     */
    public void clickCancelBtn() {
        if (null != mUploadMessage) {
            mUploadMessage.onReceiveValue(null);
        } else if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
        }
    }

    /**
     * 使用递归来删除，这样处理方便一些。
     */
    private void deleteFile(File file) {
        /*判断是否为目录：*/
        if (file.isDirectory()) {
            File files[] = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
            file.delete();
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
    }


    /**
     * Runs on the worker thread started from the long-press dialog. A known content length is used
     * as the buffer size, so 50000 bytes give a 50000-byte buffer, and -1 gives the default size.
     * A decoded bitmap is saved to the gallery once the write-storage permission is granted. Any
     * exception ends in the failure toast.
     */
    public void url2bitmap(String imgUrl) {
        try {
            URL url = new URL(imgUrl);
            URLConnection con = url.openConnection();
            int contentLength = ((HttpURLConnection) con).getContentLength();
            con.connect();
            InputStream is = con.getInputStream();
            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bis = contentLength > 0 ? new BufferedInputStream(is, contentLength) : new BufferedInputStream(is);
            final Bitmap bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
            if (bm != null) {
                PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .doOnProhibited(new PermissionProhibitedListener() {
                            @Override
                            public void onProhibited(String permission) {
                                ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                            }
                        })
                        .perform(this, new RequestPermissionCallback() {
                            @Override
                            public void onGranted() {
                                BaseFragment.SaveImageToGalleryListenerImp listener = new BaseFragment.SaveImageToGalleryListenerImp(new BaseFragment.SaveImageToGalleryListenerImpListener() {
                                    @Override
                                    public void success() {
                                        // The save listener's results are posted to the UI thread,
                                        // since a toast needs a thread with a looper.
                                        VideoListActivity.this.runOnUiThread(new Runnable() {
                                            public void run() {
                                                Toast.makeText(VideoListActivity.this, "保存图片成功",
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }

                                    @Override
                                    public void failure() {
                                        VideoListActivity.this.runOnUiThread(new Runnable() {
                                            public void run() {
                                                Toast.makeText(VideoListActivity.this, "保存图片失败",
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                                ShotRecyclerViewUtils.saveImageToGallery(VideoListActivity.this, bm, listener);
                            }

                            @Override
                            public void onDenied() {
                                ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                            }
                        });
            }
        } catch (Exception e) {
            VideoListActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(VideoListActivity.this, "保存图片失败",
                            Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }


    /**
     * Folder name appended to the app's files directory to find the WebView app-cache folder that
     * clearWebViewCache deletes.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    /**
     * Set by the long-press dialog just before the download thread starts, and read only by that
     * thread.
     */
    private String picUrl;


    /**
     * Deletes the two WebView cache databases by name; the call is simply false when one does not
     * exist. It then removes the files-dir "webcache" folder and the cache-dir "webviewCache"
     * folder, each recursively and only when present.
     */
    public void clearWebViewCache() {
        //清理Webview缓存数据库
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //WebView 缓存文件
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);
        Log.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        Log.e(TAG, "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());
        //删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }
        //删除webview 缓存 缓存目录
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }
}
