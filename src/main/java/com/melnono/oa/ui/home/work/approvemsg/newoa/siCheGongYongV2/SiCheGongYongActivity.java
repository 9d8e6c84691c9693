/*
 * Runs the private-car-for-business-use application form. On start it loads the current user's
 * data; for a copied or resubmitted order it then loads the existing application into
 * SiCheGongYongAdapter, and for a copy it drops the applyDetailRespDto part first. Picture-adding
 * events from the event bus open the camera or album and append the results to a picture adapter
 * handed over through a static field. Submitting builds the application header from the user data,
 * uploads attachment files and then all car and detail pictures, splits the uploaded pictures into
 * sections by index, sends the request, triggers a message, posts an event to open the H5 detail
 * page and closes the screen.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.siCheGongYongV2;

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
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaPublicStampInitData;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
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
import com.melnono.oa.ui.utils.ErrorUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.prase.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 私车公用
 */
public class SiCheGongYongActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {

    /**
     * Order modes passed in the "orderStatus" intent extra. They decide whether an existing
     * application is loaded, whether the copy drops its detail part, and which submit button the
     * title bar shows.
     */
    public static final int CREATE_APPLY_ORDER = 1; //新建订单
    public static final int COPY_APPLY_ORDER = 2; //复制订单
    public static final int RECOMMIT_APPLY_ORDER = 3; //重新提交订单


    /**
     * Replaced in getIntentData; a missing extra gives 1, which is this same create mode.
     */
    private int orderStatus = CREATE_APPLY_ORDER;//默认新建订单状态


    /**
     * Kept so errorPage can rebuild the title bar later; it stays null until setHeadTitle runs.
     */
    private HeadTitleBuilder headTitleBuilder;
    /**
     * Assigned in initViewBean; initControl and errorPage read its views.
     */
    private CommonViewHolder commonViewHolder;


    //调用照相机返回图片文件
    private File tempFile;

    //用来拍照上传图片的adapter
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;

    /**
     * Request codes matched in onActivityResult to tell a camera result from an album result.
     */
    private static final int REQUEST_CAPTURE = 1010;//照相
    private static final int REQUEST_PICK = 1011;//相册选取

    //要上传的图片集合
    private List<String> pathList = new ArrayList<>();

    private Intent intent;

    /**
     * Filled by the init-data call. applyData will not submit while it is null.
     */
    private UserInfoDto userInfoDto;

