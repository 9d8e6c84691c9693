/*
 * Drives a RecyclerView form for a bonus application about collected exam questions.
 * createTypeList fills typeList with a fixed row order (header, serial number, project type and
 * title, three text rows, exam details, attachments, remark), then adds one approval-node row per
 * node with an end-time string. onCreateViewHolder turns each code into a holder, and
 * onBindViewHolder stores each bound holder in a field. On first bind it also pre-fills the holder
 * from common01Response, nulling each value it uses. getCommitData and setTypeSign later read
 * those stored holders, so the rows they touch must already have been bound.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.zhenTiShouJi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.MaterialAttachmentEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.MuiltInputItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ZhenTiShouJiItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaSingleAndMultipleSelectActivity;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.AttachmentDetailActivity;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;
import com.melnono.oa.ui.view.dialog.TimeDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * new oa
 * 真题收集
 * 页面的适配器
 */

public class ZhenTiShouJiAdapter extends BaseApprovalAdapter {

    /**
     * Holder for the project-type and official-title row. It is null until that row is first
     * bound, and setTypeSign and getCommitData dereference it.
     */
    private MuiltInputItemViewHolder muiltInputItemViewHolder;
    /**
     * The four reason-style rows share one holder class. Tags 1 to 4, set in onCreateViewHolder,
     * decide which field each bound holder lands in. Each counter callback goes through its field,
     * so it updates the most recently bound holder.
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder1;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder3;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder4;

    /**
     * Holder for the attachment row, replaced on every bind of that row.
     */
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    /**
     * Image grid adapter, created on the first bind of the attachment row and kept afterwards, so
     * chosen images survive rebinds. It stays null until that row has been bound.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Holder for the written-date, applicant-count, question-count and amount row; getCommitData
     * reads all four of its inputs.
     */
    private ZhenTiShouJiItemViewHolder zhenTiShouJiItemViewHolder;
    private ApproveHeadViewHolder approveHeadViewBean;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    /**
     * View-type code for each adapter position, in screen order; its size is the item count.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps an adapter position holding an approval-node row to that node's index in approveNodes.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    //初始值
    private int typeSign = -1;
    /**
     * Kept alongside the base class's context but not read anywhere in this adapter.
     */
    private Context mContext;

    /**
     * Process data whose approveNodes supply the node rows; setCommon01Response swaps it for the
     * response's copy.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    /**
     * Node list taken from applyDetailRespDto in createTypeList and indexed through nodesMap when
     * node rows are bound.
     */
    public List<ApproveNodes> approveNodes;
    /**
     * Renders the picked written date as year-month-day. getCommitData turns that same text back
     * into a stamp with TimeUtils.dateToStamp.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Saved application used only to pre-fill rows. Each field is set to null once copied into a
     * view, so a later rebind does not overwrite what the user has typed.
     */
    private Common01Response common01Response;

