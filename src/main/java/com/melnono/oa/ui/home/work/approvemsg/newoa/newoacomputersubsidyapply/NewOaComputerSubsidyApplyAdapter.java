/*
 * Builds the scrollable form for a self-provided computer subsidy application, and in detail mode
 * also lists the approval nodes that have finished. The row order comes from createTypeList, which
 * fixes seven form rows and then adds one node row per finished node. As rows are bound,
 * onBindViewHolder stores the live EditText and picture-adapter references in fields and fills
 * them once from any prefilled apply object. getSelfProvidedPcSubsidiesApply later reads those
 * same fields, so it works only after the form rows have been bound. The file rows download
 * documents with a storage permission, and they assume the context is
 * NewOaComputerSubsidyApplyActivity.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidyapply;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.OpenFileUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.ApplyDetailRespDto;
import com.melnono.oa.manage.entity.entity.newoa.SelfProvidedPcSubsidiesApply;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.service.impl.download.FileDownLoadService;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaApplyCriteriaViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyAboutFilesViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyAddPicViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerInfoInputViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each list position maps to a view-type code in typeList, and that code decides which holder is
 * created and how it is bound.
 */
public class NewOaComputerSubsidyApplyAdapter extends BaseApprovalAdapter {

    /**
     * Holds the view-type codes in display order: 0 head, 23 number, 24 computer info, 25
     * standard, 26 reason, 27 files, 28 pictures, then a 3 for each shown approval node.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Created on the first bind of the picture row and reused after that;
     * getSelfProvidedPcSubsidiesApply requires it to hold at least one picture.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Set when the reason row is bound, and read during validation.
     */
    private EditText computerAppyTaskEt;
    /**
     * 品牌、 型号、配置
     */
    private EditText bandEt, modelEt, configureEt;
    //选择的是第几类标准
    public int typeSelected = -1;
    /**
     * Takes the type passed to the constructor. Code 2 shows the pending-state images and the
     * application code, while codes 1 and 3 hide those images.
     */
    public int orderStatus = -1;
    //列表位置 -> 审批节点下标
    private Map<Integer, Integer> nodesMap = new HashMap<>();


    /**
     * When non-null, supplies the initial values for the form. Each text field is set to "" and
     * the standard to -1 after it is first written into a view, so a later rebind does not
     * overwrite what the user has typed.
     */
    public SelfProvidedPcSubsidiesApply selfProvidedPcSubsidiesApply;

    /**
     * Creates the adapter for a new application: applyDetailRespDto stays null, so only the seven
     * form rows are listed.
     */
    public NewOaComputerSubsidyApplyAdapter(Context context, int type) {
        super(context);
        initData(type);
    }

    /**
     * 申请详情
     */
    public NewOaComputerSubsidyApplyAdapter(Context context, int type, SelfProvidedPcSubsidiesApply selfProvidedPcSubsidiesApply,
                                            ApplyDetailRespDto applyDetailRespDto) {
        super(context);
        // Both fields must be assigned before initData, because createTypeList reads
        // applyDetailRespDto to decide whether to add node rows.
        this.selfProvidedPcSubsidiesApply = selfProvidedPcSubsidiesApply;
        this.applyDetailRespDto = applyDetailRespDto;
        initData(type);
    }

    /**
     * Stores the status code and builds the row list; it runs once, from a constructor.
     */
    private void initData(int type) {
        orderStatus = type;
        createTypeList();
    }


    /**
     * Refers to applyDetailRespDto.approveNodes, including nodes that get no row. nodesMap values
     * index into this list.
     */
    public List<ApproveNodes> approveNodes;

    public ApplyDetailRespDto applyDetailRespDto;

