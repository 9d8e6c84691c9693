/*
 * Drives a RecyclerView form for an administrative submission: a fixed run of rows (applicant
 * head, flow number, submission type, content, attachments, remark), followed by one approval-node
 * row for each node that has an end time. createTypeList builds typeList and nodesMap from
 * applyDetailRespDto. getItemViewType hands those codes to onCreateViewHolder, which inflates the
 * matching layout, and onBindViewHolder fills each row and stores the bound holder in a field.
 * getCommitData later reads those stored holders and the picture adapter to assemble a
 * NewOaCommon01ApplyRequest, so the type, content and attachment rows must have been bound before
 * it is called. setCommon01Response supplies saved values; each row copies them in once and then
 * clears them.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApplyV2;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.AdministrativePresentationItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewOaAdministrativePresentationApplyAdapter extends BaseApprovalAdapter {
    /**
     * View-type code for each adapter position; its size is the item count, and positions 0–5 are
     * always the six fixed rows.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps the adapter position of each approval-node row to that node's index in approveNodes.
     * For example, if only nodes 0 and 2 have endTimeStr, positions 6 and 7 map to 0 and 2.
     */
    private Map<Integer,Integer> nodesMap = new HashMap<>();
    /**
     * The holder fields keep the most recently bound holder of each row kind so getCommitData can
     * read the user's input back from its views.
     */
    private AdministrativePresentationItemViewHolder administrativePresentationItemViewHolder;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private ApproveHeadViewHolder approveHeadViewBean;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    /**
     * A value of 1 or 2 hides the pending-status images in the head and flow-number rows; any
     * other value shows them, and the flow number is only filled in that case.
     */
    private int orderStatus;
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;

    /**
     * Null until the attachment row has been bound for the first time.
     */
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
    private Context mContext;
    public List<ApproveNodes> approveNodes;

    /**
     * Takes the process data from the response and rebuilds the row list before refreshing. The
     * argument must be non-null because its field is read directly.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
         applyDetailRespDto=  common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }
    private Common01Response common01Response;
    /**
     * Stays true until the saved attachments have been pushed into the picture adapter, which
     * happens at most once.
     */
    private boolean isHaveUseOldPic = true;
    /**
     * Maps a saved attachment URL to its stored file name, so checkImgNoError can resend the
     * original name instead of the last path segment.
     */
    Map<String, String> stringStringMap = new HashMap<>();

    /**
     * The row list is built immediately, so with a null process object only the six fixed rows
     * exist until setCommon01Response supplies one.
     */
    public NewOaAdministrativePresentationApplyAdapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(context);
        mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }
    private void initData() {
        createTypeList();
    }
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;
            }
            case 46: {
                View view=LayoutInflater.from(context).inflate(R.layout.administrative_presentation_item,parent,false);
                holder=new AdministrativePresentationItemViewHolder(view);
                break;
            }

            case 23: {
                View view=LayoutInflater.from(context).inflate(R.layout.newoa_num_type,parent,false);
                holder=new NewOaNumTypeViewHolder(view);
                break;
            }

            case 83: {
                View view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                view.setTag(2);
                break;
            }
            case 26: {
                View view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                view.setTag(1);
                break;
            }

            case 84: {
                View view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                holder = new NewOaUpDateFileViewHolder(view);
                break;
            }
            case 3:
                View view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(view);
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            // The head row shows the logged-in user from BeanManager. Tapping it opens
            // PersonInfoActivity with a FollowDataItem that carries only the userId.
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar,approveHeadViewBean. circleImageView);
            approveHeadViewBean.userNameTv.setText(user.userName);
            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到个人信息的界面
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                    item.userId = user.userId;
                    intent.putExtra("personInfo", item);
                    context.startActivity(intent);
                }
            });

            if (2 == orderStatus || 1 == orderStatus) {

                approveHeadViewBean.statusUpIv.setVisibility(View.GONE);
            } else {
                approveHeadViewBean.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewBean.statusUpIv.setBackgroundResource(R.drawable.applypendingup);

            }
        }else if(holder instanceof NewOaNumTypeViewHolder){
             newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
             newOaNumTypeViewHolder.flowTypeContentTv.setText("分校行政事务提报流程");

            // A missing response or application throws a NullPointerException on the flow-number
            // line. The catch swallows it, so the number text stays as it is while the status
            // image has already been updated.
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

        } else if(holder instanceof AdministrativePresentationItemViewHolder){
            administrativePresentationItemViewHolder= (AdministrativePresentationItemViewHolder) holder;
            if(common01Response!=null&&common01Response.data!=null){

                // Saved paperType 1 selects option 0 and 2 selects option 1; any other value
                // leaves nothing preselected.
                int paperType=common01Response.data.paperType;
                switch (paperType){
                    case 1:
                        administrativePresentationItemViewHolder.setSelected(0,true);
                        break;
                    case 2:
                        administrativePresentationItemViewHolder.setSelected(1,true);
                        break;
                }
            }
        } else  if(holder instanceof NewOaComputerApplyReasonViewHolder){

            NewOaComputerApplyReasonViewHolder holder1= (NewOaComputerApplyReasonViewHolder) holder;

            // The tag set in onCreateViewHolder decides whether this holder becomes the content
            // row (1) or the remark row (2).
            int type= (int) holder1.totalView.getTag();

            switch (type){

                case 1:
                    newOaComputerApplyReasonViewHolder=holder1;
                    newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("申请内容或情况说明");
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/1000");
                    newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);
                    // The counter limit of 1000 matches the LengthFilter below, so the shown count
                    // cannot go past the maximum the field accepts.
                    TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 1000, new TextWatcherUtils.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder str, String mountStr) {

                            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(str);
                        }
                    });
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
                    if (common01Response != null&&common01Response.data!=null) {
                        String paperContent = common01Response.data.paperContent;

                        // Clearing paperContent after the first copy keeps a later rebind from
                        // overwriting text the user has typed.
                        if (paperContent != null && paperContent.length() > 0) {
                            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(paperContent);
                            // Filled only once, so later rebinds leave the user's edits in place.
                            common01Response.data.paperContent = null;

                        }
                    }
                    break;
                case 2:
                    newOaComputerApplyReasonViewHolder2=holder1;
                    holder1.topHighView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("备注");
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");
                    newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");
                    newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    // Unlike the content row, the remark row uses a fresh
                    // TextWatcherUtilsForObject instance with a 200-character limit matching its
                    // filter.
                    new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder str, String mountStr) {

                            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(str);
                        }
                    });
                    // Application.msg is copied into the field once and then nulled. Afterwards
                    // the remark lives only in the EditText, which getCommitData reads whenever
                    // this holder exists.
                    if(common01Response!=null&&common01Response.application!=null&&common01Response.application.msg!=null){

                        holder1.computerAppyTaskEt.setText(common01Response.application.msg);
                        common01Response.application.msg=null;
                    }
                    break;
            }

        }else if(holder instanceof  NewOaUpDateFileViewHolder){
            newOaUpDateFileViewHolder= (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");

            // The picture adapter, layout manager and spacing decoration are set up only on the
            // first bind. This avoids stacking item decorations and discarding the pictures
            // already chosen.
            if(newOaComputerAddPicAdapter==null){
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);

                GridLayoutManager manager = new GridLayoutManager(context, 4);

                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(manager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            // The saved attachment string is parsed as a JSON array of objects with url and name.
            // The flag is cleared before parsing, so a parse failure is not retried on the next
            // bind.
            if(common01Response!=null&&common01Response.application!=null&&common01Response.application.attachment!=null){
                if(isHaveUseOldPic) {
                    isHaveUseOldPic=false;
                    List<UploadFile> picList = new ArrayList<>();
                    try {
                        JSONArray jsonArray = new JSONArray(common01Response.application.attachment);
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            // A non-object entry makes optJSONObject return null. The resulting
                            // exception ends the loop through the catch, so setPicPathList is
                            // never called and no saved pictures appear.
                            JSONObject object = jsonArray.optJSONObject(i);
                            UploadFile markPicInfo = new UploadFile();
                            markPicInfo.url = object.optString("url");
                            picList.add(markPicInfo);
                            stringStringMap.put(markPicInfo.url, object.optString("name"));
                        }
                        newOaComputerAddPicAdapter.setPicPathList(picList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }




        }
        else if (holder instanceof ApproveNodeViewHolder) {

            // The position must be a node row recorded in createTypeList; nodesMap.get returns an
            // Integer that is unboxed here.
            int operateResultPos = nodesMap.get(position);
            ApproveNodeViewHolder viewHolder = (ApproveNodeViewHolder) holder;
            viewHolder.approvalSuggestTv.setText("");
            viewHolder.nodeTimeTv.setText("");
            ApproveNodes nodeEntity = approveNodes.get(operateResultPos);

            // Adapts the node into the entity shape used by the shared
            // operateOrganizationNodeForNewOa. createTime is left unset when endTime is null, and
            // the index and total node count are passed so that method can place this node within
            // the sequence.
            ApplyDetailCellEntity.ApproveNodeEntity operateResultEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            operateResultEntity.statusEnum = new ConstantEntity();
            operateResultEntity.statusEnum.desc = nodeEntity.taskStatusStr;
            if (nodeEntity.endTime != null) {
                operateResultEntity.createTime = nodeEntity.endTime;
            }
            operateResultEntity.staffs = nodeEntity.staffList;
            operateResultEntity.remark = nodeEntity.comment;
            operateOrganizationNodeForNewOa(viewHolder, operateResultEntity, operateResultPos, approveNodes.size());
        }

    }

    /**
     * Reads straight from typeList, so a position beyond its size throws rather than returning a
     * default type.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    /**
     * Checks in a fixed order (type, content, remark, pictures) and returns null after showing a
     * toast at the first failure. A non-null result therefore means every required field passed.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest=new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean dataBean=new NewOaCommon01ApplyRequest.DataBean();
        // Reads the stored type-row holder, which is only set once that row has been bound.
        int whitchBeSelected=administrativePresentationItemViewHolder.getWhitchBeSelected();
        if(whitchBeSelected==-1){
            ToastAlert.showShortForNewOa("请选择提报类型");
            return null;
        }
        dataBean.paperType=whitchBeSelected;
        // The content field is required; its trimmed or processed value comes from EditTextUtils
        // rather than from getText directly.
        boolean haveValue = EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt);
        if (haveValue){

            String value = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;
            dataBean.paperContent=value;
        }else {
            ToastAlert.showShortForNewOa("请输入申请内容或情况说明");
            return null;
        }

        // Three cases: a bound, non-empty remark sends its text; a never-bound remark row sends
        // the saved application.msg; a bound but empty remark leaves msg1 unset.
        if(null != newOaComputerApplyReasonViewHolder2 && EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)){

            String s = newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getText().toString();
            dataBean.msg1=s;
        } else if (null == newOaComputerApplyReasonViewHolder2 && null != common01Response && null != common01Response.application) {
            // The remark row was never bound, so the saved remark is sent unchanged.
            dataBean.msg1 = common01Response.application.msg;
        }

        // Picture validation runs last and is also what fills dataBean.fileList on success.
        boolean checkImgNoError = checkImgNoError(dataBean);
        if(!checkImgNoError){
            return null;
        }
        newOaCommon01ApplyRequest.data=dataBean;
            return newOaCommon01ApplyRequest;
    }

    /**
     * Builds one PicInfo per picture path, then rejects the whole submission if any local file is
     * larger than 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private boolean checkImgNoError(NewOaCommon01ApplyRequest.DataBean dataBean) {
        List<String> picInfoList = newOaComputerAddPicAdapter.getPicInfoList();
        List<NewOaEngravingStampReApply.PicInfo> picInfos = new ArrayList<>();
        int size = picInfoList.size();
        for (String s : picInfoList) {
            //拿到所有的图片信息
            NewOaEngravingStampReApply.PicInfo markPicInfo = new NewOaEngravingStampReApply.PicInfo();
            // With no saved name, the name is the last path segment, e.g. "/storage/pics/a.jpg"
            // gives "a.jpg". A path made only of slashes splits to an empty array, and the name
            // stays unset.
            String[] split = s.split("/");
            if (split.length > 0) {
                if (stringStringMap.get(s) != null) {
                    markPicInfo.name = stringStringMap.get(s);
                } else {
                    markPicInfo.name = split[split.length - 1];
                }
            }
            markPicInfo.url = s;
            //把东西添加到集合
            picInfos.add(markPicInfo);
        }
        List<Integer> position = new ArrayList<>();
        //判断图片的大小
        for (int i = 0; i < size; i++) {
            String imgPath = picInfoList.get(i);

            // Paths containing "http" are treated as already uploaded and skip the size check;
            // only local files are measured.
            if (!imgPath.contains("http")) {
                boolean moreThanManyBits = FileUtil.isMoreThanManyBits(imgPath, 10 * 1024 * 1024);
                if (moreThanManyBits) {
                    position.add(i);
                }
            }
        }
        int posSize = position.size();
        //有一个位置就有换一个图片
        if (posSize > 0) {
            // The reported indices are the zero-based list positions joined with "、". For example,
            // oversized pictures at 0 and 2 produce "图片0、2超过了10MB".
            String positionStr = "";
            for (int i = 0; i < posSize; i++) {
                if (i == 0) {
                    positionStr = positionStr + position.get(i);
                } else {
                    positionStr = positionStr + "、" + position.get(i);
                }
            }
            ToastAlert.showLong(context, "图片" + positionStr + "超过了10MB");

            return false;
        }
        // With no pictures, fileList is left untouched, so the request carries whatever default
        // the bean has.
        if (picInfos.size() > 0) {
            if (dataBean != null) {
                dataBean.fileList = picInfos;
            }
        }
        return true;
    }

    /***
     * 创建type集合
     */
    private void createTypeList() {
        // The order of these six codes fixes the on-screen order of the fixed rows. Node rows are
        // appended after them, so the first node row is at position 6.
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(46);//行政提报类型
        typeList.add(26);//申请内容
        typeList.add(84);
        typeList.add(83);//备注
        // With no process object, approveNodes is not reassigned and no node rows are added.
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;

            if (approveNodes != null) {
                int size = approveNodes.size();
                for (int i = 0; i < size; i++) {
                    ApproveNodes operateResultEntity = approveNodes.get(i);
                    // Only nodes with a non-null endTimeStr get a row. The mapping key is the
                    // position just appended, i.e. typeList.size() - 1.
                    if (operateResultEntity.endTimeStr != null) {
                        typeList.add(3);

                        nodesMap.put(typeList.size() - 1, i);
                    }
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
