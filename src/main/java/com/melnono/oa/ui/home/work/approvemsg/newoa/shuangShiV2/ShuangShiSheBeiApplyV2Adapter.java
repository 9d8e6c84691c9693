/*
 * Builds the RecyclerView form for a device opening application. Six fixed rows come first:
 * header, flow number, responsible-person picker, a container of detail cards, an add-card button
 * and a remark box; one row follows for each named approval node. createTypeList fills the
 * view-type list that getItemViewType and getItemCount read. onBindViewHolder stores several bound
 * holders in fields, so setJsrInfo, setCurrentShuangShiItemV2ViewHolder and getCommitData can
 * reach their widgets later and depend on those rows having been bound first. Saved values in
 * Common01Response are written into the widgets on the first bind and then nulled, and
 * getCommitData reads the widgets back into a NewOaCommon01ApplyRequest.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.shuangShiV2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.ApproveShuangShiSheBeiDetailsResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchForShuangShiActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaInsertViewGroupViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampAddButtonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ShuangShiInputItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ShuangShiItemV2ViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.wb.baselib.view.NCommontPopw;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 双师设备-智课开通申请-申请Adapter
 */
public class ShuangShiSheBeiApplyV2Adapter extends BaseApprovalAdapter {

    /**
     * typeList
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * 当前正在选择设备编码的明细ViewHolder
     */
    public ShuangShiItemV2ViewHolder currentShuangShiItemV2ViewHolder;


    /**
     * Process data taken from common01Response. When it is non-null, createTypeList appends one
     * approval node row per named entry of its approveNodes; when it is null, the list keeps only
     * the six fixed rows.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;

    /////////////////////////////// flow类型ViewHolder ///////////////////////////////

    /**
     * 流程单号类型相关ViewHolder
     */
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;

    /////////////////////////////// 插入View的LinearLayoutViewHolder ///////////////////////////////

    /**
     * 使用明细插入view的LinearLayoutViewHolder
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;

    /////////////////////////////// InputItem输入框类型ViewHolder ///////////////////////////////

    /**
     * InputItem输入框类型ViewHolder
     */
    private ShuangShiInputItemViewHolder shuangShiInputItemViewHolder;

    /**
     * The card created on the first bind of the container row. The first saved detail is written
     * into this card instead of a new one, so restoring N details leaves N cards, not N + 1.
     */
    private ShuangShiItemV2ViewHolder fristShuangShiItemViewHolder;

    /////////////////////////////// 申请理由类型ViewHolder ///////////////////////////////

    /**
     * 申请理由类型ViewHolder
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;

    /////////////////////////////// 审核者类型接口 ///////////////////////////////

    /**
     * 审核者类型的节点列表
     */
    public List<ApproveNodes> approveNodes;

    /**
     * Maps the adapter position of a node row (type 3) to its index in approveNodes. Nodes with a
     * null name get no row, so positions and indices can differ: for nodes [A, unnamed, C],
     * position 6 maps to 0 and position 7 maps to 2.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();

    /////////////////////////////// 确认删除弹窗 ///////////////////////////////

    /**
     * 确认删除弹窗
     */
    private NCommontPopw sureBackPopw;

    /**
     * Saved application used to prefill the rows. Each apply field is set to null once its row has
     * consumed it, so a later rebind does not overwrite what the user has edited.
     */
    private Common01Response common01Response;

    /**
     * Renders the chosen open date into ktrq_tv. getCommitData later passes that same text to
     * TimeUtils.dateToStamp, so the pattern must stay one that method accepts.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Read when the flow number row binds. Values 1 and 2 leave the number text unset; any other
     * value shows the application code.
     */
    private int orderStatus;

    /**
     * Same context as the base class's context. It is used for intents and is cast to Activity for
     * the delete confirmation popup, so it must be an Activity.
     */
    private Context mContext;
    /**
     * 是否首次初始化使用明细
     */
    private boolean isFristUserDetails = true;

    private String status = "";

    /**
     * Builds only the six fixed rows here, because applyDetailRespDto is still null; node rows
     * appear once setCommon01Response supplies process data.
     */
    public ShuangShiSheBeiApplyV2Adapter(Context context) {
        super(context);
        mContext = context;
        initData();
    }

