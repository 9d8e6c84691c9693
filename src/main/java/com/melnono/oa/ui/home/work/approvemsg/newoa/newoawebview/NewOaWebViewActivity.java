/*
 * Hosts the web approval pages in a com.tencent.smtt WebView and acts as their native side.
 * getIntentData turns the launch extras into urlPath, a mode string in isFromWhere and an optional
 * NewOaH5Entity before the base activity is created. initControl then clears the web caches, loads
 * urlPath, and attaches the chrome client, the page client, the settings and the JavaScript
 * bridge. When the first page finishes, onPageFinished sends either the login token or a JSON
 * entity with the user and the mode into the page through callJs. Events reaching handleEventBus
 * open native form screens, staff pickers, the dialer or the attachment viewer, or reload the
 * entry page, and picker and file-chooser results come back through onActivityResult to page
 * functions or pending chooser callbacks. The mode fields, newOaH5EntityTemp, isFristLoad and
 * isGoBack are shared by those event cases, their 4000 ms reset timers and onPageFinished, so the
 * order in which they are written matters.
 */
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
import android.os.Handler;
import android.text.TextUtils;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.IdEntity;
import com.melnono.oa.manage.entity.entity.MaterialAttachmentEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.HeBeiZhuSuBuTie.HeBeiZhuSuBuTieActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.TingKeZhengShouJu.TingKeZhengShouJuShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.campusBus.CampusBusApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.campusBusV2.CampusBusApplyV2Activity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.chanPinZengZhi.ChanPingZengZhiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.dangJianJingFei.DangJianJingFeiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.faPiaoShouJuTingKeZheng.FaPiaoShouJuTingKeZhengShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.fenXiaoHuoDongYongShu.FenXiaoHuoDongYongShuActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.fenXiaoWangLuoGuangGao.FenXiaoWangLuoGuangGaoActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.fenXiaoZiZhiBanLi.FenXiaoZiZhiBanLiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.gongHuiXinXiBianGeng.GongHuiXinXiBianGengActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.gongsiZhengJianShiYongShenQing.GongSiZhengJianShiYongShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.guangDongShouJiHaoShenQing.GuangDongShouJiHaoActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.guangZhouJiaoShiChuZu.GuangZhouFenXiaoChuZuActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.heBeiChePiao.HeBeiChePiaoApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.heBeiKaiBan.HeBeiKaiBanActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.heBeiShiChangShuJuXinZeng.ShiChangShuJuXinZengActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.huayanBaoXiaoJieKuan.HuaYanBaoXiaoJieKuanApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.huayanBaoXiaoJieKuanV3.HuaYanBaoXiaoJieKuanApplyV3Activity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.jiaoShiChuZu210220.JiaoShiChuZuActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.labourUnion.LabourUnionApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.liuChengXinZengYouHuaTingYong.LiuChengXinZengYouHuaTingYongActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.mingPianShenQing.MingPianShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.networkLinkApply.NetworkLinkApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidyapply.NewOaComputerSubsidyApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidycancelapply.NewOaComputerSubsidyCancelApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply.NewOaOfficialBusinessStampApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply.NewOaOutSideStampApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply_v2.NewOaPersonalUseSealApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoareplaceinvoiceapply.NewOaReplaceInvoiceApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.niaoNingSpecialApply.NiaoNingSpecialApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.secondDomain.SecondDomainApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.serviceMatters.ServiceMattersApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shanDongPrincipal.ShanDongPrincipalApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shanDongYouHui.ShanDongYouHuiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shiChangJianZhiFei.ShiChangJianZhiFeiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV2.ShiQianShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shuangShi.ShuangShiSheBeiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shuangShiV2.ShuangShiSheBeiV2Activity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.siCheGongYongV3.SiCheGongYongActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.smallClassApply.SmallClassApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.specialCaseDescription.SpecialCaseDescriptionApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.subSchoolTaxiApply.SubSchoolTaxiApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.teShuYingJi.TeShuYingJiShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.teacherScheduling.HeBeiTeacherSchedulingApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.tianJinEnterpriseManagement.businessLoanAndPettyCashApplication.BusinessLoanAndPettyCashApplicationApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.tianJinEnterpriseManagement.expenseReimbursement.ExpenseReimbursementApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.tqCallSystem.TqApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.virtualcurrencyapply.VirtualCurrencyApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.waiDanShiJian.YuanGongWaiPaiShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.waiZuShenQing.WaiZuShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.wangXiaoShiPinKaoBei.WangXiaoShiPinKaoBeiShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.wangZhanQuanXian.WangZhanQuanXianActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.xinXiQuanXian.XinXiXiQuanXianShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.xinXiQuanXianV2.XinXiXiQuanXianShenQingV2Activity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.xinXiXiTongShuJuWeiHu.XinXiXiTongShuJuWeiHuShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.xinXiXiTongShuJuWeiHuV2.XinXiXiTongShuJuWeiHuShenQingV2Activity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.zhenTiShouJi.ZhenTiShouJiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.zongBuYongChe.ZongBuYongCheActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.zongBuYongCheV2.ZongBuYongCheV2Activity;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.Button;
import androidx.core.content.FileProvider;
import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.AttachmentDetailActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds to VideoListPresenter through the video-list contract so that the base activity can create
 * a presenter for it. From that presenter this class calls iconFromCamera and iconFromPhoto, and
 * in return it supplies the contract's openCamera and openPhotoAlbum. Everything else here is web
 * view hosting and event routing, and all of it goes through videoListViewHolder, which
 * initViewBean assigns.
 */
public class NewOaWebViewActivity extends BaseActivity<IVideoListContract.IVideoListView, VideoListPresenter> implements IVideoListContract.IVideoListView {

    /**
     * Request code for the chooser started in onShowFileChooser. onActivityResult compares against
     * the literal 100 rather than this constant, so changing the value here alone would leave the
     * chooser result unmatched and the page's file input unanswered.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Request code for the two single-Uri openFileChooser overloads. onActivityResult tests the
     * literal 2, and only on devices below Lollipop, where it answers and then clears
     * mUploadMessage.
     */
    private final static int FILECHOOSER_RESULTCODE = 2;
    public static final int FILECHOOSER_RESULTCOD_ADNROID5 = 1002;
    public static final int FILECHOOSER_RESULTCOD_CAMERA = 1004;
    public static final int FILECHOOSER_RESULTCOD_CAMERA_ADNROID5 = 1005;
    /**
     * Intent extra whose value becomes isFromWhere. getIntentData overwrites it with
     * IS_FROM_CREATE_PAGE whenever complete create extras arrive, so a caller's value survives
     * only when those extras are absent.
     */
    public static final String IS_FROM_WHERE = "IS_FROM_WHERE";
    public static final String IS_FROM_POXY_PAGE = "IS_FROM_POXY_PAGE";
    /**
     * List mode. onPageFinished copies listType into the entity only in this mode. The GOTO_H5
     * timers write the same text as a literal rather than through this constant, so the two must
     * keep the same value.
     */
    public static final String IS_FROM_LIST_PAGE = "IS_FROM_LIST_PAGE";
    /**
     * Create mode. In this mode onPageFinished sends the appliCode, applicationId, version and
     * appliType held in newOaH5EntityTemp as a nested obj. If no entity is held, it sends listType
     * -1 instead.
     */
    public static final String IS_FROM_CREATE_PAGE = "IS_FROM_CREATE_PAGE";
    /**
     * Extra holding a JSON-encoded NewOaH5Entity. When it is non-empty it replaces any entity
     * built from the version, appliType and appliCode extras.
     */
    public static final String SHOW_DETAILS = "SHOW_DETAILS";
    /**
     * Extra read into listType. A missing extra leaves the default -1.
     */
    public static final String LIST_TYPE = "LIST_TYPE";
    /**
     * These four request codes match the literals used in handleEventBus and onActivityResult:
     * 1006 for SELECT_NEWOA_RECEIVER, 1007 for SELECT_NEWOA_POLICE_STAMP, 1008 for
     * SELECT_NEWOA_HUIQIAN and 1009 for SELECT_NEWOA_PEOPLE. Renumbering one here without also
     * changing those literals breaks the pairing.
     */
    public static final int SELECT_POLICE_STAMP = 1007;
    public static final int SELECT_RECEIVER = 1006;
    public static final int SELECT_COUNTERSIGNER = 1008;
    public static final int SELECT_PEOPLE = 1009;

    /**
     * Rebuilt on every showPicSelect. The click listener dismisses it before acting, so at most
     * the latest sheet is referenced.
     */
    private CustomPopWindow customPopWindow;
    /**
     * Pending single-Uri chooser callback, set by the openFileChooser overloads and
     * openFileChooserImpl. It is answered by onActivityResult with code 2 below Lollipop, or with
     * null by clickCancelBtn.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending array callback set through onenFileChooseImpleForAndroid. Within this class only
     * clickCancelBtn answers it, with an empty array.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Target file for the camera capture. openCamera overwrites it on each call, so only the
     * latest capture's path is kept.
     */
    private File tempFile;
    private static final String TAG = NewOaWebViewActivity.class.getSimpleName();
    /**
     * Tracks the current orientation. It is set at startup from the resources configuration and
     * refreshed in onConfigurationChanged.
     */
    private boolean isLandscape = false;
    /**
     * Assigned by initViewBean and used for every web view access. onDestroy nulls its webView,
     * and callJs checks for that.
     */
    private VideoListViewHolder videoListViewHolder;
    /**
     * Created in onCreate so onDestroy always has an object to unregister. Unregistering happens
     * only when isOpenNetReceive is true.
     */
    private NetWorkStateReceiver netWorkStateReceiver;
    /**
     * Guards the unregister call in onDestroy. It is volatile, so a write from another thread is
     * seen by the main thread.
     */
    private volatile boolean isOpenNetReceive = false;
    /**
     * Kept because the pop-up click handler calls iconFromCamera and iconFromPhoto on it directly.
     */
    private VideoListPresenter videoListPresenter;
    /**
     * Same directory name that clearWebViewCache builds under getFilesDir() as a literal, so the
     * two must be changed together.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    /**
     * Request codes passed by openPhotoAlbum and openCamera. Both start at 0 and nothing shown
     * changes them.
     */
    private int current_result_code = 0;
    private int current_result_code_camera = 0;
    /**
     * Mode reported to the page on first load. getIntentData assigns the extra, which may be null.
     * Every comparison calls equals on the constant, so a null mode simply matches neither create
     * nor list mode.
     */
    private String isFromWhere = "";
    /**
     * Holds the mode that a GOTO_H5 event replaced. Each such event writes it before changing
     * isFromWhere.
     */
    private String isFromWhereHistory = "";
    /**
     * Record id from the launch extras. It is attached to newOaH5EntityTemp only when the create
     * extras produced an entity.
     */
    private String applicationId;
    /**
     * Entity describing what the page should open. It comes from the create extras, the
     * SHOW_DETAILS JSON or a GOTO_H5 event, and those events null it again after 4000 ms.
     */
    private NewOaH5Entity newOaH5EntityTemp;

