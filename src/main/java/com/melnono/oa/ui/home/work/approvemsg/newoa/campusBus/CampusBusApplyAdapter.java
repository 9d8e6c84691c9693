/*
 * Runs a RecyclerView form for a branch-campus vehicle use application: a fixed run of rows
 * (applicant header, form number, use reason, vehicle details, attachments, remark) followed by
 * one row per approval node that has an end time. createTypeList fixes the row order by view type,
 * onCreateViewHolder inflates a layout for each type, and onBindViewHolder fills each row, keeps a
 * reference to the bound holder, and echoes values from a saved application passed in through
 * setCommon01Response. The driver and the two dates live in fields (jsrInfo, isSelf, selectTime,
 * selectTime1), which change through clicks, through setJsrInfo and through the first bind of the
 * vehicle row. getCommitData then reads those fields and the held holders to check the input and
 * build the submit request, so the reason and vehicle rows must have been bound before it is
 * called.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.campusBus;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.TimeUtils;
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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.CampusBusItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;
import com.melnono.oa.ui.view.dialog.TimeDialog;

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

public class CampusBusApplyAdapter extends BaseApprovalAdapter {
    private Context mContext;
    /**
     * View type for each adapter position, in display order; getItemViewType and getItemCount read
     * it directly, and createTypeList replaces it with a new list.
     */
    private List<Integer> typeList = new ArrayList<>();
    private ApproveHeadViewHolder approveHeadViewBean;
    /**
     * Filled from applyDetailRespDto in createTypeList; node rows index into it through nodesMap.
     */
    public List<ApproveNodes> approveNodes;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    //列表位置 -> 审批节点下标
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Created on the first bind of the attachment row and then kept, so picked images survive
     * rebinds; it stays null until that row has been bound.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    /**
     * Holder of the remark row (view type 83), told apart from the reason row's holder by the view
     * tag 2; it stays null until that row is bound, and getCommitData uses that null to decide
     * where the remark comes from.
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    private CampusBusItemViewHolder campusBusItemViewHolder;
    private Double moneyDouble = -1d;
    /**
     * True when the chosen driver is the logged-in user; it decides which check icon sqr_select_iv
     * shows.
     */
    private boolean isSelf = false;
    /**
     * Driver sent with the request; null means no driver has been chosen, and getCommitData stops
     * at that point.
     */
    private User jsrInfo;
    /**
     * Millisecond timestamps for the use date and the expected return date; 0 means not picked
     * yet, which lets a bind fill them from the saved application and lets getCommitData detect
     * the missing choice.
     */
    private Long selectTime = 0l, selectTime1 = 0l;
    /**
     * Used only for the text of the two date labels, so the label shows the day while the stored
     * timestamp keeps the chosen hour and minute.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * baseCommon01Response is the whole saved application and supplies the remark and the
     * attachment JSON; common01Response is its data part and supplies the form field values.
     */
    private Common01Response baseCommon01Response;
    private Common01Response common01Response;
    /**
     * Status codes 1 and 2 hide the pending status icons in the header and number rows; any other
     * value, including the default 0, shows them.
     */
    private int orderStatus;

    /**
     * When true the mileage group is hidden and getCommitData skips the mileage check; set it
     * before the vehicle row binds.
     */
    private boolean isUsedForV2 = false;

    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * Turns a picked staff entry into the driver and shows its name and avatar;
     * campusBusItemViewHolder must already be bound, because setNameAndPic and the icon update
     * dereference it. isSelf becomes true only when the picked userId equals the logged-in user's
     * id.
     */
    public void setJsrInfo(FollowDataResponse.FollowDataItem information) {
        jsrInfo = new User();
        jsrInfo.userAvatar = information.avatar;
        jsrInfo.userName = information.name;
        jsrInfo.userId = information.userId;
        jsrInfo.staffNo = information.staffNo;
        setNameAndPic(jsrInfo.userAvatar, jsrInfo.userName);
        if (BeanManager.getInstance().getUserInfo().userId != jsrInfo.userId) {
            isSelf = false;
            campusBusItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
        } else {
            isSelf = true;
            campusBusItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
        }
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * common01Response is still null here, so bound rows show empty fields until
     * setCommon01Response supplies saved values.
     */
    public CampusBusApplyAdapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(context);
        mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }

    /**
     * application must be non-null. Its data becomes the echo source and its applyDetailRespDto
     * replaces the process data; the row list is then rebuilt and every row rebinds.
     */
    public void setCommon01Response(Common01Response application) {
        baseCommon01Response = application;
        common01Response = application.data;
        this.applyDetailRespDto = application.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    private void initData() {
        createTypeList();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type that is not listed falls through and yields null.
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                View view0 = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view0);
                break;
            case 3:
                View node01View = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(node01View);
                break;
            case 23:
                View view23 = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(view23);
                break;
            case 26:
                View view26 = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view26);
                // Types 26 and 83 share one layout and holder class; this tag (1 here, 2 for type
                // 83) is what onBindViewHolder switches on to tell the reason row from the remark
                // row.
                view26.setTag(1);
                break;
            case 46:
                View node10View = LayoutInflater.from(context).inflate(R.layout.campus_bus_item, parent, false);
                holder = new CampusBusItemViewHolder(node10View);
                break;
            case 83:
                View stampDetail = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(stampDetail);
                stampDetail.setTag(2);
                break;
            case 84:
                View doubleStampCount = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                holder = new NewOaUpDateFileViewHolder(doubleStampCount);
                break;
        }
        return holder;
    }

    /**
     * Read both when the vehicle row binds and in getCommitData, so change it before either runs.
     */
    public void setUsedForV2(boolean usedForV2) {
        this.isUsedForV2 = usedForV2;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            // The header always shows the logged-in user, not the chosen driver; tapping it opens
            // that user's profile through a FollowDataItem that carries only the userId.
            final ApproveHeadViewHolder viewBeanHead = approveHeadViewBean = (ApproveHeadViewHolder) holder;
            viewBeanHead.statusTv.setVisibility(View.GONE);
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, viewBeanHead.circleImageView);
            viewBeanHead.userNameTv.setText(user.userName);
            viewBeanHead.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem information = new FollowDataResponse.FollowDataItem();
                    information.userId = user.userId;
                    intent.putExtra("personInfo", information);
                    context.startActivity(intent);
                }
            });
            switch (orderStatus) {
                case 1:
                case 2:
                    viewBeanHead.statusUpIv.setVisibility(View.GONE);
                    break;
                default:
                    viewBeanHead.statusUpIv.setVisibility(View.VISIBLE);
                    viewBeanHead.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
            // The header needs nothing more, so the method returns here.
            return;
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("分校公车使用申请");
            try {
                // If common01Response is null in the default branch, the NullPointerException is
                // caught and ignored, and the number text stays as it was.
                switch (orderStatus) {
                    case 1:
                    case 2:
                        newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                        break;
                    default:
                        newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                        newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                        newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.appliCode);
                }
            } catch (NullPointerException e) {

            }
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            NewOaComputerApplyReasonViewHolder viewBeanReason = (NewOaComputerApplyReasonViewHolder) holder;
            // Relies on totalView carrying the tag set in onCreateViewHolder: 1 is the required
            // use reason, 2 is the optional remark.
            int viewType = (int) viewBeanReason.totalView.getTag();
            switch (viewType) {
                case 1:
                    newOaComputerApplyReasonViewHolder = viewBeanReason;
                    newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("用车事由");
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
                    // The counter is reset to 0/200 on every bind; the echo below runs after the
                    // watcher is attached, so echoed text passes through the watcher.
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/" + 200);
                    newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);
                    TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder s, String resultStr) {
                            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(s);
                        }
                    });
                    // The length filter and the watcher limit are both 200, so the field cannot
                    // grow past what the counter shows.
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    //bean回显
                    if (common01Response != null &&
                            common01Response.useReason != null) {
                        String useReason = common01Response.useReason;
                        if (useReason != null && useReason.length() > 0) {
                            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(useReason);
                        }
                    }
                    break;
                case 2:
                    newOaComputerApplyReasonViewHolder2 = viewBeanReason;
                    newOaComputerApplyReasonViewHolder2.topHighView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("备注");
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");
                    newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/" + 200);
                    newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder s, String resultStr) {
                            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(s);
                        }
                    });
                    // The saved remark is set once and then set to null in the bean, so later
                    // binds do not overwrite what the user typed; getCommitData then reads the
                    // field, not the bean.
                    if (baseCommon01Response != null &&
                            baseCommon01Response.application != null && baseCommon01Response.application.msg != null) {
                        newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(baseCommon01Response.application.msg);
                        baseCommon01Response.application.msg = null;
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
            newOaUpDateFileViewHolder.computerpicInfoTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            //本地
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager manager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(manager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            //回显
            if (baseCommon01Response != null &&
                    baseCommon01Response.application != null && baseCommon01Response.application.attachment != null
                    && isHaveUseOldPic) {
                // The flag is cleared before parsing, so the saved attachments are loaded only
                // once even when the JSON fails. Each array element must be an object with url and
                // name; the name is cached by url so checkImgNoError can send it back. A malformed
                // array or a null element raises an exception, which is printed, and the saved
                // list is not applied.
                isHaveUseOldPic = false;
                List<UploadFile> list = new ArrayList<>();
                try {
                    JSONArray array = new JSONArray(baseCommon01Response.application.attachment);
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject t = array.optJSONObject(i);
                        UploadFile uploadFile = new UploadFile();
                        uploadFile.url = t.optString("url");
                        list.add(uploadFile);
                        stringStringMap.put(uploadFile.url, t.optString("name"));
                    }
                    newOaComputerAddPicAdapter.setPicPathList(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (holder instanceof CampusBusItemViewHolder) {
            campusBusItemViewHolder = (CampusBusItemViewHolder) holder;
            // Pairs with the mileage check in getCommitData, which is skipped under the same flag.
            if (isUsedForV2) {
                campusBusItemViewHolder.cclcbs_v2.setVisibility(View.GONE);
            } else {
                campusBusItemViewHolder.cclcbs_v2.setVisibility(View.VISIBLE);
            }
            // Opens the staff picker in single choice with request code 1; context must be a
            // BaseActivity for the cast, and the choice comes back to this adapter through
            // setJsrInfo.
            campusBusItemViewHolder.select_sqr_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewSelectStaffActivity.class);
                    intent.putExtra("head_title", "选择驾驶人");
                    intent.putExtra("hideName", true);
                    intent.putExtra("is_multiple_choice", false);
                    (((BaseActivity) context)).startActivityForResult(intent, 1);
                }
            });
            campusBusItemViewHolder.sqr_select_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turning it on makes the driver the object returned by getUserInfo(); turning
                    // it off clears the driver and hides the person row, so getCommitData will ask
                    // for a driver again.
                    isSelf = !isSelf;
                    if (isSelf) {
                        campusBusItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
                        User user = BeanManager.getInstance().getUserInfo();
                        setNameAndPic(user.userAvatar, user.userName);
                        jsrInfo = user;
                    } else {
                        campusBusItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
                        cancelNameAndPic();
                        jsrInfo = null;
                    }
                }
            });
            OnClickSubscribeUtils.clickSubscribe1s(campusBusItemViewHolder.ycrq_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    TimeDialog dialog = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String dateTime) {
                            //秒和毫秒归零,选了分之后
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);

                            //转Date,得到Long
                            Date date = calendar.getTime();
                            // Picking a date replaces any saved useTime, because the bind below
                            // copies the saved value only while selectTime is 0.
                            selectTime = date.getTime();
                            String format1 = format.format(date);
                            campusBusItemViewHolder.ycrq_tv.setText(format1);
                        }
                    }, 0, null, null);
                    dialog.show();
                }
            });
            OnClickSubscribeUtils.clickSubscribe1s(campusBusItemViewHolder.yjhcrq_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    TimeDialog dialog = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String dateTime) {
                            //秒和毫秒归零,选了分之后
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);

                            //转Date,得到Long
                            Date date = calendar.getTime();
                            // Same handling as the use date, for the return date; getCommitData
                            // later requires it not to be earlier than selectTime.
                            selectTime1 = date.getTime();
                            String format1 = format.format(date);
                            campusBusItemViewHolder.yjhcrq_tv.setText(format1);
                        }
                    }, 0, null, null);
                    dialog.show();
                }
            });

            if (common01Response != null && common01Response.carCard != null) {
                String carCard = common01Response.carCard;
                if (carCard != null && carCard.length() > 0) {
                    campusBusItemViewHolder.gccphm_et.setText(carCard);
                }
            }

            if (common01Response != null && isHaveUseOldDriver) {
                isHaveUseOldDriver = false;
                // The driver is restored from the saved form on the first bind only, and isSelf
                // follows whether that driver is the logged-in user. The existing jsrInfo object is
                // reused if present, unless it is the logged-in user's own object. Later binds show
                // the current driver.
                long driverId = common01Response.driverId;
                // The selected icon is set only on a match; for another driver the icon keeps its
                // current state.
                if (driverId == BeanManager.getInstance().getUserInfo().userId) {
                    campusBusItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
                    isSelf = true;
                } else {
                    isSelf = false;

                }
                setNameAndPic(common01Response.driverAvatar, common01Response.driverName);
                if (jsrInfo == null || jsrInfo == BeanManager.getInstance().getUserInfo()) {
                    jsrInfo = new User();
                }
                jsrInfo.userId = driverId;
                jsrInfo.userName = common01Response.driverName;
                jsrInfo.userAvatar = common01Response.driverAvatar;
                jsrInfo.staffNo = common01Response.driverCode;
            } else if (common01Response != null && jsrInfo != null) {
                // Later binds redraw the driver from jsrInfo and isSelf, so a driver picked or
                // toggled after the first bind survives recycling; with no saved application
                // nothing is redrawn here.
                setNameAndPic(jsrInfo.userAvatar, jsrInfo.userName);
                campusBusItemViewHolder.sqr_select_iv.setBackgroundResource(isSelf ? R.drawable.newoa_selected : R.drawable.newoa_no_selected);
            }

            if (common01Response != null &&
                    common01Response.followStr != null) {
                String followStr = common01Response.followStr;
                if (followStr != null && followStr.length() > 0) {
                    campusBusItemViewHolder.scr_et.setText(followStr);
                }
            }

            if (common01Response != null &&
                    common01Response.useTime != null) {
                // The saved time is used only while nothing has been picked, so a user's pick is
                // not overwritten by a rebind.
                if (selectTime == 0) {
                    selectTime = common01Response.useTime;
                }
                campusBusItemViewHolder.ycrq_tv.setText(TimeUtils.timeStampToYMD(selectTime));
            }

            if (common01Response != null &&
                    common01Response.followStr != null) {
                String followStr = common01Response.followStr;
                if (followStr != null && followStr.length() > 0) {
                    campusBusItemViewHolder.scr_et.setText(followStr);
                }
            }

            if (common01Response != null &&
                    common01Response.outMileage != null) {
                String outMileage = common01Response.outMileage;
                if (outMileage != null && outMileage.length() > 0) {
                    try {
                        // The saved mileage is normalised through BigDecimal: "12.0" becomes
                        // "12.0", splits into 12 and 0, and is shown as 12; "12.50" stays "12.50";
                        // "1E+2" shows as 100. Text that is not a number throws, and the field is
                        // left unchanged.
                        String s = new BigDecimal(outMileage).toPlainString();
                        if (s.contains(".")) {
                            String[] splits = s.split("\\.");
                            if (splits != null && splits.length > 1 && "0".equals(splits[1])) {
                                s = splits[0];
                            }
                        }
                        campusBusItemViewHolder.lcbs_et.setText(s);
                    } catch (Exception e) {

                    }
                }
            }

            if (common01Response != null &&
                    common01Response.outStop != null) {
                int which = -1;
                // The saved code maps to a choice index: 1 becomes 0, 2 becomes 1, and any other
                // code becomes -1.
                switch (common01Response.outStop) {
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
                campusBusItemViewHolder.setSelected(which, true);
            }

            if (common01Response != null &&
                    common01Response.departureAddr != null) {
                String departureAddr = common01Response.departureAddr;
                if (departureAddr != null && departureAddr.length() > 0) {
                    campusBusItemViewHolder.cfdd_et.setText(departureAddr);
                }
            }

            if (common01Response != null &&
                    common01Response.arriveAddr != null) {
                String arriveAddr = common01Response.arriveAddr;
                if (arriveAddr != null && arriveAddr.length() > 0) {
                    campusBusItemViewHolder.mdd_et.setText(arriveAddr);
                }
            }

            if (common01Response != null &&
                    common01Response.backTime != null) {
                // Same rule as the use date: the saved backTime applies only until the user picks
                // a return date.
                if (selectTime1 == 0) {
                    selectTime1 = common01Response.backTime;
                }
                campusBusItemViewHolder.yjhcrq_tv.setText(TimeUtils.timeStampToYMD(selectTime1));
            }

        } else if (holder instanceof ApproveNodeViewHolder) {
            // Only type 3 positions reach this branch, and createTypeList records each of them in
            // nodesMap, so the lookup gives the index into approveNodes.
            int realPosition = nodesMap.get(position);

            ApproveNodeViewHolder viewBeanOpNode = (ApproveNodeViewHolder) holder;
            // Holders are recycled, so the suggestion and time are cleared before a node that may
            // lack either is shown.
            viewBeanOpNode.approvalSuggestTv.setText("");
            viewBeanOpNode.nodeTimeTv.setText("");
            ApproveNodes approveNode = approveNodes.get(realPosition);
            ApplyDetailCellEntity.ApproveNodeEntity entity = new ApplyDetailCellEntity.ApproveNodeEntity();
            entity.statusEnum = new ConstantEntity();
            entity.statusEnum.desc = approveNode.taskStatusStr;
            // createTime is set only when the node has an end time; otherwise the new entity keeps
            // its default.
            if (approveNode.endTime != null) {
                entity.createTime = approveNode.endTime;
            }
            entity.staffs = approveNode.staffList;
            entity.remark = approveNode.comment;
            // The count passed is the size of the whole node list, including nodes that got no row
            // because they have no endTimeStr.
            operateOrganizationNodeForNewOa(viewBeanOpNode, entity, realPosition, approveNodes.size());
        }
    }

    /**
     * Needs campusBusItemViewHolder bound. It clears the hint that cancelNameAndPic sets and shows
     * the person row with the given avatar and name.
     */
    public void setNameAndPic(String url, String userName) {
        campusBusItemViewHolder.jsr_select_tv.setHint("");
        campusBusItemViewHolder.person_ll.setVisibility(View.VISIBLE);
        GlideUtils.setNetImage(context, url, campusBusItemViewHolder.circleImageView);
        campusBusItemViewHolder.select_sqr_tv.setText(userName);
    }

    public void cancelNameAndPic() {
        // Reverses setNameAndPic: the hint returns and the person row is hidden; the name and
        // avatar views keep their old content.
        campusBusItemViewHolder.jsr_select_tv.setHint("请选择");
        campusBusItemViewHolder.person_ll.setVisibility(View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        // The position indexes typeList directly; the fixed rows are at 0 to 5 and node rows
        // follow.
        int viewType = typeList.get(position);
        return viewType;
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    /**
     * Builds the submit request from the bound rows. The reason and bus rows must have been
     * bound, because their holders are read directly; unbound attachment and remark rows give
     * their saved values. The first missing
     * required field shows a toast and the method returns null, so the order of checks decides
     * which message appears.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest request = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean data = new NewOaCommon01ApplyRequest.DataBean();
        // Throws if the reason row has not been bound, because the holder is read without a null
        // check.
        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
            data.useReason = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;
        } else {
            ToastAlert.showShortForNewOa("请输入用车事由");
            return null;
        }
        if (EditTextUtils.isHaveValueForEditText(campusBusItemViewHolder.gccphm_et)) {
            data.carCard = EditTextUtils.getHaveValueForEditText(campusBusItemViewHolder.gccphm_et).value;
        } else {
            ToastAlert.showShortForNewOa("请输入公车车牌号码");
            return null;
        }
        if (jsrInfo == null) {
            ToastAlert.showShortForNewOa("请选择驾驶人");
            return null;
        }
        data.driverId = jsrInfo.userId;
        data.driverName = jsrInfo.userName;
        data.driverCode = jsrInfo.staffNo;
        data.driverAvatar = jsrInfo.userAvatar;
        // The follower text is optional; when it is empty, followStr is left unset and no message
        // is shown.
        if (EditTextUtils.isHaveValueForEditText(campusBusItemViewHolder.scr_et)) {
            data.followStr = EditTextUtils.getHaveValueForEditText(campusBusItemViewHolder.scr_et).value;
        }
        if (selectTime == 0) {
            ToastAlert.showShortForNewOa("请选择用车日期");
            return null;
        }
        data.useTime = selectTime;
        // Mileage is required only when isUsedForV2 is false.
        if (!isUsedForV2) {
            if (EditTextUtils.isHaveValueForEditText(campusBusItemViewHolder.lcbs_et)) {
                data.outMileage = EditTextUtils.getHaveValueForEditText(campusBusItemViewHolder.lcbs_et).value;
            } else {
                ToastAlert.showShortForNewOa("请输入出车里程表数");
                return null;
            }
        }
        // -1 means no choice; any other value from getWhitchBeSelected is sent as outStop without
        // change.
        if (campusBusItemViewHolder.getWhitchBeSelected() == -1) {
            ToastAlert.showShortForNewOa("请选择是否外停");
            return null;
        } else {
            data.outStop = campusBusItemViewHolder.getWhitchBeSelected();
        }
        if (EditTextUtils.isHaveValueForEditText(campusBusItemViewHolder.cfdd_et)) {
            data.departureAddr = EditTextUtils.getHaveValueForEditText(campusBusItemViewHolder.cfdd_et).value;
        } else {
            ToastAlert.showShortForNewOa("请输入出发地点");
            return null;
        }

        if (EditTextUtils.isHaveValueForEditText(campusBusItemViewHolder.mdd_et)) {
            data.arriveAddr = EditTextUtils.getHaveValueForEditText(campusBusItemViewHolder.mdd_et).value;
        } else {
            ToastAlert.showShortForNewOa("请输入目的地");
            return null;
        }
        if (selectTime1 == 0) {
            ToastAlert.showShortForNewOa("请选择预计还车日期");
            return null;
        }
        // Both values are millisecond timestamps with seconds zeroed, so an equal time passes and
        // anything earlier is rejected.
        if (selectTime1 < selectTime) {
            ToastAlert.showShortForNewOa("预计还车日期必须≥用车日期");
            return null;
        }
        data.backTime = selectTime1;
        // If the remark row was bound but left empty, msg1 stays unset even when a saved remark
        // existed, since that bind had already cleared the saved msg.
        if (null != newOaComputerApplyReasonViewHolder2 && EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
            data.msg1 = newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getText().toString();
        } else if (null == newOaComputerApplyReasonViewHolder2 && null != baseCommon01Response && null != baseCommon01Response.application) {
            // The remark row was never bound, so the saved remark is sent unchanged.
            data.msg1 = baseCommon01Response.application.msg;
        }
        // The image check runs last; on success it may also fill data.fileList.
        if (!checkImgNoError(data)) {
            return null;
        }
        request.data = data;
        return request;
    }

    private boolean checkImgNoError(NewOaCommon01ApplyRequest.DataBean data) {
        // The list comes from picPathsOrSaved, given the pic adapter (null if the attachment row
        // was never bound), the saved attachment JSON and the name cache.
        String saved = null != baseCommon01Response && null != baseCommon01Response.application ? baseCommon01Response.application.attachment : null;
        List<String> picPathList = picPathsOrSaved(newOaComputerAddPicAdapter, saved, stringStringMap);
        List<NewOaEngravingStampReApply.PicInfo> picPathInfoList = new ArrayList<>();
        int length = picPathList.size();
        for (String url : picPathList) {
            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
            // The name is the cached one for a saved url, otherwise the last path segment; a url
            // made only of slashes splits to an empty array and the name stays unset.
            String[] ss = url.split("/");
            int lengthS = ss.length;
            if (lengthS > 0) {
                if (stringStringMap.get(url) != null) {
                    picInfo.name = stringStringMap.get(url);
                } else {
                    picInfo.name = ss[lengthS - 1];
                }
            }
            picInfo.url = url;
            picPathInfoList.add(picInfo);
        }
        List<Integer> pathStr = new ArrayList<>();
        //判断大小
        for (int i = 0; i < length; i++) {
            String url = picPathList.get(i);
            //已上传的图片跳过判断
            if (!url.contains("http")) {
                // The limit is 1024 * 1024 * 10 = 10485760 bytes, which is the 10 MB shown in the
                // attachment hint.
                if (FileUtil.isMoreThanManyBits(url, 1024 * 1024 * 10L)) {
                    pathStr.add(i);
                }
            }
        }
        int size3 = pathStr.size();
        // The indices are zero-based positions in picPathList joined with "、": if the images at
        // positions 0 and 2 are too large, the toast reads 图片0、2超过了10MB.
        if (size3 > 0) {
            String str2 = "";
            for (int i = 0; i < size3; i++) {
                if (i == 0) {
                    str2 += pathStr.get(i);
                } else {
                    str2 += "、" + pathStr.get(i);
                }
            }
            ToastAlert.showLong(context, "图片" + str2 + "超过了10MB");
            return false;
        } else {
            //有值,并无超过10Mb的才添加进去上传
            if (picPathInfoList.size() > 0 && data != null) {
                data.fileList = picPathInfoList;
            }
            return true;
        }
    }

    /**
     * 设置adpater要更新的类型List
     */
    private void createTypeList() {
        // The six fixed rows always come first in this order: header 0, number 23, reason 26,
        // vehicle 46, attachments 84, remark 83. After them comes one type 3 row for each node
        // with an endTimeStr. For nodes a (no end), b and c, positions 6 and 7 get type 3, and
        // nodesMap maps 6 to 1 and 7 to 2.
        int itemOneViewTypeNum;
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(26);
        typeList.add(46);
        typeList.add(84);
        typeList.add(83);

        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            if (approveNodes != null) {
                int size = approveNodes.size();
                for (int i = 0; i < size; i++) {
                    ApproveNodes approveNode = approveNodes.get(i);
                    //只显示已有结束时间的节点
                    if (approveNode.endTimeStr != null) {
                        itemOneViewTypeNum = 3;
                        typeList.add(itemOneViewTypeNum);
                        // typeList.size() - 1 is the position of the node row just added.
                        nodesMap.put(typeList.size() - 1, i);
                    }
                }
            }
        }
    }

    //缓存上一次的图片信息,用于提交时候构造bean类(编辑情况)
    Map<String, String> stringStringMap = new HashMap<>();
    /**
     * True until the saved attachments have been loaded into the pic adapter once; the attachment
     * bind clears it.
     */
    private boolean isHaveUseOldPic = true;
    /**
     * True until the saved driver has been restored once.
     */
    private boolean isHaveUseOldDriver = true;
}
