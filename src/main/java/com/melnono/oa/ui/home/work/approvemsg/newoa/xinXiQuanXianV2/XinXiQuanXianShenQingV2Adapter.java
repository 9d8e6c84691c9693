/*
 * Drives a RecyclerView form for requesting maintenance of an information-system account or
 * permission. The rows come from typeList: five fixed rows (header, flow number and type, the
 * system/date/reason block, a description box and an attachment grid), then one approval-node row
 * for each node that has an end-time string. onBindViewHolder keeps references to the bound view
 * holders and fills them once each from a loaded draft in common01Response, nulling each draft
 * field after use so a rebind keeps the user's edits. setTypeSign and getCommitData read those
 * stored holders, so they need the rows to have been bound first. getCommitData checks the fields
 * in a fixed order and builds the request.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.xinXiQuanXianV2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.XinXiXiTongShuJuWeiHuViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaSingleAndMultipleSelectActivity;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.dialog.TimeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows use the inherited context field to inflate layouts, show images and start activities,
 * and operateOrganizationNodeForNewOa to draw approval nodes.
 */
public class XinXiQuanXianShenQingV2Adapter extends BaseApprovalAdapter {

    private Context mContext;

    /**
     * Each holder field is set only when its row binds, and stays null until then. setTypeSign,
     * setCommon01Response and getCommitData read these fields directly.
     */
    private ApproveHeadViewHolder approveHeadViewBean;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private XinXiXiTongShuJuWeiHuViewHolder xinXiXiTongShuJuWeiHuViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder1;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder2;

    /**
     * Maps each adapter position to a view type. It is replaced as a whole each time
     * createTypeList runs.
     */
    private List<Integer> typeList = new ArrayList<>();

    /**
     * Holds the approval nodes from applyDetailRespDto, including nodes that createTypeList skips
     * for having no end-time string.
     */
    public List<ApproveNodes> approveNodes;
    /**
     * Maps an adapter position to an index in approveNodes, only for node rows. For example, if
     * nodes 0 and 2 have an end-time string, positions 5 and 6 map to 0 and 2.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();

    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    /**
     * A value of 1 or 2 hides the pending badges on the header row and the number row. Any other
     * value shows them.
     */
    private int orderStatus;
    /**
     * The draft loaded for editing. Binding clears its data fields one by one after copying them
     * into the views.
     */
    private Common01Response common01Response;
    /**
     * Created on the first bind of the tag-1 attachment row and reused afterwards, so the chosen
     * pictures survive rebinding.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter1;
    /**
     * Set only when a picture in the grid is clicked, so its getter returns null before any click.
     */
    private NewOaAddPicAdapter currentNewOaComputerAddPicAdapter;
    /**
     * True until the saved pictures have been put into the picture grid once, so a rebind keeps
     * the pictures the user added or removed.
     */
    private boolean isHaveUseOldPic = true;

