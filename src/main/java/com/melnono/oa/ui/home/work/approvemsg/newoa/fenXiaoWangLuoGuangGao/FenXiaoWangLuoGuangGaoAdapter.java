/*
 * Builds the scrolling approval form for one request type as a RecyclerView adapter: a fixed set
 * of header, selector, text and attachment rows followed by one row per approval node that has an
 * end time. createTypeList turns the process data into a list of view-type codes, and
 * onCreateViewHolder and onBindViewHolder render each code. Binding fills rows from the saved
 * Common01Response and keeps references to the holders it binds. getCommitData later reads those
 * holders back to build a NewOaCommon01ApplyRequest, so rows must be bound before submitting.
 * setCommon01Response swaps in new data, rebuilds the row list and refreshes everything.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.fenXiaoWangLuoGuangGao;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.MuiltInputItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 分校网络广告类型
 */

public class FenXiaoWangLuoGuangGaoAdapter extends BaseApprovalAdapter {

    private ApproveHeadViewHolder approveHeadViewBean;
    /**
     * Process data whose approveNodes drive the node rows. It is replaced by setCommon01Response,
     * and the row list is rebuilt from it.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    public List<ApproveNodes> approveNodes;
    /**
     * View-type code for each adapter position. getItemViewType and getItemCount read it directly.
     */
    private List<Integer> typeList = new ArrayList<>();
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder1;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private int orderStatus;
    /**
     * Maps an adapter position of a node row to that node's index in approveNodes, because nodes
     * without an end time get no row.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    private MuiltInputItemViewHolder muiltInputItemViewHolder;
    private Context mContext;
    private Common01Response common01Response;
    /**
     * The response whose stored files were last put into the picture grid.
     */
    private Common01Response picListSource;
    /**
     * Last amount parsed by afterDotTwo's watcher: -1.0 when the field is empty, -2.0 when the
     * text does not parse.
     */
    private Double moneyDouble = -1.0;

