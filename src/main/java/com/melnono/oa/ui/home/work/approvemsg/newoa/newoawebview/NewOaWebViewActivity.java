package com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.home.work.video.IVideoListContract;
import com.melnono.oa.ui.home.work.video.NetWorkStateReceiver;
import com.melnono.oa.ui.home.work.video.VideoListPresenter;
import com.melnono.oa.ui.utils.StringUtils;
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
import com.wb.baselib.prase.GsonUtils;

import java.io.File;

public class NewOaWebViewActivity extends BaseActivity<IVideoListContract.IVideoListView, VideoListPresenter> implements IVideoListContract.IVideoListView {

    public static final int REQUEST_SELECT_FILE = 100;
    private final static int FILECHOOSER_RESULTCODE = 2;
    public static final int FILECHOOSER_RESULTCOD_ADNROID5 = 1002;
    public static final int FILECHOOSER_RESULTCOD_CAMERA = 1004;
    public static final int FILECHOOSER_RESULTCOD_CAMERA_ADNROID5 = 1005;
    public static final String IS_FROM_WHERE = "IS_FROM_WHERE";
    public static final String IS_FROM_POXY_PAGE = "IS_FROM_POXY_PAGE";
    public static final String IS_FROM_LIST_PAGE = "IS_FROM_LIST_PAGE";
    public static final String IS_FROM_CREATE_PAGE = "IS_FROM_CREATE_PAGE";
    public static final String SHOW_DETAILS = "SHOW_DETAILS";
    public static final String LIST_TYPE = "LIST_TYPE";
    public static final int SELECT_POLICE_STAMP = 1007;
    public static final int SELECT_RECEIVER = 1006;
    public static final int SELECT_COUNTERSIGNER = 1008;
    public static final int SELECT_PEOPLE = 1009;

    private CustomPopWindow customPopWindow;
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    private File tempFile;
    private static final String TAG = NewOaWebViewActivity.class.getSimpleName();
    private boolean isLandscape = false;
    private VideoListViewHolder videoListViewHolder;
    private NetWorkStateReceiver netWorkStateReceiver;
    private volatile boolean isOpenNetReceive = false;
    private VideoListPresenter videoListPresenter;
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    private int current_result_code = 0;
    private int current_result_code_camera = 0;
    private String isFromWhere = "";
    private String isFromWhereHistory = "";
    private String applicationId;
    private NewOaH5Entity newOaH5EntityTemp;

    public ValueCallback<Uri[]> uploadMessage;

    private int currentPickImageOrVideo = 1;

    private boolean isGoBack = false;
    private IWXAPI api;
    private String version;
    private String appliType;
    private String appliCode;
    private NewOaJavaScriptinterface newOaJavaScriptinterface;
    private int listType = -1;
    private boolean isMsg = false;
    private boolean isFristLoad = true;

    private String peopleTitle = "";

    private boolean returnToFinish = false;
    private Intent getIntent;
    private String urlPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);
        netWorkStateReceiver = new NetWorkStateReceiver();
        initControl();
    }

    private void getIntentData() {
        getIntent = getIntent();
        urlPath = getIntent.getStringExtra("url");
        isFromWhere = getIntent.getStringExtra(IS_FROM_WHERE);
        isMsg = getIntent.getBooleanExtra("isFromMsg", false);
        listType = getIntent.getIntExtra(LIST_TYPE, -1);
        returnToFinish = getIntent.getBooleanExtra("returnToFinish", false);
        // 新建H5数据
        version = getIntent.getStringExtra("version");
        appliType = getIntent.getStringExtra("appliType");
        appliCode = getIntent.getStringExtra("appliCode");
        applicationId = getIntent.getStringExtra("applicationId");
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
        //新建、编辑
        if (applicationId != null && !"".equals(applicationId)) {
            newOaH5EntityTemp.applicationId = applicationId;
        }
        String newOaEntity = getIntent.getStringExtra(SHOW_DETAILS);
        if (StringUtils.isHaveStringValue(newOaEntity)) {
            newOaH5EntityTemp = GsonUtils.newInstance().parseJson(newOaEntity, NewOaH5Entity.class);
        }
    }

    private void initControl() {

        newOaJavaScriptinterface = new NewOaJavaScriptinterface(this, videoListViewHolder.webView);
        try {
            clearWebViewCache();
        } catch (Exception e) {
        }

        videoListViewHolder.webView.loadUrl(urlPath);
        videoListViewHolder.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                result.confirm();
                return true;
            }

            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }
        });

        videoListViewHolder.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isFristLoad) {
                    isFristLoad = false;
                    if (!isGoBack) {
                        String json = "";
                        if (isMsg) {
                            json = "setNewOAToken('" + BeanManager.getInstance().getToken() + "')";
                        } else {
                            NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
                            newOaH5Entity.user = BeanManager.getInstance().getUserInfo();
                            newOaH5Entity.user.token = BeanManager.getInstance().getToken();
                            newOaH5Entity.user.personalSignature = "";
                            newOaH5Entity.user.workPlace = "";
                            if (isFromWhere.equals(IS_FROM_CREATE_PAGE)) {
                                if (newOaH5EntityTemp != null) {
                                    newOaH5Entity.obj = new NewOaH5Entity();
                                    if (StringUtils.isHaveStringValue(newOaH5EntityTemp.appliCode)) {
                                        newOaH5Entity.obj.appliCode = newOaH5EntityTemp.appliCode;
                                    }
                                    if (StringUtils.isHaveStringValue(newOaH5EntityTemp.applicationId)) {
                                        newOaH5Entity.obj.id = newOaH5EntityTemp.applicationId;
                                        newOaH5Entity.obj.appliId = newOaH5EntityTemp.applicationId;
                                    }
                                    newOaH5Entity.obj.version = newOaH5EntityTemp.version;
                                    newOaH5Entity.obj.appliType = newOaH5EntityTemp.appliType;
                                } else {
                                    newOaH5Entity.listType = -1;
                                }
                            }
                            if (isFromWhere.equals(IS_FROM_LIST_PAGE)) {
                                newOaH5Entity.listType = listType;
                            }
                            Gson g = new Gson();
                            json = "getNewOATokenInfo('" + g.toJson(newOaH5Entity) + "')";
                        }
                        callJs(json);
                    }

                }


            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 在当前的webview中跳转到新的url
                return false;
            }

            @Override
            public void onDetectedBlankScreen(String s, int i) {

            }
        });

        videoListViewHolder.webView.addJavascriptInterface(newOaJavaScriptinterface, "newoa");

        WebSettings webSettings = videoListViewHolder.webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLoadWithOverviewMode(true);

        // 允许加载图片
        webSettings.setBlockNetworkImage(false);
        // 0: always allow mixed content
        webSettings.setMixedContentMode(0);
        // 设置缓存
        webSettings.setAppCacheEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAllowFileAccess(true);
        }
        videoListViewHolder.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // 支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);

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

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }


    public void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
    }

    public void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback) {
        mUploadMessageForAndroid5 = filePathCallback;
    }
}
