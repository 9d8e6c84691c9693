/*
 * Builds the scrolling form for an application to take seals off-site and then reads that form
 * back into a request. The rows come in a fixed order: the applicant header, the flow number and
 * type, a seal-category picker, a container of detail blocks, an add-detail button, and the
 * time-and-reason inputs. When approval nodes are present, one node row follows for each named
 * node. The adapter keeps the holders it binds and the detail blocks it inflates, so that pickers
 * and getNewOaTakeOutStampReApply can reach their text and tag objects later. When status is
 * COPY_FOR_COMMIT or FOR_RECOMMIT and a response has been set, binding copies saved values into
 * the views once, then nulls or zeroes the source fields so that later rebinds leave user edits
 * alone.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.NewOaTakeOutStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaTakeOutStampResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchForNewOaActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaInsertViewGroupViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaOutSideStampInputViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampAddButtonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampTypeItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampUseDetailsOfficialBusinessViewHolder;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;
import com.wb.baselib.view.NCommontPopw;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses the inherited context for inflating and for starting screens; mContext is used only by the
 * delete popup, which casts it to Activity.
 */
public class NewOaOutSideStampApplyAdapter extends BaseApprovalAdapter {
    private Context mContext;
    /**
     * Ordered view types, one per row; getItemViewType and getItemCount read it directly, so its
     * size is the row count.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Set from the saved application only in FOR_RECOMMIT; createTypeList adds a node row only for
     * entries whose name is non-null.
     */
    public List<ApproveNodes> approveNodes;
    /**
     * Maps an adapter position to an index in approveNodes, because unnamed nodes get no row and
     * positions drift from indices; for nodes [A, unnamed, C], positions 6 and 7 map to indices 0
     * and 2.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Held in a field so the confirm button's listener can dismiss the same popup it belongs to.
     */
    private NCommontPopw sureBackPopw;
    /**
     * Compared against COPY_FOR_COMMIT, CREATE_FOR_COMMIT and FOR_RECOMMIT; any other value,
     * including the empty default, skips every prefill branch and leaves the status icons as
     * inflated.
     */
    private String status = "";
    /**
     * -1 means no category chosen, 1 is picker position 0 and selects sealList, and 2 is picker
     * position 1 and selects sealListF; detail type rows stay hidden while it is -1.
     */
    private int selectSealType = -1;
    //是否首次创建使用明细
    private boolean isFristUserDetails = true;
    //取出时间和归还时间
    private long takeOutTimeselectTime = 0;
    /**
     * Epoch millis with seconds and millis zeroed; 0 means not chosen, which submission rejects,
     * and the same holds for takeOutTimeselectTime.
     */
    private long toReturnTime = 0;
    /**
     * Minute-precision text of the out time; while it is empty, the return picker accepts any time
     * without comparing.
     */
    private String takeOutTimeFormatStr = "";

    /**
     * All time comparisons by string work at minute granularity, so two instants in the same
     * minute format equal.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Saved application used only for prefill; binding consumes its fields, so each value is
     * applied at most once.
     */
    private NewOaTakeOutStampResponse.NewOaTakeOutStampDetails newOaTakeOutStampDetails;
    private NewOaTakeOutStampResponse newOaTakeOutStampResponse;
    private NewOaBusinessUserDataResponse newOaBusinessUserDataResponse;

    /**
     * Holders captured at bind time so that submission and pickers can reach their views after the
     * rows are off screen.
     */
    private NewOaOutSideStampInputViewHolder newOaOutSideStampInputViewHolder;
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;
    private NewOaStampUseDetailsOfficialBusinessViewHolder fristNewOaStampUseDetailsViewHolder;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    /**
     * Company field tapped most recently; the company search result is written back into it
     * through setCurrentSelectCompanyTextViewValue.
     */
    private TextView currentSelectCompanyTextView;
    /**
     * Seal-type field tapped most recently; the type picker's callback writes the chosen seal into
     * it.
     */
    private TextView currentStampTypeTv;