    public FenXiaoWangLuoGuangGaoAdapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(context);
        mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        // Building the row list here lets getItemCount answer before any response arrives.
        initData();
    }

    /**
     * Only stores the value. Rows that are already bound pick it up on their next bind, because
     * this does not notify.
     */
    public void setOrderStatus(int status) {
        this.orderStatus = status;
    }

    /**
     * The argument must be non-null because its applyDetailRespDto is read at once. The rows are
     * then rebuilt from that process data and fully refreshed.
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

        // An unknown view type falls through and returns null.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View inflate = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                viewHolder = new ApproveHeadViewHolder(inflate);
                break;
            case 3:
                inflate = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                viewHolder = new ApproveNodeViewHolder(inflate);
                break;
            case 23:
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                viewHolder = new NewOaNumTypeViewHolder(inflate);
                break;
            case 26:
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                // Codes 26 and 42 share one layout. The tag set here is read back through
                // totalView.getTag() in onBindViewHolder to tell the design-requirement row from
                // the remark row.
                inflate.setTag(1);
                viewHolder = new NewOaComputerApplyReasonViewHolder(inflate);
                break;
            case 42:
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                inflate.setTag(2);
                viewHolder = new NewOaComputerApplyReasonViewHolder(inflate);
                break;
            case 46:
                inflate = LayoutInflater.from(context).inflate(R.layout.muilt_input_item, parent, false);
                viewHolder = new MuiltInputItemViewHolder(inflate);
                break;
            case 47:
                inflate = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                viewHolder = new NewOaUpDateFileViewHolder(inflate);
                break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            // The header always shows the logged-in user from BeanManager, not the data of the
            // response.
            User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);
            approveHeadViewBean.userNameTv.setText(user.userName);

            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = user.userId;
                    // PersonInfoActivity receives a FollowDataItem carrying only the user id,
                    // under the key "personInfo".
                    intent.putExtra("personInfo", followDataItem);
                    context.startActivity(intent);

                }
            });

            //根据审批状态设置背景
            if (2 == orderStatus || 1 == orderStatus) {
                approveHeadViewBean.statusUpIv.setVisibility(View.GONE);
            } else {
                approveHeadViewBean.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewBean.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }

        }else if(holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("分校平面广告设计图/网络广告展示审批流程");
            try {
                //根据审批状态设置背景
                if (2 == orderStatus || 1 == orderStatus) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    // The flow number is set only in the non-1/2 branch. A missing response or
                    // application throws here and is swallowed by the catch, which leaves the
                    // number blank.
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }
            } catch(NullPointerException e){
            }
        }else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            // The unboxing cast requires the Integer tag set in onCreateViewHolder.
            int currentLayoutTag = (int) newOaComputerApplyReasonViewHolder.totalView.getTag();
            if (currentLayoutTag == 1) {
                // The field keeps the most recently bound holder. The counter listener below and
                // getCommitData both read it.
                this.newOaComputerApplyReasonViewHolder1 = newOaComputerApplyReasonViewHolder;
                newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("设计要求");
                newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
                // The counter is reset on every bind because holders are reused.
                newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");
                newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.GONE);

                newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);

                TextWatcherUtilsForObject textWatcherUtilsForObject = new TextWatcherUtilsForObject();
                // A new watcher helper is attached on each bind with a 200-character limit. Its
                // callback writes the counter text into the holder stored in the field, not into
                // the local variable.
                textWatcherUtilsForObject.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                    @Override
                    public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                        FenXiaoWangLuoGuangGaoAdapter.this.newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText(spannableStringBuilder);
                    }
                });
                // A LengthFilter of 200 caps typing and pasting at the same limit as the counter.
                newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                //详情界面，赋值,
                if (common01Response != null && common01Response.print != null && common01Response.print.designRequirement != null) {
                    String designRequirement = common01Response.print.designRequirement;
                    if (designRequirement != null && designRequirement.length() > 0) {
                        // Saved text is applied only when it is non-empty, so an empty saved value
                        // leaves whatever the reused field already holds.
                        newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(designRequirement);
                    }
                }
            } else if (currentLayoutTag == 2) {
                this.newOaComputerApplyReasonViewHolder2 = newOaComputerApplyReasonViewHolder;
                newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("备注");
                newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
                newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");
                newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.GONE);

                newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);

                TextWatcherUtilsForObject textWatcherUtilsForObject = new TextWatcherUtilsForObject();
                textWatcherUtilsForObject.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                    @Override
                    public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                        FenXiaoWangLuoGuangGaoAdapter.this.newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(spannableStringBuilder);
                    }
                });
                newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

                // With no saved remark the bind ends here. That is safe because nothing follows in
                // this method.
                if (common01Response == null || common01Response.print == null || common01Response.print.bz == null) {
                    return;
                }
                String bz = common01Response.print.bz;
                if (bz != null && bz.length() > 0) {
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(bz);
                }
            }
        } else if (holder instanceof MuiltInputItemViewHolder) {
            muiltInputItemViewHolder = (MuiltInputItemViewHolder) holder;
            muiltInputItemViewHolder.line2.setVisibility(View.GONE);
            muiltInputItemViewHolder.high_view.setVisibility(View.VISIBLE);
            muiltInputItemViewHolder.selectLl.setVisibility(View.VISIBLE);
            muiltInputItemViewHolder.selectTitleTv.setText("类型");
            muiltInputItemViewHolder.selecttv0.setText("平面广告");
            muiltInputItemViewHolder.selecttv1.setText("网络广告");
            // Without saved data the selector stays as it is.
            if (common01Response == null || common01Response.print == null || common01Response.print.type == null) {
                return;
            }
            int type = common01Response.print.type;
            // Saved type 1 selects option index 0 and type 2 selects index 1. Other values change
            // nothing.
            switch (type) {
                case 1:
                    muiltInputItemViewHolder.setSelected(0, true);
                    break;
                case 2:
                    muiltInputItemViewHolder.setSelected(1, true);
                    break;
            }
        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.tips_tv.setText("上传设计图、效果图、位置图");
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // The grid adapter, its 4-column layout and its spacing decoration are set up only
            // while the adapter field is null. This stops rebinding from stacking decorations.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(layoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            // files is a JSON array string of {name, url}. It is parsed into print.fileList on
            // every bind so that getCommitData can map each url back to its stored name. Only the
            // urls go to the picture grid, and only once per response.
            if (common01Response != null && common01Response.print != null && common01Response.print.files != null) {
                List<UploadFile> fileList = new ArrayList<>();
                // fileList is replaced before parsing. A JSONException part-way through leaves the
                // entries parsed so far, and one from the JSONArray constructor leaves it empty.
                common01Response.print.fileList = new ArrayList<>();
                JSONArray fileArray = null;
                try {
                    fileArray = new JSONArray(common01Response.print.files);
                    int fileSize = fileArray.length();
                    for (int i = 0; i < fileSize; i++) {
                        JSONObject fileJson = fileArray.optJSONObject(i);
                        NewOaEngravingStampReApply.PicInfo fileObject = new NewOaEngravingStampReApply.PicInfo();
                        fileObject.name = fileJson.optString("name");
                        fileObject.url = fileJson.optString("url");
                        common01Response.print.fileList.add(fileObject);
                    }
                    for (NewOaEngravingStampReApply.PicInfo fileObject : common01Response.print.fileList) {
                        UploadFile uploadFile = new UploadFile();
                        uploadFile.url = fileObject.url;
                        fileList.add(uploadFile);
                    }

                    // This is an identity check, so rebinding the same response object does not
                    // reset the grid's list. A new object from setCommon01Response loads its files
                    // once.
                    if (picListSource != common01Response) {
                        newOaComputerAddPicAdapter.setPicPathList(fileList);
                        picListSource = common01Response;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else if (holder instanceof ApproveNodeViewHolder) {
            // The unboxing requires this position to be a node row registered in nodesMap by
            // createTypeList.
            int subPosition = nodesMap.get(position);
            ApproveNodeViewHolder nodeViewHolder = (ApproveNodeViewHolder) holder;
            // The suggestion and time are cleared first because a recycled holder may still show
            // another node's text.
            nodeViewHolder.approvalSuggestTv.setText("");
            nodeViewHolder.nodeTimeTv.setText("");
            ApproveNodes approveNodes = this.approveNodes.get(subPosition);
            ApplyDetailCellEntity.ApproveNodeEntity item = new ApplyDetailCellEntity.ApproveNodeEntity();
            item.statusEnum = new ConstantEntity();
            item.statusEnum.desc = approveNodes.taskStatusStr;
            // Without an end time, createTime keeps its default.
            if (approveNodes.endTime != null) {
                item.createTime = approveNodes.endTime;
            }
            item.staffs = approveNodes.staffList;
            item.remark = approveNodes.comment;
            // The base adapter draws the node from this entity, the node's index and the total
            // node count. The count includes nodes that got no row.
            operateOrganizationNodeForNewOa(nodeViewHolder, item, subPosition, this.approveNodes.size());
        }
    }

    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    /**
     * Attaches a watcher that shapes numeric input and records its parsed value in moneyDouble.
     */
    public void afterDotTwo(final EditText edittext) {
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // With a dot at index 9 or later, the text is cut to 9 characters, which also
                // drops the dot. For example, "1234567890.5" becomes "123456789". Without a dot,
                // text is capped at 10 characters.
                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") > 8) {
                        s = s.toString().subSequence(0, 9);
                        // setText inside a watcher fires the watcher again, so the later checks
                        // also run on the shortened text.
                        edittext.setText(s);
                        edittext.setSelection(s.length());
                    }
                } else {
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0, 10);
                        edittext.setText(s);
                        edittext.setSelection(10);
                    }
                }
                if (s.toString().contains(".")) {
                    // More than two digits after the dot are trimmed. For example, in "12.345" the
                    // dot is at 2 and 5-2=3>2, so the text becomes "12.34".
                    if ((s.length() - 1) - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        edittext.setText(s);
                        edittext.setSelection(s.length());
                    }
                }
                // A leading zero may only be followed by a dot. For example, "05" becomes "0",
                // while "0.5" stays.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edittext.setText(s.subSequence(0, 1));
                        edittext.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable edtable = edittext.getText();
                if (edtable != null) {
                    String moneyStr = edtable.toString().trim();
                    if (moneyStr != null && !moneyStr.equals("")) {
                        String firString = moneyStr.substring(0, 1);
                        // A leading dot gets a zero in front, so ".5" is shown as "0.5" and the
                        // cursor is placed after "0.".
                        if (firString.equals(".")) {
                            edittext.setText("0" + moneyStr);
                            edittext.setSelection(2);
                        }
                        try {

                            // The value is parsed from the text before any zero was added. ".5"
                            // parses to 0.5 in Java, and the nested watcher call then parses
                            // "0.5".
                            moneyDouble = Double.parseDouble(moneyStr);

                        } catch (Exception e) {

                            moneyDouble = -2.0;
                        }

                    } else {
                        moneyDouble = -1.0;
                    }
                } else {
                    moneyDouble = -1.0;
                }
            }
        });
    }

    /**
     * Builds the submit request, or shows a toast and returns null at the first failed check. The
     * checks run in this order: type, design requirement, remark, at least one attachment, size of
     * local files. The holders read here are set only in onBindViewHolder, so the type and design
     * rows must have been bound first; unbound remark and attachment rows give the saved values.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.Print print = new NewOaCommon01ApplyRequest.Print();

        // This requires the type row to have been bound. -1 means nothing is selected.
        int selectedType = muiltInputItemViewHolder.getWhitchBeSelected();
        if (selectedType == -1) {
            ToastAlert.showShortForNewOa("请选择类型");
            return null;
        }
        print.type = muiltInputItemViewHolder.getWhitchBeSelected();

        // Only a selection value of 1 gives the first label. Any other value gives the second.
        if( print.type == 1){
            print.typeName = "平面广告";
        }else{
            print.typeName = "网络广告";
        }

        // This dereferences the design holder without a check. An empty field stops the submit
        // with a toast.
        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt)) {
            print.designRequirement = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt).value;
        } else {
            ToastAlert.showShortForNewOa("请输入设计要求");
            return null;
        }

        // Text typed into a bound remark row wins. If the row is bound but empty, the toast
        // appears even when a saved remark exists, because the fallback needs the holder to be
        // null.
        if (newOaComputerApplyReasonViewHolder2 != null && EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
            print.bz = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt).value;
        } else if (newOaComputerApplyReasonViewHolder2 == null && common01Response != null && common01Response.print != null
                && common01Response.print.bz != null && common01Response.print.bz.length() > 0) {
            // The remark row was never bound, so the saved remark is sent unchanged.
            print.bz = common01Response.print.bz;
        } else {
            ToastAlert.showShortForNewOa("请输入备注");
            return null;
        }

        // picPathsOrSaved takes this map along with the grid adapter and the saved files string.
        // The entries from the parsed fileList are put in afterwards and replace any entry with
        // the same url.
        Map<String, String> nameMap = new HashMap<>();
        String saved = common01Response != null && common01Response.print != null ? common01Response.print.files : null;
        List<String> imageList = picPathsOrSaved(newOaComputerAddPicAdapter, saved, nameMap);
        if (imageList.size() <= 0) {
            ToastAlert.showShortForNewOa("请上传附件");
            return null;
        } else {
            List<NewOaEngravingStampReApply.PicInfo> fileList = new ArrayList<>();
            int h = imageList.size();
            // fileList exists only once the attachment row has parsed the saved JSON during a
            // bind.
            if (common01Response != null && common01Response.print != null && common01Response.print.fileList != null) {
                for (NewOaEngravingStampReApply.PicInfo picInfo : common01Response.print.fileList) {
                    nameMap.put(picInfo.url, picInfo.name);
                }
            }
            // Each url keeps its saved name on an exact match. Otherwise the last path segment is
            // used, so "/storage/pic/b.png" with no saved entry is named "b.png".
            for (String i : imageList) {
                NewOaEngravingStampReApply.PicInfo fileObject = new NewOaEngravingStampReApply.PicInfo();
                String[] strings = i.split("/");
                if (strings.length > 0) {
                    //编辑时沿用原有的图片名称
                    if (nameMap.get(i) != null) {
                        fileObject.name = nameMap.get(i);
                    } else {
                        fileObject.name = strings[strings.length - 1];
                    }
                }
                fileObject.url = i;
                fileList.add(fileObject);
            }
            // Only paths without "http" anywhere in them are checked on disk against 10 * 1024 *
            // 1024 bytes.
            List<Integer> overIndexList = new ArrayList<>();
            for (int i = 0; i < h; i++) {
                String filePath = imageList.get(i);
                if (!filePath.contains("http")) {
                    if (FileUtil.isMoreThanManyBits(filePath, 10 * 1024 * 1024)) {
                        overIndexList.add(i);
                    }
                }
            }
            // Indexes are zero-based in the message. For example, if the first and third of three
            // local files are too large, the list is [0,2] and the toast names "0、2".
            int g = overIndexList.size();
            if (g > 0) {
                StringBuilder overIndexStr = new StringBuilder("");
                for (int j = 0; j < g; j++) {
                    if (j == 0) {

                        overIndexStr.append("" + overIndexList.get(j));
                    } else {

                        overIndexStr.append("、" + overIndexList.get(j));
                    }

                }
                String chackMessage = "图片" + overIndexStr.toString() + "超过了10MB";

                ToastAlert.showLong(context, chackMessage);
                return null;
            } else {

                // fileList has one entry per path and imageList is non-empty here, so this always
                // sets the list.
                if (fileList.size() > 0) {
                    print.fileList = fileList;
                }
            }

        }
        newOaCommon01ApplyRequest.print = print;
        return newOaCommon01ApplyRequest;
    }


    private void createTypeList() {

        // The six fixed rows always come first, in this order: head, flow title and number, type
        // selector, design requirement, remark, attachments. Node rows start at position 6.
        typeList = new ArrayList<>();
        typeList.add(0);

        typeList.add(23);
        typeList.add(46);
        typeList.add(26);
        typeList.add(42);
        typeList.add(47);
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            if (approveNodes != null) {
                int approveNodesSize = approveNodes.size();
                for (int i = 0; i < approveNodesSize; i++) {
                    ApproveNodes nodes = approveNodes.get(i);
                    // Nodes without endTimeStr are skipped. For example, if node 0 has none and
                    // node 1 has one, position 6 maps to node 1.
                    if (nodes.endTimeStr != null) {
                        // Only the second node whose name matches one of the two starter labels,
                        // and only when it has an end time, gets its status text replaced before
                        // display.
                        if (i == 1 && ("申请人".equals(nodes.name) || "发起人".equals(nodes.name))) {
                            nodes.taskStatusStr = "提交";
                        }
                        typeList.add(3);
                        // typeList.size() - 1 is the position just added, which links the row back
                        // to node index i.
                        nodesMap.put(typeList.size() - 1, i);
                    }

                }
            }

        }
    }


}
