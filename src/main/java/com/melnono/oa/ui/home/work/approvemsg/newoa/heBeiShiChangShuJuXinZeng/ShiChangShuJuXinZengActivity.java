/*
 * Runs a form screen for creating, copying or resubmitting a market-data application, where isV2
 * picks between two application types and their submit calls. Startup loads the current user's
 * data, then three option lists, and for copy or resubmit the existing application's details, and
 * passes everything into ShiChangShuJuXinZengAdapter, which renders the form. Picture picking is
 * started by EventBus messages from the adapter; the results come back through onActivityResult or
 * the album callback and go into the adapter's picture list. Submitting pulls the request from the
 * adapter, adds the user's fields, uploads any pictures, calls the matching service, sends a
 * message, then posts an EventBus event to open the detail page and closes this screen.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.heBeiShiChangShuJuXinZeng;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baijiahulian.common.cropperv2.BJCommonImageCropHelper;
import com.baijiahulian.common.cropperv2.ThemeConfig;
import com.baijiahulian.common.cropperv2.model.PhotoInfo;
import com.google.gson.Gson;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaReplaceInvoiceApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.KeyValueResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaKeyValueInitData;
import com.melnono.oa.manage.service.impl.newoa.INewOaPublicStampInitData;
import com.melnono.oa.manage.service.impl.newoa.INewOaReplaceInvoiceCreateAndCommitInfo;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.groupannouncement.GroupAnnouncementActivty;
import com.melnono.oa.ui.home.work.approvemsg.newoa.CommonUtilsForNewOa;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyPresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.IAdministrativePresentationApplyContract;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonactivityviewhold.CommonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyPresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.utils.ErrorUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the mode, user data and loaded application that the form needs; the adapter holds the form
 * state itself, and this activity reads it back through getCommitData when submitting.
 */
public class ShiChangShuJuXinZengActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView{

    //新建申请为1，复制申请为2，重新提交为3
    public final static int  CREATE_APPLY_ORDER = 1;
    /**
     * Copy mode loads an existing application but submits it as a new one, through the create
     * path.
     */
    public final static int  COPY_APPLY_ORDER = 2;
    /**
     * Resubmit mode shows the reedit bar with resubmit and cancel actions instead of a header
     * Submit button, and submits through the operate call.
     */
    public final static int  RECOMMIT_APPLY_ORDER = 3;
    /**
     * Read from the intent before super.onCreate; both the header setup and the adapter depend on
     * it.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    private Intent  intent;
    /**
     * Only used in copy and resubmit modes, where Long.parseLong turns it into the request id, so
     * those modes need a numeric string here.
     */
    private String applicationId;
    /**
     * Stays null until the first init call succeeds; applyData will not submit while it is null
     * and shows a retry toast.
     */
    private UserInfoDto userInfoDto;
    private HeadTitleBuilder headTitleBuilder;
    /**
     * The loaded application in copy or resubmit mode; resubmit and cancel read application.id,
     * processid, title and appliCode from it.
     */
    private  Common01Response common01Response;
    private NewOaApplyService  newOaApplyService;
    private CommonViewHolder commonViewHolder;
    private ShiChangShuJuXinZengAdapter shiChangShuJuXinZengAdapter;


