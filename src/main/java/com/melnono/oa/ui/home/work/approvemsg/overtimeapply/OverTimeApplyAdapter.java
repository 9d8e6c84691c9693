/*
 * Turns one overtime approval record into the rows of a RecyclerView detail screen. setData parses
 * the record's JSON content into a WorkOverTimeEntity and then builds typeList, which holds one
 * view type per row. It also fills three maps that turn an adapter position back into an index in
 * the overtime segments, the approval nodes or the carbon-copy staff. The RecyclerView callbacks
 * then read typeList, and onBindViewHolder reads those maps. The forward flag set by setForward
 * decides two things: whether the approval and copy rows are added, and which of two network
 * requests fills the forwarding section. For that reason setForward has to be called before
 * setData.
 */
package com.melnono.oa.ui.home.work.approvemsg.overtimeapply;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.PersonAdjustEntity;
import com.melnono.oa.manage.entity.entity.WorkOverTimeEntity;
import com.melnono.oa.manage.entity.entity.WorkOverTimeEntity.WorkOverTimeMore;
import com.melnono.oa.manage.entity.response.ApprovalForwardDetailResponse;
import com.melnono.oa.manage.entity.response.ApprovalForwardListResponse;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.item.ApplyForwardAdapter;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalForwardDetailRequest;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalForwardListRequest;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemOverTimeScheduleViewholder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.CarbonCopyItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.CarbonCopyTitleViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.DividerItemDecorationHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.LeaveApplyPicItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.LeaveApplyPicTitleViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.TransmitViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.WorkOverTimeViewHolder1;
import com.melnono.oa.ui.home.work.approvemsg.vacationapply.PicRecycleViewAdapter;
import com.melnono.oa.ui.home.work.approvemsg.vacationapply.VacationPicDecoration;
import com.melnono.oa.ui.home.work.workovertime.WorkOverTimeTypeEnum;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OverTimeApplyAdapter extends BaseApprovalAdapter {
    //列表项类型
    private static final int TITLE_APPROVE_HEAD_ITEM = 0;
    /**
     * The numbers only have to be distinct, because they are used both as typeList entries and as
     * the switch keys in onCreateViewHolder. They are not contiguous.
     */
    private static final int TITLE_APPROVE_NODE_AND_ARROW_ITEM = 3;
    private static final int TITLE_NOTIFY_HEAD = 4;
    private static final int TITLE_APPROVE_NODE_NOTIFY_NORMAL_ITEM = 5;
    private static final int TITLE_DIVIDER_DECORATION_ITEM = 6;
    private static final int PERSONADJUST_ITEMTITLE = 7;
    private static final int PERSONADJUST_PIC = 8;
    private static final int WORKOVERTIME008_CONTENT = 19;
    private static final int OVER_TIME_SCHEDULE = 20;
    private static final int TRANSMIT_ITEMVIEW = 22;

    /**
     * This field is replaced with a new adapter each time a forward request answers with a usable
     * body.
     */
    private ApplyForwardAdapter applyForwardAdapter;
    private WorkOverTimeEntity workOverTimeEntity;
    private PersonAdjustEntity personAdjustEntity;
    private ApplyDetailCellEntity applyDetailCellEntity;
    /**
     * Holds one view type per adapter row, in display order. getItemViewType and getItemCount read
     * it directly, so its size is the row count.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps the adapter position of each TITLE_APPROVE_NODE_AND_ARROW_ITEM row to its index in
     * approveNodesList. onBindViewHolder unboxes the result, so every such position needs an
     * entry.
     */
    private   Map<Integer,Integer> nodesMap = new HashMap<>();
    /**
     * Maps the adapter position of each carbon-copy row to its index in copieStaffEntities.
     */
    private   Map<Integer,Integer> carbonCopyMap = new HashMap<>();
    /**
     * Maps the adapter position of each OVER_TIME_SCHEDULE row to its index in
     * workOverTimeEntity.more. It is rebuilt on each depandOnDataCreateTypeList call.
     */
    private   Map<Integer,Integer> schedulesMap = new HashMap<>();
    /**
     * Holds the forwarding records shown in the transmit row. Forward mode clears it and adds one
     * converted detail record; otherwise it is replaced by the list from the response.
     */
    private   List<ApprovalForwardListResponse.ApprovalForward> forwardList = new ArrayList<>();
    /**
     * Read only in forward mode, as the id of the forward-detail request.
     */
    private long forwardId;
    /**
     * Starts as true. The arrow's click listener flips it on each tap, and because it lives on the
     * adapter, the state carries across rebinds of the transmit row.
     */
    private boolean isClick =true;
    /**
     * Holds the picture paths split from workOverTimeEntity.images. It is passed to
     * PicRecycleViewAdapter in both picture branches.
     */
    private String[] picArrays;
    /**
     * Only the exact value "forward" switches to forward mode. Any other value selects the normal
     * list mode, and a null value makes the equals calls throw.
     */
    private String forward = "";

    public OverTimeApplyAdapter(Context context) {
        super(context);
    }

    /**
     * Has to run before setData, because depandOnDataCreateTypeList reads this value to choose
     * which rows to build.
     */
    public void setForward(String forward) {
        this.forward = forward;
    }

    /**
     * Supplies the id sent with approvalForwardDetail when the transmit row binds in forward mode.
     */
    public void setForwardId(long forwardId) {
        this.forwardId = forwardId;
    }

    /**
     * A null argument returns at once and leaves the current rows unchanged. Otherwise the method
     * parses the content, rebuilds the row list and redraws the whole list.
     */
    public void setData(ApplyDetailCellEntity applyDetailCellEntity) {
        if(applyDetailCellEntity == null){
            return;
        }
        getAvaterPath(applyDetailCellEntity);
        try{
            // Dates in the JSON must match the pattern yyyy-MM-dd HH:mm:ss. If parsing throws, the
            // assignment is skipped, so the field keeps what it held before and is null only if no
            // earlier call succeeded.
            workOverTimeEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(applyDetailCellEntity.content, WorkOverTimeEntity.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        // With no parsed entity, typeList and the maps are left as they were and no refresh
        // happens.
        if(workOverTimeEntity == null){
            return;
        }
        // The rows must be built before notifyDataSetChanged, because the refresh queries
        // getItemCount and getItemViewType from typeList.
        depandOnDataCreateTypeList(applyDetailCellEntity);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list held by the adapter, not a copy.
     */
    public List<Integer> getTypeList() {
        return typeList;
    }

    /**
     * Builds the row list from the parsed entity and the approval record. Example with two
     * overtime segments, one approval node and one copy person, outside forward mode: typeList is
     * 6,0,19,20,20,22,6,3,4,5,6. schedulesMap becomes {3:0, 4:1}, nodesMap gains {7:0} and
     * carbonCopyMap gains {9:0}.
     */
    private void depandOnDataCreateTypeList(ApplyDetailCellEntity applyDetailCellEntity) {
        // "a.jpg,b.jpg" becomes two entries. Trailing empty pieces are dropped by String.split. An
        // empty or null images string leaves picArrays unchanged.
        if(!TextUtils.isEmpty(workOverTimeEntity.images)){
            picArrays=  workOverTimeEntity.images.split(",");
        }
        // typeList and schedulesMap are replaced with fresh instances; nodesMap and carbonCopyMap
        // keep their existing entries and only have new ones added.
        typeList = new ArrayList<>();
        schedulesMap = new HashMap<>();
            // The record is stored here because onBindViewHolder reads its status, id,
            // forwardCount, approval nodes and copy staff.
            this.applyDetailCellEntity =applyDetailCellEntity;
            //编号、审批人、申请部门、加班类型、加班任务、加班时段、加班时长、加班餐数
            typeList.add(TITLE_DIVIDER_DECORATION_ITEM);
            typeList.add(TITLE_APPROVE_HEAD_ITEM);
            typeList.add(WORKOVERTIME008_CONTENT);
            // A null workOverTimeEntity.more adds no rows. Each entry becomes one
            // OVER_TIME_SCHEDULE row, placed between the content row and the transmit row.
            for (int i = 0; workOverTimeEntity.more != null && i < workOverTimeEntity.more.size(); i++) {
                    typeList.add(OVER_TIME_SCHEDULE);
                    //根据类型找出对应的index
                    schedulesMap.put(typeList.size()-1, i);
            }
            typeList.add(TRANSMIT_ITEMVIEW);
            typeList.add(TITLE_DIVIDER_DECORATION_ITEM);
        // In forward mode the list stops after the second divider, so no approval node rows, copy
        // rows or closing divider are added.
        if(forward.equals("forward")){
        }else {
            // Each approval node gets one row, and its position is recorded so the bind step can
            // find the node again.
            if (applyDetailCellEntity.approveNodesList != null) {
                for (int i = 0; i < applyDetailCellEntity.approveNodesList.size(); i++) {
                    typeList.add(TITLE_APPROVE_NODE_AND_ARROW_ITEM);
                    //根据类型找出对应的index
                    nodesMap.put(typeList.size()-1, i);
                }
            }
            // The copy header row is added only when at least one copy person exists, so an empty
            // list adds neither the header nor any item rows.
            if (applyDetailCellEntity.copieStaffEntities != null && applyDetailCellEntity.copieStaffEntities.size() > 0) {
                typeList.add(TITLE_NOTIFY_HEAD);
                for (int i = 0; i < applyDetailCellEntity.copieStaffEntities.size(); i++) {
                    typeList.add(TITLE_APPROVE_NODE_NOTIFY_NORMAL_ITEM);
                    //根据类型找出对应的index
                    carbonCopyMap.put(typeList.size()-1, i);
                }
            }
            // Closes the normal-mode list with a divider, after the approval and copy sections.
            typeList.add(TITLE_DIVIDER_DECORATION_ITEM);
        }

    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates with attachToRoot set to false, because RecyclerView attaches the
        // item view itself. A viewType that matches no case returns null.
        BaseViewHolder holder = null;
        switch (viewType) {
            case TITLE_APPROVE_HEAD_ITEM:
                View headView = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(headView);
                break;
            case TITLE_APPROVE_NODE_AND_ARROW_ITEM:
                View projectNode = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(projectNode);
                break;
            case WORKOVERTIME008_CONTENT:
                View leaveItemView = LayoutInflater.from(context).inflate(R.layout.approval_item_workovertime_content1, parent, false);
                holder = new WorkOverTimeViewHolder1(leaveItemView);
                break;
            case TITLE_APPROVE_NODE_NOTIFY_NORMAL_ITEM:
                View notifyItemView = LayoutInflater.from(context).inflate(R.layout.approve_node_notify_item, parent, false);
                holder = new CarbonCopyItemViewHolder(notifyItemView);
                break;
            case TITLE_NOTIFY_HEAD:
                View notifyTitleView = LayoutInflater.from(context).inflate(R.layout.approve_item_notify_head, parent, false);
                holder = new CarbonCopyTitleViewHolder(notifyTitleView);
                break;
            case OVER_TIME_SCHEDULE:
                View schedule = LayoutInflater.from(context).inflate(R.layout.approve_item_overtime_shedules, parent, false);
                holder = new ApprovalItemOverTimeScheduleViewholder(schedule);
                break;
            case PERSONADJUST_ITEMTITLE:
                View leavePicTitleView = LayoutInflater.from(context).inflate(R.layout.approve_item_leavepicstitle, parent, false);
                holder = new LeaveApplyPicTitleViewHolder(leavePicTitleView);
                break;
            case PERSONADJUST_PIC:
                View leavePicItemView = LayoutInflater.from(context).inflate(R.layout.approve_item_leavepicsitem, parent, false);
                holder = new LeaveApplyPicItemViewHolder(leavePicItemView);
                break;
            case TITLE_DIVIDER_DECORATION_ITEM:
                View decorationItemView = LayoutInflater.from(context).inflate(R.layout.divider_decoration_item, parent, false);
                holder = new DividerItemDecorationHolder(decorationItemView);
                break;
            case TRANSMIT_ITEMVIEW:
                View transmitView = LayoutInflater.from(context).inflate(R.layout.transmit_itemview, parent, false);
                holder = new TransmitViewHolder(transmitView);
                break;
        }

            return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the view type. Position-dependent rows
        // look up their data index through the matching map.
        if (holder instanceof ApproveHeadViewHolder) {
            //审批头部
            ApproveHeadViewHolder viewHolder = (ApproveHeadViewHolder) holder;
            // The status text and the upper status image both come from statusEnum.value, through
            // helpers in BaseApprovalAdapter.
            showStatusByValue(applyDetailCellEntity.statusEnum.value,viewHolder.statusTv,true);
            showStatusImageByValue(applyDetailCellEntity.statusEnum.value,viewHolder.statusUpIv,null);

            //申请人
            if(applyDetailCellEntity.operatePersonalEntity !=null&&applyDetailCellEntity.operatePersonalEntity.name != null){
                viewHolder.userNameTv.setText(applyDetailCellEntity.operatePersonalEntity.name);
            }else {
                // Setting empty text and an empty image path on the fallback paths keeps a
                // recycled view from showing an earlier applicant's name or avatar.
                viewHolder.userNameTv.setText("");
            }
            if(applyDetailCellEntity.operatePersonalEntity!=null&&applyDetailCellEntity.operatePersonalEntity.avatar != null){
                GlideUtils.setNetImage(context, applyDetailCellEntity.operatePersonalEntity.avatar, viewHolder.circleImageView);
            }else {
                GlideUtils.setNetImage(context, "", viewHolder.circleImageView);
            }

        } else  if (holder instanceof LeaveApplyPicItemViewHolder){
            final LeaveApplyPicItemViewHolder headViewHolder = (LeaveApplyPicItemViewHolder) holder;
            // Shows the pictures in a four-column grid, with a new adapter on every bind.
            PicRecycleViewAdapter adapter=new PicRecycleViewAdapter(context, picArrays);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context,4);
            headViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
            headViewHolder.recyclerView.setAdapter(adapter);

        }else if (holder instanceof TransmitViewHolder){
            final  TransmitViewHolder transmitViewHolder = (TransmitViewHolder) holder;
            // Forward mode shows the notice block and hides the count, the arrow and the people
            // summary, then loads the one forward record identified by forwardId.
            if(forward.equals("forward")){
                // Clearing first means a rebind does not stack the converted record on top of an
                // earlier one.
                forwardList.clear();
                transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);
                transmitViewHolder.tv_transmit_amount.setVisibility(View.GONE);
                transmitViewHolder.iv_transmit_up.setVisibility(View.GONE);
                transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);
                transmitViewHolder.ll_transmit_notice.setVisibility(View.VISIBLE);
                transmitViewHolder.ll_transmit_people.setVisibility(View.GONE);
                ApprovalForwardDetailRequest approvalForwardDetailRequest = new ApprovalForwardDetailRequest();
                approvalForwardDetailRequest.id = forwardId;
                //根据消息带回的转发id查转发详情
                ServiceFactory.getInstance().getIehrService().approvalForwardDetail(approvalForwardDetailRequest).enqueue(new Callback<ApprovalForwardDetailResponse>() {
                    @Override
                    public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {
                        // If the body, the detail or its replier is missing, nothing is added and
                        // the list inside the row stays as it was.
                        if(response.body() != null && response.body().approvalForwardDetail != null && response.body().approvalForwardDetail.replier != null){
                            ApprovalForwardDetailResponse.ApprovalForward approvalForwardDetail=response.body().approvalForwardDetail;
                            // Converts the detail record into the list entry type that
                            // ApplyForwardAdapter takes, copying only the fields it shows.
                            // approvalForwardDetail and its replier are checked above; its
                            // forwarder is dereferenced without a check.
                            ApprovalForwardListResponse.ApprovalForward approvalForward = new ApprovalForwardListResponse.ApprovalForward();
                            approvalForward.replier =new ApprovalForwardListResponse.Replier();
                            approvalForward.replier.name = approvalForwardDetail.replier.name;
                            approvalForward.replier.avatar = approvalForwardDetail.replier.avatar;
                            approvalForward.replyTime = approvalForwardDetail.replyTime;
                            approvalForward.forwarder = new ApprovalForwardListResponse.Forwarder();
                            approvalForward.forwarder.name = approvalForwardDetail.forwarder.name;
                            approvalForward.remark = approvalForwardDetail.remark;
                            approvalForward.content = approvalForwardDetail.content;
                            approvalForward.dealed = approvalForwardDetail.dealed;

                            // forwardList now holds just this one converted record.
                            // ApplyForwardAdapter is told with setForwardMe(true) that it is
                            // showing the record forwarded to the current user.
                            forwardList.add(approvalForward);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            transmitViewHolder.rv_transmit.setLayoutManager(layoutManager);
                            applyForwardAdapter = new ApplyForwardAdapter(context,forwardList);
                            applyForwardAdapter.setForwardMe(true);
                            transmitViewHolder.rv_transmit.setAdapter(applyForwardAdapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApprovalForwardDetailResponse> call, Throwable t) {
                        // A network failure only shows a short toast. The section stays visible
                        // with whatever it showed before.
                        ToastAlert.showShort("请求失败了~");
                    }
                });

            }else {
                // A count of zero or less hides the whole forwarding section and sends no request.
                if(applyDetailCellEntity.forwardCount>0){
                    transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);
                    // The count is shown in parentheses, so a count of 3 reads "(3)".
                    transmitViewHolder.tv_transmit_amount.setText("("+applyDetailCellEntity.forwardCount+")");
                    ApprovalForwardListRequest approvalForwardListRequest = new ApprovalForwardListRequest();
                    approvalForwardListRequest.applyId = applyDetailCellEntity.id;
                    // Fetches every forward record for this application by its id, and then builds
                    // the people summary and the list.
                    ServiceFactory.getInstance().getIehrService().approvalForwardList(approvalForwardListRequest).enqueue(new Callback<ApprovalForwardListResponse>() {
                        @Override
                        public void onResponse(Call<ApprovalForwardListResponse> call, Response<ApprovalForwardListResponse> response) {
                            if(response.body() != null){
                                StringBuilder people=new StringBuilder();
                                // The response list replaces forwardList. If it is null, no
                                // summary is written, but a null list is still handed to
                                // ApplyForwardAdapter further down.
                                forwardList = response.body().approvalForwardList;
                                StringBuilder noreply=new StringBuilder();
                                if(forwardList !=null) {
                                    int length = forwardList.size();
                                    if(length >0) {
                                        people.append("消息已经被转发给");
                                        int noPersonCount = 0;
                                        // The LinkedHashMap keeps people in order of first
                                        // appearance and counts forwards per replier id.
                                        // deopleList does the same, but counts only records whose
                                        // dealed is 0.
                                        Map<Long, Integer> peopleList = new LinkedHashMap<>();
                                        Map<Long, Integer> deopleList = new LinkedHashMap<>();
                                        // Maps each replier id to a name. If one id arrives with
                                        // different names, the last one seen is kept.
                                        Map<Long, String> nameList = new HashMap<>();
                                        for(int i =0;i<length;i++){
                                            ApprovalForwardListResponse.ApprovalForward approvalForward = forwardList.get(i);
                                            Integer count = peopleList.get(approvalForward.replier.id);
                                            //建立map该姓名id表示唯一  则没有重复姓名
                                            nameList.put(approvalForward.replier.id, approvalForward.replier.name);
                                            if (count == null) {
                                                peopleList.put(approvalForward.replier.id, 1);
                                            } else {
                                                peopleList.put(approvalForward.replier.id, ++count);
                                            }
                                            // dealed equal to 0 counts as not replied.
                                            // noPersonCount counts such records, while deopleList
                                            // counts distinct people.
                                            if(approvalForward.dealed == 0){
                                                //统计未回复的条数及每人未回复次数
                                                ++noPersonCount;
                                                Integer dcount=deopleList.get(approvalForward.replier.id);
                                                if (dcount==null){
                                                    deopleList.put(approvalForward.replier.id,1);
                                                }else {
                                                    deopleList.put(approvalForward.replier.id, ++dcount);
                                                }
                                            }
                                        }
                                        //集合循环拼接转发人数
                                        int p=0;
                                        // Example: records X (dealed 0), X (dealed 1) and Y
                                        // (dealed 0) give peopleList {X:2, Y:1} and deopleList
                                        // {X:1, Y:1}. The result is
                                        // "消息已经被转发给X(2)、Y等2人,X、Y等2人尚未回复".
                                        for (Map.Entry<Long, Integer> admin : peopleList.entrySet()) {
                                            // This parse only turns the count back into the same
                                            // integer value.
                                            Integer integer=Integer.parseInt(admin.getValue().toString());
                                            //同一人被转发多次时添加括号
                                            String ss= "";
                                            // The count appears in parentheses only when the same
                                            // person got more than one forward. A single forward
                                            // shows the bare name.
                                            if(integer>1){
                                                ss= "("+integer+")";
                                            }
                                            if (p==0){
                                                people.append(nameList.get(admin.getKey())+ss);
                                            }else{
                                                people.append("、"+nameList.get(admin.getKey())+ss);
                                            }
                                            p++;
                                        }
                                        //集合循环拼接待回复
                                        int n=0;
                                        for (Map.Entry<Long, Integer> admin : deopleList.entrySet()) {
                                            // Each person with unreplied records is listed once,
                                            // in first-seen order. The parenthesised number is how
                                            // many of that person's records are still unreplied.
                                            Integer integer=Integer.parseInt(admin.getValue().toString());
                                            //同一人有多条未回复时，次数写在括号里
                                            String ss= "";
                                            if(integer>1){
                                                ss= "("+integer+")";
                                            }
                                            if (n==0){
                                                noreply.append(nameList.get(admin.getKey())+ss);
                                            }else{
                                                noreply.append("、"+nameList.get(admin.getKey())+ss);
                                            }
                                            n++;
                                        }
                                        //拼接文字描述等多少人
                                        people.append("等"+peopleList.size()+"人");
                                        // When every record has dealed other than 0, only the
                                        // forwarded-to sentence is shown and the not-replied
                                        // clause is dropped.
                                        if(noPersonCount>0){
                                            //拼接待回复描述等多少人 还未回复
                                            noreply.append("等"+ deopleList.size()+"人尚未回复");
                                            transmitViewHolder.tv_transmit_people.setText(people.toString()+","+noreply.toString());
                                        }else {
                                            transmitViewHolder.tv_transmit_people.setText(people.toString());
                                        }
                                    }

                                }
                                // The list adapter is rebuilt whenever a body arrives, even when
                                // the list is empty or null.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                transmitViewHolder.rv_transmit.setLayoutManager(layoutManager);
                                applyForwardAdapter = new ApplyForwardAdapter(context,forwardList);
                                transmitViewHolder.rv_transmit.setAdapter(applyForwardAdapter);
                            }
                        }

                        @Override
                        public void onFailure(Call<ApprovalForwardListResponse> call, Throwable t) {
                            ToastAlert.showShort("请求失败了~");
                        }
                    });
                    // The listener is set again on every bind. Each tap switches the arrow icon
                    // and the notice block's visibility, with isClick recording which of the two
                    // states is next.
                    transmitViewHolder.iv_transmit_up.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On the first tap, while isClick is still true, the notice opens and
                            // the icon turns to the down arrow.
                            if(isClick){
                                transmitViewHolder.iv_transmit_up.setImageResource(R.drawable.transmit_icon_down);
                                transmitViewHolder.ll_transmit_notice.setVisibility(View.VISIBLE);
                                isClick = false;
                            }else {
                                transmitViewHolder.iv_transmit_up.setImageResource(R.drawable.transmit_icon_up);
                                transmitViewHolder.ll_transmit_notice.setVisibility(View.GONE);
                                isClick = true;
                            }
                        }
                    });
                }else {
                    // Hiding the container removes the count, the list and the arrow together.
                    transmitViewHolder.rl_transmit.setVisibility(View.GONE);
                }
            }

        }else if (holder instanceof WorkOverTimeViewHolder1) {
            final WorkOverTimeViewHolder1 headViewHolder = (WorkOverTimeViewHolder1) holder;
            //审批编号、审批人、申请部门、加班类型、加班任务、加班时段、加班时长、加班餐数
            headViewHolder.approvalIdTv.setText(String.valueOf(applyDetailCellEntity.id));
            headViewHolder.departmentContentTv.setText(workOverTimeEntity.basicInfo.node.name);
            headViewHolder.overTimeTaskTv.setText(workOverTimeEntity.workTask);
            // A null top-level totalTime falls back to the sum over the segments, skipping null
            // segments. Example: 2.5 and 3.0 give "5.5". With no segments the text is "0.0".
            if(workOverTimeEntity.totalTime == null){
                if(workOverTimeEntity.more == null || workOverTimeEntity.more.size() == 0){
                    headViewHolder.workOverTimeTotalTimeTv.setText("0.0");
                }else{
                    double timeFloat =0.0;
                    for (int i=0;i<workOverTimeEntity.more.size();i++ ){
                        WorkOverTimeMore more  = workOverTimeEntity.more.get(i);
                        if(more!=null){
                            timeFloat =  timeFloat+more.totalTime;
                        }
                    }
                    headViewHolder.workOverTimeTotalTimeTv.setText(String.valueOf(timeFloat));
                }
            }else{
                headViewHolder.workOverTimeTotalTimeTv.setText(String.valueOf(workOverTimeEntity.totalTime));
            }

            // The picture title and grid appear only when at least one path was split from images.
            // Otherwise both are hidden.
            if (picArrays!= null && picArrays.length > 0) {
                headViewHolder.titleLl.setVisibility(View.VISIBLE);
                headViewHolder.recycleviewView.setVisibility(View.VISIBLE);
                PicRecycleViewAdapter adapter = new PicRecycleViewAdapter(context, picArrays);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                headViewHolder.recycleviewView.setLayoutManager(gridLayoutManager);
                // A decoration is added only when none is present, so rebinding the same view does
                // not stack extra spacing.
                if (headViewHolder.recycleviewView.getItemDecorationCount() == 0) {
                    headViewHolder.recycleviewView.addItemDecoration(new VacationPicDecoration(context));
                }
                headViewHolder.recycleviewView.setAdapter(adapter);
            } else {
                headViewHolder.titleLl.setVisibility(View.GONE);
                headViewHolder.recycleviewView.setVisibility(View.GONE);
            }
            // Works the same way as the total time: a null top-level mealCount becomes the sum of
            // the segments' mealCount, for example 1 and 2 give "3", and no segments give "0".
            if(workOverTimeEntity.mealCount == null){
                if(workOverTimeEntity.more == null || workOverTimeEntity.more.size() == 0){
                    headViewHolder.workOverTimeTotalMealTv.setText("0");
                }else{
                    int mealCount =0;
                    for (int i=0;i<workOverTimeEntity.more.size();i++ ){
                        WorkOverTimeMore more  = workOverTimeEntity.more.get(i);
                        if(more!=null){
                            mealCount =mealCount  + more.mealCount;
                        }
                    }
                    headViewHolder.workOverTimeTotalMealTv.setText(String.valueOf(mealCount));
                }
            }else{
                headViewHolder.workOverTimeTotalMealTv.setText(String.valueOf(workOverTimeEntity.mealCount));
            }
            //加班时段
            String start=null,end = null;
            // Each format call sits in its own try, so a failed format, such as for a null date,
            // leaves only that end null.
            try{
                start = String.valueOf(formatTime.format(workOverTimeEntity.beginTime));
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                end=String.valueOf(formatTime.format(workOverTimeEntity.endTime));
            }catch (Exception e){
                e.printStackTrace();
            }

            // Matching strings collapse to one date. When both dates are present the text reads
            // start~end. If either is missing, the range is rebuilt from the segments below.
            if(start!= null && start.equals(end)){
                headViewHolder.workOverTimeDateTv.setText(start);
            }else if(start!= null && end!= null){
                String time = start+"~"+end;
                headViewHolder.workOverTimeDateTv.setText(time);
            }else{
                // The value 0 means "no time found" in the fallback. A top-level time that is
                // present is used as it stands, and a missing one is derived from the segments.
                long starts = 0;
                long endt = 0;
                if(workOverTimeEntity.beginTime == null){
                    if(workOverTimeEntity.more == null || workOverTimeEntity.more.size() == 0){
                        starts = 0;
                    }else{
                        for (int i=0;i<workOverTimeEntity.more.size();i++ ){
                            WorkOverTimeMore more  = workOverTimeEntity.more.get(i);
                            if(more!=null){
                                if(more.beginTime != null){
                                    // Keeps the earliest beginTime among the non-null segments.
                                    // Segments without a beginTime are skipped.
                                    if(starts == 0){
                                        starts = more.beginTime.getTime();
                                    }else {
                                        if(more.beginTime.getTime()< starts){
                                            starts =  more.beginTime.getTime();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }else{
                    starts = workOverTimeEntity.beginTime.getTime();
                }
                if(workOverTimeEntity.endTime == null){
                    if(workOverTimeEntity.more == null || workOverTimeEntity.more.size() == 0){
                        endt = 0;
                    }else{
                        //找出结束最晚的一段，取其开始时间作为结束日期
                        long latestEnd = 0;
                        for (int i=0;i<workOverTimeEntity.more.size();i++ ){
                            WorkOverTimeMore more  = workOverTimeEntity.more.get(i);
                            if(more!=null){
                                if(more.endTime != null){
                                    // The first segment with an endTime seeds latestEnd. After
                                    // that, a segment replaces the result only when its endTime is
                                    // strictly later, so ties keep the earlier segment.
                                    if(latestEnd == 0){
                                        latestEnd = more.endTime.getTime();
                                        endt = more.beginTime.getTime();
                                    }else {
                                        if(more.endTime.getTime()> latestEnd){
                                            latestEnd =  more.endTime.getTime();
                                            endt = more.beginTime.getTime();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }else{
                    endt = workOverTimeEntity.endTime.getTime();
                }
                // Example: segments of 18:00–21:00 on the 1st and 19:00–22:00 on the 3rd, with no
                // top-level times, give the 1st as start and the 3rd's beginTime as end, joined
                // with "~". If only one side is found, a single date is shown; if neither is
                // found, the text is empty.
                if(starts==0 && endt != 0){
                    headViewHolder.workOverTimeDateTv.setText(formatTime.format(endt));
                }else if(starts!=0 && endt == 0){
                    headViewHolder.workOverTimeDateTv.setText(formatTime.format(starts));
                }else if(starts!=0 && endt != 0){
                    String time =formatTime.format(starts)+"~"+formatTime.format(endt);
                    headViewHolder.workOverTimeDateTv.setText(time);
                }else {
                    headViewHolder.workOverTimeDateTv.setText("");
                }
            }
            // The lower status image of the content row reflects the same status value as the
            // header.
            showStatusImageByValue(applyDetailCellEntity.statusEnum.value,null,headViewHolder.statusDownIv);
        } else if (holder instanceof ApproveNodeViewHolder) {
            //组织节点
            int index =nodesMap.get(position);
            // The index picks the approval node that operateOrganizationNode renders. The index is
            // passed along as well.
            ApproveNodeViewHolder viewHolder = (ApproveNodeViewHolder) holder;
            operateOrganizationNode(viewHolder, applyDetailCellEntity.approveNodesList.get(index),index,applyDetailCellEntity);
        } else if(holder instanceof CarbonCopyItemViewHolder) {
            //通知抄送
            int syridx=carbonCopyMap.get(position);
            // syridx is the index into the copy staff list for this row.
            showCopyNode((CarbonCopyItemViewHolder) holder,syridx,applyDetailCellEntity);
        } else if(holder instanceof ApprovalItemOverTimeScheduleViewholder){
            // The position must have been recorded in schedulesMap when typeList was built, or the
            // unboxing throws.
            int index = schedulesMap.get(position);
            //编号、审批人、申请部门、加班类型、加班任务、加班时段、加班时长、加班餐数
            WorkOverTimeMore more = workOverTimeEntity.more.get(index);
            ApprovalItemOverTimeScheduleViewholder overTimeScheduleViewholder = (ApprovalItemOverTimeScheduleViewholder)holder;
            //加班类型
            try{
                // Every field is set inside its own try with an empty catch, so a bad segment
                // value leaves only that text unset and the rest of the row still binds.
                overTimeScheduleViewholder.overTimeTypeTv.setText(WorkOverTimeTypeEnum.getMsgById(more.type));
            }catch (Exception e){}
            //加班时段
            try{
                // The time range uses formatTime4 for both ends. If either end fails to format,
                // the range text is left unset.
                overTimeScheduleViewholder.overTimeBeginTv.setText(formatTime4.format(more.beginTime)+"~"+formatTime4.format(more.endTime));
            }catch (Exception e){}
            //加班时长
            try{
                overTimeScheduleViewholder.overTimeTotalTimeTv.setText(String.valueOf(more.totalTime));
            }catch (Exception e){}
            //加班餐数
            try{
                overTimeScheduleViewholder.overTimeMealAmount.setText(String.valueOf(more.mealCount));
            }catch (Exception e){}
            //加班日期
            try{
                // The date uses formatTime, and the weekday below comes from the same beginTime.
                overTimeScheduleViewholder.overTimeNoTv.setText(formatTime.format(more.beginTime));
            }catch (Exception e) {
            }
            //加班星期
            try{
                // A null beginTime throws inside this try, so the weekday text stays unset.
                overTimeScheduleViewholder.overTimeEndTimeTv.setText(dayForWeek(more.beginTime.getTime()));
            }catch (Exception e){}

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions are indexes into typeList, so the type comes straight from there.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        // With typeList empty, the list shows no rows.
        return typeList.size();
    }

    /**
     * Returns a weekday label for the given epoch milliseconds, using the default time zone of
     * Calendar.getInstance. Passing a null value throws when it is unboxed.
     */
    public String dayForWeek(Long pTime) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(pTime));
        String week="";
        int mydate = c.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday as 1 through Saturday as 7. This line shifts the scale so that
        // Monday is 1 and Sunday is 7. Example: Sunday's 1 becomes 7 and gives "周日", and
        // Wednesday's 4 becomes 3 and gives "周三".
        mydate = mydate == 1 ? 7 : mydate - 1;
        switch (mydate){
            case 7:
                week = "周日";
                break;
            case 6:
                week = "周六";
                break;
            case 5:
                week = "周五";
                break;
            case 4:
                week = "周四";
                break;
            case 3:
                week  = "周三";
                break;
            case 2:
                week  = "周二";
                break;
            case 1:
                week = "周一";
                break;
            // DAY_OF_WEEK always lies in 1..7, so after the shift every value matches one of the
            // seven cases above.
            default:
                week = "星期一";
        }
        return week;
    }
    /**
     * Maps a segment index from 0 to 6 to a numbered overtime label. Any other index returns an
     * empty string.
     */
    private  String matchScheduleItem(int index){
        String ko = "";
        switch (index){
        case 0:
            ko = "加班一";
            break;
        case 1:
            ko = "加班二";
            break;
        case 2:
            ko = "加班三";
            break;
        case 3:
            ko = "加班四";
            break;
        case 4:
            ko = "加班五";
            break;
        case 5:
            ko = "加班六";
            break;
        case 6:
            ko = "加班七";
            break;
        }
        return ko;
    }

}
