/*
 * Drives a list-based form for applying to use a headquarters car, and also shows a saved
 * application together with its approval nodes. createTypeList fixes the row order in typeList: a
 * header, a flow number and type row, a reason row, the car details row, then one row for each
 * approval node that has an end time string. nodesMap links each of those node rows back to its
 * index in approveNodes. onBindViewHolder fills each row and, once a Common01Response has been
 * set, copies its saved values into the views and into the adapter's driver and date fields.
 * getCommitData reads the bound views and those fields back, checks the required entries in a
 * fixed order, and returns a request or null.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.zongBuYongChe;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.TimeUtils;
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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ZongBuYongCheItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.dialog.TimeDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps typeList, nodesMap and the held view holders as state shared between binding and
 * getCommitData, so binding a row again replaces the holder that later reads use.
 */
public class ZongBuYongCheAdapter extends BaseApprovalAdapter {
    /**
     * View type for each adapter position, in display order; its size is the item count.
     */
    private List<Integer> typeList = new ArrayList<>();
    private ApproveHeadViewHolder approveHeadViewBean;
    private ZongBuYongCheItemViewHolder zongBuYongCheItemViewHolder;//用车信息填写
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;//流程编号，申请类型
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;//用车事由
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    public List<ApproveNodes> approveNodes;                 //审批节点
    /**
     * Maps the adapter position of a node row to its index in approveNodes; the two differ when
     * nodes without an end time string are skipped. Example: if nodes 0 and 2 have end time
     * strings and node 1 does not, positions 4 and 5 map to 0 and 2.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Values 1 and 2 hide the pending status images in the header and number rows; any other value
     * shows them.
     */
    private int orderStatus;
    private User jsrInfo;//选择的驾驶人信息
    /**
     * Saved application data; null until setCommon01Response, and each restore branch in binding
     * checks it first.
     */
    private Common01Response common01Response;
    /**
     * Process data supplying the approval nodes; replaced on each setCommon01Response.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    private Double moneyDouble = -1d;
    /**
     * Tracks whether the self checkbox is ticked; its click flips it, and it is recomputed
     * whenever a driver is set or restored.
     */
    private boolean isSelf = false;
    private Context mContext;
    /**
     * Epoch milliseconds of the chosen use date, with seconds and milliseconds cleared; 0 means
     * nothing picked, which getCommitData rejects.
     */
    private Long selectTime = 0L;
    /**
     * Same as selectTime but for the expected return date, which must not be earlier than
     * selectTime on submit.
     */
    private Long selectTime1 = 0L;
    /**
     * True until the saved driver has been restored once.
     */
    private boolean isHaveUseOldDriver = true;
    /**
     * Used only to show picked dates as year-month-day text; the stored values remain timestamps.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Builds the initial row list from the given process data, so node rows can show before any
     * Common01Response arrives.
     */
    public ZongBuYongCheAdapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(context);
        this.mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }

    /**
     * Turns a picked staff item into the driver, shows its name and avatar in the car row, and
     * ticks the self checkbox only when its userId equals the logged-in user's. A fresh User is
     * built each time, so the logged-in user's own object is never changed here. The car row must
     * already be bound, since its holder is written directly.
     */
    public void setJsrInfo(FollowDataResponse.FollowDataItem followDataItem) {
        jsrInfo = new User();
        jsrInfo.userAvatar = followDataItem.avatar;
        jsrInfo.userName = followDataItem.name;
        jsrInfo.userId = followDataItem.userId;
        jsrInfo.staffNo = followDataItem.staffNo;
        setNameAndPic(jsrInfo.userAvatar, jsrInfo.userName);
        if (BeanManager.getInstance().getUserInfo().userId != jsrInfo.userId) {
            isSelf = false;
            zongBuYongCheItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
        } else {
            isSelf = true;
            zongBuYongCheItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
        }
    }

    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }


    /**
     * Read on each bind of the header and number rows, so a change shows only after those rows are
     * bound again.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Keeps the inner data as the saved application and replaces the process data, then rebuilds
     * the row list and redraws every row so the saved values are copied into the views.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response.data;
        this.applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    /**
     * Only rebuilds the row types; it runs from the constructor and again on each new response.
     */
    private void initData() {
        createTypeList();

    }

    /**
     * Inflates the layout matching each view type from typeList; a type not listed here yields a
     * null holder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;

            case 23:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(view);
                break;

            case 26:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);

                break;

            case 46:
                view = LayoutInflater.from(context).inflate(R.layout.zongbu_yongche_item, parent, false);
                holder = new ZongBuYongCheItemViewHolder(view);
                break;

            case 3://审批节点
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(view);
                break;
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Dispatches by holder class and keeps references to the form rows' holders, which later
        // clicks and getCommitData read.
        if (holder instanceof ApproveHeadViewHolder) {

            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            // The header shows the logged-in user, not data from the saved application, and
            // clicking it opens that user's profile by userId.
            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);
            approveHeadViewBean.userNameTv.setText(user.userName);
            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = user.userId;
                    intent.putExtra("personInfo", followDataItem);
                    context.startActivity(intent);
                }
            });
            // Example: orderStatus 0 shows the pending image, while 1 or 2 hides it.
            if (2 == orderStatus || 1 == orderStatus) {
                approveHeadViewBean.statusUpIv.setVisibility(View.GONE);
            } else {
                approveHeadViewBean.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewBean.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("总部公车使用申请");
            // When common01Response is still null, reading appliCode throws and the catch leaves
            // the number text unchanged; by then the pending image is already shown.
            try {
                if (2 == orderStatus || 1 == orderStatus) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.appliCode);
                }
            } catch (NullPointerException e) {
            }

        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("用车事由");
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
            // The counter starts at zero and is afterwards rewritten from the watcher's builder,
            // which is given the same 200 limit.
            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");
            newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);
            TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(spannableStringBuilder);
                }
            });
            // The length filter enforces the 200-character cap while typing or pasting, so text
            // past 200 characters is cut off.
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
            // The saved reason is written into the field on every bind of this row when it is
            // non-empty; an empty saved value leaves the field as it is.
            if (common01Response != null) {
                if (common01Response.useReason != null) {
                    String title = common01Response.useReason;
                    if (title != null && title.length() > 0) {
                        newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(title);
                    }
                }
            }

        }else if (holder instanceof ZongBuYongCheItemViewHolder) {
            zongBuYongCheItemViewHolder = (ZongBuYongCheItemViewHolder) holder;
            // Opens single-choice staff selection for the driver with request code 1 on the
            // hosting activity; the context must be a BaseActivity or the cast throws.
            zongBuYongCheItemViewHolder.select_sqr_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewSelectStaffActivity.class);
                    intent.putExtra("head_title", "选择驾驶人");
                    intent.putExtra("hideName", true);
                    intent.putExtra("is_multiple_choice", false);
                    ((BaseActivity) context).startActivityForResult(intent, 1);
                }
            });
            // Ticking makes the logged-in user's own User object the driver; unticking clears both
            // the shown driver and jsrInfo, so submitting then asks for a driver.
            zongBuYongCheItemViewHolder.sqr_select_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSelf = !isSelf;
                    if (isSelf) {
                        zongBuYongCheItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
                        User user = BeanManager.getInstance().getUserInfo();
                        setNameAndPic(user.userAvatar, user.userName);
                        jsrInfo = user;
                    } else {
                        zongBuYongCheItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
                        cancelNameAndPic();
                        jsrInfo = null;
                    }

                }
            });
            // Each pick overwrites selectTime with the chosen moment. Hours and minutes from the
            // dialog's calendar are kept, so the later check against the return date compares full
            // timestamps, not just the shown dates.
            OnClickSubscribeUtils.clickSubscribe1s(zongBuYongCheItemViewHolder.ycrq_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    TimeDialog dialog = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String whichTime) {
                            calendar.set(Calendar.SECOND, 0);//不要秒啊
                            calendar.set(Calendar.MILLISECOND, 0);//不要毫秒
                            Date date = calendar.getTime();
                            selectTime = date.getTime();
                            String time = format.format(date);
                            zongBuYongCheItemViewHolder.ycrq_tv.setText(time);

                        }
                    }, 0, null, null);
                    dialog.show();

                }
            });
            // Works like the use-date picker but writes selectTime1 and the return-date text.
            OnClickSubscribeUtils.clickSubscribe1s(zongBuYongCheItemViewHolder.yjhcrq_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    TimeDialog dialog = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String whichTime) {
                            calendar.set(Calendar.SECOND, 0);//不要秒啊
                            calendar.set(Calendar.MILLISECOND, 0);//不要毫秒
                            Date date = calendar.getTime();
                            selectTime1 = date.getTime();
                            String time = format.format(date);
                            zongBuYongCheItemViewHolder.yjhcrq_tv.setText(time);

                        }
                    }, 0, null, null);
                    dialog.show();

                }
            });
            // Restores the driver from the saved application on the first bind only. The self
            // checkbox is ticked only when the saved driver is the logged-in user. jsrInfo is
            // refilled, never through the logged-in user's own object, so that a resubmission
            // without re-picking still passes the driver check. Later binds show the current driver.
            if (common01Response != null && isHaveUseOldDriver) {
                isHaveUseOldDriver = false;
                long userId = common01Response.driverId;
                if(userId == BeanManager.getInstance().getUserInfo().userId){
                    zongBuYongCheItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
                    isSelf = true;
                }else{
                    isSelf = false;
                }
               // Name and avatar are shown straight from the saved application's driver fields.
               setNameAndPic(common01Response.driverAvatar,common01Response.driverName);
               if(jsrInfo == null || jsrInfo == BeanManager.getInstance().getUserInfo()){
                   jsrInfo = new User();
               }
               jsrInfo.userId = userId;
               jsrInfo.userName = common01Response.driverName;
               jsrInfo.userAvatar = common01Response.driverAvatar;
               jsrInfo.staffNo = common01Response.driverCode;
            } else if (common01Response != null && jsrInfo != null) {
                setNameAndPic(jsrInfo.userAvatar, jsrInfo.userName);
                zongBuYongCheItemViewHolder.sqr_select_iv.setBackgroundResource(isSelf ? R.drawable.newoa_selected : R.drawable.newoa_no_selected);
            }
            // Companion text is restored when the saved value is non-empty; it is optional on
            // submit.
            if (common01Response != null) {
                if (common01Response.flowStr != null) {
                    String flowStr = common01Response.flowStr;
                    if (flowStr != null && flowStr.length() > 0) {
                        zongBuYongCheItemViewHolder.scr_et.setText(flowStr);
                    }
                }
            }
            if (common01Response != null) {
                if (common01Response.useDate != null) {
                    // Copied into selectTime once, so that the date checks in getCommitData pass
                    // without a new pick and a later pick is kept on rebind.
                    if (selectTime == 0L) {
                        selectTime = common01Response.useDate;
                    }
                    zongBuYongCheItemViewHolder.ycrq_tv.setText(TimeUtils.timeStampToYMD(selectTime));

                }
            }
            // Shows the saved mileage in plain notation and drops a fraction that is exactly one
            // zero. Example: "12345.0" becomes "12345" and "1E+3" becomes "1000", while "12.50"
            // and "1.00" stay as they are because their fraction is not "0". Text BigDecimal
            // cannot parse throws, and the catch leaves the field unchanged.
            if (common01Response != null) {
                if (common01Response.outMileage != null) {
                    String mileage = common01Response.outMileage;
                    if (mileage != null && mileage.length() > 0) {
                        try {
                            BigDecimal bigDecimal = new BigDecimal(mileage);
                            String mileageWan = bigDecimal.toPlainString();
                            if (mileageWan.contains(".")) {
                                String[] mileageSplit = mileageWan.split("\\.");
                                if (mileageSplit != null && mileageSplit.length > 1 && "0".equals(mileageSplit[1])) {
                                    mileageWan = mileageSplit[0];
                                }
                            }
                            zongBuYongCheItemViewHolder.lcbs_et.setText(mileageWan);
                        }catch (java.lang.Exception e1){

                        }
                    }
                }
            }
            // Saved isOutStop 1 selects option 0 and 2 selects option 1; any other stored value
            // passes -1 to setSelected.
            if (common01Response != null) {
                if (common01Response.isOutStop != null) {
                    int isOutStop = common01Response.isOutStop;
                    int which;
                    switch (isOutStop){
                        case 1:
                            which = 0;//是
                            break;
                        case 2:
                            which = 1;//否
                            break;
                        default:
                            which = -1;
                            break;
                    }
                    zongBuYongCheItemViewHolder.setSelected(which,true);
                }
            }
            // For isOutBj the mapping runs the other way: stored 1 selects option 1 and stored 2
            // selects option 0, and any other value passes -1.
            if (common01Response != null) {
                if (common01Response.isOutBj != null) {
                    int isOutBj = common01Response.isOutBj;
                    int which;
                    switch (isOutBj){
                        case 1:
                            which = 1;//是
                            break;
                        case 2:
                            which = 0;//否
                            break;
                        default:
                            which = -1;
                            break;
                    }
                    zongBuYongCheItemViewHolder.setSelected1(which,true);
                }
            }
            // Saved car key 1 selects option 0 and key 2 selects option 1; any other key passes
            // -1.
            if (common01Response != null) {
                if (common01Response.car != null) {
                    int carKey = common01Response.car.key;
                    int which;
                    switch (carKey){
                        case 1:
                            which = 0;
                            break;
                        case 2:
                            which = 1;
                            break;
                        default:
                            which = -1;
                            break;
                    }
                    zongBuYongCheItemViewHolder.setSelected2(which,true);
                }
            }
            // Departure and destination are restored like the reason, and only when their saved
            // text is non-empty.
            if (common01Response != null) {
                if (common01Response.departureAddr != null) {
                    String title = common01Response.departureAddr;
                    if (title != null && title.length() > 0) {
                        zongBuYongCheItemViewHolder.cfdd_et.setText(title);
                    }
                }
            }
            if (common01Response != null) {
                if (common01Response.arriveAddr != null) {
                    String title = common01Response.arriveAddr;
                    if (title != null && title.length() > 0) {
                        zongBuYongCheItemViewHolder.mdd_et.setText(title);
                    }
                }
            }
            if (common01Response != null) {
                if (common01Response.backTime != null) {
                    // Copied into selectTime1 once, for the same reason as the use date.
                    if (selectTime1 == 0L) {
                        selectTime1 = common01Response.backTime;
                    }
                    zongBuYongCheItemViewHolder.yjhcrq_tv.setText(TimeUtils.timeStampToYMD(selectTime1));

                }
            }
        } else if (holder instanceof ApproveNodeViewHolder) {
            // createTypeList puts every type 3 position into nodesMap, so this lookup gives the
            // node index for the row; an unmapped position would give null, and unboxing it into
            // int would throw.
            int typeTempPosition = nodesMap.get(position);
            ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
            // Suggestion and time text are cleared first because the holder may still show values
            // from an earlier bind, and the entity built below does not set them.
            approveNodeViewHolder.approvalSuggestTv.setText("");
            approveNodeViewHolder.nodeTimeTv.setText("");
            ApproveNodes approveNodesTemp = approveNodes.get(typeTempPosition);
            ApplyDetailCellEntity.ApproveNodeEntity nodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            nodeEntity.statusEnum = new ConstantEntity();
            nodeEntity.statusEnum.desc = approveNodesTemp.taskStatusStr;
            // createTime stays unset when the node has no end time.
            if (approveNodesTemp.endTime != null) {
                nodeEntity.createTime = approveNodesTemp.endTime;
            }
            nodeEntity.staffs = approveNodesTemp.staffList;
            nodeEntity.remark = approveNodesTemp.comment;
            // Passes the node's index in approveNodes and the total node count, which includes
            // nodes skipped for lacking an end time string.
            operateOrganizationNodeForNewOa(approveNodeViewHolder, nodeEntity, typeTempPosition, approveNodes.size());
        }

    }
    /**
     * Shows a driver in the car row by clearing the hint and showing the person layout with avatar
     * and name; the car row holder must be bound.
     */
    public void setNameAndPic(String icon,String name){
        zongBuYongCheItemViewHolder.jsr_select_tv.setHint("");
        zongBuYongCheItemViewHolder.person_ll.setVisibility(View.VISIBLE);
        GlideUtils.setNetImage(context, icon, zongBuYongCheItemViewHolder.circleImageView);
        zongBuYongCheItemViewHolder.select_sqr_tv.setText(name);
    }
    /**
     * Returns the car row to its empty look with the hint shown; the avatar and name views keep
     * their old content but are hidden.
     */
    public void cancelNameAndPic(){
        zongBuYongCheItemViewHolder.jsr_select_tv.setHint("请选择");
        zongBuYongCheItemViewHolder.person_ll.setVisibility(View.GONE);
    }
    /**
     * Checks in a fixed order and stops at the first missing required value with a toast and a
     * null return, so callers must treat null as not ready. Required: reason, leave-Beijing
     * choice, car, driver, use date, outside-parking choice, departure, destination and return
     * date. Companions and mileage are optional and stay unset when empty.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();
        //用车事由
        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
            dataBean.useReason = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;
        } else {
            ToastAlert.showShortForNewOa("请输入用车事由");
            return null;
        }
        //是否出北京
        if(zongBuYongCheItemViewHolder.getWhitchBeSelected1() == - 1){
            ToastAlert.showShortForNewOa("请选择是否出北京");
            return null;
        }
        dataBean.isOutBj = zongBuYongCheItemViewHolder.getWhitchBeSelected1();
        //使用车辆
        if(zongBuYongCheItemViewHolder.getWhitchBeSelected2() == - 1){
            ToastAlert.showShortForNewOa("请选择使用车辆");
            return null;
        }else{
            dataBean.car = new NewOaCommon01ApplyRequest.KeyAndValue();
            // Selection 1 sends key 1 and selection 2 sends key 2, each with its own fixed label;
            // any other selection other than -1 leaves car with the new KeyAndValue's defaults.
            switch (zongBuYongCheItemViewHolder.getWhitchBeSelected2()){
                case 1:
                    dataBean.car.key = 1;
                    dataBean.car.value = "别克：京Q65HJ8";
                    break;
                case 2:
                    dataBean.car.key = 2;
                    dataBean.car.value = "奔驰：京Q713M0";
                    break;
            }
        }
        //驾驶人
        if(jsrInfo == null){
            ToastAlert.showShortForNewOa("请选择驾驶人");
            return null;
        }else{
            dataBean.driverId = jsrInfo.userId;
            dataBean.driverName = jsrInfo.userName;
            dataBean.driverCode = jsrInfo.staffNo;
            dataBean.driverAvatar = jsrInfo.userAvatar;
        }
        //随车人
        if (EditTextUtils.isHaveValueForEditText(zongBuYongCheItemViewHolder.scr_et)) {
            dataBean.flowStr = EditTextUtils.getHaveValueForEditText(zongBuYongCheItemViewHolder.scr_et).value;
        }
        //用车日期
        if (selectTime == 0L) {
            ToastAlert.showShortForNewOa("请选择用车日期");
            return null;
        }
        dataBean.useDate = selectTime;
        //出发公里数
        if (EditTextUtils.isHaveValueForEditText(zongBuYongCheItemViewHolder.lcbs_et)) {
            dataBean.outMileage = EditTextUtils.getHaveValueForEditText(zongBuYongCheItemViewHolder.lcbs_et).value;
        }
        //是否外停
        if(zongBuYongCheItemViewHolder.getWhitchBeSelected() == - 1){
            ToastAlert.showShortForNewOa("请选择是否外停");
            return null;
        }
        dataBean.isOutStop = zongBuYongCheItemViewHolder.getWhitchBeSelected();
        //出发地点
        if (EditTextUtils.isHaveValueForEditText(zongBuYongCheItemViewHolder.cfdd_et)) {
            dataBean.departureAddr = EditTextUtils.getHaveValueForEditText(zongBuYongCheItemViewHolder.cfdd_et).value;
        } else {
            ToastAlert.showShortForNewOa("请输入出发地点");
            return null;
        }
        //目的地
        if (EditTextUtils.isHaveValueForEditText(zongBuYongCheItemViewHolder.mdd_et)) {
            dataBean.arriveAddr = EditTextUtils.getHaveValueForEditText(zongBuYongCheItemViewHolder.mdd_et).value;
        } else {
            ToastAlert.showShortForNewOa("请输入目的地");
            return null;
        }
        //预计还车日期
        if (selectTime1 == 0L) {
            ToastAlert.showShortForNewOa("请选择预计还车日期");
            return null;
        }
        // Compares full timestamps and rejects only a strictly earlier return, so equal use and
        // return timestamps pass.
        if(selectTime1 < selectTime){
            ToastAlert.showShortForNewOa("预计还车日期必须≥用车日期");
            return null;
        }
        dataBean.backTime = selectTime1;
        newOaCommon01ApplyRequest.data = dataBean;
        return newOaCommon01ApplyRequest;
    }

    /**
     * 按照页面顺序设置视图类型，所以需要注意设置页面顺序的先后
     */
    private void createTypeList() {
        // Starts a fresh list on each call, so the four fixed rows are not duplicated when a new
        // response rebuilds the rows.
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(26);
        typeList.add(46);
        if (applyDetailRespDto != null) {
            // approveNodes is taken from the process data even when none of its nodes get a row,
            // and the node binding reads its size.
            approveNodes = applyDetailRespDto.approveNodes;
            if (approveNodes != null) {
                for (int i = 0, size = approveNodes.size(); i < size; i++) {
                    // Only nodes with an end time string get a row, placed at the index just
                    // appended. Example: after the four fixed rows, the first such node sits at
                    // position 4.
                    if (approveNodes.get(i).endTimeStr != null) {
                        typeList.add(3);
                        nodesMap.put(typeList.size() - 1, i);
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions beyond typeList's size are never asked for, because getItemCount returns that
        // size.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
