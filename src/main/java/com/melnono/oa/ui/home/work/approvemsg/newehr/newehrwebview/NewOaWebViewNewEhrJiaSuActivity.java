/*
 * Shows an HR web app inside a WebView and links it to native screens. The start URL comes from
 * the launching Intent, and after each page on the same host finishes loading, the user's token is
 * passed into the page through a JavaScript call. File inputs in the page store their WebView
 * callback, pick request codes and open a popup. The camera, album or picture-selector results
 * come back in onActivityResult, which answers the stored callback and clears it; videos are first
 * compressed. Messages delivered to handleEventBus open native forms, save screenshots, download
 * salary files or call back into the page.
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
import com.melnono.oa.ui.home.work.checkin.adjustmentCheckIn.AdjustmentCheckInForH5Activity;
import com.melnono.oa.ui.home.work.deferredattendance.DeferredAttendanceActivity;
import com.melnono.oa.ui.home.work.leave.LeaveActivity;
import com.melnono.oa.ui.home.work.newworkovertime.NewWorkOverTimeActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.AttachmentDetailActivity;
import com.melnono.oa.ui.home.work.travelschedule.TravelScheduleActivity;
import com.melnono.oa.ui.home.work.vacation.VacationActivity;
import com.melnono.oa.ui.home.work.video.IVideoListContract;
import com.melnono.oa.ui.home.work.video.NetWorkStateReceiver;
import com.melnono.oa.ui.home.work.video.VideoListPresenter;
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
import org.json.JSONException;
import org.json.JSONObject;

public class NewOaWebViewNewEhrJiaSuActivity extends BaseActivity<IVideoListContract.IVideoListView, VideoListPresenter> implements IVideoListContract.IVideoListView {

    private static final String TAG = NewOaWebViewNewEhrJiaSuActivity.class.getSimpleName();
    /**
     * Holds the inflated views; assigned in initViewBean and read by almost every method, so code
     * that runs before that assignment cannot touch the WebView.
     */
    private VideoListViewHolder videoListViewHolder;
    private Intent getIntent;
    private String urlPath;//h5地址
    private NewEhrJavaScriptinterface newEhrJavaScriptinterface;
    private IWXAPI api;
    private Handler mHandler;
    /**
     * True when the screen is not in portrait; set in initControl and again in
     * onConfigurationChanged.
     */
    private boolean isLandscape = false;
    private NetWorkStateReceiver netWorkStateReceiver;
    /**
     * Guards unregisterReceiver in onDestroy so the receiver is only unregistered when this flag
     * records that it was registered.
     */
    private volatile boolean isOpenNetReceive = false;
    /**
     * Measured once, on the first global layout of the WebView.
     */
    private int webViewWidth;
    private int webViewHeight;
    /**
     * popwindow
     */
    private int current_result_code = 0;
    /**
     * Request code used by openCamera; the chooser callbacks set it to the camera code that
     * matches the callback type they stored, so onActivityResult knows which pending callback to
     * answer.
     */
    private int current_result_code_camera = 0;
    private SelectPictureUtils selectPictureUtils;
    private VideoListPresenter videoListPresenter;
    private CustomPopWindow customPopWindow;
    private boolean isPicSelectClicked; // a popup button answers the page itself
    private boolean isFristInto = true;
    /**
     * 2 makes the popup and openCamera work with video capture and a .flv file; any other value
     * means photo capture and a .jpg file.
     */
    private int currentPickImageOrVideo = 1;

    private Compressor mCompressor;
    private String outputVideoPath;

    /**
     * Pending callback from the older openFileChooser overloads; onActivityResult answers it once
     * and then sets it to null.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser; answered once with an array, possibly empty, then
     * set to null.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    public final static int FILECHOOSER_RESULTCODE = 1001;
    public final static int FILECHOOSER_RESULTCOD_ADNROID5 = 1002;
    public final static int FILECHOOSER_RESULTCOD_CAMERA = 1004;
    public final static int FILECHOOSER_RESULTCOD_CAMERA_ADNROID5 = 1005;
    /**
     * File the camera app writes into; the camera branches of onActivityResult turn it into the
     * returned Uri.
     */
    private File tempFile;
    public final static int SELECT_RECEIVER = 1006;

    PictureDialog dialog;
    /**
     * Read from the "value" extra; 1, 2 and 3 pick the list the start URL opens, and -1 means no
     * extra was given.
     */
    private int listType = -1;
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Main-thread handler that receives the screenshot thread's result: what == 100 for success,
     * anything else for failure.
     */
    private Handler handler;
    private double ratio = 0;
    /**
     * When the "useOtherUrl" extra is true, the URL in "useOtherUrlStr" is loaded as given instead
     * of the built list URL.
     */
    private boolean useOtherUrl = false;
    private String useOtherUrlStr = "";
    private String fileName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate because the URL and the whole-document drawing switch must be
        // ready before any WebView is created.
        getIntentData();
        setWebViewConfig();
        super.onCreate(savedInstanceState);
        netWorkStateReceiver = new NetWorkStateReceiver();
        selectPictureUtils = new SelectPictureUtils();
        // initControl uses videoListViewHolder, which is only assigned in initViewBean, so it has
        // to run after super.onCreate.
        initControl();
    }

    /**
     * enableSlowWholeDocumentDraw lets the WebView draw the whole page rather than just the
     * visible part; Android requires the call before the first WebView exists, which is why
     * onCreate calls this first.
     */
    private void setWebViewConfig() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }

    /**
     * Builds urlPath from the Intent extras. Example: with value 3 and no useOtherUrl, the URL
     * becomes the base new-EHR URL plus "/ehr-app/#/awaitHumanApply?listType=4".
     */
    private void getIntentData() {
        getIntent = getIntent();
        useOtherUrl = getIntent.getBooleanExtra("useOtherUrl", false);
        useOtherUrlStr = getIntent.getStringExtra("useOtherUrlStr");
        if (!useOtherUrl) {
            listType = getIntent.getIntExtra("value", -1);
            // urlPath starts out null, so on a fresh activity this always assigns the base path
            // before the query is added.
            if (urlPath == null) {
                urlPath = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/awaitHumanApply";
            }
            // Maps the extra to the page's listType: 1 to 0, 2 to 2, 3 to 4. Any other value,
            // including the default -1, adds no query string.
            switch (listType) {
                case 1:
                    urlPath += "?listType=0";
                    break;
                case 2:
                    urlPath += "?listType=2";
                    break;
                case 3:
                    urlPath += "?listType=4";
                    break;
            }
        } else {
            // The given string is used unchanged, with no query added.
            urlPath = useOtherUrlStr;
        }
    }

    /**
     * Wires the WebView: size listener, chrome client for file inputs, page client for the token
     * and link routing, the JavaScript bridge and settings. It also creates the screenshot result
     * handler and asks for storage write permission if it is missing.
     */
    private void initControl() {
        //给WebView添加一个布局改变监听事件（主要用来测量webView的高度和宽度）
        videoListViewHolder.webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first so the size is captured only once; later layout passes
                // don't overwrite webViewWidth and webViewHeight.
                videoListViewHolder.webView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                webViewHeight = videoListViewHolder.webView.getMeasuredHeight();
                webViewWidth = videoListViewHolder.webView.getMeasuredWidth();
            }
        });
        // The bridge object is built before loadUrl, but addJavascriptInterface runs further down;
        // the WebView applies added interfaces on the next page load.
        newEhrJavaScriptinterface = new NewEhrJavaScriptinterface(this, videoListViewHolder.webView);
        videoListViewHolder.webView.loadUrl(urlPath);
        // Every chooser entry point stores its callback, records the request codes that
        // onActivityResult will match, and shows the same pick popup.
        videoListViewHolder.webView.setWebChromeClient(new WebChromeClient() {

            // The overloads without @Override match the hidden chooser hooks of older WebViews;
            // they only set the legacy single-Uri callback and its codes.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                Log.e("dev", "openFileChooser 111 acceptType == " + acceptType);
                openFileChooserImpl(uploadMsg);
                current_result_code = FILECHOOSER_RESULTCODE;
                current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA;
                showPicSelect();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                Log.e("dev", "openFileChooser 222 ");
                openFileChooserImpl(uploadMsg);
                current_result_code = FILECHOOSER_RESULTCODE;
                current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA;
                showPicSelect();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                Log.e("dev", "openFileChooser 333 acceptType = " + acceptType + " , capture == " + capture);
                openFileChooserImpl(uploadMsg);
                current_result_code = FILECHOOSER_RESULTCODE;
                current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA;
                showPicSelect();
            }

            // Android 5.0+ entry point; it stores the array callback and selects the ANDROID5
            // request codes so the result goes into that callback.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Log.e("dev", "openFileChooser 444 acceptType = " + fileChooserParams.getFilenameHint());
                onenFileChooseImpleForAndroid(filePathCallback);
                current_result_code = FILECHOOSER_RESULTCOD_ADNROID5;
                current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA_ADNROID5;
                showPicSelect();
                // Returning true tells the WebView this activity will answer filePathCallback
                // itself. The popup's buttons, Cancel and dismiss listener make sure an answer is
                // given.
                return true;
            }
        });
        videoListViewHolder.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                isFristInto = false;
                // The token is injected only into pages whose host equals the host of the start
                // URL; pages on other hosts and null URLs get nothing.
                if (url == null || !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(urlPath).getHost())) {
                    return;
                }
                NewOaH5Entity entity = new NewOaH5Entity();
                entity.user = new User();
                entity.user.token = BeanManager.getInstance().getToken();
                entity.user.userId = BeanManager.getInstance().getUserInfo().userId;
                String dataJson = new Gson().toJson(entity);
                // Passes {"user":{"token":…,"userId":…}} as a single-quoted string argument to the
                // page's getEhrToken function.
                callJs("getEhrToken('" + dataJson + "')");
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
                // Links on the start URL's host keep loading in this WebView (false). Any other
                // host is given to an external app through ACTION_VIEW.
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(urlPath).getHost())) {
                    return false;
                }
                // If no app can handle the URL, the exception is caught and logged. The method
                // still returns true, so the WebView does not load the link itself.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        videoListViewHolder.webView.getSettings().setDomStorageEnabled(true);
        // Exposes the bridge to page scripts as window.htoa.
        videoListViewHolder.webView.addJavascriptInterface(newEhrJavaScriptinterface, "htoa");
        videoListViewHolder.webView.setDrawingCacheEnabled(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            videoListViewHolder.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        videoListViewHolder.webView.getSettings().setBlockNetworkImage(false);
        WebSettings webSeting = videoListViewHolder.webView.getSettings();
        webSeting.setJavaScriptEnabled(true);
        webSeting.setRenderPriority(WebSettings.RenderPriority.HIGH); //提高渲染的优先级
        webSeting.setLoadWithOverviewMode(true);
        webSeting.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network, so the page does not use the HTTP
        // cache for its resources.
        webSeting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSeting.setPluginState(WebSettings.PluginState.ON);
            webSeting.setAllowFileAccessFromFileURLs(true);
            webSeting.setDomStorageEnabled(true);
            webSeting.setAllowFileAccess(true); // 允许访问文件
        }

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webSeting.setSupportZoom(true);//是否可以缩放
        webSeting.setBuiltInZoomControls(false);//是否显示缩放按钮


        // Records the starting orientation; onConfigurationChanged updates it later.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
            isLandscape = false;
        } else { // 横屏
            isLandscape = true;
        }
        //注册到微信
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        //截屏 ：
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dismissLoadingDialog();
                // The screenshot thread sends 100 only after a non-empty save path. Missing data,
                // missing permission or a failed save all send 200, and both cases dismiss the
                // loading dialog first.
                if (msg.what == 100) {
                    ToastAlert.showShort("截屏成功，已经保存相册！");
                } else {
                    ToastAlert.showShort("截屏失败,请点击截屏按钮重试");
                }
            }
        };
        //最后判断sd卡是否有写入权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //申请WRITE_EXTERNAL_STORAGE权限并且回调 onRequestPermissionsResult()
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Keeps the legacy callback until onActivityResult or clickCancelBtn answers it.
     */
    public void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
    }

    /**
     * Keeps the Android 5+ callback; the next chooser request replaces it.
     */
    public void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback) {
        mUploadMessageForAndroid5 = filePathCallback;
    }

    /**
     * Dispatches on the event's type string; a null type is ignored. Most cases open a native
     * screen with the message text, and some call back into the page with callJs. Unknown types
     * fall through to the empty default.
     */
    @Override
    protected void handleEventBus(final EventBusEntity eventBusMsg) {
        String typeStr = eventBusMsg.getTypeStr();
        if (typeStr == null) {
            return;
        }
        switch (typeStr) {
            // The form cases (JIABAN, BUDAKA, WAICHU, RED_AND_WHITE_CONTENT, CHUCHAI) all wrap the
            // raw JSON text in ApplyDetailCellEntity.content and pass it as "value". Only the
            // target activity differs, and any exception is swallowed.
            case "JIABAN":
                try {
                    String jsonStr = eventBusMsg.getMsgInfo();
                    ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                    applyDetailCellEntity.content = jsonStr;
                    Intent intent = new Intent(mContext, NewWorkOverTimeActivity.class);
                    intent.putExtra("value", applyDetailCellEntity);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                }
                break;
            case "SCREEN_SHOT_ACTION":
                // The loading dialog is shown here on the main thread and dismissed by handler
                // once the background thread reports, whatever the result.
                showLoadingDialog();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String msgInfo = eventBusMsg.getMsgInfo();
                        String path = "";
                        if (msgInfo != null && msgInfo.length() > 0) {
                            // The text is expected to be a data URL. For example,
                            // "data:image/png;base64,QUJD" splits into the header and "QUJD", and
                            // only the part after the first "base64," is decoded.
                            String[] split1 = msgInfo.split("base64,");
                            if (split1.length > 1) {
                                String base641 = split1[1];
                                Bitmap bitmap = Base64BitmapUtil.base64ToBitmap(base641);
                                // Without write permission the request is made again, but this
                                // attempt still reports failure, so the user must trigger the
                                // screenshot again once permission is granted.
                                if (ContextCompat.checkSelfPermission(NewOaWebViewNewEhrJiaSuActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    //申请WRITE_EXTERNAL_STORAGE权限并且回调 onRequestPermissionsResult()
                                    ActivityCompat.requestPermissions(NewOaWebViewNewEhrJiaSuActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                    handler.sendEmptyMessage(200);
                                } else {
                                    // saveBitmap1 runs on this worker thread; its returned path
                                    // decides success, and an empty or null path counts as
                                    // failure.
                                    path = PhotoBitmapUtils.saveBitmap1(NewOaWebViewNewEhrJiaSuActivity.this, bitmap);
                                    Message msgg = handler.obtainMessage();
                                    if (path != null && !"".equals(path)) {
                                        msgg.what = 100;
                                    } else {
                                        msgg.what = 200;
                                    }
                                    handler.sendMessage(msgg);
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
            case "BUDAKA":
                try {
                    String jsonStr = eventBusMsg.getMsgInfo();
                    ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                    applyDetailCellEntity.content = jsonStr;
                    Intent intent = new Intent(mContext, DeferredAttendanceActivity.class);
                    intent.putExtra("value", applyDetailCellEntity);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                }
                break;
            // This is the same event onBackPressed posts, so Back closes the activity through this
            // case.
            case "CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST":
                finish();
                break;
            // The message text is passed as the "title" extra of the check-in adjustment screen.
            case "LOCATION_SELECT":
                try {
                    String id = eventBusMsg.getMsgInfo();
                    Intent intent = new Intent(mContext, AdjustmentCheckInForH5Activity.class);
                    intent.putExtra("title", id);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                }
                break;
            case "GUANLIJIA_BIANJI":
                try {
                    String jsonStr = eventBusMsg.getMsgInfo();
                    ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                    applyDetailCellEntity.content = jsonStr;
                    try {
                        JSONObject jsonObject = new JSONObject(applyDetailCellEntity.content);
                        // optLong gives 0 when "orderId" is missing or not a number, so the entity
                        // id becomes 0 instead of throwing. A JSON parse error only skips the id,
                        // and the screen still opens.
                        Long appId = jsonObject.optLong("orderId");
                        if (appId != null) {
                            applyDetailCellEntity.id = appId;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(mContext, VacationActivity.class);
                    intent.putExtra("value", applyDetailCellEntity);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                }
                break;
            case "ZHUANGFA_SHUAXIN":
                // Re-posts the event under another type so other subscribers refresh their data;
                // nothing here reloads the WebView.
                EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_ADD_OPINIONS", null));
                break;
            case "ATTACHMENTS_SHOW":
                // The attachment payload arrives as the event object, not as text; a null object
                // skips the screen.
                MaterialAttachmentEntity action = (MaterialAttachmentEntity) eventBusMsg.getObject();
                if (action == null) {
                    break;
                }
                showAttachments(action.title, action.images, action.files);
                break;
            case "WAICHU":
                try {
                    String jsonStr = eventBusMsg.getMsgInfo();
                    ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                    applyDetailCellEntity.content = jsonStr;
                    Intent intent = new Intent(mContext, LeaveActivity.class);
                    intent.putExtra("value", applyDetailCellEntity);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                }
                break;
            case "RED_AND_WHITE_CONTENT":
                try {
                    String jsonStr = eventBusMsg.getMsgInfo();
                    ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                    applyDetailCellEntity.content = jsonStr;
                    Intent intent = new Intent(mContext, RedAndWhiteGiftsActivity.class);
                    intent.putExtra("value", applyDetailCellEntity);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                }
                break;
            case "GET_ID": {
                IdEntity idEntity = (IdEntity) eventBusMsg.getObject();
                // A missing entity or id returns from the handler without opening anything.
                if (idEntity == null || idEntity.id == null) {
                    return;
                }
                Intent intent = new Intent(this, PersonInfoActivity.class);
                FollowDataResponse.FollowDataItem data = new FollowDataResponse.FollowDataItem();
                data.userId = (idEntity.id);
                intent.putExtra("personInfo", data);
                startActivity(intent);
                break;
            }
            case "GET_LOCATION_INFO":
                // The location text is placed inside single quotes in the JavaScript call, so it
                // is passed as one string argument to getLocationInfo.
                callJs("getLocationInfo('" + eventBusMsg.getMsgInfo() + "')");
                break;
            case "NEWEHR_LIST":
                // Reloads the start URL; any navigation inside the WebView is replaced by the list
                // page.
                videoListViewHolder.webView.loadUrl(urlPath);
                break;
            case "SELECT_NEWOA_RECEIVER": {
                Intent intent = new Intent(mContext, NewSelectStaffActivity.class);
                intent.putExtra("head_title", "选择接收人");
                intent.putExtra("is_multiple_choice", false);
                // Single-choice staff picker; the result comes back in onActivityResult under
                // SELECT_RECEIVER and is sent to the page's getReceiver.
                startActivityForResult(intent, SELECT_RECEIVER);
                break;
            }
            case "SALARY_DETAIL":
                try {
                    String jsonStr = eventBusMsg.getMsgInfo();
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // Downloading needs storage write permission; a denial or a prohibited state
                    // does nothing, and JSON errors are swallowed by the outer catch.
                    PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .doOnProhibited(new PermissionProhibitedListener() {
                                @Override
                                public void onProhibited(String permission) {
                                }
                            }).showRationaleBeforeRequest("需要调用权限下载文件")
                            .perform((AppCompatActivity) mContext, new RequestPermissionCallback() {
                                @Override
                                public void onGranted() {
                                    showLoadingDialog();
                                    // This local name hides the field of the same name. Example:
                                    // applyId 12, salaryGroup 3, month "7" gives "1237", and the
                                    // file opened is "1237.xlsx" in the external "image" folder.
                                    String fileName = jsonObject.optString("applyId") + jsonObject.optString("salaryGroup") + jsonObject.optString("month");
                                    FileDownLoadService.INSTANCE.downloadBonusExcel1(jsonObject.optLong("applyId"), jsonObject.optLong("salaryGroup"), jsonObject.optString("month"), new FileDownLoadService.DownLoadHttpCallBack() {
                                        @Override
                                        public void onLoadingFinish() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dismissLoadingDialog();
                                                    // The download callbacks can run off the main
                                                    // thread, so the dialog and file opening are moved
                                                    // onto it with runOnUiThread.
                                                    if (fileName != null) {
                                                        File downloadFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), fileName + ".xlsx");
                                                        OpenFileUtils.open(downloadFile, mContext);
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
                                                    // A failed download shows the service's error text
                                                    // in an alert.
                                                    AlertDialogUtils.showAlertDialog(NewOaWebViewNewEhrJiaSuActivity.this, errorMsg);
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
            case "CHUCHAI":
                try {
                    String jsonStr = eventBusMsg.getMsgInfo();
                    ApplyDetailCellEntity applyDetailCellEntity = new ApplyDetailCellEntity();
                    applyDetailCellEntity.content = jsonStr;
                    Intent intent1 = new Intent(mContext, TravelScheduleActivity.class);
                    intent1.putExtra("value", applyDetailCellEntity);
                    mContext.startActivity(intent1);

                } catch (Exception e) {
                }
                break;
            default:
        }
    }

    /**
     * 展示附件
     *
     * @param imageList 图片列表
     * @param fileList  文件列表
     */
    private void showAttachments(String title, List<String> imageList, List<List<String>> fileList) {
        // Turns the page's lists into AttachmentDtos: each non-null image URL becomes a "picture"
        // entry, and each file is a [name, url] pair typed by its extension.
        List<AttachmentDtos> picList = new ArrayList<>();
        List<AttachmentDtos> fileListData = new ArrayList<>();
        if (imageList != null && imageList.size() > 0) {
            for (String url : imageList) {
                if (url != null) {
                    AttachmentDtos attachmentEntity = new AttachmentDtos();
                    attachmentEntity.type = "picture";
                    attachmentEntity.url = url;
                    picList.add(attachmentEntity);
                }
            }
        }
        if (fileList != null && fileList.size() > 0) {
            for (List<String> data : fileList) {
                // Pairs that are null or have fewer than two items are skipped, so data.get(0) and
                // data.get(1) below always exist.
                if (data == null || data.size() < 2) {
                    continue;
                }
                AttachmentDtos attachmentEntity = new AttachmentDtos();
                String name = data.get(0);
                // Only zip, rar, 7z, xls, xlsx, doc, docx and pdf names are added to the list;
                // other extensions are built but never added. Matching is case-sensitive, so
                // "A.PDF" is left out.
                if (name.endsWith(".zip") || name.endsWith(".rar") || name.endsWith(".7z")) {
                    attachmentEntity.type = "archive";
                    fileListData.add(attachmentEntity);
                } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
                    attachmentEntity.type = "xls";
                    fileListData.add(attachmentEntity);
                } else if (name.endsWith(".doc") || name.endsWith(".docx")) {
                    attachmentEntity.type = "word";
                    fileListData.add(attachmentEntity);
                } else if (name.endsWith(".pdf")) {
                    attachmentEntity.type = "pdf";
                    fileListData.add(attachmentEntity);
                }
                // Name and URL are set after add, which still works because the list holds this
                // same object.
                attachmentEntity.name = name;
                attachmentEntity.url = data.get(1);
            }
        }

        Intent intent = new Intent(this, AttachmentDetailActivity.class);
        intent.putExtra("picList", (Serializable) picList);
        intent.putExtra("fileList", (Serializable) fileListData);
        // Type 0 and the two Serializable lists are what the attachment screen reads.
        intent.putExtra("type", 0);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Runs a JavaScript expression in the page; it does nothing once onDestroy has cleared the
     * WebView, and exceptions are logged.
     */
    private void callJs(String jsMethodName) {
        try {
            if (videoListViewHolder == null || videoListViewHolder.webView == null) {
                return;
            }
            // evaluateJavascript exists from API 19; older systems run the code by loading a
            // "javascript:" URL, which returns no value.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                videoListViewHolder.webView.evaluateJavascript(jsMethodName, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        // The returned value is only logged; no caller gets it.
                        if (!TextUtils.isEmpty(s)) {
                            Log.i("oa", "responseJson ==" + s);
                        }
                    }
                });
            } else {
                videoListViewHolder.webView.loadUrl("javascript:" + jsMethodName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择接收人及图片的返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Receiver selection is checked separately from the chain below, so it runs before the
        // file-chooser codes are tested.
        if (requestCode == SELECT_RECEIVER) {
            if (data == null) {
                ToastAlert.showShort("请选择接收人");
            }
            // With no data, reading the extra throws, the catch leaves resultdata null, and the
            // empty-result check below returns.
            List<FollowDataResponse.FollowDataItem> resultdata = null;
            try {
                resultdata = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the first selected person is used, serialized with Gson and sent to the page's
            // getReceiver.
            if (resultdata == null || resultdata.size() == 0 || resultdata.get(0) == null) {
                ToastAlert.showShort("请选择接收人");
                return;
            }
            FollowDataResponse.FollowDataItem followDataItem = resultdata.get(0);
            String dataJson = new Gson().toJson(followDataItem);
            callJs("getReceiver('" + dataJson + "')");
        }
        // Album result for the legacy callback: the picked Uri, or null on cancel or no data. The
        // callback is cleared so a later result cannot answer it twice.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) {
                return;
            }
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else if (requestCode == FILECHOOSER_RESULTCOD_ADNROID5) {
            // For the array callback, a cancel or missing Uri is answered with an empty array
            // rather than null.
            if (null == mUploadMessageForAndroid5) {
                return;
            }
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (requestCode == FILECHOOSER_RESULTCOD_CAMERA_ADNROID5) {  //Android>5.0
            // Camera result for Android 5+: on RESULT_OK the Uri of tempFile is returned; the
            // result Intent is ignored because the camera wrote into that file.
            if (null == mUploadMessageForAndroid5) {
                return;
            }
            Uri result = resultCode == RESULT_OK ? Uri.fromFile(tempFile) : null;
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (requestCode == FILECHOOSER_RESULTCOD_CAMERA) {  //Android<5.0
            if (null == mUploadMessage) {
                return;
            }
            // Same camera handling for the legacy callback; both branches pass the result, so a
            // cancel gives null.
            Uri result = resultCode == RESULT_OK ? Uri.fromFile(tempFile) : null;
            if (result != null) {
                mUploadMessage.onReceiveValue(result);
            } else {
                mUploadMessage.onReceiveValue(result);
            }
            mUploadMessage = null;
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Picture-selector result; it only answers the Android 5+ callback and does nothing if
            // that callback is not pending.
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);

            if (null == mUploadMessageForAndroid5) {
                return;
            }
            // A cancelled selection answers null here, unlike the empty array used in the other
            // branches.
            if (resultCode != RESULT_OK) {
                mUploadMessageForAndroid5.onReceiveValue(null);
                mUploadMessageForAndroid5 = null;
                return;
            } else {
                if (localMedia == null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                    mUploadMessageForAndroid5 = null;
                } else {
                    int count = localMedia.size();
                    Uri[] videoUris = new Uri[count];
                    // An empty selection returns here without answering or clearing the callback.
                    if (localMedia.size() == 0) {
                        return;
                    }
                    // The first item's MIME type decides how all items are treated. Images use
                    // their compressed path, while videos use the original path.
                    int pictureType = localMedia.get(0).getMimeType();
                    for (int i = 0; i < count; i++) {
                        LocalMedia media = localMedia.get(i);
                        videoUris[i] = Uri.parse(pictureType == PictureConfig.TYPE_IMAGE ? media.getCompressPath() : media.getPath());
                    }
                    if (pictureType == PictureConfig.TYPE_IMAGE) {
                        // The chosen images are kept as the current selection so the picker can
                        // show them when it opens again.
                        ArrayList<LocalMedia> selectPicList = selectPictureUtils.getCurrentSelectEntity().selectPicList;
                        selectPicList.clear();
                        selectPicList.addAll(localMedia);

                        mUploadMessageForAndroid5.onReceiveValue(videoUris);
                        mUploadMessageForAndroid5 = null;
                    }
                    // Videos are not answered here; comPressVideo answers the callback when
                    // compression ends. Only the first video's path is compressed.
                    if (pictureType == PictureConfig.TYPE_VIDEO) {
                        String path = videoUris[0].getPath();
                        comPressVideo(path);
                    }
                }
            }
        }
    }

    /**
     * Compresses the chosen video into ShowCameraActivity.PATH under a name made from the current
     * time, such as "video_<millis>.mp4", with a progress dialog shown until the compressor
     * reports back.
     */
    private void comPressVideo(final String path) {
        dialog = new PictureDialog(this);
        dialog.show();
        fileName = "video_" + System.currentTimeMillis();
        // The output path is kept in a field because the compressor callbacks read it after this
        // method returns.
        outputVideoPath = ShowCameraActivity.PATH + File.separator + fileName + ".mp4";
        mCompressor = new Compressor(this);
        // 加载压缩工具
        mCompressor.loadBinary(new InitListener() {
            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onLoadFail(String loadMessage) {

            }
        });
        String out_put = ShowCameraActivity.PATH;
        // startCompress builds the command from the input, the output directory and the base name;
        // execCommand runs it.
        execCommand(mCompressor.startCompress(path, out_put, fileName), path, outputVideoPath);
    }


    /**
     * Runs the compression command. Success returns the compressed file, while failure returns the
     * original path so the page still gets a video.
     */
    private void execCommand(String cmd, String path, String out_put) {
        // An old file at the output path is deleted first so a stale result is not returned as
        // this run's output.
        File file = new File(outputVideoPath);
        if (file.exists()) {
            file.delete();
        }
        //调用ffmpeg进行压缩
        mCompressor.execCommand(cmd, new CompressListener() {
            @Override
            public void onExecSuccess(String message) {
                dialog.dismiss();
                Uri uri = Uri.parse(outputVideoPath);
                // The result is posted as an event and also handed to the page's file input
                // through returnVideoUri.
                EventBus.getDefault().post(new EventBusEntity("GONGDAN_VIDEO_RETURN", uri));
                returnVideoUri(uri);

            }

            @Override
            public void onExecFail(String reason) {
                dialog.dismiss();
                Uri uri = Uri.parse(path);
                EventBus.getDefault().post(new EventBusEntity("GONGDAN_VIDEO_RETURN", uri));
                returnVideoUri(uri);
            }

            @Override
            public void onExecProgress(String message) {
            }
        });
    }

    /**
     * Callbacks may arrive off the main thread, so the WebView callback is answered on the UI
     * thread, and only if one is still pending.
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
     * Keeps a reference so the popup's click handler can call the presenter directly.
     */
    @Override
    protected VideoListPresenter initPresenter() {
        videoListPresenter = new VideoListPresenter(this);
        return videoListPresenter;
    }

    /**
     * This is the only place videoListViewHolder is assigned; initControl depends on it.
     */
    @Override
    protected BaseViewHolder initViewBean(View view) {
        videoListViewHolder = new VideoListViewHolder(view);
        return videoListViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        mHeadTitleBuilder = headTitleBuilder;
        // The native title bar is hidden; the web page draws its own header.
        mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed and then nulled, so the null check in callJs stops later page
        // calls from reaching it.
        videoListViewHolder.webView.destroy();
        videoListViewHolder.webView = null;
        try {
            if (isOpenNetReceive) unregisterReceiver(netWorkStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击返回上一页面而不是退出浏览器
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with WebView history goes back one page and leaves full screen. Without history, or
        // for other keys, the key goes to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
        } else {
            if (videoListViewHolder.webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
                videoListViewHolder.webView.goBack(); // goBack()表示返回WebView的上一页面
                setHeadlayoutBg(false);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);  //退出全屏
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
            isLandscape = false;
        } else { // 横屏
            isLandscape = true;
        }
        // Orientation changes switch full screen on or off only while the WebView has history; on
        // the first page the window flags stay unchanged.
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
     * 设置标题
     *
     * @param isLandscape
     */
    private void setHeadlayoutBg(Boolean isLandscape) {
        // Both branches hide the title bar, so it stays hidden in either orientation.
        if (!isLandscape) {
            mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
            return;
        }
        mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
    }

    /**
     * 展示popwindow
     */
    private void showPicSelect() {
        // Builds the bottom popup from the shared head-icon layout. The middle button is hidden,
        // and the first button reads as photo or video capture depending on
        // currentPickImageOrVideo.
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.popwindow_select_head_icon, null);
        Button pop2 = (Button) contentView.findViewById(R.id.popwindow_2_btn);
        pop2.setVisibility(View.GONE);

        Button pop1 = (Button) contentView.findViewById(R.id.popwindow_1_btn);
        if (currentPickImageOrVideo == 2) {
            pop1.setText("录像上传");
        } else {
            pop1.setText("拍照上传");
        }

        Button pop3 = (Button) contentView.findViewById(R.id.popwindow_3_btn);
        pop3.setText("从相册中选择");

        // Reset for each popup so the dismiss listener can tell a button press from a dismissal by
        // outside touch or Back.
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
        // The large y offset pushes the popup to the bottom edge.
        customPopWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10000);
        handlePopWindow(contentView);
    }

    /**
     * 处理popwindow的所有点击事件
     */
    private void handlePopWindow(View contentView) {
        // One listener serves all three buttons; it marks the popup as handled before dismissing,
        // so the dismiss listener does not answer the callback a second time.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter's iconFromCamera and iconFromPhoto lead on to openCamera and
                // openPhotoAlbum, which start the activities whose results answer the pending
                // callback.
                isPicSelectClicked = true;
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
                    default:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.popwindow_1_btn).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.popwindow_3_btn).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.btn_camera_pop_cancel).setOnClickListener(onClickListener);
    }

    /**
     * Starts the capture app with tempFile as its output and uses the request code the chooser
     * selected, so the camera branches in onActivityResult answer the right callback.
     */
    @Override
    public void openCamera() {
        if (currentPickImageOrVideo == 2) {
            // The file is named with the current time in milliseconds in the external "image"
            // folder, which checkDirPath prepares.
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, current_result_code_camera);
    }

    /**
     * Opens the system image picker in a chooser; the result returns under current_result_code,
     * either the legacy or the Android 5+ album code.
     */
    @Override
    public void openPhotoAlbum() {
        Intent i = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(i, "请选择图片"), current_result_code);
    }

    /**
     * Answers whichever callback is pending: null for the legacy one, an empty array for the
     * Android 5+ one. The fields are not cleared here.
     */
    public void clickCancelBtn() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        } else {
            if (mUploadMessageForAndroid5 != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
        }
    }

    /**
     * Back does not call super; it posts the close event, and the
     * CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST case in handleEventBus finishes the activity when it
     * arrives.
     */
    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new EventBusEntity("CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST", null));
    }

    /**
     * Layout that supplies the views VideoListViewHolder binds, including the WebView.
     */
    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newehr_webview;
    }
}
