/*
 * Drives a scrolling approval form for requesting lecture passes, agent lecture passes and
 * receipts. createTypeList fixes the row order as view types: header 0, number/type 23, type
 * selection 70, remark 71, recipient 48, then one row of type 3 for each approval node that has a
 * name. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills each row,
 * keeping the form holders in fields. Values saved in common01Response are copied into the form
 * once, because each field is set to null after it is read. getCommitData later reads the kept
 * holders and returns a validated request, or null after a toast.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.TingKeZhengShouJu;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.FenXiaoZiZhiBanLiShouJianRenViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.TingKeZhengShouJuSelectViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TingKeZhengShouJuShenQingAdapter extends BaseApprovalAdapter {
    /**
     * Maps each list position to its view type. getItemViewType and getItemCount read it, and
     * createTypeList replaces it.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps the list position of each node row to that node's index in approveNodes. Node rows skip
     * nodes without a name, so the two numbers can differ.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Filled from applyDetailRespDto in createTypeList. It stays null until a response carrying
     * one is set.
     */
    public List<ApproveNodes> approveNodes;
    private Context mContext;
    private String status = "";
    /**
     * Form holders are kept here when their rows bind and stay null until then. setNameAndPic,
     * cancelNameAndPic, setJsrInfo and getCommitData dereference them, so those rows must already
     * be bound.
     */
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private TingKeZhengShouJuSelectViewHolder tingKeZhengShouJuSelectViewHolder;
    private FenXiaoZiZhiBanLiShouJianRenViewHolder fenXiaoZiZhiBanLiShouJianRenViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    /**
     * A value of 1 or 2 hides the pending status images in the header and number rows.
     */
    private int orderStatus;
    private Common01Response common01Response;
    /**
     * Chosen recipient. It is set by setJsrInfo, by the self toggle or from saved data, and
     * cleared when the toggle is turned off. getCommitData requires it to have a userName.
     */
    private User jsrInfo;
    /**
     * Tracks whether the recipient is the logged-in user. Each click on the toggle flips it, and
     * it also chooses the selected or unselected image.
     */
    private boolean isSelf = false;
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;

    /**
     * The argument must be non-null because it is dereferenced at once. The type list is rebuilt
     * so node rows exist for the new applyDetailRespDto before the full refresh.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        this.applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    /**
     * Copies a picked staff member into a new User and shows their phone, name and avatar. The
     * recipient row must be bound first.
     */
    public void setJsrInfo(FollowDataResponse.FollowDataItem response) {
        jsrInfo = new User();
        jsrInfo.userAvatar = response.avatar;
        jsrInfo.userName = response.name;
        jsrInfo.userId = response.userId;
        jsrInfo.staffNo = response.staffNo;
        jsrInfo.userMobile = response.mobile;
        fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setText(jsrInfo.userMobile);
        setNameAndPic(jsrInfo.userAvatar, jsrInfo.userName, jsrInfo.userMobile);
        // Here the self check compares userId. The bind path compares staffNo instead.
        if (BeanManager.getInstance().getUserInfo().userId != jsrInfo.userId) {
            isSelf = false;
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
        } else {
            isSelf = true;
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
        }
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * applyDetailRespDto is still null at construction, so the first list holds only the five
     * fixed rows.
     */
    public TingKeZhengShouJuShenQingAdapter(Context context) {
        super(context);
        mContext = context;
        initData();
    }

    private void initData() {
        createTypeList();
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                //头部信息
                View headView = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(headView);
                break;
            case 3:
                //批复节点
                View nodeView = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(nodeView);
                break;
            case 23:
                View no = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(no);
                break;
            case 48:
                View no10 = LayoutInflater.from(context).inflate(R.layout.fenxiao_zizhi_banli_shoujianren, parent, false);
                holder = new FenXiaoZiZhiBanLiShouJianRenViewHolder(no10);
                break;
            case 70:
                View no11 = LayoutInflater.from(context).inflate(R.layout.tingkezheng_select_item, parent, false);
                holder = new TingKeZhengShouJuSelectViewHolder(no11);
                break;
            case 71:
                View no13 = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(no13);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;
            approveHeadViewHolder.statusTv.setVisibility(View.GONE);
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewHolder.circleImageView);
            approveHeadViewHolder.userNameTv.setText(user.userName);
            // Tapping the header opens the profile of the logged-in user, passing only the userId.
            approveHeadViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem userInfo = new FollowDataResponse.FollowDataItem();
                    userInfo.userId = user.userId;
                    intent.putExtra("personInfo", userInfo);
                    context.startActivity(intent);
                }
            });
            // Status 1 or 2 hides the pending badge. Any other value shows the pending-up image.
            if (2 == orderStatus || 1 == orderStatus) {
                approveHeadViewHolder.statusUpIv.setVisibility(View.GONE);
            } else {
                approveHeadViewHolder.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }

        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("听课证、代理听课证、收据申请");
            // Catches the null pointer raised when the response or its application is missing,
            // which leaves the flow number blank.
            try {
                if (2 == orderStatus || 1 == orderStatus) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }
            } catch (NullPointerException mE) {

            }
        } else if (holder instanceof TingKeZhengShouJuSelectViewHolder) {
            tingKeZhengShouJuSelectViewHolder = (TingKeZhengShouJuSelectViewHolder) holder;
            if (null != common01Response && null != common01Response.data) {
                if (null != common01Response.data.typeList) {
                    for (Common01Response.CompanyDocumentsUseEnum cdue : common01Response.data.typeList) {
                        // Keys "1", "2" and "3" select options 0, 1 and 2, the same keys
                        // getCommitData writes back. Other keys are ignored.
                        switch (cdue.valuekey) {
                            case "1":
                                tingKeZhengShouJuSelectViewHolder.setSelected(0, true);
                                break;
                            case "2":
                                tingKeZhengShouJuSelectViewHolder.setSelected(1, true);
                                break;
                            case "3":
                                tingKeZhengShouJuSelectViewHolder.setSelected(2, true);
                                break;
                        }
                    }
                    // Clearing the list makes later binds keep the user's own selection.
                    common01Response.data.typevaluekey = null;
                    common01Response.data.typeList = null;
                }
                if (null != common01Response.data.applyNum) {
                    // A saved "12.0" shows as "12", see setMoneyEdit.
                    setMoneyEdit(common01Response.data.applyNum, tingKeZhengShouJuSelectViewHolder.sql_et);
                    common01Response.data.applyNum = null;
                }
            }
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("备注");
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");
            newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);
            TextWatcherUtilsForObject textWatcherUtilsForObject = new TextWatcherUtilsForObject();
            // The counter is refreshed on each edit with the text supplied by the helper, using
            // the same 200 limit as the filter below.
            textWatcherUtilsForObject.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder s, String showString) {
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(s);
                }
            });
            // The remark is capped at 200 characters whatever the watcher does.
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
            if (null != common01Response && null != common01Response.data && null != common01Response.data.applyReason) {
                newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(common01Response.data.applyReason);
                common01Response.data.applyReason = null;
            }
        } else if (holder instanceof FenXiaoZiZhiBanLiShouJianRenViewHolder) {
            fenXiaoZiZhiBanLiShouJianRenViewHolder = (FenXiaoZiZhiBanLiShouJianRenViewHolder) holder;
            // Opens the single-choice staff picker with request code 1. The cast requires the
            // adapter's context to be a BaseActivity.
            fenXiaoZiZhiBanLiShouJianRenViewHolder.select_sqr_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentContacts = new Intent(context, NewSelectStaffActivity.class);
                    intentContacts.putExtra("head_title", "选择收件人");
                    intentContacts.putExtra("people", 6);
                    intentContacts.putExtra("hideName", true);
                    intentContacts.putExtra("isFromMemberManager", true);
                    intentContacts.putExtra("from", "MemberManageActivity");
                    intentContacts.putExtra("is_multiple_choice", false);
                    ((BaseActivity) context).startActivityForResult(intentContacts, 1);
                }
            });
            // The phone field cannot be typed in. It only shows the number of the selected person.
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setEnabled(false);
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_ll.setVisibility(View.VISIBLE);
            fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turning it on makes the logged-in user the recipient. Turning it off clears
                    // the recipient, so getCommitData will then stop at the name check.
                    isSelf = !isSelf;
                    if (isSelf) {
                        fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
                        User user = BeanManager.getInstance().getUserInfo();
                        setNameAndPic(user.userAvatar, user.userName, user.userMobile);
                        jsrInfo = user;
                    } else {
                        fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
                        cancelNameAndPic();
                        jsrInfo = null;
                    }
                }
            });
            // Rebuilds the recipient from saved data. Each person field is nulled after the read
            // whether or not it held a value, so this happens only once.
            if (null != common01Response && null != common01Response.data) {
                if (null == jsrInfo) jsrInfo = new User();
                if (null != common01Response.data.personAvatar) {
                    jsrInfo.userAvatar = common01Response.data.personAvatar;
                }
                common01Response.data.personAvatar = null;
                if (null != common01Response.data.personCode) {
                    jsrInfo.staffNo = common01Response.data.personCode;
                }
                common01Response.data.personCode = null;
                if (null != common01Response.data.personName) {
                    jsrInfo.userName = common01Response.data.personName;
                }
                common01Response.data.personName = null;
                if (null != common01Response.data.personPhone) {
                    jsrInfo.userMobile = common01Response.data.personPhone + "";
                }
                common01Response.data.personPhone = null;
                // A personId that is not numeric makes parseLong throw. The catch then skips the
                // self check and leaves personId set, so the next bind tries again.
                try {
                    if (null != common01Response.data.personId) {
                        jsrInfo.userId = Long.parseLong(common01Response.data.personId);
                    }
                    // Compares staff numbers. A null staffNo on the logged-in user would throw
                    // here and be swallowed by the catch.
                    if (!BeanManager.getInstance().getUserInfo().staffNo.equals(jsrInfo.staffNo)) {
                        fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
                        isSelf = false;
                    } else {
                        fenXiaoZiZhiBanLiShouJianRenViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
                        isSelf = true;
                    }
                    common01Response.data.personId = null;
                } catch (Exception e) {
                }
                // The person block, phone, avatar, name and address are shown only when a saved
                // address exists. Without one, jsrInfo is filled but nothing is displayed.
                if (null != common01Response.data.personAddr) {
                    fenXiaoZiZhiBanLiShouJianRenViewHolder.person_ll.setVisibility(View.VISIBLE);
                    fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setText(jsrInfo.userMobile);
                    fenXiaoZiZhiBanLiShouJianRenViewHolder.jsr_select_tv.setHint("");
                    GlideUtils.setNetImage(context, jsrInfo.userAvatar, fenXiaoZiZhiBanLiShouJianRenViewHolder.pic_civ);
                    fenXiaoZiZhiBanLiShouJianRenViewHolder.select_sqr_tv.setText(jsrInfo.userName);
                    fenXiaoZiZhiBanLiShouJianRenViewHolder.yjdz_et.setText(common01Response.data.personAddr);
                    common01Response.data.personAddr = null;
                }
            }
        } else if (holder instanceof ApproveNodeViewHolder) {
            // Node rows stay empty until a response has supplied the nodes.
            if (approveNodes == null) {
                return;
            }
            // When node rows exist, the divider under the recipient row is shown, provided that
            // row has already been bound.
            if (null != fenXiaoZiZhiBanLiShouJianRenViewHolder) {
                fenXiaoZiZhiBanLiShouJianRenViewHolder.line_view.setVisibility(View.VISIBLE);
            }
            // Example: the fixed rows take positions 0 to 4. If node 0 has no name and node 1
            // does, position 5 maps to index 1.
            int index = nodesMap.get(position);
            ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
            // Recycled holders may still show an earlier node's text, so both fields are cleared
            // first.
            approveNodeViewHolder.approvalSuggestTv.setText("");
            approveNodeViewHolder.nodeTimeTv.setText("");
            ApproveNodes approveNodes = this.approveNodes.get(index);
            // Adapts the node into the entity shape used by the shared routine
            // operateOrganizationNodeForNewOa. A null endTime leaves createTime unset.
            ApplyDetailCellEntity.ApproveNodeEntity approveNode = new ApplyDetailCellEntity.ApproveNodeEntity();
            approveNode.statusEnum = new ConstantEntity();
            approveNode.statusEnum.desc = approveNodes.taskStatusStr;
            if (approveNodes.endTime != null) {
                approveNode.createTime = approveNodes.endTime;
            }
            approveNode.staffs = approveNodes.staffList;
            approveNode.remark = approveNodes.comment;
            // The total passed counts every node, including the unnamed ones that have no row.
            operateOrganizationNodeForNewOa(approveNodeViewHolder, approveNode, index, this.approveNodes.size());
        }
    }

    /**
     * Shows the person block and fills in phone, avatar and name. The recipient holder must be
     * bound.
     */
    public void setNameAndPic(String userAvatar, String userName, String userMobile) {
        fenXiaoZiZhiBanLiShouJianRenViewHolder.jsr_select_tv.setHint("");
        fenXiaoZiZhiBanLiShouJianRenViewHolder.person_ll.setVisibility(View.VISIBLE);
        fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setText(userMobile);
        GlideUtils.setNetImage(context, userAvatar, fenXiaoZiZhiBanLiShouJianRenViewHolder.pic_civ);
        fenXiaoZiZhiBanLiShouJianRenViewHolder.select_sqr_tv.setText(userName);
    }

    /**
     * Restores the prompt hint, hides the person block and clears the phone. The name and avatar
     * views keep their content but are hidden.
     */
    public void cancelNameAndPic() {
        fenXiaoZiZhiBanLiShouJianRenViewHolder.jsr_select_tv.setHint("请选择");
        fenXiaoZiZhiBanLiShouJianRenViewHolder.person_ll.setVisibility(View.GONE);
        fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et.setText("");
    }

    /**
     * Parses with BigDecimal and prints with toPlainString, so "1E+2" becomes "100". A single
     * trailing ".0" is dropped, so "12.0" becomes "12", while "12.50" and "12.00" stay as they
     * are. Null, empty or unparseable input leaves the field unchanged.
     */
    public void setMoneyEdit(String show, EditText editText) {
        if (null != show && show.length() > 0) {
            try {
                BigDecimal bd = new BigDecimal(show);
                String s = bd.toPlainString();
                if (s.contains(".")) {
                    String[] str = s.split("\\.");
                    if (str != null && str.length > 1 && "0".equals(str[1])) {
                        s = str[0];
                    }
                }
                editText.setText(s);
            } catch (Exception e) {// NumberFormatException
            }
        }
    }

    /**
     * Checks the fields in order: type, amount, remark, recipient name, phone and address. The
     * first failure shows a toast and returns null. The selection, remark and recipient holders
     * must all be bound.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();
        // Selected types are added in the fixed order 1, 2, 3, each with its display label.
        if (tingKeZhengShouJuSelectViewHolder.whitchBeSelected1 || tingKeZhengShouJuSelectViewHolder.whitchBeSelected2 || tingKeZhengShouJuSelectViewHolder.whitchBeSelected3) {
            dataBean.typeList = new ArrayList<>();
            if (tingKeZhengShouJuSelectViewHolder.whitchBeSelected1) {
                Common01Response.CompanyDocumentsUseEnum companyDocumentsUseEnum = new Common01Response.CompanyDocumentsUseEnum();
                companyDocumentsUseEnum.valuekey = "1";
                companyDocumentsUseEnum.valueshow = "听课证";
                dataBean.typeList.add(companyDocumentsUseEnum);
            }
            if (tingKeZhengShouJuSelectViewHolder.whitchBeSelected2) {
                Common01Response.CompanyDocumentsUseEnum companyDocumentsUseEnum = new Common01Response.CompanyDocumentsUseEnum();
                companyDocumentsUseEnum.valuekey = "2";
                companyDocumentsUseEnum.valueshow = "代理听课证";
                dataBean.typeList.add(companyDocumentsUseEnum);
            }
            if (tingKeZhengShouJuSelectViewHolder.whitchBeSelected3) {
                Common01Response.CompanyDocumentsUseEnum companyDocumentsUseEnum = new Common01Response.CompanyDocumentsUseEnum();
                companyDocumentsUseEnum.valuekey = "3";
                companyDocumentsUseEnum.valueshow = "收据";
                dataBean.typeList.add(companyDocumentsUseEnum);
            }
        } else {
            ToastAlert.showShortForNewOa("请申请类型");
            return null;
        }
        // The amount must parse as a whole number above zero. "0" and "-3" fail the comparison,
        // and "2.5" fails parseLong, which leads to the same message.
        if (EditTextUtils.isHaveValueForEditText(tingKeZhengShouJuSelectViewHolder.sql_et)) {
            dataBean.applyNum = EditTextUtils.getHaveValueForEditText(tingKeZhengShouJuSelectViewHolder.sql_et).value;
            try {
                if (Long.valueOf(Long.parseLong(dataBean.applyNum)) <= 0) {
                    ToastAlert.showShortForNewOa("申请量必须>0");
                    return null;
                }
            } catch (Exception e) {
                ToastAlert.showShortForNewOa("申请量必须>0");
                return null;
            }
        } else {
            ToastAlert.showShortForNewOa("请输入申请量");
            return null;
        }
        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
            dataBean.applyReason = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;
        } else {
            ToastAlert.showShortForNewOa("请输入备注");
            return null;
        }
        // A recipient counts as chosen only when jsrInfo has a userName. The phone and address are
        // checked only after that.
        if (null != jsrInfo && null != jsrInfo.userName) {
            dataBean.personId = jsrInfo.userId + "";
            dataBean.personName = jsrInfo.userName;
            dataBean.personCode = jsrInfo.staffNo;
            dataBean.personAvatar = jsrInfo.userAvatar;
            if (EditTextUtils.isHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et)) {
                dataBean.personPhone = EditTextUtils.getHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.sjh_et).value;
                if (EditTextUtils.isHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.yjdz_et)) {
                    dataBean.personAddr = EditTextUtils.getHaveValueForEditText(fenXiaoZiZhiBanLiShouJianRenViewHolder.yjdz_et).value;
                } else {
                    ToastAlert.showShortForNewOa("请输入邮寄地址");
                    return null;
                }
            } else {
                ToastAlert.showShortForNewOa("请输入手机");
                return null;
            }
        } else {
            ToastAlert.showShortForNewOa("请选择姓名");
            return null;
        }
        newOaCommon01ApplyRequest.data = dataBean;
        return newOaCommon01ApplyRequest;
    }

    //设置类型
    private void createTypeList() {
        // Builds a fresh list each time. The order in which types are added is the order in which
        // rows appear on screen.
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);

        typeList.add(70);
        typeList.add(71);//备注

        typeList.add(48);//收件人
        // approveNodes is assumed to be non-null whenever the dto is present. Each named node
        // appends a type 3 row and records its position in nodesMap.
        if (null != applyDetailRespDto) {
            approveNodes = applyDetailRespDto.approveNodes;
            int size = approveNodes.size();
            for (int i = 0; i < size; i++) {
                if (null != approveNodes.get(i).name) {
                    typeList.add(3);
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns one of 0, 3, 23, 48, 70 or 71, as listed in typeList.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
