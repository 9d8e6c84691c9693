/*
 * Builds the scrolling form for an expense application (the flow title reads 党建经费支出申请) as a
 * RecyclerView adapter. createTypeList fixes one view type per position: five form rows, then one
 * row per finished approval node. nodesMap links each node row back to its approveNodes index.
 * Saved data from setCommon01Response is copied into the views on first bind and then nulled, so
 * later rebinds keep what the user typed. getCommitData reads the holders captured during binding,
 * checks the amount, the reason and the picture sizes, and builds the submit request.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.dangJianJingFei;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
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
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DangJianJingFeiAdapter extends BaseApprovalAdapter {

    /**
     * When this is 1 or 2, the pending status images on the head and number rows are hidden. Any
     * other value shows them, and only then is the flow number filled in.
     */
    private int orderStatus;//申请状态
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    /**
     * One entry per adapter position, holding that row's view type. getItemViewType and
     * getItemCount read it directly, and createTypeList replaces it wholesale.
     */
    private List<Integer> typeList = new ArrayList<>();//layout结构
    /**
     * Key is the adapter position of a type-3 row; value is the index of its node in approveNodes,
     * because nodes without an end time get no row and the positions skip them.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();//审批节点集合
    private Context mContext;
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    public List<ApproveNodes> approveNodes;//审批节点集合
    private Common01Response common01Response;

    /**
     * These four holders stay null until their rows are bound. getCommitData dereferences the
     * amount and reason holders without a null check.
     */
    private MuiltInputItemViewHolder muiltInputItemViewHolder;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;

    /**
     * The type list is built at once. If applyDetailRespDto is null, only the five fixed form rows
     * appear.
     */
    public DangJianJingFeiAdapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(context);
        this.mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * common01Response must be non-null here. Its applyDetailRespDto replaces the one from the
     * constructor, then the rows are rebuilt and fully redrawn.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    private void initData() {
        createTypeList();
    }

    /**
     * Each case matches a value that createTypeList adds. Any other view type falls through and
     * returns a null holder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {

            case 0: {//申请人信息
                View view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;
            }
            case 3: {//审批流信息
                View view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(view);
                break;
            }
            case 23: {
                View view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(view);
                break;
            }

            case 26: {
                View view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                break;
            }
            case 46: {
                View view = LayoutInflater.from(context).inflate(R.layout.muilt_input_item, parent, false);
                holder = new MuiltInputItemViewHolder(view);
                break;
            }

            case 47: {
                View view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                holder = new NewOaUpDateFileViewHolder(view);
                break;
            }

        }
        return holder;
    }

    /**
     * Kept from the last bind of the head row; only onBindViewHolder reads it.
     */
    private ApproveHeadViewHolder approveHeadViewBean;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            // The head row always shows the signed-in user from BeanManager, not the applicant of
            // a loaded record. Tapping it opens PersonInfoActivity with just that userId filled
            // in.
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);//头像
            approveHeadViewBean.userNameTv.setText(user.userName);//姓名
            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                    item.userId = user.userId;
                    intent.putExtra("personInfo", item);
                    context.startActivity(intent);
                }
            });
            if (2 == orderStatus || 1 == orderStatus) {
                approveHeadViewBean.statusUpIv.setVisibility(View.GONE);
            } else {
                approveHeadViewBean.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewBean.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;

            newOaNumTypeViewHolder.flowTypeContentTv.setText("党建经费支出申请");


            // If common01Response or its application is null, setText throws and the
            // NullPointerException is swallowed. The status image is already set by then, so only
            // the flow number stays empty.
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


        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("党经费支出原因");
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");
            newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.GONE);
            newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);


            // The counter label is refreshed through TextWatcherUtils with the 200 limit,
            // replacing the fixed "0/200" set above once the user types.
            TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String string) {
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(spannableStringBuilder);
                }
            });

            // Hard cap matching the counter: input beyond 200 characters is rejected by the
            // filter.
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});


            // The saved reason is applied once, then nulled so that a rebind after scrolling does
            // not overwrite the user's edits.
            if (common01Response != null && common01Response.partyFundsOut != null && common01Response.partyFundsOut.reason != null) {

                String reason = common01Response.partyFundsOut.reason;

                if (reason != null && reason.length() > 0) {
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(reason);
                    common01Response.partyFundsOut.reason = null;
                }

            }


        } else if (holder instanceof MuiltInputItemViewHolder) {
            muiltInputItemViewHolder = (MuiltInputItemViewHolder) holder;
            muiltInputItemViewHolder.jeTitle.setText("党经费支出金额(元)");
            muiltInputItemViewHolder.jeEt.setHint("请输入");

            muiltInputItemViewHolder.line2.setVisibility(View.GONE);
            muiltInputItemViewHolder.high_view.setVisibility(View.VISIBLE);
            muiltInputItemViewHolder.moneyLl.setVisibility(View.VISIBLE);


            if (common01Response != null && common01Response.partyFundsOut != null && common01Response.partyFundsOut.money != null) {

                String money = common01Response.partyFundsOut.money;

                if (money != null && money.length() > 0) {
                    try {
                        // toPlainString avoids exponent form, and a fraction of exactly "0" is
                        // dropped: "12.0" shows as "12". "12.50" and "12.00" keep their fractions
                        // because the part after the dot is not "0". If parsing fails, nothing is
                        // written to the field and moneyDouble becomes -1.
                        BigDecimal b = new BigDecimal(money);
                        String orignal = b.toPlainString();
                        if (orignal.contains(".")) {
                            String[] s = orignal.split("\\.");
                            if (s != null && s.length > 1 && "0".equals(s[1])) {

                                orignal = s[0];

                            }

                        }
                        muiltInputItemViewHolder.jeEt.setText(orignal);
                        moneyDouble = b.doubleValue();
                    } catch (Exception e) {
                        moneyDouble = -1d;
                    }
                    // Cleared whether or not parsing worked, so the saved amount is only ever
                    // applied once.
                    common01Response.partyFundsOut.money = null;
                }

            }


            afterDotTwo(muiltInputItemViewHolder.jeEt);


        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // The picture adapter, its 4-column grid and its spacing decoration are set up only
            // the first time this row binds. Later binds reuse the same adapter, which
            // getNewOaComputerAddPicAdapter also hands out.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(layoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }

            if (common01Response != null && common01Response.partyFundsOut != null && common01Response.partyFundsOut.files != null) {

                List<UploadFile> uploadFileList = new ArrayList<>();
                // fileList is built from files on the first bind. getCommitData reads it to restore
                // original names.
                common01Response.partyFundsOut.fileList = new ArrayList<>();
                try {

                    // files holds a JSON array of objects with "name" and "url". Both are read
                    // with optString, so a missing key gives an empty string rather than an
                    // exception.
                    JSONArray jsonObject = new JSONArray(common01Response.partyFundsOut.files);
                    int length = jsonObject.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject(i);
                        NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
                        picInfo.name = jsonObject1.optString("name");
                        picInfo.url = jsonObject1.optString("url");
                        common01Response.partyFundsOut.fileList.add(picInfo);
                    }


                    // The picture grid gets only URLs; the names stay in fileList for
                    // getCommitData.
                    for (NewOaEngravingStampReApply.PicInfo picInfo : common01Response.partyFundsOut.fileList) {
                        UploadFile uploadFile = new UploadFile();
                        uploadFile.url = picInfo.url;
                        uploadFileList.add(uploadFile);
                    }


                    newOaComputerAddPicAdapter.setPicPathList(uploadFileList);
                    // Nulled only after a successful parse. On JSONException, files keeps its raw
                    // text, and fileList may be partly filled.
                    common01Response.partyFundsOut.files = null;

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        } else if (holder instanceof ApproveNodeViewHolder) {//流程节点
            // Converts the adapter position to the node index recorded by createTypeList. The
            // index and the total node count are passed on to the base class's node renderer.
            int operate = nodesMap.get(position);
            ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
            // The suggestion and time are cleared first because a recycled holder may still show
            // the previous node's text, and createTime is only set when endTime is present.
            approveNodeViewHolder.approvalSuggestTv.setText("");
            approveNodeViewHolder.nodeTimeTv.setText("");
            ApproveNodes nodes = approveNodes.get(operate);
            ApplyDetailCellEntity.ApproveNodeEntity nodesEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            nodesEntity.statusEnum = new ConstantEntity();
            nodesEntity.statusEnum.desc = nodes.taskStatusStr;
            if (nodes.endTime != null) {
                nodesEntity.createTime = nodes.endTime;
            }
            nodesEntity.staffs = nodes.staffList;
            nodesEntity.remark = nodes.comment;
            operateOrganizationNodeForNewOa(approveNodeViewHolder, nodesEntity, operate, approveNodes.size());
        }
    }

    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * -1 means empty or not yet set, -2 means the watcher could not parse the text, and any other
     * value is the parsed amount.
     */
    private Double moneyDouble = -1d;//金额

    /**
     * Adds a watcher that trims the amount as it is typed. Each setText inside it fires the
     * watcher again on the shorter text, which then passes the checks.
     */
    public void afterDotTwo(final EditText et) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With a dot, an integer part longer than 8 digits cuts the text to its first 9
                // characters, dropping the dot: "123456789.5" becomes "123456789". Without a dot,
                // more than 10 characters are cut to 10.
                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") > 8) {//超过8位后进行截取
                        s = s.toString().subSequence(0, 9);
                        et.setText(s);
                        et.setSelection(s.length());
                    }
                } else {
                    if (s.toString().length() > 10) {//超过10位后进行截取
                        s = s.toString().subSequence(0, 10);
                        et.setText(s);
                        et.setSelection(10);
                    }
                }
                if (s.toString().contains(".")) {
                    // Keeps at most two decimals: "1.234" has 3 characters after the dot and
                    // becomes "1.23".
                    if ((s.length() - 1 - s.toString().indexOf(".")) > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et.setText(s);
                        et.setSelection(s.length());
                    }
                }
                // A leading zero may only be followed by a dot, so "05" is cut back to "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et.setText(s.subSequence(0, 1));
                        et.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The value is read from the EditText rather than from s, after any trimming done
                // in onTextChanged.
                Editable editable = et.getText();
                if (editable != null && editable.toString().trim() != null) {
                    String amount = editable.toString().trim();
                    if (amount == null || amount.equals("")) {
                        moneyDouble = -1d;
                        return;
                    }
                    // A leading dot gets a zero in front, so ".5" shows as "0.5" with the cursor
                    // after the 0. The parse below still uses ".5", which Double.parseDouble reads
                    // as 0.5.
                    if (amount.substring(0, 1).equals(".")) {
                        et.setText("0" + amount);
                        et.setSelection(2);
                    }
                    try {
                        moneyDouble = Double.parseDouble(amount);
                    } catch (Exception e) {
                        moneyDouble = -2d;
                    }
                } else {
                    moneyDouble = -1d;
                }
            }
        });
    }

    /**
     * Builds the submit request. Returns null after showing a toast for the first check that
     * fails, in this order: amount, reason, picture sizes. The amount and reason rows must have
     * been bound already, because their holders are only assigned in onBindViewHolder. If the
     * picture row was never bound, the saved files are used.
     */
    public NewOaCommon01ApplyRequest getCommitData() {

        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.PartyFundsOut partyFundsOut = new NewOaCommon01ApplyRequest.PartyFundsOut();


        // Amount is checked first, so an empty amount and an empty reason produce only the amount
        // toast.
        if (EditTextUtils.isHaveValueForEditText(muiltInputItemViewHolder.jeEt)) {
            partyFundsOut.money = EditTextUtils.getHaveValueForEditText(muiltInputItemViewHolder.jeEt).value;
        } else {
            ToastAlert.showShortForNewOa("请输入党经费支出金额");
            return null;
        }


        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
            partyFundsOut.reason = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;
        } else {
            ToastAlert.showShortForNewOa("请输入党经费支出原因");
            return null;
        }


        // oldMap maps each saved URL to its saved name, so pictures already on the server keep
        // their names. A new local path falls back to its last "/" segment: "/sdcard/DCIM/a.jpg"
        // is named "a.jpg".
        Map<String, String> oldMap = new HashMap<>();
        String saved = common01Response != null && common01Response.partyFundsOut != null ? common01Response.partyFundsOut.files : null;
        List<String> picInfoList = picPathsOrSaved(newOaComputerAddPicAdapter, saved, oldMap);
        List<NewOaEngravingStampReApply.PicInfo> picList = new ArrayList<>();
        int length = picInfoList.size();
        if (common01Response != null && common01Response.partyFundsOut != null && common01Response.partyFundsOut.fileList != null) {
            for (NewOaEngravingStampReApply.PicInfo info : common01Response.partyFundsOut.fileList) {
                oldMap.put(info.url, info.name);
            }
        }
        for (String picPath : picInfoList) {
            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
            String[] split = picPath.split("/");
            if (split.length > 0) {
                String get = oldMap.get(picPath);
                if (get != null) {
                    picInfo.name = get;
                } else {
                    picInfo.name = split[split.length - 1];
                }
            }
            picInfo.url = picPath;
            picList.add(picInfo);

        }

        // Only paths without "http" are size-checked, against 10485760 bytes (10 × 1024 × 1024).
        // The indexes are zero-based positions joined with "、": if the pictures at positions 1 and
        // 3 are too large, the toast reads "图片1、3超过了10MB".
        List<Integer> picSizeOutList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            String localPicPath = picInfoList.get(i);
            boolean isNet = localPicPath.contains("http");
            if (!isNet && FileUtil.isMoreThanManyBits(localPicPath, 10485760L)) {//10MB
                picSizeOutList.add(i);
            }
        }
        int outSize = picSizeOutList.size();
        if (outSize > 0) {
            String outString = "";
            for (int i = 0; i < outSize; i++) {
                if (i == 0) {
                    outString = outString + picSizeOutList.get(i);
                } else {
                    outString = outString + "、" + picSizeOutList.get(i);
                }
            }
            ToastAlert.showLong(context, "图片" + outString + "超过了10MB");
            return null;
        }
        // With no pictures, fileList is left unset on the request instead of being sent as an
        // empty list.
        if (picList.size() > 0) {
            partyFundsOut.fileList = picList;
        }

        newOaCommon01ApplyRequest.partyFundsOut = partyFundsOut;
        return newOaCommon01ApplyRequest;

    }


    /**
     * 创建类型list
     */
    private void createTypeList() {
        // The five fixed rows come in this display order: head (0), flow number (23), amount (46),
        // reason (26), attachments (47). They always take positions 0 to 4.
        typeList = new ArrayList<>();

        //申请人信息
        typeList.add(0);
        typeList.add(23);//审批编号
        typeList.add(46);
        typeList.add(26);
        typeList.add(47);
        //增加流程节点
        if (applyDetailRespDto == null) {
            return;
        }
        // Only nodes with endTimeStr get a row. For nodes [A done, B done, C pending], typeList
        // has 7 entries and nodesMap holds 5→0 and 6→1.
        approveNodes = applyDetailRespDto.approveNodes;
        if (approveNodes != null) {
            for (int i = 0, size = approveNodes.size(); i < size; i++) {
                ApproveNodes nodes = approveNodes.get(i);
                if (nodes.endTimeStr != null) {
                    // The node at index 1, when named 申请人 or 发起人, has its status text changed to
                    // 提交. This edits the shared ApproveNodes object itself, not a copy.
                    if (i == 1) {
                        if ("申请人".equals(nodes.name) || "发起人".equals(nodes.name)) {
                            nodes.taskStatusStr = "提交";
                        }

                    }
                    typeList.add(3);
                    nodesMap.put(typeList.size() - 1, i);
                }

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
