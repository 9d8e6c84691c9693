/*
 * Shows one entry (入职) approval request as a RecyclerView list whose rows are picked by integer
 * view types. setAdataData parses the request's JSON content into an EnterEntity and builds
 * typeList, which getItemCount, getItemViewType and onCreateViewHolder all read. onBindViewHolder
 * then fills each row from applyDetailCellEntity and enterEntity, using nodesMap and carbonCopyMap
 * to turn a row position back into a list index. The forward row starts a Retrofit request on each
 * bind and fills a nested ApplyForwardAdapter when the reply arrives. setForward must be called
 * before setAdataData, because the forward flag decides which rows the type list gets, and
 * setForwardId before the forward row is bound.
 */
package com.melnono.oa.ui.home.work.approvemsg.entryapply;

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
import com.melnono.oa.manage.entity.entity.EnterEntity;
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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.EntryItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.TransmitViewHolder;
import com.melnono.oa.ui.utils.GlideUtils;

import java.text.DecimalFormat;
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
 * @describe describe  入职申请
 */
public class EntryApplyAdapter extends BaseApprovalAdapter {
    /**
     * Row view types in display order; position i shows type typeList.get(i). It is empty until
     * setAdataData succeeds, so the list shows no rows before then.
     */
    private List<Integer> typeList;
    /**
     * Request being shown; set by setAdataData and read by every bind.
     */
    private ApplyDetailCellEntity applyDetailCellEntity;
    private PersonAdjustEntity personAdjustEntity;
    /**
     * Maps the adapter position of each approval-node row (type 3) to its index in
     * approveNodesList.
     */
    private Map<Integer, Integer> nodesMap;
    /**
     * Same mapping for carbon-copy rows (type 5), into copieStaffEntities.
     */
    private Map<Integer, Integer> carbonCopyMap;
    /**
     * Parsed from applyDetailCellEntity.content; while it is null, onBindViewHolder binds nothing.
     */
    private EnterEntity enterEntity = null;
    /**
     * Forward records shown in the nested list. It is cleared and refilled from a forward-detail
     * reply, or replaced whole by a forward-list reply.
     */
    private List<ApprovalForwardListResponse.ApprovalForward> forwardList;
    /**
     * Equals "forward" when the request is shown as one the user forwarded; that case drops node
     * and copy rows and loads a single forward record. It starts as an empty string because it is
     * compared with equals on this object, so a null here would make those calls throw.
     */
    private String forward;
    /**
     * Id of the forward record requested when forward is "forward".
     */
    private long forwardId;
    /**
     * Nested adapter, rebuilt on each successful forward reply.
     */
    private ApplyForwardAdapter applyForwardAdapter;
    /**
     * Expand toggle for the forward notice: true means the next tap on the arrow shows the notice.
     * It is a single field for the whole adapter, not one per row.
     */
    private boolean isClick;
    /**
     * When it equals "notifyToMeFragment", every salary figure is shown as ****.
     */
    private String pageKey;

    /**
     * Starts with no rows and an empty forward flag, so a request is shown in normal mode unless
     * setForward changes it before setAdataData.
     */
    public EntryApplyAdapter(Context context, String pageKey) {
        super(context);
        typeList = new ArrayList<>();
        nodesMap = new HashMap<>();
        carbonCopyMap = new HashMap<>();
        enterEntity = null;
        forwardList = new ArrayList<>();
        isClick = true;
        forward = "";
        this.pageKey = pageKey;
    }

    /**
     * Read both when the type list is built and when the forward row is bound, so it has to be set
     * before setAdataData.
     */
    public void setForward(String forward) {
        this.forward = forward;
    }

    /**
     * Used only by the forward-detail request made when the forward row is bound in forward mode.
     */
    public void setForwardId(long forwardId) {
        this.forwardId = forwardId;
    }

