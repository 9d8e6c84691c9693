/*
 * Drives the RecyclerView form for filing a special-case description: a fixed header, a flow type
 * and number row, a required reason row and an attachment grid, followed by one row per approval
 * node that has an end time. createTypeList turns the process data into a list of view-type codes
 * and a position-to-node map, which getItemViewType, onCreateViewHolder and onBindViewHolder then
 * read. Binding keeps references to the reason holder and the picture adapter. getCommitData reads
 * back from those references to build the request, so it can only run after those rows have been
 * bound. setCommon01Response swaps in saved data and rebuilds the rows.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.specialCaseDescription;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 特殊情况说明流程申请 适配器
 */
public class SpecialCaseDescriptionApplyAdapter extends BaseApprovalAdapter {
    private Context mContext;
    /**
     * View-type code for each adapter position: 0 header, 23 flow type and number, 26 reason, 46
     * attachments, 3 approval node; rebuilt by createTypeList.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Set through setOrderStatus; values 1 and 2 hide the pending status images in the header and
     * number rows and skip filling the flow number.
     */
    private int orderStatus;
    private ApproveHeadViewHolder approveHeadViewBean;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;//新OA附件
    /**
     * Keys are adapter positions of node rows and values are indexes into approveNodes, e.g.
     * position 4 maps to node 0.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();//记录流程的下标
    public List<ApproveNodes> approveNodes;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    /**
     * Saved application data from setCommon01Response; while it is null the reason and attachments
     * start empty.
     */
    private Common01Response common01Response;
    /**
     * Response whose file list was last copied into the picture grid, compared by reference so a
     * new response object reloads the grid.
     */
    private Common01Response picListLoadedFrom;
    /**
     * Created on the first bind of the attachment row; getCommitData reads picture paths from it,
     * so that row must have been bound first.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private Double moneyDouble = -1d;
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;

    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * Builds the row list from the given process data right away, so getItemCount is valid before
     * any response arrives.
     */
    public SpecialCaseDescriptionApplyAdapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(context);
        this.mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }


    /**
     * Takes the process data from the response instead of the constructor's, rebuilds the rows and
     * redraws every row; the response must be non-null because its field is read directly.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        this.applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    private void initData() {
        createTypeList();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view;
        // Codes match those placed in typeList; any other code yields a null holder.
        switch (viewType) {

            case 0://头部
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;
            case 23://流程类型及编号
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(view);
                break;
            case 26://申请原因
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                break;
            case 46://附件
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                holder = new NewOaUpDateFileViewHolder(view);
                break;
            case 3://审批节点
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        if (holder instanceof ApproveHeadViewHolder) {
            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            // The header shows the signed-in user from BeanManager, not the applicant of saved
            // data.
            User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);

            approveHeadViewBean.userNameTv.setText(user.userName);
            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem followItem = new FollowDataResponse.FollowDataItem();
                    followItem.userId = user.userId;
                    // PersonInfoActivity receives a follow item that carries only the user id,
                    // under the key personInfo.
                    intent.putExtra("personInfo", followItem);
                    context.startActivity(intent);
                }
            });
            int approveOrderStatus = orderStatus;
            // Statuses 1 and 2 hide the pending marker; any other value, including the default 0,
            // shows it.
            if (2 == approveOrderStatus || 1 == approveOrderStatus) {
                approveHeadViewBean.statusUpIv.setVisibility(View.GONE);
            } else {
                approveHeadViewBean.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewBean.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("特殊情况说明流程(仅限部门负责人发起)");
            // A missing response or application makes the number lookup throw, which is caught, so
            // the row still shows the flow type with an empty number.
            try {
                int approveOrderStatus = orderStatus;

                if (2 == approveOrderStatus || 1 == approveOrderStatus) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }
            } catch (NullPointerException e) {
            }
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("申请原因及细项说明");
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/1000");

            newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);

            // The watcher refreshes the counter label with the helper's text for a 1000-character
            // limit, and the LengthFilter below caps typing at the same 1000.
            TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 1000,
                    new TextWatcherUtils.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(spannableStringBuilder);
                        }
                    });

            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});

            if (common01Response != null && common01Response.data != null) {
                String reasonContentStr = common01Response.data.reasonContent;
                // Saved reason text is filled in only when non-empty, so an empty saved value
                // leaves the hint visible.
                if (reasonContentStr != null && reasonContentStr.length() > 0) {
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(reasonContentStr);
                }
            }
        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // The grid setup sits inside this check so the item decoration is added only once;
            // decorations added on every rebind would accumulate.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager manager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(manager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }

            // Saved files are put into the grid once per response, so a rebind keeps the user's
            // pictures.
            if (common01Response != null && common01Response != picListLoadedFrom && common01Response.data != null && common01Response.data.fileList != null) {
                picListLoadedFrom = common01Response;
                // Only the URL is copied into the grid; the saved display names are looked up
                // again by URL in getCommitData.
                List<UploadFile> urlList = new ArrayList<UploadFile>();
                for (NewOaEngravingStampReApply.PicInfo temp : common01Response.data.fileList) {
                    UploadFile uploadFile = new UploadFile();
                    uploadFile.url = temp.url;
                    urlList.add(uploadFile);
                }
                newOaComputerAddPicAdapter.setPicPathList(urlList);
            }

        } else if (holder instanceof ApproveNodeViewHolder) {

            // Only positions recorded in nodesMap are bound as node rows, so this lookup finds a
            // mapped index.
            int approveNodesPosition = nodesMap.get(position);
            ApproveNodeViewHolder viewNode = (ApproveNodeViewHolder) holder;
            // Cleared first because holders are recycled, so a reused holder does not show text
            // left from an earlier node.
            viewNode.approvalSuggestTv.setText("");
            viewNode.nodeTimeTv.setText("");
            ApproveNodes node = approveNodes.get(approveNodesPosition);
            ApplyDetailCellEntity.ApproveNodeEntity item = new ApplyDetailCellEntity.ApproveNodeEntity();
            item.statusEnum = new ConstantEntity();
            item.statusEnum.desc = node.taskStatusStr;
            if (node.endTime != null) {
                item.createTime = node.endTime;
            }
            item.staffs = node.staffList;
            item.remark = node.comment;
            // The total passed is the size of all approveNodes, including nodes skipped for
            // lacking an end time, and the index is the node's place in that full list.
            operateOrganizationNodeForNewOa(viewNode, item, approveNodesPosition, approveNodes.size());

        }
    }


    /**
     * Returns null after a toast when the reason is empty or any local picture exceeds 10 MB.
     * Otherwise it returns a request whose data holds the reason and, when there are pictures,
     * their file list.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();
        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
            dataBean.reasonContent = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;
        } else {
            ToastAlert.showShortForNewOa("请输入申请原因及细项说明");
            return null;
        }

        List<String> codeList = newOaComputerAddPicAdapter.getPicInfoList();
        Map<String, String> urlNameMap = new HashMap<>();
        // Maps saved URLs to their saved names, so pictures that came from the server keep their
        // original names.
        if (common01Response != null && common01Response.data != null && common01Response.data.fileList != null) {
            for (NewOaEngravingStampReApply.PicInfo temp : common01Response.data.fileList) {
                urlNameMap.put(temp.url, temp.name);
            }
        }
        List<NewOaEngravingStampReApply.PicInfo> fileInfoList = new ArrayList<NewOaEngravingStampReApply.PicInfo>();
        int codeListLength = codeList.size();
        for (String str : codeList) {
            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
            // A path with no saved name uses its last segment, e.g. /sdcard/DCIM/a.jpg gives
            // a.jpg; a path made only of slashes splits to an empty array and leaves the name
            // unset.
            String[] name = str.split("/");
            if (name.length > 0) {
                if (urlNameMap.get(str) != null) {
                    picInfo.name = urlNameMap.get(str);
                } else {
                    picInfo.name = name[name.length - 1];
                }
            }
            picInfo.url = str;
            fileInfoList.add(picInfo);
        }

        List<Integer> errorPositionList = new ArrayList<>();
        for (int i = 0; i < codeListLength; i++) {
            String imgPath = codeList.get(i);
            // 本地图片超过10MB
            if (!imgPath.contains("http") && FileUtil.isMoreThanManyBits(imgPath, 10485760L)) {
                errorPositionList.add(i);
            }
        }
        int errorListSize = errorPositionList.size();
        if (errorListSize > 0) {
            String temp = "";
            // Indexes are zero-based and joined with 、, so oversized pictures at 0 and 2 give the
            // toast 图片0、2超过了10MB.
            for (int j = 0; j < errorListSize; j++) {
                if (j == 0) {
                    temp += errorPositionList.get(j);
                } else {
                    temp += "、" + errorPositionList.get(j);
                }
            }
            ToastAlert.showLong(context, "图片" + temp + "超过了10MB");
            return null;
        }

        // With no pictures fileList stays unset rather than holding an empty list.
        if (fileInfoList.size() > 0) {
            dataBean.fileList = fileInfoList;
        }

        newOaCommon01ApplyRequest.data = dataBean;

        return newOaCommon01ApplyRequest;
    }

    private void createTypeList() {
        // A fresh list is made on each call, so rebuilding from a new response does not append to
        // old rows; the first four rows are always present.
        typeList = new ArrayList<>();
        typeList.add(0);

        typeList.add(23);

        typeList.add(26);
        typeList.add(46);

        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            if (approveNodes != null) {
                for (int i = 0, size = approveNodes.size(); i < size; i++) {
                    // Only nodes with an end time get a row. For example, nodes A, B and C where
                    // only B lacks one give types 0,23,26,46,3,3 and map positions 4 to 0 and 5 to
                    // 2.
                    if (approveNodes.get(i).endTimeStr != null) {
                        typeList.add(3);
                        nodesMap.put(typeList.size() - 1, i);
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the stored code, which onCreateViewHolder switches on.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

}
