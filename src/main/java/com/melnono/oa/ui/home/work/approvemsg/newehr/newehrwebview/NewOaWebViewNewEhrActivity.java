/*
 * Hosts the EHR web app in a WebView and bridges it to native screens. onCreate reads intent
 * extras into urlPath, then initControl configures the WebView, registers the "htoa" JavaScript
 * bridge and, once each same-origin page finishes loading, pushes the login token to it through
 * callJs. Page requests arrive as EventBus messages in handleEventBus, which opens native forms,
 * saves screenshots, downloads files or replies to JavaScript. File uploads share state across
 * calls: a chooser callback is stored in mUploadMessage or mUploadMessageForAndroid5 together with
 * matching request codes, a popup starts the camera or gallery, and onActivityResult answers and
 * clears the stored callback.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.example.module_employees_world.utils.PhotoBitmapUtils;
import com.google.gson.Gson;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.OpenFileUtils;
import com.melnono.oa.common.utils.baiduConfig.utils.Base64BitmapUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.IdEntity;
import com.melnono.oa.manage.entity.entity.MaterialAttachmentEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.service.impl.download.FileDownLoadService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRedAndWhiteGifts.RedAndWhiteGiftsActivity;
import com.melnono.oa.ui.home.work.deferredattendance.DeferredAttendanceActivity;
import com.melnono.oa.ui.home.work.leave.LeaveActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.AttachmentDetailActivity;
import com.melnono.oa.ui.home.work.travelschedule.TravelScheduleActivity;
import com.melnono.oa.ui.home.work.vacation.VacationActivity;
import com.melnono.oa.ui.home.work.video.IVideoListContract;
import com.melnono.oa.ui.home.work.video.NetWorkStateReceiver;
import com.melnono.oa.ui.home.work.video.VideoListPresenter;
import com.melnono.oa.ui.home.work.workOverTime2021v1.NewWorkOverTimeActivity;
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
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewOaWebViewNewEhrActivity extends BaseActivity<IVideoListContract.IVideoListView, VideoListPresenter> implements
        IVideoListContract.IVideoListView {

    private static final String TAG = NewOaWebViewNewEhrActivity.class.getSimpleName();
    /**
     * Pending single-Uri callback from the openFileChooser overloads; answered by onActivityResult
     * or clickCancelBtn, and nulled after a result so a second result cannot answer the same
     * request.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending Uri[] callback from onShowFileChooser; answered by gallery, camera, picture-selector
     * or video-compression results, or with an empty array on cancel.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    private VideoListViewHolder videoListViewHolder;
    private VideoListPresenter videoListPresenter;
    /**
     * Tracks whether the screen is not in portrait, refreshed in initControl and
     * onConfigurationChanged.
     */
    private boolean isLandscape = false;
    /**
     * Guards unregisterReceiver in onDestroy, so the receiver is unregistered only when this flag
     * is set.
     */
    private volatile boolean isOpenNetReceive = false;
    /**
     * Request code for the gallery pick, set by the chooser callbacks to FILECHOOSER_RESULTCODE or
     * FILECHOOSER_RESULTCOD_ADNROID5 so onActivityResult knows which callback field to answer.
     */
    private int current_result_code = 0;
    /**
     * Camera counterpart of current_result_code, set to FILECHOOSER_RESULTCOD_CAMERA or
     * FILECHOOSER_RESULTCOD_CAMERA_ADNROID5 and used by openCamera.
     */
    private int current_result_code_camera = 0;
    public static final int FILECHOOSER_RESULTCODE = 1001;        // 表单的结果回调
    /**
     * Request codes come in pairs: 1001 and 1004 serve the legacy single-Uri callback, 1002 and
     * 1005 the Uri[] callback of onShowFileChooser.
     */
    public static final int FILECHOOSER_RESULTCOD_ADNROID5 = 1002;
    public static final int FILECHOOSER_RESULTCOD_CAMERA = 1004;
    public static final int FILECHOOSER_RESULTCOD_CAMERA_ADNROID5 = 1005;
    /**
     * Page loaded at start and on NEWEHR_LIST; it is also the reference origin for isSameOrigin.
     */
    private String urlPath;
    private int listViewHeight;
    private boolean isFristInto = true;
    private CustomPopWindow customPopWindow;
    private boolean isPicSelectClicked; // a popup button answers the page itself
    /**
     * Output file handed to the camera in openCamera; onActivityResult builds the result Uri from
     * it for both camera request codes, so it must still point at the last capture when the result
     * arrives.
     */
    private File tempFile;
    /**
     * A value of 2 switches openCamera and the popup label to video capture; any other value means
     * photo capture.
     */
    private int currentPickImageOrVideo = 1;
    private NetWorkStateReceiver netWorkStateReceiver;
    private String outputVideoPath;
    private Compressor mCompressor;
    /**
     * Progress dialog shown while a video is compressed, dismissed by the compressor listener on
     * success or failure.
     */
    PictureDialog dialog;
    private Intent getIntent;
    private SelectPictureUtils selectPictureUtils;
    /**
     * Intent extra "value": 1, 2 and 3 map to listType query values 0, 2 and 4; any other value
     * leaves the URL without a query.
     */
    private int listType = -1;
    private IWXAPI api;
    private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    private double ratio = 0;
    private boolean useOtherUrl = false;
    private boolean isPrivacy = false;
    private String useOtherUrlStr = "";
    private String fileName = "";
    /**
     * Measured once, in the first global layout pass set up by initControl.
     */
    private int webViewWidth;
    private int webViewHeight;
    private Handler mHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent data and the slow-draw switch come before super.onCreate because
        // enableSlowWholeDocumentDraw only takes effect if it is called before any WebView is
        // created.
        getIntentData();
        setWebViewConfig();
        super.onCreate(savedInstanceState);
        // The loading dialog is shown only for the default EHR page; a caller-supplied URL loads
        // without it. The CLOSE_LOADING event dismisses it.
        if (!useOtherUrl) {
            showLoadingDialog();
        }
        netWorkStateReceiver = new NetWorkStateReceiver();
        selectPictureUtils = new SelectPictureUtils();
        // initControl dereferences videoListViewHolder, which only initViewBean assigns, so it is
        // called after super.onCreate.
        initControl();
    }

    private void setWebViewConfig() {
        // Lets the WebView draw the whole document rather than only its visible part, which a
        // full-page capture of the WebView needs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }


    /**
     * Builds urlPath from intent extras: either the caller's useOtherUrlStr unchanged, or the EHR
     * base URL plus the await-apply route with a listType query. Example: value 3 gives base +
     * "/ehr-app/#/awaitHumanApply?listType=4".
     */
    private void getIntentData() {
        getIntent = getIntent();
        isPrivacy = getIntent.getBooleanExtra("isPrivacy",false);
        useOtherUrl = getIntent.getBooleanExtra("useOtherUrl",false);
        useOtherUrlStr = getIntent.getStringExtra("useOtherUrlStr");
        if (!useOtherUrl){
            listType = getIntent.getIntExtra("value", -1);
            // urlPath is still null in a fresh activity, so the default route is built here before
            // the query is appended.
            if (urlPath == null){
                urlPath = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/awaitHumanApply";
            }
            switch (listType) {
                case 1:
                    urlPath = urlPath + "?listType=0";
                    break;
                case 2:
                    urlPath = urlPath + "?listType=2";
                    break;
                case 3:
                    urlPath = urlPath + "?listType=4";
                    break;
            }
        }else {
            // getStringExtra returns null when the extra is absent; urlPath is then null and
            // isSameOrigin returns false for every URL.
            urlPath = useOtherUrlStr;
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newehr_webview;
    }

    /**
     * Wires up the WebView: size measurement, bridge object, first page load, chrome and view
     * clients, settings, the WeChat API, the screenshot result handler and the storage permission
     * request.
     */
    private void initControl() {
        videoListViewHolder.webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the size comes from the first
                // measured layout and later layout passes do not overwrite it.
                videoListViewHolder.webView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //在这里获取WebView的高度和宽度
                webViewHeight = videoListViewHolder.webView.getMeasuredHeight();
                webViewWidth = videoListViewHolder.webView.getMeasuredWidth();
            }
        });
        // Created before loadUrl and registered below under the name "htoa", so page scripts reach
        // it as window.htoa.
        newEhrJavaScriptinterface = new NewEhrJavaScriptinterface(this, videoListViewHolder.webView);
        videoListViewHolder.webView.loadUrl(urlPath);
        videoListViewHolder.webView.setWebChromeClient(new WebChromeClient() {
            // The openFileChooser overloads are plain methods, not overrides; older WebView
            // versions call them by name. Each one stores the single-Uri callback and picks the
            // legacy request codes before the popup opens.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                Log.e("cjw", "openFileChooser 222 ");
                openFileChooserImpl(uploadMsg);
                current_result_code = FILECHOOSER_RESULTCODE;
                current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA;
                showPicSelect();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                Log.e("cjw", "openFileChooser 111 acceptType == " + acceptType);
                openFileChooserImpl(uploadMsg);
                current_result_code = FILECHOOSER_RESULTCODE;
                current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA;
                showPicSelect();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                Log.e("cjw", "openFileChooser 333 acceptType = " + acceptType + " , capture == " + capture);
                openFileChooserImpl(uploadMsg);
                current_result_code = FILECHOOSER_RESULTCODE;
                current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA;
                showPicSelect();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Log.e("cjw", "openFileChooser 444 acceptType = " + fileChooserParams.getFilenameHint());
                // The callback is stored before showPicSelect, so a dismissal or Cancel in the
                // popup can answer it.
                onenFileChooseImpleForAndroid(filePathCallback);
                current_result_code = FILECHOOSER_RESULTCOD_ADNROID5;
                current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA_ADNROID5;
                showPicSelect();
                return true;
            }

        });
        videoListViewHolder.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {    //页面加载完成
                super.onPageFinished(view, url);
                // Reset on every finished page, whether it is same-origin or not.
                isFristInto = false;
                // Pages from another host, scheme or port return here and never receive the token.
                if (!isSameOrigin(url)) {
                    return;
                }
                NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
                newOaH5Entity.user = new User();
                newOaH5Entity.user.token = BeanManager.getInstance().getToken();
                newOaH5Entity.user.userId = BeanManager.getInstance().getUserInfo().userId;
                Gson gson = new Gson();
                String valueInfo = gson.toJson(newOaH5Entity);
                // The JSON is wrapped in single quotes so the page's getEhrToken receives it as
                // one string argument, for example getEhrToken('{"user":{...}}').
                callJs("getEhrToken('" + valueInfo + "')");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {    //页面开始加载:
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a same-origin URL lets the WebView load it in place.
                if (isSameOrigin(url)) {
                    return false;
                }
                // Other URLs are handed to an outside app through ACTION_VIEW. True is returned
                // even when no app can handle the URL, so the WebView never navigates there.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        videoListViewHolder.webView.getSettings().setDomStorageEnabled(true);
        videoListViewHolder.webView.addJavascriptInterface(newEhrJavaScriptinterface, "htoa");
        videoListViewHolder.webView.setDrawingCacheEnabled(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http sub-resources such as images;
            // it is applied only above API 21.
            videoListViewHolder.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        videoListViewHolder.webView.getSettings().setBlockNetworkImage(false);
        WebSettings settings = videoListViewHolder.webView.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染优先级
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        // Every load goes to the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // File access and file-URL access are set only from API 16; DOM storage was already
        // enabled above unconditionally.
        if (Build.VERSION.SDK_INT >= 16) {
            settings.setPluginState(WebSettings.PluginState.ON);

            settings.setAllowFileAccessFromFileURLs(true);
            settings.setDomStorageEnabled(true);
            settings.setAllowFileAccess(true);
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);//支持透明背景
        settings.setSupportZoom(true);        //支持缩放
        settings.setBuiltInZoomControls(false); //隐藏缩放控件
        // 横竖屏切换
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }

        // Creates the WeChat API object and registers it with the app id string.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", true);//true 开放
        api.registerApp("WECHAT_APP_ID");
        // The handler is built on the main thread, so the screenshot worker's messages run on the
        // UI thread. What 100 means is saved and anything else is failure; in both cases the
        // loading dialog is closed.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dismissLoadingDialog();
                if (msg.what == 100) {
                    ToastAlert.showShort("截屏成功，已经保存相册！");
                } else {
                    ToastAlert.showShort("截屏失败,请点击截屏按钮重试");
                }
            }
        };
        // Unless isPrivacy is set, storage permission is requested up front; the screenshot path
        // checks it again before saving.
        if (!isPrivacy){
            if (ContextCompat.checkSelfPermission(NewOaWebViewNewEhrActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                //请求权限
                ActivityCompat.requestPermissions(NewOaWebViewNewEhrActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    public void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
    }

    /**
     * Compares the host (ignoring case), scheme and port of url against urlPath; returns false
     * when either is null or urlPath has no host. Uri.getPort gives -1 when no port is written, so
     * a URL without a port and the same URL with :443 written out do not match.
     */
    private boolean isSameOrigin(String url) {
        if (url == null || urlPath == null) {
            return false;
        }
        Uri base = Uri.parse(urlPath);
        Uri target = Uri.parse(url);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && TextUtils.equals(base.getScheme(), target.getScheme()) && base.getPort() == target.getPort();
    }

    public void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback) {
        mUploadMessageForAndroid5 = filePathCallback;
    }

    /**
     * Dispatches page and app requests by type string; a null type is ignored and unknown types do
     * nothing. Six of the cases wrap msgInfo in an ApplyDetailCellEntity content field and start
     * the matching native form with the extra "value".
     */
    @Override
    protected void handleEventBus(final EventBusEntity eventBusMsg) {
        String typeStr = eventBusMsg.getTypeStr();
        if (typeStr == null) {
            return;
        }
        switch (typeStr) {
            case "CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST":
                // Also reached from onBackPressed, which posts this event instead of finishing
                // directly.
                NewOaWebViewNewEhrActivity.this.finish();
                break;
            case "NEWEHR_LIST":
                // Reloads the original urlPath, which discards any in-page navigation.
                videoListViewHolder.webView.loadUrl(urlPath);
                break;
            case "ZHUANGFA_SHUAXIN":
                // Forwards the request to other subscribers under a different event type; nothing
                // else happens here.
                EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_ADD_OPINIONS", null));
                break;
            case "GET_TOKEN_INFO":
                isFristInto = false;
                // On request, sends the same token payload as onPageFinished to whatever page is
                // currently loaded.
                NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
                newOaH5Entity.user = new User();
                newOaH5Entity.user.token = BeanManager.getInstance().getToken();
                newOaH5Entity.user.userId = BeanManager.getInstance().getUserInfo().userId;
                Gson gson = new Gson();
                String valueInfo = gson.toJson(newOaH5Entity);
                callJs("getEhrToken('" + valueInfo + "')");
                break;
            case "WAICHU":
                try {
                    // Exceptions are swallowed here and in the similar cases below, so a failure
                    // leaves the user on this page with no message.
                    String waichuMsg = eventBusMsg.getMsgInfo();
                    ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                    applyDetailCellEntity.content = waichuMsg;
                    Intent intent = new Intent(mContext, LeaveActivity.class);
                    intent.putExtra("value", applyDetailCellEntity);
                    mContext.startActivity(intent);
                } catch (Exception exception) {

                }
                break;
            case "CHUCHAI":
                try {
                    String travelScheduleMsg = eventBusMsg.getMsgInfo();
                    ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                    applyDetailCellEntity.content = travelScheduleMsg;
                    Intent intent = new Intent(mContext, TravelScheduleActivity.class);
                    intent.putExtra("value", applyDetailCellEntity);
                    mContext.startActivity(intent);
                } catch (Exception exception) {

                }
                break;
            case "BUDAKA":
                try {
                    String bukaMsg = eventBusMsg.getMsgInfo();
                    ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                    applyDetailCellEntity.content = bukaMsg;
                    Intent intent = new Intent(mContext, DeferredAttendanceActivity.class);
                    intent.putExtra("value", applyDetailCellEntity);
                    mContext.startActivity(intent);
                } catch (Exception exception) {
                }
                break;
            case "GUANLIJIA_BIANJI":
                try {
                    String vacationMsg = eventBusMsg.getMsgInfo();
                    ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                    applyDetailCellEntity.content = vacationMsg;
                    try {
                        JSONObject jsonObject = new JSONObject(applyDetailCellEntity.content);
                        // optLong gives 0 when orderId is missing or not a number, and the boxed
                        // result is never null, so id is set to 0 in that case.
                        Long orderId = jsonObject.optLong("orderId");
                        if (orderId != null) {
                            applyDetailCellEntity.id = orderId;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(mContext, VacationActivity.class);
                    intent.putExtra("value", applyDetailCellEntity);
                    mContext.startActivity(intent);
                } catch (Exception exception) {
                }
                break;
            case "JIABAN":
                try {
                    String jiabanInfo = eventBusMsg.getMsgInfo();
                    ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                    applyDetailCellEntity.content = jiabanInfo;
                    JSONObject jsonObject = new JSONObject(jiabanInfo);
                    // getJSONArray throws if staffIds is missing or not an array, and the catch
                    // below then drops the request. A non-empty array selects the imported
                    // NewWorkOverTimeActivity; an empty one selects the class of the same name in
                    // the newworkovertime package.
                    JSONArray staffIds = jsonObject.getJSONArray("staffIds");
                    Intent intent;
                    if (null != staffIds && staffIds.length() > 0) {
                        intent = new Intent(mContext, NewWorkOverTimeActivity.class);
                    } else {
                        intent = new Intent(mContext, com.melnono.oa.ui.home.work.newworkovertime.NewWorkOverTimeActivity.class);
                    }
                    intent.putExtra("value", applyDetailCellEntity);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                }
                break;
            case "RED_AND_WHITE_CONTENT":
                try {
                    String redAndWhiteContentInfo = eventBusMsg.getMsgInfo();
                    ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                    applyDetailCellEntity.content = redAndWhiteContentInfo;
                    Intent intent = new Intent(mContext, RedAndWhiteGiftsActivity.class);
                    intent.putExtra("value", applyDetailCellEntity);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                }
                break;
            case "SCREEN_SHOT_ACTION":
                // Each branch of the worker sends exactly one message, so the handler always
                // dismisses this dialog.
                showLoadingDialog();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String content = eventBusMsg.getMsgInfo();
                        if (content != null && content.length() > 0) {
                            // Expects a data URL. For example, "data:image/png;base64,XYZ" splits
                            // into a prefix and "XYZ", and only the part after the first marker is
                            // decoded.
                            String[] bitmapData = content.split("base64,");
                            if (bitmapData.length > 1) {
                                Bitmap base64Bitmap = Base64BitmapUtil.base64ToBitmap(bitmapData[1]);
                                // Permission is checked again on the worker thread. When it is
                                // missing, it is requested and the save is reported as failed, so
                                // the user must press the button again, as the failure toast says.
                                if (ContextCompat.checkSelfPermission(NewOaWebViewNewEhrActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    //请求权限
                                    ActivityCompat.requestPermissions(NewOaWebViewNewEhrActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                    handler.sendEmptyMessage(200);
                                } else {
                                    String filePath = PhotoBitmapUtils.saveBitmap1(NewOaWebViewNewEhrActivity.this, base64Bitmap);
                                    Message message = handler.obtainMessage();
                                    // A null or empty path from saveBitmap1 counts as failure.
                                    if (filePath != null && !"".equals(filePath)) {
                                        message.what = 100;
                                    } else {
                                        message.what = 200;
                                    }
                                    handler.sendMessage(message);
                                }
                            } else {
                                handler.sendEmptyMessage(200);
                            }
                        } else {
                            handler.sendEmptyMessage(200);
                        }
                    }
                }).start();
                break;
            case "ATTACHMENTS_SHOW":
                // The page's attachment payload arrives as the event object; a null payload is
                // ignored.
                MaterialAttachmentEntity materialAttachmentEntity = (MaterialAttachmentEntity) eventBusMsg.getObject();
                if (materialAttachmentEntity == null) {
                    return;
                }
                showAttachments(materialAttachmentEntity.title, materialAttachmentEntity.images, materialAttachmentEntity.files);
                break;
            case "SELECT_NEWOA_RECEIVER":
                Intent intent = new Intent(mContext, NewSelectStaffActivity.class);
                intent.putExtra("head_title", "选择接收人");
                intent.putExtra("is_multiple_choice", false);
                // Single choice; the chosen person comes back in onActivityResult under
                // SELECT_RECEIVER.
                startActivityForResult(intent, SELECT_RECEIVER);
                break;
            case "GET_ID":
                IdEntity idEntity = (IdEntity) eventBusMsg.getObject();
                if (idEntity == null || idEntity.id == null) {
                    return;
                }
                Intent intent2 = new Intent(this, PersonInfoActivity.class);
                // Only userId is set on the item passed as personInfo.
                FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                item.userId = idEntity.id;
                intent2.putExtra("personInfo", item);
                startActivity(intent2);
                break;
            case "SALARY_DETAIL":
                //发放记录 excel
                try {
                    final String strJson = eventBusMsg.getMsgInfo();
                    final JSONObject jsonObject = new JSONObject(strJson);
                    // The download runs only after WRITE_EXTERNAL_STORAGE is granted; denial and
                    // prohibition do nothing.
                    PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).
                            doOnProhibited(new PermissionProhibitedListener() {
                                @Override
                                public void onProhibited(String permission) {
                                }
                            }).
                            showRationaleBeforeRequest("需要调用权限下载文件").
                            perform((AppCompatActivity) mContext, new RequestPermissionCallback() {
                                @Override
                                public void onGranted() {
                                    showLoadingDialog();
                                    // Name of the file to open, joined without separators: applyId
                                    // 12, salaryGroup 3 and month "M" give "123M", which is opened
                                    // below as "123M.xlsx" in the external image/ folder.
                                    final String fileName = jsonObject.optString("applyId") + jsonObject.optString("salaryGroup") + jsonObject.optString("month");
                                    FileDownLoadService.INSTANCE.downloadBonusExcel1(
                                            jsonObject.optLong("applyId"),
                                            jsonObject.optLong("salaryGroup"),
                                            jsonObject.optString("month"),
                                            new FileDownLoadService.DownLoadHttpCallBack() {
                                                @Override
                                                public void onLoadingFinish() {
                                                    // Download callbacks switch to the UI thread before
                                                    // they touch the dialog or start the viewer.
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dismissLoadingDialog();
                                                            if (fileName != null) {
                                                                OpenFileUtils.open(new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/" + "image/"), fileName + ".xlsx"), mContext);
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
                                                            AlertDialogUtils.showAlertDialog(NewOaWebViewNewEhrActivity.this, errorMsg);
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
                }
                break;
            case "CLOSE_LOADING":
                dismissLoadingDialog();
                break;
        }
    }

    /**
     * Splits page attachments into pictures and documents for AttachmentDetailActivity. Each entry
     * of files is [name, url], and entries with fewer than 2 items are skipped. A name without a
     * listed extension is built but never added: ["a.txt", u] is dropped, while ["a.pdf", u]
     * becomes type pdf.
     */
    private void showAttachments(String mTitle, List<String> images, List<List<String>> files) {
        List<AttachmentDtos> mPicList = new ArrayList<>();
        List<AttachmentDtos> mFileList = new ArrayList<>();

        if (images != null && images.size() > 0) {
            for (String imgStr : images) {
                if (imgStr != null) {
                    AttachmentDtos attachmentDtos = new AttachmentDtos();
                    attachmentDtos.type = "picture";
                    attachmentDtos.url = imgStr;
                    mPicList.add(attachmentDtos);
                }
            }
        }
        if (files != null && files.size() > 0) {
            for (List<String> file : files) {
                if (file != null && file.size() >= 2) {
                    AttachmentDtos attachmentDtos = new AttachmentDtos();
                    String fileName = file.get(0);
                    if (fileName.endsWith(".zip") || fileName.endsWith(".rar")|| fileName.endsWith(".7z")) {
                        attachmentDtos.type = "archive";
                        mFileList.add(attachmentDtos);
                    } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
                        attachmentDtos.type = "xls";
                        mFileList.add(attachmentDtos);
                    } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
                        attachmentDtos.type = "word";
                        mFileList.add(attachmentDtos);
                    } else if (fileName.endsWith(".pdf")) {
                        attachmentDtos.type = "pdf";
                        mFileList.add(attachmentDtos);
                    }
                    // Name and url are set after the add; they still reach the listed object
                    // because the list holds the same reference.
                    attachmentDtos.name = fileName;
                    attachmentDtos.url = file.get(1);
                }
            }
        }
        Intent intent = new Intent(this, AttachmentDetailActivity.class);
        intent.putExtra("picList", (Serializable) mPicList);
        intent.putExtra("fileList", (Serializable) mFileList);
        intent.putExtra("type", 0);
        intent.putExtra("title", mTitle);
        startActivity(intent);
    }

    private NewEhrJavaScriptinterface newEhrJavaScriptinterface;
    private Handler handler;
    /**
     * Runs a JavaScript expression in the page. It does nothing when the holder or WebView is
     * null, which is the case after onDestroy, and any exception is logged instead of thrown.
     */
    private void callJs(String methodStr) {
        try {
            if (videoListViewHolder == null || videoListViewHolder.webView == null) {
                return;
            }
            // evaluateJavascript exists from API 19 and returns the expression's value, which is
            // logged; older versions fall back to a javascript: URL with no result.
            if (Build.VERSION.SDK_INT >= 19) {
                videoListViewHolder.webView.evaluateJavascript(methodStr, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            Log.i("oa", "responseJson ==" + s);
                        }
                    }
                });
            } else {
                videoListViewHolder.webView.loadUrl("javascript:" + methodStr);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code for the receiver picker, distinct from the 1001 to 1005 file chooser codes so
     * onActivityResult can tell them apart.
     */
    public static final int SELECT_RECEIVER = 1006;

    /**
     * Routes each result by request code. The single-Uri codes answer mUploadMessage, the Android
     * 5 codes and the picture selector answer mUploadMessageForAndroid5, and SELECT_RECEIVER sends
     * the chosen person to the page. A null pending callback means the request was already
     * answered, so the result is dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode==SELECT_RECEIVER){
            if (null == data) {
                ToastAlert.showShort("请选择接收人");
            }
            List<FollowDataResponse.FollowDataItem> receiverList = null;
            try {
                receiverList = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null == receiverList || receiverList.size() == 0 || receiverList.get(0) == null) {
                ToastAlert.showShort("请选择接收人");
                return;
            }
            // Only the first selected person is sent, as JSON inside getReceiver('...').
            FollowDataResponse.FollowDataItem followData = receiverList.get(0);
            Gson gson = new Gson();
            String receiverContent = gson.toJson(followData);
            callJs("getReceiver('" + receiverContent + "')");
        }
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mUploadMessage == null) {
                return;
            }
            //onActivityResult中获取图片的Uri
            Uri result = null;
            // A cancelled pick or one without data gives null, which is still delivered so the
            // page's request is released.
            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCOD_ADNROID5) {
            if (mUploadMessageForAndroid5 == null) {
                return;
            }
            //onActivityResult中获取图片的Uri
            Uri result = null;
            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();     //一定要加这个判断，否则在点击相机或录音按钮时会崩溃
            }
            // A missing result is delivered as an empty array rather than null.
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (requestCode == FILECHOOSER_RESULTCOD_CAMERA_ADNROID5) {
            if (mUploadMessageForAndroid5 == null) {
                return;
            }
            Uri result = null;
            // The camera writes to tempFile instead of returning data, so success depends only on
            // the result code and the Uri is built from tempFile.
            if (resultCode == RESULT_OK) {
                result = Uri.fromFile(tempFile);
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
                result = Uri.fromFile(tempFile);
            }
            if (result != null) {
                mUploadMessage.onReceiveValue(result);
            } else {
                mUploadMessage.onReceiveValue(result);
            }
            mUploadMessage = null;
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (mUploadMessageForAndroid5 == null) {
                return;
            }
            if (resultCode != RESULT_OK) {
                mUploadMessageForAndroid5.onReceiveValue(null);
                mUploadMessageForAndroid5 = null;
                return;
            }

            if (images == null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                mUploadMessageForAndroid5 = null;
            } else {
                int size = images.size();
                Uri[] imgUri = new Uri[size];
                if (images.size() != 0) {
                    // The media type of the first item decides how the whole batch is handled:
                    // images use their compressed path, videos their original path.
                    int type = images.get(0).getMimeType();
                    for (int i = 0; i < size; i++) {
                        LocalMedia localMedia = images.get(i);
                        imgUri[i] = Uri.parse(type == PictureConfig.TYPE_IMAGE ? localMedia.getCompressPath() : localMedia.getPath());
                    }
                    if (type == PictureConfig.TYPE_IMAGE) {
                        // Stores this batch as the current selection before the page is answered.
                        selectPictureUtils.getCurrentSelectEntity().selectPicList.clear();
                        selectPictureUtils.getCurrentSelectEntity().selectPicList.addAll(images);
                        mUploadMessageForAndroid5.onReceiveValue(imgUri);
                        mUploadMessageForAndroid5 = null;
                    }
                    if (type == PictureConfig.TYPE_VIDEO) {
                        // Only the first video is compressed. The callback stays pending and is
                        // answered by returnVideoUri once compression succeeds or fails.
                        comPressVideo(imgUri[0].getPath());
                    }
                }
            }
        }
    }

    /**
     * Compresses the video at path into ShowCameraActivity.PATH under the name "video_" plus
     * currentTimeMillis with ".mp4". The dialog shown here stays open until the compressor
     * listener in execCommand dismisses it.
     */
    private void comPressVideo(String path) {
        dialog = new PictureDialog(this);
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
        String command = mCompressor.startCompress(path, ShowCameraActivity.PATH, fileName);
        execCommand(command, path, outputVideoPath);
    }

    /**
     * Deletes any file already at newPath so the output is written fresh. On success the
     * compressed path is returned and on failure the original path, so the page always gets a
     * video; both outcomes are also posted as GONGDAN_VIDEO_RETURN.
     */
    private void execCommand(String command, String oldPath, final String newPath) {
        File fileNew = new File(newPath);
        if (fileNew.exists()) {
            fileNew.delete();
        }
        mCompressor.execCommand(command, new CompressListener() {
            @Override
            public void onExecSuccess(String message) {
                dialog.dismiss();
                Uri uri = Uri.parse(newPath);
                EventBus.getDefault().post(new EventBusEntity("GONGDAN_VIDEO_RETURN", uri));
                returnVideoUri(uri);
            }

            @Override
            public void onExecFail(String reason) {
                dialog.dismiss();
                Uri uri = Uri.parse(oldPath);
                EventBus.getDefault().post(new EventBusEntity("GONGDAN_VIDEO_RETURN", uri));
                returnVideoUri(uri);
            }

            @Override
            public void onExecProgress(String message) {

            }
        });
    }

    /**
     * Runs on the UI thread and answers the pending Uri[] callback once; if it was already
     * answered or cleared, the uri is dropped.
     */
    private void returnVideoUri(final Uri uri) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mUploadMessageForAndroid5 != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{uri});
                    mUploadMessageForAndroid5 = null;
                }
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

    /**
     * The presenter is kept so the popup buttons can call iconFromCamera and iconFromPhoto on it.
     */
    @Override
    protected VideoListPresenter initPresenter() {
        videoListPresenter = new VideoListPresenter(this);
        return videoListPresenter;
    }

    /**
     * The holder's webView is the single WebView that every other method uses.
     */
    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        videoListViewHolder = new VideoListViewHolder(contentView);
        return videoListViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder mHeadTitleBuilder) {
        // Keeps the builder for setHeadlayoutBg and hides the native title bar.
        this.mHeadTitleBuilder = mHeadTitleBuilder;
        this.mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView is nulled after destroy, so later callJs calls return early instead of touching
        // a destroyed view.
        videoListViewHolder.webView.destroy();
        videoListViewHolder.webView = null;
        try {
            // unregisterReceiver throws if the receiver was never registered, hence the flag and
            // the catch.
            if (isOpenNetReceive) {
                unregisterReceiver(netWorkStateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first and leaves full screen; only when no history is left
        // does the key reach the base handling.
        if (videoListViewHolder.webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            videoListViewHolder.webView.goBack();
            setHeadlayoutBg(false);
            NewOaWebViewNewEhrActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 横竖屏切换
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }
        // Landscape applies full screen with a hidden title and portrait removes it, but only
        // while the web history is not empty; the first page keeps its window flags.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && videoListViewHolder.webView.canGoBack()) {// 设置横屏显示
            setHeadlayoutBg(true);
            NewOaWebViewNewEhrActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && videoListViewHolder.webView.canGoBack()) {// 设置竖屏显示
            setHeadlayoutBg(false);
            NewOaWebViewNewEhrActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Hides the title bar whatever the flag says.
     */
    private void setHeadlayoutBg(Boolean isLandscape) {
        mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
    }

    /**
     * Shows the bottom popup with camera (photo or video, by currentPickImageOrVideo), gallery and
     * cancel. isPicSelectClicked is reset first, so a dismissal without a button press answers the
     * pending callback through clickCancelBtn.
     */
    private void showPicSelect() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_select_head_icon, null, false);
        contentView.findViewById(R.id.popwindow_2_btn).setVisibility(View.GONE);
        Button btn1 = (Button) contentView.findViewById(R.id.popwindow_1_btn);
        if (currentPickImageOrVideo == 2) {
            btn1.setText("录像上传");
        } else {
            btn1.setText("拍照上传");
        }
        Button btn3 = (Button) contentView.findViewById(R.id.popwindow_3_btn);
        btn3.setText("从相册中选择");
        isPicSelectClicked = false;
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .enableBackgroundDark(true)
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
        customPopWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10000);
        handlePopWindow(contentView);
    }

    /**
     * Each button sets isPicSelectClicked before dismissing the popup, so the dismiss listener
     * does not also cancel the request the button is about to fulfil.
     */
    private void handlePopWindow(View contentView) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPicSelectClicked = true;
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.popwindow_1_btn://点击拍照上传
                        videoListPresenter.iconFromCamera();
                        break;
                    case R.id.btn_camera_pop_cancel:// 取消
                        clickCancelBtn();
                        break;
                    case R.id.popwindow_3_btn:
                        videoListPresenter.iconFromPhoto();
                        break;
                }
            }
        };
        contentView.findViewById(R.id.popwindow_1_btn).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.popwindow_3_btn).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.btn_camera_pop_cancel).setOnClickListener(onClickListener);
    }

    /**
     * Creates the output file in external image/, named by the current milliseconds with .flv for
     * video and .jpg otherwise, and starts capture with current_result_code_camera so
     * onActivityResult maps the result to the right callback. From API 24 a FileProvider content
     * Uri with a write grant is needed, because handing a file Uri to another app throws there.
     */
    @Override
    public void openCamera() {
        if (currentPickImageOrVideo == 2) {
            tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/" + "image/"), System.currentTimeMillis() + ".flv");
        } else {
            tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/" + "image/"), System.currentTimeMillis() + ".jpg");
        }
        Intent intent = new Intent();
        if (currentPickImageOrVideo == 2) {
            intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//添加访问Uri指定的资源的写权限
            Uri contentUri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            Uri uri = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        startActivityForResult(intent, current_result_code_camera);
    }

    /**
     * Image-only gallery pick wrapped in a chooser; the result arrives under current_result_code.
     */
    @Override
    public void openPhotoAlbum() {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(i, "请选择图片");
        startActivityForResult(chooser, current_result_code);
    }

    /**
     * Answers the pending request with null, or with an empty array for the Uri[] callback, so the
     * page's file input is released. The legacy callback takes priority when both are set.
     */
    public void clickCancelBtn() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        } else if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
        }
    }

    /**
     * Back never finishes directly: the event posted here is handled in handleEventBus, which
     * finishes this activity, and any other subscriber to that event receives it too.
     */
    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new EventBusEntity("CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST", null));
    }
}
