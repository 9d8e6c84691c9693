/*
 * Shows one salary-change approval request as a scrolling list of rows. setData parses the
 * request's JSON content into a PositionSalaryModEntity, then builds typeList, which holds one
 * view type per row. getItemCount, getItemViewType and onCreateViewHolder read typeList to choose
 * and inflate each row. onBindViewHolder fills each row from the request and the parsed entity.
 * nodesMap and carbonCopyMap turn a row position into an index in the approval-node list or the
 * copy-staff list. Until setData parses content into a non-null entity, typeList stays empty, so
 * no row is created or bound.
 */
package com.melnono.oa.ui.home.work.approvemsg.salarymodapply;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.PositionSalaryModEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.CarbonCopyItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.CarbonCopyTitleViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.DividerItemDecorationHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.SalaryModifyContentViewHolder;
import com.melnono.oa.ui.utils.GlideUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Row types are plain ints held in typeList. Binding picks its branch by the holder's class rather
 * than by the type value.
 */
public class SalaryModifyApplyAdapter extends BaseApprovalAdapter {
    /**
     * Holds one entry per row in display order. Its size is the item count, and entry i is the
     * view type of row i.
     */
    private List<Integer> typeList = new ArrayList<>();

    /**
     * 第一个申请报告的类型
     */
    private static final int TYPE_TOP = 0;
    /*薪酬信息变动*/
    private static final int TYPE_DATA_CHANGE = 15;
    /**
     * 审批条目
     */
    private static final int TYPE_APPROVE = 3;
    /**
     * 抄送通知
     */
    private static final int TYPE_COPY = 4;
    /**
     * 抄送条目
     */
    private static final int TYPE_COPY_ITEM = 5;
    /**
     * 底分隔条
     */
    private static final int TYPE_BOTTOM_DIVIDER_DECORATION = 6;

    /**
     * Set only when the row list is built, and read by every bind branch.
     */
    private ApplyDetailCellEntity applyDetailCellEntity;
    /**
     * Maps a row position to an index in approveNodesList. Only positions whose type is
     * TYPE_APPROVE are keys.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Maps a row position to an index in copieStaffEntities. Only positions whose type is
     * TYPE_COPY_ITEM are keys.
     */
    private Map<Integer, Integer> carbonCopyMap = new HashMap<>();
    private PositionSalaryModEntity positionSalaryModEntity;
    /**
     * When this equals "notifyToMeFragment", every money amount in the detail row is shown as
     * "****". Row visibility still follows whether the value changed.
     */
    private String pageKey;