    private String appliCode;
    /**
     * Holds the loaded existing application. On resubmit, applyData copies its ids and codes into
     * the request, and commitData reads them after success.
     */
    private Common01Response  common01Response ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // orderStatus and applicationId are read before super.onCreate, so they are already set
        // for any base-class callback; setHeadTitle picks its button from orderStatus. initControl
        // runs afterwards because it needs commonViewHolder from initViewBean.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        // applicationId may be absent for a new order; it is parsed only in copy and resubmit
        // mode.
        orderStatus = intent.getIntExtra("orderStatus", 1);
        applicationId = intent.getStringExtra("applicationId");
    }

    private SiCheGongYongAdapter siCheGongYongAdapter;

    private String applicationId ;

    private NewOaApplyService newOaApplyService;
    /**
     * Sets up the list and chains two requests. User info always loads first. Only after it
     * succeeds are the details of the existing application requested, so userInfoDto is set before
     * the form is filled.
     */
    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        siCheGongYongAdapter = new SiCheGongYongAdapter(this);
        // The adapter gets the mode before any data so it can render the form for create, copy or
        // resubmit.
        siCheGongYongAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        commonViewHolder.recyclerView.setAdapter(siCheGongYongAdapter);
        showLoadingDialog();
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserData) {
                dismissLoadingDialog();
                userInfoDto = newOaBusinessUserData.userInfoDto;
                if(orderStatus==COPY_APPLY_ORDER||orderStatus == RECOMMIT_APPLY_ORDER){
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    // Long.parseLong throws NumberFormatException if the extra is missing or not
                    // numeric; this happens inside the success callback.
                    newOaCommon01ApplyRequest.applicationId = Long.parseLong(applicationId);
                    newOaCommon01ApplyRequest.type = "private_car_utility_appli_v2";
                    showLoadingDialog();
                    newOaApplyService.privateCarUtilityDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response commemMonResponse) {
                            dismissLoadingDialog();
                            common01Response = commemMonResponse;
                            // For a copy the detail part is cleared, so the form starts with the
                            // rest of the data only. The field common01Response points to this
                            // same object, so it loses that part too.
                            if(orderStatus == COPY_APPLY_ORDER){
                                commemMonResponse.applyDetailRespDto = null;
                            }
                            siCheGongYongAdapter.setCommon01Response(commemMonResponse);
                            dismissLoadingDialog();
                            new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView, siCheGongYongAdapter);
                        }

                        @Override
                        public void failure(NetError error) {
                            ToastAlert.showShortForNewOa(error.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    },newOaCommon01ApplyRequest);

                }
            }
            @Override
            public void failure(NetError error) {
                // ErrorUtils decides which message text to show; that same text goes to the toast
                // and to the error page.
                NetError netError = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String errorMsg = netError.getmServerMessage();
                ToastAlert.showShort(errorMsg);
                errorPage(errorMsg);
            }
        });

        // Only the resubmit screen gets a white list background.
        if(orderStatus == RECOMMIT_APPLY_ORDER){
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }



    //处理事件总线的消息
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg){

        // Only the two picture events are handled; any other type string is ignored.
        switch (eventBusMsg.getTypeStr()) {
            case "GO_OUT_OPEN_PHONE_ALBUM": //拍照上传时,标签页的点击打开相册事件
                // The picture adapter must be taken before the camera or album opens, because
                // openPhotoAlbum and onActivityResult both write into newOaComputerAddPicAdapter.
                getNewOaComputerAddPicAdapter();
                openPhotoAlbum();
                break;

            case "GO_OUT_OPEN_CAMERA":
                getNewOaComputerAddPicAdapter();
                openCamera();
                break;

        }
    }

    //得到自定义拍照view的adapter
    private void getNewOaComputerAddPicAdapter() {
        // Takes the adapter published in the static field, then clears that field so a later event
        // cannot reuse it. If nothing was published, the local field becomes null.
        newOaComputerAddPicAdapter = NewOaAddPicAdapter.newOaAddPicAdapter;
        NewOaAddPicAdapter.newOaAddPicAdapter = null;
    }


    //  打开相机
    private void openCamera() {
        //创建拍照存储的图片文件
        String fileDir = FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/");
        // A timestamp file name gives each capture a new file under the external "image"
        // directory.
        tempFile = new File(fileDir, System.currentTimeMillis() + ".jpg");
        // 设置拍照意图
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The camera writes into tempFile; onActivityResult picks it up under REQUEST_CAPTURE.
        startActivityForResult(intent, REQUEST_CAPTURE);
    }


    //  打开相册
    private void openPhotoAlbum() {
        ThemeConfig.Builder themeConfigBuilder = new ThemeConfig.Builder();  //相册主题
        //设置拍照上传图片的标签页的颜色值
        themeConfigBuilder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // Caps the pictures at five in total. For example, with 2 already in the adapter the album
        // allows 3 more.
        int num = 5 - newOaComputerAddPicAdapter.getPicInfoList().size();
        BJCommonImageCropHelper.openImageMulti(this, num, themeConfigBuilder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> list = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList) {
                    list.add(photoInfo.getPhotoPath());
                }
                // The selected paths are appended to the list returned by getPicInfoList, and that
                // list is passed back to rechangePicInfo to refresh the grid.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(list);
                newOaComputerAddPicAdapter.rechangePicInfo((pathList));
            }
            @Override
            public void onHandlerFailure(String errorMsg) {
                ToastAlert.showShort(errorMsg);
            }
        });
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    /**
     * Swaps the form for the network error view and hides the retry text, so the screen shows only
     * the message.
     */
    private void errorPage(String errorMsg) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorMsg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if(headTitleBuilder!=null){
            // The right text is hidden, so no submit button remains on the error page.
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }


    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // Stores the holder in the field and also returns it to the base class.
        return commonViewHolder = new CommonViewHolder(rootView);
    }


    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Create and copy submit as a new application (applyData(true)). Resubmit submits with the
        // existing ids (applyData(false)) and shows "重新提交" on the button.
        if(orderStatus != RECOMMIT_APPLY_ORDER){
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyData(true);
                }
            });
        }else if(orderStatus == RECOMMIT_APPLY_ORDER){
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("重新提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyData(false);
                }
            });
        }
        else{
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程");
        }

    }

    //先上传凭证，再接口提交
    private void applyData(boolean createstatus) {
        // Any exception while building the request, for example resubmitting without a loaded
        // common01Response, is caught here and shown as a generic failure toast.
        try {
            NewOaCommon01ApplyRequest newOaEngravingStampReApply = siCheGongYongAdapter.getCommitData();
            // A null result from the adapter stops submission here without any message.
            if(newOaEngravingStampReApply ==null){return;}

            // A new header object is always built, so only the values set below are sent in it.
            newOaEngravingStampReApply.application = new ApplicationAddReq();
            // 提交信息 添加流程信息
            if(userInfoDto!=null){
                newOaEngravingStampReApply.application.appliType = "private_car_utility_appli_v2";
                newOaEngravingStampReApply.application.userCode = userInfoDto.staffNo;
                newOaEngravingStampReApply.application.userName = userInfoDto.chineseName;
                newOaEngravingStampReApply.application.deptCode = userInfoDto.firstDeptId;
                newOaEngravingStampReApply.application.deptName =userInfoDto.firstDeptName ;
                newOaEngravingStampReApply.application.deptDetailName = userInfoDto.secondNodeName;
                newOaEngravingStampReApply.application.deptDetailCode = userInfoDto.secondNodeId;
                newOaEngravingStampReApply.application.postId = userInfoDto.position.id;
                newOaEngravingStampReApply.application.postName = userInfoDto.position.name;
                newOaEngravingStampReApply.application.phone = userInfoDto.mobile;
                newOaEngravingStampReApply.application.email = userInfoDto.workEmail;
                newOaEngravingStampReApply.application.status = 1;
                // On resubmit, the id, process id, title, code and the apply id are taken from the
                // loaded application, so the request refers to that existing application.
                if(!createstatus){
                    newOaEngravingStampReApply.application.id = common01Response.application.id;
                    newOaEngravingStampReApply.application.processid =common01Response.application.processid;//processid
                    newOaEngravingStampReApply.application.title =common01Response.application.title;
                    newOaEngravingStampReApply.apply.id= common01Response.apply.id;
                    // The id is turned into a String by concatenation. For example, 42 becomes
                    // "42".
                    newOaEngravingStampReApply.apply.applicationId = "" +common01Response.application.id;
                    newOaEngravingStampReApply.application.appliCode = common01Response.application.appliCode;
                }

                // The dialog stays open through both upload stages. It is closed only by an upload
                // failure or by the final submit callbacks.
                showLoadingDialog();

                //msg1不为空时赋给msg
                if(newOaEngravingStampReApply.taxiApplication.msg1!=null){
                    newOaEngravingStampReApply.application.msg = newOaEngravingStampReApply.taxiApplication.msg1;
                }

                // Stage one uploads the attachment files, if there are any, and stores them as
                // JSON in attachment. Stage two (commitData1) always uploads the car and detail
                // pictures.
                if(newOaEngravingStampReApply.taxiApplication.fileList != null && newOaEngravingStampReApply.taxiApplication.fileList.size()>0){
                    new NewOaEngravingStampApplyPresenter(this).loadAndRequestForUpdatePics(newOaEngravingStampReApply.taxiApplication.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                        @Override
                        public void uploadImageSuccess() {
                            for(NewOaEngravingStampReApply.PicInfo p :newOaEngravingStampReApply.taxiApplication.fileList){
                                // uid is cleared on every entry before serializing, so it does not
                                // appear in the attachment JSON.
                                p.uid = null;
                            }
                            newOaEngravingStampReApply.application.attachment = GsonUtils.newInstance().GsonToString(newOaEngravingStampReApply.taxiApplication.fileList);
                            commitData1(newOaEngravingStampReApply,createstatus);
                        }
                        @Override
                        public void uploadImageFailure() {
                            dismissLoadingDialog();
                            ToastAlert.showShortForNewOa("上传图片失败");
                        }
                    });
                }else {
                    commitData1(newOaEngravingStampReApply,createstatus);
                }
            }else {
                ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
            }
        } catch (Exception e) {
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }

    //提交上传图片请求
    private void commitData1(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest, boolean createstatus) {
        // Uploads all form pictures, then splits AllPics into sections using indexsList, which
        // holds each section's last index. For example, indexsList [1,3,4] over five pictures
        // gives car photos 0–1, detail 0 pictures 2–3 and detail 1 picture 4. indexsList needs one
        // more entry than details.
        new NewOaEngravingStampApplyPresenter(this).loadAndRequestForUpdatePics(siCheGongYongAdapter.AllPics, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
            @Override
            public void uploadImageSuccess() {
                //获取car pics
                List<NewOaEngravingStampReApply.PicInfo> carPics = new ArrayList<>();
                    //车辆照片的最后位置
                int lastIndex = siCheGongYongAdapter.indexsList.get(0);
                for (int i = 0; i <= lastIndex; i++) {
                    carPics.add(siCheGongYongAdapter.AllPics.get(i));
                }
                // The first section, from index 0 up to indexsList[0], becomes the car photo JSON.
                newOaCommon01ApplyRequest.apply.carPhoto = listToJson(carPics);

                for (int i = 0; i < newOaCommon01ApplyRequest.details.size(); i++) {
                    NewOaCommon01ApplyRequest.Detail currentDetail = newOaCommon01ApplyRequest.details.get(i);
                    List<NewOaEngravingStampReApply.PicInfo> carPics2 = new ArrayList<>();
                    int currentIndex = siCheGongYongAdapter.indexsList.get(i);
                    // Detail i takes the pictures after the previous section's last index, up to
                    // and including its own last index.
                    for (int j = currentIndex + 1; j <= siCheGongYongAdapter.indexsList.get(i + 1); j++) {
                        carPics2.add(siCheGongYongAdapter.AllPics.get(j));
                    }
                    currentDetail.file = listToJson(carPics2);
                }
                commitData(newOaCommon01ApplyRequest,createstatus);
            }

            @Override
            public void uploadImageFailure() {
                dismissLoadingDialog();
                ToastAlert.showShortForNewOa("上传图片失败");
            }
        });
    }

    //列表转Json
    private String listToJson(List<NewOaEngravingStampReApply.PicInfo> carPics) {
        // Serializes the picture list with a fresh Gson instance, including each entry's fields.
        return new Gson().toJson(carPics);
    }

    //接口提交
    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest, boolean createstatus) {
        GsonUtils.newInstance().GsonToString(newOaCommon01ApplyRequest);
        // Both modes call privateCarUtilityStart. They differ only in where the ids for the
        // message and the H5 page come from.
        if(createstatus){
            newOaApplyService.privateCarUtilityStart(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa("提交成功");
                    //发送短信
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    // Triggers the message for the new application; no result callback is
                    // attached.
                    sendMsgReq.type = "1";
                    // Here common01Response is the callback parameter, which hides the field, so
                    // the ids come from the server's response.
                    sendMsgReq.applicationId = "" +common01Response.applicationId;
                    newOaApplyService.sendMsg(sendMsgReq);

                    finishToh5(common01Response.applicationId, common01Response.appliCode);
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            },newOaCommon01ApplyRequest);
        }else {
            newOaApplyService.privateCarUtilityStart(new INewOaCommonData() {
                @Override
                public void success(Common01Response newOaEngravingStampDetailResponse) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    //发送短信
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // The response parameter is not read here; the ids come from the application
                    // loaded when the screen opened.
                    sendMsgReq.applicationId = "" + common01Response.application.id;
                    newOaApplyService.sendMsg(sendMsgReq);

                    finishToh5(common01Response.application.id + "", common01Response.application.appliCode);
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            },newOaCommon01ApplyRequest);
        }
    }


    //跳转h5界面
    private void finishToh5(String id, String appliCode) {
        // Posts STAMP_APPLY_GOTO_H5 with the type, code and id so the H5 detail page can be
        // opened, then closes this form.
        NewOaH5Entity data = new NewOaH5Entity();
        data.version = "v1";
        data.appliType = "private_car_utility_appli_v2";
        data.appliCode = appliCode;
        data.applicationId = id;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5",data));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays null unless the result is OK, so a cancelled capture or pick returns early below.
        Uri originalUri = null;
        switch (requestCode) {
            case REQUEST_CAPTURE:
                //获取拍照图片
                if (resultCode == RESULT_OK && tempFile != null) {
                    originalUri = Uri.fromFile(tempFile);
                }

                // A cancelled capture or pick, or a screen recreated while the camera was open,
                // leaves the picture list unchanged.
                if (originalUri == null) {
                    return;
                }
                // Converts the URI to a file path, appends it to the adapter's list and refreshes
                // the grid.
                String imgPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), originalUri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(imgPath);
                newOaComputerAddPicAdapter.rechangePicInfo((pathList));
                break;

            case REQUEST_PICK:
                //获取相册图片
                if (resultCode == RESULT_OK) {
                    // For an album result, the chosen image's URI comes from the returned Intent's
                    // data.
                    originalUri = data.getData();
                }
                if (originalUri == null) {
                    return;
                }
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                String imgPath1 = FileUtil.getRealFilePathFromUri(getApplicationContext(), originalUri);
                pathList.add(imgPath1);
                newOaComputerAddPicAdapter.rechangePicInfo((pathList));
                break;
        }
    }


    @Override
    protected int setLayoutResouceID() {
        // Reuses the administrative presentation layout that CommonViewHolder binds to.
        return R.layout.activity_administrative_presentation;
    }

}
