/*
 * Drives a RecyclerView form for submitting a service-matter report. It shows six fixed rows
 * (applicant, flow type and number, report type choice, description, attachments, remark), then
 * one approval-node row for each node that has an end time string. createTypeList fixes the view
 * type of each position, onCreateViewHolder inflates a row for each type, and onBindViewHolder
 * fills each row and keeps its holder in a field. getCommitData later reads those saved holders,
 * validates them in order and builds the request, so the rows it reads must have been bound first.
 * setCommon01Response swaps in loaded data and rebuilds the rows; saved description, remark and
 * attachments are then prefilled on one bind only, so later rebinds keep the user's edits.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.serviceMatters;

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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.MuiltInputItemViewHolder;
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

public class ServiceMattersApplyAdapter extends BaseApprovalAdapter {
    /**
     * Row holders are saved here on each bind so getCommitData can read what the user entered;
     * each stays null until its row has been bound at least once.
     */
    private ApproveHeadViewHolder approveHeadViewBean;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    private MuiltInputItemViewHolder muiltInputItemViewHolder;

    /**
     * View type for each adapter position, rebuilt by createTypeList; getItemViewType and
     * getItemCount read it directly.
     */
    private List<Integer> typeList = new ArrayList<>();
    public List<ApproveNodes> approveNodes;
    /**
     * Maps the adapter position of each approval-node row to that node's index in approveNodes; it
     * is filled together with typeList.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    private Context mContext;
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private Double moneyDouble = -1d;
    /**
     * Values 1 and 2 hide the pending status images on the head and flow-number rows; any other
     * value, including the default 0, shows them.
     */
    private int orderStatus;
    /**
     * Cleared just before saved attachments are parsed, so restoring is tried on one bind only,
     * even if the parsing throws.
     */
    private boolean isHaveUseOldPic = true;
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    /**
     * Attachment url to display name, filled from saved attachments so checkImgNoError can send
     * their stored names instead of the last path segment.
     */
    Map<String, String> stringStringMap = new HashMap<>();
    private Common01Response common01Response;

    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * The argument must not be null, because its applyDetailRespDto is read at once and replaces
     * the one from the constructor. The rows are then rebuilt from that process data and every row
     * is rebound, which runs the one-time prefills.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    /**
     * initData runs here before any Common01Response is set, so until setCommon01Response is
     * called the rows bind without saved values.
     */
    public ServiceMattersApplyAdapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(context);
        mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }

    private void initData() {
        createTypeList();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case 0://申请人组件
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                viewHolder = new ApproveHeadViewHolder(view);
                break;
            case 23://提报流程和提报编号
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                viewHolder = new NewOaNumTypeViewHolder(view);
                break;
            // Types 26 and 83 share one layout and holder class; the view tag, 1 for the
            // description and 2 for the remark, is what onBindViewHolder uses to tell them apart.
            case 26:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                viewHolder = new NewOaComputerApplyReasonViewHolder(view);
                view.setTag(1);
                break;
            case 84:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                viewHolder = new NewOaUpDateFileViewHolder(view);
                break;
            case 46:
                view = LayoutInflater.from(context).inflate(R.layout.muilt_input_item, parent, false);
                viewHolder = new MuiltInputItemViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                viewHolder = new ApproveNodeViewHolder(view);
                break;
            case 83:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                viewHolder = new NewOaComputerApplyReasonViewHolder(view);
                view.setTag(2);
                break;
        }
        // A type not listed above would return null, but createTypeList only produces the listed
        // types.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            // Shows the current user held by BeanManager; a tap opens PersonInfoActivity with a
            // FollowDataItem that carries only the userId.
            final User user = BeanManager.getInstance().getUserInfo();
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
            if (2 == orderStatus || 1 == orderStatus) {
                approveHeadViewBean.statusUpIv.setVisibility(View.GONE);
            } else {
                approveHeadViewBean.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewBean.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else {
            if (holder instanceof NewOaNumTypeViewHolder) {
                newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
                newOaNumTypeViewHolder.flowTypeContentTv.setText("服务事项提报流程");
                // common01Response is null until setCommon01Response runs, and its application may
                // be null too; the catch lets the row bind without a flow number in those cases.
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
                // Reads back the 1 or 2 set in onCreateViewHolder; this relies on totalView being
                // the view that carries the tag, since unboxing a missing tag would throw.
                int state = (int) ((NewOaComputerApplyReasonViewHolder) holder).totalView.getTag();

                switch (state) {
                    case 1:
                        newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
                        newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("提报说明");
                        newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
                        newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/1000");
                        newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
                        newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);
                        // The listener writes the text it receives into the counter, replacing the
                        // initial 0/1000; the LengthFilter caps input at the same 1000 characters.
                        TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 1000, new TextWatcherUtils.ITextWatcherListener() {
                            @Override
                            public void listenerEdit(SpannableStringBuilder editText, String mycontent) {
                                newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(editText);
                            }
                        });
                        newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
                        // An empty or null saved description is not applied, so the field keeps
                        // its hint.
                        if (null != common01Response && null != common01Response.data) {
                            String content = common01Response.data.content;
                            if(null != content && content.length() > 0){
                                newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(content);
                                // Cleared after the first fill so later rebinds do not overwrite
                                // what the user has typed since.
                                common01Response.data.content = null;
                            }
                        }
                    break;
                    case 2:
                        newOaComputerApplyReasonViewHolder2 = (NewOaComputerApplyReasonViewHolder) holder;
                        // The remark row hides its top spacer and its red star, and caps input at
                        // 200 characters with a matching counter.
                        newOaComputerApplyReasonViewHolder2.topHighView.setVisibility(View.GONE);
                        newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("备注");
                        newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");
                        newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");
                        newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.VISIBLE);
                        newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);
                        newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                        new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                            @Override
                            public void listenerEdit(SpannableStringBuilder editText, String mycontent) {
                                newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(editText);
                            }
                        });
                        // Same one-time prefill as the description: msg is nulled once it is
                        // filled, so rebinds keep the user's edits, and getCommitData uses msg
                        // only while this row has never been bound.
                        if (null != common01Response && null != common01Response.application && null != common01Response.application.msg) {
                            newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(common01Response.application.msg);
                            common01Response.application.msg = null;
                        }
                        break;
                    default:

                }
            } else if (holder instanceof MuiltInputItemViewHolder) {
                muiltInputItemViewHolder = (MuiltInputItemViewHolder) holder;
                muiltInputItemViewHolder.selectLl.setVisibility(View.VISIBLE);
                muiltInputItemViewHolder.selectTitleTv.setText("提报类型");
                muiltInputItemViewHolder.selecttv0.setText("特殊开班申请");
                muiltInputItemViewHolder.selecttv1.setText("特殊外租场地开班申请");
                muiltInputItemViewHolder.line1.setVisibility(View.VISIBLE);
                muiltInputItemViewHolder.line2.setVisibility(View.GONE);
                // A saved upType of 1 selects the first option and 2 the second; any other value,
                // or null, leaves the selection unchanged by this code.
                if (null != common01Response) {
                    if (null != common01Response.data) {
                        Integer upType = common01Response.data.upType;
                        if (null != upType) {
                            switch (upType) {
                                case 1:
                                    muiltInputItemViewHolder.setSelected(0, true);
                                    break;
                                case 2:
                                    muiltInputItemViewHolder.setSelected(1, true);
                                    break;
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
                newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
                newOaUpDateFileViewHolder.computerpicInfoTv.setVisibility(View.VISIBLE);
                newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
                // The picture adapter and its 4-column grid are set up once and reused on later
                // binds, so the spacing decoration is not added again and the same adapter keeps
                // its picture list.
                if (null == newOaComputerAddPicAdapter) {
                    newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                    GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
                    newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                    newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(layoutManager);
                    newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
                }
                // restore previously uploaded attachments only once
                if (null != common01Response && null != common01Response.application && null != common01Response.application.attachment && isHaveUseOldPic) {
                    isHaveUseOldPic = false;
                    List<UploadFile> picPathList = new ArrayList<>();
                    try {
                        // attachment holds a JSON array of objects with url and name; each url
                        // becomes an UploadFile, and its name is kept in stringStringMap for
                        // submission. Any parse error is only printed, and the grid is left as it
                        // was.
                        JSONArray jsonArray = new JSONArray(common01Response.application.attachment);
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            UploadFile file = new UploadFile();
                            file.url = jsonObject.optString("url");
                            picPathList.add(file);
                            stringStringMap.put(file.url, jsonObject.optString("name"));
                        }
                        newOaComputerAddPicAdapter.setPicPathList(picPathList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            } else if (holder instanceof ApproveNodeViewHolder) {
                // nodesMap has an entry for every position typed 3, because createTypeList adds
                // the type and the map entry together.
                int index = nodesMap.get(position);
                ApproveNodeViewHolder node = (ApproveNodeViewHolder) holder;
                // Suggestion and time are cleared first because a recycled holder may still show
                // another node's text.
                node.approvalSuggestTv.setText("");
                node.nodeTimeTv.setText("");
                ApproveNodes approveNodeEntity = approveNodes.get(index);
                ApplyDetailCellEntity.ApproveNodeEntity approveNode = new ApplyDetailCellEntity.ApproveNodeEntity();
                approveNode.statusEnum = new ConstantEntity();
                approveNode.statusEnum.desc = approveNodeEntity.taskStatusStr;
                // createTime keeps its default when the node has no endTime.
                if (null != approveNodeEntity.endTime) {
                    approveNode.createTime = approveNodeEntity.endTime;
                }
                approveNode.staffs = approveNodeEntity.staffList;
                approveNode.remark = approveNodeEntity.comment;
                // Passes the index and the total node count; that count includes nodes without
                // endTimeStr, even though those have no row.
                operateOrganizationNodeForNewOa(node, approveNode, index, approveNodes.size());
            }
        }

    }


    /**
     * Reads the holders saved during binding, so the report type and description rows must have
     * been bound first; a remark or attachment row never bound keeps what was saved. Checks
     * run in order: report type, description, optional remark, pictures. The first failure shows a
     * toast and returns null.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest oaComputerApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();
        // -1 means no report type is selected; otherwise the selected value is sent as upType
        // unchanged.
        if (muiltInputItemViewHolder.getWhitchBeSelected() == -1) {
            ToastAlert.showShortForNewOa("请选择提报类型");
            return null;
        }
        dataBean.upType = muiltInputItemViewHolder.getWhitchBeSelected();
        // The description is required, and its value comes from EditTextUtils rather than from the
        // raw getText.
        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
            dataBean.content = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;
        } else {
            ToastAlert.showShortForNewOa("请输入提报说明");
            return null;
        }
        // The remark is optional; when empty msg1 is left unset. A remark row never bound keeps
        // the saved remark.
        if (null == newOaComputerApplyReasonViewHolder2) {
            if (null != common01Response && null != common01Response.application) {
                dataBean.msg1 = common01Response.application.msg;
            }
        } else if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
            // Unlike the description, the remark is sent as the raw field text.
            dataBean.msg1 = newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getText().toString();
        }

        // checkImgNoError also fills dataBean.fileList, so it runs last, once all text checks have
        // passed.
        if (!checkImgNoError(dataBean)) {
            return null;
        }
        oaComputerApplyRequest.data = dataBean;
        return oaComputerApplyRequest;
    }

    /**
     * Builds the file list from the current or saved pictures and rejects the submission with a
     * long toast when any local picture is over 10MB; fileList is set only when there is at least
     * one picture.
     */
    private boolean checkImgNoError(NewOaCommon01ApplyRequest.DataBean dataBean) {
        // The saved attachments are used when the attachment row was never bound.
        String saved = null != common01Response && null != common01Response.application ? common01Response.application.attachment : null;
        List<String> picInfo = picPathsOrSaved(newOaComputerAddPicAdapter, saved, stringStringMap);
        String errorInfo = "图片";
        List<NewOaEngravingStampReApply.PicInfo> upfileInfo = new ArrayList<>();
        int picSize = picInfo.size();
        for (String picpath : picInfo) {
            NewOaEngravingStampReApply.PicInfo pic = new NewOaEngravingStampReApply.PicInfo();
            // The name is the stored name for a restored attachment, or else the last path
            // segment: /sdcard/DCIM/a.jpg gives a.jpg. A path made only of slashes splits to an
            // empty array and leaves the name unset.
            String[] urls = picpath.split("/");
            if (urls.length > 0) {
                if (null != stringStringMap.get(picpath)) {
                    pic.name = stringStringMap.get(picpath);
                } else {
                    pic.name = urls[urls.length - 1];
                }
            }
            pic.url = picpath;
            upfileInfo.add(pic);
        }
        String errorString = "";
        List<Integer> errorInfoInteger = new ArrayList<>();
        //优先判断图片大小
        for (int i = 0; i < picSize; i++) {
            String path = picInfo.get(i);
            // Only local paths are size-checked; a path containing http is treated as already
            // uploaded. The limit is 10 * 1024 * 1024 = 10485760 bytes.
            if (!path.contains("http")) {
                if (FileUtil.isMoreThanManyBits(path, 10 * 1024 * 1024L)) {
                    errorInfoInteger.add(i);
                }
            }
        }

        // The indexes are zero-based list positions joined with 、: oversized pictures at 0 and 2
        // give 图片0、2超过了10MB.
        int errorInfoIntegerSize = errorInfoInteger.size();
        if (0 < errorInfoIntegerSize) {
            for (int j = 0; j < errorInfoIntegerSize; j++) {
                if (j == 0) {
                    errorString += errorInfoInteger.get(j);
                } else {
                    errorString += "、" + errorInfoInteger.get(j);
                }
            }
            ToastAlert.showLong(context, errorInfo + errorString + "超过了10MB");
            return false;
        }
        // With no pictures, fileList is left as it was.
        if (upfileInfo.size() > 0) {
            if (null != dataBean) {
                dataBean.fileList = upfileInfo;
            }
        }
        return true;
    }

    /**
     * Positions 0 to 5 always hold the six form rows in this order, and approval rows follow from
     * position 6. A node gets a row only if endTimeStr is set, and nodesMap records where that row
     * sits: if nodes 0 and 2 have it, positions 6 and 7 map to indexes 0 and 2.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(46);
        typeList.add(26);
        typeList.add(84);
        typeList.add(83);
        if (null != applyDetailRespDto) {
            approveNodes = applyDetailRespDto.approveNodes;
            if (null != approveNodes) {
                int size = approveNodes.size();
                for (int i = 0; i < size; i++) {
                    if (null != approveNodes.get(i).endTimeStr) {
                        typeList.add(3);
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
