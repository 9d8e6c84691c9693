/*
 * Builds the scrolling form for creating or editing a market-activity report and turns what the
 * user entered into a NewOaCommon01ApplyRequest. createTypeList fixes the row order as view-type
 * codes, onCreateViewHolder inflates one layout per code, and onBindViewHolder wires each row and
 * back-fills edit data from common01Response. Consumed fields are nulled or flagged, so a later
 * rebind does not overwrite what the user changed. Activity detail entries are inflated outside
 * the RecyclerView and placed in a single container row, and their state lives in view tags.
 * Picker results return through setValuesFromSelect and setJsrInfo, which rely on currentClick and
 * currentShiChangShuJuXinZengContentViewHolder being set by the last click. getCommitData reads
 * those tags, validates in row order, and returns null after a toast at the first failure.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.heBeiShiChangShuJuXinZeng;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.KeyValueResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.manage.entity.response.RelatedOrderDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ExpenseReimbursementItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.FenXiaoHuoDongYongShuButtomViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.MuiltInputItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaInsertViewGroupViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampAddButtonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ShiChangShuJuXinZengContentViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ShiChangShuJuXinZengHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaSingleAndMultipleSelectActivity;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.home.work.sitemanagement.DateTimeUtil;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.wb.baselib.view.NCommontPopw;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShiChangShuJuXinZengAdapter extends BaseApprovalAdapter {

    /**
     * View-type code for each adapter position. getItemViewType and getItemCount read this list
     * directly, so its order is the on-screen row order; it is rebuilt by createTypeList.
     */
    private List<Integer> typeList = new ArrayList();
    //key position value:approveNodes中 arraylist的下标
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Kept next to the base class's context because the delete-confirmation popup needs it cast to
     * Activity.
     */
    private Context mContext;
    /**
     * Filled from applyDetailRespDto in createTypeList; approval-node rows are bound only while it
     * is non-null.
     */
    public List<ApproveNodes> approveNodes;//审批节点
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    /**
     * Captured when the header row binds. setValuesFromSelect returns early while it is null, and
     * getCommitData dereferences it directly, so the header row has to have been bound before a
     * commit.
     */
    private ShiChangShuJuXinZengHeadViewHolder shiChangShuJuXinZengHeadViewHolder;
    /**
     * True until the detail container row first binds, so the first empty detail entry is created
     * once even when that row is rebound after recycling.
     */
    private boolean isFristUserDetails = true;
    /**
     * Values 1 and 2 hide the status images in the head and number rows; any other value shows the
     * pending icons, and the number row also shows the application code.
     */
    private int orderStatus;
    private RelatedOrderDataResponse.RelatedOrderData relatedOrderData;
    private String status = "";
    private NCommontPopw sureBackPopw;
    /**
     * Container holder captured on its first bind. The add button, the back-fill of saved details,
     * refreshData and getCommitData all insert into or read its insertViewGroup.
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;

    //第一条明细,编辑数据回填时使用
    private ShiChangShuJuXinZengContentViewHolder fristShiChangShuJuXinZengContentViewHolder;
    /**
     * Set when a detail's person picker opens, so setJsrInfo knows which entry should receive the
     * chosen staff member.
     */
    private ShiChangShuJuXinZengContentViewHolder currentShiChangShuJuXinZengContentViewHolder;//当前所选明细
    private FenXiaoHuoDongYongShuButtomViewHolder fenXiaoHuoDongYongShuButtomViewHolder;
    private int typeSign = -1;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder1;
    /**
     * Captured when the row tagged 2 binds; getCommitData reads the remark text only when this is
     * non-null.
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;//用于备注
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    /**
     * Created once, on the first bind of the attachment row, and reused on later binds so picked
     * images survive recycling; getCommitData prefers its list over the saved file list.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Ensures the saved file list from common01Response is loaded into the picture adapter only
     * once, on the first attachment-row bind that sees it.
     */
    private boolean isHaveUseOldPic = true;
    /**
     * Minute-precision pattern used both to display chosen start and end times and to compare them
     * with the current time string of the same pattern.
     */
    private SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    //编辑数据
    private Common01Response common01Response;
    private MuiltInputItemViewHolder totalFeeMuiltInputItemViewHolder;
    /**
     * Options for ksxmTv. setValuesFromSelect indexes this list by the returned int, so it must
     * not be replaced between opening the picker and receiving its result.
     */
    private List<KeyValueResponse.KeyValueData> projectKeyValueData = new ArrayList<>();
    /**
     * Options for hdqdTv; setTextView indexes it by the keys of the returned selection map.
     */
    private List<KeyValueResponse.KeyValueData> channelKeyValueData = new ArrayList<>();
    /**
     * Options for hdlxTv; setTextView indexes it by the keys of the returned selection map when
     * currentClick is 0.
     */
    private List<KeyValueResponse.KeyValueData> typeKeyValueData = new ArrayList<>();
    public int currentClick = -1; // 0 表示 活动类型 1 表示渠道 ,2 表示考试项目

    /**
     * applyDetailRespDto is still null here, so the first typeList holds only the seven fixed rows
     * and no approval-node rows.
     */
    public ShiChangShuJuXinZengAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        initData();
    }

    /**
     * Replaces the list reference. While a list is empty, the matching header click shows a toast
     * instead of opening the picker.
     */
    public void setProjectKeyValueData(List<KeyValueResponse.KeyValueData> data) {
        this.projectKeyValueData = data;
    }

    public void setChannelKeyValueData(List<KeyValueResponse.KeyValueData> data) {
        this.channelKeyValueData = data;
    }

    public void setTypeKeyValueData(List<KeyValueResponse.KeyValueData> data) {
        this.typeKeyValueData = data;
    }

    /**
     * Stores the edit data, rebuilds typeList with one row per named approval node, and redraws
     * everything. The argument is dereferenced at once, so it must be non-null.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    public void setStatus(String status) {
        this.status = status;
    }
    private void initData() {
        createTypeList();
    }

    /**
     * Null until the attachment row has been bound once.
     */
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return this.newOaComputerAddPicAdapter;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;
            // One row per named approval node; which node it shows is resolved through nodesMap at
            // bind time.
            case 3:
                //审核状态
                View headView = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(headView);
                break;
            case 23:
                //单号:任务编号 xxx
                View numTypeView = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(numTypeView);
                break;
            case 80:
                //活动类型、活动渠道、考试项目
                View selectSealTypeView = LayoutInflater.from(context).inflate(R.layout.shichang_shuju_xinzeng_head, parent, false);
                holder = new ShiChangShuJuXinZengHeadViewHolder(selectSealTypeView);
                break;
            case 38:
                //明细
                View insertviewGroupView = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                holder = new NewOaInsertViewGroupViewHolder(insertviewGroupView);
                break;
            case 33:
                // 添加活动明细按钮
                View seal = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                holder = new NewOaStampAddButtonViewHolder(seal);
                break;

            case 83:
                //备注
                View computerRemarksView = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(computerRemarksView);
                // This tag is what the remark branch of onBindViewHolder reads back through
                // totalView to choose the remark setup; 2 is the only value that branch handles.
                computerRemarksView.setTag(2);
                break;

            case 84:
                //附件 图片上传
                View computerAddpicView = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                holder = new NewOaUpDateFileViewHolder(computerAddpicView);
                break;

        }
        return holder;
    }

    /**
     * Sums the amounts in the detail container's tagged children and shows the total. Children
     * without a tag are skipped, and so are empty amount fields. For example, entries of 12.5 and
     * 7.5 give 20.0, which setMoneyTextView shows as 20. Nothing is written while
     * totalFeeMuiltInputItemViewHolder is null.
     */
    public void refreshData() {
        double totalFee = 0.0;
        if (null != newOaInsertViewGroupViewHolderForUseDetail) {
            LinearLayout insertViewGroup = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            int childCount = insertViewGroup.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View childAt = insertViewGroup.getChildAt(i);
                    Object tag = childAt.getTag();
                    if (null != tag) {
                        ExpenseReimbursementItemViewHolder holder = (ExpenseReimbursementItemViewHolder) tag;
                        if (EditTextUtils.isHaveValueForEditText(holder.costAmountEt)) {
                            double amount = Double.parseDouble(EditTextUtils.getHaveValueForEditText(holder.costAmountEt).value);
                            totalFee += amount;
                        }
                    }
                }
            }
        }
        if (null != totalFeeMuiltInputItemViewHolder) {
            setMoneyTextView(totalFee + "", totalFeeMuiltInputItemViewHolder.textview_tv);
        }
    }

    /**
     * Writes a decimal string without exponent notation and drops a fractional part that is
     * exactly "0". For example, "20.0" becomes "20", "1E+3" becomes "1000", and "20.50" stays as
     * it is. Null or empty input returns at once. Non-numeric input throws inside the try, and the
     * exception is swallowed, so the view keeps its old text.
     */
    public void setMoneyTextView(String money, TextView textView) {
        if (money == null || money.length() <= 0) {
            return;
        }
        try {
            BigDecimal b = new BigDecimal(money);
            String s = b.toPlainString();
            if (s.contains(".")) {
                String[] split = s.split("\\.");
                if (split != null && split.length > 1) {
                    if ("0".equals(split[1])) {
                        s = split[0];
                    }
                }
            }

            textView.setText(s);

        } catch (Exception e) {

        }

    }

    /**
     * Routes a picker result by currentClick, which the last header click set. Codes 0 and 1
     * expect a LinkedHashMap of option index to selected flag, and code 2 expects an int option
     * index. At the initial -1 nothing happens.
     */
    public void setValuesFromSelect(Object object) {
        if (shiChangShuJuXinZengHeadViewHolder == null) {
            return;
        }
        switch (currentClick) {
            case 0:
                setTextView(object, currentClick);
                break;
            case 1:
                setTextView(object, currentClick);
                break;
            case 2:
                // The cast unboxes an Integer index into projectKeyValueData. The view keeps the
                // option's valuekey as its tag, which getCommitData later submits as examId and
                // the exam picker compares against to preselect.
                int newKey = (int) object;
                String selectText = projectKeyValueData.get(newKey).valueshow;
                shiChangShuJuXinZengHeadViewHolder.ksxmTv.setTag(projectKeyValueData.get(newKey).valuekey);
                shiChangShuJuXinZengHeadViewHolder.ksxmTv.setText(selectText);
                break;
        }
    }

    private void setTextView(Object object, int currentClick) {
        // Two passes: the first counts the true entries to size selectLab, and the second fills it
        // in the map's iteration order. For example, with options A, B, C and the map {0:true,
        // 1:false, 2:true}, the tag becomes ["A", "C"] with each label in double quotes, and the
        // text becomes A+C. With no selection the tag is "[]" and the text is empty.
        LinkedHashMap<Integer, Boolean> linkedHashMap = (LinkedHashMap<Integer, Boolean>) object;
        int count = 0;
        for (Map.Entry<Integer, Boolean> entry : linkedHashMap.entrySet()) {
            if (entry.getValue()) {
                count++;
            }
        }
        String selectText = "";
        String[] selectLab = new String[count];
        int index = 0;
        for (Map.Entry<Integer, Boolean> entry : linkedHashMap.entrySet()) {
            if (entry.getValue()) {
                // The parameter shadows the field. 0 reads the type options, and any other value
                // reads the channel options.
                if (currentClick == 0) {
                    selectLab[index] = "\"" + typeKeyValueData.get(entry.getKey()).valueshow + "\"";
                    if (index == 0) {
                        selectText = typeKeyValueData.get(entry.getKey()).valueshow;
                    } else {
                        selectText = selectText + "+" + typeKeyValueData.get(entry.getKey()).valueshow;
                    }

                } else {
                    selectLab[index] = "\"" + channelKeyValueData.get(entry.getKey()).valueshow + "\"";
                    if (index == 0) {
                        selectText = channelKeyValueData.get(entry.getKey()).valueshow;
                    } else {
                        selectText = selectText + "+" + channelKeyValueData.get(entry.getKey()).valueshow;
                    }

                }
                index++;
            }
        }
        if (currentClick == 0) {
            // This quoted-array string is what the click handlers search for preselection and what
            // getCommitData submits as actType.
            shiChangShuJuXinZengHeadViewHolder.hdlxTv.setTag(Arrays.toString(selectLab));
            shiChangShuJuXinZengHeadViewHolder.hdlxTv.setText(selectText);
        } else {
            // Same format as the type tag; getCommitData submits it as actChannel.
            shiChangShuJuXinZengHeadViewHolder.hdqdTv.setTag(Arrays.toString(selectLab));
            shiChangShuJuXinZengHeadViewHolder.hdqdTv.setText(selectText);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder viewHolder = (ApproveHeadViewHolder) holder;
            viewHolder.statusTv.setVisibility(View.GONE);
            // The head row shows the logged-in user, not the applicant stored in common01Response.
            User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, viewHolder.circleImageView);
            viewHolder.userNameTv.setText(user.userName);
            viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the person page with a FollowDataItem that carries only the userId.
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem personInfo = new FollowDataResponse.FollowDataItem();
                    personInfo.userId = user.userId;
                    intent.putExtra("personInfo", personInfo);
                    context.startActivity(intent);
                }
            });
            if (2 == orderStatus || 1 == orderStatus) {
                viewHolder.statusUpIv.setVisibility(View.GONE);
            } else {
                viewHolder.statusUpIv.setVisibility(View.VISIBLE);
                viewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            //单号
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("河北分校-市场数据新增活动报备");
            // Catches the NullPointerException thrown when common01Response or its application is
            // null in a pending state, leaving the number text unset.
            try {
                if (2 == orderStatus || 1 == orderStatus) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);//详情页的状态图标
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }
            } catch (NullPointerException e) {

            }

        } else if (holder instanceof ShiChangShuJuXinZengHeadViewHolder) {
            //活动类型 渠道类型
            shiChangShuJuXinZengHeadViewHolder = (ShiChangShuJuXinZengHeadViewHolder) holder;
            // Opens the multi-select picker over typeKeyValueData. currentClick is set to 0 before
            // launch so the result is routed to the type view. The context is cast to
            // AppCompatActivity, so the adapter must be hosted by one.
            shiChangShuJuXinZengHeadViewHolder.hdlxTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (typeKeyValueData.size() == 0) {
                        ToastAlert.showShortForNewOa("获取活动类型失败,请退出重试");
                        return;
                    }
                    currentClick = 0;
                    Intent intent = new Intent(context, NewOaSingleAndMultipleSelectActivity.class);
                    Bundle bundle = new Bundle();
                    NewOaSealCase newOaSealCase = new NewOaSealCase();
                    newOaSealCase.list = new ArrayList<>();
                    String tag = "";
                    if (shiChangShuJuXinZengHeadViewHolder.hdlxTv.getTag() != null) {
                        tag = shiChangShuJuXinZengHeadViewHolder.hdlxTv.getTag().toString();
                    }
                    for (KeyValueResponse.KeyValueData keyValueData : typeKeyValueData) {
                        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
                        newOaSealCaseEntity.valuekey = keyValueData.valuekey;
                        newOaSealCaseEntity.valueshow = keyValueData.valueshow;
                        // Matching against the label wrapped in quotes stops a label from matching
                        // inside a longer one. For example, a tag holding "AB" does not contain
                        // the quoted text "A", so option A stays unselected.
                        if (tag.contains("\"" + keyValueData.valueshow + "\"")) {
                            newOaSealCaseEntity.isSelect = true;
                        }
                        newOaSealCase.list.add(newOaSealCaseEntity);
                    }
                    bundle.putSerializable("newOaSealCase", newOaSealCase);
                    intent.putExtras(bundle);
                    intent.putExtra("whitchBeSelected", 1); //1表示多选 0表示单选
                    intent.putExtra("needValue", true);
                    intent.putExtra("title", "活动类型");
                    ((AppCompatActivity) context).startActivity(intent);
                }
            });
            // Same flow as the type picker, but over channelKeyValueData, with currentClick set to
            // 1 so the result is written to hdqdTv.
            shiChangShuJuXinZengHeadViewHolder.hdqdTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (channelKeyValueData.size() == 0) {
                        ToastAlert.showShortForNewOa("获取活动渠道失败,请退出重试");
                        return;
                    }
                    currentClick = 1;
                    Intent intent = new Intent(context, NewOaSingleAndMultipleSelectActivity.class);
                    Bundle bundle = new Bundle();
                    NewOaSealCase newOaSealCase = new NewOaSealCase();
                    newOaSealCase.list = new ArrayList<>();
                    String tag = "";
                    if (shiChangShuJuXinZengHeadViewHolder.hdqdTv.getTag() != null) {
                        tag = shiChangShuJuXinZengHeadViewHolder.hdqdTv.getTag().toString();
                    }

                    for (KeyValueResponse.KeyValueData keyValueData : channelKeyValueData) {
                        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
                        newOaSealCaseEntity.valuekey = keyValueData.valuekey;
                        newOaSealCaseEntity.valueshow = keyValueData.valueshow;
                        if (tag.contains("\"" + keyValueData.valueshow + "\"")) {
                            newOaSealCaseEntity.isSelect = true;
                        }
                        newOaSealCase.list.add(newOaSealCaseEntity);
                    }
                    bundle.putSerializable("newOaSealCase", newOaSealCase);
                    intent.putExtras(bundle);
                    intent.putExtra("whitchBeSelected", 1); //1表示多选 0表示单选
                    intent.putExtra("needValue", true);
                    intent.putExtra("title", "活动渠道");
                    ((AppCompatActivity) context).startActivity(intent);
                }
            });
            shiChangShuJuXinZengHeadViewHolder.ksxmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (projectKeyValueData.size() == 0) {
                        ToastAlert.showShortForNewOa("获取考试项目失败,请退出重试");
                        return;
                    }
                    // Code 2 makes setValuesFromSelect treat the result as a single int index
                    // rather than a selection map.
                    currentClick = 2;
                    Intent intent = new Intent(context, NewOaSingleAndMultipleSelectActivity.class);
                    Bundle bundle = new Bundle();
                    NewOaSealCase newOaSealCase = new NewOaSealCase();
                    newOaSealCase.list = new ArrayList<>();
                    String tag = "";
                    if (shiChangShuJuXinZengHeadViewHolder.ksxmTv.getTag() != null) {
                        tag = shiChangShuJuXinZengHeadViewHolder.ksxmTv.getTag().toString();
                    }
                    // Exam project is single-choice. Preselection compares the stored tag with
                    // valuekey exactly, while type and channel test whether the tag text contains
                    // the quoted label.
                    for (KeyValueResponse.KeyValueData keyValueData : projectKeyValueData) {
                        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
                        newOaSealCaseEntity.valuekey = keyValueData.valuekey;
                        if (tag.equals(keyValueData.valuekey)) {
                            newOaSealCaseEntity.isSelect = true;
                        }
                        newOaSealCaseEntity.valueshow = keyValueData.valueshow;
                        newOaSealCase.list.add(newOaSealCaseEntity);
                    }
                    bundle.putSerializable("newOaSealCase", newOaSealCase);
                    intent.putExtras(bundle);
                    intent.putExtra("whitchBeSelected", 0); //1表示多选 0表示单选
                    intent.putExtra("needValue", true);
                    intent.putExtra("title", "考试项目");
                    ((AppCompatActivity) context).startActivity(intent);
                }
            });
            // Back-fills the header from saved edit data once. Each source field is nulled after
            // use, so rebinding the row later keeps the user's newer choice.
            if (common01Response != null && common01Response.apply != null) {
                //表单详情
                if (common01Response.apply.actType != null) {
                    try {
                        // The saved value is a JSON array of labels and is rebuilt into the same
                        // tag and text form that setTextView produces. For example, ["A","C"]
                        // gives A+C. On malformed JSON the exception is printed and the view stays
                        // unchanged, but the field is still nulled.
                        JSONArray array = new JSONArray(common01Response.apply.actType);
                        int length = array.length();
                        String[] selectLab = new String[length];
                        String selectText = "";
                        for (int i = 0; i < length; i++) {
                            String it = array.optString(i);
                            selectLab[i] = "\"" + it + "\"";
                            if (i == 0) {
                                selectText = it;
                            } else {
                                selectText = selectText + "+" + it;
                            }
                        }
                        shiChangShuJuXinZengHeadViewHolder.hdlxTv.setTag(Arrays.toString(selectLab));
                        shiChangShuJuXinZengHeadViewHolder.hdlxTv.setText(selectText);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    common01Response.apply.actType = null;
                }
                if (common01Response.apply.actChannel != null) {
                    try {
                        // Same conversion as for the type array, applied to the saved channel
                        // labels and written to hdqdTv.
                        JSONArray array = new JSONArray(common01Response.apply.actChannel);
                        int length = array.length();
                        String[] selectLab = new String[length];
                        String selectText = "";
                        for (int i = 0; i < length; i++) {
                            String it = array.optString(i);
                            selectLab[i] = "\"" + it + "\"";
                            if (i == 0) {
                                selectText = it;
                            } else {
                                selectText = selectText + "+" + it;
                            }
                        }
                        shiChangShuJuXinZengHeadViewHolder.hdqdTv.setTag(Arrays.toString(selectLab));
                        shiChangShuJuXinZengHeadViewHolder.hdqdTv.setText(selectText);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    common01Response.apply.actChannel = null;
                }

                // The presence check is on examName, but the tag is set from examId; getCommitData
                // later reads that tag as a String.
                if (common01Response.apply.examName != null) {
                    shiChangShuJuXinZengHeadViewHolder.ksxmTv.setTag(common01Response.apply.examId);
                    shiChangShuJuXinZengHeadViewHolder.ksxmTv.setText(common01Response.apply.examName);
                    common01Response.apply.examName = null;
                }

            }

        } else if (holder instanceof NewOaInsertViewGroupViewHolder) {
            NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) holder;
            // On the first bind, creates one empty entry and keeps it as the target for the first
            // saved detail.
            if (isFristUserDetails) {
                isFristUserDetails = false;
                newOaInsertViewGroupViewHolder.isNeedSetTitle = true;
                newOaInsertViewGroupViewHolderForUseDetail = newOaInsertViewGroupViewHolder;
                fristShiChangShuJuXinZengContentViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, true, null);
            }
            // The first saved detail fills the pre-created entry, and each further detail gets a
            // newly appended entry; for example, three details end as three entries. The list is
            // nulled afterwards so a rebind does not add duplicates.
            if (common01Response != null) {
                if (common01Response.details != null) {
                    boolean isNeedNullData = true;
                    for (NewOaCommon01ApplyRequest.Detail detail : common01Response.details) {
                        if (isNeedNullData) {
                            isNeedNullData = false;
                            setItemData(fristShiChangShuJuXinZengContentViewHolder, detail);
                        } else {
                            setItemData(initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null), detail);
                        }
                    }
                    common01Response.details = null;
                }
            }

        } else if (holder instanceof NewOaStampAddButtonViewHolder) {
            NewOaStampAddButtonViewHolder newOaStampAddButtonViewHolder = (NewOaStampAddButtonViewHolder) holder;
            newOaStampAddButtonViewHolder.commentTv.setText("添加活动明细");
            // Each tap appends another empty entry to the container captured on its first bind.
            newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                }
            });
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            //备注
            NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            // The tag was set in onCreateViewHolder; only 2, the remark row, is handled.
            int tag = (int) newOaComputerApplyReasonViewHolder.totalView.getTag();
            switch (tag) {
                case 2:
                    //备注
                    newOaComputerApplyReasonViewHolder2 = newOaComputerApplyReasonViewHolder;
                    newOaComputerApplyReasonViewHolder.topHighView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("备注");
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");
                    newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");
                    newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);
                    // The 200-character filter matches the 0/200 counter and the limit given to
                    // the watcher.
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    // The watcher rewrites the counter text with the spannable built by the
                    // utility on each edit.
                    new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder s, String result) {
                            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(s);
                        }
                    });
                    // Back-fills the saved remark once, then clears it so later rebinds keep what
                    // the user typed.
                    if (common01Response != null) {
                        if (common01Response.apply != null) {
                            if (common01Response.apply.bz != null) {
                                newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(common01Response.apply.bz);
                                common01Response.apply.bz = null;
                            }
                        }
                    }
                    break;
            }
        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // Without this guard, every rebind would add another item decoration to the grid and
            // replace the adapter, losing picked images.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager mLayoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(mLayoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            // 图片处理
            if (common01Response != null) {
                if (common01Response.apply != null) {
                    if (common01Response.apply.fileList != null) {
                        // Saved files are turned into UploadFile entries carrying only their url
                        // and are loaded into the picture adapter once.
                        if (isHaveUseOldPic) {
                            isHaveUseOldPic = false;
                            List<UploadFile> list = new ArrayList<>();
                            for (NewOaEngravingStampReApply.PicInfo fileList : common01Response.apply.fileList) {
                                UploadFile uploadFile = new UploadFile();
                                uploadFile.url = fileList.url;
                                list.add(uploadFile);
                            }
                            newOaComputerAddPicAdapter.setPicPathList(list);
                        }
                    }
                }
            }
        } else if (holder instanceof ApproveNodeViewHolder && null != approveNodes) {
            // nodesMap maps the adapter position to the index in approveNodes, as filled by
            // createTypeList. For example, after the seven fixed rows, nodes [named, unnamed,
            // named] give positions 7→0 and 8→2.
            int realPosition = nodesMap.get(position);
            ApproveNodeViewHolder headViewHolder = (ApproveNodeViewHolder) holder;
            // Text is cleared first because recycled holders may still show an earlier node's
            // comment and time.
            headViewHolder.approvalSuggestTv.setText("");
            headViewHolder.nodeTimeTv.setText("");
            ApproveNodes normalApproveNodes = approveNodes.get(realPosition);
            //根据ApproveNodes获取ApplyDetailCellEntity.ApproveNodeEntity类型数据
            ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            approveNodeEntity.statusEnum = new ConstantEntity();
            approveNodeEntity.statusEnum.desc = normalApproveNodes.taskStatusStr;
            // When the node has no end time, createTime stays unset.
            if (null != normalApproveNodes.endTime) {
                approveNodeEntity.createTime = normalApproveNodes.endTime;
            }
            approveNodeEntity.staffs = normalApproveNodes.staffList;
            approveNodeEntity.remark = normalApproveNodes.comment;
            operateOrganizationNodeForNewOa(headViewHolder, approveNodeEntity, realPosition, approveNodes.size());

        }
    }

    /**
     * Parses a JSON array of file objects; missing keys become empty strings through optString. If
     * the string is not a JSON array, the exception is swallowed and the list is returned empty.
     */
    private List<NewOaEngravingStampReApply.PicInfo> getPicInfo(String fileJson) {
        List<NewOaEngravingStampReApply.PicInfo> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(fileJson);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                NewOaEngravingStampReApply.PicInfo it = new NewOaEngravingStampReApply.PicInfo();

                it.name = jsonObject.optString("name");
                it.url = jsonObject.optString("url");
                it.uid = jsonObject.optString("uid");
                it.status = jsonObject.optString("status");
                list.add(it);
            }
        } catch (JSONException e) {
        }
        return list;
    }

    /**
     * Start and end timestamps are shown as minute text, the same form that getCommitData parses
     * back. A User is built from the detail so that setNameAndPic sets the person tag that
     * getCommitData requires.
     */
    private void setItemData(ShiChangShuJuXinZengContentViewHolder viewHolder, NewOaCommon01ApplyRequest.Detail detailList) {
        viewHolder.hdkssj_tv.setText(TimeUtils.timeStampToYMDHM(detailList.beginTime));
        viewHolder.hdjssj_tv.setText(TimeUtils.timeStampToYMDHM(detailList.endTime));
        viewHolder.dd_et.setText(detailList.address);
        viewHolder.hdmbz_et.setText(detailList.targetNum);
        viewHolder.ygxmssfb_et.setText(detailList.otherMsg);
        User user = new User();
        user.userAvatar = detailList.userPhoto;
        user.userName = detailList.userName;
        user.userId = detailList.userId;
        user.staffNo = detailList.userCode;
        setNameAndPic(viewHolder, user);
    }

    /**
     * Receives the staff picker's result and applies it to the entry recorded when that picker
     * opened. Unlike setItemData, it also carries the mobile number.
     */
    public void setJsrInfo(FollowDataResponse.FollowDataItem followDataItem) {
        User user = new User();
        user.userAvatar = followDataItem.avatar;
        user.userName = followDataItem.name;
        user.userId = followDataItem.userId;
        user.staffNo = followDataItem.staffNo;
        user.userMobile = followDataItem.mobile;
        setNameAndPic(currentShiChangShuJuXinZengContentViewHolder, user);

    }

    /**
     * Inflated with no parent, so the layout params are set by hand; each call yields a new view
     * and holder.
     */
    private ShiChangShuJuXinZengContentViewHolder getExpenseReimbursementItemViewHolder() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        View viewForContent = LayoutInflater.from(context).inflate(R.layout.shichang_shuju_xinzeng_content, null);
        viewForContent.setLayoutParams(layoutParams);
        ShiChangShuJuXinZengContentViewHolder viewForContentViewHolder = new ShiChangShuJuXinZengContentViewHolder(viewForContent);
        return viewForContentViewHolder;
    }

    /**
     * @param newOaInsertViewGroupViewHolder 父类布局
     * @param isInsertView                   添加按钮还是复制按钮–>添加
     * @param copyIv                         复制按钮
     */
    private ShiChangShuJuXinZengContentViewHolder initViewForUseDetails(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, final boolean isInsertView, ImageView copyIv) {

        ShiChangShuJuXinZengContentViewHolder shiChangShuJuXinZengContentViewHolder = getExpenseReimbursementItemViewHolder();
        shiChangShuJuXinZengContentViewHolder.itemTitle.setVisibility(View.VISIBLE);
        shiChangShuJuXinZengContentViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        //文字监听器
        TextWatcherUtils.setListener(shiChangShuJuXinZengContentViewHolder.ygxmssfb_et, 200, new TextWatcherUtils.ITextWatcherListener() {
            @Override
            public void listenerEdit(SpannableStringBuilder s, String result) {
                shiChangShuJuXinZengContentViewHolder.ygxmssfb_tv.setText(s);
            }
        });
        shiChangShuJuXinZengContentViewHolder.ygxmssfb_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

        //点击开始时间
        shiChangShuJuXinZengContentViewHolder.hdkssj_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeDialog timeDialog = new TimeDialog(context, new TimeDialog.Callback() {
                    @Override
                    public void timeChosen(Calendar cals, String show) {
                        String chooseTime = format1.format(cals.getTime());
                        String mTime = DateTimeUtil.getCurrentDate("yyyy-MM-dd HH:mm");
                        if (!mTime.equals(chooseTime)) {//不是当前时刻
                            try {
                                if (TimeUtils.dateToStampWithYMDHM(mTime) > TimeUtils.dateToStampWithYMDHM(chooseTime)) {
                                    ToastAlert.showShort("不得小于当前日期和时间");
                                    return;
                                }
                            } catch (Exception e) {
                                // 异常 还是传过去
                                e.printStackTrace();
                            }
                        }
                        shiChangShuJuXinZengContentViewHolder.hdkssj_tv.setText(chooseTime);
                    }

                }, 2, null, null);
                timeDialog.show();
            }
        });

        //点击结束时间
        shiChangShuJuXinZengContentViewHolder.hdjssj_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeDialog timeDialog = new TimeDialog(context, new TimeDialog.Callback() {
                    @Override
                    public void timeChosen(Calendar cals, String show) {
                        String chooseTime = format1.format(cals.getTime());
                        String mTime = DateTimeUtil.getCurrentDate("yyyy-MM-dd HH:mm");
                        if (!mTime.equals(chooseTime)) {//不是当前时刻
                            try {
                                if (TimeUtils.dateToStampWithYMDHM(mTime) > TimeUtils.dateToStampWithYMDHM(chooseTime)) {
                                    ToastAlert.showShort("不得小于当前日期和时间");
                                    return;
                                }
                            } catch (Exception e) {
                                // 异常 还是传过去
                                e.printStackTrace();
                            }
                        }
                        shiChangShuJuXinZengContentViewHolder.hdjssj_tv.setText(chooseTime);
                    }

                }, 2, null, null);
                timeDialog.show();
            }
        });

        // Creates a new entry placed by the clicked icon and reads the source holder from that
        // icon's tag. It copies only fields that hold a value. The person is copied from the
        // person_ll tag, or cleared when there is none.
        shiChangShuJuXinZengContentViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShiChangShuJuXinZengContentViewHolder shiChangShuJuXinZengContentViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, false, (ImageView) (view));
                ShiChangShuJuXinZengContentViewHolder oldShiChangShuJuXinZengContentViewHolder = (ShiChangShuJuXinZengContentViewHolder) view.getTag(R.id.tag_object);

                //copy
                if (TextViewUtil.isHaveValueForTextView(oldShiChangShuJuXinZengContentViewHolder.hdkssj_tv)) {
                    shiChangShuJuXinZengContentViewHolder.hdkssj_tv.setText(oldShiChangShuJuXinZengContentViewHolder.hdkssj_tv.getText().toString());
                }

                if (TextViewUtil.isHaveValueForTextView(oldShiChangShuJuXinZengContentViewHolder.hdjssj_tv)) {
                    shiChangShuJuXinZengContentViewHolder.hdjssj_tv.setText(oldShiChangShuJuXinZengContentViewHolder.hdjssj_tv.getText().toString());
                }
                if (EditTextUtils.isHaveValueForEditText(oldShiChangShuJuXinZengContentViewHolder.dd_et)) {
                    shiChangShuJuXinZengContentViewHolder.dd_et.setText(oldShiChangShuJuXinZengContentViewHolder.dd_et.getEditableText().toString());
                }

                if (EditTextUtils.isHaveValueForEditText(oldShiChangShuJuXinZengContentViewHolder.hdmbz_et)) {
                    shiChangShuJuXinZengContentViewHolder.hdmbz_et.setText(oldShiChangShuJuXinZengContentViewHolder.hdmbz_et.getEditableText().toString());
                }
                User user = (User) oldShiChangShuJuXinZengContentViewHolder.person_ll.getTag();
                if (user != null) {
                    setNameAndPic(shiChangShuJuXinZengContentViewHolder, user);
                } else {
                    cancelNameAndPic(shiChangShuJuXinZengContentViewHolder);
                }

                if (EditTextUtils.isHaveValueForEditText(oldShiChangShuJuXinZengContentViewHolder.ygxmssfb_et)) {
                    shiChangShuJuXinZengContentViewHolder.ygxmssfb_et.setText(oldShiChangShuJuXinZengContentViewHolder.ygxmssfb_et.getEditableText().toString());
                }


            }
        });
        // Asks for confirmation, then removes the entry's root view, which deleteIv carries as its
        // tag. The constructor's context is cast to Activity here.
        shiChangShuJuXinZengContentViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View deleteIv) {
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View insertViewForNewOa = (View) deleteIv.getTag();
                        newOaInsertViewGroupViewHolder.removeView(insertViewForNewOa);
                        sureBackPopw.myDismiss();
                    }
                });
            }
        });

        // The click reads its holder from this tag and records it as current, so setJsrInfo writes
        // to this entry.
        shiChangShuJuXinZengContentViewHolder.select_sqr_rl.setTag(R.id.tag_object, shiChangShuJuXinZengContentViewHolder);
        //点击选择人
        shiChangShuJuXinZengContentViewHolder.select_sqr_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentShiChangShuJuXinZengContentViewHolder = (ShiChangShuJuXinZengContentViewHolder) v.getTag(R.id.tag_object);
                Intent intent = new Intent(context, NewSelectStaffActivity.class);
                intent.putExtra("head_title", "选择活动负责人");
                intent.putExtra("hideName", true);
                // Single-choice staff picker started with request code 1; the context must be a
                // BaseActivity for the cast.
                intent.putExtra("is_multiple_choice", false); //单选
                ((BaseActivity) context).startActivityForResult(intent, 1);
            }
        });
        shiChangShuJuXinZengContentViewHolder.sqr_select_iv.setTag(R.id.tag_object, shiChangShuJuXinZengContentViewHolder);
        // Toggles the logged-in user as the person in charge. A missing boolean tag counts as
        // false; true clears the person, and false fills in the logged-in user. The final flip
        // agrees with the state that setNameAndPic or cancelNameAndPic has just written.
        shiChangShuJuXinZengContentViewHolder.sqr_select_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean tag = (Boolean) v.getTag(R.id.tag_boolean);
                ShiChangShuJuXinZengContentViewHolder shiChangShuJuXinZengContentViewHolder = (ShiChangShuJuXinZengContentViewHolder) v.getTag(R.id.tag_object);
                if (tag == null) {
                    tag = false;
                }
                if (tag) {
                    cancelNameAndPic(shiChangShuJuXinZengContentViewHolder);
                } else {
                    setNameAndPic(shiChangShuJuXinZengContentViewHolder, BeanManager.getInstance().getUserInfo());
                }
                v.setTag(R.id.tag_boolean, !tag);
            }
        });

        // deleteIv keeps the root view for removal, and copyIv keeps the holder as the copy
        // source.
        View viewForNewOa = shiChangShuJuXinZengContentViewHolder.getViewForNewOa();
        shiChangShuJuXinZengContentViewHolder.deleteIv.setTag(viewForNewOa);
        shiChangShuJuXinZengContentViewHolder.copyIv.setTag(R.id.tag_object, shiChangShuJuXinZengContentViewHolder);
        if (isInsertView) {
            newOaInsertViewGroupViewHolder.insertView(viewForNewOa);
        } else {
            newOaInsertViewGroupViewHolder.copyView(copyIv, viewForNewOa);
        }
        return shiChangShuJuXinZengContentViewHolder;

    }

    /**
     * Clears the person tag as well, so getCommitData will reject this entry until a person is
     * chosen again.
     */
    public void cancelNameAndPic(ShiChangShuJuXinZengContentViewHolder shiChangShuJuXinZengContentViewHolder) {
        shiChangShuJuXinZengContentViewHolder.jsr_select_tv.setHint("请选择");
        shiChangShuJuXinZengContentViewHolder.person_ll.setVisibility(View.GONE);
        shiChangShuJuXinZengContentViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
        shiChangShuJuXinZengContentViewHolder.sqr_select_iv.setTag(R.id.tag_boolean, false);
        shiChangShuJuXinZengContentViewHolder.person_ll.setTag(null);
    }

    /**
     * Shows the user and stores it in the person_ll tag, which getCommitData and the copy handler
     * read. The self-select icon and its boolean tag show selected only when the id comparison
     * with the logged-in user finds them equal.
     */
    public void setNameAndPic(ShiChangShuJuXinZengContentViewHolder shiChangShuJuXinZengContentViewHolder, User
            user) {
        shiChangShuJuXinZengContentViewHolder.jsr_select_tv.setHint("");
        shiChangShuJuXinZengContentViewHolder.person_ll.setVisibility(View.VISIBLE);
        GlideUtils.setNetImage(context, user.userAvatar, shiChangShuJuXinZengContentViewHolder.circleImageView);
        shiChangShuJuXinZengContentViewHolder.select_sqr_tv.setText(user.userName);
        if (BeanManager.getInstance().getUserInfo().userId != user.userId) {
            shiChangShuJuXinZengContentViewHolder.sqr_select_iv.setTag(R.id.tag_boolean, false);
            shiChangShuJuXinZengContentViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
        } else {
            shiChangShuJuXinZengContentViewHolder.sqr_select_iv.setTag(R.id.tag_boolean, true);
            shiChangShuJuXinZengContentViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
        }
        shiChangShuJuXinZengContentViewHolder.person_ll.setTag(user);
    }

    /**
     * Restricts a numeric field as it changes. With a dot placed past the eighth character, the
     * text is cut to 9 characters. Without a dot it is cut to 10. Decimals are cut to two places,
     * a leading zero followed by another digit is reduced to "0", and a leading dot gets a "0" in
     * front. Each setText runs the watcher again, and that second pass finds the text valid.
     */
    public void afterDotTwo(final EditText etNum) {
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // 限制整数位数,小数点后只能输入两位
                if (s.toString().contains(".")) {
                    // For example, "1234567890.5" has its dot at index 10 and is cut to
                    // "123456789", which also drops the dot.
                    if (s.toString().indexOf(".") > 8) {
                        //限制整数位数
                        s = s.toString().subSequence(0, 9);
                        etNum.setText(s);
                        etNum.setSelection(s.length());
                    }
                } else {
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0, 10);
                        etNum.setText(s);
                        etNum.setSelection(10);
                    }
                }

                if (s.toString().contains(".")) {
                    // Length minus one minus the dot index counts the digits after the dot. For
                    // example, "12.345" has 3 and is cut to "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        etNum.setText(s);
                        etNum.setSelection(s.length());
                    }
                }
                // For example, "05" becomes "0", while "0.5" is kept because its second character
                // is the dot.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etNum.setText(s.subSequence(0, 1));
                        etNum.setSelection(1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable text = etNum.getText();
                if (null != text) {
                    String s1 = text.toString().trim();
                    if (null != s1 && !s1.equals("")) {
                        // For example, ".5" becomes "0.5", with the cursor placed at index 2.
                        if (s1.substring(0, 1).equals(".")) {
                            etNum.setText("0" + s1);
                            etNum.setSelection(2);
                        }
                    }
                }
                // Posts an event after every change so listeners can recompute values; it also
                // fires on the watcher's own setText calls.
                EventBus.getDefault().post(new EventBusEntity("SHUZHI_JISUAN", null));
            }
        });
    }

    /**
     * Validates in row order: header selections, then each detail entry, then pictures, then the
     * optional remark. The first failure shows a toast, with 1-based entry numbers for details,
     * and returns null; otherwise the filled request is returned.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.Apply apply = new NewOaCommon01ApplyRequest.Apply();
        newOaCommon01ApplyRequest.apply = apply;
        // The tag is the quoted-array string from setTextView or the back-fill, and it stays null
        // until a selection has been made.
        if (shiChangShuJuXinZengHeadViewHolder.hdlxTv.getTag() != null) {
            apply.actType = (String) shiChangShuJuXinZengHeadViewHolder.hdlxTv.getTag();
        } else {
            ToastAlert.showShortForNewOa("请选择活动类型");
            return null;
        }
        if (shiChangShuJuXinZengHeadViewHolder.hdqdTv.getTag() != null) {
            apply.actChannel = (String) shiChangShuJuXinZengHeadViewHolder.hdqdTv.getTag();
        } else {
            ToastAlert.showShortForNewOa("请选择活动渠道");
            return null;
        }

        // examId comes from the tag as a String, and examName from the visible text.
        if (shiChangShuJuXinZengHeadViewHolder.ksxmTv.getTag() != null) {
            apply.examId = (String) shiChangShuJuXinZengHeadViewHolder.ksxmTv.getTag();
            apply.examName = shiChangShuJuXinZengHeadViewHolder.ksxmTv.getText().toString();
        } else {
            ToastAlert.showShortForNewOa("请选择考试项目");
            return null;
        }

        // 活动明细 start
        newOaCommon01ApplyRequest.details = new ArrayList<>();
        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            //遍历逻辑
            NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = newOaInsertViewGroupViewHolderForUseDetail;
            LinearLayout insertViewGroup = newOaInsertViewGroupViewHolder.insertViewGroup;
            int childCount = insertViewGroup.getChildCount();
            if (childCount > 0) {
                List<NewOaCommon01ApplyRequest.Detail> detailArray = new ArrayList<>();
                // Each child's tag must be its content holder; a child without a tag fails the
                // whole submission.
                for (int i = 0; i < childCount; i++) {
                    NewOaCommon01ApplyRequest.Detail detail = new NewOaCommon01ApplyRequest.Detail();
                    View childAt = insertViewGroup.getChildAt(i);
                    Object tag = childAt.getTag();
                    if (null != tag) {
                        ShiChangShuJuXinZengContentViewHolder holder = (ShiChangShuJuXinZengContentViewHolder) tag;
                        if (TextViewUtil.isHaveValueForTextView(holder.hdkssj_tv)) {
                            try {
                                // The minute text is parsed to a timestamp; a parse failure is
                                // reported the same way as a missing time.
                                detail.beginTime = TimeUtils.dateToStampWithYMDHM(holder.hdkssj_tv.getText().toString());
                            } catch (Exception e) {
                                ToastAlert.showShortForNewOa("活动明细" + (i + 1) + "：请选择活动开始时间");
                                return null;
                            }

                        } else {
                            ToastAlert.showShortForNewOa("活动明细" + (i + 1) + "：请选择活动开始时间");
                            return null;
                        }
                        if (TextViewUtil.isHaveValueForTextView(holder.hdjssj_tv)) {
                            try {
                                detail.endTime = TimeUtils.dateToStampWithYMDHM(holder.hdjssj_tv.getText().toString());
                            } catch (Exception e) {
                                ToastAlert.showShortForNewOa("活动明细" + (i + 1) + "：请选择活动结束时间");
                                return null;
                            }
                            // The end time must be strictly later than the start; equal times,
                            // such as 10:00 to 10:00, are rejected.
                            if (detail.endTime<=detail.beginTime){
                                ToastAlert.showShortForNewOa("活动明细" + (i + 1) + "：活动结束时间必须大于活动开始时间");
                                return null;
                            }
                        } else {
                            ToastAlert.showShortForNewOa("活动明细" + (i + 1) + "：请选择活动结束时间");
                            return null;
                        }

                        if (EditTextUtils.isHaveValueForEditText(holder.dd_et)) {
                            detail.address = EditTextUtils.getHaveValueForEditText(holder.dd_et).value;
                        } else {
                            ToastAlert.showShortForNewOa("活动明细" + (i + 1) + "：请输入地点");
                            return null;
                        }
                        // Target value is read as text and passed on unchanged.
                        if (EditTextUtils.isHaveValueForEditText(holder.hdmbz_et)) {
                            detail.targetNum = EditTextUtils.getHaveValueForEditText(holder.hdmbz_et).value;
                        } else {
                            ToastAlert.showShortForNewOa("活动明细" + (i + 1) + "：请输入活动目标值");
                            return null;
                        }
                        if (EditTextUtils.isHaveValueForEditText(holder.hdmbz_et)) {
                            detail.targetNum = EditTextUtils.getHaveValueForEditText(holder.hdmbz_et).value;
                        } else {
                            ToastAlert.showShortForNewOa("活动明细" + (i + 1) + "：请输入活动目标值");
                            return null;
                        }

                        // The person comes only from the person_ll tag set by setNameAndPic or
                        // cleared by cancelNameAndPic.
                        if (holder.person_ll.getTag() == null) {
                            ToastAlert.showShortForNewOa("活动明细" + (i + 1) + "：请选择活动负责人");
                            return null;
                        } else {
                            User user = (User) holder.person_ll.getTag();
                            detail.userId = user.userId;
                            detail.userCode = user.staffNo;
                            detail.userName = user.userName;
                            detail.userPhoto = user.userAvatar;
                        }

                        // A detail is added only after this last check passes, so detailArray
                        // never holds a half-checked entry.
                        if (TextViewUtil.isHaveValueForTextView(holder.ygxmssfb_et)) {
                            detail.otherMsg = EditTextUtils.getHaveValueForEditText(holder.ygxmssfb_et).value;
                            detailArray.add(detail);
                        } else {
                            ToastAlert.showShortForNewOa("活动明细" + (i + 1) + "：" + "请输入本活动地点其他参与员工姓名及所属分部(项目)");
                            return null;
                        }
                    } else {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }
                }
                newOaCommon01ApplyRequest.details = detailArray;
            }

        } else {
            ToastAlert.showShortForNewOa("请输入明细");
            return null;
        }
        // 活动明细 end
        // 上传图片 start
        List<String> picPathList = new ArrayList<>();
        if (newOaComputerAddPicAdapter != null) {
            picPathList = newOaComputerAddPicAdapter.getPicInfoList();
        } else if (common01Response != null && common01Response.apply != null && common01Response.apply.fileList != null) {
            for (NewOaEngravingStampReApply.PicInfo savedPic : common01Response.apply.fileList) {
                picPathList.add(savedPic.url);
            }
        }
        if (picPathList.size() > 0) {
            List<NewOaEngravingStampReApply.PicInfo> picInfo = new ArrayList<>();
            int picPathListSize = picPathList.size();
            // Maps each saved url to its stored name, so saved files sent again keep their names.
            // New files are named after the last path segment; for example, a path ending in
            // /a.jpg gives a.jpg.
            Map<String, String> nameMap = new HashMap<>();
            if (null != common01Response) {
                if (null != common01Response.apply) {
                    if (null != common01Response.apply.fileList) {
                        for (NewOaEngravingStampReApply.PicInfo picInfo1 : common01Response.apply.fileList) {
                            nameMap.put(picInfo1.url, picInfo1.name);
                        }
                    }
                }
            }

            for (String s : picPathList) {
                NewOaEngravingStampReApply.PicInfo picInfo1 = new NewOaEngravingStampReApply.PicInfo();
                String[] temp = s.split("/");
                // A path made only of slashes splits into zero parts, so its name is left unset.
                if (temp.length > 0) {
                    if (nameMap.get(s) != null) {
                        picInfo1.name = nameMap.get(s);
                    } else {
                        picInfo1.name = temp[temp.length - 1];
                    }
                }
                picInfo1.url = s;
                picInfo.add(picInfo1);
            }
            // Paths containing "http" are skipped as already remote. Local files over 10 × 1024 ×
            // 1024 = 10485760 bytes are collected by their 0-based index, joined with "、" for the
            // toast, and block the submission; for example, indices 0 and 2 show as 0、2.
            List<Integer> oversizeArray = new ArrayList<>();
            String oversize = "";
            for (int i = 0; i < picPathListSize; i++) {
                String s = picPathList.get(i);
                //过滤网络图片
                if (s.contains("http")) {
                    continue;
                }
                if (FileUtil.isMoreThanManyBits(s, 1024 * 1024 * 10)) {
                    oversizeArray.add(i);
                }
            }
            int oversizeArraySize = oversizeArray.size();
            if (oversizeArraySize > 0) {
                for (int i = 0; i < oversizeArraySize; i++) {
                    if (i == 0) {
                        oversize = oversize + oversizeArray.get(i);
                    } else {
                        oversize = oversize + "、" + oversizeArray.get(i);
                    }
                }
                ToastAlert.showLong(context, "图片" + oversize + "超过了10MB");
                return null;
            }
            // fileList is set only when at least one picture remains.
            if (picInfo.size() > 0) {
                apply.fileList = picInfo;
            }
        }
        // 上传图片 end
        if (newOaComputerApplyReasonViewHolder2 != null) {
            if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
                apply.bz = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt).value;
            }
        }
        return newOaCommon01ApplyRequest;
    }

    /**
     * Lays out seven fixed rows, with the attachment row (84) before the remark row (83), then
     * adds one node row (3) for each approval node with a non-null name. Each node row's position
     * is recorded in nodesMap. When applyDetailRespDto is set, its approveNodes must be non-null,
     * because size() is called on it.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(80);
        typeList.add(38);
        typeList.add(33);
        typeList.add(84);
        typeList.add(83);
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
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }


}
