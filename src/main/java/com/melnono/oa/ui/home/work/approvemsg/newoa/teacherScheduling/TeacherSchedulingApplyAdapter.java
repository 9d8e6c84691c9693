/*
 * Drives a RecyclerView for a 河北分校 schedule-sheet form. The list has a head row, a flow type and
 * number row and an editable schedule row, followed by one row for each approval node that has an
 * end-time string. createTypeList builds the row order into typeList from applyDetailRespDto, and
 * it runs from both the constructor and setCommon01Response. onBindViewHolder fills rows from
 * common01Response and the logged-in user, and keeps the bound schedule holder and the chosen date
 * in fields. getCommitData later reads those fields to validate the input and build the request,
 * so the schedule row must have been bound first.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.teacherScheduling;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.HeBeiTeachingScheduleViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.view.dialog.TimeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 河北排课单申请
 */

public class TeacherSchedulingApplyAdapter extends BaseApprovalAdapter {

    /**
     * Public and reassigned by setCommon01Response, which takes the response's own process data.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    private Context mContext;

    private List<Integer> typeList = new ArrayList<>();
    /**
     * Copied from applyDetailRespDto in createTypeList. Node rows reach it only through nodesMap.
     */
    public List<ApproveNodes> approveNodes;//获取审批节点的
    /**
     * Maps an adapter position that shows a node row to that node's index in approveNodes.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();

    private ApproveHeadViewHolder approveHeadViewBean;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private Common01Response common01Response;
    /**
     * Holds the last bound schedule row so getCommitData can read the user's edits from its
     * fields.
     */
    private HeBeiTeachingScheduleViewHolder heBeiTeachingScheduleViewHolder;
    /**
     * Teaching date in epoch milliseconds. 0 means no date yet, and getCommitData rejects that
     * value.
     */
    private Long selectTime = 0L;
    /**
     * Formats the picked date as year-month-day text for time_tv.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * A value of 1 or 2 hides the pending badges on the head row and the type row.
     */
    private int orderStatus;
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Builds the row list at once, so getItemCount works before any response arrives. With a null
     * dto only the three fixed rows exist.
     */
    public TeacherSchedulingApplyAdapter(Context mContext, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(mContext);
        this.mContext=mContext;
        this.applyDetailRespDto=applyDetailRespDto;
        initData();
    }

