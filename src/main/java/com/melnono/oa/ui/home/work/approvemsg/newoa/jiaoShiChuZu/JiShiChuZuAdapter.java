/*
 * Drives a RecyclerView form for filling in or editing a classroom rental application, followed by
 * its approval flow. createTypeList fixes the order of the rows: a header, a type/serial row, two
 * repeatable detail groups each with an add button, an attachment picker, a remark box, and then
 * one row per named approval node. onCreateViewHolder maps each type code to a holder, and
 * onBindViewHolder fills it in. Detail entries are inflated outside the RecyclerView and inserted
 * into a container row, so what the user types lives in those entry views rather than in adapter
 * data. setCommon01Response loads a saved application; its lists and remark are used once while
 * binding and then cleared. getCommitData reads every entry back, checks each one, and returns a
 * request, or returns null after a toast.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.jiaoShiChuZu;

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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.GuangZhouJiaoShiChuZuChengZuFangItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.GuangZhouJiaoShiChuZuChuZuFangItemViewHolder;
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
import com.melnono.oa.ui.view.dialog.TimeDialog;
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

// 广州教室出租申请
public class JiShiChuZuAdapter extends BaseApprovalAdapter {


    /**
     * Holder of the attachment row. It is reassigned each time that row binds.
     */
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    /**
     * Approval nodes taken from applyDetailRespDto in createTypeList. Bound node rows look them up
     * by index through nodesMap.
     */
    public List<ApproveNodes> approveNodes;
    /**
     * Stays null until setCommon01Response runs, so a fresh form builds no approval-node rows.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;

    //初始化第一条
    private GuangZhouJiaoShiChuZuChuZuFangItemViewHolder fristGuangZhouJiaoShiChuZuChuZuFangItemViewHolder;
    /**
     * The first entry of each group. It is created when its container row first binds, and the
     * first saved entry is written into it instead of a new entry being added.
     */
    private GuangZhouJiaoShiChuZuChengZuFangItemViewHolder fristGuangZhouJiaoShiChuZuChengZuFangItemViewHolder;
    //当前正在选择经办人的出租方明细
    private GuangZhouJiaoShiChuZuChuZuFangItemViewHolder currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder;
    /**
     * Remark row holder that getCommitData reads. It stays null if that row has never been bound,
     * and getCommitData then falls back to the saved remark.
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    /**
     * Created lazily on the first bind of the attachment row and kept afterwards, so pictures
     * picked by the user survive that row scrolling off and rebinding. checkImgNoError reads it,
     * and it is handed out through the getter.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * These two flags make sure each group's default empty entry is inserted exactly once. Without
     * them, every rebind of a container row after scrolling would add another blank entry.
     */
    private boolean isFristChuZuFang = true;
    private boolean isFristChengZuFang = true;
    //添加一条数据，方便插入
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForChuZuFang, newOaInsertViewGroupViewHolderForChengZuFang;
    /**
     * One view-type code per adapter position. Its size is the item count.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps an adapter position to an index in approveNodes, for type 3 rows only.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Holds the delete confirmation popup that is currently open, so that the popup's own confirm
     * handler can dismiss it.
     */
    private NCommontPopw sureBackPopw;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    /**
     * The values 1 and 2 hide the pending badges and leave the serial number unset. Any other
     * value, including the default 0, shows them.
     */
    private int orderStatus;
    /**
     * Saved application used for editing. Its outList, coList and application.msg are set to null
     * once they have been shown, so later rebinds do not add or overwrite anything again.
     */
    private  Common01Response common01Response;
    /**
     * Date picks are written as yyyy-MM-dd text. getCommitData later passes this same text to
     * TimeUtils.dateToStamp.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Makes sure the saved attachments are loaded into the picker only on the first bind, so
     * pictures the user has removed or added are not reset when the row rebinds.
     */
    private  boolean isHaveUseOldPic = true;
    /**
     * Kept as the constructor's Context. The delete popup casts it to Activity, so the adapter has
     * to be built with an Activity.
     */
    private Context mContext;
    /**
     * Maps a saved attachment URL to its original file name. It is filled when saved attachments
     * are loaded, and checkImgNoError uses it to keep those names on submit.
     */
    Map<String, String> stringStringMap = new HashMap<>();

    /**
     * The type list is built here with no approval-node rows, because applyDetailRespDto is still
     * null at this point.
     */
    public JiShiChuZuAdapter(Context context) {
        super(context);
        mContext = context;
        initData();
    }

    /**
     * Lets the host screen reach the picture adapter. It returns null until the attachment row has
     * been bound.
     */
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * The response must be non-null, since its detail field is read at once. The type list is then
     * rebuilt so approval-node rows are added, and the whole list is redrawn.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    //初始化数据
    private void initData() {
        // Rebuilding the type list is the only setup step; it is rerun whenever new response data
        // arrives.
        createTypeList();
    }

    /**
     * Only stores the value. It takes effect the next time the header and type rows bind, because
     * no redraw is requested here.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                viewHolder = new ApproveHeadViewHolder(view);
                break;
            case 3: // 审批流程
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                viewHolder = new ApproveNodeViewHolder(view);
                break;
            case 83: // 描述
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                viewHolder = new NewOaComputerApplyReasonViewHolder(view);
                break;

            case 61:// 增加按钮
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                viewHolder = new NewOaStampAddButtonViewHolder(view);
                // Tag 1 marks this add button as belonging to the first (出租方) group.
                view.setTag(1);
                break;

            case 60:// 插入layout
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                viewHolder = new NewOaInsertViewGroupViewHolder(view);
                // Tag 1 marks this container as the first group; its entries are read first in
                // getCommitData.
                view.setTag(1);
                break;

            case 63:// 增加按钮
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                viewHolder = new NewOaStampAddButtonViewHolder(view);
                // Tag 2 marks this add button as belonging to the second (承租方) group.
                view.setTag(2);
                break;

            case 62:// 插入layout
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                viewHolder = new NewOaInsertViewGroupViewHolder(view);
                // Tag 2 marks this container as the second group.
                view.setTag(2);
                break;

            case 23:// 类型
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                viewHolder = new NewOaNumTypeViewHolder(view);

                break;
            case 84:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                viewHolder = new NewOaUpDateFileViewHolder(view);
                break;

        }
        return viewHolder;
    }

    //设置当前出租方明细选中的经办人
    public void setShouJianRenXinXi(List<FollowDataResponse.FollowDataItem> list) {
        if (currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder != null) {
            FollowDataResponse.FollowDataItem followDataItem = list.get(0);
            currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder.person_ll.setVisibility(View.VISIBLE);
            // The picked item is stored as the tag of person_ll. getCommitData and the copy action
            // read the person from this tag, not from the visible text.
            currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder.person_ll.setTag(followDataItem);
            currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder.sjh_tv.setText(followDataItem.mobile);
            // Clears the placeholder, because a person is now shown in that row.
            currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder.jsr_select_tv.setHint("");
            GlideUtils.setNetImage(context, followDataItem.avatar, currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder.pic_civ);
            currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder.select_sqr_tv.setText(followDataItem.name);
        }
    }


    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {

        if (viewHolder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder headViewHolder = (ApproveHeadViewHolder) viewHolder;
            headViewHolder.statusTv.setVisibility(View.GONE);
            // The header always shows the logged-in user from BeanManager, not a user taken from
            // the saved application.
            User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, headViewHolder.circleImageView);
            headViewHolder.userNameTv.setText(user.userName);

            //个人信息跳转
            headViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    // Only userId is filled in on the item passed to the profile screen.
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = user.userId;
                    intent.putExtra("personInfo", followDataItem);
                    context.startActivity(intent);
                }
            });
            // A pending badge is shown unless orderStatus is 1 or 2.
            if (!(2 == orderStatus || 1 == orderStatus)) {
                headViewHolder.statusUpIv.setVisibility(View.VISIBLE);
                headViewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            } else {
                headViewHolder.statusUpIv.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof NewOaNumTypeViewHolder) {// 类型/流水号
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) viewHolder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("教室出租申请");
            // For a new application, common01Response or its application is null here. The
            // NullPointerException is swallowed, so the badge may already be visible while the
            // serial number stays empty.
            try {
                if (!(2 == orderStatus || 1 == orderStatus)) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                }
            } catch (NullPointerException e) {

            }
        } else if (viewHolder instanceof NewOaInsertViewGroupViewHolder) {//插入子布局
            NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) viewHolder;
            View rootView = newOaInsertViewGroupViewHolder.getRootView();
            // The tag set in onCreateViewHolder tells this container which group it serves.
            int tag = (int) rootView.getTag();
            switch (tag) {
                case 1://出租方明细
                    // On the first bind only, the container is remembered and given one empty
                    // entry. That entry becomes the target for the first saved record.
                    if (isFristChuZuFang) {
                        isFristChuZuFang = false;
                        newOaInsertViewGroupViewHolder.isNeedSetTitle = true;
                        newOaInsertViewGroupViewHolderForChuZuFang = newOaInsertViewGroupViewHolder;
                        GuangZhouJiaoShiChuZuChuZuFangItemViewHolder guangZhouJiaoShiChuZuChuZuFangItemViewHolder = initViewForChuZuFang(newOaInsertViewGroupViewHolder, true, null);
                        fristGuangZhouJiaoShiChuZuChuZuFangItemViewHolder = guangZhouJiaoShiChuZuChuZuFangItemViewHolder;
                    }
                    //都需要设置数据
                    if (common01Response != null) {
                        boolean isFrist = true;
                        if (common01Response.data != null && common01Response.data.outList != null) {// 出租方列表
                            for (NewOaCommon01ApplyRequest.OutList outList : common01Response.data.outList){
                                // The first saved record fills the default entry, and each later
                                // record appends a new one. For example, three saved records give
                                // one filled default entry plus two new entries, three in total.
                                if (isFrist) {
                                    isFrist = false;
                                    setListValueChuZuFang(outList, fristGuangZhouJiaoShiChuZuChuZuFangItemViewHolder);
                                }else {
                                    GuangZhouJiaoShiChuZuChuZuFangItemViewHolder guangZhouJiaoShiChuZuChuZuFangItemViewHolder = initViewForChuZuFang(newOaInsertViewGroupViewHolderForChuZuFang, true, null);
                                    setListValueChuZuFang(outList, guangZhouJiaoShiChuZuChuZuFangItemViewHolder);
                                }
                            }
                            // Cleared so that a later rebind of this row does not append the saved
                            // entries a second time.
                            common01Response.data.outList = null;
                        }
                    }
                    break;
                case 2://承租方明细
                    if (isFristChengZuFang) {
                        isFristChengZuFang = false;
                        newOaInsertViewGroupViewHolder.isNeedSetTitle = true;
                        newOaInsertViewGroupViewHolderForChengZuFang = newOaInsertViewGroupViewHolder;
                        GuangZhouJiaoShiChuZuChengZuFangItemViewHolder guangZhouJiaoShiChuZuChengZuFangItemViewHolder = initViewForChengZuFang(newOaInsertViewGroupViewHolder, true, null);
                        fristGuangZhouJiaoShiChuZuChengZuFangItemViewHolder = guangZhouJiaoShiChuZuChengZuFangItemViewHolder;
                    }

                    if (common01Response != null ) {
                        boolean isFrist = true;
                        // The same one-time fill as the first group, applied to the 承租方 records.
                        if (common01Response.data != null && common01Response.data.coList != null) {// 承租方列表
                            for (NewOaCommon01ApplyRequest.CoList outList : common01Response.data.coList){
                                if (isFrist) {
                                    isFrist = false;
                                    setListValueChengZuFang(outList, fristGuangZhouJiaoShiChuZuChengZuFangItemViewHolder);
                                }else {
                                    GuangZhouJiaoShiChuZuChengZuFangItemViewHolder guangZhouJiaoShiChuZuChengZuFangItemViewHolder = initViewForChengZuFang(newOaInsertViewGroupViewHolderForChengZuFang, true, null);
                                    setListValueChengZuFang(outList, guangZhouJiaoShiChuZuChengZuFangItemViewHolder);
                                }
                            }
                            // Cleared for the same reason as outList: rebinds must not duplicate
                            // entries.
                            common01Response.data.coList = null;
                        }
                    }
                    break;
            }
        } else if (viewHolder instanceof NewOaStampAddButtonViewHolder) {//使用明细-增加按钮
            // The click handlers use the container fields that were set when the container rows
            // bound. Each container comes right before its button in typeList.
            final NewOaStampAddButtonViewHolder newOaStampAddButtonViewHolder = (NewOaStampAddButtonViewHolder) viewHolder;
            View rootView = newOaStampAddButtonViewHolder.getRootView();
            int tag = (int) rootView.getTag();
            switch (tag) {
                case 1://出租方明细
                    newOaStampAddButtonViewHolder.commentTv.setText("增加出租方明细");
                    newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each click appends one blank entry at the end of the first group.
                            initViewForChuZuFang(newOaInsertViewGroupViewHolderForChuZuFang, true, null);
                        }
                    });
                    break;
                case 2://承租方明细
                    newOaStampAddButtonViewHolder.commentTv.setText("增加承租方明细");
                    newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each click appends one blank entry at the end of the second group.
                            initViewForChengZuFang(newOaInsertViewGroupViewHolderForChengZuFang, true, null);
                        }
                    });
                    break;
            }
        } else if (viewHolder instanceof NewOaComputerApplyReasonViewHolder) {// 描述
            // The holder is stored for getCommitData, which reads the remark text from it.
            newOaComputerApplyReasonViewHolder2 = (NewOaComputerApplyReasonViewHolder) viewHolder;
            newOaComputerApplyReasonViewHolder2.topHighView.setVisibility(View.GONE);
            newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("备注");
            newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");
            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");
            newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);
            // The LengthFilter caps input at 200 characters, which matches the 0/200 counter.
            newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
            // The watcher helper hands back styled counter text on each edit, and that text
            // replaces the 0/200 label.
            TextWatcherUtilsForObject watcherUtilsForObject = new TextWatcherUtilsForObject();
            watcherUtilsForObject.setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                    //设置字数
                    newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(spannableStringBuilder);
                }
            });

            if (common01Response != null  && common01Response.application != null) {
                // The saved remark is written once and then nulled, so a rebind cannot overwrite
                // what the user has typed since.
                if (common01Response.application.msg != null) {
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(common01Response.application.msg);
                    common01Response.application.msg = null;
                }
            }
        } else if (viewHolder instanceof NewOaUpDateFileViewHolder) {// 上传附件
            // The attachment row shows a note that a single picture may not exceed 10MB.
            // checkImgNoError enforces that limit on submit.
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) viewHolder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // The adapter, item decoration and 4-column grid are set up only once, so rebinds do
            // not stack extra decorations.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            //修改时回显已有附件
            if (common01Response != null  && common01Response.application != null && common01Response.application.attachment != null ) {
                // The flag is cleared before parsing. If the saved JSON fails to parse, the
                // failure is not retried on later binds and the picker stays empty.
                if (isHaveUseOldPic) {
                    isHaveUseOldPic = false;
                    List<UploadFile> uploadFiles = new ArrayList<>();
                    try {
                        // The saved attachment is a JSON array of objects. Each object's url
                        // becomes an UploadFile, and its name goes into stringStringMap under that
                        // url.
                        JSONArray oldPic = new JSONArray(common01Response.application.attachment);
                        int length = oldPic.length();
                        for (int i = 0; i < length; i++) {
                            // An element that is not an object yields null here, and the next call
                            // then throws into the catch below. The pictures are set only after
                            // the whole loop, so in that case none are shown.
                            JSONObject jsonObject = oldPic.optJSONObject(i);
                            UploadFile uploadFile = new UploadFile();
                            uploadFile.url = jsonObject.optString("url");
                            uploadFiles.add(uploadFile);
                            stringStringMap.put(uploadFile.url, jsonObject.optString("name"));
                        }

                        // The picker receives all the saved URLs at once, after every element has
                        // parsed.
                        newOaComputerAddPicAdapter.setPicPathList(uploadFiles);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        } else if (viewHolder instanceof ApproveNodeViewHolder) {
            // Node rows exist only when approveNodes was set, so this guard only covers binding
            // before any data has arrived.
            if (approveNodes != null) {
                // Converts the adapter position to a node index. With eight fixed rows, the first
                // named node sits at position 8. Nodes with a null name get no row, so later
                // positions can map to higher indexes.
                int index = nodesMap.get(position);
                ApproveNodeViewHolder nodeViewHolder = (ApproveNodeViewHolder) viewHolder;
                // Reused holders may still show text from another node, so the text is cleared
                // before the new node is filled in.
                nodeViewHolder.approvalSuggestTv.setText("");
                nodeViewHolder.nodeTimeTv.setText("");
                ApproveNodes nodeInfo = approveNodes.get(index);
                ApplyDetailCellEntity.ApproveNodeEntity nodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
                nodeEntity.statusEnum = new ConstantEntity();
                nodeEntity.statusEnum.desc = nodeInfo.taskStatusStr;
                // Only the node's end time becomes the displayed time. If it is missing,
                // createTime keeps its default.
                if (nodeInfo.endTime != null) {
                    nodeEntity.createTime = nodeInfo.endTime;
                }
                nodeEntity.staffs = nodeInfo.staffList;
                nodeEntity.remark = nodeInfo.comment;
                // The base class draws the node. It also receives the index and the total node
                // count.
                operateOrganizationNodeForNewOa(nodeViewHolder, nodeEntity, index, approveNodes.size());
            }
        }

    }

    /**
     * Refills a 出租方 entry from saved data. The numeric fields go through setMoneyEdit, so a value
     * such as 50.0 shows as 50.
     */
    private void setListValueChuZuFang(NewOaCommon01ApplyRequest.OutList outList, GuangZhouJiaoShiChuZuChuZuFangItemViewHolder guangZhouJiaoShiChuZuChuZuFangItemViewHolder) {
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.zljsmc_et.setText(outList.roName);//租赁房间名称

        setMoneyEdit(outList.roArea, guangZhouJiaoShiChuZuChuZuFangItemViewHolder.zljsmj_et);//租用面积

        setMoneyEdit(outList.roNum, guangZhouJiaoShiChuZuChuZuFangItemViewHolder.krnrs_et);//可容纳人数

        // Rebuilds the person from the saved pa* fields and stores it as the person_ll tag. This
        // way a saved entry submits exactly like one whose person was picked on screen.
        FollowDataResponse.FollowDataItem newFollowDataItem = new FollowDataResponse.FollowDataItem();
        newFollowDataItem.name = outList.paName;
        newFollowDataItem.mobile = outList.paPhone;
        newFollowDataItem.userId = outList.paId;
        newFollowDataItem.staffNo = outList.paCode;
        newFollowDataItem.avatar = outList.paAvar;
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.person_ll.setVisibility(View.VISIBLE);
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.person_ll.setTag(newFollowDataItem);
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.sjh_tv.setText(newFollowDataItem.mobile);
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.jsr_select_tv.setHint("");
        GlideUtils.setNetImage(context, newFollowDataItem.avatar, guangZhouJiaoShiChuZuChuZuFangItemViewHolder.pic_civ);
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.select_sqr_tv.setText(newFollowDataItem.name);
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.skfs_et.setText(outList.payType);//收款方式
    }

    /**
     * Refills a 承租方 entry. Saved timestamps become Y-M-D text through TimeUtils, and the day and
     * fee values lose a lone ".0".
     */
    private void setListValueChengZuFang(NewOaCommon01ApplyRequest.CoList coList, GuangZhouJiaoShiChuZuChengZuFangItemViewHolder guangZhouJiaoShiChuZuChengZuFangItemViewHolder) {
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.gsgrmc_et.setText(coList.comName);
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.jbr_et.setText(coList.paName);
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.sj_et.setText(coList.paPhone);
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlkssj_tv.setText(TimeUtils.timeStampToYMD(coList.stTime));
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zljssj_tv.setText(TimeUtils.timeStampToYMD(coList.enTime));
        setMoneyEdit(coList.payDay, guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlts_et);//租赁天数
        setMoneyEdit(coList.paySum, guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlzfy_et);//租赁费用

    }

    //数值去掉多余的".0"后填入输入框
    public void setMoneyEdit(String money,EditText selectAmount){
        if (money != null && money.length() > 0) {
            try {
                BigDecimal bigDecimal = new BigDecimal(money);
                String tempStr = bigDecimal.toPlainString();
                if (tempStr.contains(".")) {
                    String[] split = tempStr.split("\\.");
                    if (split != null && split.length > 1) {
                        // Only a single zero digit is removed, so "12.00" keeps its fraction.
                        if ("0".equals(split[1])) {
                            tempStr = split[0];
                        }
                    }
                }
                selectAmount.setText(tempStr);
            } catch (Exception e) {
            }
        }
    }

    //获取出租方明细view
    private GuangZhouJiaoShiChuZuChuZuFangItemViewHolder getGuangZhouJiaoShiChuZuChuZuFangItemViewHolder() {
        // Inflating with a null parent drops the layout's own params, so full-width params are set
        // explicitly.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.guangzhou_jiaoshichuzu_chuzufang_item, null);
        view.setLayoutParams(lp);
        GuangZhouJiaoShiChuZuChuZuFangItemViewHolder guangZhouJiaoShiChuZuChuZuFangItemViewHolder = new GuangZhouJiaoShiChuZuChuZuFangItemViewHolder(view);
        return guangZhouJiaoShiChuZuChuZuFangItemViewHolder;
    }

    //获取承租方明细view
    private GuangZhouJiaoShiChuZuChengZuFangItemViewHolder getGuangZhouJiaoShiChuZuChengZuFangItemViewHolder() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.guangzhou_jiaoshichuzu_chengzufang_item, null);
        view.setLayoutParams(lp);
        GuangZhouJiaoShiChuZuChengZuFangItemViewHolder guangZhouJiaoShiChuZuChengZuFangItemViewHolder = new GuangZhouJiaoShiChuZuChengZuFangItemViewHolder(view);
        return guangZhouJiaoShiChuZuChengZuFangItemViewHolder;
    }

    /**
     * Creates one 出租方 entry and wires its copy, delete and person-select actions. When
     * isInsertView is true it appends the entry to the container. Otherwise the container's
     * copyView places it using copyIv. The new holder is returned so callers can fill it in.
     */
    private GuangZhouJiaoShiChuZuChuZuFangItemViewHolder initViewForChuZuFang(NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isInsertView, ImageView copyIv) {
        GuangZhouJiaoShiChuZuChuZuFangItemViewHolder guangZhouJiaoShiChuZuChuZuFangItemViewHolder = getGuangZhouJiaoShiChuZuChuZuFangItemViewHolder();
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.itemTitle.setVisibility(View.VISIBLE);
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        //复制设置标题及点击事件
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.copyIv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View checkBox) {
                        // A copy first creates a new entry through copyView with the clicked icon.
                        // It then copies each non-empty field from the source holder, which is
                        // found through the icon's tag.
                        GuangZhouJiaoShiChuZuChuZuFangItemViewHolder guangZhouJiaoShiChuZuChuZuFangItemViewHolder1 = initViewForChuZuFang(newOaInsertViewGroupViewHolder, false, (ImageView) checkBox);
                        // This tag is set near the end of initViewForChuZuFang under the key
                        // R.id.guangzhoufenxiao_chuzufang.
                        GuangZhouJiaoShiChuZuChuZuFangItemViewHolder copyitemView = (GuangZhouJiaoShiChuZuChuZuFangItemViewHolder) checkBox.getTag(R.id.guangzhoufenxiao_chuzufang);
                        if (EditTextUtils.isHaveValueForEditText(copyitemView.zljsmc_et)) {
                            guangZhouJiaoShiChuZuChuZuFangItemViewHolder1.zljsmc_et.setText(copyitemView.zljsmc_et.getEditableText().toString());
                        }

                        if (EditTextUtils.isHaveValueForEditText(copyitemView.zljsmj_et)) {
                            guangZhouJiaoShiChuZuChuZuFangItemViewHolder1.zljsmj_et.setText(copyitemView.zljsmj_et.getEditableText().toString());
                        }

                        if (EditTextUtils.isHaveValueForEditText(copyitemView.krnrs_et)) {
                            guangZhouJiaoShiChuZuChuZuFangItemViewHolder1.krnrs_et.setText(copyitemView.krnrs_et.getEditableText().toString());
                        }
                        if (EditTextUtils.isHaveValueForEditText(copyitemView.krnrs_et)) {
                            guangZhouJiaoShiChuZuChuZuFangItemViewHolder1.krnrs_et.setText(copyitemView.krnrs_et.getEditableText().toString());
                        }

                        // The person is copied by sharing the same FollowDataItem object as the
                        // source entry.
                        if (copyitemView.person_ll.getTag() != null) {
                            FollowDataResponse.FollowDataItem newFollowDataItem = (FollowDataResponse.FollowDataItem) copyitemView.person_ll.getTag();
                            guangZhouJiaoShiChuZuChuZuFangItemViewHolder1.person_ll.setVisibility(View.VISIBLE);
                            guangZhouJiaoShiChuZuChuZuFangItemViewHolder1.person_ll.setTag(newFollowDataItem);
                            guangZhouJiaoShiChuZuChuZuFangItemViewHolder1.sjh_tv.setText(newFollowDataItem.mobile);
                            guangZhouJiaoShiChuZuChuZuFangItemViewHolder1.jsr_select_tv.setHint("");
                            GlideUtils.setNetImage(context, newFollowDataItem.avatar, guangZhouJiaoShiChuZuChuZuFangItemViewHolder1.pic_civ);
                            guangZhouJiaoShiChuZuChuZuFangItemViewHolder1.select_sqr_tv.setText(newFollowDataItem.name);
                        }
                        if (EditTextUtils.isHaveValueForEditText(copyitemView.skfs_et)) {
                            guangZhouJiaoShiChuZuChuZuFangItemViewHolder1.skfs_et.setText(copyitemView.skfs_et.getEditableText().toString());
                        }
                    }
                }
        );
        //删除
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.deleteIv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View deleteView) {
                        // Removal happens only after the popup is confirmed. deleteView's tag is
                        // the entry's root view, which is set further down.
                        sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View currenView = (View) deleteView.getTag();
                                newOaInsertViewGroupViewHolder.removeView(currenView);
                                sureBackPopw.myDismiss();
                            }
                        });
                    }
                }
        );

        //选择经办人-点击
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.select_sqr_rl.setTag(guangZhouJiaoShiChuZuChuZuFangItemViewHolder);
        // Records which entry opened the staff picker. setShouJianRenXinXi later writes the pick
        // into that recorded holder, using request code 1 and a single-choice picker.
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.select_sqr_rl.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // The tag on the clicked row is the holder assigned just above, so each entry
                // routes the pick to itself.
                currentGuangZhouJiaoShiChuZuChuZuFangItemViewHolder = (GuangZhouJiaoShiChuZuChuZuFangItemViewHolder) v.getTag();
                Intent intent = new Intent(context, NewSelectStaffActivity.class);
                //动态修改头部标题
                intent.putExtra("head_title", "选择经办人");
                intent.putExtra("people", 6);
                intent.putExtra("hideName", true);
                intent.putExtra("isFromMemberManager", true);
                intent.putExtra("from", "MemberManageActivity");
                intent.putExtra("is_multiple_choice", false);
                ((BaseActivity) context).startActivityForResult(intent, 1);
            }
        });
        // The root view of the entry is what the container inserts, and it is also what delete
        // removes.
        View viewForNewOa = guangZhouJiaoShiChuZuChuZuFangItemViewHolder.getViewForNewOa();
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.deleteIv.setTag(viewForNewOa);
        // Only zljsmj_et gets the two-decimal limit in this entry.
        afterDotTwo(guangZhouJiaoShiChuZuChuZuFangItemViewHolder.zljsmj_et);//限制两位小数
        // This lets the copy handler find the source holder from the clicked copy icon.
        guangZhouJiaoShiChuZuChuZuFangItemViewHolder.copyIv.setTag(R.id.guangzhoufenxiao_chuzufang, guangZhouJiaoShiChuZuChuZuFangItemViewHolder);
        // New and restored entries go through insertView, while copies go through copyView with
        // the icon that was clicked.
        if (isInsertView) {
            newOaInsertViewGroupViewHolder.insertView(viewForNewOa);
        } else {
            newOaInsertViewGroupViewHolder.copyView(copyIv, viewForNewOa);
        }
        return guangZhouJiaoShiChuZuChuZuFangItemViewHolder;
    }

    /**
     * Does the same as initViewForChuZuFang for a 承租方 entry. It also adds start and end date
     * pickers, a two-decimal limit on the fee and a one-decimal limit on the days field.
     */
    private GuangZhouJiaoShiChuZuChengZuFangItemViewHolder initViewForChengZuFang(NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isInsertView, ImageView copyIv) {
        GuangZhouJiaoShiChuZuChengZuFangItemViewHolder guangZhouJiaoShiChuZuChengZuFangItemViewHolder = getGuangZhouJiaoShiChuZuChengZuFangItemViewHolder();
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.itemTitle.setVisibility(View.VISIBLE);
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        //复制
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.copyIv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View checkBox) {
                        // Creates the copy first, then fills it from the source holder, which is
                        // looked up under R.id.guangzhoufenxiao_chendzufang.
                        GuangZhouJiaoShiChuZuChengZuFangItemViewHolder guangZhouJiaoShiChuZuChengZuFangItemViewHolder1 = initViewForChengZuFang(newOaInsertViewGroupViewHolder, false, (ImageView) checkBox);
                        GuangZhouJiaoShiChuZuChengZuFangItemViewHolder copyitemView = (GuangZhouJiaoShiChuZuChengZuFangItemViewHolder) checkBox.getTag(R.id.guangzhoufenxiao_chendzufang);
                        if (EditTextUtils.isHaveValueForEditText(copyitemView.gsgrmc_et)) {
                            guangZhouJiaoShiChuZuChengZuFangItemViewHolder1.gsgrmc_et.setText(copyitemView.gsgrmc_et.getEditableText().toString());
                        }

                        if (EditTextUtils.isHaveValueForEditText(copyitemView.jbr_et)) {
                            guangZhouJiaoShiChuZuChengZuFangItemViewHolder1.jbr_et.setText(copyitemView.jbr_et.getEditableText().toString());
                        }

                        if (EditTextUtils.isHaveValueForEditText(copyitemView.sj_et)) {
                            guangZhouJiaoShiChuZuChengZuFangItemViewHolder1.sj_et.setText(copyitemView.sj_et.getEditableText().toString());
                        }
                        // The date fields are TextViews, so TextViewUtil is used to check them
                        // instead of EditTextUtils.
                        if (TextViewUtil.isHaveValueForTextView(copyitemView.zlkssj_tv)) {
                            guangZhouJiaoShiChuZuChengZuFangItemViewHolder1.zlkssj_tv.setText(copyitemView.zlkssj_tv.getText().toString());
                        }
                        if (TextViewUtil.isHaveValueForTextView(copyitemView.zljssj_tv)) {
                            guangZhouJiaoShiChuZuChengZuFangItemViewHolder1.zljssj_tv.setText(copyitemView.zljssj_tv.getText().toString());
                        }

                        if (EditTextUtils.isHaveValueForEditText(copyitemView.zlts_et)) {
                            guangZhouJiaoShiChuZuChengZuFangItemViewHolder1.zlts_et.setText(copyitemView.zlts_et.getEditableText().toString());
                        }

                        if (EditTextUtils.isHaveValueForEditText(copyitemView.zlzfy_et)) {
                            guangZhouJiaoShiChuZuChengZuFangItemViewHolder1.zlzfy_et.setText(copyitemView.zlzfy_et.getEditableText().toString());
                        }
                    }
                }
        );
        //删除
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.deleteIv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View deleteView) {
                        // Has the same confirm-then-remove flow as the other group. The tag on
                        // deleteView is this entry's root view.
                        sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View currenView = (View) deleteView.getTag();
                                newOaInsertViewGroupViewHolder.removeView(currenView);
                                sureBackPopw.myDismiss();
                            }
                        });
                    }
                }
        );
        //点击时间
        OnClickSubscribeUtils.clickSubscribe1s(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlkssj_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View v) {
                // The clicked view is the start-date TextView. The text from the dialog is
                // replaced by simpleDateFormat output, so the field always holds yyyy-MM-dd, which
                // is what dateToStamp receives on submit.
                new TimeDialog(context, new TimeDialog.Callback() {
                    @Override
                    public void timeChosen(Calendar calendar, String formatTime) {
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        Date date = calendar.getTime();

                        formatTime = simpleDateFormat.format(date);
                        ((TextView) v).setText(formatTime);
                    }
                }, 0,null,null).show();
            }
        });
        //点击时间
        OnClickSubscribeUtils.clickSubscribe1s(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zljssj_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View v) {
                // The end date is filled the same way. The order of start and end is not checked
                // here; getCommitData rejects an end date before the start date.
                new TimeDialog(context, new TimeDialog.Callback() {
                    @Override
                    public void timeChosen(Calendar calendar, String formatTime) {
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        Date date = calendar.getTime();
                        formatTime = simpleDateFormat.format(date);
                        ((TextView) v).setText(formatTime);
                    }
                }, 0,null,null).show();
            }
        });
        //限制金额
        afterDotTwo(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlzfy_et);
        //限制天数
        afterDotOne(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlts_et);

        // The root view is tagged onto deleteIv for removal. The holder is tagged onto copyIv
        // under this group's own key.
        View viewForNewOa = guangZhouJiaoShiChuZuChengZuFangItemViewHolder.getViewForNewOa();
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.deleteIv.setTag(viewForNewOa);
        guangZhouJiaoShiChuZuChengZuFangItemViewHolder.copyIv.setTag(R.id.guangzhoufenxiao_chendzufang, guangZhouJiaoShiChuZuChengZuFangItemViewHolder);
        if (isInsertView) {
            newOaInsertViewGroupViewHolder.insertView(viewForNewOa);
        } else {
            newOaInsertViewGroupViewHolder.copyView(copyIv, viewForNewOa);
        }
        return guangZhouJiaoShiChuZuChengZuFangItemViewHolder;
    }


    /**
     * Reads the entries back in display order and checks each field in turn. The first failure
     * shows a toast naming the group and the entry number (i + 1) and returns null, so nothing
     * partial is returned. The second group, the remark and the attachments are only read while
     * the first group has entries.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest commonApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();
//内容
        if (newOaInsertViewGroupViewHolderForChuZuFang != null) {
            LinearLayout insertViewGroup = newOaInsertViewGroupViewHolderForChuZuFang.insertViewGroup;// 构建列表布局
            // If the first container exists but has no entries, the request is returned with no
            // data set.
            int childCount = insertViewGroup.getChildCount();
            if (childCount > 0) {
                List<NewOaCommon01ApplyRequest.OutList> outLists = new ArrayList<>();// 数据列表
                for (int i = 0; i < childCount; i++) {
                    NewOaCommon01ApplyRequest.OutList outList = new NewOaCommon01ApplyRequest.OutList();// 数据
                    View childAt = insertViewGroup.getChildAt(i);// 获取布局View
                    // Each child's tag is expected to be its entry holder. A child without a tag
                    // stops the submit with a generic failure toast.
                    Object tag = childAt.getTag();// 获取View的tag 获取子布局View
                    if (tag == null) {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }

                    //出租方明细
                    GuangZhouJiaoShiChuZuChuZuFangItemViewHolder guangZhouJiaoShiChuZuChuZuFangItemViewHolder = (GuangZhouJiaoShiChuZuChuZuFangItemViewHolder) tag;

                    if (EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChuZuFangItemViewHolder.zljsmc_et)) {
                        outList.roName = EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChuZuFangItemViewHolder.zljsmc_et).value;
                    } else {
                        // For example, an empty name in the second entry gives the toast
                        // "出租方明细-2：请输入租赁教室名称".
                        ToastAlert.showShortForNewOa("出租方明细-" + (i + 1) + "：请输入租赁教室名称");
                        return null;
                    }

                    if (EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChuZuFangItemViewHolder.zljsmj_et)){
                        outList.roArea = EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChuZuFangItemViewHolder.zljsmj_et).value;
                    }else {
                        ToastAlert.showShortForNewOa("出租方明细-" + (i + 1) + "：请输入租赁教室面积");
                        return null;
                    }


                    if (EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChuZuFangItemViewHolder.krnrs_et)){
                        outList.roNum = EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChuZuFangItemViewHolder.krnrs_et).value;
                    }
                    else {
                        ToastAlert.showShortForNewOa("出租方明细-" + (i + 1) + "：请输入可容纳人数");
                        return null;
                    }

                    // The person tag comes from a staff pick, a copy, or saved data. Without it
                    // the entry is rejected.
                    if (guangZhouJiaoShiChuZuChuZuFangItemViewHolder.person_ll.getTag() != null) {
                        FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) guangZhouJiaoShiChuZuChuZuFangItemViewHolder.person_ll.getTag();
                        outList.paName = followDataItem.name;// 经办人姓名
                        outList.paId = followDataItem.userId;// 经办人id
                        outList.paCode = followDataItem.staffNo;// 经办人员工编号
                        outList.paAvar = followDataItem.avatar;// 经办人头像
                        outList.paPhone = followDataItem.mobile;// 经办人电话
                    } else {
                        ToastAlert.showShortForNewOa("出租方明细-" + (i + 1) + "：请选择经办人");
                        return null;
                    }

                    if (EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChuZuFangItemViewHolder.skfs_et)) {
                        outList.payType = EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChuZuFangItemViewHolder.skfs_et).value;// 收款方式
                    } else {
                        ToastAlert.showShortForNewOa("出租方明细-" + (i + 1) + "：请输入收款方式");
                        return null;
                    }

                    outLists.add(outList);
                }
                //dataBean添加到outList
                dataBean.outList = outLists;

                // The second group is read only here, after every entry of the first group has
                // passed. If its container is empty, coList stays unset.
                if (newOaInsertViewGroupViewHolderForChengZuFang != null) {// 承租方明细
                    LinearLayout coInsertViewGroup = newOaInsertViewGroupViewHolderForChengZuFang.insertViewGroup;// 构建列表布局
                    int coChildCount = coInsertViewGroup.getChildCount();
                    if (coChildCount > 0) {
                        List<NewOaCommon01ApplyRequest.CoList> coLists = new ArrayList<>();// 数据列表
                        for (int i = 0; i < coChildCount; i++) {
                            NewOaCommon01ApplyRequest.CoList outList = new NewOaCommon01ApplyRequest.CoList();// 数据
                            View childAt = coInsertViewGroup.getChildAt(i);// 获取布局View
                            Object tag = childAt.getTag();// 获取View的tag 获取子布局View
                            if (tag == null) {
                                ToastAlert.showShortForNewOa("提交失败");
                                return null;
                            }

                            //承租方明细
                            GuangZhouJiaoShiChuZuChengZuFangItemViewHolder guangZhouJiaoShiChuZuChengZuFangItemViewHolder = (GuangZhouJiaoShiChuZuChengZuFangItemViewHolder) tag;

                            if (EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.gsgrmc_et)) {
                                outList.comName = EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.gsgrmc_et).value;
                            } else {
                                ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：请输入公司/个人名称");
                                return null;
                            }

                            if (EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.jbr_et)) {
                                outList.paName = EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.jbr_et).value;
                            } else {
                                ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：请输入经办人");
                                return null;
                            }

                            if (EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.sj_et)){
                                outList.paPhone = EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.sj_et).value;
                            }else {
                                ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：请输入手机");
                                return null;
                            }

                            if (TextViewUtil.isHaveValueForTextView(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlkssj_tv)) {
                                try {
                                    // Parses the yyyy-MM-dd text written by the date picker. If
                                    // parsing fails, the entry is treated as having no start date.
                                    outList.stTime = TimeUtils.dateToStamp(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlkssj_tv.getText().toString());
                                } catch (Exception e) {
                                    ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：请选择租赁开始时间");
                                    return null;
                                }
                            } else {
                                ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：请选择租赁开始时间");
                                return null;
                            }

                            if (TextViewUtil.isHaveValueForTextView(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zljssj_tv)) {
                                try {
                                    outList.enTime =  TimeUtils.dateToStamp(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zljssj_tv.getText().toString());
                                } catch (Exception e) {
                                    ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：请选择租赁结束时间");
                                    return null;
                                }
                                // Equal timestamps pass, so a rental that starts and ends on the
                                // same day is accepted.
                                if (outList.enTime < outList.stTime) {
                                    ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：租赁结束时间必须≥租赁开始时间");
                                    return null;
                                }
                            } else {
                                ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：请选择租赁结束时间");
                                return null;
                            }

                            if (EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlts_et)) {
                                outList.payDay = EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlts_et).value;
                                // The days value is compared as a double. "0" and "0.0" are
                                // rejected, while "0.5" passes.
                                if (Double.parseDouble(outList.payDay) <= 0) {
                                    ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：租赁天数必须>0");
                                    return null;
                                }
                            } else {
                                ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：请输入租赁天数");
                                return null;
                            }

                            if (EditTextUtils.isHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlzfy_et)) {
                                outList.paySum = EditTextUtils.getHaveValueForEditText(guangZhouJiaoShiChuZuChengZuFangItemViewHolder.zlzfy_et).value;
                                // The fee must also be above zero; "0.00" is rejected.
                                if (Double.parseDouble(outList.paySum) <= 0) {
                                    ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：租赁总费用必须>0");
                                    return null;
                                }
                            } else {
                                ToastAlert.showShortForNewOa("承租方明细-" + (i + 1) + "：请输入租赁总费用");
                                return null;
                            }

                            coLists.add(outList);
                        }
                        //dataBean添加到coList
                        dataBean.coList = coLists;
                    }


                }

                //添加reason
                if (null != newOaComputerApplyReasonViewHolder2 && EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
                    // A bound remark row always wins. If it is empty, no remark is sent.
                    dataBean.msg1 = newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getText().toString();
                } else if (null == newOaComputerApplyReasonViewHolder2 && null != common01Response && null != common01Response.application) {
                    // The remark row was never bound, so the saved remark is sent unchanged.
                    dataBean.msg1 = common01Response.application.msg;
                }
                // Attachments are checked last. An oversized local picture makes the whole submit
                // return null.
                if (!checkImgNoError(dataBean)) {
                    return null;
                }
                // Data is attached to the request only after every check has passed.
                commonApplyRequest.data = dataBean;
            }
            return commonApplyRequest;
        }
        // Reached only when the first group's container row was never bound.
        ToastAlert.showShortForNewOa("请输入明细");
        return null;
    }


    /**
     * Turns the picture list into PicInfo entries and rejects local files over 10MB. The list
     * comes from picPathsOrSaved, which receives the picker adapter, the saved attachment JSON and
     * the name map. Returns false after a toast, or true once fileList has been set whenever there
     * is at least one picture.
     */
    private boolean checkImgNoError(NewOaCommon01ApplyRequest.DataBean dataBean) {
        String saved = null != common01Response && null != common01Response.application ? common01Response.application.attachment : null;
        List<String> picInfoList = picPathsOrSaved(newOaComputerAddPicAdapter, saved, stringStringMap);
        List<NewOaEngravingStampReApply.PicInfo> picInfos = new ArrayList<>();
        int size1 = picInfoList.size();
        for (String url : picInfoList) {
            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
            String[] split = url.split("/");
            // Saved URLs keep their stored names from stringStringMap. Other paths take their last
            // "/" segment, so "/sdcard/a/b.jpg" becomes "b.jpg". A string of nothing but slashes
            // splits to an empty array and leaves the name unset.
            if (split.length > 0) {
                if (stringStringMap.get(url) != null) {
                    picInfo.name = stringStringMap.get(url);
                } else {
                    picInfo.name = split[split.length - 1];

                }
            }
            picInfo.url = url;
            picInfos.add(picInfo);
        }
        //本地图片中超过10MB的序号
        List<Integer> bigList = new ArrayList<>();
        for (int i = 0; i < size1; i++) {
            String url = picInfoList.get(i);
            // Entries containing "http" are treated as already uploaded and skip the size check.
            if (url.contains("http")) {
                continue;
            }
            // The limit is 10 * 1024 * 1024 = 10485760 bytes.
            if (FileUtil.isMoreThanManyBits(url,10 * 1024 * 1024L)) {
                bigList.add(i);
            }
        }

        int size = bigList.size();
        if (size > 0) {
            // The indexes are zero-based and joined with "、". For example, large pictures at
            // indexes 0 and 2 give "图片0、2超过了10MB".
            String bigInfo = "";
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    bigInfo = bigInfo + bigList.get(i);
                } else {
                    bigInfo = bigInfo + "、" + bigList.get(i);

                }
            }
            ToastAlert.showLong(context, "图片" + bigInfo + "超过了10MB");
            return false;
        }

        // With no pictures, fileList is left unset rather than set to an empty list.
        if (picInfos.size() > 0 && dataBean != null) {//添加照片
            dataBean.fileList = picInfos;
        }
        return true;
    }

    /**
     * Fixed rows take positions 0 to 7: header, type, group 1 container, add button, group 2
     * container, add button, attachments, remark. Each node with a non-null name then appends a
     * type 3 row, recorded in nodesMap. When the detail is set, its approveNodes must be non-null.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(60);//出租方明细
        typeList.add(61);
        typeList.add(62);//承租方明细
        typeList.add(63);
        typeList.add(84);
        typeList.add(83);//备注
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            for (int i = 0, length = approveNodes.size(); i < length; i++) {
                ApproveNodes approveNodes1 = approveNodes.get(i);
                if (approveNodes1.name != null) {
                    typeList.add(3);
                    // Right after the add, size - 1 is the new row's position. For example, the
                    // first node row lands at 8.
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // A position indexes typeList directly, so view types and getItemCount always agree.
        return typeList.get(position);
    }


    @Override
    public int getItemCount() {
        return typeList.size();
    }

    /**
     * Limits numeric input to two decimals. Without a dot, at most 10 characters are kept. A
     * leading 0 followed by another digit collapses to "0", and a leading "." gets a "0" in front.
     * Each setText runs this watcher again, and it stops once the text meets every rule. For
     * example, "12.345" becomes "12.34", "05" becomes "0", and ".5" becomes "0.5".
     */
    public void afterDotTwo(final EditText mEditText) {
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // When the dot sits after nine or more characters, only the first 9 characters
                    // are kept, which also drops the dot. For example, "123456789.1" becomes
                    // "123456789".
                    if (s.toString().indexOf(".") > 8) {
                        s = s.toString().subSequence(0, 9);
                        mEditText.setText(s);
                        mEditText.setSelection(s.length());
                    }
                } else {
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0, 10);
                        mEditText.setText(s);
                        mEditText.setSelection(10);
                    }
                }
                if (s.toString().contains(".")) {
                    // Counts the characters after the dot as length - 1 - dotIndex. For "3.141"
                    // that is 5 - 1 - 1 = 3, which is more than 2, so the text is cut to "3.14".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mEditText.setText(s);
                        mEditText.setSelection(s.length());
                    }
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        // Keeps only the "0" and drops the rest of the text, so "07" becomes "0".
                        // The return skips nothing further, because this check is the last step.
                        mEditText.setText(s.subSequence(0, 1));
                        mEditText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = mEditText.getText();
                if (editable == null) {
                    return;
                }
                String contents = editable.toString().trim();
                if (contents == null || contents.equals("")) {
                    return;
                }
                // A leading dot becomes "0." followed by the digits, and the caret is placed after
                // "0.".
                if (contents.substring(0, 1).equals(".")) {
                    mEditText.setText("0" + contents);
                    mEditText.setSelection(2);
                }
            }
        });
    }


    /**
     * Works like afterDotTwo, but allows one decimal place, and the dot-position cut applies when
     * the dot sits after ten or more characters. This is the limit used for the days field.
     */
    public void afterDotOne(final EditText mEditText) {
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") > 9) {
                        s = s.toString().subSequence(0, 9);
                        mEditText.setText(s);
                        mEditText.setSelection(s.length());
                    }
                } else {
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0, 10);
                        mEditText.setText(s);
                        mEditText.setSelection(10);
                    }
                }
                if (s.toString().contains(".")) {
                    // For "7.25" the count is 4 - 1 - 1 = 2, which is more than 1, so the text is
                    // cut to "7.2".
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                        mEditText.setText(s);
                        mEditText.setSelection(s.length());
                    }
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        // "03" collapses to "0", as in afterDotTwo.
                        mEditText.setText(s.subSequence(0, 1));
                        mEditText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = mEditText.getText();
                if (editable == null) {
                    return;
                }
                String contents = editable.toString().trim();
                if (contents == null || contents.equals("")) {
                    return;
                }
                // Same as afterDotTwo: ".5" becomes "0.5", with the caret placed after "0.".
                if (contents.substring(0, 1).equals(".")) {
                    mEditText.setText("0" + contents);
                    mEditText.setSelection(2);
                }
            }
        });
    }
}
