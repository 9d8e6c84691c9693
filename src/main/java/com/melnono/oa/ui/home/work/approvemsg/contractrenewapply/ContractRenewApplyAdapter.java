/*
 * Shows one contract-renewal approval request as a scrolling list of rows: dividers, a header, the
 * renewal details card, a forwarding section, approval-node rows and carbon-copy rows. setData
 * parses the entity's JSON content into ContractRenewEntity, rebuilds typeList and refreshes the
 * list. getItemViewType and getItemCount read typeList, onCreateViewHolder inflates one layout per
 * type, and onBindViewHolder fills each holder from applyDetailCellEntity and contractRenewEntity.
 * nodesMap and carbonCopyMap turn adapter positions into indexes in the node and copy lists. The
 * forward flag is read when typeList is built, so setForward must come before setData. The forward
 * row loads its data from the service only when it is bound.
 */
package com.melnono.oa.ui.home.work.approvemsg.contractrenewapply;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ContractRenewEntity;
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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ContractRenewContentViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.DividerItemDecorationHolder;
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
 * 合同续签申请适配器
 **/

public class ContractRenewApplyAdapter extends BaseApprovalAdapter {

    /**
     * Assigned only in depandOnDataCreateTypeList, which runs after the content parses. Every
     * bound row except dividers reads it.
     */
    private ApplyDetailCellEntity applyDetailCellEntity;
    //合同续签内容
    private ContractRenewEntity contractRenewEntity;

    private PersonAdjustEntity personAdjustEntity;

    //页面元素类型列表
    private List<Integer> typeList = new ArrayList<>();

    //重要审批节点映射
    private Map<Integer, Integer> nodesMap = new HashMap<>();

    //抄送审批节点映射
    private Map<Integer, Integer> carbonCopyMap = new HashMap<>();

    //转发列表信息
    private List<ApprovalForwardListResponse.ApprovalForward> forwardList = new ArrayList<>();
    /**
     * Rebuilt each time a forward response arrives and attached to the nested list in the forward
     * row.
     */
    private ApplyForwardAdapter applyForwardAdapter;
    /**
     * Used only in forward mode, as the id sent in the forward detail request.
     */
    private long forwardId;//转发id

    /**
     * Expand state of the forward arrow, held on the adapter rather than the holder. While true,
     * the next click shows the notice panel with the down icon and sets it false. The click after
     * that hides the panel again.
     */
    private boolean isClick = true;

    //转发信息
    private String forward  = "";
    /**
     * Only the exact string "forward" selects forward mode, which hides the process rows and shows
     * a single forward. Any other value selects detail mode.
     */
    public void setForward(String forward){
        this.forward = forward;
    }
    /**
     * Read by the forward detail request that runs when the forward row is bound in forward mode.
     */
    public void setForwardId(long forwardId){
        this.forwardId = forwardId;
    }

    /**
     * The inherited context is used later for inflating layouts, loading images and building
     * layout managers.
     */
    public ContractRenewApplyAdapter(Context context) {
        super(context);
    }

    /**
     * A null entity is ignored and the current rows stay as they are. Otherwise the JSON in
     * content is parsed, and the rows are rebuilt only if a renewal entity is then available.
     */
    public void setData(ApplyDetailCellEntity applyDetailCellEntity) {
        if (applyDetailCellEntity == null)
            return;
        // Called for every non-null entity, before the content is parsed, so it runs even when
        // parsing later fails.
        getAvaterPath(applyDetailCellEntity);
        try {
            // Date fields in the JSON content, such as the contract begin and end times, have to
            // match this pattern for Gson to read them.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            contractRenewEntity = gson.fromJson(applyDetailCellEntity.content, ContractRenewEntity.class);
        } catch (Exception e) {
            // A parse failure is only logged and does not propagate. The null check below then
            // decides whether the list is rebuilt.
            e.printStackTrace();
        }

        // Without a renewal entity the rows are not rebuilt and the list is not refreshed, because
        // the content card could not be bound.
        if (contractRenewEntity == null) {
            return;
        }
        // Rebuilds the rows and stores the entity that onBindViewHolder reads.
        depandOnDataCreateTypeList(applyDetailCellEntity);
        notifyDataSetChanged();
    }

    /**
     * Returns the current list object itself. setData replaces the field with a new list, so a
     * reference taken earlier keeps the old rows.
     */
    public List<Integer> getTypeList() {
        return typeList;
    }