    /**
     * Inflates the layout that matches each type code. An unknown code falls to the default branch
     * and returns null, so only codes placed in typeList by createTypeList are safe.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent,
                        false);
                baseViewHolder = new ApproveNodeViewHolder(view);
                break;
            case 0://head
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                baseViewHolder = new ApproveHeadViewHolder(view);
                break;
            case 23:
                //number_type
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                baseViewHolder = new NewOaNumTypeViewHolder(view);
                break;
            case 24:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_info_input, parent, false);
                baseViewHolder = new NewOaComputerInfoInputViewHolder(view);
                break;
            case 25:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_apply_criteria, parent, false);
                baseViewHolder = new NewOaApplyCriteriaViewHolder(view);
                break;
            case 26:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                baseViewHolder = new NewOaComputerApplyReasonViewHolder(view);
                break;
            case 27:
                //newoa_computer_about_files
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_about_files, parent, false);
                baseViewHolder = new NewOaComputerApplyAboutFilesViewHolder(view);
                break;
            case 28:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                baseViewHolder = new NewOaComputerApplyAddPicViewHolder(view);
                break;
            default:
                break;
        }
        return baseViewHolder;
    }


    /**
     * 自备电脑申请，的数据
     *
     * @return
     */
    public SelfProvidedPcSubsidiesApply getSelfProvidedPcSubsidiesApply() {
        // The checks run in display order and stop at the first failure, with a toast and a null
        // result. For example, if the brand is filled but the model is empty, the model toast
        // shows and configuration is never checked. The picture files are not copied into the
        // result, so callers get them through getNewOaComputerAddPicAdapter.
        SelfProvidedPcSubsidiesApply selfProvidedPcSubsidiesApply = new SelfProvidedPcSubsidiesApply();
        if (!EditTextUtils.isHaveValueForEditText(bandEt)) {
            ToastAlert.showShort("请输入品牌");
            return null;
        } else if (!EditTextUtils.isHaveValueForEditText(modelEt)) {
            ToastAlert.showShort("请输入型号");
            return null;
        } else if (!EditTextUtils.isHaveValueForEditText(configureEt)) {
            ToastAlert.showShort("请输入配置");
            return null;
        } else if (typeSelected == -1) {
            ToastAlert.showShort("请选择申请标准");
            return null;
        } else if (!EditTextUtils.isHaveValueForEditText(computerAppyTaskEt)) {
            ToastAlert.showShort("请输入申请理由");
            return null;
        } else if (newOaComputerAddPicAdapter == null || newOaComputerAddPicAdapter.getPicInfoList().size() == 0) {
            ToastAlert.showShort("请上传签字版自备电脑协议");
            return null;
        }
        // The text is read from the current EditText contents, so it reflects whatever the user
        // typed after prefilling.
        selfProvidedPcSubsidiesApply.selfPcInfoBrand = bandEt.getEditableText().toString();
        selfProvidedPcSubsidiesApply.selfPcInfoModel = modelEt.getEditableText().toString();
        selfProvidedPcSubsidiesApply.selfPcInfoConfig = configureEt.getEditableText().toString();
        selfProvidedPcSubsidiesApply.appliStandard = typeSelected;
        selfProvidedPcSubsidiesApply.appliReason = computerAppyTaskEt.getEditableText().toString();
        return selfProvidedPcSubsidiesApply;
    }


