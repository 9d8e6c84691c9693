/*
 * Builds a RecyclerView form for filing a data-maintenance request. It shows a header, a
 * number/type bar, and a row for the system, target date and reason. That row is followed by
 * either a description plus optional attachments or a required site-monitoring upload, then one
 * row per approval node with an end time. typeList alone decides item types and count, and
 * createTypeList rebuilds it when the chosen system changes. Prefill values in common01Response
 * are copied into views during binding and then nulled, so each is applied once. getCommitData
 * validates the holders and picture adapters captured while binding and builds the request.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.xinXiXiTongShuJuWeiHuV2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.MaterialAttachmentEntity;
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
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.AttachmentDetailActivity;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.dialog.TimeDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信息系统数据维护申请适配器
 */
public class XinXiXiTongShuJuWeiHuShenQingV2Adapter extends BaseApprovalAdapter{
    private Context mContext;
    public List<ApproveNodes> approveNodes;
    /**
     * Item view types in display order; getItemViewType and getItemCount read only this list, so
     * any visibility change must go through createTypeList followed by a notify call.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps an adapter position of a node row (view type 3) to its index in approveNodes, because
     * nodes without an end time are skipped and the two numbers differ.
     */
    private Map<Integer,Integer> nodesMap = new HashMap<>();
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    private Long selectTime = 0L;
    private Long selectTime1 = selectTime;
    /**
     * Chosen system index as used by getNewOaSealCaseEntity (1 to 12); -1 means nothing chosen,
     * which getCommitData rejects.
     */
    private int typeSign = -1;
    /**
     * Day-only pattern; formatting both the chosen date and today through it drops the time of day
     * before comparing.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Row switches read by createTypeList: 47 is the description, 48 the site-monitoring upload,
     * 46 the attachments.
     */
    private boolean isViewInputEditext = false;
    private boolean isViewAddPic = false;
    private boolean isViewFuJian = false;
    /**
     * Server prefill; each field is set to null after it is shown so rebinding a recycled row does
     * not overwrite what the user typed.
     */
    private Common01Response common01Response;
    /**
     * Holders are kept from onBindViewHolder so that setTypeSign and getCommitData can read their
     * current views later.
     */
    private XinXiXiTongShuJuWeiHuViewHolder xinXiXiTongShuJuWeiHuViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private ApproveHeadViewHolder approveHeadViewBean;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder1,newOaUpDateFileViewHolder2;
    /**
     * Values 1 and 2 hide the status images in the header and number bar; any other value shows
     * them and fills the application code.
     */
    private int orderStatus;
    private NewOaAddPicAdapter newOaComputerAddPicAdapter1;
    private NewOaAddPicAdapter newOaComputerAddPicAdapter2;
    /**
     * Set by a picture adapter's click callback, so it points at whichever of the two grids was
     * tapped last; it is null until the first tap.
     */
    private NewOaAddPicAdapter currentNewOaComputerAddPicAdapter;
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter(){//主要目的是用来获取被点击的图片适配器
        return currentNewOaComputerAddPicAdapter;
    }
    /**
     * Map a picture URL to the file name that came with the prefilled lists, so getPicList can
     * resend the original name instead of a path segment; hashMap1 serves the attachment grid,
     * hashMap2 the site-monitoring grid.
     */
    private HashMap<String,String> hashMap1 = new HashMap<>();
    private HashMap<String,String> hashMap2 = new HashMap<>();
    /**
     * Applies a system choice: writes its label into the system row, picks the optional rows and
     * rebuilds the list. It dereferences the bound system-row holder, so that row must have been
     * bound first.
     */
    public void setTypeSign(int type){
        typeSign = type;
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(type);
        xinXiXiTongShuJuWeiHuViewHolder.sjszxt_tv.setText(newOaSealCaseEntity.valueshow);
        // Index 7 swaps the description and attachment rows for the site-monitoring upload; every
        // other index, including -1, shows description and attachments.
        if(type == 7){//场地监控系统
            isViewInputEditext = false;
            isViewAddPic = true;
            isViewFuJian = false;
        }else{
            isViewInputEditext = true;
            isViewAddPic = false;
            isViewFuJian = true;
        }
        createTypeList();
        notifyDataSetChanged();
    }
    public void setOrderStatus(int orderStatus){
        this.orderStatus = orderStatus;
    }
    /**
     * Stores the prefill and, if a system key is present, maps it to a local index before applying
     * it. Key "12" becomes -1 (no choice) and key "13" becomes 12, which getNewOaSealCaseEntity
     * turns back into key "13"; keys 1 to 11 pass through unchanged.
     */
    public void setCommon01Response(Common01Response common01Response){
        this.common01Response = common01Response;
        applyDetailRespDto = common01Response.applyDetailRespDto;
        if(common01Response.data.dataInValuekey!=null){
            // Integer.parseInt throws NumberFormatException on a non-numeric key; nothing here
            // catches it.
            int type = Integer.parseInt(common01Response.data.dataInValuekey);
            type = (type == 12?-1:type);
            type = (type == 13?12:type);
            setTypeSign(type);
            // Cleared so a second call with the same response does not apply the system choice
            // again.
            common01Response.data.dataInValuekey = null;
            common01Response.data.dataInValueshow = null;
        }
    }
    /**
     * 信息系统数据维护申请适配器
     * @param context
     */
    public XinXiXiTongShuJuWeiHuShenQingV2Adapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto){
        super(context);
        this.mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }
    private void initData(){
        createTypeList();
    }

    /**
     * Returns null for a view type not listed in the switch; createTypeList only produces 0, 23,
     * 26, 46, 47, 48 and 3.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View view;
        switch (viewType){
            case 0:// 头视图
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head,parent,false);
                viewHolder = new ApproveHeadViewHolder(view);
                break;
            case 23:// 编号类型
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type,parent,false);
                viewHolder = new NewOaNumTypeViewHolder(view);
                break;
            case 26:// 信息系统数据维护信息
                view = LayoutInflater.from(context).inflate(R.layout.xinxixitong_shujuweihu_item,parent,false);
                viewHolder = new XinXiXiTongShuJuWeiHuViewHolder(view);
                break;
            case 47:// 数据维护描述
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason,parent,false);
                viewHolder = new NewOaComputerApplyReasonViewHolder(view);
                break;
            case 46:// 附件
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic,parent,false);
                viewHolder = new NewOaUpDateFileViewHolder(view);
                // Types 46 and 48 share one layout and holder class, so the root tag (1 or 2) is
                // what onBindViewHolder uses to tell them apart.
                view.setTag(1);
                break;
            case 48:// 场地监控信息维护需求
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic,parent,false);
                viewHolder = new NewOaUpDateFileViewHolder(view);
                view.setTag(2);
                break;
            case 3:// 流转节点
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                viewHolder = new ApproveNodeViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        //holder不同为不同的item布局
        //当holder为不同item的holder时进行相关数据的展示实现
        if (holder instanceof ApproveHeadViewHolder) {// 头视图
            // The header always shows the signed-in user from BeanManager, not the applicant
            // stored in the response; tapping it opens that user's profile.
            approveHeadViewBean=(ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);
            approveHeadViewBean.userNameTv.setText(user.userName);
            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = user.userId;
                    intent.putExtra("personInfo", followDataItem);
                    context.startActivity(intent);
                }
            });
            if(orderStatus == 2 || orderStatus == 1){
                approveHeadViewBean.statusUpIv.setVisibility(View.GONE);
            }else{
                approveHeadViewBean.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewBean.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        }else if(holder instanceof NewOaNumTypeViewHolder){//编号类型标题栏
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("信息系统数据维护申请");
            // When the status is neither 1 nor 2 and the response or its application is null, the
            // exception is swallowed and the number stays empty.
            try {
                if(orderStatus == 2 || orderStatus == 1){
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                }else{
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }
            }catch (NullPointerException e){}
        }else if(holder instanceof XinXiXiTongShuJuWeiHuViewHolder){//信息系统数据维护
            xinXiXiTongShuJuWeiHuViewHolder = (XinXiXiTongShuJuWeiHuViewHolder) holder;
            xinXiXiTongShuJuWeiHuViewHolder.sjszxt_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewOaSingleAndMultipleSelectActivity.class);
                    Bundle bundle = new Bundle();
                    NewOaSealCase newOaSealCase = new NewOaSealCase();
                    newOaSealCase.list = new ArrayList<>();
                    // Offers indices 1 to 12 and marks the one equal to typeSign; the list passed
                    // on is rebuilt from getNewOaSealCaseEntity on every tap.
                    for(int i = 1;i <= 12;i++){
                        NewOaSealCase.NewOaSealCaseEntity entity = getNewOaSealCaseEntity(i);
                        if(i == typeSign) entity.isSelect = true;
                        newOaSealCase.list.add(entity);
                    }
                    bundle.putSerializable("newOaSealCase",newOaSealCase);
                    intent.putExtras(bundle);
                    intent.putExtra("whitchBeSelected",0);
                    intent.putExtra("needValue",true);
                    intent.putExtra("title","数据所在系统");
                    // startActivity returns no result here; the choice has to come back into this
                    // adapter through setTypeSign.
                    context.startActivity(intent);
                }
            });
            xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String timesStr) {
                            // Seconds and milliseconds are zeroed before formatting, and only the
                            // yyyy-MM-dd string is kept anyway.
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date currentTime = calendar.getTime();
                            String startTime = format.format(currentTime);
                            //将startTime转成long型
                            try {
                                Long startTimeD = TimeUtils.dateToStamp(startTime);
                                Long currentDateD = TimeUtils.dateToStamp(format.format(new Date()));
                                // Today is accepted because equal day stamps pass; for example
                                // yesterday's stamp is smaller and only triggers the toast,
                                // leaving the field unchanged.
                                if(startTimeD < currentDateD){
                                    ToastAlert.showShortForNewOa("希望完成日期必须≥当前日期");
                                }else{
                                    xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv.setText(startTime);
                                }
                            } catch (Exception e) {
                                ToastAlert.showShortForNewOa("希望完成日期必须≥当前日期");
                            }
                        }
                    },0,null,null).show();
                }
            });
            if(common01Response != null && common01Response.data != null){
                if(common01Response.data.completeTime!=null){
                    // completeTime holds a millisecond stamp as text; Long.parseLong throws on
                    // non-numeric text and nothing here catches it.
                    String time = TimeUtils.timeStampToYMD(Long.parseLong(common01Response.data.completeTime));
                    xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv.setText(time);
                    // A zero or near-zero stamp formats into a 1970 date, which is treated as no
                    // date and blanked.
                    if(time.contains("1970")) xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv.setText("");
                    common01Response.data.completeTime = null;
                }
                if(common01Response.data.maintainReason!=null){
                    xinXiXiTongShuJuWeiHuViewHolder.sjwhyy_et.setText(common01Response.data.maintainReason);
                    common01Response.data.maintainReason = null;
                }
            }
        }else if(holder instanceof NewOaComputerApplyReasonViewHolder){//数据维护需求描述
            newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            newOaComputerApplyReasonViewHolder.topHighView.setVisibility(View.GONE);
            newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("数据维护需求描述");
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
            // The counter starts at 0/1000 on every bind; TextWatcherUtils then updates it as the
            // text changes, and the InputFilter caps input at 1000 characters.
            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/1000");
            newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.GONE);
            newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
            TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 1000, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder mSpannableStringBuilder, String resultStr) {
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(mSpannableStringBuilder);
                }
            });
            if(common01Response != null && common01Response.data != null  ){
                // The description is only prefilled for non-site-monitoring systems; for index 7
                // the value stays in the response because it is not nulled here.
                if(typeSign != 7 && common01Response.data.maintainDescribe!=null){//判断是不是场地监控系统
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(common01Response.data.maintainDescribe);
                    common01Response.data.maintainDescribe = null;
                }
            }
        }else if(holder instanceof NewOaUpDateFileViewHolder){// 附件/场地监控信息维护需求
            NewOaUpDateFileViewHolder newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            // A root view without a tag leaves tag at -1, which matches no case, so such a holder
            // is left unbound.
            int tag = -1;
            if(newOaUpDateFileViewHolder.getRootView().getTag() != null)
                tag = (int)newOaUpDateFileViewHolder.getRootView().getTag();

            switch (tag){
                case 1:
                    newOaUpDateFileViewHolder1 = newOaUpDateFileViewHolder;
                    newOaUpDateFileViewHolder1.tipTv.setVisibility(View.VISIBLE);
                    newOaUpDateFileViewHolder1.boldView.setVisibility(View.GONE);
                    newOaUpDateFileViewHolder1.redstarTv.setVisibility(View.GONE);
                    newOaUpDateFileViewHolder1.titleTv.setText("附件");
                    newOaUpDateFileViewHolder1.tips_tv.setVisibility(View.GONE);
                    newOaUpDateFileViewHolder1.computerpicInfoTv.setText("单张图片大小不能超过10MB");
                    // The grid adapter is created once and reused, so pictures the user added
                    // survive rebinding; only the first holder bound for tag 1 gets the decoration
                    // and layout manager.
                    if(newOaComputerAddPicAdapter1 == null){
                        newOaComputerAddPicAdapter1 = new NewOaAddPicAdapter(context,null);
                        newOaComputerAddPicAdapter1.setPicClickLister(new NewOaAddPicAdapter.PicClickLister() {
                            @Override
                            public void click() {
                                currentNewOaComputerAddPicAdapter = newOaComputerAddPicAdapter1;
                            }
                        });
                        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(context,4);
                        newOaUpDateFileViewHolder1.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                        newOaUpDateFileViewHolder1.computerRecycleview.setLayoutManager(gridLayoutManager1);
                        newOaUpDateFileViewHolder1.computerRecycleview.setAdapter(newOaComputerAddPicAdapter1);
                    }
                    if(common01Response != null && common01Response.data != null && common01Response.data.fileList!=null  ){
                        // For index 7 the prefilled attachment list is dropped without being
                        // shown, because the nulling below still runs.
                        if(typeSign != 7){//判断是不是场地监控系统
                            List<NewOaEngravingStampReApply.PicInfo> picInfoList = common01Response.data.fileList;
                            List<UploadFile> uploadFileList = new ArrayList<>();
                            for(NewOaEngravingStampReApply.PicInfo picInfo:picInfoList){
                                UploadFile uploadFile = new UploadFile();
                                uploadFile.url = picInfo.url;
                                uploadFileList.add(uploadFile);
                                // Remembers the server's file name per URL for getPicList.
                                hashMap1.put(picInfo.url,picInfo.name);
                            }
                            newOaComputerAddPicAdapter1.setPicPathList(uploadFileList);
                        }
                        common01Response.data.fileList = null;
                    }
                    break;
                case 2:
                    newOaUpDateFileViewHolder2 = newOaUpDateFileViewHolder;
                    newOaUpDateFileViewHolder2.tipTv.setVisibility(View.VISIBLE);
                    newOaUpDateFileViewHolder2.boldView.setVisibility(View.GONE);
                    newOaUpDateFileViewHolder2.titleTv.setText("场地监控信息维护需求");
                    newOaUpDateFileViewHolder2.tips_tv.setVisibility(View.GONE);
                    newOaUpDateFileViewHolder2.computerpicInfoTv.setVisibility(View.VISIBLE);
                    newOaUpDateFileViewHolder2.computerpicInfoTv.setText("单张图片大小不能超过10MB");
                    newOaUpDateFileViewHolder2.click_tv.setVisibility(View.VISIBLE);
                    // Opens a fixed template description parsed from embedded JSON; a parse
                    // failure only prints the stack trace.
                    newOaUpDateFileViewHolder2.click_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MaterialAttachmentEntity materialAttachmentEntity = new MaterialAttachmentEntity();
                            try{
                                Gson gson = new GsonBuilder().create();
                                materialAttachmentEntity = gson.fromJson("{\"title\":\"《场地监控信息维护需求模板》\",\"images\":[],\"files\":[[\"场地监控信息维护需求模板.xls\",\"https://oa.example/upload/%E5%9C%BA%E5%9C%B0%E7%9B%91%E6%8E%A7%E4%BF%A1%E6%81%AF%E7%BB%B4%E6%8A%A4%E9%9C%80%E6%B1%82%E6%A8%A1%E6%9D%BF.xls\"]]}", MaterialAttachmentEntity.class);
                                showAttachments(materialAttachmentEntity.title, materialAttachmentEntity.images, materialAttachmentEntity.files);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    if(newOaComputerAddPicAdapter2 == null){
                        newOaComputerAddPicAdapter2 = new NewOaAddPicAdapter(context,null);
                        newOaComputerAddPicAdapter2.setPicClickLister(new NewOaAddPicAdapter.PicClickLister() {
                            @Override
                            public void click() {
                                currentNewOaComputerAddPicAdapter = newOaComputerAddPicAdapter2;
                            }
                        });
                        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(context,4);
                        newOaUpDateFileViewHolder2.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                        newOaUpDateFileViewHolder2.computerRecycleview.setLayoutManager(gridLayoutManager2);
                        newOaUpDateFileViewHolder2.computerRecycleview.setAdapter(newOaComputerAddPicAdapter2);
                    }
                    if(common01Response != null && common01Response.data != null && common01Response.data.addrFilesList!=null  ){
                        // Mirror of the attachment case: site-monitoring files are shown only when
                        // index 7 is chosen, and the list is nulled either way.
                        if(typeSign == 7){//判断是不是场地监控系统
                            List<NewOaEngravingStampReApply.PicInfo> picInfoList = common01Response.data.addrFilesList;
                            List<UploadFile> uploadFileList = new ArrayList<>();
                            for(NewOaEngravingStampReApply.PicInfo picInfo:picInfoList){
                                UploadFile uploadFile = new UploadFile();
                                uploadFile.url = picInfo.url;
                                uploadFileList.add(uploadFile);
                                hashMap2.put(picInfo.url,picInfo.name);
                            }
                            newOaComputerAddPicAdapter2.setPicPathList(uploadFileList);
                        }
                        common01Response.data.addrFilesList = null;
                    }
                    break;
            }
        }else if(holder instanceof ApproveNodeViewHolder){
            // Node rows exist only at positions recorded in nodesMap; unboxing the lookup throws
            // if the position was never recorded.
            int position1 = nodesMap.get(position);
            ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
            // Suggestion and time are cleared first because recycled holders keep the previous
            // node's text.
            approveNodeViewHolder.approvalSuggestTv.setText("");
            approveNodeViewHolder.nodeTimeTv.setText("");
            ApproveNodes approveNodes = this.approveNodes.get(position1);
            ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            approveNodeEntity.statusEnum = new ConstantEntity();
            approveNodeEntity.statusEnum.desc = approveNodes.taskStatusStr;
            // createTime is left unset when the node has no endTime.
            if(approveNodes.endTime != null) approveNodeEntity.createTime = approveNodes.endTime;
            approveNodeEntity.staffs = approveNodes.staffList;
            approveNodeEntity.remark = approveNodes.comment;
            // Passes the node index and the full node count, including skipped nodes, to the base
            // class for drawing.
            operateOrganizationNodeForNewOa(approveNodeViewHolder,approveNodeEntity, position1,this.approveNodes.size());
        }
    }
    //点击查看附件
    private void showAttachments(String title, List<String> images, List<List<String>> files) {
        // Splits the input into pictures and files for AttachmentDetailActivity; null image
        // entries are skipped.
        List<AttachmentDtos> picList = new ArrayList();
        List<AttachmentDtos> fileList = new ArrayList();
        if (images != null && images.size() > 0) {
            for (String image : images) {
                if (image == null) continue;
                AttachmentDtos dataBean = new AttachmentDtos();
                dataBean.type = "picture";
                dataBean.url = image;
                picList.add(dataBean);
            }
        }
        if (files != null && files.size() > 0) {
            for (List<String> listfile : files) {
                // Each file entry is a pair of display name and URL; entries shorter than two
                // items are ignored.
                if ((listfile != null) && (listfile.size() >= 2)) {
                    AttachmentDtos dataBean = new AttachmentDtos();
                    String name = listfile.get(0);
                    String Type = listfile.get(1);
                    // The type comes from the name's extension, checked in this order; only a name
                    // or URL that matches one of the listed extensions is added to fileList, so
                    // other files do not reach the viewer.
                    if ((name.endsWith(".zip")) || (name.endsWith(".rar")) || (name.endsWith(".7z"))) {
                        dataBean.type = "archive";
                        fileList.add(dataBean);
                    }else if ((name.endsWith(".xls")) || (name.endsWith(".xlsx"))) {
                        dataBean.type = "xls";
                        fileList.add(dataBean);
                    }else if ((name.endsWith(".doc")) || (name.endsWith(".docx"))) {
                        dataBean.type = "word";
                        fileList.add(dataBean);
                    } else if ((name.endsWith(".pdf")) || (Type.endsWith(".pdf"))) {
                        dataBean.type = "pdf";
                        fileList.add(dataBean);
                    } else if (name.endsWith(".txt")) {
                        dataBean.type = "txt";
                        fileList.add(dataBean);
                    } else if (name.endsWith(".et")) {
                        dataBean.type = "et";
                        fileList.add(dataBean);
                    } else if (name.endsWith(".et")) {
                        dataBean.type = "et";
                        fileList.add(dataBean);
                    } else if (name.endsWith(".ppt")) {
                        dataBean.type = "ppt";
                        fileList.add(dataBean);
                    } else if (name.endsWith(".pptx")) {
                        dataBean.type = "pptx";
                        fileList.add(dataBean);
                    } else if (name.endsWith(".dps")) {
                        dataBean.type = "dps";
                        fileList.add(dataBean);
                    }
                    // Name and URL are filled after the bean is added, which still reaches the
                    // listed item because the list holds the same object.
                    dataBean.name = name;
                    dataBean.url = listfile.get(1);
                }
            }
        }
        Intent intent = new Intent(context, AttachmentDetailActivity.class);
        intent.putExtra("picList", (Serializable) picList);
        intent.putExtra("fileList", (Serializable) fileList);
        intent.putExtra("isFromPicAdapter", true);
        intent.putExtra("type", 0);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
    /**
     * Checks the form in a fixed order and returns null after the first failure, having shown a
     * toast. The order is: system chosen; date not before today if given; reason present;
     * description present unless index 7; for index 7 at least one site-monitoring file.
     * Attachments are optional otherwise.
     */
    public NewOaCommon01ApplyRequest getCommitData(){
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();
        if(typeSign == -1){
            ToastAlert.showShortForNewOa("请选择数据所在系统");
            return null;
        }else{
            dataBean.dataInValuekey= getNewOaSealCaseEntity(typeSign).valuekey;
            dataBean.dataInValueshow= getNewOaSealCaseEntity(typeSign).valueshow;
        }
        // The target date is optional; when present it is sent as the millisecond stamp of that
        // day.
        if(TextViewUtil.isHaveValueForTextView(xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv)){
            //将startTime转成long型
            try {
                Long startTimeD = TimeUtils.dateToStamp(xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv.getText().toString());
                Long currentDateD = TimeUtils.dateToStamp(format.format(new Date()));
                if(startTimeD < currentDateD){
                    ToastAlert.showShortForNewOa("希望完成日期必须≥当前日期");
                    return null;
                }else{
                    dataBean.completeTime = "" + startTimeD;
                }
            } catch (Exception e) {
                ToastAlert.showShortForNewOa("希望完成日期必须≥当前日期");
                return null;
            }
        }
        if(EditTextUtils.isHaveValueForEditText(xinXiXiTongShuJuWeiHuViewHolder.sjwhyy_et)){
            dataBean.maintainReason = EditTextUtils.getHaveValueForEditText(xinXiXiTongShuJuWeiHuViewHolder.sjwhyy_et).value;

            // The description holder must have been bound for non-7 systems, since it is read here
            // without a null check.
            if(typeSign != 7){
                if(!EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
                    ToastAlert.showShortForNewOa("请输入数据维护需求描述");
                    return null;
                }else {
                    dataBean.maintainDescribe = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;
                }
            }
            // Attachments are sent only for non-7 systems and only if the grid was created and
            // holds at least one picture.
            if(newOaComputerAddPicAdapter1!=null )
                if(newOaComputerAddPicAdapter1.getPicInfoList().size()>0 && typeSign != 7)// 判断是不是场地监控系统
                    dataBean.fileList = getPicList(newOaComputerAddPicAdapter1,hashMap1);
            if(typeSign == 7){
                // This grid exists only after the type 48 row was bound, which createTypeList
                // includes only for index 7.
                if(newOaComputerAddPicAdapter2.getPicInfoList().size()>0 ) {
                    dataBean.addrFilesList = getPicList(newOaComputerAddPicAdapter2, hashMap2);
                }else{
                    ToastAlert.showShortForNewOa("请上传场地监控信息维护需求");
                        return null;
                }
            }
        }else{
            ToastAlert.showShortForNewOa("请输入数据维护原因");
            return null;
        }
        newOaCommon01ApplyRequest.data = dataBean;
        return newOaCommon01ApplyRequest;
    }
    /**
     * Turns the grid's paths into name/URL pairs and warns about local files over 10 MB, but still
     * returns every entry, oversized ones included.
     */
    private List<NewOaEngravingStampReApply.PicInfo> getPicList(NewOaAddPicAdapter newOaAddPicAdapter,Map<String,String> hashMap1){
        List<String> picInfoList = newOaAddPicAdapter.getPicInfoList();
        List<NewOaEngravingStampReApply.PicInfo> picInfoList1 = new ArrayList<>();
        int size  = picInfoList.size();

        for(String picUrl:picInfoList){
            NewOaEngravingStampReApply.PicInfo picInfo1 = new NewOaEngravingStampReApply.PicInfo();
            String[] arrayUrl = picUrl.split("/");
            //优先使用记录的文件名，否则取路径最后一段作为文件名
            if (arrayUrl.length > 0) {
                // A name recorded from the prefill wins; otherwise the last path segment is used,
                // e.g. "/sdcard/pics/a.jpg" gives "a.jpg".
                if(hashMap1.get(picUrl)!=null){
                    picInfo1.name = hashMap1.get(picUrl);
                }else{
                    picInfo1.name = arrayUrl[arrayUrl.length - 1] ;
                }
            }
            picInfo1.url = picUrl;
            picInfoList1.add(picInfo1);
        }
        List<Integer> indexList = new ArrayList<>();
        for(int i = 0;i < size;i++){
            String picPath = picInfoList.get(i);
            // Paths containing "http" count as already uploaded and are not size-checked; the
            // limit is 10 × 1024 × 1024 = 10485760 bytes.
            if(!picPath.contains("http")){//仅检查本地文件的大小
                if(FileUtil.isMoreThanManyBits(picPath, 10 *1024 *1024))
                    indexList.add(i);
            }
        }
        int ii = indexList.size();
        if(ii>0){
            // Lists zero-based positions joined by "、", e.g. oversize pictures at 0 and 2 give the
            // toast text for "图片0、2".
            String childText = "";
            for(int j = 0;j < ii;j++){
                if(j == 0)
                    childText += indexList.get(j);
                else
                    childText += "、" + indexList.get(j);
            }
            ToastAlert.showLong(context,"图片" + childText + "超过了10MB");
        }
        return picInfoList1;
    }

    /**
     * Always starts with header 0, number bar 23 and system row 26, then adds optional rows by
     * flag, e.g. index 7 gives 0, 23, 26, 48 and index 3 gives 0, 23, 26, 47, 46.
     */
    private void createTypeList(){
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(26);
        if(isViewInputEditext)
            typeList.add(47);
        if(isViewFuJian)
            typeList.add(46);
        if(isViewAddPic)
            typeList.add(48);
        if(applyDetailRespDto!=null){
            approveNodes=applyDetailRespDto.approveNodes;
            if(approveNodes!=null){
                int i=0;//插入流转节点
                int size=approveNodes.size();
                for(;i<size;i++){
                    // Nodes without endTimeStr get no row.
                    if(approveNodes.get(i).endTimeStr ==null ){
                        continue;
                    }
                    typeList.add(3);
                    // Records the position just appended, e.g. with four rows before the nodes and
                    // nodes 0 and 2 finished, positions 4 and 5 map to indices 0 and 2.
                    nodesMap.put(typeList.size()-1,i);
                }
            }
        }
    }
    /**
     * Maps a local index to its key and label; any index outside 1 to 12, such as -1, gives an
     * entity with both fields null.
     */
    private NewOaSealCase.NewOaSealCaseEntity getNewOaSealCaseEntity(int type){
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
        switch (type){
            case 1:
                newOaSealCaseEntity.valuekey ="1";
                newOaSealCaseEntity.valueshow ="师资系统";
                break;
            case 2:
                newOaSealCaseEntity.valuekey ="2";
                newOaSealCaseEntity.valueshow ="财务系统";
                break;
            case 3:
                newOaSealCaseEntity.valuekey ="3";
                newOaSealCaseEntity.valueshow ="报销系统/预算管理系统";
                break;
            case 4:
                newOaSealCaseEntity.valuekey ="4";
                newOaSealCaseEntity.valueshow ="物资系统";
                break;
            case 5:
                newOaSealCaseEntity.valuekey ="5";
                newOaSealCaseEntity.valueshow ="旧OA(泛微OA)";
                break;
            case 6:
                newOaSealCaseEntity.valuekey ="6";
                newOaSealCaseEntity.valueshow ="新OA";
                break;
            case 7:
                newOaSealCaseEntity.valuekey ="7";
                newOaSealCaseEntity.valueshow ="场地监控系统";
                break;
            case 8:
                newOaSealCaseEntity.valuekey ="8";
                newOaSealCaseEntity.valueshow ="CRM3.0";
                break;
            case 9:
                newOaSealCaseEntity.valuekey ="9";
                newOaSealCaseEntity.valueshow ="商品订单系统-订单模块";
                break;
            case 10:
                newOaSealCaseEntity.valuekey ="10";
                newOaSealCaseEntity.valueshow ="商品订单系统-商品模块";
                break;
            case 11:
                newOaSealCaseEntity.valuekey ="11";
                newOaSealCaseEntity.valueshow ="排课系统";
                break;
            // Local index 12 sends key "13", matching the reverse mapping in setCommon01Response.
            case 12:
                newOaSealCaseEntity.valuekey ="13";
                newOaSealCaseEntity.valueshow ="文件管理系统";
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
