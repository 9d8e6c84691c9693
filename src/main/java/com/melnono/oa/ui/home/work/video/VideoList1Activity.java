/*
 * Hosts a WebView page whose URL, title and display flags arrive as intent extras, and sends image
 * and PDF URLs to dedicated viewer activities instead of loading them. pageSign decides which
 * WebView callbacks act: header visibility, token injection into pages on urlPath's host, error
 * layouts and the HTML file chooser. Uploads from the page pass through two stored ValueCallback
 * fields. A chooser callback fills them, and onActivityResult or the GONGDAN_VIDEO_RETURN event
 * later answers the stored callback once and sets it back to null. EventBus messages drive video
 * playback, mobile-data prompts, WX sharing, dialing and picture selection, and onDestroy tears
 * down the WebView, its caches and the network receiver.
 */
package com.melnono.oa.ui.home.work.video;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Also serves as the view side of IVideoListContract. openCamera and openPhotoAlbum start their
 * activities with the request codes that the most recent file-chooser callback stored in
 * current_result_code_camera and current_result_code.
 */
public class VideoList1Activity extends BaseActivity<IVideoListContract.IVideoListView, VideoListPresenter>
        implements IVideoListContract.IVideoListView {
    private static final String TAG = VideoList1Activity.class.getSimpleName();
    private VideoListViewHolder videoListViewHolder;
    private VideoListPresenter videoListPresenter;
    private String urlPath;
    private String titleContent;
    private String picUrl;
    /**
     * Refreshed from the current configuration in initControl and onConfigurationChanged. It is
     * read when VIDEO_LIST_PALY_VIDEO_MSG loads a video, to decide whether to go full screen.
     */
    private boolean isLandscape = false;
    /**
     * Set true by onReceivedError and reset to false in onCreate.
     */
    private boolean mIsWebViewError = false;
    /**
     * Stays -1 when the intent has no pageSign extra. That value matches none of the values 10,
     * 19, 20, 30 or 40 tested below, so only the default behaviour applies.
     */
    private int pageSign = -1;
    private NetWorkStateReceiver netWorkStateReceiver;
    /**
     * Becomes true once netWorkStateReceiver is registered in the CLICK_PLAYVIDEO_BTN branch. It
     * stops a second registration and tells onDestroy whether an unregister is needed.
     */
    private volatile boolean isOpenNetReceive = false;
    /**
     * When true, each finished page URL is passed to isContaiUrlTitle so the header title follows
     * the page.
     */
    private boolean isObtainTitle = false;
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    /**
     * Pending single-Uri callback from the openFileChooser overloads. Whoever answers it sets it
     * back to null so the WebView is answered at most once.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending Uri-array callback from onShowFileChooser. It is answered with an array, possibly
     * empty, by onActivityResult, videoCallBackAction or clickCancelBtn.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Request codes 1001 and 1004 route results to mUploadMessage, and 1002 and 1005 route them to
     * mUploadMessageForAndroid5. The chooser callbacks copy the matching pair into
     * current_result_code and current_result_code_camera.
     */
    public final static int FILECHOOSER_RESULTCODE = 1001;
    public final static int FILECHOOSER_RESULTCOD_CAMERA = 1004;//拍照时返回结果
    public final static int FILECHOOSER_RESULTCOD_ADNROID5 = 1002;
    public final static int FILECHOOSER_RESULTCOD_CAMERA_ADNROID5 = 1005;//拍照时返回结果
    /**
     * Both stay 0 until a chooser callback runs. A camera or album intent started before that uses
     * request code 0, which onActivityResult does not handle.
     */
    private int current_result_code = 0;
    private int current_result_code_camera = 0;
    /**
     * Holds the sign from the last GONGDAN_IMAGE_OR_VIDEO_ACTION event. The values 100, 200 and
     * 300 act as delete or clear commands. Any other value is compared with
     * PictureConfig.TYPE_VIDEO to choose between video and photo in showPicSelect and openCamera.
     */
    private int currentPickImageOrVideo = 1;//获取图片或者视频来源
    private SelectPictureUtils selectPictureUtils;
    private JavaScriptinterface javaScriptinterface;
    private CustomPopWindow customPopWindow;
    /**
     * Output file given to the system camera in openCamera. It is read back as a file Uri in the
     * camera branches of onActivityResult.
     */
    private File tempFile;
    /**
     * Progress dialog shown while a selected video is compressed. It is dismissed in both the
     * success and the failure callback of execCommand.
     */
    PictureDialog dialog;//进度条
    private Compressor mCompressor;
    /**
     * Target path of the compressed video. On success it becomes the Uri posted with
     * GONGDAN_VIDEO_RETURN.
     */
    private String outputVideoPath;
    private String fileName = "";
    private Handler mHandler;
    /**
     * When false, the header stays hidden in initControl, setWebTitle and setHeadlayoutBg.
     */
    private boolean showTitle = true;
    /**
     * When true, the header's left text and the back key open HomeActivity before closing this
     * page.
     */
    private boolean isToMainActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All extras are read before super.onCreate. That way pageSign, titleContent and showTitle
        // already hold their intent values when any override that reads them runs, including
        // overrides the base onCreate may call.
        urlPath = getIntent().getStringExtra("url");
        titleContent = getIntent().getStringExtra("title");
        pageSign = getIntent().getIntExtra("pageSign", -1);
        isObtainTitle = getIntent().getBooleanExtra("isObtainTitle", false);
        // showTitle reads the same isObtainTitle key but defaults to true. With no extra,
        // isObtainTitle is false and showTitle is true. With the extra true, both are true. With
        // the extra false, both are false and the header is hidden.
        showTitle = getIntent().getBooleanExtra("isObtainTitle", true);
        isToMainActivity = getIntent().getBooleanExtra("isToMainActivity", false);
        mHandler = new Handler();
        this.mIsWebViewError = false;
        // For pageSign 19, 10 or 20 the inherited isSetOrientation flag is cleared before the base
        // onCreate runs.
        if (pageSign == 19 || pageSign == 10 || pageSign == 20) {
            isSetOrientation = false;
        }

        super.onCreate(savedInstanceState);
        netWorkStateReceiver = new NetWorkStateReceiver();
        selectPictureUtils = new SelectPictureUtils();
        // For pageSign 40 or 30 with no title extra (null or empty), the title is fetched from the
        // page's HTML in the background.
        if ((pageSign == 40 || pageSign == 30)) {
            if (titleContent == null || "".equals(titleContent)) {
                setWebTitle();
            }
        }
        // initControl uses videoListViewHolder and mHeadTitleBuilder, which are assigned only in
        // the initViewBean and setHeadTitle overrides, so it must run after super.onCreate.
        initControl();
    }

    /**
     * Downloads urlPath with Jsoup on a new thread because the call blocks on the network, then
     * switches to the UI thread to change the header. Any exception is caught and ignored, and the
     * header is left as it was. This includes a page without a head element, where get(0) throws.
     */
    public void setWebTitle() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    Document doc = Jsoup.connect(urlPath).get();
                    Elements titlelinks = doc.select("head").get(0).select("title");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (showTitle) {
                                // Takes the text of the first title element. An empty selection
                                // gives null, which skips setMidtText but still shows the header.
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

    /**
     * Configures the WebView according to pageSign and registers the JS bridge. It then either
     * loads urlPath or hands it to an image or PDF viewer and closes this page.
     */
    @SuppressLint("JavascriptInterface")
    private void initControl() {
        // The header is hidden for pageSign 19, 10 and 20, and whenever showTitle is false,
        // whatever the other flags say.
        if (pageSign == 19 || pageSign == 10 || pageSign == 20) {
            mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
        }
        if (!showTitle) {
            mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
        }
        // This bridge object is registered under the name htoa further down, after the WebView
        // clients are set.
        javaScriptinterface = new JavaScriptinterface(this, videoListViewHolder.webView);
        // Only pageSign 19 installs a custom WebChromeClient. For every other page the file-input
        // and alert callbacks below do not exist, so the WebView's default chrome behaviour
        // applies.
        if (pageSign == 19) {
            videoListViewHolder.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    // Confirms every alert without showing a dialog, so the page's script
                    // continues at once.
                    result.confirm();
                    return true;
                }

                // The openFileChooser overloads have no @Override and match the older single-Uri
                // chooser callbacks by signature. Each one only stores the callback and sets codes
                // 1001 and 1004. Nothing here opens a picker, so the callback waits until
                // onActivityResult, videoCallBackAction or clickCancelBtn answers it.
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

                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                    Log.e("cjw", "openFileChooser 333 acceptType = " + acceptType + " , capture == " + capture);
                    openFileChooserImpl(uploadMsg);
                    current_result_code = FILECHOOSER_RESULTCODE;
                    current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA;
                }

                // Returning true tells the WebView that this code now owns filePathCallback and
                // will answer it. Codes 1002 and 1005 route later results to the array callback.
                // The filename hint is only logged.
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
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
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // When isObtainTitle is set, every finished URL is handed to isContaiUrlTitle,
                // which replaces the header title asynchronously.
                if (isObtainTitle) {
                    isContaiUrlTitle(url);
                }

                if (pageSign == 10 || pageSign == 19) {
                    // For pageSign 10 or 19 the session token is passed to the page's setToken
                    // function. The token is inserted as is between double quotes, so a token
                    // abc123 produces the script setToken("abc123").
                    String javascriptStr = "setToken" + "(\"" + BeanManager.getInstance().getToken() + "\")";
                    // The script runs only when the finished URL has the same host as urlPath, so
                    // a page reached on another host does not receive the token.
                    if (isSameHost(url)) {
                    try {
                        // onDestroy sets webView to null, so a callback that arrives after
                        // teardown stops here.
                        if (videoListViewHolder == null || videoListViewHolder.webView == null) {
                            return;
                        }
                        // evaluateJavascript exists from KitKat on and reports the script's return
                        // value, which is only logged. Older versions fall back to a javascript:
                        // URL, which returns nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            videoListViewHolder.webView.evaluateJavascript(javascriptStr, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    if (!TextUtils.isEmpty(value)) {
                                        Log.i("oa", "responseJson ==" + value);
                                    }
                                }
                            });
                        } else {
                            videoListViewHolder.webView.loadUrl("javascript:" + javascriptStr);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    }

                    // For pageSign 10 and 19 every finished page hides the title bar and the error
                    // layout again, including a page loaded after an earlier error.
                    videoListViewHolder.mTitleBar.setVisibility(View.GONE);//标题栏隐藏
                    videoListViewHolder.mNetErrorLl.setVisibility(View.GONE);//失败界面隐藏
                } else if (pageSign == 20) {
                    videoListViewHolder.mTitleBar.setVisibility(View.GONE);
                } else if (pageSign == 30) {
                    // For pageSign 30 the header always takes the document title of the page that
                    // just finished. This overrides any title from the intent or from setWebTitle.
                    titleContent = view.getTitle();
                    mHeadTitleBuilder.setLeftText("返回").setMidtText(titleContent);
                    if (isSameHost(url)) {
                        sendJs();
                    }
                } else if (pageSign == 40 && isSameHost(url)) {
                    // pageSign 40 gets the same token handoff as 30, but its header title is left
                    // alone.
                    sendJs();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                mIsWebViewError = true;
                if (pageSign == 20) {
                    // The toast joins the numeric error code and its description with no
                    // separator.
                    ToastAlert.showShort(i + s);
                    videoListViewHolder.mTitleBar.setVisibility(View.VISIBLE);
                } else if (pageSign == 10) {
                    // For pageSign 10 the error layout and the title bar appear after a 700 ms
                    // delay. A later successful onPageFinished hides them again.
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
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Every navigation is loaded in this same WebView, so links never open in another
                // app.
                webView.loadUrl(s);
                return false;
            }

            /**
             * 检测到webview白屏会回调此方法。
             * @param url 白屏页面url。
             * @param detectionType 检测到的白屏的方式。
             */
            @Override
            public void onDetectedBlankScreen(String url, int detectionType) {


                // Blank-screen detection reacts like a load error. One difference: for pageSign 10
                // only the error layout is shown here, and the title bar stays hidden.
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

        });


        /**
         * 保存图片到本地
         */
        videoListViewHolder.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Asks the WebView what lies under the long press. A null result lets the press
                // fall through to default handling.
                final WebView.HitTestResult hitTestResult = videoListViewHolder.webView.getHitTestResult();
                if (hitTestResult == null) {
                    return false;
                }
                // Only a plain image or an image inside a link offers the save prompt. The hit's
                // extra holds the image URL.
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                    AlertDialogUtils.showAlertTwoBTDialog(VideoList1Activity.this, "保存图片到本地?", new AlertDialogUtils.AlerDialogListener() {
                        @Override
                        public void pressCommit() {
                            // The image is downloaded on a new thread because url2bitmap opens a
                            // blocking network connection.
                            picUrl = hitTestResult.getExtra();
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
                // Every non-null hit consumes the long press, so presses on text or links also get
                // no default handling.
                return true;
            }
        });

        videoListViewHolder.webView.getSettings().setDomStorageEnabled(true);
        // 实现js调用本地方法，webview作为参数
        videoListViewHolder.webView.addJavascriptInterface(javaScriptinterface, "htoa");
        // Together with addJavascriptInterface above, enabling JavaScript lets page scripts call
        // the htoa bridge methods.
        WebSettings ws = videoListViewHolder.webView.getSettings();
        // 支持JS
        ws.setJavaScriptEnabled(true);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        ws.setLoadWithOverviewMode(true);
        ws.setBlockNetworkImage(false);
        // Compatibility mode lets an HTTPS page load some HTTP sub-resources, such as images, that
        // strict mode would block.
        ws.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        ws.setAppCacheEnabled(false);
        // With the app cache off and LOAD_NO_CACHE, every load goes to the network.
        // clearWebViewCache in onDestroy removes any cache files left behind.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            ws.setPluginState(WebSettings.PluginState.ON);
            // Scripts on file URLs may not read other file URLs, while setAllowFileAccess below
            // still lets the WebView open file URLs directly.
            ws.setAllowFileAccessFromFileURLs(false);
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ws.setDomStorageEnabled(true);
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ws.setAllowFileAccess(true);
        }
        // Downloads are not handled in the WebView. The URL is sent in a VIEW intent with the
        // browsable category so an external app can fetch it.
        videoListViewHolder.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                VideoList1Activity.this.startActivity(intent);
            }
        });
        // The window is made translucent, a format commonly used so video surfaces in the page
        // render correctly.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // 设置是否支持变焦
        ws.setSupportZoom(true);
        // 设置是否使用内置缩放控件
        ws.setBuiltInZoomControls(true);

        // backVideoIv is visible only in landscape, through setHeadlayoutBg, and tapping it closes
        // this page.
        videoListViewHolder.backVideoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The orientation at creation sets isLandscape. It matters when VIDEO_LIST_PALY_VIDEO_MSG
        // loads a video.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            isLandscape = false;
        } else {
            isLandscape = true;
        }
        // The WX API is created and registered once here. shareUrl and shareText both send through
        // this instance.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        // The suffix checks are exact and case-sensitive. Only all-lowercase or all-uppercase
        // .jpg, .png, .jpeg and .webp go to the gallery. A name such as photo.Jpg, or a URL ending
        // in a query string, falls through to the WebView.
        if (urlPath.endsWith(".jpg") || urlPath.endsWith(".png") || urlPath.endsWith(".jpeg") || urlPath.endsWith(".webp")
                || urlPath.endsWith(".JPG") || urlPath.endsWith(".PNG") || urlPath.endsWith(".JPEG") || urlPath.endsWith(".WEBP")) {
            // The gallery receives a one-element array with index 0. This page then closes so that
            // back returns past it.
            String[] urls = new String[]{urlPath};
            Intent intent = new Intent();
            intent.setClass(this, PicGalleryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putStringArray("image", urls);
            bundle.putInt("index", 0);
            bundle.putBoolean("isForBanner", true);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (urlPath.endsWith(".pdf")) {
            Intent intent = new Intent(mContext, PdfViewActivity.class);
            intent.putExtra("url", urlPath);
            intent.putExtra("title", "pdf文件");
            mContext.startActivity(intent);
            finish();
        } else {
            // Any other URL loads in the WebView configured above.
            videoListViewHolder.webView.loadUrl(urlPath);
        }
    }

    /**
     * Builds a NewOaH5Entity holding the token and the WebView's measured height in pixels and
     * serialises it with Gson. It then calls getNewOATokenInfo with the JSON text wrapped in
     * single quotes. A WebView that has not been measured yet reports a height of 0.
     */
    private void sendJs() {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.user = new User();
        newOaH5Entity.user.token = BeanManager.getInstance().getToken();
        newOaH5Entity.user.webViewHeight = videoListViewHolder.webView.getMeasuredHeight();
        String javascriptStr = "getNewOATokenInfo(" + "'" + new Gson().toJson(newOaH5Entity) + "'" + ")";
        try {
            if (videoListViewHolder == null || videoListViewHolder.webView == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                videoListViewHolder.webView.evaluateJavascript(javascriptStr, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (!TextUtils.isEmpty(value)) {
                            Log.i("oa", "responseJson ==" + value);
                        }
                    }
                });
            } else {
                videoListViewHolder.webView.loadUrl("javascript:" + javascriptStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the callback, replacing any earlier one that was never answered.
     */
    public void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Log.d("SelectPicture", "初始化赋值：uploadMsg = " + uploadMsg);
    }

    /**
     * Stores the array callback, replacing any earlier one that was never answered.
     */
    public void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback) {
        mUploadMessageForAndroid5 = filePathCallback;
        Log.d("SelectPicture", "初始化赋值：mUploadMessageForAndroid5 = " + mUploadMessageForAndroid5);
    }

    /**
     * Dispatches on the event's type string. Each branch reads only the fields it needs (msgInfo,
     * sign, signLong or object), and unknown types are ignored.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void handleEventBus(final EventBusEntity eventBusMsg) {
        /**
         * 播放视频
         */
        if ("VIDEO_LIST_PALY_VIDEO_MSG".equals(eventBusMsg.getTypeStr())) {
            if (videoListViewHolder.webView != null) {
                // Posting to the WebView's queue runs the load on the UI thread. msgInfo is the
                // URL to play. In landscape the header is swapped for backVideoIv and the window
                // goes full screen.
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
            /*网络提醒*/
            if (videoListViewHolder.webView.canGoBack()) {
                // The mobile-data prompt is shown only when the WebView can go back, meaning the
                // page has navigated, for example to a video loaded by VIDEO_LIST_PALY_VIDEO_MSG.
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
                                TextView textView = viewHolder.getView(R.id.tv_title);
                                textView.setText("当前非wifi环境，将使用移动流量播放，是否继续？");
                            }
                        })
                        .addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                switch (view.getId()) {
                                    case R.id.tv_cancel: {
                                        tDialog.dismiss();
                                        // Cancel steps back in history, restores the portrait
                                        // header and leaves full screen. Commit only closes the
                                        // dialog, so playback continues.
                                        if (videoListViewHolder.webView.canGoBack()) {
                                            videoListViewHolder.webView.goBack();
                                            setHeadlayoutBg(false);
                                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                        }
                                        break;
                                    }
                                    case R.id.tv_commit: {
                                        tDialog.dismiss();
                                        break;
                                    }


                                }
                            }
                        })
                        .create()
                        .show();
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
                // The connectivity receiver is registered at most once per activity. Registration
                // failures are only printed.
                if (!isOpenNetReceive) {
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    registerReceiver(netWorkStateReceiver, intentFilter);
                    isOpenNetReceive = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("WX_SHARE".equals(eventBusMsg.getTypeStr())) {
            // The event object must be a WXShareEntity. shareUrl downloads the thumbnail
            // synchronously on whatever thread delivers this event.
            WXShareEntity wxShareEntity = (WXShareEntity) eventBusMsg.getObject();
            shareUrl(wxShareEntity.title, wxShareEntity.descreption, wxShareEntity.url, wxShareEntity.imageUrl);
        } else if ("GONGDAN_IMAGE_OR_VIDEO_ACTION".equals(eventBusMsg.getTypeStr())) {
            // Signs 100 and 200 delete the picture or video at index signLong, cast to int. Sign
            // 300 clears the selection. Any other sign is a media type passed to takePicture.
            // msgInfo goes along in every case.
            currentPickImageOrVideo = eventBusMsg.getSign();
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
        } else if ("GONGDAN_VIDEO_RETURN".equals(eventBusMsg.getTypeStr())) { // 视频回调
            // The callback is answered 50 ms later on mHandler's thread, the one that ran
            // onCreate, rather than inside the event delivery.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoCallBackAction(eventBusMsg);
                }
            }, 50);

        } else if ("PHONE_CALL".equals(eventBusMsg.getTypeStr())) {
            String mobile = eventBusMsg.getMsgInfo();
            // Numbers that are empty or contain an asterisk are skipped. ACTION_DIAL only opens
            // the dialer with the number filled in and places no call.
            if (!TextUtils.isEmpty(mobile) && !mobile.contains("*")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * Each branch answers the stored callback that matches the request code and then sets it to
     * null. Unknown request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) {
                return;
            }
            // A cancelled pick or one without data answers null.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCOD_ADNROID5) {
            if (null == mUploadMessageForAndroid5) {
                return;
            }
            Uri result = null;
            if (intent != null && resultCode == RESULT_OK) {
                //相册
                result = intent.getData();
            }
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                // A cancelled album pick answers an empty array rather than null.
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (requestCode == FILECHOOSER_RESULTCOD_CAMERA_ADNROID5) {
            if (null == mUploadMessageForAndroid5) {
                return;
            }
            Uri result = null;
            // On success the camera wrote to tempFile, so its file Uri becomes the result.
            if (resultCode == RESULT_OK) {
                //拍照
                result = Uri.fromFile(tempFile);
            }
            // A cancelled capture returns here before the callback is answered, so the stored
            // callback stays set.
            if (result == null) {
                return;
            }
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (requestCode == FILECHOOSER_RESULTCOD_CAMERA) {
            if (mUploadMessage == null) {
                return;
            }
            Uri result = null;
            if (resultCode == RESULT_OK) {
                //拍照
                result = Uri.fromFile(tempFile);
            }
            // As in the array branch, a cancelled capture leaves mUploadMessage stored and
            // unanswered.
            if (result == null) {
                return;
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            //创作者图片、视频
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
            if (mUploadMessageForAndroid5 == null) {
                return;
            }
            // A picker result that is not OK answers null and clears the callback.
            if (resultCode != RESULT_OK) {
                mUploadMessageForAndroid5.onReceiveValue(null);
                mUploadMessageForAndroid5 = null;
                return;
            }
            if (selectList != null) {
                // 图片、视频选择结果回调
                int size = selectList.size();
                Uri[] uriArray = new Uri[size];
                if (selectList.size() != 0) {
                    // The first item's type decides for the whole list. For images every Uri comes
                    // from the compressed path, and otherwise from the original path.
                    int mimeType = selectList.get(0).getMimeType();
                    for (int i = 0; i < uriArray.length; i++) {
                        LocalMedia localMedia = selectList.get(i);
                        uriArray[i] = Uri.parse(mimeType == PictureConfig.TYPE_IMAGE ? localMedia.getCompressPath() : localMedia.getPath());
                    }
                    /**
                     * 保存上传信息
                     */
                    if (mimeType == PictureConfig.TYPE_IMAGE) {
                        // Image selections replace the stored picture list before the callback is
                        // answered with every Uri.
                        List<LocalMedia> entityList = selectPictureUtils.getCurrentSelectEntity().selectPicList;
                        entityList.clear();
                        entityList.addAll(selectList);
                        mUploadMessageForAndroid5.onReceiveValue(uriArray);
                        mUploadMessageForAndroid5 = null;
                    }
                    if (mimeType == PictureConfig.TYPE_VIDEO) {
                        // For video only the first Uri is compressed. The callback stays pending
                        // until execCommand posts GONGDAN_VIDEO_RETURN and videoCallBackAction
                        // answers it.
                        comPressVideo(uriArray[0].getPath());
                    }

                }
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                mUploadMessageForAndroid5 = null;
            }
        }
    }


    /**
     * 视频回调处理
     */
    private void videoCallBackAction(final EventBusEntity eventBusMsg) {
        // The Uri comes from the event object. current_result_code, set by the last chooser
        // callback, selects the target. Codes 1001 and 1004 use the single-Uri callback, and 1002
        // and 1005 use the array callback, where a null Uri becomes an empty array.
        Uri result = (Uri) eventBusMsg.getObject();
        Log.d("SelectPicture", "视频回调处理：Uri = " + result + "  callBack:mUploadMessage = " + mUploadMessage + "  mUploadMessageForAndroid5 = " + mUploadMessageForAndroid5);
        if (current_result_code == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) {
                return;
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (current_result_code == FILECHOOSER_RESULTCOD_ADNROID5) {
            if (null == mUploadMessageForAndroid5) {
                return;
            }
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (current_result_code == FILECHOOSER_RESULTCOD_CAMERA_ADNROID5) {
            if (null == mUploadMessageForAndroid5) {
                return;
            }

            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (current_result_code == FILECHOOSER_RESULTCOD_CAMERA) {
            if (mUploadMessage == null) {
                return;
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }


        //  文件上传成功后，保存相关信息
        if (result != null) {
            // This is reached only when the matching callback existed, or when current_result_code
            // matched none of the four codes. A non-null result is then recorded as a video whose
            // path and compressed path are both the Uri's path.
            Log.d("SelectPicture", "视频上传完成：Uri = " + result.getPath());
            LocalMedia localMedia = new LocalMedia();
            localMedia.setCompressPath(result.getPath());
            localMedia.setPath(result.getPath());
            localMedia.setMimeType(PictureConfig.TYPE_VIDEO);
            selectPictureUtils.getCurrentSelectEntity().addVideoData(localMedia);
        }
    }


    /**
     * Shows the progress dialog and names the output "video_" plus the current milliseconds with
     * an .mp4 suffix inside ShowCameraActivity.PATH; 12345 milliseconds gives video_12345.mp4. It
     * then builds the compress command and runs it.
     */
    private void comPressVideo(final String videoPath) {
        dialog = new PictureDialog(this);
        dialog.show();
        fileName = "video_" + System.currentTimeMillis();
        outputVideoPath = ShowCameraActivity.PATH + File.separator + fileName + ".mp4";
        mCompressor = new Compressor(this);
        // The load outcome is not acted on. The command is built and executed right after this
        // call.
        mCompressor.loadBinary(new InitListener() {
            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onLoadFail(String reason) {

            }
        });

        // startCompress receives the directory and the bare file name, and returns the command
        // string that execCommand runs.
        String command = mCompressor.startCompress(videoPath, ShowCameraActivity.PATH, fileName);
        execCommand(command, videoPath, outputVideoPath);
    }


    /**
     * 视频一个压缩成功，一个失败，都需要进行回调
     *
     * @param cmd
     */
    private void execCommand(final String cmd, final String videoPath, final String outputVideoPath) {
        // Any earlier file at the output path is deleted first, so the compressor writes a fresh
        // file.
        File fileData = new File(outputVideoPath);
        if (fileData.exists()) {
            fileData.delete();
        }
        // Success and failure both post GONGDAN_VIDEO_RETURN, so the page always receives a video.
        // On success it is the compressed output, and on failure it is the original path.
        // Uri.parse of a plain path gives a Uri without a scheme whose getPath returns that path.
        mCompressor.execCommand(cmd, new CompressListener() {
            @Override
            public void onExecSuccess(String message) {
                dialog.dismiss();
                Uri result = Uri.parse(outputVideoPath);
                EventBus.getDefault().post(new EventBusEntity("GONGDAN_VIDEO_RETURN", result));
            }

            @Override
            public void onExecFail(String reason) {
                dialog.dismiss();
                Uri result = Uri.parse(videoPath);
                EventBus.getDefault().post(new EventBusEntity("GONGDAN_VIDEO_RETURN", result));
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
        // Layout inflated for this page. It supplies the views that VideoListViewHolder binds.
        return R.layout.activity_videolist;
    }

    @Override
    protected VideoListPresenter initPresenter() {
        // The presenter is kept in a field because the popup buttons call iconFromCamera and
        // iconFromPhoto on it directly.
        videoListPresenter = new VideoListPresenter(this);
        return videoListPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        // The holder is kept in a field because almost every callback reaches the WebView, title
        // bar and error layout through it.
        videoListViewHolder = new VideoListViewHolder(contentView);
        return videoListViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // The intent title, if present, is shown with "返回" as the left text. For pageSign 10 the
        // left text becomes "关闭".
        this.mHeadTitleBuilder = headTitleBuilder;
        if (!TextUtils.isEmpty(titleContent)) {
            mHeadTitleBuilder.setLeftText("返回").setMidtText(titleContent);
        }
        if (pageSign == 10) {
            mHeadTitleBuilder.setLeftText("关闭");
        }
        // The left text goes to HomeActivity when isToMainActivity is set and otherwise just
        // closes. The back image always closes this page.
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

    private IWXAPI api;

    /**
     * Sends a fixed text message "test" to a chat session through the registered WX API.
     */
    private void shareText() {
        WXTextObject textObj = new WXTextObject();
        textObj.text = "test";
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = "test";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        api.sendReq(req);
    }

    /**
     * Builds a webpage message from the given title, description and URL, sent to a chat session.
     * The fields are first set to empty strings and then overwritten.
     */
    private void shareUrl(String title, String desc, String url, String imageUrl) {
        Log.d(TAG, "shareUrl()");

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "";
        msg.description = "";

        webpage.webpageUrl = url;
        msg.title = title;
        msg.description = desc;

        // The thumbnail is optional. An empty imageUrl or a failed download sends the message
        // without one.
        if (!TextUtils.isEmpty(imageUrl)) {
            Bitmap thumb = getInternetBitmap(imageUrl);
            if (thumb != null) {
                msg.thumbData = bmpToByteArray(thumb, true);
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Transaction ids combine the type with the current milliseconds; for example webpage and
        // 12345 give webpage12345.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        api.sendReq(req);

    }

    /**
     * Downloads and decodes the image synchronously. It returns null if the stream does not decode
     * or an IOException occurs.
     */
    private Bitmap getInternetBitmap(String url) {


        Bitmap bitmap = null;
        HttpURLConnection httpURLConnection = null;
        try {
            //创建URL
            URL url2 = new URL(url);
            //打开连接
            httpURLConnection = (HttpURLConnection) url2.openConnection();
            //设置是否从httpUrlConnection读入，默认情况下是true;
            httpURLConnection.setDoInput(true);
            //建立实际的连接
            httpURLConnection.connect();
            InputStream inputStream = httpURLConnection.getInputStream();
            //使用decodeStream解析输入流，得到位图
            bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap == null) {
                return null;
            }
            //通过这个bitmap获取图片的宽和高
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            //设置缩放比例,注意，是比例
            Matrix matrix = new Matrix();
            // Each side is scaled on its own to 200 pixels, ignoring aspect ratio. A 400 by 100
            // image gets factors 0.5 and 2.0 and becomes 200 by 200.
            float scaleWidth = ((float) 200 / width);
            float scaleHeight = ((float) 200 / height);
            matrix.postScale(scaleWidth, scaleHeight);
            //产生缩放后的bitmap对象
            Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            return resizeBitmap;
        } catch (IOException e) {
            return null;
        }
    }

    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the bytes produced.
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
        // A null type gives the milliseconds alone. Otherwise the type is prefixed; for example
        // text and 12345 give text12345.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onBackPressed() {
        // The back gesture only goes through toMain, which opens HomeActivity and closes this page
        // when isToMainActivity is set. Otherwise it does nothing here.
        toMain();
    }

    private void toMain() {
        if (isToMainActivity) {
            // startActivityWithOutExtras opens HomeActivity, and this page then closes.
            startActivityWithOutExtras(HomeActivity.class);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: load an empty page to stop running content, clear history and caches,
        // detach the WebView from its parent, destroy it, and set the field to null. The null
        // field makes later callbacks return early.
        super.onDestroy();
        if (videoListViewHolder.webView != null) {
            videoListViewHolder.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // 清除历史记录
            videoListViewHolder.webView.clearHistory();

            try {
                clearWebViewCache();
            } catch (Exception e) {
            }
            ((ViewGroup) videoListViewHolder.webView.getParent()).removeView(videoListViewHolder.webView);
            // The WebView is destroyed only after being removed from its parent view, and the
            // field is then cleared.
            videoListViewHolder.webView.destroy();
            videoListViewHolder.webView = null;
        }
        try {
            // Unregistering a receiver that was never registered throws, so the flag set in the
            // CLICK_PLAYVIDEO_BTN branch guards this call.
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
        // Only the back key is intercepted. Every other key goes to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // pageSign 10 closes directly and ignores any WebView history.
        if (pageSign == 10) {
            finish();
            return true;
        }
        // With history, back steps the WebView back one page and the activity stays open.
        if (videoListViewHolder.webView != null && videoListViewHolder.webView.canGoBack()) {
            videoListViewHolder.webView.goBack();
            return true;
        }
        // With no history the page closes. The event still passes to the default handling
        // afterwards.
        finish();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // isLandscape follows the current resources configuration. The header and full-screen swap
        // happen only when the WebView can go back, which is typically after a video URL was
        // loaded.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            isLandscape = false;
        } else {
            isLandscape = true;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && videoListViewHolder.webView.canGoBack()) {
            setHeadlayoutBg(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && videoListViewHolder.webView.canGoBack()) {
            setHeadlayoutBg(false);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onConfigurationChanged(newConfig);

    }


    private void setHeadlayoutBg(Boolean isLandscape) {
        // Landscape hides the header and shows backVideoIv. Portrait shows the header only when
        // pageSign is not 20, 19 or 10 and showTitle is true, and hides backVideoIv.
        if (isLandscape) {
            mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
            videoListViewHolder.backVideoIv.setVisibility(View.VISIBLE);
        } else {
            if (!(pageSign == 20 || pageSign == 19 || pageSign == 10) && showTitle) {
                mHeadTitleBuilder.getRootView().setVisibility(View.VISIBLE);
            } else {
                mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
            }
            videoListViewHolder.backVideoIv.setVisibility(View.GONE);
        }
    }


    private void handleBackAction() {
        finish();
    }

    private boolean isSameHost(String url) {
        // Hosts are compared ignoring case, so hosts differing only in letter case match. A null
        // url, or a urlPath without a host, gives false.
        String host = Uri.parse(urlPath).getHost();
        return url != null && host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    public void isContaiUrlTitle(String url) {
        // Empty URLs are skipped. An empty title from WebUrlTitleUtile leaves the header
        // unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebUrlTitleUtile.getWebTitle(url, new WebUrlTitleUtile.WebUrlTitleUtileListener() {
            @Override
            public void getTitle(String string) {
                if (TextUtils.isEmpty(string)) {
                    return;
                }
                // The header is changed on the UI thread whichever thread delivers the title.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mHeadTitleBuilder.setMidtText(string);
                    }
                });
            }
        });
    }

    /*拍照*/
    private void showPicSelect() {
        // Builds a bottom popup. Button 2 is hidden, button 1 records video or takes a photo
        // depending on currentPickImageOrVideo, and button 3 picks from the album.
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_select_head_icon, null, false);
        Button btn_2 = (Button) popupView.findViewById(R.id.popwindow_2_btn);
        btn_2.setVisibility(View.GONE);
        //拍照
        Button btn_1 = (Button) popupView.findViewById(R.id.popwindow_1_btn);
        if (currentPickImageOrVideo == PictureConfig.TYPE_VIDEO) {
            btn_1.setText("录像上传");
        } else {
            btn_1.setText("拍照上传");
        }

        //选择相册
        Button btn_3 = (Button) popupView.findViewById(R.id.popwindow_3_btn);
        btn_3.setText("从相册中选择");


        //处理popwindow显示内容
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popupView)
                .setFocusable(true)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.4f)
                .setOutsideTouchable(true)
                .create();
        //显示PopupWindow
        customPopWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 10000);
        // Click listeners are attached after the popup is shown, and they reuse customPopWindow to
        // dismiss it.
        handlePopWindow(popupView);
    }

    /**
     * 处理弹出显示内容、点击事件等逻辑
     *
     * @param contentView
     */
    private void handlePopWindow(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before any action. Cancel answers the pending callback
                // through clickCancelBtn.
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                switch (v.getId()) {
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
        contentView.findViewById(R.id.popwindow_1_btn).setOnClickListener(listener);
        contentView.findViewById(R.id.popwindow_3_btn).setOnClickListener(listener);
        contentView.findViewById(R.id.btn_camera_pop_cancel).setOnClickListener(listener);
    }

    /**
     * 调用系统相机
     */
    @Override
    public void openCamera() {
        // The temp file lives under external storage in /image/, named by the current milliseconds
        // with .flv for video or .jpg otherwise. The directory is first passed through
        // FileUtil.checkDirPath.
        if (currentPickImageOrVideo == PictureConfig.TYPE_VIDEO) {
            tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".flv");
        } else {
            tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        }
        Intent openCameraIntent = new Intent();
        // 指定开启系统相机的Action
        if (currentPickImageOrVideo == PictureConfig.TYPE_VIDEO) {
            //录像
            openCameraIntent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            //拍照
            openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        }

        // 设置系统相机拍摄照片完成后图片文件的存放地址
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0及以上
            openCameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // From Android 7.0 on, a file Uri cannot be passed to another app, so the file is
            // shared through FileProvider with write permission. The authority must match the
            // provider declared for the app.
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile));
        } else {
            //7.0以下
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // Uses current_result_code_camera, which is 1004 or 1005 as set by the last chooser
        // callback. onActivityResult matches this code and reads tempFile.
        startActivityForResult(openCameraIntent, current_result_code_camera);
    }

    /**
     * 调用系统相册
     */
    @Override
    public void openPhotoAlbum() {
        // ACTION_PICK on the image collection shows only images. The result arrives under
        // current_result_code, 1001 or 1002.
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // 选择“图片”，不能选择视频
        startActivityForResult(Intent.createChooser(openAlbumIntent, "请选择图片"), current_result_code);
    }


    public void clickCancelBtn() {
        // The single-Uri callback gets null. The array callback gets an empty array only when no
        // single-Uri callback is pending. Neither field is cleared here.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        } else if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
        }
    }


    private void deleteFile(File file) {
        // Deletes depth first: every child of a directory is removed before the directory itself,
        // because a non-empty directory cannot be deleted.
        if (file.isDirectory()) {//文件夹
            File files[] = file.listFiles();//获取文件夹下内容
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);//重复方法，删除文件夹下所有文件

            }
            file.delete();//删除文件夹
        } else {
            if (file.exists()) {
                file.delete();//删除文件
            }
        }
    }

    /**
     * 下载图片
     *
     * @param url web图片的url
     */
    public void url2bitmap(final String url) {
        // Runs on the background thread started from the long-press dialog. It downloads the
        // image, checks for storage write permission and saves the bitmap to the gallery.
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            int size;
            // getContentLength returns -1 when the length is unknown. Only a positive length is
            // used as the buffer size.
            size = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bis = size > 0 ? new BufferedInputStream(is, size) : new BufferedInputStream(is);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
            if (bm != null) {

                final Bitmap finalBm = bm;
                // Without write permission, a toast asks the user to enable it. Once granted, the
                // bitmap is saved and the success or failure toast is shown on the UI thread.
                PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).doOnProhibited(new PermissionProhibitedListener() {
                    @Override
                    public void onProhibited(String category) {
                        ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                    }
                }).perform(this, new RequestPermissionCallback() {
                    @Override
                    public void onGranted() {
                        BaseFragment.SaveImageToGalleryListenerImp saveImageToGalleryListenerImp = new BaseFragment.SaveImageToGalleryListenerImp(new BaseFragment.SaveImageToGalleryListenerImpListener() {
                            @Override
                            public void success() {
                                VideoList1Activity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        Toast.makeText(VideoList1Activity.this, "保存图片成功", Toast.LENGTH_SHORT).show();
                                    }
                                });

                            }

                            @Override
                            public void failure() {
                                VideoList1Activity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        Toast.makeText(VideoList1Activity.this, "保存图片失败", Toast.LENGTH_SHORT).show();
                                    }
                                });

                            }
                        });

                        ShotRecyclerViewUtils.saveImageToGallery(VideoList1Activity.this, finalBm, saveImageToGalleryListenerImp);
                    }

                    @Override
                    public void onDenied() {
                        ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                    }
                });
            }
        } catch (Exception e) {
            // Any exception during download or decode shows the failure toast on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(VideoList1Activity.this, "保存图片失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();

        }

    }


    /**
     * Deletes the WebView cache databases, then removes the webcache folder under the files
     * directory and webviewCache under the cache directory when they exist.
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

        // Each directory is removed recursively by the private deleteFile, so nested cache files
        // go too.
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
