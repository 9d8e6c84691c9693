/*
 * Lays out one monthly salary approval as a flat list of row types for a RecyclerView. setData
 * parses the detail's JSON content into a MonthSalayCheckEntity and rebuilds typeList, a list of
 * type codes. It also fills two maps that turn an adapter position into an approval node index or
 * a carbon copy index. getItemViewType and getItemCount read typeList, onCreateViewHolder inflates
 * one layout per code, and onBindViewHolder fills each holder from the detail and the parsed
 * content. A click on the content row's salary detail view posts a DOWNLOAD_EXCEL_FILE_NOTIFY
 * event for the hosting activity.
 */
package com.melnono.oa.ui.home.work.approvemsg.monthsalaryapply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.MonthSalayCheckEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemMonthSalaryCheckViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.CarbonCopyItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.CarbonCopyTitleViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.DividerItemDecorationHolder;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MonthSalaryApplyAdapter extends BaseApprovalAdapter {

    private ApplyDetailCellEntity applyDetailCellEntity;

    /**
     * Row type codes in display order: 0 head, 16 salary content, 3 approval node, 4 carbon copy
     * title, 5 carbon copy item, 6 divider.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps an adapter position to an index in approveNodesList. It is filled while typeList is
     * built and is never cleared.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Maps an adapter position to an index in copieStaffEntities, built the same way.
     */
    private Map<Integer, Integer> carbonCopyMap = new HashMap<>();
    private MonthSalayCheckEntity monthSalayCheckEntity;

    public MonthSalaryApplyAdapter(Context context) {
        super(context);
    }

    /**
     * 设置数据
     *
     */
    public void setData(ApplyDetailCellEntity detailCellEntity) {

        // A null detail leaves the current rows untouched.
        if(detailCellEntity == null){
            return;
        }

        getAvaterPath(detailCellEntity);

        // content holds the salary summary as JSON, and any Date fields in it are parsed with the
        // yyyy-MM-dd HH:mm:ss pattern.
        try {
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            monthSalayCheckEntity = gson.fromJson(detailCellEntity.content, MonthSalayCheckEntity.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Without parsed content no rows are built and the list is not refreshed.
        if(monthSalayCheckEntity == null){
            return;
        }

        depandOnDataCreateTypeList(detailCellEntity);
        notifyDataSetChanged();
    }

    /**
     * The activity's span lookup reads this on every call, since setData replaces the list object.
     */
    public List<Integer> getTypeList() {
        return typeList;
    }

    private void depandOnDataCreateTypeList(ApplyDetailCellEntity detailCellEntity) {
        // A fresh list is made each time so rows from an earlier detail don't carry over.
        typeList = new ArrayList<>();

        this.applyDetailCellEntity = detailCellEntity;
        //分割线
        typeList.add(6);

        //头部与工资审核内容
        typeList.add(0);
        typeList.add(16);
        typeList.add(6);

        //创建节点
        if (detailCellEntity.approveNodesList != null) {
            for (int i = 0; i < detailCellEntity.approveNodesList.size(); i++) {
                typeList.add(3);
                // Reading size() - 1 right after add gives the position of the row just added.
                nodesMap.put(typeList.size() - 1, i);
            }
        }

        //抄送人
        if (detailCellEntity.copieStaffEntities != null && detailCellEntity.copieStaffEntities.size() > 0) {
            typeList.add(4);
            for (int j = 0; j < detailCellEntity.copieStaffEntities.size(); j++) {
                typeList.add(5);
                carbonCopyMap.put(typeList.size() - 1, j);
            }
        }

        typeList.add(6);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;

        // Switches on the codes getItemViewType returns from typeList, and an unknown code returns
        // null.
        switch (viewType) {

            case 0://head
                View approveeadView = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                ApproveHeadViewHolder approveHeadViewHolder = new ApproveHeadViewHolder(approveeadView);
                baseViewHolder = approveHeadViewHolder;
                break;

            case 16://content

                View sheetView = LayoutInflater.from(context).inflate(R.layout.approve_item_monthsalary_check_content, parent, false);
                ApprovalItemMonthSalaryCheckViewHolder viewSheetViewHolder = new ApprovalItemMonthSalaryCheckViewHolder(sheetView);

                baseViewHolder = viewSheetViewHolder;

                break;
            case 3://approve nodes

                View nodeView = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                ApproveNodeViewHolder approveNodeViewHolder = new ApproveNodeViewHolder(nodeView);
                baseViewHolder = approveNodeViewHolder;
                break;

            case 4://carbon copy

                View titleView = LayoutInflater.from(context).inflate(R.layout.approve_item_notify_head, parent, false);
                CarbonCopyTitleViewHolder approveNotifyViewHolder = new CarbonCopyTitleViewHolder(titleView);
                baseViewHolder = approveNotifyViewHolder;

                break;
            case 5://carbon copy item

                View view = LayoutInflater.from(context).inflate(R.layout.approve_node_notify_item, parent, false);
                CarbonCopyItemViewHolder carbonCopyItemViewHolder = new CarbonCopyItemViewHolder(view);
                baseViewHolder = carbonCopyItemViewHolder;

                break;

            case 6://divider

                View dividerDecorationView = LayoutInflater.from(context).inflate(R.layout.divider_decoration_item, parent, false);
                DividerItemDecorationHolder dividerItemDecorationHolder = new DividerItemDecorationHolder(dividerDecorationView);
                baseViewHolder = dividerItemDecorationHolder;

                break;

            default:
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Binding dispatches on holder class rather than position. The divider and carbon copy
        // title holders get no data here.
        if (holder instanceof ApproveHeadViewHolder) {

            ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;

            // Status text and image come from inherited helpers keyed on the status value.
            showStatusByValue(applyDetailCellEntity.statusEnum.value, approveHeadViewHolder.statusTv, true);
            showStatusImageByValue(applyDetailCellEntity.statusEnum.value, approveHeadViewHolder.statusUpIv, null);


            // The name falls back to empty text so a reused holder shows no old name.
            if (applyDetailCellEntity.operatePersonalEntity != null && applyDetailCellEntity.operatePersonalEntity.name != null) {
                approveHeadViewHolder.userNameTv.setText(applyDetailCellEntity.operatePersonalEntity.name);
            } else {
                approveHeadViewHolder.userNameTv.setText("");
            }

            if (applyDetailCellEntity.operatePersonalEntity != null && applyDetailCellEntity.operatePersonalEntity.avatar != null) {
                GlideUtils.setNetImage(context, applyDetailCellEntity.operatePersonalEntity.avatar, approveHeadViewHolder.circleImageView);
            } else {
                GlideUtils.setNetImage(context, "", approveHeadViewHolder.circleImageView);
            }

        } else if (holder instanceof ApprovalItemMonthSalaryCheckViewHolder) {

            // Any exception while binding the content row, such as a missing field, is printed and
            // binding of that row stops there.
            try {
                ApprovalItemMonthSalaryCheckViewHolder approvalItemMonthSalaryCheckViewHolder = (ApprovalItemMonthSalaryCheckViewHolder) holder;

                showStatusImageByValue(applyDetailCellEntity.statusEnum.value, null, approvalItemMonthSalaryCheckViewHolder.statusDownIv);

                approvalItemMonthSalaryCheckViewHolder.markContentTv.setText(monthSalayCheckEntity.remark);
                approvalItemMonthSalaryCheckViewHolder.approvalIdTv.setText(String.valueOf(applyDetailCellEntity.id));

                approvalItemMonthSalaryCheckViewHolder.salaryGroupTv.setText(monthSalayCheckEntity.salaryGroupName);
                approvalItemMonthSalaryCheckViewHolder.monthTv.setText(monthSalayCheckEntity.month);
                approvalItemMonthSalaryCheckViewHolder.peopleNumberContentTv.setText(monthSalayCheckEntity.number + "人");
                // Totals are divided by 100.0 before formatting, so 1234567 is shown as ￥ plus
                // df's rendering of 12345.67.
                approvalItemMonthSalaryCheckViewHolder.predictSalaryTv.setText("￥" + df.format(monthSalayCheckEntity.shouldPayTotal / 100.0d));
                approvalItemMonthSalaryCheckViewHolder.factSalaryTv.setText("￥" + df.format(monthSalayCheckEntity.trueSalaryTotal / 100.0d));


                // The click copies month and salaryGroupId into the event, and the activity adds
                // the approval id and starts the download.
                approvalItemMonthSalaryCheckViewHolder.salaryDetailTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MonthSalaryApplyEventEntity monthSalaryApplyEventEntity = new MonthSalaryApplyEventEntity();
                        monthSalaryApplyEventEntity.month = monthSalayCheckEntity.month;
                        monthSalaryApplyEventEntity.salaryGroupId = monthSalayCheckEntity.salaryGroupId;
                        EventBus.getDefault().post(new EventBusEntity("DOWNLOAD_EXCEL_FILE_NOTIFY", monthSalaryApplyEventEntity));
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (holder instanceof ApproveNodeViewHolder) {

            // nodesMap turns the adapter position back into the node's index. With two nodes,
            // position 4 maps to node 0.
            int nodeDataPosition = nodesMap.get(position);
            operateOrganizationNode((ApproveNodeViewHolder) holder, applyDetailCellEntity.approveNodesList.get(nodeDataPosition), nodeDataPosition, applyDetailCellEntity);

        } else if (holder instanceof CarbonCopyItemViewHolder) {
            // Carbon copy rows use the same lookup through carbonCopyMap.
            int carbonCopyPosition = carbonCopyMap.get(position);
            showCopyNode((CarbonCopyItemViewHolder) holder, carbonCopyPosition, applyDetailCellEntity);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // View types are the raw codes in typeList, matching the cases in onCreateViewHolder.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

}
