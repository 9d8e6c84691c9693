/*
 * Shows the detail of a staff-adjustment approval as a RecyclerView list whose rows are driven by
 * a list of integer view types. setData parses the apply entity's JSON content into a
 * PersonAdjustEntity and then builds typeList. getItemCount and getItemViewType read that list,
 * onCreateViewHolder inflates one holder per type, and onBindViewHolder fills each holder from the
 * stored entities. Two maps from position to index record which approve node or copy recipient
 * each row stands for. setForward must be called before setData, because the forward string
 * decides which rows are built and whether the transmit row loads one forward detail or the whole
 * forward list from the network.
 */
package com.melnono.oa.ui.home.work.approvemsg.staffmodapply;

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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.StaffModifyContentViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.TransmitViewHolder;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The context, formatTime and the status, avatar, node and copy helpers used below all come from
 * BaseApprovalAdapter.
 */
public class StaffModifyApplyAdapter extends BaseApprovalAdapter {

    /**
     * Ordered view types, one per row; its size is the item count, and depandOnDataCreateTypeList
     * replaces it as a whole on each successful setData.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps the adapter position of each type-3 row to its index in approveNodesList; it is filled
     * while typeList is built and read when that row is bound.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Maps the adapter position of each type-5 row to its index in copieStaffEntities, in the same
     * way nodesMap does for node rows.
     */
    private Map<Integer, Integer> carbonCopyMap = new HashMap<>();
    /**
     * Set only inside depandOnDataCreateTypeList, after parsing has succeeded; until then typeList
     * is empty, so no row is ever bound without it.
     */
    private ApplyDetailCellEntity applyDetailCellEntity;
    /**
     * Parsed from applyDetailCellEntity.content; if the parse throws, the assignment is skipped
     * and the value from an earlier call stays in place.
     */
    private PersonAdjustEntity personAdjustEntity;
    /**
     * Rows for the nested forward list. In forward mode it holds the single entry built from the
     * detail response; otherwise it is swapped for the list returned by the server.
     */
    private List<ApprovalForwardListResponse.ApprovalForward> forwardList = new ArrayList<>();
    /**
     * Toggle for the transmit arrow. While it is true, the next click shows the notice block with
     * the down icon; it lives on the adapter, so the state carries over when rows are rebound.
     */
    private boolean isClick = true;
    private ApplyForwardAdapter applyForwardAdapter;
    /**
     * Sent as the request id when the single forward detail is fetched in forward mode.
     */
    private long forwardId;
    /**
     * Compared with the literal "forward". Any other value, including this empty default, selects
     * normal mode, which builds approval rows and lists all forwards.
     */
    private String forward="";

    /**
     * Must be set before setData, since depandOnDataCreateTypeList reads it to decide whether
     * approval and copy rows are added.
     */
    public void setForward(String forward) {
        this.forward = forward;
    }

    /**
     * Read only in forward mode, when the transmit row is bound and the detail request is built.
     */
    public void setForwardId(long forwardId) {
        this.forwardId = forwardId;
    }

    /**
     * The context handed to the base class is used later to inflate rows and to create the nested
     * layout managers.
     */
    public StaffModifyApplyAdapter(Context context) {
        super(context);
    }

