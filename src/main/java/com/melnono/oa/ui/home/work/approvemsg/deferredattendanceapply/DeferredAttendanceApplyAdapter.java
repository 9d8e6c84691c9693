/*
 * Builds the RecyclerView rows for an attendance sign-in approval detail. setData parses the
 * apply's JSON content into a DeferredAttendanceEntity, then depandOnDataCreateTypeList writes an
 * ordered list of integer view types plus maps from row position to node and copy-recipient index.
 * getItemViewType and getItemCount read that list, onCreateViewHolder maps each type to a layout
 * and holder, and onBindViewHolder fills each holder from the stored entities. The forward row
 * fetches its data from the server when bound, in one of two modes set by the forward string: one
 * forwarded item's detail, or the whole forward list with a summary of who has and has not
 * replied. setForward and setForwardId must be called before setData, because the mode shapes the
 * row list as it is built.
 */
package com.melnono.oa.ui.home.work.approvemsg.deferredattendanceapply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.DeferredAttendanceEntity;
import com.melnono.oa.manage.entity.entity.PersonAdjustEntity;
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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.DeferredAttendanceViewHolder;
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

public class DeferredAttendanceApplyAdapter extends BaseApprovalAdapter{
    /**
     * Parsed from the content JSON in setData; the type-10 row reads sign time, reason and
     * department node name from it.
     */
    private DeferredAttendanceEntity deferredAttendanceEntity;
    private PersonAdjustEntity personAdjustEntity;
    /**
     * Stored only when the row list is rebuilt, so binding reads the same entity that decided
     * which rows exist.
     */
    private ApplyDetailCellEntity applyDetailCellEntity;
    //Recycler的ViewType集合
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps the adapter position of each type-3 row to its index in approveNodesList; binding
     * unboxes the lookup, so every type-3 position needs an entry here.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Maps the adapter position of each type-5 row to its index in copieStaffEntities, filled the
     * same way as nodesMap.
     */
    private Map<Integer, Integer> carbonCopyMap = new HashMap<>();
    /**
     * Backing list for the nested forward RecyclerView; detail mode clears it and adds one
     * converted item, list mode replaces it with the server's list.
     */
    private List<ApprovalForwardListResponse.ApprovalForward> forwardList= new ArrayList<>();//转发集合
    private ApplyForwardAdapter applyForwardAdapter;//转发Adapter
    /**
     * State of the forward notice arrow: true means the next tap shows the notice panel and turns
     * the icon down.
     */
    private boolean isClick = true;
    /**
     * When equal to "forward", node and copy rows are left out and the forward row loads one
     * item's detail by forwardId instead of the list.
     */
    private String forward = "";
    /**
     * Sent as ApprovalForwardDetailRequest.id; only read in forward mode.
     */
    private long forwardId;//转发id
    /**
     * Read both when building rows and when binding, so set it before setData for the rows to
     * match the mode.
     */
    public void setForward(String forward) {
        this.forward = forward;
    }
    public void setForwardId(long forwardId) {
        this.forwardId = forwardId;
    }
    public DeferredAttendanceApplyAdapter(Context context) {
        super(context);
    }
    //把数据填充到主界面
    public void setData(ApplyDetailCellEntity applyDetailCellEntity) {
        // A null entity leaves the current rows and data unchanged.
        if (applyDetailCellEntity == null) {
            return;
        }
        getAvaterPath(applyDetailCellEntity);
        // A parse failure is printed and swallowed; the null check below then stops the update
        // when no entity exists.
        try {
            //解析补签内容
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            // Date fields in the JSON must match yyyy-MM-dd HH:mm:ss; any other format makes Gson
            // throw into the catch.
            deferredAttendanceEntity = gson.fromJson(applyDetailCellEntity.content, DeferredAttendanceEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (deferredAttendanceEntity == null) {
            return;
        }
        // Rows are rebuilt before notifyDataSetChanged so the count and types seen by RecyclerView
        // reflect the new entity.
        depandOnDataCreateTypeList(applyDetailCellEntity);
        notifyDataSetChanged();
    }

    //获取适配器的type
    public List<Integer> getTypeList() {
        return typeList;
    }
    /**
     * Fixed head is divider, title, content, divider, forward, divider. Outside forward mode it
     * appends one 3 per approval node, then a 4 and one 5 per copy recipient when any exist, then
     * a closing divider. Example: 2 nodes and 1 recipient give [6,0,10,6,22,6,3,3,4,5,6], 11 rows,
     * nodesMap {6:0,7:1} and carbonCopyMap {9:0}; forward mode gives only the first six rows.
     */
    private void depandOnDataCreateTypeList(ApplyDetailCellEntity applyDetailCellEntity) {
        // A fresh list, so a caller still holding the list from getTypeList keeps the old
        // contents.
        typeList = new ArrayList<>();//重新实例化Type
        this.applyDetailCellEntity = applyDetailCellEntity;
        typeList.add(6);//标题分割符
        typeList.add(0);//标题
        typeList.add(10);//补签内容
        typeList.add(6);//分割符
        typeList.add(22);//转发
        typeList.add(6);
        if (!forward.equals("forward")){
            if (applyDetailCellEntity.approveNodesList != null) {
                // Right after each add, size-1 is the new row's position, which is recorded
                // against node index i.
                for (int i = 0; i < applyDetailCellEntity.approveNodesList.size(); i++) {
                    typeList.add(3);//流程节点
                    //流程样式
                    nodesMap.put(typeList.size() - 1, i);
                }

            }
            //抄送
            if (applyDetailCellEntity.copieStaffEntities != null && applyDetailCellEntity.copieStaffEntities.size() > 0) {
                // The copy title is added only when at least one recipient exists, so an empty
                // list adds no header.
                typeList.add(4);//加入抄送title
                for (int i = 0; i < applyDetailCellEntity.copieStaffEntities.size(); i++) {
                    typeList.add(5);//加入抄送内容
                    //流程样式
                    carbonCopyMap.put(typeList.size() - 1, i);
                }
            }
            typeList.add(6);//加入分割符
        }

    }

    /**
     * Type numbers must match those written in depandOnDataCreateTypeList; 6 is reused for every
     * divider row.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view;
        switch (viewType) {
            case 0://审批标题
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;
            // Sign-in content row, bound from deferredAttendanceEntity.
            case 10:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_clickin_content, parent, false);
                holder = new DeferredAttendanceViewHolder(view);
                break;
            // Forward row, whose data is requested from the server each time it is bound.
            case 22:
                view = LayoutInflater.from(context).inflate(R.layout.transmit_itemview, parent, false);
                holder = new TransmitViewHolder(view);
                break;
            case 3://流程节点
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_notify_head, parent, false);
                holder = new CarbonCopyTitleViewHolder(view);
                break;
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_notify_item, parent, false);
                holder = new CarbonCopyItemViewHolder(view);
                break;
            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.divider_decoration_item, parent, false);
                holder = new DividerItemDecorationHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Branches on holder class rather than view type; divider and copy-title holders match no
     * branch and get no binding.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {//头部

            ApproveHeadViewHolder viewHolder = (ApproveHeadViewHolder) holder;
            //状态
            showStatusByValue(applyDetailCellEntity.statusEnum.value, viewHolder.statusTv, true);

            // The header passes its upper status image and no lower one; the content row later
            // passes only its lower image for the same status value.
            showStatusImageByValue(applyDetailCellEntity.statusEnum.value, viewHolder.statusUpIv,null);//头部图标

            // An empty name is set when none exists, so a recycled holder does not keep an earlier
            // user's name.
            if (applyDetailCellEntity.operatePersonalEntity != null && applyDetailCellEntity.operatePersonalEntity.name != null) {
                viewHolder.userNameTv.setText(applyDetailCellEntity.operatePersonalEntity.name);
            } else {
                viewHolder.userNameTv.setText("");
            }

            // setNetImage is called with an empty path when there is no avatar, so the image view
            // gets a load call either way.
            if(applyDetailCellEntity.operatePersonalEntity != null && applyDetailCellEntity.operatePersonalEntity.avatar != null){
                GlideUtils.setNetImage(context,applyDetailCellEntity.operatePersonalEntity.avatar,viewHolder.circleImageView);
            }else{
                GlideUtils.setNetImage(context,"",viewHolder.circleImageView);
            }

        }  else if (holder instanceof TransmitViewHolder) {
            TransmitViewHolder viewHolder = (TransmitViewHolder) holder;
            // Forward mode shows the notice panel straight away and hides the count, arrow and
            // people line, since there is only the one item to show.
            if (forward.equals("forward")){
                // Cleared so the nested list holds only the item the response below adds.
                forwardList.clear();
                //加载转发详情数据
                viewHolder.rl_transmit.setVisibility(View.VISIBLE);
                viewHolder.tv_transmit_amount.setVisibility(View.GONE);
                viewHolder.iv_transmit_up.setVisibility(View.GONE);
                viewHolder.rl_transmit.setVisibility(View.VISIBLE);
                viewHolder.ll_transmit_notice.setVisibility(View.VISIBLE);
                viewHolder.ll_transmit_people.setVisibility(View.GONE);

                ApprovalForwardDetailRequest request = new ApprovalForwardDetailRequest();
                request.id = forwardId;
                // enqueue returns at once; Retrofit on Android delivers the callback on the main
                // thread, so it can touch views directly.
                ServiceFactory.getInstance().getIehrService().approvalForwardDetail(request).enqueue(new Callback<ApprovalForwardDetailResponse>() {
                    @Override
                    public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {
                        // A row is built only when body, detail and replier are all present;
                        // otherwise the nested list is not set up.
                        if(response.body() != null && response.body().approvalForwardDetail != null && response.body().approvalForwardDetail.replier != null){
                            ApprovalForwardDetailResponse.ApprovalForward approvalForwardDetail = response.body().approvalForwardDetail;
                            // The detail response and the list item are different types, and
                            // ApplyForwardAdapter takes list items, so fields are copied across.
                            ApprovalForwardListResponse.ApprovalForward forward = new ApprovalForwardListResponse.ApprovalForward();

                            forward.replier = new ApprovalForwardListResponse.Replier();
                            forward.replier.name = approvalForwardDetail.replier.name;
                            forward.replier.avatar = approvalForwardDetail.replier.avatar;

                            forward.replyTime = approvalForwardDetail.replyTime;

                            forward.forwarder = new ApprovalForwardListResponse.Forwarder();
                            forward.forwarder.name = approvalForwardDetail.forwarder.name;

                            forward.remark = approvalForwardDetail.remark;
                            forward.content = approvalForwardDetail.content;
                            forward.dealed = approvalForwardDetail.dealed;
                            forwardList.add(forward);

                            LinearLayoutManager manager = new LinearLayoutManager(context);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            viewHolder.rv_transmit.setLayoutManager(manager);

                            applyForwardAdapter = new ApplyForwardAdapter(context,forwardList);
                            // Only this mode sets the forward-to-me flag; list mode leaves the
                            // nested adapter's default.
                            applyForwardAdapter.setForwardMe(true);
                            viewHolder.rv_transmit.setAdapter(applyForwardAdapter);
                        }
                    }
                    @Override
                    public void onFailure(Call<ApprovalForwardDetailResponse> call, Throwable t) {
                        // On failure only a toast is shown; the row keeps the layout set above.
                        ToastAlert.showShort("请求失败了~");
                    }
                });
            }else {
                // List mode shows the row only when forwardCount is positive; the count text is
                // set at once and names are filled in when the list arrives.
                if (applyDetailCellEntity.forwardCount > 0) {
                    //加载转发名单数据
                    viewHolder.rl_transmit.setVisibility(View.VISIBLE);
                    viewHolder.tv_transmit_amount.setText("(" + applyDetailCellEntity.forwardCount + ")");

                    ApprovalForwardListRequest request = new ApprovalForwardListRequest();
                    // The list is requested by the apply's id.
                    request.applyId = applyDetailCellEntity.id;
                    ServiceFactory.getInstance().getIehrService().approvalForwardList(request).enqueue(new Callback<ApprovalForwardListResponse>() {
                        @Override
                        public void onResponse(Call<ApprovalForwardListResponse> call, Response<ApprovalForwardListResponse> response) {
                            if(response.body() != null) {
                                StringBuilder replies = new StringBuilder();
                                // The field is replaced by the server's list, which is what the
                                // nested adapter below is built from.
                                forwardList = response.body().approvalForwardList;
                                StringBuilder unReplies = new StringBuilder();
                                if(forwardList != null){
                                    int size = forwardList.size();
                                    if(size > 0){
                                        replies.append("消息已经被转发给");
                                        // LinkedHashMaps keep replier ids in first-seen order so
                                        // names print in server order; each value counts forwards
                                        // to that replier.
                                        Map<Long, Integer> replyMap = new LinkedHashMap<Long, Integer>();
                                        Map<Long, Integer> unReplyMap = new LinkedHashMap<Long, Integer>();
                                        // Holds the name last seen for each replier id, used for
                                        // both summaries.
                                        Map<Long, String> nameMap = new HashMap<Long, String>();
                                        int unReplyCount = 0;
                                        for (int i = 0; i < size; i++) {
                                            ApprovalForwardListResponse.ApprovalForward forward = forwardList.get(i);
                                            Integer forwardWorkNo = replyMap.get(forward.replier.id);
                                            nameMap.put(forward.replier.id, forward.replier.name);
                                            if (forwardWorkNo == null) {
                                                replyMap.put(forward.replier.id, 1);
                                            } else {
                                                replyMap.put(forward.replier.id, forwardWorkNo + 1);
                                            }
                                            //未回复
                                            if (forward.dealed == 0) {
                                                // A dealed value of 0 marks an unreplied forward;
                                                // each one adds to the total and to that replier's
                                                // unreplied count.
                                                unReplyCount += 1;
                                                Integer unForwardWorkNo = unReplyMap.get(forward.replier.id);
                                                if (unForwardWorkNo == null) {
                                                    unReplyMap.put(forward.replier.id, 1);
                                                } else {
                                                    unReplyMap.put(forward.replier.id, unForwardWorkNo + 1);
                                                }
                                            }
                                        }
                                        // Names are joined with 、 and get a (count) suffix only
                                        // when a replier received more than one forward. Example:
                                        // forwards to A, A, B with one A unreplied give replyMap
                                        // {A:2,B:1} and unReplyMap {A:1}, so the text reads the
                                        // prefix plus A(2)、B等2人, then a comma and A等1人尚未回复.
                                        int n = 0;
                                        for (Map.Entry<Long, Integer> entry : replyMap.entrySet()) {
                                            Integer count = Integer.parseInt(entry.getValue().toString());
                                            String forwardCount = "";
                                            if (count > 1) {
                                                forwardCount = "(" + count+ ")";
                                            }
                                            if (n == 0) {
                                                replies.append(nameMap.get(entry.getKey()) + forwardCount);
                                            } else {
                                                replies.append("、" + nameMap.get(entry.getKey()) + forwardCount);
                                            }
                                            n++;
                                        }
                                        int nn = 0;
                                        for (Map.Entry<Long, Integer> entry : unReplyMap.entrySet()) {
                                            Integer count = Integer.parseInt(entry.getValue().toString());
                                            String forwardCount = "";
                                            if (count > 1) {
                                                forwardCount = "(" + count+ ")";
                                            }
                                            if (nn == 0) {
                                                unReplies.append(nameMap.get(entry.getKey()) + forwardCount);
                                            } else {
                                                unReplies.append("、" + nameMap.get(entry.getKey()) + forwardCount);
                                            }
                                            nn++;
                                        }
                                        // The number after 等 is distinct repliers, not forwards;
                                        // in the example above it is 2, not 3.
                                        replies.append("等" + replyMap.size() + "人");
                                        // The unreplied part is appended only when at least one
                                        // forward has dealed 0; otherwise only the forwarded-to
                                        // text is shown.
                                        if (unReplyCount > 0) {
                                            unReplies.append("等" + unReplyMap.size() + "人尚未回复");
                                            viewHolder.tv_transmit_people.setText(replies.toString() + "," + unReplies.toString());
                                        } else {
                                            viewHolder.tv_transmit_people.setText(replies.toString());
                                        }
                                    }
                                }

                                // The nested list is set up for any non-null body, including one
                                // whose list is empty.
                                LinearLayoutManager manager = new LinearLayoutManager(context);
                                manager.setOrientation(LinearLayoutManager.VERTICAL);
                                viewHolder.rv_transmit.setLayoutManager(manager);

                                applyForwardAdapter = new ApplyForwardAdapter(context,forwardList);
                                viewHolder.rv_transmit.setAdapter(applyForwardAdapter);
                            }
                        }

                        @Override
                        public void onFailure(Call<ApprovalForwardListResponse> call, Throwable t) {
                            ToastAlert.showShort("请求失败了~");
                        }
                    });
                    // The arrow toggles the notice panel; isClick is a single adapter field, so
                    // its state is shared by whichever forward holder is bound.
                    viewHolder.iv_transmit_up.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isClick) {
                                viewHolder.iv_transmit_up.setImageResource(R.drawable.transmit_icon_down);
                                viewHolder.ll_transmit_notice.setVisibility(View.VISIBLE);
                                isClick = false;
                            } else {
                                viewHolder.iv_transmit_up.setImageResource(R.drawable.transmit_icon_up);
                                viewHolder.ll_transmit_notice.setVisibility(View.GONE);
                                isClick = true;
                            }
                        }
                    });
                } else {//无转发
                    // No forwards, so the whole forward area is hidden.
                    viewHolder.rl_transmit.setVisibility(View.GONE);
                }
            }
        }  else if (holder instanceof DeferredAttendanceViewHolder) {
            // Any exception while filling the content row is caught and ignored, so views after
            // the failing line keep whatever they showed before.
            try {
                DeferredAttendanceViewHolder viewHolder = (DeferredAttendanceViewHolder) holder;
                showStatusImageByValue(applyDetailCellEntity.statusEnum.value,null, viewHolder.statusDownIv);
                viewHolder.approvalId.setText(String.valueOf(applyDetailCellEntity.id));
                // signTime is a Date parsed with the pattern given to Gson and is shown through
                // the base class's formatTime2.
                viewHolder.clickInTimeTv.setText(formatTime2.format(deferredAttendanceEntity.signTime));
                viewHolder.reasonEt.setText(deferredAttendanceEntity.reason);
                viewHolder.departmentTv.setText(deferredAttendanceEntity.basicInfo.node.name);
            } catch (Exception e) {

            }
        } else if (holder instanceof ApproveNodeViewHolder) {
            // The node index comes from nodesMap, filled when the rows were built.
            int nodePostion = nodesMap.get(position);

            operateOrganizationNode((ApproveNodeViewHolder) holder, applyDetailCellEntity.approveNodesList.get(nodePostion), nodePostion, applyDetailCellEntity);

        } else if (holder instanceof CarbonCopyItemViewHolder) {
            // showCopyNode gets the recipient index and the whole entity to read that recipient
            // from.
            int carbonCopyPosition = carbonCopyMap.get(position);
            showCopyNode((CarbonCopyItemViewHolder) holder, carbonCopyPosition, applyDetailCellEntity);

        }
    }

    /**
     * The type list order is the row order, so position indexes it directly.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    /**
     * One row per entry in the type list; 6 in forward mode.
     */
    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
