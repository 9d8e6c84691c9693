/*
 * Builds and binds the approval form for an information-system account or permission maintenance
 * request, and turns it back into a submit request. createTypeList fixes the row order: applicant
 * header, flow type and serial number, the system/date/reason block, a requirement description,
 * one attachment grid, and one row per approval node that has an end time. onBindViewHolder fills
 * each row and keeps its holder in a field, and getCommitData later reads the user's input from
 * those holders. A saved draft passed to setCommon01Response is written into the rows once, with
 * each data field set to null after use, so later rebinds keep the user's edits.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.xinXiQuanXian;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.XinXiXiTongShuJuWeiHuViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaSingleAndMultipleSelectActivity;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.dialog.TimeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XinXiQuanXianShenQingAdapter extends BaseApprovalAdapter {

    /**
     * View type of each adapter position, read by getItemViewType and getItemCount; rebuilt from
     * scratch every time createTypeList runs.
     */
    private List<Integer> typeList = new ArrayList<Integer>();
    private Context mContext;
    /**
     * Source of the approval nodes; setCommon01Response replaces it with the one carried in the
     * saved response.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    /**
     * Saved form data; onBindViewHolder and setCommon01Response null out each data field after
     * copying it into a view, so the values are applied once.
     */
    private Common01Response common01Response;
    private ApproveHeadViewHolder approveHeadViewBean;

    /**
     * Holders kept from the last bind; getCommitData, setTypeSign and setCommon01Response read or
     * write through them, so the matching rows must have been bound first.
     */
    private XinXiXiTongShuJuWeiHuViewHolder xinXiXiTongShuJuWeiHuViewHolder;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder2;

    //附件相关
    private NewOaAddPicAdapter newOaComputerAddPicAdapter1;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder1;
    /**
     * Set to the grid whose picture was last clicked, so callers of getNewOaComputerAddPicAdapter
     * can route a picked image to that grid.
     */
    private NewOaAddPicAdapter currentNewOaComputerAddPicAdapter;
    /**
     * True until the saved pictures have been put into the picture grid once, so a rebind keeps
     * the pictures the user added or removed.
     */
    private boolean isHaveUseOldPic = true;

    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter(){
        return currentNewOaComputerAddPicAdapter;
    }

    /**
     * Maps an adapter position of an approval-node row to that node's index in approveNodes,
     * filled by createTypeList.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<Integer, Integer>();
    private int typeSign = -1;//为-1的时候表示没有选择

    /**
     * Stores the chosen system index (1 to 16) and shows its label in the already-bound system
     * row.
     */
    public void setTypeSign(int typeSign) {
      this.typeSign = typeSign;
      NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(typeSign);
      xinXiXiTongShuJuWeiHuViewHolder.sjszxt_tv.setText(newOaSealCaseEntity.valueshow);
    }

    private int orderStatus;

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Builds the row list at once, so the adapter has rows before any saved data arrives.
     */
    public XinXiQuanXianShenQingAdapter(Context mContext, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(mContext);
        this.mContext = mContext;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }

    /**
     * Loads saved form data; the system choice is written into the system row here, so that row
     * must already be bound when a key is present.
     */
    public void setCommon01Response(Common01Response common01Response) {
      this.common01Response = common01Response;

      this.applyDetailRespDto = common01Response.applyDetailRespDto;

      // The stored key is turned back into the picker's index, e.g. key "15" gives index 10 and
      // label "CRM3.0和商品订单系统-订单模块".
      if (common01Response.data.dataInValuekey != null) {
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntityWithKey(common01Response.data.dataInValuekey);

        this.typeSign = newOaSealCaseEntity.index;

        xinXiXiTongShuJuWeiHuViewHolder.sjszxt_tv.setText(newOaSealCaseEntity.valueshow);
        // Cleared so this block does not run again on a later call with the same response object.
        common01Response.data.dataInValuekey = null;
        common01Response.data.dataInValueshow = null;
      }

      // The rows are rebuilt because the node list may have changed with the new
      // applyDetailRespDto.
      initData();
      notifyDataSetChanged();
    }

    /**
     * Day precision only; both the date picker check and getCommitData compare dates after
     * formatting through this pattern.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    private void initData() {
        createTypeList();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        BaseViewHolder baseViewHolder = null;
        switch (i) {
            case 0: { // 顶部申请人信息
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, viewGroup, false);
                baseViewHolder = new ApproveHeadViewHolder(view);
                break;
            }
            case 23:
            { // 流程类型/流水号
                view = LayoutInflater.from(context)
                    .inflate(com.melnono.oa.R.layout.newoa_num_type, viewGroup, false);
                baseViewHolder = new NewOaNumTypeViewHolder(view);
                break;
            }
            case 26: { // 信息系统数据维护
                view = LayoutInflater.from(context)
                    .inflate(com.melnono.oa.R.layout.xinxi_quanxian_item, viewGroup, false);
                baseViewHolder = new XinXiXiTongShuJuWeiHuViewHolder(view);
                break;
            }
            case 47: { // 申请理由
                view = LayoutInflater.from(context)
                    .inflate(com.melnono.oa.R.layout.newoa_computer_apply_reason, viewGroup, false);
                baseViewHolder = new NewOaComputerApplyReasonViewHolder(view);
                break;
            }
            case 46: {//上传附件 共有2个上传，用tag区分
                view = LayoutInflater.from(context)
                    .inflate(com.melnono.oa.R.layout.newoa_computer_add_pic, viewGroup, false);
                baseViewHolder = new NewOaUpDateFileViewHolder(view);
                // Both attachment codes use the same layout, so the tag (1 for code 46, 2 for code
                // 48) is what onBindViewHolder uses to tell them apart.
                view.setTag(1);
                break;
            }
            case 48: {//上传附件 共有2个上传，用tag区分
                view = LayoutInflater.from(context)
                    .inflate(com.melnono.oa.R.layout.newoa_computer_add_pic, viewGroup, false);
                baseViewHolder = new NewOaUpDateFileViewHolder(view);
                view.setTag(2);
                break;
            }
            case 3: { // 审批节点
                view = LayoutInflater.from(context).inflate(com.melnono.oa.R.layout.approve_node_item, viewGroup, false);
                baseViewHolder = new ApproveNodeViewHolder(view);
                break;
            }
            default:
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder viewholder, int position) {

        if (viewholder instanceof ApproveHeadViewHolder) {
            approveHeadViewBean = (ApproveHeadViewHolder) viewholder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);

            // The header always shows the logged-in user, not data from the saved form, and
            // clicking it opens that user's profile.
            User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);
            approveHeadViewBean.userNameTv.setText(user.userName);
            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = user.userId;
                    intent.putExtra("personInfo", followDataItem);
                    context.startActivity(intent);
                }

            });
            // For order status 1 or 2 the pending marker is hidden; any other status shows it.
            if (2 == orderStatus ||
                1 == orderStatus){
                approveHeadViewBean.statusUpIv.setVisibility(View.GONE);
            }else{
                approveHeadViewBean.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewBean.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (viewholder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder)viewholder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("信息系统帐号/权限维护申请");
            // The serial number is read from common01Response.application, which may be absent for
            // a new form; a NullPointerException here just leaves the number blank.
            try {
                if (2 == orderStatus ||
                    1 == orderStatus) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv
                        .setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }
            } catch (NullPointerException e) {
            }

        } else if (viewholder instanceof XinXiXiTongShuJuWeiHuViewHolder) {
            xinXiXiTongShuJuWeiHuViewHolder = (XinXiXiTongShuJuWeiHuViewHolder)viewholder;

            // Opens the picker with all 16 systems built from getNewOaSealCaseEntity, marking the
            // one equal to typeSign as selected; with typeSign -1 nothing is marked.
            xinXiXiTongShuJuWeiHuViewHolder.sjszxt_tv.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                Intent intent = new Intent(context, NewOaSingleAndMultipleSelectActivity.class);
                //activity之间数据的传递
                Bundle bundle = new Bundle();
                NewOaSealCase nosc = new NewOaSealCase();
                nosc.list = new ArrayList<>();
                for (int i = 1; i <= 16; i++) {
                  NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(i);

                  if (i == typeSign){
                    newOaSealCaseEntity.isSelect = true;
                  }
                  nosc.list.add(newOaSealCaseEntity);
                }
                bundle.putSerializable("newOaSealCase", nosc);
                intent.putExtras(bundle);

                // Extra keys read by the selection activity; the choice is expected to come back
                // through setTypeSign.
                intent.putExtra("whitchBeSelected", 0);
                intent.putExtra("needValue", true);
                intent.putExtra("title", "帐号/权限所属系统");
                context.startActivity(intent);
              }
            });

            xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TimeDialog timeSelect;
                    // The chosen date is accepted only if it is today or later, compared after
                    // both sides are cut to yyyy-MM-dd.
                    timeSelect = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String time) {
                            //时间获取到calendar里面，显示到界面上time里面也有值
                            calendar.set(calendar.SECOND, 0);
                            calendar.set(calendar.MILLISECOND, 0);
                            Date date = calendar.getTime();
                            String formatDate = format.format(date);

                            try {
                                // Example: picking today gives equal stamps, so selectLong <
                                // nowLong is false and the date is shown; picking yesterday shows
                                // the toast and leaves the field unchanged.
                                Long selectLong = TimeUtils.dateToStamp(formatDate);

                                String nowFormatDate = format.format(new Date());
                                Long nowLong = TimeUtils.dateToStamp(nowFormatDate);
                                if (selectLong < nowLong) {
                                    ToastAlert.showShortForNewOa("希望完成日期必须≥当前日期");
                                } else {
                                    xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv.setText(formatDate);
                                }
                            } catch (Exception e) {
                                ToastAlert.showShortForNewOa("希望完成日期必须≥当前日期");
                            }

                        }
                    }, 0, null, null);
                    timeSelect.show();
                }
            });

            if (common01Response != null) {
              if (common01Response.data != null) {
                if (common01Response.data.completeTime != null) {
                  // The saved completion time is a millisecond stamp held as a string and shown as
                  // a year-month-day date.
                  String s = TimeUtils.timeStampToYMD(Long.parseLong(common01Response.data.completeTime));

                  xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv.setText(s);
                  // A stamp that formats into 1970, as 0 would, is treated as no date and the
                  // field is left empty.
                  if (s.contains("1970")) {
                    xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv.setText("");
                  }
                  // Nulled after use so a rebind does not overwrite a date the user picked.
                  common01Response.data.completeTime = null;
                }

                if (common01Response.data.maintainReason != null) {
                  xinXiXiTongShuJuWeiHuViewHolder.sjwhyy_et.setText(common01Response.data.maintainReason);
                  common01Response.data.maintainReason = null;
                }
              }
            }

        } else if (viewholder instanceof NewOaComputerApplyReasonViewHolder) {//申请理由
            newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder)viewholder;
            newOaComputerApplyReasonViewHolder.topHighView.setVisibility(View.GONE);
            newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("帐号/权限维护需求描述");
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/1000");
            newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.GONE);
            newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);
            // The input is capped at 1000 characters, and the watcher updates the counter text as
            // the user types.
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(1000)});
            TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 1000,
                new TextWatcherUtils.ITextWatcherListener() {
                    @Override
                    public void listenerEdit(SpannableStringBuilder sb, String str) {
                        newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(sb);
                    }
                });
            if (common01Response != null){
              if (common01Response.data != null) {
                if (common01Response.data.maintainDescribe != null) {
                  newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(common01Response.data.maintainDescribe);
                  // Consumed once, like the other saved fields, so scrolling back does not reset
                  // the user's text.
                  common01Response.data.maintainDescribe = null;
                }
              }
            }
        }else if (viewholder instanceof NewOaUpDateFileViewHolder) {//上传附件 通过tag区分
            NewOaUpDateFileViewHolder holder = (NewOaUpDateFileViewHolder) viewholder;
            // Only the holder tagged 1 is configured, and it is the grid getCommitData reads
            // attachments from.
            if (holder.getRootView().getTag() != null) {
                if ((int) holder.getRootView().getTag() == 1) {
                    newOaUpDateFileViewHolder1 = holder;
                    holder.tipTv.setVisibility(View.VISIBLE);
                    newOaUpDateFileViewHolder1.boldView.setVisibility(View.GONE);
                    newOaUpDateFileViewHolder1.redstarTv.setVisibility(View.GONE);
                    newOaUpDateFileViewHolder1.titleTv.setText("附件");
                    newOaUpDateFileViewHolder1.tips_tv.setVisibility(View.GONE);
                    newOaUpDateFileViewHolder1.computerpicInfoTv.setText("单张图片大小不能超过10MB");
                    // The picture adapter is created once and kept, so rebinding this row reuses
                    // the same pictures instead of clearing them.
                    if (newOaComputerAddPicAdapter1 == null) {
                        newOaComputerAddPicAdapter1 = new NewOaAddPicAdapter(context, null);
                        // Clicking a picture in this grid marks it as the current grid for
                        // getNewOaComputerAddPicAdapter.
                        newOaComputerAddPicAdapter1.setPicClickLister(new NewOaAddPicAdapter.PicClickLister() {
                            @Override
                            public void click() {
                                currentNewOaComputerAddPicAdapter = newOaComputerAddPicAdapter1;
                            }
                        });
                        // Four pictures per row; decoration and layout manager are added only
                        // together with the adapter, so they are not stacked on each rebind.
                        GridLayoutManager manager = new GridLayoutManager(context, 4);
                        newOaUpDateFileViewHolder1.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                        newOaUpDateFileViewHolder1.computerRecycleview.setLayoutManager(manager);
                        newOaUpDateFileViewHolder1.computerRecycleview.setAdapter(newOaComputerAddPicAdapter1);
                    }

                    if (common01Response != null) {
                      if (common01Response.data != null) {
                        // The saved files are turned into UploadFile entries holding only their
                        // URL; the flag makes this copy happen at most once.
                        if (common01Response.data.fileList != null && isHaveUseOldPic) {
                          isHaveUseOldPic = false;
                          List<UploadFile> list = new ArrayList<>();
                          for (NewOaEngravingStampReApply.PicInfo picInfo : common01Response.data.fileList) {
                            UploadFile uploadFile = new UploadFile();
                            uploadFile.url = picInfo.url;
                            list.add(uploadFile);
                          }
                          newOaComputerAddPicAdapter1.setPicPathList(list);
                        }
                      }
                    }
                }
            }
        }else if (viewholder instanceof ApproveNodeViewHolder) {//审批节点
            // The position is looked up in nodesMap to find which approval node this row shows,
            // since nodes without an end time have no row.
            int index = nodesMap.get(position);
            ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder)viewholder;
            approveNodeViewHolder.approvalSuggestTv.setText("");
            approveNodeViewHolder.nodeTimeTv.setText("");
            ApproveNodes approveNode = approveNodes.get(index);
            ApplyDetailCellEntity.ApproveNodeEntity node = new ApplyDetailCellEntity.ApproveNodeEntity();
            node.statusEnum = new ConstantEntity();
            node.statusEnum.desc = approveNode.taskStatusStr;
            // createTime keeps its default when the node has no end time.
            if (approveNode.endTime != null) {
                node.createTime = approveNode.endTime;
            }
            node.staffs = approveNode.staffList;

            node.remark = approveNode.comment;

            // Rendering is handed to the base adapter, which also receives the node's index and
            // the total node count.
            operateOrganizationNodeForNewOa(approveNodeViewHolder, node, index, approveNodes.size());
        }
    }

    /**
     * Validates the form in order and returns the request, or null after a toast when the system,
     * the reason or the description is missing; the date and attachments are optional.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();

        // typeSign stays -1 until a system is chosen through setTypeSign or loaded from saved
        // data.
        if (this.typeSign == -1) {
          ToastAlert.showShortForNewOa("请选择帐号所属系统");
          return null;
        }
        dataBean.dataInValuekey = getNewOaSealCaseEntity(typeSign).valuekey;
        dataBean.dataInValueshow = getNewOaSealCaseEntity(typeSign).valueshow;

        // An unparsable or past date shows a toast but does not stop submission; completeTime is
        // then left unset.
        if (TextViewUtil.isHaveValueForTextView(xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv)) {
            try{
                Long selectLong = TimeUtils.dateToStamp(xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv.getText().toString());

                String nowFormatDate = format.format(new Date());
                Long nowLong = TimeUtils.dateToStamp(nowFormatDate);
                if (selectLong < nowLong){
                    ToastAlert.showShortForNewOa("希望完成日期必须≥当前日期");
                }else{
                    // Sent as a millisecond stamp string, e.g. the stamp of the chosen day's
                    // midnight as produced by TimeUtils.dateToStamp.
                    dataBean.completeTime = selectLong + "";
                }
            }catch (Exception e){
                ToastAlert.showShortForNewOa("希望完成日期必须≥当前日期");
            }
        }

        // The maintenance reason is required; an empty field ends the call with null.
        if (EditTextUtils.isHaveValueForEditText(xinXiXiTongShuJuWeiHuViewHolder.sjwhyy_et)) {
            dataBean.maintainReason = EditTextUtils.getHaveValueForEditText(xinXiXiTongShuJuWeiHuViewHolder.sjwhyy_et).value;
        }else{
            ToastAlert.showShortForNewOa("请输入帐号/权限维护原因");
            return null;
        }

        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
            dataBean.maintainDescribe = EditTextUtils
                .getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;
        }else{
            ToastAlert.showShortForNewOa("请输入帐号/权限维护需求描述");
            return null;
        }


        // Attachments are added only when the grid holds at least one picture; saved file names
        // are passed along when the draft has a file list.
        if (newOaComputerAddPicAdapter1.getPicInfoList().size() > 0) {
            if (common01Response != null) {
              if (common01Response.data != null) {
                if (common01Response.data.fileList != null) {
                  dataBean.fileList = getPicList(newOaComputerAddPicAdapter1, common01Response.data.fileList);
                }else{
                  dataBean.fileList = getPicList(newOaComputerAddPicAdapter1, null);
                }
              }else{
                dataBean.fileList = getPicList(newOaComputerAddPicAdapter1, null);
              }
            }else {
              dataBean.fileList = getPicList(newOaComputerAddPicAdapter1, null);
            }
        }

        newOaCommon01ApplyRequest.data = dataBean;
        return newOaCommon01ApplyRequest;
    }

    /**
     * Builds one PicInfo per picture path in the grid, reusing a saved name when the URL matches a
     * saved file and otherwise taking the text after the last "/".
     */
    private List<NewOaEngravingStampReApply.PicInfo> getPicList(NewOaAddPicAdapter newOaAddPicAdapter, List<NewOaEngravingStampReApply.PicInfo> historyPicList) {

        List<String> picInfoList = newOaAddPicAdapter.getPicInfoList();
        List<NewOaEngravingStampReApply.PicInfo> upDataList = new ArrayList<NewOaEngravingStampReApply.PicInfo>();
        int count = picInfoList.size();
        Map<String, String> map = new HashMap<String, String>();
        // URL-to-name lookup from the saved files; with no history every name comes from the path.
        if(historyPicList != null){
          for (NewOaEngravingStampReApply.PicInfo picInfo : historyPicList) {
            map.put(picInfo.url, picInfo.name);
          }
        }

        for (int i = 0; i < picInfoList.size(); i++) {
            NewOaEngravingStampReApply.PicInfo oaFile = new NewOaEngravingStampReApply.PicInfo();
            String str = picInfoList.get(i);
            // Example: "/sdcard/DCIM/a.jpg" splits into segments ending with "a.jpg", which
            // becomes the name unless the saved files map that path to another name.
            String[] strs = str.split("/");
            if (strs.length > 0){
              if (map.get(str) != null){
                oaFile.name = map.get(str);
              }else {
                oaFile.name = strs[strs.length - 1];
              }
            }
            oaFile.url = str;
            upDataList.add(oaFile);
        }

        // Collects the 0-based positions of local files (paths without "http") larger than 10 MB,
        // i.e. 1024 * 1024 * 10 = 10485760 bytes.
        List<Integer> overOneM = new ArrayList<Integer>();
        for (int i = 0; i < count; i++) {
            String filePath = picInfoList.get(i);
            if (!filePath.contains("http")) {
                // Remote URLs are skipped here, so only newly added local pictures are
                // size-checked.
                if (FileUtil.isMoreThanManyBits(filePath, 1024 * 1024 * 10)) {
                    overOneM.add(i);
                }
            }
        }

        int overCount = overOneM.size();
        // Positions are joined with "、", e.g. positions 0 and 2 give "图片0、2超过了10MB"; the returned
        // list still holds every picture.
        if (overCount > 0) {
            String ss = "";
            for (int i = 0; i < overCount; i++) {
                if (i == 0) {
                    ss += overOneM.get(i);
                } else {
                    ss += "、" + overOneM.get(i);
                }
            }
            ToastAlert.showLong(context, "图片" + ss + "超过了10MB");
        }
        return upDataList;
    }

    /**
     * The first five rows are fixed; node rows are appended after them, so node positions start at
     * 5.
     */
    private void  createTypeList() {
        typeList = new ArrayList<Integer>();
        typeList.add(0);//申请人
        typeList.add(23); //流程类型/流水号
        typeList.add(26); //信息系统帐号/权限维护
        typeList.add(47); //帐号/权限维护需求描述
        typeList.add(46); //附件

        // Only nodes with an end time get a row; e.g. with three nodes where the second has no
        // endTimeStr, positions 5 and 6 map to nodes 0 and 2.
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            if (approveNodes != null) {
                int size = approveNodes.size();
                for (int i = 0; i < size; i++) {
                    if (approveNodes.get(i).endTimeStr != null) {
                        typeList.add(3);
                        // typeList.size() - 1 is the position just added, which is the key
                        // onBindViewHolder looks up.
                        nodesMap.put(typeList.size() - 1, i);
                    }
                }
            }
        }
    }

    /**
     * Set by createTypeList from applyDetailRespDto, and read by onBindViewHolder through nodesMap
     * indexes.
     */
    public List<ApproveNodes> approveNodes;

    /**
     * Maps a picker index (1 to 16) to its key and label; indexes and keys differ, and an index
     * outside 1 to 16 returns an entity with no key or label set.
     */
    private NewOaSealCase.NewOaSealCaseEntity getNewOaSealCaseEntity(int index){
      NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
      switch (index){
        case 1:
          newOaSealCaseEntity.valuekey = "1";
          newOaSealCaseEntity.valueshow = "师资系统";
          newOaSealCaseEntity.index = 1;
          break;
        case 2:
          newOaSealCaseEntity.valuekey = "2";
          newOaSealCaseEntity.valueshow = "财务系统";
          newOaSealCaseEntity.index = 2;
          break;
        case 3:
          newOaSealCaseEntity.valuekey = "3";
          newOaSealCaseEntity.valueshow = "报销系统";
          newOaSealCaseEntity.index = 3;
          break;
        case 4:
          newOaSealCaseEntity.valuekey = "4";
          newOaSealCaseEntity.valueshow = "物资系统";
          newOaSealCaseEntity.index = 4;
          break;
        // From here on keys run ahead of indexes: there is no key "5", so index 5 sends key "6".
        case 5:
          newOaSealCaseEntity.valuekey = "6";
          newOaSealCaseEntity.valueshow = "邮件系统";
          newOaSealCaseEntity.index = 5;
          break;
        case 6:
          newOaSealCaseEntity.valuekey = "7";
          newOaSealCaseEntity.valueshow = "企业QQ";
          newOaSealCaseEntity.index = 6;
          break;
        case 7:
          newOaSealCaseEntity.valuekey = "8";
          newOaSealCaseEntity.valueshow = "旧OA(泛微OA)";
          newOaSealCaseEntity.index = 7;
          break;
        case 8:
          newOaSealCaseEntity.valuekey = "9";
          newOaSealCaseEntity.valueshow = "新OA";
          newOaSealCaseEntity.index = 8;
          break;
        case 9:
          newOaSealCaseEntity.valuekey = "10";
          newOaSealCaseEntity.valueshow = "场地监控系统";
          newOaSealCaseEntity.index = 9;
          break;
        // Index 10 sends key "15", placing the combined entry before keys "11" to "14" in the
        // picker.
        case 10:
          newOaSealCaseEntity.valuekey = "15";
          newOaSealCaseEntity.valueshow = "CRM3.0和商品订单系统-订单模块";
          newOaSealCaseEntity.index = 10;
          break;
        case 11:
          newOaSealCaseEntity.valuekey = "11";
          newOaSealCaseEntity.valueshow = "CRM3.0";
          newOaSealCaseEntity.index = 11;
          break;
        case 12:
          newOaSealCaseEntity.valuekey = "12";
          newOaSealCaseEntity.valueshow = "商品订单系统-订单模块";
          newOaSealCaseEntity.index = 12;
          break;
        case 13:
          newOaSealCaseEntity.valuekey = "13";
          newOaSealCaseEntity.valueshow = "商品订单系统-商品模块";
          newOaSealCaseEntity.index = 13;
          break;
        case 14:
          newOaSealCaseEntity.valuekey = "14";
          newOaSealCaseEntity.valueshow = "排课系统";
          newOaSealCaseEntity.index = 14;
          break;
        case 15:
          newOaSealCaseEntity.valuekey = "16";
          newOaSealCaseEntity.valueshow = "神农架2号";
          newOaSealCaseEntity.index = 15;
          break;
        case 16:
          newOaSealCaseEntity.valuekey = "17";
          newOaSealCaseEntity.valueshow = "运营管理中台";
          newOaSealCaseEntity.index = 16;
          break;
        default:
          break;
      }

      return newOaSealCaseEntity;
    }

  /**
   * Inverse of getNewOaSealCaseEntity: each key it produces maps back to the same index and label,
   * e.g. "6" to index 5.
   */
  private NewOaSealCase.NewOaSealCaseEntity getNewOaSealCaseEntityWithKey(String key){
    NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
    switch (key){
      case "1":
        newOaSealCaseEntity.valuekey = "1";
        newOaSealCaseEntity.valueshow = "师资系统";
        newOaSealCaseEntity.index = 1;
        break;
      case "2":
        newOaSealCaseEntity.valuekey = "2";
        newOaSealCaseEntity.valueshow = "财务系统";
        newOaSealCaseEntity.index = 2;
        break;
      case "3":
        newOaSealCaseEntity.valuekey = "3";
        newOaSealCaseEntity.valueshow = "报销系统";
        newOaSealCaseEntity.index = 3;
        break;
      case "4":
        newOaSealCaseEntity.valuekey = "4";
        newOaSealCaseEntity.valueshow = "物资系统";
        newOaSealCaseEntity.index = 4;
        break;
      case "6":
        newOaSealCaseEntity.valuekey = "6";
        newOaSealCaseEntity.valueshow = "邮件系统";
        newOaSealCaseEntity.index = 5;
        break;
      case "7":
        newOaSealCaseEntity.valuekey = "7";
        newOaSealCaseEntity.valueshow = "企业QQ";
        newOaSealCaseEntity.index = 6;
        break;
      case "8":
        newOaSealCaseEntity.valuekey = "8";
        newOaSealCaseEntity.valueshow = "旧OA(泛微OA)";
        newOaSealCaseEntity.index = 7;
        break;
      case "9":
        newOaSealCaseEntity.valuekey = "9";
        newOaSealCaseEntity.valueshow = "新OA";
        newOaSealCaseEntity.index = 8;
        break;
      case "10":
        newOaSealCaseEntity.valuekey = "10";
        newOaSealCaseEntity.valueshow = "场地监控系统";
        newOaSealCaseEntity.index = 9;
        break;
      case "11":
        newOaSealCaseEntity.valuekey = "11";
        newOaSealCaseEntity.valueshow = "CRM3.0";
        newOaSealCaseEntity.index = 11;
        break;
      case "12":
        newOaSealCaseEntity.valuekey = "12";
        newOaSealCaseEntity.valueshow = "商品订单系统-订单模块";
        newOaSealCaseEntity.index = 12;
        break;
      case "13":
        newOaSealCaseEntity.valuekey = "13";
        newOaSealCaseEntity.valueshow = "商品订单系统-商品模块";
        newOaSealCaseEntity.index = 13;
        break;
      case "14":
        newOaSealCaseEntity.valuekey = "14";
        newOaSealCaseEntity.valueshow = "排课系统";
        newOaSealCaseEntity.index = 14;
        break;
      // Key "15" returns index 10, matching its place in the picker list rather than its numeric
      // order.
      case  "15":
        newOaSealCaseEntity.valuekey = "15";
        newOaSealCaseEntity.valueshow = "CRM3.0和商品订单系统-订单模块";
        newOaSealCaseEntity.index = 10;
        break;
      case "16":
        newOaSealCaseEntity.valuekey = "16";
        newOaSealCaseEntity.valueshow = "神农架2号";
        newOaSealCaseEntity.index = 15;
        break;
      case "17":
        newOaSealCaseEntity.valuekey = "17";
        newOaSealCaseEntity.valueshow = "运营管理中台";
        newOaSealCaseEntity.index = 16;
        break;
      default:
        break;
    }

    return newOaSealCaseEntity;
  }

    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

}
