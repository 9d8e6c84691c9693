/*
 * Drives a RecyclerView form for a temporary site-rental application. createTypeList turns the
 * current state into ordered view-type codes, onCreateViewHolder inflates one layout per code, and
 * onBindViewHolder fills each row. The lessor, meal and lessee sections each keep one group
 * holder, captured on its first bind; initViewForChuZuFang, initViewCanShi and
 * initViewForChengZuFang insert item views into that group, so entered data lives in those views.
 * Saved data from setCommon01Response is replayed into views on bind and then nulled, so it
 * applies once. getCommitData walks the group children, validates them and builds a
 * NewOaCommon01ApplyRequest, or returns null after a toast.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.jiaoShiChuZu210220;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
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
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ChuZuFang210220ItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.GuangZhouJiaoShiChuZuChengZuFangItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.LinshiCanShiItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.LinshiCanShiViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaInsertViewGroupViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampAddButtonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;
import com.melnono.oa.ui.view.badgeview.MathUtil;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;
import com.wb.baselib.view.NCommontPopw;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 临时出租Adapter
 */

public class JiShiChuZuAdapter extends BaseApprovalAdapter {
    /**
     * Created lazily on the first bind of the attachment row and returned by
     * getNewOaComputerAddPicAdapter. checkImgNoError reads the picture paths through it, so it
     * stays null until that row has been bound at least once.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Saved application data from setCommon01Response. onBindViewHolder nulls its rooms, renter,
     * foods, apply.bz and apply.isFood after replaying them into the views, so a later
     * notifyDataSetChanged neither appends duplicate items nor overwrites what the user typed.
     * apply.files and application keep their values and are read again by the attachment row,
     * checkImgNoError and the flow-number row.
     */
    private Common01Response common01Response;
    /**
     * Read by createTypeList. When it is non-null, its approveNodes list decides how many
     * approval-node rows follow the form rows.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    /**
     * Assigned from applyDetailRespDto inside createTypeList, and indexed through nodesMap when an
     * approval-node row binds.
     */
    public List<ApproveNodes> approveNodes;
    /**
     * Holds the view-type code for each adapter position. createTypeList replaces it wholesale,
     * and getItemViewType and getItemCount read it, so the row count is always its size.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps the adapter position of a type-3 row to its index in approveNodes, and indexes can
     * skip. With meals hidden, the form takes positions 0 to 8. If node 1 has a null name, nodes 0
     * and 2 land at positions 9 and 10, and the map holds 9→0 and 10→2.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    /**
     * Group holders for the lessor section (tag 1), the lessee section (tag 2) and the meal
     * section (tag 3), each stored on the first bind of its row. The add buttons and getCommitData
     * append to these and read from them, so both act on the group captured first. Each stays null
     * until its row has been bound.
     */
    private NewOaInsertViewGroupViewHolder  newOaInsertViewGroupViewHolderForChuZuFang;
    private NewOaInsertViewGroupViewHolder  newOaInsertViewGroupViewHolderForChengZuFang;
    private NewOaInsertViewGroupViewHolder  newOaInsertViewGroupViewHolderForCanShi;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private LinshiCanShiViewHolder linshiCanShiViewHolder;
    /**
     * Holders of the first item in each section, created on that section's first bind. During
     * replay the first saved record is written into these rather than into a new item, so a loaded
     * application does not start with an extra blank item.
     */
    private LinshiCanShiItemViewHolder fristLinshiCanShiItemViewHolder;
    private GuangZhouJiaoShiChuZuChengZuFangItemViewHolder fristGuangZhouJiaoShiChuZuChengZuFangItemViewHolder;
    private ChuZuFang210220ItemViewHolder fristGuangZhouJiaoShiChuZuChuZuFangItemViewHolder;
    /**
     * The lessor item whose staff-picker row was tapped last. setShouJianRenXinXi writes the
     * picked person into this item.
     */
    private ChuZuFang210220ItemViewHolder currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder;
    private Context mContext;
    /**
     * The delete confirmation created most recently. The confirm callback dismisses the popup
     * through this field, so the field refers to the popup opened last.
     */
    private NCommontPopw sureBackPopw;
    /**
     * Formats dates chosen in the lessee start and end pickers as a four-digit year, two-digit
     * month and two-digit day joined by hyphens. getCommitData hands that text to
     * TimeUtils.dateToStamp.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Status of the application on screen. A value of 1 or 2 hides the pending stamp images on the
     * header and flow-number rows. Any other value, including the default 0, shows them and also
     * fills in the flow number.
     */
    private int orderStatus;

