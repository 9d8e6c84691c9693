/*
 * Builds the RecyclerView form for a principal approval request: an applicant header, a flow type
 * and number row, a required detail text field and a picture attachment grid, then one row per
 * approval node that has an endTimeStr. createTypeList stores the row order in typeList from
 * applyDetailRespDto, and nodesMap links each node row's position to its index in approveNodes.
 * setCommon01Response swaps in new data, rebuilds the rows and refreshes; its saved content and
 * file list prefill the text field and grid when those rows bind. getCommitData reads the view
 * holders captured during binding, so it can run only after the reason and attachment rows have
 * been bound.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.shanDongPrincipal;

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
 * 功能：山东分校校长列表
 */
public class ShandongPrincipalApplyAdapter extends BaseApprovalAdapter {
    /**
     * Header row holder, reassigned every time the header is bound.
     */
    private ApproveHeadViewHolder approveHeadViewBean;
    /**
     * Process data whose approveNodes become the node rows; setCommon01Response replaces it with
     * the response's own applyDetailRespDto.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    /**
     * View type code per adapter position: 0 header, 23 flow type and number, 26 detail text, 46
     * attachments, 3 approval node.
     */
    private List<Integer> typeList = new ArrayList<>();
    public List<ApproveNodes> approveNodes;
    /**
     * Adapter position of each type-3 row mapped to its index in approveNodes. For example, if
     * only nodes 0 and 2 have endTimeStr, positions 4 and 5 map to 0 and 2.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();

    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    /**
     * Captured on bind; getCommitData reads the entered text from this holder's EditText.
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    private Context mContext;
    /**
     * Created on the first bind of the attachment row and reused afterwards, so pictures the user
     * picked stay when the row is rebound.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private Double moneyDouble = -1d;
    /**
     * A value of 1 or 2 hides the status badges in the header and flow rows. Any other value shows
     * the pending badges and the application code.
     */
    private int orderStatus;
    /**
     * Stays null until setCommon01Response is called; every bind branch that reads it handles the
     * null case.
     */
    private Common01Response common01Response;
    /**
     * The response whose file list was last copied into the picture grid. It is compared by
     * reference, so each response loads its files only once.
     */
    private Common01Response picListLoadedFrom;


