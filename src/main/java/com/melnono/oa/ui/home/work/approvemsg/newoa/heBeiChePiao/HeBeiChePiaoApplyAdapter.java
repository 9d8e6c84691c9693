/*
 * Builds, fills and validates a scrolling approval form for a lost-ticket explanation.
 * createTypeList fixes the row order: header (0), number (23), form (26), picture upload (46),
 * then one row (3) for each finished approval node. getItemViewType, onCreateViewHolder and
 * onBindViewHolder turn each code into a bound holder. Binding caches the form holder and picture
 * adapter in fields, and getCommitData reads them, so rows 26 and 46 must be bound before it is
 * called. setCommon01Response swaps in server data, rebuilds the rows and redraws, while
 * afterDotTwo keeps the amount fields in a money format.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.heBeiChePiao;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.HeBeiChePiaoViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows come from typeList. Each entry is a view-type code, and the list's length is the item
 * count.
 */
public class HeBeiChePiaoApplyAdapter extends BaseApprovalAdapter {
    private ApproveHeadViewHolder approveHeadViewBean;

    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;

    /**
     * Set when row 26 binds. getCommitData reads its text fields, so it stays null until that row
     * has been bound.
     */
    private HeBeiChePiaoViewHolder heBeiChePiaoViewHolder;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    private Context mContext;
    /**
     * Created the first time row 46 binds. getCommitData reads its picture paths.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Latest server response. While it is null, the number row shows no code and the form and
     * picture rows get no server values.
     */
    private Common01Response common01Response;
    /**
     * The response whose fileList was last copied into the picture adapter. It is compared by
     * reference, so rebinding the same response does not replace pictures the user has added
     * since.
     */
    private Common01Response picListLoadedFrom;
    /**
     * Last amount read. -1 means empty or not parseable from the response, and -2 means the typed
     * text failed to parse. The watchers on both amount fields write here.
     */
    private Double moneyDouble=-1D;
    /**
     * Amount from replaceAccount, set only when row 26 binds. It is -1 when absent or unparseable.
     */
    private Double moneyDouble1=-1D;

    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    //审批节点
    public List<ApproveNodes> approveNodes;