    /**
     * Expects a non-null response, since it is dereferenced at once. The process data is taken
     * before initData runs, because createTypeList reads applyDetailRespDto; notifyDataSetChanged
     * then rebinds every row against the new type list.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    /**
     * 设置流程状态
     *
     * @param status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Copies the device search result into the card whose device field was tapped last. When no
     * card has been tapped yet, nothing is written. The open date and duration fields are left as
     * they are.
     */
    public void setCurrentShuangShiItemV2ViewHolder(
            ApproveShuangShiSheBeiDetailsResponse approveShuangShiSheBeiDetailsResponse) {
        if (currentShuangShiItemV2ViewHolder != null) {
            ApproveShuangShiSheBeiDetailsResponse.ShuangShiDetailEntity data = approveShuangShiSheBeiDetailsResponse.data;
            currentShuangShiItemV2ViewHolder.sbh_et.setText(data.device_unique);//设备编号
            currentShuangShiItemV2ViewHolder.htsbbm_et.setText(data.name);//合同设备编码
            currentShuangShiItemV2ViewHolder.sbsx_et.setText(data.user_role);//设备属性
            currentShuangShiItemV2ViewHolder.sbzt_et.setText(data.device_status_name);//设备状态
            currentShuangShiItemV2ViewHolder.jhzt_et.setText(data.activated_status_name);//激活状态
            currentShuangShiItemV2ViewHolder.ssq_et.setText(data.region);//省市区
            currentShuangShiItemV2ViewHolder.sscd_et.setText(data.address_name);//所属场地
            currentShuangShiItemV2ViewHolder.sscs_et.setText(data.place_name);//所属场室
            // Only a null address_info falls back to the region; an empty string is written as it
            // is.
            if (data.address_info != null) {
                currentShuangShiItemV2ViewHolder.sjsydz_et.setText(data.address_info);//实际使用地址
            } else {
                currentShuangShiItemV2ViewHolder.sjsydz_et.setText(data.region);
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Rebuilds the row types, including node rows when process data is present.
        createTypeList();
    }

    /**
     * Takes effect the next time the flow number row binds.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Maps each type code used by createTypeList to its layout and holder: 0 header, 23 flow
     * number, 3 approval node, 39 person picker, 38 detail container, 33 add button, 40 remark.
     * Any other code yields a null holder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        View view;
        switch (viewType) {
            case 0://ApproveHead头布局
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                baseViewHolder = new ApproveHeadViewHolder(view);
                break;

            case 23://新OA类型
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                baseViewHolder = new NewOaNumTypeViewHolder(view);
                break;

            case 3://流程节点
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                baseViewHolder = new ApproveNodeViewHolder(view);
                break;

            case 39://InputItem输入框类型ViewHolder
                view = LayoutInflater.from(context).inflate(R.layout.shuangshi_input_v2_item, parent, false);
                baseViewHolder = new ShuangShiInputItemViewHolder(view);
                break;

            case 38://插入View的LinearLayoutViewHolder
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                baseViewHolder = new NewOaInsertViewGroupViewHolder(view);//新OA插入View的viewgroup样式
                break;

            case 33://添加使用明细按钮
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                baseViewHolder = new NewOaStampAddButtonViewHolder(view);
                break;

            case 40://申请理由

                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                baseViewHolder = new NewOaComputerApplyReasonViewHolder(view);
                break;

        }
        return baseViewHolder;
    }

    /**
     * Turns a staff picker item into a User and shows it as the selected person. The email field
     * is not copied, so getCommitData sends whatever email the new User holds.
     */
    public void setJsrInfo(FollowDataResponse.FollowDataItem jsrInfos) {

        User user = new User();
        user.userAvatar = jsrInfos.avatar;
        user.userName = jsrInfos.name;
        user.userId = jsrInfos.userId;
        user.staffNo = jsrInfos.staffNo;
        user.userMobile = jsrInfos.mobile;
        setNameAndPic(user);
    }

    /**
     * Shows the user's avatar and name and stores the User as the tag of select_sqr_tv;
     * getCommitData reads that tag as the chosen responsible person. The toggle icon and its
     * tag_boolean are set to true only when the user is the logged-in user.
     */
    public void setNameAndPic(User jsrInfo) {
        shuangShiInputItemViewHolder.jsr_select_tv.setHint("");
        shuangShiInputItemViewHolder.person_ll.setVisibility(View.VISIBLE);
        GlideUtils.setNetImage(context, jsrInfo.userAvatar, shuangShiInputItemViewHolder.circleImageView);
        shuangShiInputItemViewHolder.select_sqr_tv.setTag(jsrInfo);
        shuangShiInputItemViewHolder.select_sqr_tv.setText(jsrInfo.userName);
        if (BeanManager.getInstance().getUserInfo().userId != jsrInfo.userId) {
            shuangShiInputItemViewHolder.sqr_select_iv.setTag(R.id.tag_boolean, false);
            shuangShiInputItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
        } else {
            shuangShiInputItemViewHolder.sqr_select_iv.setTag(R.id.tag_boolean, true);
            shuangShiInputItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);

        }
    }

    /**
     * Clears the selection. The null tag makes getCommitData stop with a prompt to pick a
     * responsible person, and the toggle returns to its unselected state.
     */
    public void cancelNameAndPic() {
        shuangShiInputItemViewHolder.select_sqr_tv.setTag(null);
        shuangShiInputItemViewHolder.jsr_select_tv.setHint("请选择");
        shuangShiInputItemViewHolder.person_ll.setVisibility(View.GONE);
        shuangShiInputItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
        shuangShiInputItemViewHolder.sqr_select_iv.setTag(R.id.tag_boolean, false);
    }

    /**
     * Dispatches on the holder's class rather than on viewType. Several branches keep the holder
     * in a field, which later calls such as getCommitData use.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;
            //隐藏状态
            approveHeadViewHolder.statusTv.setVisibility(View.GONE);


            // The header always shows the logged-in user, not the applicant stored in
            // common01Response.
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar
                    , approveHeadViewHolder.circleImageView);
            approveHeadViewHolder.userNameTv.setText(user.userName);

            /**
             * 跳转个人信息
             */
            approveHeadViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    // PersonInfoActivity receives an item with only userId filled, under the key
                    // "personInfo".
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = user.userId;
                    intent.putExtra("personInfo", followDataItem);
                    context.startActivity(intent);
                }
            });

            approveHeadViewHolder.statusUpIv.setVisibility(View.GONE);
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("双师设备智课开通申请V2");
            try {
                newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                // The catch covers a null common01Response or application; in that case the number
                // text is left blank.
                if (2 != orderStatus && 1 != orderStatus) {
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }
            } catch (NullPointerException e) {

            }


        } else if (holder instanceof ShuangShiInputItemViewHolder) {
            // Kept in a field because setNameAndPic, cancelNameAndPic and getCommitData use this
            // holder directly.
            shuangShiInputItemViewHolder = (ShuangShiInputItemViewHolder) holder;
            shuangShiInputItemViewHolder.sqr_select_iv.setTag(R.id.tag_object, shuangShiInputItemViewHolder);
            shuangShiInputItemViewHolder.sqr_select_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // tag_boolean true means the logged-in user is currently selected, and a
                    // missing tag counts as false. A click therefore clears the selection or
                    // selects the logged-in user, and then the tag is flipped.
                    Boolean isYijuan = (Boolean) view.getTag(R.id.tag_boolean);
                    ShuangShiInputItemViewHolder holder = (ShuangShiInputItemViewHolder) view.getTag(R.id.tag_object);

                    if (isYijuan == null) {
                        isYijuan = false;
                    }

                    if (isYijuan) {

                        cancelNameAndPic();

                    } else {
                        setNameAndPic(BeanManager.getInstance().getUserInfo());
                    }
                    view.setTag(R.id.tag_boolean, !isYijuan);

                }
            });

            shuangShiInputItemViewHolder.select_sqr_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the single-choice staff picker with request code 1. The chosen person
                    // comes back through the host activity's onActivityResult, not through this
                    // adapter.
                    Intent intent = new Intent(context, NewSelectStaffActivity.class);
                    intent.putExtra("head_title", "选择设备负责人");
                    intent.putExtra("hideName", true) ;
                    intent.putExtra("is_multiple_choice", false); //单选
                    ((BaseActivity) context).startActivityForResult(intent, 1);

                }
            });

            // Restores the saved responsible person only once: nulling equipmentUsercode stops
            // later rebinds from replacing a person the user changed. Long.parseLong throws if
            // equipmentUserid is null or not numeric.
            if (common01Response != null) {
                if (common01Response.apply != null) {
                    if (common01Response.apply.equipmentUsercode != null) {
                        User user = new User();
                        user.userAvatar = common01Response.apply.equipmentUseravatar;
                        user.staffNo = common01Response.apply.equipmentUsercode;
                        user.userName = common01Response.apply.equipmentUsername;
                        user.userMobile = common01Response.apply.equipmentUserphone;
                        user.userId = Long.parseLong(common01Response.apply.equipmentUserid);
                        setNameAndPic(user);
                        common01Response.apply.equipmentUsercode = null;
                    }
                }
            }

        } else if (holder instanceof NewOaInsertViewGroupViewHolder) {
            // The flag is never reset, so the card container is captured and the first empty card
            // is created only on the first bind; later binds, even with a new holder instance,
            // keep using that captured container.
            final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) holder;
            //后退时不再重复添加
            if (isFristUserDetails) {
                isFristUserDetails = false;
                newOaInsertViewGroupViewHolder.isNeedSetTitle = true;
                newOaInsertViewGroupViewHolderForUseDetail = newOaInsertViewGroupViewHolder;
                fristShuangShiItemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, true, null);  //初始化一个首个使用明细item
            }
            // Restores saved details once, then nulls the list. The first detail fills
            // fristShuangShiItemViewHolder and each further one gets a new card, so 3 saved
            // details give exactly 3 cards. The open duration is not restored here.
            if (common01Response != null) {
                if (common01Response.apply != null) {
                    if (common01Response.apply.detailAddReqs != null) {
                        boolean isFrist = true;
                        for (NewOaCommon01ApplyRequest.DetailAddReqs detailAddReqs : common01Response.apply.detailAddReqs) {
                            if (isFrist) {
                                isFrist = false;
                                fristShuangShiItemViewHolder.sbh_et.setText(detailAddReqs.equipmentNum);
                                fristShuangShiItemViewHolder.htsbbm_et.setText(detailAddReqs.classNum);
                                // openDate is a timestamp and is shown as year-month-day text
                                // through TimeUtils.
                                fristShuangShiItemViewHolder.ktrq_tv.setText(TimeUtils.timeStampToYMD(detailAddReqs
                                        .openDate));
                                fristShuangShiItemViewHolder.sbsx_et.setText(detailAddReqs.equipmentAttribute);
                                fristShuangShiItemViewHolder.sbzt_et.setText(detailAddReqs.equipmentState);
                                fristShuangShiItemViewHolder.jhzt_et.setText(detailAddReqs.activationState);
                                fristShuangShiItemViewHolder.ssq_et.setText(detailAddReqs.provincialCity);
                                fristShuangShiItemViewHolder.sscd_et.setText(detailAddReqs.belongField);//所属场地
                                fristShuangShiItemViewHolder.sscs_et.setText(detailAddReqs.belongPlace);
                                // A null or empty realAddr shows provincialCity in the actual
                                // address field.
                                if (detailAddReqs.realAddr != null && !"".equals(detailAddReqs.realAddr)) {
                                    fristShuangShiItemViewHolder.sjsydz_et.setText(detailAddReqs.realAddr);//实际使用地址
                                } else {
                                    fristShuangShiItemViewHolder.sjsydz_et.setText(detailAddReqs.provincialCity);//未填写实际使用地址时为所属区域
                                }
                            } else {
                                // New cards go into the captured container field, which is the
                                // holder captured on the first bind of this row.
                                ShuangShiItemV2ViewHolder holder2 = initViewForUseDetails
                                        (newOaInsertViewGroupViewHolderForUseDetail, true, null);
                                holder2.sbh_et.setText(detailAddReqs.equipmentNum);
                                holder2.htsbbm_et.setText(detailAddReqs.classNum);
                                holder2.ktrq_tv.setText(TimeUtils.timeStampToYMD(detailAddReqs.openDate));
                                holder2.sbsx_et.setText(detailAddReqs.equipmentAttribute);
                                holder2.sbzt_et.setText(detailAddReqs.equipmentState);
                                holder2.jhzt_et.setText(detailAddReqs.activationState);
                                holder2.ssq_et.setText(detailAddReqs.provincialCity);
                                holder2.sscd_et.setText(detailAddReqs.belongField);//所属场地
                                holder2.sscs_et.setText(detailAddReqs.belongPlace);
                                if (detailAddReqs.realAddr != null && !"".equals(detailAddReqs.realAddr)) {
                                    holder2.sjsydz_et.setText(detailAddReqs.realAddr);//实际使用地址
                                } else {
                                    holder2.sjsydz_et.setText(detailAddReqs.provincialCity);//未填写实际使用地址时为所属区域
                                }
                            }


                        }
                        common01Response.apply.detailAddReqs = null;
                    }
                }
            }

        } else if (holder instanceof NewOaStampAddButtonViewHolder) {
            final NewOaStampAddButtonViewHolder newOaStampAddButtonViewHolder = (NewOaStampAddButtonViewHolder) holder;
            // Each tap appends a blank card to the captured container, which the container row
            // must already have set.
            newOaStampAddButtonViewHolder.commentTv.setText("添加开通明细");
            newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                }
            });
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            // The remark is optional, so the red star is hidden. Input is capped at 200 characters
            // by the LengthFilter, and TextWatcherUtils keeps the counter text in step with the
            // typed length.
            newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("备注");
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("可不填");
            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/" + 200);
            newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.GONE);
            InputFilter[] filters = {new InputFilter.LengthFilter(200)};
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(filters);
            TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200,
                    new TextWatcherUtils.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(spannableStringBuilder);

                        }
                    });
            if (common01Response != null) {
                if (common01Response.apply != null) {
                    // The saved remark is restored once and then nulled. getCommitData falls back
                    // to it only when this row was never bound, which is exactly when it has not
                    // been nulled.
                    if (common01Response.apply.applyRemark != null) {
                        newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(
                                common01Response.apply.applyRemark);
                        common01Response.apply.applyRemark = null;
                    }
                }
            }

        } else if (holder instanceof ApproveNodeViewHolder) {

            // Node rows stay unbound while there is no node list.
            if (approveNodes == null) {
                return;
            }

            // Unboxes the node index recorded by createTypeList for this position.
            int currentPosition = nodesMap.get(position);
            final ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
            /*初始化数据*/
            approveNodeViewHolder.approvalSuggestTv.setText("");
            approveNodeViewHolder.nodeTimeTv.setText("");

            // Converts the node into the entity that the base class's
            // operateOrganizationNodeForNewOa renders. The end time is copied only when present,
            // and the index and total count are those of the full node list, unnamed nodes
            // included.
            ApproveNodes approveNodes1 = approveNodes.get(currentPosition);

            ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();

            approveNodeEntity.statusEnum = new ConstantEntity();
            approveNodeEntity.statusEnum.desc = approveNodes1.taskStatusStr;

            if (approveNodes1.endTime != null) {
                approveNodeEntity.createTime = approveNodes1.endTime;
            }
            approveNodeEntity.staffs = approveNodes1.staffList;
            approveNodeEntity.remark = approveNodes1.comment;

            operateOrganizationNodeForNewOa(approveNodeViewHolder, approveNodeEntity, currentPosition, approveNodes.size());

        }
    }

    /**
     * 获取使用明细的View
     *
     * @return
     */
    private ShuangShiItemV2ViewHolder getShuangShiItemViewHolder() {
        // The card is inflated without a parent, so its layout params are set by hand: full width,
        // height wrapping its content.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.shuangshishebei_item_v2_detail,
                null);
        view.setLayoutParams(layoutParams);
        ShuangShiItemV2ViewHolder shuangShiItemViewHolder = new ShuangShiItemV2ViewHolder(view);
        return shuangShiItemViewHolder;
    }

    /**
     * 新增一个使用明细
     *
     * @param newOaInsertViewGroupViewHolder
     * @param isInsertView
     * @param oldImageView
     */
    private ShuangShiItemV2ViewHolder initViewForUseDetails(final NewOaInsertViewGroupViewHolder
                                                                    newOaInsertViewGroupViewHolder,
                                                            boolean isInsertView, ImageView oldImageView) {
        // Builds a detail card, wires its listeners and tags, and adds it to the container. When
        // isInsertView is true it is inserted; otherwise copyView places it using the copy icon
        // that was tapped. The holder is returned so callers can fill its fields. The delete icon
        // is made invisible.
        ShuangShiItemV2ViewHolder shuangShiItemViewHolder = getShuangShiItemViewHolder();
        shuangShiItemViewHolder.itemTitle.setVisibility(View.VISIBLE);
        shuangShiItemViewHolder.deleteIv.setVisibility(View.INVISIBLE);

        // Records the tapped card (taken from the tag set below) as the current card, then opens
        // the device code search. The result is applied later through
        // setCurrentShuangShiItemV2ViewHolder.
        shuangShiItemViewHolder.sbh_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //记住当前明细，跳转设备编码搜索页
                ShuangShiItemV2ViewHolder viewHolder = (ShuangShiItemV2ViewHolder) view.getTag(R.id
                        .tag_object);
                currentShuangShiItemV2ViewHolder = viewHolder;
                Intent intent = new Intent(mContext, ContactResearchForShuangShiActivity.class);
                intent.putExtra("parentpage", "ShuangShiSheBeiV2Activity");
                intent.putExtra("title", "设备编码");
                ((BaseActivity) context).startActivity(intent);
            }
        });

        // Creates a new card through copyView, then copies each field from the source card found
        // through the icon's tag. Edit fields are copied only when EditTextUtils reports a value,
        // while the date and duration texts are copied whenever getText is non-null.
        shuangShiItemViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ShuangShiItemV2ViewHolder holder = initViewForUseDetails(newOaInsertViewGroupViewHolder,
                        false, (ImageView) v);
                ShuangShiItemV2ViewHolder tempHolder = (ShuangShiItemV2ViewHolder) v.getTag
                        (R.id.tag_object);

                if (TextViewUtil.isHaveValueForTextView(tempHolder.sbh_et)) {
                    holder.sbh_et.setText(tempHolder.sbh_et.getText().toString());
                }
                if (EditTextUtils.isHaveValueForEditText(tempHolder.htsbbm_et)) {
                    holder.htsbbm_et.setText(EditTextUtils.getHaveValueForEditText(tempHolder.htsbbm_et).value);
                }
                if (tempHolder.ktrq_tv.getText() != null) {
                    holder.ktrq_tv.setText(tempHolder.ktrq_tv.getText());
                }
                if (tempHolder.ktsc_tv.getText() != null) {
                    holder.ktsc_tv.setText(tempHolder.ktsc_tv.getText());
                }
                if (EditTextUtils.isHaveValueForEditText(tempHolder.sbsx_et)) {
                    holder.sbsx_et.setText(EditTextUtils.getHaveValueForEditText(tempHolder.sbsx_et).value);
                }
                if (EditTextUtils.isHaveValueForEditText(tempHolder.sbzt_et)) {
                    holder.sbzt_et.setText(EditTextUtils.getHaveValueForEditText(tempHolder.sbzt_et).value);
                }
                if (EditTextUtils.isHaveValueForEditText(tempHolder.jhzt_et)) {
                    holder.jhzt_et.setText(EditTextUtils.getHaveValueForEditText(tempHolder.jhzt_et).value);
                }
                if (EditTextUtils.isHaveValueForEditText(tempHolder.ssq_et)) {
                    holder.ssq_et.setText(EditTextUtils.getHaveValueForEditText(tempHolder.ssq_et).value);
                }
                if (EditTextUtils.isHaveValueForEditText(tempHolder.sscd_et)) {
                    holder.sscd_et.setText(EditTextUtils.getHaveValueForEditText(tempHolder.sscd_et).value);
                }
                if (EditTextUtils.isHaveValueForEditText(tempHolder.sscs_et)) {
                    holder.sscs_et.setText(EditTextUtils.getHaveValueForEditText(tempHolder.sscs_et).value);
                }
                if (EditTextUtils.isHaveValueForEditText(tempHolder.sjsydz_et)) {
                    holder.sjsydz_et.setText(EditTextUtils.getHaveValueForEditText(tempHolder.sjsydz_et).value);
                }
            }
        });

        shuangShiItemViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's tag is the card's root view, set below. Confirming the popup removes
                // that view from the container, which also drops it from what getCommitData reads.
                final View viewForDelete = (View) v.getTag();
                sureBackPopw = new NCommontPopw((Activity) mContext,
                        "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newOaInsertViewGroupViewHolder.removeView(viewForDelete);
                        sureBackPopw.myDismiss();
                    }
                });
            }
        });

        /*添加点击事件防止极速连续点击*/
        OnClickSubscribeUtils.clickSubscribe1s(shuangShiItemViewHolder.ktrq_tv, new OnClickSubscribeUtils
                .OnClickSubscribeListener() {
            @Override
            public void onClick(View view) {
                // The picked time has its seconds and milliseconds zeroed, then only the
                // yyyy-MM-dd part is shown, using format.
                new TimeDialog(context, new TimeDialog.Callback() {
                    @Override
                    public void timeChosen(Calendar calendar, String str) {
                        //开通日期需要把秒置0
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        Date date = calendar.getTime();
                        String result = format.format(date);
                        shuangShiItemViewHolder.ktrq_tv.setText(result);

                    }

                }, 0, null, null).show();
            }
        });

        // These tags are what the listeners above read: deleteIv carries the root view to remove,
        // and copyIv and sbh_et carry this card's holder.
        final View viewForNewOa = shuangShiItemViewHolder.getViewForNewOa();
        shuangShiItemViewHolder.deleteIv.setTag(viewForNewOa);
        shuangShiItemViewHolder.copyIv.setTag(R.id.tag_object, shuangShiItemViewHolder);
        shuangShiItemViewHolder.sbh_et.setTag(R.id.tag_object, shuangShiItemViewHolder);
        // Both paths add the same root view; the only difference is where it is placed in the
        // container.
        if (isInsertView) {  //是插入View或者是复制插入View
            newOaInsertViewGroupViewHolder.insertView(viewForNewOa);
        } else {
            newOaInsertViewGroupViewHolder.copyView(oldImageView, viewForNewOa);
        }
        return shuangShiItemViewHolder;

    }

    /**
     * 获取申请提交时需要的请求对象
     *
     * @return
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        // Checks in order: a responsible person, a bound card container, then for each card a tag,
        // a device code and an open date. On the first failure it shows a toast and returns null,
        // so callers must check for null before sending.
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.Apply apply = new NewOaCommon01ApplyRequest.Apply();
        User jsrInfo = (User) shuangShiInputItemViewHolder.select_sqr_tv.getTag();

        ////////////////拼接字段/////////////////
        if (jsrInfo == null) {
            ToastAlert.showShortForNewOa("请选择设备负责人");
            return null;
        }

        apply.equipmentUsername = jsrInfo.userName;
        apply.equipmentUsercode = jsrInfo.staffNo;
        // The numeric id is sent as a decimal string.
        apply.equipmentUserid = jsrInfo.userId + "";
        apply.equipmentUseravatar = jsrInfo.userAvatar;
        apply.equipmentUserphone = jsrInfo.userMobile;
        apply.equipmentUseremail = jsrInfo.email;

        ///////////////名细增加////////////
        ShuangShiItemV2ViewHolder shuangShiItemViewHolder = null;
        // When the container row was never bound, the request is refused. When it has no cards,
        // detailAddReqs stays unset and the request is still returned.
        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            LinearLayout useDetailViewGroup = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            int count = useDetailViewGroup.getChildCount();
            if (count > 0) {
                List<NewOaCommon01ApplyRequest.DetailAddReqs> detailAddReqs = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    NewOaCommon01ApplyRequest.DetailAddReqs detailAddReqResponse = new NewOaCommon01ApplyRequest.DetailAddReqs();
                    // Each child of the container must carry its card holder as its tag; a child
                    // without one stops the submit.
                    Object tag = useDetailViewGroup.getChildAt(i).getTag();
                    if (tag == null) {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }
                    shuangShiItemViewHolder = (ShuangShiItemV2ViewHolder) tag;
                    // The device code is required. The message uses a 1-based card number, so the
                    // card at i = 1 is reported as 明细2.
                    if (TextViewUtil.isHaveValueForTextView(shuangShiItemViewHolder.sbh_et)) {
                        detailAddReqResponse.equipmentNum = shuangShiItemViewHolder.sbh_et.getText()
                                .toString();
                    } else {
                        ToastAlert.showShortForNewOa("开通明细-明细" + (i + 1) + "：请选择设备编码");
                        return null;
                    }

                    detailAddReqResponse.classNum = shuangShiItemViewHolder.htsbbm_et.getEditableText()
                            .toString();//合同设备编码

                    String openTime = shuangShiItemViewHolder.ktrq_tv.getText().toString();//开通日期
                    // An empty date stops the submit with the same 1-based card number.
                    if (openTime != null && !"".equals(openTime)) {
                        try {
                            detailAddReqResponse.openDate = TimeUtils.dateToStamp(openTime);
                        } catch (Exception e) {
                            ToastAlert.showShortForNewOa("开通明细-明细" + (i + 1) + "：请选择开通日期");
                        }
                    } else {
                        // The pre-increment gives the same number as i + 1, and the return that
                        // follows means the changed counter is never used again.
                        ToastAlert.showShortForNewOa("开通明细-明细" + (++i) + "：请选择开通日期");
                        return null;
                    }
                    // The open duration is sent as displayed without validation, so it may be an
                    // empty string.
                    detailAddReqResponse.openDuration = shuangShiItemViewHolder.ktsc_tv.getText().toString();//开通时长
                    detailAddReqResponse.equipmentAttribute = shuangShiItemViewHolder.sbsx_et.getEditableText()
                            .toString();//设备属性
                    detailAddReqResponse.equipmentState = shuangShiItemViewHolder.sbzt_et.getEditableText()
                            .toString();//设备状态
                    detailAddReqResponse.activationState = shuangShiItemViewHolder.jhzt_et.getEditableText()
                            .toString();//激活状态
                    detailAddReqResponse.provincialCity = shuangShiItemViewHolder.ssq_et.getEditableText()
                            .toString();//省市区
                    detailAddReqResponse.belongField = shuangShiItemViewHolder.sscd_et.getEditableText()
                            .toString();//所属场地
                    detailAddReqResponse.belongPlace = shuangShiItemViewHolder.sscs_et.getEditableText()
                            .toString();//所属场室
                    // The actual address is sent exactly as typed; the fallback to provincialCity
                    // applies only when a saved detail is displayed.
                    detailAddReqResponse.realAddr = shuangShiItemViewHolder.sjsydz_et.getEditableText().toString();//实际使用地址

                    detailAddReqs.add(detailAddReqResponse);
                }
                apply.detailAddReqs = detailAddReqs;
            }

            // Uses the typed remark when the row is bound and has a value. When the row was never
            // bound, the saved remark is used. A bound but empty remark box leaves applyRemark
            // unset.
            if (newOaComputerApplyReasonViewHolder != null
                    && EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
                apply.applyRemark = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder
                        .computerAppyTaskEt).value;
            } else if (newOaComputerApplyReasonViewHolder == null && common01Response != null && common01Response.apply != null) {
                // The remark row was never bound, so the saved remark is sent unchanged.
                apply.applyRemark = common01Response.apply.applyRemark;
            }

            newOaCommon01ApplyRequest.apply = apply;
        } else {
            ToastAlert.showShortForNewOa("请输入明细");
            return null;
        }

        return newOaCommon01ApplyRequest;
    }

    /**
     * Returns one of the codes built by createTypeList, which onCreateViewHolder maps to a layout.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    /**
     * 创建typeList
     */
    private void createTypeList() {
        // A new list is built each time. The six fixed codes appear in display order, so the first
        // node row lands at position 6.
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);  //流程编号、流程类型
        typeList.add(39);  //选择设备负责人
        typeList.add(38); //使用明细容器
        typeList.add(33);  //新增使用明细
        typeList.add(40);  //申请理由
        if (applyDetailRespDto == null) {
            return;
        }
        // When process data is present, its node list must be non-null, because size() is called
        // on it.
        approveNodes = applyDetailRespDto.approveNodes;
        int size = approveNodes.size();
        for (int i = 0; i < size; i++) {
            ApproveNodes approveNodes1 = approveNodes.get(i);
            // Unnamed nodes get no row, but their indices still count in approveNodes, which is
            // why nodesMap is needed.
            if (approveNodes1.name == null) {
                continue;
            }
            typeList.add(3);  //流程节点
            // typeList.size() - 1 is the position of the row just added, mapped to its node index
            // i.
            nodesMap.put(typeList.size() - 1, i);
        }

    }

}
