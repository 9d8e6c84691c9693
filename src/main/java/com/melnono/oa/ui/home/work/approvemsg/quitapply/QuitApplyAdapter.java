/*
 * Shows the detail of a resignation approval as a RecyclerView whose rows are driven by a list of
 * integer view types. setData parses the entity's JSON content into a LeaveEntity, then builds
 * typeList plus two maps from adapter position to list index. getItemCount, getItemViewType,
 * onCreateViewHolder and onBindViewHolder all read that state. setForward and setForwardId should
 * be called before setData, because the forward flag decides which rows are built and the id is
 * read when the transmit row binds. The transmit row asks the server for forward records each time
 * it binds and fills a nested list with them.
 */
package com.melnono.oa.ui.home.work.approvemsg.quitapply;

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
import com.melnono.oa.manage.entity.entity.LeaveEntity;
import com.melnono.oa.manage.entity.entity.PersonAdjustEntity;
import com.melnono.oa.manage.entity.entity.StaffBasicInfoEntity;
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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.QuitContentViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.TransmitViewHolder;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on members it does not declare, such as context, formatTime and the status and node
 * helpers, which come from BaseApprovalAdapter.
 */
public class QuitApplyAdapter extends BaseApprovalAdapter {


    /**
     * 离职实体详情
     */
    private ApplyDetailCellEntity applyDetailCellEntity;
    private PersonAdjustEntity personAdjustEntity;
    /**
     * Holds one view type per adapter row, so position n is drawn as typeList.get(n); it is
     * replaced with a new list on every successful setData.
     */
    private List<Integer> typeList = new ArrayList<>();
    private LeaveEntity leaveEntity;
    /**
     * Maps the adapter position of each approval-node row (type 3) to its index in
     * approveNodesList; with the six fixed rows first, the first node sits at position 6 and maps
     * to index 0.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Maps the position of each copy-recipient row (type 5) to its index in copieStaffEntities;
     * with two nodes, the title is at position 8 and the copies at 9 and 10 map to 0 and 1.
     */
    private Map<Integer, Integer> carbonCopyMap = new HashMap<>();

    /**
     * Shared by both server callbacks: forward mode clears it and adds one record, while list mode
     * replaces it with the response list, which may be null.
     */
    private List<ApprovalForwardListResponse.ApprovalForward> forwardList = new ArrayList<>();
    /**
     * Created anew in each successful callback and set on the transmit row's nested RecyclerView.
     */
    private ApplyForwardAdapter applyForwardAdapter;


    /**
     * Shared by every bind of the transmit row: true means the next tap on the arrow expands the
     * notice panel, false means it collapses it.
     */
    private boolean isClick = true;
    /**
     * Sent as the request id when the transmit row binds in forward mode.
     */
    private long forwardId;
    /**
     * Only the exact value "forward" selects forward mode; the empty default selects the normal
     * list mode.
     */
    private String forward = "";

