/*
 * Hosts an H5 office-approval page in a WebView and links it to native screens. Intent extras set
 * the start URL and the mode (create, list or message). When a page on the start URL's host
 * finishes loading, onPageFinished sends either the login token or a JSON payload of user, token
 * and create or list data into the page through callJs. Event-bus messages handled in
 * handleEventBus open native apply, detail, attachment, profile and staff-picker screens, or
 * switch the page to create mode and send the data again. Page file inputs go through a popup,
 * then a camera or gallery activity, and onActivityResult answers the stored upload callback with
 * what was picked.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.IdEntity;
import com.melnono.oa.manage.entity.entity.MaterialAttachmentEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidyapply.NewOaComputerSubsidyApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidycancelapply.NewOaComputerSubsidyCancelApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply.NewOaOfficialBusinessStampApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply.NewOaOutSideStampApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaPersonalUseSealApplyActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.AttachmentDetailActivity;
import com.melnono.oa.ui.home.work.video.IVideoListContract;
import com.melnono.oa.ui.home.work.video.NetWorkStateReceiver;
import com.melnono.oa.ui.home.work.video.VideoListPresenter;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.popwindow.CustomPopWindow;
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

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  version 、 type 、 appliCode  重要参数，跳转时如果没有根据业务赋值清空
 */
public class NewOaWebViewForViewActivity extends BaseActivity<IVideoListContract.IVideoListView, VideoListPresenter> implements IVideoListContract.IVideoListView {
    private final static String TAG = "NewOaWebViewForViewActivity";

    /**
     * WeChat API handle, created and registered with the app id at the end of initControl.
     */
    private IWXAPI api;

    // 是否横屏
    private boolean isLandscape = false;
    /**
     * View holder built in initViewBean; initControl, callJs and the lifecycle callbacks reach the
     * WebView and the native back arrow through it.
     */
    private VideoListViewHolder videoListViewHolder;
    /**
     * Presenter made in initPresenter and kept here as well as returned, so the popup's camera and
     * album buttons can call into it.
     */
    private VideoListPresenter videoListPresenter;
    /**
     * Image-source popup, built anew on every showPicSelect call; the button listener dismisses it
     * before acting.
     */
    private CustomPopWindow customPopWindow;
    private boolean isPicSelectClicked; // a popup button answers the page itself
    /**
     * 是否打开了网络监听接口
     */
    private volatile boolean isOpenNetReceive = false;
    //监听网络接口
    private NetWorkStateReceiver netWorkStateReceiver;
    /**
     * Object exposed to page scripts under the name newoa; initControl builds it with this
     * activity and the WebView.
     */
    private NewOaJavaScriptinterface newOaJavaScriptinterface;
    /**
     * 用来回调网页刷新的选择图片
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Array-form upload callback from onShowFileChooser; onActivityResult gives it an empty array
     * rather than null when nothing was picked, then clears it.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * onActivityResult checks the four file-chooser codes first, so these values must stay
     * distinct from SELECT_RECEIVER and SELECT_POLICE_STAMP.
     */
    public static final int FILECHOOSER_RESULTCODE = 1001;          // 图片选择1
    public static final int FILECHOOSER_RESULTCOD_ADNROID5 = 1002; // 图片选择1
    /**
     * The camera codes tell onActivityResult to read tempFile instead of the returned Intent,
     * because a capture with EXTRA_OUTPUT writes to that file.
     */
    public static final int FILECHOOSER_RESULTCOD_CAMERA = 1004;    // 图片选择2
    public static final int FILECHOOSER_RESULTCOD_CAMERA_ADNROID5 = 1005;    // 图片选择2

