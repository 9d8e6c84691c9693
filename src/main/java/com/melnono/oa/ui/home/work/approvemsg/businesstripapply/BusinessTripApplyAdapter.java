/*
 * Builds the RecyclerView rows of a business-trip approval detail screen from one
 * ApplyDetailCellEntity. setData parses the entry's JSON content into a BussinessTripEntity.
 * depandOnDataCreateTypeList then lays out an ordered list of view-type codes and records which
 * element each schedule, node and copy row stands for. getItemViewType and getItemCount read that
 * list, onCreateViewHolder inflates one layout per code, and onBindViewHolder fills each holder,
 * using the position maps to pick the element. The forward row starts a network request every time
 * it is bound and fills a nested list from the reply. setData must run before any binding, because
 * the bind code reads applyDetailCellEntity and bussinessTripEntity.
 */
package com.melnono.oa.ui.home.work.approvemsg.businesstripapply;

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
import com.melnono.oa.manage.entity.entity.BussinessTripEntity;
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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.BussinessTripContentViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.BussinessTripSchedulesViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.CarbonCopyItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.CarbonCopyTitleViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.DividerItemDecorationHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.TransmitViewHolder;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.ToChineseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessTripApplyAdapter extends BaseApprovalAdapter{
    /**
     * Holds one view-type code per adapter position; depandOnDataCreateTypeList replaces the whole
     * list each time it runs.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps the adapter position of a schedule row to its index in travelSchedules; nodesMap and
     * carbonCopyMap do the same for approval nodes and copied staff.
     */
    private Map<Integer, Integer> schedulesMap = new HashMap<>();
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    private Map<Integer, Integer> carbonCopyMap = new HashMap<>();

    private ApplyDetailCellEntity applyDetailCellEntity;

    private BussinessTripEntity bussinessTripEntity;
    private PersonAdjustEntity personAdjustEntity;

    /**
     * Nested adapter for the forward records, created again after every successful forward
     * request.
     */
    private ApplyForwardAdapter applyForwardAdapter;

    /**
     * In forwarded-detail mode this holds the single converted detail record; otherwise it is
     * replaced by the list from the response.
     */
    private List<ApprovalForwardListResponse.ApprovalForward> forwardList = new ArrayList<>();

    /**
     * Toggle state of the forward arrow: while true, the next tap shows the notice area with the
     * down icon. It is one field shared by every bound forward row.
     */
    private boolean isClick = true;
    /**
     * Only the exact value "forward" selects the forwarded-detail layout; any other value gives
     * the full approval layout.
     */
    private String forward; //转发的转发
    private long forwardId; //转发的消息id

    /**
     * No rows exist until setData is called; forward and forwardId decide how the forward row
     * behaves.
     */
    public BusinessTripApplyAdapter(Context context, String forward,long forwardId) {
        super(context);
        this.forward = forward;
        this.forwardId = forwardId;
    }

    /**
     * If parsing throws, the exception is only printed and bussinessTripEntity keeps whatever it
     * held before; when that is null, the method returns without refreshing.
     */
    public void setData(ApplyDetailCellEntity applyDetailCellEntity) {
        if(applyDetailCellEntity == null) {
            return;
        }
        getAvaterPath(applyDetailCellEntity);
        // The head avatar is taken from the first approval node in the list.
        avatar = applyDetailCellEntity.approveNodesList.get(0).avatar;

        try {
            // Dates inside the content JSON are read with the pattern yyyy-MM-dd HH:mm:ss; Gson
            // returns null for null content, which the check below catches.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            bussinessTripEntity = gson.fromJson(applyDetailCellEntity.content, BussinessTripEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(bussinessTripEntity == null) {
            return;
        }
        // The row list is rebuilt first so that notifyDataSetChanged makes the RecyclerView
        // re-read counts and types from the new list.
        depandOnDataCreateTypeList(applyDetailCellEntity,forward);
        notifyDataSetChanged();
    }

    public List<Integer> getTypeList() {
        return typeList;
    }

    // 视图类型: 0 头部, 1 出差内容, 2 行程, 3 审批节点, 4 抄送标题, 5 抄送人, 6 分割线, 22 转发
    private void depandOnDataCreateTypeList(ApplyDetailCellEntity applyDetailCellEntity, String forward) {
        // Worked example, full mode with 2 schedules, 3 nodes and 2 copied staff: 0 divider, 1
        // head, 2 content, 3–4 schedules ({3:0, 4:1}), 5 divider, 6 forward, 7 divider, 8–10 nodes
        // ({8:0, 9:1, 10:2}), 11 copy title, 12–13 copies ({12:0, 13:1}), 14 divider, giving 15
        // items.
        typeList = new ArrayList<>();
        this.applyDetailCellEntity = applyDetailCellEntity;
        typeList.add(6);
        typeList.add(0);
        typeList.add(1);
        // A null or empty travelSchedules simply yields no schedule rows.
        for(int i = 0; bussinessTripEntity.travelSchedules != null && i < bussinessTripEntity.travelSchedules.size();i++ ) {
            typeList.add(2);
            // The key is the position just appended (size minus one), so onBindViewHolder can find
            // which schedule that position shows.
            schedulesMap.put(typeList.size()-1, i);
        }
        typeList.add(6);
        typeList.add(22);
        typeList.add(6);
        // In forwarded-detail mode the list ends after the forward row and its divider, so no node
        // or copy rows are created.
        if(!forward.equals("forward")){//判断是否是转发详情,转发详情不显示下面内容
            if(applyDetailCellEntity.approveNodesList != null) {
                for(int i = 0;i< applyDetailCellEntity.approveNodesList.size(); i++) {
                    typeList.add(3);
                    nodesMap.put(typeList.size()-1, i);
                }
            }
            // The copy title row is added only when at least one copied staff entry exists, so an
            // empty list gives neither title nor rows.
            if(applyDetailCellEntity.copieStaffEntities !=null && applyDetailCellEntity.copieStaffEntities.size()>0){
                typeList.add(4);
                for(int i=0;i<applyDetailCellEntity.copieStaffEntities.size();i++){
                    typeList.add(5);
                    carbonCopyMap.put(typeList.size()-1, i);
                }
            }
            typeList.add(6);
        }

    }



    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                baseViewHolder = new ApproveHeadViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_bussinesstrip_content, parent, false);
                baseViewHolder = new BussinessTripContentViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_bussinesstrip_shedules, parent, false);
                baseViewHolder = new BussinessTripSchedulesViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                baseViewHolder = new ApproveNodeViewHolder(view);
                break;
            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.divider_decoration_item, parent, false);
                baseViewHolder = new DividerItemDecorationHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_notify_head, parent, false);
                baseViewHolder = new CarbonCopyTitleViewHolder(view);
                break;
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_notify_item, parent, false);
                baseViewHolder = new CarbonCopyItemViewHolder(view);
                break;
            case 22:
                view = LayoutInflater.from(context).inflate(R.layout.transmit_itemview, parent, false);
                baseViewHolder = new TransmitViewHolder(view);
                break;
            default:
                break;
        }
        return baseViewHolder;
    }



    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the view type; divider and copy-title
        // holders match no branch and stay as inflated.
        if(holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;
            // Status text and the upper status icon come from helpers in the base adapter, given
            // the status enum's value.
            showStatusByValue(applyDetailCellEntity.statusEnum.value, approveHeadViewHolder.statusTv, true);
            showStatusImageByValue(applyDetailCellEntity.statusEnum.value, approveHeadViewHolder.statusUpIv, null);
            // A missing personal entity or name shows an empty name, and a missing avatar passes
            // an empty path to GlideUtils.
            if (applyDetailCellEntity.operatePersonalEntity != null && applyDetailCellEntity.operatePersonalEntity.name != null) {
                approveHeadViewHolder.userNameTv.setText("" + applyDetailCellEntity.operatePersonalEntity.name);
            } else {
                approveHeadViewHolder.userNameTv.setText("");
            }
            if (applyDetailCellEntity.operatePersonalEntity != null && applyDetailCellEntity.operatePersonalEntity.avatar != null) {
                GlideUtils.setNetImage(context, applyDetailCellEntity.operatePersonalEntity.avatar, approveHeadViewHolder.circleImageView);
            } else {
                GlideUtils.setNetImage(context, "", approveHeadViewHolder.circleImageView);
            }
        } else if (holder instanceof TransmitViewHolder){
            TransmitViewHolder transmitViewHolder = (TransmitViewHolder) holder;
            // Forwarded-detail branch: shows the notice area, hides the count, arrow and people
            // line, then fetches the one forward record by forwardId.
            if (forward.equals("forward")){//转发中转发界面
                // The list is emptied at bind time; the callback below adds the single converted
                // record.
                forwardList.clear();
                transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);
                transmitViewHolder.tv_transmit_amount.setVisibility(View.GONE);
                transmitViewHolder.iv_transmit_up.setVisibility(View.GONE);
                transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);
                transmitViewHolder.ll_transmit_notice.setVisibility(View.VISIBLE);
                transmitViewHolder.ll_transmit_people.setVisibility(View.GONE);
                ApprovalForwardDetailRequest approvalForwardDetailRequest = new ApprovalForwardDetailRequest();
                approvalForwardDetailRequest.id = forwardId;
                // enqueue runs the request in the background, and Retrofit on Android delivers the
                // callback on the main thread, so the callback can update views directly.
                ServiceFactory.getInstance().getIehrService().approvalForwardDetail(approvalForwardDetailRequest).enqueue(new Callback<ApprovalForwardDetailResponse>() {
                    @Override
                    public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {
                        // The record is used only when the body, the detail and its replier are
                        // all non-null; otherwise nothing is added and no message is shown.
                        if(response.body() != null && response.body().approvalForwardDetail != null && response.body().approvalForwardDetail.replier != null) {
                            ApprovalForwardDetailResponse.ApprovalForward approvalForward = response.body().approvalForwardDetail;
                            // ApplyForwardAdapter takes the list type, so the detail record is
                            // copied field by field into a new list-type record.
                            ApprovalForwardListResponse.ApprovalForward approvalForwardChange = new ApprovalForwardListResponse.ApprovalForward();//转化为forwardlist对象
                            approvalForwardChange.replier = new ApprovalForwardListResponse.Replier();
                            // forwarder in the detail response must be non-null. Only the fields
                            // that ApplyForwardAdapter reads are copied across.
                            approvalForwardChange.replier.name = approvalForward.replier.name;
                            approvalForwardChange.replier.avatar = approvalForward.replier.avatar;
                            approvalForwardChange.replyTime = approvalForward.replyTime;
                            approvalForwardChange.forwarder = new ApprovalForwardListResponse.Forwarder();
                            approvalForwardChange.forwarder.name = approvalForward.forwarder.name;
                            approvalForwardChange.remark = approvalForward.remark;
                            approvalForwardChange.content = approvalForward.content;
                            approvalForwardChange.dealed = approvalForward.dealed;
                            forwardList.add(approvalForwardChange);

                            // Each successful response attaches a new vertical layout manager and
                            // a new adapter to the nested list.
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
                        // On failure only a short toast appears; the row keeps its visible layout
                        // with an empty nested list.
                        ToastAlert.showShort("请求失败了~");
                    }
                });

            }else {
                // Full mode: the forward block is shown only when forwardCount is positive and
                // hidden otherwise; for example, a forwardCount of 3 shows "(3)".
                if(applyDetailCellEntity.forwardCount > 0) {
                    transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);
                    transmitViewHolder.tv_transmit_amount.setText("(" + applyDetailCellEntity.forwardCount + ")");

                    ApprovalForwardListRequest approvalForwardListRequest = new ApprovalForwardListRequest();
                    // Asks for every forward of this application, keyed by the application id.
                    approvalForwardListRequest.applyId = applyDetailCellEntity.id;

                    ServiceFactory.getInstance().getIehrService().approvalForwardList(approvalForwardListRequest).enqueue(new Callback<ApprovalForwardListResponse>() {
                        @Override
                        public void onResponse(Call<ApprovalForwardListResponse> call, Response<ApprovalForwardListResponse> response) {
                            // A null body leaves the row untouched.
                            if (response.body() != null) {
                                StringBuilder stringBuilder = new StringBuilder();
                                // Replaces the shared field with the response list, which the
                                // nested adapter below then displays.
                                forwardList = response.body().approvalForwardList;
                                StringBuilder sb = new StringBuilder();
                                if (forwardList != null) {
                                    int num = forwardList.size();//所有信息
                                    if (num > 0) {
                                        stringBuilder.append("消息已经被转发给");
                                        // LinkedHashMap keeps the order in which each replier
                                        // first appears, so the names print in response order.
                                        LinkedHashMap<Long, Integer> linkedHashMap = new LinkedHashMap<Long, Integer>();//转发的人和次数
                                        LinkedHashMap<Long, Integer> linkedHashMap2 = new LinkedHashMap<Long, Integer>();//未读的人和次数
                                        // Maps replier id to name; a later record with the same id
                                        // writes the name again.
                                        HashMap<Long, String> map = new HashMap<Long, String>();
                                        int unSee = 0;//未看的总数
                                        for (int i = 0; i < num; i++) {
                                            ApprovalForwardListResponse.ApprovalForward approvalForward = forwardList.get(i);
                                            Integer integer = linkedHashMap.get(approvalForward.replier.id);//从已经被转载的人去寻找
                                            map.put(approvalForward.replier.id, approvalForward.replier.name);//集合中每个人都被命名
                                            if (integer == null) {
                                                linkedHashMap.put(approvalForward.replier.id, 1);
                                            } else {
                                                linkedHashMap.put(approvalForward.replier.id, integer + 1);//转发人和次数的集合
                                            }

                                            //未处理的转发，统计未回复的人和次数
                                            if (approvalForward.dealed == 0) {
                                                unSee++;
                                                Integer integer1 = linkedHashMap2.get(approvalForward.replier.id);
                                                if (integer1 == null) {
                                                    linkedHashMap2.put(approvalForward.replier.id, 1);//未看的人和次数
                                                } else {
                                                    linkedHashMap2.put(approvalForward.replier.id, integer1 + 1);
                                                }
                                            }
                                        }

                                        //所有被转发的人
                                        int hasSeen = 0;
                                        // Joins the names with 、 and adds a count only when a
                                        // replier has more than one forward. For records A(dealed
                                        // 1), B(0), A(0), the text becomes
                                        // 消息已经被转发给A(2)、B等2人,B、A等2人尚未回复.
                                        Iterator iterator = linkedHashMap.entrySet().iterator();
                                        while (iterator.hasNext()) {
                                            Map.Entry entry = (Map.Entry) iterator.next();
                                            String str = "";
                                            // The raw Map.Entry value is turned back into an
                                            // Integer by parsing its string form.
                                            Integer lengths = Integer.parseInt(entry.getValue().toString());//转发的次数
                                            if (lengths > 1) {
                                                str = "(" + lengths + ")";
                                            }
                                            // hasSeen counts the names written so far; only the
                                            // first name is written without the 、 separator.
                                            if (hasSeen == 0) {
                                                stringBuilder.append(map.get(entry.getKey()) + str);
                                            } else {
                                                stringBuilder.append("、" + map.get(entry.getKey()) + str);
                                            }
                                            hasSeen++;
                                        }

                                        int unSeen = 0;
                                        Iterator iterator2 = linkedHashMap2.entrySet().iterator();
                                        while (iterator2.hasNext()) {
                                            Map.Entry entry = (Map.Entry) iterator2.next();
                                            Integer lengths = Integer.parseInt(entry.getValue().toString());//未回复的次数
                                            String str = "";
                                            if (lengths > 1) {
                                                str = "(" + lengths + ")";
                                            }
                                            // unSeen works the same way for the unreplied list:
                                            // only its first name has no leading separator.
                                            if (unSeen == 0) {
                                                sb.append(map.get(entry.getKey()) + str);
                                            } else {
                                                sb.append("、" + map.get(entry.getKey()) + str);
                                            }
                                            unSeen++;
                                        }


                                        // The total counts distinct repliers, not records.
                                        stringBuilder.append("等" + linkedHashMap.size() + "人");//所有的转发人
                                        // The unreplied clause is joined after a comma only when
                                        // at least one record has dealed 0.
                                        if (unSee > 0) {
                                            sb.append("等" + linkedHashMap2.size() + "人尚未回复");
                                            transmitViewHolder.tv_transmit_people.setText(stringBuilder.toString() + "," + sb.toString());
                                        } else {
                                            transmitViewHolder.tv_transmit_people.setText(stringBuilder.toString());
                                        }
                                    }
                                }

                                // The nested list is attached whenever the body is non-null, even
                                // when the summary was skipped because the list was empty.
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

                    // A new listener is set on every bind; each tap flips the shared isClick flag
                    // and switches both the notice area and the arrow icon.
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
                    transmitViewHolder.rl_transmit.setVisibility(View.GONE);
                }
            }
        } else if(holder instanceof BussinessTripContentViewHolder) {
            BussinessTripContentViewHolder bussinessTripContentViewHolder = (BussinessTripContentViewHolder) holder;
            // Each group of setters has its own try block, so an exception in one group, such as a
            // null basicInfo or node, skips only that group.
            try {
                showStatusImageByValue(applyDetailCellEntity.statusEnum.value, null, bussinessTripContentViewHolder.statusDownIv);
            }catch (Exception e) {
                e.printStackTrace();
            }
            try {
                bussinessTripContentViewHolder.reasonTv.setText(bussinessTripEntity.reason);
                bussinessTripContentViewHolder.departmentName.setText(bussinessTripEntity.basicInfo.node.name);
                bussinessTripContentViewHolder.approveId.setText(String.valueOf(applyDetailCellEntity.id));
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                // A beginType or endType of 0 keeps 上午; any other value gives 下午. The dates use
                // formatTime from the base adapter.
                String beginMorn = "    上午";
                String endMorn = "    上午";
                if (bussinessTripEntity.beginType != 0){
                    beginMorn = "    下午";
                }
                if (bussinessTripEntity.endType != 0){
                    endMorn = "    下午";
                }
                bussinessTripContentViewHolder.beginTimeTv.setText(formatTime.format(bussinessTripEntity.beginTime)+beginMorn);
                bussinessTripContentViewHolder.endTimeTv.setText(formatTime.format(bussinessTripEntity.endTime)+endMorn);
                bussinessTripContentViewHolder.duringTimeTv.setText(String.valueOf(bussinessTripEntity.totalDays));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }else if(holder instanceof BussinessTripSchedulesViewHolder) {
            // Looks up the schedule index recorded when the list was built; in the example above,
            // position 4 gives index 1.
            int scheduleNum = schedulesMap.get(position);
            BussinessTripEntity.ScheduleEntity scheduleEntity = bussinessTripEntity.travelSchedules.get(scheduleNum);
            BussinessTripSchedulesViewHolder bussinessTripSchedulesViewHolder = (BussinessTripSchedulesViewHolder) holder;

            try {
                bussinessTripSchedulesViewHolder.vehicleTv.setText(scheduleEntity.vehicle);
                bussinessTripSchedulesViewHolder.finishTimeTv.setText(formatTime2.format(scheduleEntity.arrivalTime));
                bussinessTripSchedulesViewHolder.originTimeTv.setText(formatTime2.format(scheduleEntity.departureTime));
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                bussinessTripSchedulesViewHolder.destinationTv.setText(scheduleEntity.destination);
                bussinessTripSchedulesViewHolder.originPlaceTv.setText(scheduleEntity.source);
                // The label is made from the one-based number, so index 0 gets the label for 1.
                bussinessTripSchedulesViewHolder.scheduleNumTv.setText(ToChineseUtils.matchScheduleItem(scheduleNum + 1));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }else if(holder instanceof ApproveNodeViewHolder) {
            // The node's index in approveNodesList is passed to the base helper together with the
            // node itself.
            int node = nodesMap.get(position);
            operateOrganizationNode((ApproveNodeViewHolder) holder,applyDetailCellEntity.approveNodesList.get(node), node, applyDetailCellEntity);

        } else if(holder instanceof CarbonCopyItemViewHolder) {
            // Looks up the index of the copied staff entry, which showCopyNode resolves against
            // the entity.
            int num = carbonCopyMap.get(position);
            showCopyNode((CarbonCopyItemViewHolder) holder, num, applyDetailCellEntity);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Reads the same list as getItemCount, so the type codes and the item count always agree.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
