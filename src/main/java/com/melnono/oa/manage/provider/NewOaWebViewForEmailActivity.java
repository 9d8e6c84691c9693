/*
 * Shows a URL passed in the intent's "url" extra in a WebView. Image URLs are wrapped in an inline
 * img tag, PDF URLs are handed to PdfViewActivity and this screen closes, and any other URL is
 * loaded directly. The page talks to native code in three ways: a JavaScript interface registered
 * as "newoa", JavaScript calls pushed back through callJs, and EventBus messages that
 * handleEventBus turns into screenshots, shares, form screens, downloads and dialing. File inputs
 * on the page open a bottom popup that leads to the camera or a picker. The page's upload callback
 * is kept in mUploadMessage or mUploadMessageForAndroid5 until onActivityResult, the video
 * compressor or the cancel path answers it.
 */
package com.melnono.oa.manage.provider;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.OpenFileUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.IdEntity;
import com.melnono.oa.manage.entity.entity.MaterialAttachmentEntity;
import com.melnono.oa.manage.entity.entity.WXShareEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.service.impl.download.FileDownLoadService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRedAndWhiteGifts.RedAndWhiteGiftsActivity;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.NewOaH5Entity;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.VideoListViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.WebViewScreenShotUtils;
import com.melnono.oa.ui.home.work.deferredattendance.DeferredAttendanceActivity;
import com.melnono.oa.ui.home.work.leave.LeaveActivity;
import com.melnono.oa.ui.home.work.newworkovertime.NewWorkOverTimeActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.AttachmentDetailActivity;
import com.melnono.oa.ui.home.work.travelschedule.TravelScheduleActivity;
import com.melnono.oa.ui.home.work.vacation.VacationActivity;
import com.melnono.oa.ui.home.work.video.IVideoListContract;
import com.melnono.oa.ui.home.work.video.NetWorkStateReceiver;
import com.melnono.oa.ui.home.work.video.VideoListPresenter;
import com.melnono.oa.ui.home.work.videomeetingmanage.meetingguide.PdfViewActivity;
import com.melnono.oa.ui.home.work.workorder.CompressListener;
import com.melnono.oa.ui.home.work.workorder.Compressor;
import com.melnono.oa.ui.home.work.workorder.InitListener;
import com.melnono.oa.ui.home.work.workorder.SelectPictureUtils;
import com.melnono.oa.ui.home.work.workorder.ShowCameraActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.popwindow.CustomPopWindow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.dialog.PictureDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wb.baselib.utils.ShareUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built on the video-list MVP base. initPresenter supplies the presenter that the popup buttons
 * call, and initViewBean supplies the view holder whose webView nearly every method here reaches.
 * openCamera and openPhotoAlbum implement the view contract and start the activities whose results
 * onActivityResult routes back to the page.
 */
