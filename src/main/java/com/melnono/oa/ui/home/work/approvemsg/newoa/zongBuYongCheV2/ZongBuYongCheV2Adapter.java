/*
 * Shows a headquarters car-use application form as a RecyclerView and builds the submit request
 * from what the user enters. The form has six fixed rows: applicant header, form number, use
 * reason, vehicle details, attachments and remark. After them comes one row for each approval node
 * that has an end time. createTypeList sets this row order and the position-to-node map.
 * onBindViewHolder fills each row from the saved response given to setCommon01Response and keeps
 * the bound holders. getCommitData reads those holders together with selectTime, selectTime1,
 * jsrInfo and isSelf. One-shot flags, and the clearing of the saved remark, make saved values load
 * only once, so later rebinds do not overwrite the user's edits.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.zongBuYongCheV2;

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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ZongBuYongCheItemViewHolder;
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

public class ZongBuYongCheV2Adapter extends BaseApprovalAdapter {

    /**
     * View type of each adapter position, in display order. getItemViewType and getItemCount both
     * read it, so it must be rebuilt (createTypeList) before the adapter is told that its data
     * changed.
     */
    private List<Integer> typeList = new ArrayList<>();

    public List<ApproveNodes> approveNodes;
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;

    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private ApproveHeadViewHolder approveHeadViewBean;
    private ZongBuYongCheItemViewHolder zongBuYongCheItemViewHolder;

    private Common01Response common01Response;
    private Common01Response baseCommon01Response;

    /**
     * Maps an adapter position of an approval-node row to that node's index in approveNodes.
     * Filled by createTypeList and read when a node row is bound.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    private Double moneyDouble = -1d;
    private boolean isSelf = false;
    /**
     * Chosen use date in epoch milliseconds, with seconds and milliseconds zeroed. Zero means "not
     * chosen yet": getCommitData rejects it, and the bind step only then takes the saved useDate.
     */
    private Long selectTime = 0l;
    /**
     * Chosen expected return date, with the same rules as selectTime. getCommitData requires it to
     * be no earlier than selectTime.
     */
    private Long selectTime1 = 0l;
    /**
     * Minute-precision pattern for the date labels, matching the seconds and milliseconds zeroed
     * in the picker callbacks.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Current driver sent on submit. It is null when no driver is chosen, which makes
     * getCommitData stop with a toast. When the self toggle is on, it holds the logged-in user's
     * own User object.
     */
    private User jsrInfo;
    private Context mContext;

    /**
     * True until the saved attachment list has been loaded into the picture adapter. It is cleared
     * before parsing, so a parse failure is not retried on later binds.
     */
    private boolean isHaveUseOldPic = true;
    /**
     * True until the saved driver has been restored once.
     */
    private boolean isHaveUseOldDriver = true;
    /**
     * Picture grid adapter for the attachment row. It is created on the first bind of that row and
     * stays null until then, which checkImgNoError passes on to picPathsOrSaved.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;


    /**
     * Gives callers the same picture adapter that the attachment row displays, or null if that row
     * has not been bound.
     */
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }


    /**
     * Sets the driver from a chosen person by copying avatar, name, id and staff number into a new
     * User, then shows them in the vehicle-details row. The self checkbox turns on only when the
     * id equals the logged-in user's. This touches zongBuYongCheItemViewHolder, so the
     * vehicle-details row must already be bound.
     */
    public void setJsrInfo(FollowDataResponse.FollowDataItem item){
        jsrInfo = new User();
        jsrInfo.userAvatar = item.avatar;
        jsrInfo.userName = item.name;
        jsrInfo.userId = item.userId;
        jsrInfo.staffNo = item.staffNo;
        setNameAndPic(jsrInfo.userAvatar,jsrInfo.userName);
        if(BeanManager.getInstance().getUserInfo().userId != jsrInfo.userId){
            isSelf = false;
            zongBuYongCheItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
        }else {
            isSelf = true;
            zongBuYongCheItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
        }
    }

    /**
     * Status of the order. Values 1 and 2 hide the pending status icons in the header and
     * form-number rows; any other value shows them.
     */
    private int orderStatus;
    public void setOrderStatus(int orderStatus){
        this.orderStatus = orderStatus;
    }

    /**
     * Replaces the saved data with a loaded response. The inner data feeds the form fields, and
     * the response's process data replaces the approval nodes. The row list is rebuilt before
     * notifyDataSetChanged so the item count and view types match the new node list.
     */
    public void setCommon01Response(Common01Response common01Response){
        this.baseCommon01Response = common01Response;
        this.common01Response = baseCommon01Response.data;
        this.applyDetailRespDto = baseCommon01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }


    /**
     * Builds the row list from the given process data only. Until setCommon01Response runs,
     * common01Response is null, so bound rows show no saved values.
     */
    public ZongBuYongCheV2Adapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(context);
        this.mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }




    /**
     * Single entry point for rebuilding the row list, used by both the constructor and
     * setCommon01Response.
     */
    private void initData(){
        createTypeList();
    }

    /**
     * Inflates one layout for each view type that createTypeList can produce. Types 26 and 83
     * share the same layout and holder class, and the view tag set on them is what later tells
     * them apart.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item,
                        parent, false);
                holder = new ApproveNodeViewHolder(view);
                break;
            case 23:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(view);
                break;
            case 26:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                // Tag 1 marks this view as the required use-reason row. onBindViewHolder reads it
                // back through the holder's totalView.
                view.setTag(Integer.valueOf(1));
                break;
            case 46:
                view = LayoutInflater.from(context).inflate(R.layout.zongbu_yongche_item, parent, false);
                holder = new ZongBuYongCheItemViewHolder(view);
                break;
            case 84:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                holder = new NewOaUpDateFileViewHolder(view);
                break;
            case 83:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                // Tag 2 marks this view as the optional remark row, bound by the second branch of
                // the tag switch.
                view.setTag(Integer.valueOf(2));
                break;

        }
        return holder;
    }

    /**
     * Fills whichever row the holder belongs to and stores the holder in a field, so that
     * getCommitData and setJsrInfo can later read or update the same views.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            // The header always shows the logged-in user, not the saved driver or applicant from
            // the response.
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);
            approveHeadViewBean.userNameTv.setText(user.userName);
            // Opens the person page for the logged-in user, passing a FollowDataItem that carries
            // only the userId.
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
            if (2 == orderStatus || 1 == orderStatus) {
                approveHeadViewBean.statusUpIv.setVisibility(View.GONE);
            } else {
                approveHeadViewBean.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewBean.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("总部公车使用申请");
            // The form number is set only in the non-final branch. Before setCommon01Response,
            // common01Response is null; the NullPointerException that appliCode then throws is
            // caught, so the number stays blank.
            try{
                if (2 == orderStatus || 1 == orderStatus) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.appliCode);
                }
            }catch (NullPointerException e){
            }

        } else if ((holder instanceof NewOaComputerApplyReasonViewHolder)) {
            // The tag set in onCreateViewHolder decides whether this holder is the use-reason row
            // (1) or the remark row (2). Each is stored in its own field for getCommitData.
            switch ((int)(((NewOaComputerApplyReasonViewHolder) holder).totalView.getTag())) {
                case 1:
                    newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
                    newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("用车事由");
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");
                    newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);
                    // The watcher updates the "n/200" counter as the user types, and the
                    // LengthFilter below caps input at the same 200 characters.
                    TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String s) {
                            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(spannableStringBuilder);

                        }
                    });
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    // Refills the saved use reason on each bind of this row when it is non-empty.
                    if(common01Response != null && common01Response.useReason != null){
                        String useReason = common01Response.useReason;
                        if (useReason != null && useReason.length() > 0) {
                            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(useReason);
                        }
                    }
                    break;
                case 2:
                    // The remark row is optional: the red star is hidden, and getCommitData takes
                    // its text only when it has a value.
                    newOaComputerApplyReasonViewHolder2 = (NewOaComputerApplyReasonViewHolder) holder;
                    newOaComputerApplyReasonViewHolder2.topHighView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("备注");
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");
                    newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");
                    newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String s) {
                            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(spannableStringBuilder);
                        }
                    });
                    if(baseCommon01Response != null && baseCommon01Response.application != null && baseCommon01Response.application.msg != null){
                        newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(baseCommon01Response.application.msg);
                        // The saved remark is cleared once it has been shown, so a later rebind
                        // does not overwrite what the user typed. getCommitData reads the saved
                        // remark only while this holder is still null.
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
            // The grid setup runs only once. Adding the spacing decoration on every bind would
            // stack decorations and widen the gaps each time.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager manager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(manager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            // Saved attachments arrive as a JSON array of objects with "url" and "name". Each url
            // becomes an UploadFile in the grid, and its name is kept in stringStringMap so the
            // submit step sends the original file name.
            if(baseCommon01Response != null && baseCommon01Response.application != null && baseCommon01Response.application.attachment != null){
                if (isHaveUseOldPic) {
                    isHaveUseOldPic = false;
                    List<UploadFile> picList = new ArrayList<>();
                    try {
                        JSONArray jsonArray = new JSONArray(baseCommon01Response.application.attachment);
                        JSONObject jsonObject;
                        UploadFile pic;
                        int jsonArrayCount = jsonArray.length();
                        for (int i = 0; i < jsonArrayCount; i++) {
                            jsonObject = jsonArray.optJSONObject(i);
                            pic = new UploadFile();
                            pic.url = jsonObject.optString("url");
                            picList.add(pic);
                            // Keyed by url, which is the same string that checkImgNoError later
                            // looks up, so a saved picture keeps its saved name and does not fall
                            // back to the last path segment.
                            stringStringMap.put(pic.url, jsonObject.optString("name"));
                        }
                        newOaComputerAddPicAdapter.setPicPathList(picList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (holder instanceof ZongBuYongCheItemViewHolder) {
            // The vehicle-details row holds the driver, the dates, the addresses, the mileage and
            // three single-choice groups. Its listeners are set again on every bind, replacing
            // those of the previous bind.
            zongBuYongCheItemViewHolder = (ZongBuYongCheItemViewHolder) holder;
            zongBuYongCheItemViewHolder.select_sqr_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the single-choice staff picker for the driver with request code 0x01
                    // on the hosting activity. This cast requires the adapter's context to be a
                    // BaseActivity.
                    Intent intent = new Intent(context, NewSelectStaffActivity.class);
                    intent.putExtra("head_title", "选择驾驶人");
                    intent.putExtra("hideName", true);
                    intent.putExtra("is_multiple_choice", false);
                    ((BaseActivity) context).startActivityForResult(intent, 0x01);
                }
            });

            // Toggles "driver is me". Turning it on makes the logged-in user's own User object the
            // driver; turning it off clears the driver and shows the "please choose" hint again.
            zongBuYongCheItemViewHolder.sqr_select_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSelf = !isSelf;
                    if(isSelf){
                        zongBuYongCheItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
                        final User user = BeanManager.getInstance().getUserInfo();
                        setNameAndPic(user.userAvatar,user.userName);
                        jsrInfo = user;
                    }else {
                        zongBuYongCheItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
                        cancelNameAndPic();
                        jsrInfo = null;
                    }
                }
            });
            // Use-date picker. If a date was already chosen, that value is passed as the dialog's
            // initial time; otherwise null is passed. Both callbacks store the time with seconds
            // and milliseconds zeroed.
            OnClickSubscribeUtils.clickSubscribe1s(zongBuYongCheItemViewHolder.ycrq_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    if (selectTime != 0) {
                        TimeDialog timeDialog = new TimeDialog(mContext, new TimeDialog.Callback() {

                            @Override
                            public void timeChosen(Calendar calendar, String time) {
                                // Zeroing seconds and milliseconds keeps the stored value equal to
                                // the minute shown. For example, 09:30:42 is stored as 09:30:00,
                                // so an equal use date and return date pass the "return ≥ use"
                                // check.
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                Date date = calendar.getTime();
                                selectTime = date.getTime();
                                String time1 = format.format(date);
                                zongBuYongCheItemViewHolder.ycrq_tv.setText(time1);
                            }
                        }, 2, selectTime, null);
                        timeDialog.show();
                    } else {
                        TimeDialog timeDialog = new TimeDialog(mContext, new TimeDialog.Callback() {

                            @Override
                            public void timeChosen(Calendar calendar, String time) {
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                Date date = calendar.getTime();
                                selectTime = date.getTime();
                                String time1 = format.format(date);
                                zongBuYongCheItemViewHolder.ycrq_tv.setText(time1);
                            }
                        }, 2, null, null);
                        timeDialog.show();
                    }
                }
            });
            // Expected-return-date picker. It works the same way as the use-date picker but writes
            // to selectTime1 and yjhcrq_tv.
            OnClickSubscribeUtils.clickSubscribe1s(zongBuYongCheItemViewHolder.yjhcrq_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    if (selectTime1 != 0) {
                        TimeDialog timeDialog = new TimeDialog(mContext, new TimeDialog.Callback() {

                            @Override
                            public void timeChosen(Calendar calendar, String time) {
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                Date date = calendar.getTime();
                                selectTime1 = date.getTime();
                                String time1 = format.format(date);
                                zongBuYongCheItemViewHolder.yjhcrq_tv.setText(time1);
                            }
                        }, 2, selectTime1, null);
                        timeDialog.show();
                    } else {
                        TimeDialog timeDialog = new TimeDialog(mContext, new TimeDialog.Callback() {

                            @Override
                            public void timeChosen(Calendar calendar, String time) {
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                Date date = calendar.getTime();
                                selectTime1 = date.getTime();
                                String time1 = format.format(date);
                                zongBuYongCheItemViewHolder.yjhcrq_tv.setText(time1);
                            }
                        }, 2, null, null);
                        timeDialog.show();
                    }
                }
            });
            // Restores the saved driver on the first bind only. isSelf is true only when the saved
            // driverId equals the logged-in user's id. jsrInfo is reused if present, unless it is
            // the logged-in user's own object, and otherwise created. Later binds show the current
            // driver.
            if(common01Response != null && isHaveUseOldDriver){
                isHaveUseOldDriver = false;
                long driverId = common01Response.driverId;
                if(driverId == BeanManager.getInstance().getUserInfo().userId){
                    zongBuYongCheItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
                    isSelf = true;
                }else {
                    isSelf = false;
                }
                setNameAndPic(common01Response.driverAvatar,common01Response.driverName);
                // An identity check, not an equality check. When the self toggle made jsrInfo the
                // logged-in user's own object, writing the saved driver's fields into it would
                // change the logged-in user's record, so a new User is made instead.
                if(jsrInfo == null || jsrInfo == BeanManager.getInstance().getUserInfo()){
                    jsrInfo = new User();
                }
                jsrInfo.userId = driverId;
                jsrInfo.userName = common01Response.driverName;
                jsrInfo.userAvatar = common01Response.driverAvatar;
                jsrInfo.staffNo = common01Response.driverCode;
            }else if(common01Response != null && jsrInfo != null){
                setNameAndPic(jsrInfo.userAvatar,jsrInfo.userName);
                zongBuYongCheItemViewHolder.sqr_select_iv.setBackgroundResource(isSelf ? R.drawable.newoa_selected : R.drawable.newoa_no_selected);
            }
            // The flow text, departure and destination are refilled from saved data only when
            // non-empty, so an empty saved value leaves the field as it is.
            if(common01Response != null && common01Response.flowStr != null){
                String scrEtStr = common01Response.flowStr;
                if(scrEtStr != null && scrEtStr.length() > 0){
                    zongBuYongCheItemViewHolder.scr_et.setText(scrEtStr);
                }
            }
            // The saved use date is taken only while selectTime is still 0, so a date the user
            // picks survives later rebinds. For example, a saved date followed by a new pick shows
            // the new pick after scrolling.
            if(common01Response != null && common01Response.useDate != null){
                if(selectTime == 0){
                    selectTime = common01Response.useDate;
                }
                zongBuYongCheItemViewHolder.ycrq_tv.setText(TimeUtils.timeStampToYMDHM(selectTime));
            }
            
            if(common01Response != null && common01Response.outMileage != null){
                String outMileageStr = common01Response.outMileage;
                if(outMileageStr != null && outMileageStr.length() > 0){
                    try{
                        // Shows the saved mileage without a trailing ".0". "12.0" becomes "12",
                        // but "12.50" and "12.00" stay as they are, because only a fraction of
                        // exactly "0" is dropped. A value in exponent form such as "1E+2" shows as
                        // "100". A non-numeric value throws inside the try and leaves the field
                        // unchanged.
                        BigDecimal bigDecimal = new BigDecimal(outMileageStr);
                        String plainString = bigDecimal.toPlainString();
                        if (plainString.contains(".")) {
                            String[] split = plainString.split("\\.");
                            if (split != null && split.length > 1) {
                                if ("0".equals(split[1])) {
                                    plainString = split[0];
                                }
                            }
                        }
                        zongBuYongCheItemViewHolder.lcbs_et.setText(plainString);
                    }catch (Exception e){}
                }
            }
            // Maps the saved stop code to a choice index: 1 becomes 0, 2 becomes 1, and anything
            // else becomes -1.
            if(common01Response != null && common01Response.isOutStop != null){
                int isOutStop = common01Response.isOutStop;
                int inInt = -1;
                if(isOutStop == 1){
                    inInt = 0;
                }else if(isOutStop == 2){
                    inInt = 1;
                }
                zongBuYongCheItemViewHolder.setSelected(inInt,true);
            }

            // Maps the saved out-of-Beijing code to a choice index in the reverse order: 1 becomes
            // 1, 2 becomes 0, and anything else becomes -1.
            if(common01Response != null && common01Response.isOutBj != null){
                int isOutBj = common01Response.isOutBj;
                int inInt = -1;
                if(isOutBj == 1){
                    inInt = 1;
                }else if(isOutBj == 2){
                    inInt = 0;
                }
                zongBuYongCheItemViewHolder.setSelected1(inInt,true);
            }

            // Maps the saved car key to a choice index: key 1 becomes 0, key 2 becomes 1, and
            // anything else becomes -1.
            if(common01Response != null && common01Response.car != null){
                int key = common01Response.car.key;
                int inInt = -1;
                if(key == 1){
                    inInt = 0;
                }else if(key == 2){
                    inInt = 1;
                }
                zongBuYongCheItemViewHolder.setSelected2(inInt,true);
            }

            if(common01Response != null && common01Response.departureAddr != null){
                String departureAddr = common01Response.departureAddr;
                if(departureAddr != null && departureAddr.length() > 0){
                    zongBuYongCheItemViewHolder.cfdd_et.setText(departureAddr);
                }
            }
            if(common01Response != null && common01Response.arriveAddr != null){
                String arriveAddr = common01Response.arriveAddr;
                if(arriveAddr != null && arriveAddr.length() > 0){
                    zongBuYongCheItemViewHolder.mdd_et.setText(arriveAddr);
                }
            }
            // The saved return date is taken only while selectTime1 is 0, matching the use-date
            // rule above.
            if(common01Response != null && common01Response.backTime != null){
                if(selectTime1 == 0){
                    selectTime1 = common01Response.backTime;
                }
                zongBuYongCheItemViewHolder.yjhcrq_tv.setText(TimeUtils.timeStampToYMDHM(selectTime1));
            }

        }else if (holder instanceof ApproveNodeViewHolder) {
            // Finds which node this row shows. For example, with six fixed rows and only nodes 0
            // and 2 having an end time, positions 6 and 7 map to nodes 0 and 2.
            int positionStr = nodesMap.get(position);
            ApproveNodeViewHolder approveNodeViewBean = (ApproveNodeViewHolder) holder;
            // Clears the text that a recycled node view may still hold before the node is filled
            // in.
            approveNodeViewBean.approvalSuggestTv.setText("");
            approveNodeViewBean.nodeTimeTv.setText("");
            ApproveNodes approveNodeEntity = approveNodes.get(positionStr);
            // Converts the node into the entity type that the shared node renderer takes: status
            // text, end time if present, staff list and comment.
            ApplyDetailCellEntity.ApproveNodeEntity newEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            newEntity.statusEnum = new ConstantEntity();
            newEntity.statusEnum.desc = approveNodeEntity.taskStatusStr;
            if (approveNodeEntity.endTime != null) {
                newEntity.createTime = approveNodeEntity.endTime;
            }
            newEntity.staffs = approveNodeEntity.staffList;
            newEntity.remark = approveNodeEntity.comment;
            // The total passed on counts every node in approveNodes, including those without an
            // end time that have no row.
            int size = approveNodes.size();
            operateOrganizationNodeForNewOa(approveNodeViewBean, newEntity, positionStr, size);
        }
    }


    /**
     * Shows a person in the driver slot: the hint is cleared, the person layout is made visible,
     * and the avatar and name are set. It needs the vehicle-details row to have been bound.
     */
    public void setNameAndPic(String iconPath,String nickName){
        zongBuYongCheItemViewHolder.jsr_select_tv.setHint("");
        zongBuYongCheItemViewHolder.person_ll.setVisibility(View.VISIBLE);
        GlideUtils.setNetImage(context, iconPath, zongBuYongCheItemViewHolder.circleImageView);
        zongBuYongCheItemViewHolder.select_sqr_tv.setText(nickName);
    }
    /**
     * Returns the driver slot to its empty state by restoring the hint and hiding the person
     * layout.
     */
    public void cancelNameAndPic(){
        zongBuYongCheItemViewHolder.jsr_select_tv.setHint("请选择");
        zongBuYongCheItemViewHolder.person_ll.setVisibility(View.GONE);
    }

    /**
     * Builds the submit request. Fields are checked in the order of the form, and the first
     * missing required one shows a toast and returns null. The required fields are the reason, out
     * of Beijing, car, driver, use date, outside stop, departure, destination and return date. The
     * flow text, mileage, remark and attachments are optional. The reason and vehicle-details rows
     * must have been bound; a remark or attachment row never bound keeps what was saved.
     */
    public NewOaCommon01ApplyRequest getCommitData(){
        // Each check below returns null at the first failure, so later fields are not read once a
        // required field is missing.
        NewOaCommon01ApplyRequest reApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();
        if(EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)){
            dataBean.useReason = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;
        }else {
            ToastAlert.showShortForNewOa("请输入用车事由");
            return null;
        }
        // The selected index of the out-of-Beijing group is sent as is; -1 means nothing is
        // selected.
        if(zongBuYongCheItemViewHolder.getWhitchBeSelected1() != -1){
            dataBean.isOutBj = zongBuYongCheItemViewHolder.getWhitchBeSelected1();
        }else {
            ToastAlert.showShortForNewOa("请选择是否出北京");
            return null;
        }
        // The selected car index is turned into a key and label pair. Only indexes 1 and 2 fill
        // the pair.
        if(zongBuYongCheItemViewHolder.getWhitchBeSelected2() != -1){
            dataBean.car = new NewOaCommon01ApplyRequest.KeyAndValue();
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
        }else {
            ToastAlert.showShortForNewOa("请选择使用车辆");
            return null;
        }
        // jsrInfo is set by setJsrInfo, by the self toggle or by the saved-driver restore, and
        // cleared by un-toggling self.
        if(jsrInfo != null){
            dataBean.driverId = jsrInfo.userId;
            dataBean.driverName = jsrInfo.userName;
            dataBean.driverCode = jsrInfo.staffNo;
            dataBean.driverAvatar = jsrInfo.userAvatar;
        }else {
            ToastAlert.showShortForNewOa("请选择驾驶人");
            return null;
        }
        if(EditTextUtils.isHaveValueForEditText(zongBuYongCheItemViewHolder.scr_et)){
            dataBean.flowStr = EditTextUtils.getHaveValueForEditText(zongBuYongCheItemViewHolder.scr_et).value;
        }
        // Zero means that neither a pick nor a saved use date was loaded.
        if(selectTime != 0){
            dataBean.useDate = selectTime;
        }else {
            ToastAlert.showShortForNewOa("请选择用车日期");
            return null;
        }
        if(EditTextUtils.isHaveValueForEditText(zongBuYongCheItemViewHolder.lcbs_et)){
            dataBean.outMileage = EditTextUtils.getHaveValueForEditText(zongBuYongCheItemViewHolder.lcbs_et).value;
        }
        if(zongBuYongCheItemViewHolder.getWhitchBeSelected() != -1){
            dataBean.isOutStop = zongBuYongCheItemViewHolder.getWhitchBeSelected();
        }else {
            ToastAlert.showShortForNewOa("请选择是否外停");
            return null;
        }
        if(EditTextUtils.isHaveValueForEditText(zongBuYongCheItemViewHolder.cfdd_et)){
            dataBean.departureAddr = EditTextUtils.getHaveValueForEditText(zongBuYongCheItemViewHolder.cfdd_et).value;
        }else {
            ToastAlert.showShortForNewOa("请输入出发地点");
            return null;
        }
        if(EditTextUtils.isHaveValueForEditText(zongBuYongCheItemViewHolder.mdd_et)){
            dataBean.arriveAddr = EditTextUtils.getHaveValueForEditText(zongBuYongCheItemViewHolder.mdd_et).value;
        }else {
            ToastAlert.showShortForNewOa("请输入目的地");
            return null;
        }
        if(selectTime1 != 0){
            // Equal times pass. For example, a use date of 10:00 and a return date of 10:00 are
            // accepted, and a return date of 09:59 is rejected.
            if(selectTime1 < selectTime){
                ToastAlert.showShortForNewOa("预计还车日期必须≥用车日期");
                return null;
            }
            dataBean.backTime = selectTime1;
        }else {
            ToastAlert.showShortForNewOa("请选择预计还车日期");
            return null;
        }
        // If the remark row was never bound, the saved remark is sent unchanged. Once it has been
        // bound, only the row's current text counts, and an empty row sends no remark.
        if(newOaComputerApplyReasonViewHolder2 == null){
            if(baseCommon01Response != null && baseCommon01Response.application != null){
                dataBean.msg1 = baseCommon01Response.application.msg;
            }
        }else if(EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)){
            dataBean.msg1 = newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getText().toString();
        }
        // Attachments are checked last, so the size toast only appears after every other field has
        // passed.
        if(!checkImgNoError(dataBean)){
            return null;
        }

        reApplyRequest.data = dataBean;
        return reApplyRequest;
    }






    /**
     * Maps an attachment url to the file name to send for it. It is filled when saved attachments
     * are loaded and read in checkImgNoError.
     */
    Map<String,String> stringStringMap = new HashMap<>();
    /**
     * Builds the attachment list for the request and blocks submission when any local file exceeds
     * 10MB. Names come from stringStringMap when the path was saved with one; otherwise the last
     * "/" segment is used. Returns true when there are no attachments, leaving fileList unset.
     */
    private boolean checkImgNoError(NewOaCommon01ApplyRequest.DataBean dataBean) {
        String saved = baseCommon01Response != null && baseCommon01Response.application != null ? baseCommon01Response.application.attachment : null;
        // The paths come from picPathsOrSaved, which is given the picture adapter (null if the
        // attachment row was never bound), the saved attachment JSON and the name map.
        List<String> stringList = picPathsOrSaved(newOaComputerAddPicAdapter, saved, stringStringMap);
        List<NewOaEngravingStampReApply.PicInfo> picInfoList = new ArrayList<>();
        int size = stringList.size();
        for (String picPath : stringList) {
            NewOaEngravingStampReApply.PicInfo pic = new NewOaEngravingStampReApply.PicInfo();
            // For example, "/storage/pics/a.jpg" with no saved name is sent as "a.jpg".
            String[] split = picPath.split("/");
            if (split.length > 0) {
                if(stringStringMap.get(picPath) != null){
                    pic.name = stringStringMap.get(picPath);
                }else {
                    pic.name = split[split.length - 1];
                }
            }
            pic.url = picPath;
            picInfoList.add(pic);
        }
        List<Integer> osPicIndex = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String picPath = stringList.get(i);
            // Paths containing "http" are treated as already uploaded and are not size-checked.
            // Only local paths go through the file-size check.
            if (!picPath.contains("http")) {
                // local files larger than 10MB
                if (FileUtil.isMoreThanManyBits(picPath, 10485760L)) {
                    osPicIndex.add(i);
                }
            }
        }
        // The toast lists the zero-based list positions of the oversized files joined by "、". For
        // example, oversized files at positions 0 and 2 give "图片0、2超过了10MB".
        int size1 = osPicIndex.size();
        if (size1 > 0) {
            String str = "";
            for (int i = 0; i < size1; i++) {
                if (i == 0) {
                    str += osPicIndex.get(i);
                } else {
                    str += "、" + osPicIndex.get(i);
                }
            }
            ToastAlert.showLong(context, "图片" + str + "超过了10MB");
            return false;
        }
        // fileList is filled only when there is at least one attachment, and dataBean being null
        // only skips that assignment.
        if (picInfoList.size() > 0) {
            if (dataBean != null) {
                dataBean.fileList = picInfoList;
            }
            return true;
        }


        return true;
    }



    /**
     * Returns the view type that createTypeList stored for this position.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    /**
     * Rebuilds the row order: header (0), form number (23), use reason (26), vehicle details (46),
     * attachments (84) and remark (83). After them comes one row of type 3 for each approval node
     * whose endTimeStr is non-null, recorded in nodesMap.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(Integer.valueOf(0));
        typeList.add(Integer.valueOf(23));
        typeList.add(Integer.valueOf(26));//用车事由
        typeList.add(Integer.valueOf(46));
        typeList.add(Integer.valueOf(84));//附件
        typeList.add(Integer.valueOf(83));//备注
        // Stores the node list in approveNodes, which node-row binding later indexes through
        // nodesMap. Nodes without endTimeStr get no row.
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            if (approveNodes != null) {
                int approveNodesSize = approveNodes.size();
                for (int i = 0; i < approveNodesSize; i++) {
                    ApproveNodes approveNodeEntity = approveNodes.get(i);
                    if(approveNodeEntity.endTimeStr != null) {
                        typeList.add(Integer.valueOf(3));//审批信息
                        nodesMap.put(typeList.size() - 1, i);
                    }
                }
            }
        }
    }
    /**
     * Counts the fixed rows plus the node rows added by createTypeList.
     */
    @Override
    public int getItemCount() {
        return typeList.size();

    }
}
