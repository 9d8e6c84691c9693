/*
 * Hosts a web page in an X5 WebView, passes it the login token (and, outside the message flow,
 * user and material data) once it first loads, and carries out native actions the page asks for.
 * Those actions arrive as EventBus messages: open a profile, close, view attachments, pick a
 * receiver, or dial a number. File inputs on the page are served through a bottom popup offering
 * camera or album. The chosen chrome-client callback stores the page's ValueCallback and two
 * request codes before the popup opens. onActivityResult later uses those codes to answer the
 * right callback, reading tempFile for camera shots. onCreate must read the intent before
 * initControl, and initControl needs the view holder that initViewBean assigns.
 */
package com.melnono.oa.ui.home.work.approvemsg.material.webview;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import com.melnono.oa.common.utils.WebUrlTitleUtile;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.IdEntity;
import com.melnono.oa.manage.entity.entity.MaterialAttachmentEntity;
import com.melnono.oa.manage.entity.entity.MaterialH5Entity;
import com.melnono.oa.manage.entity.entity.MaterialListItemEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.AttachmentDetailActivity;
import com.melnono.oa.ui.home.work.video.IVideoListContract;
import com.melnono.oa.ui.home.work.video.JavaScriptinterface;
import com.melnono.oa.ui.home.work.video.NetWorkStateReceiver;
import com.melnono.oa.ui.home.work.video.VideoListPresenter;
import com.melnono.oa.ui.home.work.video.VideoListViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.popwindow.CustomPopWindow;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the video-list view contract so VideoListPresenter can call openCamera and
 * openPhotoAlbum back after a popup button is pressed; the header is hidden and navigation uses
 * the holder's back icon.
 */