    /**
     * setStatus must run first, since getIsOk compares against status; only FOR_RECOMMIT pulls
     * approval nodes and rebuilds the row list.
     */
    public void setNewOaTakeOutStampResponse(NewOaTakeOutStampResponse newOaTakeOutStampResponse) {
        this.newOaTakeOutStampResponse = newOaTakeOutStampResponse;
        if (this.newOaTakeOutStampResponse != null) {
            if (this.newOaTakeOutStampResponse.data != null) {
                newOaTakeOutStampDetails = newOaTakeOutStampResponse.data;
                if (getIsOk("FOR_RECOMMIT")) {
                    try {
                        // Any exception while reaching applyDetailRespDto is swallowed, leaving
                        // approveNodes as it was, and the rows are still rebuilt below.
                        approveNodes = newOaTakeOutStampDetails.applyDetailRespDto.approveNodes;
                    } catch (Exception e) {
                        //抛出异常防止没有
                    }
                    // Replaces typeList with the six fixed rows plus one node row per named node,
                    // recording each node row's position in nodesMap.
                    createTypeList();
                }
                // Rebinding every row is what runs the prefill branches of onBindViewHolder
                // against the new details.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Does not refresh; the new value takes effect on the next bind.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * At construction approveNodes is still null, so the initial list holds only the six fixed
     * rows.
     */
    public NewOaOutSideStampApplyAdapter(Context context) {
        super(context);
        this.mContext = context;
        initData();
    }

    private void initData() {
        createTypeList();
    }


    /**
     * Only stored; it supplies applicant fields at submission, the default company for new detail
     * blocks and both seal lists, and visible rows are not refreshed.
     */
    public void setNewOaBusinessUserDataResponse(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
        this.newOaBusinessUserDataResponse = newOaBusinessUserDataResponse;
    }

    /**
     * Validates in a fixed order and returns null after a toast at the first failure: user data,
     * seal category, each detail's company then type, out time, return time, their order, and
     * finally the reason. A valid form returns a request holding applicant info, the seal details
     * and the takeaway times and reason.
     */
    public NewOaTakeOutStampReApply getNewOaTakeOutStampReApply() {
        NewOaTakeOutStampReApply newOaSealUseReApply = new NewOaTakeOutStampReApply();
        ApplicationAddReq applicationAddReq = new ApplicationAddReq();
        NewOaBusinessUserDataResponse newOaBusinessUserDataResponse = this.newOaBusinessUserDataResponse;
        //当前属申请人信息
        if (newOaBusinessUserDataResponse != null) {
            UserInfoDto userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
            // The apply type name is the same text the number row shows as the flow type.
            applicationAddReq.appliTypeName = "印章外带申请";
            applicationAddReq.userCode = userInfoDto.staffNo;
            applicationAddReq.userName = userInfoDto.chineseName;
            applicationAddReq.deptCode = userInfoDto.firstDeptId;
            applicationAddReq.deptName = userInfoDto.firstDeptName;
            applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
            applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
            applicationAddReq.postId = userInfoDto.position.id;
            applicationAddReq.postName = userInfoDto.position.name;
            applicationAddReq.phone = userInfoDto.mobile;
            applicationAddReq.email = userInfoDto.workEmail;
            applicationAddReq.status = 1;
            newOaSealUseReApply.applicationAddReq = applicationAddReq;
        } else {
            ToastAlert.showShortForNewOa("初始化数据失败,请重试");
            return null;
        }
        // The category is checked before any detail so that the seal types read below belong to
        // the chosen list.
        if (this.selectSealType == -1) {
            ToastAlert.showShortForNewOa("请选择外带印章类别");
            return null;
        }
        //请求实体类
        NewOaTakeOutStampReApply.SealTakeawayApply sealTakeawayApply = new NewOaTakeOutStampReApply.SealTakeawayApply();
        sealTakeawayApply.sealCategory = this.selectSealType;
        //填写明细
        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            // Each child of the container is a detail block carrying its holder as its tag; a
            // child without a tag aborts the whole submission.
            LinearLayout linearLayout = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            //通过tag获取每个明细的NewOaStampUseDetailsOfficialBusinessViewHolder
            int childCount = linearLayout.getChildCount();
            // With no detail blocks detailList is left unset, but the time and reason checks below
            // still run.
            if (childCount > 0) {
                //新建集合
                List<NewOaTakeOutStampReApply.SealDetail> sealDetailList = new ArrayList<>();
                for (int i = 0; i < childCount; i++) {
                    NewOaTakeOutStampReApply.SealDetail sealDetail = new NewOaTakeOutStampReApply.SealDetail();
                    //单个明细
                    View view = linearLayout.getChildAt(i);
                    Object tagObj = view.getTag();
                    if (tagObj != null) {
                        NewOaStampUseDetailsOfficialBusinessViewHolder holder = (NewOaStampUseDetailsOfficialBusinessViewHolder) tagObj;
                        //值为空
                        CharSequence selectCompanyCaseTvValue = holder.selectCompanyCaseTv.getText();
                        if (selectCompanyCaseTvValue == null || "".equals(selectCompanyCaseTvValue.toString())) {
                            // The message numbers details from 1, so an empty company in the
                            // second block reports detail 2.
                            ToastAlert.showShortForNewOa("明细" + (i + 1) + "：请选择印章所属公司");
                            return null;
                        }
                        //获取tag 的值
                        ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = (ApproveNewOaCompanyListResponse.NewOaCompanyInfo) holder.selectCompanyCaseTv.getTag();
                        sealDetail.companyCode = newOaCompanyInfo.companyCode;
                        sealDetail.companyName = newOaCompanyInfo.companyName;
                        //获取印章类型 值
                        CharSequence stampTypeTvText = holder.stampTypeTv.getText();
                        if (stampTypeTvText == null || "".equals(stampTypeTvText.toString())) {
                            ToastAlert.showShortForNewOa("明细" + (i + 1) + "：请选择印章类型");
                            return null;
                        }
                        // The category picker clears both text and tag when the category changes,
                        // so the text check above also catches a type left over from the other
                        // list.
                        NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity = (NewOaBusinessUserDataResponse.NewOaSealCaseEntity) holder.stampTypeTv.getTag();
                        // valuekey becomes the seal id and valueshow the type name, mirroring how
                        // prefill rebuilds the entity from sealId and sealType.
                        sealDetail.sealId = newOaSealCaseEntity.valuekey;
                        sealDetail.sealType = newOaSealCaseEntity.valueshow;
                        sealDetailList.add(sealDetail);
                    } else {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }
                }
                newOaSealUseReApply.detailList = sealDetailList;
            }
            //取出和归还的时间
            if (takeOutTimeselectTime == 0) {
                ToastAlert.showShortForNewOa("请选择外带时间");
                return null;
            }
            sealTakeawayApply.outTime = takeOutTimeselectTime;
            if (toReturnTime == 0) {
                ToastAlert.showShortForNewOa("请选择预计归还时间");
                return null;
            }
            sealTakeawayApply.expectedReturnTime = toReturnTime;
            //取出时间不小于归还时间则提示
            if (takeOutTimeselectTime >= toReturnTime) {
                ToastAlert.showShortForNewOa("预计归还时间必须大于外带时间");
                return null;
            }
            //外带事由
            if (newOaOutSideStampInputViewHolder != null && EditTextUtils.isHaveValueForEditText(newOaOutSideStampInputViewHolder.inputThingsEt)) {
                sealTakeawayApply.takeawayReason = newOaOutSideStampInputViewHolder.inputThingsEt.getEditableText().toString();
            } else {
                ToastAlert.showShortForNewOa("请输入外带事由");
                return null;
            }
            newOaSealUseReApply.sealTakeawayApply = sealTakeawayApply;
        } else {
            ToastAlert.showShortForNewOa("请输入明细");
            return null;
        }
        return newOaSealUseReApply;
    }

    /**
     * 判断使用明细中的印章类型选择是否显示
     */
    private void judgeSealTypeLlView() {
        // Detail type rows are hidden until a category is chosen, because the type picker has no
        // list without one.
        int llViewType = selectSealType == -1 ? View.GONE : View.VISIBLE;
        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            LinearLayout linearLayout = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            //通过tag获取每个明细的NewOaStampUseDetailsOfficialBusinessViewHolder
            int childCount = linearLayout.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    //单个明细
                    Object tagObj = linearLayout.getChildAt(i).getTag();
                    if (tagObj != null) {
                        NewOaStampUseDetailsOfficialBusinessViewHolder holderTemp = (NewOaStampUseDetailsOfficialBusinessViewHolder) tagObj;
                        holderTemp.sealTypeLl.setVisibility(llViewType);
                    } else {
                        // Shows one toast per untagged child and keeps going through the rest.
                        ToastAlert.showShortForNewOa("设置失败,请重试");
                    }
                }
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 0:
                View itemHead = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                baseViewHolder = new ApproveHeadViewHolder(itemHead);
                break;
            case 3:
                View itemNode = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                baseViewHolder = new ApproveNodeViewHolder(itemNode);
                break;
            case 23:
                View itemNum = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                baseViewHolder = new NewOaNumTypeViewHolder(itemNum);
                break;
            case 39:
                View itemStampType = LayoutInflater.from(context).inflate(R.layout.newoa_seal_stamp_type_item, parent, false);
                baseViewHolder = new NewOaStampTypeItemViewHolder(itemStampType);
                break;
            case 38:
                View itemInsertViewGrop = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                baseViewHolder = new NewOaInsertViewGroupViewHolder(itemInsertViewGrop);
                break;
            case 33:
                View itemAddButton = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                baseViewHolder = new NewOaStampAddButtonViewHolder(itemAddButton);
                break;
            default:
                break;
        }
        if (viewType == 40) {
            View itemTakeOutView = LayoutInflater.from(context).inflate(R.layout.newoa_outside_time_things, parent, false);
            baseViewHolder = new NewOaOutSideStampInputViewHolder(itemTakeOutView);
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        //====================数据绑定
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;
            approveHeadViewHolder.statusTv.setVisibility(View.GONE);
            // Shows the logged-in user from BeanManager, not the applicant data in
            // newOaBusinessUserDataResponse.
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewHolder.circleImageView);
            approveHeadViewHolder.userNameTv.setText(user.userName);
            // Opens the profile screen by wrapping the user id in a FollowDataItem under the
            // "personInfo" extra.
            approveHeadViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = user.userId;
                    intent.putExtra("personInfo", followDataItem);
                    context.startActivity(intent);
                }
            });
            // The status icon is hidden for new and copied applications and shown for resubmits;
            // other statuses leave it untouched.
            if ("COPY_FOR_COMMIT".equals(status) || "CREATE_FOR_COMMIT".equals(status)) {
                approveHeadViewHolder.statusUpIv.setVisibility(View.GONE);
            } else if ("FOR_RECOMMIT".equals(status)) {
                approveHeadViewHolder.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            //申请类型
            newOaNumTypeViewHolder.flowTypeContentTv.setText("印章外带申请");
            //流程编号
            if (newOaTakeOutStampDetails != null) {
                if ("COPY_FOR_COMMIT".equals(status) || "CREATE_FOR_COMMIT".equals(status)) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                } else if ("FOR_RECOMMIT".equals(status)) {
                    if (newOaTakeOutStampDetails.application != null) {
                        newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                        newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                        newOaNumTypeViewHolder.flowNumberContentTv.setText(newOaTakeOutStampDetails.application.appliCode);
                    }
                }
            }
        } else if (holder instanceof NewOaStampTypeItemViewHolder) {
            final NewOaStampTypeItemViewHolder newOaStampWhereFromViewHolder = (NewOaStampTypeItemViewHolder) holder;
            OnClickSubscribeUtils.clickSubscribe1s(newOaStampWhereFromViewHolder.selectStampType, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    // Picker position 0 maps to category 1 and position 1 to category 2. Picking
                    // the current category keeps every detail's chosen type; picking a different
                    // one clears them. For example, with category 1 set, choosing position 1
                    // clears all types, sets category 2 and shows the type rows.
                    final List<String> list = new ArrayList();
                    list.add("非财务章/人名章");
                    list.add("财务章/人名章");
                    //显示popupwindow
                    SelectBtnUtils.showSelectPage(list, context, new SelectBtnUtils.SelectListener() {
                        @Override
                        public void getSelectResult(int position, String leftBtnText) {
                            //设置
                            newOaStampWhereFromViewHolder.selectStampType.setText(list.get(position));
                            //如果已经选择了印章类别并且与原来一致,则不刷新
                            if ((position == 0 && selectSealType == 1) || (position == 1 && selectSealType == 2)) {
                                // DO NOTHING
                            } else {
                                //清空已选的印章类型
                                if (selectSealType != -1) {
                                    // Clearing applies only if a category was already set, because
                                    // no type can be chosen while the category is -1.
                                    if (newOaInsertViewGroupViewHolderForUseDetail != null) {
                                        LinearLayout linearLayout = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
                                        int childCount = linearLayout.getChildCount();
                                        if (childCount > 0) {
                                            for (int i = 0; i < childCount; i++) {
                                                //单个明细的印章类型为空
                                                Object tagObj = linearLayout.getChildAt(i).getTag();
                                                if (tagObj != null) {
                                                    NewOaStampUseDetailsOfficialBusinessViewHolder holderTemp = (NewOaStampUseDetailsOfficialBusinessViewHolder) tagObj;
                                                    // Both text and tag are cleared, so submission's
                                                    // empty-text check forces a new choice from the new
                                                    // list.
                                                    holderTemp.stampTypeTv.setText("");
                                                    holderTemp.stampTypeTv.setTag(null);
                                                } else {
                                                    ToastAlert.showShortForNewOa("设置失败,请重试");
                                                }
                                            }
                                        }
                                    }
                                }
                                if (position == 0) {
                                    selectSealType = 1;
                                } else {
                                    selectSealType = 2;
                                }
                                // Rechecks type-row visibility in every detail now that a category
                                // is set.
                                judgeSealTypeLlView();
                            }
                        }
                    });
                }
            });

            //填充必要数据
            if (getIsOk("COPY_FOR_COMMIT") || getIsOk("FOR_RECOMMIT")) {
                // Prefills the category from the saved application and shows its label; values
                // other than 1 or 2 still set selectSealType but leave the label unchanged.
                if (newOaTakeOutStampDetails.sealTakeawayApplyDetailRsp != null) {
                    //印章类别
                    if (newOaTakeOutStampDetails.sealTakeawayApplyDetailRsp.sealCategory != null) {
                        selectSealType = newOaTakeOutStampDetails.sealTakeawayApplyDetailRsp.sealCategory;
                        switch (selectSealType) {
                            case 1:
                                newOaStampWhereFromViewHolder.selectStampType.setText("非财务章/人名章");
                                break;
                            case 2:
                                newOaStampWhereFromViewHolder.selectStampType.setText("财务章/人名章");
                                break;
                            default:
                                break;
                        }
                        //设置为空防止重复
                        newOaTakeOutStampDetails.sealTakeawayApplyDetailRsp.sealCategory = null;
                    }
                }
            }
        }
        //====================数据绑定
        if (holder instanceof NewOaStampAddButtonViewHolder) {
            // Each tap appends a new detail block to the container holder captured at its first
            // bind, prefilled with the default company.
            NewOaStampAddButtonViewHolder newOaStampAddButtonViewHolder = (NewOaStampAddButtonViewHolder) holder;
            newOaStampAddButtonViewHolder.commentTv.setText("添加印章外带明细");
            newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                }
            });

        } else if (holder instanceof NewOaInsertViewGroupViewHolder) {
            NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) holder;
            // Only the first bind creates the first detail block and records the container, so a
            // recycled or repeated bind does not add blocks again.
            if (isFristUserDetails) {
                isFristUserDetails = false;
                newOaInsertViewGroupViewHolder.isNeedSetTitle = false;
                newOaInsertViewGroupViewHolderForUseDetail = newOaInsertViewGroupViewHolder;
                fristNewOaStampUseDetailsViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, true, null);
            }
            // The first saved detail fills the block made above and every further one gets a new
            // block, so three saved details yield three blocks. The list is then nulled so this
            // runs once.
            if (getIsOk("COPY_FOR_COMMIT") || getIsOk("FOR_RECOMMIT")) {
                if (newOaTakeOutStampDetails.detailList != null) {
                    boolean isFristAdd = true;
                    for (NewOaTakeOutStampReApply.SealDetail sealDetail : newOaTakeOutStampDetails.detailList) {
                        //刷新响应中 使用明细是填充必要数据 构建类
                        ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = new ApproveNewOaCompanyListResponse.NewOaCompanyInfo();
                        newOaCompanyInfo.companyCode = sealDetail.companyCode;
                        newOaCompanyInfo.companyName = sealDetail.companyName;

                        NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaBusinessUserDataResponse.NewOaSealCaseEntity();
                        newOaSealCaseEntity.valuekey = sealDetail.sealId;
                        newOaSealCaseEntity.valueshow = sealDetail.sealType;
                        if (isFristAdd) {
                            isFristAdd = false;
                            //填充本身
                            fristNewOaStampUseDetailsViewHolder.selectCompanyCaseTv.setText(sealDetail.companyName);
                            fristNewOaStampUseDetailsViewHolder.selectCompanyCaseTv.setTag(newOaCompanyInfo);
                            fristNewOaStampUseDetailsViewHolder.stampTypeTv.setText(sealDetail.sealType);
                            fristNewOaStampUseDetailsViewHolder.stampTypeTv.setTag(newOaSealCaseEntity);
                            // The category row comes before the container in typeList, so a
                            // prefilled category is normally set by now and the type rows show.
                            judgeSealTypeLlView();
                        } else {
                            // The new block first receives the default company, which the saved
                            // company then overwrites.
                            NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                            //填充各个控件的值
                            newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setText(sealDetail.companyName);
                            newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setTag(newOaCompanyInfo);
                            newOaStampUseDetailsViewHolder.stampTypeTv.setText(sealDetail.sealType);
                            newOaStampUseDetailsViewHolder.stampTypeTv.setTag(newOaSealCaseEntity);
                        }
                    }
                    //防止重复赋值
                    newOaTakeOutStampDetails.detailList = null;
                }
            }
        } else if (holder instanceof NewOaOutSideStampInputViewHolder) {
            // Both time fields open a TimeDialog whose callback validates the choice and restores
            // the previous value when it is rejected.
            newOaOutSideStampInputViewHolder = (NewOaOutSideStampInputViewHolder) holder;
            //取出时间
            OnClickSubscribeUtils.clickSubscribe1s(newOaOutSideStampInputViewHolder.outsideTimeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String info) {
                            // Zeroing seconds and millis keeps the stored value equal to what the
                            // minute-precision text shows.
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date date = calendar.getTime();
                            //原来值
                            long tempSelectTakeOutTime = takeOutTimeselectTime;
                            takeOutTimeselectTime = date.getTime();
                            long time = new Date().getTime();
                            String toTime = format.format(time);
                            //原来值
                            String tempSelectTakeOutTimeFormat = takeOutTimeFormatStr;
                            takeOutTimeFormatStr = format.format(date);
                            // A time in the current minute is accepted even though its millis are
                            // below now; at 10:05:30, picking 10:05 formats equal and passes.
                            // Earlier minutes are rejected and both previous values restored.
                            if (toTime.equals(takeOutTimeFormatStr)) {
                                newOaOutSideStampInputViewHolder.outsideTimeTv.setText(takeOutTimeFormatStr);
                                newOaOutSideStampInputViewHolder.outsideTimeTv.setTextColor(Color.parseColor("#FF5C5E63"));
                            } else {
                                if (takeOutTimeselectTime < time) {
                                    takeOutTimeselectTime = tempSelectTakeOutTime;
                                    takeOutTimeFormatStr = tempSelectTakeOutTimeFormat;
                                    ToastAlert.showShortForNewOa("不得小于当前日期和时间");
                                } else {
                                    newOaOutSideStampInputViewHolder.outsideTimeTv.setText(takeOutTimeFormatStr);
                                    newOaOutSideStampInputViewHolder.outsideTimeTv.setTextColor(Color.parseColor("#FF5C5E63"));
                                }
                            }
                        }
                    }, 2, null, null).show();

                }
            });
            OnClickSubscribeUtils.clickSubscribe1s(newOaOutSideStampInputViewHolder.timeToReturnTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String info) {
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date date = calendar.getTime();
                            //原来值
                            long tempSelectReturnTime = toReturnTime;
                            toReturnTime = date.getTime();
                            String str = format.format(date);
                            // With an out time set, a return in the same minute or earlier is
                            // rejected and the old value kept; with no out time it is accepted
                            // unchecked, and submission checks the order.
                            if (!"".equals(takeOutTimeFormatStr)) {
                                //等于或小于外带时间则恢复原来值
                                if (str.equals(takeOutTimeFormatStr)) {
                                    toReturnTime = tempSelectReturnTime;
                                    ToastAlert.showShortForNewOa("预计归还时间必须大于外带时间");
                                } else if (toReturnTime < takeOutTimeselectTime) {
                                    toReturnTime = tempSelectReturnTime;
                                    ToastAlert.showShortForNewOa("预计归还时间必须大于外带时间");
                                } else {
                                    newOaOutSideStampInputViewHolder.timeToReturnTv.setText(str);
                                    newOaOutSideStampInputViewHolder.timeToReturnTv.setTextColor(Color.parseColor("#FF5C5E63"));
                                }
                            } else {
                                newOaOutSideStampInputViewHolder.timeToReturnTv.setText(str);
                                newOaOutSideStampInputViewHolder.timeToReturnTv.setTextColor(Color.parseColor("#FF5C5E63"));
                            }
                        }
                    }, 2, null, null).show();
                }
            });

            //外带事由输入事件
            TextWatcherUtils.setListener(newOaOutSideStampInputViewHolder.inputThingsEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder s, String etStr) {
                    //显示已输入字数
                    newOaOutSideStampInputViewHolder.countTv.setText(s);
                }
            });
            // setFilters replaces any existing filters, so the length limit of 200 chars is
            // applied alongside TextWatcherUtils.inputFilter.
            newOaOutSideStampInputViewHolder.inputThingsEt.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)});
            //外带事由和时间
            if (getIsOk("COPY_FOR_COMMIT") || getIsOk("FOR_RECOMMIT")) {
                // Prefills the reason and both times, then clears each source field so that only
                // the first bind applies them.
                if (newOaTakeOutStampDetails.sealTakeawayApplyDetailRsp != null) {
                    NewOaTakeOutStampReApply.SealTakeawayApply sealTakeawayApplyTemp = newOaTakeOutStampDetails.sealTakeawayApplyDetailRsp;
                    //外带事由
                    if (sealTakeawayApplyTemp.takeawayReason != null) {
                        newOaOutSideStampInputViewHolder.inputThingsEt.setText(sealTakeawayApplyTemp.takeawayReason);
                        sealTakeawayApplyTemp.takeawayReason = null;
                    }
                    //取出和归还的时间
                    if (sealTakeawayApplyTemp.outTime != 0) {
                        takeOutTimeselectTime = sealTakeawayApplyTemp.outTime;
                        //格式化
                        takeOutTimeFormatStr = TimeUtils.timeStampToYMDHM(takeOutTimeselectTime);
                        newOaOutSideStampInputViewHolder.outsideTimeTv.setText(takeOutTimeFormatStr);
                        sealTakeawayApplyTemp.outTime = 0L;
                    }
                    if (sealTakeawayApplyTemp.expectedReturnTime != 0) {
                        toReturnTime = sealTakeawayApplyTemp.expectedReturnTime;
                        newOaOutSideStampInputViewHolder.timeToReturnTv.setText(TimeUtils.timeStampToYMDHM(toReturnTime));
                        sealTakeawayApplyTemp.expectedReturnTime = 0L;
                    }
                }
            }
        } else if (holder instanceof ApproveNodeViewHolder) {
            //设置审核各个节点内容
            if (approveNodes != null) {
                // Looks up which approveNodes entry this position shows; the map is filled by
                // createTypeList under the same position keys.
                int index = nodesMap.get(position);
                ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
                // Suggestion and time are cleared first because recycled holders may still show
                // another node's values, and a node without an end time sets no createTime.
                approveNodeViewHolder.approvalSuggestTv.setText("");
                approveNodeViewHolder.nodeTimeTv.setText("");
                ApproveNodes approveNodes1 = approveNodes.get(index);
                ApplyDetailCellEntity.ApproveNodeEntity entity = new ApplyDetailCellEntity.ApproveNodeEntity();
                entity.statusEnum = new ConstantEntity();
                entity.statusEnum.desc = approveNodes1.taskStatusStr;
                if (approveNodes1.endTime != null) {
                    entity.createTime = approveNodes1.endTime;
                }
                entity.staffs = approveNodes1.staffList;
                entity.remark = approveNodes1.comment;
                // Passes the node's index and the total count to the inherited renderer along with
                // the converted entity.
                operateOrganizationNodeForNewOa(approveNodeViewHolder, entity, index, approveNodes.size());
            }
        }
    }

    /**
     * 填充使用明细的值
     */
    public void setCurrentSelectCompanyTextViewValue(ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo) {
        if (currentSelectCompanyTextView != null) {
            currentSelectCompanyTextView.setTag(newOaCompanyInfo);
            currentSelectCompanyTextView.setText(newOaCompanyInfo.companyName);
        }
    }

    /**
     * 状态一致且已有详情数据
     */
    private boolean getIsOk(String isOk) {
        return isOk.equals(status) && newOaTakeOutStampDetails != null;
    }

    /**
     * 获取模块ViewHolder
     *
     * @return
     */
    private NewOaStampUseDetailsOfficialBusinessViewHolder getNewOaStampUseDetailsViewHolder() {
        RelativeLayout.LayoutParams wh = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.newoa_seal_use_officialbusiness_detail, null);
        view.setLayoutParams(wh);
        NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder = new NewOaStampUseDetailsOfficialBusinessViewHolder(view);
        return newOaStampUseDetailsViewHolder;
    }

    /**
     * 处理业务类数据
     */
    private NewOaStampUseDetailsOfficialBusinessViewHolder initViewForUseDetails(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isAdd, final ImageView Image) {
        NewOaStampUseDetailsOfficialBusinessViewHolder newOaStampUseDetailsViewHolder = getNewOaStampUseDetailsViewHolder();
        //是否显示
        newOaStampUseDetailsViewHolder.itemTitle.setVisibility(View.VISIBLE);
        newOaStampUseDetailsViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        //私有点击监听
        newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped field is recorded before the search screen starts so that the result
                // returns to this block.
                currentSelectCompanyTextView = (TextView) v;
                Intent intent = new Intent(context, ContactResearchForNewOaActivity.class);
                intent.putExtra("parentpage", "BranchSchoolListActivity");
                intent.putStringArrayListExtra("BranchSchoolList", new ArrayList<String>());
                intent.putExtra("title", "印章所属公司");
                intent.putExtra("isSchool", false);
                context.startActivity(intent);
            }
        });
        //绑定复制事件
        newOaStampUseDetailsViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The source block's two fields are read from tags on the clicked icon at click
                // time, so the copy gets their current text. The tag objects are set on the copy
                // as the same references, not duplicates.
                NewOaStampUseDetailsOfficialBusinessViewHolder holder = initViewForUseDetails(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                //填充控件内容
                //获取那两个已经选择过的TextView
                TextView tempTv = (TextView) v.getTag(R.id.new_oa_tag_company_name);
                holder.selectCompanyCaseTv.setText(tempTv.getText());
                holder.selectCompanyCaseTv.setTag(tempTv.getTag());
                //获取印章类型
                tempTv = (TextView) v.getTag(R.id.new_oa_tag_stamp_type);
                holder.stampTypeTv.setText(tempTv.getText());
                holder.stampTypeTv.setTag(tempTv.getTag());
            }
        });
        //绑定删除事件
        newOaStampUseDetailsViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View deleteView) {
                // Confirming removes the block's root view, which was stored as the delete icon's
                // tag, from the container.
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View view = (View) deleteView.getTag();
                        newOaInsertViewGroupViewHolder.removeView(view);
                        sureBackPopw.myDismiss();
                    }
                });
            }
        });
        //绑定选择印章类型事件
        newOaStampUseDetailsViewHolder.stampTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the tapped field, then lists valueshow from sealList for category 1 or
                // sealListF for category 2. Without user data the picker opens with an empty list
                // after a toast.
                currentStampTypeTv = (TextView) v;
                //印章类型
                if (selectSealType != -1) {
                    final List<String> list = new ArrayList();
                    //根据选择印章赋值不同的list
                    if (newOaBusinessUserDataResponse != null) {
                        int size;
                        switch (selectSealType) {
                            case 1:
                                size = newOaBusinessUserDataResponse.sealList.size();
                                for (int i = 0; i < size; i++) {
                                    list.add(newOaBusinessUserDataResponse.sealList.get(i).valueshow);
                                }
                                break;
                            case 2:
                                size = newOaBusinessUserDataResponse.sealListF.size();
                                for (int i = 0; i < size; i++) {
                                    list.add(newOaBusinessUserDataResponse.sealListF.get(i).valueshow);
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        ToastAlert.showShortForNewOa("初始化数据失败");
                    }
                    SelectBtnUtils.showSelectPage(list, context, new SelectBtnUtils.SelectListener() {
                        @Override
                        public void getSelectResult(int position, String leftBtnText) {
                            // The chosen position indexes the same entity list that built the
                            // labels, so label and entity stay aligned; the entity goes into the
                            // tag for submission.
                            if (selectSealType != -1) {
                                if (newOaBusinessUserDataResponse != null) {
                                    NewOaBusinessUserDataResponse.NewOaSealCaseEntity newOaSealCaseEntity = null;
                                    switch (selectSealType) {
                                        case 1:
                                            newOaSealCaseEntity = newOaBusinessUserDataResponse.sealList.get(position);
                                            break;
                                        case 2:
                                            newOaSealCaseEntity = newOaBusinessUserDataResponse.sealListF.get(position);
                                            break;
                                        default:
                                            break;
                                    }
                                    currentStampTypeTv.setTag(newOaSealCaseEntity);
                                    currentStampTypeTv.setText(newOaSealCaseEntity.valueshow);
                                } else {
                                    ToastAlert.showShortForNewOa("初始化数据失败");
                                }
                            } else {
                                ToastAlert.showShortForNewOa("请选择印章类别");
                            }
                        }
                    });
                } else {
                    ToastAlert.showShortForNewOa("请选择印章类别");
                }
            }
        });
        // The block's root view is what the container inserts, copies next to, or removes.
        View view = newOaStampUseDetailsViewHolder.getViewForNewOa();
        // The delete handler reads the view from this tag, so deleting removes exactly this block.
        newOaStampUseDetailsViewHolder.deleteIv.setTag(view);
        //保存那两个控件，复制时取值
        newOaStampUseDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_company_name, newOaStampUseDetailsViewHolder.selectCompanyCaseTv);
        newOaStampUseDetailsViewHolder.copyIv.setTag(R.id.new_oa_tag_stamp_type, newOaStampUseDetailsViewHolder.stampTypeTv);

        if (isAdd) {
            newOaInsertViewGroupViewHolder.insertView(view);
        } else {
            newOaInsertViewGroupViewHolder.copyView(Image, view);
        }
        //填充第一个数据
        if (newOaBusinessUserDataResponse != null) {
            if (Image == null) {
                //填充企业ID
                ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = new ApproveNewOaCompanyListResponse.NewOaCompanyInfo();
                newOaCompanyInfo.companyCode = newOaBusinessUserDataResponse.userBelong.companyCode;
                newOaCompanyInfo.companyName = newOaBusinessUserDataResponse.userBelong.companyName;
                newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setTag(newOaCompanyInfo);
                //填充企业名称
                newOaStampUseDetailsViewHolder.selectCompanyCaseTv.setText(newOaBusinessUserDataResponse.userBelong.companyName);
                //设置显示与隐藏用章类型
                judgeSealTypeLlView();
            }
        }
        return newOaStampUseDetailsViewHolder;
    }

    /**
     * 创建类型集合
     */
    private void createTypeList() {
        typeList = new ArrayList();
        //增加头
        typeList.add(0);
        //单号
        typeList.add(23);
        //类型
        typeList.add(39);
        //使用明细
        typeList.add(38);
        //添加明细
        typeList.add(33);
        //外带事由
        typeList.add(40);
        if (approveNodes != null) {
            int size = approveNodes.size();
            //初始化审批节点类型
            for (int i = 0; i < size; i++) {
                String approveName = approveNodes.get(i).name;
                if (approveName != null) {
                    typeList.add(3);
                    // The key is the position just appended, which is size minus 1.
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }
    }

    //设置itemType
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
