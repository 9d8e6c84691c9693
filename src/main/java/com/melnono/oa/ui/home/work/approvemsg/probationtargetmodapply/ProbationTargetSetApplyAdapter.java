/*
 * Displays one probation target application as a scrolling approval detail list. setData parses
 * the application's JSON content into a ProbationTargetEntity and builds typeList, with one
 * integer view type per adapter position. getItemViewType and getItemCount read typeList,
 * onCreateViewHolder inflates a layout per type, and onBindViewHolder fills each holder from
 * applyDetailCellEntity and the parsed entity. nodesMap and carbonCopyMap turn adapter positions
 * into indexes in the approve-node and copy-staff lists. The transmit row loads forwarding data
 * over the network every time it is bound. setForward has to be called before setData because
 * building the rows reads the forward flag.
 */
package com.melnono.oa.ui.home.work.approvemsg.probationtargetmodapply;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.PersonAdjustEntity;
import com.melnono.oa.manage.entity.entity.ProbationTargetEntity;
import com.melnono.oa.manage.entity.response.ApprovalForwardDetailResponse;
import com.melnono.oa.manage.entity.response.ApprovalForwardListResponse;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.item.ApplyForwardAdapter;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalForwardDetailRequest;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalForwardListRequest;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.CarbonCopyItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.CarbonCopyTitleViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.DividerItemDecorationHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ProbationTargetContentViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.TransmitViewHolder;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProbationTargetSetApplyAdapter extends BaseApprovalAdapter {
    /**
     * View type for each adapter position; replaced with a new list each time rows are built, and
     * its size is the item count.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Adapter position of each approve-node row mapped to that node's index in approveNodesList,
     * filled while rows are built and read when type 3 rows are bound.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Adapter position of each copy-staff row mapped to its index in copieStaffEntities, used the
     * same way for type 5 rows.
     */
    private Map<Integer, Integer> carbonCopyMap = new HashMap<>();

    private ProbationTargetEntity probationTargetEntity;
    private PersonAdjustEntity personAdjustEntity;
    /**
     * Stored when rows are built; every bind branch reads it, so no row can be bound before
     * setData has succeeded.
     */
    private ApplyDetailCellEntity applyDetailCellEntity;
    private ApplyForwardAdapter applyForwardAdapter;
    /**
     * In forward mode this holds the single converted forward detail; otherwise it is replaced by
     * the list from the forward-list response, which may be null.
     */
    private List<ApprovalForwardListResponse.ApprovalForward> forwardList = new ArrayList<>();
    /**
     * Expand state of the transmit notice: while true, the next arrow click shows the notice and
     * the down icon; while false, it hides them. It is kept on the adapter, not the holder.
     */
    private boolean isClick = true;
    /**
     * Only the exact value "forward" switches to forwarded-message mode; the empty default lets
     * equals be called without a null check.
     */
    private String forward = "";
    /**
     * Sent as the request id when the single forward detail is fetched in forward mode.
     */
    private long forwardId;

    public void setForward(String forward) {
        this.forward = forward;
    }

    public void setForwardId(long forwardId){
        this.forwardId=forwardId;
    }

    public ProbationTargetSetApplyAdapter(Context context) {
        super(context);
    }

    /**
     * A null argument is ignored. If the entity field is still null after parsing, the method
     * returns before building rows or notifying.
     */
    public void setData(ApplyDetailCellEntity applyDetailCellEntity) {
        if (applyDetailCellEntity == null) {
            return;
        }
        getAvaterPath(applyDetailCellEntity);
        try {
            // Dates in the JSON content must match this pattern; entryDate and joinDate are later
            // printed through formatTime. Parse errors are only printed.
            probationTargetEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(applyDetailCellEntity.content, ProbationTargetEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (probationTargetEntity == null) {
            return;
        }
        // The rows are built first and then notifyDataSetChanged runs, so the RecyclerView queries
        // the new count and types.
        depandOnDataCreateTypeList(applyDetailCellEntity);
        notifyDataSetChanged();
    }

    public List<Integer> getTypeList() {
        return typeList;
    }

    // View types: 0 head, 3 approve node, 4 carbon copy title, 5 carbon copy item,
    // 6 divider, 18 probation target content, 22 transmit
    private void depandOnDataCreateTypeList(ApplyDetailCellEntity applyDetailCellEntity) {
        typeList = new ArrayList<>();
        this.applyDetailCellEntity = applyDetailCellEntity;
        // Example without forward mode, with two approve nodes and one copy staff:
        // [6,0,18,6,22,6,3,3,4,5,6], giving nodesMap {6:0,7:1} and carbonCopyMap {9:0}. In forward
        // mode only the first six entries are built.
        typeList.add(6);
        //审批头部
        typeList.add(0);
        typeList.add(18);
        typeList.add(6);
        typeList.add(22);
        typeList.add(6);
        // In forward mode the node rows, the copy rows and the trailing divider are all left out.
        if (!forward.equals("forward")) {
            //审批节点
            if (applyDetailCellEntity.approveNodesList != null) {
                for (int i = 0; i < applyDetailCellEntity.approveNodesList.size(); i++) {
                    typeList.add(3);
                    // typeList.size() - 1 is the position of the row just added, so the map key
                    // equals the adapter position passed to onBindViewHolder.
                    nodesMap.put(typeList.size() - 1, i);
                }
            }

            //审批抄送
            if (applyDetailCellEntity.copieStaffEntities != null && applyDetailCellEntity.copieStaffEntities.size() > 0) {
                // The copy title row is added only when there is at least one copy staff, so an
                // empty list gives no header.
                typeList.add(4);
                for (int i = 0; i < applyDetailCellEntity.copieStaffEntities.size(); i++) {
                    typeList.add(5);
                    carbonCopyMap.put(typeList.size() - 1, i);
                }
            }
            typeList.add(6);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

        // Each type placed in typeList needs a case here; any other type gets null instead of a
        // holder.
        switch (type) {
            case 6: {
                View v = LayoutInflater.from(context).inflate(R.layout.divider_decoration_item, viewGroup, false);
                return new DividerItemDecorationHolder(v);
            }
            case 0:
                View view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, viewGroup, false);
                return new ApproveHeadViewHolder(view);
            case 18: {
                View v = LayoutInflater.from(context).inflate(R.layout.approval_item_probation_targetset_content, viewGroup, false);
                return new ProbationTargetContentViewHolder(v);
            }
            case 3: {
                View v = LayoutInflater.from(context).inflate(R.layout.approve_node_item, viewGroup, false);
                return new ApproveNodeViewHolder(v);
            }
            case 4: {
                View v = LayoutInflater.from(context).inflate(R.layout.approve_item_notify_head, viewGroup, false);
                return new CarbonCopyTitleViewHolder(v);
            }
            case 5: {
                View v = LayoutInflater.from(context).inflate(R.layout.approve_node_notify_item, viewGroup, false);
                return new CarbonCopyItemViewHolder(v);
            }
            case 22: {
                View v = LayoutInflater.from(context).inflate(R.layout.transmit_itemview, viewGroup, false);
                return new TransmitViewHolder(v);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int pos) {
        // The branch is chosen by holder class, so divider and copy-title rows match nothing and
        // are left as inflated.
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;
            // statusEnum must be non-null here, and so must it be in the content branch.
            showStatusByValue(applyDetailCellEntity.statusEnum.value, approveHeadViewHolder.statusTv, true);
            showStatusImageByValue(applyDetailCellEntity.statusEnum.value, approveHeadViewHolder.statusUpIv, null);
            if (applyDetailCellEntity.operatePersonalEntity != null && applyDetailCellEntity.operatePersonalEntity.name != null) {
                approveHeadViewHolder.userNameTv.setText(applyDetailCellEntity.operatePersonalEntity.name);
            } else {
                approveHeadViewHolder.userNameTv.setText("");
            }
            // When there is no avatar an empty URL is still passed, so the image call happens on
            // every bind.
            if (applyDetailCellEntity.operatePersonalEntity != null && applyDetailCellEntity.operatePersonalEntity.avatar != null) {
                GlideUtils.setNetImage(context, applyDetailCellEntity.operatePersonalEntity.avatar, approveHeadViewHolder.circleImageView);
            } else {
                GlideUtils.setNetImage(context, "", approveHeadViewHolder.circleImageView);
            }
        } else if (holder instanceof TransmitViewHolder) {
            final TransmitViewHolder transmitViewHolder = (TransmitViewHolder) holder;
            // Forward mode shows the notice panel, hides the count, arrow and people summary, and
            // fetches the one forward detail by forwardId. The list is cleared and fetched again
            // on every bind.
            if (forward.equals("forward")) {
                forwardList.clear();
                transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);
                transmitViewHolder.tv_transmit_amount.setVisibility(View.GONE);
                transmitViewHolder.iv_transmit_up.setVisibility(View.GONE);
                transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);
                transmitViewHolder.ll_transmit_notice.setVisibility(View.VISIBLE);
                transmitViewHolder.ll_transmit_people.setVisibility(View.GONE);
                ApprovalForwardDetailRequest request = new ApprovalForwardDetailRequest();
                request.id = forwardId;
                ServiceFactory.getInstance().getIehrService().approvalForwardDetail(request).enqueue(new Callback<ApprovalForwardDetailResponse>() {
                    @Override
                    public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {
                        // The row is filled only when the body, the detail and its replier are all
                        // present; otherwise the nested list is left unchanged.
                        if (response.body() != null && response.body().approvalForwardDetail != null && response.body().approvalForwardDetail.replier != null) {
                            ApprovalForwardDetailResponse.ApprovalForward forwardDetail = response.body().approvalForwardDetail;
                            // The detail is copied into the list item type because
                            // ApplyForwardAdapter takes a list of those. This local variable hides
                            // the forward field.
                            ApprovalForwardListResponse.ApprovalForward forward = new ApprovalForwardListResponse.ApprovalForward();
                            forward.replier = new ApprovalForwardListResponse.Replier();
                            forward.replier.name = forwardDetail.replier.name;
                            forward.replier.avatar = forwardDetail.replier.avatar;
                            forward.replyTime = forwardDetail.replyTime;
                            forward.forwarder = new ApprovalForwardListResponse.Forwarder();
                            forward.forwarder.name = forwardDetail.forwarder.name;
                            forward.remark = forwardDetail.remark;
                            forward.content = forwardDetail.content;
                            forward.dealed = forwardDetail.dealed;
                            forwardList.add(forward);

                            LinearLayoutManager manager = new LinearLayoutManager(context);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            transmitViewHolder.rv_transmit.setLayoutManager(manager);
                            applyForwardAdapter = new ApplyForwardAdapter(context, forwardList);
                            applyForwardAdapter.setForwardMe(true);
                            transmitViewHolder.rv_transmit.setAdapter(applyForwardAdapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApprovalForwardDetailResponse> call, Throwable t) {
                        ToastAlert.showShort("请求失败了~");
                    }
                });
            } else if (applyDetailCellEntity.forwardCount>0) {
                transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);
                // Shows the forward count in parentheses, for example "(3)".
                transmitViewHolder.tv_transmit_amount.setText("(" + applyDetailCellEntity.forwardCount + ")");
                ApprovalForwardListRequest request = new ApprovalForwardListRequest();
                request.applyId = applyDetailCellEntity.id;
                ServiceFactory.getInstance().getIehrService().approvalForwardList(request).enqueue(new Callback<ApprovalForwardListResponse>() {
                    @Override
                    public void onResponse(Call<ApprovalForwardListResponse> call, Response<ApprovalForwardListResponse> response) {
                        if (response.body() != null) {
                            StringBuilder sb = new StringBuilder();
                            // The field now points to the response list and is handed to the
                            // nested adapter even if it is null or empty.
                            forwardList = response.body().approvalForwardList;
                            StringBuilder sb1 = new StringBuilder();
                            if (forwardList != null) {
                                int listSize = forwardList.size();
                                if (listSize > 0) {
                                    sb.append("消息已经被转发给");
                                    // LinkedHashMap keeps repliers in the order they are first
                                    // seen, so names appear in list order. nameListMap maps
                                    // replier id to name, and a later entry with the same id
                                    // overwrites the name.
                                    Map<Long, Integer> nameMap = new LinkedHashMap<>();
                                    Map<Long, Integer> unDealMap = new LinkedHashMap<>();
                                    int unReadCount = 0;
                                    Map<Long, String> nameListMap = new HashMap<>();
                                    for (int i = 0; i < listSize; i++) {
                                        ApprovalForwardListResponse.ApprovalForward approvalForward = forwardList.get(i);
                                        // Counts forwards per replier id. Every item must have a
                                        // non-null replier, or the loop throws inside the
                                        // callback.
                                        Integer count = nameMap.get(approvalForward.replier.id);
                                        nameListMap.put(approvalForward.replier.id, approvalForward.replier.name);
                                        if (count == null) {
                                            nameMap.put(approvalForward.replier.id, 1);
                                        } else {
                                            nameMap.put(approvalForward.replier.id, ++count);
                                        }
                                        // A forward with dealed == 0 counts as unanswered, both in
                                        // the total unReadCount and per replier in unDealMap.
                                        if (approvalForward.dealed == 0) {
                                            unReadCount += 1;
                                            count = unDealMap.get(approvalForward.replier.id);
                                            if (count == null) {
                                                unDealMap.put(approvalForward.replier.id, 1);
                                            } else {
                                                unDealMap.put(approvalForward.replier.id, ++count);
                                            }
                                        }
                                    }
                                    Iterator iterator = nameMap.entrySet().iterator();
                                    int nameCount = 0;
                                    while (iterator.hasNext()) {
                                        Map.Entry entry = (Map.Entry) iterator.next();
                                        // The raw iterator gives Object values, so each count is
                                        // turned back into an Integer through its string form.
                                        Integer count = Integer.parseInt(entry.getValue().toString());
                                        String amount = "";
                                        // Example: forwards to A(id 1, dealed 0), A(id 1, dealed
                                        // 1), B(id 2, dealed 0) give nameMap {1:2,2:1} and
                                        // unDealMap {1:1,2:1}. That builds "消息已经被转发给A(2)、B等2人" and
                                        // "A、B等2人尚未回复". A count is shown only when it is above
                                        // one.
                                        if (count > 1) {
                                            amount = "(" + count + ")";
                                        }
                                        if (nameCount == 0) {
                                            sb.append(nameListMap.get(entry.getKey()) + amount);
                                        } else {
                                            sb.append("、" + nameListMap.get(entry.getKey()) + amount);
                                        }
                                        nameCount++;
                                    }

                                    int unDealCount = 0;
                                    // Same joining as above, over the unanswered repliers only,
                                    // written into sb1.
                                    Iterator iterator2 = unDealMap.entrySet().iterator();
                                    while (iterator2.hasNext()) {
                                        Map.Entry entry2 = (Map.Entry) iterator2.next();
                                        Integer count = Integer.parseInt(entry2.getValue().toString());
                                        String amount = "";
                                        if (count > 1) {
                                            amount = "(" + count + ")";
                                        }
                                        if (unDealCount == 0) {
                                            sb1.append(nameListMap.get(entry2.getKey()) + amount);
                                        } else {
                                            sb1.append("、" + nameListMap.get(entry2.getKey()) + amount);
                                        }
                                        unDealCount++;
                                    }
                                    // The number appended is the count of distinct repliers, not
                                    // the count of forwards.
                                    sb.append("等" + nameMap.size() + "人");

                                    // The unanswered part is appended after a comma only when at
                                    // least one forward is unanswered.
                                    if (unReadCount > 0) {
                                        sb1.append("等" + unDealMap.size() + "人尚未回复");
                                        transmitViewHolder.tv_transmit_people.setText(sb.toString() + "," + sb1.toString());
                                    } else {
                                        transmitViewHolder.tv_transmit_people.setText(sb.toString());
                                    }
                                }
                            }
                            // A new layout manager and adapter are set on each successful
                            // response, even when no summary text was written.
                            LinearLayoutManager manager = new LinearLayoutManager(context);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            transmitViewHolder.rv_transmit.setLayoutManager(manager);
                            applyForwardAdapter = new ApplyForwardAdapter(context, forwardList);
                            transmitViewHolder.rv_transmit.setAdapter(applyForwardAdapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApprovalForwardListResponse> call, Throwable t) {
                        ToastAlert.showShort("请求失败了~");
                    }
                });

                // The listener is set again on each bind and flips the shared isClick flag, so the
                // notice state persists across rebinds.
                transmitViewHolder.iv_transmit_up.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isClick) {
                            transmitViewHolder.iv_transmit_up.setImageResource(R.drawable.transmit_icon_down);
                            transmitViewHolder.ll_transmit_notice.setVisibility(View.VISIBLE);
                            isClick = false;
                        } else {
                            transmitViewHolder.iv_transmit_up.setImageResource(R.drawable.transmit_icon_up);
                            transmitViewHolder.ll_transmit_notice.setVisibility(View.GONE);
                            isClick = true;
                        }
                    }
                });
            } else {
                transmitViewHolder.rl_transmit.setVisibility(View.GONE);
            }
        } else if (holder instanceof ProbationTargetContentViewHolder) {
            ProbationTargetContentViewHolder view = (ProbationTargetContentViewHolder) holder;
            // Only the lower status image is set here; null is passed for the upper one.
            showStatusImageByValue(applyDetailCellEntity.statusEnum.value, null, view.statusDownIv);
            view.approveIdTv.setText(String.valueOf(applyDetailCellEntity.id));
            // Each try block absorbs the exception thrown when basicInfo or a nested object is
            // null. In that case the text is left unchanged, except for the company and business
            // unit fields, which are cleared.
            try {
                view.staffNameTv.setText(probationTargetEntity.basicInfo.chineseName);
            } catch (Exception e) {
            }
            try {
                view.sexTv.setText(probationTargetEntity.basicInfo.sexEnum.desc);
            } catch (Exception e) {
            }
            try {
                view.signCompanyTv.setText(probationTargetEntity.basicInfo.signCompany.name);
            } catch (Exception e) {
                view.signCompanyTv.setText("");
            }
            try {
                view.bussinessUnitTv.setText(probationTargetEntity.basicInfo.businessUnit.name);
            } catch (Exception e) {
                view.bussinessUnitTv.setText("");
            }
            try {
                view.positionNumTv.setText(probationTargetEntity.basicInfo.staffNo);
            } catch (Exception e) {
            }
            try {
                view.emailAddressTv.setText(probationTargetEntity.basicInfo.workEmail);
            } catch (Exception e) {
            }
            try {
                view.organizationStructureTv.setText(probationTargetEntity.basicInfo.node.name);
            } catch (Exception e) {
            }
            // Leader names are joined with "/", for example two leaders give "Li/Wang". No leaders
            // gives an empty string.
            StringBuilder sb = new StringBuilder();
            if (probationTargetEntity.basicInfo != null && probationTargetEntity.basicInfo.leaders != null) {
                for (int i = 0; i < probationTargetEntity.basicInfo.leaders.size(); i++) {
                    if (i == 0) {
                        sb.append(probationTargetEntity.basicInfo.leaders.get(i).name);
                    } else {
                        sb.append("/");
                        sb.append(probationTargetEntity.basicInfo.leaders.get(i).name);
                    }

                }
            }
            view.directLeaderTv.setText(sb.toString());
            // The rank shows "gradeLevelStr(gradeLevelName)" when the name is non-empty; otherwise
            // just gradeLevelStr, or "" when there is no grade.
            if (probationTargetEntity.basicInfo != null && probationTargetEntity.basicInfo.grade != null && !TextUtils.isEmpty(probationTargetEntity.basicInfo.grade.gradeLevelName)) {
                view.positionRankTv.setText(probationTargetEntity.basicInfo.grade.gradeLevelStr + "(" + probationTargetEntity.basicInfo.grade.gradeLevelName + ")");
            } else {
                view.positionRankTv.setText(probationTargetEntity.basicInfo != null && probationTargetEntity.basicInfo.grade != null ? probationTargetEntity.basicInfo.grade.gradeLevelStr : "");
            }
            if (probationTargetEntity.basicInfo != null && probationTargetEntity.basicInfo.position != null && probationTargetEntity.basicInfo.position.name != null) {
                view.positioNameTv.setText(probationTargetEntity.basicInfo.position.name);
            } else {
                view.positioNameTv.setText("");
            }

            view.mWorkPlaceTv.setText(probationTargetEntity.basicInfo != null ? probationTargetEntity.basicInfo.workPlace : "");
            try {
                view.positionTypeTv.setText(probationTargetEntity.basicInfo.positionTypeEnum.desc);
            } catch (Exception e) {
            }
            try {
                // A null entry or join date makes format throw, and the exception is swallowed, so
                // the field keeps its text.
                view.entryTimeaTv.setText(formatTime.format(probationTargetEntity.basicInfo.entryDate));
            } catch (Exception e) {
            }
            try {
                view.correctionOfDataTv.setText(formatTime.format(probationTargetEntity.basicInfo.joinDate));
            } catch (Exception e) {
            }
            // A null target text is shown as empty.
            view.targetContentTv.setText(probationTargetEntity.probationTarget != null ? probationTargetEntity.probationTarget : "");
        } else if (holder instanceof ApproveNodeViewHolder) {
            // The position must be one recorded in nodesMap; a missing key would fail when the
            // null Integer is unboxed.
            int index = nodesMap.get(pos);
            operateOrganizationNode((ApproveNodeViewHolder) holder, applyDetailCellEntity.approveNodesList.get(index), index, applyDetailCellEntity);
        } else if (holder instanceof CarbonCopyItemViewHolder) {
            // The same lookup is done for copy-staff rows, using the positions recorded in
            // carbonCopyMap.
            int index = carbonCopyMap.get(pos);
            showCopyNode((CarbonCopyItemViewHolder) holder, index, applyDetailCellEntity);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions run from 0 to typeList.size() - 1, matching getItemCount.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