public class MaterialWebViewActivity extends BaseActivity<IVideoListContract.IVideoListView, VideoListPresenter>
        implements IVideoListContract.IVideoListView {

    private static final String TAG = MaterialWebViewActivity.class.getSimpleName();

    /**
     * Created and registered at the end of initControl; shareText and shareUrl send their requests
     * through it.
     */
    private IWXAPI api;
    /**
     * Built around the holder's WebView and exposed to page scripts under the name "htoa".
     */
    private JavaScriptinterface javaScriptinterface;
    /**
     * Created in onCreate; onDestroy unregisters it only while isOpenNetReceive is true.
     */
    private NetWorkStateReceiver netWorkStateReceiver;
    /**
     * Value of the "url" extra, loaded into the WebView as soon as initControl starts.
     */
    private String urlPath;
    private boolean isLandscape = false;
    /**
     * obj comes from the intent; onPageFinished adds user, serializes the whole entity with Gson
     * and passes it to getTokenInfo.
     */
    private MaterialH5Entity mMaterialH5Entity = new MaterialH5Entity();
    /**
     * True selects the token-only setWuziToken call on first load; false selects getTokenInfo with
     * the full entity.
     */
    private boolean isMsg = false;
    /**
     * Guards unregisterReceiver in onDestroy, which throws if the receiver was never registered.
     */
    private volatile boolean isOpenNetReceive = false;
    /**
     * 2 means video: the first popup button reads "录像上传" and openCamera uses ACTION_VIDEO_CAPTURE
     * with an ".flv" file; any other value means photo with a ".jpg" file, and it starts at 1.
     */
    private int currentPickImageOrVideo = 1;
    /**
     * Assigned by initPresenter; handlePopWindow forwards camera and album clicks to it.
     */
    private VideoListPresenter videoListPresenter;
    /**
     * Assigned by initViewBean; holds the WebView and back icon, and onDestroy sets its webView to
     * null.
     */
    private VideoListViewHolder videoListViewHolder;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_videolist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 获取传入的url和物资数据
        getIntentData();
        // Intent extras are read before this call, and initControl comes after it because it
        // dereferences videoListViewHolder, which only initViewBean assigns.
        super.onCreate(savedInstanceState);
        // 创建网络变化监听broadcastReceiver
        netWorkStateReceiver = new NetWorkStateReceiver();
        initControl();
    }

    /**
     * Missing extras leave urlPath and obj null and isMsg false.
     */
    private void getIntentData() {
        urlPath = getIntent().getStringExtra("url");
        mMaterialH5Entity.obj = (MaterialListItemEntity) getIntent().getSerializableExtra("materialListItemEntity");
        isMsg = getIntent().getBooleanExtra("isFromMsg", false);
    }

    /**
     * The popup most recently built by showPicSelect; the button listener in handlePopWindow
     * dismisses it before acting.
     */
    private CustomPopWindow customPopWindow;
    /**
     * Reset to false each time the popup is built; set true by any button before it dismisses, so
     * onDismiss does not send a second cancel.
     */
    private boolean isPicSelectClicked; // a popup button answers the page itself

    /**
     * Target of the latest camera capture, set by openCamera; onActivityResult turns it into a
     * file Uri for both camera request codes.
     */
    private File tempFile;

    /**
     * Wires the WebView: a chrome client for alerts and file choosers, a client that injects data
     * on first load, settings, a download handler and the back icon; it also records orientation
     * and sets up the share API.
     */
    private void initControl() {
        // The interface object is registered on the WebView under "htoa" further down.
        javaScriptinterface = new JavaScriptinterface(this, videoListViewHolder.webView);
        videoListViewHolder.webView.loadUrl(urlPath);

        videoListViewHolder.webView.setWebChromeClient(new WebChromeClient() {
            // Confirms every alert at once and returns true, so a page alert() returns without a
            // dialog being shown.
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                result.confirm();

                return true;
            }

            // Each single-Uri chooser variant stores its callback, selects codes 1001 and 1004 so
            // onActivityResult answers mUploadMessage, then shows the popup.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                Log.e("cjw", "openFileChooser 111 acceptType == " + acceptType);
                openFileChooserImpl(valueCallback);
                current_result_code = FILECHOOSER_RESULTCODE;
                current_result_code_camera = FILECHOOSER_RESULTCOD_CAMERA;
                showPicSelect();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                Log.e("cjw", "openFileChooser 222 ");
                openFileChooserImpl(valueCallback);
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

            // Array-callback chooser: codes 1002 and 1005 route the result to
            // mUploadMessageForAndroid5; returning true tells the WebView that the app will
            // deliver the answer through filePathCallback.
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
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
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
            }

            // Loads every navigated URL in this same WebView instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return false;
            }

            // Injects data into the page once; isFristLoad makes later page finishes, such as
            // in-page navigation or goBack, return early.
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // 只在首次加载完成时把token传给H5
                if (isFristLoad) {
                    isFristLoad = false;
                } else {
                    return;
                }

                String js = null;
                // Message entry: only the token is passed, as a single-quoted string argument,
                // e.g. setWuziToken('abc').
                if (isMsg) {
                    js = "setWuziToken('" + BeanManager.getInstance().getToken() + "')";
                } else {

                    // Other entries: the user info gets personalSignature and workPlace blanked
                    // and the token filled in, then the entity (material obj plus user) becomes
                    // JSON inside a single-quoted getTokenInfo argument.
                    mMaterialH5Entity.user = BeanManager.getInstance().getUserInfo();
                    mMaterialH5Entity.user.personalSignature = "";
                    mMaterialH5Entity.user.workPlace = "";
                    mMaterialH5Entity.user.token = BeanManager.getInstance().getToken();
                    String mUserInfoJson = new Gson().toJson(mMaterialH5Entity);
                    js = "getTokenInfo('" + mUserInfoJson + "')";
                }
                if (js != null) {
                    try {
                        // onDestroy nulls the holder's webView, so a late page finish after
                        // destruction stops here.
                        if (videoListViewHolder == null || videoListViewHolder.webView == null) {
                            return;
                        }

                        // KitKat and later evaluate the script directly and log any non-empty
                        // return value; older versions run it through a javascript: URL, which
                        // gives no return value.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            videoListViewHolder.webView.evaluateJavascript(js, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String responseJson) {
                                    if (!TextUtils.isEmpty(responseJson)) {
                                        Log.i("oa", "responseJson ==" + responseJson);
                                    }
                                }
                            });
                        } else {
                            videoListViewHolder.webView.loadUrl("javascript:" + js);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            // Empty body: blank-screen detection from the X5 engine triggers no action.
            @Override
            public void onDetectedBlankScreen(String url, int blankType) {
            }
        });
        // Page scripts rely on DOM storage and on JavaScript reaching the "htoa" interface, so
        // both are enabled before use.
        videoListViewHolder.webView.getSettings().setDomStorageEnabled(true);
        videoListViewHolder.webView.addJavascriptInterface(javaScriptinterface, "htoa");
        WebSettings webSettings1 = videoListViewHolder.webView.getSettings();
        //启用支持javascript
        webSettings1.setJavaScriptEnabled(true);
        webSettings1.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings1.setLoadWithOverviewMode(true);
        webSettings1.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings1.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // No cache: each load goes to the network even though the app cache is enabled above.
        webSettings1.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings1.setPluginState(WebSettings.PluginState.ON);
            webSettings1.setAllowFileAccessFromFileURLs(true);
            webSettings1.setDomStorageEnabled(true);
            webSettings1.setDomStorageEnabled(true);
            webSettings1.setAllowFileAccess(true);
        }
        // Any download the page starts is handed to an ACTION_VIEW browsable intent for the URL
        // instead of being saved by this activity.
        videoListViewHolder.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webSettings1.setSupportZoom(true);
        webSettings1.setBuiltInZoomControls(true);
        // Same rule as onKeyDown and handleBackAction: step back in WebView history, hide the
        // header and back icon and leave fullscreen; finish only when there is no history.
        videoListViewHolder.backVideoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoListViewHolder.webView.canGoBack()) {
                    videoListViewHolder.webView.goBack();
                    setHeadlayoutBg(false);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    finish();
                }
            }
        });
        // Any orientation other than portrait counts as landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }
        // The same app id string is used to create the API handle and to register it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");

    }

    /**
     * Pending single-Uri upload callback; onActivityResult answers it once and clears it, and
     * clickCancelBtn answers it with null.
     */
    public ValueCallback<Uri> mUploadMessage;

    /**
     * Overwrites any earlier callback still pending.
     */
    public void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
    }


    /**
     * Pending Uri[] upload callback; answered with an empty array, never null, when nothing was
     * chosen.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    public void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback) {
        mUploadMessageForAndroid5 = filePathCallback;
    }


    /**
     * Dispatches on the message type string to one native action each; types not listed are
     * ignored.
     */
    @Override
    protected void handleEventBus(EventBusEntity msg) {
        // Opens the profile screen with a FollowDataItem whose only filled field is userId; a null
        // entity or id does nothing.
        if ("GET_ID".equals(msg.getTypeStr())) {
            final IdEntity idEntity = (IdEntity) msg.getObject();
            if (idEntity == null || idEntity.id == null) {
                return;
            }
            Intent intent = new Intent(this, PersonInfoActivity.class);
            FollowDataResponse.FollowDataItem personInfo = new FollowDataResponse.FollowDataItem();
            personInfo.userId = idEntity.id;
            intent.putExtra("personInfo", personInfo);
            startActivity(intent);
        } else if ("CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST".equals(msg.getTypeStr())) {
            finish();
        } else if ("ATTACHMENTS_SHOW".equals(msg.getTypeStr())) {
            final MaterialAttachmentEntity idEntity = (MaterialAttachmentEntity) msg.getObject();
            if (idEntity == null) {
                return;
            }
            showAttachments(idEntity.title, idEntity.images, idEntity.files);
        } else if ("SELECT_WUZI_RECEIVER".equals(msg.getTypeStr())) {
            startActivityForResult(new Intent(mContext, NewSelectStaffActivity.class)
                    .putExtra("head_title", "选择接收人")
                    .putExtra("is_multiple_choice", false), SELECT_RECEIVER);
        } else if ("PHONE_CALL".equals(msg.getTypeStr())) {
            // Empty numbers and numbers containing '*' (masked, e.g. "138****0000") are ignored;
            // DIAL only opens the dialer with the number filled in and places no call.
            String mPhoneStr = msg.getMsgInfo();
            if (TextUtils.isEmpty(mPhoneStr) || mPhoneStr.contains("*")) {
                return;
            }
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + mPhoneStr));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }


    /**
     * Request codes: 1001 album for the single-Uri callback, 1002 album for the array callback,
     * 1004 and 1005 the matching camera codes, 1006 the receiver picker.
     */
    public static final int FILECHOOSER_RESULTCODE = 1001;

    public static final int FILECHOOSER_RESULTCOD_ADNROID5 = 1002;

    public static final int FILECHOOSER_RESULTCOD_CAMERA = 1004;

    public static final int FILECHOOSER_RESULTCOD_CAMERA_ADNROID5 = 1005;
    /**
     * Both current codes stay 0 until a chooser callback sets them; openPhotoAlbum uses the first
     * and openCamera the second.
     */
    private int current_result_code = 0;

    private int current_result_code_camera = 0;

    public static final int SELECT_RECEIVER = 1006;

    // 设置回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECT_RECEIVER) {
            if (data == null) {
                ToastAlert.showShort("请选择接收人");
            }
            List<FollowDataResponse.FollowDataItem> select_lists = null;
            try {
                select_lists = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty selection or a null first entry shows the "请选择接收人" toast and sends nothing
            // to the page.
            if (select_lists == null || select_lists.size() == 0 || (select_lists.get(0) == null)) {
                ToastAlert.showShort("请选择接收人");
                return;
            }
            FollowDataResponse.FollowDataItem itemEntity = select_lists.get(0);

            // Only the first selected person is used, serialized to JSON and passed as a
            // single-quoted getReceiver argument.
            String mUserInfoJson = new Gson().toJson(itemEntity);
            String js = "getReceiver('" + mUserInfoJson + "')";
            if (js != null) {
                try {
                    if (videoListViewHolder == null || videoListViewHolder.webView == null) {
                        return;
                    }

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        videoListViewHolder.webView.evaluateJavascript(js, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String responseJson) {
                                if (!TextUtils.isEmpty(responseJson)) {
                                    Log.i("oa", "responseJson ==" + responseJson);
                                }
                            }
                        });
                    } else {
                        videoListViewHolder.webView.loadUrl("javascript:" + js);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;

        }
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) {
                return;
            }
            // A cancelled pick or missing data delivers null so the page's file input is not left
            // waiting.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else if (requestCode == FILECHOOSER_RESULTCOD_ADNROID5) {
            if (null == mUploadMessageForAndroid5) {
                return;
            }
            // The array callback gets one picked Uri or an empty array on cancel.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (requestCode == FILECHOOSER_RESULTCOD_CAMERA_ADNROID5) {
            if (null == mUploadMessageForAndroid5) {
                return;
            }
            Uri camera_data = resultCode == RESULT_OK ? Uri.fromFile(tempFile) : null;
            if (camera_data != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{camera_data});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (requestCode == FILECHOOSER_RESULTCOD_CAMERA) {
            if (null == mUploadMessage) {
                return;
            }
            Uri camera_data = resultCode == RESULT_OK ? Uri.fromFile(tempFile) : null;
            mUploadMessage.onReceiveValue(camera_data);
            mUploadMessage = null;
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
        // Stores the presenter in the field as well as returning it, so popup clicks can reach it.
        return videoListPresenter = new VideoListPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // Stores the holder in the field as well as returning it; initControl and every handler
        // reach the WebView through it.
        return videoListViewHolder = new VideoListViewHolder(rootView);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // The header builder is kept but hidden; setHeadlayoutBg and isContaiUrlTitle use it
        // later.
        this.mHeadTitleBuilder = headTitleBuilder;
        mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
    }


    // 按文件后缀把附件分为图片和文件两类
    private void seperateData(List<AttachmentDtos> attachmentDtos_lists) {
        // A null list returns without opening the viewer.
        if (attachmentDtos_lists == null) return;
        List<AttachmentDtos> attachmentDtos_pic_lists = new ArrayList<>();
        List<AttachmentDtos> attachmentDtos_file_lists = new ArrayList<>();
        for (int i = 0; i < attachmentDtos_lists.size(); i++) {
            AttachmentDtos attachmentDto = attachmentDtos_lists.get(i);
            String name = attachmentDto.name;
            // Entries without a name are skipped; names matching none of the suffixes below are
            // dropped from both lists.
            if (name == null) {
                continue;
            }
            // The non-short-circuit | tests every suffix but gives the same result as ||; matching
            // is case-sensitive, so for "a.png", "b.PDF", "c.docx" the pictures are [a.png], the
            // files are [c.docx], and "b.PDF" is dropped.
            if (name.endsWith(".jpg") | name.endsWith(".png") | name.endsWith(".jpeg") | name.endsWith(".webp") | name.endsWith(".JPG") | name.endsWith(".PNG") | name.endsWith(".JPEG") | name.endsWith(".WEBP")) {
                attachmentDto.type = "picture";
                attachmentDtos_pic_lists.add(attachmentDto);
            } else if (name.endsWith(".zip") | name.endsWith(".rar")) {
                attachmentDto.type = "archive";
                attachmentDtos_file_lists.add(attachmentDto);
            } else if (name.endsWith(".xls") | name.endsWith(".xlsx")) {
                attachmentDto.type = "xls";
                attachmentDtos_file_lists.add(attachmentDto);
            } else if (name.endsWith(".doc") | name.endsWith(".docx")) {
                attachmentDto.type = "word";
                attachmentDtos_file_lists.add(attachmentDto);
            } else if (name.endsWith(".pdf")) {
                attachmentDto.type = "pdf";
                attachmentDtos_file_lists.add(attachmentDto);
            }
        }
        // 跳转来查看
        Intent intent = new Intent(this, AttachmentDetailActivity.class);
        // Both lists travel as Serializable extras; type 0 is sent as the viewer mode.
        intent.putExtra("picList", (Serializable) attachmentDtos_pic_lists);
        intent.putExtra("fileList", (Serializable) attachmentDtos_file_lists);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    /**
     * 图片都是图片的url
     * 文件都是数组  第一个是文件名，第二个是文件链接
     *
     * @param images
     * @param files
     */
    private void showAttachments(String title, List<String> images, List<List<String>> files) {
        // Every non-null image URL becomes a "picture" entry with no name.
        List<AttachmentDtos> attachmentDtos_pic_lists = new ArrayList<>();
        List<AttachmentDtos> attachmentDtos_file_lists = new ArrayList<>();
        if (images != null && images.size() > 0) {
            for (String url : images) {
                if (url == null) {
                    continue;
                }
                AttachmentDtos attachmentDtos = new AttachmentDtos();
                attachmentDtos.type = "picture";
                attachmentDtos.url = url;
                attachmentDtos_pic_lists.add(attachmentDtos);
            }
        }
        if (files != null && files.size() > 0) {
            for (List<String> item_file : files) {
                // Each file entry must hold at least [name, url]; shorter or null entries are
                // skipped.
                if (item_file == null || item_file.size() < 2) {
                    continue;
                }
                AttachmentDtos attachmentDtos = new AttachmentDtos();

                String mAttachTitle = item_file.get(0);
                String mAttachUrl = item_file.get(1);
                // The type comes from the name's suffix, except pdf, which also matches on the
                // URL, e.g. ["report", a URL ending in ".pdf"] becomes a pdf entry; names matching
                // no suffix are added to neither list.
                if (mAttachTitle.endsWith(".zip") | mAttachTitle.endsWith(".rar") | mAttachTitle.endsWith(".7z")) {
                    attachmentDtos.type = "archive";
                    attachmentDtos_file_lists.add(attachmentDtos);
                } else if (mAttachTitle.endsWith(".xls") | mAttachTitle.endsWith(".xlsx")) {
                    attachmentDtos.type = "xls";
                    attachmentDtos_file_lists.add(attachmentDtos);
                } else if (mAttachTitle.endsWith(".doc") | mAttachTitle.endsWith(".docx")) {
                    attachmentDtos.type = "word";
                    attachmentDtos_file_lists.add(attachmentDtos);
                } else if (mAttachTitle.endsWith(".pdf") || mAttachUrl.endsWith(".pdf")) {
                    attachmentDtos.type = "pdf";
                    attachmentDtos_file_lists.add(attachmentDtos);
                } else if (mAttachTitle.endsWith(".txt")) {
                    attachmentDtos.type = "txt";
                    attachmentDtos_file_lists.add(attachmentDtos);
                } else if (mAttachTitle.endsWith(".et")) {
                    attachmentDtos.type = "et";
                    attachmentDtos_file_lists.add(attachmentDtos);
                } else if (mAttachTitle.endsWith(".et")) {
                    attachmentDtos.type = "et";
                    attachmentDtos_file_lists.add(attachmentDtos);
                } else if (mAttachTitle.endsWith(".ppt")) {
                    attachmentDtos.type = "ppt";
                    attachmentDtos_file_lists.add(attachmentDtos);
                } else if (mAttachTitle.endsWith(".pptx")) {
                    attachmentDtos.type = "pptx";
                    attachmentDtos_file_lists.add(attachmentDtos);
                } else if (mAttachTitle.endsWith(".dps")) {
                    attachmentDtos.type = "dps";
                    attachmentDtos_file_lists.add(attachmentDtos);
                } else if (mAttachTitle.endsWith(".wps")) {
                    attachmentDtos.type = "wps";
                    attachmentDtos_file_lists.add(attachmentDtos);
                }
                // Name and url are set after the entry was added, which still reaches the viewer
                // because the list holds the same object.
                attachmentDtos.name = mAttachTitle;
                attachmentDtos.url = item_file.get(1);
            }
        }
        // 跳转来查看
        Intent intent = new Intent(this, AttachmentDetailActivity.class);
        intent.putExtra("picList", (Serializable) attachmentDtos_pic_lists);
        intent.putExtra("fileList", (Serializable) attachmentDtos_file_lists);
        // Unlike seperateData, this path also sends isFromPicAdapter and the page-supplied title.
        intent.putExtra("isFromPicAdapter", true);
        intent.putExtra("type", 0);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * 分享文本
     */
    private void shareText() {
        // Sends a fixed text message to a chat session through the share API.
        WXTextObject textObj = new WXTextObject();
        textObj.text = "test";
        // 用WXTextObject对象初始化一个WXMediaMessage对象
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
     * 通过网页链接分享消息给朋友
     */
    private void shareUrl(String title, String desc, String url, String imgUrl) {
        // Title, description and URL are first blanked and then set, so the arguments win; a
        // non-empty imgUrl is downloaded and scaled on the calling thread before the request is
        // sent, and a failed download sends the message without a thumbnail.
        Log.d(TAG, "shareUrl()");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "";
        msg.description = "";
        webpage.webpageUrl = url;
        msg.title = title;
        msg.description = desc;

        if (!TextUtils.isEmpty(imgUrl)) {
            Bitmap thumb = getInternetBitmap(imgUrl);
            if (thumb != null) {
                msg.thumbData = bmpToByteArray(thumb, true);
            }
        }


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 获取网络图片并缩放为200x200
     *
     * @param imageUri
     * @return
     */
    private Bitmap getInternetBitmap(String imageUri) {
        //显示网络上的图片
        Bitmap bitmap = null;

        try {
            // Any IOException during connect or read returns null, which shareUrl treats as no
            // thumbnail.
            URL myFileUrl = new URL(imageUri);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Width and height are scaled separately to exactly 200x200, ignoring aspect ratio: an
            // 800x400 image gets factors 0.25 and 0.5.
            float scaleWidth = 200f / width;
            float scaleHeight = 200f / height;
            matrix.postScale(scaleWidth, scaleHeight);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        } catch (IOException e) {
            return null;
        }

        return bitmap;
    }

    /**
     * Bitmap转化为byte[]
     *
     * @param bmp
     * @param needRecycle 未使用
     */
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
        // Appends the current millis to the type so each request gets its own id, e.g. "webpage"
        // plus 12345 gives "webpage12345"; a null type gives the millis alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed and then nulled, which is why the page-finish and receiver
        // handlers check for a null webView.
        videoListViewHolder.webView.destroy();
        videoListViewHolder.webView = null;
        try {
            if (isOpenNetReceive) {
                unregisterReceiver(netWorkStateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history; otherwise the default handling
        // runs.
        if (videoListViewHolder.webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            videoListViewHolder.webView.goBack();
            setHeadlayoutBg(false);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // The orientation flag is refreshed from the current resources on every configuration
        // change.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }
        // Header and fullscreen changes only happen once the WebView has history, so the first
        // page stays as it was: landscape enters fullscreen, portrait leaves it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && videoListViewHolder.webView.canGoBack()) {
            //横屏了
            setHeadlayoutBg(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && videoListViewHolder.webView.canGoBack()) {
            //竖屏了
            setHeadlayoutBg(false);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        super.onConfigurationChanged(newConfig);
    }


    /**
     * 隐藏标题栏和返回按钮
     */
    private void setHeadlayoutBg(final Boolean isLandscape) {
        // Hides both the header root and the back icon; every back step and rotation change passes
        // through here.
        mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
        videoListViewHolder.backVideoIv.setVisibility(View.GONE);
    }

    private void handleBackAction() {
        if (videoListViewHolder.webView.canGoBack()) {
            videoListViewHolder.webView.goBack();
            setHeadlayoutBg(false);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            finish();
        }
    }

    /**
     * Looks up the page title for the URL through WebUrlTitleUtile; empty URLs or titles change
     * nothing, and runOnUiThread keeps the header text update on the main thread whichever thread
     * delivers the title.
     */
    public void isContaiUrlTitle(String urlTitle) {
        if (TextUtils.isEmpty(urlTitle)) {
            return;
        }
        WebUrlTitleUtile.getWebTitle(urlTitle, new WebUrlTitleUtile.WebUrlTitleUtileListener() {
            @Override
            public void getTitle(final String title) {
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
     * Cleared by the first onPageFinished so data is injected only once per activity.
     */
    private boolean isFristLoad = true;

    /**
     * 显示popwindow
     */
    private void showPicSelect() {
        //设置contentView
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_select_head_icon, null, false);
        // The second button is always hidden; the first reads "录像上传" when currentPickImageOrVideo
        // is 2, otherwise "拍照上传".
        Button button2 = (Button) contentView.findViewById(R.id.popwindow_2_btn);
        button2.setVisibility(View.GONE);
        Button button1 = (Button) contentView.findViewById(R.id.popwindow_1_btn);
        if (currentPickImageOrVideo == 2) {
            button1.setText("录像上传");
        } else {
            button1.setText("拍照上传");
        }
        Button button3 = (Button) contentView.findViewById(R.id.popwindow_3_btn);
        button3.setText("从相册中选择");
        // Cleared before the popup is created so onDismiss can tell a button close from an outside
        // touch or Back.
        isPicSelectClicked = false;
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.4f) // 控制亮度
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
        // Listeners are attached after showing; handlePopWindow wires the camera, album and cancel
        // buttons.
        handlePopWindow(contentView);

    }

    private void handlePopWindow(View contentView) {
        // 处理popWindow 显示内容
        View.OnClickListener ll = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marked before dismissing so the dismiss listener does not answer the page again;
                // the clicked button's action then follows.
                isPicSelectClicked = true;
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.btn_camera_pop_cancel: // 取消
                        clickCancelBtn();
                        break;
                    case R.id.popwindow_1_btn: // 照相
                        // Camera and album requests go through the presenter instead of calling
                        // openCamera or openPhotoAlbum directly.
                        videoListPresenter.iconFromCamera();
                        break;
                    case R.id.popwindow_3_btn: // 从相册中选择
                        videoListPresenter.iconFromPhoto();

                        break;
                }

            }
        };

        contentView.findViewById(R.id.popwindow_1_btn).setOnClickListener(ll);
        contentView.findViewById(R.id.popwindow_3_btn).setOnClickListener(ll);
        contentView.findViewById(R.id.btn_camera_pop_cancel).setOnClickListener(ll);
    }

    @Override
    public void openCamera() {
        if (currentPickImageOrVideo == 2) {
            // The file is named with the current millis in an "image" folder on external storage,
            // created by FileUtil.checkDirPath, e.g. 1234.jpg for a photo or 1234.flv for video.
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
        //判断是否7.0
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            Uri uir = Uri.fromFile(tempFile); // 指定存储路径，这样就可以保存原图了
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uir);
        }
        // 获取图片交给onActivityResult 处理
        startActivityForResult(intent, current_result_code_camera);
    }

    @Override
    public void openPhotoAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Uses the album request code chosen by the chrome client and offers image pickers only,
        // through a system chooser.
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), current_result_code);
    }
    public void clickCancelBtn() {
        // Answers whichever callback is pending, the single-Uri one first: null for it, an empty
        // array for the array one; nothing happens if neither is set.
        if (mUploadMessage != null){
            mUploadMessage.onReceiveValue(null);
        }else if (mUploadMessageForAndroid5 != null){
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
        }
    }


}