    public QuitApplyAdapter(Context context) {
        super(context);
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public void setForwardId(long forwardId) {
        this.forwardId = forwardId;
    }

    /**
     * Stops without touching the rows when the entity is null or when parsing leaves leaveEntity
     * null.
     */
    public void setData(ApplyDetailCellEntity applyDetailCellEntity) {

        if (applyDetailCellEntity == null) {
            return;
        }
        // Runs for any non-null entity, before and regardless of whether the content parses.
        getAvaterPath(applyDetailCellEntity);

        try {
            // Gson reads dates inside the content with the pattern year-month-day
            // hour:minute:second; a parse exception is printed and not rethrown.
            leaveEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create().fromJson(applyDetailCellEntity.content, LeaveEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (leaveEntity == null) {
            return;
        }

        // The entity is stored only here, after a successful parse, so every bind reads the same
        // entity that built the rows.
        depandOnDataCreateTypeList(applyDetailCellEntity);

        // A full refresh is used because the whole row list has just been replaced.
        notifyDataSetChanged();

    }

    /**
     * Returns the current list object; a reference taken earlier no longer changes once the next
     * build assigns a new list.
     */
    public List<Integer> getTypeList() {
        return typeList;
    }

    /**
     * Always adds six fixed rows; outside forward mode it then adds one row per approval node, a
     * copy title plus one row per copy recipient when there is at least one, and a final divider.
     * For example, two nodes and one copy give 6,0,12,6,22,6,3,3,4,5,6, which is eleven rows,
     * while forward mode gives only the first six.
     */
    private void depandOnDataCreateTypeList(ApplyDetailCellEntity entity) {
        // A new list is assigned rather than cleared, so the old one is left as it was.
        typeList = new ArrayList<>();
        applyDetailCellEntity = entity;

        // 6: divider, 0: head, 12: quit content, 22: transmit
        typeList.add(6);
        typeList.add(0);
        typeList.add(12);
        typeList.add(6);
        typeList.add(22);
        typeList.add(6);

        if (!forward.equals("forward")){
            //相应人的节点数据
            if (entity.approveNodesList != null) {
                int size = entity.approveNodesList.size();
                for (int i = 0; i < size; i++) {
                    typeList.add(3);
                    // The row just added is the last one, so its position is size minus one.
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
            //抄送的人的节点数据
            if (entity.copieStaffEntities != null && entity.copieStaffEntities.size() > 0) {
                //抄送的标题
                typeList.add(4);

                int countSize = entity.copieStaffEntities.size();
                for (int i = 0; i < countSize; i++) {
                    typeList.add(5);
                    carbonCopyMap.put(typeList.size() - 1, i);
                }
            }
            // Closes the list with a divider after the nodes and copies, even when both are
            // absent.
            typeList.add(6);
        }

    }


    /**
     * Maps each view type in typeList to its holder and layout; a type not listed here returns
     * null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder vh = null;
        switch (viewType) {
            case 6://透明的分割线
                vh = new DividerItemDecorationHolder(
                        LayoutInflater.from(context).inflate(R.layout.divider_decoration_item, parent, false));
                break;
            case 4:
                vh = new CarbonCopyTitleViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.approve_item_notify_head, parent, false));
                break;
            case 0:
                vh = new ApproveHeadViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.approve_item_head, parent, false));
                break;
            case 12:
                vh = new QuitContentViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.approval_item_quit_content, parent, false));
                break;
            case 3:
                vh = new ApproveNodeViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.approve_node_item, parent, false));
                break;
            case 5:
                vh = new CarbonCopyItemViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.approve_node_notify_item, parent, false));
                break;
            case 22:
                vh = new TransmitViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.transmit_itemview, parent, false));
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // Chooses what to bind by the holder's class rather than by reading typeList again.
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder headViewHolder = (ApproveHeadViewHolder) holder;
            // The shared status helpers take the status value; here the head's top image slot is
            // passed and the bottom slot is left null.
            showStatusByValue(applyDetailCellEntity.statusEnum.value, headViewHolder.statusTv, true);
            showStatusImageByValue(applyDetailCellEntity.statusEnum.value, headViewHolder.statusUpIv,null);

            if (applyDetailCellEntity.operatePersonalEntity != null &&
                    applyDetailCellEntity.operatePersonalEntity.name != null) {
                headViewHolder.userNameTv.setText(applyDetailCellEntity.operatePersonalEntity.name);
            } else {
                headViewHolder.userNameTv.setText("");
            }
            // When no avatar is present an empty path is still passed to GlideUtils instead of
            // skipping the call.
            if (applyDetailCellEntity.operatePersonalEntity != null && applyDetailCellEntity.operatePersonalEntity.avatar != null) {
                GlideUtils.setNetImage(context, applyDetailCellEntity.operatePersonalEntity.avatar, headViewHolder.circleImageView);
            } else {
                GlideUtils.setNetImage(context, "", headViewHolder.circleImageView);
            }
        } else if (holder instanceof TransmitViewHolder) {
            TransmitViewHolder transmitViewHolder = (TransmitViewHolder) holder;
            // In forward mode the notice panel is shown while the count, the toggle arrow and the
            // people summary are hidden, and then the single forward record for forwardId is
            // requested.
            if (forward.equals("forward")) {

                // Emptied before the request so that the nested list ends up holding only this one
                // record.
                forwardList.clear();

                transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);
                transmitViewHolder.tv_transmit_amount.setVisibility(View.GONE);
                transmitViewHolder.iv_transmit_up.setVisibility(View.GONE);
                transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);
                transmitViewHolder.ll_transmit_notice.setVisibility(View.VISIBLE);
                transmitViewHolder.ll_transmit_people.setVisibility(View.GONE);

                ApprovalForwardDetailRequest request = new ApprovalForwardDetailRequest();
                request.id = forwardId;
                ServiceFactory.getInstance().getIehrService().approvalForwardDetail(request)
                        .enqueue(new Callback<ApprovalForwardDetailResponse>() {

                            @Override
                            public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {
                                // The record is used only when the body, the detail and its
                                // replier are all non-null; otherwise the nested list is left as
                                // it was.
                                if (response.body()!=null && response.body().approvalForwardDetail!=null && response.body().approvalForwardDetail.replier!=null) {
                                    ApprovalForwardDetailResponse.ApprovalForward approvalForwardDetail = response.body().approvalForwardDetail;

                                    // The detail fields are copied into the list-response record
                                    // type so that ApplyForwardAdapter can show it just as it
                                    // shows the list mode's records.
                                    ApprovalForwardListResponse.ApprovalForward approvalForward = new ApprovalForwardListResponse.ApprovalForward();

                                    approvalForward.replier = new ApprovalForwardListResponse.Replier();
                                    approvalForward.replier.name = approvalForwardDetail.replier.name;
                                    approvalForward.replier.avatar = approvalForwardDetail.replier.avatar;
                                    approvalForward.replyTime = approvalForwardDetail.replyTime;
                                    approvalForward.forwarder = new ApprovalForwardListResponse.Forwarder();
                                    approvalForward.forwarder.name = approvalForwardDetail.forwarder.name;
                                    approvalForward.remark = approvalForwardDetail.remark;
                                    approvalForward.content = approvalForwardDetail.content;
                                    approvalForward.dealed = approvalForwardDetail.dealed;
                                    forwardList.add(approvalForward);

                                    LinearLayoutManager manager = new LinearLayoutManager(context);
                                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                                    transmitViewHolder.rv_transmit.setLayoutManager(manager);
                                    applyForwardAdapter = new ApplyForwardAdapter(context, forwardList);
                                    // Only this forward path sets setForwardMe(true); the list
                                    // path never calls it.
                                    applyForwardAdapter.setForwardMe(true);
                                    transmitViewHolder.rv_transmit.setAdapter(applyForwardAdapter);
                                }

                            }

                            @Override
                            public void onFailure(Call<ApprovalForwardDetailResponse> call, Throwable t) {
                                // Any network failure only shows a short toast saying the request
                                // failed, and the nested list is left unchanged.
                                ToastAlert.showShort("请求失败了~");
                            }
                        });

            } else {
                // The row is shown only when forwardCount is positive, and the count is shown in
                // brackets, so 3 becomes "(3)".
                if (applyDetailCellEntity.forwardCount > 0){
                    transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);
                    transmitViewHolder.tv_transmit_amount.setText("("+applyDetailCellEntity.forwardCount+")");

                    ApprovalForwardListRequest forwardListRequest = new ApprovalForwardListRequest();
                    // The records are requested by the id of the apply entity.
                    forwardListRequest.applyId = applyDetailCellEntity.id;
                    ServiceFactory.getInstance().getIehrService().approvalForwardList(forwardListRequest)
                            .enqueue(new Callback<ApprovalForwardListResponse>() {
                                @Override
                                public void onResponse(Call<ApprovalForwardListResponse> call, Response<ApprovalForwardListResponse> response) {
                                    if (response.body()!=null) {
                                        StringBuilder stringBuilder = new StringBuilder();
                                        forwardList = response.body().approvalForwardList;
                                        StringBuilder stringBuilder1 = new StringBuilder("");
                                        if (forwardList!=null){
                                            int size = forwardList.size();
                                            if (size > 0){
                                                // The summary starts with a fixed prefix saying the
                                                // message has been forwarded to the people named
                                                // next.
                                                stringBuilder.append("消息已经被转发给");

                                                // LinkedHashMap keeps repliers in the order they
                                                // first appear in the list, so names print in that
                                                // order. mapName is only for lookup, and a repeated
                                                // id keeps the last name seen.
                                                Map<Long, Integer> mapReply = new LinkedHashMap<>();
                                                Map<Long, Integer> mapUnReply = new LinkedHashMap<>();
                                                Map<Long, String> mapName = new HashMap<>();
                                                int count = 0;
                                                // Counts forwards per replier id. Records with
                                                // dealed equal to 0 are counted as unanswered, both
                                                // in total and per replier. For example, records for
                                                // A, B and A with dealed 0, 1, 0 give mapReply {A:2,
                                                // B:1}, mapUnReply {A:2} and a count of 2.
                                                for (int i = 0; i < size; i++) {//统计转发的人
                                                    ApprovalForwardListResponse.ApprovalForward approvalForward = forwardList.get(i);
                                                    Integer integer1 = mapReply.get(approvalForward.replier.id);
                                                    mapName.put(approvalForward.replier.id,approvalForward.replier.name);

                                                    if (integer1 == null){
                                                        mapReply.put(approvalForward.replier.id, 1);
                                                    }else {
                                                        mapReply.put(approvalForward.replier.id, integer1 + 1);
                                                    }
                                                    if (approvalForward.dealed == 0) {//转发情况统计
                                                        count++;
                                                        Integer integer = mapUnReply.get(approvalForward.replier.id);
                                                        if (integer == null){
                                                            mapUnReply.put(approvalForward.replier.id, 1);
                                                        }else {
                                                            mapUnReply.put(approvalForward.replier.id, integer + 1);
                                                        }
                                                    }
                                                }
                                                int count1 = 0;
                                                for (Map.Entry<Long, Integer> entry : mapReply.entrySet()) {
                                                    // Parsing the Integer's text yields the same number.
                                                    Integer integer = Integer.parseInt(entry.getValue().toString());
                                                    // The bracketed count is shown only for someone
                                                    // forwarded to more than once, so A(2) but plain B.
                                                    String s = integer > 1 ? "(" + integer + ")" : "";

                                                    // Only the first name has no separator; each later
                                                    // name is preceded by "、".
                                                    if (count1 == 0) {
                                                        stringBuilder.append(mapName.get(entry.getKey()) + s);
                                                    } else {
                                                        stringBuilder.append("、" + mapName.get(entry.getKey()) + s);
                                                    }
                                                    count1++;
                                                }
                                                int i = 0;
                                                for (Map.Entry<Long, Integer> entry : mapUnReply.entrySet()) {
                                                    Integer datai = Integer.parseInt(entry.getValue().toString());
                                                    String st = datai > 1 ? "(" + datai + ")" : "";
                                                    if (i == 0) {
                                                        stringBuilder1.append(mapName.get(entry.getKey()) + st);
                                                    } else {
                                                        stringBuilder1.append("、" + mapName.get(entry.getKey()) + st);
                                                    }
                                                    i++;
                                                }
                                                // Ends with the number of distinct repliers, so the
                                                // example above ends "等2人".
                                                stringBuilder.append("等" + mapReply.size() + "人");
                                                // The unanswered clause is added after a comma only
                                                // when at least one record has dealed equal to 0;
                                                // otherwise the people line shows just the
                                                // forwarded-to summary.
                                                if (count>0){
                                                    stringBuilder1.append("等" + mapUnReply.size() + "人尚未回复");
                                                    transmitViewHolder.tv_transmit_people.setText(stringBuilder.toString()+","+stringBuilder1.toString());
                                                }else {
                                                    transmitViewHolder.tv_transmit_people.setText(stringBuilder.toString());
                                                }
                                            }
                                        }

                                        // The nested list is rebuilt on every non-null body, even
                                        // when the list is empty or null.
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

                    // Tapping the arrow flips between the down icon with the notice panel visible
                    // and the up icon with it hidden, and updates isClick. The listener is set
                    // only when there are forwards.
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
                }else {
                    // With no forwards the whole transmit block is hidden and no request is made.
                    transmitViewHolder.rl_transmit.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof QuitContentViewHolder) {
            QuitContentViewHolder quitViewHolder = (QuitContentViewHolder) holder;
            // The content row passes only its bottom image slot to the same status-image helper
            // used by the head.
            showStatusImageByValue(applyDetailCellEntity.statusEnum.value, null, quitViewHolder.statusDownIv);
            quitViewHolder.approveIdTv.setText(String.valueOf(applyDetailCellEntity.id));

            // A null anywhere in these chains skips the remaining lines of the block, so a null
            // sexEnum also leaves the organisation text unset.
            try {
                quitViewHolder.staffNameTv.setText(leaveEntity.basicInfo.chineseName);
                quitViewHolder.sexTv.setText(leaveEntity.basicInfo.sexEnum.desc);
                quitViewHolder.organizationStructureTv.setText(leaveEntity.basicInfo.node.name);
            } catch (Exception ignore) {
            }
            // A missing basicInfo reads as one whose fields are all null.
            StaffBasicInfoEntity basicInfo = leaveEntity.basicInfo != null ? leaveEntity.basicInfo : new StaffBasicInfoEntity();
            quitViewHolder.positionNumTv.setText(basicInfo.staffNo == null ? "" : basicInfo.staffNo);
            quitViewHolder.emailAddressTv.setText(basicInfo.workEmail == null ? "" : basicInfo.workEmail);
            StringBuilder stringBuilder = new StringBuilder();
            // Leader names are joined with "/", so two leaders A and B show as "A/B", and no
            // leaders show an empty string.
            if (leaveEntity.basicInfo != null && leaveEntity.basicInfo.leaders != null) {
                for (int i = 0; i < leaveEntity.basicInfo.leaders.size(); i++) {
                    if (i == 0) {
                        stringBuilder.append(leaveEntity.basicInfo.leaders.get(i).name);
                    } else {
                        stringBuilder.append("/").append(leaveEntity.basicInfo.leaders.get(i).name);
                    }
                }
            }
            quitViewHolder.directLeaderTv.setText(stringBuilder.toString());
            // Shows "levelStr(levelName)" when a level name is present, otherwise just the level
            // string, or empty when there is no grade.
            if (basicInfo.grade != null && !TextUtils.isEmpty(basicInfo.grade.gradeLevelName)) {
                quitViewHolder.positionRankTv.setText(basicInfo.grade.gradeLevelStr+"("+basicInfo.grade.gradeLevelName+")");
            } else {
                quitViewHolder.positionRankTv.setText(basicInfo.grade == null ? "" : basicInfo.grade.gradeLevelStr);
            }
            try {
                // A missing basic info or sign company falls back to an empty text.
                quitViewHolder.signCompanyTv.setText(leaveEntity.basicInfo.signCompany.name);
            } catch (Exception e) {
                quitViewHolder.signCompanyTv.setText("");
            }
            try {
                quitViewHolder.bussinessUnitTv.setText(leaveEntity.basicInfo.businessUnit.name);
            } catch (Exception e) {
                quitViewHolder.bussinessUnitTv.setText("");
            }
            if (basicInfo.position != null && basicInfo.position.name != null) {
                quitViewHolder.positioNameTv.setText(basicInfo.position.name);
            } else {
                quitViewHolder.positioNameTv.setText("");
            }
            // Unlike the nearby fields, the work place is set directly with no empty-string
            // fallback.
            quitViewHolder.mWorkPlaceTv.setText(basicInfo.workPlace);
            if (basicInfo.positionTypeEnum != null &&
                    basicInfo.positionTypeEnum.desc != null) {
                quitViewHolder.positionTypeTv.setText(basicInfo.positionTypeEnum.desc);
            } else {
                quitViewHolder.positionTypeTv.setText("");
            }

            // Entry and join dates are passed to formatTime as they are, while the last work date
            // is passed as epoch milliseconds. A null anywhere skips the later lines, including
            // the leave type.
            try {
                quitViewHolder.entryTimeaTv.setText(formatTime.format(leaveEntity.basicInfo.entryDate));
                quitViewHolder.correctionOfDataTv.setText(formatTime.format(leaveEntity.basicInfo.joinDate));
                quitViewHolder.lastWorkTimeTv.setText(formatTime.format(leaveEntity.lastWorkDate.getTime()));
                quitViewHolder.quittTpeTv.setText(leaveEntity.leaveTypeEnum.desc);
            } catch (Exception ignore) {
            }
            quitViewHolder.quitReasonTv.setText(leaveEntity.reason != null ?
                    leaveEntity.reason : "");

        } else if (holder instanceof ApproveNodeViewHolder) {
            // Looks up the node index by adapter position; only positions recorded in setData's
            // build are drawn with this holder.
            int listIndex = nodesMap.get(position);
            operateOrganizationNode((ApproveNodeViewHolder) holder,
                    applyDetailCellEntity.approveNodesList.get(listIndex), listIndex, applyDetailCellEntity);
        } else if (holder instanceof CarbonCopyItemViewHolder) {
            // The recipient index is passed together with the entity, and showCopyNode reads from
            // that entity.
            int listIndex = carbonCopyMap.get(position);
            showCopyNode((CarbonCopyItemViewHolder) holder, listIndex, applyDetailCellEntity);
        }

    }

    /**
     * The value returned here is the viewType that onCreateViewHolder receives.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }


    /**
     * Stays at zero until a setData call succeeds, so the list shows nothing before then.
     */
    @Override
    public int getItemCount() {
        return typeList.size();
    }


}