    /**
     * Dispatches on the concrete holder class, not on position. Form rows register their views
     * into adapter fields here, and node rows map their position back to a node through nodesMap.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Shows the signed-in user from BeanManager, not the applicant in applyDetailRespDto.
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;
            approveHeadViewHolder.statusTv.setVisibility(View.GONE);
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewHolder.circleImageView);
            approveHeadViewHolder.userNameTv.setText(user.userName);
            // Any orderStatus other than 1, 2 or 3 leaves the image's visibility as the layout
            // defined it.
            if (1 == orderStatus || 3 == orderStatus) {
                approveHeadViewHolder.statusUpIv.setVisibility(View.GONE);
            } else if (2 == orderStatus) {
                approveHeadViewHolder.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
            // Opens the profile screen with an item carrying only the userId, passed under the
            // "personInfo" key.
            approveHeadViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem personUser = new FollowDataResponse.FollowDataItem();
                    personUser.userId = user.userId;
                    intent.putExtra("personInfo", personUser);
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            NewOaNumTypeViewHolder newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            // The application code is shown only in status 2 and only when an apply object was
            // supplied.
            if (1 == orderStatus || 3 == orderStatus) {
                newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
            } else if (2 == orderStatus) {
                newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                if (selfProvidedPcSubsidiesApply != null) {
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(selfProvidedPcSubsidiesApply.appliCode);
                }
            }
        } else if (holder instanceof NewOaComputerInfoInputViewHolder) {
            // Rebinding replaces the stored references, so validation always reads the views most
            // recently bound.
            NewOaComputerInfoInputViewHolder newOaComputerInfoInputViewHolder = (NewOaComputerInfoInputViewHolder) holder;
            bandEt = newOaComputerInfoInputViewHolder.brandEt;
            modelEt = newOaComputerInfoInputViewHolder.modelEt;
            configureEt = newOaComputerInfoInputViewHolder.configureEt;
            if (selfProvidedPcSubsidiesApply != null) {
                if (!"".equals(selfProvidedPcSubsidiesApply.selfPcInfoBrand)) {
                    bandEt.setText(selfProvidedPcSubsidiesApply.selfPcInfoBrand);
                    // Clearing after the first fill makes every later bind skip this branch, so
                    // user edits survive scrolling.
                    selfProvidedPcSubsidiesApply.selfPcInfoBrand = "";
                }
                if (!"".equals(selfProvidedPcSubsidiesApply.selfPcInfoModel)) {
                    modelEt.setText(selfProvidedPcSubsidiesApply.selfPcInfoModel);
                    selfProvidedPcSubsidiesApply.selfPcInfoModel = "";
                }
                if (!"".equals(selfProvidedPcSubsidiesApply.selfPcInfoConfig)) {
                    configureEt.setText(selfProvidedPcSubsidiesApply.selfPcInfoConfig);
                    selfProvidedPcSubsidiesApply.selfPcInfoConfig = "";
                }
            }
        } else if (holder instanceof NewOaApplyCriteriaViewHolder) {
            addComputerTypeView(((NewOaApplyCriteriaViewHolder) holder).criteriaSelectLl);
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            final NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            // Passes a limit of 100 to the counter listener so reasonAmountTv follows the typed
            // length. It is registered on every bind of this row.
            TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 100, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(spannableStringBuilder);
                }
            });

            // setFilters replaces any earlier filters. The LengthFilter rejects input beyond 100
            // characters, which matches the counter limit.
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(
                    new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(100)});
            // Kept for getSelfProvidedPcSubsidiesApply, which validates and reads the reason from
            // this field.
            computerAppyTaskEt = newOaComputerApplyReasonViewHolder.computerAppyTaskEt;
            // The prefilled reason is written once and then cleared, as with the computer-info
            // fields.
            if (selfProvidedPcSubsidiesApply != null && !"".equals(selfProvidedPcSubsidiesApply.appliReason)) {
                computerAppyTaskEt.setText(selfProvidedPcSubsidiesApply.appliReason);
                selfProvidedPcSubsidiesApply.appliReason = "";
            }
        } else if (holder instanceof NewOaComputerApplyAboutFilesViewHolder) {
            NewOaComputerApplyAboutFilesViewHolder newOaComputerApplyAboutFilesViewHolder = (NewOaComputerApplyAboutFilesViewHolder) holder;

            // Both document rows follow the same flow: request write-storage permission, show the
            // loading dialog, download into "Download", then open the file. They differ only in
            // the file name and the URL.
            newOaComputerApplyAboutFilesViewHolder.regulationsRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // doOnProhibited and onDenied show the same toast and never start a download.
                    PermissionManager.performWithPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                            .doOnProhibited(new PermissionProhibitedListener() {
                                @Override
                                public void onProhibited(String permission) {
                                    ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                                }
                            })
                            .perform((NewOaComputerSubsidyApplyActivity) context, new RequestPermissionCallback() {
                                @Override
                                public void onGranted() {
                                    ((NewOaComputerSubsidyApplyActivity) context).showLoadingDialog();
                                    // The loading dialog opened just before must be dismissed in
                                    // both the success and failure callbacks, or it stays on
                                    // screen.
                                    FileDownLoadService.INSTANCE.download("示例公司电脑管理规定（试行）.doc",
                                            "http://files.example/99d14b9fc3b84079a465c7aa009ffee1.doc",
                                            "Download",
                                            new FileDownLoadService.OnDownloadListener() {
                                                @Override
                                                public void onDownloadSuccess(File file) {
                                                    ((NewOaComputerSubsidyApplyActivity) context).dismissLoadingDialog();
                                                    OpenFileUtils.open(file, context);
                                                }

                                                @Override
                                                public void onDownloading(int progress) {
                                                }

                                                // The toast is posted through runOnUiThread so it
                                                // shows on the main thread whichever thread runs the
                                                // callback.
                                                @Override
                                                public void onDownloadFailed() {
                                                    ((NewOaComputerSubsidyApplyActivity) context).dismissLoadingDialog();
                                                    ((NewOaComputerSubsidyApplyActivity) context).runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ToastAlert.showShort("下载失败");
                                                        }
                                                    });
                                                }
                                            });
                                }

                                @Override
                                public void onDenied() {
                                    ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                                }
                            });
                }
            });
            // Same permission and download flow as the row above, for the agreement document.
            // Success opens the file for the user to read.
            newOaComputerApplyAboutFilesViewHolder.agreementRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionManager.performWithPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                            .doOnProhibited(new PermissionProhibitedListener() {
                                @Override
                                public void onProhibited(String permission) {
                                    ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                                }
                            })
                            .perform((NewOaComputerSubsidyApplyActivity) context, new RequestPermissionCallback() {
                                @Override
                                public void onGranted() {
                                    ((NewOaComputerSubsidyApplyActivity) context).showLoadingDialog();
                                    FileDownLoadService.INSTANCE.download("示例公司员工自备电脑协议.doc",
                                            "http://files.example/6bab9e72cffa4db8b69db97f436d21b4.doc",
                                            "Download",
                                            new FileDownLoadService.OnDownloadListener() {
                                                @Override
                                                public void onDownloadSuccess(File file) {
                                                    ((NewOaComputerSubsidyApplyActivity) context).dismissLoadingDialog();
                                                    OpenFileUtils.open(file, context);
                                                }

                                                @Override
                                                public void onDownloading(int progress) {
                                                }

                                                @Override
                                                public void onDownloadFailed() {
                                                    ((NewOaComputerSubsidyApplyActivity) context).dismissLoadingDialog();
                                                    ((NewOaComputerSubsidyApplyActivity) context).runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ToastAlert.showShort("下载失败");
                                                        }
                                                    });
                                                }
                                            });
                                }

                                @Override
                                public void onDenied() {
                                    ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                                }
                            });
                }
            });
        } else if (holder instanceof NewOaComputerApplyAddPicViewHolder) {
            // Created only once, so later binds do not build a new adapter or add a further item
            // decoration, which would lose the chosen pictures and stack extra spacing.
            if (newOaComputerAddPicAdapter == null) {
                NewOaComputerApplyAddPicViewHolder newOaComputerApplyAddPicViewHolder = (NewOaComputerApplyAddPicViewHolder) holder;
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, newOaComputerApplyAddPicViewHolder.computerpicInfoTv);

                if (selfProvidedPcSubsidiesApply != null) {
                    newOaComputerAddPicAdapter.setPicPathList(selfProvidedPcSubsidiesApply.fileList);
                }

                // A grid of four pictures per row.
                final int spanCount = 4; // 4 columns
                GridLayoutManager mLayoutManager = new GridLayoutManager(context, spanCount);
                // The spacing decoration is added together with the layout manager and adapter
                // inside the one-time guard.
                newOaComputerApplyAddPicViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaComputerApplyAddPicViewHolder.computerRecycleview.setLayoutManager(mLayoutManager);
                newOaComputerApplyAddPicViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }

        } else if (holder instanceof ApproveNodeViewHolder) {//node
            // The position was recorded in nodesMap by createTypeList. For example, with three
            // nodes where only the second has endTimeStr, position 7 maps to index 1.
            final int index = nodesMap.get(position);
            ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
            // Holders are recycled, so old suggestion and time text is cleared before the new node
            // is filled in.
            approveNodeViewHolder.approvalSuggestTv.setText("");
            approveNodeViewHolder.nodeTimeTv.setText("");
            ApproveNodes approveNodes = this.approveNodes.get(index);
            ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            approveNodeEntity.statusEnum = new ConstantEntity();
            approveNodeEntity.statusEnum.desc = approveNodes.taskStatusStr;
            // If endTime is null, createTime is left at its default value.
            if (approveNodes.endTime != null) {
                approveNodeEntity.createTime = approveNodes.endTime;
            }
            approveNodeEntity.staffs = approveNodes.staffList;
            approveNodeEntity.remark = approveNodes.comment;
            // The total passed is the full node list size, which includes nodes with no row, not
            // the count of node rows shown.
            operateOrganizationNodeForNewOa(approveNodeViewHolder, approveNodeEntity, index, this.approveNodes.size());
        }
    }

    /**
     * Callers read the chosen pictures from here; the result is null until the picture row has
     * been bound.
     */
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * Rebuilds the four standard options in the given LinearLayout. Each option's tag is 1 to 4,
     * and that tag value becomes typeSelected.
     */
    private void addComputerTypeView(LinearLayout criteriaSelectLl) {
        List<ImageView> imageViews = new ArrayList<>(4);
        int selectTypeId = -1;
        // A preset standard is taken once and then reset to -1, so only the first build of this
        // row preselects an option.
        if (selfProvidedPcSubsidiesApply != null) {
            if (selfProvidedPcSubsidiesApply.appliStandard != -1) {
                selectTypeId = selfProvidedPcSubsidiesApply.appliStandard;
                selfProvidedPcSubsidiesApply.appliStandard = -1;
            }
        }
        // Clearing first stops a rebind from adding four more options on top of the old ones.
        criteriaSelectLl.removeAllViews();
        for (int i = 1; i < 5; i++) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_select_type, null);
            TextView titleTv = view.findViewById(R.id.title_tv);
            TextView titleContentTv = view.findViewById(R.id.title_content_tv);
            TextView configureTv = view.findViewById(R.id.configure_tv);
            TextView moneyTv = view.findViewById(R.id.money_tv);
            // The tag identifies the option; the click handler reads it back instead of capturing
            // the loop variable.
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, tapping the third option gives tag 3, so typeSelected becomes
                    // 3, imageViews index 2 is shown and the other three are hidden.
                    int tag = Integer.parseInt(v.getTag().toString());
                    typeSelected = tag;
                    // The loop runs j from 1 to 4, reading imageViews at j minus 1, so all four
                    // images must be added before any tap; the build loop adds them before it
                    // returns.
                    for (int j = 1; j < 5; j++) {
                        ImageView imageView = imageViews.get(j - 1);
                        if (tag == j) {
                            imageView.setVisibility(View.VISIBLE);
                        } else {
                            imageView.setVisibility(View.GONE);
                        }
                    }
                }
            });

            ImageView imageView = view.findViewById(R.id.select_iv);
            // Restoring sets both the check image and typeSelected, so a prefilled standard passes
            // validation without a tap.
            if (selectTypeId != -1 && selectTypeId == i) {
                typeSelected = selectTypeId;
                imageView.setVisibility(View.VISIBLE);
            }
            imageViews.add(imageView);
            // Each option gets its letter A to D, the staff categories, a configuration line and
            // the monthly amount; the stored value is the number 1 to 4, not the letter.
            switch (i) {
                case 1:
                    titleTv.setText("A");
                    titleContentTv.setText("行政、职能、综合、市场营销、客服、策划类");
                    configureTv.setText("i3/4G/500G");
                    moneyTv.setText("80元/月");
                    break;
                case 2:
                    titleTv.setText("B");
                    titleContentTv.setText("网络运营、设计、副校长、副总监级以上管理类");
                    configureTv.setText("i5/4G/500G");
                    moneyTv.setText("100元/月");
                    break;
                case 3:
                    titleTv.setText("C");
                    titleContentTv.setText("教研、高管");
                    configureTv.setText("i3/4G/500G(超薄商业型)");
                    moneyTv.setText("100元/月");
                    break;
                case 4:
                    titleTv.setText("D");
                    titleContentTv.setText("开发工程师");
                    configureTv.setText("i7/8G/1T");
                    moneyTv.setText("120元/月");
                    break;
            }
            // The inflate call had no parent, so the layout params are set here before the view is
            // added.
            view.setLayoutParams(lp);
            criteriaSelectLl.addView(view);
        }
    }


    /**
     * Builds typeList from scratch. The seven form rows always come first, so node rows start at
     * position 7.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(24);
        typeList.add(25);
        typeList.add(26);
        typeList.add(27);
        typeList.add(28);
        // With no detail data, the list holds only the form rows, and approveNodes stays null.
        if (applyDetailRespDto == null) {
            return;
        }
        this.approveNodes = applyDetailRespDto.approveNodes;
        if (approveNodes != null) {
            int size = approveNodes.size();
            for (int i = 0; i < size; i++) {
                ApproveNodes approveNodes = this.approveNodes.get(i);
                // Only nodes with a non-null endTimeStr get a row; the others are skipped but stay
                // in approveNodes.
                if (approveNodes.endTimeStr != null) {
                    typeList.add(3);
                    // Records the new row's position, which is the last index of typeList, against
                    // the node's index in approveNodes.
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }
    }

    /**
     * Returns the code stored at this position in typeList; onCreateViewHolder then maps that code
     * to a layout.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    /**
     * Seven plus the number of nodes with an endTimeStr.
     */
    @Override
    public int getItemCount() {
        return typeList.size();
    }

}
