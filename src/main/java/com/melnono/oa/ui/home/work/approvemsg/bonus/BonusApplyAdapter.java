/*
 * Turns one approval's detail into a flat list of integer row codes and renders each code with its
 * own view holder. setData parses the entity's JSON content into an AnnualBonusCheckEntity.
 * depandOnDataCreateTypeList then builds typeList, plus two maps from row position to an index in
 * the approval-node and carbon-copy lists. getItemViewType and getItemCount read typeList,
 * onCreateViewHolder inflates a layout per code, and onBindViewHolder fills the holders from the
 * entity and the maps. The activity's span lookup reads the same list through getTypeList, and the
 * bonus detail and attachment buttons post EventBus events instead of acting here.
 */
package com.melnono.oa.ui.home.work.approvemsg.bonus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.AnnualBonusCheckEntity;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemYearBonusCheckViewHolder;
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

public class BonusApplyAdapter extends BaseApprovalAdapter {

    /**
     * Parsed from the detail's content string; it is null until a parse succeeds and is bound into
     * the content row.
     */
    private AnnualBonusCheckEntity annualBonusCheckEntity;
    /**
     * One code per row: 6 divider, 0 header, 16 bonus content, 3 approval node, 4 carbon-copy
     * title, 5 carbon-copy entry.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Row position to index in approveNodesList, filled in as the node rows are added.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Row position to index in copieStaffEntities for the code-5 rows.
     */
    private Map<Integer, Integer> carbonCopyMap = new HashMap<>();

    /**
     * Stored only when typeList is rebuilt, so the detail being bound matches the current rows.
     */
    private ApplyDetailCellEntity applyDetailCellEntity;


    public BonusApplyAdapter(Context context) {
        super(context);

    }

