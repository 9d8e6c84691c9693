/*
 * Builds the scrolling detail view of a vacation (leave) approval request. setData parses the
 * entry's JSON content into a VacationEntity and then builds typeList, a list with one view type
 * code per row. getItemViewType and getItemCount read that list directly, and nodesMap and
 * carbonCopyMap map row positions back to indexes in the entity's node and carbon-copy lists.
 * onBindViewHolder fills each holder from these shared fields; the transmit row sends a network
 * request, and its callback fills a nested forward list. setForward must be called before setData,
 * because both list building and binding branch on whether forward equals "forward".
 */
package com.melnono.oa.ui.home.work.approvemsg.vacationapply;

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
import com.melnono.oa.common.utils.EmptyStringUtils;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.PersonAdjustEntity;
import com.melnono.oa.manage.entity.entity.VacationEntity;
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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.LeaveApplyPicItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.LeaveApplyPicTitleViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.TransmitViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.VacationContentViewHolder;
import com.melnono.oa.ui.home.work.vacation.VacationEnum;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VacationApplyAdapter extends BaseApprovalAdapter {
    /**
     * One view type code per adapter position; the whole list is replaced each time
     * depandOnDataCreateTypeList runs.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Set when the row list is built, and read by every branch of onBindViewHolder.
     */
    private ApplyDetailCellEntity applyDetailCellEntity;
    /**
     * Parsed from the entry's content in setData; setData stops before building rows when this is
     * null.
     */
    private VacationEntity vacationEntity;
    private PersonAdjustEntity personAdjustEntity;
    /**
     * The comma-split picUrls, handed whole to the single picture row's grid adapter.
     */
    private String[] picArrays;
    /**
     * Maps an adapter position holding an approve-node row to that node's index in
     * approveNodesList.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Maps an adapter position holding a carbon-copy row to that person's index in
     * copieStaffEntities.
     */
    private Map<Integer, Integer> carbonCopyMap = new HashMap<>();
    private ApplyForwardAdapter applyForwardAdapter;
    /**
     * Sent as the request id when the transmit row is bound in forward mode.
     */
    private long forwardId;
    /**
     * In forward mode it holds the one entry converted from the detail response and is cleared on
     * each bind; otherwise each list response replaces it.
     */
    private List<ApprovalForwardListResponse.ApprovalForward> forwardList = new ArrayList<>();
    /**
     * Toggle state for the transmit arrow: true means the next click shows the notice panel and
     * swaps to the down icon.
     */
    private boolean isClick = true;
    /**
     * Compared against "forward" when rows are built and bound; the empty default selects the
     * normal mode.
     */
    private String forward="";

    /**
     * Takes effect only for rows built by a later setData call, since depandOnDataCreateTypeList
     * reads it.
     */
    public void setForward(String forward) {
        this.forward = forward;
    }

    public void setForwardId(long forwardId) {
        this.forwardId = forwardId;
    }

    public VacationApplyAdapter(Context context) {
        super(context);
    }

    /**
     * A null entry returns at once and leaves the current rows untouched.
     */
    public void setData(ApplyDetailCellEntity applyDetailCellEntity) {
        if (applyDetailCellEntity == null) {
            return;
        }
        getAvaterPath(applyDetailCellEntity);

        try {
            // The date format lets Gson turn the begin and end times in the content into date
            // values; a parse error is only printed.
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
            vacationEntity = gsonBuilder.create().fromJson(applyDetailCellEntity.content,
                    VacationEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (vacationEntity == null) {
            return;
        }
        // Rows are built only after parsing succeeds, because the picture check reads
        // vacationEntity.picUrls.
        depandOnDataCreateTypeList(applyDetailCellEntity);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it change what
     * getItemCount reports.
     */
    public List<Integer> getTypeList(){
        return typeList;
    }

    // View types: 0 head, 3 approve node, 4 carbon copy title, 5 carbon copy item,
    // 6 divider, 7 picture title, 8 picture item, 9 vacation content, 22 transmit
    private void depandOnDataCreateTypeList(ApplyDetailCellEntity applyDetailCellEntity) {
        // A fresh list keeps a second setData call from appending to the old rows.
        typeList = new ArrayList<>();
        this.applyDetailCellEntity = applyDetailCellEntity;
        // Every list starts with a divider, the head row and the vacation content row.
        typeList.add(6);
        typeList.add(0);
        typeList.add(9);

        // Picture rows are added only when picUrls is non-empty and EmptyStringUtils.isEmptyString
        // returns true for the split array. Two rows are added: a title, then one row that shows
        // every picture in a grid.
        if (!TextUtils.isEmpty(vacationEntity.picUrls)) {
            picArrays = vacationEntity.picUrls.split(",");
            if (EmptyStringUtils.isEmptyString(picArrays)) {
                typeList.add(7);
                typeList.add(8);
            }
        }
        // The transmit section, with a divider on each side, appears only when there is at least
        // one approval node.
        if (applyDetailCellEntity.approveNodesList != null && applyDetailCellEntity
                .approveNodesList.size() > 0) {
            typeList.add(6);
            typeList.add(22);
            typeList.add(6);
        }
        // In forward mode the list ends after the transmit section, with no node rows, no
        // carbon-copy rows and no closing divider.
        if (!forward.equals("forward")){
            if (applyDetailCellEntity.approveNodesList != null) {
                // Each node gets its own row, and its position is recorded. With no pictures, six
                // rows come before this loop, so two nodes land at positions 6 and 7 and map to
                // indexes 0 and 1.
                for (int i = 0; i < applyDetailCellEntity.approveNodesList.size(); i++) {
                    typeList.add(3);
                    nodesMap.put(typeList.size() - 1, i);
                }
            }

            if (applyDetailCellEntity.copieStaffEntities != null && applyDetailCellEntity
                    .copieStaffEntities.size() > 0) {
                // A title row comes first, then one row per copied person, each position recorded
                // in carbonCopyMap.
                typeList.add(4);
                for (int i = 0; i < applyDetailCellEntity.copieStaffEntities.size(); i++) {
                    typeList.add(5);
                    carbonCopyMap.put(typeList.size() - 1, i);
                }
            }
            typeList.add(6);
        }
    }

    /**
     * Every code that depandOnDataCreateTypeList can add has a case here; any other code returns a
     * null holder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder baseViewHolder = null;

        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent,
                        false);
                baseViewHolder = new ApproveHeadViewHolder(view);
                break;
            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.divider_decoration_item,
                        parent, false);
                baseViewHolder = new DividerItemDecorationHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent,
                        false);
                baseViewHolder = new ApproveNodeViewHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_notify_head, parent,
                        false);
                baseViewHolder = new CarbonCopyTitleViewHolder(view);
                break;
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_notify_item, parent,
                        false);
                baseViewHolder = new CarbonCopyItemViewHolder(view);
                break;
            case 9:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_vacation_content, parent,
                        false);
                baseViewHolder = new VacationContentViewHolder(view);
                break;
            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_leavepicstitle, parent,
                        false);
                baseViewHolder = new LeaveApplyPicTitleViewHolder(view);
                break;
            case 8:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_leavepicsitem, parent,
                        false);
                baseViewHolder = new LeaveApplyPicItemViewHolder(view);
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
        // Binding dispatches on the holder's class. Divider and title holders match no branch and
        // get no binding.
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;
            // The status text and the top status image both come from statusEnum.value.
            showStatusByValue(applyDetailCellEntity.statusEnum.value, approveHeadViewHolder
                    .statusTv, true);
            showStatusImageByValue(applyDetailCellEntity.statusEnum.value, approveHeadViewHolder
                    .statusUpIv, null);
            // A missing person or name shows blank text, and a missing avatar loads an empty path
            // into the image.
            if (applyDetailCellEntity.operatePersonalEntity != null && applyDetailCellEntity
                    .operatePersonalEntity.name != null) {
                approveHeadViewHolder.userNameTv.setText(applyDetailCellEntity
                        .operatePersonalEntity.name);
            } else {
                approveHeadViewHolder.userNameTv.setText("");
            }
            if (applyDetailCellEntity.operatePersonalEntity != null && applyDetailCellEntity
                    .operatePersonalEntity.avatar != null) {
                GlideUtils.setNetImage(context, applyDetailCellEntity.operatePersonalEntity.avatar,
                        approveHeadViewHolder.circleImageView);
            } else {
                GlideUtils.setNetImage(context, "",
                        approveHeadViewHolder.circleImageView);
            }
        } else if (holder instanceof TransmitViewHolder) {
            final TransmitViewHolder transmitViewHolder = (TransmitViewHolder) holder;
            // Forward mode hides the count, the arrow and the people summary, shows the notice
            // panel, and fetches the single forward detail by forwardId.
            if (forward.equals("forward")){
                forwardList.clear();
                transmitViewHolder.tv_transmit_amount.setVisibility(View.GONE);
                transmitViewHolder.iv_transmit_up.setVisibility(View.GONE);
                transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);
                transmitViewHolder.ll_transmit_notice.setVisibility(View.VISIBLE);
                transmitViewHolder.ll_transmit_people.setVisibility(View.GONE);
                ApprovalForwardDetailRequest request=new ApprovalForwardDetailRequest();
                request.id=forwardId;

                // The request is asynchronous, so the callback fills the holder captured here once
                // the response arrives.
                ServiceFactory.getInstance().getIehrService().approvalForwardDetail(request).enqueue(new Callback<ApprovalForwardDetailResponse>() {
                    @Override
                    public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {
                        if (response.body()!=null){
                            // The detail fields are copied into the list-entry type so that
                            // ApplyForwardAdapter can show this one forward; the adapter is built
                            // with setForwardMe(true).
                            ApprovalForwardDetailResponse.ApprovalForward data = response.body().approvalForwardDetail;
                            ApprovalForwardListResponse.ApprovalForward forward=new ApprovalForwardListResponse.ApprovalForward();
                            forward.replier=new ApprovalForwardListResponse.Replier();
                            forward.replier.name=data.replier.name;
                            forward.replier.avatar=data.replier.avatar;
                            forward.replyTime=data.replyTime;
                            forward.forwarder=new ApprovalForwardListResponse.Forwarder();
                            forward.forwarder.name=data.forwarder.name;
                            forward.remark=data.remark;
                            forward.content=data.content;
                            forward.dealed=data.dealed;
                            forwardList.add(forward);
                            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            transmitViewHolder.rv_transmit.setLayoutManager(linearLayoutManager);
                            applyForwardAdapter = new ApplyForwardAdapter(context, forwardList);
                            applyForwardAdapter.setForwardMe(true);
                            transmitViewHolder.rv_transmit.setAdapter(applyForwardAdapter);
                        }
                    }

                    // A network failure only shows a short toast and leaves the nested list as it
                    // was.
                    @Override
                    public void onFailure(Call<ApprovalForwardDetailResponse> call, Throwable t) {
                        ToastAlert.showShort("请求失败了~");
                    }
                });
            } else {
                // In normal mode the row is shown only when forwardCount > 0, with the count in
                // parentheses; a count of 3 shows "(3)".
                if (applyDetailCellEntity.forwardCount > 0) {
                    transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);
                    transmitViewHolder.tv_transmit_amount.setText("(" + applyDetailCellEntity.forwardCount + ")");
                    ApprovalForwardListRequest approvalForwardListRequest = new ApprovalForwardListRequest();
                    approvalForwardListRequest.applyId = applyDetailCellEntity.id;
                    // Fetches every forward of this application, keyed by the entry's id.
                    ServiceFactory.getInstance().getIehrService().approvalForwardList(approvalForwardListRequest).enqueue(new Callback<ApprovalForwardListResponse>() {
                        @Override
                        public void onResponse(Call<ApprovalForwardListResponse> call, Response<ApprovalForwardListResponse> response) {
                            if (response.body() != null) {
                                StringBuilder stringBuilder = new StringBuilder();
                                // The server list replaces forwardList and also feeds the nested
                                // adapter created below.
                                forwardList = response.body().approvalForwardList;
                                StringBuilder stringBuilder1 = new StringBuilder();
                                if (forwardList!=null){
                                int size = forwardList.size();
                                if (size>0){
                                    stringBuilder.append("消息已经被转发给");
                                    // replier_arrays counts forwards per replier id and keeps
                                    // first-seen order, being a LinkedHashMap. shenzhitongji
                                    // counts per replier only the forwards whose dealed is 0.
                                    // replier_name keeps the last name seen for each id.
                                    Map<Object, Integer> replier_arrays = new LinkedHashMap<>();
                                    Map<Object, Integer> shenzhitongji = new LinkedHashMap<>();
                                    Map<Object, Object> replier_name = new HashMap<>();
                                    int dealedFlag = 0;
                                    for (int i = 0; i < size; i++) {
                                        ApprovalForwardListResponse.ApprovalForward forward = forwardList.get(i);
                                        Integer count = replier_arrays.get(forward.replier.id);
                                        replier_name.put(forward.replier.id, forward.replier.name);
                                        if (count == null) {
                                            replier_arrays.put(forward.replier.id, 1);
                                        } else {
                                            replier_arrays.put(forward.replier.id, count + 1);
                                        }
                                        // A forward with dealed == 0 counts as unanswered.
                                        // dealedFlag totals these, and the total decides whether
                                        // the second sentence is shown.
                                        if (forward.dealed == 0) {
                                            dealedFlag += 1;
                                            Integer shenzhi_count = shenzhitongji.get(forward.replier.id);
                                            if (shenzhi_count == null) {
                                                shenzhitongji.put(forward.replier.id, 1);
                                            } else {
                                                shenzhitongji.put(forward.replier.id, shenzhi_count + 1);
                                            }
                                        }
                                    }
                                    // Names are joined with "、", and a count in parentheses is
                                    // added when one person received more than one forward.
                                    // Forwards to A, A and B give "A(2)、B", then "等2人" is
                                    // appended.
                                    Set<Map.Entry<Object, Integer>> entrys = replier_arrays.entrySet();
                                    int peopleCount = 0;
                                    for (Map.Entry<Object, Integer> mEntry : entrys) {
                                        Integer count = Integer.parseInt(mEntry.getValue().toString());
                                        String jiahao = "";
                                        if (count > 1) {
                                            jiahao = "(" + count + ")";
                                        }
                                        if (peopleCount == 0) {
                                            String sub_string = (String) replier_name.get(mEntry.getKey()) + jiahao;
                                            stringBuilder.append(sub_string);
                                        } else {
                                            String sub_string = "、" + (String) replier_name.get(mEntry.getKey()) + jiahao;
                                            stringBuilder.append(sub_string);
                                        }
                                        peopleCount += 1;
                                    }
                                    // Same joining for the unanswered counts, written into the
                                    // second builder.
                                    int replier_count2 = 0;
                                    Set<Map.Entry<Object, Integer>> entrys2 = shenzhitongji.entrySet();
                                    for (Map.Entry<Object, Integer> mEntry : entrys2) {
                                        Integer count2 = Integer.parseInt(mEntry.getValue().toString());
                                        String jiahao2 = "";
                                        if (count2 > 1) {
                                            jiahao2 = "(" + count2 + ")";
                                        }
                                        if (replier_count2 == 0) {
                                            String sub_string = (String) replier_name.get(mEntry.getKey()) + jiahao2;
                                            stringBuilder1.append(sub_string);
                                        } else {
                                            String sub_string = "、" + (String) replier_name.get(mEntry.getKey()) + jiahao2;
                                            stringBuilder1.append(sub_string);
                                        }
                                        replier_count2 += 1;
                                    }
                                    stringBuilder.append("等" + replier_arrays.size() + "人");
                                    // With any unanswered forward, the two parts are joined by a
                                    // comma. Example: A twice with one unanswered and B once
                                    // unanswered gives the first part, then "A、B等2人尚未回复".
                                    if (dealedFlag > 0) {
                                        stringBuilder1.append("等" + shenzhitongji.size() + "人尚未回复");
                                        String allString = stringBuilder.toString() + "," + stringBuilder1.toString();
                                        transmitViewHolder.tv_transmit_people.setText(allString);
                                    } else {
                                        transmitViewHolder.tv_transmit_people.setText(stringBuilder.toString());
                                    }
                                }
                                }
                                    // The nested vertical list is set up for any non-null body,
                                    // whether or not the summary text was written.
                                    LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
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
                    // The click toggles the notice panel and the arrow icon. isClick is an adapter
                    // field, so the toggle state carries over when the row is bound again.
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
                    // With no forwards the whole transmit block is hidden.
                    transmitViewHolder.rl_transmit.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof LeaveApplyPicItemViewHolder) {
            LeaveApplyPicItemViewHolder leaveApplyPicItemViewHolder = (LeaveApplyPicItemViewHolder)
                    holder;
            // The single picture row holds a four-column grid over all of picArrays.
            PicRecycleViewAdapter picRecycleViewAdapter = new PicRecycleViewAdapter(context,
                    picArrays);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            leaveApplyPicItemViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
            // A recycled view keeps its decorations, so adding one only when none exist keeps the
            // spacing from stacking on each rebind.
            if (leaveApplyPicItemViewHolder.recyclerView.getItemDecorationCount() == 0) {
                leaveApplyPicItemViewHolder.recyclerView.addItemDecoration(new VacationPicDecoration
                        (context));
            }
            leaveApplyPicItemViewHolder.recyclerView.setAdapter(picRecycleViewAdapter);
        } else if (holder instanceof ApproveNodeViewHolder) {
            // The position must be one recorded in nodesMap while the rows were built; its value
            // selects the node and is passed on as its index.
            int index = nodesMap.get(position);
            operateOrganizationNode((ApproveNodeViewHolder) holder, applyDetailCellEntity
                    .approveNodesList.get(index), index, applyDetailCellEntity);
        } else if (holder instanceof CarbonCopyItemViewHolder) {
            // Looks up which copied person this row shows; showCopyNode reads the entity by that
            // index.
            int copyIndex = carbonCopyMap.get(position);
            showCopyNode((CarbonCopyItemViewHolder) holder, copyIndex, applyDetailCellEntity);
        } else if (holder instanceof VacationContentViewHolder) {
            VacationContentViewHolder vacationContentViewHolder = (VacationContentViewHolder) holder;
            // Only the lower status image is set here; the head row sets the upper one.
            showStatusImageByValue(applyDetailCellEntity.statusEnum.value, null,
                    vacationContentViewHolder.statusDownIv);
            // The numeric vacation type is turned into its display text by VacationEnum.
            vacationContentViewHolder.vacationTypeTv.setText(VacationEnum.getVacationValue
                    (vacationEntity.type));
            vacationContentViewHolder.reasonTv.setText(vacationEntity.reason);
            vacationContentViewHolder.vacationReasonTitleTv.setText("请假事由");
            vacationContentViewHolder.departmentName.setText(vacationEntity.basicInfo.node.name);
            vacationContentViewHolder.approveId.setText(String.valueOf(applyDetailCellEntity.id));
            String beginStr = "";
            // A beginType or endType of 0 adds a morning suffix to the date, and any other value
            // adds an afternoon suffix.
            if (vacationEntity.beginType == 0) {
                beginStr = "    上午";
            } else {
                beginStr = "    下午";
            }
            String endStr = "";
            if (vacationEntity.endType == 0) {
                endStr = "    上午";
            } else {
                endStr = "    下午";
            }
            // Both dates are formatted by the base class's formatTime, then padded with the
            // half-day suffix.
            vacationContentViewHolder.beginTimeTv.setText(formatTime.format(vacationEntity
                    .beginTime) + beginStr);
            vacationContentViewHolder.endTimeTv.setText(formatTime.format(vacationEntity
                    .endTime) + endStr);
            // Shows totalDays as given in the content; it is not derived from the begin and end
            // times.
            vacationContentViewHolder.duringTimeTv.setText(String.valueOf(vacationEntity
                    .totalDays));
        }
    }

    /**
     * Returns the stored code for the row, which onCreateViewHolder then switches on.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    /**
     * The row count is the size of typeList, so it stays at zero until setData builds the rows.
     */
    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