    public SalaryModifyApplyAdapter(Context context, String pageKey) {
        super(context);
        this.pageKey = pageKey;
    }
    /**
     * A null argument returns at once and leaves the current rows as they are.
     */
    public void setData(ApplyDetailCellEntity applyDetailCellEntity) {
        if (applyDetailCellEntity == null) {
            return;
        }
        getAvaterPath(applyDetailCellEntity);
        try {
            // First attempt: dates in the content are text in "yyyy-MM-dd HH:mm:ss" form.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            positionSalaryModEntity = gson.fromJson(applyDetailCellEntity.content, PositionSalaryModEntity.class);
        } catch (Exception e) {
            // Second attempt: each Date is read as a JSON number and passed to new Date(long),
            // which takes milliseconds since the epoch. If this attempt also throws,
            // positionSalaryModEntity keeps the value it held before the call.
            try {
                GsonBuilder builder = new GsonBuilder();
                builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        return new Date(json.getAsJsonPrimitive().getAsLong()); // 注意如果服务器返回的不是时间戳
                    }
                });
                Gson gson = builder.create();
                positionSalaryModEntity = gson.fromJson(applyDetailCellEntity.content, PositionSalaryModEntity.class);
            } catch (Exception e2) {
                e.printStackTrace();
            }
        }
        // The row list is rebuilt and the view refreshed only when an entity is available.
        if (positionSalaryModEntity == null) {
            return;
        }
        depandOnDataCreateTypeList(applyDetailCellEntity);
        notifyDataSetChanged();
    }

    /**
     * Returns the field itself, not a copy. A caller that keeps it still holds the old list after
     * the next rebuild, because the rebuild assigns a new list.
     */
    public List<Integer> getTypeList() {
        return typeList;
    }
    /**
     * 依赖数据创建typelist
     */
    private void depandOnDataCreateTypeList(ApplyDetailCellEntity applyDetailCellEntity) {
        typeList = new ArrayList<Integer>();
        // Stored here, after parsing has succeeded, so binding always reads the same request the
        // rows were built from.
        this.applyDetailCellEntity = applyDetailCellEntity;
        typeList.add(TYPE_BOTTOM_DIVIDER_DECORATION);
        typeList.add(TYPE_TOP);
        typeList.add(TYPE_DATA_CHANGE);
        typeList.add(TYPE_BOTTOM_DIVIDER_DECORATION);
        if (applyDetailCellEntity.approveNodesList != null) {
            for (int i = 0; i < applyDetailCellEntity.approveNodesList.size(); i++) {
                typeList.add(TYPE_APPROVE);
                // typeList.size() - 1 is the position of the row just added, so the key matches
                // the position later passed to onBindViewHolder.
                nodesMap.put(typeList.size() - 1, i);
            }
        }
        // The copy header is added only when there is at least one copy staff member. Approval
        // nodes get no header row.
        if (applyDetailCellEntity.copieStaffEntities != null && applyDetailCellEntity.copieStaffEntities.size() > 0) {
            typeList.add(TYPE_COPY);
            for (int i = 0; i < applyDetailCellEntity.copieStaffEntities.size(); i++) {
                typeList.add(TYPE_COPY_ITEM);
                carbonCopyMap.put(typeList.size() - 1, i);
            }
        }
        typeList.add(TYPE_BOTTOM_DIVIDER_DECORATION);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder typeViewHolder = null;
        View view;
        switch (viewType) {
            case TYPE_TOP:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                typeViewHolder = new ApproveHeadViewHolder(view);
                break;
            case TYPE_DATA_CHANGE:
                view = LayoutInflater.from(context).inflate(R.layout.approval_item_salary_modify_content, parent, false);
                typeViewHolder = new SalaryModifyContentViewHolder(view);
                break;
            case TYPE_APPROVE:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                typeViewHolder = new ApproveNodeViewHolder(view);
                break;
            case TYPE_COPY:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_notify_head, parent, false);
                typeViewHolder = new CarbonCopyTitleViewHolder(view);
                break;
            case TYPE_COPY_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_notify_item, parent, false);
                typeViewHolder = new CarbonCopyItemViewHolder(view);
                break;
            case TYPE_BOTTOM_DIVIDER_DECORATION:
                view = LayoutInflater.from(context).inflate(R.layout.divider_decoration_item, parent, false);
                typeViewHolder = new DividerItemDecorationHolder(view);
                break;
        }
        return typeViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder headHolder = (ApproveHeadViewHolder) holder;
            // The head row and the detail row both call showStatusImageByValue. Each passes the
            // one status image view it owns and null for the other.
            showStatusByValue(applyDetailCellEntity.statusEnum.value, headHolder.statusTv, true);
            showStatusImageByValue(applyDetailCellEntity.statusEnum.value, headHolder.statusUpIv, null);
            if (applyDetailCellEntity.operatePersonalEntity != null && applyDetailCellEntity.operatePersonalEntity.name != null) {
                headHolder.userNameTv.setText(applyDetailCellEntity.operatePersonalEntity.name);
            } else {
                // Set to an empty string rather than skipped, so a reused holder never keeps an
                // earlier applicant's name.
                headHolder.userNameTv.setText("");
            }
            if (applyDetailCellEntity.operatePersonalEntity != null && applyDetailCellEntity.operatePersonalEntity.avatar != null) {
                GlideUtils.setNetImage(context, applyDetailCellEntity.operatePersonalEntity.avatar, headHolder.circleImageView);
            } else {
                GlideUtils.setNetImage(context, "", headHolder.circleImageView);
            }

        } else if (holder instanceof SalaryModifyContentViewHolder) {
            SalaryModifyContentViewHolder contentHolder = (SalaryModifyContentViewHolder) holder;
            showStatusImageByValue(applyDetailCellEntity.statusEnum.value, null, contentHolder.statusDownIv);
            /*审批编号*/
            contentHolder.approveIdTv.setText(String.valueOf(applyDetailCellEntity.id));
            /*基本信息*/
            try {
                contentHolder.staffNameTv.setText(positionSalaryModEntity.basicInfo.chineseName);
                contentHolder.sexTv.setText(positionSalaryModEntity.basicInfo.sexEnum.desc);
                contentHolder.positionNumTv.setText(positionSalaryModEntity.basicInfo.staffNo);
                contentHolder.emailAddressTv.setText(positionSalaryModEntity.basicInfo.workEmail);
                contentHolder.organizationStructureTv.setText(positionSalaryModEntity.basicInfo.node.name);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Leader names are joined with "/". Leaders A, B and C give "A/B/C", and a missing
            // list gives an empty string.
            StringBuilder stringBuilder = new StringBuilder();
            if (positionSalaryModEntity.basicInfo != null && positionSalaryModEntity.basicInfo.leaders != null) {
                for (int i = 0; i < positionSalaryModEntity.basicInfo.leaders.size(); i++) {
                    if (i == 0) {
                        stringBuilder.append(positionSalaryModEntity.basicInfo.leaders.get(i).name);
                    } else {
                        stringBuilder.append("/");
                        stringBuilder.append(positionSalaryModEntity.basicInfo.leaders.get(i).name);
                    }
                }
            }
            contentHolder.directLeaderTv.setText(stringBuilder.toString());
            // This is outside any try block, so an absent basicInfo or grade clears the rank. The
            // rank is shown as "gradeLevelStr(gradeLevelName)" when the name is non-empty, and as
            // gradeLevelStr alone otherwise.
            if (positionSalaryModEntity.basicInfo == null || positionSalaryModEntity.basicInfo.grade == null) {
                contentHolder.positionRankTv.setText("");
            } else if (!TextUtils.isEmpty(positionSalaryModEntity.basicInfo.grade.gradeLevelName)) {
                contentHolder.positionRankTv.setText(positionSalaryModEntity.basicInfo.grade.gradeLevelStr + "(" + positionSalaryModEntity.basicInfo.grade.gradeLevelName + ")");
            } else {
                contentHolder.positionRankTv.setText(positionSalaryModEntity.basicInfo.grade.gradeLevelStr);
            }
            if (positionSalaryModEntity.basicInfo != null && positionSalaryModEntity.basicInfo.position != null && positionSalaryModEntity.basicInfo.position.name != null) {
                contentHolder.positioNameTv.setText(positionSalaryModEntity.basicInfo.position.name);
            } else {
                contentHolder.positioNameTv.setText("");
            }
            contentHolder.mWorkPlaceTv.setText(positionSalaryModEntity.basicInfo != null ? positionSalaryModEntity.basicInfo.workPlace : "");
            // Unlike the company and business-unit rows below, a failure here leaves the earlier
            // text in place instead of clearing it.
            try {
                contentHolder.positionTypeTv.setText(positionSalaryModEntity.basicInfo.positionTypeEnum.desc);
            } catch (Exception e) {

            }
            try {
                contentHolder.signCompanyTv.setText(positionSalaryModEntity.basicInfo.signCompany.name);
            } catch (Exception e) {
                contentHolder.signCompanyTv.setText("");
            }
            try {
                contentHolder.bussinessUnitTv.setText(positionSalaryModEntity.basicInfo.businessUnit.name);
            } catch (Exception e) {
                contentHolder.bussinessUnitTv.setText("");
            }
            try {
                // formatTime is inherited from the base adapter. A missing date leaves the view's
                // earlier text.
                contentHolder.entryTimeaTv.setText(formatTime.format(positionSalaryModEntity.basicInfo.entryDate));
            } catch (Exception e) {

            }
            try {
                contentHolder.correctionOfDataTv.setText(formatTime.format(positionSalaryModEntity.basicInfo.joinDate));
            } catch (Exception e) {

            }
            /*职序是否变动*/
            try {
                // The change is detected by gradeLevelStr alone. If oldInfo, newInfo or either
                // grade is null, this line throws and the catch hides the row. Each side is shown
                // as "str(name)" or "str". For example, old "A" with name "X" and new "B" with no
                // name give "A(X) -> B".
                if (positionSalaryModEntity.oldInfo.grade.gradeLevelStr.equals(positionSalaryModEntity.newInfo.grade.gradeLevelStr)) {
                    contentHolder.positionRankChangeInfoLl.setVisibility(View.GONE);
                } else {
                    contentHolder.positionRankChangeInfoLl.setVisibility(View.VISIBLE);
                    String oldData = "";
                    String newData = "";
                    if (positionSalaryModEntity.oldInfo.grade != null && !TextUtils.isEmpty(positionSalaryModEntity.oldInfo.grade.gradeLevelName)) {
                        oldData = positionSalaryModEntity.oldInfo.grade.gradeLevelStr + "(" + positionSalaryModEntity.oldInfo.grade.gradeLevelName + ")";
                    } else {
                        oldData = positionSalaryModEntity.oldInfo.grade.gradeLevelStr;
                    }
                    if (positionSalaryModEntity.newInfo.grade != null && !TextUtils.isEmpty(positionSalaryModEntity.newInfo.grade.gradeLevelName)) {
                        newData = positionSalaryModEntity.newInfo.grade.gradeLevelStr + "(" + positionSalaryModEntity.newInfo.grade.gradeLevelName + ")";
                    } else {
                        newData = positionSalaryModEntity.newInfo.grade.gradeLevelStr;
                    }
                    contentHolder.positionRankChangeInfoTv.setText(oldData + " -> " + newData);
                }
            } catch (Exception e) {
                contentHolder.positionRankChangeInfoLl.setVisibility(View.GONE);
            }
            /*职位名称*/
            try {
                // The row is hidden only when both position names exist and are equal. Otherwise
                // each side is written, with a missing name as empty text. For example, a null old
                // name and a new name "M" give " -> M".
                if (positionSalaryModEntity.oldInfo.position != null && positionSalaryModEntity.oldInfo.position.name != null
                        && positionSalaryModEntity.newInfo.position != null && positionSalaryModEntity.newInfo.position.name != null
                        && positionSalaryModEntity.oldInfo.position.name.equals(positionSalaryModEntity.newInfo.position.name)) {
                    contentHolder.positionNameChangeInfoLl.setVisibility(View.GONE);
                } else {
                    contentHolder.positionNameChangeInfoLl.setVisibility(View.VISIBLE);
                    StringBuilder sb = new StringBuilder();
                    try {
                        if (positionSalaryModEntity.oldInfo.position.name == null) {
                            sb.append("");
                        } else {
                            sb.append(positionSalaryModEntity.oldInfo.position.name);
                        }
                    } catch (Exception e) {
                    }
                    sb.append(" -> ");
                    try {
                        if (positionSalaryModEntity.newInfo.position.name == null) {
                            sb.append("");
                        } else {
                            sb.append(positionSalaryModEntity.newInfo.position.name);
                        }
                    } catch (Exception e) {
                    }
                    // Exactly " -> " means neither side produced a name, so there is nothing to
                    // show and the row is hidden.
                    if (" -> ".equals(sb.toString())) {
                        contentHolder.positionNameChangeInfoLl.setVisibility(View.GONE);
                    } else {
                        contentHolder.positionNameChangeInfoTv.setText(sb.toString());
                        contentHolder.positionNameChangeInfoLl.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                contentHolder.positionNameChangeInfoLl.setVisibility(View.GONE);
            }

            /*基本工资调整*/
            try {
                // Amounts are divided by 100 before formatting with the inherited df, so a stored
                // 1234500 is passed to df as 12345.0. If this block throws, the row keeps its
                // earlier visibility and text.
                if (positionSalaryModEntity.oldInfo.baseSalary == positionSalaryModEntity.newInfo.baseSalary) {
                    contentHolder.basicSalaryChangeInfoLl.setVisibility(View.GONE);
                } else {
                    contentHolder.basicSalaryChangeInfoLl.setVisibility(View.VISIBLE);
                    // The local variable holds the adapter's pageKey field and only decides
                    // whether the amounts are replaced by "****".
                    String pageKey = SalaryModifyApplyAdapter.this.pageKey;
                    if (pageKey != null && pageKey.equals("notifyToMeFragment")) {
                        contentHolder.basicSalaryChangeInfoTv.setText("****");
                    } else {
                        contentHolder.basicSalaryChangeInfoTv.setText("￥" + df.format(positionSalaryModEntity.oldInfo.baseSalary / 100d) + " -> ￥" + df.format(positionSalaryModEntity.newInfo.baseSalary / 100d));
                    }
                }
            } catch (Exception e) {

            }
            /*生效日期*/
            try {
                contentHolder.effectiveDataInfoTv.setText(formatTime.format(positionSalaryModEntity.effectTime));
            } catch (Exception e) {

            }
            /*调整原因*/
            try {
                contentHolder.changeReasonInfoTv.setText(positionSalaryModEntity.adjustReason);
            } catch (Exception e) {

            }
            // when the excellent performance row is shown, the merit pay row is hidden
            boolean excellentPerformanceShown = false;
            /*优秀绩效工资*/
            try {
                // The flag is set only after the values compare unequal. If this comparison
                // throws, the flag stays false and the merit-pay row is still evaluated.
                if (positionSalaryModEntity.oldInfo.excellentPerformanceSalary == positionSalaryModEntity.newInfo.excellentPerformanceSalary) {
                    contentHolder.excellentPerformanceSalaryChangeInfoLl.setVisibility(View.GONE);
                } else {
                    excellentPerformanceShown = true;
                    contentHolder.excellentPerformanceSalaryChangeInfoLl.setVisibility(View.VISIBLE);
                    String pageKey = SalaryModifyApplyAdapter.this.pageKey;
                    if (pageKey != null && pageKey.equals("notifyToMeFragment")) {
                        contentHolder.excellentPerformanceSalaryChangeInfoTv.setText("****");
                    } else {
                        contentHolder.excellentPerformanceSalaryChangeInfoTv.setText("￥" + df.format(positionSalaryModEntity.oldInfo.excellentPerformanceSalary / 100d) + " -> ￥" + df.format(positionSalaryModEntity.newInfo.excellentPerformanceSalary / 100d));
                    }
                }
            } catch (Exception e) {

            }
            /*贡献工资调整*/
            if (excellentPerformanceShown) {
                // Showing excellent performance pay always hides the merit-pay row, whatever the
                // meritPay values are.
                contentHolder.marieSalaryChangeInfoLl.setVisibility(View.GONE);
            } else {
                try {
                    if (positionSalaryModEntity.oldInfo.meritPay == positionSalaryModEntity.newInfo.meritPay) {
                        contentHolder.marieSalaryChangeInfoLl.setVisibility(View.GONE);
                    } else {
                        contentHolder.marieSalaryChangeInfoLl.setVisibility(View.VISIBLE);
                        String pageKey = SalaryModifyApplyAdapter.this.pageKey;
                        if (pageKey != null && pageKey.equals("notifyToMeFragment")) {
                            contentHolder.marieSalaryTv.setText("****");
                        } else {
                            contentHolder.marieSalaryTv.setText("￥" + df.format(positionSalaryModEntity.oldInfo.meritPay / 100d) + " -> ￥" + df.format(positionSalaryModEntity.newInfo.meritPay / 100d));
                        }
                    }
                } catch (Exception e) {

                }
            }
            /*薪酬类型*/
            try {
                // The change is judged by the enum's desc text. Salary type is not an amount, so
                // it is never masked, even on the "notifyToMeFragment" page.
                if (positionSalaryModEntity.oldInfo.salaryTypeEnum.desc.equals(positionSalaryModEntity.newInfo.salaryTypeEnum.desc)) {
                    contentHolder.salaryTypeChangeInfoLl.setVisibility(View.GONE);
                } else {
                    contentHolder.salaryTypeChangeInfoLl.setVisibility(View.VISIBLE);
                    contentHolder.salaryTypeTv.setText(positionSalaryModEntity.oldInfo.salaryTypeEnum.desc + " -> " + positionSalaryModEntity.newInfo.salaryTypeEnum.desc);
                }
            } catch (Exception e) {
            }
            /*通讯补助调整*/
            try {
                // This follows the base-salary pattern: hidden when equal, masked on
                // "notifyToMeFragment", otherwise both amounts divided by 100 and joined by " ->
                // ".
                if (positionSalaryModEntity.oldInfo.mobileSubsidy == positionSalaryModEntity.newInfo.mobileSubsidy) {
                    contentHolder.communicationAllowanceChangeInfoLl.setVisibility(View.GONE);
                } else {
                    contentHolder.communicationAllowanceChangeInfoLl.setVisibility(View.VISIBLE);
                    String pageKey = SalaryModifyApplyAdapter.this.pageKey;
                    if (pageKey != null && pageKey.equals("notifyToMeFragment")) {
                        contentHolder.comunicationAllowanceTv.setText("****");
                    } else {
                        contentHolder.comunicationAllowanceTv.setText("￥" + df.format(positionSalaryModEntity.oldInfo.mobileSubsidy / 100d) + " -> ￥" + df.format(positionSalaryModEntity.newInfo.mobileSubsidy / 100d));
                    }
                }
            } catch (Exception e) {
            }
            /*试用期薪酬*/
            try {
                // The same rule applies to probation pay. If this block throws, the row keeps the
                // state it had from any earlier bind.
                if (positionSalaryModEntity.oldInfo.probationSalary == positionSalaryModEntity.newInfo.probationSalary) {
                    contentHolder.probationPeriodSalaryLl.setVisibility(View.GONE);
                } else {
                    contentHolder.probationPeriodSalaryLl.setVisibility(View.VISIBLE);
                    String pageKey = SalaryModifyApplyAdapter.this.pageKey;
                    if (pageKey != null && pageKey.equals("notifyToMeFragment")) {
                        contentHolder.probationPeriodSalaryTv.setText("****");
                    } else {
                        contentHolder.probationPeriodSalaryTv.setText("￥" + df.format(positionSalaryModEntity.oldInfo.probationSalary / 100d) + " -> ￥" + df.format(positionSalaryModEntity.newInfo.probationSalary / 100d));
                    }
                }
            } catch (Exception e) {
            }
        } else if (holder instanceof ApproveNodeViewHolder) {
            // Unboxing is sound because this holder is created only at TYPE_APPROVE positions, and
            // each such position was put into nodesMap when the list was built.
            int index = nodesMap.get(position);
            operateOrganizationNode((ApproveNodeViewHolder) holder, applyDetailCellEntity.approveNodesList.get(index), index, applyDetailCellEntity);
        } else if (holder instanceof CarbonCopyItemViewHolder) {
            // Passes the copy index and the whole request, not the staff entry, so showCopyNode
            // looks up the entry itself.
            int index = carbonCopyMap.get(position);
            showCopyNode((CarbonCopyItemViewHolder) holder, index, applyDetailCellEntity);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The values returned here arrive as the viewType argument of onCreateViewHolder.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        // Stays 0 until setData has built a list, so binding never runs with an unset request or
        // entity.
        return typeList.size();
    }
}