    /**
     * Formats dates at day precision, so checks against today compare calendar days and ignore the
     * time of day.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The chosen system as an index from 1 to 19 into getNewOaSealCaseEntity. A value of -1 means
     * no choice yet, and getCommitData rejects it.
     */
    private int typeSign = -1;

    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return currentNewOaComputerAddPicAdapter;
    }

    /**
     * This needs the system/date/reason row to be bound, because it writes the label straight into
     * that holder. An index outside 1 to 19 yields an entity with no label.
     */
    public void setTypeSign(int typeSign) {
        this.typeSign = typeSign;
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(typeSign);
        xinXiXiTongShuJuWeiHuViewHolder.sjszxt_tv.setText(newOaSealCaseEntity.valueshow);
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * This replaces both the draft and the approval detail, then rebuilds the row list and redraws
     * all rows. If the draft names a system, its key is turned into an index and a label. For
     * example, key "3" gives index 2. That also needs the system row to be bound already.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        applyDetailRespDto = common01Response.applyDetailRespDto;

        if (common01Response.data.dataInValuekey != null) {
            NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntityWithKey = getNewOaSealCaseEntityWithKey(common01Response.data.dataInValuekey);
            typeSign = newOaSealCaseEntityWithKey.index;
            xinXiXiTongShuJuWeiHuViewHolder.sjszxt_tv.setText(newOaSealCaseEntityWithKey.valueshow);

            // Clearing the key and label means a second call with the same draft does not reset a
            // system the user has since changed.
            common01Response.data.dataInValuekey = null;
            common01Response.data.dataInValueshow = null;
        }


        initData();
        notifyDataSetChanged();
    }


    /**
     * The draft is not known yet, so the first row list uses only the given approval detail.
     * setCommon01Response rebuilds it later.
     */
    public XinXiQuanXianShenQingV2Adapter(Context mContext, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(mContext);
        this.mContext = mContext;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }

    private void initData() {
        createTypeList();
    }

    /**
     * Each view-type number picks a layout, and any number not listed here returns null. Types 46
     * and 48 share one layout and are told apart by the tag set on their root view.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 23:
                View inflate = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                baseViewHolder = new NewOaNumTypeViewHolder(inflate);
                break;
            case 0:
                inflate = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                baseViewHolder = new ApproveHeadViewHolder(inflate);
                break;
            case 3:
                inflate = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                baseViewHolder = new ApproveNodeViewHolder(inflate);
                break;

            case 26:
                inflate = LayoutInflater.from(context).inflate(R.layout.xinxi_quanxian_item, parent, false);
                baseViewHolder = new XinXiXiTongShuJuWeiHuViewHolder(inflate);
                break;

            case 47:
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                baseViewHolder = new NewOaComputerApplyReasonViewHolder(inflate);
                break;
            case 46:
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                baseViewHolder = new NewOaUpDateFileViewHolder(inflate);
                // onBindViewHolder reads this tag to tell which attachment row it is binding. A
                // row with tag 1 gets the picture grid.
                inflate.setTag(1);
                break;
            case 48:
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                baseViewHolder = new NewOaUpDateFileViewHolder(inflate);
                inflate.setTag(2);
                break;
        }
        return baseViewHolder;
    }

    /**
     * Dispatches on the holder's class rather than on position. The only position lookup is
     * nodesMap, for approval-node rows.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            // The header shows the signed-in user from BeanManager. Tapping it opens that user's
            // profile, passing only the user id.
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

            // Statuses 1 and 2 hide the pending badge. Every other status, including the default
            // 0, shows it.
            if (2 == orderStatus || 1 == orderStatus) {
                approveHeadViewBean.statusUpIv.setVisibility(View.GONE);
            } else {
                approveHeadViewBean.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewBean.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }

        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("信息系统帐号/权限维护申请");
            // A NullPointerException is caught when common01Response or its application is not
            // loaded yet. The flow number then stays empty.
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
        } else if (holder instanceof XinXiXiTongShuJuWeiHuViewHolder) {
            xinXiXiTongShuJuWeiHuViewHolder = (XinXiXiTongShuJuWeiHuViewHolder) holder;
            // Opens the picker with all 19 systems and marks the current choice as selected.
            xinXiXiTongShuJuWeiHuViewHolder.sjszxt_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewOaSingleAndMultipleSelectActivity.class);
                    Bundle bundle = new Bundle();

                    NewOaSealCase nosc = new NewOaSealCase();
                    nosc.list = new ArrayList<>();

                    // The range 1 to 19 matches the cases of getNewOaSealCaseEntity. Each call
                    // returns a fresh entity, so setting isSelect here changes no shared state.
                    for (int i = 1; i <= 19; i++) {
                        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(i);
                        if (i == typeSign) {
                            newOaSealCaseEntity.isSelect = true;
                        }
                        nosc.list.add(newOaSealCaseEntity);
                    }

                    bundle.putSerializable("newOaSealCase", nosc);
                    intent.putExtras(bundle);
                    intent.putExtra("whitchBeSelected", 0);
                    intent.putExtra("needValue", true);
                    intent.putExtra("title", "帐号/权限所属系统");
                    context.startActivity(intent);
                }
            });

            xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picked time is cut to a day and turned back into a stamp, then compared
                    // with today's stamp built the same way. Picking today gives equal stamps and
                    // is accepted. Picking yesterday gives a smaller stamp and shows the toast. A
                    // parse failure also shows the toast.
                    new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar value, String time) {
                            value.set(Calendar.SECOND, 0);
                            value.set(Calendar.MILLISECOND, 0);
                            Date date = value.getTime();
                            String format1 = format.format(date);
                            try {
                                Long aLong = TimeUtils.dateToStamp(format1);
                                Long aLong1 = TimeUtils.dateToStamp(format.format(new Date()));
                                if (aLong < aLong1) {
                                    ToastAlert.showShortForNewOa("希望完成日期必须≥当前日期");
                                } else {
                                    xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv.setText(format1);
                                }
                            } catch (Exception e) {
                                ToastAlert.showShortForNewOa("希望完成日期必须≥当前日期");
                            }
                        }

                    }, 0, null, null).show();
                }
            });

            if (common01Response != null && common01Response.data != null) {
                // The draft stores the date as epoch milliseconds in a string. A result that
                // contains "1970" comes from a stamp at or near zero and is shown as empty.
                if (common01Response.data.completeTime != null) {
                    String format1 = TimeUtils.timeStampToYMD(Long.parseLong(common01Response.data.completeTime));
                    xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv.setText(format1);
                    if (format1.contains("1970")) {
                        xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv.setText("");
                    }
                    // Nulling the draft field stops later rebinds from overwriting a date the user
                    // picked.
                    common01Response.data.completeTime = null;
                }

                // The reason is restored only once, in the same way as the date.
                if (common01Response.data.maintainReason != null) {
                    xinXiXiTongShuJuWeiHuViewHolder.sjwhyy_et.setText(common01Response.data.maintainReason);
                    common01Response.data.maintainReason = null;
                }

            }
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            newOaComputerApplyReasonViewHolder.topHighView.setVisibility(View.GONE);
            newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("帐号/权限维护需求描述");
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
            // The counter is reset on every bind. Typing then updates it through the watcher set
            // below.
            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/1000");
            newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.GONE);
            newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);

            // The length filter and the watcher both use a 1000-character limit, so the counter
            // cannot pass 1000 while the filter is in place.
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
            TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 1000, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(spannableStringBuilder);
                }
            });

            // maintainDescribe is restored only when non-null. It is then nulled, so only the
            // first bind after loading restores text.
            if (common01Response != null && common01Response.data != null && common01Response.data.maintainDescribe != null) {
                newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(common01Response.data.maintainDescribe);
                common01Response.data.maintainDescribe = null;
            }

        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            // Reads the tag that onCreateViewHolder set. A view without a tag counts as type 0,
            // which matches neither attachment branch.
            int buttonType = 0;
            if (((NewOaUpDateFileViewHolder) holder).getRootView().getTag() != null) {
                buttonType = (int) ((NewOaUpDateFileViewHolder) holder).getRootView().getTag();
            }

            if (buttonType == 1) {
                newOaUpDateFileViewHolder1 = (NewOaUpDateFileViewHolder) holder;

                newOaUpDateFileViewHolder1.tipTv.setVisibility(View.VISIBLE);

                newOaUpDateFileViewHolder1.boldView.setVisibility(View.GONE);
                newOaUpDateFileViewHolder1.redstarTv.setVisibility(View.GONE);
                newOaUpDateFileViewHolder1.titleTv.setText("附件");
                newOaUpDateFileViewHolder1.tips_tv.setVisibility(View.GONE);
                newOaUpDateFileViewHolder1.computerpicInfoTv.setText("单张图片大小不能超过10MB");

                // The grid is set up only once. Calling addItemDecoration again on each rebind
                // would stack the spacing decorations.
                if (newOaComputerAddPicAdapter1 == null) {
                    newOaComputerAddPicAdapter1 = new NewOaAddPicAdapter(context, null);
                    newOaComputerAddPicAdapter1.setPicClickLister(new NewOaAddPicAdapter.PicClickLister() {
                        @Override
                        public void click() {
                            // getNewOaComputerAddPicAdapter returns the grid's adapter only after
                            // this click has happened.
                            currentNewOaComputerAddPicAdapter = newOaComputerAddPicAdapter1;
                        }
                    });
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                    newOaUpDateFileViewHolder1.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                    newOaUpDateFileViewHolder1.computerRecycleview.setLayoutManager(gridLayoutManager);
                    newOaUpDateFileViewHolder1.computerRecycleview.setAdapter(newOaComputerAddPicAdapter1);
                }

                if (common01Response != null && common01Response.data != null) {
                    // isHaveUseOldPic makes the saved pictures load into the grid only once. The
                    // saved file list is kept, because getCommitData uses it to look up file
                    // names.
                    if (common01Response.data.fileList != null && isHaveUseOldPic) {
                        isHaveUseOldPic = false;
                        // Only the URL of each saved picture is passed to the grid. Names are
                        // recovered later in getPicList.
                        List<UploadFile> x = new ArrayList<>();
                        for (NewOaEngravingStampReApply.PicInfo picInfo : common01Response.data.fileList) {
                            UploadFile uploadFile = new UploadFile();
                            uploadFile.url = picInfo.url;
                            x.add(uploadFile);
                        }
                        newOaComputerAddPicAdapter1.setPicPathList(x);
                    }

                }

            }
        } else if (holder instanceof ApproveNodeViewHolder) {
            // Unboxing assumes this position was put in nodesMap by createTypeList. A position
            // with no entry would throw here.
            int nodePosition = nodesMap.get(position);

            ApproveNodeViewHolder viewHolder = (ApproveNodeViewHolder) holder;
            // Holders are reused, so these fields are cleared first. Otherwise text from an
            // earlier node could show through.
            viewHolder.approvalSuggestTv.setText("");
            viewHolder.nodeTimeTv.setText("");

            ApproveNodes node = approveNodes.get(nodePosition);
            ApplyDetailCellEntity.ApproveNodeEntity nodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            nodeEntity.statusEnum = new ConstantEntity();
            nodeEntity.statusEnum.desc = node.taskStatusStr;
            // The create time is set only when the node has an end time. Otherwise the entity
            // keeps its default.
            if (node.endTime != null) {
                nodeEntity.createTime = node.endTime;
            }

            nodeEntity.staffs = node.staffList;
            nodeEntity.remark = node.comment;


            // Passes the node's index and the total number of nodes, including nodes that have no
            // row.
            operateOrganizationNodeForNewOa(viewHolder, nodeEntity, nodePosition, approveNodes.size());
        }
    }

    /**
     * Returns null after a toast if no system is chosen, the reason is empty, or the description
     * is empty, checked in that order. A past or unreadable date shows a toast but does not stop
     * the request. completeTime is then left unset. Pictures are optional. All checked rows must
     * have been bound, including the attachment row.
     */
    public NewOaCommon01ApplyRequest getCommitData() {

        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();

        if (typeSign == -1) {
            ToastAlert.showShortForNewOa("请选择帐号所属系统");
            return null;
        } else {
            // The index is turned into the system's key and label, which are sent together.
            dataBean.dataInValuekey = getNewOaSealCaseEntity(typeSign).valuekey;
            dataBean.dataInValueshow = getNewOaSealCaseEntity(typeSign).valueshow;
        }

        // The date is optional. It is checked only when the text view has text, using the same
        // day-level test as the picker.
        if (TextViewUtil.isHaveValueForTextView(xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv)) {
            try {
                Long aLong = TimeUtils.dateToStamp(xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv.getText().toString());
                Long aLong1 = TimeUtils.dateToStamp(format.format(new Date()));
                if (aLong < aLong1) {
                    ToastAlert.showShortForNewOa("希望完成日期必须≥当前日期");
                } else {
                    // The request carries the date as a day-start stamp in string form.
                    dataBean.completeTime = aLong + "";
                }
            } catch (Exception e) {
                ToastAlert.showShortForNewOa("希望完成日期必须≥当前日期");
            }
        }


        if (EditTextUtils.isHaveValueForEditText(xinXiXiTongShuJuWeiHuViewHolder.sjwhyy_et)) {
            dataBean.maintainReason = EditTextUtils.getHaveValueForEditText(xinXiXiTongShuJuWeiHuViewHolder.sjwhyy_et).value;
        } else {
            ToastAlert.showShortForNewOa("请输入帐号/权限维护原因");
            return null;
        }

        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
            dataBean.maintainDescribe = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;
        } else {
            ToastAlert.showShortForNewOa("请输入帐号/权限维护需求描述");
            return null;
        }

        // The saved file list is passed so that pictures already uploaded keep their stored names.
        if (newOaComputerAddPicAdapter1.getPicInfoList().size() > 0) {
            if (common01Response != null && common01Response.data != null && common01Response.data.fileList != null) {
                dataBean.fileList = getPicList(newOaComputerAddPicAdapter1, common01Response.data.fileList);
            } else {
                dataBean.fileList = getPicList(newOaComputerAddPicAdapter1, null);
            }

        }

        newOaCommon01ApplyRequest.data = dataBean;
        return newOaCommon01ApplyRequest;
    }

    /**
     * Turns every path in the grid into a PicInfo. A path found in the saved list keeps its saved
     * name; any other path is named by its last segment, so "/a/b/c.jpg" gives "c.jpg". It then
     * checks local paths, those without "http", against 10 × 1024 × 1024 = 10,485,760 bytes. It
     * shows one toast listing the zero-based positions of the files that are too large. The
     * returned list is built before this check and is not changed by it.
     */
    private List<NewOaEngravingStampReApply.PicInfo> getPicList(NewOaAddPicAdapter newOaAddPicAdapter, List<NewOaEngravingStampReApply.PicInfo> historyPicList) {
        List<String> picInfoList = newOaAddPicAdapter.getPicInfoList();

        List<NewOaEngravingStampReApply.PicInfo> x1 = new ArrayList<>();
        int size = picInfoList.size();
        // Maps each saved URL to its name. If a URL appears twice in the saved list, the later
        // name wins.
        Map<String, String> map = new HashMap<>();
        if (historyPicList != null) {
            for (NewOaEngravingStampReApply.PicInfo picInfo : historyPicList) {
                map.put(picInfo.url, picInfo.name);
            }
        }

        for (String s : picInfoList) {
            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
            String[] split = s.split("/");
            // A path made only of slashes splits into an empty array, and that entry then gets no
            // name.
            if (split.length > 0) {
                if (map.get(s) != null) {
                    picInfo.name = map.get(s);
                } else {
                    picInfo.name = split[split.length - 1];
                }
            }

            picInfo.url = s;
            x1.add(picInfo);
        }

        List<Integer> x = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String s = picInfoList.get(i);

            if (!s.contains("http")) {
                if (FileUtil.isMoreThanManyBits(s, 10 * 1024 * 1024)) {
                    x.add(i);
                }
            }

        }
        // Positions are joined with the Chinese list comma. Positions 0 and 2 give the text "0、2"
        // in the toast.
        int size1 = x.size();
        if (size1 > 0) {
            String s = "";
            for (int i = 0; i < size1; i++) {
                if (i == 0) {
                    s += x.get(i);
                } else {
                    s += "、" + x.get(i);
                }
            }
            ToastAlert.showLong(context, "图片" + s + "超过了10MB");
        }

        return x1;
    }


    /**
     * The row type comes from typeList alone, so typeList and nodesMap must stay in step with the
     * rows shown.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    /**
     * Five fixed rows come first, then one node row for each node with an end-time string. For
     * nodes A (string set), B (null) and C (set), typeList becomes [0, 23, 26, 47, 46, 3, 3] and
     * nodesMap gains 5→0 and 6→2.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);//信息系统帐号/权限维护类型
        typeList.add(26);
        typeList.add(47);
        typeList.add(46);

        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            if (approveNodes != null) {
                int size = approveNodes.size();
                for (int i = 0; i < size; i++) {
                    if (approveNodes.get(i).endTimeStr != null) {
                        typeList.add(3);
                        // The key is the new row's position, taken as the list size minus one
                        // straight after the add.
                        nodesMap.put(typeList.size() - 1, i);
                    }
                }
            }
        }
    }

    /**
     * Maps a picker index from 1 to 19 to the system's key and label. The keys are not in index
     * order, so for example index 1 gives key "9". This table must stay in step with
     * getNewOaSealCaseEntityWithKey. Any other index returns an entity with its fields unset.
     */
    private NewOaSealCase.NewOaSealCaseEntity getNewOaSealCaseEntity(int type) {
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();

        switch (type) {
            case 1:
                newOaSealCaseEntity.valuekey = "9";
                newOaSealCaseEntity.valueshow = "新OA";
                newOaSealCaseEntity.index = 1;
                break;
            case 2:
                newOaSealCaseEntity.valuekey = "3";
                newOaSealCaseEntity.valueshow = "报销系统/预算管理系统";
                newOaSealCaseEntity.index = 2;
                break;
            case 3:
                newOaSealCaseEntity.valuekey = "10";
                newOaSealCaseEntity.valueshow = "场地监控系统";
                newOaSealCaseEntity.index = 3;
                break;
            case 4:
                newOaSealCaseEntity.valuekey = "4";
                newOaSealCaseEntity.valueshow = "物资管理系统";
                newOaSealCaseEntity.index = 4;
                break;
            case 5:
                newOaSealCaseEntity.valuekey = "1";
                newOaSealCaseEntity.valueshow = "师资系统";
                newOaSealCaseEntity.index = 5;
                break;
            case 6:
                newOaSealCaseEntity.valuekey = "13";
                newOaSealCaseEntity.valueshow = "商品系统";
                newOaSealCaseEntity.index = 6;
                break;
            case 7:
                newOaSealCaseEntity.valuekey = "12";
                newOaSealCaseEntity.valueshow = "订单系统";
                newOaSealCaseEntity.index = 7;
                break;
            case 8:
                newOaSealCaseEntity.valuekey = "11";
                newOaSealCaseEntity.valueshow = "CRM3.0系统";
                newOaSealCaseEntity.index = 8;
                break;
            case 9:
                newOaSealCaseEntity.valuekey = "15";
                newOaSealCaseEntity.valueshow = "CRM3.0和订单系统";
                newOaSealCaseEntity.index = 9;
                break;
            case 10:
                newOaSealCaseEntity.valuekey = "18";
                newOaSealCaseEntity.valueshow = "知小群";
                newOaSealCaseEntity.index = 10;
                break;
            case 11:
                newOaSealCaseEntity.valuekey = "14";
                newOaSealCaseEntity.valueshow = "排课系统";
                newOaSealCaseEntity.index = 11;
                break;
            case 12:
                newOaSealCaseEntity.valuekey = "16";
                newOaSealCaseEntity.valueshow = "神农架2号";
                newOaSealCaseEntity.index = 12;
                break;
            case 13:
                newOaSealCaseEntity.valuekey = "17";
                newOaSealCaseEntity.valueshow = "运营管理中台";
                newOaSealCaseEntity.index = 13;
                break;
            case 14:
                newOaSealCaseEntity.valuekey = "2";
                newOaSealCaseEntity.valueshow = "财务系统";
                newOaSealCaseEntity.index = 14;
                break;
            case 15:
                newOaSealCaseEntity.valuekey = "6";
                newOaSealCaseEntity.valueshow = "邮件系统";
                newOaSealCaseEntity.index = 15;
                break;
            case 16:
                newOaSealCaseEntity.valuekey = "19";
                newOaSealCaseEntity.valueshow = "学习平台";
                newOaSealCaseEntity.index = 16;
                break;
            case 17:
                newOaSealCaseEntity.valuekey = "20";
                newOaSealCaseEntity.valueshow = "文件管理系统";
                newOaSealCaseEntity.index = 17;
                break;
            case 18:
                newOaSealCaseEntity.valuekey = "21";
                newOaSealCaseEntity.valueshow = "广告数据平台";
                newOaSealCaseEntity.index = 18;
                break;
            case 19:
                newOaSealCaseEntity.valuekey = "22";
                newOaSealCaseEntity.valueshow = "数据中台";
                newOaSealCaseEntity.index = 19;
                break;
        }

        return newOaSealCaseEntity;
    }

    /**
     * The reverse of getNewOaSealCaseEntity: it maps a stored key to its index and label. An
     * unknown key returns an entity with its fields unset. A switch on a null string throws, which
     * is why the caller checks for null first.
     */
    private NewOaSealCase.NewOaSealCaseEntity getNewOaSealCaseEntityWithKey(String valuekey) {
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
        switch (valuekey) {
            case "9":
                newOaSealCaseEntity.valuekey = "9";
                newOaSealCaseEntity.valueshow = "新OA";
                newOaSealCaseEntity.index = 1;
                break;
            case "3":
                newOaSealCaseEntity.valuekey = "3";
                newOaSealCaseEntity.valueshow = "报销系统/预算管理系统";
                newOaSealCaseEntity.index = 2;
                break;
            case "10":
                newOaSealCaseEntity.valuekey = "10";
                newOaSealCaseEntity.valueshow = "场地监控系统";
                newOaSealCaseEntity.index = 3;
                break;
            case "4":
                newOaSealCaseEntity.valuekey = "4";
                newOaSealCaseEntity.valueshow = "物资管理系统";
                newOaSealCaseEntity.index = 4;
                break;
            case "1":
                newOaSealCaseEntity.valuekey = "1";
                newOaSealCaseEntity.valueshow = "师资系统";
                newOaSealCaseEntity.index = 5;
                break;
            case "13":
                newOaSealCaseEntity.valuekey = "13";
                newOaSealCaseEntity.valueshow = "商品系统";
                newOaSealCaseEntity.index = 6;
                break;
            case "12":
                newOaSealCaseEntity.valuekey = "12";
                newOaSealCaseEntity.valueshow = "订单系统";
                newOaSealCaseEntity.index = 7;
                break;
            case "11":
                newOaSealCaseEntity.valuekey = "11";
                newOaSealCaseEntity.valueshow = "CRM3.0系统";
                newOaSealCaseEntity.index = 8;
                break;
            case "15":
                newOaSealCaseEntity.valuekey = "15";
                newOaSealCaseEntity.valueshow = "CRM3.0和订单系统";
                newOaSealCaseEntity.index = 9;
                break;
            case "18":
                newOaSealCaseEntity.valuekey = "18";
                newOaSealCaseEntity.valueshow = "知小群";
                newOaSealCaseEntity.index = 10;
                break;
            case "14":
                newOaSealCaseEntity.valuekey = "14";
                newOaSealCaseEntity.valueshow = "排课系统";
                newOaSealCaseEntity.index = 11;
                break;
            case "16":
                newOaSealCaseEntity.valuekey = "16";
                newOaSealCaseEntity.valueshow = "神农架2号";
                newOaSealCaseEntity.index = 12;
                break;
            case "17":
                newOaSealCaseEntity.valuekey = "17";
                newOaSealCaseEntity.valueshow = "运营管理中台";
                newOaSealCaseEntity.index = 13;
                break;
            case "2":
                newOaSealCaseEntity.valuekey = "2";
                newOaSealCaseEntity.valueshow = "财务系统";
                newOaSealCaseEntity.index = 14;
                break;
            case "6":
                newOaSealCaseEntity.valuekey = "6";
                newOaSealCaseEntity.valueshow = "邮件系统";
                newOaSealCaseEntity.index = 15;
                break;
            case "19":
                newOaSealCaseEntity.valuekey = "19";
                newOaSealCaseEntity.valueshow = "学习平台";
                newOaSealCaseEntity.index = 16;
                break;
            case "20":
                newOaSealCaseEntity.valuekey = "20";
                newOaSealCaseEntity.valueshow = "文件管理系统";
                newOaSealCaseEntity.index = 17;
                break;
            case "21":
                newOaSealCaseEntity.valuekey = "21";
                newOaSealCaseEntity.valueshow = "广告数据平台";
                newOaSealCaseEntity.index = 18;
                break;
            case "22":
                newOaSealCaseEntity.valuekey = "22";
                newOaSealCaseEntity.valueshow = "数据中台";
                newOaSealCaseEntity.index = 19;
                break;
        }

        return newOaSealCaseEntity;
    }
}
