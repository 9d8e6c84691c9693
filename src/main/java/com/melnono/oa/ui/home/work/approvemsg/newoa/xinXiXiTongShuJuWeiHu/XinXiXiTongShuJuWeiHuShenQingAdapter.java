/*
 * Builds the form for a request to maintain data in an information system, shown as one
 * RecyclerView list. typeList holds an integer view type for each position, and nodesMap links
 * each approval-node row to its entry in approveNodes. setTypeSign records which system was
 * picked, turns the optional rows on or off and rebuilds typeList. setCommon01Response loads a
 * saved application, and each bind step copies its saved fields into the widgets once.
 * getCommitData reads the bound view holders back, validates them and returns a request, or null
 * after a toast. Both setTypeSign and getCommitData dereference holders captured in
 * onBindViewHolder, so rows must be bound before either is called.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.xinXiXiTongShuJuWeiHu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.MaterialAttachmentEntity;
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
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.AttachmentDetailActivity;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.dialog.TimeDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XinXiXiTongShuJuWeiHuShenQingAdapter extends BaseApprovalAdapter {
    /**
     * View-type code for each adapter position: 0 head, 23 flow number, 26 system/date/reason
     * block, 47 description, 46 attachment grid, 48 site-monitoring picture grid, 3 approval node.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps the adapter position of each type-3 row to its index in approveNodes, because rows for
     * skipped nodes are left out and positions no longer line up with list indexes.
     */
    private Map<Integer,Integer> nodesMap = new HashMap<>();
    public List<ApproveNodes> approveNodes;
    private Context mContext;
    private ApproveHeadViewHolder approveHeadViewBean;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private XinXiXiTongShuJuWeiHuViewHolder xinXiXiTongShuJuWeiHuViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder1;
    private NewOaAddPicAdapter newOaComputerAddPicAdapter1;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder2;
    private NewOaAddPicAdapter newOaComputerAddPicAdapter2;
    /**
     * Source of approveNodes, read only when createTypeList runs.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    private Long selectTime = 0L;
    private Long selectTime1 = selectTime;
    /**
     * Selected system code, 1 to 11 as laid out in getNewOaSealCaseEntity; -1 means nothing
     * chosen, and getCommitData refuses to build a request in that state.
     */
    private int typeSign = -1;//判断数据所在系统
    /**
     * Day-only pattern used both to display the chosen date and to reduce "now" to today, so date
     * checks compare whole days.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * These three flags decide which optional rows createTypeList adds; setTypeSign keeps them so
     * that system 7 gets only row 48, and every other code gets rows 47 and 46.
     */
    private boolean isViewInputEditext = false;//填写需求描述
    private boolean isViewAddPic = false;//场地监控信息维护需求图片
    private boolean isViewFuJian = false;//附件图片


    /**
     * Picture grid the user last tapped, set by each grid's PicClickLister; null until a grid
     * reports a click. Returned by getNewOaComputerAddPicAdapter.
     */
    private NewOaAddPicAdapter currentNewOaComputerAddPicAdapter;
    /**
     * Original file names keyed by URL for prefilled files: hashMap1 serves the attachment grid
     * and hashMap2 the site-monitoring grid. getPicList uses them so a saved file keeps its stored
     * name instead of the last URL segment.
     */
    private HashMap<String, String> hashMap1 = new HashMap<>();
    private HashMap<String, String> hashMap2 = new HashMap<>();


    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return currentNewOaComputerAddPicAdapter;
    }

    /**
     * Shows the label for the code in the system field, sets the row flags and rebuilds the whole
     * list. Example: setTypeSign(7) yields [0,23,26,48] followed by the node rows, and
     * setTypeSign(3) yields [0,23,26,47,46] followed by the node rows. With -1 the looked-up
     * entity has a null label, so the field is cleared and the non-7 rows are shown.
     */
    public void setTypeSign(int typeSign) {
        this.typeSign = typeSign;

        NewOaSealCase.NewOaSealCaseEntity  newOaSealCaseEntity = getNewOaSealCaseEntity(typeSign);
        xinXiXiTongShuJuWeiHuViewHolder.sjszxt_tv.setText(newOaSealCaseEntity.valueshow);

        if (this.typeSign == 7) {//场地监控系统
            isViewInputEditext = false;
            isViewAddPic = true;
            isViewFuJian = false;
        } else {
            isViewInputEditext = true;
            isViewAddPic = false;
            isViewFuJian = true;
        }
        createTypeList();
        notifyDataSetChanged();
    }

    /**
     * Values 1 and 2 hide the pending-status images in the head and flow-number rows. Any other
     * value shows them, and the number row also shows the application code.
     */
    private int orderStatus;

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    private Common01Response common01Response;

    /**
     * Also replaces applyDetailRespDto, but approveNodes is re-read only through createTypeList,
     * which here runs only when a saved system key is present. Integer.parseInt throws
     * NumberFormatException on a non-numeric key.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        applyDetailRespDto = common01Response.applyDetailRespDto;

        if (common01Response.data.dataInValuekey != null) {//回显已选的数据所在系统
            int linkId = Integer.parseInt(common01Response.data.dataInValuekey);
            // Saved code 12 is treated as no selection (-1), so the user has to choose a system
            // again.
            setTypeSign(linkId == 12 ? -1 : linkId);
            // Clearing the key and label means a second call with the same response does not
            // reapply the saved system.
            common01Response.data.dataInValuekey = null;
            common01Response.data.dataInValueshow = null;
        }
    }

    /**
     * Runs createTypeList with all three flags false, so the first list is [0,23,26] plus one row
     * per finished approval node.
     */
    public XinXiXiTongShuJuWeiHuShenQingAdapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(context);
        this.mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }

    private void initData() {
        createTypeList();
    }

    /**
     * Types 46 and 48 share one layout and holder class. The root-view tag (1 or 2) is what
     * onBindViewHolder uses to tell the attachment grid from the site-monitoring grid. An unlisted
     * type returns null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                baseViewHolder = new ApproveHeadViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                baseViewHolder = new ApproveNodeViewHolder(view);
                break;
            case 23:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                baseViewHolder = new NewOaNumTypeViewHolder(view);
                break;
            case 26:
                view = LayoutInflater.from(context).inflate(R.layout.xinxixitong_shujuweihu_item, parent, false);
                baseViewHolder = new XinXiXiTongShuJuWeiHuViewHolder(view);
                break;
            case 47:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                baseViewHolder = new NewOaComputerApplyReasonViewHolder(view);
                break;
            case 46:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                baseViewHolder = new NewOaUpDateFileViewHolder(view);
                view.setTag(1);
                break;
            case 48:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                baseViewHolder = new NewOaUpDateFileViewHolder(view);
                view.setTag(2);
                break;
        }
        return baseViewHolder;
    }


    /**
     * Dispatches on the holder's class rather than on position, and keeps references to the form
     * holders so setTypeSign and getCommitData can read their widgets later.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);

            // The header always shows the logged-in user from BeanManager, not a person taken from
            // the saved response.
            User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);
            approveHeadViewBean.userNameTv.setText(user.userName);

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
            newOaNumTypeViewHolder.flowTypeContentTv.setText("信息系统数据维护申请");
            // If common01Response or its application is null, the NullPointerException is caught
            // and the flow number stays unset.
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

            // Builds the 11 options, marks the current code as selected and opens the picker with
            // startActivity, so no result comes back to this listener.
            xinXiXiTongShuJuWeiHuViewHolder.sjszxt_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewOaSingleAndMultipleSelectActivity.class);
                    Bundle bundle = new Bundle();
                    NewOaSealCase newOaSealCase = new NewOaSealCase();
                    newOaSealCase.list = new ArrayList<>();
                    for (int i = 1; i <= 11; i++) {
                        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(i);
                        if (i == typeSign) {
                            newOaSealCaseEntity.isSelect = true;
                        }
                        newOaSealCase.list.add(newOaSealCaseEntity);
                    }
                    bundle.putSerializable("newOaSealCase", newOaSealCase);
                    intent.putExtras(bundle);
                    intent.putExtra("whitchBeSelected", 0);
                    intent.putExtra("needValue", true);
                    intent.putExtra("title", "数据所在系统");
                    context.startActivity(intent);
                }
            });

            xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Seconds and milliseconds are zeroed, and both the chosen day and today are
                    // parsed from yyyy-MM-dd strings. Picking today therefore gives equal stamps
                    // and passes, while picking yesterday gives a smaller stamp and is rejected. A
                    // parse failure is reported with the same message, and the field is left
                    // unchanged.
                    TimeDialog timeDialog = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String time) {
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date date = calendar.getTime();
                            String startTime = format.format(date);
                            try {
                                Long systemTimeValue = TimeUtils.dateToStamp(startTime);//选中的日期
                                Long currentSystemTimeValue = TimeUtils.dateToStamp(format.format(new Date()));//系统当前日期

                                if (systemTimeValue < currentSystemTimeValue) {//希望完成日期必须≥当前日期
                                    ToastAlert.showShortForNewOa("希望完成日期必须≥当前日期");
                                    return;
                                }
                            } catch (Exception e) {
                                ToastAlert.showShortForNewOa("希望完成日期必须≥当前日期");
                                return;
                            }
                            xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv.setText(startTime);
                        }
                    }, 0, null, null);
                    timeDialog.show();
                }
            });

            // Prefills date and reason from the saved application once; each field is nulled after
            // use so a later rebind does not overwrite what the user typed.
            if (common01Response != null && common01Response.data != null) {
                if (common01Response.data.completeTime != null) {
                    // completeTime is an epoch-millisecond string. A result in 1970 comes from a
                    // zero or near-zero stamp and is shown as an empty field.
                    String timeForYMD = TimeUtils.timeStampToYMD(Long.parseLong(common01Response.data.completeTime));
                    xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv.setText(timeForYMD);
                    if (timeForYMD.contains(("1970"))) {
                        xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv.setText("");
                    }
                    common01Response.data.completeTime = null;
                }

                if (common01Response.data.maintainReason != null) {
                    xinXiXiTongShuJuWeiHuViewHolder.sjwhyy_et.setText(common01Response.data.maintainReason);
                    common01Response.data.maintainReason = null;
                }
            }
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            // Configures the description row. The LengthFilter stops input at 1000 characters, and
            // TextWatcherUtils updates the counter that starts at "0/1000".
            newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            newOaComputerApplyReasonViewHolder.topHighView.setVisibility(View.GONE);
            newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("数据维护需求描述");
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/1000");
            newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.GONE);
            newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);

            // 限制最多输入1000字
            InputFilter[] filters = {new InputFilter.LengthFilter(1000)};
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(filters);
            TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 1000, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(spannableStringBuilder);
                }
            });
            if (common01Response != null && common01Response.data != null) {
                // The saved description is restored and cleared only when the system is not 7;
                // with system 7 it stays in the response untouched.
                if (typeSign != 7 && common01Response.data.maintainDescribe != null) {
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(common01Response.data.maintainDescribe);
                    common01Response.data.maintainDescribe = null;
                }
            }
        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            NewOaUpDateFileViewHolder newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            // Only the two tagged grids (1 and 2) are configured; a holder without a tag is left
            // as inflated.
            if (newOaUpDateFileViewHolder.getRootView().getTag() != null) {
                int target = (Integer) (newOaUpDateFileViewHolder.getRootView().getTag());
                if (target == 1) {
                    this.newOaUpDateFileViewHolder1 = newOaUpDateFileViewHolder;

                    newOaUpDateFileViewHolder1.tipTv.setVisibility(View.VISIBLE);
                    newOaUpDateFileViewHolder1.boldView.setVisibility(View.GONE);
                    newOaUpDateFileViewHolder1.redstarTv.setVisibility(View.GONE);
                    newOaUpDateFileViewHolder1.titleTv.setText("附件");
                    newOaUpDateFileViewHolder1.tips_tv.setVisibility(View.GONE);
                    newOaUpDateFileViewHolder1.computerpicInfoTv.setText("单张图片大小不能超过10MB");

                    // The picture adapter is created on first bind and reused afterwards. Layout
                    // manager, item decoration and adapter are attached only then, so repeated
                    // binds do not stack decorations.
                    if (newOaComputerAddPicAdapter1 == null) {
                        newOaComputerAddPicAdapter1 = new NewOaAddPicAdapter(context, null);
                        newOaComputerAddPicAdapter1.setPicClickLister(new NewOaAddPicAdapter.PicClickLister() {
                            @Override
                            public void click() {
                                currentNewOaComputerAddPicAdapter = newOaComputerAddPicAdapter1;
                            }
                        });
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                        newOaUpDateFileViewHolder1.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                        newOaUpDateFileViewHolder1.computerRecycleview.setLayoutManager(gridLayoutManager);
                        newOaUpDateFileViewHolder1.computerRecycleview.setAdapter(newOaComputerAddPicAdapter1);
                    }

                    // Saved attachments are loaded only for systems other than 7, but the list is
                    // nulled in every case. With system 7 the saved attachments are therefore
                    // dropped from the form.
                    if (common01Response != null && common01Response.data != null) {
                        if (common01Response.data.fileList != null) {
                            if (typeSign != 7) {
                                List<UploadFile> modifyList = new ArrayList<>();
                                for (NewOaEngravingStampReApply.PicInfo picInfo : common01Response.data.fileList) {
                                    UploadFile uploadFile = new UploadFile();
                                    uploadFile.url = picInfo.url;
                                    modifyList.add(uploadFile);

                                    // Keeps the stored file name for this URL so getPicList can
                                    // send it back unchanged.
                                    hashMap1.put(picInfo.url, picInfo.name);
                                }
                                newOaComputerAddPicAdapter1.setPicPathList(modifyList);
                            }
                            common01Response.data.fileList = null;
                        }
                    }
                } else if (target == 2) {
                    this.newOaUpDateFileViewHolder2 = newOaUpDateFileViewHolder;

                    newOaUpDateFileViewHolder2.tipTv.setVisibility(View.VISIBLE);
                    newOaUpDateFileViewHolder2.boldView.setVisibility(View.GONE);

                    newOaUpDateFileViewHolder2.titleTv.setText("场地监控信息维护需求");
                    newOaUpDateFileViewHolder2.tips_tv.setVisibility(View.GONE);
                    newOaUpDateFileViewHolder2.computerpicInfoTv.setVisibility(View.VISIBLE);
                    newOaUpDateFileViewHolder2.computerpicInfoTv.setText("单张图片大小不能超过10MB");
                    newOaUpDateFileViewHolder2.click_tv.setVisibility(View.VISIBLE);

                    // Parses a fixed JSON description of one spreadsheet template into a
                    // MaterialAttachmentEntity and opens it in the attachment viewer. A parse
                    // failure only prints the stack trace.
                    newOaUpDateFileViewHolder2.click_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MaterialAttachmentEntity attachmentEntity = new MaterialAttachmentEntity();
                            try {
                                String jsonStr = "{\"title\":\"《场地监控信息维护需求模板》\",\"images\":[],\"files\":[[\"场地监控信息维护需求模板.xls\",\"https://oa.example/upload/%E5%9C%BA%E5%9C%B0%E7%9B%91%E6%8E%A7%E4%BF%A1%E6%81%AF%E7%BB%B4%E6%8A%A4%E9%9C%80%E6%B1%82%E6%A8%A1%E6%9D%BF.xls\"]]}";
                                attachmentEntity = new GsonBuilder().create().fromJson(jsonStr, MaterialAttachmentEntity.class);
                                showAttachments(attachmentEntity.title, attachmentEntity.images, attachmentEntity.files);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // Same one-time setup as the attachment grid, but a tap on this grid makes it
                    // the current grid.
                    if (newOaComputerAddPicAdapter2 == null) {
                        newOaComputerAddPicAdapter2 = new NewOaAddPicAdapter(context, null);
                        newOaComputerAddPicAdapter2.setPicClickLister(new NewOaAddPicAdapter.PicClickLister() {
                            @Override
                            public void click() {
                                currentNewOaComputerAddPicAdapter = newOaComputerAddPicAdapter2;
                            }
                        });
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                        newOaUpDateFileViewHolder2.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                        newOaUpDateFileViewHolder2.computerRecycleview.setLayoutManager(gridLayoutManager);
                        newOaUpDateFileViewHolder2.computerRecycleview.setAdapter(newOaComputerAddPicAdapter2);
                    }

                    if (common01Response != null && common01Response.data != null) {
                        if (common01Response.data.addrFilesList != null) {
                            // Saved site-monitoring pictures are loaded only for system 7; the
                            // list is nulled either way.
                            if (typeSign == 7) {
                                List<UploadFile> addrPicList = new ArrayList<>();
                                for (NewOaEngravingStampReApply.PicInfo picInfo : common01Response.data.addrFilesList) {
                                    UploadFile uploadFile = new UploadFile();
                                    uploadFile.url = picInfo.url;
                                    addrPicList.add(uploadFile);

                                    hashMap2.put(picInfo.url, picInfo.name);
                                }
                                newOaComputerAddPicAdapter2.setPicPathList(addrPicList);
                            }
                            common01Response.data.addrFilesList = null;
                        }
                    }
                }
            }

        } else if (holder instanceof ApproveNodeViewHolder) {
            // Translates the adapter position into the node index recorded by createTypeList.
            // Suggestion and time are cleared first because a recycled holder still shows text
            // from its previous node.
            int index = nodesMap.get(position);
            ApproveNodeViewHolder approveBean = (ApproveNodeViewHolder) holder;
            approveBean.approvalSuggestTv.setText("");
            approveBean.nodeTimeTv.setText("");

            ApproveNodes approveNode = approveNodes.get(index);
            ApplyDetailCellEntity.ApproveNodeEntity entity = new ApplyDetailCellEntity.ApproveNodeEntity();
            entity.statusEnum = new ConstantEntity();
            entity.statusEnum.desc = approveNode.taskStatusStr;
            if (approveNode.endTime != null) {
                entity.createTime = approveNode.endTime;
            }

            entity.staffs = approveNode.staffList;
            entity.remark = approveNode.comment;
            // Passes the index and the full node count, so the base class sees the node's place in
            // the whole flow, including nodes that have no row.
            operateOrganizationNodeForNewOa(approveBean, entity, index, approveNodes.size());
        }
    }

    /**
     * Splits attachments into pictures and documents and opens AttachmentDetailActivity with both
     * lists. Null image URLs are skipped.
     */
    private void showAttachments(String title, List<String> images, List<List<String>> files) {
        List<AttachmentDtos> showPicAttachmentList = new ArrayList<>();
        List<AttachmentDtos> showDocAttachmentList = new ArrayList<>();

        //图片附件
        if (images != null && images.size() > 0) {
            for (String url : images) {
                if (url == null)
                    continue;
                AttachmentDtos dto = new AttachmentDtos();
                dto.type = "picture";
                dto.url = url;
                showPicAttachmentList.add(dto);
            }
        }

        //文件附件
        if (files != null && files.size() > 0) {
            for (List<String> fileList : files) {
                // Each file entry is a [name, url] pair; entries with fewer than two items are
                // skipped.
                if (fileList == null || fileList.size() < 2)
                    continue;

                AttachmentDtos fileDto = new AttachmentDtos();
                String fileName = fileList.get(0);
                String fileUrl = fileList.get(1);

                // The type comes from the case-sensitive file-name suffix; only pdf also checks
                // the URL. A name with none of these suffixes gets a DTO that is never added, so
                // that file is not shown. Example: the template name ends in ".xls", so it becomes
                // type "xls" in the document list.
                if (fileName.endsWith(".zip") || fileName.endsWith(".rar") || fileName.endsWith(".7z")) {
                    fileDto.type = "archive";
                    showDocAttachmentList.add(fileDto);
                } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
                    fileDto.type = "xls";
                    showDocAttachmentList.add(fileDto);
                } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
                    fileDto.type = "word";
                    showDocAttachmentList.add(fileDto);
                } else if (fileName.endsWith(".pdf") || fileUrl.endsWith(".pdf")) {
                    fileDto.type = "pdf";
                    showDocAttachmentList.add(fileDto);
                } else if (fileName.endsWith(".txt")) {
                    fileDto.type = "txt";
                    showDocAttachmentList.add(fileDto);
                } else if (fileName.endsWith(".et")) {
                    fileDto.type = "et";
                    showDocAttachmentList.add(fileDto);
                } else if (fileName.endsWith(".et")) {
                    fileDto.type = "et";
                    showDocAttachmentList.add(fileDto);
                } else if (fileName.endsWith(".ppt")) {
                    fileDto.type = "ppt";
                    showDocAttachmentList.add(fileDto);
                } else if (fileName.endsWith(".pptx")) {
                    fileDto.type = "pptx";
                    showDocAttachmentList.add(fileDto);
                } else if (fileName.endsWith(".dps")) {
                    fileDto.type = "dps";
                    showDocAttachmentList.add(fileDto);
                }
                // Name and URL are set after the add, which still works because the list holds
                // this same object.
                fileDto.name = fileName;
                fileDto.url = fileList.get(1);
            }
        }

        Intent intent = new Intent(context, AttachmentDetailActivity.class);
        intent.putExtra("picList", (Serializable) showPicAttachmentList);
        intent.putExtra("fileList", (Serializable) showDocAttachmentList);
        intent.putExtra("isFromPicAdapter", true);
        intent.putExtra("type", 0);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    /**
     * Checks run in this order and stop at the first failure, which shows a toast and returns
     * null: a system is chosen; a date, if given, is today or later; a reason is entered; a
     * description is entered unless the system is 7; at least one site picture exists when the
     * system is 7. Attachments are optional and are sent only for systems other than 7.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest request = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean commitData = new NewOaCommon01ApplyRequest.DataBean();

        if (typeSign == -1) {
            ToastAlert.showShortForNewOa("请选择数据所在系统");
            return null;
        }
        // The key sent is the code as text, for example "7", and the label is sent alongside it.
        commitData.dataInValuekey = getNewOaSealCaseEntity(typeSign).valuekey;
        commitData.dataInValueshow = getNewOaSealCaseEntity(typeSign).valueshow;


        // The date is optional; when present it is re-validated against today and sent as the
        // millisecond stamp in string form.
        if (TextViewUtil.isHaveValueForTextView(xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv)) {
            try {
                Long xwwcrqTv = TimeUtils.dateToStamp(xinXiXiTongShuJuWeiHuViewHolder.xwwcrq_tv.getText().toString());
                Long currentSystemTimeValue = TimeUtils.dateToStamp(format.format(new Date()));//系统当前日期

                if (xwwcrqTv < currentSystemTimeValue) {//希望完成日期必须≥当前日期
                    ToastAlert.showShortForNewOa("希望完成日期必须≥当前日期");
                    return null;
                } else {
                    commitData.completeTime = xwwcrqTv + "";
                }
            } catch (Exception e) {
                ToastAlert.showShortForNewOa("希望完成日期必须≥当前日期");
                return null;
            }
        }
        if (EditTextUtils.isHaveValueForEditText(xinXiXiTongShuJuWeiHuViewHolder.sjwhyy_et)) {
            commitData.maintainReason = EditTextUtils.getHaveValueForEditText(xinXiXiTongShuJuWeiHuViewHolder.sjwhyy_et).value;//数据维护原因

            if (typeSign != 7) {//不是场地监控系统
                // Reads the description holder, which is set only after row 47 has been bound.
                if (!EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
                    ToastAlert.showShortForNewOa("请输入数据维护需求描述");
                    return null;
                }
                commitData.maintainDescribe = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;//数据维护需求描述
            }

            // The attachment adapter exists only if row 46 was bound at least once.
            if (newOaComputerAddPicAdapter1 != null) {//附件
                if (newOaComputerAddPicAdapter1.getPicInfoList().size() > 0 && typeSign != 7) {
                    commitData.fileList = getPicList(newOaComputerAddPicAdapter1, hashMap1);
                }
            }

            // Relies on row 48 having been bound, since that is where newOaComputerAddPicAdapter2
            // is created.
            if (typeSign == 7) {
                if (newOaComputerAddPicAdapter2.getPicInfoList().size() <= 0) {
                    ToastAlert.showShortForNewOa("请上传场地监控信息维护需求");
                    return null;
                }
                commitData.addrFilesList = getPicList(newOaComputerAddPicAdapter2, hashMap2);
            }

            request.data = commitData;
            return request;
        } else {
            ToastAlert.showShortForNewOa("请输入数据维护原因");
            return null;
        }
    }

    /**
     * Returns a new entity on each call, so marking one as selected does not affect later lookups.
     * Codes outside 1 to 11 give an entity whose key and label are both null.
     */
    private NewOaSealCase.NewOaSealCaseEntity getNewOaSealCaseEntity(int i) {
        NewOaSealCase.NewOaSealCaseEntity entity01 = new NewOaSealCase.NewOaSealCaseEntity();
        switch (i) {
            case 1:
                entity01.valuekey = "1";
                entity01.valueshow = "师资系统";
                break;
            case 2:
                entity01.valuekey = "2";
                entity01.valueshow = "财务系统";
                break;
            case 3:
                entity01.valuekey = "3";
                entity01.valueshow = "报销系统/预算管理系统";
                break;
            case 4:
                entity01.valuekey = "4";
                entity01.valueshow = "物资系统";
                break;
            case 5:
                entity01.valuekey = "5";
                entity01.valueshow = "旧OA(泛微OA)";
                break;
            case 6:
                entity01.valuekey = "6";
                entity01.valueshow = "新OA";
                break;
            case 7:
                entity01.valuekey = "7";
                entity01.valueshow = "场地监控系统";
                break;
            case 8:
                entity01.valuekey = "8";
                entity01.valueshow = "CRM3.0";
                break;
            case 9:
                entity01.valuekey = "9";
                entity01.valueshow = "商品订单系统-订单模块";
                break;
            case 10:
                entity01.valuekey = "10";
                entity01.valueshow = "商品订单系统-商品模块";
                break;
            case 11:
                entity01.valuekey = "11";
                entity01.valueshow = "排课系统";
                break;
        }

        return entity01;
    }


    /**
     * Turns the grid's URL list into PicInfo entries in the same order, then warns about large
     * local files. The warning does not block submission; the full list is still returned.
     */
    private List<NewOaEngravingStampReApply.PicInfo> getPicList(NewOaAddPicAdapter newOaComputerAddPicAdapter, Map<String, String> hashMap) {
        List<String> picInfoList = newOaComputerAddPicAdapter.getPicInfoList();
        List<NewOaEngravingStampReApply.PicInfo> commitPicInfoList = new ArrayList<>();

        int total = picInfoList.size();
        for (String url : picInfoList) {
            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();

            // Without a saved name, the text after the last "/" becomes the name, for example
            // "/storage/a/img.jpg" gives "img.jpg".
            String[] split = url.split("/");
            if (split.length > 0) {
                if (hashMap.get(url) != null) {
                    picInfo.name = hashMap.get(url);
                } else {
                    picInfo.name = split[split.length - 1];
                }
            }

            picInfo.url = url;
            commitPicInfoList.add(picInfo);
        }


        //是否有图片超过10M
        List<Integer> errorIndexList = new ArrayList<>();
        for (int i = 0; i < total; i++) {//1:计算超过10M图片的下标
            String url = picInfoList.get(i);
            // Paths containing "http" are treated as already uploaded and skip the size check;
            // only local files are measured against 10485760 bytes (10 × 1024 × 1024).
            if (!url.contains("http")) {
                if (FileUtil.isMoreThanManyBits(url, 10485760L)) {//超过10M
                    errorIndexList.add(i);
                }
            }
        }
        int errorPoints = errorIndexList.size();
        if (errorPoints > 0) {//2:提示超过10M的图片
            // Joins the zero-based indexes of oversized files with "、"; for example, oversized
            // files at 0 and 2 give the toast "图片0、2超过了10MB".
            String sum = "";
            for (int i = 0; i < errorPoints; i++) {
                if (i == 0) {
                    sum = sum + errorIndexList.get(i);
                } else {
                    sum = sum + "、" + errorIndexList.get(i);
                }
            }
            ToastAlert.showLong(context, "图片" + sum + "超过了10MB");
        }

        return commitPicInfoList;
    }


    /**
     * Builds a new list each time: the three fixed rows, then the optional rows in the order 47,
     * 46, 48 according to the flags, then one type-3 row per node with a non-null endTimeStr.
     * Example: flags for a non-7 system and nodes [finished, unfinished, finished] give
     * [0,23,26,47,46,3,3] with nodesMap entries 5→0 and 6→2.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(26);
        if (isViewInputEditext) {
            typeList.add(47);
        }
        if (isViewFuJian) {
            typeList.add(46);
        }
        if (isViewAddPic) {
            typeList.add(48);
        }

        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            if (approveNodes != null) {
                for (int i = 0, size = approveNodes.size(); i < size; i++) {
                    if (approveNodes.get(i).endTimeStr == null) {
                        //如果流程的结束时间为null，则表示没有走该流程，直接跳过
                        continue;
                    }
                    typeList.add(3);
                    // The key is the position of the row just added, which is what
                    // onBindViewHolder later looks up.
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the code that onCreateViewHolder switches on.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

}