    /**
     * The camera request code; onActivityResult matches it to add the captured file in tempFile to
     * the picture list.
     */
    private static final int REQUEST_CAPTURE = 1010;//取照片
    private static final int REQUEST_PICK = 1011;//取图库
    /**
     * Written by openCamera and read again in onActivityResult, so it must survive until the
     * camera returns.
     */
    private File tempFile;
    /**
     * Filled lazily from the form adapter by getNewOaComputerAddPicAdapter before any picture
     * picker opens; the result handlers use it without a null check.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private List<String> pathList = new ArrayList<>();
    private List<KeyValueResponse.KeyValueData> keyValueData= new ArrayList<>();
    /**
     * Picks the v2 application type, the v2 commit call and the version sent to the detail page;
     * false picks the v1 values.
     */
    private boolean isV2 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the mode and flags before super.onCreate, so they are already set if base-class
        // setup calls setHeadTitle or initViewBean.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses commonViewHolder, which only initViewBean
        // creates.
        initControl();
    }




    /**
     * A missing orderStatus extra defaults to create mode, and a missing isV2 extra defaults to
     * false.
     */
    private void getIntentData() {
        intent = getIntent();
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        applicationId = intent.getStringExtra("applicationId");
        isV2  = intent.getBooleanExtra("isV2",false);
    }


    /**
     * Attaches the adapter first so the list exists, then loads user data; the option lists and
     * the application details are only requested after that call succeeds.
     */
    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        shiChangShuJuXinZengAdapter = new ShiChangShuJuXinZengAdapter(this);
        shiChangShuJuXinZengAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(shiChangShuJuXinZengAdapter);
        showLoadingDialog();
        // The first request gives the user info later copied into the application header; if it
        // fails, the error page replaces the form.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserData) {
                dismissLoadingDialog();
                // Starts three separate lookups, each on its own callback, so they can complete in
                // any order; each writes a different list in the adapter.
                getKeyValue("market_data_add_project");
                getKeyValue("market_data_add_channel");
                getKeyValue("market_data_add_type");

                userInfoDto = newOaBusinessUserData.userInfoDto;
                // Only copy and resubmit need the existing application; create mode stops here
                // with an empty form.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    // Throws if the applicationId extra is absent or not numeric, which lands
                    // outside any catch in this callback.
                    newOaCommon01ApplyRequest.applicationId = Long.parseLong(applicationId);
                    if (isV2){
                        newOaCommon01ApplyRequest.type = "hb_market_data_add_v2";
                    }else {
                        newOaCommon01ApplyRequest.type = "hb_market_data_add";
                    }
                    showLoadingDialog();
                    newOaApplyService.hbNewMarketDataDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response1) {
                            dismissLoadingDialog();
                            common01Response = common01Response1;
                            // Resubmit wires the reedit bar; copy drops the approval-flow detail
                            // so the copied form carries no state from the old flow.
                            switch (orderStatus){
                                case RECOMMIT_APPLY_ORDER:
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    // Resubmit sends applyData(false), which reuses the loaded
                                    // application's id and process id.
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            applyData(false);
                                        }
                                    });
                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Asks for confirmation first; only the confirm button
                                            // sends the cancel request.
                                            CommonSelectDialog.alertShowDialogFixAllText(ShiChangShuJuXinZengActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {

                                                    try {
                                                        if (common01Response != null){
                                                            NewOaReplaceInvoiceApply newOaApplyCommonData = new NewOaReplaceInvoiceApply();
                                                            // The cancel request is sent with operaType 7,
                                                            // against the loaded application's id and process
                                                            // id.
                                                            newOaApplyCommonData.operaType = 7;
                                                            newOaApplyCommonData.applicationId = common01Response.application.id;
                                                            newOaApplyCommonData.processId = common01Response.applyDetailRespDto.processId +"";
                                                            String approver ="";
                                                            // The approver is the defKey of the first node whose
                                                            // taskStatus is 2; with no such node it stays an
                                                            // empty string. For nodes with statuses 1, 2 and 2,
                                                            // the second node's defKey is used.
                                                            for (ApproveNodes approveNodes :common01Response.applyDetailRespDto.approveNodes ){
                                                                if (approveNodes.taskStatus ==2){
                                                                    approver = approveNodes.defKey;
                                                                    break;
                                                                }
                                                            }
                                                            newOaApplyCommonData.approver = approver;

                                                            showLoadingDialog();
                                                            newOaApplyService.cancelHbNewMarketData(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                @Override
                                                                public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    // After a successful cancel, goes to the detail page
                                                                    // of the same application and closes this screen.
                                                                    finishToh5(common01Response.application.id+"", common01Response.application.appliCode);
                                                                }

                                                                @Override
                                                                public void failure(NetError netError) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                                                                }
                                                            }, newOaApplyCommonData);
                                                        }
                                                    }catch (Exception e){

                                                    }
                                                }
                                                @Override
                                                public void clickCancelBtn() {

                                                }
                                            },"确定要取消申请吗？","暂不取消","确定取消");
                                        }
                                    });
                                    break;
                                case COPY_APPLY_ORDER:
                                    // Setting this on the loaded response changes what the adapter
                                    // receives below.
                                    common01Response.applyDetailRespDto = null;
                                    break;
                            }
                            // The stored files value is a JSON array string; each element becomes
                            // a PicInfo in fileList. For example, [{"name":"a.jpg","url":"u"}]
                            // gives one PicInfo named a.jpg with url u, and a missing key gives an
                            // empty string through optString.
                            if (common01Response !=null && common01Response.apply !=null && common01Response.apply.files !=null && !("").equals(common01Response.apply.files)){
                                try {
                                    JSONArray jsonArray = new JSONArray(common01Response.apply.files);
                                    int len = jsonArray.length();
                                    List<NewOaEngravingStampReApply.PicInfo> picInfoList  =  new  ArrayList<>();
                                    for (int i = 0; i < len;i++){
                                        NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
                                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                                        picInfo.name = jsonObject.optString("name");
                                        picInfo.url = jsonObject.optString("url");
                                        picInfoList.add(picInfo);

                                    }
                                    // fileList is set only when the whole array parses; a
                                    // JSONException leaves it unset and only logs the trace.
                                    common01Response.apply.fileList = picInfoList;
                                }catch (JSONException e){
                                    e.printStackTrace();
                                }
                            }
                            // The adapter gets the response only after the mode handling and file
                            // parsing, so it renders the final form state.
                            shiChangShuJuXinZengAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                            // Hands the filled list and adapter to the shared scroll helper once
                            // the data is in place.
                            new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView, shiChangShuJuXinZengAdapter);
                        }

                        @Override
                        public void failure(NetError netError) {
                            ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    }, newOaCommon01ApplyRequest);

                }
            }
            @Override
            public void failure(NetError error) {
                // Passes the error through ErrorUtils first, so the message shown on the toast and
                // the error page is the one it picks.
                NetError  netError = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                // 没法初始化数据  显示错误页面
               String meg = netError.getmServerMessage();
                ToastAlert.showShort(meg);
                errorPage(meg);
            }

        });
        // Runs right away, not in a callback, so the resubmit background appears before any data
        // loads.
        if (orderStatus == RECOMMIT_APPLY_ORDER){
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }

    }

    /**
     * Looks up one option list by key and sends it to the adapter setter for that key; a key not
     * in the switch is fetched but not used.
     */
    private void getKeyValue(String applyKey) {
        showLoadingDialog();
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        newOaCommon01ApplyRequest.key = applyKey;
        newOaApplyService.queryListByKey(new INewOaKeyValueInitData() {
            @Override
            public void success(List<KeyValueResponse.KeyValueData> keyValueData) {
                dismissLoadingDialog();
                // Reverses the server order before use. For example, server items [A, B, C] give
                // len 3, copIndex 2, and the adapter receives [C, B, A]; an empty result gives an
                // empty list.
                int len = keyValueData.size();
                int copIndex = len-1;
                List<KeyValueResponse.KeyValueData> list = new ArrayList<>();
                for (int i = copIndex; i >=0; i--) {
                    list.add(keyValueData.get(i));
                }
                switch (applyKey){
                    case "market_data_add_project":
                        shiChangShuJuXinZengAdapter.setProjectKeyValueData(list);
                        break;
                    case "market_data_add_type":
                        shiChangShuJuXinZengAdapter.setTypeKeyValueData(list);
                        break;
                    case "market_data_add_channel":
                        shiChangShuJuXinZengAdapter.setChannelKeyValueData(list);
                        break;
                }


            }
            @Override
            public void failure(NetError error) {
                dismissLoadingDialog();
                NetError netError = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String meg = netError.getmServerMessage();
                ToastAlert.showShort(meg);
                // A failed lookup replaces the whole form with the error page, even if the other
                // lookups succeed.
                errorPage(meg);
            }
        },newOaCommon01ApplyRequest);
    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    /**
     * Caches the picture adapter held by the form adapter; the form adapter has to have built it
     * by the time a picker event arrives.
     */
    private void getNewOaComputerAddPicAdapter() {
        if (newOaComputerAddPicAdapter ==null){
            newOaComputerAddPicAdapter = shiChangShuJuXinZengAdapter.getNewOaComputerAddPicAdapter();
        }
    }
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Routes the adapter's EventBus messages by their type string; an unknown type does
        // nothing.
        String  type = eventBusMsg.getTypeStr();
        if (type.equals("GO_OUT_OPEN_CAMERA")){
            // The picture adapter is fetched before the picker opens, because the result handlers
            // add paths to it.
            getNewOaComputerAddPicAdapter();
            openCamera();
        }else
        if (type.equals("GO_OUT_OPEN_PHONE_ALBUM")){
            getNewOaComputerAddPicAdapter();
            openPhotoAlbum();
        }else
        if (type.equals("SHUZHI_JISUAN")){
            // Lets the adapter recompute its values when it signals a change.
            shiChangShuJuXinZengAdapter.refreshData();
        }else
        if (type.equals("SHIYEBU_HUOQU")){
            // The message carries a selected position, which the adapter applies as the chosen
            // value.
            int pos = eventBusMsg.getSmgTypeSign();
            shiChangShuJuXinZengAdapter.setValuesFromSelect(pos);
        }else
        if (type.equals("SEAL_CASE")){
            // This message carries a map of position to text as its object; the cast needs the
            // sender to post a LinkedHashMap of Integer to String.
            LinkedHashMap<Integer,String> hashMap = (LinkedHashMap<Integer,String>) eventBusMsg.getObject();
            shiChangShuJuXinZengAdapter.setValuesFromSelect(hashMap);
        }
    }




    /**
     * 摄像头
     */
    private void openCamera() {
        // Creates the image folder under external storage through FileUtil and names the file by
        // the current time in milliseconds, so each capture gets its own file.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        //打开相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // On API 24 and above the camera gets a FileProvider content URI with write permission
        // granted; older versions get a plain file URI. The authority string has to match the
        // provider declared for the app.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The result comes back in onActivityResult under REQUEST_CAPTURE; the photo is read from
        // tempFile, not from the returned intent.
        startActivityForResult(intent,REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // Limits the selection to the space left out of five pictures. For example, with two
        // pictures already added the picker allows three more; with five it allows zero.
        BJCommonImageCropHelper.openImageMulti(this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> selectedPaths = new ArrayList<>();
                for (PhotoInfo photoInfo:resultList){
                    selectedPaths.add(photoInfo.getPhotoPath());
                }
                // Appends the chosen paths after the current pictures and hands the full list back
                // to the picture adapter, which keeps the earlier pictures in front.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(selectedPaths);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }
            @Override
            public void onHandlerFailure(String errorMsg) {
                ToastAlert.showShort(errorMsg);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled or failed pick leaves imgUri null and returns without changing the picture
        // list.
        super.onActivityResult(requestCode, resultCode, data);
        Uri imgUri = null;
        switch (requestCode){
            case REQUEST_PICK:
                if(resultCode == RESULT_OK){//上传图库
                    // A gallery pick gives a content URI, which FileUtil resolves to a file path
                    // before it is added.
                    imgUri = data.getData();
                }
                if (imgUri ==null){
                    return;
                }
                 pathList = newOaComputerAddPicAdapter.getPicInfoList();
                String phoPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), imgUri);
                pathList.add(phoPath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_CAPTURE://使用相机回调
                if (resultCode == RESULT_OK){
                    // A successful capture is read back from tempFile; the returned intent is not
                    // used for the photo.
                    imgUri = Uri.fromFile(tempFile);
                }
                if (imgUri ==null){
                    return;
                }
                String photoPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), imgUri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(photoPath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            // Request code 1 returns a serializable list under "result"; only its first item is
            // passed to setJsrInfo, and an empty list changes nothing.
            case 1:
                if (resultCode == RESULT_OK){
                    List<FollowDataResponse.FollowDataItem> followDataItemList = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
                    if (followDataItemList.size()>0){
                        FollowDataResponse.FollowDataItem jsrInfo  = followDataItemList.get(0);
                        shiChangShuJuXinZengAdapter.setJsrInfo(jsrInfo);
                    }
                }
                break;
        }
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }


    /**
     * Swaps the form for the error view and shows the message there; the header drops its right
     * text, so Submit is not offered while the error is up.
     */
    private void errorPage(String meg){
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(meg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null){
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }


    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // Keeps the view holder in a field, because initControl, the callbacks and errorPage all
        // reach views through it.
        commonViewHolder = new CommonViewHolder(rootView);
        return commonViewHolder;
    }


    @Override
    protected void setHeadTitle(HeadTitleBuilder headBuilder) {
        // Stored so errorPage can later reset the header text.
        this.headTitleBuilder = headBuilder;
        // Any mode other than resubmit gets a Submit button that sends applyData(true), so a copy
        // is submitted as a new application.
        if ( orderStatus !=RECOMMIT_APPLY_ORDER ) {
            headBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applyData(true);
                        }
                    });
        }else
        if ( orderStatus ==RECOMMIT_APPLY_ORDER){
            // Resubmit shows only a title; its actions come from the reedit bar set up after the
            // details load.
            headBuilder.setLeftText("返回").setMidtText("流程详情");
        }else {
            headBuilder.setLeftText("返回").setMidtText("发起流程");
        }

    }

    /**
     * Builds the full request and submits it; isCreate is true from the header Submit and false
     * from the resubmit button. Any exception thrown while building is caught here, and nothing is
     * sent.
     */
    private void applyData(boolean isCreate) {
        try {
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = shiChangShuJuXinZengAdapter.getCommitData();
            // A null request from the adapter means nothing is sent.
            if (newOaCommon01ApplyRequest ==null){
                return;
            }else {
                // The application header is filled from the user info loaded at startup, with
                // status set to 1.
                newOaCommon01ApplyRequest.application = new ApplicationAddReq();
                if (userInfoDto !=null){
                    if (isV2){
                        newOaCommon01ApplyRequest.application.appliType = "hb_market_data_add_v2";

                    }else {
                        newOaCommon01ApplyRequest.application.appliType = "hb_market_data_add";
                    }
                    newOaCommon01ApplyRequest.application.userCode = userInfoDto.staffNo;
                    newOaCommon01ApplyRequest.application.userName = userInfoDto.chineseName;
                    newOaCommon01ApplyRequest.application.deptCode = userInfoDto.firstDeptId;
                    newOaCommon01ApplyRequest.application.deptName = userInfoDto.firstDeptName;
                    newOaCommon01ApplyRequest.application.deptDetailName = userInfoDto.secondNodeName;
                    newOaCommon01ApplyRequest.application.deptDetailCode = userInfoDto.secondNodeId;
                    newOaCommon01ApplyRequest.application.postId = userInfoDto.position.id;
                    newOaCommon01ApplyRequest.application.postName = userInfoDto.position.name;
                    newOaCommon01ApplyRequest.application.phone = userInfoDto.mobile;
                    newOaCommon01ApplyRequest.application.email = userInfoDto.workEmail;
                    newOaCommon01ApplyRequest.application.status = 1;
                    // Resubmit reuses the loaded application's id, process id and title and sets
                    // operaType 2; processid is parsed with Long.parseLong, so it must be a
                    // numeric string.
                    if (!isCreate) {
                        newOaCommon01ApplyRequest.application.id = common01Response.application.id;
                        newOaCommon01ApplyRequest.operaType = 2;
                        newOaCommon01ApplyRequest.applicationId = common01Response.application.id;
                        newOaCommon01ApplyRequest.processId = Long.parseLong(common01Response.application.processid);
                        newOaCommon01ApplyRequest.application.title = common01Response.application.title;
                    }
                    showLoadingDialog();
                    // When pictures are attached, they are uploaded first and the request is sent
                    // from the upload callback; with no pictures the request is sent right away.
                    if (newOaCommon01ApplyRequest.apply.fileList !=null && newOaCommon01ApplyRequest.apply.fileList.size()>0){
                        new NewOaEngravingStampApplyPresenter(this).loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.apply.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                            @Override
                            public void uploadImageSuccess() {
                                try {
                                    Gson gson = new Gson();
                                    // Turns the picture list into a JSON string in files and
                                    // clears fileList, so the request carries the pictures only
                                    // through files.
                                    newOaCommon01ApplyRequest.apply.files = gson.toJson(newOaCommon01ApplyRequest.apply.fileList);
                                    newOaCommon01ApplyRequest.apply.fileList =null;
                                }catch (Exception e){

                                }
                                commitData(newOaCommon01ApplyRequest, isCreate);
                            }
                            @Override
                            public void uploadImageFailure() {
                                // A failed upload closes the loading dialog and shows a toast; the
                                // request is not sent.
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa("上传图片失败");
                            }
                        });
                    }else {
                        commitData(newOaCommon01ApplyRequest, isCreate);
                    }
                }else {
                    ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                }
            }
        }catch (Exception e){

        }


    }

    /**
     * Create mode chooses the v1 or v2 commit call by isV2; resubmit always uses the operate call.
     * Each success sends a message of type 1 for the application, then moves to the detail page.
     */
    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest, boolean isCreate) {
        if (isCreate) {
            if (!isV2){
                newOaApplyService.commitHbNewMarketData(new INewOaCommonData() {
                    @Override
                    public void success(Common01Response common01Response) {
                        ToastAlert.showShortForNewOa("提交成功");
                        dismissLoadingDialog();
                        SendMsgReq sendMsgReq = new SendMsgReq();
                        sendMsgReq.type = "1";
                        // The new application's id and code come from the commit response, because
                        // a new application only gets them from the server.
                        sendMsgReq.applicationId = common01Response.applicationId + "";
                        newOaApplyService.sendMsg(sendMsgReq);
                        finishToh5(common01Response.applicationId, common01Response.appliCode);
                    }
                    @Override
                    public void failure(NetError error) {
                        dismissLoadingDialog();
                        ToastAlert.showShortForNewOa(error.getmServerMessage());
                    }
                }, newOaCommon01ApplyRequest);
            }else {
                newOaApplyService.commitHbNewMarketDataV2(new INewOaCommonData() {
                    @Override
                    public void success(Common01Response common01Response) {
                        ToastAlert.showShortForNewOa("提交成功");
                        dismissLoadingDialog();
                        SendMsgReq sendMsgReq = new SendMsgReq();
                        sendMsgReq.type = "1";
                        sendMsgReq.applicationId = common01Response.applicationId + "";
                        newOaApplyService.sendMsg(sendMsgReq);
                        finishToh5(common01Response.applicationId, common01Response.appliCode);
                    }
                    @Override
                    public void failure(NetError error) {
                        dismissLoadingDialog();
                        ToastAlert.showShortForNewOa(error.getmServerMessage());
                    }
                }, newOaCommon01ApplyRequest);
            }

        }else {
            newOaApplyService.operateHbNewMarketData(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // The outer class name is needed because the callback parameter has the same
                    // name; the id and code come from the application loaded at startup, not from
                    // this response.
                    sendMsgReq.applicationId = ShiChangShuJuXinZengActivity.this.common01Response.application.id + "";
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(ShiChangShuJuXinZengActivity.this.common01Response.application.id + "", ShiChangShuJuXinZengActivity.this.common01Response.application.appliCode);
                }
                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        }
    }



    /**
     * 通知打开H5详情页并关闭当前页
     */
    private void finishToh5(String appliId, String appliCode){
        // The version and application type sent with the event match isV2, so the detail page is
        // opened for the same type that was submitted.
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        if (isV2){
            newOaH5Entity.version ="v2";
            newOaH5Entity.appliType = "hb_market_data_add_v2";

        }else {
            newOaH5Entity.appliType = "hb_market_data_add";
            newOaH5Entity.version ="v1";
        }
        newOaH5Entity.appliCode = appliCode;
        newOaH5Entity.applicationId = appliId;
        // Posts the event before finishing, so the event is already sent when this screen closes.
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }
}
