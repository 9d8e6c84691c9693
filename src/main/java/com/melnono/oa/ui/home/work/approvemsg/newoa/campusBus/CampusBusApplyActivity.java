/*
 * Runs a campus vehicle-use application form in one of three modes, picked by the "orderStatus"
 * intent extra: a new application, a copy of an existing one, or a re-edit of a rejected one. On
 * start it reads the extras, builds the list adapter and fetches the current user's info. In copy
 * and re-edit modes it then fetches the existing application by "appliCode" and passes it to the
 * adapter to prefill the form. Submitting takes the form data from the adapter, adds the applicant
 * fields from the user info and calls the create or re-commit service. A successful submit or
 * cancel posts an EventBus event with the application code and closes the screen.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.campusBus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.NewOaReplaceInvoiceApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaPublicStampInitData;
import com.melnono.oa.manage.service.impl.newoa.INewOaReplaceInvoiceCreateAndCommitInfo;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.groupannouncement.GroupAnnouncementActivty;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyPresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.IAdministrativePresentationApplyContract;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonactivityviewhold.CommonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.utils.ErrorUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *  校园用车申请
 *  1.单独发起
 *  2.复制发起
 *  3.编辑重新发起
 */

public class CampusBusApplyActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter>
        implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {

  /**
   * 1: 首次进来创建申请单
   * 2: 从我的申请订单列表进来 复制申请单
   * 3：驳回给的 编辑重提
   */

  public static final int CREATE_APPLY_ORDER = 1;
  public static final int COPY_APPLY_ORDER = 2;
  public static final int RECOMMIT_APPLY_ORDER = 3;
  /**
   * Defaults to a new application when the intent has no "orderStatus" extra.
   */
  private int orderStatus = CREATE_APPLY_ORDER;

  /**
   * initControl dereferences this, so initViewBean must have assigned it before initControl runs.
   */
  private CommonViewHolder commonViewHolder;
  /**
   * Kept from setHeadTitle so that errorPage can later reset the header; it may still be null
   * there, hence the check.
   */
  private HeadTitleBuilder headTitleBuilder;
  private CampusBusApplyAdapter campusBusApplyAdapter;
  private NewOaApplyService newOaApplyService;
  /**
   * Null until the user-info request succeeds; applyData refuses to submit while it is null.
   */
  private UserInfoDto userInfoDto;
  /**
   * Set only by the detail request in copy and re-edit modes; the cancel and re-commit paths read
   * the application's id, processid, title and code from it.
   */
  private Common01Response common01Response;

  private Intent intent;
  private String appliCode;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Reads the extras before the base class setup runs, so orderStatus is already known when
    // setHeadTitle and the adapter branch on it.
    getIntentData();
    super.onCreate(savedInstanceState);
    initControl();


  }

  private void getIntentData() {
    intent = getIntent();
    orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
    // May be null in create mode; it is only used by the detail request and when stamping the
    // loaded data.
    appliCode = intent.getStringExtra("appliCode");
  }

  private void initControl() {
    newOaApplyService = new NewOaApplyService();
    // The adapter starts with no data; prefilled content arrives later through
    // setCommon01Response.
    campusBusApplyAdapter = new CampusBusApplyAdapter(this, null);
    campusBusApplyAdapter.setOrderStatus(orderStatus);
    commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    commonViewHolder.recyclerView.setAdapter(campusBusApplyAdapter);
    //  校园用车，不用请求历史申请记录，只需请求用户信息 ,请求回来再设置
    showLoadingDialog();
    // Every mode first loads the user info. In create mode nothing else is loaded, and the empty
    // form comes from the adapter alone.
    newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
      @Override
      public void success(NewOaBusinessUserDataResponse response) {
        dismissLoadingDialog();
        userInfoDto = response.userInfoDto;
        /**
         *  校园用车，1.单独发起
         *          2.复制发起
         *          3.编辑重新发起
         */
        if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {//需要自动填写数据的

          // Copy and re-edit modes chain a second request inside this callback, so the prefill is
          // never shown before the user info has arrived.
          showLoadingDialog();
          // 返回 ,Common01Response
          NewOaCommon01ApplyRequest common01ApplyRequest= new NewOaCommon01ApplyRequest();
          common01ApplyRequest.appliCode = appliCode;
          // Tells the detail endpoint which application kind to look up the code under.
          common01ApplyRequest.type = "branch_use_car";

          showLoadingDialog();
          newOaApplyService.branchUseCarDatails(new INewOaCommonData() {
            @Override
            public void success(Common01Response response) {

              dismissLoadingDialog();
              // Stored in a field so the cancel and resubmit handlers set up below can read its
              // ids later.
              common01Response = response;
              //先把applyDetailRespDto置null,再设置返回数据，防止applyDetailRespDto数据影响adapter的item刷新
              switch (orderStatus) {
                case COPY_APPLY_ORDER:
                  common01Response.applyDetailRespDto = null;
                  break;
                case RECOMMIT_APPLY_ORDER:
                  // Re-edit mode shows a bottom bar with resubmit and cancel buttons; setHeadTitle
                  // adds no submit button in this mode.
                  commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                  commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      // false selects the re-commit path, which reuses the application id,
                      // processid and title from common01Response.
                      applyData(false);
                    }
                  });

                  commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      // The request is sent only after the user confirms; the dismiss button does
                      // nothing.
                      CommonSelectDialog.alertShowDialogFixAllText(CampusBusApplyActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                        @Override
                        public void clickComfirmBtn() {
                          try {
                            if (common01Response == null) {
                              return;
                            }
                            NewOaReplaceInvoiceApply replaceInvoiceApply = new NewOaReplaceInvoiceApply();
                            //取消
                            replaceInvoiceApply.opBtn = 4;
                            //4个id，请求取消需要
                            replaceInvoiceApply.applicationId =common01Response.application.id;
                            // Concatenating with an empty string turns the numeric process id into
                            // the String the request expects.
                            replaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId + "";

                            String defKey = "";
                            // The approver sent is the defKey of the first node whose taskStatus
                            // is 2. For statuses [1, 2, 2] it takes the second node's defKey; if
                            // no node matches, an empty string is sent.
                            for (ApproveNodes approveNode : common01Response.applyDetailRespDto.approveNodes) {
                              if (approveNode.taskStatus == 2) {
                                defKey =    approveNode.defKey;
                                break;
                              }
                            }
                            replaceInvoiceApply.approver = defKey;

                            showLoadingDialog();
                            newOaApplyService.cancelBranchUseCarApply(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                              @Override
                              public void success(NewOaReplaceInvoiceDataResponse response) {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa("取消申请成功");
                                // After a successful cancel the screen hands off to the H5 page
                                // for the same application and closes.
                                finishToh5(common01Response.application.appliCode);
                              }

                              @Override
                              public void failure(NetError error) {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa(error.getmServerMessage());

                              }
                            }, replaceInvoiceApply);
                          }catch (Exception e ){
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

              // Stamps the loaded data with the code this screen was opened with before the
              // adapter renders it.
              common01Response.data.appliCode = appliCode;
              // In copy mode the adapter receives the data without applyDetailRespDto, since that
              // was cleared above.
              campusBusApplyAdapter.setCommon01Response(common01Response);
              dismissLoadingDialog();
            }

            @Override
            public void failure(NetError error) {
              ToastAlert.showShortForNewOa(error.getmServerMessage());
              dismissLoadingDialog();
            }
          }, common01ApplyRequest);
        }

      }

      @Override
      public void failure(NetError error) {
        // ErrorUtils may replace the error before its message is read; the same message is shown
        // as a toast and on the error page.
        error = ErrorUtils.isNeedViewRealErrorMsg(error);
        dismissLoadingDialog();
        String msg = error.getmServerMessage();
        ToastAlert.showShort(msg);
        errorPage(msg);
      }
    });

    // Runs right after the requests are sent, without waiting for them; only re-edit mode gets a
    // white list background.
    if (orderStatus == RECOMMIT_APPLY_ORDER) {
      commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
    }

  }

  @Override
  protected void handleEventBus(EventBusEntity eventBusEntity) {
    // Only "GO_OUT_OPEN_CAMERA" is matched, and that case does nothing; all other event types are
    // ignored.
    String typeStr = eventBusEntity.getTypeStr();
    switch (typeStr) {
      case "GO_OUT_OPEN_CAMERA":

        break;

    }
  }

  @Override
  protected AdministrativePresentationApplyPresenter initPresenter() {
    return new AdministrativePresentationApplyPresenter(this);
  }


  /**
   * Swaps the form for the error panel, shows the message there, hides the reload control and
   * drops the header's submit button.
   */
  private void errorPage(String msg) {
    commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
    commonViewHolder.approvalNeterrorTipsIv.setText(msg);
    commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
    commonViewHolder.contentFragment.setVisibility(View.GONE);
    if (headTitleBuilder != null) {
      headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
    }
  }

  @Override
  protected BaseViewHolder initViewBean(View mainView) {
    commonViewHolder = new CommonViewHolder(mainView);
    return commonViewHolder;
  }

  @Override
  protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
    this.headTitleBuilder = headTitleBuilder;
    // New and copy modes submit from the header button, and always through the create path
    // (applyData(true)).
    if (orderStatus != RECOMMIT_APPLY_ORDER) {
      headTitleBuilder
          .setLeftText("返回").setMidtText("发起流程").setRightText("提交")
          .setRightTextViewViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              applyData(true);
            }
          });

    } else {
      // Reached only in re-edit mode: the header shows the details title with no submit action,
      // because resubmitting goes through the bottom bar wired in initControl.
      if (orderStatus == RECOMMIT_APPLY_ORDER) {
        headTitleBuilder
            .setLeftText("返回").setMidtText("流程详情");
      } else {
        headTitleBuilder
            .setLeftText("返回").setMidtText("发起流程");
      }
    }

  }

  /**
   * create true sends a brand-new application through commitBranchUseCar; false re-commits the
   * loaded one through reCommitBranchUseCar. If getCommitData returns null, nothing is sent.
   */
  private void applyData(boolean create) {
    try {
      NewOaCommon01ApplyRequest common01ApplyRequest = campusBusApplyAdapter.getCommitData();
      if (common01ApplyRequest != null) {
        common01ApplyRequest.applicationAddReq = new ApplicationAddReq();
        // Without user info no request is sent; the user only gets a retry toast.
        if (userInfoDto == null) {
          ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
        } else {
          common01ApplyRequest.applicationAddReq.appliType = "branch_use_car";
          common01ApplyRequest.applicationAddReq.userCode = userInfoDto.staffNo;
          common01ApplyRequest.applicationAddReq.userName = userInfoDto.chineseName;
          common01ApplyRequest.applicationAddReq.deptCode = userInfoDto.firstDeptId;
          common01ApplyRequest.applicationAddReq.deptName = userInfoDto.firstDeptName;
          common01ApplyRequest.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
          common01ApplyRequest.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
          // userInfoDto.position must be non-null; a null there throws, which the catch below
          // turns into a failure toast.
          common01ApplyRequest.applicationAddReq.postId = userInfoDto.position.id;
          common01ApplyRequest.applicationAddReq.postName = userInfoDto.position.name;
          common01ApplyRequest.applicationAddReq.phone = userInfoDto.mobile;
          common01ApplyRequest.applicationAddReq.email = userInfoDto.workEmail;
          common01ApplyRequest.applicationAddReq.status = 1;

          // Re-commit reuses the existing application's identity, so common01Response must hold
          // data from the detail request loaded in re-edit mode.
          if (!create) {//重新提交，id,processid,title ,需设置，来自前面返回值
            common01ApplyRequest.applicationAddReq.id = common01Response.application.id;
            common01ApplyRequest.applicationAddReq.processid = common01Response.application.processid;
            common01ApplyRequest.applicationAddReq.title = common01Response.application.title;

          }

          showLoadingDialog();
          if (create) {
            newOaApplyService.commitBranchUseCar(new INewOaCommonData() {

              @Override
              public void success(Common01Response response) {
                dismissLoadingDialog();
                ToastAlert.showShortForNewOa("提交成功");

                // After creating, a type "1" message is sent for the new application id taken from
                // the response; the screen closes without waiting for it.
                SendMsgReq sendMsgReq = new SendMsgReq();
                sendMsgReq.type = "1";
                sendMsgReq.applicationId = response.applicationId + "";
                newOaApplyService.sendMsg(sendMsgReq);

                finishToh5(response.appliCode);
              }

              @Override
              public void failure(NetError error) {
                dismissLoadingDialog();
                ToastAlert.showShortForNewOa(error.getmServerMessage());

              }
            }, common01ApplyRequest);

          } else {
            newOaApplyService.reCommitBranchUseCar(new INewOaCommonData() {

              @Override
              public void success(Common01Response response) {
                dismissLoadingDialog();
                ToastAlert.showShortForNewOa("提交成功");
                SendMsgReq sendMsgReq = new SendMsgReq();
                sendMsgReq.type = "1";
                // Unlike the create path, the message id and the H5 code come from the originally
                // loaded application, not from this response.
                sendMsgReq.applicationId = common01Response.applicationId + "";
                newOaApplyService.sendMsg(sendMsgReq);
                finishToh5(common01Response.application.appliCode);
              }
              @Override
              public void failure(NetError error) {
                dismissLoadingDialog();
                ToastAlert.showShortForNewOa(error.getmServerMessage());

              }
            }, common01ApplyRequest);
          }


        }
      }
    } catch (Exception e) {
        // Any exception while building or sending the request closes the loading dialog and shows
        // a generic failure toast.
        dismissLoadingDialog();
        ToastAlert.showShortForNewOa("提交失败,请重试");
    }

  }

  /**
   * Posts a "STAMP_APPLY_GOTO_H5" event carrying version "v1", the type "branch_use_car" and the
   * given code for whichever subscriber opens the H5 page, then closes this activity.
   */
  private void finishToh5(String appliCode) {

    NewOaH5Entity applyStextraInfoData = new NewOaH5Entity();
    applyStextraInfoData.version = "v1";
    applyStextraInfoData.appliType = "branch_use_car";
    applyStextraInfoData.appliCode = appliCode;
    EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", applyStextraInfoData));

    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // For request code 1 with RESULT_OK, the "result" extra is read as a list, and only its first
    // item is passed to setJsrInfo; an empty list changes nothing.
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
    List<FollowDataResponse.FollowDataItem> follows =
        (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
      if (follows.size() > 0) {
        FollowDataResponse.FollowDataItem followDataItem = follows.get(0);
        campusBusApplyAdapter.setJsrInfo(followDataItem);
      }
    }
  }

  @Override
  protected int setLayoutResouceID() {
    // Reuses the administrative presentation layout, which holds the list, the error panel and the
    // re-edit bottom bar used above.
    return R.layout.activity_administrative_presentation;
  }
}
