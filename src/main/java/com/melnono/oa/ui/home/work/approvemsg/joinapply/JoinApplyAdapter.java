/*
 * Renders the detail of a staff join approval as a RecyclerView list of typed rows. setData parses
 * the entity's JSON content into a StaffJoinRespEntity and builds typeList, which holds one
 * integer view type per row. getItemViewType and getItemCount read typeList, onCreateViewHolder
 * maps each type to a layout and holder, and onBindViewHolder fills each holder from the stored
 * entity and the parsed content. nodesMap and carbonCopyMap turn row positions back into indexes
 * of the node and carbon-copy lists. The forward row loads its data over Retrofit at bind time,
 * and setForward should be called before setData because the row layout depends on it.
 */
package com.melnono.oa.ui.home.work.approvemsg.joinapply;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.PersonAdjustEntity;
import com.melnono.oa.manage.entity.entity.StaffBasicInfoEntity;
import com.melnono.oa.manage.entity.entity.StaffJoinRespEntity;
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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.JoinContentViewHolder;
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

public class JoinApplyAdapter extends BaseApprovalAdapter {

    /**
     * Parsed from the entity's content in setData and read only when the join content row is
     * bound.
     */
    private StaffJoinRespEntity staffJoinRespEntity;
    /**
     * One entry per row, each entry being that row's view type, so getItemCount is its size; it is
     * replaced by a new list on every rebuild.
     */
    private List<Integer> typeList = new ArrayList<>();
    private PersonAdjustEntity personAdjustEntity;
    /**
     * Maps the adapter position of each type-3 row to its index in approveNodesList, e.g. with the
     * six fixed rows at positions 0 to 5, position 6 maps to node 0.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Maps the adapter position of each type-5 row to its index in copieStaffEntities, e.g. with
     * two nodes at positions 6 and 7 and the copy header at 8, position 9 maps to recipient 0.
     */
    private Map<Integer, Integer> carbonCopyMap = new HashMap<>();
    /**
     * Stored by depandOnDataCreateTypeList and read by every branch of onBindViewHolder.
     */
    private ApplyDetailCellEntity applyDetailCellEntity;
    /**
     * In list mode this is replaced by the server's list; in forward mode it is cleared and
     * refilled with one entry. Either way it is handed to ApplyForwardAdapter.
     */
    private List<ApprovalForwardListResponse.ApprovalForward> forwardList = new ArrayList<>();     //转发抄送
    /**
     * Recreated on every successful response, so the nested list always shows the latest fetch.
     */
    private ApplyForwardAdapter applyForwardAdapter;
    /**
     * Toggle state for the forward row's arrow: true means the next click shows the notice panel
     * with the down icon. It lives on the adapter, so it is shared by every bind rather than kept
     * per holder.
     */
    private boolean isClick = true;
    /**
     * Equal to "forward" selects single-forward mode, which shows one forward detail and leaves
     * out the node and copy rows.
     */
    private String forward = "";
    /**
     * Sent as the id of the ApprovalForwardDetailRequest, and only used in forward mode.
     */
    private long forwardId;

    public JoinApplyAdapter(Context context) {
        // The context passed to the base class is the one later used to inflate layouts, load
        // images and build layout managers.
        super(context);
    }

    public void setForward(String forward) {
        // Read when the type list is built and when the forward row binds, so it should be set
        // before setData.
        this.forward = forward;
    }

    public void setForwardId(long forwardId) {
        this.forwardId = forwardId;
    }