    /**
     * Lets the screen reach the image adapter, which is null until the attachment row is bound.
     */
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * A status of 1 or 2 hides the status images on the header and serial-number rows. Any other
     * value shows the pending images and the serial number.
     */
    private int orderStatus;

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Builds the rows from the given process data only. common01Response is still null, so no row
     * is pre-filled.
     */
    public ZhenTiShouJiAdapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(context);
        this.mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }


    /**
     * The response must be non-null because it is dereferenced at once. The row list is rebuilt
     * from the response's process data and the whole list is redrawn, so every row binds again and
     * picks up the saved values.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        this.applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    /**
     * Only rebuilds the row codes; no view is touched here.
     */
    private void initData() {
        createTypeList();
    }

    /**
     * Four codes (26, 42, 43, 83) share the reason layout. The tag 1 to 4 put on the root view is
     * what onBindViewHolder reads back through totalView to tell them apart. A code not listed
     * here returns a null holder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case 0:

                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                viewHolder = new ApproveHeadViewHolder(view);

                break;

            case 23:

                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                viewHolder = new NewOaNumTypeViewHolder(view);

                break;

            case 73:

                view = LayoutInflater.from(context).inflate(R.layout.muilt_input_item, parent, false);
                viewHolder = new MuiltInputItemViewHolder(view);

                break;

            case 3: //节点

                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                viewHolder = new ApproveNodeViewHolder(view);

                break;

            case 26: //理由

                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                viewHolder = new NewOaComputerApplyReasonViewHolder(view);
                // Tag 1 marks the official-link row.
                view.setTag(Integer.valueOf(1));
                break;

            case 42:

                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                viewHolder = new NewOaComputerApplyReasonViewHolder(view);
                // Tag 2 marks the exam-content row.
                view.setTag(Integer.valueOf(2));
                break;

            case 43:

                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                viewHolder = new NewOaComputerApplyReasonViewHolder(view);
                // Tag 3 marks the question-type row.
                view.setTag(Integer.valueOf(3));
                break;

            case 83:

                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                viewHolder = new NewOaComputerApplyReasonViewHolder(view);
                // Tag 4 marks the optional remark row.
                view.setTag(Integer.valueOf(4));
                break;

            case 84:

                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                viewHolder = new NewOaUpDateFileViewHolder(view);

                break;

            case 74:

                view = LayoutInflater.from(context).inflate(R.layout.zhentishouji_item, parent, false);
                viewHolder = new ZhenTiShouJiItemViewHolder(view);

                break;
        }
        return viewHolder;
    }


    /**
     * Stores the chosen project index and shows its label. It dereferences
     * muiltInputItemViewHolder, so it may only be called after that row has been bound. An index
     * outside 1 to 7 gives an entity whose label is null.
     */
    public void setTypeSign(int typeSign) {
        this.typeSign = typeSign;
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(typeSign);
        muiltInputItemViewHolder.select_click_tv1.setText(newOaSealCaseEntity.valueshow);
    }

    /**
     * Dispatches on the holder's class rather than on position. Each branch stores its holder for
     * later reads and copies any saved values in once.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {             //申请头布局

            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            // The header always shows the signed-in user from BeanManager, not anyone named in
            // common01Response.
            final User user = BeanManager.getInstance().getUserInfo(); //获取到当前人信息
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);
            approveHeadViewBean.userNameTv.setText(user.userName);
            // Tapping the header opens the person screen with a FollowDataItem that carries only
            // the user id, under the key "personInfo".
            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                    item.userId = user.userId;
                    intent.putExtra("personInfo", item);
                    context.startActivity(intent);
                }
            });
            // 订单状态为 1 或 2 时不显示状态图标
            if (2 == orderStatus || 1 == orderStatus) {
                approveHeadViewBean.statusUpIv.setVisibility(View.GONE);
            } else {
                approveHeadViewBean.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewBean.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }

        } else if (holder instanceof NewOaNumTypeViewHolder) {  // 流水号 加类型

            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("真题收集奖金申请");
            // If common01Response or its application is null, the NullPointerException is caught.
            // By then the pending image is already visible; only the serial number stays unset.
            try {
                if (2 == orderStatus || 1 == orderStatus) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }
            } catch (NullPointerException e) {
            }
        } else if (holder instanceof MuiltInputItemViewHolder) {  // 项目类型、公告政府官方标题

            muiltInputItemViewHolder = (MuiltInputItemViewHolder) holder;
            muiltInputItemViewHolder.high_view.setVisibility(View.VISIBLE);
            muiltInputItemViewHolder.line2.setVisibility(View.GONE);
            muiltInputItemViewHolder.line3.setVisibility(View.VISIBLE);

            //select_click_ll1
            muiltInputItemViewHolder.select_click_ll1.setVisibility(View.VISIBLE);
            muiltInputItemViewHolder.select_title_click_tv1.setText("项目类型");
            // The picker gets all seven project options. The choice is not read back here; it
            // reaches the form through setTypeSign.
            muiltInputItemViewHolder.select_click_tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewOaSingleAndMultipleSelectActivity.class);
                    Bundle bundle = new Bundle();
                    NewOaSealCase nosc = new NewOaSealCase();
                    nosc.list = new ArrayList<>();
                    // The options are built from 1 to 7 so that each option's key string equals
                    // the typeSign value it stands for.
                    for (int i = 1; i <= 7; i++) {
                        nosc.list.add(getNewOaSealCaseEntity(i));
                    }
                    bundle.putSerializable("newOaSealCase", nosc);
                    intent.putExtras(bundle);
                    intent.putExtra("whitchBeSelected", 0);
                    intent.putExtra("title", "项目类型");
                    context.startActivity(intent);
                }
            });
            // shenqingmingzi_ll
            muiltInputItemViewHolder.shenqingmingzi_ll.setVisibility(View.VISIBLE);
            muiltInputItemViewHolder.shenqingmingzi_tv.setText("公告政府官方标题");
            // Each saved field is copied only when non-empty and then nulled. A later rebind, for
            // example after scrolling, then leaves the user's edits alone.
            if (common01Response != null && common01Response.apply != null) {
                String title = common01Response.apply.govTitle;
                if (title != null && title.length() > 0) {
                    muiltInputItemViewHolder.shenqingmingzi_et.setText(title);
                    common01Response.apply.govTitle = null;
                }
                if (common01Response.apply.type != null) {
                    // A non-numeric saved type throws NumberFormatException out of this bind.
                    // setTypeSign is safe here because muiltInputItemViewHolder was assigned just
                    // above.
                    int type = Integer.parseInt(common01Response.apply.type);
                    setTypeSign(type);
                    common01Response.apply.type = null;
                }
            }

        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) { //各项申请理由

            NewOaComputerApplyReasonViewHolder topzhen11View = (NewOaComputerApplyReasonViewHolder) holder;

            // Reads the Integer tag set in onCreateViewHolder; the cast unboxes it to choose the
            // row.
            int reasonTagType = (int) topzhen11View.totalView.getTag();

            switch (reasonTagType) {
                case 1:
                    newOaComputerApplyReasonViewHolder1 = topzhen11View;

                    topzhen11View.reasonTitleTv.setText("公告政府官方链接");
                    topzhen11View.computerAppyTaskEt.setHint("请输入");
                    topzhen11View.reasonAmountTv.setText("0/1000");
                    topzhen11View.lineView.setVisibility(View.GONE);
                    topzhen11View.redstarTv.setVisibility(View.VISIBLE);
                    // The watcher gets a limit of 1000, and the callback writes the counter text
                    // it builds into reasonAmountTv. The counter starts at the "0/1000" set above.
                    new TextWatcherUtilsForObject().setListener(topzhen11View.computerAppyTaskEt, 1000, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                            newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText(spannableStringBuilder);
                        }
                    });
                    // The length filter blocks input beyond the 1000 characters the counter
                    // allows.
                    topzhen11View.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
                    // The saved link is applied once and then cleared.
                    if (common01Response != null && common01Response.apply != null) {
                        String url = common01Response.apply.url;
                        if (url != null && url.length() > 0) {
                            topzhen11View.computerAppyTaskEt.setText(url);
                            common01Response.apply.url = null;
                        }
                    }
                    break;
                case 2:
                    newOaComputerApplyReasonViewHolder2 = topzhen11View;
                    topzhen11View.reasonTitleTv.setText("本类别考试内容");
                    topzhen11View.computerAppyTaskEt.setHint("请输入");
                    topzhen11View.reasonAmountTv.setText("0/200");
                    topzhen11View.lineView.setVisibility(View.GONE);
                    topzhen11View.redstarTv.setVisibility(View.VISIBLE);
                    // Same counter mechanism as the link row, with a limit of 200.
                    new TextWatcherUtilsForObject().setListener(topzhen11View.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(spannableStringBuilder);
                        }
                    });
                    topzhen11View.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    // The saved exam content is applied once and then cleared.
                    if (common01Response != null && common01Response.apply != null) {
                        String msg = common01Response.apply.examMsg;
                        if (msg != null && msg.length() > 0) {
                            topzhen11View.computerAppyTaskEt.setText(msg);
                            common01Response.apply.examMsg = null;
                        }
                    }
                    break;
                case 3:
                    newOaComputerApplyReasonViewHolder3 = topzhen11View;
                    topzhen11View.reasonTitleTv.setText("考试真题题目类型");
                    topzhen11View.computerAppyTaskEt.setHint("请输入");
                    topzhen11View.reasonAmountTv.setText("0/200");
                    topzhen11View.lineView.setVisibility(View.GONE);
                    topzhen11View.redstarTv.setVisibility(View.VISIBLE);
                    // Same counter mechanism with a limit of 200.
                    new TextWatcherUtilsForObject().setListener(topzhen11View.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                            newOaComputerApplyReasonViewHolder3.reasonAmountTv.setText(spannableStringBuilder);
                        }
                    });
                    topzhen11View.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    // The saved question type is applied once and then cleared.
                    if (common01Response != null && common01Response.apply != null) {
                        String type = common01Response.apply.examTopicType;
                        if (type != null && type.length() > 0) {
                            topzhen11View.computerAppyTaskEt.setText(type);
                            common01Response.apply.examTopicType = null;
                        }
                    }
                    break;
                case 4:
                    newOaComputerApplyReasonViewHolder4 = topzhen11View;
                    // The remark row is optional: its top spacer and red star are hidden and its
                    // divider is shown.
                    topzhen11View.topHighView.setVisibility(View.GONE);

                    topzhen11View.reasonTitleTv.setText("备注");
                    topzhen11View.computerAppyTaskEt.setHint("请输入");
                    topzhen11View.reasonAmountTv.setText("0/200");
                    topzhen11View.lineView.setVisibility(View.VISIBLE);
                    topzhen11View.redstarTv.setVisibility(View.GONE);
                    topzhen11View.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    new TextWatcherUtilsForObject().setListener(topzhen11View.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                            newOaComputerApplyReasonViewHolder4.reasonAmountTv.setText(spannableStringBuilder);
                        }
                    });
                    // The remark is pre-filled from application.msg, not from apply. It is cleared
                    // after use like the other saved values.
                    if (common01Response != null && common01Response.application != null&&common01Response.application.msg!=null) {
                            topzhen11View.computerAppyTaskEt.setText(common01Response.application.msg);
                            common01Response.application.msg=null;
                    }

                    break;
            }
        } else if (holder instanceof NewOaUpDateFileViewHolder) { // 文件布局

            // Hides the hint views and marks attachments as optional; the info line states the 10
            // MB per-image limit.
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");//设置标题
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // The adapter, layout manager and spacing are set up only once. A second
            // addItemDecoration call would add another spacing decoration to the same
            // RecyclerView.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                // Shows images four to a row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            if (common01Response != null && common01Response.application != null && common01Response.application.attachment != null) {
                // isHaveUseOldPic turns false on first use, so the saved attachments are loaded
                // into the grid at most once per adapter.
                if (isHaveUseOldPic) {
                    isHaveUseOldPic = false;
                    List<UploadFile> uploadFiles = new ArrayList<>();
                    try {
                        // The saved attachment text is a JSON array of objects with "url" and
                        // "name". Each url becomes an UploadFile, and its name is stored in
                        // stringStringMap under that url. For [{"url":"u","name":"n"}] the grid
                        // gets "u", and checkImgNoError later sends "n" as its name.
                        JSONArray jsonArray = new JSONArray(common01Response.application.attachment);
                        int sumCount = jsonArray.length();
                        for (int i = 0; i < sumCount; i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            UploadFile uf = new UploadFile();
                            uf.url = jsonObject.optString("url");
                            uploadFiles.add(uf);
                            stringStringMap.put(uf.url, jsonObject.optString("name"));
                        }
                        // The list reaches the grid only after the whole array parses. On any
                        // exception, such as malformed JSON or a non-object entry, the trace is
                        // printed and the grid is left as it was.
                        newOaComputerAddPicAdapter.setPicPathList(uploadFiles);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (holder instanceof ZhenTiShouJiItemViewHolder) { //真题收集
            // Stored so the date callback and getCommitData can reach the current holder.
            zhenTiShouJiItemViewHolder = (ZhenTiShouJiItemViewHolder) holder;

            // Tapping the date opens a TimeDialog. The picked moment has its seconds and
            // milliseconds zeroed, is formatted with sdf and shown as the date text.
            zhenTiShouJiItemViewHolder.bsrq_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TimeDialog timeDialog = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar dateTime, String dateTimeText) {
                            dateTime.set(Calendar.SECOND, 0);
                            dateTime.set(Calendar.MILLISECOND, 0);
                            Date date = dateTime.getTime();
                            String dateFormatText = sdf.format(date);
                            zhenTiShouJiItemViewHolder.bsrq_tv.setText(dateFormatText);
                        }
                    }, 0, null, null);
                    timeDialog.show();
                }
            });

            // Tapping the link parses a fixed JSON entry into MaterialAttachmentEntity and opens
            // it through showAttachments. A parse failure only prints the trace.
            zhenTiShouJiItemViewHolder.click_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        MaterialAttachmentEntity materialAttachmentEntity = new MaterialAttachmentEntity();
                        materialAttachmentEntity = new GsonBuilder().create().fromJson("{\"title\":\"《【31号文】关于规范新项目真题激励标准的通知》\",\"images\":[],\"files\":[[\"【31号文】关于规范新项目真题激励标准的通知.pdf\",\"https://oa.example/upload/【31号文】关于规范新项目真题激励标准的通知.pdf\"]]}", MaterialAttachmentEntity.class);
                        showAttachments(materialAttachmentEntity.title, materialAttachmentEntity.images, materialAttachmentEntity.files);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The written date is saved as a numeric stamp string and shown through
            // TimeUtils.timeStampToYMD. A non-numeric value throws NumberFormatException.
            if (common01Response != null && common01Response.apply != null) {
                String time = common01Response.apply.writtenDate;
                if (time != null && time.length() > 0) {
                    zhenTiShouJiItemViewHolder.bsrq_tv.setText(TimeUtils.timeStampToYMD(Long.parseLong(time)));
                    common01Response.apply.writtenDate = null;
                }
                // The applicant count, question count and amount go through setMoneyEdit, so
                // "12.0" is shown as "12". Each value is cleared once shown.
                String money = common01Response.apply.num;
                if (money != null && money.length() > 0) {
                    setMoneyEdit(money, zhenTiShouJiItemViewHolder.ggblbzkrs_et);
                    common01Response.apply.num = null;
                }
                money = common01Response.apply.topicNum;
                if (money != null && money.length() > 0) {
                    setMoneyEdit(money, zhenTiShouJiItemViewHolder.sjdtmsl_et);
                    common01Response.apply.topicNum = null;
                }
                money = common01Response.apply.money;
                if (money != null && money.length() > 0) {
                    setMoneyEdit(money, zhenTiShouJiItemViewHolder.sqjlje_et);
                    common01Response.apply.money = null;
                }
            }
            // Limits the amount field's integer and decimal digits while the user types.
            afterDotTwo(zhenTiShouJiItemViewHolder.sqjlje_et);
        } else if (holder instanceof ApproveNodeViewHolder) {
            // The nodesMap entry exists because createTypeList put code 3 at this position. Its
            // value picks the node from approveNodes.
            int n = nodesMap.get(position);
            ApproveNodeViewHolder holder1 = (ApproveNodeViewHolder) holder;
            // Clears the comment and time text on the reused holder before the node is drawn, so
            // old values are not left showing.
            holder1.approvalSuggestTv.setText("");
            holder1.nodeTimeTv.setText("");
            ApproveNodes node = approveNodes.get(n);
            // Wraps the node in the entity that the base class's operateOrganizationNodeForNewOa
            // draws. The node index and total node count are passed along with it.
            ApplyDetailCellEntity.ApproveNodeEntity nodeItem = new ApplyDetailCellEntity.ApproveNodeEntity();
            nodeItem.statusEnum = new ConstantEntity();
            nodeItem.statusEnum.desc = node.taskStatusStr;
            // createTime is copied only when the node has an end time.
            if (node.endTime != null) {
                nodeItem.createTime = node.endTime;
            }
            nodeItem.staffs = node.staffList;
            nodeItem.remark = node.comment;
            operateOrganizationNodeForNewOa((ApproveNodeViewHolder) holder, nodeItem, n, approveNodes.size());
        }
    }

    //打开附件列表
    private void showAttachments(String title, List<String> imageList, List<List<String>> filesList) {
        // Images become "picture" entries. Each file is a [name, url] pair typed by its suffix.
        // Both lists are then passed to AttachmentDetailActivity under the title.
        List<AttachmentDtos> attachmentDtosesImage = new ArrayList<>();
        List<AttachmentDtos> attachmentDtosesFiles = new ArrayList<>();
        if (imageList != null && imageList.size() > 0) {
            for (String s : imageList) {
                // Null image urls are skipped.
                if (s != null) {
                    AttachmentDtos attachmentDtos = new AttachmentDtos();
                    attachmentDtos.type = "picture";
                    attachmentDtos.url = s;
                    attachmentDtosesImage.add(attachmentDtos);
                }
            }
        }
        if (filesList != null && filesList.size() > 0) {
            for (List<String> fs : filesList) {
                // File pairs with fewer than two elements are skipped.
                if (fs != null && fs.size() >= 2) {
                    AttachmentDtos attachmentDtos = new AttachmentDtos();
                    String first = fs.get(0);
                    String second = fs.get(1);
                    // Suffix checks are case-sensitive and use the name, except that a url ending
                    // in ".pdf" also counts as pdf. A name matching no suffix is left out of the
                    // file list.
                    if (first.endsWith(".zip") || first.endsWith(".rar") || first.endsWith(".7z")) {
                        attachmentDtos.type = "archive";
                        attachmentDtosesFiles.add(attachmentDtos);
                    } else if (first.endsWith(".xls") || first.endsWith(".xlsx")) {
                        attachmentDtos.type = "xls";
                        attachmentDtosesFiles.add(attachmentDtos);
                    } else if (first.endsWith(".doc") || first.endsWith(".docx")) {
                        attachmentDtos.type = "word";
                        attachmentDtosesFiles.add(attachmentDtos);
                    } else if (first.endsWith(".pdf") || second.endsWith(".pdf")) {
                        attachmentDtos.type = "pdf";
                        attachmentDtosesFiles.add(attachmentDtos);
                    } else if (first.endsWith(".txt")) {
                        attachmentDtos.type = "txt";
                        attachmentDtosesFiles.add(attachmentDtos);
                    } else if (first.endsWith(".et")) {
                        attachmentDtos.type = "et";
                        attachmentDtosesFiles.add(attachmentDtos);
                    } else if (first.endsWith(".et")) {
                        attachmentDtos.type = "et";
                        attachmentDtosesFiles.add(attachmentDtos);
                    } else if (first.endsWith(".ppt")) {
                        attachmentDtos.type = "ppt";
                        attachmentDtosesFiles.add(attachmentDtos);
                    } else if (first.endsWith(".pptx")) {
                        attachmentDtos.type = "pptx";
                        attachmentDtosesFiles.add(attachmentDtos);
                    } else if (first.endsWith(".dps")) {
                        attachmentDtos.type = "dps";
                        attachmentDtosesFiles.add(attachmentDtos);
                    }
                    // Name and url are set after the entry has been added. The list holds the same
                    // object, so the listed entry gets both values.
                    attachmentDtos.name = first;
                    attachmentDtos.url = fs.get(1);
                }
            }
        }
        // Images and files go as separate serializable lists; the "isFromPicAdapter" and "type"
        // extras are read by the detail screen.
        Intent intent = new Intent(context, AttachmentDetailActivity.class);
        intent.putExtra("picList", (Serializable) attachmentDtosesImage);
        intent.putExtra("fileList", (Serializable) attachmentDtosesFiles);
        intent.putExtra("isFromPicAdapter", true);
        intent.putExtra("type", 0);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    // 设置金额
    public void setMoneyEdit(String value, EditText editText) {
        // BigDecimal plus toPlainString expands exponents, and a fraction of exactly "0" is
        // dropped. "1.5E+2" becomes "150" and "12.0" becomes "12", while "12.00" and "12.50" stay
        // as they are. Text that is not a number throws; the exception is swallowed and the field
        // is left as it was.
        if (value != null && value.length() > 0) {
            try {
                value = new BigDecimal(value).toPlainString();
                if (value.contains(".")) {
                    // The regex escapes the dot, so the split is on a literal ".".
                    String[] vs = value.split("\\.");
                    if (vs != null && vs.length > 1) {
                        if ("0".equals(vs[1])) {
                            value = vs[0];
                        }
                    }
                }
                editText.setText(value);

            } catch (Exception e) {

            }
        }
    }

    /**
     * Starts true, so the saved attachments are loaded the first time the attachment row binds.
     */
    private boolean isHaveUseOldPic = true;
    /**
     * Maps an attachment url to the display name that came with it in the saved JSON, for use when
     * the request is built.
     */
    Map<String, String> stringStringMap = new HashMap<>();

    /**
     * Maps 1 to 7 to a key equal to the number as a string, plus its label. Any other number
     * returns an entity with both fields null.
     */
    private NewOaSealCase.NewOaSealCaseEntity getNewOaSealCaseEntity(int n) {
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
        switch (n) {
            case 1:
                newOaSealCaseEntity.valuekey = "1";
                newOaSealCaseEntity.valueshow = "国考";
                break;
            case 2:
                newOaSealCaseEntity.valuekey = "2";
                newOaSealCaseEntity.valueshow = "省考";
                break;
            case 3:
                newOaSealCaseEntity.valuekey = "3";
                newOaSealCaseEntity.valueshow = "事业单位";
                break;
            case 4:
                newOaSealCaseEntity.valuekey = "4";
                newOaSealCaseEntity.valueshow = "教师项目";
                break;
            case 5:
                newOaSealCaseEntity.valuekey = "5";
                newOaSealCaseEntity.valueshow = "金融项目";
                break;
            case 6:
                newOaSealCaseEntity.valuekey = "6";
                newOaSealCaseEntity.valueshow = "医疗项目";
                break;
            case 7:
                newOaSealCaseEntity.valuekey = "7";
                newOaSealCaseEntity.valueshow = "其他项目";
                break;
        }
        return newOaSealCaseEntity;
    }

    /**
     * Checks the fields in screen order and stops at the first one that is missing, showing a
     * toast and returning null. Every form row above the attachment must have been bound before
     * this is called, because their holders are read directly.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        // The request is built field by field. apply is attached to it only after every check, the
        // remark and the attachment check have passed.
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.Apply apply = new NewOaCommon01ApplyRequest.Apply();
        // -1 means no project type has been chosen since the adapter was created.
        if (typeSign == -1) {
            ToastAlert.showShortForNewOa("请选择项目类型");
            return null;
        }
        // The key and label come from the same table the picker was given, so they stay matched to
        // the chosen index.
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(typeSign);
        apply.type = newOaSealCaseEntity.valuekey;
        apply.typeName = newOaSealCaseEntity.valueshow;
        if (EditTextUtils.isHaveValueForEditText(muiltInputItemViewHolder.shenqingmingzi_et)) {
            apply.govTitle = EditTextUtils.getHaveValueForEditText(muiltInputItemViewHolder.shenqingmingzi_et).value;
        } else {
            ToastAlert.showShortForNewOa("请输入公告政府官方标题");
            return null;
        }
        // 公告政府官方链接
        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt)) {
            apply.url = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt).value;
        } else {
            ToastAlert.showShortForNewOa("请输入公告政府官方链接");
            return null;
        }

        // 本类别考试内容
        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
            apply.examMsg = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt).value;
        } else {
            ToastAlert.showShortForNewOa("请输入本类别考试内容");
            return null;
        }
        // 考试真题题目类型
        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder3.computerAppyTaskEt)) {
            apply.examTopicType = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder3.computerAppyTaskEt).value;
        } else {
            ToastAlert.showShortForNewOa("请输入考试真题题目类型");
            return null;
        }

        // 笔试日期
        if (TextViewUtil.isHaveValueForTextView(zhenTiShouJiItemViewHolder.bsrq_tv)) {
            try {
                apply.writtenDate = TimeUtils.dateToStamp(zhenTiShouJiItemViewHolder.bsrq_tv.getText().toString()) + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastAlert.showShortForNewOa("请选择笔试日期");
            return null;
        }

        //  公告本类别的招考人数
        if (EditTextUtils.isHaveValueForEditText(zhenTiShouJiItemViewHolder.ggblbzkrs_et)) {
            apply.num = EditTextUtils.getHaveValueForEditText(zhenTiShouJiItemViewHolder.ggblbzkrs_et).value;
        } else {
            ToastAlert.showShortForNewOa("请输入公告本类别的招考人数");
            return null;
        }
        //   收集到的题目数量
        if (EditTextUtils.isHaveValueForEditText(zhenTiShouJiItemViewHolder.sjdtmsl_et)) {
            apply.topicNum = EditTextUtils.getHaveValueForEditText(zhenTiShouJiItemViewHolder.sjdtmsl_et).value;
        } else {
            ToastAlert.showShortForNewOa("请输入收集到的题目数量");
            return null;
        }
        //    申请奖励金额
        if (EditTextUtils.isHaveValueForEditText(zhenTiShouJiItemViewHolder.sqjlje_et)) {
            apply.money = EditTextUtils.getHaveValueForEditText(zhenTiShouJiItemViewHolder.sqjlje_et).value;
        } else {
            ToastAlert.showShortForNewOa("请输入申请奖励金额");
            return null;
        }

        // 备注
        newOaCommon01ApplyRequest.taxiApplication = new NewOaCommon01ApplyRequest.TaxiApplication();
        // A remark row never bound keeps the saved remark.
        if (newOaComputerApplyReasonViewHolder4 == null) {
            if (common01Response != null && common01Response.application != null) {
                newOaCommon01ApplyRequest.taxiApplication.msg1 = common01Response.application.msg;
            }
        } else if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder4.computerAppyTaskEt)) {
            newOaCommon01ApplyRequest.taxiApplication.msg1 = newOaComputerApplyReasonViewHolder4.computerAppyTaskEt.getText().toString();
        }
        // 添加附件
        if (!checkImgNoError(newOaCommon01ApplyRequest.taxiApplication)) {
            return null;
        }
        newOaCommon01ApplyRequest.apply = apply;
        return newOaCommon01ApplyRequest;
    }

    /**
     * Adds a watcher that limits the integer part, keeps at most two decimals, stops a leading
     * zero before a digit and puts "0" in front of a leading dot. Each setText re-enters the
     * watcher, and the second pass sees text that already fits, so it changes nothing more.
     */
    public void afterDotTwo(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Rules run in order on the new text. "1234567890.5" has its dot at index 10, so it
            // becomes "123456789". "12345678901" has no dot and is cut to "1234567890". "3.456"
            // becomes "3.45", and "07" becomes "0".
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //保证小数前只有9位
                if (s.toString().contains(".")) {
                    // With a dot present, a dot past index 8 keeps only the first 9 characters, so
                    // the dot and decimals are dropped.
                    if (s.toString().indexOf(".") > 8) {
                        s = s.toString().subSequence(0, 9);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                } else {
                    // Without a dot, up to 10 digits are allowed; typing a dot after 10 digits
                    // then cuts the text to 9.
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0, 10);
                        editText.setText(s);
                        editText.setSelection(10);
                    }
                }

                if (s.toString().contains(".")) {
                    // Length minus one minus the dot index counts the decimals. For "3.456" that
                    // is 5 - 1 - 1 = 3, so the text is cut to the dot index plus 3, giving "3.45".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A leading "0" followed by anything other than "." reduces the text to "0", with
                // the cursor after it.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            // A trimmed text starting with "." gets a "0" in front, so ".5" becomes "0.5" with the
            // cursor at 2.
            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = editText.getText();
                if (editable != null) {
                    String str = editable.toString().trim();
                    if (str != null && !str.equals("") && str.substring(0, 1).equals(".")) {
                        editText.setText("0" + str);
                        editText.setSelection(2);
                    }
                }
            }
        });
    }

    private boolean checkImgNoError(NewOaCommon01ApplyRequest.TaxiApplication taxiApplication) {
        // The saved attachments are used when the attachment row was never bound.
        String saved = common01Response != null && common01Response.application != null ? common01Response.application.attachment : null;
        // The paths come from the grid adapter or the saved attachment text, with stringStringMap
        // passed along. The result drives both the name list and the size check.
        List<String> picList = picPathsOrSaved(newOaComputerAddPicAdapter, saved, stringStringMap);
        List<NewOaEngravingStampReApply.PicInfo> picInfoList = new ArrayList<>();
        int imgCount = picList.size();
        for (String s : picList) {
            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
            // The name comes from stringStringMap when the url came from the saved JSON. Otherwise
            // it is the last path segment, so "/sdcard/DCIM/a.jpg" is named "a.jpg". A path made
            // only of slashes splits into nothing and leaves the name unset.
            String[] sp = s.split("/");
            if (sp.length > 0) {
                if (stringStringMap.get(s) != null) {
                    picInfo.name = stringStringMap.get(s);
                } else {
                    picInfo.name = sp[sp.length - 1];
                }
            }
            picInfo.url = s;
            picInfoList.add(picInfo);
        }
        List<Integer> numList = new ArrayList<>();
        for (int i = 0; i < imgCount; i++) {
            String s = picList.get(i);
            // Only local paths, meaning those without "http", are size-checked. The limit is 10 *
            // 1024 * 1024 = 10485760 bytes.
            if (!s.contains("http") && FileUtil.isMoreThanManyBits(s, 10 * 1024 * 1024L)) {
                // 超过10M
                numList.add(i);
            }
        }
        // The indexes in the message are zero-based positions in picList. If the first and third
        // images are too large, the toast reads "图片0、2超过了10MB".
        int tCount = numList.size();
        if (tCount > 0) {
            String checkStr = "";
            for (int i = 0; i < tCount; i++) {
                if (i == 0) {
                    checkStr = "" + numList.get(i);
                } else {
                    checkStr = checkStr + "、" + numList.get(i);
                }
            }
            ToastAlert.showLong(context, "图片" + checkStr + "超过了10MB");
            return false;
        }
        // fileList is set only when at least one image exists; otherwise it stays unset on the
        // request.
        if (picInfoList.size() > 0 && taxiApplication != null) {
            taxiApplication.fileList = picInfoList;
        }
        return true;
    }

    /**
     * Positions 0 to 8 always hold the nine fixed rows in this order, with the remark after the
     * attachments. Node rows follow, but only for nodes whose endTimeStr is non-null. For nodes
     * [ended, open, ended], positions 9 and 10 map to node indexes 0 and 2.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);//头布局
        typeList.add(23);//num
        typeList.add(73);//项目类型、公告政府官方标题
        typeList.add(26);//公告政府官方链接
        typeList.add(42);//本类别考试内容
        typeList.add(43);//考试真题题目类型
        typeList.add(74);//真题收集
        typeList.add(84);//添加附件
        typeList.add(83);//备注
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            if (approveNodes != null) {
                int approveNum = approveNodes.size();
                if (approveNum > 0) {
                    for (int i = 0; i < approveNum; i++) {
                        if (approveNodes.get(i).endTimeStr != null) {
                            typeList.add(3);
                            // Records the position just added so onBindViewHolder can find the
                            // node for that row.
                            nodesMap.put(typeList.size() - 1, i);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fixed rows plus one row per node that has an end-time string.
     */
    @Override
    public int getItemCount() {
        return typeList.size();
    }

    /**
     * The code at each position picks the layout in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }
}
