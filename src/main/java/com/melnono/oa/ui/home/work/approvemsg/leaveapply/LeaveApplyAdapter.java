/*
 * Shows one go-out approval request as a RecyclerView of typed rows. setData parses the request's
 * JSON content into a GoOutEntity, then builds typeList, a sequence of integer view types that
 * getItemViewType and getItemCount read directly. nodesMap and carbonCopyMap turn an adapter
 * position into an index in the approval-node list and the copied-staff list, so onBindViewHolder
 * can fetch the right element. The forward row loads its data asynchronously: a single forward
 * detail when forward equals "forward", otherwise the request's whole forward list. setForward and
 * setForwardId must be called before setData, because both the row layout and the forward request
 * read them.
 */
package com.melnono.oa.ui.home.work.approvemsg.leaveapply;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EmptyStringUtils;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.GoOutEntity;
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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.CarbonCopyItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.CarbonCopyTitleViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.DividerItemDecorationHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.LeaveApplyPicItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.LeaveApplyPicTitleViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.TransmitViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.vacationapply.PicRecycleViewAdapter;
import com.melnono.oa.ui.home.work.approvemsg.vacationapply.VacationPicDecoration;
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

/**
 * The context field and the status, node and copy helpers called while binding are inherited from
 * BaseApprovalAdapter, since this class declares none of them.
 */
public class LeaveApplyAdapter extends BaseApprovalAdapter {

    /**
     * Holds one entry per row, and each entry is that row's view type, so an index here equals an
     * adapter position. It is replaced with a fresh list on every successful setData.
     */
    private List<Integer> typeList = new ArrayList<>();

    private Map<Integer, Integer> picSourcesMap = new HashMap<>();//图片资源map

    /**
     * Maps the adapter position of each type-3 row to its index in approveNodesList; it is filled
     * while typeList is built.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();//组织节点map

    /**
     * Maps the adapter position of each type-5 row to its index in copieStaffEntities, which
     * showCopyNode receives as index.
     */
    private Map<Integer, Integer> carbonCopyMap = new HashMap<>();//抄送人员节点

    /**
     * Assigned when the row list is built, and read by every bind branch, so no row can be bound
     * before setData succeeds.
     */
    private ApplyDetailCellEntity applyDetailCellEntity;//总的数据集

    /**
     * Parsed from applyDetailCellEntity.content; setData stops before building rows while this is
     * still null.
     */
    private GoOutEntity goOutEntity;//外出详情数据集

    private PersonAdjustEntity personAdjustEntity;//调岗信息

    /**
     * The comma-split picUrls, handed whole to the nested picture grid of the type-8 row.
     */
    private String[] picArrays;//请假照片数组

    /**
     * In list mode this is replaced by the server's list; in forward mode it is cleared and then
     * given one converted entry.
     */
    private List<ApprovalForwardListResponse.ApprovalForward> forwardList = new ArrayList<>();

    private ApplyForwardAdapter applyForwardAdapter;

    /**
     * Toggle state for the expand arrow: true means the next click shows ll_transmit_notice and
     * switches to the down icon. It is a field, so the state survives rebinding the row.
     */
    private boolean isClick = true;

    /**
     * Compared with "forward"; when equal, the approval-node, copy and final divider rows are left
     * out and the forward row shows a single forward detail. It must not be null, because equals
     * is called on it.
     */
    private String forward = "";

    /**
     * Sent as the id of ApprovalForwardDetailRequest, and used only in forward mode.
     */
    private long forwardId;

    public void setForward(String forward) {
        this.forward = forward;
    }

    public void setForwardId(long forwardId) {
        this.forwardId = forwardId;
    }

    public LeaveApplyAdapter(Context context) {
        super(context);
    }