    /**
     * A null entity leaves the adapter unchanged. Otherwise the content is parsed, and the rows
     * are rebuilt and redrawn only if parsing produced a non-null object.
     */
    public void setData(ApplyDetailCellEntity applyDetailCellEntity) {
        if (applyDetailCellEntity == null) {
            return;
        }
        // Runs before parsing, so it still runs when the content later fails to parse.
        super.getAvaterPath(applyDetailCellEntity);
        try {
            // Date fields in the content JSON have to follow this pattern to be read as dates.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            staffJoinRespEntity = gson.fromJson(applyDetailCellEntity.content, StaffJoinRespEntity.class);
        } catch (Exception e) {
            // Parse errors are printed and swallowed; the null check below then decides whether to
            // go on.
            e.printStackTrace();
        }
        if (staffJoinRespEntity == null) {
            return;
        }
        // The list is rebuilt first and notifyDataSetChanged runs after it, so RecyclerView reads
        // the new types and count.
        depandOnDataCreateTypeList(applyDetailCellEntity);
        notifyDataSetChanged();
    }

    public List<Integer> getTypeList() {
        // Returns the current list object; a later rebuild assigns a new list, so a reference kept
        // by a caller does not follow later changes.
        return typeList;
    }

    //按照数据自行的构造渲染的类型，比如：这条数据需要几条处理流程
    private void depandOnDataCreateTypeList(ApplyDetailCellEntity cellEntity) {
        // Builds the rows in this order: divider, head, join content, divider, forward row,
        // divider. Outside forward mode it then adds one type-3 row per approval node, a type-4
        // header plus one type-5 row per copy recipient when there are any, and a closing divider.
        // Example: 2 nodes and 1 recipient give 6 + 2 + 2 + 1 = 11 rows, while forward mode gives
        // 6 rows.
        typeList = new ArrayList<>();
        // Stored here so that onBindViewHolder binds from the same entity the row list was built
        // from.
        applyDetailCellEntity = cellEntity;
        typeList.add(6); //分隔线
        typeList.add(0); //头部节点
        typeList.add(13);//入职内容
        typeList.add(6); //分隔线
        typeList.add(22);//转发类型
        typeList.add(6); //分隔线

        // In forward mode only the six fixed rows exist, so the node and copy maps are not filled.
        if (!forward.equals("forward")) {
            if (cellEntity.approveNodesList != null) { //节点集合
                for (int i = 0; i < cellEntity.approveNodesList.size(); i++) {
                    typeList.add(3);
                    // typeList.size() - 1 is the position of the row just added, which links that
                    // row to node i.
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
            // The header is added only when there is at least one recipient, so an empty list adds
            // no copy rows at all.
            if (cellEntity.copieStaffEntities != null && cellEntity.copieStaffEntities.size() > 0) {//抄送集合
                typeList.add(4);//抄送头布局
                for (int i = 0; i < cellEntity.copieStaffEntities.size(); i++) {
                    typeList.add(5);
                    carbonCopyMap.put(typeList.size() - 1, i);
                }
            }
            typeList.add(6); //分隔线
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder result = null;
        // Covers every type that depandOnDataCreateTypeList emits (0, 3, 4, 5, 6, 13, 22); any
        // other type returns null.
        switch (viewType) {
            case 0:
                // Inflated with parent but not attached, because RecyclerView attaches the item
                // view itself.
                View itemView = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                result = new ApproveHeadViewHolder(itemView);
                break;
            case 3:
                itemView = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                result = new ApproveNodeViewHolder(itemView);
                break;
            case 4:
                itemView = LayoutInflater.from(context).inflate(R.layout.approve_item_notify_head, parent, false);
                result = new CarbonCopyTitleViewHolder(itemView);
                break;
            case 5:
                itemView = LayoutInflater.from(context).inflate(R.layout.approve_node_notify_item, parent, false);
                result = new CarbonCopyItemViewHolder(itemView);
                break;
            case 6:
                itemView = LayoutInflater.from(context).inflate(R.layout.divider_decoration_item, parent, false);
                result = new DividerItemDecorationHolder(itemView);
                break;
            case 13:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_item_join_content, parent, false);
                result = new JoinContentViewHolder(itemView);
                break;
            case 22:
                itemView = LayoutInflater.from(context).inflate(R.layout.transmit_itemview, parent, false);
                result = new TransmitViewHolder(itemView);
                break;
        }
        return result;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Dispatch is by holder class. Divider and copy-title holders have no branch, so they show
        // only what their layouts contain.
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;
            // Status text and status image both come from statusEnum.value. This row passes the up
            // image, and the content row passes the down image, with null in the other slot.
            showStatusByValue(applyDetailCellEntity.statusEnum.value, approveHeadViewHolder.statusTv, true);
            showStatusImageByValue(applyDetailCellEntity.statusEnum.value, approveHeadViewHolder.statusUpIv, null);

            // Without an operator or a name the text is set to empty, so a recycled holder does
            // not keep an earlier name.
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
        } else if (holder instanceof TransmitViewHolder) {
            TransmitViewHolder transmitViewHolder = (TransmitViewHolder) holder;
            // Forward mode: the panel and notice are shown, the count, arrow and people summary
            // are hidden, and then one forward detail is requested by forwardId.
            if (forward.equals("forward")) {
                // Cleared on each bind so that a successful response leaves exactly the one entry
                // it adds.
                forwardList.clear();
                transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);
                transmitViewHolder.tv_transmit_amount.setVisibility(View.GONE);
                transmitViewHolder.iv_transmit_up.setVisibility(View.GONE);
                transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);
                transmitViewHolder.ll_transmit_notice.setVisibility(View.VISIBLE);
                transmitViewHolder.ll_transmit_people.setVisibility(View.GONE);
                ApprovalForwardDetailRequest detailRequest = new ApprovalForwardDetailRequest();
                detailRequest.id = forwardId;
                // The request is asynchronous, and its callback fills the holder captured at bind
                // time.
                ServiceFactory.getInstance().getIehrService().approvalForwardDetail(detailRequest).enqueue(new Callback<ApprovalForwardDetailResponse>() {
                    @Override
                    public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {
                        // The nested list is filled only when the body, the detail and its replier
                        // are all present; otherwise nothing is added.
                        if (response.body() != null && response.body().approvalForwardDetail != null && response.body().approvalForwardDetail.replier != null) {
                            ApprovalForwardDetailResponse.ApprovalForward detailForward = response.body().approvalForwardDetail;
                            // Copies the detail model into the list model's shape so that
                            // ApplyForwardAdapter can show it, with setForwardMe(true) marking
                            // this display mode.
                            ApprovalForwardListResponse.ApprovalForward approvalForward = new ApprovalForwardListResponse.ApprovalForward();
                            approvalForward.replier = new ApprovalForwardListResponse.Replier();
                            approvalForward.replier.name = detailForward.replier.name;
                            approvalForward.replier.avatar = detailForward.replier.avatar;
                            approvalForward.replyTime = detailForward.replyTime;
                            approvalForward.forwarder = new ApprovalForwardListResponse.Forwarder();
                            approvalForward.forwarder.name = detailForward.forwarder.name;
                            approvalForward.remark = detailForward.remark;
                            approvalForward.content = detailForward.content;
                            approvalForward.dealed = detailForward.dealed;
                            forwardList.add(approvalForward);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                            transmitViewHolder.rv_transmit.setLayoutManager(linearLayoutManager);
                            applyForwardAdapter = new ApplyForwardAdapter(context, forwardList);
                            applyForwardAdapter.setForwardMe(true);
                            transmitViewHolder.rv_transmit.setAdapter(applyForwardAdapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApprovalForwardDetailResponse> call, Throwable t) {
                        // A network failure only shows a short toast and leaves the nested list as
                        // it was.
                        ToastAlert.showShort("请求失败了~");
                    }
                });
            } else {
                // List mode: the row is shown only when forwardCount is positive, with the count
                // in parentheses, e.g. 3 gives "(3)".
                if (applyDetailCellEntity.forwardCount > 0) {
                    transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);
                    transmitViewHolder.tv_transmit_amount.setText("(" + applyDetailCellEntity.forwardCount + ")");
                    ApprovalForwardListRequest listRequest = new ApprovalForwardListRequest();
                    // Forwards are fetched by the approval's id.
                    listRequest.applyId = applyDetailCellEntity.id;
                    ServiceFactory.getInstance().getIehrService().approvalForwardList(listRequest).enqueue(new Callback<ApprovalForwardListResponse>() {
                        @Override
                        public void onResponse(Call<ApprovalForwardListResponse> call, Response<ApprovalForwardListResponse> response) {
                            if (response.body() != null) {
                                StringBuilder replayBuilder = new StringBuilder();
                                // The server list replaces forwardList, and it may be null, in
                                // which case the summary text is not set.
                                forwardList = response.body().approvalForwardList;
                                StringBuilder unreplayBuilder = new StringBuilder();
                                if (forwardList != null) {
                                    int size = forwardList.size();
                                    if (size > 0) {
                                        replayBuilder.append("消息已经被转发给");
                                        // replayMap counts forwards per replier id and unreplayMap
                                        // counts only those with dealed == 0. Both are
                                        // LinkedHashMaps, so names keep the order of first
                                        // appearance. replayNameMap keeps the last name seen for
                                        // each id.
                                        Map<Long, Integer> replayMap = new LinkedHashMap<>();
                                        Map<Long, Integer> unreplayMap = new LinkedHashMap<>();
                                        Map<Long, String> replayNameMap = new HashMap<>();
                                        int unReplayTotal = 0;
                                        for (int i = 0; i < size; i++) {
                                            ApprovalForwardListResponse.ApprovalForward forward = forwardList.get(i);
                                            Integer replayNum = replayMap.get(forward.replier.id);
                                            replayNameMap.put(forward.replier.id, forward.replier.name);
                                            if (replayNum == null) {
                                                replayMap.put(forward.replier.id, 1);
                                            } else {
                                                replayMap.put(forward.replier.id, replayNum + 1);
                                            }
                                            // A dealed value of 0 is counted as not yet replied.
                                            if (forward.dealed == 0) {
                                                unReplayTotal++;
                                                Integer unReplayNum = unreplayMap.get(forward.replier.id);
                                                if (unReplayNum == null) {
                                                    unreplayMap.put(forward.replier.id, 1);
                                                } else {
                                                    unreplayMap.put(forward.replier.id, unReplayNum + 1);
                                                }
                                            }
                                        }
                                        //处理所有转发对象
                                        Iterator iterator = replayMap.entrySet().iterator();
                                        // The first name is appended bare, and every later one is
                                        // preceded by the "、" separator.
                                        int index = 0;
                                        while (iterator.hasNext()) {
                                            Map.Entry<Long, Integer> entry = (Map.Entry<Long, Integer>) iterator.next();
                                            // A count suffix is added only above 1. Example:
                                            // forwards to A, A and B, where B's is unreplied, give
                                            // "A(2)、B" here, "B" in the unreplied loop, and totals
                                            // of 2 and 1 people.
                                            Integer combinedTimes = Integer.parseInt(entry.getValue().toString());
                                            String combinedtimes = "";
                                            if (combinedTimes > 1) {
                                                combinedtimes = "(" + combinedTimes + ")";
                                            }
                                            if (index == 0) {
                                                replayBuilder.append(replayNameMap.get(entry.getKey()) + combinedtimes);
                                            } else {
                                                replayBuilder.append("、" + replayNameMap.get(entry.getKey()) + combinedtimes);
                                            }
                                            index++;
                                        }
                                        //处理未回复
                                        int unreplayIndex = 0;
                                        String unCombinedtimes;
                                        // Formats unreplied repliers the same way, with names from
                                        // replayNameMap and a suffix only for counts above 1.
                                        for (Map.Entry<Long, Integer> entry : unreplayMap.entrySet()) {
                                            Integer combinedTimes = Integer.parseInt(entry.getValue().toString());
                                            if (combinedTimes > 1) {
                                                unCombinedtimes = "(" + combinedTimes + ")";
                                            } else {
                                                unCombinedtimes = "";
                                            }
                                            if (unreplayIndex == 0) {
                                                unreplayBuilder.append(replayNameMap.get(entry.getKey()) + unCombinedtimes);
                                            } else {
                                                unreplayBuilder.append("、" + replayNameMap.get(entry.getKey()) + unCombinedtimes);
                                            }
                                            unreplayIndex++;
                                        }
                                        // The person count is the number of distinct repliers, not
                                        // the number of forwards.
                                        replayBuilder.append("等" + replayMap.size() + "人");
                                        // The unreplied clause, with its own distinct count, is
                                        // joined after a comma only when at least one forward has
                                        // dealed == 0.
                                        if (unReplayTotal > 0) {
                                            StringBuilder unexisted = unreplayBuilder.append("等" + unreplayMap.size() + "人尚未回复");
                                            transmitViewHolder.tv_transmit_people.setText(replayBuilder.toString() + "," + unexisted.toString());
                                        } else {
                                            transmitViewHolder.tv_transmit_people.setText(replayBuilder.toString());
                                        }
                                    }
                                }
                                // The nested list is rebuilt whenever the body is non-null, even
                                // when the list is empty.
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                transmitViewHolder.rv_transmit.setLayoutManager(linearLayoutManager);
                                applyForwardAdapter = new ApplyForwardAdapter(context, forwardList);
                                transmitViewHolder.rv_transmit.setAdapter(applyForwardAdapter);
                            }
                        }

                        @Override
                        public void onFailure(Call<ApprovalForwardListResponse> call, Throwable t) {
                            ToastAlert.showShort("请求失败了~");
                        }
                    });
                    // The listener is reattached on every list-mode bind and flips the shared
                    // isClick flag.
                    transmitViewHolder.iv_transmit_up.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // True switches to the down icon and shows the notice panel; false
                            // switches back to the up icon and hides the panel.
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
                    // With no forwards the whole forward row is hidden.
                    transmitViewHolder.rl_transmit.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof JoinContentViewHolder) {
            JoinContentViewHolder joinContentViewHolder = (JoinContentViewHolder) holder;
            // Only the down status image is set here; the head row sets the up image.
            showStatusImageByValue(applyDetailCellEntity.statusEnum.value, null, joinContentViewHolder.statusDownIv);
            joinContentViewHolder.approveIdTv.setText(String.valueOf(applyDetailCellEntity.id));

            // A missing basicInfo reads as one whose fields are all null.
            StaffBasicInfoEntity basicInfo = staffJoinRespEntity.basicInfo != null ? staffJoinRespEntity.basicInfo : new StaffBasicInfoEntity();
            //员工姓名
            joinContentViewHolder.staffNameTv.setText(basicInfo.chineseName == null ? "" : basicInfo.chineseName);
            //性别
            joinContentViewHolder.sexTv.setText(basicInfo.sexEnum == null || basicInfo.sexEnum.desc == null ? "" : basicInfo.sexEnum.desc);
            //工号
            joinContentViewHolder.positionNumTv.setText(basicInfo.staffNo == null ? "" : basicInfo.staffNo);
            //工作邮箱
            joinContentViewHolder.emailAddressTv.setText(basicInfo.workEmail == null ? "" : basicInfo.workEmail);
            //组织架构
            if (basicInfo.node != null && basicInfo.node.name != null) {
                joinContentViewHolder.organizationStructureTv.setText(basicInfo.node.name);
            } else {
                joinContentViewHolder.organizationStructureTv.setText("");
            }
            //直接领导
            StringBuilder stringBuilder = new StringBuilder();
            // Leader names are joined with "/", e.g. X and Y give "X/Y". The text is empty when
            // basicInfo or its leaders are null.
            if (staffJoinRespEntity.basicInfo != null && staffJoinRespEntity.basicInfo.leaders != null) {
                for (int i = 0; i < staffJoinRespEntity.basicInfo.leaders.size(); i++) {
                    if (i == 0) {
                        stringBuilder.append(staffJoinRespEntity.basicInfo.leaders.get(i).name);
                    } else {
                        stringBuilder.append("/");
                        stringBuilder.append(staffJoinRespEntity.basicInfo.leaders.get(i).name);
                    }
                }
            }
            joinContentViewHolder.directLeaderTv.setText(stringBuilder.toString());
            //职等职级
            if (basicInfo.grade == null || TextUtils.isEmpty(basicInfo.grade.gradeLevelName)) {
                // With no grade the text is empty. With an empty level name only gradeLevelStr is
                // shown; otherwise it reads gradeLevelStr followed by the level name in
                // parentheses.
                joinContentViewHolder.positionRankTv.setText(basicInfo.grade == null ? "" : basicInfo.grade.gradeLevelStr);
            } else {
                joinContentViewHolder.positionRankTv.setText(basicInfo.grade.gradeLevelStr + "(" + basicInfo.grade.gradeLevelName + ")");
            }
            //签约公司
            try {
                // Any exception along the chain, such as a null basicInfo or signCompany, leaves
                // the field empty.
                joinContentViewHolder.signCompanyTv.setText(staffJoinRespEntity.basicInfo.signCompany.name);
            } catch (Exception e) {
                joinContentViewHolder.signCompanyTv.setText("");
            }
            //事业部大区
            try {
                // Same fallback as the signing company: any exception in the chain gives an empty
                // text.
                joinContentViewHolder.bussinessUnitTv.setText(staffJoinRespEntity.basicInfo.businessUnit.name);
            } catch (Exception e) {
                joinContentViewHolder.bussinessUnitTv.setText("");
            }
            //岗位名称
            if (basicInfo.position != null && basicInfo.position.name != null) {
                joinContentViewHolder.positioNameTv.setText(basicInfo.position.name);
            } else {
                joinContentViewHolder.positioNameTv.setText("");
            }
            // Set directly; TextView shows a null value as empty text.
            joinContentViewHolder.mWorkPlaceTv.setText(basicInfo.workPlace);
            // These five fields share one try, so an exception at any step skips the fields after
            // it in this block, which then keep whatever they showed before.
            try {
                //岗位类别
                joinContentViewHolder.positionTypeTv.setText(staffJoinRespEntity.basicInfo.positionTypeEnum.desc);
                //入职日期
                joinContentViewHolder.entryTimeaTv.setText(formatTime.format(staffJoinRespEntity.basicInfo.entryDate));
                //转正日期
                String times = formatTime.format(staffJoinRespEntity.basicInfo.joinDate);
                // This date comes from basicInfo.joinDate, while the arrival time below comes from
                // the top-level joinDate.
                joinContentViewHolder.correctionOfDataTv.setText(times);
                //到岗时间
                String timed = formatTime.format(staffJoinRespEntity.joinDate);
                joinContentViewHolder.joinTimeTv.setText(timed);
                //加入信息
                joinContentViewHolder.joinApplyMsgTv.setText(staffJoinRespEntity.joinApply);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof ApproveNodeViewHolder) {
            ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
            // Converts the row position into a node index through nodesMap; the base class method
            // receives the node, its index and the whole entity.
            int index = nodesMap.get(position);
            operateOrganizationNode(approveNodeViewHolder, applyDetailCellEntity.approveNodesList.get(index), index, applyDetailCellEntity);
        } else if (holder instanceof CarbonCopyItemViewHolder) {
            CarbonCopyItemViewHolder carbonCopyItemViewHolder = (CarbonCopyItemViewHolder) holder;
            // Converts the row position into a recipient index through carbonCopyMap for the base
            // class's showCopyNode.
            int index = carbonCopyMap.get(position);
            showCopyNode(carbonCopyItemViewHolder, index, applyDetailCellEntity);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type of a row is simply its entry in typeList.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        // The row count always equals the number of entries built by depandOnDataCreateTypeList.
        return typeList.size();
    }
}
