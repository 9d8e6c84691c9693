/*
 * Runs one application form in one of three modes: create, copy or resubmit, chosen from intent
 * extras. On start it reads the mode, attaches the form adapter to the list and fetches the
 * current user's data. In copy or resubmit mode it then fetches an existing application's details
 * and hands them to the adapter. Submitting takes a request from the adapter, fills the applicant
 * fields from the user data, uploads any attached pictures first, then commits and finishes by
 * posting an event with the returned ids. Camera and album picking start from event-bus events,
 * and the chosen paths go back into the picture adapter that the form adapter owns.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.jiaoShiChuZu210220;

import android.app.Activity;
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
import androidx.recyclerview.widget.RecyclerView;

import com.baijiahulian.common.cropperv2.BJCommonImageCropHelper;
import com.baijiahulian.common.cropperv2.ThemeConfig;
import com.baijiahulian.common.cropperv2.model.PhotoInfo;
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
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;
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
import com.wb.baselib.prase.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JiaoShiChuZuActivity
	extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter>
	implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView{
	/**
	 * Current mode. It defaults to create, is replaced by getIntentData before super.onCreate
	 * runs, and is read by initControl, setHeadTitle and the detail callback.
	 */
	private int orderStatus = CREATE_APPLY_ORDER;
	/**
	 * Mode values accepted from the extras. Any value other than resubmit gets the plain submit
	 * button in setHeadTitle. Any value other than copy or resubmit skips the detail fetch in
	 * initControl.
	 */
	public static final int CREATE_APPLY_ORDER = 1;//新建
	public static final int COPY_APPLY_ORDER = 2;//复制
	public static final int RECOMMIT_APPLY_ORDER = 3;//待提交

	/**
	 * Assigned in initViewBean. initControl dereferences it right after super.onCreate, so it must
	 * be set by then.
	 */
	private CommonViewHolder commonViewHolder;
	private JiShiChuZuAdapter jiShiChuZuAdapter;
	private HeadTitleBuilder headTitleBuilder;
	/**
	 * Set only by the detail fetch in copy or resubmit mode. applyData(false) reads
	 * application.id, processid and title from it, and the cancel flow also reads
	 * applyDetailRespDto.
	 */
	private Common01Response common01Response;//审批详情
	// 复制或重新提交时对应的申请ID
	private String applicationId;
	private Intent intent;
    private NewOaApplyService newOaApplyService;
	/**
	 * Stays null until the user-data request succeeds. While it is null, applyData stops with a
	 * toast instead of submitting.
	 */
	private UserInfoDto userInfoDto;
	/**
	 * Picture adapter borrowed lazily from the form adapter when a camera or album event first
	 * arrives. Until then it is null.
	 */
	private NewOaAddPicAdapter newOaComputerAddPicAdapter;
	
	/**
	 * Extras are read before super.onCreate, so any override reached during base setup, such as
	 * setHeadTitle, already sees the mode. initControl runs afterwards because it needs the view
	 * holder.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		getIntentData();
		super.onCreate(savedInstanceState);
		initControl();
	}
	
	/**
	 * The "status" extra, when present and not -1, overrides "orderStatus". For example,
	 * orderStatus=2 with status=3 gives resubmit (3). With neither extra the mode is create (1).
	 * applicationId may be null and is only parsed in copy or resubmit mode.
	 */
	private void getIntentData(){
		intent = getIntent();
		applicationId = intent.getStringExtra("applicationId");
		orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
		if (intent.getIntExtra("status", -1) != -1){
			orderStatus = intent.getIntExtra("status", -1);
		}
		
	}
	
	private void initControl(){
        newOaApplyService = new NewOaApplyService();
        jiShiChuZuAdapter = new JiShiChuZuAdapter(this);
		// The adapter receives the mode before it gets any data, so it can lay out its rows for
		// that mode.
		jiShiChuZuAdapter.setOrderStatus(orderStatus);
		commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		commonViewHolder.recyclerView.setAdapter(jiShiChuZuAdapter);
		// The loading dialog covers the user-data request. Both callbacks dismiss it.
		showLoadingDialog();
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
                dismissLoadingDialog();
				// Stored first, because a later submit in any mode fills the applicant fields from
				// this object.
				userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER){
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    // In copy or resubmit mode applicationId must be a numeric string.
                    // Long.parseLong throws on null or non-digit text, and this callback does not
                    // catch it.
                    newOaCommon01ApplyRequest.applicationId = Long.parseLong(applicationId);
                    // The same type string is also written into the submitted application and the
                    // finish event.
                    newOaCommon01ApplyRequest.type = "guandong_classroom_rental_v3";
                    showLoadingDialog();
                    newOaApplyService.areaTempRentDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response1) {
                            dismissLoadingDialog();
                            common01Response = common01Response1;
                            // Decides what to do with the loaded response according to the mode.
                            // Modes other than copy and resubmit never reach here.
                            switch (orderStatus){
                                case COPY_APPLY_ORDER:
                                    // Copy mode drops the approval details before the response
                                    // reaches the adapter and keeps the rest of the application
                                    // data.
                                    common01Response.applyDetailRespDto = null;
                                    break;
                                // Resubmit mode shows the re-edit bar. Its resubmit button updates
                                // the existing application through applyData(false), and its
                                // cancel button asks for confirmation before cancelling.
                                case RECOMMIT_APPLY_ORDER:
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            applyData(false);
                                        }
                                    });
                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CommonSelectDialog.alertShowDialogFixAllText(JiaoShiChuZuActivity.this,
                                                new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                    @Override
                                                    public void clickComfirmBtn() {
                                                        // Any exception while building the cancel request,
                                                        // for example a null applyDetailRespDto or node
                                                        // list, is caught here, and no request is sent.
                                                        try {
                                                        if (common01Response != null){
                                                        NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                        newOaReplaceInvoiceApply.opBtn = 4;
                                                        newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                        newOaReplaceInvoiceApply.processId = ""+common01Response.applyDetailRespDto.processId;
                                                        String approue = "";
                                                        // The approver is the defKey of the first node whose
                                                        // taskStatus is 2, or an empty string if no node has
                                                        // that status. For nodes with status 1, 2, 2, the
                                                        // second node's defKey is used.
                                                        for (ApproveNodes approeNodes:common01Response.applyDetailRespDto.approveNodes){
                                                            if (approeNodes.taskStatus==2){
                                                                approue = approeNodes.defKey;
                                                                break;
                                                            }
                                                        }
                                                        newOaReplaceInvoiceApply.approver = approue;
                                                        
                                                        showLoadingDialog();
                                                        newOaApplyService.cancelNewOaDataApply(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                            @Override
                                                            public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                                dismissLoadingDialog();
                                                                ToastAlert.showShortForNewOa("取消申请成功");
                                                                // After a successful cancel, the form closes the
                                                                // same way as after a submit, using the existing
                                                                // application's id and code.
                                                                finishToh5(""+common01Response.application.id, common01Response.application.appliCode);
                                                            }
                                                            
                                                            @Override
                                                            public void failure(NetError netError) {
                                                                dismissLoadingDialog();
                                                                ToastAlert.showShortForNewOa(netError.getmServerMessage());
                                                            }
                                                        }, newOaReplaceInvoiceApply);
                                                        }} catch (Exception e) {
                                                    
                                                }

                                                    }
                                        
                                                    @Override
                                                    public void clickCancelBtn() {

                                        }
                                            }, "确定要取消申请吗？", "暂不取消", "确定取消");

                                        }
                                    });
                                    break;
                            }
							// The response reaches the adapter only after the copy-mode clearing
							// or the resubmit wiring has run.
							jiShiChuZuAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
							new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView, jiShiChuZuAdapter);
                        }
                        
                        @Override
                        public void failure(NetError error) {
                            // On a failed detail fetch the form stays open with whatever the
                            // adapter already shows, and only a toast reports the error.
                            ToastAlert.showShortForNewOa(error.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    }, newOaCommon01ApplyRequest);
                }
            }
            
			@Override
			public void failure(NetError error){
                // The error goes through ErrorUtils before its message is shown, both as a toast
                // and on the full error page.
                error = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
				String errorMsg = error.getmServerMessage();
				ToastAlert.showShort(errorMsg);
				errorPage(errorMsg);
			}
		});
		
		
		// Resubmit mode alone sets a white list background. This runs right away, without waiting
		// for either request.
		if (orderStatus == RECOMMIT_APPLY_ORDER){
			commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
		}
	}
	
	@Override
	protected AdministrativePresentationApplyPresenter initPresenter(){
		return new AdministrativePresentationApplyPresenter(this);
	}
	
	// 数据请求异常 UI统一
	private void errorPage(String errorMsg){
		commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
		commonViewHolder.approvalNeterrorTipsIv.setText(errorMsg);
		commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
		commonViewHolder.contentFragment.setVisibility(View.GONE);
		if (headTitleBuilder != null){
			headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
		}
	}
	
	@Override
	protected BaseViewHolder initViewBean(View rootView){
		// The holder is kept in a field because initControl, errorPage and the detail callback all
		// use its views later.
		commonViewHolder = new CommonViewHolder(rootView);
		return commonViewHolder;
	}
	
	@Override
	protected int setLayoutResouceID(){
		return R.layout.activity_administrative_presentation;
	}
	
	@Override
	protected void setHeadTitle(HeadTitleBuilder headTitleBuilder){
		// The builder is kept so that errorPage can later remove the submit button.
		this.headTitleBuilder = headTitleBuilder;
		if (orderStatus != RECOMMIT_APPLY_ORDER){
			// In create and copy mode the right button submits a new application through
			// applyData(true).
			headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					applyData(true);
				}
			});
		} else if (orderStatus == RECOMMIT_APPLY_ORDER){
			// In resubmit mode the right button updates the existing application, the same as the
			// re-edit bar's resubmit button.
			headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("重新提交").setRightTextViewViewListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					applyData(false);

				}
			});
		} else {
			headTitleBuilder.setLeftText("返回").setMidtText("发起流程");
		}

	}
	
	/**
	 * 申请提交
	 */
	private void applyData(boolean isCreate){
		// Any exception while assembling the request or starting the upload or commit ends here
		// with a failure toast. This includes reading a null common01Response when isCreate is
		// false and the details have not loaded yet.
		try {
            // The adapter builds the form payload. A null result ends the method here with no
            // request and no toast.
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = jiShiChuZuAdapter.getCommitData();
            if (newOaCommon01ApplyRequest != null){
            // A fresh application object replaces anything the adapter put there, so the applicant
            // fields always come from userInfoDto.
            newOaCommon01ApplyRequest.application = new ApplicationAddReq();
            if (userInfoDto != null){
                newOaCommon01ApplyRequest.application.appliType = "guandong_classroom_rental_v3";
                newOaCommon01ApplyRequest.application.userCode = userInfoDto.staffNo;
                newOaCommon01ApplyRequest.application.userName = userInfoDto.chineseName;
                newOaCommon01ApplyRequest.application.deptCode = userInfoDto.firstDeptId;
                newOaCommon01ApplyRequest.application.deptName = userInfoDto.firstDeptName;
                newOaCommon01ApplyRequest.application.deptDetailName = userInfoDto.secondNodeName;
                newOaCommon01ApplyRequest.application.deptDetailCode = userInfoDto.secondNodeId;
                // position must be non-null. Any exception in building or sending the request ends
                // in the outer catch with a failure toast, and nothing is submitted.
                newOaCommon01ApplyRequest.application.postId = userInfoDto.position.id;
                newOaCommon01ApplyRequest.application.postName = userInfoDto.position.name;
                newOaCommon01ApplyRequest.application.phone = userInfoDto.mobile;
                newOaCommon01ApplyRequest.application.email = userInfoDto.workEmail;
                newOaCommon01ApplyRequest.application.status = 1;
                // An update reuses the loaded application's id, processid and title, so the server
                // edits that record instead of creating a new one.
                if (!isCreate){
                    newOaCommon01ApplyRequest.application.id = common01Response.application.id;
                    newOaCommon01ApplyRequest.application.processid = common01Response.application.processid;
                    newOaCommon01ApplyRequest.application.title = common01Response.application.title;
                }
                // This dialog is dismissed on upload failure, on commit success or failure, and in
                // the catch block.
                showLoadingDialog();
                //先上传图片
                if (newOaCommon01ApplyRequest.apply.fileList != null && newOaCommon01ApplyRequest.apply.fileList.size()>0){
                    new NewOaEngravingStampApplyPresenter(this).loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.apply.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                        @Override
                        public void uploadImageSuccess() {
                            // Each uploaded entry's uid is set to null, and then the whole list is
                            // serialized into the files string carried by the request.
                            for (NewOaEngravingStampReApply.PicInfo picInfo : newOaCommon01ApplyRequest.apply.fileList){
                                picInfo.uid = null;
                            }
                            newOaCommon01ApplyRequest.apply.files = GsonUtils.newInstance().GsonToString(newOaCommon01ApplyRequest.apply.fileList);
                            commitData(newOaCommon01ApplyRequest, isCreate);
                        }

                        @Override
                        public void uploadImageFailure() {
                            dismissLoadingDialog();
                            ToastAlert.showShortForNewOa("上传图片失败");
                        }
                    });
                }else {
                    commitData(newOaCommon01ApplyRequest, isCreate);
                }
            }else{
                ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
            }
            }
        } catch (Exception e) {
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
	}

    /**
     * 创建或提交数据
     */
    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest, boolean isCreate){
        // Creates and updates go through the same commit call. Whether it is an update depends on
        // the application id that applyData set or left unset.
        newOaApplyService.commitAreaTempRent(new INewOaCommonData() {
            @Override
            public void success(Common01Response common01Response1) {
                ToastAlert.showShortForNewOa("提交成功");
                dismissLoadingDialog();
                //发送消息通知
                final SendMsgReq sendMsgReq = new SendMsgReq();
                sendMsgReq.type = "1";
                sendMsgReq.applicationId = ""+common01Response1.applicationId;
                newOaApplyService.sendMsg(sendMsgReq);
                // The form closes right after the toast, using the returned id and code.
                finishToh5(""+common01Response1.applicationId, common01Response1.appliCode);
            }
            
            @Override
            public void failure(NetError error) {
                dismissLoadingDialog();
                ToastAlert.showShortForNewOa(error.getmServerMessage());
            }
        }, newOaCommon01ApplyRequest);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:  // 收件人选择
				if (resultCode == RESULT_OK) {
					// With RESULT_OK, data must be non-null and carry a List under "result". The
					// list is passed to the form adapter unchecked.
					List shouJianRenXinXi = (List) data.getSerializableExtra("result");
					jiShiChuZuAdapter.setShouJianRenXinXi(shouJianRenXinXi);
				}
				break;
			// The camera returns no data here. The photo is read from tempFile, which openCamera
			// set before launching. tempFile is null when the screen was recreated while the camera
			// was in front; the photo is then dropped, as the picture adapter is not set yet either.
			case REQUEST_CAPTURE:  // 拍照
                Uri uri = null;
                if (resultCode == Activity.RESULT_OK && tempFile != null) {
                    uri = Uri.fromFile(tempFile);
                }
                if (uri == null) {
                    return;
                }
                // The file Uri is turned back into a path string, because the picture adapter
                // holds paths.
                String filePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                // The list is re-read from the picture adapter each time, the new path is
                // appended, and the list is handed back through rechangePicInfo.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(filePath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);

                break;
            // For a cancelled pick or missing data the method returns early and the picture list
            // is unchanged.
            case REQUEST_PICK:// 相册选择
                Uri pickUri = null;
                if (resultCode == Activity.RESULT_OK) {
                    pickUri = data.getData();
                }
                if (pickUri == null) {
                    return;
                }
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                String path = FileUtil.getRealFilePathFromUri(getApplicationContext(), pickUri);
                pathList.add(path);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);

                break;
		}
	}

    /**
     * Set by openCamera before the camera starts, and read when the capture result arrives.
     */
    private File tempFile;
    /**
     * Request codes for camera and album. They must differ from 1, which recipient selection uses.
     */
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;
    /**
     * Scratch reference, reassigned from the picture adapter before every append.
     */
    private List<String> pathList=new ArrayList<>();
	
	private void openCamera(){
		// The photo goes to a new file named by the current millisecond time, inside an "image"
		// folder on external storage, so each capture gets its own file.
		tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 调用照相机
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			/**7.0 及以上通过FileProvider提供拍照输出的Uri*/
			intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			//加入uri临时授权
			Uri imageUri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		} else {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
		}
		startActivityForResult(intent, REQUEST_CAPTURE);
	}
	/**
	 * 打开相册
	 */
	private void openPhotoAlbum(){
		// The album picker uses the app's blue as its main colour.
		ThemeConfig.Builder themeConfigBuilder = new ThemeConfig.Builder();
		int color = ContextCompat.getColor(this, R.color.live_blue);
		themeConfigBuilder.setMainElementsColor(color);
		// The selection limit is five minus the pictures already attached. With two attached, up
		// to three more can be chosen.
		BJCommonImageCropHelper.openImageMulti(this, 5-newOaComputerAddPicAdapter.getPicInfoList().size(), themeConfigBuilder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback(){

			@Override
			public void onHandlerSuccess(List<PhotoInfo> resultList){
				List<String> photoAll = new ArrayList<>();
				for (PhotoInfo photoInfo : resultList) {
					photoAll.add(photoInfo.getPhotoPath());
				}
				pathList = newOaComputerAddPicAdapter.getPicInfoList();
				pathList.addAll(photoAll);
				newOaComputerAddPicAdapter.rechangePicInfo(pathList);
			}

			@Override
			public void onHandlerFailure(String errorMsg){
				ToastAlert.showShort(errorMsg);
			}
		});
	}

	private void getNewOaComputerAddPicAdapter(){
		// The picture adapter is cached once it is found. If the form adapter returns null, the
		// lookup is tried again on the next event.
		if (newOaComputerAddPicAdapter == null){
			newOaComputerAddPicAdapter = jiShiChuZuAdapter.getNewOaComputerAddPicAdapter();
		}
	}

	@Override
	protected void handleEventBus(EventBusEntity eventBusMsg){
		// The event type must be non-null, because a switch on a null String throws
		// NullPointerException.
		String type = eventBusMsg.getTypeStr();
		switch (type){
			case "GO_OUT_OPEN_CAMERA":
				// The picture adapter is resolved before the camera or album opens, because the
				// result handlers append to it without a null check.
				getNewOaComputerAddPicAdapter();
				openCamera();
				break;
			case "GO_OUT_OPEN_PHONE_ALBUM":
				getNewOaComputerAddPicAdapter();
				openPhotoAlbum();
				break;
			default:
				break;
		}
	}

    /**
     * Posts an event carrying the version, type string, code and id for any subscriber, then
     * closes this screen. Submit success and cancel success both end here.
     */
    private void finishToh5(String applicationId, String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v3";
        newOaH5Entity.appliType = "guandong_classroom_rental_v3";
        newOaH5Entity.appliCode = appliCode;
        newOaH5Entity.applicationId = applicationId;
        // The event is posted before finish(), so a subscriber registered in another component
        // receives it while this activity is still finishing.
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        this.finish();
    }
}