    /**
     * Builds the rows at construction from the passed process data, so approval-node rows can
     * appear before any response is set.
     */
    public HeBeiChePiaoApplyAdapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(context);
        this.mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }

    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * Status code. The values 1 and 2 hide the pending markers and the application number; any
     * other value, including the default 0, shows them.
     */
    private int orderStatus;

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Replaces the process data with the response's own, so approval nodes then come from the
     * response, and a null argument throws here. typeList is rebuilt before notifyDataSetChanged
     * so the item count and types agree when the list redraws.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        this.applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    private void initData() {
        createTypeList();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown code leaves this null. createTypeList produces only the five codes handled
        // below.
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 0:
                View approveItemHeadView = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                baseViewHolder = new ApproveHeadViewHolder(approveItemHeadView);
                break;
            case 23:
                View enterpriseattenceReApplyNumTypeView = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                baseViewHolder = new NewOaNumTypeViewHolder(enterpriseattenceReApplyNumTypeView);
                break;
            case 26:
                View newOaHebeiFpcpView = LayoutInflater.from(context).inflate(R.layout.hebei_chepiao_item, parent, false);
                baseViewHolder = new HeBeiChePiaoViewHolder(newOaHebeiFpcpView);
                break;

            case 46:
                View newOaComputerUpdateFileView = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                baseViewHolder = new NewOaUpDateFileViewHolder(newOaComputerUpdateFileView);
                break;

            case 3:
                View approveItemNodeView = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                baseViewHolder = new ApproveNodeViewHolder(approveItemNodeView);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            // Shows the signed-in user from BeanManager, not data from the response. A tap opens
            // that user's profile with the id wrapped in a FollowDataItem under "personInfo".
            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);
            approveHeadViewBean.userNameTv.setText(user.userName);
            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem follow = new FollowDataResponse.FollowDataItem();
                    follow.userId = user.userId;
                    intent.putExtra("personInfo", follow);
                    context.startActivity(intent);
                }
            });
            if (2 != orderStatus && 1 != orderStatus) {
                approveHeadViewBean.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewBean.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            } else {
                approveHeadViewBean.statusUpIv.setVisibility(View.GONE);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("河北分校-车票遗失说明");
            // The marker is made visible before appliCode is read. If common01Response or its
            // application is null, the NullPointerException is swallowed, leaving the marker shown
            // and the number blank.
            try {
                if (2 != orderStatus && 1 != orderStatus) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                }
            } catch (NullPointerException ex) {
                //判空处理
            }
        } else if (holder instanceof HeBeiChePiaoViewHolder) {
            heBeiChePiaoViewHolder = (HeBeiChePiaoViewHolder) holder;

            if (common01Response != null && common01Response.data != null) {
                heBeiChePiaoViewHolder.yscpcfd_et.setText(common01Response.data.loseDepartureAddr);
                heBeiChePiaoViewHolder.yscpddd_et.setText(common01Response.data.losearriveAddr);
                // Concatenation turns a null field into the text "null", which BigDecimal rejects.
                // The catch then sets moneyDouble to -1 and leaves the amount field's text
                // unchanged.
                String value = "" + common01Response.data.loseAccount;
                if (value != null && value.length() > 0) {
                    try {
                        BigDecimal numo = new BigDecimal(value);
                        String ostrvalue = numo.toPlainString();
                        // Drops a lone zero fraction. For example, 12.0 becomes "12", while 12.5
                        // and 12.50 keep their fractions because only a fraction of exactly "0" is
                        // removed.
                        if (ostrvalue.contains(".")) {
                            String[] mmm = ostrvalue.split("\\.");
                            if (mmm != null && mmm.length > 1 && "0".equals(mmm[1])) {
                                ostrvalue = mmm[0];
                            }
                        }
                        heBeiChePiaoViewHolder.yscpyje_et.setText(ostrvalue);
                        moneyDouble=numo.doubleValue();
                    } catch (Exception e) {
                        moneyDouble=-1D;
                    }
                }
                heBeiChePiaoViewHolder.tdfpcfd_et.setText(common01Response.data.replaceDepartureAddr);
                heBeiChePiaoViewHolder.tdfpddd_et.setText(common01Response.data.replaceArriveAddr);
                String value2 = "" + common01Response.data.replaceAccount;
                if (value2 != null && value2.length() > 0) {
                    try {
                        BigDecimal numo = new BigDecimal(value2);
                        String ostrvalue = numo.toPlainString();
                        if (ostrvalue.contains(".")) {
                            String[] mmm = ostrvalue.split("\\.");
                            if (mmm != null && mmm.length > 1 && "0".equals(mmm[1])) {
                                ostrvalue = mmm[0];
                            }
                        }
                        heBeiChePiaoViewHolder.tdfpje_et.setText(ostrvalue);
                        moneyDouble1=numo.doubleValue();
                    } catch (Exception e) {
                        moneyDouble1=-1D;
                    }
                }
            }
            // Applies the money-format rules from afterDotTwo to both amount fields.
            afterDotTwo(heBeiChePiaoViewHolder.yscpyje_et);
            afterDotTwo(heBeiChePiaoViewHolder.tdfpje_et);
        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("车票购买证明");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // Built once with a 4-column grid. Later binds reuse it and keep its current picture
            // list.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(layoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            // Copies only the urls. getCommitData recovers the names from the same fileList.
            if (common01Response != null && common01Response != picListLoadedFrom && common01Response.data != null && common01Response.data.fileList != null) {
                picListLoadedFrom = common01Response;
                List<UploadFile> mPicList = new ArrayList<>();
                for (NewOaEngravingStampReApply.PicInfo p : common01Response.data.fileList) {
                    UploadFile file = new UploadFile();
                    file.url = p.url;
                    mPicList.add(file);
                }
                newOaComputerAddPicAdapter.setPicPathList(mPicList);
            }
        } else if (holder instanceof ApproveNodeViewHolder) {
            // createTypeList mapped every position holding code 3 back to its index in
            // approveNodes, so this lookup finds a value for these rows.
            int nodePosition = nodesMap.get(position);
            ApproveNodeViewHolder nodeViewBean = ((ApproveNodeViewHolder) holder);
            // Cleared first so a recycled holder does not keep an earlier node's text unless the
            // base-class call below sets it.
            nodeViewBean.approvalSuggestTv.setText("");
            nodeViewBean.nodeTimeTv.setText("");

            ApproveNodes node = approveNodes.get(nodePosition);

            // Adapts the node into the entity shape that the base class's node renderer takes.
            // createTime stays unset when endTime is null.
            ApplyDetailCellEntity.ApproveNodeEntity nodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            nodeEntity.statusEnum = new ConstantEntity();
            nodeEntity.statusEnum.desc = node.taskStatusStr;
            if (node.endTime != null) {
                nodeEntity.createTime = node.endTime;
            }
            nodeEntity.staffs = node.staffList;
            nodeEntity.remark = node.comment;

            // Passes the full node count, including nodes that got no row because endTimeStr was
            // null.
            operateOrganizationNodeForNewOa(nodeViewBean, nodeEntity, nodePosition, approveNodes.size());
        }
    }

    /**
     * Checks the six form fields in a fixed order: lost departure, arrival and amount, then
     * replacement departure, arrival and amount. At the first problem it shows a toast and returns
     * null, so callers must treat null as "do not submit". Amounts must parse as doubles above
     * zero: "0" or "0.00" get the must-be-greater message, and text that does not parse gets the
     * enter-amount message.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest submitData = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean formData = new NewOaCommon01ApplyRequest.DataBean();
        if (EditTextUtils.isHaveValueForEditText(heBeiChePiaoViewHolder.yscpcfd_et)) {
            formData.loseDepartureAddr = EditTextUtils.getHaveValueForEditText(heBeiChePiaoViewHolder.yscpcfd_et).value;
            if (EditTextUtils.isHaveValueForEditText(heBeiChePiaoViewHolder.yscpddd_et)) {
                formData.losearriveAddr = EditTextUtils.getHaveValueForEditText(heBeiChePiaoViewHolder.yscpddd_et).value;
                if (EditTextUtils.isHaveValueForEditText(heBeiChePiaoViewHolder.yscpyje_et)) {
                    formData.loseAccount = EditTextUtils.getHaveValueForEditText(heBeiChePiaoViewHolder.yscpyje_et).value;
                    try {
                        Double f = Double.valueOf(Double.parseDouble(formData.loseAccount));
                        if (f <= 0) {
                            ToastAlert.showShortForNewOa("遗失车票原金额必须>0");
                            return null;
                        }
                    } catch (Exception e) {
                        ToastAlert.showShortForNewOa("请输入遗失车票原金额(元)");
                        return null;
                    }
                    if (EditTextUtils.isHaveValueForEditText(heBeiChePiaoViewHolder.tdfpcfd_et)) {
                        formData.replaceDepartureAddr = EditTextUtils.getHaveValueForEditText(heBeiChePiaoViewHolder.tdfpcfd_et).value;
                        if (EditTextUtils.isHaveValueForEditText(heBeiChePiaoViewHolder.tdfpddd_et)) {
                            formData.replaceArriveAddr = EditTextUtils.getHaveValueForEditText(heBeiChePiaoViewHolder.tdfpddd_et).value;
                            if (EditTextUtils.isHaveValueForEditText(heBeiChePiaoViewHolder.tdfpje_et)) {
                                formData.replaceAccount = EditTextUtils.getHaveValueForEditText(heBeiChePiaoViewHolder.tdfpje_et).value;
                                try {
                                    Double f = Double.valueOf(Double.parseDouble(formData.replaceAccount));
                                    if (f <= 0) {
                                        ToastAlert.showShortForNewOa("替代发票金额必须>0");
                                        return null;
                                    }
                                } catch (Exception e) {
                                    ToastAlert.showShortForNewOa("请输入替代发票金额(元)");
                                    return null;
                                }
                            } else {
                                ToastAlert.showShortForNewOa("请输入替代发票金额(元)");
                                return null;
                            }
                        } else {
                            ToastAlert.showShortForNewOa("请输入替代发票到达地");
                            return null;
                        }
                    } else {
                        ToastAlert.showShortForNewOa("请输入替代发票出发地");
                        return null;
                    }
                } else {
                    ToastAlert.showShortForNewOa("请输入遗失车票原金额(元)");
                    return null;
                }
            } else {
                ToastAlert.showShortForNewOa("请输入遗失车票到达地");
                return null;
            }
        } else {
            ToastAlert.showShortForNewOa("请输入遗失车票出发地");
            return null;
        }
        List<String> picPaths = newOaComputerAddPicAdapter.getPicInfoList();
        List<NewOaEngravingStampReApply.PicInfo> infos = new ArrayList<>();
        int llsize = picPaths.size();
        // Maps each server url to its original name, so pictures already on the server are
        // resubmitted under their own names.
        Map<String, String> picInfo = new HashMap<>();
        if (common01Response != null && common01Response.data != null && common01Response.data.fileList != null) {
            for (NewOaEngravingStampReApply.PicInfo item : common01Response.data.fileList) {
                picInfo.put(item.url, item.name);
            }
        }
        for (String path : picPaths) {
            NewOaEngravingStampReApply.PicInfo uploadFilId = new NewOaEngravingStampReApply.PicInfo();
            // A path such as "dir/b.jpg" without a known url falls back to "b.jpg". The path "/"
            // splits into an empty array, leaving the name unset.
            String[] names = path.split("/");
            if (names.length > 0) {
                String name = picInfo.get(path);
                if (name != null) {
                    uploadFilId.name = name;
                } else {
                    uploadFilId.name = names[names.length - 1];
                }
            }
            uploadFilId.url = path;
            infos.add(uploadFilId);
        }
        // only local (not yet uploaded) pictures are checked against the size limit
        List<Integer> outOfLimitNum = new ArrayList<>();
        // 10485760 bytes is 10 × 1024 × 1024, the 10MB limit shown in the picture row's hint.
        for (int i = 0; i < llsize; i++) {
            String mm = picPaths.get(i);
            if (!mm.contains("http") && FileUtil.isMoreThanManyBits(mm, 10485760L)) {
                outOfLimitNum.add(i);
            }
        }
        int outnum = outOfLimitNum.size();
        if (outnum > 0) {
            String number = "";
            // Joins the zero-based indices with "、". For example, oversized first and third
            // pictures produce "0、2".
            for (int i = 0; i < outnum; i++) {
                if (i == 0) {
                    number = "" + outOfLimitNum.get(i);
                } else {
                    number = number + "、" + outOfLimitNum.get(i);
                }
            }
            ToastAlert.showLong(context, "图片" + number + "超过了10MB");
            return null;
        }
        // fileList stays unset when there are no pictures.
        if (infos.size() > 0) {
            formData.fileList = infos;
        }
        submitData.data = formData;
        return submitData;
    }

    /**
     * The fixed rows come first and node rows follow. For example, nodes [A with endTimeStr, B
     * without, C with] give typeList [0, 23, 26, 46, 3, 3] and nodesMap {4→0, 5→2}.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
        //编号
        typeList.add(23);
        typeList.add(26);
        typeList.add(46);
        //审批流
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            if (approveNodes != null) {
                // 处理审批流
                int size = approveNodes.size();
                for (int i = 0; i < size; i++) {
                    ApproveNodes node = approveNodes.get(i);
                    // A node with a null endTimeStr gets no row, so list positions and node
                    // indices diverge after it.
                    if (node.endTimeStr != null) {
                        typeList.add(3);
                        nodesMap.put(typeList.size() - 1, i);
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // position must be below getItemCount, which is typeList's size.
        return typeList.get(position);
    }


    private List<Integer> typeList = new ArrayList<>();
    private Map<Integer, Integer> nodesMap = new HashMap<>();


    @Override
    public int getItemCount() {
        return typeList.size();
    }


    /**
     * Each setText below re-enters this watcher, so every rule runs again on the shortened text
     * until none applies.
     */
    public void afterDotTwo(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With a dot, the integer part may have at most 9 digits. "1234567890.5" has its
                // dot at index 10, which is over 8, so it is cut to "123456789" and the dot is
                // dropped.
                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") > 8) {
                        s = s.toString().subSequence(0, 9);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                } else if (s.toString().length() > 10) {
                    s = s.toString().subSequence(0, 10);
                    editText.setText(s);
                    editText.setSelection(10);
                }
                // Keeps at most two decimals. "3.14159" has 5 digits after the dot at index 1, so
                // it is cut to index 1 + 3 and gives "3.14".
                if (s.toString().contains(".") && (s.length() - 1 - s.toString().indexOf(".")) > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }

                // A leading zero followed by anything other than a dot collapses to "0". "05"
                // becomes "0", while "0.5" passes.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(editText.getText()!=null){
                    String sss=editText.getText().toString().trim();
                    if(sss!=null&&!sss.equals("")){
                        // A leading dot gets a zero prefix, so ".5" becomes "0.5" with the cursor
                        // placed after the "0.".
                        if(sss.substring(0,1).equals(".")){
                            editText.setText("0"+sss);
                            editText.setSelection(2);
                        }
                        // Stores the trimmed text read before any zero prefix is added, so ".5"
                        // still parses to 0.5.
                        try{
                            moneyDouble=Double.parseDouble(sss);
                        }catch (Exception ex){
                            moneyDouble=-2D;
                        }
                    }else{
                        moneyDouble=-1D;
                    }
                }else{
                    moneyDouble=-1D;
                }
            }
        });
    }
}