    /**
     * A null entity is ignored and leaves the current rows unchanged. The base avatar helper runs
     * first. The content is then parsed with a year-month-day hour:minute:second date format, so
     * date fields arrive as values that formatTime can print.
     */
    public void setData(ApplyDetailCellEntity applyDetailCellEntity) {
        if (null == applyDetailCellEntity) {
            return;
        }
        getAvaterPath(applyDetailCellEntity);
        try {
            // Any parse exception is printed and swallowed; the null check below then decides
            // whether the rows are rebuilt.
            personAdjustEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(applyDetailCellEntity.content, PersonAdjustEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no parsed entity the list is not rebuilt, so it keeps showing what it showed
        // before.
        if (null == personAdjustEntity) {
            return;
        }
        depandOnDataCreateTypeList(applyDetailCellEntity);
        // A full refresh is needed because typeList was replaced as a whole and no single changed
        // position is known.
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so a caller that edits it changes what the adapter
     * reports.
     */
    public List<Integer> getTypeList() {
        return typeList;
    }

    // View types: 0 head, 3 approve node, 4 carbon copy title, 5 carbon copy item, 6 divider, 14 content, 22 transmit
    private void depandOnDataCreateTypeList(ApplyDetailCellEntity applyDetailCellEntity) {
        // The fixed rows come first: divider, head, content, divider, transmit, divider, which
        // fill positions 0 to 5.
        typeList = new ArrayList<>();
        this.applyDetailCellEntity = applyDetailCellEntity;
        typeList.add(6);
        typeList.add(0);
        typeList.add(14);
        typeList.add(6);
        typeList.add(22);
        typeList.add(6);
        // In forward mode the list stops at those six rows: no node rows, no copy rows and no
        // closing divider.
        if (forward.equals("forward")){
            return;
        }
        // Each node row records its own position. With three nodes, the rows land at 6, 7 and 8,
        // and nodesMap gets {6:0, 7:1, 8:2}.
        if (null != applyDetailCellEntity.approveNodesList) {
            for (int i = 0; i < applyDetailCellEntity.approveNodesList.size(); i++) {
                typeList.add(3);
                nodesMap.put(typeList.size() - 1, i);
            }
        }
        // The copy section appears only for a non-empty list: one title row, then one row per
        // recipient. With three nodes and two recipients, the title sits at 9, the recipients at
        // 10 and 11 (mapped to 0 and 1), and the closing divider at 12, for 13 rows.
        if (null != applyDetailCellEntity.copieStaffEntities && applyDetailCellEntity.copieStaffEntities.size() > 0) {
            typeList.add(4);
            for (int i = 0; i < applyDetailCellEntity.copieStaffEntities.size(); i++) {
                typeList.add(5);
                carbonCopyMap.put(typeList.size() - 1, i);
            }
        }
        typeList.add(6);
    }

    /**
     * Each type from typeList is matched to a layout and a holder class. A type not listed here
     * leaves the holder null, so typeList may only contain 0, 3, 4, 5, 6, 14 and 22.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                View headItemview = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(headItemview);
                break;
            case 14:
                View staffModifyItemview = LayoutInflater.from(context).inflate(R.layout.approval_item_staff_modify_content, parent, false);
                holder = new StaffModifyContentViewHolder(staffModifyItemview);
                break;
            case 6:
                View topItemview = LayoutInflater.from(context).inflate(R.layout.divider_decoration_item, parent, false);
                holder = new DividerItemDecorationHolder(topItemview);
                break;
            case 3:
                View nodeItemview = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(nodeItemview);
                break;
            case 4:
                View copyItemview = LayoutInflater.from(context).inflate(R.layout.approve_item_notify_head, parent, false);
                holder = new CarbonCopyTitleViewHolder(copyItemview);
                break;
            case 5:
                View copyHeadItemview = LayoutInflater.from(context).inflate(R.layout.approve_node_notify_item, parent, false);
                holder = new CarbonCopyItemViewHolder(copyHeadItemview);
                break;
            case 22:
                View transmitView = LayoutInflater.from(context).inflate(R.layout.transmit_itemview, parent, false);
                holder = new TransmitViewHolder(transmitView);
                break;
        }
        return holder;
    }

    /**
     * Dispatches on the holder's class rather than on the position's type. Divider and copy-title
     * holders match no branch and stay as inflated.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder realHolder = (ApproveHeadViewHolder) holder;
            // The entity's status value feeds both base helpers. The image helper receives only
            // the upper image here, while the content row below passes only the lower one.
            showStatusByValue(applyDetailCellEntity.statusEnum.value, realHolder.statusTv, true);
            showStatusImageByValue(applyDetailCellEntity.statusEnum.value, realHolder.statusUpIv, null);
            // A missing operator or name sets empty text, so a recycled holder does not keep an
            // earlier name.
            if (applyDetailCellEntity.operatePersonalEntity != null && applyDetailCellEntity.operatePersonalEntity.name != null){
                realHolder.userNameTv.setText(applyDetailCellEntity.operatePersonalEntity.name);
            }else {
                realHolder.userNameTv.setText("");
            }
            if (applyDetailCellEntity.operatePersonalEntity!= null && applyDetailCellEntity.operatePersonalEntity.avatar != null){
                // Without an avatar the helper is still called, with an empty string, so the image
                // view is updated on every bind.
                GlideUtils.setNetImage(context, applyDetailCellEntity.operatePersonalEntity.avatar, realHolder.circleImageView);
            }else {
                GlideUtils.setNetImage(context, "", realHolder.circleImageView);
            }
        } else if (holder instanceof TransmitViewHolder){
            TransmitViewHolder transmitViewHolder = (TransmitViewHolder) holder;
            // Forward mode: the transmit area shows only the notice block, hides the count, the
            // arrow and the people line, and requests one forward record by forwardId.
            if (forward.equals("forward")){
                // Clearing here means each bind starts from an empty list; the single record is
                // added only when the response arrives.
                forwardList.clear();
                transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);
                transmitViewHolder.tv_transmit_amount.setVisibility(View.GONE);
                transmitViewHolder.iv_transmit_up.setVisibility(View.GONE);
                transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);
                transmitViewHolder.ll_transmit_notice.setVisibility(View.VISIBLE);
                transmitViewHolder.ll_transmit_people.setVisibility(View.GONE);
                ApprovalForwardDetailRequest request = new ApprovalForwardDetailRequest();
                request.id = forwardId;
                // The request runs asynchronously. Retrofit delivers the callback on the Android
                // main thread, so the captured holder's views are changed directly in it.
                ServiceFactory.getInstance().getIehrService().approvalForwardDetail(request).enqueue(new Callback<ApprovalForwardDetailResponse>() {
                    @Override
                    public void onResponse(final Call<ApprovalForwardDetailResponse> call, final Response<ApprovalForwardDetailResponse> response) {
                        // A body without a detail or a replier leaves the nested list unset, so no
                        // forward entry is shown.
                        if (null != response.body() && null != response.body().approvalForwardDetail && null != response.body().approvalForwardDetail.replier) {
                            // When the detail and its replier are present, the forwarder is read
                            // from it without a null check.
                            ApprovalForwardDetailResponse.ApprovalForward approvalForwardDetail = response.body().approvalForwardDetail;
                            // ApplyForwardAdapter takes the list-response type, so the detail
                            // fields are copied one by one into a new entry: replier name and
                            // avatar, reply time, forwarder name, remark, content and the dealed
                            // flag.
                            ApprovalForwardListResponse.ApprovalForward approvalForward = new ApprovalForwardListResponse.ApprovalForward();
                            approvalForward.replier = new ApprovalForwardListResponse.Replier();
                            approvalForward.replier.name = approvalForwardDetail.replier.name;
                            approvalForward.replier.avatar = approvalForwardDetail.replier.avatar;
                            approvalForward.replyTime = approvalForwardDetail.replyTime;
                            approvalForward.forwarder =new ApprovalForwardListResponse.Forwarder();
                            approvalForward.forwarder.name =approvalForwardDetail.forwarder.name;
                            approvalForward.remark = approvalForwardDetail.remark;
                            approvalForward.content = approvalForwardDetail.content;
                            approvalForward.dealed = approvalForwardDetail.dealed;
                            forwardList.add(approvalForward);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            transmitViewHolder.rv_transmit.setLayoutManager(linearLayoutManager);
                            // A new adapter and layout manager are created for each response;
                            // setForwardMe(true) is applied only in this mode.
                            applyForwardAdapter = new ApplyForwardAdapter(context, forwardList);
                            applyForwardAdapter.setForwardMe(true);
                            transmitViewHolder.rv_transmit.setAdapter(applyForwardAdapter);
                        }
                    }

                    @Override
                    public void onFailure(final Call<ApprovalForwardDetailResponse> call, final Throwable t) {
                        // On a network failure only a short toast appears, saying the request
                        // failed; the transmit area keeps its current state.
                        ToastAlert.showShort("请求失败了~");
                    }
                });
            } else {
                // Normal mode shows the transmit area only when the entity reports at least one
                // forward, with the count in brackets, e.g. forwardCount 3 gives (3). A count of
                // zero or less hides the area and sends no request.
                if (applyDetailCellEntity.forwardCount > 0) {
                    transmitViewHolder.rl_transmit.setVisibility(View.VISIBLE);
                    transmitViewHolder.tv_transmit_amount.setText("(" + applyDetailCellEntity.forwardCount + ")");
                    ApprovalForwardListRequest request = new ApprovalForwardListRequest();
                    // The forward list is requested by the apply id of the current entity.
                    request.applyId = applyDetailCellEntity.id;
                    ServiceFactory.getInstance().getIehrService().approvalForwardList(request).enqueue(new Callback<ApprovalForwardListResponse>() {
                        @Override
                        public void onResponse(final Call<ApprovalForwardListResponse> call, final Response<ApprovalForwardListResponse> response) {
                            // A null body skips everything here, including the nested list.
                            if (null != response.body()) {
                                int nameNum = 0;
                                StringBuilder nameOne = new StringBuilder();
                                StringBuilder nameTwo = new StringBuilder();
                                // forwardList is replaced by the list in the response, which may
                                // be null. The summary text is built only for a non-empty list,
                                // but the nested adapter below still receives whatever value it
                                // now holds.
                                forwardList = response.body().approvalForwardList;
                                if (null != forwardList) {
                                    int forwardSize = forwardList.size();
                                    if (forwardSize > 0) {
                                        nameOne.append("消息已经被转发给");
                                        // Keyed by replier id, personNameNum counts all forwards
                                        // and personNameUnreplyNum counts those with dealed equal
                                        // to 0. Insertion order keeps the names in first-seen
                                        // order, and replers holds the latest name seen for each
                                        // id.
                                        Map<Long, Integer> personNameNum = new LinkedHashMap<>();
                                        Map<Long, Integer> personNameUnreplyNum = new LinkedHashMap<>();
                                        Map<Long, String> replers = new HashMap<>();
                                        for (int i = 0; i < forwardSize; i++) {
                                            ApprovalForwardListResponse.ApprovalForward approvalForward = forwardList.get(i);
                                            Integer pszNum = personNameNum.get(approvalForward.replier.id);
                                            replers.put(approvalForward.replier.id, approvalForward.replier.name);
                                            if (null == pszNum) {
                                                personNameNum.put(approvalForward.replier.id, 1);
                                            } else {
                                                personNameNum.put(approvalForward.replier.id, pszNum + 1);
                                            }
                                            // Only entries with dealed equal to 0 go on to the
                                            // unreplied tally; nameNum counts those entries, not
                                            // distinct people.
                                            if (approvalForward.dealed != 0) {
                                                continue;
                                            }
                                            nameNum++;
                                            Integer pszNumUn = personNameUnreplyNum.get(approvalForward.replier.id);
                                            if (null == pszNumUn) {
                                                personNameUnreplyNum.put(approvalForward.replier.id, 1);
                                            } else {
                                                personNameUnreplyNum.put(approvalForward.replier.id, pszNumUn + 1);
                                            }
                                        }
                                        // Builds the forwarded-to sentence. Names are joined with
                                        // the Chinese list comma, and a person with more than one
                                        // forward gets that count in brackets.
                                        Set<Map.Entry<Long, Integer>> entries = personNameNum.entrySet();
                                        Iterator<Map.Entry<Long, Integer>> iterator = entries.iterator();
                                        int i = 0;
                                        while (iterator.hasNext()) {
                                            Map.Entry<Long, Integer> entry = iterator.next();
                                            // Parsing the Integer's own text gives back the same
                                            // number.
                                            Integer valueSzu = Integer.parseInt(entry.getValue().toString());
                                            String value = "";
                                            if (valueSzu > 1) {
                                                value = "(" + valueSzu + ")";
                                            }
                                            if (i == 0) {
                                                nameOne.append(replers.get(entry.getKey()) + value);
                                            } else {
                                                nameOne.append("、" + replers.get(entry.getKey()) + value);
                                            }
                                            i++;
                                        }
                                        // Builds the unreplied names the same way, in the order in
                                        // which each person's first undealt entry appeared.
                                        Set<Map.Entry<Long, Integer>> entries1 = personNameUnreplyNum.entrySet();
                                        i = 0;
                                        for (Map.Entry<Long, Integer> entry : entries1) {
                                            Integer valueSzu = Integer.parseInt(entry.getValue().toString());
                                            String value = "";
                                            if (valueSzu > 1) {
                                                value = "(" + valueSzu + ")";
                                            }
                                            if (i == 0) {
                                                nameTwo.append(replers.get(entry.getKey()) + value);
                                            } else {
                                                nameTwo.append("、" + replers.get(entry.getKey()) + value);
                                            }
                                            i++;
                                        }
                                        // Worked example: forwards A (dealed 1), B (dealed 0) and
                                        // A (dealed 0) give personNameNum {A:2, B:1} and unreplied
                                        // {B:1, A:1}, so the text reads
                                        // 消息已经被转发给A(2)、B等2人,B、A等2人尚未回复. With no undealt entry,
                                        // only the first sentence is shown.
                                        nameOne.append("等" + personNameNum.size() + "人");
                                        if (nameNum > 0) {
                                            nameTwo.append("等" + personNameUnreplyNum.size() + "人尚未回复");
                                            transmitViewHolder.tv_transmit_people.setText(nameOne.toString() + "," + nameTwo.toString());
                                        } else {
                                            transmitViewHolder.tv_transmit_people.setText(nameOne.toString());
                                        }
                                    }
                                }
                                // The nested list is rebuilt after every non-null body, even when
                                // the summary was skipped.
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                transmitViewHolder.rv_transmit.setLayoutManager(linearLayoutManager);
                                applyForwardAdapter = new ApplyForwardAdapter(context, forwardList);
                                transmitViewHolder.rv_transmit.setAdapter(applyForwardAdapter);
                            }
                        }

                        @Override
                        public void onFailure(final Call<ApprovalForwardListResponse> call, final Throwable t) {
                            ToastAlert.showShort("请求失败了~");
                        }
                    });
                    // The listener is reattached on every normal-mode bind. Each click swaps the
                    // arrow icon and shows or hides the notice block, flipping the adapter-wide
                    // isClick flag.
                    transmitViewHolder.iv_transmit_up.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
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
                    // With no forwards, the whole transmit area is hidden.
                    transmitViewHolder.rl_transmit.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof StaffModifyContentViewHolder) {
            StaffModifyContentViewHolder realHolder = (StaffModifyContentViewHolder) holder;
            // The content row passes only the lower status image and no upper one.
            showStatusImageByValue(applyDetailCellEntity.statusEnum.value, null, realHolder.statusDownIv);

            // Each group of lookups sits in its own try block, so a missing nested object such as
            // a null basicInfo stops only that group. Fields set before the exception keep their
            // new text; later ones in the group keep what the view already showed.
            try {
                realHolder.approveIdTv.setText(String.valueOf(applyDetailCellEntity.id));
                realHolder.staffNameTv.setText(personAdjustEntity.basicInfo.chineseName);
                realHolder.sexTv.setText(personAdjustEntity.basicInfo.sexEnum.desc);
                realHolder.positionNumTv.setText(personAdjustEntity.basicInfo.staffNo);
                realHolder.emailAddressTv.setText(personAdjustEntity.basicInfo.workEmail);
            } catch (Exception e) {

            }
            try {
                // The business-unit change line shows only when both the old and new names are
                // non-empty and differ, written as old->new.
                if (TextUtils.isEmpty(personAdjustEntity.oldInfo.businessUnit.name) || TextUtils.isEmpty(personAdjustEntity.newInfo.businessUnit.name)) {
                    realHolder.bussinessChangeUnitLl.setVisibility(View.GONE);
                } else {
                    if (personAdjustEntity.oldInfo.businessUnit.name.equals(personAdjustEntity.newInfo.businessUnit.name)) {
                        realHolder.bussinessChangeUnitLl.setVisibility(View.GONE);
                    } else {
                        realHolder.bussinessChangeUnitLl.setVisibility(View.VISIBLE);
                        realHolder.bussinessChangeUnitTv.setText(String.valueOf(personAdjustEntity.oldInfo.businessUnit.name + "->" + personAdjustEntity.newInfo.businessUnit.name));
                    }
                }
            } catch (Exception e) {
                realHolder.bussinessUnitTv.setText("");
            }
            try {
                realHolder.signCompanyTv.setText(personAdjustEntity.basicInfo.signCompany.name);
            } catch (Exception e) {
                realHolder.signCompanyTv.setText("");
            }
            try {
                realHolder.bussinessUnitTv.setText(personAdjustEntity.basicInfo.businessUnit.name);
            } catch (Exception e) {
                realHolder.bussinessUnitTv.setText("");
            }
            try {
                realHolder.organizationStructureTv.setText(personAdjustEntity.basicInfo.node.name);
            } catch (Exception e) {

            }
            // Leader names are joined with slashes: leaders X and Y give X/Y. No basicInfo or no
            // leaders gives empty text.
            StringBuilder directLeader = new StringBuilder();
            if (null != personAdjustEntity.basicInfo && null != personAdjustEntity.basicInfo.leaders) {
                for (int i = 0; i < personAdjustEntity.basicInfo.leaders.size(); i++) {
                    if (i == 0) {
                        directLeader.append(personAdjustEntity.basicInfo.leaders.get(i).name);
                    } else {
                        directLeader.append("/");
                        directLeader.append(personAdjustEntity.basicInfo.leaders.get(i).name);
                    }
                }
            }
            realHolder.directLeaderTv.setText(directLeader.toString());
            // The rank is gradeLevelStr followed by a non-empty gradeLevelName in brackets, e.g.
            // L3 and Senior give L3(Senior). Otherwise it is gradeLevelStr alone, or empty text
            // when there is no grade.
            if (null != personAdjustEntity.basicInfo && personAdjustEntity.basicInfo.grade != null && !TextUtils.isEmpty(personAdjustEntity.basicInfo.grade.gradeLevelName)) {
                realHolder.positionRankTv.setText(personAdjustEntity.basicInfo.grade.gradeLevelStr + "(" + personAdjustEntity.basicInfo.grade.gradeLevelName + ")");
            } else {
                realHolder.positionRankTv.setText(null != personAdjustEntity.basicInfo && personAdjustEntity.basicInfo.grade != null ? personAdjustEntity.basicInfo.grade.gradeLevelStr : "");
            }

            if (null != personAdjustEntity.basicInfo && null != personAdjustEntity.basicInfo.position && null != personAdjustEntity.basicInfo.position.name) {
                realHolder.positioNameTv.setText(personAdjustEntity.basicInfo.position.name);
            } else {
                realHolder.positioNameTv.setText("");
            }

            // A null basicInfo gives an empty work place instead of throwing.
            realHolder.mWorkPlaceTv.setText(null != personAdjustEntity.basicInfo ? personAdjustEntity.basicInfo.workPlace : "");

            try {
                // The organization change line shows old -> new node names only when they differ.
                // A null anywhere along either path throws, and the catch hides the line.
                if (personAdjustEntity.oldInfo.node.name.equals(personAdjustEntity.newInfo.node.name)) {
                    realHolder.organizationStructureChangeInfoLl.setVisibility(View.GONE);
                } else {
                    realHolder.organizationStructureChangeInfoTv.setText(personAdjustEntity.oldInfo.node.name + " -> " + personAdjustEntity.newInfo.node.name);
                    realHolder.organizationStructureChangeInfoLl.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                realHolder.organizationStructureChangeInfoLl.setVisibility(View.GONE);
            }
            try {
                realHolder.positionTypeTv.setText(personAdjustEntity.basicInfo.positionTypeEnum.desc);
            } catch (Exception e) {

            }
            try {
                // Both dates go through the base formatTime; a failure leaves the field's previous
                // text.
                realHolder.entryTimeaTv.setText(formatTime.format(personAdjustEntity.basicInfo.entryDate));
            } catch (Exception e) {

            }

            try {
                realHolder.correctionOfDataTv.setText(formatTime.format(personAdjustEntity.basicInfo.joinDate));
            } catch (Exception e) {

            }
            // The work place change text is cleared when oldInfo or either place is null, and
            // shows old -> new otherwise. Only the text changes here; no container visibility is
            // set.
            if (personAdjustEntity.oldInfo == null || personAdjustEntity.oldInfo.workPlace == null || personAdjustEntity.newInfo.workPlace == null) {
                realHolder.workPlaceChangeInfoTv.setText("");
            } else {
                realHolder.workPlaceChangeInfoTv.setText(personAdjustEntity.oldInfo.workPlace + " -> " + personAdjustEntity.newInfo.workPlace);
            }
            // The old and new leader chains are joined with slashes and compared as strings. Equal
            // chains, including two empty ones, hide the line; otherwise it shows old -> new.
            StringBuilder builderOne = new StringBuilder();
            if (null != personAdjustEntity.oldInfo && null != personAdjustEntity.oldInfo.leaders) {
                for (int i = 0; i < personAdjustEntity.oldInfo.leaders.size(); i++) {
                    if (i == 0) {
                        builderOne.append(personAdjustEntity.oldInfo.leaders.get(i).name);
                    } else {
                        builderOne.append("/");
                        builderOne.append(personAdjustEntity.oldInfo.leaders.get(i).name);
                    }
                }
            }
            StringBuilder builderTwo = new StringBuilder();
            if (null != personAdjustEntity.newInfo && null != personAdjustEntity.newInfo.leaders) {
                for (int i = 0; i < personAdjustEntity.newInfo.leaders.size(); i++) {
                    if (i == 0) {
                        builderTwo.append(personAdjustEntity.newInfo.leaders.get(i).name);
                    } else {
                        builderTwo.append("/");
                        builderTwo.append(personAdjustEntity.newInfo.leaders.get(i).name);
                    }
                }
            }
            if (builderOne.toString().equals(builderTwo.toString())) {
                realHolder.directLeadChangeInfoLl.setVisibility(View.GONE);
            } else {
                realHolder.directLeadChangeInfoLl.setVisibility(View.VISIBLE);
                realHolder.directLeaderChangeInfoTv.setText(builderOne.toString() + " -> " + builderTwo.toString());
            }
            try {
                // Equal gradeLevelStr values hide the line even when the bracketed names differ.
                // Otherwise each side is formatted like the current rank, e.g. L3(Junior) ->
                // L4(Senior). A null grade on either side throws at the comparison, and the catch
                // hides the line.
                if (personAdjustEntity.oldInfo.grade.gradeLevelStr.equals(personAdjustEntity.newInfo.grade.gradeLevelStr)) {
                    realHolder.positionRankChangeInfoLl.setVisibility(View.GONE);
                } else {
                    realHolder.positionRankChangeInfoLl.setVisibility(View.VISIBLE);

                    String oldGradeLevelStr;
                    if (personAdjustEntity.oldInfo.grade != null && !TextUtils.isEmpty(personAdjustEntity.oldInfo.grade.gradeLevelName)) {
                        oldGradeLevelStr = personAdjustEntity.oldInfo.grade.gradeLevelStr + "(" + personAdjustEntity.oldInfo.grade.gradeLevelName + ")";
                    } else {
                        oldGradeLevelStr = personAdjustEntity.oldInfo.grade.gradeLevelStr;
                    }

                    String newGradeLevelStr;
                    if (personAdjustEntity.newInfo.grade != null && !TextUtils.isEmpty(personAdjustEntity.newInfo.grade.gradeLevelName)) {
                        newGradeLevelStr = personAdjustEntity.newInfo.grade.gradeLevelStr + "(" + personAdjustEntity.newInfo.grade.gradeLevelName + ")";
                    } else {
                        newGradeLevelStr = personAdjustEntity.newInfo.grade.gradeLevelStr;
                    }

                    realHolder.positionRankChangeInfoTv.setText(oldGradeLevelStr + " -> " + newGradeLevelStr);
                }
            } catch (Exception e) {
                realHolder.positionRankChangeInfoLl.setVisibility(View.GONE);
            }
            // The effective date and the reason are read with no surrounding try, unlike the
            // groups above.
            realHolder.effectiveDataInfoTv.setText(String.valueOf(formatTime.format(personAdjustEntity.effectTime)));
            realHolder.changeReasonInfoTv.setText(personAdjustEntity.adjustReason);
            // A nullable flag: true shows 是, false shows 否, and null leaves the field's text as it
            // was.
            Boolean isTaxCompanyChanged = personAdjustEntity.isTaxCompanyChanged;
            if (isTaxCompanyChanged != null) {
                if (isTaxCompanyChanged) {
                    realHolder.mIsTaxCompanyChange.setText("是");
                } else if (!isTaxCompanyChanged) {
                    realHolder.mIsTaxCompanyChange.setText("否");
                }
            }
            try {
                // The position line hides when both names are present and equal. Otherwise it is
                // built as old -> new with a missing side left blank, e.g. only a new name N gives
                // " -> N". When both sides are missing, the text is exactly " -> " and the line
                // hides again.
                if (null != personAdjustEntity.oldInfo.position && null != personAdjustEntity.oldInfo.position.name && null != personAdjustEntity.newInfo.position && null != personAdjustEntity.newInfo.position.name && personAdjustEntity.oldInfo.position.name.equals(personAdjustEntity.newInfo.position.name)) {
                    realHolder.positionChangeInfoLl.setVisibility(View.GONE);
                } else {
                    realHolder.positionChangeInfoLl.setVisibility(View.VISIBLE);
                    StringBuilder builder = new StringBuilder();
                    try {
                        if (personAdjustEntity.oldInfo.position.name == null) {
                            builder.append("");
                        } else {
                            builder.append(personAdjustEntity.oldInfo.position.name);
                        }
                    } catch (Exception e) {

                    }
                    builder.append(" -> ");
                    try {
                        if (personAdjustEntity.newInfo.position.name == null) {
                            builder.append("");
                        } else {
                            builder.append(personAdjustEntity.newInfo.position.name);
                        }
                    } catch (Exception e) {

                    }
                    if (builder.toString().equals(" -> ")) {
                        realHolder.positionChangeInfoLl.setVisibility(View.GONE);
                    } else {
                        realHolder.posiontChangeTv.setText(String.valueOf(builder.toString()));
                        realHolder.positionChangeInfoLl.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                realHolder.positionChangeInfoLl.setVisibility(View.GONE);
            }

            try {
                // Position types are compared by desc. A match hides the line; if any part is
                // null, the exception is only printed and the line keeps its earlier visibility.
                if (personAdjustEntity.oldInfo.positionTypeEnum.desc.equals(personAdjustEntity.newInfo.positionTypeEnum.desc)) {
                    realHolder.positionTypeChangeInfoLl.setVisibility(View.GONE);
                } else {
                    realHolder.positionTypeChangeInfoLl.setVisibility(View.VISIBLE);
                    realHolder.positionTypeChangeTv.setText(personAdjustEntity.oldInfo.positionTypeEnum.desc + " -> " + personAdjustEntity.newInfo.positionTypeEnum.desc);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (holder instanceof ApproveNodeViewHolder) {
            // The position is mapped to a node index through nodesMap. A position with no entry
            // would fail to unbox, so node rows must come from depandOnDataCreateTypeList.
            int i = nodesMap.get(position);
            ApproveNodeViewHolder realHolder = (ApproveNodeViewHolder) holder;
            operateOrganizationNode(realHolder, applyDetailCellEntity.approveNodesList.get(i), i, applyDetailCellEntity);
        } else if (holder instanceof CarbonCopyItemViewHolder) {
            // Copy rows map their position to a recipient index the same way, then the base helper
            // draws that recipient.
            int i = carbonCopyMap.get(position);
            CarbonCopyItemViewHolder realHolder = (CarbonCopyItemViewHolder) holder;
            showCopyNode(realHolder, i, applyDetailCellEntity);
        }
    }

    /**
     * The row type is read straight from typeList, and onCreateViewHolder switches on that value.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    /**
     * The item count follows typeList: zero before the first successful setData, six in forward
     * mode, more otherwise.
     */
    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
