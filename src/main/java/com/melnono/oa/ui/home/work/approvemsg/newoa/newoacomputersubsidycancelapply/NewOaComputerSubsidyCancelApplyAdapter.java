/*
 * Drives a RecyclerView form for cancelling a self-provided computer subsidy, used both to fill in
 * a new request and to show a pending or finished one. createTypeList fixes the row order at
 * construction: header, title, cancel standard, cancel reason, attachments and remark, then one
 * approval-node row for each node that has an end time, with nodesMap linking those positions back
 * to the node list. onBindViewHolder fills each row from orderStatus, the optional saved objects
 * and the init data set later, and it keeps references to the reason field, the date text, the
 * criteria holder, the remark holder and the picture adapter. The two getters read those
 * references back to build or update a request, so they give full results only after the rows have
 * been bound.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidycancelapply;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.ApplyDetailRespDto;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyCancelApplyInitData;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.SelfProvidedPcCancelAddReq;
import com.melnono.oa.manage.entity.entity.newoa.SelfProvidedPcCancelSubsidiesApply;
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaApplyCancelCriteriaViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;
import com.melnono.oa.ui.view.dialog.TimeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewOaComputerSubsidyCancelApplyAdapter extends BaseApprovalAdapter {

    /**
     * View-type codes in row order. getItemViewType and getItemCount read this list directly, so
     * position n shows the row type stored at index n. createTypeList rebuilds it.
     */
    private List<Integer> typeList = new ArrayList<>();

    /**
     * Used when filling in a new request. No saved detail, saved request or approval nodes are
     * kept, so createTypeList adds only the six form rows.
     */
    public NewOaComputerSubsidyCancelApplyAdapter(Context context, int orderStatus) {
        super(context);
        initData(orderStatus);
    }

    /**
     * This listener is called when the linked process number in the criteria row is tapped. If
     * none is set, the tap does nothing.
     */
    public void setClickOrderNumberListener(ClickOrderNumberListener clickOrderNumberListener) {
        this.clickOrderNumberListener = clickOrderNumberListener;
    }

    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;

    /**
     * The reason input of the tag-1 reason row, captured at bind time. Both getters read the
     * cancel reason from it.
     */
    private EditText cancelResonEt;

    /**
     * The date text of the criteria row. The getters read the cancel date from its text, which is
     * in yyyy-MM-dd form whenever this class set it.
     */
    private TextView cancelTimeTv;
    /**
     * Today's date from TimeUtils.getYMD. It is taken once in createTypeList and used as the
     * default cancel date.
     */
    private String currentYMD;
    /**
     * Set when the criteria row binds. Both getters call getWhitchBeSelected on it.
     */
    private NewOaApplyCancelCriteriaViewHolder newOaApplyCancelCriteriaViewHolder;
    /**
     * The holder of the tag-2 remark row. It stays null until that row binds, and that decides
     * whether the getters read the remark from the field or from the saved request.
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    /**
     * Created on the first attachment bind and kept for the adapter's life, so picked pictures
     * survive rebinding. It is null until then.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private ClickOrderNumberListener clickOrderNumberListener;
    //申请标准
    private NewOaComputerSubsidyCancelApplyInitData newOaComputerSubsidyCancelApplyInitData;

    /**
     * Formats the day chosen in the time dialog as text with a four-digit year and a zero-padded
     * month and day.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    //已经处理审批过的集合
    public List<ApproveNodes> approveNodes;
    /**
     * Maps the adapter position of a node row to that node's index in approveNodes. Nodes without
     * endTimeStr get no row, so the two indexes can differ.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * 1 means applying, 2 pending and 3 finished, going by the comments in onBindViewHolder. It
     * chooses the status images, whether the flow number is shown, and where the cancel standard
     * and date come from.
     */
    private int orderStatus;
    //查看详情的时候设置值
    private SelfProvidedPcCancelSubsidiesApply selfProvidedPcCancelSubsidiesApply;

    /**
     * The saved request. It supplies the flow code, the saved remark and the attachment JSON.
     */
    private ApplicationAddReq applicationAddReq;
    public ApplyDetailRespDto applyDetailRespDto;

    /**
     * Lets the saved attachment JSON load into the picture adapter only once, so a later rebind
     * doesn't replace pictures the user has changed.
     */
    private boolean isHaveUseOldPic = true;

    /**
     * Used for an existing request. The three objects are stored before initData because
     * createTypeList reads applyDetailRespDto to add the node rows. Calling initData first would
     * leave those rows out.
     */
    public NewOaComputerSubsidyCancelApplyAdapter(Context context, int orderStatus, SelfProvidedPcCancelSubsidiesApply selfProvidedPcCancelSubsidiesApply, ApplyDetailRespDto applyDetailRespDto, ApplicationAddReq applicationAddReq) {
        super(context);
        this.selfProvidedPcCancelSubsidiesApply = selfProvidedPcCancelSubsidiesApply;
        this.applyDetailRespDto = applyDetailRespDto;
        this.applicationAddReq = applicationAddReq;
        initData(orderStatus);
    }

    /**
     * Stores the status before building the row list. Both constructors pass through here.
     */
    private void initData(int orderStatus) {
        this.orderStatus = orderStatus;
        createTypeList();
    }

    /**
     * This builds a new request from the form. After a toast, it returns null when no standard is
     * selected, the reason is empty, or a picture is too large. The criteria row must already be
     * bound, because its holder is read directly; an unbound remark or attachment row gives the
     * saved remark and files.
     */
    public SelfProvidedPcCancelAddReq getSelfProvidedPcCancelAddReq() {
        SelfProvidedPcCancelAddReq selfProvidedPcCancelAddReq = new SelfProvidedPcCancelAddReq();
        int whitchBeSelected = newOaApplyCancelCriteriaViewHolder.getWhitchBeSelected();
        if (newOaApplyCancelCriteriaViewHolder != null) {
            if (whitchBeSelected == -1) {
                //就是没有选择
                ToastAlert.showShort("请选择取消标准");
                return null;
            }
        }
        if (cancelResonEt != null) {
            if (cancelResonEt.getEditableText() != null) {
                if (cancelResonEt.getEditableText().toString().length() == 0) {
                    ToastAlert.showShort("请输入取消理由");
                    return null;
                }
            }
        }
        // The date is sent as the row's text. TimeUtils.getYMD is used only when the criteria row
        // never bound.
        if (cancelTimeTv != null && cancelTimeTv.getText() != null) {
            selfProvidedPcCancelAddReq.cancelDate = cancelTimeTv.getText().toString();
        } else {
            selfProvidedPcCancelAddReq.cancelDate = TimeUtils.getYMD();
        }

        // The selection index is sent as text, so index 2 becomes "2".
        selfProvidedPcCancelAddReq.cancelStandard = whitchBeSelected + "";
        selfProvidedPcCancelAddReq.cancelReason = cancelResonEt.getEditableText().toString();
        // The remark comes from the field when the remark row is bound and holds text. A bound but
        // empty field leaves msg unset.
        if (newOaComputerApplyReasonViewHolder2 != null && EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
            selfProvidedPcCancelAddReq.msg = newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getText().toString();
        } else if (newOaComputerApplyReasonViewHolder2 == null && this.selfProvidedPcCancelSubsidiesApply != null && applicationAddReq != null) {
            // The remark row was never bound, so the saved remark is sent unchanged.
            selfProvidedPcCancelAddReq.msg = applicationAddReq.msg;
        }


        // Fills fileList on the new request, and ends with null if a local picture is over the
        // size limit.
        boolean checkImgNoError = checkImgNoError(selfProvidedPcCancelAddReq, null);

        if (!checkImgNoError) {
            return null;
        }
        return selfProvidedPcCancelAddReq;
    }

    /**
     * Updates the saved detail object in place rather than building a new one. It returns null
     * when there is no detail object, and also after a toast when a check fails.
     */
    public SelfProvidedPcCancelSubsidiesApply getSelfProvidedPcCancelSubsidiesApply() {
        if (selfProvidedPcCancelSubsidiesApply == null) {
            return selfProvidedPcCancelSubsidiesApply;
        }
        int whitchBeSelected = newOaApplyCancelCriteriaViewHolder.getWhitchBeSelected();
        if (newOaApplyCancelCriteriaViewHolder != null) {
            if (whitchBeSelected == -1) {
                //就是没有选择
                ToastAlert.showShort("请选择取消标准");
                return null;
            }
        }
        if (cancelResonEt != null) {
            if (cancelResonEt.getEditableText() != null) {
                if (cancelResonEt.getEditableText().toString().length() == 0) {
                    ToastAlert.showShort("请输入取消理由");
                    return null;
                }
            }
        }
        // Unlike the new-request getter, this one stores the date as a timestamp.
        // TimeUtils.dateToStamp converts the text, and a conversion failure or a missing date row
        // stores 0.
        if (cancelTimeTv != null && cancelTimeTv.getText() != null) {
            try {
                selfProvidedPcCancelSubsidiesApply.cancelDate = TimeUtils.dateToStamp(cancelTimeTv.getText().toString());
            } catch (Exception ex) {
                selfProvidedPcCancelSubsidiesApply.cancelDate = 0L;
            }
        } else {
            selfProvidedPcCancelSubsidiesApply.cancelDate = 0L;
        }

        selfProvidedPcCancelSubsidiesApply.cancelStandard = whitchBeSelected + "";
        selfProvidedPcCancelSubsidiesApply.cancelReason = cancelResonEt.getEditableText().toString();
        // A bound but empty remark field leaves the detail object's earlier msg in place.
        if (newOaComputerApplyReasonViewHolder2 != null && EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
            selfProvidedPcCancelSubsidiesApply.msg = newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getText().toString();
        } else if (newOaComputerApplyReasonViewHolder2 == null && this.selfProvidedPcCancelSubsidiesApply != null && applicationAddReq != null) {
            // The remark row was never bound, so the saved remark is sent unchanged.
            selfProvidedPcCancelSubsidiesApply.msg = applicationAddReq.msg;
        }

        // Only the detail object is passed, so its fileList is replaced only when at least one
        // picture exists. With no pictures, the saved list stays.
        boolean checkImgNoError = checkImgNoError(null, selfProvidedPcCancelSubsidiesApply);

        if (!checkImgNoError) {
            return null;
        }
        return selfProvidedPcCancelSubsidiesApply;
    }

    /**
     * Maps a saved attachment URL to its original file name. The attachment row fills it when it
     * parses the saved JSON, and checkImgNoError looks names up here.
     */
    Map<String, String> stringStringMap = new HashMap<>();

    /**
     * Builds the file list from the current or saved pictures, checks local pictures against the
     * size limit, and writes the list into whichever target is non-null. If any picture is too
     * large, it shows a long toast, returns false and leaves both targets unchanged.
     */
    private boolean checkImgNoError(SelfProvidedPcCancelAddReq selfProvidedPcCancelAddReq, SelfProvidedPcCancelSubsidiesApply selfProvidedPcCancelSubsidiesApply) {
        // The saved attachment JSON is null when there is no saved request. picPathsOrSaved in the
        // base adapter takes the picture adapter, this saved value and the name map.
        String saved = null != applicationAddReq ? applicationAddReq.attachment : null;
        List<String> picInfoList = picPathsOrSaved(newOaComputerAddPicAdapter, saved, stringStringMap);
        List<NewOaEngravingStampReApply.PicInfo> files = new ArrayList<>();
        int size = picInfoList.size();
        for (String string : picInfoList) {
            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
            // The name is the saved original name when the map has one, and otherwise the last
            // path segment, so /a/b/c.jpg gives c.jpg. A path made only of slashes splits into no
            // segments and leaves the name unset.
            String[] split = string.split("/");
            if (split.length > 0) {
                if (stringStringMap.get(string) != null) {
                    picInfo.name = stringStringMap.get(string);
                } else {
                    picInfo.name = split[split.length - 1];
                }
            }
            picInfo.url = string;
            files.add(picInfo);
        }
        List<Integer> indexList = new ArrayList<>();
        // Only paths without http are checked, so remote files are never measured. The limit
        // passed is 10 * 1024 * 1024 = 10485760.
        for (int i = 0; i < size; i++) {
            String imgPath = picInfoList.get(i);
            if (!imgPath.contains("http")) {
                {
                    if (FileUtil.isMoreThanManyBits(imgPath, 10 * 1024 * 1024)) {
                        //大于10MB 显示
                        indexList.add(i);
                    }
                }
            }
        }
        int indexSize = indexList.size();
        // The indexes are zero-based positions in the picture list, joined by 、. For example,
        // pictures at positions 0 and 2 give "0、2" in the toast.
        if (indexSize > 0) {
            String numberStr = "";//第几个
            for (int i = 0; i < indexSize; i++) {
                if (i == 0) {
                    numberStr = indexList.get(i) + "";
                    continue;
                }
                numberStr += "、" + indexList.get(i);
            }

            ToastAlert.showLong(context, "图片" + numberStr + "超过了10MB");
            return false;
        }

        // The detail object keeps its old fileList when the list is empty, while the new request
        // always gets the list, even an empty one.
        if (files.size() > 0) {
            if (selfProvidedPcCancelSubsidiesApply != null) {
                selfProvidedPcCancelSubsidiesApply.fileList = files;
            }
        }
        if (selfProvidedPcCancelAddReq != null) {
            selfProvidedPcCancelAddReq.fileList = files;
        }
        return true;
    }

    /**
     * Inflates the layout for each type code in typeList. Types 26 and 83 share one layout and one
     * holder class, so the view tag 1 or 2 set here is what onBindViewHolder uses to tell the
     * reason row from the remark row.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        BaseViewHolder baseViewHolder = null;

        switch (viewType) {
            case 0://分割线
                View approveHeadView = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                ApproveHeadViewHolder approveHeadViewHolder = new ApproveHeadViewHolder(approveHeadView);
                baseViewHolder = approveHeadViewHolder;

                break;
            case 3://节点信息
                View approveNodeView = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                ApproveNodeViewHolder approveNodeViewHolder = new ApproveNodeViewHolder(approveNodeView);

                baseViewHolder = approveNodeViewHolder;

                break;
            case 23://申请类型，标题
                View flowView = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                //申请类型，标题
                NewOaNumTypeViewHolder flowHolder = new NewOaNumTypeViewHolder(flowView);

                baseViewHolder = flowHolder;

                break;
            case 29:
                /**
                 * 返回到申请标准
                 */
                View apply_cancel_criteria_view = LayoutInflater.from(context).inflate(R.layout.newoa_apply_cancel_criteria, parent, false);
                NewOaApplyCancelCriteriaViewHolder applyCancelCriteriaViewHolder = new NewOaApplyCancelCriteriaViewHolder(apply_cancel_criteria_view, context);
                baseViewHolder = applyCancelCriteriaViewHolder;
                break;

            case 26://返回到取消理由
                View computerStyleApplyView1 = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                NewOaComputerApplyReasonViewHolder reasonViewHolder = new NewOaComputerApplyReasonViewHolder(computerStyleApplyView1);
                //区分取消理由和备注
                computerStyleApplyView1.setTag(1);
                baseViewHolder = reasonViewHolder;
                break;
            case 83://返回到备注
                View computerStyleApplyView2 = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                NewOaComputerApplyReasonViewHolder computerViewHolder = new NewOaComputerApplyReasonViewHolder(computerStyleApplyView2);
                //区分取消理由和备注
                computerStyleApplyView2.setTag(2);
                baseViewHolder = computerViewHolder;
                break;
            case 84: //返回到附件
                View upDateFileView = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                NewOaUpDateFileViewHolder upDateFileViewHolder = new NewOaUpDateFileViewHolder(upDateFileView);
                baseViewHolder = upDateFileViewHolder;
                break;
        }

        return baseViewHolder;
    }

    /**
     * Dispatches on the holder class. Several branches store the holder, or one of its views, in a
     * field, and the getters and the date dialog use those references later. Each bind replaces
     * the earlier reference with the current one.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            //分割线下面的头像 组别
            ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;
            approveHeadViewHolder.statusTv.setVisibility(View.GONE);


            // The header always shows the logged-in user from BeanManager, not the applicant of a
            // saved request.
            User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewHolder.circleImageView);
            approveHeadViewHolder.userNameTv.setText(user.userName);

            // Status 1 or 3 hides the status image, and status 2 shows the pending one. Any other
            // status leaves its visibility untouched.
            if (1 == orderStatus || orderStatus == 3) {
                approveHeadViewHolder.statusUpIv.setVisibility(View.GONE);
            } else if (2 == orderStatus) {
                approveHeadViewHolder.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }

            // Opens the person page with a FollowDataItem that holds only the userId, under the
            // key personInfo.
            approveHeadViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = user.userId;
                    intent.putExtra("personInfo", followDataItem);
                    context.startActivity(intent);
                }
            });
        } /*头像*/ else if (holder instanceof NewOaNumTypeViewHolder) {
            // /*流水号，流水类型 */
            NewOaNumTypeViewHolder flowViewHolder = (NewOaNumTypeViewHolder) holder;


            //流水类型 赋值
            flowViewHolder.flowTypeContentTv.setText("自备电脑补贴取消申请");

            // The flow number is set only for a pending request, from the saved request's
            // appliCode.
            if (1 == orderStatus || orderStatus == 3) {
                flowViewHolder.statusImageDownIv.setVisibility(View.GONE);
            } else if (2 == orderStatus) {
                flowViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);

                flowViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                flowViewHolder.flowNumberContentTv.setText(applicationAddReq.appliCode);
            }


        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {/*申请事由*/
            NewOaComputerApplyReasonViewHolder viewHoldera = (NewOaComputerApplyReasonViewHolder) holder;
            // The tag set in onCreateViewHolder is read back through totalView. Tag 1 selects the
            // reason branch and tag 2 the remark branch.
            int tag = (int) viewHoldera.totalView.getTag();
            switch (tag) {
                case 1://取消理由
                    NewOaComputerApplyReasonViewHolder viewHolder = (NewOaComputerApplyReasonViewHolder) holder;
                    viewHolder.reasonTitleTv.setText("取消理由");
                    viewHolder.lineView.setVisibility(View.VISIBLE);
                    // The counter under the field shows the text TextWatcherUtils builds for a
                    // 100-character limit. The filters on the next line stop input beyond 100
                    // characters.
                    TextWatcherUtils.setListener(viewHolder.computerAppyTaskEt, 100, new TextWatcherUtils.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                            viewHolder.reasonAmountTv.setText(spannableStringBuilder);
                        }
                    });

                    viewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(100)});
                    // Kept in a field for the getters, which read the reason from it.
                    cancelResonEt = viewHolder.computerAppyTaskEt;
                    // When a saved request is shown, the saved reason refills the field on every
                    // bind.
                    if(this.selfProvidedPcCancelSubsidiesApply!=null) {
                    cancelResonEt.setText(this.selfProvidedPcCancelSubsidiesApply.cancelReason);}

                    break;
                case 2://备注

                    // The getters read this holder once the remark row is bound, and the saved
                    // remark before that.
                    newOaComputerApplyReasonViewHolder2 = viewHoldera;
                    // The remark is optional here: the red star is hidden, and the getters don't
                    // require it.
                    newOaComputerApplyReasonViewHolder2.topHighView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("备注");
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");

                    // Starts the counter at 0/200. The watcher below updates it as the text
                    // changes, and a 200-character filter caps the input.
                    newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");
                    newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    TextWatcherUtilsForObject textWatcherUtilsForObject = new TextWatcherUtilsForObject();
                    textWatcherUtilsForObject.setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(spannableStringBuilder);
                        }
                    });
                    // The remark is refilled from the saved request only when a detail object
                    // exists.
                    if (this.selfProvidedPcCancelSubsidiesApply != null) {
                        newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(applicationAddReq.msg);
                    }
                    break;
            }

        } else if (holder instanceof NewOaApplyCancelCriteriaViewHolder) {/*申请标准*/
            // Stored for the getters, which read the chosen standard from it.
            newOaApplyCancelCriteriaViewHolder = (NewOaApplyCancelCriteriaViewHolder) holder;

            newOaApplyCancelCriteriaViewHolder.selectCancelTimeTv.setText(currentYMD);

            newOaApplyCancelCriteriaViewHolder.taggingTv.setVisibility(View.GONE);
            // The date text is kept in a field so both getters can read the chosen cancel date.
            cancelTimeTv = newOaApplyCancelCriteriaViewHolder.selectCancelTimeTv;
            newOaApplyCancelCriteriaViewHolder.selectCancelTimeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog callback writes the chosen day back into the same text view and
                    // sets it to a darker color.
                    new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String whichTimeDalogStr) {
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date time = calendar.getTime();
                            String format2 = format.format(time);
                            newOaApplyCancelCriteriaViewHolder.selectCancelTimeTv.setText(format2);
                            newOaApplyCancelCriteriaViewHolder.selectCancelTimeTv.setTextColor(Color.parseColor("#FF5C5E63"));
                        }
                    }, 0, null, null).show();
                }
            });

            //表示获取到了后台的数据
            boolean havedGetBackMsg = false;
            // The init data counts only when its cancelStandard is non-empty. In the same way, a
            // non-empty aboutApplicode decides whether a linked process number exists.
            if (newOaComputerSubsidyCancelApplyInitData != null && newOaComputerSubsidyCancelApplyInitData.cancelStandard != null && !"".equals(newOaComputerSubsidyCancelApplyInitData.cancelStandard)) {
                havedGetBackMsg = true;
            }
            //有关联Peid
            boolean isHaveAboutApplicode = false;
            if (newOaComputerSubsidyCancelApplyInitData != null && newOaComputerSubsidyCancelApplyInitData.aboutApplicode != null && !"".equals(newOaComputerSubsidyCancelApplyInitData.aboutApplicode)) {
                isHaveAboutApplicode = true;
            }

            // showDefaultValue is passed to setSelected along with the index. The switch below
            // sets it false when the standard comes from init data, and in status 2 when both a
            // saved standard and a saved code exist.
            boolean showDefaultValue = true;
            boolean isHaveSelfProvideStandard = true;
            if (selfProvidedPcCancelSubsidiesApply != null && selfProvidedPcCancelSubsidiesApply.cancelStandard != null && !"".equals(selfProvidedPcCancelSubsidiesApply.cancelStandard)) {
                isHaveSelfProvideStandard = true;
            } else {
                isHaveSelfProvideStandard = false;
            }
            boolean isHaveSelfProvideCode = true;
            if (selfProvidedPcCancelSubsidiesApply != null && selfProvidedPcCancelSubsidiesApply.aboutProvidecCode != null && !"".equals(selfProvidedPcCancelSubsidiesApply.aboutProvidecCode)) {
                isHaveSelfProvideCode = true;
            } else {
                isHaveSelfProvideCode = false;
            }

            String taskStatusStr = "";
            String peIdNum = "";

            // Chooses the standard and the linked number by status. Applying reads only the init
            // data, and pending reads only the saved detail object. Finished prefers the init
            // data's standard and falls back to the saved one with showDefaultValue left true, and
            // it takes the linked number only from init data.
            switch (orderStatus) {
                case 1: //表示申请
                    if (newOaComputerSubsidyCancelApplyInitData != null) {

                        if (havedGetBackMsg) {
                            taskStatusStr = newOaComputerSubsidyCancelApplyInitData.cancelStandard;
                            showDefaultValue = false;
                        } else {
                            taskStatusStr = "";
                            showDefaultValue = true;
                        }

                        if (isHaveAboutApplicode) {
                            peIdNum = newOaComputerSubsidyCancelApplyInitData.aboutApplicode;
                        } else {
                            peIdNum = "";
                        }
                    } else {
                        taskStatusStr = "";
                        showDefaultValue = true;
                        peIdNum = "";
                    }
                    break;
                case 2://表示待处理
                    if (isHaveSelfProvideStandard) {
                        taskStatusStr = selfProvidedPcCancelSubsidiesApply.cancelStandard;
                    }

                    if (isHaveSelfProvideCode) {
                        peIdNum = selfProvidedPcCancelSubsidiesApply.aboutProvidecCode;
                    } else {
                        peIdNum = "";
                    }

                    // For example, a saved standard "4" with code "X" gives setSelected(2, false).
                    // With no code, the same index is selected but with true.
                    if (isHaveSelfProvideCode && isHaveSelfProvideStandard) {
                        showDefaultValue = false;
                    } else {
                        showDefaultValue = true;
                    }
                    break;

                case 3://表示已完成
                    if (havedGetBackMsg) {
                        taskStatusStr = newOaComputerSubsidyCancelApplyInitData.cancelStandard;
                        showDefaultValue = false;
                    } else {
                        if (isHaveSelfProvideStandard) {
                            taskStatusStr = selfProvidedPcCancelSubsidiesApply.cancelStandard;
                        }
                    }
                    if (isHaveAboutApplicode) {
                        peIdNum = newOaComputerSubsidyCancelApplyInitData.aboutApplicode;
                    } else {
                        peIdNum = "";
                    }
                    break;
            }

            //设置申请标准
            if (taskStatusStr != null && !"".equals(taskStatusStr)) {
                // Maps the stored standard to an option index: "1" to 0, "2" and "3" both to 1,
                // and "4" to 2. Any other value selects nothing.
                switch (taskStatusStr) {
                    case "1"://第一答案
                        newOaApplyCancelCriteriaViewHolder.setSelected(0, showDefaultValue);
                        break;
                    case "2"://第二答案
                        newOaApplyCancelCriteriaViewHolder.setSelected(1, showDefaultValue);
                        break;
                    case "3"://也选为第二个
                        newOaApplyCancelCriteriaViewHolder.setSelected(1, showDefaultValue);
                        break;
                    case "4"://第三答案
                        newOaApplyCancelCriteriaViewHolder.setSelected(2, showDefaultValue);
                        break;
                }
            }

            //有关联Peid
            if (peIdNum != null && !"".equals(peIdNum)) {
                //有关联流程号
                newOaApplyCancelCriteriaViewHolder.taggingTv.setVisibility(View.VISIBLE);
                // Only the trailing process number is styled. startIndex is the text length minus
                // the number's length, so a 6-character number covers the last 6 characters.
                String relationStr = "系统自动关联申请人“自备电脑补贴申请”中“申请标准”数据，流程编号：" + peIdNum + "";
                SpannableString spString = new SpannableString(relationStr);
                int startIndex = relationStr.length() - (peIdNum.length());
                int endIndex = relationStr.length();
                //给startIndex - endIndex 设置点击事件
                spString.setSpan(new NoLineCllikcSpan() {

                    @Override
                    public void onClick(View widget) {
                        if (clickOrderNumberListener != null) {
                            clickOrderNumberListener.onClickNumber();
                        }
                    }
                },
                        startIndex,//设置startIndex~endIndex的之间的文字
                        endIndex,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.COLOR4A88FB));
                spString.setSpan(foregroundColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                newOaApplyCancelCriteriaViewHolder.taggingTv.setText(spString);
                // LinkMovementMethod is what lets the TextView deliver taps to the ClickableSpan.
                // Without it, the number would not react.
                newOaApplyCancelCriteriaViewHolder.taggingTv.setMovementMethod(LinkMovementMethod.getInstance());
            }

            //待处理时显示已保存的取消日期
            if (selfProvidedPcCancelSubsidiesApply != null && orderStatus == 2) {
                // For a pending saved request, the stored timestamp is shown as a day, with today
                // used when the conversion gives null. Otherwise today is shown. Either way, this
                // replaces the text set at the start of the branch.
                String timeStampToYMD = TimeUtils.timeStampToYMD(selfProvidedPcCancelSubsidiesApply.cancelDate);
                if (timeStampToYMD == null) {
                    timeStampToYMD = currentYMD;
                }
                cancelTimeTv.setText(timeStampToYMD);
            } else {
                cancelTimeTv.setText(currentYMD);
            }

        } else if (holder instanceof NewOaUpDateFileViewHolder) {//附件
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);//显示图片大小
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");

            // The picture adapter, grid layout manager and item decoration are set up only on the
            // first bind. Rebinding therefore neither adds a second decoration nor drops pictures
            // already picked.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);

                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }

            // Loads the saved attachments once. The attachment string is parsed as a JSON array of
            // objects with url and name. Each url goes to the picture adapter, and its name goes
            // into stringStringMap for checkImgNoError.
            if (applicationAddReq != null && applicationAddReq.attachment != null && isHaveUseOldPic) {
                isHaveUseOldPic = false;
                List<UploadFile> fileUrlList = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(applicationAddReq.attachment);
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        UploadFile uploadFile = new UploadFile();
                        uploadFile.url = jsonObject.optString("url");
                        fileUrlList.add(uploadFile);
                        stringStringMap.put(uploadFile.url, jsonObject.optString("name"));
                    }
                    newOaComputerAddPicAdapter.setPicPathList(fileUrlList);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        } else if (holder instanceof ApproveNodeViewHolder) {
            ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
            // The position is always a key here, because createTypeList records one entry for each
            // type-3 row it adds.
            int nodePosition = nodesMap.get(position);

            approveNodeViewHolder.approvalSuggestTv.setText("");
            approveNodeViewHolder.nodeTimeTv.setText("");
            //转换
            ApproveNodes approveNodes = this.approveNodes.get(nodePosition);
            ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            approveNodeEntity.statusEnum = new ConstantEntity();
            approveNodeEntity.statusEnum.desc = approveNodes.taskStatusStr;
            if (approveNodes.endTime != null) {
                approveNodeEntity.createTime = approveNodes.endTime;
            }
            approveNodeEntity.staffs = approveNodes.staffList;
            approveNodeEntity.remark = approveNodes.comment;

            // The count passed is the size of the full node list, including nodes that got no row.
            operateOrganizationNodeForNewOa(approveNodeViewHolder, approveNodeEntity, nodePosition, this.approveNodes.size());
        }

    }

    /**
     * Null until the attachment row has been bound.
     */
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * A clickable span drawn in the paint's link color without an underline. Its own onClick is
     * empty, so the anonymous subclass in the criteria row supplies the tap action.
     */
    public class NoLineCllikcSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {

        }
    }


    //往ArrayList add 添加item种类
    private void createTypeList() {
        //初始化当前时间
        currentYMD = TimeUtils.getYMD();
        // The six form rows come first in a fixed order, so the criteria row is always at position
        // 2 and node rows start at position 6.
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);//申请类型，标题
        typeList.add(29);//取消标准
        typeList.add(26);//取消理由
        typeList.add(84);//申请附件
        typeList.add(83);//申请备注

        if (applyDetailRespDto != null) {
            approveNodes = this.applyDetailRespDto.approveNodes;
            if (approveNodes != null) {
                int size = approveNodes.size();
                for (int i = 0; i < size; i++) {
                    ApproveNodes approveNodes = this.approveNodes.get(i);
                    // Only nodes with an end time get a row. For example, nodes A, B and C where
                    // only B lacks endTimeStr give rows at positions 6 and 7, and nodesMap maps 6
                    // to 0 and 7 to 2.
                    if (approveNodes.endTimeStr != null) {
                        typeList.add(3);
                        nodesMap.put(typeList.size() - 1, i);
                    }
                }
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Returns the stored type code, which onCreateViewHolder switches on.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    /**
     * Stores the init data and redraws every row, so the criteria row rebinds and can take its
     * standard and linked number from it.
     */
    public void setNewOaComputerSubsidyCancelApplyInitData(NewOaComputerSubsidyCancelApplyInitData newOaComputerSubsidyCancelApplyInitData) {
        this.newOaComputerSubsidyCancelApplyInitData = newOaComputerSubsidyCancelApplyInitData;
        notifyDataSetChanged();
    }

    /**
     * Callback for a tap on the linked process number in the criteria row.
     */
    public interface ClickOrderNumberListener {
        public void onClickNumber();
    }
}