    public void setData(final ApplyDetailCellEntity applyDetailCellEntity) {
        // A null detail leaves the current rows unchanged.
        if (applyDetailCellEntity == null) {
            return;
        }
        getAvaterPath(applyDetailCellEntity);
        try {
            // Dates in the content JSON must follow the "yyyy-MM-dd HH:mm:ss" pattern for Gson to
            // read them.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create();
            annualBonusCheckEntity = gson.fromJson(applyDetailCellEntity.content, AnnualBonusCheckEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (annualBonusCheckEntity == null) {
            return;
        }

        depandOnDataCreateTypeList(applyDetailCellEntity);
        // Every row is redrawn because the whole list has been replaced.
        notifyDataSetChanged();
    }

    public List<Integer> getTypeList() {
        return typeList;
    }

    private void depandOnDataCreateTypeList(ApplyDetailCellEntity applyDetailCellEntity) {
        // A new list each time, which is why the activity's span lookup fetches it again instead
        // of keeping a reference.
        typeList = new ArrayList<>();
        this.applyDetailCellEntity = applyDetailCellEntity;

        typeList.add(6);//底线分割
        typeList.add(0);//头像一行

        //内容部分
        typeList.add(16);//年终奖内容

        typeList.add(6);//底线分割
        //审批节点
        if (applyDetailCellEntity.approveNodesList != null) {
            // With 2 nodes and 3 copies: rows 0–3 are divider, header, content and divider; the
            // nodes sit at rows 4 and 5 (mapped to 0 and 1); the copy title is at row 6; the
            // copies are at rows 7–9 (mapped to 0–2); and a final divider is at row 10, for 11
            // rows in all.
            for (int i = 0; i < applyDetailCellEntity.approveNodesList.size(); i++) {
                typeList.add(3);
                // The key is the row just added, so onBindViewHolder can turn its adapter position
                // back into a list index.
                nodesMap.put(typeList.size() - 1, i);
            }
        }

        //抄送人开始
        if (applyDetailCellEntity.copieStaffEntities != null && applyDetailCellEntity.copieStaffEntities.size() > 0) {
            typeList.add(4);
            for (int i = 0; i < applyDetailCellEntity.copieStaffEntities.size(); i++) {
                typeList.add(5);
                carbonCopyMap.put(typeList.size() - 1, i);
            }
        }
        typeList.add(6);//底线分割

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        // Each case matches a code that depandOnDataCreateTypeList places in typeList.
        switch (viewType) {
            case 0:
                View headView = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                baseViewHolder = new ApproveHeadViewHolder(headView);
                break;
            case 6:
                View view = LayoutInflater.from(context).inflate(R.layout.divider_decoration_item, parent, false);
                baseViewHolder = new DividerItemDecorationHolder(view);
                break;
            case 16:
                View applyTitleView = LayoutInflater.from(context).inflate(R.layout.approve_item_yearbonus_check_content, parent, false);
                baseViewHolder = new ApprovalItemYearBonusCheckViewHolder(applyTitleView);
                break;
            case 3:
                View nodeView = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                baseViewHolder = new ApproveNodeViewHolder(nodeView);
                break;
            case 4:
                View copyHeadView = LayoutInflater.from(context).inflate(R.layout.approve_item_notify_head, parent, false);
                baseViewHolder = new CarbonCopyTitleViewHolder(copyHeadView);
                break;
            case 5:
                View copyView = LayoutInflater.from(context).inflate(R.layout.approve_node_notify_item, parent, false);
                baseViewHolder = new CarbonCopyItemViewHolder(copyView);
                break;
            default:
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        //绑定head数据
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder viewHolder = (ApproveHeadViewHolder) holder;
            showStatusByValue(applyDetailCellEntity.statusEnum.value, viewHolder.statusTv, true);
            // The header shows the status image in statusUpIv, and the content row shows it in
            // statusDownIv.
            showStatusImageByValue(applyDetailCellEntity.statusEnum.value, viewHolder.statusUpIv, null);

            if (applyDetailCellEntity.operatePersonalEntity != null &&
                    applyDetailCellEntity.operatePersonalEntity.name != null) {
                viewHolder.userNameTv.setText(applyDetailCellEntity.operatePersonalEntity.name);
            } else {
                // Cleared explicitly because holders are recycled and could otherwise keep a name
                // from an earlier binding.
                viewHolder.userNameTv.setText("");
            }
            //这里显示头像
            if (applyDetailCellEntity.operatePersonalEntity != null && applyDetailCellEntity.operatePersonalEntity.avatar != null) {
                GlideUtils.setNetImage(context, applyDetailCellEntity.operatePersonalEntity.avatar, viewHolder.circleImageView);
            } else {
                GlideUtils.setNetImage(context, "", viewHolder.circleImageView);
            }
        } else if (holder instanceof ApprovalItemYearBonusCheckViewHolder) {
            // Any exception while filling the content row, such as a null amount, is logged and
            // leaves the row partly filled instead of crashing.
            try {

                ApprovalItemYearBonusCheckViewHolder viewHolder = (ApprovalItemYearBonusCheckViewHolder) holder;
                showStatusImageByValue(applyDetailCellEntity.statusEnum.value, null, viewHolder.statusDownIv);
                viewHolder.approvalIdTv.setText(String.valueOf(applyDetailCellEntity.id));
                if (annualBonusCheckEntity.salaryGroup != null) {
                    viewHolder.salaryGroupTv.setText(annualBonusCheckEntity.salaryGroup.name);
                }
                viewHolder.monthTv.setText(annualBonusCheckEntity.year + "年");
                viewHolder.peopleNumberContentTv.setText(annualBonusCheckEntity.number + "人");
                // Amounts are stored in hundredths: a shouldPayTotal of 1234567 becomes 12345.67
                // before df formats it after the currency sign.
                viewHolder.predictSalaryTv.setText("¥" + df.format(annualBonusCheckEntity.shouldPayTotal.doubleValue() / 100.0));
                viewHolder.factSalaryTv.setText("¥" + df.format(annualBonusCheckEntity.realPayTotal.doubleValue() / 100.0));
                viewHolder.mRemark.setText(annualBonusCheckEntity.remark);
                viewHolder.bonusDetailTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // salaryGroupId stays 0 and year stays null when the parsed entity or its
                        // salary group is missing.
                        BonusApplyEventEntity bonusApplyEventEntity = new BonusApplyEventEntity();
                        if (annualBonusCheckEntity != null) {
                            bonusApplyEventEntity.year = annualBonusCheckEntity.year + "";
                            if (annualBonusCheckEntity.salaryGroup != null) {
                                bonusApplyEventEntity.salaryGroupId = annualBonusCheckEntity.salaryGroup.id;
                            }
                        }
                        // Handled by BonusApplyActivity.handleEventBus, which asks for storage
                        // permission and starts the Excel download.
                        EventBus.getDefault().post(new EventBusEntity("DOWNLOAD_EXCEL_FILE_NOTIFY", bonusApplyEventEntity));
                    }
                });
                viewHolder.attachmentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Posts the whole parsed entity for the subscriber of URL download events.
                        EventBus.getDefault().post(new EventBusEntity("DOWNLOAD_FILE_FROM_URL", annualBonusCheckEntity));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof ApproveNodeViewHolder) {
            // nodesMap turns the row position into an index in approveNodesList, as set up when
            // the rows were built.
            int dataPosition = nodesMap.get(position);
            operateOrganizationNode((ApproveNodeViewHolder) holder, applyDetailCellEntity.approveNodesList.get(dataPosition), dataPosition, applyDetailCellEntity);
        } else if (holder instanceof CarbonCopyItemViewHolder) {
            // The same mapping for carbon-copy entries; showCopyNode receives the index together
            // with the whole detail.
            int dataPosition = carbonCopyMap.get(position);
            showCopyNode((CarbonCopyItemViewHolder) holder, dataPosition, applyDetailCellEntity);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // These codes drive onCreateViewHolder and the activity's span sizes.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
