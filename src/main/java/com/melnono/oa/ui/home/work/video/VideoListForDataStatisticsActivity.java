/*
 * Hosts a web page in a Tencent X5 WebView, and a `pageSign` extra (-1 when absent; 10, 19, 20 and
 * 30 have special cases) decides how the header, the errors and the page scripts are handled. Page
 * events come in through the `WebViewClient` and `WebChromeClient`. Native requests come as
 * EventBus messages, routed by their type string in `handleEventBus`. A page's file upload stores
 * the WebView's `ValueCallback` in `mUploadMessage` or `mUploadMessageForAndroid5`. The selected
 * file comes back later, either through `onActivityResult` or, for compressed videos, through a
 * delayed "GONGDAN_VIDEO_RETURN" message that `videoCallBackAction` delivers. Long-pressed images
 * are downloaded on a worker thread and saved to the gallery once storage permission is granted.
 */
package com.melnono.oa.ui.home.work.video;

import android.Manifest;
import android.content.ActivityNotFoundException;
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
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.MaterialAttachmentEntity;
import com.melnono.oa.manage.entity.entity.WXShareEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.AttachmentDetailActivity;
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
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述  -- 视频列表webview页
 * 以pageSign 区分不同页面并进行对应处理
 */

public class VideoListForDataStatisticsActivity extends BaseActivity<IVideoListContract.IVideoListView, VideoListPresenter>
        implements IVideoListContract.IVideoListView {


    /**
     * Log tag taken from the simple class name.
     */
    private static final String TAG = VideoListForDataStatisticsActivity.class.getSimpleName();
    /**
     * True whenever the current configuration is not portrait. It is refreshed in `initControl`
     * and `onConfigurationChanged`, and read when a video URL message arrives so the video can
     * open full screen.
     */
    private boolean isLandscape = false;
    /**
     * Assigned in `initViewBean`; holds the WebView, title bar, network-error layout and floating
     * back icon. Its `webView` is set to null in `onDestroy`, which is why some callbacks check
     * it.
     */
    private VideoListViewHolder videoListViewHolder;
    private JavaScriptinterface javaScriptinterface;
    /**
     * Start URL from the "url" extra. Its host decides which links stay in the WebView, and its
     * scheme, host and port decide which pages receive the token.
     */
    private String urlPath;
    /**
     * Cleared in `onCreate` and set once any load error is reported.
     */
    private boolean mIsWebViewError = false;
    /**
     * Selects per-page behaviour. 10, 19 and 20 hide the header and skip orientation handling. 19
     * also gets the upload-capable chrome client. 10 and 19 receive the token. 30 takes its title
     * from the loaded page.
     */
    private int pageSign = -1;
    private NetWorkStateReceiver netWorkStateReceiver;
    /**
     * Guards registration of `netWorkStateReceiver`, so it is registered at most once and
     * unregistered in `onDestroy` only if it was registered.
     */
    private volatile boolean isOpenNetReceive = false;
    private VideoListPresenter videoListPresenter;
    /**
     * From the "isObtainTitle" extra. When true, each finished page URL is handed to
     * `WebUrlTitleUtile` to look up a title for the header.
     */
    private boolean isObtainTitle = false;
    private String titleContent;
    /**
     * Created on the main thread in `onCreate`, so runnables posted to it run on the UI thread
     * whatever thread posted them.
     */
    private Handler mHandler;

    /**
     * Created and registered at the end of `initControl`; used by `shareUrl` and `shareText` to
     * send messages.
     */
    private IWXAPI api;
    /**
     * 视频回调处理逻辑
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Upload callback for the `onShowFileChooser` path, which expects an array of URIs. An empty
     * array answers a cancelled pick.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Request code for album picks and the selector inside `videoCallBackAction`. Set to 1001 by
     * the `openFileChooser` overloads or 1002 by `onShowFileChooser`.
     */
    private int current_result_code = 0;
    /**
     * Request code `openCamera` uses; paired with `current_result_code` as 1004 or 1005.
     */
    private int current_result_code_camera = 0;
    /**
     * The four request codes that `onActivityResult` branches on: 1001 and 1004 answer
     * `mUploadMessage`, while 1002 and 1005 answer `mUploadMessageForAndroid5`.
     */
    public static final int FILECHOOSER_RESULTCODE = 1001;
    public static final int FILECHOOSER_RESULTCOD_ADNROID5 = 1002;
    public static final int FILECHOOSER_RESULTCOD_CAMERA = 1004;
    public static final int FILECHOOSER_RESULTCOD_CAMERA_ADNROID5 = 1005;
    /**
     * Sign from the last "GONGDAN_IMAGE_OR_VIDEO_ACTION" message. 100, 200 and 300 delete a
     * picture, delete a video or clear the selection. 2 makes `openCamera` and `showPicSelect`
     * work with video instead of photos.
     */
    private int currentPickImageOrVideo = 1;
    /**
     * 选择图片
     */
    private SelectPictureUtils selectPictureUtils;
    /**
     * Output file of the last camera capture. The camera branches of `onActivityResult` return it
     * as a file URI.
     */
    private File tempFile;

    /**
     * The intent extras are read, and `isSetOrientation` is cleared for pages 10, 19 and 20,
     * before `super.onCreate`, so they are in place while the base class sets up the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        urlPath = getIntent().getStringExtra("url");
        titleContent = getIntent().getStringExtra("title");
        pageSign = getIntent().getIntExtra("pageSign", -1);
        isObtainTitle = getIntent().getBooleanExtra("isObtainTitle", false);
        mHandler = new Handler();
        mIsWebViewError = false;
        // These three pages opt out of the base class's orientation handling.
        if (pageSign == 19 || pageSign == 10 || pageSign == 20) {
            isSetOrientation = false;//处理某些界面不让横屏
        }
        super.onCreate(savedInstanceState);
        netWorkStateReceiver = new NetWorkStateReceiver();
        selectPictureUtils = new SelectPictureUtils();
        // Runs after `super.onCreate` because it uses `videoListViewHolder` and
        // `mHeadTitleBuilder`, which `initViewBean` and `setHeadTitle` assign.
        initControl();
    }

    /**
     * Sets up the WebView: JS bridge, start URL, clients, long-press saving, settings, download
     * handling and the back icon. It then records the orientation and registers the messaging API.
     */
    private void initControl() {
        if (pageSign == 19 || pageSign == 10 || pageSign == 20) {
            mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
        }
        // The bridge is bound to this WebView and exposed to page scripts under the name "htoa"
        // further down.
        javaScriptinterface = new JavaScriptinterface(this, videoListViewHolder.webView);
        videoListViewHolder.webView.loadUrl(urlPath);
        // Only page 19 gets a chrome client that answers file inputs; other pages keep the
        // WebView's default chrome handling.
        if (pageSign == 19) {
            videoListViewHolder.webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                    // The alert is confirmed at once with no dialog shown, and returning true
                    // tells the WebView the alert was handled.
                    jsResult.confirm();
                    return true;
                }

                // 5.0以前代用方法
                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                    // Each of the three `openFileChooser` overloads stores the single-URI callback
                    // and selects 1001/1004. This way `openPhotoAlbum`, `openCamera` and
                    // `onActivityResult` later use the single-URI branches.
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

                @Override
                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                    Log.e("cjw", "openFileChooser 333 acceptType = " + acceptType + " , capture == " + capture);
                    openFileChooserImpl(uploadMsg);
                    current_result_code = FILECHOOSER_RESULTCODE;
                    current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA;
                }

                // Stores the array callback and selects 1002/1005, then launches the chooser
                // intent the WebView built. If no app can handle it, a toast is shown and false is
                // returned, so the WebView treats the request as unhandled.
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                 WebChromeClient.FileChooserParams fileChooserParams) {
                    Log.e("cjw", "openFileChooser 444 acceptType = " + fileChooserParams.getFilenameHint());
                    onenFileChooseImpleForAndroid(filePathCallback);
                    current_result_code = FILECHOOSER_RESULTCOD_ADNROID5;
                    current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA_ADNROID5;
                    Intent intent = fileChooserParams.createIntent();
                    try {
                        startActivityForResult(intent, FILECHOOSER_RESULTCOD_ADNROID5);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                        return false;
                    }
                    return true;
                }
            });
        }
        videoListViewHolder.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Each finished URL, including in-page navigations, triggers a title lookup when
                // the "isObtainTitle" extra was set.
                if (isObtainTitle) {
                    isContaiUrlTitle(url);
                }
                if (pageSign == 10 || pageSign == 19) {
                    // Builds a script call with the session token quoted as its argument, e.g.
                    // token abc becomes setToken("abc").
                    String funs = "setToken(\"" + BeanManager.getInstance().getToken() + "\")";//跳入视频列表传token
                    try {
                        // The WebView may already be destroyed when a late callback arrives, so
                        // nothing is done then.
                        if (videoListViewHolder == null || videoListViewHolder.webView == null) return;
                        // The token goes only to pages whose scheme, host and port match the start
                        // URL. Other pages just get the title bar and error layout hidden.
                        if (!isSameOriginAsStartUrl(url)) {
                            videoListViewHolder.mTitleBar.setVisibility(View.GONE);
                            videoListViewHolder.mNetErrorLl.setVisibility(View.GONE);
                            return;
                        }
                        // `evaluateJavascript` exists from API 19; older devices run the same call
                        // through a "javascript:" URL.
                        if (Build.VERSION.SDK_INT >= 19) {
                            videoListViewHolder.webView.evaluateJavascript(funs, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    if (!TextUtils.isEmpty(value)) {
                                        Log.i("oa", "responseJson ==" + value);
                                    }
                                }
                            });
                        } else {
                            videoListViewHolder.webView.loadUrl("javascript:" + funs);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached after a same-origin injection or after an exception in the try
                    // block. Both pages hide their native chrome once loading finishes.
                    videoListViewHolder.mTitleBar.setVisibility(View.GONE);
                    videoListViewHolder.mNetErrorLl.setVisibility(View.GONE);
                } else if (pageSign == 20) {
                    videoListViewHolder.mTitleBar.setVisibility(View.GONE);
                } else if (pageSign == 30) {
                    // Page 30 uses the document title as the header title, with "返回" as the back
                    // label.
                    titleContent = webView.getTitle();
                    mHeadTitleBuilder.setLeftText("返回").setMidtText(titleContent);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // On page 20 the toast text is the error code followed directly by the
                // description. The title bar is shown so the user has a way back.
                mIsWebViewError = true;
                if (pageSign == 20) {
                    ToastAlert.showShort(errorCode + description);
                    videoListViewHolder.mTitleBar.setVisibility(View.VISIBLE);
                } else if (pageSign == 10) {
                    // Page 10 reveals the error layout and title bar 700 ms later, queued on the
                    // WebView's own message queue.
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

            /**
             * X5内核检测到白屏时回调
             * @param url 页面地址
             * @param blankScreenType 白屏类型
             */
            @Override
            public void onDetectedBlankScreen(String url, int blankScreenType) {
                // A detected blank screen gets the same treatment as a load error, but page 10
                // shows only the error layout.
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
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link leaves the WebView when its host differs, ignoring case, from the start
                // URL's host, or when it has no host (e.g. "tel:" links). It is then offered to
                // other apps through `ACTION_VIEW`. If `urlPath` itself has no host, every link
                // goes out. If no app can open it, the link is dropped.
                String host = Uri.parse(url).getHost();
                if (host == null || !host.equalsIgnoreCase(Uri.parse(urlPath).getHost())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // 当点击链接时,希望覆盖而不是打开新窗口
                view.loadUrl(url);
                //返回false
                return false;
            }
        });
        videoListViewHolder.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press is consumed only on an image or an image inside a link. Other
                // targets return false so the WebView's default handling still runs.
                final WebView.HitTestResult hitTestResult = videoListViewHolder.webView.getHitTestResult();
                if (hitTestResult == null) {
                    return false;
                }
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    //dialog提示
                    AlertDialogUtils.showAlertTwoBTDialog(VideoListForDataStatisticsActivity.this, "保存图片到本地?", new AlertDialogUtils.AlerDialogListener() {
                        @Override
                        public void pressCommit() {
                            // The image URL is kept in `picUrl` and downloaded on a new thread,
                            // since Android forbids network I/O on the main thread.
                            picUrl = hitTestResult.getExtra();
                            //拿到图片链接 去保存图片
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
                    return true;
                }
                return false;
            }
        });
        // DOM storage and JavaScript are turned on, and the bridge object becomes reachable from
        // page scripts as "htoa".
        videoListViewHolder.webView.getSettings().setDomStorageEnabled(true);
        videoListViewHolder.webView.addJavascriptInterface(javaScriptinterface, "htoa");
        WebSettings webSettings = videoListViewHolder.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // History, form data and cache are wiped on every open. Together with `LOAD_NO_CACHE` and
        // the app cache being off, this makes each page load fetch fresh content.
        videoListViewHolder.webView.clearHistory();
        videoListViewHolder.webView.clearFormData();
        videoListViewHolder.webView.clearCache(true);
        // Above API 21, compatibility mode lets a secure page load some insecure sub-resources
        // instead of blocking them all.
        if (Build.VERSION.SDK_INT > 21) {
            // 兼容模式加载混合内容
            videoListViewHolder.webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不加载缓存内容
        // From API 16, plugins and access to file URLs (including from file-origin pages) are
        // allowed.
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAllowFileAccess(true);
        }
        //添加webview对应的下载监听，跳出内置浏览器
        videoListViewHolder.webView.setDownloadListener(new DownloadListener() {
            // Downloads are not handled in the WebView; the URL is handed to whatever app answers
            // a browsable `ACTION_VIEW` intent.
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                //处理下载事件
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                VideoListForDataStatisticsActivity.this.startActivity(intent);
            }
        });
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webSettings.setSupportZoom(true);//支持缩放
        // 设置出现缩放工具  
        webSettings.setBuiltInZoomControls(true);
        // The floating back icon appears only in full-screen video mode. It steps back through
        // WebView history and restores the header and window, or closes the activity when there is
        // no history.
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
        //获取当前屏幕方向
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Starting orientation, so a video opened by message knows whether to go full screen
            // right away.
            isLandscape = false;
        } else {
            isLandscape = true;
        }

        //微信api初始化
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        // Registers the app with the messaging client under the same app id used to create the API
        // object.
        api.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    private boolean isSameOriginAsStartUrl(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(urlPath)) return false;
        Uri start = Uri.parse(urlPath);
        Uri current = Uri.parse(url);
        return start.getScheme() != null
                && start.getScheme().equalsIgnoreCase(current.getScheme())
                && start.getHost() != null
                && start.getHost().equalsIgnoreCase(current.getHost())
                && start.getPort() == current.getPort();
    }

    //初始化值
    public void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        // Only stores the callback; the chooser UI is opened separately, and the callback is
        // answered later by `onActivityResult`, `videoCallBackAction` or `clickCancelBtn`.
        mUploadMessage = uploadMsg;
        Log.d("SelectPicture", "初始化赋值：uploadMsg = " + uploadMsg);
    }

    public void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> uploadMsg) {
        // Same as `openFileChooserImpl`, for the array-based callback.
        mUploadMessageForAndroid5 = uploadMsg;
        Log.d("SelectPicture", "初始化赋值：mUploadMessageForAndroid5 = " + mUploadMessageForAndroid5);
    }

    /**
     * Dispatches on the message type string. Types it does not know are ignored. Some branches
     * post work to the UI thread because the message may come from a JS bridge thread.
     */
    @Override
    protected void handleEventBus(final EventBusEntity eventBusMsg) {
        if ("VIDEO_LIST_PALY_VIDEO_MSG".equals(eventBusMsg.getTypeStr())) {
            if (videoListViewHolder.webView != null) {
                // The video URL is loaded through the WebView's queue. In landscape, the header is
                // swapped for the floating back icon and the window goes full screen.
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
            // The mobile-data warning appears only when the WebView has history, that is, after
            // moving on from the start page. The dialog takes 64% of screen width and 18% of
            // height.
            if (videoListViewHolder.webView.canGoBack()) {
                //非wifi环境播放提示
                new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.alert_dialog_dialog)
                        .setScreenWidthAspect(this, 0.64f)
                        .setScreenHeightAspect(this, 0.18f)
                        .setGravity(Gravity.CENTER)
                        .setTag("DialogTest")
                        .setDimAmount(0.6f)
                        .setCancelableOutside(true)
                        .setCancelable(true)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                            }
                        })
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                TextView titleTv = viewHolder.getView(R.id.tv_title);
                                titleTv.setText("当前非wifi环境，将使用移动流量播放，是否继续？");
                            }
                        })
                        .addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                switch (view.getId()) {
                                    // Cancel dismisses the dialog and, if possible, leaves the
                                    // playing page by going back and restoring the normal window.
                                    // Commit just dismisses and lets playback continue.
                                    case R.id.tv_cancel: {
                                        tDialog.dismiss();
                                        if (videoListViewHolder.webView.canGoBack()) {
                                            videoListViewHolder.webView.goBack();
                                            setHeadlayoutBg(false);
                                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                        }
                                    }
                                    break;
                                    case R.id.tv_commit: {
                                        tDialog.dismiss();
                                    }
                                    break;
                                }
                            }
                        })
                        .create()
                        .show();
            }
        } else if ("JS_EDIT_TITLE_ACTION".equals(eventBusMsg.getTypeStr())) {
            //拿到修改的webview的标题
            // A page sets its title from the JavaBridge thread, so the text is set on the UI thread.
            mHeadTitleBuilder.getMidTextView().post(new Runnable() {
                @Override
                public void run() {
                    // Runs the text change on the title view's queue so it happens on the UI
                    // thread.
                    mHeadTitleBuilder.getMidTextView().setText(eventBusMsg.getMsgInfo());
                }
            });
        } else if ("CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST".equals(eventBusMsg.getTypeStr())) {
            // Lets a page close this screen.
            finish();
        } else if ("CLICK_PLAYVIDEO_BTN".equals(eventBusMsg.getTypeStr())) {
            try {
                // The connectivity receiver starts only on the first play-button click. The flag
                // stops a second registration and tells `onDestroy` to unregister it. Registration
                // errors are only logged.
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
            // `shareUrl` downloads the thumbnail synchronously on the thread that delivered this
            // message.
            WXShareEntity wxShareEntity = (WXShareEntity) eventBusMsg.getObject();
            shareUrl(wxShareEntity.title, wxShareEntity.descreption, wxShareEntity.url, wxShareEntity.imageUrl);
        } else if ("GONGDAN_IMAGE_OR_VIDEO_ACTION".equals(eventBusMsg.getTypeStr())) {
            //图片
            currentPickImageOrVideo = eventBusMsg.getSign();
            // `getSignLong` carries an index into the selection and `getMsgInfo` a key. Any sign
            // other than 100, 200 or 300 starts a capture, with the sign as the capture type.
            if (currentPickImageOrVideo == 100) {
                selectPictureUtils.deletePicture((int) eventBusMsg.getSignLong(), eventBusMsg.getMsgInfo());
            } else if (currentPickImageOrVideo == 200) {
                selectPictureUtils.deleteVideo((int) eventBusMsg.getSignLong(), eventBusMsg.getMsgInfo());
            } else if (currentPickImageOrVideo == 300) {
                selectPictureUtils.clearData(eventBusMsg.getMsgInfo());
            } else {
                selectPictureUtils.takePicture(this, currentPickImageOrVideo, (int) eventBusMsg.getSignLong(), eventBusMsg.getMsgInfo());
            }
            Log.e("cjw", "EventBusConstant.GONGDAN_IMAGE_OR_VIDEO_ACTION  currentPickImageOrVideo == " + currentPickImageOrVideo);
        } else if ("GONGDAN_VIDEO_RETURN".equals(eventBusMsg.getTypeStr())) {
            //延时处理视频回调
            mHandler.postDelayed(new Runnable() {
                // The video result is handled 50 ms later on the main thread through `mHandler`,
                // whatever thread posted the message.
                @Override
                public void run() {
                    videoCallBackAction(eventBusMsg);
                }
            }, 50);

        } else if ("PHONE_CALL".equals(eventBusMsg.getTypeStr())) {
            String phoneNumber = eventBusMsg.getMsgInfo();
            // Empty numbers and masked ones containing '*' are ignored. `ACTION_DIAL` only opens
            // the dialer with the number filled in; it does not place the call.
            if (TextUtils.isEmpty(phoneNumber) || phoneNumber.contains("*")) {
                return;
            }
            // `FLAG_ACTIVITY_NEW_TASK` is set on the dial intent before it is started.
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if ("ATTACHMENTS_SHOW".equals(eventBusMsg.getTypeStr())) {
            MaterialAttachmentEntity materialAttachmentEntity = (MaterialAttachmentEntity) eventBusMsg.getObject();
            // A message without an attachment entity does nothing.
            if (materialAttachmentEntity == null) {
                return;
            }
            showAttachments(materialAttachmentEntity.title, materialAttachmentEntity.images, materialAttachmentEntity.files);
        } else if ("PDF_SHOW".equals(eventBusMsg.getTypeStr())) {
            //为自定义pdf文件提供显示方式
            Intent intent = new Intent(mContext, PdfViewActivity.class);
            // The PDF opens in a separate viewer activity with a fixed title.
            intent.putExtra("url", eventBusMsg.getMsgInfo());
            intent.putExtra("title", "pdf文件");
            mContext.startActivity(intent);
        }
    }

    /**
     * 查看素材详情
     */
    private void showAttachments(String title, List<String> picList, List<List<String>> materialAttachmentEntities) {
        // Converts picture URLs and [name, url] file pairs into `AttachmentDtos` and opens the
        // attachment detail screen with type 0. Null picture entries are skipped.
        List<AttachmentDtos> picBeans = new ArrayList<>();
        List<AttachmentDtos> fileBeans = new ArrayList<>();
        if (picList != null && picList.size() > 0) {
            for (String pict : picList) {
                if (pict != null) {
                    AttachmentDtos attachmentDtos = new AttachmentDtos();
                    attachmentDtos.type = "picture";
                    attachmentDtos.url = pict;
                    picBeans.add(attachmentDtos);
                }
            }
        }
        //文件
        if (materialAttachmentEntities != null && materialAttachmentEntities.size() > 0) {
            for (List<String> fileBean : materialAttachmentEntities) {
                // A file entry needs at least a name and a URL; shorter or null entries are
                // skipped, and items beyond the second are ignored.
                if (fileBean != null && fileBean.size() >= 2) {
                    AttachmentDtos attachmentDtos = new AttachmentDtos();
                    String name = fileBean.get(0);
                    // Only these extensions are kept, matched case-sensitively, so "report.pdf"
                    // becomes type "pdf" while "report.PDF" or "notes.txt" is dropped.
                    if (name.endsWith(".zip") || name.endsWith(".rar") || name.endsWith(".7z")) {
                        attachmentDtos.type = "archive";
                        fileBeans.add(attachmentDtos);
                    } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
                        attachmentDtos.type = "xls";
                        fileBeans.add(attachmentDtos);
                    } else if (name.endsWith(".doc") || name.endsWith(".docx")) {
                        attachmentDtos.type = "word";
                        fileBeans.add(attachmentDtos);
                    } else if (name.endsWith(".pdf")) {
                        attachmentDtos.type = "pdf";
                        fileBeans.add(attachmentDtos);
                    }
                    // Name and URL are set after the object was added; the list holds the same
                    // object, so the kept entries still carry them.
                    attachmentDtos.name = name;
                    attachmentDtos.url = fileBean.get(1);
                }
            }
        }
        // Both lists are passed as `Serializable` extras, even when empty.
        Intent intent = new Intent(this, AttachmentDetailActivity.class);
        intent.putExtra("picList", (Serializable) picBeans);
        intent.putExtra("fileList", (Serializable) fileBeans);
        intent.putExtra("type", 0);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Answers the pending upload callback according to which request finished, then clears it so
     * the next chooser starts fresh.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) return;
            // A cancelled or empty pick yields null, which the single-URI callback accepts as "no
            // file".
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCOD_ADNROID5) {
            if (null == mUploadMessageForAndroid5) return;
            // The array callback gets an empty array instead of null when nothing was picked.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (requestCode == FILECHOOSER_RESULTCOD_CAMERA_ADNROID5) {
            if (null == mUploadMessageForAndroid5) return;
            // On success the captured file is returned as a file URI. On cancel the method returns
            // early, leaving the callback stored and unanswered.
            Uri result = resultCode == RESULT_OK ? Uri.fromFile(tempFile) : null;
            if (null == result) return;
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (requestCode == FILECHOOSER_RESULTCOD_CAMERA) {
            if (null == mUploadMessage) return;
            // Same as the Android 5 camera branch, for the single-URI callback.
            Uri result = resultCode == RESULT_OK ? Uri.fromFile(tempFile) : null;
            if (null == result) return;
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Handles the picture selector's result, which only ever answers the array callback;
            // with no such callback the result is dropped.
            if (mUploadMessageForAndroid5 == null) {
                return;
            }
            // A cancelled selection answers with null, while a missing list answers with an empty
            // array.
            if (resultCode != RESULT_OK) {
                mUploadMessageForAndroid5.onReceiveValue(null);
                mUploadMessageForAndroid5 = null;
                return;
            }
            if (selectList == null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                mUploadMessageForAndroid5 = null;
                return;
            }
            // An empty selection fills no URIs and answers nothing, leaving the callback pending.
            int size = selectList.size();
            Uri[] uris = new Uri[size];
            if (selectList.size() != 0) {
                // The MIME type of the first item decides for the whole batch: images use their
                // compressed paths, anything else uses the original path.
                int mineType = selectList.get(0).getMimeType();
                for (int i = 0; i < size; i++) {
                    LocalMedia media = selectList.get(i);
                    if (mineType == PictureConfig.TYPE_IMAGE) {
                        uris[i] = Uri.parse(media.getCompressPath());
                    } else {
                        uris[i] = Uri.parse(media.getPath());
                    }
                }
                // For images the selection also replaces the current entity's picture list before
                // the URIs go back to the page.
                if (mineType == PictureConfig.TYPE_IMAGE) {
                    ArrayList<LocalMedia> localMedia = selectPictureUtils.getCurrentSelectEntity().selectPicList;
                    localMedia.clear();
                    localMedia.addAll(selectList);
                    mUploadMessageForAndroid5.onReceiveValue(uris);
                    mUploadMessageForAndroid5 = null;
                }
                // For a video only the first URI is compressed. The callback stays pending until
                // compression posts "GONGDAN_VIDEO_RETURN", which ends in `videoCallBackAction`.
                if (mineType == PictureConfig.TYPE_VIDEO) {
                    //视频的处理逻辑
                    comPressVideo(uris[0].getPath());
                }
            }
        }
    }

    /**
     * Delivers a video URI to whichever callback the last chooser entry selected through
     * `current_result_code`. A null URI becomes null for the single-URI callback and an empty
     * array for the array callback. Any delivered video is then recorded in the current selection.
     */
    private void videoCallBackAction(final EventBusEntity eventBusMsg) {
        Uri result = (Uri) eventBusMsg.getObject();
        Log.d("SelectPicture", "视频回调处理：Uri = " + result + "  callBack:mUploadMessage = " + mUploadMessage + "  mUploadMessageForAndroid5 = " + mUploadMessageForAndroid5);

        if (current_result_code == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) return;
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (current_result_code == FILECHOOSER_RESULTCOD_ADNROID5) {
            if (null == mUploadMessageForAndroid5) return;
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (current_result_code == FILECHOOSER_RESULTCOD_CAMERA_ADNROID5) {
            if (null == mUploadMessageForAndroid5) return;
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (current_result_code == FILECHOOSER_RESULTCOD_CAMERA) {
            if (null == mUploadMessage) return;
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
        // Runs even if no callback was pending, so a returned video is still recorded with the
        // same path as original and compressed copy.
        if (result != null) {
            Log.d("SelectPicture", "视频上传完成：Uri = " + result.getPath());
            LocalMedia localMedia = new LocalMedia();
            localMedia.setCompressPath(result.getPath());
            localMedia.setPath(result.getPath());
            localMedia.setMimeType(PictureConfig.TYPE_VIDEO);
            selectPictureUtils.getCurrentSelectEntity().addVideoData(localMedia);
        }
    }

    /**
     * Full path of the compressed video: `ShowCameraActivity.PATH`, a separator, `fileName`, then
     * ".mp4".
     */
    private String outputVideoPath;
    /**
     * Time-based base name, e.g. "video_123" when the clock reads 123 ms.
     */
    private String fileName = "";
    /**
     * Progress dialog shown while a video is compressed; dismissed on success or failure.
     */
    PictureDialog dialog;
    /**
     * Compressor created fresh for each video compression.
     */
    private Compressor mCompressor;

    /**
     * 压缩视频文件内的逻辑
     *
     * @param urlPath
     */
    private void comPressVideo(String urlPath) {
        // Shows progress, builds a fresh output name, loads the compressor binary, asks it for a
        // command from input path, output directory and base name, and runs that command.
        dialog = new PictureDialog(this);
        dialog.show();
        fileName = "video_" + System.currentTimeMillis();
        outputVideoPath = ShowCameraActivity.PATH + File.separator + fileName + ".mp4";
        mCompressor = new Compressor(this);
        // Both load callbacks are empty, so compression goes ahead whatever the load reports.
        mCompressor.loadBinary(new InitListener() {
            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onLoadFail(String reason) {
            }
        });
        String cmd = mCompressor.startCompress(urlPath, ShowCameraActivity.PATH, fileName);
        execCommand(cmd, urlPath, outputVideoPath);
    }

    /**
     * Deletes any file already at the output path, then runs the command. Success posts the
     * compressed file's path, failure posts the original input path; either way the page gets a
     * video.
     */
    private void execCommand(final String cmd, String urlPath, String outputVideoPath) {
        File outputVideo = new File(outputVideoPath);
        if (outputVideo.exists()) {
            outputVideo.delete();
        }
        mCompressor.execCommand(cmd, new CompressListener() {
            @Override
            public void onExecSuccess(String message) {
                dialog.dismiss();
                Uri uris = null;
                // `Uri.parse` of a bare file path gives a URI with no scheme whose `getPath` is
                // that path, which is what `videoCallBackAction` records.
                uris = Uri.parse(outputVideoPath);
                //发送视频回掉接口
                EventBus.getDefault().post(new EventBusEntity("GONGDAN_VIDEO_RETURN", uris));
            }

            @Override
            public void onExecFail(String reason) {
                dialog.dismiss();
                // 压缩失败时回传原视频
                Uri uris = null;
                // The original video goes back when compression fails, so the upload still
                // completes.
                uris = Uri.parse(urlPath);
                //发送视频回掉接口
                EventBus.getDefault().post(new EventBusEntity("GONGDAN_VIDEO_RETURN", uris));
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
    protected VideoListPresenter initPresenter() {
        // Kept so the popup buttons can ask the presenter for camera or album input.
        videoListPresenter = new VideoListPresenter(this);
        return videoListPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // The holder's views are used throughout, so this must run before `initControl`.
        videoListViewHolder = new VideoListViewHolder(rootView);
        return videoListViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_videolist_data_statistics;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.mHeadTitleBuilder = headTitleBuilder;
        // The back label "返回" and the title are shown only when a title extra was passed. Page 10
        // then relabels back as "关闭", which `handleBackAction` treats as close.
        if (!TextUtils.isEmpty(titleContent)) {
            mHeadTitleBuilder.setLeftText("返回").setMidtText(titleContent);
        }
        if (pageSign == 10) {
            mHeadTitleBuilder.setLeftText("关闭");
        }
        // Header back presses go through `handleBackAction`, the same rules as the hardware back
        // key.
        mHeadTitleBuilder.setBackImageViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackAction();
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
     * Sends a fixed text message to a chat session; `buildTransaction` gives each request a
     * timestamped id.
     */
    private void shareText() {
        WXTextObject textObj = new WXTextObject();
        textObj.text = "test";

        // 用 WXTextObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = "test";

        // 构造一个 Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text"); // transaction 字段用于唯一标识一个请求
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        // 调用 api 接口，发送数据到微信
        api.sendReq(req);
    }

    private String picUrl;

    /**
     * Shares a web link card to a chat session with title, description and an optional thumbnail.
     * The fields start empty and are filled just after.
     */
    private void shareUrl(String title, String desc, String url, String iamgeUrl) {
        Log.d(TAG, "shareUrl()");

        // 初始化一个 WXWebpageObject 对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "";

        // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "";
        msg.description = "";

        webpage.webpageUrl = url;
        msg.title = title;
        msg.description = desc;

        if (!TextUtils.isEmpty(iamgeUrl)) {
            // The thumbnail is fetched over the network on the calling thread; if it fails, the
            // card is sent without one.
            Bitmap thumb = getInternetBitmap(iamgeUrl);
            if (thumb != null) {
                msg.thumbData = bmpToByteArray(thumb, true);
            }
        }

        // 构造一个 Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "webpage" plus the current milliseconds.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        // 调用 api 接口，发送数据到微信
        api.sendReq(req);
    }

    /**
     * Downloads an image and rescales it to exactly 200×200 pixels. It returns null when the
     * stream cannot be decoded, or when an `IOException` happens before decoding.
     */
    private Bitmap getInternetBitmap(String urlPath) {
        Bitmap bitmap = null;
        try {
            URL url;
            url = new URL(urlPath);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();//利用HttpURLConnection对象,我们可以从网络中获取网页数据.
            connection.setDoInput(true);
            connection.connect(); //连接
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap == null) return null;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Each axis is scaled separately, so the aspect ratio is not kept: a 400×100 image
            // scales by 0.5 and 2.0.
            matrix.postScale(200f / width, 200f / height);//调整大小
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        } catch (IOException e) {//扑捉错误信息
        }
        return bitmap;
    }

    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);//读取图片到ByteArrayOutputStream
        byte[] result = output.toByteArray();//转换成功了
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String buildTransaction(final String type) {
        // Appends the current milliseconds to the type, e.g. "text" and 123 give "text123"; a null
        // type gives just "123".
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        // The WebView is emptied, detached from its parent and destroyed before the reference is
        // dropped. Null checks in other callbacks rely on that reference being null afterwards.
        super.onDestroy();
        if (videoListViewHolder.webView != null) {
            videoListViewHolder.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            videoListViewHolder.webView.clearHistory();
            ((ViewGroup) videoListViewHolder.webView.getParent()).removeView(videoListViewHolder.webView);
            videoListViewHolder.webView.destroy();
            videoListViewHolder.webView = null;
        }
        try {
            // Each cleanup block has its own catch, so a failure in receiver or file cleanup still
            // lets the WebView cache cleanup run.
            if (isOpenNetReceive) unregisterReceiver(netWorkStateReceiver);
            deleteFile(ShowCameraActivity.PATH);
            PictureFileUtils.deleteCacheDirFile(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            clearWebViewCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On page 10 the back key always closes the screen, ignoring WebView history.
        if (pageSign == 10 && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        // Other keys, and back with no history, go to the base class; otherwise back steps through
        // history and leaves full screen.
        if (!videoListViewHolder.webView.canGoBack() || keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else {
            videoListViewHolder.webView.goBack();
            setHeadlayoutBg(false);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //获取当前屏幕方向
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }
        // Orientation changes switch full-screen mode only when the WebView has history. Landscape
        // hides the header and shows the floating back icon; portrait restores the header and
        // window.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && videoListViewHolder.webView.canGoBack()) {
            setHeadlayoutBg(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && videoListViewHolder.webView.canGoBack()) {
            setHeadlayoutBg(false);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * True swaps the header for the floating back icon. False hides the icon and shows the header
     * again, except on pages 10, 19 and 20, where the header stays hidden.
     */
    private void setHeadlayoutBg(Boolean isCanBack) {
        if (isCanBack) {
            mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
            videoListViewHolder.backVideoIv.setVisibility(View.VISIBLE);
        } else {
            if (pageSign == 20 || pageSign == 19 || pageSign == 10) {
                mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
            } else {
                mHeadTitleBuilder.getRootView().setVisibility(View.VISIBLE);
            }
            videoListViewHolder.backVideoIv.setVisibility(View.GONE);
        }
    }

    private void handleBackAction() {
        //返回按钮的逻辑处理
        if (pageSign == 10) {
            // Page 10 closes at once, matching its "关闭" back label.
            finish();
            return;
        }
        // Otherwise back moves through WebView history first and closes only when none is left.
        if (videoListViewHolder.webView.canGoBack()) {
            videoListViewHolder.webView.goBack();
            setHeadlayoutBg(false);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            finish();
        }
    }

    public void isContaiUrlTitle(String isContaiUrlTitle) {
        // An empty URL is ignored. The lookup result may come from another thread, so the header
        // is updated through `runOnUiThread`, and empty titles are skipped.
        if (TextUtils.isEmpty(isContaiUrlTitle)) return;
        WebUrlTitleUtile.getWebTitle(isContaiUrlTitle, new WebUrlTitleUtile.WebUrlTitleUtileListener() {
            @Override
            public void getTitle(final String title) {
                if (TextUtils.isEmpty(title)) return;
                //处理业务
                VideoListForDataStatisticsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mHeadTitleBuilder.setMidtText(title);
                    }
                });
            }
        });
    }

    /*******************保存图片的逻辑处理************************/
    public void url2bitmap(String urlPath) {
        // Runs on the long-press worker thread. It downloads and decodes the image, then asks for
        // storage permission and saves it to the gallery. Any exception, including a non-HTTP URL
        // failing the cast, shows a failure toast on the UI thread.
        Bitmap bitmap = null;
        try {
            URL url = new URL(urlPath);
            URLConnection conn = url.openConnection();
            conn.connect();
            // The buffer is sized to the reported content length; a length of -1 (unknown) or 0
            // falls back to the default buffer size.
            int length = ((HttpURLConnection) conn).getContentLength();
            InputStream is = conn.getInputStream();
            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
            final Bitmap finalBitmap = bitmap;
            // If decoding returns null, nothing is saved and no toast is shown.
            if (bitmap != null) {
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
                                // The save listener may report from a background thread, so both
                                // toasts go through `runOnUiThread`.
                                BaseFragment.SaveImageToGalleryListenerImp saveImageToGalleryListenerImp = new BaseFragment.SaveImageToGalleryListenerImp(new BaseFragment.SaveImageToGalleryListenerImpListener() {
                                    @Override
                                    public void success() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(VideoListForDataStatisticsActivity.this, "保存图片成功", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }

                                    @Override
                                    public void failure() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(VideoListForDataStatisticsActivity.this, "保存图片失败", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                                ShotRecyclerViewUtils.saveImageToGallery(VideoListForDataStatisticsActivity.this, finalBitmap, saveImageToGalleryListenerImp);
                            }

                            @Override
                            public void onDenied() {
                                ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                            }
                        });
            }
        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(VideoListForDataStatisticsActivity.this, "保存图片失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }
    /*******************保存图片的逻辑处理************************/

    private CustomPopWindow customPopWindow;

    /**
     * Builds a bottom popup with two choices: camera (recording when `currentPickImageOrVideo` is
     * 2, photo otherwise) and album. The first preset button is hidden.
     */
    private void showPicSelect() {
        View parentview = LayoutInflater.from(mContext).inflate(R.layout.popwindow_select_head_icon, null);
        Button btn_s1 = parentview.findViewById(R.id.popwindow_2_btn);
        Button btn_s2 = parentview.findViewById(R.id.popwindow_1_btn);
        Button btn_s3 = parentview.findViewById(R.id.popwindow_3_btn);
        btn_s1.setVisibility(View.GONE);
        if (currentPickImageOrVideo == 2) {
            btn_s2.setText("录像上传");
        } else {
            btn_s2.setText("拍照上传");
        }
        btn_s3.setText("从相册中选择");
        // Focusable and touchable outside, with the background dimmed to 40% alpha while the popup
        // is open.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(parentview)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .setOutsideTouchable(true)
                .create();
        customPopWindow.showAtLocation(parentview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10000);
        handlePopWindow(parentview);
    }

    /**
     * Each click closes the popup first. Camera and album go to the presenter; cancel answers the
     * pending upload callback through `clickCancelBtn`.
     */
    private void handlePopWindow(View parentview) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                switch (view.getId()) {
                    case R.id.btn_camera_pop_cancel:
                        clickCancelBtn();
                        break;
                    case R.id.popwindow_1_btn:
                        videoListPresenter.iconFromCamera();
                        break;
                    case R.id.popwindow_3_btn:
                        videoListPresenter.iconFromPhoto();
                        break;
                    default:
                        break;
                }
            }
        };
        parentview.findViewById(R.id.popwindow_1_btn).setOnClickListener(onClickListener);
        parentview.findViewById(R.id.popwindow_3_btn).setOnClickListener(onClickListener);
        parentview.findViewById(R.id.btn_camera_pop_cancel).setOnClickListener(onClickListener);
    }

    /**
     * Picks a timestamped target in an "image" folder on external storage: ".flv" for recording
     * mode 2, ".jpg" otherwise. It launches the matching capture action and requests
     * `current_result_code_camera`, so the result lands in the matching camera branch.
     */
    @Override
    public void openCamera() {
        if (currentPickImageOrVideo == 2) {
            tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".flv");
        } else {
            tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        }
        Intent intent = new Intent();
        if (currentPickImageOrVideo == 2) {
            intent.setAction(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, current_result_code_camera);
    }

    @Override
    public void openPhotoAlbum() {
        // Opens an image picker through a chooser. `current_result_code` routes the result to the
        // single or array callback branch chosen when the page asked for a file.
        Intent i = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(i, "请选择图片"), current_result_code);
    }

    /**
     * Answers a pending upload with "nothing selected" so the page's file input can be used again.
     * The single-URI callback wins when both are set, and neither is cleared.
     */
    public void clickCancelBtn() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        } else if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
        }
    }

    /**
     * Directory name under the app's files directory that `clearWebViewCache` deletes.
     */
    private final static String APP_CACAHE_DIRNAME = "/webcache"; // 定义缓存目录的名字

    /**
     * 清理WebView的缓存文件
     */
    public void clearWebViewCache() {
        //清理掉db文件，避免webview本身的缓存机制读取到缓存文件
        try {
            // Removes the WebView database files and the two cache directories. Database errors
            // are logged and the directory cleanup still runs.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both directories are deleted only if they exist.
        File appCacheDir = new File(
                getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);
        Log.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());

        File webviewCacheDir = new File(getCacheDir().getAbsolutePath()
                + "/webviewCache");
        Log.e(TAG, "webviewCacheDir path="
                + webviewCacheDir.getAbsolutePath());

        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    /**
     * Deletes depth-first: children go first, so each directory is empty when `delete` is called
     * on it. A missing plain file is left alone.
     */
    private void deleteFile(File file) {//删除文件
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
            file.delete();
        } else if (file.exists()) {
            file.delete();
        }
    }
}
