/*
 * Drives the list for a business-card application form: createTypeList fixes five form rows, then
 * adds one approval-node row per node that has an end time. Each bind stores its row's holder in a
 * field, and later calls read those fields. The card row's holder must exist before setJsrInfo,
 * setNameAndPic or getCommitData runs. setCommon01Response loads a saved form, rebuilds the type
 * list and refreshes everything. The first bind of the card row after that copies the saved
 * applicant and fields. getCommitData then reads the bound fields back, checks the required ones
 * in order, and returns a request or null.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.mingPianShenQing;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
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
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.MingPianShenQingViewHolder;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 名片申请
 */
public class MingPianShenQingAdapter extends BaseApprovalAdapter {

    private Context mContext;

    /**
     * Set on each bind of the card row. setJsrInfo, setNameAndPic, cancelNameAndPic and
     * getCommitData all dereference it, so the card row must have been bound before any of them is
     * called.
     */
    private MingPianShenQingViewHolder mingPianShenQingViewHolder;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;//动态添加图片holder

    private ApproveHeadViewHolder approveHeadViewBean;

    /**
     * Entry i is the view type of adapter position i. getItemViewType and getItemCount read
     * nothing else, so this list alone defines the rows.
     */
    private List<Integer> typeList = new ArrayList<>();//装载多布局的集合

    /**
     * Maps an adapter position to an index in approveNodes. Only nodes with a non-null endTimeStr
     * get a row, so the two can differ. Example: three nodes where only nodes 0 and 2 have
     * endTimeStr give rows at positions 5 and 6, stored as 5→0 and 6→2.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();//每个审批节点位置
    public List<ApproveNodes> approveNodes;
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private Double moneyDouble = -1d;

    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;//事由

    private Common01Response common01Response;

    /**
     * Null means no applicant is chosen, and getCommitData then refuses to build a request. It is
     * set by setJsrInfo, by the self toggle, or from the saved form on the card row's first bind.
     */
    private User jsrInfo;//申请人

    /**
     * True when the applicant is the logged-in user; each click on the check icon flips it.
     */
    private boolean isSelf = false;


    private Long selectTime = 0l;
    private Long selectTime1 = selectTime;

    /**
     * Created only once, in the first bind of the picture row, and null until then. getCommitData
     * falls back to the saved file list while it is null.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;//动态添加图片adapter

    /**
     * Values 1 and 2 hide the status icons in the head and number rows; any other value shows
     * them.
     */
    private int orderStatus;

    /**
     * Cleared after the saved pictures are first copied into the picture adapter, so rebinding the
     * row does not replace pictures the user has changed. setCommon01Response does not reset it,
     * so saved pictures are copied into the adapter at most once per adapter instance.
     */
    private boolean isHaveUseOldPic = true;//是否还是用旧数据补全图片

    /**
     * setCommon01Response sets it to true, and the first bind of the card row with saved data
     * clears it. Later binds then return early and skip the copy.
     */
    private boolean isHaveUseOldData = true;//是否还是用旧数据填充名片信息

    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * applyDetailRespDto may be null; then the list has only the five fixed form rows and no node
     * rows.
     */
    public MingPianShenQingAdapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(context);
        mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;