    //设置显示数据
    public void setAdataData(ApplyDetailCellEntity applyDetailCellEntity) {
        // A null request is ignored and the current rows stay as they are.
        if (applyDetailCellEntity == null) {
            return;
        }
        //设置头部头像信息
        getAvaterPath(applyDetailCellEntity);
        this.applyDetailCellEntity = applyDetailCellEntity;
        // The content field holds JSON; the Gson date pattern lets date fields such as
        // preEntryDate parse from "yyyy-MM-dd HH:mm:ss" text. A parse exception is printed and
        // swallowed, leaving enterEntity with whatever it held before.
        try {
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            enterEntity = gson.fromJson(applyDetailCellEntity.content, EnterEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no parsed entity the type list is not rebuilt and no refresh is sent.
        if (enterEntity == null) {
            return;
        }
        // Rebuild the rows first, then refresh the whole list so item count and types agree.
        depandOnDataCreateTypeList(applyDetailCellEntity);
        notifyDataSetChanged();
    }

    /**
     * Returns the list object itself; a caller's reference stops following the adapter after the
     * next setAdataData, which assigns a new list.
     */
    public List<Integer> getTypeList() {
        return typeList;
    }

    //根据数据创建type集合
    private void depandOnDataCreateTypeList(ApplyDetailCellEntity applyDetailCellEntity) {
        // Builds the rows: divider, head, entry content, divider, forward row, divider, then,
        // unless forward is "forward", one node row per approver, a copy title followed by one row
        // per copied person when there are any, and a closing divider. Example: two approval nodes
        // and one copied person give [6,0,11,6,22,6,3,3,4,5,6] with nodesMap {6:0, 7:1} and
        // carbonCopyMap {9:0}; in forward mode the list stops at six rows.
        typeList = new ArrayList<>();
        typeList.add(6);
        typeList.add(0);//头部信息
        typeList.add(11);//入职个人内容view
        typeList.add(6);
        typeList.add(22);//转发信息展示
        typeList.add(6);
        if (!forward.equals("forward")) {
            if (applyDetailCellEntity.approveNodesList != null) {
                for (int i = 0; i < applyDetailCellEntity.approveNodesList.size(); i++) {
                    typeList.add(3);//节点
                    // The row just added sits at size minus one; record which node index it shows.
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
            // The copy title is added only when at least one copied person exists, so an empty or
            // null list shows neither title nor rows.
            if (applyDetailCellEntity.copieStaffEntities != null && applyDetailCellEntity.copieStaffEntities.size() > 0) {
                typeList.add(4);//抄送头部
                for (int i = 0; i < applyDetailCellEntity.copieStaffEntities.size(); i++) {
                    typeList.add(5);//抄送节点
                    carbonCopyMap.put(typeList.size() - 1, i);
                }
            }
            typeList.add(6);//分割线
        }

    }


    /**
     * Inflates the layout for each view type the type list builder produces. A type outside these
     * seven cases leaves holder null, so every type added to the type list needs its own case
     * here.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder holder = null;
        switch (viewType) {
            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.divider_decoration_item, parent, false);
                holder = new DividerItemDecorationHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(view);
                break;
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_notify_head, parent, false);
                holder = new CarbonCopyTitleViewHolder(view);
                break;
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_notify_item, parent, false);
                holder = new CarbonCopyItemViewHolder(view);
                break;
            case 11:
                view = LayoutInflater.from(context).inflate(R.layout.approval_item_entry_content, parent, false);
                holder = new EntryItemViewHolder(view);
                break;
            case 22:
                view = LayoutInflater.from(context).inflate(R.layout.transmit_itemview, parent, false);
                holder = new TransmitViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Dispatches on the holder's class rather than the view type, so each holder class stands for
     * one row kind; divider rows match no branch and stay as inflated. Nothing is bound until both
     * the request and its parsed entity exist.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (enterEntity == null || applyDetailCellEntity == null) {
            return;
        }
        if (holder instanceof ApproveHeadViewHolder) {//头部状态等
            ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;
            //设置状态信息
            if (applyDetailCellEntity.statusEnum != null) {
                // Status text and icons come from inherited helpers keyed on the status value;
                // without a statusEnum these views are left unchanged.
                showStatusByValue(applyDetailCellEntity.statusEnum.value, approveHeadViewHolder.statusTv, true);
                showStatusImageByValue(applyDetailCellEntity.statusEnum.value, approveHeadViewHolder.statusUpIv, null);
            }
            // A missing person or name falls back to an empty text, and a missing avatar to an
            // empty image path, so a reused row does not keep the previous person.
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
            TransmitViewHolder viewHolder = (TransmitViewHolder) holder;
            // Forwarded-by-me mode: only the notice area is shown, without the count or the expand
            // arrow, and the single forward record is fetched by forwardId. The list is emptied
            // first so a rebind starts from no records.
            if (forward.equals("forward")) {//我转发出去的
                forwardList.clear();
                viewHolder.rl_transmit.setVisibility(View.VISIBLE);
                viewHolder.tv_transmit_amount.setVisibility(View.GONE);
                viewHolder.iv_transmit_up.setVisibility(View.GONE);
                viewHolder.rl_transmit.setVisibility(View.VISIBLE);
                viewHolder.ll_transmit_notice.setVisibility(View.VISIBLE);
                viewHolder.ll_transmit_people.setVisibility(View.GONE);

                ApprovalForwardDetailRequest request = new ApprovalForwardDetailRequest();
                request.id = forwardId;
                // Asynchronous; Retrofit delivers the callback on the Android main thread, so
                // views can be touched there. Each bind of this row sends a new request.
                ServiceFactory.getInstance().getIehrService().approvalForwardDetail(request).enqueue(new Callback<ApprovalForwardDetailResponse>() {
                    @Override
                    public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {
                        // Only a reply that carries a replier is used; otherwise the nested list
                        // is left as it was.
                        if (response.body() != null && response.body().approvalForwardDetail != null && response.body().approvalForwardDetail.replier != null) {
                            ApprovalForwardDetailResponse.ApprovalForward approvalForwardDetail = response.body().approvalForwardDetail;
                            // Copies the detail fields into the list-response record type that
                            // ApplyForwardAdapter takes; the local name forward hides the adapter
                            // field of the same name inside this block.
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

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            viewHolder.rv_transmit.setLayoutManager(linearLayoutManager);

                            applyForwardAdapter = new ApplyForwardAdapter(context, forwardList);
                            // Flags the nested adapter for the forwarded-by-me case before it is
                            // attached.
                            applyForwardAdapter.setForwardMe(true);
                            viewHolder.rv_transmit.setAdapter(applyForwardAdapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApprovalForwardDetailResponse> call, Throwable t) {
                        // On failure a short toast is shown and the nested list keeps whatever
                        // adapter it had.
                        ToastAlert.showShort("请求失败了~");
                    }
                });
            } else {
                // Normal mode shows the forward area only when the request has been forwarded at
                // least once; a count of 3 appears as "(3)".
                if (applyDetailCellEntity.forwardCount > 0) {
                    viewHolder.rl_transmit.setVisibility(View.VISIBLE);
                    viewHolder.tv_transmit_amount.setText("(" + applyDetailCellEntity.forwardCount + ")");
                    ApprovalForwardListRequest request = new ApprovalForwardListRequest();
                    request.applyId = applyDetailCellEntity.id;
                    // Loads every forward record of this request by the request id.
                    ServiceFactory.getInstance().getIehrService().approvalForwardList(request).enqueue(new Callback<ApprovalForwardListResponse>() {
                        @Override
                        public void onResponse(Call<ApprovalForwardListResponse> call, Response<ApprovalForwardListResponse> response) {
                            if (response.body() != null) {
                                StringBuilder sbf = new StringBuilder();
                                // The reply's list replaces the field even when it is null; the
                                // nested adapter below is then built with that same value.
                                forwardList = response.body().approvalForwardList;
                                StringBuilder sbf1 = new StringBuilder();

                                if (null != forwardList) {
                                    Iterator iter;
                                    int forwardCount = forwardList.size();
                                    Integer notProcessed = 0;
                                    if (forwardCount > 0) {
                                        sbf.append("消息已经被转发给");
                                        // Insertion-ordered maps keep names in the order each
                                        // replier first appears. hashMap counts forwards per
                                        // replier id, notProcessedCount counts those with dealed
                                        // == 0, and nameMap keeps the name last seen for each id.
                                        Map<Long, Integer> hashMap = new LinkedHashMap<>();
                                        Map<Long, Integer> notProcessedCount = new LinkedHashMap<>();
                                        Map<Long, String> nameMap = new HashMap<>();
                                        for (int i = 0; i < forwardCount; i++) {
                                            ApprovalForwardListResponse.ApprovalForward forward = forwardList.get(i);
                                            Integer count = hashMap.get(forward.replier.id);
                                            nameMap.put(forward.replier.id, forward.replier.name);
                                            if (null == count) {
                                                hashMap.put(forward.replier.id, 1);
                                            } else {
                                                hashMap.put(forward.replier.id, count + 1);
                                            }
                                            // dealed == 0 marks a forward that has not been
                                            // replied to yet.
                                            if (forward.dealed == 0) {
                                                //没有回复
                                                notProcessed++;
                                                count = notProcessedCount.get(forward.replier.id);
                                                if (null == count) {
                                                    notProcessedCount.put(forward.replier.id, 1);
                                                } else {
                                                    notProcessedCount.put(forward.replier.id, count + 1);
                                                }
                                            }
                                        }

                                        // Joins each replier's name with "、", adding "(n)" only
                                        // when the same person received more than one forward.
                                        // Example: records A unreplied, B replied, A replied give
                                        // hashMap {A:2, B:1} and the text 消息已经被转发给A(2)、B.
                                        iter = hashMap.entrySet().iterator();
                                        int iii = 0;
                                        while (iter.hasNext()) {
                                            Map.Entry entry = (Map.Entry) iter.next();
                                            String countStr = "";
                                            Integer val = Integer.parseInt(entry.getValue().toString());
                                            if (val > 1) {
                                                countStr = "(" + val + ")";
                                            }
                                            String cellStr = nameMap.get(entry.getKey()) + countStr;
                                            if (iii == 0) {
                                                sbf.append(cellStr);
                                            } else {
                                                sbf.append("、" + cellStr);
                                            }
                                            iii++;
                                        }

                                        // Same join for repliers with unreplied forwards; the
                                        // example above gives just A, because only one of A's two
                                        // records is unreplied and a count of 1 adds no "(n)".
                                        iter = notProcessedCount.entrySet().iterator();
                                        iii = 0;
                                        while (iter.hasNext()) {
                                            Map.Entry entry = (Map.Entry) iter.next();
                                            Integer count = Integer.parseInt(entry.getValue().toString());
                                            String countStr = "";
                                            if (count > 1) {
                                                countStr = "(" + count + ")";
                                            }
                                            if (iii == 0) {
                                                sbf1.append(nameMap.get(entry.getKey()) + countStr);
                                            } else {
                                                sbf1.append("、" + nameMap.get(entry.getKey()) + countStr);
                                            }
                                            iii++;
                                        }
                                        // The totals count distinct repliers, not records: the
                                        // example ends as 消息已经被转发给A(2)、B等2人,A等1人尚未回复. When every
                                        // record has been replied to, the second part is left off.
                                        sbf.append("等" + hashMap.size() + "人");
                                        if (notProcessed > 0) {
                                            sbf1.append("等" + notProcessedCount.size() + "人尚未回复");
                                            viewHolder.tv_transmit_people.setText(sbf.toString() + "," + sbf1.toString());
                                        } else {
                                            viewHolder.tv_transmit_people.setText(sbf.toString());
                                        }
                                    }
                                }
                                // The nested list is attached for any non-null body, even when the
                                // record list is empty or null.
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                viewHolder.rv_transmit.setLayoutManager(linearLayoutManager);

                                applyForwardAdapter = new ApplyForwardAdapter(context, forwardList);
                                viewHolder.rv_transmit.setAdapter(applyForwardAdapter);
                            }
                        }

                        @Override
                        public void onFailure(Call<ApprovalForwardListResponse> call, Throwable t) {
                            ToastAlert.showShort("请求失败了~");
                        }
                    });


                    //展开
                    viewHolder.iv_transmit_up.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Taps alternate between showing the notice with the down arrow and
                            // hiding it with the up arrow. The listener is set again on every
                            // bind, and because isClick lives on the adapter, the toggle state
                            // carries over from earlier binds.
                            if (isClick == true) {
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
                } else {
                    // Never forwarded: the whole forward area is hidden.
                    viewHolder.rl_transmit.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof EntryItemViewHolder) {//正式员工入职申请
            // Most text fields are set on every bind, falling back to an empty string when the
            // value or its wrapper object is missing, so a reused row does not show data from a
            // previous bind.
            EntryItemViewHolder viewHolder = (EntryItemViewHolder) holder;
            if (applyDetailCellEntity.statusEnum != null) {
                showStatusImageByValue(applyDetailCellEntity.statusEnum.value, null, viewHolder.statusDownIv);
            }
            //审批编号
            viewHolder.approvalIdTv.setText(String.valueOf(applyDetailCellEntity.id));
            //员工姓名
            if (enterEntity.chineseName != null) {
                viewHolder.staffNameTv.setText(enterEntity.chineseName);
            } else {
                viewHolder.staffNameTv.setText("");
            }
            //员工性别
            if (enterEntity.sexEntity != null && enterEntity.sexEntity.desc != null) {
                viewHolder.sexTv.setText(enterEntity.sexEntity.desc);
            } else {
                viewHolder.sexTv.setText("");
            }
            //文化程度
            if (enterEntity.highestEducationEnum != null && !TextUtils.isEmpty(enterEntity.highestEducationEnum.desc)) {
                viewHolder.highestEducationTv.setText(enterEntity.highestEducationEnum.desc);
            } else {
                viewHolder.highestEducationTv.setText("");
            }
            //联系方式
            if (viewHolder.telNumTv != null && enterEntity.mobile != null) {
                viewHolder.telNumTv.setText(enterEntity.mobile);
            } else {
                viewHolder.telNumTv.setText("");
            }
            //出生地
            if (enterEntity.nativePlace != null) {
                viewHolder.birthPlaceTv.setText(enterEntity.nativePlace);
            } else {
                viewHolder.birthPlaceTv.setText("");
            }
            //身份证号码
            if (enterEntity.idNo != null) {
                viewHolder.identityCardNumTv.setText(enterEntity.idNo);
            } else {
                viewHolder.identityCardNumTv.setText("");
            }
            //婚姻状况
            if (enterEntity.marryStatusEntity != null && enterEntity.marryStatusEntity.desc != null) {
                viewHolder.maritalStateTv.setText(enterEntity.marryStatusEntity.desc);
            } else {
                viewHolder.maritalStateTv.setText("");
            }
            //生育状况
            if (enterEntity.hasChildrenEntity != null && enterEntity.hasChildrenEntity.desc != null) {
                viewHolder.reproductiveStateTv.setText(enterEntity.hasChildrenEntity.desc);
            } else {
                viewHolder.reproductiveStateTv.setText("");
            }
            //第一学院 专业
            String firstCollegeStr = "", firstMajor = "";
            {
                // Always shows school/major; a missing part leaves its side empty, so both missing
                // gives just "/".
                if (enterEntity.firstGraduateSchool != null) {
                    firstCollegeStr = enterEntity.firstGraduateSchool;
                }
                if (enterEntity.firstMajor != null) {
                    firstMajor = enterEntity.firstMajor;
                }
                viewHolder.firstCollegaTv.setText(firstCollegeStr + "/" + firstMajor);
            }
            //最高学院 学历 专业
            //毕业院校+学历+专业
            StringBuilder sb = new StringBuilder();
            {
                // Each non-empty part except the last is followed by "/", so school X with no
                // degree and major Y gives X/Y, and school X alone gives X/. Appending an empty
                // string changes nothing.
                if (!TextUtils.isEmpty(enterEntity.highestGraduateSchool)) {
                    sb.append(enterEntity.highestGraduateSchool);
                    sb.append("/");
                } else {
                    sb.append("");
                }
                if (enterEntity.highestDegreeEntity != null && !TextUtils.isEmpty(enterEntity.highestDegreeEntity.desc)) {
                    sb.append(enterEntity.highestDegreeEntity.desc);
                    sb.append("/");
                } else {
                    sb.append("");
                }
                if (!TextUtils.isEmpty(enterEntity.highestMajor)) {
                    sb.append(enterEntity.highestMajor);
                } else {
                    sb.append("");
                }
                viewHolder.higheCollegaTv.setText(sb);
            }
            //岗位名称
            if (enterEntity.position != null && enterEntity.position.name != null) {
                viewHolder.positionNameTv.setText(enterEntity.position.name);
            } else {
                viewHolder.positionNameTv.setText("");
            }
            //工作地点
            viewHolder.mWorkPositionTv.setText(enterEntity.workPlace);
            //所属组织
            if (enterEntity.node != null) {
                // The organization text is only set when node exists; otherwise the view keeps the
                // text it already had.
                viewHolder.mOrganizationTv.setText(enterEntity.node.name);
            }
            //入职时间
            if (enterEntity.preEntryDate != null) {
                // formatTime comes from the base adapter; a missing date shows an empty text.
                viewHolder.entryTimeTv.setText(formatTime.format(enterEntity.preEntryDate));
            } else {
                viewHolder.entryTimeTv.setText("");
            }
            //试用期限
            if (enterEntity.probationEnum != null && enterEntity.probationEnum.desc != null) {
                viewHolder.probationPeriodTv.setText(enterEntity.probationEnum.desc);
            } else {
                viewHolder.probationPeriodTv.setText("");
            }
            //合同期限
            if (enterEntity.contractPeriodEnum != null && enterEntity.contractPeriodEnum.desc != null) {
                viewHolder.contractPeriodTv.setText(enterEntity.contractPeriodEnum.desc);
            } else {
                viewHolder.contractPeriodTv.setText("");
            }
            //薪资组
            if (enterEntity.salaryGroup != null && enterEntity.salaryGroup.name != null) {
                viewHolder.salartGroupTv.setText(enterEntity.salaryGroup.name);
            } else {
                viewHolder.salartGroupTv.setText("");
            }
            //薪资方式
            if (enterEntity.salaryTypeEnum != null && enterEntity.salaryTypeEnum.desc != null) {
                viewHolder.salaryTypeTv.setText(enterEntity.salaryTypeEnum.desc);
            } else {
                viewHolder.salaryTypeTv.setText("");
            }
            //岗位工资（￥）
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            // Amounts are stored as whole hundredths and divided by 100 before formatting with two
            // decimals, so positionPay 123456 shows as ￥1234.56.
            double currentSalary;
            {
                // Zero skips the division and prints ￥0.00 directly; on the notifyToMeFragment
                // page the value is masked as **** whether it is zero or not.
                if (enterEntity.positionPay != 0) {
                    if (pageKey != null && pageKey.equals("notifyToMeFragment")) {
                        viewHolder.posiitonSalaryTv.setText("****");
                    } else {
                        currentSalary = (double) enterEntity.positionPay / 100;
                        viewHolder.posiitonSalaryTv.setText("￥" + decimalFormat.format(currentSalary));
                    }
                } else {
                    if (pageKey != null && pageKey.equals("notifyToMeFragment")) {
                        viewHolder.posiitonSalaryTv.setText("****");
                    } else {
                        viewHolder.posiitonSalaryTv.setText("￥0.00");
                    }
                }
                //基本工资（￥）
                if (enterEntity.baseSalary != 0) {
                    if (pageKey != null && pageKey.equals("notifyToMeFragment")) {
                        viewHolder.basicSalaryTv.setText("****");
                    } else {
                        // Same division, zero case and masking rule as position pay; merit pay,
                        // probation salary and mobile subsidy below follow it too.
                        currentSalary = (double) enterEntity.baseSalary / 100;
                        viewHolder.basicSalaryTv.setText("￥" + decimalFormat.format(currentSalary));
                    }
                } else {
                    if (pageKey != null && pageKey.equals("notifyToMeFragment")) {
                        viewHolder.basicSalaryTv.setText("****");
                    } else {
                        viewHolder.basicSalaryTv.setText("￥0.00");
                    }
                }
                //绩效工资（￥）
                if (enterEntity.meritPay != 0) {
                    if (pageKey != null && pageKey.equals("notifyToMeFragment")) {
                        viewHolder.meritPayTv.setText("****");
                    } else {
                        currentSalary = (double) enterEntity.meritPay / 100;
                        viewHolder.meritPayTv.setText("￥" + decimalFormat.format(currentSalary));
                    }
                } else {
                    if (pageKey != null && pageKey.equals("notifyToMeFragment")) {
                        viewHolder.meritPayTv.setText("****");
                    } else {
                        viewHolder.meritPayTv.setText("￥0.00");
                    }
                }
                //试用期工资（￥）
                if (enterEntity.probationSalary != 0) {
                    if (pageKey != null && pageKey.equals("notifyToMeFragment")) {
                        viewHolder.probationPeriodSalaryTv.setText("****");
                    } else {
                        currentSalary = (double) enterEntity.probationSalary / 100;
                        viewHolder.probationPeriodSalaryTv.setText("￥" + decimalFormat.format(currentSalary));
                    }
                } else {
                    if (pageKey != null && pageKey.equals("notifyToMeFragment")) {
                        viewHolder.probationPeriodSalaryTv.setText("****");
                    } else {
                        viewHolder.probationPeriodSalaryTv.setText("￥0.00");
                    }
                }
                //通讯补助（￥）
                if (enterEntity.mobileSubsidy != 0) {
                    if (pageKey != null && pageKey.equals("notifyToMeFragment")) {
                        viewHolder.communicationSubsidyTv.setText("****");
                    } else {
                        currentSalary = (double) enterEntity.mobileSubsidy / 100;
                        viewHolder.communicationSubsidyTv.setText("￥" + decimalFormat.format(currentSalary));
                    }
                } else {
                    if (pageKey != null && pageKey.equals("notifyToMeFragment")) {
                        viewHolder.communicationSubsidyTv.setText("****");
                    } else {
                        viewHolder.communicationSubsidyTv.setText("￥0.00");
                    }
                }
            }
        } else if (holder instanceof ApproveNodeViewHolder) {//审批节点
            // nodesMap turns the row position into the approver's index; a position missing from
            // the map would make this unboxing throw, so the map has to be filled while the type
            // list is built.
            int index = nodesMap.get(position);
            ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
            operateOrganizationNode(approveNodeViewHolder, applyDetailCellEntity.approveNodesList.get(index), index, applyDetailCellEntity);
        } else if (holder instanceof CarbonCopyItemViewHolder) {//抄送人
            // carbonCopyMap does the same for copied people, and the inherited showCopyNode fills
            // the row from that index.
            int carbonCopyIndex = carbonCopyMap.get(position);
            CarbonCopyItemViewHolder carbonCopyItemViewHolder = (CarbonCopyItemViewHolder) holder;
            showCopyNode(carbonCopyItemViewHolder, carbonCopyIndex, applyDetailCellEntity);

        }
    }


    /**
     * Row kinds come straight from typeList, so the list has to be built before RecyclerView asks
     * for a position.
     */
    @Override
    public int getItemViewType(int position) {
        //根据位置获取type
        return typeList.get(position);
    }

    /**
     * Zero until setAdataData has parsed a request.
     */
    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