    /**
     * Request codes for the pending chooser, set by whichever WebChromeClient callback fired: 1001
     * and 1004 for the single-Uri callbacks, 1002 and 1005 for onShowFileChooser. openPhotoAlbum
     * and openCamera pass them to startActivityForResult.
     */
    private int current_result_code = 0, current_result_code_camera = 0;
    /**
     * Output file for the camera Intent; onActivityResult turns it into a Uri only if the result
     * is OK and the file exists.
     */
    private File tempFile; //调用照相机返回图片文件
    /**
     * getIntentData fills all four from the Intent; the host of urlPath is also the filter that
     * onPageFinished applies before sending data.
     */
    private String urlPath, version, appliType, appliCode; //版本号从上一个页面传过来 web端更新版本使用、申请类型、功能ID
    private Intent getIntent;
    public static final String IS_FROM_WHERE = "IS_FROM_WHERE"; // 是从列表进的页面，还是进行跳转过来的新页面（是新建功能还是浏览功能）
    public static final String IS_FROM_CREATE_PAGE = "IS_FROM_CREATE_PAGE";
    public static final String IS_FROM_LIST_PAGE = "IS_FROM_LIST_PAGE";
    public static final String LIST_TYPE = "LIST_TYPE"; // 进入的列表的类型
    // 进入后的数据会先请求数据
    private NewOaH5Entity newOaH5EntityTemp;
    /**
     * isFromWhere picks the payload shape in onPageFinished. getIntentData forces create mode when
     * version, type and code all arrive, and the GOTO_H5 events do the same. isFromWhereHistory
     * receives the previous mode before each such switch.
     */
    private String isFromWhere = "", isFromWhereHistory = "";
    /**
     * True for 3000 ms after a GOTO_FORWARD_PAGE event; while it is set, onPageFinished sends
     * nothing, so a page that loads during a return does not get the token payload again.
     */
    private boolean isGoBack = false;// 是否返回页面
    /**
     * Sets the camera button label in showPicSelect, and the capture action and the file suffix
     * (.flv or .jpg) in openCamera.
     */
    private int currentPickImageOrVideo = 1;//1是图片 2是视频
    /**
     * Staff-picker request codes; the results for both end in the page's getReceiver function.
     */
    public final static int SELECT_RECEIVER = 1006;// 选择收件人回调
    public final static int SELECT_POLICE_STAMP = 1007;// 选择监章人回调