    /**
     * Every call starts with six fixed rows: divider, header, content card, divider, forward
     * section, divider. Detail mode then adds one node row per approval node, a copy title plus
     * one row per copied staff member, and a closing divider. Example with two nodes and one copy:
     * nodes at positions 6 and 7 give nodesMap {6:0, 7:1}, the copy title sits at 8, the copy row
     * at 9 gives carbonCopyMap {9:0}, and the divider at 10 makes 11 rows.
     */
    private void depandOnDataCreateTypeList(ApplyDetailCellEntity applyDetailCellEntity) {
        // A fresh list is made on each call, so rows from the previous entity are not carried
        // over.
        typeList = new ArrayList<>();
        this.applyDetailCellEntity = applyDetailCellEntity;
        typeList.add(6);//分隔
        typeList.add(0);//头部
        typeList.add(17);//合同续签内容
        typeList.add(6);
        typeList.add(22);//转发内容
        typeList.add(6);

        //如果是转发跳转而来,则隐藏流程部分
        if(!forward.equals("forward")){
            if (applyDetailCellEntity.approveNodesList != null) {
                for (int i = 0; i < applyDetailCellEntity.approveNodesList.size(); i++) {
                    typeList.add(3);
                    // The key is the adapter position of the row just added (size minus one). The
                    // value is its index in approveNodesList, looked up again in onBindViewHolder.
                    nodesMap.put(typeList.size() - 1, i);
                }
            }

            // The copy title row is added only when at least one copy entry exists, so it never
            // appears on its own.
            if (applyDetailCellEntity.copieStaffEntities != null && applyDetailCellEntity.copieStaffEntities.size() > 0) {
                typeList.add(4);
                for (int i = 0; i < applyDetailCellEntity.copieStaffEntities.size(); i++) {
                    typeList.add(5);
                    // Same position-to-index scheme as the node rows, but for copieStaffEntities.
                    carbonCopyMap.put(typeList.size() - 1, i);
                }
            }

            // The closing divider is added only in detail mode. Forward mode ends on the divider
            // after the forward row.
            typeList.add(6);
        }
    }