public class NewOaWebViewForEmailActivity extends BaseActivity<IVideoListContract.IVideoListView, VideoListPresenter>
        implements IVideoListContract.IVideoListView {

    private static final String TAG = NewOaWebViewForEmailActivity.class.getSimpleName();

    /*Android 4.4以下用*/
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Request code for gallery picks answered through the single-Uri callback. onActivityResult
     * passes the intent's data Uri, or null when the pick was cancelled.
     */
    public final static int FILECHOOSER_RESULTCODE = 1001;
    /*Android 5.0以上用*/
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Request code for gallery picks answered through the Uri[] callback from onShowFileChooser. A
     * cancel is answered with an empty array rather than null.
     */
    public final static int FILECHOOSER_RESULTCOD_ADNROID5 = 1002;
    /*调用相机拍照和摄像Rescode*/
    public final static int FILECHOOSER_RESULTCOD_CAMERA = 1004;
    /**
     * Camera request codes 1004 and 1005 mirror 1001 and 1002. Their results are read from
     * tempFile, not from the returned intent, because openCamera tells the camera where to write
     * through EXTRA_OUTPUT.
     */
    public final static int FILECHOOSER_RESULTCOD_CAMERA_ADNROID5 = 1005;

    private LinearLayout back_ll;

    /**
     * True whenever the current configuration is anything other than portrait. It is set in
     * initControl and again in onConfigurationChanged.
     */
    private boolean isLandscape = false;
    /**
     * Bridge object handed to the page under the name "newoa". It is built with this activity and
     * the same WebView.
     */
    private NewRongYunJavaScriptinterface newRongYunJavaScriptinterface;

    /**
     * The page URL from the intent. It also serves as the host reference in
     * shouldOverrideUrlLoading and is reloaded on a NEWEHR_LIST event.
     */
    private String urlPath;
    /**
     * Target file of the current video compression, built in comPressVideo and read by the
     * compressor callbacks.
     */
    private String outputVideoPath;

    /**
     * Must be non-null before initControl runs. onCreate calls initControl only after
     * super.onCreate, which is where initViewBean supplies the holder.
     */
    private VideoListViewHolder videoListViewHolder;
    private VideoListPresenter videoListPresenter;
    private NetWorkStateReceiver netWorkStateReceiver;
    private Intent getIntent;
    /**
     * The popup currently shown by showPicSelect. Each call replaces it, and the button handler
     * dismisses it before acting.
     */
    private CustomPopWindow customPopWindow;
    /**
     * Reset to false each time the popup is shown. A button sets it to true before its own dismiss
     * call, so the dismiss listener can tell a button press from an outside touch and does not
     * send a second answer.
     */
    private boolean isPicSelectClicked; // a popup button answers the page itself

    /**
     * onDestroy unregisters netWorkStateReceiver only while this is true. The exception guard
     * there covers the case where the receiver is not registered.
     */
    private volatile boolean isOpenNetReceive = false;
    /**
     * Request code openPhotoAlbum uses: 1001 when an openFileChooser overload started the upload,
     * 1002 when onShowFileChooser did. It starts at 0 until a chooser callback runs.
     */
    private int current_result_code = 0;
    /**
     * Request code openCamera uses: 1004 or 1005, paired with current_result_code by the same
     * chooser callback.
     */
    private int current_result_code_camera = 0;
    /**
     * Makes the token injection in onPageFinished happen once per activity, even when later pages
     * or in-page navigations finish loading.
     */
    private boolean isFristInto = true; //是否时第一次进入webview
    private IWXAPI api;
    /**
     * A value of 2 switches the popup label, the camera action and the temp file suffix to video.
     * Any other value means image.
     */
    private int currentPickImageOrVideo = 1;//1：选择图片 2;选择视频
    /**
     * Output file for the last camera launch. The two camera branches of onActivityResult turn it
     * into a file Uri, so it must survive between openCamera and the result.
     */
    private File tempFile;

    private String useOtherUrlStr = "";

    private Handler mHandler;
    /**
     * Request code for the single-choice staff picker. Its result is sent to the page's
     * getReceiver function.
     */
    public final static int SELECT_RECEIVER = 1006;
    private Compressor mCompressor;
    /**
     * Base name of the compressed video. It is shared by the output path and the compressor
     * command, so both point at the same file.
     */
    private String fileName = "";

    /**
     * Holds the selection list that onActivityResult replaces after an image pick.
     */
    private SelectPictureUtils selectPictureUtils;

    /**
     * Progress dialog shown while a video compresses. Both compressor callbacks dismiss it.
     */
    PictureDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getIntentData and setWebViewConfig run before super.onCreate because
        // enableSlowWholeDocumentDraw only takes effect if called before any WebView is created.
        // initControl runs after super.onCreate because it needs the view holder and the inflated
        // views.
        getIntentData();
        setWebViewConfig();
        super.onCreate(savedInstanceState);

        netWorkStateReceiver = new NetWorkStateReceiver();
        selectPictureUtils = new SelectPictureUtils();
        initControl();
    }

    @SuppressLint("LongLogTag")
    private void setWebViewConfig() {
        // Whole-document drawing lets a capture of the WebView include content outside the visible
        // area, which the screenshot event relies on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }

    private void getIntentData() {
        getIntent = getIntent();
        // useOtherUrlStr and urlPath hold the same string. initControl calls endsWith on urlPath
        // without a null check, so the "url" extra is required.
        useOtherUrlStr = getIntent.getStringExtra("url");
        urlPath = useOtherUrlStr;
    }

    @Override
    protected int setLayoutResouceID() {
        // Layout that contains back_ll and the WebView wrapped by VideoListViewHolder.
        return R.layout.activity_email_webview;
    }

    private void initControl() {

        back_ll = (LinearLayout) findViewById(R.id.back_ll);
        back_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This back control finishes directly, while the system Back goes through
                // onBackPressed and the event bus.
                finish();
            }
        });

        // The listener removes itself on the first global layout and does nothing else, so it
        // fires at most once.
        videoListViewHolder.webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("Override")
            @Override
            public void onGlobalLayout() {
                videoListViewHolder.webView.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
            }
        });

        newRongYunJavaScriptinterface = new NewRongYunJavaScriptinterface(this, videoListViewHolder.webView);

        // The suffix checks are case-sensitive and match only all-lowercase or all-uppercase
        // extensions. For example "a.png" and "a.PNG" take this branch, but "a.Png" falls through
        // to loadUrl.
        if (urlPath.endsWith(".jpg") || urlPath.endsWith(".png") || urlPath.endsWith(".jpeg") || urlPath.endsWith(".webp")
                || urlPath.endsWith(".JPG") || urlPath.endsWith(".PNG") || urlPath.endsWith(".JPEG") || urlPath.endsWith(".WEBP")) {
            videoListViewHolder.webView.loadDataWithBaseURL(null, "<img  src=" + urlPath + ">", "text/html", "charset=UTF-8", null);
        } else if (urlPath.endsWith(".pdf")) {  //直接跳转到PDF界面进行处理
            // Only a lowercase ".pdf" suffix is routed here. The rest of initControl still runs on
            // the finishing activity before it closes.
            Intent intent = new Intent(mContext, PdfViewActivity.class);
            intent.putExtra("url", urlPath);
            intent.putExtra("title", "pdf文件");
            mContext.startActivity(intent);
            finish();
        } else {
            videoListViewHolder.webView.loadUrl(urlPath);
        }

        // The three openFileChooser overloads are not platform overrides; older WebView versions
        // look them up by name, while newer ones call onShowFileChooser. Every variant stores the
        // callback first and then sets the request codes, so the popup and the result routing find
        // both in place.
        videoListViewHolder.webView.setWebChromeClient(new WebChromeClient() {
            //handle <input type=file> on below 4.4
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // Single-Uri path: the gallery uses request code 1001 and the camera 1004.
                Log.e("cjw", "openFileChooser 222 ");
                openFileChooserImpl(uploadMsg);
                current_result_code = FILECHOOSER_RESULTCODE;
                current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA;
                showPicSelect();
            }

            //handle <input type=file> on Android 3.0+
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                Log.e("cjw", "openFileChooser 111 acceptType == " + acceptType);

                openFileChooserImpl(uploadMsg);
                current_result_code = FILECHOOSER_RESULTCODE;
                current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA;
                showPicSelect();
            }


            //handle <input type=file capture= > on Android4.3-4.4
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                Log.e("cjw", "openFileChooser 333 acceptType = " + acceptType + " , capture == " + capture);
                openFileChooserImpl(uploadMsg);
                current_result_code = FILECHOOSER_RESULTCODE;
                current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA;
                showPicSelect();
            }

            //handle <input type=file capture=> on Android 5.0+
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that this activity will invoke filePathCallback
                // itself. It is invoked later with the chosen Uris, an empty array on cancel, or
                // null when the picker returns a non-OK result.
                Log.e("cjw", "openFileChooser 444 acceptType = " + fileChooserParams.getFilenameHint());
                onenFileChooseImpleForAndroid(filePathCallback);
                current_result_code = FILECHOOSER_RESULTCOD_ADNROID5;
                current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA_ADNROID5;
                showPicSelect();
                return true;
            }
        });

        videoListViewHolder.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs only on the first finished page. It copies the stored token onto the user
                // object from BeanManager, serializes it with Gson, and passes the JSON as a
                // single-quoted string argument. For example a user serialized as {"user":{...}}
                // is sent as getNewOATokenInfo('{"user":{...}}').
                if (isFristInto) {
                    isFristInto = false;
                    NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
                    newOaH5Entity.user = BeanManager.getInstance().getUserInfo();
                    newOaH5Entity.user.token = BeanManager.getInstance().getToken();
                    String info = new Gson().toJson(newOaH5Entity);

                    callJs("getNewOATokenInfo('" + info + "')");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        String host = Uri.parse(url).getHost();
                        if (host != null && host.equalsIgnoreCase(Uri.parse(urlPath).getHost())) {
                            view.loadUrl(url);
                        } else {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        });

        videoListViewHolder.webView.getSettings().setDomStorageEnabled(true);
        // The page reaches the bridge as window.newoa. On API 17 and later the platform exposes
        // only methods marked with @JavascriptInterface.
        videoListViewHolder.webView.addJavascriptInterface(newRongYunJavaScriptinterface, "newoa");
        videoListViewHolder.webView.setDrawingCacheEnabled(true);

        //5.0以上兼容模式混合加载
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // The check is strictly greater than LOLLIPOP, so API 21 itself keeps the default
            // mode. Compatibility mode lets an https page load some http sub-resources such as
            // images.
            videoListViewHolder.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        videoListViewHolder.webView.getSettings().setBlockNetworkImage(false);
        WebSettings webSettings = videoListViewHolder.webView.getSettings();
        // JavaScript must be on for the "newoa" bridge and for callJs to work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //自适用Html大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // These file-access settings are applied only on API 16 and later, inside the
            // JELLY_BEAN check.
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAllowFileAccess(true);
        }

        // Downloads are not saved in-app. The URL is handed to an external VIEW/BROWSABLE activity
        // after a toast, and userAgent, content disposition, MIME type and length are ignored.
        videoListViewHolder.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                ToastAlert.showShort("准备下载中.....");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);

        // Any orientation other than portrait counts as landscape, including
        // ORIENTATION_UNDEFINED.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }

        // The same app id is passed to createWXAPI and registerApp. The resulting api is what
        // shareUrl sends requests through.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Replaces any earlier single-Uri callback. onActivityResult, clickCancelBtn and the popup
     * dismiss path answer whatever is stored here.
     */
    public void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
    }

    @SuppressLint("NewApi")
    public void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback) {
        mUploadMessageForAndroid5 = filePathCallback;
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        String typeStr = eventBusMsg.getTypeStr();
        if (typeStr != null) {
            switch (typeStr) {
                case "SCREEN_SHOT_ACTION":
                    // Takes the screenshot two seconds after the event, on a main-thread Handler.
                    // Without WRITE_EXTERNAL_STORAGE it only requests the permission with request
                    // code 1, so a capture happens only on a run where the permission is already
                    // granted.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ContextCompat.checkSelfPermission(NewOaWebViewForEmailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(NewOaWebViewForEmailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                    } else {
                                        // WebViewScreenShotUtils reports success as a boolean,
                                        // which picks between the success and failure toasts.
                                        boolean b = WebViewScreenShotUtils.ActionScreenshot(NewOaWebViewForEmailActivity.this, videoListViewHolder.webView);
                                        if (b) {
                                            ToastAlert.showShort("截屏成功，已经保存相册！");
                                        } else {
                                            ToastAlert.showShort("截屏失败！");
                                        }
                                    }
                                }
                            }, 2000);
                        }
                    });
                    break;
                case "ZHUANGFA_SHUAXIN":
                    // Forwards the signal to other subscribers under the
                    // REFRASH_DATA_FOR_ADD_OPINIONS type; this screen does nothing else with it.
                    EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_ADD_OPINIONS", null));
                    break;
                case "NEWEHR_LIST":
                    // Reloads the original URL from the intent, not the page currently shown.
                    videoListViewHolder.webView.loadUrl(urlPath);
                    break;

                case "CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST":
                    // Same type that onBackPressed posts, so the system Back closes the screen
                    // through this case.
                    finish();
                    break;
                case "WX_SHARE":
                    WXShareEntity wxShareEntity = (WXShareEntity) eventBusMsg.getObject();
                    ShareUtil.shareWEIXIN_FRIEND(this, wxShareEntity.title, null, wxShareEntity.url + "?isViewTitle=0", wxShareEntity.descreption);
                    break;
                case "RED_AND_WHITE_CONTENT":
                    // This case and the JIABAN, BUDAKA, WAICHU and CHUCHAI cases differ only in
                    // the target activity. Any exception while building or starting the intent is
                    // printed and swallowed.
                    try {
                        String msgInfo = eventBusMsg.getMsgInfo();
                        ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                        applyDetailCellEntity.content = msgInfo;
                        Intent intent = new Intent(mContext, RedAndWhiteGiftsActivity.class);
                        intent.putExtra("value", applyDetailCellEntity);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case "JIABAN":
                    try {
                        String msgInfo = eventBusMsg.getMsgInfo();
                        ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                        applyDetailCellEntity.content = msgInfo;
                        Intent intent = new Intent(mContext, NewWorkOverTimeActivity.class);
                        intent.putExtra("value", applyDetailCellEntity);
                        mContext.startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case "BUDAKA":
                    try {
                        String msgInfo = eventBusMsg.getMsgInfo();
                        ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                        applyDetailCellEntity.content = msgInfo;
                        Intent intent = new Intent(mContext, DeferredAttendanceActivity.class);
                        intent.putExtra("value", applyDetailCellEntity);
                        mContext.startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case "WAICHU":
                    try {
                        String msgInfo = eventBusMsg.getMsgInfo();
                        ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                        applyDetailCellEntity.content = msgInfo;
                        Intent intent = new Intent(mContext, LeaveActivity.class);
                        intent.putExtra("value", applyDetailCellEntity);
                        mContext.startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case "CHUCHAI":
                    try {
                        String msgInfo = eventBusMsg.getMsgInfo();
                        ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                        applyDetailCellEntity.content = msgInfo;
                        Intent intent = new Intent(mContext, TravelScheduleActivity.class);
                        intent.putExtra("value", applyDetailCellEntity);
                        mContext.startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case "GUANLIJIA_BIANJI":
                    try {
                        String msgInfo = eventBusMsg.getMsgInfo();
                        ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                        applyDetailCellEntity.content = msgInfo;

                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(applyDetailCellEntity.content);
                            // optLong returns 0 when orderId is missing or not numeric, and the
                            // boxed result is never null, so id is always assigned. For example
                            // {"x":1} yields id 0.
                            Long or = jsonObject.optLong("orderId");
                            if (or != null) {
                                applyDetailCellEntity.id = or;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Intent intent = new Intent(mContext, VacationActivity.class);
                        intent.putExtra("value", applyDetailCellEntity);
                        mContext.startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case "ATTACHMENTS_SHOW":
                    MaterialAttachmentEntity materialAttachmentEntity = (MaterialAttachmentEntity) eventBusMsg.getObject();
                    // A missing attachment payload ends handling with no screen opened.
                    if (materialAttachmentEntity == null) {
                        return;
                    }
                    // The entity's title is passed in the orderId parameter and ends up as the
                    // "title" extra of the attachment screen.
                    showAttachments(materialAttachmentEntity.title, materialAttachmentEntity.images, materialAttachmentEntity.files);
                    break;
                case "SALARY_DETAIL":   //薪资详情拉去后台的数据
                    try {
                        String msgInfo = eventBusMsg.getMsgInfo();
                        // Expects a JSON object with applyId, salaryGroup and month. A parse
                        // failure lands in the outer catch, and no download starts.
                        JSONObject jsonObject = new JSONObject(msgInfo);

                        // If the permission is prohibited or denied, nothing happens. When it is
                        // granted, the loading dialog is shown and the download starts.
                        PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .doOnProhibited(new PermissionProhibitedListener() {
                                    @Override
                                    public void onProhibited(String permission) {

                                    }
                                }).showRationaleBeforeRequest("需要调用权限下载文件")
                                .perform(((AppCompatActivity) mContext), new RequestPermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        showLoadingDialog();
                                        // The local file name is the three string values joined
                                        // with no separator. For example applyId "12", salaryGroup
                                        // "3" and month "05" give "12305", so the file opened
                                        // afterwards is <external storage>/image/12305.xlsx. The
                                        // download service has to save under that exact path for
                                        // the open to find it.
                                        String fileName = jsonObject.optString("applyId") + jsonObject.optString("salaryGroup") + jsonObject.optString("month");
                                        FileDownLoadService.INSTANCE.downloadBonusExcel1(jsonObject.optLong("applyId"),
                                                jsonObject.optLong("salaryGroup"), jsonObject.optString("month"),
                                                new FileDownLoadService.DownLoadHttpCallBack() {
                                                    @Override
                                                    public void onLoadingFinish() {
                                                        // The download callbacks may arrive off the main
                                                        // thread, so the dialog dismissal and the open or
                                                        // alert are posted with runOnUiThread.
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                dismissLoadingDialog();
                                                                if (fileName != null) {
                                                                    OpenFileUtils.open(new File(FileUtil.
                                                                            checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), fileName + ".xlsx"), mContext);
                                                                }
                                                            }
                                                        });

                                                    }

                                                    @Override
                                                    public void onLoadingFailure(String errorMsg) {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                dismissLoadingDialog();
                                                                AlertDialogUtils.showAlertDialog(NewOaWebViewForEmailActivity.this, errorMsg);
                                                            }
                                                        });

                                                    }
                                                });
                                    }

                                    @Override
                                    public void onDenied() {

                                    }
                                });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case "PHONE_CALL":  //点击拨打H5列表中的电话号码
                    String phoneNumber = eventBusMsg.getMsgInfo();
                    // Empty numbers and masked numbers containing '*' are ignored. ACTION_DIAL
                    // only opens the dialer with the number filled in, so no call permission is
                    // needed.
                    if (TextUtils.isEmpty(phoneNumber) || phoneNumber.contains("*")) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case "SELECT_NEWOA_RECEIVER":
                    // Opens the staff picker in single-choice mode. Its result comes back in
                    // onActivityResult under SELECT_RECEIVER.
                    Intent LinkIntent = new Intent(mContext, NewSelectStaffActivity.class);
                    LinkIntent.putExtra("head_title", "选择接收人");
                    LinkIntent.putExtra("is_multiple_choice", false);
                    startActivityForResult(LinkIntent, SELECT_RECEIVER);
                    break;
                case "GET_ID":
                    /*id封装类的处理*/
                    IdEntity idEntity = (IdEntity) eventBusMsg.getObject();

                    // Both the payload and its id are required before the person screen is opened.
                    if (idEntity == null || idEntity.id == null) {
                        return;
                    }

                    Intent personIntent = new Intent(this, PersonInfoActivity.class);
                    // The id is wrapped in a FollowDataItem because the person screen reads it
                    // from the "personInfo" extra.
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = idEntity.id;
                    personIntent.putExtra("personInfo", followDataItem);
                    startActivity(personIntent);
                    break;
                case "SHARE_CONTENT":
                    try {
                        String msgInfo = eventBusMsg.getMsgInfo();
                        JSONObject jsonObject = new JSONObject(msgInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }

    /**
     * Builds a webpage message for a chat session. Title and description are first blanked and
     * then overwritten with the arguments. The thumbnail, when urlImg is non-empty, is fetched
     * with getInternetBitmap, a blocking download on the caller's thread, and encoded as PNG
     * bytes.
     */
    private void shareUrl(String title, String description, String url, String urlImg) {
        Log.d(TAG, "shareUrl()");
        WXWebpageObject webpageObject = new WXWebpageObject();
        String thumbUrl = "";

        webpageObject.webpageUrl = thumbUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = "";
        msg.description = "";

        webpageObject.webpageUrl = url;
        msg.title = title;
        msg.description = description;

        if (!TextUtils.isEmpty(urlImg)) {
            Bitmap thumbBmp = getInternetBitmap(urlImg);
            if (thumbBmp != null) {
                msg.thumbData = bmpToByteArray(thumbBmp, true);
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "webpage" plus the current milliseconds, so requests sent in
        // different milliseconds get different tags.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        api.sendReq(req);
    }

    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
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
        // A null type yields just the millisecond count. Otherwise the count is appended, so
        // "webpage" at millis 123 gives "webpage123".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Downloads and decodes the image, then scales each axis independently to 200 pixels, which
     * can distort the aspect ratio. For example an 800x400 image gets scale factors 0.25 and 0.5
     * and becomes 200x200. An IOException gives null.
     */
    private Bitmap getInternetBitmap(String url) {
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            HttpURLConnection con = (HttpURLConnection) aURL.openConnection();
            con.setDoInput(true);
            con.connect();
            InputStream is = con.getInputStream();
            bm = BitmapFactory.decodeStream(is);
            int bmpWidth = bm.getWidth();
            int bmpHeight = bm.getHeight();
            Matrix matrix = new Matrix();
            // 缩放图片的尺寸
            float scaleWidth = (float) 200 / bmpWidth;
            float scaleHeight = (float) 200 / bmpHeight;
            matrix.postScale(scaleWidth, scaleHeight);
            // 产生缩放后的Bitmap对象
            bm = Bitmap.createBitmap(bm, 0, 0, bmpWidth, bmpHeight, matrix, true);
            return bm;
        } catch (IOException e) {
            return null;
        }
    }


    /**
     * function:查看邮箱中的附件
     */
    @SuppressLint("LongLogTag")
    private void showAttachments(String orderId, List<String> images, List<List<String>> files) {
        List<AttachmentDtos> picList = new ArrayList<>();
        List<AttachmentDtos> fileList = new ArrayList<>();
        if (images != null && images.size() > 0) {
            for (String imagesEntity : images
            ) {
                if (imagesEntity != null) {
                    AttachmentDtos imageDto = new AttachmentDtos();
                    imageDto.type = "picture";
                    imageDto.url = imagesEntity;
                    picList.add(imageDto);
                }
            }
        }

        if (files != null && files.size() > 0) {
            for (List<String> filesEntity : files
            ) {
                if (filesEntity != null && filesEntity.size() >= 2) {
                    AttachmentDtos attachmentDtos = new AttachmentDtos();
                    String fileName = filesEntity.get(0);
                    if (fileName.endsWith(".zip") || fileName.endsWith(".rar") || fileName.endsWith(".7z")) {
                        attachmentDtos.type = "archive";
                        fileList.add(attachmentDtos);
                    } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
                        attachmentDtos.type = "xls";
                        fileList.add(attachmentDtos);
                    } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
                        attachmentDtos.type = "word";
                        fileList.add(attachmentDtos);
                    } else if (fileName.endsWith(".pdf")) {
                        attachmentDtos.type = "pdf";
                        fileList.add(attachmentDtos);
                    } else {
                        continue;
                    }
                    // Name and URL are set after the entry was added, which works because the list
                    // holds the same object.
                    attachmentDtos.name = fileName;
                    attachmentDtos.url = filesEntity.get(1);
                }
            }
        }

        Intent intent = new Intent(this, AttachmentDetailActivity.class);
        // ArrayList implements Serializable, so the casts succeed. The elements also have to be
        // serializable for the extras to be written.
        intent.putExtra("picList", (Serializable) picList);
        intent.putExtra("fileList", (Serializable) fileList);
        intent.putExtra("type", 0);
        intent.putExtra("title", orderId);
        startActivity(intent);
    }

    /**
     * @param jsText 要调用的js函数
     */
    @SuppressLint("LongLogTag")
    private void callJs(String jsText) {
        try {
            if (videoListViewHolder == null || videoListViewHolder.webView == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= 19) {
                videoListViewHolder.webView.evaluateJavascript(jsText, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String responseJson) {
                        if (!TextUtils.isEmpty(responseJson)) {
                            Log.i("oa", "responseJson ==" + responseJson);
                        }
                    }
                });
            } else {
                videoListViewHolder.webView.loadUrl("javascript:" + jsText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestCode 请求code
     * @param resultCode  返回code
     * @param intent
     */
    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Uri uri;
        /*选择接受人的名字进行返回*/
        if (requestCode == SELECT_RECEIVER) {
            if (intent == null) {
                ToastAlert.showShort("请选择接收人");
            }

            // The cast is unchecked. Any exception while reading the extra leaves names null, and
            // the check below treats that as no selection.
            List<FollowDataResponse.FollowDataItem> names = null;
            try {
                names = (List<FollowDataResponse.FollowDataItem>) intent.getSerializableExtra("result");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (names == null || names.size() == 0) {
                ToastAlert.showShort("请选择接收人");
                return;
            }

            // Only the first item is used because the picker was opened in single-choice mode. The
            // item is serialized with Gson and passed to getReceiver as a single-quoted string.
            FollowDataResponse.FollowDataItem name = names.get(0);
            if (name == null) {
                ToastAlert.showShort("请选择接收人");
                return;
            }

            Gson gson = new Gson();
            String info = gson.toJson(name);
            callJs("getReceiver('" + info + "')");
        }

        if (requestCode == FILECHOOSER_RESULTCODE) {  //4.4版本一下
            // The callback is cleared after answering, so a later result for the same code finds
            // null and returns early. A cancel or missing data is answered with null.
            if (null == mUploadMessage) {
                return;
            }
            Uri result_link = null;
            if (intent != null && resultCode == RESULT_OK) {
                // 获取到选中媒体的所在url.
                result_link = intent.getData();
            }
            mUploadMessage.onReceiveValue(result_link);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCOD_ADNROID5) {
            // On this path a cancel is answered with an empty array rather than null.
            if (null == mUploadMessageForAndroid5) {//5.0以上版本
                return;
            }
            Uri result_link = null;
            if (intent != null && resultCode == RESULT_OK) {
                // 获取到选中媒体的所在url.
                result_link = intent.getData();

            }
            if (result_link != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result_link});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }

            mUploadMessageForAndroid5 = null;
        } else if (requestCode == FILECHOOSER_RESULTCOD_CAMERA_ADNROID5) {
            if (null == mUploadMessageForAndroid5) {//5.0以上版本
                return;
            }
            Uri result_link = null;
            if (resultCode == RESULT_OK) {
                // 获取到选中媒体的所在url.
                result_link = Uri.fromFile(tempFile);
            }
            if (result_link != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result_link});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (requestCode == FILECHOOSER_RESULTCOD_CAMERA) {    //照相和摄像
            if (null == mUploadMessage) {
                return;
            }
            Uri result_link = null;
            if (resultCode == RESULT_OK) {
                // 获取到选中媒体的所在url.
                result_link = Uri.fromFile(tempFile);
            }
            if (result_link != null) {
                mUploadMessage.onReceiveValue(result_link);
            } else {
                mUploadMessage.onReceiveValue(result_link);
            }
            mUploadMessage = null;
        }  else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // PictureSelector results are read before any check. A non-OK result answers null, and
            // a null list answers an empty array; both clear the callback.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(intent);
            if (mUploadMessageForAndroid5 == null) {
                return;
            }
            if (resultCode != RESULT_OK) {
                mUploadMessageForAndroid5.onReceiveValue(null);
                mUploadMessageForAndroid5 = null;
                return;
            }

            if (result == null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                mUploadMessageForAndroid5 = null;
                return;
            }

            Uri[] uriList = new Uri[result.size()];
            if (result.size() != 0) {
                // The first item's media type decides the handling of the whole list: images use
                // their compressed path, anything else its original path.
                int mediaType = result.get(0).getMimeType();
                for (int index = 0; index < uriList.length; index++) {
                    LocalMedia media = result.get(index);
                    // Uri.parse on a bare path gives a Uri with no scheme whose getPath returns
                    // the same string. For example "/sdcard/a.mp4" comes back unchanged when the
                    // video branch calls getPath.
                    uriList[index] = Uri.parse(mediaType == PictureConfig.TYPE_IMAGE ? media.getCompressPath() : media.getPath());
                }
                if (mediaType == PictureConfig.TYPE_IMAGE) {
                    ArrayList<LocalMedia> selectPicList =
                            selectPictureUtils.getCurrentSelectEntity().selectPicList;
                    // The shared selection list is replaced, not appended to, so it mirrors the
                    // latest pick.
                    selectPicList.clear();
                    selectPicList.addAll(result);
                    mUploadMessageForAndroid5.onReceiveValue(uriList);
                    mUploadMessageForAndroid5 = null;
                }

                if (mediaType == PictureConfig.TYPE_VIDEO) {   //压缩视频，减小视频大小
                    // Only the first video is compressed. The page is answered later by
                    // answerVideoChooser from the compressor callbacks, not here.
                    comPressVideo(uriList[0].getPath());
                }
            }
        }
    }

    @SuppressLint("LongLogTag")
    private void comPressVideo(String originVideoPath) {
        // The dialog is shown before compression starts and is dismissed by either compressor
        // callback. The output path and the command share fileName, so with millis 123 both refer
        // to video_123.mp4 inside ShowCameraActivity.PATH.
        dialog = new PictureDialog(this);
        dialog.show();

        fileName = "video_" + System.currentTimeMillis();
        outputVideoPath = ShowCameraActivity.PATH + File.separator + fileName + ".mp4";
        mCompressor = new Compressor(this);

        // The load callbacks are empty, and startCompress is called right after loadBinary
        // returns.
        mCompressor.loadBinary(new InitListener() {
            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onLoadFail(String reason) {
            }
        });

        final String cmd = mCompressor.startCompress(originVideoPath,ShowCameraActivity.PATH,fileName);
        execCommand(cmd, originVideoPath, outputVideoPath);
    }

    @SuppressLint("LongLogTag")
    private void execCommand(final String cmd, String videoPath, String outputVideoPath) {
        // Deletes any file already at the output path before the command runs.
        File file = new File(outputVideoPath);
        if (file.exists()) {
            file.delete();
        }

        mCompressor.execCommand(cmd, new CompressListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onExecSuccess(String message) {
                // On success the page receives the compressed file's path. On failure it receives
                // the original path, so either way one answer goes out. Both callbacks also post
                // GONGDAN_VIDEO_RETURN with the same Uri.
                dialog.dismiss();
                Uri mediaUri = Uri.parse(outputVideoPath);
                answerVideoChooser(mediaUri);
                EventBus.getDefault().post(new EventBusEntity("GONGDAN_VIDEO_RETURN",mediaUri));

            }
            @SuppressLint("LongLogTag")
            @Override
            public void onExecFail(String reason) {
                dialog.dismiss();
                Uri mediaUri = Uri.parse(videoPath);
                answerVideoChooser(mediaUri);
                EventBus.getDefault().post(new EventBusEntity("GONGDAN_VIDEO_RETURN",mediaUri));
            }

            @Override
            public void onExecProgress(String message) {
            }
        });
    }

    private void answerVideoChooser(Uri mediaUri) {
        // Answers at most once: the callback is cleared after use, and later calls find null and
        // do nothing.
        if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{mediaUri});
            mUploadMessageForAndroid5 = null;
        }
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
        // Kept in a field because the popup buttons call iconFromCamera and iconFromPhoto on it.
        videoListPresenter = new VideoListPresenter(this);
        return videoListPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // Stored so initControl and the other methods can reach the WebView.
        videoListViewHolder = new VideoListViewHolder(rootView);
        return videoListViewHolder;
    }


    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.mHeadTitleBuilder = headTitleBuilder;
        // The shared header is hidden; this screen uses its own back_ll control instead.
        mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the WebView after destroy turns later callJs calls into no-ops. Any exception
        // from unregistering is printed and swallowed.
        videoListViewHolder.webView.destroy();
        videoListViewHolder.webView = null;
        try {
            if (isOpenNetReceive) {
                unregisterReceiver(netWorkStateReceiver);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page has history, Back navigates within it, hides the header and leaves
        // fullscreen. Otherwise the default key handling runs and leads to onBackPressed.
        if (videoListViewHolder.webView.canGoBack() && (keyCode == KeyEvent.KEYCODE_BACK)) {
            videoListViewHolder.webView.goBack();
            setHeadlayoutBg(false);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Fullscreen is toggled only while the page has history. Turning to landscape with history
        // enters fullscreen, turning to portrait with history leaves it, and with no history the
        // window flags are untouched.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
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

    private void setHeadlayoutBg(Boolean isLand) {
        // The argument is ignored; both values hide the header.
        mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
    }

    /*显示图片上传的选择*/
    private void showPicSelect() {
        // The second button is hidden, so the popup offers only the camera, the album and cancel.
        // The camera label follows currentPickImageOrVideo.
        View rootview = LayoutInflater.from(mContext).inflate(
                R.layout.popwindow_select_head_icon, null, false);

        Button btnCancel = (Button) rootview.findViewById(R.id.popwindow_2_btn);
        btnCancel.setVisibility(View.GONE);
        Button btnCamera = (Button) rootview.findViewById(R.id.popwindow_1_btn);
        if (currentPickImageOrVideo == 2) {
            btnCamera.setText("录像上传");
        } else {
            btnCamera.setText("拍照上传");
        }
        Button btnFromPhoto = (Button) rootview.findViewById(R.id.popwindow_3_btn);
        btnFromPhoto.setText("从相册中选择");

        isPicSelectClicked = false;
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(rootview)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // closed by an outside touch or Back: answer the page as the Cancel button does
                        if (!isPicSelectClicked) {
                            // An outside touch or Back dismisses without a button press, so the
                            // page is still answered, as it would be by Cancel.
                            clickCancelBtn();
                        }
                    }
                })
                .create();
        customPopWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10000);
        //处理弹窗的一系列事件
        handlePopWindow(rootview);
    }

    private void handlePopWindow(View rootview) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before dismiss so the dismiss listener sees it and skips its own
                // cancel.
                isPicSelectClicked = true;
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                int id = v.getId();
                // Cancel answers the page right away. Camera and album go through the presenter,
                // and the page is answered later in onActivityResult.
                if (id == R.id.btn_camera_pop_cancel) {
                    clickCancelBtn();
                } else if (id == R.id.popwindow_1_btn) {
                    videoListPresenter.iconFromCamera();
                } else if (id == R.id.popwindow_3_btn) {
                    videoListPresenter.iconFromPhoto();
                }
            }
        };
        rootview.findViewById(R.id.popwindow_1_btn).setOnClickListener(listener);
        rootview.findViewById(R.id.popwindow_3_btn).setOnClickListener(listener);
        rootview.findViewById(R.id.btn_camera_pop_cancel).setOnClickListener(listener);
    }

    @Override
    public void openCamera() {
        if (currentPickImageOrVideo == 2) {  //拍摄视频
            // The file goes under the external "image" directory and is named with the current
            // milliseconds plus ".flv" for video or ".jpg" for a photo, e.g. 123.jpg.
            tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".flv");
        } else {
            tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        }
        Intent intent = new Intent();
        // 指定开启系统相机的Action
        if (currentPickImageOrVideo == 2) {
            intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //增加临时Uri权限
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);

        } else {   //7.0以下
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // current_result_code_camera is 1004 or 1005 depending on which chooser callback ran,
        // which selects the matching camera branch in onActivityResult.
        startActivityForResult(intent, current_result_code_camera);
    }

    @Override
    public void openPhotoAlbum() {
        // Picks from the external image store through a chooser. The result is read from
        // intent.getData in the 1001 or 1002 branch.
        Intent i = new Intent(
                Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(i, "请选择图片"), current_result_code);
    }

    public void clickCancelBtn() {
        // Answers only one callback, preferring the single-Uri one: null for it, or an empty array
        // for the Uri[] one. Neither field is cleared here; the next chooser callback replaces it.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        } else if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call super. The screen closes only when this event comes back through the
        // CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST case in handleEventBus, and any other subscriber
        // to that type receives it as well.
        EventBus.getDefault().post(new EventBusEntity("CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST", null));
    }
}