    /**
     * Sent to the page as listType only in list mode; -1 means the extra was absent.
     */
    private int listType = -1;
    /**
     * From the isFromMsg extra; when true, onPageFinished sends only the token through
     * setNewOAToken and skips the JSON payload.
     */
    private boolean isMsg = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so urlPath and the mode are set before any
        // base-class setup runs. initControl comes after super.onCreate because it uses
        // videoListViewHolder, and only initViewBean assigns that field.
        getIntentData();
        super.onCreate(savedInstanceState);
        // The receiver object is created only here; onDestroy unregisters it only when
        // isOpenNetReceive is set.
        netWorkStateReceiver = new NetWorkStateReceiver();
        initControl();
    }

    /**
     * 获取传递的值
     */
    private void getIntentData() {
        // Create mode needs version and appliType to be non-null and appliCode to be non-empty.
        // Otherwise the IS_FROM_WHERE extra decides the mode.
        getIntent = getIntent();
        urlPath = getIntent.getStringExtra("url");
        // May be null when the extra is absent; the later checks call equals on the constants, so
        // a null value counts as neither mode.
        isFromWhere = getIntent.getStringExtra(IS_FROM_WHERE);
        isMsg = getIntent.getBooleanExtra("isFromMsg", false);
        listType = getIntent.getIntExtra(LIST_TYPE, -1);
        version = getIntent.getStringExtra("version");
        appliType = getIntent.getStringExtra("appliType");
        appliCode = getIntent.getStringExtra("appliCode");
        // Example: version "3", appliType "A", appliCode "X9" and no url extra give create mode, a
        // temp entity holding those three values, and urlPath set to the configured new-OA base
        // followed by /app/dist/index.html. An explicit url extra is kept as it is.
        if (version != null && appliType != null && appliCode != null && !"".equals(appliCode)) {
            newOaH5EntityTemp = new NewOaH5Entity();
            newOaH5EntityTemp.version = version;
            newOaH5EntityTemp.appliType = appliType;
            newOaH5EntityTemp.appliCode = appliCode;
            isFromWhere = IS_FROM_CREATE_PAGE;
            if (urlPath == null) {
                urlPath = BaseConfig.INSTANCE.getmNewOaUrl() + "/app/dist/index.html";
            }
        }
    }

    /**
     * Sets up the WebView. It loads urlPath, then installs the chrome client for alerts and file
     * choosers, the page client that sends the login data, the JS bridge, the settings, the
     * download handler, the back arrow and the WeChat registration.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initControl() {
        newOaJavaScriptinterface = new NewOaJavaScriptinterface(this, videoListViewHolder.webView);
        videoListViewHolder.webView.loadUrl(urlPath);

        videoListViewHolder.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Each alert is confirmed at once, and returning true marks it as handled, so no
                // dialog appears and the page script continues.
                result.confirm();
                return true;
            }

            // The three openFileChooser overloads cover WebView versions that pass a single-Uri
            // callback. Each one stores the callback, selects codes 1001 and 1004, and opens the
            // popup. The codes are set before showPicSelect so that they are in place before any
            // button is tapped.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                Log.e("cjw", "openFileChooser 111 acceptType == " + acceptType);
                openFileChooserImpl(uploadMsg);
                current_result_code = FILECHOOSER_RESULTCODE;
                current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA;
                showPicSelect();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                Log.e("cjw", "openFileChooser 222 ");
                openFileChooserImpl(uploadMsg);
                current_result_code = FILECHOOSER_RESULTCODE;
                current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA;
                showPicSelect();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                Log.e("cjw", "openFileChooser 333 acceptType = " + acceptType + " , capture == " + capture);
                openFileChooserImpl(uploadMsg);
                current_result_code = FILECHOOSER_RESULTCODE;
                current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA;
                showPicSelect();
            }

            // This path passes a Uri[] callback and uses codes 1002 and 1005. Returning true means
            // this client takes charge of the callback, which onActivityResult or clickCancelBtn
            // later answers.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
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
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Data is sent only when no return is in progress and the finished page is on the
                // same host as urlPath, so pages from other hosts never receive the token.
                // Example: with urlPath on host h, a finished URL on host h while isGoBack is
                // false sends data; a page on host k sends nothing.
                if (!isGoBack && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(urlPath).getHost())) {
                    String ret = null;
                    // Message mode sends only the token, wrapped as setNewOAToken('token').
                    if (isMsg) {
                        ret = "setNewOAToken('" + BeanManager.getInstance().getToken() + "')";
                    } else {
                        // Otherwise the code builds a JSON object with the current user, the token
                        // written onto that user, and the mode data. Gson leaves out null fields
                        // by default, so an unset obj is not sent.
                        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
                        newOaH5Entity.user = BeanManager.getInstance().getUserInfo();
                        newOaH5Entity.user.token = BeanManager.getInstance().getToken();
                        if (IS_FROM_CREATE_PAGE.equals(isFromWhere)) {
                            // In create mode with a stored payload, appliCode and applicationId
                            // (sent as id) are copied only when StringUtils reports a value, while
                            // version and appliType are always copied. Once the GOTO_H5 events
                            // clear the payload after 3000 ms, a page that finishes later gets
                            // listType -1 instead.
                            if (newOaH5EntityTemp != null) {
                                newOaH5Entity.obj = new NewOaH5Entity();
                                if (StringUtils.isHaveStringValue(newOaH5EntityTemp.appliCode)) {
                                    newOaH5Entity.obj.appliCode = newOaH5EntityTemp.appliCode;
                                }
                                if (StringUtils.isHaveStringValue(newOaH5EntityTemp.applicationId)) {
                                    newOaH5Entity.obj.id = newOaH5EntityTemp.applicationId;
                                }
                                newOaH5Entity.obj.version = newOaH5EntityTemp.version;
                                newOaH5Entity.obj.appliType = newOaH5EntityTemp.appliType;
                            } else {
                                newOaH5Entity.listType = -1;
                            }
                        }
                        // List mode forwards the listType extra; if the mode is neither kind, only
                        // the user is sent.
                        if (IS_FROM_LIST_PAGE.equals(isFromWhere)) {
                            newOaH5Entity.listType = listType;
                        }
                        // The JSON is placed between single quotes, so the page function receives
                        // it as one string argument.
                        String jsonNewOaH5Data = new Gson().toJson(newOaH5Entity);
                        ret = "getNewOATokenInfo('" + jsonNewOaH5Data + "')";
                    }
                    callJs(ret);
                    return;
                }
            }

            @Override
            public void onReceivedError(WebView arg0, int arg1, String arg2, String arg3) {
                super.onReceivedError(arg0, arg1, arg2, arg3);
            }

            @Override
            public void onReceivedHttpError(WebView arg0, WebResourceRequest arg1, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(arg0, arg1, errorResponse);
            }

            @Override
            public void onPageStarted(WebView arg0, String arg1, Bitmap arg2) {
                super.onPageStarted(arg0, arg1, arg2);
            }

            // Blank-screen reports from the WebView are ignored.
            @Override
            public void onDetectedBlankScreen(String s, int i) {

            }
        });

        // 添加JS对象
        videoListViewHolder.webView.addJavascriptInterface(newOaJavaScriptinterface, "newoa");

        // JavaScript and DOM storage are on for the H5 app, mixed HTTP content is refused, images
        // are not blocked, and LOAD_NO_CACHE makes each load fetch from the network instead of the
        // cache.
        WebSettings webSettings = videoListViewHolder.webView.getSettings();

        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // On these versions the page may not read local files, either directly or from file URLs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAllowFileAccess(false);
        }

        // Downloads are not handled in the WebView; the URL goes to an ACTION_VIEW Intent in the
        // browsable category, so another app fetches the file.
        videoListViewHolder.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                NewOaWebViewForViewActivity.this.startActivity(intent);
            }
        });

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webSettings.setSupportZoom(true);          //支持缩放
        webSettings.setBuiltInZoomControls(false);  //隐藏原生的缩放控件
        // The native back arrow first steps back through the WebView history and restores the
        // non-full-screen window; when there is no history it closes the activity.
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

        // isLandscape records the starting orientation; onConfigurationChanged keeps it up to
        // date.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Keeps the legacy callback until onActivityResult or clickCancelBtn answers it.
     */
    public void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
    }

    /**
     * Keeps the array callback in the same way.
     */
    public void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback) {
        mUploadMessageForAndroid5 = filePathCallback;
    }

    /**
     * eventBus 请求信息回掉
     *
     * @param eventBusMsg
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Dispatches on the event's type string; a null type or an unknown type does nothing. Most
        // cases open a native apply screen and pass the event's message text as appliCode. For the
        // computer-subsidy screens, orderStatus 1, 2 and 3 go with the plain, DETAILS and COPY_
        // event names. The seal screens get a status of COPY_FOR_COMMIT or FOR_RECOMMIT instead.
        // The GOTO_H5 cases switch this page into create mode and send the data again, and the
        // SELECT_ cases open the staff picker.
        String typeStr = eventBusMsg.getTypeStr();
        if (typeStr == null) {
            return;
        }
        switch (typeStr) {
            case "CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST":
                NewOaWebViewForViewActivity.this.finish();
                break;
            case "SELF_COMPUTER_SUBSIDY": {
                String appliCode = eventBusMsg.getMsgInfo();
                Intent intent = new Intent(mContext, NewOaComputerSubsidyApplyActivity.class);
                intent.putExtra("orderStatus", 1);
                intent.putExtra("appliCode", appliCode);
                mContext.startActivity(intent);
                break;
            }

            case "SELF_COMPUTER_SUBSIDY_DETAILS": {
                String appliCode = eventBusMsg.getMsgInfo();
                Intent intent = new Intent(mContext, NewOaComputerSubsidyApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", appliCode);
                mContext.startActivity(intent);
                break;
            }

            case "SELF_COMPUTER_CANCEL_SUBSIDY_DETAILS": {
                String appliCode = eventBusMsg.getMsgInfo();
                Intent intent = new Intent(mContext, NewOaComputerSubsidyCancelApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", appliCode);
                mContext.startActivity(intent);
                break;
            }

            case "SELF_COMPUTER_CANCEL_SUBSIDY": {
                String appliCode = eventBusMsg.getMsgInfo();
                Intent intent = new Intent(mContext, NewOaComputerSubsidyCancelApplyActivity.class);
                intent.putExtra("orderStatus", 1);
                intent.putExtra("appliCode", appliCode);
                mContext.startActivity(intent);
                break;
            }

            // Stores the event's object as the create payload and reloads, so the next
            // onPageFinished sends it in obj. The payload is cleared after 3000 ms, and
            // isFromWhere stays in create mode afterwards.
            case "SELF_COMPUTER_SUBSIDY_GOTO_H5": {
                isFromWhereHistory = isFromWhere;
                isFromWhere = IS_FROM_CREATE_PAGE;
                // The cast throws ClassCastException if the object is not a NewOaH5Entity; a null
                // object leaves create mode with no payload.
                newOaH5EntityTemp = (NewOaH5Entity) eventBusMsg.getObject();
                videoListViewHolder.webView.reload();
                // Handler() with no arguments binds to the current thread's Looper, so this code
                // must run on a thread that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NewOaWebViewForViewActivity.this.newOaH5EntityTemp = null;
                    }
                }, 3000);
                break;
            }
            // Same flow as the computer-subsidy case, used for stamp applications.
            case "STAMP_APPLY_GOTO_H5": {
                isFromWhereHistory = isFromWhere;
                isFromWhere = IS_FROM_CREATE_PAGE;
                newOaH5EntityTemp = (NewOaH5Entity) eventBusMsg.getObject();
                videoListViewHolder.webView.reload();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NewOaWebViewForViewActivity.this.newOaH5EntityTemp = null;
                    }
                }, 3000);
                break;
            }
            // Unlike the two cases above, this case loads urlPath again instead of reloading the
            // current page, so the page goes back to the start URL before the payload is sent.
            case "APPLICATION_FOR_ALTERNATIVE_INVOICES_H5": {
                isFromWhereHistory = isFromWhere;
                isFromWhere = IS_FROM_CREATE_PAGE;
                newOaH5EntityTemp = (NewOaH5Entity) eventBusMsg.getObject();
                videoListViewHolder.webView.loadUrl(urlPath);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NewOaWebViewForViewActivity.this.newOaH5EntityTemp = null;
                    }
                }, 3000);
                break;
            }
            case "COPY_SELF_COMPUTER_SUBSIDY": {
                String appliCode = eventBusMsg.getMsgInfo();
                Intent intent = new Intent(mContext, NewOaComputerSubsidyApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", appliCode);
                mContext.startActivity(intent);
                break;
            }
            case "COPY_SELF_COMPUTER_CANCEL_SUBSIDY": {
                String appliCode = eventBusMsg.getMsgInfo();
                Intent intent = new Intent(mContext, NewOaComputerSubsidyCancelApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", appliCode);
                mContext.startActivity(intent);
                break;
            }

            // Opens a blank form: neither an appliCode nor a status extra is passed.
            case "PERSONAL_STAMP_APPLY": { // 个人用章申请
                Intent intent = new Intent(mContext, NewOaPersonalUseSealApplyActivity.class);
                mContext.startActivity(intent);
                break;
            }
            case "COPY_PERSONAL_STAMP_APPLY": { // 复制个人用章申请，去申请
                String appliCode = eventBusMsg.getMsgInfo();
                Intent intent = new Intent(mContext, NewOaPersonalUseSealApplyActivity.class);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                intent.putExtra("appliCode", appliCode);
                mContext.startActivity(intent);
                break;
            }

            case "PUBLIC_AFFAIRS_STAMP_APPLY": { // 公章申请
                Intent intent = new Intent(mContext, NewOaOfficialBusinessStampApplyActivity.class);
                mContext.startActivity(intent);
                break;
            }
            case "COPY_PUBLIC_AFFAIRS_STAMP_APPLY": { // 复制公章申请，去申请
                String appliCode = eventBusMsg.getMsgInfo();
                Intent intent = new Intent(mContext, NewOaOfficialBusinessStampApplyActivity.class);
                intent.putExtra("appliCode", appliCode);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                mContext.startActivity(intent);
                break;
            }

            case "SEAL_TAKEAWAY_APPLY": { // 外带印章申请
                Intent intent = new Intent(mContext, NewOaOutSideStampApplyActivity.class);
                mContext.startActivity(intent);
                break;
            }
            case "SEAL_TAKEAWAY_APPLY_DETAILS": { // 外带印章申请详情
                String appliCode = eventBusMsg.getMsgInfo();
                Intent intent = new Intent(mContext, NewOaOutSideStampApplyActivity.class);
                intent.putExtra("status", "FOR_RECOMMIT");
                intent.putExtra("appliCode", appliCode);
                mContext.startActivity(intent);
                break;
            }
            case "COPY_SEAL_TAKEAWAY_APPLY": { // 外带印章申请去复制
                String appliCode = eventBusMsg.getMsgInfo();
                Intent intent = new Intent(mContext, NewOaOutSideStampApplyActivity.class);
                intent.putExtra("appliCode", appliCode);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                mContext.startActivity(intent);
                break;
            }

            case "SEAL_MAKE_APPLY": { // 刻章申请

                Intent intent = new Intent(mContext, NewOaEngravingStampApplyActivity.class);
                mContext.startActivity(intent);

                break;
            }

            case "SEAL_MAKE_APPLY_DETAILS": { // 刻章申请详情

                String appliCode = eventBusMsg.getMsgInfo();
                Intent intent = new Intent(mContext, NewOaEngravingStampApplyActivity.class);
                intent.putExtra("appliCode", appliCode);
                intent.putExtra("status", "FOR_RECOMMIT");
                mContext.startActivity(intent);
                break;
            }

            case "COPY_SEAL_MAKE_APPLY": { // 刻章申请，去复制
                String appliCode = eventBusMsg.getMsgInfo();
                Intent intent = new Intent(mContext, NewOaEngravingStampApplyActivity.class);
                intent.putExtra("appliCode", appliCode);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                mContext.startActivity(intent);
                break;
            }
            // The attachment data arrives as the event object; if it is null, handling ends and no
            // screen opens.
            case "ATTACHMENTS_SHOW": {
                MaterialAttachmentEntity materialAttachmentEntity = (MaterialAttachmentEntity) eventBusMsg.getObject();
                if (materialAttachmentEntity == null) return;
                showAttachments(materialAttachmentEntity.title, materialAttachmentEntity.images, materialAttachmentEntity.files);
                break;
            }
            // Builds a follow item that holds only the user id and opens the profile screen with
            // it; a null entity or a null id does nothing.
            case "GET_ID": {
                IdEntity idEntity = (IdEntity) eventBusMsg.getObject();
                if (idEntity == null || idEntity.id == null) return;
                Intent ent = new Intent(this, PersonInfoActivity.class);
                FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                item.userId = idEntity.id;
                ent.putExtra("personInfo", item);
                startActivity(ent);
                break;
            }
            // Sets isGoBack for 3000 ms so that pages loading in that window receive no data.
            case "GOTO_FORWARD_PAGE": {  // 返回页面
                isGoBack = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isGoBack = false;
                    }
                }, 3000);
                break;
            }

            // Single-choice staff picker; the pick comes back to onActivityResult under
            // SELECT_RECEIVER.
            case "SELECT_NEWOA_RECEIVER": {
                Intent intent = new Intent(mContext, NewSelectStaffActivity.class);
                intent.putExtra("head_title", "选择接收人");
                intent.putExtra("is_multiple_choice", false);
                startActivityForResult(intent, SELECT_RECEIVER);
                break;
            }
            // Same picker; its result comes back under SELECT_POLICE_STAMP.
            case "SELECT_NEWOA_POLICE_STAMP": {
                Intent intent = new Intent(mContext, NewSelectStaffActivity.class);
                intent.putExtra("head_title", "选择监章人");
                intent.putExtra("is_multiple_choice", false);
                startActivityForResult(intent, SELECT_POLICE_STAMP);
                break;
            }
        }
    }

    /**
     * 显示选中的附件
     *
     * @param title
     * @param images
     * @param files
     */
    private void showAttachments(String title, List<String> images, List<List<String>> files) {
        //文件数组
        List<AttachmentDtos> picList = new ArrayList<>();
        // Splits the attachment data into a picture list and a file list for
        // AttachmentDetailActivity; null image URLs are skipped.
        List<AttachmentDtos> fileList = new ArrayList<>();
        //图片
        if (images != null && images.size() > 0) {
            for (String s : images) {
                if (s != null) {
                    AttachmentDtos attachmentDtos = new AttachmentDtos();
                    attachmentDtos.type = "picture";
                    attachmentDtos.url = s;
                    picList.add(attachmentDtos);
                }
            }
        }
        if (files != null && files.size() > 0) {
            // Each file entry is a pair: index 0 holds the file name and index 1 the URL. Entries
            // with fewer than two items are skipped.
            for (List<String> s : files) {
                if (s != null && s.size() >= 2) {
                    AttachmentDtos attachmentDtos = new AttachmentDtos();
                    String name = s.get(0);
                    // The type comes from the end of the name, matched case-sensitively: zip, rar
                    // or 7z is archive, then xls or xlsx, doc or docx, and pdf. Names with any
                    // other ending are built but never added, so they do not reach the detail
                    // screen. Example: ["a.pdf", url] becomes a pdf entry; ["a.PNG", url] is
                    // dropped.
                    if (name.endsWith(".zip") || name.endsWith(".rar") || name.endsWith(".7z")) {
                        attachmentDtos.type = "archive";
                        fileList.add(attachmentDtos);
                    } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
                        attachmentDtos.type = "xls";
                        fileList.add(attachmentDtos);
                    } else if (name.endsWith(".doc") || name.endsWith(".docx")) {
                        attachmentDtos.type = "word";
                        fileList.add(attachmentDtos);
                    } else if (name.endsWith(".pdf")) {
                        attachmentDtos.type = "pdf";
                        fileList.add(attachmentDtos);
                    }
                    // Name and URL are set after the add; they still reach the listed entry
                    // because the list holds a reference to the same object.
                    attachmentDtos.name = s.get(0);
                    attachmentDtos.url = s.get(1);
                }
            }
        }
        Intent intent = new Intent(this, AttachmentDetailActivity.class);
        // ArrayList is Serializable, so the cast lets both lists travel as Intent extras.
        intent.putExtra("picList", (Serializable) picList);
        intent.putExtra("fileList", (Serializable) fileList);
        intent.putExtra("type", 0);
        intent.putExtra("title", title);
        this.startActivity(intent);
    }

    /**
     * Runs one JavaScript expression in the page; data must be a complete call such as
     * getReceiver('...'). On KitKat and later, evaluateJavascript returns the expression's result,
     * which is logged when non-empty. Older versions use a javascript: URL, which returns nothing.
     * If the holder or the WebView is missing, as after onDestroy sets it to null, the call is
     * skipped, and exceptions are printed and swallowed.
     */
    private void callJs(String data) {
        try {
            if (videoListViewHolder != null && videoListViewHolder.webView != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    videoListViewHolder.webView.evaluateJavascript(data, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String responseJson) {
                            if (!TextUtils.isEmpty(responseJson)) {
                                Log.i("oa", "responseJson ==" + responseJson);
                            }
                        }
                    });
                } else {
                    videoListViewHolder.webView.loadUrl("javascript:" + data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles two groups of codes: the four file-chooser codes answer the pending page upload, and
     * the two staff-picker codes send the first picked person to the page. Other codes are ignored
     * here, and the base method is not called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILECHOOSER_RESULTCODE || requestCode == FILECHOOSER_RESULTCOD_ADNROID5
                || requestCode == FILECHOOSER_RESULTCOD_CAMERA || requestCode == FILECHOOSER_RESULTCOD_CAMERA_ADNROID5) {
            Uri result = null;
            if (resultCode == RESULT_OK) {
                // A camera result carries no data, because the picture is in tempFile. On API 24
                // and later it is returned as a FileProvider content Uri, matching the one given
                // to the camera; before that it is a file Uri. Gallery results use data.getData().
                if (requestCode == FILECHOOSER_RESULTCOD_CAMERA || requestCode == FILECHOOSER_RESULTCOD_CAMERA_ADNROID5) {
                    if (tempFile != null && tempFile.exists()) {
                        result = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile) : Uri.fromFile(tempFile);
                    }
                } else if (data != null) {
                    result = data.getData();
                }
            }
            // Both callbacks are checked and cleared, so each chooser is answered only once.
            // Example: a cancel on the array path leaves result null, so the onShowFileChooser
            // callback receives an empty array; a successful gallery pick gives an array holding
            // one Uri.
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
            if (mUploadMessageForAndroid5 != null) {
                mUploadMessageForAndroid5.onReceiveValue(result == null ? new Uri[0] : new Uri[]{result});
                mUploadMessageForAndroid5 = null;
            }
            return;
        }
        // If the selection is empty, a toast names the missing role and the method returns. The
        // result extra is a list, and only its first item is used.
        if (requestCode == SELECT_RECEIVER || requestCode == SELECT_POLICE_STAMP) {
            if (data == null) {
                if (requestCode == SELECT_RECEIVER) {
                    ToastAlert.showShort("请选择接收人");
                } else if (requestCode == SELECT_POLICE_STAMP) {
                    ToastAlert.showShort("请选择监章人");
                }
            }
            List<FollowDataResponse.FollowDataItem> selectedItem = null;
            try {
                // A null data Intent throws here and the exception is caught, which leaves
                // selectedItem null, so the check below returns.
                selectedItem = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");// 只获取第一个
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (selectedItem == null || selectedItem.size() == 0 || selectedItem.get(0) == null) {
                if (requestCode == SELECT_RECEIVER) {
                    ToastAlert.showShort("请选择接收人");
                } else if (requestCode == SELECT_POLICE_STAMP) {
                    ToastAlert.showShort("请选择监章人");
                }
                return;
            }
            FollowDataResponse.FollowDataItem selectItem = selectedItem.get(0);
            // The chosen person is turned into JSON with Gson; both picker codes call the same
            // getReceiver function.
            String jsonNewData = new Gson().toJson(selectItem);
            callJs("getReceiver('" + jsonNewData + "')");
        }
    }      // 选择接收人数据回流

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newoa_computer_webview;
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
        videoListPresenter = new VideoListPresenter(this);
        return videoListPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // This is the only place videoListViewHolder is assigned, and initControl depends on it
        // having run.
        videoListViewHolder = new VideoListViewHolder(rootView);
        return videoListViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // The shared header is hidden; setHeadlayoutBg hides it again each time it is called.
        this.mHeadTitleBuilder = headTitleBuilder;
        mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and its field set to null, so later callJs calls do nothing.
        // The network receiver is unregistered only when isOpenNetReceive is set, and any failure
        // there is printed.
        super.onDestroy();
        videoListViewHolder.webView.destroy();
        videoListViewHolder.webView = null;
        try {
            if (isOpenNetReceive) {
                unregisterReceiver(netWorkStateReceiver);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!videoListViewHolder.webView.canGoBackOrForward(-1)) {
            if (videoListViewHolder.webView.canGoBack()) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    videoListViewHolder.webView.goBack();
                    setHeadlayoutBg(false);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The resource configuration already holds the new orientation. Full-screen is switched
        // only when the WebView has history, so the first page never goes full-screen on rotation.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && videoListViewHolder.webView.canGoBack()) {
            setHeadlayoutBg(true);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && videoListViewHolder.webView.canGoBack()) {
            setHeadlayoutBg(false);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 设置全屏播放和非全屏播放头部状态
     */
    private void setHeadlayoutBg(Boolean isLandscape) {
        mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
        videoListViewHolder.backVideoIv.setVisibility(View.GONE);
    }


    // ============================  图片选择 ===========================================

    /**
     * 展示选择图片的
     */
    private void showPicSelect() {
        // Builds the popup from the head-icon layout with button 2 hidden. Button 1 is the camera,
        // labelled for video when currentPickImageOrVideo is 2, and button 3 is the album.
        // isPicSelectClicked is reset before each showing so that the dismiss listener can tell a
        // button press from any other way of closing.
        View v = LayoutInflater.from(mContext).inflate(R.layout.popwindow_select_head_icon, null, false);
        Button popwindow_2_btn = v.findViewById(R.id.popwindow_2_btn);
        popwindow_2_btn.setVisibility(View.GONE);//隐藏popwindow_2_btn
        Button cameraBtn = v.findViewById(R.id.popwindow_1_btn);

        if (this.currentPickImageOrVideo == 2) {
            cameraBtn.setText("录像上传");
        } else {
            cameraBtn.setText("拍照上传");
        }

        Button photoBtn = v.findViewById(R.id.popwindow_3_btn);
        photoBtn.setText("从相册中选择");

        isPicSelectClicked = false;
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(v).setFocusable(true).
                enableBackgroundDark(true).setBgDarkAlpha(0.4f).setOutsideTouchable(true).setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // closed by an outside touch or Back: answer the page as the Cancel button does
                        if (!isPicSelectClicked) {
                            clickCancelBtn();
                        }
                    }
                }).create();
        customPopWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10000);

        // Listeners are attached after create, to the same inflated view that the popup shows.
        handlePopWindow(v);
    }

    /**
     * 处理点击
     */
    private void handlePopWindow(View viewDialog) {
        // The flag is set before dismissing, so the dismiss listener does not call clickCancelBtn
        // on top of the action chosen below.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPicSelectClicked = true;
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    // Camera and album go through the presenter; Cancel answers the upload
                    // callback with nothing chosen.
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
        viewDialog.findViewById(R.id.popwindow_1_btn).setOnClickListener(click);
        viewDialog.findViewById(R.id.popwindow_3_btn).setOnClickListener(click);
        viewDialog.findViewById(R.id.btn_camera_pop_cancel).setOnClickListener(click);
    }

    // 从相机拍照
    @Override
    public void openCamera() {
        // Creates a file named by the current time in milliseconds under the image folder of
        // external storage, ending in .flv for video and .jpg otherwise, and asks the capture
        // activity to write there. Example: at time t in picture mode the file is t.jpg. The
        // result arrives under current_result_code_camera, so onActivityResult reads tempFile.
        if (currentPickImageOrVideo == 2) {
            tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".flv");
        } else {
            tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        }

        Intent intent = new Intent();
        if (currentPickImageOrVideo == 2) {
            intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        }

        // 第二个参数为 包名+.fileProvider
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 the file must be shared as a FileProvider content Uri with write
            // permission granted to the camera app; onActivityResult uses the same authority.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, current_result_code_camera);
    }

    /**
     * 从相册中获取照片
     */
    @Override
    public void openPhotoAlbum() {
        // Picks from the gallery through a chooser; the picked Uri arrives as data.getData() under
        // current_result_code.
        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(i, "请选择图片"), current_result_code); // 选择器标题
    }

    /**
     * Answers with no file: null for the legacy callback, or an empty array for the newer one,
     * checking the legacy callback first. The popup's Cancel button calls it, and so does the
     * dismiss listener when no button was pressed.
     */
    public void clickCancelBtn() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        } else if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
        }
    }
    // ============================  图片选择 ===========================================

    @Override
    public void onBackPressed() {
        // Back is passed to the page's onClickLeft function instead of the default handling, so
        // the activity does not finish here; the native back arrow and the close event are what
        // finish it.
        callJs("onClickLeft()");
    }
}