    /**
     * A null argument returns without a refresh, and the earlier rows stay on screen.
     */
    public void setData(ApplyDetailCellEntity applyDetailCellEntity) {
        if (applyDetailCellEntity == null) {
            return;
        }
        getAvaterPath(applyDetailCellEntity);

        try {
            //按指定日期格式解析内容
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            // Date fields in content must match the pattern given above or parsing throws. The
            // exception is printed and swallowed, and goOutEntity keeps whatever value it held
            // before.
            goOutEntity = gson.fromJson(applyDetailCellEntity.content, GoOutEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Gson returns null for null or empty JSON text, and in that case no rows are built and no
        // refresh is issued.
        if (goOutEntity == null) {
            return;
        }

        // Rows are rebuilt before notifyDataSetChanged, so the counts and types the RecyclerView
        // reads already match the new data.
        depandOnDataCreateTypeList(applyDetailCellEntity);

        notifyDataSetChanged();
    }

    public List<Integer> getTypeList() {
        return typeList;
    }

    /**
     * 请假类聊天页面的draw布局
     *
     * @param applyDetailCellEntity
     */

    private void depandOnDataCreateTypeList(ApplyDetailCellEntity applyDetailCellEntity) {
        // Example: with two picture URLs, two approval nodes, one copied staff member and forward
        // not set, the list becomes 6,0,1,7,8,6,22,6,3,3,4,5,6. That gives 13 rows, with nodesMap
        // {8:0, 9:1} and carbonCopyMap {11:0}.
        typeList = new ArrayList<>();
        this.applyDetailCellEntity = applyDetailCellEntity;
        int temp;
        int tempMust;
        //添加分割布局
        typeList.add(6);
        //头布局
        typeList.add(0);
        //事由
        typeList.add(1);
        //图片
        if (!TextUtils.isEmpty(goOutEntity.picUrls)) {
            // "a,b" splits into two entries; String.split drops trailing empty strings, so "a,b,"
            // also gives two.
            picArrays = goOutEntity.picUrls.split(",");
            // The title row and the grid row are added together, and only when
            // EmptyStringUtils.isEmptyString returns true for the split array.
            if (EmptyStringUtils.isEmptyString(picArrays)) {
                typeList.add(7);//标题布局
                typeList.add(8);//Item布局
            }
        }
        //分割线
        typeList.add(6);
        //转发栏
        typeList.add(22);
        //分割线
        typeList.add(6);

        //如果当前身份等于转发人，则不需要显示审批流程
        if(!forward.equals("forward")){
            //组织节点添加
            if (applyDetailCellEntity.approveNodesList != null) {
                for (int i = 0; i < applyDetailCellEntity.approveNodesList.size(); i++) {
                    typeList.add(3);
                    // The node row was just appended, so its position is the last index of
                    // typeList.
                    temp = typeList.size() - 1;
                    nodesMap.put(temp, i);
                }
            }
            //抄送节点添加
            if (applyDetailCellEntity.copieStaffEntities != null && applyDetailCellEntity.copieStaffEntities.size() > 0) {
                // The copy title row is added only when at least one copied staff member exists,
                // so there is never a title with nothing under it.
                typeList.add(4);
                for (int i = 0; i < applyDetailCellEntity.copieStaffEntities.size(); i++) {
                    typeList.add(5);
                    tempMust = typeList.size() - 1;
                    carbonCopyMap.put(tempMust, i);
                }
            }
            //分割布局
            typeList.add(6);
        }

    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type maps to one layout and one holder class; onBindViewHolder tells the rows
        // apart by holder class, not by type number.
        BaseViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case 0://头
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                viewHolder = new ApproveHeadViewHolder(view);
                break;
            case 1://出差理由
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_bussinesstrip_content, parent, false);
                viewHolder = new BussinessTripContentViewHolder(view);
                break;
            case 22://转发布局
                view = LayoutInflater.from(context).inflate(R.layout.transmit_itemview, parent, false);
                viewHolder = new TransmitViewHolder(view);
                break;
            case 3://组织节点
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                viewHolder = new ApproveNodeViewHolder(view);
                break;
            case 4://抄送人员（抄送标题）
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_notify_head, parent, false);
                viewHolder = new CarbonCopyTitleViewHolder(view);
                break;
            case 5://抄送人员节点（子项）
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_notify_item, parent, false);
                viewHolder = new CarbonCopyItemViewHolder(view);
                break;
            // Type 6 appears several times in typeList, and each divider row gets its own holder
            // of this kind.
            case 6:
                //分割线
                view = LayoutInflater.from(context).inflate(R.layout.divider_decoration_item, parent, false);
                viewHolder = new DividerItemDecorationHolder(view);
                break;
            case 7:
                //请假照片
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_leavepicstitle, parent, false);
                viewHolder = new LeaveApplyPicTitleViewHolder(view);
                break;
            // Type 8 is one row holding a nested grid of all pictures, not one row per picture.
            case 8:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_leavepicsitem, parent, false);
                viewHolder = new LeaveApplyPicItemViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        ApproveNodeViewHolder hOrganizationNodeViewHolder;

        if (viewHolder instanceof ApproveHeadViewHolder) {
            //Head--the V & holder
            ApproveHeadViewHolder holder = (ApproveHeadViewHolder) viewHolder;
            //显示状态
            showStatusByValue(applyDetailCellEntity.statusEnum.value, holder.statusTv, true);

            showStatusImageByValue(applyDetailCellEntity.statusEnum.value, holder.statusUpIv, null);
            //刷新用户名
            if (applyDetailCellEntity.operatePersonalEntity == null || applyDetailCellEntity.operatePersonalEntity.name == null) {
                holder.userNameTv.setText("");
            } else {
                holder.userNameTv.setText(applyDetailCellEntity.operatePersonalEntity.name);
            }
            //刷新头像
            if (applyDetailCellEntity.operatePersonalEntity == null || applyDetailCellEntity.operatePersonalEntity.avatar == null) {
                // An empty URL is passed to GlideUtils when there is no avatar, so the image view
                // is still given a load request.
                GlideUtils.setNetImage(context, "", holder.circleImageView);
            } else {
                GlideUtils.setNetImage(context, applyDetailCellEntity.operatePersonalEntity.avatar, holder.circleImageView);
            }

        } else if (viewHolder instanceof TransmitViewHolder) {
            TransmitViewHolder transmitViewHolder = (TransmitViewHolder) viewHolder;
            //判断传递进来的是否是转发，如果是就不显示数量
            if (forward.equals("forward")) {
                // Cleared on each bind before the request, so the entry added by the callback
                // replaces any earlier one instead of piling up.
                forwardList.clear();
                transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);
                transmitViewHolder.tv_transmit_amount.setVisibility(View.GONE);
                transmitViewHolder.iv_transmit_up.setVisibility(View.GONE);
                transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);
                transmitViewHolder.ll_transmit_notice.setVisibility(View.VISIBLE);
                transmitViewHolder.ll_transmit_people.setVisibility(View.GONE);

                ApprovalForwardDetailRequest approvalForwardDetailRequest = new ApprovalForwardDetailRequest();
                approvalForwardDetailRequest.id = forwardId;

                Call<ApprovalForwardDetailResponse> forwardDetailResponseCall = ServiceFactory.getInstance().getIehrService().approvalForwardDetail(approvalForwardDetailRequest);
                // Retrofit on Android delivers enqueue callbacks on the main thread, which is why
                // the callbacks touch views directly.
                forwardDetailResponseCall.enqueue(new Callback<ApprovalForwardDetailResponse>() {
                    @Override
                    public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {
                        // The row is filled only when the body, the detail and its replier are all
                        // present; otherwise the nested list keeps whatever it showed before.
                        if (response.body() != null && response.body().approvalForwardDetail != null && response.body().approvalForwardDetail.replier != null) {
                            ApprovalForwardDetailResponse.ApprovalForward approvalForward = response.body().approvalForwardDetail;
                            // The detail is copied field by field into the list entry type,
                            // because ApplyForwardAdapter takes a list of
                            // ApprovalForwardListResponse.ApprovalForward.
                            ApprovalForwardListResponse.ApprovalForward approvalForward1 = new ApprovalForwardListResponse.ApprovalForward();
                            approvalForward1.replier = new ApprovalForwardListResponse.Replier();
                            approvalForward1.replier.name = approvalForward.replier.name;
                            approvalForward1.replier.avatar =approvalForward.replier.avatar;
                            approvalForward1.replyTime = approvalForward.replyTime;
                            approvalForward1.forwarder = new ApprovalForwardListResponse.Forwarder();
                            approvalForward1.forwarder.name = approvalForward.forwarder.name;
                            approvalForward1.remark = approvalForward.remark;
                            approvalForward1.content = approvalForward.content;
                            approvalForward1.dealed = approvalForward.dealed;
                            forwardList.add(approvalForward1);

                            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            transmitViewHolder.rv_transmit.setLayoutManager(layoutManager);
                            // A new nested adapter is built over the one-entry list each time a
                            // response arrives.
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
            } else {
                //判断转发数量是否大于0如果不大于0不显示整个布局
                if (applyDetailCellEntity.forwardCount > 0) {
                    transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);
                    // A count of 3 shows as "(3)".
                    transmitViewHolder.tv_transmit_amount.setText("(" + applyDetailCellEntity.forwardCount + ")");

                    ApprovalForwardListRequest approvalForwardListRequest = new ApprovalForwardListRequest();
                    // The list is requested by the application id, not by forwardId.
                    approvalForwardListRequest.applyId = applyDetailCellEntity.id;
                    Call<ApprovalForwardListResponse> forwardListResponseCall = ServiceFactory.getInstance().getIehrService().approvalForwardList(approvalForwardListRequest);
                    forwardListResponseCall.enqueue(new Callback<ApprovalForwardListResponse>() {
                        @Override
                        public void onResponse(Call<ApprovalForwardListResponse> call, Response<ApprovalForwardListResponse> response) {
                            if (response.body() != null) {
                                StringBuilder stringBuilder = new StringBuilder();
                                // The field takes the server's list as is, possibly null. The null
                                // check below guards only the summary text, not the nested
                                // adapter.
                                forwardList = response.body().approvalForwardList;

                                StringBuilder unreadBuilder = new StringBuilder();

                                //需要判断一下集合的长度
                                if (forwardList != null) {
                                    int size = forwardList.size();
                                    if (size > 0) {
                                        stringBuilder.append("消息已经被转发给");
                                        // LinkedHashMap keeps repliers in first-seen order, so
                                        // names appear in list order. nameMap keeps the last name
                                        // seen for each id.
                                        Map<Long, Integer> replierCount = new LinkedHashMap<>();

                                        Map<Long, Integer> unreadReplier = new LinkedHashMap<>();
                                        int unread = 0;

                                        Map<Long, String> nameMap = new HashMap<>();

                                        for (int i = 0; i < size; i++) {
                                            ApprovalForwardListResponse.ApprovalForward approvalForward = forwardList.get(i);
                                            // Example: entries with replier ids X, Y, X and dealed
                                            // 0, 1, 0 give replierCount {X:2, Y:1}, unreadReplier
                                            // {X:2} and unread 2.
                                            Integer count = replierCount.get(approvalForward.replier.id);
                                            nameMap.put(approvalForward.replier.id, approvalForward.replier.name);
                                            if (count == null) {
                                                replierCount.put(approvalForward.replier.id, 1);
                                            } else {
                                                replierCount.put(approvalForward.replier.id, count + 1);
                                            }

                                            //将未回复人员，做成（id，数量）的形式
                                            if (approvalForward.dealed == 0) {
                                                unread++;
                                                Integer unreadTimes = unreadReplier.get(approvalForward.replier.id);
                                                if (unreadTimes == null) {
                                                    unreadReplier.put(approvalForward.replier.id, 1);
                                                } else {
                                                    unreadReplier.put(approvalForward.replier.id, unreadTimes + 1);
                                                }
                                            }
                                        }

                                        Iterator<Map.Entry<Long, Integer>> iterator = replierCount.entrySet().iterator();

                                        int index = 0;
                                        while (iterator.hasNext()) {
                                            Map.Entry<Long, Integer> entry = iterator.next();
                                            String accress = "";
                                            Integer numberOfTimes = Integer.parseInt(entry.getValue().toString());
                                            // A replier seen more than once gets a "(n)" suffix,
                                            // so X seen twice reads "X(2)" and Y seen once reads
                                            // "Y".
                                            if (numberOfTimes > 1) {
                                                accress = "(" + numberOfTimes + ")";
                                            }
                                            // "、" goes before every name except the first, giving
                                            // "X(2)、Y".
                                            if (index == 0) {
                                                stringBuilder.append(nameMap.get(entry.getKey()) + accress);
                                            } else {
                                                stringBuilder.append("、" + nameMap.get(entry.getKey()) + accress);
                                            }
                                            index++;
                                        }

                                        // The index is reset so that the unread names get the same
                                        // first-name rule.
                                        index = 0;
                                        Iterator<Map.Entry<Long, Integer>> unreaditerator = unreadReplier.entrySet().iterator();
                                        while (unreaditerator.hasNext()) {
                                            Map.Entry<Long, Integer> entry = unreaditerator.next();
                                            String accress = "";
                                            Integer numberOfTimes = Integer.parseInt(entry.getValue().toString());
                                            if (numberOfTimes > 1) {
                                                accress = "(" + numberOfTimes + ")";
                                            }
                                            if (index == 0) {
                                                unreadBuilder.append(nameMap.get(entry.getKey()) + accress);
                                            } else {
                                                unreadBuilder.append("、" + nameMap.get(entry.getKey()) + accress);
                                            }
                                            index++;
                                        }


                                        // The count after 等 is the number of distinct repliers,
                                        // not the number of forwards: 2 in the example, not 3.
                                        stringBuilder.append("等" + replierCount.size() + "人");
                                        // The unread clause is joined with a comma only when some
                                        // forward is unreplied. In the example the text becomes
                                        // the prefix, then "X(2)、Y等2人,X(2)等1人尚未回复".
                                        if (unread > 0) {
                                            unreadBuilder.append("等" + unreadReplier.size() + "人尚未回复");
                                            transmitViewHolder.tv_transmit_people.setText(stringBuilder.toString() + "," + unreadBuilder.toString());
                                        } else {
                                            transmitViewHolder.tv_transmit_people.setText(stringBuilder.toString());
                                        }


                                    }
                                }

                                // The layout manager and the adapter are set whenever a body
                                // arrives, even when the list is empty.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                transmitViewHolder.rv_transmit.setLayoutManager(layoutManager);
                                applyForwardAdapter = new ApplyForwardAdapter(context, forwardList);
                                transmitViewHolder.rv_transmit.setAdapter(applyForwardAdapter);
                            }

                        }

                        @Override
                        public void onFailure(Call<ApprovalForwardListResponse> call, Throwable t) {
                            ToastAlert.showShort("请求失败了~");
                        }
                    });

                    // The listener is set again on every bind of this row, and it flips the shared
                    // isClick so the arrow icon and the notice visibility alternate on each click.
                    transmitViewHolder.iv_transmit_up.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
            }
        } else if (viewHolder instanceof BussinessTripContentViewHolder) {
            BussinessTripContentViewHolder holder = (BussinessTripContentViewHolder) viewHolder;
            //外出事由
            holder.reasonTitleTv.setText("外出事由");
            //刷新状态标志
            showStatusImageByValue(applyDetailCellEntity.statusEnum.value, null, holder.statusDownIv);
            //刷新事由
            holder.reasonTv.setText(goOutEntity.reason);
            //添加部门
            holder.departmentName.setText(goOutEntity.basicInfo.node.name);
            // totalTime is shown as a plain number under this label.
            holder.duringTimeTitle.setText("时长/时");

            // The approval id is shown in the reason row as a decimal string.
            holder.approveId.setText(String.valueOf(applyDetailCellEntity.id));

            //时间
            holder.beginTimeTv.setText(formatTime2.format(goOutEntity.beginTime.getTime()));
            holder.endTimeTv.setText(formatTime2.format(goOutEntity.endTime));
            holder.duringTimeTv.setText(String.valueOf(goOutEntity.totalTime));
        } else if (viewHolder instanceof LeaveApplyPicItemViewHolder) {
            LeaveApplyPicItemViewHolder holder = (LeaveApplyPicItemViewHolder) viewHolder;
            // A new picture adapter is built over the whole picArrays on each bind, laid out four
            // per row.
            PicRecycleViewAdapter picRecycleViewAdapter = new PicRecycleViewAdapter(context, picArrays);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            holder.recyclerView.setLayoutManager(gridLayoutManager);
            // Recycled holders keep their decorations, so adding one on every bind would stack the
            // spacing; the count check adds it only once.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new VacationPicDecoration(context));
            }
            holder.recyclerView.setAdapter(picRecycleViewAdapter);
        } else if (viewHolder instanceof ApproveNodeViewHolder) {
            // The position must belong to a type-3 row, or the map lookup returns null and
            // unboxing it throws.
            int index = nodesMap.get(position);
            hOrganizationNodeViewHolder = (ApproveNodeViewHolder) viewHolder;
            operateOrganizationNode(hOrganizationNodeViewHolder, applyDetailCellEntity.approveNodesList.get(index), index, applyDetailCellEntity);
        } else if (viewHolder instanceof CarbonCopyItemViewHolder) {
            CarbonCopyItemViewHolder carbonCopyItemViewHolder = null;
            // As with nodes, only positions recorded for type-5 rows have an entry in
            // carbonCopyMap.
            int index = carbonCopyMap.get(position);
            carbonCopyItemViewHolder = (CarbonCopyItemViewHolder) viewHolder;
            showCopyNode(carbonCopyItemViewHolder, index, applyDetailCellEntity);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The view type is read straight from typeList, so the position must be below
        // typeList.size().
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        // The item count follows typeList, so it only changes when setData builds a new list.
        return typeList.size();
    }

}
