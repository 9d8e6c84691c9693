/*
 * Shows a page named by the launching intent's "url" extra in a WebView and links that page to
 * native screens. Image URLs are wrapped in an img tag, a ".pdf" URL is handed to PdfViewActivity,
 * and any other URL loads directly; after the first page finishes, the signed-in user's data is
 * pushed into the page as JSON. Page requests arrive as EventBus messages keyed by a type string
 * and fan out to approval screens, the dialer, sharing, screenshots and a spreadsheet download.
 * File inputs in the page are answered through a stored ValueCallback, which a popup, the camera
 * or gallery, and onActivityResult fill in; the request code chosen when the chooser opens decides
 * which callback gets the result.
 */
package com.melnono.oa.manage.provider;

import android.Manifest;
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
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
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
 * Acts as both the activity and the presenter's view; openCamera and openPhotoAlbum further down
 * are its IVideoListView methods, reached from the popup buttons through videoListPresenter.
 */
public class NewOaWebViewForRongYunActivity extends BaseActivity<IVideoListContract.IVideoListView, VideoListPresenter> implements IVideoListContract.IVideoListView {
    private static final String TAG = NewOaWebViewForRongYunActivity.class.getSimpleName();
    /**
     * Callback from the older openFileChooser overloads; it takes one Uri, or null for no file,
     * and onActivityResult sets it back to null after answering it.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Callback from onShowFileChooser; WebView expects one answer per chooser, an array that may
     * be empty, after which the field is set back to null.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Request codes come in pairs picked by the chooser callbacks: 1001 for gallery and 1004 for
     * camera feed the single-Uri callback, while 1002 and 1005 feed the array callback, so
     * onActivityResult knows which callback to answer and in which shape.
     */
    public static final int FILECHOOSER_RESULTCODE = 1001;
    public static final int FILECHOOSER_RESULTCOD_ADNROID5 = 1002;
    public static final int FILECHOOSER_RESULTCOD_CAMERA = 1004;
    public static final int FILECHOOSER_RESULTCOD_CAMERA_ADNROID5 = 1005;
    /**
     * Request code for NewSelectStaffActivity; the first selected person is sent to the page's
     * getReceiver function.
     */
    public static final int SELECT_RECEIVER = 1006;

    private IWXAPI api;
    private CustomPopWindow customPopWindow;
    private boolean isPicSelectClicked; // a popup button answers the page itself
    private VideoListViewHolder videoListViewHolder;
    private VideoListPresenter videoListPresenter;
    private Intent getIntent;
    private String urlPath;
    private Handler mHandler;
    /**
     * onDestroy unregisters netWorkStateReceiver only while this flag is true.
     */
    private volatile boolean isOpenNetReceive = false;
    private NetWorkStateReceiver netWorkStateReceiver;
    private NewRongYunJavaScriptinterface newRongYunJavaScriptinterface;

    /**
     * Request codes stored by the most recent chooser call; openPhotoAlbum starts with
     * current_result_code and openCamera with current_result_code_camera. Both stay 0 until a
     * chooser has fired.
     */
    private int current_result_code = 0;
    private int current_result_code_camera = 0;
    /**
     * Makes onPageFinished send the user info only for the first finished page; later navigations
     * skip it.
     */
    private boolean isFristInto = true;
    /**
     * 1 means photo capture into a .jpg file and 2 means video capture into a .flv file; it sets
     * both the popup label and the capture action in openCamera.
     */
    private int currentPickImageOrVideo = 1; // 默认是拍照，可以设置成2 是 视屏
    /**
     * Target file handed to the camera app in openCamera and read back as a file Uri in the camera
     * branches of onActivityResult.
     */
    private File tempFile;
    private Compressor mCompressor;
    private SelectPictureUtils selectPictureUtils;
    private String useOtherUrlStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The intent is read and whole-document drawing is switched on before super.onCreate,
        // because enableSlowWholeDocumentDraw only works if called before any WebView is created
        // in the process.
        getIntentData();
        setWebViewConfig();