        initData();
    }

    /**
     * 设置申请人信息
     */
    public void setJsrInfo(FollowDataResponse.FollowDataItem data) {
        // Builds a fresh User from the picked staff item, replacing any earlier applicant
        // including the logged-in user set by the self toggle.
        jsrInfo = new User();
        jsrInfo.userAvatar = data.avatar;
        jsrInfo.userName = data.name;
        jsrInfo.userId = data.userId;
        jsrInfo.staffNo = data.staffNo;
        jsrInfo.userMobile = data.mobile;
        // The mobile field is disabled during the card bind, so it is filled only from code, here
        // from the picked person.
        mingPianShenQingViewHolder.sj_et.setText(jsrInfo.userMobile);
        setNameAndPic(jsrInfo.userAvatar, jsrInfo.userName);


        // The check icon and isSelf follow whether the picked id equals the logged-in user's id,
        // so picking yourself in the picker selects the icon too.
        if (BeanManager.getInstance().getUserInfo().userId != jsrInfo.userId) {
            mingPianShenQingViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
            isSelf = false;
        } else {
            isSelf = true;
            mingPianShenQingViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
        }
    }

    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    public void setOrderStatus(int i) {
        orderStatus = i;
    }

    /**
     * Expects a non-null response: it reads response.data and response.applyDetailRespDto.
     * Resetting isHaveUseOldData makes the next card bind copy the saved applicant again. The type
     * list is rebuilt so node rows match the new process data, and the full refresh rebinds every
     * row.
     */
    public void setCommon01Response(Common01Response response) {
        common01Response = response.data;
        isHaveUseOldData = true;
        applyDetailRespDto = response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    private void initData() {
        // Only rebuilds the row types. Holders and saved-data flags are handled by the bind
        // methods.
        createTypeList();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the six types that createTypeList emits are handled; any other viewType yields a
        // null holder.
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new ApproveHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false));
                break;
            case 23:
                holder = new NewOaNumTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false));
                break;
            case 26://事由
                holder = new NewOaComputerApplyReasonViewHolder(LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false));
                break;
            case 49://动态图片
                holder = new NewOaUpDateFileViewHolder(LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false));
                break;
            case 46://名片申请
                holder = new MingPianShenQingViewHolder(LayoutInflater.from(context).inflate(R.layout.mingpian_shenqing_item, parent, false));
                break;
            case 3:
                holder = new ApproveNodeViewHolder(LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the view type. Only node rows need the
        // position, to find their node through nodesMap.
        if (holder instanceof ApproveHeadViewHolder) {
            setNewOaApplyDetailHeadTypeViewHolder((ApproveHeadViewHolder) holder);
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            setNewOaNumType((NewOaNumTypeViewHolder) holder);
        }  else if (holder instanceof NewOaComputerApplyReasonViewHolder) {//事由
            setApplyReasonViewHolder((NewOaComputerApplyReasonViewHolder) holder);
        } else if (holder instanceof NewOaUpDateFileViewHolder) {//动态添加图片
            setAddPicViewHolder((NewOaUpDateFileViewHolder) holder);
        } else if (holder instanceof MingPianShenQingViewHolder) {//名片申请
            setMingpianshenqing((MingPianShenQingViewHolder) holder);
        } else if (holder instanceof ApproveNodeViewHolder) {
            setApproveNodeHolder((ApproveNodeViewHolder) holder, position);
        }
    }

    /**
     * 名片申请
     */
    private void setMingpianshenqing(MingPianShenQingViewHolder holder) {
        // Listeners are reattached on every bind, so they always point at the holder stored here.
        mingPianShenQingViewHolder = holder;

        // Users cannot type the mobile number; it changes only with the chosen applicant or from
        // saved data.
        mingPianShenQingViewHolder.sj_et.setEnabled(false);

        //选择申请人
        mingPianShenQingViewHolder.select_sqr_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a single-choice staff picker with request code 1. The result arrives in
                // the hosting activity's onActivityResult, and the context must be a BaseActivity
                // for the cast to succeed.
                Intent intent = new Intent(context, NewSelectStaffActivity.class);
                intent.putExtra("head_title", "选择申请人");
                intent.putExtra("hideName", true);
                intent.putExtra("is_multiple_choice", false);

                ((BaseActivity) context).startActivityForResult(intent, 1);
            }
        });
        //是否是自己
        mingPianShenQingViewHolder.sqr_select_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the toggle on makes the logged-in user the applicant and fills their
                // mobile. Turning it off clears the mobile, hides the person row and nulls
                // jsrInfo, so getCommitData fails until someone is picked.
                isSelf = !isSelf;
                if (isSelf) {
                    mingPianShenQingViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
                    User userInfo = BeanManager.getInstance().getUserInfo();
                    mingPianShenQingViewHolder.sj_et.setText(userInfo.userMobile);
                    setNameAndPic(userInfo.userAvatar, userInfo.userName);
                    jsrInfo = userInfo;
                } else {
                    mingPianShenQingViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
                    mingPianShenQingViewHolder.sj_et.setText("");
                    cancelNameAndPic();
                    jsrInfo = null;
                }
            }
        });

        // Runs on the first bind after a response is loaded, so later rebinds of this row keep
        // the applicant and fields the user has changed.
        if (common01Response != null) {
            if (!isHaveUseOldData) {
                return;
            }
            isHaveUseOldData = false;
            // The saved card holder's id decides isSelf. A match selects the check icon, while a
            // mismatch only clears the flag and leaves the icon's current background in place.
            long userId = common01Response.userCardId;
            if (userId == BeanManager.getInstance().getUserInfo().userId) {
                mingPianShenQingViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
                isSelf = true;
            } else {
                isSelf = false;
            }

            setNameAndPic(common01Response.avatar, common01Response.chineseName);
            jsrInfo = new User();
            jsrInfo.userId = userId;
            jsrInfo.userName = common01Response.chineseName;
            jsrInfo.userAvatar = common01Response.avatar;
            jsrInfo.staffNo = common01Response.staffNo;
            jsrInfo.userMobile = common01Response.mobile;
        }

        //姓名的英文版
        if (common01Response != null && common01Response.englishName != null) {
            String value = common01Response.englishName;
            if (value != null && value.length() > 0) {
                mingPianShenQingViewHolder.xmdywb_et.setText(value);
            }
        }

        //职务
        if (common01Response != null && common01Response.position != null) {
            String value = common01Response.position;
            if (value != null && value.length() > 0) {
                mingPianShenQingViewHolder.zw_et.setText(value);
            }
        }

        //职务的英文版
        if (common01Response != null && common01Response.englishPosition != null) {
            String value = common01Response.englishPosition;
            if (value != null && value.length() > 0) {
                mingPianShenQingViewHolder.zwdywb_et.setText(value);
            }
        }

        //职务的英文版
        if (common01Response != null && common01Response.englishPosition != null) {
            String value = common01Response.englishPosition;
            if (value != null && value.length() > 0) {
                mingPianShenQingViewHolder.zwdywb_et.setText(value);
            }
        }

        //数量
        if (common01Response != null && common01Response.num != null) {
            if (common01Response.num != null) {
                // After formatting, num is nulled so the quantity is written only once. The
                // submitted quantity is always read back from the EditText, not from this field.
                setMoney(common01Response.num, holder.sl_et);//数量
                common01Response.num = null;
            }
        }

        //办公电话
        if (common01Response != null && common01Response.worktel != null) {
            String value = common01Response.worktel;
            if (value != null && value.length() > 0) {
                mingPianShenQingViewHolder.bgdh_et.setText(value);
            }
        }

        //手机
        if (common01Response != null && common01Response.mobile != null) {
            // Runs after the applicant copy, so a non-empty saved mobile is what the disabled
            // mobile field finally shows.
            String value = common01Response.mobile;
            if (value != null && value.length() > 0) {
                mingPianShenQingViewHolder.sj_et.setText(value);
            }
        }

        //msn
        if (common01Response != null && common01Response.msn != null) {
            String value = common01Response.msn;
            if (value != null && value.length() > 0) {
                mingPianShenQingViewHolder.msn_et.setText(value);
            }
        }

        //传真
        if (common01Response != null && common01Response.fax != null) {
            String value = common01Response.fax;
            if (value != null && value.length() > 0) {
                mingPianShenQingViewHolder.cz_et.setText(value);
            }
        }

        //邮箱
        if (common01Response != null && common01Response.workEmail != null) {
            String value = common01Response.workEmail;
            if (value != null && value.length() > 0) {
                mingPianShenQingViewHolder.email_et.setText(value);
            }
        }


    }

    /**
     * Formats a numeric string for display. Null or empty input does nothing, and input BigDecimal
     * cannot parse is ignored, so the field keeps its text.
     */
    public void setMoney(String moneyDouble, EditText mEdittext) {
        if (moneyDouble != null && moneyDouble.length() > 0) {
            try {

                BigDecimal bigDecimal = new BigDecimal(moneyDouble);
                // toPlainString expands exponents: "1E+1" becomes "10".
                String original = bigDecimal.toPlainString();
                if (original.contains(".")) {
                    String[] oo = original.split("\\.");
                    if (oo != null && oo.length > 1) {
                        // Only a fraction of exactly "0" is dropped. "5.0" shows as "5", but
                        // "5.00" splits into "5" and "00" and shows unchanged.
                        if ("0".equals(oo[1])) {
                            original = oo[0];
                        }
                    }
                }
                mEdittext.setText(original);
            } catch (Exception e) {

            }

        }
    }

    /**
     * 设置选择人的名字和头像
     */
    public void setNameAndPic(String pic, String user) {
        // Clearing the hint and showing the person row switches the picker from its prompt state
        // to the chosen person's avatar and name.
        mingPianShenQingViewHolder.jsr_select_tv.setHint("");
        mingPianShenQingViewHolder.person_ll.setVisibility(View.VISIBLE);
        GlideUtils.setNetImage(context, pic, mingPianShenQingViewHolder.circleImageView);
        mingPianShenQingViewHolder.select_sqr_tv.setText(user);
    }

    /**
     * 取消设置选择人
     */
    public void cancelNameAndPic() {
        // Restores the prompt and hides the person row. The name text and avatar image stay set
        // but are no longer visible.
        mingPianShenQingViewHolder.jsr_select_tv.setHint("请选择");
        mingPianShenQingViewHolder.person_ll.setVisibility(View.GONE);
    }

    /**
     * 提交
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        // Checks fields in a fixed order: applicant, English name, position, English position,
        // quantity, office phone, mobile, then email. The first missing one shows its own prompt
        // and returns null. MSN, fax, remark and pictures are optional. A null return also means a
        // local picture was too large; a request is returned only when everything passes.
        NewOaCommon01ApplyRequest response = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();

        if (jsrInfo == null) {
            ToastAlert.showShortForNewOa("请选择姓名");
            return null;
        }

        // Name, staff number and avatar come from the chosen applicant, not from any editable
        // field.
        dataBean.userCardId = jsrInfo.userId;

        dataBean.chineseName = jsrInfo.userName;
        dataBean.staffNo = jsrInfo.staffNo;
        dataBean.avatar = jsrInfo.userAvatar;

//        姓名的英文版
        if (EditTextUtils.isHaveValueForEditText(mingPianShenQingViewHolder.xmdywb_et)) {
            dataBean.englishName = EditTextUtils.getHaveValueForEditText(mingPianShenQingViewHolder.xmdywb_et).value;

//            职务
            if (EditTextUtils.isHaveValueForEditText(mingPianShenQingViewHolder.zw_et)) {
                dataBean.position = EditTextUtils.getHaveValueForEditText(mingPianShenQingViewHolder.zw_et).value;

//                职务的英文版
                if (EditTextUtils.isHaveValueForEditText(mingPianShenQingViewHolder.zwdywb_et)) {
                    dataBean.englishPosition = EditTextUtils.getHaveValueForEditText(mingPianShenQingViewHolder.zwdywb_et).value;

//                        数量
                    if (EditTextUtils.isHaveValueForEditText(mingPianShenQingViewHolder.sl_et)) {
                        dataBean.num = EditTextUtils.getHaveValueForEditText(mingPianShenQingViewHolder.sl_et).value;

//                            办公电话
                        if (EditTextUtils.isHaveValueForEditText(mingPianShenQingViewHolder.bgdh_et)) {
                            dataBean.worktel = EditTextUtils.getHaveValueForEditText(mingPianShenQingViewHolder.bgdh_et).value;


//                                手机
                            if (EditTextUtils.isHaveValueForEditText(mingPianShenQingViewHolder.sj_et)) {
                                dataBean.mobile = EditTextUtils.getHaveValueForEditText(mingPianShenQingViewHolder.sj_et).value;

//                                msn
                                if (EditTextUtils.isHaveValueForEditText(mingPianShenQingViewHolder.msn_et)) {
                                    dataBean.msn = EditTextUtils.getHaveValueForEditText(mingPianShenQingViewHolder.msn_et).value;
                                }

//                                传真
                                if (EditTextUtils.isHaveValueForEditText(mingPianShenQingViewHolder.cz_et)) {
                                    dataBean.fax = EditTextUtils.getHaveValueForEditText(mingPianShenQingViewHolder.cz_et).value;
                                }

//                                邮箱
                                if (EditTextUtils.isHaveValueForEditText(mingPianShenQingViewHolder.email_et)) {
                                    dataBean.workEmail = EditTextUtils.getHaveValueForEditText(mingPianShenQingViewHolder.email_et).value;

                                    // Uses the loaded remark while the remark row has not been
                                    // bound, because its holder is only set in setApplyReasonViewHolder.
                                    if (newOaComputerApplyReasonViewHolder == null) {
                                        if (common01Response != null) {
                                            dataBean.remark = common01Response.remark;
                                        }
                                    } else if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
                                        dataBean.remark = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;
                                    }

                                    // Uses the loaded pictures while the picture row has not been
                                    // bound, because the adapter is only created in setAddPicViewHolder.
                                    List<String> picPathList = new ArrayList<>();
                                    if (newOaComputerAddPicAdapter != null) {
                                        picPathList = newOaComputerAddPicAdapter.getPicInfoList();
                                    } else if (common01Response != null && common01Response.fileList != null) {
                                        for (NewOaEngravingStampReApply.PicInfo oldPic : common01Response.fileList) {
                                            picPathList.add(oldPic.url);
                                        }
                                    }
                                    // With no pictures, fileList is left unset on the request.
                                    if (picPathList.size() > 0) {
                                        List<NewOaEngravingStampReApply.PicInfo> fileList = new ArrayList<>();
                                        int loadUrl = picPathList.size();
                                        // Lets pictures that came from the saved form keep their
                                        // saved names instead of a name derived from the URL.
                                        Map<String, String> oldUrlAndName = new HashMap<>();//旧的地址和名字
                                        if (common01Response != null && common01Response.fileList != null) {
                                            for (NewOaEngravingStampReApply.PicInfo picInfo : common01Response.fileList) {
                                                oldUrlAndName.put(picInfo.url, picInfo.name);
                                            }
                                        }
                                        for (String picUrl : picPathList) {
                                            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
                                            // A new picture's name is its last path segment:
                                            // "/storage/a/img.jpg" gives "img.jpg". A path made
                                            // only of slashes splits into an empty array, so the
                                            // name stays null.
                                            String[] names = picUrl.split("/");
                                            if (names.length > 0) {
                                                if (oldUrlAndName.get(picUrl) != null) {
                                                    picInfo.name = oldUrlAndName.get(picUrl);
                                                } else {
                                                    picInfo.name = names[names.length - 1];
                                                }
                                            }
                                            picInfo.url = picUrl;
                                            fileList.add(picInfo);
                                        }
                                        List<Integer> coutList = new ArrayList<>();//超过十兆的

                                        // Paths containing "http" are skipped as already hosted. A
                                        // local path for which FileUtil reports more than 10 *
                                        // 1024 * 1024 has its position recorded.
                                        for (int i = 0; i < loadUrl; i++) {
                                            String picPath = picPathList.get(i);
                                            if (picPath.contains("http")) {
                                                continue;
                                            }
                                            if (FileUtil.isMoreThanManyBits(picPath, 10 * 1024 * 1024)) {
                                                coutList.add(i);
                                            }
                                        }
                                        int count = coutList.size();
                                        if (count > 0) {
                                            // Positions are zero-based and joined with "、". For
                                            // example, the first and third pictures both too large
                                            // produce "0、2" in the message before returning null.
                                            String toastCount = "";
                                            for (int i = 0; i < count; i++) {
                                                if (i == 0) {
                                                    toastCount = toastCount + coutList.get(i);
                                                } else {
                                                    toastCount = toastCount + "、" + coutList.get(i);
                                                }
                                            }
                                            ToastAlert.showLong(context, "图片" + toastCount + "超过了10MB");
                                            return null;
                                        }
                                        if (fileList.size() > 0) {
                                            dataBean.fileList = fileList;
                                        }
                                    }

                                    // data is set only on this path, the one where every required
                                    // field passed.
                                    response.data = dataBean;
                                    return response;
                                }

                                ToastAlert.showShortForNewOa("请输入E-mail");
                                return null;

                            }

                            ToastAlert.showShortForNewOa("请输入手机");
                            return null;
                        }
                        ToastAlert.showShortForNewOa("请输入办公电话");
                        return null;

                    }

                    ToastAlert.showShortForNewOa("请输入数量");
                    return null;

                }

                ToastAlert.showShortForNewOa("请输入职务的英文版");
                return null;

            }
            ToastAlert.showShortForNewOa("请输入职务");
            return null;
        }

        ToastAlert.showShortForNewOa("请输入姓名的英文版");
        return null;
    }

    /**
     * 事由
     *
     * @param holder
     */
    private void setApplyReasonViewHolder(NewOaComputerApplyReasonViewHolder holder) {
        // Reuses the reason layout as an optional remark row: it gets a new title and hint, and
        // the divider and required star are hidden.
        newOaComputerApplyReasonViewHolder = holder;

        newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("备注");

        newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
        newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");

        newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.GONE);
        newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.GONE);


        // The listener refreshes the counter text, and the LengthFilter caps input at 200
        // characters to match the "0/200" counter.
        TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt,
                200, new TextWatcherUtils.ITextWatcherListener() {
                    @Override
                    public void listenerEdit(SpannableStringBuilder charSequence, String resultStr) {
                        newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(charSequence);
                    }
                });
        newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

        // Unlike the card row, this has no once-only flag, so every bind with a non-empty saved
        // remark writes it into the field.
        if (common01Response != null && common01Response.remark != null) {
            String s = common01Response.remark;
            if (s != null && s.length() > 0) {
                newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(s);
            }
        }
    }


    /**
     * 动态添加图片
     */
    private void setAddPicViewHolder(NewOaUpDateFileViewHolder holder) {
        // Labels the row for a personal WeChat QR code image and shows the 10MB per-picture limit
        // that getCommitData enforces.
        newOaUpDateFileViewHolder = holder;
        newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);

        newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
        newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
        newOaUpDateFileViewHolder.titleTv.setText("本人微信二维码");
        newOaUpDateFileViewHolder.tips_tv.setVisibility(View.VISIBLE);
        newOaUpDateFileViewHolder.tips_tv.setText("正方形黑白模版");

        newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");

        // The adapter, the 4-column grid and the spacing decoration are set up only on the first
        // bind, which also keeps the decoration from being added twice.
        if (newOaComputerAddPicAdapter == null) {
            newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);

            newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));//设置recycleview间距
            newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
            newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
        }

        // Saved file URLs are handed to the picture adapter once; later binds keep whatever list
        // the adapter holds.
        if (common01Response != null && common01Response.fileList != null && isHaveUseOldPic) {

            isHaveUseOldPic = false;
            List<UploadFile> urlList = new ArrayList<>();
            for (NewOaEngravingStampReApply.PicInfo picInfo : common01Response.fileList) {
                UploadFile uploadFile = new UploadFile();
                uploadFile.url = picInfo.url;
                urlList.add(uploadFile);
            }
            newOaComputerAddPicAdapter.setPicPathList(urlList);
        }


    }

    private void setApproveNodeHolder(ApproveNodeViewHolder holder, int position) {
        // Only positions whose type is 3 were put in nodesMap, so this lookup is valid just for
        // node rows.
        int index = nodesMap.get(position);
        // The old suggestion and time text are cleared first so a recycled holder does not show
        // the previous node's text.
        holder.approvalSuggestTv.setText("");
        holder.nodeTimeTv.setText("");
        ApproveNodes approveNode = approveNodes.get(index);

        // Turns the new-process node into the ApproveNodeEntity shape that the base class's
        // operateOrganizationNodeForNewOa draws from. The end time is copied only when present.
        ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
        approveNodeEntity.statusEnum = new ConstantEntity();
        approveNodeEntity.statusEnum.desc = approveNode.taskStatusStr;
        if (approveNode.endTime != null) {
            approveNodeEntity.createTime = approveNode.endTime;
        }
        approveNodeEntity.staffs = approveNode.staffList;
        approveNodeEntity.remark = approveNode.comment;
        // The total passed is the full node count, including nodes without endTimeStr that have no
        // row.
        operateOrganizationNodeForNewOa(holder, approveNodeEntity, index, approveNodes.size());
    }

    /**
     * 生成多布局类型列表
     */
    private void createTypeList() {
        // The first five positions are always head, number and type, card, remark and pictures, in
        // that order, and the bind methods rely on that order.
        typeList = new ArrayList<>();
        typeList.add(0);//头部
        typeList.add(23);//存放申请类型和所有数量的布局
        typeList.add(46);//名片申请
        typeList.add(26);//申请事由
        typeList.add(49);//图片上传
        /*流程节点*/
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            if (approveNodes != null) {
                int size = approveNodes.size();
                for (int i = 0; i < size; i++) {
                    // A node without endTimeStr gets no row; the new row's position is the list
                    // size minus one after the add.
                    if (approveNodes.get(i).endTimeStr != null) {
                        typeList.add(3);
                        nodesMap.put(typeList.size() - 1, i);
                    }
                }
            }
        }
    }

    /**
     * 设置申请编号和类型
     *
     * @param holder
     */
    private void setNewOaNumType(NewOaNumTypeViewHolder holder) {
        newOaNumTypeViewHolder = holder;
        // The flow type label is always the same fixed text. Status 1 or 2 hides the down icon;
        // any other status shows it and the saved application code.
        newOaNumTypeViewHolder.flowTypeContentTv.setText("名片申请");

        try {
            if (2 == orderStatus || 1 == orderStatus) {
                newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
            } else {
                newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                // With no saved form, this throws. The NullPointerException is caught below, so
                // the code text stays unset and the icon stays visible.
                newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.appliCode);
            }
        } catch (NullPointerException e) {

        }

    }

    /**
     * 设置申请人的信息
     */
    private void setNewOaApplyDetailHeadTypeViewHolder(ApproveHeadViewHolder holder) {
        approveHeadViewBean = holder;
        // The head always shows the logged-in user, not the applicant chosen in the card row.
        approveHeadViewBean.statusTv.setVisibility(View.GONE);
        User userInfo = BeanManager.getInstance().getUserInfo();
        GlideUtils.setNetImage(context, userInfo.userAvatar, approveHeadViewBean.circleImageView);
        approveHeadViewBean.userNameTv.setText(userInfo.userName);
        approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到个人信息页面
                Intent intent = new Intent(context, PersonInfoActivity.class);
                // Only the user id is filled in on the person-info item, so the profile screen
                // receives just that id.
                FollowDataResponse.FollowDataItem personInfo = new FollowDataResponse.FollowDataItem();
                personInfo.userId = userInfo.userId;

                intent.putExtra("personInfo", personInfo);
                context.startActivity(intent);
            }
        });


        // Uses the same 1-or-2 rule as the number row, so the up icon here and the down icon there
        // show together.
        if (2 == orderStatus || 1 == orderStatus) {
            approveHeadViewBean.statusUpIv.setVisibility(View.GONE);
        } else {
            approveHeadViewBean.statusUpIv.setVisibility(View.VISIBLE);
            approveHeadViewBean.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions beyond typeList would throw here, so getItemCount must report the same list's
        // size.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }


}