    /**
     * A null applyDetailRespDto is allowed and leaves only the four fixed rows.
     */
    public ShandongPrincipalApplyAdapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(context);
        this.mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }

    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * Has no effect until rows are bound again, because no refresh is triggered here.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * The argument must not be null, since its applyDetailRespDto is read directly before the row
     * list is rebuilt and the whole list is redrawn.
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

    /**
     * Maps each view type code from createTypeList to its layout and holder; any other code
     * returns null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;
            case 26:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                break;
            case 23:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(view);
                break;
            case 46:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                holder = new NewOaUpDateFileViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Shows the logged-in user from BeanManager. Tapping the row opens PersonInfoActivity with
        // a FollowDataItem that carries only that user's id.
        if (holder instanceof ApproveHeadViewHolder) {
            /**顶部申请人信息*/
            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);
            approveHeadViewBean.userNameTv.setText(user.userName);
            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("山东分校-校长审批流程(无专用流程时使用)");
            // A null common01Response or application throws here and is swallowed, leaving the
            // flow number blank while the badge state is already set.
            try {
                if (2 == orderStatus || 1 == orderStatus) {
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
            newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("情况详细说明");
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/1000");
            newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);
            // The counter text is refreshed through TextWatcherUtils with a limit of 1000, and the
            // LengthFilter below caps typing at the same 1000 characters.
            TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 1000, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(spannableStringBuilder);
                }
            });
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
            // Saved content from the response is put into the field only when it is non-empty.
            if (common01Response != null) {
                if (common01Response.data != null) {
                    String content = common01Response.data.content;
                    if (content != null) {
                        if (content.length() > 0) {
                            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(content);
                        }
                    }
                }
            }
        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // The 4-column layout and the spacing decoration are set up inside this one-time
            // block, so the decoration is not added again on later binds.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(layoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            if (common01Response != null) {
                if (common01Response.data != null) {
                    // Besides the null check, this also skips a response whose files were already
                    // loaded.
                    if (common01Response.data.fileList != null && common01Response != picListLoadedFrom) {
                        picListLoadedFrom = common01Response;
                        // Saved attachments are turned into UploadFile entries that carry only the
                        // url, once per response, so a rebind keeps the user's pictures.
                        List<UploadFile> list = new ArrayList<>();
                        UploadFile uploadFile;
                        for (NewOaEngravingStampReApply.PicInfo data : common01Response.data.fileList) {
                            uploadFile = new UploadFile();
                            uploadFile.url = data.url;
                            list.add(uploadFile);
                        }
                        newOaComputerAddPicAdapter.setPicPathList(list);
                    }
                }
            }
        } else if (holder instanceof ApproveNodeViewHolder) {
            /**审批节点*/
            int index = nodesMap.get(position);
            ApproveNodeViewHolder viewHolder = (ApproveNodeViewHolder) holder;
            // Cleared first because the holder may be reused from another node row, and createTime
            // is only set when endTime is present.
            viewHolder.approvalSuggestTv.setText("");
            viewHolder.nodeTimeTv.setText("");
            ApproveNodes nodes = approveNodes.get(index);
            ApplyDetailCellEntity.ApproveNodeEntity node = new ApplyDetailCellEntity.ApproveNodeEntity();
            node.statusEnum = new ConstantEntity();
            node.statusEnum.desc = nodes.taskStatusStr;
            if (null != nodes.endTime) {
                node.createTime = nodes.endTime;
            }
            node.staffs = nodes.staffList;
            node.remark = nodes.comment;
            // The count passed is approveNodes.size(), which includes nodes that got no row
            // because their endTimeStr was null.
            operateOrganizationNodeForNewOa(viewHolder, node, index, approveNodes.size());
        }
    }

    /**
     * Returns null after a toast when the detail text is empty or any local picture exceeds 10MB.
     * Otherwise it returns a request holding the text and, if there are any pictures, their url
     * and name pairs.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest request = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();
        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
            dataBean.content = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;
            List<String> listPic = newOaComputerAddPicAdapter.getPicInfoList();
            List<NewOaEngravingStampReApply.PicInfo> fileList = new ArrayList<>();
            NewOaEngravingStampReApply.PicInfo picInfo;
            int size = listPic.size();
            // Maps saved url to name, so files carried over from the response keep their stored
            // name. New local paths are named by their last path segment, for example
            // "/sdcard/DCIM/a.jpg" becomes "a.jpg".
            Map<String, String> map = new HashMap<>();
            if (common01Response != null) {
                if (common01Response.data != null) {
                    if (common01Response.data.fileList != null) {
                        for (NewOaEngravingStampReApply.PicInfo stampRecheckApplyFileInfo : common01Response.data.fileList) {
                            map.put(stampRecheckApplyFileInfo.url, stampRecheckApplyFileInfo.name);
                        }
                    }
                }
            }
            for (String data : listPic) {
                picInfo = new NewOaEngravingStampReApply.PicInfo();
                String[] strings = data.split("/");
                if (strings.length > 0) {
                    if (map.get(data) != null) {
                        picInfo.name = map.get(data);
                    } else {
                        picInfo.name = strings[strings.length - 1];
                    }
                }
                picInfo.url = data;
                fileList.add(picInfo);
            }
            List<Integer> integerList = new ArrayList<>();
            String file;
            // Only entries without "http", meaning local paths, have their size checked, against
            // 10 * 1024 * 1024 = 10485760 bytes.
            for (int index = 0; index < size; index++) {
                file = listPic.get(index);
                if (!file.contains("http")) {
                    if (FileUtil.isMoreThanManyBits(file, 10 * 1024 * 1024L)) {
                        integerList.add(index);
                    }
                }
            }
            int intSize = integerList.size();
            if (intSize > 0) {
                // The reported indexes are zero-based positions in the picture list, joined by
                // "、". Oversized pictures at positions 0 and 2 give "图片0、2超过了10MB".
                String indexStr = "";
                for (int index = 0; index < intSize; index++) {
                    if (index == 0) {
                        indexStr += integerList.get(index);
                    } else {
                        indexStr += "、" + integerList.get(index);
                    }
                }
                ToastAlert.showLong(context, "图片" + indexStr + "超过了10MB");
                return null;
            } else {
                // fileList stays unset on the request when no pictures were chosen.
                if (fileList.size() > 0) {
                    dataBean.fileList = fileList;
                }
                request.data = dataBean;
            }
            return request;
        } else {
            ToastAlert.showShortForNewOa("请输入情况详细说明");
        }
        return null;
    }

    /**
     * Rebuilds the row codes from scratch: four fixed rows, then a type-3 row for each approval
     * node whose endTimeStr is non-null, in node order.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        /**情况详细说明*/
        typeList.add(26);
        typeList.add(46);
        if (null != applyDetailRespDto) {
            approveNodes = applyDetailRespDto.approveNodes;
            if (null != approveNodes) {
                int nodeNum = approveNodes.size();
                for (int i = 0; i < nodeNum; i++) {
                    if (approveNodes.get(i).endTimeStr != null) {
                        typeList.add(3);
                        // typeList.size() - 1 is the position of the node row just appended.
                        nodesMap.put(typeList.size() - 1, i);
                    }
                }
            }
        }
    }

    /**
     * The view type is the code stored in typeList at that position, so the row count and the row
     * types always come from the same list.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