    /**
     * Takes the process data from the response, rebuilds the rows and refreshes the whole list. A
     * null response throws here.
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

    /**
     * Each view type code from typeList picks a layout: 0 head, 3 approval node, 23 flow type and
     * number, 26 schedule form. Any other code yields null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        View rootView;
        switch (viewType) {
            case 0: {
                rootView = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                baseViewHolder = new ApproveHeadViewHolder(rootView);
                break;
            }
            case 3: {
                rootView = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                baseViewHolder = new ApproveNodeViewHolder(rootView);
                break;
            }

            case 23: {
                rootView = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                baseViewHolder = new NewOaNumTypeViewHolder(rootView);
                break;
            }

            case 26: {//排课单内容
                rootView = LayoutInflater.from(context).inflate(R.layout.hebei_teaching_schedule_item, parent, false);
                baseViewHolder = new HeBeiTeachingScheduleViewHolder(rootView);
                break;
            }

        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);

            // The head always shows the current logged-in user, not data from the response.
            // Tapping it opens that user's profile, passed by userId only.
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);
            approveHeadViewBean.userNameTv.setText(user.userName);
            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {  //查看个人信息
                    Intent intent=new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem entity=new FollowDataResponse.FollowDataItem();
                    entity.userId=user.userId;
                    intent.putExtra("personInfo",entity);
                    context.startActivity(intent);
                }
            });
            // Status 1 or 2 counts as finished and hides the pending badge. Every other value,
            // including the default 0, shows it.
            if (2 == orderStatus || 1 == orderStatus) {//通过
                approveHeadViewBean.statusUpIv.setVisibility(View.GONE);
            } else {
                approveHeadViewBean.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewBean.statusUpIv.setBackgroundResource(R.drawable.applypendingup);//待处理的图片UI
            }

        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("河北分校-排课单申请");
            // Catches the case where common01Response or its application is still null. The type
            // text is already set, and the number stays unchanged.
            try {
                if (2 == orderStatus || 1 == orderStatus) {//通过
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);//待处理的图片UI
                    // The flow number is written only in the pending branch, so finished orders
                    // keep whatever text the layout had.
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }
            } catch (NullPointerException e) {

            }
        } else if (holder instanceof HeBeiTeachingScheduleViewHolder) {
            heBeiTeachingScheduleViewHolder = (HeBeiTeachingScheduleViewHolder) holder;
            // Prefills only when response data exists. Otherwise the fields stay as they are and
            // selectTime keeps its value.
            if(common01Response!=null&&common01Response.data!=null){
                heBeiTeachingScheduleViewHolder.teacher_name_et.setText(common01Response.data.teacherName);//教师姓名
                heBeiTeachingScheduleViewHolder.class_et.setText(common01Response.data.teachClass);//班级
                heBeiTeachingScheduleViewHolder.dept_et.setText(common01Response.data.classBelong);//班级所属分部
                heBeiTeachingScheduleViewHolder.sub_school_et.setText(common01Response.data.teachSchool);//授课(副)校区
                heBeiTeachingScheduleViewHolder.place_et.setText(common01Response.data.teachAddr);//授课地点

                // Seeds selectTime from the server date, so an untouched date still passes the
                // check in getCommitData.
                selectTime = common01Response.data.teachDate;//授课日期
                heBeiTeachingScheduleViewHolder.time_tv.setText(TimeUtils.timeStampToYMD(common01Response.data.teachDate));
            }
            // The click is throttled to one per second so a quick double tap does not open two
            // date dialogs.
            OnClickSubscribeUtils.clickSubscribe1s(heBeiTeachingScheduleViewHolder.time_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String time) {
                            // Zeroing seconds and milliseconds keeps the stored timestamp free of
                            // sub-minute noise; the label shows only the date.
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date date = calendar.getTime();
                            selectTime = date.getTime();
                            String reusult = format.format(date);
                            heBeiTeachingScheduleViewHolder.time_tv.setText(reusult);
                        }
                    }, 0, null, null).show();
                }
            });
        } else if (holder instanceof ApproveNodeViewHolder) {
            // The position comes from nodesMap, filled in createTypeList for every type-3 row.
            int index = nodesMap.get(position);

            ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
            // Cleared first because a recycled holder may still show text from another node.
            approveNodeViewHolder.approvalSuggestTv.setText("");
            approveNodeViewHolder.nodeTimeTv.setText("");

            ApproveNodes item = approveNodes.get(index);
            // Adapts the new-OA node into the entity shape that the base class's node renderer
            // expects.
            ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            approveNodeEntity.statusEnum = new ConstantEntity();
            approveNodeEntity.statusEnum.desc = item.taskStatusStr;
            // createTime is copied only when endTime is present, so a node without an end time
            // leaves it at the entity's default.
            if (item.endTime != null) {
                approveNodeEntity.createTime = item.endTime;
            }
            approveNodeEntity.staffs = item.staffList;
            approveNodeEntity.remark = item.comment;

            // The base method receives the node index and the total node count, not the adapter
            // position.
            operateOrganizationNodeForNewOa(approveNodeViewHolder, approveNodeEntity, index, approveNodes.size());
        }
    }

    /**
     * 组装排课单申请的提交数据，校验未通过时返回null
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        // Checks the fields in a fixed order: teacher name, class, campus, branch, date, place.
        // The first missing one shows its toast and stops, so only one message appears per try. It
        // reads heBeiTeachingScheduleViewHolder, so the schedule row must already be bound.
        NewOaCommon01ApplyRequest request = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean dataDto = new NewOaCommon01ApplyRequest.DataBean();

        if (EditTextUtils.isHaveValueForEditText(heBeiTeachingScheduleViewHolder.teacher_name_et)) {//教师姓名
            dataDto.teacherName = EditTextUtils.getHaveValueForEditText(heBeiTeachingScheduleViewHolder.teacher_name_et).value;
            if (EditTextUtils.isHaveValueForEditText(heBeiTeachingScheduleViewHolder.class_et)) {//班级
                dataDto.teachClass = EditTextUtils.getHaveValueForEditText(heBeiTeachingScheduleViewHolder.class_et).value;
                if (EditTextUtils.isHaveValueForEditText(heBeiTeachingScheduleViewHolder.sub_school_et)) {//授课(副)校区
                    dataDto.teachSchool = EditTextUtils.getHaveValueForEditText(heBeiTeachingScheduleViewHolder.sub_school_et).value;
                    if (EditTextUtils.isHaveValueForEditText(heBeiTeachingScheduleViewHolder.dept_et)) {//班级所属分部
                        dataDto.classBelong = EditTextUtils.getHaveValueForEditText(heBeiTeachingScheduleViewHolder.dept_et).value;
                        // selectTime is non-zero once a date is picked or seeded from the server
                        // in onBindViewHolder.
                        if (selectTime != 0) {//授课日期
                            dataDto.teachDate = selectTime;
                            if (EditTextUtils.isHaveValueForEditText(heBeiTeachingScheduleViewHolder.place_et)) {//授课地点
                                dataDto.teachAddr = EditTextUtils.getHaveValueForEditText(heBeiTeachingScheduleViewHolder.place_et).value;
                            }else {
                                ToastAlert.showShortForNewOa("请输入授课地点");
                                return null;
                            }
                        }else {
                            ToastAlert.showShortForNewOa("请选择授课日期");
                            return null;
                        }
                    }else {
                        ToastAlert.showShortForNewOa("请输入班级所属分部");
                        return null;
                    }
                }else {
                    ToastAlert.showShortForNewOa("请输入授课分校");
                    return null;
                }
            }else {
                ToastAlert.showShortForNewOa("请输入授课班级");
                return null;
            }
        }else {
            ToastAlert.showShortForNewOa("请输入教师姓名");
            return null;
        }
        // Only data is filled here; the caller sets any other request fields.
        request.data = dataDto;
        return request;
    }

    /**
     * The three fixed rows always come first, and the node rows follow in approveNodes order. For
     * example, nodes whose endTimeStr is [set, null, set] give typeList [0, 23, 26, 3, 3] and
     * nodesMap {3→0, 4→2}.
     */
    private void createTypeList() {
        // A fresh list is made on each rebuild, and nodesMap entries for the new node positions
        // are written over the old ones.
        typeList = new ArrayList<>();
        typeList.add(0);//头部head
        typeList.add(23);//流程类型及编号

        typeList.add(26);//排课单内容

        if (applyDetailRespDto != null) {
            this.approveNodes = applyDetailRespDto.approveNodes;
            if (approveNodes != null) {
                for (int i = 0, size = approveNodes.size(); i < size; i++) {
                    // Nodes without an end-time string get no row, so the node at index i may sit
                    // at any later position.
                    if (approveNodes.get(i).endTimeStr == null) continue;
                    typeList.add(3);
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The stored code doubles as the view type that onCreateViewHolder switches on.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        // This is 3 plus the number of nodes that have an end-time string.
        return typeList.size();
    }
}
