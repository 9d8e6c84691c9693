/*
 * Builds the form for a branch-school administrative report as a RecyclerView adapter, with an
 * optional list of approval-node rows under it. createTypeList fixes the order of rows as
 * view-type codes in typeList and maps each node row's position to its node index in nodesMap.
 * onCreateViewHolder inflates a layout per code, and onBindViewHolder fills each row, prefilling
 * from a saved application where one is set and caching each row's holder in a field.
 * getCommitData later reads the user's input back out of those cached holders, so it needs the
 * paper-type, content and attachment rows to have been bound first. setCommon01Response swaps in
 * saved data and rebuilds the rows.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply;

import android.content.Context;
import android.content.Intent;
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

/**
 * 分校行政事务提报申请
 */
public class NewOaAdministrativePresentationApplyAdapter extends BaseApprovalAdapter {

    /**
     * One view-type code per adapter position; getItemViewType and getItemCount read it directly,
     * and createTypeList replaces it whole.
     */
    private List<Integer> typeList = new ArrayList<>();
    private ApproveHeadViewHolder approveHeadViewBean;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    /**
     * Replaced from applyDetailRespDto in createTypeList; node rows reach it through nodesMap, not
     * by their adapter position.
     */
    public List<ApproveNodes> approveNodes;
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    /**
     * Adapter position of a node row mapped to that node's index in approveNodes, because nodes
     * whose endTimeStr is null get no row and the two numberings drift apart.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    private Context mContext;
    /**
     * The cached holders below stay null until their row is bound; getCommitData reads the typed
     * values from them.
     */
    private AdministrativePresentationItemViewHolder administrativePresentationItemViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    /**
     * Created lazily on the first bind of the attachment row, so the getter and checkImgNoError
     * see null before that.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Cleared on the first prefill so the saved attachments are pushed into the picture adapter
     * only once, even if that prefill fails to parse.
     */
    private boolean isHaveUseOldPic = true;
    /**
     * Saved application shown in the form; its paperContent and msg are set to null after being
     * copied into the editors.
     */
    private Common01Response common01Response;
    /**
     * Values 1 and 2 hide the pending status images in the header and number rows; any other value
     * shows them.
     */
    private int orderStatus;