    /**
     * Callback from onShowFileChooser. It is answered once at request code 100 and then cleared,
     * and a new chooser request first answers any older one with null.
     */
    public ValueCallback<Uri[]> uploadMessage;

    /**
     * Capture mode for the camera pop-up: 2 means video (.flv and ACTION_VIDEO_CAPTURE), and any
     * other value means photo (.jpg and ACTION_IMAGE_CAPTURE).
     */
    private int currentPickImageOrVideo = 1;

    /**
     * While true, the next first-load page finish sends nothing to the page. GOTO_FORWARD_PAGE
     * raises it for 4000 ms.
     */
    private boolean isGoBack = false;
    /**
     * WeChat API handle, created and registered in initControl with the same app id string.
     */
    private IWXAPI api;
    /**
     * version, appliType and appliCode come from the extras, and all three are needed to build a
     * create entity.
     */
    private String version;
    private String appliType;
    private String appliCode;
    /**
     * Bridge object exposed to page scripts under the name newoa. It receives this activity and
     * the web view.
     */
    private NewOaJavaScriptinterface newOaJavaScriptinterface;
    /**
     * List type sent in list mode. The GOTO_H5 timers force it to 1.
     */
    private int listType = -1;
    /**
     * When true, onPageFinished sends only the token through setNewOAToken and none of the entity
     * data.
     */
    private boolean isMsg = false;
    /**
     * Lets onPageFinished send its data only once per load cycle. It starts true, is cleared by
     * the first finished page, and is raised again by the GOTO_H5 cases.
     */
    private boolean isFristLoad = true;

    /**
     * Title given by SELECT_NEWOA_PEOPLE. onActivityResult reuses it to build the request-code
     * 1009 prompt, so it must stay set until the picker returns.
     */
    private String peopleTitle = "";

    private boolean returnToFinish = false;
    /**
     * Launching intent, cached by getIntentData for reading the extras.
     */
    private Intent getIntent;
    /**
     * URL loaded by initControl. It comes from the url extra, or it falls back to the entry page
     * under the configured base when create extras are present; the GOTO_H5 cases reset it.
     */
    private String urlPath;

    /**
     * The extras are read before super.onCreate so every field they fill is ready while the base
     * class builds the screen. initControl runs after it because it needs videoListViewHolder from
     * initViewBean.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);
        netWorkStateReceiver = new NetWorkStateReceiver();
        initControl();
    }

    /**
     * Fills the launch fields. Checks run in order: create extras, then attaching the id, then the
     * SHOW_DETAILS JSON, so the later steps override the earlier ones.
     */
    private void getIntentData() {
        getIntent = getIntent();
        // May be null. It is replaced below only when complete create extras are present.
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
        // For example, version "1", appliType "T" and appliCode "A9" build an entity and select
        // create mode, while an appliCode of "" skips the whole block even if the other two are
        // present.
        if (version != null && appliType != null && appliCode != null && !"".equals(appliCode)) {
            newOaH5EntityTemp = new NewOaH5Entity();
            newOaH5EntityTemp.version = version;
            newOaH5EntityTemp.appliType = appliType;
            newOaH5EntityTemp.appliCode = appliCode;
            // Create extras take precedence over any IS_FROM_WHERE value passed by the caller.
            isFromWhere = IS_FROM_CREATE_PAGE;
            if (urlPath == null) {
                // The entry page is used only when the caller gave no url. A caller-supplied url
                // is kept even in create mode.
                urlPath = BaseConfig.INSTANCE.getmNewOaUrl() + "/app/dist/index.html";
            }

        }
        //新建、编辑
        if (newOaH5EntityTemp != null && applicationId != null && !"".equals(applicationId)) {
            // Without an entity from the block above, a non-empty applicationId stays in its field
            // and is never sent to the page.
            newOaH5EntityTemp.applicationId = applicationId;
        }
        String newOaEntity = getIntent.getStringExtra(SHOW_DETAILS);
        // The JSON replaces the entity but leaves isFromWhere as it is. Sent together with create
        // extras, the details entity therefore still goes out in create mode, and onPageFinished
        // reads only its appliCode, applicationId, version and appliType.
        if (StringUtils.isHaveStringValue(newOaEntity)) {
            newOaH5EntityTemp = GsonUtils.newInstance().parseJson(newOaEntity, NewOaH5Entity.class);
        }
    }

    /**
     * Wires the web view in a fixed order: bridge object, cache clearing, first loadUrl, clients,
     * bridge registration, settings, listeners and the WeChat API. It needs videoListViewHolder to
     * be set already.
     */
    private void initControl() {

        // The bridge receives the same web view instance that is configured below.
        newOaJavaScriptinterface = new NewOaJavaScriptinterface(this, videoListViewHolder.webView);
        // Clearing the caches first means the first load finds no leftover cache files. Any
        // failure is ignored so that the page still loads.
        try {
            clearWebViewCache();
        } catch (Exception e) {
        }

        // urlPath comes from getIntentData. A null value reaches loadUrl unchanged when neither a
        // url extra nor complete create extras were given.
        videoListViewHolder.webView.loadUrl(urlPath);
        // Handles page alerts and file inputs. File selections are routed through the three
        // chooser callbacks kept as fields.
        videoListViewHolder.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The alert is confirmed at once and no dialog is shown. Returning true tells the
                // WebView that the alert has been handled, so the script continues as if the user
                // had pressed OK.
                result.confirm();
                return true;
            }

            // Not an override. It matches the older single-Uri chooser callback by signature. The
            // accept type is ignored and only images are offered; the result returns under request
            // code 2.
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            // Starts the chooser that the page's file input describes and keeps the callback until
            // onActivityResult answers it under REQUEST_SELECT_FILE.
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // An older unanswered request is completed with null first, so the page's earlier
                // input does not stay blocked when a new one starts.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                // The intent is built from the page's own parameters, so its accept types and
                // multiple-selection flag shape what the chooser offers.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // Clearing the field and returning false tell the WebView that no chooser was
                    // shown, so the page gets no later answer from this activity.
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