    /**
     * Has one case for each of the seven types depandOnDataCreateTypeList can add. Any other type
     * falls to default and returns null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 0://头部
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                baseViewHolder = new ApproveHeadViewHolder(view);
                break;
            case 6://分隔
                view = LayoutInflater.from(context).inflate(R.layout.divider_decoration_item, parent, false);
                baseViewHolder = new DividerItemDecorationHolder(view);
                break;
            case 22://转发内容
                view = LayoutInflater.from(context).inflate(R.layout.transmit_itemview, parent, false);
                baseViewHolder = new TransmitViewHolder(view);
                break;
            case 17://合同续签内容
                view = LayoutInflater.from(context).inflate(R.layout.approval_item_contract_renew_content, parent, false);
                baseViewHolder = new ContractRenewContentViewHolder(view);
                break;
            case 3://审批节点
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                baseViewHolder = new ApproveNodeViewHolder(view);
                break;
            case 4://抄送标题
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_notify_head, parent, false);
                baseViewHolder = new CarbonCopyTitleViewHolder(view);
                break;
            case 5://抄送人
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_notify_item, parent, false);
                baseViewHolder = new CarbonCopyItemViewHolder(view);
                break;
            default:
                break;
        }
        return baseViewHolder;
    }

    /**
     * Chooses the branch by holder class rather than by view type. No branch names the divider
     * holder, so divider rows get nothing bound here.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;
            // Base-class helpers set the status text and the header status image from the same
            // status value. Null is passed for the lower image slot, which the content card fills
            // instead.
            showStatusByValue(applyDetailCellEntity.statusEnum.value, approveHeadViewHolder.statusTv, true);
            showStatusImageByValue(applyDetailCellEntity.statusEnum.value, approveHeadViewHolder.statusUpIv, null);
            // Each field falls back to empty text or an empty image path, so a recycled view does
            // not keep another request's name or avatar.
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
        } else if (holder instanceof TransmitViewHolder){//转发内容
            final TransmitViewHolder transmitViewHolder = (TransmitViewHolder) holder;
            //加载转发内容
            //1:点转发跳转来的,该列表仅显示转发一条
            if(forward.equals("forward")){
                // Cleared on every bind. The response then adds its single converted forward, so
                // after one bind and one reply the list holds one entry.
                forwardList.clear();
                transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);//通知
                transmitViewHolder.tv_transmit_amount.setVisibility(View.GONE);//转发人数
                transmitViewHolder.iv_transmit_up.setVisibility(View.GONE);//转发人数后面的箭头
                transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);//通知
                transmitViewHolder.ll_transmit_notice.setVisibility(View.VISIBLE);//通知转发人
                transmitViewHolder.ll_transmit_people.setVisibility(View.GONE);//转发人

                ApprovalForwardDetailRequest approvalForwardDetailRequest = new ApprovalForwardDetailRequest();
                approvalForwardDetailRequest.id = forwardId;
                // Retrofit's enqueue returns at once. The final holder reference is captured and
                // filled in when the response arrives.
                ServiceFactory.getInstance().getIehrService().approvalForwardDetail(approvalForwardDetailRequest).enqueue(new Callback<ApprovalForwardDetailResponse>() {
                    @Override
                    public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {
                        // Nothing is shown unless the body, the detail and its replier are all
                        // present. In that case the nested list is left as it was.
                        if(response.body() != null && response.body().approvalForwardDetail != null && response.body().approvalForwardDetail.replier != null){
                            ApprovalForwardDetailResponse.ApprovalForward approvalForward = response.body().approvalForwardDetail;
                            //数据转换
                            ApprovalForwardListResponse.ApprovalForward forward = new ApprovalForwardListResponse.ApprovalForward();
                            // The detail response is copied into the list-response item type
                            // because ApplyForwardAdapter takes list items. Only the fields that
                            // adapter is given are copied.
                            forward.replier = new ApprovalForwardListResponse.Replier();
                            forward.replier.name = approvalForward.replier.name;
                            forward.replier.avatar = approvalForward.replier.avatar;
                            forward.replyTime = approvalForward.replyTime;
                            forward.forwarder = new ApprovalForwardListResponse.Forwarder();
                            forward.forwarder.name = approvalForward.forwarder.name;
                            forward.remark = approvalForward.remark;
                            forward.content = approvalForward.content;
                            forward.dealed = approvalForward.dealed;
                            forwardList.add(forward);

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            transmitViewHolder.rv_transmit.setLayoutManager(linearLayoutManager);
                            //加载适配器
                            applyForwardAdapter = new ApplyForwardAdapter(context,forwardList);
                            // Forward mode sets setForwardMe(true) on the nested adapter. Detail
                            // mode leaves it unset.
                            applyForwardAdapter.setForwardMe(true);
                            transmitViewHolder.rv_transmit.setAdapter(applyForwardAdapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApprovalForwardDetailResponse> call, Throwable t) {
                        // A failed request only shows a toast. The visibilities set above stay in
                        // place.
                        ToastAlert.showShort( "请求失败了~");
                    }
                });
            }else{//2:点详情跳转来的,转发列表所有数据
                // Detail mode shows the section only when the request has been forwarded at least
                // once. Otherwise the whole notice block is hidden.
                if (applyDetailCellEntity.forwardCount > 0) {
                    transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);//通知

                    // The count is shown in brackets, for example a forwardCount of 3 shows "(3)".
                    transmitViewHolder.tv_transmit_amount.setText("("+applyDetailCellEntity.forwardCount+")");//转发人数

                    ApprovalForwardListRequest approvalForwardListRequest = new ApprovalForwardListRequest();
                    approvalForwardListRequest.applyId = applyDetailCellEntity.id;
                    // Loads every forward of this request by its id.
                    ServiceFactory.getInstance().getIehrService().approvalForwardList(approvalForwardListRequest).enqueue(new Callback<ApprovalForwardListResponse>() {
                        @Override
                        public void onResponse(Call<ApprovalForwardListResponse> call, Response<ApprovalForwardListResponse> response) {
                            if (response.body() != null) {
                                StringBuilder stringBuilder = new StringBuilder();
                                // The field is replaced with the response list. The nested adapter
                                // below is given whatever this returns, even when the summary is
                                // skipped.
                                forwardList = response.body().approvalForwardList;
                                StringBuilder replierStringBuilder = new StringBuilder();
                                if(forwardList != null){
                                    //转发信息显示
                                    int size = forwardList.size();
                                    if (size > 0) {
                                        // The summary reads "消息已经被转发给", then the names, then
                                        // "等N人". When replies are outstanding it adds a comma, the
                                        // unreplied names and "等M人尚未回复".
                                        stringBuilder.append("消息已经被转发给");
                                        int replier_index = 0;
                                        int forward_index = 0;
                                        // LinkedHashMap keeps repliers in order of first
                                        // appearance, so names are listed in response order.
                                        // replierNameMap is only a lookup table, and a later
                                        // forward to the same id overwrites its name.
                                        Map<Long,Integer> replierMap = new LinkedHashMap<>();
                                        Map<Long,Integer> replierNoReaderMap = new LinkedHashMap<>();
                                        Map<Long,String> replierNameMap = new HashMap<>();
                                        int unReaderCount = 0;
                                        // Counts forwards per replier id, and separately those
                                        // with dealed equal to 0 (not handled). unReaderCount
                                        // totals the unhandled ones. Example with forwards to A,
                                        // B, A, where the second A and the B are unhandled:
                                        // replierMap {A:2, B:1}, replierNoReaderMap {A:1, B:1},
                                        // unReaderCount 2.
                                        for (int i = 0;i<size;i++) {
                                            ApprovalForwardListResponse.ApprovalForward approvalForward = forwardList.get(i);
                                            Integer replierCount = replierMap.get(approvalForward.replier.id);
                                            replierNameMap.put(approvalForward.replier.id,approvalForward.replier.name);
                                            if(replierCount == null){//第一次插入
                                                replierMap.put(approvalForward.replier.id,1);
                                            }else{
                                                replierMap.put(approvalForward.replier.id,replierCount+1);
                                            }
                                            //0:未处理
                                            if(approvalForward.dealed == 0){
                                                unReaderCount+=1;
                                                Integer replierNoReadCount = replierNoReaderMap.get(approvalForward.replier.id);
                                                if(replierNoReadCount == null){//第一次插入
                                                    replierNoReaderMap.put(approvalForward.replier.id,1);
                                                }else{
                                                    replierNoReaderMap.put(approvalForward.replier.id,replierNoReadCount+1);
                                                }
                                            }
                                        }

                                        for(Map.Entry<Long,Integer> entry : replierMap.entrySet()){
                                            Integer replierCount = Integer.parseInt(entry.getValue().toString());
                                            String replierCountStr = "";
                                            // A count suffix is added only when a replier received
                                            // more than one forward, so a single forward shows the
                                            // bare name.
                                            if(replierCount > 1)
                                                replierCountStr = "("+replierCount+")";

                                            // The first name has no separator and later names are
                                            // prefixed with 、. In the example above this gives
                                            // "A(2)、B".
                                            if(replier_index == 0){
                                                stringBuilder.append(replierNameMap.get(entry.getKey()) + replierCountStr);
                                            }else{
                                                stringBuilder.append( "、" +replierNameMap.get(entry.getKey()) + replierCountStr);
                                            }
                                            replier_index++;
                                        }
                                        // Builds the unreplied names the same way, giving "A、B" in
                                        // the example.
                                        for(Map.Entry<Long,Integer> entry : replierNoReaderMap.entrySet()){
                                            Integer replierCount = Integer.parseInt(entry.getValue().toString());
                                            String replierCountStr = "";
                                            if(replierCount > 1)
                                                replierCountStr = "("+replierCount+")";

                                            if(forward_index == 0){
                                                replierStringBuilder.append(replierNameMap.get(entry.getKey()) + replierCountStr);
                                            }else{
                                                replierStringBuilder.append( "、" +replierNameMap.get(entry.getKey()) + replierCountStr);
                                            }
                                            forward_index++;
                                        }

                                        // N is the number of distinct repliers, not of forwards.
                                        // The example gives "等2人" for three forwards.
                                        stringBuilder.append( "等" + replierMap.size() + "人");
                                        // The unreplied clause is added only when some forward has
                                        // dealed equal to 0. The example text becomes
                                        // "消息已经被转发给A(2)、B等2人,A、B等2人尚未回复".
                                        if(unReaderCount > 0){
                                            replierStringBuilder.append("等" + replierNoReaderMap.size() + "人尚未回复");
                                            transmitViewHolder.tv_transmit_people.setText(stringBuilder.toString()+","+replierStringBuilder.toString());
                                        }else{
                                            transmitViewHolder.tv_transmit_people.setText(stringBuilder.toString());
                                        }
                                    }
                                }
                                // The layout manager and nested adapter are set up again on each
                                // successful response.
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                transmitViewHolder.rv_transmit.setLayoutManager(linearLayoutManager);
                                //加载适配器
                                applyForwardAdapter = new ApplyForwardAdapter(context,forwardList);
                                transmitViewHolder.rv_transmit.setAdapter(applyForwardAdapter);
                            }
                        }

                        @Override
                        public void onFailure(Call<ApprovalForwardListResponse> call, Throwable t) {
                            ToastAlert.showShort( "请求失败了~");
                        }
                    });

                    // Registered on every bind, which replaces any earlier listener on this arrow.
                    // The toggle state lives in the isClick field.
                    transmitViewHolder.iv_transmit_up.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(isClick){
                                transmitViewHolder.iv_transmit_up.setImageResource(R.drawable.transmit_icon_down);
                                transmitViewHolder.ll_transmit_notice.setVisibility(View.VISIBLE);//通知转发人
                                isClick = false;
                            }else{
                                transmitViewHolder.iv_transmit_up.setImageResource(R.drawable.transmit_icon_up);
                                transmitViewHolder.ll_transmit_notice.setVisibility(View.GONE);//通知转发人
                                isClick = true;
                            }
                        }
                    });
                }else{
                    // With no forwards, the whole forward notice block is hidden.
                    transmitViewHolder.rl_transmit.setVisibility(View.GONE);//通知
                }
            }
        }
        else if (holder instanceof ContractRenewContentViewHolder) {
            ContractRenewContentViewHolder contentViewHolder = (ContractRenewContentViewHolder) holder;
            // Fills only the lower status image on the content card. The header image slot is
            // passed null.
            showStatusImageByValue(applyDetailCellEntity.statusEnum.value, null, contentViewHolder.statusDownIv);
            // A missing basicInfo reads as one whose fields are all null.
            StaffBasicInfoEntity basicInfo = contractRenewEntity.basicInfo != null ? contractRenewEntity.basicInfo : new StaffBasicInfoEntity();
            // Each field falls back to empty text, so a recycled card does not show values from
            // another request.
            if (basicInfo.sexEnum != null && !TextUtils.isEmpty(basicInfo.sexEnum.desc)) {
                contentViewHolder.sexTv.setText(basicInfo.sexEnum.desc);//性别
            } else {
                contentViewHolder.sexTv.setText("");
            }
            contentViewHolder.positionNumTv.setText(basicInfo.staffNo == null ? "" : basicInfo.staffNo);//工号
            contentViewHolder.emailAddressTv.setText(basicInfo.workEmail == null ? "" : basicInfo.workEmail);//工作邮箱

            if (basicInfo.node != null && !TextUtils.isEmpty(basicInfo.node.name)) {
                contentViewHolder.organizationStructureTv.setText(basicInfo.node.name);//组织结构
            } else {
                contentViewHolder.organizationStructureTv.setText("");
            }
            // The application number is the entity's id, shown as decimal text.
            contentViewHolder.approveIdTv.setText(String.valueOf(applyDetailCellEntity.id));//申请编号
            contentViewHolder.staffNameTv.setText(basicInfo.chineseName == null ? "" : basicInfo.chineseName);//员工姓名

            // Leader names are joined with "/", so leaders X and Y show as "X/Y". The loop reads
            // basicInfo directly and guards against a null basicInfo or a null leader list.
            StringBuilder leaderName = new StringBuilder();
            if (contractRenewEntity.basicInfo != null && contractRenewEntity.basicInfo.leaders != null) {
                for (int i = 0; i < contractRenewEntity.basicInfo.leaders.size(); i++) {
                    if (i == 0) {
                        leaderName.append(contractRenewEntity.basicInfo.leaders.get(i).name);
                    } else {
                        leaderName.append("/");
                        leaderName.append(contractRenewEntity.basicInfo.leaders.get(i).name);
                    }
                }
            }
            contentViewHolder.directLeaderTv.setText(leaderName.toString());//直接上级

            // With a level name the text is the level string followed by the name in brackets.
            // Without one it is the level string alone, and empty text when there is no grade.
            if (basicInfo.grade != null && !TextUtils.isEmpty(basicInfo.grade.gradeLevelName)) {
                contentViewHolder.positionRankTv.setText(basicInfo.grade.gradeLevelStr + "(" + basicInfo.grade.gradeLevelName + ")");//职级及等级名称
            } else {
                contentViewHolder.positionRankTv.setText(basicInfo.grade == null ? "" : basicInfo.grade.gradeLevelStr);//职级及等级名称
            }

            if (basicInfo.position != null && basicInfo.position.name != null) {
                contentViewHolder.positioNameTv.setText(basicInfo.position.name);//职位名称
            } else {
                contentViewHolder.positioNameTv.setText("");
            }


            contentViewHolder.mWorkPlaceTv.setText(basicInfo.workPlace);//工作地点

            if (basicInfo.positionTypeEnum != null && !TextUtils.isEmpty(basicInfo.positionTypeEnum.desc)) {
                contentViewHolder.positionTypeTv.setText(basicInfo.positionTypeEnum.desc);//岗位类别
            } else {
                contentViewHolder.positionTypeTv.setText("");
            }
            // Both dates go through the inherited formatTime. Any exception, such as a missing
            // basicInfo, is logged. If the entry date throws, the join date is not set either.
            try {
                contentViewHolder.entryTimeaTv.setText(formatTime.format(contractRenewEntity.basicInfo.entryDate)); //入职时间
                contentViewHolder.correctionOfDataTv.setText(formatTime.format(contractRenewEntity.basicInfo.joinDate)); //转正时间
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A missing basicInfo or sign company throws here and is turned into empty text. The
            // business unit below follows the same pattern.
            try {
                contentViewHolder.signCompanyTv.setText(contractRenewEntity.basicInfo.signCompany.name);//签约公司
            } catch (Exception e) {
                contentViewHolder.signCompanyTv.setText("");
            }
            try {
                contentViewHolder.bussinessUnitTv.setText(contractRenewEntity.basicInfo.businessUnit.name);//业务单元
            } catch (Exception e) {
                contentViewHolder.bussinessUnitTv.setText("");
            }

            // Each original contract date falls back to empty text when absent. The end time is
            // formatted from its millisecond value.
            if (contractRenewEntity.contractBeginTime != null) {
                contentViewHolder.contractBeginTimeTv.setText(formatTime.format(contractRenewEntity.contractBeginTime));//原合同起始日期
            } else {
                contentViewHolder.contractBeginTimeTv.setText("");
            }
            if (contractRenewEntity.contractEndTime != null) {
                contentViewHolder.contractEndTimeTv.setText(formatTime.format(contractRenewEntity.contractEndTime.getTime()));//原合同结束日期
            } else {
                contentViewHolder.contractEndTimeTv.setText("");
            }
            // A missing period or type enum throws and is silently ignored, so the view keeps
            // whatever text it already had.
            try {
                contentViewHolder.contractPeriodTv.setText(contractRenewEntity.contractPeriodEnum.desc == null ? "" : contractRenewEntity.contractPeriodEnum.desc);//续签年限

            } catch (Exception e) {
            }
            try {
                contentViewHolder.contractTypeTv.setText(contractRenewEntity.contractTypeEnum.desc == null ? "" : contractRenewEntity.contractTypeEnum.desc);//合同形式
            } catch (Exception e) {
            }
            // The reason falls back to empty text when absent.
            contentViewHolder.contractRenewTv.setText(contractRenewEntity.reason == null ? "" : contractRenewEntity.reason);//续签原因
            try {
                // Uses the renewal entity's own sign company, which is separate from basicInfo's
                // sign company shown earlier.
                contentViewHolder.mCompany.setText(contractRenewEntity.signCompany != null ? contractRenewEntity.signCompany.name : "");
            } catch (Exception e) {
            }

        } else if (holder instanceof ApproveNodeViewHolder) {
            // Turns the adapter position back into the node index recorded when typeList was
            // built.
            int index = nodesMap.get(position);
            operateOrganizationNode((ApproveNodeViewHolder) holder, applyDetailCellEntity.approveNodesList.get(index), index, applyDetailCellEntity);

        } else if (holder instanceof CarbonCopyItemViewHolder) {
            int index = carbonCopyMap.get(position);
            // Passes the copy-list index recorded for this position to the base-class helper.
            showCopyNode((CarbonCopyItemViewHolder) holder, index, applyDetailCellEntity);

        } else if (holder instanceof CarbonCopyTitleViewHolder) {
            CarbonCopyTitleViewHolder copyTitleViewHolder = (CarbonCopyTitleViewHolder) holder;
            // The title is hidden when no copy rows were mapped, and shown otherwise.
            if (carbonCopyMap == null || carbonCopyMap.size() == 0) {
                copyTitleViewHolder.getRootView().setVisibility(View.GONE);
            } else {
                copyTitleViewHolder.getRootView().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // typeList alone sets both the view type of each position and the row count below.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        // The row count equals the number of entries built by depandOnDataCreateTypeList.
        return typeList.size();
    }
}