    /**
     * Fills the three picker lists, whose order is part of the data contract. getCommitData sends
     * index+1 as typeId or roomTypeId, and the replay methods turn a saved id back into index
     * id-1. For example, the dormitory option at index 2 travels as typeId 3. initData then builds
     * the initial type list: nine rows, with meals off and no approval nodes.
     */
    public JiShiChuZuAdapter(Context context) {
        super(context);
        mContext=context;
        chuZuTypeS.add("教室");
        chuZuTypeS.add("会议室");
        chuZuTypeS.add("宿舍");

        suSheListS.add("单人间");
        suSheListS.add("标间");
        suSheListS.add("三人间");
        suSheListS.add("四人间");
        suSheListS.add("六人间");


        yongCanListS.add("早餐");
        yongCanListS.add("中餐");
        yongCanListS.add("晚餐");
        yongCanListS.add("订餐");


        initData();
    }

    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * Stores the saved application and derives isOfferFood from it: isFood equal to 1 turns the
     * meal section on, and any other value turns it off. The type list is rebuilt and the whole
     * adapter refreshed, so the meal rows and approval nodes appear. The saved details themselves
     * are applied later, as each row binds.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        applyDetailRespDto = common01Response.applyDetailRespDto;
        if(common01Response.apply.isFood==1){
            isOfferFood=true;
        }else {
            isOfferFood=false;
        }
        initData();
        notifyDataSetChanged();
    }

    /**
     * Decides whether the meal detail and add-button rows are in typeList, and whether
     * getCommitData collects meal items. It is set by setCommon01Response and by the meal yes/no
     * listener.
     */
    private boolean isOfferFood = false;

    private void initData() {
        createTypeList();
    }

    /**
     * Only stored here. onBindViewHolder reads it, so a change shows after the affected rows are
     * rebound.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A code not handled below leaves baseViewHolder null, so typeList must contain only these
        // codes.
        BaseViewHolder baseViewHolder = null;
        View view = null;


        switch (viewType) {
            case 0://头部
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                baseViewHolder = new ApproveHeadViewHolder(view);
                break;
            case 3://审批节点
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                baseViewHolder = new ApproveNodeViewHolder(view);
                break;
            case 23://申请编号
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                baseViewHolder = new NewOaNumTypeViewHolder(view);
                break;
            case 83://备注
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                baseViewHolder = new NewOaComputerApplyReasonViewHolder(view);
                break;
            case 84://附件
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                baseViewHolder = new NewOaUpDateFileViewHolder(view);
                break;
            // Group rows and add-button rows share one layout per kind and are told apart by the
            // root view tag: 1 for the lessor section, 2 for the lessee section and 3 for meals.
            // onBindViewHolder switches on this tag, so it has to be set here, when the view is
            // created.
            case 60://出租方明细
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                baseViewHolder = new NewOaInsertViewGroupViewHolder(view);
                view.setTag(1);
                break;
            case 61://增加出租方按钮
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                baseViewHolder = new NewOaStampAddButtonViewHolder(view);
                view.setTag(1);
                break;
            case 62://承租方明细
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                baseViewHolder = new NewOaInsertViewGroupViewHolder(view);
                view.setTag(2);
                break;
            case 63://增加承租方按钮
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                baseViewHolder = new NewOaStampAddButtonViewHolder(view);
                view.setTag(2);
                break;
            case 114://是否提供餐食
                view = LayoutInflater.from(context).inflate(R.layout.linshi_canshi_select, parent, false);
                baseViewHolder = new LinshiCanShiViewHolder(view);
                break;

            case 115://餐食明细
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                baseViewHolder = new NewOaInsertViewGroupViewHolder(view);
                view.setTag(3);
                break;
            case 116://增加餐食按钮
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                baseViewHolder = new NewOaStampAddButtonViewHolder(view);
                view.setTag(3);
                break;
        }
        return baseViewHolder;
    }

    /**
     * Called with the staff-picker result. Only the first entry is used, and only when a lessor
     * item has opened the picker. Its FollowDataItem goes into the person_ll tag, which
     * getCommitData requires, and its mobile, avatar and name are shown.
     */
    public void setShouJianRenXinXi(List<FollowDataResponse.FollowDataItem> followDataResponse) {
        if (currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder != null) {
            FollowDataResponse.FollowDataItem followDataItem = followDataResponse.get(0);

            currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder.person_ll.setVisibility(View.VISIBLE);
            currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder.person_ll.setTag(followDataItem);
            currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder.sjh_tv.setText(followDataItem.mobile);
            currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder.jsr_select_tv.setHint("");
            GlideUtils.setNetImage(context, followDataItem.avatar, currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder.pic_civ);
            currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder.select_sqr_tv.setText(followDataItem.name);
        }
    }


    /**
     * Maps a file URL to its display name for attachments loaded from saved data. checkImgNoError
     * uses it so that saved files keep their names instead of taking the last path segment.
     */
    Map<String,String> stringStringMap=new HashMap<>();
    /**
     * Makes the saved attachment list reach the picture adapter only once, so rebinding the row
     * after the user adds or removes pictures does not reset the list.
     */
    private boolean isHaveUseOldPic = true;
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The header row always shows the current user from BeanManager, not the applicant in the
        // saved data. Tapping it opens PersonInfoActivity with a FollowDataItem that carries only
        // the userId.
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;
            approveHeadViewHolder.statusTv.setVisibility(View.GONE);
            User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewHolder.circleImageView);
            approveHeadViewHolder.userNameTv.setText(user.userName);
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
            if (2 == orderStatus || 1 == orderStatus) {
                approveHeadViewHolder.statusUpIv.setVisibility(View.GONE);

            } else {
                approveHeadViewHolder.statusUpIv.setVisibility(View.VISIBLE);

                approveHeadViewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);

            }

        }
         else if (holder instanceof NewOaNumTypeViewHolder) {//流程类型
            // The flow number is filled only for statuses other than 1 and 2. If the response or
            // its application is null, the dereference throws NullPointerException, which the
            // catch absorbs, and the row shows no number.
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("场地临时出租申请");
            try {
                if (2 == orderStatus || 1 == orderStatus) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);

                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }
            }catch (NullPointerException e){

            }
        }
        else if (holder instanceof NewOaInsertViewGroupViewHolder) {
            NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) holder;
            // The tag set in onCreateViewHolder selects the section.
            int tag = (int) newOaInsertViewGroupViewHolder.getRootView().getTag();
            switch (tag) {
                case 1:
                    // On the first bind of the lessor group, the group is captured, marked as
                    // titled and given one blank item. Later binds of this row skip this block, so
                    // the items already in the group, with whatever the user typed, are kept.
                    if(isFristChuZuFang){
                        isFristChuZuFang=false;
                        newOaInsertViewGroupViewHolder.isNeedSetTitle=true;
                        newOaInsertViewGroupViewHolderForChuZuFang=newOaInsertViewGroupViewHolder;
                        fristGuangZhouJiaoShiChuZuChuZuFangItemViewHolder=initViewForChuZuFang(newOaInsertViewGroupViewHolder,true,null);
                    }


                    // Replays the saved rooms. The first room fills the blank item created above,
                    // and each further room appends a new item, so three saved rooms give three
                    // items, not four. rooms is then set to null, so the next notifyDataSetChanged
                    // does not append the same rooms again.
                    if (null != common01Response) {
                        if (null != common01Response.rooms) {

                            boolean isFirst=true;
                            for (NewOaCommon01ApplyRequest.Room room : common01Response.rooms) {
                                if (isFirst){
                                    isFirst=false;
                                    setListValueChuZuFang(room,fristGuangZhouJiaoShiChuZuChuZuFangItemViewHolder);
                                }else {

                                    setListValueChuZuFang(room,initViewForChuZuFang( newOaInsertViewGroupViewHolderForChuZuFang,true,null));
                                }
                            }
                            common01Response.rooms=null;

                        }
                    }

                    break;
                case 2:
                    // Same pattern for the lessee section. The first bind inserts one blank item,
                    // saved renters are replayed with the first one going into that item, and
                    // renter is nulled after use.
                    if(isFristChengZuFang){
                        isFristChengZuFang=false;
                        newOaInsertViewGroupViewHolder.isNeedSetTitle=true;
                        newOaInsertViewGroupViewHolderForChengZuFang=newOaInsertViewGroupViewHolder;
                        fristGuangZhouJiaoShiChuZuChengZuFangItemViewHolder=initViewForChengZuFang(newOaInsertViewGroupViewHolder,true,null);
                    }


                    if (null != common01Response) {
                        if (null != common01Response.renter) {

                            boolean isFirst=true;
                            for (NewOaCommon01ApplyRequest.Renter coList : common01Response.renter) {

                                if (isFirst){
                                    isFirst=false;
                                    setListValueChengZuFang(coList,fristGuangZhouJiaoShiChuZuChengZuFangItemViewHolder);
                                }else {

                                    setListValueChengZuFang(coList,initViewForChengZuFang(newOaInsertViewGroupViewHolderForChengZuFang,true,null));
                                }
                            }
                            common01Response.renter=null;
                        }
                    }
                    break;
                case 3:
                    // Unlike the other two sections, the meal group is not titled. This row exists
                    // only while isOfferFood is true, so its first bind happens when the user
                    // chooses to offer meals or the saved application has isFood 1. isFristCanShi
                    // then stays false, so hiding and showing the section again does not create
                    // another first item.
                    if(isFristCanShi){
                        isFristCanShi=false;
                        newOaInsertViewGroupViewHolder.isNeedSetTitle=false;
                        newOaInsertViewGroupViewHolderForCanShi=newOaInsertViewGroupViewHolder;
                        fristLinshiCanShiItemViewHolder=initViewCanShi(newOaInsertViewGroupViewHolder,true,null);
                    }


                    if (null != common01Response) {
                        if (null != common01Response.foods) {

                            boolean isFirst=true;
                            for (NewOaCommon01ApplyRequest.Food food : common01Response.foods) {

                                if (isFirst){
                                    isFirst=false;
                                    setListValueCanShi(food,fristLinshiCanShiItemViewHolder);
                                }else {

                                    setListValueCanShi(food,initViewCanShi(newOaInsertViewGroupViewHolderForCanShi,true,null));
                                }
                            }
                            common01Response.foods=null;
                        }
                    }

                    break;
            }
        }
        else if (holder instanceof NewOaStampAddButtonViewHolder) {
            NewOaStampAddButtonViewHolder newOaStampAddButtonViewHolder = (NewOaStampAddButtonViewHolder) holder;
            int tag = (int) newOaStampAddButtonViewHolder.getRootView().getTag();
            switch (tag) {
                case 1:
                    newOaStampAddButtonViewHolder.commentTv.setText("增加出租方明细");
                    newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initViewForChuZuFang(newOaInsertViewGroupViewHolderForChuZuFang, true, null);
                        }
                    });
                    break;
                case 2:
                    newOaStampAddButtonViewHolder.commentTv.setText("增加承租方明细");
                    newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initViewForChengZuFang(newOaInsertViewGroupViewHolderForChengZuFang, true, null);
                        }
                    });
                    break;
                case 3:
                    newOaStampAddButtonViewHolder.commentTv.setText("增加餐食明细");
                    newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initViewCanShi(newOaInsertViewGroupViewHolderForCanShi, true, null);
                        }
                    });
                    break;
            }
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            //备注
            newOaComputerApplyReasonViewHolder2 = (NewOaComputerApplyReasonViewHolder) holder;
            // Remark row: the LengthFilter caps input at 200 characters, and the
            // TextWatcherUtilsForObject listener rewrites the counter text, which starts at 0/200.
            newOaComputerApplyReasonViewHolder2.topHighView.setVisibility(View.GONE);


            newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("备注(租赁用途)");
            newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");
            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");
            newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);

            newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
            new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                    newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(spannableStringBuilder);
                }
            });

            // The saved remark is written into the field once and then cleared on the response, so
            // a rebind keeps the text the user has edited.
            if (null != common01Response) {
                if (null != common01Response.apply) {
                    if (null != common01Response.apply.bz) {
                        newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(common01Response.apply.bz);
                        common01Response.apply.bz=null;
                    }
                }
            }


                //附件-----------------------------------------------------------
        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // The picture adapter, the four-column grid and the spacing decoration are set up only
            // on the first bind. Repeating this on every bind would stack another decoration and
            // replace the adapter holding the chosen pictures with an empty one.
            if (null == newOaComputerAddPicAdapter) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);


                GridLayoutManager manager = new GridLayoutManager(context, 4);//设置为一个4列的纵向网格布局
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(manager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }

            // Saved files arrive as a JSON array of objects with url and name fields. Each url
            // becomes an UploadFile for the adapter, and its name is recorded in stringStringMap,
            // so [{"url":"u1","name":"n1"}] shows one picture and maps u1 to n1. A parse error is
            // printed and leaves the adapter list as it was. isHaveUseOldPic is already false by
            // then, so the load is not tried again.
            if (null != common01Response) {
                if (null != common01Response.apply) {
                    if (null != common01Response.apply.files&&isHaveUseOldPic) {
                        isHaveUseOldPic=false;
                        List<UploadFile> fileList = new ArrayList<>();
                        try {
                            JSONArray array = new JSONArray(common01Response.apply.files);
                            for (int i = 0, len = array.length(); i < len; i++) {
                                JSONObject json = array.optJSONObject(i);
                                UploadFile uploadFile=new UploadFile();

                                uploadFile.url=json.optString("url");
                                fileList.add(uploadFile);
                                stringStringMap.put(uploadFile.url,json.optString("name"));
                            }
                            newOaComputerAddPicAdapter.setPicPathList(fileList);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
            }

        } else if (holder instanceof ApproveNodeViewHolder) {
            // For approval-node rows, nodesMap turns the position into an index into approveNodes.
            // The suggestion and time texts are cleared first, because a reused holder can still
            // show another node's values. The node's status text, end time, staff and comment go
            // into an ApproveNodeEntity, which is passed to operateOrganizationNodeForNewOa
            // together with the index and the total node count.
            if (null != approveNodes) {
                int numType = nodesMap.get(position);
                ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
                approveNodeViewHolder.approvalSuggestTv.setText("");
                approveNodeViewHolder.nodeTimeTv.setText("");
                ApproveNodes nodes = approveNodes.get(numType);


                ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
                approveNodeEntity.statusEnum = new ConstantEntity();
                approveNodeEntity.statusEnum.desc = nodes.taskStatusStr;
                if (null != nodes.endTime) {
                    approveNodeEntity.createTime = nodes.endTime;
                }
                approveNodeEntity.staffs = nodes.staffList;
                approveNodeEntity.remark = nodes.comment;


                operateOrganizationNodeForNewOa(approveNodeViewHolder, approveNodeEntity, numType, approveNodes.size());
            }

        } else if (holder instanceof LinshiCanShiViewHolder) {
             // In the meal yes/no row, the listener copies the choice into isOfferFood, rebuilds
             // the type list and refreshes the whole adapter, which adds or removes the meal
             // detail and add-button rows.
             linshiCanShiViewHolder = (LinshiCanShiViewHolder) holder;
            linshiCanShiViewHolder.setOfferFoodListener(new LinshiCanShiViewHolder.OfferFoodListener() {
                @Override
                public void isOfferFood(boolean isOfferFood) {
                    JiShiChuZuAdapter.this.isOfferFood=isOfferFood;
                    createTypeList();
                    notifyDataSetChanged();
                }

            });

            // A saved isFood of 1 selects option 0, and 2 selects option 1; other values select
            // nothing. isFood is then cleared, so this runs only once.
            if (null != common01Response) {
                if (null != common01Response.apply) {
                    if (null != common01Response.apply.isFood) {
                        switch (common01Response.apply.isFood){
                            case 1:
                                linshiCanShiViewHolder.setSelected(0,true);
                                break;
                            case 2:
                                linshiCanShiViewHolder.setSelected(1,true);
                                break;
                        }
                        common01Response.apply.isFood=null;
                    }
                }
            }

        }

    }

    /**
     * Fills a lessor item from a saved Room. The saved typeId is 1-based and is stored as index
     * typeId-1 in the select_czlx_tv tag, the same tag that chuZuType and getCommitData use. For
     * example, typeId 2 gives index 1, which shows the name, area and headcount rows with the
     * meeting-room labels. typeId 3 gives index 2, which hides those rows and shows the dormitory
     * type row. An index outside 0 to 2 leaves the rows as they are.
     */
    private void setListValueChuZuFang(NewOaCommon01ApplyRequest.Room room,ChuZuFang210220ItemViewHolder guangZhouJiaoShiChuZuChuZuFangItemViewHolder) {
        int typeId = room.typeId-1;
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.select_czlx_tv.setTag(R.id.tag_position, typeId);
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.select_czlx_tv.setText(room.typeName);

        switch (typeId) {
            case 0:
                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_name_ll.setVisibility(View.VISIBLE);
                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_measure_ll.setVisibility(View.VISIBLE);
                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.man_count_ll.setVisibility(View.VISIBLE);
                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_type_ll.setVisibility(View.GONE);

                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_name_tv.setText("出租教室名称");
                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_measure_tv.setText("出租教室面积");

                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_name_et.setText(room.areaName);
                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_measure_et.setText(room.areaNum);
                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.man_count_et.setText(room.personNum);

                break;
            case 1:
                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_name_ll.setVisibility(View.VISIBLE);
                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_measure_ll.setVisibility(View.VISIBLE);
                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.man_count_ll.setVisibility(View.VISIBLE);
                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_type_ll.setVisibility(View.GONE);

                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_name_tv.setText("出租会议室名称");
                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_measure_tv.setText("出租会议室面积");

                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_name_et.setText(room.areaName);
                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_measure_et.setText(room.areaNum);
                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.man_count_et.setText(room.personNum);

                break;
            case 2:
                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_name_ll.setVisibility(View.GONE);
                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_measure_ll.setVisibility(View.GONE);
                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.man_count_ll.setVisibility(View.GONE);
                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_type_ll.setVisibility(View.VISIBLE);

                // The dormitory case clears the three hidden fields. Its room type is also 1-based
                // and is stored as roomTypeId-1.
                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_name_et.setText("");
                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_measure_et.setText("");
                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.man_count_et.setText("");


                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.czsslx_tv.setTag(R.id.tag_position, room.roomTypeId-1);
                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.czsslx_tv.setText(room.roomTypeName);
                break;

        }

        // Price and days are set as saved, and each setText also fires the item's total watchers.
        // The total is set last, so the saved value is the one that remains.
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.dj_et.setText(room.price);
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.sl_et.setText(room.days);
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.zj_tv.setText(room.total);
        // The saved handler is wrapped in a FollowDataItem and stored in the person_ll tag, the
        // same form a picker result takes. The item then passes getCommitData's handler check and
        // copies like any other item.
        FollowDataResponse.FollowDataItem followDataItem=new FollowDataResponse.FollowDataItem();
        followDataItem.name=room.userName;
        followDataItem.mobile=room.userPhone;
        followDataItem.userId=room.userId;
        followDataItem.avatar=room.userPhoto;


        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.person_ll.setVisibility(View.VISIBLE);
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.person_ll.setTag(followDataItem);
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.sjh_tv.setText(followDataItem.mobile);
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.jsr_select_tv.setHint("");
        GlideUtils.setNetImage(context, followDataItem.avatar, guangZhouJiaoShiChuZuChuZuFangItemViewHolder.pic_civ);
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.select_sqr_tv.setText(followDataItem.name);
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.skfs_et.setText(room.moneyType);
    }

    /**
     * Fills a lessee item from a saved Renter. beginTime and endTime are parsed as long timestamps
     * and shown through TimeUtils.timeStampToYMD. Days and total money go through setMoneyEdit, so
     * a saved "3.0" shows as "3".
     */
    private void setListValueChengZuFang(NewOaCommon01ApplyRequest.Renter coList,GuangZhouJiaoShiChuZuChengZuFangItemViewHolder guangZhouJiaoShiChuZuChengZuFangItemViewHolder) {

        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.gsgrmc_et.setText(coList.name);
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.jbr_et.setText(coList.personName);
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.sj_et.setText(coList.phone);
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlkssj_tv.setText(TimeUtils.timeStampToYMD(Long.valueOf(coList.beginTime)));
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zljssj_tv.setText(TimeUtils.timeStampToYMD(Long.valueOf(coList.endTime)));
        setMoneyEdit(coList.days,guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlts_et);
        setMoneyEdit(coList.totalMoney,guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlzfy_et);

    }

    /**
     * Fills a meal item. As with rooms, typeId-1 goes into the type tag. Price and quantity go
     * through setMoneyEdit, and the total is set after them, so the recomputed total does not
     * replace it.
     */
    private void setListValueCanShi(NewOaCommon01ApplyRequest.Food coList,LinshiCanShiItemViewHolder guangZhouJiaoShiChuZuChengZuFangItemViewHolder) {
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.select_czlx_tv.setTag(R.id.tag_position, coList.typeId-1);
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.select_czlx_tv.setText(coList.typeName);
        setMoneyEdit(coList.price,guangZhouJiaoShiChuZuChengZuFangItemViewHolder.cb_et);
        setMoneyEdit(coList.num,guangZhouJiaoShiChuZuChengZuFangItemViewHolder.sl_et);
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.hj_tv.setText(coList.total);

    }

    /**
     * Writes a numeric string into an EditText and drops a fraction that is exactly "0". Null or
     * empty input leaves the field untouched, as does text that BigDecimal cannot parse.
     * toPlainString avoids exponent form, so "1E+3" becomes "1000". "12.0" becomes "12", while
     * "12.50" and "12.00" stay as they are, because their fraction is not the single digit 0.
     */
    public void setMoneyEdit(String moneyStr, EditText moneyEt) {
        if (moneyStr==null||moneyStr.length()<=0){
            return;
        }

        try {
            BigDecimal realBigDecimal = new BigDecimal(moneyStr);
            String realStr = realBigDecimal.toPlainString();
            if (realStr.contains(".")) {
                String[] realStrArr = realStr.split("\\.");
                if (realStrArr != null) {
                    if (realStrArr.length > 1) {
                        if ("0".equals(realStrArr[1])) {
                            realStr = realStrArr[0];
                        }
                    }
                }
            }
            moneyEt.setText(realStr);

        }catch (Exception e){
            return;
        }


    }
    /*
     *出租类型
     */
    private List<String> chuZuTypeS = new ArrayList<>();

    // 出租类型选择框
    private void chuZuType(TextView chuZuTypeTv,final ChuZuFang210220ItemViewHolder guangZhouJiaoShiChuZuChuZuFangItemViewHolder) {
        // Lessor type picker. Choosing the type already stored in the tag returns early and keeps
        // the entered fields. Otherwise the tag and text are updated and the rows switched.
        // Classroom and meeting room show name, area and headcount, and clear name and area.
        // Dormitory hides those rows, clears name and area, and shows the dormitory type row. The
        // headcount is not cleared, and the dormitory type tag survives a switch away, but
        // getCommitData reads that tag only for dormitories.
        SelectBtnUtils.showSelectPage1(chuZuTypeS, context,
                new SelectBtnUtils.SelectListener() {
                    @Override
                    public void getSelectResult(int select, String selectStr) {
                        if (chuZuTypeTv.getTag(R.id.tag_position) != null) {
                            int typeId = (int) chuZuTypeTv.getTag(R.id.tag_position);
                            if (typeId == select) {
                                return;
                            }
                        }

                        chuZuTypeTv.setTag(R.id.tag_position, select);

                        chuZuTypeTv.setText(selectStr);
                        switch (select) {
                            case 0:
                                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_name_ll.setVisibility(View.VISIBLE);
                                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_measure_ll.setVisibility(View.VISIBLE);
                                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.man_count_ll.setVisibility(View.VISIBLE);
                                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_type_ll.setVisibility(View.GONE);

                                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_name_tv.setText("出租教室名称");
                                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_measure_tv.setText("出租教室面积");

                                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_name_et.setText("");
                                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_measure_et.setText("");

                                break;
                            case 1:
                                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_name_ll.setVisibility(View.VISIBLE);
                                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_measure_ll.setVisibility(View.VISIBLE);
                                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.man_count_ll.setVisibility(View.VISIBLE);
                                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_type_ll.setVisibility(View.GONE);

                                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_name_tv.setText("出租会议室名称");
                                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_measure_tv.setText("出租会议室面积");

                                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_name_et.setText("");
                                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_measure_et.setText("");
                                break;
                            case 2:
                                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_name_ll.setVisibility(View.GONE);
                                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_measure_ll.setVisibility(View.GONE);
                                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.man_count_ll.setVisibility(View.GONE);
                                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_type_ll.setVisibility(View.VISIBLE);

                                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_name_et.setText("");
                                guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_measure_et.setText("");


                                break;


                        }

                    }


                }, "取消");



    }

    /*
     *出租宿舍类型
     */
    private List<String> suSheListS = new ArrayList<>();

    // 出租宿舍类型
    private void chuZuSuSheType(TextView chuZuTypeTv) {
        // Dormitory type picker. The chosen index is stored in the tag, and getCommitData sends
        // index+1 as roomTypeId, taking the name from suSheListS.
        SelectBtnUtils.showSelectPage1(suSheListS, context,
                new SelectBtnUtils.SelectListener() {
                    @Override
                    public void getSelectResult(int select, String selectStr) {
                        chuZuTypeTv.setTag(R.id.tag_position, select);

                        chuZuTypeTv.setText(selectStr);

                    }


                }, "取消");


    }

    /*
     * 用餐类型
     */
    private List<String> yongCanListS = new ArrayList<>();

    // 用餐类型
    private void yongCanType(TextView yongCanTypeTv) {
        // Meal type picker. It stores the index the same way, and getCommitData sends index+1 as
        // the food typeId.
        SelectBtnUtils.showSelectPage1(yongCanListS, context,
                new SelectBtnUtils.SelectListener() {
                    @Override
                    public void getSelectResult(int select, String selectStr) {
                        yongCanTypeTv.setTag(R.id.tag_position, select);

                        yongCanTypeTv.setText(selectStr);

                    }


                }, "取消");


    }


    /**
     * True until the lessor group's first bind. The lessee and meal sections have their own flags
     * below.
     */
    private boolean isFristChuZuFang=true;
    /**
     * Inflating with a null parent drops the root's layout attributes, so full width and
     * wrap-content height are set explicitly before the view is added to a group.
     */
    private ChuZuFang210220ItemViewHolder getGuangZhouJiaoShiChuZuChuZuFangItemViewHolder() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        View view = LayoutInflater.from(JiShiChuZuAdapter.this.context).inflate(R.layout.linshi_jiaoshichuzu_chuzufang_item, null);
        view.setLayoutParams(params);
        return new ChuZuFang210220ItemViewHolder(view);

    }

    private boolean isFristChengZuFang=true;
    /**
     * Same inflation as the lessor item, using the lessee layout.
     */
    private GuangZhouJiaoShiChuZuChengZuFangItemViewHolder getGuangZhouJiaoShiChuZuChengZuFangItemViewHolder() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        View view = LayoutInflater.from(context).inflate(R.layout.guangzhou_jiaoshichuzu_chengzufang_item, null);
        view.setLayoutParams(params);
        return new GuangZhouJiaoShiChuZuChengZuFangItemViewHolder(view);

    }

    private boolean isFristCanShi=true;
    /**
     * Same inflation again, using the meal item layout.
     */
    private LinshiCanShiItemViewHolder getCanShiItem() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        View view = LayoutInflater.from(context).inflate(R.layout.linshi_jiaoshichuzu_canshi_item, null);
        view.setLayoutParams(params);
        return new LinshiCanShiItemViewHolder(view);

    }


    /**
     * Builds one meal item and places it. With isInsertView true the item is appended through
     * insertView; otherwise copyView places it relative to oldImageView, the copy icon that was
     * tapped. The holder is returned so that replay can fill it. The delete icon starts out
     * INVISIBLE here.
     */
    private LinshiCanShiItemViewHolder initViewCanShi(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isInsertView, ImageView oldImageView) {
        final LinshiCanShiItemViewHolder linshiCanShiItemViewHolder = getCanShiItem();
        linshiCanShiItemViewHolder.itemTitle.setVisibility(View.VISIBLE);
        linshiCanShiItemViewHolder.deleteIv.setVisibility(View.INVISIBLE);

        linshiCanShiItemViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A copy first creates a new item next to the tapped icon. It then takes the
                // source holder from the icon's tag and copies the meal type, price, quantity and
                // total. Setting price and quantity fires the new item's total watchers, and the
                // total is copied last, so the source's value is the one that remains.
                LinshiCanShiItemViewHolder guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder = initViewCanShi(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                LinshiCanShiItemViewHolder originLinshiCanShiItemViewHolder = (LinshiCanShiItemViewHolder) v.getTag(R.id.guangzhoufenxiao_chuzufang);

                if(originLinshiCanShiItemViewHolder.select_czlx_tv.getTag(R.id.tag_position)!=null){
                    int chuZuTypePos = (int) originLinshiCanShiItemViewHolder.select_czlx_tv.getTag(R.id.tag_position);
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.select_czlx_tv.setTag(R.id.tag_position, chuZuTypePos);

                    String chuZuTypeStr=originLinshiCanShiItemViewHolder.select_czlx_tv.getText().toString();
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.select_czlx_tv.setText(chuZuTypeStr);
                }

                if (EditTextUtils.isHaveValueForEditText(originLinshiCanShiItemViewHolder.cb_et)) {
                    String value = originLinshiCanShiItemViewHolder.cb_et.getEditableText().toString();

                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.cb_et.setText(value);
                }
                if (EditTextUtils.isHaveValueForEditText(originLinshiCanShiItemViewHolder.sl_et)) {
                    String value = originLinshiCanShiItemViewHolder.sl_et.getEditableText().toString();

                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.sl_et.setText(value);
                }

                if (TextViewUtil.isHaveValueForTextView(originLinshiCanShiItemViewHolder.hj_tv)) {
                    CharSequence value = originLinshiCanShiItemViewHolder.hj_tv.getText();

                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.hj_tv.setText(value);
                }

            }
        });


        // Delete asks for confirmation. On confirm, the item's root view, kept in the delete
        // icon's tag, is removed from its group. The cast requires the adapter to have been
        // constructed with an Activity context.
        linshiCanShiItemViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View deleteBtn) {
                // 确认删除该明细
                sureBackPopw = new NCommontPopw((Activity) mContext,
                        "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        View aroundView = (View) deleteBtn.getTag();
                        newOaInsertViewGroupViewHolder.removeView(aroundView);
                        sureBackPopw.myDismiss();

                    }
                });
            }
        });

        final View viewForNewOa = linshiCanShiItemViewHolder.getViewForNewOa();
        // The root view goes into the delete tag so that the confirm callback knows which child to
        // remove.
        linshiCanShiItemViewHolder.deleteIv.setTag(viewForNewOa);

        // Both fields are limited to two decimals. They are registered ahead of the total
        // watchers, in the same order as in the lessor item.
        afterDotTwo(linshiCanShiItemViewHolder.cb_et);
        afterDotTwo(linshiCanShiItemViewHolder.sl_et);

        linshiCanShiItemViewHolder.select_czlx_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yongCanType((TextView) v);

            }
        });


        // Recomputes hj_tv as cb_et × sl_et whenever either field changes. The product goes
        // through MathUtil.round_down with 2 and then through setMoneyTextView, so a product
        // printed as "10.0" (2.5 × 4) shows as "10". If either field is empty, the total resets to
        // the rounded zero.
        linshiCanShiItemViewHolder.cb_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (EditTextUtils.isHaveValueForEditText(linshiCanShiItemViewHolder.cb_et) && EditTextUtils.isHaveValueForEditText(linshiCanShiItemViewHolder.sl_et)) {
                    String value1 = EditTextUtils.getHaveValueForEditText(linshiCanShiItemViewHolder.cb_et).value;
                    String value2 = EditTextUtils.getHaveValueForEditText(linshiCanShiItemViewHolder.sl_et).value;
                    double value3 = Double.parseDouble(value1) * Double.parseDouble(value2);
                    setMoneyTextView("" + MathUtil.round_down(value3, 2), linshiCanShiItemViewHolder.hj_tv);
                } else {
                    linshiCanShiItemViewHolder.hj_tv.setText("" + MathUtil.round_down(0.00, 2));
                }

            }
        });

        // Mirror of the price watcher, so a change of quantity recomputes the same total.
        linshiCanShiItemViewHolder.sl_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (EditTextUtils.isHaveValueForEditText(linshiCanShiItemViewHolder.cb_et) && EditTextUtils.isHaveValueForEditText(linshiCanShiItemViewHolder.sl_et)) {
                    String value1 = EditTextUtils.getHaveValueForEditText(linshiCanShiItemViewHolder.cb_et).value;
                    String value2 = EditTextUtils.getHaveValueForEditText(linshiCanShiItemViewHolder.sl_et).value;
                    double value3 = Double.parseDouble(value1) * Double.parseDouble(value2);
                    setMoneyTextView("" + MathUtil.round_down(value3, 2), linshiCanShiItemViewHolder.hj_tv);
                } else {
                    linshiCanShiItemViewHolder.hj_tv.setText("" + MathUtil.round_down(0.00, 2));
                }

            }
        });


        // The copy icon carries its own holder under this key, so a copy click can read the source
        // item's fields.
        linshiCanShiItemViewHolder.copyIv.setTag(R.id.guangzhoufenxiao_chuzufang, linshiCanShiItemViewHolder);
        if (isInsertView) {
            newOaInsertViewGroupViewHolder.insertView(viewForNewOa);
        } else {
            newOaInsertViewGroupViewHolder.copyView(oldImageView, viewForNewOa);
        }
        return linshiCanShiItemViewHolder;

    }

    /**
     * Builds one lessor item, wiring copy and delete, the staff picker, both type pickers, the
     * two-decimal limits and the price × days total. Placement works as in initViewCanShi:
     * appended when isInsertView is true, otherwise put next to the tapped copy icon. Replay
     * writes into the returned holder, and setShouJianRenXinXi writes into it after its picker is
     * used.
     */
    private ChuZuFang210220ItemViewHolder initViewForChuZuFang(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isInsertView, ImageView oldImageView) {
        final ChuZuFang210220ItemViewHolder guangZhouJiaoShiChuZuChuZuFangItemViewHolder = getGuangZhouJiaoShiChuZuChuZuFangItemViewHolder();
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.itemTitle.setVisibility(View.VISIBLE);
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.deleteIv.setVisibility(View.INVISIBLE);

        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copying a lessor item first copies the type tag and text, then re-derives the
                // row visibility for that type. That switch clears name and area, which is why the
                // field copies come after it; in the reverse order the copied name and area would
                // be wiped.
                ChuZuFang210220ItemViewHolder guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder = initViewForChuZuFang(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                ChuZuFang210220ItemViewHolder originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder = (ChuZuFang210220ItemViewHolder) v.getTag(R.id.guangzhoufenxiao_chuzufang);

                if(originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.select_czlx_tv.getTag(R.id.tag_position)!=null){
                    int chuZuTypePos = (int) originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.select_czlx_tv.getTag(R.id.tag_position);
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.select_czlx_tv.setTag(R.id.tag_position, chuZuTypePos);

                    String chuZuTypeStr=originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.select_czlx_tv.getText().toString();
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.select_czlx_tv.setText(chuZuTypeStr);


                    switch (chuZuTypePos) {
                        case 0:
                            guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.room_name_ll.setVisibility(View.VISIBLE);
                            guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.room_measure_ll.setVisibility(View.VISIBLE);
                            guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.man_count_ll.setVisibility(View.VISIBLE);
                            guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.room_type_ll.setVisibility(View.GONE);

                            guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.room_name_tv.setText("出租教室名称");
                            guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.room_measure_tv.setText("出租教室面积");

                            guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.room_name_et.setText("");
                            guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.room_measure_et.setText("");

                            break;
                        case 1:
                            guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.room_name_ll.setVisibility(View.VISIBLE);
                            guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.room_measure_ll.setVisibility(View.VISIBLE);
                            guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.man_count_ll.setVisibility(View.VISIBLE);
                            guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.room_type_ll.setVisibility(View.GONE);

                            guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.room_name_tv.setText("出租会议室名称");
                            guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.room_measure_tv.setText("出租会议室面积");

                            guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.room_name_et.setText("");
                            guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.room_measure_et.setText("");
                            break;
                        case 2:
                            guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.room_name_ll.setVisibility(View.GONE);
                            guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.room_measure_ll.setVisibility(View.GONE);
                            guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.man_count_ll.setVisibility(View.GONE);
                            guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.room_type_ll.setVisibility(View.VISIBLE);

                            guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.room_name_et.setText("");
                            guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.room_measure_et.setText("");


                            break;


                    }

                }

                if (EditTextUtils.isHaveValueForEditText(originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.room_name_et)) {
                    String room_name_et = originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.room_name_et.getEditableText().toString();
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.room_name_et.setText(room_name_et);
                }
                if (EditTextUtils.isHaveValueForEditText(originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.room_measure_et)) {
                    String room_measure_et = originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.room_measure_et.getEditableText().toString();
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.room_measure_et.setText(room_measure_et);
                }
                // The dormitory type is copied whenever the source has a tag, even if the source's
                // current type is no longer dormitory.
                if (originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.czsslx_tv.getTag(R.id.tag_position) != null) {
                    int czsslx_tv = (int) originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.czsslx_tv.getTag(R.id.tag_position);
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.czsslx_tv.setTag(R.id.tag_position, czsslx_tv);
                    String czsslx_tv2 = originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.czsslx_tv.getText().toString();
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.czsslx_tv.setText(czsslx_tv2);
                }
                if (EditTextUtils.isHaveValueForEditText(originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.man_count_et)) {
                    String man_count_et = originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.man_count_et.getEditableText().toString();
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.man_count_et.setText(man_count_et);
                }
                if (EditTextUtils.isHaveValueForEditText(originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.dj_et)) {
                    String dj_et = originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.dj_et.getEditableText().toString();
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.dj_et.setText(dj_et);
                }
                if (EditTextUtils.isHaveValueForEditText(originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.sl_et)) {
                    String sl_et = originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.sl_et.getEditableText().toString();
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.sl_et.setText(sl_et);
                }

                // The total is copied after price and days, whose watchers have just recomputed
                // it, so the total shown on the source is kept.
                if (TextViewUtil.isHaveValueForTextView(originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.zj_tv)) {
                    CharSequence value = originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.zj_tv.getText();
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.zj_tv.setText(value.toString());
                }

                // The handler is copied by sharing the same FollowDataItem object, so both items
                // point to one instance.
                if (originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.person_ll.getTag()!=null) {
                    FollowDataResponse.FollowDataItem followDataItem1 = (FollowDataResponse.FollowDataItem) originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.person_ll.getTag();

                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.person_ll.setVisibility(View.VISIBLE);
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.person_ll.setTag(followDataItem1);
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.sjh_tv.setText(followDataItem1.mobile);
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.jsr_select_tv.setHint("");
                    GlideUtils.setNetImage(context, followDataItem1.avatar, guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.pic_civ);
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.select_sqr_tv.setText(followDataItem1.name);

                }

                if (EditTextUtils.isHaveValueForEditText(originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.skfs_et)) {
                    String skfs_et = originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.skfs_et.getEditableText().toString();
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.skfs_et.setText(skfs_et);
                }


            }
        });


        // Delete confirmation works as it does for meal items.
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View deleteBtn) {
                // 确认删除该明细
                sureBackPopw = new NCommontPopw((Activity) mContext,
                        "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        View aroundView = (View) deleteBtn.getTag();
                        newOaInsertViewGroupViewHolder.removeView(aroundView);
                        sureBackPopw.myDismiss();

                    }
                });

            }
        });


        // The holder in this tag tells the click which item the picked person belongs to. It
        // becomes currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder, and the staff picker is
        // started for a result with request code 1 in single-choice mode. setShouJianRenXinXi
        // later fills that item.
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.select_sqr_rl.setTag(guangZhouJiaoShiChuZuChuZuFangItemViewHolder);

        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.select_sqr_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder = (ChuZuFang210220ItemViewHolder) v.getTag();
                Intent intent = new Intent(context, NewSelectStaffActivity.class);
                intent.putExtra("head_title", "选择经办人");

                intent.putExtra("people", 6);

                intent.putExtra("hideName", true);
                intent.putExtra("isFromMemberManager", true);
                intent.putExtra("from", "MemberManageActivity");
                intent.putExtra("is_multiple_choice", false);
                ((BaseActivity) JiShiChuZuAdapter.this.context).startActivityForResult(intent, 1);

            }
        });


        // select_czlx_tv carries its holder under tvTag because chuZuType needs it to switch the
        // item's rows. The type index itself lives under tag_position on the same view.
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.select_czlx_tv.setTag(R.id.tvTag,guangZhouJiaoShiChuZuChuZuFangItemViewHolder);
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.select_czlx_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 ChuZuFang210220ItemViewHolder tag = (ChuZuFang210220ItemViewHolder) v.getTag(R.id.tvTag);

                chuZuType((TextView) v,tag);
            }
        });
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.czsslx_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chuZuSuSheType((TextView) v);
            }
        });

        // Added before the total watchers, so a leading dot is made "0." before a total parses it.
        afterDotTwo(guangZhouJiaoShiChuZuChuZuFangItemViewHolder.sl_et);
        afterDotTwo(guangZhouJiaoShiChuZuChuZuFangItemViewHolder.dj_et);

        // Total zj_tv is dj_et × sl_et, recomputed from either field as in the meal item, and
        // reset the same way when either field is empty.
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.dj_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChuZuFangItemViewHolder.dj_et) && EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChuZuFangItemViewHolder.sl_et)) {
                    String value1 = EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChuZuFangItemViewHolder.dj_et).value;
                    String value2 = EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChuZuFangItemViewHolder.sl_et).value;
                    double value3 = Double.parseDouble(value1) * Double.parseDouble(value2);
                    setMoneyTextView("" + MathUtil.round_down(value3, 2), guangZhouJiaoShiChuZuChuZuFangItemViewHolder.zj_tv);
                } else {
                    guangZhouJiaoShiChuZuChuZuFangItemViewHolder.zj_tv.setText("" + MathUtil.round_down(0.00, 2));
                }

            }
        });
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.sl_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChuZuFangItemViewHolder.dj_et) && EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChuZuFangItemViewHolder.sl_et)) {
                    String value1 = EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChuZuFangItemViewHolder.dj_et).value;
                    String value2 = EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChuZuFangItemViewHolder.sl_et).value;
                    double value3 = Double.parseDouble(value1) * Double.parseDouble(value2);
                    setMoneyTextView("" + MathUtil.round_down(value3, 2), guangZhouJiaoShiChuZuChuZuFangItemViewHolder.zj_tv);
                } else {
                    guangZhouJiaoShiChuZuChuZuFangItemViewHolder.zj_tv.setText("" + MathUtil.round_down(0.00, 2));
                }

            }
        });
        // The root view goes into the delete tag, as for meal items.
        final View viewForNewOa = guangZhouJiaoShiChuZuChuZuFangItemViewHolder.getViewForNewOa();
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.deleteIv.setTag(viewForNewOa);


        // The area field also gets the two-decimal limit. It has no total watcher, so its place in
        // the registration order does not matter.
        afterDotTwo(guangZhouJiaoShiChuZuChuZuFangItemViewHolder.room_measure_et);


        // The source holder for copy clicks, under the lessor tag key.
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.copyIv.setTag(R.id.guangzhoufenxiao_chuzufang, guangZhouJiaoShiChuZuChuZuFangItemViewHolder);

        if (isInsertView) {
            newOaInsertViewGroupViewHolder.insertView(viewForNewOa);
        } else {
            newOaInsertViewGroupViewHolder.copyView(oldImageView, viewForNewOa);
        }
        return guangZhouJiaoShiChuZuChuZuFangItemViewHolder;

    }

    /**
     * Applies the same trimming as setMoneyEdit, but to a TextView. Null, empty or unparsable text
     * leaves the view unchanged, and a fraction of exactly "0" is dropped, so "45.0" shows as
     * "45". getCommitData later sends these totals exactly as displayed.
     */
    public void setMoneyTextView(String moneyStr, TextView moneyEt) {
        if (moneyStr==null||moneyStr.length()<=0){
            return;
        }
        try {
            BigDecimal realBigDecimal = new BigDecimal(moneyStr);
            String realStr = realBigDecimal.toPlainString();
            if (realStr.contains(".")) {
                String[] realStrArr = realStr.split("\\.");
                if (realStrArr != null) {
                    if (realStrArr.length > 1) {
                        if ("0".equals(realStrArr[1])) {
                            realStr = realStrArr[0];
                        }
                    }
                }
            }
            moneyEt.setText(realStr);
        }catch (Exception e){
            return;
        }


    }

    /**
     * Builds one lessee item with copy, delete, two date pickers, a one-decimal days field and a
     * two-decimal total-money field; placement works as in the other builders. Unlike lessor and
     * meal items, nothing here computes a total: the total money is typed in.
     */
    private GuangZhouJiaoShiChuZuChengZuFangItemViewHolder initViewForChengZuFang(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isInsertView, ImageView oldImageView) {
        final GuangZhouJiaoShiChuZuChengZuFangItemViewHolder guangZhouJiaoShiChuZuChengZuFangItemViewHolder = getGuangZhouJiaoShiChuZuChengZuFangItemViewHolder();
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.itemTitle.setVisibility(View.VISIBLE);
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.deleteIv.setVisibility(View.INVISIBLE);

        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies each of the seven fields that has a value from the source item, which is
                // read under the lessee-specific tag key.
                GuangZhouJiaoShiChuZuChengZuFangItemViewHolder guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder = initViewForChengZuFang(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                GuangZhouJiaoShiChuZuChengZuFangItemViewHolder originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder = (GuangZhouJiaoShiChuZuChengZuFangItemViewHolder) v.getTag(R.id.guangzhoufenxiao_chendzufang);


                if (EditTextUtils.isHaveValueForEditText(originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.gsgrmc_et)) {
                    String value = originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.gsgrmc_et.getEditableText().toString();
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.gsgrmc_et.setText(value);
                }

                if (EditTextUtils.isHaveValueForEditText(originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.jbr_et)) {
                    String value = originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.jbr_et.getEditableText().toString();
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.jbr_et.setText(value);
                }

                if (EditTextUtils.isHaveValueForEditText(originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.sj_et)) {
                    String value = originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.sj_et.getEditableText().toString();
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.sj_et.setText(value);
                }


                if (TextViewUtil.isHaveValueForTextView(originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlkssj_tv)) {
                    CharSequence value = originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlkssj_tv.getText();
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.zlkssj_tv.setText(value.toString());
                }

                if (TextViewUtil.isHaveValueForTextView(originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.zljssj_tv)) {
                    CharSequence value = originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.zljssj_tv.getText();
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.zljssj_tv.setText(value.toString());
                }

                if (EditTextUtils.isHaveValueForEditText(originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlts_et)) {
                    String value = originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlts_et.getEditableText().toString();
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.zlts_et.setText(value);
                }

                if (EditTextUtils.isHaveValueForEditText(originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlzfy_et)) {
                    String value = originGuangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlzfy_et.getEditableText().toString();
                    guangZhouJiaoShiChuZuChengZuFang2ItemViewHolder.zlzfy_et.setText(value);
                }

            }
        });


        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View deleteBtn) {
                // 确认删除该明细
                sureBackPopw = new NCommontPopw((Activity) mContext,
                        "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        View aroundView = (View) deleteBtn.getTag();
                        newOaInsertViewGroupViewHolder.removeView(aroundView);
                        sureBackPopw.myDismiss();

                    }
                });


            }
        });


        // Date pickers are attached through clickSubscribe1s. The chosen Calendar has its seconds
        // and milliseconds zeroed and is shown through simpleDateFormat as a date only, the text
        // that getCommitData converts back with TimeUtils.dateToStamp. Each picker writes into the
        // view that was tapped.
        OnClickSubscribeUtils.clickSubscribe1s(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlkssj_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(final View v) {
                final TimeDialog timeDialog = new TimeDialog(context, new TimeDialog.Callback() {
                    @Override
                    public void timeChosen(Calendar time, String timeStr) {
                        time.set(Calendar.SECOND, 0);
                        time.set(Calendar.MILLISECOND, 0);
                        Date date = time.getTime();
                        String realTime = simpleDateFormat.format(date);
                        ((TextView) v).setText(realTime);
                    }
                }, 0, null, null);
                timeDialog.show();
            }
        });
        OnClickSubscribeUtils.clickSubscribe1s(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zljssj_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(final View v) {
                final TimeDialog timeDialog = new TimeDialog(context, new TimeDialog.Callback() {
                    @Override
                    public void timeChosen(Calendar time, String timeStr) {
                        time.set(Calendar.SECOND, 0);
                        time.set(Calendar.MILLISECOND, 0);
                        Date date = time.getTime();
                        String realTime = simpleDateFormat.format(date);
                        ((TextView) v).setText(realTime);
                    }
                }, 0, null, null);
                timeDialog.show();
            }
        });

        // Total money takes two decimals and days take one, so "2.75" typed as days is cut to
        // "2.7".
        afterDotTwo(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlzfy_et);
        afterDotOne(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlts_et);

        final View viewForNewOa = guangZhouJiaoShiChuZuChengZuFangItemViewHolder.getViewForNewOa();
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.deleteIv.setTag(viewForNewOa);

        // Lessee items use their own tag key here, which the copy click above reads back.
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.copyIv.setTag(R.id.guangzhoufenxiao_chendzufang, guangZhouJiaoShiChuZuChengZuFangItemViewHolder);


        if (isInsertView) {
            newOaInsertViewGroupViewHolder.insertView(viewForNewOa);
        } else {
            newOaInsertViewGroupViewHolder.copyView(oldImageView, viewForNewOa);
        }
        return guangZhouJiaoShiChuZuChengZuFangItemViewHolder;

    }

    /*
     * 校验并组装提交数据，出租方明细为空时直接返回空请求
     */
    public NewOaCommon01ApplyRequest getCommitData() {

        // Validation runs in a fixed order: lessor items, the meal choice and meal items, lessee
        // items, attachments, then the remark. It stops at the first failure with a toast naming
        // the section and the 1-based item, so a second lessor item with no price gives
        // "出租方明细-2：请输入单价". Only a lessor group that has never bound fails with "请输入明细". The lessee
        // section may be empty, in which case renters is not set.
        NewOaCommon01ApplyRequest dataBean = new NewOaCommon01ApplyRequest();
        if (null != newOaInsertViewGroupViewHolderForChuZuFang) {
            LinearLayout insertViewGroup = newOaInsertViewGroupViewHolderForChuZuFang.insertViewGroup;
            int childCount = insertViewGroup.getChildCount();
            if (childCount > 0) {
                List<NewOaCommon01ApplyRequest.Room> roomList = new ArrayList<>();
                for (int i = 0; i < childCount; i++) {

                    // Each child's tag must be its item holder; a child without a tag aborts with
                    // "提交失败".
                    NewOaCommon01ApplyRequest.Room guangZhouXingChengLinShiCheRoom = new NewOaCommon01ApplyRequest.Room();
                    View view = insertViewGroup.getChildAt(i);
                    Object tag = view.getTag();
                    if (null != tag) {

                        ChuZuFang210220ItemViewHolder guangZhouJiaoShiChuZuChengZuFangItemViewHolder = (ChuZuFang210220ItemViewHolder) tag;

                        // An item passes the type check only if select_czlx_tv shows text. Its tag
                        // index, which the picker, replay and copy set together with that text,
                        // becomes typeId = index+1 and selects the name from chuZuTypeS.
                        if(TextViewUtil.isHaveValueForTextView(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.select_czlx_tv)){
                            int chuZuTypePos = (int) guangZhouJiaoShiChuZuChengZuFangItemViewHolder.select_czlx_tv.getTag(R.id.tag_position);
                            guangZhouXingChengLinShiCheRoom.typeId=chuZuTypePos+1;
                            guangZhouXingChengLinShiCheRoom.typeName=chuZuTypeS.get(chuZuTypePos);

                            // Types 1 and 2 need name, area and headcount. Type 3 needs only the
                            // dormitory type, sent as roomTypeId = index+1 with its name from
                            // suSheListS. A dormitory item with the third option picked therefore
                            // sends roomTypeId 3 and never checks name or area.
                            switch (guangZhouXingChengLinShiCheRoom.typeId) {

                                case 1:
                                    if(!EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.room_name_et)){

                                        ToastAlert.showShortForNewOa("出租方明细-"+(i+1)+"："+"请输入出租教室名称");
                                        return null;
                                    }
                                    guangZhouXingChengLinShiCheRoom.areaName=EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.room_name_et).value;

                                    if(!EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.room_measure_et)){

                                        ToastAlert.showShortForNewOa("出租方明细-"+(i+1)+"："+"请输入出租教室面积");
                                        return null;
                                    }
                                    guangZhouXingChengLinShiCheRoom.areaNum=EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.room_measure_et).value;

                                    if(!EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.man_count_et)){

                                        ToastAlert.showShortForNewOa("出租方明细-"+(i+1)+"："+"请输入可容纳人数");
                                        return null;
                                    }
                                    guangZhouXingChengLinShiCheRoom.personNum=EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.man_count_et).value;

                                    break;
                                case 2:

                                    if(!EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.room_name_et)){

                                        ToastAlert.showShortForNewOa("出租方明细-"+(i+1)+"："+"请输入会议室名称");
                                        return null;
                                    }
                                    guangZhouXingChengLinShiCheRoom.areaName=EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.room_name_et).value;

                                    if(!EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.room_measure_et)){

                                        ToastAlert.showShortForNewOa("出租方明细-"+(i+1)+"："+"请输入会议室面积");
                                        return null;
                                    }
                                    guangZhouXingChengLinShiCheRoom.areaNum=EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.room_measure_et).value;

                                    if(!EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.man_count_et)){

                                        ToastAlert.showShortForNewOa("出租方明细-"+(i+1)+"："+"请输入可容纳人数");
                                        return null;
                                    }
                                    guangZhouXingChengLinShiCheRoom.personNum=EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.man_count_et).value;

                                    break;
                                case 3:
                                    if(!TextViewUtil.isHaveValueForTextView(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.czsslx_tv)){

                                        ToastAlert.showShortForNewOa("出租方明细-"+(i+1)+"："+"请选择出租宿舍类型");
                                        return null;
                                    }
                                    int roomTypeId = (int) guangZhouJiaoShiChuZuChengZuFangItemViewHolder.czsslx_tv.getTag(R.id.tag_position);
                                    guangZhouXingChengLinShiCheRoom.roomTypeId=roomTypeId+1;
                                    guangZhouXingChengLinShiCheRoom.roomTypeName=suSheListS.get(roomTypeId);


                                    break;

                            }


                            // Every type then needs price, days, a shown total, a handler in the
                            // person_ll tag and skfs_et. The total is sent as displayed, so it
                            // carries the rounding and trimming done by the total watcher.
                            if(!EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.dj_et)){

                                ToastAlert.showShortForNewOa("出租方明细-"+(i+1)+"："+"请输入单价");
                                return null;
                            }

                            guangZhouXingChengLinShiCheRoom.price=EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.dj_et).value;

                            if(!EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.sl_et)){

                                ToastAlert.showShortForNewOa("出租方明细-"+(i+1)+"："+"请输入出租天数");
                                return null;
                            }

                            guangZhouXingChengLinShiCheRoom.days=EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.sl_et).value;

                            if(!TextViewUtil.isHaveValueForTextView(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zj_tv)){

                                ToastAlert.showShortForNewOa("出租方明细-"+(i+1)+"："+"请输入单价和出租天数");
                                return null;
                            }

                            guangZhouXingChengLinShiCheRoom.total=guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zj_tv.getText().toString();


                            // The handler exists only as the person_ll tag, which replay, the
                            // staff picker or a copy sets. An item without it is rejected.
                            if (null == guangZhouJiaoShiChuZuChengZuFangItemViewHolder.person_ll.getTag()) {

                                ToastAlert.showShortForNewOa("出租方明细-"+(i+1)+"："+"请选择经办人");
                                return null;
                            }
                            FollowDataResponse.FollowDataItem followItem = (FollowDataResponse.FollowDataItem) guangZhouJiaoShiChuZuChengZuFangItemViewHolder.person_ll.getTag();
                            guangZhouXingChengLinShiCheRoom.userName=followItem.name;
                            guangZhouXingChengLinShiCheRoom.userId=followItem.userId;
                            guangZhouXingChengLinShiCheRoom.userPhone=followItem.mobile;
                            guangZhouXingChengLinShiCheRoom.userPhoto=followItem.avatar;

                            if(!EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.skfs_et)){

                                ToastAlert.showShortForNewOa("出租方明细-"+(i+1)+"："+"请输入收款方式");
                                return null;
                            }
                            guangZhouXingChengLinShiCheRoom.moneyType=EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.skfs_et).value;


                            roomList.add(guangZhouXingChengLinShiCheRoom);
                        }else {
                            ToastAlert.showShortForNewOa("出租方明细-"+(i+1)+"："+"请选择出租类型");
                            return null;
                        }


                    } else {

                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }

                }
                dataBean.rooms=roomList;


                // The apply block is created only after every lessor item has passed.
                dataBean.apply=new NewOaCommon01ApplyRequest.Apply();
                // A meal row that has never bound returns null without a toast. A row with no
                // choice yet, whitchBeSelected -1, asks the user to choose.
                if(null==linshiCanShiViewHolder){
                    return null;
                }else if(linshiCanShiViewHolder.whitchBeSelected == -1){
                    ToastAlert.showShortForNewOa("请先选择是否提供餐食");
                    return null;
                }else if(isOfferFood){
                    dataBean.apply.isFood=1;
                    dataBean.foods=new ArrayList<>();
                    if (null != newOaInsertViewGroupViewHolderForCanShi) {
                        LinearLayout foodViewGroup = newOaInsertViewGroupViewHolderForCanShi.insertViewGroup;
                        int foodCount = foodViewGroup.getChildCount();
                        if (foodCount > 0) {
                            List<NewOaCommon01ApplyRequest.Food> foodList=new ArrayList<>();
                            for (int i = 0; i < foodCount; i++) {


                                NewOaCommon01ApplyRequest.Food food=new NewOaCommon01ApplyRequest.Food();
                                View view = foodViewGroup.getChildAt(i);
                                Object tag = view.getTag();
                                // Each meal item needs a type, price, quantity and a shown total;
                                // typeId is index+1 into yongCanListS.
                                if (null != tag) {

                                    LinshiCanShiItemViewHolder guangZhouJiaoShiChuZuChengZuFangItemViewHolder = (LinshiCanShiItemViewHolder) tag;

                                    if(!TextViewUtil.isHaveValueForTextView(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.select_czlx_tv)){
                                        ToastAlert.showShortForNewOa("餐食明细-"+(i+1)+"："+"请选择用餐类型");
                                        return null;
                                    }
                                    int chuZuTypePos = (int) guangZhouJiaoShiChuZuChengZuFangItemViewHolder.select_czlx_tv.getTag(R.id.tag_position);
                                    food.typeId=chuZuTypePos+1;
                                    food.typeName=yongCanListS.get(chuZuTypePos);


                                    if(!EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.cb_et)){
                                        ToastAlert.showShortForNewOa("餐食明细-"+(i+1)+"："+"请输入餐标");
                                        return null;
                                    }

                                    food.price=EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.cb_et).value;

                                    if(!EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.sl_et)){
                                        ToastAlert.showShortForNewOa("餐食明细-"+(i+1)+"："+"请输入数量");
                                        return null;
                                    }

                                    food.num=EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.sl_et).value;

                                    if(!TextViewUtil.isHaveValueForTextView(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.hj_tv)){
                                        ToastAlert.showShortForNewOa("餐食明细-"+(i+1)+"："+"请输入餐标和数量");
                                        return null;
                                    }
                                    food.total=guangZhouJiaoShiChuZuChengZuFangItemViewHolder.hj_tv.getText().toString();
                                }

                                foodList.add(food);
                            }

                            dataBean.foods=foodList;
                        } else {
                            ToastAlert.showShortForNewOa("请添加餐食明细");
                            return null;
                        }
                    }
                }else {
                    dataBean.apply.isFood=2;
                }

                // The lessee section is validated only when its group has bound and holds items.
                if (null != newOaInsertViewGroupViewHolderForChengZuFang) {
                    LinearLayout renterViewGroup = newOaInsertViewGroupViewHolderForChengZuFang.insertViewGroup;
                    int renterCount = renterViewGroup.getChildCount();
                    if (renterCount > 0) {
                        List<NewOaCommon01ApplyRequest.Renter> renterList=new ArrayList<>();
                        for (int i = 0; i < renterCount; i++) {


                            NewOaCommon01ApplyRequest.Renter renter=new NewOaCommon01ApplyRequest.Renter();
                            View view = renterViewGroup.getChildAt(i);
                            Object tag = view.getTag();
                            if (null != tag) {

                                GuangZhouJiaoShiChuZuChengZuFangItemViewHolder guangZhouJiaoShiChuZuChengZuFangItemViewHolder = (GuangZhouJiaoShiChuZuChengZuFangItemViewHolder) tag;
                                if(!EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.gsgrmc_et)){

                                    ToastAlert.showShortForNewOa("承租方明细-"+(i+1)+"："+"请输入公司/个人名称");
                                    return null;
                                }

                                renter.name=EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.gsgrmc_et).value;


                                if(!EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.jbr_et)){

                                    ToastAlert.showShortForNewOa("承租方明细-"+(i+1)+"："+"请输入经办人");
                                    return null;
                                }
                                renter.personName=EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.jbr_et).value;

                                if(!EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.sj_et)){

                                    ToastAlert.showShortForNewOa("承租方明细-"+(i+1)+"："+"请输入手机");
                                    return null;
                                }

                                renter.phone=EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.sj_et).value;

                                if(!TextViewUtil.isHaveValueForTextView(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlkssj_tv)){

                                    ToastAlert.showShortForNewOa("承租方明细-"+(i+1)+"："+"请选择租赁开始时间");
                                    return null;
                                }
                                // Start and end dates are converted with TimeUtils.dateToStamp,
                                // and any exception thrown there is reported as a missing date.
                                try {
                                    renter.beginTime=TimeUtils.dateToStamp(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlkssj_tv.getText().toString());
                                }catch (Exception e){
                                    ToastAlert.showShortForNewOa("承租方明细-"+(i+1)+"："+"请选择租赁开始时间");
                                    return null;
                                }


                                if(!TextViewUtil.isHaveValueForTextView(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zljssj_tv)){

                                    ToastAlert.showShortForNewOa("承租方明细-"+(i+1)+"："+"请选择租赁结束时间");
                                    return null;
                                }
                                try {
                                    renter.endTime=TimeUtils.dateToStamp(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zljssj_tv.getText().toString());
                                }catch (Exception e){
                                    ToastAlert.showShortForNewOa("承租方明细-"+(i+1)+"："+"请选择租赁结束时间");
                                    return null;
                                }

                                // An end equal to the start is accepted, so a lease that starts
                                // and ends on the same date passes; only an earlier end is
                                // rejected.
                                if(renter.endTime<renter.beginTime){
                                    ToastAlert.showShortForNewOa("承租方明细-"+(i+1)+"："+"租赁结束时间必须≥租赁开始时间");
                                    return null;
                                }


                                if(!EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlts_et)){

                                    ToastAlert.showShortForNewOa("承租方明细-"+(i+1)+"："+"请输入租赁天数");
                                    return null;
                                }
                                renter.days=EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlts_et).value;

                                // 租赁天数允许输入一位小数
                                if(Double.parseDouble(renter.days)<=0){
                                    ToastAlert.showShortForNewOa("承租方明细-"+(i+1)+"："+"租赁天数必须>0");
                                    return null;
                                }

                                if(!EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlzfy_et)){
                                    ToastAlert.showShortForNewOa("承租方明细-"+(i+1)+"："+"请输入租赁总费用");
                                    return null;
                                }
                                renter.totalMoney=EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlzfy_et).value;
                                // Total money must also be above zero, so "0.00" fails.
                                if(Double.parseDouble(renter.totalMoney)<=0){
                                    ToastAlert.showShortForNewOa("承租方明细-"+(i+1)+"："+"租赁总费用必须>0");
                                    return null;
                                }


                                renterList.add(renter);


                            } else {

                                ToastAlert.showShortForNewOa("提交失败");
                                return null;
                            }

                        }
                        dataBean.renters=renterList;
                    }
                }


                // Attachments are checked after all the details, so the size toast appears only
                // once every detail row is valid. On success, their PicInfo list is attached to
                // apply.
                if (!checkImgNoError(dataBean.apply)) {
                    return null;
                }

                // The remark is optional; it is sent only when the field has text. A remark row
                // never bound sends the saved remark, if any, unchanged.
                if(null == newOaComputerApplyReasonViewHolder2){
                    if (null != common01Response && null != common01Response.apply) {
                        dataBean.apply.bz = common01Response.apply.bz;
                    }
                }else if(EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)){
                    dataBean.apply.bz=   newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getText().toString();
                }
            }

            // On the path where the lessor group exists but holds no items, rooms, apply and
            // renters are all left unset on the returned request.
            return dataBean;
        }else {

            ToastAlert.showShortForNewOa("请输入明细");
            return null;
        }
    }


    /**
     * Builds the attachment list for apply and rejects local files over 10 MB. picPathsOrSaved
     * receives the picture adapter, the saved files JSON and the name map, and returns the paths
     * to send.
     */
    private boolean checkImgNoError(NewOaCommon01ApplyRequest.Apply dataBean) {
        String saved = null != common01Response && null != common01Response.apply ? common01Response.apply.files : null;
        List<String> filePathList = picPathsOrSaved(newOaComputerAddPicAdapter, saved, stringStringMap);

        List<NewOaEngravingStampReApply.PicInfo> fileNameList = new ArrayList<>();
        int fileSize = filePathList.size();
        for (int i = 0; i < filePathList.size(); i++) {
            String filePath = filePathList.get(i);

            // Names come from stringStringMap for saved files and otherwise from the last path
            // segment, so "dir/pics/a.jpg" is named "a.jpg".
            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
            String[] fileStrs = filePath.split("/");
            if (fileStrs.length > 0) {
                if (null != stringStringMap.get(filePath)) {
                    picInfo.name = stringStringMap.get(filePath);
                } else {
                    picInfo.name = fileStrs[fileStrs.length - 1];
                }
            }
            picInfo.url = filePath;
            fileNameList.add(picInfo);
        }
        int currentMoreThanManyBitsNum = 0;
        List<Integer> currentMoreThanManyBitsList = new ArrayList<>();
        // A path without "http" counts as local and is checked through FileUtil.isMoreThanManyBits
        // against 10 × 1024 × 1024 = 10,485,760 bytes. Paths containing "http" are not
        // size-checked.
        for (int i = 0; i < fileSize; i++) {
            String filePath = filePathList.get(i);
            if (!filePath.contains("http")) {
                if(FileUtil.isMoreThanManyBits(filePath, 10 * 1024 * 1024)){
                    currentMoreThanManyBitsNum++;
                    currentMoreThanManyBitsList.add(i);
                }
            }
        }
        // The toast lists 0-based positions joined by "、", so oversize files at positions 0 and 2
        // give "图片0、2超过了10MB". The method then returns false, and getCommitData returns null.
        if (currentMoreThanManyBitsNum > 0) {
            String fileNum = "";
            for (int i = 0; i < currentMoreThanManyBitsNum; i++) {
                if(i==0){
                    fileNum = fileNum + currentMoreThanManyBitsList.get(i);
                }else {
                    fileNum = fileNum + "、" + currentMoreThanManyBitsList.get(i);
                }
            }
            ToastAlert.showLong(context,"图片"+fileNum+"超过了10MB");
            return false;
        }
        // fileList is set only when there is at least one file, so it stays unset for an
        // application without attachments.
        if (fileNameList.size() > 0&&(null != dataBean)) {
            dataBean.fileList = fileNameList;
        }
        return true;
    }

    /**
     * Rebuilds the row order from scratch: header, flow number, lessor group and add button, meal
     * yes/no, then the meal group and add button only while isOfferFood is true. After those come
     * the lessee group and add button, attachments, remark, and one approval row for each node
     * with a non-null name. With meals on, the form takes positions 0 to 10, so the first approval
     * row is at 11.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);//头部
        typeList.add(23);//申请编号
        typeList.add(60);//出租方明细
        typeList.add(61);//增加按钮
        typeList.add(114);//临时出租-是否提供餐食
        if(isOfferFood){
            typeList.add(115);//临时出租-餐食明细
            typeList.add(116);//临时出租-增加按钮
        }
        typeList.add(62);//承租方明细
        typeList.add(63);//增加按钮
        typeList.add(84);//附件

        typeList.add(83);//备注


        // approveNodes is refreshed from the response on every rebuild. nodesMap records the
        // position just added, typeList.size() - 1, against the node's index.
        if (null != applyDetailRespDto) {
            int listSize;
            approveNodes = applyDetailRespDto.approveNodes ;
            listSize = approveNodes .size();

            for (int i = 0; i < listSize; i++) {//审批节点列表
                if (approveNodes .get(i).name != null) {
                    typeList.add(3);
                    nodesMap.put(typeList.size() - 1, i);//审批节点占用list 编号
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }


    @Override
    public int getItemCount() {
        return typeList.size();
    }

    /**
     * 配置能输入小数点后两位
     */
    public void afterDotTwo(final EditText cashEt) {
        // Limits an EditText to a number with at most two decimals by correcting its text inside
        // the watchers. Each setText re-runs every watcher on the field with the corrected text. s
        // is also reassigned, so the later rules in the same call see the shortened value.
        cashEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                Editable text = cashEt.getText();
                if (text != null) {

                    String editStr = text.toString().trim();
                    if (editStr != null && !editStr.equals("")) {

                        // A leading dot gets a 0 in front, with the cursor placed after "0.", so
                        // ".5" becomes "0.5".
                        if (editStr.substring(0, 1).equals(".")) {

                            cashEt.setText("0" + editStr);


                            cashEt.setSelection(2);
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Integer part: with a dot at index 9 or later, the text is cut to its first 9
                // characters, which drops the dot, so "1234567890.1" becomes "123456789". Without
                // a dot, more than 10 characters are cut to 10. A 10-digit whole number is
                // therefore allowed, but typing a dot after it shortens it to 9 digits.
                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") > 8) {
                        s = s.toString().subSequence(0, 9);
                        cashEt.setText(s);
                        cashEt.setSelection(s.length());
                    }
                } else {
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0, 10);
                        cashEt.setText(s);
                        cashEt.setSelection(10);
                    }
                }
                if (s.toString().contains(".")) {
                    // More than two digits after the dot are cut, so "3.145" becomes "3.14".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2 + 1);
                        cashEt.setText(s);
                        cashEt.setSelection(s.length());
                    }
                }
                // A leading 0 followed by anything other than a dot collapses to "0": typing 5
                // after 0 gives "0", while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        cashEt.setText(s.subSequence(0, 1));
                        cashEt.setSelection(1);
                    }
                }

            }
        });
    }


    /**
     * 配置能输入小数点后一位
     */
    public void afterDotOne(final EditText cashEt) {
        // Makes the same corrections as afterDotTwo, but allows one decimal; the lessee days field
        // uses it.
        cashEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                Editable text = cashEt.getText();
                if (text != null) {

                    String editStr = text.toString().trim();
                    if (editStr != null && !editStr.equals("")) {

                        if (editStr.substring(0, 1).equals(".")) {

                            cashEt.setText("0" + editStr);


                            cashEt.setSelection(2);
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s.toString().contains(".")) {
                    // Here a dot at index 9 is still allowed, so up to 9 integer digits can keep
                    // the dot and "123456789.5" stays. A dot at index 10 or later cuts the text to
                    // 9 characters.
                    if (s.toString().indexOf(".") > 9) {
                        s = s.toString().subSequence(0, 9);
                        cashEt.setText(s);
                        cashEt.setSelection(s.length());
                    }
                } else {
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0, 10);
                        cashEt.setText(s);
                        cashEt.setSelection(10);
                    }
                }
                if (s.toString().contains(".")) {
                    // Only one digit is allowed after the dot, so "2.75" becomes "2.7".
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 1 + 1);
                        cashEt.setText(s);
                        cashEt.setSelection(s.length());
                    }
                }
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        cashEt.setText(s.subSequence(0, 1));
                        cashEt.setSelection(1);
                    }
                }

            }
        });
    }

}