    /**
     * The row list is built from the initial detail straight away, so item counts are valid before
     * any saved response arrives.
     */
    public NewOaAdministrativePresentationApplyAdapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(context);
        this.mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }

    /**
     * Null until the attachment row has been bound at least once.
     */
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }


    /**
     * Only stores the value; rows already on screen change on their next bind.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * The argument is dereferenced at once, so it must not be null; its approval detail replaces
     * the current one before the rows are rebuilt and redrawn.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    private void initData() {
        createTypeList();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(view);
                break;
            case 46:
                view = LayoutInflater.from(context).inflate(R.layout.administrative_presentation_item, parent, false);
                holder = new AdministrativePresentationItemViewHolder(view);
                break;
            case 26:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                view.setTag(1);
                break;
            case 83:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                view.setTag(2);
                break;

            case 84:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                holder = new NewOaUpDateFileViewHolder(view);
                break;
            case 23:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(view);
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        if (holder instanceof ApproveHeadViewHolder) {
            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            // The header shows the signed-in user from BeanManager, not the applicant stored in
            // the saved application.
            final User user = BeanManager.getInstance().getUserInfo();

            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);

            approveHeadViewBean.userNameTv.setText(user.userName);
            // Tapping the header opens the profile screen with an item that carries only the user
            // id, under the "personInfo" extra.
            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                    item.userId = user.userId;
                    intent.putExtra("personInfo", item);
                    context.startActivity(intent);
                }
            });
            if ((2 == orderStatus || 1 == orderStatus)) {
                approveHeadViewBean.statusUpIv.setVisibility(View.GONE);
            } else {
                approveHeadViewBean.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewBean.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            // 类型 编号
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            // 流程类型
            newOaNumTypeViewHolder.flowTypeContentTv.setText("分校行政事务提报流程");
            // Without a saved application, common01Response or its application is null, so setting
            // the flow number throws; the catch leaves the number empty while the status image has
            // already been shown.
            try {
                if ((2 == orderStatus || 1 == orderStatus)) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }
            } catch (NullPointerException e) {

            }


        } else if (holder instanceof AdministrativePresentationItemViewHolder) {
            administrativePresentationItemViewHolder = (AdministrativePresentationItemViewHolder) holder;
            // With no saved data the selector keeps its current state, and nothing is selected on
            // a fresh form.
            if (common01Response == null || common01Response.data == null) {
                return;
            } else {
                //纸质类型
                switch (common01Response.data.paperType) {
                    case 1:
                        administrativePresentationItemViewHolder.setSelected(0, true);
                        break;
                    case 2:
                        administrativePresentationItemViewHolder.setSelected(1, true);
                        break;
                }
            }
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            NewOaComputerApplyReasonViewHolder holder1 = (NewOaComputerApplyReasonViewHolder) holder;
            // The int tag comes from onCreateViewHolder: 1 for the content row, 2 for the remark
            // row.
            final int tag = (int) holder1.totalView.getTag();
            switch (tag) {
                case 1:
                    newOaComputerApplyReasonViewHolder = holder1;
                    //申请内容或情况说明
                    newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("申请内容或情况说明");
                    //edittext 的hint
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
                    //字数提示框
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/1000");
                    //分隔线
                    newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);
                    // The counter text comes from the watcher's formatted string, measured against
                    // the same 1000 limit as the filter below.
                    TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 1000, new TextWatcherUtils.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder editStr, String resultStr) {
                            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(editStr);
                        }
                    });
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
                    // Only non-empty saved content is copied in; nulling it afterwards keeps later
                    // rebinds from overwriting what the user typed.
                    if (common01Response != null && common01Response.data != null && common01Response.data.paperContent != null && common01Response.data.paperContent.length() > 0) {
                        newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(common01Response.data.paperContent);
                        // Filled only once, so later rebinds leave the user's edits in place.
                        common01Response.data.paperContent = null;
                    }
                    break;

                case 2:
                    newOaComputerApplyReasonViewHolder2 = holder1;
                    newOaComputerApplyReasonViewHolder2.topHighView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("备注");
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");
                    newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");
                    newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    // A new watcher object is made on each bind; the remark is capped at 200
                    // characters, both by the filter and by the counter.
                    TextWatcherUtilsForObject textWatcherUtilsForObject = new TextWatcherUtilsForObject();
                    textWatcherUtilsForObject.setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder editStr, String resultStr) {
                            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(editStr);
                        }
                    });
                    // 备注只回填一次
                    if (common01Response != null && common01Response.application != null && common01Response.application.msg != null) {
                        newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(common01Response.application.msg);
                        common01Response.application.msg = null;
                    }
                    break;
            }
        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            // Sets the attachment row's labels; the hint text states the 10 MB limit that
            // checkImgNoError enforces.
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // Decoration, layout manager and adapter are set only when the adapter is first made,
            // so rebinding the row does not stack a second spacing decoration.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                // Pictures are laid out four per row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            if (common01Response != null && common01Response.application != null && common01Response.application.attachment != null && isHaveUseOldPic) {
                isHaveUseOldPic = false;
                List<UploadFile> list = new ArrayList<>();


                try {
                    // The saved attachment is a JSON array of objects with "url" and "name"; each
                    // url becomes an UploadFile, and its name is stored by url so checkImgNoError
                    // can send the original name instead of the path tail.
                    JSONArray jsonArray = new JSONArray(common01Response.application.attachment);
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        // An element that is not an object yields null here; the exception that
                        // follows is caught below and the whole saved list is dropped.
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        UploadFile uploadFile = new UploadFile();
                        uploadFile.url = jsonObject.optString("url");
                        list.add(uploadFile);
                        stringStringMap.put(uploadFile.url, jsonObject.optString("name"));
                    }
                    newOaComputerAddPicAdapter.setPicPathList(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        } else if(holder instanceof ApproveNodeViewHolder){
            // The node index stored for this position; it is unboxed, so the position must be in
            // nodesMap.
            int type = nodesMap.get(position);
            ApproveNodeViewHolder approveNodesBean = (ApproveNodeViewHolder) holder;
            // Both texts are cleared first because a recycled holder may still show the comment
            // and time of another node.
            approveNodesBean.approvalSuggestTv.setText("");
            approveNodesBean.nodeTimeTv.setText("");
            ApproveNodes approveNodes = this.approveNodes.get(type);
            ApplyDetailCellEntity.ApproveNodeEntity approveNodeBean = new ApplyDetailCellEntity.ApproveNodeEntity();
            approveNodeBean.statusEnum = new ConstantEntity();
            approveNodeBean.statusEnum.desc = approveNodes.taskStatusStr;
            // A node without an end time keeps the entity's default create time.
            if (approveNodes.endTime != null) {
                approveNodeBean.createTime = approveNodes.endTime;
            }
            approveNodeBean.staffs = approveNodes.staffList;
            approveNodeBean.remark = approveNodes.comment;
            // The base class gets the node's index and the total node count.
            operateOrganizationNodeForNewOa(approveNodesBean, approveNodeBean, type, this.approveNodes.size());
        }


    }

    /**
     * Checks paper type, then content, then pictures, and stops at the first failure with a toast
     * and a null return. The selector and content holders are used without null checks.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();
        //纸质类型
        if (administrativePresentationItemViewHolder.getWhitchBeSelected() == -1) {
            ToastAlert.showShortForNewOa("请选择提报类型");
            return null;
        }
        dataBean.paperType = administrativePresentationItemViewHolder.getWhitchBeSelected();
        // Content is required; the remark below is optional.
        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
            dataBean.paperContent = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;
        } else {
            ToastAlert.showShortForNewOa("请输入申请内容或情况说明");
            return null;
        }
        // A bound remark row that is empty leaves msg1 unset; an unbound row falls back to the
        // saved remark.
        if (null != newOaComputerApplyReasonViewHolder2 && EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
            dataBean.msg1 = newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getText().toString();
        } else if (null == newOaComputerApplyReasonViewHolder2 && null != common01Response && null != common01Response.application) {
            // The remark row was never bound, so the saved remark is sent unchanged.
            dataBean.msg1 = common01Response.application.msg;
        }
        // Pictures are checked last, so the earlier fields already hold their values when this
        // fails.
        if (!checkImgNoError(dataBean)) return null;
        newOaCommon01ApplyRequest.data = dataBean;
        return newOaCommon01ApplyRequest;
    }

    /**
     * Saved attachment url mapped to its original file name; filled during the attachment prefill.
     */
    Map<String, String> stringStringMap = new HashMap<>();

    /**
     * Builds name and url pairs for every picture, then rejects any local picture larger than 10
     * MB and names each one by its zero-based index. Example: pictures [local 12 MB, remote, local
     * 15 MB] give positions 0 and 2 and the toast "图片0、2超过了10MB", with false returned.
     */
    private boolean checkImgNoError(NewOaCommon01ApplyRequest.DataBean applyComputerRequestBean) {
        List<String> pics = newOaComputerAddPicAdapter.getPicInfoList();
        List<NewOaEngravingStampReApply.PicInfo> picUrlList = new ArrayList<>();
        int size = pics.size();
        for (String path : pics) {
            NewOaEngravingStampReApply.PicInfo pic = new NewOaEngravingStampReApply.PicInfo();
            // Fallback name is the last path segment, e.g. "dir/photo.jpg" gives "photo.jpg"; a
            // path of only slashes splits into an empty array, and the guard then leaves the name
            // null.
            String[] split = path.split("/");
            if (split.length > 0) {
                if (stringStringMap.get(path) != null) {
                    pic.name = stringStringMap.get(path);
                } else {
                    pic.name = split[split.length - 1];
                }
            }
            pic.url = path;
            picUrlList.add(pic);
        }
        List<Integer> positionList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String path = pics.get(i);
            // 10 * 1024 * 1024 is 10485760 bytes; a path containing "http" counts as already
            // uploaded and is not measured.
            if (!path.contains("http") && FileUtil.isMoreThanManyBits(path, 10 * 1024 * 1024)) {
                positionList.add(i);
            }
        }
        int errorSize = positionList.size();
        if (errorSize > 0) {
            // The indexes are joined with "、", with no separator before the first one.
            String errI = "";
            for (int i = 0; i < errorSize; i++) {
                if (i == 0) {
                    errI += positionList.get(i);
                } else {
                    errI += "、" + positionList.get(i);
                }
            }
            ToastAlert.showLong(context, "图片" + errI + "超过了10MB");
            return false;
        }
        // When there are no pictures, fileList is left unset rather than set to an empty list.
        if (picUrlList.size() > 0 && applyComputerRequestBean != null) {
            applyComputerRequestBean.fileList = picUrlList;
        }
        return true;
    }

    /**
     * The form rows are fixed at positions 0 to 5 (head, number, paper type, content, attachments,
     * remark) and node rows start at 6. Example: three nodes where node 1 has a null endTimeStr
     * add rows at 6 and 7, with nodesMap {6→0, 7→2}.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);

        typeList.add(23);

        typeList.add(46);

        typeList.add(26);

        typeList.add(84);

        typeList.add(83);
//批复结果

        if (applyDetailRespDto != null) {
            // The field is replaced here, so node rows always index the list from the current
            // detail.
            approveNodes = applyDetailRespDto.approveNodes;
            if (approveNodes != null) {
                int approveNodesSize = approveNodes.size();
                for (int i = 0; i < approveNodesSize; i++) {
                    //剔除未到达通知人
                    if (approveNodes.get(i).endTimeStr != null) {
                        typeList.add(3);
                        // typeList.size() - 1 is the position of the row just added.
                        nodesMap.put(typeList.size() - 1, i);
                    }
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
}