        super.onCreate(savedInstanceState);
        netWorkStateReceiver = new NetWorkStateReceiver();
        selectPictureUtils = new SelectPictureUtils();
        // initControl reads videoListViewHolder, which initViewBean assigns, so it has to run
        // after that has happened; here it is placed after super.onCreate.
        initControl();
    }

    private void setWebViewConfig() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on a WebView draws only the visible part by default; whole-document
            // drawing lets a capture of the view include content outside the screen, at a cost in
            // memory and speed.
            WebView.enableSlowWholeDocumentDraw();
        }
    }


    private void getIntentData() {
        getIntent = getIntent();
        // The "url" extra must be present: initControl calls endsWith on urlPath without a null
        // check. useOtherUrlStr starts as the same string.
        urlPath = getIntent.getStringExtra("url");
        useOtherUrlStr = urlPath;

    }

    /**
     * Picks how to show urlPath, then installs the chrome client for file choosers, the navigation
     * client, the script bridge, settings and the download handler.
     */
    private void initControl() {
        videoListViewHolder.webView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //首次布局完成后就取消监听，释放资源
                        videoListViewHolder.webView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
        // The bridge gets this activity and the WebView; it is exposed to page scripts under the
        // name "htoa" further down.
        newRongYunJavaScriptinterface = new NewRongYunJavaScriptinterface(this, videoListViewHolder.webView);
        // The suffix checks are case-sensitive and cover only all-lowercase and all-uppercase
        // forms, so a URL ending in ".Jpg" falls through to loadUrl.
        if (urlPath.endsWith(".jpg") || urlPath.endsWith(".png")
                || urlPath.endsWith(".jpeg") || urlPath.endsWith(".webp")
                || urlPath.endsWith(".JPG") || urlPath.endsWith(".PNG")
                || urlPath.endsWith(".JPEG") || urlPath.endsWith(".WEBP")) {
            // The URL goes unquoted into an img tag with no base URL, so the page consists only of
            // that picture.
            videoListViewHolder.webView.loadDataWithBaseURL(null, "<img  src=" + urlPath + ">", "text/html", "charset=UTF-8", null);

        } else if (urlPath.endsWith(".pdf")) {
            Intent intent = new Intent(mContext, PdfViewActivity.class);
            intent.putExtra("url", urlPath);
            intent.putExtra("title", "pdf文件");
            mContext.startActivity(intent);

            // finish() does not return, so the clients and settings below are still set up on this
            // closing activity.
            finish();
        } else {
            videoListViewHolder.webView.loadUrl(urlPath);
        }
        // The three openFileChooser overloads are undeclared callbacks that older WebView versions
        // find by signature, and onShowFileChooser is the public API from Lollipop on. Each one
        // stores its callback, records which request-code pair the gallery and camera should use,
        // then shows the popup.
        WebChromeClient wvcc = new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                Log.e("FileChooser", "openFileChooser 111 acceptType == " + acceptType);

                openFileChooserImpl(uploadFile);
                current_result_code = FILECHOOSER_RESULTCODE;// 1001
                current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA;
                // The popup has to come after the request codes are set, because its buttons start
                // activities with current_result_code or current_result_code_camera.
                showPicSelect();
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                Log.e("FileChooser", "openFileChooser 222 ");
                openFileChooserImpl(uploadFile);
                current_result_code = FILECHOOSER_RESULTCODE; // 1001
                current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA;
                showPicSelect();

            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                Log.e("FileChooser", "openFileChooser 333 acceptType = " + acceptType + " , capture == " + capture);

                openFileChooserImpl(uploadFile);
                current_result_code = FILECHOOSER_RESULTCODE; // 1001
                current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA;
                showPicSelect();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Log.e("FileChooser", "openFileChooser 444 acceptType = " + fileChooserParams.getFilenameHint());
                onenFileChooseImpleForAndroid(filePathCallback);
                current_result_code = FILECHOOSER_RESULTCOD_ADNROID5;
                current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA_ADNROID5;

                showPicSelect();
                // Returning true tells WebView that this activity will answer filePathCallback;
                // the answer comes later from onActivityResult or clickCancelBtn.
                return true;
            }
        };
        videoListViewHolder.webView.setWebChromeClient(wvcc);

        videoListViewHolder.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Pushes the user data once; navigating inside the WebView afterwards does not
                // resend it.
                if (isFristInto) {
                    isFristInto = false;
                    NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
                    newOaH5Entity.user = BeanManager.getInstance().getUserInfo();
                    newOaH5Entity.user.token = BeanManager.getInstance().getToken();
                    // These two fields are blanked, and the token is set, on the object returned
                    // by getUserInfo just before it is serialized.
                    newOaH5Entity.user.personalSignature = "";
                    newOaH5Entity.user.workPlace = "";
                    Gson gson = new Gson();
                    String jsonString = gson.toJson(newOaH5Entity);
                    // The JSON text is placed inside single quotes as the argument to the page's
                    // getNewOATokenInfo function.
                    callJs("getNewOATokenInfo('" + jsonString + "')");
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

            // A link stays in this WebView when its host equals the start URL's host and its
            // scheme is https or equals the start URL's scheme; any other http or https link opens
            // in an outside app; other schemes do nothing, since true is returned. For example,
            // with a start URL on host A, an https link to host A loads here, an https link to
            // host B goes to ACTION_VIEW, and a tel: link is ignored. Any exception, such as no
            // app for ACTION_VIEW, returns false and lets WebView load the URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Uri target = Uri.parse(url);
                    Uri start = Uri.parse(urlPath);
                    if (("https".equals(target.getScheme()) || TextUtils.equals(target.getScheme(), start.getScheme()))
                            && TextUtils.equals(target.getHost(), start.getHost())) {
                        // Loading explicitly and returning true keeps the navigation in this
                        // WebView under this client.
                        view.loadUrl(url);
                    } else if (url.startsWith("http:") || url.startsWith("https:")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, target));
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        });


        videoListViewHolder.webView.getSettings().setDomStorageEnabled(true);
        // Page scripts reach the bridge as window.htoa; from API 17 on only its methods marked
        // with @JavascriptInterface are callable.
        videoListViewHolder.webView.addJavascriptInterface(newRongYunJavaScriptinterface, "htoa");

        videoListViewHolder.webView.setDrawingCacheEnabled(true);
        // 仅允许加载 http/https 混合内容中的图片等被动资源
        if (Build.VERSION.SDK_INT > 21) {
            // The condition is SDK > 21, so this applies from API 22 and API 21 keeps the default
            // mode.
            videoListViewHolder.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        videoListViewHolder.webView.getSettings().setBlockNetworkImage(false);//解决图片不显示；
        WebSettings webSettings = videoListViewHolder.webView.getSettings();

        webSettings.setJavaScriptEnabled(true);//支持 javascript
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); //提高渲染的优先级

        webSettings.setLoadWithOverviewMode(true);
        // App cache is switched on, but LOAD_NO_CACHE sends every request to the network instead
        // of using the HTTP cache.
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
            // Scripts in file URLs cannot read other file URLs, while setAllowFileAccess keeps
            // file URLs themselves loadable.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setDomStorageEnabled(true);

            webSettings.setAllowFileAccess(true);

        }


        // The receiving app fetches the URL again on its own, because the userAgent, mimetype,
        // contentDisposition and size given by WebView are not forwarded with the intent.
        videoListViewHolder.webView.setDownloadListener(new DownloadListener() {

            // 交给系统浏览器处理下载
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                ToastAlert.showShort("准备下载中.....");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });


        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);

        // Gives isLandscape its starting value from the current orientation;
        // onConfigurationChanged keeps it up to date.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }


        // 微信分享实例化代码

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WX_APP_ID");

    }

    // ValueCallback<Uri> 回调设置
    public void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        // Stores the callback; onActivityResult or clickCancelBtn answers it later.
        mUploadMessage = uploadMsg;
    }

    // ValueCallback<Uri[]> 回调设置
    public void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback) {
        // Stores the array callback; onActivityResult or clickCancelBtn answers it later.
        mUploadMessageForAndroid5 = filePathCallback;
    }


    @Override
    protected void handleEventBus(final EventBusEntity eventBusMsg) {

        // Messages without a type string are ignored, and unknown types reach the default case and
        // do nothing.
        String typeStr = eventBusMsg.getTypeStr();
        if (typeStr == null) {
            return;
        }
        switch (typeStr) {
            case "NEWEHR_LIST":
                // Reloads the start URL in the WebView.
                videoListViewHolder.webView.loadUrl(urlPath);
                break;
            case "RED_AND_WHITE_CONTENT": // 红白喜事 跳转
                // The approval cases share one pattern: the raw JSON message goes into
                // ApplyDetailCellEntity.content and is sent as the "value" extra to the matching
                // screen; any exception is swallowed, so a bad message simply opens nothing.
                try {
                    String jsonContent = eventBusMsg.getMsgInfo();
                    ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                    applyDetailCellEntity.content = jsonContent;
                    Intent RedAndWhiteGiftsIntent = new Intent(mContext, RedAndWhiteGiftsActivity.class);
                    RedAndWhiteGiftsIntent.putExtra("value", applyDetailCellEntity);
                    mContext.startActivity(RedAndWhiteGiftsIntent);
                } catch (Exception e) {

                }

                break;
            case "GUANLIJIA_BIANJI":   // hr管理家 编辑详情
                try {
                    String jsonContent = eventBusMsg.getMsgInfo();
                    ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                    applyDetailCellEntity.content = jsonContent;
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(applyDetailCellEntity.content);
                        // optLong gives 0 when orderId is missing or not numeric, and the boxed
                        // Long is never null, so id is always assigned, with 0 when orderId is
                        // absent.
                        Long orderId = jsonObject.optLong("orderId");
                        if (orderId != null) {
                            applyDetailCellEntity.id = orderId;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent VacationIntent = new Intent(mContext, VacationActivity.class);

                    VacationIntent.putExtra("value", applyDetailCellEntity);

                    mContext.startActivity(VacationIntent);

                } catch (Exception e) {

                }
                break;

            case "JIABAN":
                try {
                    String jsonContent = eventBusMsg.getMsgInfo();
                    ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                    applyDetailCellEntity.content = jsonContent;
                    Intent NewWorkOverTimeIntent = new Intent(mContext, NewWorkOverTimeActivity.class);
                    NewWorkOverTimeIntent.putExtra("value", applyDetailCellEntity);
                    mContext.startActivity(NewWorkOverTimeIntent);
                } catch (Exception e) {

                }
                break;
            case "CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST":
                // onBackPressed posts this type, so when the event reaches this activity Back
                // closes it through this case.
                finish();
                break;
            case "SHARE_CONTENT":
                try {
                    String jsonContent = eventBusMsg.getMsgInfo();
                    org.json.JSONObject jsonObject = new org.json.JSONObject(jsonContent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "ATTACHMENTS_SHOW":
                // 点击查看附件 预览
                MaterialAttachmentEntity initAttachMentItem = (MaterialAttachmentEntity) eventBusMsg.getObject();
                // return rather than break; the effect is the same, since nothing follows the
                // switch.
                if (initAttachMentItem == null) {
                    return;
                }
                showAttachments(initAttachMentItem.title, initAttachMentItem.images, initAttachMentItem.files);
                break;
            case "WX_SHARE":
                WXShareEntity wxShareEntity = (WXShareEntity) eventBusMsg.getObject();
                // "?isViewTitle=0" is appended to the shared URL before it is passed to ShareUtil.
                ShareUtil.shareWEIXIN_FRIEND(this, wxShareEntity.title, null, wxShareEntity.url + "?isViewTitle=0", wxShareEntity.descreption);

                break;
            case "GET_ID":// 点击跳转到个人详情
                IdEntity idEntity = (IdEntity) eventBusMsg.getObject();
                // Both the entity and its id are required; PersonInfoActivity receives a
                // FollowDataItem that carries only the user id.
                if (idEntity != null && idEntity.id != null) {

                    Intent userDetailIntent = new Intent(this, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = idEntity.id;
                    userDetailIntent.putExtra("personInfo", followDataItem);
                    startActivity(userDetailIntent);
                }

                break;
            case "SCREEN_SHOT_ACTION":
                // 延迟后截图并保存

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // runOnUiThread makes this Handler bind to the main looper, so the capture
                        // runs on the UI thread 2000 ms later, giving the page time to settle.
                        Handler h = new Handler();
                        h.postDelayed(new Runnable() {

                            @Override
                            public void run() {


                                // Without write permission the capture is deferred to
                                // PermissionManager, which shows a rationale first; the capture
                                // happens only in onGranted, and denial or a prohibited permission
                                // leads to nothing.
                                if (ContextCompat.checkSelfPermission(NewOaWebViewForRongYunActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {


                                    try {

                                        PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                .doOnProhibited(new PermissionProhibitedListener() {

                                                    @Override
                                                    public void onProhibited(String permissionName) {

                                                    }
                                                })
                                                .showRationaleBeforeRequest("需要调用权限截图")
                                                .perform(
                                                        (AppCompatActivity) mContext, new RequestPermissionCallback() {
                                                            @Override
                                                            public void onGranted() {

                                                                // ActionScreenshot reports success as a boolean,
                                                                // which chooses the toast.
                                                                if (WebViewScreenShotUtils.ActionScreenshot(NewOaWebViewForRongYunActivity.this, videoListViewHolder.webView)) {
                                                                    ToastAlert.showShort("截屏成功，已经保存相册！");
                                                                } else {
                                                                    ToastAlert.showShort("截屏失败！");
                                                                }

                                                            }

                                                            @Override
                                                            public void onDenied() {

                                                            }
                                                        }
                                                );

                                    } catch (Exception e) {

                                    }

                                } else {


                                    // With permission already granted, the capture runs
                                    // immediately on this delayed UI-thread task.
                                    if (WebViewScreenShotUtils.ActionScreenshot(NewOaWebViewForRongYunActivity.this, videoListViewHolder.webView)) {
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
            // Relays the event under another type, so listeners for REFRASH_DATA_FOR_ADD_OPINIONS
            // reload their data.
            case "ZHUANGFA_SHUAXIN":
                // 通知刷新数据
                EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_ADD_OPINIONS", null));
                break;
            case "SELECT_NEWOA_RECEIVER": // 选着任务接收人

                Intent intent = new Intent(mContext,
                        NewSelectStaffActivity.class);
                intent.putExtra("head_title", "选择接收人");
                intent.putExtra("is_multiple_choice", false);
                // Single-choice picker; onActivityResult reads the first item of its "result"
                // extra.
                startActivityForResult(intent, SELECT_RECEIVER);
                break;
            case "BUDAKA":// 布打卡  详情
                try {
                    String jsonContent = eventBusMsg.getMsgInfo();
                    ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                    applyDetailCellEntity.content = jsonContent;
                    Intent BuDaKaIntent = new Intent(mContext, DeferredAttendanceActivity.class);
                    BuDaKaIntent.putExtra("value", applyDetailCellEntity);
                    mContext.startActivity(BuDaKaIntent);
                } catch (Exception e) {

                }

                break;
            case "CHUCHAI":// 出差详情
                try {
                    String jsonContent = eventBusMsg.getMsgInfo();
                    ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                    applyDetailCellEntity.content = jsonContent;
                    Intent chuChaiIntent = new Intent(mContext, TravelScheduleActivity.class);
                    chuChaiIntent.putExtra("value", applyDetailCellEntity);
                    mContext.startActivity(chuChaiIntent);
                } catch (Exception e) {

                }

                break;
            case "WAICHU":// 外出 跳转
                try {
                    String jsonContent = eventBusMsg.getMsgInfo();
                    ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                    applyDetailCellEntity.content = jsonContent;
                    Intent waiChuIntent = new Intent(mContext, LeaveActivity.class);
                    waiChuIntent.putExtra("value", applyDetailCellEntity);
                    mContext.startActivity(waiChuIntent);
                } catch (Exception e) {

                }
                break;
            case "PHONE_CALL": // oa电话拨号
                String phoneNumStr = eventBusMsg.getMsgInfo();
                // Empty strings and numbers that contain an asterisk, such as masked numbers, are
                // not dialed. ACTION_DIAL only opens the dialer with the number filled in, so no
                // call permission is needed.
                if (!TextUtils.isEmpty(phoneNumStr) && !phoneNumStr.contains("*")) {
                    Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumStr));
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent2);
                }
                break;
            case "SALARY_DETAIL": // 薪资明细 生成excel 文件

                try {
                    String jsonContent = eventBusMsg.getMsgInfo();
                    // Parsing happens before the permission request, so invalid JSON throws
                    // JSONException, which the catch below swallows, and nothing is requested.
                    final org.json.JSONObject jsonObject = new org.json.JSONObject(jsonContent);

                    PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .doOnProhibited(new PermissionProhibitedListener() {

                                @Override
                                public void onProhibited(String permissionName) {

                                }
                            })
                            .showRationaleBeforeRequest("需要调用权限下载文件")
                            .perform(
                                    (AppCompatActivity) mContext, new RequestPermissionCallback() {
                                        @Override
                                        public void onGranted() {


                                            showLoadingDialog();
                                            // The name concatenates applyId, salaryGroup and month
                                            // as strings: applyId "12", salaryGroup "3" and month
                                            // "07" give "12307". optString returns "" for a
                                            // missing key, so fileName is never null.
                                            String fileName = jsonObject.optString("applyId") + jsonObject.optString("salaryGroup") + jsonObject.optString("month");

                                            // applyId and salaryGroup are passed as longs here but
                                            // joined as strings in the name. Both callbacks switch
                                            // to the UI thread with runOnUiThread before touching
                                            // the dialog.
                                            FileDownLoadService.INSTANCE.downloadBonusExcel1(jsonObject.optLong("applyId"), jsonObject.optLong("salaryGroup"), jsonObject.optString("month"), new FileDownLoadService.DownLoadHttpCallBack() {


                                                @Override
                                                public void onLoadingFinish() {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                            dismissLoadingDialog();
                                                            if (fileName != null) {
                                                                // Opens the .xlsx file with that name in the /image/
                                                                // folder of external storage, after passing the
                                                                // folder path through FileUtil.checkDirPath.
                                                                File downloadFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), fileName + ".xlsx");
                                                                OpenFileUtils.open(downloadFile, mContext);
                                                            }

                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onLoadingFailure(String msg) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                            dismissLoadingDialog();
                                                            // The failure message is shown in an alert dialog
                                                            // over this activity.
                                                            AlertDialogUtils.showAlertDialog(NewOaWebViewForRongYunActivity.this, msg);
                                                        }
                                                    });
                                                }


                                            });
                                        }

                                        @Override
                                        public void onDenied() {

                                        }
                                    }
                            );


                } catch (Exception e) {

                }

                break;
            default:
                break;
        }

    }


    /**
     * Builds a web-page share message with an optional thumbnail and sends it through api to a
     * single chat.
     */
    private void shareUrl(String title, String descreption, String url, String imgUrl) {

        Log.d(TAG, "shareUrl()");
        WXWebpageObject webpage = new WXWebpageObject();
        // webpageUrl, title and description are first set to empty strings and then overwritten,
        // so they end up as url, title and descreption.
        String shareUrl = "";
        webpage.webpageUrl = shareUrl;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "";
        msg.description = "";
        webpage.webpageUrl = url;
        msg.title = title;
        msg.description = descreption;
        Bitmap thumb;
        // The thumbnail is optional: an empty imgUrl or a failed fetch leaves thumbData unset.
        // getInternetBitmap makes a blocking network request on the calling thread.
        if (!TextUtils.isEmpty(imgUrl)) {
            thumb = getInternetBitmap(imgUrl);
            if (thumb != null) {
                msg.thumbData = bmpToByteArray(thumb, true);
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string tags this request, for example "webpage" followed by the current
        // millisecond count.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        //WXSceneSession是分享到好友会话
        //WXSceneTimeline是分享到朋友圈
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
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
        // A null type gives the bare millisecond timestamp, and any other type is prefixed to it.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private Bitmap getInternetBitmap(String path) {
        URL url = null;
        Bitmap bitmap = null;
        try {
            url = new URL(path);
            // Opens the connection with default settings and decodes the response body straight
            // into a Bitmap.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();// 利用HttpURLConnection对象从网络中获取网页数据
            connection.setDoInput(true);
            connection.connect(); // 连接
            InputStream inpurtStream = connection.getInputStream(); // 得到网络返回的输入流
            bitmap = BitmapFactory.decodeStream(inpurtStream); // 利用Bitmap解码工厂解码输入流，生成Bitmap对象
            //计算缩放比例
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Scales to exactly 200 by 200 pixels whatever the source shape: a 400x100 image gets
            // factors 0.5 and 2.0 and comes out stretched to 200x200.
            float scaleWidth = 200f / width;
            float scaleHeight = 200f / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);// 产生缩放后的Bitmap对象
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        } catch (IOException e) {
            bitmap = null;
        }
        return bitmap;

    }

    /**
     * Builds the picture and file lists that AttachmentDetailActivity reads and starts it with
     * type 0; null or empty inputs still open it with empty lists.
     */
    private void showAttachments(String title, List<String> picList, List<List<String>> filesList) {
        List<AttachmentDtos> AttachmentDtosPicList = new ArrayList<>();
        List<AttachmentDtos> AttachmentDtosFileList = new ArrayList<>();

        if (picList != null && picList.size() > 0) {
            for (String pictureUrl : picList) {
                // Null picture URLs are skipped; each remaining URL becomes a "picture" entry.
                if (pictureUrl != null) {
                    AttachmentDtos attachmentDtos = new AttachmentDtos();
                    attachmentDtos.type = "picture";
                    attachmentDtos.url = pictureUrl;
                    AttachmentDtosPicList.add(attachmentDtos);
                }
            }
        }
        if (filesList != null && filesList.size() > 0) {
            for (List<String> fileTemp2 : filesList) {
                // Each file entry is a [name, url] pair; null entries and entries with fewer than
                // two items are skipped.
                if (fileTemp2 != null && fileTemp2.size() >= 2) {
                    AttachmentDtos attachmentDtos = new AttachmentDtos();
                    String fileName = fileTemp2.get(0);
                    // The type comes from a case-sensitive suffix: "plan.docx" becomes word, while
                    // a name with any other suffix, such as ".txt", is left out of the list.
                    if (fileName.endsWith(".zip") || fileName.endsWith(".rar") || fileName.endsWith(".7z")) {
                        attachmentDtos.type = "archive";
                        AttachmentDtosFileList.add(attachmentDtos);
                    } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
                        attachmentDtos.type = "xls";
                        AttachmentDtosFileList.add(attachmentDtos);
                    } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
                        attachmentDtos.type = "word";
                        AttachmentDtosFileList.add(attachmentDtos);
                    } else if (fileName.endsWith(".pdf")) {
                        attachmentDtos.type = "pdf";
                        AttachmentDtosFileList.add(attachmentDtos);
                    }
                    // name and url are set after add, but on the same object the list holds, so
                    // listed entries still carry them.
                    attachmentDtos.name = fileName;
                    attachmentDtos.url = fileTemp2.get(1);
                }
            }
        }
        Intent intent = new Intent(this, AttachmentDetailActivity.class);
        intent.putExtra("picList", (Serializable) AttachmentDtosPicList);
        intent.putExtra("fileList", (Serializable) AttachmentDtosFileList);
        intent.putExtra("type", 0);
        intent.putExtra("title", title);
        startActivity(intent);

    }


    /**
     * 调用H5方法
     */
    private void callJs(final String call) {
        // Calls are dropped once onDestroy has nulled the WebView, and any exception is only
        // printed.
        try {
            if (videoListViewHolder == null || videoListViewHolder.webView == null) {
                return;
            }

            // From KitKat evaluateJavascript runs the call in the current page and returns its
            // value, which is only logged; older versions fall back to a javascript: URL, which
            // returns nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                videoListViewHolder.webView.evaluateJavascript(call, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        String responseJson = s;
                        if (!TextUtils.isEmpty(responseJson)) {
                            Log.i("oa", "responseJson ==" + responseJson);
                        }

                    }
                });
            } else {
                videoListViewHolder.webView.loadUrl("javascript:" + call);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A null intent makes getSerializableExtra throw inside the try; the catch leaves result
        // null, so the method returns after the toast. This check is not part of the else-if chain
        // below, but no other request code equals 1006.
        if (requestCode == SELECT_RECEIVER) {
            if (intent == null) {
                ToastAlert.showShort("请选择接收人");
            }
            List<FollowDataResponse.FollowDataItem> result = null;
            try {
                result = (List<FollowDataResponse.FollowDataItem>) intent.getSerializableExtra("result");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result == null || result.size() == 0 || result.get(0) == null) {
                ToastAlert.showShort("请选择接收人");
                return;
            }

            FollowDataResponse.FollowDataItem followDataItem = result.get(0);

            Gson gson = new Gson();
            String jsonString = gson.toJson(followDataItem);
            callJs("getReceiver('" + jsonString + "')");

        }
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mUploadMessage == null) {
                return;
            }
            // A cancel or missing data gives null, which WebView takes as no file chosen.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCOD_ADNROID5) {
            if (mUploadMessageForAndroid5 == null) {
                return;
            }
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (result != null) {
                // The array callback always gets an array: one Uri on success, or an empty array
                // on cancel.
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } //拍照上传 照片
        else if (requestCode == FILECHOOSER_RESULTCOD_CAMERA_ADNROID5) {
            if (mUploadMessageForAndroid5 == null) {
                return;
            }
            // The camera app writes to tempFile, given as EXTRA_OUTPUT, and may return no data, so
            // the file itself is used as the result.
            Uri result = resultCode == RESULT_OK ? Uri.fromFile(tempFile) : null;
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
            // Both branches pass result, which is null on cancel.
            Uri result = resultCode == RESULT_OK ? Uri.fromFile(tempFile) : null;
            if (result != null) {
                mUploadMessage.onReceiveValue(result);
            } else {
                mUploadMessage.onReceiveValue(result);
            }

            mUploadMessage = null;
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);

            // The gallery picker branch only answers the array callback; a cancel passes null.
            if (mUploadMessageForAndroid5 == null) {
                return;
            }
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
            Uri[] results = new Uri[selectList.size()];
            // An empty selection returns here without answering the callback.
            if (selectList.size() == 0) {
                return;
            }
            // The first item's mime type decides for all items: images use their compressed path
            // and videos their original path.
            int mimeType = selectList.get(0).getMimeType();

            for (int i = 0; i < results.length; i++) {

                LocalMedia imageItem = selectList.get(i);
                Uri uri = Uri.parse(mimeType == PictureConfig.TYPE_IMAGE ? imageItem.getCompressPath() : imageItem.getPath());

                results[i] = uri;
            }

            //因为callback只能使用一次，所以第二次使用前需要重置，注意，只能重置之后才能再次使用
            if (mimeType == PictureConfig.TYPE_IMAGE) {
                // The selected images replace the list held by selectPictureUtils' current entity
                // before the callback is answered.
                ArrayList<LocalMedia> selectPicList = selectPictureUtils.getCurrentSelectEntity().selectPicList;
                selectPicList.clear();
                selectPicList.addAll(selectList);
                mUploadMessageForAndroid5.onReceiveValue(results);
                mUploadMessageForAndroid5 = null;

            }

            if (mimeType == PictureConfig.TYPE_VIDEO) {
                // For a video only the first item is compressed; the callback is not answered
                // here, and the result goes out as a GONGDAN_VIDEO_RETURN event from execCommand
                // instead.
                comPressVideo(results[0].getPath());
            }
        }


    }


    private void comPressVideo(String localPath) {
        // The dialog stays up until the compressor reports success or failure.
        dialog = new PictureDialog(NewOaWebViewForRongYunActivity.this);
        dialog.show();


        // Overwrites the fileName field with "video_" plus the current milliseconds, and builds
        // the .mp4 output path under ShowCameraActivity.PATH.
        fileName = "video_" + System.currentTimeMillis();
        outputVideoPath = ShowCameraActivity.PATH + File.separator + fileName + ".mp4";

        // The load listeners are empty, so the command is built and run whether or not loading the
        // library succeeded.
        mCompressor = new Compressor(this);
        //加载库
        mCompressor.loadBinary(new InitListener() {
            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onLoadFail(String reason) {

            }
        });


        // startCompress returns the command string for the input path, output folder and base
        // name; execCommand then runs it.
        String command = mCompressor.startCompress(localPath, ShowCameraActivity.PATH, fileName);

        execCommand(command, localPath, outputVideoPath);
    }

    PictureDialog dialog;

    private String outputVideoPath; // 视屏返回地址
    private String fileName = ""; // 视屏名字

    private void execCommand(String command, String localPath, String outputVideoPath) {


        // Any existing file at the output path is deleted first.
        File desFile = new File(outputVideoPath);
        if (desFile.exists()) {
            desFile.delete();
        }


        mCompressor.execCommand(command, new CompressListener() {
            @Override
            public void onExecSuccess(String message) {
                dialog.dismiss();


                Uri videoUri = Uri.parse(outputVideoPath);

                // On success the compressed file's path is posted as a Uri.
                EventBus.getDefault().post(new EventBusEntity("GONGDAN_VIDEO_RETURN", videoUri));

            }

            @Override
            public void onExecFail(String message) {
                dialog.dismiss();
                // On failure the original, uncompressed path is posted, so listeners still receive
                // a video.
                Uri videoUri = Uri.parse(localPath);
                EventBus.getDefault().post(new EventBusEntity("GONGDAN_VIDEO_RETURN", videoUri));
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
        // The presenter is kept in videoListPresenter so the popup buttons can reach it.
        videoListPresenter = new VideoListPresenter(this);
        return videoListPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // The holder is kept for all later access to the WebView.
        videoListViewHolder = new VideoListViewHolder(rootView);
        return videoListViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newehr_webview;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        this.mHeadTitleBuilder = builder;
        // The title bar is hidden from the start.
        this.mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The WebView is destroyed after super.onDestroy and then nulled, which makes callJs
        // return early.
        videoListViewHolder.webView.destroy();
        videoListViewHolder.webView = null;
        try {
            // unregisterReceiver throws for a receiver that is not registered; the flag and the
            // catch cover that case.
            if (isOpenNetReceive) {
                unregisterReceiver(netWorkStateReceiver);//退出时关闭注册的网络连接监听
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with page history goes back inside the WebView and undoes any full-screen mode set
        // in onConfigurationChanged; without history, super handles the key.
        if (videoListViewHolder.webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            videoListViewHolder.webView.goBack();//返回上一页面

            setHeadlayoutBg(false);
            // 切换成正常样式
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isLandscape = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The orientation for isLandscape is read from the resources' configuration, while the
        // full-screen choice below uses newConfig.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        } else {
            //横屏
            isLandscape = true;
        }


        // Full-screen mode changes only while the WebView has history; on the first page rotation
        // changes nothing here.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && videoListViewHolder.webView.canGoBack()) {
            setHeadlayoutBg(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && videoListViewHolder.webView.canGoBack()) {
            // 处理在视屏界面，退出全屏
            setHeadlayoutBg(false);
            // 切换成正常样式
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }

        super.onConfigurationChanged(newConfig);
    }


    /**
     * Inflates the three-button popup, labels it by currentPickImageOrVideo, and wires its buttons
     * to listen.
     */
    private void showPicSelect() {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.popwindow_select_head_icon, null, false);


        Button popwindow_2 = (Button) view.findViewById(R.id.popwindow_2_btn);
        // The second button is hidden, which leaves capture, gallery and cancel.
        popwindow_2.setVisibility(View.GONE);

        Button popwindow_1_btn = (Button) view.findViewById(R.id.popwindow_1_btn);


        if (currentPickImageOrVideo == 2) {
            popwindow_1_btn.setText("录像上传");
        } else {
            popwindow_1_btn.setText("拍照上传");
        }

        Button popwindow_3_btn = (Button) view.findViewById(R.id.popwindow_3_btn);
        popwindow_3_btn.setText("从相册中选择");

        // Reset before each popup so onDismiss can tell a button press from an outside touch.
        isPicSelectClicked = false;
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setFocusable(true)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.4f)
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // closed by an outside touch or Back: answer the page as the Cancel button does
                        if (!isPicSelectClicked) {
                            clickCancelBtn();
                        }
                    }
                })
                .create();

        //显示PopupWindow
        customPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10000);
        handlePopWindow(view);
    }


    /**
     * 设置标题栏显示状态
     */
    private void setHeadlayoutBg(Boolean valuesNum) {
        // Both branches set GONE, so the title bar stays hidden whatever the argument.
        if (valuesNum) {
            mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
        } else {
            mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
        }
    }

    private View.OnClickListener listen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Set before dissmiss, because dismissing fires onDismiss, which would otherwise
            // answer the page with a cancel as well.
            isPicSelectClicked = true;
            if (customPopWindow != null) {
                customPopWindow.dissmiss();
            }
            switch (v.getId()) {
                case R.id.btn_camera_pop_cancel:
                    // The cancel button answers the page directly.
                    clickCancelBtn();
                    break;
                case R.id.popwindow_1_btn:
                    // The presenter handles capture and gallery; openCamera and openPhotoAlbum
                    // below are the view methods it uses.
                    videoListPresenter.iconFromCamera();
                    break;
                case R.id.popwindow_3_btn:
                    videoListPresenter.iconFromPhoto();
                    break;
            }


        }
    };

    /**
     * 处理pop点击事件
     */
    private void handlePopWindow(View view) {
        // All three buttons share the one listener, which switches on the view id.
        view.findViewById(R.id.popwindow_1_btn).setOnClickListener(listen);
        view.findViewById(R.id.popwindow_3_btn).setOnClickListener(listen);
        view.findViewById(R.id.btn_camera_pop_cancel).setOnClickListener(listen);

    }

    @Override
    public void openCamera() {


        if (currentPickImageOrVideo == 2) {
            // The file name is the current milliseconds with .flv or .jpg, in the /image/ folder
            // of external storage.
            tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".flv");

        } else {
            tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");

        }
        Intent intent = new Intent();
        if (currentPickImageOrVideo == 2) {
            intent.setAction(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);// 录像
        } else {
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);// 拍照
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(NewOaWebViewForRongYunActivity.this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            Uri uri = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }

        // The camera request code stored by the chooser decides which callback onActivityResult
        // answers.
        startActivityForResult(intent, current_result_code_camera);
    }

    @Override
    public void openPhotoAlbum() {
        // Picks from external images through a chooser; the result comes back under
        // current_result_code.
        Intent i = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(
                Intent.createChooser(i, "请选择图片"),
                current_result_code);
    }


    public void clickCancelBtn() {
        // The single-Uri callback takes priority; neither field is cleared here.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        } else if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
        }
    }

    @Override
    public void onBackPressed() {

        // super is not called; the posted event is handled by the matching case in handleEventBus,
        // which calls finish.
        EventBus.getDefault().post(new EventBusEntity("CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST", null));
    }
}