            // Shorter single-Uri variant. It behaves like the overload above with the fixed image
            // type.
            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }
        });

        // Handles page completion and navigation. onPageFinished is where the page receives the
        // token or entity.
        videoListViewHolder.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the first page to finish after creation or after a GOTO_H5 event passes
                // this check. Later navigations, and redirects that finish afterwards, send
                // nothing.
                if (isFristLoad) {
                    isFristLoad = false;
                    // A first load that finishes while GOTO_FORWARD_PAGE's window is open still
                    // uses up isFristLoad, so nothing is sent for that load at all.
                    if (!isGoBack) {
                        String json = "";
                        if (isMsg) {
                            // For a token "abc" this builds setNewOAToken('abc'). Message mode
                            // sends no user, mode or list data.
                            json = "setNewOAToken('" + BeanManager.getInstance().getToken() + "')";
                        } else {
                            // The user info from BeanManager is sent with the current token and
                            // with personalSignature and workPlace emptied. These assignments act
                            // on the object that getUserInfo returns.
                            NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
                            newOaH5Entity.user = BeanManager.getInstance().getUserInfo();
                            newOaH5Entity.user.token = BeanManager.getInstance().getToken();
                            newOaH5Entity.user.personalSignature = "";
                            newOaH5Entity.user.workPlace = "";
                            // Create mode sends a nested obj only when an entity is held. Without
                            // one it sends listType -1, which the later list-mode check does not
                            // override, because the two modes exclude each other.
                            if (IS_FROM_CREATE_PAGE.equals(isFromWhere)) {
                                if (newOaH5EntityTemp != null) {
                                    newOaH5Entity.obj = new NewOaH5Entity();
                                    // Empty codes are left unset. A non-empty applicationId is
                                    // sent twice, as both id and appliId; for example "88" gives
                                    // id "88" and appliId "88".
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
                            // In list mode the entity carries listType as it stands. After a
                            // GOTO_H5 timer that value is 1.
                            if (IS_FROM_LIST_PAGE.equals(isFromWhere)) {
                                newOaH5Entity.listType = listType;
                            }
                            // Gson leaves out null fields by default, so obj appears in the JSON
                            // only in create mode with an entity. The JSON is wrapped in single
                            // quotes as the function's one string argument.
                            Gson g = new Gson();
                            json = "getNewOATokenInfo('" + g.toJson(newOaH5Entity) + "')";
                        }
                        // The script runs through callJs, which does nothing once the web view has
                        // been released.
                        callJs(json);
                    }

                }


            }

            // These three overrides only delegate to the default client and add no behaviour of
            // their own.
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

        // The bridge object is exposed to page scripts as the global newoa. JavaScript must stay
        // enabled, as set below, for the page to reach it.
        videoListViewHolder.webView.addJavascriptInterface(newOaJavaScriptinterface, "newoa");

        WebSettings webSettings = videoListViewHolder.webView.getSettings();
        // DOM storage is switched on here and again inside the version check below. Both calls set
        // the same value.
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLoadWithOverviewMode(true);

        // 允许加载图片
        webSettings.setBlockNetworkImage(false);
        // compatibility mode: mixed images and media load, plain-HTTP scripts do not
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 设置缓存
        webSettings.setAppCacheEnabled(true);

        // Each load fetches from the network instead of the HTTP cache. Together with
        // clearWebViewCache, the page always comes from the server.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // File access, file-URL access and plugins are enabled only from JELLY_BEAN on. Older
        // devices keep the defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAllowFileAccess(true);
        }
        // Downloads are not saved here. The URL is handed to whatever app handles ACTION_VIEW for
        // it, usually a browser.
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

        // The back icon steps back in web history while there is history, and otherwise closes the
        // activity; unlike the system back key, it does not go through the page.
        videoListViewHolder.backVideoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoListViewHolder.webView.canGoBack()) {
                    videoListViewHolder.webView.goBack();

                    // Stepping back hides the title bar and back icon and leaves fullscreen, the
                    // same as the portrait branch of onConfigurationChanged.
                    setHeadlayoutBg(false);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                } else {
                    finish();
                }
            }
        });

        // The starting orientation is recorded once here, and onConfigurationChanged keeps it
        // current from then on.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }
        // The same app id string is passed to both the factory and registerApp, so they must be
        // changed together.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }


    /**
     * Stores a single-Uri callback so that onActivityResult (request code 2, below Lollipop) or
     * clickCancelBtn can answer it later.
     */
    public void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
    }

    /**
     * Stores an array callback. Among the methods shown only clickCancelBtn answers it, with an
     * empty array.
     */
    public void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback) {
        mUploadMessageForAndroid5 = filePathCallback;
    }

    // Opens the screen or runs the action that matches the message type.
    @Override
    public void handleEventBus(final EventBusEntity eventBusMsg) {
        // A null type ends handling here, because a Java switch on a null String throws
        // NullPointerException.
        String typeStr = eventBusMsg.getTypeStr();
        if (typeStr == null) {
            return;
        }

        // Both variables are declared once outside the switch, because all cases share one scope
        // in Java and a declaration per case would clash. Every case assigns them before use.
        String msgInfo;
        Intent intent;
        switch (typeStr) {
            // Opens the profile of the person whose id came with the event. A missing entity or id
            // is ignored. The cast throws ClassCastException for any other object type.
            case "GET_ID":
                IdEntity idEntity = (IdEntity) eventBusMsg.getObject();
                if (idEntity == null || idEntity.id == null) {
                    return;
                }
                intent = new Intent(this, PersonInfoActivity.class);
                // The profile screen takes a follow-list item rather than a bare id, so a new item
                // is built that carries only userId.
                FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                item.userId = idEntity.id;
                // The profile screen reads the item under the key "personInfo". Only userId is
                // filled in, so the screen must load the other details itself.
                intent.putExtra("personInfo", item);
                startActivity(intent);
                break;
            // The stamp screens below take a "status" string ("FOR_RECOMMIT", "COPY_FOR_COMMIT",
            // "CREATE_FOR_COMMIT" or "RE_COMMIT") instead of an orderStatus number. Keep that
            // convention when adding cases for them.
            case "REBACK_KEZHI_YINZHANG_SHENQING_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                // The package is written out in full because the _v2 class shares its simple name
                // with the imported one. The same holds for every fully qualified class name in
                // this switch.
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply_v2.NewOaEngravingStampApplyActivity.class);
                // FOR_RECOMMIT is also what the SEAL_TAKEAWAY_APPLY_DETAILS and
                // SEAL_MAKE_APPLY_DETAILS events send to the unversioned stamp screens.
                intent.putExtra("status", "FOR_RECOMMIT");
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_KEZHI_YINZHANG_SHENQING_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply_v2.NewOaEngravingStampApplyActivity.class);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // With no extras, the target starts in whatever state it uses by default.
            case "KEZHI_YINZHANG_SHENQING_V2":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply_v2.NewOaEngravingStampApplyActivity.class);
                mContext.startActivity(intent);
                break;

            // In the COPY_ cases below, orderStatus is mostly 2, and in the REBACK_ cases it is 3.
            // The self-computer-subsidy screens use their own numbers, so check the target before
            // copying a case. msgInfo is passed through unchecked. A null value is stored as a
            // null extra, and the target decides what to do with it.
            case "COPY_WANGZHAN_QUANXIAN":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, WangZhanQuanXianActivity.class);
                // Targets read the record id under either "appliCode" or "applicationId",
                // depending on the screen. The key must match what that screen reads, or it opens
                // without a record.
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // This screen reads its id as "applicationId", unlike the website-permission screen
            // just above, which reads "appliCode".
            case "COPY_FENXIAO_GUANGGAO":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, FenXiaoWangLuoGuangGaoActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            // This copy and REBACK_SHICHANG_HUODONG_XINZENG both use "applicationId"; the V2
            // variants add the isV2 flag to the same class.
            case "COPY_SHICHANG_HUODONG_XINZENG":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShiChangShuJuXinZengActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            // The first and second head-office car forms are separate classes, and both read
            // "appliCode" for copy and resubmit.
            case "COPY_ZONGBU_YONGCHE":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ZongBuYongCheActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_ZHENTI_SHOUJI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ZhenTiShouJiActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            // The first campus bus form has its own class. V2 and V3 share
            // CampusBusApplyV2Activity, and the isV3 flag tells them apart.
            case "COPY_CAMPUS_BUS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, CampusBusApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // This opens the same class as COPY_CAMPUS_BUS_V3, only without the isV3 flag.
            case "COPY_CAMPUS_BUS_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, CampusBusApplyV2Activity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // V3 has no class of its own. It reuses the V2 screen with the isV3 flag, so dropping
            // the flag silently opens the V2 form.
            case "COPY_CAMPUS_BUS_V3":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, CampusBusApplyV2Activity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                intent.putExtra("isV3", true);
                mContext.startActivity(intent);
                break;
            case "COPY_CHEPIAO_HEBEI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HeBeiChePiaoApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_GONGSI_ZHENGJIAN_SHIYONG":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, GongSiZhengJianShiYongShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SERVICE_MATTERS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ServiceMattersApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_GONG_HUI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, LabourUnionApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            // The first version has no screen of its own and opens the V3 one (fully qualified),
            // while the imported ShiQianShenQingActivity is the V2 one. The bridge sends the first
            // version's "appliCode", while V2 and V3 read "applicationId".
            case "COPY_SHIQIAN_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV3.ShiQianShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SHIQIAN_SHENQING_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShiQianShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SHIQIAN_SHENQING_V3":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV3.ShiQianShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_XINXI_XITONG_QUANXIAN_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, XinXiXiQuanXianShenQingV2Activity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SICHE_GONGYONG":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, SiCheGongYongActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            // Outside-stamp events reach three packages: the imported unversioned class for
            // SEAL_TAKEAWAY_APPLY, _v2 for the YINZHANG_WAIDAI events, and _v3 for the
            // SEAL_TAKEAWAY_APPLY_V3 events.
            case "COPY_YINZHANG_WAIDAI_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply_v2.NewOaOutSideStampApplyActivity.class);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // The teacher scheduling form is keyed by "appliCode" for copy and resubmit, and it
            // opens with no extras for a new request.
            case "COPY_HEBEI_PAIKE_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HeBeiTeacherSchedulingApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SMALL_CLASS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, SmallClassApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_ZONGBU_YONGCHE_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ZongBuYongCheV2Activity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_TAXI_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, SubSchoolTaxiApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_FENXIAO_HUODONG_YONGSHU":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, FenXiaoHuoDongYongShuActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // The V2 form is the same class, selected by the "version" string rather than by a
            // boolean flag.
            case "COPY_FENXIAO_HUODONG_YONGSHU_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, FenXiaoHuoDongYongShuActivity.class);
                intent.putExtra("version", "v2");
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_FENXIAO_ZIZHI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, FenXiaoZiZhiBanLiActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // V2 of the market-activity form is the same class with the isV2 flag.
            case "COPY_SHICHANG_HUODONG_XINZENG_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShiChangShuJuXinZengActivity.class);
                intent.putExtra("isV2", true);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            // The Guangzhou rental copy and resubmit both read "appliCode". The create event
            // passes no extras.
            case "COPY_GUANGZHOU_JIAOSHICHUZU":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, GuangZhouFenXiaoChuZuActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_DANGJIAN_JINGFEI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, DangJianJingFeiActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_CHANPIN_ZENGZHI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ChanPingZengZhiActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_TQ_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, TqApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            // The expense claim screen comes from the tianJinEnterpriseManagement package. Copy
            // sends "applicationId", and the create event passes nothing.
            case "COPY_EXPENSE_CLAIM":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ExpenseReimbursementApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_TINGKEZHENG_SHOUJU":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, TingKeZhengShouJuShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // CHANGDI_LINSHI uses the imported JiaoShiChuZuActivity from the jiaoShiChuZu210220
            // package with "applicationId". JIAOSHI_CHUZU uses the older jiaoShiChuZu package with
            // "appliCode".
            case "COPY_CHANGDI_LINSHI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, JiaoShiChuZuActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_JIAOSHI_CHUZU":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.jiaoShiChuZu.JiaoShiChuZuActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_FAPIAO_SHOUJU_TINGKEZHENG":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, FaPiaoShouJuTingKeZhengShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_HUAYAN_FEIYONG_BAOXIAO":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HuaYanBaoXiaoJieKuanApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_HUAYAN_FEIYONG_BAOXIAO_V3":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HuaYanBaoXiaoJieKuanApplyV3Activity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_HEBEI_ZHUSUBUTIE":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HeBeiZhuSuBuTieActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_HEBEI_KAIBAN":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HeBeiKaiBanActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SHUANGSHI_SHEBEI_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShuangShiSheBeiActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SHUANGSHI_SHEBEI_SHENQING_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShuangShiSheBeiV2Activity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_WANGXIAO_SHIPIN_KAOBEI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, WangXiaoShiPinKaoBeiShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_YUANGONG_WAIPAI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, YuanGongWaiPaiShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // The V2 presentation screen is fully qualified because it shares its simple name with
            // the imported unversioned one, and only V2 reads "applicationId".
            case "COPY_ADMIN_PRESENTATION_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApplyV2.AdministrativePresentationApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_WAIZU_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, WaiZuShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_NIAO_NING_SPECIAL":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NiaoNingSpecialApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // This screen uses orderStatus 3 for copy. The other computer-subsidy cases use 1 for
            // SELF_COMPUTER_SUBSIDY and 2 for the details view, which does not follow the COPY_ =
            // 2 pattern used elsewhere.
            case "COPY_SELF_COMPUTER_SUBSIDY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaComputerSubsidyApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // This maps COPY_GONGSHI_YONGZHANG_SHENQING to the _v2 package. The V3 and V4 events
            // both go to the _v3 class, where V4 adds the "version" extra.
            case "COPY_GONGSHI_YONGZHANG_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v2.NewOaOfficialBusinessStampApplyActivity.class);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_GONGSHI_YONGZHANG_SHENQING_V4":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v3.NewOaOfficialBusinessStampApplyActivity.class);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                intent.putExtra("appliCode", msgInfo);
                // Without this extra, the _v3 class opens as V3. Dropping it turns a V4 copy into
                // a V3 one.
                intent.putExtra("version", "v4");
                mContext.startActivity(intent);
                break;
            case "COPY_GONGSHI_YONGZHANG_SHENQING_V3":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v3.NewOaOfficialBusinessStampApplyActivity.class);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // The three create events for this stamp form differ only in package and in the
            // "version" extra, mirroring the copy cases above.
            case "GONGSHI_YONGZHANG_SHENQING":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v2.NewOaOfficialBusinessStampApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "GONGSHI_YONGZHANG_SHENQING_V3":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v3.NewOaOfficialBusinessStampApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "GONGSHI_YONGZHANG_SHENQING_V4":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v3.NewOaOfficialBusinessStampApplyActivity.class);
                intent.putExtra("version", "v4");
                mContext.startActivity(intent);
                break;
            // This is the one create-style case of this form that sends a record id, and it uses
            // orderStatus 1.
            case "SELF_COMPUTER_SUBSIDY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaComputerSubsidyApplyActivity.class);
                intent.putExtra("orderStatus", 1);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // The create event opens the form with no extras. Copy and resubmit both send
            // "appliCode".
            case "NIAO_NING_SPECIAL":
                intent = new Intent(mContext, NiaoNingSpecialApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "WAIZU_SHENQING":
                intent = new Intent(mContext, WaiZuShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            // This key targets the siCheGongYongV2 package. Matching is exact, so the event name
            // has to carry the same trailing character to arrive here.
            case "REBACK_SICHE_GONGYONG_V2 ":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.siCheGongYongV2.SiCheGongYongActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            // REBACK_ cases reopen an existing application with orderStatus 3, and each one must
            // use the same id key as its COPY_ counterpart.
            case "REBACK_SICHE_GONGYONG":
                msgInfo = eventBusMsg.getMsgInfo();
                // The imported SiCheGongYongActivity comes from the siCheGongYongV3 package. The
                // unversioned create, copy and resubmit events therefore open the same screen as
                // the V3 events.
                intent = new Intent(mContext, SiCheGongYongActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_CAMPUS_BUS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, CampusBusApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_GUANGZHOU_JIAOSHICHUZU":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, GuangZhouFenXiaoChuZuActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // The V2 and V3 resubmit cases differ only by the isV3 flag, as with the copy and
            // create cases.
            case "REBACK_CAMPUS_BUS_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, CampusBusApplyV2Activity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_CAMPUS_BUS_V3":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, CampusBusApplyV2Activity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                intent.putExtra("isV3", true);
                mContext.startActivity(intent);
                break;
            case "REBACK_NIAO_NING_SPECIAL":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NiaoNingSpecialApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_SHICHANG_HUODONG_XINZENG":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShiChangShuJuXinZengActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_SHICHANG_HUODONG_XINZENG_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShiChangShuJuXinZengActivity.class);
                intent.putExtra("isV2", true);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_WANGZHAN_QUANXIAN":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, WangZhanQuanXianActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_ZONGBU_YONGCHE":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ZongBuYongCheActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_HEBEI_PAIKE_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HeBeiTeacherSchedulingApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_ZONGBU_YONGCHE_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ZongBuYongCheV2Activity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_TAXI_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, SubSchoolTaxiApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_SHANDONG_YOUHUI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShanDongYouHuiActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // ZHONGZHUO events open ShiChangJianZhiFeiActivity, and copy and resubmit both read
            // "applicationId".
            case "REBACK_SHANDONG_ZHONGZHUO":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShiChangJianZhiFeiActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            // The imported ShiQianShenQingActivity is the V2 screen. The unversioned and V3 events
            // use the fully qualified shiQianShenQingV3 class.
            case "REBACK_SHIQIAN_SHENQING_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShiQianShenQingActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_SHIQIAN_SHENQING_V3":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV3.ShiQianShenQingActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_VIRTUAL_COINS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, VirtualCurrencyApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // The isV2 flag selects the second virtual-currency form inside the same class.
            case "REBACK_VIRTUAL_COINS_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, VirtualCurrencyApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                intent.putExtra("isV2", true);
                mContext.startActivity(intent);
                break;
            case "REBACK_LIUCHENG_XINZENG_YOUHUA_TINGYONG":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, LiuChengXinZengYouHuaTingYongActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_LIUCHENG_XINZENG_YOUHUA_TINGYONG_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, LiuChengXinZengYouHuaTingYongActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                intent.putExtra("isV2", true);
                mContext.startActivity(intent);
                break;
            case "REBACK_SHUANGSHI_SHEBEI_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShuangShiSheBeiActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_SHUANGSHI_SHEBEI_SHENQING_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShuangShiSheBeiV2Activity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_WANGXIAO_SHIPIN_KAOBEI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, WangXiaoShiPinKaoBeiShenQingActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_YUANGONG_WAIPAI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, YuanGongWaiPaiShenQingActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_ADMIN_PRESENTATION_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApplyV2.AdministrativePresentationApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_WAIZU_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, WaiZuShenQingActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_FENXIAO_GUANGGAO":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, FenXiaoWangLuoGuangGaoActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_SERVICE_MATTERS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ServiceMattersApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_GONG_HUI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, LabourUnionApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            // The first information-system permission form reads "applicationId", the same key as
            // its V2 form, and unlike the maintenance forms, which read "appliCode".
            case "REBACK_XINXI_XITONG_QUANXIAN":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, XinXiXiQuanXianShenQingActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_CHEPIAO_HEBEI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HeBeiChePiaoApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_SMALL_CLASS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, SmallClassApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            // The network link form is keyed by "appliCode" for both copy and resubmit.
            case "REBACK_NETWORK_LINK_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NetworkLinkApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_HEBEI_ZHUSUBUTIE":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HeBeiZhuSuBuTieActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_HEBEI_KAIBAN":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HeBeiKaiBanActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // The second-domain form reads "applicationId" for copy and resubmit and opens empty
            // for SECOND_DOMAIN.
            case "REBACK_SECOND_DOMAIN":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, SecondDomainApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_TQ_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, TqApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_HUAYAN_FEIYONG_BAOXIAO":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HuaYanBaoXiaoJieKuanApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_HUAYAN_FEIYONG_BAOXIAO_V3":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HuaYanBaoXiaoJieKuanApplyV3Activity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_ZHENTI_SHOUJI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ZhenTiShouJiActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_TINGKEZHENG_SHOUJU":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, TingKeZhengShouJuShenQingActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_FAPIAO_SHOUJU_TINGKEZHENG":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, FaPiaoShouJuTingKeZhengShenQingActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_FENXIAO_ZIZHI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, FenXiaoZiZhiBanLiActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_DANGJIAN_JINGFEI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, DangJianJingFeiActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_GONGHUI_XINXI_BIANGENG":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, GongHuiXinXiBianGengActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_XINXI_XITONG_QUANXIAN_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, XinXiXiQuanXianShenQingV2Activity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            // The unversioned resubmit goes to the V3 class with "appliCode", matching
            // COPY_SHIQIAN_SHENQING, while the V3 events send "applicationId".
            case "REBACK_SHIQIAN_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV3.ShiQianShenQingActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // The unversioned presentation screen reads "appliCode". REBACK_ADMIN_PRESENTATION_V2
            // sends "applicationId" to its own class.
            case "REBACK_ADMIN_PRESENTATION":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, AdministrativePresentationApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // The special-situation form reads "appliCode" for copy and resubmit.
            case "REBACK_SPECIAL_SITUATION":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, SpecialCaseDescriptionApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // The imported NewOaOfficialBusinessStampApplyActivity is the unversioned one. The _v2
            // and _v3 variants are reached only through the GONGSHI_YONGZHANG events.
            case "COPY_PUBLIC_AFFAIRS_STAMP_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaOfficialBusinessStampApplyActivity.class);
                intent.putExtra("appliCode", msgInfo);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                mContext.startActivity(intent);
                break;
            case "PUBLIC_AFFAIRS_STAMP_APPLY":
                intent = new Intent(mContext, NewOaOfficialBusinessStampApplyActivity.class);
                mContext.startActivity(intent);
                break;
            // The imported engraving class is the unversioned one. The KEZHI_YINZHANG events reach
            // the _v2 class, and both take a "status" string.
            case "SEAL_MAKE_APPLY":
                intent = new Intent(mContext, NewOaEngravingStampApplyActivity.class);
                mContext.startActivity(intent);
                break;
            // GOTO_FORWARD_PAGE opens no screen. It only raises isGoBack for a fixed window of
            // 4000 ms. A second event inside the window posts another timer, but the first timer
            // still clears the flag at its original time, so the window is never extended by
            // repeats.
            case "GOTO_FORWARD_PAGE":

                isGoBack = true;
                // new Handler() binds to the Looper of the calling thread, so this case, and every
                // case below that posts a delayed reset, must run on a thread that has a Looper
                // (normally the main thread). Otherwise the constructor throws before the flag can
                // be cleared. The posted Runnable is never removed, so it still runs if the
                // activity finishes within the 4000 ms.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        isGoBack = false;
                    }
                }, 4000);

                break;

            // The staff picker results come back through onActivityResult under request code 1006.
            // Each SELECT case uses its own code (1006, 1007, 1008 or 1009), so the result handler
            // must match these numbers.
            case "SELECT_NEWOA_RECEIVER":
                intent = new Intent(mContext, NewSelectStaffActivity.class);
                // The header text is passed as-is to the picker. Only single choice is allowed in
                // every picker case here.
                intent.putExtra("head_title", "选择接收人");

                intent.putExtra("is_multiple_choice", false);
                // startActivityForResult is called on the activity itself, so the result is
                // delivered to this activity and not to mContext.
                startActivityForResult(intent, 1006);
                break;
            // The replace-invoice screen takes a status string. Creating sends "CREATE_FOR_COMMIT"
            // explicitly and no id.
            case "APPLICATION_FOR_ALTERNATIVE_INVOICES":
                intent = new Intent(mContext, NewOaReplaceInvoiceApplyActivity.class);
                intent.putExtra("status", "CREATE_FOR_COMMIT");
                mContext.startActivity(intent);
                break;
            case "COPY_APPLICATION_FOR_ALTERNATIVE_INVOICES":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaReplaceInvoiceApplyActivity.class);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // The detail event reopens an existing invoice application for resubmission under
            // "RE_COMMIT".
            case "APPLICATION_FOR_ALTERNATIVE_INVOICES_DETAIL":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaReplaceInvoiceApplyActivity.class);
                intent.putExtra("appliCode", msgInfo);
                intent.putExtra("status", "RE_COMMIT");
                mContext.startActivity(intent);
                break;
            // This case and the other two GOTO_H5 cases reload the web view with one fixed entry
            // page and keep the request entity for a short window. The page can read it during the
            // first load, and after 4000 ms the state falls back to list-page mode. All state is
            // set before loadUrl so that anything reading it during the load already sees the new
            // values.
            case "APPLICATION_FOR_ALTERNATIVE_INVOICES_GOTO_H5":
                // The previous mode is saved before it is overwritten. Repeating the event within
                // 4000 ms copies "IS_FROM_CREATE_PAGE" itself into the history, so the older value
                // is lost.
                isFromWhereHistory = isFromWhere;
                isFromWhere = "IS_FROM_CREATE_PAGE";
                isFristLoad = true;
                // The cast throws ClassCastException if the event carries an object of another
                // type. A null object is accepted and simply stored.
                newOaH5EntityTemp = (NewOaH5Entity) eventBusMsg.getObject();
                // The path is appended to the configured base, so a base ending in "/" gives a
                // double slash. The page reloads even if it is already showing this URL.
                urlPath = BaseConfig.INSTANCE.getmNewOaUrl() + "/app/dist/index.html";
                // videoListViewHolder must already hold a created web view when this event
                // arrives. Otherwise this line throws NullPointerException after the fields above
                // have already been changed.
                videoListViewHolder.webView.loadUrl(urlPath);

                // After 4000 ms the entity is dropped, and the mode is forced to list page with
                // listType 1, whatever mode the event set. Any page load that finishes after this
                // point no longer sees the entity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isFristLoad = false;
                        newOaH5EntityTemp = null;
                        isFromWhere = "IS_FROM_LIST_PAGE";
                        listType = 1;
                    }
                }, 4000);
                break;
            // All four pickers send their result to the same page function getReceiver, so the
            // page must keep track itself of which picker it opened.
            case "SELECT_NEWOA_HUIQIAN":
                intent = new Intent(mContext, NewSelectStaffActivity.class);
                intent.putExtra("head_title", "选择会签人");
                intent.putExtra("is_multiple_choice", false);
                startActivityForResult(intent, 1008);
                break;
            // The title comes from the event, so the web page decides what the picker is for. It
            // is also kept in peopleTitle after the picker opens.
            case "SELECT_NEWOA_PEOPLE":
                // The title also builds the empty-result prompt. For example, a title "X" gives
                // the prompt "请X" when the picker returns nothing.
                peopleTitle = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewSelectStaffActivity.class);
                intent.putExtra("head_title", peopleTitle);
                intent.putExtra("is_multiple_choice", false);
                startActivityForResult(intent, 1009);
                break;
            // Supervisor picker with request code 1007. Its result goes through the same
            // getReceiver call as the others.
            case "SELECT_NEWOA_POLICE_STAMP":
                intent = new Intent(mContext, NewSelectStaffActivity.class);
                intent.putExtra("head_title", "选择监章人");
                intent.putExtra("is_multiple_choice", false);
                startActivityForResult(intent, 1007);
                break;
            case "SHICHANG_HUODONG_XINZENG":
                intent = new Intent(mContext, ShiChangShuJuXinZengActivity.class);
                mContext.startActivity(intent);
                break;
            case "SHICHANG_HUODONG_XINZENG_V2":
                intent = new Intent(mContext, ShiChangShuJuXinZengActivity.class);
                intent.putExtra("isV2", true);
                mContext.startActivity(intent);
                break;
            // SHIQIAN_SHENQING and SHIQIAN_SHENQING_V3 both open the V3 class with no extras.
            case "SHIQIAN_SHENQING":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV3.ShiQianShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            case "SHIQIAN_SHENQING_V2":
                intent = new Intent(mContext, ShiQianShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            case "SHIQIAN_SHENQING_V3":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV3.ShiQianShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            // Opens the imported V3 class, the same screen that SICHE_GONGYONG_V3 opens.
            case "SICHE_GONGYONG":
                intent = new Intent(mContext, SiCheGongYongActivity.class);
                mContext.startActivity(intent);
                break;
            case "SICHE_GONGYONG_V2 ":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.siCheGongYongV2.SiCheGongYongActivity.class);
                mContext.startActivity(intent);
                break;
            case "SICHE_GONGYONG_V3":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.siCheGongYongV3.SiCheGongYongActivity.class);
                mContext.startActivity(intent);
                break;
            case "ZONGBU_YONGCHE_V2":
                intent = new Intent(mContext, ZongBuYongCheV2Activity.class);
                mContext.startActivity(intent);
                break;
            case "ZONGBU_YONGCHE":
                intent = new Intent(mContext, ZongBuYongCheActivity.class);
                mContext.startActivity(intent);
                break;
            case "GONGSI_ZHENGJIAN_SHIYONG":
                intent = new Intent(mContext, GongSiZhengJianShiYongShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            case "YUANGONG_WAIPAI":
                intent = new Intent(mContext, YuanGongWaiPaiShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            case "MINGPIAN_SHENQING":
                intent = new Intent(mContext, MingPianShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            case "ZHENTI_SHOUJI":
                intent = new Intent(mContext, ZhenTiShouJiActivity.class);
                mContext.startActivity(intent);
                break;
            case "SHUANGSHI_SHEBEI_SHENQING":
                intent = new Intent(mContext, ShuangShiSheBeiActivity.class);
                mContext.startActivity(intent);
                break;
            case "FENXIAO_HUODONG_YONGSHU":
                intent = new Intent(mContext, FenXiaoHuoDongYongShuActivity.class);
                mContext.startActivity(intent);
                break;
            case "EXPENSE_CLAIM":
                intent = new Intent(mContext, ExpenseReimbursementApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "GUANGZHOU_JIAOSHICHUZU":
                intent = new Intent(mContext, GuangZhouFenXiaoChuZuActivity.class);
                mContext.startActivity(intent);
                break;
            // These EDIT_ cases reopen a venue or classroom application with orderStatus 3, and
            // each uses the same id key as its COPY_ case.
            case "EDIT_CHANGDI_LINSHI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, JiaoShiChuZuActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "EDIT_JIAOSHI_CHUZU":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.jiaoShiChuZu.JiaoShiChuZuActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // JIAOSHI_CHUZU uses the older jiaoShiChuZu package, while CHANGDI_LINSHI below uses
            // the imported jiaoShiChuZu210220 class.
            case "JIAOSHI_CHUZU":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.jiaoShiChuZu.JiaoShiChuZuActivity.class);
                mContext.startActivity(intent);
                break;
            case "CHANGDI_LINSHI":
                intent = new Intent(mContext, JiaoShiChuZuActivity.class);
                mContext.startActivity(intent);
                break;
            case "DANGJIAN_JINGFEI":
                intent = new Intent(mContext, DangJianJingFeiActivity.class);
                mContext.startActivity(intent);
                break;
            case "CHANPIN_ZENGZHI":
                intent = new Intent(mContext, ChanPingZengZhiActivity.class);
                mContext.startActivity(intent);
                break;
            case "XINXI_XITONG_QUANXIAN":
                intent = new Intent(mContext, XinXiXiQuanXianShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            case "XINXI_XITONG_QUANXIAN_V2":
                intent = new Intent(mContext, XinXiXiQuanXianShenQingV2Activity.class);
                mContext.startActivity(intent);
                break;
            // The first and second maintenance forms are separate classes. Their copy cases both
            // send "appliCode".
            case "XINXI_XITONG_WEIHU":
                intent = new Intent(mContext, XinXiXiTongShuJuWeiHuShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            case "XINXI_XITONG_WEIHU_V2":
                intent = new Intent(mContext, XinXiXiTongShuJuWeiHuShenQingV2Activity.class);
                mContext.startActivity(intent);
                break;
            case "HEBEI_KAIBAN":
                intent = new Intent(mContext, HeBeiKaiBanActivity.class);
                mContext.startActivity(intent);
                break;
            case "LIUCHENG_XINZENG_YOUHUA_TINGYONG":
                intent = new Intent(mContext, LiuChengXinZengYouHuaTingYongActivity.class);
                mContext.startActivity(intent);
                break;
            case "LIUCHENG_XINZENG_YOUHUA_TINGYONG_V2":
                intent = new Intent(mContext, LiuChengXinZengYouHuaTingYongActivity.class);
                intent.putExtra("isV2", true);
                mContext.startActivity(intent);
                break;
            case "SHANDONG_ZHONGZHUO":
                intent = new Intent(mContext, ShiChangJianZhiFeiActivity.class);
                mContext.startActivity(intent);
                break;
            case "SHANDONG_YOUHUI":
                intent = new Intent(mContext, ShanDongYouHuiActivity.class);
                mContext.startActivity(intent);
                break;
            case "HUAYAN_FEIYONG_BAOXIAO":
                intent = new Intent(mContext, HuaYanBaoXiaoJieKuanApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "HUAYAN_FEIYONG_BAOXIAO_V3":
                intent = new Intent(mContext, HuaYanBaoXiaoJieKuanApplyV3Activity.class);
                mContext.startActivity(intent);
                break;
            case "GONGHUI_XINXI_BIANGENG":
                intent = new Intent(mContext, GongHuiXinXiBianGengActivity.class);
                mContext.startActivity(intent);
                break;
            // The create, copy and resubmit events of the principal form all target one class,
            // with orderStatus absent, 2 and 3 respectively.
            case "SHANDONG_PRINCIPAL":
                intent = new Intent(mContext, ShanDongPrincipalApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "COPY_SHANDONG_PRINCIPAL":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShanDongPrincipalApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_SHANDONG_PRINCIPAL":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShanDongPrincipalApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "VIRTUAL_COINS_V2":
                intent = new Intent(mContext, VirtualCurrencyApplyActivity.class);
                intent.putExtra("isV2", true);
                mContext.startActivity(intent);
                break;
            case "VIRTUAL_COINS":
                intent = new Intent(mContext, VirtualCurrencyApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "TQ_APPLY":
                intent = new Intent(mContext, TqApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "TAXI_APPLY":
                intent = new Intent(mContext, SubSchoolTaxiApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "FENXIAO_ZIZHI":
                intent = new Intent(mContext, FenXiaoZiZhiBanLiActivity.class);
                mContext.startActivity(intent);
                break;
            case "FAPIAO_SHOUJU_TINGKEZHENG":
                intent = new Intent(mContext, FaPiaoShouJuTingKeZhengShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            case "FENXIAO_GUANGGAO":
                intent = new Intent(mContext, FenXiaoWangLuoGuangGaoActivity.class);
                mContext.startActivity(intent);
                break;

            // The unversioned presentation form with no extras. ADMIN_PRESENTATION_V2 opens the
            // fully qualified V2 class.
            case "ADMIN_PRESENTATION":
                intent = new Intent(mContext, AdministrativePresentationApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "CAMPUS_BUS":
                intent = new Intent(mContext, CampusBusApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "CAMPUS_BUS_V2":
                intent = new Intent(mContext, CampusBusApplyV2Activity.class);
                mContext.startActivity(intent);
                break;
            // A V3 request is the V2 class with isV3 set, the same way the copy and resubmit cases
            // select it.
            case "CAMPUS_BUS_V3":
                intent = new Intent(mContext, CampusBusApplyV2Activity.class);
                intent.putExtra("isV3", true);
                mContext.startActivity(intent);
                break;
            case "NETWORK_LINK_APPLY":
                intent = new Intent(mContext, NetworkLinkApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "TESHU_YINGJI_JINGFEI_SHENQING":
                intent = new Intent(mContext, TeShuYingJiShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            case "WANGXIAO_SHIPIN_KAOBEI":
                intent = new Intent(mContext, WangXiaoShiPinKaoBeiShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            // This targets the older newoapersonalstampapply package. The GEREN_YONGZHANG events
            // use the imported _v2 class instead.
            case "PERSONAL_STAMP_APPLY":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaPersonalUseSealApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "COPY_PERSONAL_STAMP_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaPersonalUseSealApplyActivity.class);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "SEAL_TAKEAWAY_APPLY":
                intent = new Intent(mContext, NewOaOutSideStampApplyActivity.class);
                mContext.startActivity(intent);
                break;
            // The _v3 outside-stamp screen opens with no status, and its copy event sends
            // "COPY_FOR_COMMIT".
            case "SEAL_TAKEAWAY_APPLY_V3":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply_v3.NewOaOutSideStampApplyActivity.class);
                mContext.startActivity(intent);
                break;
            // Details of a computer subsidy use orderStatus 2 on this screen, the value that COPY_
            // cases use elsewhere.
            case "SELF_COMPUTER_SUBSIDY_DETAILS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaComputerSubsidyApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // Unlike the other two GOTO_H5 cases, this one enters "IS_FROM_LIST_PAGE" straight
            // away. Only the first-load flag and the entity mark it as a fresh load during the
            // window.
            case "SELF_COMPUTER_SUBSIDY_GOTO_H5":
                isFromWhereHistory = isFromWhere;
                isFromWhere = "IS_FROM_LIST_PAGE";
                newOaH5EntityTemp = (NewOaH5Entity) eventBusMsg.getObject();
                isFristLoad = true;
                urlPath = BaseConfig.INSTANCE.getmNewOaUrl() + "/app/dist/index.html";
                videoListViewHolder.webView.loadUrl(urlPath);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isFristLoad = false;
                        newOaH5EntityTemp = null;
                        isFromWhere = "IS_FROM_LIST_PAGE";
                        listType = 1;
                    }
                }, 4000);
                break;
            // The cancel-subsidy screen uses 1 for a new request, 2 for details and 3 for copy,
            // matching the subsidy screen above.
            case "SELF_COMPUTER_CANCEL_SUBSIDY_DETAILS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaComputerSubsidyCancelApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SELF_COMPUTER_CANCEL_SUBSIDY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaComputerSubsidyCancelApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // A new cancel request still sends the event's msgInfo as "appliCode", together with
            // orderStatus 1.
            case "SELF_COMPUTER_CANCEL_SUBSIDY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaComputerSubsidyCancelApplyActivity.class);
                intent.putExtra("orderStatus", 1);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // Dials only a number that is present and contains no '*'. Otherwise the event is
            // dropped without any message.
            case "PHONE_CALL":
                if (TextUtils.isEmpty(eventBusMsg.getMsgInfo())) {
                    return;
                }
                // Numbers containing '*' are never passed to the dialer.
                if (eventBusMsg.getMsgInfo().contains("*")) {
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in, so the CALL_PHONE
                // permission is not needed. For example, msgInfo "12345" becomes the URI
                // "tel:12345".
                Intent mIntent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + eventBusMsg.getMsgInfo()));
                // NEW_TASK is set even though an activity context is starting the dialer, so the
                // dialer runs as its own task.
                mIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent2);
                break;
            // Opens the imported _v2 personal-seal class. Adding isV4 to the same class gives the
            // V4 form.
            case "GEREN_YONGZHANG_SHENQING":
                intent = new Intent(mContext, NewOaPersonalUseSealApplyActivity.class);
                mContext.startActivity(intent);
                break;
            // V4 of the personal-seal form is the imported _v2 class with isV4. The unversioned
            // PERSONAL_STAMP_APPLY uses the older newoapersonalstampapply package.
            case "GEREN_YONGZHANG_SHENQING_V4":

                intent = new Intent(mContext, NewOaPersonalUseSealApplyActivity.class);
                intent.putExtra("isV4", true);
                mContext.startActivity(intent);
                break;
            case "COPY_GEREN_YONGZHANG_SHENQING_V4":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaPersonalUseSealApplyActivity.class);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                intent.putExtra("isV4", true);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // Without isV4 this copy opens the non-V4 form of the _v2 class.
            case "COPY_GEREN_YONGZHANG_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaPersonalUseSealApplyActivity.class);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // The create event for the _v2 outside-stamp screen. Its copy event is
            // COPY_YINZHANG_WAIDAI_SHENQING.
            case "YINZHANG_WAIDAI_SHENQING":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply_v2.NewOaOutSideStampApplyActivity.class);
                mContext.startActivity(intent);
                break;
            // The Guangdong phone number form reads "applicationId" when copying.
            case "COPY_GUANGDONG_SHOUJIHAO":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, GuangDongShouJiHaoActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "GUANGDONG_SHOUJIHAO":

                intent = new Intent(mContext, GuangDongShouJiHaoActivity.class);
                mContext.startActivity(intent);
                break;
            case "SECOND_DOMAIN":

                intent = new Intent(mContext, SecondDomainApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "COPY_SECOND_DOMAIN":

                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, SecondDomainApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            // Loan and petty cash screen from the tianJinEnterpriseManagement package. Copy sends
            // "applicationId".
            case "BUSINESS_BORROW_AND_RESERVE":

                intent = new Intent(mContext, BusinessLoanAndPettyCashApplicationApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "COPY_BUSINESS_BORROW_AND_RESERVE":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, BusinessLoanAndPettyCashApplicationApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            // This case does the same as the invoice GOTO_H5 case above; the event name only tells
            // the two senders apart. Keep the three copies in step when changing the timer or the
            // reset values.
            case "STAMP_APPLY_GOTO_H5":
                isFromWhereHistory = isFromWhere;
                isFromWhere = "IS_FROM_CREATE_PAGE";
                newOaH5EntityTemp = (NewOaH5Entity) eventBusMsg.getObject();

                isFristLoad = true;
                urlPath = BaseConfig.INSTANCE.getmNewOaUrl() + "/app/dist/index.html";

                videoListViewHolder.webView.loadUrl(urlPath);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        isFristLoad = false;
                        newOaH5EntityTemp = null;
                        isFromWhere = "IS_FROM_LIST_PAGE";
                        listType = 1;
                    }
                }, 4000);

                break;
            // A null attachment object is ignored. Any object of another type throws
            // ClassCastException at the cast.
            case "ATTACHMENTS_SHOW":
                MaterialAttachmentEntity entity = (MaterialAttachmentEntity) eventBusMsg.getObject();
                if (entity == null) {
                    return;
                }
                // Images and files are passed as lists, with each file entry being a [name, url]
                // pair that showAttachments sorts by suffix.
                showAttachments(entity.title, entity.images, entity.files);
                break;
            case "COPY_MINGPIAN_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, MingPianShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_ADMIN_PRESENTATION":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, AdministrativePresentationApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // The unversioned outside-stamp class takes a status string, so this copy passes
            // COPY_FOR_COMMIT rather than an orderStatus.
            case "COPY_SEAL_TAKEAWAY_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaOutSideStampApplyActivity.class);
                intent.putExtra("appliCode", msgInfo);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                mContext.startActivity(intent);
                break;
            case "HEBEI_PAIKE_APPLY":
                intent = new Intent(mContext, HeBeiTeacherSchedulingApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "ADMIN_PRESENTATION_V2":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApplyV2.AdministrativePresentationApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "SMALL_CLASS":
                intent = new Intent(mContext, SmallClassApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "FENXIAO_HUODONG_YONGSHU_V2":
                intent = new Intent(mContext, FenXiaoHuoDongYongShuActivity.class);
                intent.putExtra("version", "v2");
                mContext.startActivity(intent);
                break;
            case "GONG_HUI":
                intent = new Intent(mContext, LabourUnionApplyActivity.class);
                mContext.startActivity(intent);
                break;
            // Opens the same V3 class as REBACK_SICHE_GONGYONG, with identical extras.
            case "REBACK_SICHE_GONGYONG_V3":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.siCheGongYongV3.SiCheGongYongActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "CHEPIAO_HEBEI":
                intent = new Intent(mContext, HeBeiChePiaoApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "COPY_GONGHUI_XINXI_BIANGENG":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, GongHuiXinXiBianGengActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_XINXI_XITONG_WEIHU":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, XinXiXiTongShuJuWeiHuShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // The unversioned engraving copy. COPY_KEZHI_YINZHANG_SHENQING_V2 sends the same
            // status to the _v2 class.
            case "COPY_SEAL_MAKE_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaEngravingStampApplyActivity.class);
                intent.putExtra("appliCode", msgInfo);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                mContext.startActivity(intent);
                break;
            case "WANGZHAN_QUANXIAN":
                intent = new Intent(mContext, WangZhanQuanXianActivity.class);
                mContext.startActivity(intent);
                break;
            case "COPY_SHANDONG_ZHONGZHUO":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShiChangJianZhiFeiActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            // The details event reopens an outside-stamp application as FOR_RECOMMIT on the
            // unversioned class.
            case "SEAL_TAKEAWAY_APPLY_DETAILS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaOutSideStampApplyActivity.class);
                intent.putExtra("status", "FOR_RECOMMIT");
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // Same pattern for the unversioned engraving screen: FOR_RECOMMIT plus the code.
            case "SEAL_MAKE_APPLY_DETAILS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaEngravingStampApplyActivity.class);
                intent.putExtra("appliCode", msgInfo);
                intent.putExtra("status", "FOR_RECOMMIT");
                mContext.startActivity(intent);
                break;
            case "COPY_SHANDONG_YOUHUI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShanDongYouHuiActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_VIRTUAL_COINS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, VirtualCurrencyApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_XINXI_XITONG_QUANXIAN":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, XinXiXiQuanXianShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_MINGPIAN_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, MingPianShenQingActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_NETWORK_LINK_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NetworkLinkApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SEAL_TAKEAWAY_APPLY_V3":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply_v3.NewOaOutSideStampApplyActivity.class);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SICHE_GONGYONG_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.siCheGongYongV2.SiCheGongYongActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SICHE_GONGYONG_V3":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.siCheGongYongV3.SiCheGongYongActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_XINXI_XITONG_WEIHU_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, XinXiXiTongShuJuWeiHuShenQingV2Activity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "TINGKEZHENG_SHOUJU":
                intent = new Intent(mContext, TingKeZhengShouJuShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            case "SHUANGSHI_SHEBEI_SHENQING_V2":
                intent = new Intent(mContext, ShuangShiSheBeiV2Activity.class);
                mContext.startActivity(intent);
                break;
            case "COPY_VIRTUAL_COINS_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, VirtualCurrencyApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                intent.putExtra("isV2", true);
                mContext.startActivity(intent);
                break;
            case "SERVICE_MATTERS":
                intent = new Intent(mContext, ServiceMattersApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "COPY_TESHU_YINGJI_JINGFEI_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, TeShuYingJiShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SPECIAL_SITUATION":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, SpecialCaseDescriptionApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // Any exception from clearing the web cache is swallowed, so finish() always runs and
            // the page closes even if clearing fails.
            case "CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST":
                try {
                    clearWebViewCache();
                } catch (Exception e) {
                }
                finish();
                break;
            // The V2 process form is the same class with isV2, in both copy and resubmit.
            case "COPY_LIUCHENG_XINZENG_YOUHUA_TINGYONG_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, LiuChengXinZengYouHuaTingYongActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                intent.putExtra("isV2", true);
                mContext.startActivity(intent);
                break;
            case "SPECIAL_SITUATION":
                intent = new Intent(mContext, SpecialCaseDescriptionApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "HEBEI_ZHUSUBUTIE":
                intent = new Intent(mContext, HeBeiZhuSuBuTieActivity.class);
                mContext.startActivity(intent);
                break;
            case "COPY_LIUCHENG_XINZENG_YOUHUA_TINGYONG":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, LiuChengXinZengYouHuaTingYongActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;

            // Unknown message types are ignored, so an event whose name has a typo or extra spaces
            // reaches no screen and no error is raised.
            default:
                break;
        }
    }


    /**
     * Builds the picture list and the file list for AttachmentDetailActivity. Each file entry is
     * [name, url]; null entries and entries with fewer than two items are skipped. Suffixes are
     * matched case-sensitively against the name, and files whose name matches none of them are not
     * added. PDF is also recognised by the URL, so ["Report", "x/r.pdf"] becomes type "pdf".
     */
    private void showAttachments(String modelName, List<String> pictureUrlList, List<List<String>> attachmentList) {

        List<AttachmentDtos> picAttachmentList = new ArrayList<>();
        List<AttachmentDtos> fileAttachmentList = new ArrayList<>();
        // A null or empty picture list yields an empty picList. The viewer is still opened.
        if (pictureUrlList != null && pictureUrlList.size() > 0) {
            for (String picUrl : pictureUrlList) {
                // Null URLs are skipped, so for example [null, "a.jpg"] produces one picture
                // entry.
                if (picUrl == null) {
                    continue;
                }
                AttachmentDtos item = new AttachmentDtos();
                item.type = "picture";
                item.url = picUrl;
                picAttachmentList.add(item);
            }
        }

        if (attachmentList != null && attachmentList.size() > 0) {
            for (List<String> fileArray : attachmentList) {
                if (fileArray == null) {
                    continue;
                }
                // Entries need both a name and a URL. For example, ["only-name"] is dropped.
                if (fileArray.size() < 2) {
                    continue;
                }
                AttachmentDtos item = new AttachmentDtos();
                String fileName = fileArray.get(0);
                String fileUrl = fileArray.get(1);

                // Branches are tried in order and the first match wins. For example, "a.pdf.zip"
                // is an archive, and "b.docx" is "word".
                if (fileName.endsWith(".zip") || fileName.endsWith(".rar") || fileName.endsWith(".7z")) {
                    item.type = "archive";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
                    item.type = "xls";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
                    item.type = "word";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".pdf") || fileUrl.endsWith(".pdf")) {
                    item.type = "pdf";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".txt")) {
                    item.type = "txt";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".et")) {
                    item.type = "et";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".et")) {
                    item.type = "et";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".ppt")) {
                    item.type = "ppt";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".pptx")) {
                    item.type = "pptx";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".dps")) {
                    item.type = "dps";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".mp4")) {
                    item.type = "mp4";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".rmvb")) {
                    item.type = "rmvb";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".avi")) {
                    item.type = "avi";
                    fileAttachmentList.add(item);
                } else if (fileName.endsWith(".flv")) {
                    item.type = "flv";
                    fileAttachmentList.add(item);
                }

                // Set after add; the list holds the same object, so it sees these fields.
                item.name = fileName;
                // Reads the same element as fileUrl. Both values are assigned after the list holds
                // the item.
                item.url = fileArray.get(1);
            }
        }

        // The viewer receives both lists at once, even when one or both are empty.
        Intent intent = new Intent(NewOaWebViewActivity.this, AttachmentDetailActivity.class);
        // The extras are ArrayLists, which implement Serializable; the cast only selects that
        // putExtra overload.
        intent.putExtra("picList", (Serializable) picAttachmentList);
        intent.putExtra("fileList", (Serializable) fileAttachmentList);

        intent.putExtra("isFromPicAdapter", true);
        intent.putExtra("type", 0);
        // modelName is passed through as the viewer's title and may be null.
        intent.putExtra("title", modelName);
        startActivity(intent);
    }


    /**
     * Does nothing once the holder or its webView is gone, for example after onDestroy nulls the
     * view. Any exception from the call is logged and swallowed.
     */
    private void callJs(String executeJs) {
        try {
            if (videoListViewHolder == null) {
                return;
            }
            if (videoListViewHolder.webView == null) {
                return;
            }

            // evaluateJavascript needs API 19. Older devices run the script as a javascript: URL,
            // and no return value comes back.
            if (Build.VERSION.SDK_INT >= 19) {
                // Results are only logged, under tag "oa", when they are not empty. No caller
                // receives a return value.
                videoListViewHolder.webView.evaluateJavascript(executeJs, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (!TextUtils.isEmpty(value)) {
                            Log.i("oa", "responseJson ==" + value);
                        }
                    }
                });
            } else {
                videoListViewHolder.webView.loadUrl("javascript:" + executeJs);
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so a failed page call gives the user no feedback.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1006 to 1009 are the person pickers; each has its own prompt, and 1009 builds its
        // prompt from peopleTitle.
        if (requestCode == 1006 || requestCode == 1007 || requestCode == 1008 || requestCode == 1009) {
            // With null data the prompt shows here, and the read below then throws inside the try.
            // list stays null and the next check returns.
            if (data == null) {
                if (requestCode == 1006) {
                    ToastAlert.showShort("请选择接收人");
                } else if (requestCode == 1007) {
                    ToastAlert.showShort("请选择监章人");
                } else if (requestCode == 1008) {
                    ToastAlert.showShort("请选择会签人");
                } else if (requestCode == 1009) {
                    ToastAlert.showShort("请" + peopleTitle);
                }
            }
            List<FollowDataResponse.FollowDataItem> list = null;
            try {
                list = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null or empty result, or a null first entry, shows the prompt for that picker and
            // returns without calling the page.
            if (list == null || list.size() == 0 || list.get(0) == null) {
                if (requestCode == 1006) {
                    ToastAlert.showShort("请选择接收人");
                } else if (requestCode == 1007) {
                    ToastAlert.showShort("请选择监章人");
                } else if (requestCode == 1008) {
                    ToastAlert.showShort("请选择会签人");
                } else if (requestCode == 1009) {
                    ToastAlert.showShort("请" + peopleTitle);
                }
                return;
            }
            // Extra selections past the first are ignored, even if the picker returned several.
            FollowDataResponse.FollowDataItem item = list.get(0);
            // Only the first selected person is sent. It is serialized to JSON and passed to the
            // page's getReceiver as a single-quoted string argument.
            callJs("getReceiver(" + "'" + new Gson().toJson(item) + "'" + ")");
        }
        // From Lollipop on, only code 100 is answered here. Code 2 results are ignored, so
        // mUploadMessage is answered only by clickCancelBtn on those devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 100 is REQUEST_SELECT_FILE. parseResult turns the result code and data into the
            // array the page's input expects.
            if (requestCode == 100) {
                if (null == uploadMessage) {
                    return;
                }
                // The callback is cleared after it is answered, so a repeated result with code 100
                // returns early instead of answering the page twice.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;

            }

        } else {

            // 2 is FILECHOOSER_RESULTCODE, used by the single-Uri overloads on older devices.
            if (requestCode == 2) {
                if (null == mUploadMessage) {
                    return;
                }
                // A cancelled or empty pick is delivered as null, so the page's pending file input
                // is still answered.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;

            } else {
                // Before Lollipop, every request code other than 2 reaches this toast, including
                // the picker codes handled above.
                Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
            }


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
    protected int setLayoutResouceID() {
        // The layout must provide the views that VideoListViewHolder binds, including webView and
        // backVideoIv.
        return R.layout.activity_newoa_computer_webview;
    }

    @Override
    protected VideoListPresenter initPresenter() {
        // Kept in a field as well as returned, because the pop-up listener calls it directly.
        videoListPresenter = new VideoListPresenter(this);
        return videoListPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // This is the only place the holder is assigned. initControl, callJs and the lifecycle
        // methods all read it afterwards.
        videoListViewHolder = new VideoListViewHolder(view);
        return videoListViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        // The title bar is hidden for this screen; setHeadlayoutBg hides it again after back
        // navigation and rotation.
        mHeadTitleBuilder = builder;
        mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cache files are removed on every exit, so the next visit loads everything from the
        // network again.
        clearWebViewCache();
        // The view is nulled after destroy so later callJs calls return early instead of touching
        // a destroyed view.
        videoListViewHolder.webView.destroy();
        videoListViewHolder.webView = null;
        try {
            // Unregistered only if registration was recorded. The catch also covers
            // unregisterReceiver throwing for a receiver that is not registered.
            if (isOpenNetReceive) {
                unregisterReceiver(netWorkStateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back is consumed here only when both history checks pass. Otherwise the key goes to default
     * handling, through which the back key reaches onBackPressed and the page's onClickLeft.
     */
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
        // isLandscape follows the current resources configuration. The title bar and fullscreen
        // flag only change when the web view has history to go back to.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }

        // For example, turning to landscape on a page with history enters fullscreen, while on the
        // first page, with no history, the window is left as it was.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && videoListViewHolder.webView.canGoBack()) {
            setHeadlayoutBg(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && videoListViewHolder.webView.canGoBack()) {
            setHeadlayoutBg(false);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The base class is notified only after the local state and window flags are updated.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Hides both the title bar and the back icon whatever the argument. Callers differ only in the
     * fullscreen flag they set next.
     */
    private void setHeadlayoutBg(Boolean isVideoPlayState) {
        mHeadTitleBuilder.getRootView().setVisibility(View.GONE);
        videoListViewHolder.backVideoIv.setVisibility(View.GONE);
    }

    /**
     * 底部弹窗
     */
    private void showPicSelect() {
        // The sheet is inflated fresh on each call with no parent, so no earlier instance is
        // reused.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_select_head_icon, null, false);

        Button popwindow_2_btn = (Button) contentView.findViewById(R.id.popwindow_2_btn);
        // The middle button is hidden, leaving capture, album and cancel.
        popwindow_2_btn.setVisibility(View.GONE);

        Button popwindow_1_btn = (Button) contentView.findViewById(R.id.popwindow_1_btn);
        // Mode 2 relabels the first button for video; any other value means photo.
        if (currentPickImageOrVideo == 2) {
            popwindow_1_btn.setText("录像上传");
        } else {
            popwindow_1_btn.setText("拍照上传");
        }
        Button popwindow_3_btn = (Button) contentView.findViewById(R.id.popwindow_3_btn);
        popwindow_3_btn.setText("从相册中选择");

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(NewOaWebViewActivity.this)
                .setView(contentView)
                .setFocusable(true)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.4f) // 控制亮度
                .setOutsideTouchable(true)
                .create();

        // The pop-up is anchored to the bottom centre of the window.
        customPopWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10000);

        // Listeners are attached after the pop-up is shown. They act on the same content view, so
        // the buttons respond once this call returns.
        handlePopWindow(contentView);
    }

    private void handlePopWindow(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The sheet closes before the action runs, so the camera or album starts with no
                // pop-up left over.
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }

                switch (v.getId()) {
                    case R.id.btn_camera_pop_cancel:
                        // Cancelling answers the pending chooser callback so the page does not
                        // keep waiting for files.
                        clickCancelBtn();
                        break;
                    case R.id.popwindow_1_btn:
                        videoListPresenter.iconFromCamera();
                        break;
                    case R.id.popwindow_3_btn:
                        videoListPresenter.iconFromPhoto();
                        break;
                }
            }
        };
        contentView.findViewById(R.id.popwindow_1_btn).setOnClickListener(listener);
        contentView.findViewById(R.id.popwindow_3_btn).setOnClickListener(listener);

        contentView.findViewById(R.id.btn_camera_pop_cancel).setOnClickListener(listener);
    }

    @Override
    public void openCamera() {
        if (currentPickImageOrVideo == 2) {
            // The capture target is written under external storage in /image/, named by the
            // current time in milliseconds, with .flv for video and .jpg for photos. It is kept in
            // tempFile so it can be found after the capture returns.
            tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".flv");
        } else {
            tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        }

        //启动拍照,并保存到临时文件
        Intent mIntent = new Intent();
        if (currentPickImageOrVideo == 2) {
            mIntent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            mIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile));
        } else {
            // Older devices accept a plain file URI for the capture target.
            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The request code is current_result_code_camera, which onActivityResult has no branch
        // for.
        startActivityForResult(mIntent, current_result_code_camera);
    }

    @Override
    public void openPhotoAlbum() {
        // Only images from external storage are offered. The chooser title asks the user to pick a
        // picture.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(i, "请选择图片"), current_result_code);
    }


    /**
     * Answers whichever chooser callback is pending, so the page is not left waiting after the
     * sheet is dismissed. The old single-Uri callback is checked first and gets null; the array
     * callback gets an empty array.
     */
    public void clickCancelBtn() {
        // The callback stored by onShowFileChooser is separate and is answered only through
        // onActivityResult. These fields keep their callbacks after answering.
        if (null != mUploadMessage) {
            mUploadMessage.onReceiveValue(null);
        } else if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the page's onClickLeft. super is not called, so the activity stays
        // open unless the page acts.
        callJs("onClickLeft()");
    }

    /**
     * 清除WebView缓存
     */
    public void clearWebViewCache() {

        //清理Webview缓存数据库
        try {
            // Removes the two web view database names. A name that does not exist is simply not
            // deleted.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both cache directories are deleted only if they exist; a missing one is skipped without
        // logging.
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + "/webcache");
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

    /**
     * 递归删除 文件/文件夹
     */
    public void deleteFile(File file) {

        // Every visited path is logged, so deleting a large tree logs one line per file and
        // directory.
        Log.i(TAG, "delete file path=" + file.getAbsolutePath());

        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // Children are deleted depth first. For example, webcache/a/b.txt removes b.txt,
                // then a, then webcache, because a directory must be empty before delete succeeds.
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            // Removes the now-empty directory. For a plain file this is a second delete call and
            // just returns false.
            file.delete();
        } else {
            Log.e(TAG, "delete file no exists " + file.getAbsolutePath());
        }
    }
}
